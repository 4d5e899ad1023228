/*
 * Draws the human player's hand along the lower part of the screen, lets the user lift and keep
 * cards by touch or trackball, and submits the kept set to the game controller. setCard loads a
 * hand; it rebuilds mFocusList and the CardLocation spans so that the hand, focus list and span
 * lists stay index-aligned. touchEvent is public and not an override, so a caller must forward
 * touches to it. It maps X to a card index through CardLocation, updates FocusParam flags, and
 * picks static or dynamic drawing for onDraw. Kept cards form mCandidacyList, which
 * onClickGoButton checks as either a play or a round-start exchange before setGameAction removes
 * them from the hand and hands them to HumanPlayer.noticeDiscardCard.
 */
package jp.co.welsaza.millionaire.Controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.Constants;
import jp.co.welsaza.millionaire.Effect.CardEffect;

public class OwnCardView extends View {
	/** 手札 */
	private ArrayList<Card> mPlayerHandList;
	/**
	 * Per-card horizontal hit spans; rebuilt whenever setCardListSize is called.
	 */
	private CardLocation mCardLocation;
	/** 入れ替え対象の手札を保管 */
	private ArrayList<Card> mChangeCardList;
	/**
	 * Full screen width; used with the card widths to centre the hand.
	 */
	int mDispWidth;
	/**
	 * Card width taken from the screen width, e.g. 720 / 14 truncates to 51 in integer division
	 * before Math.round sees it, giving 102.
	 */
	int mCardSizeX;
	/**
	 * Horizontal step between overlapped cards: half a card minus 2, e.g. 102 / 2 - 2 = 49.
	 */
	int mPileCardWidth;
	/** 自プレイヤ */
	private HumanPlayer mHumanPlayer; 
	/** フォーカスが当てられているカードのインデックス */ 
	private int mCardIndex;
	/** 画面縦方向のカードの描画位置 */
	public static int mDrawPos_Y;
	/** 出し方が可能か否かを示すフラグ */
	private int mAvailableButtonFlag;
	/** 移動しているかを示すフラグ */
	private int mMovingFlag;
	/** 直前のタッチ操作の種類 */
	private int mPreMotionEvent;
	/** 描画の方法を決定する */
	private int mDrawMode;
	/** 画面横幅の最大値 */
	private int mWidth;
	/** 手札表示領域の上端のY座標 */
	private int mHeight;
	/** 2段表示時の上下段の判定ライン */
	private int mJudgementLineHeight;
	/** 描画用Paint */
	private Paint mPathPaint;
	/** カードの色塗り用Paint */
	private Paint mCardColorPaint;
	/** Canvas用のPath */
	private Path mPath;
	/** フォーカスが当てられているカードのインデックスを保管する変数 */
	private int mTempCardIndex;
	/** 手札ごとのフォーカス状態のリスト */ 
	private ArrayList<FocusParam> mFocusList;
	/** 出しに行くカードのリスト*/
	private ArrayList<Card> mCandidacyList;
	/** トラックボール操作時のカーソルを描画するか否かを示すフラグ */
	private int mTrackballDrawFlag;
	/** 画像の色を変換するためのBitmap */
	Bitmap changedBitmap;
	
	/**
	 * Reads screen size from the game activity through humanPlayer, so the controller and activity
	 * must already exist.
	 */
	public OwnCardView(Context context, HumanPlayer humanPlayer) {
		super(context);
		
		this.mHumanPlayer = humanPlayer; 
		
		mPlayerHandList = new ArrayList<Card>(0);
		
		// The hand is empty here, so the loop at 82 adds nothing; setCard builds the real focus
		// list.
		mFocusList = new ArrayList<FocusParam>(mPlayerHandList.size());
		mCandidacyList = new ArrayList<Card>(0);
		mChangeCardList = new ArrayList<Card>(0);
		
		mHeight = mHumanPlayer.mGameController.mGameActivity.mHeight;
		// Hand area starts two thirds of the way down, plus 10; e.g. height 1280 gives 1280 - 426
		// + 10 = 864.
		mHeight = (mHeight - mHeight / 3) + 10;
		mWidth = mHumanPlayer.mGameController.mGameActivity.mWidth;
		mJudgementLineHeight = (int)(mHumanPlayer.mGameController.mGameActivity.mHeight * 0.85);
		
		for( int x = 0; x < mPlayerHandList.size(); x++ ){
			mFocusList.add(new FocusParam());
		}
		
		mPathPaint = new Paint();
		mPathPaint.setARGB(255, 255, 255, 255);
		mPathPaint.setAntiAlias(true);
		mPathPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mCardColorPaint = new Paint();
		mPath = new Path();
		
		// Built while the card widths are still 0 and the hand is empty, so it stores no spans;
		// real spans appear when setCard calls setCardListSize after 103-105 have set the widths.
		mCardLocation = new CardLocation();
		
		mDrawMode = 0;
		mCardIndex = 0;
		setFocusable(true);
		// 99 is the "none" sentinel for both saved index and previous action.
		mTempCardIndex = 99;
		mPreMotionEvent = 99;
		requestFocus();
		
		// Base Y for drawing cards, e.g. 1280 / 20 = 64.
		mDrawPos_Y = mHumanPlayer.mGameController.mGameActivity.mHeight / 20;
		mDispWidth =  mHumanPlayer.mGameController.mGameActivity.mWidth;
		mCardSizeX = Math.round(mHumanPlayer.mGameController.mGameActivity.mWidth / 14) * 2;
		mPileCardWidth = mCardSizeX / 2 - 2;
	}
	
