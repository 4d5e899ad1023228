/*
 * Draws one bitmap, horizontally centered with its middle a quarter of the way down the canvas, in
 * three phases keyed on progress. Below 20 it slides in from an offset chosen by the current
 * player while fading in. From 20 to 59 it sits still and opaque, and from 60 it fades out while
 * growing. The bitmap decoded in the constructor serves every frame until clearEffect recycles it.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import jp.co.welsaza.millionaire.Constants;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class GameStartEffect extends Effect {
  private Bitmap mBitmap;
  private int mCurrentPlayer;

  public GameStartEffect(int currentplayer, GameActivity gameActivity) {
    super(1700, gameActivity.mGameController.mGameSkipFlag);
    mBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
        R.drawable.effect_gamestart);
    mCurrentPlayer = currentplayer;
  }

  @Override
  public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
    Paint paint = new Paint();
    paint.setAlpha(255);
    Rect srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
    int canvasWidth = canvas.getWidth();
    int canvasHeight = canvas.getHeight();

    int baseX = canvasWidth / 2 - mBitmap.getWidth() / 2;
    int baseY = canvasHeight / 4 - mBitmap.getHeight() / 2;

    if (progress < 20) {
      int moveX = 0;
      int moveY = 0;
      if (mCurrentPlayer == Constants.HUMAN_PLAYER) {
        moveY = -(mBitmap.getHeight() / 2);
      }
      if (mCurrentPlayer == Constants.FIRST_CPU) {
        moveX = mBitmap.getWidth() / 2;
      }
      if (mCurrentPlayer == Constants.SECOND_CPU) {
        moveY = (mBitmap.getHeight() / 2);
      }
      if (mCurrentPlayer == Constants.THIRD_CPU) {
        moveX = -(mBitmap.getWidth() / 2);
      }
      // The offset is half the bitmap's size and shrinks to zero by progress 20. For example, a
      // 200-pixel-tall image for the human player at progress 10 gives moveY -100, scaled to -50,
      // so it is drawn 50 pixels below baseY.
      moveX = (int)(moveX * ((20 - progress) / 20.0));
      moveY = (int)(moveY * ((20 - progress) / 20.0));
      paint.setAlpha((int)(255 * (progress / 20.0)));

      canvas.drawBitmap(mBitmap, baseX - moveX, baseY - moveY, paint);
    } else if (progress >= 20 && progress < 60) {
      canvas.drawBitmap(mBitmap, baseX, baseY, paint);
    } else {
      paint.setAlpha((int)(255 * ((100 - progress) / 40.0)));
      // Scale is 1.0 at progress 60 and rises by 1/40 per step, for example 1.5 at 80, while dstX
      // and dstY keep the center fixed.
      double dstProgress = (double)(progress - 60 + 40) / 40;
      int dstX = canvasWidth / 2 - (int)(srcRect.width() * dstProgress) / 2;
      int dstY =
          canvasHeight / 4 - (int)(srcRect.height() * dstProgress) / 2;
      Rect dstRect =
          new Rect(dstX, dstY, (int)(dstX + srcRect.width() * dstProgress),
              (int)(dstY + srcRect.height() * dstProgress));
      canvas.drawBitmap(mBitmap, srcRect, dstRect, paint);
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
