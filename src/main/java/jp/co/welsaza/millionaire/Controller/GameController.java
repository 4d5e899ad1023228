package jp.co.welsaza.millionaire.Controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Dialog;
import jp.co.welsaza.millionaire.Effect.CardEffect;
import jp.co.welsaza.millionaire.Effect.ExchangeStringEffect;
import jp.co.welsaza.millionaire.Effect.GameStartEffect;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.MainView;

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
	public ComputerPlayer mFirstCPU;
	public ComputerPlayer2 mThirdCPU;
	public ComputerPlayer3 mSecondCPU;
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
	protected int mCardWidth;
	
	//ラウンド数
	private int mRound;

	//チャレンジモード用flg
	protected int mChallengeModeFlg;
	private int mChallengeModeRank;

	//デモ用フラグ
	public int mDemoPlayFlg;

	//auto用フラグ
	protected int mAutoPassFlg;
	private int mSpeedFlg;
	public int mAuto;
	
	protected int mJokerCount;
	protected int mCpust;

	private boolean mFirstflg;
	private int[] mRank;
	//ルールクラス
	private RuleData mRuleData;
	
	protected RuleData mOptionRuleData;
	public int mSkipCounterflg;
	
	public boolean mOmenflg;
	public int mReverseBindFlg;
	//前に出したカードの数が同じクイックリバース
	public int mSameQreverseflg;
	//クーデター
	public boolean mSupplant;
	//クイックリバース
	public boolean mQreverseflg;
	//4止め
	public boolean mStop4flg;
	public int mStjbackFlg;
	//砂嵐
	public boolean mSandstormflg;
	//ゲームの終了条件用
	public boolean mEndflg;

	//ダイアログマネージャ
	public Dialog mDialog;

	public int mPassCnt = 0;
	
	//エフェクト演出フラグ
	private boolean mDownfallFlag;
	public boolean mEffectSkipFlag = false;
	
	public ExchangeStringEffect mExEffect;
	
	public boolean mGameSkipFlag;
	
	public boolean mJokerSkipFlag = false;
	public boolean mSpecialFinish = false;
	private boolean m5skipflg;
	
	public boolean mSpade3Flg;
	
	private int mEscapePlayer;
	private int mFallenPlayer;
	
	public boolean mSpadeThreeStartFlg;
	private int mEndFlg;
	private int mTaihiCounter;
	private int mCutFlg;
	private int mDownNumberflg;
	
	private boolean mFinishFlag;
	
	private boolean mSpadeThreeFlag;
	
	private Card mDiamondThree;
	
	private int mLimitedFinishFlg;
	
	private int mTenpnePoor;
	private int mTenpneMillionaire;
	private int mDropPlayerCnt;
	
	
	//スキッププレイヤーを示すプレイヤー番号と何回目のパスかを示すカウンター
	private int mSkipCounter;
	private int mSkipPlayer;

	 /**
     * ゲームの進行度合いを記憶するGameCount変数
     */
    public int mGameCount = 0;

	//次に動くプレイヤーの番号
	public int mCurrentPlayer;

	 private SetRank mSetRank;

	 private boolean seqEightCut = false;
	 private boolean seqSute10 = false;
	 private boolean seqSkip = false;

	 public ExRules mExRules;

	 private boolean debugTurn = false;

	/**
	 * ターン開始メソッド
	 * (スレッドにより呼び出し)
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
				startTurn();
				}
		};

	public GameController(GameActivity game, String option) {

		// 各クラスの初期化

		// GameActivity
		mGameActivity = game;

		// プレイヤーステータス
		mPlayerStatus = new ArrayList<PlayerStatus>(4);
		// Player names 0 to 3 are fixed here. Name 0 is the human and names 1 to 3 are the CPUs.
		// The code dispatches on these names.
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
		// 2nd CPU
		mThirdCPU = new ComputerPlayer2(this);
		// 3rd CPU
		mSecondCPU = new ComputerPlayer3(this);
		//デバッグ用
		if(mDebugFlg){
			mDebugDealler = new DebugDealler(this);
		}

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

		// This check must come after setOptionRule, because the demo flag is set only while the
		// options are parsed.
		if(mDemoPlayFlg == 1){
			mGameActivity.notClickGameButton();
		}
		// The extra rules are built from the parsed option data, so they must be created after
		// setOptionRule.
		mExRules = new ExRules(mOptionRuleData);
	}

	/**
	 * Parses the option string by substring checks. Any option containing a character turns on the
	 * matching rule, and multi-digit codes such as "61" or "28" are also matched anywhere. A
	 * single character check can therefore also match inside a numeric code: "2" is never checked,
	 * but "3", "5" and "10" are. "NoSettiong" or an empty string leaves every option at its
	 * default. A null option throws.
	 */
	private void setOptionRule(String option){
		if( option.equals("NoSettiong") || option.equals("") ){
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

		// The count is incremented before initialize(), which relies on it being 1 to mean the
		// first game, when ranks and seat changes are skipped.
		mGameCount++;
		sleep(1000);
		initialize();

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
					mPlayerStatus.get(1).setPlayerRank(3);
					mRank[2] = 1;
					mPlayerStatus.get(2).setPlayerRank(2);
					mRank[1] = 2;
					mPlayerStatus.get(3).setPlayerRank(1);
					mRank[0] = 3;
				}
				mPlayerStatus.get(0).setPlayerRank(4);
				mRank[3] = 0;
				dealtCard();
			}
		}
		else if(mGameCount == 1){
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
		mGameActivity.setRevolution(false);
		mGameActivity.setElevenBack(false);
		mGameActivity.setBind(false);
		mGameActivity.setHardBind(false);
		mGameActivity.setReverseBind(false);
		mGameActivity.setQreverse(false);
		mGameActivity.setHalfBind(false);

		GameStartEffect ef = new GameStartEffect(mCurrentPlayer,mGameActivity){
			@Override
			public void endEffect(){
				mGameActivity.setEffect(null);

				 // The first game and challenge games skip the exchange animation, except in
				 // drop-off challenge mode, where a CardEffect runs the exchange.
				 if (mGameCount == 1 || (mChallengeModeFlg == 1)){
					 if(mChallengeModeRank == 1){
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
			mGameActivity.startSound(18);
		}
		// The score is drawn from the second game onward, or on every drop-off challenge game.
		if ((mGameCount != 1)||((mChallengeModeFlg == 1)&&(mChallengeModeRank == 1))){
			mGameActivity.drawScore(mGameCount);
		}
		//画面描画
		invalidateMainView();

	}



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

		if(mGameCount != 1){
			if(mChallengeModeFlg == 1){
				if(mChallengeModeRank == 1){
					// Shifts mRank left by one, so each remaining player moves up one rank, and
					// puts the human (name 0) last. For example {3,2,1,0} becomes {2,1,0,0}, then
					// mRank[3] is set to 0.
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
			// The seat change keeps seat 0 first, then places the players whose ranks descend from
			// the human's rank, wrapping 1 to 4. This only fills all 4 seats if the ranks are a
			// permutation of 1 to 4.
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
				// Replacing the list breaks the link between index and name, which startTurn
				// accounts for by switching on the name.
				mPlayerStatus=new ArrayList<PlayerStatus>(tempList);
			}
		}

		// Hands are reset after any reordering, so the new list order is used when cards are
		// dealt.
		for(PlayerStatus list:mPlayerStatus){
			list.setEndFlg(0);
			list.mHand = new ArrayList<Card>();
			list.setRotation(0);
			list.setPassFlg(false);
		}


		// カードリスト作成
		if (mDebugFlg){
			mDebugDealler.dealtCard();
		}else{
			createCard();
		}
	}

	 /**
	  * Entry point for each turn: skips a finished player, resolves a pending skip, otherwise
	  * dispatches to the player whose seat name is 0 to 3.
	  */
	 public void startTurn() {

		//上がったプレイヤーは飛ばす
		if (mPlayerStatus.get(mCurrentPlayer).getEndFlg() == 1 ){
			mEndFlg = 1; //抜けたプレイヤー
			passTurn();
		}
		else
			if (mRuleData.getIsSkip() == 1){
				// The pending skip is consumed here, so it fires on this turn only; the next
				// startTurn takes the normal path unless it is set again.
				mRuleData.setIsSkip(0);
				mEndFlg = 1;
				// mEscapePlayer is one seat back from the current player against the play
				// direction, wrapping 0 to 3. With mQreverseflg false and current player 0 it
				// becomes 3.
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

				passTurn();
				// Value 2 moves the turn one seat against the direction. If any player has
				// finished, the turn goes to mEscapePlayer instead.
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
				// Value 3 hands the turn to mEscapePlayer directly.
				if(mSkipCounterflg == 3){
					mCurrentPlayer = mEscapePlayer;
				}
				// Value 4 advances the turn three times in the play direction, passing over
				// finished players. Each move wraps at 0 and at 3.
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
					// Each forward step passes over at most one finished seat, so two finished
					// seats in a row still leave the turn on a finished player.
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
				// The skip counter is reset after any skip so that the next skip starts from 0.
				mSkipCounterflg = 0;
		}
		else{
			mGameActivity.setBackground(mCurrentPlayer);

			// The switch uses the player's name, not the list index. After a seat change reorders
			// mPlayerStatus, index and name can differ, so the index is never used to pick the
			// player object.
			switch(mPlayerStatus.get(mCurrentPlayer).getName())
			{
			case 0:
				//デリカー
				if(mRuleData.getIsDelivery7() == 1){
					exchangeStringEffect(3);
				}
				else if(mRuleData.getIsSute10() == 1){
					exchangeStringEffect(4);
				}
				mHumanPlayer.startTurn();
				// ヒューマンプレイヤーターン開始
				//デモだったら自動化
				if(mDemoPlayFlg == 1){
					mHumanPlayer.think();
				}
				else if((mAutoPassFlg == 1) && ((mRuleData.getIsDelivery7() == 0)&&(mRuleData.getIsSute10() == 0))){
						Log.d("PASS", "autooperation");
						mAuto = 1;
						mHumanPlayer.automaticOperation();
					}
				break;

			case 1:
				mFirstCPU.startTurn();
				// CPUプレイヤーターン開始
				if(mCpust >= 2){
					mFirstCPU.think1();
				}
				else{
					mFirstCPU.think();
				}
				break;
			case 2:
				mSecondCPU.startTurn();
				// CPUプレイヤーターン開始
				if(mCpust == 0){
					mSecondCPU.think1();
				}
				else{
					mSecondCPU.think();
				}
				break;
			case 3:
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

}
