/*
 * Builds and runs the in-game screen of a four-player card game. onCreate assembles every view in
 * code (play field, status row with round panel, player panels and rule indicators, Clear/Go/Pass
 * buttons, hand area, ad banner), creates the SoundManager and only then starts the
 * GameController. The controller is built with the option string mMsg and drives the screen by
 * calling back into the public methods here: drawScore, setBackground, setGrayout, the indicator
 * toggles, setPopUpLayout, changeSkipButton and scoreActivity. Single characters or digit pairs of
 * mMsg select mode and rules and are tested with contains throughout. Every exit path calls
 * destroyObject before finish.
 */
package jp.co.welsaza.millionaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Controller.GameController;
import jp.co.welsaza.millionaire.Controller.OwnCardView;
import jp.co.welsaza.millionaire.Effect.Effect;

/**
 * One onClick serves both the three game buttons and the popup buttons, telling them apart by
 * reference comparison against the stored Button fields.
 */
public class GameActivity extends Activity implements View.OnClickListener
{
	 /**
	  * Read from the "Millionaire_Options" preferences in onCreate; only when both are true is the
	  * SoundManager created with 0 as its third argument and no volumes set.
	  */
	 private boolean  mBgmMute,mSeMute;
	 SharedPreferences mPrefs;
	 /**
	  * 0 when started without extras or in DEMO mode, 1 for HARD and NORMAL; passed to the
	  * SoundManager constructor and to setVolumeOn on resume and on return from help.
	  */
	 private int      soundMsg;
	 /**
	  * Option string: the saved "OptionText" preference, plus a mode suffix for HARD or NORMAL, or
	  * a fixed string for DEMO; it is only assigned in onCreate.
	  */
	 private String	  mMsg;
	 protected 		  SoundManager mSoundManager;
	 public 		  int mWidth;   //スクリーンの横幅サイズを格納
	 /**
	  * True only when the AdView banner was chosen; pause, resume and destroy of adView are
	  * guarded by it because the PublisherAdView is never kept in a field.
	  */
	 public boolean   mGoogleFlg;
	 public           GameController mGameController;
	 /**
	  * Set from getDisplaySize(1), which is the screen height minus one sixteenth of it.
	  */
	 public 		  int mHeight;  //スクリーンの縦幅サイズを格納
	 public 		  int mTrunpLayout_Height = 0;

	 /**
	  * Static, so every instance shares the value last computed in onCreate.
	  */
	 public static    int mParameter_field ;        //場のサイズ
	 /**
	  * Being static, this is the root that setPopUpLayout adds popups to, and it refers to the
	  * most recently created screen.
	  */
	 private static   RelativeLayout rlayout;
	 private 		  Button mGo  ;
	 private 		  Button mPass;
	 private 		  Button mClear;
	 //課題モード時の結果ポップアップ画面
	 private static   LinearLayout mPoplay;
	 private static   TextView     mPopt;
	 private 		  Button       mPopbutton;
	 private 		  Button       mPopendbutton;
	 public 		  boolean      mDestroyFlag;
	 //新記録の連勝数
	 private static   int          mNewcnt;

	 private static  TextView	   mText_p1 ,mText_p2 ,mText_p3 ; //プレイヤーネーム
	 private static  TextView	   mText_you;
	 private static  ImageView    mCpu1_r ,mCpu2_r ,mCpu3_r; //プレイヤーランク
	 private static  ImageView    mYou_r;
	 private static  TextView     mRound_string;
	 /**
	  * Rule indicator labels: gray by default, switched to yellow and back by the set* toggle
	  * methods the controller calls.
	  */
	 private static  TextView     mP_jback,mP_halfbind,mP_bind, mP_hardbind , mP_reversebind,mP_rev,mP_qreverse;
	 private static  LinearLayout mLay_cpu1,mLay_cpu2,mLay_cpu3,mLay_you,mLay_round,mLay_para;  //プレイヤーのベースレイアウト
	 private static  ImageView    mRound;

	 /**
	  * Decoded once in onCreate and reused by drawScore on every round; destroyObject drops the
	  * references.
	  */
	 private Bitmap  mP_billionaire,mP_millionaire,mP_poor,mP_bigpoor; //プレイヤーランク画像
	 private Bitmap  mRoundimage;		//ラウンド画像

