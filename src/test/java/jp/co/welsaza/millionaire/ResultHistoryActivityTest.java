/*
 * Checks the results-history screen under Robolectric against counters written into preferences
 * beforehand. save() clears the preferences, then writes twelve place counters as strings and the
 * two challenge streaks as ints. assertBoard compares every counter cell and each place's share
 * text with expected values. KEYS, CELLS and SHARES are indexed the same way, with place as the
 * row and round count as the column, so a counter and its cell share one index pair. The reset
 * test drives the menu's confirm dialog and checks both the screen and the stored values.
 */
package jp.co.welsaza.millionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The results-history screen: place counts, their shares, the challenge streaks and the reset. */
@RunWith(RobolectricTestRunner.class)
public class ResultHistoryActivityTest {
	/** The counter keys by place (rows) and round count 3, 5, 10 (columns), and the cells showing them. */
	private static final String[][] KEYS = {
		{"win1", "win1_5", "win1_10"},
		{"win2", "win2_5", "win2_10"},
		{"win3", "win3_5", "win3_10"},
		{"win4", "win4_5", "win4_10"},
	};
	/**
	 * View ids of the count cells, laid out like KEYS.
	 */
	private static final int[][] CELLS = {
		{R.id.r1_3, R.id.r1_5, R.id.r1_10},
		{R.id.r2_3, R.id.r2_5, R.id.r2_10},
		{R.id.r3_3, R.id.r3_5, R.id.r3_10},
		{R.id.r4_3, R.id.r4_5, R.id.r4_10},
	};
	/**
	 * Share text per place, with index 0 for first place.
	 */
	private static final int[] SHARES = {R.id.par1, R.id.par2, R.id.par3, R.id.par4};

