/*
 * Judges whether a list of cards may be played onto the cards now on the table, treating each
 * card's number as a single-bit rank value so that sets are tested with bitwise AND and runs
 * ("stairs") with OR-ed bit masks. setTableTopCard stores the table cards and classifies their
 * combination, and judgeAvailableDiscard then classifies the candidate list, applies the option
 * rules and flags read from GameController, compares strength and runs the three levels of suit
 * binding, whose bound suits are kept in the inner mark classes. mJokerCount is set at the start
 * of each judgeAvailableDiscard call and read by the helper methods, so the helpers only give
 * meaningful answers during or after that call. mTableBit holds the bit mask of the stair on the
 * table, with mPreTableBit keeping the value before the last update so rollbackTableBit can
 * restore it. In the hard-bind stair case, joker cards in the caller's list are rewritten in place
 * with the number and mark they stand for.
 */
package jp.co.welsaza.millionaire.Controller;

import android.util.Log;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Constants;

/**
 * 場に出ているカードをチェックし、出すことができるカードかどうかを判断する
 */
public class CardHierarchy {
    /**
     * Values stored in the int flag fields below; the flags start at 0 as Java ints, so every rule
     * begins OFF.
     */
    private final int OFF = 0;
    private final int ON = 1;
    /**
     * Revolution and eleven-back together decide the strength order: strength is normal when both
     * are OFF or both are ON, and reversed when exactly one is ON, a test repeated in several
     * methods here.
     */
    private int mRevolutionFlag;
    private int mElevenBackFlag;
    private int mHardBindingFlag;
    private int mBindingFlag;
    private int mHalfBindingFlag;
    /**
     * Combination of the last list classified by judgeAvailableDiscard, one of the Constants
     * combination values or the literal 5 that judgeTableStatus returns for five or more equal
     * cards.
     */
    private int mDiscardCombination;
    /**
     * Number of cards with the joker mark in the list last passed to judgeAvailableDiscard;
     * judgeAvailableStair, createStairBit, judgeHigherDiscard and judgeAvailableHardBind all read
     * it instead of counting again.
     */
    private int mJokerCount;

    /**
     * Value of mTableBit before its most recent update, kept so rollbackTableBit can undo one
     * step; only one earlier value is kept, because each update overwrites it.
     */
    public int mPreTableBit;
    /**
     * OR of the rank bits of the stair on the table, joker positions included, as built by
     * createStairBit; judgeHigherStairs and the hard-bind stair check compare against it.
     */
    public int mTableBit;
    /**
     * Starts as NOTHING; judgeTableStatus reads it when classifying three cards, so the table's
     * combination affects how the next three-card list is classed.
     */
    private int mTableTopCombination;

    /**
     * Supplies rule data and game flags (omen, sandstorm, stop-4, reverse bind, auto) and receives
     * mSpecialFinish and the joker replacement positions written by this class.
     */
    private GameController mGameController;
    /**
     * Holds the same Card objects that were put on the table; only the list itself belongs to this
     * class.
     */
    private ArrayList<Card> mTableTopList;
    private BindMark mBindMark;
    private HardBindMark mHardBindMark;
    private HalfBindMark mHalfBindMark;


    /**
     * Counts hard-bound marks inside judgeAvailableHardBind only; it lives as a field, so its
     * value carries between calls unless reset.
     */
    int hardBindMarkCount = 0;

    //**** クラス　コンストラクタ　*******
    public CardHierarchy(GameController gc) {
        // Every binding starts with no marks set and the table with no combination; mTableBit
        // starts at 0 as an int default.
        mTableTopList = new ArrayList();
        mBindMark = new BindMark();
        mHardBindMark = new HardBindMark();
        mHalfBindMark = new HalfBindMark();
        mTableTopCombination = Constants.NOTHING;
        mGameController = gc;
    }

    /**
     * 場に出ているカードを設定
     */
    public void setTableTopCard(Card card) {
        // Replaces the table with one card; judgeTableStatus always classes a one-card list as
        // SINGLE, whatever the card is.
        mTableTopList.clear();
        mTableTopList.add(card);
        // trimToSize changes only the backing capacity, not the contents.
        mTableTopList.trimToSize();
        // The classification here uses whatever mJokerCount the last judgeAvailableDiscard call
        // left, so calling this right after judging the same cards keeps both in step.
        mTableTopCombination = judgeTableStatus(mTableTopList);
    }

    /**
     * 場に出ているカードを設定
     */
    public void setTableTopCard(ArrayList<Card> discardList) {
        // Only the capacity of the caller's list changes; its contents stay as they are.
        discardList.trimToSize();
        mTableTopList.clear();

        // Copies the card references one by one, so later changes to the caller's list do not
        // change the table list, though the Card objects are shared.
        for (int x = 0; x < discardList.size(); x++) {
            mTableTopList.add(discardList.get(x));
        }
        // Classifies the caller's list, which holds the same cards as mTableTopList at this point,
        // so the result matches the table.
        mTableTopCombination = judgeTableStatus(discardList);
    }

