/*
 * Checks the flight's hit, pick-up and damage rules by setting GameScreen fields by hand and
 * painting single objects. The flight is reached once per class and shared. Before each test,
 * reset() and started = true give every test the state reset() leaves. Each step runs inside
 * serially, on the host's event thread, taking its turn with the game's own repaint frames, so no
 * frame falls between the set-up and the checks.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class FlightRulesTest extends HeadlessPhone {
    static GameScreen gs;

    @BeforeClass
    public static void fly() throws Exception {
        start();
        toMainMenu();
        toFlight();
        gs = game.gameScreen;
    }

    @Before
    public void newFlight() throws Exception {
        serially(() -> {
            gs.reset();
            gs.started = true;
        });
    }

    /**
     * Index i is the flag set by power-up type i. The pick-up test treats indexes 3 to 7 as
     * weapons, of which only the one just taken may be on.
     */
    static boolean[] powerUpFlags() {
        return new boolean[] {gs.energyActive, gs.shieldActive, gs.slowMotion, gs.doubleShot, gs.laserActive, gs.missileShot,
                gs.tripleShot, gs.tripleMissileShot};
    }

    @Test
    public void aShotThatHitsAnEnemyDestroysItAndCountsACoinAndAHitOfItsKind() throws Exception {
        serially(() -> {
            // Offsets into each enemy kind's body where a shot is put. Kinds 0 to 3 share one box
            // and raise chopperHits, kind 4 raises mineHits, and kind 5 raises rocketShipHits.
            int[][] boxes = {{4, 6}, {4, 6}, {4, 6}, {4, 6}, {1, 1}, {9, 5}};
            for (int kind = 0; kind < 6; kind++) {
                Enemy enemy = gs.enemies[kind];
                enemy.posX = 100;
                enemy.posY = 100;
                // Kinds 4 and 5 get their aim lifted 4 pixels.
                int moved = kind < 4 ? 0 : -4;
                // The shot lands at 96 plus the box plus 3 across, and 100 plus the lift, the box
                // and 3 down. For kind 0 that is (103, 109); for kind 5 it is (108, 104).
                gs.dustClouds[0].x = 96 + boxes[kind][0] + 3;
                gs.dustClouds[0].y = 100 + moved + boxes[kind][1] + 3;
                int kills = gs.kills;
                int[] hits = {gs.chopperHits, gs.mineHits, gs.rocketShipHits};
                enemy.updateAndDraw(screen.getGraphics(), kind);
                assertTrue("enemy " + kind + " destroyed", enemy.destroyed);
                assertEquals(kills + 1, gs.kills);
                // Only the counter of this kind's family should go up, so the expected array is
                // bumped at index 0, 1 or 2 and all three are compared.
                hits[kind < 4 ? 0 : kind - 3]++;
                assertEquals(hits[0], gs.chopperHits);
                assertEquals(hits[1], gs.mineHits);
                assertEquals(hits[2], gs.rocketShipHits);
            }
            // The war bot is painter 0. At frame 10 its spot is taken from arcHeights[10] across
            // and arcBase[10] down, and the shot is put 5 right and 4 below it.
            LevelPainter warBot = gs.painters[0];
            warBot.frame = 10;
            gs.frameCount = 1;
            gs.dustClouds[0].x = gs.arcHeights[10] + 5;
            gs.dustClouds[0].y = gs.arcBase[10] + 4;
            warBot.paint(screen.getGraphics(), 0);
            assertTrue("war bot destroyed", warBot.animating);
            assertEquals(1, gs.warBotHits);
            // The six enemy kills above plus the war bot give 7.
            assertEquals(7, gs.kills);
        });
    }

    @Test
    public void aLaserBeamAcrossAnEnemyDestroysItThoughItsEndsAndMiddleLieOutside() throws Exception {
        serially(() -> {
            // The beam runs from x 60 for 120, to 180. Its ends and its middle, 120, all miss the
            // chopper at 130, yet it must be destroyed.
            gs.laserActive = true;
            gs.laserLenA = 120;
            gs.laserStartX = 60;
            // All shots are parked at -100, so any kill comes from the beam alone.
            for (ScrollSprite shot : gs.dustClouds) {
                shot.x = -100;
            }
            Enemy chopper = gs.enemies[0];
            chopper.posX = 130;
            // The beam's row follows playerY, so the chopper is put 5 above it. Later, playerY
            // itself is moved to the war bot's base.
            chopper.posY = gs.playerY - 5;
            chopper.updateAndDraw(screen.getGraphics(), 0);
            assertTrue("chopper", chopper.destroyed);

            LevelPainter warBot = gs.painters[0];
            warBot.frame = 10;
            gs.frameCount = 1;
            gs.laserStartX = gs.arcHeights[10] - 40;
            gs.playerY = gs.arcBase[10] - 1;
            warBot.paint(screen.getGraphics(), 0);
            assertTrue("war bot", warBot.animating);
            // Jack must not start falling: neither enemy touched him.
            assertFalse("neither touched Jack", gs.falling);
        });
    }

    @Test
    public void flyingIntoAPowerUpPicksItUpAndAWeaponReplacesTheOther() throws Exception {
        serially(() -> {
            for (int type = 0; type < 8; type++) {
                // Each type is put at playerX + cameraX + 19 and playerY + 3, then painted once,
                // which must set its flag and move it to -100.
                gs.powerUps[type].x = gs.playerX + gs.cameraX + 19;
                gs.powerUps[type].y = gs.playerY + 3;
                gs.powerUps[type].paintFrame(screen.getGraphics(), type);
                assertTrue("power-up " + type, powerUpFlags()[type]);
                assertEquals("picked up, it leaves the screen", -100, gs.powerUps[type].x);
                // Weapon flags 3 to 7 are checked after every pick-up. After types 0 to 2 none is
                // on; after a weapon only that one is on, so each new weapon clears the last.
                for (int weapon = 3; weapon < 8; weapon++) {
                    assertEquals("weapon " + weapon + " after " + type, weapon == type, powerUpFlags()[weapon]);
                }
            }
        });
    }

    @Test
    public void sinkingTooLowOrAHitCostsDamageUnlessShieldedAndPast44JackFallsForGood() throws Exception {
        serially(() -> {
            // At y 134, with jetState 1 and moveDir 4, the next paint counts Jack as sunk too low,
            // costing 3 damage.
            gs.playerY = 134;
            gs.jetState = 1;
            gs.moveDir = 4;
            gs.paint(screen.getGraphics());
            assertTrue("sunk too low", gs.falling);
            assertEquals(3, gs.damage);

            // The fall is cleared by hand so the chopper hit starts from normal flight.
            gs.falling = false;
            Enemy chopper = gs.enemies[0];
            // The chopper is put 4 right of Jack and 6 above, overlapping him, while the shield is
            // on: the chopper dies and damage stays 3.
            chopper.posX = gs.playerX + gs.cameraX + 4;
            chopper.posY = gs.playerY - 6;
            gs.shieldActive = true;
            chopper.updateAndDraw(screen.getGraphics(), 0);
            assertTrue(chopper.destroyed);
            assertFalse("the shield takes the hit", gs.falling);
            assertEquals(3, gs.damage);

            // The same chopper is revived and, with no shield, the hit costs 3 more: 6 in all.
            chopper.destroyed = false;
            chopper.posX = gs.playerX + gs.cameraX + 4;
            gs.shieldActive = false;
            chopper.updateAndDraw(screen.getGraphics(), 0);
            assertTrue("hit by a chopper", gs.falling);
            assertEquals(6, gs.damage);

            // At 42 damage, up to 100 painted frames must end in resetting, Jack coming back. At
            // 45, past 44, they must end in endReached instead.
            gs.damage = 42;
            for (int frame = 0; frame < 100 && !gs.resetting; frame++) {
                gs.paint(screen.getGraphics());
            }
            assertTrue("under 44 he comes back up", gs.resetting);
            gs.resetting = false;
            gs.damage = 45;
            for (int frame = 0; frame < 100 && !gs.endReached; frame++) {
                gs.paint(screen.getGraphics());
            }
            assertTrue("past 44 the game is over", gs.endReached);
        });
    }
}
