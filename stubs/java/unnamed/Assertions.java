// Stands in for ExoPlayer's util.Assertions.
package unnamed;

/**
 * These checks always run here; ExoPlayer's skip them when ASSERTIONS_ENABLED is false.
 */
public class Assertions {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static Object checkStateNotNull(Object reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }
}
