/*
 * Drives the EPG source jobs end to end through ContentLoader.handleRequest: adding, importing,
 * updating, reloading and removing XMLTV sources, plus looking up guides and setting channel
 * mappings. A local HTTP server started once per class serves the guide document as plain and
 * gzipped files, and file() writes the same document to the cache directory for local imports.
 * Each request type returns its own result class with a status code: 1 on success, 4 when an add
 * is refused and 5 when the target row is missing. The tests share one Robolectric database, so
 * rows stored by one request are read back by the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.XmltvFiles;

/** External EPG source jobs and the channel guide mapping, against the stand-in server's XMLTV files. */
@RunWith(RobolectricTestRunner.class)
public class EpgSourceJobsTest {
    /**
     * Created in start() and closed in stop(), so every test in the class shares one server.
     */
    static StandInServer server;
    /**
     * Each channel takes an id, a display name and then its programme titles: ch1 has two
     * programmes and ch2 has one.
     */
    static final XmltvFiles guide = new XmltvFiles()
            .channel("ch1", "One", "News & Weather", "Film")
            .channel("ch2", "Two", "Sport");
    final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void start() throws Exception {
        server = new StandInServer();
        guide.register(server);
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    /**
     * A fresh kind-0 loader for each request; results carry no loader state, only database state.
     */
    Object run(Object request) {
        return new ContentLoader(context, 0).handleRequest(request);
    }

    static PlaylistEntry entry(String url, boolean local) {
        PlaylistEntry e = new PlaylistEntry();
        e.url = url;
        e.local = local;
        return e;
    }

    String file() throws Exception {
        File f = new File(context.getCacheDir(), "guide.xml");
        Files.write(f.toPath(), guide.document().getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    /**
     * The 2 is the number of channels in the guide, and the line ends in CRLF.
     */
    String loaded(String url) {
        return url + " - OK - 2 " + context.getString(R.string.channels_loaded) + "\r\n";
    }

    /**
     * Inserts the row directly through a kind-2 client, bypassing the add job's checks. The open,
     * add, commit, close order is what makes the row visible to later requests.
     */
    long store(PlaylistEntry e) {
        ApiClient db = new ApiClient(context, 2);
        db.open();
        StreamRequest row = new StreamRequest();
        row.entry = e;
        long id = db.addPlaylistRow(row).newId;
        db.commit();
        db.close();
        return id;
    }

    EpgData stored(String channel) {
        CacheRequest c = new CacheRequest();
        c.id = channel;
        return (EpgData) ((ApiResponse) run(c)).data;
    }

    /**
     * Every refusal returns status 4 with the matching string resource as its message.
     */
    void refused(PlaylistEntry e, int message) {
        StreamRequest add = new StreamRequest();
        add.entry = e;
        AddPlaylistResult r = (AddPlaylistResult) run(add);
        assertEquals(4, r.status);
        assertEquals(context.getString(message), r.message);
    }

    @Test
    public void addImportsALocalFileAndRefusesRepeatedEmptyAndMalformedUrls() throws Exception {
        StreamRequest add = new StreamRequest();
        add.entry = entry(file(), true);
        AddPlaylistResult r = (AddPlaylistResult) run(add);
        assertEquals(r.message, 1, r.status);
        assertEquals(loaded(add.entry.url), r.message);

        store(entry(server.url() + "/xmltv/a.xml", false));
        // The stored URL differs only in case, yet the add is refused as repeated, so duplicate
        // checks ignore case.
        refused(entry(server.url() + "/XMLTV/a.xml", false), R.string.url_is_repeated);
        // A URL of spaces only is refused as required, not as badly formatted.
        refused(entry(" ", false), R.string.url_is_required);
        refused(entry("not a url", false), R.string.wrong_url_bad_format);
    }

    @Test
    public void importReadsPlainAndGzipSourcesIntoTheStore() {
        // The same guide is imported from plain and gzipped URLs, so both encodings must give the
        // same channels.
        for (String name : new String[]{"/xmltv/g.xml", "/xmltv/g.xml.gz"}) {
            PlaylistEntry e = entry(server.url() + name, false);
            e.id = 3;
            ImportPlaylistRequest request = new ImportPlaylistRequest();
            request.entries = new ArrayList<>(List.of(e));
            ImportResult r = (ImportResult) run(request);
            assertEquals(r.message, 1, r.status);
            assertEquals(loaded(e.url), r.message);
            // updatedAt is in seconds and is set about a day ahead: now + 86 400 s, within 60 s.
            assertTrue(Math.abs(e.updatedAt - System.currentTimeMillis() / 1000 - 86400) < 60);
        }
        EpgData ch1 = stored("ch1");
        // Both imports used id 3, yet ch1 holds two programmes, not four, so a re-import replaces
        // the rows for that source instead of appending.
        assertEquals(2, ch1.programmes.size());
        assertEquals("News & Weather", ((StoredProgramme) ch1.programmes.get(0)).title);
        assertEquals("One", ((EpgName) ch1.names.get(0)).name);
    }

    @Test
    public void updateReloadAllAndRemoveSources() throws Exception {
        PlaylistEntry e = entry(file(), true);
        // The local file entry takes the id of a stored remote row, so the update rewrites that
        // row's URL.
        e.id = store(entry(server.url() + "/xmltv/old.xml", false));
        ChannelSyncRequest update = new ChannelSyncRequest();
        update.entry = e;
        assertEquals(1, ((ChannelSyncResult) run(update)).status);

        ReloadPlaylistsRequest reload = new ReloadPlaylistsRequest();
        reload.entries = ((GroupsResult) run(new GroupsRequest())).items;
        // Reload returns null rather than a result, so its effect is checked through the stored
        // programmes and the saved row.
        assertNull(run(reload));
        assertEquals(1, stored("ch2").programmes.size());
        PlaylistEntry saved = (PlaylistEntry) ((GroupsResult) run(new GroupsRequest())).items.get(0);
        assertEquals(e.url, saved.url);
        assertTrue(saved.updatedAt > System.currentTimeMillis() / 1000 + 86000);

        EpgSourceRequest remove = new EpgSourceRequest();
        remove.id = e.id;
        assertEquals(1, ((EpgSourceResult) run(remove)).status);
        assertEquals(0, ((GroupsResult) run(new GroupsRequest())).items.size());
        // Removing the same id again finds no row and returns status 5.
        assertEquals(5, ((EpgSourceResult) run(remove)).status);
    }

    @Test
    public void guideFoundByChannelNameAndMappingSetResetAndDeleted() throws Exception {
        ImportPlaylistRequest request = new ImportPlaylistRequest();
        request.entries = new ArrayList<>(List.of(entry(file(), true)));
        run(request);
        Profile p = new Profile();
        p.Id = 7;
        p.Type = ProfileType.M3uUrl;
        DetailsRequest details = new DetailsRequest();
        details.profile = p;
        details.item = new Category();
        // The padded name " Two " still finds channel Two, so lookups ignore surrounding spaces.
        details.item.name = " Two ";
        assertEquals("Sport", ((EpgEntry) ((EpgResult) run(details)).entries.get(0)).title);
        Category channel = new Category();
        channel.id = 9;
        channel.group = "g";
        channel.categoryId = "k";
        channel.epgId = "ch1";
        RefreshRequest set = new RefreshRequest();
        set.profile = p;
        set.category = channel;
        set.action = "ch2";
        // Mapping channel 9 from its own epgId ch1 to ch2 returns the guide of the new target,
        // Sport.
        set.refreshAll = true;
        SyncResult r = (SyncResult) run(set);
        assertEquals(r.message, 1, r.status);
        assertEquals("Sport", ((EpgEntry) r.data.entries.get(0)).title);

        // reset is the same object as set, so changing action here also changes set.
        RefreshRequest reset = set;
        // The localized reset_epg string as the action drops the mapping, so the guide falls back
        // to epgId ch1 and its first title, News & Weather.
        reset.action = context.getString(R.string.reset_epg);
        r = (SyncResult) run(reset);
        assertEquals(1, r.status);
        assertEquals("News & Weather", ((EpgEntry) r.data.entries.get(0)).title);

        set.action = "ch2";
        // Maps to ch2 again so that a mapping row exists for the delete.
        run(set);
        DeleteEpgRequest delete = new DeleteEpgRequest();
        delete.id = 2;
        assertEquals(1, ((DeleteEpgResult) run(delete)).status);
        // The second delete finds nothing and returns status 5.
        assertEquals(5, ((DeleteEpgResult) run(delete)).status);
    }
}
