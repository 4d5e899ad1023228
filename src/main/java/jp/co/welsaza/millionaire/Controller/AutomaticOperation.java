/*
 * Decides whether a computer hand holds any legal play for the current table. think copies the
 * hand into mHandList and counts jokers into mJokerCnt, which every helper then reads, so the
 * helpers only give meaningful answers after think has run. It reads the table-top combination
 * from the controller's card hierarchy, tries a sandstorm triple first when that option is on,
 * then dispatches to one helper per combination type. Each helper builds candidate groups and asks
 * judgeAvailableDiscard or judgeHigherDiscard, returning true at the first accepted group; the
 * scans treat the hand as sorted, with any jokers as its last one or two cards.
 */
package jp.co.welsaza.millionaire.Controller;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Constants;

public class AutomaticOperation {

	/**
	 * ジョーカーの数
	 */
	private int mJokerCnt;
	/**
	 * コントローラ
	 */
	private GameController mGameController;
	/**
	 * 自身の手札
	 */
	private ArrayList<Card> mHandList;
	
	/**
	 * コンストラクタ
	 * コントローラを受け取る。
	 * @param gc コントローラ
	 */
	public AutomaticOperation(GameController gc){
		mGameController = gc;
		mHandList = new ArrayList<Card>(0);
	}
	
	/**
	 * Returns only whether some play exists, not which cards; for a combination value the switch
	 * does not list, the default branch leaves the result false.
	 */
	public boolean think(ArrayList<Card> handCard){

		mHandList = new ArrayList<Card>();
		mJokerCnt = 0;
		for(Card c : handCard){
			if(c.number == Constants.JOKER_NUM){
				mJokerCnt++;
			}
			mHandList.add(c);
		}
		mHandList.trimToSize();
		
		ArrayList<Card> tableTop = mGameController.mCardHierarchy.getTableTopCard();
		int tableTopCombination = mGameController.mCardHierarchy.getTableTopCombination();
		// The sandstorm check runs before the switch, so when the option value is 1, an accepted
		// three-card window returns true whatever combination is on the table.
		if((mGameController.mOptionRuleData.getIsSandstorm() == 1) && (thinkSandstormDiscard()==true)){
			return true;
		}
		
		boolean playable = false;
		switch(tableTopCombination){
		// An empty or cleared table accepts any lead, so this returns true without inspecting the
		// hand.
		case Constants.NONE:
		case Constants.NOTHING:
			playable = true;
			break ;
		
		case Constants.SINGLE:		//1枚
			playable = thinkSingleDiscard();
			break ;
			
		case Constants.DOUBLE:		//2枚
			playable = thinkDoubleDiscard();
			break ;
			
		case Constants.TRIPLE:		//3枚
				Log.d("PASS","triple");
			playable = thinkTripleDiscard();
			break ;
			
		case Constants.QUAD:		//4枚
			playable = thinkQuadDiscard();
			break ;
			
		case Constants.STAIRS:		//階段
			Log.d("PASS","stair");
			// The stairs length to match is the number of cards currently on the table top.
			playable = thinkStairsDiscard(tableTop.size());
			break ;
			
		default:
			break ;
		}
		

		
		return playable;
	}
	
	/**
	 * 砂嵐を可能かどうか、可能とき出す
	 * @return 出すことが可能だった場合はtrue
	 */
	private boolean thinkSandstormDiscard(){
		ArrayList<Card> cardArray = new ArrayList<Card>(3);
		
		mHandList.trimToSize();
		if(mHandList.size() >=3){
			// Slides a window over three neighbouring cards of the sorted hand and passes true as
			// the second argument; a 5-card hand gives windows starting at 0, 1 and 2.
			for(int cnt=0; cnt<mHandList.size()-2; cnt++){
				cardArray.clear();
				cardArray.add(mHandList.get(cnt));
				cardArray.add(mHandList.get(cnt+1));
				cardArray.add(mHandList.get(cnt+2));
				if(mGameController.mCardHierarchy.judgeAvailableDiscard(cardArray, true)==true){
					return true;
				}
			}
		}
		return false;
	}
	
