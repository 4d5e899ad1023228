/*
 * Picks a computer player's move each time think() is called. It reads the table and the rule
 * flags from GameController, indexes its own hand, and then either stores a set of cards to
 * discard or raises a pass flag. judgeSpecialCard always runs first and rebuilds per-turn lists of
 * hand positions (eights, elevens, fives, jokers, strong cards) plus five CardStatus groupings.
 * Every think*Discard method reads those lists and asks the controller whether a candidate set may
 * be played. think() dispatches on the table's combination code and tries the think* methods in a
 * fixed order, and the caller reads isPass() or getDiscardList() afterwards.
 */
package jp.co.welsaza.millionaire.Controller;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Constants;

//AIのロジッククラス
public class AI {

    //変数・テーブル
    private int mTableTopCombination;
    /**
     * Set by pass() whenever think() decides not to play; the caller reads it through isPass()
     * after think() returns.
     */
    private boolean mIsPass;
    /**
     * The AI's own hand list. Every Integer held in mEight, mEleven, mFive, mJoker, mStrong and
     * the CardStatus lists is a position in this list, so those lists are valid only for the hand
     * as it stood when judgeSpecialCard last ran.
     */
    private ArrayList<Card> mHandList = new ArrayList<Card>(0);
    /**
     * Cards currently on the table, fetched again from mCardHierarchy at the start of every
     * think() rather than kept between turns.
     */
    private ArrayList<Card> mTableTopList;
    /**
     * The move chosen by the last think(); it is refilled by setDiscardList and handed out as the
     * same list object by getDiscardList.
     */
    private ArrayList<Card> mDiscardList = new ArrayList<Card>(0);
    /**
     * Hand sizes of the three other players in seat order, skipping the current player, as filled
     * by allPlayerCardListSize.
     */
    private int[] mPlayerCardListSize;
    /**
     * Positions of cards with number 32, collected only when the eight-cut option is 1.
     */
    private ArrayList<Integer> mEight = new ArrayList<>();
    /**
     * Positions of cards with number 256, collected only when the eleven-back option is 1.
     */
    private ArrayList<Integer> mEleven = new ArrayList<>();
    /**
     * Positions of cards with number 4, collected only when the skip option is 1; only the
     * finishing branch of thinkSingleDiscard reads them.
     */
    private ArrayList<Integer> mFive = new ArrayList<>();
    /**
     * Positions of cards whose mark is 0. searchPairCard and thinkStairsDiscard treat the jokers
     * as the last cards of mHandList.
     */
    private ArrayList<Integer> mJoker = new ArrayList<>();
    /**
     * Positions that judgeSpecialCard puts into the whole hand's S list. That band is 1024..4096
     * in the normal state and 1..4 when judgeReversingStrength is non-zero.
     */
    private ArrayList<Integer> mStrong = new ArrayList<>();
    /**
     * Index 0 classifies the whole hand. Index n (1 to 4) classifies only the cards that
     * searchPairCard(n) found in groups of exactly n equal numbers, so for example
     * get(2).getACardList() holds pairs as consecutive positions.
     */
    private ArrayList<CardStatus> mHandCardList = new ArrayList<>();
    /**
     * Counted by judgeSpecialCard with isLimitedFinishCard, the same rule that
     * cntLimitedFinishCard applies on demand.
     */
    private int mLimitedFinishCount;
    /**
     * True when any other player holds between 0 and 3 cards, including a player already at 0;
     * judgeStrongDiscard lets it allow playing a strong card under bind.
     */
    private boolean mPlayerEndFlg;


    // インスタンス変数
    private GameController mGameController;

    /***********************************/
    /*     initialize                  */
    /***********************************/
    public AI(ArrayList<Card> Hand,GameController gameController)
    {
        //予備変数の初期化
        mGameController = gameController;//ゲームコントローラ
        // The card references are copied into a new list, so later adds or removals on the
        // caller's Hand do not change mHandList.
        for(int x= 0;x <Hand.size();x++)
        {
            mHandList.add(Hand.get(x));//手札
        }
        mHandList.trimToSize();
        mIsPass = false;//パスフラグ

    }


    /***********************************/
    /*     思考                        */
    /***********************************/
    //アクションアップデートを受けたときに開始する
    /*  思考ロジック
        1.場のカードの種類を判断する
        2.シングルにするかダブルにするか階段にするか決める
        3.クワットはどうするか判断する
        4.切れるカードがジョーカーだけだったら出す
     */
    public void think(){

        // An empty hand skips all thinking and reaches pass() at the bottom of the method.
        if(!mHandList.isEmpty()) {
            // 特殊カード抽出
            judgeSpecialCard();

            // judgeSpecialCard has just rebuilt every position list that the think* methods below
            // read; discardList holds the candidate move until setDiscardList.
            ArrayList<Card> discardList = new ArrayList<>(0);

            mTableTopList = mGameController.mCardHierarchy.getTableTopCard();
            mTableTopCombination = mGameController.mCardHierarchy.getTableTopCombination();
            // Either of these rule-data flags overrides the table's code with 7, whose branch
            // always plays a single card and never passes.
            if (mGameController.getRuleData2().getIsSute10() == 1 || mGameController.getRuleData2().getIsDelivery7() == 1) {
                mTableTopCombination = Constants.SPECIAL;
            }
            mPlayerCardListSize = allPlayerCardListSize();
            //残り3枚以下のプレイヤーがいるかを取得
            mPlayerEndFlg = false;
            // The array always has three entries, one per other seat.
            for(int i : mPlayerCardListSize){
                if(i <= 3 && i >= 0) {
                    mPlayerEndFlg = true;
                }
            }


            // The case labels mark these codes: 0 lead, 1 to 4 a group of that size, 5 pass, 6
            // run, 7 skip, and 99 handled like a lead; any other code passes. A branch that finds
            // nothing calls pass() and returns before setDiscardList, so the previous discard list
            // is left untouched.
            switch (mTableTopCombination) {
                case Constants.NONE://先行
                    // On a lead the order is single, quad, triple, run, pair. Each think method
                    // may return an empty list, which moves on to the next one.
                    discardList = thinkSingleDiscard();
                    if (discardList.isEmpty()) {
                        discardList = thinkQuadDiscard();
                        if (discardList.isEmpty()) {
                            discardList = thinkTripleDiscard();
                            if (discardList.isEmpty()) {
                                // Runs are tried longest first and the loop stops at the first one
                                // found; with 8 cards it tries lengths 7, 6, 5, 4 and 3.
                                for (int i = (mHandList.size() - 1); i >= 3; i--) {
                                    discardList = thinkStairsDiscard(i);
                                    if (!discardList.isEmpty()) break;
                                }
                                if (discardList.isEmpty()) {
                                    discardList = thinkDoubleDiscard();
                                    if (discardList.isEmpty()) {
                                        // Last resort on a lead: the card at position 0 is played,
                                        // so leading never ends in a pass.
                                        discardList.add(mHandList.get(0));
                                    }
                                }
                            }
                        }
                    }
                    break;
                case Constants.SINGLE://シングル
                    discardList = thinkSingleDiscard();
                    if (discardList.isEmpty()) {
                        pass();
                        return;
                    }
                    break;
                case Constants.DOUBLE://ダブル
                    discardList = thinkDoubleDiscard();
                    if (discardList.isEmpty()) {
                        pass();
                        return;
                    }
                    break;
                case Constants.TRIPLE://トリプル
                    discardList = thinkTripleDiscard();
                    if (discardList.isEmpty()) {
                        pass();
                        return;
                    }
                    break;
                case Constants.QUAD://クワット
                    discardList = thinkQuadDiscard();
                    if (discardList.isEmpty()) {
                        pass();
                        return;
                    }
                    break;
                // Code 99 uses the same fallbacks as a lead, except pairs are tried before triples
                // and quads are not tried at all.
                case Constants.NOTHING:
                    discardList = thinkSingleDiscard();
                    if (discardList.isEmpty()) {
                        discardList = thinkDoubleDiscard();
                        if (discardList.isEmpty()) {
                            discardList = thinkTripleDiscard();
                            if (discardList.isEmpty()) {
                                for (int i = (mHandList.size() - 1); i >= 3; i--) {
                                    discardList = thinkStairsDiscard(i);
                                    if (!discardList.isEmpty()) break;
                                }
                                if (discardList.isEmpty()) {
                                    discardList.add(mHandList.get(0));
                                }
                            }
                        }
                    }
                    break;
                case 5://パス
                    pass();
                    return;
                case Constants.STAIRS://階段
                    // A run on the table is answered only with a run of the same length, taken
                    // from the table list's size.
                    discardList = thinkStairsDiscard(mTableTopList.size());
                    if (discardList.isEmpty()) {
                        pass();
                        return;
                    }
                    break;
                case Constants.SPECIAL://スキップ
                    discardList = thinkSingleDiscard();
                    if (discardList.isEmpty()){
                        // With code 7 the AI never passes; position 0 is played when
                        // thinkSingleDiscard chooses nothing.
                        discardList.add(mHandList.get(0));
                    }
                    break;
                default:
                    pass();
                    return;
            }
            // setDiscardList copies the elements, so the lists returned by the think methods are
            // not kept.
            setDiscardList(discardList);
            return;
        }
        pass();
    }
    /***********************************/
    /*     変数処理                      */
    /***********************************/

