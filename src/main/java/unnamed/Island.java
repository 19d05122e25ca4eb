/*
 * Sprite for one island plus two thin collision strips cut from Resources.edgeImages: rightEdge, 4
 * px wide and full height, and leftEdge, full width and 2 px tall. GameScreen2 treats rightEdge as
 * the landing surface and leftEdge as the crash edge, and move keeps all three in step with posX,
 * posY and the scroll.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Island extends Sprite{
	public int posX;
	public int posY;
	public boolean active;
	public Sprite rightEdge, leftEdge;
	public int initialX = 129;
	public int initialY = 40;
	public int offsetX = 0;
	public Island(Image image) {
		super(image);
		posX =0;
		posY = 300;
		setPosition(posX,posY);
		int width = getWidth();
		// Wider images are shifted further left: a width of 130 gives -40, 70 gives 20 and 45
		// gives 40, while 40 or less keeps 0.
		if ( width > 120) offsetX = -40; 
		else if (width > 80) offsetX = 0; 
		else if (width > 60) offsetX = 20; 
		else if (width > 50) offsetX = 30; 
		else if (width > 40) offsetX = 40; 
		try{
			rightEdge = new Sprite(Image.createImage(Image.createImage(Resources.edgeImages[0]),0,0, 4, getHeight(),Sprite.TRANS_NONE));
			rightEdge.setPosition(getX()+getWidth(),getY());
			leftEdge = new Sprite(Image.createImage(Image.createImage(Resources.edgeImages[1]),0,0, getWidth(), 2,Sprite.TRANS_NONE));
			leftEdge.setPosition(getX(),getY());
		}catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void onTick(int scroll){
	}
	public void move(int scroll){ 
		// The landing strip sits 12 px inside the right side; the crash strip starts 4 px left of
		// the island.
		rightEdge.setPosition(posX+getWidth()-12 - scroll +offsetX,posY);
		leftEdge.setPosition(posX-4  - scroll +offsetX,posY);
		setPosition(posX - scroll + offsetX,posY);
	}
	public void render(Graphics g){		
		paint(g);
		rightEdge.paint(g);
		leftEdge.paint(g);
	}

}
