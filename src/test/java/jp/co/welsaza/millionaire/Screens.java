package jp.co.welsaza.millionaire;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What a person does to the screens, done through the activities' own paths: the menu key's menu,
 * the Back key, and the preferences file the screens share.
 */
public final class Screens {
	private Screens() {
	}

	/** The preferences file every screen reads and writes. */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Millionaire_Options", Context.MODE_PRIVATE);
	}

	/** Opens the options menu as the menu key does and taps the item with this id in it. */
	static void chooseMenuItem(Activity activity, int id) {
		activity.openOptionsMenu();
		ShadowLooper.idleMainLooper();
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertNotNull("the screen built no options menu", menu);
		assertNotNull("no menu item " + id, menu.findItem(id));
		assertTrue(menu.performIdentifierAction(id, 0));
		ShadowLooper.idleMainLooper();
	}

	/** Presses and releases the Back key on the activity's window. */
	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	/** The next activity the screen started, or null. */
	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The class name an intent's component names, or null for an intent without one. */
	static String target(Intent intent) {
		return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
	}

	/** The button on the screen that shows this text. */
	static Button button(Activity activity, int text) {
		Button found = find(activity.getWindow().getDecorView(), Button.class, activity.getString(text));
		assertTrue("no button " + activity.getString(text), found != null && found.isShown());
		return found;
	}

	/** The first view of this type, below root, that shows this text, or null. */
	public static <T extends TextView> T find(View root, Class<T> type, String text) {
		if (type.isInstance(root) && text.contentEquals(((TextView) root).getText())) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = find(group.getChildAt(i), type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
