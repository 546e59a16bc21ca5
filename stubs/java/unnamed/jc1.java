package unnamed;

/** Stand-in for kotlin.jvm.functions.Function2 as R8 renamed it: invoke is i. */
public interface jc1 {
    Object i(Object first, Object second);
}
