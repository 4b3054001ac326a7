/*
 * Points the host's HTTP proxy at a port nothing listens on. With network connections disallowed,
 * submitting must show Connection Failed. With them allowed, fetching the global scorecard must
 * give an alert, then a scorecard with only the Back hint.
 */
import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.cldc.http.Connection;

public class OfflineScoresTest extends HeadlessPhone {

    @Test
    public void withNoNetworkSubmittingFailsAndWithNoServerTheScorecardSaysSo() throws Exception {
        // Opening and closing a socket on port 0 yields a free port that then has no listener.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        start();
        toMainMenu();
        finishGame(0);
        waitFor(game.menuCanvas);
        SubmitScoreForm submit = toSubmitForm(nickForm());
        // The network is switched off only for the submit. It is back on for the scorecard, so
        // that failure comes from the dead proxy port.
        Connection.setAllowNetworkConnection(false);
        serially(() -> submit.commandAction(submit.okCommand, submit));
        waitUntil("the failure", () -> !submit.worker.isAlive());
        assertEquals("Connection Failed\n", text(submit));

        Connection.setAllowNetworkConnection(true);
        serially(() -> submit.commandAction(submit.cancelCommand, submit));
        waitFor(game.menuCanvas);
        // From the first item, three 2s wrap to 6, 5 and then 4, the global scores notice. 5 opens
        // it and star fetches the scores.
        press(Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM5, Canvas.KEY_STAR);
        GlobalScoreForm scorecard = game.globalScoreForm;
        waitUntil("the alert", () -> game.display.getCurrent() instanceof Alert);
        assertEquals("Couldn't retrieve data from the server.", ((Alert) game.display.getCurrent()).getString());
        waitFor(scorecard);
        assertEquals("Press \"Back\" to go back to the Main Menu.", text(scorecard));
        serially(() -> scorecard.commandAction(scorecard.backCommand, scorecard));
        waitFor(game.menuCanvas);
        assertEquals("menu", game.menuCanvas.screen);
    }
}
