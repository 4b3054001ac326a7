/*
 * Checks start-up. The canvas shows loading with the logo and a red bar, and # is ignored while
 * loading. The intro picture follows, then after 5 the menu picture, each told by one pixel's
 * colour.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest extends HeadlessPhone {

    @Test
    public void hostStartsThroughTheAdToTheLoadingBarThenIntroThenMenu() throws Exception {
        start();
        assertNotNull("the ad stand-in hands back to the game's start", game.menuCanvas);
        waitFor(game.menuCanvas);
        // Runs on the event thread, so the screen cannot leave loading between the paint, the key
        // and the checks.
        serially(() -> {
            assertEquals("loading", game.menuCanvas.screen);
            game.menuCanvas.paint(screen.getGraphics());
            assertEquals("logo", 0xC82828, pixel(88, 104));
            assertEquals("loading bar", 0xFF0000, pixel(40, 193));
            game.menuCanvas.keyPressed(Canvas.KEY_POUND);
            assertEquals("# waits for the loading, which loads the arrows", "loading", game.menuCanvas.screen);
        });
        waitUntil("the intro", () -> game.menuCanvas.screen.equals("intro"));
        frames(1);
        assertEquals("intro picture", 0x1E3C78, pixel(10, 10));

        press(Canvas.KEY_NUM5);
        assertEquals("menu", game.menuCanvas.screen);
        frames(1);
        assertEquals("menu picture", 0x142814, pixel(2, 2));
    }
}
