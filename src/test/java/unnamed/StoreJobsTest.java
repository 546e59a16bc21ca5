/*
 * Runs the favourite, lock and record jobs, sending each request to a new ContentLoader so every
 * read has to come from storage. Requests name the profile by Id 7, so a new Profile object is
 * enough to remove what another one saved, and listings ask by profileId alone. The statuses
 * relied on are 1 for success and 5 where there is nothing to remove or read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvodor.playmyiptvpro.business.models.Profile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Store jobs (favourites, locks, records) run through ContentLoader.handleRequest on Robolectric's SQLite. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    final Context context = RuntimeEnvironment.getApplication();

    Object run(Object request) {
        return new ContentLoader(context, 0).handleRequest(request);
    }

    /**
     * A new Profile on each call with only Id 7 set, which is enough for the jobs below to find
     * the rows saved earlier.
     */
    static Profile profile() {
        Profile p = new Profile();
        p.Id = 7;
        return p;
    }

    @Test
    public void favouritesAreSavedListedAndRemoved() {
        Category channel = new Category();
        channel.id = 42;
        channel.name = "News";
        CategoryRequest add = new CategoryRequest();
        add.profile = profile();
        // Section 1 comes back as the favourite's contentType.
        add.section = 1;
        add.categoryId = "c1";
        add.channel = channel;
        assertEquals(1, ((EpgDefaultResult) run(add)).status);

        ChannelsRequest list = new ChannelsRequest();
        list.profileId = 7;
        ChannelsResult favourites = (ChannelsResult) run(list);
        assertEquals(1, favourites.status);
        FavoriteEntry f = (FavoriteEntry) favourites.entries.get(0);
        assertEquals(42, f.itemId);
        assertEquals("News", f.name);
        assertEquals(1, f.contentType);
        assertEquals("c1", f.categoryId);

        ProgramsRequest remove = new ProgramsRequest();
        remove.profile = profile();
        remove.section = 1;
        remove.channel = channel;
        // Status 1 for the removal, after which the listing is empty.
        assertEquals(1, ((ProgramsResult) run(remove)).status);
        assertEquals(0, ((ChannelsResult) run(list)).entries.size());
        // A second removal finds nothing and answers 5.
        assertEquals(5, ((ProgramsResult) run(remove)).status);
    }

    /**
     * Builds a lock request for category c1 of profile 7; name comes back as contentType 2,
     * parentId as itemId (null for the category itself) and type as locked.
     */
    static EpgCategoryRequest lock(Long item, boolean locked) {
        EpgCategoryRequest r = new EpgCategoryRequest();
        r.profileId = 7;
        r.categoryId = "c1";
        r.name = 2;
        r.parentId = item;
        r.type = locked;
        return r;
    }

    @Test
    public void categoryAndItemLocksAreSavedAndReadBack() {
        // The category locked, then item 5 locked, then the category set to unlocked.
        assertEquals(1, ((EpgCategoryResult) run(lock(null, true))).status);
        assertEquals(1, ((EpgCategoryResult) run(lock(5L, true))).status);
        assertEquals(1, ((EpgCategoryResult) run(lock(null, false))).status);

        FavoritesRequest states = new FavoritesRequest();
        states.profileId = 7;
        CategoryResult result = (CategoryResult) run(states);
        assertEquals(1, result.status);
        // Two states, not three: the third call changed the category's row instead of adding one.
        assertEquals(2, result.states.size());
        for (Object o : result.states) {
            CategoryState s = (CategoryState) o;
            assertEquals(2, s.contentType);
            assertEquals("c1", s.categoryId);
            // Traced: the category row (itemId null) ended unlocked and the item row (5) locked,
            // so locked equals itemId != null.
            assertEquals(s.itemId != null, s.locked);
        }
    }

    /**
     * A playback report for channel 42 in section 2, category c1, at the given position.
     */
    static PlaybackReport report(long position) {
        PlaybackReport r = new PlaybackReport();
        r.profileId = 7;
        r.section = 2;
        r.categoryId = "c1";
        r.channelId = 42;
        r.position = position;
        return r;
    }

    @Test
    public void recordsLastChannelOrderAndInfoRequestsStoreAndReturnTheirData() {
        SettingsRequest settings = new SettingsRequest();
        settings.report = report(0);
        // Nothing has been recorded yet, so reading settings for this report answers 5.
        assertEquals(5, ((SettingsResult) run(settings)).status);
        RecordRequest record = new RecordRequest();
        record.report = report(5000);
        assertEquals(1, ((RecordResult) run(record)).status);
        // The read returns the stored position 5000, not the 0 in the request's own report.
        assertEquals(5000, ((SettingsResult) run(settings)).report.position);

        ChannelOrderRequest last = new ChannelOrderRequest();
        last.lastChannel = new LastChannelRef();
        last.lastChannel.profileId = 7;
        last.lastChannel.channelId = 42;
        // Saves channel 42 as profile 7's last channel.
        assertEquals(1, ((ChannelOrderResult) run(last)).status);
        ProfileRequest profile = new ProfileRequest();
        profile.tag = "tag";
        ProfileResult p = (ProfileResult) run(profile);
        // The profile job returns that last channel and echoes the request tag in extra.
        assertEquals(42, p.lastChannel.channelId);
        assertEquals("tag", p.extra);

        ReorderRequest order = new ReorderRequest();
        order.profileId = 7;
        // Copied into an ArrayList, so the job gets a mutable list in the order 3, 1, 2.
        order.ids = new ArrayList<>(java.util.List.of(3L, 1L, 2L));
        assertEquals(1, ((ReorderResult) run(order)).status);

        MetadataRequest metadata = new MetadataRequest();
        metadata.tag = "epg";
        MetadataResult m = (MetadataResult) run(metadata);
        assertEquals(1, m.status);
        // No guide sources are stored in this test, so the list is empty; the tag is echoed as
        // requestTag.
        assertEquals(0, m.epgSources.size());
        assertEquals("epg", m.requestTag);
        EpgInfoRequest info = new EpgInfoRequest();
        info.key = "none";
        // An unknown guide key answers 5.
        assertEquals(5, ((EpgSourceResult) run(info)).status);
        // The groups job answers 1 even though this test saved no groups.
        assertEquals(1, ((GroupsResult) run(new GroupsRequest())).status);
    }
}
