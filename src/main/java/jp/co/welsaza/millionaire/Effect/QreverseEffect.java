/*
 * Draws a bitmap that folds and unfolds vertically about a point horizontally centered a quarter
 * of the way down the canvas, switching images midway. Below 20 the second image shrinks from full
 * height to nothing. From 20 to 39 the first image grows back to full height, and from 40 it stays
 * full size. It is opaque until 70, fades out by 90, and is not drawn from 90 on.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class QreverseEffect extends Effect {
  private Bitmap mBitmap;
  private Bitmap mBitmap_reverse;

  public QreverseEffect(GameActivity gameActivity) {
    super(1100, gameActivity.mGameController.mGameSkipFlag);
    mBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
        R.drawable.effect_qreverse);
    mBitmap_reverse = BitmapFactory.decodeResource(gameActivity.getResources(),
        R.drawable.effect_qreverse_reverse);
  }

  @Override
  public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
    Paint paint = new Paint();

    double dstProgress;

    int progressMax = 20;

    Bitmap effectBitmap = mBitmap;
    // The source rectangle is sized from mBitmap and is also used when drawing mBitmap_reverse.
    Rect srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

    int rotateProgress = progress % progressMax;

    if (progress < 20) {
      effectBitmap = mBitmap_reverse;
      // For example, progress 5 gives a rotateProgress of 5 and a height factor of 0.75, while
      // progress 25 gives 0.25 in the next branch.
      dstProgress = (double)(progressMax - rotateProgress) / progressMax;
    } else if (progress >= 20 && progress < 40) {
      dstProgress = (double)rotateProgress / progressMax;
    } else {
      dstProgress = 1;
    }

    if (progress < 70) {
      paint.setAlpha(255);
    } else if (progress >= 70 && progress < 90) {
      // For example, at progress 80 alpha is 255 times 10/20, which is 127.
      paint.setAlpha((int)(255 * ((double)(progressMax - (progress - 70)) / progressMax)));
    } else {
      paint.setAlpha(0);
    }

    if (progress < 90) {
      // Only the height is scaled, so the image squashes about its middle line while its width
      // stays fixed.
      int dstX = canvas.getWidth() / 2 - srcRect.width() / 2;
      int dstY =
          canvas.getHeight() / 4 - (int)(srcRect.height() * dstProgress) / 2;
      Rect dstRect =
          new Rect(dstX, dstY, dstX + srcRect.width(),
              (int)(dstY + srcRect.height() * dstProgress));

      canvas.drawBitmap(effectBitmap, srcRect, dstRect, paint);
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
