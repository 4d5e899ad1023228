/*
 * Computer opponent for a climbing card game: each turn think() or think1() reads the table
 * through mGameController.mCardHierarchy and either picks cards from its own hand or passes, and
 * draw() paints the other seats' hands face down. Both entry points branch on the table's
 * combination type. They call search helpers that build candidates from neighbouring hand
 * positions and take the first one that judgeAvailableDiscard or judgeAvailable accepts. The
 * result goes to noticeDiscardCard, which removes the cards from mHandList and sends them to the
 * table through throwCard; otherwise pass() runs a pass effect before passTurn. The helpers ending
 * in 1 read position lists and CardStatus groups that only judgeSpecialCard fills, so they hold
 * only after think1 has rebuilt them for the current hand. The searches compare adjacent cards for
 * equal numbers and treat the last hand card as the joker, so they rely on mHandList being kept in
 * number order with jokers last.
 */
package jp.co.welsaza.millionaire.Controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.format.Time;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Constants;
import jp.co.welsaza.millionaire.Effect.PassEffect;

/**
 * Keeps its cards in the inherited mHandList and reports each move back to the controller, through
 * putCardOnTable for a play or passTurn for a pass.
 */
public class ComputerPlayer2 extends AbstractPlayer{

	/**
	 * Controller reference that supplies the rule options, the table hierarchy, every seat's
	 * status and the activity used for sounds and effects.
	 */
	public GameController mGameController;
	/**
	 * Cards currently on the table, read again at the start of each think; isLimitedFinishCard
	 * reads it too, so that check needs a think call to have set it first.
	 */
	private ArrayList<Card> mTableTopList;
	/**
	 * Overwritten with SPECIAL when a rule-2 flag is on; the helpers use its value directly as a
	 * card count (mEight.size() >= mTableTopCombination) and as an index into mHandCardList.
	 */
	private int mTableTopCombination;		// 卓上にある札のタイプ
	/**
	 * These five lists hold indices into mHandList as it stood at the last judgeSpecialCard call;
	 * each play shifts positions, so they have to be rebuilt before they are used again.
	 */
	private ArrayList<Integer> mEight;		//手持ちの８のカード位置リスト
	private ArrayList<Integer> mEleven;		//手持ちのJのカード位置リスト
	private ArrayList<Integer> mFive;		//手持ちの５カットカード位置リスト
	private ArrayList<Integer> mJoker;		//手持ちのJOKERカード位置リスト
	private ArrayList<Integer> mStrong;		//手持ちの最強カード位置リスト
	/**
	 * Compared with the hand size minus one: once it reaches that bound, at most one card left can
	 * finish, which switches on the fallback plays in thinkOtherCard, thinkEightCut, thinkJoker
	 * and thinkElevenBack.
	 */
	private int mLimitedFinishCount;		//手持ちにある上がれないカード枚数を格納
	/**
	 * Scratch flag for the stop-4 searches: set when a tested window is accepted and cleared again
	 * before the switch is left, so it never carries over into the next turn.
	 */
	private boolean mStop4on;
	/**
	 * Copy of the cards being played, kept apart from the caller's list and handed to
	 * putCardOnTable by throwCard.
	 */
	private ArrayList<Card> mDiscardList;

	/**
	 * Index 0 classifies the whole hand; indices 1 to 4 hold the positions of isolated singles,
	 * exact pairs, exact triples and quads found by searchPairCard. The list stays empty until
	 * judgeSpecialCard runs, so any get on it before then throws.
	 */
	private ArrayList<CardStatus> mHandCardList;

	/**
	 * Card built only to borrow its image for the face-down backs drawn in draw.
	 */
	private Card mCard;
	/**
	 * Offset past leading THREE cards, used when the SPECIAL branch picks cards from the low end
	 * of the hand.
	 */
	private int mSandnum;
	/**
	 * Rotated copy of the back image for the left and right seats; destroyObject sets it to null,
	 * and after that draw paints nothing.
	 */
	private Bitmap mBm;
	// The side seat across the table (1 for this right-hand seat 3); with seats 2 and 0 it makes up
	// the opponents checked for a last card.
	protected int mOtherSideSeat = Constants.FIRST_CPU;


