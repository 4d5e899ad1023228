/*
 * Decides which optional game rules a discard triggers. judgeRule copies state from the given
 * GameController and, for each rule switched on in the RuleData given to the constructor, runs a
 * check; each hit is set to ON in a fresh RuleData that it returns. The checks compare the
 * discarded cards with the table cards by number and by mark, and the direction of the
 * neighbour-number tests flips when exactly one of the card hierarchy's revolution and eleven-back
 * states is on. Several checks also write shared state: bind marks on the CardHierarchy, and the
 * skip counter and spade-three flag on the GameController. Discard positions recorded through
 * setJokerReplace are ignored by the single-number checks until clearJokerReplace is called.
 */
package jp.co.welsaza.millionaire.Controller;

import android.util.Log;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Constants;

/**
 * Besides the rule switches and the joker positions, every field is refreshed from the controller
 * at the start of each judgeRule call.
 */
public class ExRules {
	/**
	 * Rule switches fixed at construction; each getter is compared with ON, so any other value
	 * leaves that rule unchecked.
	 */
	private RuleData mRuleData;
	/**
	 * Copied from the controller on each judgeRule call; while true, the revolution check and
	 * every bind check are skipped.
	 */
	private boolean mStop4flg;
	/**
	 * Set by judgeRule, so the private checks that read it depend on judgeRule having run first.
	 */
	private CardHierarchy mCardHierarchy;
	private GameController mGameController;
	/**
	 * Flag values used both to read mRuleData and to write the result.
	 */
	private final int ON = 1;
	private final int OFF = 0;
	/**
	 * Discard positions counted as replaced by a joker, which the EIGHT, FIVE, TEN, SEVEN and JACK
	 * checks skip. Entries, duplicates included, stay until clearJokerReplace; judgeRule never
	 * clears them.
	 */
	private ArrayList<Integer> mJokerReplace;


	/**
	 * The RuleData passed here is kept and read on every judgeRule call; the joker list starts
	 * empty.
	 */
	public ExRules(RuleData ruleData) {
		mRuleData = ruleData;
		mJokerReplace = new ArrayList<Integer>();
	}

