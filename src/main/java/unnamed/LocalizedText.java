/*
 * Pairs a lang value with its text; both are null until set.
 */
package unnamed;

/** A (language, text) pair. */
public class LocalizedText {
    public String lang;
    public String text;
}
