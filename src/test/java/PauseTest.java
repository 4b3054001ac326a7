/*
 * In one flight, checks that # freezes the frame count and draws the PAUSED bar, and that the
 * in-game menu's Continue, New Game and Menu lead where expected. Then, once a game has ended, the
 * main menu's first item must read Play Again instead of Continue and must start a fresh game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PauseTest extends HeadlessPhone {

    /**
     * Opens the in-game menu with star, expects it on its first item, moves down with 8 the given
     * number of times, and fires.
     */
    static void inGameMenu(int item) throws Exception {
        press(Canvas.KEY_STAR);
        waitFor(game.menuCanvas);
        assertEquals("submenu", game.menuCanvas.screen);
        for (int i = 0; i < item; i++) {
            press(Canvas.KEY_NUM8);
        }
        press(Canvas.KEY_NUM5);
    }

    @Test
    public void hashPausesAndStarOpensTheInGameMenu() throws Exception {
        start();
        toMainMenu();
        toFlight();
        GameScreen gs = game.gameScreen;
        press(Canvas.KEY_POUND);
        int frame = gs.frameCount;
        frames(3);
        assertEquals("paused", frame, gs.frameCount);
        // While paused, pixel (2, 100) must have the bar's colour.
        assertEquals("PAUSED bar", 0x295429, pixel(2, 100));
        press(Canvas.KEY_POUND);
        frames(3);
        assertTrue("resumed", gs.frameCount > frame);

        inGameMenu(0);
        waitFor(gs);
        assertTrue("Continue", gs.started);
        inGameMenu(1);
        waitFor(gs);
        assertFalse("New Game begins with the story", gs.started);
        assertEquals(0, gs.menuPage);
        inGameMenu(2);
        assertEquals("Menu", "menu", game.menuCanvas.screen);
        frames(1);
        assertEquals("Continue", game.menuCanvas.mainMenuItems[0]);

        press(Canvas.KEY_NUM5);
        waitFor(gs);
        // Two 5s pass the story and the power-ups page, as in toFlight.
        press(Canvas.KEY_NUM5, Canvas.KEY_NUM5);
        // Setting endReached with distance 0 skips play, and three 5s step past the end screens.
        serially(() -> {
            gs.endReached = true;
            gs.finalDistance = 0;
        });
        press(Canvas.KEY_NUM5, Canvas.KEY_NUM5, Canvas.KEY_NUM5);
        waitFor(game.menuCanvas);
        press(Canvas.KEY_POUND);
        frames(1);
        assertEquals("after a finished game", "Play Again", game.menuCanvas.mainMenuItems[0]);
        press(Canvas.KEY_NUM5);
        waitFor(gs);
        assertFalse("a new game", gs.endReached || gs.started);
    }
}
