/*
 * Plays sound effects and background music through one MediaPlayer per sound, each built from a
 * raw resource when the object is constructed. Callers choose a sound by passing a SoundType code
 * to the start and pause methods. Which players exist depends on the screen code and sound flag
 * given to the constructor; players never created stay null, and every play, pause, volume and
 * release step checks for null, so those calls then do nothing. The volume levels are stored
 * numbers until setVolumeOn applies them to the players as level divided by maximum, with effects
 * and music scaled separately. releaseSound stops, frees and clears every player, after which this
 * instance plays nothing.
 */
package jp.co.welsaza.millionaire;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 効果音を管理するためのクラス
 */
public class SoundManager extends MediaPlayer{
    /** コンテキスト */
    private Context context;

    /** 効果音(都落ち) */
    private MediaPlayer sndDownfall;
    /** 効果音(8切り) */
    private MediaPlayer sndEightCut;
    /** 効果音(スペ3) */
    private MediaPlayer sndSpadeThree;
    /** 効果音(革命) */
    private MediaPlayer sndRevolution;
    /** 効果音(イレブンバック) */
    private MediaPlayer sndElevenback;
    /** 効果音(縛り) */
    private MediaPlayer sndBind;
    /** 効果音(縛り上がり) */
    private MediaPlayer sndLimitedFinish;
    /** 効果音(出す） */
    private MediaPlayer sndPut;
    /** 効果音(終わり) */
    private MediaPlayer sndFinish;
    /** 効果音(パス) */
    private MediaPlayer sndPass;
    /** 効果音(叫び) */
    private MediaPlayer sndScream;
    /** 効果音(スキップ5) */
    private MediaPlayer sndSkip;
    /** 効果音(スーテン) */
    private MediaPlayer sndSute10;
    /** 効果音(デリバリー7) */
    private MediaPlayer sndDelivery7;
    /** 効果音(救急車) */
    private MediaPlayer sndAmbulance;
    /** 効果音(ロクロクビ) */
    private MediaPlayer sndRokurokubi;
    /** 効果音(ストップ4) */
    private MediaPlayer sndStop4;
    /** 効果音(砂嵐) */
    private MediaPlayer sndSandstorm;
    /** 効果音(兆し) */
    private MediaPlayer sndOmen;
    /** 効果音(クーデター) */
    private MediaPlayer sndCoup;
    /** 効果音(ナナサン) */
    private MediaPlayer sndNana3;
    /** 背景音楽 */
    private MediaPlayer sndBackground;
    /** 終了音楽 */
    private MediaPlayer sndEndGame;



    /** BGMの音量 */
    private float mBgmVol = 0.0f;
    /** SEの音量 */
    private float mSeVol  = 0.0f;
    /** BGM・SEの最大音量 */
    private int mMaxVol = 0;

    /**
     * 効果音の種類を表す定数です。
     */
    public class SoundType{
        /** 都落ち */
        public static final int SOUND_DOWNFALL                          = 0x0001;
        /** 8切り！ */
        public static final int SOUND_EIGHTCUT                          = 0x0002;
        /** スペ3返し！ */
        public static final int SOUND_SPADETHREE                        = 0x0003;
        /** 革命！ */
        public static final int SOUND_REVOLUTION                        = 0x0004;
        /** イレブンバック */
        public static final int SOUND_ELEVENBACK                        = 0x0005;
        /** 縛り */
        public static final int SOUND_BIND                              = 0x0006;
        /** 縛り上がり */
        public static final int SOUND_LIMITEDFINISH                     = 0x0007;
        /** 背景音楽 */
        public static final int SOUND_BGM                               = 0x0008;
        /** カードを出す音 */
        public static final int SOUND_PUT                               = 0x0009;
        /** 上がりの音楽 */
        public static final int SOUND_FINISH                            = 0x0010;
        /** パスする音楽 */
        public static final int SOUND_PASS                              = 0x0011;
        /** 叫び*/
        public static final int SOUND_SCREAM                            = 0x0013;
        /** 背景音楽 */
        public static final int SOUND_BACKGROUND                        = 0x0012;
        /** 終了音楽 */
        public static final int SOUND_ENDGAME                           = 0x0014;

