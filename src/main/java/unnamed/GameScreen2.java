/*
 * Runs an island-jumping level on a GameCanvas. startThread launches run, which on each frame
 * draws the scene, advances any jump, scrolls islands and clouds upward and tests for a landing or
 * a crash, then sleeps frameDelay milliseconds. score counts points and also measures the distance
 * scrolled, so it decides when new islands and clouds spawn from the level tables islandGaps and
 * imageIndices. A touch on the jump button starts a jump through the same handleJump the loop
 * uses. The level ends through endGame when the tables run out, or through handleFalling and the
 * game-over screen when the player dies.
 */
package unnamed;

import game.TempleRunner;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Player;

public class GameScreen2
extends GameCanvas
implements Runnable {
	TempleRunner runner;
	boolean running;
	Graphics graphics;
	/**
	 * Island slots are used from index 1 to islandCount; index 0 stays null and every loop over
	 * islands starts at 1.
	 */
	Island [] obstacles={null,null,null,null,null};
	Island [] clouds={null,null};
	PlayerSprite player;
	Image [] islandImages={null,null,null,null,null};
	Image [] cloudImages=new Image[3];
	int score;
	int scoreIncrement;
	/**
	 * Level table read in step with imageIndices through islandIndex: the gap, in score units,
	 * added after each island before the next one spawns. Entry 0 is never read, because
	 * islandIndex starts at 1.
	 */
	int [] islandGaps={0,110,80,80,70,30,80,90,100,70,90}; 
	/**
	 * Index into islandImages for each island of the level; the level is complete once islandIndex
	 * passes the last entry.
	 */
	int [] imageIndices={0,4,2,3,2,2,2,3,1,2,2}; 
	int islandIndex = 1;
	/**
	 * Score at which the next island spawns.
	 */
	int nextIslandY = 0;
	int nextCloudY=100;
	int islandCount=4;
	Sprite jumpButton;
	Sprite background;
	int backgroundOffset=0;
	/**
	 * Horizontal shift built up by jumps; islands move by all of it and clouds by a quarter of it.
	 */
	int scrollOffset;
	/**
	 * How far jumpHeight may drop below zero before a descending player counts as dead.
	 */
	final int fallLimit =100;
	public int frameDelay=500;
	boolean paused=false;
	public GameScreen2(TempleRunner instance) {
		// true suppresses the regular key events for game keys, so play is driven by touch.
		super(true);
		runner = instance;
		scoreIncrement = Resources.startSpeed;
		initGame();
	}
	protected void showNotify() {
		try{
			// Places the button 20 px in from the bottom-left corner using the height at show
			// time; the catch swallows any failure, such as jumpButton being unset after an image
			// failed to load in initGame.
			jumpButton.setPosition(20, getHeight()-jumpButton.getHeight()-20);
		}catch(Exception e)
		{
		}
		super.showNotify();
	}
	protected void resume() {
		paused=false;
		runner.startSounds();
		runner.startPlayer(runner.bgPlayer);
	}

	protected void hideNotify() {
		paused =true;
		runner.stopAllSounds();
		// Paints a black screen with the resume prompt near the top-left, where a tap that
		// pointerPressed sees at x >= 10 and y <= 60 calls resume.
		graphics.setColor(0,0,0);
		graphics.fillRect(0,0,getWidth(),getHeight());
		graphics.setColor(255,255,255);
		graphics.drawString("Click to resume", 20, 20, Graphics.TOP | Graphics.LEFT);
		flushGraphics();
		super.hideNotify();
	}

	private void initGame(){
		try{
			score = 0;
			scrollOffset=0;
			islandImages[1] = Image.createImage(Resources.islandImage1);
			islandImages[2] = Image.createImage(Resources.islandImage2);
			islandImages[3] = Image.createImage(Resources.islandImage3);
			islandImages[4] = Image.createImage(Resources.islandImage7);
			cloudImages[0] = Image.createImage(Resources.islandBg1);
			cloudImages[1] = Image.createImage(Resources.islandBg2);
			cloudImages[2] = Image.createImage(Resources.islandBg3);
			background = new Sprite(Image.createImage(Resources.levelBackground),240,400);
			background.setPosition(0,0);
			islandIndex = 1;
			// Every slot gets an inactive island first, so the draw and update loops never meet a
			// null slot.
			for(int ji=1;ji<=islandCount;ji++){
				obstacles[ji] = new Island(islandImages[1]);
				obstacles[ji].active =false;
			}
			obstacles[1] = new Island(islandImages[imageIndices[islandIndex]]);
			obstacles[1].active =true;
			obstacles[1].posX = 0;
			obstacles[1].posY =0;
			// With the tables as shown the first gap is 110, so a second island is placed one
			// island height plus 110 px below the first whenever the canvas is taller than 110.
			nextIslandY = islandGaps[1];
			if ( nextIslandY <getHeight()){
				islandIndex++;
				obstacles[islandIndex]=new Island(islandImages[imageIndices[islandIndex]]);
				obstacles[islandIndex].active =true;
				obstacles[islandIndex].posX = 0;
				obstacles[islandIndex].posY =obstacles[1].getHeight()+islandGaps[1];
			}
			player= new PlayerSprite(Image.createImage(Resources.playerWalkImage),Resources.playerFrameWidth,Resources.playerFrameHeight);
			jumpButton = new Sprite(Image.createImage(Resources.jumpButtonImage),47,47);
			jumpButton.setFrame(0);
			jumpButton.setPosition(20,getHeight()-20);
			player.active =true;
			player.descending =true;

			// clouds[1] is an inactive placeholder, for the same reason as the inactive islands.
			clouds[0]=new Island(cloudImages[1]);
			clouds[0].active=true;
			clouds[0].posX=runner.randomInRange(0, 70);
			clouds[0].posY=nextCloudY;
			clouds[1]=new Island(cloudImages[1]);
			clouds[1].active=false;
			nextCloudY+=clouds[0].getHeight();
			// Pushes the next cloud spawn point past the screen height in random steps, so no new
			// cloud spawns until score passes at least that height.
			while ( nextCloudY <getHeight()){
				nextCloudY+=runner.randomInRange(0, 200);
			}
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	public void startThread() {
		running = true;
		new Thread(this).start();
	}

	public void run() {
		try{
			graphics = getGraphics();
		}catch(Exception e){
			System.out.println("g not found");
		}
		// A dead player skips the jump, the world update and the collision checks; only the fall
		// animation runs until handleFalling stops the loop.
		while (running) {
            try { 
				if(!paused)
				{
		            if  (player.dead){
       			  		drawFrame(graphics);
						handleFalling();
		            }
		            else{
			            if (player.active) {
							handleJump();
			            }
   			  			drawFrame(graphics);
						updateWorld();
						checkCollisions();
		            }
				}
                // The sleep also runs while paused, so a paused game keeps polling every
                // frameDelay ms.
                Thread.sleep(frameDelay);
            }
            catch(InterruptedException ex) {
            	ex.printStackTrace();
            }
        }
	}
	private void drawFrame(Graphics g){
		g.setColor(200,20,20);
		g.fillRect(0,0,getWidth(),getHeight());
		// Tiles the 240x400 background strip three times down the screen, alternating frames 0, 1,
		// 0 from backgroundOffset; at offset -500 on a 320-px-high canvas the tiles start at -500,
		// -180 and 140.
		background.setFrame(0);
		background.setPosition(0,backgroundOffset);
		background.paint(g);
		background.setFrame(1);
		background.setPosition(0,backgroundOffset+ getHeight());
		background.paint(g);
		background.setFrame(0);
		background.setPosition(0,backgroundOffset+ getHeight()+getHeight());
		background.paint(g);
		// The background rises one pixel per frame while the player lives and wraps back to -1
		// once it passes -800.
		if(!player.dead) backgroundOffset--;
		if(backgroundOffset < -800) backgroundOffset =-1;

		for (int i=0;i<2;i++){
			if ( clouds[i].active) 
				clouds[i].render(g);
		}
		for(int ji=1;ji<=islandCount;ji++){
			if ( obstacles[ji].active) 
				obstacles[ji].render(g);
		}

		player.drawPlayer(g);
		jumpButton.paint(g);
		// The score is drawn into a 120x20 image and blitted with TRANS_ROT90, so it
		// reads sideways like the rest of the layout.
		Image img = Image.createImage(120,20);
		Graphics g2 = img.getGraphics();
		g2.setColor(0,0,0);
		g2.drawString(" Score: "+ score,0,0,Graphics.TOP | Graphics.LEFT);
		g.drawRegion(img,0,0, 120,20, Sprite.TRANS_ROT90, 220,150,0);
		flushGraphics();
	}
	private void updateWorld(){
		score+=scoreIncrement;
		// frameDelay starts at 500 ms and switches to Resources.runFrameDelay only while score is
		// between 21 and 39.
		if(score > 20 && score < 40){
			frameDelay=Resources.runFrameDelay;
		}
		// Once score reaches nextCloudY, the first inactive cloud slot, if any, respawns at the
		// bottom edge with a random image, and the threshold moves on by that cloud's height plus
		// a random extra from randomInRange(0, 150).
		if (score>= nextCloudY){
			for (int i=0;i<2;i++){
				if ( !clouds[i].active) {
					clouds[i]=new Island(cloudImages[runner.randomInRange(0, 3)]);
					clouds[i].active=true;
					clouds[i].posX=runner.randomInRange(0, 100);
					clouds[i].posY=getHeight();
					nextCloudY+=clouds[i].getHeight();
					nextCloudY+=runner.randomInRange(0, 150);
					break;
				}
			}
		}		
		for (int i=0;i<2;i++){
			if ( clouds[i].active) {
				// Clouds rise at a third of the island speed by integer division: a scoreIncrement
				// of 9 moves them 3 px, and one below 3 does not move them up at all.
				clouds[i].posY-=scoreIncrement/3;
				if(clouds[i].posY < -100)
					clouds[i].active=false;
				clouds[i].move(scrollOffset/4);
			}
		}
		// A new island takes the first free slot at the bottom edge; if every slot is busy none
		// spawns, and the check repeats next frame because score stays past nextIslandY. A 60 px
		// island followed by a gap of 80 puts the next spawn 140 score units later.
		if (score>= nextIslandY){
			for(int ji=1;ji<obstacles.length;ji++){
				if ( !obstacles[ji].active) {
					islandIndex++;
					if (islandIndex >= imageIndices.length){
						endGame();
						break;
					}
					obstacles[ji]=new Island(islandImages[imageIndices[islandIndex]]);
					obstacles[ji].posX = 0;
					obstacles[ji].posY =getHeight();
					obstacles[ji].active =true;
					nextIslandY +=(obstacles[ji].getHeight()+islandGaps[islandIndex]);
					break;
				}
			}
		}
		for(int ji=1;ji<=islandCount;ji++){
			if ( obstacles[ji].active) {
				obstacles[ji].posY-=scoreIncrement;
				// An island is freed once it has scrolled more than its height plus 10 px above
				// the top edge.
				if( -obstacles[ji].posY > obstacles[ji].getHeight() + 10)
					obstacles[ji].active=false;
				obstacles[ji].move(scrollOffset);
			}
		}
		player.advanceFrame();
	}

	protected synchronized void pointerPressed(int x, int y) {
		int ptrGrabWidth = 20;
		// The hit box is the button grown by 20 px on each side.
		if ( x > jumpButton.getX() - ptrGrabWidth && x < jumpButton.getX() + jumpButton.getWidth() + ptrGrabWidth && 
				y > jumpButton.getY() - ptrGrabWidth && y < jumpButton.getY() + jumpButton.getHeight() + ptrGrabWidth ){    
			runner.onSceneEntered(3);
        runner.onSceneChanged(3);
			jumpButton.setFrame(1);
			// Only a grounded player starts a jump: it is nudged 4 px, the running sound stops and
			// the first jump step is taken at once.
			if(player.onGround){
				player.onGround = false;
				player.active=true;
				player.ascending= true;
				player.jumpHeight=0;
				player.posX+=4;
				player.setPosition(player.posX, player.posY);
				if(runner.runningPlayer.getState() == Player.STARTED )
					try {
						runner.runningPlayer.stop();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				handleJump();
			}
		}
		if(paused && x>=10 && y<=60){
			resume();
		}
	}
	protected void pointerReleased(int x, int y) {
		int ptrGrabWidth = 20;
		if ( x > jumpButton.getX() - ptrGrabWidth && x < jumpButton.getX() + jumpButton.getWidth() + ptrGrabWidth && 
				y > jumpButton.getY() - ptrGrabWidth && y < jumpButton.getY() + jumpButton.getHeight() + ptrGrabWidth ){    
			jumpButton.setFrame(0);
		}
		super.pointerReleased(x,y);
	}
	/**
	 * Synchronized together with pointerPressed, so a touch and the game loop cannot change the
	 * jump state at the same moment.
	 */
	private synchronized void handleJump(){
		if(player.ascending){
			// Rising adds jumpSpeed to both jumpHeight and scrollOffset until maxJumpHeight is
			// reached, then falling subtracts it; once jumpHeight is at or below -fallLimit (-100)
			// the player is dead.
			player.jumpHeight+=player.jumpSpeed;
			scrollOffset+=player.jumpSpeed;
			if (player.jumpHeight >=player.maxJumpHeight ){
				player.ascending = false;
				player.descending =true;
			}
		}
		else if ( player.descending){
			System.out.println("jumping down");
			player.jumpHeight-=player.jumpSpeed;
			scrollOffset-=player.jumpSpeed;
			if (-player.jumpHeight >=fallLimit){
				player.ascending = false;
				player.active =false;
				player.dead=true;
			}
		}
	}
	private void checkCollisions(){
		boolean collided = false;

		for(int ji=1;ji<=islandCount;ji++){
			boolean collision=false;
			if(obstacles[ji].active){
				int x = obstacles[ji].leftEdge.getX();
				int y = obstacles[ji].leftEdge.getY();

				// The player's left strip touching an island's right strip counts as standing on
				// it: stopped sounds restart, the player leaves the jump (active false, onGround
				// true) and the check ends at once.
				if ( obstacles[ji].rightEdge.collidesWith(player.leftEdge, false)){
					if ( !collision){
						if(runner.runningPlayer.getState() != Player.STARTED )
							runner.startPlayer(runner.runningPlayer);
						if(runner.bgPlayer.getState() != Player.STARTED )
							runner.startPlayer(runner.bgPlayer);
						player.active=false;
						player.onGround=true;
						collision =true;
						return;
					}
				}
				else{
					// Islands move scoreIncrement px per frame, so the top strip is probed at each
					// offset from 1 to scoreIncrement-1 below its place to catch a crash it would
					// otherwise skip over; a scoreIncrement of 5 tests offsets 1 to 4. The strip
					// is put back afterwards.
					int offset = 1;
					while(offset < scoreIncrement){
						obstacles[ji].leftEdge.setPosition(x,y + offset);
						if ( obstacles[ji].leftEdge.collidesWith(player.bottomEdge, false) && !collided){
							player.active=false;
							player.dead=true;
							obstacles[ji].move(scrollOffset+ji);
							drawFrame(graphics);
							collided=true;
							return;
						}
						offset++;
					}
					obstacles[ji].leftEdge.setPosition(x,y );
				}
			}
		}
		// An inactive player that touched no island has walked off an edge or missed a landing,
		// and is marked dead so the fall starts.
		if(!player.active && !collided){
			player.dead=true;
			runner.onSceneEntered(3);
			runner.onSceneChanged(3);
			System.out.println("I am falling by this");
		}   
	}
	private void handleFalling(){
		if(runner.runningPlayer.getState() == Player.STARTED )
			try {
		        runner.runningPlayer.stop();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		// A short frame delay and a fixed speed of 8 make the fall quick: each frame moves the
		// player 8 px left until it passes -50, then the loop stops and the game-over screen opens
		// with mode 1 and the final score.
		frameDelay=20;
		player.jumpSpeed=8;
		player.frameIndex = 0;
		player.posX-=player.jumpSpeed;
		player.advanceFrame();
		if(player.posX < -50){
            running = false;
    		runner.showGameOver(1,score);
		}   	    	
	}
	private void endGame(){
		System.out.println("score = " +score);
		// Clearing running lets run finish only after the current frame.
		running = false;
		runner.showResults();
	}
}
