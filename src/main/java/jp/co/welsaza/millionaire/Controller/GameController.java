/*
 * Runs the rounds of a four-seat climbing card game. The constructor turns an option string into
 * enabled rules, and startGame builds and deals a fresh deck, picks the leading seat and plays an
 * opening animation that ends in a card exchange or the first turn. A turn flows from startTurn to
 * the human or a CPU player, and their move comes back through putCardOnTable or passTurn;
 * putCardOnTable judges the play's rules, records finishers and hands off to ruleEffect or
 * finishingEffect. Those methods chain effect animations whose endEffect callbacks end in
 * changeTurn, which re-sorts hands, moves mCurrentPlayer and posts a delayed message whose handler
 * calls startTurn again. mCurrentPlayer indexes mPlayerStatus by seat, while mRank and the player
 * switches use getName values, because the seat-change rule can reorder the list.
 */
package jp.co.welsaza.millionaire.Controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Constants;
import jp.co.welsaza.millionaire.Dialog;
import jp.co.welsaza.millionaire.Effect.AmbulanceEffect;
import jp.co.welsaza.millionaire.Effect.BindEffect;
import jp.co.welsaza.millionaire.Effect.CardEffect;
import jp.co.welsaza.millionaire.Effect.CardEffectTenpen;
import jp.co.welsaza.millionaire.Effect.CoupEffect;
import jp.co.welsaza.millionaire.Effect.Delivery7Effect;
import jp.co.welsaza.millionaire.Effect.DownNumberEffect;
import jp.co.welsaza.millionaire.Effect.DownfallEffect;
import jp.co.welsaza.millionaire.Effect.Effect;
import jp.co.welsaza.millionaire.Effect.ExchangeStringEffect;
import jp.co.welsaza.millionaire.Effect.Exclusion10Effect;
import jp.co.welsaza.millionaire.Effect.ExpantionEffect;
import jp.co.welsaza.millionaire.Effect.FadeEffect;
import jp.co.welsaza.millionaire.Effect.FinishEffect;
import jp.co.welsaza.millionaire.Effect.GameSetEffect;
import jp.co.welsaza.millionaire.Effect.GameStartEffect;
import jp.co.welsaza.millionaire.Effect.GekokujoEffect;
import jp.co.welsaza.millionaire.Effect.HalfBindEffect;
import jp.co.welsaza.millionaire.Effect.HardBindEffect;
import jp.co.welsaza.millionaire.Effect.Nana3Effect;
import jp.co.welsaza.millionaire.Effect.OmenEffect;
import jp.co.welsaza.millionaire.Effect.PartEffect;
import jp.co.welsaza.millionaire.Effect.QreverseEffect;
import jp.co.welsaza.millionaire.Effect.ReverseBindEffect;
import jp.co.welsaza.millionaire.Effect.RokurokubiEffect;
import jp.co.welsaza.millionaire.Effect.RotateEffect;
import jp.co.welsaza.millionaire.Effect.SandStormEffect;
import jp.co.welsaza.millionaire.Effect.SkipEffect;
import jp.co.welsaza.millionaire.Effect.Spade3Effect;
import jp.co.welsaza.millionaire.Effect.StRotateEffect;
import jp.co.welsaza.millionaire.Effect.StopEffect;
import jp.co.welsaza.millionaire.Effect.TenpenEffect;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.MainView;

/**
 * Extends Activity but is built with new from a GameActivity, which it calls for effects, sounds,
 * rule indicators, score display and pop-ups.
 */
public class GameController extends Activity {
	
	public GameActivity mGameActivity;
	
	// プレイヤーの状態を表すクラスのリスト
	public ArrayList<PlayerStatus> mPlayerStatus;
	
	// 場
	public Table mTable;
	
	// Viewクラス
	public MainView mMainView;
	
	// プレイヤー
	public HumanPlayer mHumanPlayer;
	/**
	 * Object types and seat names do not line up in order: mThirdCPU is a ComputerPlayer2 and
	 * mSecondCPU a ComputerPlayer3, and startTurn and setPlayerCard pick among them by getName,
	 * not by seat index.
	 */
	public ComputerPlayer mFirstCPU;
	public ComputerPlayer2 mThirdCPU;
	public ComputerPlayer3 mSecondCPU;
	/**
	 * Built only if mDebugFlg is true when the constructor runs; initialize then fills the deck
	 * through it instead of createCard, and startGame skips dealtCard.
	 */
	public DebugDealler mDebugDealler;

	/** ルール **/
	// カードのリスト
	public ArrayList<Card> mCardList;
	// カードの強さ判定クラス
	public CardHierarchy mCardHierarchy;
	// デバッグモードか
	public boolean mDebugFlg = false;

	// カードのサイズ
	protected int mCardHeight;
	/**
	 * Both sizes are read from the diamond three's bitmap in createCard, so they hold real values
	 * only after the first initialize.
	 */
	protected int mCardWidth;
	
	//ラウンド数
	private int mRound;

	//チャレンジモード用flg
	protected int mChallengeModeFlg;
	/**
	 * 1 when the option string has "h", 2 for "n" (tested only when "h" is absent); startGame,
	 * initialize, searchFirstPlayer, judgeDropPlayer and the end-of-round checks branch on it
	 * together with mChallengeModeFlg.
	 */
	private int mChallengeModeRank;

	//デモ用フラグ
	public int mDemoPlayFlg;

	//auto用フラグ
	protected int mAutoPassFlg;
	/**
	 * Set by option code "46"; while it is 1, changeTurn waits WAIT_TIME only for the first turn
	 * after mFirstflg and WAIT_TIME2 for later turns.
	 */
	private int mSpeedFlg;
	/**
	 * Set to 1 when startTurn hands the human turn to automaticOperation under the auto-pass
	 * option.
	 */
	public int mAuto;
	
	/**
	 * Number of jokers createCard adds: 2 for option "W", 1 for "w", otherwise 0.
	 */
	protected int mJokerCount;
	/**
	 * CPU strength from 0 to 3; startTurn uses it to choose think or think1 separately for each
	 * CPU object.
	 */
	protected int mCpust;

	/**
	 * Set true when a game starts and cleared by refreshTable or by the first changeTurn in speed
	 * mode, so only the opening turn of a speed-mode game gets the WAIT_TIME delay there.
	 */
	private boolean mFirstflg;
	/**
	 * Holds getName values by finishing place from the last finished round, index 0 for first and
	 * 3 for last; changeCard, the gekokujo check and the challenge rank shift read it at the start
	 * of the next game.
	 */
	private int[] mRank;//順位をあらわしている。PlayerStatusには座席順に格納されている。
	//ルールクラス
	private RuleData mRuleData;
	
	/**
	 * Rules switched on by the option string for the whole game; mRuleData instead is replaced by
	 * ExRules.judgeRule on every normal play and describes only what that play triggered.
	 */
	protected RuleData mOptionRuleData;
	/**
	 * Read by startTurn and passTurn as 2, 3 or 4 to widen a skip so that more seats lose their
	 * turn; startTurn's skip branch and initialize put it back to 0.
	 */
	public int mSkipCounterflg;
	
	/**
	 * Once true, Omen stays active for the rest of the game and blocks Coup, Nana3,
	 * Spade3 and another Omen.
	 */
	public boolean mOmenflg;
	/**
	 * Set to 1 the first time a down-number play triggers reverse binding under the hard-bind
	 * option; while it is 1, changeTurn leaves hand order alone and the later rule branches of
	 * ruleEffect stay reachable despite a down number, and refreshTable clears it.
	 */
	public int mReverseBindFlg;
	//前に出したカードの数が同じクイックリバース
	public int mSameQreverseflg;
	//クーデター
	public boolean mSupplant;
	//クイックリバース
	public boolean mQreverseflg;
	//4止め
	public boolean mStop4flg;
	/**
	 * Counts eleven-back plays made under the St eleven-back rule; while it is nonzero
	 * refreshTable keeps eleven back in force and setJudge does not toggle it, and refreshTable or
	 * an omen play resets it to 0.
	 */
	public int mStjbackFlg;
	//砂嵐
	public boolean mSandstormflg;
	//ゲームの終了条件用
	public boolean mEndflg;

	//ダイアログマネージャ
	public Dialog mDialog;

	/**
	 * Recomputed from the pass flags on every passTurn; reaching 3 clears the table.
	 */
	public int mPassCnt = 0;
	
	//エフェクト演出フラグ
	private boolean mDownfallFlag;
	/**
	 * When true, ruleEffect plays nothing and goes straight to changeTurn; putCardOnTable sets it
	 * for a delivery7 or sute10 follow-up play that carries no queued eight cut, skip or sute10.
	 */
	public boolean mEffectSkipFlag = false;
	
	/**
	 * Banner that shows a card count for exchanges and follow-up plays; exchangeStringEffect sets
	 * the count and eraseExchangeStringEffect sets it to 0.
	 */
	public ExchangeStringEffect mExEffect;
	
	/**
	 * When true, changeTurn starts the next turn with no delay and finishingEffect drops the
	 * finish animation; initialize clears it each round.
	 */
	public boolean mGameSkipFlag;
	
	public boolean mJokerSkipFlag = false;
	/**
	 * While true, limitFinish switches off the eleven-back finish in mRuleData, and it clears this
	 * flag itself once no queued eight cut, skip or sute10 remains.
	 */
	public boolean mSpecialFinish = false;
	private boolean m5skipflg;
	
	/**
	 * True when a spade three is among the cards just put down and the spade-three option is on;
	 * refreshTable and initialize clear it.
	 */
	public boolean mSpade3Flg;
	
	/**
	 * Seat one step behind the current seat in play order, computed in startTurn's skip branch as
	 * the place a widened skip can send the turn back to.
	 */
	private int mEscapePlayer;
	/**
	 * Seat forced out by fallenEmpire, passed to DownfallEffect so the right seat is shown.
	 */
	private int mFallenPlayer;
	
	public boolean mSpadeThreeStartFlg;
	/**
	 * Separate from the boolean mEndflg: set to 1 when startTurn passes a finished or skipped
	 * seat, so that changeTurn posts the next turn with zero delay and resets it to 0.
	 */
	private int mEndFlg;
	/**
	 * Seat left unpassed when passTurn widens a skip; it is the seat one step behind the current
	 * one in play order.
	 */
	private int mTaihiCounter;
	/**
	 * Set to 1 whenever the table is cut by a rule, and read by changeTurn.
	 */
	private int mCutFlg;
	/**
	 * 0 while no down-number play is in effect; once a rule branch raises it, changeTurn adds 1
	 * per turn, ruleEffect resets it after it reaches 2 with stop4 or sandstorm, and refreshTable
	 * resets it.
	 */
	private int mDownNumberflg;
	
	/**
	 * Set by judgeDropPlayer when the acting seat empties its hand; putCardOnTable then takes the
	 * finishing path instead of ruleEffect and clears it.
	 */
	private boolean mFinishFlag;
	
	/**
	 * True only when the last normal play was a single spade three with the spade-three option on;
	 * ruleEffect's spade-three branch also needs the previous table play to be a single joker.
	 */
	private boolean mSpadeThreeFlag;
	
	private Card mDiamondThree;			//初章の親を決めるダイヤの3
	
	/**
	 * Result of the last limitFinish call: 1 when the judged play is one of the finish-restricted
	 * kinds, else 0.
	 */
	private int mLimitedFinishFlg;
	
	/**
	 * Seat indexes of last place and first place found by changeCard for the tenpen swap; the
	 * effect callbacks read them after the animation ends.
	 */
	private int mTenpnePoor;
	private int mTenpneMillionaire;
	/**
	 * Seats out this round, counting normal finishers and fallen-empire exits; judgeEndRound ends
	 * the round when it reaches 3.
	 */
	private int mDropPlayerCnt;
	
	
	//スキッププレイヤーを示すプレイヤー番号と何回目のパスかを示すカウンター
	private int mSkipCounter;
	/**
	 * Seat next in play order that passTurn also marks as passed when mSkipCounterflg is 2.
	 */
	private int mSkipPlayer;

	 /**
     * ゲームの進行度合いを記憶するGameCount変数
     */
    public int mGameCount = 0;

	//次に動くプレイヤーの番号
	public int mCurrentPlayer;//0が人間

	 /**
	  * Finishing order for the current round, recreated by initialize with every place free.
	  */
	 private SetRank mSetRank;

	 /**
	  * These carry an eight cut, sute10 or skip that a delivery7 or sute10 play queued until its
	  * follow-up play; putCardOnTable re-arms the matching rule in mRuleData on that follow-up and
	  * clears all three on any normal play.
	  */
	 private boolean seqEightCut = false;
	 private boolean seqSute10 = false;
	 private boolean seqSkip = false;

	 /**
	  * Built once from mOptionRuleData after the option string is parsed, so it judges each play
	  * against the game's options.
	  */
	 public ExRules mExRules;

	 /**
	  * When true the first game starts from seat 3, overriding the diamond-three holder.
	  */
	 private boolean debugTurn = false;

	/**
	 * ターン開始メソッド
	 * (スレッドにより呼び出し)
	 */
	private Handler mHandler = new Handler() {
		// The message content is ignored: any message starts a turn. changeTurn posts
		// TIMER_HANDLER messages with a delay, so the next turn runs later on the handler's
		// thread, and destroyObject removes the pending ones.
		@Override
		public void handleMessage(Message msg) {
				startTurn();
				}
		};

	/**
	 * Order matters here: the RuleData objects and default fields must exist before setOptionRule
	 * overwrites them, and ExRules and the demo check read the parsed result, so they come after
	 * it.
	 */
	public GameController(GameActivity game, String option) {

		// 各クラスの初期化

		// GameActivity
		mGameActivity = game;

		// プレイヤーステータス
		mPlayerStatus = new ArrayList<PlayerStatus>(4);
		// Seats 0 to 3 start with getName equal to their index; only the seat-change rule in
		// initialize later breaks that match.
		for(int i=0; i < 4; i++) {
			PlayerStatus ps = new PlayerStatus();
			ps.setName(i);
			mPlayerStatus.add(ps);
		}

		// 場
		mTable = new Table(this);
		// MainView
		mMainView = new MainView(mGameActivity.getApplication(), this);
		// ヒューマンプレイヤー
		mHumanPlayer = new HumanPlayer(this);
		// 1st CPU
		mFirstCPU = new ComputerPlayer(this);
		// 3rd CPU
		mThirdCPU = new ComputerPlayer2(this);
		// 2nd CPU
		mSecondCPU = new ComputerPlayer3(this);
		//デバッグ用
		if(mDebugFlg){
			mDebugDealler = new DebugDealler(this);
		}

		// These defaults stand whenever the option string lacks the matching code, since
		// setOptionRule writes only the fields whose code it finds.
		mRound = 0;							//ラウンド数
		mChallengeModeFlg = 0;				//チャレンジモードかどうか
		mChallengeModeRank = 0;
		mDemoPlayFlg = 0;					//デモ用フラグ
		mAutoPassFlg = 0;
		mSpeedFlg = 0;
		mAuto = 0;
		mJokerCount = 0;						//ジョーカー枚数
		mCpust = 0;							//CPUの強さ
		mFirstflg = false;
		mRank = new int [4];
		//ルール文字列処理
		mRuleData = new RuleData();
		mOptionRuleData = new RuleData();
		mDialog = new Dialog(this);
		
		mExEffect = new ExchangeStringEffect(mGameActivity);
		
		mGameSkipFlag = false;
		
		setOptionRule(option);

		// Demo games disable the game buttons, and startTurn then lets the human seat play itself
		// through think.
		if(mDemoPlayFlg == 1){
			mGameActivity.notClickGameButton();
		}
		mExRules = new ExRules(mOptionRuleData);
	}

