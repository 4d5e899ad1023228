/*
 * Offers a choice between normal and hard mode through two fading buttons built in code; a click
 * opens a confirmation dialog whose OK starts GameActivity with a "MODE" extra and finishes this
 * screen. The back key and the first menu item return to OptionActivity, and the second menu item
 * shows the stored counts for both modes in the same kind of dialog. showDialog picks the buttons
 * to add by comparing the title it is given with the resource strings, so callers must pass those
 * strings unchanged.
 */
package jp.co.welsaza.millionaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

public class QuestionTopActivity extends Activity implements View.OnClickListener {
	/**
	 * Static; onClick tells the buttons apart by reference, so these must be the instances added
	 * to the layout in onCreate.
	 */
	public static Button mNormalbutton;
	public static Button mHardbutton;

	// 設定・履歴
	SharedPreferences mPrefs;

	@Override
	public void onCreate(Bundle icicle) {
		//ロジックの初期化
		super.onCreate(icicle);
		//サウンド調整
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// タイトル非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//SharedPreferencesの初期化
		mPrefs = getSharedPreferences("Millionaire_Options", MODE_PRIVATE);
		LinearLayout lay = new LinearLayout(this);
		lay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		lay.setOrientation(LinearLayout.VERTICAL);
		// The inner layout holds only the hard button, so its top padding of 20 px places a gap
		// between the two buttons.
		LinearLayout lay2 = new LinearLayout(this);
		lay2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		//設定するボタンを作成
		mNormalbutton = new Button(this);
		mHardbutton = new Button(this);
		//ボタンのレイアウト
		mNormalbutton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		mHardbutton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		//ボタンのテキスト
		mNormalbutton.setText(getString(R.string.normal));
		mHardbutton.setText(getString(R.string.hard));
		//ボタンのカラー
		mNormalbutton.setTextColor(Color.LTGRAY);
		mHardbutton.setTextColor(Color.LTGRAY);
		//ボタンのリスナー
		mNormalbutton.setOnClickListener(this);
		mHardbutton.setOnClickListener(this);
		//ボタンの背景
		mNormalbutton.setBackgroundResource(R.drawable.urabutton);
		mHardbutton.setBackgroundResource(R.drawable.urabutton);
		//アニメーション
		Animation ani = AnimationUtils.loadAnimation(this, R.anim.fade);
		// One Animation object with its duration set to 3000 ms is shared, so both buttons fade in
		// together.
		ani.setDuration(3000);
		mNormalbutton.setAnimation(ani);
		mHardbutton.setAnimation(ani);

		lay2.addView(mHardbutton);
		lay2.setPadding(0, 20, 0, 0);
		lay.addView(mNormalbutton);
		lay.addView(lay2);
		lay.setGravity(Gravity.CENTER);
		setContentView(lay);
	}

	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean dispatch = true;
		//戻るボタンでオプション画面に戻る
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent(this, OptionActivity.class);
			this.startActivity(intent);
			this.finish();
			break;
		default:
			dispatch = super.onKeyDown(keyCode, event);
			break;
		}
		return dispatch;
	}

	/*
	 * (非 Javadoc)
	 * ボタンを押した時に呼ばれるメソッド
	 */
	public void onClick(View v) {
		if (v == mNormalbutton) {
			showDialog(this, getString(R.string.normal), getString(R.string.help_nomal));
		} else if (v == mHardbutton) {
			showDialog(this,getString(R.string.hard), getString(R.string.help_hard));
		}
	}

	/*
	 * (非 Javadoc)
	 * オプションボタンが呼び出された時に表示される
	 * 戻ると成績
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 0, 0, R.string.back).setIcon(R.drawable.backicon);
		menu.add(0, 1, 0, R.string.score).setIcon(R.drawable.his);
		return true;
	}

	/*
	 * (非 Javadoc)
	 * オプションメニューから戻る、または成績のポップアップを表示させる
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Intent intent = new Intent(this, OptionActivity.class);
			this.startActivity(intent);
			this.finish();
			break;
		case 1:
			// Builds the message from the two stored counts, 0 when a key is missing; e.g. counts
			// 3 and 0 give the normal label with " : 3", a blank line, then the hard label with
			// its count 0.
			String message =
				getString(R.string.normal)
				 + " : " + mPrefs.getInt("Qhistory_normal_data",0) + "\n\n" +
				getString(R.string.hard)
				+ "     : " + mPrefs.getInt("Qhistory_hard_data",0);
			// This title selects the branch in showDialog that has only a close button.
			showDialog(this, getString(R.string.renshocnt), message);
			break;
		default:
			break;
		}
		return true;
	}

	/*
	 * ダイアログを呼び出すメソッド
	 */
	private void showDialog(final Activity activity, String title, String text) {

		// アラートダイアログ生成
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);

		// タイトル
		ad.setTitle(getString(R.string.popup) + " " + title);

		// メッセージ設定
		ad.setMessage(text);

		//タイトルで分岐
		if (title.equals(getString(R.string.normal))) {
			ad.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					activity.setResult(Activity.RESULT_OK);
					Intent intent = new Intent(QuestionTopActivity.this, GameActivity.class);
					// The mode is passed as a string extra; finishing afterwards removes this
					// screen from the back stack.
					intent.putExtra("MODE", "NORMAL");
					QuestionTopActivity.this.startActivity(intent);
					QuestionTopActivity.this.finish();
				}
			});
			ad.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// No only records a cancelled result; the dialog closes and this screen stays.
					activity.setResult(Activity.RESULT_CANCELED);
				}
			});

		} else if (title.equals(getString(R.string.hard))) {

			ad.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					activity.setResult(Activity.RESULT_OK);
					Intent intent = new Intent(QuestionTopActivity.this, GameActivity.class);
					// Same as the normal branch but with "HARD" as the mode.
					intent.putExtra("MODE", "HARD");
					QuestionTopActivity.this.startActivity(intent);
					QuestionTopActivity.this.finish();
				}
			});
			ad.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					activity.setResult(Activity.RESULT_CANCELED);
				}
			});

		} else if (title.equals(getString(R.string.renshocnt))) {

			// The count dialog only closes; it starts nothing.
			ad.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					activity.setResult(Activity.RESULT_OK);
				}
			});
		}
		// 設定を渡して描画
		ad.create();
		ad.show();
	}
}