	/**
	 * Acts only when there is a hand and the player is either active or choosing exchange cards.
	 * Each branch lifts the touched card with focusUp, then uses setDynamicCardLR to shift the
	 * cards after it 20 px right, so the lifted card shows fully in drawDynamic.
	 */
	public void touchEvent(MotionEvent event){
		mTrackballDrawFlag = 0;
		if(!mPlayerHandList.isEmpty()){
			if(((mHumanPlayer.getActive() != 0) || (mHumanPlayer.mChangeCardFlg != 0))){
				if(event.getY() >= mHeight){

					int action = event.getAction();
					
					// 画面外に出た場合はタッチを離したものとして扱う
					if ((event.getX() < 0) || event.getX() > mWidth) {
						action = MotionEvent.ACTION_UP;
					}
					
					switch (action) {
					// 画面を触った時の処理
					case MotionEvent.ACTION_DOWN:
						// フォーカスしたラベルの配列番号を取得
						mCardIndex = mCardLocation.getStaticCardIndex((int)event.getX(), (int)event.getY(), mJudgementLineHeight);
						mMovingFlag = 0;
						focusUp(mCardIndex);
						mCardLocation.setDynamicCardLR(mCardIndex, (int)event.getX(), (int)event.getY(), mJudgementLineHeight);
						mCardIndex = mCardLocation.getDynamicCardIndex((int)event.getX(), (int)event.getY(), mJudgementLineHeight);
						mDrawMode = 1;
						invalidate();
						mPreMotionEvent = MotionEvent.ACTION_DOWN;
						break;
					// 画面をスクロールしたときの処理
					case MotionEvent.ACTION_MOVE:
						// Only the first move of a drag re-reads the index from the static spans;
						// later moves reuse the index from the previous getDynamicCardIndex call.
						if (mMovingFlag == 0 ) {
							// フォーカスしたラベルの配列番号を取得
							mCardIndex = mCardLocation.getStaticCardIndex((int)event.getX(), (int)event.getY(), mJudgementLineHeight);
						}
						mMovingFlag = 1;
						focusUp(mCardIndex);
						mCardLocation.setDynamicCardLR(mCardIndex, (int)event.getX(), (int)event.getY(), mJudgementLineHeight);
						mCardIndex = mCardLocation.getDynamicCardIndex((int)event.getX(), (int)event.getY(), mJudgementLineHeight);
						mDrawMode = 1;
						invalidate();
						mPreMotionEvent = MotionEvent.ACTION_MOVE;
						break;
					// 画面タッチを離した時の処理
					case MotionEvent.ACTION_UP:
						// A release counts only after a down or move, and it toggles the keep on
						// the card under the finger via keepFocus, then returns to static drawing.
						if (((mPreMotionEvent == MotionEvent.ACTION_DOWN) || (mPreMotionEvent == MotionEvent.ACTION_MOVE))) {
							mMovingFlag = 0;
							mCardLocation.setDynamicCardLR(mCardIndex, (int)event.getX(), (int)event.getY(), mJudgementLineHeight);
							mCardIndex = mCardLocation.getDynamicCardIndex((int)event.getX(), (int)event.getY(), mJudgementLineHeight);
							keepFocus(mCardIndex);
							mDrawMode = 0;
							invalidate();
						}
						mPreMotionEvent = MotionEvent.ACTION_UP;
						break;
					// Any other action, such as ACTION_CANCEL, drops every lift and keep.
					default:
						mMovingFlag = 0;
						cancelFocus();
						invalidate();
						break;
					}
				}
				else{
					// A touch above the hand area finishes a drag by toggling keep on the current
					// card; after a plain down it does the same once, then resets mPreMotionEvent
					// to 99 so a repeat event does nothing.
					if (mMovingFlag == 1) {
						mMovingFlag = 0;
						keepFocus(mCardIndex);
						mDrawMode = 0;
						invalidate();
					}
					else if (mPreMotionEvent == MotionEvent.ACTION_DOWN) {
						keepFocus(mCardIndex);
						mDrawMode = 0;
						invalidate();
						mPreMotionEvent = 99;
					}
				}
			}
		}
	}
	
	/**
	 * Replaces the hand with the given cards and gives each one a fresh FocusParam, so every
	 * earlier lift and keep is cleared. The card list is copied, but the Card objects are shared
	 * with the caller.
	 */
	public void setCard(ArrayList<Card> cards){
		mPlayerHandList.clear();

		for (int x = 0; x < cards.size(); x++) {
			mPlayerHandList.add(cards.get(x));
		}
		
		mPlayerHandList.trimToSize();
		
		mFocusList = new ArrayList<FocusParam>(mPlayerHandList.size());
		for( int x = 0; x < mPlayerHandList.size(); x++ ){
			mFocusList.add(new FocusParam());
		}
		mFocusList.trimToSize();
		// Keeps the span lists sized to the new hand; drawing and hit tests index them by hand
		// position.
		mCardLocation.setCardListSize(mPlayerHandList.size());
		invalidate();
	}
	/**
	 * 決定したフォーカスを設定する
	 */
	private void focusUp(int val){
		for(int x = 0; x < mFocusList.size(); x++){
			
			if(x == val){
				mFocusList.get(val).setFocus(1);
			}
			else{
				if(mFocusList.get(x).mKeepUp == 0){
					mFocusList.get(x).setFocus(0);
				}
			}
		}
	}
	
	/**
	 * 選択したカードをキープする
	 */
	private void keepFocus(int val) {
		if(mFocusList.get(val).mKeepUp == 0){
			mFocusList.get(val).keepOn();
			mFocusList.get(val).setFocus(1);
		}
		else{
			// keepOff must come before setFocus(0), since setFocus does nothing while the card is
			// kept.
			mFocusList.get(val).keepOff();
			mFocusList.get(val).setFocus(0);
		}
		
		mCandidacyList.clear();
		
		for( int x = 0; x < mFocusList.size(); x++ ){
			if(x != val){
				mFocusList.get(x).setFocus(0);
			}
			
			if(mFocusList.get(x).mKeepUp == 1){
				mCandidacyList.add(mPlayerHandList.get(x));
			}
		}
		
	}
	
	/**
	 * フォーカスを消去する
	 */
	private void cancelFocus(){
		// Same order as in keepFocus: the keep is cleared first so setFocus(0) can lower the card.
		for(int x = 0; x < mFocusList.size(); x++){
				mFocusList.get(x).keepOff();
				mFocusList.get(x).setFocus(0);
		}
		 
		mCandidacyList.clear();
		mCandidacyList.trimToSize();
	}
    
	/**
	 * Legality of the kept cards as a play is decided by the game controller.
	 */
	private boolean isAvailableCandidacyList(){
		return mHumanPlayer.mGameController.judgeAvailable(mCandidacyList);
	}
	
