/*
 * Raises GameScreen's difficulty in stages. Each advance call increments the stage, sets the next
 * stage distance, and raises some of these values: the shared Resources.baseSpeed, the game speed,
 * spawnOffset, maxSpawnGap and the turbo frame limit and boost.
 */
package unnamed;

public class Difficulty {
	public int nextStageDistance;
	int stage;
	GameScreen game;

	public Difficulty(GameScreen game) {
		this.game = game;
		// The first stage distance is 1000, and stage 0 has applied no raises yet.
		nextStageDistance = 1000;
		stage = 0;
	}

	/**
	 * Stages 1 to 6 set fixed stage distances. From stage 7 no case matches, and the check above
	 * doubles the distance on each call once it is over 8000 (10000 → 20000 → 40000).
	 */
	public void advance() {
		stage++;
		if (nextStageDistance > 8000)
			nextStageDistance = nextStageDistance * 2;
		switch (stage) {
		case 1: {
			nextStageDistance = 2000;
			// Resources.baseSpeed is static, so these raises last until showMainMenu resets it.
			Resources.baseSpeed++;
			game.speed++;
			game.spawnOffset += 15;
			break;
		}
		case 2: {
			nextStageDistance = 3000;
			game.spawnOffset += 15;
			break;
		}
		case 3: {
			nextStageDistance = 4000;
			game.spawnOffset += 15;
			Resources.baseSpeed++;
			game.speed++;
			break;
		}
		case 4: {
			nextStageDistance = 5500;
			Resources.baseSpeed++;
			game.speed++;
			game.maxSpawnGap += 20;
			game.spawnOffset+=15;
			break;
		}
		case 5: {
			nextStageDistance = 7500;
			Resources.baseSpeed++;
			game.speed++;
			game.turboButton.frameLimit-=10;
			game.turboButton.boostSpeed+=10;
			game.maxSpawnGap += 20;
			game.spawnOffset += 20;
			break;
		}
		case 6: {
			nextStageDistance = 10000;
			// Stage 6 is the last stage with fixed raises, adding 2 to both speeds instead of 1.
			Resources.baseSpeed = Resources.baseSpeed + 2;
			game.speed =game.speed + 2;
			game.turboButton.frameLimit-=5;
			game.turboButton.boostSpeed+=10;

			game.spawnOffset += 20;
			break;
		}
		}
	}
}
