/*
 * Draws one bitmap at mid-width on the first 100 frames. It spins while fading in over frames 0 to
 * 29, stays still and opaque until frame 79, then drifts left while fading out. Its top edge is at
 * firstY, recomputed from the canvas size on every call.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class Delivery7Effect extends Effect {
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

	public Delivery7Effect(GameActivity activity) {
		super(2100, activity.mGameController.mGameSkipFlag);
		mActivity = activity;
		mBitmap = BitmapFactory.decodeResource(mActivity.getResources(),
				R.drawable.delivery7);
	}

	@Override
	public void progressEffect(int frame, Canvas canvas, Bitmap offscreen) {
		if (frame < 100) {
			firstX = canvas.getWidth();
			// With the factor of 1.5, a canvas less than 1.5 widths tall gives a negative
			// firstY.
			firstY = (int) (canvas.getHeight() - firstX * 1.5);

			x = canvas.getWidth() / 2;
			y = firstY;
			radius = canvas.getWidth() / 2;

			if (frame < 30) {
				// At 24 degrees per frame the turn reaches 696 degrees, almost two full turns, by
				// frame 29. The pivot is the bitmap's centre, since its top sits at y and it is
				// centred on x.
				alpha = (int) (255 * (frame / 30.0));
				// 画像の中心を軸に回転させる
				canvas.rotate(frame * 24, (float) x, (float) y + mBitmap.getHeight() / 2);
			}

			else if (frame >= 80) {
				secondX = firstX / 2;
				secondY = firstY;
				cx = secondX;
				cy = secondY;
				beginRadian = 0;
				direct = -1;

				alpha = (int) (255 * ((20 - (frame % 20)) / 20.0));
				x = canvas.getWidth() / 2;
			}

			else {
				x = canvas.getWidth() / 2;
				y = firstY;
				alpha = 255;
			}

			if (frame >= 80) {
				// The leftward shift equals the frame number, from 80 pixels at frame 80 to 99 at
				// frame 99, on top of the fade.
				x -= frame;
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
