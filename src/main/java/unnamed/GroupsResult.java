package unnamed;

/** Stored external EPG sources (PlaylistEntry rows). */
public class GroupsResult extends BaseResult {
    public java.util.ArrayList items;
}