	/**
	 * Parses the option string by substring checks. Any option containing a character turns on the
	 * matching rule, and multi-digit codes such as "61" or "28" are also matched anywhere. A
	 * single character check can therefore also match inside a numeric code: "2" is never checked,
	 * but "3", "5" and "10" are. "NoSetting" or an empty string leaves every option at its
	 * default. A null option throws.
	 */
	private void setOptionRule(String option){
		if( option.equals("NoSetting") || option.equals("") ){
			return;
		}
	    //reverse-revolution
	    if (option.contains("r")){
	    	mOptionRuleData.setIsRevolution(1);
	    }

		//8cut-eightcut
	    if (option.contains("e")){
	    	mOptionRuleData.setIsEightCut(1);
	    }

	    //縛り
	    if (option.contains("s")){
	    	mOptionRuleData.setIsBind(1);
	    }

	    //激縛り
	    if (option.contains("S")){
	    	mOptionRuleData.setIsHardBind(1);
	    }

	    //階段
	    if (option.contains("k")){
	    	mOptionRuleData.setIsStairs(1);
	    }

	    //spade3
	    if (option.contains("t")){
	    	mOptionRuleData.setIsSpadeThree(1);
	    }

		//jackback
	    if (option.contains("j")){
	    	mOptionRuleData.setIsElevenBack(1);
	    }

	    //仮JB
	    if (option.contains("28")){
	    	mOptionRuleData.setIsStElevenBack(1);
	    }

	    //f.chair
	    if (option.contains("f")){
	    	mOptionRuleData.setIsSkip(1);
	    }

	    //save a finish
	    if (option.contains("a")){
	    	// Option "a" turns on the joker, two and three finish rules; each further finish rule
	    	// also needs its own rule code plus "61", or "62" for jack back. Example: "ae61" sets
	    	// eight cut, the three base finishes and the eight-cut finish, while "ae" alone leaves
	    	// the eight-cut finish off.
	    	mOptionRuleData.setIsJokerFinish(1);
	    	mOptionRuleData.setIsTwoFinish(1);
	    	mOptionRuleData.setIsThreeFinish(1);
	    	//AFinish + 8cut
	    	if(option.contains("e")){
	    		if (option.contains("61")){
	    			mOptionRuleData.setIsEightCutFinish(1);
	    		}
	    	}
	    	//spadeThrFinish
	    	if(option.contains("t")){
	    		if (option.contains("61")){
	    			mOptionRuleData.setIsSpadeThreeFinish(1);
	    		}
	    	}
	    	//AFinish + jackback
	    	if(option.contains("j")){
	    		if (option.contains("62")){
	    			mOptionRuleData.setIsElevenBackFinish(1);
	    		}
	    	}
	    	//AFinish + 99syaFinish
	    	if(option.contains("22")){
	    		if (option.contains("61")){
	    			mOptionRuleData.setIs99syaFinish(1);
	    		}
	    	}
	    	//AFinish + Rokurokubi
	    	if(option.contains("R")){
	    		if (option.contains("61")){
	    			mOptionRuleData.setIsRokurokubiFinish(1);
	    		}
	    	}
	    	//A.Down number
	    	if(option.contains("D")){
	    		if (option.contains("61")){
	    			mOptionRuleData.setIsDownNumberFinish(1);
	    		}
	    	}
	    	//4stop finish
	    	if(option.contains("v")){
	    		if (option.contains("61")){
	    			mOptionRuleData.setIsStop4Finish(1);
	    		}
	    	}
	    	//砂嵐AFinish
	    	if(option.contains("29")){
	    		if (option.contains("61")){
	    			mOptionRuleData.setIsSandstormFinish(1);
	    		}
	    	}
	    }

	    //都落ち
	    if (option.contains("m")){
	    	mOptionRuleData.setIsFallenEmpire(1);
	    }

	    //tenpen 10pen tenpen
	    if (option.contains("z")){
	    	mOptionRuleData.setIsTenpen(1);
	    }

	    //捨10
	    if (option.contains("b")){
	    	mOptionRuleData.setIsSute10(1);
	    }

	    //delivery7
	    if (option.contains("y")){
	    	mOptionRuleData.setIsDelivery7(1);
	    }

	    //99sya
	    if (option.contains("22")){
	    	mOptionRuleData.setIs99sya(1);
	    }

	    //Rokurokubi
	    if (option.contains("R")){
	    	mOptionRuleData.setIsRokurokubi(1);
	    }

	    //Down Number
	    if (option.contains("D")){
	    	mOptionRuleData.setIsDownNumber(1);
	    }

	    //Emperor
	    if (option.contains("26")){
	    	mOptionRuleData.setIsEmperor(1);
	    }

	    //4stop
	    if (option.contains("v")){
	    	mOptionRuleData.setIsStop4(1);
	    }

	    //砂嵐
	    if (option.contains("29")){
	    	mOptionRuleData.setIsSandstorm(1);
	    }

	    //Q reverse
	    if (option.contains("Q")){
	    	mOptionRuleData.setIsQreverse(1);
	    }

	    //half bind
	    if (option.contains("44")){
	    	mOptionRuleData.setIsHalfBind(1);
	    }

	    //Omen
	    if (option.contains("47")){
	    	mOptionRuleData.setIsOmen(1);
	    }

	    //supplant
	    if (option.contains("48")){
	    	mOptionRuleData.setIsCoup(1);
	    }

	    //Nana3
	    if (option.contains("49")){
	    	mOptionRuleData.setIsNana3(1);
	    }

	    //gekokujo
	    if (option.contains("20")){
	    	mOptionRuleData.setIsGekokujo(1);
	    }

	    //Shift seat
	    if(option.contains("c")){
	    	mOptionRuleData.setIsChangeSeat(1);
	    }


	    // Demo用 チャレンジモード用
	    if(option.contains("h")){
	    	// Challenge mode: "h" is tested first, so a string holding both "h" and "n" gives rank
	    	// 1.
	    	mChallengeModeRank = 1;
	    	mChallengeModeFlg = 1;
	    }
	    else if(option.contains("n")){
	    	mChallengeModeRank = 2;
	    	mChallengeModeFlg = 1;
	    }

	    // 設定値
	    //デモプレイ
	    if (option.contains("d")){
	    	mDemoPlayFlg = 1;
	    }

	    //自動パス
	    if (option.contains("p")){
	    	mAutoPassFlg = 1;
	    }

	    //スピード
	    if (option.contains("46")){
	    	mSpeedFlg = 1;
	    }


	    // ジョ－カー枚数
	    if (option.contains("W")){
	    	// Joker count: the checks run in the order "W", "w", "x", and a string with none of
	    	// them keeps the default 0.
	    	mJokerCount = 2;
	    }
	    else if (option.contains("w")){
	    	mJokerCount = 1;
	    }
	    else if (option.contains("x")){
	    	mJokerCount = 0;
	    }

	    // COM強さ
	    if (option.contains("l")){
	    	// CPU strength: the first matching code wins, in the order "l", "g", "i", "21"; none
	    	// keeps 0.
	    	mCpust = 0;
	    }
	    else if (option.contains("g")){
	    	mCpust = 1;
	    }
	    else if (option.contains("i")){
	    	mCpust = 2;
	    }
	    else if (option.contains("21")){
	    	mCpust = 3;
	    }

	    // ラウンド数
	    if (option.contains("3")){
	    	// Round count: tested in the order "3", "5", "10", "∞", so a string holding both "5"
	    	// and "10" gives 5 rounds. 99 means no limit in endRoundEffect; if nothing matches,
	    	// mRound stays 0, and because mGameCount is then never below it, endRoundEffect opens
	    	// the score screen after the first round.
	    	mRound = 3;
	    }
	    else if (option.contains("5")){
	    	mRound = 5;
	    }
	    else if (option.contains("10")){
	    	mRound = 10;
	    }
	    else if (option.contains("∞")){
	    	mRound = 99;
	    }
	}

	//ゲーム開始メソッド ゲームボタン押下時
	public void startGame() {

		// Incremented before initialize, so the first game sees 1; initialize, dealtCard,
		// searchFirstPlayer and the effect callbacks all treat 1 as the opening game.
		mGameCount++;
		// Blocks the calling thread for about a second through wait on this object's monitor
		// before the new round is built.
		sleep(1000);
		// Builds a new deck and resets round state; dealtCard below shuffles and deals that deck.
		initialize();

		// Endless challenge (rank 2): ranks are cleared to 0 after dealing, so from the second
		// game on searchFirstPlayer finds no rank 4 and keeps the previous mCurrentPlayer.
		if(mChallengeModeFlg == 1){
			if(mChallengeModeRank == 2){
				//無限チャレンジ
				dealtCard();
				for(PlayerStatus ps : mPlayerStatus){
					ps.setPlayerRank(0);
				}
			}
			else if(mChallengeModeRank == 1){
				//コマ落とし無限チャレンジ
				if(mGameCount == 1){
					// First game of the rank-1 challenge uses a fixed order with the human last:
					// seat 3 first, seat 2 second, seat 1 third. mRank gets the same order as
					// names {3, 2, 1, 0}, which matches seats because no seat change has happened
					// yet.
					mPlayerStatus.get(1).setPlayerRank(3);
					mRank[2] = 1;
					mPlayerStatus.get(2).setPlayerRank(2);
					mRank[1] = 2;
					mPlayerStatus.get(3).setPlayerRank(1);
					mRank[0] = 3;
				}
				// The human is put last in every game of this mode; on later games initialize has
				// already moved the CPU ranks up.
				mPlayerStatus.get(0).setPlayerRank(4);
				mRank[3] = 0;
				dealtCard();
			}
		}
		else if(mGameCount == 1){
			// Outside challenge mode both branches deal the same way; with mDebugFlg the debug
			// dealer has already filled the deck during initialize.
			if(!mDebugFlg){
				//カード配布
				dealtCard();
			}
		}else{
			if(!mDebugFlg){
				//カード配布
				dealtCard();
			}
		}



		//最初に動くプレイヤーとカードを検索
		searchFirstPlayer();
		//ルール初期化
		mFirstflg = true;
		// CardHierarchy is rebuilt by initialize, so the activity's rule indicators are cleared
		// here to match its fresh state.
		mGameActivity.setRevolution(false);
		mGameActivity.setElevenBack(false);
		mGameActivity.setBind(false);
		mGameActivity.setHardBind(false);
		mGameActivity.setReverseBind(false);
		mGameActivity.setQreverse(false);
		mGameActivity.setHalfBind(false);

		// The opening animation decides how play starts: on the first game or in challenge mode,
		// the rank-1 challenge goes through an automatic exchange and the rest start a turn at
		// once; on later games a human in first place gets a banner of 2 and a human in second
		// place a banner of 1 before choosing cards through mHumanPlayer, and otherwise the
		// exchange runs automatically after a card animation.
		GameStartEffect ef = new GameStartEffect(mCurrentPlayer,mGameActivity){
			@Override
			public void endEffect(){
				mGameActivity.setEffect(null);

				 if (mGameCount == 1 || (mChallengeModeFlg == 1)){
					 if(mChallengeModeRank == 1){
						 CardEffect ce = new CardEffect( 0, mGameActivity){
							 @Override
							 public void endEffect(){
								 mGameActivity.setEffect(null);
								 // searchFirstPlayer runs again before the automatic exchange,
								 // which ends in startTurn with the chosen mCurrentPlayer.
								 searchFirstPlayer();
								 changeCard();
							 }
						 };
						 mGameActivity.setEffect(ce);
						 invalidateMainView();
					 }
					 else{
						//文字列表示後スタートする
					 	startTurn();
					 }
				 }
				 else{
					 //trade cardsアニメーション
					 if(mPlayerStatus.get(0).getPlayerRank() == 1){
						 exchangeStringEffect(2);
						 mHumanPlayer.startChangeCard();
					 }
					 else if(mPlayerStatus.get(0).getPlayerRank() == 2){
						 exchangeStringEffect(1);
						 mHumanPlayer.startChangeCard();
					 }
					 else{
						 CardEffect ce = new CardEffect( 0, mGameActivity){
							 @Override
							 public void endEffect(){
								 mGameActivity.setEffect(null);
								 searchFirstPlayer();
								 changeCard();
							 }
						 };
						 mGameActivity.setEffect(ce);
						 invalidateMainView();
					 }
				 }
			 }
		};
		//エフェクトセット
		mGameActivity.setEffect(ef);
		//ゲーム開始ボイスを再生
		if (mGameCount == 1){
			// The start voice plays only on the first game; endRoundEffect stops sound 18 before
			// the final-game sound.
			mGameActivity.startSound(18);
		}
		// The score display is drawn from the second game on, and from the first game in the
		// rank-1 challenge.
		if ((mGameCount != 1)||((mChallengeModeFlg == 1)&&(mChallengeModeRank == 1))){
			mGameActivity.drawScore(mGameCount);
		}
		//画面描画
		invalidateMainView();

	}



	/**
	 * Resets everything a round needs before dealing: a new deck list and CardHierarchy, an empty
	 * table, round flags and a fresh SetRank, then applies the challenge rank shift and the seat
	 * change from the previous round and clears each seat's hand and pass state. It must run
	 * before dealtCard and searchFirstPlayer, which rely on the new hand lists and the rebuilt
	 * ranks.
	 */
	protected void initialize(){
		// カードリスト初期化
		mCardList = new  ArrayList<Card>(54);
		// カード強さ判定クラス初期化
		mCardHierarchy = new CardHierarchy(this);
		//落ちたプレイヤー
		mDropPlayerCnt = 0;
		// 場の山、墓地、出カードを初期化
		mTable.clearLibrary();
		mTable.clearGraveyard();
		mTable.mViewCard.clear();

		mCutFlg = 0;
		mEndFlg = 0;
		mDownfallFlag = false;
		mGameSkipFlag = false;
		mGameActivity.mGameSkipButtonFlg = false;
		mSetRank = new SetRank();
		mSupplant = false;

		mEndflg = false;
		mStop4flg = false;
		mSandstormflg = false;
		mQreverseflg = false;
		mFirstflg = false;
		mDownNumberflg = 0;
		mOmenflg = false;
		mSameQreverseflg = 0;
		mReverseBindFlg = 0;

		mStjbackFlg = 0;
		mSkipCounterflg = 0;
		m5skipflg = false;


		mSpadeThreeStartFlg = false;
		mSpade3Flg = false;

		// From the second game, in the rank-1 challenge, each finishing place takes the name from
		// the place below it, the ranks of those names are updated to match, and the human is then
		// put back into last place and mRank[3].
		if(mGameCount != 1){
			if(mChallengeModeFlg == 1){
				if(mChallengeModeRank == 1){
					for(int i = 0; i < mRank.length-1;i++){
						mRank[i] = mRank[i+1];
						for(PlayerStatus p:mPlayerStatus){
							if(p.getName() == mRank[i]){
								p.setPlayerRank(i+1);
							}
						}
					}
					mRank[3] = 0;
					mPlayerStatus.get(0).setPlayerRank(4);
				}
			}
			// Seat change keeps the human at index 0 and fills the next seats by counting the rank
			// down from the human's, wrapping 1 to 4. Example: a human ranked 3 is followed by the
			// seats ranked 2, 1 and 4. Seats and names then no longer match, which is why other
			// methods pick players by getName.
			if(mOptionRuleData.getIsChangeSeat() == 1){
				ArrayList<PlayerStatus> tempList = new ArrayList<PlayerStatus>(4);
				tempList.add(mPlayerStatus.get(0));
				int rank = mPlayerStatus.get(0).getPlayerRank();
				for(int i=1; i < mPlayerStatus.size(); i++){
					rank--;
					if(rank < 1){
						rank = 4;
					}
					if(mPlayerStatus.get(1).getPlayerRank() == rank){
						tempList.add(mPlayerStatus.get(1));
					}
					else if(mPlayerStatus.get(2).getPlayerRank() == rank){
						tempList.add(mPlayerStatus.get(2));
					}
					else if(mPlayerStatus.get(3).getPlayerRank() == rank){
						tempList.add(mPlayerStatus.get(3));
					}
				}
				mPlayerStatus=new ArrayList<PlayerStatus>(tempList);
			}
		}

		// Every seat gets a new empty hand list and cleared end, rotation and pass state before
		// the deck is built.
		for(PlayerStatus ps:mPlayerStatus){
			ps.setEndFlg(0);
			ps.mHand = new ArrayList<Card>();
			ps.setRotation(0);
			ps.setPassFlg(false);
		}


		// カードリスト作成
		if (mDebugFlg){
			mDebugDealler.dealtCard();
		}else{
			createCard();
		}
	}

