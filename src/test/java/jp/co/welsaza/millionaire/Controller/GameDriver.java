package jp.co.welsaza.millionaire.Controller;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.Host;
import jp.co.welsaza.millionaire.R;
import jp.co.welsaza.millionaire.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Drives one game screen for the rule tests: starts GameActivity with the saved rule codes, deals
 * chosen cards of the game's own deck, and makes plays the way the game does (the human by touching
 * cards and pressing Go or Pass, a CPU through its own discard or pass). Effects advance only as the
 * view is drawn, so every step draws the play field while the clock moves on.
 *
 * Card codes: a suit letter S C H D (marks 1 to 4) and a rank 3..10 J Q K A 2, or JK for a joker.
 */
final class GameDriver {
	static final long FRAME_MS = 50;

	final GameActivity activity;
	final GameController gc;
	private final Canvas canvas;
	private final List<Card> jokers = new ArrayList<>();
	private final Button go;
	private final Button pass;

	private GameDriver(GameActivity activity) {
		this.activity = activity;
		this.gc = activity.mGameController;
		View field = gc.mMainView;
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, field.getWidth()), Math.max(1, field.getHeight()),
				Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		for (Card c : gc.mCardList) {
			if (c.mark == 0) {
				jokers.add(c);
			}
		}
		go = Screens.find(activity.getWindow().getDecorView(), Button.class, activity.getString(R.string.button_go));
		pass = Screens.find(activity.getWindow().getDecorView(), Button.class, activity.getString(R.string.button_pass));
	}

	/** Starts the game screen with the given OptionText saved, or with none saved when null. */
	static GameDriver start(String optionText) {
		Host.giveMediaInfo();
		SharedPreferences.Editor edit = RuntimeEnvironment.getApplication()
				.getSharedPreferences("Millionaire_Options", Activity.MODE_PRIVATE).edit();
		if (optionText == null) {
			edit.remove("OptionText");
		} else {
			edit.putString("OptionText", optionText);
		}
		edit.commit();
		return new GameDriver(Robolectric.buildActivity(GameActivity.class).setup().get());
	}

	static int rank(String code) {
		String r = code.substring(1);
		String[] ranks = {"3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "2"};
		for (int i = 0; i < ranks.length; i++) {
			if (ranks[i].equals(r)) {
				return 1 << i;
			}
		}
		throw new IllegalArgumentException(code);
	}

	static int mark(String code) {
		return "SCHD".indexOf(code.charAt(0)) + 1;
	}

	/** The deck's card of that code (JK the first joker, JK2 the second). */
	Card card(String code) {
		if (code.startsWith("JK")) {
			return jokers.get(code.equals("JK2") ? 1 : 0);
		}
		for (Card c : gc.mCardList) {
			if (c.mark == mark(code) && c.number == rank(code)) {
				return c;
			}
		}
		throw new IllegalArgumentException("no card " + code);
	}

	ArrayList<Card> cards(String codes) {
		ArrayList<Card> list = new ArrayList<>();
		if (!codes.isEmpty()) {
			for (String code : codes.split(" ")) {
				list.add(card(code));
			}
		}
		return list;
	}

	/**
	 * Gives seats 0..3 these cards of the deck (the rest stay out of the game). The human must hold
	 * D3, which makes seat 0 lead; the start effect is then run so the human's turn begins.
	 */
	void deal(String... hands) {
		for (int seat = 0; seat < 4; seat++) {
			gc.mPlayerStatus.get(seat).mHand = cards(hands[seat]);
		}
		gc.sortCard();
		gc.searchFirstPlayer();
		assertEquals("the human leads", 0, gc.mCurrentPlayer);
		runEffects();
		assertEquals(1, gc.mHumanPlayer.getActive());
	}

	/** Draws the play field frame by frame until no effect is left. */
	void runEffects() {
		for (int i = 0; i < 400 && activity.getEffect() != null; i++) {
			frame(FRAME_MS);
		}
		assertTrue("effects end", activity.getEffect() == null);
	}

	/** Draws one frame, then lets the clock run on without running the main looper. */
	void frame(long ms) {
		gc.mMainView.draw(canvas);
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
	}

	/** Draws one frame and runs the main looper for that time: turns start as they fall due. */
	void tick() {
		gc.mMainView.draw(canvas);
		ShadowLooper.idleMainLooper(FRAME_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	/** Waits until the human's turn has started (it is the human's turn already). */
	private void humanTurn() {
		assertEquals("the human's turn", 0, gc.mCurrentPlayer);
		for (int i = 0; i < 100 && gc.mHumanPlayer.getActive() != 1; i++) {
			tick();
		}
		assertEquals(1, gc.mHumanPlayer.getActive());
	}

	private AbstractPlayer cpu(int seat) {
		switch (gc.mPlayerStatus.get(seat).getName()) {
			case 1: return gc.mFirstCPU;
			case 2: return gc.mSecondCPU;
			case 3: return gc.mThirdCPU;
			default: throw new IllegalStateException("seat " + seat);
		}
	}

	/**
	 * The player whose turn it is plays these cards of its hand: the human by touching each card
	 * and pressing Go, a CPU through its own discard (the end of its think). Effects are then run.
	 */
	void play(String codes) {
		int seat = gc.mCurrentPlayer;
		ArrayList<Card> chosen = cards(codes);
		ArrayList<Card> hand = gc.mPlayerStatus.get(seat).mHand;
		for (Card c : chosen) {
			assertTrue("seat " + seat + " holds " + codes, hand.contains(c));
		}
		if (seat == 0) {
			humanTurn();
			for (Card c : chosen) {
				GameRun.tapCard(activity, gc.mHumanPlayer.mHandList.indexOf(c));
			}
			go.performClick();
			assertEquals("the human's play " + codes + " is taken", 0, gc.mHumanPlayer.getActive());
		} else {
			assertTrue("seat " + seat + " may play " + codes, gc.judgeAvailable(chosen));
			cpu(seat).noticeDiscardCard(chosen);
		}
		runEffects();
	}

	/** The player whose turn it is passes (the human with the Pass button). */
	void pass() {
		int seat = gc.mCurrentPlayer;
		if (seat == 0) {
			humanTurn();
			pass.performClick();
		} else {
			cpu(seat).pass();
		}
		runEffects();
	}

	/** The human presses Pass whenever its turn is on and no effect is showing. */
	void humanPassesIfItsTurn() {
		if (gc.mHumanPlayer.getActive() == 1 && activity.getEffect() == null) {
			pass.performClick();
		}
	}

	/** Whether the judge the game asks before a play would take these cards on the table now. */
	boolean legal(String codes) {
		return gc.judgeAvailable(cards(codes));
	}

	ArrayList<Card> tableTop() {
		return gc.mCardHierarchy.getTableTopCard();
	}

	ArrayList<Card> hand(int seat) {
		return gc.mPlayerStatus.get(seat).mHand;
	}
}
