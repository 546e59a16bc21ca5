package unnamed;

/** One programme: title, description, start and end in seconds since the epoch. */
public class EpgEntry {
    public String title = "";
    public String description;
    public long start;
    public long end;
}