	/**
	 * Every list starts empty: the hand arrives later through setCard, and mHandCardList stays
	 * empty until think1 calls judgeSpecialCard.
	 */
	public ComputerPlayer2(GameController gc){
		mHandList = new ArrayList<Card>(0);
		mDiscardList = new ArrayList<Card>(0);
		mActivation = 0;
		mGameController = gc;
		mEight = new ArrayList<Integer>();
		mEleven = new ArrayList<Integer>();
		mFive = new ArrayList<Integer>();
		mJoker = new ArrayList<Integer>();
		mStrong = new ArrayList<Integer>();
		mHandCardList = new ArrayList<CardStatus>();
		// The back image is rotated once here rather than on every frame; a 90 degree turn swaps
		// width and height, and draw relies on that when it places the right-hand column.
		Matrix mat = new Matrix();	//使用する変換行列
		mat.setRotate(90);	//90度回転させる
		mCard = new Card(5, 0, mGameController.mGameActivity.getApplication(), 0);
		mBm = Bitmap.createBitmap(mCard.image, 0, 0, mCard.image.getWidth(), mCard.image.getHeight(), mat, true);
	}

/********************************************************************
*                     _think_
*	ここでコンピュータの思考を行い、次のターンに出す手を決定します。
* @param void
* @return なし
*********************************************************************/
	public void think() {
		// With no cards left the only possible move is a pass.
		if( mHandList.isEmpty() ){
			pass();
		}else{
			ArrayList<Card> discardList = new ArrayList<Card>(0);
			// The table state is read again on every turn because the other seats change it
			// between calls.
			mTableTopList = mGameController.mCardHierarchy.getTableTopCard();
			mTableTopCombination = mGameController.mCardHierarchy.getTableTopCombination();

				// Either rule-2 flag forces the SPECIAL branch, which picks cards by position from
				// one end of the hand instead of searching for a combination that beats the table.
				if( mGameController.getRuleData2().getIsSute10() == 1||mGameController.getRuleData2().getIsDelivery7() == 1){
					mTableTopCombination = Constants.SPECIAL;
				}
			// A sandstorm play is tried before anything else while the stop-4 flag is clear; a
			// non-empty result is played and the turn ends at once.
			if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
				discardList = thinkSandstormDiscard();
				if( !discardList.isEmpty() ){
					noticeDiscardCard(discardList);
					return;
				}
			}
			int index;
			switch (mTableTopCombination){
			case Constants.NONE:
				// On an empty table (NONE) stairs are tried longest first: with 8 cards, lengths
				// 7, 6, 5, 4 and 3 are searched in that order, and the first hit ends the loop.
				for(int i = mHandList.size() - 1; i >= 3; i--){
					discardList = thinkStairsDiscard(i);
					if(!discardList.isEmpty()){
						break;
					}
				}
				// Falls from larger groups to smaller ones, so a quad is preferred to a triple and
				// a triple to a pair; 99 from both single searches is the pass signal.
				if(discardList.isEmpty()){
					discardList = thinkQuadDiscard();
					if(discardList.isEmpty()){
						discardList = thinkTripleDiscard();
						if(discardList.isEmpty()){
							discardList = thinkDoubleDiscard();
							if(discardList.isEmpty()){
								index = thinkSuperSingleDiscard();
								if(index == 99){
									index = thinkSingleDiscard();
									if(index == 99){
										pass();
										return;
									}
								}
								discardList.add(mHandList.get(index));
							}
						}
					}
				}
				break;
			case Constants.SINGLE:
				// thinkSuperSingleDiscard only looks at cards that share no number with a
				// neighbour, so pairs stay intact when an isolated card can answer.
				index = thinkSuperSingleDiscard();
				int humanCardCount = mGameController.mPlayerStatus.get(Constants.HUMAN_PLAYER).mHand.size();
				int secondCpuCardCount = mGameController.mPlayerStatus.get(Constants.SECOND_CPU).mHand.size();
				// The search falls back to the plain single search when no isolated single exists,
				// or when this hand is more than three cards larger than seat 0's or seat 2's.
				if(index == 99 || mHandList.size() - 3 > humanCardCount || mHandList.size() - 3 > secondCpuCardCount){
					// Falls back to any playable single, which may break up a pair.
					index = thinkSingleDiscard();
					if(index == 99){
						// Under the stop-4 flag every pair of adjacent cards is offered to
						// judgeAvailableDiscard; the first accepted pair sets mStop4on.
						if(mHandList.size() > 1){
							if(mGameController.mStop4flg){
								mStop4on = false;
								for(int i = 0; i < mHandList.size() - 1; i++){
									discardList.clear();
									discardList.add(mHandList.get(i));
									discardList.add(mHandList.get(i + 1));
									if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false)){
										mStop4on = true;
										break;
									}
								}
							}
							// The break leaves the outer switch with discardList still holding the
							// accepted pair, so that pair reaches noticeDiscardCard at the bottom
							// of the method.
							if(mStop4on){
								mStop4on = false;
								break;
							}
						}
						// Without a stop-4 answer a sandstorm triple is tried before passing.
						if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
							discardList = thinkSandstormDiscard();
							if( !discardList.isEmpty() ){
								noticeDiscardCard(discardList);
								return;
							}
						}
						pass();
						return;
					}
					discardList.add(mHandList.get(index));
				}else{
					discardList.add(mHandList.get(index));
				}
				break;
			case Constants.DOUBLE:
				// Against a double the answer is a pair; under stop-4 every window of four
				// adjacent cards is tested instead, e.g. with 6 cards the windows start at
				// positions 0, 1 and 2 and the last one ends at position 5.
				discardList = thinkDoubleDiscard();
					if(discardList.isEmpty()){
						if(mHandList.size() > 3){
							if(mGameController.mStop4flg){
								mStop4on = false;
								for(int i = 0; i < mHandList.size() - 3; i++){
									discardList.clear();
									discardList.add(mHandList.get(i));
									discardList.add(mHandList.get(i + 1));
									discardList.add(mHandList.get(i + 2));
									discardList.add(mHandList.get(i + 3));
									if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false)){
										mStop4on = true;
										break;
									}
								}
							}
							if(mStop4on){
								mStop4on = false;
								// Same break pattern as the single case: the accepted four-card
								// window is what gets played.
								break;
							}
						}
						if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
							discardList = thinkSandstormDiscard();
							if( !discardList.isEmpty() ){
								noticeDiscardCard(discardList);
								return;
							}
						}
						pass();
						return;
					}
				break;
			case Constants.TRIPLE:
				discardList = thinkTripleDiscard();
				if(discardList.isEmpty()){
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
						discardList = thinkSandstormDiscard();
						if( !discardList.isEmpty() ){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			case Constants.QUAD:
				discardList = thinkQuadDiscard();
				if(discardList.isEmpty()){
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
						discardList = thinkSandstormDiscard();
						if( !discardList.isEmpty() ){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			case 5://流せる手なし
				pass();
				return;
			case Constants.STAIRS:
				// The stairs search takes the table's run length, so only a run of equal size is
				// built.
				discardList = thinkStairsDiscard(mTableTopList.size());
				if(discardList.isEmpty()){
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
						discardList = thinkSandstormDiscard();
						if( !discardList.isEmpty() ){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			case Constants.SPECIAL:
				// The real table combination is restored here because it was replaced with SPECIAL
				// near the top of the method.
				mTableTopCombination = mGameController.mCardHierarchy.getTableTopCombination();
				// Under eleven back alone, cards come from the high end: j starts at the last
				// position, steps past up to two jokers and, with sandstorm on, past up to three
				// THREE cards; e.g. hand 3, 5, 9, K, joker against a SINGLE gives j = 3 and plays
				// the K.
				if(judgeReversingStrength() == 2){
					int j;
					j = mHandList.size() - 1;
					// The j > 0 guards stop j at 0, so get(j) stays in range for any non-empty
					// hand.
					if(mHandList.get(j).mark == Constants.JOKER_MARK && j > 0){
						j--;
					}
					if(mHandList.get(j).mark == Constants.JOKER_MARK && j > 0){
						j--;
					}
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1){
						for(int i = 0; i < 3; i++){
							if(mHandList.get(j).number == Constants.THREE && j > 0){
								j--;
							}
						}
					}
					switch (mTableTopCombination) {
					//単騎
					case Constants.SINGLE:
						if(j >= 0) {
							discardList.add(mHandList.get(j));
						}
						break;
					//ダブル
					case Constants.DOUBLE:
						// Each loop takes positions j, j-1 and so on downward and stops early if j
						// falls below 0, so a short hand can give fewer cards than the table
						// shows.
						for(int i = 0; i < 2; i++){
							if(mHandList.size() > i && j >= 0) {
								discardList.add(mHandList.get(j));
								j--;
							}
						}
						break;
					//トリプル
					case Constants.TRIPLE:
						for(int i = 0; i < 3; i++){
							if(mHandList.size() > i && j >= 0) {
								discardList.add(mHandList.get(j));
								j--;
							}
						}
						break;
					case Constants.QUAD:
						for(int i = 0; i < 4; i++){
							if(mHandList.size() > i && j >= 0) {
								discardList.add(mHandList.get(j));
								j--;
							}
						}
						break;
					case Constants.STAIRS:
						if(j >= 0) {
							discardList.add(mHandList.get(j));
						}
						break;
					default:
						break;
					}
				}else{
					// Otherwise cards come from the low end. With sandstorm on, THREE cards among
					// the first three positions are counted and used as an offset only when there
					// are at least two; e.g. hand 3, 3, 7, 9 gives mSandnum 2, and a SINGLE plays
					// the 7.
					mSandnum = 0;
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1){
						if(mHandList.size() > 2){
							for(int j = 0; j < 3; j++){
								if(mHandList.get(j).number == Constants.THREE){
									mSandnum++;
								}
							}
						}
						if(mSandnum < 2){
							mSandnum = 0;
						}
					}
					switch (mTableTopCombination) {
					//単騎
					case Constants.SINGLE:
						discardList.add(mHandList.get(mSandnum));
						break;
					//ダブル
					case Constants.DOUBLE:
						// If the hand is too short to take the group after the offset, the loop
						// falls back to the lowest positions: hand 3, 3, 7, 9 against a DOUBLE
						// fails 4 > 4, so positions 0 and 1 are played.
						for(int i = 0; i < 2; i++){
							if(mHandList.size() > mSandnum + 2) {
								discardList.add(mHandList.get(mSandnum + i));
							}else{
								if(mHandList.size() > i) {
									discardList.add(mHandList.get(i));
								}
							}
						}
						break;
					//トリプル
					case Constants.TRIPLE:
						for(int i = 0; i < 3; i++){
							if(mHandList.size() > mSandnum + 3) {
								discardList.add(mHandList.get(mSandnum + i));
							}else{
								if(mHandList.size() > i) {
									discardList.add(mHandList.get(i));
								}
							}
						}
						break;
					case Constants.QUAD:
						for(int i = 0; i < 4; i++){
							if(mHandList.size() > mSandnum + 4) {
								discardList.add(mHandList.get(mSandnum + i));
							}else{
								if(mHandList.size() > i) {
									discardList.add(mHandList.get(i));
								}
							}
						}
						break;
					case Constants.STAIRS:
						discardList.add(mHandList.get(mSandnum));
						break;
					default:
						break;
					}
				}

				break;
			case Constants.NOTHING:
				// With NOTHING on the table only singles are considered, isolated ones first.
				index = thinkSuperSingleDiscard();
				if(index == 99){
					index = thinkSingleDiscard();
					if(index == 99){
						pass();
						return;
					}
				}
				discardList.add(mHandList.get(index));
				break;
			default:
				pass();
				return;
			}

			// Every branch that breaks instead of returning ends up here; noticeDiscardCard only
			// calls throwCard for a non-empty list, so an empty list leaves the hand and the turn
			// untouched.
			noticeDiscardCard(discardList);
		}
	}

/********************************************************************
*　　　　　　　　　　　　　 think1
*	ここでコンピュータの思考を行い、次のターンに出す手を決定します。
* @param void
* @return なし
*********************************************************************/
	public void think1() {
		// Same skeleton as think, but the hand is classified by judgeSpecialCard first and the
		// searches prefer small plays and cards with special rules.
		if( mHandList.isEmpty() ){
			pass();
		}else{
			ArrayList<Card> discardList = new ArrayList<Card>(0);
			mTableTopList = mGameController.mCardHierarchy.getTableTopCard();

			// Has to run before any helper reads mEight, mFive, mJoker, mStrong or mHandCardList;
			// it also calls isLimitedFinishCard, which reads mTableTopList, so the table is
			// fetched first.
			judgeSpecialCard();
			mTableTopCombination = mGameController.mCardHierarchy.getTableTopCombination();

				if( mGameController.getRuleData2().getIsSute10() == 1||mGameController.getRuleData2().getIsDelivery7() == 1){
					mTableTopCombination = Constants.SPECIAL;
				}

			if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
				discardList = thinkSandstormDiscard();
				if( !discardList.isEmpty() ){
					noticeDiscardCard(discardList);
					return;
				}
			}
			int index;
			switch (mTableTopCombination){
			// Leading, or NOTHING on the table: the order is single, double, quad, triple, then
			// stairs longest first, so think1 sheds small groups before big ones.
			case Constants.NONE:
			case Constants.NOTHING:
				discardList = thinkSingleDiscard1();
				if(discardList.isEmpty()){
					discardList = thinkDoubleDiscard1();
					if(discardList.isEmpty()){
						discardList = thinkQuadDiscard1();
						if(discardList.isEmpty()){
							discardList = thinkTripleDiscard1();
							if(discardList.isEmpty()){
								for(index = mHandList.size() -1; index >= 3 ; index--){
									discardList = thinkStairsDiscard1(index);
									if(!discardList.isEmpty()){
										break;
									}
								}
								// If no search found anything, the card at position 0 is played
								// without a legality check.
								if(discardList.isEmpty() && discardList.isEmpty()){
									discardList.add(mHandList.get(0));
								}
							}
						}
					}
				}
				break;
			case Constants.SINGLE:
				// Mirrors think's SINGLE case without the comparison against the other seats' hand
				// sizes.
				discardList = thinkSingleDiscard1();
				if(discardList.isEmpty()){
					if(mHandList.size() > 1){
						if(mGameController.mStop4flg){
							mStop4on = false;
							for(int i = 0; i < mHandList.size() - 1; i++){
								discardList.clear();
								discardList.add(mHandList.get(i));
								discardList.add(mHandList.get(i + 1));
								if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false)){
									mStop4on = true;
									break;
								}
							}
						}
						if(mStop4on){
							mStop4on = false;
							break;
						}
					}
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
						discardList = thinkSandstormDiscard();
						if( !discardList.isEmpty() ){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			case Constants.DOUBLE:
				discardList = thinkDoubleDiscard1();
					if(discardList.isEmpty()){
						if(mHandList.size() > 3){
							if(mGameController.mStop4flg){
								mStop4on = false;
								for(int i = 0; i < mHandList.size() - 3; i++){
									discardList.clear();
									discardList.add(mHandList.get(i));
									discardList.add(mHandList.get(i + 1));
									discardList.add(mHandList.get(i + 2));
									discardList.add(mHandList.get(i + 3));
									if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false)){
										mStop4on = true;
										break;
									}
								}
							}
							if(mStop4on){
								mStop4on = false;
								break;
							}
						}
						if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
							discardList = thinkSandstormDiscard();
							if( !discardList.isEmpty() ){
								noticeDiscardCard(discardList);
								return;
							}
						}
						pass();
						return;
					}
				break;
			case Constants.TRIPLE:
				discardList = thinkTripleDiscard1();
				if(discardList.isEmpty()){
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
						discardList = thinkSandstormDiscard();
						if( !discardList.isEmpty() ){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			case Constants.QUAD:
				discardList = thinkQuadDiscard1();
				if(discardList.isEmpty()){
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
						discardList = thinkSandstormDiscard();
						if( !discardList.isEmpty() ){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			case 5://流せる手なし
				pass();
				return;
			case Constants.STAIRS:
				discardList = thinkStairsDiscard1(mTableTopList.size());
				if(discardList.isEmpty()){
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mStop4flg != true){
						discardList = thinkSandstormDiscard();
						if( !discardList.isEmpty() ){
							noticeDiscardCard(discardList);
							return;
						}
					}
					pass();
					return;
				}
				break;
			case Constants.SPECIAL:
				// The real table combination is restored because it was replaced with SPECIAL
				// above.
				mTableTopCombination = mGameController.mCardHierarchy.getTableTopCombination();
				// Same position-based picking as in think: high end under eleven back, low end
				// with the THREE offset otherwise.
				if(judgeReversingStrength() == 2){
					int j;
					j = mHandList.size() - 1;
					if(mHandList.get(j).mark == Constants.JOKER_MARK && j > 0){
						j--;
					}
					if(mHandList.get(j).mark == Constants.JOKER_MARK && j > 0){
						j--;
					}
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1){
						for(int i = 0; i < 3; i++){
							if(mHandList.get(j).number == Constants.THREE && j > 0){
								j--;
							}
						}
					}
					switch (mTableTopCombination) {
					//単騎
					case Constants.SINGLE:
						if(j >= 0) {
							discardList.add(mHandList.get(j));
						}
						break;
					//ダブル
					case Constants.DOUBLE:
						for(int i = 0; i < 2; i++){
							if(mHandList.size() > i && j >= 0) {
								discardList.add(mHandList.get(j));
								j--;
							}
						}
						break;
					//トリプル
					case Constants.TRIPLE:
						for(int i = 0; i < 3; i++){
							if(mHandList.size() > i && j >= 0) {
								discardList.add(mHandList.get(j));
								j--;
							}
						}
						break;
					case Constants.QUAD:
						for(int i = 0; i < 4; i++){
							if(mHandList.size() > i && j >= 0) {
								discardList.add(mHandList.get(j));
								j--;
							}
						}
						break;
					case Constants.STAIRS:
						if(j >= 0) {
							discardList.add(mHandList.get(j));
						}
						break;
					default:
						break;
					}
				}else{
					mSandnum = 0;
					if(mGameController.mOptionRuleData.getIsSandstorm() == 1){
						if(mHandList.size() > 2){
							for(int j = 0; j < 3; j++){
								if(mHandList.get(j).number == Constants.THREE){
									mSandnum++;
								}
							}
						}
						if(mSandnum < 2){
							mSandnum = 0;
						}
					}
					switch (mTableTopCombination) {
					//単騎
					case Constants.SINGLE:
						discardList.add(mHandList.get(mSandnum));
						break;
					//ダブル
					case Constants.DOUBLE:
						for(int i = 0; i < 2; i++){
							if(mHandList.size() > mSandnum + 2) {
								discardList.add(mHandList.get(mSandnum + i));
							}else{
								if(mHandList.size() > i) {
									discardList.add(mHandList.get(i));
								}
							}
						}
						break;
					//トリプル
					case Constants.TRIPLE:
						for(int i = 0; i < 3; i++){
							if(mHandList.size() > mSandnum + 3) {
								discardList.add(mHandList.get(mSandnum + i));
							}else{
								if(mHandList.size() > i) {
									discardList.add(mHandList.get(i));
								}
							}
						}
						break;
					case Constants.QUAD:
						for(int i = 0; i < 4; i++){
							if(mHandList.size() > mSandnum + 4) {
								discardList.add(mHandList.get(mSandnum + i));
							}else{
								if(mHandList.size() > i) {
									discardList.add(mHandList.get(i));
								}
							}
						}
						break;
					case Constants.STAIRS:
						discardList.add(mHandList.get(mSandnum));
						break;
					default:
						break;
					}
				}
				break;
			default:
				pass();
				return;
			}

			noticeDiscardCard(discardList);
		}
	}

