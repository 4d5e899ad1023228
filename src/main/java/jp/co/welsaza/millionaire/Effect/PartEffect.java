/*
 * Draws a left and a right bitmap at one spot, horizontally centered a quarter of the way down the
 * canvas and positioned from the left bitmap's size. Until progress 50 they sit still and opaque.
 * After that they slide apart while fading out. Both bitmaps come from the constructor and are
 * recycled by clearEffect.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class PartEffect extends Effect {
  private Bitmap mLeftBitmap;
  private Bitmap mRightBitmap;
  private int MOVE = 100;

  public PartEffect(GameActivity gameActivity) {
    super(1000, gameActivity.mGameController.mGameSkipFlag);
    mLeftBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
        R.drawable.effect_8giri_left);
    mRightBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
        R.drawable.effect_8giri_right);
  }

  @Override
  public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
    Paint paint = new Paint();
    int canvasWidth = canvas.getWidth();
    int canvasHeight = canvas.getHeight();

    int baseX = canvasWidth / 2 - mLeftBitmap.getWidth() / 2;
    int baseY = canvasHeight / 4 - mLeftBitmap.getHeight() / 2;

    float floatPregress;
    if (progress < 50) {
      floatPregress = 0;
    } else {
      // This runs from 0 at progress 50 to 1 at 100. With MOVE at 100, each image has moved 50
      // pixels outward by progress 75.
      floatPregress = (float)(progress - 50) / 50;
    }
    if (progress > 50) {
      // Alpha falls from 255 at 50 to 0 at 100, for example 127 at progress 75.
      paint.setAlpha((int)(255 * ((100 - progress) / 50.0)));
    }
    canvas.drawBitmap(mLeftBitmap, baseX - MOVE * floatPregress, baseY, paint);
    canvas.drawBitmap(mRightBitmap, baseX + MOVE * floatPregress, baseY, paint);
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
