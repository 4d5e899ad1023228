/*
 * Shows the rule-option screen for a card game and keeps the player's choices between visits. Each
 * rule is stored as an on/off radio choice, and the round count is a button label; all of it is
 * saved as one compact code string in shared preferences. onCreate picks a layout by screen width,
 * looks up every radio group, radio button and help button, and routes all clicks to onClick. It
 * then calls setButtonCheck to apply the saved string and setButtonSize to size the help icons.
 * The enter button and the start menu item both rebuild the string from the current selections
 * plus the round label, commit it under "OptionText", stop the option music service and move to
 * the next screen. onPause and onResume start and stop the music, and mHelpFlg keeps it playing
 * while help is open.
 */
package jp.co.welsaza.millionaire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * The activity is its own click listener, so a single onClick tells buttons apart by comparing the
 * clicked view against each stored reference.
 */
public class OptionActivity extends Activity implements View.OnClickListener{
    /**
     * Screen width in pixels from getDisplaySize(0), read once in onCreate to choose between the
     * two layouts.
     */
    public int					mWidth;					//幅
    /**
     * Help-icon dimensions taken from the decoded q drawable in onCreate. They are static, so all
     * instances share them, and they must be set before any setButtonSize call reads them.
     */
    private static int			rsize_w;
    private static int			rsize_h;
	/**
	 * Index of the label the next tap on mRound_Btn will show: 0 shows "3", 1 shows "5", 2 shows
	 * "10", 3 shows "∞" and 4 leads to "?". It is static, so it outlives one instance;
	 * setButtonCheck resets it from the saved label each time the screen is created.
	 */
	private static int 			roundcnt  ;
	/**
	 * Whether the "?" round choice is offered. onCreate sets it before setButtonCheck runs, and
	 * both setButtonCheck and the round-button branch of onClick depend on it.
	 */
	private static boolean		mStage_Hatena  ;
	/**
	 * One group per rule option, each paired with the button meaning "on". A rule counts as
	 * enabled only when its group's checked id equals that button's id.
	 */
	private RadioGroup			eightCut ;
	private RadioGroup			revolution ;
	private RadioGroup			shibari ;
	private RadioGroup			gekishibari ;
	private RadioGroup			stairs ;
	private RadioGroup			spade3 ;
	private RadioGroup			jback ;
	private RadioGroup			stjback ;
	private RadioGroup			agari ;
	private RadioGroup			agari1 ;
	private RadioGroup			agari2 ;
	private RadioGroup			miyako ;
	private RadioGroup			tenpen ;
	private RadioGroup			pass ;
	/**
	 * joker2 and cpust offer several meaningful choices, each saved as its own code rather than as
	 * a single on flag.
	 */
	private RadioGroup			joker2 ;
	private RadioGroup			skip ;
	private RadioGroup			changeSeat ;
	private RadioGroup			speed ;
	private RadioGroup			sute10 ;
	private RadioGroup			delivery7 ;
	private RadioGroup			gekokujo ;
	private RadioGroup			downnumber ;
	private RadioGroup			emperor ;
	private RadioGroup			stop4 ;
	private RadioGroup			q9sya ;
	private RadioGroup			rokurokubi ;
	private RadioGroup			omen ;
	private RadioGroup			coup ;
	private RadioGroup			nana3 ;
	private RadioGroup			sandstorm ;
	private RadioGroup			halfbind ;
	private RadioGroup			qreverse ;
	private RadioGroup			cpust ;

	/**
	 * The on buttons are used only for their ids, which are compared with getCheckedRadioButtonId
	 * when the option string is built.
	 */
	private RadioButton			mEightCutOn;
	private RadioButton			mRevolutionOn;
	private RadioButton			mShiba_on;
	private RadioButton			mGekiShiba_on;
	private RadioButton			mStairsOn;
	private RadioButton			mSpade3On;
	private RadioButton			mJ_on;
	private RadioButton			mStjback_on;
	private RadioButton			mAgari_on;
	private RadioButton			mAgari1_on;
	private RadioButton			mAgari2_on;
	private RadioButton			mMiyako_on;
	private RadioButton			mTenpen_on;
	private RadioButton			mPass_on;
	/**
	 * The three joker choices, saved as x, w and W in this order. A group with none of them
	 * checked adds no code.
	 */
	private RadioButton			mJoker2_0on;
	private RadioButton			mJoker2_1on;
	private RadioButton			mJoker2_2on;
	private RadioButton			mSkip_on;
	private RadioButton			mChangeSeat_on;
	private RadioButton			mSpeed_on;
	private RadioButton			mSute10_on;
	private RadioButton			mDelivery7_on;
	private RadioButton			mGekokujo_on;
	private RadioButton			mDownnumber_on;
	private RadioButton			mEmperor_on;
	private RadioButton			mStop4_on;
	private RadioButton			m99sya_on;
	private RadioButton			mRokurokubi_on;
	private RadioButton			mOmen_on;
	private RadioButton			mCoup_on;
	private RadioButton			mNana3_on;
	private RadioButton			mSandstorm_on;
	private RadioButton			mHalfbind_on;
	private RadioButton			mQreverse_on;
	/**
	 * The four CPU-strength choices, saved as l, g, i and 21 in this order.
	 */
	private RadioButton			mCpust1_on;
	private RadioButton			mCpust2_on;
	private RadioButton			mCpust3_on;
	private RadioButton			mCpust4_on;

