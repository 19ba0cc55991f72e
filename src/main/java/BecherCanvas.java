/**
 * Runs a card duel between the player and an opponent on a full-screen canvas. A background thread
 * advances a phase state machine once per 90 ms tick and calls into GameCore for each player move,
 * each opponent move and each random roll. paint draws the current phase into an off-screen
 * buffer. keyPressed lets the player move between eight slots, play a card or discard one.
 * loadAssets must run first because it creates the buffer, the images and the GameCore; startGame
 * then starts the thread, and stopThread ends it by clearing the shared thread field. Stat
 * snapshots taken before each move let paint flash the numbers that changed.
 */
public final class BecherCanvas extends com.nokia.mid.ui.FullCanvas implements Runnable {

    /**
     * Set by loadAssets and used for the language choice on the result screens and for starting
     * levels from keyPressed.
     */
    BecherGame game;
    /**
     * Off-screen image the size of the screen: paint draws everything into it through
     * bufferGraphics and copies it to the screen in one call.
     */
    javax.microedition.lcdui.Image buffer;
    javax.microedition.lcdui.Graphics bufferGraphics;
    javax.microedition.lcdui.Image backgroundImage;
    javax.microedition.lcdui.Image backdropImage;
    javax.microedition.lcdui.Image fadeImage;
    javax.microedition.lcdui.Image deferredImage;
    javax.microedition.lcdui.Image panelLeftImage;
    javax.microedition.lcdui.Image panelRightImage;
    javax.microedition.lcdui.Image wallBackgroundImage;
    javax.microedition.lcdui.Image castleImage;
    javax.microedition.lcdui.Image wallImage;
    javax.microedition.lcdui.Image winCzImage;
    javax.microedition.lcdui.Image lossCzImage;
    javax.microedition.lcdui.Image winEnImage;
    javax.microedition.lcdui.Image lossEnImage;
    /**
     * Indexed by card value: entry i is loaded from resource (i+1).png, so getCardValue results
     * and chosenCard are used directly as indices and must lie in 0..ACTION_TYPE_COUNT-1.
     */
    javax.microedition.lcdui.Image[] cardImages;
    /**
     * Starts true so paint draws nothing until loadAssets has loaded every asset; any exception
     * during loading leaves it true.
     */
    boolean initFailed = true;
    /**
     * run keeps looping while this is non-null; stopThread clears it.
     */
    Thread thread;
    /**
     * Counts the ticks spent in the current phase. run increments it once per tick and resets it
     * to 0 on each phase change. paint uses it both to blink flashed stats and to interpolate card
     * movement.
     */
    int step;
    javax.microedition.lcdui.Font font;
    private final int centerX;
    public GameCore state;
    /**
     * Filled by takeSnapshot: indices 0-7 hold the player's stats and 8-15 the opponent's, and
     * paint compares them against the live values.
     */
    private int[] snapshotValues;
    private final int slotWidth;
    private final int slotOffset;
    /**
     * Slot under the cursor, kept in 1..8 by selectPrevious and selectNext; the resting card of
     * slot i is centred at slotOffset + i * slotWidth.
     */
    int selectedSlot;
    /**
     * Current phase code; run and the key handlers write it, and paint reads it to choose what to
     * draw.
     */
    int phase;

    public BecherCanvas() {
        centerX = getWidth() / 2;
        snapshotValues = new int[16];

        // Divides the width into nine columns and centres them. With a width of 176, slotWidth is
        // 19, the nine columns take 171 pixels and slotOffset is 2. Slot 1 is then centred at x 21
        // and slot 8 at x 154.
        slotWidth = getWidth() / 9;
        slotOffset = (getWidth() - 9 * slotWidth) / 2;

        width = getWidth();
        height = getHeight();
        // The tower graphics are clipped to this line, 50 pixels above the bottom edge, where the
        // card row is drawn.
        clipBottom = height - 50;
        // Horizontal offsets from the centre for the castles and walls, 30% and 7% of half the
        // width: for width 176 these are 26 and 6 pixels.
        castleOffset = width / 2 * 30 / 100;
        wallOffset = width / 2 * 7 / 100;
        // Y of the card's centre at its upper-middle position in the move animations.
        topMargin = 50;
    }

