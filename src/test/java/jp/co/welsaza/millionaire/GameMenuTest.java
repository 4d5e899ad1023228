/*
 * Drives the game screen's options menu and Back key under Robolectric. menu() runs an item by its
 * id on the window's options panel, then idles the main looper so posted work finishes before the
 * checks. The help item is judged through the background MediaPlayer, read by reflection from
 * SoundManager's private field: its volume drops to 0 while help is open and returns once the game
 * resumes. The other tests cover the top item, the rules dialog's text and Back's confirmation
 * dialog.
 */
package jp.co.welsaza.millionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import jp.co.welsaza.millionaire.Controller.GameRun;

/** The in-game menu (reached with the menu key) and Back, in a normal game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameMenuTest {

	/** Picks an item of the activity's options menu as the menu key's panel does. */
	private static boolean menu(Activity activity, int id) {
		// Runs the item through the panel action directly by id, so no key event or panel view is
		// needed; done is whether the activity handled the item.
		boolean done = activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
		// Idles the main looper so anything the item's handler posted has run before the caller
		// checks.
		ShadowLooper.idleMainLooper();
		return done;
	}

	private static ShadowMediaPlayer music(GameActivity activity) throws Exception {
		// The field is private; if it is renamed, getDeclaredField throws NoSuchFieldException and
		// the calling test fails.
		Field f = SoundManager.class.getDeclaredField("sndBackground");
		f.setAccessible(true);
		// Returns the Robolectric shadow, through which the test reads the volume and playing
		// state the game last set.
		return shadowOf((MediaPlayer) f.get(activity.mSoundManager));
	}

	@Test
	public void helpSilencesTheGameAndItsReturnBringsTheSoundBack() throws Exception {
		GameRun run = GameRun.start("lx3", null);
		ShadowMediaPlayer music = music(run.activity);
		// The starting volume is kept so that, after help, the test can check that exactly this
		// value came back.
		float volume = music.getLeftVolume();
		assertTrue(volume > 0);
		assertTrue(music.isReallyPlaying());

		// Item 0 starts HelpTopActivity for a result, with PAGE set to GAME.
		assertTrue(menu(run.activity, 0));
		ShadowActivity.IntentForResult help = shadowOf(run.activity).getNextStartedActivityForResult();
		assertNotNull(help);
		assertEquals(HelpTopActivity.class.getName(), help.intent.getComponent().getClassName());
		assertEquals("GAME", help.intent.getStringExtra("PAGE"));
		// The volume is already 0 as help opens, before any lifecycle call.
		assertEquals(0f, music.getLeftVolume(), 0f);
		// Pausing and stopping the activity, as leaving for help would, must stop the music.
		run.controller.pause().stop();
		assertFalse(music.isReallyPlaying());

		// Back from help: the result arrives, then the game screen resumes.
		run.controller.restart();
		shadowOf(run.activity).receiveResult(help.intent, Activity.RESULT_OK, null);
		run.controller.resume();
		assertEquals(volume, music.getLeftVolume(), 0f);
		assertTrue(music.isReallyPlaying());
		assertFalse(run.activity.isFinishing());
	}

	@Test
	public void topLeavesTheGameForTheTitle() {
		GameRun run = GameRun.start("lx3", null);
		// Item 5 finishes the game and starts TopActivity.
		assertTrue(menu(run.activity, 5));
		assertTrue(run.activity.isFinishing());
		Intent next = shadowOf(run.activity).getNextStartedActivity();
		assertEquals(TopActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void rulesSummaryListsTheChosenRules() {
		// For "erlw5" the summary must list five rounds, 8-cut, revolution, one joker and Easy
		// CPUs, and must not list shibari.
		GameRun run = GameRun.start("erlw5", null);
		assertTrue(menu(run.activity, 2));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		ShadowAlertDialog shadow = shadowOf(dialog);
		assertEquals(run.activity.getString(R.string.opcs), shadow.getTitle().toString());
		String text = shadow.getMessage().toString();
		assertTrue(text, text.contains(run.activity.getString(R.string.roundcnt) + " : 5"));
		assertTrue(text, text.contains(run.activity.getString(R.string.eightcut)));
		assertTrue(text, text.contains(run.activity.getString(R.string.revolution)));
		assertTrue(text, text.contains(run.activity.getString(R.string.joker2) + " : 1"));
		assertTrue(text, text.contains(run.activity.getString(R.string.cpust) + " : Easy"));
		assertFalse(text, text.contains(run.activity.getString(R.string.shibari)));
		// The positive button only closes the dialog; the game stays open.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(run.activity.isFinishing());
	}

	@Test
	public void backAsksBeforeLeavingForTheOptions() {
		GameRun run = GameRun.start("lx3", null);
		back(run.activity);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals(run.activity.getString(R.string.backw), shadowOf(ask).getMessage().toString());
		// Declining the first Back leaves the game running and starts no activity.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(run.activity.isFinishing());
		assertEquals(null, shadowOf(run.activity).getNextStartedActivity());

		back(run.activity);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the second Back finishes the game and opens OptionActivity.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(run.activity.isFinishing());
		Intent next = shadowOf(run.activity).getNextStartedActivity();
		assertEquals(OptionActivity.class.getName(), next.getComponent().getClassName());
	}

	private static void back(Activity activity) {
		// A key down then a key up, as a device delivers a press; the looper is idled afterwards
		// so the dialog shows before the caller looks for it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}
}