	/**
	 * If any card still has no bitmap, nothing is drawn this frame, which avoids passing a null
	 * image to drawBitmap.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		
		//手札の描画前にBitmapがセットされているかをチェック
		for (int index = 0; index < mPlayerHandList.size(); index++) {
			if(mPlayerHandList.get(index).image == null){
				return;
			}
		}
		
		// 手札リストが存在していたら
		if(!mPlayerHandList.isEmpty()){
			switch (mDrawMode) {
			//スタティックな描画
			case 0:
				drawStatic(canvas);
				break;
				//ダイナミックな描画
			case 1:
				drawDynamic(canvas);
				break;
			}
			super.onDraw(canvas);			
		}
	}

	/**
	 * Recomputes the spans every frame, then draws card 0 at a start X computed here and every
	 * other card at its CardLocation left edge. Lifted or kept cards are drawn 10 px higher.
	 */
	private void drawStatic(Canvas canvas){
		
		mCardLocation.setCardListSize(mPlayerHandList.size());
		
		int DrawPos_Y; 
		int rowCardCount;
		  /* 手札が14枚を越えた場合... */
        if (mCardLocation.mTwoLineFlag) {
        	rowCardCount = 14;
        }
        /* 手札が14枚以下の場合... */
        else {
			rowCardCount = mPlayerHandList.size();
        }
                
		// Width of the overlapped row, e.g. 10 cards: 49 * 9 + 102 = 543, so on a 720 px screen
		// card 0 starts at (720 - 543) / 2 = 88.
		int length = mPileCardWidth * (rowCardCount - 1) + mCardSizeX;
		int staticCardPosX = (mDispWidth - length) / 2;
		// Rows of 14 start at a third of the free width instead of half, and 15 px further right
		// on screens wider than 1000 px.
		if(rowCardCount > 13){
			staticCardPosX = (mDispWidth - length) / 3;
		}

		if(mDispWidth > 1000 && rowCardCount > 13){
			staticCardPosX += 15;
		}
		
		for (int index = 0; index < mPlayerHandList.size(); index++) {

			DrawPos_Y = getDrawPosY(index);
			
			// While mChangeCardList holds cards, only cards whose id matches are recoloured and
			// raised. When it is empty, kept cards get the tint from createNewColBmp.
			if(mFocusList.get(index).mFocusUp == 1 || mFocusList.get(index).mKeepUp == 1){
				/* 0枚目のカードに対する処理 */
				if (index == 0) {
					//入れ替え対象のカードをチェック
					if(!mChangeCardList.isEmpty()){
						int count = 0;
						while (count < mChangeCardList.size()) {
							//入れ替え対象のカードは色を変えて描画
							if(mChangeCardList.get(count).id == mPlayerHandList.get(index).id){
								canvas.drawBitmap(createChangeCardBmp(mPlayerHandList.get(index).image), staticCardPosX,
										DrawPos_Y - 10, mCardColorPaint);
								break;
							}
							count++;
						}
						// count reaching the list size means no id matched, so the card is drawn
						// unraised and untinted.
						if(count == mChangeCardList.size()){
							canvas.drawBitmap(mPlayerHandList.get(index).image, staticCardPosX,
									DrawPos_Y, mCardColorPaint);
						}
					}
					else{
						if(mFocusList.get(index).mKeepUp == 1){
							canvas.drawBitmap(createNewColBmp(mPlayerHandList.get(index).image), staticCardPosX,
									DrawPos_Y - 10, mCardColorPaint);
						}
						else{
							canvas.drawBitmap(mPlayerHandList.get(index).image, staticCardPosX,
									DrawPos_Y - 10, mCardColorPaint);
						}			
						
					}
					// A small triangle above the focused card marks the trackball cursor; the path
					// is drawn and reset after each lifted card so it is not drawn again for the
					// next one.
					if(mTrackballDrawFlag == 1 && mCardIndex == index){
						mPath.moveTo(staticCardPosX + 20,
								     DrawPos_Y - 10 - 8);
						
						mPath.lineTo(staticCardPosX + 25,
								DrawPos_Y - 10 - 8);
						
						mPath.lineTo(staticCardPosX + 23,
								DrawPos_Y - 10 - 3);
						
						mPath.lineTo(staticCardPosX + 20, 
									 DrawPos_Y - 10 - 8);				
					}
					
				}
				/* 1枚目以降のカードに対する処理 */
				else {
					if(!mChangeCardList.isEmpty()){
						int count = 0;
						while (count < mChangeCardList.size()) {
							//入れ替え対象のカードは色を変えて描画
							if(mChangeCardList.get(count).id == mPlayerHandList.get(index).id){
								canvas.drawBitmap(createChangeCardBmp(mPlayerHandList.get(index).image), mCardLocation.getStaticCardX(index),
										DrawPos_Y - 10, mCardColorPaint);
								break;
							}
							count++;
						}
						if(count == mChangeCardList.size()){
							canvas.drawBitmap(mPlayerHandList.get(index).image, mCardLocation.getStaticCardX(index),
									DrawPos_Y, mCardColorPaint);
						}
					}
					else{
						if(mFocusList.get(index).mKeepUp == 1){
							canvas.drawBitmap(createNewColBmp(mPlayerHandList.get(index).image), mCardLocation.getStaticCardX(index),
									DrawPos_Y - 10, mCardColorPaint);
						}
						else{
							canvas.drawBitmap(mPlayerHandList.get(index).image, mCardLocation.getStaticCardX(index),
									DrawPos_Y - 10, mCardColorPaint);
						}			
						
					}
					
					if(mTrackballDrawFlag == 1 && mCardIndex == index){
						mPath.moveTo(mCardLocation.getStaticCardX(index) + 20,
							     DrawPos_Y - 10 - 8);
			
						mPath.lineTo(mCardLocation.getStaticCardX(index) + 25,
								DrawPos_Y - 10 - 8);
			
						mPath.lineTo(mCardLocation.getStaticCardX(index) + 23,
									DrawPos_Y - 10 - 3);
			
						mPath.lineTo(mCardLocation.getStaticCardX(index) + 20, 
									DrawPos_Y - 10 - 8);				
					}
				}
				// Draws the cursor path, which is empty unless a cursor was added for this card.
				canvas.drawPath(mPath, mPathPaint);
				mPath.reset();
			} else {
				/* 0枚目のカードに対する処理 */
				if (index == 0) {
					// Cards that are neither lifted nor kept are drawn at the base height.
					canvas.drawBitmap(mPlayerHandList.get(index).image, staticCardPosX,
							DrawPos_Y, mCardColorPaint);
				} else {
					/* 1枚目以降のカードに対する処理 */
					canvas.drawBitmap(mPlayerHandList.get(index).image, mCardLocation.getStaticCardX(index),
							DrawPos_Y, null);
				}
			}
		}
	}
	