        /** スキップ5音楽 */
        public static final int SOUND_SKIP                           	= 0x0015;
        /** スーテン音楽 */
        public static final int SOUND_SUTE10                           	= 0x0016;
        /** デリバリー7 */
        public static final int SOUND_DELIVERY                          = 0x0017;
        /** 救急車 */
        public static final int SOUND_AMBULANCE							= 0x0018;
        /** ロクロクビ！ */
        public static final int SOUND_ROKUROKUBI                        = 0x0024;

        /** ストップ4 */
        public static final int SOUND_STOP4                           	= 0x0019;
        /** 砂嵐 */
        public static final int SOUND_SANDSTORM                			= 0x0020;
        /** 兆し */
        public static final int SOUND_OMEN                          	= 0x0021;
        /** クーデター */
        public static final int SOUND_COUP                              = 0x0022;
        /** ナナサン */
        public static final int SOUND_NANA3								= 0x0023;

    }

    /**
     * コンストラクタです。
     *
     * @param context コンテキスト
     * @param soundMsg SoundManagerへのアクセス状態(0,1:ゲーム中 2:スコア画面)
     * @param soundFlg サウンドフラグ
     */
    public SoundManager(Context context,int soundMsg,int soundFlg){
        super();
        // The context must be stored before the switch, because every MediaPlayer.create call in
        // the load methods reads it.
        this.context = context;

        // Codes 0 and 1 both load the full game set and differ only in the background track; 2
        // loads only the score music. Any other code, or a soundFlg other than exactly 1, leaves
        // every player null, so the instance stays silent and all later calls fall through their
        // null checks.
        switch(soundMsg){
        case 0:
        case 1:
        	if(soundFlg == 1){
            loadGameSound(soundMsg);
        	}
            break;
        case 2:
        	if(soundFlg == 1){
            loadScoreActivitySound();
        	}
            break;
        }
    }

    /**
     * 効果音をロードします。
     *
     */
    private void loadGameSound(int soundMsg){
    	// The two game codes choose between two background tracks; every other player is loaded
    	// the same way for both.
    	if(soundMsg == 0){
		    sndBackground = MediaPlayer.create(context, R.raw.gamesound1);
    	}else if(soundMsg == 1){
    		sndBackground = MediaPlayer.create(context, R.raw.background2);
    	}
		// MediaPlayer.create returns an already prepared player, or null if creation fails; a null
		// here silences only that one sound, since each later use of an effect field is
		// null-checked.
		sndLimitedFinish = MediaPlayer.create(context, R.raw.gaaaan);
		sndPut = MediaPlayer.create(context, R.raw.put);
		sndPass = MediaPlayer.create(context, R.raw.pass);
        sndDownfall     = MediaPlayer.create(context,R.raw.downfall);
        sndBind     = MediaPlayer.create(context,R.raw.sibari);
        sndEightCut     = MediaPlayer.create(context,R.raw.yagiri);
        sndSpadeThree   = MediaPlayer.create(context,R.raw.spade);
        sndRevolution   = MediaPlayer.create(context,R.raw.revolution);
        sndElevenback   = MediaPlayer.create(context,R.raw.elevenback);
        sndFinish       = MediaPlayer.create(context,R.raw.finish);
        sndScream		= MediaPlayer.create(context,R.raw.scream);
        sndSkip		= MediaPlayer.create(context,R.raw.skip5);
        // Sute10 and Delivery7 load the same resource into two separate players, so each can be
        // rewound, started or paused without touching the other.
        sndSute10		= MediaPlayer.create(context,R.raw.skip);
        sndDelivery7	= MediaPlayer.create(context,R.raw.skip);
        sndAmbulance	= MediaPlayer.create(context,R.raw.ambulance);
        sndRokurokubi   = MediaPlayer.create(context,R.raw.rokurokubi);
        sndStop4 		= MediaPlayer.create(context,R.raw.stop4);
        sndSandstorm	= MediaPlayer.create(context,R.raw.wind);
        sndOmen		    = MediaPlayer.create(context,R.raw.omen);
        sndCoup		    = MediaPlayer.create(context,R.raw.coup);
        sndNana3    	= MediaPlayer.create(context,R.raw.nana3);
        sndEndGame     = MediaPlayer.create(context, R.raw.endgame);
        // Only the background track loops; sndEndGame and every effect play once per start call.
        sndBackground.setLooping(true);
        // At construction mBgmVol and mSeVol are still 0.0f, so this pass takes the zero branches
        // and mutes every player; sound becomes audible only after the levels and maximum are set
        // and setVolumeOn is called again.
        setVolumeOn(soundMsg);
    }

