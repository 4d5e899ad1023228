/*
 * Spins an image in while fading it up, holds it still, then lifts it and fades it. The image is
 * horizontally centred on a point worked out from the canvas size, and nothing is drawn from
 * progress 100 on. clearEffect recycles the one bitmap.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class SandStormEffect extends Effect {
	Paint paint = new Paint();
	Bitmap mBitmap;
	int firstX, firstY;
	int alpha, direct = 0;
	private double x;
	private double y;
	GameActivity mActivity;
	int r, beginRadian;

	public SandStormEffect(GameActivity activity) {
		super(1500, activity.mGameController.mGameSkipFlag);
		paint.setAntiAlias(true);
		mActivity = activity;
		mBitmap = BitmapFactory.decodeResource(
				mActivity.getResources(), R.drawable.effect_sandstorm);
	}

	@Override
	public void progressEffect(int progress, Canvas canvas, Bitmap bitmap) {
		if(progress < 100) {
			firstX = canvas.getWidth();
			// The base height is the canvas height minus 1.5 canvas widths: a 1080 by 1920 canvas
			// gives 1920 - 1620 = 300.
			firstY = (int)(canvas.getHeight() - firstX * 1.5);
			x = canvas.getWidth()/2;
			y = firstY;
			if(progress < 30) {
				alpha = (int)(progress/30.0*255.0);
				// Turns 24 degrees per step about the image's centre. The rotation changes the
				// given canvas's matrix and is not undone here.
				canvas.rotate(progress * 24, (float)x,(float)y + mBitmap.getHeight()/2);
			} else if(progress >= 80) {
				alpha = (int)((20-progress%20)/20.0*255.0);
				x = canvas.getWidth()/2;
				// Rises 3 pixels per step from progress 80, starting from firstY.
				y = firstY - (progress - 80) * 3;
			} else {
				x = canvas.getWidth()/2;
				y = firstY;
				alpha = 255;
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
