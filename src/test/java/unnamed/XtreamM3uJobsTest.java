package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.StandInServer.t;
import static standin.XtreamApi.attr;

import android.content.Context;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;
import standin.XtreamApi;

/** The Xtream and M3U jobs, each through ContentLoader.handleRequest. */
@RunWith(RobolectricTestRunner.class)
public class XtreamM3uJobsTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    StandInServer server;
    XtreamApi api;
    Profile profile;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // register hooks the API answers into this server and returns the api, so a test can
        // change its categories, streams, epg and pass afterwards.
        api = new XtreamApi().register(server);
        profile = new Profile();
        profile.Id = 1;
        profile.Type = ProfileType.XtreamCodesApi;
        profile.Url = server.url();
        profile.User = "u";
        profile.Pass = "p";
        // The stream URL job takes the user and pass from this static, so it has to be set before
        // any send.
        AppState.currentProfile = profile;
        // Cleared because the stream URL test stores a channel list here, which would change later
        // URL lookups.
        AppState.channels = null;
    }

    @After
    public void tearDown() {
        server.close();
    }

    Object send(Object request) {
        return new ContentLoader(ctx, 18).handleRequest(request);
    }

    static String name(Object group, int i) {
        // Casts a result group to CategoryGroup and returns the name of its i-th ContentCategory.
        return ((ContentCategory) ((CategoryGroup) group).categories.get(i)).name;
    }

    @Test
    public void loginChecksTheAccountStoresTheExpiryAndFillsTheCategorySlots() throws Exception {
        api.categories.put("live", List.of(Map.of(69, "1", 70, "News")));
        api.categories.put("vod", List.of(Map.of(69, "5", 70, "Films")));
        api.categories.put("series", List.of(Map.of(69, "9", 70, "Shows")));
        SeriesInfoRequest request = new SeriesInfoRequest();
        request.profile = profile;

        // SeriesInfoRequest runs the login job here.
        CategoriesResult result = (CategoriesResult) send(request);
        assertEquals(1, result.status);
        // The expiry is in seconds, so it is multiplied by 1000 and formatted as dd/MM/yyyy in the
        // default zone before being compared with the profile's field.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(api.expiry * 1000L)), profile.ExpirationDate);
        // Groups 0 to 2 hold live, vod and series in that order, and group 3 is present but empty.
        assertEquals("News", name(result.groups.get(0), 0));
        assertEquals("Films", name(result.groups.get(1), 0));
        assertEquals("Shows", name(result.groups.get(2), 0));
        assertEquals(0, ((CategoryGroup) result.groups.get(3)).categories.size());

        api.pass = "other";
        // A wrong password answers 8, and a closed server answers 10.
        assertEquals(8, ((CategoriesResult) send(request)).status);
        server.close();
        assertEquals(10, ((CategoriesResult) send(request)).status);
    }

    @Test
    public void categoryStreamsAreParsedAndAnUnusableAnswerGivesEight() {
        // One vod stream in category 5; its values turn up on the item as asserted below.
        api.streams.put("vod/5", List.of(Map.of(71, 3, 72, "Tom " + t(73) + " Jerry", 75, "12", 76, "mkv",
                77, "http://img/12.png", 79, "films", 80, "1", 87, "1700000000", 92, List.of("http://i/a", "http://i/b"))));
        XtreamCategoryRequest selection = new XtreamCategoryRequest();
        // contentType 2 with categoryId 5 selects the vod/5 list filled above.
        selection.contentType = 2;
        selection.categoryId = "5";
        selection.profile = profile;

        ChannelGroupResult result = (ChannelGroupResult) send(selection);
        assertEquals(1, result.status);
        Category item = (Category) result.channels.get(0);
        assertEquals(3, item.id);
        assertEquals("Tom & Jerry", item.name);
        // The title joins the "12" and "mkv" values with a dot.
        assertEquals("12.mkv", item.title);
        assertEquals("12", item.epgId);
        assertEquals("http://img/12.png", item.logo);
        assertEquals("films", item.group);
        assertTrue(item.hidden);
        // The 1700000000-second value becomes a dd/MM/yyyy date in the default zone.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(1700000000000L)), item.date);
        // The list of two image links is joined with a semicolon.
        assertEquals("http://i/a;http://i/b", item.cast);

        // A wrong password makes the server answer the account object, not a list.
        api.pass = "other";
        result = (ChannelGroupResult) send(selection);
        assertEquals(8, result.status);
    }

    @Test
    public void streamUrlIsBuiltAndAPlaylistUrlWithTheSamePathWins() {
        AppState.contentType = 1;
        StreamUrlRequest request = new StreamUrlRequest();
        request.path = "12.ts";
        // With AppState.contentType 1 and the profile's user u and pass p, path 12.ts becomes the
        // server URL plus /live/u/p/12.ts.
        assertEquals(server.url() + "/live/u/p/12.ts", ((StreamUrlResult) send(request)).url);

        Category channel = new Category();
        channel.url = "http://cdn.example/live/u/p/12.ts";
        // A playlist channel on another host whose URL ends in the same /live/u/p/12.ts path.
        AppState.channels = new ArrayList<>(List.of(channel));
        StreamUrlResult result = (StreamUrlResult) send(request);
        assertEquals(1, result.status);
        // The channel's own URL is returned instead of the built one.
        assertEquals(channel.url, result.url);
    }

    /**
     * Base64 of the UTF-8 bytes; guide text from the provider arrives in this form, so the job
     * must decode it back to Morning News.
     */
    static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Wraps one item in a DbBatch for the save calls.
     */
    static DbBatch batch(Object item) {
        DbBatch b = new DbBatch();
        b.items = new ArrayList<>(List.of(item));
        return b;
    }

    /**
     * Sends the guide request for one channel and returns the first entry's title, failing the
     * test unless the status is 1.
     */
    String title(Category channel) {
        XtreamPlaylistRequest request = new XtreamPlaylistRequest();
        request.profile = profile;
        request.category = channel;
        EpgResult result = (EpgResult) send(request);
        assertEquals(1, result.status);
        return ((EpgEntry) result.entries.get(0)).title;
    }

    @Test
    public void streamGuideComesFromTheCacheThenTheProviderThenTheNameLookup() {
        // Seconds, matching the provider's start and end values.
        long now = System.currentTimeMillis() / 1000L;
        // Channel 12 on the provider has a show running from a minute ago to an hour ahead.
        api.epg.put("12", List.of(Map.of(58, b64("Morning News"), 95, b64("Headlines"), 96, now - 60, 97, now + 3600)));
        // Rows are written through a separate database client and committed before it closes, so
        // the jobs sent later find them.
        ApiClient db = new ApiClient(ctx, 2);
        db.open();
        EpgData data = new EpgData();
        data.key = "bbc.uk";
        db.saveGuideChannels(batch(data));
        EpgName n = new EpgName();
        n.key = "bbc.uk";
        n.name = "BBC One";
        db.saveChannelNames(batch(n));
        Programme p = new Programme();
        // Start and stop are written as yyyyMMddHHmmss with a zone offset, over the same
        // minute-ago to hour-ahead window as the provider show.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss Z");
        p.channel = "bbc.uk";
        p.start = f.format(new Date((now - 60) * 1000L));
        p.stop = f.format(new Date((now + 3600) * 1000L));
        p.title = "Stored show";
        db.saveProgrammes(batch(p));
        db.commit();
        db.close();

        Category channel = new Category();
        channel.name = "BBC One";
        channel.categoryId = "1";
        channel.epgId = "bbc.uk";
        // bbc.uk has stored programmes, so the stored show is found first.
        assertEquals("Stored show", title(channel));
        channel.epgId = "12";
        // 12 has no stored rows, so the job falls back to the provider's answer.
        assertEquals("Morning News", title(channel));
        channel.epgId = "99";
        // 99 is in neither place; the name BBC One leads to bbc.uk through the saved channel
        // names, giving the stored show again.
        assertEquals("Stored show", title(channel));
    }

    @Test
    public void m3uFileIsParsedIntoGroupsByKindAndItsGuideSourcesAreAdded() throws Exception {
        String info = t(43) + "-1 ";
        String m3u = "#EXTM3U " + attr(166, 9, "s48.example.com/a.xml,s48.example.org/b.xml") + "\n"
                + info + attr(44, 13, "News") + " " + attr(45, 10, "http://img/1.png") + " " + attr(46, 8, "bbc.uk")
                + " " + attr(47, 10, "7") + ",BBC One\n" + t(48) + "://h/live/1.ts\n"
                + info + attr(44, 13, "Radio Hits") + ",Radio 1\n" + t(48) + "://h/r/1.mp3\n"
                + info + attr(44, 13, "Movies") + ",Film A\n" + t(48) + "://h/movie/2.mkv\n"
                + info + ",Episode 1\n" + t(134) + "====Series Classics\n" + t(48) + "://h/series/3.mkv\n";
        // The file name carries profile Id 1; the run with Id 2 at the end has no file of its own.
        Files.write(new File(ctx.getFilesDir(), "playlist_1.m3u").toPath(), m3u.getBytes(StandardCharsets.UTF_8));
        FileRequest request = new FileRequest();
        request.profile = profile;

        CategoriesResult result = (CategoriesResult) send(request);
        assertEquals(1, result.status);
        // Groups come out as live, movies, series, radio, although radio was the file's second
        // entry.
        assertEquals("News", name(result.groups.get(0), 0));
        assertEquals("Movies", name(result.groups.get(1), 0));
        // The series category name is the text after the ==== marker.
        assertEquals("Series Classics", name(result.groups.get(2), 0));
        assertEquals("Radio Hits", name(result.groups.get(3), 0));
        ContentCategory news = (ContentCategory) ((CategoryGroup) result.groups.get(0)).categories.get(0);
        Category bbc = (Category) news.items.get(0);
        assertEquals("BBC One", bbc.name);
        assertEquals("http://img/1.png", bbc.logo);
        // The value given as bbc.uk lands in group, and 7 in categoryId.
        assertEquals("bbc.uk", bbc.group);
        assertEquals("7", bbc.categoryId);
        assertEquals(t(48) + "://h/live/1.ts", bbc.url);
        List<String> sources = new ArrayList<>();
        // A separate loader's status lists the guide sources the import added.
        for (Object e : new ContentLoader(ctx, 5).getStatus().items) {
            sources.add(((PlaylistEntry) e).url);
        }
        // The header's two URLs are split at the comma and kept in order.
        assertEquals(List.of("s48.example.com/a.xml", "s48.example.org/b.xml"), sources);

        profile.Id = 2;
        // With Id 2 there is no playlist_2.m3u, and the job answers 6.
        assertEquals(6, ((CategoriesResult) send(request)).status);
    }
}
