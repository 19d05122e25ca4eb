/*
 * Timer task that clears the menu's running flag, then calls MainMenu.runSelected on it.
 */
package unnamed;

import java.util.TimerTask;

class FlagResetTask extends TimerTask
{
  private final MainMenu owner;
  
  FlagResetTask(MainMenu menu) {
    this.owner = menu;
  }
  
  public void run()
  {
    this.owner.running = false;
    MainMenu.runSelected(this.owner);
  }
}
