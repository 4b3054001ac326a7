/*
 * A finish at distance 500 opens the name form, which alerts on an empty name and then takes Jack,
 * who leads the Top Score table. A finish at 0 goes to the compete prompt.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TopScoreTest extends HeadlessPhone {

    @Test
    public void aHighTotalAsksForANameAndTopScoreListsItALowOneGoesToTheComparePrompt() throws Exception {
        start();
        toMainMenu();
        finishGame(500);
        TopScoreForm form = game.topScoreForm;
        waitFor(form);
        serially(() -> form.commandAction(form.okCommand, form));
        assertEquals("Please enter your name.", ((Alert) game.display.getCurrent()).getString());
        waitFor(form);
        serially(() -> {
            form.nameField.setString("Jack");
            form.commandAction(form.okCommand, form);
        });
        waitFor(game.menuCanvas);
        assertEquals("wannacompete", game.menuCanvas.screen);

        // # leads back to the menu, and three 8s from the first item reach item 3, the top score
        // screen.
        press(Canvas.KEY_POUND, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM8, Canvas.KEY_NUM5);
        assertEquals("topscore", game.menuCanvas.screen);
        // Cleared, so Jack seen after one frame must come from the table being read again while
        // painting.
        ScoreStore.names[0] = null;
        frames(1);
        assertEquals("Jack", ScoreStore.names[0]);
        assertEquals(game.gameScreen.score, ScoreStore.scores[0]);
        assertTrue(game.gameScreen.score >= 500);

        // Three 2s from item 3 take the cursor back to item 0 for finishGame.
        press(Canvas.KEY_POUND, Canvas.KEY_NUM2, Canvas.KEY_NUM2, Canvas.KEY_NUM2);
        finishGame(0);
        waitFor(game.menuCanvas);
        assertEquals("no better than the five: the compete prompt", "wannacompete", game.menuCanvas.screen);
    }
}
