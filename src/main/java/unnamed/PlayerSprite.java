/*
 * Player sprite holding the jump and life state that GameScreen drives, plus two thin collision
 * strips that follow it. advanceFrame cycles walk frames 0 to 5 and moves the sprite and both
 * strips to posX, posY, so it must run each frame for the strips to track the player. drawPlayer
 * paints the strips and the sprite, and drawBoost paints the strips and a separate boost image.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class PlayerSprite extends Sprite
{
  public int posX;
  public int posY;
  public int frameIndex;
  public boolean onGround;
  public boolean active;
  public boolean ascending;
  public boolean descending;
  public int jumpSpeed = 5;
  public final int maxJumpHeight = 45;
  public int jumpHeight = 0;
  public boolean dead;
  public Sprite bottomEdge;
  public Sprite leftEdge;
  
  public PlayerSprite(Image image, int frameWidth, int frameHeight) {
    super(image, frameWidth, frameHeight);
    
    this.posX = 100;
    this.posY = 50;
    this.frameIndex = 0;
    this.onGround = true;
    this.active = true;
    try
    {
     // Crops a strip one frame wide and 2 pixels tall; advanceFrame places it just below the
     // sprite, and leftEdge is a 2-pixel column just left of it.
     this.bottomEdge = new Sprite(Image.createImage(Image.createImage(Resources.edgeImages[1]),0,0,getWidth(),2,Sprite.TRANS_NONE));
     this.leftEdge = new Sprite(Image.createImage(Image.createImage(Resources.edgeImages[0]),0,0,2,getHeight(),Sprite.TRANS_NONE));
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }
  
  public void advanceFrame() {
    setFrame(this.frameIndex);
    this.frameIndex += 1;
    if (this.frameIndex >= 6)
    {
      this.frameIndex = 0;
    }
    setPosition(this.posX, this.posY);
    this.bottomEdge.setPosition(this.posX, this.posY + getHeight());
    this.leftEdge.setPosition(this.posX - 2, this.posY);
  }
  

  public void drawPlayer(Graphics g)
  {
    this.bottomEdge.paint(g);
    this.leftEdge.paint(g);
    
    if (this.active)
    {
      if (!this.dead)
      {
        // Frame 6, outside the 0 to 5 walk cycle, is shown while jumping and alive.
        setFrame(6);
      }
    }
    paint(g);
  }
  
  public void drawBoost(Graphics g,int num)
  {
    this.bottomEdge.paint(g);
    this.leftEdge.paint(g);
    
    try {
	           	// The boost image is loaded again on every call and drawn 50 pixels above posY.
	           	Sprite temp = new Sprite(Image.createImage(Resources.playerFasterImage));
               temp.setPosition(posX, posY-50);
               temp.paint(g);
      } catch (IOException e) {
          e.printStackTrace();
      }
   
    
  }
}
