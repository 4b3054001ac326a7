/*
 * SubmitScoreForm sends the player's nick, score, email and country to a remote score server as an
 * HTTP GET query. Pressing OK starts a background thread that runs run(). That thread rewrites the
 * form text, opens the connection, treats any response other than 200 as a failure, and on success
 * returns to the menu canvas. On any exception it clears the form and shows a failure line
 * instead. Cancel returns to the menu without sending anything. showSummary appends a text summary
 * of the same values. The connection is closed in a finally block whatever the outcome.
 */
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class SubmitScoreForm extends Form implements CommandListener, Runnable {
    // Submits the latest score to the online backend and reports the result back to the player.
    JetPackJack_M2 game;
    Command okCommand;
    Command cancelCommand;
    Thread worker;
    HttpConnection connection;
    Alert alert;

    SubmitScoreForm(JetPackJack_M2 midlet) {
        super("Submit Points");
        game = midlet;
        alert = new Alert("Submit Points");
        alert.setString("Please enter mandatory fields marked with '*'.");
        alert.setType(AlertType.ERROR);
        alert.setTimeout(1000);
        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        this.addCommand(okCommand);
        this.addCommand(cancelCommand);
        this.setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        // Run the network submission on a background thread so the UI stays responsive during the request.
        if (c == okCommand) {
            // OK is removed right after the worker starts, so a second press cannot launch a
            // second submission.
            worker = new Thread(this);
            worker.start();
            removeCommand(okCommand);
        } else if (c == cancelCommand) {
            // Cancel drops both commands and returns to the "menu" screen with the first entry
            // selected.
            okCommand = null;
            cancelCommand = null;
            game.menuCanvas.screen = "menu";
            game.menuCanvas.selectedIndex = 0;
            game.display.setCurrent(game.menuCanvas);
        }

    }

    public final void showSummary() {
        // Display a quick summary of the values the player is about to submit.
        append("Name: " + game.nick + "\nEmail: " + game.email + "\nCountry: " + game.country + "\n" + "Score : " + game.gameScreen.score);
    }

    public final void run() {
        // Send the values to the score server and return to the menu; on failure show a message in the form.
        try {
            System.out.println(this.size());

            // Items are deleted from the last index down, so the remaining indices stay valid on
            // each delete.
            while(this.size() > 0) {
                this.delete(this.size() - 1);
            }

            this.append("\nsubmitting your score...");
            this.append("\nNick " + game.nick + "\nScore " + game.gameScreen.score + "\ne-mail Address " + game.email + "\nCountry " + game.country + "\n");
            // Spaces in the nick become underscores before encoding, and each text value is then
            // percent-encoded. The score is appended as a plain number.
            this.connection = (HttpConnection)Connector.open("http://scores.example/backend/scoresubmission.asp?" + "game=JetPackJack&name=" + encodeParam(game.nick.replace(' ', '_')) + "&score=" + game.gameScreen.score + "&series=M2" + "&email=" + encodeParam(game.email) + "&country=" + encodeParam(game.country));
            System.out.println("Connection accepted " + this.connection);
            // With MIDP HttpConnection, this call takes the connection out of setup so the request
            // is sent. The returned length is not used.
            this.connection.getLength();
            // Non-200 responses are thrown as IOException so they take the same failure path as
            // network errors.
            if (this.connection.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new IOException("HTTP " + this.connection.getResponseCode());
            }

            while(this.size() > 0) {
                this.delete(this.size() - 1);
            }

            // On success the form is left empty and the commands are dropped. Unlike Cancel, this
            // path does not reset the menu's selectedIndex.
            this.removeCommand(okCommand);
            okCommand = null;
            cancelCommand = null;
            game.menuCanvas.screen = "menu";
            game.display.setCurrent(game.menuCanvas);
        } catch (Exception e) {
            System.out.println("Exception caught " + e);
            e.printStackTrace();

            // On failure only "Connection Failed" is left. OK was already removed when the thread
            // started, so Cancel is the remaining way back.
            while(this.size() >= 1) {
                this.delete(this.size() - 1);
            }

            this.append("Connection Failed\n");
        } finally {
            if (this.connection != null) {
                try {
                    this.connection.close();
                } catch (Exception ignored) {
                }
            }

        }

    }

    /**
     * Converts the value to UTF-8 bytes. Letters, digits and - _ . ~ pass through unchanged, and
     * every other byte becomes %XX in uppercase hex; for example "a b" becomes "a%20b".
     * String.valueOf on a null reference yields "null", so a null value is sent as that text.
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        String hex = "0123456789ABCDEF";
        byte[] bytes = String.valueOf(value).getBytes("UTF-8");
        StringBuffer out = new StringBuffer(bytes.length * 3);
        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 0xFF turns the signed byte into 0–255 before the hex lookups. For
            // example, byte -61 becomes 195, so b >> 4 is 12 ('C') and b & 0x0F is 3, giving
            // "%C3".
            int b = bytes[i] & 0xFF;
            if ((b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z') || (b >= '0' && b <= '9') || b == '-' || b == '_' || b == '.' || b == '~') {
                out.append((char) b);
            } else {
                out.append('%');
                out.append(hex.charAt(b >> 4));
                out.append(hex.charAt(b & 0x0F));
            }
        }
        return out.toString();
    }
}
