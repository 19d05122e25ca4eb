package unnamed;

import java.util.TimerTask;

/**
 * Timer task that asks the splash screen's runner to show the main menu.
 */
class CallbackTask
    extends TimerTask
{
    private final SplashScreen owner;

    CallbackTask(SplashScreen owner)
    {
        this.owner = owner;
    }

    public void run()
    {
    	
    	owner.runner.showMainMenu();
        
    }
}