	 /**
	  * Starts the turn of mCurrentPlayer. A finished seat or a pending skip rule is handled
	  * through passTurn, which already calls changeTurn and queues the next startTurn; otherwise
	  * the seat's player object is told to start and, for CPUs or demo and auto play, to choose a
	  * move. The move itself comes back later through putCardOnTable or passTurn.
	  */
	 public void startTurn() {

		//上がったプレイヤーは飛ばす
		if (mPlayerStatus.get(mCurrentPlayer).getEndFlg() == 1 ){
			mEndFlg = 1; //抜けたプレイヤー
			passTurn();
		}
		else
			if (mRuleData.getIsSkip() == 1){
				mRuleData.setIsSkip(0);
				mEndFlg = 1;
				mEscapePlayer = mCurrentPlayer;
				if (mQreverseflg){
					mEscapePlayer++;
					if (mEscapePlayer == mPlayerStatus.size()){
						mEscapePlayer = 0;
					}
				}
				else{
					mEscapePlayer--;
					if (mEscapePlayer < 0){
						mEscapePlayer = 3;
					}
				}

				// passTurn has already advanced mCurrentPlayer and posted the next turn; the
				// adjustments below move mCurrentPlayer further before that posted message runs
				// startTurn.
				passTurn();
				// Skip of two: one more step in play order, but if any seat has finished the turn
				// goes back to mEscapePlayer instead.
				if(mSkipCounterflg == 2){
					if (mQreverseflg){
						mCurrentPlayer--;
						if (mCurrentPlayer < 0){
							mCurrentPlayer = 3;
						}
					}
					else{
						mCurrentPlayer++;
							if (mCurrentPlayer == mPlayerStatus.size()){
							mCurrentPlayer = 0;
						}
					}
					mSkipCounter = 0;
					for (int i = 0; i < mPlayerStatus.size();i++){
						if(mPlayerStatus.get(i).getEndFlg() == 1){
							mSkipCounter++;
						}
					}

					if (mSkipCounter > 0){
						mCurrentPlayer = mEscapePlayer;
					}

				}
				// Skip of three: the turn returns directly to mEscapePlayer.
				if(mSkipCounterflg == 3){
					mCurrentPlayer = mEscapePlayer;
				}
				// Skip of four: three more steps in play order, and before each step a finished
				// seat at the current position is stepped over once.
				if(mSkipCounterflg == 4){
					//ひとつ戻す
					if(mPlayerStatus.get(mCurrentPlayer).getEndFlg() == 1){
						if (mQreverseflg){
							mCurrentPlayer--;
							if (mCurrentPlayer < 0){
								mCurrentPlayer = 3;
							}
						}
						else{
							mCurrentPlayer++;
								if (mCurrentPlayer == mPlayerStatus.size()){
								mCurrentPlayer = 0;
							}
						}
					}
					if (mQreverseflg){
						mCurrentPlayer--;
					}	//ここからが本番
					else{
						mCurrentPlayer++;
					}
					if (mCurrentPlayer < 0){
						mCurrentPlayer = 3;
					}
					if (mCurrentPlayer == mPlayerStatus.size()){
						mCurrentPlayer = 0;
					}
					if(mPlayerStatus.get(mCurrentPlayer).getEndFlg() == 1){
						if (mQreverseflg){
							mCurrentPlayer--;
							if (mCurrentPlayer < 0){
								mCurrentPlayer = 3;
							}
						}
						else{
							mCurrentPlayer++;
								if (mCurrentPlayer == mPlayerStatus.size()){
								mCurrentPlayer = 0;
							}
						}
					}
					if (mQreverseflg){
						mCurrentPlayer--;
					}	//ここからが本番
					else{
						mCurrentPlayer++;
					}
					if (mCurrentPlayer < 0){
						mCurrentPlayer = 3;
					}
					if (mCurrentPlayer == mPlayerStatus.size()){
						mCurrentPlayer = 0;
					}
					if(mPlayerStatus.get(mCurrentPlayer).getEndFlg() == 1){
						if (mQreverseflg){
							mCurrentPlayer--;
							if (mCurrentPlayer < 0){
								mCurrentPlayer = 3;
							}
						}
						else{
							mCurrentPlayer++;
								if (mCurrentPlayer == mPlayerStatus.size()){
								mCurrentPlayer = 0;
							}
						}
					}
					if (mQreverseflg){
						mCurrentPlayer--;
					}	//ここからが本番
					else{
						mCurrentPlayer++;
					}
					if (mCurrentPlayer < 0){
						mCurrentPlayer = 3;
					}
					if (mCurrentPlayer == mPlayerStatus.size()){
						mCurrentPlayer = 0;
					}
				}
				// Cleared so a widened skip applies only once.
				mSkipCounterflg = 0;
		}
		else{
			mGameActivity.setBackground(mCurrentPlayer);

			// Switch on getName, not seat index, since the seat-change rule can reorder
			// mPlayerStatus.
			switch(mPlayerStatus.get(mCurrentPlayer).getName())
			{
			case Constants.HUMAN_PLAYER:
				//デリカー
				if(mRuleData.getIsDelivery7() == 1){
					// While a delivery7 or sute10 follow-up is pending, the human sees the banner
					// with 3 or 4 before the turn starts.
					exchangeStringEffect(3);
				}
				else if(mRuleData.getIsSute10() == 1){
					exchangeStringEffect(4);
				}
				mHumanPlayer.startTurn();
				// ヒューマンプレイヤーターン開始
				//デモだったら自動化
				if(mDemoPlayFlg == 1){
					// In demo games the human seat plays itself through think.
					mHumanPlayer.think();
				}
				else if((mAutoPassFlg == 1) && ((mRuleData.getIsDelivery7() == 0)&&(mRuleData.getIsSute10() == 0))){
						Log.d("PASS", "autooperation");
						mAuto = 1;
						mHumanPlayer.automaticOperation();
					}
				break;

			// Strength selects think1 differently per CPU: mFirstCPU for 2 or more, mSecondCPU
			// only at 0, mThirdCPU only at 3. Example: mCpust 1 makes all three use think, and
			// mCpust 3 gives think1 to mFirstCPU and mThirdCPU.
			case Constants.FIRST_CPU:
				mFirstCPU.startTurn();
				// CPUプレイヤーターン開始
				if(mCpust >= 2){
					mFirstCPU.think1();
				}
				else{
					mFirstCPU.think();
				}
				break;
			case Constants.SECOND_CPU:
				mSecondCPU.startTurn();
				// CPUプレイヤーターン開始
				if(mCpust == 0){
					mSecondCPU.think1();
				}
				else{
					mSecondCPU.think();
				}
				break;
			case Constants.THIRD_CPU:
				mThirdCPU.startTurn();
				// CPUプレイヤーターン開始
				if(mCpust > 2){
					mThirdCPU.think1();
				}
				else{
					mThirdCPU.think();
				}
				break;
			}
		}
	 }
	/**
	 * ターンを進める（次のプレイヤーへ）
	 */
	private void changeTurn() {
		// A nonzero down-number counter counts one more turn.
		if(mDownNumberflg > 0) {
			mDownNumberflg++;
		}

		// Hands are re-sorted unless reverse binding is active: revolution or eleven back alone
		// gives reverse order, and both together or neither gives normal order.
		if(mReverseBindFlg == 0) {
			if (mCardHierarchy.isRevolution()) {
				sortReverseCard();
				if (mCardHierarchy.isElevenBack()) {
					sortCard();
				}
			} else {
				if (mCardHierarchy.isElevenBack()) {
					sortReverseCard();
				} else {
					sortCard();
				}
			}
		}
		// After a cut outside a delivery7 or sute10 follow-up, the seat moves one step back in
		// play order so the advance below returns the turn to the player who cut. Example: in
		// normal order seat 2 becomes 1, then advances to 2 again.
		if(mCutFlg == 1 && mRuleData.getIsSute10() == 0 && mRuleData.getIsDelivery7() == 0) {
			if (mQreverseflg) {
				mCurrentPlayer++;
				if(mCurrentPlayer > 3) {
					mCurrentPlayer = 0;
				}
			} else {
				mCurrentPlayer--;
			}
		}

		mCutFlg = 0;

		// A delivery7 or sute10 play keeps the turn with the same player for the follow-up. Under
		// Q reverse the backward step is remapped so the later advance and mapping land on the
		// same seat: seat 0 becomes -1, then 1, advances to 2 and maps back to 0.
		if (mRuleData.getIsSute10() == 1 || mRuleData.getIsDelivery7() == 1) {
			mCurrentPlayer--;
			Log.d("mCurrentPlayer", ""+mCurrentPlayer);
			if(mQreverseflg) {
				switch (mCurrentPlayer) {
					case -1:
						mCurrentPlayer = 1;
						break;
					case 0:
						mCurrentPlayer = 2;
						break;
					case 1:
						mCurrentPlayer = -1;
						break;
					case 2:
						mCurrentPlayer = 0;
						break;
				}
				if (mSameQreverseflg > 1 && mRuleData.getIsDownNumber() == 0) {
					mCurrentPlayer--;
					if (mCurrentPlayer < -1) {
						mCurrentPlayer = 2;
					}
				}
			}
		}

		// The advance moves to the next index, wrapping 3 to 0.
		mCurrentPlayer++;
		if (mCurrentPlayer == mPlayerStatus.size()) {
			mCurrentPlayer = 0;
		}
		// 逆向き
		if (mQreverseflg) {
			// Under Q reverse the advanced index is shifted by two, which makes play run backward:
			// from seat 1 the advance gives 2, mapped to 0.
			switch (mCurrentPlayer) {
				case 0:
					mCurrentPlayer = 2;
					break;
				case 1:
					mCurrentPlayer = 3;
					break;
				case 2:
					mCurrentPlayer = 0;
					break;
				case 3:
					mCurrentPlayer = 1;
					break;
			}
			// With more than two switches into Q reverse on this table, one more step back is
			// taken.
			if (mSameQreverseflg > 2) {
				mCurrentPlayer--;
				if (mCurrentPlayer < 0) {
					mCurrentPlayer = 3;
				}
			}
		}

		// 遅延後にハンドラから次のターンを開始する
		if (mDemoPlayFlg == 1) {
			// Demo games wait DEMO_WAIT_TIME; otherwise the wait is zero after a passed finished
			// or skipped seat or with game skip, WAIT_TIME2 once the human is out, and else
			// WAIT_TIME, or WAIT_TIME2 after the first turn in speed mode. mEndFlg is reset
			// whenever the zero wait is used, and the handler then calls startTurn.
			if (mEndFlg == 0) {
				mHandler.sendEmptyMessageDelayed(Constants.TIMER_HANDLER, Constants.DEMO_WAIT_TIME);
			} else {
				mEndFlg = 0;
				mHandler.sendEmptyMessageDelayed(Constants.TIMER_HANDLER, 0);
			}
		} else {
			if (mEndFlg == 0 && !mGameSkipFlag) {
				if (mPlayerStatus.get(0).getEndFlg() == 0) {
					if (mSpeedFlg == 0) {
						mHandler.sendEmptyMessageDelayed(Constants.TIMER_HANDLER, Constants.WAIT_TIME);
					} else {
						if (mFirstflg) {
							mHandler.sendEmptyMessageDelayed(Constants.TIMER_HANDLER, Constants.WAIT_TIME);
							mFirstflg = false;
						} else {
							mHandler.sendEmptyMessageDelayed(Constants.TIMER_HANDLER, Constants.WAIT_TIME2);
						}
					}
				} else {
					mHandler.sendEmptyMessageDelayed(Constants.TIMER_HANDLER, Constants.WAIT_TIME2);
				}
			} else {
				mEndFlg = 0;
				mHandler.sendEmptyMessageDelayed(Constants.TIMER_HANDLER, 0);
			}
		}
	}

	/**
	 * カードを生成する
	 */
	private void createCard() {
		// Card numbers run by doubling from THREE up to TWO, one card per value per suit, with
		// suits added in spade, club, heart, diamond order.
		for (int i = Constants.THREE; i <= Constants.TWO; i *= 2) {
			mCardList.add(new Card(Constants.SPADE, i, mGameActivity.getApplication(), 0));
		}
		for (int i = Constants.THREE; i <= Constants.TWO; i *= 2) {
			mCardList.add(new Card(Constants.CLUB, i, mGameActivity.getApplication(), 0));
		}
		for (int i = Constants.THREE; i <= Constants.TWO; i *= 2) {
			mCardList.add(new Card(Constants.HEART, i, mGameActivity.getApplication(), 0));
		}
		for (int i = Constants.THREE; i <= Constants.TWO; i *= 2) {
			// The diamond three object is kept so searchFirstPlayer can find its holder, and its
			// bitmap gives the card size.
			if (i == Constants.THREE) {
				mDiamondThree = new Card(Constants.DIAMOND, i, mGameActivity.getApplication(), 0);
				mCardList.add(mDiamondThree);
				mCardWidth = mDiamondThree.image.getWidth();
				mCardHeight = mDiamondThree.image.getHeight();
			} else {
				mCardList.add(new Card(Constants.DIAMOND, i, mGameActivity.getApplication(), 0));
			}
		}
		// ジョーカーを追加
		if (mJokerCount != 0) {
			// Jokers use JOKER_NUM and pass 1 for the first and 2 for the second as the last
			// argument, where normal cards pass 0.
			mCardList.add(new Card(Constants.JOKER_MARK, Constants.JOKER_NUM, mGameActivity.getApplicationContext(), 1));
			if (mJokerCount == 2) {
				mCardList.add(new Card(Constants.JOKER_MARK, Constants.JOKER_NUM, mGameActivity.getApplicationContext(), 2));
			}
		}
		mCardList.trimToSize();
	}

	/**
	 * タッチイベントを人間プレイヤーの手札ビューに渡す
	 */
	public void touchEvent(MotionEvent event) {

		mHumanPlayer.mOwnCardView.touchEvent(event);

	}

	/**
	 * メインビューを再描画
	 */
	public void invalidateMainView() {
		mMainView.invalidate();
	}

	/**
	 * テーブルにカードを出す。
	 *
	 * @param cardList 出すカード
	 */
	public void putCardOnTable(ArrayList<Card> cardList) {
		mGameActivity.startSound(9);
		mTable.setCard(cardList);
		eraseExchangeStringEffect();
		// With the spade-three option, any spade three among the cards just laid sets mSpade3Flg;
		// the scan reads mViewCard, which setCard has just filled, for as many entries as cards
		// were played.
		if (mOptionRuleData.getIsSpadeThree() == 1) {


			for(int i = 0; i < cardList.size(); i++) {
				if(mTable.mViewCard.get(i).number == Constants.THREE && mTable.mViewCard.get(i).mark == Constants.SPADE) {
					mSpade3Flg = true;
					break;
				}
			}
		}

		// A normal play clears the queued flags and becomes the new table top in CardHierarchy. A
		// delivery7 or sute10 follow-up play leaves the top unchanged; a queued sute10, eight cut
		// or skip is re-armed in mRuleData with revolution cleared so ruleEffect does not replay
		// it, and with nothing queued the effects are skipped.
		if(mRuleData.getIsDelivery7() == 0 && mRuleData.getIsSute10() == 0) {
			mEffectSkipFlag = false;
			seqEightCut = false;
			seqSkip = false;
			seqSute10 = false;
			mCardHierarchy.setTableTopCard(cardList);
		} else {
			if (seqSute10 == true) {
				mEffectSkipFlag = false;
				mRuleData.setIsRevolution(0);
				mRuleData.setIsSute10(1);
			}
			else if (seqEightCut == true){
				mEffectSkipFlag = false;
				mRuleData.setIsRevolution(0);
				mRuleData.setIsEightCut(1);
			}
			else if (seqSkip == true){
				mRuleData.setIsRevolution(0);
				mEffectSkipFlag = false;
			}
			else {
				mEffectSkipFlag = true;
			}
		}


		for(PlayerStatus ps : mPlayerStatus) {
			// Any play clears every seat's pass state.
			ps.setPassFlg(false);
		}
		// Delivery7 hands the played cards to the next seat in play order that still holds cards.
		// With a queued skip and fewer than two seats out, the recipient moves one more live seat
		// on. Example: seat 3 in normal order starts at seat 0 and moves to seat 1 if seat 0's
		// hand is empty.
		if(mRuleData.getIsDelivery7() == 1) {

			int delivery;

			if(!mQreverseflg) {
				if(mCurrentPlayer >= 3) {
					delivery = 0;
				} else {
					delivery = mCurrentPlayer + 1;
				}
				while (mPlayerStatus.get(delivery).mHand.isEmpty()) {
					delivery++;
					if (delivery > 3) {
						delivery = 0;
					}
				}
				if (seqSkip) {
					mRuleData.setIsSkip(1);
					int cnt = 0;
					for (int i = 0; i < 4; i++) {
						if (mPlayerStatus.get(i).getEndFlg() == 1) {
							cnt++;
						}
					}
					if (cnt < 2) {
						delivery++;
						if (delivery > 3) {
							delivery = 0;
						}
						while (mPlayerStatus.get(delivery).mHand.isEmpty()) {
							delivery++;
							if (delivery > 3) {
								delivery = 0;
							}
						}
					}
				}
			} else {
				if(mCurrentPlayer <= 0) {
					delivery = 3;
				} else {
					delivery = mCurrentPlayer - 1;
				}
				while (mPlayerStatus.get(delivery).mHand.isEmpty()) {
					delivery--;
					if (delivery < 0) {
						delivery = 3;
					}
				}
				if (seqSkip) {
					mRuleData.setIsSkip(1);
					int cnt = 0;
					for (int i = 0; i < 4; i++) {
						if (mPlayerStatus.get(i).getEndFlg() == 1) {
							cnt++;
						}
					}
					if (cnt < 2) {
						delivery--;
						if (delivery < 0) {
							delivery = 3;
						}
						while (mPlayerStatus.get(delivery).mHand.isEmpty()) {
							delivery--;
							if (delivery < 0) {
								delivery = 3;
							}
						}
					}
				}
			}

			// Each card is added to the recipient's status hand, and the matching player object
			// chosen by getName is given that hand.
			for(int i = 0; i < cardList.size(); i++) {



				mPlayerStatus.get(delivery).setHand(cardList.get(i));
				switch(mPlayerStatus.get(delivery).getName()) {
					case Constants.HUMAN_PLAYER:
						mHumanPlayer.setCard(mPlayerStatus.get(delivery).mHand);
						break;
					case Constants.FIRST_CPU:
						mFirstCPU.setCard(mPlayerStatus.get(delivery).mHand);
						break;
					case Constants.SECOND_CPU:
						mSecondCPU.setCard(mPlayerStatus.get(delivery).mHand);
						break;
					case Constants.THIRD_CPU:
						mThirdCPU.setCard(mPlayerStatus.get(delivery).mHand);
						break;
				}
			}

		}

		// A sute10 follow-up with a queued skip re-arms the skip for startTurn.
		if (mRuleData.getIsSute10() == 1 && seqSkip) {
			mRuleData.setIsSkip(1);
		}




		// The acting player's own hand list is given to its status so judgeDropPlayer sees the
		// hand after the play.
		switch(mPlayerStatus.get(mCurrentPlayer).getName()) {
			case Constants.HUMAN_PLAYER:
				mPlayerStatus.get(mCurrentPlayer).setHand(mHumanPlayer.mHandList);
				break;
			case Constants.FIRST_CPU:
				mPlayerStatus.get(mCurrentPlayer).setHand(mFirstCPU.mHandList);
				break;
			case Constants.SECOND_CPU:
				mPlayerStatus.get(mCurrentPlayer).setHand(mSecondCPU.mHandList);
				break;
			case Constants.THIRD_CPU:
				mPlayerStatus.get(mCurrentPlayer).setHand(mThirdCPU.mHandList);
				break;
		}

		// Only a normal play is judged for rules; a follow-up play just checks for a finish,
		// clears delivery7, and clears sute10 unless seqSute10 queued another.
		if(mRuleData.getIsSute10() == 0 && mRuleData.getIsDelivery7() == 0) {
			setJudge(cardList);
			mDownfallFlag = false;
			judgeDropPlayer();
			mSpadeThreeFlag = false;
			if(mOptionRuleData.getIsSpadeThree() == 1 && cardList.size() == 1 && cardList.get(0).mark == Constants.SPADE && cardList.get(0).number == Constants.THREE) {
				mSpadeThreeFlag = true;
			}
		} else {
			judgeDropPlayer();
			mRuleData.setIsDelivery7(0);
			if(!seqSute10) {
				mRuleData.setIsSute10(0);
				seqSute10 = false;
			}else {
				seqSute10 = false;
			}
		}

		// A finishing play skips ruleEffect. Gekokujo is checked once per round on the first
		// finish that is not restricted: from the second game on, or in the rank-1 challenge but
		// never the endless one, a finisher who was last in the previous round sets mEndflg, and
		// judgeEndRound then flips the ranks.
		if(mFinishFlag) {
			if(!limitFinish()) {
				if (mOptionRuleData.getIsGekokujo() == 1 && !mSupplant) {
					mSupplant = true;
					if ((mGameCount > 1 || (mChallengeModeFlg == 1 && mChallengeModeRank == 1)) && (mChallengeModeFlg == 0 || (mChallengeModeFlg == 1 && mChallengeModeRank != 2))) {
						if (mPlayerStatus.get(mCurrentPlayer).getName() == mRank[3]) {
							mEndflg = true;
						}
					}
				}
			}
			mRuleData.setIsSute10(0);
			mRuleData.setIsDelivery7(0);
			mFinishFlag = false;
			finishingEffect();
			return;
		}

		ruleEffect();

	}

