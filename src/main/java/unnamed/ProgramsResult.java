/*
 * Result type that adds no fields to those it inherits from BaseResult.
 */
package unnamed;

public class ProgramsResult extends BaseResult {
}
