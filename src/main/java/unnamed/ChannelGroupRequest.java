package unnamed;

public class ChannelGroupRequest {
}