	/**
	 * 終了の演出を出す
	 */
	private void finishingEffect() {
		// Gekokujo shows its own effect; otherwise a restricted finish shows ExpantionEffect and a
		// normal finish shows FinishEffect, followed by DownfallEffect when fallen empire removed
		// a seat. Each path ends in judgeQuestionModeEndGame, and with game skip the animation is
		// dropped and that check runs at once.
		if(mEndflg) {
			mGameActivity.startSound(4);
			Effect ef = new GekokujoEffect(mGameActivity) {
				public void endEffect() {
					mGameActivity.setEffect(null);

					// 演出が終わったのでラウンドエンドを判定
					judgeQuestionModeEndGame();
				}
			};
			mGameActivity.setEffect(ef);
			invalidateMainView();
		} else {
			Effect ef = null;
			// limitFinish is called again here; it recomputes mLimitedFinishFlg from mRuleData and
			// may clear mSpecialFinish.
			if(limitFinish()) {
				mGameActivity.startSound(7);
				ef = new ExpantionEffect(mCurrentPlayer, mRuleData, mGameActivity) {
					public void endEffect() {
						mGameActivity.setEffect(null);
						judgeQuestionModeEndGame();
					}
				};
				mGameActivity.setEffect(ef);
				invalidateMainView();
				if(mLimitedFinishFlg == 0) {
					ef = null;
				}
			} else {
				mGameActivity.startSound(16);
				ef = new FinishEffect(mCurrentPlayer, mGameActivity) {
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mOptionRuleData.getIsFallenEmpire() == 1 && mDownfallFlag) {
							mDownfallFlag = false;
							mGameActivity.startSound(1);
							Effect ef = new DownfallEffect(mFallenPlayer ,mGameActivity) {
								public void endEffect() {
									mGameActivity.setEffect(null);
									// 演出が終わったのでラウンドエンドを判定
									judgeQuestionModeEndGame();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						} else {
							judgeQuestionModeEndGame();
						}
					}
				};
			}
			if (ef != null && !mGameSkipFlag) {
				mGameActivity.setEffect(ef);
				invalidateMainView();
			} else {
				mGameActivity.setEffect(null);
				judgeQuestionModeEndGame();
			}
		}
	}

	/**
	 * Called after a finish. judgeEndRound is evaluated first and, when the round goes on without
	 * gekokujo, the play's rule effects still run through ruleEffect. Otherwise a game-set effect
	 * plays, lasting 3850 ms with its own sound on the final counted game instead of 2500 ms, and
	 * its end opens the score screen when the round limit is reached or a pop-up otherwise.
	 */
	private void endRoundEffect() {
		// judgeEndRound is not a pure check: when it returns true it has already assigned ranks,
		// mRank and scores.
		if(!this.judgeEndRound()) {
			if(!mEndflg) {
				ruleEffect();
				return;
			}
		}
		int effectTime = 2500;
		if( mChallengeModeFlg == 0 && mRound != 99 && mGameCount >= mRound ){
			mGameActivity.stopSound(18);
			mGameActivity.startSound(20);
			effectTime = 3850;
		}

		GameSetEffect ef = new GameSetEffect(mGameActivity, effectTime) {

			@Override
			public void endEffect() {
				mGameActivity.setEffect(null);
				Log.d("mROUND", ""+mRound);
				// Reaching mRound ends the game unless it is 99; the pop-up argument separates
				// challenge mode (1) from normal play (0).
				if(mRound != 99 && mGameCount >= mRound ) {
					mGameActivity.scoreActivity();
				}else if(mChallengeModeFlg == 1) {
					mGameActivity.setPopUpLayout(1);
				} else {
					mGameActivity.setPopUpLayout(0);
				}
			}
		};
		mGameActivity.setEffect(ef);
		invalidateMainView();

		return;
	}

