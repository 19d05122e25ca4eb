/*
 * Tests helper classes on their own: ScoreStore name cutting, sorting and the sound record;
 * KeyValuePair splitting; InfoScreen word wrapping; and BitmapFont measuring and anchoring. The
 * font is drawn onto an off-screen image and checked pixel by pixel with lit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import game.PhoneSession;

public class RulesTest extends PhoneSession {

	@Test
	public void scoreStoreCutsNamesSortsScoresAndKeepsTheSoundRecord() throws Exception {
		ScoreStore store = new ScoreStore();
		// addRecord cuts names to ten characters and appends after the eleven existing records, so
		// the two new records get ids 12 and 13.
		store.addRecord("abcdefghijk", "5");
		store.addRecord("abcdefghij", "6");
		assertEquals("abcdefghij>5", record(12));
		assertEquals("abcdefghij>6", record(13));

		// loadScores sorts the ten scores from highest to lowest and rewrites records 1 to 10 in
		// that order, so bob with 70 comes before ann with 30. Record 11 is left as it was.
		store.updateRecord("ann", "30", 4);
		store.updateRecord("bob", "70", 9);
		store.loadScores();
		assertEquals(10, store.count);
		assertEquals("bob", store.entries[1].key);
		assertEquals("30", store.entries[2].value);
		assertEquals("bob>70", record(1));
		assertEquals("ann>30", record(2));
		assertEquals("player>0", record(10));
		assertEquals("sound>0", record(11));

		// getSoundSetting returns record 11's value; loadSoundSetting sets soundOn to true for "1"
		// and false for "0".
		assertEquals("0", store.getSoundSetting());
		store.updateRecord("sound", "1", 11);
		game.loadSoundSetting();
		assertTrue(game.soundOn);
		store.updateRecord("sound", "0", 11);
		game.loadSoundSetting();
		assertEquals(false, game.soundOn);
	}

	@Test
	public void keyValuePairSplitsAtTheFirstArrow() {
		// Only the first '>' splits the pair, and spaces in the key are kept.
		KeyValuePair pair = new KeyValuePair("a b>1>2");
		assertEquals("a b", pair.key);
		assertEquals("1>2", pair.value);
	}

	@Test
	public void infoScreenWrapsAtNewlinesAndAtTheWidthAndGrowsItsLines() {
		InfoScreen info = new InfoScreen(game, "T", game);
		// A newline starts a new line, and every line keeps a trailing space.
		info.wrapText("aa bb\ncc");
		assertEquals(2, info.lineCount);
		assertEquals("aa bb ", info.lines[0]);
		assertEquals("cc ", info.lines[1]);

		// each word is 110 px wide: a second one does not fit beside the first
		info.wrapText("mmmmmmmmmm mmmmmmmmmm mmmmmmmmmm a\nb\nc\nd\ne");
		// Each of the first two long words gets a line of its own, then "mmmmmmmmmm a", then b to
		// e, for 7 lines, held in an array of 10.
		assertEquals(7, info.totalLines);
		assertEquals("mmmmmmmmmm a ", info.lines[2]);
		assertEquals("e ", info.lines[6]);
		assertEquals(10, info.lines.length);
		info.growLines(12);
		assertEquals(10, info.lines.length);
	}

	@Test
	public void bitmapFontMeasuresAndAnchorsFromTheGlyphStrip() {
		// Glyph i is the character 33 + i. The offsets run from 0, '$' starts at 17, and the last
		// glyph ends at x 700.
		assertEquals(0, BitmapFont.glyphOffsets[0]);
		assertEquals(17, BitmapFont.glyphOffsets['$' - 33]);
		int last = BitmapFont.glyphWidths.length - 1;
		assertEquals(700, BitmapFont.glyphOffsets[last] + BitmapFont.glyphWidths[last]);
		// Per-character widths of 10, 4, 9, 8 and 0 add up, so 'é', a character without a glyph,
		// adds nothing.
		assertEquals(10 + 4 + 9 + 8 + 0, BitmapFont.getStringWidth("A B\t\u00e9"));

		Image image = Image.createImage(240, 60);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 240, 60);
		// "M" is 12 wide and a row 14 high
		BitmapFont.drawAligned(g, "M", 100, 40, Graphics.RIGHT | Graphics.BOTTOM, 1);
		BitmapFont.drawAligned(g, "M", 200, 20, Graphics.HCENTER | Graphics.VCENTER, 0);
		// RIGHT|BOTTOM at (100, 40) lights x 88 to 99 and y 26 to 39. HCENTER|VCENTER at (200, 20)
		// lights x 194 to 205 and y 13 to 26, since 200 - 6 = 194 and 20 - 7 = 13. The
		// neighbouring pixels must stay dark.
		assertTrue(lit(image, 88, 26) && lit(image, 99, 39));
		assertTrue(!lit(image, 87, 26) && !lit(image, 100, 39) && !lit(image, 88, 25) && !lit(image, 88, 40));
		assertTrue(lit(image, 194, 13) && lit(image, 205, 26));
		assertTrue(!lit(image, 193, 13) && !lit(image, 206, 13) && !lit(image, 194, 12) && !lit(image, 194, 27));
	}

	private static boolean lit(Image image, int x, int y) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		// A pixel counts as lit only when fully white in RGB, whatever its alpha, against the
		// black fill.
		return (pixel[0] & 0xFFFFFF) == 0xFFFFFF;
	}
}
