/*
 * Shows the high-score table. The constructor loads the background and starts a thread whose loop
 * paints once each time the pressed flag is true. Each paint builds a new ScoreStore, loads and
 * sorts the scores, draws names and scores in two columns under their headers, then the back
 * button, then flushes the buffer.
 */
package unnamed;

import game.TempleRunner;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ScoreScreen extends BackButtonCanvas {
	
	Graphics	graphics;
    Sprite		background;
    ScoreStore	scoreStore;
    
	public ScoreScreen(TempleRunner templeRunner) {
		super(templeRunner);
		pressed = true;
		
		try {
			background = new Sprite(Image.createImage(Resources.scoreBackground));
			background.setPosition(0, 0);
			
			new Thread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {
		
		graphics = getGraphics();
		// pressed starts true and is cleared before painting, so one pass paints once unless
		// pressed is set again meanwhile.
		while(pressed){
			pressed = false;
				try {
					
					paintScores(graphics);
					Thread.sleep(10);
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}
	
	private void paintScores(Graphics g) {
		 
		System.out.println("line 58 ");
		background.paint(g);
		
		int interval	= 20;
		int textColumn	= 20;
		
		g.setColor(255, 255, 255);
		
		//text column header
		g.drawString("Name", textColumn, 100, Graphics.TOP | Graphics.LEFT);
		
		System.out.println("line 67 ");
		scoreStore = new ScoreStore();
		scoreStore.loadScores();
		
		// Entries are 1-based, and row i sits at y = 100 + 20*i: row 1 is at 120, with its score
		// at x 170.
		for (int i = 1; i <= scoreStore.count; i++) {
			g.drawString(scoreStore.entries[i].key, textColumn, 100 + (interval * i), Graphics.TOP | Graphics.LEFT);
			g.drawString(scoreStore.entries[i].value, textColumn+ 150, 100 + (interval * i), Graphics.TOP | Graphics.LEFT);
		}
		
		//text column header
		g.drawString("Score", textColumn+ 150, 100, Graphics.TOP | Graphics.LEFT);
		
		backButton.paint(g);
		flushGraphics();
	}
	
	protected void pointerReleased(int x, int y){
		super.pointerReleased(x, y);
	}
}
