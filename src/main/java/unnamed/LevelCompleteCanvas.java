package unnamed;

import game.TempleRunner;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Shows one full-screen image. Any touch release opens the endless run.
 */
public class LevelCompleteCanvas extends Canvas{

	
	Sprite levelCompleteSprite;
	TempleRunner game;
	public LevelCompleteCanvas(TempleRunner game) {
		
		this.game = game;
		
		try {
			
			levelCompleteSprite = new Sprite(Image.createImage(Resources.levelCompleteImage));
			levelCompleteSprite.setPosition(0, 0);
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
		
	}
	
	
	
	protected void paint(Graphics g) {
		
		
		levelCompleteSprite.paint(g);
		
	}
	
	
	/**
	 * The endless run is opened before the default release handling runs.
	 */
	protected void pointerReleased(int x, int y) {
		
		game.showEndlessRun();
		
		super.pointerReleased(x, y);
	}
	
	
}
