/*
 * Result of a lock update; only BaseResult's status and message.
 */
package unnamed;

public class EpgCategoryResult extends BaseResult {
}
