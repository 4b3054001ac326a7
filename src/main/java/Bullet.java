/*
 * Each Bullet is one enemy shot. Every frame it draws itself, moves according to the shared
 * GameScreen's spawnType and spawnPattern, and then tests itself against the player's box. Enemy
 * creates four of these per instance, parked at (-10,-10), calls updateAndDraw on each of them
 * every frame, and places them again when it fires. The hit flag latches, so a bullet damages the
 * player at most once until its owner clears the flag. A hit sets the screen's hurt state, and
 * every 30th hit also adds 3 damage.
 */
import javax.microedition.lcdui.Graphics;

public final class Bullet {
    // Bullet rendering and update logic for a single shot fired by an enemy.
    int posX;
    int posY;
    GameScreen gameState;
    Enemy owner;
    /**
     * Latches true after the bullet touches the player so the same shot is not counted on later
     * frames; Enemy clears it when it places the bullet again.
     */
    boolean hit;

    // Each enemy keeps a small pool of these bullets and repositions them when it fires.
    Bullet(int startX, int startY, GameScreen parent, Enemy spawner) {
        gameState = parent;
        owner = spawner;
        posX = startX;
        posY = startY;
    }

    public final void updateAndDraw(Graphics g) {
        // Draw the bullet, then advance it according to the current spawn type and pattern.
        if (posX < 150) {
            g.drawImage(gameState.enemyBulletImg, posX, posY, 20);
        }

        // spawnType 0 uses spawnPattern. Patterns 0 and 1 fly straight left at 10 px per frame.
        // Patterns 4 and 5 wait until the owner is within x 150 and then keep the bullet at the
        // owner's y + 15. Pattern 2 slopes downward and pattern 3 slopes upward.
        if (gameState.spawnType == 0) {
            if (gameState.spawnPattern == 0 || gameState.spawnPattern == 1) {
                if (posX > -10) {
                    posX -= 10;
                }
            } else if (gameState.spawnPattern == 4 || gameState.spawnPattern == 5) {
                if (posX > -10 && owner.posX <= 150) {
                    posX -= 10;
                    posY = owner.posY + 15;
                }
            } else if (gameState.spawnPattern == 2) {
                if (posX > -10) {
                    // Right of 150 the bullet only slides left, so the slope starts where it
                    // becomes visible. For example, from x 160 it reaches 150 and then 140 with no
                    // change in y, and after that drops 5 px for every 10 px it moves left.
                    if (posX >= 150) {
                        posX -= 10;
                    } else {
                        posX -= 10;
                        posY += 5;
                    }
                }
            } else if (gameState.spawnPattern == 3 && posX > -10) {
                if (posX >= 150) {
                    posX -= 10;
                } else {
                    posX -= 10;
                    posY -= 5;
                }
            }
        } else if (gameState.spawnType != 1) {
            if (gameState.spawnType == 2) {
                if (posX > -10) {
                    posX -= 10;
                }

                posY = owner.posY + 15;
            }
        }

        // Collision is skipped while the shield is up or the end is reached. The player box starts
        // cameraX + 7 px right of playerX and measures 30x16; the bullet box is 6x3.
        if (!hit && !gameState.shieldActive && !gameState.endReached) {
            hit = overlaps(g, gameState.playerX + gameState.cameraX + 7, gameState.playerY + 2, 30, 16, posX, posY, 6, 3);
            if (hit) {
                gameState.hurt = true;
                gameState.hurtTimer = 0;
                ++gameState.timesShot;
                // Only every 30th hit (30, 60, ...) adds 3 damage. The hits in between only set
                // hurt and restart hurtTimer.
                if (gameState.timesShot % 30 == 0) {
                    gameState.damage += 3;
                }
            }
        }
    }

    /**
     * Returns true when one of five points of the second box lies strictly inside the first. With
     * width 6 and height 3, integer division puts the centre probe at (+3, +1). Boxes that only
     * share an edge don't count, and the Graphics argument is never read.
     */
    public final boolean overlaps(Graphics g, int rectX, int rectY, int rectWidth, int rectHeight, int bulletX, int bulletY, int bulletWidth, int bulletHeight) {
        // Standard top-left, top-right, bottom-left, bottom-right, and center overlap test.
        boolean result;
        if (bulletX > rectX && bulletX < rectX + rectWidth && bulletY > rectY && bulletY < rectY + rectHeight) {
            result = true;
        } else if (bulletX + bulletWidth > rectX && bulletX + bulletWidth < rectX + rectWidth && bulletY > rectY && bulletY < rectY + rectHeight) {
            result = true;
        } else if (bulletX + bulletWidth > rectX && bulletX + bulletWidth < rectX + rectWidth && bulletY + bulletHeight > rectY && bulletY + bulletHeight < rectY + rectHeight) {
            result = true;
        } else if (bulletX > rectX && bulletX < rectX + rectWidth && bulletY + bulletHeight > rectY && bulletY + bulletHeight < rectY + rectHeight) {
            result = true;
        } else if (bulletX + bulletWidth / 2 > rectX && bulletX + bulletWidth / 2 < rectX + rectWidth && bulletY + bulletHeight / 2 > rectY && bulletY + bulletHeight / 2 < rectY + rectHeight) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
