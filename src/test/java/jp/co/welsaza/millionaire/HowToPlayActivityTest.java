/*
 * Checks the how-to-play screen under Robolectric by clicking its arrow and section buttons,
 * comparing what each page shows against expected tables. Each section is a pair of parallel
 * arrays, text resources and image resources indexed by page, with page 0 a title page that has no
 * image. stepThrough walks one section with the arrows and calls assertPage after every click, so
 * an array's length sets how many clicks it takes before the right arrow hides. The single test
 * switches sections with the two help buttons and expects each switch to open the new section at
 * page 0, then leaves with Back.
 */
package jp.co.welsaza.millionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The how-to-play screen: its touch and track pages, stepped with the arrows. */
@RunWith(RobolectricTestRunner.class)
public class HowToPlayActivityTest {
	/**
	 * Expected text per touch page; its length of 7 makes 6 the last page index in assertPage and
	 * stepThrough.
	 */
	private static final int[] TOUCH_TEXTS = {R.string.touch, R.string.help_touch_1, R.string.help_touch_2,
		R.string.help_touch_3, R.string.help_touch_4, R.string.help_touch_5, R.string.help_touch_6};
	/**
	 * Parallel to TOUCH_TEXTS; the 0 at page 0 is never compared, because assertPage only checks
	 * that the image is invisible on the title page.
	 */
	private static final int[] TOUCH_IMAGES = {0, R.drawable.help_t_1, R.drawable.help_t_2, R.drawable.help_t_3,
		R.drawable.help_t_4, R.drawable.help_t_5, R.drawable.help_t_6};
	/**
	 * Six track pages, so the last track page is index 5.
	 */
	private static final int[] TRACK_TEXTS = {R.string.track, R.string.help_ball_1, R.string.help_ball_2,
		R.string.help_ball_3, R.string.help_ball_4, R.string.help_ball_5};
	private static final int[] TRACK_IMAGES = {0, R.drawable.help_b_1, R.drawable.help_b_2, R.drawable.help_b_3,
		R.drawable.help_b_4, R.drawable.help_b_5};

	/**
	 * Checks one page: the text view shows texts[page], the image is hidden on page 0 and
	 * otherwise shows images[page], and each arrow is hidden only at its own end. For example,
	 * with TRACK_TEXTS last is 5, so on page 5 the right arrow must be invisible and the left one
	 * visible.
	 */
	private static void assertPage(HowToPlayActivity activity, String section, int[] texts, int[] images, int page) {
		String label = section + " page " + page;
		assertEquals(label, activity.getString(texts[page]),
				((TextView) activity.findViewById(R.id.touchtext)).getText().toString());
		ImageView image = activity.findViewById(R.id.aniview);
		if (page == 0) {
			assertEquals(label, View.INVISIBLE, image.getVisibility());
		} else {
			assertEquals(label, View.VISIBLE, image.getVisibility());
			// getCreatedFromResId is Robolectric's record of the resource a drawable was loaded
			// from, so this compares resources, not pixels.
			assertEquals(label, images[page], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
		int last = texts.length - 1;
		assertEquals(label, page == 0 ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.leftbutton).getVisibility());
		assertEquals(label, page == last ? View.INVISIBLE : View.VISIBLE, activity.findViewById(R.id.rightbutton).getVisibility());
	}

	/** Steps forward to a section's last page, once more (it stays), and back to its title page. */
	private static void stepThrough(HowToPlayActivity activity, String section, int[] texts, int[] images) {
		View right = activity.findViewById(R.id.rightbutton);
		View left = activity.findViewById(R.id.leftbutton);
		assertPage(activity, section, texts, images, 0);
		int last = texts.length - 1;
		for (int page = 1; page <= last; page++) {
			right.performClick();
			assertPage(activity, section, texts, images, page);
		}
		// performClick still reaches the listener of the now-hidden right arrow, so this checks
		// that the screen itself refuses to go past the last page.
		right.performClick();
		assertPage(activity, section, texts, images, last);
		// One left click per page down to page 0, which leaves the section on its title page for
		// the next switch.
		for (int page = last - 1; page >= 0; page--) {
			left.performClick();
			assertPage(activity, section, texts, images, page);
		}
	}

	@Test
	public void stepsThroughItsTouchAndTrackPages() {
		HowToPlayActivity activity = Robolectric.buildActivity(HowToPlayActivity.class).setup().get();
		stepThrough(activity, "touch", TOUCH_TEXTS, TOUCH_IMAGES);
		// Switches from the touch title page; stepThrough then starts by expecting track page 0.
		activity.findViewById(R.id.helpbutton2).performClick();
		stepThrough(activity, "track", TRACK_TEXTS, TRACK_IMAGES);
		// Leaves the track section on page 1 before switching, so the next stepThrough shows that
		// touch opens at page 0 rather than carrying page 1 over.
		activity.findViewById(R.id.rightbutton).performClick();
		activity.findViewById(R.id.helpbutton).performClick();
		stepThrough(activity, "touch", TOUCH_TEXTS, TOUCH_IMAGES);

		Screens.pressBack(activity);
		assertTrue(activity.isFinishing());
	}
}
