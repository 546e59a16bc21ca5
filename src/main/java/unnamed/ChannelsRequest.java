package unnamed;

public class ChannelsRequest {
}
