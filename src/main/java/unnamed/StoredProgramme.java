/*
 * Plain holder of one stored programme's start and stop times and its four text fields.
 */
package unnamed;

/** One programme of a stored guide: times as "yyyyMMddHHmmss Z" text, and its texts. */
public class StoredProgramme {
    public String start;
    public String stop;
    public String title;
    public String subTitle;
    public String description;
    public String details;
}
