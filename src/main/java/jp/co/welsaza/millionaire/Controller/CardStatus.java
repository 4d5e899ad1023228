/*
 * Keeps four lists of integer card values labelled all, weak, normal and strong; every setter
 * except setACardList appends one value, and every getter returns the live list, so callers can
 * change it in place.
 */
package jp.co.welsaza.millionaire.Controller;

import java.util.ArrayList;

public class CardStatus {
	private ArrayList<Integer> allCardList = new ArrayList<Integer>();
	private ArrayList<Integer> weakCardList = new ArrayList<Integer>();
	private ArrayList<Integer> normalCardList = new ArrayList<Integer>();
	private ArrayList<Integer> strongCardList = new ArrayList<Integer>();

	public CardStatus(){

	}

	public void setACardList(ArrayList<Integer> alllist){
		// Stores the caller's list itself rather than a copy, so later changes on either side are
		// seen by both.
		allCardList = alllist;
	}
	public void setACard(int cardnumber){
		allCardList.add(cardnumber);
	}
	public ArrayList<Integer> getACardList(){
		return allCardList;
	}
	public void setWCard(int cnumber){
		weakCardList.add(cnumber);
	}
	public ArrayList<Integer> getWCardList(){
		return weakCardList;
	}
	public void setNCard(int cnumber){
		normalCardList.add(cnumber);
	}
	public ArrayList<Integer> getNCardList(){
		return normalCardList;
	}
	public void setSCard(int cnumber){
		strongCardList.add(cnumber);
	}
	public ArrayList<Integer> getSCardList(){
		return strongCardList;
	}
}