	/**
	 * Same layout as drawStatic, but cards after index 0 use the shifted X positions from
	 * setDynamicCardLR. There is no exchange recolouring, and the cursor follows mCardIndex
	 * whatever the trackball flag. It does not refresh the spans, so it depends on the touch
	 * handler having called setDynamicCardLR.
	 */
	private void drawDynamic(Canvas canvas) {        
		
		int DrawPos_Y;
		int rowCardCount;
		  /* 手札が14枚を越えた場合... */
                if (mCardLocation.mTwoLineFlag) {
                        rowCardCount = 14;
                /* 手札が14枚以下の場合... */
                } else {
                        rowCardCount = mPlayerHandList.size();
                }
                
                int length = mPileCardWidth * (rowCardCount - 1) + mCardSizeX;
                int staticCardPosX = (mDispWidth - length) / 2;
                if(rowCardCount > 13){
            		staticCardPosX = (mDispWidth - length) / 3;
            	}
                
                if(mDispWidth > 1000 && rowCardCount > 13){
                	staticCardPosX += 15;
                }
                
                for (int index = 0; index < mPlayerHandList.size(); index++) {

        			DrawPos_Y = getDrawPosY(index);
        			
        			if(mFocusList.get(index).mFocusUp == 1 || mFocusList.get(index).mKeepUp == 1){
        				/* 0枚目のカードに対する処理 */
        				if (index == 0) {
        					//フォーカスが当てられたカードをチェック
        					if(mFocusList.get(index).mKeepUp == 1){
        						canvas.drawBitmap(createNewColBmp(mPlayerHandList.get(index).image), staticCardPosX,
        								DrawPos_Y - 10, mCardColorPaint);
        					}
        					else{
        						canvas.drawBitmap(mPlayerHandList.get(index).image, staticCardPosX,
        								DrawPos_Y - 10, mCardColorPaint);
        					}			
        					
        					// Marks the card under the finger with the same triangle cursor as the
        					// trackball.
        					if(mCardIndex == index){
        						mPath.moveTo(staticCardPosX + 20,
        								     DrawPos_Y - 10 - 8);
        						
        						mPath.lineTo(staticCardPosX + 25,
        								DrawPos_Y - 10 - 8);
        						
        						mPath.lineTo(staticCardPosX + 23,
        								DrawPos_Y - 10 - 3);
        						
        						mPath.lineTo(staticCardPosX + 20, 
        									 DrawPos_Y - 10 - 8);				
        					}
        					
        				}
        				/* 1枚目以降のカードに対する処理 */
        				else {
        					//フォーカスが当てられたカードをチェック
        					if(mFocusList.get(index).mKeepUp == 1){
        						canvas.drawBitmap(createNewColBmp(mPlayerHandList.get(index).image), mCardLocation.getDynamicCardX(index),
        								DrawPos_Y - 10, mCardColorPaint);
        					}
        					else{
        						canvas.drawBitmap(mPlayerHandList.get(index).image, mCardLocation.getDynamicCardX(index),
        								DrawPos_Y - 10, mCardColorPaint);
        					}			
        					
        					if(mCardIndex == index){
        						// The cursor uses the static X, which still lines up because
        						// setDynamicCardLR leaves the touched card's left edge unchanged.
        						mPath.moveTo(mCardLocation.getStaticCardX(index) + 20,
        							     DrawPos_Y - 10 - 8);
        			
        						mPath.lineTo(mCardLocation.getStaticCardX(index) + 25,
        								DrawPos_Y - 10 - 8);
        			
        						mPath.lineTo(mCardLocation.getStaticCardX(index) + 23,
        									DrawPos_Y - 10 - 3);
        			
        						mPath.lineTo(mCardLocation.getStaticCardX(index) + 20, 
        									DrawPos_Y - 10 - 8);				
        					}
        				}
        				canvas.drawPath(mPath, mPathPaint);
        				mPath.reset();
        			} else {
        				/* 0枚目のカードに対する処理 */
        				if (index == 0) {
        					canvas.drawBitmap(mPlayerHandList.get(index).image, staticCardPosX,
        							DrawPos_Y, mCardColorPaint);
        				} else {
        					/* 1枚目以降のカードに対する処理 */
        					canvas.drawBitmap(mPlayerHandList.get(index).image, mCardLocation.getDynamicCardX(index),
        							DrawPos_Y, null);
        				}
        			}
        		}
	}
	
	/**
	 * Y offset for card index val. With one row every card gets mDrawPos_Y. With two rows the
	 * first 14 cards move up and the rest move down; e.g. with mDrawPos_Y 64, a screen of 1000 px
	 * or less gives 44 and 89, and a wider one gives 19 and 119.
	 */
	private int getDrawPosY(int val){
		int DrawPos_Y;
		
		 /* 手札が14枚を越えた場合... */
        if (mCardLocation.mTwoLineFlag) {
                /* 14枚までのカードに対する処理 */
                if (val < 14) {
                
                	if(mDispWidth > 1000){
                		DrawPos_Y = mDrawPos_Y - 45;
                	}
                	else{
                		DrawPos_Y = mDrawPos_Y - 20;
                	}
                /* 15枚目以降のカードに対する処理 */
                }else{
                	if(mDispWidth > 1000){
                		DrawPos_Y = mDrawPos_Y + 55;
                	}
                	else{
                		DrawPos_Y = mDrawPos_Y + 25;
                	}
                }
        /* 手札が14枚以下の場合... */
        } else {
                DrawPos_Y = mDrawPos_Y;
        }  
        return DrawPos_Y;
	}
	
