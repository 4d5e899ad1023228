/*
 * Drives the rule-option screen under Robolectric and checks both what it shows and what it writes
 * to the "OptionText" preference. RULES, together with the joker and CPU arrays and their code
 * arrays, is the one description of the screen: tests click the ids in it, read back the checked
 * radio buttons and compare saved strings against its codes. A saved string is the chosen codes
 * followed by the round label, and two save paths are checked, the Enter button and the menu's
 * start item, which put the joker and CPU codes in opposite order. Calling open() after a save
 * shows what the next screen restores from that string.
 */
package jp.co.welsaza.millionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The rule-option screen: restoring, switching, help dialogs, the round button and leaving. */
@RunWith(RobolectricTestRunner.class)
public class OptionActivityTest {
	/** One on/off rule: its group, its on and off buttons, its saved code and its help button and texts. */
	private static final class Rule {
		/**
		 * View ids for the radio group, its on and off buttons and the help button; title and text
		 * are the string resources the help dialog must show.
		 */
		final int group, on, off, help, title, text;
		/**
		 * What this rule adds to the saved string when on; codes are one letter or two digits and
		 * are matched only by contains or exact concatenation.
		 */
		final String code;

		Rule(int group, int on, int off, String code, int help, int title, int text) {
			this.group = group;
			this.on = on;
			this.off = off;
			this.code = code;
			this.help = help;
			this.title = title;
			this.text = text;
		}
	}

