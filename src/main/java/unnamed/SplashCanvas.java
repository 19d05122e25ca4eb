/*
 * Shows a centered logo. Each time the canvas is shown it schedules an UpdateTask after
 * delayMillis, and dismiss then cancels the timer and shows the intro.
 */
package unnamed;

import game.TempleRunner;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {
	private Timer timer = new Timer();
	private Image logo = null;
	long delayMillis;
	private TempleRunner game;

	public SplashCanvas(TempleRunner game, long dismissDelay) {
		this.game = game;
		delayMillis = dismissDelay;
		try {
			logo = Image.createImage("/mapps_lab_logo.png");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	protected void paint(Graphics g) {
		// If the logo failed to load, nothing is drawn.
		if (logo != null) {
			g.setColor(0x00FFFFFF);
			g.drawImage(logo, getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	private void dismiss() {
		// Cancelling ends the timer's thread before control moves to the next screen.
		timer.cancel();
		game.showIntro();
	}

	@Override
	protected void showNotify() {
		timer.schedule(new UpdateTask(this), delayMillis);
	}

	// Called by the timer task once the splash delay has elapsed.
	static void closeSplash(SplashCanvas canvas) {
		canvas.dismiss();
	}

}
