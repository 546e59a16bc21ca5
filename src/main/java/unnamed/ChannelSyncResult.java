package unnamed;

public class ChannelSyncResult {
}
