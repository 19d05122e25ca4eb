/*
 * Timer task that cancels a GiftSprite's timer and clears its showGift flag.
 */
package unnamed;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	private final GiftSprite giftSprite;

	ResetFlagTask(GiftSprite giftSprite) {
		this.giftSprite = giftSprite;
	}

	public void run() {
		giftSprite.timer.cancel();
		giftSprite.showGift = false;
	}
}
