/*
 * Shows a joker image that splits into two halves, which drift apart and fade. Meanwhile a spade
 * image and a text image slide in from opposite sides, pause, and slide out the opposite way. The
 * joker is drawn first, so the spade and text are painted over it. All five bitmaps are decoded in
 * the constructor and recycled by clearEffect.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class Spade3Effect extends Effect {
	Bitmap mBitmap = null;
	Bitmap mStrBitmap = null;
	Bitmap mJokerBitmapSepLeft = null;
	Bitmap mJokerBitmapSepRight = null;
	Bitmap mJokerBitmap = null;

	public Spade3Effect(GameActivity activity) {
		super(1500, activity.mGameController.mGameSkipFlag);
		mBitmap = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.effect_spade3);
		mStrBitmap = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.effect_spade3_str);
		mJokerBitmapSepLeft = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.effect_separate_joker_01);
		mJokerBitmapSepRight = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.effect_separate_joker_02);
		mJokerBitmap = BitmapFactory.decodeResource(
				activity.getResources(), R.drawable.effect_separate_joker_03);
	}

	@Override
	public void progressEffect(int progress, Canvas canvas, Bitmap bitmap) {

		Paint paint = new Paint();
		Paint jokerPaint = new Paint();
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		int jokerWidth = 50;
		int spadeX = 500;
		int spadeStrY = 20;

		int baseX = width/2 - mBitmap.getWidth()/2;
		int baseY = height/4 - mBitmap.getHeight()/2;

		// Both joker coordinates come from one anchor: the left half's width sets x and the right
		// half's height sets y. All three joker images are placed from it.
		int baseJokerX = width/2 - mJokerBitmapSepLeft.getWidth()/2;
		int baseJokerY = height/4 - mJokerBitmapSepRight.getHeight()/2;


		if(progress < 50) {
			jokerPaint.setAlpha(255);
			canvas.drawBitmap(mJokerBitmap,
					baseJokerX,
					baseJokerY,
					jokerPaint);
		} else {
			jokerPaint.setAlpha(255 - (int)(255.0*((progress - 50)/50.0)));
			// Reduces to progress - 50. At 75 each half sits 25 pixels out from the anchor, with
			// alpha 255 - 127 = 128.
			jokerWidth = jokerWidth - 50 + (int)(50.0*((progress-50)/50.0));
			canvas.drawBitmap(mJokerBitmapSepLeft,
					baseJokerX - jokerWidth,
					baseJokerY,
					jokerPaint);
			canvas.drawBitmap(mJokerBitmapSepRight,
					baseJokerX + jokerWidth,
					baseJokerY,
					jokerPaint);

		}

		if(progress < 30) {
			canvas.drawBitmap(mBitmap,
					baseX - (spadeX - (int)(spadeX * ((double)(progress) / 30))),
					baseY,
					paint);
			canvas.drawBitmap(mStrBitmap,
					(spadeX - (int)(spadeX * ((double)(progress) / 30))) + baseX,
					baseY + spadeStrY,
					paint);
		} else if(progress >= 30 && progress < 70) {
			canvas.drawBitmap(mBitmap,
					baseX,
					baseY,
					paint);
			canvas.drawBitmap(mStrBitmap,
					baseX,
					baseY + spadeStrY,
					paint);
		} else if(progress >= 70) {
			// The exit swaps directions: the spade moves right and the text left by
			// 500*(progress-70)/30, which is 250 pixels at 85.
			canvas.drawBitmap(mBitmap,
					baseX + (int)(spadeX * ((double)(progress-70) / 30)),
					baseY,
					paint);
			canvas.drawBitmap(mStrBitmap,
					baseX - (int)(spadeX * ((double)(progress-70) / 30)),
					baseY + spadeStrY,
					paint);
		}



	}

	@Override
	public void clearEffect() {
		if(mBitmap != null) {
			mBitmap.recycle();
			mBitmap = null;
		}
		if(mStrBitmap != null) {
			mStrBitmap.recycle();
			mStrBitmap = null;
		}
		if(mJokerBitmapSepLeft != null) {
			mJokerBitmapSepLeft.recycle();
			mJokerBitmapSepLeft = null;
		}
		if(mJokerBitmapSepRight != null) {
			mJokerBitmapSepRight.recycle();
			mJokerBitmapSepRight = null;
		}
		if(mJokerBitmap != null) {
			mJokerBitmap.recycle();
			mJokerBitmap = null;
		}
	}

}
