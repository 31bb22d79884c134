/*
 * Sets the current date to Day 01, Spring, year 02 at time 361 and checks that getStringDate maps
 * earlier times back across days, seasons and the year boundary (360 and 359, then 90 and 89).
 */
package melneTo.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameTest {

	@Test
	public void stringDateCountsBackAcrossDaysSeasonsAndYears() {
		ClientGame game = new ClientGame(null, 0, "", 0, 0, 0, 0);
		game.changeDate(1, Season.SPRING, 2);
		game.setTime(361);
		assertEquals("Day 01, Spring, year 02", game.getStringDate(360));
		assertEquals("Day 30, Winter, year 01", game.getStringDate(359));
		assertEquals("Day 01, Summer, year 01", game.getStringDate(90));
		assertEquals("Day 30, Spring, year 01", game.getStringDate(89));
		assertEquals("Day 05, Spring, year 01", game.getStringDate(14));
	}
}