    private void pass() {
        mIsPass = true;
    }

    public boolean isPass() { return mIsPass; }

    private void setDiscardList(ArrayList<Card> cards) {
        // Clearing and refilling keeps mDiscardList the same object that a caller may already hold
        // from getDiscardList.
        mDiscardList.clear();
        for(int x =0;x<cards.size();x++){
            mDiscardList.add(cards.get(x));
        }
        mDiscardList.trimToSize();
    }

    /**
     * Returns the internal list, not a copy, so its contents change on the next setDiscardList.
     */
    public ArrayList<Card> getDiscardList() { return mDiscardList; }


    // 自分以外の各プレイヤーが持つ手札の枚数を取得
    private int[] allPlayerCardListSize() {

        // Assumes four seats and that mCurrentPlayer is one of 0 to 3. Otherwise j reaches 3 and
        // the fourth write throws ArrayIndexOutOfBoundsException.
        int[] _cardListSize = new int[3];

        for (int i = 0, j = 0; i < 4; i++) {
            if (i != mGameController.mCurrentPlayer) {
                _cardListSize[j] = mGameController.mPlayerStatus.get(i).mHand.size();
                j++;
            }
        }
        return _cardListSize;
    }

    private boolean sendJudgeAvailableDiscard(ArrayList<Card> cards){
        // Every playability check except the run checks goes through GameController.judgeAvailable
        // with the exact cards to be played.
        return mGameController.judgeAvailable(cards);
    }
    
    /***********************************/
    /*     捨て札を考える               */
    /***********************************/

