/*
 * TopScoreForm is a form with one text field, limited to 8 characters, for naming a local high
 * score. Pressing OK with an empty name shows an error alert for one second and keeps the form
 * open. Otherwise the current score and the name are written into index 5 of ScoreStore's shared
 * tables, and both tables are saved. After a saved entry, and always after Cancel, the menu canvas
 * is switched to its "wannacompete" screen with the first entry selected.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class TopScoreForm extends Form implements CommandListener {
    // Name-entry form for the local high score table.
    JetPackJack_M2 game;
    TextField nameField;
    Command okCommand;
    Command cancelCommand;
    Alert alert;

    TopScoreForm(JetPackJack_M2 midlet) {
        super("Top Score");
        game = midlet;
        alert = new Alert("Top Score");
        alert.setString("Please enter your name.");
        alert.setType(AlertType.ERROR);
        alert.setTimeout(1000);
        nameField = new TextField("Enter your name", "", 8, TextField.ANY);
        okCommand = new Command("OK", Command.OK, 1);
        cancelCommand = new Command("Cancel", Command.CANCEL, 1);
        this.append(nameField);
        this.addCommand(okCommand);
        this.addCommand(cancelCommand);
        this.setCommandListener(this);
    }

    public final void commandAction(Command c, Displayable d) {
        // A non-empty name is stored in slot 5 of the high-score table, which is then saved.
        if (c == okCommand) {
            // Only the exact empty string is rejected, so a name made of spaces is accepted.
            if (nameField.getString().equals("")) {
                game.display.setCurrent(alert, this);
                return;
            }

            // Overwrites whatever entry was stored at index 5. Both tables are saved together so
            // names and scores stay paired.
            ScoreStore.scores[5] = game.gameScreen.score;
            ScoreStore.names[5] = nameField.getString();
            ScoreStore.save(ScoreStore.names, ScoreStore.scores);
            nameField = null;
            okCommand = null;
            game.display.setCurrent(game.menuCanvas);
            game.menuCanvas.screen = "wannacompete";
            game.menuCanvas.selectedIndex = 0;
        } else if (c == cancelCommand) {
            okCommand = null;
            cancelCommand = null;
            nameField = null;
            game.menuCanvas.screen = "wannacompete";
            game.menuCanvas.selectedIndex = 0;
            game.display.setCurrent(game.menuCanvas);
        }

    }
}
