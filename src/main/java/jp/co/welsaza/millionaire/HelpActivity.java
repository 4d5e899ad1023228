/*
 * Shows the help pages in a Gallery, one page for each index of three parallel arrays (pictures,
 * body texts and titles). HelpImageBaseAdapter fills each page and reaches back into this
 * activity's public fields to set the title, the page counter and which arrow buttons show. The
 * arrow buttons move the gallery by sending it D-pad key presses. When background music is not
 * muted, leaving this screen any way other than Back or the menu stops OptionSoundService and
 * onResume starts it again. Leaving by Back or the menu leaves the service running.
 */
package jp.co.welsaza.millionaire;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

public class HelpActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener{
    //フィールド
    private Gallery mGalleryImage;
    /**
     * Page pictures indexed by gallery position 0 to Constants.MAX_PAGE. All three arrays must
     * keep the same length and order. The adapter reads them by the same position and takes its
     * page count from this one.
     */
    public int[] mImageIds = {
            R.drawable.help_outline,//1p
            R.drawable.help_game,//2p
            R.drawable.help_play1,//3p
            R.drawable.help_play2,
            R.drawable.help_play3,
            R.drawable.help_basic_rule,//6p
            R.drawable.help_option_rule1,
            R.drawable.help_option_rule2,
            R.drawable.help_option_rule3,
            R.drawable.help_option_rule4,
            R.drawable.help_option_rule5,
            R.drawable.help_option_rule6,
            R.drawable.help_option_rule7,
            R.drawable.help_option_rule8,
            R.drawable.help_option_rule9,
            R.drawable.help_option_rule10,
            R.drawable.help_option_rule11,
            R.drawable.help_option_rule12,
            R.drawable.help_option_rule13,
            R.drawable.help_option_rule14,
            R.drawable.help_option_rule15,
            R.drawable.help_option_rule16,
            R.drawable.help_option_rule17,
            R.drawable.help_option_rule18,
            R.drawable.help_option_rule19,
            R.drawable.help_option_rule20,
            R.drawable.help_option_rule21,
            R.drawable.help_option_rule22,
            R.drawable.help_option_rule23,
            R.drawable.help_option_rule24,
            R.drawable.help_option_rule25,
    };
    /**
     * Body text for each page, at the same index as its picture.
     */
    public int[] mExplainIds = {
            R.string.help_outline,
            R.string.help_game,
            R.string.help_play1,
            R.string.help_play2,
            R.string.help_play3,
            R.string.help_basic_rule,
            R.string.help_option_rule1,
            R.string.help_option_rule2,
            R.string.help_option_rule3,
            R.string.help_option_rule4,
            R.string.help_option_rule5,
            R.string.help_option_rule6,
            R.string.help_option_rule7,
            R.string.help_option_rule8,
            R.string.help_option_rule9,
            R.string.help_option_rule10,
            R.string.help_option_rule11,
            R.string.help_option_rule12,
            R.string.help_option_rule13,
            R.string.help_option_rule14,
            R.string.help_option_rule15,
            R.string.help_option_rule16,
            R.string.help_option_rule17,
            R.string.help_option_rule18,
            R.string.help_option_rule19,
            R.string.help_option_rule20,
            R.string.help_option_rule21,
            R.string.help_option_rule22,
            R.string.help_option_rule23,
            R.string.help_option_rule24,
            R.string.help_option_rule25,
    };
    /**
     * Page titles, which the adapter shows in mItemTextView when the gallery asks for an item id.
     */
    public int[] mItemNameIds = {
            R.string.help_item_name_outline,//1p
            R.string.help_item_name_game,//2p
            R.string.help_item_name_play1,//3p
            R.string.help_item_name_play2,
            R.string.help_item_name_play3,
            R.string.help_item_name_basic_rule,//6p
            R.string.help_item_name_option_rule1,
            R.string.help_item_name_option_rule2,
            R.string.help_item_name_option_rule3,
            R.string.help_item_name_option_rule4,
            R.string.help_item_name_option_rule5,
            R.string.help_item_name_option_rule6,
            R.string.help_item_name_option_rule7,
            R.string.help_item_name_option_rule8,
            R.string.help_item_name_option_rule9,
            R.string.help_item_name_option_rule10,
            R.string.help_item_name_option_rule11,
            R.string.help_item_name_option_rule12,
            R.string.help_item_name_option_rule13,
            R.string.help_item_name_option_rule14,
            R.string.help_item_name_option_rule15,
            R.string.help_item_name_option_rule16,
            R.string.help_item_name_option_rule17,
            R.string.help_item_name_option_rule18,
            R.string.help_item_name_option_rule19,
            R.string.help_item_name_option_rule20,
            R.string.help_item_name_option_rule21,
            R.string.help_item_name_option_rule22,
            R.string.help_item_name_option_rule23,
            R.string.help_item_name_option_rule24,
            R.string.help_item_name_option_rule25,
    };
    /**
     * The views below are looked up in getID and written by the adapter. destroyObject clears them
     * in onDestroy.
     */
    public TextView mItemTextView;
    public TextView mPageTextView;
    /**
     * False while onCreate sets the first adapter, and true afterwards. The adapter reads this
     * field live and only changes the arrow buttons' visibility once it is true.
     */
    public boolean mOnCreateFlg;
    SharedPreferences mPrefs;
    /**
     * True only when the "bgmMute" preference is off. When it is false, the music service is never
     * stopped or started here.
     */
    private boolean mSoundFlg;
    /**
     * Set when the screen is left by Back or the menu, so onPause leaves the music running.
     */
    private boolean mBackFlg;
    /**
     * Records that onPause stopped the music, so onResume knows to start it again.
     */
    private boolean mPauseFlg;
    private Intent mSoundService;
    public Button mLeftButton;
    public Button mRightButton;
    
