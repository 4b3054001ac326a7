/*
 * Follows the music player's state. The intro starts it and the main menu leaves it prefetched. A
 * flight with Sound(off) keeps it prefetched, and turning sound back on through the in-game menu
 * restarts it in flight.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest extends HeadlessPhone {

    static void choose(int item) throws Exception {
        cursorTo(item);
        press(Canvas.KEY_NUM5);
    }

    @Test
    public void soundOnPlaysTheMusicAndSoundOffKeepsItQuiet() throws Exception {
        start();
        waitFor(game.menuCanvas);
        waitUntil("the intro", () -> game.menuCanvas.screen.equals("intro"));
        // The state is read after a painted frame, the frame being where the test expects the
        // music to start.
        frames(1);
        assertEquals("sound is on at first: the intro starts the music", Player.STARTED, game.musicPlayer.getState());
        press(Canvas.KEY_NUM5);
        frames(1);
        assertEquals("the menu stops it", Player.PREFETCHED, game.musicPlayer.getState());

        // Item 2 toggles sound. Item 0 and two 5s then go through the story and the power-ups page
        // into the flight.
        choose(2);
        assertEquals("Sound(off)", game.menuCanvas.mainMenuItems[2]);
        choose(0);
        press(Canvas.KEY_NUM5, Canvas.KEY_NUM5);
        waitFor(game.gameScreen);
        frames(5);
        assertEquals("no music in flight with sound off", Player.PREFETCHED, game.musicPlayer.getState());

        press(Canvas.KEY_STAR);
        waitFor(game.menuCanvas);
        // In the in-game menu item 2 is Menu; the second choose(2) toggles sound in the main menu,
        // and item 0 continues the flight.
        choose(2);
        choose(2);
        assertEquals("Sound(on)", game.menuCanvas.mainMenuItems[2]);
        choose(0);
        waitFor(game.gameScreen);
        frames(1);
        assertEquals("music in flight with sound on", Player.STARTED, game.musicPlayer.getState());
    }
}
