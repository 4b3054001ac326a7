/**
 * Loops forever, repainting the menu canvas or the game screen, whichever the midlet's display
 * currently shows, and pausing 50 ms between passes. Any exception is printed, and the loop
 * carries on.
 */
final class RepaintThread extends Thread {
    // Repeatedly asks whichever canvas is current to repaint on a fixed cadence.
    JetPackJack_M2 game;

    RepaintThread(JetPackJack_M2 midlet) {
        game = midlet;
    }

    public final void run() {
        while(true) {
            try {
                if (game.display.getCurrent() == game.menuCanvas) {
                    game.menuCanvas.repaint();
                } else if (game.display.getCurrent() == game.gameScreen) {
                    game.gameScreen.repaint();
                }

                Thread.sleep(50L);
            } catch (Exception e) {
                System.out.println("Exception caught " + e);
            }
        }
    }
}
