/*
 * Opens HelpTopActivity with a PAGE extra naming where it came from. The tests check that its two
 * buttons start HowToPlayActivity and HelpActivity. They also check that both Back and menu item 0
 * finish it, starting TopActivity only when PAGE is TOP.
 */
package jp.co.welsaza.millionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The help top: its two buttons and leaving it by the page it was opened from. */
@RunWith(RobolectricTestRunner.class)
public class HelpTopActivityTest {
	private static HelpTopActivity open(String page) {
		// The PAGE extra is the only input the leaving behaviour depends on in these tests, and
		// setup creates, starts and resumes the activity.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpTopActivity.class);
		intent.putExtra("PAGE", page);
		return Robolectric.buildActivity(HelpTopActivity.class, intent).setup().get();
	}

	@Test
	public void itsButtonsOpenHowToPlayAndTheHelpPages() {
		HelpTopActivity activity = open("OPTION");
		Screens.button(activity, R.string.help_sousa).performClick();
		assertEquals(HowToPlayActivity.class.getName(), Screens.target(Screens.nextStarted(activity)));
		Screens.button(activity, R.string.help2).performClick();
		assertEquals(HelpActivity.class.getName(), Screens.target(Screens.nextStarted(activity)));
		assertFalse(activity.isFinishing());
	}

	/** Back and menu back: from TOP the title opens again; from GAME or OPTION the screen just closes. */
	@Test
	public void backAndMenuBackReturnAsThePageSays() {
		// Each row pairs a PAGE value with the class expected to start on leaving, where null
		// means nothing starts.
		String[][] cases = {{"TOP", TopActivity.class.getName()}, {"GAME", null}, {"OPTION", null}};
		for (String[] c : cases) {
			HelpTopActivity byKey = open(c[0]);
			Screens.pressBack(byKey);
			assertEquals(c[0], c[1], Screens.target(Screens.nextStarted(byKey)));
			// A second nextStarted must return null, so leaving starts no further activity.
			assertNull(c[0], Screens.nextStarted(byKey));
			assertTrue(c[0], byKey.isFinishing());

			HelpTopActivity byMenu = open(c[0]);
			// Menu item 0 must act exactly as the Back key does.
			Screens.chooseMenuItem(byMenu, 0);
			assertEquals(c[0], c[1], Screens.target(Screens.nextStarted(byMenu)));
			assertNull(c[0], Screens.nextStarted(byMenu));
			assertTrue(c[0], byMenu.isFinishing());
		}
	}
}
