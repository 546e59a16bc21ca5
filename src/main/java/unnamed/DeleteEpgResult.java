/*
 * Result of a guide delete; only BaseResult's status and message.
 */
package unnamed;

public class DeleteEpgResult extends BaseResult {
}