    private ArrayList<Card> thinkSingleDiscard(){
        ArrayList<Card> single = new ArrayList<>();
        ArrayList<Integer> SingleList = new ArrayList<>();
        // Candidates are only cards that stand alone in their number (searchPairCard(1)), filtered
        // to those the controller accepts. This way a single play does not break up a pair or a
        // larger group.
        SingleList = availableDiscard(mHandCardList.get(1).getACardList(),1);//一枚目の切れるカードリストを切れるか調べてから取得

        // When the table holds one card with number 65535 (the number isLimitedFinishCard ties to
        // the joker-finish option), the AI first tries its card with number 1 and mark 1. A result
        // of 99 from thinkSpadeThree means no such card was playable.
        if(mTableTopList.size() == 1 && mTableTopList.get(0).number == Constants.JOKER_NUM){

            //スペード3をAIがもっていたら出す
            int spadeThreeIndex = thinkSpadeThree();
            if(spadeThreeIndex != 99){
                single.add(mHandList.get(spadeThreeIndex));
                return single;
            }
        }

        // Rule-specific plays come before the normal choice: eight-cut, then eleven-back, then
        // bind. Each one returns at once if it produced cards.
        if(mGameController.mOptionRuleData.getIsEightCut() == 1 && mEight.size() != 0){
            //8切り
            single = thinkEightCut();
            if(!single.isEmpty()) return single;
        }

        if(mGameController.mOptionRuleData.getIsElevenBack() == 1 && mEleven.size() != 0){
            //11バック
            single = thinkElevenBack();
            if(!single.isEmpty()) return single;
        }

        // thinkBind is consulted only when answering a single, so the table holds one card and a
        // one-position result is played directly.
        if(mGameController.mOptionRuleData.getIsBind() == 1 && mTableTopCombination == Constants.SINGLE){
            //しばり
            ArrayList<Integer> bind = new ArrayList<>();
            bind = thinkBind(SingleList);
            if(!bind.isEmpty()){
                if(bind.size() == 1) {
                    single.add(mHandList.get(bind.get(0)));
                    return single;
                }
            }
        }

        // When every card but one falls under isLimitedFinishCard, the AI tries to shed mStrong
        // cards first and then mFive cards. For example, a 4-card hand with 3 restricted cards
        // enters this block.
        if(cntLimitedFinishCard() > 0){
            if(cntLimitedFinishCard() == (mHandList.size() - 1)){
                //あがるべし
                if(mTableTopCombination != Constants.NONE && mTableTopCombination != Constants.NOTHING){
                    for(int Strong : mStrong){
                        single.add(mHandList.get(Strong));
                        if(sendJudgeAvailableDiscard(single)){
                            return single;
                        }else{
                            single.clear();
                        }
                    }
                    for(int i : mFive){
                        single.add(mHandList.get(i));
                        if(sendJudgeAvailableDiscard(single)){
                            return single;
                        }else{
                            single.clear();
                        }
                    }
                }else{
                    for(int Strong : mStrong){
                        single.add(mHandList.get(Strong));
                    }
                    if(sendJudgeAvailableDiscard(single)){
                        return single;
                    }else{
                        single.clear();
                    }
                    for(int i : mFive){
                        single.add(mHandList.get(i));
                    }
                    if(sendJudgeAvailableDiscard(single)){
                        return single;
                    }else{
                        single.clear();
                    }
                }
            }
        }


        //カードリストから切れる中で一番強いカードを選ぶ
        if(SingleList.isEmpty() && mTableTopCombination == Constants.SINGLE){
            //カードが2以下か
            if(mHandCardList.get(1).getACardList().size() <= 2){
                ArrayList<Integer> temp = new ArrayList<>();
                for(int i = 0; i < mHandList.size(); i++){
                    temp.add(i);
                }
                SingleList.clear();
                // availableDiscard with num 1 over every position returns all playable positions
                // in hand order, and the earliest one is taken.
                SingleList = availableDiscard(temp,1);
                if(SingleList.isEmpty()) return single;
                single.add(mHandList.get(SingleList.get(0)));
                return single;
            }else{
                return single;
            }
        }

        // cnt is declared outside the loop because its final value is read below to decide on the
        // joker.
        int cnt = 0;
        // The loop stops at the first candidate that a band accepts. A band that neither adds nor
        // breaks lets the next candidate be examined.
        for(cnt = 0; cnt < SingleList.size(); cnt++) {
            //特殊カードは最後の時くらいしか出さない
            if (isSpecialCard(mHandList.get(SingleList.get(cnt))) && mHandList.get(SingleList.get(cnt)).number != Constants.TWO && mHandList.get(SingleList.get(cnt)).number != Constants.THREE && mHandList.get(SingleList.get(cnt)).number != Constants.FIVE){

                //中間の強さのカード
            } else if(mHandList.get(SingleList.get(cnt)).number >= Constants.SIX && mHandList.get(SingleList.get(cnt)).number <= Constants.QUEEN){
                // On a lead with at most 2 lone cards, if the whole hand holds more classified
                // cards than lone ones, an empty result is returned so think() tries quads,
                // triples, runs and pairs instead. For example, 2 lone cards in a 7-card
                // classified hand returns empty. This return also skips the joker and lead
                // fallbacks at the end.
                if (mTableTopCombination == Constants.NONE && mHandCardList.get(1).getACardList().size() <= 2) {
                    if(mHandCardList.get(0).getACardList().size() != mHandCardList.get(1).getACardList().size()){
                        single.clear();
                        return single;
                    }
                }
                single.add(mHandList.get(SingleList.get(cnt)));
                break;
            }else if(mHandList.get(SingleList.get(cnt)).number >= Constants.THREE && mHandList.get(SingleList.get(cnt)).number <= Constants.FIVE){

                //弱いカードは革命かイレブンバックがあるなら
                if(mGameController.mOptionRuleData.getIsRevolution() != 0 || mGameController.mOptionRuleData.getIsElevenBack() != 0){
                    // Reversed state: play the card if the whole hand has 3 or more S cards or at
                    // most 4 lone cards. Otherwise stop the loop with nothing chosen.
                    if(judgeReversingStrength() != 0){
                        if(mHandCardList.get(0).getSCardList().size() >= 3){
                            single.add(mHandList.get(SingleList.get(cnt)));
                            break;
                        }else if(mHandCardList.get(1).getACardList().size() <= 4){
                            single.add(mHandList.get(SingleList.get(cnt)));
                            break;
                        }else{
                            break;
                        }
                    }else{
                        // Normal state: play the card if fewer than 2 lone cards are in the N band
                        // or more than 2 are in the W band; otherwise the next candidate is
                        // examined.
                        if(mHandCardList.get(1).getNCardList().size() < 2 || mHandCardList.get(1).getWCardList().size() > 2){
                            single.add(mHandList.get(SingleList.get(cnt)));
                            break;
                        }
                    }
                    //それ以外(基本大富豪
                }else{
                    // Plain rules use the same lead check as the middle band, then play the weak
                    // card.
                    if(mTableTopCombination == Constants.NONE && mHandCardList.get(1).getACardList().size() <= 2){
                        if(mHandCardList.get(0).getACardList().size() != mHandCardList.get(1).getACardList().size()){
                            single.clear();
                            return single;
                        }
                    }
                    single.add(mHandList.get(SingleList.get(cnt)));
                    break;
                }
                //強いカード
            } else if (mHandList.get(SingleList.get(cnt)).number >= Constants.KING && mHandList.get(SingleList.get(cnt)).number <= Constants.TWO) {

                if (mGameController.mOptionRuleData.getIsRevolution() != 0 || mGameController.mOptionRuleData.getIsElevenBack() != 0) {
                    // Normal state: play the card if the hand has 3 or more S cards. Otherwise
                    // apply the lead check, then play only with at most 4 lone cards. The loop
                    // ends here either way.
                    if(judgeReversingStrength() == 0) {
                        if (mHandCardList.get(0).getSCardList().size() >= 3) {
                            single.add(mHandList.get(SingleList.get(cnt)));
                            break;
                        }
                        if(mTableTopCombination == Constants.NONE && mHandCardList.get(1).getACardList().size() <= 2){
                            if(mHandCardList.get(0).getACardList().size() != mHandCardList.get(1).getACardList().size()){
                                single.clear();
                                return single;
                            }
                        }
                        if(mHandCardList.get(1).getACardList().size() <= 4){
                            single.add(mHandList.get(SingleList.get(cnt)));
                        }
                        break;
                        //反転状態
                    } else {
                        // Reversed state: play the card only when fewer than 2 lone cards are in
                        // the N band, else try the next candidate.
                        if(mHandCardList.get(1).getNCardList().size() < 2){
                            single.add(mHandList.get(SingleList.get(cnt)));
                            break;
                        }
                    }
                    //それ以外(基本大富豪
                } else {
                    // Without revolution or eleven-back, play the card with at most 4 lone cards
                    // or 3 or more S cards. The loop ends here regardless of the outcome.
                    if(mHandCardList.get(1).getACardList().size() <= 4){
                        single.add(mHandList.get(SingleList.get(cnt)));
                        break;
                    } else if (mHandCardList.get(0).getSCardList().size() >= 3) {
                        single.add(mHandList.get(SingleList.get(cnt)));
                        break;
                    }
                    break;
                }
            }
        }
        //ここまできてカードの切り札を出していなかったらジョーカーを出す
        if((single.isEmpty() && mJoker.size() > 0) || (mHandList.size() - 1 == cnt && mJoker.size() > 0)){
            single = thinkJoker();
            if(!single.isEmpty()) return single;
            single.clear();
        }
        //最初だけは何か出す
        if(mTableTopCombination == Constants.NONE){
            if(single.isEmpty()){
                if(!SingleList.isEmpty()) {
                    single.add(mHandList.get(SingleList.get(0)));
                }
            }
        }
        return single;
    }

