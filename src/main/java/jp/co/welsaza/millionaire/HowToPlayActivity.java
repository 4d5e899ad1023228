/*
 * Runs a paged tutorial with two sections, touch and track, chosen by two buttons and stepped with
 * right and left arrow buttons. The static page index mCnt and the section flag mAnimswitch are
 * changed in onClick and then read by setAnimation, which sets the text, image and arrow
 * visibility for that page. Touch pages run from 0 to 6 and track pages from 0 to 5, and page 0 is
 * a large centred title. The background sound service is stopped in onPause and restarted in
 * onResume, except when the screen is left through the back key or the menu.
 */
package jp.co.welsaza.millionaire;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HowToPlayActivity extends Activity implements View.OnClickListener {
	//getDisplaySizeの引数
	private static final int WIDTH = 0;
	/**
	 * Selectors for getDisplaySize; any other argument makes it return 0.
	 */
	private static final int HEIGHT = 1;

	//説明の何ページ目か（switch文とCntを比較するのに用）
	public static int mCnt;
	//touchの説明かtrackの説明かで表示テキストを分けるためのフラグ
	public static boolean mAnimswitch;

	//それぞれのボタン
	public Button mTouchbutton;
	public Button mTrackbutton;
	private Button mRightbutton;
	private Button mLeftbutton;
	/**
	 * Static, so every onCreate overwrites them with the views of the newest instance; onClick and
	 * setAnimation always work on these.
	 */
	public static TextView mText;
	public static ImageView mImage;
	//戻るで終了するかどうか
	private boolean mBackFlg;
	/**
	 * mSoundFlg is true only when the "bgmMute" preference is false or missing; mPauseFlg records
	 * that onPause stopped the service so that onResume restarts it once.
	 */
	private boolean mSoundFlg;
	private boolean mPauseFlg;
	//SoundServiceあたりのクラス
	private Intent mSoundService;
	SharedPreferences mPrefs;

	@Override
	public void onCreate(Bundle icicle) {
		//ロジックの初期化
		super.onCreate(icicle);
		//サウンド調整
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// タイトル非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// mCnt is static and keeps its value from an earlier visit, so it is reset to the first
		// page here.
		mCnt = 0;
		//xmlの読み込み
		setContentView(R.layout.howtoplay);

		//SharedPreferencesの初期化
		mPrefs = getSharedPreferences("Millionaire_Options", MODE_PRIVATE);
		if (mPrefs.getBoolean("bgmMute",false) == false) {
			mSoundFlg = true;
		}

		int h = getDisplaySize(HEIGHT);
		int w = getDisplaySize(WIDTH);
		// リニアレイアウト
		LinearLayout lay = (LinearLayout) findViewById(R.id.howto_lay1);
		// Top padding is one sixtieth of the screen height, e.g. 1200 px high gives 20 px.
		lay.setPadding(0, h / 60 , 0, 0	);

		//ImageView
		mImage = (ImageView) findViewById(R.id.aniview);
		mImage.setLayoutParams(new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT));
		//TextView
		mText = (TextView) findViewById(R.id.touchtext);
		mText.setTextSize(30);
		mText.setTextScaleX((float) 1.2);
		mText.setPadding(20,0,20,0);
		// The text box takes the full width and a third of the height, e.g. a 720 x 1200 screen
		// gives 720 x 400.
		mText.setLayoutParams(new LinearLayout.LayoutParams(w, h / 3));

		//ボタン
		mTouchbutton = (Button) findViewById(R.id.helpbutton);
		mTouchbutton.setOnClickListener(this);
		mTrackbutton = (Button) findViewById(R.id.helpbutton2);
		mTrackbutton.setOnClickListener(this);
		mRightbutton = (Button) findViewById(R.id.rightbutton);
		mRightbutton.setOnClickListener(this);
		mLeftbutton = (Button) findViewById(R.id.leftbutton);
		mLeftbutton.setOnClickListener(this);
		mAnimswitch = true;
		// Starts on the touch title page, where there is no previous page to go back to.
		mLeftbutton.setVisibility(Button.INVISIBLE);
	}

	/*
	 * 画面の縦または横のサイズを取得する
	 */
	public int getDisplaySize(int wh) {

		//画面の幅を取得
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int w = dm.widthPixels;
		int h = dm.heightPixels;

	    int size = 0;

	    if (wh == HEIGHT) {
	        size = h;
	    } else if (wh == WIDTH) {
	        size = w;
	    }
	    return size;
	}

	/* (非 Javadoc)
	 * ボタンに対する処理
	 */
	public void onClick(View v) {
		//touchボタン
		if (v == mTouchbutton) {
			mLeftbutton.setVisibility(Button.INVISIBLE);
			mRightbutton.setVisibility(Button.VISIBLE);
			mImage.setVisibility(ImageView.INVISIBLE);
			mText.setText(R.string.touch);
			mText.setPadding(0,0,0,0);
			// Jumps to the touch title page with the same look as case 0 of setAnimation, set here
			// directly instead of through it.
			mAnimswitch = true;
			mCnt = 0;
			mText.setTextSize(30);
			mText.setGravity(Gravity.CENTER);
		}
		//trackボタン
		else if (v == mTrackbutton) {
			mLeftbutton.setVisibility(Button.INVISIBLE);
			mRightbutton.setVisibility(Button.VISIBLE);
			mImage.clearAnimation();
			mImage.setVisibility(ImageView.INVISIBLE);
			mText.setText(R.string.track);
			mText.setPadding(0,0,0,0);
			mAnimswitch = false;
			mCnt = 0;
			mText.setTextSize(30);
			mText.setGravity(Gravity.CENTER);
		}
		//右矢印（次へ）ボタン
		else if (v == mRightbutton) {
			mImage.clearAnimation();
			// Steps forward and clamps to the section's last page: 6 for touch, 5 for track. E.g.
			// on track page 5 a press gives 6, which is cut back to 5 and drawn again.
			mCnt = mCnt + 1;
			if (mAnimswitch && mCnt > 6) {
				mCnt = 6;
			}
			if (!mAnimswitch && mCnt > 5) {
				mCnt = 5;
			}
			setAnimation();
		}
		// 左矢印（一つ前へ）ボタン
		else if (v == mLeftbutton) {
			mImage.clearAnimation();
			// At page 0 the index stays at 0 and the title page is drawn again rather than going
			// negative.
			if (mCnt - 1 < 0) {
				mCnt = 0;
				setAnimation();
			} else {
				mCnt = mCnt - 1;
				setAnimation();
			}
		}
	}

	/*
	 * 変数Cntをもとに画像と説明文をセットしてくれる
	 * mAnimswitchでtouchの説明かtrackの説明かを決める
	 */
	public void setAnimation() {
		// Both arrows are shown first; the title case then hides the left one and the last page
		// hides the right one.
		mLeftbutton.setVisibility(Button.VISIBLE);
		mRightbutton.setVisibility(Button.VISIBLE);
		//touch説明のswitch文
		if (mAnimswitch) {
			// Content pages use small left-aligned text; case 0 overrides these with the title
			// style.
			mText.setTextSize(16);
			mText.setGravity(Gravity.LEFT);
			mText.setPadding(10, 10, 0, 0);
			switch (mCnt) {
			// 説明の始まり
			case 0:
				mText.setPadding(0, 0, 0, 0);
				mText.setTextSize(30);
				mText.setGravity(Gravity.CENTER);
				mText.setText(R.string.touch);
				mImage.setVisibility(ImageView.INVISIBLE);
				mLeftbutton.setVisibility(Button.INVISIBLE);
				break;
			case 1:
				// The image is made visible only here; later pages can only be reached through
				// page 1, so it is already visible there.
				mImage.setVisibility(ImageView.VISIBLE);
				mText.setText(R.string.help_touch_1);
				mImage.setImageResource(R.drawable.help_t_1);
				break;
			case 2:
				mText.setText(R.string.help_touch_2);
				mImage.setImageResource(R.drawable.help_t_2);
				break;
			case 3:
				mText.setText(R.string.help_touch_3);
				mImage.setImageResource(R.drawable.help_t_3);
				break;
			case 4:
				mText.setText(R.string.help_touch_4);
				mImage.setImageResource(R.drawable.help_t_4);
				break;
			case 5:
				mText.setText(R.string.help_touch_5);
				mImage.setImageResource(R.drawable.help_t_5);
				break;
			case 6:
				mRightbutton.setVisibility(Button.INVISIBLE);
				mText.setText(R.string.help_touch_6);
				mImage.setImageResource(R.drawable.help_t_6);
				break;
			}
		}
		//track説明のswitch
		else if (!mAnimswitch)	{
			mText.setTextSize(16);
			mText.setGravity(Gravity.LEFT);
			mText.setPadding(10, 10, 0, 0);
			switch (mCnt) {

			case 0:
				mText.setPadding(0, 0, 0, 0);
				mText.setTextScaleX((float) 1.2);
				mText.setTextSize(30);
				mText.setGravity(Gravity.CENTER);
				mText.setText(R.string.track);
				mImage.setVisibility(ImageView.INVISIBLE);
				mLeftbutton.setVisibility(Button.INVISIBLE);
				break;
			case 1:
				mImage.setVisibility(ImageView.VISIBLE);
				mText.setText(R.string.help_ball_1);
				mImage.setImageResource(R.drawable.help_b_1);
				break;
			case 2:
				mText.setText(R.string.help_ball_2);
				mImage.setImageResource(R.drawable.help_b_2);
				break;
			case 3:
				mText.setText(R.string.help_ball_3);
				mImage.setImageResource(R.drawable.help_b_3);
				break;
			case 4:
				mText.setText(R.string.help_ball_4);
				mImage.setImageResource(R.drawable.help_b_4);
				break;
			case 5:
				mRightbutton.setVisibility(Button.INVISIBLE);
				mText.setText(R.string.help_ball_5);
				mImage.setImageResource(R.drawable.help_b_5);
				break;
			}
		}
	}

	/*
	 * オプションボタンが呼び出された時に表示される
	 * 戻るのみ
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(0, 0, 0, R.string.back).setIcon(R.drawable.backicon);
		return true;
	}

	/*
	 * オプションメニューから戻るを選ぶと終了する
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Set before finish so that the onPause that follows leaves the sound service running.
		mBackFlg = true;
		this.finish();
		return true;
	}

	/* (non-Javadoc)
	 *  端末の戻るを押したらmBackFlgをtrueにして終了
	 */
	public boolean dispatchKeyEvent(final KeyEvent event) {
		// キー押下時のみ処理する
		boolean dispatch = true;
		// Only the press of the back key is handled, and it is consumed by returning true without
		// calling super; other keys and actions go to the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				mBackFlg = true;
				this.finish();
				return dispatch;
			default:
				break;
			}
		}
		dispatch = super.dispatchKeyEvent(event);
		return dispatch;
	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onPause()
	 * 戻る以外で画面を離れる時はBGMを止める
	 */
	protected void onPause() {
		super.onPause();
	    	// Stops the service only when sound is on and the screen is not being left through
	    	// back or the menu.
	    	if (mSoundFlg && !mBackFlg) {
	            mSoundService = new Intent(this, jp.co.welsaza.millionaire.OptionSoundService.class);
	            stopService(mSoundService);
	            mPauseFlg = true;
	        }
	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onResume()
	 * onPauseで止めたBGMを再開する
	 */
	protected void onResume() {
		super.onResume();
		// Restarts only what onPause stopped; clearing the flag keeps later resumes from starting
		// it again.
		if (mPauseFlg) {
	        	mSoundService = new Intent(this, jp.co.welsaza.millionaire.OptionSoundService.class);
	            startService(mSoundService);
	            mPauseFlg = false;
	        }
	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	protected void onDestroy() {
		super.onDestroy();
	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onRestart()
	 */
	public void onRestart() {
		super.onRestart();
	}
}