	/**
	 * Returns a new RuleData in which only the rules found for this discard are set to ON. The
	 * order of the checks matters because later checks read earlier results and flags.
	 */
	public RuleData judgeRule(ArrayList<Card> discardList,ArrayList<Card> tableCardList,GameController gameController) {
		mGameController = gameController;
		// Cached so the private checks can reach the hierarchy and the controller without extra
		// parameters; replaced on every call.
		mCardHierarchy = mGameController.mCardHierarchy;
		mStop4flg = mGameController.mStop4flg;
		RuleData result = new RuleData();

		// While the controller's mOmenflg is set, no rule is judged and the returned RuleData has
		// nothing set by this method.
		if (!mGameController.mOmenflg) {

			// Sandstorm is judged first because the three bind checks below only run while its
			// result is still OFF.
			if (mRuleData.getIsSandstorm() == ON) {
				if(judgeSandstorm(discardList)){
					result.setIsSandstorm(ON);
				}
			}

			// 8切り

			if (mRuleData.getIsEightCut() == ON) {
				if(judgeEightCut(discardList)){
					result.setIsEightCut(ON);
				}
			}

			//8切り止め

			if (mRuleData.getIsStop4() == ON) {
				if(judgeStop4(discardList,tableCardList)){
					result.setIsStop4(ON);
				}
			}


			// スキップ
			if (mRuleData.getIsSkip() == ON) {
				if(judgeSkip(discardList)){
					result.setIsSkip(ON);
				}
			}

			// 10捨て
			if (mRuleData.getIsSute10() == ON) {
				if(judgeSute10(discardList)){
					result.setIsSute10(ON);
				}
			}

			// 配達人
			if (mRuleData.getIsDelivery7() == ON) {
				if(judgeDelivery7(discardList)){
					result.setIsDelivery7(ON);
				}
			}

			// 革命
			if (mRuleData.getIsRevolution() == ON && mStop4flg != true && discardList.size() >= 4) {
				// Revolution has no separate check: any discard of four or more cards qualifies,
				// unless stop-4 is active.
				result.setIsRevolution(ON);
			}

			// 硬縛り
			if (mRuleData.getIsHardBind() == ON && mStop4flg != true && result.getIsSandstorm() == OFF) {
				if(judgeHardBind(discardList,tableCardList)){
					// Setting plain bind OFF here does not stop the plain bind check further down
					// from setting it ON again.
					result.setIsBind(OFF);
					result.setIsHardBind(ON);
				}
			}

			// 逆縛り
			if (mRuleData.getIsDownNumber() == ON && mStop4flg != true && result.getIsSandstorm() == OFF) {
				// The reverse bind is tried only once the discard is a down number of the table,
				// and a hit is recorded as hard bind.
				if (judgeDownNumber(discardList,tableCardList)) {
					result.setIsDownNumber(ON);
					if(judgeReverseBind(discardList,tableCardList)){
						result.setIsBind(OFF);
						result.setIsHardBind(ON);
					}
				}

			}


			// 半縛り
			if (mRuleData.getIsHalfBind() == ON && mStop4flg != true && result.getIsSandstorm() == OFF) {
				// A hit here also passes a half-bind mark to the card hierarchy.
				if(judgeHalfBind(discardList,tableCardList)){
					result.setIsHalfBind(ON);
				}
			}

			// 縛り
			if (mRuleData.getIsBind() == ON && mStop4flg != true && result.getIsSandstorm() == OFF) {
				if(judgeBind(discardList,tableCardList)){
					result.setIsBind(ON);
				}
	 		}

			// eleven back
			if (mRuleData.getIsElevenBack() == ON) {
				// Eleven back counts any JACK that is not joker-replaced, while the st variant
				// below needs exactly three JACKs.
				if(judgeElevenBack(discardList)){
					result.setIsElevenBack(ON);
				}
			}

			// st eleven back
			if (mRuleData.getIsStElevenBack() == ON) {
				if(judgeStElevenBack(discardList)){
					result.setIsStElevenBack(ON);
				}
			}

			// Qreverse

			if (mRuleData.getIsQreverse() == ON) {
				if(judgeQreverse(discardList)){
					result.setIsQreverse(ON);
				}
			}

			// 99sya
			if (mRuleData.getIs99sya() == ON) {
				if(judge99sya(discardList)){
					result.setIs99sya(ON);
				}
			}
			// rokurokubi
			if (mRuleData.getIsRokurokubi() == ON) {
				if(judgeRokurokubi(discardList)){
					result.setIsRokurokubi(ON);
				}
			}
			// omen
			if (mRuleData.getIsOmen() == ON) {
				if(judgeOmen(discardList)){
					result.setIsOmen(ON);
				}
			}
			// coup
			if (mRuleData.getIsCoup() == ON) {
				if(judgeCoup(discardList)){
					result.setIsCoup(ON);
				}
			}

			// nana3
			if (mRuleData.getIsNana3() == ON) {
				if(judgeNana3(discardList)){
					result.setIsNana3(ON);
				}
			}

			// JokerFinish
			if (mRuleData.getIsJokerFinish() == ON) {
				if(judgeJoker(discardList)){
					result.setIsJokerFinish(ON);
				    // Setting this before judgeLimitedFinish runs lets a joker in this same
				    // discard enable the spade-three finish check.
				    mGameController.mSpadeThreeStartFlg = true;
				}
			}

			// Its boolean return is ignored; the single finish flag it may set is written straight
			// into result.
			judgeLimitedFinish(discardList, result,tableCardList);
		}

		return result;
	}

	/**
	 * True when any discarded card is EIGHT at a position not recorded as joker-replaced; an empty
	 * discard gives false.
	 */
	private boolean judgeEightCut(ArrayList<Card> discardList) {
		for(int i = 0;i < discardList.size();i++){
			if (discardList.get(i).number == Constants.EIGHT && checkJokerReplace(getJokerReplace(), i)) {
				 return true;
			}
		}
		return false;
	}

