/*
 * Slides a left image in from the left and a right image in from the right until both rest at the
 * same spot. That spot is centred horizontally a quarter of the way down. The images hold there,
 * then fade out. Both positions come from the left image's size, and clearEffect recycles both
 * bitmaps.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class StopEffect extends Effect {
	private Bitmap mLeftBitmap, mRightBitmap;

	public StopEffect(GameActivity activity) {
		super(1000, activity.mGameController.mGameSkipFlag);

		mLeftBitmap = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.effect_4stop_left);
		mRightBitmap = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.effect_4stop_right);

	}

	@Override
	public void progressEffect(int progress, Canvas canvas, Bitmap bitmap) {
		Paint paint = new Paint();
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		int baseX = width/2 - mLeftBitmap.getWidth()/2;
		int baseY = height/4 - mLeftBitmap.getHeight()/2;
		if(progress < 30) {
			// The offset starts at a full canvas width and shrinks linearly. At progress 15 each
			// image is width/2 from its rest position, and at 30 the offset is zero.
			int leftX = baseX - (int)(width * ((30 - progress)/30.0));
			int rightX = baseX + (int)(width * ((30 - progress)/30.0));

			canvas.drawBitmap(mLeftBitmap,
					leftX,baseY,paint);
			canvas.drawBitmap(mRightBitmap,
					rightX,baseY,paint);
		} else if(progress >= 30 && progress < 80) {
			// Both images are drawn at the same point, so they overlap there at full alpha until
			// the fade starts.
			canvas.drawBitmap(mLeftBitmap,
					baseX,
					baseY,
					paint);
			canvas.drawBitmap(mRightBitmap,
					baseX,
					baseY,
					paint);
		} else {
			// Falls over the last 20 steps, from 255 at progress 80 to 0 at 100.
			paint.setAlpha((int)(255 * ((20 - (progress - 80))/20.0)));

			canvas.drawBitmap(mLeftBitmap,
					baseX,
					baseY,
					paint);
			canvas.drawBitmap(mRightBitmap,
					baseX,
					baseY,
					paint);
		}

	}

	@Override
	public void clearEffect() {
		if(mLeftBitmap != null) {
			mLeftBitmap.recycle();
			mLeftBitmap = null;
		}
		if(mRightBitmap != null) {
			mRightBitmap.recycle();
			mRightBitmap = null;
		}
	}

}
