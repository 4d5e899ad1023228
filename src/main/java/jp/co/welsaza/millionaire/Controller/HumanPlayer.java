/*
 * Represents the human seat. It holds the hand, mirrors it in an OwnCardView, and turns a chosen
 * set of cards into either a table play or a card exchange through GameController. A choice
 * arrives through noticeDiscardCard, either from the UI or from think(), which lets an AI pick for
 * the player. A play ends the turn before its cards go to the table. pass() also ends the turn at
 * once, but it only calls passTurn when its PassEffect finishes.
 */
package jp.co.welsaza.millionaire.Controller;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Effect.PassEffect;

public class HumanPlayer extends AbstractPlayer{//プレイヤの手札を保持するクラス

	public GameController mGameController;//ゲームコントローラ
	public OwnCardView mOwnCardView;//プレイヤの手札を表示するクラス
	private ArrayList<Card> mDiscardList;//プレイヤが投げるカードのリスト
	/**
	 * Set to 1 by startChangeCard and back to 0 by endChangeCard and the constructor; this class
	 * never reads it.
	 */
	public int mChangeCardFlg;
	public AutomaticOperation mAutoPass;//自動的に最小のカードを出すメソッドを持つクラス
	
	/**
	 * コンストラクタ：リスト等の生成のみ
	 * @param gc GameController
	 */
	public HumanPlayer(GameController gc){

		mHandList = new ArrayList<Card>(0);
		mDiscardList = new ArrayList<Card>(0);
		mActivation = 0;
		
		mGameController = gc;
		mOwnCardView = new OwnCardView(gc.mGameActivity.getApplication()
				, HumanPlayer.this );//プレイヤの所持カードを表示するクラスの生成
		
		mChangeCardFlg = 0;
		
		mAutoPass = new AutomaticOperation(gc);//自動的に最小のカードを出すメソッドを持つクラスの生成
	}
	
	public void think() {
		// A fresh AI is built on each call from the current hand, so its choice reflects the hand
		// at this moment.
		AI ai = new AI(mHandList,mGameController);//AIの生成　自動的に最小のカードを出す
		ai.think();
		if(ai.isPass()){//AIがパスを選択
			pass();
		}else{
			noticeDiscardCard(ai.getDiscardList());//AIがカードを選択
		}
	}

	public void automaticOperation() {
		//自動的に最小のカードを出すメソッド
		if(mAutoPass.think(mHandList)){
			//AIがカードを選択
			mGameController.mAuto = 0;
		}else{			
			//AIがパスを選択
			mGameController.mAuto = 0;
			pass();
		}
	}

	@Override
	void noticeDiscardCard(Card discard) {
		mDiscardList.clear();
		mDiscardList.add(discard);
		mHandList.remove(discard);
		mHandList.trimToSize();
		throwCard();
	}

	@Override
	public void noticeDiscardCard(ArrayList<Card> discard) {
		// An empty list is ignored: the previous discard list, the hand and the turn are all left
		// untouched.
		if(discard.isEmpty()==false){
			mDiscardList.clear();
		
			for(int x=0; x<discard.size(); x++){
				mDiscardList.add(discard.get(x));	
			}
	
			mDiscardList.trimToSize();
	
			// Cards are played only when mActivation is 1. Otherwise, as after construction, the
			// list goes to changeCard and the hand is left as it is.
			if(mActivation==1){
				for(int y=0; y<mDiscardList.size(); y++){
					// Because of the contains check, a card that is not in the hand is still sent
					// to the table but removes nothing from the hand.
					if(mHandList.contains(mDiscardList.get(y))){
						mHandList.remove(mDiscardList.get(y));
						mHandList.trimToSize();
					}
				}
				throwCard();
				mOwnCardView.setCard(mHandList);
			}else{
				mGameController.changeCard(mDiscardList);
			}
		}
	}

	@Override
	void throwCard() {
		// endTurn runs before the cards reach the table, and the same mDiscardList object is
		// cleared and refilled on the next discard.
		endTurn();
		mGameController.putCardOnTable(mDiscardList);
	}

	@Override
	void setCard(Card receive) {
		mHandList.clear();
		
		mHandList.add(receive);
		
		mHandList.trimToSize();
		
		mOwnCardView.setCard(mHandList);
	}

	@Override
	void setCard(ArrayList<Card> receive) {
		mHandList.clear();
		
		for(int i=0;i<receive.size();i++){
			mHandList.add(receive.get(i));
		}
		
		mHandList.trimToSize();
			
		mOwnCardView.setCard(mHandList);
	}

	@Override
	void pass() {
		mGameController.mGameActivity.startSound(17);//パスの効果音
		
		endTurn();
		
		// The turn moves on only inside endEffect, after the effect removes itself from the
		// activity, so passTurn waits for the pass animation to finish.
		PassEffect ef = new PassEffect(mGameController.mCurrentPlayer, mGameController.mGameActivity){
			@Override
			public void endEffect() {
				mGameActivity.setEffect(null);
				HumanPlayer.this.mGameController.passTurn();
			}
		};
		mGameController.mGameActivity.setEffect(ef);
		mGameController.invalidateMainView();
	}
	
	public void startChangeCard(){
		mChangeCardFlg = 1;
	}
	
	public void endChangeCard(){
		mChangeCardFlg = 0;
	}

}
