package unnamed;

import game.TempleRunner;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Shows the final score. A tap on the button saves the score and opens the ranking. Any other tap
 * replays in mode 1 or opens the endless run in mode 2.
 */
public class GameOverScreen
extends Canvas {
	Timer timer = new Timer();
	Sprite background;
	Sprite clickButton;
	TempleRunner runner;
	int mode;
	int score;

	public GameOverScreen(TempleRunner instance,int gameMode,int currentScore) {
		runner = instance;
		mode = gameMode;
		score = currentScore;
		try {
			background = new Sprite(Image.createImage(Resources.tryAgainBackground));
			background.setPosition(0,0);
			clickButton = new Sprite(Image.createImage(Resources.cancelButtonImage));
			clickButton.setPosition(0,getHeight());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	protected void paint(Graphics g){
		background.paint(g);
		clickButton.paint(g);
		// Each text is rendered into a small image and drawn with TRANS_ROT90 to
		// match the sideways layout.
		Image img = Image.createImage(50,20);
		Graphics g2 = img.getGraphics();
		g2.setColor(0,0,0);
		g2.drawString(score+"",0,0,Graphics.TOP | Graphics.LEFT);
		g.drawRegion(img,0,0, 50,20, Sprite.TRANS_ROT90, 181,273, Graphics.TOP | Graphics.LEFT);
		
		img = Image.createImage(80,20);
		g2 = img.getGraphics();
		g2.setColor(0,0,0);
		g2.drawString("Click here",0,0,Graphics.TOP | Graphics.LEFT);
		g.drawRegion(img,0,0, 80,20, Sprite.TRANS_ROT90, 50,150, Graphics.TOP | Graphics.LEFT);
	}
	protected void pointerReleased(int x,int y){        
		timer.cancel();
		if ( x > clickButton.getX() && x < clickButton.getX()+ clickButton.getWidth() && 
				y > clickButton.getY() && y < clickButton.getY()+ clickButton.getHeight()){    
	    		// The score is stored as a string under TempleRunner.playerName.
	    		new ScoreStore().updateRecord(TempleRunner.playerName,score+"",10);
			runner.showRanking();
		}
		else{
			if( mode== 1) runner.showGame();
			if( mode== 2) runner.showEndlessRun();
		}
        super.pointerReleased(x,y);
	}
}