    /**
     * Returns the value of initFailed, so it returns true on failure, not on success. The buffer
     * uses the width and height fixed in the constructor.
     */
    public final boolean loadAssets(BecherGame game) {
        try {
            this.game = game;
            buffer = javax.microedition.lcdui.Image.createImage(width, height);
            bufferGraphics = buffer.getGraphics();
            backgroundImage = javax.microedition.lcdui.Image.createImage("/bcg.png");
            panelLeftImage = javax.microedition.lcdui.Image.createImage("/panel_left.png");
            panelRightImage = javax.microedition.lcdui.Image.createImage("/panel_right.png");
            backdropImage = javax.microedition.lcdui.Image.createImage("/_pozadi.png");
            fadeImage = javax.microedition.lcdui.Image.createImage("/_fade.png");
            deferredImage = javax.microedition.lcdui.Image.createImage("/_odlozeno.png");
            castleImage = javax.microedition.lcdui.Image.createImage("/hrad.png");
            wallImage = javax.microedition.lcdui.Image.createImage("/hradba.png");
            wallBackgroundImage = javax.microedition.lcdui.Image.createImage("/hradba_bcg.png");
            winCzImage = javax.microedition.lcdui.Image.createImage("/win_cz.png");
            lossCzImage = javax.microedition.lcdui.Image.createImage("/loss_cz.png");
            winEnImage = javax.microedition.lcdui.Image.createImage("/win_en.png");
            lossEnImage = javax.microedition.lcdui.Image.createImage("/loss_en.png");
            // One image per card value, named by the 1-based value.
            cardImages = new javax.microedition.lcdui.Image[GameCore.ACTION_TYPE_COUNT];
            for (int i = 0; i < GameCore.ACTION_TYPE_COUNT; i++) {
                cardImages[i] = javax.microedition.lcdui.Image.createImage("/" + (i + 1) + ".png");
            }

            font = javax.microedition.lcdui.Font.getFont(
                    javax.microedition.lcdui.Font.FACE_SYSTEM,
                    javax.microedition.lcdui.Font.STYLE_PLAIN,
                    javax.microedition.lcdui.Font.SIZE_SMALL);

            initFailed = false;
        } catch (Exception e) {
            initFailed = true;
        }
        // Created outside the try, so state exists even when an image fails to load; paint still
        // returns early in that case.
        state = new GameCore();
        return initFailed;
    }

    public final void startGame() {

        // The cursor starts on slot 1 and the game waits for input; the thread then ticks and
        // repaints.
        selectedSlot = 1;
        phase = PHASE_SELECTING_CARD;

        try {
            thread = new Thread(this);
            thread.start();
        } catch (Exception e) {
            // The exception is only printed; without the thread no phase advances.
            e.printStackTrace();
        }

    }

    public final void stopThread() {
        // run checks this field once per loop, so the thread ends after it finishes its current
        // tick and sleep.
        thread = null;
    }

    /**
     * Records all eight stats for each side. It is taken just before the player's selectSlot and
     * the opponent's chooseAction, so the flash phase that follows compares against the values
     * from before the move.
     */
    private void takeSnapshot() {
        for (int i = 0; i < 8; i++) {
            snapshotValues[i] = state.getPlayerStat(i);
        }
        for (int i = 0; i < 8; i++) {
            snapshotValues[i + 8] = state.getOpponentStat(i);
        }
    }
    /**
     * Tick length in milliseconds. A phase that waits for step > 7 lasts 8 ticks, about 720 ms,
     * and one that waits for step > 14 lasts 15 ticks, about 1350 ms, plus drawing time.
     */
    private static final int PAUSE = 90;
    /**
     * Card value that paint draws in the animated phases. The results of selectSlot,
     * rollSelectedValue, chooseAction and rollSlotType overwrite it in turn.
     */
    int chosenCard;
    /**
     * Slot used by the opponent's move, read from the state right after chooseAction; paint leaves
     * this slot empty in the idle row and animates the opponent's card from it.
     */
    int pendingSlot;

