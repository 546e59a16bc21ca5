/*
 * Request holding the reference to the last played channel, to be stored.
 */
package unnamed;

/** Saves the channel last played. */
public class ChannelOrderRequest {
    public LastChannelRef lastChannel;
}
