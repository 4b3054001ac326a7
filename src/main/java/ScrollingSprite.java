/*
 * Draws one power-up pickup that scrolls left across the game screen and, when the player touches
 * it, turns on the matching flag in the shared GameScreen. Each paintFrame call moves the sprite
 * first: 3 pixels while game.slowMotion is set and 6 otherwise. It then draws the image chosen by
 * type 0 to 7 and tests it against a box offset from the player. A collected or off-screen sprite
 * is parked at x = -100, where it stops moving because it no longer passes the x > -50 test.
 * Weapon types 3 to 7 exclude each other: picking one clears the other four flags.
 */
import javax.microedition.lcdui.Graphics;

public final class ScrollingSprite
{

   
    /**
     * Shared game state: player and camera position, the pickup images, and the power-up flags
     * that this class reads and sets.
     */
    GameScreen game;
    /**
     * Uses the same horizontal space as game.playerX + game.cameraX, because the collision test
     * compares the two directly.
     */
    int x;
    int y;
   
    ScrollingSprite(int x, int y,GameScreen game)
    {
        this.game = game;
        this.x = x;
        this.y = y;
       
    }

    public final void paintFrame(Graphics graph,int type)
    {
    	if(game.slowMotion==true)
    	 {
         // Once x is -50 or less, the sprite snaps to -100 and stays there. For example, at normal
         // speed x = -48 moves to -54, and on the next frame it becomes -100.
         if (x > -50)
         {
             x = x - 3;
         } else
         {
             x = -100;
         }
    	 }
    	 else
    	 {
         if (x > -50)
         {
             x = x - 6;
         } else
         {
             x = -100;
         }
    	 }
    	 
        
        // A type outside 0 to 7 draws nothing and matches no collision branch below, so that
        // sprite only scrolls.
        if (type == 0) 
        {
            graph.drawImage(game.energyPillImg, x, y, Graphics.TOP | Graphics.LEFT);
        } 
        else if(type == 1)
        {
               graph.drawImage(game.shieldPillImg, x, y, Graphics.TOP | Graphics.LEFT);

        }
        else if(type == 2)
        {
               graph.drawImage(game.slowPillImg, x, y, Graphics.TOP | Graphics.LEFT);

        }
        
        else if(type == 3)
        {
               graph.drawImage(game.dbulletImg, x, y, Graphics.TOP | Graphics.LEFT);

        }
        else if(type == 4)
        {
               graph.drawImage(game.laserPowerImg, x, y, Graphics.TOP | Graphics.LEFT);

        }
        else if(type == 5)
        {
               graph.drawImage(game.missilePowerImg, x, y, Graphics.TOP | Graphics.LEFT);

        }
        else if(type == 6)
        {
               graph.drawImage(game.tbulletImg, x, y, Graphics.TOP | Graphics.LEFT);

        }
        else if(type == 7)
        {
               graph.drawImage(game.tmissilePowerImg, x, y, Graphics.TOP | Graphics.LEFT);

        }
        // At most one branch runs per frame. A pickup is tested only while its own flag is off, so
        // touching a pill whose power-up is already active leaves the pill on screen and the flag
        // unchanged.
        if(game.energyActive==false && type == 0)
        {
             
            // The player box starts 12 pixels right of and 2 pixels below (playerX + cameraX,
            // playerY) and is 20 by 13. The pill box is 14 by 9, inset one pixel. The result is
            // written straight into the flag, so a miss leaves it false.
            game.energyActive = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 1), (y + 1), 14, 9);
                        
