/*
 * Shared integer and string codes for the game, grouped by use: display axis, turn state, seat,
 * card mark and rank, timers, menu ids, play types, player classes, help paging, images and
 * sounds. Interface fields are implicitly public static final, so any class can implement or
 * qualify this to read them. Values repeat across groups (99 is PASS, FIRST and NOTHING; 2 is
 * DOUBLE, MENU_OP, MENU_START, MENU_SCORE and NORMAL), so compare a code only against constants of
 * its own group.
 */
package jp.co.welsaza.millionaire;

/**
 * 定数設定インターフェースクラス
 */
public interface Constants {
    //表示サイズの識別
    static final int HEIGHT = 1;
    static final int WIDTH = 0;
    //ターンの状態
    static final int TURN_ACTIVE = 1;
    static final int TURN_WAIT = 0;
    //ポジション
    static final int HUMAN_PLAYER = 0;
    static final int FIRST_CPU = 1;
    static final int SECOND_CPU = 2;
    static final int THIRD_CPU = 3;
    static final int PLAYER = 4;
    //カード関連1
    static final int JOKER_MARK = 0;
    static final int JOKER_NUM = 65535;
    //カード関連2
    static final int MAX_CARD_COUNT = 14;
    static final int FIFTH = 5;
    static final int CARD_PADDING = 2;
    static final int TABLECARD_PADDING = 4;
    static final int DEFAULT_CARD_LOCATION_Y = 190;
    //タイマー
    static final int TIMER_HANDLER = 0x10011;
    static final int WAIT_TIME = 600;
    static final int WAIT_TIME2 = 300;
    static final int DEMO_WAIT_TIME = 900;
    static final int STOP_TIME = -1;
    //カードの数字
    static final int THREE = 1;
    static final int FOUR = 2;
    static final int FIVE = 4;
    static final int SIX = 8;
    static final int SEVEN = 16;
    static final int EIGHT = 32;
    static final int NINE = 64;
    static final int TEN = 128;
    static final int JACK = 256;
    static final int QUEEN = 512;
    static final int KING = 1024;
    static final int ACE = 2048;
    static final int TWO = 4096;
    static final String AD_ID_BANNER = "c419";
    //Option画面用
    static final String OPT = "OPTION";
    static final String TOP = "TOP";
    static final int FIRST = 99;
    static final int OFF = 0;
    static final int ON = 1;
    static final int STATIC_DRAW = 0;
    static final int DYNAMIC_DRAW = 1;
    static final int MENU_INFO = 4;
    static final int MENU_SOUND = 3;
    static final int MENU_OP = 2;
    static final int MENU_TOP = 5;
    static final int MENU_RE = 6;
    static final int MENU_HELP = 0;
    //パス
    static final int PASS = 99;
    //カードの設定関係
    static final int SINGLE = 1;
    static final int DOUBLE = 2;
    static final int TRIPLE = 3;
    static final int QUAD = 4;
    static final int STAIRS = 6;
    static final int REVOLUTION = 1;
    static final int SPECIAL = 7;
    static final int NOTHING = 99;
    static final int NONE = 0;
    //階級
    static final int COMMONER = 0;
    static final int POOR = 3;
    static final int BIG_POOR = 4;
    static final int MILLIONAIRE = 2;
    static final int BIG_MILLIONAIRE = 1;
    //HelpActivity関係
    static final int HELP_TOP = 1;//TopActivity
    /**
     * First and last help page indexes. MAX_PAGE 30 is the last index of HelpActivity's 31-entry
     * page arrays, so the page counter shows MAX_PAGE + 1 pages.
     */
    static final int MIN_PAGE = 0x00000000;
    static final int MAX_PAGE = 30;
    static final int MENU_0 = 0;
    static final int MENU_1 = 1;
    static final int HISTORY = 1;
    static final int FIRST_LINE = 1;
    static final int SECOND_LINE = 2;
    static final int FOCUS_SHIFT_X = 20;
    static final int FOCUS_SHIFT_Y = 10;
    static final int OPTION_ACTIVITY = 0;
    //オリジナル画像
    static final int HANAKO = 2;
    static final int TAROU = 1;
    static final int TAKESHI = 3;
    /**
     * Suit codes 1 to 4. HEART is 3, so these are not all single bits.
     */
    static final int SPADE = 0x00000001;
    static final int CLUB = 0x00000002;
    static final int DIAMOND = 0x00000004;
    static final int HEART = 0x00000003;
    //Sound関係
    static final int NORMAL_MODE_SOUND = 0;
    static final int QUESTION_MODE_SOUND = 1;
    static final int SCORE_SOUND = 2;
    static final int NORMAL = 2;
    //レベル管理
    static final int HARD = 1;
    //メニュー
    static final int MENU_DEMO = 1;
    static final int MENU_START = 2;
    //Dialog関係
    static final int MENU_SCORE = 2;
    static final int ELEVEN_BACK = 2;
}
