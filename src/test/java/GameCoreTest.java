/*
 * Checks GameCore's rules directly, without the emulator. The board helper seeds both sides' eight
 * stats and the card in slot 1 through loadState, and each test then checks the stats after a
 * move. Producers 0, 2 and 4 feed stocks 1, 3 and 5. Stat 6 is the plant, which wins at 100 and
 * loses at 0, and stat 7 is the wall that takes damage first. RandomUtil.random is static, so a
 * test that seeds it sets it back to null.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;

/** The rules of the card duel. */
public class GameCoreTest {
    /**
     * JUnit makes a new test instance for each test, so each test has its own core.
     */
    final GameCore core = new GameCore();

    /** Starts a board with these stats and card in the player's slot 1, as the campaign does. */
    private void board(int[] player, int[] opponent, int card) {
        byte[] p = new byte[8], o = new byte[8];
        for (int i = 0; i < 8; i++) {
            p[i] = (byte) player[i];
            o[i] = (byte) opponent[i];
        }
        core.loadState(p, o, (byte) card, (byte) 0);
    }

    private void assertStats(int[] player, int[] opponent) {
        for (int i = 0; i < 8; i++) {
            assertEquals("player " + i, player[i], core.getPlayerStat(i));
            assertEquals("opponent " + i, opponent[i], core.getOpponentStat(i));
        }
    }

    @Test
    public void costsAreCheckedOnTheStockOfTheSideAsked() {
        // Each of the player's stocks is one above the opponent's. The costs of cards 0, 19 and 9
        // therefore fit the player's stock but not the opponent's. Card 30 lies outside the 0 to
        // 29 range dealt cards fall in, and it is refused even for the player.
        board(new int[] { 1, 39, 1, 28, 1, 25, 30, 10 }, new int[] { 1, 38, 1, 27, 1, 24, 30, 10 }, 0);
        assertTrue(core.verifyResources(0, true));
        assertTrue(core.verifyResources(19, true));
        assertTrue(core.verifyResources(9, true));
        assertFalse(core.verifyResources(0, false));
        assertFalse(core.verifyResources(19, false));
        assertFalse(core.verifyResources(9, false));
        assertFalse(core.verifyResources(30, true));
    }

    @Test
    public void aPlayedCardPaysItsCostAndTakesEffect() {
        board(new int[] { 2, 20, 2, 5, 2, 5, 30, 10 }, new int[] { 2, 5, 2, 5, 2, 5, 30, 10 }, 7);
        // selectSlot returns the card played. Card 7 takes 12 from stock 1 (20 to 8) and adds 22
        // to the wall (10 to 32).
        assertEquals(7, core.selectSlot(1, true));
        assertStats(new int[] { 2, 8, 2, 5, 2, 5, 30, 32 }, new int[] { 2, 5, 2, 5, 2, 5, 30, 10 });

        board(new int[] { 2, 5, 2, 15, 2, 5, 30, 10 }, new int[] { 2, 3, 2, 9, 2, 5, 30, 10 }, 25);
        core.selectSlot(1, true);
        // Card 25 takes 10 from the player's stock 3. It raises the player's stocks 1 and 5, and
        // lowers the opponent's stocks, stopping at 0.
        assertStats(new int[] { 2, 8, 2, 5, 2, 10, 30, 10 }, new int[] { 2, 0, 2, 4, 2, 0, 30, 10 });

        board(new int[] { 2, 20, 2, 5, 2, 5, 30, 10 }, new int[] { 2, 5, 2, 5, 2, 5, 30, 10 }, 7);
        // With false, the slot's card is discarded and no stat changes.
        core.selectSlot(1, false);
        assertStats(new int[] { 2, 20, 2, 5, 2, 5, 30, 10 }, new int[] { 2, 5, 2, 5, 2, 5, 30, 10 });
    }

    @Test
    public void damageTakesTheWallFirstThenThePlant() {
        board(new int[] { 2, 5, 2, 5, 2, 5, 30, 10 }, new int[] { 2, 5, 2, 5, 2, 5, 30, 10 }, 5);
        core.selectSlot(1, true);
        // Card 5 does 6 damage, which the wall of 10 absorbs, leaving it at 4 with the plant
        // untouched.
        assertEquals(30, core.getOpponentStat(6));
        assertEquals(4, core.getOpponentStat(7));

        board(new int[] { 2, 5, 2, 5, 2, 21, 30, 10 }, new int[] { 2, 5, 2, 5, 2, 5, 30, 10 }, 6);
        core.selectSlot(1, true);
        // Card 6's damage empties the wall of 10 and takes 15 more from the plant (30 to 15): 25
        // in all.
        assertEquals(15, core.getOpponentStat(6));
        assertEquals(0, core.getOpponentStat(7));
    }