	/**
	 * One entry per on/off rule; the three finishing-limitation rows share a title and help text.
	 * everyRuleCodeAndRoundLabel uses an entry's index to pick the single rule saved on in each
	 * case.
	 */
	private static final Rule[] RULES = {
		new Rule(R.id.rg_eightcut, R.id.rb_eightcut_on, R.id.rb_eightcut_off, "e", R.id.ib_eightcut, R.string.eightcut, R.string.help_eightcut),
		new Rule(R.id.rg_revolution, R.id.rb_revolution_on, R.id.rb_revolution_off, "r", R.id.ib_revolution, R.string.revolution, R.string.help_revolution),
		new Rule(R.id.rg_bind, R.id.rb_bind_on, R.id.rb_bind_off, "s", R.id.ib_bind, R.string.shibari, R.string.help_shibari),
		new Rule(R.id.rg_hardbind, R.id.rb_hardbind_on, R.id.rb_hardbind_off, "S", R.id.ib_hardbind, R.string.gekishibari, R.string.help_gekishibari),
		new Rule(R.id.rg_stairs, R.id.rb_stairs_on, R.id.rb_stairs_off, "k", R.id.ib_stairs, R.string.stairs, R.string.help_stairs),
		new Rule(R.id.rg_spadethree, R.id.rb_stadethree_on, R.id.rb_spadethree_off, "t", R.id.ib_spadethree, R.string.spadethree, R.string.help_spade3),
		new Rule(R.id.rg_jback, R.id.rb_jback_on, R.id.rb_jback_off, "j", R.id.ib_jback, R.string.jb, R.string.help_jback),
		new Rule(R.id.rg_stjback, R.id.rb_stjback_on, R.id.rb_stjback_off, "28", R.id.ib_stjback, R.string.stjback, R.string.help_stjback),
		new Rule(R.id.rg_finishlimitation, R.id.rb_finishlimitation_on, R.id.rb_finishlimitation_off, "a", R.id.ib_finishlimitation, R.string.agari, R.string.help_agari),
		new Rule(R.id.rg_finishlimitation1, R.id.rb_finishlimitation1_on, R.id.rb_finishlimitation1_off, "61", R.id.ib_finishlimitation1, R.string.agari, R.string.help_agari),
		new Rule(R.id.rg_finishlimitation2, R.id.rb_finishlimitation2_on, R.id.rb_finishlimitation2_off, "62", R.id.ib_finishlimitation2, R.string.agari, R.string.help_agari),
		new Rule(R.id.rg_downfall, R.id.rb_downfall_on, R.id.rb_downfall_off, "m", R.id.ib_downfall, R.string.miyako, R.string.help_miyako),
		new Rule(R.id.rg_tenpen, R.id.rb_tenpen_on, R.id.rb_tenpen_off, "z", R.id.ib_tenpen, R.string.tenpen, R.string.help_tenpen),
		new Rule(R.id.rg_autopass, R.id.rb_autopass_on, R.id.rb_autopass_off, "p", R.id.ib_autopass, R.string.pass, R.string.help_pass),
		new Rule(R.id.rg_fiveskip, R.id.rb_fiveskip_on, R.id.rb_fiveskip_off, "f", R.id.ib_fiveskip, R.string.skip, R.string.help_skip),
		new Rule(R.id.rg_changeSeat, R.id.rb_changeSeat_on, R.id.rb_changeSeat_off, "c", R.id.ib_changeSeat, R.string.changeSeat, R.string.help_changeSeat),
		new Rule(R.id.rg_speed, R.id.rb_speed_on, R.id.rb_speed_off, "46", R.id.ib_speed, R.string.speed, R.string.help_speed),
		new Rule(R.id.rg_sute10, R.id.rb_sute10_on, R.id.rb_sute10_off, "b", R.id.ib_sute10, R.string.sute10, R.string.help_sute10),
		new Rule(R.id.rg_delivery7, R.id.rb_delivery7_on, R.id.rb_delivery7_off, "y", R.id.ib_delivery7, R.string.delivery7, R.string.help_delivery7),
		new Rule(R.id.rg_downnumber, R.id.rb_downnumber_on, R.id.rb_downnumber_off, "D", R.id.ib_downnumber, R.string.downnumber, R.string.help_downnumber),
		new Rule(R.id.rg_emperor, R.id.rb_emperor_on, R.id.rb_emperor_off, "26", R.id.ib_emperor, R.string.emperor, R.string.help_emperor),
		new Rule(R.id.rg_stop4, R.id.rb_stop4_on, R.id.rb_stop4_off, "v", R.id.ib_stop4, R.string.stop4, R.string.help_stop4),
		new Rule(R.id.rg_99sya, R.id.rb_99sya_on, R.id.rb_99sya_off, "22", R.id.ib_99sya, R.string.q9sya, R.string.help_99sya),
		new Rule(R.id.rg_rokurokubi, R.id.rb_rokurokubi_on, R.id.rb_rokurokubi_off, "R", R.id.ib_rokurokubi, R.string.rokurokubi, R.string.help_rokurokubi),
		new Rule(R.id.rg_sandstorm, R.id.rb_sandstorm_on, R.id.rb_sandstorm_off, "29", R.id.ib_sandstorm, R.string.sandstorm, R.string.help_sandstorm),
		new Rule(R.id.rg_qreverse, R.id.rb_qreverse_on, R.id.rb_qreverse_off, "Q", R.id.ib_qreverse, R.string.qreverse, R.string.help_qreverse),
		new Rule(R.id.rg_halfbind, R.id.rb_halfbind_on, R.id.rb_halfbind_off, "44", R.id.ib_halfbind, R.string.halfbind, R.string.help_halfbind),
		new Rule(R.id.rg_omen, R.id.rb_omen_on, R.id.rb_omen_off, "47", R.id.ib_omen, R.string.omen, R.string.help_omen),
		new Rule(R.id.rg_coup, R.id.rb_coup_on, R.id.rb_coup_off, "48", R.id.ib_coup, R.string.coup, R.string.help_coup),
		new Rule(R.id.rg_nana3, R.id.rb_nana3_on, R.id.rb_nana3_off, "49", R.id.ib_nana3, R.string.nana3, R.string.help_nana3),
		new Rule(R.id.rg_gekokujo, R.id.rb_gekokujo_on, R.id.rb_gekokujo_off, "20", R.id.ib_gekokujo, R.string.gekokujo, R.string.help_gekokujo),
	};

	/** The joker choices and their codes, in the layout's order; the first is the layout's default. */
	private static final int[] JOKER = {R.id.radio12, R.id.radio13, R.id.radio14};
	/**
	 * JOKER_CODES[k] is the saved code for JOKER[k].
	 */
	private static final String[] JOKER_CODES = {"x", "w", "W"};
	/** The CPU-strength choices and their codes; the first is the layout's default. */
	private static final int[] CPU = {R.id.radio15, R.id.radio16, R.id.radio17, R.id.radio21};
	/**
	 * CPU_CODES[k] is the saved code for CPU[k].
	 */
	private static final String[] CPU_CODES = {"l", "g", "i", "21"};