	/**
	 * Builds a new ARGB_8888 copy of bmp with the blue channel set to 0 and alpha, red and green
	 * kept. Kept cards therefore shift toward yellow; white, for example, becomes yellow.
	 */
	private Bitmap createNewColBmp(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		
		int[] pixels = new int[width * height];
		changedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		
		for(int y = 0; y < height; y++){
			for(int x = 0; x < width; x++){
				int pixel = pixels[y * width + x];
				pixels[y * width + x] = Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), 0);
			}
		}
		changedBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		
		return changedBitmap;
	}

	/**
	 * Returns a copy whose alpha also becomes the blue channel (full blue where opaque), used to
	 * mark cards chosen for exchange.
	 */
	private Bitmap createChangeCardBmp(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		
		int[] pixels = new int[width * height];
		changedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		
		for(int y = 0; y < height; y++){
			for(int x = 0; x < width; x++){
				int pixel = pixels[y * width + x];
				// For example, an opaque pixel gets blue 255, a pixel with alpha 128 gets blue
				// 128, and a fully transparent one gets 0.
				pixels[y * width + x] = Color.argb(Color.alpha(pixel), Color.red(pixel), Color.green(pixel), Color.alpha(pixel));
			}
		}
		changedBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		
		return changedBitmap;
	}
	
	/**
	 * OKとGOボタンクリック時の処理
	 */
	public void onClickGoButton(){
		

		// During the player's turn the kept cards must pass judgeAvailable. During the round-start
		// exchange, a rank 1 player must keep exactly 2 cards and a rank 2 player exactly 1; any
		// other rank never enables the action.
		if(!mPlayerHandList.isEmpty()){
			mCandidacyList.trimToSize();
			mAvailableButtonFlag = 0;
			
			//自プレイヤのターンの場合の処理
			if(mHumanPlayer.mActivation == 1){
				mAvailableButtonFlag = isAvailableCandidacyList() ? 1 : 0;
			}
			//ラウンド開始時に行うカードの入れ替え処理
			else if(mHumanPlayer.mChangeCardFlg == 1){
				if(mHumanPlayer.mGameController.mPlayerStatus.get(Constants.HUMAN_PLAYER).getPlayerRank() == 1 && mCandidacyList.size() == 2){

					mAvailableButtonFlag = 1;
				}
				else if(mHumanPlayer.mGameController.mPlayerStatus.get(Constants.HUMAN_PLAYER).getPlayerRank() == 2 && mCandidacyList.size() == 1){

					mAvailableButtonFlag = 1;
				}

			}

			if(mAvailableButtonFlag == 1){
	
				// In exchange mode the kept cards are copied to mChangeCardList so drawStatic
				// recolours them. Their removal waits until the CardEffect ends, when endEffect
				// clears the effect and the list and then calls setGameAction.
				if(mHumanPlayer.mChangeCardFlg == 1){
					//入替選択の完了を通知

					 mHumanPlayer.endChangeCard();
					 mHumanPlayer.mGameController.eraseExchangeStringEffect();
					 //キープされたカードを入替リストにセット
					 for (int x = 0; x < mFocusList.size(); x++) {
						if(mFocusList.get(x).mKeepUp == 1){
							mChangeCardList.add(mPlayerHandList.get(x));
						}
					}
					 
					invalidate();
					
					//入替カードを表示し、エフェクト終了後に入替完了後の処理を行う
					CardEffect ce = new CardEffect(0, mHumanPlayer.mGameController.mGameActivity) {
						
						@Override
						public void endEffect() {
							mHumanPlayer.mGameController.mGameActivity.setEffect(null);
							//入替リスト対象のクリア
							mChangeCardList.clear();
							//入替完了後の処理
							setGameAction();
						}
					}; 
					
					mHumanPlayer.mGameController.mGameActivity.setEffect(ce);
					mHumanPlayer.mGameController.invalidateMainView();

					// Returns before setGameAction, which the effect's endEffect calls later, so
					// the hand does not change during this call.
					return;
				}
				else{
					 // Outside the exchange, an allowed play leaves the hand at once.
					 setGameAction();
				}				
			}
		}
	}
	
	/**
	 * Removes every kept card from the hand and focus list together, stepping x back
	 * after each removal so the next card is not skipped, then passes the removed cards to the
	 * player.
	 */
	private void setGameAction(){
		// A fresh list is filled from the kept flags, so cards that were only lifted are not
		// submitted.
		mCandidacyList = new ArrayList<Card>(0);
		
		for(int x = 0; x < mFocusList.size(); x++){
			if(mFocusList.get(x).mKeepUp == 1){
				mCandidacyList.add(mPlayerHandList.get(x));
				mPlayerHandList.remove(x);
				mFocusList.remove(x);
				x--;
			}
		}
		
		mPlayerHandList.trimToSize();
		invalidate();
		mHumanPlayer.noticeDiscardCard(mCandidacyList);
		
		// Clears the keep flags on the cards left in the hand.
		for(int x = 0; x < mFocusList.size(); x++){
			mFocusList.get(x).keepOff();
		}
		
		mCandidacyList.clear();
		// With mTempCardIndex at 99, the next trackball move clamps to the last card.
		mPreMotionEvent = 99;
		mTempCardIndex = 99;
	}

	/**
	 * Returns true without acting during demo play or when the player is neither active nor
	 * exchanging. A press submits the kept cards, or passes when nothing is lifted or kept.
	 * Movement beyond 0.16 in X moves the cursor with wraparound, upward Y keeps the card, and
	 * downward Y clears every keep.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {

		// デモプレイ中、または自プレイヤのアクティベート時でも交換カード選択時でもない場合は何もしない
		if ((mHumanPlayer.mGameController.mDemoPlayFlg == 1) || 
		   ((mHumanPlayer.getActive() == 0) && (mHumanPlayer.mChangeCardFlg == 0)) ){
			return true;
		}
		// フォーカスしたカード
		int focusCardIndex;
		// フォーカス中のカード枚数
		int focusCardCount = 0;
		// 既にキープされていたか
		boolean isAlreadyKeep = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			return true;
		case MotionEvent.ACTION_CANCEL:
			return true;
		case MotionEvent.ACTION_DOWN:
			
			// A press with no cursor yet starts at the first card.
			if(mCardIndex == 99){
				mCardIndex = 0;
			}
			// もし、範囲外だったら何もせずリターン
			if (mCardIndex > mPlayerHandList.size() - 1) {
				return true;
			}
			// 自プレイヤのアクティベート時か交換カード選択時のみ選択を行う
			if (mHumanPlayer.getActive() != 1 && mHumanPlayer.mChangeCardFlg != 1) {
				break;
			}
			// 現在フォーカスしているカードの添え字を取得
			focusCardIndex = mCardIndex;
			for (int x = 0; x < mPlayerHandList.size(); x++) {
				if(mFocusList.get(x).isFocusUp() || mFocusList.get(x).isKeepUp()){
					focusCardCount++;
				}
			}
			// Keeps the cursor card, rebuilds the candidate list, and tries to submit. If the hand
			// size did not change and the card was newly kept, the keep is undone so a rejected
			// card is not left selected.
			if(focusCardCount > 0 && focusCardIndex != 99){
				// キープアップされてないならキープする
				isAlreadyKeep = true;
				if(!mFocusList.get(focusCardIndex).isKeepUp()){
					mFocusList.get(focusCardIndex).keepOn();
					isAlreadyKeep = false;
				}	
				//枚数チェック用に選択されているカードをリストで保持します
				mCandidacyList.clear();
				mCandidacyList.trimToSize();
				for( int x = 0; x < mFocusList.size(); x++ ){
					//キープアップされていたら
					if(mFocusList.get(x).mKeepUp == 1){
						mCandidacyList.add(mPlayerHandList.get(x));
					}
				}
				
				//決定ボタンを押す前の自プレイヤーの所有カード枚数
				int nowHandSize = mPlayerHandList.size();

				onClickGoButton();
				
				//カードを選択した後に出し方が違う場合はカードの選択を解除します
				if(nowHandSize == mPlayerHandList.size() && !isAlreadyKeep){

					mFocusList.get(focusCardIndex).keepOff();
					
					// 選択を解除したカードを候補リストから外す
					for( int x = 0; x < mCandidacyList.size(); x++){
							
						// Candidates are matched by number and mark, not by object identity.
						if(mCandidacyList.get(x).number == mPlayerHandList.get(focusCardIndex).number && mCandidacyList.get(x).mark == mPlayerHandList.get(focusCardIndex).mark){
							mCandidacyList.remove(x);
						}
						
					}
				}

			}
			else if(focusCardCount == 0){
				onClickPassButton();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Restores the last cursor position; the 99 sentinel is clamped to the last card, e.g.
			// 8 cards gives 7.
			mCardIndex = mTempCardIndex;
			// もし、範囲以上だったら
			if (mCardIndex >= mPlayerHandList.size()) {
				mCardIndex = mPlayerHandList.size() - 1;
			}

			float mx = event.getX();
			float my = event.getY();
			// ここでは、トレイの中を右に移動するのか、左に移動するのかの判断
			if (mx > 0.16F) {
				// 添え字を一つ大きくする
				if (mCardIndex >= 0 && mCardIndex < mPlayerHandList.size() - 1) {

					// Moving right past the last card wraps to 0, e.g. with 5 cards index 4
					// becomes 0; moving left from 0 wraps to 4.
					focusUp(++mCardIndex);
				// そして、そのカードが存在しないなら、0にもどす
				} else if (mCardIndex == mPlayerHandList.size() - 1) {
					mCardIndex = 0;
					focusUp(mCardIndex);
				} else {
					mCardIndex = 0;
					focusUp(mCardIndex);
				}
				// 今フォーカスしているカードをとっておく
				mTempCardIndex = mCardIndex;

			} else if (mx < -0.16F) {
				// 添え字が一つ小さくする
				if (mCardIndex > 0
						&& mCardIndex <= mPlayerHandList.size() - 1) {
					focusUp(--mCardIndex);
				} else if (mCardIndex == 0) {// と、思ったらまた0だったら、一番最後にフォーカスする
					mCardIndex = mPlayerHandList.size() - 1;
					focusUp(mCardIndex);
				} else {// それでも駄目なら0にフォーカスする
					mCardIndex = 0;
					focusUp(mCardIndex);
				}
				// 今フォーカスしているカードをとっておく
				mTempCardIndex = mCardIndex;
			} else if (my < -0.16F) {
				// もし、範囲外だったら何もせずリターン
				if (mCardIndex == 99 || mCardIndex > mPlayerHandList.size() - 1) {
					return true;
				}

				if(mFocusList.get(mCardIndex).mKeepUp == 0){
					// 確定フォーカスになっていなかったら、新しくフォーカスアップ
					keepFocus(mCardIndex);
				}
				// 今フォーカスしているカードをとっておく
				mTempCardIndex = mCardIndex;
			} else if (my > 0.16F) {
				// もし、範囲外だったら何もせずリターン
				if (mCardIndex == 99 || mCardIndex > mPlayerHandList.size() - 1) {
					return true;
				}
				// フォーカスを消す
				cancelFocus();
				// 今フォーカスしているカードをとっておく
				mTempCardIndex = mCardIndex;
			} else {
				break;
			}
			break;
	}
	// Every event that reaches here, including a press ignored at 720, turns on cursor drawing and
	// redraws.
	mTrackballDrawFlag = 1;
	invalidate();
	return super.onTrackballEvent(event);
	}
	
	public void onClickPassButton(){
		// Passing is refused while exchange cards are being chosen; otherwise all selections are
		// cleared before the pass goes to the player.
		if (mHumanPlayer.mChangeCardFlg != 1) {
			mPreMotionEvent = 99;
			cancelFocus();
			invalidate();
			mTempCardIndex = 99;
			mHumanPlayer.pass();			
		}
	}
	
	/**
	 * Drops every lift and keep and returns to static drawing without telling the game anything.
	 */
	public void onClickCancelButton(){
		//各種フラグの初期化
		mMovingFlag = 0;
		//全カードのフォーカスを消す
		cancelFocus();
		//描画を行う
		mDrawMode = 0;
		invalidate();
	}
	
	/**
	 * カードの表示位置を管理するクラス
	 *
	 */
	class CardLocation{
		
		/** 手札の座標現在表示している手札 */
		ArrayList<Point> mStaticCardLRList; 
		/** 手札の座標動きを表示している手札 */
		ArrayList<Point> mDynamicCardLRList;
		/** 手札の枚数 */
		private int mCardListSize;
		/** 手札が14枚を越えて2段表示するか否か */
        private boolean mTwoLineFlag = false;
        /** 各手札が何段目に表示されているかを示す */
        ArrayList<Integer> mLineNum;
		
		/**
		 * Each Point is a horizontal span for one card: x holds its left edge and y its right
		 * boundary, not a vertical coordinate. The spans use the outer class's widths.
		 */
		public CardLocation() {
			mStaticCardLRList = new ArrayList<Point>(0);
			mDynamicCardLRList = new ArrayList<Point>(0);
			mLineNum = new ArrayList<Integer>(0);
			setStaticCardLR();
		}
		
		/**
		 * Resizes the span list to val cards and recomputes it; setStaticCardLR clears mLineNum
		 * again and refills it with row numbers.
		 */
		public void setCardListSize(int val){
			mCardListSize = val;
			mStaticCardLRList.clear();
			mLineNum.clear();
			for( int x = 0; x < mCardListSize; x++ ){ 
				mStaticCardLRList.add(new Point(0, 0));
				mLineNum.add(0, 0);
			}
			mStaticCardLRList.trimToSize();
			setStaticCardLR();
		}
		
		/**
		 * More than 14 cards are drawn in two rows.
		 */
		private void checkTwoLine(){
            /* 手札が14枚を越えた場合... */
         if (mCardListSize > 14) {
                 mTwoLineFlag = true;
         /* 手札が14枚以下の場合... */
         } else {
                 mTwoLineFlag = false;
         }
		}
		
		/**
		 * Gives each card the visible strip of its overlapped image: card i gets [start + i *
		 * pile, start + (i + 1) * pile). Card 0 starts at 0 and the last card of a row runs to the
		 * screen width. For example, 10 cards with start 88 and pile 49 give card 0 [0, 137), card
		 * 3 [235, 284) and card 9 [529, 720).
		 */
		private void setStaticCardLR() {
			
			int rowCardCount;
			
			/* 手札のチェック */
			checkTwoLine();
			// カードが14枚を越えていれば２段積みを行う
			if (mTwoLineFlag) {
				rowCardCount = 14;
				// それ以下であれば１段積みで行う
			} else {
				rowCardCount = mCardListSize;
			}
			// 重ねたカード全体の幅
			int Length = mPileCardWidth * (rowCardCount - 1) + mCardSizeX;
			// カードを描画する座標
			int StaticCardPosX = (mDispWidth - Length) / 2;
			mLineNum.clear();
			for( int index = 0; index < mCardListSize; index++ ){
				
				 if (!mTwoLineFlag) {
                     // 1行目カードの構造
					 mLineNum.add(index, 1);
                     if (index == 0) {
                    	 mStaticCardLRList.get(index).set(0, (index + 1) * mPileCardWidth + StaticCardPosX);
                     }
                     else {
                    	 if (index == (rowCardCount - 1)) { // 最後のカードの場合 
                    		 mStaticCardLRList.get(index).set(mPileCardWidth * index + StaticCardPosX, mDispWidth);
                    	 }
                     else { //　通常手札の位置
                    	 mStaticCardLRList.get(index).set(mPileCardWidth * index + StaticCardPosX, (index + 1) * mPileCardWidth + StaticCardPosX);
                     	}
                     }
                 } else {
                     // 手札の2段表示
                     if (index == 0) {
						mLineNum.add(index, 1);
                    	mStaticCardLRList.get(index).set(0, (index + 1) * mPileCardWidth + StaticCardPosX);
                     } else {
						// First row of the two-row layout: indexes 0 to 13, recorded as row 1.
						if (index < (rowCardCount - 1)) {
							// 1行目カードの構造
							mLineNum.add(index, 1);
							mStaticCardLRList.get(index).set(mPileCardWidth * index + StaticCardPosX, (index + 1) * mPileCardWidth + StaticCardPosX);
						} else {
							if (index == (rowCardCount - 1)) { // 1行目の最後のカードの場合 
								mLineNum.add(index, 1);
								 mStaticCardLRList.get(index).set(mPileCardWidth * index + StaticCardPosX, mDispWidth);
						
							} else {
								if (index == rowCardCount) { // 2行目の最初のカードの場合 
									// 2行目カードの構造
									mLineNum.add(index, 2);

									// The second row starts at a third of the free width. On
									// screens wider than 1000 px, 15 is added only to the left
									// edge of this first second-row card. With exactly 15 cards
									// that card is the whole row and runs to the screen edge.
									StaticCardPosX = (mDispWidth - Length) / 3;
									if (mCardListSize == 15) {
										
										if(mDispWidth > 1000){
											mStaticCardLRList.get(index).set((StaticCardPosX) + 15, mDispWidth);
										}
										else{
											mStaticCardLRList.get(index).set(StaticCardPosX, mDispWidth);
										}		
										
										
									} else {

										if(mDispWidth > 1000){
											mStaticCardLRList.get(index).set((StaticCardPosX) + 15, (index - rowCardCount + 1) * mPileCardWidth + StaticCardPosX);
										}
										else{
											mStaticCardLRList.get(index).set(StaticCardPosX, (index - rowCardCount + 1) * mPileCardWidth + StaticCardPosX);
										}										
									}
								} else {
									if (index < (mCardListSize - 1)) {
										// 2行目カードの構造
										mLineNum.add(index, 2);
										// Later second-row cards reuse the first row's spacing,
										// counted from index 14, so their spans overlap first-row
										// spans in X and only the touch Y separates them.
										mStaticCardLRList.get(index).set((index - rowCardCount) * mPileCardWidth + StaticCardPosX, (index - rowCardCount + 1) * mPileCardWidth + StaticCardPosX);
									} else {
										 if (index == (mCardListSize - 1)) { // 最後のカードの場合 
											// 2行目カードの構造
											 mLineNum.add(index, 2);
											 mStaticCardLRList.get(index).set((index - rowCardCount) * mPileCardWidth + StaticCardPosX, mDispWidth);
										}
									}
								}
							}
						}
                     }
                 }
			}
		}

		public void setDynamicCardLR(int Index, int touchX, int touchY, int judgementLineHeight) {
			
			mDynamicCardLRList.clear();
			for( int x = 0; x < mCardListSize; x++ ){
				mDynamicCardLRList.add(new Point(0, 0));
			}
			
			mDynamicCardLRList.trimToSize();
			
			for (int index = Index + 1; index < mCardListSize; index++) {

				 int DynamicCardPosX = 0;

				 // With two rows, only cards in the row being touched shift. A touch at or above
				 // the split moves row-1 cards; a touch below moves row-2 cards unless the card's
				 // whole width lies left of the finger.
				 if(mTwoLineFlag){

					if(touchY <= judgementLineHeight){
						if(mLineNum.get(index).equals(1)){
							DynamicCardPosX = 20;
						}
						else if(mLineNum.get(index).equals(2)){
							DynamicCardPosX = 0;
						}
					}
					else if(touchY > judgementLineHeight){
						if(mLineNum.get(index).equals(1)){
							DynamicCardPosX = 0;
						}
						else if(mLineNum.get(index).equals(2)){

							if(mStaticCardLRList.get(index).x + mCardSizeX < touchX){
								DynamicCardPosX = 0;
							}
							else{
								DynamicCardPosX = 20;
							}						
						}
					}
				 }
				 else{
					 DynamicCardPosX = 20;
				 }
				 

				 mDynamicCardLRList.get(index).set(mStaticCardLRList.get(index).x + DynamicCardPosX,
						 						   mStaticCardLRList.get(index).y + DynamicCardPosX);
			}

			for (int index = Index - 1; index >= 0; index--) {
				 mDynamicCardLRList.get(index).set(mStaticCardLRList.get(index).x,
												   mStaticCardLRList.get(index).y);
			}
			mDynamicCardLRList.get(Index).set(mStaticCardLRList.get(Index).x,
											  mStaticCardLRList.get(Index).y + 20);

		}

		/**
		 * Scans from the last card down to the first for a span holding touchX. Without a break
		 * the lowest matching index wins, so with two rows a touch above the split picks the row-1
		 * card. Below the split the first match from the top end breaks at once, picking the row-2
		 * card; the very last card is taken only within its card width. A single card always gives
		 * 0. With no match, X left of the screen gives 0, X at or past the width gives the last
		 * card, and anything else gives 99.
		 */
		public int getStaticCardIndex(int touchX, int touchY, int judgementLineHeight) {
			
			int index = 0;
			
			if ((mCardListSize != 1)) {
				 Boolean exitFlag = false;
				 for (int x = mCardListSize - 1; x >= 0; x--) {
					 if (mStaticCardLRList.get(x).x <= touchX && mStaticCardLRList.get(x).y > touchX) {

						 if(mTwoLineFlag && touchY > judgementLineHeight){
							 if(x != mStaticCardLRList.size() - 1){
								 index = x;
								 exitFlag = true;
								 break;
							 }else if(mStaticCardLRList.get(x).x <= touchX && mStaticCardLRList.get(x).x + mCardSizeX > touchX){
								 index = x;
								 exitFlag = true;
								 break;								 
							 }
						 }
						 index = x;
						 exitFlag = true;
					 }
				 }
				 if (!exitFlag) {
					 if (touchX < 0) {
						 index = 0;
					 }
					 else if (touchX >= mWidth) {
						 index = mCardListSize - 1;		
					 }
					 else {
						 index = 99;
					 }
				 }
			}
			return index;
		}
		
		/**
		 * Same lookup as getStaticCardIndex, also over the static spans.
		 */
		public int getDynamicCardIndex(int touchX, int touchY, int judgementLineHeight) {
			
			int index = 0;
			if ((mCardListSize != 1)) {
				Boolean exitFlag = false;
				for (int x =  mCardListSize - 1; x >= 0; x--) {
					if (mStaticCardLRList.get(x).x <= touchX && mStaticCardLRList.get(x).y > touchX) {
						
						if(mTwoLineFlag && touchY > judgementLineHeight){
							 if(x != mStaticCardLRList.size() - 1){
								 index = x;
								 exitFlag = true;
								 break;
							 }
							 else if(mStaticCardLRList.get(x).x <= touchX && mStaticCardLRList.get(x).x + mCardSizeX > touchX){
								 index = x;
								 exitFlag = true;
								 break;								 
							 }
						 }
						index = x;
						exitFlag = true;
					}
				}
				if (!exitFlag) {
					if (touchX < 0) {
						index = 0;
					}
					else if (touchX >= mWidth) {
						index = mCardListSize - 1;		
					}
					else {
						index = 99;
					}
				}
			}
			return index;
		}
		
		public int getStaticCardX(int val) {
			return mStaticCardLRList.get(val).x;
		}
		
		public int getDynamicCardX(int val) {
			return mDynamicCardLRList.get(val).x;
		}
		
		public boolean isEmptyStatic() {
			return mStaticCardLRList.isEmpty();
		}
		
		public boolean isEmptyDynamic() {
			return mDynamicCardLRList.isEmpty();
		}
	}
	
	/**
	 * 手札のフォーカス状態を保持するクラス
	 *
	 */
	class FocusParam {
		
		/** OFFの数値 */
		private final int OFF = 0;
		/** ONの数値 */
		private final int ON = 1;
		
		/** フォーカスをアップさせるフラグ */
		public int mFocusUp = 0;
		
		/** キープさせるフラグ */
		public int mKeepUp = 0;
		
		/**
		 * キープされていなければフォーカスを設定する
		 */
		public void setFocus(int flag) {
			// Ignored while the card is kept, so a kept card cannot be lowered until keepOff is
			// called; any flag other than 1 counts as off.
			if(mKeepUp == OFF){
				mFocusUp = (flag == ON) ? ON : OFF;				
			}
		}
		
		/**
		 * キープフラグをオンにする
		 */
		public void keepOn() {
			mKeepUp = ON;
		}
		
		/**
		 * キープフラグをオフにする
		 */
		public void keepOff() {
			mKeepUp = OFF;
		}
		
		/**
		 * キープされているかチェックする
		 */
		public boolean isKeepUp() {
			return (mKeepUp == ON) ? true : false;
		}
		
		/**
		 * フォーカスアップしているかチェックする
		 */
		public boolean isFocusUp() {
			return (mFocusUp == ON) ? true : false;
		}
		
	}
	
}
