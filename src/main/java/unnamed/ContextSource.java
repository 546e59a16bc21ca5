/*
 * Interface for objects that hand out an Android context, typed as Object.
 */
package unnamed;

/** Something that keeps an Android context. */
public interface ContextSource {
    Object getContext();
}
