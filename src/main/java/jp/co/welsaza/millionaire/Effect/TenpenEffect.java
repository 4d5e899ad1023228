/*
 * Grows an image from half to one and a half times its size, centred a third of the way down. It
 * fades in to full alpha at progress 50 and back out by 100.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class TenpenEffect extends Effect {
	Bitmap mBitmap;

	public TenpenEffect(GameActivity activity) {
		super(4000, activity.mGameController.mGameSkipFlag);
		mBitmap = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.riot);
	}


	@Override
	public void progressEffect(int progress, Canvas canvas, Bitmap bitmap) {

		Paint paint = new Paint();
		if(progress < 50) {
			paint.setAlpha((int)(255.0*(progress/50.0)));
		} else {
			// Alpha example: progress 25 and progress 75 both give 127.
			paint.setAlpha((int)(255.0*((100-progress)/50.0)));
		}
		Rect src = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
		// Scale example: a 200-pixel-wide image is 100 wide at progress 0, 200 at 50 and 300 at
		// 100.
		double rate = (50+progress)/100.0;
		int left = canvas.getWidth()/2 - ((int)(src.width()*rate))/2;
		int top = canvas.getHeight()/3 - ((int)(src.height()*rate))/2;
		Rect dst = new Rect(left,
				top,
				(int)(left + src.width()*rate),
				(int)(top + src.height()*rate));
		canvas.drawBitmap(mBitmap, src, dst, paint);
	}

	@Override
	public void clearEffect() {
		if (mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
	}

}
