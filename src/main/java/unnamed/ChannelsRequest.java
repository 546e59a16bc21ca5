/*
 * Request naming the profile whose stored channels are wanted.
 */
package unnamed;

public class ChannelsRequest {
    public long profileId;
}
