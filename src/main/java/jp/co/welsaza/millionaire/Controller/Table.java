/*
 * Tracks the cards played to the table and paints them. setCard(ArrayList) records each play as a
 * ViewCardList tagged with the current player. It keeps the latest play in mViewCard and the one
 * before it in mBeforCard. clearLibrary moves every recorded play into the graveyard. draw paints
 * the recorded plays in order, offsets each by the player who made it, and sizes them all from the
 * first card of mViewCard.
 */
package jp.co.welsaza.millionaire.Controller;

import android.graphics.Canvas;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Constants;

/**
 * ゲーム画面に表示されるCardを管理するクラス
 *
 */
public class Table {
	/**
	 * Filled only by clearLibrary, and emptied by both clearLibrary and clearGraveyard.
	 */
	private ArrayList<Card> mGraveyard	= new ArrayList<Card>();	//古いカードを廃棄しておくごみ箱
	/**
	 * Also supplies the card size that draw uses for every stack.
	 */
	public		ArrayList<Card> mViewCard	= new ArrayList<Card>();	//新しく追加されたカードを収めておくリスト

	private GameController			mGameController;							//GameController

	/**
	 * One entry per play, recording who played it and which cards, in order.
	 */
	class ViewCardList{//カードオブジェクトのリストを管理するクラス
		int									currentPlayer	= 0;
		ArrayList<Card> cardList		= new ArrayList<Card>();
		public ViewCardList(){

		}

		/**
		 * セット系メソッド
		 */
		public void setCurrentPlayer(int currentPlayer){
			this.currentPlayer = currentPlayer;
		}

		public void setCardList(Card card){
			this.cardList.add(card);
		}
	}

	/**
	 * Every play since the last clearLibrary, in play order. draw walks it from first to last, so
	 * later plays paint over earlier ones.
	 */
	public ArrayList<ViewCardList> mViewCardList;//カードオブジェクトのリストのリストを管理する
	public ArrayList<Card> mBeforCard;

	public Table(GameController gc){
		mGameController = gc;
		mViewCardList		= new ArrayList<ViewCardList>();
		mBeforCard			= new ArrayList<Card>();
	}

	/**
	 * @param card
	 * 受け取ったカードを場札に追加し、再描画する
	 */
	public void setCard(Card card){
		// Adds to mViewCard only, with no new ViewCardList entry, so the card can change draw's
		// sizing but is not painted by it.
		mViewCard.add(card);
		mGameController.invalidateMainView();
	}

	/**
	 * @param cardList
	 * 渡されたカードを場札として格納する
	 */
	public void setCard(ArrayList<Card> cardList){
		ViewCardList viewCardList = new ViewCardList();

		// When a Sute10 or Delivery7 play is flagged, the graveyard is cleared and mViewCard and
		// mBeforCard stay as they were. The entry appended below then holds no cards, so draw
		// paints nothing for it.
		if(mGameController.getRuleData2().getIsSute10()!=0
				|| mGameController.getRuleData2().getIsDelivery7()!=0){//10捨て・7渡しが実行されたなら
			clearGraveyard();
		}else{
			mBeforCard.clear();
			// The previous play must be copied into mBeforCard before mViewCard is overwritten, or
			// it would be lost.
			for(Card card: mViewCard){//前回のカードをBeforと言うデッキに移し
				mBeforCard.add(card);
			}
			mBeforCard.trimToSize();

			mViewCard.clear();
			for(Card card: cardList){//新しい手札をViewCardに
				mViewCard.add(card);
			}
			mViewCard.trimToSize();

			viewCardList.setCurrentPlayer(mGameController.mCurrentPlayer);
			for(Card card: cardList){//新しい手札を
				viewCardList.setCardList(card);
			}
		}
		mViewCardList.add(viewCardList);
		mGameController.invalidateMainView();//再描画
	}

	/**
	 * 全てのカードを破棄する
	 */
	public void clearLibrary(){
		mGraveyard.clear();
		// The graveyard is cleared first, so it ends up holding only the plays removed by this
		// call.
		for(ViewCardList l : mViewCardList){
			for(Card card:l.cardList){
				mGraveyard.add(card);
			}
		}
		mGraveyard.trimToSize();

		mViewCardList.clear();
		// mViewCard is not cleared here, so draw keeps measuring against the last played card.
		mBeforCard.clear();
	}

	/**
	 * ごみ箱をクリアするのみ
	 */
	public void clearGraveyard(){
		mGraveyard.clear();
	}

