/*
 * Enemy holds one attacker's position, movement state, explosion animation and a pool of four
 * Bullets. A single updateAndDraw call per frame drives all of it, with spawnKind choosing the
 * type: 3 or below uses the chopper sprites, 4 a mine and 5 a rocket ship. Each call moves the
 * enemy, places its bullets once, updates those bullets, and draws the sprite or the explosion. It
 * then tests the enemy against the dustClouds entries, the player's body and the laser, in that
 * order. The destroyed flag drives the explosion; when the explosion ends, the flag is cleared and
 * x is set to -100, which parks the enemy offscreen. The GameScreen fields are both read and
 * written here, including kills, the per-type hit counters, damage and falling.
 */
import javax.microedition.lcdui.Graphics;

public final class Enemy {
    // Enemy entity data, bullet pool, and per-frame update/draw logic for every attacker type.
    int posX;
    int posY;
    GameScreen game;
    /**
     * Zig-zag leg of kinds 4 and 5: 0 moves up-left, 1 moves down-left.
     */
    int direction;
    /**
     * Steps taken in the current zig-zag leg. It flips direction at 13, or at 26 under slowMotion,
     * and then restarts from 0.
     */
    int frameCounter;
    /**
     * Set by any collision. While true, the explosion plays instead of the normal sprite, and the
     * collision checks stop. It is cleared again when the explosion's last frame is reached.
     */
    boolean destroyed;
    /**
     * Index into the current type's blast image array. It only advances while destroyed is true.
     */
    int explosionFrame;
    /**
     * Chopper sprite index; it alternates between 0 and 1.
     */
    int animFrame;
    Bullet[] bullets = new Bullet[4];
    /**
     * Set after the first pass through the bullet-placing block, so the bullets are placed only
     * once.
     */
    boolean fired;

    Enemy(int startX, int startY, GameScreen root) {
        game = root;
        posX = startX;
        posY = startY;

        // The bullets start at (-10,-10), which is offscreen and already at the stop position of
        // Bullet's leftward branches.
        for(int index = 0; index < 4; ++index) {
            bullets[index] = new Bullet(-10, -10, game, this);
        }

    }

