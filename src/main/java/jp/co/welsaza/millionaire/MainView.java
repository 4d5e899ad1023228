/*
 * Draws the game from the shared GameController in layers, table first, then the three CPU
 * characters, then the extra effect, and finally runs the activity's current effect through
 * Effect.doEffect.
 */
package jp.co.welsaza.millionaire;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import jp.co.welsaza.millionaire.Controller.GameController;
import jp.co.welsaza.millionaire.Effect.Effect;

public class MainView extends View {

	private GameController mGameController;

	public MainView(Context context, GameController gc) {
		super(context);
		mGameController = gc;
	}

	public void onDraw(Canvas canvas) {
		// 初期化前は描画しない
		if (mGameController != null) {
			// テーブル描画
			mGameController.mTable.draw(canvas);
			// CPUキャラクタ描画
			mGameController.mFirstCPU.draw(canvas);
			mGameController.mSecondCPU.draw(canvas);
			mGameController.mThirdCPU.draw(canvas);
			// 追加エフェクト描画
			mGameController.mExEffect.draw(canvas);
			// エフェクト実行
			boolean isMove = Effect.doEffect(mGameController.mGameActivity.getEffect(), canvas, null);
			// Redraws while the effect reports movement, and also while an effect is still set
			// after it stops moving; drawing stops only when getEffect returns null.
			if (!isMove) {
				// エフェクトが残っていれば再描画
				if (mGameController.mGameActivity.getEffect() != null) {
					invalidate();
				}
			} else {
				// エフェクト実行中
				invalidate();
			}
		}
	}
}
