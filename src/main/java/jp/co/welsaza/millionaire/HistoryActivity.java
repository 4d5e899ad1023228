/*
 * Shows the history layout with one image button that calls show on the GameFeat controller, and
 * returns to TopActivity when the back key or the single menu item is used. The controller is
 * created and activated in onCreate, so onClick relies on onCreate having run first.
 */
package jp.co.welsaza.millionaire;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class HistoryActivity extends Activity implements View.OnClickListener {
	private ImageButton mLinkButton;
	private GameFeatAppController gfAppController;

	@Override
	public void onCreate(Bundle icicle) {
		//ロジックの初期化
		super.onCreate(icicle);
		// タイトル非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//xmlの読み込み
		setContentView(R.layout.his);
		//gamefeatの呼び出し
		gfAppController = new GameFeatAppController();
		gfAppController.activateGF(this, false,false, true);

		mLinkButton = new ImageButton(this);
		// Replaces the instance made on the line above with the button from R.layout.his, so the
		// listener and the identity check in onClick refer to the view on screen.
		mLinkButton = (ImageButton) findViewById(R.id.his_button);
		mLinkButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean dispatch = true;
		switch (event.getKeyCode()) {
		// 戻るキーの場合
		case KeyEvent.KEYCODE_BACK:
			//TopActivityへ
			Intent intent = new Intent(this, TopActivity.class);
			this.startActivity(intent);
			// Finishing after starting TopActivity removes this screen from the back stack instead
			// of leaving it under the new one.
			this.finish();
			break;
		default:
			dispatch = super.onKeyDown(keyCode,event);
		}
		return dispatch;
	}

	/*
	 * オプションボタンが呼び出された時に表示される
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 0, 0, R.string.back).setIcon(R.drawable.backicon);
		return true;
	}

	/*
	 * オプションメニューからTopActivityへ戻る
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		//TopActivityへ
		Intent intent = new Intent(this, TopActivity.class);
		this.startActivity(intent);
		this.finish();
		return true;
	}

	public void onClick(View v) {
		if (v == mLinkButton) {
			gfAppController.show(this);
		}
	}
}
