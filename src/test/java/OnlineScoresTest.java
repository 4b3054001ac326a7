/*
 * Runs ScoreServer on a free local port and routes the game's HTTP through it as a proxy. Checks
 * the mandatory-field alert, the fields the server stores on submit, the top 10 that then lists
 * the score, and that an answer sent in two writes is read whole.
 */
import static org.junit.Assert.assertEquals;

import java.io.OutputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class OnlineScoresTest extends HeadlessPhone {

    @Test
    public void aSubmittedScoreIsTheOneTheGlobalScorecardThenLists() throws Exception {
        // Port 0 lets the system choose, and port() reads it back for the proxy setting.
        ScoreServer server = new ScoreServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        try {
            start();
            toMainMenu();
            finishGame(0);
            waitFor(game.menuCanvas);
            ScoreEntryForm nick = nickForm();
            // OK with the nick and email empty must raise the alert, after which the form comes
            // back.
            serially(() -> nick.commandAction(nick.okCommand, nick));
            assertEquals("Please enter mandatory fields marked with '*'.", ((Alert) game.display.getCurrent()).getString());
            waitFor(nick);
            // A fixed score lets the submitted and listed values be checked exactly.
            serially(() -> game.gameScreen.score = 1854);
            SubmitScoreForm submit = toSubmitForm(nick);
            assertEquals("Name: Jet Jack\nEmail: jj@example.com\nCountry: Bangladesh\nScore : 1854", text(submit));
            serially(() -> submit.commandAction(submit.okCommand, submit));
            waitFor(game.menuCanvas);
            assertEquals("menu", game.menuCanvas.screen);
            assertEquals(1, server.scores.size());
            // The space in "Jet Jack" arrives as an underscore.
            assertEquals("Jet_Jack", server.scores.get(0).get("name"));
            assertEquals("1854", server.scores.get(0).get("score"));
            // The picker's 6 then 8 land on Bangladesh.
            assertEquals("Bangladesh", server.scores.get(0).get("country"));
            assertEquals("jj@example.com", server.scores.get(0).get("email"));

            // Four 8s from the first item reach item 4, whose screen is HOF. Star then opens the
            // global scorecard.
            press(Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
            assertEquals("the notice", "HOF", game.menuCanvas.screen);
            press(Canvas.KEY_STAR);
            GlobalScoreForm scorecard = game.globalScoreForm;
            waitFor(scorecard);
            // The list arrives on the form's worker thread, so the wait covers both the thread
            // ending and the line being shown.
            waitUntil("the top 10", () -> !scorecard.worker.isAlive() && text(scorecard).contains("1. Jet_Jack - 1854\n"));
            serially(() -> scorecard.commandAction(scorecard.backCommand, scorecard));
            waitFor(game.menuCanvas);
            assertEquals("menu", game.menuCanvas.screen);

            // The new handler declares 25 bytes but sends the first 11 ("Ace~~2000~~"), waits half
            // a second, then sends the other 14. The game's first read therefore gets only part of
            // the answer.
            server.server.removeContext("/backend/globalhighscore.asp");
            server.server.createContext("/backend/globalhighscore.asp", exchange -> {
                exchange.sendResponseHeaders(200, 25);
                OutputStream out = exchange.getResponseBody();
                out.write("Ace~~2000~~".getBytes());
                out.flush();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
                out.write("Jet_Jack~~1854".getBytes());
                out.close();
            });
            // The cursor is taken back to item 4 for a second fetch through the new handler.
            cursorTo(4);
            press(Canvas.KEY_NUM5, Canvas.KEY_STAR);
            GlobalScoreForm inTwoParts = game.globalScoreForm;
            waitFor(inTwoParts);
            waitUntil("the answer", () -> !inTwoParts.worker.isAlive());
            assertEquals("an answer that comes in two parts is read whole",
                    "Top 10 scores\n1. Ace - 2000\n2. Jet_Jack - 1854\n", text(inTwoParts));
        } finally {
            // Stopped in finally, so the server's port is let go even when a check fails.
            server.stop();
        }
    }
}
