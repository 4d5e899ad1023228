/*
 * Draws one bitmap with a symmetric fade: opacity climbs to full at progress 50 and drops back to
 * zero at 100. Meanwhile it keeps growing around a center that is horizontally centered a quarter
 * of the way down the canvas. The constructor decodes the bitmap and clearEffect recycles it.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class OmenEffect extends Effect {
  Bitmap mBitmap;

  public OmenEffect(GameActivity gameActivity) {
    super(2000, gameActivity.mGameController.mGameSkipFlag);
    mBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
        R.drawable.effect_omen);

  }

  @Override
  public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
    Paint paint = new Paint();
    // alpha値をセット
    if (progress < 50) {
      paint.setAlpha((int)(255 * (progress / 50.0)));
    } else {
      paint.setAlpha((int)(255 * ((100 - progress) / 50.0)));
    }
    Rect srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

    // The size factor is (progress + 50) / 100. For example, progress 20 gives 0.7, so a
    // 400-pixel-wide image is drawn 280 pixels wide with the same center.
    double dstProgress = (double)(progress + 50) / 100;
    int dstX = canvas.getWidth() / 2 - (int)(srcRect.width() * dstProgress) / 2;
    int dstY =
        canvas.getHeight() / 4 - (int)(srcRect.height() * dstProgress) / 2;
    Rect dstRect =
        new Rect(dstX, dstY, (int)(dstX + srcRect.width() * dstProgress),
            (int)(dstY + srcRect.height() * dstProgress));
    canvas.drawBitmap(mBitmap, srcRect, dstRect, paint);
  }

  @Override
  public void clearEffect() {
    if (mBitmap != null) {
      mBitmap.recycle();
      mBitmap = null;
    }
  }
}
