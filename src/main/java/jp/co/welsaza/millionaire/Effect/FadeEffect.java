/*
 * Shows one image for 2000 ms (zero with the skip flag), centred horizontally with its middle at a
 * quarter of the canvas height. It fades in to full opacity at the halfway point and out again by
 * the end, growing steadily the whole time. clearEffect recycles the image.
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
 * フェードイン・フェードアウトのエフェクト
 *
 *
 */
public abstract class FadeEffect extends Effect {

    /** 革命の画像Bitmap */
    Bitmap mBitmap;

    /**
     * エフェクトクラスのコンストラクタ
     * 親クラスのコンストラクタを呼び出し、エフェクトの所要時間の設定と、画像をBitmapオブジェクトに格納する。
     * @param gameActivity ゲームアクティビティ
     */
    public FadeEffect(GameActivity gameActivity) {
        super(2000, gameActivity.mGameController.mGameSkipFlag);
        mBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
                R.drawable.effect_revolution);
    }

    /**
     * Effectクラスを引き継いだクラスにおいて、
     * doEffectで呼び出されるメソッド（抽象メソッドをオーバーライドし、doEffect内部で呼び出している）
     * 現在の進行状況に応じたエフェクトの描画処理を実装する。
     * @param progress エフェクトの進行度
     * @param canvas 描画対象
     * @param offScreen オフスクリーンのバッファ
     *
     */
    @Override
    public void progressEffect(int progress, Canvas canvas, Bitmap offScreen) {
        Paint paint = new Paint();

        // アニメーションで表示するBitmapの透過率
        if(progress < 50) {
            // Alpha rises linearly to 255 at 50 and falls back to 0 at 100; for example, progress
            // 25 and 75 both give 127.
            paint.setAlpha((int)(255 * (progress/(double)50)));
        }
        else {
            paint.setAlpha((int)(255 * ((100-progress)/(double)50)));
        }

        // アニメーションで表示するBitmapの領域
        Rect srcRect = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

        // アニメーションで表示するBitmapの拡大率
        double dstProgress = (progress + 50)/(double)100;

        // アニメーションで表示するBitmap領域の座標
        int dstX = (canvas.getWidth() / 2) - ((int)(srcRect.width() * dstProgress) / 2);
        // Scale runs from 0.5 at progress 0 through 1.0 at 50 to 1.5 at 100. The rectangle is
        // centred on the scaled size, so the image grows around a fixed point.
        int dstY = (canvas.getHeight() / 4) - ((int)(srcRect.height() * dstProgress) / 2);

        Rect dstRect = new Rect(dstX, dstY, (int)(dstX + srcRect.width() * dstProgress),(int) (dstY + srcRect.height() * dstProgress));

        canvas.drawBitmap(mBitmap, srcRect, dstRect, paint);
    }

    /**
     * Effectクラスを引き継いだクラスにおいて、
     * doEffectで呼び出されるメソッド（抽象メソッドをオーバーライドし、doEffect内部で呼び出している）
     * エフェクトを閉じる時に呼び出し、使用していたメモリを解放する
     */
    @Override
    public void clearEffect() {
        // 画面から閉じる際、mBitmapに使用していたメモリを解放する
        if ( mBitmap != null ) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