/********************************************************************
*   　　　　　　　　　　　　 thinkSingleDiscard1
*	ここで一枚出しの時の思考を行い、次のターンに出す手を決定します。
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkSingleDiscard1() {
		// Candidates are the isolated singles (group 1) that the controller says can be played
		// now, kept in hand order.
		ArrayList<Card> discardList = new ArrayList<Card>();
		ArrayList<Integer> singleAvailableCardList = availableDiscard(mHandCardList.get(1).getACardList(), 1);

		// A lone joker on the table is answered with the spade three when one is playable.
		if(mTableTopList.size() == 1 && mTableTopList.get(0).number == Constants.JOKER_NUM){
			int spadeThreeIndex = thinkSpadeThree();
			if(spadeThreeIndex != 99){
				discardList.add(mHandList.get(spadeThreeIndex));
				return discardList;
			}
		}

		// Special-rule plays come first, in a fixed order: eight cut, eleven back, fives or strong
		// finishers, bind, then joker; the first non-empty result is returned.
		if(mGameController.mOptionRuleData.getIsEightCut() == 1){
			if(mEight.size() != 0){
					discardList = thinkEightCut();
				if(!discardList.isEmpty()){
					return discardList;
				}
			}

		}

		if(mGameController.mOptionRuleData.getIsElevenBack() == 1){
			if(mEleven.size() != 0){
				discardList = thinkElevenBack();
				if(!discardList.isEmpty()){
					return discardList;
				}
			}
		}

		if(mFive.size() != 0 || ((mGameController.mOptionRuleData.getIsTwoFinish() == 1 || mGameController.mOptionRuleData.getIsThreeFinish() == 1)&& mStrong.size() != 0)){
			discardList = thinkOtherCard();
			if(!discardList.isEmpty()){
				return discardList;
			}
		}
		// With bind on and cards on the table, singles with the same mark as the table's first
		// card are offered.
		if(mGameController.mOptionRuleData.getIsBind() == 1){
			if(mTableTopCombination != Constants.NONE && mTableTopCombination != Constants.NOTHING){
				for(int i = 0; i < singleAvailableCardList.size(); i++){
					if(mHandList.get(singleAvailableCardList.get(i)).mark == mTableTopList.get(0).mark){
						discardList.add(mHandList.get(singleAvailableCardList.get(i)));
						if(sendJudgeAvailableDiscard(discardList)){
							return discardList;
						}
					}
				}
			}
		}

		if(mJoker.size() > 0){
			discardList = thinkJoker();
			if(!discardList.isEmpty()){
				return discardList;
			}
			discardList.clear();
		}
		// The main search runs unless the table shows a SINGLE and no isolated single is playable;
		// the first candidate that passes its rank band's test is taken and the loop ends.
		if(!singleAvailableCardList.isEmpty() || mTableTopCombination != Constants.SINGLE){
			for(int cnt = 0; cnt < singleAvailableCardList.size(); cnt++){
				// Cards with special effects are skipped unless they are a TWO, THREE or FIVE.
				if(!isSpecialCard(mHandList.get(singleAvailableCardList.get(cnt)))||
				   mHandList.get(singleAvailableCardList.get(cnt)).number == Constants.TWO ||
				   mHandList.get(singleAvailableCardList.get(cnt)).number == Constants.THREE ||
				   mHandList.get(singleAvailableCardList.get(cnt)).number == Constants.FIVE){

					// Middle ranks are played freely, except that on a lead the turn is held back
					// (empty list) when at most two isolated singles remain and not every
					// classified card is an isolated single.
					if(mHandList.get(singleAvailableCardList.get(cnt)).number >= Constants.SIX && mHandList.get(singleAvailableCardList.get(cnt)).number <= Constants.QUEEN){
						if(mTableTopCombination == Constants.NONE){
							if(mHandCardList.get(1).getACardList().size() <= 2 && mHandCardList.get(0).getACardList().size() != mHandCardList.get(1).getACardList().size()){
								discardList.clear();
								return discardList;
							}else{
								discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
								break;
							}
						}
						discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
						break;
					}else if(mHandList.get(singleAvailableCardList.get(cnt)).number >= Constants.THREE && mHandList.get(singleAvailableCardList.get(cnt)).number <= Constants.FIVE){
						if(mGameController.mOptionRuleData.getIsRevolution() == 0 && mGameController.mOptionRuleData.getIsElevenBack() == 0){
							if(mTableTopCombination == Constants.NONE){
								if(mHandCardList.get(1).getACardList().size() <= 2 && mHandCardList.get(0).getACardList().size() != mHandCardList.get(1).getACardList().size()){
									discardList.clear();
									return discardList;
								}else{
									discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
									break;
								}
							}
							discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
							break;
						}else{
							// With reversed strength these are strong cards: one is played when
							// three or more strong cards are held, otherwise only with at most
							// four isolated singles, and either way the search stops.
							if(judgeReversingStrength() != 0){
								if(mHandCardList.get(0).getSCardList().size() >= 3){
									discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
									break;
								}else{
									if(mHandCardList.get(1).getACardList().size() <= 4){
										discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
									}
									break;
								}
							}else{
								// In normal strength with reversing rules enabled, the weak card
								// goes only when fewer than two middle-rank singles or more than
								// two weak singles remain; otherwise the next candidate is
								// examined.
								if(mHandCardList.get(1).getNCardList().size() < 2 || mHandCardList.get(1).getWCardList().size() > 2){
									discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
									break;
								}
							}
						}
					}else if(mHandList.get(singleAvailableCardList.get(cnt)).number >= Constants.KING && mHandList.get(singleAvailableCardList.get(cnt)).number <= Constants.TWO){
						if(mGameController.mOptionRuleData.getIsRevolution() == 0 && mGameController.mOptionRuleData.getIsElevenBack() == 0){
							// With fewer than three strong cards a high single goes only when four
							// or fewer isolated singles remain, and the search stops either way.
							if(mHandCardList.get(0).getSCardList().size() < 3){
								if(mHandCardList.get(1).getACardList().size() <= 4){
									discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
								}
								break;
							}else{
								// With three or more strong cards the choice hangs on the device
								// clock: the card is played when the current second is 30 or more,
								// so the same hand can play differently from one run to the next.
								Time time = new Time("Asia/Tokyo");
								time.setToNow();
								if(time.second >= 30){
									discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
									break;
								}
							}
						}else{
							// With reversing rules enabled and normal strength a high card is
							// strong, and the same strong-count, lead hold-back and four-single
							// tests apply as for reversed low cards.
							if(judgeReversingStrength() == 0){
								if(mHandCardList.get(0).getSCardList().size() >= 3){
									discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
									break;
								}else{
									if(mTableTopCombination == Constants.NONE){
										if(mHandCardList.get(1).getACardList().size() <= 2 && mHandCardList.get(0).getACardList().size() != mHandCardList.get(1).getACardList().size()){
											discardList.clear();
											return discardList;
										}else{
											if(mHandCardList.get(1).getACardList().size() <= 4){
												discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
											}
											break;
										}
									}
									if(mHandCardList.get(1).getACardList().size() <= 4){
										discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
									}
									break;
								}
							}else{
								// Under reversed strength a high card is weak and is let go while
								// fewer than two middle-rank singles remain.
								if(mHandCardList.get(1).getNCardList().size() < 2){
									discardList.add(mHandList.get(singleAvailableCardList.get(cnt)));
									break;
								}
							}
						}
					}
				}
			}
			// On a lead a single is always offered: the first playable isolated single is used
			// when every rank test declined.
			if(mTableTopCombination == Constants.NONE && discardList.isEmpty() && !singleAvailableCardList.isEmpty()){
				discardList.add(mHandList.get(singleAvailableCardList.get(0)));
			}
		}else{
			// Table shows a SINGLE and no isolated single is playable: with at most two isolated
			// singles, every hand position is tested and the first playable card is used even if
			// it splits a group.
			if(mHandCardList.get(1).getACardList().size() <= 2){
				ArrayList<Integer> temp = new ArrayList<Integer>();
				for(int i = 0; i < mHandList.size(); i++){
					temp.add(i);
				}
				singleAvailableCardList.clear();
				singleAvailableCardList = availableDiscard(temp, 1);
				if(singleAvailableCardList.isEmpty()){
					return discardList;
				}else{
					discardList.add(mHandList.get(singleAvailableCardList.get(0)));
				}
			}
		}
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkDoubleDiscard1
*	ここでダブルでの思考を行い、次のターンに出す手を決定します。
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkDoubleDiscard1() {
		ArrayList <Card> discardList = new ArrayList <Card> (2);
		boolean flg;

		if(mHandList.size() < 2){
			return discardList;		//もとから残り少なければリターン
		}
		// Special cards are tried first, in the same order as for singles but without bind.
		if(mGameController.mOptionRuleData.getIsEightCut() == 1){
			if(mEight.size() != 0){
					discardList = thinkEightCut();
				if(!discardList.isEmpty()){
					return discardList;
				}
			}
		}

		if(mGameController.mOptionRuleData.getIsElevenBack() == 1){
			if(mEleven.size() != 0){
				discardList = thinkElevenBack();
				if(!discardList.isEmpty()){
					return discardList;
				}
			}
		}

		if(mFive.size() != 0 || ((mGameController.mOptionRuleData.getIsTwoFinish() == 1 || mGameController.mOptionRuleData.getIsThreeFinish() == 1)&& mStrong.size() != 0)){
			discardList = thinkOtherCard();
			if(!discardList.isEmpty()){
				return discardList;
			}
		}
		if(mJoker.size() > 0){
			discardList = thinkJoker();
			if(!discardList.isEmpty()){
				return discardList;
			}
			discardList.clear();
		}

		// Playable exact pairs from group 2, stored as flat position pairs, which is why i steps
		// by two.
		ArrayList<Integer> doubleAvailableCardList = availableDiscard(mHandCardList.get(2).getACardList(), 2);
		if( !doubleAvailableCardList.isEmpty() ){
			for(int i = 0; i < doubleAvailableCardList.size(); i+=2){
				discardList.add( mHandList.get(doubleAvailableCardList.get(i)) );
				discardList.add( mHandList.get(doubleAvailableCardList.get(i + 1)) );
					// Counts cards outside the pair's number that cannot finish; if they would be
					// all that is left, the pair is skipped. E.g. hand 7, 7, joker with
					// joker-finish on gives cnt 1 = 3 - 2, so the sevens are kept.
					int cnt = 0;
					for(Card card : mHandList){
				          if(discardList.get(0).number == card.number){
				              continue;
				          }
				          if(isLimitedFinishCard(card)){
				            cnt++;
				          }
					}
					if(cnt > 0 && cnt == mHandList.size() - discardList.size()){
						discardList.clear();
						continue;	//上がれないカードしか残らない場合スキップ
					}
				break;
			}
			if( discardList.isEmpty() ){
			}else{
			// A strong pair (KING or above in normal strength, FOUR or below when reversed) is
			// held back while the hand has more than eight cards and it is the only playable pair.
			if(judgeReversingStrength() == 0 && discardList.get(0).number >= Constants.KING){
				if(mHandList.size() > 8 && doubleAvailableCardList.size() == 2){
					discardList.clear();
				}
			}else if((judgeReversingStrength() == 1 || judgeReversingStrength() == 2) && discardList.get(0).number <= Constants.FOUR){
				if(mHandList.size() > 8 && doubleAvailableCardList.size() == 2){
					discardList.clear();
				}
			}
			}
		}else{
			// No exact pair: a pair is split off a triple when at most five cards remain and the
			// table is not empty.
			flg = false;
			if(!mHandCardList.get(3).getACardList().isEmpty()){
				if(mHandList.size() <= 5 && mTableTopCombination != Constants.NONE){
					flg = true;
				}
			}
			if(flg){
				// Windows slide over group 3's flat position list, so one window can span two
				// different triples; judgeAvailable decides whether such a window counts.
				for(int i = 0; i < mHandCardList.get(3).getACardList().size() - 1; i++){
					discardList.add( mHandList.get(mHandCardList.get(3).getACardList().get(i)) );
					discardList.add( mHandList.get(mHandCardList.get(3).getACardList().get(i + 1)) );
					if(sendJudgeAvailableDiscard(discardList)){
						break;
					}
					discardList.clear();
				}
			}else{
				discardList.clear();
			}

			// Still nothing: a pair is split off a quad when at most seven cards remain, led or
			// not.
			if(discardList.isEmpty()){
				flg = false;
				if(!mHandCardList.get(4).getACardList().isEmpty()){
					if(mHandList.size() <= 7){
						flg = true;
					}
				}
				if(flg){
					for(int i = 0; i < mHandCardList.get(4).getACardList().size() - 1; i++){
						discardList.add( mHandList.get(mHandCardList.get(4).getACardList().get(i)) );
						discardList.add( mHandList.get(mHandCardList.get(4).getACardList().get(i + 1)) );
						if(sendJudgeAvailableDiscard(discardList)){
							break;
						}
						discardList.clear();
					}
				}
			}
		}
			discardList.trimToSize();
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkTripleDiscard1
*	ここでトリプルでの思考を行い、次のターンに出す手を決定します。
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkTripleDiscard1() {
		ArrayList <Card> discardList = new ArrayList <Card> (3);
		boolean flg;

		if(mHandList.size() < 3){
			return discardList;		//もとから残り3枚未満なのでリターン
		}
		if(mGameController.mOptionRuleData.getIsEightCut() == 1){
			if(mEight.size() != 0){
					discardList = thinkEightCut();
				if(!discardList.isEmpty()){
					return discardList;
				}
			}
		}
		if(mGameController.mOptionRuleData.getIsElevenBack() == 1){
			if(mEleven.size() != 0){
				discardList = thinkElevenBack();
				if(!discardList.isEmpty()){
					return discardList;
				}
			}
		}
		if(mFive.size() != 0 || ((mGameController.mOptionRuleData.getIsTwoFinish() == 1 || mGameController.mOptionRuleData.getIsThreeFinish() == 1)&& mStrong.size() != 0)){
			discardList = thinkOtherCard();
			if(!discardList.isEmpty()){
				return discardList;
			}
		}

		// Exact triples from group 3, tested three positions at a time.
		ArrayList<Integer> tripleAvailableCardList = availableDiscard(mHandCardList.get(3).getACardList(), 3);
		if( !tripleAvailableCardList.isEmpty() ){
			for(int i = 0; i < tripleAvailableCardList.size(); i+=3){
				discardList.add( mHandList.get(tripleAvailableCardList.get(i)) );
				discardList.add( mHandList.get(tripleAvailableCardList.get(i + 1)) );
				discardList.add( mHandList.get(tripleAvailableCardList.get(i + 2)) );

				// Same skip rule as for pairs: a triple is passed over if only cards unable to
				// finish would remain.
				int cnt = 0;
				for(Card card : mHandList){
			          if(discardList.get(0).number == card.number){
			              continue;
			          }
			          if(isLimitedFinishCard(card)){
			            cnt++;
			          }
				}
				if(cnt > 0 && cnt == mHandList.size() - discardList.size()){
					discardList.clear();
					continue;	//上がれないカードしか残らない場合スキップ
				}
			break;
			}
			if( discardList.isEmpty() ){
			}else{
			// Strong triples are kept while the hand has more than nine cards.
			if(judgeReversingStrength() == 0 && discardList.get(0).number >= Constants.KING){
				if(mHandList.size() > 9){
					discardList.clear();
				}
			}else if((judgeReversingStrength() == 1 || judgeReversingStrength() == 2) && discardList.get(0).number <= Constants.FOUR){
				if(mHandList.size() > 9){
					discardList.clear();
				}
			}else{
				// With sandstorm on, a triple of THREE is kept back on hands above nine cards, the
				// range that thinkSandstormDiscard does not search.
				if(mGameController.mOptionRuleData.getIsSandstorm() == 1 && discardList.get(0).number == Constants.THREE && mHandList.size() > 9){
					discardList.clear();
				}
			}
			}
		}else{
			// No exact triple: three cards are split off a quad when at most six remain and the
			// table is not empty.
			flg = false;
			if(!mHandCardList.get(4).getACardList().isEmpty()){
				if(mHandList.size() <= 6 && mTableTopCombination != Constants.NONE){
					flg = true;
				}
			}
			if(flg){
				for(int i = 0; i < mHandCardList.get(4).getACardList().size() - 2; i++){
					discardList.add( mHandList.get(mHandCardList.get(4).getACardList().get(i)) );
					discardList.add( mHandList.get(mHandCardList.get(4).getACardList().get(i + 1)) );
					discardList.add( mHandList.get(mHandCardList.get(4).getACardList().get(i + 2)) );
					if(sendJudgeAvailableDiscard(discardList)){
						break;
					}
					discardList.clear();
				}
			}
		}
		discardList.trimToSize();
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkQuadDiscard1
*	ここでフォーカードでの思考を行い、次のターンに出す手を決定します。
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkQuadDiscard1() {
		ArrayList <Card> discardList = new ArrayList <Card> (4);

		if(mHandList.size() < 4){
			return discardList;		//もとから残り4枚未満なのでリターン
		}
		if(mGameController.mOptionRuleData.getIsEightCut() == 1){
			if(mEight.size() != 0){
					discardList = thinkEightCut();
				if(!discardList.isEmpty()){
					return discardList;
				}
			}
		}
		// A joker play is tried before any quad.
		if(mJoker.size() > 0){
			discardList = thinkJoker();
			if(!discardList.isEmpty()){
				return discardList;
			}
			discardList.clear();
		}
		// Group 4 positions tested four at a time.
		ArrayList<Integer> quadAvailableCardList = availableDiscard(mHandCardList.get(4).getACardList(), 4);
		if( !quadAvailableCardList.isEmpty() ){
			// With revolution enabled and more strong than weak cards held, no quad answers a
			// table combination, and on a lead only its first three cards are offered.
			if(mGameController.mOptionRuleData.getIsRevolution() == 1 && mHandCardList.get(0).getSCardList().size() > mHandCardList.get(0).getWCardList().size()){
				if(mTableTopCombination != Constants.NOTHING && mTableTopCombination != Constants.NONE){
					discardList.clear();
				}else {
					discardList.add( mHandList.get(quadAvailableCardList.get(0)) );
					discardList.add( mHandList.get(quadAvailableCardList.get(1)) );
					discardList.add( mHandList.get(quadAvailableCardList.get(2)) );
				}
			}else{
				discardList.add( mHandList.get(quadAvailableCardList.get(0)) );
				discardList.add( mHandList.get(quadAvailableCardList.get(1)) );
				discardList.add( mHandList.get(quadAvailableCardList.get(2)) );
				discardList.add( mHandList.get(quadAvailableCardList.get(3)) );
			}
			if( discardList.isEmpty() ){
			}else{
				// Declines when every card outside the quad's number cannot finish; the count is
				// compared with the hand size minus four.
				int cnt = 0;
				for(Card card : mHandList){
			          if(discardList.get(0).number == card.number){
			              continue;
			          }
			          if(isLimitedFinishCard(card)){
			            cnt++;
			          }
				}
				if(cnt > 0 && cnt == mHandList.size() - 4){
					discardList.clear();
				}
			}
		}else{
			discardList.trimToSize();
		}
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkStairsDiscard1
*	ここで階段での思考を行い、次のターンに出す手を決定します。
* @param stairNum 階段の枚数
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkStairsDiscard1(int stairNum) {
		// Builds runs of stairNum cards within one suit, in hand order, and leaves legality to
		// judgeAvailableDiscard; no check for consecutive numbers is made here.
		ArrayList <Card> discardList = new ArrayList <Card> (stairNum);

		int jokerFlg = 0;
		ArrayList<ArrayList<Card>> cardList = new ArrayList<ArrayList<Card>>(4);	//マーク別のカードリスト
		ArrayList<ArrayList<Card>> emperorList = new ArrayList<ArrayList<Card>>(5);	//マーク別のカードリスト（皇帝用、末尾はジョーカー）

		for(int i = 0; i < 4; i++){
			ArrayList<Card> list = new ArrayList<Card>();
			cardList.add(list);
		}

		// Emperor rule with four cards: one card of each suit. Four loops each put a different
		// suit first and nest the other three in fixed order, and each full set is also retried
		// with the joker in place of the fourth card.
		if(mGameController.mOptionRuleData.getIsEmperor() == 1 && stairNum == 4){
			for(int i = 0; i < 5; i++){
				ArrayList<Card> list2 = new ArrayList<Card>();
				emperorList.add(list2);
			}
			for(Card card : mHandList){
				switch(card.mark){
				case Constants.SPADE:
					emperorList.get(0).add(card);
					break;
				case Constants.CLUB:
					emperorList.get(1).add(card);
					break;
				case Constants.HEART:
					emperorList.get(2).add(card);
					break;
				case Constants.DIAMOND:
					emperorList.get(3).add(card);
					break;
				case Constants.JOKER_MARK:
					jokerFlg = 1;
					emperorList.get(4).add(card);
					break;
				default:
					break;
				}
			}
			for(int s = 0; s < emperorList.get(0).size(); s++){
				discardList.clear();
				discardList.add( emperorList.get(0).get(s) );
				for(int t = 0; t < emperorList.get(1).size(); t++){
					discardList.add( emperorList.get(1).get(t) );
					for(int u = 0; u < emperorList.get(2).size(); u++){
						discardList.add( emperorList.get(2).get(u) );
						for(int v = 0; v < emperorList.get(3).size(); v++){
							discardList.add( emperorList.get(3).get(v) );

							if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
								return discardList;
							}
							// The fourth card is swapped for the first joker; the remove(3) after
							// this block then drops whichever card sits in slot 3, leaving three
							// cards for the next v.
							if(jokerFlg == 1){
								discardList.remove(3);
								discardList.add( emperorList.get(4).get(0) );
								if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
									return discardList;
								}
							}
							// Backtracking by index keeps one card in discardList per open loop
							// level.
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			for(int s = 0; s < emperorList.get(1).size(); s++){
				discardList.clear();
				discardList.add( emperorList.get(1).get(s) );
				for(int t = 0; t < emperorList.get(2).size(); t++){
					discardList.add( emperorList.get(2).get(t) );
					for(int u = 0; u < emperorList.get(3).size(); u++){
						discardList.add( emperorList.get(3).get(u) );
						for(int v = 0; v < emperorList.get(0).size(); v++){
							discardList.add( emperorList.get(0).get(v) );

							if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
								return discardList;
							}
							if(jokerFlg == 1){
								discardList.remove(3);
								discardList.add( emperorList.get(4).get(0) );
								if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
									return discardList;
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			for(int s = 0; s < emperorList.get(2).size(); s++){
				discardList.clear();
				discardList.add( emperorList.get(2).get(s) );
				for(int t = 0; t < emperorList.get(3).size(); t++){
					discardList.add( emperorList.get(3).get(t) );
					for(int u = 0; u < emperorList.get(0).size(); u++){
						discardList.add( emperorList.get(0).get(u) );
						for(int v = 0; v < emperorList.get(1).size(); v++){
							discardList.add( emperorList.get(1).get(v) );

							if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
								return discardList;
							}
							if(jokerFlg == 1){
								discardList.remove(3);
								discardList.add( emperorList.get(4).get(0) );
								if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
									return discardList;
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			for(int s = 0; s < emperorList.get(3).size(); s++){
				discardList.clear();
				discardList.add( emperorList.get(3).get(s) );
				for(int t = 0; t < emperorList.get(0).size(); t++){
					discardList.add( emperorList.get(0).get(t) );
					for(int u = 0; u < emperorList.get(1).size(); u++){
						discardList.add( emperorList.get(1).get(u) );
						for(int v = 0; v < emperorList.get(2).size(); v++){
							discardList.add( emperorList.get(2).get(v) );

							if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
								return discardList;
							}
							if(jokerFlg == 1){
								discardList.remove(3);
								discardList.add( emperorList.get(4).get(0) );
								if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
									return discardList;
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
		// Per-suit lists are indexed by mark minus one, so every non-joker mark must lie in 1 to 4
		// or get throws.
		jokerFlg = 0;
		for(Card card : mHandList){
			if(card.mark != Constants.JOKER_MARK){
				cardList.get(card.mark - 1).add(card);
			}else{
				jokerFlg = 1;
			}
		}

		// Each window of stairNum consecutive same-suit cards is tried, then again with its last
		// card replaced by the hand's last card (the joker). E.g. spades 4, 5, 6, 9 with stairNum
		// 3 try 4-5-6 and 5-6-9, and with a joker 4-5-joker and 5-6-joker.
		for(int s = 0; s < cardList.size(); s++){
			if(cardList.get(s).size() >= stairNum){
				int t;
				for(t = 0; t <= cardList.get(s).size() - stairNum; t++){
					discardList.clear();
					for(int i = 0; i < stairNum; i++){
						discardList.add( cardList.get(s).get(t + i) );
					}
					if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
						return discardList;
					}else{
						if(jokerFlg == 1){
							discardList.remove(stairNum - 1);
							discardList.add( mHandList.get(mHandList.size() - 1));
							if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
								return discardList;
							}
						}
					}
				}
				// After the loop t equals size - stairNum + 1, so the tail holds stairNum - 1
				// cards and the joker completes the run.
				if(jokerFlg == 1){
					discardList.clear();
					for(int i = t; i < cardList.get(s).size(); i++){
						discardList.add( cardList.get(s).get(i) );
					}
					discardList.add( mHandList.get(mHandList.size() - 1));
					if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
						return discardList;
					}
				}
			}else{
				// A suit exactly one card short uses all of its cards plus the joker.
				if(cardList.get(s).size() == stairNum - 1){//ジョーカー使用の可能性があるかをチェック
					if(jokerFlg == 1){//ジョーカーのチェックなので、その1枚分は別扱いとなる
						discardList.clear();
						for(int t = 0; t < cardList.get(s).size(); t++){
							discardList.add( cardList.get(s).get(t) );
						}
						discardList.add( mHandList.get(mHandList.size() - 1));
						if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
							return discardList;
						}
					}
				}
			}
		}
		discardList.clear();
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 availableDiscard
*	思考時に出せる、組み合わせを返す
* @param list 手札の位置リスト
* @param combination 組み合わせの枚数
* @return 出せる組み合わせの位置リスト
*********************************************************************/
	private ArrayList<Integer> availableDiscard(ArrayList<Integer> list, int combination) {
		// Splits the position list into consecutive blocks of the combination size and keeps the
		// blocks judgeAvailable accepts: positions 2, 3, 7, 8 with combination 2 test 2-3 and 7-8.
		// The loop bound drops an incomplete trailing block, and an empty list gives an empty
		// result.
		ArrayList<Card> discard = new ArrayList<Card>();
		ArrayList<Integer> availableList = new ArrayList<Integer>();
		for(int s = 0; s < list.size() - (combination - 1); s += combination){
			for(int t = 0; t < combination; t++){
				discard.add(mHandList.get(list.get(s + t)));
			}
			if(sendJudgeAvailableDiscard(discard)){
				for(int t = 0; t < combination; t++){
					availableList.add(list.get(s + t));
				}
			}
			discard.clear();
		}
		return availableList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkOtherCard
*	ここでOtherCard(別名5切り等での手札)の動きを設定する
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkOtherCard() {
		// Acts only when cards unable to finish number at least the hand size minus one, so
		// keeping them back would leave the hand stuck.
		ArrayList<Card> discardList = new ArrayList<Card>();
		int s;
		if(mLimitedFinishCount > 0 && mLimitedFinishCount >= mHandList.size()-1){
			// On a lead all fives are tried as one group, then all strong cards as one group.
			if(mTableTopCombination == Constants.NONE || mTableTopCombination == Constants.NOTHING){
				for(s = 0; s < mFive.size(); s++){
					discardList.add(mHandList.get(mFive.get(s)));
				}
				if(sendJudgeAvailableDiscard(discardList)){
					return discardList;
				}
				discardList.clear();
				for(s = 0; s < mStrong.size(); s++){
					discardList.add( mHandList.get(mStrong.get(s)) );
				}
				if(sendJudgeAvailableDiscard(discardList)){
					return discardList;
				}else{
					discardList.clear();
				}
				return discardList;
			}else{
				// Against a combination, windows of that size slide over the fives; the strong
				// cards are searched only when there are fewer fives than the table needs.
				if(mFive.size() >= mTableTopCombination){
					for(int s1 = 0; s1 < mFive.size() - mTableTopCombination + 1; s1++){
						for(int t = 0; t < mTableTopCombination; t++){
							discardList.add(mHandList.get(mFive.get(s1 + t)));
						}
						if(sendJudgeAvailableDiscard(discardList)){
							return discardList;
						}else{
							discardList.clear();
						}
					}
					return discardList;
				}else{
					if(mStrong.size() >= mTableTopCombination){
						for(int u = 0; u < mStrong.size() - mTableTopCombination + 1; u++){
							for(int v = 0; v < mTableTopCombination; v++){
								discardList.add( mHandList.get(mStrong.get(u + v)) );
							}
							if(sendJudgeAvailableDiscard(discardList)){
								return discardList;
							}else{
								discardList.clear();
							}
						}
					}
				}
			}
		}
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkEightCut
*	ここで８切りの手を設定する
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkEightCut() {
		ArrayList<Card> discardList = new ArrayList<Card>();

		// Entry needs at least as many eights as the table's count, or NOTHING on the table.
		if(mTableTopCombination == Constants.NOTHING || mEight.size() >= mTableTopCombination){
			// A hand made only of eights is played whole on a lead and matched window by window
			// otherwise.
			if(mEight.size() == mHandList.size()){
				if(mTableTopCombination == Constants.NONE){
					for(Card card : mHandList){
						discardList.add(card);
					}
					return discardList;
				}else{
					if(mEight.size() >= mTableTopCombination){
						for(int s1 = 0; s1 < mEight.size() - mTableTopCombination + 1; s1++){
							for(int t = 0; t < mTableTopCombination; t++){
								discardList.add(mHandList.get(mEight.get(s1 + t)));
							}
							if(sendJudgeAvailableDiscard(discardList)){
								return discardList;
							}else{
								discardList.clear();
							}
						}
					}
				}
			}
			switch(mTableTopCombination){
			case Constants.NONE:
			case Constants.NOTHING:
				// On a lead all eights are played when the other cards number exactly as many as
				// the single, pair or triple group; e.g. hand 5, 5, 5, 8 leaves three cards and
				// group 3 holds three positions, so the eight is played.
				if(mHandList.size() - mEight.size() == mHandCardList.get(1).getACardList().size() ||
				   mHandList.size() - mEight.size() == mHandCardList.get(2).getACardList().size() ||
				   mHandList.size() - mEight.size() == mHandCardList.get(3).getACardList().size()){
					for(int i : mEight){
						discardList.add(mHandList.get(i));
					}
				}
				if(!sendJudgeAvailableDiscard(discardList)){
					discardList.clear();
				}
				break;
			case Constants.SINGLE:
			case Constants.DOUBLE:
			case Constants.TRIPLE:
			case Constants.QUAD:
				boolean flg = false;
				// Against a combination, eights are used when few isolated singles remain with few
				// weak cards in the matching group, when a hand of eight or more is at least half
				// weak, or when a hand of six or fewer has at most two isolated singles.
				if(mHandCardList.get(1).getACardList().size() <= 3 && mHandCardList.get(mTableTopCombination).getWCardList().size() <= mTableTopCombination){
					flg = true;
				}

				if(mHandList.size() >= 8 && mHandCardList.get(0).getWCardList().size() >= (mHandList.size()/2)){
					flg = true;
				}

				if(mHandList.size() <= 6 && mHandCardList.get(1).getACardList().size() <= 2){
					flg = true;
				}

				if(flg){
					// The first accepted window of eights is kept and the loop stops.
					for(int s = 0; s < mEight.size() - mTableTopCombination + 1; s++){
						for(int t = 0; t < mTableTopCombination; t++){
							discardList.add(mHandList.get(mEight.get(s + t)));
						}
						if(sendJudgeAvailableDiscard(discardList)){
							break;
						}else{
							discardList.clear();
						}
					}
				}
				break;
			default:
				break;
			}
			// Last resort when nearly every card cannot finish: on a lead all eights together,
			// otherwise the first accepted window.
			if(discardList.isEmpty() && mLimitedFinishCount > 0 && mLimitedFinishCount >= mHandList.size()-1){
				if(mTableTopCombination == Constants.NONE || mTableTopCombination == Constants.NOTHING){
					//ハンドを上がれないカードが占める場合
					for(int s = 0; s < mEight.size(); s++){
						discardList.add(mHandList.get(mEight.get(s)));
					}
					if(sendJudgeAvailableDiscard(discardList)){
					}else{
						discardList.clear();
					}
					return discardList;
				}else{
					if(mEight.size() >= mTableTopCombination){
						for(int s1 = 0; s1 < mEight.size() - mTableTopCombination + 1; s1++){
							for(int t = 0; t < mTableTopCombination; t++){
								discardList.add(mHandList.get(mEight.get(s1 + t)));
							}
							if(sendJudgeAvailableDiscard(discardList)){
								return discardList;
							}else{
								discardList.clear();
							}
						}
					}
				}
			}
		}
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkSpadeThree
*	ここでスペード３返しの手の設定
* @return 出す手札の位置(出せない場合は99)
*********************************************************************/
	private int thinkSpadeThree() {
		// Returns the position of the first spade three that can be played, or 99, the pass marker
		// the single searches share.
		int i;
		for(i = 0; i < mHandList.size(); i++){
			if(mHandList.get(i).number == Constants.THREE && mHandList.get(i).mark == Constants.SPADE){
				ArrayList<Card> spadeThree = new ArrayList<Card>(1);
				spadeThree.add(mHandList.get(i));
				if(sendJudgeAvailableDiscard(spadeThree)){
					return i;
				}
			}
		}
		return 99;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkJoker
*	ここでJOKERでの思考を行い、次のターンに出す手を決定します。
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkJoker() {
		// cardSize counts the cards classified in group 0, which the lead and double checks
		// compare with each group's size.
		ArrayList<Card> discardList = new ArrayList<Card>();
		int cardSize = mHandCardList.get(0).getACardList().size();
		int s;
		// Same entry test as for eights: enough jokers for the table's count, or NOTHING on the
		// table.
		if(mTableTopCombination == Constants.NOTHING || mJoker.size() >= mTableTopCombination){
			if(mJoker.size() == mHandList.size()){
				if(mTableTopCombination == Constants.NONE){
					for(int i : mJoker){
						discardList.add(mHandList.get(i));
					}
					return discardList;
				}else{
					if(mJoker.size() >= mTableTopCombination){
						for(s = 0; s < mJoker.size() - mTableTopCombination + 1; s++){
							for(int t = 0; t < mTableTopCombination; t++){
								discardList.add(mHandList.get(mJoker.get(s + t)));
							}
							if(sendJudgeAvailableDiscard(discardList)){
								return discardList;
							}else{
								discardList.clear();
							}
						}
					}
				}
			}

			switch(mTableTopCombination){
			case Constants.NONE:
			case Constants.NOTHING:
				// On a lead, when the classified cards form one single, pair, triple or quad, only
				// the jokers go out if joker-finish marks them unable to finish; otherwise the
				// whole hand is played at once.
				if(mHandCardList.get(2).getACardList().size() == 2 && cardSize == 2
				  || mHandCardList.get(3).getACardList().size() == 3 && cardSize == 3
				  || mHandCardList.get(4).getACardList().size() == 4 && cardSize == 4
				  || mHandCardList.get(1).getACardList().size() == 1 && cardSize == 1){
					if(mGameController.mOptionRuleData.getIsJokerFinish() == 1){
						for(int i = 0; i < mJoker.size(); i++){
							discardList.add(mHandList.get(mJoker.get(i)));
						}
					}else{
						for(Card card : mHandList){
							discardList.add(card);
						}
					}
				}else if(mHandCardList.get(1).getACardList().size() == 2 && cardSize == 2){
					// Exactly two isolated singles: the first one is played together with the
					// jokers.
					discardList.add(mHandList.get(mHandCardList.get(1).getACardList().get(0)));
					for(int t = 0; t < mJoker.size(); t++){
						discardList.add(mHandList.get(mJoker.get(t)));
					}
				}
				if(!sendJudgeAvailableDiscard(discardList)){
					discardList.clear();
				}
				break;
			case Constants.SINGLE:
				// Against a single, the first joker is chosen when a hand of five or fewer has one
				// isolated single, or any hand has at most two; both joker-finish branches pick
				// the same card.
				if(mHandList.size() <= 5 && mHandCardList.get(1).getACardList().size() == 1){
					if(mGameController.mOptionRuleData.getIsJokerFinish() == 1){
						discardList.add(mHandList.get(mJoker.get(0)));
					}else{
						discardList.add(mHandList.get(mJoker.get(0)));
					}
				}else if(mHandCardList.get(1).getACardList().size() <= 2){
					discardList.add(mHandList.get(mJoker.get(0)));
				}
				if(!sendJudgeAvailableDiscard(discardList)){
					discardList.clear();
				}
				// The choice is dropped unless the controller's mSpade3Flg is set.
				if(!mGameController.mSpade3Flg){
					discardList.clear();
				}
				break;
			case Constants.DOUBLE:
				// Against a double, both jokers go out when exactly two are held and the
				// classified cards match the size of one group.
				if(mJoker.size() == 2 && ((mHandCardList.get(1).getACardList().size() == cardSize) ||
						(mHandCardList.get(2).getACardList().size() == cardSize) ||
						(mHandCardList.get(3).getACardList().size() == cardSize) ||
						(mHandCardList.get(4).getACardList().size() == cardSize))){
					for(int i = 0;  i < mJoker.size(); i++){
						discardList.add(mHandList.get(mJoker.get(i)));
					}
					if(!sendJudgeAvailableDiscard(discardList)){
						discardList.clear();
					}
				}
				break;
			default:
				break;
			}
			if(discardList.isEmpty() && mLimitedFinishCount > 0 && mLimitedFinishCount >= mHandList.size()-1){
				if(mTableTopCombination == Constants.NONE || mTableTopCombination == Constants.NOTHING){
					//ハンドを上がれないカードが占める場合
					for(s = 0; s < mJoker.size(); s++){
						discardList.add(mHandList.get(mJoker.get(s)));
					}
					if(sendJudgeAvailableDiscard(discardList)){
					}else{
						discardList.clear();
					}
					return discardList;
				}else{
					if(mJoker.size() >= mTableTopCombination){
						for(int s1 = 0; s1 < mJoker.size() - mTableTopCombination + 1; s1++){
							for(int t = 0; t < mTableTopCombination; t++){
								discardList.add(mHandList.get(mJoker.get(s1 + t)));
							}
							if(sendJudgeAvailableDiscard(discardList)){
								return discardList;
							}else{
								discardList.clear();
							}
						}
					}
				}
			}
		}
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkElevenBack
*	ここで11バックでの思考を行い、次のターンに出す手を決定します。
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkElevenBack() {
		ArrayList<Card> discardList = new ArrayList<Card>();
		boolean flg = false;
		int s,t;
		int s1;
		if(mTableTopCombination == Constants.NOTHING || mEleven.size() >= mTableTopCombination){
			// When the whole hand is jacks, hand positions equal the mEleven entries, so indexing
			// mHandList directly with s1 + t selects the same jacks.
			if(mEleven.size() == mHandList.size()){
				if(mTableTopCombination == Constants.NONE){
					for(Card card : mHandList){
						discardList.add(card);
					}
					return discardList;
				}else{
					if(mEleven.size() >= mTableTopCombination){
						for(s1 = 0; s1 < mEleven.size() - mTableTopCombination + 1; s1++){
							for(t = 0; t < mTableTopCombination; t++){
								discardList.add(mHandList.get(s1 + t));
							}
							if(sendJudgeAvailableDiscard(discardList)){
								return discardList;
							}else{
								discardList.clear();
							}
						}
					}
				}
			}
			switch(mTableTopCombination){
			case Constants.NONE:
				// Only a NONE lead is handled here; NOTHING falls to default. All jacks are played
				// when the group of that size holds at least as many weak as strong positions, or
				// when the jacks are every classified card.
				flg = false;
				if(mHandCardList.get(mEleven.size()).getWCardList().size() >= mHandCardList.get(mEleven.size()).getSCardList().size()){
					flg = true;
				}else if(mHandCardList.get(0).getACardList().size() == mEleven.size()){
					flg = true;
				}
				if(flg){
					for(int i = 0; i < mEleven.size(); i++){
						discardList.add(mHandList.get(mEleven.get(i)));
					}
					if(!sendJudgeAvailableDiscard(discardList)){
						discardList.clear();
					}
				}
				break;
			case Constants.SINGLE:
			case Constants.DOUBLE:
			case Constants.TRIPLE:
			case Constants.QUAD:
			flg = false;
			// Against a combination, jacks are played when the matching group holds at least that
			// many weak cards.
			if(mHandCardList.get(mTableTopCombination).getWCardList().size() >= mTableTopCombination){
				flg = true;
			}
			if(flg){
				for(int i = 0; i < mEleven.size() - mTableTopCombination + 1; i++){
					for(t = 0; t < mTableTopCombination; t++){
						discardList.add(mHandList.get(mEleven.get(i + t)));
					}
					if(sendJudgeAvailableDiscard(discardList)){
						break;
					}
					discardList.clear();
				}
			}
			break;
			default:
				break;
			}
			if(discardList.isEmpty() && mLimitedFinishCount > 0 && mLimitedFinishCount >= mHandList.size()-1){
				if(mTableTopCombination == Constants.NONE || mTableTopCombination == Constants.NOTHING){
					//ハンドを上がれないカードが占める場合
					for(s = 0; s < mEleven.size(); s++){
						discardList.add(mHandList.get(mEleven.get(s)));
					}
					if(sendJudgeAvailableDiscard(discardList)){
					}else{
						discardList.clear();
					}
					return discardList;
				}else{
					if(mEleven.size() >= mTableTopCombination){
						for(s1 = 0; s1 < mEleven.size() - mTableTopCombination + 1; s1++){
							for(t = 0; t < mTableTopCombination; t++){
								discardList.add(mHandList.get(mEleven.get(s1 + t)));
							}
							if(sendJudgeAvailableDiscard(discardList)){
								return discardList;
							}else{
								discardList.clear();
							}
						}
					}
				}
			}
		}
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 judgeSpecialCard
*	手持ちにある特殊カードを判別する
* @param void
* @return なし
*********************************************************************/
	private void judgeSpecialCard() {
		// Rebuilds every derived list from the current hand; positions shift after each play, so
		// this runs at the start of each think1.
		mLimitedFinishCount = 0;
		//手札のスペシャルカード場所をリセット
		mEight.clear();
		mEleven.clear();
		mFive.clear();
		mJoker.clear();
		mStrong.clear();
		CardStatus c = new CardStatus();
		//CardStatusをリセット
		mHandCardList.clear();

		for(int i = 0; i < mHandList.size(); i++){

			//８切りが有効な時に手持ちにあるもの。
			if(mGameController.mOptionRuleData.getIsEightCut() == 1){
				if(mHandList.get(i).number == Constants.EIGHT){
					mEight.add(i);
				}
			}
			//11バックが有効な時に手持ちにあるもの。

			if(mGameController.mOptionRuleData.getIsElevenBack() == 1){
				if(mHandList.get(i).number == Constants.JACK){
					mEleven.add(i);
				}
			}

			//５切りが有効な時に手持ちにあるもの。
			if(mGameController.mOptionRuleData.getIsSkip() == 1){
				if(mHandList.get(i).number == Constants.FIVE){
					mFive.add(i);
				}
			}

			//ジョーカーをリストに格納。

			if(mHandList.get(i).mark == Constants.JOKER_MARK){
				mJoker.add(i);
			}
			//各カードの位置を格納。
			if(mHandList.get(i).number >= Constants.SIX && mHandList.get(i).number <= Constants.QUEEN){
				c.setNCard(i);//通常カード
				c.setACard(i);//全てのカード
			}else{
				// Outside 6 to Q, weak and strong swap when strength is reversed: in normal
				// strength low cards are weak and K to TWO strong, with TWO also recorded in
				// mStrong; reversed, THREE goes into mStrong instead. Cards in none of the bands
				// are left out of group 0.
				if(judgeReversingStrength() == 0){
					if(mHandList.get(i).number <= Constants.FIVE){
						c.setWCard(i);//弱カード
						c.setACard(i);//全てのカード
					}else if(mHandList.get(i).number >= Constants.KING && mHandList.get(i).number <= Constants.TWO){
						c.setSCard(i);//強カード
						c.setACard(i);//全てのカード
						if(mHandList.get(i).number == Constants.TWO){
							mStrong.add(i);
						}
					}
				}else{
					if(mHandList.get(i).number >= Constants.KING && mHandList.get(i).number <= Constants.TWO){
						c.setWCard(i);//弱カード
						c.setACard(i);//全てのカード
					}else if(mHandList.get(i).number <= Constants.FIVE){
						c.setSCard(i);//強カード
						c.setACard(i);//全てのカード
						if(mHandList.get(i).number == Constants.THREE){
							mStrong.add(i);
						}
					}
				}
			}
			// mLimitedFinishCount depends on the current table, so it is only valid for the turn
			// in which it was counted.
			if(isLimitedFinishCard(mHandList.get(i))){
				mLimitedFinishCount += 1;
			}
		}
		//全カードの状態をリストに格納。
		mHandCardList.add(c);
		//ペアカードを格納。
		for(int i = 1; i <= 4; i++){
			// Groups 1 to 4 are added in order so that mHandCardList.get(n) holds the n-card
			// groups, each position banded as weak, normal or strong the same way as above.
			CardStatus cs = new CardStatus();
			ArrayList<Integer> list = searchPairCard(i);
			for(int s = 0; s < list.size(); s++){
				if(mHandList.get(list.get(s)).number >= Constants.SIX && mHandList.get(list.get(s)).number <= Constants.QUEEN){
					cs.setNCard(list.get(s));//通常カード
				}else{
					if(judgeReversingStrength() == 0){
						if(mHandList.get(list.get(s)).number <= Constants.FIVE){
							cs.setWCard(list.get(s));//弱カード
						}else if(mHandList.get(list.get(s)).number >= Constants.KING && mHandList.get(list.get(s)).number <= Constants.TWO){
							cs.setSCard(list.get(s));//強カード
						}
					}else{
						if(mHandList.get(list.get(s)).number >= Constants.KING && mHandList.get(list.get(s)).number <= Constants.TWO){
							cs.setWCard(list.get(s));//弱カード
						}else if(mHandList.get(list.get(s)).number <= Constants.FIVE){
							cs.setSCard(list.get(s));//強カード
						}
					}
				}
				cs.setACard(list.get(s));//全てのカード
			}
			mHandCardList.add(cs);
		}
		mHandCardList.trimToSize();
	}

/********************************************************************
*　　　　　　　　　　　　　 sendJudgeAvailableDiscard
*	このクラス内でのGameControllerクラスのjudgeAvailable()
*
* @param list 判定するカードのリスト
* @return 出せる場合true
*********************************************************************/
	private boolean sendJudgeAvailableDiscard(ArrayList<Card> list){

		// Goes through the controller's judgeAvailable, a different check from the
		// mCardHierarchy.judgeAvailableDiscard calls made elsewhere in this class.
		return mGameController.judgeAvailable(list);
	}

/********************************************************************
*　　　　　　　　　　　　　 searchPairCard
*	ペアカードを特定する
*
* @param combination 組み合わせの枚数
* @return ペアカードの位置リスト
*********************************************************************/
	private ArrayList<Integer> searchPairCard(int combination) {

		ArrayList<Integer> lumpCardList = new ArrayList<Integer>();
		int checkNum = 0;
		int s,t;
		int cnt;
		// Jokers are left out by shortening the scan, which only works if they sit at the end of
		// the hand.
		int handLength = mHandList.size() - mJoker.size();

		switch (combination) {
		// Case 1 keeps positions whose number differs from both neighbours; checkNum remembers the
		// last run's number so its final card is not taken. E.g. numbers 4, 6, 6, 9 give positions
		// 0 and 3.
		case 1:
			for(int i = 0; i < handLength; i++){
				if(i == handLength -1){
					if(mHandList.get(i).number != checkNum){
						lumpCardList.add(i);
					}
				}else{
					if(mHandList.get(i).number != mHandList.get(i+1).number && mHandList.get(i).number != checkNum){
						lumpCardList.add(i);
					}else{
						checkNum = mHandList.get(i).number;
					}
				}
			}
			break;
		case 2:
			// cnt counts how many following cards share the number; only runs of exactly two are
			// kept, and the step cnt + 1 jumps past the run. E.g. 5, 5, 5, 7, 7 skips the fives
			// and keeps positions 3 and 4.
			for(s = 0; s < handLength - 1; s += (cnt+1)){
				cnt = 0;
				for(t = s + 1; t < handLength; t++){
					if(mHandList.get(s).number == mHandList.get(t).number){
						cnt++;
					}else{
						break;
					}
				}
				if(cnt == 1){
					lumpCardList.add(s);
					lumpCardList.add(s + 1);
				}
			}
			break;
		case 3:
			// Compares s with s + 2 onward, so cnt is 1 for a run of exactly three; e.g. 6, 6, 6,
			// 9 gives positions 0, 1 and 2.
			for(s = 0; s < handLength - 2; s += (cnt+1)){
				cnt = 0;
				for(t = s + 2; t < handLength; t++){
					if(mHandList.get(s).number == mHandList.get(t).number){
						cnt++;
					}else{
						break;
					}
				}
				if(cnt == 1){
					lumpCardList.add(s);
					lumpCardList.add(s + 1);
					lumpCardList.add(s + 2);
				}
			}
			break;
		case 4:
			// In a number-ordered hand, equal first and fourth cards of a window mean four of a
			// kind.
			for(s = 0; s < handLength - 3; s++){
				if(mHandList.get(s).number == mHandList.get(s + 3).number){
					lumpCardList.add(s);
					lumpCardList.add(s + 1);
					lumpCardList.add(s + 2);
					lumpCardList.add(s + 3);
				}
			}
			break;
		default:
			break;
		}
		return lumpCardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 isSpecialCard
*	ルール上特殊な効果を持つカードかを判定する
* @param card 判定するカード
* @return 特殊カードの場合true
*********************************************************************/
	private boolean isSpecialCard(Card card) {
		// The joker is always special; the other cards count only while their option is on.
		return card.number == Constants.JOKER_NUM || card.number == Constants.EIGHT && mGameController.mOptionRuleData.getIsEightCut() == 1
				|| card.number == Constants.THREE && card.mark == Constants.SPADE && mGameController.mOptionRuleData.getIsSpadeThree() == 1
				|| card.number == Constants.JACK && mGameController.mOptionRuleData.getIsElevenBack() == 1
				|| card.number == Constants.FIVE && mGameController.mOptionRuleData.getIsSkip() == 1;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkSandstormDiscard
*	砂嵐で出せる3枚の組み合わせを探す
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkSandstormDiscard() {
		ArrayList<Card> discardList = new ArrayList<Card>(3);
		// Only hands of three to nine cards are searched; each run of three adjacent cards is
		// checked with the flag set to true, unlike every other judgeAvailableDiscard call here.
		if(mHandList.size() > 2 && mHandList.size() < 10){
			for(int index = 0; index < mHandList.size() - 2; index++){
				discardList.clear();
				discardList.add(mHandList.get(index));
				discardList.add(mHandList.get(index + 1));
				discardList.add(mHandList.get(index + 2));
				if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList, true)){
					return discardList;
				}
			}
		}
		discardList.clear();
		discardList.trimToSize();
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkSingleDiscard
*	シングルでの思考を行い、次のターンに出す手を決定します。
* @return 出す手札の位置(出せない場合は99)
*********************************************************************/
	private int thinkSingleDiscard() {
		//出せない場合は99を返す
		ArrayList <Card> discardList = new ArrayList <Card> (0);

		// Scans from the lowest position and returns the first playable card that passes the
		// hold-back rules, or 99.
		mHandList.trimToSize();

		for(int index = 0; index < mHandList.size(); index++){
			discardList.clear();
			discardList.add(mHandList.get(index));
			if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList, false)){
				// A last remaining THREE under eleven back is not played.
				if(mHandList.size() == 1){
					if(judgeReversingStrength() == 2 && mHandList.get(0).number == Constants.THREE){
						return 99;
					}
				}else if(mHandList.size() > 5){//推測を入れて良いか6枚分
					// A joker above eight cards or a TWO above nine returns 99 at once, which ends
					// the search instead of trying higher positions.
					if(mHandList.size() > 8 && mHandList.get(index).number == Constants.JOKER_NUM){
						return 99;
					}

					if(mHandList.size() > 9 && mHandList.get(index).number == Constants.TWO){
						return 99;
					}
				}else{
					// With two to five cards, judgeDiscardableSingle decides whether this card may
					// go.
					if(judgeDiscardableSingle(index)){
					}else{
						continue;//judgeがfalseを返したときは続行
					}
				}
				return index;//単騎
			}else{
				continue;//出せないときは続行
			}
		}
		return 99;//出せるカードがないときはパスの99を返す
	}



/********************************************************************
*　　　　　　　　　　　　　 thinkSuperSingleDiscard
*	SuperSingleでの思考を行い、次のターンに出す手を決定します。
* @return 出す手札の位置(出せない場合は99)
*********************************************************************/
	private int thinkSuperSingleDiscard() {
		//出せない場合は99を返す
		ArrayList <Card> discardList = new ArrayList <Card> (0);

		// Finds isolated singles like searchPairCard case 1, but over the whole hand, jokers
		// included, and only considers those.
		mHandList.trimToSize();
		// -1 in slot 0 marks an empty result. An empty hand would make the array zero long, so
		// callers only reach this with cards in hand.
		int[] singlecardList = new int[mHandList.size()];
		singlecardList[0] = -1;
		int addnum = 0;
		int check = 0;
		int i;

		for(i = 0; i < mHandList.size() - 1; i++){
			if(mHandList.get(i).number != mHandList.get(i+1).number && mHandList.get(i).number != check){
				singlecardList[addnum] = i;
				addnum++;
			}else{
				check = mHandList.get(i).number;
			}
		}

		// After the loop i is the last position, checked against the number of the last run.
		if(mHandList.get(i).number != check){
			singlecardList[addnum] = i;
			addnum++;
		}

		if(singlecardList[0] != -1){
			int n;
			// With more than three isolated singles the search starts halfway: six singles start
			// at index 3, skipping the lowest three.
			if(addnum > 3){
				n = addnum/2;
			}else{
				n = 0;
			}

			for(int index = n; index < addnum; index++){
				discardList.clear();
				discardList.add(mHandList.get(singlecardList[index]));
				if(mGameController.judgeAvailable(discardList)){
					// With six or more cards, a joker or TWO above seven cards returns 99, and
					// with more than nine cards an EIGHT that is not the last isolated single does
					// too.
					if(mHandList.size() > 5){//推測を入れて良いか6枚分
						if(mHandList.size() > 7 && (mHandList.get(singlecardList[index]).number == Constants.JOKER_NUM || mHandList.get(singlecardList[index]).number == Constants.TWO)){
							return 99;
						}else{
							if(mHandList.size() > 9 && mHandList.get(singlecardList[index]).number == Constants.EIGHT && addnum - 1 > index){
								return 99;
							}else if(mHandList.size() > 9 && mHandList.get(singlecardList[index]).number == Constants.TWO && addnum - 1 > index){
								return 99;
							}
							return singlecardList[index];
						}
					}else{
						// With five or fewer cards judgeDiscardableSingle decides, and a refused
						// card moves the search to the next isolated single.
						if(judgeDiscardableSingle(singlecardList[index])){
						}else{
							continue;//judgeがFalseを返したときは続行
						}
					}
					return singlecardList[index];//単騎
				}else{
					continue;//出せないときは続行
				}
			}
		}
		return 99;//出せるカードがないときはパスの99を返す
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkDoubleDiscard
*	ここでダブルでの思考を行い、次のターンに出す手を決定します。
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkDoubleDiscard() {
		ArrayList <Card> discardList = new ArrayList <Card> (2);
		ArrayList <Card> candidacyDiscardList = new ArrayList <Card> (0);
		ArrayList <Card> tempPairCardList = new ArrayList <Card> (2);

		// Every adjacent equal pair that can be played becomes a candidate; a run of three gives
		// two overlapping pairs.
		for(int x = 0; x < mHandList.size()-1; x++){
			if(mHandList.get(x).number == mHandList.get(x+1).number){
				tempPairCardList.add(mHandList.get(x));
				tempPairCardList.add(mHandList.get(x+1));
				if(mGameController.mCardHierarchy.judgeAvailableDiscard(tempPairCardList, false)){
					//出せるペアカードリストに追加
					candidacyDiscardList.add(tempPairCardList.get(0));
					candidacyDiscardList.add(tempPairCardList.get(1));
				}
				tempPairCardList.clear();
			}
		}

		int limitedfinish;

		if(!candidacyDiscardList.isEmpty()){
			limitedfinish = 0;
			for(int i = 0; i < mHandList.size(); i++){
				if(isLimitedFinishCard(mHandList.get(i))){
					limitedfinish += 1;
				}
			}
			// Declines when every other card cannot finish, so the hand is not left stuck.
			if(limitedfinish != 0 && limitedfinish == mHandList.size()-2){
				discardList.clear();
				discardList.trimToSize();
				return discardList;
			}else{
				if(mHandList.size() == 4 && tempPairCardList.size() == mHandList.size()){
					if(judgeReversingStrength() == 0){
						if(candidacyDiscardList.get(candidacyDiscardList.size()-1).number == Constants.TWO){
							discardList.add(mHandList.get(2));
							discardList.add(mHandList.get(3));
						}else{
							//何もなし
						}
					}else{
						if(candidacyDiscardList.get(candidacyDiscardList.size()-1).number == Constants.THREE){
							discardList.add(mHandList.get(2));
							discardList.add(mHandList.get(3));
						}else{
							//何もなし
						}
					}
					return discardList;
				}else{
					//特殊カード使用可(Ｊのみ)
					for(int y = 0;y < candidacyDiscardList.size(); y+=2){
						//Ｊのペアがあれば優先して使用する
						if(candidacyDiscardList.get(y).number == Constants.JACK){
							discardList.add(candidacyDiscardList.get(y));
							discardList.add(candidacyDiscardList.get(y+1));
							return discardList;
						}
					}
					// Without a jack pair the lowest candidate is taken, subject to
					// judgeDiscardableCards; a joker pair is withheld while more than seven cards
					// are held.
					discardList.add(candidacyDiscardList.get(0));
					discardList.add(candidacyDiscardList.get(1));
					if(judgeDiscardableCards(discardList)){
						if(mHandList.size() > 7 && discardList.get(0).number == Constants.JOKER_NUM ){
							discardList.clear();
							discardList.trimToSize();
						}
						return discardList;
					}
				}
			}
		}
		discardList.clear();
		discardList.trimToSize();
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkTripleDiscard
*	ここでトリプルでの思考を行い、次のターンに出す手を決定します。
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkTripleDiscard() {
		ArrayList <Card> discardList = new ArrayList <Card> (3);
		ArrayList <Card> candidacyDiscardList = new ArrayList <Card> (0);
		ArrayList <Card> tempPairCardList = new ArrayList <Card> (3);
		int pairCounter = 0;

		// Only x and x+1 are compared; the third card x+2 is left to judgeAvailableDiscard to
		// validate.
		for(int x = 0; x < mHandList.size()-2; x++){
			if(mHandList.get(x).number == mHandList.get(x+1).number){
				tempPairCardList.add(mHandList.get(x));
				tempPairCardList.add(mHandList.get(x+1));
				tempPairCardList.add(mHandList.get(x+2));
				if(mGameController.mCardHierarchy.judgeAvailableDiscard(tempPairCardList, false)){
					//出せるペアカードリストに追加
					candidacyDiscardList.add(tempPairCardList.get(0));
					candidacyDiscardList.add(tempPairCardList.get(1));
					candidacyDiscardList.add(tempPairCardList.get(2));
					pairCounter += 1;
				}
				tempPairCardList.clear();
			}
		}

		int limitedfinish;

		if(!candidacyDiscardList.isEmpty()){
			limitedfinish = 0;
			for(int i = 0; i < mHandList.size(); i++){
				if(isLimitedFinishCard(mHandList.get(i))){
					limitedfinish += 1;
				}
			}
			// Same decline rule as for pairs, with the hand size minus three.
			if(limitedfinish != 0 && limitedfinish == mHandList.size()-3){
				discardList.clear();
				discardList.trimToSize();
				return discardList;
			}else{
				// The lowest candidate triple is offered, subject to judgeDiscardableCards.
				discardList.add(candidacyDiscardList.get(0));
				discardList.add(candidacyDiscardList.get(1));
				discardList.add(candidacyDiscardList.get(2));
				if(judgeDiscardableCards(discardList)){
					return discardList;
				}
			}
		}
		discardList.clear();
		discardList.trimToSize();

		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkQuadDiscard
*	ここでクアッドでの思考を行い、次のターンに出す手を決定します。
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkQuadDiscard() {
		ArrayList <Card> discardList = new ArrayList <Card> (4);
		ArrayList <Card> candidacyDiscardList = new ArrayList <Card> (0);

		ArrayList <Card> tempPairCardList = new ArrayList <Card> (4);

		// Same scan as for triples with four cards; only the first two are compared here.
		for(int x = 0; x < mHandList.size()-3; x++){
			if(mHandList.get(x).number == mHandList.get(x+1).number){
				tempPairCardList.add(mHandList.get(x));
				tempPairCardList.add(mHandList.get(x+1));
				tempPairCardList.add(mHandList.get(x+2));
				tempPairCardList.add(mHandList.get(x+3));
				if(mGameController.mCardHierarchy.judgeAvailableDiscard(tempPairCardList, false)){
					//出せるペアカードリストに追加
					candidacyDiscardList.add(tempPairCardList.get(0));
					candidacyDiscardList.add(tempPairCardList.get(1));
					candidacyDiscardList.add(tempPairCardList.get(2));
					candidacyDiscardList.add(tempPairCardList.get(3));
				}
				tempPairCardList.clear();
			}
		}
		int limitedfinish;
		if(!candidacyDiscardList.isEmpty()){
			limitedfinish = 0;
			for(int i = 0; i < mHandList.size(); i++){
				if(isLimitedFinishCard(mHandList.get(i))){
					limitedfinish += 1;
				}
			}
			// Declines when the rest cannot finish; otherwise the lowest quad is returned with no
			// further judgement.
			if(limitedfinish != 0 && limitedfinish == mHandList.size()-4){
				discardList.clear();
				discardList.trimToSize();
				return discardList;
			}else{

				discardList.add(candidacyDiscardList.get(0));
				discardList.add(candidacyDiscardList.get(1));
				discardList.add(candidacyDiscardList.get(2));
				discardList.add(candidacyDiscardList.get(3));
			}
			return discardList;
		}
		discardList.clear();
		discardList.trimToSize();
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 thinkStairsDiscard
*	ここで階段での思考を行い、次のターンに出す手を決定します。
* @param stairNum 階段の枚数
* @return 出すカードのリスト(出さない場合は空)
*********************************************************************/
	private ArrayList<Card> thinkStairsDiscard(int stairNum) {
		// Same per-suit window search as thinkStairsDiscard1, without the tail and one-short joker
		// cases, and with judgeDiscardableStairs as an extra gate.
		ArrayList <Card> discardList = new ArrayList <Card> (stairNum);

		int jokerFlg = 0;
		ArrayList<ArrayList<Card>> cardList = new ArrayList<ArrayList<Card>>(4);	//マーク別のカードリスト
		ArrayList<ArrayList<Card>> emperorList = new ArrayList<ArrayList<Card>>(5);	//マーク別のカードリスト（皇帝用、末尾はジョーカー）
		int s,t,u,v,i;

		for(i = 0; i < 4; i++){
			ArrayList<Card> list = new ArrayList<Card>();
			cardList.add(list);
		}

		if(mGameController.mOptionRuleData.getIsEmperor() == 1 && stairNum == 4){
			for(i = 0; i < 5; i++){
				ArrayList<Card> list2 = new ArrayList<Card>();
				emperorList.add(list2);
			}
			for(Card card : mHandList){
				switch(card.mark){
				case Constants.SPADE:
					emperorList.get(0).add(card);
					break;
				case Constants.CLUB:
					emperorList.get(1).add(card);
					break;
				case Constants.HEART:
					emperorList.get(2).add(card);
					break;
				case Constants.DIAMOND:
					emperorList.get(3).add(card);
					break;
				case Constants.JOKER_MARK:
					jokerFlg = 1;
					emperorList.get(4).add(card);
					break;
				default:
					break;
				}
			}
			for(s = 0; s < emperorList.get(0).size(); s++){
				discardList.clear();
				discardList.add( emperorList.get(0).get(s) );
				for(t = 0; t < emperorList.get(1).size(); t++){
					discardList.add( emperorList.get(1).get(t) );
					for(u = 0; u < emperorList.get(2).size(); u++){
						discardList.add( emperorList.get(2).get(u) );
						for(v = 0; v < emperorList.get(3).size(); v++){
							discardList.add( emperorList.get(3).get(v) );

							if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
								return discardList;
							}
							if(jokerFlg == 1){
								discardList.remove(3);
								discardList.add( emperorList.get(4).get(0) );
								if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
									return discardList;
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			for(s = 0; s < emperorList.get(1).size(); s++){
				discardList.clear();
				discardList.add( emperorList.get(1).get(s) );
				for(t = 0; t < emperorList.get(2).size(); t++){
					discardList.add( emperorList.get(2).get(t) );
					for(u = 0; u < emperorList.get(3).size(); u++){
						discardList.add( emperorList.get(3).get(u) );
						for(v = 0; v < emperorList.get(0).size(); v++){
							discardList.add( emperorList.get(0).get(v) );

							if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
								return discardList;
							}
							if(jokerFlg == 1){
								discardList.remove(3);
								discardList.add( emperorList.get(4).get(0) );
								if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
									return discardList;
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			for(s = 0; s < emperorList.get(2).size(); s++){
				discardList.clear();
				discardList.add( emperorList.get(2).get(s) );
				for(t = 0; t < emperorList.get(3).size(); t++){
					discardList.add( emperorList.get(3).get(t) );
					for(u = 0; u < emperorList.get(0).size(); u++){
						discardList.add( emperorList.get(0).get(u) );
						for(v = 0; v < emperorList.get(1).size(); v++){
							discardList.add( emperorList.get(1).get(v) );

							if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
								return discardList;
							}
							if(jokerFlg == 1){
								discardList.remove(3);
								discardList.add( emperorList.get(4).get(0) );
								if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
									return discardList;
								}
							}
							discardList.remove(3);
						}
						discardList.remove(2);
					}
					discardList.remove(1);
				}
			}
			for(s = 0; s < emperorList.get(3).size(); s++){
				discardList.clear();
				discardList.add( emperorList.get(3).get(s) );
				for(t = 0; t < emperorList.get(0).size(); t++){
					discardList.add( emperorList.get(0).get(t) );
					for(u = 0; u < emperorList.get(1).size(); u++){
						discardList.add( emperorList.get(1).get(u) );
						for(v = 0; v < emperorList.get(2).size(); v++){
							discardList.add( emperorList.get(2).get(v) );

							if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
								return discardList;
							}
							if(jokerFlg == 1){
								discardList.remove(3);
								discardList.add( emperorList.get(4).get(0) );
								if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
									return discardList;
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
		jokerFlg = 0;
		for(Card card : mHandList){
			if(card.mark != Constants.JOKER_MARK){
				cardList.get(card.mark - 1).add(card);
			}else{
				jokerFlg = 1;
			}
		}

		for(s = 0; s < cardList.size(); s++){
			if(cardList.get(s).size() >= stairNum){
				for(t = 0; t <= cardList.get(s).size() - stairNum; t++){
					discardList.clear();
					for(i = 0; i < stairNum; i++){
						discardList.add( cardList.get(s).get(t + i) );
					}
						// A run that passes judgeAvailableDiscard but fails judgeDiscardableStairs
						// is followed by rollbackTableBit before the next window is tried.
						if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
							if(judgeDiscardableStairs(discardList,jokerFlg)){
								return discardList;
							}else{
								mGameController.mCardHierarchy.rollbackTableBit();
							}
						}else{
							// On a lead no joker substitution is tried.
							if(mTableTopCombination == Constants.NONE){
								continue;
							}else{
								if(jokerFlg == 1){
									discardList.remove(stairNum - 1);
									discardList.add( mHandList.get(mHandList.size() - 1));
									if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList,false) == true){
										if(judgeDiscardableStairs(discardList,jokerFlg)){
											return discardList;
										}else{
											mGameController.mCardHierarchy.rollbackTableBit();
										}
									}
								}
							}
						}
				}
			}
		}
		discardList.clear();
		return discardList;
	}

/********************************************************************
*　　　　　　　　　　　　　 isLimitedFinishCard
*	これで上がることができないカードかを判別
*
* @param card 判定するカード
* @return 上がれないカードの場合true
*********************************************************************/
	private boolean isLimitedFinishCard(Card card){

		// Rules are checked in order and the first match wins; the NINE and SIX checks apply only
		// with two cards on the table, and the FOUR check only when the table's first card is an
		// EIGHT.
		if(card.number == Constants.JOKER_NUM && mGameController.mOptionRuleData.getIsJokerFinish() == 1){
			return true;
		}else if(card.number == Constants.EIGHT && mGameController.mOptionRuleData.getIsEightCutFinish() == 1){
			return true;
		}else if(judgeReversingStrength() != 0 && card.number == Constants.THREE && mGameController.mOptionRuleData.getIsThreeFinish() == 1){
			return true;
		}else if(judgeReversingStrength() == 0 && card.number == Constants.TWO && mGameController.mOptionRuleData.getIsTwoFinish() == 1){
			return true;
		}else if(card.number == Constants.THREE && card.mark == Constants.SPADE &&mGameController.mOptionRuleData.getIsSpadeThreeFinish() == 1){
			return true;
		}else if(card.number == Constants.JACK && mGameController.mOptionRuleData.getIsElevenBackFinish() == 1){
			return true;
		}else if(card.number == Constants.NINE && mTableTopList.size() == 2 && mGameController.mOptionRuleData.getIs99syaFinish() == 1){
			return true;
		}else if(card.number == Constants.SIX && mTableTopList.size() == 2 && mGameController.mOptionRuleData.getIsRokurokubiFinish() == 1){
			return true;
		}else if(card.number == Constants.FOUR && mTableTopList.size() > 0 && mTableTopList.get(0).number == Constants.EIGHT&& mGameController.mOptionRuleData.getIsStop4Finish() == 1){
			return true;
		}else{
			// Down-number rule: in normal strength the table number shifted left by one marks the
			// card, so table number 4 marks number 8; reversed, it is halved, 8 marking 4. A table
			// THREE (normal) or TWO (reversed) turns the rule off.
			if(mGameController.mOptionRuleData.getIsDownNumberFinish() == 1 && judgeReversingStrength() == 0){
				if(mTableTopList.size() > 0 && mTableTopList.get(0).number != Constants.THREE){
					if(mTableTopList.get(0).number << 1 == card.number){
						return true;
					}else{
						return false;
					}
				}else{
					return false;
				}
			}else if(mGameController.mOptionRuleData.getIsDownNumberFinish() == 1 && judgeReversingStrength() != 0){
				if(mTableTopList.size() > 0 && mTableTopList.get(0).number != Constants.TWO){
					if(mTableTopList.get(0).number >> 1 == card.number){
						return true;
					}else{
						return false;
					}
				}else{
					return false;
				}
			}else{
				return false;
			}
		}
	}

/********************************************************************
*　　　　　　　　　　　　　 judgeReversingStrength
*	現在の強弱関係を返す
*	0=通常(11バックかつ革命中を含む)
*	1=革命中
*	2=11バック中
*
* @param void
* @return 強弱の状態
*********************************************************************/
	private int judgeReversingStrength(){
		int state;

			// Eleven back and revolution together cancel out to normal strength.
			if(mGameController.mCardHierarchy.isElevenBack() && mGameController.mCardHierarchy.isRevolution()){
				state = 0;
			}else if(mGameController.mCardHierarchy.isElevenBack()){
				state = 2;
			}else if(mGameController.mCardHierarchy.isRevolution()){
				state = 1;
			}else{
				state = 0;
			}

		return state;
	}

/********************************************************************
*　　　　　　　　　　　　　 judgeDiscardableSingle
* 単騎の時の危ないカードリスト
*	備考：上がれないカード、11バックの場合白3、白4の場合は現状場に出ていない可能性を考慮
*
* @param index 出そうとする手札の位置
* @return 出してよい場合true
*********************************************************************/
	private boolean judgeDiscardableSingle(int index){

		// Returns true at the first other card that could still finish; cards unable to finish,
		// the played card itself and a THREE under eleven back plus revolution are skipped. E.g.
		// hand 9, joker with joker-finish on: for index 0 both are skipped, the 9 is not limited,
		// so false keeps the 9.
		for(int x = 0; x < mHandList.size(); x++){
			if(isLimitedFinishCard(mHandList.get(x))){
				//上がれないカード
			}else if(x == index){
				//出すカード自体
			}else if(mGameController.mCardHierarchy.isElevenBack() && mGameController.mCardHierarchy.isRevolution() && mHandList.get(x).number == Constants.THREE){
				//11バックかつ革命時の白3
			}else if(mGameController.mCardHierarchy.isElevenBack() && mHandList.get(x).number == Constants.TWO){
				// A TWO under eleven back counts only while some opponent holds one card and has
				// not passed.
				if(
					(mGameController.mPlayerStatus.get(mOtherSideSeat).mHand.size() == 1 && !mGameController.mPlayerStatus.get(mOtherSideSeat).getPassFlg()) ||
					(mGameController.mPlayerStatus.get(Constants.SECOND_CPU).mHand.size() == 1 && !mGameController.mPlayerStatus.get(Constants.SECOND_CPU).getPassFlg()) ||
					(mGameController.mPlayerStatus.get(Constants.HUMAN_PLAYER).mHand.size() == 1 && !mGameController.mPlayerStatus.get(Constants.HUMAN_PLAYER).getPassFlg())
					){
					return true;
				}
			}else{
				return true;
			}
		}
		// With no other finisher left, the card may go only if it is itself unable to finish.
		if(isLimitedFinishCard(mHandList.get(index))){
			return true;
		}

		return false;
	}

/********************************************************************
*　　　　　　　　　　　　　 judgeDiscardableCards
* 複数枚出しの時に出してよいかを判定する
*
* @param discardList 出そうとするカードのリスト
* @return 出してよい場合true
*********************************************************************/
	private boolean judgeDiscardableCards(ArrayList<Card> discardList){
		// The difference of the two right indices equals the cards left after the play, e.g. a
		// hand of 5 and a discard of 4 give 4 - 3 = 1.
		int DiscardRight = discardList.size()-1;
		int HandRight = mHandList.size()-1;
		int jokerFlg = 0;

		// The joker is taken to be the last hand card.
		if(mHandList.get(HandRight).number == Constants.JOKER_NUM){
			jokerFlg = 1;
		}
		//白2または白3の場合
		if(judgeReversingStrength() == 0){
			//革命中でないときの白2
			if(discardList.get(0).number == Constants.TWO && HandRight - DiscardRight == 1){
				return true;
				}
		}else{
			if(discardList.get(0).number == Constants.THREE && HandRight - DiscardRight == 1){
			return true;
			}
		}

		// In a three-card hand, a discard that itself cannot finish or ends with a joker is
		// allowed, while a hand holding any card unable to finish is refused.
		if(mHandList.size() == 3){
			if(isLimitedFinishCard(discardList.get(0))){
				return true;
			}else{
				if(discardList.get(1).number == Constants.JOKER_NUM){
					return true;
				}else{
					for(int i = 0; i < 3; i++){
						if(isLimitedFinishCard(mHandList.get(i))){
							return false;
						}else{
							continue;
						}
					}
				}
			}
		}

		// Under eleven back, anything except a THREE that empties the hand is allowed.
		if(judgeReversingStrength() == 2){
			//11バックの場合
			if(HandRight != DiscardRight){
				return true;
			}else{
				if(discardList.get(0).number != Constants.THREE){
					return true;
				}

			}
		}

		// Otherwise the play is allowed when its number is below the highest non-joker card in
		// normal strength, or above it under revolution; e.g. hand 5, 5, 9, joker playing the
		// fives gives 5 < 9, true.
		if(jokerFlg == 1 && judgeReversingStrength() == 0){
		  	if(discardList.get(0).number < mHandList.get(HandRight-1).number){
		          return true;
		      }
		}else if(jokerFlg == 1 && judgeReversingStrength() == 1){
		    if(discardList.get(0).number > mHandList.get(HandRight-1).number){
		          return true;
		      }
		}else if(jokerFlg == 0 && judgeReversingStrength() == 0){
		  	if(discardList.get(0).number < mHandList.get(HandRight).number){
		          return true;
		      }
		}else if(jokerFlg == 0 && judgeReversingStrength() == 1){
		    if(discardList.get(0).number > mHandList.get(HandRight).number){
		          return true;
		      }
		}

		// Emptying the hand without a joker is allowed, and so is any play while an opponent holds
		// one card and has not passed.
		if(mHandList.size() == discardList.size() && jokerFlg == 0){
			return true;
		}else{

			if((mGameController.mPlayerStatus.get(mOtherSideSeat).mHand.size() == 1 && !mGameController.mPlayerStatus.get(mOtherSideSeat).getPassFlg()) ||
			   (mGameController.mPlayerStatus.get(Constants.SECOND_CPU).mHand.size() == 1 && !mGameController.mPlayerStatus.get(Constants.SECOND_CPU).getPassFlg()) ||
			   (mGameController.mPlayerStatus.get(Constants.HUMAN_PLAYER).mHand.size() == 1 && !mGameController.mPlayerStatus.get(Constants.HUMAN_PLAYER).getPassFlg())
				){
				return true;
			}
		}

		return false;
	}

/********************************************************************
*　　　　　　　　　　　　　 judgeDiscardableStairs
* 階段を出してよいかを判定する
*
* @param discardList 出そうとするカードのリスト
* @param jokerFlg ジョーカーを持っている場合1
* @return 出してよい場合true
*********************************************************************/
	private boolean judgeDiscardableStairs(ArrayList<Card> discardList,int jokerFlg){

		// Needs at least two cards; with a joker the second-to-last card is judged, since the last
		// is the joker.
		int DiscardRight = discardList.get(discardList.size()-1).number;
		int NextJoker = discardList.get(discardList.size()-2).number;

		//11バックの場合
		if(judgeReversingStrength() == 2){
				// Eleven back alone always allows the run.
				return true;
		}else{
			if(judgeReversingStrength() == 0){
				if(jokerFlg == 1){
					// Normal strength: below ACE with a joker or below TWO without; reversed:
					// above FOUR with a joker or above THREE without.
					if(NextJoker < Constants.ACE){
				          return true;
				      }
				}else{
					if(DiscardRight < Constants.TWO){
				          return true;
				      }
				}
			}else{
				  if(jokerFlg == 1){
					    if(NextJoker > Constants.FOUR){
					          return true;
					      }
					}else{
					    //白３最弱より次に出すカードが上かの判断
					    if(DiscardRight > Constants.THREE){
					          return true;
					      }
					}
			  }
		  }
		return false;
	}

/********************************************************************
*　　　　　　　　　　　　　 noticeDiscardCard
*　GameControllerに対してカードを送りつけるためのメソッド。
* @param card 出すカード
* @return なし
*********************************************************************/
	@Override
	void noticeDiscardCard(Card card) {
		//自分が出したカードを提示用カードリストに格納
		mDiscardList.clear();
		// The single card becomes the whole of mDiscardList before it leaves the hand.
		mDiscardList.add(card);
		//手札にあるカードを捨てる
		mHandList.remove(card);
		mHandList.trimToSize();
		//自分の捨てたカードをテーブルカードスタックにセット
		throwCard();
	}

/********************************************************************
*　　　　　　　　　　　　　 noticeDiscardCard
*　GameControllerに対してカードを送りつけるためのメソッド。
* @param cardList 出すカードのリスト
* @return なし
*********************************************************************/
	@Override
	void noticeDiscardCard(ArrayList<Card> cardList) {
		// The played cards are copied into mDiscardList first, so the caller's list can be reused;
		// only cards still in the hand are removed, and an empty list skips throwCard.
		mDiscardList.clear();
		for(int x = 0; x < cardList.size(); x++){
			mDiscardList.add( cardList.get(x) );
		}
		mDiscardList.trimToSize();
		cardList.trimToSize();
		if(!cardList.isEmpty()){
			for(int x = 0; x < cardList.size(); x++){
				if(mHandList.contains(cardList.get(x))){
					mHandList.remove(cardList.get(x));
					mHandList.trimToSize();
				}
			}
			throwCard();

		}
	}

/********************************************************************
*　　　　　　　　　　　　　 setCard
*	GameControllerから山札からカードを引かせるためのメソッド
* @param card 手札にするカード
* @return なし
*********************************************************************/
	@Override
	void setCard(Card card) {
		// Replaces the whole hand; the derived lists are rebuilt on the next think1.
		mHandList.clear();
		mHandList.add(card);
		mHandList.trimToSize();
	}

/********************************************************************
*　　　　　　　　　　　　　 setCard
*	GameControllerから山札からカードを引かせるためのメソッド
* @param cardList 手札にするカードのリスト
* @return なし
*********************************************************************/
	@Override
	void setCard(ArrayList<Card> cardList) {
		// Copies the dealt cards one by one, so later removals from the hand leave the caller's
		// list unchanged.
		mHandList.clear();
		for(int x = 0; x < cardList.size(); x++){
			mHandList.add(cardList.get(x));
		}
		mHandList.trimToSize();
	}

/********************************************************************
*　　　　　　　　　　　　　throwCard
*	GameControllerに対してカードを渡すためのメソッド
* @param void
* @return なし
*********************************************************************/
	@Override
	void throwCard() {
		// endTurn runs before the cards reach the table through putCardOnTable.
		endTurn();
		mGameController.putCardOnTable(mDiscardList);
	}

/********************************************************************
*　　　　　　　　　　　　　pass
*	GameControllerにパスを送るためのメソッド
* @param void
* @return なし
*********************************************************************/
	@Override
	void pass() {
		mGameController.mGameActivity.startSound(17);
		
		// The turn is handed on only in endEffect, once the pass animation ends, which also clears
		// the effect slot.
		PassEffect ef = new PassEffect(mGameController.mCurrentPlayer, mGameController.mGameActivity) {
			
			@Override
			public void endEffect() {
				mGameActivity.setEffect(null);
				endTurn();
				mGameController.passTurn();
			}
		};

		// With the skip flag set no effect is shown and the turn is handed on at once.
		if(!mGameController.mGameSkipFlag){
			mGameController.mGameActivity.setEffect(ef);
			mGameController.invalidateMainView();
	    }else{
			endTurn();
			mGameController.passTurn();
	    }

	}

/********************************************************************
*　　　　　　　　　　　　　destroyObject
*	オブジェクトを破棄します
* @param void
* @return なし
*********************************************************************/
	public void destroyObject() {
		// After recycling, mBm is set to null so draw stops using it.
		mBm.recycle();
		mBm = null;
	}

/********************************************************************
*　　　　　　　　　　　　　draw
*	他のプレイヤーの手札を裏向きで描画する
* @param  	canvas 描画先のCanvas
*********************************************************************/
	public void draw(Canvas canvas){
		if(mBm != null){
			int drawPos_X = 0;
			int drawPos_Y = 0;
			// Cards overlap by half a card width minus 2 pixels: a width of 60 gives a step of 28,
			// so five cards span 112 pixels plus one card.
			int move = (mCard.image.getWidth()/2) - 2;
			int cnt = 0;
			int allCardWidth = 0;

			//左側の対応座席
			cnt = mGameController.mPlayerStatus.get(Constants.FIRST_CPU).mHand.size();
			// The left column is centred on a height of canvas height / 4.2 and drawn from its
			// lowest card upward.
			allCardWidth = move * (cnt - 1);
			drawPos_X = 0;
			drawPos_Y = (int) (canvas.getHeight()/4.2) - (mCard.image.getWidth()/2) + allCardWidth/2;

			for(int i = 0;i < cnt;i++){
				canvas.drawBitmap(mBm, drawPos_X, drawPos_Y, null);
				drawPos_Y -= move;
			}

			//正面の対応座席
			cnt = 0;
			drawPos_X = 0;
			drawPos_Y = 0;
			// The opposite seat uses the unrotated image along the top edge, centred horizontally.
			cnt = mGameController.mPlayerStatus.get(Constants.SECOND_CPU).mHand.size();
			allCardWidth = move * (cnt -1) + mCard.image.getWidth();
			drawPos_X = (canvas.getWidth()/2) - (allCardWidth/2);
			for(int i = 0;i < cnt;i++){
				canvas.drawBitmap(mCard.image, drawPos_X, drawPos_Y, null);
				drawPos_X += move;
			}

			//右側の対応座席
			cnt = mGameController.mPlayerStatus.get(Constants.THIRD_CPU).mHand.size();
			allCardWidth = move * (cnt - 1);
			// The rotated width equals the original height, so subtracting it puts the right
			// column against the right edge; it is drawn from its top card downward.
			drawPos_X = canvas.getWidth() - mCard.image.getHeight();
			drawPos_Y = ((int) (canvas.getHeight()/4.2) - (mCard.image.getWidth()/2)) - allCardWidth/2;

			for(int i = 0;i < cnt;i++){
				canvas.drawBitmap(mBm, drawPos_X, drawPos_Y, null);
				drawPos_Y += move;
			}


		}
	}
}
