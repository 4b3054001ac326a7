/*
 * Draws a fixed 176x208 MIDP canvas whose content is chosen by the string in screen: a loading
 * bar, an intro picture, the main menu, an in-game submenu, scrolling text pages, a top-score
 * table and a two-level country picker. Each paint call renders the current screen and also
 * advances its counters (loadProgress, frameCount, scrollOffset), so animation and scrolling move
 * one step per repaint. keyPressed and keyReleased change screen, selectedIndex, letterIndex,
 * countryIndex and scrollDirection, and the next paint acts on those values. The canvas reads and
 * writes shared state on the game object (gameScreen flags, musicPlayer, display, forms, country),
 * and switches the display to other screens and forms. The loading screen must be painted
 * repeatedly to reach the intro, and the arrow images load on a thread that paint itself starts.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable only so paint can load the scroll-arrow images on a separate thread while
 * the loading bar keeps drawing.
 */
public final class MenuCanvas extends Canvas implements Runnable
{

    /**
     * Shared game object; this canvas reads gameScreen flags and musicPlayer from it and sets
     * display, country and form fields on it.
     */
    JetPackJack_M2 game;
    /**
     * Width and height are fixed in the constructor, not read from the canvas, so every layout
     * number below assumes a 176x208 area.
     */
    int width;
    int height;
    /**
     * Current screen name, compared with equals in paint and the key handlers; values used here
     * are loading, intro, menu, submenu, instruction, topscore, wannacompete, about, HOF and
     * setcountry.
     */
    String screen;
    /**
     * One cursor shared by the main menu (0..6) and the submenu (0..3); each list wraps it within
     * its own length.
     */
    int selectedIndex;
    /**
     * Width in pixels of the red loading bar, 0 to 100 in steps of 5; the intro screen keeps
     * adding one per repaint.
     */
    int loadProgress;
    /**
     * Vertical shift of the scrolling text pages in pixels; 0 shows the first line at the top and
     * negative values move the text up.
     */
    int scrollOffset;
    /**
     * Scroll request from the keys: 0 none, 1 up, 2 down; set on key press, cleared on release,
     * and applied as a 5-pixel step on each repaint.
     */
    int scrollDirection;
    /**
     * Counts every paint call; the scroll arrows are hidden on frames where it is a multiple of 8,
     * which makes them blink.
     */
    int frameCount;
    Image arrowUpImage;
    Image arrowDownImage;
    /**
     * Menu background, loaded on first use by whichever screen needs it and then reused by all of
     * them.
     */
    Image menuImage;
    /**
     * Position in this array is the action chosen by FIRE or 5 in keyPressed, so reordering
     * entries changes behaviour; entry 0 is relabelled by paint and entry 2 toggled by the sound
     * option.
     */
    String mainMenuItems[] = {
        "Start Game", "Instructions", "Sound(on)", "Top Score", "Global Scorecard", "About", "Exit"
    };
    String submenuItems[] = {
        "Continue", "New Game", "Menu", "Exit"
    };
    /**
     * Index into this array is letterIndex, and the same index selects a row of countries, so both
     * must keep 26 entries in the same order.
     */
    String alphabet[] = {
        "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", 
        "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", 
        "u", "v", "w", "x", "y", "z"
    };
    /**
     * One row per letter of alphabet; each row ends with "other" so every letter has at least one
     * choice.
     */
    String countries[][];
    /**
     * Letter picked in the country screen, kept in 0..25 by wrapping in the LEFT/RIGHT and 4/6
     * handlers.
     */
    int letterIndex;
    /**
     * Row position within countries[letterIndex]; reset to 0 whenever the letter changes so it
     * never points past a shorter row.
     */
    int countryIndex;
    /**
     * The four text arrays below are drawn one line per entry at 15-pixel spacing (14 for
     * hofLines), so their lengths decide how far the pages scroll.
     */
    public String aboutLines[] = {
        "Did you know","that Fugu is a","fatal delicacy?","Now experience","the same heart","pounding but yet", "deliciously", 
        "prepared menu of","games @", "www.playhouse-games.example","What r u waiting","for ? Get Hooked !"
    };
    public String instructionLines[] = {
        "Keep Joystick/5", "pressed to move", "Jet Pack Jack ", "higher . Jet Pack", "Jack shoots", "in auto-mode .", 
        "Collect power ups", "for more", "fire power ."
    };
    public String hofLines[] = {
        "Retrieval of","Global Scorecard","will depend on ","carrier networks","and handset","compatibility ."
    };
    public String competeLines[] = {
        "Submit your","score to","compete with ","gamers all ", "round the globe.","( This feature","will depend on",
        "carrier networks","and handset","compatibility . )"
    };
    /**
     * Static table rebuilt by showVservAd each time it runs.
     */
    static Hashtable vservConfigHashTable;
	
