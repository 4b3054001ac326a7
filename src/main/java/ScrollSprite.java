import javax.microedition.lcdui.Graphics;

public final class ScrollSprite {

    // Owning game screen and sprite position
    GameScreen game;
    int x, y, yUp, yDown;

    ScrollSprite(int x, int y, GameScreen game) {
        this.yUp = -15;
        this.yDown = -15;
        this.game = game;
        this.x = x;
        this.y = y;
    }

    public final void paint(Graphics g) {
        if (game.jackDown) {
            g.drawImage(game.bulletImg, this.x, this.y - 5, 20);
            g.drawImage(game.bulletImg, this.x, this.y + 5, 20);
        } else if (game.hitFlash) {
            if (game.frameCount % 6 < 3) {
                g.drawImage(game.missileFrames[0], this.x, this.y, 20);
            } else {
                g.drawImage(game.missileFrames[1], this.x, this.y, 20);
            }
        } else if (game.diving) {
            g.drawImage(game.bulletImg, this.x, this.yUp, 20);
            g.drawImage(game.bulletImg, this.x, this.y, 20);
            g.drawImage(game.bulletImg, this.x, this.yDown, 20);
        } else if (game.boosting) {
            if (game.frameCount % 6 < 3) {
                g.drawImage(game.missileFrames[0], this.x, this.yUp, 20);
            } else {
                g.drawImage(game.missileFrames[1], this.x, this.yUp, 20);
            }

            if (game.frameCount % 6 < 3) {
                g.drawImage(game.missileFrames[0], this.x, this.y, 20);
            } else {
                g.drawImage(game.missileFrames[1], this.x, this.y, 20);
            }

            if (game.frameCount % 6 < 3) {
                g.drawImage(game.missileFrames[0], this.x, this.yDown, 20);
            } else {
                g.drawImage(game.missileFrames[1], this.x, this.yDown, 20);
            }
        } else {
            g.drawImage(game.bulletImg, this.x, this.y, 20);
        }

        if (game.diving) {
            if (this.x < (game.cameraX + 175)) {
                this.x += 10;
                this.yUp -= 5;
                this.yDown += 5;
            } else {
                this.x = game.cameraX + 65;
                this.y = game.playerY + 6;
                this.yUp = this.y;
                this.yDown = this.y;
            }
        } else if (game.boosting) {
            if (this.x < (game.cameraX + 175)) {
                this.x += 10;
                if (this.yUp > (this.y - 20)) {
                    this.yUp -= 5;
                }

                if (this.yDown < (this.y + 20)) {
                    this.yDown += 5;
                }
            } else {
                this.x = game.cameraX + 65;
                this.y = game.playerY + 6;
                this.yUp = this.y;
                this.yDown = this.y;
            }
        } else if (this.x < (game.cameraX + 175)) {
            this.x += 10;
        } else {
            this.x = game.cameraX + 65;
            this.y = game.playerY + 6;
        }
    }
}
