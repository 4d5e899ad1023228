/*
 * Animates a card swap among four players over 100 frames, using each player's rank as read from
 * the game controller on every call. Each player has a card slot around a base point at mid-width
 * and a quarter of the canvas height. Each card's target is the slot of the player holding the
 * paired rank: 1 with 4, 2 with 3. The rank 1 and 4 pair moves first and has left the screen by
 * frame 70; the rank 2 and 3 pair follows 20 frames later. A caption bitmap fades in and out
 * across the run.
 */
package jp.co.welsaza.millionaire.Effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;

public abstract class CardEffect extends Effect {

    Bitmap mBitmap;
    Bitmap mBitmap2;
    GameActivity mGameActivity;

    Bitmap mStringBitmap;

    public CardEffect(int rank, GameActivity gameActivity) {
        super(2300, gameActivity.mGameController.mGameSkipFlag);

        mGameActivity = gameActivity;
        mBitmap = BitmapFactory.decodeResource(mGameActivity.getResources(), R.drawable.urabig);
        mBitmap2 = BitmapFactory.decodeResource(mGameActivity.getResources(), R.drawable.urabig2);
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

        // Ranks are re-read on every call, so a rank change in the controller part-way through
        // changes which cards move and where they go.
        int rank[] = new int[4];
        rank[0] = mGameActivity.mGameController.mPlayerStatus.get(0).getPlayerRank();
        rank[1] = mGameActivity.mGameController.mPlayerStatus.get(1).getPlayerRank();
        rank[2] = mGameActivity.mGameController.mPlayerStatus.get(2).getPlayerRank();
        rank[3] = mGameActivity.mGameController.mPlayerStatus.get(3).getPlayerRank();

        Bitmap[] cards = new Bitmap[4];

        for (int i = 0; i < 4; i++) {
            if (rank[i] == 1 || rank[i] == 4) {
                cards[i] = mBitmap2;
            } else {
                cards[i] = mBitmap;
            }
        }

        //各プレイヤーの出現位置
        int[] X = new int[4];
        int[] Y = new int[4];
        X[0] = baseX;
        // Slot 0 sits half a card below the base, slot 1 one card width to the left, slot 2 one
        // card height above and slot 3 one card width to the right.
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
        // Rank 1 aims at rank 4 and 4 at 1, 2 at 3 and 3 at 2; any rank outside 1 to 3 falls to
        // the else branch and aims at rank 1. If no player holds the target rank, the target stays
        // at (0, 0). If several players hold it, the last one in player order wins.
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

        //１、４ミリオネア
        if (frame <= 20) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 1 || rank[i] == 4) {
                    canvas.drawBitmap(cards[i], X[i], Y[i], paint);
                }
            }
        } else if (20 < frame && frame <= 40) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 1 || rank[i] == 4) {
                    // The card moves linearly from its start slot to its target. At frame 30 it
                    // has covered half of distanceX and distanceY, and at frame 40 it is exactly
                    // on the target.
                    canvas.drawBitmap(cards[i], X[i] + (int) (distanceX[i] * ((frame - 20) / (double) 20)), Y[i] + (int) (distanceY[i] * ((frame - 20) / (double) 20)), paint);
                }
            }
        } else if (40 < frame && frame <= 50) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 1 || rank[i] == 4) {
                    // Each card is drawn back at its own start slot. When one player each holds
                    // ranks 1 and 4, both cards use the same bitmap and each started where the
                    // other ended, so the picture matches frame 40.
                    canvas.drawBitmap(cards[i], X[i], Y[i], paint);
                }
            }
        } else if (50 < frame && frame <= 70) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 1 || rank[i] == 4) {
                    int addX = 0;
                    int addY = 0;
                    if (i == 0) {
                        // Player 0's card fades from 255 to 0 between frames 50 and 70, reaching
                        // 128 at frame 60. The other cards slide off toward their own side by up
                        // to a full canvas width or height.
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


        //２、３マイリオネア
        if (frame <= 40) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 2 || rank[i] == 3) {
                    canvas.drawBitmap(cards[i], X[i], Y[i], paint);
                }
            }
        } else if (40 < frame && frame <= 60) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 2 || rank[i] == 3) {
                    canvas.drawBitmap(cards[i], X[i] + (int) (distanceX[i] * ((frame - 40) / (double) 20)), Y[i] + (int) (distanceY[i] * ((frame - 40) / (double) 20)), paint);
                }
            }
        } else if (60 < frame && frame <= 70) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 2 || rank[i] == 3) {
                    canvas.drawBitmap(cards[i], X[i], Y[i], paint);
                }
            }
        } else if (70 < frame && frame <= 90) {
            for (int i = 0; i < 4; i++) {
                if (rank[i] == 2 || rank[i] == 3) {
                    int addX = 0;
                    int addY = 0;
                    if (i == 0) {
                        paint.setAlpha(255 - (int) (255 * ((frame - 70) / (double) 20)));
                    } else {
                        paint.setAlpha(255);
                        if (i == 1) {
                            //左
                            addX = -1 * (int) (w * ((frame - 70) / (double) 20));
                        } else if (i == 2) {
                            //上
                            addY = -1 * (int) (h * ((frame - 70) / (double) 20));
                        } else {
                            //右
                            addX = (int) (w * ((frame - 70) / (double) 20));
                        }
                    }
                    canvas.drawBitmap(cards[i], X[i] + addX, Y[i] + addY, paint);
                }
            }
        }

        //文字表示
        int x = w / 2 - mStringBitmap.getWidth() / 2;
        // The caption's bottom edge sits at one third of the canvas height, centred horizontally.
        int y = h / 3 - mStringBitmap.getHeight();
        // Alpha rises to 255 by frame 25, holds until 75 and falls back to 0 at frame 100; at
        // frame 10 it is 102.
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
        if (null != mBitmap2) {
            mBitmap2.recycle();
            mBitmap2 = null;
        }
        if (mStringBitmap != null) {
            mStringBitmap.recycle();
            mStringBitmap = null;
        }
    }

}
