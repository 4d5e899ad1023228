/*
 * Shows one bitmap that grows from half to one and a half times its size over 100 frames. It fades
 * in until frame 50 and out afterwards, and stays centred at mid-width and a quarter of the canvas
 * height.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class CoupEffect extends Effect {
    Bitmap mBitmap;

    public CoupEffect(GameActivity gameActivity) {
        super(2000, gameActivity.mGameController.mGameSkipFlag);

        // 画像の読み込み
        mBitmap = BitmapFactory.decodeResource(gameActivity.getResources(),
                R.drawable.effect_coup);
    }

    @Override
    public void progressEffect(int frame, Canvas canvas, Bitmap offscreen) {
        Paint paint = new Paint();
        if (frame < 50) {
            paint.setAlpha((int) (255 * (frame / 50.0)));
        } else {
            paint.setAlpha((int) (255 * ((100 - frame) / 50.0)));
        }
        Rect src = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());

        // Scale is 0.5 at frame 0, 1.0 at frame 50 and 1.5 at frame 100. With a 400-pixel-wide
        // bitmap at frame 50, left is w/2 - 200.
        double scale = (frame + 50) / 100.0;
        int left = canvas.getWidth() / 2 - ((int) (src.width() * scale) / 2);
        int top = canvas.getHeight() / 4 - ((int) (src.height() * scale) / 2);
        Rect dst = new Rect(left, top, (int) (left + src.width() * scale),
                (int) (top + src.height() * scale));

        canvas.drawBitmap(mBitmap, src, dst, paint);
    }

    @Override
    public void clearEffect() {
        if (null != mBitmap) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