	/** The round labels in the order the round button cycles through them. */
	private static final String[] ROUNDS = {"3", "5", "10", "\u221E", "?"};

	/**
	 * setup() runs create, start and resume, so the returned screen has already restored whatever
	 * OptionText holds.
	 */
	private static OptionActivity open() {
		return Robolectric.buildActivity(OptionActivity.class).setup().get();
	}

	/**
	 * RadioGroup reports -1 when nothing is checked, which never equals an expected id and so
	 * fails the assertion.
	 */
	private static int checked(Activity activity, int group) {
		return ((RadioGroup) activity.findViewById(group)).getCheckedRadioButtonId();
	}

	private static String roundLabel(Activity activity) {
		return ((Button) activity.findViewById(R.id.b_round)).getText().toString();
	}

	private static void tapRound(Activity activity) {
		activity.findViewById(R.id.b_round).performClick();
	}

	/**
	 * Null means nothing has been saved; the leaving test relies on that null.
	 */
	private static String saved() {
		return Screens.prefs().getString("OptionText", null);
	}

	/**
	 * Relies on Robolectric starting each test with empty preferences, so the screen has to fall
	 * back to its defaults.
	 */
	@Test
	public void withNothingSavedTheDefaultRulesAreOnAndTheRoundButtonCycles() {
		OptionActivity activity = open();
		String defaults = "erstkpa";
		for (Rule rule : RULES) {
			// contains is case-sensitive, so the rule with code "s" starts on while the rule with
			// "S" starts off.
			int expected = defaults.contains(rule.code) ? rule.on : rule.off;
			assertEquals("rule " + rule.code, expected, checked(activity, rule.group));
		}
		assertEquals(R.id.radio12, checked(activity, R.id.rg_joker));
		assertEquals(R.id.radio15, checked(activity, R.id.rg_cpust));
		assertEquals("3", roundLabel(activity));
		// Six taps from "3" run through all five labels and wrap around: 3, 5, 10, ∞, ?, then 3
		// and 5 again.
		for (String next : new String[] {"5", "10", "\u221E", "?", "3", "5"}) {
			tapRound(activity);
			assertEquals(next, roundLabel(activity));
		}
	}

	/**
	 * The last joker and CPU choices clicked, radio14 and radio21, are the ones that get saved and
	 * must be restored.
	 */
	@Test
	public void eachRuleGroupSwitchesOnAndOffAndMenuStartSavesThemAll() {
		OptionActivity activity = open();
		for (Rule rule : RULES) {
			activity.findViewById(rule.on).performClick();
			assertEquals("rule " + rule.code, rule.on, checked(activity, rule.group));
			activity.findViewById(rule.off).performClick();
			assertEquals("rule " + rule.code, rule.off, checked(activity, rule.group));
		}
		for (int choice : JOKER) {
			activity.findViewById(choice).performClick();
			assertEquals(choice, checked(activity, R.id.rg_joker));
		}
		for (int choice : CPU) {
			activity.findViewById(choice).performClick();
			assertEquals(choice, checked(activity, R.id.rg_cpust));
		}
		// Every rule goes back on after the off pass, so the saved string must contain every code.
		for (Rule rule : RULES) {
			activity.findViewById(rule.on).performClick();
		}
		tapRound(activity); // "5"

		// Chooses the menu item at position 2, the start item named in this test; it saves and
		// opens the game.
		Screens.chooseMenuItem(activity, 2);

		String saved = saved();
		for (Rule rule : RULES) {
			assertTrue(rule.code + " missing from " + saved, saved.contains(rule.code));
		}
		// The menu path ends with the joker code, then the CPU code, then the round: "W" for
		// radio14, "21" for radio21 and "5" give "W215".
		assertTrue(saved, saved.endsWith("W215"));
		assertEquals(GameActivity.class.getName(), Screens.target(Screens.nextStarted(activity)));
		assertTrue(activity.isFinishing());

		// A fresh screen must rebuild every choice from the saved string alone.
		OptionActivity again = open();
		for (Rule rule : RULES) {
			assertEquals("rule " + rule.code, rule.on, checked(again, rule.group));
		}
		assertEquals(R.id.radio14, checked(again, R.id.rg_joker));
		assertEquals(R.id.radio21, checked(again, R.id.rg_cpust));
		assertEquals("5", roundLabel(again));
	}