	private static ResultHistoryActivity open() {
		return Robolectric.buildActivity(ResultHistoryActivity.class).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clearing first removes keys left by an earlier case; counters are stored as strings and
	 * streaks as ints, the types the later checks read back.
	 */
	private static void save(int[][] counts, int normal, int hard) {
		SharedPreferences.Editor edit = Screens.prefs().edit().clear();
		for (int place = 0; place < 4; place++) {
			for (int round = 0; round < 3; round++) {
				edit.putString(KEYS[place][round], String.valueOf(counts[place][round]));
			}
		}
		edit.putInt("Qhistory_normal_data", normal).putInt("Qhistory_hard_data", hard).commit();
	}

	private static void assertBoard(String label, Activity activity, int[][] counts, String[] shares) {
		for (int place = 0; place < 4; place++) {
			for (int round = 0; round < 3; round++) {
				assertEquals(label + " " + KEYS[place][round], String.valueOf(counts[place][round]),
						text(activity, CELLS[place][round]));
			}
			// Share texts are trimmed, so only the "= n.n%" part is compared.
			assertEquals(label + " share " + (place + 1), shares[place], text(activity, SHARES[place]).trim());
		}
	}

	/**
	 * Each place's share is its 3-, 5- and 10-round counts over all games, to one decimal rounded
	 * half up; with no games the shares stay as laid out. The streaks show when any round count has
	 * a first place.
	 */
	@Test
	public void showsCountsSharesAndStreaksFromTheSavedCounters() {
		// Worked case five: the place totals are 3, 60, 40 and 0, which sum to 103; 3/103 is 2.91,
		// shown as 2.9%; 60/103 is 58.25, shown as 58.3%; 40/103 is 38.83, shown as 38.8%. In case
		// two the totals 4, 3, 3 and 2 over 12 give 33.3%, 25.0%, 25.0% and 16.7%.
		Object[][] cases = {
			// counts by place and round, normal and hard streaks, shares shown
			{new int[][] {{0, 0, 0}, {0, 0, 0}, {0, 0, 0}, {0, 0, 0}}, 0, 0,
				new String[] {"= 0.0%", "= 0.0%", "= 0.0%", "= 0.0%"}},
			{new int[][] {{1, 1, 2}, {3, 0, 0}, {0, 2, 1}, {1, 0, 1}}, 5, 2,
				new String[] {"= 33.3%", "= 25.0%", "= 25.0%", "= 16.7%"}},
			{new int[][] {{1, 2, 4}, {0, 0, 0}, {0, 0, 0}, {1, 0, 0}}, 12, 0,
				new String[] {"= 87.5%", "= 0.0%", "= 0.0%", "= 12.5%"}},
			{new int[][] {{2, 1, 3}, {1, 1, 1}, {0, 1, 2}, {0, 0, 0}}, 0, 9,
				new String[] {"= 50.0%", "= 25.0%", "= 25.0%", "= 0.0%"}},
			{new int[][] {{1, 1, 1}, {10, 20, 30}, {40, 0, 0}, {0, 0, 0}}, 3, 4,
				new String[] {"= 2.9%", "= 58.3%", "= 38.8%", "= 0.0%"}},
			{new int[][] {{0, 2, 1}, {1, 0, 0}, {0, 0, 0}, {1, 0, 0}}, 7, 5,
				new String[] {"= 60.0%", "= 20.0%", "= 0.0%", "= 20.0%"}},
		};
		for (Object[] c : cases) {
			int[][] counts = (int[][]) c[0];
			int normal = (Integer) c[1];
			int hard = (Integer) c[2];
			// deepToString puts the counts in the failure message, so a failing case can be
			// identified.
			String label = "case " + java.util.Arrays.deepToString(counts);
			save(counts, normal, hard);
			ResultHistoryActivity activity = open();
			assertBoard(label, activity, counts, (String[]) c[3]);
			// Each streak text is the stored int followed by " = WIN".
			assertEquals(label, normal + " = WIN", text(activity, R.id.par6));
			assertEquals(label, hard + " = WIN", text(activity, R.id.par7));
		}
	}

	@Test
	public void menuResetAsksThenZeroesTheCounters() {
		int[][] counts = {{2, 1, 3}, {1, 1, 1}, {0, 1, 2}, {4, 0, 0}};
		save(counts, 6, 3);
		ResultHistoryActivity activity = open();
		// Totals 6, 3, 3 and 4 over 16: 3/16 is exactly 18.75, which half-up rounding shows as
		// 18.8%.
		String[] shares = {"= 37.5%", "= 18.8%", "= 18.8%", "= 25.0%"};
		assertBoard("before", activity, counts, shares);

		// Menu item 1 opens the reset confirmation.
		Screens.chooseMenuItem(activity, 1);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals(activity.getString(R.string.resetstring), shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(ask.isShowing());
		// No must leave the result code RESULT_CANCELED and every counter unchanged, both on
		// screen and in storage, where win4 is still "4".
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertBoard("after no", activity, counts, shares);
		assertEquals("4", Screens.prefs().getString("win4", null));

		Screens.chooseMenuItem(activity, 1);
		AlertDialog reset = ShadowAlertDialog.getLatestAlertDialog();
		reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(reset.isShowing());
		// Yes sets RESULT_OK, zeroes the board and shares in place and leaves the screen open.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		int[][] zero = new int[4][3];
		assertBoard("after reset", activity, zero, new String[] {"= 0.0%", "= 0.0%", "= 0.0%", "= 0.0%"});
		for (String[] place : KEYS) {
			for (String key : place) {
				// Each counter must be written as the string "0"; reading null here would mean the
				// key was removed instead.
				assertEquals(key, "0", Screens.prefs().getString(key, null));
			}
		}
		assertEquals("0 = WIN", text(activity, R.id.par6));
		assertEquals("0 = WIN", text(activity, R.id.par7));
		// The -1 default makes the check fail if the reset removed a streak key instead of writing
		// 0.
		assertEquals(0, Screens.prefs().getInt("Qhistory_normal_data", -1));
		assertEquals(0, Screens.prefs().getInt("Qhistory_hard_data", -1));
		assertFalse(activity.isFinishing());
	}
}
