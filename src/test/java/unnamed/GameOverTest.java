/*
 * Checks the game-over screen. A level played with no jump taps ends in mode 1 with the level's
 * score. The screen's button stores that score as record 1 and opens the ranking.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import game.PhoneSession;

public class GameOverTest extends PhoneSession {

	@Test
	public void aFallEndsTheLevelAndTheButtonStoresTheScoreAndOpensTheRanking() throws Exception {
		waitFor(MainMenu.class);
		tap(120, 35);
		enterName("ann");
		GameScreen2 level = waitFor(GameScreen2.class);
		GameOverScreen over = waitFor(GameOverScreen.class);
		assertEquals(1, over.mode);
		assertEquals(level.score, over.score);
		tap(over.clickButton.getX() + 30, over.clickButton.getY() + 20);
		ScoreScreen ranking = waitFor(ScoreScreen.class);
		until("the ranking", () -> ranking.scoreStore != null && ranking.scoreStore.count == 10);
		assertEquals("ann>" + level.score, record(1));
	}

	@Test
	public void anyOtherTapPlaysTheSameModeAgain() throws Exception {
		waitFor(MainMenu.class);
		game.showGameOver(1, 5);
		waitFor(GameOverScreen.class);
		// The point (200, 100) is off the button: mode 1 reopens GameScreen2 and mode 2 reopens
		// GameScreen.
		tap(200, 100);
		waitFor(GameScreen2.class);
		game.showGameOver(2, 5);
		waitFor(GameOverScreen.class);
		tap(200, 100);
		waitFor(GameScreen.class);
	}
}