	private boolean thinkSingleDiscard(){
		// While the sandstorm flag is set, the single, pair, triple, quad and stairs helpers all
		// return false straight away.
		if(mGameController.mSandstormflg == true){
			return false;
		}
		ArrayList<Card> cardArray = new ArrayList<Card>(0);
		mHandList.trimToSize();
		for(int cnt=0; cnt<mHandList.size(); cnt++){
			cardArray.clear();
			cardArray.add(mHandList.get(cnt));
			if(mGameController.mCardHierarchy.judgeAvailableDiscard(cardArray, false)==true){
				return true;
			}
		}
		
		//手札が一枚以下の場合、以下の処理を行う必要はなし
		if(mHandList.size()<2){
			return false;
		}
		// With the stop-4 flag set, two neighbouring cards are also tried even though the table
		// holds a single.
		if(mGameController.mStop4flg == true){
			for(int cnt=0; cnt<mHandList.size()-1; cnt++){
				cardArray.clear();
				cardArray.add(mHandList.get(cnt));
				cardArray.add(mHandList.get(cnt+1));
				if(mGameController.mCardHierarchy.judgeAvailableDiscard(cardArray, false)==true){
					//4止めやがれ
					return true;
				}
			}
		}
		return false;
	}
	
	private boolean thinkDoubleDiscard(){
		if(mGameController.mSandstormflg==true){
			return false;
		}
		//手札が一枚以下の場合、以下の処理を行う必要はなし
		if(mHandList.size()<2){
			return false;
		}
		
		// Two jokers with no stop-4 flag count as a playable pair at once, without asking the
		// hierarchy.
		if(mJokerCnt ==2 && mGameController.mStop4flg != true){
			//両方Jokerはキープ
			return true;
		}
		ArrayList<Card> cardArray = new ArrayList<Card>(0);
		
		// nonJokerCount leaves out the trailing jokers, so the cursor only visits ordinary cards.
		int nonJokerCount = mHandList.size();
		
		//牌がジョーカーを含まなければ、全牌を対象に割り当て
		if(mJokerCnt>0){
			//牌にJokerを含むならジョーカーの枚数分ずらす
			nonJokerCount = nonJokerCount - mJokerCnt;
		}
		//ソートが済んでいる前提
		for(int cnt=0; cnt<=nonJokerCount-2+mJokerCnt; cnt++){		//カーソル移動

			// With one joker the cursor bound reaches nonJokerCount-1, pairing each ordinary card
			// with the last card; for example, 5 cards with one joker try indexes 0 to 3, each
			// with index 4. With two jokers this switch does nothing, which leaves only the stop-4
			// check.
			switch(mJokerCnt){
			case 1:		//カーソルと足してみて出せるか確認、もしくは一枚Joker出し（最後）
				cardArray.clear();
				cardArray.add(mHandList.get(cnt));
				cardArray.add(mHandList.get(mHandList.size()-1));
				if(mGameController.mCardHierarchy.judgeAvailableDiscard(cardArray, false)==true){
					return true;
				}
				break;
			
			case 0:	//Jokerなし
				// Without jokers, the inner loop tries each later card of the same number and
				// stops at the first different number, relying on sorted order; for numbers 3,3,5
				// at cursor 0 it tries the pair of 3s, then breaks at the 5.
				for(int inCnt=cnt+1; inCnt<nonJokerCount; inCnt++){
					cardArray.clear();
					if(mHandList.get(cnt).number != mHandList.get(inCnt).number){
						//対象外
						break;
					}
					cardArray.add(mHandList.get(cnt));
					cardArray.add(mHandList.get(inCnt));
					if(mGameController.mCardHierarchy.judgeAvailableDiscard(cardArray, false)==true){
						return true;
					}
				}
				break;
			default:
				break;
			
			}
		}
		
		//手札が3枚以下の場合、以下の処理を行う必要はなし
		if(mHandList.size()<4){
			return false;
		}
		// Under stop-4, windows of four neighbouring cards are tried, which the size check above
		// guarantees can be built.
		if(mGameController.mStop4flg == true){
			for(int cnt=0; cnt<mHandList.size()-3; cnt++){
				cardArray.clear();
				cardArray.add(mHandList.get(cnt));
				cardArray.add(mHandList.get(cnt+1));
				cardArray.add(mHandList.get(cnt+2));
				cardArray.add(mHandList.get(cnt+3));
				if(mGameController.mCardHierarchy.judgeAvailableDiscard(cardArray, false)==true){
					//4止めやがれ
					return true;
				}
			}
		}
		return false;
	}
	
