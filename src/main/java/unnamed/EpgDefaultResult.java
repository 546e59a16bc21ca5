/*
 * Result of the account details request; only BaseResult's status and message.
 */
package unnamed;

public class EpgDefaultResult extends BaseResult {
}
