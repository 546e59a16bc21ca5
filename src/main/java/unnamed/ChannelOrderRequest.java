package unnamed;

public class ChannelOrderRequest {
}
