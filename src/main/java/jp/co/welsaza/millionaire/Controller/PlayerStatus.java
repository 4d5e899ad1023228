/*
 * Keeps one player's name, seat rotation, score, end flag, pass flag, rank and hand, each as a
 * plain field behind a setter and a getter.
 */
package jp.co.welsaza.millionaire.Controller;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;

public class PlayerStatus
{
	private int mName=0;
	private int mRotation=0;
	private int mScore=0;
	private int mEndFlg=0;
	private boolean mPassFlg=false;
	private int mPlayerRank=0;

	ArrayList<Card> mHand = new ArrayList<Card>();

	/**
	 * セット系メソッド
	 */
	public void setRotation(int rotation)
	{
		mRotation=rotation;
	}
	public void setScore(int score)
	{
		// Adds to the stored score instead of replacing it, with a cap of 9999: 9990 plus 20 gives
		// 9999. Negative amounts have no lower bound.
		mScore+=score;
		if(mScore>9999){
			mScore=9999;
		}
	}
	public void setPlayerRank(int rank)
	{
		mPlayerRank=rank;
	}
	public void setEndFlg(int flg)
	{
		mEndFlg=flg;
	}
	
	/**
	 * Appends one card to the hand, while the list overload clears the hand and replaces it
	 * entirely.
	 */
	public void setHand(Card card)
	{
		mHand.add(card);
	}
	public void setHand(ArrayList<Card> cardList)
	{
		mHand.clear();
		for (Card card : cardList)
		{
			mHand.add(card);
		}
		mHand.trimToSize();
	}
	public void setPassFlg(boolean flg)
	{
		mPassFlg=flg;
	}
	public void setName(int name)
	{
		mName=name;
	}
	
	/**
	 * ゲット系メソッド
	 */	
	public int getEndFlg()
	{
		return mEndFlg;
	}
	public boolean getPassFlg()
	{
		return mPassFlg;
	}
	public int getPlayerRank()
	{
		return mPlayerRank;
	}
	public int getScore()
	{
		return mScore;
	}
	public int getRotation()
	{
		return mRotation;
	}
	public int getName()
	{
		return mName;
	}
}
