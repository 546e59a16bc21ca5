/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package unnamed;

public class PlayerStatusResult {
}
