/*
 * Programme row with times in epoch seconds; getProgress compares them with the current clock.
 */
package unnamed;

/** One programme: title, description, start and end in seconds since the epoch. */
public class EpgEntry {
    public String title = "";
    public String description;
    public long start;
    public long end;

    /** How far the programme has run, in percent (below 0 not started, 100 and above ended). */
    public long getProgress() {
        long now = System.currentTimeMillis() / 1000;
        // Integer maths: start 1000, end 4600 and now 2800 give 1800*100/3600 = 50. An end that is
        // not after the start gives -1.
        return end > start ? (now - start) * 100 / (end - start) : -1;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
