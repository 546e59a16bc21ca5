/*
 * Result type that adds nothing to the fields it inherits from BaseResult.
 */
package unnamed;

public class RecordResult extends BaseResult {
}
