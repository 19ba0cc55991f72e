import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs BecherGame in MicroEmulator's headless launcher, and works its screens as the phone does:
 * list selections and commands go to MenuController.commandAction, keys to the current screen.
 */
final class Phone {
    /**
     * Milliseconds any wait may take before the caller's assertion decides.
     */
    static final long TIMEOUT = 15000;

    /** Starts BecherGame as MicroEmulator does; returns when startApp has returned. */
    static BecherGame start() {
        // --usesystemclassloader loads the MIDlet with the tests' class loader, so tests can cast
        // to BecherGame and read its fields.
        Headless.main(new String[] { "--usesystemclassloader", "--quiet", "BecherGame" });
        return (BecherGame) MIDletBridge.getCurrentMIDlet();
    }

    /** The running game, started first if none runs, back at its main menu. */
    static BecherGame atMainMenu() throws InterruptedException {
        BecherGame game = MIDletBridge.getCurrentMIDlet() instanceof BecherGame
                ? (BecherGame) MIDletBridge.getCurrentMIDlet() : start();
        waitUntil(() -> game.levelController != null);
        // Taken before startLevel(0) so that a game still running can be joined once it has been
        // left.
        Thread thread = game.gameCanvas.thread;
        game.startLevel(0);
        if (thread != null) thread.join();
        waitFor(game.levelController.mainList);
        return game;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Returns without failing on timeout; callers assert afterwards.
        for (long end = System.currentTimeMillis() + TIMEOUT; !done.getAsBoolean()
                && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
    }

    static void waitFor(Displayable screen) throws InterruptedException {
        Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        waitUntil(() -> display.getCurrent() == screen);
        assertSame(screen, display.getCurrent());
    }

    static void waitForPhase(BecherCanvas canvas, int phase) throws InterruptedException {
        waitUntil(() -> canvas.phase == phase);
        assertEquals(phase, canvas.phase);
    }

    static void select(List list, int index) {
        // The controller is called on the test thread, not by the emulator, so callers wait for
        // the screen that follows.
        list.setSelectedIndex(index, true);
        ((BecherGame) MIDletBridge.getCurrentMIDlet()).levelController.commandAction(List.SELECT_COMMAND, list);
    }

    static void fire(int commandType, Displayable form) {
        ((BecherGame) MIDletBridge.getCurrentMIDlet()).levelController.commandAction(
                new Command("", commandType, 1), form);
    }

    static void press(int keyCode) {
        // Goes to whatever screen is current, as a real key press does.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
    }

    /** Presses a key on a finished game and waits until its game thread has ended. */
    static void pressToGoOn(BecherCanvas canvas, int keyCode) throws InterruptedException {
        // Read before the press, which ends the game.
        Thread thread = canvas.thread;
        press(keyCode);
        // Waits at most TIMEOUT; the caller's next waitFor checks the outcome.
        thread.join(TIMEOUT);
    }

    static int[] record(int recNum, int count) {
        RecordStorage rs = new RecordStorage();
        rs.loadRecord(recNum);
        int[] values = new int[count];
        // Values past the end of a record, or of a missing record, read -1.
        for (int i = 0; i < count; i++) values[i] = rs.readValue();
        return values;
    }
}