	/**
	 * Question-mark buttons that each open a dialog explaining one rule. All of them get the same
	 * size from setButtonSize.
	 */
	private	ImageButton			mHelp_sandstorm;
	private	ImageButton			mHelpStairs;
	private	ImageButton			mHelpSpade3;
	private	ImageButton			mHelpEightCut;
	private	ImageButton			mHelpRevolution;
	private	ImageButton			mHelp_shibari;
	private	ImageButton			mHelp_gekishibari;
	private	ImageButton			mHelp_jback;
	private	ImageButton			mHelp_stjback;
	private	ImageButton			mHelp_agari;
	private	ImageButton			mHelp_agari1;
	private	ImageButton			mHelp_agari2;
	private	ImageButton			mHelp_miyako;
	private	ImageButton			mHelp_tenpen;
	private	ImageButton			mHelp_pass;
	private	ImageButton			mHelp_joker2;
	private	ImageButton			mHelp_skip;
	private	ImageButton			mHelp_changeSeat;
	private	ImageButton			mHelp_sute10;
	private	ImageButton			mHelp_delivery7;
	private	ImageButton			mHelp_gekokujo;
	private	ImageButton			mHelp_99sya;
	private	ImageButton			mHelp_rokurokubi;
	private	ImageButton			mHelp_downnumber;
	private	ImageButton			mHelp_emperor;
	private	ImageButton			mHelp_stop4;
	private	ImageButton			mHelp_omen;
	private	ImageButton			mHelp_coup;
	private	ImageButton			mHelp_nana3;
	private	ImageButton			mHelp_halfbind;
	private	ImageButton			mHelp_qreverse;
	private	ImageButton			mHelp_cpust;
	private	ImageButton			mHelp_speed;

    /**
     * Set when the help menu item is chosen and cleared in the next onResume. While it is set, the
     * pause caused by opening help leaves the music running.
     */
    private boolean             mHelpFlg;
    /**
     * The inverse of the saved bgmMute preference. When it is false, onResume never starts the
     * music service.
     */
    private boolean             mSoundFlg;

	/**
	 * Saves the options and leaves for the game or quiz screen.
	 */
	private ImageButton			mEnter_Btn;
	/**
	 * Its text holds the chosen round count, which is appended verbatim to the end of the saved
	 * option string.
	 */
	private Button				mRound_Btn;

	//プリファレンス
	SharedPreferences			mPrefs;

	//Intent
	private Intent				mSoundService = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
	    // Makes the hardware volume keys adjust the music stream while this screen is in front.
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    // Must come before setContentView, because window features cannot be requested once
	    // content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    //画面サイズの取得
	    mWidth = getDisplaySize(0);
	    //幅が1000pxを超えるならhdpi用のレイアウトを読み込む
	    if(mWidth > 1000){
			// Example: a 1080-pixel-wide screen exceeds 1000 and loads option_hdpi, while a
			// 720-pixel screen loads option. Both layouts must define every id looked up below, or
			// the findViewById result is null and the setOnClickListener calls that follow throw.
			setContentView(R.layout.option_hdpi);
	    }else{
			setContentView(R.layout.option);
	    }
	    // Cleared so that the first onResume after creation starts the music, provided it is not
	    // muted.
	    mHelpFlg = false;

	    //プリファレンスの生成
		mPrefs = getSharedPreferences("Millionaire_Options", 0);
		// These lookups must follow setContentView. Each group holds the checked id that
		// setButtonCheck sets and the two save paths read.
		eightCut      = (RadioGroup)findViewById(R.id.rg_eightcut);
		revolution      = (RadioGroup)findViewById(R.id.rg_revolution);
		shibari      = (RadioGroup)findViewById(R.id.rg_bind);
		gekishibari      = (RadioGroup)findViewById(R.id.rg_hardbind);
		stairs      = (RadioGroup)findViewById(R.id.rg_stairs);
		spade3      = (RadioGroup)findViewById(R.id.rg_spadethree);
		jback      = (RadioGroup)findViewById(R.id.rg_jback);
		stjback      = (RadioGroup)findViewById(R.id.rg_stjback);
		agari = (RadioGroup)findViewById(R.id.rg_finishlimitation);
		agari1 = (RadioGroup)findViewById(R.id.rg_finishlimitation1);
		agari2 = (RadioGroup)findViewById(R.id.rg_finishlimitation2);
		miyako = (RadioGroup)findViewById(R.id.rg_downfall);
		tenpen = (RadioGroup)findViewById(R.id.rg_tenpen);
		pass      = (RadioGroup)findViewById(R.id.rg_autopass);
		joker2      = (RadioGroup)findViewById(R.id.rg_joker);
		skip      = (RadioGroup)findViewById(R.id.rg_fiveskip);
		changeSeat      = (RadioGroup)findViewById(R.id.rg_changeSeat);
		sute10      = (RadioGroup)findViewById(R.id.rg_sute10);
		delivery7      = (RadioGroup)findViewById(R.id.rg_delivery7);
		gekokujo      = (RadioGroup)findViewById(R.id.rg_gekokujo);
		downnumber      = (RadioGroup)findViewById(R.id.rg_downnumber);
		q9sya      = (RadioGroup)findViewById(R.id.rg_99sya);
		rokurokubi      = (RadioGroup)findViewById(R.id.rg_rokurokubi);
		emperor      = (RadioGroup)findViewById(R.id.rg_emperor);
		stop4      = (RadioGroup)findViewById(R.id.rg_stop4);
		omen      = (RadioGroup)findViewById(R.id.rg_omen);
		coup      = (RadioGroup)findViewById(R.id.rg_coup);
		nana3      = (RadioGroup)findViewById(R.id.rg_nana3);
		halfbind      = (RadioGroup)findViewById(R.id.rg_halfbind);
		sandstorm      = (RadioGroup)findViewById(R.id.rg_sandstorm);
		qreverse      = (RadioGroup)findViewById(R.id.rg_qreverse);
		cpust      = (RadioGroup)findViewById(R.id.rg_cpust);
		speed      = (RadioGroup)findViewById(R.id.rg_speed);
		mEightCutOn      = (RadioButton)findViewById(R.id.rb_eightcut_on);
		mRevolutionOn      = (RadioButton)findViewById(R.id.rb_revolution_on);
		mShiba_on      = (RadioButton)findViewById(R.id.rb_bind_on);
		mGekiShiba_on      = (RadioButton)findViewById(R.id.rb_hardbind_on);
		mStairsOn      = (RadioButton)findViewById(R.id.rb_stairs_on);
		mSpade3On      = (RadioButton)findViewById(R.id.rb_stadethree_on);
		mJ_on      = (RadioButton)findViewById(R.id.rb_jback_on);
		mStjback_on      = (RadioButton)findViewById(R.id.rb_stjback_on);
		mAgari_on = (RadioButton)findViewById(R.id.rb_finishlimitation_on);
		mAgari1_on = (RadioButton)findViewById(R.id.rb_finishlimitation1_on);
		mAgari2_on = (RadioButton)findViewById(R.id.rb_finishlimitation2_on);
		mMiyako_on  = (RadioButton)findViewById(R.id.rb_downfall_on);
		mTenpen_on  = (RadioButton)findViewById(R.id.rb_tenpen_on);
		mPass_on  = (RadioButton)findViewById(R.id.rb_autopass_on);
		// The joker and CPU-strength buttons use generic layout ids; the order of these
		// assignments decides which code each button stands for.
		mJoker2_0on  = (RadioButton)findViewById(R.id.radio12);
		mJoker2_1on  = (RadioButton)findViewById(R.id.radio13);
		mJoker2_2on  = (RadioButton)findViewById(R.id.radio14);
		mSkip_on  = (RadioButton)findViewById(R.id.rb_fiveskip_on);
		mChangeSeat_on  = (RadioButton)findViewById(R.id.rb_changeSeat_on);
		mSute10_on  = (RadioButton)findViewById(R.id.rb_sute10_on);
		mDelivery7_on  = (RadioButton)findViewById(R.id.rb_delivery7_on);
		mGekokujo_on  = (RadioButton)findViewById(R.id.rb_gekokujo_on);
		mDownnumber_on  = (RadioButton)findViewById(R.id.rb_downnumber_on);
		mEmperor_on  = (RadioButton)findViewById(R.id.rb_emperor_on);
		mStop4_on  = (RadioButton)findViewById(R.id.rb_stop4_on);
		mOmen_on  = (RadioButton)findViewById(R.id.rb_omen_on);
		mCoup_on  = (RadioButton)findViewById(R.id.rb_coup_on);
		mNana3_on  = (RadioButton)findViewById(R.id.rb_nana3_on);
		mSandstorm_on  = (RadioButton)findViewById(R.id.rb_sandstorm_on);
		mHalfbind_on  = (RadioButton)findViewById(R.id.rb_halfbind_on);
		mQreverse_on  = (RadioButton)findViewById(R.id.rb_qreverse_on);
		m99sya_on  = (RadioButton)findViewById(R.id.rb_99sya_on);
		mRokurokubi_on  = (RadioButton)findViewById(R.id.rb_rokurokubi_on);
		mCpust1_on  = (RadioButton)findViewById(R.id.radio15);
		mCpust2_on  = (RadioButton)findViewById(R.id.radio16);
		mCpust3_on  = (RadioButton)findViewById(R.id.radio17);
		mCpust4_on  = (RadioButton)findViewById(R.id.radio21);
		mSpeed_on  = (RadioButton)findViewById(R.id.rb_speed_on);

