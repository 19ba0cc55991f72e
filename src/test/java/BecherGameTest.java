/*
 * Drives the whole game through Phone, the way a user would. Each test starts at the main menu. It
 * selects list entries and fires commands through the menu controller, and presses keys that go to
 * the current screen. It then checks the screen shown, the texts, the game state and the settings
 * records. The running MIDlet and the record store carry over from one test to the next. For this
 * reason, tests that change shared state, such as the language, set it back. Boards are seeded
 * with loadState so that each round has a known outcome.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The jobs of the game, each run in MicroEmulator's headless launcher as a user does it. */
public class BecherGameTest {
    /**
     * Values compared against canvas.phase. SELECTING is the phase in which keys pick a card. WIN
     * and LOSS are the phases a game reaches when it ends, and a further key press leaves them.
     */
    static final int SELECTING = 1, WIN = 9, LOSS = 10;

    BecherGame game;
    MenuController menu;
    BecherCanvas canvas;

    @Before
    public void toMainMenu() throws InterruptedException {
        // atMainMenu reuses the MIDlet left running by an earlier test. It sends that MIDlet back
        // to the main menu and joins any game thread still running, so no game from an earlier
        // test is still running.
        game = Phone.atMainMenu();
        menu = game.levelController;
        canvas = game.gameCanvas;
    }

