package unnamed;

/** Stand-in for Kotlin's Function1 as a callback: invoke(arg). */
public interface Callback {
    Object invoke(Object arg);
}