		// Each help button is routed to onClick, which matches it by reference and shows the title
		// and text for its rule.
		mHelpEightCut = (ImageButton)findViewById(R.id.ib_eightcut);
		mHelpEightCut.setOnClickListener(this);

		mHelpRevolution = (ImageButton)findViewById(R.id.ib_revolution);
		mHelpRevolution.setOnClickListener(this);

		mHelp_shibari = (ImageButton)findViewById(R.id.ib_bind);
		mHelp_shibari.setOnClickListener(this);

		mHelp_gekishibari = (ImageButton)findViewById(R.id.ib_hardbind);
		mHelp_gekishibari.setOnClickListener(this);

		mHelpStairs = (ImageButton)findViewById(R.id.ib_stairs);
		mHelpStairs.setOnClickListener(this);

		mHelpSpade3 = (ImageButton)findViewById(R.id.ib_spadethree);
		mHelpSpade3.setOnClickListener(this);

		mHelp_jback = (ImageButton)findViewById(R.id.ib_jback);
		mHelp_jback.setOnClickListener(this);

		mHelp_stjback = (ImageButton)findViewById(R.id.ib_stjback);
		mHelp_stjback.setOnClickListener(this);

		mHelp_agari = (ImageButton)findViewById(R.id.ib_finishlimitation);
		mHelp_agari.setOnClickListener(this);

		mHelp_agari1 = (ImageButton)findViewById(R.id.ib_finishlimitation1);
		mHelp_agari1.setOnClickListener(this);

		mHelp_agari2 = (ImageButton)findViewById(R.id.ib_finishlimitation2);
		mHelp_agari2.setOnClickListener(this);

		mHelp_miyako = (ImageButton)findViewById(R.id.ib_downfall);
		mHelp_miyako.setOnClickListener(this);

		mHelp_tenpen = (ImageButton)findViewById(R.id.ib_tenpen);
		mHelp_tenpen.setOnClickListener(this);

		mHelp_pass = (ImageButton)findViewById(R.id.ib_autopass);
		mHelp_pass.setOnClickListener(this);

		mHelp_joker2 = (ImageButton)findViewById(R.id.ib_joker);
		mHelp_joker2.setOnClickListener(this);

		mHelp_skip = (ImageButton)findViewById(R.id.ib_fiveskip);
		mHelp_skip.setOnClickListener(this);

		mHelp_changeSeat = (ImageButton)findViewById(R.id.ib_changeSeat);
		mHelp_changeSeat.setOnClickListener(this);

		mHelp_sute10 = (ImageButton)findViewById(R.id.ib_sute10);
		mHelp_sute10.setOnClickListener(this);

		mHelp_delivery7 = (ImageButton)findViewById(R.id.ib_delivery7);
		mHelp_delivery7.setOnClickListener(this);

		mHelp_downnumber = (ImageButton)findViewById(R.id.ib_downnumber);
		mHelp_downnumber.setOnClickListener(this);

		mHelp_emperor = (ImageButton)findViewById(R.id.ib_emperor);
		mHelp_emperor.setOnClickListener(this);

		mHelp_stop4 = (ImageButton)findViewById(R.id.ib_stop4);
		mHelp_stop4.setOnClickListener(this);

		mHelp_sandstorm = (ImageButton)findViewById(R.id.ib_sandstorm);
		mHelp_sandstorm.setOnClickListener(this);

		mHelp_qreverse = (ImageButton)findViewById(R.id.ib_qreverse);
		mHelp_qreverse.setOnClickListener(this);

		mHelp_99sya = (ImageButton)findViewById(R.id.ib_99sya);
		mHelp_99sya.setOnClickListener(this);

