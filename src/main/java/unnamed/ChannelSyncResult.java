/*
 * Result of a channel sync; only BaseResult's status and message.
 */
package unnamed;

public class ChannelSyncResult extends BaseResult {
}
