/*
 * A pickup sprite that steps through its three frames and rises by the given speed on each animate
 * call, hiding once above y -30 and following the horizontal scroll. activateGift loads one of
 * four overlay images by gift type and schedules a ResetFlagTask on this sprite one second later.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Three-frame pickup that rises with the game's speed. A separate gift image appears after
 * activateGift.
 */
public class GiftSprite
extends Sprite{
	int frame=0;
	public int anchorX;
	public int posY;
	public boolean visible;
	public boolean showGift;
	public int threshold=200;
	Sprite giftSprite;
	Timer timer;
	int giftType=0;
	public int spawnDistance = 900;
	public int interval = 1200;
	public int bonusPoints = 200;
	public int fasterStep = 3;
	public long durationMs = 2000;
	public int slowerStep = 3;
	public long timeoutMs = 2000;


	public GiftSprite(Image image,int width,int height,int vanishingX) {
		super(image, width,height);
		visible=false;
		showGift=false;
		// A vanishingX of 240 gives an anchorX of 150.
		anchorX = vanishingX/2 + 30;
	}
	public void animate(int scrollOffset,int speed){
			setFrame(frame);
			frame++;
			if(frame > 2 ) frame =0;
			posY-=speed;     
			if (posY < -30){
				visible = false;
			}     
			setPosition(anchorX - scrollOffset, posY);
	}
	public void drawGift(Graphics g){
		if(visible) paint(g);
		if(showGift){
			giftSprite.paint(g);
		}
	}
	public void activateGift(int gift){
		try {
			showGift = true;
			giftType=gift;
			switch(gift){
				case (1):
					giftSprite = new Sprite(Image.createImage("/gift_bonus.png"));
				break;
				case (2):
					giftSprite = new Sprite(Image.createImage("/gift_faster.png"));
				break;
				case (3):
					giftSprite = new Sprite(Image.createImage("/gift_slower.png"));
				break;
				case (4):
					giftSprite = new Sprite(Image.createImage("/gift_turbo.png"));
				break;
			}
			// Centres the overlay vertically on y 200 at x 100; a gift type outside 1 to 4 leaves
			// giftSprite as it was.
			giftSprite.setPosition(100,200 - (giftSprite.getHeight())/2);
			timer = new Timer();
			timer.schedule(new ResetFlagTask(this),1000);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
