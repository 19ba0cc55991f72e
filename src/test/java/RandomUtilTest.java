/*
 * Checks that RandomUtil.nextRandom(n) returns only values from 0 to n-1, and that in 5000 draws
 * it returns each of them.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The draws that deal the cards and move the opponent. */
public class RandomUtilTest {

    @Test
    public void drawsFallFromZeroToBelowTheLimitAndReachEachValue() {
        // A limit of 1 checks that the only possible draw is 0.
        for (int last : new int[] { 1, 2, 8, 30 }) {
            boolean[] seen = new boolean[last];
            for (int i = 0; i < 5000; i++) {
                int value = RandomUtil.nextRandom(last);
                assertTrue(value >= 0 && value < last);
                seen[value] = true;
            }
            for (boolean s : seen) assertTrue(s);
        }
    }
}
