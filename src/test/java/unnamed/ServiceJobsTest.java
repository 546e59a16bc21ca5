package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvodor.playmyiptvpro.business.models.Profile;
import com.jalvodor.playmyiptvpro.business.models.requests.CreateTraceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import standin.StandInServer;
import standin.XmltvFiles;

/** PlaylistService's requests, cache clear and trace, through ContentLoader.handleRequest. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    final Context context = RuntimeEnvironment.getApplication();

    Object run(Object request) {
        // A new loader for every request, so the loader itself holds nothing from one call to the
        // next.
        return new ContentLoader(context, 0).handleRequest(request);
    }

    @Test
    public void backupRestoreProfileExportStatusAndSession() throws Exception {
        Profile p = new Profile();
        p.Id = 7;
        p.Name = "home";
        Category channel = new Category();
        channel.id = 42;
        CategoryRequest add = new CategoryRequest();
        add.profile = p;
        add.channel = channel;
        run(add);

        ExportRequest export = new ExportRequest();
        export.path = new File(context.getFilesDir(), "backup.json").getPath();
        // The backup is written while favourite 42 exists, so the import below has something to
        // bring back.
        assertEquals(1, ((ApiResponse) run(export)).status);
        ProgramsRequest remove = new ProgramsRequest();
        remove.profile = p;
        remove.channel = channel;
        run(remove);
        ImportRequest restore = new ImportRequest();
        restore.path = export.path;
        // After the removal, importing the same file restores favourite 42, which the listing then
        // finds first.
        assertEquals(1, ((ApiResponse) run(restore)).status);
        ChannelsRequest list = new ChannelsRequest();
        list.profileId = 7;
        assertEquals(42, ((FavoriteEntry) ((ChannelsResult) run(list)).entries.get(0)).itemId);

        Map<?, ?> counts = (Map<?, ?>) ((ApiResponse) run(new ServiceStatusRequest())).data;
        // Counts are keyed by name and come back as Long: one favourite after the restore.
        assertEquals(1L, counts.get("Favorite"));

        ProfileExportRequest profile = new ProfileExportRequest();
        profile.profile = p;
        profile.path = new File(context.getFilesDir(), "profile.json").getPath();
        assertEquals(1, ((ApiResponse) run(profile)).status);
        // The profile file is JSON that carries the profile's Name field.
        assertTrue(Files.readString(new File(profile.path).toPath()).contains("\"Name\":\"home\""));

        SessionRequest session = new SessionRequest();
        session.profile = p;
        run(session);
        // The session job stores the very profile object in the static AppState.
        assertSame(p, AppState.currentProfile);
        session.profile = null;
        run(session);
        // A null profile clears it, so AppState.currentProfile is left null when this test ends.
        assertNull(AppState.currentProfile);
    }

    @Test
    public void mediaInfoProxyCacheClearAndTrace() throws Exception {
        // The server is closed when this block ends, before the cache work below.
        try (StandInServer server = new StandInServer()) {
            new XmltvFiles().channel("ch1", "One", "News").register(server);
            MediaInfoRequest info = new MediaInfoRequest();
            info.url = server.url() + "/xmltv/g.xml.gz";
            ApiResponse r = (ApiResponse) run(info);
            assertEquals(1, r.status);
            // For the gzipped guide, the job answers the content type in data.
            assertEquals("application/gzip", r.data);
            ProxyRequest proxy = new ProxyRequest();
            proxy.url = server.url() + "/xmltv/g.xml";
            // The proxy returns the body as a string; the plain XML holds the registered category
            // News.
            assertTrue(((String) ((ApiResponse) run(proxy)).data).contains(">News<"));
            proxy.url = server.url() + "/xmltv/g.txt";
            // The .txt path answers status 7 instead of 1.
            assertEquals(7, ((ApiResponse) run(proxy)).status);
        }

        File cached = new File(context.getCacheDir(), "img/a.png");
        cached.getParentFile().mkdirs();
        // A one-byte file makes sure the img folder exists before the clear.
        Files.write(cached.toPath(), new byte[]{1});
        assertNull(run(new ClearCacheRequest()));
        // The clear job returns null and deletes the img folder itself, not only its files.
        assertFalse(cached.getParentFile().exists());

        CreateTraceRequest trace = new CreateTraceRequest();
        trace.name = "start";
        assertNull(run(trace));
        // The trace is appended to the static list as the same object.
        assertSame(trace, TraceLogger.traces.get(TraceLogger.traces.size() - 1));
    }
}
