/*
 * Flies, opens the in-game menu with star, moves up to Exit with 2, fires 5 straight on the
 * display, and waits up to 20 seconds for the host to drop the MIDlet.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitInGameTest extends HeadlessPhone {

    @Test
    public void exitInTheInGameMenuEndsTheMidletThroughTheEndAd() throws Exception {
        start();
        toMainMenu();
        toFlight();
        press(Canvas.KEY_STAR);
        waitFor(game.menuCanvas);
        press(Canvas.KEY_NUM2);
        MIDletBridge.getMIDletAccess(game).getDisplayAccess().keyPressed(Canvas.KEY_NUM5);
        waitUntil("the host to take the MIDlet down", () -> MIDletBridge.getCurrentMIDlet() != game);
    }
}
