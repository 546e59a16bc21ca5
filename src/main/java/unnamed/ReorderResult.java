/*
 * Result type that has no fields of its own beyond BaseResult's.
 */
package unnamed;

public class ReorderResult extends BaseResult {
}
