import javax.microedition.lcdui.Graphics;

public final class ScrollingSprite
{

   
    GameScreen game;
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
    	if(game.jackHit==true)
    	 {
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
        if(game.slowDown==false && type == 0)
        {
             
            game.slowDown = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 1), (y + 1), 14, 9);
                        
            if(game.slowDown == true)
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
        else if(game.jackHit==false && type == 2)
        {
      
            game.jackHit = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 1), (y + 1), 14, 9);
            if(game.jackHit == true)
            {
                    x = -100;
            }
        } 
        else if(game.jackDown==false && type == 3)
        {
        
            game.jackDown = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 2), (y + 1), 15, 10);
            if(game.jackDown == true)
            {
                    x = -100;
                    game.laserActive = false;
                    game.hitFlash = false;
                    game.diving = false;
                    game.boosting = false;
                   
            }
        }
        else if(game.laserActive==false && type == 4)
        {
      
            game.laserActive = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 2), (y + 1), 15, 10);
            if(game.laserActive == true)
            {
            	game.laserStartX = game.cameraX + 60;
                game.laserMaxLen = game.screenWidth - game.laserStartX;
                x = -100;
                game.jackDown = false;
                game.hitFlash = false;
                game.diving = false;
                game.boosting = false;
             
            }
        } 
        else if(game.hitFlash==false && type == 5)
        {
      
            game.hitFlash = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 2), (y + 1), 15, 10);
            if(game.hitFlash == true)
            {
                    x = -100;
                    game.jackDown = false;
                    game.laserActive = false;
                    game.diving = false;
                    game.boosting = false;
                    
            }
        } 
        else if(game.diving==false && type == 6)
        {
      
            game.diving = collides(graph, (game.playerX + game.cameraX +12),(game.playerY + 2),20, 13, (x + 2), (y + 1), 15, 10);
            if(game.diving == true)
            {
                    x = -100;
                    game.jackDown = false;
                    game.laserActive = false;
                    game.hitFlash = false;
                    game.boosting = false;
                    
            }
        } 
        else if(game.boosting==false && type == 7)
        {
      
            game.boosting = collides(graph, (game.playerX + game.cameraX +12), (game.playerY + 2),20, 13, (x + 2), (y + 1), 15, 10);
            if(game.boosting == true)
            {
                    x = -100;
                    game.jackDown = false;
                    game.laserActive = false;
                    game.hitFlash = false;
                    game.diving = false;
                    
            }
        }

    }

    // true when a corner or the centre of the object box lies inside the target box
    public final boolean collides(Graphics graph, int boxX, int boxY, int boxW, int boxH, int objX, int objY, int objW, int objH)
    {
        boolean flag;
        int hitCount = 0;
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
