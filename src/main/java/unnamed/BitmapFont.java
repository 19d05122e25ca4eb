package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
 * Draws text from a bitmap glyph strip.
 */

public class BitmapFont{
	// Glyph widths - ASCII characters 33 to 126
	static byte[] glyphWidths = {
		4, // "!"
		6, // "\""
		7, // "#"
		8, // "$"
		9, // "%"
		10, // "&"
		3, // "'"
		4, // "("
		4, // ")"
		6, // "*"
		9, // "+"
		3, // ","
		5, // "-"
		3, // "."
		5, // "/"
		8, // "0"
		5, // "1"
		8, // "2"
		8, // "3"
		8, // "4"
		8, // "5"
		8, // "6"
		8, // "7"
		8, // "8"
		8, // "9"
		3, // ":"
		3, // ";"
		8, // "<"
		8, // "="
		8, // ">"
		9, // "?"
		16, // "@"
		10, // "A"
		9, // "B"
		9, // "C"
		9, // "D"
		8, // "E"
		8, // "F"
		10, // "G"
		9, // "H"
		3, // "I"
		8, // "J"
		9, // "K"
		8, // "L"
		12, // "M"
		9, // "N"
		10, // "O"
		8, // "P"
		10, // "Q"
		10, // "R"
		8, // "S"
		9, // "T"
		9, // "U"
		10, // "V"
		13, // "W"
		9, // "X"
		9, // "Y"
		9, // "Z"
		5, // "["
		5, // "\"
		5, // "]"
		7, // "^"
		9, // "_"
		4, // "`"
		8, // "a"
		8, // "b"
		7, // "c"
		8, // "d"
		8, // "e"
		6, // "f"
		8, // "g"
		8, // "h"
		3, // "i"
		5, // "j"
		7, // "k"
		3, // "l"
		11, // "m"
		8, // "n"
		8, // "o"
		8, // "p"
		8, // "q"
		6, // "r"
		7, // "s"
		6, // "t"
		8, // "u"
		8, // "v"
		12, // "w"
		7, // "x"
		8, // "y"
		6, // "z"
		6, // "{"
		2, // "|"
		6, // "}"
		8, // "~"
	};
	/**
	 * The height of one row in the glyph strip. It is also used as the clip height for each glyph.
	 */
	static int lineHeight=14;

	// X offset of each glyph in the image strip
	static short[] glyphOffsets;
	static Image [] glyphImages;

	static int spaceWidth = 4;
	static int tabWidth   = 8;
	static int defaultAlign = 1;
	static int defaultDirection = 1;
	static int fontStyle = 0;

	/**
	 * Must run before any drawing. Offsets are a running sum of widths: 0, 4, 10, 17 for the first
	 * glyphs.
	 */
	public static void loadGlyphs() {
		glyphOffsets = new short[glyphWidths.length];
		for (int i = 1; i < glyphWidths.length; i++) {
			glyphOffsets[i] = (short) (glyphOffsets[i-1] + glyphWidths[i-1]);
		}
		try{
		// Both styles load the same strip. Load errors are ignored, which leaves null entries.
		glyphImages = new Image[2];
		glyphImages[0] = Image.createImage("/strip_14.png");
		glyphImages[1] = Image.createImage("/strip_14.png");
		}
		catch (Exception e){
		}
	}

	static int getLineHeight() {
		return lineHeight;
	}

	/**
	 * Index ch-33 maps '!' to 0. Characters other than 33..126, space and tab have width 0.
	 */
	static int getCharWidth(char ch) {
		if (ch > 32 && ch < 127) {
			return glyphWidths[ch-33];
		}
		if (ch == 32) {
			return spaceWidth;
		}
		if (ch == '\t') {
			return tabWidth;
		}

		return 0;
	}

	static int getStringWidth(final String str) {
		int w = 0;
		int length = str.length();
		for (int i = 0; i < length; i++) {
			w += getCharWidth(str.charAt(i));
		}
		return w;
	}

	/**
	 * Horizontal and vertical anchors shift the start point. For example, HCENTER with width 20 at
	 * x=100 starts drawing at 90.
	 */
	static void drawAligned(final Graphics g, final String str, int x, int y, int anchor, int style) {
		int rowAlign = 0;
		int colAlign = 0;
		if ((anchor & Graphics.LEFT) != 0) {
			rowAlign = 1; // Left
		}
		else if ((anchor & Graphics.RIGHT) != 0) {
			rowAlign = 2; // Right
		}
		else if ((anchor & Graphics.HCENTER) != 0) {
			rowAlign = 3; // Centre
		}

		if ((anchor & Graphics.TOP) != 0) {
			colAlign = 1; // Top
		}
		else if ((anchor & Graphics.BOTTOM) != 0) {
			colAlign = 2; // Bottom
		}
		else if ((anchor & Graphics.VCENTER) != 0) {
			colAlign = 3; // Centre
		}
		switch (rowAlign) {
		case 2:
			x -= getStringWidth(str);
			break;
		case 3:
			x -= getStringWidth(str) / 2;
			break;
		}

		switch (colAlign) {
		case 2:
			y -= getLineHeight();
			break;
		case 3:
			y -= getLineHeight()/2;
			break;
		}

		drawString(g, str, x, y , style);
	}

	public static void drawString(final Graphics g, final String str, int x, int y,final int style) {
		int length = str.length();
		int sx = x;
		for (int i = 0; i < length; i++) {
			sx += drawChar(g, str.charAt(i), sx, y , style);
		}
		// The clip is reset to 240x320 afterwards, replacing any clip the caller had set.
		g.setClip(0,0,240,320);
	}

	static int drawChar(final Graphics g, final char ch, final int x, final int y, final int style) {
		if (ch > 32 && ch < 127) {
			// Clips to one glyph cell and draws the whole strip shifted left, so only that glyph
			// shows through.
			g.setClip(x, y, getCharWidth(ch), getLineHeight());
			// Pick the glyph strip for the font style
			switch (style){
				case(0):
					g.drawImage(glyphImages[0], x - glyphOffsets[ch-33], y,Graphics.LEFT|Graphics.TOP);
				break;
				case(1):
					g.drawImage(glyphImages[1], x - glyphOffsets[ch-33], y,Graphics.LEFT|Graphics.TOP);
				break;
				default:
					g.drawImage(glyphImages[0], x - glyphOffsets[ch-33], y,Graphics.LEFT|Graphics.TOP);
			}
			return getCharWidth(ch);
		}

		// Space, tab and unknown characters advance the pen without drawing.
		return getCharWidth(ch);
	}
}
