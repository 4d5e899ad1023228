/*
 * Starts GameActivity in DEMO mode without saving any OptionText and checks that Go cannot be
 * clicked. It then lets simulated time run until the activity finishes. At that point each of the
 * four players must be out, with ranks 1 to 4 each used once and at least three hands empty. The
 * next started activity must be the title screen.
 */
package jp.co.welsaza.millionaire.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jp.co.welsaza.millionaire.GameActivity;
import jp.co.welsaza.millionaire.R;
import jp.co.welsaza.millionaire.TopActivity;

/** Demo play, started as TopActivity's menu starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoGameTest {
	@Test
	public void fourAutomaticPlayersPlayAGameToItsEndAndTheTitleReturns() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
		intent.putExtra("MODE", "DEMO");
		GameRun run = GameRun.start(null, intent);
		assertFalse(run.button(R.string.button_go).isClickable());
		// Nobody touches anything: the four players play until the game ends.
		run.awaitOrFail("end of the demo game", () -> run.activity.isFinishing(), 900_000);
		// Ranks are gathered into a set, so a rank given twice leaves fewer than four entries and
		// fails the equality check below.
		Set<Integer> ranks = new HashSet<>();
		int emptyHands = 0;
		for (PlayerStatus ps : run.game.mPlayerStatus) {
			assertEquals(1, ps.getEndFlg());
			ranks.add(ps.getPlayerRank());
			// Only three empty hands are required; the fourth player may still hold cards when the
			// ranks are settled.
			if (ps.mHand.isEmpty()) {
				emptyHands++;
			}
		}
		assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4)), ranks);
		assertTrue(emptyHands >= 3);
		Intent next = shadowOf(run.activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(TopActivity.class.getName(), next.getComponent().getClassName());
	}
}