    /**
     * Starts on the loading screen with the bar empty; screen must be set before the first paint
     * because paint compares it with equals.
     */
    MenuCanvas(JetPackJack_M2 obj)
    {
	screen = "loading";
        selectedIndex = 0;
        loadProgress = 0;
        scrollDirection = 0;
        frameCount = 0;
        game = obj;
        width = 176;
        height = 208;
        // Rows are ordered a to z; the rows for w and x hold only "other", which keeps the row
        // count at 26 to match alphabet.
        countries = (new String[][] {
            {
                "Algeria", "Argentina", "Armenia", "Australia", "Austria", "Azerbaijan", "other"
            }, {
                "Bahrain", "Bangladesh", "Belgium", "Bolivia", "Bosnia", "Botswana", "Brazil", "Brunei", "Bulgaria", "other"
            }, {
                "Cambodia", "Canada", "Chile", "China", "Colombia", "Croatia", "Cuba", "Cyprus", "Czech Republic", "other"
            }, {
                "Denmark", "other"
            }, {
                "Ecuador", "Egypt", "Estonia", "Ethiopia", "other"
            }, {
                "Finland", "France", "other"
            }, {
                "Germany", "Ghana", "Greece", "other"
            }, {
                "Hong Kong", "Hungary", "other"
            }, {
                "India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "other"
            }, {
                "Jamaica", "Japan", "Jordan", "other"
            }, {
                "Kazakhstan", "Kenya", "Kuwait", "other"
            }, {
                "Latvia", "Lebanon", "Libya", "Lithuania", "other"
            }, {
                "Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico", "Morocco", "other"
            }, {
                "Namibia", "Nepal", "Netherlands", "New Zealand", "Nigeria", "Norway", "other"
            }, {
                "Oman", "other"
            }, {
                "Pakistan", "Paraguay", "Peru", "Philippines", "Poland", "Portugal", "other"
            }, {
                "Qatar", "other"
            }, {
                "Romania", "Russia", "other"
            }, {
                "Saudi Arabia", "Serbia", "Singapore", "Slovakia", "Slovenia", "South Africa", "Spain", "Sri Lanka", "Sweden", "Switzerland", 
                "Syria", "other"
            }, {
                "Taiwan", "Tanzania", "Thailand", "Turkey", "other"
            }, {
                "Uganda", "Ukraine", "United Arab Emirates", "United Kingdom", "United States", "Uruguay", "other"
            }, {
                "Venezuela", "Vietnam", "other"
            }, {
                "other"
            }, {
                "other"
            }, {
                "Yemen", "other"
            }, {
                "Zambia", "Zimbabwe", "other"
            }
        });
    }

    /**
     * Runs once, on the thread paint starts when the bar reaches 20; if loading fails the
     * exception is only printed and both arrow fields stay null.
     */
    public final void run()
    {
        try
        {
            arrowUpImage = Image.createImage("/arrup.png");
            arrowDownImage = Image.createImage("/arrdown.png");
            System.out.println("images loaded");
        }
        catch(Exception exception)
        {
            System.out.println("Exception caught " + exception);
        }
    }