	/**
	 * Every rule code and every round label, each in a string as Enter saves it: it is restored (only
	 * its own group on, the round button going on from its label), Enter saves the same string and
	 * opens the game or, for "?", the challenge top; the screen restored from that string saves the
	 * same choices through menu start, in that path's order.
	 */
	@Test
	public void everyRuleCodeAndRoundLabelIsRestoredAndSavedByBothSavePaths() {
		// One case per rule, per joker choice and per CPU choice: 31 + 3 + 4 = 38 cases.
		int cases = RULES.length + JOKER.length + CPU.length;
		for (int i = 0; i < cases; i++) {
			// The round label cycles with the case index; for example, i = 4 uses "?" and its
			// nextRound wraps to "3".
			String round = ROUNDS[i % ROUNDS.length];
			String nextRound = ROUNDS[(i + 1) % ROUNDS.length];
			String code;
			int onGroup;
			int on;
			// Index 0 is the layout default, so the joker and CPU groups not under test stay on
			// their first choice.
			int joker = 0;
			int cpu = 0;
			if (i < RULES.length) {
				code = RULES[i].code;
				onGroup = RULES[i].group;
				on = RULES[i].on;
			} else if (i < RULES.length + JOKER.length) {
				joker = i - RULES.length;
				code = JOKER_CODES[joker];
				onGroup = R.id.rg_joker;
				on = JOKER[joker];
			} else {
				cpu = i - RULES.length - JOKER.length;
				code = CPU_CODES[cpu];
				onGroup = R.id.rg_cpust;
				on = CPU[cpu];
			}
			// The string as Enter saves it: the rule codes, then the CPU and joker codes (each group
			// always has a choice checked), then the round label.
			String single = i < RULES.length ? code : "";
			String jokerCode = JOKER_CODES[joker];
			String cpuCode = CPU_CODES[cpu];
			String enterForm = single + cpuCode + jokerCode + round;
			String label = "case " + enterForm;
			// Clears everything first so no earlier case's choices reach this one.
			Screens.prefs().edit().clear().putString("OptionText", enterForm).commit();

			OptionActivity activity = open();
			// In joker and CPU cases onGroup matches no rule group, so every rule must be off.
			for (Rule rule : RULES) {
				assertEquals(label + ", rule " + rule.code, rule.group == onGroup ? rule.on : rule.off,
						checked(activity, rule.group));
			}
			assertEquals(label, onGroup == R.id.rg_joker ? on : JOKER[0], checked(activity, R.id.rg_joker));
			assertEquals(label, onGroup == R.id.rg_cpust ? on : CPU[0], checked(activity, R.id.rg_cpust));
			assertEquals(label, round, roundLabel(activity));
			tapRound(activity);
			assertEquals(label, nextRound, roundLabel(activity));
			// Four more taps finish the five-label cycle and return to the restored label, so
			// Enter saves the same round it read.
			for (int tap = 1; tap < ROUNDS.length; tap++) {
				tapRound(activity);
			}
			assertEquals(label, round, roundLabel(activity));

			// Enter must write back exactly the string the screen was restored from, in Enter's
			// order: rules, CPU, joker, round.
			activity.findViewById(R.id.ent).performClick();

			// The "?" round opens the challenge top instead of the game, on both save paths.
			String game = round.equals("?") ? QuestionTopActivity.class.getName() : GameActivity.class.getName();
			assertEquals(label, enterForm, saved());
			assertEquals(label, game, Screens.target(Screens.nextStarted(activity)));
			assertTrue(label, activity.isFinishing());

			OptionActivity again = open();
			assertEquals(label, on, checked(again, onGroup));
			Screens.chooseMenuItem(again, 2);
			// The menu path writes the same codes with the joker before the CPU, so "elx3" from
			// Enter becomes "exl3".
			assertEquals(label, single + jokerCode + cpuCode + round, saved());
			assertEquals(label, game, Screens.target(Screens.nextStarted(again)));
			assertTrue(label, again.isFinishing());
		}
	}

