package unnamed;

import java.util.Objects;

/** Stand-in for Compose's background modifier (h) and Kotlin's Intrinsics.areEqual (g) (obfuscated mr1). */
public final class mr1 {
    public static ud2 h(ud2 modifier, long color, xj1 shape) {
        return modifier.c(new ModifierElement("background", color, shape));
    }

    public static boolean g(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
