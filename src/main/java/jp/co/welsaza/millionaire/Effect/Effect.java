/*
 * Provides the shared timing for the on-screen effects. startEffect records a start time, and
 * getProgress turns the elapsed time into a percentage of the duration. The static doEffect is
 * called once per frame: it draws the subclass's frame, or once progress passes 100 it runs
 * endEffect and clearEffect and restarts only when looping. The duration is fixed in the
 * constructor and is 0 when the skip flag is passed. A start time of -1 means the effect is not
 * running.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

/**
 * エフェクトクラス
 *
 */
public abstract class Effect {

    /** エフェクトが繰り返し実行するか否かのフラグ */
    private boolean mIsLoop = false;

    /** エフェクトの所要時間（ミリ秒） */
    public int mInterval = -1;

    /** エフェクトの開始時間 */
    public long mStartTime = -1;

    /**
     * コンストラクタ
     * @param interval エフェクトの所要時間（ミリ秒）
     * @param skipFlag スキップする場合はtrue（所要時間を0にする）
     */
    public Effect(int interval , boolean skipFlag) {

        if(skipFlag) {
            mInterval = 0;
        }
        else {
            mInterval = interval;
        }
    }

    /**
     * エフェクトの状況を保持しているフィールド(mStartTime,mInterval)を基に
     * エフェクトの進行度を判断する。
     * @return エフェクトの進行度
     */
    public int getProgress() {
        int nProgress;
        if (mStartTime == -1) {
            nProgress = 0;
        } else {
            long elapsedTime = SystemClock.elapsedRealtime() - mStartTime;
            // Example: a 1100 ms effect checked 550 ms after start gives 50. With mInterval 0, any
            // elapsed time makes the division Infinity, which casts to Integer.MAX_VALUE and ends
            // the effect. Zero elapsed time gives NaN, which casts to 0.
            nProgress = (int) ((elapsedTime / (double) mInterval) * 100);
            if (nProgress > 100) {
                // Passing 100 also marks the effect stopped, so isPlaying returns false
                // afterwards, while this call still returns the value above 100.
                mStartTime = -1;
            }
        }
        return nProgress;
    }

    /**
     * エフェクトの開始時間(mStartTime)を基に
     * エフェクトの実行状態を判断する。
     * @return エフェクトの実行状態（true：再生中　false：未再生）
     */
    public boolean isPlaying() {
        return mStartTime != -1;
    }

    /**
     * エフェクトの開始時間をmStartTimeに保持する。
     */
    public void startEffect() {
        mStartTime = SystemClock.elapsedRealtime();
    }

    /**
     * エフェクトの繰り返し状態を設定する。
     * @param flag エフェクトの繰り返し状態
     */
    public void setLoop(boolean flag) {
        mIsLoop = flag;
    }

    /**
     * エフェクトの繰り返し状態を取得する。
     * @return mIsLoop エフェクトの繰り返し状態
     */
    public boolean getLoop() {
        return mIsLoop;
    }

    /**
     * 保持しているフィールド情報を基に、エフェクトの実行状況を判断する。
     * エフェクトが実行中である場合は、その進行状態に応じてprogressEffectを実行する。
     * エフェクトが進行中でない場合は、何も実行しない。
     * 引数はprogressEffectに渡す（抽象メソッドで定義）
     * @param effect エフェクトのオブジェクト
     * @param canvas 描画対象
     * @param offscreen オフスクリーンのバッファ
     * @return エフェクトが継続する場合はtrue
     */
    public static boolean doEffect(Effect effect , Canvas canvas, Bitmap offscreen) {
        boolean bret = true;
        // Returns false when there is no effect or it is not running, and true while frames are
        // drawn. After the end it returns the loop flag, which tells callers whether to keep
        // calling.
        if (effect != null && effect.isPlaying()) {
            final int nProgress = effect.getProgress();
            if (nProgress >= 0) {
                if (nProgress > 100) {
                    // getProgress has already reset the start time, so a non-looping effect stays
                    // stopped after endEffect and clearEffect.
                    System.gc();
                    // エフェクトの終了処理をおこなう。
                    effect.endEffect();
                    effect.clearEffect();
                    if (effect.getLoop()) {
                        effect.startEffect();
                    }
                    bret = effect.getLoop();
                } else {
                    // エフェクトを進行させる
                    effect.progressEffect(nProgress, canvas, offscreen);
                }
            }
        }
        else {
            bret = false;
        }
        return bret;
    }

    /**
     * doEffectメソッドで呼び出されるメソッド
     * 現在の進行状況に応じたエフェクトの描画処理を実装する。
     */
    public abstract void progressEffect(int progress, Canvas canvas, Bitmap offscreen);

    /**
     * エフェクト終了時に実行されるメソッド
     */
    public abstract void endEffect();

    /**
     * エフェクトを閉じる時に実行されるメソッド
     */
    public abstract void clearEffect();

}