	/**
	 * Collects the button, title and message for every rule plus the joker and CPU help buttons,
	 * and for each expects a dialog whose positive button closes it and sets RESULT_OK.
	 */
	@Test
	public void eachHelpButtonOpensItsRuleDialog() {
		OptionActivity activity = open();
		int[][] help = new int[RULES.length + 2][];
		for (int i = 0; i < RULES.length; i++) {
			help[i] = new int[] {RULES[i].help, RULES[i].title, RULES[i].text};
		}
		help[RULES.length] = new int[] {R.id.ib_joker, R.string.joker2, R.string.help_joker2};
		help[RULES.length + 1] = new int[] {R.id.ib_cpust2, R.string.cpust, R.string.help_cpust};
		for (int[] button : help) {
			// Resets the finishing flag and the result before each click, so the RESULT_OK checked
			// afterwards can only come from this dialog's button.
			shadowOf(activity).resetIsFinishing();
			activity.setResult(Activity.RESULT_CANCELED);
			activity.findViewById(button[0]).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// The button's resource entry name labels the failure, so a failing case names its
			// button.
			String label = activity.getResources().getResourceEntryName(button[0]);
			assertTrue(label, dialog.isShowing());
			assertEquals(label, activity.getString(button[1]), shadowOf(dialog).getTitle().toString());
			assertEquals(label, activity.getString(button[2]), shadowOf(dialog).getMessage().toString());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Runs the work the button click posted to the main looper, so the dismissal has
			// happened before the checks.
			ShadowLooper.idleMainLooper();
			assertFalse(label, dialog.isShowing());
			assertEquals(label, Activity.RESULT_OK, shadowOf(activity).getResultCode());
		}
		// No help button may start another activity.
		assertNull(Screens.nextStarted(activity));
	}

	@Test
	public void menuHelpOpensOptionHelpAndMenuTopAndBackGoToTheTitle() {
		OptionActivity activity = open();
		// Menu item 0 opens help on its OPTION page and keeps this screen open underneath.
		Screens.chooseMenuItem(activity, 0);
		Intent help = Screens.nextStarted(activity);
		assertEquals(HelpTopActivity.class.getName(), Screens.target(help));
		assertEquals("OPTION", help.getStringExtra("PAGE"));
		assertFalse(activity.isFinishing());

		Screens.chooseMenuItem(activity, 5);
		assertEquals(TopActivity.class.getName(), Screens.target(Screens.nextStarted(activity)));
		assertTrue(activity.isFinishing());
		// Leaving by the top item must not write OptionText.
		assertNull(saved());

		OptionActivity other = open();
		Screens.pressBack(other);
		assertEquals(TopActivity.class.getName(), Screens.target(Screens.nextStarted(other)));
		assertTrue(other.isFinishing());
		assertNull(saved());
	}

	/** A screen wider than 1000 px loads option_hdpi, whose views work the same way. */
	@Test
	@Config(qualifiers = "w1200dp-h800dp-mdpi")
	public void aWideScreenUsesTheWideLayout() {
		// "jl10" restores jback on and round "10". Turning eightcut on and pressing Enter saves e
		// and j, then CPU "l", the default joker "x" and "10", giving "ejlx10".
		Screens.prefs().edit().putString("OptionText", "jl10").commit();
		OptionActivity activity = open();
		Button round = activity.findViewById(R.id.b_round);
		// The round button's text size, 22 at this density, is this test's only check that the
		// wide layout was loaded.
		assertEquals(22f, round.getTextSize(), 0.01f);
		assertEquals(R.id.rb_jback_on, checked(activity, R.id.rg_jback));
		assertEquals("10", roundLabel(activity));
		activity.findViewById(R.id.rb_eightcut_on).performClick();
		activity.findViewById(R.id.ent).performClick();
		assertEquals("ejlx10", saved());
		assertEquals(GameActivity.class.getName(), Screens.target(Screens.nextStarted(activity)));
	}
}
