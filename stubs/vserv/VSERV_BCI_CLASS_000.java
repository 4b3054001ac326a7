/*
 * Stand-in for the vServ ad SDK, which was bundled in the game's jar and cannot be had.
 * It shows no ad: it only hands control back to the MIDlet where the SDK did after its ads,
 * starting the game after the start ad and ending the MIDlet after the end ad.
 */
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VSERV_BCI_CLASS_000 {
    MIDlet midlet;

    public VSERV_BCI_CLASS_000(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        ((JetPackJack_M2) midlet).VSERV_BCI_orgApp_Start_000();
        ((JetPackJack_M2) midlet).VSERV_BCI_orgApp_Start_001();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
