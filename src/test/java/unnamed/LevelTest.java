/*
 * Tests the level screen, GameScreen2: a full playthrough with timed jumps, island spawning driven
 * by calling updateWorld directly, and the pause taken when another screen is shown, which the
 * endless run shares.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import game.PhoneSession;

public class LevelTest extends PhoneSession {

	private GameScreen2 startLevel() throws InterruptedException {
		waitFor(MainMenu.class);
		tap(120, 35);
		enterName("ann");
		return waitFor(GameScreen2.class);
	}

	@Test
	public void jumpingInTimeFinishesTheLevel() throws Exception {
		GameScreen2 level = startLevel();
		playUntil("the level's end", level.jumpButton, level.obstacles, level.player, () -> level.scoreIncrement,
				() -> display.getCurrent() instanceof LevelCompleteCanvas || level.player.dead);
		assertFalse(level.player.dead);
		// The level counts as complete once islandIndex has passed every entry of imageIndices.
		assertTrue(level.islandIndex >= level.imageIndices.length);
	}

	@Test
	public void islandsStartOneGapApartAndTheNextWaitsForAFreeSlot() throws Exception {
		GameScreen2 level = new GameScreen2(game);
		Island first = level.obstacles[1];
		// Island 2 starts below island 1 by island 1's height plus islandGaps[1].
		assertEquals(first.getHeight() + level.islandGaps[1], level.obstacles[2].posY - first.posY);

		// Every slot is made active at y 300 and score is set to nextIslandY, so an island is due.
		// After one updateWorld, islandIndex is 2. Once slot 3 is freed, the next pass places an
		// island there, active above y 320, and islandIndex becomes 3.
		for (int k = 1; k <= level.islandCount; k++) {
			level.obstacles[k].active = true;
			level.obstacles[k].posY = 300;
		}
		level.score = level.nextIslandY;
		call(level, "updateWorld");
		assertEquals(2, level.islandIndex);
		level.obstacles[3].active = false;
		call(level, "updateWorld");
		assertEquals(3, level.islandIndex);
		assertTrue(level.obstacles[3].active && level.obstacles[3].posY < 320);
	}

	@Test
	public void aHiddenGameScreenPausesAndATapAtTheTopResumesIt() throws Exception {
		GameScreen2 level = startLevel();
		until("the first island", () -> level.player.onGround && level.frameDelay < 500);
		display.setCurrent(new Form("other"));
		until("the pause", () -> level.paused);
		int score = level.score;
		// While paused the score must not move over 300 ms; after a tap near the top at (200, 30),
		// it must rise again.
		Thread.sleep(300);
		assertEquals(score, level.score);
		display.setCurrent(level);
		until("the level shown", () -> display.getCurrent() == level);
		tap(200, 30);
		until("the resume", () -> !level.paused && level.score > score);

		// The endless run pauses and resumes the same way.
		game.showEndlessRun();
		GameScreen run = waitFor(GameScreen.class);
		display.setCurrent(new Form("other"));
		until("the pause", () -> run.paused);
		display.setCurrent(run);
		until("the run shown", () -> display.getCurrent() == run);
		tap(200, 30);
		until("the resume", () -> !run.paused);
	}
}
