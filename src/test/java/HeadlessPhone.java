import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts JetPackJack_M2 in MicroEmulator's headless host, one MIDlet per JVM, and acts on it
 * as the phone does: keys and frames go through the host's event thread, in turn with the
 * frames that the game's own repaint thread asks for.
 */
class HeadlessPhone {
    /**
     * Shared by every test in the JVM, since the host runs a single MIDlet.
     */
    static JetPackJack_M2 game;
    static Image screen;

    static void start() {
        // With the system class loader the game's classes are the ones the tests see; from another
        // loader the cast would throw ClassCastException.
        Headless.main(new String[] {"--usesystemclassloader", "JetPackJack_M2"});
        game = (JetPackJack_M2) MIDletBridge.getCurrentMIDlet();
        // An off-screen image that frames() paints into and pixel() reads; 176 is the width the
        // tests treat as the screen's.
        screen = Image.createImage(176, 220);
    }

    /** Runs the action on the host's event thread, after all that is queued before it. */
    static void serially(Runnable action) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // An array so the lambda can hand a failure back to the test thread.
        Throwable[] failure = new Throwable[1];
        game.display.callSerially(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                // Caught so the latch always counts down and the failure is rethrown on the test
                // thread instead of being lost on the event thread.
                failure[0] = t;
            } finally {
                done.countDown();
            }
        });
        // A blocked or dead event thread fails the test after 20 s instead of hanging it.
        assertTrue("event thread stalled", done.await(20, TimeUnit.SECONDS));
        // Errors, assertion failures among them, keep their type; anything else comes back as an
        // AssertionError with it as cause.
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        } else if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    static void keyDown(int keyCode) throws Exception {
        MIDletBridge.getMIDletAccess(game).getDisplayAccess().keyPressed(keyCode);
        // The key event is queued ahead of this empty action, so returning means the host has
        // handled it.
        serially(() -> { });
    }

    static void keyUp(int keyCode) throws Exception {
        MIDletBridge.getMIDletAccess(game).getDisplayAccess().keyReleased(keyCode);
        serially(() -> { });
    }

    /**
     * Each key goes down and up before the next one goes down.
     */
    static void press(int... keyCodes) throws Exception {
        for (int keyCode : keyCodes) {
            keyDown(keyCode);
            keyUp(keyCode);
        }
    }

    /** Paints n frames of the canvas on screen, as the repaint thread has them painted. */
    static void frames(int n) throws Exception {
        serially(() -> {
            for (int i = 0; i < n; i++) {
                // Anything but the game screen paints menuCanvas, even while a form or alert is
                // current.
                if (game.display.getCurrent() == game.gameScreen) {
                    game.gameScreen.paint(screen.getGraphics());
                } else {
                    game.menuCanvas.paint(screen.getGraphics());
                }
            }
        });
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Alpha is dropped so colours compare as 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    /** The text a form shows. */
    static String text(Form form) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < form.size(); i++) {
            // Every item is taken to be a StringItem; any other kind throws ClassCastException.
            all.append(((StringItem) form.get(i)).getText());
        }
        return all.toString();
    }

    static void waitUntil(String what, BooleanSupplier condition) throws Exception {
        // Polls from the test thread every 20 ms for up to 20 s.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
        }
    }

    static void waitFor(Displayable shown) throws Exception {
        waitUntil(shown.getClass().getName() + " on screen", () -> game.display.getCurrent() == shown);
    }

    /** From the intro to the main menu, cursor on the first item. */
    static void toMainMenu() throws Exception {
        waitFor(game.menuCanvas);
        // Keys on the loading screen are ignored (see StartTest), so 5 waits for the intro.
        waitUntil("the intro", () -> game.menuCanvas.screen.equals("intro"));
        press(Canvas.KEY_NUM5);
    }

    /** Moves the menu's cursor down with 8 to the item. */
    static void cursorTo(int item) throws Exception {
        // Never ends for an index outside the menu; since 8 wraps, any index in it is reached.
        while (game.menuCanvas.selectedIndex != item) {
            press(Canvas.KEY_NUM8);
        }
    }

    /** From Start Game in the main menu past the story and the power-ups page into the flight. */
    static void toFlight() throws Exception {
        // Start Game, past the story, past the power-ups page.
        press(Canvas.KEY_NUM5, Canvas.KEY_NUM5, Canvas.KEY_NUM5);
        waitFor(game.gameScreen);
    }

    /** From the main menu through a flight that ends at the given distance, to what follows the scorecard. */
    static void finishGame(int distance) throws Exception {
        toFlight();
        serially(() -> {
            game.gameScreen.endReached = true;
            // finalDistance holds the distance negated, as PlayTest's total shows.
            game.gameScreen.finalDistance = -distance;
        });
        // Hits card, scorecard, then off the game screen.
        press(Canvas.KEY_NUM5, Canvas.KEY_NUM5, Canvas.KEY_NUM5);
    }

    /** After a game, from the compete prompt's Yes to the nick form. */
    static ScoreEntryForm nickForm() throws Exception {
        press(Canvas.KEY_STAR);
        waitFor(game.scoreEntryForm);
        return game.scoreEntryForm;
    }

    /** From the nick form through the country picker, at its second B country, to the "Submit Points" form. */
    static SubmitScoreForm toSubmitForm(ScoreEntryForm form) throws Exception {
        serially(() -> {
            form.nickField.setString("Jet Jack");
            form.emailField.setString("jj@example.com");
            form.commandAction(form.okCommand, form);
        });
        waitFor(game.menuCanvas);
        // This lands on Bangladesh, as OnlineScoresTest checks.
        press(Canvas.KEY_NUM6, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        waitFor(game.submitScoreForm);
        return game.submitScoreForm;
    }
}
