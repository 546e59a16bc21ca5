package unnamed;

import android.content.SharedPreferences;

/**
 * Stand-in for Play services measurement's session preferences: stored in SharedPreferences. A
 * session has timed out when the last activity is more than 30 minutes before now.
 */
public final class SessionPrefs {
    public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

    public final BooleanPref newSessionPending;
    public final LongPref lastActivityTime;
    public final LongPref sessionId;
    public final StringPref sessionStartReason;

    public SessionPrefs(SharedPreferences prefs) {
        newSessionPending = new BooleanPref(prefs, "new_session_pending");
        lastActivityTime = new LongPref(prefs, "last_activity_time");
        sessionId = new LongPref(prefs, "session_id");
        sessionStartReason = new StringPref(prefs, "session_start_reason");
    }

    public boolean isSessionTimedOut(long now) {
        return now - lastActivityTime.get() > SESSION_TIMEOUT_MILLIS;
    }

    /** One boolean preference: get() reads, set() writes. */
    public static final class BooleanPref {
        private final SharedPreferences prefs;
        private final String key;

        BooleanPref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public boolean get() {
            return prefs.getBoolean(key, false);
        }

        public void set(boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /** One long preference: get() reads, set() writes. */
    public static final class LongPref {
        private final SharedPreferences prefs;
        private final String key;

        LongPref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public long get() {
            return prefs.getLong(key, 0L);
        }

        public void set(long value) {
            prefs.edit().putLong(key, value).apply();
        }
    }

    /** One string preference: get() reads, set() writes. */
    public static final class StringPref {
        private final SharedPreferences prefs;
        private final String key;

        StringPref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public String get() {
            return prefs.getString(key, null);
        }

        public void set(String value) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
