/*
 * Declares an abstract StateHolder subtype that adds no members of its own.
 */
package unnamed;

public abstract class AbstractStateHolder extends StateHolder {
}
