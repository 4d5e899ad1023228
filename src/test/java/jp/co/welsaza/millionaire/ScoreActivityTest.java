/*
 * Checks the standings screen under Robolectric, opened with an intent that carries a score list
 * and a player-id list, each indexed by seat. Before each test, Host installs media info so
 * ShadowMediaPlayer can open every sound the screen loads. start() builds the intent and returns
 * the controller, so one test can later drive the lifecycle to destroy. The checks read the four
 * ranked name and point rows, the second, third and last place icons, the win* counters left in
 * preferences, and the activities started by the share button, the menu and Back. The round label
 * at the end of the saved OptionText decides which counter grows.
 */
package jp.co.welsaza.millionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/** The standings shown after a game, the place counters it keeps, sharing and leaving. */
@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {
	/**
	 * Name and point views, ordered from first place to last.
	 */
	private static final int[] NAMES = {R.id.winner, R.id.secondend, R.id.therdend, R.id.lastend};
	private static final int[] POINTS = {R.id.po1, R.id.po2, R.id.po3, R.id.po4};

	@Before
	public void giveMediaInfo() {
		Host.giveMediaInfo();
	}

	/** Opens the screen with the extras GameActivity.scoreActivity puts: scores and player ids by seat. */
	private static ActivityController<ScoreActivity> start(Integer[] scores, Integer[] players) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class);
		// ArrayList is Serializable, so each list travels as a serializable extra.
		intent.putExtra("score", new ArrayList<>(Arrays.asList(scores)));
		intent.putExtra("player", new ArrayList<>(Arrays.asList(players)));
		return Robolectric.buildActivity(ScoreActivity.class, intent).setup();
	}

	private static ScoreActivity open(Integer[] scores, Integer[] players) {
		return start(scores, players).get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int color(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getCurrentTextColor();
	}

	/** The drawable resource an icon shows, or 0 for none. */
	private static int icon(Activity activity, int id) {
		Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
		// A missing drawable counts as 0, the value the case tables use for no icon.
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	/** Every place counter in the preferences, by key. */
	private static Map<String, String> counters() {
		// A TreeMap sorts the keys, so toString gives a stable text such as "{win3_5=3}" to
		// compare.
		Map<String, String> counters = new TreeMap<>();
		for (Map.Entry<String, ?> entry : Screens.prefs().getAll().entrySet()) {
			if (entry.getKey().startsWith("win")) {
				// The cast assumes every win-prefixed value is a String; an int stored under such
				// a key would fail here.
				counters.put(entry.getKey(), (String) entry.getValue());
			}
		}
		return counters;
	}

	@Test
	public void showsFourRankedRowsWithPointsYouInRedAndCountsYourPlace() {
		// Round "5" together with an existing win3_5 of "2" shows that the player's third place
		// adds one to that counter, giving "3".
		Screens.prefs().edit().putString("OptionText", "erlx5").putString("win3_5", "2").commit();
		// Seat scores 20, 50, 10, 30 rank seat 1 first, seat 3 second, seat 0 third and seat 2
		// last; player 0 sits at seat 0, so YOU is third and drawn in red.
		ScoreActivity activity = open(new Integer[] {20, 50, 10, 30}, new Integer[] {0, 1, 2, 3});

		String[] names = {activity.getString(R.string.CPU1), activity.getString(R.string.CPU3),
				activity.getString(R.string.YOU), activity.getString(R.string.CPU2)};
		String[] points = {"(50 pt)", "(30 pt)", "(20 pt)", "(10 pt)"};
		for (int place = 0; place < 4; place++) {
			assertEquals(names[place], text(activity, NAMES[place]));
			assertEquals(points[place], text(activity, POINTS[place]));
			if (place == 2) {
				assertEquals(Color.RED, color(activity, NAMES[place]));
				assertEquals(Color.RED, color(activity, POINTS[place]));
			} else {
				assertNotEquals(Color.RED, color(activity, NAMES[place]));
				assertNotEquals(Color.RED, color(activity, POINTS[place]));
			}
		}
		// No ties: each place keeps its own icon, last place none.
		assertEquals(R.drawable.win2, icon(activity, R.id.sec_icon));
		assertEquals(R.drawable.win3, icon(activity, R.id.therd_icon));
		assertEquals(0, icon(activity, R.id.last_icon));
		assertEquals("{win3_5=3}", counters().toString());
	}

	/**
	 * Ties give a place the icon of the highest place it ties with, and the saved round count picks
	 * the counter that grows for the player's place: win1..win4, _5 or _10, none for ∞, ? or nothing
	 * saved.
	 */
	@Test
	public void tiesPickThePlaceIconsAndTheRoundCountPicksTheCounter() {
		// The counter follows the player's row in the ranking, not the tied icon. In the first
		// case all four tie, so every icon is win, yet player 0 in the third row grows win3. In
		// the second case, 10, 40, 40, 50 puts the two 40s on win2 and leaves the last icon empty,
		// and player 0 with 10 grows win4_5.
		Object[][] cases = {
			// scores by seat, player ids by seat, saved options, second/third/last icons, counters after
			{new Integer[] {40, 40, 40, 40}, new Integer[] {1, 2, 0, 3}, "erlx3",
				new int[] {R.drawable.win, R.drawable.win, R.drawable.win}, "{win3=1}"},
			{new Integer[] {10, 40, 40, 50}, new Integer[] {0, 1, 2, 3}, "elx5",
				new int[] {R.drawable.win2, R.drawable.win2, 0}, "{win4_5=1}"},
			{new Integer[] {60, 30, 20, 20}, new Integer[] {0, 1, 2, 3}, "lx10",
				new int[] {R.drawable.win2, R.drawable.win3, R.drawable.win3}, "{win1_10=1}"},
			{new Integer[] {20, 50, 20, 50}, new Integer[] {3, 0, 2, 1}, "kgW10",
				new int[] {R.drawable.win, R.drawable.win3, R.drawable.win3}, "{win1_10=1}"},
			{new Integer[] {50, 40, 40, 40}, new Integer[] {2, 3, 0, 1}, "lx3",
				new int[] {R.drawable.win2, R.drawable.win2, R.drawable.win2}, "{win3=1}"},
			{new Integer[] {30, 20, 10, 0}, new Integer[] {1, 0, 2, 3}, "lx\u221E",
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{}"},
			{new Integer[] {30, 20, 10, 0}, new Integer[] {1, 2, 3, 0}, "lx?",
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{}"},
			{new Integer[] {30, 20, 10, 0}, new Integer[] {0, 2, 3, 1}, null,
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{}"},
			{new Integer[] {10, 30, 20, 40}, new Integer[] {0, 1, 2, 3}, "rlx3",
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{win4=1}"},
			{new Integer[] {10, 30, 20, 40}, new Integer[] {3, 0, 1, 2}, "rlx5",
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{win2_5=1}"},
			{new Integer[] {40, 30, 20, 10}, new Integer[] {0, 1, 2, 3}, "lx3",
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{win1=1}"},
			{new Integer[] {40, 30, 20, 10}, new Integer[] {1, 0, 2, 3}, "lx3",
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{win2=1}"},
			{new Integer[] {40, 30, 20, 10}, new Integer[] {0, 1, 2, 3}, "lx5",
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{win1_5=1}"},
			{new Integer[] {40, 30, 20, 10}, new Integer[] {1, 2, 0, 3}, "lx5",
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{win3_5=1}"},
			{new Integer[] {40, 30, 20, 10}, new Integer[] {1, 0, 2, 3}, "lx10",
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{win2_10=1}"},
			{new Integer[] {40, 30, 20, 10}, new Integer[] {1, 2, 0, 3}, "lx10",
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{win3_10=1}"},
			{new Integer[] {40, 30, 20, 10}, new Integer[] {1, 2, 3, 0}, "lx10",
				new int[] {R.drawable.win2, R.drawable.win3, 0}, "{win4_10=1}"},
		};
		for (Object[] c : cases) {
			String label = "case " + Arrays.toString((Integer[]) c[0]) + Arrays.toString((Integer[]) c[1]) + c[2];
			// Each case starts from empty preferences; a null option leaves OptionText unset.
			Screens.prefs().edit().clear().commit();
			if (c[2] != null) {
				Screens.prefs().edit().putString("OptionText", (String) c[2]).commit();
			}
			ScoreActivity activity = open((Integer[]) c[0], (Integer[]) c[1]);
			int[] icons = (int[]) c[3];
			assertEquals(label, icons[0], icon(activity, R.id.sec_icon));
			assertEquals(label, icons[1], icon(activity, R.id.therd_icon));
			assertEquals(label, icons[2], icon(activity, R.id.last_icon));
			assertEquals(label, c[4], counters().toString());
		}
	}

	@Test
	public void theShareButtonSendsTheStoreLinkAsText() {
		ScoreActivity activity = open(new Integer[] {10, 20, 30, 40}, new Integer[] {0, 1, 2, 3});
		// The share button must send plain text holding this package's store details link on its
		// own line, ending with the hash string resource.
		activity.findViewById(R.id.recommended_button).performClick();
		Intent share = Screens.nextStarted(activity);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("details?id=jp.co.welsaza.millionaire\n"));
		assertTrue(text, text.endsWith(activity.getString(R.string.twitter_hash)));
	}

	@Test
	public void menuReplayAndTopAndBackGoWhereTheCodeSays() {
		Integer[] scores = {10, 20, 30, 40};
		Integer[] players = {0, 1, 2, 3};
		ScoreActivity replay = open(scores, players);
		// Menu item 6 restarts the game; item 5 goes to the title and Back to the options.
		Screens.chooseMenuItem(replay, 6);
		Intent game = Screens.nextStarted(replay);
		assertEquals(GameActivity.class.getName(), Screens.target(game));
		// getExtras is null only when the intent carries no extras, so the replay passes no
		// scores, players or mode.
		assertNull(game.getExtras());
		assertTrue(replay.isFinishing());

		ScoreActivity top = open(scores, players);
		Screens.chooseMenuItem(top, 5);
		assertEquals(TopActivity.class.getName(), Screens.target(Screens.nextStarted(top)));
		assertTrue(top.isFinishing());

		// The controller is kept so the lifecycle can be driven past finish to destroy.
		ActivityController<ScoreActivity> leaving = start(scores, players);
		ScoreActivity back = leaving.get();
		// The SoundManager is taken before leaving so its player state can still be checked after
		// destroy.
		SoundManager sound = back.mSoundManager;
		Screens.pressBack(back);
		assertEquals(OptionActivity.class.getName(), Screens.target(Screens.nextStarted(back)));
		assertTrue(back.isFinishing());
		// Once the screen Back finished is destroyed, its sound is released.
		leaving.pause().stop().destroy();
		// END is the state ShadowMediaPlayer reports once a player has been released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
	}
}
