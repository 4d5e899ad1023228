/*
 * Plays a flip animation of one image in the upper part of the screen over 1100 ms, or instantly
 * when the game's skip flag is set. Effect.doEffect passes progressEffect a value from 0 to 100.
 * Over that range the reversed image shrinks in height, then the normal image grows back, stays at
 * full height, fades out from 70 and is no longer drawn from 90. clearEffect recycles both
 * bitmaps, so no frame may be drawn after it.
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
 * 数下がりのエフェクト
 *
 */
public abstract class DownNumberEffect extends Effect {
    /** 数下りの通常画像Bitmap */
    private Bitmap mBitmap;
    /** 数上りの画像Bitmap（通常画像を逆転したもの） */
    private Bitmap mBitmap_reverse;

    /**
     * コンストラクタ
     * @param gameActivity ゲームアクティビティ
     */
    public DownNumberEffect(GameActivity gameActivity) {
        // ベースクラスのコンストラクタを呼ぶ
        super(1100, gameActivity.mGameController.mGameSkipFlag);

        // Both images are decoded once here and reused by every frame until clearEffect.
        mBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
                R.drawable.effect_downnumber);
        mBitmap_reverse = BitmapFactory.decodeResource(gameActivity.getResources(),
                R.drawable.effect_downnumber_reverse);
    }

    @Override
    public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
        Paint paint = new Paint();
        int progressMax = 20;
        Bitmap effectBitmap = mBitmap;


        // アニメーションで表示するBitmapの領域
        Rect srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

        int rotateProgress = progress%progressMax;
        // アニメーションで表示するBitmapの拡大率
        double dstProgress;
        // Below 20 the reversed image's height scale falls from 1.0 to 0.05 (progress 19 gives
        // 1/20). From 20 to 39 the normal image grows from 0.0 to 0.95, and after that the scale
        // stays 1.0. Only the height is scaled, so the image seems to flip over a horizontal axis.
        if(progress < 20) {

            effectBitmap = mBitmap_reverse;

            dstProgress = (progressMax-rotateProgress)/(double)progressMax;

        }
        else if(progress >= 20 && progress < 40) {
            dstProgress = rotateProgress/(double)progressMax;
        }
        else {
            dstProgress = 1.0;
        }

        // アニメーションで表示するBitmapの透過率
        if(progress < 70) {
            paint.setAlpha(255);
        }
        else if(progress >= 70 && progress < 90) {
            // Alpha drops linearly over 20 steps, e.g. progress 80 gives 255 * 10/20 = 127.
            int alpha = (int)(255 * ((progressMax-(progress-70))/(double)progressMax));
            paint.setAlpha(alpha);
        }
        else {
            paint.setAlpha(0);
        }

        if(progress<90) {
            // effectBitmapをcanvasに描画
            // 1. x座標：アニメーション全体の中央
            // 2. y座標：上半分の中央
            int dstX = (canvas.getWidth() / 2) - (srcRect.width() / 2);
            // The scaled height is centred on a quarter of the canvas height, so the flip keeps
            // the same middle line.
            int dstY = (canvas.getHeight() / 4) - (int)(srcRect.height() * dstProgress) / 2;
            Rect dstRect = new Rect(dstX, dstY, dstX + srcRect.width(), (int) (dstY + srcRect.height() * dstProgress));
            canvas.drawBitmap(effectBitmap, srcRect, dstRect, paint);
        }
    }

    @Override
    public void clearEffect() {
        // 画面から閉じる際、mBitmapに使用していたメモリを解放する
        if ( mBitmap != null ) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if ( mBitmap_reverse != null ) {
            mBitmap_reverse.recycle();
            mBitmap_reverse = null;
        }
    }
}
