/*
 * Plays the same vertical flip sequence as RotateEffect with its own pair of images. The reverse
 * side is squeezed to almost nothing, then the front side is stretched back to full height and
 * held. A fade follows, after which nothing is drawn. clearEffect recycles both bitmaps;
 * progressEffect needs mBitmap, so it must not run after that.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class StRotateEffect extends Effect {
	private Bitmap mBitmap, mBitmap_reverse;


	public StRotateEffect(GameActivity activity) {
		super(1100, activity.mGameController.mGameSkipFlag);
		mBitmap = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.effect_stelevenback);
		mBitmap_reverse = BitmapFactory.decodeResource(
				activity.getResources(),R.drawable.effect_stelevenback_reverse);
	}

	@Override
	public void progressEffect(int progress, Canvas canvas, Bitmap bitmap) {

		Paint paint = new Paint();
		int frame = 20;
		Bitmap bmp = mBitmap;

		Rect src = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		double rate = 0.0;
		int rotateProgress = progress % frame;
		// Each 20-step phase uses progress % 20. At 5 the reverse image is 15/20 tall, and at 25
		// the front image is 5/20 tall. From 40 it stays at full height.
		if(progress < 20) {
			bmp = mBitmap_reverse;
			rate = (double)(frame - rotateProgress)/frame;
		} else  if(progress >= 20 && progress < 40) {
			rate = (double)rotateProgress/frame;
		} else {
			rate = 1.0;
		}

		if(progress < 70) {
			paint.setAlpha(255);
		} else if(progress >= 70 && progress < 90) {
			paint.setAlpha((int)(255.0*((double)(frame - ((progress-70)%frame))/frame)));
		} else {
			paint.setAlpha(0);
		}

		if(progress < 90) {
			int left = canvas.getWidth()/2 - src.width()/2;
			// The top is shifted by half the scaled height, so the changing image stays centred on
			// the quarter-height line.
			int top = canvas.getHeight()/4 - ((int)(src.height()*rate))/2;
			Rect dst = new Rect(left,
					top,
					left + src.width(),
					(int)(top + src.height()*rate));
			canvas.drawBitmap(bmp, src, dst, paint);
		}
	}

	@Override
	public void clearEffect() {
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
		if (mBitmap_reverse != null) {
			mBitmap_reverse.recycle();
			mBitmap_reverse = null;
		}
	}
}
