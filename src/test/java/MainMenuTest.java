/*
 * Drives the main menu with keys after one start per class, so both tests share the menu. Each
 * begins by pressing # and moving to its item. The raw codes -1, -2 and -5 are expected to act as
 * up, down and fire.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest extends HeadlessPhone {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
        toMainMenu();
    }

    @Test
    public void cursorMovesWrapsAndFireOpensTheItem() throws Exception {
        // # from the menu is expected to leave it on the menu, as the check after cursorTo shows.
        press(Canvas.KEY_POUND);
        cursorTo(0);
        assertEquals("menu", game.menuCanvas.screen);
        press(Canvas.KEY_NUM2);
        // The menu has items 0 to 6, so 2 on item 0 wraps to 6.
        assertEquals("2 from the first item wraps to Exit", 6, game.menuCanvas.selectedIndex);
        press(Canvas.KEY_NUM8);
        assertEquals(0, game.menuCanvas.selectedIndex);
        press(-1);
        assertEquals("UP wraps too", 6, game.menuCanvas.selectedIndex);
        // Two downs from 6 wrap to 0, then 1.
        press(-2, -2);
        assertEquals(1, game.menuCanvas.selectedIndex);
        press(-5);
        assertEquals("FIRE opens Instructions", "instruction", game.menuCanvas.screen);
    }

    @Test
    public void instructionsAndAboutScrollWith2And8AndHashGoesBack() throws Exception {
        String[] screens = {"instruction", "about"};
        int[] items = {1, 5};
        for (int i = 0; i < 2; i++) {
            press(Canvas.KEY_POUND);
            cursorTo(items[i]);
            press(Canvas.KEY_NUM5);
            assertEquals(screens[i], game.menuCanvas.screen);
            assertEquals(0, game.menuCanvas.scrollOffset);
            // Scrolling goes per painted frame while a key is held, so 8 is held over 4 frames and
            // the offset must drop below 0.
            keyDown(Canvas.KEY_NUM8);
            frames(4);
            keyUp(Canvas.KEY_NUM8);
            int scrolled = game.menuCanvas.scrollOffset;
            assertTrue(screens[i] + " scrolls down", scrolled < 0);
            frames(4);
            assertEquals("released, it stays", scrolled, game.menuCanvas.scrollOffset);
            // 40 frames of holding 2 is more than the way back, so the offset must stop at 0, not
            // go above it.
            keyDown(Canvas.KEY_NUM2);
            frames(40);
            keyUp(Canvas.KEY_NUM2);
            assertEquals(screens[i] + " scrolls back to the top, no further", 0, game.menuCanvas.scrollOffset);
            press(Canvas.KEY_POUND);
            assertEquals("menu", game.menuCanvas.screen);
        }
    }
}
