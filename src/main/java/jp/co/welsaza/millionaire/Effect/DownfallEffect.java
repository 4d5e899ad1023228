/*
 * Shows a two-layer image near the upper middle of the screen for 1400 ms (zero with the skip
 * flag), shifted toward the side of the player passed to the constructor. progressEffect draws the
 * stone layer first and the gold layer over it at the same point. Both layers drop a few pixels
 * over the first half of the effect. The gold layer fades out between 25 and 50, and the stone
 * layer fades out from 75 to 100. clearEffect recycles both bitmaps.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.Constants;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

/**
 * 落城のエフェクト
 *
 */
public abstract class DownfallEffect extends Effect {

    /** 落城画像（矢印部分）Bitmap */
    Bitmap mGoldBitmap = null;
    /** 落城画像（城部分）Bitmap */
    Bitmap mStoneBitmap = null;
    /** 倒れ平プレイヤーのID */
    int mFallenPlayer;

    /**
     * コンストラクタ
     * @param currentPlayer エフェクトの倒れ平プレイヤーのID
     * @param gameActivity ゲームアクティビティ
     */
    public DownfallEffect(int currentPlayer, GameActivity gameActivity) {
        super(1400 , gameActivity.mGameController.mGameSkipFlag);

        // On every frame this player ID is compared with the Constants player IDs to choose the
        // offset. An ID that matches none leaves the image at the base position.
        mFallenPlayer = currentPlayer;

        mGoldBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
                R.drawable.effect_downfall_01);

        mStoneBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
                R.drawable.effect_downfall_02);
    }

    @Override
    public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {

        Paint      mPaintGold  = new Paint();
        Paint      mPaintStone = new Paint();

        int canvasWidth = canvas.getWidth();    // 画面の横幅
        int canvasHeight = canvas.getHeight();  // 画面の縦幅

        // 基準の位置座標を算出
        int playerPositionX = canvasWidth/2 - mGoldBitmap.getWidth()/2;
        // The base position and the offsets below come only from the gold image's size, and the
        // stone image is drawn at the same top-left point.
        int playerPositionY = canvasHeight/4 - mGoldBitmap.getHeight()/2;

        // Y軸方向の揺れの基準値
        int FIXED_VALUE = 14;

        int fallenPositionX = playerPositionX;
        int fallenPositionY = playerPositionY;

        // Each offset is half or all of one image dimension. For example, a 200-pixel-high image
        // moves 100 pixels down for the human player and 200 up for the second CPU.
        if ( mFallenPlayer == Constants.HUMAN_PLAYER ) {
            // HUMANは下方向へ補正
            fallenPositionY += (mGoldBitmap.getHeight() / 2);
        }
        if ( mFallenPlayer == Constants.FIRST_CPU ) {
            // COMUPUTER1は左方向へ補正
            fallenPositionX -= (mGoldBitmap.getWidth() / 2);
        }

        if ( mFallenPlayer == Constants.SECOND_CPU ) {
            // COMPUTER2は上方向に補正
            fallenPositionY -= mGoldBitmap.getHeight();
        }

        if ( mFallenPlayer == Constants.THIRD_CPU ) {
            // COMPUTER3は右方向へ補正
            fallenPositionX += (mGoldBitmap.getWidth() / 2);
        }

        // アニメーションで表示するPaintの透過率
        if(progress < 25) {
            mPaintGold.setAlpha(255);
            mPaintStone.setAlpha(255);
        }
        else if(progress >= 25 && progress < 50) {
            // Between 25 and 50 only the gold alpha is set, and the stone paint keeps the opaque
            // default of a new Paint. For example, progress 40 gives alpha 153, so gold is drawn
            // at 102.
            int alpha = (int)(255 * ((progress-25)/(double)25));
            mPaintGold.setAlpha(255 - alpha);
        }
        else if(progress >= 50 && progress < 75) {
            mPaintGold.setAlpha(0);
            mPaintStone.setAlpha(255);
        }
        else {
            mPaintGold.setAlpha(0);
            int alpha = (int)(255 * ((progress-75)/(double)25));
            mPaintStone.setAlpha(255 - alpha);
        }

        // Y軸方向に運動するアルゴリズム（50 %まで）
        int mPositionY = FIXED_VALUE;

        if(progress < 50) {
            int mMaxCount = 50;
            // Because progress-50 is negative here, the offset works out to 14 - (16 +
            // 16*(50-progress)/50). Progress 0 gives -18, 25 gives -10 and 49 gives -2, so the
            // image moves down toward rest, and from 50 on the offset is 0.
            mPositionY -= 16 - (int)(16 * ((progress-50)/(double)mMaxCount));
        }
        else {
            mPositionY = 0;
        }

        // 城部分と矢印部分をcanvasに描画
        canvas.drawBitmap(mStoneBitmap, fallenPositionX, fallenPositionY + mPositionY, mPaintStone);
        canvas.drawBitmap(mGoldBitmap, fallenPositionX, fallenPositionY + mPositionY, mPaintGold);
    }

    @Override
    public void clearEffect() {
        // 画面から閉じる際、mBitmapに使用していたメモリを解放する
        if ( mGoldBitmap != null ) {
            mGoldBitmap.recycle();
            mGoldBitmap = null;
        }
        if ( mStoneBitmap != null ) {
            mStoneBitmap.recycle();
            mStoneBitmap = null;
        }
    }
}
