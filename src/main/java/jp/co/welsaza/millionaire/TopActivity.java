/*
 * Runs the title screen: it animates the title art, loads a banner ad, animates a link button and
 * shows the current sound status. Any tap that reaches the activity leaves for the options screen.
 * The activity owns the BGM/SE volume and mute state. It loads that state from the
 * Millionaire_Options preferences in onCreate and saves each change at once through a shared
 * editor. SoundSettingDialog edits the state through the public getters and setters. BGM playback
 * runs in TopSoundService and is driven by startMusic and stopMusic, while mSoundFlg and mScoreFlg
 * decide whether the lifecycle methods stop or resume it.
 */
package jp.co.welsaza.millionaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class TopActivity extends Activity implements View.OnClickListener {
	/* Create View */
	private TextView sound;
	/**
	 * Static 0/1 flag set by setMusicOptionString and passed to OptionActivity as the SOUND extra;
	 * 1 means at least one channel is audible.
	 */
	private static int mSound;
	/**
	 * A new Intent is built on every start or stop call; stopService matches by component, so a
	 * fresh Intent still stops the running service.
	 */
	private Intent mSoundService;  // BGM再生用サービス
    /**
     * Maximum index of STREAM_MUSIC, read in onCreate; the default volumes and the dialog's slider
     * ranges derive from it.
     */
    private int mVolumeMax;        // 最大音量
    /**
     * Persisted under bgmVolume; the default is half the maximum with integer division, for
     * example 7 when the maximum is 15.
     */
    private int mBgmVolumeLevel;          // 音量レベル
    /**
     * Persisted under seVolume, with the same half-maximum default as the BGM level.
     */
    private int mSeVolumeLevel;          // 音量レベル
    private boolean mBgmMute;  // ボリュームのミュートの状態
    private boolean mSeMute;  // ボリュームのミュートの状態
    /**
     * True when setMusicOptionString last found any channel audible; onResume uses it to decide
     * whether to restart the BGM.
     */
    private boolean mSoundFlg;
    private SoundSettingDialog mSoundDialog;
    /**
     * Set before opening the score history so onPause keeps the music playing; onResume clears it
     * whenever it does not restart the BGM.
     */
    private boolean mScoreFlg;

	private ImageView mLinkButton;
    private Button soundButton;

	
	/* Android APIs */
	SharedPreferences mPrefs;
	/**
	 * One editor shared by every setter; each setter commits it synchronously right after its put.
	 */
	SharedPreferences.Editor edit;
	
	/**
	 * Reassigned each time the link button background is reset to R.anim.ad_anim, so code must use
	 * the current field, not an old reference.
	 */
	AnimationDrawable anim1; // LinkButton用アニメーション

	// Admob 
	AdView adView; 
    /**
     * Loaded once in onCreate; onClick shows it only if isLoaded() reports true.
     */
    private InterstitialAd interstitial;
	private GameFeatAppController gfAppController;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Hardware volume keys adjust the music stream, the same stream whose maximum sizes the
		// sliders.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Shared Preferencesオブジェクトを取得
		mPrefs = getSharedPreferences("Millionaire_Options", Context.MODE_PRIVATE);
		edit   = mPrefs.edit();
		// 問題履歴の値を削除
		edit.remove("Qhistory_normal");
		edit.remove("Qhistory_hard");
		edit.commit();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		mLinkButton = new ImageView(this);
		mLinkButton = (ImageView)findViewById(R.id.top_button);
		mLinkButton.setOnClickListener(this);
        // 広告の表示
	    // GameFeat SDKの組み込み
		// SDKのアクティブ化
        if (Build.VERSION.SDK_INT >= 8)
        {
        	gfAppController = new GameFeatAppController();
        	gfAppController.activateGF(this, false, false, true);
        }
        
        // Create the adView
        LinearLayout ad_container = (LinearLayout) findViewById(R.id.ad_container);
        adView = new AdView(this); 
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");  
        adView.setAdSize(AdSize.SMART_BANNER);
        ad_container.addView(adView);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();  
        adView.loadAd(adRequest); 
        // Create the InterstitialAd with its ad unit ID
        interstitial = new InterstitialAd(this);  
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");  

        // Initiate a generic request to load it with an ad
        AdRequest adRequest1 = new AdRequest.Builder().build();  
        interstitial.loadAd(adRequest1);  
		
		mLinkButton.setBackgroundResource(R.anim.ad_anim);
		anim1 = (AnimationDrawable) mLinkButton.getBackground();
		// The start is posted to the view's queue because an AnimationDrawable started during
		// onCreate, before the view is attached, does not run.
		mLinkButton.post(new Runnable() {
			public void run() {
				anim1.start();
			}
		});

		// A press stops the animation and shows a still image; the release reinstalls the
		// animation drawable and restarts it. Returning false lets the click listener still
		// receive the tap.
		mLinkButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				switch (e.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(anim1.isRunning()) {
						anim1.stop();
					}
					mLinkButton.setBackgroundResource(R.drawable.mill3);
					break;
				case MotionEvent.ACTION_UP:
					mLinkButton.setBackgroundResource(R.anim.ad_anim);
					anim1 = (AnimationDrawable) mLinkButton.getBackground();
					mLinkButton.post(new Runnable() {
						public void run() {
							anim1.start();
						}
					});
					break;
				}
				return false;
			}
		});
		
		ImageView image1 = (ImageView) findViewById(R.id.e1);	
		TextView pushText = (TextView) findViewById(R.id.push);	
		
		Animation ani = AnimationUtils.loadAnimation(this, R.anim.fade);		
		Animation ani2 = AnimationUtils.loadAnimation(this, R.anim.push_up_in);

		sound = (TextView) findViewById(R.id.soundparam);
		soundButton = (Button) findViewById(R.id.button);
		soundButton.setOnClickListener(this);

		// These durations override whatever the animation resources define.
		ani.setDuration(2000);		
		ani2.setDuration(2500);

		image1.startAnimation(ani);
		pushText.startAnimation(ani2);
		
		AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		mVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        
        // Shared Preferencesから音量の値を取得
        mBgmMute = mPrefs.getBoolean("bgmMute", false);
        mSeMute = mPrefs.getBoolean("seMute", false);
        // The defaults apply only when the key is absent, such as on first launch.
        mBgmVolumeLevel = mPrefs.getInt("bgmVolume", mVolumeMax/2);
        mSeVolumeLevel = mPrefs.getInt("seVolume", mVolumeMax/2);

        // 音量調整ダイアログの作成
        mSoundDialog = new SoundSettingDialog(this);

        // メニューボタン用文字列を取得
        setMusicOptionString();
		
	}	
	
	
	/**
	 * Any touch release that reaches the activity opens OptionActivity with the current sound
	 * flag, then finishes this screen so Back does not return to it.
	 */
	public boolean onTouchEvent(MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_UP)	{
			destroyObject();
			Intent intent = new Intent(this, OptionActivity.class);
			intent.putExtra("SOUND", mSound);
			startActivity(intent);
			finish();
		}
		return super.onTouchEvent(event);
	}
	

	/**
	 * Back finishes the activity; the key event still goes on to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				destroyObject();
				finish();
			}
	         
	         return super.onKeyDown(keyCode, event);
	}
	
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	 super.onCreateOptionsMenu(menu);
	 // Item ids 0 to 4 are the values switched on in onOptionsItemSelected; changing one means
	 // changing both.
	 menu.add(Menu.NONE, 0, Menu.NONE, R.string.help)
	 .setIcon(R.drawable.help);
	 
	 menu.add(Menu.NONE, 1, Menu.NONE, R.string.demo)
	 .setIcon(R.drawable.demoicon);
	 
	 menu.add(Menu.NONE, 2, Menu.NONE, R.string.score)
	 .setIcon(R.drawable.his);
	 
	 menu.add(Menu.NONE, 3, Menu.NONE, R.string.music_setting)
	 .setIcon(R.drawable.onpu);

	 menu.add(Menu.NONE, 4, Menu.NONE, R.string.info)
	 .setIcon(R.drawable.info_icon);
	 
	 return true;
	 }
	 
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	 // Help, demo and info replace this activity with finish(); score and sound settings keep it
	 // alive so control comes back here.
	 switch(item.getItemId()) {
	 case 0:
	 destroyObject();
	 Intent intent = new Intent(this, HelpTopActivity.class);
	 intent.putExtra("PAGE", "TOP");
	 startActivity(intent);
	 finish();
	 break;
	 
	 case 1:
	 destroyObject();
	 intent = new Intent(this, GameActivity.class);
	 intent.putExtra("MODE", "DEMO");
	 startActivity(intent);
	 finish();
	 break;

	 case 2:
   	 mScoreFlg = true; // スコアメニューから戻ったときに音楽を停止させないようにするため
  	 intent = new Intent(this, ResultHistoryActivity.class);
  	 // Request code 1 is what onActivityResult matches; if the history screen returns result code
  	 // 1, it is opened again.
  	 startActivityForResult(intent, 1);
	 break;

     case 3:
        // Music is stopped while the dialog is open; its OK or Cancel button restarts it if the
        // BGM is audible.
        stopMusic();
        mSoundDialog.show();
    	break;

	 case 4:
   	 intent = new Intent(this, HistoryActivity.class);
	 startActivity(intent);
	 finish();
	 break;
	 
	 }
	 return true;
	 }
	
	
	/**
	 * Clears only the status TextView reference; setMusicOptionString writes to sound, so it must
	 * not run after this.
	 */
	protected void destroyObject() {
		sound = null;
	}
	
	
