// Stands in for ExoPlayer's ShuffleOrder.DefaultShuffleOrder.
package unnamed;

import java.util.Random;

public class DefaultShuffleOrder {
    public final Random random;
    public final int[] shuffled;

    public DefaultShuffleOrder(int[] shuffled, Random random) {
        this.random = random;
        this.shuffled = shuffled;
    }

    // inserts count new indices at 0: the new indices go to random places, the old ones move up
    public DefaultShuffleOrder cloneAndInsert(int count) {
        int[] result = new int[shuffled.length + count];
        int[] inserted = new int[count];
        for (int i = 0; i < count; i++) {
            inserted[i] = random.nextInt(shuffled.length + 1);
        }
        java.util.Arrays.sort(inserted);
        int from = 0;
        int next = 0;
        for (int i = 0; i < result.length; i++) {
            if (next < count && from == inserted[next]) {
                // New indices go in ascending order here; ExoPlayer also shuffles them among
                // themselves.
                result[i] = next++;
            } else {
                result[i] = shuffled[from++] + count;
            }
        }
        return new DefaultShuffleOrder(result, new Random(random.nextLong()));
    }
}