    /**
     * ユーザーが  選んだカード,　選んだ枚数 等を参考に　　リストに 追加してもよいかを判断する。
     */
    public boolean judgeAvailableDiscard(ArrayList<Card> discardList, boolean sandflg) {


        // Returns true when the cards may be played; it may also set mSpecialFinish, update
        // mTableBit and, in the hard-bind stair case, rewrite joker cards in discardList.
        boolean result = false;
        // The joker count must be set before anything else, since judgeTableStatus and the other
        // helpers below read mJokerCount instead of counting themselves.
        mJokerCount = 0;
        for (Card card : discardList) {
            if (card.mark == Constants.JOKER_MARK) {
                mJokerCount += 1;
            }
        }

        //*** 10捨て・7渡し 処理 **********************
        if (mGameController.getRuleData2().getIsSute10() == 1 || mGameController.getRuleData2().getIsDelivery7() == 1) {
            if (mTableTopCombination == Constants.STAIRS) {                                      // 場が「階段」の場合は1枚のみ
                // On a stair table exactly one card is allowed; any other count is refused.
                if (discardList.size() == 1) {
                    // When the current player's hand holds no more cards than are being given, the
                    // play empties the hand, so the game controller is told through
                    // mSpecialFinish.
                    if (mGameController.mPlayerStatus.get(mGameController.mCurrentPlayer).mHand.size() <= discardList.size()) {
                        mGameController.mSpecialFinish = true;
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                // Otherwise any count up to the table count passes: on a pair, one or two cards
                // pass and three are refused; on an empty table only an empty list passes.
                if (mTableTopList.size() >= discardList.size()) {
                    if (mGameController.mPlayerStatus.get(mGameController.mCurrentPlayer).mHand.size() <= discardList.size()) {
                        mGameController.mSpecialFinish = true;
                    }
                    return true;                                                     //「捨てる数」が「場に出ている数」以下であれば通す。
                } else {
                    return false;
                }
            }
        }


        //**** 場に 「なにもなければ」ほぼＯK！ ********************************
        if ((mTableTopList.isEmpty()) == true) {

            mDiscardCombination = judgeTableStatus(discardList);

            if (mDiscardCombination == Constants.NONE) {
                result = false;
            } else {
                // A stair played onto an empty table sets the table stair mask, keeping the old
                // one for rollback.
                if ((mDiscardCombination == Constants.STAIRS)) {
                    mPreTableBit = mTableBit;
                    mTableBit = createStairBit(discardList);
                }

                result = true;
            }
        }
        //**** 場に何か出ている場合 *****
        else {

            //***オプションルール  サンドストーム *********************
            if ((mGameController.mOptionRuleData.getIsSandstorm() == 1 && mGameController.mOmenflg == false) && discardList.size() == 3 && discardList.get(0).number == Constants.THREE && discardList.get(1).number == Constants.THREE && discardList.get(2).number == Constants.THREE) {
                result = true;
            }   //*** サンドストーム中は出せない**
            else if (mGameController.mSandstormflg == true) {
                result = false;
            } else if (sandflg == true) {
                result = false;
            }
            //***オプションルール  ４止め *********************
            else if (mGameController.mOptionRuleData.getIsStop4() == 1 && judgeStop4(discardList) == true) {
                result = true;
            }
            //***基本ルール*****************************************************
            else if ((mTableTopList.size()) != (discardList.size())) {
                result = false;
            } else {
                // The discard must form the same kind of combination as the table; a pair cannot
                // answer a triple, nor a stair a set.
                mDiscardCombination = judgeTableStatus(discardList);


                if (mDiscardCombination == Constants.NONE) {
                    result = false;
                } else if (mDiscardCombination != mTableTopCombination) {
                    result = false;
                } else if (mGameController.mOptionRuleData.getIsSpadeThree() == 1 && mGameController.mOmenflg == false && judgeThreeOfSpades(discardList) == true) {
                    result = true;
                } else if ((this.judgeHigherDiscard(discardList)) == true) {

                    //***オプションルール 捨てるカードが　ハードバインドの時** *****************
                    if (mHardBindingFlag == 1 && (this.judgeAvailableHardBind(discardList) == false)) {
                        result = false;
                    } //***オプションルール 捨てるカードが　中バインドの時** *****************
                    else if (mBindingFlag == 1 && (this.judgeAvailableBind(discardList) == false)) {
                        result = false;
                    } //***オプションルール 捨てるカードが　半バインドの時** *****************
                    else if (mHalfBindingFlag == 1 && (this.judgeAvailableHalfBind(discardList) == false)) {
                        result = false;
                    } else {
                        // The stair mask is updated only when the play is accepted, so a refused
                        // stair leaves mTableBit untouched.
                        if ((mDiscardCombination == Constants.STAIRS)) {
                            mPreTableBit = mTableBit;
                            mTableBit = createStairBit(discardList);
                        }
                        result = true;
                    }
                } else {
                    result = false;
                }
            }
        }
        return result;
    }


    //*** 捨てるカードの 組み合わせ状態を確認する ****************************************

    private int judgeTableStatus(ArrayList<Card> discardList) {
        // Classifies a list by size: 1 is SINGLE, 2 equal cards DOUBLE, 3 TRIPLE or STAIRS, 4 QUAD
        // or STAIRS, 5 or more the literal 5 or STAIRS, and anything else NONE.
        int combi = Constants.NONE;
        int pairBit;

        if (discardList.size() == 1) {                                         // カードを1枚選択しているとき

            combi = Constants.SINGLE;
        } else if (discardList.size() == 2) {                                  // カードを2枚選択しているとき

            //   数字が同じである
            if ((discardList.get(0).number & discardList.get(1).number) == discardList.get(0).number) {
                combi = Constants.DOUBLE;
            } else {
                combi = Constants.NONE;                                               //それ以外
            }
        } else if (discardList.size() == 3) {                                  // カードを3枚選択しているとき

            // AND of all three numbers equals the first only when every card holds the first
            // card's bit.
            pairBit = discardList.get(0).number
                    & discardList.get(1).number
                    & discardList.get(2).number;
            // Three equal cards count as TRIPLE only when the table is TRIPLE, NONE or NOTHING; on
            // a stair table, for example, they fall through to the mark and stair tests.
            if (
                //   数字が同じである
                    pairBit == discardList.get(0).number && mTableTopCombination == Constants.TRIPLE ||
                            pairBit == discardList.get(0).number && mTableTopCombination == Constants.NONE ||
                            pairBit == discardList.get(0).number && mTableTopCombination == Constants.NOTHING
                    ) {
                combi = Constants.TRIPLE;

            } else if ((judgeSameMark(discardList) == false)) {        // マークが異なる
                combi = Constants.NONE;
                Log.d("kumiawase", "NG1");
            } else if (this.judgeAvailableStair(discardList) == true) { // 階段
                combi = Constants.STAIRS;
                Log.d("kumiawase", "STAIRS");
            } else {
                combi = Constants.NONE;                                                              //それ以外
                Log.d("kumiawase", "NG2");

            }
        } else if (discardList.size() == 4) {                                  // カードを4枚選択しているとき
            pairBit = discardList.get(0).number
                    & discardList.get(1).number
                    & discardList.get(2).number
                    & discardList.get(3).number;
            //  数字が同じ
            if (pairBit == discardList.get(0).number) {
                // Four cards sharing the first card's rank make a QUAD before any mark test is
                // made.
                combi = Constants.QUAD;
            } else if (judgeSameMark(discardList) == false && mGameController.mOptionRuleData.getIsEmperor() == 0) { //マークが異なる
                combi = Constants.NONE;
            } else if (mGameController.mOptionRuleData.getIsEmperor() == 1 && (judgeSameMark(discardList) == false && judgeEmperorMark(discardList) == false || mGameController.mOmenflg == true)) { //マークが異なる
                combi = Constants.NONE;
            } else if (this.judgeAvailableStair(discardList) == true) { // 階段
                combi = Constants.STAIRS;
            } else {
                combi = Constants.NONE;                                                              //それ以外
            }
        } else if (discardList.size() > 4) {                                   // カードを5枚以上選択しているとき
            // Only the first five numbers are ANDed, so for six or more cards the later ones are
            // not part of the equal-rank test.
            pairBit = discardList.get(0).number
                    & discardList.get(1).number
                    & discardList.get(2).number
                    & discardList.get(3).number
                    & discardList.get(4).number;

            if (pairBit == discardList.get(0).number) {
                // Five or more equal cards return the plain number 5 rather than a named constant;
                // judgeAvailableDiscard then compares it like any other code.
                combi = 5;
            } else if ((judgeSameMark(discardList) == false)) {        // マークが異なる
                combi = Constants.NONE;
            } else if (this.judgeAvailableStair(discardList) == true) { // 階段
                combi = Constants.STAIRS;
            } else {
                combi = Constants.NONE;
            }
        } else {                                                                 // カードを0枚選択しているとき

            combi = Constants.NONE;
        }
        return combi;
    }


    //*** 捨てるカードのマークが揃っているかをチェック ****************************************

    private boolean judgeSameMark(ArrayList<Card> discardList) {
        // Compares each mark with the one before it and stops at the first change; a joker at that
        // point returns true without looking at later cards. Example: spade, spade, joker gives
        // true; spade, heart gives false.
        int preMark;
        boolean judge = true;
        preMark = discardList.get(0).mark;

        for (int dataCounter = 1; dataCounter < discardList.size(); dataCounter++) {
            if (discardList.get(dataCounter).mark != preMark) {
                if (discardList.get(dataCounter).mark == Constants.JOKER_MARK) {   // ジョーカーは同じマークとして扱う
                    judge = true;
                } else {
                    judge = false;
                }
                break;
            }
            preMark = discardList.get(dataCounter).mark;
        }
        return judge;
    }

    //*** 捨てるカードのマークをチェック ****************************************

    private boolean judgeEmperorMark(ArrayList<Card> discardList) {        //オプション処理　エンペラー
        // Accepts four cards whose marks are all different, with the third and fourth both allowed
        // to be jokers; e.g. spade, club, heart, diamond gives true, and spade, club, joker, joker
        // also gives true.
        int firstMark;
        int secondMark;
        int thirdMark;
        int fourthMark;
        boolean judge = false;

        firstMark = discardList.get(0).mark;
        secondMark = discardList.get(1).mark;
        thirdMark = discardList.get(2).mark;
        fourthMark = discardList.get(3).mark;

        if (discardList.size() != 4) {
            judge = false;
        } else if (firstMark == secondMark || firstMark == thirdMark || firstMark == fourthMark || secondMark == thirdMark || secondMark == fourthMark) {
            judge = false;
        } else if (thirdMark == Constants.JOKER_MARK || thirdMark != fourthMark) {
            judge = true;
        }
        return judge;
    }

    //*** 階段になっているか判定 ********************************************
    private boolean judgeAvailableStair(ArrayList<Card> discardList) {
        // Decides whether the cards form a run of consecutive ranks; the jokers are taken to be
        // the last entries of the list.
        boolean availableStair = false;
        int scannerBit = 0;

        int StairBit = 0;
        int stateCounter = 0;
        int counter, counter2;


        // With the stairs option off, no list is ever a stair.
        if (mGameController.mOptionRuleData.getIsStairs() == 0) {
            availableStair = false;
        }   //**** 階段　禁止の場合　即リターン*************
        else if (mJokerCount == 0) {                                //** ジョーカーを含まない場合 **************

            // Without jokers, the OR of the numbers must be a block of consecutive bits as long as
            // the list; a repeated rank lowers the bit count, so the test fails.
            for (counter = 0; counter < discardList.size(); counter++) {
                Log.d("number", "" + discardList.get(counter).number);
                StairBit = StairBit | discardList.get(counter).number;
                Log.d("StairBit", "" + StairBit);
            }


            // scannerBit gets one low bit per card, e.g. 3 cards give 0b111.
            for (counter = 0; counter < discardList.size(); counter++) {
                scannerBit = scannerBit | (1 << counter);
                Log.d("ScannerBit", "" + scannerBit);
            }


            // Slides the block up through the 16 bit positions; e.g. numbers 8, 16, 32 OR to 56,
            // which equals 7 << 3, so the list is a stair.
            for (counter = 0; counter < 16 - discardList.size(); counter++) {
                if (StairBit == (scannerBit << counter)) {
                    availableStair = true;
                    break;
                }
            }

        } else {                                                  //**** ジョーカーを含む場合 *****************
            int startPointBit = 0;

            // In normal strength order the run is anchored at the first card; in reversed order it
            // is anchored at the last real card before the jokers, moving to later entries when
            // that number is 0.
            if (mRevolutionFlag == OFF && mElevenBackFlag == OFF || mRevolutionFlag == ON && mElevenBackFlag == ON) {
                startPointBit = discardList.get(0).number;
            } else if (mJokerCount == 1) {                              //**ジョーカー1枚　処理 **//
                startPointBit = discardList.get(discardList.size() - 2).number;     //1枚カードを仮決めする
                if (startPointBit == 0) {
                    startPointBit = discardList.get(discardList.size() - 1).number;
                }
                if (startPointBit == 0) {
                    startPointBit = discardList.get(discardList.size()).number;
                }

            } else if (mJokerCount == 2) {                            //**ジョーカー2枚　処理 **

                startPointBit = discardList.get(discardList.size() - 3).number;     //1枚カードを仮決めする
                if (startPointBit == 0) {
                    startPointBit = discardList.get(discardList.size() - 2).number;
                }
                if (startPointBit == 0) {
                    startPointBit = discardList.get(discardList.size() - 1).number;
                }
                if (startPointBit == 0) {
                    startPointBit = discardList.get(discardList.size()).number;
                }
            }
            int startBit = 0;
            // Finds the bit index of the anchor card; startBit stays 0 when the anchor is not a
            // single bit.
            for (counter = 0; counter < 65535; counter++) {
                if (startPointBit == (1 << counter)) {
                    startBit = counter;
                    break;
                }
            }
            // Only the first size minus joker-count cards are real, so only their bits go into the
            // mask.
            counter2 = discardList.size() - mJokerCount;
            for (counter = 0; counter < counter2; counter++) {
                StairBit |= discardList.get(counter).number;
            }

            // Counts the empty positions in a window as long as the list, starting at startBit;
            // the shift reads as 1 << (counter + startBit) because + binds tighter than <<.
            for (counter = 0; counter < discardList.size(); counter++) {
                if ((StairBit & (1 << counter + startBit)) == 0) {
                    stateCounter += 1;
                }
            }
            // One joker needs exactly one empty position and two jokers one or two. Example: 4, 16
            // and a joker in normal order have startBit 2 and bits 2 and 4 set, so only bit 3 is
            // empty and the list is a stair.
            if (stateCounter == 1 || stateCounter == 2 && mJokerCount == 2) {
                availableStair = true;
            }
        }
        return availableStair;
    }

    /**
     * True only for a lone spade 3 played on a lone joker, with the option on and mOmenflg clear;
     * the same pair is also tested directly inside judgeHigherDiscard.
     */
    private boolean judgeThreeOfSpades(ArrayList<Card> discardList) {                //オプション　スペードの3　ジョーカーにスペードの3を出せるか判定

        boolean judge = false;
        if (mGameController.mOptionRuleData.getIsSpadeThree() != 0 && mGameController.mOmenflg == false) {
            if (mTableTopList.size() == 1 && discardList.size() == 1) {
                if (mTableTopList.get(0).mark == Constants.JOKER_MARK && discardList.get(0).number == Constants.THREE && discardList.get(0).mark == Constants.SPADE) {
                    judge = true;
                }
            }
        }
        return judge;
    }

    //*** 4止め の場合の処理 ********************************************

    private boolean judgeStop4(ArrayList<Card> discardList) {
        // Only acts while the game controller's stop-4 flag is set.
        boolean tableHasCards = (!(mTableTopList.isEmpty()));

        if (tableHasCards == false) {
            return false;
        } else if (mGameController.mStop4flg == false) {
            return false;
        } else if (mTableTopList.get(0).number == Constants.EIGHT && mTableTopList.size() == 1 || mTableTopList.get(0).number == Constants.EIGHT && mTableTopList.get(1).number == Constants.EIGHT && mTableTopList.size() == 2) {
            // One 8 is answered by exactly two 4s and two 8s by exactly four 4s; any other shape
            // returns false.
            if (mTableTopList.size() == 1 && discardList.size() == 2 && discardList.get(0).number == Constants.FOUR && discardList.get(1).number == Constants.FOUR) {
                return true;
            } else if (mTableTopList.size() == 2 && discardList.size() == 4 && discardList.get(0).number == Constants.FOUR && discardList.get(1).number == Constants.FOUR && discardList.get(2).number == Constants.FOUR && discardList.get(3).number == Constants.FOUR) {
                return true;
            }
        }
        return false;
    }

    //*** 場と較べて 上位か判定 ********************************************

    boolean judgeHigherDiscard(ArrayList<Card> discardList) {          //捨てられるカードが場のカードよりも上位かを判定
        // Compares strength using only the first card of each list, since the lists have already
        // been checked to form the same combination; stairs go to judgeHigherStairs instead.
        boolean judge = false;
        int benchMarkDiscardCard = 0;
        int benchMarkTableCard = 0;
        int downNumberFlg = 0;

        // While stop-4 is in force this always refuses, so during stop-4 only judgeStop4's route
        // in judgeAvailableDiscard lets cards through.
        if (mGameController.mStop4flg == true) { //４止め中は出せない
            judge = false;
        } else if (this.mTableTopCombination == Constants.STAIRS) {
            judge = judgeHigherStairs(discardList);
        } else if (mGameController.mOptionRuleData.getIsSpadeThree() == 1 && mTableTopList.size() == 1 && discardList.size() == 1 && mGameController.mOmenflg == false && mTableTopList.get(0).mark == Constants.JOKER_MARK && discardList.get(0).number == Constants.THREE && discardList.get(0).mark == Constants.SPADE) {
            judge = true;
        } else {

            //***基本ルール**************************
            benchMarkTableCard = mTableTopList.get(0).number;
            benchMarkDiscardCard = discardList.get(0).number;
            //　強弱が反転しない場合は　数字が強い方を返す
            if (mRevolutionFlag == OFF && mElevenBackFlag == OFF || mRevolutionFlag == ON && mElevenBackFlag == ON) {
                // In normal order a larger bit value means a stronger rank, so a plain integer
                // comparison is enough.
                if (benchMarkDiscardCard > benchMarkTableCard) {
                    judge = true;
                } else if (mGameController.mOptionRuleData.getIsDownNumber() == 1 && mGameController.mOmenflg == false) {
                    // Down-number rule: every card must be exactly one rank below the table card
                    // at the same index (>> 1) and share its mark; e.g. a spade 8 may follow a
                    // spade 16.
                    for (int counter = 0; counter < discardList.size(); counter++) {
                        if (discardList.get(counter).number == mTableTopList.get(counter).number >> 1 && discardList.get(counter).mark == mTableTopList.get(counter).mark) {
                            downNumberFlg++;
                        }
                    }
                    if (downNumberFlg == discardList.size()) {
                        judge = true;
                    }
                }
            } else {                          //革命や エレバン　で　数字の強弱が　反転する場合 の処理

                //　例外処理
                if (discardList.size() == 1 && benchMarkDiscardCard == Constants.JOKER_NUM && mTableTopList.size() == 1 && benchMarkTableCard != Constants.JOKER_NUM) {
                    judge = true;
                } else if (discardList.size() == 2 && mJokerCount == 2) {
                    judge = true;
                } else if ((discardList.size() == 1 || discardList.size() == 2) && benchMarkTableCard == Constants.JOKER_NUM) {
                    judge = false;
                } else if (benchMarkDiscardCard < benchMarkTableCard) {
                    judge = true;
                } else if (mGameController.mOptionRuleData.getIsDownNumber() == 1 && mGameController.mOmenflg == false) {      //革命中
                    for (int counter = 0; counter < discardList.size(); counter++) {
                        // The reversed down-number test goes one rank up (<< 1) instead, again
                        // with the same mark at each index.
                        if (discardList.get(counter).number == mTableTopList.get(counter).number << 1 && discardList.get(counter).mark == mTableTopList.get(counter).mark) {
                            downNumberFlg++;
                        }
                    }
                    if (downNumberFlg == discardList.size()) {
                        judge = true;
                    }
                }
            }
        }
        return judge;
    }

    //*** 場と較べて 上位か判定 ********************************************
    private boolean judgeHigherStairs(ArrayList<Card> discardList) {   // ジョーカーの対応

        // Builds the discard's stair mask, jokers placed, and compares it as a whole integer with
        // mTableBit; e.g. table bits 2 to 4 (28) against discard bits 3 to 5 (56) passes in normal
        // order because 56 > 28.
        int discardBit;

        discardBit = createStairBit(discardList);
        Log.d("this.mTableBit", "" + mTableBit);
        Log.d("discardBit", "" + discardBit);

        if (mRevolutionFlag == OFF && mElevenBackFlag == OFF || mRevolutionFlag == ON && mElevenBackFlag == ON) {    // 強弱がそのまま時　の条件
            if (discardBit > mTableBit) {
                return true;
            } else {
                return false;
            }
        } else {
            if (discardBit < mTableBit) {
                return true;
            } else {
                return false;
            }
        }
    }

    //*** ジョーカー入り階段の状態を作る *******************************************
    private int createStairBit(ArrayList<Card> discardList, ArrayList<Card> targetList) {

        // Builds the same stair mask as the one-argument createStairBit below, by the same steps;
        // see that method for how joker positions are chosen.
        int bit = 0;
        int joker1Bit = 0;
        int shiftBit = 0;
        int shiftBit1 = 0;
        int loop;
        int jokerCnt = 0;
        int loop2;
        int bitCnt;


        // No jokers: the OR of every number is the mask.
        if (mJokerCount == 0) {                               // ** ジョーカーを含まない場合 ***********************************************
            for (int dataCounter = 0; dataCounter < discardList.size(); dataCounter++) {
                bit |= discardList.get(dataCounter).number;     // 捨て札　を階段の状態として取得
            }
        } else if (mJokerCount == 1) {                        // **　１ジョーカー　処理 ***********************************
            for (int dataCounter = 0; dataCounter < discardList.size() - 1; dataCounter++) {
                bit |= discardList.get(dataCounter).number;
            }

            for (loop = 1; loop < 65535; loop <<= 1) {
                if ((loop & bit) != 0) {
                    shiftBit1 = loop;

                    for (loop2 = 0; loop2 < discardList.size() - mJokerCount; loop2++) { // 途中に空いている数は強制的にJokerに

                        if ((shiftBit1 & bit) == 0) {
                            bit |= shiftBit1;
                            return bit;
                        } else {
                            shiftBit1 <<= 1;
                        }
                    }
                    break;
                }
            }

            // With no gap, the joker goes after the top of the run in normal order, or one
            // position below it when that would pass Constants.TWO.
            if (isRevolution() == true && isElevenBack() == true || isRevolution() == false && isElevenBack() == false) {
                joker1Bit = loop << discardList.size() - 1;                 // 階段の最後にしたい場合

                if (joker1Bit > Constants.TWO) {                         //　階段の最後が範囲を超える場合
                    joker1Bit = joker1Bit >> discardList.size();  //階段の手前側に付ける
                }
            } else {                        // 革命中、エレバン中の処理で 処理反転される場合
                // In reversed order the joker goes below the lowest card, or above the run when no
                // lower position exists.
                joker1Bit = loop >> 1;                          // 階段の最初にしたい場合の処理

                if (joker1Bit < 1) {
                    joker1Bit = 1 << discardList.size() - mJokerCount;
                }
            }
            bit |= joker1Bit;                                   // つくった 状態をORをとる
        } else if (mJokerCount == 2) {                        // **　2ジョーカー full match 処理 **************************************
            for (int dataCounter = 0; dataCounter < discardList.size() - mJokerCount; dataCounter++) {
                bit |= discardList.get(dataCounter).number;
            }

            for (loop = 1; loop < 65535; loop <<= 1) {
                if ((loop & bit) != 0) {
                    shiftBit1 = loop;
                    bitCnt = 1;

                    for (loop2 = 0; loop2 < discardList.size(); loop2++) {
                        shiftBit1 <<= 1;
                        if ((shiftBit1 > Constants.TWO) || (bitCnt == discardList.size() - mJokerCount)) {
                            break;
                        }

                        if ((shiftBit1 & bit) == 0) {
                            bit |= shiftBit1;
                            jokerCnt++;
                            if (mJokerCount == jokerCnt) {
                                return bit;
                            }
                        } else {
                            bitCnt++;
                        }

                    }
                    break;
                }
            }
            // with UD 処理
            if (isRevolution() == true && isElevenBack() == true || isRevolution() == false && isElevenBack() == false) {
                shiftBit1 = loop << discardList.size() - (mJokerCount - jokerCnt);

                for (loop2 = 0; loop2 < mJokerCount - jokerCnt; loop2++) {
                    if (shiftBit1 > Constants.TWO) {                         //　階段の最後が範囲を超える場合は手前側に付ける
                        for (loop = 1; loop < 65535; loop <<= 1) {
                            if ((loop & bit) != 0) {
                                shiftBit = loop >> 1;
                                bit |= shiftBit;
                                break;
                            }
                        }
                    } else {
                        bit |= shiftBit1;
                        shiftBit1 = shiftBit1 << 1;
                    }
                }
            } else {
                // In reversed order leftovers go below the run, or above the highest set bit when
                // no lower position exists.
                shiftBit1 = loop >> 1;

                for (loop2 = 0; loop2 < mJokerCount - jokerCnt; loop2++) {
                    if (shiftBit1 < 1) {                         //　階段の最初が範囲を超える場合は後ろ側に付ける
                        for (loop = 32768; loop > 1; loop >>= 1) {
                            if ((loop & bit) != 0) {
                                shiftBit = loop << 1;
                                bit |= shiftBit;
                                break;
                            }
                        }
                    } else {
                        bit |= shiftBit1;
                        shiftBit1 = shiftBit1 >> 1;
                    }
                }
            }
        }
        return bit;
    }

    //場に出た 「カードの状態」から、階段を作っておく。
    private int createStairBit(ArrayList<Card> discardList) {
        // Returns the run's bit mask with the jokers given positions; the jokers are taken to be
        // the last mJokerCount entries, as mJokerCount from the current judgeAvailableDiscard call
        // says.
        int bit = 0;
        int joker1Bit = 0;
        int shiftBit = 0;
        int shiftBit1 = 0;
        int loop;
        int jokerCnt = 0;
        int loop2;
        int bitCnt;

        // ２ジョーカー以下のミニバージョン処理 ***************************************************************
        if (mJokerCount == 0) {                               // ** ジョーカーを含まない場合 ***********************************************
            // No jokers: the mask is just the OR of every number.
            for (int dataCounter = 0; dataCounter < discardList.size(); dataCounter++) {
                bit |= discardList.get(dataCounter).number;
            }
        } else if (mJokerCount == 1) {                        // **　１ジョーカー　処理 ***********************************
            // One joker: OR every card but the last, which is taken to be the joker.
            for (int dataCounter = 0; dataCounter < discardList.size() - 1; dataCounter++) {
                bit |= discardList.get(dataCounter).number;
            }

            // Finds the lowest set bit, then walks up size-1 positions; the first empty one gets
            // the joker. Example: 4, 16, joker gives bits 4 and 16, position 8 is empty, so 28 is
            // returned.
            for (loop = 1; loop < 65535; loop <<= 1) {
                if ((loop & bit) != 0) {
                    shiftBit1 = loop;

                    for (loop2 = 0; loop2 < discardList.size() - mJokerCount; loop2++) { // 途中に空いている数は強制的にJokerに

                        if ((shiftBit1 & bit) == 0) {
                            bit |= shiftBit1;
                            return bit;
                        } else {
                            shiftBit1 <<= 1;
                        }
                    }
                    // No gap was found, so loop is left holding the lowest real bit for the end
                    // placement below.
                    break;
                }
            }

            if (isRevolution() == true && isElevenBack() == true || isRevolution() == false && isElevenBack() == false) {
                // Normal order puts the joker just above the run, at loop << (size-1); e.g. 4, 8,
                // joker gives 4 << 2 = 16 and a mask of 28.
                joker1Bit = loop << discardList.size() - 1;                 // 階段の最後にしたい場合

                if (joker1Bit > Constants.TWO) {                         //　階段の最後が範囲を超える場合
                    // Past Constants.TWO, shifting right by the list size lands on loop >> 1, one
                    // position below the lowest real card.
                    joker1Bit = joker1Bit >> discardList.size();  //階段の手前側に付ける
                }
            } else {                        // 革命中、エレバン中の処理で 処理反転される場合
                // Reversed order puts the joker just below the lowest card.
                joker1Bit = loop >> 1;                          // 階段の最初にしたい場合の処理

                if (joker1Bit < 1) {
                    // When the lowest card is bit 0 there is no lower position, so the joker goes
                    // to 1 << (size-1), just above the real cards at bits 0 to size-2.
                    joker1Bit = 1 << discardList.size() - mJokerCount;
                }
            }
            bit |= joker1Bit;                                   // つくった 状態をORをとる
        } else if (mJokerCount == 2) {                        // **　2ジョーカー full match 処理 **************************************
            // Two jokers: OR only the real cards, which come first.
            for (int dataCounter = 0; dataCounter < discardList.size() - mJokerCount; dataCounter++) {
                bit |= discardList.get(dataCounter).number;
            }

            // From the lowest real bit, steps up one position at a time; bitCnt counts real cards
            // met and each empty position takes a joker. Example: 4, 32, J, J fills 8 and 16 and
            // returns 60.
            for (loop = 1; loop < 65535; loop <<= 1) {
                if ((loop & bit) != 0) {
                    shiftBit1 = loop;
                    bitCnt = 1;

                    for (loop2 = 0; loop2 < discardList.size(); loop2++) {
                        shiftBit1 <<= 1;
                        // Stops past Constants.TWO or once every real card has been met, so gaps
                        // are only filled inside the run.
                        if ((shiftBit1 > Constants.TWO) || (bitCnt == discardList.size() - mJokerCount)) {
                            break;
                        }

                        if ((shiftBit1 & bit) == 0) {
                            bit |= shiftBit1;
                            jokerCnt++;
                            if (mJokerCount == jokerCnt) {
                                return bit;
                            }
                        } else {
                            bitCnt++;
                        }

                    }
                    break;
                }
            }
            // with UD 処理
            if (isRevolution() == true && isElevenBack() == true || isRevolution() == false && isElevenBack() == false) {
                // Jokers not used in gaps go above the run, starting at loop << (size - leftover);
                // e.g. 4, 8, J, J places 16 and 32 for a mask of 60.
                shiftBit1 = loop << discardList.size() - (mJokerCount - jokerCnt);

                for (loop2 = 0; loop2 < mJokerCount - jokerCnt; loop2++) {
                    // When the next position would pass Constants.TWO, one joker is placed just
                    // below the lowest set bit instead.
                    if (shiftBit1 > Constants.TWO) {                         //　階段の最後が範囲を超える場合は手前側に付ける
                        for (loop = 1; loop < 65535; loop <<= 1) {
                            if ((loop & bit) != 0) {
                                shiftBit = loop >> 1;
                                bit |= shiftBit;
                                break;
                            }
                        }
                    } else {
                        bit |= shiftBit1;
                        shiftBit1 = shiftBit1 << 1;
                    }
                }
            } else {
                // In reversed order leftover jokers go below the lowest real card, one position
                // lower each time.
                shiftBit1 = loop >> 1;

                for (loop2 = 0; loop2 < mJokerCount - jokerCnt; loop2++) {
                    // When no lower position is left, one joker is placed just above the highest
                    // set bit, found by scanning down from bit 15.
                    if (shiftBit1 < 1) {                         //　階段の最初が範囲を超える場合は後ろ側に付ける
                        for (loop = 32768; loop > 1; loop >>= 1) {
                            if ((loop & bit) != 0) {
                                shiftBit = loop << 1;
                                bit |= shiftBit;
                                break;
                            }
                        }
                    } else {
                        bit |= shiftBit1;
                        shiftBit1 = shiftBit1 >> 1;
                    }
                }
            }
        }
        return bit;
    }

    /**
     * Half bind passes when some, but not all, of the real cards carry a half-bound mark; it never
     * passes a single card or any stair table. Example: with spades bound, spade and heart pass,
     * but spade and spade fail.
     */
    private boolean judgeAvailableHalfBind(ArrayList<Card> discardList) {
        int bindCounter = 0;
        int jokerCounter = 0;


        if (mHalfBindingFlag == OFF) {
            return true;
        } else if (discardList.size() == 1) {
            return false;
        } else if (this.getTableTopCombination() == Constants.STAIRS) {
            return false;
        } else {
            for (int counter = 0; counter < discardList.size(); counter++) {            //オプションルール 半バインド
                // Jokers are first counted with the bound cards, then taken out again below, so
                // bindCounter ends up counting only real bound-mark cards.
                if (mHalfBindMark.isHalfBindMark(discardList.get(counter).mark)) {
                    bindCounter++;
                } else if (discardList.get(counter).mark == Constants.JOKER_MARK) {
                    bindCounter++;
                    jokerCounter++;
                }
            }
            bindCounter = bindCounter - jokerCounter;
            // A pair made of two jokers passes outright, since it has no real marks to test.
            if (discardList.size() == 2 && jokerCounter == 2) {
                return true;
            } else if ((bindCounter > 0) && (bindCounter < discardList.size())) {
                return true;
            }
            return false;
        }
    }

    /**
     * Normal bind passes when every card is a bound mark or a joker, or when four cards start with
     * two different marks; e.g. with spade and heart bound, a spade-heart pair passes and a
     * spade-club pair fails.
     */
    private boolean judgeAvailableBind(ArrayList<Card> discardList) {
        int bindCounter = 0;

        if (mBindingFlag == OFF) {
            return true;
        } else {                                        //マークＯＫ判定
            for (int counter = 0; counter < discardList.size(); counter++) {            //オプションルール 中バインド
                if (mBindMark.isBindMark(discardList.get(counter).mark) == true) {
                    bindCounter++;
                } else if (discardList.get(counter).mark == Constants.JOKER_MARK) {
                    bindCounter++;
                }
            }
            if (bindCounter == discardList.size()) {
                return true;
            } else if ((discardList.size() == 4) && (discardList.get(0).mark != discardList.get(1).mark)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Hard bind needs each card to follow on one rank from the table in a bound mark; e.g. in
     * normal order with hearts bound, a heart 16 on the table must be answered by a heart 32 or a
     * joker.
     */
    private boolean judgeAvailableHardBind(ArrayList<Card> discardList) {
        //**** オプション　ハードバインド処理
        int bindCounter = 0;
        int i;
        int counter2;

        if (mHardBindingFlag == OFF) {
            return true;
        } else {
            bindCounter = 0;

            // number becomes the rank required next: one step up (<< 1) in normal order, one step
            // down (>> 1) when reversed.
            int number = mTableTopList.get(0).number;
            if (mRevolutionFlag == ON) {
                if (mElevenBackFlag == ON) {    //革命　＋　エレバン
                    number = number << 1;
                    if (mGameController.mReverseBindFlg == 1) {          // オプション　リバースバインド　処理　
                        // Reverse bind turns the direction around by a further two-step shift, so
                        // in normal order 16 becomes 32 and then 8.
                        number = number >> 2;
                    }
                } else {                        // 革命のみ
                    number = number >> 1;
                    if (mGameController.mReverseBindFlg == 1) {          // オプション　リバースバインド　処理　
                        number = number << 2;
                    }
                }
            } else {                            // 革命なし
                if (mElevenBackFlag == ON) {    // エレバンのみ
                    number = number >> 1;
                    if (mGameController.mReverseBindFlg == 1) {          // オプション　リバースバインド　処理　
                        number = number << 2;
                    }
                } else {                        // 通常基本ルール　処理
                    number = number << 1;
                    if (mGameController.mReverseBindFlg == 1) {          // オプション　リバースバインド　処理　
                        number = number >> 2;
                    }
                }
            }


            for (int dataCounter = 0; dataCounter < discardList.size(); dataCounter++) {            //ハードバインドのマークの枚数を数える

                if (mHardBindMark.isHardBindMark(discardList.get(dataCounter).mark)) {
                    hardBindMarkCount++;
                }
            }
            Log.d("Counter", "" + hardBindMarkCount);
            Log.d("number", "" + number);

            // Only when the hard-bound marks plus the jokers fill the table count are the numbers
            // checked; the first table-count cards must each equal number or be a joker.
            if (hardBindMarkCount + mJokerCount == mTableTopList.size()) {
                for (int dataCounter = 0; dataCounter < mTableTopList.size(); dataCounter++) {
                    if (discardList.get(dataCounter).number == number) {
                        Log.d("number", "" + discardList.get(dataCounter).number);
                        bindCounter++;
                    } else if (discardList.get(dataCounter).mark == Constants.JOKER_MARK ) {                               //ジョーカー処理
                        bindCounter++;
                    }
                }
            }
            // hardBindMarkCount is a field, so it is reset here after use; the next call depends on it
            // starting from 0.
            hardBindMarkCount = 0;

            Log.d("bindCounter", "" + bindCounter);

            if (bindCounter == discardList.size()) {
                return true;
            } else if (mTableTopCombination != Constants.STAIRS) {                                  //階段以外はここで不可
                return false;
            } else {
                int markCounter = 0;
                // **** 階段時の　判定処理 *************
                Log.d("Over", "aaaaaaaaaaaaaa");
                // markCounter counts positions whose mark matches the table card at the same
                // index, with jokers always counting as a match.
                for (int dataCounter = 0; dataCounter < mTableTopList.size(); dataCounter++) {            //hardbinding  マークの一致を調べておく
                    if (discardList.get(dataCounter).mark == mTableTopList.get(dataCounter).mark || discardList.get(dataCounter).mark == Constants.JOKER_MARK) {// ジョーカーは一致として扱う
                        markCounter++;
                    }
                }
                Log.d("PASS", "MarkCounter:" + markCounter);


                bindCounter = 0;
                // Without jokers, every pair of table and discard cards is compared, and each
                // discard card must sit exactly the list size above a table card of the same mark;
                // e.g. spade 4, 8, 16 is answered by spade 32, 64, 128 since 32 >> 3 is 4.
                if (mJokerCount == 0) {                                    // ジョーカーなしの場合 ***************************************************************
                    for (int dataCounter = 0; dataCounter < mTableTopList.size(); dataCounter++) {    // 場にでている数と  捨て札の数が一致しているかを判定　＋　マークが同じかを判定
                        for (int dataCounter2 = 0; dataCounter2 < mTableTopList.size(); dataCounter2++) {
                            if (mRevolutionFlag == OFF && mElevenBackFlag == OFF || mRevolutionFlag == ON && mElevenBackFlag == ON) {  //出し順と　マーク順を同時に一気に判定
                                if (discardList.get(dataCounter2).number >> discardList.size() == mTableTopList.get(dataCounter).number && discardList.get(dataCounter2).mark == mTableTopList.get(dataCounter).mark) {
                                    bindCounter++;
                                }
                            } else {
                                if (discardList.get(dataCounter2).number << discardList.size() == mTableTopList.get(dataCounter).number && discardList.get(dataCounter2).mark == mTableTopList.get(dataCounter).mark) {
                                    bindCounter++;
                                }
                            }
                        }
                    }
                } else {                                                  //  ジョーカーを含む場合
                    int ruleBit;
                    // The joker stair mask uses the one-argument createStairBit and so the same
                    // joker placement as the strength check.
                    ruleBit = createStairBit(discardList);
                    Log.d("discardList_size", "" + discardList.size());
                    Log.d("jokerStair", "" + ruleBit);
                    Log.d("mTableBit", "" + mTableBit);
                    Log.d("shift", "" + (mTableBit << discardList.size()));

                    if (mRevolutionFlag == OFF && mElevenBackFlag == OFF || mRevolutionFlag == ON && mElevenBackFlag == ON) {   // 強弱が反転しない場合(基本ルール)
                        // The table stair shifted by the discard count is compared with the joker
                        // stair shifted by 0 to 3 places, so the joker may sit at either end. A
                        // shift of 2 or 3 is allowed only with two jokers.
                        if (((mTableBit << discardList.size()) == ruleBit) && markCounter == discardList.size()) {
                            bindCounter = discardList.size();

                        } else if (((mTableBit << discardList.size()) == (ruleBit >> 1)) && markCounter == discardList.size()) {
                            bindCounter = discardList.size();

                        } else if (((mTableBit << discardList.size()) == (ruleBit >> 2)) && markCounter == discardList.size() && mJokerCount == 2) {
                            bindCounter = discardList.size();

                        } else if (((mTableBit << discardList.size()) == (ruleBit >> 3)) && markCounter == discardList.size() && mJokerCount == 2) {
                            bindCounter = discardList.size();

                        }
                    } else {
                        if (((mTableBit >> discardList.size()) == ruleBit) && markCounter == discardList.size()) {
                            bindCounter = discardList.size();

                        } else if (((mTableBit >> discardList.size()) == (ruleBit << 1)) && markCounter == discardList.size()) {
                            bindCounter = discardList.size();

                        } else if (((mTableBit >> discardList.size()) == (ruleBit << 2)) && markCounter == discardList.size() && mJokerCount == 2) {
                            bindCounter = discardList.size();
                        } else if (((mTableBit >> discardList.size()) == (ruleBit << 3)) && markCounter == discardList.size() && mJokerCount == 2) {
                            bindCounter = discardList.size();
                        }
                    }
                    Log.d("bindCounter", "" + bindCounter);
                }

                // Once the run check passes, jokers are rewritten to stand for real cards, only
                // while mAuto is 0; the method then returns true either way.
                if (bindCounter == discardList.size()) {


                    if (mGameController.mAuto == 0) {
                        // With strength reversed the stair goes down from the table: each step is
                        // >> 1 in place of << 1, and the cards are in descending order.
                        boolean down = !(mRevolutionFlag == OFF && mElevenBackFlag == OFF || mRevolutionFlag == ON && mElevenBackFlag == ON);
                        int last = mTableTopList.get(mTableTopList.size() - 1).number;
                        if (mJokerCount == 1) {
                            // gap: the index of the first real card that does not follow the one
                            // before it, or of the joker when all real cards are in a row.
                            int gap = 1;
                            // Example in normal order: discard 32, 128, joker stops at gap 1,
                            // because 128 is not 32 << 1.
                            while (gap < discardList.size() - 1 && discardList.get(gap).number == (down ? discardList.get(gap - 1).number >> 1 : discardList.get(gap - 1).number << 1)) {
                                gap++;
                            }
                            // If the first card is not the next step after the table's last card,
                            // the joker takes that next step; e.g. table ending at 16 and discard
                            // 64, 128, joker make the joker 32.
                            if ((down ? last >> 1 : last << 1) != discardList.get(0).number) {  // 場の最後のカードの次の数が先頭にない場合

                                Log.d("PASs", "aaaaaaaa : " + mTableTopList.get(mTableTopList.size() - 1).number);
                                // setJokerReplace is given the index where the joker ends up after
                                // the sort below: 0 when it leads the run.
                                for (i = 0; i < discardList.size(); i++) {
                                    if (discardList.get(i).mark == Constants.JOKER_MARK) { //ジョーカーを置き換える処理

                                        // With one joker, the joker takes the number one step
                                        // on from the last table card and that card's mark, so
                                        // the stair reads as continuing from the table.
                                        discardList.get(i).number = down ? last >> 1 : last << 1;
                                        discardList.get(i).mark = mTableTopList.get(mTableTopList.size() - 1).mark;
                                        Log.d("PASs", "bbbbbbbb : " + discardList.get(i).number);
                                        mGameController.mExRules.setJokerReplace(0);

                                    }
                                }
                            } else if (gap < discardList.size() - 1) {
                                for (i = 0; i < discardList.size(); i++) {
                                    if (discardList.get(i).mark == Constants.JOKER_MARK) { //ジョーカーを置き換える処理

                                        // The joker fills the gap, one step on from the real card
                                        // before it; after the sort below it stands at index gap.
                                        discardList.get(i).number = down ? discardList.get(gap - 1).number >> 1 : discardList.get(gap - 1).number << 1;
                                        discardList.get(i).mark = discardList.get(i - 1).mark;
                                        Log.d("aadiscardList.get(i).number", "" + discardList.get(i).number);
                                        mGameController.mExRules.setJokerReplace(gap);
                                    }
                                }
                            } else {
                                // Otherwise the run of real cards has no gap, so the joker extends
                                // it by one step past the card just before it.
                                for (i = 0; i < discardList.size(); i++) {
                                    if (discardList.get(i).mark == Constants.JOKER_MARK) { //ジョーカーを置き換える処理

                                        discardList.get(i).number = down ? discardList.get(i - 1).number >> 1 : discardList.get(i - 1).number << 1;
                                        discardList.get(i).mark = discardList.get(i - 1).mark;
                                        Log.d("aadiscardList.get(i).number", "" + discardList.get(i).number);
                                        mGameController.mExRules.setJokerReplace(i);
                                    }
                                }
                            }

                            // Only the number fields are swapped, and marks stay in place, so
                            // after sorting, a card's number and mark may no longer belong
                            // together. Reversed, the numbers go in descending order.
                            for (i = 0; i < discardList.size(); i++) {      // 数字の昇順に並べ替える
                                for (counter2 = i + 1; counter2 < discardList.size(); counter2++) {
                                    if ((discardList.get(i).number > discardList.get(counter2).number) != down) {
                                        int stairTemp = discardList.get(i).number;
                                        discardList.get(i).number = discardList.get(counter2).number;
                                        discardList.get(counter2).number = stairTemp;
                                    }
                                }
                            }

                            for (i = 0; i < discardList.size(); i++) {
                                Log.d("aaa", "" + discardList.get(i).number);
                                Log.d("bbb", "" + discardList.get(i).mark);
                            }
                        } else if (mJokerCount == 2) {
                            Log.d("joker2", "asdfsadfsdfdsf");
                            // With two jokers, the jokers come last in the list, at j and j + 1.
                            // Whether the first real card stands one, two or three steps on from
                            // the table's last card puts the jokers after the real cards, one on
                            // each side of them, or both before them; the real cards are taken to
                            // be in a row.
                            int j = discardList.size() - 2;
                            // Example in normal order with the table ending at 16: discard 32, 64,
                            // J, J makes the jokers 128 and 256, recorded at indexes 2 and 3.
                            if (discardList.get(0).number == (down ? last >> 1 : last << 1)) {
                                discardList.get(j).number = down ? discardList.get(j - 1).number >> 1 : discardList.get(j - 1).number << 1;
                                discardList.get(j + 1).number = down ? discardList.get(j - 1).number >> 2 : discardList.get(j - 1).number << 2;
                                discardList.get(j).mark = discardList.get(0).mark;
                                discardList.get(j + 1).mark = discardList.get(0).mark;
                                mGameController.mExRules.setJokerReplace(j);
                                mGameController.mExRules.setJokerReplace(j + 1);
                            } else if (discardList.get(0).number == (down ? last >> 2 : last << 2)) {
                                discardList.get(j).number = down ? discardList.get(0).number << 1 : discardList.get(0).number >> 1;
                                discardList.get(j + 1).number = down ? discardList.get(j - 1).number >> 1 : discardList.get(j - 1).number << 1;
                                discardList.get(j).mark = discardList.get(0).mark;
                                discardList.get(j + 1).mark = discardList.get(0).mark;
                                mGameController.mExRules.setJokerReplace(0);
                                mGameController.mExRules.setJokerReplace(j + 1);
                            } else {
                                discardList.get(j).number = down ? discardList.get(0).number << 2 : discardList.get(0).number >> 2;
                                discardList.get(j + 1).number = down ? discardList.get(0).number << 1 : discardList.get(0).number >> 1;
                                discardList.get(j).mark = discardList.get(0).mark;
                                discardList.get(j + 1).mark = discardList.get(0).mark;
                                mGameController.mExRules.setJokerReplace(0);
                                mGameController.mExRules.setJokerReplace(1);
                            }

                            // Reversed, the numbers go in descending order.
                            for (i = 0; i < discardList.size(); i++) {      // 数字の昇順に並べ替える
                                // Exchange sort on the number fields alone, in the same way as for
                                // one joker.
                                for (counter2 = i + 1; counter2 < discardList.size(); counter2++) {
                                    if ((discardList.get(i).number > discardList.get(counter2).number) != down) {
                                        int stairTemp = discardList.get(i).number;
                                        discardList.get(i).number = discardList.get(counter2).number;
                                        discardList.get(counter2).number = stairTemp;
                                    }
                                }
                            }
                        }
                    }
                    Log.d("IIIIIIIIIIIIIIIIII", "asdfsadfsdfdsf");

                    // Reached whatever mAuto is, since the rewrite only changes how the played
                    // cards are shown and stored.
                    return true;

                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Drops the stair mask and its saved value, so the next stair compares against 0.
     */
    public void clearTableBit() {       // 階段の状態をリセットする
        mTableBit = 0;
        mPreTableBit = 0;
    }

    /**
     * Undoes only the latest mask update made in judgeAvailableDiscard; a second call gives the
     * same value again.
     */
    public void rollbackTableBit() {
        mTableBit = mPreTableBit;
    }

    /**
     * The strength order depends on both this flag and eleven-back; turning both on gives normal
     * order again.
     */
    public void onRevolition() {
        mRevolutionFlag = ON;
    }

    public void offRevolution() {
        mRevolutionFlag = OFF;
    }

    public boolean isRevolution() {
        if (mRevolutionFlag == ON) {
            return true;
        } else {
            return false;
        }
    }

    public void onElevenBack() {
        mElevenBackFlag = ON;
    }

    public void offElevenBack() {
        mElevenBackFlag = OFF;
    }

    public boolean isElevenBack() {
        if (mElevenBackFlag == ON) {
            return true;
        } else {
            return false;
        }
    }

    public void onHalfBinding() {
        mHalfBindingFlag = ON;
    }

    /**
     * Turning a binding off also clears its marks, so a later onHalfBinding starts with no bound
     * suits; turning on does not clear them.
     */
    public void offHalfBinding() {
        mHalfBindingFlag = OFF;
        mHalfBindMark.clear();
    }

    public boolean isHalfBinding() {
        if (mHalfBindingFlag == ON) {
            return true;
        } else {
            return false;
        }
    }

    public void onBinding() {
        mBindingFlag = ON;
    }

    /**
     * As with half bind, turning off clears the bound suits.
     */
    public void offBinding() {
        mBindingFlag = OFF;
        mBindMark.clear();
    }

    public boolean isBinding() {
        if (mBindingFlag == ON) {
            return true;
        } else {
            return false;
        }
    }

    public void onHardBinding() {
        mHardBindingFlag = ON;
    }

    /**
     * As with the other bindings, turning off clears the bound suits.
     */
    public void offHardBinding() {
        mHardBindingFlag = OFF;
        mHardBindMark.clear();
    }

    public boolean isHardBinding() {
        if (mHardBindingFlag == ON) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the internal list itself, so changes made through it change the table this class
     * judges against.
     */
    public ArrayList<Card> getTableTopCard() {
        return mTableTopList;
    }

    public int getTableTopCombination() {
        return mTableTopCombination;
    }

    // ただのセッター
    public void setTableTopCombination(int combination) {
        // Changes only the stored combination, not the table list; the three-card rule in
        // judgeTableStatus reads this value.
        mTableTopCombination = combination;
    }
    /**
     * Suit values that match none of the four suits, such as the joker, are ignored by the mark
     * class.
     */
    public void setHalfBindMark(int type) {
        mHalfBindMark.setHalfBindMark(type);
    }

    public void setBindMark(int type) {
        mBindMark.setBindMark(type);
    }

    public void setHardBindMark(int type) {
        mHardBindMark.setHardBindMark(type);
    }

    /**
     * Jokers and any non-suit type always give false, which is why the bind checks count jokers
     * separately.
     */
    public boolean isHalfBindMark(int type) {
        return mHalfBindMark.isHalfBindMark(type);
    }

    public boolean isBindMark(int type) {
        return mBindMark.isBindMark(type);
    }

    public boolean isHardBindMark(int type) {
        return mHardBindMark.isHardBindMark(type);
    }

    //**　内部クラス　******************************************************************************************************************************
    class HalfBindMark {
        /**
         * One 0/1 flag per suit plus a counter of how many suits were added since the last clear.
         */
        private int mHalfBindMarkSpade;
        private int mHalfBindMarkClub;
        private int mHalfBindMarkHeart;
        private int mHalfBindMarkDiamond;
        private int mHalfBindNum;

        //**** 内部クラス　コンストラクタ　*****
        public HalfBindMark() {
            mHalfBindMarkSpade = 0;
            mHalfBindMarkClub = 0;
            mHalfBindMarkHeart = 0;
            mHalfBindMarkDiamond = 0;
            mHalfBindNum = 0;
        }

        // マークのセッター
        private void setSpade() {
            mHalfBindMarkSpade = 1;
            // The counter goes up on every set call, whether or not the suit was already set.
            mHalfBindNum += 1;
        }

        private void setClub() {
            mHalfBindMarkClub = 1;
            mHalfBindNum += 1;
        }

        private void setHeart() {
            mHalfBindMarkHeart = 1;
            mHalfBindNum += 1;
        }

        private void setDiamond() {
            mHalfBindMarkDiamond = 1;
            mHalfBindNum += 1;
        }

        /**
         * Called by offHalfBinding; resets every suit flag and the counter together.
         */
        public void clear() {
            mHalfBindMarkSpade = 0;
            mHalfBindMarkClub = 0;
            mHalfBindMarkHeart = 0;
            mHalfBindMarkDiamond = 0;
            mHalfBindNum = 0;
        }

        // 縛られたマークの数を返す
        public int getHalfBindSum() {
            return mHalfBindNum;
        }

        // マークが縛られているかを返す
        public boolean isHalfBindMark(int type) {
            //*****TYPE  *******//
            //　0     ジョーカー
            //　1     スペード
            //　2     クラブ
            //　3     ハート
            //　4     ダイヤ
            //*****TYPE  *******//
            if (type == Constants.SPADE && mHalfBindMarkSpade == 1) {
                return true;
            } else if (type == Constants.CLUB && mHalfBindMarkClub == 1) {
                return true;
            } else if (type == Constants.HEART && mHalfBindMarkHeart == 1) {
                return true;
            } else if (type == Constants.DIAMOND && mHalfBindMarkDiamond == 1) {
                return true;
            } else {
                return false;
            }
        }

        // マークを縛りに追加する
        public void setHalfBindMark(int type) {
            //*****TYPE  *******//
            //　0     ジョーカー（セットしない）
            //　1     スペード
            //　2     クラブ
            //　3     ハート
            //　4     ダイヤ
            //*****TYPE  *******//
            if (type == Constants.SPADE) {
                setSpade();
            } else if (type == Constants.CLUB) {
                setClub();
            } else if (type == Constants.HEART) {
                setHeart();
            } else if (type == Constants.DIAMOND) {
                setDiamond();
            }
        }
    }

    //**　内部クラス　******************************************************************************************************************************
    class BindMark {
        /**
         * Same layout as HalfBindMark: one 0/1 flag per suit plus a counter of suits added since
         * the last clear, used by the normal bind check.
         */
        private int mBindMarkSpade;
        private int mBindMarkClub;
        private int mBindMarkHeart;
        private int mBindMarkDiamond;
        private int mBindNum;

        //**** 内部クラス　コンストラクタ　*****
        public BindMark() {
            mBindMarkSpade = 0;
            mBindMarkClub = 0;
            mBindMarkHeart = 0;
            mBindMarkDiamond = 0;
            mBindNum = 0;
        }

        // マークのセッター
        private void setSpade() {
            mBindMarkSpade = 1;
            // The counter goes up on every set call, whether or not the suit was already set.
            mBindNum += 1;
        }

        private void setClub() {
            mBindMarkClub = 1;
            mBindNum += 1;
        }

        private void setHeart() {
            mBindMarkHeart = 1;
            mBindNum += 1;
        }

        private void setDiamond() {
            mBindMarkDiamond = 1;
            mBindNum += 1;
        }

        /**
         * Called by offBinding; resets every suit flag and the counter together.
         */
        public void clear() {
            mBindMarkSpade = 0;
            mBindMarkClub = 0;
            mBindMarkHeart = 0;
            mBindMarkDiamond = 0;
            mBindNum = 0;
        }

        // 縛られたマークの数を返す
        public int getBindSum() {
            return mBindNum;
        }

        // マークが縛られているかを返す
        public boolean isBindMark(int type) {
            //*****TYPE  *******//
            //　0     ジョーカー
            //　1     スペード
            //　2     クラブ
            //　3     ハート
            //　4     ダイヤ
            //*****TYPE  *******//
            if (type == Constants.SPADE && mBindMarkSpade == 1) {
                return true;
            } else if (type == Constants.CLUB && mBindMarkClub == 1) {
                return true;
            } else if (type == Constants.HEART && mBindMarkHeart == 1) {
                return true;
            } else if (type == Constants.DIAMOND && mBindMarkDiamond == 1) {
                return true;
            } else {
                return false;
            }
        }

        // マークを縛りに追加する
        public void setBindMark(int type) {
            //*****TYPE  *******//
            //　0     ジョーカー（セットしない）
            //　1     スペード
            //　2     クラブ
            //　3     ハート
            //　4     ダイヤ
            //*****TYPE  *******//
            if (type == Constants.SPADE) {
                setSpade();
            } else if (type == Constants.CLUB) {
                setClub();
            } else if (type == Constants.HEART) {
                setHeart();
            } else if (type == Constants.DIAMOND) {
                setDiamond();
            }
        }
    }

    //**　内部クラス　******************************************************************************************************************************
    class HardBindMark {
        /**
         * Same layout again, used by the hard bind check through isHardBindMark.
         */
        private int mHardBindMarkSpade;
        private int mHardBindMarkClub;
        private int mHardBindMarkHeart;
        private int mHardBindMarkDiamond;
        private int mHardBindNum;

        //**** 内部クラス　コンストラクタ　*****
        public HardBindMark() {
            mHardBindMarkSpade = 0;
            mHardBindMarkClub = 0;
            mHardBindMarkHeart = 0;
            mHardBindMarkDiamond = 0;
            mHardBindNum = 0;
        }

        // マークのセッター
        private void setSpade() {
            mHardBindMarkSpade = 1;
            // The counter goes up on every set call, whether or not the suit was already set.
            mHardBindNum += 1;
        }

        private void setClub() {
            mHardBindMarkClub = 1;
            mHardBindNum += 1;
        }

        private void setHeart() {
            mHardBindMarkHeart = 1;
            mHardBindNum += 1;
        }

        private void setDiamond() {
            mHardBindMarkDiamond = 1;
            mHardBindNum += 1;
        }

        /**
         * Called by offHardBinding; resets every suit flag and the counter together.
         */
        public void clear() {
            mHardBindMarkSpade = 0;
            mHardBindMarkClub = 0;
            mHardBindMarkHeart = 0;
            mHardBindMarkDiamond = 0;
            mHardBindNum = 0;
        }

        // 縛られたマークの数を返す
        public int getHardBindSum() {
            return mHardBindNum;
        }

        // マークが縛られているかを返す
        public boolean isHardBindMark(int type) {
            //*****TYPE  *******//
            //　0     ジョーカー
            //　1     スペード
            //　2     クラブ
            //　3     ハート
            //　4     ダイヤ
            //*****TYPE  *******//
            if (type == Constants.SPADE && mHardBindMarkSpade == 1) {
                return true;
            } else if (type == Constants.CLUB && mHardBindMarkClub == 1) {
                return true;
            } else if (type == Constants.HEART && mHardBindMarkHeart == 1) {
                return true;
            } else if (type == Constants.DIAMOND && mHardBindMarkDiamond == 1) {
                return true;
            } else {
                return false;
            }
        }

        // マークを縛りに追加する
        public void setHardBindMark(int type) {
            //*****TYPE  *******//
            //　0     ジョーカー（セットしない）
            //　1     スペード
            //　2     クラブ
            //　3     ハート
            //　4     ダイヤ
            //*****TYPE  *******//
            if (type == Constants.SPADE) {
                setSpade();
            } else if (type == Constants.CLUB) {
                setClub();
            } else if (type == Constants.HEART) {
                setHeart();
            } else if (type == Constants.DIAMOND) {
                setDiamond();
            }
        }
    }

}