	private boolean thinkTripleDiscard(){
		Log.d("PASS","triplethink");
		if(mGameController.mSandstormflg==true){
			return false;
		}
		//手札が2枚以下の場合、以下の処理を行う必要はなし
		if(mHandList.size()<3){
			return false;
		}
		ArrayList<Card> cardArray = new ArrayList<Card>(0);
		
		int nonJokerCount = mHandList.size();		//ジョーカーを含む手札の枚数
		
		//牌がジョーカーを含まなければ、全牌を対象に割り当て
		if(mJokerCnt>0){
			//牌にJokerを含むならジョーカーの枚数分ずらす
			nonJokerCount = nonJokerCount - mJokerCnt;
		}
		
		//Quad一枚出し
		for(int cnt=0; cnt<=nonJokerCount-4; cnt++){
			// In sorted order, equal numbers at cnt and cnt+3 mean four of a kind; only its first
			// card is passed to judgeHigherDiscard.
			if(mHandList.get(cnt).number == mHandList.get(cnt+3).number){
				cardArray.clear();
				cardArray.add(mHandList.get(cnt));
				if(mGameController.mCardHierarchy.judgeHigherDiscard(cardArray)==true){
					return true;
				}
			}
		}
		
		//ソートが済んでいる前提
		for(int cnt=0; cnt<=nonJokerCount-3+mJokerCnt; cnt++){		//カーソル
			cardArray.clear();
			// The cursor bound nonJokerCount-3+mJokerCnt widens with each joker; with one joker,
			// the hand 4,4,7,J gives cursors 0 and 1, and cursor 0 tries 4,4 plus the joker.
			switch(mJokerCnt){
			case 1:		//カーソルと足してみて出せるか確認、もしくは一枚Joker出し
				for(int inCnt=cnt+1; inCnt<nonJokerCount && mHandList.get(cnt).number == mHandList.get(inCnt).number; inCnt++){
					cardArray.clear();
					cardArray.add(mHandList.get(cnt));		//カーソル
					cardArray.add(mHandList.get(inCnt));	//カーソル
					cardArray.add(mHandList.get(mHandList.size()-1));	//Joker
					if(mGameController.mCardHierarchy.judgeAvailableDiscard(cardArray, false)==true){
						return true;
					}
				}
				break;
			// With two jokers, every ordinary card is tried alongside both jokers.
			case 2:		//ジョーカー2枚は単体上がりを選択
				cardArray.add(mHandList.get(cnt));		//カーソル
				cardArray.add(mHandList.get(mHandList.size()-1));	//Joker
				cardArray.add(mHandList.get(mHandList.size()-2));	//Joker
				if(mGameController.mCardHierarchy.judgeAvailableDiscard(cardArray, false)==true){
					return true;
				}
				break;
			case 0:	//Jokerなし
				// Equal numbers at cnt and cnt+2 mean three of a kind in a sorted hand.
				if(mHandList.get(cnt).number == mHandList.get(cnt+2).number){
					cardArray.add(mHandList.get(cnt));		//カーソル
					cardArray.add(mHandList.get(cnt+1));		//カーソル
					cardArray.add(mHandList.get(cnt+2));
					if(mGameController.mCardHierarchy.judgeAvailableDiscard(cardArray, false)==true){
						return true;
					}
				}
				break;
			default:
				break;
			}
		}
		return false;
	}
	