    /**
     * スコア画面の背景音楽をロードします。
     *
     */
    private void loadScoreActivitySound(){
		// The score screen loads only its looping music; every effect field and sndEndGame stay
		// null, so effect codes passed to setStartSound do nothing on this screen.
		sndBackground = MediaPlayer.create(context, R.raw.score);
        sndBackground.setLooping(true);
        // As in loadGameSound, the stored levels are still zero here, so the score music starts
        // muted until setVolumeOn is called again with levels set.
        setVolumeOn(2);
    }

    /**
     * 指定した効果音を再生します。
     *
     * @param soundType 効果音の種類
     */
    private void startSound(int soundType){
        // Each code maps to one player. Codes without a case, such as SOUND_BGM (0x0008) or any
        // unknown number, fall out of the switch and play nothing. The constants are hex, so
        // SOUND_FINISH 0x0010 is 16, not 10; passing the decimal literal 10 would match no case.
        switch(soundType){
        case SoundType.SOUND_DOWNFALL:
            if(sndDownfall != null){
                // Rewinding before start makes every request play from the beginning, whether the
                // player was paused mid-sound by stopSound or had already reached its end; without
                // it a paused effect would resume partway through.
                sndDownfall.seekTo(0);
                sndDownfall.start();
            }
            break;
        case SoundType.SOUND_EIGHTCUT:
            if(sndEightCut != null){
                sndEightCut.seekTo(0);
                sndEightCut.start();
            }
            break;
        case SoundType.SOUND_SPADETHREE:
            if(sndSpadeThree != null){
                sndSpadeThree.seekTo(0);
                sndSpadeThree.start();
            }
            break;
        case SoundType.SOUND_REVOLUTION:
            if(sndRevolution != null){
                sndRevolution.seekTo(0);
                sndRevolution.start();
            }
            break;
        case SoundType.SOUND_ELEVENBACK:
            if(sndElevenback != null){
                sndElevenback.seekTo(0);
                sndElevenback.start();
            }
            break;
        case SoundType.SOUND_BIND:
        	if(sndBind != null){
        		sndBind.seekTo(0);
        		sndBind.start();
            }
            break;
        case SoundType.SOUND_LIMITEDFINISH:
        	if(sndLimitedFinish != null){
        		sndLimitedFinish.seekTo(0);
        		sndLimitedFinish.start();
            }
            break;
        case SoundType.SOUND_PUT:
        	if(sndPut != null){
        		sndPut.seekTo(0);
        		sndPut.start();
            }
            break;
        case SoundType.SOUND_FINISH:
        	if(sndFinish != null){
        		sndFinish.seekTo(0);
        		sndFinish.start();
            }
            break;
        case SoundType.SOUND_PASS:
        	if(sndPass != null){
        		sndPass.seekTo(0);
        		sndPass.start();
            }
            break;
        // For the background this restarts the looping track from its start; restartSound resumes
        // it from where it was paused instead.
        case SoundType.SOUND_BACKGROUND:
        	if(sndBackground != null){
        		sndBackground.seekTo(0);
        		sndBackground.start();
            }
            break;
        case SoundType.SOUND_SCREAM:
        	if(sndScream != null){
        		sndScream.seekTo(0);
        		sndScream.start();
            }
            break;
        case SoundType.SOUND_ENDGAME:
        	if(sndEndGame != null){
        		sndEndGame.seekTo(0);
        		sndEndGame.start();
        	}
        	break;
        case SoundType.SOUND_SKIP:
        	if(sndSkip != null){
        		sndSkip.seekTo(0);
        		sndSkip.start();
            }
            break;
        case SoundType.SOUND_SUTE10:
        	if(sndSute10 != null){
        		sndSute10.seekTo(0);
        		sndSute10.start();
            }
            break;
        case SoundType.SOUND_DELIVERY:
        	if(sndDelivery7 != null){
        		sndDelivery7.seekTo(0);
        		sndDelivery7.start();
            }
            break;
        case SoundType.SOUND_AMBULANCE:
        	if(sndAmbulance != null){
        		sndAmbulance.seekTo(0);
        		sndAmbulance.start();
            }
            break;
        case SoundType.SOUND_ROKUROKUBI:
        	if(sndRokurokubi != null){
        		sndRokurokubi.seekTo(0);
        		sndRokurokubi.start();
            }
            break;
        case SoundType.SOUND_STOP4:
        	if(sndStop4 != null){
        		sndStop4.seekTo(0);
        		sndStop4.start();
            }
            break;
        case SoundType.SOUND_SANDSTORM:
        	if(sndSandstorm != null){
        		sndSandstorm.seekTo(0);
        		sndSandstorm.start();
            }
            break;
        case   SoundType.SOUND_OMEN:
        	if(sndOmen != null){
        		sndOmen.seekTo(0);
        		sndOmen.start();
            }
            break;
        case SoundType.SOUND_COUP:
        	if(sndCoup != null){
        		sndCoup.seekTo(0);
        		sndCoup.start();
            }
            break;
        case SoundType.SOUND_NANA3:
        	if(sndNana3 != null){
        		sndNana3.seekTo(0);
        		sndNana3.start();
            }
            break;

        }
    }

