/*
 * Checks that each rule code the option screen saves changes play. Every Case gives a rule's name,
 * an options string, the four hands, the plays made in turn and a check run afterwards. The main
 * test loops over the cases. For each one it starts a fresh GameDriver, deals the hands, and
 * replays each play as either a pass or a play of cards. It then hands the driver to the case's
 * check, and rethrows any assertion failure with the case name in front. A second test plays three
 * single cards out and checks the ranks and the grey name backgrounds.
 */
package jp.co.welsaza.millionaire.Controller;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import jp.co.welsaza.millionaire.Card;
import jp.co.welsaza.millionaire.R;
import jp.co.welsaza.millionaire.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The game screen started with the rule codes the option screen saves (OptionText): chosen cards
 * are dealt, plays are made the way the game makes them (the human touches cards and presses Go or
 * Pass, a CPU discards or passes), and the table, the turn and the judge of the next play show
 * what each rule did.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesInPlayTest {

	/**
	 * One scenario, read only by the loop in rulesSavedOnTheOptionScreenTakeEffectInPlay, in the
	 * order: deal the hands, make the plays, run the check.
	 */
	private static final class Case {
		final String name;
		final String options;
		/**
		 * One string per seat, seat 0 first, each holding space-separated card codes as
		 * GameDriver.deal takes them; in the 8-cut case seat 0 is the one holding S8.
		 */
		final String[] hands;
		/**
		 * Applied one after another in the given order, each by whichever seat holds the turn at
		 * that moment.
		 */
		final String[] plays;
		/**
		 * Runs after the last play on the same driver, so it sees the table, the turn and the
		 * flags those plays left.
		 */
		final Consumer<GameDriver> expect;

		/** plays: the cards each player in turn plays, "-" for a pass. */
		Case(String name, String options, String[] hands, String[] plays, Consumer<GameDriver> expect) {
			this.name = name;
			this.options = options;
			this.hands = hands;
			this.plays = plays;
			this.expect = expect;
		}
	}

	/**
	 * Varargs helpers, so a case reads as hands(...) and plays(...); each returns the array the
	 * call builds.
	 */
	private static String[] hands(String... h) {
		return h;
	}

	private static String[] plays(String... p) {
		return p;
	}

	/** The numbers of the table's cards, in order; a joker's is that of the card it stands for. */
	private static List<Integer> numbers(List<Card> cards) {
		List<Integer> n = new ArrayList<>();
		for (Card c : cards) {
			n.add(c.number);
		}
		return n;
	}

	/** The numbers of the cards of these codes, in order. */
	private static List<Integer> numbers(String codes) {
		// Splits on single spaces and maps each code with GameDriver.rank, so "H5 H4 H3" gives
		// those three numbers in that order; list equality keeps the order significant.
		List<Integer> n = new ArrayList<>();
		for (String code : codes.split(" ")) {
			n.add(GameDriver.rank(code));
		}
		return n;
	}

	/**
	 * Seat 0's S8 is the card the 8-cut and no-options cases both play, so the two cases differ
	 * only in their options.
	 */
	private static final String[] PLAIN = hands("D3 S8 H4", "C9 H10", "CJ HQ", "CK HK");

	@Test
	public void rulesSavedOnTheOptionScreenTakeEffectInPlay() {
		// Each case builds its own driver in the loop below, so no rule's state carries over into
		// the next case.
		Case[] cases = {
			new Case("8-cut: an 8 clears the table and its player leads again", "e5", PLAIN, plays("S8"),
				g -> {
					assertTrue("table cleared", g.tableTop().isEmpty());
					// Seat 0 played the 8, so the turn stays with it instead of moving to seat 1
					// as in the next case.
					assertEquals(0, g.gc.mCurrentPlayer);
				}),
			new Case("no options saved: the default is no rule at all, so an 8 stays on the table",
				null, PLAIN, plays("S8"),
				g -> {
					assertEquals(g.cards("S8"), g.tableTop());
					assertEquals(1, g.gc.mCurrentPlayer);
				}),
			new Case("revolution: four of a kind reverse the order of strength", "r5",
				hands("D3 S9 C9 H9 D9 H4", "C5 H10", "CJ HQ", "CK HK"), plays("S9 C9 H9 D9"),
				g -> {
					// After four 9s the order is reversed: four 4s become legal and four Ks do
					// not.
					assertEquals(1, g.gc.mCurrentPlayer);
					assertTrue("four 4s now beat four 9s", g.legal("S4 C4 H4 D4"));
					assertFalse("four Ks no longer do", g.legal("SK CK HK DK"));
				}),
			new Case("bind: the same suit twice binds the suit", "s5",
				hands("D3 S5 H4", "S6 C9", "CJ HQ", "CK HK"), plays("S5", "S6"),
				g -> {
					// Seat 0 played S5 and seat 1 played S6, two spades in a row, so seat 2
					// answers and must stay in spades.
					assertEquals(2, g.gc.mCurrentPlayer);
					assertTrue("the bound suit may follow", g.legal("S9"));
					assertFalse("another suit may not follow", g.legal("H9"));
				}),
			new Case("10-discard: after a 10 its player throws a card out of the game", "b5",
				hands("D3 S10 H4 C5", "C9 HJ", "CJ HQ", "CK HK"), plays("S10", "H4"),
				g -> {
					// Seat 0 played S10 and then threw H4 out. H4 is in no hand afterwards, the
					// table still shows only the 10, and the turn moves on to seat 1.
					assertEquals(g.cards("S10"), g.tableTop());
					assertEquals(g.cards("D3 C5"), g.hand(0));
					for (int seat = 1; seat < 4; seat++) {
						assertFalse(g.hand(seat).contains(g.card("H4")));
					}
					assertEquals(1, g.gc.mCurrentPlayer);
				}),
			new Case("7-pass: after a 7 its player hands a card to the next player", "y5",
				hands("D3 S7 H4 C5", "C9 HJ", "CJ HQ", "CK HK"), plays("S7", "H4"),
				g -> {
					assertEquals(g.cards("S7"), g.tableTop());
					assertEquals(g.cards("D3 C5"), g.hand(0));
					// H4 is the card handed over, so seat 1 goes from two cards to three.
					assertTrue(g.hand(1).contains(g.card("H4")));
					assertEquals(3, g.hand(1).size());
					assertEquals(1, g.gc.mCurrentPlayer);
				}),
			new Case("5-skip: a 5 skips the next player, and its animation ends", "f5",
				hands("D3 S5 H4", "C9 H10", "CJ HQ", "CK HK"), plays("S5"),
				g -> {
					// The skip plays out over ticks: up to 40 are run while the turn still sits at
					// seat 1. Then seat 1's hand must be untouched, and seat 2 must have played
					// one of its two cards.
					for (int i = 0; i < 40 && g.gc.mCurrentPlayer == 1; i++) {
						g.tick();
					}
					assertEquals("seat 1 skipped", g.cards("C9 H10"), g.hand(1));
					assertEquals("seat 2 answered the 5", 1, g.hand(2).size());
				}),
			new Case("spade 3: the spade 3 beats a lone joker and clears the table", "tw5",
				hands("D3 JK H4", "S3 C9", "CJ HQ", "CK HK"), plays("JK", "S3"),
				g -> {
					// Seat 1's S3 beats the lone JK and clears the table, and seat 1, which played
					// it, keeps the turn.
					assertTrue("table cleared", g.tableTop().isEmpty());
					assertEquals(1, g.gc.mCurrentPlayer);
				}),
			new Case("J-back: a J reverses the order until the table clears", "j5",
				hands("D3 SJ H4", "C9 H10", "CJ HQ", "CK HK"), plays("SJ"),
				g -> {
					// After SJ, a 10 beats the J and a Q does not, the reverse of the usual order.
					assertEquals(1, g.gc.mCurrentPlayer);
					assertTrue("a 10 beats the J", g.legal("H10"));
					assertFalse("a Q does not", g.legal("HQ"));
				}),
			new Case("Q-reverse: a Q turns the order of play", "Q5",
				hands("D3 SQ H4", "C9 H10", "CJ HQ", "CK HK"), plays("SQ"),
				g -> assertEquals(3, g.gc.mCurrentPlayer)),
			new Case("sandstorm: three 3s beat anything and clear the table", "295",
				hands("D3 SA HA DA H4", "S3 C3 H3 C9", "CJ HQ", "CK HK"), plays("SA HA DA", "S3 C3 H3"),
				g -> {
					// Three 3s over three aces clear the table, and seat 1, which played them,
					// keeps the turn.
					assertTrue("table cleared", g.tableTop().isEmpty());
					assertEquals(1, g.gc.mCurrentPlayer);
				}),
			new Case("J-back after a joker stair under hard bind: a J where the joker stood earlier"
					+ " still counts", "Skjw5",
				hands("D3 H3 H4 H5 C4", "H6 H7 H8 C6", "H9 H10 JK S9 S10 SJ C7", "CK DK"),
				plays("H3 H4 H5", "H6 H7 H8", "H9 H10 JK", "-", "-", "-", "S9 S10 SJ"),
				g -> {
					// Seats 0 to 2 each play a heart stair, with seat 2's joker standing in the
					// J's place. Three passes then return the lead to seat 2, whose S9 S10 SJ
					// holds a real J. That turns J-back on, passes the turn to seat 3 and makes
					// the lower stair C4 C5 C6 legal.
					assertTrue("J-back on", g.gc.mCardHierarchy.isElevenBack());
					assertEquals(3, g.gc.mCurrentPlayer);
					assertTrue("a lower stair now beats it", g.legal("C4 C5 C6"));
				}),
			new Case("hard bind in a revolution: a joker stands for the rank below the stair, and a"
					+ " 5 it stands for grants no skip", "rSkfw5",
				hands("D3 SK CK HK DK HJ H10 H9 C5", "H8 H7 H6 C9", "H4 H3 JK C10", "CA DA"),
				plays("SK CK HK DK", "-", "-", "-", "HJ H10 H9", "H8 H7 H6", "H4 H3 JK"),
				g -> {
					// Under the revolution the stairs run downward to H4 H3 JK, whose joker reads
					// as a 5, so the table numbers match H5 H4 H3. mSkipCounterflg stays 0 because
					// that 5 is a joker.
					assertEquals(numbers("H5 H4 H3"), numbers(g.tableTop()));
					assertEquals("no skip", 0, g.gc.mSkipCounterflg);
				}),
			new Case("hard bind in a revolution: two jokers around a real card below the stair", "rSkW5",
				hands("D3 SK CK HK DK HJ H10 H9 C5", "H8 H7 H6 C9", "H4 JK JK2 C10", "CA DA"),
				plays("SK CK HK DK", "-", "-", "-", "HJ H10 H9", "H8 H7 H6", "H4 JK JK2"),
				g -> assertEquals(numbers("H5 H4 H3"), numbers(g.tableTop()))),
			new Case("hard bind: a joker fills a gap after the second card of a four-card stair", "Skw5",
				hands("D3 H3 H4 H5 H6 C4", "H7 H8 H9 H10 C6", "HJ HQ HA JK C7", "CK DK"),
				plays("H3 H4 H5 H6", "H7 H8 H9 H10", "HJ HQ HA JK"),
				g -> assertEquals(numbers("HJ HQ HK HA"), numbers(g.tableTop()))),
			new Case("hard bind: two jokers around a real card take the ranks on each side of it", "SkW5",
				hands("D3 H3 H4 H5 C4", "H6 H7 H8 C6", "H10 JK JK2 C7", "CK DK"),
				plays("H3 H4 H5", "H6 H7 H8", "H10 JK JK2"),
				g -> assertEquals(numbers("H9 H10 HJ"), numbers(g.tableTop()))),
			new Case("hard bind: two jokers after two real cards finish a four-card stair", "SkW5",
				hands("D3 H3 H4 H5 H6 C4", "H7 H8 H9 H10 C6", "HJ HQ JK JK2 C7", "CK DK"),
				plays("H3 H4 H5 H6", "H7 H8 H9 H10", "HJ HQ JK JK2"),
				g -> assertEquals(numbers("HJ HQ HK HA"), numbers(g.tableTop()))),
			new Case("two finish: going out on a lead whose 2 is not its first card places the player"
					+ " last", "ak5",
				hands("D3 SK SA S2", "C4", "C5", "C6"),
				plays("D3", "-", "-", "-", "SK SA S2"),
				g -> {
					// The CPUs play out the round on their own.
					for (int i = 0; i < 400 && g.gc.mPlayerStatus.get(0).getPlayerRank() == 0; i++) {
						g.tick();
					}
					// Seat 0 emptied its hand before the CPUs, yet it ranks 4, because its last
					// lead SK SA S2 held a 2 that was not the first card.
					assertEquals(4, g.gc.mPlayerStatus.get(0).getPlayerRank());
				}),
		};
		for (Case c : cases) {
			try {
				// A fresh driver per case, started with that case's options; null is the
				// no-options case.
				GameDriver g = GameDriver.start(c.options);
				g.deal(c.hands);
				for (String p : c.plays) {
					// Only the exact string "-" is a pass; any other string, spaces included, is
					// one play of those card codes.
					if (p.equals("-")) {
						g.pass();
					} else {
						g.play(p);
					}
				}
				c.expect.accept(g);
			} catch (AssertionError e) {
				// The case name goes in front of the message and the original error is kept as the
				// cause; only AssertionError is caught, so other exceptions pass through
				// unchanged.
				throw new AssertionError(c.name + ": " + e.getMessage(), e);
			}
		}
	}

	/**
	 * When three players are out, the one left is placed last and its name is greyed out like the
	 * others'.
	 */
	@Test
	public void everyPlayerIsGreyedOutWhenTheRoundEnds() {
		GameDriver g = GameDriver.start("5");
		// Seats 0, 1 and 2 hold one card each and go out in turn with D3, HA and S2, leaving seat
		// 3 alone with C4 C5.
		g.deal("D3", "HA", "S2", "C4 C5");
		g.play("D3");
		g.play("HA");
		g.play("S2");
		for (int seat = 0; seat < 4; seat++) {
			// seat + 1 maps seat 0 to rank 1 through to seat 3, the one left, at rank 4.
			assertEquals("rank of seat " + seat, seat + 1, g.gc.mPlayerStatus.get(seat).getPlayerRank());
		}
		View root = g.activity.getWindow().getDecorView();
		int[] names = {R.string.YOU, R.string.CPU1, R.string.CPU2, R.string.CPU3};
		for (int seat = 0; seat < 4; seat++) {
			// Each name is found by its text anywhere in the window, in the order of names[], and
			// its background must be a DKGRAY ColorDrawable, otherwise the cast fails.
			TextView name = Screens.find(root, TextView.class, g.activity.getString(names[seat]));
			assertNotNull(name);
			assertEquals("seat " + seat + " greyed", Color.DKGRAY,
					((ColorDrawable) name.getBackground()).getColor());
		}
	}
}
