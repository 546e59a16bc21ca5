package unnamed;

/** One raw guide programme: times as "yyyyMMddHHmmss Z" text, and its texts. */
public class EpgEntry2 {
    public String start;
    public String stop;
    public String title;
    public String subTitle;
    public String description;
    public String details;
}
