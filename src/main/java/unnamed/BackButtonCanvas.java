package unnamed;

import game.TempleRunner;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * Base for full-screen canvases with a back button in the bottom-right corner. Releasing a touch
 * inside the button clears pressed and opens the main menu. Subclasses supply run().
 */
public abstract class BackButtonCanvas extends GameCanvas implements Runnable{

	protected TempleRunner game;
	public boolean pressed;
	
	public Sprite backButton;
	
	protected BackButtonCanvas(TempleRunner game) {
		
		super(true);
		setFullScreenMode(true);
		
		this.game = game;
		try {
			 backButton = new Sprite(Image.createImage(Resources.backButtonImage));
			 backButton.setPosition(getWidth()-backButton.getWidth(), getHeight()-backButton.getHeight());
		} catch (Exception e) {
			 e.printStackTrace();
		}
	}
	
	
	
	protected void pointerReleased(int x, int y) {
		
		// The bounds are strict, so a touch on the button's edge pixels is ignored.
		if(x > backButton.getX() && x < ((backButton.getX()+backButton.getWidth())) && y > backButton.getY() && y < ((backButton.getY()+backButton.getHeight())))
		{
			this.pressed = false;
			game.showMainMenu();
		}
	}
	
}
