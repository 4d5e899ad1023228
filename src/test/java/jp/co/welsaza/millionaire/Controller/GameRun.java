package jp.co.welsaza.millionaire.Controller;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.Host;
import jp.co.welsaza.millionaire.R;
import jp.co.welsaza.millionaire.Screens;

/**
 * Runs a GameActivity as the host would: frames are drawn into MainView (effects advance only
 * there) and the main looper is idled by small time steps. A finger touches the hand and clicks
 * the screen's buttons.
 */
public final class GameRun {
	/** Simulated time between two frames. */
	static final long FRAME_MS = 100;

	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	/** Kept here because the activity drops its own reference when it leaves. */
	public final GameController game;
	private Bitmap frame;

	private GameRun(ActivityController<GameActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
		this.game = activity.mGameController;
	}

	/** Saves the options as OptionActivity does and starts the game screen with the given intent. */
	public static GameRun start(String optionText, Intent intent) {
		Host.giveMediaInfo();
		Context context = RuntimeEnvironment.getApplication();
		if (optionText != null) {
			context.getSharedPreferences("Millionaire_Options", Context.MODE_PRIVATE).edit()
					.putString("OptionText", optionText).commit();
		}
		if (intent == null) {
			intent = new Intent(context, GameActivity.class);
		}
		ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class, intent).setup();
		c.windowFocusChanged(true);
		ShadowLooper.idleMainLooper();
		return new GameRun(c);
	}

	/** One frame: MainView is drawn, then the main looper runs for FRAME_MS. */
	public void frame() {
		GameController gc = activity.mGameController;
		if (gc != null && gc.mMainView != null) {
			View v = gc.mMainView;
			int w = Math.max(1, v.getWidth());
			int h = Math.max(1, v.getHeight());
			if (frame == null || frame.getWidth() != w || frame.getHeight() != h) {
				frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			}
			v.draw(new Canvas(frame));
		}
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
	}

	/** Frames until the condition holds; false if it still fails after maxMillis of simulated time. */
	public boolean runUntil(BooleanSupplier condition, long maxMillis) {
		long end = SystemClock.uptimeMillis() + maxMillis;
		while (!condition.getAsBoolean()) {
			if (SystemClock.uptimeMillis() > end) {
				return false;
			}
			frame();
		}
		return true;
	}

	public void awaitOrFail(String what, BooleanSupplier condition, long maxMillis) {
		if (!runUntil(condition, maxMillis)) {
			fail("timed out waiting for: " + what);
		}
	}

	public boolean humanActive() {
		return game.mHumanPlayer.getActive() == 1;
	}

	public ArrayList<Card> humanHand() {
		return game.mHumanPlayer.getCard();
	}

	/** Hand of the player at the given seat, as the controller keeps it. */
	public ArrayList<Card> hand(int seat) {
		return game.mPlayerStatus.get(seat).mHand;
	}

	/** A finger taps the card at the given index of the human's hand (one row of cards). */
	public void tapCard(int index) {
		tapCard(activity, index);
		ShadowLooper.idleMainLooper();
	}

	/** A finger touches (down and up) the card at the given index of the human's hand. */
	public static void tapCard(GameActivity activity, int index) {
		HumanPlayer human = activity.mGameController.mHumanPlayer;
		OwnCardView view = human.mOwnCardView;
		int n = human.mHandList.size();
		assertTrue("one row of cards", n <= 14);
		int length = view.mPileCardWidth * (n - 1) + view.mCardSizeX;
		int left = (view.mDispWidth - length) / 2 + view.mPileCardWidth * index;
		int x = left + view.mPileCardWidth / 2;
		int[] at = new int[2];
		view.getLocationInWindow(at);
		int y = at[1] + OwnCardView.mDrawPos_Y + human.mHandList.get(index).image.getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0);
		activity.dispatchTouchEvent(down);
		activity.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
	}

	/** The trackball rolls one step to the right: its cursor moves on one card (from none, to the first). */
	public void rollTrackballRight() {
		long t = SystemClock.uptimeMillis();
		MotionEvent roll = MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1f, 0f, 0);
		// A device leaves touch mode on trackball input, and the screen's focusable view (the hand)
		// takes the focus.
		game.mHumanPlayer.mOwnCardView.requestFocusFromTouch();
		activity.dispatchTrackballEvent(roll);
		roll.recycle();
		ShadowLooper.idleMainLooper();
	}

	/** The game button with the given label (Clear, Go or Pass), found on the screen. */
	public Button button(int labelRes) {
		String label = activity.getString(labelRes);
		Button found = Screens.find(activity.getWindow().getDecorView(), Button.class, label);
		assertNotNull("no button " + label, found);
		return found;
	}

	/** A finger clicks a button: it must be shown and clickable. */
	public static void click(View button) {
		assertTrue("button shown", button.isShown());
		assertTrue("button clickable", button.isClickable() && button.isEnabled());
		button.performClick();
		ShadowLooper.idleMainLooper();
	}

	public void clickGo() {
		click(button(R.string.button_go));
	}

	public void clickPass() {
		click(button(R.string.button_pass));
	}

	public void clickClear() {
		click(button(R.string.button_clear));
	}

	/** The popup GameActivity lays over the game (round score, streak or end), or null. */
	public ViewGroup popup() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		ViewGroup root = (ViewGroup) content.getChildAt(0);
		for (int i = root.getChildCount() - 1; i >= 1; i--) {
			View v = root.getChildAt(i);
			if (v.getVisibility() == View.VISIBLE) {
				return (ViewGroup) v;
			}
		}
		return null;
	}

	/** All texts shown in a view tree, one per line. */
	public static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		collectTexts(v, sb);
		return sb.toString();
	}

	public static Button firstButton(View v) {
		List<Button> found = new ArrayList<>();
		collectButtons(v, found);
		return found.isEmpty() ? null : found.get(0);
	}

	private static void collectButtons(View v, List<Button> out) {
		if (v instanceof Button) {
			out.add((Button) v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collectButtons(g.getChildAt(i), out);
			}
		}
	}

	private static void collectTexts(View v, StringBuilder sb) {
		if (v instanceof android.widget.TextView && !(v instanceof Button)) {
			sb.append(((android.widget.TextView) v).getText()).append('\n');
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collectTexts(g.getChildAt(i), sb);
			}
		}
	}

	/** Index of the weakest card of the human's hand that the rules let the human play alone, or -1. */
	public int legalSingle() {
		ArrayList<Card> hand = humanHand();
		for (int i = 0; i < hand.size(); i++) {
			ArrayList<Card> one = new ArrayList<>();
			one.add(hand.get(i));
			if (game.judgeAvailable(one)) {
				return i;
			}
		}
		return -1;
	}

	/** The human chooses the cards to give in an exchange: the weakest ones, tapped, then Go. */
	public void giveWeakestInExchange() {
		int give = game.mPlayerStatus.get(0).getPlayerRank() == 1 ? 2 : 1;
		for (int i = 0; i < give; i++) {
			tapCard(i);
		}
		clickGo();
	}

	/**
	 * Frames until the human's turn; on the way the round popup's OK is clicked and the human's
	 * exchange choices are made.
	 */
	public void awaitHumanTurn(long maxMillis) {
		long end = SystemClock.uptimeMillis() + maxMillis;
		while (!humanActive()) {
			assertTrue("human's turn in time", SystemClock.uptimeMillis() <= end);
			ViewGroup p = popup();
			if (p != null) {
				click(firstButton(p));
			} else if (game.mHumanPlayer.mChangeCardFlg == 1) {
				giveWeakestInExchange();
			}
			frame();
		}
	}

	/**
	 * The human's whole turn as a finger plays it: the weakest single card the rules allow is
	 * tapped and played with Go; with none, Pass. Returns the card played, or null on a pass.
	 */
	public Card playWeakestSingleOrPass() {
		int i = legalSingle();
		if (i < 0) {
			clickPass();
			return null;
		}
		Card c = humanHand().get(i);
		tapCard(i);
		clickGo();
		return c;
	}
}
