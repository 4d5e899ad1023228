/*
 * Holds one playing card's mark and number. The four-argument constructor also loads the card's
 * picture: it asks ResourceIdList for a drawable id from the mark, number and joker number, then
 * decodes that resource into image.
 */
package jp.co.welsaza.millionaire;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.co.welsaza.millionaire.Controller.ResourceIdList;

public class Card {

    //カードのマーク
    public int mark;
    //カードの数字
    public int number;
    //カードの画像
    public Bitmap image;
    public Resources r;
    public int id;

    /**
     * コンストラクタ
     *
     * @param mark マーク
     * @param number カードの数字
     */
    public Card(int mark, int number, Context context, int jokerNum){
        this.mark = mark;
        this.number = number;
        id = ResourceIdList.getId(mark, number, jokerNum);
        r = context.getResources();
        image = BitmapFactory.decodeResource(r, id);
    }

    /**
     * コンストラクタ
     *
     * @param mark マーク
     * @param number カードの数字
     */
    public Card(int mark, int number){
        this.mark = mark;
        this.number = number;
    }
}