		mHelp_rokurokubi = (ImageButton)findViewById(R.id.ib_rokurokubi);
		mHelp_rokurokubi.setOnClickListener(this);

		mHelp_omen = (ImageButton)findViewById(R.id.ib_omen);
		mHelp_omen.setOnClickListener(this);

		mHelp_coup = (ImageButton)findViewById(R.id.ib_coup);
		mHelp_coup.setOnClickListener(this);

		mHelp_nana3 = (ImageButton)findViewById(R.id.ib_nana3);
		mHelp_nana3.setOnClickListener(this);

		mHelp_gekokujo = (ImageButton)findViewById(R.id.ib_gekokujo);
		mHelp_gekokujo.setOnClickListener(this);

		mHelp_halfbind = (ImageButton)findViewById(R.id.ib_halfbind);
		mHelp_halfbind.setOnClickListener(this);

		mHelp_cpust = (ImageButton)findViewById(R.id.ib_cpust2);
		mHelp_cpust.setOnClickListener(this);

		mHelp_speed = (ImageButton)findViewById(R.id.ib_speed);
		mHelp_speed.setOnClickListener(this);

		// Each tap on the round button advances its label through the cycle handled in onClick.
		mRound_Btn = (Button)findViewById(R.id.b_round);
		mRound_Btn.setOnClickListener(this);

		mEnter_Btn = (ImageButton)findViewById(R.id.ent);
		mEnter_Btn.setOnClickListener(this);

		//クイズモード解放
		mStage_Hatena = true;

		if(!mPrefs.getString("win1", "0").equals("0") && !mPrefs.getString("win1_5", "0").equals("0")){
			mPrefs.getString("win1_10", "0").equals("0");
		}

	    // With no saved string, the "NoSetting" default comes back and setButtonCheck applies its
	    // fixed default set of rules instead of parsing.
	    String msg = mPrefs.getString("OptionText", "NoSetting"); // 設定値を取得

	    // Must run after every group and mRound_Btn are looked up, because it checks groups and
	    // sets the round label.
	    setButtonCheck(msg);

	    // The q drawable's dimensions go into the static sizes that setButtonSize reads, so this
	    // must come before the sizing calls below.
	    rsize_h = BitmapFactory.decodeResource(getResources(), R.drawable.q).getHeight();
	    rsize_w = BitmapFactory.decodeResource(getResources(), R.drawable.q).getWidth();

		// Gives every help icon the same fixed size plus a small margin, replacing the size set in
		// the layout.
		setButtonSize(mHelpEightCut);
		setButtonSize(mHelpRevolution);
		setButtonSize(mHelp_shibari);
		setButtonSize(mHelp_gekishibari);
		setButtonSize(mHelpStairs);
		setButtonSize(mHelpSpade3);
		setButtonSize(mHelp_jback);
		setButtonSize(mHelp_stjback);
		setButtonSize(mHelp_agari);
		setButtonSize(mHelp_agari1);
		setButtonSize(mHelp_agari2);
		setButtonSize(mHelp_miyako);
		setButtonSize(mHelp_tenpen);
		setButtonSize(mHelp_pass);
		setButtonSize(mHelp_joker2);
		setButtonSize(mHelp_skip);
		setButtonSize(mHelp_changeSeat);
		setButtonSize(mHelp_sute10);
		setButtonSize(mHelp_delivery7);
		setButtonSize(mHelp_downnumber);
		setButtonSize(mHelp_emperor);
		setButtonSize(mHelp_stop4);
		setButtonSize(mHelp_99sya);
		setButtonSize(mHelp_rokurokubi);
		setButtonSize(mHelp_omen);
		setButtonSize(mHelp_coup);
		setButtonSize(mHelp_nana3);
		setButtonSize(mHelp_sandstorm);
		setButtonSize(mHelp_halfbind);
		setButtonSize(mHelp_qreverse);
		setButtonSize(mHelp_gekokujo);
		setButtonSize(mHelp_cpust);
		setButtonSize(mHelp_speed);

