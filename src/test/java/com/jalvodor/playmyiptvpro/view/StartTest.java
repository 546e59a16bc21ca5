/*
 * Drives the app end to end under Robolectric. Each test registers portal, Xtream or XMLTV answers
 * on a local StandInServer, saves a profile through ApiClient, launches the launcher activity and
 * walks the screens by clicking views, following each started intent with next. AppState is static
 * and carries the profile, token, content groups and auto-resume flags between screens, so setUp
 * clears it. Answers arrive on a background thread, so await idles the main looper until a
 * condition holds. Dialogs are answered through ShadowAlertDialog, and tearDown dismisses them and
 * closes the server.
 */
package com.jalvodor.playmyiptvpro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StalkerPortal;
import standin.StandInServer;
import standin.XmltvFiles;
import standin.XtreamApi;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.Category;
import unnamed.CategoryRequest;
import unnamed.ContentCategory;
import unnamed.Hashing;
import unnamed.PlayerFragment;
import unnamed.PlaylistEntry;
import unnamed.StreamRequest;
import unnamed.StringTable;
import unnamed.VideoFragment;

/**
 * The start and the screens, run from the launcher activity against the stand-in server; each
 * test prints the screens it passes and what they show (README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Built fresh for every test and closed in tearDown; server.url() is the base of every profile
     * URL and stream URL asserted below.
     */
    StandInServer server;
    StalkerPortal portal;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // register gives back the portal itself, so its maps can still be filled afterwards; tests
        // below change them after this line and before start().
        portal = new StalkerPortal().register(server);
        // The two TV categories, ids "10" and "11"; the TV tests expect them shown in this order,
        // News then Sports.
        portal.categories.put("itv", List.of(row(57, "10", 58, "News"), row(57, "11", 58, "Sports")));
        portal.categories.put("vod", List.of(row(57, "20", 58, "Films")));
        // Items are keyed "section/categoryId"; category "20" holds the two films that
        // aCategoryOpensIntoItsItemList... counts and whose second row, Film B, it plays.
        portal.lists.put("vod/20", List.of(row(57, "1", 72, "Film A", 108, "cmd1"), row(57, "2", 72, "Film B", 108, "cmd2")));
        // Cleared so no test reuses the groups, profile or token left by an earlier one; a null
        // contentGroups makes the start screen build the groups again, as the auto-resume test
        // also relies on.
        AppState.contentGroups = null;
        AppState.currentProfile = null;
        AppState.token = null;
        AppState.tokenExpiry = 0;
        AppState.autoResume = false;
        // openGroup waits for autoResumeHandled to turn true, so it must start false or that wait
        // would pass before the screen has got that far.
        AppState.autoResumeHandled = false;
    }

    @After
    public void tearDown() {
        // Runs before server.close() so no dialog from this test is still showing once the server
        // is gone.
        Hashing.dismissDialogs();
        server.close();
    }

    /**
     * Builds a map from alternating key and value arguments: row(57, "10", 58, "News") gives
     * {57="10", 58="News"}. LinkedHashMap keeps argument order. An odd number of arguments throws
     * ArrayIndexOutOfBoundsException, and a key that is not an Integer throws ClassCastException.
     */
    static Map<Integer, Object> row(Object... indexThenValue) {
        Map<Integer, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < indexThenValue.length; i += 2) {
            m.put((Integer) indexThenValue[i], indexThenValue[i + 1]);
        }
        return m;
    }

    /** Runs the main looper until the condition holds (the requests answer from a background thread). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 60 seconds. Each pass sleeps 10 ms so the background request can
        // progress, then idles the main looper so the callbacks it posted run. The loop stops as
        // soon as the condition holds.
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked again after the loop so a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A Mac profile whose URL ends in "/c/", saved before start() because the launcher reads the
     * saved profile; without one it opens CreateProfileActivity instead.
     */
    Profile saveMacProfile() {
        Profile profile = new Profile();
        profile.Id = 1;
        profile.Type = ProfileType.Mac;
        profile.Url = server.url() + "/c/";
        profile.Mac = "00:1A:79:00:00:01";
        ApiClient store = new ApiClient(RuntimeEnvironment.getApplication(), 2);
        store.saveProfile(profile);
        store.close();
        return profile;
    }

    /**
     * Every child must be a TextView; any other view type makes the cast throw.
     */
    static List<String> texts(ViewGroup box) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) {
            out.add(((TextView) box.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** The launcher activity, started as the system starts it, with its group buttons shown. */
    GroupActivity start() throws Exception {
        // The launch intent is taken from the package manager, so the activity the manifest
        // declares as launcher is the one built; the cast fails if that is not GroupActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        GroupActivity activity = (GroupActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ViewGroup box = activity.findViewById(R.id.group_buttons);
        // The wait ends either when the group buttons are filled or when the screen has started
        // another activity.
        await(() -> box.getChildCount() > 0 || shadowOf(activity).peekNextStartedActivity() != null);
        // currentProfile must be loaded by now; if it is null, reading its Url throws
        // NullPointerException.
        System.out.println("GroupActivity (" + AppState.currentProfile.Url + "): " + texts(box));
        return activity;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls check started
        // activities one by one in start order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The new activity is built from the very intent that was started, so it receives the
        // extras the previous screen put in it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    SubGroupActivity openGroup(GroupActivity start, int button) throws InterruptedException {
        ((ViewGroup) start.findViewById(R.id.group_buttons)).getChildAt(button).performClick();
        SubGroupActivity screen = next(start, SubGroupActivity.class);
        // Reading adapter.items before this flag is set could see the list before the screen has
        // handled auto-resume.
        await(() -> AppState.autoResumeHandled);
        List<String> names = new ArrayList<>();
        for (ContentCategory c : screen.adapter.items) {
            names.add(c.name);
        }
        System.out.println("SubGroupActivity (content type " + AppState.contentType + "): " + names);
        return screen;
    }

    @Test
    public void startShowsOneButtonPerGroupOfTheSavedProfileAndAButtonOpensItsCategories() throws Exception {
        saveMacProfile();
        GroupActivity start = start();
        // Every profile type tested here shows the same four buttons, whatever categories the
        // server returns.
        assertEquals(List.of("TV", "Movies", "Series", "Radio"), texts(start.findViewById(R.id.group_buttons)));
        SubGroupActivity tv = openGroup(start, 0);
        // Button 0, TV, sets content type 1; the portal's two itv categories fill the adapter in
        // server order.
        assertEquals(1, AppState.contentType);
        assertEquals("Sports", tv.adapter.items.get(1).name);
        assertEquals(2, tv.adapter.getCount());
    }

    @Test
    public void aGroupOfOneCategoryWithItemsPlaysDirectly() throws Exception {
        saveMacProfile();
        portal.categories.put("vod", List.of());
        portal.lists.put("vod/*", List.of(row(57, "1", 72, "Film A", 108, "cmd1")));
        GroupActivity start = start();
        ((ViewGroup) start.findViewById(R.id.group_buttons)).getChildAt(1).performClick();
        next(start, VideoPlayerActivity.class);
        System.out.println("VideoPlayerActivity: " + ((Category) VideoFragment.channelList.get(0)).name);
        assertEquals(2, AppState.contentType);
        assertTrue(!start.isFinishing());
    }

    /**
     * Unlike the Mac profile, the URL is the server root, with user "u" and password "p". The
     * Xtream series test later expects both inside the stream URL: /series/u/p/702.mp4.
     */
    Profile saveProfile(ProfileType type) {
        Profile profile = new Profile();
        profile.Id = 1;
        profile.Type = type;
        profile.Url = server.url();
        profile.User = "u";
        profile.Pass = "p";
        ApiClient store = new ApiClient(RuntimeEnvironment.getApplication(), 2);
        store.saveProfile(profile);
        store.close();
        return profile;
    }

    @Test
    public void startWithAnXtreamProfileShowsItsGroupsAndTheirCategories() throws Exception {
        XtreamApi api = new XtreamApi().register(server);
        // Xtream categories are keyed live, vod and series; opening button 1, Movies, must list
        // only the one vod category, Films.
        api.categories.put("live", List.of(row(69, "1", 70, "News"), row(69, "2", 70, "Sports")));
        api.categories.put("vod", List.of(row(69, "5", 70, "Films")));
        api.categories.put("series", List.of(row(69, "9", 70, "Shows")));
        saveProfile(ProfileType.XtreamCodesApi);
        GroupActivity start = start();
        assertEquals(List.of("TV", "Movies", "Series", "Radio"), texts(start.findViewById(R.id.group_buttons)));
        SubGroupActivity movies = openGroup(start, 1);
        assertEquals(List.of("Films"), names(movies));
    }

    void saveM3uProfile() throws Exception {
        String info = StandInServer.t(43) + "-1 ";
        // Two entries: News with a .ts link under /live/ and Movies with a .mkv link under
        // /movie/. The TV group then lists only News, and the parental test expects the player to
        // end on "://h/live/1.ts".
        String m3u = "#EXTM3U\n" + info + XtreamApi.attr(44, 13, "News") + ",BBC One\n" + StandInServer.t(48) + "://h/live/1.ts\n"
                + info + XtreamApi.attr(44, 13, "Movies") + ",Film A\n" + StandInServer.t(48) + "://h/movie/2.mkv\n";
        // The playlist file is written into the app's files directory as playlist_1.m3u before the
        // profile with Id 1 is saved.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "playlist_1.m3u").toPath(),
                m3u.getBytes(StandardCharsets.UTF_8));
        saveProfile(ProfileType.M3uFile);
    }

    @Test
    public void startWithAnM3uFileProfileShowsTheGroupsOfTheFile() throws Exception {
        saveM3uProfile();
        GroupActivity start = start();
        assertEquals(List.of("TV", "Movies", "Series", "Radio"), texts(start.findViewById(R.id.group_buttons)));
        assertEquals(List.of("News"), names(openGroup(start, 0)));
    }

    static List<String> names(SubGroupActivity screen) {
        List<String> out = new ArrayList<>();
        for (ContentCategory c : screen.adapter.items) {
            // A locked category gets " (locked)" appended, so the assertions check the lock state
            // along with the name.
            out.add(c.name + (c.locked ? " (locked)" : ""));
        }
        return out;
    }

    static EditText answer(String text) {
        // The latest dialog's custom view must be an EditText, or the cast throws.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The looper is idled so the click's effect, such as a filtered list or a new dialog, is
        // visible as soon as this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return input;
    }

    @Test
    public void subGroupsShowFavouritesFirstSearchLockAskThePasswordAndGoBack() throws Exception {
        // A favourite channel, id 5 "BBC", is stored for section 1 and category "10" before the
        // app starts; the TV list then begins with a "Favourites" entry ahead of the portal's
        // categories.
        CategoryRequest favourite = new CategoryRequest();
        favourite.profile = saveMacProfile();
        favourite.section = 1;
        favourite.categoryId = "10";
        favourite.channel = new Category();
        favourite.channel.id = 5;
        favourite.channel.name = "BBC";
        ApiClient store = new ApiClient(RuntimeEnvironment.getApplication(), 2);
        store.loadCategoryList(favourite);
        store.close();
        SubGroupActivity tv = openGroup(start(), 0);
        // Set after the screen is open; the wrong-password check below compares the answer against
        // this value.
        AppState.parentalPassword = "1234";
        assertEquals(List.of("Favourites", "News", "Sports"), names(tv));
        ViewGroup bar = tv.findViewById(R.id.navigation_bar_buttons);
        bar.getChildAt(1).performClick();
        // Bar button 1 opens the search dialog. "SPO" keeps "Sports" and drops both "News" and
        // "Favourites", so the match ignores case.
        answer("SPO");
        assertEquals(List.of("Sports"), names(tv));
        GridView grid = tv.findViewById(R.id.channel_sub_group_grid);
        // A long press on position 0 locks that category. The lock arrives asynchronously, hence
        // the wait that follows.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        await(() -> tv.adapter.items.get(0).locked);
        grid.performItemClick(null, 0, 0);
        answer("0000");
        // "0000" differs from the "1234" set above, so opening the locked category shows the
        // "Wrong password" message instead of the items.
        assertEquals("Wrong password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        System.out.println("SubGroupActivity (search SPO, lock, wrong password): " + names(tv));
        // Bar button 3 starts SettingsActivity and bar button 0 finishes this screen and starts
        // GroupActivity. The two next calls take those intents in that order.
        bar.getChildAt(3).performClick();
        next(tv, SettingsActivity.class);
        bar.getChildAt(0).performClick();
        assertTrue(tv.isFinishing());
        next(tv, GroupActivity.class);
    }

    /** The settings screen, opened from the sub-groups' bar. */
    static SettingsActivity settings(SubGroupActivity from) {
        ((ViewGroup) from.findViewById(R.id.navigation_bar_buttons)).getChildAt(3).performClick();
        return next(from, SettingsActivity.class);
    }

    static String playing() {
        var source = ((PlayerFragment) VideoFragment.playerFragment).player.source();
        // Gives null when the player has no source at all; String.valueOf turns a null URI into
        // "null".
        return source == null ? null : String.valueOf(source.item.localConfiguration.uri);
    }

    @Test
    public void parentalControlSetInTheSettingsGuardsALockedCategoryAndALockedChannel() throws Exception {
        saveM3uProfile();
        SubGroupActivity tv = openGroup(start(), 0);
        // The password saved here, "4321", replaces any earlier one; the old "1234" is then
        // rejected, while "4321" opens the player.
        SettingsActivity settings = settings(tv);
        ((Switch) settings.findViewById(R.id.settings_parental_control)).setChecked(true);
        ((EditText) settings.findViewById(R.id.settings_parental_password)).setText("4321");
        settings.findViewById(R.id.settings_save).performClick();
        GridView grid = tv.findViewById(R.id.channel_sub_group_grid);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        await(() -> tv.adapter.items.get(0).locked);
        grid.performItemClick(null, 0, 0);
        answer("1234");
        assertEquals("Wrong password", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        grid.performItemClick(null, 0, 0);
        answer("4321");
        ListView list = next(tv, VideoPlayerActivity.class).findViewById(R.id.videoFragmentChannelList);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // In the long-press dialog on the player's channel list, item 1 locks channel 0; the wait
        // confirms that the lock has reached the list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> ((Category) VideoFragment.channelList.get(0)).locked);
        VideoFragment.updateChannelView(true);
        answer("1234");
        // After a wrong password the player holds a source whose URI is empty, so playing()
        // returns "" rather than null.
        assertEquals("", playing());
        VideoFragment.updateChannelView(true);
        answer("4321");
        System.out.println("VideoPlayerActivity (locked, password from the settings): " + playing());
        // With the right password the M3U entry's live link plays.
        assertTrue(playing().endsWith("://h/live/1.ts"));
    }

    @Test
    public void autoResumeSetInTheSettingsReopensTheLastPlayedCategoryOnceAtTheNextStart() throws Exception {
        saveM3uProfile();
        SubGroupActivity tv = openGroup(start(), 0);
        ((GridView) tv.findViewById(R.id.channel_sub_group_grid)).performItemClick(null, 0, 0);
        next(tv, VideoPlayerActivity.class);
        SettingsActivity settings = settings(tv);
        ((Switch) settings.findViewById(R.id.settings_auto_resume)).setChecked(true);
        settings.findViewById(R.id.settings_save).performClick();
        // The setting is saved asynchronously, so the store is polled until the loaded profile's
        // status reads 1.
        await(() -> { ApiClient store = new ApiClient(RuntimeEnvironment.getApplication(), 1);
            boolean saved = store.loadProfile().status == 1; store.close(); return saved; });
        // Stands in for a fresh start: the cached groups and the handled flag are cleared, so the
        // groups are rebuilt and auto-resume runs once more.
        AppState.contentGroups = null;
        AppState.autoResumeHandled = false;
        SubGroupActivity again = openGroup(start(), 0);
        // On this second start, the sub-group screen opens the player by itself, with no tap.
        next(again, VideoPlayerActivity.class);
        System.out.println("VideoPlayerActivity (auto-resume): " + ((Category) VideoFragment.channelList.get(0)).name);
        assertTrue(AppState.autoResumeHandled);
    }

    @Test
    public void theSettingsComeBackAfterARestart() throws Exception {
        saveMacProfile();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.settings_direct_play)).setChecked(true);
        ((Spinner) settings.findViewById(R.id.settings_subtitle_size)).setSelection(3);
        ((Spinner) settings.findViewById(R.id.settings_focus_color)).setSelection(2);
        ((Spinner) settings.findViewById(R.id.settings_clock_size)).setSelection(2);
        // Spinner positions 3, 2 and 2 are saved; after the restart they come back as subtitle
        // scale 1.5f, focus colour holo_green_dark and the label "Large clock".
        settings.findViewById(R.id.settings_save).performClick();
        // a new process starts with AppState's defaults
        AppState.allowDirectPlay = false;
        AppState.subtitleScale = 1f;
        AppState.focusColor = 0;
        // start() must load the settings from storage again, because the fields above were just
        // put back to their defaults.
        start();
        System.out.println("GroupActivity (after a restart): direct play " + AppState.allowDirectPlay + ", subtitle scale "
                + AppState.subtitleScale + ", focus colour " + AppState.focusColor);
        assertTrue(AppState.allowDirectPlay);
        assertEquals(1.5f, AppState.subtitleScale, 0f);
        assertEquals(android.R.color.holo_green_dark, AppState.focusColor);
        Spinner clock = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.settings_clock_size);
        assertEquals("Large clock", clock.getSelectedItem());
    }

    @Test
    public void withoutProfileCreateProfileOpensAndSavingStartsTheApp() throws Exception {
        GroupActivity start = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // With no saved profile, the launcher finishes itself and starts CreateProfileActivity.
        await(() -> start.isFinishing());
        CreateProfileActivity create = next(start, CreateProfileActivity.class);
        System.out.println("CreateProfileActivity: no saved profile");
        ((EditText) create.findViewById(R.id.profile_name)).setText("Home");
        ((EditText) create.findViewById(R.id.profile_url)).setText(server.url() + "/c/");
        ((EditText) create.findViewById(R.id.profile_mac)).setText("00:1A:79:00:00:02");
        // Saving finishes the create screen and starts GroupActivity; start() then finds the new
        // Mac profile named "Home" and shows its four buttons.
        create.findViewById(R.id.profile_save).performClick();
        assertTrue(create.isFinishing());
        next(create, GroupActivity.class);
        GroupActivity again = start();
        assertEquals("Home", AppState.currentProfile.Name);
        assertEquals(ProfileType.Mac, AppState.currentProfile.Type);
        assertEquals(4, ((ViewGroup) again.findViewById(R.id.group_buttons)).getChildCount());
    }

    @Test
    public void aCategoryOpensIntoItsItemListWhoseItemsPlayAndLink() throws Exception {
        saveMacProfile();
        ItemActivity items = openItems(openGroup(start(), 1));
        ListView list = items.findViewById(R.id.screen_list);
        shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        System.out.println("ItemActivity: " + ((TextView) first.findViewById(R.id.row_text)).getText() + ", "
                + ((TextView) list.getChildAt(1).findViewById(R.id.row_text)).getText());
        assertEquals(2, list.getCount());
        // The row's edit button sends an ACTION_VIEW intent instead of opening a screen; its data
        // must begin with string table entry 27.
        first.findViewById(R.id.row_edit).performClick();
        Intent link = shadowOf(items).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().startsWith(StringTable.INSTANCE.get(27)));
        // Tapping row 1 plays that one item, so the channel list begins with Film B.
        shadowOf(list).performItemClick(1);
        next(items, VideoPlayerActivity.class);
        assertEquals("Film B", ((Category) VideoFragment.channelList.get(0)).name);
    }

    @Test
    public void anEmptyPortalCategoryOpensAnEmptyItemList() throws Exception {
        // No items are registered under "vod/21", so opening this category gives an empty list
        // instead of an error.
        portal.categories.put("vod", List.of(row(57, "21", 58, "Empty")));
        saveMacProfile();
        ListView list = openItems(openGroup(start(), 1)).findViewById(R.id.screen_list);
        System.out.println("ItemActivity (empty category): " + list.getCount() + " items");
        assertEquals(0, list.getCount());
    }

    ItemActivity openItems(SubGroupActivity screen) throws InterruptedException {
        AdapterView<?> grid = screen.findViewById(R.id.channel_sub_group_grid);
        // Taps the first category. The sub-group screen finishes itself once the items are
        // fetched, and only then is the started ItemActivity taken.
        grid.performItemClick(grid, 0, 0);
        await(() -> screen.isFinishing());
        return next(screen, ItemActivity.class);
    }

    /** Taps a row and waits for the list that comes back. */
    static List<String> open(ItemActivity screen, int position) throws InterruptedException {
        // ItemActivity.items is static. The wait compares object identity, so it ends when a new
        // list object is assigned even if its content is equal; a request that keeps the same
        // object would time out.
        Object before = ItemActivity.items;
        ((ListView) screen.findViewById(R.id.screen_list)).performItemClick(null, position, 0);
        await(() -> ItemActivity.items != before);
        ListView list = screen.findViewById(R.id.screen_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Row views are built through the adapter, because the ListView has only the children
            // it has laid out.
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.row_text)).getText().toString());
        }
        System.out.println("ItemActivity (row " + position + " opened): " + out);
        return out;
    }

    /** Taps an episode: the player opens with that one item, and the URL its player got. */
    static String play(ItemActivity screen, int position, String url) throws InterruptedException {
        ((ListView) screen.findViewById(R.id.screen_list)).performItemClick(null, position, 0);
        next(screen, VideoPlayerActivity.class);
        // A tapped episode opens the player with that single item, not the whole list.
        assertEquals(1, VideoFragment.channelList.size());
        await(() -> url.equals(playing()));
        String name = ((Category) VideoFragment.channelList.get(0)).name;
        System.out.println("VideoPlayerActivity: " + name + " plays " + url);
        return name;
    }

    @Test
    public void aPortalSeriesListsItsSeasonsASeasonItsEpisodesAndAnEpisodePlaysItsLink() throws Exception {
        portal.categories.put("series", List.of(row(57, "30", 58, "Shows")));
        portal.lists.put("series/30", List.of(row(57, "42", 72, "Show", 108, "cmd42")));
        // The series row carries the season numbers 1 and 2, listed as two rows; "series/30/42/2"
        // holds the episodes of season 2.
        portal.lists.put("series/42", List.of(row(57, "x:42", 72, "Show", 108, "cmd42", 110, List.of(1, 2))));
        portal.lists.put("series/30/42/2", List.of(row(72, "Pilot", 108, "ep21"), row(72, "Finale", 108, "ep22")));
        portal.links.put("ep22", StringTable.INSTANCE.get(109) + "http://media/series/ep22.mkv");
        saveMacProfile();
        ItemActivity screen = openItems(openGroup(start(), 2));
        String season = "Show - " + StringTable.INSTANCE.get(140) + " ";
        assertEquals(List.of(season + "1", season + "2"), open(screen, 0));
        // Opening row 1, season 2, lists its two episodes, each named series, season, then episode
        // title.
        assertEquals(List.of(season + "2 - Pilot", season + "2 - Finale"), open(screen, 1));
        assertEquals(season + "2 - Finale", play(screen, 1, "http://media/series/ep22.mkv"));
    }

    @Test
    public void anXtreamSeriesListsItsEpisodesWhichPlayTheirSeriesUrlAndAFailedInfoCallShowsTheError() throws Exception {
        XtreamApi api = new XtreamApi().register(server);
        api.categories.put("series", List.of(row(69, "9", 70, "Shows")));
        // Two series whose rows carry 7 and 8. Only "7" has episodes, and the TreeMap keeps its
        // season keys in order "1", "2".
        api.streams.put("series/9", List.of(row(71, 1, 72, "Show", 74, 7), row(71, 2, 72, "Gone", 74, 8)));
        api.episodes.put("7", new TreeMap<>(Map.of("1", List.of(row(57, "701", 58, "Pilot", 76, "mkv")),
                "2", List.of(row(57, "702", 58, "Finale", 76, "mp4")))));
        saveProfile(ProfileType.XtreamCodesApi);
        ItemActivity screen = openItems(openGroup(start(), 2));
        ((ListView) screen.findViewById(R.id.screen_list)).performItemClick(null, 1, 0);
        // Opening row 1, "Gone", whose info has no answer, must show a dialog starting "Unknown
        // error" rather than a list.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("Unknown error"));
        System.out.println("ItemActivity (series Gone): " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Episodes of both seasons appear as one list, Pilot then Finale. Playing Finale builds
        // server.url() + "/series/u/p/702.mp4" from the profile's user and password, the episode
        // id "702" and its extension "mp4".
        assertEquals(List.of("Pilot", "Finale"), open(screen, 0));
        assertEquals("Finale", play(screen, 1, server.url() + "/series/u/p/702.mp4"));
    }

    @Test
    public void epgSourcesListWithEditDeleteAndUpdateReachingTheStore() throws Exception {
        new XmltvFiles().channel("bbc", "BBC One", "News").register(server);
        ApiClient store = new ApiClient(RuntimeEnvironment.getApplication(), 2);
        for (String name : new String[]{"a.xml", "b.xml"}) {
            StreamRequest add = new StreamRequest();
            add.entry = new PlaylistEntry();
            add.entry.url = server.url() + "/xmltv/" + name;
            // Each stored row becomes one EPG source; the screen must list both, a.xml then b.xml.
            store.addPlaylistRow(add);
        }
        store.close();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_epg_sources).performClick();
        ExternalEpgActivity screen = next(settings, ExternalEpgActivity.class);
        ListView list = screen.findViewById(R.id.screen_list);
        await(() -> list.getCount() == 2);
        shadowOf(list).populateItems();
        // update (2): confirm, the guide is read and the source gets its next update time
        list.getChildAt(0).findViewById(R.id.row_update).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> screen.sources.get(0).updatedAt > 0);
        // edit (1): the URL dialog, prefilled
        list.getChildAt(1).findViewById(R.id.row_edit).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        assertEquals(server.url() + "/xmltv/b.xml", input.getText().toString());
        // Replaced with a URL ending in c.xml, which the wait checks has reached source 1.
        input.setText(StringTable.INSTANCE.get(48) + ".example.com/c.xml");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> screen.sources.get(1).url.endsWith("c.xml"));
        // delete (0): confirm
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.row_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> screen.sources.size() == 1);
        System.out.println("ExternalEpgActivity: " + screen.sources.get(0).url);
        // Deleting row 0 (a.xml) leaves only the edited source ending in c.xml.
        assertTrue(screen.sources.get(0).url.endsWith("c.xml"));
    }
}