	/**
	 * Unlike the EIGHT check, joker-replaced positions are not excluded here.
	 */
	private boolean judgeQreverse(ArrayList<Card> discardList) {

		for(int i = 0;i < discardList.size();i++){
			if (discardList.get(i).number == Constants.QUEEN) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only an exact two-card discard of two NINEs qualifies; any other size returns false before
	 * any card is read.
	 */
	private boolean judge99sya(ArrayList<Card> discardList) {
		if (discardList.size() == 2) {

			if (discardList.get(0).number == Constants.NINE
					&& discardList.get(1).number == Constants.NINE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Exactly two SIXes; the three-SIX pattern is handled by judgeOmen instead.
	 */
	private boolean judgeRokurokubi(ArrayList<Card> discardList) {
		if (discardList.size() == 2) {

			if (discardList.get(0).number == Constants.SIX
					&& discardList.get(1).number == Constants.SIX) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Exactly three SIXes; a fourth card makes it fail.
	 */
	private boolean judgeOmen(ArrayList<Card> discardList) {
		if (discardList.size() == 3) {

			if (discardList.get(0).number == Constants.SIX
					&& discardList.get(1).number == Constants.SIX
					&& discardList.get(2).number == Constants.SIX) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Exactly three NINEs.
	 */
	private boolean judgeCoup(ArrayList<Card> discardList) {
		if (discardList.size() == 3) {

			if (discardList.get(0).number == Constants.NINE
					&& discardList.get(1).number == Constants.NINE
					&& discardList.get(2).number == Constants.NINE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Exactly three SEVENs.
	 */
	private boolean judgeNana3(ArrayList<Card> discardList) {
		if (discardList.size() == 3) {

			if (discardList.get(0).number == Constants.SEVEN
					&& discardList.get(1).number == Constants.SEVEN
					&& discardList.get(2).number == Constants.SEVEN) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True when any discarded card carries JOKER_NUM, whatever the replacement positions.
	 */
	private boolean judgeJoker(ArrayList<Card> discardList) {
		for(int i = 0;i < discardList.size();i++){
			if (discardList.get(i).number == Constants.JOKER_NUM) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Exactly three THREEs; a hit blocks every bind check in judgeRule.
	 */
	private boolean judgeSandstorm(ArrayList<Card> discardList) {
		if (discardList.size() == 3) {

			if (discardList.get(0).number == Constants.THREE
					&& discardList.get(1).number == Constants.THREE
					&& discardList.get(2).number == Constants.THREE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * True only while stop-4 is already active and either one EIGHT on the table is answered by
	 * two FOURs, or two EIGHTs by four FOURs.
	 */
	private boolean judgeStop4(ArrayList<Card> discardList,ArrayList<Card> tableCardList) {

		if (tableCardList.isEmpty()) {
			return false;
		} else {
			// tableCardList.get(1) is reached only when the flag is set, the first card is EIGHT
			// and the size is not one, so the table then holds at least two cards.
			if ((mGameController.mStop4flg && tableCardList.get(0).number == Constants.EIGHT && tableCardList.size() == 1)
					|| (mGameController.mStop4flg && tableCardList.get(0).number == Constants.EIGHT
							&& tableCardList.get(1).number == Constants.EIGHT
							 && tableCardList.size() == 2)) {
				if (tableCardList.size() == 1) {

					if (discardList.size() == 2) {

						if (discardList.get(0).number == Constants.FOUR
								&& discardList.get(1).number == Constants.FOUR) {
							return true;
						}
					}
				}
				if (tableCardList.size() == 2) {

					if (discardList.size() == 4) {

						if (discardList.get(0).number == Constants.FOUR
								&& discardList.get(1).number == Constants.FOUR
								&& discardList.get(2).number == Constants.FOUR
								&& discardList.get(3).number == Constants.FOUR) {
							return true;
						}

					}

				}
			}

		}
		return false;
	}

	/**
	 * Checks whether the discard matches the table mark and lies one shift below it. When
	 * revolution and eleven back are both on or both off, the target is the table number shifted
	 * right by one; otherwise it is shifted left by one. For example, a table number of 16 needs
	 * 8, or 32 when exactly one of the two states is on.
	 */
	private boolean judgeDownNumber(ArrayList<Card> discardList,ArrayList<Card> tableCardList) {
		int downNumber = 0;
		int matchCount = 0;

		if (tableCardList.isEmpty()) {
			return false;

		} else {
			if ((mCardHierarchy.isRevolution() && mCardHierarchy.isElevenBack()) || (mCardHierarchy.isRevolution() == false  && mCardHierarchy.isElevenBack() == false )) {
				downNumber = tableCardList.get(0).number >> 1;
			} else if (mCardHierarchy.isRevolution() || mCardHierarchy.isElevenBack()) {
				downNumber = tableCardList.get(0).number << 1;
			}
			// A single card is compared with the first table card only.
			if (discardList.size() == 1) {
				if(discardList.get(0).mark == tableCardList.get(0).mark){

					if(discardList.get(0).number == downNumber){
					   return true;
					}
				}
				return false;
			}

			if ((mCardHierarchy.isRevolution() && mCardHierarchy.isElevenBack()) || (mCardHierarchy.isRevolution() == false  && mCardHierarchy.isElevenBack() == false )) {
				// Cards are paired by index, so discard position i meets table position i, and
				// true comes back as soon as every pair has matched.
				for (int i = 0; i < discardList.size(); i++) {

					if (discardList.get(i).mark == tableCardList.get(i).mark
							&& discardList.get(i).number == (tableCardList
									.get(i).number >> 1)) {
						matchCount++;
					}

					if (discardList.size() == matchCount) {
						return true;
					}
				}
			} else if (mCardHierarchy.isRevolution() || mCardHierarchy.isElevenBack()) {
				for (int i = 0; i < discardList.size(); i++) {

					if (discardList.get(i).mark == tableCardList.get(i).mark
							&& discardList.get(i).number == (tableCardList
									.get(i).number << 1)) {
						matchCount++;

					}

					if (discardList.size() == matchCount) {
						return true;
					}
				}
			}

		}
		return false;
	}

	/**
	 * Same test as the EIGHT check, for TEN.
	 */
	private boolean judgeSute10(ArrayList<Card> discardList) {
		for(int i = 0;i < discardList.size();i++){
			if (discardList.get(i).number == Constants.TEN && checkJokerReplace(getJokerReplace(), i)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same test as the EIGHT check, for SEVEN.
	 */
	private boolean judgeDelivery7(ArrayList<Card> discardList) {
		for(int i = 0;i < discardList.size();i++){
			if (discardList.get(i).number == Constants.SEVEN && checkJokerReplace(getJokerReplace(), i)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Resets the controller's mSkipCounterflg, then returns true at the first FIVE that is not
	 * joker-replaced. The counter adds one per FIVE or joker until another number appears, which
	 * sets it to 1 and stops the count: FIVE, FIVE, JOKER gives 3, while FIVE, FIVE, SEVEN gives
	 * 1.
	 */
	private boolean judgeSkip(ArrayList<Card> discardList) {
		mGameController.mSkipCounterflg = 0;
		for(Card card: discardList){
			// indexOf gives the first element equal to this card, and that position is checked
			// against the joker replacements.
			if(card.number == Constants.FIVE&&checkJokerReplace(getJokerReplace(), discardList.indexOf(card))){
				for(int j = 0;j < discardList.size();j++){
					if(discardList.get(j).number != Constants.FIVE&&discardList.get(j).number != Constants.JOKER_NUM){
						mGameController.mSkipCounterflg = 1;
						break;
					}
					if(discardList.get(j).number == Constants.FIVE||discardList.get(j).number == Constants.JOKER_NUM){
						 mGameController.mSkipCounterflg++;
					}
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Applies only when the table is not empty, more than one card is discarded and the table's
	 * top combination is not STAIRS.
	 */
	private boolean judgeHalfBind(ArrayList<Card> discardList,ArrayList<Card> tableCardList) {

		if (tableCardList.isEmpty()) {

			return false;
		} else if(discardList.size() == 1){

				return false;

		}else{
			if(mCardHierarchy.getTableTopCombination() != Constants.STAIRS){

			    int halfBind = 0;

				// Every discard card is compared with every table card at indices below the
				// discard size, adding one per shared mark. For example, discard marks A and B
				// against table marks A and C give 1, which lies strictly between 0 and 2, so half
				// bind holds.
				for(int i = 0;i < discardList.size();i++){
					for(int j = 0;j < discardList.size();j++){

						if(discardList.get(i).mark == tableCardList.get(j).mark){
							halfBind++;
						}
					}
				}
				if(halfBind > 0&&halfBind < discardList.size()){
					for(int j = 0;j < discardList.size();j++){
						for(int k = 0;k < discardList.size();k++){
							if(discardList.get(j).mark == tableCardList.get(k).mark){
							// Called once for each matching pair, so with several shared marks the
							// hierarchy receives each of them in turn.
							mCardHierarchy.setHalfBindMark(discardList.get(j).mark);

							}
						}
					}
					return true;
				}else{
					return false;
				}
			}

		}
		return false;
	}

	/**
	 * A single card binds when its mark matches the first table card. Larger discards need every
	 * mark to match the table card at the same index, and each mark is then passed to setBindMark.
	 */
	private boolean judgeBind(ArrayList<Card> discardList,ArrayList<Card> tableCardList) {

		if (tableCardList.isEmpty()) {
			return false;
		} else {
	        if(discardList.size() == 1){

	                 if(discardList.get(0).mark == tableCardList.get(0).mark){

					    mCardHierarchy.setBindMark(discardList.get(0).mark);
						return true;
	                 }
	                 return false;
			}else{
				int bind = 0;

			    for(int i = 0;i < discardList.size();i++){
				    if(discardList.get(i).mark == tableCardList.get(i).mark){
				       bind++;
			        }
			    }
			    if(bind == discardList.size()){
			    	for(int k = 0; k < discardList.size(); k++){
			    	    mCardHierarchy.setBindMark(discardList.get(k).mark);
			    	}
				   return true;
			    }else{

			    	// When the marks do not all match, a four-card table whose first two marks
			    	// differ still returns true, with no bind mark set.
			    	if(tableCardList.size() == 4 && tableCardList.get(0).mark != tableCardList.get(1).mark){
			    		return  true;
			    	}
			    	return false;
			     }

			}
		}

	}

	/**
	 * Needs the same marks and numbers one step above the table, the opposite direction to
	 * judgeDownNumber. In the both-on or both-off orientation, the target is the table number
	 * shifted left by one.
	 */
	private boolean judgeHardBind(ArrayList<Card> discardList,ArrayList<Card> tableCardList) {

		 int bindNumber = 0;
		 int markIndex = 0;

		if (tableCardList.isEmpty()) {
			return false;
		} else {
			if ((mCardHierarchy.isRevolution() && mCardHierarchy.isElevenBack()) || (mCardHierarchy.isRevolution() == false  && mCardHierarchy.isElevenBack() == false )) {
				bindNumber = tableCardList.get(0).number << 1;
			} else if (mCardHierarchy.isRevolution() || mCardHierarchy.isElevenBack()) {
				bindNumber = tableCardList.get(0).number >> 1;
			}

			if(discardList.size() == 1){

			     if(discardList.get(0).mark == tableCardList.get(0).mark){
			    	 if(discardList.get(0).number == bindNumber){
			    		 mCardHierarchy.setHardBindMark(discardList.get(0).mark);
			    		 return true;
			    	 }
			    }
			}else{
				if ((mCardHierarchy.isRevolution() && mCardHierarchy.isElevenBack()) || (mCardHierarchy.isRevolution() == false  && mCardHierarchy.isElevenBack() == false )) {

					// For a STAIRS table, each card must equal its table card shifted by the
					// discard size; with three cards and a table number of 4, the match is 32.
					if(mCardHierarchy.getTableTopCombination() == Constants.STAIRS){

						for (int i = 0; i < discardList.size(); i++) {

							if (discardList.get(i).mark != tableCardList.get(i).mark
									|| discardList.get(i).number != (tableCardList
											.get(i).number << discardList.size())) {
								return false;
							}
						}
						mCardHierarchy.setHardBindMark(discardList.get(0).mark);
	                 }else{
						for (int i = 0; i < discardList.size(); i++) {

							if (discardList.get(i).mark == tableCardList.get(i).mark
									&& discardList.get(i).number == (tableCardList
											.get(i).number << 1)) {
								 // Marks are set card by card before the whole discard has been
								 // checked, so a later mismatch returns false with the earlier
								 // marks already set.
								 mCardHierarchy.setHardBindMark(discardList.get(markIndex).mark);
								markIndex++;
							}else{
								return false;
							}
						}
	                 }
				} else if (mCardHierarchy.isRevolution() || mCardHierarchy.isElevenBack()){

					if(mCardHierarchy.getTableTopCombination() == Constants.STAIRS){

						for (int i = 0; i < discardList.size(); i++) {

							if (discardList.get(i).mark != tableCardList.get(i).mark
									|| discardList.get(i).number != (tableCardList
											.get(i).number >> discardList.size())) {
								return false;
							}
						}
						mCardHierarchy.setHardBindMark(discardList.get(0).mark);
	                 }else{
						for (int i = 0; i < discardList.size(); i++) {

							if (discardList.get(i).mark == tableCardList.get(i).mark
									&& discardList.get(i).number == (tableCardList
											.get(i).number >> 1)) {

		                        mCardHierarchy.setHardBindMark(discardList.get(markIndex).mark);
								markIndex++;
							}else{
								return false;
							}
						}
	                 }
				}
				// Reached only after a multi-card discard passed every pair; a single card that
				// fails falls through to the final false.
				return true;
			}
		}
		return false;
	}

    /**
     * Mirrors judgeHardBind with every shift direction swapped, so it accepts numbers one step
     * below the table. judgeRule calls it only after judgeDownNumber has passed.
     */
    private boolean judgeReverseBind(ArrayList<Card> discardList,ArrayList<Card> tableCardList) {
    	int bindNumber = 0;
    	int markIndex = 0;

    	if (tableCardList.isEmpty()) {
    		return false;
		} else {
			if ((mCardHierarchy.isRevolution() && mCardHierarchy.isElevenBack()) || (mCardHierarchy.isRevolution() == false  && mCardHierarchy.isElevenBack() == false )) {
				bindNumber = tableCardList.get(0).number >> 1;
			} else if (mCardHierarchy.isRevolution() || mCardHierarchy.isElevenBack()) {
				bindNumber = tableCardList.get(0).number << 1;
			}

			Log.d("shibarinumber", "" + bindNumber);
			if(discardList.size() == 1){

			     if(discardList.get(0).mark == tableCardList.get(0).mark){
			    	 if(discardList.get(0).number == bindNumber){
			    		 mCardHierarchy.setHardBindMark(discardList.get(0).mark);
			    		 return true;
			    	 }
			    }
			}else{
				if ((mCardHierarchy.isRevolution() && mCardHierarchy.isElevenBack()) || (mCardHierarchy.isRevolution() == false  && mCardHierarchy.isElevenBack() == false )) {

					if(mCardHierarchy.getTableTopCombination() == Constants.STAIRS){

						for (int i = 0; i < discardList.size(); i++) {

							if (discardList.get(i).mark != tableCardList.get(i).mark
									|| discardList.get(i).number != (tableCardList
											.get(i).number >> discardList.size())) {
								return false;
							}
						}
						mCardHierarchy.setHardBindMark(discardList.get(0).mark);
	                 }else{
						for (int i = 0; i < discardList.size(); i++) {

							if (discardList.get(i).mark == tableCardList.get(i).mark
									&& discardList.get(i).number == (tableCardList
											.get(i).number >> 1)) {
								 mCardHierarchy.setHardBindMark(discardList.get(markIndex).mark);
								markIndex++;
							}else{
								return false;
							}
						}
	                 }
				} else if (mCardHierarchy.isRevolution() || mCardHierarchy.isElevenBack()){

					if(mCardHierarchy.getTableTopCombination() == Constants.STAIRS){

						for (int i = 0; i < discardList.size(); i++) {

							if (discardList.get(i).mark != tableCardList.get(i).mark
									|| discardList.get(i).number != (tableCardList
											.get(i).number << discardList.size())) {
								return false;
							}
						}
						mCardHierarchy.setHardBindMark(discardList.get(0).mark);
	                 }else{
						for (int i = 0; i < discardList.size(); i++) {

							if (discardList.get(i).mark == tableCardList.get(i).mark
									&& discardList.get(i).number == (tableCardList
											.get(i).number << 1)) {

		                        mCardHierarchy.setHardBindMark(discardList.get(markIndex).mark);
								markIndex++;
							}else{
								return false;
							}
						}
	                 }
				}
				return true;
		   }
		}
		return false;
	}

    /**
     * Records a discard position as joker-replaced; duplicates are kept.
     */
    public void setJokerReplace(int position){
        Log.d("PASS", "joker_postion" + position);
    	mJokerReplace.add(position);
    }

    public ArrayList<Integer> getJokerReplace(){
    	return mJokerReplace;
    }

    public void clearJokerReplace(){
    	mJokerReplace.clear();
    }

	/**
	 * Returns true when replaceIndex is absent from the list, so an empty list lets every position
	 * count. The loop keeps scanning after a match, but the answer does not change.
	 */
	public boolean checkJokerReplace(ArrayList<Integer> replacePosition,int replaceIndex){
        boolean replaced = false;
        Log.d("PASS", "checkJokerReplace:size()" + replacePosition.size());
		for(int i = 0;i < replacePosition.size();i++){

			Log.d("PASS", "checkJokerReplace:replacePosition" + String.valueOf(replacePosition.get(i)));
			Log.d("PASS", "checkJokerReplace:replaceIndex" + replaceIndex);
			if(replacePosition.get(i) == replaceIndex){
				replaced = true;
			}
		}
		return !replaced;
	}

    /**
     * The same test, read directly from mJokerReplace.
     */
    public boolean checkJokerReplace(int replaceIndex){
        boolean replaced = false;
        Log.d("PASS", "checkJokerReplace:size()" + mJokerReplace.size());
		for(int i = 0;i < mJokerReplace.size();i++){
			Log.d("PASS", "checkJokerReplace:replacePosition" + String.valueOf(mJokerReplace.get(i)));
			Log.d("PASS", "checkJokerReplace:replaceIndex" + replaceIndex);
			if(mJokerReplace.get(i) == replaceIndex){
				replaced = true;
			}
		}
		return !replaced;
	}


    private boolean judgeElevenBack(ArrayList<Card> discardList) {
		for(int i = 0;i < discardList.size();i++){
			if (discardList.get(i).number == Constants.JACK && checkJokerReplace(getJokerReplace(), i)) {
				return true;
			}
		}
		return false;
	}

    private boolean judgeStElevenBack(ArrayList<Card> discardList) {
		if (discardList.size() == 3) {

			if (discardList.get(0).number == Constants.JACK
					&& discardList.get(1).number == Constants.JACK
					&& discardList.get(2).number == Constants.JACK) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Scans the discard card by card and tries the finish rules in a fixed order; the first match
	 * sets its flag and returns, so at most one finish flag is set per call. Whole-discard
	 * patterns such as two NINEs are retested on every pass, while the number checks look only at
	 * the current card.
	 */
	private boolean judgeLimitedFinish(ArrayList<Card> discardList, RuleData result,ArrayList<Card> tableCardList) {

		for (int i = 0; i < discardList.size(); i++) {
			// TWO finishes when revolution and eleven back are both on or both off; THREE finishes
			// when exactly one of them is on.
			if (mCardHierarchy.isRevolution() && mCardHierarchy.isElevenBack()
					|| (mCardHierarchy.isRevolution() == false && mCardHierarchy.isElevenBack() == false)) {
				if (mRuleData.getIsTwoFinish() == ON && discardList.get(i).number == Constants.TWO) {
					result.setIsTwoFinish(ON);
					return true;
				}
			} else if (mCardHierarchy.isRevolution()|| mCardHierarchy.isElevenBack()) {
				if (mRuleData.getIsThreeFinish() == ON && discardList.get(i).number == Constants.THREE) {
					result.setIsThreeFinish(ON);
					return true;
				}
			}


			if (mRuleData.getIsJokerFinish() == ON && discardList.get(i).number == Constants.JOKER_NUM) {
				result.setIsJokerFinish(ON);
				return true;
			}
			if (mRuleData.getIsElevenBackFinish() == ON && discardList.get(i).number == Constants.JACK) {
				result.setIsElevenBackFinish(ON);
				return true;
			}

			if (mRuleData.getIsEightCutFinish() == ON && discardList.get(i).number == Constants.EIGHT) {
				result.setIsEightCutFinish(ON);
				return true;
			}
			if (mRuleData.getIs99syaFinish() == ON) {
				if (discardList.size() == 2) {

					if (discardList.get(0).number == Constants.NINE && discardList.get(1).number == Constants.NINE) {
						result.setIs99syaFinish(ON);
						return true;
					}
				}
			}

			if (mRuleData.getIsRokurokubiFinish() == ON) {
				if (discardList.size() == 2) {

					if (discardList.get(0).number == Constants.SIX
							&& discardList.get(1).number == Constants.SIX) {
						result.setIsRokurokubiFinish(ON);
						return true;
					}
				}
			}

			if (mRuleData.getIsSandstormFinish() == ON) {
				if (discardList.size() == 3) {

					if (discardList.get(0).number == Constants.THREE
							&& discardList.get(1).number == Constants.THREE
							&& discardList.get(2).number == Constants.THREE) {
						result.setIsSandstormFinish(ON);
						return true;
					}
				}
			}
			// Checked only after mSpadeThreeStartFlg is raised, which judgeRule does when the
			// joker-finish check matches.
			if (mRuleData.getIsSpadeThreeFinish() == ON && mGameController.mSpadeThreeStartFlg) {

                 if(discardList.get(i).number == Constants.THREE&&discardList.get(i).mark == Constants.SPADE){
                	 result.setIsSpadeThreeFinish(ON);
 					return true;
                 }
			}
			if (mRuleData.getIsDownNumberFinish()== ON) {

				// On an empty table there is no down number; the scan goes on to the next card.
				if (tableCardList.isEmpty()) {

					continue;
				} else {
					if ((mCardHierarchy.isRevolution() && mCardHierarchy.isElevenBack()) || (mCardHierarchy.isRevolution() == false  && mCardHierarchy.isElevenBack() == false )) {
						 // Unlike judgeDownNumber, this compares numbers only, against the table
						 // card at the same index i, and ignores marks.
						 if(discardList.get(i).number == tableCardList.get(i).number>> 1){
							 result.setIsDownNumberFinish(ON);
								return true;
						 }

					} else if (mCardHierarchy.isRevolution()|| mCardHierarchy.isElevenBack()) {
						if(discardList.get(i).number == tableCardList.get(i).number<< 1){
							 result.setIsDownNumberFinish(ON);
								return true;
						 }
					}
				}
			}


			// Repeats judgeStop4's table test, but sets its flag only when the stop-4 finish rule
			// is on.
			if (!tableCardList.isEmpty()) {

				if ((mGameController.mStop4flg && tableCardList.get(0).number == Constants.EIGHT && tableCardList.size() == 1)
						|| (mGameController.mStop4flg && tableCardList.get(0).number == Constants.EIGHT
								&& tableCardList.get(1).number == Constants.EIGHT
								 && tableCardList.size() == 2)) {
					if (tableCardList.size() == 1) {

						if (discardList.size() == 2) {

							if (discardList.get(0).number == Constants.FOUR && discardList.get(1).number == Constants.FOUR
									) {
								if(mRuleData.getIsStop4Finish() == ON){
								    result.setIsStop4Finish(ON);
								    return true;
								}
							}
						}
					}
					if (tableCardList.size() == 2) {

						if (discardList.size() == 4) {

							if (discardList.get(0).number == Constants.FOUR
									&& discardList.get(1).number == Constants.FOUR
									&& discardList.get(2).number == Constants.FOUR
									&& discardList.get(3).number == Constants.FOUR) {
								if(mRuleData.getIsStop4Finish() == ON){
									result.setIsStop4Finish(ON);
									return true;
								}
							}

						}

					}
				}
			} else {
				continue;
			}
		}

		// False when no finish rule matched any card, including when the discard is empty.
		return false;
	}
}
