/*
 * Swings an image in along a quarter-circle arc to the horizontal centre, holds it, then swings it
 * up and left along a second arc. It fades in at the start and out at the end. firstY is set only
 * while progress is below 20, and later phases reuse it, so they need an earlier first-phase call.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class SkipEffect extends Effect {
	Paint paint = new Paint();
	Bitmap mBitmap;
	int firstX, firstY, secondX, secondY;
	int alpha, direct = 0;
	private double x;
	private double y;
	private double radius, cx, cy;
	GameActivity mActivity;
	int r, beginRadian;


	public SkipEffect(GameActivity activity) {
		super(1100, activity.mGameController.mGameSkipFlag);
		paint.setAntiAlias(true);
		mActivity = activity;
		mBitmap = BitmapFactory.decodeResource(
				mActivity.getResources(), R.drawable.effect_skip);

	}

	@Override
	public void progressEffect(int progress, Canvas canvas, Bitmap bitmap) {
		if(progress < 100) {
			radius = canvas.getWidth()/2;
			if(progress < 20) {
				// first arc movement
				firstX = canvas.getWidth();
				firstY = (int)(canvas.getHeight() - firstX * 1.3);
				cx = firstX;
				cy = firstY;
				beginRadian = 90;
				direct = -1;
				alpha = (int)(255.0*(progress/20.0));
			} else if(progress >= 80) {
				// second arc movement
				secondX = 0;
				secondY = firstY;
				cx = secondX;
				cy = secondY;
				beginRadian = 0;
				direct = -1;
				alpha = (int)(255.0*((20-progress%20)/20.0));
			} else {
				x = canvas.getWidth()/2;
				y = firstY;
				alpha = 255;
			}
			if(progress < 20 || progress >= 80) {
				// First arc: the angle runs from -90 toward -180 degrees about (width, firstY),
				// carrying the image from width/2 above the right edge to the centre. Second arc:
				// the angle runs from 0 toward -90 about (0, firstY), carrying it from the centre
				// up toward the left edge.
				int rad = beginRadian+(int)(90.0*((progress%20)/20.0));
				x = cx + radius * Math.cos(Math.toRadians(direct * rad));
				y = cy + radius * Math.sin(Math.toRadians(direct * rad));
			}

			paint.setAlpha(alpha);
			canvas.drawBitmap(mBitmap, (int)x - mBitmap.getWidth()/2, (int)y, paint);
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
