/*
 * Draws one image centred on the canvas in both directions, using the default paint.
 */
package jp.co.welsaza.millionaire.Effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import jp.co.welsaza.millionaire.R;

public class Sute10MessageEffect {
	private Context mContext;
	private Bitmap mBitmap;

	public Sute10MessageEffect(Context context) {
		mContext = context;
	}

	public void draw(Canvas canvas) {
		// Each call decodes the resource again and keeps only the latest result in mBitmap;
		// nothing here recycles it.
		mBitmap = BitmapFactory.decodeResource(
				mContext.getResources(), R.drawable.exchange_1card);
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		int baseX = width/2 - mBitmap.getWidth()/2;
		int baseY = height/2 - mBitmap.getHeight()/2;
		canvas.drawBitmap(mBitmap,
				baseX,
				baseY,
				null);
	}
}
