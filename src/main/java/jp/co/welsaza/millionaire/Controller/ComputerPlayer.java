package jp.co.welsaza.millionaire.Controller;

import jp.co.welsaza.millionaire.Constants;

/**
 * The CPU in seat 1, on the left. It thinks and plays as ComputerPlayer2 does (think is the plain
 * search, think1 the strategic one); only the side seat across the table is seat 3.
 */
public class ComputerPlayer extends ComputerPlayer2 {

	public ComputerPlayer(GameController gc){
		super(gc);
		mOtherSideSeat = Constants.THIRD_CPU;
	}
}
