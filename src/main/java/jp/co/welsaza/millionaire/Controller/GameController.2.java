package jp.co.welsaza.millionaire.Controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Effect.DownfallEffect;
import jp.co.welsaza.millionaire.Effect.Effect;
import jp.co.welsaza.millionaire.Effect.ExpantionEffect;
import jp.co.welsaza.millionaire.Effect.FinishEffect;
import jp.co.welsaza.millionaire.Effect.GameSetEffect;
import jp.co.welsaza.millionaire.Effect.GekokujoEffect;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.MainView;

public class GameController extends Activity {

	public ArrayList<PlayerStatus> mPlayerStatus;
	public Table mTable;
	public ArrayList<Card> mCardList;
	public HumanPlayer mHumanPlayer;
	public ComputerPlayer mFirstCPU;
	public ComputerPlayer2 mThirdCPU;
	public ComputerPlayer3 mSecondCPU;
	public MainView mMainView;
	public CardHierarchy mCardHierarchy;

	public boolean mSupplant;
	public boolean mQreverseflg;
	public int mReverseBindFlg;
	private boolean mDownfallFlag;
	private boolean mFinishFlag;
	private boolean mSpadeThreeFlag;
	private int mDownNumberflg;
	private Card mDiamondThree;
	private int mLimitedFinishFlg;
	protected int mChallengeModeFlg;
	private int mChallengeModeRank;

	public GameActivity mGameActivity;
	protected int mCardWidth;
	protected int mCardHeight;

	public int mGameCount = 0;
	private int mRound;
	public boolean mEndflg;

	public int mCurrentPlayer;
	private int mEndFlg;
	private int mCutFlg;

	public int mSameQreverseflg;
	public int mDemoPlayFlg;
	private int mSpeedFlg;
	public boolean mSpade3Flg;
	protected int mJokerCount;
	private int mFallenPlayer;
	private boolean mFirstflg;

	public boolean mEffectSkipFlag = false;

	private int[] mRank;
	private RuleData mRuleData;
	protected  RuleData mOptionRuleData;
	public boolean mGameSkipFlag;

