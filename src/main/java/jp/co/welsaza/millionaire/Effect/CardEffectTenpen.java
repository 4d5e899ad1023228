/*
 * Plays a card swap with a single card bitmap. Only the players ranked 1 and 4 get a card: each
 * card travels to the other's slot, holds, then leaves the screen by frame 70. Slots, targets and
 * exit motion are worked out from ranks re-read from the game controller on every call. A caption
 * fades in and out over 100 frames.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class CardEffectTenpen extends Effect {

    Bitmap mBitmap;
    GameActivity mGameActivity;

    Bitmap mStringBitmap;

    public CardEffectTenpen(int rank, GameActivity gameActivity) {
        super(2300, gameActivity.mGameController.mGameSkipFlag);

        mGameActivity = gameActivity;
        mBitmap = BitmapFactory.decodeResource(mGameActivity.getResources(), R.drawable.gossori_2);
        mStringBitmap = BitmapFactory.decodeResource(mGameActivity.getResources(), R.drawable.effect_cardchange);
    }

    @Override
    public void progressEffect(int frame, Canvas canvas, Bitmap offscreen) {
        Paint paint = new Paint();
        Paint stringPaint = new Paint();
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        int baseX = w / 2 - mBitmap.getWidth() / 2;
        int baseY = h / 4 - mBitmap.getHeight() / 2;

        int rank[] = new int[4];
        rank[0] = mGameActivity.mGameController.mPlayerStatus.get(0).getPlayerRank();
        rank[1] = mGameActivity.mGameController.mPlayerStatus.get(1).getPlayerRank();
        rank[2] = mGameActivity.mGameController.mPlayerStatus.get(2).getPlayerRank();
        rank[3] = mGameActivity.mGameController.mPlayerStatus.get(3).getPlayerRank();

        Bitmap[] cards = new Bitmap[4];

        // Entries for other ranks stay null. Every draw below is guarded by a rank 1 or 4 check,
        // so only filled entries reach drawBitmap.
        for (int i = 0; i < 4; i++) {
            if (rank[i] == 1 || rank[i] == 4) {
                cards[i] = mBitmap;
            }

        }

        //各プレイヤーの出現位置
        int[] X = new int[4];
        int[] Y = new int[4];
        X[0] = baseX;
        // Slot 0 is half a card below the base point, slot 1 one card width left, slot 2 one card
        // height above and slot 3 one card width right. All sizes come from the single card
        // bitmap.
        Y[0] = baseY + mBitmap.getHeight() / 2;
        X[1] = baseX - mBitmap.getWidth();
        Y[1] = baseY;
        X[2] = baseX;
        Y[2] = baseY - mBitmap.getHeight();
        X[3] = baseX + mBitmap.getWidth();
        Y[3] = baseY;

        //各プレイヤーの移動先
        int[] aimX = new int[4];
        int[] aimY = new int[4];

        int aim = 0;
        // The target is the slot of the paired rank: 1 with 4, 2 with 3, anything else with 1.
        // With no holder the target stays at (0, 0); with several holders the last player in order
        // wins.
        for (int i = 0; i < 4; i++) {
            if (rank[i] == 1) {
                aim = 4;
            } else if (rank[i] == 2) {
                aim = 3;
            } else if (rank[i] == 3) {
                aim = 2;
            } else {
                aim = 1;
            }

            for (int j = 0; j < 4; j++) {
                if (rank[j] == aim && rank[j] != rank[i]) {
                    aimX[i] = X[j];
                    aimY[i] = Y[j];
                }
            }
        }
        //各プレイヤーの横軸・縦軸方向の移動距離
        int[] distanceX = new int[4];
        int[] distanceY = new int[4];
        for (int i = 0; i < 4; i++) {
            distanceX[i] = aimX[i] - X[i];
            distanceY[i] = aimY[i] - Y[i];
        }

        //１、４スケザニアン
        if (frame <= 20) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 1 || rank[i] == 4) {
                    canvas.drawBitmap(cards[i], X[i], Y[i], paint);
                }
            }
        } else if (20 < frame && frame <= 40) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 1 || rank[i] == 4) {
                    // Cards move linearly over frames 21 to 40: at frame 30 a card is halfway
                    // along its distance, and at 40 it is on the target.
                    canvas.drawBitmap(cards[i], X[i] + (int) (distanceX[i] * ((frame - 20) / (double) 20)), Y[i] + (int) (distanceY[i] * ((frame - 20) / (double) 20)), paint);
                }
            }
        } else if (40 < frame && frame <= 50) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 1 || rank[i] == 4) {
                    // Cards return to their own start slots. With one player each at ranks 1 and
                    // 4, the identical bitmaps make this look the same as frame 40.
                    canvas.drawBitmap(cards[i], X[i], Y[i], paint);
                }
            }
        } else if (50 < frame && frame <= 70) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 1 || rank[i] == 4) {
                    int addX = 0;
                    int addY = 0;
                    if (i == 0) {
                        // Player 0's card fades out, reaching alpha 128 at frame 60. The others
                        // slide off toward their own side by up to a full canvas width or height
                        // by frame 70.
                        paint.setAlpha(255 - (int) (255 * ((frame - 50) / (double) 20)));
                    } else {
                        paint.setAlpha(255);
                        if (i == 1) {
                            //左
                            addX = -1 * (int) (w * ((frame - 50) / (double) 20));
                        } else if (i == 2) {
                            //上
                            addY = -1 * (int) (h * ((frame - 50) / (double) 20));
                        } else {
                            //右
                            addX = (int) (w * ((frame - 50) / (double) 20));
                        }
                    }
                    canvas.drawBitmap(cards[i], X[i] + addX, Y[i] + addY, paint);
                }
            }
        }

        //文字表示
        int x = w / 2 - mStringBitmap.getWidth() / 2;
        int y = h / 3 - mStringBitmap.getHeight();
        // Caption alpha rises to 255 by frame 25, holds until 75 and falls back to 0 at frame 100.
        if (frame <= 25) {
            stringPaint.setAlpha((int) (255 * (frame / (double) 25)));
        } else if (25 < frame && frame <= 75) {
            stringPaint.setAlpha(255);
        } else {
            stringPaint.setAlpha(255 - (int) (255 * ((frame - 75) / (double) 25)));
        }
        canvas.drawBitmap(mStringBitmap, x, y, stringPaint);


    }

    @Override
    public void clearEffect() {
        if (null != mBitmap) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mStringBitmap != null) {
            mStringBitmap.recycle();
            mStringBitmap = null;
        }
    }
}
