package unnamed;

/** Stand-in for Compose's semantics modifier node: its config is what its properties block sets. */
public final class ConfigNode extends ChainNode implements SemanticsSource {
    public final PropertyConfig config = new PropertyConfig();

    public ConfigNode(Callback properties) {
        kindFlags = 8;
        childKindFlags = 8;
        properties.invoke(config);
    }

    @Override
    public boolean hasSemantics() {
        return true;
    }

    @Override
    public boolean mergesDescendants() {
        return config.mergeDescendants;
    }
}
