// Stands in for ExoPlayer's ShuffleOrder.DefaultShuffleOrder.
package unnamed;

import java.util.Random;

public class DefaultShuffleOrder {
    public final Random a;
    public final int[] b;

    public DefaultShuffleOrder(int[] shuffled, Random random) {
        a = random;
        b = shuffled;
    }

    // cloneAndInsert(0, count): the new indices go to random places, the old ones move up
    public DefaultShuffleOrder a(int count) {
        int[] result = new int[b.length + count];
        int[] inserted = new int[count];
        for (int i = 0; i < count; i++) {
            inserted[i] = a.nextInt(b.length + 1);
        }
        java.util.Arrays.sort(inserted);
        int from = 0;
        int next = 0;
        for (int i = 0; i < result.length; i++) {
            if (next < count && from == inserted[next]) {
                result[i] = next++;
            } else {
                result[i] = b[from++] + count;
            }
        }
        return new DefaultShuffleOrder(result, new Random(a.nextLong()));
    }
}
