/*
 * Draws a static help page in a single pass: the background, text rows, rotated button icons and
 * then the back button from BackButtonCanvas. The constructor sets pressed and starts a thread.
 * Its run loop redraws while pressed is set and clears it on every pass, so the page is drawn once
 * unless pressed is set again during the 10 ms sleep. pointerReleased hands taps on to
 * BackButtonCanvas.
 */
package unnamed;

import game.TempleRunner;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class InstructionScreen 
extends BackButtonCanvas {
	
	Graphics graphics;
	Sprite background;
	
    private final Font smallBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private final Font largeBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    private final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private final Font italicFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL);
	Sprite jumpSprite;
	Sprite boostSprite;
	Sprite giftSprite;

	public InstructionScreen(TempleRunner instance) {
		super(instance);
		 // Must be set before the thread starts, or run would exit without drawing anything.
		 pressed = true;
	        try {
	            background = new Sprite(Image.createImage(Resources.infoBackground));
	            background.setPosition(0, 0);
	            jumpSprite = new Sprite(Image.createImage(Resources.jumpButtonImage),47,47);
	            jumpSprite.setFrame(0);
	            boostSprite = new Sprite(Image.createImage(Resources.turboButtonImage),47,47);
	            boostSprite.setFrame(0);
	            giftSprite = new Sprite(Image.createImage(Resources.giftBoxImage),16,16);
	            giftSprite.setFrame(0);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        new Thread(this).start();
	}

	public void run() {
    	graphics = getGraphics();
        while (pressed) {
            pressed = false;
            drawInstructions(graphics);
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
            	e.printStackTrace();
            }
        }
    }

	private void drawInstructions(Graphics g) {
		int currentY;
        int sep;
        int left;
        background.paint(g);
        
        // Rows step down by sep, with extra space before each icon row. Traced, the text lines sit
        // at y 50, 70 and 90, the jump row at 120, the boost rows at 160 and from 200 to 240, and
        // the gift rows at 260 and 280.
        currentY = 20;
        sep = 20;
        left = 20;
        g.setFont(largeBoldFont);
        g.setColor(0xffffff);
        g.drawString("Instruction", 70, currentY, Graphics.TOP | Graphics.LEFT);
        g.setFont(smallFont);
		currentY += sep+10;
	    g.drawString("In this you have to jump from", left, currentY, Graphics.TOP | Graphics.LEFT);
        currentY += sep;
	    g.drawString("one island to another in order", left, currentY, Graphics.TOP | Graphics.LEFT);
        currentY += sep;
	    g.drawString("to cross the level.", left, currentY, Graphics.TOP | Graphics.LEFT);
        currentY += sep+10;
        // From here the text starts at x 70, with the button icons 60 px to its left at x 10 and
        // the gift icon 40 px to its left at x 30.
        left+=50;
        // TRANS_ROT270 turns the icons to match the sideways layout used in play.
        jumpSprite.setTransform(Sprite.TRANS_ROT270);
        jumpSprite.setPosition(left-60, currentY-10);
        jumpSprite.paint(g);
	    g.drawString("Press this for jumping.", left, currentY, Graphics.TOP | Graphics.LEFT);
        currentY += sep+20;
        boostSprite.setFrame(0);
        boostSprite.setTransform(Sprite.TRANS_ROT270);
        boostSprite.setPosition(left-60, currentY-10);
        boostSprite.paint(g);
	    g.drawString("Help you to boost speed.", left, currentY, Graphics.TOP | Graphics.LEFT);
        currentY += sep+20;
        // The second frame of the boost strip goes with the disabled-boost lines; the rotation set
        // above still applies.
        boostSprite.setFrame(1);
        boostSprite.setPosition(left-60, currentY-10);
        boostSprite.paint(g);
	    g.drawString("once pressed, boost is ", left, currentY, Graphics.TOP | Graphics.LEFT);
        currentY += sep;
	    g.drawString("disabled for some time", left, currentY, Graphics.TOP | Graphics.LEFT);
        currentY += sep;
	    g.drawString("so use it when needed.", left, currentY, Graphics.TOP | Graphics.LEFT);
        currentY += sep+20;
        giftSprite.setFrame(0);
        giftSprite.setTransform(Sprite.TRANS_ROT270);
        // The gift icon and its first text line sit 20 px above currentY, so the icon is level
        // with the first of the two lines.
        giftSprite.setPosition(left-40, currentY-20);
        giftSprite.paint(g);
	    g.drawString("Collect this for surpize ", left, currentY-20, Graphics.TOP | Graphics.LEFT);
	    g.drawString("gift.", left, currentY, Graphics.TOP | Graphics.LEFT);
        backButton.paint(g);
        flushGraphics();
    }

	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x,y);
	}
	
}
