/*
 * Result of saving the last channel; only BaseResult's status and message.
 */
package unnamed;

public class ChannelOrderResult extends BaseResult {
}
