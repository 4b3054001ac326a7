/*
 * Draws uppercase text by cutting glyphs out of a font sheet image: for each character it clips to
 * one glyph cell, draws the whole sheet shifted left so only that glyph shows, then moves the pen
 * right. loadImages must run first, since it sets the shared metrics and the three sheet images
 * that callers pass to drawText. measureText gives the width drawText uses to center text, and
 * both read the same width table.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font renderer.
 * Loads "green", "red", and "white" font sheet images and renders text
 * with per-character widths and sheet offsets from lookup tables.
 */
public final class BitmapFont {
  public static Image greenImage;
  public static Image redImage;
  public static Image whiteImage;

  // Per-character widths: A-Z, 0-9, then punctuation
  static final int[] charWidths = {
      6, 6, 6, 6, 6, 6, 6, 6,   // A-H
      5, 3, 5, 5, 7, 5, 6, 6,   // I-P
      6, 6, 6, 5, 6, 6, 7, 7,   // Q-X
      7, 7,                     // Y-Z
      5, 1, 5, 5, 5, 5, 5, 5, 5, 5,   // 0-9
      1, 1, 2, 6, 3, 4, 2, 2, 1, 6, 1, 7, 4, 1, 4, 7, 6
  };
  /**
   * Left edge of each glyph in the sheet, in pixels, mostly the previous offset plus the previous
   * width, e.g. B at 6 = 0 + 6. Digits restart at 0 because they are read from a second band of
   * the sheet, and punctuation continues that band from 46 = 41 + 5 after '9'.
   */
  final static int[] charOffsets = {
      0, 6, 12, 18, 24, 30, 36, 42,   // A-H
      48, 53, 56, 61, 66, 73, 78, 84,   // I-P
      90, 96, 102, 108, 113, 119, 125, 132,  // Q-X
      139, 146,  // Y-Z
      0, 5, 6, 11, 16, 21, 26, 31, 36, 41,  // 0-9
      46, 47, 48, 50, 56,  59, 63, 65, 67, 68, 74, 76, 83, 87, 88, 92, 99
  };

  /**
   * Advance for characters outside the tables, glyph cell height and gap between glyphs; all three
   * are zero until loadImages runs.
   */
  static int spaceWidth;
  static int charHeight;
  static int charSpacing;

  /** Sets the glyph metrics and loads the three font sheet images. */
  static final void loadImages() {
    try {
      // Metrics are set before the images so they hold even if an image fails to load.
      spaceWidth = 6;
      charHeight = 7;
      charSpacing = 1;

      // If one load throws, the later loads are skipped and those images keep their previous
      // value, null on a first run.
      greenImage = Image.createImage("/text/green.png");
      redImage = Image.createImage("/text/red.png");
      whiteImage = Image.createImage("/text/white.png");
    }
    catch (Exception e) {
      System.out.println("Exception while loading font images...");
    }
  }

