/*
 * Tests the endless run, GameScreen. Some tests reach it on the display and play it with taps and
 * playUntil's timed jumps. Others build a GameScreen directly and run its private methods through
 * call, so gift effects, random picks and difficulty stages can be checked one step at a time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import game.PhoneSession;

public class EndlessRunTest extends PhoneSession {

	@Test
	public void aTapOnLevelCompleteOpensTheEndlessRun() throws Exception {
		waitFor(MainMenu.class);
		game.showResults();
		waitFor(LevelCompleteCanvas.class);
		tap(120, 160);
		waitFor(GameScreen.class);
	}

	@Test
	public void theRunTakesTurboAndGiftsAndEndsInGameOverWithItsScore() throws Exception {
		waitFor(MainMenu.class);
		game.showEndlessRun();
		GameScreen run = waitFor(GameScreen.class);
		// Turbo is tapped only once the player stands on an island and frameDelay has dropped
		// under 500.
		until("the first island", () -> run.player.onGround && run.frameDelay < 500);

		int before = run.distance;
		tap(run.turboButton.getX() + 20, run.turboButton.getY() + 20);
		// The turbo pass must end having added at least 70 to distance. Afterwards speed is back
		// to Resources.baseSpeed and the turbo button is not yet re-armed.
		until("the turbo pass", () -> !run.turboActive && run.distance - before >= 70);
		assertEquals(Resources.baseSpeed, run.speed);
		assertFalse(run.turboButton.finished);
		// playUntil keeps the player alive by jumping on time until turboButton.finished turns
		// true again.
		playUntil("the turbo re-armed", run.jumpButton, run.obstacles, run.player, () -> run.speed,
				() -> run.turboButton.finished);

		playUntil("a gift", run.jumpButton, run.obstacles, run.player, () -> run.speed, () -> run.gifts.showGift);
		long shown = System.currentTimeMillis();
		until("the gift's image gone", () -> !run.gifts.showGift);
		// The gift's image must stay up for more than 800 ms once showGift is set.
		assertTrue(System.currentTimeMillis() - shown > 800);

		GameOverScreen over = waitFor(GameOverScreen.class);
		assertEquals(2, over.mode);
		// Game over shows mode 2 for the endless run, and its score is distance plus bonusScore
		// plus 2500.
		assertEquals(run.distance + run.bonusScore + 2500, over.score);
	}

	@Test
	public void giftsGiveBonusChangeSpeedForTwoSecondsAndRearmTurbo() throws Exception {
		waitFor(MainMenu.class);
		GameScreen run = new GameScreen(game);
		// On a new run, gift type 1 raises bonusScore from 0 to 200.
		call(run, "applyPowerup", 1);
		assertEquals(200, run.bonusScore);

		int base = Resources.baseSpeed;
		// Gift type 2 adds 3 to speed and type 3 takes 3 away. Each returns to the base speed by
		// itself, and the slowdown lasts more than 1800 ms.
		call(run, "applyPowerup", 2);
		assertEquals(base + 3, run.speed);
		until("the speed back", () -> run.speed == base);
		call(run, "applyPowerup", 3);
		assertEquals(base - 3, run.speed);
		long slowed = System.currentTimeMillis();
		until("the speed back", () -> run.speed == base);
		assertTrue(System.currentTimeMillis() - slowed > 1800);

		// Gift type 4 re-arms turbo: finished is false after activateTurbo and true after the
		// gift.
		call(run, "activateTurbo");
		assertFalse(run.turboButton.finished);
		call(run, "applyPowerup", 4);
		assertTrue(run.turboButton.finished);

		// the next gift box rises 900..1199 past the distance where the last one rose
		run.distance = 5000;
		// With distance set to 5000, one update must show a gift box whose threshold is at least
		// 5900.
		call(run, "update");
		assertTrue(run.gifts.visible && run.gifts.threshold >= run.distance + 900);
	}

	@Test
	public void randomPicksReachEveryGiftTypeAndIslandImage() throws Exception {
		GameScreen run = new GameScreen(game);
		Set<Integer> types = new HashSet<Integer>();
		// Each pass puts the visible gift on the player so that checkCollisions collects it and
		// draws a type; 60 draws must reach all four types.
		for (int i = 0; i < 60; i++) {
			run.gifts.visible = true;
			run.gifts.setPosition(run.player.getX(), run.player.getY());
			call(run, "checkCollisions");
			types.add(run.gifts.giftType);
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3, 4)), types);

		// a new run, as the gifts above have changed this one's speed
		run = new GameScreen(game);
		Set<Integer> heights = new HashSet<Integer>();
		// Over 3000 update passes, every active obstacle's height is collected, and exactly six
		// heights must appear.
		for (int i = 0; i < 3000; i++) {
			call(run, "update");
			for (int k = 1; k <= run.obstacleCount; k++) {
				heights.add(run.obstacles[k].getHeight());
			}
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(120, 150, 160, 180, 200, 240)), heights);
	}

	@Test
	public void difficultyRaisesSpeedInStages() throws Exception {
		GameScreen run = new GameScreen(game);
		Difficulty difficulty = run.difficulty;
		int speed = run.speed;
		int base = Resources.baseSpeed;
		int[] thresholds = { 2000, 3000, 4000, 5500, 7500, 10000, 20000, 40000 };
		int[] rises = { 1, 1, 2, 3, 4, 6, 6, 6 };
		// Each advance moves to the next stage. The rises are totals over the starting speed, not
		// steps: after the fourth advance, nextStageDistance is 5500 and speed is the start plus
		// 3. The static Resources.baseSpeed rises by the same amounts.
		for (int stage = 0; stage < thresholds.length; stage++) {
			difficulty.advance();
			assertEquals(thresholds[stage], difficulty.nextStageDistance);
			assertEquals(speed + rises[stage], run.speed);
			assertEquals(base + rises[stage], Resources.baseSpeed);
		}
		// After the eighth stage, the spawn offset, spawn gap and turbo button settings hold their
		// final values.
		assertEquals(100, run.spawnOffset);
		assertEquals(140, run.maxSpawnGap);
		assertEquals(5, run.turboButton.frameLimit);
		assertEquals(90, run.turboButton.boostSpeed);
	}
}
