/*
 * From the first main menu item, 2 wraps the cursor up to Exit, and the MIDlet is still current. A
 * 5 fired straight on the display must then make the host drop it.
 */
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends HeadlessPhone {

    @Test
    public void exitInTheMainMenuEndsTheMidletThroughTheEndAd() throws Exception {
        start();
        toMainMenu();
        press(Canvas.KEY_NUM2);
        assertSame(game, MIDletBridge.getCurrentMIDlet());
        MIDletBridge.getMIDletAccess(game).getDisplayAccess().keyPressed(Canvas.KEY_NUM5);
        waitUntil("the host to take the MIDlet down", () -> MIDletBridge.getCurrentMIDlet() != game);
    }
}
