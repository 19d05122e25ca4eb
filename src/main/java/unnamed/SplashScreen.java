/*
 * Shows one full-screen image and, 2000 ms after construction, runs a CallbackTask on this screen
 * through the screen's own Timer.
 */
package unnamed;

import game.TempleRunner;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Canvas for displaying the splash screen.
 */
public class SplashScreen
extends Canvas {
	Timer timer = new Timer();
	TempleRunner runner;
	Sprite splashImage;

	/**
	 * Loads the splash image and schedules the callback task.
	 */
	public SplashScreen(TempleRunner instance) {
		runner = instance;
		try {
			splashImage = new Sprite(Image.createImage("/splash.jpg"));
			splashImage.setPosition(0,0);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The task is scheduled even if the image failed to load.
		timer.schedule(new CallbackTask(this),2000);
	}

	protected void paint(Graphics g){
		splashImage.paint(g);
	}
}
