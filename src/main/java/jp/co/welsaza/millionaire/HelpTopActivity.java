/*
 * Shows a menu screen with two half-width buttons that open the operation guide
 * (HowToPlayActivity) or the rule help (HelpActivity). The "PAGE" extra records which screen
 * opened this one ("TOP", "GAME" or "OPTION") and decides both where Back goes and how the
 * background music is handled. When the screen is opened from TOP or GAME with music enabled,
 * onResume starts OptionSoundService and leaving stops it. When it is opened from OPTION, the
 * music is stopped only on non-Back exits and restarted on return. Opening either child screen
 * sets mChangeActivityFlg, so that the pause and resume pair around it leaves the music alone.
 */
package jp.co.welsaza.millionaire;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * ヘルプ・操作説明のボタンを表示するクラス
 */
public class HelpTopActivity extends Activity implements View.OnClickListener {
    //フィールド
    private Button mHelpButton;
    private Button mOpeButton;
    SharedPreferences mPrefs;
    private boolean mSoundFlg;
    /**
     * True when opened from "TOP" or "GAME". On the first resume, this screen starts the music
     * itself.
     */
    private boolean mActivityFlg;
    /**
     * Set just before starting a child help screen. onPause then skips music handling, and the
     * next onResume clears it.
     */
    private boolean mChangeActivityFlg;
    private Intent mSoundService;
    /**
     * Must be present in the starting Intent: a missing extras bundle or "PAGE" value fails in
     * onCreate, and the later equals checks also depend on it.
     */
    private String mPage;
    private boolean mBackFlg;
    /**
     * Set when onPause stopped the music for a non-Back exit, so that onResume restarts it.
     */
    private boolean mPause;
    
    /**
     * HelpTopActivityが最初に呼ばれ、各ボタンの初期化を行う
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //BGMとSEのボリュームを制御する
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //タイトルバーを非表示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPrefs = getSharedPreferences("Millionaire_Options", MODE_PRIVATE);
        Intent i = getIntent();
        Bundle bundle= i.getExtras();
        mPage = bundle.getString("PAGE");
        if(mPage.equals("TOP") || mPage.equals("GAME")){
            mActivityFlg = true;
        }
        // A missing "bgmMute" key counts as not muted, so music handling is on by default.
        if(!mPrefs.getBoolean("bgmMute", false)){
            mSoundFlg = true;
        }
        FrameLayout lay = new FrameLayout(this);
        lay.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
        
        LinearLayout lay2 = new LinearLayout(this);
        lay2.setLayoutParams(new LinearLayout.LayoutParams(-1,-1));
        lay2.setOrientation(LinearLayout.VERTICAL);
        lay2.setGravity(Gravity.CENTER);
        //上下左右のPadding値設定
        lay2.setPadding(0, 20, 0, 20);
        lay2.setBackgroundResource(R.drawable.help_field_back);
        
        mHelpButton = new Button(this);
        mOpeButton = new Button(this);
        //ウィンドウマネージャのインスタンス取得
        WindowManager wm = getWindowManager();
        //ディスプレイのインスタンス生成
        Display disp = wm.getDefaultDisplay();
        //ディスプレイのサイズ取得
        DisplayMetrics metrics = new DisplayMetrics();
        disp.getMetrics(metrics);
        //横幅取得
        int x = metrics.widthPixels;
        
        // Each button is half the screen width, for example 240 pixels on a 480-pixel-wide
        // display. The height follows the text.
        mHelpButton.setLayoutParams(new LinearLayout.LayoutParams(x / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        mOpeButton.setLayoutParams(new LinearLayout.LayoutParams(x / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        mHelpButton.setText(R.string.help2);
        mHelpButton.setTextColor(Color.BLACK);
        mOpeButton.setText(R.string.help_sousa);
        mOpeButton.setTextColor(Color.BLACK);
        
        mHelpButton.setOnClickListener(this);
        mOpeButton.setOnClickListener(this);
        
        // The operation guide button is added first, so it sits above the help button.
        lay2.addView(mOpeButton);
        lay2.addView(mHelpButton);
        lay.addView(lay2);
        setContentView(lay);
    }
    
    /**
     * ボタンが押された時の挙動を設定するリスナーメソッド
     */
    @Override
    public void onClick(View v) {
        if(v == mHelpButton){
            mChangeActivityFlg = true;
            Intent intent = new Intent(this,HelpActivity.class);
            startActivity(intent);
        }
        else if(v == mOpeButton){
            mChangeActivityFlg = true;
            Intent intent2 = new Intent(this,HowToPlayActivity.class);
            startActivity(intent2);
        }
    }
    
