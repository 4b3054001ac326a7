/*
 * Plays one whole game. The story scrolls with 8, 5 passes to the power-ups page and the flight,
 * holding 5 lifts Jack, releasing lets him sink, and he shoots by himself. Up to 5000 frames are
 * then painted, tapping 5 whenever the jet is idle, while noting which enemies came on screen and
 * fired, until the game ends past 44 damage. Last, it steps through the score screens and checks
 * the total.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PlayTest extends HeadlessPhone {

    @Test
    public void storyPowerUpsFlightGameOverAndScorecard() throws Exception {
        start();
        toMainMenu();
        press(Canvas.KEY_NUM5);
        waitFor(game.gameScreen);
        GameScreen gs = game.gameScreen;
        // A fixed seed makes each run paint the same flight.
        serially(() -> gs.random = new Random(3));
        keyDown(Canvas.KEY_NUM8);
        frames(3);
        keyUp(Canvas.KEY_NUM8);
        assertTrue("the story scrolls with 8", gs.menuScroll < 0);
        press(Canvas.KEY_NUM5);
        assertEquals("the power-ups page", 1, gs.menuPage);
        press(Canvas.KEY_NUM5);
        assertTrue("the flight", gs.started);

        keyDown(Canvas.KEY_NUM5);
        int y = gs.playerY;
        frames(5);
        assertTrue("holding 5 lifts Jack", gs.playerY < y);
        keyUp(Canvas.KEY_NUM5);
        y = gs.playerY;
        frames(3);
        assertTrue("released, he sinks", gs.playerY > y);
        int shot = gs.dustClouds[0].x;
        frames(1);
        assertNotEquals("he fires by himself", shot, gs.dustClouds[0].x);

        boolean choppers = false, mines = false, rocketShips = false, warBots = false, enemyFire = false;
        for (int frame = 0; frame < 5000 && !gs.endReached; frame++) {
            // 5 is tapped only when jetState is 0 and Jack is neither falling nor coming back up.
            if (gs.jetState == 0 && !gs.falling && !gs.resetting) {
                press(Canvas.KEY_NUM5);
            }
            frames(1);
            for (int i = 0; i < 6; i++) {
                // On screen means posX between 0 and the 176-pixel width. Enemy fire counts bullet
                // 0 between 0 and 150.
                boolean in = gs.enemies[i].posX > 0 && gs.enemies[i].posX < 176;
                choppers |= in && i < 4;
                mines |= in && i == 4;
                rocketShips |= in && i == 5;
                enemyFire |= gs.enemies[i].bullets[0].posX > 0 && gs.enemies[i].bullets[0].posX < 150;
            }
            // A war bot counts once frameCount reaches 100 and painter 0's frame is below 29.
            warBots |= gs.frameCount >= 100 && gs.painters[0].frame < 29;
        }
        assertTrue("choppers, mines, rocket ships and war bots come, firing",
                choppers && mines && rocketShips && warBots && enemyFire);
        assertTrue("past 44 damage Jack falls: game over", gs.endReached && gs.damage > 44);

        press(Canvas.KEY_NUM5);
        assertEquals("the hits card", 1, gs.scoreScreen);
        press(Canvas.KEY_NUM5);
        assertEquals("the scorecard", 2, gs.scoreScreen);
        // Points per hit: chopper 5, mine 4, war bot 3, rocket ship 4. For example, 2 choppers and
        // 1 mine give 14.
        int hits = gs.chopperHits * 5 + gs.mineHits * 4 + gs.warBotHits * 3 + gs.rocketShipHits * 4;
        press(Canvas.KEY_NUM5);
        // finalDistance is kept negative, as finishGame's -distance shows, so the distance part is
        // -finalDistance.
        assertEquals("total = distance + hits", -gs.finalDistance + hits, gs.score);
        assertFalse(game.display.getCurrent() == gs);
    }
}
