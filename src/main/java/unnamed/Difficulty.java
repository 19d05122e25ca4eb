package unnamed;

/**
 * Stage-based ramp that raises the game's speed and spawn values as it advances.
 */
public class Difficulty {
	public int speed;
	int stage;
	GameScreen game;

	public Difficulty(GameScreen game) {
		this.game = game;
		speed = 1000;
		stage = 0;
	}

	/**
	 * Stages 1 to 6 set fixed speeds. From stage 7 no case matches, and the check above doubles
	 * speed on each call once it is over 8000 (10000 → 20000 → 40000).
	 */
	public void advance() {
		stage++;
		if (speed > 8000)
			speed = speed * 2;
		switch (stage) {
		case 1: {
			speed = 2000;
			Resources.baseSpeed++;
			game.speed++;
			game.spawnOffset += 15;
			break;
		}
		case 2: {
			speed = 3000;
			game.spawnOffset += 15;
			break;
		}
		case 3: {
			speed = 4000;
			game.spawnOffset += 15;
			Resources.baseSpeed++;
			game.speed++;
			break;
		}
		case 4: {
			speed = 5500;
			Resources.baseSpeed++;
			game.speed++;
			game.maxSpawnGap += 20;
			game.spawnOffset+=15;
			break;
		}
		case 5: {
			speed = 7500;
			Resources.baseSpeed++;
			game.speed++;
			game.turboButton.frameLimit-=10;
			game.turboButton.loopLength+=10;
			game.maxSpawnGap += 20;
			game.spawnOffset += 20;
			break;
		}
		case 6: {
			speed = 10000;
			Resources.baseSpeed = Resources.baseSpeed + 2;
			game.speed =game.speed + 2;
			game.turboButton.frameLimit-=5;
			game.turboButton.loopLength+=10;

			game.spawnOffset += 20;
			break;
		}
		}
	}
}