    @Test
    public void startShowsTheSplashThenTheMainMenuInCzechAndAResumeKeepsThem() throws Exception {
        // A one-element array lets the lambda, which runs on the other thread, hand back the
        // splash it saw. A lambda can only capture effectively final locals.
        SplashCanvas[] splash = new SplashCanvas[1];
        // Phone.start returns only once startApp has returned. So the user's key press has to come
        // from a second thread. That thread waits until the splash reports progress of at least
        // 25, then presses '1' while the splash is still up.
        Thread user = new Thread(() -> {
            try {
                Phone.waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof BecherGame
                        && ((BecherGame) MIDletBridge.getCurrentMIDlet()).startScreen != null
                        && ((BecherGame) MIDletBridge.getCurrentMIDlet()).startScreen.progress >= 25);
                splash[0] = ((BecherGame) MIDletBridge.getCurrentMIDlet()).startScreen;
                Phone.press('1');
            } catch (InterruptedException e) {
            }
        });
        user.start();
        long begin = System.currentTimeMillis();
        game = Phone.start();
        Phone.waitFor(game.startScreen);
        Phone.waitUntil(() -> game.levelController != null);
        // From the start call until the menu controller exists must take less than 4.5 seconds.
        assertTrue(System.currentTimeMillis() - begin < 4500);
        assertNotNull(splash[0].firstSplash);
        assertNotNull(splash[0].secondSplash);
        assertFalse(game.gameCanvas.initFailed);
        Phone.waitFor(game.levelController.mainList);
        // Czech is the language when no other is stored. The escapes keep the source ASCII.
        String[] entries = { "Kampa\u0148", "N\u00e1hodn\u00e1 hra", "Jazyk", "N\u00e1pov\u011bda", "O autorech", "Konec" };
        assertEquals(entries.length, game.levelController.mainList.size());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], game.levelController.mainList.getString(i));
        }

        BecherCanvas gameCanvas = game.gameCanvas;
        // Pausing and starting again is what a resume does. The second startApp must not rebuild
        // anything: the splash is gone, the canvas is the same object, and the main list is still
        // current.
        MIDletBridge.getMIDletAccess(game).pauseApp();
        MIDletBridge.getMIDletAccess(game).startApp();
        assertNull(game.startScreen);
        assertSame(gameCanvas, game.gameCanvas);
        assertSame(game.levelController.mainList, Display.getDisplay(game).getCurrent());
    }

    @Test
    public void languageRebuildsTheScreensAndIsUsedAtTheNextStart() throws InterruptedException {
        // Main menu entry 2 opens the language list, and its entry 1 chooses English. The choice
        // is stored as value 1 in record 1.
        Phone.select(menu.mainList, 2);
        Phone.waitFor(menu.languageList);
        Phone.select(menu.languageList, 1);
        Phone.waitFor(menu.mainList);
        assertEquals("Campaign", menu.mainList.getString(0));
        assertEquals("Help", menu.helpForm.getTitle());
        assertEquals("Winning height", menu.heightField.getLabel());
        assertEquals(1, Phone.record(1, 1)[0]);
        // A controller built after the change reads record 1. So it builds its menu in English, as
        // the next start of the game would.
        assertEquals("Quit", new MenuController(game).mainList.getString(5));

        // Switching back to Czech stores 0 again, so later tests sharing the store and the MIDlet
        // see Czech texts.
        Phone.select(menu.mainList, 2);
        Phone.waitFor(menu.languageList);
        Phone.select(menu.languageList, 0);
        Phone.waitFor(menu.mainList);
        assertEquals("Kampa\u0148", menu.mainList.getString(0));
        assertEquals(0, Phone.record(1, 1)[0]);
    }

    @Test
    public void helpAndAboutShowTheirTextsAndGoBack() throws InterruptedException {
        Phone.select(menu.mainList, 3);
        Phone.waitFor(menu.helpForm);
        assertTrue(((StringItem) menu.helpForm.get(0)).getText().startsWith("Ovl\u00e1d\u00e1n\u00ed\n4,6"));
        // BACK on the help and about forms returns to the main list.
        Phone.fire(Command.BACK, menu.helpForm);
        Phone.waitFor(menu.mainList);

        Phone.select(menu.mainList, 4);
        Phone.waitFor(menu.aboutForm);
        assertTrue(((StringItem) menu.aboutForm.get(0)).getText().startsWith("Becher Gardener"));
        Phone.fire(Command.BACK, menu.aboutForm);
        Phone.waitFor(menu.mainList);
    }

    @Test
    public void campaignShowsTheChapterAndStartsItsGame() throws InterruptedException {
        // In the game list, entry 2 goes back to the main menu, entry 1 opens chapter 1, and entry
        // 0 opens the chapter stored in LevelData. The select calls run the command at once, so
        // the game list can be selected from without waiting for it.
        Phone.select(menu.mainList, 0);
        Phone.waitFor(menu.gameList);
        Phone.select(menu.gameList, 2);
        Phone.waitFor(menu.mainList);
        Phone.select(menu.mainList, 0);
        Phone.select(menu.gameList, 1);
        Phone.waitFor(menu.startForm);
        assertEquals("Kapitola 1", menu.chapterItem.getLabel());
        assertEquals(LevelData.czechTexts[0], menu.chapterItem.getText());
        Phone.fire(Command.BACK, menu.startForm);
        Phone.waitFor(menu.gameList);

        // Level 7 is shown as "Kapitola 8", because the label counts chapters from 1.
        LevelData.setLevel(7);
        Phone.select(menu.gameList, 0);
        Phone.waitFor(menu.startForm);
        assertEquals("Kapitola 8", menu.chapterItem.getLabel());
        assertEquals(LevelData.czechTexts[7], menu.chapterItem.getText());
        Phone.fire(Command.OK, menu.startForm);
        Phone.waitFor(canvas);
        // All eight stats of each side come from the chapter's rows, and slot 1 holds card 7.
        for (int i = 0; i < 8; i++) {
            assertEquals(LevelData.playerSupplyRates[7][i], canvas.state.getPlayerStat(i));
            assertEquals(LevelData.opponentSupplyRates[7][i], canvas.state.getOpponentStat(i));
        }
        assertEquals(7, canvas.state.getCardValue(1));
        assertEquals(16, canvas.state.demenceLevel);
    }

    @Test
    public void skirmishStoresItsSettingsAndStartsTheirGame() throws InterruptedException {
        // Main menu entry 1 opens the skirmish form, and BACK leaves it unused.
        Phone.select(menu.mainList, 1);
        Phone.waitFor(menu.difficultyForm);
        Phone.fire(Command.BACK, menu.difficultyForm);
        Phone.waitFor(menu.mainList);

        startSkirmish(2, 6, "150");
        // Record 3 holds the skirmish settings in the order difficulty, handicap, height. The
        // chosen height replaces the usual 100. With handicap 6, the plants start at 105 for the
        // player and 45 for the opponent.
        assertArrayEquals(new int[] { 2, 6, 150 }, Phone.record(3, 3));
        assertEquals(150, canvas.state.towerHeightToWin);
        assertEquals(105, canvas.state.getPlayerStat(6));
        assertEquals(45, canvas.state.getOpponentStat(6));
        assertEquals(10, canvas.state.demenceLevel);
    }

    @Test
    public void skirmishFormIsFilledFromRecord3AndANonNumberStoresNothing() throws InterruptedException {
        // Record 3 is written before the skirmish form is next filled. Choosing a language
        // rebuilds the screens, and that fills the form's fields from record 3.
        RecordStorage rs = new RecordStorage();
        rs.resetWriteBuffer();
        rs.writeValue(0);
        rs.writeValue(3);
        rs.writeValue(200);
        rs.saveRecord(3);
        Phone.select(menu.mainList, 2);
        Phone.select(menu.languageList, 0);
        assertEquals(0, menu.difficultyChoice.getSelectedIndex());
        assertEquals(3, menu.handicapGauge.getValue());
        assertEquals("200", menu.heightField.getString());

        Phone.waitFor(menu.mainList);
        Phone.select(menu.mainList, 1);
        Phone.waitFor(menu.difficultyForm);
        menu.difficultyChoice.setSelectedIndex(2, true);
        // "1x" is not a number. So OK stores nothing, leaving record 3 at 0, 3, 200, and the
        // display stays on the form with no game thread. The sleep gives a wrongly started game
        // time to show itself.
        menu.heightField.setString("1x");
        Phone.fire(Command.OK, menu.difficultyForm);
        assertArrayEquals(new int[] { 0, 3, 200 }, Phone.record(3, 3));
        Thread.sleep(200);
        assertSame(menu.difficultyForm, Display.getDisplay(game).getCurrent());
        assertNull(canvas.thread);
    }

    @Test
    public void aRoundPlaysTheCardThenTheOpponentThenAddsTheProducers() throws InterruptedException {
        startSkirmish(1, 4, "100");
        // Each side gets eight stats. The opponent has producers only and empty stocks, so it can
        // pay for nothing and discards. Then the producers add their 1 to the opponent's stocks 1
        // and 5, taking each from 0 to 1. The player's stock 1 ends at 4. That is its 5, minus the
        // played card's cost, plus 2 from its producer.
        canvas.state.loadState(new byte[] { 2, 5, 2, 5, 2, 5, 30, 10 }, new byte[] { 1, 0, 1, 0, 1, 0, 30, 10 },
                (byte) 11, (byte) 0);
        Phone.press('4');
        Phone.press('6');
        Phone.press('5');
        playRound();
        assertEquals(4, canvas.state.getPlayerStat(1));
        assertEquals(16, canvas.state.getPlayerStat(7));
        assertEquals(1, canvas.state.getOpponentStat(1));
        assertEquals(1, canvas.state.getOpponentStat(5));
    }

    @Test
    public void aGreyedCardDoesNothingAndADiscardCostsNothing() throws InterruptedException {
        startSkirmish(1, 4, "100");
        canvas.state.loadState(new byte[] { 1, 0, 1, 0, 1, 0, 30, 10 }, new byte[] { 1, 0, 1, 0, 1, 0, 30, 10 },
                (byte) 0, (byte) 0);
        Phone.press('5');
        Phone.press('6');
        // Keys are handled on another thread, so the test waits for the selection to move to slot
        // 2. The greyed card played by '5' must have left the phase at SELECTING.
        Phone.waitUntil(() -> canvas.selectedSlot == 2);
        assertEquals(2, canvas.selectedSlot);
        assertEquals(SELECTING, canvas.phase);
        // '8' discards the card. The player's stock 1 goes from 0 to 1 only through its producer,
        // and plant and wall keep 30 and 10, so the discard cost nothing.
        Phone.press('4');
        Phone.press('8');
        playRound();
        assertEquals(1, canvas.state.getPlayerStat(1));
        assertEquals(30, canvas.state.getPlayerStat(6));
        assertEquals(10, canvas.state.getPlayerStat(7));
    }

    @Test
    public void campaignWinGoesToTheNextChapterAndALossRepeatsIt() throws InterruptedException {
        startChapter(0);
        win();
        Phone.waitFor(menu.startForm);
        assertEquals("Kapitola 2", menu.chapterItem.getLabel());
        // Record 2 holds the campaign level reached, here 1 after winning chapter 1.
        assertEquals(1, Phone.record(2, 1)[0]);

        Phone.fire(Command.OK, menu.startForm);
        Phone.waitFor(canvas);
        // The player's plant is at 0, so the round started by '8' ends in a loss. After the loss,
        // the start form shows chapter 2 again, and record 2 keeps 1.
        canvas.state.loadState(new byte[] { 2, 5, 2, 5, 2, 5, 0, 10 }, new byte[] { 2, 5, 2, 5, 2, 5, 30, 10 },
                (byte) 23, (byte) 0);
        Phone.press('8');
        Phone.waitForPhase(canvas, LOSS);
        Phone.pressToGoOn(canvas, '0');
        Phone.waitFor(menu.startForm);
        assertEquals("Kapitola 2", menu.chapterItem.getLabel());
        assertEquals(1, Phone.record(2, 1)[0]);
    }

    @Test
    public void lastChapterWonShowsTheClosingStoryAndStartGoesToTheMainMenu() throws InterruptedException {
        // Level 20 is the last chapter, since LevelData takes no level above it. Winning it shows
        // the closing story, in Czech, in place of a chapter.
        startChapter(20);
        win();
        Phone.waitFor(menu.startForm);
        assertEquals(LevelData.getText(0), menu.chapterItem.getText());
        assertTrue(LevelData.isFinished());
        Phone.fire(Command.OK, menu.startForm);
        Phone.waitFor(menu.mainList);
    }

    @Test
    public void skirmishWinGoesBackToItsFormAndKeepsTheChapter() throws InterruptedException {
        LevelData.setLevel(3);
        startSkirmish(1, 4, "100");
        win();
        Phone.waitFor(menu.difficultyForm);
        // A skirmish win returns to the skirmish form and leaves the campaign level as it was.
        assertEquals(3, LevelData.getLevel());
    }

    @Test
    public void starLeavesTheGameForTheMainMenu() throws InterruptedException {
        startSkirmish(1, 4, "100");
        // '*' ends the game thread and shows the main menu.
        Phone.pressToGoOn(canvas, '*');
        Phone.waitFor(menu.mainList);
    }

    @Test
    public void quitEndsTheMidlet() {
        // Main menu entry 5 ends the MIDlet. The emulator then no longer has it as the current
        // MIDlet and drops its context.
        Phone.select(menu.mainList, 5);
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
        assertNull(MIDletBridge.getMIDletContext(game));
    }

    /**
     * Fills the skirmish form's fields directly instead of by keys, then fires OK.
     */
    private void startSkirmish(int difficulty, int handicap, String height) throws InterruptedException {
        Phone.select(menu.mainList, 1);
        Phone.waitFor(menu.difficultyForm);
        menu.difficultyChoice.setSelectedIndex(difficulty, true);
        menu.handicapGauge.setValue(handicap);
        menu.heightField.setString(height);
        Phone.fire(Command.OK, menu.difficultyForm);
        Phone.waitFor(canvas);
    }

    private void startChapter(int level) throws InterruptedException {
        // Game list entry 0 opens the chapter set here. OK on the start form starts its game.
        LevelData.setLevel(level);
        Phone.select(menu.mainList, 0);
        Phone.select(menu.gameList, 0);
        Phone.fire(Command.OK, menu.startForm);
        Phone.waitFor(canvas);
    }

    /** Plays card 23, which lifts a plant at 99 to the winning height, then presses a key. */
    private void win() throws InterruptedException {
        canvas.state.loadState(new byte[] { 2, 5, 2, 5, 2, 5, 99, 10 }, new byte[] { 2, 5, 2, 5, 2, 5, 30, 10 },
                (byte) 23, (byte) 0);
        Phone.press('5');
        Phone.waitForPhase(canvas, WIN);
        Phone.pressToGoOn(canvas, '0');
    }

    private void playRound() throws InterruptedException {
        // A round has ended only once the phase has left SELECTING and then come back to it.
        // Waiting only for SELECTING could return before the round even starts.
        Phone.waitUntil(() -> canvas.phase != SELECTING);
        Phone.waitForPhase(canvas, SELECTING);
    }
}