    private ArrayList<Card> thinkEightCut(){
        ArrayList<Card> eight = new ArrayList<>();

        // Codes 1 to 4 equal the group size, so with fewer eights than that no eight group can
        // answer. On a lead (code 0 or 99) this never returns early.
        if(mTableTopCombination != Constants.NOTHING && mEight.size() < mTableTopCombination) return eight;
        switch (mTableTopCombination){
            case Constants.NONE://先行的中
                //手札がすべてエイトならば出す
                if(mEight.size() == mHandList.size()){
                    for(int i : mEight){
                        eight.add(mHandList.get(i));
                    }
                    if(!sendJudgeAvailableDiscard(eight)) eight.clear();
                }
                break;
            case Constants.SINGLE://シングル
            case Constants.DOUBLE://ダブル
            case Constants.TRIPLE://トリプル
            case Constants.QUAD://クワット
                //手札がすべてエイトか、エイトの枚数が場と同じだったら
                if(mEight.size() == mHandList.size()){
                    for(int s = 0; s < mHandCardList.get(mTableTopCombination).getNCardList().size(); s++){
                        int cnt;
                        int i = mHandCardList.get(mTableTopCombination).getNCardList().get(s);
                        if(mHandList.get(i).number == Constants.EIGHT){
                            for(int t = 0; t < mTableTopCombination; t++){
                                cnt = mHandCardList.get(mTableTopCombination).getNCardList().get(i + t);
                                eight.add(mHandList.get(cnt));
                            }
                            if(sendJudgeAvailableDiscard(eight)) return eight;
                            eight.clear();
                            cnt = s + (mTableTopCombination - 1);
                            s = cnt;
                        }
                    }
                }else if(mEight.size() == mTableTopCombination){
                    // Exactly as many eights as the table group: all of them are played when at
                    // most 3 lone cards remain and the weak positions in groups of that size are
                    // no more than the table group.
                    if(mHandCardList.get(1).getACardList().size() <= 3 && mHandCardList.get(mTableTopCombination).getWCardList().size() <= mTableTopCombination) {
                        for(int i : mEight){
                            eight.add(mHandList.get(i));
                        }
                        if(!sendJudgeAvailableDiscard(eight)) eight.clear();
                    }
                }else if(mEight.size() > mTableTopCombination){
                    // flg needs either a hand of 8 or more where the whole-hand W count is at
                    // least half the hand (10 cards with 5 weak gives 5 >= 5), or a hand of 6 or
                    // fewer with at most 2 lone cards. A 7-card hand never sets it.
                    boolean flg = false;
                    if(mHandList.size() >= 8) {
                        if (mHandCardList.get(0).getWCardList().size() >= mHandList.size() / 2) flg = true;
                    }else if(mHandList.size() <= 6){
                        if(mHandCardList.get(1).getACardList().size() <= 2) flg = true;
                    }
                    if (flg) {
                        for (int s = 0; s < mEight.size() - mTableTopCombination; s++) {
                            for (int t = 0; t < mTableTopCombination; t++) {
                                eight.add(mHandList.get(mEight.get(s + t)));
                            }
                            if (sendJudgeAvailableDiscard(eight)) break;
                            eight.clear();
                        }
                    }
                }
                break;
            case Constants.NOTHING:
                if(mEight.size() == mHandList.size()){
                    for(int i : mEight){
                        eight.add(mHandList.get(i));
                    }
                    if(!sendJudgeAvailableDiscard(eight)) eight.clear();
                }
                break;
            default:
                break;
        }
        // Finishing fallback, shared in shape with thinkJoker and thinkElevenBack, used when all
        // but one card are restricted. On a lead every eight is offered at once. Otherwise windows
        // of mTableTopCombination consecutive mEight entries are tried; for example, mEight
        // [3,4,5] against a pair tries positions (3,4) then (4,5).
        if(eight.isEmpty()) {
            if (cntLimitedFinishCard() == (mHandList.size() - 1)) {
                //あがるべし
                if (mTableTopCombination == Constants.NONE || mTableTopCombination == Constants.NOTHING) {
                    for (int s = 0; s < mEight.size(); s++) {
                        eight.add(mHandList.get(mEight.get(s)));
                    }
                    if (!sendJudgeAvailableDiscard(eight)) eight.clear();
                    // Returns here whether or not the set was accepted; a rejected set has already
                    // been cleared.
                    return eight;
                } else if(mEight.size() >= mTableTopCombination){
                    for (int s = 0; s <= mEight.size() - mTableTopCombination; s++) {
                        for(int t = 0; t < mTableTopCombination; t++){
                            eight.add(mHandList.get(mEight.get(s + t)));
                        }
                        if(sendJudgeAvailableDiscard(eight)){
                            return eight;
                        }else{
                            eight.clear();
                        }
                    }
                }
            }
        }
        return eight;
    }

    private int cntLimitedFinishCard(){
        // Recomputed from mHandList on every call, so it follows the current
        // judgeReversingStrength state rather than the count stored in mLimitedFinishCount.
        int cnt = 0;
        for(Card c : mHandList){
            if(isLimitedFinishCard(c)) cnt++;
        }
        return cnt;
    }

    //スペード3がAIの手札に存在し、出せるか確認
    private int thinkSpadeThree(){
        // Returns the position of the first card with number 1 and mark 1 that the controller
        // accepts on its own, or 99 when there is none.
        for(int i = 0; i < mHandList.size(); i++){
            if(mHandList.get(i).number == Constants.THREE && mHandList.get(i).mark == Constants.SPADE){
                ArrayList<Card> spade = new ArrayList<>(1);
                spade.add(mHandList.get(i));
                if(sendJudgeAvailableDiscard(spade)){
                    return i;
                }
            }
        }
        return 99;
    }

