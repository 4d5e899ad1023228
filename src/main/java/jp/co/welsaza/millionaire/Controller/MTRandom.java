package jp.co.welsaza.millionaire.Controller;

import org.apache.commons.math3.random.MersenneTwister;
import org.apache.commons.math3.random.RandomAdaptor;

/**
 * A java.util.Random drawn from commons-math3's Mersenne Twister, seeded as its no-arg constructor
 * does (clock time and identity hash).
 */
public class MTRandom extends RandomAdaptor {

	public MTRandom() {
		super(new MersenneTwister());
	}
}