    @Test
    public void everyMoveKeepsProducersAtOneAndTheRestAtZero() {
        board(new int[] { 2, 5, 2, 5, 2, 25, 30, 10 }, new int[] { 1, 0, 1, 0, 1, 0, 0, 0 }, 9);
        core.selectSlot(1, true);
        // Card 9 adds 1 to every one of the player's stats, and the player's stock 5 ends at 1.
        assertStats(new int[] { 3, 6, 3, 6, 3, 1, 31, 11 }, new int[] { 1, 0, 1, 0, 1, 0, 0, 0 });

        board(new int[] { 2, 5, 2, 12, 2, 5, 30, 10 }, new int[] { 2, 2, 2, 3, 2, 4, 30, 10 }, 16);
        core.selectSlot(1, true);
        // Card 16 empties the player's stock 3 (12 to 0) and takes the opponent's stocks 2, 3 and
        // 4 down to 0, not below.
        assertStats(new int[] { 2, 5, 2, 0, 2, 5, 30, 10 }, new int[] { 2, 0, 2, 0, 2, 0, 30, 10 });
    }

    @Test
    public void eachProducerAddsToItsStock() {
        board(new int[] { 1, 5, 2, 6, 3, 7, 30, 10 }, new int[] { 4, 0, 5, 1, 6, 2, 20, 8 }, 0);
        // For example, the player's stocks become 5+1=6, 6+2=8 and 7+3=10. Plant and wall do not
        // change.
        core.accumulateStats();
        assertStats(new int[] { 1, 6, 2, 8, 3, 10, 30, 10 }, new int[] { 4, 4, 5, 6, 6, 8, 20, 8 });
    }

    @Test
    public void theOpponentTakesAWinningMoveOverAStrongerCard() {
        // This board gives the opponent card 14, which wins, and card 19, which scores higher.
        RandomUtil.random = new Random(0);
        // Seed 0 makes the opponent's draw repeatable. With stocks of 100 and its plant at 99, it
        // chooses card 14 and wins.
        board(new int[] { 1, 0, 1, 0, 1, 0, 60, 100 }, new int[] { 1, 100, 1, 100, 1, 100, 99, 0 }, -1);
        int action = core.chooseAction();
        assertTrue(core.hasPendingAction());
        core.applyAction(action);
        assertEquals(14, action);
        assertTrue(core.hasOpponentWon());
        RandomUtil.random = null;
    }

    @Test
    public void theOpponentThatCanPayForNothingDiscards() {
        // After the opponent's discard, no action is pending and no stat has changed.
        board(new int[] { 2, 5, 2, 5, 2, 5, 30, 10 }, new int[] { 1, 0, 1, 0, 1, 0, 30, 10 }, 0);
        core.applyAction(core.chooseAction());
        assertFalse(core.hasPendingAction());
        assertStats(new int[] { 2, 5, 2, 5, 2, 5, 30, 10 }, new int[] { 1, 0, 1, 0, 1, 0, 30, 10 });
    }

    @Test
    public void aPlantAtTheWinningHeightOrAFallenPlantDecidesTheGame() {
        // At the default winning height of 100, a plant at 99 has not won. A plant at 100 wins,
        // and a plant at 0 loses, which makes the other side the winner.
        board(new int[] { 2, 5, 2, 5, 2, 5, 99, 10 }, new int[] { 2, 5, 2, 5, 2, 5, 1, 10 }, 0);
        assertFalse(core.hasPlayerWon());
        assertFalse(core.hasOpponentWon());
        board(new int[] { 2, 5, 2, 5, 2, 5, 100, 10 }, new int[] { 2, 5, 2, 5, 2, 5, 30, 10 }, 0);
        assertTrue(core.hasPlayerWon());
        assertFalse(core.hasOpponentWon());
        board(new int[] { 2, 5, 2, 5, 2, 5, 30, 10 }, new int[] { 2, 5, 2, 5, 2, 5, 0, 10 }, 0);
        assertTrue(core.hasPlayerWon());
        board(new int[] { 2, 5, 2, 5, 2, 5, 0, 10 }, new int[] { 2, 5, 2, 5, 2, 5, 30, 10 }, 0);
        assertTrue(core.hasOpponentWon());
        assertFalse(core.hasPlayerWon());
    }

    @Test
    public void loadStateTakesTheChapterAndKeepsStartValuesForMissingStats() {
        core.resetBoard();
        // loadState sets the winning height back to 100, as the assertion below shows. It also
        // takes demenceLevel 10 from opponent level 5.
        core.setTowerHeightToWin(150);
        core.loadState(LevelData.playerSupplyRates[11], LevelData.opponentSupplyRates[11], (byte) 12, (byte) 5);
        for (int i = 0; i < 8; i++) {
            assertEquals(LevelData.playerSupplyRates[11][i], core.getPlayerStat(i));
            assertEquals(LevelData.opponentSupplyRates[11][i], core.getOpponentStat(i));
        }
        assertEquals(12, core.getCardValue(1));
        assertEquals(10, core.demenceLevel);
        assertEquals(100, core.towerHeightToWin);

        // Stats missing from short arrays keep the start values 2, 5, 2, 5, 2, 5, 30, 10. The
        // out-of-range card 30 is replaced by a card from 0 to 29, and opponent level -3 gives
        // demenceLevel 6.
        core.loadState(new byte[] { 3 }, new byte[0], (byte) 30, (byte) -3);
        assertStats(new int[] { 3, 5, 2, 5, 2, 5, 30, 10 }, new int[] { 2, 5, 2, 5, 2, 5, 30, 10 });
        assertTrue(core.getCardValue(1) >= 0 && core.getCardValue(1) < 30);
        assertEquals(6, core.demenceLevel);
    }
}
