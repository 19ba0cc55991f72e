import java.util.Random;

public final class RandomUtil {
	protected static int lastValue;
	protected static Random random;

	/**
	 * Returns a value from 0 to last-1 inclusive, 0 when last is 1 or less, and also stores the raw
	 * draw in lastValue.
	 */
	public static int nextRandom(int last) {
		final int a = last - 1;

		if (random == null) {
			// lazy mode
			random = new Random();
		}

		lastValue = random.nextInt();

		// d = number of bits needed to cover the range
		int b = 2, k = 0, d = 2;
		while (b <= a) {
			b *= 2;
			d++;
		}

		// Takes the top d bits, so k lies between 0 and 2^d-1.
		k = Math.abs((lastValue >> (32 - d)));
		// For example with last 10, a=9 and d=4, k=15 turns into 6.
		if (k > a) {
			k = a > 0 ? k - a : 0;
		}
		return k;
	}
}
