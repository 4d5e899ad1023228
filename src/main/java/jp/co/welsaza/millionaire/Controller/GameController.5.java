package jp.co.welsaza.millionaire.Controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Effect.CardEffectTenpen;
import jp.co.welsaza.millionaire.Effect.ExchangeStringEffect;
import jp.co.welsaza.millionaire.Effect.TenpenEffect;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.MainView;

public class GameController extends Activity {
	//プレイヤー情報
	public int mCurrentPlayer;//0が人間
	private int[] mRank;//順位をあらわしている。PlayerStatusには座席順に格納されている。
	public HumanPlayer mHumanPlayer;
	public ComputerPlayer mFirstCPU;
	public ComputerPlayer3 mSecondCPU;
	public ComputerPlayer2 mThirdCPU;
	public ArrayList<PlayerStatus> mPlayerStatus;
	private RuleData mRuleData;
	//カード情報
	public ArrayList<Card> mCardList;
	public CardHierarchy mCardHierarchy;

	public MainView mMainView;
	public GameActivity mGameActivity;
	protected RuleData mOptionRuleData;

	public ExchangeStringEffect mExEffect;
	
	//Handler ターン開始を呼び出す
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			startTurn();
		}
	};
	
	//Tempen
	private int mTenpnePoor;
	private int mTenpneMillionaire;
	/**
	 * Sorts each hand in descending number order for the revolution state, then hands the sorted
	 * lists to the player objects.
	 */
	protected void sortReverseCard(){
		//革命の場合のカードソート
		sortCard();

		for (PlayerStatus ps : mPlayerStatus) {
			//ソート
			Collections.sort(ps.mHand, new Comparator<Card>() {
				public int compare(Card card1, Card card2) {
					int num1 = card1.number;
					int num2 = card2.number;
					int mark1 = card1.mark;
					int mark2 = card2.mark;

					// A number of 65535 always sorts after every other card; a tie on number is
					// broken so the lower mark comes first.
					if(num1 == 65535)
						return 1;
					if(num1 < num2)
						return 1;
					if(num1 > num2)
						return -1;
					if(num1 == num2){
						if(mark1 < mark2)
							return -1;
					}
					return 0;
				}
			});
		}
		setPlayerCard();
	}
	/**
	 * Seat 0 is always the human; other seats are matched to a CPU object by getName(), so seat
	 * order and CPU identity can differ.
	 */
	private void setPlayerCard() {
		mHumanPlayer.setCard(mPlayerStatus.get(0).mHand);
		for(int i=1;i < mPlayerStatus.size();i++){
			if(mPlayerStatus.get(i).getName() == 1){
				mFirstCPU.setCard(mPlayerStatus.get(i).mHand);
			}else if(mPlayerStatus.get(i).getName() == 2){
				mSecondCPU.setCard(mPlayerStatus.get(i).mHand);
			}else if(mPlayerStatus.get(i).getName() == 3){
				mThirdCPU.setCard(mPlayerStatus.get(i).mHand);
			}
		}
	}
	
	public boolean judgeAvailable(ArrayList<Card> cardList){
		boolean isAvail = false;
		//有効手かチェック
		isAvail = mCardHierarchy.judgeAvailableDiscard(cardList, false);
		return isAvail;
	}
	/**
	 * Exchange when no human choice is needed: the mRank[3] player gives the last two cards of its
	 * hand to the mRank[0] player and gets back that player's first two cards.
	 */
	public void changeCard(){
		int i,posP = 0, posM = 0, lengthP = 0;
		for(i = 0;i < mPlayerStatus.size();i++){
			if(mPlayerStatus.get(i).getName() == mRank[3]){
				posP = i;
				lengthP = mPlayerStatus.get(i).mHand.size();
			}else if(mPlayerStatus.get(i).getName() == mRank[0]){
				posM = i;
			}
		}
		// lengthP is read once before the loop, so the indexes lengthP-1 and lengthP-2 refer to
		// the hand size at that moment, not after each swap.
		for(i = 1;i <= 2;i++){
			mPlayerStatus.get(posM).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - i));
			mPlayerStatus.get(posP).mHand.remove(lengthP - i);
			mPlayerStatus.get(posP).setHand(mPlayerStatus.get(posM).mHand.get(0));
			mPlayerStatus.get(posM).mHand.remove(0);
		}
		// The mRank[2] and mRank[1] players then trade a single card the same way.
		for(i = 0;i < mPlayerStatus.size();i++){
			if(mPlayerStatus.get(i).getName() == mRank[2]){
				posP = i;
				lengthP = mPlayerStatus.get(i).mHand.size();
			}else if(mPlayerStatus.get(i).getName() == mRank[1]){
				posM = i;
			}
		}
		mPlayerStatus.get(posM).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - 1));
		mPlayerStatus.get(posP).mHand.remove(lengthP - 1);
		mPlayerStatus.get(posP).setHand(mPlayerStatus.get(posM).mHand.get(0));
		mPlayerStatus.get(posM).mHand.remove(0);
		
		sortCard();
		
		// With the Tempen option on, the hands of the mRank[3] and mRank[0] players may be swapped
		// whole, depending on the last card in the mRank[3] hand.
		if(mOptionRuleData.getIsTempen() == 1){
			
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[3]){
					mTenpnePoor = i;
				}else if(mPlayerStatus.get(i).getName() == mRank[0]){
					mTenpneMillionaire = i;
				}
			}
			
			
			if(mPlayerStatus.get(mTenpnePoor).mHand.get(mPlayerStatus.get(mTenpnePoor).mHand.size() - 1).number < 256){
				mGameActivity.startSound(4);
				TenpenEffect et = new TenpenEffect(mGameActivity){

					@Override
					public void endEffect() {
						// The swap and startTurn run only when the second effect ends, so no turn
						// starts while the two effects are still showing.
						CardEffectTenpen ce = new CardEffectTenpen(0,GameController.this.mGameActivity){

							@Override
							public void endEffect() {
								// The hands are copied before clearing, because clear() on the
								// original lists would empty what is about to be reassigned.
								ArrayList<Card> tmpPoorCard = new ArrayList<Card>(mPlayerStatus.get(mTenpnePoor).mHand);
								ArrayList<Card> tmpMillionaireCard = new ArrayList<Card>(mPlayerStatus.get(mTenpneMillionaire).mHand);

								mPlayerStatus.get(mTenpnePoor).mHand.clear();
								mPlayerStatus.get(mTenpneMillionaire).mHand.clear();

								mPlayerStatus.get(mTenpnePoor).mHand = tmpMillionaireCard;
								mPlayerStatus.get(mTenpneMillionaire).mHand = tmpPoorCard;


								//カードソート
								sortCard();


								GameController.this.mGameActivity.setBackground(mCurrentPlayer);
								
								startTurn();
								
							}
							
						};
						GameController.this.mGameActivity.setEffect(ce);
						invalidateMainView();
					}
					
				};
				mGameActivity.setEffect(et);
				invalidateMainView();
			}else{
				mGameActivity.setBackground(mCurrentPlayer);
				startTurn();
			}
		
		}else{
			mGameActivity.setBackground(mCurrentPlayer);
			startTurn();
		}
		
		
		
	}
	/**
	 * Exchange that uses the cards the human chose. Two chosen cards mean the human is in the
	 * mRank[0] exchange; one card means the mRank[1] exchange. Any other size skips the exchange
	 * but still sorts and starts the turn.
	 */
	public void changeCard(ArrayList<Card> cardList){
		int i,posP = 0, posM = 0, lengthP = 0;

		
		if(cardList.size() == 2){
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[3]){
					posP = i;
					lengthP = mPlayerStatus.get(i).mHand.size();
				}
			}
			
			for(i = 1;i <= cardList.size();i++){
				mPlayerStatus.get(0).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - i));
				mPlayerStatus.get(posP).mHand.remove(lengthP - i);
				mPlayerStatus.get(posP).setHand(cardList.get(i-1));
				//人間の方からカードを削除
				for(int j = 0;j < mPlayerStatus.get(0).mHand.size();j++){
					if(cardList.get(i-1).mark == mPlayerStatus.get(0).mHand.get(j).mark &&
							cardList.get(i-1).number == mPlayerStatus.get(0).mHand.get(j).number){
						mPlayerStatus.get(0).mHand.remove(j);
						break;
					}
				}
			}
			
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[2]){
					posP = i;
					lengthP = mPlayerStatus.get(i).mHand.size();
				}else if(mPlayerStatus.get(i).getName() == mRank[1]){
					posM = i;
				}
			}
			mPlayerStatus.get(posM).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - 1));
			mPlayerStatus.get(posP).mHand.remove(lengthP - 1);
			mPlayerStatus.get(posP).setHand(mPlayerStatus.get(posM).mHand.get(0));
			mPlayerStatus.get(posM).mHand.remove(0);
			
		}else if(cardList.size() == 1){
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[2]){
					posP = i;
					lengthP = mPlayerStatus.get(i).mHand.size();
				}
			}
			mPlayerStatus.get(0).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - 1));
			mPlayerStatus.get(posP).mHand.remove(lengthP - 1);
			mPlayerStatus.get(posP).setHand(cardList.get(0));
			//人間の方からカードを削除
			for(int j = 0;j < mPlayerStatus.get(0).mHand.size();j++){
				if(cardList.get(0).mark == mPlayerStatus.get(0).mHand.get(j).mark &&
						cardList.get(0).number == mPlayerStatus.get(0).mHand.get(j).number){
					mPlayerStatus.get(0).mHand.remove(j);
					break;
				}
			}
			
			// The mRank[3] and mRank[0] players swap two cards without human input, the same way
			// as in changeCard().
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[3]){
					posP = i;
					lengthP = mPlayerStatus.get(i).mHand.size();
				}else if(mPlayerStatus.get(i).getName() == mRank[0]){
					posM = i;
				}
			}
			for(i = 1;i <= 2;i++){
				mPlayerStatus.get(posM).setHand(mPlayerStatus.get(posP).mHand.get(lengthP - i));
				mPlayerStatus.get(posP).mHand.remove(lengthP - i);
				mPlayerStatus.get(posP).setHand(mPlayerStatus.get(posM).mHand.get(0));
				mPlayerStatus.get(posM).mHand.remove(0);
			}
		}

		
		sortCard();
		
		//天変処理
		if(mOptionRuleData.getIsTempen() == 1){
			
			for(i = 0;i < mPlayerStatus.size();i++){
				if(mPlayerStatus.get(i).getName() == mRank[3]){
					mTenpnePoor = i;
					// lengthP is set here but not read after this point.
					lengthP = mPlayerStatus.get(i).mHand.size();
				}else if(mPlayerStatus.get(i).getName() == mRank[0]){
					mTenpneMillionaire = i;
				}
			}
			
			
			if(mPlayerStatus.get(mTenpnePoor).mHand.get(mPlayerStatus.get(mTenpnePoor).mHand.size() - 1).number < 256){
				mGameActivity.startSound(4);
				TenpenEffect et = new TenpenEffect(mGameActivity){

					@Override
					public void endEffect() {
						CardEffectTenpen ce = new CardEffectTenpen(0,GameController.this.mGameActivity){

							@Override
							public void endEffect() {
								ArrayList<Card> tmpPoorCard = new ArrayList<Card>(mPlayerStatus.get(mTenpnePoor).mHand);
								ArrayList<Card> tmpMillionaireCard = new ArrayList<Card>(mPlayerStatus.get(mTenpneMillionaire).mHand);

								mPlayerStatus.get(mTenpnePoor).mHand.clear();
								mPlayerStatus.get(mTenpneMillionaire).mHand.clear();

								mPlayerStatus.get(mTenpnePoor).mHand = tmpMillionaireCard;
								mPlayerStatus.get(mTenpneMillionaire).mHand = tmpPoorCard;


								//カードソート
								sortCard();


								GameController.this.mGameActivity.setBackground(mCurrentPlayer);
								
								startTurn();
								
							}
							
						};
						GameController.this.mGameActivity.setEffect(ce);
						invalidateMainView();
					}
					
				};
				mGameActivity.setEffect(et);
				invalidateMainView();
			}else{
				mGameActivity.setBackground(mCurrentPlayer);
				startTurn();
			}
		
		}else{
			mGameActivity.setBackground(mCurrentPlayer);
			startTurn();
		}
	}
	
	public RuleData getRuleData(){
		return mOptionRuleData;
	}
	public RuleData getRuleData2(){
		return mRuleData;
	}
	private void setGrayout(int player) {

		mGameActivity.setGrayout(player);
	}
	/**
	 * wait() releases this object's monitor while it pauses; an interrupt just ends the pause
	 * early.
	 */
	public synchronized void sleep(long msec){

		try{wait(msec);}catch(InterruptedException e){}

	}
	public void exchangeStringEffect(int cardNum){
		mExEffect.setCardNum(cardNum);
		invalidateMainView();
	}
	public void eraseExchangeStringEffect(){
		mExEffect.setCardNum(0);
		invalidateMainView();
	}
	/**
	 * Pending turn messages are removed before the handler is dropped, so a queued startTurn does
	 * not run after teardown. Card bitmaps are recycled and nulled here, so cards cannot be drawn
	 * afterwards.
	 */
	public void destroyObject(){
		if(mHandler != null){
			mHandler.removeMessages(65553);
			mHandler = null;
		}
		
		for(Card card:mCardList){
			card.image.recycle();
			card.image = null;
		}
		if(mMainView != null)
			mMainView = null;
		mFirstCPU.destroyObject();
		mSecondCPU.destroyObject();
		mThirdCPU.destroyObject();
	}
	
	//ランキングを保持するクラス
	class SetRank{
		/**
		 * Slots hold player numbers in finishing order; 99 marks an empty slot.
		 */
		ArrayList<Integer> mRank = new ArrayList<Integer>(4);
		/*	
		 *	99は無視、0は人間、1は1人目のCPU、2は2人目のCPU・・・
		 *	プレイヤーキャラに順位が格納される
		 */
		public SetRank(){
			for(int i = 0 ; i < 4 ; i++){
				mRank.add(i, 99);
			}
		}
		//番号を前から詰めていく
		public void overPlayer(int player){
			for(int i = 0; i < mRank.size(); i++){
				if(mRank.get(i) == 99){
					mRank.set(i, player);
					setGrayout(mCurrentPlayer);
					break;
				}
			}
		}
		//番号を後ろから詰めていく
		public void irregularPlayer(int player){
			for(int i = mRank.size() - 1; i >= 0; i--){
				if(mRank.get(i) == 99){
					mRank.set(i, player);
					setGrayout(mCurrentPlayer);
					break;
				}
			}
		}
		//最下位に入れ、埋まっていれば後ろの順位を前へずらす
		public void fallKing(int player){
			int index;
			if(mRank.get(mRank.size() - 1) != 99){
				for(index = mRank.size() - 2; index >= 0; index--){
					if(mRank.get(index) == 99){
						break;
					}
				}
				for(int t = index; t < mRank.size() - 1; t++){
					mRank.set(t, mRank.get(t + 1));
				}
				mRank.set(mRank.size() - 1, player);	
			}else{
				mRank.set(mRank.size() - 1, player);
			}
			setGrayout(player);
		}
	}

}