    /**
     * HelpActivityが最初に呼ばれ、各ビューの初期化を行う
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //BGMとSEのボリュームを制御する
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //タイトルバーを非表示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.help);
        
        // Uses the same preferences file as HelpTopActivity. A missing "bgmMute" key counts as not
        // muted.
        mPrefs = getSharedPreferences("Millionaire_Options", MODE_PRIVATE);
        if(!mPrefs.getBoolean("bgmMute", false)){
            mSoundFlg = true;
        }
        //各IDの取得
        getID();
        mLeftButton.setOnClickListener(this);
        mRightButton.setOnClickListener(this);
        //ギャラリーに画像を表示する
        mGalleryImage.setAdapter(new HelpImageBaseAdapter(HelpActivity.this, mOnCreateFlg));
        // Set only after the adapter is attached, so any item-id callback made during setAdapter
        // leaves the buttons as the layout defines them.
        mOnCreateFlg = true;
        mGalleryImage.setNextFocusLeftId(0);
    }
    
    /**
     * 各IDを取得するメソッド
     */
    public void getID(){
        mItemTextView = (TextView)findViewById(R.id.help_item_TextView);
        mPageTextView = (TextView)findViewById(R.id.help_page_TextView);
        mGalleryImage = (Gallery)findViewById(R.id.HelpGallery);
        mLeftButton = (Button)findViewById(R.id.help_left);
        mRightButton = (Button)findViewById(R.id.help_right);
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
        // The only menu entry is Back, so any selection closes the screen without stopping the
        // music.
        mBackFlg = true;
        finish();
        return true;
    }
    
    /**
     * キーが押された時に呼ばれるイベントメソッド
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        boolean handled = true;
        
        // Back is handled on key-down and consumed. Every other key, and every key-up including
        // Back's, goes to the normal dispatch.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch(event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:
                    mBackFlg = true;
                    this.finish();
                    break;
                default:
                    handled = super.dispatchKeyEvent(event);
                    break;
            }
        }
        else{
            handled = super.dispatchKeyEvent(event);
        }
        
        return handled;
    }
    
    /**
     *  内部リソースを明示的にnullにする
     */
    public void destroyObject(){
        mItemTextView = null;
        mPageTextView = null;
        mGalleryImage = null;
        mLeftButton = null;
        mRightButton = null;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Replaces the adapter with a fresh one, which makes the gallery rebuild its page views.
        mGalleryImage.setAdapter(new HelpImageBaseAdapter(HelpActivity.this, mOnCreateFlg));
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    
    /**
     * ディスプレイサイズを取得するメソッド
     * @param number 取得する方向(HEIGHTまたはWIDTH)
     * @return 指定方向のピクセル数
     */
    public int getDisplaySize(int number){
        
        //ウィンドウマネージャのインスタンス取得
        WindowManager wm = this.getWindowManager();
        //ディスプレイのインスタンス生成
        Display disp = wm.getDefaultDisplay();
        //ディスプレイのサイズ取得
        DisplayMetrics metrics = new DisplayMetrics();
        disp.getMetrics(metrics);
        //横幅・縦幅取得
        int x = metrics.widthPixels;
        int y = metrics.heightPixels;
        // Any argument other than HEIGHT or WIDTH returns 0.
        int size = 0;
        
        if(number == Constants.HEIGHT){
            size = y;
        }
        else if(number == Constants.WIDTH){
            size = x;
        }
        
        return size;
    }
    
    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        switch(buttonId){
        case R.id.help_left:
            // Sends a D-pad press to the gallery so that it scrolls one page in that direction,
            // the same as the hardware key.
            mGalleryImage.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            break;
        case R.id.help_right:
            mGalleryImage.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            break;
        default:
            break;
        }
    }
    
    @Override
    public void onRestart(){
        super.onRestart();
    }
    
    @Override
    public void onDestroy(){
        // Clears the view references before the framework tears down the activity.
        destroyObject();
        super.onDestroy();
    }
    
    @Override
    protected void onPause(){
        super.onPause();
        // Stops the music only when it is enabled and the screen is being left without Back or the
        // menu, for example when the app goes to the background.
        if(mSoundFlg){
            if(!mBackFlg){
                mSoundService = new Intent(this, OptionSoundService.class);
                stopService(mSoundService);
                mPauseFlg = true;
            }
        }
    }
    
    @Override
    protected void onResume(){
        super.onResume();
        // Restarts the music only if onPause stopped it, then clears the mark so that the next
        // resume does not start it twice.
        if(mPauseFlg){
            mSoundService = new Intent(this, OptionSoundService.class);
            startService(mSoundService);
            mPauseFlg = false;
        }
    }
}
