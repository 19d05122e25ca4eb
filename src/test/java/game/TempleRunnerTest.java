/*
 * Checks the MIDlet's start-up and exit paths on the emulated phone that PhoneSession sets up.
 * Each test starts from a new in-memory record store, waits for screens by polling the display,
 * and drives them with taps at fixed screen points.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.GameScreen2;
import unnamed.MainMenu;
import unnamed.SplashCanvas;
import unnamed.SplashScreen;

public class TempleRunnerTest extends PhoneSession {

	@Test
	public void startShowsLogoThenSplashThenMenuOnANewRecordStore() throws Exception {
		waitFor(SplashCanvas.class);
		long logo = System.currentTimeMillis();
		waitFor(SplashScreen.class);
		long splash = System.currentTimeMillis();
		waitFor(MainMenu.class);
		long menu = System.currentTimeMillis();
		// Each timestamp is taken when waitFor first sees that screen, so both the logo and the
		// splash must stay up for more than 1800 ms.
		assertTrue(splash - logo > 1800 && menu - splash > 1800);
		// A new store gets ten score records, ids 1 to 10, each "player>0", then record 11 holding
		// the sound setting, so sound starts off.
		for (int id = 1; id <= 10; id++) {
			assertEquals("player>0", record(id));
		}
		assertEquals("sound>0", record(11));
		assertEquals(false, game.soundOn);
		assertNotNull(game.bgPlayer);
		assertNotNull(game.runningPlayer);
	}

	@Test
	public void nameEntryStartsAsPlayerAndAnEmptyNameStartsTheLevelAsPlayer() throws Exception {
		waitFor(MainMenu.class);
		// The tap at (120, 35) opens the name form, whose first item is the name field.
		tap(120, 35);
		TextField name = (TextField) waitFor(Form.class).get(0);
		assertEquals("Enter Your Name", name.getLabel());
		assertEquals("player", name.getString());
		assertEquals(15, name.getMaxSize());
		// An empty name is replaced by the field's default, so playerName stays "player" and the
		// level still opens.
		enterName("");
		assertEquals("player", TempleRunner.playerName);
		waitFor(GameScreen2.class);
	}

	@Test
	public void menuExitEndsTheMidlet() throws Exception {
		waitFor(MainMenu.class);
		game.bgPlayer = null; // as when the background clip fails to load
		tap(120, 290);
		until("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
	}

	@Test
	public void exitCommandOnTheNameFormEndsTheMidlet() throws Exception {
		waitFor(MainMenu.class);
		tap(120, 35);
		Form form = waitFor(Form.class);
		// The form's commands are read through call, which walks up the class chain to find the
		// private getCommands; exitCommand must be among them before it is dispatched.
		assertTrue(((java.util.Vector<?>) call(form, "getCommands")).contains(game.exitCommand));
		// the soft key hands the form's command to the form's listener
		MIDletBridge.getMIDletAccess(game).getDisplayAccess().commandAction(game.exitCommand, form);
		until("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != game);
	}
}
