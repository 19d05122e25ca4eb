/*
 * A timer task that closes the given splash canvas when it fires.
 */
package unnamed;

import java.util.TimerTask;

class UpdateTask extends TimerTask {
	
	private final SplashCanvas target;
	
	UpdateTask(final SplashCanvas splash) {
		target = splash;
	}
	
	@Override
	public void run() {
		SplashCanvas.closeSplash(target);
	}

}
