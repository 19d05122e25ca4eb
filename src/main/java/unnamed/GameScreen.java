/*
 * Runs the endless jumping level on its own thread: startThread sets running and starts run, which
 * each frame takes a jump step, renders, updates the world and checks collisions, then sleeps
 * frameDelay ms. The world scrolls up by speed per frame, and islands and clouds live in fixed
 * slot arrays that are switched off above the screen and refilled when distance passes nextGroundY
 * or nextCloudY. Touches start jumps and turbo, and gifts change score, speed or turbo, with
 * SpeedResetTask restoring speed later. A run ends when the player is neither jumping nor landed,
 * falls 100 below its jump start, or its bottom strip meets an island's leftEdge; endRun then
 * slides it off and calls showGameOver.
 */
package unnamed;

import game.TempleRunner;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

public class GameScreen extends GameCanvas implements Runnable {
	TempleRunner game;
	/**
	 * Loop flag for run; endRun clears it once the player has slid off screen, letting the thread
	 * finish.
	 */
	boolean running;
	/**
	 * Assigned at the start of run; hideNotify and checkCollisions also draw through it.
	 */
	Graphics graphics;
	/**
	 * Slot 0 is unused. Obstacles occupy indices 1..obstacleCount, and islandImages likewise start
	 * at 1.
	 */
	Island[] obstacles = { null, null, null, null, null };
	/**
	 * Two cloud slots, indexed from 0, unlike obstacles.
	 */
	Island[] clouds = { null, null };
	PlayerSprite player;
	Image[] islandImages = { null, null, null, null, null, null, null };
	/**
	 * Gift type 1 adds gifts.bonusPoints here; the shown and reported score is distance +
	 * bonusScore + 2500.
	 */
	int bonusScore = 0;
	Image[] cloudImages = new Image[3];
	/**
	 * Grows by speed on each update and is compared with nextGroundY, nextCloudY, gifts.threshold
	 * and difficulty.nextStageDistance.
	 */
	int distance;
	public int speed;
	/**
	 * Upper bound of the random extra gap between islands; init sets it to 100.
	 */
	public int maxSpawnGap;
	int[] spawnGaps = { 0, 50, 200, 90, 120, 105, 110, 120, 180, 70, 90 };
	int[] bonusSteps = { 0, 1, 2, 3, 4, 1, 3, 4, 1, 3, 1 };
	int level = 1;
	/**
	 * Distance at which the next island spawns; each spawn pushes it on by that island's height
	 * plus randomInRange(55, maxSpawnGap).
	 */
	int nextGroundY = 0;
	int nextCloudY = 100;
	int obstacleCount = 4;
	Sprite jumpButton;
	Sprite backgroundSprite;
	/**
	 * Background offset: decremented once per rendered frame while alive and wrapped from below
	 * -800 back to -1.
	 */
	int scrollY = 0;
	/**
	 * Net jump offset: rises by jumpSpeed per rising step and falls by it per falling step;
	 * islands move by it and clouds by a quarter.
	 */
	int scrollShift;
	public AnimatedSprite turboButton;
	/**
	 * Set by activateTurbo; run clears it at the end of the next frame, restores baseSpeed and
	 * shows turbo frame 1, so a boost lasts about one frame.
	 */
	boolean turboActive;
	Difficulty difficulty;
	GiftSprite gifts;
	/**
	 * Passed to onTick of every newly spawned island.
	 */
	public int spawnOffset = 0;

	final int maxSpeed = 100;
	boolean paused = false;
	/**
	 * Most recent gift timer; SpeedResetTask cancels it when it fires.
	 */
	Timer timer;
	
	public int frameDelay = 500;

	public GameScreen(TempleRunner game) {
		super(true);
		this.game = game;
		speed = Resources.baseSpeed;
		init();
	}

	protected void showNotify() {
		super.showNotify();
	}
	
	/**
	 * Reached from pointerPressed while paused; restarts the sounds and the background player.
	 */
	protected void resume() {
		 paused = false;
		 game.startSounds();
		 game.startPlayer(game.bgPlayer);
	}
	
	/**
	 * Pauses the loop and stops sounds; run keeps sleeping but skips frames until a tap near the
	 * top calls resume.
	 */
	protected void hideNotify() {
		paused = true;
		game.stopAllSounds();
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(255,255,255);
		graphics.drawString("Click to resume", 20, 20, Graphics.TOP | Graphics.LEFT);
		flushGraphics();
		super.hideNotify();
	}

