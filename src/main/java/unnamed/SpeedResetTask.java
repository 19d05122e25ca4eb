/*
 * Timer task that cancels the screen's timer and restores its speed to Resources.baseSpeed.
 */
package unnamed;

import java.util.TimerTask;

class SpeedResetTask extends TimerTask
{
  private final GameScreen owner;
  
  SpeedResetTask(GameScreen game)
  {
    this.owner = game;
  }
  
  public void run() {
    try {
      this.owner.timer.cancel();
      this.owner.speed = Resources.baseSpeed;
    }
    catch (Exception e) {}
  }
}
