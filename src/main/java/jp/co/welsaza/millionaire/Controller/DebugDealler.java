/*
 * Builds an unshuffled deck into the controller's mCardList and gives the four seats fixed sets of
 * cards, so test games can be repeated. The constructor fills one position table per seat and
 * sizes it by mJokerCount, so that count must be set before construction. dealtCard then appends
 * the suit cards and jokers, gives each seat the cards at its table's positions through setHand,
 * trims the hands and calls sortCard.
 */
package jp.co.welsaza.millionaire.Controller;

import android.util.Log;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Constants;

public class DebugDealler {

	protected int mCardWidth;
	protected int mCardHeight;
	/**
	 * Each table holds positions into mCardList as dealtCard builds it, so changing the build
	 * order changes every hand.
	 */
	private int human[];
	private int cpu1[];
	private int cpu2[];
	private int cpu3[];
	private Card mDiamondThree;

	private GameController mGameController;
	public DebugDealler(GameController gc){

		mGameController = gc;
		human = new int[14];
		// The second joker is appended at index 53 only when mJokerCount is 2, and it goes to
		// cpu1, so cpu1's table grows to 14 entries in that case.
		if(mGameController.mJokerCount==2){
			cpu1 = new int[14];
		}else{
			cpu1 = new int[13];
		}
		cpu2 = new int[13];
		cpu3 = new int[13];

		//固定の配札（山札のインデックス）
		human[0] = 22;
		human[1] = 40;
		human[2] = 30;
		human[3] = 43;
		human[4] = 7;
		human[5] = 1;
		human[6] = 52;
		human[7] = 20;
		human[8] = 42;
		human[9] = 21;
		human[10] = 41;
		human[11] = 44;
		human[12] = 26;
		human[13] = 39;
		cpu1[0] = 6;
		cpu1[1] = 19;
		cpu1[2] = 37;
		cpu1[3] = 33;
		cpu1[4] = 34;
		cpu1[5] = 29;
		cpu1[6] = 36;
		cpu1[7] = 4;
		cpu1[8] = 14;
		cpu1[9] = 11;
		cpu1[10] = 12;
		cpu1[11] = 31;
		cpu1[12] = 51;

		if(mGameController.mJokerCount == 2){
			cpu1[13] = 53;
		}

		cpu2[0] = 27;
		cpu2[1] = 5;
		cpu2[2] = 45;
		cpu2[3] = 48;
		cpu2[4] = 23;
		cpu2[5] = 9;
		cpu2[6] = 15;
		cpu2[7] = 50;
		cpu2[8] = 2;
		cpu2[9] = 38;
		cpu2[10] = 25;
		cpu2[11] = 46;
		cpu2[12] = 28;

		cpu3[0] = 10;
		cpu3[1] = 3;
		cpu3[2] = 16;
		cpu3[3] = 24;
		cpu3[4] = 35;
		cpu3[5] = 17;
		cpu3[6] = 49;
		cpu3[7] = 13;
		cpu3[8] = 8;
		cpu3[9] = 47;
		cpu3[10] = 32;
		cpu3[11] = 0;
		cpu3[12] = 18;
	}
	/**
	 * Appends to mCardList rather than clearing it, so the fixed positions only line up when the
	 * list starts empty.
	 */
	public void dealtCard(){
		// Ranks step by doubling, so each suit loop relies on the rank constants forming a
		// doubling sequence from THREE up to TWO.
		for(int spade = Constants.THREE; spade<=Constants.TWO; spade *= 2){
			mGameController.mCardList.add(new Card(Constants.SPADE, spade, mGameController.mGameActivity.getApplicationContext(),0));
		}
		for(int clover = Constants.THREE; clover<=Constants.TWO; clover *= 2){
			mGameController.mCardList.add(new Card(Constants.CLUB, clover, mGameController.mGameActivity.getApplicationContext(),0));
		}
		for(int heart = Constants.THREE; heart<=Constants.TWO; heart *= 2){
			mGameController.mCardList.add(new Card(Constants.HEART, heart, mGameController.mGameActivity.getApplicationContext(),0));
		}
		for(int diamond = Constants.THREE; diamond<=Constants.TWO; diamond *= 2){
			// The three of diamonds is kept in mDiamondThree, and its image size is recorded in
			// mCardWidth and mCardHeight.
			if(diamond == Constants.THREE){
				mDiamondThree = new Card(Constants.DIAMOND, diamond, mGameController.mGameActivity.getApplicationContext(),0);
				mGameController.mCardList.add(mDiamondThree);
				mCardWidth = mDiamondThree.image.getWidth();
				mCardHeight = mDiamondThree.image.getHeight();
			}else{
				mGameController.mCardList.add(new Card(Constants.DIAMOND, diamond, mGameController.mGameActivity.getApplicationContext(),0));
			}
		}
		// Jokers are appended after all suit cards, so their positions follow the last diamond.
		if(mGameController.mJokerCount != 0){
			mGameController.mCardList.add(new Card(Constants.JOKER_MARK, Constants.JOKER_NUM, mGameController.mGameActivity.getApplicationContext(),1));
			if(mGameController.mJokerCount == 2){
				mGameController.mCardList.add(new Card(Constants.JOKER_MARK, Constants.JOKER_NUM, mGameController.mGameActivity.getApplicationContext(),2));
			}
		}
		mGameController.mCardList.trimToSize();


		Log.d("number",""+mGameController.mCardList.size());
		// Seat 0 is dealt from human and seats 1 to 3 from cpu1 to cpu3. Seat 0's index 52,
		// the first joker, is left out when the deck has no joker.
		for(int index : human){
			if(index < mGameController.mCardList.size()){
				mGameController.mPlayerStatus.get(0).setHand(mGameController.mCardList.get(index));
			}
		}
		// The cpu tables have no bounds check, so every position in them must exist in the built
		// deck.
		for(int index : cpu1){
			mGameController.mPlayerStatus.get(1).setHand(mGameController.mCardList.get(index));
		}
		for(int index : cpu2){
			mGameController.mPlayerStatus.get(2).setHand(mGameController.mCardList.get(index));
		}
		for(int index : cpu3){
			mGameController.mPlayerStatus.get(3).setHand(mGameController.mCardList.get(index));
		}

		mGameController.mPlayerStatus.get(0).mHand.trimToSize();
		mGameController.mPlayerStatus.get(1).mHand.trimToSize();
		mGameController.mPlayerStatus.get(2).mHand.trimToSize();
		mGameController.mPlayerStatus.get(3).mHand.trimToSize();

		Log.d("number1",""+mGameController.mPlayerStatus.get(0).mHand.size());
		Log.d("number2",""+mGameController.mPlayerStatus.get(1).mHand.size());
		Log.d("number3",""+mGameController.mPlayerStatus.get(2).mHand.size());
		Log.d("number4",""+mGameController.mPlayerStatus.get(3).mHand.size());
		// Hands are sorted once dealing is done; the scans in AutomaticOperation expect a sorted
		// hand.
		mGameController.sortCard();
	}
}
