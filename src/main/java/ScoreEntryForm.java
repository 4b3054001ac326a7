/*
 * Collects the player's nick and an optional e-mail for score submission. OK stores both on the
 * MIDlet and moves the menu canvas to its "setcountry" screen. An empty nick shows an error alert
 * and keeps this form, and Cancel returns to the main menu.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class ScoreEntryForm extends Form
        implements CommandListener
{

    ScoreEntryForm(JetPackJack_M2 midlet)
    {
        super("Global Scorecard");
        this.midlet = midlet;
        errorAlert = new Alert("Global Scorecard");
        errorAlert.setString("Please enter mandatory fields marked with '*'.");
        errorAlert.setType(AlertType.ERROR);
        errorAlert.setTimeout(1000);
        // The nick is capped at 10 characters and the e-mail at 50. The e-mail field uses the
        // e-mail input mode.
        nickField = new TextField("* Enter your nick:", "", 10, TextField.ANY);
        emailField = new TextField("Enter your e-mail address:", "", 50, TextField.EMAILADDR);
        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        append(nickField);
        append(emailField);
        addCommand(okCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == okCommand)
        {
            // Only the nick is checked, so an empty e-mail is accepted and stored as an empty
            // string.
            if(nickField.getString().equals(""))
            {
                // The alert shows for one second, then the display returns to this form with the
                // typed text intact.
                midlet.display.setCurrent(errorAlert, this);
                return;
            }
            midlet.nick = nickField.getString();
            midlet.email = emailField.getString();
            System.out.println("name : " + midlet.nick);
            System.out.println("email : " + midlet.email);
            midlet.menuCanvas.screen = "setcountry";
            midlet.menuCanvas.selectedIndex = 0;
            midlet.display.setCurrent(midlet.menuCanvas);
        } else
        if(command == cancelCommand)
        {
            // These references are cleared on Cancel, so this form is not used again after
            // cancelling.
            okCommand = null;
            cancelCommand = null;
            nickField = null;
            emailField = null;
            midlet.menuCanvas.screen = "menu";
            midlet.menuCanvas.selectedIndex = 0;
            midlet.display.setCurrent(midlet.menuCanvas);
            return;
        }
    }

    JetPackJack_M2 midlet;
    TextField nickField;
    TextField emailField;
    Command okCommand;
    Command cancelCommand;
    Alert errorAlert;
}
