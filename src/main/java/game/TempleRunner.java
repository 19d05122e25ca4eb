/*
 * Runs the app as a MIDlet that swaps the Display between screens and owns the audio players they
 * share. The constructor gets the Display and builds the two commands. startApp loads the sounds
 * and then shows the splash. The screens shown here move the app on by calling its show methods,
 * for example SplashCanvas calls showIntro and MainMenu calls showNameEntry, showSoundMenu and the
 * others. Sound is gated in one place: loadSoundSetting copies the stored flag into soundOn, and
 * startPlayer starts a player only while that flag is set.
 */
package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

import unnamed.SplashCanvas;
import unnamed.SoundMenu;
import unnamed.MainMenu;
import unnamed.InfoScreen;
import unnamed.LevelCompleteCanvas;
import unnamed.GameScreen;
import unnamed.Resources;
import unnamed.InstructionScreen;
import unnamed.GameScreen2;
import unnamed.BitmapFont;
import unnamed.GameOverScreen;
import unnamed.SplashScreen;
import unnamed.ScoreScreen;
import unnamed.ScoreStore;

public class TempleRunner extends MIDlet implements CommandListener,
		ItemCommandListener {

	Display display;
	Command exitCommand;
	Command okCommand;
	boolean ready = true;
	/**
	 * Only source of randomness for randomInRange.
	 */
	Random random = new Random();
	/**
	 * Static so screens can read it. showMainMenu clears it, and the name form's OK sets it, never to
	 * an empty string.
	 */
	public static String playerName = "";
	public boolean soundOn = false;
	TextField nameField;
	/**
	 * Public so SoundMenu can stop it. startSounds treats null here as "sounds not loaded yet".
	 */
	public Player bgPlayer;

	Player gameOverPlayer;
	public Player runningPlayer;
	public Player extraPlayer;
	public Player surprisePlayer;

	public TempleRunner() {
		display = Display.getDisplay(this);
		BitmapFont.loadGlyphs();
		exitCommand = new Command("EXIT", Command.BACK, 1);
		okCommand = new Command("ok", Command.SCREEN, 1);
	}

	protected void startApp() {
		// startSounds must run before the splash so the players exist. It reloads nothing once
		// bgPlayer is set, so a repeated startApp call is harmless.
		startSounds();
		// The 2000 ms is passed on to SplashCanvas, which schedules its own dismissal when it is
		// first shown.
		showSplash(2000);
	}

	public void showAbout() {
		InfoScreen infoScreen = new InfoScreen(this, "ABOUT US", this);
		infoScreen.wrapText(" Enjoy with the simple \n but exciting game of \n Temple Runner with \n great fun. \n" +
							" Copyright 2013 \n Sample Studio \n Division of Example \n Works Sample City \n For more details please \n contact us at \n www.studio.example \n"+
							" Temple Runner Version 1.0.0 \n Disclaimer: \n This application is purely \n for fun & Entertainment. \n Any resemblances with \n our application should be \n considered  as  merely \n coincident and unintentional. \n\n PRIVACY POLICY "
							+"\nwhat information do we collect? \n We collect information from you when you complete your game we take your name for displaying score by your name.\n What do we use information for?\n We use information only for saving the score of user by his name \n  How do we protect your information?\n  Even though we only take user\ufffds name then too we take variety of measures to protect the information of user\n"
							+" Do we use cookies?\n No, we do not use cookies\n"
							+"Do we disclose information to outside parties?\n No we don\ufffdt sell, trade or otherwise transfer to outside parties your personally identifiable information." +
							"\nThis does not include trusted third parties who assist us in operating our website, conducting our business, or serving you so long as those parties agree to keep this information confidential.We may also release your information when we believe such a release is appropriate to comply with the law, enforce our company policies, and protect ours or others rights, property or safety.\n" +
							"However non personally identifiable visitor information may be provided to other parties for marketing, advertising or other uses.\n" +
							"Third Party Links\n" +
							"Occasionally, at our discretion, we may include, advertise or offer third party products or services in our apps/ games. These parties have separate and independent privacy policies. We therefore have no responsibility or liability for the content and activities of these parties. Nonetheless, we seek to protect integrity of our site and welcome any feedback about these parties.\n" +
							"Online (game/ app) privacy policy only\n" +
							"This privacy policy applies only to information collected through our games/apps and not to information collected offline or through any other source.\n" +
							"Terms and Conditions.\n" +
							"Please also visit our terms and conditions section establishing the use, disclaimers and limitations of liability governing the use of our website at www.studio.example  \n" +
							"Your consent\n"+
							" By downloading our app/ game on your handset you consent to our Privacy Policy.\n" +
							"Changes to our privacy policy.\n" +
							"If we decide to change our privacy policy, we will post those changes on these pages.\n" +
							"These policies were last modified on 8/03/13\n" +
							"Contacting Us\n" +
							"If there are any questions regarding privacy policies you may contact us using the information below.\n" +
							"Sample Studio \n1 Example Street, Sample City.\n" +
							"Cont: +00- 000-0000000, 000\n" +
							"Email: ceo@studio.example\n" +
							"Web: www.studio.example ");

		display.setCurrent(infoScreen);
	}

	public void showSplash(int del) {
		SplashCanvas splash = new SplashCanvas(this, del);
		splash.setFullScreenMode(true);
		display.setCurrent(splash);
	}

	public void showIntro() {

		SplashScreen intro = new SplashScreen(this);

		intro.setFullScreenMode(true);

		display.setCurrent(intro);

	}

	public void showMainMenu() {
		playerName = "";
		// Undoes the speed raises made by Difficulty.advance and showGameOver, so each new run
		// starts from Resources.startSpeed.
		Resources.baseSpeed = Resources.startSpeed;
		MainMenu mainMenu = new MainMenu(this);
		mainMenu.setFullScreenMode(true);
		// The drawing thread is started before the menu becomes current. Its loop draws to the
		// canvas's own off-screen graphics.
		mainMenu.startThread();
		display.setCurrent(mainMenu);
	}

	public void showNameEntry() {
		Form form = new Form("Player Name");
		// The name is capped at 15 characters and defaults to "player".
		nameField = new TextField("Enter Your Name", "player", 15,
				TextField.ANY);
		StringItem si = new StringItem("", "Ok", Item.BUTTON);
		// Pressing the button fires okCommand through commandAction(Command, Item), not through
		// the form's listener.
		si.setDefaultCommand(okCommand);
		si.setItemCommandListener(this);
		form.append(nameField);
		form.append(si);
		form.addCommand(exitCommand);
		form.setCommandListener(this);
		display.setCurrent(form);
	}

	protected void destroyApp(boolean unconditional) {
		// Only bgPlayer is stopped here, and only when it is in the STARTED state.
		if (bgPlayer != null && bgPlayer.getState() == Player.STARTED) {

			stopPlayer(bgPlayer);
		}
	}

	protected void pauseApp() {

	}

	public void commandAction(Command c, Displayable d) {
		// This form-level listener reacts only to EXIT. OK arrives through the item overload
		// below.
		if (c == exitCommand) {
			destroyApp(false);
			notifyDestroyed();
		}

	}

	public void commandAction(Command c, Item item) {
		if (c == okCommand) {
			playerName = nameField.getString();
			// Only an exactly empty string is replaced, so a name made only of spaces is kept as
			// typed.
			if ("".equals(playerName)) {
				playerName = "player";
			}
			showGame();
		}
	}

	public void showGame() {
		// The name form leads here to GameScreen2. showEndlessRun uses GameScreen instead.
		GameScreen2 gs = new GameScreen2(this);
		gs.startThread();
		gs.setFullScreenMode(true);
		display.setCurrent(gs);
	}

	/**
	 * Sets the shared base speed to 10 here, while showMainMenu uses Resources.startSpeed. The sound
	 * plays only when soundOn is set.
	 */
	public void showGameOver(int mode, int score) {
		Resources.baseSpeed = 10;
		startPlayer(gameOverPlayer);
		GameOverScreen gameOverScreen = new GameOverScreen(this, mode,
				score);
		gameOverScreen.setFullScreenMode(true);
		display.setCurrent(gameOverScreen);
	}

	public void showResults() {
		// Plays only when soundOn is set, and then shows the level-complete canvas.
		startPlayer(surprisePlayer);
		LevelCompleteCanvas levelCompleteCanvas = new LevelCompleteCanvas(
				this);
		levelCompleteCanvas.setFullScreenMode(true);
		display.setCurrent(levelCompleteCanvas);
	}

	public void showEndlessRun() {
		GameScreen gs = new GameScreen(this);
		gs.startThread();
		gs.setFullScreenMode(true);
		display.setCurrent(gs);

	}

	public void exitApp() {
		destroyApp(false);
		notifyDestroyed();
	}

	public void showSoundMenu() {
		SoundMenu soundMenu = new SoundMenu(this);
		display.setCurrent(soundMenu);
	}

	public void showRanking() {

		ScoreScreen scoreScreen = new ScoreScreen(this);
		display.setCurrent(scoreScreen);
	}

	public void showInstructions() {

		InstructionScreen instructionScreen = new InstructionScreen(this);

		display.setCurrent(instructionScreen);
	}

	/**
	 * Draws from 0 to range-1 and rejects values below x, so the result is in x to range-1. For
	 * example, x=3 and range=5 give 3 or 4. x must be below range or the loop never ends. A range
	 * of 0 or less makes nextInt throw.
	 */
	public int randomInRange(int x, int range) {
		int r = 0;
		do {

			r = random.nextInt(range);
		} while (r < x);
		return r;
	}

	public Player loadPlayer(String music) {
		Player player = null;
		try {
			// Any exception while the player is being created is printed, and the method returns
			// null. Every caller here either checks for null or sits inside a try.
			player = Manager.createPlayer(new DataInputStream(
					getClass().getResourceAsStream(music)), "audio/mpeg");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return player;
	}

	public void onSceneChanged(int index) {
	}

	public void onSceneEntered(int index) {
	}

	/**
	 * Accepts null and swallows exceptions, so stopping a player that was never loaded is
	 * harmless.
	 */
	public void stopPlayer(Player player) {
		try {
			if (player != null) {

				player.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startPlayer(Player player) {
		try {
			if (player != null) {
				// Every sound start in this class goes through this check, which is why turning
				// soundOn off silences later cues.
				if (soundOn) {
					player.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadSoundSetting() {
		// The stored setting must parse as an integer, or a NumberFormatException escapes. Any
		// value other than 0 or 1 leaves soundOn as it was.
		int soundVal = Integer.parseInt(new ScoreStore().getSoundSetting());
		if (soundVal == 1) {
			soundOn = true;
		}
		if (soundVal == 0) {
			soundOn = false;
		}
	}

	public void stopAllSounds() {
		// The players are stopped but kept, so startSounds does not reload them afterwards.
		stopPlayer(bgPlayer);
		stopPlayer(gameOverPlayer);
		stopPlayer(surprisePlayer);
		stopPlayer(extraPlayer);
		stopPlayer(runningPlayer);
	}

	public void startSounds() {

		// The setting is read and the three players are loaded only on the first call.
		if (bgPlayer == null) {
			System.out.println("called it");
			loadSoundSetting();

			bgPlayer = loadPlayer("/sound_BG_Island_Jumper.mp3");
			gameOverPlayer = loadPlayer("/sound_Game_Over.mp3");
			surprisePlayer = loadPlayer("/sound_Surprize.mp3");
			try {
				// A loop count of -1 repeats the track indefinitely. A single try covers all three
				// players, so a failure on one skips preparing the rest. Nothing here starts
				// playback.
				bgPlayer.setLoopCount(-1);
				bgPlayer.prefetch();
				bgPlayer.realize();
				System.out.println("Start bg sound");

				gameOverPlayer.prefetch();
				gameOverPlayer.realize();

				surprisePlayer.prefetch();
				surprisePlayer.realize();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			// Checked separately from bgPlayer, so a running sound left null by a failed load is
			// tried again on each call.
			if (runningPlayer == null) {
				runningPlayer = loadPlayer("/sound_Running.mp3");
				runningPlayer.setLoopCount(-1);
				runningPlayer.prefetch();
				runningPlayer.realize();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
