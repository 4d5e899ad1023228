package jp.co.welsaza.millionaire.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.R;
import jp.co.welsaza.millionaire.ScoreActivity;

/** A normal game, started as OptionActivity starts it: saved options, no MODE extra. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NormalGameTest {
	/** CPU Easy, no joker, three rounds, as OptionActivity writes them. */
	private static final String OPTIONS = "lx3";

	@Test
	public void humanSelectsByTouchPlaysWithGoPassesWithPassAndClearsWithClear() {
		GameRun run = GameRun.start(OPTIONS, null);
		boolean played = false;
		boolean passed = false;
		while (!played || !passed) {
			run.awaitHumanTurn(180_000);
			List<Card> hand = new ArrayList<>(run.humanHand());
			int k = run.legalSingle();
			if (!played && k >= 0) {
				// Selected, then cleared: Go has nothing to play.
				run.tapCard(k);
				run.clickClear();
				run.clickGo();
				assertEquals(hand, run.humanHand());
				assertTrue(run.humanActive());
				// Selected by touch and played with Go; a card the trackball cursor then rests on,
				// not selected, stays in the hand.
				run.tapCard(k);
				run.rollTrackballRight();
				if (k == 0) {
					run.rollTrackballRight();
				}
				run.clickGo();
				List<Card> left = new ArrayList<>(hand);
				Card card = left.remove(k);
				assertEquals(left, run.humanHand());
				assertEquals(Arrays.asList(card), run.game.mTable.mViewCard);
				assertFalse(run.humanActive());
				played = true;
			} else {
				run.clickPass();
				assertEquals(hand, run.humanHand());
				assertFalse(run.humanActive());
				passed = true;
			}
			// The turn goes on to the next player still in the round.
			int next = 1;
			while (run.game.mPlayerStatus.get(next).getEndFlg() == 1) {
				next++;
			}
			final int expected = next;
			run.awaitOrFail("next player's turn", () -> run.game.mCurrentPlayer == expected, 10_000);
		}
	}

	@Test
	public void roundsAreDealtExchangedPlayedRankedScoredAndEndInScoreActivity() {
		GameRun run = GameRun.start(OPTIONS, null);
		GameController gc = run.game;
		int[] scores = new int[4];
		for (int round = 1; round <= 3; round++) {
			assertEquals(round, gc.mGameCount);
			// Cards are dealt: 13 to each of the four, the whole deck.
			Set<Card> deck = new HashSet<>();
			for (int seat = 0; seat < 4; seat++) {
				assertEquals(13, run.hand(seat).size());
				deck.addAll(run.hand(seat));
			}
			assertEquals(52, deck.size());
			if (round > 1) {
				checkExchange(run);
			}
			// Play the round: the human plays by finger; the CPUs play in turn.
			boolean[] hadTurn = new boolean[4];
			boolean tableCleared = false;
			boolean tableHeldCards = false;
			ViewGroup popup;
			long end = android.os.SystemClock.uptimeMillis() + 600_000;
			while ((popup = run.popup()) == null && !run.activity.isFinishing()) {
				assertTrue("round ends in time", android.os.SystemClock.uptimeMillis() < end);
				if (gc.mCurrentPlayer >= 0 && gc.mCurrentPlayer < 4) {
					hadTurn[gc.mCurrentPlayer] = true;
				}
				if (gc.mTable.mViewCard.isEmpty()) {
					tableCleared |= tableHeldCards;
				} else {
					tableHeldCards = true;
				}
				if (run.humanActive()) {
					run.playWeakestSingleOrPass();
				}
				run.frame();
			}
			for (int seat = 1; seat < 4; seat++) {
				assertTrue("CPU seat " + seat + " had turns", hadTurn[seat]);
			}
			assertTrue("a pass round cleared the table", tableCleared);
			// Players are ranked 1-4 and scored +5/+4/+2/+1.
			Set<Integer> ranks = new HashSet<>();
			for (int seat = 0; seat < 4; seat++) {
				PlayerStatus ps = gc.mPlayerStatus.get(seat);
				assertEquals(1, ps.getEndFlg());
				ranks.add(ps.getPlayerRank());
				int gain = new int[] {0, 5, 4, 2, 1}[ps.getPlayerRank()];
				assertEquals(scores[ps.getName()] + gain, ps.getScore());
				scores[ps.getName()] = ps.getScore();
			}
			assertEquals(new HashSet<>(Arrays.asList(1, 2, 3, 4)), ranks);
			if (round < 3) {
				String shown = GameRun.texts(popup);
				assertTrue(shown, shown.contains(run.activity.getString(R.string.round) + round));
				for (int seat = 0; seat < 4; seat++) {
					assertTrue(shown, shown.contains(gc.mPlayerStatus.get(seat).getScore() + " pt"));
				}
				// The popup's OK leads to the next round.
				GameRun.click(GameRun.firstButton(popup));
				assertEquals(android.view.View.INVISIBLE, popup.getVisibility());
			}
		}
		// After the third round the score screen opens with the scores and the players.
		assertTrue(run.activity.isFinishing());
		Intent next = shadowOf(run.activity).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(ScoreActivity.class.getName(), next.getComponent().getClassName());
		ArrayList<Integer> sent = next.getIntegerArrayListExtra("score");
		ArrayList<Integer> players = next.getIntegerArrayListExtra("player");
		for (int i = 0; i < 4; i++) {
			assertEquals(scores[players.get(i)], (int) sent.get(i));
		}
		int total = 0;
		for (int s : scores) {
			total += s;
		}
		assertEquals(3 * (5 + 4 + 2 + 1), total);

		ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, next).setup().get();
		int best = 0;
		int above = 0;
		for (int s = 0; s < 4; s++) {
			best = Math.max(best, scores[s]);
			if (scores[s] > scores[0]) {
				above++;
			}
		}
		assertEquals("(" + best + " pt)", ((TextView) score.findViewById(R.id.po1)).getText().toString());
		Context context = run.activity.getApplicationContext();
		// The human is placed after everyone with more points, and the place is counted for
		// three-round games.
		int place = placeOf(score, context);
		assertTrue(place > above);
		assertEquals("1", context.getSharedPreferences("Millionaire_Options", Context.MODE_PRIVATE)
				.getString("win" + place, "0"));
	}

	/** The place at which the score screen shows the human. */
	private static int placeOf(ScoreActivity score, Context context) {
		int[] places = {R.id.winner, R.id.secondend, R.id.therdend, R.id.lastend};
		for (int i = 0; i < 4; i++) {
			if (context.getString(R.string.YOU).contentEquals(((TextView) score.findViewById(places[i])).getText())) {
				return i + 1;
			}
		}
		return 0;
	}

	/**
	 * From the second round on: the rank-4 player's two best cards go to the rank-1 player and the
	 * rank-3 player's best card to the rank-2 player; the human chooses when rich.
	 */
	private static void checkExchange(GameRun run) {
		GameController gc = run.game;
		int[] seatOfRank = new int[5];
		for (int seat = 0; seat < 4; seat++) {
			seatOfRank[gc.mPlayerStatus.get(seat).getPlayerRank()] = seat;
		}
		List<Card> poorest = run.hand(seatOfRank[4]);
		List<Card> poor = run.hand(seatOfRank[3]);
		List<Card> fromPoorest = new ArrayList<>(poorest.subList(11, 13));
		List<Card> fromPoor = new ArrayList<>(poor.subList(12, 13));
		List<Card> humanGives = new ArrayList<>();
		int humanRank = gc.mPlayerStatus.get(0).getPlayerRank();
		if (humanRank <= 2) {
			run.awaitOrFail("the human's exchange", () -> gc.mHumanPlayer.mChangeCardFlg == 1, 10_000);
			humanGives.addAll(run.humanHand().subList(0, humanRank == 1 ? 2 : 1));
			run.giveWeakestInExchange();
		}
		run.awaitOrFail("the exchange", () -> run.hand(seatOfRank[1]).containsAll(fromPoorest)
				&& run.hand(seatOfRank[2]).containsAll(fromPoor), 10_000);
		// The poorest leads the round, and may already have played a card it was given.
		List<Card> received = new ArrayList<>(run.hand(seatOfRank[humanRank == 1 ? 4 : 3]));
		received.addAll(gc.mCardHierarchy.getTableTopCard());
		assertTrue(received.containsAll(humanGives));
	}

	/** The fixed deal kept for debugging deals a deck without jokers, 13 cards to each seat. */
	@Test
	public void theFixedDebugDealDealsADeckWithoutJokers() {
		GameController gc = GameDriver.start("x5").gc;
		gc.mCardList.clear();
		for (PlayerStatus ps : gc.mPlayerStatus) {
			ps.mHand = new ArrayList<Card>();
		}
		new DebugDealler(gc).dealtCard();
		for (PlayerStatus ps : gc.mPlayerStatus) {
			assertEquals(13, ps.mHand.size());
		}
	}
}
