/*
 * Each value becomes one button in NavigationBarFragment, in the order of the list.
 */
package unnamed;

/** A navigation bar button. */
public enum NavItem {
    Back, Search, Exit
}
