/*
 * Keeps the app-wide state in static fields only, so every screen and loader reads and writes the
 * same values without passing an instance around. The token fields work with save(): once a new
 * token is kept, save() moves tokenExpiry one token lifetime ahead, which is 60 × 60 × 1000 =
 * 3,600,000 ms, one hour.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;
import java.util.ArrayList;

/**
 * The one holder of the app's state, shared by every screen and loader: the current profile and
 * the portal session (token, its expiry, the second token value, the portal id and signature).
 */
public final class AppState {
    /** How long a portal token is used before the TOKEN step runs again. */
    public static final long TOKEN_LIFETIME_MS = 60L * 60L * 1000L;

    /**
     * The profile whose data the screens use; null until one is assigned.
     */
    public static Profile currentProfile;

    /** Portal session token (sent in the token header). */
    public static String token;
    /** Time (ms since the epoch) after which a new token is needed; 0 = none yet. */
    public static long tokenExpiry;
    /** Second value of the TOKEN answer. */
    public static String serverUrl;
    /** Portal id passed to the list URLs and used as the default EPG group. */
    public static String portalId;
    /** Session id passed to the episode-link URL. */
    public static String sessionId;
    /** Device signature sent with the PROFILE step. */
    public static String signature;

    /** Channels of the current Xtream account's playlist. */
    public static ArrayList channels;

    /** Content type being browsed: 1 TV, 2 VOD, 3 series, 4 radio (Xtream stream URLs: 2 film, 3 series, else live). */
    public static int contentType;
    public static String selectedCategoryId;
    /** The four content groups (TV, VOD, series, radio) of the current profile. */
    public static ArrayList<CategoryGroup> contentGroups;
    public static LastChannelRef lastChannel;
    public static ArrayList<FavoriteEntry> favorites;
    public static ArrayList<CategoryState> categoryStates;
    public static boolean categoryLocked;
    public static boolean autoResume;
    public static boolean autoResumeHandled;
    public static int focusColor;
    /** Direct play from the groups screen: not while live, and for TV only when allowed. */
    public static boolean isLive, allowDirectPlay;

    public static boolean parentalControl;
    public static boolean parentalUnlocked;
    public static boolean parentalSkipped;
    /** Empty while no parental password is set. */
    public static String parentalPassword = "";

    public static boolean playerOpened;
    /** End (seconds since the epoch) of the stored guide. */
    public static long epgEndTime;
    public static boolean openInfosFirstPage;
    public static boolean openInfosSecondPage;
    public static boolean updateAvailable;
    /**
     * Starts at 1, the unscaled size.
     */
    public static float subtitleScale = 1f;
    public static Object profileInfo;

    /** Keeps a new token for the session: the next TOKEN step is due after the token lifetime. */
    public static void save() {
        // Example: a call at 1,000,000 ms sets the expiry to 4,600,000 ms. The method sets only
        // the expiry and leaves token and the other session fields untouched.
        tokenExpiry = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
    }
}
