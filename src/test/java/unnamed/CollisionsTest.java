package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

import game.PhoneSession;

/**
 * The collision outcomes of both game screens, one loop pass at a time: landing on an island's
 * edge, hitting an island's side from below the feet, and falling with no island under the player.
 */
public class CollisionsTest extends PhoneSession {

	private Island[] islands;
	private PlayerSprite player;

	private void pass(Object screen, String jump, String update) throws Exception {
		if (player.active) {
			call(screen, jump);
		}
		call(screen, update);
		call(screen, "checkCollisions");
	}

	private void outcomes(Object screen, int speed, String jump, String update) throws Exception {
		pass(screen, jump, update);
		pass(screen, jump, update);
		assertTrue(player.onGround && !player.active && !player.dead);

		// island 1 comes up to the feet while island 2 holds the player
		islands[1].posY = 115 + speed;
		islands[2].posY = speed;
		pass(screen, jump, update);
		assertTrue(player.dead);

		player.dead = false;
		islands[1].posY = 400;
		islands[2].posY = 400;
		pass(screen, jump, update);
		assertFalse(player.active);
		assertTrue(player.dead);
	}

	@Test
	public void levelLandsHitsAndFalls() throws Exception {
		GameScreen2 level = new GameScreen2(game);
		level.graphics = (Graphics) call(level, "getGraphics");
		islands = level.obstacles;
		player = level.player;
		outcomes(level, level.scoreIncrement, "handleJump", "updateWorld");
	}

	@Test
	public void endlessRunLandsHitsAndFalls() throws Exception {
		GameScreen run = new GameScreen(game);
		run.graphics = (Graphics) call(run, "getGraphics");
		islands = run.obstacles;
		player = run.player;
		outcomes(run, run.speed, "updateJump", "update");
	}
}