	/**
	 * Drives the effect animations and rule bookkeeping that follow a play. Each effect's endEffect
	 * callback is where the next effect is chained or the turn is passed on, so the order of steps
	 * inside those callbacks decides what the player sees and when play continues.
	 */
	// Plays the effects of the rules triggered by the last play, then passes the turn on.
	private void ruleEffect() {		
		// With mEffectSkipFlag set, the whole chain is skipped and the turn passes at once.
		if (!mEffectSkipFlag) {

			Effect ef = null;		
			// Branches are tried in priority order and only the first match starts an effect here;
			// nested callbacks add the follow-ons. A down number without hard bind comes first:
			// after its effect, a revolution fades in and then every follow-on rule whose flag is
			// set starts its effect, since those checks are not else-chained.
			if (mRuleData.getIsDownNumber() == 1 && mOptionRuleData.getIsHardBind() == 0) {
				mGameActivity.startSound(5);
				ef = new DownNumberEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mRuleData.getIsRevolution() == 1) {
							mGameActivity.startSound(4);
							Effect ef = new FadeEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									mGameActivity.setRevolution(mCardHierarchy.isRevolution());
									if(mRuleData.getIsSkip() == 1){
										mGameActivity.startSound(21);
										Effect ef = new SkipEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsDelivery7() == 1){
										mGameActivity.startSound(23);
										Effect ef = new Delivery7Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsEightCut() == 1){
										// mCutFlg is set before the cut effect so that changeTurn
										// gives the turn back to the cutter.
										mCutFlg = 1;
										mGameActivity.startSound(2);
										Effect ef = new PartEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsStop4() == 0){
													if(mOptionRuleData.getIsSandstorm() == 0){
														refreshTable();
														invalidateMainView();
													}else{
														mSandstormflg = true;
														mDownNumberflg++;
														changeTurn();
													}
												}else{
													// With the stop4 option, a table of one or two cards
													// is stopped rather than cleared; otherwise it is
													// cleared, or kept and marked under sandstorm.
													if(mTable.mViewCard.size() >= 1
															&& mTable.mViewCard.size() <= 2) {
														mStop4flg = true;
														mDownNumberflg++;
														changeTurn();
													} else if(mOptionRuleData.getIsSandstorm() == 0){
														mCutFlg = 1;
														refreshTable();
														invalidateMainView();
														changeTurn();
													} else{
														mSandstormflg = true;
														mDownNumberflg++;
														changeTurn();
													}
												}
											}	
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIs99sya() == 1){
										mGameActivity.startSound(24);
										Effect ef = new AmbulanceEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsSandstorm() == 0){
													refreshTable();
													invalidateMainView();
												}else{
													mSandstormflg = true;
													mDownNumberflg++;
													changeTurn();
												}
											}					
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsRokurokubi() == 1){
										mGameActivity.startSound(36);
										Effect ef = new RokurokubiEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsSandstorm() == 0){
													refreshTable();
													invalidateMainView();
												}else{
													mSandstormflg = true;
													mDownNumberflg++;
													changeTurn();
												}
											}					
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsSute10() == 1){
										mGameActivity.startSound(22);
										Effect ef = new Exclusion10Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
									}	
									if(mRuleData.getIsElevenBack() == 1){
										mGameActivity.startSound(5);
										Effect ef = new RotateEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}	
									if (mRuleData.getIsQreverse() == 1) {
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										// Q reverse toggles the direction; each switch into
										// reversed order adds one to mSameQreverseflg, which
										// changeTurn reads to take extra backward steps.
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									// Omen also turns Q reverse off and resets its indicator, and
									// the revolution indicator is refreshed because setJudge has
									// already toggled the hierarchy's revolution state.
									if(mRuleData.getIsOmen() == 1 && mOmenflg == false){
										mOmenflg = true;
										mGameActivity.startSound(33);
										Effect ef = new OmenEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
										mQreverseflg=false;
										mGameActivity.setQreverse(false);
									}	
									if(mRuleData.getIsCoup() == 1 && mOmenflg == false){
										mGameActivity.startSound(34);
										Effect ef = new CoupEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
									}	
									if(mRuleData.getIsNana3() == 1 && mOmenflg == false){
										mGameActivity.startSound(35);
										Effect ef = new Nana3Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
									}	
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						} else{
							if(mRuleData.getIsSkip() == 1){
								mGameActivity.startSound(21);
								Effect ef = new SkipEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							if(mRuleData.getIsDelivery7() == 1){
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							if(mRuleData.getIsEightCut() == 1){
								mCutFlg = 1;
								mGameActivity.startSound(2);
								Effect ef = new PartEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										if(mOptionRuleData.getIsStop4() == 0){
											if(mOptionRuleData.getIsSandstorm() == 0){
												refreshTable();
												invalidateMainView();
											}else{
												mSandstormflg = true;
												mDownNumberflg++;
												changeTurn();
											}
										}else{
											if(mTable.mViewCard.size() >= 1
													&& mTable.mViewCard.size() <= 2) {
												mStop4flg = true;
												mDownNumberflg++;
												changeTurn();
											} else if(mOptionRuleData.getIsSandstorm() == 0){
												mCutFlg = 1;
												refreshTable();
												invalidateMainView();
												changeTurn();
											} else{
												mSandstormflg = true;
												mDownNumberflg++;
												changeTurn();
											}
										}
									}	
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							if(mRuleData.getIs99sya() == 1){
								mCutFlg = 1;
								mGameActivity.startSound(24);
								Effect ef = new AmbulanceEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										if(mOptionRuleData.getIsSandstorm() == 0){
											refreshTable();
											invalidateMainView();
										}else{
											mSandstormflg = true;
											mDownNumberflg++;
											changeTurn();
										}
									}					
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							if(mRuleData.getIsRokurokubi() == 1){
								mCutFlg = 1;
								mGameActivity.startSound(36);
								Effect ef = new RokurokubiEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										if(mOptionRuleData.getIsSandstorm() == 0){
											refreshTable();
											invalidateMainView();
										}else{
											mSandstormflg = true;
											mDownNumberflg++;
											changeTurn();
										}
									}					
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							if(mRuleData.getIsSute10() == 1){
								mGameActivity.startSound(22);
								Effect ef = new Exclusion10Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	}
							if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
								mStjbackFlg++;
								mGameActivity.startSound(5);
								Effect ef = new StRotateEffect(mGameActivity){	
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}				
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}else if(mRuleData.getIsElevenBack() == 1){
								mGameActivity.startSound(5);
								Effect ef = new RotateEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}
							if (mRuleData.getIsQreverse() == 1) {
								mGameActivity.startSound(5);
								Effect ef = new QreverseEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
								if(mQreverseflg==true){
									mQreverseflg=false;
									mGameActivity.setQreverse(false);
								}else{
									mQreverseflg=true;
									mGameActivity.setQreverse(true);
									mSameQreverseflg++;
								}
							}	
							if(mRuleData.getIsOmen() == 1 && mOmenflg == false){
								mOmenflg = true;
								mGameActivity.startSound(33);
								Effect ef = new OmenEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								mGameActivity.setRevolution(mCardHierarchy.isRevolution());
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}	
							if(mRuleData.getIsCoup() == 1 && mOmenflg == false){
								mGameActivity.startSound(34);
								Effect ef = new CoupEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								mGameActivity.setRevolution(mCardHierarchy.isRevolution());
							}	
							if(mRuleData.getIsNana3() == 1 && mOmenflg == false){
								mGameActivity.startSound(35);
								Effect ef = new Nana3Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
									}
								};
								mGameActivity.setEffect(ef);
								mGameActivity.setRevolution(mCardHierarchy.isRevolution());
							}	
						}
						// After the down-number effect ends, the calling thread waits a second and
						// the turn passes, independent of the follow-on effects just started.
						sleep(1000);
						changeTurn();
					}		
				};
				mGameActivity.setEffect(ef);
				invalidateMainView();

			}else if(mRuleData.getIsDownNumber() == 1 && mOptionRuleData.getIsHardBind() == 1 && mReverseBindFlg == 0){
				// Down number under the hard-bind option, first time only: it starts hard binding
				// in CardHierarchy, shows reverse binding and sets mReverseBindFlg, which opens
				// the later branches to plays while it lasts and stops changeTurn's re-sorting.
				mReverseBindFlg = 1;
				mGameActivity.startSound(5);
				ef = new DownNumberEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mCardHierarchy.onHardBinding();
						mGameActivity.startSound(6);
						Effect ef = new ReverseBindEffect(mGameActivity) {
							@Override
							public void endEffect() {
								mGameActivity.setEffect(null);
								mGameActivity.setBind(false);
								mGameActivity.setHalfBind(false);
								mGameActivity.setReverseBind(true);
								if(mRuleData.getIsRevolution() == 1) {
									mGameActivity.startSound(4);
									Effect ef = new FadeEffect(mGameActivity){
										@Override
										public void endEffect() {
											mGameActivity.setEffect(null);
											mGameActivity.setRevolution(mCardHierarchy.isRevolution());
											if(mRuleData.getIsSkip() == 1){
												mGameActivity.startSound(21);
												Effect ef = new SkipEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();	}
											if(mRuleData.getIsDelivery7() == 1){
												mGameActivity.startSound(23);
												Effect ef = new Delivery7Effect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();	}
											if(mRuleData.getIsEightCut() == 1){
												mCutFlg = 1;
												mGameActivity.startSound(2);
												Effect ef = new PartEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
														if(mOptionRuleData.getIsStop4() == 0){
															if(mOptionRuleData.getIsSandstorm() == 0){
																refreshTable();
																invalidateMainView();
															}else{
																mSandstormflg = true;
																mDownNumberflg++;
																changeTurn();
															}
														}else{
															if(mTable.mViewCard.size() >= 1
																	&& mTable.mViewCard.size() <= 2) {
																mStop4flg = true;
																mDownNumberflg++;
																changeTurn();
															} else if(mOptionRuleData.getIsSandstorm() == 0){
																mCutFlg = 1;
																refreshTable();
																invalidateMainView();
																changeTurn();
															} else{
																mSandstormflg = true;
																mDownNumberflg++;
																changeTurn();
															}
														}
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();	}
											if(mRuleData.getIs99sya() == 1){
												mGameActivity.startSound(24);
												Effect ef = new AmbulanceEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
														if(mOptionRuleData.getIsSandstorm() == 0){
															refreshTable();
															invalidateMainView();
														}else{
															mSandstormflg = true;
															mDownNumberflg++;
															changeTurn();
														}
													}					
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();	}
											if(mRuleData.getIsRokurokubi() == 1){
												mGameActivity.startSound(36);
												Effect ef = new RokurokubiEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
														if(mOptionRuleData.getIsSandstorm() == 0){
															refreshTable();
															invalidateMainView();
														}else{
															mSandstormflg = true;
															mDownNumberflg++;
															changeTurn();
														}
													}					
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();	}
											if(mRuleData.getIsSute10() == 1){
												mGameActivity.startSound(22);
												Effect ef = new Exclusion10Effect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();
											}	
											if(mRuleData.getIsElevenBack() == 1){
												mGameActivity.startSound(5);
												Effect ef = new RotateEffect(mGameActivity) {
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();
											}	
											if (mRuleData.getIsQreverse() == 1) {
												mGameActivity.startSound(5);
												Effect ef = new QreverseEffect(mGameActivity) {
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();
												if(mQreverseflg==true){
													mQreverseflg=false;
													mGameActivity.setQreverse(false);
												}else{
													mQreverseflg=true;
													mGameActivity.setQreverse(true);
													mSameQreverseflg++;
												}
											}	
											if(mRuleData.getIsOmen() == 1 && mOmenflg == false){
												mOmenflg = true;
												mGameActivity.startSound(33);
												Effect ef = new OmenEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												mGameActivity.setRevolution(mCardHierarchy.isRevolution());
												mQreverseflg=false;
												mGameActivity.setQreverse(false);
											}	
											if(mRuleData.getIsCoup() == 1 && mOmenflg == false){
												mGameActivity.startSound(34);
												Effect ef = new CoupEffect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												mGameActivity.setRevolution(mCardHierarchy.isRevolution());
											}	
											if(mRuleData.getIsNana3() == 1 && mOmenflg == false){
												mGameActivity.startSound(35);
												Effect ef = new Nana3Effect(mGameActivity){
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												mGameActivity.setRevolution(mCardHierarchy.isRevolution());
											}	
										}
									};
									mGameActivity.setEffect(ef);
									invalidateMainView();
								} else{
									if(mRuleData.getIsSkip() == 1){
										mGameActivity.startSound(21);
										Effect ef = new SkipEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsDelivery7() == 1){
										mGameActivity.startSound(23);
										Effect ef = new Delivery7Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsEightCut() == 1){
										mCutFlg = 1;
										mGameActivity.startSound(2);
										Effect ef = new PartEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsStop4() == 0){
													if(mOptionRuleData.getIsSandstorm() == 0){
														refreshTable();
														invalidateMainView();
													}else{
														mSandstormflg = true;
														mDownNumberflg++;
														changeTurn();
													}

												}else{
													if(mTable.mViewCard.size() >= 1
															&& mTable.mViewCard.size() <= 2) {
														mStop4flg = true;
														mDownNumberflg++;
														changeTurn();
													} else if(mOptionRuleData.getIsSandstorm() == 0){
														mCutFlg = 1;
														refreshTable();
														invalidateMainView();
														changeTurn();
													} else{
														mSandstormflg = true;
														mDownNumberflg++;
														changeTurn();
													}
												}
											}		
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIs99sya() == 1){
										mCutFlg = 1;
										mGameActivity.startSound(24);
										Effect ef = new AmbulanceEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsSandstorm() == 0){
													refreshTable();
													invalidateMainView();
												}else{
													mSandstormflg = true;
													mDownNumberflg++;
													changeTurn();
												}
											}					
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsRokurokubi() == 1){
										mCutFlg = 1;
										mGameActivity.startSound(36);
										Effect ef = new RokurokubiEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
												if(mOptionRuleData.getIsSandstorm() == 0){
													refreshTable();
													invalidateMainView();
												}else{
													mSandstormflg = true;
													mDownNumberflg++;
													changeTurn();
												}
											}					
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsSute10() == 1){
										mGameActivity.startSound(22);
										Effect ef = new Exclusion10Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();	}
									if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
										mStjbackFlg++;
										mGameActivity.startSound(5);
										Effect ef = new StRotateEffect(mGameActivity){	
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}				
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
									}else if(mRuleData.getIsElevenBack() == 1){
										mGameActivity.startSound(5);
										Effect ef = new RotateEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
									}
									if (mRuleData.getIsQreverse() == 1) {
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}	
									if(mRuleData.getIsOmen() == 1 && mOmenflg == false){
										mOmenflg = true;
										mGameActivity.startSound(33);
										Effect ef = new OmenEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
										mQreverseflg=false;
										mGameActivity.setQreverse(false);
									}	
									if(mRuleData.getIsCoup() == 1 && mOmenflg == false){
										mGameActivity.startSound(34);
										Effect ef = new CoupEffect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
									}	
									if(mRuleData.getIsNana3() == 1 && mOmenflg == false){
										mGameActivity.startSound(35);
										Effect ef = new Nana3Effect(mGameActivity){
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										mGameActivity.setRevolution(mCardHierarchy.isRevolution());
									}	
								}
								// Same ending as the plain down-number branch, but with a
								// two-second wait.
								sleep(2000);
								changeTurn();
							}
						};
						mGameActivity.setEffect(ef);
						invalidateMainView();
					}		
				};
			}else if(mRuleData.getIsRevolution() == 1){
				// Revolution: after the fade, one follow-on is chosen in the order skip,
				// delivery7, eight cut, sute10, Q reverse; rules that must wait for a delivery7
				// follow-up are queued in the seq flags instead of played now.
				mGameActivity.startSound(4);
				ef = new FadeEffect(mGameActivity) {
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setRevolution(mCardHierarchy.isRevolution());
						if(mRuleData.getIsSkip() == 1){
							Effect ef;
							if(mRuleData.getIsDelivery7() == 1){
								if(mRuleData.getIsEightCut() == 1){
									// Skip with delivery7 and eight cut: the skip is moved into
									// seqSkip so it fires after the follow-up play, and the eight
									// cut is queued too.
									seqEightCut = true;
									mRuleData.setIsSkip(0);
									seqSkip = true;
									if(mRuleData.getIsSute10() == 1){
										seqSute10 = true;		}
								}else{
									seqSkip = true;
									if(mRuleData.getIsSute10() == 1){
										seqSute10 = true;		}
								}
								mGameActivity.startSound(23);
								ef = new Delivery7Effect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
							}else if(mRuleData.getIsEightCut() == 1){
								if(mRuleData.getIsSute10() == 1){
									mGameActivity.startSound(22);
									seqEightCut = true;		
									ef = new Exclusion10Effect(mGameActivity){
										@Override
										public void endEffect() {
											mGameActivity.setEffect(null);
											changeTurn();
										}
									};	
									mGameActivity.setEffect(ef);
									invalidateMainView();
								}else{
									mRuleData.setIsSkip(0);
									mGameActivity.startSound(2);
									ef = new PartEffect(mGameActivity){
										@Override
										public void endEffect() {
											mGameActivity.setEffect(null);
											if(mOptionRuleData.getIsSandstorm() == 0){
												mCutFlg = 1;
												refreshTable();
												invalidateMainView();	
												changeTurn();
											}else{
												mSandstormflg = true;
												changeTurn();
											}
										}	
									};
								}
							}else if(mRuleData.getIsSute10() == 1){
								seqSkip =true;
								mGameActivity.startSound(22);
								ef = new Exclusion10Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}else{
								mGameActivity.startSound(21);
								ef = new SkipEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};		
							}				
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else if(mRuleData.getIsDelivery7() == 1){
							if(mRuleData.getIsEightCut() == 1){
								seqEightCut = true;
								if(mRuleData.getIsSute10() == 1){
									seqSute10 = true;		}
							}else if(mRuleData.getIsSute10() == 1){
								seqSute10 = true;		}
							mGameActivity.startSound(23);
							Effect ef = new Delivery7Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}					
							};				
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else if(mRuleData.getIsEightCut() == 1){
							Effect ef;
							if(mRuleData.getIsSute10() == 1){
								seqEightCut = true;
								mGameActivity.startSound(22);
								ef = new Exclusion10Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};							}else{
									mGameActivity.startSound(2);
									ef = new PartEffect(mGameActivity){
										@Override
										public void endEffect() {
											mGameActivity.setEffect(null);
											if(mRuleData.getIsQreverse() == 1){
												mGameActivity.startSound(5);
												Effect ef = new QreverseEffect(mGameActivity) {
													@Override
													public void endEffect() {
														mGameActivity.setEffect(null);
													}
												};
												mGameActivity.setEffect(ef);
												invalidateMainView();
												if(mQreverseflg==true){
													mQreverseflg=false;
													mGameActivity.setQreverse(false);
												}else{
													mQreverseflg=true;
													mGameActivity.setQreverse(true);
													mSameQreverseflg++;
												}
											}
											if(mOptionRuleData.getIsSandstorm() == 0){
												mCutFlg = 1;
												refreshTable();
												invalidateMainView();
												changeTurn();
											}else{
												mSandstormflg = true;
												changeTurn();
											}
										}	
									};	
								}
								mGameActivity.setEffect(ef);
								invalidateMainView();
						}else if(mRuleData.getIsSute10() == 1){
							mGameActivity.startSound(22);
							Effect ef = new Exclusion10Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsQreverse() == 1){
							mGameActivity.startSound(5);
							Effect ef = new QreverseEffect(mGameActivity) {
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();

							if(mQreverseflg==true){
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}else{
								mQreverseflg=true;
								mGameActivity.setQreverse(true);
								mSameQreverseflg++;
							}
						}else{
							mEffectSkipFlag = false;
							changeTurn();
						}				
					}
				};	
			} else if(mRuleData.getIs99sya() == 1){
				// 99sya, Rokurokubi and stop4 each clear the table after their effect and keep the
				// turn with the player, unless the sandstorm option keeps the cards and only marks
				// sandstorm.
				mGameActivity.startSound(24);
				ef = new AmbulanceEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mOptionRuleData.getIsSandstorm() == 0){
							mCutFlg = 1;
							refreshTable();
							invalidateMainView();	
							changeTurn();
						}else{
							mSandstormflg = true;
							changeTurn();
						}
					}						
				};	
			} else if(mRuleData.getIsRokurokubi() == 1){
				mGameActivity.startSound(36);
				ef = new RokurokubiEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mOptionRuleData.getIsSandstorm() == 0){
							mCutFlg = 1;
							refreshTable();
							invalidateMainView();	
							changeTurn();
						}else{
							mSandstormflg = true;
							changeTurn();
						}
					}						
				};	
			} else if (mRuleData.getIsStop4() == 1) {
				mGameActivity.startSound(25);
				ef = new StopEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mOptionRuleData.getIsSandstorm() == 0){
							mCutFlg = 1;
							refreshTable();
							invalidateMainView();
							changeTurn();
						}else{
							mSandstormflg = true;
							changeTurn();
						}
					}	
				};		
			} else if (mRuleData.getIsSandstorm() == 1) {
				// Sandstorm always clears the table after its effect; mCutFlg is set first so the
				// player keeps the turn.
				mCutFlg = 1;
				mSandstormflg = true;
				mGameActivity.startSound(32);
				ef = new SandStormEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						refreshTable();
						invalidateMainView();
						changeTurn();
					}
				};
			} else if(mRuleData.getIsOmen() == 1 && mOmenflg == false){
				// Omen, coup and Nana3 only update indicators here, because setJudge has already
				// toggled revolution for them.
				mOmenflg = true;
				mGameActivity.startSound(33);
				ef = new OmenEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setRevolution(mCardHierarchy.isRevolution());
						mQreverseflg=false;
						mGameActivity.setQreverse(false);
						invalidateMainView();
						changeTurn();
					}
				};
			} else if(mRuleData.getIsCoup() == 1 && mOmenflg == false){
				mGameActivity.startSound(34);
				ef = new CoupEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setRevolution(mCardHierarchy.isRevolution());
						invalidateMainView();
						changeTurn();
					}
				};	
			} else if(mRuleData.getIsNana3() == 1 && mOmenflg == false){
				mGameActivity.startSound(35);
				ef = new Nana3Effect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setRevolution(mCardHierarchy.isRevolution());
						invalidateMainView();
						changeTurn();
					}
				};	
			} else if(mRuleData.getIsEightCut() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsEightCut() == 1 && mReverseBindFlg == 1){
				// Eight cut applies when no down number is active or reverse binding is on (&&
				// binds before ||). A delivery7 or sute10 in the same play queues the cut in
				// seqEightCut, and a Q reverse is toggled first with the cut played after its
				// effect.
				if(mRuleData.getIsDelivery7() == 1){
					seqEightCut = true;
					if(mRuleData.getIsSute10() == 1){
						seqSute10 = true;		}
					mGameActivity.startSound(23);
					ef = new Delivery7Effect(mGameActivity){
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							changeTurn();
						}					
					};				
					mGameActivity.setEffect(ef);
					invalidateMainView();			
				}else if(mRuleData.getIsSute10() == 1){
					mGameActivity.startSound(22);
					seqEightCut = true;
					ef = new Exclusion10Effect(mGameActivity){
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							changeTurn();
						}
					};
					mGameActivity.setEffect(ef);
					invalidateMainView();
				}else if(mRuleData.getIsQreverse() == 1){
					mGameActivity.startSound(5);
					seqEightCut = true;
					ef = new QreverseEffect(mGameActivity) {
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							mGameActivity.startSound(2);
							Effect ef = new PartEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mOptionRuleData.getIsStop4() == 0){
										if(mOptionRuleData.getIsSandstorm() == 0){
											mCutFlg = 1;
											refreshTable();
											invalidateMainView();
											changeTurn();
										}else{
											mSandstormflg = true;
											changeTurn();
										}
									}else{
										if(mTable.mViewCard.size() >= 1
												&& mTable.mViewCard.size() <= 2) {
											mStop4flg = true;
											changeTurn();
										} else if(mOptionRuleData.getIsSandstorm() == 0){
											mCutFlg = 1;
											refreshTable();
											invalidateMainView();
											changeTurn();
										} else{
											mSandstormflg = true;
											changeTurn();
										}
									}
								}	
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}
					};
					mGameActivity.setEffect(ef);
					invalidateMainView();
					// The direction flips when the Q reverse effect starts, before the cut effect
					// that follows it.
					if(mQreverseflg==true){
						mQreverseflg=false;
						mGameActivity.setQreverse(false);
					}else{
						mQreverseflg=true;
						mGameActivity.setQreverse(true);
						mSameQreverseflg++;
					}
				}else{
					mGameActivity.startSound(2);
					ef = new PartEffect(mGameActivity){
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							if(mOptionRuleData.getIsStop4() == 0){
								if(mOptionRuleData.getIsSandstorm() == 0){
									mCutFlg = 1;
									refreshTable();
									invalidateMainView();
									changeTurn();
								}else{
									mSandstormflg = true;
									changeTurn();
								}
							}else{
								if(mTable.mViewCard.size() >= 1
										&& mTable.mViewCard.size() <= 2) {
									mStop4flg = true;
									changeTurn();
								} else if(mOptionRuleData.getIsSandstorm() == 0){
									mCutFlg = 1;
									refreshTable();
									invalidateMainView();
									changeTurn();
								} else{
									mSandstormflg = true;
									changeTurn();
								}
							}
						}	
					};
					mGameActivity.setEffect(ef);
					invalidateMainView();
				}
			} else if (mRuleData.getIsHardBind() == 1
					&& !mCardHierarchy.isHardBinding() && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsHardBind() == 1
					&& !mCardHierarchy.isHardBinding() && mReverseBindFlg == 1) {
				// Hard bind starts once per table; refreshTable turns it off again. After its
				// effect one follow-on is chosen in the order skip (with or without delivery7),
				// delivery7, sute10, Q reverse, St eleven back, eleven back.
				mCardHierarchy.onHardBinding();
				mGameActivity.startSound(6);
				ef = new HardBindEffect(mGameActivity) {
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setBind(false);
						mGameActivity.setHalfBind(false);
						mGameActivity.setHardBind(true);
						if(mRuleData.getIsSkip() == 1){
							if (mRuleData.getIsDelivery7() == 1) {
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}else{
								mGameActivity.startSound(21);
								Effect ef = new SkipEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}
						}else if (mRuleData.getIsDelivery7() == 1) {
							mGameActivity.startSound(23);
							Effect ef = new Delivery7Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else if(mRuleData.getIsSute10() == 1){
							mGameActivity.startSound(22);
							Effect ef = new Exclusion10Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsQreverse() == 1){
							mGameActivity.startSound(5);
							Effect ef = new QreverseEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}						
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
							if(mQreverseflg==true){
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}else{
								mQreverseflg=true;
								mGameActivity.setQreverse(true);
								mSameQreverseflg++;
							}
						}else if(mRuleData.getIsSkip() == 1){
							mGameActivity.startSound(21);
							Effect ef = new SkipEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
							mStjbackFlg++;
							mGameActivity.startSound(5);
							Effect ef = new StRotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsElevenBack() == 1 && mRuleData.getIsStElevenBack() == 0){
							mGameActivity.startSound(5);
							Effect ef = new RotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else{
							changeTurn();
						}	
					}		
				};
			} else if (mRuleData.getIsBind() == 1
					&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding() && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsBind() == 1
					&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding() && mReverseBindFlg == 1) {
				// Bind and half bind follow the same pattern: start the binding state in
				// CardHierarchy, set the indicator, then play one follow-on; a stronger binding
				// already in force keeps the weaker one from starting.
				mCardHierarchy.onBinding();
				mGameActivity.startSound(6);
				ef = new BindEffect(mGameActivity) {
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setHalfBind(false);
						mGameActivity.setBind(true);
						if(mRuleData.getIsSkip() == 1){
							if(mRuleData.getIsDelivery7() == 1){
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}else{
								mGameActivity.startSound(21);
								Effect ef = new SkipEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}
						}else if (mRuleData.getIsDelivery7() == 1) {
							mGameActivity.startSound(23);
							Effect ef = new Delivery7Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else if(mRuleData.getIsSute10() == 1){
							mGameActivity.startSound(22);
							Effect ef = new Exclusion10Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsQreverse() == 1){
							mGameActivity.startSound(5);
							Effect ef = new QreverseEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}						
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
							if(mQreverseflg==true){
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}else{
								mQreverseflg=true;
								mGameActivity.setQreverse(true);
								mSameQreverseflg++;
							}
						}else if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
							mStjbackFlg++;
							mGameActivity.startSound(5);
							Effect ef = new StRotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsElevenBack() == 1 && mRuleData.getIsStElevenBack() == 0){
							mGameActivity.startSound(5);
							Effect ef = new RotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else{
							changeTurn();
						}	
					}		
				};
			} else if(mRuleData.getIsHalfBind() == 1 && !mCardHierarchy.isHalfBinding() && !mCardHierarchy.isBinding()
					&& !mCardHierarchy.isHardBinding() && mRuleData.getIsDownNumber() == 0
					||  mRuleData.getIsHalfBind() == 1 && !mCardHierarchy.isHalfBinding() && !mCardHierarchy.isBinding()
					&& !mCardHierarchy.isHardBinding() && mReverseBindFlg == 1){
				// Half bind is blocked by any binding already active.
				mCardHierarchy.onHalfBinding();
				mGameActivity.startSound(6);
				ef = new HalfBindEffect(mGameActivity) {
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						mGameActivity.setHalfBind(true);
						if(mRuleData.getIsSkip() == 1){
							if(mRuleData.getIsDelivery7() == 1){
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}else{
								mGameActivity.startSound(21);
								Effect ef = new SkipEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}
						}else if (mRuleData.getIsDelivery7() == 1) {
							mGameActivity.startSound(23);
							Effect ef = new Delivery7Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else if(mRuleData.getIsSute10() == 1){
							mGameActivity.startSound(22);
							Effect ef = new Exclusion10Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsQreverse() == 1){
							mGameActivity.startSound(5);
							Effect ef = new QreverseEffect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}						
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
							if(mQreverseflg==true){
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}else{
								mQreverseflg=true;
								mGameActivity.setQreverse(true);
								mSameQreverseflg++;
							}
						}else if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
							mStjbackFlg++;
							mGameActivity.startSound(5);
							Effect ef = new StRotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else if(mRuleData.getIsElevenBack() == 1 && mRuleData.getIsStElevenBack() == 0){
							mGameActivity.startSound(5);
							Effect ef = new RotateEffect(mGameActivity){	
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									if(mRuleData.getIsQreverse() == 1){
										mGameActivity.startSound(5);
										Effect ef = new QreverseEffect(mGameActivity) {
											@Override
											public void endEffect() {
												mGameActivity.setEffect(null);
											}
										};
										mGameActivity.setEffect(ef);
										invalidateMainView();
										if(mQreverseflg==true){
											mQreverseflg=false;
											mGameActivity.setQreverse(false);
										}else{
											mQreverseflg=true;
											mGameActivity.setQreverse(true);
											mSameQreverseflg++;
										}
									}
									changeTurn();
								}			
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
						}else{
							changeTurn();
						}	
					}		
				};
			} else if(mRuleData.getIsElevenBack() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsElevenBack() == 1 && mReverseBindFlg == 1){
				// Eleven back: the St variant counts into mStjbackFlg so refreshTable keeps it.
				// Either effect then chains bind, half bind, delivery7 or sute10, and the plain
				// variant also Q reverse.
				mGameActivity.startSound(5);

				if(mRuleData.getIsStElevenBack() == 1 && mRuleData.getIsElevenBack() == 1){
					mStjbackFlg++;
					ef = new StRotateEffect(mGameActivity){	
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							if(mRuleData.getIsBind() == 1
									&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding()){
								mCardHierarchy.onBinding();
								mGameActivity.startSound(6);
								Effect ef = new BindEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										mGameActivity.setHalfBind(false);
										mGameActivity.setBind(true);
										changeTurn();
									}	
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();		
							} else if(mRuleData.getIsHalfBind() == 1 && !mCardHierarchy.isHalfBinding()
									&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding()){
								mCardHierarchy.onHalfBinding();
								mGameActivity.startSound(6);
								Effect ef = new HalfBindEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										mGameActivity.setHalfBind(true);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}else if(mRuleData.getIsDelivery7() == 1){
								if(mRuleData.getIsSute10() == 1){
									seqSute10 = true;		}
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}					
								};				
								mGameActivity.setEffect(ef);
								invalidateMainView();			
							}else if(mRuleData.getIsSute10() == 1){
								mGameActivity.startSound(22);
								Effect ef = new Exclusion10Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										if(mRuleData.getIsQreverse() == 1){
											mGameActivity.startSound(5);
											Effect ef = new QreverseEffect(mGameActivity) {
												@Override
												public void endEffect() {
													mGameActivity.setEffect(null);
												}
											};
											mGameActivity.setEffect(ef);
											invalidateMainView();
											if(mQreverseflg==true){
												mQreverseflg=false;
												mGameActivity.setQreverse(false);
											}else{
												mQreverseflg=true;
												mGameActivity.setQreverse(true);
												mSameQreverseflg++;
											}
										}
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}else{
								changeTurn();
							}
						}			
					};
				}else{
					ef = new RotateEffect(mGameActivity){	
						@Override
						public void endEffect() {
							mGameActivity.setEffect(null);
							if(mRuleData.getIsBind() == 1
									&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding()){
								mCardHierarchy.onBinding();
								mGameActivity.startSound(6);
								Effect ef = new BindEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										mGameActivity.setHalfBind(false);
										mGameActivity.setBind(true);
										changeTurn();
									}	
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();		
							} else if(mRuleData.getIsHalfBind() == 1 && !mCardHierarchy.isHalfBinding()
									&& !mCardHierarchy.isBinding() && !mCardHierarchy.isHardBinding()){
								mCardHierarchy.onHalfBinding();
								mGameActivity.startSound(6);
								Effect ef = new HalfBindEffect(mGameActivity) {
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										mGameActivity.setHalfBind(true);
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();	
							}else if(mRuleData.getIsDelivery7() == 1){
								if(mRuleData.getIsSute10() == 1){
									seqSute10 = true;		}
								mGameActivity.startSound(23);
								Effect ef = new Delivery7Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}					
								};				
								mGameActivity.setEffect(ef);
								invalidateMainView();			
							}else if(mRuleData.getIsSute10() == 1){
								mGameActivity.startSound(22);
								Effect ef = new Exclusion10Effect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										if(mRuleData.getIsQreverse() == 1){
											mGameActivity.startSound(5);
											Effect ef = new QreverseEffect(mGameActivity) {
												@Override
												public void endEffect() {
													mGameActivity.setEffect(null);
												}
											};
											mGameActivity.setEffect(ef);
											invalidateMainView();
											if(mQreverseflg==true){
												mQreverseflg=false;
												mGameActivity.setQreverse(false);
											}else{
												mQreverseflg=true;
												mGameActivity.setQreverse(true);
												mSameQreverseflg++;
											}
										}
										changeTurn();
									}
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
							}else if(mRuleData.getIsQreverse() == 1){
								mGameActivity.startSound(5);
								Effect ef = new QreverseEffect(mGameActivity){
									@Override
									public void endEffect() {
										mGameActivity.setEffect(null);
										changeTurn();
									}						
								};
								mGameActivity.setEffect(ef);
								invalidateMainView();
								if(mQreverseflg==true){
									mQreverseflg=false;
									mGameActivity.setQreverse(false);
								}else{
									mQreverseflg=true;
									mGameActivity.setQreverse(true);
									mSameQreverseflg++;
								}
							}else{
								changeTurn();
							}
						}			
					};
				}
			} else if (mSpadeThreeFlag == true
					&& mTable.mBeforCard.size()==1
					&& mTable.mBeforCard.get(0).number == Constants.JOKER_NUM 
					&& mOmenflg == false) {
				// Spade three beats a single joker from the previous play and clears the table,
				// unless omen has fired this game.
				mGameActivity.startSound(3);
				mGameActivity.startSound(19);
				ef = new Spade3Effect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mOptionRuleData.getIsSandstorm() == 0){
							mCutFlg = 1;
							refreshTable();
							invalidateMainView();
							changeTurn();
						}else{
							mSandstormflg = true;
							changeTurn();
						}
					}
				};	
			} else if(mRuleData.getIsDelivery7() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsDelivery7() == 1 && mReverseBindFlg == 1){
				// Delivery7 alone: a sute10 in the same play is queued, and a skip is queued into
				// seqSkip when the effect ends, so both act on the follow-up play.
				if(mRuleData.getIsSute10() == 1){
					seqSute10 = true;		}
				mGameActivity.startSound(23);
				ef = new Delivery7Effect(mGameActivity){
					@Override
					public void endEffect() {
						if(mRuleData.getIsSkip() == 1){			
							seqSkip = true;	}
						mGameActivity.setEffect(null);
						changeTurn();
					}					
				};
			} else if(mRuleData.getIsSute10() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsSute10() == 1 && mReverseBindFlg == 1){
				// Sute10: a Q reverse in the same play toggles after the effect, then changeTurn
				// keeps the turn with the same player for the follow-up discard.
				mGameActivity.startSound(22);
				ef = new Exclusion10Effect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mRuleData.getIsQreverse() == 1){
							mGameActivity.startSound(5);
							Effect ef = new QreverseEffect(mGameActivity) {
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();
							if(mQreverseflg==true){
								mQreverseflg=false;
								mGameActivity.setQreverse(false);
							}else{
								mQreverseflg=true;
								mGameActivity.setQreverse(true);
								mSameQreverseflg++;
							}
						}

						changeTurn();}
				};
			} else if(mRuleData.getIsQreverse() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsQreverse() == 1 && mReverseBindFlg == 1){
				mGameActivity.startSound(5);
				ef = new QreverseEffect(mGameActivity) {
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mQreverseflg ==true){
							mQreverseflg=false;
							mGameActivity.setQreverse(false);
						}else{
							mQreverseflg=true;
							mGameActivity.setQreverse(true);
							mSameQreverseflg++;
						}
						changeTurn();
					}
				};
			} else if(mRuleData.getIsSkip() == 1 && mRuleData.getIsDownNumber() == 0
					|| mRuleData.getIsSkip() == 1 && mReverseBindFlg == 1){
				// Skip: the turn passes after the effect and startTurn carries out the skip; with
				// delivery7, seqSkip is also set so the follow-up play re-arms it.
				mGameActivity.startSound(21);
				ef = new SkipEffect(mGameActivity){
					@Override
					public void endEffect() {
						mGameActivity.setEffect(null);
						if(mRuleData.getIsDelivery7() == 1){
							seqSkip = true;
							mGameActivity.startSound(23);
							Effect ef = new Delivery7Effect(mGameActivity){
								@Override
								public void endEffect() {
									mGameActivity.setEffect(null);
									changeTurn();
								}
							};
							mGameActivity.setEffect(ef);
							invalidateMainView();	
						}else{
							changeTurn();
						}
					}
				};				
			} else{
				// No rule fired, so the turn simply passes.
				changeTurn();
			}
			// The chosen effect starts here; if the down-number counter has reached 2 with stop4
			// or sandstorm in this play, the thread waits two seconds and the counter resets.
			if(ef != null){
				mGameActivity.setEffect(ef);
				invalidateMainView();
				Log.d("rennzokukaisuu",""+mDownNumberflg);
				if((mDownNumberflg == 2 && mRuleData.getIsStop4() == 1)
						|| (mDownNumberflg == 2 && mRuleData.getIsSandstorm() == 1)){
					sleep(2000);
					mDownNumberflg = 0;
				}
			}
		} else{
			changeTurn();
		}
	}

	/**
	 * Marks the current seat as passed, widens the pass for a multi-seat skip, and when three
	 * seats have passed clears the table and gives the lead to the one seat left. It always ends
	 * in changeTurn, which queues the next startTurn.
	 */
	public void passTurn() {
		mPassCnt = 0;

		mPlayerStatus.get(mCurrentPlayer).setPassFlg(true);

		//禅譲人数が2人もしくは3人の場合の処理を行う
		if (mSkipCounterflg > 1) {
			//禅譲されるプレイヤーを判定する
			mTaihiCounter = mCurrentPlayer;
			// The seat that keeps its turn under a widened skip is one step behind in play order:
			// index minus one normally, plus one under Q reverse.
			if (mQreverseflg == true) {
				mTaihiCounter++;
				if (mTaihiCounter == mPlayerStatus.size()) {
					mTaihiCounter = 0;
				}
			} else {
				mTaihiCounter--;
				if (mTaihiCounter < 0) {
					mTaihiCounter = 3;
				}
			}

			//それぞれのプレイヤーに対しての処理
			mSkipPlayer = mCurrentPlayer;
			// Skip of two also passes the next seat unless it is out; if anyone has finished,
			// every seat but mTaihiCounter is marked passed.
			if (mSkipCounterflg == 2) {
				//パスするプレイヤーを判定
				if (mQreverseflg == true) {
					mSkipPlayer--;
					if (mSkipPlayer < 0) {
						mSkipPlayer = 3;
					}
				} else {
					mSkipPlayer++;
					if (mSkipPlayer == mPlayerStatus.size()) {
						mSkipPlayer = 0;
					}
				}
				if (mPlayerStatus.get(mSkipPlayer).getEndFlg() == 0) {
					mPlayerStatus.get(mSkipPlayer).setPassFlg(true);
				}

				//すでに上がっているプレイヤーの数をカウントする
				mSkipCounter = 0;
				for (int p = 0; p < mPlayerStatus.size(); p++) {
					if (mPlayerStatus.get(p).getEndFlg() == 1) {
						mSkipCounter++;
					}
				}
				//上がったプレイヤーがいる場合、禅譲の対象者以外全員をパス状態にする
				if (mSkipCounter > 0) {
					for (int p = 0; p < mPlayerStatus.size(); p++) {
						mPlayerStatus.get(p).setPassFlg(true);
					}
					mPlayerStatus.get(mTaihiCounter).setPassFlg(false);
				}

			}
			if (mSkipCounterflg == 3) {
				//禅譲の対象者以外全員の場合の処理
				for (int p = 0; p < mPlayerStatus.size(); p++) {
					mPlayerStatus.get(p).setPassFlg(true);
				}
				mPlayerStatus.get(mTaihiCounter).setPassFlg(false);
			}
		}

		//パスをしたプレイヤーをカウント
		for (PlayerStatus ps : mPlayerStatus) {
			if (ps.getPassFlg() == true) {
				mPassCnt++;
			}
		}

		//3人がパスした時は場を流す
		if (mPassCnt == 3) {
			//台の情報を更新する
			refreshTable();

			//画面を再描写する
			mMainView.invalidate();

			mPassCnt = 0;

			//パスしていないプレイヤーの手前を現在のプレイヤーに設定し、パス状態をリセットする
			for (int i = 0; i < mPlayerStatus.size(); i++) {
				// Exactly one seat is unpassed when three of four have passed; mCurrentPlayer is
				// set one before it and all other pass flags are cleared, so changeTurn's advance
				// lands on that seat. Example: with seat 2 unpassed, mCurrentPlayer becomes 1 and
				// advances to 2.
				if (mPlayerStatus.get(i).getPassFlg() == false) {
					mCurrentPlayer = i - 1;
				} else {
					mPlayerStatus.get(i).setPassFlg(false);
				}
			}
			//クイーンリバースの場合setcurrentplayerを調整する
			if (mQreverseflg == true) {
				// Under Q reverse the value is remapped so changeTurn's advance and reverse
				// mapping still reach the unpassed seat: seat 2 gives 1, remapped to -1, advanced
				// to 0 and mapped to 2.
				switch (mCurrentPlayer) {
					case -1:
						mCurrentPlayer = 1;
						break;
					case 0:
						mCurrentPlayer = 2;
						break;
					case 1:
						mCurrentPlayer = -1;
						break;
					case 2:
						mCurrentPlayer = 0;
						break;
				}
			}

		}

		changeTurn();
	}

	/**
	 * Clears the table after a cut, a full round of passes or a stop: empties the shown cards and
	 * library, resets the hierarchy's table state, lifts eleven back and re-sorts unless the St
	 * variant holds it, and resets the per-table rule flags and binding indicators. Revolution, Q
	 * reverse direction and omen carry over to the next table.
	 */
	private void refreshTable() {
		//台の状態を初期化する
		mTable.mViewCard.clear();
		mTable.clearLibrary();
		mCardHierarchy.clearTableBit();
		mCardHierarchy.setTableTopCard(mTable.mViewCard);
        //エレバが発動していたら解除する
		if (mCardHierarchy.isElevenBack() == true && mStjbackFlg == 0) {
			mCardHierarchy.offElevenBack();
			//ボタンを元に戻す
			mGameActivity.setElevenBack(false);
			//カードをソートしなおす
			if (mCardHierarchy.isRevolution() == true) {
				sortReverseCard();
			} else {
				sortCard();
			}
		}

		//各種のルールの状態を初期化する
		mStjbackFlg = 0;
		mRuleData.setIsSkip(0);
		mReverseBindFlg = 0;
		mStop4flg = false;
		mSandstormflg = false;
		mSameQreverseflg = 0;
		mDownNumberflg = 0;
		mSpadeThreeStartFlg = false;
		mSpade3Flg = false;
		mFirstflg = false;
		mCardHierarchy.offBinding();
		mCardHierarchy.offHardBinding();
		mCardHierarchy.offHalfBinding();
		mGameActivity.setHalfBind(false);
		mGameActivity.setBind(false);
		mGameActivity.setHardBind(false);
		mGameActivity.setReverseBind(false);
	}

	//手札がなくなったプレイヤーの上がりを判定する
	private void judgeDropPlayer() {
		// Only the acting seat is checked. Its pass flag is cleared so pass counting starts fresh
		// for it. A restricted finish is ranked from the bottom through irregularPlayer;
		// otherwise, from the second game outside challenge mode or in the rank-1 challenge,
		// fallen empire may first force out last round's leader, and then the finisher takes the
		// next place from the top.
		if (mPlayerStatus.get(mCurrentPlayer).mHand.isEmpty()) {
			//プレイヤーがあがった際にボタンを元に戻す
			if (mCurrentPlayer == Constants.HUMAN_PLAYER && mDemoPlayFlg == 0) {
				mGameActivity.changeSkipButton();
			}
			mPlayerStatus.get(mCurrentPlayer).setEndFlg(1);
			mPlayerStatus.get(mCurrentPlayer).setPassFlg(false);
			mDropPlayerCnt++;
			mFinishFlag = true;
			//上がり順位の取得
			if (!limitFinish()) {
				if((mOptionRuleData.getIsFallenEmpire() == 1 && mGameCount != 1 && mChallengeModeFlg == 0) || (mOptionRuleData.getIsFallenEmpire() == 1 && mChallengeModeFlg == 1 && mChallengeModeRank == 1)){
					fallenEmpire();
					mSetRank.overPlayer(mCurrentPlayer);
				}else{
					mSetRank.overPlayer(mCurrentPlayer);
				}
			} else {
				mSetRank.irregularPlayer(mCurrentPlayer);
			}
		}
	}

	/**
	 * Outside challenge mode it goes straight to endRoundEffect. In challenge mode it opens pop-up
	 * 2 instead when top places go to seats other than the human: the top two places in the
	 * endless challenge, first place in the rank-1 challenge. mSetRank holds seat indexes, so 0 is
	 * the human and 99 a free place.
	 */
	private void judgeQuestionModeEndGame() {
		if (mChallengeModeFlg == 1) {
			if (mChallengeModeRank == 2) {
				if (mPlayerStatus.get(0).getEndFlg() == 0
						&& mSetRank.mRank.get(0) != 99
						&& mSetRank.mRank.get(0) != 0
						&& mSetRank.mRank.get(1) != 99
						&& mSetRank.mRank.get(1) != 0) {
					mGameActivity.setPopUpLayout(2);
				} else {
					if (mPlayerStatus.get(0).getEndFlg() == 1
							&& mSetRank.mRank.get(0) != 0
							&& mSetRank.mRank.get(1) != 0) {
						mGameActivity.setPopUpLayout(2);
					} else {
						invalidateMainView();
						endRoundEffect();
					}

				}
			} else if (mChallengeModeRank == 1) {
				if ((mSetRank.mRank.get(0) != 0 && mPlayerStatus.get(0)
						.getEndFlg() == 1)
						|| (mSetRank.mRank.get(0) != 0
						&& mSetRank.mRank.get(0) != 99 && mPlayerStatus
						.get(0).getEndFlg() == 0)) {
					mGameActivity.setPopUpLayout(2);
				} else {
					invalidateMainView();
					endRoundEffect();
				}
			}
		} else {
			invalidateMainView();
			endRoundEffect();
		}
	}

	/**
	 * Reports whether the last judged play is one of the finish-restricted kinds in mRuleData and
	 * stores it in mLimitedFinishFlg. While mSpecialFinish is set it clears the eleven-back finish
	 * after computing the answer, so a later call for the same play can return false.
	 */
	private boolean limitFinish() {
		mLimitedFinishFlg = 0;
		if (mRuleData.getIsEightCutFinish() == 1) {
			mLimitedFinishFlg = 1;
		} else if (mRuleData.getIs99syaFinish() == 1) {
			mLimitedFinishFlg = 1;
		} else if (mRuleData.getIsRokurokubiFinish() == 1) {
			mLimitedFinishFlg = 1;
		} else if (mRuleData.getIsSandstormFinish() == 1) {
			mLimitedFinishFlg = 1;
		} else if (mRuleData.getIsDownNumberFinish() == 1) {
			mLimitedFinishFlg = 1;
		} else if (mRuleData.getIsStop4Finish() == 1) {
			mLimitedFinishFlg = 1;
		} else if (mRuleData.getIsJokerFinish() == 1) {
			mLimitedFinishFlg = 1;
		} else if (mRuleData.getIsElevenBackFinish() == 1) {
			mLimitedFinishFlg = 1;
		} else if (mRuleData.getIsSpadeThreeFinish() == 1) {
			mLimitedFinishFlg = 1;
		} else if (mRuleData.getIsTwoFinish() == 1) {
			mLimitedFinishFlg = 1;
		} else if (mRuleData.getIsThreeFinish() == 1) {
			mLimitedFinishFlg = 1;
		}

		if(mSpecialFinish){
			mRuleData.setIsElevenBackFinish(0);
			if(seqEightCut == false && seqSkip == false && seqSute10 == false){
				mSpecialFinish = false;
			}
		}

		if (mLimitedFinishFlg == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Applies only while no seat has finished yet: the seat that was first last round, if it is
	 * not the finisher and still in, is forced out into last place, its hand emptied and the hands
	 * resynced. Example: seat 2 was ranked 1 and seat 0 finishes first, so seat 2 goes last and
	 * mDownfallFlag makes finishingEffect show DownfallEffect.
	 */
	private void fallenEmpire() {
		if(mSetRank.mRank.get(0) == 99){
			for(int i = 0; i < mPlayerStatus.size(); i++){
				if(mPlayerStatus.get(i).getPlayerRank() == 1){
					if(mCurrentPlayer != i && mPlayerStatus.get(i).getEndFlg() == 0){
						mSetRank.fallKing(i);
						mDownfallFlag = true;
						mFallenPlayer = i;
						mPlayerStatus.get(i).setEndFlg(1);
						mPlayerStatus.get(i).setPassFlg(false);
						mPlayerStatus.get(i).mHand.clear();
						mDropPlayerCnt++;
						if(i == Constants.HUMAN_PLAYER){
							mGameActivity.changeSkipButton();
						}
						setPlayerCard();
						break;
					}
				}
			}
		}
	}

	//試合の終了判定を行う
	public boolean judgeEndRound() {
		// Three seats out ends the round: the remaining seat is placed, each seat's rank is its
		// index in mSetRank plus one, and mRank and scores are filled, passing 5, 4, 2 and 1 for
		// places 1 to 4.
		if (mDropPlayerCnt >= 3) {
			for (int player = 0; player < mPlayerStatus.size(); player++) {
				if (mPlayerStatus.get(player).getEndFlg() == 0) {
					mPlayerStatus.get(player).setEndFlg(1);
					mSetRank.overPlayer(player);
					break;
				}
			}

			//プレイヤーのランクを設定する
			for (int rank = 0; rank < mSetRank.mRank.size(); rank++) {
				for (int player2 = 0; player2 < mPlayerStatus.size(); player2++) {
					if (mSetRank.mRank.get(rank) == player2) {
						mPlayerStatus.get(player2).setPlayerRank(rank + 1);
						break;
					}
				}
			}

			for (int i = 0; i < mPlayerStatus.size(); i++) {
				switch (mPlayerStatus.get(i).getPlayerRank()) {
					case 1:
						mRank[0] = mPlayerStatus.get(i).getName();
						mPlayerStatus.get(i).setScore(5);
						break;
					case 2:
						mRank[1] = mPlayerStatus.get(i).getName();
						mPlayerStatus.get(i).setScore(4);
						break;
					case 3:
						mRank[2] = mPlayerStatus.get(i).getName();
						mPlayerStatus.get(i).setScore(2);
						break;
					case 4:
						mRank[3] = mPlayerStatus.get(i).getName();
						mPlayerStatus.get(i).setScore(1);
						break;
				}
			}
			return true;
		} else if (mEndflg == true) {
			// Gekokujo ends the round at once and inverts the ranks from the previous round: 1 and
			// 4 swap, as do 2 and 3, and scores follow the new rank; this round's finishing order
			// is not used.
			for (int i = 0; i < mPlayerStatus.size(); i++) {
				switch (mPlayerStatus.get(i).getPlayerRank()) {
					case 1:
						mPlayerStatus.get(i).setPlayerRank(4);
						mRank[3] = mPlayerStatus.get(i).getName();
						mPlayerStatus.get(i).setScore(1);
						break;
					case 2:
						mPlayerStatus.get(i).setPlayerRank(3);
						mRank[2] = mPlayerStatus.get(i).getName();
						mPlayerStatus.get(i).setScore(2);
						break;
					case 3:
						mPlayerStatus.get(i).setPlayerRank(2);
						mRank[1] = mPlayerStatus.get(i).getName();
						mPlayerStatus.get(i).setScore(4);
						break;
					case 4:
						mPlayerStatus.get(i).setPlayerRank(1);
						mRank[0] = mPlayerStatus.get(i).getName();
						mPlayerStatus.get(i).setScore(5);
						break;
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * ルール判定を行うメソッド
	 */
	public void setJudge(ArrayList<Card> myCardList) {
		// mRuleData is replaced on each normal play, so every flag in it describes only this play
		// against the previous table cards.
		mRuleData = mExRules.judgeRule(myCardList, mTable.mBeforCard, this);
		mExRules.clearJokerReplace();
		// Omen, coup, Nana3 and revolution each toggle revolution and re-sort, so two of them in
		// one play cancel out. Omen also resets the St eleven-back count and the eleven-back
		// indicator.
		if (mRuleData.getIsOmen() == 1) {
			//大命
			if (mCardHierarchy.isRevolution() == true) {
				mCardHierarchy.offRevolution();
				sortCard();
			} else {
				mCardHierarchy.onRevolition();
				sortReverseCard();
			}
			mStjbackFlg = 0;
			mGameActivity.setElevenBack(false);
		}
		if (mRuleData.getIsCoup() == 1) {
			if (mCardHierarchy.isRevolution() == true) {
				mCardHierarchy.offRevolution();
				sortCard();
			} else {
				mCardHierarchy.onRevolition();
				sortReverseCard();
			}
		}
		if (mRuleData.getIsNana3() == 1) {
			if (mCardHierarchy.isRevolution() == true) {
				mCardHierarchy.offRevolution();
				sortCard();
			} else {
				mCardHierarchy.onRevolition();
				sortReverseCard();
			}
		}
		if (mRuleData.getIsRevolution() == 1) {
			if (mCardHierarchy.isRevolution() == true) {
				mCardHierarchy.offRevolution();
				sortCard();
			} else {
				mCardHierarchy.onRevolition();
				sortReverseCard();
			}
		} else if (mRuleData.getIsElevenBack() == 1 && mStjbackFlg == 0) {
			// Eleven back toggles only in a play without revolution and while no St eleven back
			// holds; hands are sorted in reverse when exactly one of revolution and eleven back is
			// on.
			if (mCardHierarchy.isElevenBack() == true) {
				mCardHierarchy.offElevenBack();
				mGameActivity.setElevenBack(false);
				if (mCardHierarchy.isRevolution() == true) {
					sortReverseCard();
				} else {
					sortCard();
				}
			} else {
				mCardHierarchy.onElevenBack();
				mGameActivity.setElevenBack(true);
				//革命と11バックが重なったら普通の順番に戻す
				if (mCardHierarchy.isRevolution() == true) {
					sortCard();
				} else {
					sortReverseCard();
				}
			}
		}
		// Under reverse binding hands are sorted opposite to the usual rule: reverse order when
		// neither or both of revolution and eleven back are on.
		if (mRuleData.getIsDownNumber() == 1 && mOptionRuleData.getIsHardBind() == 1) {
			if (mCardHierarchy.isRevolution() == true) {
				if (mCardHierarchy.isElevenBack() == true) {
					sortReverseCard();
				} else {
					sortCard();
				}
			} else {
				if (mCardHierarchy.isElevenBack() == true) {
					sortCard();
				} else {
					sortReverseCard();
				}
			}
		}
	}

	/**
	 * Gives seat p rotation 0 and the following seats 1 to 3, wrapping past the last index.
	 * Example: p = 2 gives seat 2 → 0, seat 3 → 1, seat 0 → 2, seat 1 → 3.
	 */
	public void setRotation(int p) {
		int rotate = 0;
		for(int i = p; i < mPlayerStatus.size(); i++){
			mPlayerStatus.get(i).setRotation(rotate);
			rotate++;
			if(rotate == 4){
				break;
			}
			// Setting i to -1 lets the loop's increment restart at seat 0; the rotate count stops
			// the loop after four seats.
			if(i == mPlayerStatus.size() - 1){
				i = -1;
			}
		}
	}

	//ゲームの最初の親を決定する
	public void searchFirstPlayer() {
		//問題モードの際は必ず0とする
		if (mChallengeModeFlg == 1 && mChallengeModeRank == 1) {
			setRotation(0);
			mCurrentPlayer = 0;
		} else {
			//通常時
			//初章以外の場合は大貧民を親にする
			if (mGameCount != 1) {
				// If no seat has rank 4, mCurrentPlayer and the rotations keep their old values.
				for (int player = 0; player < mPlayerStatus.size(); player++) {
					if (mPlayerStatus.get(player).getPlayerRank() == 4) {
						setRotation(player);
						mCurrentPlayer = player;
						break;
					}
				}
			} else if (mGameCount == 1) {
				//初章の場合
				//ダイヤの3を持っているプレイヤーを現在のプレイヤーに設定する
				if (mPlayerStatus.get(0).mHand.contains(mDiamondThree) == true) {
					// contains looks for the diamond three object created by createCard; if no
					// hand holds it, mCurrentPlayer is left unchanged.
					setRotation(0);
					mCurrentPlayer = 0;
				} else if (mPlayerStatus.get(1).mHand.contains(mDiamondThree) == true) {
					setRotation(1);
					mCurrentPlayer = 1;
				} else if (mPlayerStatus.get(2).mHand.contains(mDiamondThree) == true) {
					setRotation(2);
					mCurrentPlayer = 2;
				} else if (mPlayerStatus.get(3).mHand.contains(mDiamondThree) == true) {
					setRotation(3);
					mCurrentPlayer = 3;
				}
				//デバッグ用
				if (debugTurn == true) {
					setRotation(3);
					mCurrentPlayer = 3;
				}
			}
		}
	}

	/**
	 * Shuffles mCardList with MTRandom and deals one card at a time around the seats: from seat 0
	 * in the first game, later from the seat ranked 4. When the card count is not a multiple of
	 * four the starting seats get the extras; 54 cards would give 14 to the starter and the next
	 * seat and 13 to the others. Hands end sorted in normal order and pushed to the player
	 * objects.
	 */
	public void dealtCard() {
		Random r = new MTRandom();
		/** シャッフルする */
		Collections.shuffle(mCardList, r);

		//初章の場合
		if (mGameCount == 1) {
			int i = 0;
			for(Card c : mCardList){
				mPlayerStatus.get(i).setHand(c);
				i++;
				if(i > 3){
					i = 0;
				}
			}
		} else {
			//2章以降の場合
			//大貧民を探す
			int bigPoor = 0;
			for (int player = 0; player < mPlayerStatus.size(); player++) {
				if (mPlayerStatus.get(player).getPlayerRank() == 4) {
					bigPoor = player;
					break;
				}
			}
			//大貧民から順に配る
			int p = bigPoor;
			for (int i = 0; i < mCardList.size(); i++) {
				mPlayerStatus.get(p).setHand(mCardList.get(i));
				p++;
				if (p > 3) {
					p = 0;
				}
			}
		}

		mPlayerStatus.get(0).mHand.trimToSize();
		mPlayerStatus.get(1).mHand.trimToSize();
		mPlayerStatus.get(2).mHand.trimToSize();
		mPlayerStatus.get(3).mHand.trimToSize();

		sortCard();
	}

	/**
	 * Writes one card as text to the error log; unmatched marks or numbers fall back to the spade
	 * and three labels.
	 */
	private void log(int mark, int number) {
		String sMark = "";
		switch (mark) {
			case Constants.SPADE:
				sMark = "SPEDES";
				break;
			case Constants.CLUB:
				sMark = "CLUBS";
				break;
			case Constants.HEART:
				sMark = "DIAMONDS";
				break;
			case Constants.DIAMOND:
				sMark = "HEARTS";
				break;
			default:
				sMark = "SPEDES";
				break;
		}
		String sNumber = "";
		switch (number) {
			case Constants.THREE:
				sNumber = "3";
				break;
			case Constants.FOUR:
				sNumber = "4";
				break;
			case Constants.FIVE:
				sNumber = "5";
				break;
			case Constants.SIX:
				sNumber = "6";
				break;
			case Constants.SEVEN:
				sNumber = "7";
				break;
			case Constants.EIGHT:
				sNumber = "8";
				break;
			case Constants.NINE:
				sNumber = "9";
				break;
			case Constants.TEN:
				sNumber = "10";
				break;
			case Constants.JACK:
				sNumber = "Jack";
				break;
			case Constants.QUEEN:
				sNumber = "Queen";
				break;
			case Constants.KING:
				sNumber = "King";
				break;
			case Constants.ACE:
				sNumber = "A";
				break;
			case Constants.TWO:
				sNumber = "2";
				break;
			default:
				sNumber = "3";
				break;
		}
		Log.e("mCardList", sMark + "の" + sNumber);
	}

	/**
	 * Sorts by number first. For equal numbers, a lower mark comes first.
	 */
	protected void sortCard() {
		for (PlayerStatus ps : mPlayerStatus) {
			// Each seat's hand list is sorted in place, and setPlayerCard then hands the lists to
			// the player objects.
			Collections.sort(ps.mHand, new Comparator<Card>() {
				@Override
				public int compare(Card myCard, Card oppCard) {
					int myInt = myCard.number;
					int oppInt = oppCard.number;

					int myMark = myCard.mark;
					int oppMark = oppCard.mark;

					int result = 0;
					if (myInt > oppInt) {
						result = 1;
					} else if (myInt < oppInt) {
						result = -1;
					} else {
						if (myMark < oppMark) {
							result = -1;
						} else if (myMark > oppMark) {
							result = 1;
						}
					}

					return result;
				}
			});
		}

		//カードリストを再セットする
		setPlayerCard();
	}

	/**
	 * Reverse order for revolution: higher numbers first, jokers always last, and equal numbers
	 * still by ascending mark. sortCard runs first, and because Collections.sort is stable, cards
	 * this comparator calls equal keep their normal-order positions.
	 */
	protected void sortReverseCard(){
		//革命の場合のカードソート
		sortCard();

		for (PlayerStatus ps : mPlayerStatus) {
			//ソート
			Collections.sort(ps.mHand, new Comparator<Card>() {
				public int compare(Card card1, Card card2) {
					int num1 = card1.number;
					int num2 = card2.number;
					int mark1 = card1.mark;
					int mark2 = card2.mark;

					if(num1 == Constants.JOKER_NUM && num2 != Constants.JOKER_NUM)
						return 1;
					if(num2 == Constants.JOKER_NUM && num1 != Constants.JOKER_NUM)
						return -1;
					if(num1 < num2)
						return 1;
					if(num1 > num2)
						return -1;
					if(num1 == num2){
						if(mark1 < mark2)
							return -1;
						if(mark1 > mark2)
							return 1;
					}
					return 0;
				}
			});
		}
		setPlayerCard();
	}
	/**
	 * Seat 0 is always the human, even after a seat change, so its hand goes to mHumanPlayer; the
	 * other seats are matched to CPU objects by getName.
	 */
	private void setPlayerCard() {
		mHumanPlayer.setCard(mPlayerStatus.get(0).mHand);
		for(int i=1;i < mPlayerStatus.size();i++){
			if(mPlayerStatus.get(i).getName() == Constants.FIRST_CPU){
				mFirstCPU.setCard(mPlayerStatus.get(i).mHand);
			}else if(mPlayerStatus.get(i).getName() == Constants.SECOND_CPU){
				mSecondCPU.setCard(mPlayerStatus.get(i).mHand);
			}else if(mPlayerStatus.get(i).getName() == Constants.THIRD_CPU){
				mThirdCPU.setCard(mPlayerStatus.get(i).mHand);
			}
		}
	}
	
	/**
	 * Checks a candidate play against the current table through CardHierarchy, passing false as
	 * its second argument.
	 */
	public boolean judgeAvailable(ArrayList<Card> cardList){
		//有効手かチェック
		return mCardHierarchy.judgeAvailableDiscard(cardList, false);
	}
	/**
	 * Automatic exchange at the start of a later game: last place gives its two highest-sorted
	 * cards to first place and takes first place's two lowest, then third place gives its highest
	 * card to second place for its lowest. Hands are in normal sorted order beforehand, so the
	 * list ends hold the highest and lowest numbers. After re-sorting, the tenpen option can swap
	 * the hands of last and first place, and every path ends in startTurn.
	 */
	public void changeCard(){
		int i,posP = 0, posM = 0, lengthP = 0;
		for(i = 0;i < mPlayerStatus.size();i++){
			if(mPlayerStatus.get(i).getName() == mRank[3]){
				posP = i;
				lengthP = mPlayerStatus.get(i).mHand.size();
			}else if(mPlayerStatus.get(i).getName() == mRank[0]){
				posM = i;
			}
		}
		for(i = 1;i <= 2;i++){
			mPlayerStatus.get(posM).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - i));
			mPlayerStatus.get(posP).mHand.remove(lengthP - i);
			mPlayerStatus.get(posP).setHand(mPlayerStatus.get(posM).mHand.get(0));
			mPlayerStatus.get(posM).mHand.remove(0);
		}
		for(i = 0;i < mPlayerStatus.size();i++){
			if(mPlayerStatus.get(i).getName() == mRank[2]){
				posP = i;
				lengthP = mPlayerStatus.get(i).mHand.size();
			}else if(mPlayerStatus.get(i).getName() == mRank[1]){
				posM = i;
			}
		}
		mPlayerStatus.get(posM).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - 1));
		mPlayerStatus.get(posP).mHand.remove(lengthP - 1);
		mPlayerStatus.get(posP).setHand(mPlayerStatus.get(posM).mHand.get(0));
		mPlayerStatus.get(posM).mHand.remove(0);
		
		sortCard();
		
		// Tenpen triggers when last place's final card after sorting is below JACK; the two hands
		// are then swapped after TenpenEffect and CardEffectTenpen, re-sorted and pushed to the
		// players, and the turn starts.
		if(mOptionRuleData.getIsTempen() == 1){
			
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[3]){
					mTenpnePoor = i;
				}else if(mPlayerStatus.get(i).getName() == mRank[0]){
					mTenpneMillionaire = i;
				}
			}
			
			
			if(mPlayerStatus.get(mTenpnePoor).mHand.get(mPlayerStatus.get(mTenpnePoor).mHand.size() - 1).number < Constants.JACK){
				mGameActivity.startSound(4);
				TenpenEffect et = new TenpenEffect(mGameActivity){

					@Override
					public void endEffect() {
						CardEffectTenpen ce = new CardEffectTenpen(0,GameController.this.mGameActivity){

							@Override
							public void endEffect() {
								ArrayList<Card> tmpPoorCard = new ArrayList<Card>(mPlayerStatus.get(mTenpnePoor).mHand);
								ArrayList<Card> tmpMillionaireCard = new ArrayList<Card>(mPlayerStatus.get(mTenpneMillionaire).mHand);

								mPlayerStatus.get(mTenpnePoor).mHand.clear();
								mPlayerStatus.get(mTenpneMillionaire).mHand.clear();

								mPlayerStatus.get(mTenpnePoor).mHand = tmpMillionaireCard;
								mPlayerStatus.get(mTenpneMillionaire).mHand = tmpPoorCard;


								//カードソート
								sortCard();


								GameController.this.mGameActivity.setBackground(mCurrentPlayer);
								
								startTurn();
								
							}
							
						};
						GameController.this.mGameActivity.setEffect(ce);
						invalidateMainView();
					}
					
				};
				mGameActivity.setEffect(et);
				invalidateMainView();
			}else{
				mGameActivity.setBackground(mCurrentPlayer);
				startTurn();
			}
		
		}else{
			mGameActivity.setBackground(mCurrentPlayer);
			startTurn();
		}
		
		
		
	}
	/**
	 * Exchange when the human chooses cards: two chosen cards mean the human is first place and
	 * trades with last place, one card means second place trading with third, as set up in
	 * startGame. The human receives the other seat's highest cards, the chosen cards move across,
	 * and the remaining pair of places trades automatically; any other list size skips the trade.
	 */
	public void changeCard(ArrayList<Card> cardList){
		int i,posP = 0, posM = 0, lengthP = 0;

		
		if(cardList.size() == 2){
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[3]){
					posP = i;
					lengthP = mPlayerStatus.get(i).mHand.size();
				}
			}
			
			for(i = 1;i <= cardList.size();i++){
				mPlayerStatus.get(0).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - i));
				mPlayerStatus.get(posP).mHand.remove(lengthP - i);
				mPlayerStatus.get(posP).setHand(cardList.get(i-1));
				//人間の方からカードを削除
				for(int j = 0;j < mPlayerStatus.get(0).mHand.size();j++){
					// Matching by mark and number removes the first equal card from the human's
					// hand rather than a specific object.
					if(cardList.get(i-1).mark == mPlayerStatus.get(0).mHand.get(j).mark &&
							cardList.get(i-1).number == mPlayerStatus.get(0).mHand.get(j).number){
						mPlayerStatus.get(0).mHand.remove(j);
						break;
					}
				}
			}
			
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[2]){
					posP = i;
					lengthP = mPlayerStatus.get(i).mHand.size();
				}else if(mPlayerStatus.get(i).getName() == mRank[1]){
					posM = i;
				}
			}
			mPlayerStatus.get(posM).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - 1));
			mPlayerStatus.get(posP).mHand.remove(lengthP - 1);
			mPlayerStatus.get(posP).setHand(mPlayerStatus.get(posM).mHand.get(0));
			mPlayerStatus.get(posM).mHand.remove(0);
			
		}else if(cardList.size() == 1){
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[2]){
					posP = i;
					lengthP = mPlayerStatus.get(i).mHand.size();
				}
			}
			mPlayerStatus.get(0).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - 1));
			mPlayerStatus.get(posP).mHand.remove(lengthP - 1);
			mPlayerStatus.get(posP).setHand(cardList.get(0));
			//人間の方からカードを削除
			for(int j = 0;j < mPlayerStatus.get(0).mHand.size();j++){
				if(cardList.get(0).mark == mPlayerStatus.get(0).mHand.get(j).mark &&
						cardList.get(0).number == mPlayerStatus.get(0).mHand.get(j).number){
					mPlayerStatus.get(0).mHand.remove(j);
					break;
				}
			}
			
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[3]){
					posP = i;
					lengthP = mPlayerStatus.get(i).mHand.size();
				}else if(mPlayerStatus.get(i).getName() == mRank[0]){
					posM = i;
				}
			}
			for(i = 1;i <= 2;i++){
				mPlayerStatus.get(posM).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - i));
				mPlayerStatus.get(posP).mHand.remove(lengthP - i);
				mPlayerStatus.get(posP).setHand(mPlayerStatus.get(posM).mHand.get(0));
				mPlayerStatus.get(posM).mHand.remove(0);
			}
		}

		
		sortCard();
		
		//天変処理
		if(mOptionRuleData.getIsTempen() == 1){
			
			// Same tenpen check and swap as in the automatic exchange.
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[3]){
					mTenpnePoor = i;
					lengthP = mPlayerStatus.get(i).mHand.size();
				}else if(mPlayerStatus.get(i).getName() == mRank[0]){
					mTenpneMillionaire = i;
				}
			}
			
			
			if(mPlayerStatus.get(mTenpnePoor).mHand.get(mPlayerStatus.get(mTenpnePoor).mHand.size() - 1).number < Constants.JACK){
				mGameActivity.startSound(4);
				TenpenEffect et = new TenpenEffect(mGameActivity){

					@Override
					public void endEffect() {
						CardEffectTenpen ce = new CardEffectTenpen(0,GameController.this.mGameActivity){

							@Override
							public void endEffect() {
								ArrayList<Card> tmpPoorCard = new ArrayList<Card>(mPlayerStatus.get(mTenpnePoor).mHand);
								ArrayList<Card> tmpMillionaireCard = new ArrayList<Card>(mPlayerStatus.get(mTenpneMillionaire).mHand);

								mPlayerStatus.get(mTenpnePoor).mHand.clear();
								mPlayerStatus.get(mTenpneMillionaire).mHand.clear();

								mPlayerStatus.get(mTenpnePoor).mHand = tmpMillionaireCard;
								mPlayerStatus.get(mTenpneMillionaire).mHand = tmpPoorCard;


								//カードソート
								sortCard();


								GameController.this.mGameActivity.setBackground(mCurrentPlayer);
								
								startTurn();
								
							}
							
						};
						GameController.this.mGameActivity.setEffect(ce);
						invalidateMainView();
					}
					
				};
				mGameActivity.setEffect(et);
				invalidateMainView();
			}else{
				mGameActivity.setBackground(mCurrentPlayer);
				startTurn();
			}
		
		}else{
			mGameActivity.setBackground(mCurrentPlayer);
			startTurn();
		}
	}
	
	/**
	 * Returns the game's option rules; getRuleData2 returns the rules judged for the last normal
	 * play.
	 */
	public RuleData getRuleData(){
		return mOptionRuleData;
	}
	public RuleData getRuleData2(){
		return mRuleData;
	}
	private void setGrayout(int player) {

		mGameActivity.setGrayout(player);
	}
	/**
	 * wait needs this object's monitor, hence synchronized; it blocks the calling thread for up to
	 * msec, returns early if notified, and ignores interruption.
	 */
	public synchronized void sleep(long msec){

		try{wait(msec);}catch(InterruptedException e){}

	}
	public void exchangeStringEffect(int cardNum){
		mExEffect.setCardNum(cardNum);
		invalidateMainView();
	}
	public void eraseExchangeStringEffect(){
		mExEffect.setCardNum(0);
		invalidateMainView();
	}
	/**
	 * Removes queued turn messages so no pending startTurn runs after teardown, recycles every
	 * card bitmap and releases the view and the CPU players.
	 */
	public void destroyObject(){
		if(mHandler != null){
			mHandler.removeMessages(Constants.TIMER_HANDLER);
			mHandler = null;
		}
		
		for(Card card:mCardList){
			card.image.recycle();
			card.image = null;
		}
		if(mMainView != null)
			mMainView = null;
		mFirstCPU.destroyObject();
		mSecondCPU.destroyObject();
		mThirdCPU.destroyObject();
	}
	
	//ランキングを保持するクラス
	class SetRank{
		/**
		 * Callers pass seat indexes, so after a seat change these entries are seat positions
		 * rather than names; 99 marks a free place.
		 */
		ArrayList<Integer> mRank = new ArrayList<Integer>(4);
		/*	
		 *	99は無視、0は人間、1は1人目のCPU、2は2人目のCPU・・・
		 *	プレイヤーキャラに順位が格納される
		 */
		public SetRank(){
			for(int i = 0 ; i < 4 ; i++){
				mRank.add(i, 99);
			}
		}
		//番号を前から詰めていく
		public void overPlayer(int player){
			// Fills the first free place from the top and greys the seat out. Example: [1, 99, 99,
			// 99] with seat 3 becomes [1, 3, 99, 99].
			for(int i = 0; i < mRank.size(); i++){
				if(mRank.get(i) == 99){
					mRank.set(i, player);
					setGrayout(player);
					break;
				}
			}
		}
		//番号を後ろから詰めていく
		public void irregularPlayer(int player){
			// Fills the last free place, so restricted finishes are ranked from the bottom: [1,
			// 99, 99, 99] with seat 3 becomes [1, 99, 99, 3].
			for(int i = mRank.size() - 1; i >= 0; i--){
				if(mRank.get(i) == 99){
					mRank.set(i, player);
					setGrayout(player);
					break;
				}
			}
		}
		//最下位に入れ、埋まっていれば後ろの順位を前へずらす
		public void fallKing(int player){
			// If last place is taken, the lowest free place is found and the entries below it move
			// up one before the player goes last. Example: [99, 99, 99, 3] with seat 2 becomes
			// [99, 99, 3, 2].
			int index;
			if(mRank.get(mRank.size() - 1) != 99){
				for(index = mRank.size() - 2; index >= 0; index--){
					if(mRank.get(index) == 99){
						break;
					}
				}
				for(int t = index; t < mRank.size() - 1; t++){
					mRank.set(t, mRank.get(t + 1));
				}
				mRank.set(mRank.size() - 1, player);	
			}else{
				mRank.set(mRank.size() - 1, player);
			}
			setGrayout(player);
		}
	}

}