    /**
     * Resumes the background from its paused position by calling start without a rewind; no effect
     * player is touched.
     */
    private void restartSound(){
    	if(sndBackground != null){
			sndBackground.start();
    	}
    }

    /**
     * 指定した効果音を一時停止します。
     *
     * @param soundType 効果音の種類
     */
    private void stopSound(int soundType){
        // Pauses rather than stops, so each player stays prepared and a later startSound can
        // rewind and start it again; MediaPlayer.stop would leave the player needing preparation
        // before it could play. Codes without a case, including SOUND_BGM, do nothing.
        switch(soundType){
        case SoundType.SOUND_DOWNFALL:
	         if(sndDownfall != null){
	              sndDownfall.pause();
	         }
	         break;
        case SoundType.SOUND_EIGHTCUT:
            if(sndEightCut != null){
                sndEightCut.pause();
            }
            break;
        case SoundType.SOUND_SPADETHREE:
            if(sndSpadeThree != null){
                sndSpadeThree.pause();
            }
            break;
        case SoundType.SOUND_REVOLUTION:
            if(sndRevolution != null){
                sndRevolution.pause();
            }
            break;
        case SoundType.SOUND_ELEVENBACK:
            if(sndElevenback != null){
                sndElevenback.pause();
            }
            break;
        case SoundType.SOUND_BIND:
	         if(sndBind != null){
	              sndBind.pause();
	         }
	         break;
        case SoundType.SOUND_LIMITEDFINISH:
	         if(sndLimitedFinish != null){
	              sndLimitedFinish.pause();
	         }
	         break;
        case SoundType.SOUND_PUT:
        	if(sndPut != null){
        		sndPut.pause();
            }
            break;
        case SoundType.SOUND_FINISH:
        	if(sndFinish != null){
        		sndFinish.pause();
            }
            break;
        case SoundType.SOUND_PASS:
        	if(sndPass != null){
        		sndPass.pause();
            }
            break;
        // Pausing the background keeps its position, so setRestartSound resumes from the same
        // point while setStartSound rewinds it.
        case SoundType.SOUND_BACKGROUND:
        	if(sndBackground != null){
        		sndBackground.pause();
            }
            break;
        case SoundType.SOUND_SCREAM:
        	if(sndScream != null){
        		sndScream.pause();
            }
            break;
        case SoundType.SOUND_ENDGAME:
        	if(sndEndGame != null){
        		sndEndGame.pause();
        	}
        	break;
        case SoundType.SOUND_SKIP:
        	if(sndSkip != null){
        		sndSkip.pause();
            }
            break;
        case SoundType.SOUND_SUTE10:
        	if(sndSute10 != null){
        		sndSute10.pause();
            }
            break;
        case SoundType.SOUND_DELIVERY:
        	if(sndDelivery7 != null){
        		sndDelivery7.pause();
            }
            break;
        case SoundType.SOUND_AMBULANCE:
        	if(sndAmbulance != null){
        		sndAmbulance.pause();
            }
            break;
        case SoundType.SOUND_ROKUROKUBI:
        	if(sndRokurokubi != null){
        		sndRokurokubi.pause();
            }
            break;
        case SoundType.SOUND_STOP4:
        	if(sndStop4 != null){
        		sndStop4.pause();
            }
            break;
        case SoundType.SOUND_SANDSTORM:
        	if(sndSandstorm != null){
        		sndSandstorm.pause();
            }
            break;
        case   SoundType.SOUND_OMEN:
        	if(sndOmen != null){
        		sndOmen.pause();
            }
            break;
        case SoundType.SOUND_COUP:
        	if(sndCoup != null){
        		sndCoup.pause();
            }
            break;
        case SoundType.SOUND_NANA3:
        	if(sndNana3 != null){
        		sndNana3.pause();
            }
            break;
        }

    }

