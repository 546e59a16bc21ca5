package unnamed;

/** Stand-in for Kotlin's Function1 (obfuscated vb1): invoke(arg). */
public interface vb1 {
    Object invoke(Object arg);
}