	// メッセージを受けたら次のターンを開始する
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			GameController.this.startTurn();
		}
	};

	private boolean seqEightCut = false;
	private boolean seqSute10 = false;
	private boolean seqSkip = false;

	/**
	 * ターンを進める（次のプレイヤーへ）
	 */
	private void changeTurn() {
		// Once set, mDownNumberflg counts up by one each turn.
		if(mDownNumberflg > 0) {
			mDownNumberflg++;
		}

		// Hands are re-sorted only when mReverseBindFlg is 0. Revolution and eleven-back cancel
		// each other, so both on gives the normal order.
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
		// After a cut the index is stepped back, so the final increment returns the turn to the
		// same player. In reverse play, 1 becomes 2, then the step below gives 3, which maps to 1.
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

		// A 10-discard or 7-pass keeps the turn with the same player. Forward, 2 becomes 1, then 2
		// again after the increment. Reverse, 1 becomes 0, maps to 2, goes up to 3 and maps back
		// to 1.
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

		// The index wraps to 0 at the list size, so 3 goes to 0 with four players.
		mCurrentPlayer++;
		if (mCurrentPlayer == mPlayerStatus.size()) {
			mCurrentPlayer = 0;
		}
		// 逆向き
		if (mQreverseflg) {
			// This swaps 0 with 2 and 1 with 3 after the increment, turning one step forward into
			// one step back. From player 1 the increment gives 2, which maps to 0. From 0 it gives
			// 1, which maps to 3.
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
			if (mSameQreverseflg > 2) {
				mCurrentPlayer--;
				if (mCurrentPlayer < 0) {
					mCurrentPlayer = 3;
				}
			}
		}

		// 遅延後にハンドラから次のターンを開始する
		if (mDemoPlayFlg == 1) {
			if (mEndFlg == 0) {
				// The message what value is not read by the handler; only the delay matters. Demo
				// play waits 900 ms, or 0 right after an end.
				mHandler.sendEmptyMessageDelayed(65553, 900);
			} else {
				mEndFlg = 0;
				mHandler.sendEmptyMessageDelayed(65553, 0);
			}
		} else {
			// A finished human, or the second and later turns in speed mode, wait 300 ms instead
			// of 600. An end or a game skip starts the next turn at once.
			if (mEndFlg == 0 && !mGameSkipFlag) {
				if (mPlayerStatus.get(0).getEndFlg() == 0) {
					if (mSpeedFlg == 0) {
						mHandler.sendEmptyMessageDelayed(65553, 600);
					} else {
						if (mFirstflg) {
							mHandler.sendEmptyMessageDelayed(65553, 600);
							mFirstflg = false;
						} else {
							mHandler.sendEmptyMessageDelayed(65553, 300);
						}
					}
				} else {
					mHandler.sendEmptyMessageDelayed(65553, 300);
				}
			} else {
				mEndFlg = 0;
				mHandler.sendEmptyMessageDelayed(65553, 0);
			}
		}
	}

	/**
	 * カードを生成する
	 */
	private void createCard() {
		// Each mark gets 13 cards whose numbers are powers of two, 1 to 4096. Four marks make 52
		// cards.
		for (int i = 1; i <= 4096; i *= 2) {
			mCardList.add(new Card(1, i, mGameActivity.getApplication(), 0));
		}
		for (int i = 1; i <= 4096; i *= 2) {
			mCardList.add(new Card(2, i, mGameActivity.getApplication(), 0));
		}
		for (int i = 1; i <= 4096; i *= 2) {
			mCardList.add(new Card(3, i, mGameActivity.getApplication(), 0));
		}
		for (int i = 1; i <= 4096; i *= 2) {
			if (i == 1) {
				// The card with mark 4 and number 1 is kept in mDiamondThree, and its image gives
				// the card width and height used elsewhere.
				mDiamondThree = new Card(4, i, mGameActivity.getApplication(), 0);
				mCardList.add(mDiamondThree);
				mCardWidth = mDiamondThree.image.getWidth();
				mCardHeight = mDiamondThree.image.getHeight();
			} else {
				mCardList.add(new Card(4, i, mGameActivity.getApplication(), 0));
			}
		}
		// ジョーカーを追加
		if (mJokerCount != 0) {
			mCardList.add(new Card(0, 65535, mGameActivity.getApplicationContext(), 1));
			if (mJokerCount == 2) {
				mCardList.add(new Card(0, 65535, mGameActivity.getApplicationContext(), 2));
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
		// The sound plays and the table is updated before any rule handling, so every later branch
		// reads the new cards through mTable and mCardHierarchy.
		mGameActivity.startSound(9);
		mTable.setCard(cardList);
		eraseExchangeStringEffect();
		if (mOptionRuleData.getIsSpadeThree() == 1) {


			for(int i = 0; i < cardList.size(); i++) {
				// This scans mTable.mViewCard rather than cardList; a card with number 1 and mark
				// 1 sets mSpade3Flg.
				if(mTable.mViewCard.get(i).number == 1 && mTable.mViewCard.get(i).mark == 1) {
					mSpade3Flg = true;
					break;
				}
			}
		}

		// The table-top card only changes on a normal play; a 10-discard or 7-pass play leaves the
		// card to beat as it was.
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


		// Any play clears every pass flag, so all players may act again on the new top card.
		for(PlayerStatus ps : mPlayerStatus) {
			ps.setPassFlg(false);
		}
		if(mRuleData.getIsDelivery7() == 1) {

			int delivery;

			// The pass goes to the next player in play order who still holds cards. This loop
			// never ends unless at least one hand is non-empty.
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
				// On a skip with fewer than two finished players, one further player with cards is
				// passed over.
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

			for(int i = 0; i < cardList.size(); i++) {



				// Each passed card is added to the receiver's status hand, then that player's view
				// is refreshed from it.
				mPlayerStatus.get(delivery).setHand(cardList.get(i));
				switch(mPlayerStatus.get(delivery).getName()) {
					case 0:
						mHumanPlayer.setCard(mPlayerStatus.get(delivery).mHand);
						break;
					case 1:
						mFirstCPU.setCard(mPlayerStatus.get(delivery).mHand);
						break;
					case 2:
						mSecondCPU.setCard(mPlayerStatus.get(delivery).mHand);
						break;
					case 3:
						mThirdCPU.setCard(mPlayerStatus.get(delivery).mHand);
						break;
				}
			}

		}

		if (mRuleData.getIsSute10() == 1 && seqSkip) {
			mRuleData.setIsSkip(1);
		}




		// This copies the current player's hand back into its status so the finish checks below
		// see the cards left after the play.
		switch(mPlayerStatus.get(mCurrentPlayer).getName()) {
			case 0:
				mPlayerStatus.get(mCurrentPlayer).setHand(mHumanPlayer.mHandList);
				break;
			case 1:
				mPlayerStatus.get(mCurrentPlayer).setHand(mFirstCPU.mHandList);
				break;
			case 2:
				mPlayerStatus.get(mCurrentPlayer).setHand(mSecondCPU.mHandList);
				break;
			case 3:
				mPlayerStatus.get(mCurrentPlayer).setHand(mThirdCPU.mHandList);
				break;
		}

		if(mRuleData.getIsSute10() == 0 && mRuleData.getIsDelivery7() == 0) {
			setJudge(cardList);
			mDownfallFlag = false;
			judgeDropPlayer();
			mSpadeThreeFlag = false;
			if(mOptionRuleData.getIsSpadeThree() == 1 && cardList.size() == 1 && cardList.get(0).mark == 1 && cardList.get(0).number == 1) {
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

		// A finishing play shows its effect and returns early, so ruleEffect runs only when nobody
		// went out.
		if(mFinishFlag) {
			if(!limitFinish()) {
				if (mOptionRuleData.getIsGekokujo() == 1 && !mSupplant) {
					mSupplant = true;
					// The supplant check only happens after the first game, or in challenge mode
					// with rank 1, and never in challenge mode with rank 2.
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
				// With mLimitedFinishFlg 0, ef is cleared, so the block below replaces the effect
				// with null and judges the round at once.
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

	private void endRoundEffect() {
		// If the round is not over and no supplant ended it, play continues with ruleEffect
		// instead of the game-set effect.
		if(!this.judgeEndRound()) {
			if(!mEndflg) {
				ruleEffect();
				return;
			}
		}
		int effectTime = 2500;
		// When mRound is 99, the game never reaches the score screen. Otherwise the final game
		// gets a longer 3850 ms effect with a different sound.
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
}
