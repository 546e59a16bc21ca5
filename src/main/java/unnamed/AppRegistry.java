/*
 * Static holders that give direct access to the shared StringTable instance and to one Session,
 * whose listener field any screen may set.
 */
package unnamed;

/** Holder spellings used by the player: the one string table, and the session's listener. */
public final class AppRegistry {
    public static final StringTable strings = StringTable.INSTANCE;
    public static final Session session = new Session();

    public static final class Session {
        // the screen told of session events (the player while it shows)
        public Object listener;
    }
}
