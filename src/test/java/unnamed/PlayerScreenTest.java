package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;
import com.jalvodor.playmyiptvpro.view.SettingsActivity;
import com.jalvodor.playmyiptvpro.view.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The player screen as one whole: VideoPlayerActivity hosting VideoFragment and the ExoPlayer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    ActivityController<VideoPlayerActivity> controller;
    VideoPlayerActivity activity;

    static Category channel(long id, String name, String url) {
        Category c = new Category();
        c.id = id;
        c.name = name;
        c.url = url;
        c.title = id + ".ts";
        c.categoryId = "c1";
        return c;
    }

    @Before
    public void channels() {
        ArrayList list = new ArrayList();
        for (int i = 1; i <= 3; i++)
            list.add(channel(i, "Channel " + i, "http://127.0.0.1:9/" + i + ".ts"));
        VideoFragment.channelList = list;
        VideoFragment.currentPage = VideoFragment.pageCount = 0;
        AppState.currentProfile = null;
        AppState.lastChannel = null;
        AppState.contentType = 0;
        AppState.selectedCategoryId = null;
        AppState.parentalControl = false;
        BaseMediaSource.streams.clear();
        org.videolan.libvlc.Media.streams.clear();
    }

    @After
    public void close() {
        if (controller != null)
            controller.pause().stop().destroy();
    }

    void start() {
        controller = Robolectric.buildActivity(VideoPlayerActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // lets the async commands (HttpRequest 13) run on their thread and answer on the main one
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static PlayerFragment player() {
        return (PlayerFragment) VideoFragment.playerFragment;
    }

    static String playing() {
        BaseMediaSource source = player().player.source();
        return source == null ? null : String.valueOf(source.item.localConfiguration.uri);
    }

    static Profile profile(ProfileType type) {
        Profile p = new Profile();
        p.Id = 7;
        p.Type = type;
        p.Url = "http://127.0.0.1:9";
        p.User = "u";
        p.Pass = "p";
        return p;
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void theListPlaysAndWrapsAroundAndAsksForTheNextPage() throws Exception {
        start();
        assertTrue(player().B());
        assertEquals(3, player().player.playbackInfo.playbackState);
        assertTrue(player().player.getPlayWhenReady());
        assertEquals("http://127.0.0.1:9/1.ts", playing());
        VideoFragment.playPreviousChannel();
        assertEquals("http://127.0.0.1:9/3.ts", playing());
        VideoFragment.playNextChannel();
        assertEquals("http://127.0.0.1:9/1.ts", playing());
        // one more page exists: stepping onto the last loaded entry asks for it
        VideoFragment.playNextChannel();
        VideoFragment.pageCount = 2;
        VideoFragment.currentPage = 1;
        VideoFragment.playNextChannel();
        assertTrue(VideoFragment.loadingMore);
        await(() -> !VideoFragment.loadingMore);
        // the last played channel is resumed when the screen opens again
        AppState.lastChannel = new LastChannelRef();
        AppState.lastChannel.channelId = 2;
        controller.pause().stop().destroy();
        start();
        assertEquals("http://127.0.0.1:9/2.ts", playing());
        controller.pause().stop();
        assertEquals(null, player().player);
        controller.destroy();
        controller = null;
    }

    @Test
    public void aLocalFileWithoutAnExtensionPlays() throws Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("videos").toFile();
        java.io.File movie = new java.io.File(dir, "movie");
        assertTrue(movie.createNewFile() && new java.io.File(dir, "movie.srt").createNewFile());
        ((Category) VideoFragment.channelList.get(0)).url = movie.getPath();
        start();
        assertEquals(movie.getPath(), playing());
    }

    @Test
    public void theStreamUrlFollowsTheProfileKindAndALockedChannelAsksForThePassword() throws Exception {
        try (standin.StandInServer server = new standin.StandInServer()) {
            standin.StalkerPortal portal = new standin.StalkerPortal().register(server);
            portal.links.put("1.ts", StringTable.INSTANCE.get(109) + "http://media/live/1.ts");
            AppState.currentProfile = profile(ProfileType.Mac);
            AppState.currentProfile.Url = server.url() + "/c/";
            AppState.currentProfile.Mac = "00:1A:79:00:00:01";
            AppState.token = null;
            AppState.contentType = 1;
            start();
            await(() -> "http://media/live/1.ts".equals(playing()));
            controller.pause().stop().destroy();
        }

        AppState.currentProfile = profile(ProfileType.XtreamCodesApi);
        AppState.contentType = 1;
        start();
        await(() -> "http://127.0.0.1:9/live/u/p/1.ts".equals(playing()));
        controller.pause().stop().destroy();
        AppState.contentType = 2;
        start();
        await(() -> "http://127.0.0.1:9/movie/u/p/1.ts".equals(playing()));
        System.out.println("Xtream film plays " + playing());
        controller.pause().stop().destroy();

        AppState.currentProfile = profile(ProfileType.M3uUrl);
        ((Category) VideoFragment.channelList.get(0)).url = "http://127.0.0.1:9/list/one.m3u8";
        start();
        assertEquals("http://127.0.0.1:9/list/one.m3u8", playing());
        controller.pause().stop().destroy();

        AppState.currentProfile = null;
        AppState.parentalControl = true;
        AppState.parentalUnlocked = AppState.parentalSkipped = false;
        AppState.parentalPassword = "1234";
        ((Category) VideoFragment.channelList.get(0)).locked = true;
        start();
        assertEquals(null, playing());
        answer(ShadowAlertDialog.getLatestAlertDialog(), "0000");
        assertEquals("", playing());
        assertEquals(activity.getString(R.string.warning), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        VideoFragment.updateChannelView(true);
        answer(ShadowAlertDialog.getLatestAlertDialog(), "1234");
        assertEquals("http://127.0.0.1:9/list/one.m3u8", playing());
    }

    static void answer(AlertDialog dialog, String text) {
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theInfoPanelShowsNameLogoClockAndGuideAndTheSideListSearches() throws Exception {
        start();
        assertEquals("1: Channel 1", ((TextView) view(R.id.channelInfoName)).getText().toString());
        assertNotNull(((ImageView) view(R.id.info_icon)).getDrawable());
        assertTrue(((TextView) view(R.id.channelInfoHour)).getText().toString().matches("\\d\\d:\\d\\d"));
        EpgResult guide = new EpgResult();
        guide.status = 1;
        guide.entries = new ArrayList();
        EpgEntry now = new EpgEntry();
        now.title = "News";
        now.description = "Today's news";
        now.start = System.currentTimeMillis() / 1000 - 600;
        now.end = now.start + 2400;
        guide.entries.add(now);
        AppState.epgEndTime = Long.MAX_VALUE;
        VideoFragment.instance.onResult(guide);
        assertEquals("News", ((TextView) view(R.id.channelInfoEpg)).getText().toString());
        assertEquals("Today's news", ((TextView) view(R.id.lblEpgInfo)).getText().toString());
        assertEquals(25, ((android.widget.ProgressBar) view(R.id.channelInfoEpgProgress)).getProgress());

        view(R.id.custom_exo_playlist).performClick();
        assertEquals(View.VISIBLE, view(R.id.play_list).getVisibility());
        ((EditText) view(R.id.txtVideoFragmentSearchChannel)).setText("nel 3");
        ListView list = view(R.id.videoFragmentChannelList);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("http://127.0.0.1:9/3.ts", playing());
        assertEquals(View.GONE, view(R.id.play_list).getVisibility());
    }

    @Test
    public void tracksAreOfferedWhenThereAreSeveralAndResizeModesCycle() {
        BaseMediaSource stream = new BaseMediaSource();
        stream.videoTracks.add("HD -- 1280x720");
        stream.audioTracks.add("en -- English");
        stream.audioTracks.add("fr -- French");
        stream.textTracks.add("de -- German");
        BaseMediaSource.streams.put("http://127.0.0.1:9/1.ts", stream);
        start();
        assertEquals(View.GONE, view(R.id.custom_exo_track_selector_video).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.custom_exo_track_selector_audio).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.custom_exo_track_selector_subtitle).getVisibility());
        assertEquals("1280x720", ((TextView) view(R.id.channelInfoSize)).getText().toString());
        // the first real subtitle track is picked, then the audio the user chooses
        assertEquals("de", player().player.getTrackSelectionParameters().preferredTextLanguage);
        view(R.id.custom_exo_track_selector_audio).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("fr", player().player.getTrackSelectionParameters().preferredAudioLanguage);

        VideoFragment.currentAspect = 0;
        view(R.id.screen_fit).performClick();
        assertEquals(activity.getString(R.string.fill), ShadowToast.getTextOfLatestToast());
        assertEquals(com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL, player().playerView.contentFrame.resizeMode);
        for (int i = 0; i < 4; i++)
            view(R.id.screen_fit).performClick();
        assertEquals(activity.getString(R.string.best_fit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLibVlcPlayerChosenInTheSettingsPlaysAndOffersItsTracks() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((android.widget.Spinner) settings.findViewById(R.id.settings_player_type)).setSelection(1);
        settings.findViewById(R.id.settings_save).performClick();
        org.videolan.libvlc.Media.streams.put("http://127.0.0.1:9/1.ts", new org.videolan.libvlc.Media.Track[]{
                new org.videolan.libvlc.Media.VideoTrack(0, "HD", 1280, 720), new org.videolan.libvlc.Media.AudioTrack(1, "English"),
                new org.videolan.libvlc.Media.AudioTrack(2, "French"), new org.videolan.libvlc.Media.SubtitleTrack(3, "German")});
        start();
        SecondaryPlayerFragment vlc = (SecondaryPlayerFragment) VideoFragment.playerFragment;
        assertTrue(vlc.player.isPlaying());
        assertEquals("http://127.0.0.1:9/1.ts", vlc.player.getMedia().location);
        await(() -> view(R.id.custom_exo_track_selector_audio).getVisibility() == View.VISIBLE);
        assertEquals("1280x720", ((TextView) view(R.id.channelInfoSize)).getText().toString());
        assertEquals(3, vlc.player.spuTrack);
        VideoFragment.currentAspect = 0;
        for (org.videolan.libvlc.MediaPlayer.ScaleType scale : new org.videolan.libvlc.MediaPlayer.ScaleType[]{
                org.videolan.libvlc.MediaPlayer.ScaleType.SURFACE_FILL, org.videolan.libvlc.MediaPlayer.ScaleType.SURFACE_FIT_SCREEN,
                org.videolan.libvlc.MediaPlayer.ScaleType.SURFACE_BEST_FIT}) {
            view(R.id.screen_fit).performClick();
            System.out.println("LibVLC resize: " + ShadowToast.getTextOfLatestToast() + " " + vlc.player.getVideoScale());
            assertEquals(scale, vlc.player.getVideoScale());
        }
        assertEquals(activity.getString(R.string.best_fit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressSeekPauseAndTheSavedPositionOfferedBack() throws Exception {
        BaseMediaSource stream = new BaseMediaSource();
        stream.durationMs = 600000;
        BaseMediaSource.streams.put("http://127.0.0.1:9/1.ts", stream);
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00:30", ((TextView) view(R.id.custom_exo_position)).getText().toString());
        assertEquals("10:00", ((TextView) view(R.id.custom_exo_duration)).getText().toString());
        assertEquals(5, ((SeekBar) view(R.id.custom_exo_seekbar)).getProgress());
        view(R.id.exo_ffwd).performClick();
        long position = player().player.getCurrentPosition();
        assertTrue(position >= 40000 && position < 40500);
        view(R.id.exo_pause).performClick();
        assertFalse(player().player.getPlayWhenReady());
        position = player().player.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(position, player().player.getCurrentPosition());
        view(R.id.exo_play).performClick();
        assertTrue(player().player.getPlayWhenReady());
        // leaving saves the position; coming back offers it
        controller.pause().stop().destroy();
        await(() -> { try { ApiClient db = new ApiClient(activity, 1);
            SettingsRequest ask = new SettingsRequest(); ask.report = new PlaybackReport(); ask.report.local = true;
            ask.report.url = "http://127.0.0.1:9/1.ts"; boolean saved = db.loadSettings(ask).status == 1; db.close(); return saved; }
            catch (Exception e) { return false; } });
        start();
        VideoFragment.showStreamSize("1280x720");
        await(() -> VideoFragment.alreadyLoadSeekPos);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(player().player.getCurrentPosition() >= position);
    }

    @Test
    public void favouritesAndLocksAreSavedAndMirroredIntoTheAppState() throws Exception {
        AppState.currentProfile = profile(ProfileType.M3uUrl);
        AppState.contentType = 1;
        AppState.selectedCategoryId = "c1";
        ContentCategory category = new ContentCategory();
        category.id = "c1";
        Category cached = channel(1, "Channel 1", null);
        category.items = new ArrayList(java.util.List.of(cached));
        CategoryGroup tv = new CategoryGroup(1);
        tv.categories.add(category);
        AppState.contentGroups = new ArrayList<>();
        AppState.contentGroups.add(tv);
        start();
        Category first = (Category) VideoFragment.channelList.get(0);
        view(R.id.custom_exo_favorite_off).performClick();
        await(() -> first.favorite);
        assertTrue(cached.favorite);
        assertEquals(View.VISIBLE, view(R.id.custom_exo_favorite_on).getVisibility());
        view(R.id.custom_exo_favorite_on).performClick();
        await(() -> !first.favorite);
        assertFalse(cached.favorite);

        ListView list = view(R.id.videoFragmentChannelList);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> first.locked);
        AppState.parentalPassword = "1234";
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        answer(ShadowAlertDialog.getLatestAlertDialog(), "1234");
        await(() -> !first.locked);
    }
}