	private void init() {
		try {
			distance = 0;
			scrollShift = 0;
			maxSpawnGap = 100;

			// Sound players are created once and kept on game, so a later GameScreen reuses them;
			// a load failure is only printed and the images still load.
			try {
				
				
				if(game.runningPlayer == null)
				{
					game.runningPlayer = game.loadPlayer("/sound_Running.mp3");
					// A loop count of -1 makes the running sound repeat until stopped.
					game.runningPlayer.setLoopCount(-1);
					game.runningPlayer.prefetch();
					game.runningPlayer.realize();
				}
				
				if(game.extraPlayer == null)
				{
					game.extraPlayer = game.loadPlayer("/sound_Whoosh.mp3");
					game.extraPlayer.prefetch();
					game.extraPlayer.realize();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// These loads sit in the outer try, so one failure skips all the setup after it.
			islandImages[1] = Image.createImage(Resources.islandImage1);
			islandImages[2] = Image.createImage(Resources.islandImage2);
			islandImages[3] = Image.createImage(Resources.islandImage3);
			islandImages[4] = Image.createImage(Resources.islandImage7);
			islandImages[5] = Image.createImage(Resources.islandImage5);
			islandImages[6] = Image.createImage(Resources.islandImage6);

			cloudImages[0] = Image.createImage(Resources.islandBg1);
			cloudImages[1] = Image.createImage(Resources.islandBg2);
			cloudImages[2] = Image.createImage(Resources.islandBg3);

			gifts = new GiftSprite(Image.createImage(Resources.giftBoxImage),
					16, 16, getWidth());
			difficulty = new Difficulty(this);
			backgroundSprite = new Sprite(
					Image.createImage(Resources.levelBackground), 240, 400);
			backgroundSprite.setPosition(0, 0);
			level = 1;

			// Every slot gets an inactive island first, so render and update never meet a null
			// slot.
			for (int j = 1; j <= obstacleCount; j++) {
				obstacles[j] = new Island(islandImages[2]);
				obstacles[j].active = false;
			}
			
			obstacles[1].active = true;
			obstacles[1].posX = 0;
			obstacles[1].posY = 0;

			// Slot 2 starts 20 pixels before the bottom of slot 1, so the two starting islands
			// overlap into one strip of ground.
			obstacles[2] = new Island(islandImages[2]);
			obstacles[2].active = true;
			obstacles[2].posX = 0;
			obstacles[2].posY = (obstacles[1].getHeight() - 20);
			
			// The first spawn waits until both starting islands have mostly scrolled: heights 300
			// and 300 on a 400-pixel screen give 200, about 29 updates at speed 7.
			this.nextGroundY = (obstacles[1].getHeight() + obstacles[2]
					.getHeight() - getHeight());

			player = new PlayerSprite(
					Image.createImage(Resources.playerWalkImage),
					Resources.playerFrameWidth, Resources.playerFrameHeight);

			jumpButton = new Sprite(
					Image.createImage(Resources.jumpButtonImage), 47, 47);
			jumpButton.setFrame(0);
			jumpButton.setPosition(20, getHeight() - 20);
			player.active = true;
			// The player starts active and descending, so updateJump treats it as falling until
			// checkCollisions lands it.
			player.descending = true;

			turboButton = new AnimatedSprite(
					Image.createImage(Resources.turboButtonImage), 47, 47);
			turboButton.setFrame(0);
			turboButton.setPosition(20, 20);

			clouds[0] = new Island(cloudImages[1]);
			clouds[0].active = true;
			clouds[0].posX = game.randomInRange(0, 70);
			clouds[0].posY = nextCloudY;

			clouds[1] = new Island(cloudImages[1]);
			clouds[1].active = false;

			// Pushes the next cloud's spawn distance past the screen height with random steps.
			nextCloudY += clouds[0].getHeight();
			while (nextCloudY < getHeight())
				nextCloudY += game.randomInRange(0, 200);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startThread() {
		this.running = true;
		new Thread(this).start();
	}

	public void run() {
		try {
			this.graphics = getGraphics();
		} catch (Exception e) {
			System.out.println("g not found");
		}
		
		// Only InterruptedException is caught, so any other exception thrown in a frame ends the
		// thread.
		while (this.running)
			try {
				
				if(paused)
				{
					
				}
				else
				{
					// After death each frame only renders and lets endRun slide the player away;
					// no world update or collision check runs.
					if (this.player.dead) {
						render(this.graphics);
						endRun();
					} else {
						// Jump steps apply only while active, which covers both rising and
						// falling.
						if (this.player.active) {
							updateJump();
						}
						render(this.graphics);
						update();
						checkCollisions();
					}
					if (this.turboActive) {
						this.turboActive = false;
						this.turboButton.setFrame(1);
						this.speed = Resources.baseSpeed;
					}
				}
				
				
				// The delay starts at 500 ms, becomes runFrameDelay shortly after the start, and
				// becomes 20 ms during the death slide.
				Thread.sleep(this.frameDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	}

	private void render(Graphics g) {
		g.setColor(200, 20, 20);
		g.fillRect(0, 0, getWidth(), getHeight());

		// Three copies of the 400-pixel-tall background are stacked from scrollY with frames 0, 1,
		// 0; wrapping after two frame heights keeps the screen covered.
		backgroundSprite.setFrame(0);
		backgroundSprite.setPosition(0, scrollY);
		backgroundSprite.paint(g);

		backgroundSprite.setFrame(1);
		backgroundSprite.setPosition(0, scrollY + getHeight());
		backgroundSprite.paint(g);

		backgroundSprite.setFrame(0);
		backgroundSprite.setPosition(0, scrollY + getHeight() + getHeight());
		backgroundSprite.paint(g);
		
		if(!player.dead){
			scrollY--;
		}

		if (scrollY < -800)
			scrollY = -1;


		
		 for (int i = 0; i < 2; i++) { 
			 if (this.clouds[i].active) 
			 	this.clouds[i].render(g);  
		 }  
		 
		for (int i = 1; i <= this.obstacleCount; i++){
			if (this.obstacles[i].active){
				obstacles[i].render(g);
			}
		}
		
		
		

		if (this.turboActive) {
			// boost sound
			if(game.extraPlayer.getState() != Player.STARTED)
			{
				game.startPlayer(game.extraPlayer);
			}
			
			// While boosting, the separate boost image is drawn above the player instead of the
			// walking sprite.
			player.drawBoost(g, 2);
		}
		else{
			player.drawPlayer(g);
		}
		

		jumpButton.paint(g);
		turboButton.paint(g);
		gifts.drawGift(g);
		
		// The score is drawn into a 120x20 image, then drawn rotated by TRANS_ROT90 at
		// (220,150). It shows distance + bonusScore + 2500, the same value passed to showGameOver.
		Image temp = Image.createImage(120, 20);
		Graphics graphics = temp.getGraphics();
		
		graphics.setColor(0,0,0);
		graphics.drawString(" Score: "+(distance + bonusScore+2500),0,0,Graphics.TOP | Graphics.LEFT);
		
		g.drawRegion(temp, 0, 0, 120, 20, Sprite.TRANS_ROT90, 220, 150, 0);
		flushGraphics();
	}

	private void update() {
		// At speed 7 distance goes 7, 14, 21, so the third update switches frameDelay to
		// runFrameDelay; a speed of 20 gives 20 then 40 and never enters the window.
		this.distance += this.speed;
		if (this.distance > 20 && this.distance < 40) {
			this.frameDelay = Resources.runFrameDelay;
		}

		if (this.distance > this.difficulty.nextStageDistance) {
			this.difficulty.advance();
		}
		if (this.distance >= this.nextCloudY) {

			// At most one cloud spawns per frame; if both slots are busy nothing spawns and the
			// check repeats next frame.
			for (int j = 0; j < 2; j++) {
				if (!this.clouds[j].active) {
					this.clouds[j] = new Island(
							cloudImages[game.randomInRange(0, 3)]);
					clouds[j].active = true;
					clouds[j].posX = game.randomInRange(0, 100);
					clouds[j].posY = getHeight();
					// Only one cloud spawns per frame, and its own height sets the gap.
					this.nextCloudY += this.clouds[j].getHeight();
					this.nextCloudY += game.randomInRange(0, 150);
					break;
				}
			}
		}

		for (int j = 0; j < 2; j++) {
			if (this.clouds[j].active) {
				// Clouds move at a third of the speed and a quarter of the jump shift, for
				// depth.
				clouds[j].posY -= speed / 3;
				// Clouds are switched off once their top passes 100 pixels above the screen.
				if (clouds[j].posY < -100) {
					clouds[j].active = false;
				}
				clouds[j].move(scrollShift / 4);
			}
		}

		if (this.distance >= this.nextGroundY) {
			// If all four slots are active nothing spawns and nextGroundY stays put, so the spawn
			// is retried each frame.
			for (int j = 1; j <= obstacleCount; j++) {
				if (!obstacles[j].active) {
					obstacles[j] = new Island(islandImages[game.randomInRange(1, 7)]);
					obstacles[j].posX = 0;
					// New islands enter just below the bottom edge of the screen.
					obstacles[j].posY = getHeight();
					obstacles[j].onTick(spawnOffset);
					obstacles[j].active = true;

					// Example: a 120-pixel island with a random gap of 80 moves the next spawn 200
					// further on.
					nextGroundY += obstacles[j].getHeight()+ game.randomInRange(55, maxSpawnGap);
					break;
				}
			}

		}

		turboButton.updateFrame();

		for (int j = 1; j <= obstacleCount; j++) {
			if (obstacles[j].active) {
				obstacles[j].posY -= speed;
				// An island is dropped once it is more than its height plus 10 above the top; a
				// 120-pixel island goes at posY -131.
				if (-obstacles[j].posY > obstacles[j].getHeight() + 10) {
					obstacles[j].active = false;
				}
				obstacles[j].move(scrollShift);
			}
		}

		// A gift appears below the screen when distance reaches threshold and none is shown, and
		// the next threshold is set at once, randomInRange(spawnDistance, interval) further on.
		if ((distance >= gifts.threshold) && (!gifts.visible)) {
			gifts.threshold = distance + game.randomInRange(gifts.spawnDistance,
					gifts.interval);
			gifts.visible = true;
			gifts.posY = (getHeight() + 20);
		}
		// advanceFrame also moves the player's collision strips, which checkCollisions reads right
		// after.
		player.advanceFrame();

		if (gifts.visible)
			gifts.animate(this.scrollShift, speed);
	}

	/**
	 * Synchronized like updateJump, so a jump started here can't interleave with the loop's jump
	 * step.
	 */
	protected synchronized void pointerPressed(int x, int y) {
		int margin = 20; // extra touch area around the buttons

		// clicked jump button
		
		if (x > jumpButton.getX() - margin
				&& x < jumpButton.getX() + jumpButton.getWidth() + margin
				&& y > jumpButton.getY() - margin
		&& y < jumpButton.getY() + jumpButton.getHeight() + margin) { 
			System.out.println("111111111111");
			game.onSceneEntered(3);
			game.onSceneChanged(3);
			jumpButton.setFrame(1);

			// A jump starts only from the ground: it stops the running sound and takes its first
			// rising step at once.
			if (player.onGround) {
				player.onGround = false;
				player.active = true;
				player.ascending = true;
				player.jumpHeight = 0;
				player.setPosition(player.posX, player.posY);
				if(game.runningPlayer.getState() == Player.STARTED )
					game.stopPlayer(game.runningPlayer);
				
				updateJump();
			}
		}

		// clicked turbo button
		if(x > turboButton.getX() - margin
				&& x < turboButton.getX() + turboButton.getWidth() + margin
				&& y > turboButton.getY() - margin
				&& y < turboButton.getY() + turboButton.getHeight() + margin){
			System.out.println("222222222");
			game.onSceneEntered(3);
			game.onSceneChanged(3);

			if(turboButton.finished){
				activateTurbo();
			}
		}

		// While paused, a tap with x >= 10 and y <= 60, around the resume prompt, resumes the
		// game.
		if(paused)
			if(x >= 10 && y <= 60){
			System.out.println("3333333333");
			resume();	
		}
	}
	/**
	 * Restores the jump button's up frame using the same 20-pixel margin as pointerPressed.
	 */
	protected void pointerReleased(int x, int y) 
	{
		int margin = 20;
		//on release setting back up image of button
		if (x > jumpButton.getX() - margin && x < jumpButton.getX() + jumpButton.getWidth() + margin && y > jumpButton.getY() - margin && y < jumpButton.getY() + jumpButton.getHeight() + margin)
		{
			jumpButton.setFrame(0);
		}
		
		super.pointerReleased(x, y);
	}

	/**
	 * Speed becomes the turbo button's boostSpeed. finished must be true again, which gift type 4
	 * sets, before turbo can be reused.
	 */
	private void activateTurbo() {
		turboButton.finished = false;
		speed = this.turboButton.boostSpeed;
		turboActive = true;
	}

	/**
	 * Example with jumpSpeed 5: nine rising steps reach 45, then 29 falling steps reach -100 and
	 * the player dies; scrollShift follows each step.
	 */
	private synchronized void updateJump() {
		if (player.ascending) {
			player.jumpHeight += player.jumpSpeed;
			scrollShift += player.jumpSpeed;
			if (player.jumpHeight >= player.maxJumpHeight) {
				player.ascending = false;
				player.descending = true;
			}
		} else if (player.descending) {
			player.jumpHeight -= player.jumpSpeed;
			scrollShift -= player.jumpSpeed;
			if (-player.jumpHeight >= 100) {
				player.ascending = false;
				player.active = false;
				player.dead = true;
			}
		}
	}

	private void checkCollisions() {
		
		boolean collided = false;

		// check powerup collision
		if(gifts.visible)
			if (player.collidesWith(gifts, true))
			{

				if(game.surprisePlayer.getState() != Player.STARTED)
				{
					game.startPlayer(game.surprisePlayer);
				}
				
				gifts.visible = false;
				int giftType = game.randomInRange(1, 5);
				gifts.activateGift(giftType);
				applyPowerup(giftType);
			}

		// island collisions are skipped while turbo is active
		if (!turboActive) {

			for (int k = 1; k <= obstacleCount; k++) {
				collided = false;
				if (obstacles[k].active){
					
					// The leftEdge position is saved so the probe below can move it and put it
					// back.
					int x = obstacles[k].leftEdge.getX();
					int y = obstacles[k].leftEdge.getY();

					// Landing: an island's rightEdge meeting the player's leftEdge grounds the
					// player, restarts stopped running and background sounds and returns, skipping
					// the remaining islands and the fall check.
					if ((obstacles[k].rightEdge.collidesWith(player.leftEdge, false))
							&& (!collided)) {

						if(game.runningPlayer.getState() != Player.STARTED)
						{
							game.startPlayer(game.runningPlayer);
						}
						
						if(game.bgPlayer.getState() != Player.STARTED)
						{
							game.startPlayer(game.bgPlayer);
						}
						
						player.active = false;
						player.onGround = true;
						collided = true;
						return;
					}

					// Probes leftEdge at offsets 1 to speed-1 below its place, covering the ground
					// the island moved this frame; at speed 7 that is six checks.
					for (int m = 1; m < this.speed; m++) {
						obstacles[k].leftEdge.
								setPosition(x, y + m);
						if ((obstacles[k].leftEdge
								.collidesWith(player.bottomEdge, false))
								&& (!collided)) {
							player.active = false;
							player.dead = true;
							collided = true;
							this.obstacles[k].move(this.scrollShift + k);
							render(this.graphics);
							return;
						}
					}
					obstacles[k].leftEdge.setPosition(x, y);
				}
			}

			// With no landing found and no jump under way, the player is falling and is marked
			// dead.
			if ((!player.active) && (!collided)) {
				player.dead = true;
				game.onSceneEntered(3);
				game.onSceneChanged(3);
				
				System.out.println("I am falling");
				
			}
		}

	}

	/**
	 * Called each frame after death: frames run every 20 ms and the player slides 8 pixels left;
	 * from posX 100 it passes -50 after 19 calls, which stops the loop and reports the score.
	 */
	private void endRun() {
		this.frameDelay = 20;
		game.stopPlayer(game.runningPlayer);
		
		player.jumpSpeed = 8;
		// Resetting frameIndex on every call keeps frame 0 shown during the slide.
		player.frameIndex = 0;
		player.posX -= player.jumpSpeed;
		player.advanceFrame();
		if (player.posX < -50) {
			running = false;
			game.showGameOver(2, distance + bonusScore+2500);
		}
	}

	/**
	 * Types 2 and 3 change speed and schedule SpeedResetTask on a new Timer, after durationMs or
	 * timeoutMs, to restore baseSpeed; a value outside 1 to 4 changes nothing.
	 */
	private void applyPowerup(int giftType) {
		switch (giftType) {
		case 1:
			this.bonusScore += this.gifts.bonusPoints;
			break;
		case 4:
			this.turboButton.finished = true;
			break;
		case 2:
			this.speed += this.gifts.fasterStep;
			timer = new Timer();
			timer.schedule(new SpeedResetTask(this),
					this.gifts.durationMs);
			break;
		case 3:
			this.speed -= this.gifts.slowerStep;
			timer = new Timer();
			timer.schedule(new SpeedResetTask(this),
					this.gifts.timeoutMs);
		}
	}
}
