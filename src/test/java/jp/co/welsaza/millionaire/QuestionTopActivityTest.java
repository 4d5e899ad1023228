/*
 * Checks the challenge top screen under Robolectric: the two mode buttons, the records menu item
 * and both ways back to the options. Screens.button finds each mode button by its label resource,
 * and pressing it must first show a confirm dialog. The negative button must do nothing more,
 * while the positive one starts GameActivity with a MODE extra and finishes this screen. After
 * every dialog click the main looper is idled, so the click's posted work has run before the
 * checks.
 */
package jp.co.welsaza.millionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The challenge top: the two modes, the streak records and Back. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTopActivityTest {
	private static QuestionTopActivity open() {
		return Robolectric.buildActivity(QuestionTopActivity.class).setup().get();
	}

	/** Normal and Hard each ask first; No stays, OK opens the game in that mode and leaves. */
	@Test
	public void normalAndHardAskThenStartTheGameInTheirMode() {
		// Each case gives the button's label resource, the expected dialog message and the
		// expected MODE extra.
		Object[][] cases = {{R.string.normal, R.string.help_nomal, "NORMAL"}, {R.string.hard, R.string.help_hard, "HARD"}};
		for (Object[] c : cases) {
			QuestionTopActivity activity = open();
			String mode = (String) c[2];
			Button choice = Screens.button(activity, (Integer) c[0]);

			choice.performClick();
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(mode, ask.isShowing());
			assertEquals(mode, activity.getString(R.string.popup) + " " + activity.getString((Integer) c[0]),
					shadowOf(ask).getTitle().toString());
			assertEquals(mode, activity.getString((Integer) c[1]), shadowOf(ask).getMessage().toString());
			// No must close the dialog without starting or finishing anything, so the same button
			// can be pressed again below.
			ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			ShadowLooper.idleMainLooper();
			assertFalse(mode, ask.isShowing());
			assertNull(mode, Screens.nextStarted(activity));
			assertFalse(mode, activity.isFinishing());

			// Pressing again must open a new confirm dialog, read as the latest one shown.
			choice.performClick();
			AlertDialog go = ShadowAlertDialog.getLatestAlertDialog();
			go.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			Intent game = Screens.nextStarted(activity);
			assertEquals(mode, GameActivity.class.getName(), Screens.target(game));
			assertEquals(mode, game.getStringExtra("MODE"));
			assertTrue(mode, activity.isFinishing());
		}
	}

	@Test
	public void menuScoreShowsBothStreakRecords() {
		// Seeds two different streaks so each one's place in the message can be told apart.
		Screens.prefs().edit().putInt("Qhistory_normal_data", 7).putInt("Qhistory_hard_data", 3).commit();
		QuestionTopActivity activity = open();
		Screens.chooseMenuItem(activity, 1);
		AlertDialog records = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(records.isShowing());
		assertEquals(activity.getString(R.string.popup) + " " + activity.getString(R.string.renshocnt),
				shadowOf(records).getTitle().toString());
		// Normal and hard appear on lines separated by a blank line, and five spaces pad the hard
		// label before its colon.
		assertEquals(activity.getString(R.string.normal) + " : 7\n\n" + activity.getString(R.string.hard) + "     : 3",
				shadowOf(records).getMessage().toString());
		Button close = records.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.close), close.getText().toString());
		close.performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(records.isShowing());
		// Closing the records dialog must start nothing and must not finish the screen.
		assertNull(Screens.nextStarted(activity));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backAndMenuBackReturnToTheOptions() {
		QuestionTopActivity activity = open();
		// Back and menu item 0 both return to the option screen, not the title, and finish this
		// one.
		Screens.pressBack(activity);
		assertEquals(OptionActivity.class.getName(), Screens.target(Screens.nextStarted(activity)));
		assertTrue(activity.isFinishing());

		QuestionTopActivity other = open();
		Screens.chooseMenuItem(other, 0);
		assertEquals(OptionActivity.class.getName(), Screens.target(Screens.nextStarted(other)));
		assertTrue(other.isFinishing());
	}
}