    public final void paint(Graphics graphics)
    {
        // Clears the whole area to white before any screen draws, so each screen paints over a
        // blank frame.
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, width, height);
        frameCount++;
        if(screen.equals("loading"))
        {
            // Anchor 3 is HCENTER|VCENTER, so the logo is centred on the middle of the area.
            graphics.drawImage(game.logoImage, width / 2, height / 2, 3);
            // Fires only on the single repaint where the bar is exactly 20, so the loader thread
            // starts once.
            if(loadProgress == 20)
                (new Thread(this)).start();
            graphics.setColor(0, 0, 0);
            // Black track 100 pixels wide at x 39; the red fill drawn over it grows with
            // loadProgress.
            graphics.fillRect(39, 192, 100, 4);
            graphics.setColor(255, 0, 0);
            graphics.fillRect(39, 192, loadProgress, 4);
            // Bar values drawn are 0, 5, ..., 100, which is 21 repaints; after the one drawing 100
            // the value becomes 105 and the next repaint shows the intro.
            loadProgress += 5;
            if(loadProgress >= 105)
                screen = "intro";
        } else
        if(screen.equals("intro"))
        {
            // Drops the game's reference to the logo once the loading screen is done with it.
            game.logoImage = null;
            loadProgress++;
            // While sound is on, start is called on the music player on every intro repaint, and
            // any failure is only printed.
            if(game.gameScreen.soundOn)
			{
				try
				{
					game.musicPlayer.start();
				}
				catch(Exception exception)
				{
					System.out.println("exception caught");
				}
			}
            // Anchor 20 is TOP|LEFT, so the intro picture fills from the corner.
            graphics.drawImage(game.introImage, 0, 0, 20);
        } else
        if(screen.equals("submenu"))
        {
            // Clears the game screen's menuOpen flag whenever the submenu is painted, then stops
            // the music.
            game.gameScreen.menuOpen = false;
            try
            {
                game.musicPlayer.stop();
            }
            catch(Exception exception)
            {
                System.out.println("Exception in Playing Intro Sound " + exception);
            }
            try
            {
                // Loaded only when still null; a load failure is ignored and leaves the field
                // null.
                if(menuImage == null)
                    menuImage = Image.createImage("/intro/menu.png");
            }
            catch(Exception exception) { }
            graphics.drawImage(menuImage, 0, 0, 20);
            graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            // Items are drawn at y = 105 + 20*i, the selected one with the white bitmap and the
            // rest with the green one; four items end at y 165.
            for(int i = 0; i < submenuItems.length; i++)
            {
                graphics.setColor(0, 0, 0);
                if(i == selectedIndex)
                    BitmapFont.drawText(graphics, submenuItems[i], width / 2, 100 + i * 20 + 5, 20, 0, BitmapFont.whiteImage);
                else
                    BitmapFont.drawText(graphics, submenuItems[i], width / 2, 100 + i * 20 + 5, 20, 0, BitmapFont.greenImage);
                // Resetting the clip after each drawText keeps any clip that call may leave from
                // cropping the next item.
                graphics.setClip(0, 0, width, height);
            }

            graphics.setClip(0, 0, width, height);
        } else
                if(screen.equals("menu"))
                {
                    // Drops the game's reference to the intro picture once the main menu is shown.
                    game.introImage = null;
                    try
                    {
                        game.musicPlayer.stop();
                    }
                    catch(Exception exception)
                    {
                        System.out.println("Exception in Playing Intro Sound " + exception);
                    }
                    try
                    {
                        if(menuImage == null)
                            menuImage = Image.createImage("/intro/menu.png");
                    }
                    catch(Exception exception) { }
                    graphics.drawImage(menuImage, 0, 0, 20);
                    // Entry 0 reads Continue while a started game is not over and Play Again after
                    // it ends; if gameStarted is not 1 the label is left as it is.
                    if(game.gameScreen.gameStarted == 1 && game.gameScreen.gameOver == 0)
                        mainMenuItems[0] = "Continue";
                    else
                    if(game.gameScreen.gameStarted == 1 && game.gameScreen.gameOver == 1)
                        mainMenuItems[0] = "Play Again";
                    graphics.setClip(0, 0, width, height);
                    // Items are drawn at y = 95 + 16*j, so the seven entries run from 95 to 191
                    // inside the 208-pixel area.
                    for(int j = 0; j < mainMenuItems.length; j++)
                    {
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
                        graphics.setColor(0, 0, 0);
                        if(j == selectedIndex)
                            BitmapFont.drawText(graphics, mainMenuItems[j], width / 2, 90 + j * 16 + 5, 20, 0, BitmapFont.whiteImage);
                        else
                            BitmapFont.drawText(graphics, mainMenuItems[j], width / 2, 90 + j * 16 + 5, 20, 0, BitmapFont.greenImage);
                        graphics.setClip(0, 0, width, height);
                    }

                    graphics.setClip(0, 0, width, height);
                } else
                    if(screen.equals("instruction"))
                    {
                        int centerX = width / 2;
                        try
                        {
                            if(menuImage == null)
                                menuImage = Image.createImage("/intro/menu.png");
                        }
                        catch(Exception exception) { }
                        graphics.drawImage(menuImage, 0, 0, 20);
                        BitmapFont.drawText(graphics, "Instructions", width / 2, 95, 20, 0, BitmapFont.whiteImage);
                        for(int i = 0; i < instructionLines.length; i++)
                            if(120 + i * 15 + scrollOffset < height - 35 && 120 + i * 15 + scrollOffset > 110)
                                BitmapFont.drawText(graphics, instructionLines[i], centerX, 120 + i * 15 + scrollOffset + 5, 20, 0, BitmapFont.greenImage);

                        graphics.setClip(0, 0, width, height);
                        // Scrolling applies only when the text end, 120 + 15 * 9 = 255, is past
                        // 168 (height - 120 + 80). Down steps of 5 continue while 255 + offset >
                        // 168, so the offset stops at -90; up steps stop at 0.
                        if(120 + instructionLines.length * 15 > height - 120 + 80)
                        {
                            if(scrollDirection == 1)
                            {
                                if(scrollOffset < 0)
                                    scrollOffset += 5;
                            } else
                                if(scrollDirection == 2 && 120 + instructionLines.length * 15 + scrollOffset > height - 120 + 80)
                                    scrollOffset -= 5;
                        }
                        if(120 + instructionLines.length * 15 > height - 120 + 80)
                        {
                            // Up arrow shows when the text has been scrolled, down arrow while
                            // more text lies below; anchor 17 is TOP|HCENTER and 33 is
                            // BOTTOM|HCENTER. Both are skipped one frame in eight.
                            if(scrollOffset < 0 && frameCount % 8 != 0)
                                graphics.drawImage(arrowUpImage, width / 2, 110, 17);
                            if(120 + instructionLines.length * 15 + scrollOffset > height - 120 + 80 && frameCount % 8 != 0)
                                graphics.drawImage(arrowDownImage, width / 2, height - 15, 33);
                        }
                        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
                        // The label names the pound key, which keyPressed maps back to the menu.
                        BitmapFont.drawText(graphics, "Back(#)", width - 33, height - 15, 20, 0, BitmapFont.whiteImage);
                        graphics.setClip(0, 0, width, height);
                    } else
                        if(screen.equals("topscore"))
                        {
                            try
                            {
                                if(menuImage == null)
                                    menuImage = Image.createImage("/intro/menu.png");
                            }
                            catch(Exception exception) { }
                            graphics.drawImage(menuImage, 0, 0, 20);
                            BitmapFont.drawText(graphics, "Top Score", width / 2, 95, 20, 0, BitmapFont.whiteImage);
                            // Reloads the scores into the ScoreStore arrays on every repaint of
                            // this screen before drawing them.
                            ScoreStore.load(ScoreStore.names, ScoreStore.scores);
                            // Draws every entry but the last, names at x 60 and scores at x 120,
                            // one row per 15 pixels from y 115.
                            for(int i = 0; i < ScoreStore.scores.length - 1; i++)
                            {
                                BitmapFont.drawText(graphics, "" + ScoreStore.names[i], 60, i * 15 + 115, 20, 0, BitmapFont.greenImage);
                                BitmapFont.drawText(graphics, "" + ScoreStore.scores[i], 120, i * 15 + 115, 20, 0, BitmapFont.greenImage);
                                graphics.setClip(0, 0, width, height);
                            }

                            BitmapFont.drawText(graphics, "Back(#)", width - 33, height - 15, 20, 0, BitmapFont.whiteImage);
                            graphics.setClip(0, 0, width, height);
                        } else
                            if(screen.equals("wannacompete"))
                            {
                                int centerX = width / 2;
                                try
                                {
                                    if(menuImage == null)
                                        menuImage = Image.createImage("/intro/menu.png");
                                }
                                catch(Exception exception) { }
                                graphics.drawImage(menuImage, 0, 0, 20);
                                for(int i = 0; i < competeLines.length; i++)
                                    if(110 + i * 15 + scrollOffset < height - 45 && 110 + i * 15 + scrollOffset > 100)
                                        BitmapFont.drawText(graphics, competeLines[i], centerX, 110 + i * 15 + scrollOffset + 5, 20, 0, BitmapFont.greenImage);

                                graphics.setClip(0, 0, width, height);
                                // End of text is 110 + 15 * 10 = 260 against a limit of 178
                                // (height - 110 + 80), so scrolling down stops at offset -85.
                                if(110 + competeLines.length * 15 > height - 110 + 80)
                                {
                                    if(scrollDirection == 1)
                                    {
                                        if(scrollOffset < 0)
                                            scrollOffset += 5;
                                    } else
                                        if(scrollDirection == 2 && 110 + competeLines.length * 15 + scrollOffset > height - 110 + 80)
                                            scrollOffset -= 5;
                                }
                                if(110 + competeLines.length * 15 > height - 110 + 80)
                                {
                                    if(scrollOffset < 0 && frameCount % 8 != 0)
                                        graphics.drawImage(arrowUpImage, width / 2, 100, 17);
                                    if(110 + competeLines.length * 15 + scrollOffset > height - 110 + 80 && frameCount % 8 != 0)
                                        graphics.drawImage(arrowDownImage, width / 2, height - 25, 33);
                                }
                                // Labels for the star and pound keys; keyPressed opens the score
                                // entry form on star from this screen and returns to the menu on
                                // pound.
                                BitmapFont.drawText(graphics, "Yes(*)", 15, height - 15, 0, 0, BitmapFont.whiteImage);
                                BitmapFont.drawText(graphics, "No(#)", width - 40, height - 15, 0, 0, BitmapFont.whiteImage);
                                graphics.setClip(0, 0, width, height);
                            } else
                                if(screen.equals("about"))
                                {
                                    int centerX = width / 2;
                                    try
                                    {
                                        if(menuImage == null)
                                            menuImage = Image.createImage("/intro/menu.png");
                                    }
                                    catch(Exception exception) { }
                                    graphics.drawImage(menuImage, 0, 0, 20);
                                    BitmapFont.drawText(graphics, "About", width / 2, 95, 20, 0, BitmapFont.whiteImage);
                                    // Twelve lines end at 120 + 180 = 300 against the limit 168,
                                    // so this page scrolls down until the offset reaches -135.
                                    for(int i = 0; i < aboutLines.length; i++)
                                        if(120 + i * 15 + scrollOffset < height - 35 && 120 + i * 15 + scrollOffset > 110)
                                            BitmapFont.drawText(graphics, aboutLines[i], centerX, 120 + i * 15 + scrollOffset + 5, 20, 0, BitmapFont.greenImage);

                                    graphics.setClip(0, 0, width, height);
                                    if(120 + aboutLines.length * 15 > height - 120 + 80)
                                    {
                                        if(scrollDirection == 1)
                                        {
                                            if(scrollOffset < 0)
                                                scrollOffset += 5;
                                        } else
                                            if(scrollDirection == 2 && 120 + aboutLines.length * 15 + scrollOffset > height - 120 + 80)
                                                scrollOffset -= 5;
                                    }
                                    if(120 + aboutLines.length * 15 > height - 120 + 80)
                                    {
                                        if(scrollOffset < 0 && frameCount % 8 != 0)
                                            graphics.drawImage(arrowUpImage, width / 2, 110, 17);
                                        if(120 + aboutLines.length * 15 + scrollOffset > height - 120 + 80 && frameCount % 8 != 0)
                                            graphics.drawImage(arrowDownImage, width / 2, height - 15, 33);
                                    }
                                    BitmapFont.drawText(graphics, "Back(#)", width - 33, height - 15, 20, 0, BitmapFont.whiteImage);
                                    graphics.setClip(0, 0, width, height);
                                } else
                                    if(screen.equals("HOF"))
                                    {
                                        int centerX = width / 2;
                                        try
                                        {
                                            if(menuImage == null)
                                                menuImage = Image.createImage("/intro/menu.png");
                                        }
                                        catch(Exception exception) { }
                                        graphics.drawImage(menuImage, 0, 0, 20);
                                        BitmapFont.drawText(graphics, "Global Scorecard", width / 2, 88, 20, 0, BitmapFont.whiteImage);
                                        // Unlike the other text pages, all six lines are drawn
                                        // with no visibility window, at y = 107 + 14*i plus
                                        // scrollOffset.
                                        for(int i = 0; i < hofLines.length; i++)
                                            BitmapFont.drawText(graphics, hofLines[i], centerX, 102 + i * 14 + scrollOffset + 5, 20, 0, BitmapFont.greenImage);

                                        // Star on this screen opens a new GlobalScoreForm; pound
                                        // returns to the menu.
                                        BitmapFont.drawText(graphics, "Continue(*)", 15, height - 15, 0, 0, BitmapFont.whiteImage);
                                        BitmapFont.drawText(graphics, "Back(#)", width - 33, height - 15, 20, 0, BitmapFont.whiteImage);
                                        graphics.setClip(0, 0, width, height);
                                    } else
                                        if(screen.equals("setcountry"))
                                        {
                                            // Dark green fill over the white clear gives this
                                            // screen its own background without menuImage.
                                            graphics.setColor(0, 100, 0);
                                            graphics.fillRect(0, 0, width, height);
                                            BitmapFont.drawText(graphics, "select your country", width / 2, 10, 20, 0, BitmapFont.whiteImage);
                                            // Bracket glyphs at both ends of the letter strip
                                            // drawn below.
                                            BitmapFont.drawText(graphics, "{", 10, 30, 20, 0, BitmapFont.whiteImage);
                                            BitmapFont.drawText(graphics, "}", width - 9, 30, 20, 0, BitmapFont.whiteImage);
                                            // 15 letters fit on the strip; past the 15th it scrolls with the selection
                                            for(int i = 0; i < 15; i++)
                                                if(letterIndex < 15)
                                                {
                                                    // While the letter is among the first 15 the strip
                                                    // shows a to o with the chosen one in red at x = 18
                                                    // + 10*i.
                                                    if(i == letterIndex)
                                                        BitmapFont.drawText(graphics, alphabet[i], 18 + i * 10, 30, 20, 0, BitmapFont.redImage);
                                                    else
                                                        BitmapFont.drawText(graphics, alphabet[i], 18 + i * 10, 30, 20, 0, BitmapFont.whiteImage);
                                                } else
                                                    if(i == 14)
                                                        BitmapFont.drawText(graphics, alphabet[i + (letterIndex - 14)], 18 + i * 10, 30, 20, 0, BitmapFont.redImage);
                                                    else
                                                        BitmapFont.drawText(graphics, alphabet[i + (letterIndex - 14)], 18 + i * 10, 30, 20, 0, BitmapFont.whiteImage);

                                            // Countries for the chosen letter are listed from y 50
                                            // at 10-pixel spacing, the one at countryIndex in red;
                                            // the longest row, 12 entries, ends at y 160.
                                            for(int i = 0; i < countries[letterIndex].length; i++)
                                                if(i == countryIndex)
                                                    BitmapFont.drawText(graphics, countries[letterIndex][i], width / 2, 50 + i * 10, 20, 0, BitmapFont.redImage);
                                                else
                                                    BitmapFont.drawText(graphics, countries[letterIndex][i], width / 2, 50 + i * 10, 20, 0, BitmapFont.whiteImage);

                                        }
        // Runs after every screen: widens the clip to 176x220 and fills black from y 208 down,
        // covering the strip below the 208-pixel layout.
        graphics.setClip(0, 0, 176, 220);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 208, 176, 20);
    }

    /**
     * Navigation is handled twice: by game action first, and in the default branch by raw key code
     * for soft keys, star, pound and the 2/4/5/6/8 number keys. The number-key cases repeat the
     * UP, LEFT, FIRE, RIGHT and DOWN branches line for line, so a change to one must be copied to
     * the other.
     */
    public final void keyPressed(int keyCode)
    {
        // getGameAction maps the key code to UP, DOWN, LEFT, RIGHT or FIRE where the device
        // assigns one; keys with no action fall to the default branch.
        switch(getGameAction(keyCode))
        {
        case UP:
            // Moving up from item 0 wraps to the last item, so the cursor always stays in the
            // list.
            if(screen.equals("menu"))
            {
                selectedIndex--;
                if(selectedIndex < 0)
                    selectedIndex = mainMenuItems.length - 1;
            } else
                if(screen.equals("submenu"))
                {
                    selectedIndex--;
                    if(selectedIndex < 0)
                        selectedIndex = submenuItems.length - 1;
                } else
                    if(screen.equals("setcountry"))
                        if(countryIndex > 0)
                            countryIndex--;
                        else
                            countryIndex = countries[letterIndex].length - 1;
            // Starts scrolling up on the text pages; paint applies it each repaint until
            // keyReleased clears it.
            if(screen.equals("instruction") || screen.equals("about") || screen.equals("setcountry") || screen.equals("wannacompete"))
                scrollDirection = 1;
            break;

        case RIGHT:
            if(screen.equals("setcountry"))
                letterIndex = letterIndex < 25 ? letterIndex + 1 : 0;
            // Runs on every screen, not only the picker, so countryIndex is 0 after any LEFT or
            // RIGHT press.
            countryIndex = 0;
            break;

        case DOWN:
            if(screen.equals("menu"))
            {
                selectedIndex++;
                if(selectedIndex > mainMenuItems.length - 1)
                    selectedIndex = 0;
            } else
                if(screen.equals("submenu"))
                {
                    selectedIndex++;
                    if(selectedIndex > submenuItems.length - 1)
                        selectedIndex = 0;
                } else
                    if(screen.equals("setcountry"))
                        if(countryIndex < countries[letterIndex].length - 1)
                            countryIndex++;
                        else
                            countryIndex = 0;
            if(screen.equals("instruction") || screen.equals("about") || screen.equals("setcountry") || screen.equals("wannacompete"))
                scrollDirection = 2;
            break;

        case LEFT:
            if(screen.equals("setcountry"))
                letterIndex = letterIndex > 0 ? letterIndex - 1 : letterIndex + 25;
            countryIndex = 0;
            break;

        case FIRE:
            // FIRE on the intro moves to the main menu.
            if(screen.equals("intro"))
                screen = "menu";
            else
                if(screen.equals("menu"))
                {
                    // First entry starts or continues play: it marks the game started, resets it
                    // first only if the last one ended, then shows the game screen.
                    if(selectedIndex == 0)
                    {
                        game.gameScreen.gameStarted = 1;
                        if(game.gameScreen.gameOver == 1)
                        {
                            game.gameScreen.reset();
                            game.gameScreen.gameOver = 0;
                        }
                        game.display.setCurrent(game.gameScreen);
                    } else
                        if(selectedIndex == 1)
                        {
                            // Each text page is entered with scrollOffset 0 so it opens at its
                            // first line.
                            scrollOffset = 0;
                            screen = "instruction";
                        } else
                            if(selectedIndex == 2)
                            {
                                // Flips both the label and the game's soundOn flag; matching on
                                // the label means the flag follows whatever text entry 2 currently
                                // holds.
                                if(mainMenuItems[selectedIndex].equals("Sound(on)"))
                                {
                                    mainMenuItems[selectedIndex] = "Sound(off)";
                                    game.gameScreen.soundOn = false;
                                } else
                                    if(mainMenuItems[selectedIndex].equals("Sound(off)"))
                                    {
                                        mainMenuItems[selectedIndex] = "Sound(on)";
                                        game.gameScreen.soundOn = true;
                                    }
                            } else
                                if(selectedIndex == 3)
                                    screen = "topscore";
                                else
                                    if(selectedIndex == 4)
                                    {
                                        scrollOffset = 0;
                                        screen = "HOF";
                                    } else
                                        if(selectedIndex == 5)
                                        {
                                            scrollOffset = 0;
                                            screen = "about";
                                        } else
                                            if(selectedIndex == 6)
                                                showVservAd();
                } else
                    if(screen.equals("submenu"))
                    {
                        // Submenu choices: 0 returns to the game as it stands, 1 resets it and
                        // shows it, 2 goes to the main menu with the cursor on its first item, 3
                        // calls showVservAd.
                        if(selectedIndex == 0)
                        {
                            game.display.setCurrent(game.gameScreen);
                        } else
                            if(selectedIndex == 1)
                            {
                                game.gameScreen.reset();
                                game.gameScreen.gameOver = 0;
                                game.display.setCurrent(game.gameScreen);
                            } else
                                if(selectedIndex == 2)
                                {
                                    screen = "menu";
                                    selectedIndex = 0;
                                } else
                                if(selectedIndex == 3)
                                        {
                                            showVservAd();
                                        }
                    } else
                        if(screen.equals("setcountry"))
                        {
                            // Stores the picked country name on the game, then builds a new
                            // SubmitScoreForm, calls showSummary on it before showing it.
                            game.country = countries[letterIndex][countryIndex];
                            game.submitScoreForm = new SubmitScoreForm(game);
                            game.submitScoreForm.showSummary();
                            game.display.setCurrent(game.submitScoreForm);
                        }
            break;

        default:
            // keys without a game action: soft keys, '*', '#' and the number pad
            switch(keyCode)
            {
            // Codes -21, 21 and the star key share one action, valid only on the HOF and
            // wannacompete screens.
            case -21:
            case 21:
            case Canvas.KEY_STAR:
                if(screen.equals("HOF"))
                {
                    // A new form is built on every press rather than reusing one.
                    game.globalScoreForm = new GlobalScoreForm(game);
                    game.display.setCurrent(game.globalScoreForm);
                } else
                    if(screen.equals("wannacompete"))
                    {
                        game.scoreEntryForm = new ScoreEntryForm(game);
                        game.display.setCurrent(game.scoreEntryForm);
                    }
                break;

            case -22:
            case 22:
            case Canvas.KEY_POUND:
                // From any screen other than loading, including intro, submenu and the country
                // picker, these keys go straight to the main menu.
                if(!screen.equals("loading"))
                    screen = "menu";
                break;

            // Number 2 repeats the UP branch: wrap in the menus, move up in the country row, start
            // scrolling up on text pages.
            case Canvas.KEY_NUM2:
                if(screen.equals("menu"))
                {
                    selectedIndex--;
                    if(selectedIndex < 0)
                        selectedIndex = mainMenuItems.length - 1;
                } else
                    if(screen.equals("submenu"))
                    {
                        selectedIndex--;
                        if(selectedIndex < 0)
                            selectedIndex = submenuItems.length - 1;
                    } else
                        if(screen.equals("setcountry"))
                            if(countryIndex > 0)
                                countryIndex--;
                            else
                                countryIndex = countries[letterIndex].length - 1;
                if(screen.equals("instruction") || screen.equals("about") || screen.equals("setcountry") || screen.equals("wannacompete"))
                    scrollDirection = 1;
                break;

            // Number 4 repeats LEFT, including the countryIndex reset on every screen.
            case Canvas.KEY_NUM4:
                if(screen.equals("setcountry"))
                    letterIndex = letterIndex > 0 ? letterIndex - 1 : letterIndex + 25;
                countryIndex = 0;
                break;

            // Number 5 repeats the FIRE branch in full.
            case Canvas.KEY_NUM5:
                if(screen.equals("intro"))
                    screen = "menu";
                else
                    if(screen.equals("menu"))
                    {
                        if(selectedIndex == 0)
                        {
                            game.gameScreen.gameStarted = 1;
                            if(game.gameScreen.gameOver == 1)
                            {
                                game.gameScreen.reset();
                                game.gameScreen.gameOver = 0;
                            }
                            game.display.setCurrent(game.gameScreen);
                        } else
                            if(selectedIndex == 1)
                            {
                                scrollOffset = 0;
                                screen = "instruction";
                            } else
                                if(selectedIndex == 2)
                                {
                                    if(mainMenuItems[selectedIndex].equals("Sound(on)"))
                                    {
                                        mainMenuItems[selectedIndex] = "Sound(off)";
                                        game.gameScreen.soundOn = false;
                                    } else
                                        if(mainMenuItems[selectedIndex].equals("Sound(off)"))
                                        {
                                            mainMenuItems[selectedIndex] = "Sound(on)";
                                            game.gameScreen.soundOn = true;
                                        }
                                } else
                                    if(selectedIndex == 3)
                                        screen = "topscore";
                                    else
                                        if(selectedIndex == 4)
                                        {
                                            scrollOffset = 0;
                                            screen = "HOF";
                                        } else
                                            if(selectedIndex == 5)
                                            {
                                                scrollOffset = 0;
                                                screen = "about";
                                            } else
                                                if(selectedIndex == 6)
                                                    showVservAd();
                    } else
                        if(screen.equals("submenu"))
                        {
                            if(selectedIndex == 0)
                            {
                                game.display.setCurrent(game.gameScreen);
                            } else
                                if(selectedIndex == 1)
                                {
                                    game.gameScreen.reset();
                                    game.gameScreen.gameOver = 0;
                                    game.display.setCurrent(game.gameScreen);
                                } else
                                    if(selectedIndex == 2)
                                    {
                                        screen = "menu";
                                        selectedIndex = 0;
                                    } else
                                    if(selectedIndex == 3)
                                            {
                                                showVservAd();
                                            }
                        } else
                            if(screen.equals("setcountry"))
                            {
                                game.country = countries[letterIndex][countryIndex];
                                game.submitScoreForm = new SubmitScoreForm(game);
                                game.submitScoreForm.showSummary();
                                game.display.setCurrent(game.submitScoreForm);
                            }
                break;

            // Number 6 repeats RIGHT.
            case Canvas.KEY_NUM6:
                if(screen.equals("setcountry"))
                    letterIndex = letterIndex < 25 ? letterIndex + 1 : 0;
                countryIndex = 0;
                break;

            // Number 8 repeats DOWN.
            case Canvas.KEY_NUM8:
                if(screen.equals("menu"))
                {
                    selectedIndex++;
                    if(selectedIndex > mainMenuItems.length - 1)
                        selectedIndex = 0;
                } else
                    if(screen.equals("submenu"))
                    {
                        selectedIndex++;
                        if(selectedIndex > submenuItems.length - 1)
                            selectedIndex = 0;
                    } else
                        if(screen.equals("setcountry"))
                            if(countryIndex < countries[letterIndex].length - 1)
                                countryIndex++;
                            else
                                countryIndex = 0;
                if(screen.equals("instruction") || screen.equals("about") || screen.equals("setcountry") || screen.equals("wannacompete"))
                    scrollDirection = 2;
                break;
            }
            break;
        }
    }

    /**
     * Stops scrolling when an up or down key is let go, so text moves only while the key is held.
     */
    public final void keyReleased(int keyCode)
    {
        switch(getGameAction(keyCode))
        {
        case UP:
            if(screen.equals("instruction") || screen.equals("about") || screen.equals("setcountry") || screen.equals("wannacompete"))
                scrollDirection = 0;
            break;

        case DOWN:
            if(screen.equals("instruction") || screen.equals("about") || screen.equals("setcountry") || screen.equals("wannacompete"))
                scrollDirection = 0;
            break;

        default:
            // The raw 2 and 8 codes are checked too, since they may not map to UP or DOWN as game
            // actions.
            switch(keyCode)
            {
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM8:
                if(screen.equals("instruction") || screen.equals("about") || screen.equals("setcountry") || screen.equals("wannacompete"))
                    scrollDirection = 0;
                break;
            }
            break;
        }
    }

    /**
     * Fills a new config table with four string entries and passes it with the game to a new
     * VSERV_BCI_CLASS_000, then calls showAtEnd on it.
     */
    final void showVservAd() {
        // A new table replaces the static one on each call, so entries never carry over between
        // calls.
        vservConfigHashTable = new Hashtable();
		vservConfigHashTable.put("showAt" , "both" );
        vservConfigHashTable.put("appId_end" , "YOUR_APP_ID" );
        vservConfigHashTable.put("categoryId" , "18" );
        vservConfigHashTable.put("viewMandatory_end" , "true" );

		//showAtEnd() shows END AD only 
		new VSERV_BCI_CLASS_000(game , vservConfigHashTable).showAtEnd();
    }		
}
