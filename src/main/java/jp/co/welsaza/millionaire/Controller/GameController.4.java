package jp.co.welsaza.millionaire.Controller;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.MainView;

public class GameController extends Activity {

	public int mCurrentPlayer;
	public int mPassCnt = 0;
	protected int mChallengeModeFlg;

	public GameActivity mGameActivity;

	//プレイヤー向け変数群
	private Card mDiamondThree;			//初章の親を決めるダイヤの3
	public ArrayList<Card> mCardList;
	private int mDropPlayerCnt;
	public CardHierarchy mCardHierarchy;
	public ArrayList<PlayerStatus> mPlayerStatus;
	private SetRank mSetRank;
	public Table mTable;

	private RuleData mRuleData;
	protected RuleData mOptionRuleData;
	public ExRules mExRules;
	public MainView mMainView;
	public boolean mEndflg;
	public boolean mQreverseflg;
	public int mStjbackFlg;
	public int mReverseBindFlg;
	public boolean mStop4flg;
	public boolean mSandstormflg;
	public boolean mSpade3Flg;
	private boolean mFirstflg;
	public int mSameQreverseflg;
	public boolean mSpadeThreeStartFlg;
	private int mDownNumberflg;
	private boolean mDownfallFlag;
	private int mFallenPlayer;
	private boolean mFinishFlag;

	//ゲーム中のカウント
	public int mSkipCounterflg;
	private int mSkipCounter;
	private int mSkipPlayer;
	private int mTaihiCounter;
	private int mLimitedFinishFlg;

	//デモプレイ用
	public int mDemoPlayFlg;

	//スペシャルフラグ
	public boolean mSpecialFinish = false;
	private boolean seqEightCut = false;
	private boolean seqSute10 = false;
	private boolean seqSkip = false;

	//テスト用
	private boolean debugTurn = false;

	public int mGameCount = 0;

	//オプションQ対応
	private int mChallengeModeRank;
	private int[] mRank;


