package unnamed;

public class ChannelGroupResult {
}
