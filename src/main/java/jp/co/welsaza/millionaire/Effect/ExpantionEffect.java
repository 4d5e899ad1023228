/*
 * Pops up a rule image for 1500 ms (zero with the skip flag) near the side of the given player.
 * The image grows from nothing to full size over the first 20 progress steps and fades out after
 * 70. The image is chosen once in the constructor from the rule data, and clearEffect recycles it.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import jp.co.welsaza.millionaire.Controller.RuleData;
import jp.co.welsaza.millionaire.Constants;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

/**
 * 禁止法の文字列のエフェクト
 *
 */
public abstract class ExpantionEffect extends Effect {

    /** 禁止上がりの画像Bitmap */
    Bitmap mBitmap = null;
    /** カレントプレイヤーのID */
    int mCurrentPlayer;

    /**
     * コンストラクタ
     * @param currentPlayer カレントプレイヤーのID
     * @param ruleData ルール情報
     * @param gameActivity ゲームアクティビティ
     */
    public ExpantionEffect(int currentPlayer, RuleData ruleData, GameActivity gameActivity) {

        // ベースクラスのコンストラクタを呼ぶ
        super(1500, gameActivity.mGameController.mGameSkipFlag);

        mCurrentPlayer = currentPlayer;

        // The flags are checked in a fixed order and the first one equal to 1 wins, so when
        // several are set only the earliest in this chain is shown. The three-finish and
        // two-finish rules share one image.
        int pictureID = 0;
        if ( ruleData.getIsElevenBackFinish() == 1 ) {
            pictureID = R.drawable.effect_prohibit_11back;
        }
        else if ( ruleData.getIsEightCutFinish() == 1 ) {
            pictureID = R.drawable.effect_prohibit_8cut;
        }
        else if ( ruleData.getIsJokerFinish() == 1 ) {
            pictureID = R.drawable.effect_prohibit_joker;
        }
        else if ( ruleData.getIsSpadeThreeFinish() == 1 ) {
            pictureID = R.drawable.effect_prohibit_spade3;
        }
        else if ( ruleData.getIsThreeFinish() == 1 ) {
            pictureID = R.drawable.effect_prohibit_strongest;
        }
        else if ( ruleData.getIsTwoFinish() == 1 ) {
            pictureID = R.drawable.effect_prohibit_strongest;
        }
        else if ( ruleData.getIs99syaFinish() == 1 ) {
            pictureID = R.drawable.effect_prohibit_mbulance;
        }
        else if ( ruleData.getIsRokurokubiFinish() == 1 ) {
            pictureID = R.drawable.effect_prohibit_rokurokubi;
        }
        else if ( ruleData.getIsDownNumberFinish() == 1 ) {
            pictureID = R.drawable.effect_prohibit_downnumber;
        }
        else if ( ruleData.getIsSandstormFinish() == 1 ) {
            pictureID = R.drawable.effect_prohibit_sandstorm;
        }
        else if ( ruleData.getIsStop4Finish() == 1 ) {
            pictureID = R.drawable.effect_prohibit_stop4;
        }

        mBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
                pictureID);
    }

    @Override
    public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
        Paint paint = new Paint();

        // アニメーションで表示するBitmapの透過率
        paint.setAlpha(255);

        // アニメーションで表示するBitmapの拡大率
        double dstProgress;

        // エフェクト前半・・拡大
        if(progress < 20) {
            // Example: progress 10 gives a scale of 0.5.
            dstProgress = progress / (double)20;
        }
        // エフェクト後半・・等倍
        else {
            dstProgress = 1.0;
        }
        // 透過度（70以降でフェードアウト）
        if(progress > 70){
            // Alpha falls over the last 30 steps, e.g. progress 85 gives 255 * 15/30 = 127.
            paint.setAlpha((int)(255 * ((100-progress)/(double)30)));
        }

        // アニメーションで表示するBitmapの領域
        Rect srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

        // アニメーションで表示するBitmap領域の座標
        int dstX = (canvas.getWidth() / 2) - ((int)(srcRect.width() * dstProgress) / 2);
        // By default the scaled image's bottom edge sits at a third of the canvas height and it is
        // centred by its scaled width, so it grows upward and outward from the centre.
        int dstY = ((canvas.getHeight() / 3) - (int)(srcRect.height() * dstProgress));

        // For the human player the top edge is set from the full image height, not the scaled one:
        // canvas height divided by 1.3, less the field parameter and the image height. While
        // scaling up, the image therefore grows downward from a fixed top.
        if ( mCurrentPlayer == Constants.HUMAN_PLAYER ) {

            // HUMANのポジション
            dstY = (int)(canvas.getHeight() / 1.3 ) - ( GameActivity.mParameter_field ) - mBitmap.getHeight();
        }
        // The CPU offsets use the full image size, not the scaled one. For example, a
        // 400-pixel-wide image on a 720-pixel canvas at progress 10 starts at 360 - 100 = 260, and
        // for the first CPU it moves to 60.
        if ( mCurrentPlayer == Constants.FIRST_CPU ) {
            // COM01のポジション
            dstX -= (mBitmap.getWidth() / 2);
        }
        if ( mCurrentPlayer == Constants.SECOND_CPU ) {
            // COM02のポジション
            dstY -= (mBitmap.getHeight() / 2);
        }
        if ( mCurrentPlayer == Constants.THIRD_CPU ) {
            // COM03のポジション
            dstX += (mBitmap.getWidth() / 2);
        }

        Rect dstRect = new Rect(dstX, dstY, (int)(dstX + srcRect.width() * dstProgress),(int) (dstY + srcRect.height() * dstProgress));

        canvas.drawBitmap(mBitmap, srcRect, dstRect, paint);
    }

    @Override
    public void clearEffect() {
        if ( mBitmap != null ) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
