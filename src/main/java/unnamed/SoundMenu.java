/*
 * Lets the user turn sound on or off. The constructor reads the stored setting to decide which
 * button starts highlighted, then starts a thread that draws the screen. A pointer release inside
 * a button's enlarged bounds highlights it and schedules a ScheduledAction for 1 ms later.
 * applySound, reached through processSound, stores the choice, sets game.soundOn, restores the
 * other button to normal and redraws.
 */
package unnamed;

import game.TempleRunner;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class SoundMenu extends BackButtonCanvas {

	Graphics g;
	Sprite background;
	Sprite[] soundOnSprites = new Sprite[2];
	Sprite[] soundOffSprites = new Sprite[2];
	int pressedItem = 0;
	ScoreStore settings = new ScoreStore();
	int soundState;
	Timer timer;

	public SoundMenu(TempleRunner game) {
		super(game);
		// Makes run's loop draw at least once. run clears the flag on each pass.
		pressed = true;

		soundState = Integer.parseInt(new ScoreStore().getSoundSetting()); // 0=off
																			// 1=on
		try {
			background = new Sprite(Image
					.createImage(Resources.soundBackground));

			background.setPosition(0, 0);

			soundOnSprites[0] = new Sprite(Image
					.createImage("/sound_on.png"));
			soundOnSprites[1] = new Sprite(Image
					.createImage("/sound_on_g.png"));

			soundOffSprites[0] = new Sprite(Image
					.createImage("/sound_off.png"));
			soundOffSprites[1] = new Sprite(Image
					.createImage("/sound_off_g.png"));

			soundOnSprites[1].setVisible(false);
			soundOffSprites[1].setVisible(false);

			// A stored value other than 0 or 1 leaves both buttons showing their normal image.
			if (soundState == 1) {
				soundOnSprites[0].setVisible(false);
				soundOnSprites[1].setVisible(true);
			}

			if (soundState == 0) {
				soundOffSprites[0].setVisible(false);
				soundOffSprites[1].setVisible(true);
			}

			layoutButtons(soundOnSprites, 140);
			layoutButtons(soundOffSprites, 205);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		new Thread(this).start();

	}

	public void layoutButtons(Sprite[] sprites, int y) {
		int middleX = (getWidth() / 2);

		sprites[0].setPosition(middleX - sprites[0].getWidth() / 2, y);
		sprites[1].setPosition(middleX - sprites[1].getWidth() / 2, y
				- (sprites[1].getHeight() - sprites[0].getHeight()) / 2);
	}

	public void tryPress(Sprite[] sprites, int item, int x, int y) {
		// The hit area reaches 30 px past each edge. For a button at x 50 that is 100 wide, x from
		// 21 to 179 counts.
		if (x > sprites[0].getX() - 30
				&& x < sprites[0].getX() + sprites[0].getWidth() + 30
				&& y > sprites[0].getY() - 30
				&& y < sprites[0].getY() + sprites[0].getHeight() + 30) {
			// pressedItem blocks further presses until applySound sets it back to 0.
			if (pressedItem == 0) {
				highlight(sprites);
				pressedItem = item;
				timer = new Timer();
				timer.schedule(new ScheduledAction(this), 1);
			}
		}

	}

	public void highlight(Sprite[] sprites) {
		sprites[0].setVisible(false);
		sprites[1].setVisible(true);
	}

	private void applySound() {
		timer.cancel();
		switch (pressedItem) {
		case 1: {
			settings.updateRecord("sound", "1", 11);
			// Turning sound on only sets the flag. Nothing starts playing here.
			game.soundOn = true;
			soundOffSprites[1].setVisible(false);
			soundOffSprites[0].setVisible(true);
			pressedItem = 0;
			break;
		}
		case 2: {
			settings.updateRecord("sound", "0", 11);

			// Turning sound off stops only the background player directly. soundOn then blocks
			// later starts made through startPlayer.
			game.stopPlayer(game.bgPlayer);
			game.soundOn = false;

			soundOnSprites[1].setVisible(false);
			soundOnSprites[0].setVisible(true);
			pressedItem = 0;
			break;
		}
		}

		drawAll(getGraphics());
	}

	public void run() {
		g = getGraphics();
		while (pressed) {
			pressed = false;
			drawAll(g);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private void drawAll(Graphics g) {
		background.paint(g);
		for (int i = 0; i < 2; i++) {
			soundOnSprites[i].paint(g);
			soundOffSprites[i].paint(g);

		}
		backButton.paint(g);
		flushGraphics();

	}

	protected void pointerReleased(int x, int y) {

		tryPress(soundOnSprites, 1, x, y);
		tryPress(soundOffSprites, 2, x, y);
		drawAll(getGraphics());
		// The press is handled here first, and then the back-button canvas handles the same
		// release.
		super.pointerReleased(x, y);
	}

	static void processSound(SoundMenu soundMenu) {
		soundMenu.applySound();
	}
}
