/*
 * Each test starts a StandInServer with a StalkerPortal registered on it, points the profile's URL
 * and MAC at it, and runs one request through ContentLoader.handleRequest. Checks cover the result
 * fields and, in some tests, the list of calls the portal recorded. setUp clears the token and its
 * expiry, so the first request logs in unless a test plants a stale token. Portal data is given as
 * maps from integer keys to values, built by row() from alternating key/value arguments.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StalkerPortal;
import standin.StandInServer;

/** The MAC/Stalker portal jobs, each run through ContentLoader.handleRequest against the stand-in portal. */
@RunWith(RobolectricTestRunner.class)
public class PortalJobsTest {
    StandInServer server;
    StalkerPortal portal;
    Profile profile;
    Context app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new StandInServer();
        portal = new StalkerPortal().register(server);
        profile = new Profile();
        profile.Url = server.url() + "/c/";
        profile.Mac = "00:1A:79:00:00:01";
        AppState.currentProfile = profile;
        AppState.token = null;
        // An expiry of 0 makes any token count as expired, so the loader performs the handshake
        // itself.
        AppState.tokenExpiry = 0;
    }

    @After
    public void tearDown() {
        // Stops the server so its port and thread do not outlive the test.
        server.close();
    }

    Object run(Object request) {
        // Each call uses a fresh ContentLoader, so no state from one request reaches the next
        // apart from AppState.
        return new ContentLoader(app, 0).handleRequest(request);
    }

    static Map<Integer, Object> row(Object... indexThenValue) {
        // For example, row(57, "10", 58, "News") gives {57="10", 58="News"}; LinkedHashMap keeps
        // the insertion order, and an odd argument count throws on the missing value.
        Map<Integer, Object> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < indexThenValue.length; i += 2) {
            m.put((Integer) indexThenValue[i], indexThenValue[i + 1]);
        }
        return m;
    }

    static Map<Integer, Object> channel(String id, String name) {
        // The link value carries the StringTable entry 109 prefix, the same prefix the portal's
        // links use.
        return row(57, id, 72, name, 108, StringTable.INSTANCE.get(109) + "http://media/" + id);
    }

    @Test
    public void homeLoadLogsInAndFillsOrDropsTheCatchAllCategories() {
        // A URL under /stalker_portal/c/ must leave IsStalkerPortal set, along with the portal
        // version and expiration date read from the profile answer.
        profile.Url = server.url() + "/stalker_portal/c/";
        portal.categories.put("itv", List.of(row(57, "10", 58, "News")));
        portal.categories.put("vod", List.of());
        portal.lists.put("vod/*", List.of(channel("1", "Film A"), channel("2", "Film B")));
        PlaylistRequest request = new PlaylistRequest();
        request.profile = profile;

        HomeResult home = (HomeResult) run(request);

        assertEquals(home.message, 1, home.status);
        List<?> tv = ((CategoryGroup) home.categories.get(0)).categories;
        assertEquals("10", ((ContentCategory) tv.get(0)).id);
        ContentCategory all = (ContentCategory) ((CategoryGroup) home.categories.get(1)).categories.get(0);
        assertEquals("*", all.id);
        assertEquals(2, all.items.size());
        assertEquals(0, ((CategoryGroup) home.categories.get(2)).categories.size());
        assertEquals(0, ((CategoryGroup) home.categories.get(3)).categories.size());
        // "tok-1" is the token the portal hands out at login.
        assertEquals("tok-1", AppState.token);
        assertTrue(profile.IsStalkerPortal);
        assertEquals("5.6.1", profile.PortalVersion);
        assertEquals(portal.profileValue, profile.ExpirationDate);
    }

    @Test
    public void categoryChannelsLoadEveryPageAndRenewARefusedToken() {
        portal.lists.put("itv/10", List.of(channel("1", "A"), channel("2", "B"), channel("3", "C")));
        // The stale token has a far expiry, so the loader uses it first. The portal refuses it,
        // and the recorded handshake shows the token was renewed. currentPage 2 shows the loader
        // went past the first page.
        AppState.token = "stale";
        AppState.tokenExpiry = Long.MAX_VALUE;
        ChannelGroupRequest request = new ChannelGroupRequest();
        request.profile = profile;
        request.type = 1;
        request.genreId = "10";

        ChannelGroupResult result = (ChannelGroupResult) run(request);

        assertEquals(result.message, 1, result.status);
        assertEquals(3, result.channels.size());
        assertEquals(2, result.currentPage);
        assertTrue(portal.calls.contains("stb/handshake"));
    }

    @Test
    public void allGenresLoadsEveryChannel() {
        portal.lists.put("itv/*", List.of(channel("1", "A"), channel("2", "B")));
        ChannelGroupRequest request = new ChannelGroupRequest();
        request.profile = profile;
        request.type = 1;
        // Genre "*" is served by get_all_channels and flags the result as allGenres.
        request.genreId = "*";

        ChannelGroupResult result = (ChannelGroupResult) run(request);

        assertEquals(result.message, 1, result.status);
        assertTrue(result.allGenres);
        assertEquals(2, result.channels.size());
        assertTrue(portal.calls.contains("itv/get_all_channels"));
    }

    @Test
    public void vodListSeriesSeasonsAndSubListLoadFromThePortal() {
        // The "Saga" row carries key 137 = true and is expanded through vod/5/77 into its parts.
        // Films therefore ends up as Film, Saga - Part 1 and Saga - Part 2, each part titled
        // "series - part".
        portal.lists.put("vod/5", List.of(channel("1", "Film"), row(57, "77", 72, "Saga", 137, true, 138, "3")));
        portal.lists.put("vod/5/77", List.of(row(57, "771", 72, "Part 1", 139, "1"), row(57, "772", 72, "Part 2", 139, "2")));
        ListRequest list = new ListRequest();
        list.profile = profile;
        list.type = 2;
        list.category = new ContentCategory();
        list.category.id = "5";
        list.category.name = "Films";

        ListResult films = (ListResult) run(list);

        assertEquals(films.message, 1, films.status);
        assertEquals(3, films.items.size());
        Channel part = (Channel) films.items.get(2);
        assertEquals("Saga - Part 2", part.title);
        // an empty category comes as an empty array: its placeholder item
        list.category.id = "6";
        ListResult empty = (ListResult) run(list);
        assertEquals(empty.message, 1, empty.status);
        assertEquals("Films", ((VodItem) empty.items.get(0)).title);

        // Series 42 lists two seasons, giving two items; series 43 has no data and still comes
        // back with status 1.
        portal.lists.put("series/42", List.of(row(57, "x:42", 72, "Show", 108, "cmd42", 110, List.of(1, 2))));
        SingleRequest single = new SingleRequest();
        single.profile = profile;
        single.item = new Channel();
        single.item.id = "42";
        ListResult seasons = (ListResult) run(single);
        assertEquals(seasons.message, 1, seasons.status);
        assertEquals(2, seasons.items.size());
        single.item.id = "43";
        assertEquals(1, ((ListResult) run(single)).status);

        // Part 772's sub-list titles are prefixed with the part's title, giving "Saga - Part 2 -
        // Episode 1". The other part has no registered sub-list and still yields mode 1.
        portal.lists.put("vod/5/77/772", List.of(channel("9", "Episode 1")));
        ContentListRequest sub = new ContentListRequest();
        sub.profile = profile;
        sub.contentType = 2;
        sub.channel = part;
        ContentResult rows = (ContentResult) run(sub);
        assertEquals(rows.message, 1, rows.mode);
        assertEquals("Saga - Part 2 - Episode 1", ((Channel) rows.items.get(0)).title);
        sub.channel = (Channel) films.items.get(1);
        assertEquals(1, ((ContentResult) run(sub)).mode);
    }

    EpgUpdateRequest streamRequest(String cmd) {
        EpgUpdateRequest request = new EpgUpdateRequest();
        request.profile = profile;
        request.type = 1;
        Category item = new Category();
        // The portal command for the stream travels in the item's title.
        item.title = cmd;
        request.item = item;
        return request;
    }

    @Test
    public void streamUrlRetriesAnUnusableAnswerAndReauthenticatesAfterARefusal() {
        portal.links.put("ch1", StringTable.INSTANCE.get(109) + "http://media/live/ch1.ts");
        // The first link the portal returns is unusable; the loader retries and gets the real one.
        portal.unusableLinks = 1;

        StreamUrlResult result = (StreamUrlResult) run(streamRequest("ch1"));

        assertEquals(result.message, 1, result.status);
        assertEquals("http://media/live/ch1.ts", result.url);

        AppState.token = "stale";
        AppState.tokenExpiry = Long.MAX_VALUE;
        portal.calls.clear();
        // The stale token is refused at create_link, so the recorded calls must be create_link,
        // handshake, get_profile and then create_link again, in that order.
        result = (StreamUrlResult) run(streamRequest("ch1"));
        assertEquals(result.message, 1, result.status);
        assertEquals("http://media/live/ch1.ts", result.url);
        String link = StringTable.INSTANCE.get(111) + "/create_link";
        assertEquals(Arrays.asList(link, "stb/handshake", "stb/get_profile", link), portal.calls);

        // Once the portal refuses every link, the loader reports failure instead of a URL.
        portal.refuseLinks = true;
        result = (StreamUrlResult) run(streamRequest("ch1"));
        assertTrue(result.status != 1);
    }

    static String day(java.util.Calendar c) {
        // Calendar months start at 0, so month 2 is printed as 03 and day 5 as 05, matching the
        // portal's keys.
        return String.format("%d-%02d-%02d", c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Test
    public void programmeGuideCoversTodayAndTomorrow() {
        long now = System.currentTimeMillis() / 1000;
        java.util.Calendar c = java.util.Calendar.getInstance();
        // "Old" ended an hour ago and is dropped, while the current "News" and tomorrow's "Film"
        // remain. That gives two entries, with News first, and the film's description comes from
        // key 164.
        portal.epg.put("7/" + day(c), List.of(row(72, "Old", 96, now - 7200, 97, now - 3600), row(72, "News", 96, now - 600, 97, now + 600)));
        c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        portal.epg.put("7/" + day(c), List.of(row(72, "Film", 96, now + 86400, 97, now + 90000, 164, "A film")));
        MacPlaylistRequest request = new MacPlaylistRequest();
        request.profile = profile;
        request.withDates = true;
        request.item = new Category();
        request.item.epgId = "7";

        EpgResult result = (EpgResult) run(request);

        assertEquals(result.message, 1, result.status);
        assertEquals(2, result.entries.size());
        assertEquals("News", ((EpgEntry) result.entries.get(0)).title);
        assertEquals("A film", ((EpgEntry) result.entries.get(1)).description);
    }

    @Test
    public void trackInfoComesFromThePlayerAndTheDebugLineIsBuilt() {
        org.videolan.libvlc.MediaPlayer player = new org.videolan.libvlc.MediaPlayer();
        // The resolution is the video track's width x height. Each track is listed as "id --
        // name", and the subtitle list also starts with the "disable" string.
        player.setMedia(new org.videolan.libvlc.Media(new org.videolan.libvlc.Media.VideoTrack(1, "Video", 1280, 720),
                new org.videolan.libvlc.Media.AudioTrack(2, "Stereo"), new org.videolan.libvlc.Media.SubtitleTrack(3, "English")));
        PlayerTracksRequest tracks = new PlayerTracksRequest();
        tracks.player = player;

        VideoTracksResult result = (VideoTracksResult) run(tracks);

        assertEquals(1, result.status);
        assertEquals("1280x720", result.resolution);
        assertEquals(Arrays.asList(app.getString(com.jalvodor.playmyiptvpro.R.string.disable), "3 -- English"), result.subtitleTracks);
        assertEquals(Arrays.asList("1 -- Video"), result.videoTracks);
        assertEquals(Arrays.asList("2 -- Stereo"), result.audioTracks);

        DebugLogRequest log = new DebugLogRequest();
        log.enabled = true;
        // The result code is code plus offset, 5 + 100 = 105, and the text is prefix + StringTable
        // entry 49 + suffix.
        log.code = 5;
        log.offset = 100;
        log.prefix = "player";
        log.suffix = "stalled";
        DebugLogResult line = (DebugLogResult) run(log);
        assertEquals(105, line.code);
        assertEquals("player" + StringTable.INSTANCE.get(49) + "stalled", line.text);
    }
}