    //ジョーカーの構成を考える
    private ArrayList<Card> thinkJoker(){

        // cardNum, read below, counts the classified cards of the whole hand. Cards outside the
        // three number bands are not included in it.
        ArrayList<Card> joker = new ArrayList<>();
        //枚数を取得
        int cardNum = mHandCardList.get(0).getACardList().size();

        if(mJoker.size() == 0) return joker;
        switch (mTableTopCombination){
            case Constants.NONE://先行的中
            case Constants.NOTHING:
                // On a lead, all jokers are played when they are the whole hand. They are also
                // played when the classified cards form exactly one group of size 1 to 4, which is
                // the case when that size's group list holds all cardNum cards.
                if(mHandList.size() == mJoker.size()){
                    for(int i = 0; i < mJoker.size();i++) {
                        joker.add(mHandList.get(mJoker.get(i)));
                    }
                }else if((mHandCardList.get(2).getACardList().size() == 2 && cardNum == 2) || (mHandCardList.get(3).getACardList().size() == 3 && cardNum == 3 ) || (mHandCardList.get(4).getACardList().size() == 4 && cardNum == 4) || mHandCardList.get(1).getACardList().size() == 1 && cardNum == 1){
                    // With joker-finish on, only the jokers are played. Otherwise the result is
                    // mHandList itself, not a copy, so the whole hand is offered and a caller must
                    // not clear or edit the returned list.
                    if(mGameController.mOptionRuleData.getIsJokerFinish() == 1) {
                        for (int i = 0; i < mJoker.size(); i++) {
                            joker.add(mHandList.get(mJoker.get(i)));
                        }
                    } else {
                        joker = mHandList;
                    }
                }else if(mHandCardList.get(1).getACardList().size() == 2 && cardNum == 2){
                    joker.add(mHandList.get(mHandCardList.get(1).getACardList().get(0)));
                    for(int t = 0; t < mJoker.size(); t++) {
                        joker.add(mHandList.get(mJoker.get(t)));
                    }
                }
                break;
            case Constants.SINGLE://シングル
                //すべてのカードがジョーカーならば出す
                if(mHandList.size() == mJoker.size()){
                    joker.add(mHandList.get(mJoker.get(0)));
                }else if(mHandList.size() <= 5 && mHandCardList.get(1).getACardList().size() == 1){
                    joker.add(mHandList.get(mJoker.get(0)));
                }else if(mHandCardList.get(1).getACardList().size() <= 2){
                    //シングルのカードの枚数が2枚以下ならば出す
                    joker.add(mHandList.get(mJoker.get(0)));
                }
                break;
            case Constants.DOUBLE://ダブル
                // Answering a pair requires exactly two jokers. They are played when they are the
                // whole hand, or when every classified card sits in groups of one size; for
                // example, 4 classified cards forming two pairs.
                if(mHandList.size() == mJoker.size() && mJoker.size() == 2){
                    for(int i = 0; i < mJoker.size(); i++){
                        joker.add(mHandList.get(mJoker.get(i)));
                    }
                }else if(mJoker.size() == 2) {
                    if (mHandCardList.get(1).getACardList().size() == cardNum
                            || mHandCardList.get(2).getACardList().size() == cardNum
                            || mHandCardList.get(3).getACardList().size() == cardNum
                            || mHandCardList.get(4).getACardList().size() == cardNum) {
                        for (int i = 0; i < mJoker.size(); i++) {
                            joker.add(mHandList.get(mJoker.get(i)));
                        }
                    }
                }
                break;
            default:
                //トリプル以上はジョーカーを出さない
                break;
        }
        // Same finishing fallback as thinkEightCut, but the window loop breaks instead of
        // returning: an accepted window is kept and a rejected lead set is cleared.
        if(joker.isEmpty()) {
            if (cntLimitedFinishCard() == (mHandList.size() - 1)) {
                //あがるべし
                if (mTableTopCombination == Constants.NONE || mTableTopCombination == Constants.NOTHING) {
                    for (int s = 0; s < mJoker.size(); s++) {
                        joker.add(mHandList.get(mJoker.get(s)));
                    }
                    if (!sendJudgeAvailableDiscard(joker)) joker.clear();
                } else if(mJoker.size() >= mTableTopCombination){
                    for (int s = 0; s <= mJoker.size() - mTableTopCombination; s++) {
                        for(int t = 0; t < mTableTopCombination; t++){
                            joker.add(mHandList.get(mJoker.get(s + t)));
                        }
                        if(sendJudgeAvailableDiscard(joker)){
                            break;
                        }else{
                            joker.clear();
                        }
                    }
                }
            }
        }
        return joker;
    }

    private ArrayList<Card> thinkElevenBack(){
        ArrayList<Card> eleven = new ArrayList<>();
        boolean flg = false;
        switch (mTableTopCombination){
            case Constants.NONE://先行的中
                //弱いカードが強いカード以上にあれば
                if(mHandCardList.get(mEleven.size()).getWCardList().size() >= mHandCardList.get(mEleven.size()).getSCardList().size()) flg = true;
                if(flg) {
                    for(int i = 0; i < mEleven.size(); i++){
                        eleven.add(mHandList.get(mEleven.get(i)));
                    }
                    if(!sendJudgeAvailableDiscard(eleven)) eleven.clear();
                }
                break;
            case Constants.SINGLE://シングル
                //弱いシングルのカードが2枚以上ならば
                if(mHandCardList.get(1).getWCardList().size() >= 2) flg = true;
                if(flg) {
                    for(int i = 0; i < mEleven.size(); i++){
                        eleven.add(mHandList.get(mEleven.get(i)));
                        if(sendJudgeAvailableDiscard(eleven)) break;
                        eleven.clear();
                    }
                }
                break;
            case Constants.DOUBLE://ダブル
                //弱いペアがあれば
                if(!mHandCardList.get(2).getWCardList().isEmpty()) flg = true;
                if(flg) {
                    mEleven.size();
                }
                break;
            default:
                //3以上の時はいらないと思う
                break;
        }
        // Finishing fallback as in thinkEightCut, applied to the mEleven positions.
        if(eleven.isEmpty()) {
            if (cntLimitedFinishCard() == (mHandList.size() - 1)) {
                //あがるべし
                if (mTableTopCombination == Constants.NONE || mTableTopCombination == Constants.NOTHING) {
                    for (int s = 0; s < mEleven.size(); s++) {
                        eleven.add(mHandList.get(mEleven.get(s)));
                    }
                    if (!sendJudgeAvailableDiscard(eleven)) eleven.clear();
                } else if(mEleven.size() >= mTableTopCombination){
                    for (int s = 0; s <= mEleven.size() - mTableTopCombination; s++) {
                        for(int t = 0; t < mTableTopCombination; t++){
                            eleven.add(mHandList.get(mEleven.get(s + t)));
                        }
                        if(sendJudgeAvailableDiscard(eleven)){
                            break;
                        }else{
                            eleven.clear();
                        }
                    }
                }
            }
        }
        return eleven;
    }

    //自分のハンドの中でしばりに当てはまるカードを取得
    private ArrayList<Integer> thinkBind(ArrayList<Integer> handList){
        ArrayList<Integer> bind = new ArrayList<>(mTableTopList.size());
        // The first candidate whose mark equals every table card's mark fills bind to the table's
        // size, and judgeStrongDiscard then decides. On refusal the search stops instead of trying
        // another candidate. A candidate with a different mark empties bind, and the next
        // candidate is examined.
        for(int s = 0; s < handList.size(); s++){
            for (int t = 0; t < mTableTopList.size(); t++) {
                if (mHandList.get(handList.get(s)).mark != mTableTopList.get(t).mark) {
                    bind.clear();
                    break;
                }
                bind.add(handList.get(s));
            }
            if(bind.size() == mTableTopList.size()){
                //強さを判断
                if(judgeStrongDiscard(bind)){
                    return bind;
                }
                break;
            }
        }
        bind.clear();
        return bind;
    }

    //しばりを受けたときに切るか否かの判断
    private boolean judgeStrongDiscard(ArrayList<Integer> bind){

        int cnt = 0;
        // flg 0 means the normal strength order; 1 and 2 are the reversed states returned by
        // judgeReversingStrength.
        int flg = judgeReversingStrength();
        //0の時は通常の強さ、それ以外は反転した強さで判断
        if(flg == 0){
            // In the normal state, a candidate whose number is below 2048 is played at once.
            if(mHandList.get(bind.get(0)).number < Constants.ACE){
                return true;
            }
        }else{
            if(mHandList.get(bind.get(0)).number > Constants.FOUR && mHandList.get(bind.get(0)).number < Constants.JOKER_NUM){
                return true;
            }
        }
        // In the normal state this count is reached only for a candidate at 2048 or above, and it
        // counts such cards in the hand.
        for(int i = 0; i < mHandList.size(); i++){
            if(flg == 0) {
                if (mHandList.get(i).number >= Constants.ACE) cnt++;
            }else{
                if (mHandList.get(i).number <= Constants.FOUR || mHandList.get(i).number == Constants.JOKER_NUM) cnt++;
            }
        }
        // The strong card is still played when more than 3 are held, when the hand has 6 or fewer
        // cards, or when another player is near finishing.
        if(cnt > 3 || mHandList.size() <= 6 || mPlayerEndFlg ){
            return true;
        }else{
            return false;
        }
    }

