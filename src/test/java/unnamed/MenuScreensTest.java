/*
 * Drives the main menu and its sub-screens by taps at fixed points. The sub-screens are the
 * ranking, sound, instructions and about. back taps (220, 300) and waits until the current screen
 * is a MainMenu other than the screen being left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import game.PhoneSession;

public class MenuScreensTest extends PhoneSession {

	private void back(Object screen) throws InterruptedException {
		tap(220, 300);
		until("the menu again", () -> display.getCurrent() instanceof MainMenu && display.getCurrent() != screen);
	}

	@Test
	public void aMenuPressHighlightsItsButtonAndActsHalfASecondLater() throws Exception {
		MainMenu menu = waitFor(MainMenu.class);
		long pressed = System.currentTimeMillis();
		// A press with no release already shows the highlight: instructionButtons[1] is visible
		// and [0] hidden while the menu stays current. The instruction screen follows at least 450
		// ms after the press.
		press(120, 187);
		until("the highlight", () -> menu.instructionButtons[1].isVisible());
		assertFalse(menu.instructionButtons[0].isVisible());
		assertSame(menu, display.getCurrent());
		waitFor(InstructionScreen.class);
		assertTrue(System.currentTimeMillis() - pressed >= 450);
	}

	@Test
	public void rankingSortsTheStoredScoresAndGoesBack() throws Exception {
		waitFor(MainMenu.class);
		// Record 10 is rewritten as "ann" with 5. Opening the ranking sorts the scores, so ann
		// moves to entries[1] and record 1, and record 10 becomes "player>0".
		new ScoreStore().updateRecord("ann", "5", 10);
		tap(120, 135);
		ScoreScreen ranking = waitFor(ScoreScreen.class);
		until("the scores", () -> ranking.scoreStore != null && ranking.scoreStore.count == 10);
		assertEquals("ann", ranking.scoreStore.entries[1].key);
		assertEquals("ann>5", record(1));
		assertEquals("player>0", record(10));
		back(ranking);
	}

	@Test
	public void soundOnAndOffAreShownStoredAndApplied() throws Exception {
		waitFor(MainMenu.class);
		tap(120, 85);
		SoundMenu sound = waitFor(SoundMenu.class);
		// Sound starts off. The tap at (120, 160) turns it on and stores "sound>1" in record 11;
		// the tap at (120, 225) turns it off and stores "sound>0". The matching sprites switch
		// each time.
		assertTrue(sound.soundOffSprites[1].isVisible());
		tap(120, 160);
		until("sound on", () -> game.soundOn);
		assertEquals("sound>1", record(11));
		assertTrue(sound.soundOnSprites[1].isVisible() && !sound.soundOffSprites[1].isVisible());
		tap(120, 225);
		until("sound off", () -> !game.soundOn);
		assertEquals("sound>0", record(11));
		assertTrue(sound.soundOffSprites[1].isVisible() && !sound.soundOnSprites[1].isVisible());
		back(sound);
	}

	@Test
	public void instructionsGoBackToTheMenu() throws Exception {
		waitFor(MainMenu.class);
		tap(120, 187);
		back(waitFor(InstructionScreen.class));
	}

	@Test
	public void aboutWrapsItsTextScrollsByArrowsAndKeysAndGoesBack() throws Exception {
		waitFor(MainMenu.class);
		tap(120, 235);
		InfoScreen about = waitFor(InfoScreen.class);
		assertEquals("ABOUT US", about.title);
		// The wrapped about text starts with "Enjoy" and takes more than 20 lines. Waiting for
		// visibleEnd to pass 0 makes sure a page has been painted before scrolling.
		assertTrue(about.lines[0].contains("Enjoy") && about.lineCount > 20);
		until("the first lines painted", () -> about.visibleEnd > 0);
		// Tapping (50, 290) scrolls down one line and (155, 290) scrolls up one. key turns the
		// DOWN and UP game actions into the current canvas's key codes.
		tap(50, 290);
		until("scrolled down", () -> about.scrollOffset == 1);
		key(Canvas.DOWN);
		until("scrolled down by key", () -> about.scrollOffset == 2);
		key(Canvas.UP);
		until("scrolled up by key", () -> about.scrollOffset == 1);
		tap(155, 290);
		until("scrolled up", () -> about.scrollOffset == 0);
		back(about);
	}
}
