// Stands in for ExoPlayer's util.Assertions (obfuscated es4).
package unnamed;

public class es4 {
    public static void l(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static Object m(Object reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
        return reference;
    }
}
