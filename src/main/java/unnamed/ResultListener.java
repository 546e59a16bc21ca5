/*
 * Callback interface; SecondaryPlayerFragment implements it to receive its track results.
 */
package unnamed;

/** Receives the answer of an async request (HttpRequest kind 13) on the main thread. */
public interface ResultListener {
    void onResult(Object result);
}
