/*
 * Full-screen text page with a title, scrollable body lines, up and down arrows and a back button.
 * Callers pass text to wrapText, which splits it into lines and sets lineCount and totalLines;
 * paint draws from scrollOffset until another line would come within 60 pixels of screenHeight and
 * records the first undrawn index as visibleEnd. Arrow touches and up/down keys move scrollOffset
 * down only while totalLines exceeds visibleEnd and up only while it is above 0, then repaint.
 * Tapping the back button opens the main menu, and soft keys fire leftCommand or rightCommand
 * through the listener from the constructor.
 */
package unnamed;

import game.TempleRunner;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class InfoScreen extends Canvas
{
  String title;
  /**
   * Starts with five slots; growLines adds five more when wrapText reaches an index equal to the
   * length.
   */
  String[] lines = { null, null, null, 
    null, null };
  int lineCount;
  int scrollOffset;
  int totalLines;
  int visibleEnd;
  int screenWidth;
  int screenHeight;
  int lineHeight;
  /**
   * Added to the font height to give lineHeight; half of it offsets the title and the placeholder
   * text.
   */
  int padding = 6;
  int[] bgColor = { 255, 255, 255 };
  
  int[] textColor = { 255, 255, 255 };
  
  Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
  Command leftCommand;
  Command rightCommand;
  
  
  CommandListener commandListener;

  Image background,upArrow,downArrow;
  
  public Sprite backButton;
  
  TempleRunner game;
  String placeholderText = "No Data ";

  
  public InfoScreen(CommandListener listener, String title,TempleRunner game)
  {
	 this.game = game; 
     this.title = title;
    // Text layout uses a fixed 240x320 area, while the back button is placed with the canvas's
    // real size.
    this.screenWidth = 240;
    this.screenHeight = 320;
    this.lineHeight = (this.font.getHeight() + this.padding);
    
    this.commandListener = listener;
    setFullScreenMode(true);
    
    try {
    	background = Image.createImage("/info_bg.jpg");
    	backButton = new Sprite(Image.createImage(Resources.backButtonImage));
  	    backButton.setPosition(getWidth() - backButton.getWidth(), getHeight() - backButton.getHeight());
	} catch (Exception e) {
		e.printStackTrace();
	}
    

    
    try {
    	upArrow = Image.createImage("/Up-arrow.png");
    	downArrow = Image.createImage("/Down-arrow.png");
    }
    catch (IOException e) {
		e.printStackTrace();
	}
    
  }
  
  /**
   * Empty override; keys -6 and -7 dispatch to the commandListener stored by the constructor
   * instead.
   */
  public void setCommandListener(CommandListener listener)
  {
  }
  
  public void setTitle(String title)
  {
    this.title = title;
  }
  
  public void paint(Graphics g)
  {
    int y = 0;
    g.setFont(this.font);

    // The back button is painted only when the background image loaded.
    if (background == null) 
    {
    	g.setColor(bgColor[0], bgColor[1], bgColor[2]);
        g.fillRect(0, y, this.screenWidth, this.screenHeight);
	}
    else
    {
    	g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
    	backButton.paint(g);
    }
    
    // The arrow images sit at fixed spots matching the touch areas in pointerPressed: down near x
    // 40, up near x 140.
    g.drawImage(upArrow, 140, 270, 0);
    g.drawImage(downArrow, 40, 270, 0);
    
    g.setColor(255, 255, 255);

    if (this.title != null)
    {
    	BitmapFont.drawAligned(g, this.title, 80, 25, Graphics.TOP | Graphics.LEFT, 1);
      y += BitmapFont.getLineHeight() + this.padding / 2;
    }
    
    // Body text starts 50 pixels below the title offset.
    y += 50;

    if (this.lineCount == 0)
    {
    	g.setColor(255, 255, 255);
    	
        g.drawString(this.placeholderText, 
        (this.screenWidth - this.font.stringWidth(this.placeholderText)) / 2 - 20, 
        y + this.padding / 2, Graphics.TOP | Graphics.LEFT);
    }
    else
    {
    	g.setColor(255, 255, 255);
    	
    	int i = this.scrollOffset;
    	// Stops at the last line or when another line would come within 60 pixels of screenHeight,
    	// keeping clear of the arrows at y 270.
    	while ((i < this.lineCount) && (y + this.lineHeight < this.screenHeight - 60))
    	{
    		System.out.println("aform" + this.lines[i]);
    		// High-score lines are centred; other lines start at x=20.
    		if(this.title == "HIGH SCORE")
    		{
    			BitmapFont.drawAligned(g, this.lines[i], getWidth()/2, y-7, Graphics.TOP | Graphics.HCENTER, 1);
    		}
    		else
    		{
    			BitmapFont.drawAligned(g, this.lines[i], 20, y-7, Graphics.TOP | Graphics.LEFT, 1);
    		}
    		
    		
    		y += this.lineHeight;
    		i++;
    	}
    	// visibleEnd is set only when there are lines, so it keeps its old value while the
    	// placeholder shows.
    	this.visibleEnd = i;
    
    }
    
    g.setColor(0, 0, 0);
    if (this.leftCommand != null) {
      BitmapFont.drawAligned(g, this.leftCommand.getLabel(), 0, this.screenHeight + 1, Graphics.BOTTOM | Graphics.LEFT, 1);
    }
    if (this.rightCommand != null)
    {
      BitmapFont.drawAligned(g, this.rightCommand.getLabel(), 
              this.screenWidth - BitmapFont.getStringWidth(this.rightCommand.getLabel()), 
              this.screenHeight + 1, Graphics.BOTTOM | Graphics.LEFT, 1);
    }
  }
  
  /**
   * Splits text at spaces and newlines into lines. Each word adds its width plus 10 to lineWidth.
   * A word that is wider than screenWidth - lineWidth - 20 starts a new line: with lineWidth 150,
   * a word 80 wide is more than 70 and wraps.
   */
  public void wrapText(String text)
  {
    int wordLength = 0;
    this.scrollOffset = 0;
    this.lineCount = 0;
    this.lines[this.lineCount] = "";
    int lineWidth = 0;
    // The trailing space puts a delimiter after the last word so that word is added too.
    text = text + " ";
    char[] chars = text.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      if ((chars[pos] == ' ') || (chars[pos] == '\n'))
      {
        // The word ends just before the delimiter, so it starts wordLength characters earlier.
        String str = String.valueOf(chars, pos - wordLength, wordLength);
        int wordWidth = BitmapFont.getStringWidth(str);
        if (wordWidth > this.screenWidth - lineWidth - 20)
        {
          lineWidth = 0;
          this.lineCount += 1;
          // growLines runs before each write at a new index, so lines always has room for it.
          growLines(this.lineCount);
          this.lines[this.lineCount] = "";
        }
        
        this.lines[this.lineCount] += str + " ";
        lineWidth += wordWidth + 10;
        // A newline always ends the line after its word, whatever lineWidth is.
        if (chars[pos] == '\n')
        {
          lineWidth = 0;
          this.lineCount += 1;
          growLines(this.lineCount);
          this.lines[this.lineCount] = "";
        }
        wordLength = 0;
      }
      else
      {
        wordLength += 1;
      }
    }
    // Counts a last line that holds text, so lineCount becomes the number of lines: "a b" goes
    // from 0 to 1, while text ending in a newline adds nothing here.
    if (lineWidth > 0) {
      this.lineCount += 1;
    }
    // Makes sure lines has a slot at lineCount even after the final increment.
    growLines(this.lineCount);
    this.totalLines = this.lineCount;
  }
  
  public void growLines(int index)
  {
    // Grows only when index equals the length, so callers must advance one index at a time.
    if (index == this.lines.length)
    {
      String[] grown = new String[this.lines.length + 5];
      System.arraycopy(this.lines, 0, grown, 0, this.lines.length);
      this.lines = null;
      this.lines = grown;
      System.gc();
    }
  }
  
  
