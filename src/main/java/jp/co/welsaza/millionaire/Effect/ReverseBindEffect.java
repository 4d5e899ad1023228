/*
 * Brings a left and a right bitmap in from opposite edges until they coincide, holds them, then
 * fades both away. Positions for both come from the left bitmap's width and height, horizontally
 * centered with their middle a quarter of the way down the canvas. The two images are loaded in
 * the constructor and recycled together by clearEffect.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class ReverseBindEffect extends Effect {
  private Bitmap mLeftBitmap;
  private Bitmap mRightBitmap;

  public ReverseBindEffect(GameActivity gameActivity) {
    super(1000, gameActivity.mGameController.mGameSkipFlag);
    mLeftBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
        R.drawable.effect_reversebind_left);
    mRightBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
        R.drawable.effect_reversebind_right);
  }

  @Override
  public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
    Paint paint = new Paint();
    int canvasWidth = canvas.getWidth();
    int canvasHeight = canvas.getHeight();

    int baseX = canvasWidth / 2 - mLeftBitmap.getWidth() / 2;
    int baseY = canvasHeight / 4 - mLeftBitmap.getHeight() / 2;

    if (progress < 30) {
      // The offset shrinks linearly from a full canvas width at progress 0 to zero at 30. For
      // example, at 24 on an 800-pixel canvas each image is 160 pixels from baseX.
      int leftX = baseX - (int)(canvasWidth * ((30 - progress) / 30.0));
      int rightX = baseX + (int)(canvasWidth * ((30 - progress) / 30.0));

      canvas.drawBitmap(mLeftBitmap, leftX, baseY, paint);
      canvas.drawBitmap(mRightBitmap, rightX, baseY, paint);
    } else if (progress >= 30 && progress < 80) {
      canvas.drawBitmap(mLeftBitmap, baseX, baseY, paint);
      canvas.drawBitmap(mRightBitmap, baseX, baseY, paint);
    } else {
      // The fade runs over the last 20 steps, from 255 at progress 80 to 0 at 100.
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