    /**
     * Pauses only the background, and only while it is playing; a player that is already paused or
     * never started is left as it is.
     */
    private void stopSound(){
        if(sndBackground != null){
         	if(sndBackground.isPlaying()){
         		sndBackground.pause();
         	}
        }
    }

    /**
     * 効果音リソースを開放します。
     *
     */
    protected void releaseSound(){
        // Each player is stopped, released and set to null. Clearing the field makes every later
        // start, pause or volume call skip that player, and makes a second releaseSound call
        // harmless because no released player is touched again.
        if(sndDownfall != null){
            sndDownfall.stop();
            sndDownfall.release();
            sndDownfall = null;
        }
        if(sndEightCut != null){
            sndEightCut.stop();
            sndEightCut.release();
            sndEightCut = null;
        }
        if(sndSpadeThree != null){
            sndSpadeThree.stop();
            sndSpadeThree.release();
            sndSpadeThree = null;
        }
        if(sndRevolution != null){
            sndRevolution.stop();
            sndRevolution.release();
            sndRevolution = null;
        }
        if(sndElevenback != null){
            sndElevenback.stop();
            sndElevenback.release();
            sndElevenback = null;
        }
        if(sndBind != null){
	          sndBind.stop();
	          sndBind.release();
	          sndBind = null;
        }
        if(sndLimitedFinish != null){
	          sndLimitedFinish.stop();
	          sndLimitedFinish.release();
	          sndLimitedFinish = null;
        }
        if(sndPut != null){
        	sndPut.stop();
        	sndPut.release();
        	sndPut = null;
        }
        if(sndFinish != null){
        	sndFinish.stop();
        	sndFinish.release();
        	sndFinish = null;
        }
        if(sndPass != null){
        	sndPass.stop();
        	sndPass.release();
        	sndPass = null;
        }
        // The background is released with the effects, so restartSound and the background case of
        // setStartSound do nothing afterwards; the load methods are reached only from the
        // constructor, so a new SoundManager is needed to play again.
        if(sndBackground != null){
        	sndBackground.stop();
        	sndBackground.release();
        	sndBackground = null;
        }
        if(sndScream != null){
        	sndScream.stop();
        	sndScream.release();
        	sndScream = null;
        }
        if(sndEndGame != null){
        	sndEndGame.stop();
        	sndEndGame.release();
        	sndEndGame = null;
        }
        if(sndSkip != null){
        	sndSkip.stop();
        	sndSkip.release();
        	sndSkip = null;
        }
        if(sndSute10 != null){
        	sndSute10.stop();
        	sndSute10.release();
        	sndSute10 = null;
        }
        if(sndDelivery7 != null){
        	sndDelivery7.stop();
        	sndDelivery7.release();
        	sndDelivery7 = null;
        }
        if(sndAmbulance != null){
        	sndAmbulance.stop();
        	sndAmbulance.release();
        	sndAmbulance = null;
        }
        if(sndRokurokubi != null){
        	sndRokurokubi.stop();
        	sndRokurokubi.release();
        	sndRokurokubi = null;
        }
        if(sndStop4 != null){
        	sndStop4.stop();
        	sndStop4.release();
        	sndStop4 = null;
        }
        if(sndSandstorm != null){
        	sndSandstorm.stop();
        	sndSandstorm.release();
        	sndSandstorm = null;
        }
        if(sndOmen != null){
        	sndOmen.stop();
        	sndOmen.release();
        	sndOmen = null;
        }
        if(sndCoup != null){
        	sndCoup.stop();
        	sndCoup.release();
        	sndCoup = null;
        }
        if(sndNana3 != null){
        	sndNana3.stop();
        	sndNana3.release();
        	sndNana3 = null;
        }
    }

