package unnamed;

public class ChannelListRequest {
}