	public void passTurn() {
		mPassCnt = 0;

		mPlayerStatus.get(mCurrentPlayer).setPassFlg(true);

		//禅譲人数が2人もしくは3人の場合の処理を行う
		if (mSkipCounterflg > 1) {
			//禅譲されるプレイヤーを判定する
			mTaihiCounter = mCurrentPlayer;
			// The seat that receives the handover is the next one against the normal direction.
			// Wrapping at the low end uses 3, so this assumes exactly four players.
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
			// With a handover count of 2 only the next seat in the play direction is skipped, and
			// only if it has not finished yet.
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

			// Once three players are passed the board is cleared and the pass count starts again
			// from zero; refreshTable has already reset every rule flag, so only the turn position
			// is left to fix after this.
			mPassCnt = 0;

			//パスしていないプレイヤーの手前を現在のプレイヤーに設定し、パス状態をリセットする
			for (int i = 0; i < mPlayerStatus.size(); i++) {
				if (mPlayerStatus.get(i).getPassFlg() == false) {
					// The last player still not passed wins the lead, so the turn is set one seat
					// before that player, because changeTurn then moves it on. Passed flags are
					// cleared in the same loop. With players 0..3 and only 2 not passed,
					// mCurrentPlayer becomes 1.
					mCurrentPlayer = i - 1;
				} else {
					mPlayerStatus.get(i).setPassFlg(false);
				}
			}
			//クイーンリバースの場合setcurrentplayerを調整する
			if (mQreverseflg == true) {
				// When the queen reverse is on, play runs in the other direction, so the seat is
				// moved two further to stay one step behind the leader going the other way. The
				// value -1 is kept as it is here and for case 1, because changeTurn is expected to
				// step it; case 3 is not handled.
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
		// The player only finishes when their hand is empty. A limited finish ranks them through
		// irregularPlayer instead of overPlayer.
		if (mPlayerStatus.get(mCurrentPlayer).mHand.isEmpty()) {
			//プレイヤーがあがった際にボタンを元に戻す
			if (mCurrentPlayer == 0 && mDemoPlayFlg == 0) {
				mGameActivity.changeSkipButton();
			}
			mPlayerStatus.get(mCurrentPlayer).setEndFlg(1);
			mPlayerStatus.get(mCurrentPlayer).setPassFlg(false);
			mDropPlayerCnt++;
			mFinishFlag = true;
			//上がり順位の取得
			if (!limitFinish()) {
				// The fallen-emperor check applies only after the first game of normal play, or in
				// challenge mode at rank 1. It runs before the finisher is ranked, so that the
				// dethroned king is placed first.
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
	 * Returns true when any finishing move marked in mRuleData is a restricted way to go out. The
	 * eleven-back finish mark is always cleared while mSpecialFinish is set.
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

	private void fallenEmpire() {
		// A value of 99 in the first rank slot is taken to mean that no one holds first place yet.
		// Only then can the previous rank-1 player who is still playing be forced out.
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
						if(i == 0){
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
		// After three players have finished, the first remaining player is ranked last, and then
		// ranks 1 to 4 are turned into scores of 5, 4, 2 and 1.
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
			// When mEndflg is set, the existing ranks are turned upside down (1↔4, 2↔3) and scored
			// by their new places.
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
		// Each trigger flips the revolution state and re-sorts the hands to match. When more than
		// one flag is set in one play, the flips stack, so two of them cancel out.
		mRuleData = mExRules.judgeRule(myCardList, mTable.mBeforCard, this);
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

	public void setRotation(int p) {
		int rotate = 0;
		// The loop walks the seats from p and wraps around, giving rotations 0 to 3, so every
		// player gets exactly one. For example, p=2 gives seats 2,3,0,1 the values 0,1,2,3.
		for(int i = p; i < mPlayerStatus.size(); i++){
			mPlayerStatus.get(i).setRotation(rotate);
			rotate++;
			if(rotate == 4){
				break;
			}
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

	public void dealtCard() {
		Random r = new MTRandom();
		/** シャッフルする */
		Collections.shuffle(mCardList, r);

		//初章の場合
		if (mGameCount == 1) {
			int i = 0;
			// In the first game, dealing starts at seat 0. In later games it starts at the big
			// poor player (rank 4), so any extra cards go to that player first. The wrap at 3
			// assumes four players.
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

	private void log(int mark, int number) {
		String sMark = "";
		switch (mark) {
			case 1:
				sMark = "SPEDES";
				break;
			case 2:
				sMark = "CLUBS";
				break;
			case 3:
				sMark = "DIAMONDS";
				break;
			case 4:
				sMark = "HEARTS";
				break;
			default:
				sMark = "SPEDES";
				break;
		}
		String sNumber = "";
		switch (number) {
			case 1:
				sNumber = "3";
				break;
			case 2:
				sNumber = "4";
				break;
			case 4:
				sNumber = "5";
				break;
			case 8:
				sNumber = "6";
				break;
			case 16:
				sNumber = "7";
				break;
			case 32:
				sNumber = "8";
				break;
			case 64:
				sNumber = "9";
				break;
			case 128:
				sNumber = "10";
				break;
			case 256:
				sNumber = "Jack";
				break;
			case 512:
				sNumber = "Queen";
				break;
			case 1024:
				sNumber = "King";
				break;
			case 2048:
				sNumber = "A";
				break;
			case 4096:
				sNumber = "2";
				break;
			default:
				sNumber = "3";
				break;
		}
		Log.e("mCardList", sMark + "の" + sNumber);
	}

	/**
	 * Sorts by number first. For equal numbers, a lower mark comes first, but this compare is not
	 * symmetric for equal cards, so the mark order among them is not guaranteed.
	 */
	protected void sortCard() {
		for (PlayerStatus ps : mPlayerStatus) {
			Collections.sort(ps.mHand, new Comparator<Card>() {
				@Override
				public int compare(Card myNumber, Card oppNumber) {
					int myInt = myNumber.number;
					int oppInt = oppNumber.number;

					int myMark = myNumber.mark;
					int oppMark = oppNumber.mark;

					int result = 0;
					if (myInt > oppInt) {
						result = 1;
					} else if (myInt < oppInt) {
						result = -1;
					} else {
						if (myMark < oppMark) {
							result = -1;
						} else {
							result = 0;
						}
					}

					return result;
				}
			});
		}

		//カードリストを再セットする
		setPlayerCard();
	}

}
