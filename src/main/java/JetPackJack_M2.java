/*
 * Starts the game MIDlet in two stages. The first startApp call only fills a static configuration
 * table and passes the MIDlet to VSERV_BCI_CLASS_000 through showAtStart. Each later startApp call
 * runs VSERV_BCI_orgApp_Start_001, which loads the intro images and music, loads stored level
 * data, starts the repaint thread and shows the menu. The static flag isStartInstanceRunning
 * decides which path runs. VSERV_BCI_orgApp_Start_001 uses display, menuCanvas and repaintThread,
 * which VSERV_BCI_orgApp_Start_000 creates, so VSERV_BCI_orgApp_Start_000 must have run before it.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class JetPackJack_M2 extends MIDlet 
{
	Display display;
    MenuCanvas menuCanvas;
    RepaintThread repaintThread;
    GameScreen    gameScreen;
    ScoreEntryForm scoreEntryForm;
    SubmitScoreForm submitScoreForm;
    GlobalScoreForm globalScoreForm;
    TopScoreForm topScoreForm;
    String nick;
    String email;
    String country;
    Player musicPlayer;
    Image introImage;
    Image logoImage;

    /**
     * Static, so the table is shared by every instance of the class; it is built only on the first
     * startApp call.
     */
    static Hashtable vservConfigHashTable;
    static boolean isStartInstanceRunning = false;
	public final void VSERV_BCI_orgApp_Start_001() {

	//load the intro images
        try {
            // A missing image only prints a message. If the second load fails, logoImage is set
            // and introImage stays null.
            logoImage = Image.createImage("/intro/logo.png");
            introImage = Image.createImage("/intro/intro.png");
        } catch (Exception e) {
            System.out.println("Image Not Found" + e);
        }
        //create the media Player instance
        try {
            // Closing the previous player first means each run of this method leaves only one open
            // player.
            if (musicPlayer != null) {
                musicPlayer.close();
            }
            musicPlayer = Manager.createPlayer(getClass().getResourceAsStream("/intros.mid"), "audio/midi");
            musicPlayer.prefetch();
            musicPlayer.realize();

        }
        catch (IOException e) {
            System.out.println("not created" + e);
        }
        catch (MediaException e) {
            System.out.println("not created" + e);
        }
        catch (Exception e) {
            System.out.println("created" + e);
        }

        // Level data is loaded before the repaint thread starts and the menu becomes the current
        // screen.
        ScoreStore.loadLevel();
        repaintThread.start();
		display.setCurrent(menuCanvas);
	}

	public final void pauseApp() 
	   {		
	   }

	   
	public final void destroyApp(boolean unconditional) 
	   {
		
	}
    
	public void VSERV_BCI_orgApp_Start_000() 
	{

        display = Display.getDisplay(this);

        //create the menu canvas and change screen mode
        menuCanvas = new MenuCanvas(this);
        menuCanvas.setFullScreenMode(true);

        //create the intro repaint thread
        repaintThread = new RepaintThread(this);

        //create the game canvas and change screen mode
        gameScreen = new GameScreen(this);
        gameScreen.setFullScreenMode(true);

        //create the score submission form
        submitScoreForm = new SubmitScoreForm(this);
        
		
	}
    protected void startApp()
    {
    	// Once the flag is set, every startApp call goes straight to the normal start sequence and
    	// skips the configuration block below.
    	if(isStartInstanceRunning)
    	{
    		VSERV_BCI_orgApp_Start_001();
    		return;
    	}

		//Block to initialize the ad SDK with the MIDlet instance
		isStartInstanceRunning = true;
		// The flag is set before the table is built, so any later startApp call takes the branch
		// above.
		vservConfigHashTable = new Hashtable();
		vservConfigHashTable.put("showAt", "both");
		vservConfigHashTable.put("appId_start", "YOUR_APP_ID");
		vservConfigHashTable.put("categoryId", "18");
		vservConfigHashTable.put("viewMandatory_start", "true");
		VSERV_BCI_CLASS_000 vservApi = new VSERV_BCI_CLASS_000(JetPackJack_M2.this, vservConfigHashTable);
		vservApi.showAtStart();
    		
    }	


}