    //その手持ちの何のカードが可能かを取得すメソド（パス用）
    private ArrayList<Integer> availableDiscard(ArrayList<Integer> handList,int num){
        ArrayList<Card> discard = new ArrayList<>();
        ArrayList<Integer> availableList = new ArrayList<>();
        // handList is read in consecutive chunks of num positions, each chunk being one group, and
        // every position of an accepted chunk is added. For example, [0,1,4,5,7] with num 2 tests
        // (0,1) and (4,5); the leftover 7 is never tested because s < 5 - 1 stops at s = 4.
        for(int s = 0; s < handList.size() - (num - 1); s += num){
            for(int t = 0; t < num; t++){
                discard.add(mHandList.get(handList.get(s + t)));
            }
            if(sendJudgeAvailableDiscard(discard)){
                for(int t = 0; t < num; t++){
                    availableList.add(handList.get(s + t));
                }
            }
            discard.clear();
        }
        return availableList;
    }

    private ArrayList<Integer> searchPairCard(int num){
        ArrayList<Integer> lumpCardList = new ArrayList<>();
        int checkNum = 0;
        // The last mJoker.size() cards are left out as jokers, and equal numbers must be adjacent,
        // so mHandList is expected to be sorted by number with jokers at the end.
        int handLength = mHandList.size() - mJoker.size();
        switch (num)
        {
            // num 1 collects cards whose number occurs once. checkNum remembers the number of the
            // last equal neighbours so the final card of a group is skipped; numbers [1,1,2,4,4,4]
            // give [2].
            case 1:
                for(int i = 0; i < handLength; i++){
                    if(i == (handLength - 1)){
                        if(mHandList.get(i).number != checkNum){
                            lumpCardList.add(i);
                        }
                    }else if(mHandList.get(i).number != mHandList.get(i + 1).number){
                        if(mHandList.get(i).number != checkNum){
                            lumpCardList.add(i);
                        }
                    } else {
                        checkNum = mHandList.get(i).number;
                    }
                }
                break;
            // num 2: cnt counts the equal cards that follow s, a pair is kept only when cnt is
            // exactly 1, and s jumps past the whole run. [1,1,2,4,4,4] gives [0,1], and the three
            // 4s do not count as a pair.
            case 2:
            {
                int cnt;
                for(int s = 0; s < handLength - 1; s = s + cnt + 1){
                    cnt = 0;
                    for(int t = s + 1; t < handLength; t++){
                        if(mHandList.get(s).number == mHandList.get(t).number){
                            cnt++;
                        }else{
                            break;
                        }
                    }
                    if(cnt == 1){
                        lumpCardList.add(s);
                        lumpCardList.add(s + 1);
                    }
                }
            }
            break;
            // num 3: counting starts at s+2, so cnt is 1 only for exactly three equal cards.
            // [4,4,4,4] gives nothing and [3,4,4,4] gives [1,2,3].
            case 3:
            {
                int cnt;
                for(int s = 0; s < handLength - 2; s = s + cnt + 1){
                    cnt = 0;
                    for(int t = s + 2; t < handLength; t++){
                        if(mHandList.get(s).number == mHandList.get(t).number){
                            cnt++;
                        }else{
                            break;
                        }
                    }
                    if(cnt == 1){
                        lumpCardList.add(s);
                        lumpCardList.add(s + 1);
                        lumpCardList.add(s + 2);
                    }
                }
            }
            break;
            case 4:
                // num 4: equal numbers at s and s+3 mark a group of four, and in a sorted hand the
                // two cards between them match too.
                for(int s = 0; s < handLength - 3; s++){
                    if(mHandList.get(s).number == mHandList.get(s + 3).number){
                        lumpCardList.add(s);
                        lumpCardList.add(s + 1);
                        lumpCardList.add(s + 2);
                        lumpCardList.add(s + 3);
                    }
                }
                break;
            default:
                break;
        }
        return lumpCardList;
    }

    private ArrayList<Card> thinkDoubleDiscard(){
        ArrayList<Card> doubleList = new ArrayList<>(2);
        ArrayList<Integer> doubleAvailableCardList = new ArrayList<>();
        // Fewer than 2 cards can not form a pair, so the rule plays below are not tried.
        if(mHandList.size() < 2) return doubleList;

        // Eight-cut and joker plays take priority over normal pairs, and each returns as soon as
        // it yields cards.
        if(mGameController.mOptionRuleData.getIsEightCut() == 1 && mEight.size() != 0){
            //8切り
            doubleList = thinkEightCut();
            if(!doubleList.isEmpty()) return  doubleList;
        }

        if(mJoker.size() > 0){
            doubleList = thinkJoker();
            if(!doubleList.isEmpty()) return  doubleList;
            else doubleList.clear();
        }

        // Pairs come only from exact-pair groups, so triples and quads are not split at this step.
        doubleAvailableCardList = availableDiscard(mHandCardList.get(2).getACardList(),2);//二枚組の切れるカードリストを切れるか調べてから取得
        if(doubleAvailableCardList.isEmpty()){
            //なければトリプルから2枚出す
            boolean flg = false;
            // With no playable pair, a triple is split only when the hand has 5 or fewer cards;
            // adjacent positions of the triple list are then tried as pairs.
            if(!mHandCardList.get(3).getACardList().isEmpty()){
                if(mHandList.size() <= 5) flg = true;
            }
            if(flg) {
                for (int i = 0; i < mHandCardList.get(3).getACardList().size() - 1; i++) {
                    doubleList.add(mHandList.get(mHandCardList.get(3).getACardList().get(i)));
                    doubleList.add(mHandList.get(mHandCardList.get(3).getACardList().get(i + 1)));
                    if (sendJudgeAvailableDiscard(doubleList)) {
                        break;
                    }
                    doubleList.clear();
                }
            }else{
                doubleList.clear();
            }

        }else {
            //残りカードを確認
            for (int i = 0; i < doubleAvailableCardList.size(); i += 2) {

                doubleList.add(mHandList.get(doubleAvailableCardList.get(i)));
                doubleList.add(mHandList.get(doubleAvailableCardList.get(i + 1)));
                int cnt = 0;
                for (Card c : mHandList) {
                    if (doubleList.get(0).number != c.number) {
                        if (isLimitedFinishCard(c)) cnt++;
                    }
                }
                if(cnt <= 0 || cnt != (mHandList.size() - 2)){
                    break;
                }
                doubleList.clear();
            }
        }
        doubleList.trimToSize();
        return doubleList;
    }

