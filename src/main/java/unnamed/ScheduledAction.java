package unnamed;

import java.util.TimerTask;

/**
 * Timer task that calls <code>SoundMenu.processSound()</code> on its target.
 *
 */
class ScheduledAction extends TimerTask {
	private final SoundMenu m_target;

	/**
	 * Creates a new TimerTask that will call <code>SoundMenu.processSound()</code>.
	 * @param parent SoundMenu passed to processSound
	 */
	ScheduledAction(SoundMenu parent) {
		m_target = parent;
	}

	/**
	 * Timer-callback: passes the target to <code>SoundMenu.processSound()</code>.
	 *
	 * @see java.util.TimerTask#run()
	 */
	public void run() {
		// Runs on the Timer thread, not the UI thread.
		SoundMenu.processSound(m_target);
	}
}
