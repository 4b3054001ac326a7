/*
 * Draws one player projectile whose look follows the shot-mode flags read from GameScreen, then
 * moves it, so each paint call is also one movement step. Once it passes 175 pixels right of
 * cameraX it jumps back to cameraX + 65 at playerY + 6, so the same object fires again and again.
 */
import javax.microedition.lcdui.Graphics;

public final class ScrollSprite {

    // Owning game screen and sprite position
    GameScreen game;
    /**
     * y2 and y3 are the upper and lower rows of the triple shots; they start at -15 and only line
     * up with y after the first reset.
     */
    int x, y, y2, y3;

    ScrollSprite(int x, int y, GameScreen game) {
        this.y2 = -15;
        this.y3 = -15;
        this.game = game;
        this.x = x;
        this.y = y;
    }

    public final void paint(Graphics g) {
        // Flags are checked in this order, so doubleShot wins if several are set.
        if (game.doubleShot) {
            g.drawImage(game.bulletImg, this.x, this.y - 5, 20);
            g.drawImage(game.bulletImg, this.x, this.y + 5, 20);
        } else if (game.missileShot) {
            // frameCount % 6 shows frame 0 for three frames, then frame 1 for the next three.
            if (game.frameCount % 6 < 3) {
                g.drawImage(game.missileFrames[0], this.x, this.y, 20);
            } else {
                g.drawImage(game.missileFrames[1], this.x, this.y, 20);
            }
        } else if (game.tripleShot) {
            g.drawImage(game.bulletImg, this.x, this.y2, 20);
            g.drawImage(game.bulletImg, this.x, this.y, 20);
            g.drawImage(game.bulletImg, this.x, this.y3, 20);
        } else if (game.tripleMissileShot) {
            if (game.frameCount % 6 < 3) {
                g.drawImage(game.missileFrames[0], this.x, this.y2, 20);
            } else {
                g.drawImage(game.missileFrames[1], this.x, this.y2, 20);
            }

            if (game.frameCount % 6 < 3) {
                g.drawImage(game.missileFrames[0], this.x, this.y, 20);
            } else {
                g.drawImage(game.missileFrames[1], this.x, this.y, 20);
            }

            if (game.frameCount % 6 < 3) {
                g.drawImage(game.missileFrames[0], this.x, this.y3, 20);
            } else {
                g.drawImage(game.missileFrames[1], this.x, this.y3, 20);
            }
        } else {
            g.drawImage(game.bulletImg, this.x, this.y, 20);
        }

        // Drawing happens before moving, so each frame shows the position set by the previous
        // call.
        if (game.tripleShot) {
            // At 10 pixels per call from cameraX + 65, a still camera resets the shot after 11
            // steps; this triple spread grows 5 pixels per step with no limit.
            if (this.x < (game.cameraX + 175)) {
                this.x += 10;
                this.y2 -= 5;
                this.y3 += 5;
            } else {
                this.x = game.cameraX + 65;
                this.y = game.playerY + 6;
                this.y2 = this.y;
                this.y3 = this.y;
            }
        } else if (game.tripleMissileShot) {
            if (this.x < (game.cameraX + 175)) {
                this.x += 10;
                // Missile spread stops at 20 pixels either side of y, reached after four steps.
                if (this.y2 > (this.y - 20)) {
                    this.y2 -= 5;
                }

                if (this.y3 < (this.y + 20)) {
                    this.y3 += 5;
                }
            } else {
                this.x = game.cameraX + 65;
                this.y = game.playerY + 6;
                this.y2 = this.y;
                this.y3 = this.y;
            }
        } else if (this.x < (game.cameraX + 175)) {
            this.x += 10;
        } else {
            this.x = game.cameraX + 65;
            this.y = game.playerY + 6;
        }
    }
}
