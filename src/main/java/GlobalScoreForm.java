/*
 * Shows an online top-10 scoreboard: the constructor builds the form and starts a worker thread,
 * and run() downloads the score text over HTTP and hands it to parseScores(), which splits it into
 * name/score pairs and rewrites the form. Cancel or Back returns to the menu canvas and nulls
 * errorAlert, which run() checks before reporting a failure. Any failure in download or parsing
 * ends in run()'s catch, which swaps the form's contents for an error message and offers Back.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class GlobalScoreForm extends Form
        implements CommandListener, Runnable
{

    GlobalScoreForm(JetPackJack_M2 midlet)
    {
        super("Global Scorecard");
        this.midlet = midlet;
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        backCommand = new Command("Back", Command.BACK, 2);
        append("Retrieving top 10 scores ... ");
        addCommand(cancelCommand);
        setCommandListener(this);
        errorAlert = new Alert("Connection Error");
        errorAlert.setString("Couldn't retrieve data from the server.");
        errorAlert.setType(AlertType.ERROR);
        errorAlert.setTimeout(1000);
        // The download runs off the UI thread so the form can show and take Cancel while the
        // request is pending.
        worker = new Thread(this);
        worker.start();
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == cancelCommand || command == backCommand)
        {
            // Nulling errorAlert doubles as the cancel flag read by run()'s catch.
            cancelCommand = null;
            errorAlert = null;
            backCommand = null;
            midlet.menuCanvas.screen = "menu";
            midlet.menuCanvas.selectedIndex = 0;
            midlet.display.setCurrent(midlet.menuCanvas);
        }
    }

    public final void run()
    {
        InputStream inputstream = null;
        try
        {
            try
            {
                // Eleven rows hold up to eleven name/score pairs, and only the first ten are
                // displayed.
                scores = new String[11][2];
                rawData = "";
                connection = (HttpConnection)Connector.open("http://scores.example/backend/globalhighscore.asp?game=JetPackJack&series=M2&top=10");
                System.out.println("Connection established " + connection);
                inputstream = connection.openInputStream();
                System.out.println("line executed ");
                connection.getType();
                // getLength() gives -1 when the server sends no length, which selects the
                // read-until-end branch below.
                int length = (int)connection.getLength();
                if(connection.getResponseCode() != HttpConnection.HTTP_OK)
                    throw new IOException("HTTP " + connection.getResponseCode());
                if(length > 0)
                {
                    byte data[] = new byte[length];
                    (new DataInputStream(inputstream)).readFully(data);
                    // Each byte becomes one char with no charset decoding.
                    for(int i = 0; i < data.length; i++)
                        rawData = rawData + (char)data[i];

                } else
                {
                    int ch;
                    for(; (ch = inputstream.read()) != -1; rawData = rawData + (char)ch);
                }
                parseScores();
                removeCommand(cancelCommand);
                addCommand(backCommand);
            }
            catch(Exception exception)
            {
                if(errorAlert == null)
                    return; // cancelled: the player has left this form
                midlet.menuCanvas.screen = "menu";
                // The alert shows briefly, then the display returns to this form.
                midlet.display.setCurrent(errorAlert, this);
                // Emptying the form before appending keeps only the error hint visible.
                while(size() > 0) 
                    delete(size() - 1);
                exception.printStackTrace();
                removeCommand(cancelCommand);
                addCommand(backCommand);
                append("Press \"Back\" to go back to the Main Menu.");
            }
        }
        finally
        {
            // Both closes run on success, failure and early return, and their own errors are
            // ignored.
            if(inputstream != null)
                try
                {
                    inputstream.close();
                }
                catch(Exception exception2) { }
            if(connection != null)
                try
                {
                    connection.close();
                }
                catch(Exception exception1) { }
        }
    }

    /**
     * Trace for "Ann~~120~~Bob~~90": scores[0] = {Ann, 120}, scores[1] = {Bob, 90}, other rows
     * stay null.
     */
    private final void parseScores()
    {
        try
        {
            // Removes the "Retrieving" line appended by the constructor.
            delete(0);
            int row = 0;
            int col = 0;
            scores[0][0] = "";
            // Fields are separated by "~~" and alternate between name and score
            for(int i = 0; i < rawData.length(); i++)
                if(rawData.charAt(i) == '~' && rawData.charAt(i + 1) == '~')
                {
                    // A separator after a name moves to the score column, and one after a score
                    // starts the next row.
                    if(col == 1)
                    {
                        row++;
                        col = 0;
                    } else
                    {
                        col++;
                    }
                    scores[row][col] = "";
                    // Skips the second '~' of the separator.
                    i++;
                } else
                {
                    scores[row][col] = scores[row][col] + rawData.charAt(i);
                }

            try
            {
                while(size() > 0) 
                    delete(size() - 1);
            }
            catch(Exception exception) { }
            append("Top 10 scores\n");
            for(int j = 0; j < 10; j++)
                if(scores[j][0] != null && scores[j][0].length() != 0 && !scores[j][0].equals("null"))
                    append((j + 1) + ". " + scores[j][0] + " - " + scores[j][1] + "\n");

        }
        catch(Exception exception1)
        {
            System.out.println("cud not format");
            // Rethrowing sends a parse failure to run()'s catch, giving the same error screen as a
            // network failure.
            throw new RuntimeException(exception1.toString());
        }
    }

    JetPackJack_M2 midlet;
    Command cancelCommand;
    Command backCommand;
    Thread worker;
    private String scores[][];
    private String rawData;
    private Alert errorAlert;
    HttpConnection connection;
}
