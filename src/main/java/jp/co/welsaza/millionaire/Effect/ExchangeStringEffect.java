/*
 * Draws one fixed message image, centred horizontally with its middle at a quarter of the canvas
 * height, chosen by the number passed to setCardNum. Values 1 and 2 show the exchange-count
 * messages, and 3 and 4 show the pick-one-card prompts. Any other value, including the initial 0,
 * draws nothing. Unlike the classes extending Effect, it has no timing and draws the same image on
 * every call.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

/**
 * 交換文字列のエフェクト
 *
 */
public class ExchangeStringEffect{

    /**
     * 交換枚数情報
     */
    private int mCardNum = 0;

    /** 文字列画像Bitmap */
    private Bitmap mBitmap = null;

    /** GameActivity */
    private GameActivity mGameActivity = null;

    /**
     * Only keeps the activity; images are loaded later, in draw, from its resources.
     */
    public ExchangeStringEffect(GameActivity activity) {

        mGameActivity = activity;
    }

    /**
     * Each call decodes the chosen resource again into mBitmap before drawing it, so the image
     * shown always follows the latest setCardNum value.
     */
    public void draw(Canvas canvas) {

        if(mCardNum == 1 || mCardNum == 2){

            //交換枚数が1枚の場合
            if(mCardNum == 1){
                mBitmap = BitmapFactory.decodeResource(mGameActivity.getResources(),
                    R.drawable.exchange_1card);
            //交換枚数が2枚の場合
            }else if(mCardNum == 2){
                mBitmap = BitmapFactory.decodeResource(mGameActivity.getResources(),
                    R.drawable.exchange_2cards);
            }

            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();
            int x = canvasWidth/2 - mBitmap.getWidth()/2;
            int y = canvasHeight/4 - mBitmap.getHeight()/2;
            canvas.drawBitmap(mBitmap, x, y, null);
        }
        else if(mCardNum == 3 || mCardNum == 4){

            //渡すカードを1枚決める場合
            if(mCardNum == 3){
                mBitmap = BitmapFactory.decodeResource(mGameActivity.getResources(),
                    R.drawable.msg_decide_1_card_to_delivery);
            //除外するカードを1枚決める場合
            }else if(mCardNum == 4){
                mBitmap = BitmapFactory.decodeResource(mGameActivity.getResources(),
                    R.drawable.msg_decide_1_card_to_exclude);
            }

            int canvasWidth = canvas.getWidth();
            int canvasHeight = canvas.getHeight();
            int x = canvasWidth/2 - mBitmap.getWidth()/2;
            int y = canvasHeight/4 - mBitmap.getHeight()/2;
            canvas.drawBitmap(mBitmap, x, y, null);
        }
    }

    /**
     * カードの枚数を設定する。
     * 交換可能枚数が1枚なら1を、交換可能枚数が2枚なら2を。
     * 渡すカードを1枚決める場合は3を、除外するカードを1枚決める場合は4を。
     * @param card_num 表示する文字列の種別
     */
    public void setCardNum( int card_num ){

        mCardNum = card_num;
    }
}
