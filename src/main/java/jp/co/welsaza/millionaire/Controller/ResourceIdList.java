/*
 * Maps a card's mark and number to a drawable resource id from R.drawable. Each of the four suits
 * has a switch over the thirteen number constants. The joker mark picks one of two images by
 * jokerNum. Any other mark yields R.drawable.ura.
 */
package jp.co.welsaza.millionaire.Controller;

import jp.co.welsaza.millionaire.Constants;
import jp.co.welsaza.millionaire.R;

/**
 * カードと数字からRの値を割出し、リソースを取り出すクラス
 *
 */
public class ResourceIdList {
	/**
	 * Result holder shared by every call. getId resets it to 0 first, so a value from an earlier
	 * call never leaks into an unmatched case.
	 */
	private static int id=0;

	/**
	 * @param mark カードのマーク(0:ジョーカー 1:スペード 2:クローバー 3:ハート 4:ダイヤ)
	 * @param number カードの数値(3を1として1ビットずつ上がる値)
	 * @param jokerNum ジョーカーの番号(1または2)
	 * 引数から、R.drawableの該当するidを返すメソッド
	 *
	 */
	public static int getId(int mark, int number, int jokerNum){
		id=0;
		// Marks are matched against Constants, not against the numbers listed in the Javadoc, so
		// changing those constants changes which branch runs.
		if(mark == Constants.CLUB){//クローバー
			switch(number){
			case Constants.THREE:
				id=R.drawable.c3;
				break;
			case Constants.FOUR:
				id=R.drawable.c4;
				break;
			case Constants.FIVE:
				id=R.drawable.c5;
				break;
			case Constants.SIX:
				id=R.drawable.c6;
				break;
			case Constants.SEVEN:
				id=R.drawable.c7;
				break;
			case Constants.EIGHT:
				id=R.drawable.c8;
				break;
			case Constants.NINE:
				id=R.drawable.c9;
				break;
			case Constants.TEN:
				id=R.drawable.c10;
				break;
			case Constants.JACK:
				id=R.drawable.cj;
				break;
			case Constants.QUEEN:
				id=R.drawable.cq;
				break;
			case Constants.KING:
				id=R.drawable.ck;
				break;
			// The ace maps to the image ending in 1 and the two to the one ending in 2, while face
			// cards use j, q and k. The other three suits follow the same naming.
			case Constants.ACE:
				id=R.drawable.c1;
				break;
			case Constants.TWO:
				id=R.drawable.c2;
				break;
			// A number outside the thirteen constants leaves id at 0, so the caller gets 0 and not
			// the ura image.
			default:
				break;
			}			
		}
		else if(mark == Constants.SPADE){//スペード
			switch(number){
			case Constants.THREE:
				id=R.drawable.s3;
				break;
			case Constants.FOUR:
				id=R.drawable.s4;
				break;
			case Constants.FIVE:
				id=R.drawable.s5;
				break;
			case Constants.SIX:
				id=R.drawable.s6;
				break;
			case Constants.SEVEN:
				id=R.drawable.s7;
				break;
			case Constants.EIGHT:
				id=R.drawable.s8;
				break;
			case Constants.NINE:
				id=R.drawable.s9;
				break;
			case Constants.TEN:
				id=R.drawable.s10;
				break;
			case Constants.JACK:
				id=R.drawable.sj;
				break;
			case Constants.QUEEN:
				id=R.drawable.sq;
				break;
			case Constants.KING:
				id=R.drawable.sk;
				break;
			case Constants.ACE:
				id=R.drawable.s1;
				break;
			case Constants.TWO:
				id=R.drawable.s2;
				break;
			default:
				break;
			}	
		}
		else if(mark == Constants.HEART){//ハート
			switch(number){
			case Constants.THREE:
				id=R.drawable.h3;
				break;
			case Constants.FOUR:
				id=R.drawable.h4;
				break;
			case Constants.FIVE:
				id=R.drawable.h5;
				break;
			case Constants.SIX:
				id=R.drawable.h6;
				break;
			case Constants.SEVEN:
				id=R.drawable.h7;
				break;
			case Constants.EIGHT:
				id=R.drawable.h8;
				break;
			case Constants.NINE:
				id=R.drawable.h9;
				break;
			case Constants.TEN:
				id=R.drawable.h10;
				break;
			case Constants.JACK:
				id=R.drawable.hj;
				break;
			case Constants.QUEEN:
				id=R.drawable.hq;
				break;
			case Constants.KING:
				id=R.drawable.hk;
				break;
			case Constants.ACE:
				id=R.drawable.h1;
				break;
			case Constants.TWO:
				id=R.drawable.h2;
				break;
			default:
				break;
			}			
		}
		else if(mark == Constants.DIAMOND){//ダイヤ
			switch(number){
			case Constants.THREE:
				id=R.drawable.d3;
				break;
			case Constants.FOUR:
				id=R.drawable.d4;
				break;
			case Constants.FIVE:
				id=R.drawable.d5;
				break;
			case Constants.SIX:
				id=R.drawable.d6;
				break;
			case Constants.SEVEN:
				id=R.drawable.d7;
				break;
			case Constants.EIGHT:
				id=R.drawable.d8;
				break;
			case Constants.NINE:
				id=R.drawable.d9;
				break;
			case Constants.TEN:
				id=R.drawable.d10;
				break;
			case Constants.JACK:
				id=R.drawable.dj;
				break;
			case Constants.QUEEN:
				id=R.drawable.dq;
				break;
			case Constants.KING:
				id=R.drawable.dk;
				break;
			case Constants.ACE:
				id=R.drawable.d1;
				break;
			case Constants.TWO:
				id=R.drawable.d2;
				break;
			default:
				break;
			}			
		}
		else if(mark == Constants.JOKER_MARK){//ジョーカー
			// A jokerNum other than 1 or 2 matches neither branch, so the method returns 0.
			if(jokerNum == 1){
				id=R.drawable.joker;
			}
			else if(jokerNum == 2){
				id=R.drawable.joker2;
			}
		}
		else{
			// Reached for any mark that is neither one of the four suits nor the joker mark.
			id=R.drawable.ura;		
		}

		// The result is a card image, a joker image, the ura image, or 0 for an unmatched number
		// or joker index.
		return id;
	}
}