	 @Override
	 public void onCreate(Bundle icicle)
	 {
		 super.onCreate(icicle);
		 Log.d(this.getClass().getSimpleName(), "VERSION.SDK:"+Build.VERSION.SDK);
		 //音量調節キーで音の制御が行えるように・・・
		 setVolumeControlStream(AudioManager.STREAM_MUSIC);
		 //タイトルバーの隠蔽化
		 requestWindowFeature(Window.FEATURE_NO_TITLE);

		 soundMsg = 0;
		 //縦幅のサイズ
		 mHeight   =getDisplaySize(1);
		 //横幅のサイズ
		 mWidth     =getDisplaySize(0);

		 // Half the usable height plus 70 px; the play field gets mHeight minus this, e.g. mHeight
		 // 1200 gives 670 and a 530 px field (500 px on screens wider than 1000 px).
		 mParameter_field = mHeight/2 + 70;

		 Bundle extras = getIntent().getExtras();
		 mPrefs = getSharedPreferences("Millionaire_Options", Activity.MODE_PRIVATE);
		 String temp_msg = mPrefs.getString("OptionText", "NoSetting");
		 // Without extras the saved option text is used unchanged and sound mode 0 applies.
		 if(extras==null){
			 mMsg = temp_msg;
			 soundMsg=0;
		 }else{
			 // HARD and NORMAL append "h" or "n" and then "∞"; the "∞" later selects the MODE
			 // label and a fixed mode image, and makes drawScore skip the per-round images.
			 if(extras.getString("MODE").equals("HARD")){
				 mMsg = temp_msg;
				 mMsg = mMsg.concat("h");
				 mMsg = mMsg.concat("\u221E");
				 soundMsg=1;
			 }else if(extras.getString("MODE").equals("NORMAL")){
				 mMsg = temp_msg;
				 mMsg = mMsg.concat("n");
				 mMsg = mMsg.concat("\u221E");
				 soundMsg=1;
			 }else if(extras.getString("MODE").equals("DEMO")){
				 // DEMO replaces the saved options with a fixed string; it contains "d" and no
				 // "∞", which routes the round image, drawScore and scoreActivity to their demo
				 // branches.
				 mMsg = "derktw";
				 soundMsg=0;
			 }
		 }
		 //パラメーター画面の生成
		 mLay_para = new LinearLayout(this);
		 // Indicator column one fifth of the width; gravity 17 is Gravity.CENTER, used the same
		 // way throughout this class.
		 mLay_para.setLayoutParams(new LinearLayout.LayoutParams(mWidth/5 ,  LayoutParams.WRAP_CONTENT));
		 mLay_para.setOrientation(LinearLayout.VERTICAL);
		 mLay_para.setGravity(17);
		 //Jバック
		 mP_jback = new TextView(this);
		 mP_jback.setText(R.string.jb);
		 mP_jback.setTextSize(11);
		 mP_jback.setTextColor(Color.GRAY);
		 mP_jback.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		 //半縛り・・
		 mP_halfbind = new TextView(this);
		 mP_halfbind.setText(R.string.halfbind);
		 mP_halfbind.setTextSize(11);
		 mP_halfbind.setTextColor(Color.GRAY);
		 mP_halfbind.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		 //縛り！
		 mP_bind = new TextView(this);
		 mP_bind.setText(R.string.shibari);
		 mP_bind.setTextSize(11);
		 mP_bind.setTextColor(Color.GRAY);
		 mP_bind.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		 //激縛り！
		 mP_hardbind = new TextView(this);
		 mP_hardbind.setText(R.string.gekishibari);
		 mP_hardbind.setTextSize(11);
		 mP_hardbind.setTextColor(Color.GRAY);
		 mP_hardbind.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		 //反縛り！
		 mP_reversebind = new TextView(this);
		 mP_reversebind.setText(R.string.reverse);
		 mP_reversebind.setTextSize(11);
		 mP_reversebind.setTextColor(Color.GRAY);
		 mP_reversebind.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		 //ラインの追加
		 mLay_para.addView(mP_jback);
		 mLay_para.addView(mP_halfbind);
		 mLay_para.addView(mP_bind);
		 mLay_para.addView(mP_hardbind);
		 mLay_para.addView(mP_reversebind);


		 //GO!!
		 mGo = new Button(this);
		 mGo.setText(R.string.button_go);
		 mGo.setTextColor(Color.BLACK);
		 // All three buttons report to this activity's onClick and are kept out of focus handling.
		 mGo.setOnClickListener(this);
		 mGo.setFocusable(false);
		 //pass
		 mPass = new Button(this);
		 mPass.setText(R.string.button_pass);
		 mPass.setTextColor(Color.BLACK);
		 mPass.setOnClickListener(this);
		 mPass.setFocusable(false);
		 //clear
		 mClear = new Button(this);
		 mClear.setText(R.string.button_clear);
		 mClear.setTextColor(Color.BLACK);
		 mClear.setOnClickListener(this);
		 mClear.setFocusable(false);

		 //ボタンのアライメント
		 mGo.setLayoutParams(new LinearLayout.LayoutParams(Math.round(mWidth/3),LayoutParams.WRAP_CONTENT));
		 mPass.setLayoutParams(new LinearLayout.LayoutParams(Math.round(mWidth/3),LayoutParams.WRAP_CONTENT));
		 mClear.setLayoutParams(new LinearLayout.LayoutParams(Math.round(mWidth/3),LayoutParams.WRAP_CONTENT));


		 mGo.setFocusable(false);

		 // Created after the buttons and before the layouts, because its mMainView and
		 // mHumanPlayer.mOwnCardView are placed into the hierarchy below; it receives the finished
		 // option string.
		 mGameController = new GameController(this , mMsg);

		 //rayoutの生成
		 LinearLayout table_field = new LinearLayout(this);

		 table_field.addView(mGameController.mMainView); //中央の生成

		 // Screens wider than 1000 px lose a further 30 px of field height and get a 150 px ad
		 // strip instead of 100 px.
		 if(mWidth>1000){
			 //幅の広い端末用の設定
			 table_field.setLayoutParams(new LinearLayout.LayoutParams
   			   (LinearLayout.LayoutParams.WRAP_CONTENT ,
				mHeight-mParameter_field-30));
		 }else{
			 table_field.setLayoutParams(new LinearLayout.LayoutParams
				(LinearLayout.LayoutParams.WRAP_CONTENT ,
				 mHeight-mParameter_field));
		 }


		 //全体の枠を作成
		 LinearLayout layout = new LinearLayout(this);
		 // The vertical stack ends up as play field, status row, buttons, hand area, ad strip,
		 // because table_field is added here and the rest at the end of onCreate.
		 layout.setOrientation(LinearLayout.VERTICAL);

		 layout.setBackgroundResource(R.drawable.field_back);
		 layout.addView(table_field);

	 //*****************************************************************
		 //プレイヤーランクの表示に必要な画像をここで生成しておく
		 mP_bigpoor     = BitmapFactory.decodeResource(getResources(),R.drawable.minikumonosu);
		 mP_poor        = BitmapFactory.decodeResource(getResources(),R.drawable.minihinmincap);
		 mP_millionaire = BitmapFactory.decodeResource(getResources(),R.drawable.miniyubiwa);
		 mP_billionaire = BitmapFactory.decodeResource(getResources(),R.drawable.miniking);
		 //プレイヤーネームのインスタンス生成
		 mText_you = new TextView(this);
		 mText_you.setText(R.string.YOU);
		 mText_p1  = new TextView(this);
		 mText_p1.setText(R.string.CPU1);
		 mText_p2  = new TextView(this);
		 mText_p2.setText(R.string.CPU2);
		 mText_p3  = new TextView(this);
		 mText_p3.setText(R.string.CPU3);
		 //プレイヤーランクのインスタンス生成
		 mYou_r = new ImageView(this);
		 mCpu1_r = new ImageView(this);
		 mCpu2_r = new ImageView(this);
		 mCpu3_r = new ImageView(this);

		 //プレイヤー表示ベースのインスタンス生成
		 mLay_you = new LinearLayout(this);
		 mLay_cpu1 = new LinearLayout(this);
		 mLay_cpu2 = new LinearLayout(this);
		 mLay_cpu3 = new LinearLayout(this);
		 //各パーツに対し、パラメーターを持たせる
		 setTextParam(mText_you , mLay_you , mYou_r); //自分の設定
		 setTextParam(mText_p1 , mLay_cpu1 , mCpu1_r); //機械1
		 setTextParam(mText_p2 , mLay_cpu2 , mCpu2_r); //機械2
		 setTextParam(mText_p3 , mLay_cpu3 , mCpu3_r); //機械3

   //****************************************************************************
		 //プレイヤー表示ベースの作成
		 //ROUND図の作成
		 mLay_round  =new LinearLayout(this);
		 mLay_round.setLayoutParams(new LinearLayout.LayoutParams(mWidth/5 , LayoutParams.WRAP_CONTENT));
		 mLay_round.setOrientation(LinearLayout.VERTICAL);
		 mLay_round.setGravity(17);
		 mRound_string =new TextView(this);
		 mRound_string.setText(R.string.round);
		 mRound_string.setGravity(17);

		 mRound_string.setTextSize(10);
		 mRound_string.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		 //革命の表示！
		 mP_rev = new TextView(this);
		 mP_rev.setText(R.string.revolution);
		 mP_rev.setGravity(17);
		 mP_rev.setTextSize(11);
		 mP_rev.setTextColor(Color.GRAY);
		 mP_rev.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		 //Qreverseの表示
		 mP_qreverse = new TextView(this);
		 mP_qreverse.setText(R.string.qreverse);
		 mP_qreverse.setGravity(17);
		 mP_qreverse.setTextSize(11);
		 mP_qreverse.setTextColor(Color.GRAY);
		 mP_qreverse.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));

		 mRound = new ImageView(this);
		 LinearLayout rl = new LinearLayout(this);
		 setLLParams(rl);
		 rl.setGravity(17);
		 rl.setOrientation(LinearLayout.VERTICAL);
		 // "∞" is tested before "d", so HARD and NORMAL strings get the ha or no image and the
		 // MODE label even if the saved options contain "d"; only strings without "∞" reach the
		 // demo and regular branches. Regular play starts on r1, later replaced per round by
		 // drawScore.
		 if(mMsg.contains("\u221E")){
			 //hard
			 if(mMsg.contains("h")){
				 mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.ha);
			 //normal
			 }else if(mMsg.contains("n")){
				 mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.no);
			 }else/*rendless*/{
				 mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.rendless);
			 }
			 mRound_string.setText("MODE");
		 //デモプレイの場合はまたべつな画像になる
		 }else if(mMsg.contains("d")){
			 mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.demo);
			 mRound_string.setText("MODE");
		 //レギュラーの場合
		 }else{
			 mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.r1);
		 }
		 mRound.setImageBitmap(mRoundimage);

		 mRound.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		 rl.addView(mRound);
		 rl.addView(mRound_string);
		 rl.addView(mP_rev);
		 rl.addView(mP_qreverse);
		 mLay_round.addView(rl);

		 // Status row, left to right: round panel, CPU 1 to 3, the human player, then the
		 // indicator column.
		 LinearLayout text_field =new LinearLayout(this);
		 text_field.setLayoutParams(new LinearLayout.LayoutParams
				 (LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		 //横方向に積む
		 text_field.setOrientation(LinearLayout.HORIZONTAL);
		 text_field.setGravity(17);
		 text_field.setPadding(0, 0, 0, 3);
		 text_field.addView(mLay_round);
		 text_field.addView(mLay_cpu1);
		 text_field.addView(mLay_cpu2);
		 text_field.addView(mLay_cpu3);
		 text_field.addView(mLay_you);
		 text_field.addView(mLay_para);

	   //*********************************************
		 //ボタンのベースレイアウトの生成
		 LinearLayout button_field =new LinearLayout(this);
		 button_field.setOrientation(LinearLayout.HORIZONTAL);
		 button_field.addView(mClear);
		 button_field.addView(mGo);
		 button_field.addView(mPass);
		 button_field.setLayoutParams(new LinearLayout.LayoutParams
				 (LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		 button_field.setGravity(17);
//***********************************************
		 //トランプベースのレイアウトの生成
		 LinearLayout trunp_field = new LinearLayout(this);
		 trunp_field.setBackgroundResource(R.drawable.field_back_t);

		 trunp_field.addView(mGameController.mHumanPlayer.mOwnCardView);
		 trunp_field.setLayoutParams(new LinearLayout.LayoutParams
				 (LayoutParams.WRAP_CONTENT ,
							(int)(mHeight*(0.2666))));
		 // Id 1 is what onWindowFocusChanged looks up to place the cards, so it must stay unique
		 // in this hierarchy.
		 trunp_field.setId(1);

		 LinearLayout advertisement_field = new LinearLayout(this);
		 //広げた場合（タブレット）はサイズを変える。
		 if(mWidth>1000){
			 advertisement_field.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT ,150));
		 }else{
			 advertisement_field.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT ,100));
		 }
		 //中央よせ
		 advertisement_field.setGravity(1);

		 	// The current second in Tokyo time picks the banner network: seconds 0 to 44 (45 of
		 	// every 60) use AdView with a smart banner, seconds 45 to 59 use PublisherAdView with
		 	// a standard banner.
		 	Time time = new Time("Asia/Tokyo");
		 	time.setToNow();
		 	//時刻の秒数で２種類の広告を使いわける。

		 	//Admob使用時
		 	if(time.second<45){
		         AdView mAdView = new AdView(this);
		         mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		         mAdView.setAdSize(AdSize.SMART_BANNER);
		         advertisement_field.addView(mAdView); //広告

		         AdRequest adRequest = new AdRequest.Builder().build();
		         mAdView.loadAd(adRequest);
		         mGoogleFlg = true;
		 		 // Only this branch keeps the view in a field, which is why mGoogleFlg is set to
		 		 // true alongside it.
		 		 adView = mAdView;
		    //DoubleClick使用時
		 	}else{
				 PublisherAdView mPublisherAdView = new PublisherAdView(this);
				 mPublisherAdView.setAdSizes(AdSize.BANNER);

				 mPublisherAdView.setAdUnitId("/0000000/0000000");
				 PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
				 mPublisherAdView.loadAd(adRequest);
					 advertisement_field.addView(mPublisherAdView);
					 mGoogleFlg = false;
		    }



		 // The root is a RelativeLayout around the vertical stack so setPopUpLayout can later add
		 // the popup as an overlay sibling.
		 rlayout = new RelativeLayout(this);
		 rlayout.setLayoutParams(new RelativeLayout.LayoutParams
		 (LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT));
		 //メインビューの張り付け
		 layout.addView(text_field);
		 layout.addView(button_field);
		 layout.addView(trunp_field);

		 layout.addView(advertisement_field);

		 //最終的な画面張り付け
		 rlayout.addView(layout);

		 setContentView(rlayout);

		 // Default volume for each channel is half the music stream maximum, e.g. maximum 15 gives
		 // 7, used when no "bgmVolume" or "seVolume" value has been saved.
		 mBgmMute = mPrefs.getBoolean("bgmMute" , false);
		 mSeMute = mPrefs.getBoolean("seMute" , false);

		 // Both muted: the manager gets 0 as its third argument and no maximum or volumes are set.
		 // Otherwise the maximum is set first, then only the channels that are not muted get a
		 // volume.
		 if(mBgmMute&&mSeMute){
			 mSoundManager = new SoundManager(this,soundMsg ,0);
		 }else{
			 mSoundManager = new SoundManager(this,soundMsg ,1);
			 AudioManager audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
			 mSoundManager.setMaxVolume(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
			 if(!mBgmMute){
				 mSoundManager.setBgmVolume(mPrefs.getInt("bgmVolume", audioManager.getStreamMaxVolume(
						 AudioManager.STREAM_MUSIC)/2));
			 }
			 if(!mSeMute){
				 mSoundManager.setSeVolume(mPrefs.getInt("seVolume", audioManager.getStreamMaxVolume(
						 AudioManager.STREAM_MUSIC)/2));
			 }
		 }

		 //新記録カウントの初期化
		 mNewcnt=0;
		 // Started last so every view, the sound manager and the popup root exist before the
		 // controller calls back into them.
		 mGameController.startGame();
	 }
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
	  // Places the hand's cards vertically from the real height of the hand area, known only after
	  // layout. Example: area 320 px, card 150 px: 160 > 80, so Y = 160 - 75 = 85. Area 160 px: 80
	  // <= 80, so Y = 80 - 75 + 12 = 17, a 12 px shift down when the area is barely taller than a
	  // card. Runs on both focus gain and loss and writes the static OwnCardView.mDrawPos_Y.
	  super.onWindowFocusChanged(hasFocus);

	  //手札レイアウトの高さからカードの描画位置を決める
	  int handHeight = (findViewById(1).getHeight());
	  Bitmap bmp =  BitmapFactory.decodeResource(getResources(), R.drawable.h1);
	  int limit = bmp.getHeight()/2+5;
	  if(handHeight/2<=limit){
		  OwnCardView.mDrawPos_Y = handHeight/2-bmp.getHeight()/2+12;
	  }else{
		  OwnCardView.mDrawPos_Y = handHeight/2-bmp.getHeight()/2;
	  }
	 }
	 @Override
	 public boolean onTouchEvent(MotionEvent event) {
		 // Touches reach the controller only outside demo play and only while the human player is
		 // active or exchanging cards; all other touches return false.
		 boolean handled = false;
		 if((mGameController!=null)&&(mGameController.mDemoPlayFlg!=1)) {
			 if (mGameController.mHumanPlayer.getActive()==1||mGameController.mHumanPlayer.mChangeCardFlg==1) {
				mGameController.touchEvent(event);
				handled = super.onTouchEvent(event);
			 }
		 }else{
			 handled = false;
		 }
		 return handled;
	 }

	//キーアクションの取得とヒストリー
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 	// Back outside demo asks for confirmation through showDialog with an empty title,
		 	// which selects the quit dialog; back in demo goes straight to TopActivity. In both
		 	// cases the key is consumed; other keys get the default handling.
		 	boolean handled=true;
	        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && mGameController.mDemoPlayFlg == 0){
	        	showDialog(GameActivity.this,"",getString(R.string.backw));
	        }else if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && mGameController.mDemoPlayFlg == 1){
	        	Intent intent = new Intent (this, TopActivity.class);
	        	startActivity(intent);
	        	destroyObject();
	        	finish();
	        }else{
	        	handled =(super.onKeyDown(keyCode, event));
	        }
	        return  handled;
	 }

	 /**
	  * 課題モード当り締まりのポップアップを作る
	  * @param mode
	  */
	 public void setPopUpLayout(int mode) {
		 	// Mode 0 shows the round's rank and score, mode 1 the streak count with a continue
		 	// button, mode 2 the final streak with a button back to QuestionTopActivity. The
		 	// stored record is chosen by "n" or "h" in mMsg and stays 0 otherwise.
		 	int history = 0;
			if(mMsg.contains("n"))
				history = mPrefs.getInt("Qhistory_normal_data", 0);
			else if(mMsg.contains("h"))
				history = mPrefs.getInt("Qhistory_hard_data", 0);

			boolean endflg = false;
			// Game buttons stay disabled while the popup is up; only the popup OK button
			// (mPopbutton) re-enables them.
			mGo.setClickable(false);
			mClear.setClickable(false);
			mPass.setClickable(false);
			mGo.setText(R.string.button_go);

			LinearLayout layq = new LinearLayout(this);

			// The popup card is a square of half the height plus 20 px, e.g. 620 px when mHeight
			// is 1200.
			layq.setLayoutParams(new LinearLayout.LayoutParams(mHeight/2+20, mHeight/2+20));
			layq.setOrientation(LinearLayout.VERTICAL);
			layq.setGravity(Gravity.CENTER);
			layq.setPadding(0,5,0,5);

			layq.setBackgroundResource(R.drawable.popupback);

			mPoplay = new LinearLayout(this);
			mPoplay.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			mPoplay.setGravity(Gravity.CENTER);
			mPoplay.setBackgroundResource(R.drawable.popback);

			mPopt = new TextView(this);
			mPopt.setLayoutParams(new LinearLayout.LayoutParams(mHeight/2, 100));
			mPopt.setTextSize(18);
			mPopt.setGravity(Gravity.CENTER);
			mPopt.setPadding(0, 5, 0, 0);

			mPopendbutton = new Button(this);
			mPopendbutton.setOnClickListener(this);
			mPopendbutton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			mPopendbutton.setText("OK");

			mPopbutton = new Button(this);
			mPopbutton.setOnClickListener(this);
			mPopbutton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			mPopbutton.setText("OK");

			TextView title = new TextView(this);
			title.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			title.setTextSize(18);
			title.setGravity(Gravity.CENTER);

			LinearLayout scorelay = new LinearLayout(this);

			switch (mode) {
				//ラウンドのスコア表示
				case 0:
					scorelay.setOrientation(LinearLayout.HORIZONTAL);
					scorelay.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					mPopt.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					mPopt.setGravity(Gravity.LEFT);
					mPopt.setText(mGameController.mDialog.getRank());
				TextView scoretext = new TextView(this);
				scoretext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				scoretext.setTextSize(18);
				scoretext.setText(mGameController.mDialog.getScore());

				scorelay.addView(mPopt);
				scorelay.addView(scoretext);

				title.setText(getString(R.string.round)+mGameController.mGameCount+"  "+getString(R.string.score));
				layq.addView(title);
				break;
			//連勝結果発表画面
			case 1:
				mPopt.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				mPopt.setText(mGameController.mGameCount+"\n"+getString(R.string.rensho2));
				// A new record is written only when the count beats the stored one; an equal count
				// leaves it. Example: stored 4, count 5 stores 5 and sets mNewcnt to 5.
				if(history < mGameController.mGameCount && mMsg.contains("n")) {
					Editor edit = mPrefs.edit();
					mNewcnt = mGameController.mGameCount;
					edit.putInt("Qhistory_normal_data", mNewcnt);
					edit.commit();
				}else if(history < mGameController.mGameCount && mMsg.contains("h")){
					Editor edit = mPrefs.edit();
					mNewcnt = mGameController.mGameCount;
					edit.putInt("Qhistory_hard_data", mNewcnt);
					edit.commit();
				}
				break;
			//連勝終了画面
			case 2:
				// The shown streak is one less than the game count at the end of the run, e.g.
				// count 6 shows 5.
				int cnt = mGameController.mGameCount-1;

				title.setText(getString(R.string.renshonow));
				// Labels shorter than 5 characters share the line with the number; longer ones go
				// on the next line.
				if(getString(R.string.rensho).length()<5)
					mPopt.setText(cnt+" "+getString(R.string.rensho));
				else
					mPopt.setText(cnt+"\n"+getString(R.string.rensho));

				layq.addView(title);
				endflg = true;
				break;
			}
			//結果または点数がくる。
			if(mode ==0 )
				layq.addView(scorelay);
			else
				layq.addView(mPopt);

			// The red new-record line appears only on the end screen and only if a record was set
			// earlier on this screen.
			if(mNewcnt > 0 && endflg){
				TextView newrectext = new TextView(this);
				newrectext.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				newrectext.setTextSize(18);
				newrectext.setTextColor(Color.RED);

				newrectext.setText(R.string.newrec);
				newrectext.setPadding(0,10,0,0);
				layq.addView(newrectext);
			}

			// Modes 0 and 1 continue play through mPopbutton; mode 2 ends through mPopendbutton.
			if(mode==1||mode==0)
				layq.addView(mPopbutton);
			else if(mode==2)
				layq.addView(mPopendbutton);

			mPoplay.addView(layq);
			// Added inside the RelativeLayout root after the game layout, so it is drawn over it
			// until hidden.
			rlayout.addView(mPoplay);
	 }

	 private static void setLLParams(View view) {
	  view.setLayoutParams(new LinearLayout.LayoutParams(
			  LinearLayout.LayoutParams.WRAP_CONTENT,
			  LinearLayout.LayoutParams.WRAP_CONTENT));
	 }

	 //プレイヤー表示テキスト用のパラメーター
	 private void setTextParam(TextView text , LinearLayout container , ImageView image){
		 // Text cell one tenth of the width and one thirtieth of the height, e.g. 720x1200 gives
		 // 72x40 px. The image starts as minicaffee until drawScore sets a rank image.
		 text.setWidth(mWidth/10);
		 text.setHeight(mHeight/30);
		 text.setTextSize(11);
		 text.setBackgroundColor(Color.BLACK);
		 text.setTextColor(Color.WHITE);
		 text.setGravity(17); //真ん中

		 container.setBackgroundColor(Color.DKGRAY);
		 // This fixed size is replaced further down by wrap-content params with 5 px side margins;
		 // only the later params take effect.
		 container.setLayoutParams(new LinearLayout.LayoutParams
		 ((mWidth/10)+4 , mHeight/20));
		 container.setPadding(2, 2, 2, 2);

		 //imageのリソースデータを呼び出す。
		 image.setLayoutParams(new TableLayout.LayoutParams(mWidth/10, LayoutParams.WRAP_CONTENT));
		 Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.minicaffee);

		 image.setImageBitmap(bitmap);

		 //アライメントで中央に
		 LinearLayout.LayoutParams layoutParams =
		 new LinearLayout.LayoutParams(mWidth/10,
				 LayoutParams.WRAP_CONTENT);

		 LinearLayout layout = new LinearLayout(this);
		 layout.setLayoutParams(layoutParams);
		 layout.setGravity(17);
		 layout.setBackgroundColor(Color.BLACK);
		 layout.addView(image);

		 container.setOrientation(LinearLayout.VERTICAL);
		 container.addView(layout);
		 container.addView(text);
		 //左右に余白をとる
		 LinearLayout.LayoutParams layoutParams1 =
		 new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 layoutParams1.setMargins(5, 0, 5, 0);
		 container.setLayoutParams(layoutParams1);
	 }


	 /**
	  * Regular play offers help (id 0), back to top (id 5) and the rule summary (id 2); demo play
	  * offers only back (id 1). The ids must match the cases in onOptionsItemSelected.
	  */
	 public boolean onCreateOptionsMenu(Menu menu) {
		 super.onCreateOptionsMenu(menu);
		 //レギュラー
		 if(mGameController.mDemoPlayFlg == 0){
			 MenuItem item;
		     item = menu.add(Menu.NONE , 0 , Menu.NONE , R.string.help);
		     item.setIcon(R.drawable.help);
		     item = menu.add(Menu.NONE , 5 , Menu.NONE , R.string.top);
		     item.setIcon(R.drawable.topicon);
		     item = menu.add(Menu.NONE , 2 , Menu.NONE , R.string.opc);
		     item.setIcon(R.drawable.opicon);
		 //デモ
		 }else{
			 MenuItem item;
		     item = menu.add(Menu.NONE , 1 , Menu.NONE , R.string.back);
		     item.setIcon(R.drawable.backicon);
		 }
	     return true;
	 }
	 public boolean onOptionsItemSelected(MenuItem item) {
		 switch (item.getItemId()) {
		 case 0:
			 //ヘルプを参照する。
			 mSoundManager.setVolumeOff();
			 Intent intent = new Intent (this, HelpTopActivity.class);
			 intent.putExtra("PAGE", "GAME");
			 startActivityForResult(intent,1);
             break;
		 case 1:
			 // トップ画面へ
			 Intent i = new Intent(this, TopActivity.class);
			 startActivity(i);
			 destroyObject();
			 finish();
			 break;
		 case 2:
			 //条件を参照する。
			 String op = new String();
			 String round = new String();
			 //ROUNDまたは回数の取得
			 if(mMsg.contains("3"))
				 round += getString(R.string.roundcnt)+" : 3\n";
			 else if(mMsg.contains("5"))
				 round += getString(R.string.roundcnt)+" : 5\n";
			 else if(mMsg.contains("10"))
				 round += getString(R.string.roundcnt)+" : 10\n";
			 else if(mMsg.contains("\u221E")) {
				if(mMsg.contains("n"))
					round += getString(R.string.mode)+" : "+getString(R.string.normal)+"\n";
				else if(mMsg.contains("h"))
					round += getString(R.string.mode)+" : "+getString(R.string.hard)+"\n";
				else
					round += getString(R.string.mode)+" : \u221E\n";
			 }if(mMsg.contains("e"))
				 op += "\u25A0 " + getString(R.string.eightcut) +"\n";
			 if(mMsg.contains("r"))
				 op += "\u25A0 " + getString(R.string.revolution) +"\n";
			 if(mMsg.contains("s"))
				 op += "\u25A0 " + getString(R.string.shibari) +"\n";
			 if(mMsg.contains("S"))
				 op += "\u25A0 " + getString(R.string.gekishibari) +"\n";
			 if(mMsg.contains("k"))
				 op += "\u25A0 " + getString(R.string.stairs) +"\n";
			 if(mMsg.contains("t"))
				 op += "\u25A0 " + getString(R.string.spadethree) +"\n";
             //イレブン・バックの判定
			 if(mMsg.contains("j"))
				 op += "\u25A0 " + getString(R.string.jb) +"\n";
			 if(mMsg.contains("28"))
				 op += "\u25A0 " + getString(R.string.stjbackh)+"\n";
			 //あがり
			 if(mMsg.contains("a"))
				 op += "\u25A0 " + getString(R.string.agari) +"\n";
			 if(mMsg.contains("61"))
				 op += "\u25A0 " + getString(R.string.agari1) +"\n";
			 if(mMsg.contains("62"))
				 op += "\u25A0 " + getString(R.string.agari2) +"\n";
			 if(mMsg.contains("m"))
				 op += "\u25A0 " + getString(R.string.miyako) +"\n";
			 if(mMsg.contains("z"))
				 op += "\u25A0 " + getString(R.string.tenpen) +"\n";
			 if(mMsg.contains("f"))
				 op += "\u25A0 " + getString(R.string.skip) +"\n";
			 if(mMsg.contains("b"))
				 op += "\u25A0 " + getString(R.string.sute10) +"\n";
			 if(mMsg.contains("y"))
				 op += "\u25A0 " + getString(R.string.delivery7) +"\n";
			 //下剋上
			 if(mMsg.contains("20"))
				 op += "\u25A0 " + getString(R.string.gekokujo) +"\n";
			 if(mMsg.contains("22"))
				 op += "\u25A0 " + getString(R.string.q9sya) +"\n";
			 if(mMsg.contains("R"))
				 op += "\u25A0 " + getString(R.string.rokurokubi) +"\n";
			 if(mMsg.contains("D"))
				 op += "\u25A0 " + getString(R.string.downnumberh) +"\n";
			 //皇帝と砂嵐
			 if(mMsg.contains("26"))
				 op += "\u25A0 " + getString(R.string.emperor) +"\n";
			 if(mMsg.contains("29"))
				 op += "\u25A0 " + getString(R.string.sandstorm) +"\n";
			 //Qreverseの記載
			 if(mMsg.contains("Q"))
				 op += "\u25A0 " + getString(R.string.qreverse) +"\n";
			 //ストップフォアの記載
			 if(mMsg.contains("v"))
				 op += "\u25A0 " + getString(R.string.stop4) +"\n";
			 //半縛り
			 if(mMsg.contains("44"))
				 op += "\u25A0 " + getString(R.string.halfbind) +"\n";
			 //兆し、クーデター、なな3
			 if(mMsg.contains("47"))
				 op += "\u25A0 " + getString(R.string.omen) +"\n";
			 if(mMsg.contains("48"))
				 op += "\u25A0 " + getString(R.string.coup) +"\n";
			 if(mMsg.contains("49"))
				 op += "\u25A0 " + getString(R.string.nana3h) +"\n";

			 //席替え
			 if(mMsg.contains("c"))
				 op += "\u25A0 " + getString(R.string.changeSeat) +"\n";
			 //パス
			 if(mMsg.contains("p"))
				 op += "\u25A0 " + getString(R.string.pass) +"\n";

			//ジョーカー
			 if(mMsg.contains("x"))
				 op += "\u25A0 " + getString(R.string.joker2)+" : 0\n";
			 else if(mMsg.contains("w"))
				 op += "\u25A0 " + getString(R.string.joker2)+" : 1\n";
			 else if(mMsg.contains("W"))
				 op += "\u25A0 " + getString(R.string.joker2)+" : 2\n";
			 //cpuの強さ
			 if(mMsg.contains("l"))
				 op += "\u25A0 " + getString(R.string.cpust) +" : Easy\n";
			 else if(mMsg.contains("g"))
				 op += "\u25A0 " + getString(R.string.cpust) +" : Normal\n";
			 else if(mMsg.contains("i"))
				 op += "\u25A0 " + getString(R.string.cpust) +" : Hard\n";
			 else if(mMsg.contains("21"))
				 op += "\u25A0 " + getString(R.string.cpust) +" : super\n";
			 //scroll_speed
			 if(mMsg.contains("46"))
				 op += "\u25A0 " + getString(R.string.speed) +" : Fast\n";
			 else
				 op += "\u25A0 " + getString(R.string.speed) +" : Normal\n";



			 //条件なし
			 if(op.equals(""))
				 op = getString(R.string.nooption);
			 // A non-empty title makes showDialog build an information dialog with a single close
			 // button.
			 showDialog(GameActivity.this, getString(R.string.opcs),round+op);
             break;
		 case 5:
			 // Same path as id 1: open the top screen, release resources, then finish.
			 Intent gotop = new Intent(this, TopActivity.class);
			 startActivity(gotop);
			 destroyObject();
			 finish();
			 break;
		 }
		 return true;
	 }

	 public void onClick(View view) {
		 // Popup buttons are checked first and work in any game state; game buttons act only while
		 // the human is active or exchanging cards. When neither holds, Go works as the skip
		 // button once changeSkipButton has run.
		 if(mGameController!=null){
			 if(view == mPopbutton){
				 mGo.setClickable(true);
				 mClear.setClickable(true);
				 mPass.setClickable(true);
				 mPoplay.setVisibility(View.INVISIBLE);
				 mGameController.startGame();
			 }else if(view == mPopendbutton){
				 Intent intent = new Intent(this, QuestionTopActivity.class);
				 startActivity(intent);
				 destroyObject();
				 finish();
			 }else if(mGameController.mHumanPlayer.getActive()==1||mGameController.mHumanPlayer.mChangeCardFlg==1){
				if(view == mGo) {
					mGameController.mHumanPlayer.mOwnCardView.onClickGoButton();
				}else if(view == mPass){
					// Pass is ignored while the sute10 or delivery7 rule flags are non-zero, or
					// during a card exchange.
					if(mGameController.getRuleData2().getIsSute10()==0&&mGameController.getRuleData2().getIsDelivery7()==0&&mGameController.mHumanPlayer.mChangeCardFlg!=1)
						mGameController.mHumanPlayer.mOwnCardView.onClickPassButton();
				}else if(view == mClear){
					mGameController.mHumanPlayer.mOwnCardView.onClickCancelButton();
				}
			 //スキップゲームの時
			 }else if(view == mGo && mGameSkipButtonFlg == true){
				 mGameController.mGameSkipFlag = true;
			 }
		 }
	 }
	//----------------------------------------------------------------
	/**
	 * ランク表示画像とラウンドのイメージの描画
	 * @param numRound　ラウンド数
	 */
	 public void drawScore(int numRound) {
		 //スタート時に初期化しておく必要がある
		 mYou_r.setAlpha(255);
		 // Resets the alpha and backgrounds that setGrayout dims, so each round starts with every
		 // player shown normally.
		 mText_you.setBackgroundColor(Color.BLACK);
		 mCpu1_r.setAlpha(255);
		 mText_p1.setBackgroundColor(Color.BLACK);
		 mCpu2_r.setAlpha(255);
		 mText_p2.setBackgroundColor(Color.BLACK);
		 mCpu3_r.setAlpha(255);
		 mText_p3.setBackgroundColor(Color.BLACK);

		 //ハードモードの1ラウンド目は固定のランク
		 if(mMsg.contains("h")&&numRound==1){
			 mYou_r.setImageBitmap(mP_bigpoor);
			 mCpu1_r.setImageBitmap(mP_poor);
			 mCpu2_r.setImageBitmap(mP_millionaire);
			 mCpu3_r.setImageBitmap(mP_billionaire);
		 }else if(!mMsg.contains("d")) {
			 // Ranks 1 to 4 map to billionaire, millionaire, poor, bigpoor; index 0 of
			 // mPlayerStatus is the human and 1 to 3 the CPU panels. Any other rank leaves the
			 // previous image. Demo play skips all of this.
			 switch(mGameController.mPlayerStatus.get(0).getPlayerRank()) {
			 case 1: mYou_r.setImageBitmap(mP_billionaire); break;
			 case 2: mYou_r.setImageBitmap(mP_millionaire); break;
			 case 3: mYou_r.setImageBitmap(mP_poor); break;
			 case 4: mYou_r.setImageBitmap(mP_bigpoor); break;
			 }
			 switch(mGameController.mPlayerStatus.get(1).getPlayerRank()) {
			 case 1: mCpu1_r.setImageBitmap(mP_billionaire); break;
			 case 2: mCpu1_r.setImageBitmap(mP_millionaire); break;
			 case 3: mCpu1_r.setImageBitmap(mP_poor); break;
			 case 4: mCpu1_r.setImageBitmap(mP_bigpoor); break;
			 }
			 switch(mGameController.mPlayerStatus.get(2).getPlayerRank()) {
			 case 1: mCpu2_r.setImageBitmap(mP_billionaire); break;
			 case 2: mCpu2_r.setImageBitmap(mP_millionaire); break;
			 case 3: mCpu2_r.setImageBitmap(mP_poor); break;
			 case 4: mCpu2_r.setImageBitmap(mP_bigpoor); break;
			 }
			 switch(mGameController.mPlayerStatus.get(3).getPlayerRank()) {
			 case 1: mCpu3_r.setImageBitmap(mP_billionaire); break;
			 case 2: mCpu3_r.setImageBitmap(mP_millionaire); break;
			 case 3: mCpu3_r.setImageBitmap(mP_poor); break;
			 case 4: mCpu3_r.setImageBitmap(mP_bigpoor); break;
			 }
			 // Panel labels follow each status entry's name number, resolved by getName.
			 mText_p1.setText(getName(mGameController.mPlayerStatus.get(1).getName()));
			 mText_p2.setText(getName(mGameController.mPlayerStatus.get(2).getName()));
			 mText_p3.setText(getName(mGameController.mPlayerStatus.get(3).getName()));
		 }
		 // Per-round images only for modes without "∞" or "d". Round 3 shows the last-round image
		 // when mMsg contains "3", round 5 when it contains "5", round 10 always. Round 1 and
		 // rounds past 10 keep the current image.
		 if(!mMsg.contains("\u221E")&&!mMsg.contains("d"))
			 switch (numRound) {
		   		case 1:					break;//この時はもういれられている。
		   		case 2: mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.r2);break;
		   		case 3: if(mMsg.contains("3")){ mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.rlast); }else{
		   				mRoundimage = BitmapFactory.decodeResource(getResources(),R.drawable.r3); } break;
		   		case 4: mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.r4);break;
			    case 5: if(mMsg.contains("5")){ mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.rlast); }else{
			    		mRoundimage = BitmapFactory.decodeResource(getResources(),R.drawable.r5); } break;//ラスラウンのイメージ
			    case 6: mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.r6);break;
			    case 7: mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.r7);break;
			    case 8: mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.r8);break;
			    case 9: mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.r9);break;
			    case 10: mRoundimage     = BitmapFactory.decodeResource(getResources(),R.drawable.rlast);break;
			}
		 mRound.setImageBitmap(mRoundimage);
	 }
	 //****************************名前を設定するために
	 private String getName(int name_num) {
		 // Numbers 1 to 3 map to the CPU names; any other number gives an empty string.
		 String name = "";
		if(name_num ==1){
			 name = getString(R.string.CPU1);
		}else if(name_num ==2){
			name = getString(R.string.CPU2);
		}else if(name_num ==3){
			name = getString(R.string.CPU3);
		}
		return name;
	}
	 //アクティブなプレイヤーの背景を更新する（黄色に）
	 //CPUの入力から1--3
	 public void setBackground(int player){
		 // Player 0 is the human and 1 to 3 the CPUs; the active panel turns yellow, the others
		 // dark gray, and other values change nothing.
		 switch(player){
			case Constants.HUMAN_PLAYER :
				mLay_you.setBackgroundColor(Color.YELLOW);
				mLay_cpu1.setBackgroundColor(Color.DKGRAY);
				mLay_cpu2.setBackgroundColor(Color.DKGRAY);
				mLay_cpu3.setBackgroundColor(Color.DKGRAY);
				break;
			case Constants.FIRST_CPU :
				mLay_you.setBackgroundColor(Color.DKGRAY);
				mLay_cpu1.setBackgroundColor(Color.YELLOW);
				mLay_cpu2.setBackgroundColor(Color.DKGRAY);
				mLay_cpu3.setBackgroundColor(Color.DKGRAY);
				break;
			case Constants.SECOND_CPU :
				mLay_you.setBackgroundColor(Color.DKGRAY);
				mLay_cpu1.setBackgroundColor(Color.DKGRAY);
				mLay_cpu2.setBackgroundColor(Color.YELLOW);
				mLay_cpu3.setBackgroundColor(Color.DKGRAY);
				break;
			case Constants.THIRD_CPU :
				mLay_you.setBackgroundColor(Color.DKGRAY);
				mLay_cpu1.setBackgroundColor(Color.DKGRAY);
				mLay_cpu2.setBackgroundColor(Color.DKGRAY);
				mLay_cpu3.setBackgroundColor(Color.YELLOW);
				break;
		}
	 }
	 //敗北したプレイヤーは文字と画像を暗く！
	 public void setGrayout(int player){
		 // Alpha 110 of 255 dims the rank image to about 43%; drawScore undoes this at the start
		 // of the next round.
		 switch(player){
			case Constants.HUMAN_PLAYER :
				mYou_r.setAlpha(110);
				mLay_you.setBackgroundColor(Color.DKGRAY);
				mText_you.setBackgroundColor(Color.DKGRAY);
				break;
			case Constants.FIRST_CPU :
				mCpu1_r.setAlpha(110);
				mLay_cpu1.setBackgroundColor(Color.DKGRAY);
				mText_p1.setBackgroundColor(Color.DKGRAY);
				break;
			case Constants.SECOND_CPU :
				mCpu2_r.setAlpha(110);
				mLay_cpu2.setBackgroundColor(Color.DKGRAY);
				mText_p2.setBackgroundColor(Color.DKGRAY);
				break;
			case Constants.THIRD_CPU :
				mCpu3_r.setAlpha(110);
				mLay_cpu3.setBackgroundColor(Color.DKGRAY);
				mText_p3.setBackgroundColor(Color.DKGRAY);
				break;
		}
	 }
	 /**
	  * Yellow means the state is active, gray inactive; the other indicator setters below follow
	  * the same rule.
	  */
	 public void setRevolution(boolean flg){
		 if(flg)
			 mP_rev.setTextColor(Color.YELLOW);
		 else
			 mP_rev.setTextColor(Color.GRAY);
	 }
	 //イレブンバックの色変換
	 public void setElevenBack(boolean flg){
		 if(flg)
			 mP_jback.setTextColor(Color.YELLOW);
		 else
			 mP_jback.setTextColor(Color.GRAY);
	 }
	//縛りのステートが変動した場合に縛り文字を黄色に
	 public void setBind(boolean flg){
		 if(flg)
			 mP_bind.setTextColor(Color.YELLOW);
		 else
			 mP_bind.setTextColor(Color.GRAY);
	 }
	//激縛りのステートが変動した場合に激縛り文字を黄色に
	 public void setHardBind(boolean flg){
		 if(flg)
			 mP_hardbind.setTextColor(Color.YELLOW);
		 else
			 mP_hardbind.setTextColor(Color.GRAY);
	 }
	//反縛り
	 public void setReverseBind(boolean flg){
		 if(flg)
			 mP_reversebind.setTextColor(Color.YELLOW);
		 else
			 mP_reversebind.setTextColor(Color.GRAY);
	 }
	//Qリバースの色変換
	 public void setQreverse(boolean flg){
		 if(flg)
			 mP_qreverse.setTextColor(Color.YELLOW);
		 else
			 mP_qreverse.setTextColor(Color.GRAY);
	 }
	 //半縛りの色変換
	 public void setHalfBind(boolean flg){
		 if(flg)
			 mP_halfbind.setTextColor(Color.YELLOW);
		 else
			 mP_halfbind.setTextColor(Color.GRAY);
	 }

	//スコア画面へのアクティビティ
	 public void scoreActivity(){
		 // Scores and names are copied in mPlayerStatus order, so index i of both lists is the
		 // same player; ScoreActivity receives them as the "score" and "player" extras. Demo play
		 // returns to TopActivity instead.
		 if(!mMsg.contains("d")){
			 //スコアを受け取る。ArrayList（スコア１ー４）
			 ArrayList<Integer> score_list = new ArrayList<Integer>(4);
			 ArrayList<Integer> player_list = new ArrayList<Integer>(4);
			 for(int i=0;i<mGameController.mPlayerStatus.size();i++){
				 score_list.add(mGameController.mPlayerStatus.get(i).getScore());
				 player_list.add(mGameController.mPlayerStatus.get(i).getName());
			 }
			 Intent intent = new Intent(this, ScoreActivity.class);
			 intent.putExtra("score", score_list);
			 intent.putExtra("player", player_list);
			 startActivity(intent);
			 destroyObject();
			 finish();
		 }else{
			 Intent intent = new Intent(this, TopActivity.class);
			 startActivity(intent);
			 destroyObject();
			 finish();
		 }
	 }

	 private Effect mViewEffect = null;

	 /**
	  * Passing null clears the effect without starting anything; getEffect returns whatever was
	  * last set.
	  */
	 public void setEffect(Effect effect) {
		 mViewEffect = effect;
		 if(mViewEffect != null) {
			 mViewEffect.startEffect();
		 }
	 }

	 public Effect getEffect() {
		 return mViewEffect;
	 }
	 /**
	  * オブジェクトを破棄します。
	  */
	 private void destroyObject() {
		 // Release order is sound, then the controller's drawing caches and the controller itself,
		 // then the rank images. Afterwards mGameController is null, which the null checks in
		 // onTouchEvent and onClick test, and mDestroyFlag is true.
		 if(mSoundManager != null) {
			 mSoundManager.releaseSound();
			 mSoundManager.release();
			 mSoundManager = null;
		 }

		 if(mGameController != null){
			 mGameController.mHumanPlayer.mOwnCardView.destroyDrawingCache();
			 mGameController.mMainView.destroyDrawingCache();
			 mGameController.destroyObject();
			 mGameController = null;
		 }

		 mP_bigpoor = null;
		 mP_poor = null;
		 mP_millionaire = null;
		 mP_billionaire = null;

		 mDestroyFlag = true;
		 mViewEffect = null;
	 }
	/**
	 * スクリーンのサイズを取得する
	 * 1なら縦幅（1/16を除く）、0なら横幅、それ以外は0を返す
	 */
	public int getDisplaySize(int value) {
		// Example: a 1920 px height gives 1920 - 120 = 1800 for value 1; value 0 returns the width
		// unchanged; any other value returns 0.
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int w = dm.widthPixels;
		int h = dm.heightPixels;
		if(value==1){
			return (h-(int)(h/(double)16));
		}else if(value==0){
			return w;
		}else{
			return 0;
		}
	 }

	/**
	 * ゲーム終了時のスキップボタンの改変をします。
	 */
    public void changeSkipButton() {
	 // From now on Go shows the skip text and, while the human is not active, sets the
	 // controller's mGameSkipFlag in onClick.
	 mGo.setText(R.string.button_skip);
	 mGameSkipButtonFlg = true;
    }

    public void notClickGameButton() {
		 // Disables all three game buttons; only the popup OK button turns them back on.
		 mGo.setClickable(false);
		 mPass.setClickable(false);
		 mClear.setClickable(false);
    }

    public boolean mGameSkipButtonFlg;

    private void showDialog(Activity activity, String title, String str) {
		 AlertDialog.Builder ad = new AlertDialog.Builder(activity);
		 ad.setTitle(title);
		 ad.setMessage(str);

		 // The empty title from onKeyDown selects the quit confirmation: OK leaves for
		 // QuestionTopActivity in "h" or "n" modes and OptionActivity otherwise; No only sets
		 // RESULT_CANCELED and stays.
		 if(title == "") {
			 ad.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int whichButton) {
					 activity.setResult(RESULT_OK);
					 Intent intent;
					 if(mMsg.contains("h") || mMsg.contains("n"))
						 intent = new Intent(GameActivity.this, QuestionTopActivity.class);
					 else
						 intent = new Intent(GameActivity.this, OptionActivity.class);
					 startActivity(intent);
	    	    	 destroyObject();
	    	    	 finish();
				 }});

			 ad.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int whichButton) {
					 activity.setResult(RESULT_CANCELED);
				 }});
		 } else {
			 ad.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
				 public void onClick(DialogInterface dialog, int whichButton) {
					 activity.setResult(RESULT_OK);
				 }});
		 }

		 ad.create();
		 ad.show();
	 }

    public void startSound(int sound) {
    	// Guarded because destroyObject sets mSoundManager to null while the controller may still
    	// call in.
    	if(mSoundManager != null) {
    		mSoundManager.setStartSound(sound);
    	}
    }

    public void stopSound(int sound) {
    	if(mSoundManager != null) {
    		mSoundManager.setStopSound(sound);
    	}
    }

    @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 super.onActivityResult(requestCode, resultCode, data);
		 // Request code 1 is the help screen opened from the menu; sound was turned off before it
		 // opened and comes back here in this screen's sound mode.
		 switch(requestCode) {
		 case 1:
			 if(soundMsg==0){
				 mSoundManager.setVolumeOn(0);
			 }else if(soundMsg==1){
				 mSoundManager.setVolumeOn(1);
			 }
			break;
		 default:
			break;
		 }
	 }

    @Override
	 protected void onPause() {
		 // Sound is silenced and stopped while paused; the banner is paused only for AdView, the
		 // type kept in adView.
		 if(mSoundManager != null) {
			 mSoundManager.setVolumeOff();
			 mSoundManager.setStopSound();
		 }
		  if(mGoogleFlg)
           this.adView.pause();


	 	super.onPause();
	 }
    /**
     * アクティビティ再開時に通ります
     */
	 @Override
	 protected void onResume() {
		 // Mirrors onPause: volume returns in soundMsg's mode and the stopped sound restarts.
		 if(mSoundManager != null) {
			 mSoundManager.setVolumeOn(soundMsg);
			 mSoundManager.setRestartSound();
		 }
        if(mGoogleFlg)
          this.adView.resume();

		super.onResume();
	 }

	 @Override
	 public void onRestart() {
	   super.onRestart();
	 }

	 /**
	  * Set only when the AdView network was chosen, so every use checks mGoogleFlg first.
	  */
	 AdView adView;
	 /** Called before the activity is destroyed. */
	 @Override
	 protected void onDestroy() {
		 destroyObject();
		 // Destroy the banner only when it is the stored AdView.
		 if(mGoogleFlg)
	     adView.destroy();
		 super.onDestroy();
	 }
	 //終了処理
	 protected void finalize() throws Throwable{
		 super.finalize();
	 }

	}