    //トリプルを切る処理
    private ArrayList<Card> thinkTripleDiscard(){
        ArrayList<Card> tripleList = new ArrayList<>(3);
        ArrayList<Integer> tripleAvailableCardList = new ArrayList<>();
        if(mHandList.size() < 3) return tripleList;
        // point is the start of the chosen triple within tripleAvailableCardList; -1 means no
        // triple was chosen.
        int point = -1;

        if(mGameController.mOptionRuleData.getIsEightCut() == 1 && mEight.size() != 0){
            //8切り
            tripleList = thinkEightCut();
            if(!tripleList.isEmpty()) return  tripleList;
        }

        if(mJoker.size() > 0){
            tripleList = thinkJoker();
            if(!tripleList.isEmpty()) return  tripleList;
            else tripleList.clear();
        }

        // Only exact triples are candidates, so quads are not split.
        tripleAvailableCardList = availableDiscard(mHandCardList.get(3).getACardList(),3);

        if(!mHandCardList.get(4).getACardList().isEmpty() && !tripleAvailableCardList.isEmpty()){
            // When quads exist, a triple qualifies if its number differs from the quad's and it is
            // not a special card. The break leaves only the inner loop, so point ends on the last
            // qualifying triple.
            for(int s = 0; s < tripleAvailableCardList.size() - 2; s += 3){
                for(int t = 0; t < mHandCardList.get(4).getACardList().size() - 3; t = t + 4){
                    if(mHandList.get(tripleAvailableCardList.get(s)).number != mHandList.get(mHandCardList.get(4).getACardList().get(t)).number && !isSpecialCard(mHandList.get(tripleAvailableCardList.get(s)))){
                        point = s;
                        break;
                    }
                }
            }
        }else if(mHandCardList.get(4).getACardList().isEmpty() && !tripleAvailableCardList.isEmpty()){
            // Without quads in the hand, the first playable triple is used.
            point = 0;
        }

        if(point != -1) {
            tripleList.add(mHandList.get(tripleAvailableCardList.get(point)));
            tripleList.add(mHandList.get(tripleAvailableCardList.get(point + 1)));
            tripleList.add(mHandList.get(tripleAvailableCardList.get(point + 2)));
        }else{
            tripleList.clear();
        }
        tripleList.trimToSize();
        return tripleList;
    }

    //クワットを切る処理
    private ArrayList<Card> thinkQuadDiscard(){
        ArrayList<Card> quadList = new ArrayList<>(4);
        ArrayList<Integer> quadAvailableCardList = new ArrayList<>();
        if(mHandList.size() < 4) return quadList;

        if(mGameController.mOptionRuleData.getIsEightCut() == 1 && mEight.size() != 0){
            //8切り
            quadList = thinkEightCut();
            if(!quadList.isEmpty()) return  quadList;
        }

        if(mJoker.size() > 0){
            quadList = thinkJoker();
            if(!quadList.isEmpty()) return  quadList;
            else quadList.clear();
        }

        // Candidates are exact four-of-a-kind groups the controller accepts, each as four
        // consecutive positions.
        quadAvailableCardList = availableDiscard(mHandCardList.get(4).getACardList(),4);

        if(!quadAvailableCardList.isEmpty()){
            // A quad is played when the revolution option is not 1, or when the whole hand has no
            // more S cards than W cards; for example, 2 S and 5 W gives 2 <= 5.
            if(mGameController.mOptionRuleData.getIsRevolution() != 1 || mHandCardList.get(0).getSCardList().size() <= mHandCardList.get(0).getWCardList().size()){
                //残りカードを確認
                quadList.add(mHandList.get(quadAvailableCardList.get(0)));
                quadList.add(mHandList.get(quadAvailableCardList.get(1)));
                quadList.add(mHandList.get(quadAvailableCardList.get(2)));
                quadList.add(mHandList.get(quadAvailableCardList.get(3)));
            }else{
                //弱カードを選んで出す
                if(mTableTopCombination != Constants.NOTHING && mTableTopCombination != Constants.NONE) {
                    quadList.clear();
                }else{
                    quadList.add(mHandList.get(quadAvailableCardList.get(0)));
                    quadList.add(mHandList.get(quadAvailableCardList.get(1)));
                    quadList.add(mHandList.get(quadAvailableCardList.get(2)));
                }
            }
        }else{
            quadList.trimToSize();
        }
        return quadList;

    }

    private ArrayList<Card> thinkStairsDiscard(int num){
        // num is the run length. Cards are split by mark 1 to 4 into four suit lists in hand
        // order, a mark 0 card only sets jockerFlg, and the joker used is always the last card of
        // mHandList.
        ArrayList<Card> stairsList = new ArrayList<>(num);
        boolean jockerFlg = false;
        ArrayList<ArrayList<Card>> cardList = new ArrayList<>(4);
        for(int i = 0; i < 4; i++){
            cardList.add(new ArrayList<Card>());
        }
        //マークごとに分ける
        for(Card c : mHandList){
            switch (c.mark){
                case Constants.SPADE:
                    cardList.get(0).add(c);
                    break;
                case Constants.CLUB:
                    cardList.get(1).add(c);
                    break;
                case Constants.HEART:
                    cardList.get(2).add(c);
                    break;
                case Constants.DIAMOND:
                    cardList.get(3).add(c);
                    break;
                case Constants.JOKER_MARK:
                    jockerFlg = true;
                    break;
                default:
                    break;
            }
        }
        // Suits are tried in list order, and the first run accepted by
        // mCardHierarchy.judgeAvailableDiscard is returned.
        for(int s = 0; s < cardList.size(); s++){
            if(cardList.get(s).size() >= num){
                int t;
                // Sliding window of num cards within one suit; a suit of 5 with num 3 tries starts
                // 0, 1 and 2.
                for(t = 0; t <= cardList.get(s).size() - num;t++) {
                    stairsList.clear();
                    for (int i = 0; i < num; i++) {
                        stairsList.add(cardList.get(s).get(t + i));
                    }
                    if(mGameController.mCardHierarchy.judgeAvailableDiscard(stairsList,false)){
                        return stairsList;
                    }
                    // With a joker in hand, the window's last card is replaced by the joker and
                    // the set is tested again.
                    if(jockerFlg) {
                        stairsList.remove(num - 1);
                        stairsList.add(mHandList.get(mHandList.size() - 1));
                        if(mGameController.mCardHierarchy.judgeAvailableDiscard(stairsList,false)) {
                            return stairsList;
                        }
                    }
                }
                //最後10JQKAとか
                if(jockerFlg) {
                    stairsList.clear();
                    for (int i = t; i < cardList.get(s).size(); i++) {
                        stairsList.add(cardList.get(s).get(i));
                    }
                    stairsList.add(mHandList.get(mHandList.size() - 1));
                    if (mGameController.mCardHierarchy.judgeAvailableDiscard(stairsList,false)) {
                        return stairsList;
                    }
                }
            }else if(cardList.get(s).size() == (num - 1)){
                //jokerがあれば作成
                if(jockerFlg) {
                    stairsList.clear();
                    for (int t = 0; t < cardList.get(s).size(); t++) {
                        stairsList.add(cardList.get(s).get(t));
                    }
                    stairsList.add(mHandList.get(mHandList.size() - 1));
                    if (mGameController.mCardHierarchy.judgeAvailableDiscard(stairsList,false)) {
                        return stairsList;
                    }
                }
            }
        }
        stairsList.clear();
        return stairsList;
    }

