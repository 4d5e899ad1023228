/*
 * Shows one image at the side of the given player for 1000 ms (zero with the skip flag). It grows
 * out from that player's screen edge over the first 30 steps, holds, and fades out from 70. Each
 * player position scales only one axis and keeps the other at the image's full size. clearEffect
 * recycles the image.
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

/**
 * 一抜けのエフェクト
 *
 */
public abstract class FinishEffect extends Effect {

    /** 一抜けの時に表示させるBitmap */
    Bitmap mBitmap = null;
    /** カレントプレイヤーのID */
    int mCurrentPlayer;

    /**
     * コンストラクタ
     * @param currentPlayer カレントプレイヤーのID
     * @param gameActivity ゲームアクティビティ
     */
    public FinishEffect(int currentPlayer, GameActivity gameActivity) {

        // ベースクラスのコンストラクタを呼ぶ
        super(1000, gameActivity.mGameController.mGameSkipFlag);

        mCurrentPlayer = currentPlayer;

        mBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
                R.drawable.effect_finish);
    }

    @Override
    public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
        Paint paint = new Paint();

        // アニメーションで表示するBitmapの透過率
        paint.setAlpha(255);

        // アニメーションで表示するBitmapの矩形領域
        Rect srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

        // アニメーションで表示するBitmapの拡縮率
        double dstProgress = 1.0;

        // アニメーションで表示するBitmap領域の座標
        int dstX = 0;
        int dstY = 0;
        int dstX2 = 0;
        int dstY2 = 0;

        // Top of the field area: the canvas height minus the field parameter. The human player's
        // image is placed relative to it.
        int nFiledtop = canvas.getHeight() - GameActivity.mParameter_field;

        // エフェクト前半
        if(progress < 30) {
            // Example: progress 15 gives 0.5; from 30 on the scale stays 1.0.
            dstProgress = progress / (double)30;
        }
        // エフェクト後半
        else if(progress >= 70){

            // 透過度の情報のみ必要
            paint.setAlpha((int)(255 * ((100-progress)/(double)30)));

        }

        // The human player's image is centred horizontally with its bottom edge fixed at nFiledtop
        // / 1.25 and its top rising as it scales. For example, nFiledtop 1000 puts the bottom edge
        // at 800.
        if ( mCurrentPlayer == Constants.HUMAN_PLAYER ) {
            // HUMANのポジション
            dstX = (canvas.getWidth() / 2) - (srcRect.width() / 2);
            dstY = (int)(nFiledtop / 1.25) - (int)(mBitmap.getHeight() * dstProgress);
            dstX2 = (canvas.getWidth() / 2) + (srcRect.width() / 2);
            dstY2 = (int)(nFiledtop / 1.25);
        }
        // The first CPU's image is anchored to the left edge and widens to the right, centred on a
        // quarter of the canvas height.
        if ( mCurrentPlayer == Constants.FIRST_CPU ) {
            // COM01のポジション
            dstX = 0;
            dstY = (canvas.getHeight() / 4) - (srcRect.height() / 2);
            dstX2 = (int)(mBitmap.getWidth() * dstProgress);
            dstY2 = (canvas.getHeight() / 4) + (srcRect.height() / 2);
        }
        // The second CPU's image is anchored to the top edge and grows downward.
        if ( mCurrentPlayer == Constants.SECOND_CPU ) {
            // COM02のポジション
            dstX = (canvas.getWidth() / 2) - (srcRect.width() / 2);
            dstY = 0;
            dstX2 = (canvas.getWidth() / 2) + (srcRect.width() / 2);
            dstY2 = (int)(mBitmap.getHeight() * dstProgress);
        }
        // The third CPU's image is anchored to the right edge and widens to the left.
        if ( mCurrentPlayer == Constants.THIRD_CPU ) {
            // COM03のポジション
            dstX = canvas.getWidth() - (int)(mBitmap.getWidth() * dstProgress);
            dstY = (canvas.getHeight() / 4) - (srcRect.height() / 2);
            dstX2 = canvas.getWidth();
            dstY2 = (canvas.getHeight() / 4) + (srcRect.height() / 2);
        }
        // If the player ID matches none of the four constants, all four coordinates stay 0.
        Rect dstRect = new Rect(dstX, dstY, dstX2, dstY2);

        canvas.drawBitmap(mBitmap, srcRect, dstRect, paint);
    }
    @Override
    public void clearEffect() {
        // 画面から閉じる際、mBitmapに使用していたメモリを解放する
        if ( mBitmap != null ) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