    /**
     * Applies the stored levels as gains: effects get mSeVol / mMaxVol and the two music players,
     * background and end-game, get mBgmVol / mMaxVol, the same value on left and right. For
     * example, SE 5 with max 10 gives 0.5 on every effect, and BGM 3 with max 10 gives 0.3 on the
     * music.
     */
    private void volumeOn(int soundType){
    	float bgmvol = getBgmVolume();
    	float sevol  = getSeVolume();
    	int maxvol = getMaxVolume();

    	// A level of zero or less takes the else branch and sets 0 directly, so a negative level
    	// is muted rather than passed on as a negative gain, and the maximum is not divided into
    	// at all.
    	if(sevol > 0.0f){
    		if(sndPut != null){
    			// sevol is a float, so sevol / maxvol is float division and keeps fractions: 7
    			// over 10 is 0.7, not 0. A level above the maximum gives a gain above 1.0, and a
    			// positive level over a maximum of 0 yields Infinity in float rather than an
    			// exception, so setMaxVolume needs a positive value before a positive level is
    			// applied.
    			sndPut.setVolume(sevol / maxvol, sevol / maxvol);
    		}
    		if(sndPass != null){
    			sndPass.setVolume(sevol / maxvol, sevol / maxvol);
    		}
            if(sndDownfall != null){
                sndDownfall.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndBind != null){
                sndBind.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndEightCut != null){
                sndEightCut.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndSpadeThree != null){
                sndSpadeThree.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndRevolution != null){
                sndRevolution.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndFinish != null){
                sndFinish.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndLimitedFinish != null){
                sndLimitedFinish.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndElevenback != null){
                sndElevenback.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndScream != null){
                sndScream.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndSkip != null){
                sndSkip.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndSute10 != null){
                sndSute10.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndDelivery7 != null){
                sndDelivery7.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndRokurokubi != null){
                sndRokurokubi.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndAmbulance != null){
                sndAmbulance.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndStop4 != null){
                sndStop4.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndSandstorm != null){
                sndSandstorm.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndOmen != null){
                sndOmen.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndCoup != null){
                sndCoup.setVolume(sevol / maxvol, sevol / maxvol);
            }
            if(sndNana3 != null){
                sndNana3.setVolume(sevol / maxvol, sevol / maxvol);
            }
    	}else{
            if(sndPut != null){
                sndPut.setVolume(0, 0);
            }
            if(sndPass != null){
                sndPass.setVolume(0, 0);
            }
            if(sndDownfall != null){
                sndDownfall.setVolume(0, 0);
            }
            if(sndBind != null){
                sndBind.setVolume(0, 0);
            }
            if(sndEightCut != null){
                sndEightCut.setVolume(0, 0);
            }
            if(sndSpadeThree != null){
                sndSpadeThree.setVolume(0, 0);
            }
            if(sndRevolution != null){
                sndRevolution.setVolume(0, 0);
            }
            if(sndFinish != null){
                sndFinish.setVolume(0, 0);
            }
            if(sndLimitedFinish != null){
                sndLimitedFinish.setVolume(0, 0);
            }
            if(sndElevenback != null){
                sndElevenback.setVolume(0, 0);
            }
            if(sndScream != null){
                sndScream.setVolume(0, 0);
            }
            if(sndSkip != null){
                sndSkip.setVolume(0, 0);
            }
            if(sndSute10 != null){
                sndSute10.setVolume(0, 0);
            }
            if(sndDelivery7 != null){
                sndDelivery7.setVolume(0, 0);
            }
            if(sndAmbulance != null){
                sndAmbulance.setVolume(0, 0);
            }
            if(sndRokurokubi != null){
                sndRokurokubi.setVolume(0, 0);
            }
            if(sndStop4 != null){
                sndStop4.setVolume(0, 0);
            }
            if(sndSandstorm != null){
                sndSandstorm.setVolume(0, 0);
            }
            if(sndOmen != null){
                sndOmen.setVolume(0, 0);
            }
            if(sndCoup != null){
                sndCoup.setVolume(0, 0);
            }
            if(sndNana3 != null){
                sndNana3.setVolume(0, 0);
            }
    	}
		// Music is handled apart from effects, so BGM and SE can be scaled or muted independently;
		// sndEndGame follows the BGM level even though it does not loop.
		if(bgmvol > 0.0f){
            if(sndBackground != null){
                // Same float division as the effects: BGM 8 with max 10 gives 0.8 on both
                // channels.
                sndBackground.setVolume(bgmvol / maxvol, bgmvol / maxvol);
            }
            if(sndEndGame != null){
            	sndEndGame.setVolume(bgmvol / maxvol, bgmvol / maxvol);
            }
		}else{
            if(sndBackground != null){
                sndBackground.setVolume(0, 0);
            }
            if(sndEndGame != null){
            	sndEndGame.setVolume(0, 0);
            }
		}
    }

