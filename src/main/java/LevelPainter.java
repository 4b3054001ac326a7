/*
 * Draws one moving enemy and advances it along a 30-step path taken from position tables held by
 * GameScreen; that screen supplies timing, phase and player state, and receives kill, hit and
 * damage updates. Each paint(g, i) call draws the enemy (or its explosion), advances the path
 * index, launches and updates four Missile objects once the enemy is far enough along, and then
 * runs collision tests. The enemy is tested against the dust-cloud projectiles, the player's box
 * and, when active, the laser. Any hit sets animating, which plays a six-frame blast and then
 * parks the enemy at the last path step. The argument i chooses the upper or lower group (below 4,
 * or 4 and above) and whether this enemy fires.
 */
import javax.microedition.lcdui.Graphics;

public final class LevelPainter {

    /**
     * The four missiles are created once at (-10, -10), outside the drawable area, and are reused
     * every time this enemy fires.
     */
    LevelPainter(GameScreen gamescreen) {
        shots = new Missile[4];
        game = gamescreen;
        for (int i = 0; i < 4; i++) {
            shots[i] = new Missile(-10, -10, game, this);
        }

    }

    /**
     * The enemy's drawn position is also its collision box origin, offset by (2, 1) with size 16 x
     * 12 in every test below.
     */
    public final void paint(Graphics g, int i) {
        if (!animating) {
            // Anchor 0x14 is Graphics.TOP | Graphics.LEFT. In phase 0 both groups share the
            // arcHeights/arcBase tables as x/y, with the group for i >= 4 drawn 65 pixels lower.
            if (game.phase == 0) {
                if (i < 4) {
                    g.drawImage(game.enemyImg, game.arcHeights[frame],
                            game.arcBase[frame], 0x14);
                } else if (i >= 4) {
                    g.drawImage(game.enemyImg, game.arcHeights[frame],
                            game.arcBase[frame] + 65, 0x14);
                }
            } else if (game.phase == 1) {
                if (i < 4) {
                    g.drawImage(game.enemyImg, game.arcSpeeds[frame],
                            game.slideHeights[frame], 0x14);
                } else if (i >= 4) {
                    g.drawImage(game.enemyImg, game.fallHeights[frame],
                            game.fallSpeeds[frame], 0x14);
                }
            }
        } else if (animating) {
            if (game.phase == 0) {
                if (i < 4) {
                    // The enemy sprite stays under the blast for animFrame 0 to 2 only, then just
                    // the blast shows for 3 to 5.
                    if (animFrame < 3) {
                        g.drawImage(game.enemyImg, game.arcHeights[frame],
                                game.arcBase[frame], 0x14);
                    }
                    g.drawImage(game.rocketBlastFrames[animFrame],
                            game.arcHeights[frame], game.arcBase[frame], 0x14);
                    if (animFrame <= 5) {
                        animFrame++;
                    }
                    // After frame 5 is drawn animFrame reaches 6 and the blast ends. Setting frame
                    // to 29 parks the enemy on the last path step, where the advance below stops.
                    if (animFrame >= 6) {
                        animating = false;
                        frame = 29;
                    }
                } else if (i >= 4) {
                    if (animFrame < 3) {
                        g.drawImage(game.enemyImg, game.arcHeights[frame],
                                game.arcBase[frame] + 65, 0x14);
                    }
                    g.drawImage(game.rocketBlastFrames[animFrame],
                            game.arcHeights[frame],
                            game.arcBase[frame] + 65, 0x14);
                    if (animFrame <= 5) {
                        animFrame++;
                    }
                    if (animFrame >= 6) {
                        animating = false;
                        frame = 29;
                    }
                }
            } else if (game.phase == 1) {
                if (i < 4) {
                    if (animFrame < 3) {
                        g.drawImage(game.enemyImg, game.arcSpeeds[frame],
                                game.slideHeights[frame], 0x14);
                    }
                    g.drawImage(game.rocketBlastFrames[animFrame],
                            game.arcSpeeds[frame],
                            game.slideHeights[frame], 0x14);
                    if (animFrame <= 5) {
                        animFrame++;
                    }
                    if (animFrame >= 6) {
                        animating = false;
                        frame = 29;
                    }
                } else if (i >= 4) {
                    if (animFrame < 3) {
                        g.drawImage(game.enemyImg, game.fallHeights[frame],
                                game.fallSpeeds[frame], 0x14);
                    }
                    g.drawImage(game.rocketBlastFrames[animFrame],
                            game.fallHeights[frame],
                            game.fallSpeeds[frame], 0x14);
                    if (animFrame <= 5) {
                        animFrame++;
                    }
                    if (animFrame >= 6) {
                        animating = false;
                        frame = 29;
                    }
                }
            }
        }
        // The path index moves one step on every second tick, or every third in slow motion, and
        // never goes past 29. Starting from 0, the end is reached after about 58 ticks at normal
        // speed or 87 in slow motion. Every table indexed by frame must therefore hold at least 30
        // entries.
        if (!game.slowMotion) {
            if (game.frameCount % 2 == 0 && frame < 29) {
                frame++;
            }
        } else if (game.frameCount % 3 == 0 && frame < 29) {
            frame++;
        }
        // This enemy fires only if i matches one of four indices held by the game for the current
        // phase, and only once it is four steps along its path.
        if (game.phase == 0) {
            if ((i == game.variantA || i == game.targetA1
                    || i == game.targetA2 || i == game.targetA3)
                    && frame >= 4 && !spawned) {
                for (int j = 0; j < 4; j++) {
                    // Missiles start from the path's first point, not the current one. With
                    // arcHeights[0] = 100 they are placed at x = 85, 105, 125 and 145, all at
                    // arcBase[0] + 15, with hit cleared.
                    shots[j].posX = game.arcHeights[0] + j * 20 - 15;
                    shots[j].posY = game.arcBase[0] + 15;
                    shots[j].hit = false;
                }

                // Set once here and never cleared in this class, so an enemy fires a single volley
                // per lifetime of this painter.
                spawned = true;
            }
        } else if (game.phase == 1
                && (i == game.variantB || i == game.targetB1
                || i == game.targetB2 || i == game.targetB3) && frame >= 4
                && !spawned) {
            for (int k = 0; k < 4; k++) {
                shots[k].posX = game.arcSpeeds[0] + k * 20 - 15;
                shots[k].posY = game.slideHeights[0] + 15;
                shots[k].hit = false;
            }

            spawned = true;
        }
        // Missiles are updated and drawn on every call, including before they are launched, while
        // they still sit at their starting coordinates.
        for (int l = 0; l < 4; l++) {
            shots[l].updateAndDraw(g, i);
        }

        // No enemy can be hit before step 6 of its path, or while the game is resetting or has
        // reached its end.
        if (game.phase == 0) {
            if (i < 4 && frame >= 6 && !game.resetting && !game.endReached) {
                for (int i1 = 0; i1 < game.dustClouds.length; i1++) {
                    // With either triple-shot mode on, each dust cloud carries three vertical
                    // positions (y, y2, y3) sharing one x, and each is tested as a 2 x 2 box.
                    if (game.tripleShot || game.tripleMissileShot) {
                        if (!animating) {
                            animating = hitTest(g,
                                    game.arcHeights[frame] + 2,
                                    game.arcBase[frame] + 1, 16, 12,
                                    game.dustClouds[i1].x,
                                    game.dustClouds[i1].y, 2, 2);
                            if (animating) {
                                // Moving the projectile to y = -15 removes it from later tests,
                                // and animating, now true, stops further tests in this call, so
                                // one enemy is counted once.
                                game.dustClouds[i1].y = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        if (!animating) {
                            animating = hitTest(g,
                                    game.arcHeights[frame] + 2,
                                    game.arcBase[frame] + 1, 16, 12,
                                    game.dustClouds[i1].x,
                                    game.dustClouds[i1].y2, 2, 2);
                            if (animating) {
                                game.dustClouds[i1].y2 = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        if (!animating) {
                            animating = hitTest(g,
                                    game.arcHeights[frame] + 2,
                                    game.arcBase[frame] + 1, 16, 12,
                                    game.dustClouds[i1].x,
                                    game.dustClouds[i1].y3, 2, 2);
                            if (animating) {
                                game.dustClouds[i1].y3 = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        // Skips the single-position test, which covers only the y value and is
                        // already done above.
                        continue;
                    }
                    // Without triple shot only the first position y of each cloud is tested.
                    if (!animating) {
                        animating = hitTest(g,
                                game.arcHeights[frame] + 2,
                                game.arcBase[frame] + 1, 16, 12,
                                game.dustClouds[i1].x,
                                game.dustClouds[i1].y, 2, 2);
                        if (animating) {
                            game.dustClouds[i1].y = -15;
                            game.kills++;
                            game.warBotHits++;
                        }
                    }
                }

            } else if (i >= 4 && frame >= 6 && !game.resetting
                    && !game.endReached) {
                // The lower group in phase 0 uses the same tables as the upper group, shifted down
                // 65 pixels to match where it is drawn.
                for (int j1 = 0; j1 < game.dustClouds.length; j1++) {
                    if (game.tripleShot || game.tripleMissileShot) {
                        if (!animating) {
                            animating = hitTest(g,
                                    game.arcHeights[frame] + 2,
                                    game.arcBase[frame] + 1 + 65, 16, 12,
                                    game.dustClouds[j1].x,
                                    game.dustClouds[j1].y, 2, 2);
                            if (animating) {
                                game.dustClouds[j1].y = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        if (!animating) {
                            animating = hitTest(g,
                                    game.arcHeights[frame] + 2,
                                    game.arcBase[frame] + 1 + 65, 16, 12,
                                    game.dustClouds[j1].x,
                                    game.dustClouds[j1].y2, 2, 2);
                            if (animating) {
                                game.dustClouds[j1].y2 = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        if (!animating) {
                            animating = hitTest(g,
                                    game.arcHeights[frame] + 2,
                                    game.arcBase[frame] + 1 + 65, 16, 12,
                                    game.dustClouds[j1].x,
                                    game.dustClouds[j1].y3, 2, 2);
                            if (animating) {
                                game.dustClouds[j1].y3 = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        continue;
                    }
                    if (!animating) {
                        animating = hitTest(
                                g,
                                game.arcHeights[frame] + 2,
                                game.arcBase[frame] + 1 + 65,
                                16,
                                12,
                                game.dustClouds[j1].x,
                                game.dustClouds[j1].y, 2,
                                2);
                        if (animating) {
                            game.dustClouds[j1].y = -15;
                            game.kills++;
                            game.warBotHits++;
                        }
                    }
                }

            }
        } else if (game.phase == 1) {
            if (i < 4 && frame >= 6 && !game.resetting && !game.endReached) {
                for (int k1 = 0; k1 < game.dustClouds.length; k1++) {
                    if (game.tripleShot || game.tripleMissileShot) {
                        if (!animating) {
                            animating = hitTest(g,
                                    game.arcSpeeds[frame] + 2,
                                    game.slideHeights[frame] + 1, 16, 12,
                                    game.dustClouds[k1].x,
                                    game.dustClouds[k1].y, 2, 2);
                            if (animating) {
                                game.dustClouds[k1].y = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        if (!animating) {
                            animating = hitTest(g,
                                    game.arcSpeeds[frame] + 2,
                                    game.slideHeights[frame] + 1, 16, 12,
                                    game.dustClouds[k1].x,
                                    game.dustClouds[k1].y2, 2, 2);
                            if (animating) {
                                game.dustClouds[k1].y2 = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        if (!animating) {
                            animating = hitTest(g,
                                    game.arcSpeeds[frame] + 2,
                                    game.slideHeights[frame] + 1, 16, 12,
                                    game.dustClouds[k1].x,
                                    game.dustClouds[k1].y3, 2, 2);
                            if (animating) {
                                game.dustClouds[k1].y3 = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        continue;
                    }
                    if (!animating) {
                        animating = hitTest(g,
                                game.arcSpeeds[frame] + 2,
                                game.slideHeights[frame] + 1, 16, 12,
                                game.dustClouds[k1].x,
                                game.dustClouds[k1].y, 2, 2);
                        if (animating) {
                            game.dustClouds[k1].y = -15;
                            game.kills++;
                            game.warBotHits++;
                        }
                    }
                }

            } else if (i >= 4 && frame >= 6 && !game.resetting
                    && !game.endReached) {
                for (int l1 = 0; l1 < game.dustClouds.length; l1++) {
                    if (game.tripleShot || game.tripleMissileShot) {
                        if (!animating) {
                            animating = hitTest(g,
                                    game.fallHeights[frame] + 2,
                                    game.fallSpeeds[frame] + 1, 16, 12,
                                    game.dustClouds[l1].x,
                                    game.dustClouds[l1].y, 2, 2);
                            if (animating) {
                                game.dustClouds[l1].y = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        if (!animating) {
                            animating = hitTest(g,
                                    game.fallHeights[frame] + 2,
                                    game.fallSpeeds[frame] + 1, 16, 12,
                                    game.dustClouds[l1].x,
                                    game.dustClouds[l1].y2, 2, 2);
                            if (animating) {
                                game.dustClouds[l1].y2 = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        if (!animating) {
                            animating = hitTest(g,
                                    game.fallHeights[frame] + 2,
                                    game.fallSpeeds[frame] + 1, 16, 12,
                                    game.dustClouds[l1].x,
                                    game.dustClouds[l1].y3, 2, 2);
                            if (animating) {
                                game.dustClouds[l1].y3 = -15;
                                game.kills++;
                                game.warBotHits++;
                            }
                        }
                        continue;
                    }
                    if (!animating) {
                        animating = hitTest(g,
                                game.fallHeights[frame] + 2,
                                game.fallSpeeds[frame] + 1, 16, 12,
                                game.dustClouds[l1].x,
                                game.dustClouds[l1].y, 2, 2);
                        if (animating) {
                            game.dustClouds[l1].y = -15;
                            game.kills++;
                            game.warBotHits++;
                        }
                    }
                }

            }
        }
        // The player's box is 20 x 13, placed 12 pixels right of playerX + cameraX and 2 below
        // playerY. These tests are skipped while the player is already falling, so one contact
        // does damage once.
        if (game.phase == 0) {
            if (i < 4 && frame >= 6 && !game.falling && !game.resetting
                    && !game.endReached) {
                if (!animating) {
                    animating = hitTest(g,
                            game.playerX + game.cameraX + 12,
                            game.playerY + 2, 20, 13,
                            game.arcHeights[frame] + 2,
                            game.arcBase[frame] + 1, 16, 12);
                    // A shielded player still destroys the enemy, because animating stays true,
                    // but takes no damage and does not start falling.
                    if (animating && !game.shieldActive) {
                        game.falling = true;
                        // Each contact adds 3 damage, sets the player falling and resets jetState
                        // to 0.
                        game.damage += 3;
                        game.jetState = 0;
                    }
                }
            } else if (i >= 4 && frame >= 6 && !game.falling
                    && !game.resetting && !game.endReached) {
                if (!animating) {
                    animating = hitTest(g,
                            game.playerX + game.cameraX + 12,
                            game.playerY + 2, 20, 13,
                            game.arcHeights[frame] + 2,
                            game.arcBase[frame] + 1 + 65, 16, 12);
                    if (animating && !game.shieldActive) {
                        game.falling = true;
                        game.damage += 3;
                        game.jetState = 0;
                    }
                }
            }
        } else if (game.phase == 1) {
            if (i < 4 && frame >= 6 && !game.falling && !game.resetting
                    && !game.endReached) {
                if (!animating) {
                    animating = hitTest(g,
                            game.playerX + game.cameraX + 12,
                            game.playerY + 2, 20, 13,
                            game.arcSpeeds[frame] + 2,
                            game.slideHeights[frame] + 1, 16, 12);
                    if (animating && !game.shieldActive) {
                        game.falling = true;
                        game.damage += 3;
                        game.jetState = 0;
                    }
                }
            } else if (i >= 4 && frame >= 6 && !game.falling
                    && !game.resetting && !game.endReached) {
                if (!animating) {
                    animating = hitTest(g,
                            game.playerX + game.cameraX + 12,
                            game.playerY + 2, 20, 13,
                            game.fallHeights[frame] + 2,
                            game.fallSpeeds[frame] + 1, 16, 12);
                    if (animating && !game.shieldActive) {
                        game.falling = true;
                        game.damage += 3;
                        game.jetState = 0;
                    }
                }
            }
        }
        // The laser box starts at laserStartX + laserLenB, 3 pixels below playerY, and is
        // laserLenA wide and 8 high. A laser hit only starts the blast and, unlike a projectile
        // hit, changes no counters.
        if (game.laserActive) {
            if (game.phase == 0) {
                if (i < 4 && frame >= 6 && !game.falling
                        && !game.endReached) {
                    if (!animating) {
                        animating = hitTest(g,
                                game.arcHeights[frame] + 2,
                                game.arcBase[frame] + 1, 16, 12,
                                game.laserStartX + game.laserLenB,
                                game.playerY + 3, game.laserLenA, 8);
                        if (animating) {
                            return;
                        }
                    }
                } else if (i >= 4 && frame >= 6 && !game.falling
                        && !game.endReached && !animating) {
                    animating = hitTest(g,
                            game.arcHeights[frame] + 2,
                            game.arcBase[frame] + 1 + 65, 16, 12,
                            game.laserStartX + game.laserLenB,
                            game.playerY + 3, game.laserLenA, 8);
                    if (animating) {
                        return;
                    }
                }
            } else if (game.phase == 1) {
                if (i < 4 && frame >= 6 && !game.falling
                        && !game.endReached) {
                    if (!animating) {
                        animating = hitTest(g,
                                game.arcSpeeds[frame] + 2,
                                game.slideHeights[frame] + 1, 16, 12,
                                game.laserStartX + game.laserLenB,
                                game.playerY + 3, game.laserLenA, 8);
                        if (animating) {
                            return;
                        }
                    }
                } else if (i >= 4 && frame >= 6 && !game.falling
                        && !game.endReached && !animating) {
                    animating = hitTest(g,
                            game.fallHeights[frame] + 2,
                            game.fallSpeeds[frame] + 1, 16, 12,
                            game.laserStartX + game.laserLenB,
                            game.playerY + 3, game.laserLenA, 8);
                    return;
                }
            }
        }
    }

    /**
     * Reports whether the object box overlaps the rectangle, using only strict comparisons.
     * Touching edges do not count: rect (10,10,16,12) and object (8,15,2,2) give objX + objWidth =
     * 10, which is not greater than 10, so the result is false.
     */
    public final boolean hitTest(Graphics g, int rectX, int rectY, int rectWidth, int rectHeight, int objX,
            int objY, int objWidth, int objHeight) {
        boolean flag = false;
        // The first four tests check each corner of the object for lying inside the rectangle, and
        // the fifth checks its centre.
        if (objX > rectX && objX < rectX + rectWidth && objY > rectY && objY < rectY + rectHeight) {
            flag = true;
        } else if (objX + objWidth > rectX && objX + objWidth < rectX + rectWidth && objY > rectY && objY < rectY + rectHeight) {
            flag = true;
        } else if (objX + objWidth > rectX && objX + objWidth < rectX + rectWidth && objY + objHeight > rectY && objY + objHeight < rectY + rectHeight) {
            flag = true;
        } else if (objX > rectX && objX < rectX + rectWidth && objY + objHeight > rectY && objY + objHeight < rectY + rectHeight) {
            flag = true;
        } else if (objX + objWidth / 2 > rectX && objX + objWidth / 2 < rectX + rectWidth && objY + objHeight / 2 > rectY
                && objY + objHeight / 2 < rectY + rectHeight) {
            flag = true;
        } else if (objX < rectX + rectWidth && objX + objWidth > rectX && objY < rectY + rectHeight && objY + objHeight > rectY) {
            flag = true;
        }
        return flag;
    }

    /**
     * Index into the path tables, kept between 0 and 29.
     */
    int frame;
    Missile shots[];
    /**
     * True once this enemy's four missiles have been launched.
     */
    boolean spawned;
    /**
     * True while the blast plays. It also holds the result of the latest hit test, which is what
     * starts the blast.
     */
    boolean animating;
    GameScreen game;
    /**
     * Index of the next blast image to draw, from 0 to 6.
     */
    int animFrame;
}
