/*
 * Builds the two text columns of the result dialog from the GameController's mPlayerStatus list:
 * names in rank order and scores in the same order. Both methods walk ranks 1 to 4 and scan every
 * player for each rank. Display names come from the game activity's string resources.
 */
package jp.co.welsaza.millionaire;

import jp.co.welsaza.millionaire.Controller.GameController;

/**
 * 結果表示ダイアログクラス
 */
public class Dialog {
    //フィールド
    private GameController mGameController;
    
    /**
     * コンストラクタ
     * 
     * @param gc GameControllerのインスタンス
     */
    public Dialog(GameController gc){
        this.mGameController = gc;
    }
    
    /**
     * ランクを求めるメソッド
     * 
     * @return 全プレイヤーの順位
     */
    protected String getRank(){
        // For example, if the human is 1st and CPU2 is 2nd, the result begins
        // "1.<YOU>\n2.<CPU2>\n".
        String rank = "";
        
        for(int i = 1; i <= 4; i++){
            rank = rank + i + ".";
            
            // This scan has no break, so if two players share a rank, both names follow one label.
            // If no player holds rank i, the "i." label stays with no line break and the next
            // label runs onto the same line.
            for(int j = 0; j < mGameController.mPlayerStatus.size(); j++){
                if(mGameController.mPlayerStatus.get(j).getPlayerRank() == i){
                    int name = mGameController.mPlayerStatus.get(j).getName();
                    switch(name){
                        case Constants.HUMAN_PLAYER:
                            rank = rank + mGameController.mGameActivity.getString(R.string.YOU) + "\n";
                            break;
                        case Constants.FIRST_CPU:
                            rank = rank
                                    + mGameController.mGameActivity.getString(R.string.CPU1)
                                    + "\n";
                            break;
                        case Constants.SECOND_CPU:
                            rank = rank
                                    + mGameController.mGameActivity.getString(R.string.CPU2)
                                    + "\n";
                            break;
                        case Constants.THIRD_CPU:
                            rank = rank
                                    + mGameController.mGameActivity.getString(R.string.CPU3)
                                    + "\n";
                            break;
                        // A name code outside seats 0 to 3 adds nothing after the label.
                        default:
                            break;
                    }
                }
            }

        }
        
        return rank;
    }
    
    /**
     * スコアを求めるメソッド
     * 
     * @return 全プレイヤーのスコア
     */
    protected String getScore(){
        String score = "";
        
        for(int i = 1; i <= 4; i++){
            // Only the first player found with rank i is listed, because of the break below. A
            // rank that nobody holds adds no line.
            for(int j = 0; j < mGameController.mPlayerStatus.size(); j++){
                if(mGameController.mPlayerStatus.get(j).getPlayerRank() == i){
                    // Each line is the stored score as is, for example "12 pt(+ 4)\n" for the
                    // player in 2nd place with 12 points. The bracketed bonus below is text only
                    // and is not added to the number here.
                    score = score + Integer.toString(mGameController.mPlayerStatus.get(j).getScore()) + " pt";
                    //順位ごとの加算ポイント
                    switch(i){
                        case 1:
                            score = score + "(+ 5)\n";
                            break;
                        case 2:
                            score = score + "(+ 4)\n";
                            break;
                        case 3:
                            score = score + "(+ 2)\n";
                            break;
                        case 4:
                            score = score + "(+ 1)\n";
                            break;
                        default:
                            break;
                    }
                    break;
                }
            }
        }
        
        return score;
    }
}
