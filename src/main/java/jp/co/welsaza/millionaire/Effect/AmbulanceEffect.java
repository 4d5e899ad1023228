/*
 * Draws one bitmap on each of the first 100 frames. It swings in along a quarter circle from above
 * the right edge while fading in, rests at mid-width for frames 20 to 79, then swings up toward
 * the left edge while fading out. The arc centre, radius and start angle are kept in fields, so
 * frames 80 onward reuse the firstY stored during frames 0 to 19.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class AmbulanceEffect extends Effect {
	int direct = 0;
	int alpha;
	int r;
	int firstX;
	int firstY;
	int secondX;
	int secondY;
	private double x, y;
	int beginRadian;
	private double cx, cy;
	private double radius;

	GameActivity mActivity;
	Bitmap mBitmap;
	Paint paint = new Paint();
	{
		paint.setAntiAlias(true);
	}

	public AmbulanceEffect(GameActivity activity) {
		super(1100, activity.mGameController.mGameSkipFlag);
		mActivity = activity;
		mBitmap = BitmapFactory.decodeResource(mActivity.getResources(),
				R.drawable.effect_mbulance);
	}

	@Override
	public void progressEffect(int frame, Canvas canvas, Bitmap offscreen) {
		if (frame < 100) {
			radius = canvas.getWidth() / 2;
			// With a 720 by 1280 canvas, firstY is 1280 - 1008 = 272. At frame 0 the angle is -90
			// degrees, which puts the image at x 720 and y 272 - 360 = -88.
			if (frame < 20) {
				firstX = canvas.getWidth();
				firstY = (int) (canvas.getHeight() - firstX * 1.4);
				cx = firstX;
				cy = firstY;
				beginRadian = 90;
				direct = -1;
				alpha = (int) (255 * (frame / 20.0));
			}

			else if (frame >= 80) {
				secondX = 0;
				secondY = firstY;
				cx = secondX;
				cy = secondY;
				beginRadian = 0;
				direct = -1;
				alpha = (int) (255 * ((20 - (frame % 20)) / 20.0));
			}

			else {
				x = canvas.getWidth() / 2;
				y = firstY;
				alpha = 255;
			}

			// The angle is negated, so both arcs run counter-clockwise on screen. Each covers up
			// to 85.5 of its 90 degrees by the twentieth frame of its phase.
			if (frame < 20 || frame >= 80) {
				int rad = beginRadian + (int) (90 * ((frame % 20) / 20.0));
				x = cx + radius * Math.cos(Math.toRadians(direct * rad));
				y = cy + radius * Math.sin(Math.toRadians(direct * rad));
			}

			paint.setAlpha(alpha);
			canvas.drawBitmap(mBitmap, ((int) x - (mBitmap.getWidth()) / 2),
					(int) y, paint);
		}
	}

	@Override
	public void clearEffect() {
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
	}
}
