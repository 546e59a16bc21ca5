package unnamed;

/** Stand-in for merged Kotlin lambdas (obfuscated ld3); kind 2 marks a semantics config as a traversal group. */
public final class ld3 implements vb1 {
    private final int kind;

    public ld3(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        if (kind == 2) {
            ((PropertyConfig) arg).props.put(SemanticsKeys.TRAVERSAL_GROUP, Boolean.TRUE);
        }
        return v84.a;
    }
}
