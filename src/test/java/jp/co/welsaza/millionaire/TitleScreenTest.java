/*
 * Drives the title activity under Robolectric. Each test builds it through create, start and
 * resume, acts on it with touches, panel menu actions or clicks, then checks the activities it
 * started, the services it started or stopped, its dialogs and the saved preferences. Started and
 * stopped services are read from ShadowApplication as queues, so each assertService call uses up
 * one entry, and the order of the checks must follow the order of the events. Private fields of
 * TopActivity and TopSoundService are reached by reflection through the field helper.
 */
package jp.co.welsaza.millionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

/** The title screen, its sound dialog, its music and the screens and dialog it opens. */
@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
	/**
	 * JUnit makes a new instance for each test, and setUp fills these fields before the test runs.
	 */
	private Application app;
	private ShadowApplication shadowApp;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// Called first, so that it takes effect before any activity or service in the test is
		// built.
		Host.giveMediaInfo();
		app = RuntimeEnvironment.getApplication();
		shadowApp = shadowOf(app);
		// The screens read and write this same file, so tests write values here before they build
		// the activity.
		prefs = app.getSharedPreferences("Millionaire_Options", Context.MODE_PRIVATE);
	}

	@Test
	public void titleShowsSavedSoundStatusAndATapOpensTheOptions() {
		// commit writes before it returns, so the activity built next reads the muted setting.
		prefs.edit().putBoolean("seMute", true).commit();
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		ShadowLooper.idleMainLooper();

		// With seMute true and bgmMute unset the label has two lines, while the sound test below
		// shows that nothing muted gives just "♪ON".
		assertEquals("♪S E / OFF\n♪BGM/ON", text(top, R.id.soundparam));

		View title = top.findViewById(R.id.e1);
		int[] at = new int[2];
		title.getLocationInWindow(at);
		// getLocationInWindow gives the top-left corner, and adding half the size gives the
		// centre: a view at (0,100) sized 300x200 is touched at (150,200).
		float x = at[0] + title.getWidth() / 2f;
		float y = at[1] + title.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Dispatched through the activity instead of performClick, so the tap passes through the
		// window's own touch handling, with DOWN and UP 50 ms apart at one spot.
		top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		top.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

		Intent next = shadowOf(top).getNextStartedActivity();
		assertEquals(OptionActivity.class.getName(), next.getComponent().getClassName());
		// The music test below builds this same intent by hand to open the options screen
		// directly.
		assertEquals(1, next.getIntExtra("SOUND", -1));
		// The title finishes itself when it opens the options.
		assertTrue(top.isFinishing());
	}

	/** Each launch drops the old question-history keys; the challenge streaks stay. */
	@Test
	public void launchRemovesTheOldQuestionHistoryKeys() {
		// Qhistory_normal_data shares a prefix with a removed key, so its survival shows that
		// removal is by exact key.
		prefs.edit().putInt("Qhistory_normal", 3).putInt("Qhistory_hard", 2).putInt("Qhistory_normal_data", 4).commit();
		// setup runs create, start and resume, so the cleanup is done by the time it returns.
		Robolectric.buildActivity(TopActivity.class).setup();
		assertFalse(prefs.contains("Qhistory_normal"));
		assertFalse(prefs.contains("Qhistory_hard"));
		assertEquals(4, prefs.getInt("Qhistory_normal_data", -1));
	}

	@Test
	public void soundButtonAndMenuItem3OpenTheSoundDialog() {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		assertEquals("♪ON", text(top, R.id.soundparam));
		// The first queued start is the title's music, begun when the screen resumes.
		assertService(shadowApp.getNextStartedService(), TopSoundService.class);

		// Menu item 3 stops the music and opens the dialog; Cancel restarts the music.
		assertTrue(clickMenu(top, 3));
		assertService(shadowApp.getNextStoppedService(), TopSoundService.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SoundSettingDialog);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.Cancel_Button).performClick();
		assertFalse(dialog.isShowing());
		assertService(shadowApp.getNextStartedService(), TopSoundService.class);

		// The sound button does the same; OK saves the new settings.
		top.findViewById(R.id.button).performClick();
		assertService(shadowApp.getNextStoppedService(), TopSoundService.class);
		// The sound button shows the same dialog object again instead of building a new one.
		assertSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(dialog.isShowing());
		((SeekBar) dialog.findViewById(R.id.Music_SeekBar)).setProgress(3);
		((SeekBar) dialog.findViewById(R.id.Se_SeekBar)).setProgress(9);
		((ToggleButton) dialog.findViewById(R.id.Music_ToggleButton)).setChecked(false);
		((ToggleButton) dialog.findViewById(R.id.Se_ToggleButton)).setChecked(true);
		// The saved values show a checked toggle stored as muted and an unchecked one stored as
		// playing.
		dialog.findViewById(R.id.OK_Button).performClick();

		assertFalse(dialog.isShowing());
		assertEquals(3, prefs.getInt("bgmVolume", -1));
		assertEquals(9, prefs.getInt("seVolume", -1));
		assertFalse(prefs.getBoolean("bgmMute", true));
		assertTrue(prefs.getBoolean("seMute", false));
		assertEquals("♪S E / OFF\n♪BGM/ON", text(top, R.id.soundparam));
		assertService(shadowApp.getNextStartedService(), TopSoundService.class);
	}

	@Test
	public void musicRunsWhileTheTitleOptionsAndHelpScreensShow() {
		// The controller is kept so that pause and resume can be driven on this same activity.
		ActivityController<TopActivity> title = Robolectric.buildActivity(TopActivity.class).setup();
		TopActivity top = title.get();
		assertService(shadowApp.getNextStartedService(), TopSoundService.class);
		title.pause();
		assertService(shadowApp.getNextStoppedService(), TopSoundService.class);
		title.resume();
		assertService(shadowApp.getNextStartedService(), TopSoundService.class);

		// The score history keeps the title's music playing, and stops it when it is paused itself.
		clickMenu(top, 2);
		title.pause();
		// Null here means pausing the title after menu item 2 queued no stop.
		assertNull(shadowApp.getNextStoppedService());
		Intent score = shadowOf(top).getNextStartedActivity();
		assertEquals(ResultHistoryActivity.class.getName(), score.getComponent().getClassName());
		ActivityController<ResultHistoryActivity> history =
				Robolectric.buildActivity(ResultHistoryActivity.class, score).setup();
		history.pause();
		assertService(shadowApp.getNextStoppedService(), TopSoundService.class);
		history.resume();
		assertService(shadowApp.getNextStartedService(), TopSoundService.class);
		title.resume();
		// History already restarted the music, so returning to the title queues no second start.
		assertNull(shadowApp.getNextStartedService());

		// Help stops the title's music and plays its own.
		clickMenu(top, 0);
		title.pause();
		assertService(shadowApp.getNextStoppedService(), TopSoundService.class);
		Intent help = shadowOf(top).getNextStartedActivity();
		ActivityController<HelpTopActivity> helpTop =
				Robolectric.buildActivity(HelpTopActivity.class, help).setup();
		assertService(shadowApp.getNextStartedService(), OptionSoundService.class);
		helpTop.pause();
		assertService(shadowApp.getNextStoppedService(), OptionSoundService.class);

		// The options screen plays the same music while it is shown.
		Intent options = new Intent(app, OptionActivity.class).putExtra("SOUND", 1);
		ActivityController<OptionActivity> option =
				Robolectric.buildActivity(OptionActivity.class, options).setup();
		assertService(shadowApp.getNextStartedService(), OptionSoundService.class);
		option.pause();
		assertService(shadowApp.getNextStoppedService(), OptionSoundService.class);
	}

	@Test
	public void musicServiceLoopsOnePlayerAtTheSavedVolumeSilentWhenMuted() throws Exception {
		// The volume is saved in steps of the music stream and reaches the player as a fraction:
		// step 3 of a maximum of 15 gives 0.2 on each side.
		int max = ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		prefs.edit().putBoolean("bgmMute", true).putInt("bgmVolume", 3).commit();
		ServiceController<TopSoundService> controller = Robolectric.buildService(TopSoundService.class).create();
		TopSoundService service = controller.get();
		// While bgmMute is true, a start command makes no player.
		controller.startCommand(0, 1);
		assertNull(player(service));

		prefs.edit().putBoolean("bgmMute", false).commit();
		controller.startCommand(0, 2);
		MediaPlayer player = player(service);
		ShadowMediaPlayer shadow = shadowOf(player);
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		assertEquals(3f / max, shadow.getLeftVolume(), 1e-6);
		assertEquals(3f / max, shadow.getRightVolume(), 1e-6);

		prefs.edit().putInt("bgmVolume", 5).commit();
		controller.startCommand(0, 3);
		// Later commands keep the same player and only change its volume.
		assertSame(player, player(service));
		assertTrue(player.isPlaying());
		assertEquals(5f / max, shadow.getLeftVolume(), 1e-6);

		controller.destroy();
		// Destroying the service releases the player, which reaches END, and clears the field.
		assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
		assertNull(player(service));
	}

	@Test
	public void linkButtonOpensGameFeatWhenNoInterstitialIsLoaded() throws Exception {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		RecordingGameFeat gameFeat = new RecordingGameFeat();
		// Swaps in the recording controller through the private field, so that calls to show can
		// be counted.
		field(TopActivity.class, "gfAppController").set(top, gameFeat);
		View link = top.findViewById(R.id.top_button);

		// The choice goes by the second of the minute: below 30 the interstitial is asked first.
		long minute = (System.currentTimeMillis() / 60000 + 1) * 60000;
		SystemClock.setCurrentTimeMillis(minute + 10000);
		link.performClick();
		SystemClock.setCurrentTimeMillis(minute + 40000);
		link.performClick();

		// At second 10 the interstitial is tried first, but isLoaded is false, so both clicks end
		// in show on the title activity.
		assertEquals(2, gameFeat.shown.size());
		assertSame(top, gameFeat.shown.get(0));
		assertSame(top, gameFeat.shown.get(1));
	}

	@Test
	public void infoScreenOpensAndReturnsToTheTitle() {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		assertTrue(clickMenu(top, 4));
		Intent info = shadowOf(top).getNextStartedActivity();
		assertEquals(HistoryActivity.class.getName(), info.getComponent().getClassName());
		assertTrue(top.isFinishing());

		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, info).setup().get();
		assertTrue(clickMenu(history, 0));
		Intent back = shadowOf(history).getNextStartedActivity();
		assertEquals(TopActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(history.isFinishing());
	}

	@Test
	public void recommendedAppsDialogListsIconAndNameOfEachApp() {
		TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
		// Opens the activity's managed dialog with id 0.
		top.showDialog(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ListView list = (ListView) dialog.findViewById(R.id.listView1);
		ListAdapter adapter = list.getAdapter();
		assertTrue(adapter instanceof CustomAdapter);

		// Expected values are in adapter position order.
		int[] icons = {R.drawable.icon_panepazu2, R.drawable.icon_jimo, R.drawable.icon_mole};
		int[] names = {R.string.panepazu2, R.string.jimocharatouch, R.string.pokeamole};
		assertEquals(3, adapter.getCount());
		for (int i = 0; i < 3; i++) {
			// A null convertView makes the adapter build a new row, with the icon as child 0 and
			// the name as child 1.
			LinearLayout row = (LinearLayout) adapter.getView(i, null, list);
			BitmapDrawable icon = (BitmapDrawable) ((ImageView) row.getChildAt(0)).getDrawable();
			// Checks that the bitmap was decoded from that drawable resource.
			assertEquals(icons[i], shadowOf(icon.getBitmap()).getCreatedFromResId());
			assertEquals(top.getString(names[i]), ((TextView) row.getChildAt(1)).getText().toString());
		}
	}

	/** Chooses an item of the activity's own options menu, as the menu key's panel does. */
	private static boolean clickMenu(Activity activity, int id) {
		// Goes through the window's options panel, so the activity's own menu building and item
		// handling run, and it returns false when no item with the id is handled.
		return activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void assertService(Intent intent, Class<?> service) {
		// A null intent compares as null, so an empty queue fails as a mismatch instead of
		// throwing.
		assertEquals(service.getName(), intent == null ? null : intent.getComponent().getClassName());
	}

	private static MediaPlayer player(TopSoundService service) throws Exception {
		// Reads the player that TopSoundService keeps in its private mPlayer field.
		return (MediaPlayer) field(TopSoundService.class, "mPlayer").get(service);
	}

	private static Field field(Class<?> type, String name) throws Exception {
		// getDeclaredField finds private fields only on this exact class, not on its superclasses,
		// and throws when the name is absent.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Notes each activity GameFeat is asked to show its ads over. */
	private static final class RecordingGameFeat extends GameFeatAppController {
		/**
		 * Activities in the order show was called.
		 */
		final List<Activity> shown = new ArrayList<>();

		@Override
		public void show(Activity activity) {
			// Records the call without calling super, so nothing is opened.
			shown.add(activity);
		}
	}
}