@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent intent2;
		// Only request 1 with result 1 starts another history screen; every other combination
		// falls through to empty defaults and does nothing.
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case 1:
				intent2 = new Intent(this, ResultHistoryActivity.class);
				startActivity(intent2);
			
			default:
			}
		default:
		}
	}
	

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	@Override
	protected void onDestroy() {
		destroyObject();
		// The banner view is paused, resumed and destroyed in step with the activity lifecycle.
		adView.destroy();
		
		super.onDestroy();
	}
	
	
	public void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onPause() {
	    adView.pause();
	    
		super.onPause();
		// スコア画面に行くために音楽の再生を中断しているわけではないとき
    	if (!mScoreFlg)
		{
			stopMusic();
		}
		// Stops the link button animation while the screen is hidden; onResume starts a fresh one.
		if(anim1.isRunning()) {
			anim1.stop();
		}
	}
	
	@Override
	protected void onResume() {
	    adView.resume();
		super.onResume();
		// 前回何か音が鳴っていた時はBGMを再生
		if ((mSoundFlg && !mScoreFlg))
		{
		    if(!getBGMMute()) {
                startMusic();
		    }
		}
		// 上記の条件を満たさない時はスコア画面に行くための一時中断なので、
    	// スコア画面用のフラグを倒す。
		else
		{
			mScoreFlg = false;
		}
		
		// A fresh drawable is installed because onPause stopped the previous one.
		if (!anim1.isRunning()) {
			mLinkButton.setBackgroundResource(R.anim.ad_anim);
			anim1 = (AnimationDrawable) mLinkButton.getBackground();
			mLinkButton.post(new Runnable() {
				public void run() {
					anim1.start();
				}
			});
		}
	}
	
	/**
     * 音楽の再生を開始する
     */
    public void startMusic()
    {
        // startService on a service that is already running delivers another start request instead
        // of creating a second instance.
        mSoundService = new Intent(this, TopSoundService.class);
        startService(mSoundService);
    }
    
    /**
     * 音楽の再生を停止する
     */
    public void stopMusic()
    {
        mSoundService = new Intent(this, TopSoundService.class);
        stopService(mSoundService);
    }

    /**
     * BGM音量を取得する
     */
    public int getBGMVolume()
    {
        return mBgmVolumeLevel;
    }

    /**
     * SE音量を取得する
     */
    public int getSEVolume()
    {
        return mSeVolumeLevel;
    }


    /**
     * BGM音量を設定する
     */
    public void setBGMVolume(int volume)
    {
        // メモリ上に一時保存
    	mBgmVolumeLevel = volume;
        // Preferencesに保存
        edit.putInt("bgmVolume", mBgmVolumeLevel);
        // commit writes synchronously on the calling thread, so pressing OK in the dialog performs
        // four separate storage writes.
        edit.commit();
    }
    /**
     * SE音量を設定する
     */
    public void setSEVolume(int volume)
    {
        // メモリ上に一時保存
    	mSeVolumeLevel = volume;
        // Preferencesに保存
        edit.putInt("seVolume", mSeVolumeLevel);
        edit.commit();
    }
    /**
     * BGMミュートの状態を取得する
     */
    public boolean getBGMMute()
    {
        return mBgmMute;
    }
    /**
     * SEミュートの状態を取得する
     */
    public boolean getSEMute()
    {
        return mSeMute;
    }

    /**
     * BGMミュートを設定する
     */
    public void setBGMMute(boolean enabled)
    {
        // メモリ上に一時保存
    	mBgmMute = enabled;
        // Preferencesに保存
        edit.putBoolean("bgmMute", mBgmMute);
        edit.commit();
    }
    /**
     * SEミュートを設定する
     */
    public void setSEMute(boolean enabled)
    {
        // メモリ上に一時保存
    	mSeMute = enabled;
        // Preferencesに保存
        edit.putBoolean("seMute", mSeMute);
        edit.commit();
    }
    
    /**
     * オプション画面用文字列を設定する
     * 音量が１以上でミュートが解除されていれば音楽が再生されているかのフラグをtrueにする
     */
    public void setMusicOptionString()
    {
    	String bgm_string = "";
    	// There are three outcomes: all off when neither channel has volume above 0 and is unmuted,
    	// ♪ON when both have, or two lines naming the off channel. For example, BGM 5 unmuted with
    	// SE 0 gives SE OFF above BGM ON.
    	if (((mBgmVolumeLevel <= 0) || mBgmMute) && ((mSeVolumeLevel <= 0) || mSeMute))
        {
            // mSound and mSoundFlg change together with the text, so this method must be called
            // after any setting change to keep both flags current.
            mSound = 0;
            sound.setText("♪OFF");
            mSoundFlg = false;
        }
    	else
    	{
    		mSound = 1;
    		if (mBgmVolumeLevel > 0 && !mBgmMute)
    		{
    			if (mSeVolumeLevel > 0 && !mSeMute)
    			{
		    		bgm_string = "♪ON";
    			}
    			else
    			{
    				bgm_string = bgm_string + "♪S E / OFF\n" + "♪BGM/ON";
    			}
    		}
    		else
    		{
    			bgm_string = "♪S E / ON\n" + "♪BGM/OFF";
    		}
    		sound.setText(bgm_string);
    		mSoundFlg = true;
    	}
    }
    
    public int getMaxVolume()
    {
        // Upper bound for both volume levels and both dialog sliders.
        return mVolumeMax;
    }

	@Override
	public void onClick(View v) {
		// The choice depends on the SDK level and the current second in Tokyo time. Under 30
		// seconds, a loaded interstitial is shown; otherwise GameFeat opens. Below API 8, dialog 0
		// appears. For example, at second 45 GameFeat opens even when the interstitial is ready.
		if(v == mLinkButton) {
			if(Build.VERSION.SDK_INT >= 8) {
		        // 只今の時刻を取得
		        Time time = new Time("Asia/Tokyo");
		        time.setToNow();

		        // 30秒will show an Interstitial
		        if(time.second < 30){
				        	if (interstitial.isLoaded()) {
				        	interstitial.show();
				        } else {
					        // GameFeatSDK起動
							gfAppController.show(this);
					                        	
				        }
		        }else {
			        // GameFeatSDK起動
					gfAppController.show(this);
			                        	
		        }
			}else {
				// Show the Dialog
				showDialog(0);
			}
			
		}
		// The sound button follows the same flow as menu item 3: stop the music, then let the
		// dialog restart it.
		if (v.getId() == R.id.button) {
            // 音楽を停止
            stopMusic();
            // オプションダイアログを表示
            mSoundDialog.show();
			
		}
		
		
	}
	
	/**
	 * Returns a new AlertDialog built from the advertisement_list layout with a list of three
	 * apps.
	 */
	private android.app.Dialog customDialogCreate(
    		final android.app.Dialog dialog) {
    	final AlertDialog.Builder adb;
    	final View customLayout = ((LayoutInflater)
    			getBaseContext().getSystemService(
    					Activity.LAYOUT_INFLATER_SERVICE))
    					.inflate(R.layout.advertisement_list,null);
    	
    	// CustomAdapterの初期化
    	// CustomDataクラスの配列生成
    	CustomAdapter customAdapater;
    	
        // The order of these items must match the click positions below: positions 0, 1 and 2 open
        // the URL string belonging to the item at that index.
        final List<CustomData> objects = new ArrayList<CustomData>();
        final CustomData item1 = new CustomData();
        item1.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.icon_panepazu2));
        item1.setTextData(getString(R.string.panepazu2));
        final CustomData item2 = new CustomData();
        item2.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.icon_jimo));
        item2.setTextData(getString(R.string.jimocharatouch));
        final CustomData item3 = new CustomData();
        item3.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.icon_mole));
        item3.setTextData(getString(R.string.pokeamole));
    	
        // 配列要素の設定
        objects.add(item1);
        objects.add(item2);
        objects.add(item3);

        customAdapater = new CustomAdapter(this, 0, objects);

        // ListViewの参照とAdapterのセット
    	final TextView dialogTitle = (TextView)customLayout.findViewById(R.id.ad_dialog_title1);
    	dialogTitle.setVisibility(View.VISIBLE);
        final ListView listView = (ListView)customLayout.findViewById(R.id.listView1);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(customAdapater);
        listView.setScrollingCacheEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				 
				 // Each position opens its URL string resource with ACTION_VIEW; any position
				 // outside 0 to 2 does nothing.
				 switch(position){
				 case 0:
				  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.panepazu2_url))));
				  
				  break;
				 case 1:
				  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.jimocharatouch_link_url))));
				  
				  break;
				 case 2:
				  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.pokeamole_url))));
				  
				  break;

				 }
				 
				
			}
		});
        // 二つ目のタイトルとリストは非表示にする
        final TextView dialogTitle2 = (TextView)customLayout.findViewById(R.id.ad_dialog_title2);
        dialogTitle2.setVisibility(View.GONE);
        final ListView listView2 = (ListView)customLayout.findViewById(
				R.id.listView2);

	    // The second list gets one row and a click handler but is hidden with GONE below, so none
	    // of it shows.
	    final List<String> rows = new ArrayList<String>();
	    rows.add(getString(R.string.Recommendedgames));

		final ArrayAdapter<String> arrayAdapter
		= new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1,
				rows) {
		};
		listView2.setAdapter(arrayAdapter);
        listView2.setScrollingCacheEnabled(false);
        listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> items, View view, int position, long id) {
			}});
		listView2.setVisibility(View.GONE);
		adb = new AlertDialog.Builder(this);
        adb.setView(customLayout);
        // The handler is empty because AlertDialog dismisses itself when any of its buttons is
        // pressed.
        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
			public void onClick(DialogInterface dialog, int which) {
            }
        });
    	return adb.create();
    }
	
    @Override
    public android.app.Dialog onCreateDialog(
			final int id) {
		final android.app.Dialog dialog;
		// showDialog(0) reaches this method the first time; the Activity keeps the returned dialog
		// and reuses it on later calls.
		switch (id) {
		case 0:
			dialog =
				customDialogCreate(
						super.onCreateDialog(id));
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
}