public void pointerPressed(int x, int y) {
	
	System.out.println("Info X"+x+"Info Y"+y);
	
	// down arrow
	if(x > 35 && x < 75 && y >270 && y < 315)
	{
		if(totalLines > visibleEnd)
			scrollOffset++;
	}
	// up arrow
	else if(x > 140 && x < 175 && y >270 && y < 315)
	{
		if(scrollOffset > 0)
			scrollOffset--;
	}
	
	
	// Checked regardless of the arrows, so this tap can also open the main menu.
	if(x > backButton.getX() && x < ((backButton.getX()+backButton.getWidth())) && y > backButton.getY() && y < ((backButton.getY()+backButton.getHeight())))
	{
		game.showMainMenu();
	}
	
	repaint();
	
}
  
  public void keyPressed(int keyCode)
  {
    int gameAction = getGameAction(keyCode);
    // Raw codes -6 and -7 fire the left and right commands.
    if (gameAction == DOWN)
    {
      if (this.totalLines > this.visibleEnd) {
        this.scrollOffset += 1;
      }
    }
    else if (gameAction == UP)
    {
      if (this.scrollOffset > 0) {
        this.scrollOffset -= 1;
      }
    }
    else if (keyCode == -6)
    {
      if (this.leftCommand != null) {
        this.commandListener.commandAction(this.leftCommand, this);
      }
    }
    else if ((keyCode == -7) && 
      (this.rightCommand != null)) {
      this.commandListener.commandAction(this.rightCommand, this);
    }
    // Every key repaints, even when nothing changed.
    repaint();
  }
  
  public void showNotify()
  {
    repaint();
  }
}
