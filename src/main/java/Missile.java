/*
 * A Missile is an enemy shot tied to a LevelPainter. Each frame it draws itself while x < 150 and
 * moves 10 px left while x > -10. Its height comes from a GameScreen lookup table indexed by the
 * painter's frame, with phase and the given gridRow choosing the table. Collision with the player
 * works as it does for Bullet: a latched hit flag, a hurt state, and 3 damage on every 30th hit.
 * This class only ever moves a missile left, so reusing one needs posX, posY and hit reset from
 * outside.
 */
import javax.microedition.lcdui.Graphics;

public final class Missile {
    // Enemy projectile whose height follows the level painter's current frame.
    int posX;
    int posY;
    GameScreen gameState;
    LevelPainter owner;
    /**
     * Latches true after the missile touches the player so the same missile is not counted again.
     */
    boolean hit;

    Missile(int startX, int startY, GameScreen parent, LevelPainter bot) {
        gameState = parent;
        owner = bot;
        posX = startX;
        posY = startY;
    }

    public final void updateAndDraw(Graphics g, int gridRow) {
        // Move the missile along the current phase-specific trajectory.
        if (posX < 150) {
            g.drawImage(gameState.enemyBulletImg, posX, posY, 20);
        }

        if (posX > -10) {
            // In phase 0, rows below 4 fly at arcBase[frame] + 15 and rows 4 and above fly 65 px
            // lower; an arcBase value of 40 gives y 55 or 120. Phase 1 uses slideHeights for the
            // upper rows and fallSpeeds for the lower ones, both plus 15. Under any other phase
            // the missile neither moves nor changes height. owner.frame must be a valid index into
            // whichever table is read.
            if (gameState.phase == 0) {
                if (gridRow < 4) {
                    posX -= 10;
                    posY = gameState.arcBase[owner.frame] + 15;
                } else if (gridRow >= 4) {
                    posX -= 10;
                    posY = gameState.arcBase[owner.frame] + 15 + 65;
                }
            } else if (gameState.phase == 1) {
                if (gridRow < 4) {
                    posX -= 10;
                    posY = gameState.slideHeights[owner.frame] + 15;
                } else if (gridRow >= 4) {
                    posX -= 10;
                    posY = gameState.fallSpeeds[owner.frame] + 15;
                }
            }
        }

        // Player damage is only checked while the shield is inactive and gameplay is still live.
        if (!hit && !gameState.shieldActive && !gameState.endReached) {
            // The player box is 30x16, starting cameraX + 7 px right of playerX; the missile box
            // is 6x3.
            hit = overlaps(g, gameState.playerX + gameState.cameraX + 7, gameState.playerY + 2, 30, 16, posX, posY, 6, 3);
            if (hit) {
                gameState.hurt = true;
                gameState.hurtTimer = 0;
                ++gameState.timesShot;
                // Only every 30th hit adds damage. Other hits just set hurt and restart hurtTimer.
                if (gameState.timesShot % 30 == 0) {
                    gameState.damage += 3;
                }
            }
        }
    }

    /**
     * Returns true when a corner or the centre of the missile box lies strictly inside the player
     * box. The Graphics argument is never read.
     */
    public final boolean overlaps(Graphics g, int rectX, int rectY, int rectWidth, int rectHeight, int missileX, int missileY, int missileWidth, int missileHeight) {
        // Standard top-left, top-right, bottom-left, bottom-right, and center overlap test.
        boolean result;
        if (missileX > rectX && missileX < rectX + rectWidth && missileY > rectY && missileY < rectY + rectHeight) {
            result = true;
        } else if (missileX + missileWidth > rectX && missileX + missileWidth < rectX + rectWidth && missileY > rectY && missileY < rectY + rectHeight) {
            result = true;
        } else if (missileX + missileWidth > rectX && missileX + missileWidth < rectX + rectWidth && missileY + missileHeight > rectY && missileY + missileHeight < rectY + rectHeight) {
            result = true;
        } else if (missileX > rectX && missileX < rectX + rectWidth && missileY + missileHeight > rectY && missileY + missileHeight < rectY + rectHeight) {
            result = true;
        } else if (missileX + missileWidth / 2 > rectX && missileX + missileWidth / 2 < rectX + rectWidth && missileY + missileHeight / 2 > rectY && missileY + missileHeight / 2 < rectY + rectHeight) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
