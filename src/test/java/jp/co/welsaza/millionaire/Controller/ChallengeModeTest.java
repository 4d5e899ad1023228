package jp.co.welsaza.millionaire.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.QuestionTopActivity;
import jp.co.welsaza.millionaire.R;

/**
 * Challenge mode, started as QuestionTopActivity starts it (OptionActivity saved the "?" round
 * label). The deal is random: in normal mode the first game may be won or lost, and each outcome
 * is checked; a human who only passes always loses.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengeModeTest {
	private static final String OPTIONS = "lx?";

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("Millionaire_Options", Context.MODE_PRIVATE);
	}

	private static GameRun start(String mode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
		intent.putExtra("MODE", mode);
		return GameRun.start(OPTIONS, intent);
	}

	/** Frames until a popup shows; the human plays by finger, or only passes. */
	private static ViewGroup playUntilPopup(GameRun run, boolean onlyPass) {
		ViewGroup popup;
		long end = android.os.SystemClock.uptimeMillis() + 600_000;
		while ((popup = run.popup()) == null) {
			assertTrue("game ends in time", android.os.SystemClock.uptimeMillis() < end);
			if (run.humanActive()) {
				if (onlyPass) {
					run.clickPass();
				} else {
					run.playWeakestSingleOrPass();
				}
			}
			run.frame();
		}
		return popup;
	}

	/** The end popup shows the streak; its button goes back to QuestionTopActivity. */
	private static void endAndCheck(GameRun run, ViewGroup popup, int streak, boolean newRecord) {
		String shown = GameRun.texts(popup);
		assertTrue(shown, shown.contains(run.activity.getString(R.string.renshonow)));
		assertTrue(shown, shown.startsWith(run.activity.getString(R.string.renshonow) + "\n" + streak));
		assertEquals(shown, newRecord, shown.contains(run.activity.getString(R.string.newrec)));
		GameRun.click(GameRun.firstButton(popup));
		assertTrue(run.activity.isFinishing());
		Intent next = shadowOf(run.activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(QuestionTopActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void normalModeCountsTheStreakSavesTheRecordAndEndsBackAtQuestionTop() {
		GameRun run = start("NORMAL");
		ViewGroup popup = playUntilPopup(run, false);
		int humanRank = 0;
		List<Integer> order = new ArrayList<>();
		String shown = GameRun.texts(popup);
		if (!shown.contains(run.activity.getString(R.string.renshonow))) {
			// Won: the human finished first or second. The streak popup counts 1 and the record
			// is saved; its OK starts the next game.
			assertTrue(run.game.mPlayerStatus.get(0).getPlayerRank() <= 2);
			assertTrue(shown, shown.startsWith("1\n" + run.activity.getString(R.string.rensho2)));
			assertEquals(1, prefs().getInt("Qhistory_normal_data", 0));
			GameRun.click(GameRun.firstButton(popup));
			assertEquals(2, run.game.mGameCount);
			for (int seat = 0; seat < 4; seat++) {
				assertEquals(13, run.hand(seat).size());
			}
			// Lost: a human who only passes never finishes.
			popup = playUntilPopup(run, true);
			endAndCheck(run, popup, 1, true);
			assertEquals(1, prefs().getInt("Qhistory_normal_data", 0));
		} else {
			// Lost: two others finished before the human.
			assertEquals(1, run.game.mGameCount);
			endAndCheck(run, popup, 0, false);
			assertFalse(prefs().contains("Qhistory_normal_data"));
		}
	}

	@Test
	public void hardModeStartsTheHumanPoorestAndEndsWhenAnotherFinishesFirst() {
		prefs().edit().putInt("Qhistory_hard_data", 3).commit();
		GameRun run = start("HARD");
		GameController gc = run.game;
		// The human starts as the poorest and gives the two best cards to the richest (CPU 3).
		assertEquals(4, gc.mPlayerStatus.get(0).getPlayerRank());
		assertEquals(1, gc.mPlayerStatus.get(3).getPlayerRank());
		List<Card> best = new ArrayList<>(run.hand(0).subList(11, 13));
		run.awaitOrFail("the exchange", () -> run.hand(3).containsAll(best), 10_000);
		assertFalse(run.hand(0).contains(best.get(0)) || run.hand(0).contains(best.get(1)));
		// The human leads the first trick.
		run.awaitOrFail("the human's lead", run::humanActive, 10_000);
		assertTrue(gc.mTable.mViewCard.isEmpty());
		// A human who only passes loses as soon as someone else finishes: the record stays.
		ViewGroup popup = playUntilPopup(run, true);
		assertEquals(0, gc.mPlayerStatus.get(0).getEndFlg());
		endAndCheck(run, popup, 0, false);
		assertEquals(3, prefs().getInt("Qhistory_hard_data", 0));
	}
}