  /**
   * Render the given text at (x,y) from the given font sheet.
   * An anchor of 20 shifts the text left by half its measured width.
   */
  static final void drawText(Graphics g, String s, int px, int py, int anchor, int fontOffsetY, Image surface) {
    // Any exception not caught per letter, including one from a punctuation draw or a null string,
    // ends the whole call with a printed message.
    try {
      int x = px, y = py;

      // 20 is TOP|LEFT in MIDP, and the same anchor is passed to drawImage, so centering is done
      // here by moving the start x; e.g. "AB" measures 13, so x starts 6 pixels left of px.
      if (anchor == 20) {
        x -= measureText(s) / 2;
      }

      int spaceW = spaceWidth;
      int h = charHeight;

      // The tables only hold uppercase letters, so lowercase input is folded onto them.
      s = s.toUpperCase();

      // The clip is never restored here, so it stays at the last drawn glyph cell when the loop
      // ends.
      for (int i = 0; i < s.length(); i++) {
		    char ch = s.charAt(i);

        // Letters A-Z
        if (ch >= 'A' && ch <= 'Z') {
          int idx = ch - 'A';
          // E.g. 'C' is index 2: the sheet is drawn at x - 12, so the clip shows sheet columns
          // 12-17, then x moves on by 6 + 1.
          g.setClip(x, y, charWidths[idx], h);
          try
          {
            // fontOffsetY picks which band of the sheet the letters come from; a failure on one
            // letter is printed and the loop goes on.
            g.drawImage(surface, x - charOffsets[idx], y - fontOffsetY, anchor);
          }
          catch(Exception e){System.out.println("65-90 " + e);}
          x += charWidths[idx] + charSpacing;
        }
        // Digits 0-9 (table entries 26-35)
        else if (ch > '/' && ch < ':') {
          
          // '0' is 48, so 48 - 22 = 26, the first digit entry.
          int idx = ch - 22;
          g.setClip(x, y , charWidths[idx],h);
          try
          {
          // Digits and punctuation are always taken from 8 pixels down the sheet, whatever
          // fontOffsetY holds.
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          }catch(Exception e){System.out.println("12" + e);}

          x += charWidths[idx] + charSpacing;
          // After any digit or punctuation mark, letters later in the string are drawn with
          // fontOffsetY 0.
          fontOffsetY=0;
          
          
        }
        //Draw dot .
        else if (ch=='.') {
          // Punctuation uses fixed table indices and, unlike letters and digits, has no inner try,
          // so a draw failure here stops the rest of the string.
          int idx = 36;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
        //Draw comma ,
         else if (ch==',') {
         int idx = 37;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
          //Draw ;
         else if (ch==';') {
          int idx = 38;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
          //Draw char &
         else if (ch=='&') {
          int idx = 39;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
          //Draw char -
         else if (ch=='-') {
          int idx = 40;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
         //Draw char /
         else if (ch=='/') {
          int idx = 41;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
           //Draw char (
         else if (ch=='(') {
          int idx = 42;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
            //Draw char )
         else if (ch==')') {
          int idx = 43;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
          //Draw char !
         else if (ch=='!') {
          int idx = 44;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
          //Draw char ®
         else if (ch=='\u00ae') {
         int idx = 45;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
              //Draw char '
         else if (ch=='\'') {
         int idx = 46;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
            //Draw char @
         else if (ch=='@') {
          int idx = 47;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
              //Draw char '?'
         else if (ch=='?') {
          int idx = 48;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
                //Draw char ':'
         else if (ch==':') {
          int idx = 49;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
        //Draw char '$'
         else if (ch=='$') {
          int idx = 50;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
          //Draw char '#'
         else if (ch=='#') {
          int idx = 51;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
              //Draw char '*'
         else if (ch=='*') {
          int idx = 52;
          g.setClip(x, y , charWidths[idx],h);
          g.drawImage(surface, x - charOffsets[idx], y-8, anchor);
          x += charWidths[idx] + charSpacing;
          fontOffsetY=0;
        }
        else {
          // Any other character, space included, leaves a blank gap of spaceWidth plus
          // charSpacing.
          if (s.indexOf(ch) != -1) {
            x += spaceW + charSpacing;
          }
        }
      }
    }
    catch (Exception e) { System.out.println("1" +e );}
  }

  /** Compute width in pixels of string; non-letters count as spaceWidth. */
  static final int measureText(String s) {
    // Letters add their table width; everything else, digits and punctuation included, adds
    // spaceWidth.
    int w = 0;
		s = s.toUpperCase();
    for (int i = 0; i < s.length(); i++) {
		
      char ch;
      if ((ch = s.charAt(i)) >= 'A' && ch <= 'Z') {
        int idx = s.charAt(i) - 'A';
        w += charWidths[idx];
      } else { 

        w += spaceWidth; 
      }
    }
    // One charSpacing gap sits between each pair of characters, e.g. "AB" gives 6 + 6 + 1 = 13; an
    // empty string gives -1.
    return w + (s.length() - 1) * charSpacing;
  }
}
