/*
 * Checks ScoreStore directly and the end-of-game branch. save sorts the names and scores highest
 * first, a later save overwrites what load returns, and endGame asks for a name only when the
 * total beats the fifth stored score.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreRulesTest extends HeadlessPhone {

    @BeforeClass
    public static void startGame() throws Exception {
        start();
    }

    @Test
    public void theTableIsSavedHighestFirstWithItsNamesAndLoadsBackOverwritten() throws Exception {
        String[] names = {"Ann", "Bob", "Cy", "Di", "Ed", "Flo"};
        int[] scores = {5, 40, 0, 12, 7, 99};
        ScoreStore.save(names, scores);
        // save rearranges the caller's own arrays, keeping each name with its score.
        assertArrayEquals(new String[] {"Flo", "Bob", "Di", "Ed", "Ann", "Cy"}, names);
        assertArrayEquals(new int[] {99, 40, 12, 7, 5, 0}, scores);

        ScoreStore.save(new String[] {"Gus", "A", "B", "C", "D", "E"}, new int[] {1, 0, 0, 0, 0, 0});
        String[] loadedNames = new String[6];
        int[] loadedScores = new int[6];
        ScoreStore.load(loadedNames, loadedScores);
        assertArrayEquals(new String[] {"Gus", "A", "B", "C", "D", "E"}, loadedNames);
        assertArrayEquals(new int[] {1, 0, 0, 0, 0, 0}, loadedScores);
    }

    static void endGame(int total) throws Exception {
        // The score is set and endGame called in one event-thread turn, so no frame falls between
        // them.
        serially(() -> {
            game.gameScreen.score = total;
            game.gameScreen.endGame();
        });
    }

    @Test
    public void onlyATotalAboveOneOfTheFiveStoredAsksForAName() throws Exception {
        // The fifth score is 10. A total of 11 beats it and opens topScoreForm; 10 only equals it
        // and goes to the compete prompt.
        ScoreStore.save(new String[] {"A", "B", "C", "D", "E", "F"}, new int[] {300, 200, 100, 50, 10, 0});
        endGame(11);
        waitFor(game.topScoreForm);
        endGame(10);
        waitFor(game.menuCanvas);
        assertEquals("a total equal to the fifth goes to the compete prompt", "wannacompete", game.menuCanvas.screen);
    }
}