            if(game.energyActive == true)
            {
                    x = -100;
            }

        } 
        else if(game.shieldActive==false && type == 1)
        {
       
            game.shieldActive = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 1), (y + 1), 14, 9);
            if(game.shieldActive == true)
            {
                    x = -100;
            }
        } 
        else if(game.slowMotion==false && type == 2)
        {
      
            game.slowMotion = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 1), (y + 1), 14, 9);
            if(game.slowMotion == true)
            {
                    x = -100;
            }
        } 
        else if(game.doubleShot==false && type == 3)
        {
        
            // Weapon pickups use a 15 by 10 box inset 2 pixels horizontally, which is wider than
            // the 14 by 9 box used for the pills above.
            game.doubleShot = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 2), (y + 1), 15, 10);
            if(game.doubleShot == true)
            {
                    // Clearing the other four weapon flags leaves double shot as the only one of
                    // the five weapons switched on.
                    x = -100;
                    game.laserActive = false;
                    game.missileShot = false;
                    game.tripleShot = false;
                    game.tripleMissileShot = false;
                   
            }
        }
        else if(game.laserActive==false && type == 4)
        {
      
            game.laserActive = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 2), (y + 1), 15, 10);
            if(game.laserActive == true)
            {
            	// The laser starts 60 pixels right of cameraX, and its maximum length is the
            	// distance left to screenWidth. For example, cameraX 0 and screenWidth 240 give a
            	// start of 60 and a length of 180.
            	game.laserStartX = game.cameraX + 60;
                game.laserMaxLen = game.screenWidth - game.laserStartX;
                x = -100;
                game.doubleShot = false;
                game.missileShot = false;
                game.tripleShot = false;
                game.tripleMissileShot = false;
             
            }
        } 
        else if(game.missileShot==false && type == 5)
        {
      
            game.missileShot = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 2), (y + 1), 15, 10);
            if(game.missileShot == true)
            {
                    x = -100;
                    game.doubleShot = false;
                    game.laserActive = false;
                    game.tripleShot = false;
                    game.tripleMissileShot = false;
                    
            }
        } 
        else if(game.tripleShot==false && type == 6)
        {
      
            game.tripleShot = collides(graph, (game.playerX + game.cameraX +12),(game.playerY + 2),20, 13, (x + 2), (y + 1), 15, 10);
            if(game.tripleShot == true)
            {
                    x = -100;
                    game.doubleShot = false;
                    game.laserActive = false;
                    game.missileShot = false;
                    game.tripleMissileShot = false;
                    
            }
        } 
        else if(game.tripleMissileShot==false && type == 7)
        {
      
            game.tripleMissileShot = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 2), (y + 1), 15, 10);
            if(game.tripleMissileShot == true)
            {
                    x = -100;
                    game.doubleShot = false;
                    game.laserActive = false;
                    game.missileShot = false;
                    game.tripleShot = false;
                    
            }
        }

    }

    // true when a corner or the centre of the object box lies inside the target box
    public final boolean collides(Graphics graph, int boxX, int boxY, int boxW, int boxH, int objX, int objY, int objW, int objH)
    {
        boolean flag;
        // The checks are top-left, top-right, bottom-right, bottom-left, then centre, and every
        // comparison is strict, so a point lying exactly on the target box's edge does not count.
        // For example, box x 12 to 32 and an object at x 10 with width 14: the left corner 10
        // misses, but the right corner 24 is inside.
        if(objX > boxX && objX < boxX + boxW && objY > boxY && objY < boxY + boxH)
        {
            flag = true;
        } else
        if(objX + objW > boxX && objX + objW < boxX + boxW && objY > boxY && objY < boxY + boxH)
        {
            flag = true;
        } else
        if(objX + objW > boxX && objX + objW < boxX + boxW && objY + objH > boxY && objY + objH < boxY + boxH)
        {
            flag = true;
        } else
        if(objX > boxX && objX < boxX + boxW && objY + objH > boxY && objY + objH < boxY + boxH)
        {
            flag = true;
        } else
        if(objX + objW / 2 > boxX && objX + objW / 2 < boxX + boxW && objY + objH / 2 > boxY && objY + objH / 2 < boxY + boxH)
        {
            flag = true;
        } else
        {
            flag = false;
        }
       
        return flag;
    }

    
}
