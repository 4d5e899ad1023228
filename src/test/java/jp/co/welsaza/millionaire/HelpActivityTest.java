package jp.co.welsaza.millionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The help pages: a title, "n/31" and arrows hidden at the ends, paged with the arrows. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
	private static String text(HelpActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Taps an arrow and lets the gallery scroll to the next page. The gallery's scroll posts itself
	 * again at once until its time is up, so time is moved on a frame between tasks, as on a device.
	 */
	private static void tap(HelpActivity activity, int arrow) {
		activity.findViewById(arrow).performClick();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int step = 0; step < 500 && !looper.getNextScheduledTaskTime().isZero(); step++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			looper.runOneTask();
		}
		assertTrue("the gallery is still scrolling", looper.getNextScheduledTaskTime().isZero());
	}

	private static void assertPage(HelpActivity activity, int page) {
		String label = "page " + (page + 1);
		assertEquals(label, activity.getString(activity.mItemNameIds[page]), text(activity, R.id.help_item_TextView));
		assertEquals(label, " " + (page + 1) + "/31 " + activity.getString(R.string.help_page),
				text(activity, R.id.help_page_TextView));
		assertEquals(label, page, ((Gallery) activity.findViewById(R.id.HelpGallery)).getSelectedItemPosition());
		assertEquals(label, page == 0 ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.help_left).getVisibility());
		assertEquals(label, page == 30 ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.help_right).getVisibility());
	}

	@Test
	public void pagesThroughAllPagesWithTheArrows() {
		HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		assertPage(activity, 0);
		for (int page = 1; page <= 30; page++) {
			tap(activity, R.id.help_right);
			assertPage(activity, page);
		}
		tap(activity, R.id.help_left);
		assertPage(activity, 29);

		Screens.pressBack(activity);
		assertTrue(activity.isFinishing());
	}
}
