package unnamed;

public class ChannelsResult {
}