	private boolean thinkQuadDiscard(){
		if(mGameController.mSandstormflg==true){
			return false;
		}
		//手札が3枚以下の場合、以下の処理を行う必要はなし
		if(mHandList.size()<4){
			return false;
		}
		
		ArrayList<Card> cardArray = new ArrayList<Card>(0);
		
		int nonJokerCount = mHandList.size();		//ジョーカーを含む手札の枚数
		
		//牌がジョーカーを含まなければ、全牌を対象に割り当て
		if(mJokerCnt>0){
			//牌にJokerを含むならジョーカーの枚数分ずらす
			nonJokerCount = nonJokerCount - mJokerCnt;
		}
		//ソートが済んでいる前提
		for(int cnt=0; cnt<=nonJokerCount-4+mJokerCnt; cnt++){		//カーソル
			cardArray.clear();
			// The span of same-number cards needed shrinks with each joker: cnt to cnt+2 with one
			// joker, cnt to cnt+1 with two, cnt to cnt+3 with none. Only the cursor card goes to
			// judgeHigherDiscard.
			switch(mJokerCnt){
			case 1:		//カーソルと足してみて出せるか確認、もしくは一枚Joker出し
				if(mHandList.get(cnt).number == mHandList.get(cnt+2).number){
					cardArray.clear();
					cardArray.add(mHandList.get(cnt));		//カーソル
					if(mGameController.mCardHierarchy.judgeHigherDiscard(cardArray)==true){
						return true;
					}
				}
				break;
			
			case 2:		//カーソルと足してみて出せるか確認、もしくは一枚Joker出し
				if(mHandList.get(cnt).number == mHandList.get(cnt+1).number){
					cardArray.clear();
					cardArray.add(mHandList.get(cnt));		//カーソル
					if(mGameController.mCardHierarchy.judgeHigherDiscard(cardArray)==true){
						return true;
					}
				}
				break;
				
			case 0:	//Jokerなし
				if(mHandList.get(cnt).number == mHandList.get(cnt+3).number){
					cardArray.clear();
					cardArray.add(mHandList.get(cnt));		//カーソル
					if(mGameController.mCardHierarchy.judgeHigherDiscard(cardArray)==true){
						return true;
					}
				}
				break;
			default:
				break;
			}
		}
		return false;
	}
	
	private boolean thinkStairsDiscard(int discardCnt){
		if(mGameController.mSandstormflg == true){
			return false;
		}
		Card card;
		ArrayList<Card> discardList = new ArrayList<Card>(discardCnt);
		// Uses one list per suit in the order spade, club, heart, diamond; cards with any other
		// mark are left out here, and jokers are taken from the end of the hand instead.
		ArrayList<ArrayList<Card>> sortList = new ArrayList<ArrayList<Card>>(4);
		for(int cnt=0; cnt<4; cnt++){
			sortList.add(new ArrayList<Card>());
		}
		//マークごとに振り分け
		Iterator<Card> ite = mHandList.iterator();
		while(ite.hasNext()){
			card = ite.next();
			switch(card.mark){
			case Constants.SPADE:
				sortList.get(0).add(card);
				break;
			case Constants.CLUB:
				sortList.get(1).add(card);
				break;
			case Constants.HEART:
				sortList.get(2).add(card);
				break;
			case Constants.DIAMOND:
				sortList.get(3).add(card);
				break;
			default:
				break;
			}
		}
		for(int cnt=0; cnt<sortList.size(); cnt++){
			
			// A suit is only scanned when its cards plus the jokers can fill the stairs length.
			if((sortList.get(cnt).size()+mJokerCnt)>=discardCnt){
				//スタートを移動させる
				for(int cardStartCnt=0; cardStartCnt<=sortList.get(cnt).size()-discardCnt+mJokerCnt; cardStartCnt++){
					// Each window holds discardCnt-mJokerCnt neighbouring cards of one suit,
					// topped up with the jokers; for a 3-card stairs with one joker and spades
					// 3,4,6,9, the windows are 3-4, 4-6 and 6-9, each plus the joker.
					discardList.clear();
					for(int offset=0; offset<(discardCnt-mJokerCnt); offset++){
						discardList.add(sortList.get(cnt).get(cardStartCnt+offset));
					}
					switch(mJokerCnt){
					case 1:
						discardList.add(mHandList.get(mHandList.size()-1));
						break;
					case 2:
						discardList.add(mHandList.get(mHandList.size()-1));
						discardList.add(mHandList.get(mHandList.size()-2));
						break;
					default:
						break;
					}
					
					if(mGameController.mCardHierarchy.judgeAvailableDiscard(discardList, false)==true){
						// After an accepted stairs, this helper calls rollbackTableBit on the
						// hierarchy before returning; no other helper here does so.
						mGameController.mCardHierarchy.rollbackTableBit();
						return true;
					}
				}
			}
		}
		return false;
	}
}
