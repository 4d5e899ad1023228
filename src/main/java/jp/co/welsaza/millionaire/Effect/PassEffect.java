/*
 * Draws one bitmap at a spot picked by the current player, keeps it opaque until progress 60, then
 * fades it. The default spot is horizontally centered with its middle a quarter of the way down
 * the canvas, and each player constant moves it elsewhere. The bitmap is decoded in the
 * constructor and recycled by clearEffect.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.Constants;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class PassEffect extends Effect {
  Bitmap mBitmap;
  int mCurrentPlayer;
  protected GameActivity mGameActivity;

  public PassEffect(int currentPlayer, GameActivity gameActivity) {
    super(400, gameActivity.mGameController.mGameSkipFlag);
    mCurrentPlayer = currentPlayer;
    mGameActivity = gameActivity;
    mBitmap = BitmapFactory.decodeResource(mGameActivity.getResources(),
        R.drawable.effect_pass);
  }

  @Override
  public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
    Paint paint = new Paint();
    int X = (canvas.getWidth() / 2) - (mBitmap.getWidth() / 2);
    int Y = (canvas.getHeight() / 4) - mBitmap.getHeight() / 2;
    int adjust = 10;

    if (mCurrentPlayer == Constants.HUMAN_PLAYER) {
      // For the human player, the top sits two bitmap heights above the canvas height minus
      // GameActivity.mParameter_field.
      Y =
          canvas.getHeight() - GameActivity.mParameter_field
              - (mBitmap.getHeight() * 2);
    }
    if (mCurrentPlayer == Constants.FIRST_CPU) {
      X = adjust;
    }
    if (mCurrentPlayer == Constants.SECOND_CPU) {
      // This shifts the image 1.5 bitmap heights above the default spot. THIRD_CPU and FIRST_CPU
      // instead pin X at 10 pixels from the right and left edges.
      Y = (int)(Y - (mBitmap.getHeight() * 1.5));
    }
    if (mCurrentPlayer == Constants.THIRD_CPU) {
      X = canvas.getWidth() - mBitmap.getWidth() - adjust;
    }

    if (progress < 60) {
      paint.setAlpha(255);
    } else {
      // Alpha is 255 times (100 - progress) / 60, for example 170 at progress 60 and 85 at 80,
      // reaching 0 at 100.
      paint.setAlpha((int)(255 * ((100 - progress) / 60.0)));
    }

    canvas.drawBitmap(mBitmap, X, Y, paint);
  }

  @Override
  public void clearEffect() {
    if (mBitmap != null) {
      mBitmap.recycle();
      mBitmap = null;
    }
  }
}
