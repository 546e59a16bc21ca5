package unnamed;

/** The channel last played (null when none was saved). */
public class ProfileResult extends BaseResult {
    public LastChannelRef lastChannel;
}