    public final void updateAndDraw(Graphics g, int spawnKind) {
        // Advance enemy movement first, let bullet logic run, then resolve damage and destruction.
        if (!destroyed) {
            // Zig-zag path: each leg of 13 frames moves 4 px left and 4 px up or down, giving 52
            // px of vertical swing. slowMotion uses 2 px for 26 frames, which is the same path at
            // half speed.
            if (spawnKind == 5) {
                if (game.slowMotion) {
                    // Once x is -20 or less it is set to -100 and stays there, since -100 fails
                    // this test on every later frame. That parks the enemy.
                    if (posX > -20) {
                        if (direction == 0) {
                            ++frameCounter;
                            posX -= 2;
                            posY -= 2;
                            if (frameCounter == 26) {
                                direction = 1;
                                frameCounter = 0;
                            }
                        } else if (direction == 1) {
                            ++frameCounter;
                            posX -= 2;
                            posY += 2;
                            if (frameCounter == 26) {
                                direction = 0;
                                frameCounter = 0;
                            }
                        }
                    } else {
                        posX = -100;
                    }
                } else if (posX > -20) {
                    if (direction == 0) {
                        ++frameCounter;
                        posX -= 4;
                        posY -= 4;
                        if (frameCounter == 13) {
                            direction = 1;
                            frameCounter = 0;
                        }
                    } else if (direction == 1) {
                        ++frameCounter;
                        posX -= 4;
                        posY += 4;
                        if (frameCounter == 13) {
                            direction = 0;
                            frameCounter = 0;
                        }
                    }
                } else {
                    posX = -100;
                }
            } else if (spawnKind == 4) {
                if (game.slowMotion) {
                    if (posX > -20) {
                        if (direction == 0) {
                            ++frameCounter;
                            posX -= 2;
                            posY -= 2;
                            if (frameCounter == 26) {
                                direction = 1;
                                frameCounter = 0;
                            }
                        } else if (direction == 1) {
                            ++frameCounter;
                            posX -= 2;
                            posY += 2;
                            if (frameCounter == 26) {
                                direction = 0;
                                frameCounter = 0;
                            }
                        }
                    } else {
                        posX = -100;
                    }
                } else if (posX > -20) {
                    if (direction == 0) {
                        ++frameCounter;
                        posX -= 4;
                        posY -= 4;
                        if (frameCounter == 13) {
                            direction = 1;
                            frameCounter = 0;
                        }
                    } else if (direction == 1) {
                        ++frameCounter;
                        posX -= 4;
                        posY += 4;
                        if (frameCounter == 13) {
                            direction = 0;
                            frameCounter = 0;
                        }
                    }
                } else {
                    posX = -100;
                }
            } else if (game.spawnPattern == 4) {
                if (game.slowMotion) {
                    if (posX > -20) {
                        posX -= 3;
                        posY += 2;
                    } else {
                        posX = -100;
                    }
                } else if (posX > -20) {
                    posX -= 6;
                    posY += 4;
                } else {
                    posX = -100;
                }
            } else if (game.spawnPattern == 5) {
                if (game.slowMotion) {
                    if (posX > -20) {
                        posX -= 3;
                        posY -= 2;
                    } else {
                        posX = -100;
                    }
                } else if (posX > -20) {
                    posX -= 6;
                    posY -= 4;
                } else {
                    posX = -100;
                }
            } else if (game.slowMotion) {
                if (posX > -20) {
                    posX -= 2;
                } else {
                    posX = -100;
                }
            } else if (posX > -20) {
                posX -= 4;
            } else {
                posX = -100;
            }
        } else if (destroyed && spawnKind != 5 && spawnKind != 4) {
            if (game.slowMotion) {
                if (posX > 10) {
                    posX -= 2;
                } else {
                    posX = -100;
                }
            } else if (posX > 10) {
                posX -= 4;
            } else {
                posX = -100;
            }
        }

        // Under spawn patterns 4 and 5 the enemy lines up its four bullets once, when it comes within x 150.
        if ((game.spawnPattern == 4 || game.spawnPattern == 5) && posX <= 150 && !fired) {
            // Only an enemy whose spawnKind equals laneA, laneB or laneC places its bullets, but
            // fired is set either way. Bullets are spaced 20 px apart, starting 15 px left of the
            // enemy, all at y + 15 with hit cleared. For example, at posX 150 they land at x 135,
            // 155, 175 and 195.
            if (game.laneA == spawnKind) {
                for(int index = 0; index < 4; ++index) {
                    bullets[index].posX = posX + index * 20 - 15;
                    bullets[index].posY = posY + 15;
                    bullets[index].hit = false;
                }
            } else if (game.laneB == spawnKind) {
                for(int index = 0; index < 4; ++index) {
                    bullets[index].posX = posX + index * 20 - 15;
                    bullets[index].posY = posY + 15;
                    bullets[index].hit = false;
                }
            } else if (game.laneC == spawnKind) {
                for(int index = 0; index < 4; ++index) {
                    bullets[index].posX = posX + index * 20 - 15;
                    bullets[index].posY = posY + 15;
                    bullets[index].hit = false;
                }
            }

            fired = true;
        }

        // Bullets update every frame whatever state the enemy is in, so shots already placed keep
        // flying after it explodes or is parked.
        for(int index = 0; index < 4; ++index) {
            bullets[index].updateAndDraw(g);
        }

        if (spawnKind <= 3) {
            if (!destroyed) {
                // The chopper sprite flips on frames where frameCount is divisible by 3, so each
                // image stays up for three frames.
                if (game.frameCount % 3 == 0) {
                    if (animFrame == 0) {
                        animFrame = 1;
                    } else if (animFrame == 1) {
                        animFrame = 0;
                    }
                }

                g.drawImage(game.chopFrames[animFrame], posX, posY, 20);
            } else if (destroyed) {
                // The chopper explosion shows the plain chopper under the first three blast
                // images. It then steps through blastFrames 0 to 6, one per call. When the index
                // reaches 7 the enemy is parked, so blastFrames needs at least seven images.
                if (explosionFrame < 3) {
                    g.drawImage(game.chopFrames[0], posX, posY, 20);
                }

                g.drawImage(game.blastFrames[explosionFrame], posX, posY, 20);
                if (explosionFrame <= 6) {
                    ++explosionFrame;
                }

                if (explosionFrame >= 7) {
                    destroyed = false;
                    posX = -100;
                }
            }
        }

        if (spawnKind == 4) {
            if (!destroyed) {
                // The mine switches images in blocks of three frames: frames 0–2 of every six use
                // image 0, and frames 3–5 use image 1.
                if (game.frameCount % 6 < 3) {
                    g.drawImage(game.mineFrames[0], posX, posY, 20);
                } else {
                    g.drawImage(game.mineFrames[1], posX, posY, 20);
                }
            } else if (destroyed) {
                if (explosionFrame < 2) {
                    g.drawImage(game.mineFrames[0], posX, posY, 20);
                }

                // The mine blast is drawn 7 px left of and 22 px above the mine. It advances only
                // on even frameCount, so images 0 to 3 each last about two frames before the index
                // reaches 4 and the mine is parked.
                g.drawImage(game.mineBlastFrames[explosionFrame], posX - 7, posY - 22, 20);
                if (explosionFrame <= 3 && game.frameCount % 2 == 0) {
                    ++explosionFrame;
                }

                if (explosionFrame >= 4) {
                    destroyed = false;
                    posX = -100;
                }
            }
        }

        if (spawnKind == 5) {
            if (!destroyed) {
                if (game.frameCount % 6 < 3) {
                    g.drawImage(game.rocketShipFrames[0], posX, posY, 20);
                } else {
                    g.drawImage(game.rocketShipFrames[1], posX, posY, 20);
                }
            } else if (destroyed) {
                if (explosionFrame < 3) {
                    g.drawImage(game.rocketShipFrames[0], posX, posY, 20);
                }

                // The rocket ship blast plays images 0 to 5, one per call, and the ship is parked
                // when the index reaches 6.
                g.drawImage(game.rocketBlastFrames[explosionFrame], posX, posY, 20);
                if (explosionFrame <= 5) {
                    ++explosionFrame;
                }

                if (explosionFrame >= 6) {
                    destroyed = false;
                    posX = -100;
                }
            }
        }

        // Each enemy type uses its own collider box against the dust clouds and the player.
        if (spawnKind <= 3 && posX < 160 && !game.resetting && !game.endReached) {
            // Each dustClouds entry is tested as a 2x2 box at its x and y, and also at y2 and y3
            // under tripleShot or tripleMissileShot. A chopper's collider is 20x15 at (posX+4,
            // posY+6). On a hit, that y is moved to -15 so it cannot score again, and a kill plus
            // a chopperHits count are added. The !destroyed guards mean at most one hit is counted
            // per frame.
            for(int index = 0; index < game.dustClouds.length; ++index) {
                if (game.tripleShot || game.tripleMissileShot) {
                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 4, posY + 6, 20, 15, game.dustClouds[index].x, game.dustClouds[index].y, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y = -15;
                            ++game.kills;
                            ++game.chopperHits;
                        }
                    }

                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 4, posY + 6, 20, 15, game.dustClouds[index].x, game.dustClouds[index].y2, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y2 = -15;
                            ++game.kills;
                            ++game.chopperHits;
                        }
                    }

                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 4, posY + 6, 20, 15, game.dustClouds[index].x, game.dustClouds[index].y3, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y3 = -15;
                            ++game.kills;
                            ++game.chopperHits;
                        }
                    }
                } else {
                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 4, posY + 6, 20, 15, game.dustClouds[index].x, game.dustClouds[index].y, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y = -15;
                            ++game.kills;
                            ++game.chopperHits;
                        }
                    }

                }
            }
        } else if (spawnKind == 4 && posX < 160 && !game.resetting && !game.endReached) {
            // A mine's collider is the smaller 13x8 box at (posX+1, posY+1). Hits are counted in
            // mineHits.
            for(int index = 0; index < game.dustClouds.length; ++index) {
                if (game.tripleShot || game.tripleMissileShot) {
                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 1, posY + 1, 13, 8, game.dustClouds[index].x, game.dustClouds[index].y, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y = -15;
                            ++game.kills;
                            ++game.mineHits;
                        }
                    }

                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 1, posY + 1, 13, 8, game.dustClouds[index].x, game.dustClouds[index].y2, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y2 = -15;
                            ++game.kills;
                            ++game.mineHits;
                        }
                    }

                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 1, posY + 1, 13, 8, game.dustClouds[index].x, game.dustClouds[index].y3, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y3 = -15;
                            ++game.kills;
                            ++game.mineHits;
                        }
                    }
                } else {
                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 1, posY + 1, 13, 8, game.dustClouds[index].x, game.dustClouds[index].y, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y = -15;
                            ++game.kills;
                            ++game.mineHits;
                        }
                    }

                }
            }
        } else if (spawnKind == 5 && posX < 160 && !game.resetting && !game.endReached) {
            // A rocket ship's collider is 20x15 at (posX+9, posY+5). Hits are counted in
            // rocketShipHits.
            for(int index = 0; index < game.dustClouds.length; ++index) {
                if (game.tripleShot || game.tripleMissileShot) {
                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 9, posY + 5, 20, 15, game.dustClouds[index].x, game.dustClouds[index].y, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y = -15;
                            ++game.kills;
                            ++game.rocketShipHits;
                        }
                    }

                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 9, posY + 5, 20, 15, game.dustClouds[index].x, game.dustClouds[index].y2, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y2 = -15;
                            ++game.kills;
                            ++game.rocketShipHits;
                        }
                    }

                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 9, posY + 5, 20, 15, game.dustClouds[index].x, game.dustClouds[index].y3, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y3 = -15;
                            ++game.kills;
                            ++game.rocketShipHits;
                        }
                    }
                } else {
                    if (!destroyed) {
                        destroyed = overlaps(g, posX + 9, posY + 5, 20, 15, game.dustClouds[index].x, game.dustClouds[index].y, 2, 2);
                        if (destroyed) {
                            game.dustClouds[index].y = -15;
                            ++game.kills;
                            ++game.rocketShipHits;
                        }
                    }

                }
            }
        }

        // The player's body box is 20x13 at (playerX+cameraX+12, playerY+2). Contact destroys the
        // enemy even when the shield is active; without the shield, the player starts falling,
        // takes 3 damage and jetState is set to 0. Only the chopper check is skipped while the
        // player is already falling.
        if (spawnKind <= 3 && posX < 160 && !game.falling && !game.resetting && !game.endReached) {
            if (!destroyed) {
                destroyed = overlaps(g, game.playerX + game.cameraX + 12, game.playerY + 2, 20, 13, posX + 4, posY + 6, 20, 15);
                if (destroyed && !game.shieldActive) {
                    game.falling = true;
                    game.damage += 3;
                    game.jetState = 0;
                }
            }
        } else if (spawnKind == 4 && posX < 160 && !game.resetting && !game.endReached) {
            if (!destroyed) {
                destroyed = overlaps(g, game.playerX + game.cameraX + 12, game.playerY + 2, 20, 13, posX + 1, posY + 1, 13, 8);
                if (destroyed && !game.shieldActive) {
                    game.falling = true;
                    game.damage += 3;
                    game.jetState = 0;
                }
            }
        } else if (spawnKind == 5 && posX < 160 && !game.resetting && !game.endReached && !destroyed) {
            destroyed = overlaps(g, game.playerX + game.cameraX + 12, game.playerY + 2, 20, 13, posX + 9, posY + 5, 20, 15);
            if (destroyed && !game.shieldActive) {
                game.falling = true;
                game.damage += 3;
                game.jetState = 0;
            }
        }

        // The laser is checked against each enemy type's collider box.
        if (game.laserActive && !game.endReached) {
            // The laser box starts at x laserStartX+laserLenB and y playerY+3, with width
            // laserLenA and height 8. A laser hit only sets destroyed; it counts no kill and no
            // per-type hit.
            if (spawnKind <= 3 && posX < 160 && !game.falling) {
                if (!destroyed) {
                    destroyed = overlaps(g, posX + 4, posY + 6, 20, 15, game.laserStartX + game.laserLenB, game.playerY + 3, game.laserLenA, 8);
                }
            } else if (spawnKind == 4 && posX < 160) {
                if (!destroyed) {
                    destroyed = overlaps(g, posX + 1, posY + 1, 13, 8, game.laserStartX + game.laserLenB, game.playerY + 3, game.laserLenA, 8);
                }
            } else if (spawnKind == 5 && posX < 160 && !destroyed) {
                destroyed = overlaps(g, posX + 9, posY + 5, 20, 15, game.laserStartX + game.laserLenB, game.playerY + 3, game.laserLenA, 8);
            }
        }

    }

    public final boolean overlaps(Graphics g, int rectX, int rectY, int rectWidth, int rectHeight, int enemyX, int enemyY, int enemyWidth, int enemyHeight) {
        // Probes five points of the second box, as the overlap test elsewhere in the game does, then whether the boxes cross at all.
        boolean result;
        if (enemyX > rectX && enemyX < rectX + rectWidth && enemyY > rectY && enemyY < rectY + rectHeight) {
            result = true;
        } else if (enemyX + enemyWidth > rectX && enemyX + enemyWidth < rectX + rectWidth && enemyY > rectY && enemyY < rectY + rectHeight) {
            result = true;
        } else if (enemyX + enemyWidth > rectX && enemyX + enemyWidth < rectX + rectWidth && enemyY + enemyHeight > rectY && enemyY + enemyHeight < rectY + rectHeight) {
            result = true;
        } else if (enemyX > rectX && enemyX < rectX + rectWidth && enemyY + enemyHeight > rectY && enemyY + enemyHeight < rectY + rectHeight) {
            result = true;
        } else if (enemyX + enemyWidth / 2 > rectX && enemyX + enemyWidth / 2 < rectX + rectWidth && enemyY + enemyHeight / 2 > rectY && enemyY + enemyHeight / 2 < rectY + rectHeight) {
            result = true;
        } else if (enemyX < rectX + rectWidth && enemyX + enemyWidth > rectX && enemyY < rectY + rectHeight && enemyY + enemyHeight > rectY) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }
}
