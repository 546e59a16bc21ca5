package unnamed;

import java.util.Arrays;

/** Stand-in for Compose's drawing modifier elements (graphicsLayer, clip, background): the name and its arguments. */
public final class ModifierElement implements Modifier {
    public final String name;
    public final Object[] args;

    public ModifierElement(String name, Object... args) {
        this.name = name;
        this.args = args;
    }

    @Override
    public String toString() {
        return name + Arrays.toString(args);
    }
}
