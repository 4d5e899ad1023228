/*
 * Shows one image for 1500 ms: it spins while fading in, holds still, then rises and fades out.
 * Its vertical position is derived from the canvas shape, and clearEffect recycles the image.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

/**
 * 10の排除を表すエフェクト
 *
 *
 */
public abstract class Exclusion10Effect extends Effect{
    int firstX,firstY;
    int beginRadian;
    int r;
    private double x,y;
    int direct                = 0;
    int alpha;
    Paint paint = new Paint();

    GameActivity mActivity    = null;

    Bitmap mBitmap;

    public Exclusion10Effect(GameActivity activity) {
        super(1500, activity.mGameController.mGameSkipFlag);
        paint.setAntiAlias(true);
        mActivity = activity;

        mBitmap = BitmapFactory.decodeResource(mActivity.getResources(),
                R.drawable.exclusion10);
    }

    @Override
    public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {

        // 進行度100未満の間のみ描画する
        if (progress<100) {
            firstX = canvas.getWidth();
            // Example: on a 720 by 1280 canvas, firstY is 1280 - 1080 = 200.
            firstY = (int)(canvas.getHeight() -  (firstX * 1.5));
            x = canvas.getWidth()/2;
            y = firstY;

            if (progress<30) {
                // Below 30 the alpha rises from 0 to 246, and the canvas is rotated 24 degrees per
                // progress step (696 degrees at 29) around the image's vertical centre.
                alpha = (int) ((progress/30.0)*255);
                // (x, 画像の縦中央) を中心に回転
                canvas.rotate(progress*24, (float)x, (float)(y + (mBitmap.getHeight()/2)));
            }
            else if (progress>=80){
                // From 80 the image starts 30 pixels above firstY and moves up 3 pixels per step.
                // Its alpha falls from 255 at 80 to 127 at 90 and 12 at 99.
                alpha = (int) (((20-(progress%20))/20.0)*255);
                x = canvas.getWidth()/2;
                y = firstY - ((progress-70)*3);
            }
            else{
                x = canvas.getWidth()/2;
                y = firstY;
                alpha = 255;
            }
            paint.setAlpha(alpha);
            canvas.drawBitmap(mBitmap, (int) (x-(mBitmap.getWidth()/2)), (int) y, paint);
        }

    }

    @Override
    public void clearEffect() {
        if ( mBitmap != null ) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
