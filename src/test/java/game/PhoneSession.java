package game;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.Island;
import unnamed.PlayerSprite;

/**
 * Starts the MIDlet in MicroEmulator, headless and in-process, with a new record store in memory,
 * and drives it as the phone does: pointer and key events through the display's event queue.
 */
public abstract class PhoneSession {
	protected TempleRunner game;
	protected Display display;

	@Before
	public void startMidlet() throws Exception {
		Headless.main(new String[] { "--device", "org/microemu/device/large/device.xml", "--rms", "memory",
				"--appclassloader", "system", "game.TempleRunner" });
		game = (TempleRunner) MIDletBridge.getCurrentMIDlet();
		display = Display.getDisplay(game);
	}

	protected void until(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	protected <T> T waitFor(Class<T> screen) throws InterruptedException {
		until(screen.getName(), () -> screen.isInstance(display.getCurrent()));
		return screen.cast(display.getCurrent());
	}

	private DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(game).getDisplayAccess();
	}

	protected void press(int x, int y) {
		access().pointerPressed(x, y);
	}

	protected void tap(int x, int y) {
		press(x, y);
		access().pointerReleased(x, y);
	}

	protected void key(int gameAction) {
		int code = ((Canvas) display.getCurrent()).getKeyCode(gameAction);
		access().keyPressed(code);
		access().keyReleased(code);
	}

	/**
	 * Plays as a player who jumps in time: when the island underfoot is about to pass above the
	 * player (y 50..115), or the next one is about to reach the feet.
	 */
	protected void playUntil(String what, Sprite jumpButton, Island[] islands, PlayerSprite player, IntSupplier speed,
			BooleanSupplier done) throws InterruptedException {
		until(what, () -> {
			for (Island island : islands) {
				int top = island == null || !island.active ? 999 : island.posY;
				int bottom = top + (island == null ? 0 : island.getHeight());
				if (player.onGround && (top < 115 && bottom > 50 && bottom - 50 < 2 * speed.getAsInt()
						|| top > 115 && top - 115 <= 2 * speed.getAsInt())) {
					tap(jumpButton.getX() + 20, jumpButton.getY() + 20);
				}
			}
			return done.getAsBoolean();
		});
	}

	/** Presses the name form's Ok as a phone's UI does on select. */
	protected void enterName(String name) throws InterruptedException {
		Form form = waitFor(Form.class);
		((TextField) form.get(0)).setString(name);
		game.commandAction(game.okCommand, form.get(1));
	}

	/** Runs a private method of the game's own, as its loop or its handlers do. */
	protected static Object call(Object target, String name, Object... args) throws Exception {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					m.setAccessible(true);
					return m.invoke(target, args);
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	protected static String record(int id) throws Exception {
		return new String(RecordStore.openRecordStore("TempleRunner", false).getRecord(id));
	}
}