    /**
     * Mutes every player, music and effects alike, without changing mBgmVol, mSeVol or mMaxVol, so
     * a later setVolumeOn restores the previous levels. Players that are playing keep running,
     * only silently.
     */
    private void volumeOff(){
		if(sndPut != null){
			sndPut.setVolume(0, 0);
		}
		if(sndPass != null){
			sndPass.setVolume(0, 0);
		}
        if(sndDownfall != null){
            sndDownfall.setVolume(0, 0);
        }
        if(sndBind != null){
            sndBind.setVolume(0, 0);
        }
        if(sndEightCut != null){
            sndEightCut.setVolume(0, 0);
        }
        if(sndSpadeThree != null){
            sndSpadeThree.setVolume(0, 0);
        }
        if(sndRevolution != null){
            sndRevolution.setVolume(0, 0);
        }
        if(sndFinish != null){
            sndFinish.setVolume(0, 0);
        }
        if(sndLimitedFinish != null){
            sndLimitedFinish.setVolume(0, 0);
        }
        if(sndElevenback != null){
            sndElevenback.setVolume(0, 0);
        }
        // The background is muted here too, unlike the SE branch of volumeOn, which leaves it to
        // the BGM level.
        if(sndBackground != null){
            sndBackground.setVolume(0, 0);
        }
        if(sndScream != null){
            sndScream.setVolume(0, 0);
        }
        if(sndEndGame != null){
        	sndEndGame.setVolume(0, 0);
        }
        if(sndSkip != null){
            sndSkip.setVolume(0, 0);
        }
        if(sndSute10 != null){
            sndSute10.setVolume(0, 0);
        }
        if(sndDelivery7 != null){
            sndDelivery7.setVolume(0, 0);
        }
        if(sndAmbulance != null){
            sndAmbulance.setVolume(0, 0);
        }
        if(sndRokurokubi != null){
            sndRokurokubi.setVolume(0, 0);
        }
        if(sndStop4 != null){
            sndStop4.setVolume(0, 0);
        }
        if(sndSandstorm != null){
            sndSandstorm.setVolume(0, 0);
        }
        if(sndOmen != null){
            sndOmen.setVolume(0, 0);
        }
        if(sndCoup != null){
            sndCoup.setVolume(0, 0);
        }
        if(sndNana3 != null){
            sndNana3.setVolume(0, 0);
        }
    }