    @Override
    public final void run() {
        // Each loop is one tick: advance the current phase, repaint, then sleep for PAUSE. A
        // played card runs CONFIRMING, CONFIRM_LERP and then ROLLING_CHANCE, where the opponent
        // chooses. A discard runs DISCARDING and goes straight to ROLLING_CHANCE. The opponent
        // then runs either APPLY_AND_LERP and APPLY_CHANCE_LERP or, with no pending action,
        // OPPONENT_DISCARDING. Both routes continue through OPPONENT_ACTION and
        // OPPONENT_ACTION_LERP back to SELECTING_CARD. WIN and LOSS only count ticks until a key
        // is pressed.
        while (thread != null) {
            switch (phase) {
                case PHASE_CONFIRMING:
                    step++;
                    // Once the card has travelled to the centre, the snapshot is taken and then
                    // the play is committed. The snapshot must come first so that CONFIRM_LERP can
                    // flash what selectSlot changed.
                    if (step > 7) {
                        takeSnapshot();
                        chosenCard = state.selectSlot(selectedSlot, true);
                        phase = PHASE_CONFIRM_LERP;
                        step = 0;
                    }
                    break;
                case PHASE_CONFIRM_LERP:

                    step++;
                    // The card stays centred for 15 ticks while stats flash. Then
                    // rollSelectedValue supplies the slot's new card, which ROLLING_CHANCE shows
                    // flying back.
                    if (step > 14) {
                        phase = PHASE_ROLLING_CHANCE;
                        step = 0;
                        chosenCard = state.rollSelectedValue();
                        // The win check comes after the player's card and the roll, so the
                        // opponent never moves once the player has won.
                        if (state.hasPlayerWon()) {
                            phase = PHASE_WIN;
                            step = 0;
                        }
                    }
                    break;
                case PHASE_ROLLING_CHANCE:
                    step++;
                    // The opponent picks its move only after the returning card has arrived. The
                    // snapshot is taken before chooseAction so that APPLY_CHANCE_LERP flashes the
                    // opponent's changes.
                    if (step > 7) {
                        takeSnapshot();
                        chosenCard = state.chooseAction();
                        pendingSlot = state.getSelectedSlot();
                        // With no pending action, the opponent's card is shown as discarded
                        // instead of applied.
                        if (state.hasPendingAction()) {
                            phase = PHASE_APPLY_AND_LERP;
                        } else {
                            phase = PHASE_OPPONENT_DISCARDING;
                        }
                        step = 0;
                    }
                    break;
                case PHASE_APPLY_AND_LERP:
                    step++;
                    if (step > 7) {
                        // Applies the opponent's chosen card once it has reached the centre.
                        state.applyAction(chosenCard);
                        phase = PHASE_APPLY_CHANCE_LERP;
                        step = 0;
                    }
                    break;
                case PHASE_APPLY_CHANCE_LERP:
                    step++;
                    if (step > 14) {
                        // After the flash, rollSlotType gives the card that refills the opponent's
                        // slot. The loss check follows it, so a winning opponent move still has
                        // its stat flash shown first.
                        chosenCard = state.rollSlotType();
                        phase = PHASE_OPPONENT_ACTION;
                        step = 0;
                        if (state.hasOpponentWon()) {
                            phase = PHASE_LOSS;
                            step = 0;
                        }
                    }
                    break;
                case PHASE_OPPONENT_ACTION:
                    step++;
                    // The opponent's card needs 8 ticks to travel back to pendingSlot.
                    if (step > 7) {
                        phase = PHASE_OPPONENT_ACTION_LERP;
                        step = 0;
                    }
                    break;
                case PHASE_OPPONENT_ACTION_LERP:
                    // This phase runs for a single tick: accumulateStats is called once per full
                    // round, after both sides have moved, and then control returns to the player.
                    state.accumulateStats();
                    phase = PHASE_SELECTING_CARD;
                    step = 0;
                    break;
                case PHASE_WIN:
                case PHASE_LOSS:
                    // These phases only count ticks; keyPressed leaves them by starting a level.
                    step++;
                    break;
                case PHASE_DISCARDING:
                    step++;
                    // A discard calls selectSlot with false and takes no snapshot, since no flash
                    // phase follows. It skips CONFIRM_LERP and goes straight to the roll and the
                    // win check.
                    if (step > 7) {
                        state.selectSlot(selectedSlot, false);
                        phase = PHASE_ROLLING_CHANCE;
                        step = 0;
                        chosenCard = state.rollSelectedValue();
                        if (state.hasPlayerWon()) {
                            phase = PHASE_WIN;
                            step = 0;
                        }
                    }
                    break;
                case PHASE_OPPONENT_DISCARDING:
                    step++;
                    // Mirrors the end of APPLY_CHANCE_LERP without applying an action or flashing
                    // stats.
                    if (step > 7) {
                        chosenCard = state.rollSlotType();
                        phase = PHASE_OPPONENT_ACTION;
                        step = 0;
                        if (state.hasOpponentWon()) {
                            phase = PHASE_LOSS;
                            step = 0;
                        }
                    }
                    break;
            }
            // A repaint is requested on every tick, even in phases that only count, so blinking
            // and movement frames are drawn at the tick rate.
            repaint();
            try {
                Thread.sleep(PAUSE);
            } catch (InterruptedException e) {
            }
        }
    }

