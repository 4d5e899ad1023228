/*
 * Abstract base for a card-game player that holds a hand list, a rotation value, an active flag
 * and an integer millionaire value, leaving dealing, discarding, passing and discard notices to
 * subclasses; startTurn sets the flag to 1 and endTurn to 0, as getActive reports.
 */
package jp.co.welsaza.millionaire.Controller;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;

public abstract class AbstractPlayer {
	//プレイヤー情報
	protected ArrayList<Card> mHandList;
	protected int mRotation;
	protected int mActivation;
	
	protected int millionaire;
	
	abstract void setCard(Card card);
	
	abstract void setCard(ArrayList<Card> cardList);
	
	abstract void throwCard();
	
	abstract void pass();
	
	abstract void noticeDiscardCard(ArrayList<Card> cardList);
	
	abstract void noticeDiscardCard(Card card);
	
	public Card getCard(int Index){
		return this.mHandList.get(Index);
	}
	
	public ArrayList<Card> getCard(){
		// Returns the hand list itself, not a copy, so changes made by the caller alter this
		// player's hand.
		return this.mHandList;
	}
	
	public int getMillionaire(){
		return this.millionaire;
	}
	public void setMillionaire(int millionaire){
		this.millionaire = millionaire;
	}
	public void startTurn(){
		mActivation = 1;
	}
	public void endTurn(){
		mActivation = 0;
	}
	public int getActive(){
		return mActivation;
	}
	public int getRotation(){
		return mRotation;
	}
	public void setRotation(int angle){
		this.mRotation = angle;
	}
}
