/*
 * Shows the main menu on a full-screen canvas. Six buttons are each a pair of a normal and a
 * highlighted sprite, and a thread redraws them about every 10 ms while running is true. A press
 * inside a button's normal image shows its highlight, stores its number in selected and schedules
 * a FlagResetTask for 500 ms later. activate, reached through runSelected, then opens the matching
 * screen on the TempleRunner. Showing the menu loads the sounds, and hiding it stops all of them.
 */
package unnamed;

import game.TempleRunner;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public class MainMenu extends GameCanvas implements Runnable {
	/**
	 * In each pair, index 0 is the normal image and index 1 is the highlighted one.
	 */
	Sprite[] newGameButtons = new Sprite[2];
	Sprite[] soundButtons = new Sprite[2];
	Sprite[] rankingButtons = new Sprite[2];
	Sprite[] instructionButtons = new Sprite[2];
	Sprite[] aboutButtons = new Sprite[2];
	Sprite[] exitButtons = new Sprite[2];
	/**
	 * Read once at construction, before showMainMenu switches to full-screen mode; layoutButtons
	 * centers on this width.
	 */
	int screenWidth = getWidth();
	Sprite background;
	boolean running;
	Graphics g;
	TempleRunner game;
	int selected = 0;
	Timer timer;

	protected void showNotify() {
		// startSounds loads the players only on first use, so coming back to the menu reloads
		// nothing.
		game.startSounds();
		super.showNotify();
	}

	protected void hideNotify() {
		// Runs when another screen replaces the menu, so the menu's audio does not carry over.
		game.stopAllSounds();
		super.hideNotify();
	}

	public MainMenu(TempleRunner game) {
		super(true);
		this.game = game;
		running = true;
		Resources.initialBonus = getWidth();
		try {
			background = new Sprite(Image
					.createImage(Resources.menuBackground));

			newGameButtons[0] = new Sprite(Image
					.createImage(Resources.playButtonImages[0]));
			soundButtons[0] = new Sprite(Image
					.createImage(Resources.soundButtonImages[0]));
			rankingButtons[0] = new Sprite(Image
					.createImage(Resources.scoreButtonImages[0]));
			instructionButtons[0] = new Sprite(Image
					.createImage(Resources.infoButtonImages[0]));
			aboutButtons[0] = new Sprite(Image
					.createImage(Resources.aboutButtonImages[0]));
			exitButtons[0] = new Sprite(Image
					.createImage(Resources.exitButtonImages[0]));

			newGameButtons[1] = new Sprite(Image
					.createImage(Resources.playButtonImages[1]));
			soundButtons[1] = new Sprite(Image
					.createImage(Resources.soundButtonImages[1]));
			rankingButtons[1] = new Sprite(Image
					.createImage(Resources.scoreButtonImages[1]));
			instructionButtons[1] = new Sprite(Image
					.createImage(Resources.infoButtonImages[1]));
			aboutButtons[1] = new Sprite(Image
					.createImage(Resources.aboutButtonImages[1]));
			exitButtons[1] = new Sprite(Image
					.createImage(Resources.exitButtonImages[1]));

			// Only the normal images show at first. highlight swaps one pair.
			aboutButtons[1].setVisible(false);
			exitButtons[1].setVisible(false);
			instructionButtons[1].setVisible(false);
			newGameButtons[1].setVisible(false);
			rankingButtons[1].setVisible(false);
			soundButtons[1].setVisible(false);

			// The y values are fixed pixel rows. Only the x position adapts to the screen width.
			layoutButtons(newGameButtons, 15);
			layoutButtons(soundButtons, 65);
			layoutButtons(rankingButtons, 115);
			layoutButtons(instructionButtons, 167);
			layoutButtons(aboutButtons, 215);
			layoutButtons(exitButtons, 270);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public void run() {
		g = getGraphics();
		// Redraws about every 10 ms.
		while (running) {
			drawMenu(g);
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}

	private void drawMenu(Graphics g) {
		// The solid fill shows wherever the background image does not cover the canvas.
		g.setColor(102, 221, 10);
		g.fillRect(0, 0, getWidth(), getHeight());
		background.paint(g);
		// Both sprites of each pair are painted. Visibility decides which one appears.
		for (int i = 0; i < 2; i++) {
			aboutButtons[i].paint(g);
			exitButtons[i].paint(g);
			instructionButtons[i].paint(g);
			newGameButtons[i].paint(g);
			rankingButtons[i].paint(g);
			soundButtons[i].paint(g);
		}
		flushGraphics();
	}

	protected void pointerPressed(int x, int y) {
		// Every button is tested, but the selected guard in tryPress lets only the first hit
		// count.
		tryPress(newGameButtons, 1, x, y);
		tryPress(soundButtons, 2, x, y);
		tryPress(rankingButtons, 3, x, y);
		tryPress(instructionButtons, 4, x, y);
		tryPress(aboutButtons, 5, x, y);
		tryPress(exitButtons, 6, x, y);

	}

	protected void pointerReleased(int x, int y) {

	}

	public void startThread() {
		new Thread(this).start();

	}

	public void highlight(Sprite[] sprites) {
		sprites[0].setVisible(false);
		sprites[1].setVisible(true);
	}

	public void layoutButtons(Sprite[] sprites, int y) {
		sprites[0].setPosition((screenWidth / 2) - sprites[0].getWidth() / 2, y);
		// Moves the highlight up by half the height difference so both images share a vertical
		// center. For example, a normal image 40 high and a highlight 50 high put the highlight 5
		// px above y.
		sprites[1].setPosition((screenWidth / 2) - sprites[1].getWidth() / 2, y
				- (sprites[1].getHeight() - sprites[0].getHeight()) / 2);
	}

	/**
	 * Bounds are strict and use the normal image. item values 1 to 6 match the cases in
	 * activate. The 500 ms delay lets the highlight show before the screen changes.
	 */
	public void tryPress(Sprite[] sprites, int item, int x, int y) {
		if (x > sprites[0].getX()
				&& x < sprites[0].getX() + sprites[0].getWidth()
				&& y > sprites[0].getY()
				&& y < sprites[0].getY() + sprites[0].getHeight()) {
			if (selected == 0) {
				highlight(sprites);
				selected = item;
				// A new Timer is made for each accepted press, and activate cancels it.
				timer = new Timer();
				timer.schedule(new FlagResetTask(this), 500);
			}
		}
	}

	/**
	 * selected is not cleared here, so this menu instance ignores all later presses; showMainMenu
	 * builds a fresh menu.
	 */
	private void activate() {
		// Cancelling ends the timer's thread once the scheduled work has run.
		timer.cancel();
		switch (selected) {
		case 1: {
			game.showNameEntry();
			break;
		}
		case 2: {
			game.showSoundMenu();
			break;
		}
		case 3: {
			game.showRanking();
			break;
		}
		case 4: {
			game.showInstructions();
			break;
		}
		case 5: {
			game.showAbout();
			break;
		}
		case 6: {
			game.exitApp();
			break;
		}
		// With selected at 0 nothing opens.
		default:
			break;
		}
	}

	/**
	 * Static package-level entry point that lets other code trigger the private activate.
	 */
	static void runSelected(MainMenu mm) {
		mm.activate();
	}
}