	/**
	 * @param canvas
	 * ゲーム画面のviewに対してカードを描画するメソッド
	 *
	 */
	public void draw(Canvas canvas){
		int move = 0;
		int tmpCardWidth=0;
		int tmpCardHeight=0;
		int tmpCardWidth_SC=0;
		//・move... 重ねて並べるカード同士のずらし幅
		//・tmpCardHeight... カードの縦の長さ
		//・tmpCardWidth... カードの横幅
		//・tmpCardWidth_SC... カードの横幅(左右のずらし量の算出用)
		if(mGameController!=null){
			if(mGameController!=null){
				// Nothing is drawn once the activity's mDestroyFlag is set.
				if(!mGameController.mGameActivity.mDestroyFlag){
					// With no cards in mViewCard every size stays 0, so any recorded stacks are
					// drawn with zero spacing.
					if (mViewCard.isEmpty()==false) {
						tmpCardHeight = mViewCard.get(0).image.getHeight();
						tmpCardWidth_SC =mViewCard.get(0).image.getWidth();
						// Overlap step between cards: a card 100 pixels wide gives move 46, so
						// each card sits 46 pixels to the right of the one before.
						move = tmpCardWidth_SC / 2 - 4;					
						tmpCardWidth = mViewCard.get(0).image.getWidth();
					}

					// Example: a canvas 1260 pixels high and cards 140 high give baseY = 300 - 70
					// = 230.
					final int baseY = (int)(canvas.getHeight() / 4.2) - tmpCardHeight/2;//カード描画時のY座標の基準点を算出(後にに変更を加えて行くので変数に抑えておく)

					for(ViewCardList l : mViewCardList){
						switch(l.currentPlayer){
						case Constants.HUMAN_PLAYER:{//基準点の下側に設置
							// Stack width used for centring. Three 100-wide cards with move 46
							// give 2*46 + 100 = 192, so on a 720-wide canvas the first card starts
							// at 360 - 96 = 264.
							int stackWidth = (l.cardList.size()-1) * move + tmpCardWidth;

							int tmpCardPos_X = canvas.getWidth() / 2 - stackWidth/2;
							// The human stack sits a third of a card below baseY: 230 + 46 = 276
							// in the example above.
							int tmpCardPos_Y = baseY + tmpCardHeight/3;

							for(Card card: l.cardList){
								canvas.drawBitmap(card.image, tmpCardPos_X, tmpCardPos_Y, null);
								tmpCardPos_X += move;
							}

						}break;
						case Constants.FIRST_CPU:{//基準点の左寄り・やや上に設置
							int stackWidth = (l.cardList.size()-1) * move + tmpCardWidth;

							// Shifted left by a third of a card width and raised by a fourteenth
							// of its height; the third CPU mirrors this to the right and down.
							int tmpCardPos_X = canvas.getWidth() / 2 - stackWidth/2 - tmpCardWidth_SC/3;							
							int tmpCardPos_Y = baseY - tmpCardHeight/14;

							for(Card card: l.cardList){
								canvas.drawBitmap(card.image, tmpCardPos_X, tmpCardPos_Y, null);
								tmpCardPos_X += move;
							}

						}break;
						case Constants.SECOND_CPU:{//基準点の上側に設置
							int stackWidth = (l.cardList.size()-1) * move + tmpCardWidth;

							int tmpCardPos_X = canvas.getWidth() / 2 - stackWidth/2;
							int tmpCardPos_Y = baseY - tmpCardHeight/3;

							for(Card card: l.cardList){
								canvas.drawBitmap(card.image, tmpCardPos_X, tmpCardPos_Y, null);
								tmpCardPos_X += move;
							}

						}break;
						case Constants.THIRD_CPU:{//基準点の右寄り・やや下に設置
							int stackWidth = (l.cardList.size()-1) * move + tmpCardWidth;

							int tmpCardPos_X = canvas.getWidth() / 2 - stackWidth/2 + tmpCardWidth_SC/3;
														
							int tmpCardPos_Y = baseY + tmpCardHeight/14;

							for(Card card: l.cardList){
								canvas.drawBitmap(card.image, tmpCardPos_X, tmpCardPos_Y, null);
								tmpCardPos_X += move;
							}

						}break;
						// Any other player value is skipped, so nothing is drawn for that entry.
						default:break;
						}
					}
				}
			}
		}
	}
}