    /**
     * 指定した効果音を再生します。
     *
     * @param soundType 効果音の種類
     */
    protected void setStartSound(int soundType){
        // Delegates unchanged; a code with no matching case is ignored without error.
        startSound(soundType);
    }

    /**
     * 背景音楽の再生を再開します。
     *
     */
    protected void setRestartSound(){
    	// Pairs with setStopSound(), which pauses the background; together they resume the music
    	// where it stopped.
    	restartSound();
    }
    /**
     * 全ての音量をゼロにします。
     *
     */
    protected void setVolumeOff(){
        // Only the players' gains change; setVolumeOn returns them to the stored levels.
        volumeOff();
    }

    /**
     * 設定された音量を適用します。
     *
     */
    protected void setVolumeOn(int soundType){
        // Call after setBgmVolume, setSeVolume and setMaxVolume: those setters only store numbers,
        // and nothing reaches the players until this runs.
        volumeOn(soundType);
    }

    /**
     * 指定した効果音を一時停止します。
     *
     */
    protected void setStopSound(int soundType){
        // The paused player keeps its position, but setStartSound rewinds it anyway before
        // playing.
        stopSound(soundType);
    }

    /**
     * 背景音楽を一時停止します。
     *
     */
    protected void setStopSound(){
        // This overload pauses only the background, and only while it is playing.
        stopSound();
    }

    /**
     * BGMの音量を取得します。
     *
     * @return BGMの音量
     */
    public float getBgmVolume(){
        // Returns the last stored level, which differs from what the players use if setVolumeOn
        // has not run since it was set.
        return mBgmVol;
    }

    /**
     * SEの音量を取得します。
     *
     * @return SEの音量
     */
    public float getSeVolume(){
        return mSeVol;
    }

    /**
     * BGM・SEの最大音量を取得します。
     *
     * @return BGM・SEの最大音量
     */
    public int getMaxVolume(){
        return mMaxVol;
    }

    /**
     * BGMの音量を設定します。
     *
     * @param bgm BGMの音量
     */
    public void setBgmVolume(int bgm){
        // The int is widened to float and stored as is, with no check against the maximum; the
        // players are unaffected until setVolumeOn.
        mBgmVol = bgm;
    }

    /**
     * SEの音量を設定します。
     *
     * @param se SEの音量
     */
    public void setSeVolume(int se){
        // Stored without a range check; a value of zero or less makes setVolumeOn mute every
        // effect.
        mSeVol = se;
    }

    /**
     * BGM・SEの最大音量を設定します。
     *
     * @param max BGM・SEの最大音量
     */
    public void setMaxVolume(int max){
        // Used as the divisor for both levels in volumeOn; for example a maximum of 15 with a
        // level of 15 gives full gain 1.0.
        mMaxVol = max;
    }
}