    /**
     * Menuを表示するためのメソッド
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        super.onCreateOptionsMenu(menu);
        menu.add(0, 0, 0, R.string.back).setIcon(R.drawable.backicon);
        return true;
    }
    
    /**
     * OptionMenuが選択された時に呼ばれるメソッド
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // With "TOP", this screen starts TopActivity before finishing. With "GAME" or "OPTION", it
        // only finishes and returns to the caller. Any other value leaves the screen open, but
        // mBackFlg stays set.
        mBackFlg = true;
        if(mPage.equals("TOP")){
            Intent intent = new Intent(this,TopActivity.class);
            startActivity(intent);
            finish();
        }
        else if(mPage.equals("GAME") || mPage.equals("OPTION")){
            finish();
        }
        return true;
    }
    
    
    /**
     * キーが押された時に呼ばれるイベントメソッド
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only Back gets extra handling here. Every key, Back included, is still passed on to the
        // default handler.
        switch(event.getKeyCode()){
        case KeyEvent.KEYCODE_BACK:
            mBackFlg = true;
            if(mPage.equals("TOP")){
                Intent intent = new Intent(this,TopActivity.class);
                startActivity(intent);
                finish();
            }
            else if(mPage.equals("GAME") || mPage.equals("OPTION")){
                finish();
            }
            break;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPause(){
        super.onPause();
        // Nothing is done while a child help screen is opening, so the music keeps playing into
        // it.
        if(!mChangeActivityFlg){
            if(mActivityFlg){
                if(mSoundFlg){
                    // When opened from TOP or GAME, leaving always stops the music. Only a
                    // non-Back exit marks it for restart, because after Back this screen is gone.
                    if(mBackFlg){
                        mSoundService = new Intent(this, OptionSoundService.class);
                        stopService(mSoundService);
                    }
                    else{
                        mSoundService = new Intent(this, OptionSoundService.class);
                        stopService(mSoundService);
                        mPause = true;
                    }
                }
            }
            else{
                // When opened from OPTION, Back leaves the music running for the screen it returns
                // to. Other exits stop it and mark it for restart.
                if(mSoundFlg){
                    if(!mBackFlg){
                        mSoundService = new Intent(this, OptionSoundService.class);
                        stopService(mSoundService);
                        mPause = true;
                    }
                }
            }
        }
    }
    
    @Override
    protected void onResume(){
        super.onResume();
        // Returning from a child help screen only clears the flag, because onPause did not touch
        // the music.
        if(mChangeActivityFlg){
            mChangeActivityFlg = false;
        }
        else{
            if(mPause){
                mSoundService = new Intent(this, OptionSoundService.class);
                startService(mSoundService);
                mPause = false;
            }
            else{
                // The first resume after onCreate, for a screen opened from TOP or GAME, starts
                // the music here.
                if(mActivityFlg){
                    if(mSoundFlg){
                        mSoundService = new Intent(this, OptionSoundService.class);
                        startService(mSoundService);
                    }
                }
            }
        }
    }
    
    @Override
    public void onDestroy(){
        super.onDestroy();
    }
    
    @Override
    public void onRestart(){
        super.onRestart();
    }
    
    @Override
    protected void finalize() throws Throwable{
        super.finalize();
    }
}
