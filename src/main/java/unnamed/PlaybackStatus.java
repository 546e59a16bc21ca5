/*
 * One shared instance holds the latest message; setMessage replaces it, so only the newest note is
 * kept.
 */
package unnamed;

/** The player's status line (errors and notes about the stream). */
public class PlaybackStatus {
    public static final PlaybackStatus instance = new PlaybackStatus();
    public String message = "";

    public void setMessage(String message) {
        this.message = message;
    }
}
