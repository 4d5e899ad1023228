package jp.co.welsaza.millionaire.Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import jp.co.welsaza.millionaire.Card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The CPU strength chosen on the option screen (l, g, i, 21: none to all three CPUs play the
 * strategic way) with no other rule and no joker: the game runs on its own while the human always
 * passes, and every card that reaches the table is checked as it lands.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ComputerLevelsTest {

	@Test
	public void theCpusOfEveryLevelPlayLegallyInTurnUntilTheyAreAllOut() {
		for (String level : new String[] {"l", "g", "i", "21"}) {
			GameDriver g = GameDriver.start(level + "x5");
			GameController gc = g.gc;
			int[] plays = new int[4];
			for (int tick = 0; tick < 4000 && out(gc) < 3; tick++) {
				g.humanPassesIfItsTurn();
				List<Object> before = new ArrayList<>(gc.mTable.mViewCardList);
				List<List<Card>> hands = new ArrayList<>();
				for (int seat = 0; seat < 4; seat++) {
					hands.add(new ArrayList<>(g.hand(seat)));
				}
				g.tick();
				List<Table.ViewCardList> landed = new ArrayList<>();
				for (Table.ViewCardList entry : gc.mTable.mViewCardList) {
					if (!before.contains(entry)) {
						landed.add(entry);
					}
				}
				assertTrue("one play at a time", landed.size() <= 1);
				for (Table.ViewCardList entry : landed) {
					String at = "level " + level + ", play " + (plays[0] + plays[1] + plays[2] + plays[3] + 1);
					int seat = entry.currentPlayer;
					ArrayList<Card> cards = entry.cardList;
					// The cards left the hand of the player whose turn it was when they landed.
					for (Card c : cards) {
						assertTrue(at + ": seat " + seat + " held them", hands.get(seat).contains(c));
						assertFalse(at + ": and no longer does", g.hand(seat).contains(c));
					}
					// One rank, and on a table the same count of a higher rank (no rule reverses it).
					assertTrue(at + ": one to four cards", cards.size() >= 1 && cards.size() <= 4);
					for (Card c : cards) {
						assertEquals(at + ": one rank", cards.get(0).number, c.number);
					}
					ArrayList<Card> table = gc.mTable.mBeforCard;
					if (!table.isEmpty()) {
						assertEquals(at + ": as many as the table", table.size(), cards.size());
						assertTrue(at + ": stronger than the table", cards.get(0).number > table.get(0).number);
					}
					plays[seat]++;
				}
			}
			assertEquals("the human only passed", 0, plays[0]);
			for (int seat = 1; seat < 4; seat++) {
				assertTrue("level " + level + ": seat " + seat + " played", plays[seat] > 0);
				assertTrue("level " + level + ": seat " + seat + " is out", g.hand(seat).isEmpty());
			}
		}
	}

	private static int out(GameController gc) {
		int n = 0;
		for (PlayerStatus ps : gc.mPlayerStatus) {
			n += ps.getEndFlg();
		}
		return n;
	}
}
