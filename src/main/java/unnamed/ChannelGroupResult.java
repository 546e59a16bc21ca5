package unnamed;

import java.util.ArrayList;

/** The channels of one category, with the paging counters. */
public class ChannelGroupResult {
    public int status;
    public String message;
    public boolean allGenres;
    public int pageCount;
    public int currentPage;
    public ArrayList<Category> channels;
}
