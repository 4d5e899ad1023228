/*
 * Animates two bitmaps over 100 frames. They slide in from opposite sides over frames 0 to 29,
 * stay still until frame 79 and then fade out. Both are placed using the left bitmap's size:
 * centred horizontally, with their vertical centre at a quarter of the canvas height, so they come
 * to rest on the same spot.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class BindEffect extends Effect {
	/**
	 * 縛るのイラスト（左）
	 */
	private Bitmap mLeftBitmap;

	/**
	 * 縛るのイラスト（右）
	 */
	private Bitmap mRightBitmap;

	public BindEffect(GameActivity gameActivity) {
		super(1000, gameActivity.mGameController.mGameSkipFlag);

		// 画像の読み込み
		mLeftBitmap = BitmapFactory.decodeResource(
				gameActivity.getResources(), R.drawable.effect_bind_left);
		mRightBitmap = BitmapFactory.decodeResource(
				gameActivity.getResources(), R.drawable.effect_bind_right);
	}

	@Override
	public void progressEffect(int frame, Canvas canvas, Bitmap offscreen) {
		// A fresh Paint on each call keeps the fade alpha from carrying into later frames.
		Paint paint = new Paint();
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		int leftLeft = w / 2 - mLeftBitmap.getWidth() / 2;
		int leftTop = h / 4 - mLeftBitmap.getHeight() / 2;
		if (frame < 30) {
			// The offset shrinks linearly from the full canvas width at frame 0 to zero at frame
			// 30. At frame 15 each image sits w/2 away from its resting spot.
			int x = leftLeft - (int) (w * ((30 - frame) / 30.0));
			int rightX = leftLeft + (int) (w * ((30 - frame) / 30.0));
			canvas.drawBitmap(mLeftBitmap, x, leftTop, paint);
			canvas.drawBitmap(mRightBitmap, rightX, leftTop, paint);
		} else if (30 <= frame && frame < 80) {
			canvas.drawBitmap(mLeftBitmap, leftLeft, leftTop, paint);
			canvas.drawBitmap(mRightBitmap, leftLeft, leftTop, paint);
		} else {
			// At frame 80 alpha is 255 and it falls by about 13 per frame, reaching 0 at frame 100.
			paint.setAlpha((int) (255 * ((20 - (frame - 80)) / 20.0)));
			canvas.drawBitmap(mLeftBitmap, leftLeft, leftTop, paint);
			canvas.drawBitmap(mRightBitmap, leftLeft, leftTop, paint);
		}
	}

	@Override
	public void clearEffect() {
		if (null != mLeftBitmap) {
			mLeftBitmap.recycle();
			mLeftBitmap = null;
		}
		if (null != mRightBitmap) {
			mRightBitmap.recycle();
			mRightBitmap = null;
		}
	}
}
