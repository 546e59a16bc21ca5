package unnamed;

public class ChannelOrderResult {
}
