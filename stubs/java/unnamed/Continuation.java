package unnamed;

/** Stand-in for Kotlin's Continuation under the name ResumeContinuation uses: the real interface. */
public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
