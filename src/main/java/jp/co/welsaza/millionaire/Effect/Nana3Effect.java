/*
 * Draws one antialiased bitmap, horizontally centered, with its top at firstY: the canvas height
 * minus 1.5 times the canvas width. Below 30 it fades in while the canvas is rotated about the
 * bitmap's middle. From 30 to 79 it is still and opaque, and from 80 it fades and rises. Progress
 * of 100 or more draws nothing.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class Nana3Effect extends Effect {
  int alpha;
  int r;
  Bitmap mBitmap;
  int firstX, firstY;
  int direct = 0;
  Paint paint = new Paint();
  int beginRadian;
  private double x;
  private double y;

  GameActivity mActivity;

  public Nana3Effect(GameActivity activity) {
    super(1500, activity.mGameController.mGameSkipFlag);

    paint.setAntiAlias(true);
    mActivity = activity;
    mBitmap = BitmapFactory.decodeResource(mActivity.getResources(),
        R.drawable.effect_nana3);
  }

  @Override
  public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
    if (progress < 100) {
      firstX = canvas.getWidth();
      firstY = (int)(canvas.getHeight() - firstX * 1.5);
      x = (canvas.getWidth() / 2);
      y = firstY;
      if (progress < 30) {
        alpha = (int)(progress / 30.0 * 255);
        // Rotation is 24 degrees per step, for example 360 at progress 15, and it applies to the
        // drawBitmap call below.
        int degree = progress * 24;
        canvas.rotate(degree, (float)x, (float)y + mBitmap.getHeight() / 2);
      } else {
        if (progress >= 80) {
          // Because progress % 20 restarts at 80, alpha falls from 255 there toward 0 near 100.
          // The image also rises 3 pixels per step.
          alpha = (int)((20 - progress % 20) / 20.0 * 255);
          x = canvas.getWidth() / 2;
          y = firstY - (progress - 70) * 3;
        } else {
          x = canvas.getWidth() / 2;
          y = firstY;
          alpha = 255;
        }
      }
      paint.setAlpha(alpha);
      canvas.drawBitmap(mBitmap, (int)x - mBitmap.getWidth() / 2, (int)y, paint);
    }
  }

  @Override
  public void clearEffect() {
    if (mBitmap != null) {
      mBitmap.recycle();
      mBitmap = null;
    }
  }
}