		//効果音・BGMフラグ
		boolean flg = mPrefs.getBoolean("bgmMute", false);
		// A missing bgmMute key reads as false, so music is on unless muting was saved.
		if(flg == false){
            mSoundFlg = true;
        }else{
            mSoundFlg = false;
        }
	}
	/**
	 * Only delegates to the superclass; the activity does no cleanup of its own here.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * Restores the screen from a saved option string by substring search. Each rule's code, either
	 * a letter such as e or r or a two-digit code such as 28 or 61, found anywhere in op checks
	 * that rule's on button. The round label sets mRound_Btn's text and roundcnt. Groups whose
	 * code is absent keep whatever state the layout gives them. The NoSetting value instead turns
	 * on a fixed default set.
	 */
	private void setButtonCheck(String op){
		if(op == "NoSetting"){
			// Default rules: eight cut, revolution, stairs, spade three, auto pass, finish
			// limitation and bind. All other groups keep their layout state.
			eightCut.check(R.id.rb_eightcut_on);
			revolution.check(R.id.rb_revolution_on);
			stairs.check(R.id.rb_stairs_on);
			spade3.check(R.id.rb_stadethree_on);
			pass.check(R.id.rb_autopass_on);
			agari.check(R.id.rb_finishlimitation_on);
			shibari.check(R.id.rb_bind_on);
		// roundcnt 1 makes the next tap on the round button show "5".
		roundcnt = 1;
		}else{
			// Codes are matched with contains, so their position in the string does not matter. A
			// string saved by either save path turns the same rules back on when read here.
			if(op.contains("e")){
				eightCut.check(R.id.rb_eightcut_on);
			}
			if(op.contains("r")){
				revolution.check(R.id.rb_revolution_on);
			}
			if(op.contains("s")){
				shibari.check(R.id.rb_bind_on);
			}
			if(op.contains("S")){
				gekishibari.check(R.id.rb_hardbind_on);
			}
			if(op.contains("k")){
				stairs.check(R.id.rb_stairs_on);
			}
			if(op.contains("t")){
				spade3.check(R.id.rb_stadethree_on);
			}
			if(op.contains("j")){
				jback.check(R.id.rb_jback_on);
			}
			if(op.contains("28")){
				stjback.check(R.id.rb_stjback_on);
			}
			if(op.contains("a")){
				agari.check(R.id.rb_finishlimitation_on);
			}
			if(op.contains("61")){
				agari1.check(R.id.rb_finishlimitation1_on);
			}
			if(op.contains("62")){
				agari2.check(R.id.rb_finishlimitation2_on);
			}
			if(op.contains("m")){
				miyako.check(R.id.rb_downfall_on);
			}
			if(op.contains("z")){
				tenpen.check(R.id.rb_tenpen_on);
			}
			if(op.contains("b")){
				sute10.check(R.id.rb_sute10_on);
			}
			if(op.contains("y")){
				delivery7.check(R.id.rb_delivery7_on);
			}
			if(op.contains("20")){
				gekokujo.check(R.id.rb_gekokujo_on);
			}
			if(op.contains("22")){
				q9sya.check(R.id.rb_99sya_on);
			}
			if(op.contains("R")){
				rokurokubi.check(R.id.rb_rokurokubi_on);
			}
			if(op.contains("D")){
				downnumber.check(R.id.rb_downnumber_on);
			}
			if(op.contains("26")){
				emperor.check(R.id.rb_emperor_on);
			}
			if(op.contains("29")){
				sandstorm.check(R.id.rb_sandstorm_on);
			}
			if(op.contains("44")){
				halfbind.check(R.id.rb_halfbind_on);
			}
			if(op.contains("Q")){
				qreverse.check(R.id.rb_qreverse_on);
			}
			if(op.contains("v")){
				stop4.check(R.id.rb_stop4_on);
			}
			if(op.contains("p")){
				pass.check(R.id.rb_autopass_on);
			}
			if(op.contains("c")){
				changeSeat.check(R.id.rb_changeSeat_on);
			}
			if(op.contains("46")){
				speed.check(R.id.rb_speed_on);
			}
			if(op.contains("47")){
				omen.check(R.id.rb_omen_on);
			}
			if(op.contains("48")){
				coup.check(R.id.rb_coup_on);
			}
			if(op.contains("49")){
				nana3.check(R.id.rb_nana3_on);
			}
			// Restores only one joker choice, testing x first, then w, then W.
			if(op.contains("x")){
				joker2.check(R.id.radio12);
			}else if(op.contains("w")){
				joker2.check(R.id.radio13);
			}else if(op.contains("W")){
				joker2.check(R.id.radio14);
			}
			// CPU strength: l, g, i and 21 map to the four buttons in that order, and the first
			// match wins.
			if(op.contains("l")){
				cpust.check(R.id.radio15);
			}else if(op.contains("g")){
				cpust.check(R.id.radio16);
			}else if(op.contains("i")){
				cpust.check(R.id.radio17);
			}else if(op.contains("21")){
				cpust.check(R.id.radio21);
			}
			if(op.contains("f")){
				skip.check(R.id.rb_fiveskip_on);
			}
			// The round checks run in this order, and each later match overwrites the earlier
			// label and roundcnt. Example: a string ending in "10" sets the label to "10" and
			// roundcnt to 3, so the next tap shows "∞".
			if(op.contains("3")){
				mRound_Btn.setText("3");
				roundcnt = 1;
			}
			if(op.contains("5")){
				mRound_Btn.setText("5");
				roundcnt = 2;
			}
			if(op.contains("10")){
				mRound_Btn.setText("10");
				roundcnt = 3;
			}
			// With the quiz choice available, roundcnt 4 makes the next tap show "?". Without it,
			// 0 makes the next tap wrap around to "3".
			if(op.contains("∞")){
				mRound_Btn.setText("∞");
				if(!mStage_Hatena){
					roundcnt = 0;
				}else{
					roundcnt = 4;
				}
			}
			// A saved "?" is kept only while the quiz choice is available. Otherwise the label
			// falls back to "3" with roundcnt 1, as if "3" had been saved.
			if(op.contains("?") && mStage_Hatena){
				mRound_Btn.setText("?");
				roundcnt = 0;
			}else if(op.contains("?") && !mStage_Hatena){
				mRound_Btn.setText("3");
				roundcnt = 1;
			}
		}
	}

	/**
	 * Replaces the button's layout params with LinearLayout params, so each help button's parent
	 * is expected to be a LinearLayout. The button becomes rsize_w+10 wide and rsize_h+5 high; for
	 * example, rsize_w 40 and rsize_h 30 give a 50×35 button.
	 */
	private void setButtonSize(ImageButton image) {
		image.setLayoutParams(new LinearLayout.LayoutParams(rsize_w+10, rsize_h+5));
	}

	/**
	 * Dispatches by identity against the stored views. The round button advances its label, each
	 * help button opens a dialog with its rule's title and text, and the enter button saves the
	 * option string and leaves the screen.
	 */
	public void onClick(View view) {
		// roundcnt names the label to show next. Trace with the quiz choice on: roundcnt 2 shows
		// "10" and becomes 3, then "∞" and 4, then "?" and 0, then "3" and 1. The full cycle is 3,
		// 5, 10, ∞, ?.
		if(view == mRound_Btn){
			//カウント最大値
			if(roundcnt > 2){
				//?アイコンクイズモード開放されているとき
				if(mStage_Hatena && roundcnt > 3){
					//∞から?へ変更
					roundcnt = 0;
					// Wrapping to 0 makes the following tap show "3" through the switch below.
					mRound_Btn.setText("?");
				}else{
					// Reached with roundcnt 3, or with 4 when the quiz choice is off. Without the
					// quiz choice, roundcnt goes straight to 0 after "∞", so "?" is skipped and
					// the next tap shows "3".
					if(!mStage_Hatena){
						//クイズモードなしなら常に∞から3へ
						roundcnt = 0;
					}else{
						//通常モードなら次へ
						roundcnt++;
					}
					mRound_Btn.setText("∞");
				}
			}else{
				// Values 0 to 2 map to the labels 3, 5 and 10. The increment after the switch
				// points at the next label.
				switch (roundcnt){
				case 0:
					//3回
					mRound_Btn.setText("3");
					break;
				case 1:
					//5回
					mRound_Btn.setText("5");
					break;
				case 2:
					//10回
					mRound_Btn.setText("10");
					break;
				default:
					// Not reached, because values above 2 are handled by the branch above.
					break;
				}
				roundcnt++;
			}
		}else if(view == mHelpEightCut){
			//エイトカットのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.eightcut),
						getString(R.string.help_eightcut));
		}else if(view == mHelpRevolution){
			//大革命のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.revolution),
						getString(R.string.help_revolution));
		}else if(view == mHelp_shibari){
			//しばり攻撃のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.shibari),
						getString(R.string.help_shibari));
		}else if(view == mHelp_gekishibari){
			//激しばりのヘルプ
			showDialog(OptionActivity.this,
	 					getString(R.string.gekishibari),
	 					getString(R.string.help_gekishibari));
		}else if(view == mHelpStairs){
			//革命階段のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.stairs),
						getString(R.string.help_stairs));
		}else if(view == mHelpSpade3){
			//スペードの3返しのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.spadethree),
						getString(R.string.help_spade3));
		}else if(view == mHelp_jback){
			//J返しのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.jb),
						getString(R.string.help_jback));
		}else if(view == mHelp_stjback){
			//ST返しのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.stjback),
						getString(R.string.help_stjback));
		}else if(view == mHelp_agari){
			//あがり制限のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.agari),
						getString(R.string.help_agari));
		}else if(view == mHelp_agari1){
			//あがり制限のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.agari),
						getString(R.string.help_agari));
		}else if(view == mHelp_agari2){
			//あがり制限のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.agari),
						getString(R.string.help_agari));
		}else if(view == mHelp_miyako){
			//都落ちのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.miyako),
						getString(R.string.help_miyako));
		}else if(view == mHelp_tenpen){
			//場札てんぺんのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.tenpen),
						getString(R.string.help_tenpen));
		}else if(view == mHelp_pass){
			//選択パスのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.pass),
						getString(R.string.help_pass));
		}else if(view == mHelp_skip){
			//5飛び革命のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.skip),
						getString(R.string.help_skip));
		}else if(view == mHelp_joker2){
			//ジョーカー革命のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.joker2),
						getString(R.string.help_joker2));
		}else if(view == mHelp_sute10){
			//バリカタのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.sute10),
						getString(R.string.help_sute10));
		}else if(view == mHelp_delivery7){
			//7渡し3返しのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.delivery7),
						getString(R.string.help_delivery7));
		}else if(view == mHelp_99sya){
			//99者のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.q9sya),
						getString(R.string.help_99sya));
		}else if(view == mHelp_rokurokubi){
			//ろくろ首のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.rokurokubi),
						getString(R.string.help_rokurokubi));
		}else if(view == mHelp_downnumber){
			//数落としのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.downnumber),
						getString(R.string.help_downnumber));
		}else if(view == mHelp_emperor){
			//皇帝の一声のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.emperor),
						getString(R.string.help_emperor));
		}else if(view == mHelp_stop4){
			//止まれ4のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.stop4),
						getString(R.string.help_stop4));
		}else if(view == mHelp_sandstorm){
			//砂嵐のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.sandstorm),
						getString(R.string.help_sandstorm));
		}else if(view == mHelp_qreverse){
			//Q逆開催のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.qreverse),
						getString(R.string.help_qreverse));
		}else if(view == mHelp_gekokujo){
			//下剋上のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.gekokujo),
						getString(R.string.help_gekokujo));
		}else if(view == mHelp_halfbind){
			//ジョーカーバインドのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.halfbind),
						getString(R.string.help_halfbind));
		}else if(view == mHelp_omen){
			//オーメンのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.omen),
						getString(R.string.help_omen));
		}else if(view == mHelp_coup){
			//クーデターのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.coup),
						getString(R.string.help_coup));
		}else if(view == mHelp_nana3){
			//革命7のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.nana3),
						getString(R.string.help_nana3));
		}else if(view == mHelp_changeSeat){
			//革命席替えのヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.changeSeat),
						getString(R.string.help_changeSeat));
		}else if(view == mHelp_speed){
			//時短のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.speed),
						getString(R.string.help_speed));
		}else if(view == mHelp_cpust){
			//CPの実力のヘルプ
			showDialog(OptionActivity.this,
						getString(R.string.cpust),
						getString(R.string.help_cpust));
		}else if(view == mEnter_Btn){
    		//音楽停止
			mSoundService = new Intent(this, OptionSoundService.class);
			stopService(mSoundService);
    		// The game screen is the default target; it is replaced below only for the quiz label.
    		Intent it = new Intent(this, GameActivity.class);
			// 編集オブジェクト取得
			SharedPreferences.Editor edit = mPrefs.edit();
			// 設定値を書き込み
			String op = new String();
			// Each rule appends its code when its on button is checked. These codes must match the
			// ones setButtonCheck searches for, so adding a rule means adding its code in both
			// save paths and its contains test there.
			if(eightCut.getCheckedRadioButtonId() == mEightCutOn.getId()){op = op +"e";}
			if(revolution.getCheckedRadioButtonId() == mRevolutionOn.getId()){op = op +"r";}
			if(shibari.getCheckedRadioButtonId() == mShiba_on.getId()){op = op +"s";}
			if(gekishibari.getCheckedRadioButtonId() == mGekiShiba_on.getId()){op = op +"S";}
			if(stairs.getCheckedRadioButtonId() == mStairsOn.getId()){op = op +"k";}
			if(spade3.getCheckedRadioButtonId() == mSpade3On.getId()){op = op +"t";}
			if(jback.getCheckedRadioButtonId() == mJ_on.getId()){op = op +"j";}
			if(stjback.getCheckedRadioButtonId() == mStjback_on.getId()){op = op +"28";}
			if(agari.getCheckedRadioButtonId() == mAgari_on.getId()){op = op +"a";}
			if(agari1.getCheckedRadioButtonId() == mAgari1_on.getId()){op = op +"61";}
			if(agari2.getCheckedRadioButtonId() == mAgari2_on.getId()){op = op +"62";}
			if(miyako.getCheckedRadioButtonId() ==mMiyako_on.getId()){op = op +"m";}
			if(tenpen.getCheckedRadioButtonId() ==mTenpen_on.getId()){op = op +"z";}
			if(pass.getCheckedRadioButtonId() == mPass_on.getId()){op = op +"p";}
			if(skip.getCheckedRadioButtonId() == mSkip_on.getId()){op = op +"f";}
			if(changeSeat.getCheckedRadioButtonId() == mChangeSeat_on.getId()){op = op +"c";}
			if(speed.getCheckedRadioButtonId() == mSpeed_on.getId()){op = op +"46";}
			if(sute10.getCheckedRadioButtonId() == mSute10_on.getId()){op = op +"b";}
			if(delivery7.getCheckedRadioButtonId() == mDelivery7_on.getId()){op = op +"y";}
			if(downnumber.getCheckedRadioButtonId() == mDownnumber_on.getId()){op = op +"D";}
			if(emperor.getCheckedRadioButtonId() ==mEmperor_on.getId()){op = op +"26";}
			if(stop4.getCheckedRadioButtonId() == mStop4_on.getId()){op = op +"v";}
			if(q9sya.getCheckedRadioButtonId() == m99sya_on.getId()){op = op +"22";}
			if(rokurokubi.getCheckedRadioButtonId() ==mRokurokubi_on.getId()){op = op +"R";}
			if(sandstorm.getCheckedRadioButtonId() ==mSandstorm_on.getId()){op = op +"29";}
			if(qreverse.getCheckedRadioButtonId() ==mQreverse_on.getId()){op = op +"Q";}
			if(halfbind.getCheckedRadioButtonId() ==mHalfbind_on.getId()){op = op +"44";}
			if(omen.getCheckedRadioButtonId() ==mOmen_on.getId()){op = op +"47";}
			if(coup.getCheckedRadioButtonId() ==mCoup_on.getId()){op = op +"48";}
			if(nana3.getCheckedRadioButtonId() ==mNana3_on.getId()){op = op +"49";}
			if(gekokujo.getCheckedRadioButtonId() ==mGekokujo_on.getId()){op = op +"20";}
			// Each else-if chain adds at most one code per multi-choice group. A group with
			// nothing checked adds nothing.
			if(cpust.getCheckedRadioButtonId() ==mCpust1_on.getId()){op = op +"l";}
			else  if(cpust.getCheckedRadioButtonId() ==mCpust2_on.getId()){op = op +"g";}
			else  if(cpust.getCheckedRadioButtonId() ==mCpust3_on.getId()){op = op +"i";}
			else  if(cpust.getCheckedRadioButtonId() ==mCpust4_on.getId()){op = op +"21";}
			if(joker2.getCheckedRadioButtonId() ==mJoker2_0on.getId()){op = op +"x";}
			else  if(joker2.getCheckedRadioButtonId() ==mJoker2_1on.getId()){op = op +"w";}
			else  if(joker2.getCheckedRadioButtonId() ==mJoker2_2on.getId()){op = op +"W";}
			// The round label comes last, as "3", "5", "10", "∞" or "?". Example: only eight cut
			// and revolution on, no joker or CPU choice checked and label 5 gives "er5".
			op = op + mRound_Btn.getText();
			//書き込み
			edit.putString("OptionText", op);
			// commit writes synchronously, so the string is stored before the screen switch below.
			edit.commit();
			//クイズトップへ遷移
			if(mRound_Btn.getText().toString().equals("?")){
				it = new Intent(this, QuestionTopActivity.class);
			}
    		// finish removes this screen, so backing out of the next screen does not return here.
    		startActivity(it);
    		finish();
		}
	}


	/**
	 * メニュー生成
	 * */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The item ids 0, 5 and 2 are the cases handled in onOptionsItemSelected, and the order
		// shown follows the add calls.
		menu.add(0,0,0,R.string.help).setIcon(R.drawable.help);
		menu.add(0,5,0,R.string.top).setIcon(R.drawable.topicon);
		menu.add(0,2,0,R.string.start).setIcon(R.drawable.starticon);

		return true;
	}


	 /**
	  * キーダウンイベントをフック
	  * */
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	 {
	  //戻るキーの場合
	  int key;
	  // The back key always leads to the top screen, with the music stopped and this screen
	  // finished. The event is then still passed on to the default handling.
	  key = event.getKeyCode();
	  if (key == KeyEvent.KEYCODE_BACK)
	  {
			//音楽停止
			mSoundService = new Intent(this, OptionSoundService.class);
			stopService(mSoundService);
			Intent it = new Intent(this, TopActivity.class);
			startActivity(it);
			finish();
	  }
	  return super.onKeyDown(keyCode, event);
	 }

	/**
	 * メニュー選択時処理
	 * */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		Intent it;

		// 選択されたメニューにより処理分岐
		switch (item.getItemId()) {
		// Opening help keeps the music playing: mHelpFlg stops onPause from halting it and stops
		// onResume from restarting it on return.
		case 0:
		    mHelpFlg = true;
			//ヘルプ大項目画面を表示
			it = new Intent(this, HelpTopActivity.class);
			//ページ指定
			it.putExtra("PAGE", "OPTION");
			startActivity(it);
			break;
		// Does the same as the back key: stops the music, opens the top screen and finishes this
		// one.
		case 5:
			//音楽停止
			mSoundService = new Intent(this, OptionSoundService.class);
			stopService(mSoundService);
			it = new Intent(this, TopActivity.class);
			startActivity(it);
			finish();
			break;
		// Repeats the enter button's save and navigation. Some codes are appended in a different
		// order, which setButtonCheck's contains tests do not depend on.
		case 2:
			//音楽停止
			mSoundService = new Intent(this, OptionSoundService.class);
			stopService(mSoundService);
			it = new Intent(this, GameActivity.class);
			// 編集オブジェクト取得
			SharedPreferences.Editor edit = mPrefs.edit();
			// 設定値を書き込み
			String op = new String();
			if(eightCut.getCheckedRadioButtonId() == mEightCutOn.getId()){op = op +"e";}
			if(revolution.getCheckedRadioButtonId() == mRevolutionOn.getId()){op = op +"r";}
			if(shibari.getCheckedRadioButtonId() == mShiba_on.getId()){op = op +"s";}
			if(gekishibari.getCheckedRadioButtonId() == mGekiShiba_on.getId()){op = op +"S";}
			if(stairs.getCheckedRadioButtonId() == mStairsOn.getId()){op = op +"k";}
			if(spade3.getCheckedRadioButtonId() == mSpade3On.getId()){op = op +"t";}
			if(jback.getCheckedRadioButtonId() == mJ_on.getId()){op = op +"j";}
			if(stjback.getCheckedRadioButtonId() == mStjback_on.getId()){op = op +"28";}
			if(agari.getCheckedRadioButtonId() == mAgari_on.getId()){op = op +"a";}
			if(agari1.getCheckedRadioButtonId() == mAgari1_on.getId()){op = op +"61";}
			if(agari2.getCheckedRadioButtonId() == mAgari2_on.getId()){op = op +"62";}
			if(miyako.getCheckedRadioButtonId() ==mMiyako_on.getId()){op = op +"m";}
			if(tenpen.getCheckedRadioButtonId() ==mTenpen_on.getId()){op = op +"z";}
			if(pass.getCheckedRadioButtonId() == mPass_on.getId()){op = op +"p";}
			if(speed.getCheckedRadioButtonId() == mSpeed_on.getId()){op = op +"46";}
			if(skip.getCheckedRadioButtonId() == mSkip_on.getId()){op = op +"f";}
			if(changeSeat.getCheckedRadioButtonId() == mChangeSeat_on.getId()){op = op +"c";}
			if(sute10.getCheckedRadioButtonId() == mSute10_on.getId()){op = op +"b";}
			if(delivery7.getCheckedRadioButtonId() == mDelivery7_on.getId()){op = op +"y";}
			if(q9sya.getCheckedRadioButtonId() == m99sya_on.getId()){op = op +"22";}
			if(rokurokubi.getCheckedRadioButtonId() == mRokurokubi_on.getId()){op = op +"R";}
			if(downnumber.getCheckedRadioButtonId() == mDownnumber_on.getId()){op = op +"D";}
			if(emperor.getCheckedRadioButtonId() ==mEmperor_on.getId()){op = op +"26";}
			if(stop4.getCheckedRadioButtonId() == mStop4_on.getId()){op = op +"v";}
			if(sandstorm.getCheckedRadioButtonId() ==mSandstorm_on.getId()){op = op +"29";}
			if(qreverse.getCheckedRadioButtonId() ==mQreverse_on.getId()){op = op +"Q";}
			if(halfbind.getCheckedRadioButtonId() ==mHalfbind_on.getId()){op = op +"44";}
			if(omen.getCheckedRadioButtonId() ==mOmen_on.getId()){op = op +"47";}
			if(coup.getCheckedRadioButtonId() ==mCoup_on.getId()){op = op +"48";}
			if(nana3.getCheckedRadioButtonId() ==mNana3_on.getId()){op = op +"49";}
			if(gekokujo.getCheckedRadioButtonId() ==mGekokujo_on.getId()){op = op +"20";}
			if(joker2.getCheckedRadioButtonId() ==mJoker2_0on.getId()){op = op +"x";}
			else  if(joker2.getCheckedRadioButtonId() ==mJoker2_1on.getId()){op = op +"w";}
			else  if(joker2.getCheckedRadioButtonId() ==mJoker2_2on.getId()){op = op +"W";}
			if(cpust.getCheckedRadioButtonId() ==mCpust1_on.getId()){op = op +"l";}
			else  if(cpust.getCheckedRadioButtonId() ==mCpust2_on.getId()){op = op +"g";}
			else  if(cpust.getCheckedRadioButtonId() ==mCpust3_on.getId()){op = op +"i";}
			else  if(cpust.getCheckedRadioButtonId() ==mCpust4_on.getId()){op = op +"21";}
			op = op + mRound_Btn.getText();
			//書き込み
			edit.putString("OptionText", op);
			edit.commit();
			//クイズトップへ遷移
			if(mRound_Btn.getText().toString().equals("?")){
				it = new Intent(this, QuestionTopActivity.class);
			}
    		startActivity(it);
    		finish();
    		break;
		default:
		    break;
		}
		// Returns true for every item, including ids it does not handle.
		return true;
	}

	/**
	 * Dialog表示メソッド
	 * */
	private static void showDialog(final Activity activity,
			final String title, final String text) {
		// Builds a one-button dialog. OK only sets RESULT_OK on the activity, and the dialog
		// closes through the builder's default button behaviour.
		AlertDialog.Builder ad = new AlertDialog.Builder(activity);
		ad.setTitle(title);
		ad.setMessage(text);
		ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			    activity.setResult(RESULT_OK);
			}
		});
		ad.create();
		ad.show();
	}

    /**
     * 他画面からの戻り時処理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 restarts the option music; other codes change nothing.
            case 0:
                //音楽再開
                mSoundService = new Intent(this, OptionSoundService.class);
                startService(mSoundService);
            break;
        }
    }

    /**
     * 一時停止時処理
     */
    @Override
    protected void onPause() {
        // While help is open, the music keeps running through this pause.
        if(!mHelpFlg){
            //音楽の停止
            mSoundService = new Intent(this, OptionSoundService.class);
            stopService(mSoundService);
        }
        super.onPause();
    }
    /**
     * 復帰時処理
     */

    @Override
    protected void onResume() {
        // Starts the music only when it is not muted and the screen is not returning from help.
        // Clearing mHelpFlg afterwards means the next ordinary pause stops the music again.
        if(mSoundFlg && !mHelpFlg){
            //音楽の再生
            mSoundService = new Intent(this, OptionSoundService.class);
            startService(mSoundService);
        }
        mHelpFlg = false;
        super.onResume();
    }

    /**
     * 画面サイズを取得する
     */
    public int getDisplaySize(int Mode){
        Display        disp;

        // Reads the default display's metrics in pixels. Mode 1 returns the height, Mode 0 the
        // width, and any other mode 0.
        int width = 0;
        int height = 0;
        int size = 0;

        //ディスプレイ情報の取得
        WindowManager   windowMgr = getWindowManager();
        disp          = windowMgr.getDefaultDisplay();
        DisplayMetrics dis = new DisplayMetrics();
        disp.getMetrics(dis);

        //画面サイズを取得
        width  = dis.widthPixels;
        height = dis.heightPixels;

        if(Mode == 1){
          //高さ
          size = height;
        }else if( Mode == 0){
          //幅
          size = width;
        }

        return size;

    }

}