    protected final void paint(javax.microedition.lcdui.Graphics g) {

        // Before a successful loadAssets the images and the buffer may be missing, so nothing is
        // drawn.
        if (initFailed) {
            return;
        }

        // Any exception during drawing is swallowed and the frame is dropped without copying the
        // buffer to the screen.
        try {

            // Clear buffer
            bufferGraphics.setColor(0xffffff);
            bufferGraphics.fillRect(0, 0, width, height);

            // Background
            bufferGraphics.drawImage(backgroundImage, width / 2, height / 2, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);

            // The clip hides the parts of the castles and walls that fall below clipBottom, so a
            // low stat shows only the top of each image.
            bufferGraphics.setClip(0, 0, width, clipBottom);
            // The top edge rises with stat 6 for the castle and stat 7 for the wall, capped at
            // towerHeightToWin. With clipBottom 158 and towerHeightToWin 50, the scale is 13200 /
            // 50 = 264, so stat 25 gives 158 - 264 * 25 / 100 = 92 and a full stat gives 26.
            // Multiplying by 100 before dividing keeps precision in integer maths. A stat of 0
            // puts the top at clipBottom, where the image is fully hidden.
            bufferGraphics.drawImage(castleImage, centerX - castleOffset,
                    clipBottom - ((clipBottom - 26) * 100 / state.towerHeightToWin) * Math.min(state.getPlayerStat(6), state.towerHeightToWin) / 100,
                    javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            bufferGraphics.drawImage(wallImage, centerX - wallOffset,
                    clipBottom - ((clipBottom - 26) * 100 / state.towerHeightToWin) * Math.min(state.getPlayerStat(7), state.towerHeightToWin) / 100,
                    javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            // The opponent's castle and wall mirror the player's around centerX.
            bufferGraphics.drawImage(castleImage, centerX + castleOffset,
                    clipBottom - ((clipBottom - 26) * 100 / state.towerHeightToWin) * Math.min(state.getOpponentStat(6), state.towerHeightToWin) / 100,
                    javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);
            bufferGraphics.drawImage(wallImage, centerX + wallOffset,
                    clipBottom - ((clipBottom - 26) * 100 / state.towerHeightToWin) * Math.min(state.getOpponentStat(7), state.towerHeightToWin) / 100,
                    javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.HCENTER);

            // Drawn after the towers with its bottom at clipBottom - 1, the last visible row, so
            // it covers the wall bases.
            bufferGraphics.drawImage(wallBackgroundImage, centerX - wallOffset, clipBottom - 1, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.HCENTER);
            bufferGraphics.drawImage(wallBackgroundImage, centerX + wallOffset, clipBottom - 1, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.HCENTER);

            // Restores the full clip so the panels and cards can use the whole screen.
            bufferGraphics.setClip(0, 0, width, height);

            // Statistic panels
            bufferGraphics.setColor(0x000000);
            bufferGraphics.setFont(font);
            bufferGraphics.drawImage(panelLeftImage, 0, 0, javax.microedition.lcdui.Graphics.LEFT | javax.microedition.lcdui.Graphics.TOP);
            // Stats 0-5 fill the first column at x 23, two per 25-pixel band: even i sits at y 9 +
            // (i/2) * 25 and odd i 12 pixels lower, so stats 0 to 5 land at y 9, 21, 34, 46, 59
            // and 71. Stats 6 and 7 sit at x 50, y 9 and 21.
            for (int i = 0; i < 8; i++) {
                if (i < 6) {
                    bufferGraphics.drawString("" + state.getPlayerStat(i), 23, i % 2 == 0 ? 9 + (i / 2) * 25 : 21 + (i / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                } else {
                    bufferGraphics.drawString("" + state.getPlayerStat(i), 50, i % 2 == 0 ? 9 + ((i - 6) / 2) * 25 : 21 + ((i - 6) / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                }
            }
            bufferGraphics.drawImage(panelRightImage, (width - 1), 0, javax.microedition.lcdui.Graphics.RIGHT | javax.microedition.lcdui.Graphics.TOP);
            // The opponent uses the same layout mirrored from the right edge, at x width - 23 and
            // width - 50.
            for (int i = 0; i < 8; i++) {
                if (i < 6) {
                    bufferGraphics.drawString("" + state.getOpponentStat(i), width - 23, i % 2 == 0 ? 9 + (i / 2) * 25 : 21 + (i / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                } else {
                    bufferGraphics.drawString("" + state.getOpponentStat(i), width - 46 - 4, i % 2 == 0 ? 9 + ((i - 6) / 2) * 25 : 21 + ((i - 6) / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                }
            }

            // Idle cards
            switch (phase) {
                // In these phases every slot except selectedSlot is drawn resting on the bottom
                // edge, because the selected card is drawn by the second switch.
                case PHASE_SELECTING_CARD:
                case PHASE_CONFIRMING:
                case PHASE_CONFIRM_LERP:
                case PHASE_ROLLING_CHANCE:
                case PHASE_OPPONENT_ACTION_LERP:
                case PHASE_DISCARDING:
                    for (int i = 1; i <= GameCore.INPUT_CELL_COUNT; i++) {
                        if (i != selectedSlot) {
                            bufferGraphics.drawImage(cardImages[state.getCardValue(i)], slotOffset + i * slotWidth, height, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.HCENTER);
                        }
                        // verifyResources with true is the same check playCard uses, so a card
                        // covered by fadeImage is one the player cannot play.
                        if (i != selectedSlot && !state.verifyResources(state.getCardValue(i), true)) {
                            bufferGraphics.drawImage(fadeImage, slotOffset + i * slotWidth, height, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.HCENTER);
                        }
                    }
                    break;
                case PHASE_APPLY_AND_LERP:
                case PHASE_APPLY_CHANCE_LERP:
                case PHASE_OPPONENT_ACTION:
                case PHASE_OPPONENT_DISCARDING:
                    // While the opponent acts, every slot except pendingSlot shows backdropImage
                    // in place of the player's cards, and the opponent's card is animated
                    // separately.
                    for (int i = 1; i <= GameCore.INPUT_CELL_COUNT; i++) {
                        if (i != pendingSlot) {
                            bufferGraphics.drawImage(backdropImage, slotOffset + i * slotWidth, height, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.HCENTER);
                        }
                    }
                    break;
            }

            // Animated cards
            switch (phase) {
                case PHASE_SELECTING_CARD:
                    // Selected card
                    bufferGraphics.drawImage(fadeImage, slotOffset + selectedSlot * slotWidth + 3, height - 32 + 3, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    bufferGraphics.drawImage(cardImages[state.getCardValue(selectedSlot)], slotOffset + selectedSlot * slotWidth, height - 32, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    if (!state.verifyResources(state.getCardValue(selectedSlot), true)) {
                        bufferGraphics.drawImage(fadeImage, slotOffset + selectedSlot * slotWidth, height - 32, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    }
                    break;
                case PHASE_CONFIRMING:
                    // Card moving to upper-middle position
                    bufferGraphics.drawImage(fadeImage, 3 + centerX + ((selectedSlot * slotWidth - centerX) / 7) * (7 - step), 3 + topMargin + ((height - 32 - topMargin) / 7) * (7 - step), javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    bufferGraphics.drawImage(cardImages[state.getCardValue(selectedSlot)], centerX + ((selectedSlot * slotWidth - centerX) / 7) * (7 - step), topMargin + ((height - 32 - topMargin) / 7) * (7 - step), javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    break;
                case PHASE_CONFIRM_LERP:

                    // Flash player stats that rose and opponent stats that fell
                    for (int i = 0; i < 8; i++) {
                        int value = state.getPlayerStat(i);
                        // Player stats that rose since the snapshot are redrawn over the plain
                        // number, black on even steps and 0x7777ff on odd steps, so they blink at
                        // the tick rate.
                        if (snapshotValues[i] < value) {
                            bufferGraphics.setColor(step % 2 == 0 ? 0x000000 : snapshotValues[i] > value ? 0xff0000 : 0x7777ff);
                            if (i < 6) {
                                bufferGraphics.drawString("" + value, 23, i % 2 == 0 ? 9 + (i / 2) * 25 : 21 + (i / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                            } else {
                                bufferGraphics.drawString("" + value, 50, i % 2 == 0 ? 9 + ((i - 6) / 2) * 25 : 21 + ((i - 6) / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                            }
                        }
                    }
                    for (int i = 0; i < 8; i++) {
                        int value = state.getOpponentStat(i);
                        // Opponent stats that fell blink between black and 0xff0000 in the same
                        // way.
                        if (snapshotValues[i + 8] > value) {
                            bufferGraphics.setColor(step % 2 == 0 ? 0x000000 : snapshotValues[i + 8] > value ? 0xff0000 : 0x7777ff);
                            if (i < 6) {
                                bufferGraphics.drawString("" + value, width - 23, i % 2 == 0 ? 9 + (i / 2) * 25 : 21 + (i / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                            } else {
                                bufferGraphics.drawString("" + value, width - 46 - 4, i % 2 == 0 ? 9 + ((i - 6) / 2) * 25 : 21 + ((i - 6) / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                            }

                        }
                    }

                    // Card in upper-middle position
                    bufferGraphics.drawImage(fadeImage, 3 + centerX, 3 + topMargin, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    bufferGraphics.drawImage(cardImages[state.getCardValue(selectedSlot)], centerX, topMargin, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    break;
                case PHASE_ROLLING_CHANCE:
                    // Card moving back to its original position
                    bufferGraphics.drawImage(fadeImage, 3 + centerX + ((selectedSlot * slotWidth - centerX) / 7) * step, 3 + topMargin + ((height - 32 - topMargin) / 7) * step, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    // Uses chosenCard, the replacement from rollSelectedValue, so the card
                    // returning to the slot already shows the new value. The path is the
                    // CONFIRMING one run forward with step.
                    bufferGraphics.drawImage(cardImages[chosenCard], centerX + ((selectedSlot * slotWidth - centerX) / 7) * step, topMargin + ((height - 32 - topMargin) / 7) * step, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    break;
                case PHASE_APPLY_AND_LERP:
                    // Opponent card moving to upper-middle position
                    bufferGraphics.drawImage(fadeImage, 3 + centerX + ((pendingSlot * slotWidth - centerX) / 7) * (7 - step), 3 + topMargin + ((height - 32 - topMargin) / 7) * (7 - step), javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    bufferGraphics.drawImage(cardImages[chosenCard], centerX + ((pendingSlot * slotWidth - centerX) / 7) * (7 - step), topMargin + ((height - 32 - topMargin) / 7) * (7 - step), javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    break;
                case PHASE_APPLY_CHANCE_LERP:
                    // Flash player stats that fell and opponent stats that rose
                    for (int i = 0; i < 8; i++) {
                        int value = state.getPlayerStat(i);
                        // Mirrors CONFIRM_LERP after the opponent's move: player stats that fell
                        // blink red and opponent stats that rose blink 0x7777ff, compared with the
                        // snapshot taken in ROLLING_CHANCE.
                        if (snapshotValues[i] > value) {
                            bufferGraphics.setColor(step % 2 == 0 ? 0x000000 : snapshotValues[i] > value ? 0xff0000 : 0x7777ff);
                            if (i < 6) {
                                bufferGraphics.drawString("" + value, 23, i % 2 == 0 ? 9 + (i / 2) * 25 : 21 + (i / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                            } else {
                                bufferGraphics.drawString("" + value, 50, i % 2 == 0 ? 9 + ((i - 6) / 2) * 25 : 21 + ((i - 6) / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                            }
                        }
                    }
                    for (int i = 0; i < 8; i++) {
                        int value = state.getOpponentStat(i);
                        if (snapshotValues[i + 8] < value) {
                            bufferGraphics.setColor(step % 2 == 0 ? 0x000000 : snapshotValues[i + 8] > value ? 0xff0000 : 0x7777ff);
                            if (i < 6) {
                                bufferGraphics.drawString("" + value, width - 23, i % 2 == 0 ? 9 + (i / 2) * 25 : 21 + (i / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                            } else {
                                bufferGraphics.drawString("" + value, width - 46 - 4, i % 2 == 0 ? 9 + ((i - 6) / 2) * 25 : 21 + ((i - 6) / 2) * 25, javax.microedition.lcdui.Graphics.BASELINE | javax.microedition.lcdui.Graphics.HCENTER);
                            }
                        }
                    }

                    // Card in upper-middle position
                    bufferGraphics.drawImage(fadeImage, 3 + centerX, 3 + topMargin, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    bufferGraphics.drawImage(cardImages[chosenCard], centerX, topMargin, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    break;
                case PHASE_OPPONENT_ACTION:
                    // Opponent card moving back to its slot
                    bufferGraphics.drawImage(fadeImage, 3 + centerX + ((pendingSlot * slotWidth - centerX) / 7) * step, 3 + topMargin + ((height - 32 - topMargin) / 7) * step, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    // step counts up here, so the card moves from the centre toward pendingSlot.
                    bufferGraphics.drawImage(cardImages[chosenCard], centerX + ((pendingSlot * slotWidth - centerX) / 7) * step, topMargin + ((height - 32 - topMargin) / 7) * step, javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    break;

                // Messages
                case PHASE_WIN:
                    // game.levelController decides the language. The message is anchored 6 pixels
                    // above the bottom centre.
                    if (game.levelController.isCzech()) {
                        bufferGraphics.drawImage(winCzImage, width / 2, height - 6, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.HCENTER);
                    } else {
                        bufferGraphics.drawImage(winEnImage, width / 2, height - 6, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.HCENTER);
                    }
                    break;
                case PHASE_LOSS:
                    if (game.levelController.isCzech()) {
                        bufferGraphics.drawImage(lossCzImage, width / 2, height - 6, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.HCENTER);
                    } else {
                        bufferGraphics.drawImage(lossEnImage, width / 2, height - 6, javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.HCENTER);
                    }
                    break;
                case PHASE_DISCARDING:
                    // Discarded card moving to upper-middle position, marked as deferred
                    bufferGraphics.drawImage(fadeImage, 3 + centerX + ((selectedSlot * slotWidth - centerX) / 7) * (7 - step), 3 + topMargin + ((height - 32 - topMargin) / 7) * (7 - step), javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    bufferGraphics.drawImage(cardImages[state.getCardValue(selectedSlot)], centerX + ((selectedSlot * slotWidth - centerX) / 7) * (7 - step), topMargin + ((height - 32 - topMargin) / 7) * (7 - step), javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    bufferGraphics.drawImage(deferredImage, centerX + ((selectedSlot * slotWidth - centerX) / 7) * (7 - step), topMargin + ((height - 32 - topMargin) / 7) * (7 - step), javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    break;
                case PHASE_OPPONENT_DISCARDING:
                    // Opponent's discarded card moving to upper-middle position, marked as deferred
                    bufferGraphics.drawImage(fadeImage, 3 + centerX + ((pendingSlot * slotWidth - centerX) / 7) * (7 - step), 3 + topMargin + ((height - 32 - topMargin) / 7) * (7 - step), javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    // chosenCard here is the card returned by chooseAction.
                    bufferGraphics.drawImage(cardImages[chosenCard], centerX + ((pendingSlot * slotWidth - centerX) / 7) * (7 - step), topMargin + ((height - 32 - topMargin) / 7) * (7 - step), javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    bufferGraphics.drawImage(deferredImage, centerX + ((pendingSlot * slotWidth - centerX) / 7) * (7 - step), topMargin + ((height - 32 - topMargin) / 7) * (7 - step), javax.microedition.lcdui.Graphics.VCENTER | javax.microedition.lcdui.Graphics.HCENTER);
                    break;
            }

            // The finished frame is copied to the screen in a single call.
            g.drawImage(buffer, 0, 0, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the event thread while run advances phases on its own thread, and both read and
     * write phase and step.
     */
    protected final void keyPressed(int keyCode) {

        // On the result screen any key ends the round. It passes 1 if the player has won,
        // otherwise 2.
        if (phase == PHASE_WIN || phase == PHASE_LOSS) {
            game.startLevel(state.hasPlayerWon() ? 1 : 2);
        }

        // Star key
        if (keyCode == KEY_STAR) {
            // Star starts level -1 from any phase. On the result screen it comes after the
            // startLevel call above, so both calls run.
            game.startLevel(-1);
        }

        // The cursor and play keys act only while the player is choosing, so input during
        // animations and the opponent's move is ignored.
        if (phase != PHASE_SELECTING_CARD) {
            return;
        }

        // Each key is matched both as a game action and as a keypad digit.
        if (getGameAction(keyCode) == javax.microedition.lcdui.Canvas.LEFT || keyCode == '4') {
            selectPrevious();
        }
        if (getGameAction(keyCode) == javax.microedition.lcdui.Canvas.RIGHT || keyCode == '6') {
            selectNext();
        }
        // UP, FIRE, 5 and 2 all play the selected card.
        if (getGameAction(keyCode) == javax.microedition.lcdui.Canvas.UP || getGameAction(keyCode) == javax.microedition.lcdui.Canvas.FIRE
                || keyCode == '5' || keyCode == '2') {
            playCard();
        }
        if (getGameAction(keyCode) == javax.microedition.lcdui.Canvas.DOWN || keyCode == '8') {
            discard();
        }
    }

    /**
     * Wraps between 1 and 8 so the cursor cycles through the eight slots.
     */
    private void selectPrevious() {
        selectedSlot--;
        if (selectedSlot == 0) {
            selectedSlot = 8;
        }
        repaint();
    }

    private void selectNext() {
        selectedSlot++;
        if (selectedSlot == 9) {
            selectedSlot = 1;
        }
        repaint();
    }

    /**
     * A card the player cannot afford is ignored and the phase stays SELECTING_CARD. Otherwise
     * setting the phase is enough, since run picks it up on its next tick.
     */
    private void playCard() {

        // Verify resources
        if (!state.verifyResources(state.getCardValue(selectedSlot), true)) {
            return;
        }

        phase = PHASE_CONFIRMING;
        step = 0;
    }

    /**
     * No resource check is made, so any card can be discarded.
     */
    private void discard() {
        phase = PHASE_DISCARDING;
        step = 0;
    }
    /**
     * Layout values, all fixed in the constructor from the screen size.
     */
    private final int clipBottom;
    private final int castleOffset;
    private final int wallOffset;
    private final int topMargin;
    private final int width;
    private final int height;
    /**
     * Phase codes, used only in the switches and comparisons; each value must stay distinct, and
     * their declaration order does not matter.
     */
    private static final int PHASE_SELECTING_CARD = 1;
    private static final int PHASE_CONFIRMING = 2;
    private static final int PHASE_ROLLING_CHANCE = 4;
    private static final int PHASE_APPLY_AND_LERP = 5;
    private static final int PHASE_APPLY_CHANCE_LERP = 6;
    private static final int PHASE_OPPONENT_ACTION = 7;
    private static final int PHASE_LOSS = 10;
    private static final int PHASE_WIN = 9;
    private static final int PHASE_CONFIRM_LERP = 3;
    private static final int PHASE_OPPONENT_ACTION_LERP = 8;
    private static final int PHASE_DISCARDING = 11;
    private static final int PHASE_OPPONENT_DISCARDING = 12;
}
