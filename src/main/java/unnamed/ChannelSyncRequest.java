package unnamed;

public class ChannelSyncRequest {
}
