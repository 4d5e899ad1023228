/*
 * Chooses and plays cards for a computer seat in a card game where each play must beat the set on
 * the table, and draws the face-down hands of the three computer seats. The controller calls think
 * or think1. Each one reads the table's top cards and combination from mCardHierarchy, tries a
 * sandstorm triple first, then branches on the combination into helper searches that return a card
 * list (empty means nothing found). It ends by giving the chosen cards to noticeDiscardCard or by
 * calling pass. think rebuilds the shared index lists through judgeSpecialCard before its helpers
 * read them. Many searches rely on equal numbers sitting next to each other in mHandList and on a
 * held joker being its last card.
 */
package jp.co.welsaza.millionaire.Controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Constants;
import jp.co.welsaza.millionaire.Effect.PassEffect;

/**
 * Hand analysis is rebuilt on each think call and kept in fields between helper calls; everything
 * beyond this player's own hand (table, rules, other seats, effects) is read through
 * mGameController.
 */
public class ComputerPlayer3 extends AbstractPlayer {
	/** ゲームコントローラー. */
	public GameController mGameController;
	/**テーブルの上にある手札. */
	private ArrayList<Card> mTableTopList;
	/**テーブルの上にある手札の組み合わせ */
	private int mTableTopCombination;
	/**自身の特殊カードリスト*/
	private ArrayList<Integer> mEight ;
	/**
	 * mEight, mEleven, mFive, mJoker and mStrong hold indexes into mHandList, not cards.
	 * judgeSpecialCard rebuilds them, so after the hand changes they point at the wrong positions
	 * until it runs again. mStrong gets 2s under normal strength and 3s under reversed strength,
	 * and nothing under eleven-back.
	 */
	private ArrayList<Integer> mEleven;
	private ArrayList<Integer> mFive;
	private ArrayList<Integer> mJoker;
	private ArrayList<Integer> mStrong;
	/**自身の手札を情報をまとめたリスト*/
	private ArrayList<CardStatus> mHandCardList;
	/** 場に捨てるカードの一次保管. */
	private ArrayList<Card> mDiscardList;
	/**吹雪によるカード提出の数*/
	private int mSandnum;
	/**4止めフラグ(true 4止め有効)*/
	private boolean mStop4on;
	/**90度回転させたカード裏面の画像*/
	private Bitmap mBm;
	/**
	 * Supplies the upright image drawn for the top seat and the width and height used to space
	 * every seat's fan; mBm is this same image turned 90 degrees for the side seats.
	 */
	private Card mCard;
	/** 上がりカードの枚数*/
	private int mLimitedFinishCount;
	// ゲームコントローラーをセット
	public ComputerPlayer3(GameController gc) {
		super();
		mHandList = new ArrayList<Card>(0);
		mDiscardList = new ArrayList<Card>(0);
		mActivation = 0;
		// ゲームコントローラーを保持
		mGameController = gc;
		
		//リスト初期化
		mEight = new ArrayList<Integer>();
		mEleven = new ArrayList<Integer>();
		mFive = new ArrayList<Integer>();
		mJoker = new ArrayList<Integer>();
		mStrong = new ArrayList<Integer>();
		mHandCardList = new ArrayList<CardStatus>();
		
		// mBm is built once here from mCard.image rotated by 90 degrees, so draw can paint
		// sideways backs without rotating each frame; this needs gc and its mGameActivity to be
		// non-null at construction.
		Matrix mat = new Matrix();
		mat.setRotate(90);
		mCard = new Card(5, 0,
				mGameController.mGameActivity.getApplication(), 0);
		mBm = Bitmap.createBitmap(mCard.image, 0, 0, mCard.image.getWidth(), mCard.image.getHeight(), mat, true);
	}
	/**
	 * AIの思考メソッド
	 * 
	 */
	public void think() {
		// 上がっている場合はすぐにパス
		if (mHandList.isEmpty()) {
			// An empty hand means this seat has already gone out, so it passes without reading the
			// table or rebuilding any lists.
			pass();
		} else {
			//捨て札設定
			ArrayList<Card> discardList = new ArrayList<Card>(0);

			//テーブルの上にある手札をリストに格納
			mTableTopList = mGameController.mCardHierarchy.getTableTopCard();
			//特殊カードの個数を調べる
			judgeSpecialCard();
			//場の組み合わせを調べる
			mTableTopCombination = mGameController.mCardHierarchy
					.getTableTopCombination();

			//10捨て、または7渡しがかかっていれば、組み合わせを7として扱う
			if (mGameController.getRuleData2().getIsSute10() == 1
					|| mGameController.getRuleData2().getIsDelivery7() == 1) {
				// Forcing SPECIAL sends the turn to the branch that picks cards by their position
				// in the hand; that branch reads the real combination again to learn how many
				// cards to pick.
				mTableTopCombination = Constants.SPECIAL;
			}

			//吹雪チェック
			if (mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg == false) {
				// Sandstorm is tried before anything else whenever the option is on and no 4-stop
				// is active; any non-empty result is played at once and ends the turn.
				discardList = thinkSandstormDiscard();
				if(!discardList.isEmpty()){
					noticeDiscardCard(discardList);
					return;
				}
			}
			//以降通常処理
			switch (mTableTopCombination) {
			//四止めチェックが必要な単体
			case Constants.SINGLE:
				//手捨て
				discardList = thinkSingleDiscard();
				// An empty single search leads to the 4-stop attempt. While mStop4flg is set, each
				// adjacent pair of hand cards is tested, and the first pair the hierarchy accepts
				// stays in discardList and is played after the switch. With no such pair, or fewer
				// than two cards, sandstorm is tried again and then the player passes.
				if (discardList.isEmpty()) {
					//連番はある？
					if (mHandList.size() > 1) {
						//4止め有効？
						if (mGameController.mStop4flg) {
							//4止め有効フラグをリセット
							mStop4on = false;
							//隣り合う2枚で四止めに出せるか確認
							for (int i = 0; i < mHandList.size() - 1; i++) {
								//一時リストをクリア
								discardList.clear();
								discardList.add(mHandList.get(i));
								discardList.add(mHandList.get(i + 1));
								//四止めに出せる組み合わせか判定
								if (mGameController.mCardHierarchy
										.judgeAvailableDiscard(discardList,
												false)) {
									mStop4on = true;
									break;
								}
							}
						}
						//4止めフラグが立っていなければパス
						if (mStop4on) {
							// mStop4on only carries the loop's result out of the loop and is
							// cleared straight away, so it never survives into a later turn.
							mStop4on = false;
						} else {
							if (mGameController.mOptionRuleData
									.getIsSandstorm() == 1
									&& mGameController.mStop4flg == false) {
								discardList = thinkSandstormDiscard();
								if(!discardList.isEmpty()){
									noticeDiscardCard(discardList);
									return;
								}
							}
							pass();
							return;
						}
					} else {
						if (mGameController.mOptionRuleData.getIsSandstorm() == 1
								&& mGameController.mStop4flg == false) {
							discardList = thinkSandstormDiscard();
							if(!discardList.isEmpty()){
								noticeDiscardCard(discardList);
								return;
							}
						}
						pass();
						return;
					}
				}
				break;

			case Constants.DOUBLE:
				//対の検索
				discardList = thinkDoubleDiscard();
				// Same pattern as singles, but a 4-stop answer to a pair uses four adjacent cards.
				// For a hand of 6 the windows starting at 0, 1 and 2 are tried, and a hand of 3 or
				// fewer skips straight to sandstorm and pass.
				if (discardList.isEmpty()) {
					//四つ連番はある？
					if (mHandList.size() > 3) {
						//4止め有効？
						if (mGameController.mStop4flg) {
							//4止め有効フラグをリセット
							mStop4on = false;
							//隣り合う4枚で四止めに出せるか確認
							for (int i = 0; i < mHandList.size() - 3; i++) {
								//一時リストをクリア
								discardList.clear();
								discardList.add(mHandList.get(i));
								discardList.add(mHandList.get(i + 1));
								discardList.add(mHandList.get(i + 2));
								discardList.add(mHandList.get(i + 3));
								//四止めに出せる組み合わせか判定
								if (mGameController.mCardHierarchy
										.judgeAvailableDiscard(discardList,
												false)) {
									mStop4on = true;
									break;
								}
							}
						}
						//4止めフラグが立っていなければパス
						if (mStop4on) {
							mStop4on = false;
						} else {
							if (mGameController.mOptionRuleData
									.getIsSandstorm() == 1
									&& mGameController.mStop4flg == false) {
								discardList = thinkSandstormDiscard();
								if(!discardList.isEmpty()){
									noticeDiscardCard(discardList);
									return;
								}
							}
							pass();
							return;
						}
					} else {
						if (mGameController.mOptionRuleData.getIsSandstorm() == 1
								&& mGameController.mStop4flg == false) {
							discardList = thinkSandstormDiscard();
							if(!discardList.isEmpty()){
								noticeDiscardCard(discardList);
								return;
							}
						}
						pass();
						return;
					}

				}
				break;
			case Constants.TRIPLE:
				//トリプルの検索
				discardList = thinkTripleDiscard();
				if (discardList.isEmpty()){
					if (mGameController.mOptionRuleData
							.getIsSandstorm() == 1
							&& mGameController.mStop4flg == false) {
						//この時点で捨てるカードがなければ吹雪を検索
						discardList = thinkSandstormDiscard();
						if(!discardList.isEmpty()){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			case Constants.QUAD:
				//四つのみの検索
				discardList = thinkQuadDiscard();
				if (discardList.isEmpty()){
					if (mGameController.mOptionRuleData
							.getIsSandstorm() == 1
							&& mGameController.mStop4flg == false) {
						//この時点で捨てるカードがなければ吹雪を検索
						discardList = thinkSandstormDiscard();
						if(!discardList.isEmpty()){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			// Both empty-table states use the same order: single, pair, quad, triple, then stairs.
			// If all of them come back empty, the card at index 0 is played, so this branch always
			// plays something while the hand is non-empty.
			case Constants.NONE:
			case Constants.NOTHING:
				//場が空いているときの処理
				//単体
				discardList = thinkSingleDiscard();
				//ペア
				if (discardList.isEmpty()) {
					discardList = thinkDoubleDiscard();
					//四つ
					if (discardList.isEmpty()) {
						discardList = thinkQuadDiscard();
						//トリプル
						if (discardList.isEmpty()) {
							discardList = thinkTripleDiscard();
							//階段 長い順に試行
							if (discardList.isEmpty()) {
								// Stair lengths are tried from mHandList.size() - 1 down to 3;
								// with 6 cards that is 5, 4 and then 3, and a stair using the
								// whole hand is not tried here.
								for (int i = mHandList.size() - 1; i >= 3; i--) {
									discardList = thinkStairsDiscard(i);
									if (!discardList.isEmpty()) {
										break;
									}
								}
								//それでも見つからなければ一番弱いカードを提出
								if (discardList.isEmpty()) {
									if (discardList.isEmpty()) {
										// Index 0 is the last resort, so an empty table never ends
										// this branch in a pass.
										discardList.add(mHandList.get(0));
									}
								}
							}
						}
					}
				}
				break;
			case Constants.STAIRS:
				//階段の検索
				discardList = thinkStairsDiscard(mTableTopList.size());
				if (discardList.isEmpty()){
					if (mGameController.mOptionRuleData
							.getIsSandstorm() == 1
							&& mGameController.mStop4flg == false) {
						//この時点で捨てるカードがなければ吹雪を検索
						discardList = thinkSandstormDiscard();
						if(!discardList.isEmpty()){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			case Constants.SPECIAL:
				// The combination was overwritten with SPECIAL above, so it is read again to learn
				// whether one, two, three, four or a stair's worth of cards is taken.
				mTableTopCombination = mGameController.mCardHierarchy
						.getTableTopCombination();

				//11バック中は手札の後ろから選ぶ
				if (judgeReversingStrength() == 2) {
					// Under eleven-back the pick starts at the last index and steps left past up
					// to two jokers and, with sandstorm on, up to three 3s. Each step needs j > 0,
					// so j stays at 0 or above. Example: numbers ending [..., 9, JOKER] put j on
					// the 9.
					int j = mHandList.size() - 1;
					if (mHandList.get(j).mark == Constants.JOKER_MARK && j > 0) {
						j--;
					}
					if (mHandList.get(j).mark == Constants.JOKER_MARK && j > 0) {
						j--;
					}
					if (mGameController.mOptionRuleData.getIsSandstorm() == 1) {
						for (int i = 0; i < 3; i++) {
							if (mHandList.get(j).number == Constants.THREE && j > 0) {
								j--;
							}
						}
					}
					if (mTableTopCombination == Constants.SINGLE) {
						if (j >= 0) {
							discardList.add(mHandList.get(j));
						}
					} else if (mTableTopCombination == Constants.DOUBLE) {
						// Sets of two to four are taken leftwards from j one card at a time; once
						// j falls below 0 no more cards are added, so the set can come out shorter
						// than asked.
						for (int i = 0; i < 2; i++) {
							if (mHandList.size() > i) {
								if (j >= 0) {
									discardList.add(mHandList.get(j));
									j--;
								}
							}
						}
					} else if (mTableTopCombination == Constants.TRIPLE) {
						for (int i = 0; i < 3; i++) {
							if (mHandList.size() > i) {
								if (j >= 0) {
									discardList.add(mHandList.get(j));
									j--;
								}
							}
						}
					} else if (mTableTopCombination == Constants.QUAD) {
						for (int i = 0; i < 4; i++) {
							if (mHandList.size() > i) {
								if (j >= 0) {
									discardList.add(mHandList.get(j));
									j--;
								}
							}
						}
					} else if (mTableTopCombination == Constants.STAIRS) {
						if (j >= 0) {
							discardList.add(mHandList.get(j));
						}
					}
					// break leaves the switch so the picked cards reach noticeDiscardCard; the
					// front-pick code below runs only in the other strength states.
					break;
				}

				//手札の前から選ぶ
				//0初期化
				mSandnum = 0;
				// mSandnum counts 3s among the first three cards and is kept only when it reaches
				// 2, so picks then start after those 3s. Example: first numbers [3, 3, 6] give
				// mSandnum 2 and a single pick of index 2, while [3, 6, 7] give 0.
				if (mGameController.mOptionRuleData.getIsSandstorm() == 1) {
					if (mHandList.size() > 2) {
						for (int j = 0; j < 3; j++) {
							if (mHandList.get(j).number == Constants.THREE) {
								mSandnum++;
							}
						}
					}
					if (mSandnum < 2) {
						mSandnum = 0;
					}

				}

				if (mTableTopCombination == Constants.SINGLE) {
					discardList.add(mHandList.get(mSandnum));
				} else if (mTableTopCombination == Constants.DOUBLE) {
					for (int i = 0; i < 2; i++) {
						// A set starts at mSandnum only when the hand holds more than mSandnum
						// plus the set size; otherwise it starts again from index 0. Example:
						// numbers [3, 3, 9] with mSandnum 2 and a pair: 3 > 4 fails, so indices 0
						// and 1 are used.
						if (mHandList.size() > mSandnum + 2) {
							discardList.add(mHandList.get(mSandnum + i));
						} else {
							if (mHandList.size() > i) {
								discardList.add(mHandList.get(i));
							}
						}
					}
				} else if (mTableTopCombination == Constants.TRIPLE) {
					for (int i = 0; i < 3; i++) {
						if (mHandList.size() > mSandnum + 3) {
							discardList.add(mHandList.get(mSandnum + i));
						} else {
							if (mHandList.size() > i) {
								discardList.add(mHandList.get(i));
							}
						}
					}
				} else if (mTableTopCombination == Constants.QUAD) {
					for (int i = 0; i < 4; i++) {
						if (mHandList.size() > mSandnum + 4) {
							discardList.add(mHandList.get(mSandnum + i));
						} else {
							if (mHandList.size() > i) {
								discardList.add(mHandList.get(i));
							}
						}
					}
				} else if (mTableTopCombination == Constants.STAIRS) {
					discardList.add(mHandList.get(mSandnum));
				}
				break;

			// Combination value 5 and every value not listed above end the turn with a pass.
			case 5:
				pass();
				return;
			default:
				pass();
				return;
			}
			// Every case ending in break arrives here. If the SPECIAL branch read back a
			// combination none of its tests match, discardList is empty and noticeDiscardCard
			// neither plays nor passes.
			noticeDiscardCard(discardList);
		}
	}

	/**
	 * AIの思考メソッド(戦略版)
	 */
	public void think1() {
		// 上がっている場合はすぐにパス
		if (mHandList.isEmpty()) {
			pass();
		} else {
			//捨て札設定
			ArrayList<Card> discardList = new ArrayList<Card>(0);

			//テーブルの上にある手札をリストに格納
			// isLimitedFinishCard reads mTableTopList.
			mTableTopList = mGameController.mCardHierarchy.getTableTopCard();
			//場の組み合わせを調べる
			mTableTopCombination = mGameController.mCardHierarchy.getTableTopCombination();

			//10捨て、または7渡しがかかっていれば、組み合わせを7として扱う
			if (mGameController.getRuleData2().getIsSute10() == 1
					|| mGameController.getRuleData2().getIsDelivery7() == 1) {
				mTableTopCombination = Constants.SPECIAL;
			}

			//吹雪チェック
			if (mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg == false) {
				// Unlike think, judgeSpecialCard is not run first. None of the searches reached
				// from think1 read mEight, mEleven, mFive, mJoker, mStrong, mHandCardList or
				// mLimitedFinishCount; they work from mHandList, mTableTopList and rule checks.
				discardList = thinkSandstormDiscard();
				if(!discardList.isEmpty()){
					noticeDiscardCard(discardList);
					return;
				}
			}
			//単体で出すカードのインデックス
			int k;
			//以降通常処理
			switch (mTableTopCombination) {
			//四止めチェックが必要な単体
			case Constants.SINGLE:
				//手捨て
				k = thinkSingleDiscard1();
				// k is an index into mHandList, or 99 when no single may be played; on 99 the
				// 4-stop fallback runs exactly as in think.
				if (k == 99) {
					// 4止めチェック
					//連番はある？
					if (mHandList.size() > 1) {
						//4止め有効？
						if (mGameController.mStop4flg) {
							//4止め有効フラグをリセット
							mStop4on = false;
							//隣り合う2枚で四止めに出せるか確認
							for (int i = 0; i < mHandList.size() - 1; i++) {
								//一時リストをクリア
								discardList.clear();
								discardList.add(mHandList.get(i));
								discardList.add(mHandList.get(i + 1));
								//四止めに出せる組み合わせか判定
								if (mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false)) {
									mStop4on = true;
									break;
								}
							}
						}
						//4止めフラグが立っていなければパス
						if (mStop4on) {
							mStop4on = false;
						} else {
							if (mGameController.mOptionRuleData
									.getIsSandstorm() == 1
									&& mGameController.mStop4flg == false) {
								discardList = thinkSandstormDiscard();
								if(!discardList.isEmpty()){
									noticeDiscardCard(discardList);
									return;
								}
							}
							pass();
							return;
						}
					} else {
						if (mGameController.mOptionRuleData.getIsSandstorm() == 1
								&& mGameController.mStop4flg == false) {
							discardList = thinkSandstormDiscard();
							if(!discardList.isEmpty()){
								noticeDiscardCard(discardList);
								return;
							}
						}
						pass();
						return;
					}
				}else{
					//出せる単体カードを提出
					discardList.add(mHandList.get(k));
				}
				break;

			case Constants.DOUBLE:
				//対の検索
				discardList = thinkDoubleDiscard1();
				if (discardList.isEmpty()) {
					// 4止めチェック
					//四つ連番はある？
					if (mHandList.size() > 3) {
						//4止め有効？
						if (mGameController.mStop4flg) {
							//4止め有効フラグをリセット
							mStop4on = false;
							//隣り合う4枚で四止めに出せるか確認
							for (int i = 0; i < mHandList.size() - 3; i++) {
								//一時リストをクリア
								discardList.clear();
								discardList.add(mHandList.get(i));
								discardList.add(mHandList.get(i + 1));
								discardList.add(mHandList.get(i + 2));
								discardList.add(mHandList.get(i + 3));
								//四止めに出せる組み合わせか判定
								if (mGameController.mCardHierarchy
										.judgeAvailableDiscard(discardList,
												false)) {
									mStop4on = true;
									break;
								}
							}
						}
						//4止めフラグが立っていなければパス
						if (mStop4on) {
							mStop4on = false;
						} else {
							if (mGameController.mOptionRuleData
									.getIsSandstorm() == 1
									&& mGameController.mStop4flg == false) {
								discardList = thinkSandstormDiscard();
								if(!discardList.isEmpty()){
									noticeDiscardCard(discardList);
									return;
								}
							}
							pass();
							return;
						}
					} else {
						if (mGameController.mOptionRuleData.getIsSandstorm() == 1
								&& mGameController.mStop4flg == false) {
							discardList = thinkSandstormDiscard();
							if(!discardList.isEmpty()){
								noticeDiscardCard(discardList);
								return;
							}
						}
						pass();
						return;
					}

				}
				break;
			case Constants.TRIPLE:
				//トリプルの検索
				discardList = thinkTripleDiscard1();
				if (discardList.isEmpty()){
					if (mGameController.mOptionRuleData.getIsSandstorm() == 1
							&& mGameController.mStop4flg == false) {
						//この時点で捨てるカードがなければ吹雪を検索
						discardList = thinkSandstormDiscard();
						if(!discardList.isEmpty()){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			case Constants.QUAD:
				//四つのみの検索
				discardList = thinkQuadDiscard1();
				if (discardList.isEmpty()){
					if (mGameController.mOptionRuleData.getIsSandstorm() == 1
							&& mGameController.mStop4flg == false) {
						//この時点で捨てるカードがなければ吹雪を検索
						discardList = thinkSandstormDiscard();
						if(!discardList.isEmpty()){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			// On an empty table think1 goes from the longest stair down to singles, the reverse of
			// think's order, and passes when no set survives the hand checks instead of playing
			// index 0.
			case Constants.NONE:
				//場が空いているときの処理
				//階段 長い順に試行
				for (int i = mHandList.size() - 1; i >= 3; i--) {
					discardList = thinkStairsDiscard1(i);
					if (!discardList.isEmpty()) {
						break;
					}
				}
				if(discardList.isEmpty()){
					//四つ
					discardList = thinkQuadDiscard1();
					if (discardList.isEmpty()) {
						//トリプル
						discardList = thinkTripleDiscard1();
						if (discardList.isEmpty()) {
							//ペア
							discardList = thinkDoubleDiscard1();
							if (discardList.isEmpty()) {
								//単体
								k = thinkSingleDiscard1();
								if (k == 99) {
									pass();
									return;
								} else {
									//カード提出
									discardList.add(mHandList.get(k));
								}
							}
						}
					}
				}
				break;
			case Constants.STAIRS:
				//階段の検索
				discardList = thinkStairsDiscard1(mTableTopList.size());
				if (discardList.isEmpty()){
					if (mGameController.mOptionRuleData
							.getIsSandstorm() == 1
							&& mGameController.mStop4flg == false) {
						//この時点で捨てるカードがなければ吹雪を検索
						discardList = thinkSandstormDiscard();
						if(!discardList.isEmpty()){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			case Constants.SPECIAL:
				mTableTopCombination = mGameController.mCardHierarchy
						.getTableTopCombination();

				//11バック中は手札の後ろから選ぶ
				if (judgeReversingStrength() == 2) {
					int j = mHandList.size() - 1;
					if (mHandList.get(j).mark == Constants.JOKER_MARK && j > 0) {
						j--;
					}
					if (mHandList.get(j).mark == Constants.JOKER_MARK && j > 0) {
						j--;
					}
					if (mGameController.mOptionRuleData.getIsSandstorm() == 1) {
						for (int i = 0; i < 3; i++) {
							if (mHandList.get(j).number == Constants.THREE && j > 0) {
								j--;
							}
						}
					}
					if (mTableTopCombination == Constants.SINGLE) {
						if (j >= 0) {
							discardList.add(mHandList.get(j));
						}
					} else if (mTableTopCombination == Constants.DOUBLE) {
						for (int i = 0; i < 2; i++) {
							if (mHandList.size() > i) {
								if (j >= 0) {
									discardList.add(mHandList.get(j));
									j--;
								}
							}
						}
					} else if (mTableTopCombination == Constants.TRIPLE) {
						for (int i = 0; i < 3; i++) {
							if (mHandList.size() > i) {
								if (j >= 0) {
									discardList.add(mHandList.get(j));
									j--;
								}
							}
						}
					} else if (mTableTopCombination == Constants.QUAD) {
						for (int i = 0; i < 4; i++) {
							if (mHandList.size() > i) {
								if (j >= 0) {
									discardList.add(mHandList.get(j));
									j--;
								}
							}
						}
					} else if (mTableTopCombination == Constants.STAIRS) {
						if (j >= 0) {
							discardList.add(mHandList.get(j));
						}
					}
					break;
				}

				//手札の前から選ぶ
				//0初期化
				mSandnum = 0;
				if (mGameController.mOptionRuleData.getIsSandstorm() == 1) {
					if (mHandList.size() > 2) {
						for (int j = 0; j < 3; j++) {
							if (mHandList.get(j).number == Constants.THREE) {
								mSandnum++;
							}
						}
					}
					if (mSandnum < 2) {
						mSandnum = 0;
					}

				}

				if (mTableTopCombination == Constants.SINGLE) {
					discardList.add(mHandList.get(mSandnum));
				} else if (mTableTopCombination == Constants.DOUBLE) {
					for (int i = 0; i < 2; i++) {
						if (mHandList.size() > mSandnum + 2) {
							discardList.add(mHandList.get(mSandnum + i));
						} else {
							if (mHandList.size() > i) {
								discardList.add(mHandList.get(i));
							}
						}
					}
				} else if (mTableTopCombination == Constants.TRIPLE) {
					for (int i = 0; i < 3; i++) {
						if (mHandList.size() > mSandnum + 3) {
							discardList.add(mHandList.get(mSandnum + i));
						} else {
							if (mHandList.size() > i) {
								discardList.add(mHandList.get(i));
							}
						}
					}
				} else if (mTableTopCombination == Constants.QUAD) {
					for (int i = 0; i < 4; i++) {
						if (mHandList.size() > mSandnum + 4) {
							discardList.add(mHandList.get(mSandnum + i));
						} else {
							if (mHandList.size() > i) {
								discardList.add(mHandList.get(i));
							}
						}
					}
				} else if (mTableTopCombination == Constants.STAIRS) {
					discardList.add(mHandList.get(mSandnum));
				}
				break;
			// NOTHING is handled apart from NONE here and allows only a single; if
			// judgeDiscardableSingle approves none, the player passes.
			case Constants.NOTHING:
				//単体のみ
				k = thinkSingleDiscard1();
				if (k == 99) {
					pass();
					return;
				}
				discardList.add(mHandList.get(k));
				break;

			case 5:
				pass();
				return;
			default:
				pass();
				return;
			}
			noticeDiscardCard(discardList);
		}
	}

	/*
	 * think用メソッド1(カード単体)(戦略版)
	 * 出す単体カードのインデックスを返す(なければ99)
	 */
	private int thinkSingleDiscard1() {

		// Every hand card is tried alone in index order, and the first one that both the hierarchy
		// accepts and judgeDiscardableSingle approves is returned. With a single card left it is
		// played at once, unless eleven-back is active and that card is a 3.
		ArrayList<Card> discardList = new ArrayList<Card>(0);

		int i = 0;
		mHandList.trimToSize();

		//捨て札にできるカードを総当たりでチェック
		for (i = 0; i < mHandList.size(); i++) {
			//調べるリストを毎回空に
			discardList.clear();
			//捨て札にできるカードがあるか判定
			discardList.add(mHandList.get(i));
			if (mGameController.mCardHierarchy.judgeAvailableDiscard(
					discardList, false)) {

				//手札が一枚ならすぐに捨てるカード
				if (mHandList.size() == 1) {
					//11バック中の3はパス
					if(judgeReversingStrength() == 2 && mHandList.get(0).number == Constants.THREE){
						// 99 is the no-card value think1 tests for; it cannot clash with a real
						// index while the hand holds fewer than 100 cards.
						return 99;
					}
					return i;
				}//捨てる候補にできるカードの時
				if (judgeDiscardableSingle(i)) {
					return i;
				}
			}
		}
		//捨てるカードはないので99
		return 99;
	}


	/**
	 * think用メソッド2(カードセット)(戦略版)
	 */
	private ArrayList<Card> thinkDoubleDiscard1() {
		//結果用
		ArrayList<Card> discardList = new ArrayList<Card>(2);
		//捨て札にしても良いカード候補
		ArrayList<Card> candidacyDiscardList = new ArrayList<Card>(0);
		//一時リスト設定
		ArrayList<Card> tempPairCardList = new ArrayList<Card>(2);
		// 同じランクのカードの枚数
		int j = 0;

		// Only cards with equal numbers next to each other are tried, and each accepted pair adds
		// two entries to candidacyDiscardList, so candidates are read in steps of two. A run of
		// three equal cards yields two overlapping pairs.
		for (int x = 0; x < mHandList.size() - 1; x++) {
			//同じカードの場合
			if (mHandList.get(x).number == mHandList.get(x + 1).number) {
				//手札リストを一時リストに代入
				tempPairCardList.add(mHandList.get(x));
				tempPairCardList.add(mHandList.get(x + 1));
				//捨てるカードの組み合わせチェック
				if (mGameController.mCardHierarchy.judgeAvailableDiscard(
						tempPairCardList, false)) {
					//手札が2枚ならそのまま出す
					if(mHandList.size() == 2){
						// With exactly two cards the pair empties the hand, so it is returned
						// without the limited-finish or hand checks below.
						discardList.add(tempPairCardList.get(0));
						discardList.add(tempPairCardList.get(1));
						tempPairCardList.clear();
						return discardList;
					}
					int i;
					// j counts the cards of the pair's number met so far. The pair becomes a
					// candidate once a card is found that is not limited-finish and either has
					// another number or is a third card of the same number. Example: hand [7, 7,
					// 9] with no limit on 9: indices 0 and 1 fail, index 2 qualifies.
					j = 0;
					for (i = 0; i < mHandList.size(); i++) {
						//同じカード(ランク)が自分の手札にあったら
						if (mHandList.get(i).number == tempPairCardList.get(0).number) {
							j++;
						}
						//上がり制限カード以外の別のカードが残るなら候補にする
						if (!isLimitedFinishCard(mHandList.get(i))
								&& (mHandList.get(i).number != tempPairCardList
										.get(0).number || j > 2)) {
							//候補リストに突っ込む
							candidacyDiscardList.add(tempPairCardList.get(0));
							candidacyDiscardList.add(tempPairCardList.get(1));
							//一回でもあったらiのループを抜ける(重複させないため)
							break;

						}
					}
					//最後まで見つからなかった場合
					if(i == mHandList.size()){
						//上がり制限カードのペアなら候補にする
						if(isLimitedFinishCard(tempPairCardList.get(0))){
							candidacyDiscardList.add(tempPairCardList.get(0));
							candidacyDiscardList.add(tempPairCardList.get(1));
						}
					}
				}
				//一時リストをクリア
				tempPairCardList.clear();
			}
		}

		//上がり制限カードのJ・5のペアは優先して出す
		for(int y = 0;y < candidacyDiscardList.size();y += 2){
			if(isLimitedFinishCard(candidacyDiscardList.get(y))){
				if(candidacyDiscardList.get(y).number == Constants.JACK || candidacyDiscardList.get(y).number == Constants.FIVE){
					//無条件で追加
					discardList.add(candidacyDiscardList.get(y));
					discardList.add(candidacyDiscardList.get(y + 1));
					candidacyDiscardList.clear();
					return discardList;
				}
			}
		}

		if(!candidacyDiscardList.isEmpty()){
			//手札4枚がペア2組の場合
			if(mHandList.size() == 4 && candidacyDiscardList.size() == 4){
				//通常時は2のペア、革命時は3のペアなら後ろのペアを出す
				if(judgeReversingStrength() == 0){
					if(candidacyDiscardList.get(3).number == Constants.TWO){
						discardList.add(mHandList.get(2));
						discardList.add(mHandList.get(3));
					}
				}else{
					if(candidacyDiscardList.get(3).number == Constants.THREE){
						discardList.add(mHandList.get(2));
						discardList.add(mHandList.get(3));
					}
				}
				//後処理
				// When the back pair is not the strongest, the front pair is tried as a normal pair below.
				if(!discardList.isEmpty()){
					candidacyDiscardList.clear();
				    return discardList;
				}
			}

			//通常のダブル
			discardList.add(candidacyDiscardList.get(0));
			discardList.add(candidacyDiscardList.get(1));
			//手でチェック
			if(judgeDiscardableCards(discardList)){
				return discardList;
			}
		}
		//discardListクリア
		discardList.clear();
		discardList.trimToSize();
		return discardList;
	}


	/**
	 * think用メソッド3(カードセット)(戦略版)
	 */
	private ArrayList<Card> thinkTripleDiscard1() {
		ArrayList<Card> discardList = new ArrayList<Card>(3);
		//捨て札候補リスト
		ArrayList<Card> candidacyDiscardList = new ArrayList<Card>(0);
		// 一時リスト
		ArrayList<Card> tempPairCardList = new ArrayList<Card>(3);

		int pairCounter = 0;

		// A window starts where two adjacent numbers match and takes the next card as the third;
		// judgeAvailableDiscard decides whether the three form an acceptable set.
		for (int x = 0; x < mHandList.size() - 2; x++) {
			//自分の手札に対のカードが発見されたら
			if (mHandList.get(x).number == mHandList.get(x + 1).number) {

				//手札リストを一時リストに代入
				tempPairCardList.add(mHandList.get(x));
				tempPairCardList.add(mHandList.get(x + 1));
				tempPairCardList.add(mHandList.get(x + 2));
				//捨てるカードの組み合わせチェック
				if (mGameController.mCardHierarchy.judgeAvailableDiscard(
						tempPairCardList, false)) {
					//捨てるカードの一時リストに格納
					candidacyDiscardList.add(tempPairCardList.get(0));
					candidacyDiscardList.add(tempPairCardList.get(1));
					candidacyDiscardList.add(tempPairCardList.get(2));
					//捨て札カウンターを上げておく
					pairCounter++;
				}
				//一時リストをクリア
				tempPairCardList.clear();
			}
		}

		if(!candidacyDiscardList.isEmpty()){
			//通常のトリプル
			discardList.add(candidacyDiscardList.get(0));
			discardList.add(candidacyDiscardList.get(1));
			discardList.add(candidacyDiscardList.get(2));
			//手でチェック
			if(judgeDiscardableCards(discardList)){
				return discardList;
			}
		}
		//discardListクリア
		discardList.clear();
		discardList.trimToSize();
		return discardList;
	}


	/**
	 * think用メソッド4(カードセット)(戦略版)
	 */
	private ArrayList<Card> thinkQuadDiscard1() {
		ArrayList<Card> discardList = new ArrayList<Card>(4);
		//捨て札候補リスト
		ArrayList<Card> candidacyDiscardList = new ArrayList<Card>(0);
		// 一時リスト
		ArrayList<Card> tempPairCardList = new ArrayList<Card>(4);

		// Windows of four adjacent cards starting at a matching pair are judged, and the first
		// accepted window is returned with no hand check, unlike pairs and triples.
		for (int x = 0; x < mHandList.size() - 3; x++) {
			//自分の手札に対のカードが発見されたら
			if (mHandList.get(x).number == mHandList.get(x + 1).number) {

				//手札リストを一時リストに代入
				tempPairCardList.add(mHandList.get(x));
				tempPairCardList.add(mHandList.get(x + 1));
				tempPairCardList.add(mHandList.get(x + 2));
				tempPairCardList.add(mHandList.get(x + 3));
				//捨てるカードの組み合わせチェック
				if (mGameController.mCardHierarchy.judgeAvailableDiscard(
						tempPairCardList, false)) {
					//捨てるカードの一時リストに格納
					candidacyDiscardList.add(tempPairCardList.get(0));
					candidacyDiscardList.add(tempPairCardList.get(1));
					candidacyDiscardList.add(tempPairCardList.get(2));
					candidacyDiscardList.add(tempPairCardList.get(3));
				}
				//一時リストをクリア
				tempPairCardList.clear();
			}
		}

		if(!candidacyDiscardList.isEmpty()){
			//通常のクワッド
			discardList.add(candidacyDiscardList.get(0));
			discardList.add(candidacyDiscardList.get(1));
			discardList.add(candidacyDiscardList.get(2));
			discardList.add(candidacyDiscardList.get(3));
		}else{
			//discardListクリア
			discardList.clear();
			discardList.trimToSize();
		}

		return discardList;
	}

	/**
	   * think用メソッド5(カードセット)(戦略版)
	   */
	private ArrayList<Card> thinkStairsDiscard1(int stairNum) {
		// 思考した結果、捨てるカードを格納するリスト
		ArrayList<Card> discardList = new ArrayList<Card>(stairNum);
		int jokerFlg = 0;

		// カードの種類ごとにリストにいれる
		ArrayList<ArrayList<Card>> cardList = new ArrayList<ArrayList<Card>>(4);
		// 皇帝ルール
		ArrayList<ArrayList<Card>> emperorList = new ArrayList<ArrayList<Card>>(
				5);

		for (int i = 0; i < 4; i++) {
			ArrayList<Card> list = new ArrayList<Card>();
			cardList.add(list);
		}

		// 皇帝ルールの処理
		if (mGameController.mOptionRuleData.getIsEmperor() == 1
				&& stairNum == 4) {
			// The emperor search runs only when that option is on and a stair of four is wanted.
			// It combines one card of each suit, and when the plain set fails and a joker is held,
			// it swaps the first joker in for the fourth card and tries again.
			for (int i = 0; i < 5; i++) {
				ArrayList<Card> list = new ArrayList<Card>();
				emperorList.add(list);
			}
			for (Card t : mHandList) {
				switch (t.mark) {
				case Constants.SPADE:
					emperorList.get(0).add(t);
					break;
				case Constants.CLUB:
					emperorList.get(1).add(t);
					break;
				case Constants.HEART:
					emperorList.get(2).add(t);
					break;
				case Constants.DIAMOND:
					emperorList.get(3).add(t);
					break;
				case Constants.JOKER_MARK:
					jokerFlg = 1;
					emperorList.get(4).add(t);
					break;

				}
			}
			// 総当りで皇帝ルールチェック
			for (int s = 0; s < emperorList.get(0).size(); s++) {
				// discardList is built like a stack: each loop level adds one card and removes its
				// entry (index 1, 2 or 3) when done, so the list always holds one card per open
				// loop level.
				discardList.clear();
				discardList.add(emperorList.get(0).get(s));
				for (int t = 0; t < emperorList.get(1).size(); t++) {
					discardList.add(emperorList.get(1).get(t));
					for (int u = 0; u < emperorList.get(2).size(); u++) {
						discardList.add(emperorList.get(2).get(u));
						for (int v = 0; v < emperorList.get(3).size(); v++) {
							discardList.add(emperorList.get(3).get(v));
							if (mGameController.mCardHierarchy
									.judgeAvailableDiscard(discardList, false)) {
								return discardList;
							} else {
								// ジョーカーフラグ
								if (jokerFlg == 1) {
									// The swap removes the fourth card before adding the joker,
									// and the remove(3) after this block then takes the joker out,
									// so the list holds three entries again for the next v.
									discardList.remove(3);
									discardList.add(emperorList.get(4).get(0));
									if (mGameController.mCardHierarchy
											.judgeAvailableDiscard(discardList,
													false)) {
										return discardList;
									}
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			// The next three blocks repeat the search with clubs, hearts and then diamonds in the
			// first position, so each suit gets a turn at the front of the list passed to the
			// hierarchy.
			for (int s = 0; s < emperorList.get(1).size(); s++) {
				discardList.clear();
				discardList.add(emperorList.get(1).get(s));
				for (int t = 0; t < emperorList.get(2).size(); t++) {
					discardList.add(emperorList.get(2).get(t));
					for (int u = 0; u < emperorList.get(3).size(); u++) {
						discardList.add(emperorList.get(3).get(u));
						for (int v = 0; v < emperorList.get(0).size(); v++) {
							discardList.add(emperorList.get(0).get(v));
							if (mGameController.mCardHierarchy
									.judgeAvailableDiscard(discardList, false)) {
								return discardList;
							} else {
								// ジョーカーフラグ
								if (jokerFlg == 1) {
									discardList.remove(3);
									discardList.add(emperorList.get(4).get(0));
									if (mGameController.mCardHierarchy
											.judgeAvailableDiscard(discardList,
													false)) {
										return discardList;
									}
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			for (int s = 0; s < emperorList.get(2).size(); s++) {
				discardList.clear();
				discardList.add(emperorList.get(2).get(s));
				for (int t = 0; t < emperorList.get(3).size(); t++) {
					discardList.add(emperorList.get(3).get(t));
					for (int u = 0; u < emperorList.get(0).size(); u++) {
						discardList.add(emperorList.get(0).get(u));
						for (int v = 0; v < emperorList.get(1).size(); v++) {
							discardList.add(emperorList.get(1).get(v));
							if (mGameController.mCardHierarchy
									.judgeAvailableDiscard(discardList, false)) {
								return discardList;
							} else {
								// ジョーカーフラグ
								if (jokerFlg == 1) {
									discardList.remove(3);
									discardList.add(emperorList.get(4).get(0));
									if (mGameController.mCardHierarchy
											.judgeAvailableDiscard(discardList,
													false)) {
										return discardList;
									}
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			for (int s = 0; s < emperorList.get(3).size(); s++) {
				discardList.clear();
				discardList.add(emperorList.get(3).get(s));
				for (int t = 0; t < emperorList.get(0).size(); t++) {
					discardList.add(emperorList.get(0).get(t));
					for (int u = 0; u < emperorList.get(1).size(); u++) {
						discardList.add(emperorList.get(1).get(u));
						for (int v = 0; v < emperorList.get(2).size(); v++) {
							discardList.add(emperorList.get(2).get(v));
							if (mGameController.mCardHierarchy
									.judgeAvailableDiscard(discardList, false)) {
								return discardList;
							} else {
								// ジョーカーフラグ
								if (jokerFlg == 1) {
									discardList.remove(3);
									discardList.add(emperorList.get(4).get(0));
									if (mGameController.mCardHierarchy
											.judgeAvailableDiscard(discardList,
													false)) {
										return discardList;
									}
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
		}

		// フラグ初期化
		jokerFlg = 0;
		// カードの種類ごとにリストにいれる
		for (Card t : mHandList) {
			// In the main pass, cards are sorted into four suit buckets in mHandList order; jokers
			// only set jokerFlg, and the last hand card stands in for the joker below.
			switch (t.mark) {
			case Constants.SPADE:
				cardList.get(0).add(t);
				break;
			case Constants.CLUB:
				cardList.get(1).add(t);
				break;
			case Constants.HEART:
				cardList.get(2).add(t);
				break;
			case Constants.DIAMOND:
				cardList.get(3).add(t);
				break;
			case Constants.JOKER_MARK:
				jokerFlg = 1;
				break;

			}
		}

		// インデックスをカードの種類数分繰り返す
		for (int s = 0; s < cardList.size(); s++) {
			// Windows of stairNum consecutive cards in one suit list are tried; a suit list of 5
			// with stairNum 3 gives windows starting at 0, 1 and 2. The joker swap for the last
			// card is skipped on a NONE table, so stairs led onto an empty table use natural cards
			// only.
			if (cardList.get(s).size() >= stairNum) {
				// 合計カード数からstairNumまで引いた数繰り返す
				for (int t = 0; t <= cardList.get(s).size() - stairNum; t++) {
					discardList.clear();
					for (int i = 0; i < stairNum; i++) {
						discardList.add(cardList.get(s).get(t + i));
					}
					// 階段の組み合わせで捨てられるかチェック
					if (mGameController.mCardHierarchy.judgeAvailableDiscard(
							discardList, false)) {

						//手でチェック
						if(judgeDiscardableStairs(discardList,jokerFlg)){
							// A window the hierarchy accepts is still dropped if
							// judgeDiscardableStairs refuses it; rollbackTableBit is called only
							// then, after an accepted judgement that will not be played.
							return discardList;
						}else{
							//出さないので判定で変わった場の状態を戻す
							mGameController.mCardHierarchy.rollbackTableBit();
						}
					} else if (mTableTopCombination != Constants.NONE && jokerFlg == 1) {
						// ジョーカーフラグが立ってる場合
						// 列の最後のカードと手札のジョーカーと交換
						discardList.remove(stairNum - 1);
						discardList.add(mHandList.get(mHandList.size() - 1));
						// 階段の組み合わせで捨てられるかチェック
						if (mGameController.mCardHierarchy.judgeAvailableDiscard(discardList, false)) {
							//手でチェック
							if(judgeDiscardableStairs(discardList,jokerFlg)){
								return discardList;
							}else{
								//出さないので判定で変わった場の状態を戻す
								mGameController.mCardHierarchy.rollbackTableBit();
							}
						}
					}
				}
			}
		}
		discardList.clear();
		return discardList;
	}


	/**
	 * 組み合わせを出してよいかの判定(先頭カードで比較)
	 */
	private boolean judgeDiscardableCards(ArrayList<Card> discardList){

		// lastHandIndex - lastDiscardIndex is how many cards stay in the hand after the play. Most
		// checks compare the set's first number with the card at the end of the hand, or the one
		// before it when that last card is a joker.
		int lastDiscardIndex = discardList.size() - 1;
		int lastHandIndex = mHandList.size() - 1;
		//ジョーカーフラグ
		int jokerFlg = 0;
		//11バック処理
		if(mGameController.mOptionRuleData.getIsElevenBack() == 1 && judgeReversingStrength() != 2 && mHandList.size() > 11 && discardList.get(0).number == Constants.THREE){
			//残り1枚のプレイヤーがいるか
			if((mGameController.mPlayerStatus.get(Constants.THIRD_CPU).mHand.size() == 1  && mGameController.mPlayerStatus.get(Constants.THIRD_CPU).getPassFlg() == false)
			|| (mGameController.mPlayerStatus.get(Constants.SECOND_CPU).mHand.size() == 1 && mGameController.mPlayerStatus.get(Constants.SECOND_CPU).getPassFlg() == false)
			|| (mGameController.mPlayerStatus.get(Constants.HUMAN_PLAYER).mHand.size() == 1 && mGameController.mPlayerStatus.get(Constants.HUMAN_PLAYER).getPassFlg() == false)){
				// With the eleven-back option on, eleven-back not active, more than 11 cards and a
				// set of 3s, the set is approved only when a player who has not passed holds one
				// card. Otherwise the method returns false without trying the other checks.
				return true;
			}
		}else{
			// A joker is detected only at the last hand index; after that, comparisons use the
			// card just before it.
			if(mHandList.get(lastHandIndex).number == Constants.JOKER_NUM){
				jokerFlg  = 1;
			}
			//2渡し処理
			if(judgeReversingStrength() == 0){
				// lastHandIndex - lastDiscardIndex == 1 means exactly one card stays in the hand after
				// this play. For example, with 3 cards and a pair, 2 - 1 = 1. Playing a pair of 2s is
				// then allowed.
				if(discardList.get(0).number == Constants.TWO && lastHandIndex - lastDiscardIndex == 1){
					return true;
				}
			}else{//3渡し処理
				if(discardList.get(0).number == Constants.THREE && lastHandIndex - lastDiscardIndex == 1){
					return true;
				}
			}
			//ジョーカーフラグが立っているときは手札の最後から二枚目と比較
			if(jokerFlg == 1 && judgeReversingStrength() == 0){
				// Normal strength approves a set numbered below the last non-joker card, and
				// revolution (1) approves one above it. Example: normal strength, hand ending [K,
				// JOKER], pair of 9s: 9 < K, so true.
				if(discardList.get(0).number < mHandList.get(lastHandIndex - 1).number){
					return true;
				}
			}else if(jokerFlg == 1 && judgeReversingStrength() == 1){
				if(discardList.get(0).number > mHandList.get(lastHandIndex - 1).number){
					return true;
				}
			}else if(jokerFlg == 0 && judgeReversingStrength() == 0){
				if(discardList.get(0).number < mHandList.get(lastHandIndex).number){
					return true;
				}
			}else if(jokerFlg == 0 && judgeReversingStrength() == 1){
				if(discardList.get(0).number > mHandList.get(lastHandIndex).number){
					return true;
				}
			}
			// None of the comparisons above apply under eleven-back (2). The set is approved if
			// the hand keeps other cards or the set is not 3s, so only a set of 3s that would
			// empty the hand is refused.
			if(judgeReversingStrength() == 2){
				if(lastHandIndex != lastDiscardIndex){
					return true;
				}
				if(discardList.get(0).number != Constants.THREE){
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * 階段を出してよいかの判定
	 */
	private boolean judgeDiscardableStairs(ArrayList<Card> discardList, int jokerFlg){
		// Both values need a set of at least two cards. jokerFlg means a joker is held, and in
		// that case the test uses the second-to-last card instead of the last.
		int DiscardRight = discardList.get(discardList.size() -1).number;
		int NextJoker = discardList.get(discardList.size() - 2).number;
		//11バック中は即提出
		if(judgeReversingStrength() == 2){
			return true;
		}//2渡し処理
		// Normal strength approves when the tested card is below ACE (joker held) or below TWO (no
		// joker); reversed strength approves above FOUR or THREE. Example: normal strength, no
		// joker, stair 9-10-J: J is below TWO, so true. Eleven-back approves any stair.
		if(judgeReversingStrength() == 0){
			//ジョーカーフラグが立っているとき
			if(jokerFlg == 1){
				//ジョーカー手前のカードがA未満か
				if(NextJoker < Constants.ACE){
					return true;
				}
			}else{//通常カードの場合は右端が2未満か
				if(DiscardRight < Constants.TWO){
					return true;
				}
			}
		}else{//3渡しのとき
			//ジョーカーフラグが立っているとき
			if(jokerFlg == 1){
				//ジョーカー手前のカードが4より大きいか
				if(NextJoker > Constants.FOUR){
					return true;
				}
			}else{//通常カードの場合は右端が3より大きいか
				if(DiscardRight > Constants.THREE ){
					return true;
				}
			}
		}
		return false;
	}


	/*
	 * 吹雪で出せる3枚の組み合わせを返す
	 */
	private ArrayList<Card> thinkSandstormDiscard() {
		// 結果リスト設定
		ArrayList<Card> discardList = new ArrayList<Card>(3);
		// Only hands of 3 to 9 cards are searched. Each window of three adjacent cards is judged
		// with the second argument true, which only this search passes, and the first accepted
		// window is returned.
		if (mHandList.size() > 2 && mHandList.size() < 10) {
			// 隣り合う3枚ずつチェック
			for (int index = 0; index < mHandList.size() - 2; index++) {
				// 調べるリストを毎回空に
				discardList.clear();
				// 捨て札にできるカードがあるか判定
				discardList.add(mHandList.get(index));
				discardList.add(mHandList.get(index + 1));
				discardList.add(mHandList.get(index + 2));
				if (mGameController.mCardHierarchy.judgeAvailableDiscard(
						discardList, true)) {
					return discardList;
				}
			}
		}
		discardList.clear();
		discardList.trimToSize();
		return discardList;
	}

	/**
	 * 単体で出してよいかの判定
	 */
	private boolean judgeDiscardableSingle(int index){

		//11バック
		if(mGameController.mOptionRuleData.getIsElevenBack() == 1){
			// With the eleven-back option on, a 3 is refused while more than 10 cards remain and
			// eleven-back is not active, and a spade 3 played against a single on the table is
			// always approved.
			if(judgeReversingStrength() != 2 && mHandList.size() > 10 && mHandList.get(index).number == Constants.THREE){
				//11バックで3を単体は使わない
				return false;
			}
			//場に単体が出されていてスペードの3の場合
			if(mTableTopCombination == Constants.SINGLE && mHandList.get(index).number == Constants.THREE && mHandList.get(index).mark == Constants.SPADE){
				return true;
			}
		}
		//条件判定用カウント
		int cnt = 0;
		//利用カウント
		int x = 0;
		//最強カードの数をカウント
		for(x = 0;x < mHandList.size();x++){
			// cnt is how many strongest cards the hand holds for the current strength; under
			// eleven-back it stays 0 because isStrongestCard matches nothing there.
			if(isStrongestCard(mHandList.get(x))){
				cnt++;
			}
		}

		// Short hands (under 8) approve as soon as another card that is not limited-finish exists,
		// but keep a lone strongest card while more than 2 cards remain. Example: numbers [6, 9,
		// 2], normal strength, no limit on 6, index 2: card 0 qualifies, the 2 is the only
		// strongest, size 3 > 2, so false.
		if (mHandList.size() < 8) {
			for (x = 0; x < mHandList.size(); x++) {
				// 上がり制限カード以外の別のカードがあれば
				if (!isLimitedFinishCard(mHandList.get(x)) && x != index) {
					//最後の1枚の最強カードは温存する
					if(isStrongestCard(mHandList.get(index)) && mHandList.size() > 2 && cnt == 1){
						return false;
					}
					return true;
				}
			}
			//残りが上がり制限カードだけなら出す
			if (isLimitedFinishCard(mHandList.get(index)) ) {
				// If every other card is limited-finish, the card is approved only when it is
				// limited-finish itself, so such cards get shed first.
				return true;
			}
		} else {
			//残り1枚のプレイヤーがいるか
			if((mGameController.mPlayerStatus.get(Constants.THIRD_CPU).mHand.size() == 1  && mGameController.mPlayerStatus.get(Constants.THIRD_CPU).getPassFlg() == false)
			|| (mGameController.mPlayerStatus.get(Constants.SECOND_CPU).mHand.size() == 1 && mGameController.mPlayerStatus.get(Constants.SECOND_CPU).getPassFlg() == false)
			|| (mGameController.mPlayerStatus.get(Constants.HUMAN_PLAYER).mHand.size() == 1 && mGameController.mPlayerStatus.get(Constants.HUMAN_PLAYER).getPassFlg() == false)){
				// For hands of 8 or more, any single is approved while a player who has not passed
				// holds one card; the seats checked are THIRD_CPU, SECOND_CPU and HUMAN_PLAYER.
				return true;
			}

			// Otherwise a card that is not strongest is approved unless it sits at the last index,
			// a lone strongest card is refused, and a strongest card that has company also ends in
			// false.
			if(!isStrongestCard(mHandList.get(index))){
				// 最後の一枚の時以外
				if(index != mHandList.size() - 1){
					return true;
				}
			}else{
				//最強カードが1枚しかない場合は温存
				if(cnt == 1){
					return false;
				}
			}
		}
		return false;
	}

	/**
	 * 判定用 最強カードかどうか
	 * 引数：チェックカード
	 * 戻り値：フラグ
	 */
	private boolean isStrongestCard(Card card){
		// Normal strength counts a 2 and revolution counts a 3; under eleven-back (state 2) no
		// card counts as strongest.
		if(judgeReversingStrength() == 0 && card.number == Constants.TWO){
			return true;
		}else if(judgeReversingStrength() == 1 && card.number == Constants.THREE){
			return true;
		}
		return false;
	}

	/**
	 * 捨て場にカードを捨てれるかどうかのチェック
	 * GameControllerのjudgeAvailable()呼び出し
	 *
	 * 第一引数＝チェック対象カードリスト
	 */
	private boolean sendJudgeAvailableDiscard(ArrayList<Card> list) {
		// The think helpers use this controller-level check, while the strategic helpers and both
		// stair searches call mCardHierarchy.judgeAvailableDiscard directly.
		return mGameController.judgeAvailable(list);
	}

	// 単体カードセットを提示する手を判定するメソッド
	private ArrayList<Card> thinkSingleDiscard() {
		// 結果リスト設定
		ArrayList<Card> discardList = new ArrayList<Card>();
		// 捨て札候補リスト設定
		ArrayList<Integer> singleDiscardList = new ArrayList<Integer>();
		// 捨て札候補リスト取得
		singleDiscardList = availableDiscard(mHandCardList.get(1).getACardList(), 1);


		// Candidates are the playable cards in group 1 of mHandCardList, so judgeSpecialCard must
		// have run first. A lone joker on the table is answered with a playable spade 3 when one
		// is held.
		if(mTableTopList.size() == 1 && mTableTopList.get(0).number == Constants.JOKER_NUM){
			//ジョーカー単体にはスペードの3を返す
			int spadeThreeIndex = thinkSpadeThree();
			if(spadeThreeIndex != 99){
				// カードセット
				discardList.add(mHandList.get(spadeThreeIndex));
				return discardList;
			}
		}

		// 8切りチェック
		if (mGameController.mOptionRuleData.getIsEightCut() == 1) {
			// The special-card searches run in a fixed order (eight cut, eleven-back, 5s and
			// strongest cards under finish limits, suit bind, joker), and the first non-empty
			// result is returned.
			if (mEight.size() != 0) {
				discardList = thinkEightCut();
				if (!discardList.isEmpty()) {
					return discardList;
				}
			}
		}

		// 11バックチェック
		if (mGameController.mOptionRuleData.getIsElevenBack() == 1) {
			if (mEleven.size() != 0) {
				discardList = thinkElevenBack();
				if (!discardList.isEmpty()) {
					return discardList;
				}
			}
		}
		// 5スキップ・2/3上がりチェック
		if (mFive.size() != 0 || ((mGameController.mOptionRuleData.getIsTwoFinish() == 1 || mGameController.mOptionRuleData.getIsThreeFinish() == 1) && mStrong.size() != 0)) {
			// ここで他の上がりルールが絡むチェック
			discardList = thinkOtherCard();
			if (!discardList.isEmpty()) {
				return discardList;
			}
		}

		// 縛りチェック(ループ)
		if (mGameController.mOptionRuleData.getIsBind() == 1) {
			if (mTableTopCombination != Constants.NONE && mTableTopCombination != Constants.NOTHING) {
				// The bind check tries only candidates whose mark equals the first top card's
				// mark, and only while the table holds a set.
				for (int i = 0; i < singleDiscardList.size(); i++) {
					if (mHandList.get(singleDiscardList.get(i)).mark == mTableTopList
							.get(0).mark) {
						//一致したので捨て札候補リストに追加
						discardList.add(mHandList.get(singleDiscardList.get(i)));
						// 捨て場にカードを捨てれるかどうかのチェック
						if (sendJudgeAvailableDiscard(discardList)) {
							//捨てるリストを突っ込んで返却
							return discardList;
						}
					}
				}
			}
		}

		// ジョーカーチェック
		if (mJoker.size() > 0) {
			// 捨て札候補リストをリセット
			discardList = thinkJoker();
			if (!discardList.isEmpty()) {
				return discardList;
			} else {
				discardList.clear();
			}
		}

		//単体の場で単体候補がない時は手札全体から探す
		if (singleDiscardList.isEmpty() && mTableTopCombination == Constants.SINGLE) {
			// If no group-1 card can beat a single and there are at most two group-1 cards, the
			// whole hand is searched, so a pair or triple may be broken. With more than two, the
			// empty list sends think to the 4-stop attempt or a pass.
			if (mHandCardList.get(1).getACardList().size() <= 2) {
				// 制御用リスト生成
				ArrayList<Integer> temp = new ArrayList<Integer>();
				// 手札全体のインデックス
				for (int i = 0; i < mHandList.size(); i++) {
					temp.add(i);
				}
				singleDiscardList.clear();

				// 単体候補リスト取得
				singleDiscardList = availableDiscard(temp, 1);

				if (singleDiscardList.isEmpty())
					return discardList;// 空を返す

				// カードセット
				discardList.add(mHandList.get(singleDiscardList.get(0)));
				return discardList;
			} else {
				return discardList;// 空を返す
			}
		}

		// Candidates are scanned in list order, and the first one the band rules accept ends the
		// loop. Special cards other than 2, 3 and 5 are skipped. The bands are SIX to QUEEN, THREE
		// to FIVE and KING to TWO, so number order is taken as strength order.
		for (int cnt = 0; cnt < singleDiscardList.size(); cnt++) {
			//特殊カードは2・3・5以外飛ばす
			if(isSpecialCard(mHandList.get(singleDiscardList.get(cnt))) && mHandList.get(singleDiscardList.get(cnt)).number != Constants.TWO && mHandList.get(singleDiscardList.get(cnt)).number != Constants.THREE && mHandList.get(singleDiscardList.get(cnt)).number != Constants.FIVE){
				continue;
			}
			// 通常カード(6～Q)
			if (mHandList.get(singleDiscardList.get(cnt)).number >= Constants.SIX
					&& mHandList.get(singleDiscardList.get(cnt)).number <= Constants.QUEEN) {
				// On an empty table a middle card is held back when at most two group-1 cards
				// exist and the whole-hand list is larger than the group-1 list; the empty result
				// then lets think move on to pairs.
				if (mTableTopCombination == Constants.NONE) {
					// 単体候補が2枚以下で
					if (mHandCardList.get(1).getACardList().size() <= 2) {
						// 単体以外のカードも残っているとき
						if (mHandCardList.get(0).getACardList().size() != mHandCardList.get(1).getACardList().size()) {
							discardList.clear();
							return discardList;
						}
					}
				}
				discardList.add(mHandList.get(singleDiscardList.get(cnt)));
				break;

				// 3～5
			} else if (mHandList.get(singleDiscardList.get(cnt)).number >= Constants.THREE
					&& mHandList.get(singleDiscardList.get(cnt)).number <= Constants.FIVE) {
				// 革命も11バックもないルール
				if (mGameController.mOptionRuleData.getIsRevolution() == 0
						&& mGameController.mOptionRuleData.getIsElevenBack() == 0) {
					if (mTableTopCombination == Constants.NONE) {
						if (mHandCardList.get(1).getACardList().size() <= 2) {
							if (mHandCardList.get(0).getACardList().size() != mHandCardList.get(1).getACardList().size()) {
								discardList.clear();
								return discardList;
							}
						}
					}
					discardList.add(mHandList.get(singleDiscardList.get(cnt)));
					break;
				}
				// 強さが逆転している場合
				if (judgeReversingStrength() != 0){
					//Sカードが3枚以上ある場合
					if (mHandCardList.get(0).getSCardList().size() >= 3) {
						// Under revolution or eleven-back a low card is played when the hand has
						// at least 3 strong cards, or otherwise only while at most 4 group-1 cards
						// exist; break ends the scan either way.
						discardList.add(mHandList.get(singleDiscardList.get(cnt)));
						break;
					} else {
						if(mHandCardList.get(1).getACardList().size() <= 4){
							discardList.add(mHandList.get(singleDiscardList.get(cnt)));
						}
						break;
					}
				} else {
					// Under normal strength a low card is played when fewer than 2 group-1 middle
					// cards or more than 2 group-1 weak cards exist; otherwise the scan moves on
					// to the next candidate.
					if (mHandCardList.get(1).getNCardList().size() < 2 || mHandCardList.get(1).getWCardList().size() > 2) {
						discardList.add(mHandList.get(singleDiscardList.get(cnt)));
						break;
					}
				}

				// K～2
			} else if (mHandList.get(singleDiscardList.get(cnt)).number >= Constants.KING
					&& mHandList.get(singleDiscardList.get(cnt)).number <= Constants.TWO) {
				// 革命も11バックもないルール
				if (mGameController.mOptionRuleData.getIsRevolution() == 0
						&& mGameController.mOptionRuleData.getIsElevenBack() == 0) {
					//Sカードが3枚以上ある場合
					if (mHandCardList.get(0).getSCardList().size() >= 3) {
						// Without the revolution and eleven-back options, a high card follows the
						// same rule: play with 3 or more strong cards, else only while at most 4
						// group-1 cards exist.
						discardList.add(mHandList.get(singleDiscardList.get(cnt)));
						break;
					} else {
						if(mHandCardList.get(1).getACardList().size() <= 4){
							discardList.add(mHandList.get(singleDiscardList.get(cnt)));
						}
						break;
					}
				}
				if (judgeReversingStrength() == 0) {
					//Sカードが3枚以上ある場合
					if (mHandCardList.get(0).getSCardList().size() >= 3) {
						discardList.add(mHandList.get(singleDiscardList.get(cnt)));
						break;
					} else {
						if (mTableTopCombination == Constants.NONE) {
							if (mHandCardList.get(1).getACardList().size() <= 2) {
								if (mHandCardList.get(0).getACardList().size() != mHandCardList.get(1).getACardList().size()) {
									discardList.clear();
									return discardList;
								}
							}
						}
						if(mHandCardList.get(1).getACardList().size() <= 4){
							discardList.add(mHandList.get(singleDiscardList.get(cnt)));
						}
						break;
					}
				} else {
					// When strength is reversed a high card counts as weak, and it is played when
					// fewer than 2 group-1 middle cards exist.
					if (mHandCardList.get(1).getNCardList().size() < 2) {
						discardList.add(mHandList.get(singleDiscardList.get(cnt)));
						break;
					}
				}
			}
		}

		// 場が空で何も選べなかったときは最初の候補を出す
		if (mTableTopCombination == Constants.NONE) {
			// On a NONE table with no card chosen by the band rules, the first candidate is
			// played; the hold-back returns above leave the method before reaching this.
			if (discardList.isEmpty()) {
				//捨て札候補リストが空じゃなければ追加
				if (!singleDiscardList.isEmpty()) {
					// カードセット
					discardList.add(mHandList.get(singleDiscardList.get(0)));
				}
			}
		}
		return discardList;
	}

	/**
	 * 5スキップ・2/3上がり制限のカードで出すカードリストを返すメソッド
	 */
	private ArrayList<Card> thinkOtherCard() {
		//捨て札候補リスト
		ArrayList<Card> discardList = new ArrayList<Card>();

		// Acts only when the hand is almost all limited-finish cards: mLimitedFinishCount > 0 and
		// at most one other card. Example: 3 cards with 2 limited gives 2 >= 2, so 5s or strongest
		// cards are played while they still can be.
		if(mLimitedFinishCount > 0 && mLimitedFinishCount >= mHandList.size() - 1){
			//場が空いているとき
			if (mTableTopCombination == Constants.NONE || mTableTopCombination == Constants.NOTHING) {
				// 5
				for (int s = 0; s < mFive.size(); s++) {
					// On an empty table all 5s are tried together as one set, then all strongest
					// cards as one set.
					discardList.add(mHandList.get(mFive.get(s)));
				}
				if (sendJudgeAvailableDiscard(discardList)) {
					//捨て札候補リストを渡す
					return discardList;
				} else {
					//捨て札候補リストをリセット
					discardList.clear();
				}
				
				//最強カード
				for (int s = 0; s < mStrong.size(); s++) {
					discardList.add(mHandList.get(mStrong.get(s)));
				}
				if (sendJudgeAvailableDiscard(discardList)) {
					//捨て札候補リストを渡す
					return discardList;
				} else {
					discardList.clear();
				}
				
				
			} else {//場にカードがあるとき
				// With cards on the table the combination value serves as the set size. Windows of
				// that many consecutive mFive entries are tried, e.g. mFive [0, 1, 2] with size 2
				// gives [0, 1] then [1, 2]. mStrong is searched only when mFive is too short.
				if (mFive.size() >= mTableTopCombination) {
					// 一番弱い組み合わせからチェック
					for (int s = 0; s < mFive.size() - mTableTopCombination + 1; ++s) {
						// リストに追加
						for (int t = 0; t < mTableTopCombination; t++) {
							discardList.add(mHandList.get(mFive.get(s + t)));
						}
						// 捨て場に捨てられるかチェック
						if (sendJudgeAvailableDiscard(discardList)) {
							//候補カードセット
							return discardList;
						}
						discardList.clear();
					}
				} else if (mStrong.size() >= mTableTopCombination) {
					for (int s = 0; s < mStrong.size() - mTableTopCombination + 1; ++s) {
						// リストに追加
						for (int t = 0; t < mTableTopCombination; t++) {
							discardList.add(mHandList.get(mStrong.get(s + t)));
						}
						// 捨て場に捨てられるかチェック
						if (sendJudgeAvailableDiscard(discardList)) {
							//候補カードセット
							return discardList;
						}
						discardList.clear();
					}
				}
			}
		}
		return discardList;
	}

	/**
	 * 8切り 渡すカードのカードリストを返すメソッド
	 */
	private ArrayList<Card> thinkEightCut() {
		// 捨て札候補リスト
		ArrayList<Card> discardList = new ArrayList<Card>();
		// Runs when the table is NOTHING or there are at least as many eights as the table's set
		// size. A hand of only eights is played whole on a NONE table, or in windows of the set
		// size against a set.
		if (mTableTopCombination == Constants.NOTHING || mEight.size() >= mTableTopCombination) {
			// 特殊カードの数と残り枚数が同じ時(8切りだけで上がれる)
			if (mEight.size() == mHandList.size()) {
				if (mTableTopCombination == Constants.NONE) {
					// 特殊カードリストを渡す
					for (Card t : mHandList) {
						discardList.add(t);
					}
					return discardList;
				} else {
					if (mEight.size() >= mTableTopCombination) {
						// 一番弱い組み合わせからチェック
						for (int s = 0; s < mEight.size() - mTableTopCombination + 1; ++s) {
							// リストに追加
							for (int t = 0; t < mTableTopCombination; t++) {
								discardList.add(mHandList.get(mEight.get(s + t)));
							}
							// 捨て場に捨てられるかチェック
							if (sendJudgeAvailableDiscard(discardList)) {
								return discardList;
							}
							discardList.clear();
						}
					}
				}
			}

			

			switch (mTableTopCombination) {
			// 場の状態が無場なら
			case Constants.NONE:
			case Constants.NOTHING: {
				//8以外の残りが単体・ペア・トリプルだけなら8を全部出す
				if((mHandList.size() - mEight.size()) == mHandCardList.get(1).getACardList().size()
				|| (mHandList.size() - mEight.size()) == mHandCardList.get(2).getACardList().size()
				|| (mHandList.size() - mEight.size()) == mHandCardList.get(3).getACardList().size()
				){
					// On an empty table all eights are played when the non-eight cards number
					// exactly as many as the group-1, group-2 or group-3 list. Example: 5 cards
					// with 2 eights and a group-3 list of 3.
					for (int i : mEight) {
						discardList.add(mHandList.get(i));
					}
				}
				
				if (!sendJudgeAvailableDiscard(discardList)) {
					//出せないのでリストを空に戻す
					discardList.clear();
				} 
				
				break;
			}
			case Constants.SINGLE:
			case Constants.DOUBLE:
			case Constants.TRIPLE:

			case Constants.QUAD:
				//8切りしてよい状況かの確認
				boolean flg = false;
				// flg allows the cut when there are at most 3 group-1 cards and no more weak cards
				// in the matching group than the set size; when 8 or more cards are held and weak
				// cards make up at least half; or when at most 6 cards are held with at most 2
				// group-1 cards.
				if(mHandCardList.get(1).getACardList().size() <= 3 && mHandCardList.get(mTableTopCombination).getWCardList().size() <= mTableTopCombination){
					flg = true;
				}
				if(mHandList.size() >= 8 && mHandCardList.get(0).getWCardList().size() >= mHandList.size() / 2){
					flg = true;
				}
				if(mHandList.size() <= 6 && mHandCardList.get(1).getACardList().size() <= 2){
					flg = true;
				}
				if (flg == true) {
					if (mEight.size() >= mTableTopCombination) {
						// 一番弱い組み合わせからチェック
						for (int s = 0; s < mEight.size() - mTableTopCombination + 1; ++s) {
							// リストに追加
							for (int t = 0; t < mTableTopCombination; t++) {
								discardList.add(mHandList.get(mEight.get(s + t)));
							}
							// 捨て場に捨てられるかチェック
							if (sendJudgeAvailableDiscard(discardList)) {
								//条件を満たしているのでここで抜ける
								break;
							}
							//組み合わせが満たされていないのでリストをクリア
							discardList.clear();
						}
					}
				}
				break;
			default:
				break;
			}
			//残りがほぼ上がり制限カードなら先に出す
			if(discardList.isEmpty()){
				// Same fallback as in thinkJoker and thinkElevenBack: with the hand almost all
				// limited-finish cards, the eights are played early, all together on an empty
				// table or in windows of the set size against a set.
				if(mLimitedFinishCount > 0 && mLimitedFinishCount >= mHandList.size() - 1){

					//場が空いているとき
					if (mTableTopCombination == Constants.NONE || mTableTopCombination == Constants.NOTHING) {
						for (int s = 0; s < mEight.size(); ++s) {
							discardList.add(mHandList.get(mEight.get(s)));
						}
						// 捨て場に捨てられるかチェック
						if (!sendJudgeAvailableDiscard(discardList)) {
							//組み合わせが満たされなかったのでクリア
							discardList.clear();
						} 
						//捨て札候補リストを渡す
						return discardList;

					}

					//場にカードがあるとき
					else if(mEight.size() >= mTableTopCombination){
						for(int s = 0;s < mEight.size() - mTableTopCombination + 1;++s){
							//リストに追加
							for (int t = 0; t < mTableTopCombination; t++) {
								discardList.add(mHandList.get(mEight.get(s + t)));
							}
							//捨て場に捨てられるかチェック
							if (sendJudgeAvailableDiscard(discardList)) {
								//候補カードセット
								return discardList;
							}
							discardList.clear();
						}
					}


				}
			}
		}
		return discardList;
	}


	/**
	 * スペードの3 出せるスペードの3のインデックスを返すメソッド(なければ99)
	 */
	private int thinkSpadeThree() {
		// 捨て札候補リスト
		ArrayList<Card> discardList;
		// Returns the first spade 3 the controller accepts as a single, or 99 when none is held or
		// none is accepted.
		for(int i = 0;i < mHandList.size();i++){
			if(mHandList.get(i).number == Constants.THREE && mHandList.get(i).mark == Constants.SPADE){
				discardList = new ArrayList<Card>(1);
				discardList.add(mHandList.get(i));
				if(sendJudgeAvailableDiscard(discardList)){
					return i;
				}
			}
		}
		return 99;
	}

	/**
	 * ジョーカー 渡すカードのカードリストを返すメソッド
	 */
	private ArrayList<Card> thinkJoker() {
		// 捨て札候補リスト
		ArrayList<Card> discardList = new ArrayList<Card>();

		// cardSize is the size of the whole-hand list of mHandCardList; comparing it with the
		// group lists tells whether the classified cards form exactly one set.
		int cardSize = mHandCardList.get(0).getACardList().size();

		if (mTableTopCombination == Constants.NOTHING || mJoker.size() >= mTableTopCombination) {

			// 特殊カードの数と残り枚数が同じ時
			if (mJoker.size() == mHandList.size()) {
				if (mTableTopCombination == Constants.NONE) {
					// 特殊カードリストを渡す
					for (int i : mJoker) {
						discardList.add(mHandList.get(i));
					}
					return discardList;
				} else {

					if (mJoker.size() >= mTableTopCombination) { // 一番弱い組み合わせからチェック
						for (int s = 0; s < mJoker.size() - mTableTopCombination + 1; ++s) {
							// リストに追加
							for (int t = 0; t < mTableTopCombination; t++) {
								discardList.add(mHandList.get(mJoker.get(s + t)));
							}
							// 捨て場に捨てられるかチェック
							if (sendJudgeAvailableDiscard(discardList)) {
								return discardList;
							}
							discardList.clear();
						}
					}
				}
			}



			switch (mTableTopCombination) {
			// 場の状態が無場なら 枚数の確認をする
			case Constants.NONE:
			case Constants.NOTHING:
				//手札がひと組にまとまっていれば出す
				if ((mHandCardList.get(2).getACardList().size() == 2 && cardSize == 2)
				|| (mHandCardList.get(3).getACardList().size() == 3 && cardSize == 3)
				|| (mHandCardList.get(4).getACardList().size() == 4 && cardSize == 4)
				|| (mHandCardList.get(1).getACardList().size() == 1 && cardSize == 1)) {
					// On an empty table, when the classified cards are exactly one single, pair,
					// triple or quad, only the jokers are played if the joker-finish option is on,
					// else every card. Example: a pair plus a joker gives a group-2 size of 2 and
					// cardSize 2.
					if (mGameController.mOptionRuleData.getIsJokerFinish() == 1) {
						// ジョーカー上がり禁止ならジョーカーだけ出す
						for (int i = 0; i < mJoker.size(); i++) {
							discardList.add(mHandList.get(mJoker.get(i)));
						}
					} else {
						// 手札を全部出す
						for (Card t : mHandList) {
							discardList.add(t);
						}
					}

				} else if (mHandCardList.get(1).getACardList().size() == 2 && cardSize == 2) {
					//単体の1枚目にジョーカーを加える
					discardList.add(mHandList.get(mHandCardList.get(1).getACardList().get(0)));
					// When the classified cards are just two group-1 cards, the first of them is
					// played together with every joker.
					for (int t = 0; t < mJoker.size(); t++) {
						discardList.add(mHandList.get(mJoker.get(t)));
					}
				}

				// 捨て場に捨てられるかチェック
				if(!sendJudgeAvailableDiscard(discardList)){
					discardList.clear();
				}
				break;
			case Constants.SINGLE:
				// Against a single, the first joker is offered with at most 5 cards and one
				// group-1 card, or with at most two group-1 cards. It is dropped if the controller
				// refuses it, and also while mGameController.mSpade3Flg is false.
				if (mHandList.size() <= 5 && mHandCardList.get(1).getACardList().size() == 1) {
					// カードセット
					discardList.add(mHandList.get(mJoker.get(0)));
				} else if (mHandCardList.get(1).getACardList().size() <= 2) {
					// カードセット
					discardList.add(mHandList.get(mJoker.get(0)));
				}
				// 捨て場に捨てられるかチェック
				if(!sendJudgeAvailableDiscard(discardList)){
					discardList.clear();
				}
				if(mGameController.mSpade3Flg == false){
					discardList.clear();
				}
				break;
			case Constants.DOUBLE:
				//ジョーカー2枚で、残りがひと組にまとまっているとき
				if(mJoker.size() == 2 && (mHandCardList.get(1).getACardList().size() == cardSize
						|| mHandCardList.get(2).getACardList().size() == cardSize
						|| mHandCardList.get(3).getACardList().size() == cardSize
						|| mHandCardList.get(4).getACardList().size() == cardSize) ){

					// Against a pair, both jokers are offered only when the remaining classified
					// cards make up exactly one group list.
					for (int i = 0; i < mJoker.size(); i++) {
						discardList.add(mHandList.get(mJoker.get(i)));
					}
					// 捨て場に捨てられるかチェック
					if(!sendJudgeAvailableDiscard(discardList)){
						discardList.clear();
					}
				}
				break;
			}

			//残りがほぼ上がり制限カードなら先に出す
			if(discardList.isEmpty()){
				// With the hand almost all limited-finish cards, the jokers are played early, all
				// together on an empty table or in windows of the set size against a set.
				if(mLimitedFinishCount > 0 && mLimitedFinishCount >= mHandList.size() - 1){
					//場が空いているとき
					if (mTableTopCombination == Constants.NONE || mTableTopCombination == Constants.NOTHING) {
						for (int s = 0; s < mJoker.size(); ++s) {
							// リストに追加
							discardList.add(mHandList.get(mJoker.get(s)));
						}
						// 捨て場に捨てられるかチェック
						if (!sendJudgeAvailableDiscard(discardList)) {
							//組み合わせが満たされなかったのでクリア
							discardList.clear();
						}
						//捨て札候補リストを渡す
						return discardList;

					}else if(mJoker.size() >= mTableTopCombination){ //場にカードがあるとき
						for(int s = 0;s < mJoker.size() - mTableTopCombination + 1;++s){
							//リストに追加
							for (int t = 0; t < mTableTopCombination; t++) {
								discardList.add(mHandList.get(mJoker.get(s + t)));
							}
							//捨て場に捨てられるかチェック
							if (sendJudgeAvailableDiscard(discardList)) {
								//候補カードセット
								return discardList;
							}
							discardList.clear();
						}
					}
				}
			}

		}
		return discardList;
	}

	/**
	 * 11バック渡すカードのカードリストを返すメソッド
	 */
	private ArrayList<Card> thinkElevenBack() {
		// 捨て札候補リスト
		ArrayList<Card> discardList = new ArrayList<Card>();

		// フラグ初期化
		boolean flg = false;
		// Jの枚数が足りてる時
		if (mTableTopCombination == Constants.NOTHING || mEleven.size() >= mTableTopCombination) {

			// 特殊カードの数と残り枚数が同じ時
			if (mEleven.size() == mHandList.size()) {
				// Mirrors thinkEightCut: a hand of only jacks is played whole on a NONE table, or
				// in windows of the set size against a set.
				if (mTableTopCombination == Constants.NONE) {
					// 特殊カードリストを渡す
					for (Card t : mHandList) {
						discardList.add(t);
					}
					return discardList;
				} else {
					if (mEleven.size() >= mTableTopCombination) {
						// 一番弱い組み合わせからチェック
						for (int s = 0; s < mEleven.size()
								- mTableTopCombination + 1; ++s) {
							// リストに追加
							for (int t = 0; t < mTableTopCombination; t++) {
								// s + t indexes mHandList directly; every card here is a jack, so
								// these positions match the mEleven indexes.
								discardList.add(mHandList.get(s + t));
							}
							// 捨て場に捨てられるかチェック
							if (sendJudgeAvailableDiscard(discardList)) {
								return discardList;
							}
							discardList.clear();
						}
					}
				}
			}

			switch (mTableTopCombination) {
			// Only NONE reaches this case; NOTHING goes to default. mEleven.size() picks the group
			// of the same size, so two jacks compare weak and strong counts among exact pairs. At
			// least as many weak as strong cards, or a hand of only jacks, allows playing all
			// jacks.
			case Constants.NONE:
				//Jと同じ枚数の組で弱いカードが強いカード以上あるか
				if(mHandCardList.get(mEleven.size()).getWCardList().size() >= mHandCardList.get(mEleven.size()).getSCardList().size()){
					flg = true;
				}else{
					//手札がJだけの場合
					if (mHandCardList.get(0).getACardList().size() == mEleven.size()) {
						flg = true;
					}
				}

				if (flg) {
					for (int i = 0; i < mEleven.size(); i++) {
						//リストに加える
						discardList.add(mHandList.get(mEleven.get(i)));
					}
					// 捨て場に捨てられるかチェック
					if (!sendJudgeAvailableDiscard(discardList)) {
						//できないので空っぽに
						discardList.clear();
					}
				}
				break;
			case Constants.SINGLE:
			case Constants.DOUBLE:
			case Constants.TRIPLE:
			case Constants.QUAD:
				// 場と同じ枚数の組で弱いカードが十分なら
				if (mHandCardList.get(mTableTopCombination).getWCardList().size() >= mTableTopCombination) {
					flg = true;
				}
				if (flg) {
					for (int i = 0; i < mEleven.size() - mTableTopCombination + 1; i++) {
						//追加して候補出してみる
						for (int t = 0; t < mTableTopCombination; t++) {
							discardList.add(mHandList.get(mEleven.get(i + t)));
						}
						//ここで渡せるなら抜ける
						if (sendJudgeAvailableDiscard(discardList)) {
							break;
						}
						discardList.clear();
					}
				}
				break;
			default:
				break;
			}

			//残りがほぼ上がり制限カードなら先に出す
			if(discardList.isEmpty()){
				if(mLimitedFinishCount > 0 && mLimitedFinishCount >= mHandList.size() - 1){

					//場が空いているとき
					if (mTableTopCombination == Constants.NONE || mTableTopCombination == Constants.NOTHING) {
						for (int s = 0; s < mEleven.size(); ++s) {
							// リストに追加
							discardList.add(mHandList.get(mEleven.get(s)));
						}
						// 捨て場に捨てられるかチェック
						if (!sendJudgeAvailableDiscard(discardList)) {
							//組み合わせが満たされなかったのでクリア
							discardList.clear();
						}
						//捨て札候補リストを渡す
						return discardList;

					}else{ //場にカードがあるとき
						if(mEleven.size() >= mTableTopCombination){
							for(int s = 0;s < mEleven.size() - mTableTopCombination + 1;++s){
								//リストに追加
								for (int t = 0; t < mTableTopCombination; t++) {
									discardList.add(mHandList.get(mEleven.get(s + t)));
								}
								//捨て場に捨てられるかチェック
								if (sendJudgeAvailableDiscard(discardList)) {
									//候補カードセット
									return discardList;
								}
								discardList.clear();
							}
						}
					}
				}

			}
		}
		return discardList;
	}

	/**
	 * 出せる組み合わせのインデックスリストを作成する
	 *
	 * 第一引数＝チェック対象のインデックスリスト
	 * 第二引数＝探索単位、単体なら1のようにカードセットが必要な枚数を指定
	 */
	private ArrayList<Integer> availableDiscard(ArrayList<Integer> list, int combination) {
		// Walks list in blocks of combination entries and keeps each block the controller accepts.
		// Example: [3, 4, 7, 8] with combination 2 tests (3, 4) then (7, 8); a list of 5 leaves
		// its last entry untested.
		ArrayList<Card> discard = new ArrayList<Card>();
		ArrayList<Integer> availableList = new ArrayList<Integer>();
		// 総当り
		for (int s = 0; s < list.size() - (combination - 1); s += combination) {
			// カードセットをdiscardに代入
			for (int t = 0; t < combination; t++) {

				discard.add(mHandList.get(list.get(s + t)));
			}
			// 捨てることができるかチェック
			if (sendJudgeAvailableDiscard(discard)) {
				for (int t = 0; t < combination; t++) {
					// 格納
					availableList.add(list.get(s + t));
				}
			}
			discard.clear();
		}
		return availableList;
	}

	/**
	 * 用途 指定した枚数で重なったカードのインデックスを返す
	 *
	 * 引数＝何重になっているかを調べる
	 */
	private ArrayList<Integer> searchPairCard(int combination) {
		// 重なったカードのインデックスを保持
		ArrayList<Integer> lumpCardList = new ArrayList<Integer>();
		//チェック用
		int checkNum = 0;
		// Joker以外の手札枚数を保持
		int handLength = mHandList.size() - mJoker.size();
		// Returns the indexes of cards that form groups of exactly the asked size, scanning only
		// the first handLength cards, so jokers are left out only when they sit at the end of
		// mHandList.
		switch (combination) {
		// 単体の場合
		case 1:

			// A single is kept when its number differs from the next card's and from checkNum, the
			// last number seen in a group. Example: numbers [4, 4, 6] give index 2 only.
			for (int i = 0; i < handLength; i++) {
				//最後の一枚の場合
				if (i == handLength - 1) {
					// 直前のカードと重なっていなければ追加
					if (mHandList.get(i).number != checkNum) {
						lumpCardList.add(i);
					}
				} else {
					// 次のカードとも直前のカードとも重なっていなければ追加
					if ((mHandList.get(i).number != mHandList.get(i + 1).number)
							&& mHandList.get(i).number != checkNum) {
						//リストに突っ込む
						lumpCardList.add(i);
					} else {
						//チェックカードを代入
						checkNum = mHandList.get(i).number;
					}
				}
			}
			break;
		// Pairの場合
		case 2:
			// カウント用変数
			int cnt = 0;
			// cnt counts how many following cards share card s's number, and s then jumps past the
			// whole run. Example: [5, 5, 5, 7, 7] skips the 5s (cnt 2) and records 3 and 4.
			for (int s = 0, t; s < handLength - 1; s = s + cnt + 1) {
				cnt = 0;
				//同じランクが続く間tをインクリメント
				for (t = s + 1; t < handLength
						&& mHandList.get(s).number == mHandList.get(t).number; t++) {
					cnt++;
				}
				if(cnt == 1){
					//リストに突っ込む
					lumpCardList.add(s);
					lumpCardList.add(s+1);
				}

			}
			break;
		// Tripleの場合
		case 3:
			// カウント用変数
			int cnt1 = 0;
			// The run is measured from card s + 2, and cnt1 == 1 means card s + 2 matches s while
			// s + 3 does not. Example: [6, 6, 6, 9] records 0, 1 and 2.
			for (int s = 0, t; s < handLength - 2; s = s + cnt1 + 1) {
				cnt1 = 0;
				//同じランクが続く間tをインクリメント
				for (t = s + 2; t < handLength
						&& mHandList.get(s).number == mHandList.get(t).number; t++) {
					cnt1++;
				}
				if(cnt1 == 1){
					//リストに突っ込む
					lumpCardList.add(s);
					lumpCardList.add(s+1);
					lumpCardList.add(s+2);
				}

			}
			break;
		// 4重(4)の場合
		case 4:
			// s番目とs+3番目が同じもの同士のみ
			for (int s = 0; s < handLength - 3; s++) {
				// A window is recorded when cards s and s + 3 share a number.
				if (mHandList.get(s).number == mHandList.get(s + 3).number) {
					//リストに突っ込む
					lumpCardList.add(s);
					lumpCardList.add(s+1);
					lumpCardList.add(s+2);
					lumpCardList.add(s+3);
				}
			}
			break;
		default:
			break;
		}
		return lumpCardList;
	}

	// ペアカードセットを提示する手を判定するメソッド
	private ArrayList<Card> thinkDoubleDiscard() {
		// 結果リスト設定
		ArrayList<Card> discardList = new ArrayList<Card>(2);
		// 捨て札候補リスト設定
		ArrayList<Integer> doubleDiscardList;

		// 枚数チェック
		if (mHandList.size() < 2) {
			// A hand of fewer than two cards cannot hold a pair, so the empty list is returned
			// before any special search.
			return discardList;
		}

		// 8切りチェック
		if (mGameController.mOptionRuleData.getIsEightCut() == 1) {
			if (mEight.size() != 0) {
				discardList = thinkEightCut();
				if (!discardList.isEmpty()) {
					return discardList;
				}
			}
		}

		// 11バックチェック
		if (mGameController.mOptionRuleData.getIsElevenBack() == 1) {
			if (mEleven.size() != 0) {
				discardList = thinkElevenBack();
				if (!discardList.isEmpty()) {
					return discardList;
				}
			}
		}

		// 5スキップ・2/3上がりチェック
		if (mFive.size() != 0 || ((mGameController.mOptionRuleData.getIsTwoFinish() == 1 || mGameController.mOptionRuleData.getIsThreeFinish() == 1) && mStrong.size() != 0)) {
			// ここで他の上がりが絡むチェック
			discardList = thinkOtherCard();
			if (!discardList.isEmpty()) {
				return discardList;
			}
		}

		// ジョーカーを使ったダブルを考慮
		if (mJoker.size() > 0) {
			// 捨て札候補リストをリセット
			discardList = thinkJoker();
			if (!discardList.isEmpty()) {
				return discardList;
			} else {
				discardList.clear();
			}
		}

		// ペア候補リスト取得
		doubleDiscardList = availableDiscard(
						mHandCardList.get(2).getACardList(), 2);

		// 候補リストが空でないとき
		if (!doubleDiscardList.isEmpty()) {
			// Pair candidates are tried in order, and a pair is skipped when every other card left
			// would be limited-finish. Example: 4 cards, a pair of 7s plus two eights with the
			// eight-finish option on: cnt 2 == 4 - 2, so the 7s are skipped.
			for (int i = 0; i < doubleDiscardList.size(); i += 2) {
				// 捨て札候補リストに追加
				discardList.add(mHandList.get(doubleDiscardList.get(i)));
				discardList.add(mHandList.get(doubleDiscardList.get(i + 1)));

				// 出すカード以外の上がり制限カードの枚数
				int cnt = 0;
				for (Card t : mHandList) {
					if(discardList.get(0).number != t.number){
						if (isLimitedFinishCard(t)) {
							cnt++;
						}
					}
				}
				//残りが上がり制限カードだけになるなら出さない
				if(cnt > 0 && cnt == mHandList.size() - 2){
					discardList.clear();
				}else{
					break;
				}
			}
			if (!discardList.isEmpty()) {

				// 強いペアは候補が一つだけで手札が多いときは温存
				if (judgeReversingStrength() == 0 && discardList.get(0).number >= Constants.KING) {
					// A pair of KING or above under normal strength, or of FOUR or below in either
					// reversed state, is kept back when it is the only candidate and more than 8
					// cards are held.
					if (mHandList.size() > 8 && doubleDiscardList.size() == 2) {
						// クリア
						discardList.clear();
					}
				} else if ((judgeReversingStrength() == 1 || judgeReversingStrength() == 2)
						&& discardList.get(0).number <= Constants.FOUR) {

					if (mHandList.size() > 8 && doubleDiscardList.size() == 2) {
						// クリア
						discardList.clear();
					}
				}
			}

		} else {
			// 3枚組から2枚出せるかのチェック
			boolean flg = false;
			// With no exact pair, two cards of a triple may be split off when at most 5 cards are
			// held and the table is not NONE. Consecutive pairs of the triple list are tried, e.g.
			// [2, 3, 4] gives (2, 3) then (3, 4).
			if(!mHandCardList.get(3).getACardList().isEmpty() && mHandList.size() <= 5 && mTableTopCombination != Constants.NONE){
				flg = true;
			}

			if(flg){
				for(int i = 0;i < mHandCardList.get(3).getACardList().size() - 1;i++){
					//リストに突っ込み
					discardList.add(mHandList.get(mHandCardList.get(3).getACardList().get(i)));
					discardList.add(mHandList.get(mHandCardList.get(3).getACardList().get(i + 1)));
					//すぐに提出できるか判定をいれる
					if(sendJudgeAvailableDiscard(discardList)){
						break;
					}else{
						discardList.clear();
					}
				}
			}else{
				discardList.clear();
			}

			// 4枚組から2枚出せるかのチェック
			if(discardList.isEmpty()){
				// Splitting a pair off a four-card group needs at most 7 cards and has no
				// table-state condition.
				if(!mHandCardList.get(4).getACardList().isEmpty()){
					flg = false;
					if(mHandList.size() <= 7){
						flg = true;
					}
					if(flg){
						for(int i = 0;i < mHandCardList.get(4).getACardList().size() - 1;i++){
							//リストに突っ込み
							discardList.add(mHandList.get(mHandCardList.get(4).getACardList().get(i)));
							discardList.add(mHandList.get(mHandCardList.get(4).getACardList().get(i + 1)));
							//すぐに提出できるか判定をいれる
							if(sendJudgeAvailableDiscard(discardList)){
								break;
							}else{
								discardList.clear();
							}
						}
					}
				}
			}
		}
		//カードトリムをかけメモリをあける
		discardList.trimToSize();
		return discardList;
	}

	// トリプルカードセットを提示する手を判定するメソッド
	private ArrayList<Card> thinkTripleDiscard() {
		// 結果リスト設定
		ArrayList<Card> discardList = new ArrayList<Card>(3);
		// 捨て札候補リスト設定
		ArrayList<Integer> tripleDiscardList;

		// 枚数チェック
		if (mHandList.size() < 3) {
			return discardList;
		}

		if (mGameController.mOptionRuleData.getIsEightCut() == 1) {
			if (mEight.size() != 0) {
				discardList = thinkEightCut();
				if (!discardList.isEmpty()) {
					return discardList;
				}
			}
		}

		if (mGameController.mOptionRuleData.getIsElevenBack() == 1) {
			if (mEleven.size() != 0) {
				discardList = thinkElevenBack();
				if (!discardList.isEmpty()) {
					return discardList;
				}
			}
		}

		// 5スキップ・2/3上がりチェック
		if (mFive.size() != 0 || ((mGameController.mOptionRuleData.getIsTwoFinish() == 1 || mGameController.mOptionRuleData.getIsThreeFinish() == 1) && mStrong.size() != 0)) {
			// ここで他の上がりが絡むチェック
			discardList = thinkOtherCard();
			if (!discardList.isEmpty()) {
				return discardList;
			}
		}

		tripleDiscardList = availableDiscard(
				mHandCardList.get(3).getACardList(), 3);

		// 候補リストが空でないとき
		if (!tripleDiscardList.isEmpty()) {
			// Same limited-finish skip as for pairs, counting the hand minus the three cards
			// played.
			for (int i = 0; i < tripleDiscardList.size(); i += 3) {
				// 捨て札候補リストに追加
				discardList.add(mHandList.get(tripleDiscardList.get(i)));
				discardList.add(mHandList.get(tripleDiscardList.get(i + 1)));
				discardList.add(mHandList.get(tripleDiscardList.get(i + 2)));

				// 出すカード以外の上がり制限カードの枚数
				int cnt = 0;
				 for (Card t : mHandList) {
					if(discardList.get(0).number != t.number){
						if (isLimitedFinishCard(t)) {
							 cnt++;
						}
					}
				 }
				// 残りが上がり制限カードだけになるなら出さない
				if (cnt > 0 && cnt == mHandList.size() - 3) {
					discardList.clear();
				} else {
					break;
				}

			}

			// With more than 9 cards, triples of KING or above are held back under normal strength
			// and triples of FOUR or below in either reversed state; in the remaining case, with
			// sandstorm on, a triple of 3s is held back.
			if (!discardList.isEmpty()) {

				//強いトリプルは手札が多いときは温存
				if (judgeReversingStrength() == 0 && discardList.get(0).number >= Constants.KING) {
					if (mHandList.size() > 9) {
						// クリア
						discardList.clear();
					}
				} else if (judgeReversingStrength() == 1 || judgeReversingStrength() == 2) {

					if(discardList.get(0).number <= Constants.FOUR){
						if (mHandList.size() > 9) {
							// クリア
							discardList.clear();
						}
					}

				}else{
					// 吹雪ありなら3のトリプルは手札が多いときは温存
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && discardList.get(0).number == Constants.THREE){
						if (mHandList.size() > 9) {
						// クリア
							discardList.clear();
						}
					}
				}
			}
		} else {
			// 4枚組から3枚出せるかのチェック
			boolean flg = false;
			// With no exact triple, three cards of a four-card group are tried when at most 6
			// cards are held and the table is not NONE.
			if(!mHandCardList.get(4).getACardList().isEmpty() && mHandList.size() <= 6 && mTableTopCombination != Constants.NONE){
				flg = true;
			}

			if(flg){
				for(int i = 0;i < mHandCardList.get(4).getACardList().size() - 2;i++){
					//リストに突っ込み
					discardList.add(mHandList.get(mHandCardList.get(4).getACardList().get(i)));
					discardList.add(mHandList.get(mHandCardList.get(4).getACardList().get(i + 1)));
					discardList.add(mHandList.get(mHandCardList.get(4).getACardList().get(i + 2)));
					//すぐに提出できるか判定をいれる
					if(sendJudgeAvailableDiscard(discardList)){
						break;
					}else{
						discardList.clear();
					}
				}
			}

		}
		//カードトリムをかけメモリをあける
		discardList.trimToSize();
		return discardList;
	}

	// クワッドカードセットを提示する手を判定するメソッド
	private ArrayList<Card> thinkQuadDiscard() {
		// 結果リスト設定
		ArrayList<Card> discardList = new ArrayList<Card>(4);
		// 捨て札候補リスト設定
		ArrayList<Integer> quadDiscardList;

		// 枚数チェック
		if (mHandList.size() < 4) {
			return discardList;
		}

		if (mGameController.mOptionRuleData.getIsEightCut() == 1) {
			if (mEight.size() != 0) {
				discardList = thinkEightCut();
				if (!discardList.isEmpty()) {
					return discardList;
				}
			}
		}

		// Quads skip the eleven-back and finish-limit searches that pairs and triples run; eight
		// cut and joker are still tried first.
		if (mJoker.size() > 0) {
			// 捨て札候補リストをリセット
			discardList = thinkJoker();
			if (!discardList.isEmpty()) {
				return discardList;
			} else {
				discardList.clear();
			}
		}

		quadDiscardList = availableDiscard(mHandCardList.get(4)
				.getACardList(), 4);

		// 候補リストが空でないとき
		if (!quadDiscardList.isEmpty()) {

			// 革命ありで強いカードが多い場合は革命を避ける
			if (mGameController.mOptionRuleData
					.getIsRevolution() == 1
					&& mHandCardList.get(0).getSCardList().size() > mHandCardList.get(0).getWCardList().size()) {
				// With the revolution option on and more strong than weak cards, only the first
				// three cards of the first quad candidate are offered, and only on an empty table;
				// against a set nothing is offered.
				if (mTableTopCombination == Constants.NOTHING || mTableTopCombination == Constants.NONE) {//場が空いている場合だけ3枚出す
					discardList.add(mHandList.get(quadDiscardList.get(0)));
					discardList.add(mHandList.get(quadDiscardList.get(1)));
					discardList.add(mHandList.get(quadDiscardList.get(2)));
				} else {
					// 候補削除
					discardList.clear();
				}

			} else {
				// 候補リストをそのまま[0][1][2][3] の順に渡す
				discardList.add(mHandList.get(quadDiscardList.get(0)));
				discardList.add(mHandList.get(quadDiscardList.get(1)));
				discardList.add(mHandList.get(quadDiscardList.get(2)));
				discardList.add(mHandList.get(quadDiscardList.get(3)));
			}

			// 捨て札候補リストが空じゃなければ
			if (!discardList.isEmpty()) {

				// 出すカード以外の上がり制限カードの枚数
				int cnt = 0;
				for (Card t : mHandList) {
					if(discardList.get(0).number != t.number){
						if (isLimitedFinishCard(t)) {
							cnt++;
						}
					}
				}


				// Same limited-finish skip as pairs and triples, counting the hand minus the four
				// cards played.
				if (cnt > 0 && cnt == mHandList.size() - 4) {
					// 残りが上がり制限カードだけになるなら出さない
					discardList.clear();
				}
			}
		} else {
			discardList.trimToSize();
		}
		return discardList;
	}

	/**
	 * 階段カードセットを提示する手を判定するメソッド
	 */
	private ArrayList<Card> thinkStairsDiscard(int stairNum) {
		// 思考した結果、捨てるカードを格納するリスト
		ArrayList<Card> discardList = new ArrayList<Card>(stairNum);
		int jokerFlg = 0;

		// カードの種類ごとにリストにいれる
		ArrayList<ArrayList<Card>> cardList = new ArrayList<ArrayList<Card>>(4);
		// 皇帝ルール
		ArrayList<ArrayList<Card>> emperorList = new ArrayList<ArrayList<Card>>(
				5);

		for (int i = 0; i < 4; i++) {
			ArrayList<Card> list = new ArrayList<Card>();
			cardList.add(list);
		}

		// 皇帝ルールの処理
		if (mGameController.mOptionRuleData.getIsEmperor() == 1
				&& stairNum == 4) {
			// The emperor search works as in thinkStairsDiscard1: one card per suit, four
			// rotations of suit order, and a joker substituted for the fourth card when one is
			// held.
			for (int i = 0; i < 5; i++) {
				ArrayList<Card> list = new ArrayList<Card>();
				emperorList.add(list);
			}
			for (Card t : mHandList) {
				switch (t.mark) {
				case Constants.SPADE:
					emperorList.get(0).add(t);
					break;
				case Constants.CLUB:
					emperorList.get(1).add(t);
					break;
				case Constants.HEART:
					emperorList.get(2).add(t);
					break;
				case Constants.DIAMOND:
					emperorList.get(3).add(t);
					break;
				case Constants.JOKER_MARK:
					jokerFlg = 1;
					emperorList.get(4).add(t);
					break;

				}
			}
			// 総当りで皇帝ルールチェック
			for (int s = 0; s < emperorList.get(0).size(); s++) {
				discardList.clear();
				discardList.add(emperorList.get(0).get(s));
				for (int t = 0; t < emperorList.get(1).size(); t++) {
					discardList.add(emperorList.get(1).get(t));
					for (int u = 0; u < emperorList.get(2).size(); u++) {
						discardList.add(emperorList.get(2).get(u));
						for (int v = 0; v < emperorList.get(3).size(); v++) {
							discardList.add(emperorList.get(3).get(v));
							if (mGameController.mCardHierarchy
									.judgeAvailableDiscard(discardList, false)) {
								return discardList;
							} else {
								// ジョーカーフラグ
								if (jokerFlg == 1) {
									discardList.remove(3);
									discardList.add(emperorList.get(4).get(0));
									if (mGameController.mCardHierarchy
											.judgeAvailableDiscard(discardList,
													false)) {
										return discardList;
									}
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			for (int s = 0; s < emperorList.get(1).size(); s++) {
				discardList.clear();
				discardList.add(emperorList.get(1).get(s));
				for (int t = 0; t < emperorList.get(2).size(); t++) {
					discardList.add(emperorList.get(2).get(t));
					for (int u = 0; u < emperorList.get(3).size(); u++) {
						discardList.add(emperorList.get(3).get(u));
						for (int v = 0; v < emperorList.get(0).size(); v++) {
							discardList.add(emperorList.get(0).get(v));
							if (mGameController.mCardHierarchy
									.judgeAvailableDiscard(discardList, false)) {
								return discardList;
							} else {
								// ジョーカーフラグ
								if (jokerFlg == 1) {
									discardList.remove(3);
									discardList.add(emperorList.get(4).get(0));
									if (mGameController.mCardHierarchy
											.judgeAvailableDiscard(discardList,
													false)) {
										return discardList;
									}
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			for (int s = 0; s < emperorList.get(2).size(); s++) {
				discardList.clear();
				discardList.add(emperorList.get(2).get(s));
				for (int t = 0; t < emperorList.get(3).size(); t++) {
					discardList.add(emperorList.get(3).get(t));
					for (int u = 0; u < emperorList.get(0).size(); u++) {
						discardList.add(emperorList.get(0).get(u));
						for (int v = 0; v < emperorList.get(1).size(); v++) {
							discardList.add(emperorList.get(1).get(v));
							if (mGameController.mCardHierarchy
									.judgeAvailableDiscard(discardList, false)) {
								return discardList;
							} else {
								// ジョーカーフラグ
								if (jokerFlg == 1) {
									discardList.remove(3);
									discardList.add(emperorList.get(4).get(0));
									if (mGameController.mCardHierarchy
											.judgeAvailableDiscard(discardList,
													false)) {
										return discardList;
									}
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			for (int s = 0; s < emperorList.get(3).size(); s++) {
				discardList.clear();
				discardList.add(emperorList.get(3).get(s));
				for (int t = 0; t < emperorList.get(0).size(); t++) {
					discardList.add(emperorList.get(0).get(t));
					for (int u = 0; u < emperorList.get(1).size(); u++) {
						discardList.add(emperorList.get(1).get(u));
						for (int v = 0; v < emperorList.get(2).size(); v++) {
							discardList.add(emperorList.get(2).get(v));
							if (mGameController.mCardHierarchy
									.judgeAvailableDiscard(discardList, false)) {
								return discardList;
							} else {
								// ジョーカーフラグ
								if (jokerFlg == 1) {
									discardList.remove(3);
									discardList.add(emperorList.get(4).get(0));
									if (mGameController.mCardHierarchy
											.judgeAvailableDiscard(discardList,
													false)) {
										return discardList;
									}
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
		}

		// フラグ初期化
		jokerFlg = 0;
		// カードの種類ごとにリストにいれる
		for (Card t : mHandList) {
			switch (t.mark) {
			case Constants.SPADE:
				cardList.get(0).add(t);
				break;
			case Constants.CLUB:
				cardList.get(1).add(t);
				break;
			case Constants.HEART:
				cardList.get(2).add(t);
				break;
			case Constants.DIAMOND:
				cardList.get(3).add(t);
				break;
			case Constants.JOKER_MARK:
				jokerFlg = 1;
				break;

			}
		}

		// インデックスをカードの種類数分繰り返す
		for (int s = 0; s < cardList.size(); s++) {
			if (cardList.get(s).size() >= stairNum) {
				// 合計カード数からstairNumまで引いた数繰り返す
				int t;
				// Unlike the strategic search, the joker swap here is tried on every table state,
				// and an accepted stair is returned with no hand check.
				for (t = 0; t <= cardList.get(s).size() - stairNum; t++) {
					discardList.clear();
					for (int i = 0; i < stairNum; i++) {
						discardList.add(cardList.get(s).get(t + i));
					}
					// 階段の組み合わせで捨てられるかチェック
					if (mGameController.mCardHierarchy.judgeAvailableDiscard(
							discardList, false)) {
						return discardList;
					} else {
						// ジョーカーフラグが立ってる場合
						if (jokerFlg == 1) {
							// 列の最後のカードと手札のジョーカーと交換
							discardList.remove(stairNum - 1);
							discardList.add(mHandList.get(mHandList.size() - 1));
							// 階段の組み合わせで捨てられるかチェック
							if (mGameController.mCardHierarchy
									.judgeAvailableDiscard(discardList, false)) {

								return discardList;
							}
						}
					}
				}
				// ジョーカーを含む時
				if (jokerFlg == 1) {
					// After the window loop t is one past the last start, so the suit's tail from
					// t plus the joker is tried. Example: 5 suit cards with stairNum 3 end at t =
					// 3, and cards 3 and 4 plus the joker make three.
					discardList.clear();
					for (int i = t; i < cardList.get(s).size(); i++) {
						discardList.add(cardList.get(s).get(i));
					}
					// 残りのカードの後ろにジョーカーを加える
					discardList.add(mHandList.get(mHandList.size() - 1));
					// 階段の組み合わせで捨てられるかチェック
					if (mGameController.mCardHierarchy.judgeAvailableDiscard(
							discardList, false)) {
						return discardList;
					}
				}
			} else if (cardList.get(s).size() == stairNum - 1) {
				// 1枚足りない時はジョーカーで補う
				if (jokerFlg == 1) {
					// A suit one card short uses all its cards plus the last hand card as the
					// joker.
					discardList.clear();
					for (int t = 0; t < cardList.get(s).size(); t++) {
						discardList.add(cardList.get(s).get(t));
					}
					// ジョーカーを加える
					discardList.add(mHandList.get(mHandList.size() - 1));
					// 階段の組み合わせで捨てられるかチェック
					if (mGameController.mCardHierarchy.judgeAvailableDiscard(
							discardList, false)) {

						return discardList;
					}
				}
			}
		}
		discardList.clear();
		return discardList;
	}

	// 特殊カードの処理に使う
	private boolean isSpecialCard(Card card){
		// ジョーカーはカード数に関係なく
	    if (card.number == Constants.JOKER_NUM) {
	    	// A joker always counts as special; 8, spade 3, J and 5 count only while their rule
	    	// option is on. thinkSingleDiscard skips special singles other than 2, 3 and 5.
	    	return true;
	    } else if (card.number == Constants.EIGHT && mGameController.mOptionRuleData.getIsEightCut() == 1) //8切り
	    {
	    	return true;
	    } else if (card.number == Constants.THREE && card.mark == Constants.SPADE && mGameController.mOptionRuleData.getIsSpadeThree() == 1) //スペードの3
	    {
	    	return true;
	    } else if (card.number == Constants.JACK && mGameController.mOptionRuleData.getIsElevenBack() == 1) //イレブンバック(J)
	    {
	    	return true;
	    } else if (card.number == Constants.FIVE && mGameController.mOptionRuleData.getIsSkip() == 1) //5スキップ
	    {
	    	return true;
	    } else {
	    	return false;
	    }
	}


	//制限上がりかどうかのチェックをする
	//引数：チェックするカード
	private boolean isLimitedFinishCard(Card card) {

		// Rules are tested in order and the first match wins. Reads mTableTopList, so think and
		// think1 set it first. Only 2 is checked under normal strength and only 3 in either other
		// state; the 9 and 6 limits apply only while two cards are on the table.
		if (card.number == Constants.JOKER_NUM && mGameController.mOptionRuleData.getIsJokerFinish() == 1) {
			return true;//ジョーカー上がり制限
		} else if (card.number == Constants.EIGHT && mGameController.mOptionRuleData.getIsEightCutFinish() == 1) { //8上がり制限
			return true;
		} else if (judgeReversingStrength() != 0 //強さが逆転している(3が最強)
				&& card.number == Constants.THREE && mGameController.mOptionRuleData.getIsThreeFinish() == 1) { //3上がり制限
			return true;
		} else if (judgeReversingStrength() == 0 //通常の強さ(2が最強)
				&& card.number == Constants.TWO && mGameController.mOptionRuleData.getIsTwoFinish() == 1) { //2上がり制限
			return true;
		} else if (card.number == Constants.THREE && card.mark == Constants.SPADE && mGameController.mOptionRuleData.getIsSpadeThreeFinish() == 1) //スペードの3上がり制限
	    {
	    	return true;
	    } else if (card.number == Constants.JACK && mGameController.mOptionRuleData.getIsElevenBackFinish() == 1) //イレブンバック(J)上がり制限
	    {
	    	return true;
	    } else if (card.number == Constants.NINE && mTableTopList.size() == 2 && mGameController.mOptionRuleData.getIs99syaFinish() == 1) //9の2枚出し上がり制限
	    {
	    	return true;
	    } else if (card.number == Constants.SIX && mTableTopList.size() == 2 && mGameController.mOptionRuleData.getIsRokurokubiFinish() == 1) //6の2枚出し上がり制限
	    {
	    	return true;
	    } else if (card.number == Constants.FOUR && mTableTopList.size() > 0 && mTableTopList.get(0).number == Constants.EIGHT && mGameController.mOptionRuleData.getIsStop4Finish() == 1) { //8に対する4止め上がり制限
			return true;
		} else {
			if (mGameController.mOptionRuleData.getIsDownNumberFinish() == 1 //ダウンナンバー
					&& judgeReversingStrength() == 0) {
				// Down number under normal strength compares the top card's number shifted left
				// one bit with the card's number, so a top value of 4 matches 8. Reversed strength
				// shifts right instead and skips a TWO on top rather than a THREE.
				if (mTableTopList.size() > 0 && mTableTopList.get(0).number != Constants.THREE) {
					//場のカードの1つ上のランクに一致したら
					if (mTableTopList.get(0).number << 1 == card.number) {
						return true;
					}
				}
			} else if (mGameController.mOptionRuleData.getIsDownNumberFinish() == 1 //ダウンナンバー(強さ逆転中)
					&& judgeReversingStrength() != 0) {
				if (mTableTopList.size() > 0 && mTableTopList.get(0).number != Constants.TWO) {
					//場のカードの1つ下のランクに一致したら
					if (mTableTopList.get(0).number >> 1 == card.number) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * 革命チェック(革命はカードの強さを逆転させる)
	 */
	private int judgeReversingStrength(){
		// Returns 0 for normal, 1 for revolution only and 2 for eleven-back only; when both are
		// active they cancel to 0. Callers that test != 0 treat states 1 and 2 alike.
		int state = 0;//通常状態
		//イレブンバックと革命が重なると元に戻る
		if (mGameController.mCardHierarchy.isElevenBack() && mGameController.mCardHierarchy.isRevolution()) {
			state = 0;//相殺
		} else if (mGameController.mCardHierarchy.isElevenBack()) {
			state = 2;//11バック状態
		} else if (mGameController.mCardHierarchy.isRevolution()) {
			state = 1;//3渡し状態
		}
		return state;
	}

	//手札の特殊カード・強弱の分類を作り直す
	private void judgeSpecialCard(){
		//上がり制限カードの枚数をリセット
		mLimitedFinishCount = 0;
		//初期化
		mEight.clear();
		mEleven.clear();
		mFive.clear();
		mJoker.clear();
		mStrong.clear();

		// 盤面リスト設定
		CardStatus c = new CardStatus();
		// mHandCardList is rebuilt with five entries. Index 0 classifies every card, and indices 1
		// to 4 classify only the cards in groups of exactly that size from searchPairCard. Callers
		// index it by set size, so it must be rebuilt before any think helper reads it.
		mHandCardList.clear();

		// 特殊カードの処理
		for (int i = 0; i < mHandList.size(); i++) {
			// 8のチェック
			if (mGameController.mOptionRuleData.getIsEightCut() == 1) {
				if (mHandList.get(i).number == Constants.EIGHT) {
					mEight.add(i);
				}
			}
			// Jのチェック
			if (mGameController.mOptionRuleData.getIsElevenBack() == 1) {
				if (mHandList.get(i).number == Constants.JACK) {
					mEleven.add(i);
				}
			}
			// 5のチェック
			if (mGameController.mOptionRuleData.getIsSkip() == 1) {
				if (mHandList.get(i).number == Constants.FIVE) {
					mFive.add(i);
				}
			}
			if (mHandList.get(i).mark == Constants.JOKER_MARK) {
				// ジョーカーはカード数に関係なく
				mJoker.add(i);
			}

			// 6～QはNカード
			if (mHandList.get(i).number >= Constants.SIX && mHandList.get(i).number <= Constants.QUEEN) {
				// SIX to QUEEN go to the N list. Under normal strength numbers up to FIVE go to W
				// and KING to TWO go to S; either reversed state swaps those two bands. Each card
				// placed in a band also goes to the A list.
				c.setNCard(i);
				c.setACard(i);
			} else if (judgeReversingStrength() == 0) {
				// 3～5は弱カード
				if (mHandList.get(i).number <= Constants.FIVE) {
					c.setWCard(i);
					c.setACard(i);
				} else
				// K～2は強カード
				if (mHandList.get(i).number >= Constants.KING && mHandList.get(i).number <= Constants.TWO) {
					c.setSCard(i);
					c.setACard(i);
					// mStrong only ever holds the indexes of 2s under normal strength. Under
					// reversed strength it holds 3s instead.
					if(mHandList.get(i).number == Constants.TWO)mStrong.add(i);
				}
			} else {
				// 強さ逆転中はK～2が弱カード
				if (mHandList.get(i).number >= Constants.KING && mHandList.get(i).number <= Constants.TWO) {
					c.setWCard(i);
					c.setACard(i);
				} else
				// 3～5が強カード
				if (mHandList.get(i).number <= Constants.FIVE) {
					c.setSCard(i);
					c.setACard(i);
					if(mHandList.get(i).number == Constants.THREE)mStrong.add(i);
				}
			}

			// mLimitedFinishCount is read by the finish fallbacks in thinkOtherCard,
			// thinkEightCut, thinkJoker and thinkElevenBack.
			if(isLimitedFinishCard(mHandList.get(i))){
				//上がりカード枚数をカウントアップ
				mLimitedFinishCount++;
			}


		}
		// カードリストを追加
		mHandCardList.add(c);

		// Group k holds the cards that form exact groups of k, sorted into N, W and S by the same
		// bands as the whole-hand entry.
		for (int i = 1; i <= 4; i++) {

			ArrayList<Integer> list = new ArrayList<Integer>();
			CardStatus cs = new CardStatus();
			// ペアサーチ処理
			list = searchPairCard(i);

			for (int s = 0; s < list.size(); s++) {
				// NカードはNに落とす
				if (mHandList.get(list.get(s)).number >= Constants.SIX && mHandList.get(list.get(s)).number <= Constants.QUEEN) {
					cs.setNCard(list.get(s));
				} else if (judgeReversingStrength() == 0) {
					// 弱カードを弱に落とす
					if (mHandList.get(list.get(s)).number <= Constants.FIVE) {
						cs.setWCard(list.get(s));
					} else
					// 強カードを強に落とす
					if (mHandList.get(list.get(s)).number >= Constants.KING && mHandList.get(list.get(s)).number <= Constants.TWO) {
						cs.setSCard(list.get(s));
					}
				} else {
					// K～2を弱に落とす
					if (mHandList.get(list.get(s)).number >= Constants.KING && mHandList.get(list.get(s)).number <= Constants.TWO) {
						cs.setWCard(list.get(s));
					} else
					// 3～5を強に落とす
					if (mHandList.get(list.get(s)).number <= Constants.FIVE) {
						cs.setSCard(list.get(s));
					}
				}
				// 追加する
				cs.setACard(list.get(s));
			}
			// リストを追加
			mHandCardList.add(cs);
		}
		//トリムをかけておく(リストを詰めメモリを空ける)
		mHandCardList.trimToSize();

	}

	/**
	 * カード一枚提出
	 */
	@Override
	void noticeDiscardCard(Card card) {
		// カード代入
		mDiscardList.clear();
		//捨て札に追加
		mDiscardList.add(card);
		//自身の手札から捨て札を抹消
		mHandList.remove(card);
		mHandList.trimToSize();
		throwCard();
	}

	/**
	 * カードセット提出
	 */
	@Override
	void noticeDiscardCard(ArrayList<Card> cardList) {
		// カード代入
		mDiscardList.clear();
		// Copies the set into mDiscardList, the same list object handed to putCardOnTable every
		// turn, then removes each card from the hand. An empty set returns without throwCard or
		// pass, so the turn is not ended here.
		int x = 0;
		// CARDセットを代入
		for (x = 0; x < cardList.size(); x++) {
			mDiscardList.add(cardList.get(x));
		}
		// ディスカードリストのトリム
		mDiscardList.trimToSize();
		// もとになったカードセットリストのトリムもかける
		cardList.trimToSize();

		if (!cardList.isEmpty()) {
			// CARDセットを自身の手札から削除
			for (x = 0; x < cardList.size(); x++) {
				// contains keeps the removal to cards the hand still holds.
				if(mHandList.contains(cardList.get(x))){
					//手札にあれば削除処理
					mHandList.remove(cardList.get(x));
					//トリムかける
					mHandList.trimToSize();
				}
			}
			throwCard();
			return;
		}
	}

	/**
	 * カード一枚セット
	 */
	@Override
	void setCard(Card card) {
		// もとの手札リストクリア
		mHandList.clear();
		// カードセット
		mHandList.add(card);
		// リストトリム
		mHandList.trimToSize();
	}

	/**
	 * カードセット
	 */
	@Override
	void setCard(ArrayList<Card> cardList) {
		// クリアする
		mHandList.clear();
		// カードセット
		for (int x = 0; x < cardList.size(); x++) {
			// Replacing the hand leaves the index lists and mHandCardList stale until the next
			// judgeSpecialCard call.
			mHandList.add(cardList.get(x));
		}
		// リストトリム
		mHandList.trimToSize();
	}

	/**
	 * プレイヤーから直接場にカードを捨てる
	 */
	@Override
	void throwCard() {
		// ターンを終了する
		endTurn();
		// カードを捨てる処理を始める
		mGameController.putCardOnTable(mDiscardList);
	}

	/**
	 * パスをさせる
	 */
	@Override
	void pass() {
		//パス音を鳴らす
		mGameController.mGameActivity.startSound(17);
		// パスエフェクトを作成
		PassEffect ef = new PassEffect(mGameController.mCurrentPlayer,
				mGameController.mGameActivity) {
			// With the effect shown, the effect is cleared first, then the turn ends and passTurn
			// is called when the effect finishes; with mGameSkipFlag set, the same two calls
			// happen at once without an effect.
			@Override
			public void endEffect() {
				// エフェクトを解除する
				mGameActivity.setEffect(null);
				// ターンを終わる
				ComputerPlayer3.this.endTurn();

				// パスを通知する
				ComputerPlayer3.this.mGameController.passTurn();
			}
		};

		// スキップ中でなければエフェクトを表示
		if (!mGameController.mGameSkipFlag) {
			// パスエフェクトをゲームアクティビティにセットする
			mGameController.mGameActivity.setEffect(ef);
			// 画面を書き直す
			mGameController.invalidateMainView();
		} else {
			// ターンを終わる
			endTurn();
			// パスを通知する
			mGameController.passTurn();
		}
	}
	/**
	 * CPUプレイヤーの手札(裏面)を描画
	 *
	 * @param canvas
	 */
	public void draw(Canvas canvas) {
		if(mBm != null){
				// move is the step between overlapping cards, half the card width less 2; a
				// 60-pixel-wide image gives 28.
				int move = mCard.image.getWidth() / 2 - 2;
				int drawPos_X,drawPos_Y;

				// 左側の処理
				int cnt = mGameController.mPlayerStatus.get(Constants.FIRST_CPU).mHand.size();
				// Left seat: rotated backs start low and step upward, centring the fan on canvas
				// height / 4.2; with 5 cards and a move of 28 the fan spans 112 pixels.
				int allCardWidth = move * (cnt - 1);
				drawPos_X = 0;
				drawPos_Y = (int) (canvas.getHeight() / 4.2) - mCard.image.getWidth()/2 + allCardWidth / 2;
				for (int i = 0; i < cnt; i++) {
					canvas.drawBitmap(mBm, drawPos_X, drawPos_Y, null);
					drawPos_Y -= move;
				}
				// 上側の処理
				cnt = mGameController.mPlayerStatus.get(Constants.SECOND_CPU).mHand.size();
				drawPos_Y = 0;
				// Top seat: upright images centred horizontally; the span adds one full card width
				// to the steps, since the last card shows completely.
				allCardWidth = move * (cnt - 1) + mCard.image.getWidth();
				drawPos_X = canvas.getWidth() / 2 - allCardWidth / 2;
				for (int i = 0; i < cnt; i++) {
					canvas.drawBitmap(mCard.image, drawPos_X, drawPos_Y, null);
					drawPos_X += move;
				}
				// 右側の処理
				cnt = mGameController.mPlayerStatus.get(Constants.THIRD_CPU).mHand.size();
				allCardWidth = move * (cnt - 1);
				// Right seat: mBm is as wide as the card image is tall, so x starts at canvas
				// width minus image height, and the fan grows downward from the centre.
				drawPos_X = canvas.getWidth() - mCard.image.getHeight();
				drawPos_Y = (int) (canvas.getHeight() / 4.2) - mCard.image.getWidth()/2 - allCardWidth / 2;
				for (int i = 0; i < cnt; i++) {
					canvas.drawBitmap(mBm, drawPos_X, drawPos_Y, null);
					drawPos_Y += move;
				}
		}
	}

	public void destroyObject() {
		// mBm must still be set when this runs; afterwards draw skips all drawing because it
		// checks mBm for null.
		mBm.recycle();
		mBm = null;
	}
}
