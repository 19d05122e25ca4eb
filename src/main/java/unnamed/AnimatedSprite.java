/*
 * Sprite whose updateFrame counts ticks and, once tick passes frameLimit, marks it finished and
 * returns it to frame 0.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class AnimatedSprite extends Sprite {

	public int frameLimit = 20;
	public int tick;
	public boolean finished;
	public int boostSpeed = 70;
	

	public AnimatedSprite(Image image, int frameWidth,
			int frameHeight) {
		super(image,frameWidth,frameHeight);		
		
		this.finished = true;
		tick = 0;
	}

	public void updateFrame() {
		tick++;
		if (tick > frameLimit) {
			finished = true;
			this.setFrame(0);
		}
		// While finished stays true, every call resets tick to 0.
		if(finished){
			tick = 0;
		}
	}
}