    private boolean isSpecialCard(Card c){

        // Number 65535 is special under any options. Number 32, the card with number 1 and mark 1,
        // number 256 and number 4 are special only when their own option is 1.
        boolean flg = false;

        if(c.number == Constants.JOKER_NUM){
            flg = true;
        }else if(c.number == Constants.EIGHT && mGameController.mOptionRuleData.getIsEightCut() == 1){
            flg = true;
        }else if(c.number == Constants.THREE && c.mark == Constants.SPADE && mGameController.mOptionRuleData.getIsSpadeThree() == 1){
            flg = true;
        }else if(c.number == Constants.JACK && mGameController.mOptionRuleData.getIsElevenBack() == 1){
            flg = true;
        }else if(c.number == Constants.FIVE && mGameController.mOptionRuleData.getIsSkip() == 1){
            flg = true;
        }
        return flg;
    }

    private boolean isLimitedFinishCard(Card c){

       // A card counts as restricted by the finish options when this returns true. Numbers 1 and
       // 4096 count only in the reversed or normal state respectively, so the result can change
       // between turns.
       boolean flg = false;

        if(c.number == Constants.JOKER_NUM && mGameController.mOptionRuleData.getIsJokerFinish() == 1){
            flg = true;
        }else if(c.number == Constants.EIGHT && mGameController.mOptionRuleData.getIsEightCutFinish() == 1){
            flg = true;
        }else if(judgeReversingStrength() != 0 && c.number == Constants.THREE && mGameController.mOptionRuleData.getIsThreeFinish() == 1){
            flg = true;
        }else if(judgeReversingStrength() == 0 && c.number == Constants.TWO && mGameController.mOptionRuleData.getIsTwoFinish() == 1){
            flg = true;
        }else if(c.number == Constants.THREE && c.mark == Constants.SPADE && mGameController.mOptionRuleData.getIsSpadeThreeFinish() == 1){
            flg = true;
        }else if(c.number == Constants.JACK && mGameController.mOptionRuleData.getIsElevenBackFinish() == 1){
            flg = true;
        }
        return flg;
    }

    private int judgeReversingStrength(){

        // Returns 0 when neither or both of eleven-back and revolution are active, so both
        // together behave like neither. Returns 2 for eleven-back alone and 1 for revolution
        // alone.
        int state = 0;

        if(mGameController.mCardHierarchy.isElevenBack() && mGameController.mCardHierarchy.isRevolution()){
            state = 0;
        }else if(mGameController.mCardHierarchy.isElevenBack() && !mGameController.mCardHierarchy.isRevolution()){
            state = 2;
        }else if(!mGameController.mCardHierarchy.isElevenBack() && mGameController.mCardHierarchy.isRevolution()){
            state = 1;
        }
        return state;
    }

    private void judgeSpecialCard(){

        // Must run before any think* method each turn, because every position list is cleared and
        // rebuilt from mHandList here.
        mLimitedFinishCount = 0;

        mEight.clear();
        mEleven.clear();
        mFive.clear();
        mJoker.clear();
        mStrong.clear();
        // c collects the whole-hand classification and becomes index 0 of mHandCardList.
        CardStatus c = new CardStatus();
        mHandCardList.clear();
        //1.特殊カードのみをリスト化
        for(int i = 0; i < mHandList.size(); i++){
            if(mGameController.mOptionRuleData.getIsEightCut() == 1 && mHandList.get(i).number == Constants.EIGHT){
                mEight.add(i);
            }
            if(mGameController.mOptionRuleData.getIsElevenBack() == 1 && mHandList.get(i).number == Constants.JACK){
                mEleven.add(i);
            }
            if(mGameController.mOptionRuleData.getIsSkip() == 1 && mHandList.get(i).number == Constants.FIVE){
                mFive.add(i);
            }
            if(mHandList.get(i).mark == Constants.JOKER_MARK){
                mJoker.add(i);
            }
            // Numbers 8..512 go to N. Otherwise, in the normal state 1..4 goes to W and 1024..4096
            // to S and mStrong, and in a reversed state those two bands swap. Numbers outside the
            // three bands, such as 65535, enter no list, and every classified card also goes to A.
            if(mHandList.get(i).number >= Constants.SIX && mHandList.get(i).number <= Constants.QUEEN){
                c.setNCard(i);
                c.setACard(i);
            }else{
                if(judgeReversingStrength() == 0){
                    if(mHandList.get(i).number <= Constants.FIVE){
                        c.setWCard(i);
                        c.setACard(i);
                    } else if(mHandList.get(i).number >= Constants.KING && mHandList.get(i).number <= Constants.TWO){
                        c.setSCard(i);
                        c.setACard(i);
                        mStrong.add(i);
                    }
                }else{
                    if(mHandList.get(i).number >= Constants.KING && mHandList.get(i).number <= Constants.TWO){
                        c.setWCard(i);
                        c.setACard(i);
                    } else if(mHandList.get(i).number <= Constants.FIVE) {
                        c.setSCard(i);
                        c.setACard(i);
                        mStrong.add(i);
                    }
                }
            }
            if(isLimitedFinishCard(mHandList.get(i))){
                mLimitedFinishCount++;
            }
        }
        mHandCardList.add(c);

        //2.手の中の組み合わせ
        for(int i = 1; i <= 4; i++){
            // Indices 1 to 4 hold the same banding limited to exact groups of that size, so
            // mHandCardList.get(n) always matches group size n. Here every listed position goes to
            // A, even one that falls in no band.
            ArrayList<Integer> dCardList = new ArrayList<>();
            CardStatus cs = new CardStatus();
            dCardList = searchPairCard(i);

            for(int s = 0; s < dCardList.size(); s++){

                if(mHandList.get(dCardList.get(s)).number >= Constants.SIX && mHandList.get(dCardList.get(s)).number <= Constants.QUEEN){
                    cs.setNCard(dCardList.get(s));
                }else{
                    if(judgeReversingStrength() == 0){
                        if(mHandList.get(dCardList.get(s)).number <= Constants.FIVE){
                            cs.setWCard(dCardList.get(s));
                        } else if(mHandList.get(dCardList.get(s)).number >= Constants.KING && mHandList.get(dCardList.get(s)).number <= Constants.TWO){
                            cs.setSCard(dCardList.get(s));
                        }
                    }else{
                        if(mHandList.get(dCardList.get(s)).number >= Constants.KING && mHandList.get(dCardList.get(s)).number <= Constants.TWO){
                            cs.setWCard(dCardList.get(s));
                        } else if(mHandList.get(dCardList.get(s)).number <= Constants.FIVE) {
                            cs.setSCard(dCardList.get(s));
                        }
                    }
                }
                cs.setACard(dCardList.get(s));
            }
            mHandCardList.add(cs);
        }
        mHandCardList.trimToSize();
    }

}
