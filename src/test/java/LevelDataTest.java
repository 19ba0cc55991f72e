/*
 * Checks LevelData's static campaign state. setLevel takes only levels 0 to 20 and falls back to 0
 * for any other value. Moving past level 20 finishes the campaign: the texts become the closing
 * story, the supply rates become null, and the card and opponent level become 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The campaign's chapters. */
public class LevelDataTest {

    @Test
    public void setLevelTakesOnlyAChapterAndElseTheFirst() {
        LevelData.setLevel(20);
        assertEquals(20, LevelData.getLevel());
        LevelData.setLevel(21);
        assertEquals(0, LevelData.getLevel());
        LevelData.setLevel(-1);
        assertEquals(0, LevelData.getLevel());
    }

    @Test
    public void pastTheLastChapterTheCampaignIsFinished() {
        LevelData.setLevel(20);
        assertFalse(LevelData.isFinished());
        assertEquals(LevelData.englishTexts[20], LevelData.getText(1));
        // nextLevel returns the new level, 21, which only this step reaches, since setLevel
        // refuses 21.
        assertEquals(21, LevelData.nextLevel());
        assertTrue(LevelData.isFinished());
        assertTrue(LevelData.getText(0).startsWith("Gratuluji"));
        assertTrue(LevelData.getText(1).startsWith("Congratulation"));
        assertNull(LevelData.getPlayerSupplyRates());
        assertNull(LevelData.getOpponentSupplyRates());
        assertEquals(0, LevelData.getCardId());
        assertEquals(0, LevelData.getOpponentLevel());
    }
}
