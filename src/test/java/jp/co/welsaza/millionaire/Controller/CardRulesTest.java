package jp.co.welsaza.millionaire.Controller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import jp.co.welsaza.millionaire.Card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The judge a play goes through before it reaches the table (GameController.judgeAvailable, as the
 * Go button and the CPUs ask it), on the controller of a game screen started with stairs and two
 * jokers. Each case starts from a fresh table as a new game does: the table's cards are judged and
 * put on the table, the state the game's rules set is switched on, and the play is judged.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardRulesTest {

	/** table; play; legal; state on the table: "" none, "rev", "jb", "rev jb", "bind", "half", "hard". */
	private static void check(GameDriver g, String table, String play, boolean legal, String state) {
		GameController gc = g.gc;
		gc.mCardHierarchy = new CardHierarchy(gc);
		if (!table.isEmpty()) {
			ArrayList<Card> top = g.cards(table);
			assertTrue("the table " + table + " is a play", gc.judgeAvailable(top));
			gc.mCardHierarchy.setTableTopCard(top);
		}
		CardHierarchy h = gc.mCardHierarchy;
		for (String s : state.split(" ")) {
			switch (s) {
				case "rev": h.onRevolition(); break;
				case "jb": h.onElevenBack(); break;
				case "bind": h.onBinding(); break;
				case "half": h.onHalfBinding(); break;
				case "hard": h.onHardBinding(); break;
				case "": break;
				default: throw new IllegalArgumentException(s);
			}
		}
		// The suits of the table's first cards are the bound ones, as the rule judge marks them.
		if (h.isBinding()) {
			for (Card c : g.cards(table)) {
				h.setBindMark(c.mark);
			}
		}
		if (h.isHalfBinding()) {
			h.setHalfBindMark(g.cards(table).get(0).mark);
		}
		if (h.isHardBinding()) {
			h.setHardBindMark(g.cards(table).get(0).mark);
		}
		assertEquals("[" + state + "] " + play + " on " + (table.isEmpty() ? "an empty table" : table),
				legal, gc.judgeAvailable(g.cards(play)));
	}

	/** Single cards: 3 is lowest, 2 highest, the joker above all; revolution and J-back reverse it. */
	@Test
	public void strengthOfCardsFollowsRevolutionAndJBack() {
		GameDriver g = GameDriver.start("kW5");
		Object[][] cases = {
			{"", "S3", "S4", true},
			{"", "S4", "S3", false},
			{"", "H5", "S5", false},
			{"", "H10", "SJ", true},
			{"", "SA", "S2", true},
			{"", "S2", "SA", false},
			{"", "S2", "JK", true},
			{"", "JK", "S2", false},
			{"", "S5 H5", "S4 H4", false},
			{"rev", "S4", "S3", true},
			{"rev", "S3", "S4", false},
			{"rev", "S2", "SA", true},
			{"rev", "SA", "S2", false},
			{"rev", "S3", "JK", true},
			{"rev", "JK", "S3", false},
			{"rev", "S5 H5", "S4 H4", true},
			{"jb", "SJ", "S10", true},
			{"jb", "SJ", "SQ", false},
			{"rev jb", "S3", "S4", true},
			{"rev jb", "S4", "S3", false},
		};
		for (Object[] c : cases) {
			check(g, (String) c[1], (String) c[2], (Boolean) c[3], (String) c[0]);
		}
	}

	/**
	 * A play must be a single, a pair, three or four of a kind, or a stair (three or more of one
	 * suit in a row); on a table it must be the same kind and count and stronger. A joker stands in
	 * for any card. Bind asks for the bound suits, half-bind for some but not all of them, hard bind
	 * for the bound suit and the very next rank (a stair: the very next ranks).
	 */
	@Test
	public void legalPlaysFollowTheTableAndTheBinds() {
		GameDriver g = GameDriver.start("kW5");
		Object[][] cases = {
			{"", "", "S5", true},
			{"", "", "S5 H5", true},
			{"", "", "S5 H6", false},
			{"", "", "S5 H5 D5", true},
			{"", "", "S5 H5 D5 C5", true},
			{"", "", "S5 S6 S7", true},
			{"", "", "S5 H6 S7", false},
			{"", "", "S5 S6 S8", false},
			{"", "", "S5 S7 JK", true},
			{"", "", "S5 JK", true},
			{"", "S5", "S6 H6", false},
			{"", "S5 H5", "S6 H6", true},
			{"", "S5 H5", "S6 H7", false},
			{"", "S5 H5", "S9", false},
			{"", "S5 H5", "S6 JK", true},
			{"", "S5 H5 D5", "S6 H6 D6", true},
			{"", "S5 H5 D5", "S6 S7 S8", false},
			{"", "S5 S6 S7", "H8 H9 H10", true},
			{"", "S5 S6 S7", "H3 H4 H5", false},
			{"", "S5 S6 S7", "H8 H9 JK", true},
			{"", "S5 S6 S7", "H8 H9 H10 HJ", false},
			{"", "S5 S6 S7", "S9 H9 D9", false},
			{"bind", "S5", "S9", true},
			{"bind", "S5", "H9", false},
			{"bind", "S5", "JK", true},
			{"bind", "S5 H5", "S9 H9", true},
			{"bind", "S5 H5", "S9 D9", false},
			{"half", "S5 H5", "S9 D9", true},
			{"half", "S5 H5", "C9 D9", false},
			{"hard", "S5", "S6", true},
			{"hard", "S5", "S7", false},
			{"hard", "S5", "H6", false},
			{"hard", "S5", "JK", true},
			{"hard", "S5 S6 S7", "S10 SJ JK", false},
			{"rev hard", "S10 S9 S8", "S5 S4 JK", false},
		};
		for (Object[] c : cases) {
			check(g, (String) c[1], (String) c[2], (Boolean) c[3], (String) c[0]);
		}
	}
}
