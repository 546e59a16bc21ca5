package unnamed;

import java.util.Collections;

/** Stand-in for merged Kotlin lambdas (kind 17 sets a semantics config's role, kind 18 its content description). */
public final class LambdaCallback implements Callback {
    private final int kind;
    private final Object value;

    public LambdaCallback(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object invoke(Object arg) {
        PropertyConfig config = (PropertyConfig) arg;
        if (kind == 17) {
            config.props.put(SemanticsKeys.ROLE, value);
        } else if (kind == 18) {
            config.props.put(SemanticsKeys.DESCRIPTION, Collections.singletonList(value));
        }
        return kotlin.Unit.INSTANCE;
    }
}
