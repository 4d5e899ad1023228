/*
 * Draws a left and a right bitmap that fly in from opposite sides, meet at one spot, hold there,
 * then fade out together. Both are positioned from the left bitmap's size, horizontally centered a
 * quarter of the way down the canvas. Both bitmaps are decoded in the constructor and released
 * together by clearEffect.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class HalfBindEffect extends Effect {
  private Bitmap mLeftBitmap;
  private Bitmap mRightBitmap;

  public HalfBindEffect(GameActivity gameActivity) {
    super(1000, gameActivity.mGameController.mGameSkipFlag);
    mLeftBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
        R.drawable.effect_halfbind_left);
    mRightBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
        R.drawable.effect_halfbind_right);
  }

  @Override
  public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
    Paint paint = new Paint();
    int canvasWidth = canvas.getWidth();
    int canvasHeight = canvas.getHeight();

    int baseX = canvasWidth / 2 - mLeftBitmap.getWidth() / 2;
    int baseY = canvasHeight / 4 - mLeftBitmap.getHeight() / 2;

    if (progress < 30) {
      // Each image starts a full canvas width from baseX and closes in linearly. For example, on a
      // 1000-pixel canvas at progress 15 the two images sit 500 pixels left and right of baseX,
      // and both reach it at 30.
      int leftX = baseX - (int)(canvasWidth * ((30 - progress) / 30.0));
      int rightX = baseX + (int)(canvasWidth * ((30 - progress) / 30.0));

      canvas.drawBitmap(mLeftBitmap, leftX, baseY, paint);
      canvas.drawBitmap(mRightBitmap, rightX, baseY, paint);
    } else if (progress >= 30 && progress < 80) {
      canvas.drawBitmap(mLeftBitmap, baseX, baseY, paint);
      canvas.drawBitmap(mRightBitmap, baseX, baseY, paint);
    } else {
      // The fade goes from 255 at progress 80 down to 0 at 100.
      paint.setAlpha((int)(255 * ((20 - (progress - 80)) / 20.0)));
      canvas.drawBitmap(mLeftBitmap, baseX, baseY, paint);
      canvas.drawBitmap(mRightBitmap, baseX, baseY, paint);
    }
  }

  @Override
  public void clearEffect() {
    if (mLeftBitmap != null) {
      mLeftBitmap.recycle();
      mLeftBitmap = null;
    }
    if (mRightBitmap != null) {
      mRightBitmap.recycle();
      mRightBitmap = null;
    }
  }
}
