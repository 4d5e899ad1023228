/*
 * Plays a two-part banner for a duration given by the caller (zero with the skip flag). Nothing is
 * drawn below progress 10. The left and right images slide in from opposite sides until 30, rest
 * together until 60, then grow and fade out together. All positions and scaling are computed from
 * the left image's size, and both images are drawn at the same point. clearEffect recycles both
 * bitmaps.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

/**
 * 勝負あり
 *
 */
public abstract class GameSetEffect extends Effect {

    /** 左側に表示させる画像の文字列Bitmap */
    private Bitmap mLeftBitmap;

    /** 右側に表示させる画像の文字列Bitmap */
    private Bitmap mRightBitmap;

    /**
     * コンストラクタ
     * @param gameActivity ゲームアクティビティ
     * @param effectTime エフェクトの所要時間（ミリ秒）
     */
    public GameSetEffect(GameActivity gameActivity, int effectTime) {
        super(effectTime, gameActivity.mGameController.mGameSkipFlag);

        mLeftBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
                R.drawable.effect_gameset_left);
        mRightBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
                R.drawable.effect_gameset_right);
    }

    @Override
    public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
        Paint paint = new Paint();

        // 画像の左右位置調整
        int canvasWidth = canvas.getWidth();        // 画面の横幅
        int canvasHeight = canvas.getHeight();      // 画面の縦幅
        // Both images share this top-left point, centred horizontally with their middle at a
        // quarter of the canvas height.
        int bothePositionX = canvasWidth/2 - mLeftBitmap.getWidth()/2; // 画像左右の共通位置（Ｘ）
        int bothePositionY = canvasHeight/4 - mLeftBitmap.getHeight()/2;   // 画像左右の共通位置（Ｙ）

        // 勝負ありを両側からスライドインさせて、最後に拡大しながらフェードアウトする演出
        // 進行度10未満の間は何も描画しない
        if ( progress >= 10 ) {

            // 左右から中央へスライドインする
            if ( progress >= 10 && progress < 30 ) {

                // The offset shrinks linearly from two thirds of the canvas width at progress 10
                // to zero at 30. For example, at 20 on a 720-pixel canvas the left image is 240
                // pixels left of its rest position and the right image 240 pixels right of it.
                int currentPositionLeftX = bothePositionX - (int)(canvasWidth * ((30-progress)/(double)30));      // 左側の現在位置（Ｘ）
                int currentPositionRightX = bothePositionX + (int)(canvasWidth * ((30-progress)/(double)30));     // 右側の現在位置（Ｘ）

                canvas.drawBitmap(mLeftBitmap, currentPositionLeftX, bothePositionY, paint);
                canvas.drawBitmap(mRightBitmap, currentPositionRightX, bothePositionY, paint);
            }
            // 進行度30から60までは、終着地でじっとする
            else if ( progress >= 30 && progress < 60 ) {
                canvas.drawBitmap(mLeftBitmap, bothePositionX, bothePositionY, paint);
                canvas.drawBitmap(mRightBitmap, bothePositionX, bothePositionY, paint);
            }
            // 進行度60以降は、フェードアウト・拡大させる
            else {

                // The source rectangle taken from the left image is used for the right image as
                // well.
                Rect srcRect = new Rect(0, 0, mLeftBitmap.getWidth(), mLeftBitmap.getHeight());

                // アニメーションで表示するBitmapの拡大率
                double dstProgress = ( ( ( progress - 60 ) * 2 + 100 ) / (double)100 );

                // アニメーションで表示するBitmap領域の座標
                int dstX = (canvas.getWidth() / 2) - ((int)(srcRect.width() * dstProgress) / 2);
                // Scale grows by 0.02 per step, from 1.0 at 60 to 1.8 at 100, with the rectangle
                // kept centred on the rest point; for example, progress 80 gives 1.4.
                int dstY = (canvas.getHeight() / 4) - ((int)(srcRect.height() * dstProgress) / 2);

                Rect dstRect = new Rect(dstX, dstY, (int)(dstX + srcRect.width() * dstProgress),(int) (dstY + srcRect.height() * dstProgress));

                // The alpha falls from 255 at 60 to 0 at 100, so the image has faded out when the
                // effect ends.
                paint.setAlpha( (int)(255 * ( ( 40 - ( progress - 60 ) ) / (double)40 ) ) );

                canvas.drawBitmap(mLeftBitmap, srcRect, dstRect, paint);
                canvas.drawBitmap(mRightBitmap, srcRect, dstRect, paint);
            }
        }
    }

    @Override
    public void clearEffect() {
        // 画面から閉じる際、mBitmapに使用していたメモリを解放する
        if ( mLeftBitmap != null ) {
            mLeftBitmap.recycle();
            mLeftBitmap = null;
        }
        if ( mRightBitmap != null ) {
            mRightBitmap.recycle();
            mRightBitmap = null;
        }
    }
}
