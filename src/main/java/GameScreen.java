/*
 * Runs a side-scrolling jet-pack shooter on a fixed 176x208 canvas, where paint() both advances
 * the game by one tick and draws it. Each paint call during play updates frameCount, the scroll
 * offsets, player movement and falling, and the timed spawns, then lets the Enemy, ScrollingSprite
 * and LevelPainter objects (each built with this screen and given their slot index) update and
 * draw themselves. The same call draws the HUD, the two end-of-run score pages and the level-up
 * banner. Key handlers only set flags such as moveDir, jetState, started, menuPage, scoreScreen
 * and paused, which the next paint reads. showNotify loads images lazily, reset() restores a run's
 * fields, and endGame() hands the final score to the high-score flow.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends Canvas {
	JetPackJack_M2 game;
	/**
	 * True while an end-of-run score page is shown; while false, paint reloads the two background
	 * images and drops the menu image.
	 */
	boolean menuOpen;
	int score;
	int gameStarted;
	/**
	 * Set to 1 by endGame.
	 */
	int gameOver;
	boolean soundOn;
	Random random;
	Image bgImage;
	Image bldgBgImage;
	Image[] flyFrames;
	Image bulletImg;
	Image baseImg;
	Image energyPillImg;
	Image shieldPillImg;
	Image slowPillImg;
	Image dbulletImg;
	Image laserPowerImg;
	Image missilePowerImg;
	Image tbulletImg;
	Image tmissilePowerImg;
	Image shieldImg;
	Image jackFallImg;
	Image enemyBulletImg;
	Image jackHitImg;
	Image laserImg;
	Image enemyImg;
	Image gameOverImg;
	Image levelUpImg;
	/**
	 * Six sprites drawn behind the player whenever the laser is off; placed by the constructor and
	 * reset().
	 */
	ScrollSprite[] dustClouds;
	/**
	 * Six enemy slots: spawnWave uses slots 0-3 for formations, slot 4 for a lone enemy and slot 5
	 * for an enemy that brings its own four bullets.
	 */
	Enemy[] enemies;
	/**
	 * Eight power-up slots, parked at x -100 until spawnPowerUp moves one to the right edge.
	 */
	ScrollingSprite[] powerUps;
	/**
	 * Eight painters that are reset in bulk by resetBlasts and drawn once frameCount reaches 100.
	 */
	LevelPainter[] painters;
	int screenWidth;
	int screenHeight;
	/**
	 * Ticks once per paint during play and drives the timers: flap every 3, spawn toggle every 45,
	 * power-up every 150 and level-up every 1200 frames.
	 */
	int frameCount;
	int playerX;
	int playerY;
	int flapFrame;
	/**
	 * Horizontal offset added to the player's x and the laser start; reset() sets it to 0.
	 */
	int cameraX;
	/**
	 * 3 means climb (set by fire while the jet is on), 4 means sink (set by any key release);
	 * paint reads it each frame.
	 */
	int moveDir;
	/**
	 * Offset of the far background; falls by 2 per frame, or by 1 in slow motion.
	 */
	int farScrollX;
	/**
	 * Offset of the building layer and the run's distance counter; it only decreases (4 per frame,
	 * 2 in slow motion), so the code negates it for display and for lane unlocking.
	 */
	int distance;
	/**
	 * farX1 and farX2 hold two copies of the far background 440 px apart that leapfrog each other
	 * as it scrolls.
	 */
	int farX1;
	int farX2;
	int farY;
	/**
	 * groundY1 and groundY2 are the tops of two 870 px tall gradient stacks that scroll upward
	 * with scrollY and wrap.
	 */
	int groundX;
	int groundY1;
	int groundY2;
	/**
	 * Two copies of the building image, 440 px apart, scrolled by distance and wrapped like the
	 * far layer.
	 */
	int buildingX1;
	int buildingX2;
	int buildingY;
	int spawnPattern;
	int spawnType;
	int powerUpType;
	boolean energyActive;
	boolean shieldActive;
	boolean slowMotion;
	boolean doubleShot;
	boolean laserActive;
	boolean missileShot;
	boolean tripleShot;
	boolean tripleMissileShot;
	boolean falling;
	/**
	 * Enemy slots in a formation that get a row of bullets; the starting values 9, 10 and 11 lie
	 * outside slots 0-3, so no slot matches until pickLane assigns them.
	 */
	int laneA;
	int laneB;
	int laneC;
	/**
	 * Damage, also the width in pixels of the HUD bar; above 44 it forces a fall, and energy
	 * drains it by 3 per frame.
	 */
	int damage;
	boolean hurt;
	int hurtTimer;
	int kills;
	/**
	 * The laser is drawn from laserStartX + laserLenB to laserStartX + laserLenA, and both lengths
	 * grow toward laserMaxLen.
	 */
	int laserStartX;
	int laserLenA;
	int laserLenB;
	int laserMaxLen;
	/**
	 * 0 during play, 1 for the hits breakdown and 2 for the scorecard; fire advances it once
	 * endReached is set.
	 */
	int scoreScreen;
	int timesShot;
	/**
	 * True while the player climbs back after a fall that did not end the run.
	 */
	boolean resetting;
	/**
	 * Set once a fall with damage of 44 or more passes y 300; it freezes finalDistance, stops the
	 * music and shows the game-over image.
	 */
	boolean endReached;
	/**
	 * Vertical scroll of the sky gradient; falls by 1 every third frame until the run ends.
	 */
	int scrollY;
	int chopperHits;
	int rocketShipHits;
	int mineHits;
	int menuPage;
	boolean started;
	/**
	 * Extra sink speed: it grows by 1 each sinking frame and is zeroed on any climbing frame.
	 */
	int thrust;
	/**
	 * 0 with the jet off, 1 with it on; fire turns it on and a fall below y 135 turns it off.
	 */
	int jetState;
	/**
	 * Flips on each painter wave and chooses which target set (A or B) is assigned.
	 */
	int phase;
	int variantA;
	int targetA1;
	int targetA2;
	int targetA3;
	int variantB;
	int targetB1;
	int targetB2;
	int targetB3;
	/**
	 * Flipped every 45 frames: 0 lets paint start an enemy wave, 1 a painter wave.
	 */
	int phase2;
	/**
	 * Raised every 45 frames and lowered once the wave for the current phase2 has started, so each
	 * raise starts one wave.
	 */
	boolean spawnReady;
	/**
	 * levelUpTimer counts the frames the level-up banner has been shown, and levelUpShown keeps it
	 * on screen.
	 */
	int levelUpTimer;
	boolean levelUpShown;
	int warBotHits;
	/**
	 * menuScroll is the intro text's vertical offset (0 or negative); scrollDir is 1 to scroll
	 * back up, 2 to scroll down and 0 to stop.
	 */
	int menuScroll;
	int scrollDir;
	/**
	 * Copy of distance taken every frame until endReached, so the shown and scored distance stops
	 * at the end.
	 */
	int finalDistance;
	int menuFrame;
	/**
	 * Six thirty-entry integer tables filled in the constructor; this class only stores them.
	 */
	int[] arcHeights;
	int[] arcBase;
	int[] arcSpeeds;
	int[] slideHeights;
	int[] fallHeights;
	int[] fallSpeeds;
	/**
	 * Intro text scrolled on menu page 0.
	 */
	String[] introLines;
	/**
	 * Frame arrays sized 2, 2, 2, 2, 8, 7 and 5, filled by showNotify.
	 */
	Image[] chopFrames;
	Image[] mineFrames;
	Image[] rocketShipFrames;
	Image[] missileFrames;
	Image[] blastFrames;
	Image[] rocketBlastFrames;
	Image[] mineBlastFrames;
	/**
	 * Toggled by the pound key or codes -22 and 22; paint draws only the PAUSED banner while it is
	 * set.
	 */
	boolean paused;

	/**
	 * Allocates the sprite pools and tables, fixes the screen at 176x208, places the player at
	 * (10, 93) and parks the enemies and power-ups off-screen at x -100; images are loaded later
	 * by showNotify.
	 */
	GameScreen(JetPackJack_M2 game) {
		this.dustClouds = new ScrollSprite[6];
		this.enemies = new Enemy[6];
		this.powerUps = new ScrollingSprite[8];
		this.painters = new LevelPainter[8];
		this.menuOpen = false;
		this.paused = false;
		this.soundOn = true;
		this.score = 0;
		this.gameStarted = 0;
		this.gameOver = 0;
		this.flyFrames = new Image[3];
		this.arcHeights = new int[] {183, 183, 183, 183, 183, 183, 174, 164, 154, 145, 138, 132, 122, 112, 104, 98,
				90, 80, 70, 62, 55, 48, 39, 30, 24, 19, 11, 0, -11, -21};
		this.arcBase = new int[] {33, 33, 33, 33, 33, 33, 28, 26, 28, 34, 43, 50, 54, 49, 41, 33, 27, 25, 29, 36,
				44, 51, 56, 51, 42, 33, 27, 24, 25, 27};
		this.arcSpeeds = new int[] {183, 183, 183, 183, 183, 183, 171, 158, 145, 134, 125, 117, 110, 104, 99, 94,
				91, 84, 76, 72, 68, 63, 57, 50, 42, 33, 22, 10, -3, -18};
		this.slideHeights = new int[] {15, 15, 15, 15, 15, 15, 10, 9, 13, 21, 31, 42, 53, 65, 77, 90, 103, 113, 102,
				89, 76, 64, 52, 41, 30, 20, 12, 9, 10, 16};
		this.fallHeights = new int[] {183, 183, 183, 183, 183, 183, 171, 158, 145, 134, 125, 117, 110, 104, 99, 95,
				91, 84, 76, 72, 68, 63, 57, 50, 42, 33, 22, 10, -4, -18};
		this.fallSpeeds = new int[] {133, 133, 133, 133, 133, 133, 139, 140, 136, 127, 117, 106, 95, 83, 71, 58,
				46, 36, 46, 59, 72, 84, 96, 108, 118, 128, 136, 138, 138, 136};
		this.introLines = new String[] {"The year is 2096,", "all major cities", "have been reduced",
				"to a rubble due ", "to protracted", "fighting with the", "WarBot machines.", "Its now upto the",
				"last saviour,", "the hero of the", "people, Jet Pack", "Jack ,to turn the", "tide back to the",
				"side of humanity .", "With his trusty", "jet pack strapped", "on and an unlimited", "supply of ammo,",
				"Jack attacks ..."};
		this.chopFrames = new Image[2];
		this.mineFrames = new Image[2];
		this.rocketShipFrames = new Image[2];
		this.missileFrames = new Image[2];
		this.blastFrames = new Image[8];
		this.rocketBlastFrames = new Image[7];
		this.mineBlastFrames = new Image[5];
		BitmapFont.loadImages();
		// The created object is not kept.
		new FontPreloader();
		this.random = new Random();
		this.game = game;
		this.screenWidth = 176;
		this.screenHeight = 208;
		this.frameCount = 0;
		this.playerX = 10;
		// 208 / 2 - 11 = 93.
		this.playerY = this.screenHeight / 2 - 11;

		int index;
		for(index = 0; index < 6; ++index) {
			// Dust sprites start at x 55, 75 and so on up to 155, all at playerY + 6 = 99.
			this.dustClouds[index] = new ScrollSprite(55 + index * 20, this.playerY + 6, this);
		}

		for(index = 0; index < 6; ++index) {
			// Enemies are parked at x -100 with rows 15, 50, 85, 120, 155 and 190.
			this.enemies[index] = new Enemy(-100, 15 + index * 35, this);
		}

		for(index = 0; index < 8; ++index) {
			this.powerUps[index] = new ScrollingSprite(-100, 60, this);
		}

		for(index = 0; index < 8; ++index) {
			this.painters[index] = new LevelPainter(this);
		}

		this.farX1 = 0;
		// The second copy starts exactly one image width (440) to the right, so the two tile the
		// layer seamlessly.
		this.farX2 = 440;
		this.farY = 61;
		this.groundX = 0;
		this.groundY1 = 0;
		// 870 is the height of one gradient stack: (17 + 12 + 12 + 17) rows x 15 px = 255 + 180 +
		// 180 + 255.
		this.groundY2 = 870;
		this.buildingX1 = 0;
		this.buildingX2 = 440;
		// 208 - 152 = 56.
		this.buildingY = this.screenHeight - 152;
		this.flapFrame = 0;
		this.laneA = 9;
		this.laneB = 10;
		this.laneC = 11;
		// cameraX is still 0 here, so the laser starts at x 60 with a maximum length of 176 - 60 =
		// 116.
		this.laserStartX = 60 + this.cameraX;
		this.laserMaxLen = this.screenWidth - this.laserStartX;
		this.phase2 = 0;
		this.spawnReady = true;
		this.finalDistance = 0;
	}

	/**
	 * Places a wave. Type 0 sets out a four-enemy formation in slots 0-3 and gives bullets to the
	 * lane slots; type 1 sends slot 4 in from x 176; type 2 does the same with slot 5 plus its
	 * bullet row. Any other type does nothing, and paint only passes 0 to 2.
	 */
	public final void spawnWave(int waveType) {
		int slot;
		if(waveType == 0) {
			// distance is negative after the first frame, so one bullet lane is used from the
			// start, a second after 2000 units and a third after 4000. An unpicked lane keeps its
			// last value, which at first is outside 0-3.
			if(-this.distance > 0) {
				this.laneA = this.pickLane();
			}

			if(-this.distance > 2000) {
				this.laneB = this.pickLane();
			}

			if(-this.distance > 4000) {
				this.laneC = this.pickLane();
			}

			// nextInt() % 6 lies in -5..5, so the absolute value gives patterns 0-5.
			this.spawnPattern = Math.abs(this.random.nextInt() % 6);
			if(this.spawnPattern == 0) {
				// Diagonal formation: x 176, 200, 224 and 248 and y 15, 50, 85 and 120, each
				// stepping down to the right.
				for(slot = 0; slot < 4; ++slot) {
					this.enemies[slot].posX = 176 + slot * 24;
					this.enemies[slot].posY = 15 + slot * 35;
					this.enemies[slot].destroyed = false;
					this.enemies[slot].explosionFrame = 0;
					this.enemies[slot].animFrame = slot % 2;
					if(this.laneA == slot) {
						// A lane enemy's four bullets start in a row at its x + 0, 20, 40 and 60,
						// 15 px below its top.
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					} else if(this.laneB == slot) {
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					} else if(this.laneC == slot) {
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					}
				}

				return;
			}

			if(this.spawnPattern == 1) {
				// Reversed diagonal: x 248, 224, 200 and 176 on the same rows, so the lowest enemy
				// enters first.
				for(slot = 0; slot < 4; ++slot) {
					this.enemies[slot].posX = 248 - slot * 24;
					this.enemies[slot].posY = 15 + slot * 35;
					this.enemies[slot].destroyed = false;
					this.enemies[slot].explosionFrame = 0;
					this.enemies[slot].animFrame = slot % 2;
					if(this.laneA == slot) {
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					} else if(this.laneB == slot) {
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					} else if(this.laneC == slot) {
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					}
				}

				return;
			}

			if(this.spawnPattern == 2) {
				// Top row: all at y 10, spaced 55 px apart starting at x 176.
				for(slot = 0; slot < 4; ++slot) {
					this.enemies[slot].posX = 176 + slot * 55;
					this.enemies[slot].posY = 10;
					this.enemies[slot].destroyed = false;
					this.enemies[slot].explosionFrame = 0;
					this.enemies[slot].animFrame = slot % 2;
					if(this.laneA == slot) {
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					} else if(this.laneB == slot) {
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					} else if(this.laneC == slot) {
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					}
				}

				return;
			}

			if(this.spawnPattern == 3) {
				// Same spacing as pattern 2 but along y 120.
				for(slot = 0; slot < 4; ++slot) {
					this.enemies[slot].posX = 176 + slot * 55;
					this.enemies[slot].posY = 120;
					this.enemies[slot].destroyed = false;
					this.enemies[slot].explosionFrame = 0;
					this.enemies[slot].animFrame = slot % 2;
					if(this.laneA == slot) {
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					} else if(this.laneB == slot) {
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					} else if(this.laneC == slot) {
						for(int bullet = 0; bullet < 4; ++bullet) {
							this.enemies[slot].bullets[bullet].posX = this.enemies[slot].posX + bullet * 20;
							this.enemies[slot].bullets[bullet].posY = this.enemies[slot].posY + 15;
							this.enemies[slot].bullets[bullet].hit = false;
						}
					}
				}

				return;
			}

			if(this.spawnPattern == 4) {
				// Patterns 4 and 5 reset fired instead of laying out bullets, and leave animFrame
				// as it was.
				for(slot = 0; slot < 4; ++slot) {
					this.enemies[slot].posX = 176 + slot * 36;
					// Rows -15, -43, -71 and -99 place all four above the screen's top edge.
					this.enemies[slot].posY = -15 - slot * 28;
					this.enemies[slot].destroyed = false;
					this.enemies[slot].explosionFrame = 0;
					this.enemies[slot].fired = false;
				}

				return;
			}

			if(this.spawnPattern == 5) {
				for(slot = 0; slot < 4; ++slot) {
					this.enemies[slot].posX = 176 + slot * 36;
					// Rows 135, 163, 191 and 219; the last lies below the 208 px screen.
					this.enemies[slot].posY = 135 + slot * 28;
					this.enemies[slot].destroyed = false;
					this.enemies[slot].explosionFrame = 0;
					this.enemies[slot].fired = false;
				}

				return;
			}
		} else {
			if(waveType == 1) {
				this.enemies[4].posX = 176;
				// Random row 50, 75 or 100.
				this.enemies[4].posY = 50 + Math.abs(this.random.nextInt() % 3) * 25;
				this.enemies[4].destroyed = false;
				this.enemies[4].explosionFrame = 0;
				this.enemies[4].direction = 0;
				this.enemies[4].frameCounter = 0;
				return;
			}

			if(waveType == 2) {
				this.enemies[5].posX = 176;
				this.enemies[5].posY = 50 + Math.abs(this.random.nextInt() % 3) * 25;
				this.enemies[5].destroyed = false;
				this.enemies[5].explosionFrame = 0;
				this.enemies[5].direction = 0;
				this.enemies[5].frameCounter = 0;

				for(slot = 0; slot < 4; ++slot) {
					// Bullets start at x 190, 210, 230 and 250, beyond the right edge and level
					// with the enemy.
					this.enemies[5].bullets[slot].posX = 190 + slot * 20;
					this.enemies[5].bullets[slot].posY = this.enemies[5].posY;
					this.enemies[5].bullets[slot].hit = false;
				}
			}
		}

	}

	/**
	 * Resets all eight painters for a new wave, staggering their frame values 6, 4, 2, 0 over each
	 * group of four and stopping their animations.
	 */
	public final void resetBlasts() {
		this.painters[0].frame = 6;
		this.painters[1].frame = 4;
		this.painters[2].frame = 2;
		this.painters[3].frame = 0;
		this.painters[4].frame = 6;
		this.painters[5].frame = 4;
		this.painters[6].frame = 2;
		this.painters[7].frame = 0;

		for(int index = 0; index < 8; ++index) {
			this.painters[index].animFrame = 0;
			this.painters[index].animating = false;
		}

	}

	/**
	 * Returns a random slot 0-3 that differs from laneA and laneB, retrying by recursion. At most
	 * two of the four values are excluded, so each try succeeds with probability at least one
	 * half. When laneA is being repicked, its old value is still excluded.
	 */
	public final int pickLane() {
		int lane;
		return (lane = Math.abs(this.random.nextInt() % 4)) != this.laneA && lane != this.laneB ? lane : this.pickLane();
	}

	public final void spawnPowerUp(int slot) {
		// x 190 is just past the right edge of the 176 px screen. The y value is 0..5 x 30 - 20,
		// so one of -20, 10, 40, 70, 100 or 130. A slot that is already on screen is simply moved.
		this.powerUps[slot].x = 190;
		this.powerUps[slot].y = Math.abs(this.random.nextInt() % 6) * 30 - 20;
	}

	/**
	 * Called by the platform when the canvas is shown; it loads each sprite only if its field is
	 * still null, so showing the screen again does not reload. All loads share one try, so the
	 * first failure skips every later image and is only printed.
	 */
	public final void showNotify() {
		try {
			int index;
			for(index = 0; index < 3; ++index) {
				if(this.flyFrames[index] == null) {
					this.flyFrames[index] = Image.createImage("/element/jackfly" + index + ".png");
				}
			}

			for(index = 0; index < 2; ++index) {
				if(this.chopFrames[index] == null) {
					this.chopFrames[index] = Image.createImage("/element/chopimg" + index + ".png");
				}

				if(this.mineFrames[index] == null) {
					this.mineFrames[index] = Image.createImage("/element/mine" + index + ".png");
				}

				if(this.rocketShipFrames[index] == null) {
					this.rocketShipFrames[index] = Image.createImage("/element/rocketship" + index + ".png");
				}

				if(this.missileFrames[index] == null) {
					this.missileFrames[index] = Image.createImage("/element/missile" + index + ".png");
				}
			}

			for(index = 0; index < 8; ++index) {
				if(this.blastFrames[index] == null) {
					this.blastFrames[index] = Image.createImage("/element/blast" + index + ".png");
				}
			}

			for(index = 0; index < 7; ++index) {
				if(this.rocketBlastFrames[index] == null) {
					this.rocketBlastFrames[index] = Image.createImage("/element/rocketblast" + index + ".png");
				}
			}

			for(index = 0; index < 5; ++index) {
				if(this.mineBlastFrames[index] == null) {
					this.mineBlastFrames[index] = Image.createImage("/element/mineblast" + index + ".png");
				}
			}

			if(this.bulletImg == null) {
				this.bulletImg = Image.createImage("/element/bullet.png");
			}

			if(this.baseImg == null) {
				this.baseImg = Image.createImage("/element/unit.png");
			}

			if(this.energyPillImg == null) {
				this.energyPillImg = Image.createImage("/element/energypill.png");
			}

			if(this.shieldPillImg == null) {
				this.shieldPillImg = Image.createImage("/element/shieldpill.png");
			}

			if(this.slowPillImg == null) {
				this.slowPillImg = Image.createImage("/element/slowpill.png");
			}

			if(this.dbulletImg == null) {
				this.dbulletImg = Image.createImage("/element/dbullet.png");
			}

			if(this.laserPowerImg == null) {
				this.laserPowerImg = Image.createImage("/element/leserpower.png");
			}

			if(this.missilePowerImg == null) {
				this.missilePowerImg = Image.createImage("/element/missilepower.png");
			}

			if(this.tbulletImg == null) {
				this.tbulletImg = Image.createImage("/element/tbullet.png");
			}

			if(this.tmissilePowerImg == null) {
				this.tmissilePowerImg = Image.createImage("/element/tmissilepower.png");
			}

			if(this.shieldImg == null) {
				this.shieldImg = Image.createImage("/element/shield.png");
			}

			if(this.jackFallImg == null) {
				this.jackFallImg = Image.createImage("/element/jackfall.png");
			}

			if(this.enemyBulletImg == null) {
				this.enemyBulletImg = Image.createImage("/element/enemybullet.png");
			}

			if(this.jackHitImg == null) {
				this.jackHitImg = Image.createImage("/element/jackhit.png");
			}

			if(this.laserImg == null) {
				this.laserImg = Image.createImage("/element/laser.png");
			}

			if(this.enemyImg == null) {
				this.enemyImg = Image.createImage("/element/enemy.png");
			}

			if(this.gameOverImg == null) {
				this.gameOverImg = Image.createImage("/intro/gameover.png");
			}

			if(this.levelUpImg == null) {
				this.levelUpImg = Image.createImage("/intro/levelup.png");
			}

			System.out.println("images loaded");
		} catch (Exception e) {
			System.out.println("Exception caught " + e);
		}

	}

	/**
	 * Drops the two background images while the canvas is hidden; paint recreates them on its next
	 * play frame unless a score page is open.
	 */
	public final void hideNotify() {
		this.bgImage = null;
		this.bldgBgImage = null;
	}

	/**
	 * Three modes: a game tick plus draw when started and not paused, the intro and power-up menu
	 * pages when not started, and a PAUSED banner otherwise. Every mode ends by blacking out the
	 * strip below y 208.
	 */
	public final void paint(Graphics graphics) {
		if(!this.paused && this.started) {
			++this.frameCount;

			int index;
			try {
				if(!this.menuOpen) {
					// The menu image is released during play; the score and menu pages reload it
					// on demand.
					this.game.menuCanvas.menuImage = null;

					if(this.bgImage == null) {
						this.bgImage = Image.createImage("/element/bg.png");
					}

					if(this.bldgBgImage == null) {
						this.bldgBgImage = Image.createImage("/element/bldg_bg.png");
					}
				}
			} catch (Exception e) {
			}

			// Slow motion halves both scroll speeds.
			if(this.slowMotion) {
				--this.farScrollX;
				this.distance -= 2;
			} else {
				this.farScrollX -= 2;
				this.distance -= 4;
			}

			if(!this.endReached) {
				// The music start call is repeated every play frame while the run lasts; failures
				// are only printed.
				if(this.game.gameScreen.soundOn) {
					try {
						this.game.musicPlayer.start();
					} catch (Exception e) {
						System.out.println("exception caught");
					}
				}

				this.finalDistance = this.distance;
			} else {
				try {
					this.game.musicPlayer.stop();
				} catch (Exception e) {
					System.out.println("Exception in Playing Intro Sound " + e);
				}
			}

			if(this.frameCount % 3 == 0 && !this.endReached) {
				--this.scrollY;
			}

			// Once a stack has scrolled a full 870 px above the top, it is moved to sit directly
			// below the other one. Both use the same scrollY, so this keeps the sky continuous.
			if(this.groundY1 + this.scrollY < -870) {
				this.groundY1 = this.groundY2 + 870;
			} else if(this.groundY2 + this.scrollY < -870) {
				this.groundY2 = this.groundY1 + 870;
			}

			int red;
			int green;
			int blue;
			// Each stack has four bands of 15 px rows at offsets 0, 255, 435 and 615. In the first
			// band, row 0 is (159, 233, 251) and row 16 is (223, 121, 27).
			for(index = 0; index < 17; ++index) {
				red = 159 + index * 4;
				green = 233 - index * 7;
				blue = 251 - index * 14;
				graphics.setColor(red, green, blue);
				graphics.fillRect(this.groundX, this.groundY1 + index * 15 + this.scrollY, this.screenWidth, 15);
			}

			for(index = 0; index < 12; ++index) {
				red = 227 - index * 11;
				green = 114 - index * 7;
				graphics.setColor(red, green, 2);
				graphics.fillRect(this.groundX, this.groundY1 + 255 + index * 15 + this.scrollY, this.screenWidth, 15);
			}

			for(index = 0; index < 12; ++index) {
				red = 95 + index * 11;
				green = 30 + index * 7;
				graphics.setColor(red, green, 2);
				graphics.fillRect(this.groundX, this.groundY1 + 435 + index * 15 + this.scrollY, this.screenWidth, 15);
			}

			for(index = 0; index < 17; ++index) {
				red = 227 - index * 4;
				green = 114 + index * 7;
				blue = 13 + index * 14;
				graphics.setColor(red, green, blue);
				graphics.fillRect(this.groundX, this.groundY1 + 615 + index * 15 + this.scrollY, this.screenWidth, 15);
			}

			// The same four bands are drawn again for the second stack at groundY2.
			for(index = 0; index < 17; ++index) {
				red = 159 + index * 4;
				green = 233 - index * 7;
				blue = 251 - index * 14;
				graphics.setColor(red, green, blue);
				graphics.fillRect(this.groundX, this.groundY2 + index * 15 + this.scrollY, this.screenWidth, 15);
			}

			for(index = 0; index < 12; ++index) {
				red = 227 - index * 11;
				green = 114 - index * 7;
				graphics.setColor(red, green, 2);
				graphics.fillRect(this.groundX, this.groundY2 + 255 + index * 15 + this.scrollY, this.screenWidth, 15);
			}

			for(index = 0; index < 12; ++index) {
				red = 95 + index * 11;
				green = 30 + index * 7;
				graphics.setColor(red, green, 2);
				graphics.fillRect(this.groundX, this.groundY2 + 435 + index * 15 + this.scrollY, this.screenWidth, 15);
			}

			for(index = 0; index < 17; ++index) {
				red = 227 - index * 4;
				green = 114 + index * 7;
				blue = 13 + index * 14;
				graphics.setColor(red, green, blue);
				graphics.fillRect(this.groundX, this.groundY2 + 615 + index * 15 + this.scrollY, this.screenWidth, 15);
			}

			// Same leapfrog as the sky: when a 440 px copy is fully off the left edge, it jumps to
			// the right of the other copy.
			if(this.farX1 + this.farScrollX < -440) {
				this.farX1 = this.farX2 + 440;
			} else if(this.farX2 + this.farScrollX < -440) {
				this.farX2 = this.farX1 + 440;
			}

			if(this.buildingX1 + this.distance < -440) {
				this.buildingX1 = this.buildingX2 + 440;
			} else if(this.buildingX2 + this.distance < -440) {
				this.buildingX2 = this.buildingX1 + 440;
			}

			try {
				if(!this.menuOpen) {
					// Anchor 20 is TOP | LEFT. A null image makes drawImage throw, and the empty
					// catch skips the rest of the layer for this frame.
					graphics.drawImage(this.bgImage, this.farX1 + this.farScrollX, this.farY, 20);
					graphics.drawImage(this.bgImage, this.farX2 + this.farScrollX, this.farY, 20);
					graphics.drawImage(this.bldgBgImage, this.buildingX1 + this.distance, this.buildingY, 20);
					graphics.drawImage(this.bldgBgImage, this.buildingX2 + this.distance, this.buildingY, 20);
				}
			} catch (Exception e) {
			}

			// Climbing moves 4 px per frame and stops near the top (y 8). Sinking moves 4 + thrust
			// px, so consecutive sinking frames move 4, 5, 6 and so on.
			if(!this.falling && !this.resetting) {
				if(this.moveDir == 3 && this.jetState == 1) {
					if(this.playerY > 8) {
						this.playerY -= 4;
					}

					this.thrust = 0;
				} else if(this.moveDir == 4 && this.jetState == 1) {
					if(this.playerY < this.screenHeight - 8) {
						this.playerY += 4 + this.thrust;
					}

					++this.thrust;
				}

				// Passing y 135 starts a fall: the jet goes off and damage rises by 3.
				if(this.playerY > 135 && !this.falling) {
					this.falling = true;
					this.jetState = 0;
					this.damage += 3;
				}
			} else if(this.falling && !this.resetting) {
				// A fall drops 8 px per frame to y 215, below the screen. With damage under 44 the
				// player then recovers; otherwise the drop continues to y 300 and the run ends.
				if(this.playerY < 215) {
					this.playerY += 8;
				} else if(this.damage < 44) {
					this.resetting = true;
				} else if(this.playerY < 300) {
					this.playerY += 8;
				} else {
					this.endReached = true;
				}
			}

			// Recovery cancels every power-up except energy and lifts the player 8 px per frame
			// until y is 80 or less.
			if(this.resetting) {
				this.shieldActive = false;
				this.slowMotion = false;
				this.doubleShot = false;
				this.laserActive = false;
				this.missileShot = false;
				this.tripleShot = false;
				this.tripleMissileShot = false;
				this.falling = false;
				if(this.playerY > 80) {
					this.playerY -= 8;
				} else {
					this.resetting = false;
				}
			}

			// While the laser is on, the dust is replaced by a beam. laserLenA grows 25 px per
			// frame until it reaches laserMaxLen, then laserLenB catches up, then both restart.
			// With a maximum of 116, lenA takes 5 frames (0 to 125), lenB another 5, and a reset
			// frame follows.
			if(!this.falling && !this.resetting) {
				if(!this.laserActive) {
					for(index = 0; index < 6; ++index) {
						this.dustClouds[index].paint(graphics);
					}
				} else if(this.laserActive) {
					if(this.laserLenA < this.laserMaxLen) {
						this.laserLenA += 25;
					} else if(this.laserLenB < this.laserMaxLen) {
						this.laserLenB += 25;
					} else {
						this.laserStartX = 60 + this.cameraX;
						this.laserMaxLen = this.screenWidth - this.laserStartX;
						this.laserLenA = 0;
						this.laserLenB = 0;
					}

					// Green on rows playerY + 6 and + 7, with blue edges on rows + 5 and + 8.
					graphics.setColor(10, 255, 4);
					graphics.drawLine(this.laserStartX + this.laserLenB, this.playerY + 6,
							this.laserStartX + this.laserLenA, this.playerY + 6);
					graphics.drawLine(this.laserStartX + this.laserLenB, this.playerY + 7,
							this.laserStartX + this.laserLenA, this.playerY + 7);
					graphics.setColor(97, 186, 229);
					graphics.drawLine(this.laserStartX + this.laserLenB, this.playerY + 5,
							this.laserStartX + this.laserLenA, this.playerY + 5);
					graphics.drawLine(this.laserStartX + this.laserLenB, this.playerY + 8,
							this.laserStartX + this.laserLenA, this.playerY + 8);
				}
			}

			// The jet-pack frame cycles 0, 1, 2 every third tick.
			if(this.frameCount % 3 == 0) {
				++this.flapFrame;
				if(this.flapFrame > 2) {
					this.flapFrame = 0;
				}
			}

			if(!this.falling) {
				if(!this.hurt) {
					// For three of every eight frames the player is drawn 1 px lower, a small bob;
					// the shield overlay blinks three frames on and three off.
					if(this.frameCount % 8 < 5) {
						graphics.drawImage(this.flyFrames[this.flapFrame], this.playerX + this.cameraX,
								this.playerY, 20);
					} else {
						graphics.drawImage(this.flyFrames[this.flapFrame], this.playerX + this.cameraX,
								this.playerY + 1, 20);
					}

					if(this.shieldActive && this.frameCount % 6 < 3) {
						graphics.drawImage(this.shieldImg, this.playerX + this.cameraX, this.playerY, 20);
					}
				} else if(this.hurt) {
					// Hit flashing alternates every three ticks of hurtTimer and ends on the
					// thirteenth tick, when hurtTimer passes 12.
					++this.hurtTimer;
					if(this.hurtTimer % 6 < 3) {
						graphics.drawImage(this.jackHitImg, this.playerX + this.cameraX, this.playerY, 20);
					} else {
						graphics.drawImage(this.flyFrames[0], this.playerX + this.cameraX, this.playerY + 1,
								20);
					}

					if(this.hurtTimer > 12) {
						this.hurt = false;
						this.hurtTimer = 0;
					}
				}
			} else if(this.falling) {
				graphics.drawImage(this.jackFallImg, this.playerX + this.cameraX, this.playerY, 20);
			}

			// Every 45 frames a spawn is armed and phase2 flips, so enemy waves (phase2 0) and
			// painter waves (phase2 1) alternate, one each 90 frames.
			if(this.frameCount % 45 == 0) {
				this.spawnReady = true;
				if(this.spawnReady) {
					if(this.phase2 == 0) {
						this.phase2 = 1;
					} else if(this.phase2 == 1) {
						this.phase2 = 0;
					}
				}
			}

			if(this.spawnReady && this.phase2 == 0) {
				// Random wave type 0, 1 or 2 for spawnWave.
				this.spawnType = Math.abs(this.random.nextInt() % 3);
				this.spawnWave(this.spawnType);
				this.spawnReady = false;
			}

			for(index = 0; index < 6; ++index) {
				this.enemies[index].updateAndDraw(graphics, index);
			}

			// Every 150 frames one random power-up slot 0-7 is relaunched, and shield and slow
			// motion end, so neither lasts more than 150 frames.
			if(this.frameCount % 150 == 0) {
				this.powerUpType = Math.abs(this.random.nextInt() % 8);
				this.spawnPowerUp(this.powerUpType);
				this.shieldActive = false;
				this.slowMotion = false;
			}

			for(index = 0; index < 8; ++index) {
				this.powerUps[index].paintFrame(graphics, index);
			}

			// Starts a painter wave: blasts are reset, phase flips, and the variant of the phase
			// now active picks targets 2/4/6 or 3/5/7. Every painter's spawned flag is then
			// cleared.
			if(this.spawnReady && this.phase2 == 1) {
				this.resetBlasts();
				if(this.phase == 0) {
					this.phase = 1;
				} else if(this.phase == 1) {
					this.phase = 0;
				}

				if(this.phase == 0) {
					if(this.variantA == 0) {
						this.targetA1 = 2;
						this.targetA2 = 4;
						this.targetA3 = 6;
					} else if(this.variantA == 1) {
						this.targetA1 = 3;
						this.targetA2 = 5;
						this.targetA3 = 7;
					}
				} else if(this.phase == 1) {
					if(this.variantB == 0) {
						this.targetB1 = 2;
						this.targetB2 = 4;
						this.targetB3 = 6;
					} else if(this.variantB == 1) {
						this.targetB1 = 3;
						this.targetB2 = 5;
						this.targetB3 = 7;
					}
				}

				for(index = 0; index < 8; ++index) {
					this.painters[index].spawned = false;
				}

				this.spawnReady = false;
			}

			if(this.frameCount >= 100) {
				for(index = 0; index < 8; ++index) {
					this.painters[index].paint(graphics, index);
				}
			}

			// Anchor 33 is BOTTOM | HCENTER. The damage bar grows leftward from x 56; damage 12,
			// for example, fills x 44 to 56.
			graphics.drawImage(this.baseImg, this.screenWidth / 2, this.screenHeight, 33);
			graphics.setColor(0, 0, 0);
			graphics.fillRect(56 - this.damage, 193, this.damage, 9);
			// Damage above 44 forces a fall; the fall logic above then ends the run because damage
			// is not under 44.
			if(this.damage > 44) {
				this.falling = true;
			}

			// Energy lowers damage by 3 per frame and clears itself when damage lands on 0.
			if(this.energyActive && this.damage > 0) {
				this.damage -= 3;
				if(this.damage == 0) {
					this.energyActive = false;
				}
			}

			// The negated stored distance gives a positive number on the HUD.
			BitmapFont.drawText(graphics, "" + -this.finalDistance, this.screenWidth / 2 + 3, 193, 20, 0,
					BitmapFont.whiteImage);
			BitmapFont.drawText(graphics, "" + this.kills, 145, 193, 20, 0, BitmapFont.whiteImage);
			graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
			if(this.endReached) {
				graphics.drawImage(this.gameOverImg, this.screenWidth / 2, this.screenHeight / 2 - 20, 3);
			}

			// Score page 1 lists hits per enemy kind with points 5, 4, 3 and 4 and their total.
			// For example, 2, 1, 0 and 3 hits give 10 + 4 + 0 + 12 = 26.
			if(this.scoreScreen == 1) {
				this.menuOpen = true;
				this.bldgBgImage = null;
				this.bgImage = null;

				try {
					if(this.game.menuCanvas.menuImage == null) {
						this.game.menuCanvas.menuImage = Image.createImage("/intro/menu.png");
					}
				} catch (Exception e) {
				}

				graphics.drawImage(this.game.menuCanvas.menuImage, 0, 0, 20);
				graphics.drawImage(this.chopFrames[0], 20, 97, 20);
				graphics.drawImage(this.mineFrames[0], 30, 127, 20);
				graphics.drawImage(this.enemyImg, 27, 149, 20);
				graphics.drawImage(this.rocketShipFrames[0], 15, 169, 20);
				BitmapFont.drawText(graphics, "Points   Hits", 65, 87, 0, 0, BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "5   x", 80, 107, 0, 0, BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "4   x", 80, 130, 0, 0, BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "3   x", 80, 152, 0, 0, BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "4   x", 80, 174, 0, 0, BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "" + this.chopperHits, 135, 107, 0, 0, BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "" + this.mineHits, 135, 130, 0, 0, BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "" + this.warBotHits, 135, 152, 0, 0, BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "" + this.rocketShipHits, 135, 174, 0, 0, BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "Total", 65, 196, 0, 0, BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "" + (this.chopperHits * 5 + this.mineHits * 4 + this.warBotHits * 3
						+ this.rocketShipHits * 4), 132, 196, 0, 0, BitmapFont.whiteImage);
				graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
				graphics.setColor(255, 255, 255);
				graphics.drawLine(60, 191, 155, 191);
			} else if(this.scoreScreen == 2) {
				this.menuOpen = true;
				this.bldgBgImage = null;
				this.bgImage = null;

				try {
					if(this.game.menuCanvas.menuImage == null) {
						this.game.menuCanvas.menuImage = Image.createImage("/intro/menu.png");
					}
				} catch (Exception e) {
				}

				graphics.drawImage(this.game.menuCanvas.menuImage, 0, 0, 20);
				BitmapFont.drawText(graphics, "ScoreCard", this.screenWidth / 2, 95, 20, 0,
						BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "Distance  " + -this.finalDistance, 40, 125, 0, 0,
						BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "Hits      " + (this.chopperHits * 5 + this.mineHits * 4
						+ this.warBotHits * 3 + this.rocketShipHits * 4), 40, 145, 0, 0, BitmapFont.whiteImage);
				BitmapFont.drawText(graphics, "Total     " + (-this.finalDistance + (this.chopperHits * 5
						+ this.mineHits * 4 + this.warBotHits * 3 + this.rocketShipHits * 4)), 40, 165, 0, 0,
						BitmapFont.whiteImage);
				graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
			}

			// Every 1200 frames of live play, the level-up banner appears and the far background's
			// y swaps between 61 and 7.
			if(this.frameCount % 1200 == 0 && !this.endReached && this.scoreScreen == 0
					&& this.levelUpTimer == 0) {
				this.levelUpShown = true;
				if(this.farY == 7) {
					this.farY = 61;
				} else if(this.farY == 61) {
					this.farY = 7;
				}
			}

			// The banner stays for 11 frames: the timer counts 0 to 10, and the next frame clears
			// it.
			if(this.levelUpShown) {
				graphics.drawImage(this.levelUpImg, this.screenWidth / 2, this.screenHeight / 2 - 20, 3);
				if(this.levelUpTimer < 10) {
					++this.levelUpTimer;
				} else {
					this.levelUpTimer = 0;
					this.levelUpShown = false;
				}
			}
		} else if(!this.paused && !this.started) {
			++this.menuFrame;
			if(this.menuPage == 0) {
				// Intro lines sit 15 px apart from y 110 + menuScroll and are drawn only inside
				// the band from y 100 to 173 (208 - 35).
				int textX = this.screenWidth / 2;
				int textY = 0;
				int line = 0;

				try {
					if(this.game.menuCanvas.menuImage == null) {
						this.game.menuCanvas.menuImage = Image.createImage("/intro/menu.png");
					}
				} catch (Exception e) {
				}

				graphics.drawImage(this.game.menuCanvas.menuImage, 0, 0, 20);

				for(line = 0; line < this.introLines.length; ++line) {
					if(110 + line * 15 + this.menuScroll < this.screenHeight - 35
							&& 110 + line * 15 + this.menuScroll > 100) {
						BitmapFont.drawText(graphics, this.introLines[line], textX, 110 + line * 15
								+ this.menuScroll + 5, 20, 0, BitmapFont.greenImage);
					}
				}

				graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
				// The text is 110 + 19 x 15 = 395 px tall against a limit of 208 - 110 + 80 = 178,
				// so scrolling is active. Direction 1 moves it back down 5 px at a time until
				// menuScroll reaches 0; direction 2 scrolls up while its bottom is below 178.
				if(110 + this.introLines.length * 15 > this.screenHeight - 110 + 80) {
					if(this.scrollDir == 1) {
						if(this.menuScroll < 0) {
							this.menuScroll += 5;
						}
					} else if(this.scrollDir == 2 && 110 + this.introLines.length * 15 + this.menuScroll > this.screenHeight
							- 110 + 80) {
						this.menuScroll -= 5;
					}
				}

				if(110 + this.introLines.length * 15 > this.screenHeight - 110 + 80) {
					// Each arrow shows only while scrolling that way is possible, and it blinks
					// off one frame in eight.
					if(this.menuScroll < 0 && this.menuFrame % 8 != 0) {
						graphics.drawImage(this.game.menuCanvas.arrowUpImage, this.screenWidth / 2, 100, 17);
					}

					if(110 + this.introLines.length * 15 + this.menuScroll > this.screenHeight - 110 + 80
							&& this.menuFrame % 8 != 0) {
						graphics.drawImage(this.game.menuCanvas.arrowDownImage, this.screenWidth / 2,
								this.screenHeight - 15, 33);
					}
				}

				graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
			} else if(this.menuPage == 1) {
				try {
					if(this.game.menuCanvas.menuImage == null) {
						this.game.menuCanvas.menuImage = Image.createImage("/intro/menu.png");
					}
				} catch (Exception e) {
				}

				graphics.drawImage(this.game.menuCanvas.menuImage, 0, 0, 20);
				BitmapFont.drawText(graphics, "power ups", this.screenWidth / 2, 95, 20, 0,
						BitmapFont.whiteImage);
				graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
				graphics.drawImage(this.slowPillImg, 30, 120, 20);
				graphics.drawImage(this.shieldPillImg, 80, 120, 20);
				graphics.drawImage(this.energyPillImg, 130, 120, 20);
				graphics.drawImage(this.dbulletImg, 30, 147, 20);
				graphics.drawImage(this.tbulletImg, 80, 147, 20);
				graphics.drawImage(this.laserPowerImg, 130, 147, 20);
				graphics.drawImage(this.missilePowerImg, 30, 174, 20);
				graphics.drawImage(this.tmissilePowerImg, 80, 174, 20);
			}
		} else {
			// The pause screen stops the music and draws a bordered green banner across the
			// middle.
			try {
				this.game.musicPlayer.stop();
			} catch (Exception e) {
				System.out.println("Exception in Playing Intro Sound " + e);
			}

			graphics.setColor(255, 255, 255);
			graphics.drawRect(0, this.screenHeight / 2 - 14, this.screenWidth, 21);
			graphics.setColor(41, 84, 41);
			graphics.fillRect(0, this.screenHeight / 2 - 13, this.screenWidth, 20);
			BitmapFont.drawText(graphics, "PAUSED", this.screenWidth / 2, this.screenHeight / 2 - 6, 20, 0,
					BitmapFont.whiteImage);
			graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
		}

		// The clip is widened to 220 px so the area below the 208 px play field can be cleared to
		// black.
		graphics.setClip(0, 0, 176, 220);
		graphics.setColor(0, 0, 0);
		graphics.fillRect(0, 208, 176, 20);
	}

	/**
	 * Restores every per-run field and returns to intro page 0 with started false, then parks the
	 * enemies, their bullets, the painter shots and the power-ups off-screen. score, paused,
	 * menuOpen and the wave phase fields are left as they are.
	 */
	public final void reset() {
		this.frameCount = 0;
		this.playerX = 10;
		this.playerY = this.screenHeight / 2 - 11;
		this.flapFrame = 0;
		this.farX1 = 0;
		this.farX2 = 440;
		this.groundX = 0;
		this.groundY1 = 0;
		this.groundY2 = 870;
		this.buildingX1 = 0;
		this.buildingX2 = 440;
		this.buildingY = this.screenHeight - 152;
		this.cameraX = 0;
		this.moveDir = 0;
		this.farScrollX = 0;
		this.distance = 0;
		this.spawnPattern = 0;
		this.spawnType = 0;
		this.powerUpType = 0;
		this.energyActive = false;
		this.shieldActive = false;
		this.slowMotion = false;
		this.doubleShot = false;
		this.laserActive = false;
		this.missileShot = false;
		this.tripleShot = false;
		this.tripleMissileShot = false;
		this.falling = false;
		this.laneA = 9;
		this.laneB = 10;
		this.laneC = 11;
		this.damage = 0;
		this.hurt = false;
		this.hurtTimer = 0;
		this.kills = 0;
		this.laserStartX = 60 + this.cameraX;
		this.laserMaxLen = this.screenWidth - this.laserStartX;
		this.scoreScreen = 0;
		this.timesShot = 0;
		this.resetting = false;
		this.endReached = false;
		this.scrollY = 0;
		this.started = false;
		this.menuPage = 0;
		this.thrust = 0;
		this.jetState = 0;
		this.chopperHits = 0;
		this.mineHits = 0;
		this.rocketShipHits = 0;
		this.warBotHits = 0;
		this.levelUpTimer = 0;
		this.levelUpShown = false;
		this.menuScroll = 0;
		this.scrollDir = 0;
		this.menuFrame = 0;
		this.finalDistance = 0;

		int index;
		int shot;
		for(index = 0; index < 6; ++index) {
			this.dustClouds[index].x = 55 + index * 20;
			this.dustClouds[index].y = this.playerY + 6;
		}

		for(index = 0; index < 6; ++index) {
			this.enemies[index].posX = -100;
			this.enemies[index].posY = 15 + index * 35;
			this.enemies[index].direction = 0;
			this.enemies[index].frameCounter = 0;
			this.enemies[index].explosionFrame = 0;
			this.enemies[index].destroyed = false;
			this.enemies[index].fired = false;

			for(shot = 0; shot < 4; ++shot) {
				this.enemies[index].bullets[shot].posX = -10;
				this.enemies[index].bullets[shot].posY = -10;
				this.enemies[index].bullets[shot].hit = false;
			}
		}

		for(index = 0; index < 8; ++index) {
			this.painters[index].spawned = false;
			this.painters[index].animating = false;
			// Painter frames go to 0 here; resetBlasts gives them staggered values when the next
			// wave starts.
			this.painters[index].frame = 0;
			this.painters[index].animFrame = 0;

			for(shot = 0; shot < 4; ++shot) {
				this.painters[index].shots[shot].posX = -10;
				this.painters[index].shots[shot].posY = -10;
				this.painters[index].shots[shot].hit = false;
			}
		}

		for(index = 0; index < 8; ++index) {
			this.powerUps[index].x = -100;
			this.powerUps[index].y = 60;
		}

	}

	/**
	 * Loads the five stored scores into ScoreStore's arrays. A score no higher than every entry
	 * opens the "wannacompete" menu screen; otherwise a TopScoreForm is shown for entry.
	 */
	public final void endGame() {
		this.gameOver = 1;
		this.game.menuCanvas.selectedIndex = 0;
		ScoreStore.load(ScoreStore.names, ScoreStore.scores);
		if(this.score <= ScoreStore.scores[0] && this.score <= ScoreStore.scores[1]
				&& this.score <= ScoreStore.scores[2] && this.score <= ScoreStore.scores[3]
				&& this.score <= ScoreStore.scores[4]) {
			this.game.menuCanvas.selectedIndex = 0;
			this.game.menuCanvas.screen = "wannacompete";
			this.game.display.setCurrent(this.game.menuCanvas);
		} else {
			this.game.topScoreForm = new TopScoreForm(this.game);
			this.game.display.setCurrent(this.game.topScoreForm);
		}
	}

	/**
	 * Releasing any key switches the player to sinking and stops intro scrolling.
	 */
	public final void keyReleased(int keyCode) {
		this.moveDir = 4;
		this.scrollDir = 0;
	}

	/**
	 * Keys mostly set flags for paint. Up and down (or 2 and 8) scroll the intro, left, right and
	 * 4 are ignored, and fire (or 5) advances the menu, turns on and climbs the jet, or steps
	 * through the score pages. Codes -21, 21 and star open the submenu; -22, 22 and pound toggle
	 * pause.
	 */
	public final void keyPressed(int keyCode) {
		switch(this.getGameAction(keyCode)) {
		case UP:
			if(!this.started && this.menuPage == 0) {
				this.scrollDir = 1;
			}
			break;
		case LEFT:
		case RIGHT:
			return;
		default:
			// This case only receives keys that map to no game action, so the number keys here
			// repeat the handling of the matching game actions.
			if(keyCode == -21 || keyCode == 21 || keyCode == KEY_STAR) {
				this.game.menuCanvas.selectedIndex = 0;
				this.game.menuCanvas.screen = "submenu";
				this.game.display.setCurrent(this.game.menuCanvas);
			}

			if((keyCode == -22 || keyCode == 22 || keyCode == KEY_POUND) && !this.paused) {
				this.paused = true;
			} else if((keyCode == -22 || keyCode == 22 || keyCode == KEY_POUND) && this.paused) {
				this.paused = false;
			}

			if(keyCode == KEY_NUM2) {
				if(!this.started && this.menuPage == 0) {
					this.scrollDir = 1;
				}
				break;
			}

			if(keyCode == KEY_NUM4) {
				return;
			}

			if(keyCode == KEY_NUM5) {
				if(!this.started && this.menuPage == 0) {
					this.menuPage = 1;
				} else if(!this.started && this.menuPage == 1) {
					this.started = true;
				} else if(this.started) {
					// Fire during play first turns the jet on, then sets climbing in the same
					// press; neither happens during recovery.
					if(this.jetState == 0 && !this.resetting) {
						this.jetState = 1;
					}

					if(this.jetState == 1 && !this.resetting) {
						this.moveDir = 3;
					}

					// After the run ends, each press moves on one page: 0 to 1, 1 to 2, and from 2
					// the final score is computed and endGame runs.
					if(this.endReached) {
						if(this.scoreScreen == 0) {
							this.scoreScreen = 1;
						} else if(this.scoreScreen == 1) {
							this.scoreScreen = 2;
						} else if(this.scoreScreen == 2) {
							this.menuOpen = false;
							this.score = -this.finalDistance + (this.chopperHits * 5 + this.mineHits * 4
									+ this.warBotHits * 3 + this.rocketShipHits * 4);
							this.endGame();
						}
					}
				}
				break;
			}

			if(keyCode == KEY_NUM8 && !this.started && this.menuPage == 0) {
				this.scrollDir = 2;
			}
			break;
		case DOWN:
			if(!this.started && this.menuPage == 0) {
				this.scrollDir = 2;
			}
			break;
		case FIRE:
			if(!this.started && this.menuPage == 0) {
				this.menuPage = 1;
			} else if(!this.started && this.menuPage == 1) {
				this.started = true;
			} else if(this.started) {
				if(this.jetState == 0 && !this.resetting) {
					this.jetState = 1;
				}

				if(this.jetState == 1 && !this.resetting) {
					this.moveDir = 3;
				}

				// Same page sequence as the 5 key: page 0, then 1, then 2, then endGame with the
				// total of distance and hit points.
				if(this.endReached) {
					if(this.scoreScreen == 0) {
						this.scoreScreen = 1;
					} else if(this.scoreScreen == 1) {
						this.scoreScreen = 2;
					} else if(this.scoreScreen == 2) {
						this.menuOpen = false;
						this.score = -this.finalDistance + (this.chopperHits * 5 + this.mineHits * 4
								+ this.warBotHits * 3 + this.rocketShipHits * 4);
						this.endGame();
					}
				}
			}
		}

	}
}
