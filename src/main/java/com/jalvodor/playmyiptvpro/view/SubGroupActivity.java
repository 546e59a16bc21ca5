/*
 * Lists the sub-groups of the current content type in a grid, and rebuilds the favourites groups
 * and saved lock states from the local store each time the screen resumes. onResume clears the
 * search, runs loadCategories synchronously and then sends a player status request; its answer may
 * auto-click the last used group. Opening a group with a password either goes straight to
 * openNextScreen or, for Mac and XtreamCodesApi profiles, first asks a server for the group's
 * channels, and onResult finishes the job. The fields currentGroup, selectedIndex and
 * pendingLocked are shared state: they must be set before the dialogs and requests that read them,
 * and the answers in onResult use them.
 */
package com.jalvodor.playmyiptvpro.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;

import java.util.ArrayList;

import strings.StringLookup;

import unnamed.ApiClient;
import unnamed.AppCompatActivity;
import unnamed.AppState;
import unnamed.AppStateHelper;
import unnamed.BackStackRecord;
import unnamed.Category;
import unnamed.CategoryAdapter;
import unnamed.CategoryResult;
import unnamed.CategoryState;
import unnamed.ChannelGroupRequest;
import unnamed.ChannelGroupResult;
import unnamed.ChannelsRequest;
import unnamed.ChannelsResult;
import unnamed.ContentCategory;
import unnamed.CrashHandler;
import unnamed.DialogAction;
import unnamed.DialogListener;
import unnamed.EpgCategoryRequest;
import unnamed.EpgCategoryResult;
import unnamed.FavoriteEntry;
import unnamed.FavoritesRequest;
import unnamed.FocusDelayRunnable;
import unnamed.GridFocusListener;
import unnamed.GridItemClickListener;
import unnamed.GridItemLongClickListener;
import unnamed.GridItemSelectedListener;
import unnamed.Hashing;
import unnamed.HighlightRetryRunnable;
import unnamed.HttpMethods;
import unnamed.HttpRequest;
import unnamed.MenuHandler;
import unnamed.NavItem;
import unnamed.NavigationBarFragment;
import unnamed.PlayerStatusRequest;
import unnamed.PlayerStatusResult;
import unnamed.RefreshListener;
import unnamed.ResultListener;
import unnamed.SessionTracker;
import unnamed.VideoFragment;
import unnamed.XtreamCategoryRequest;

/**
 * Shows the sub-groups of the current content type, taken from AppState.contentGroups at
 * AppStateHelper.toGroupIndex(AppState.contentType). Choosing one loads its items, a long press
 * saves its lock through saveCategoryLock, and the answers come back through onResult.
 */
public class SubGroupActivity extends AppCompatActivity implements RefreshListener, DialogListener, ResultListener, MenuHandler {

    /**
     * The adapter from the most recent loadCategories. onResult indexes adapter.items with
     * selectedIndex and scans it for auto-resume, so a load must have run first.
     */
    public CategoryAdapter adapter;
    /**
     * Read without a null check by openNextScreen, onDialogResult and onResult, so it must hold
     * the chosen group before any of them runs.
     */
    public ContentCategory currentGroup;
    /**
     * The last search input. loadCategories reuses it after a lock save, and the search dialog
     * shows it as the starting text. onResume resets it to null.
     */
    public String searchText;
    /**
     * Position in adapter.items, which is the filtered list while a search is active. Its lock
     * flag is updated when a lock save succeeds.
     */
    public int selectedIndex;
    /**
     * The lock value copied onto the row at selectedIndex when the EpgCategoryResult reports
     * status 1.
     */
    public boolean pendingLocked;
    /**
     * AppState.focusColor must be greater than this for highlightSelected to do anything. A value
     * of 0 or less turns highlighting off.
     */
    public static final int NO_FOCUS_COLOR = 0;

    /**
     * Clears the background of every visible grid child and then, if highlight is true, paints the
     * selected child in the resolved focus colour. If nothing is selected yet, it posts a
     * HighlightRetryRunnable to run after 500 ms.
     */
    public final void highlightSelected(boolean highlight) {
        if (AppState.focusColor > NO_FOCUS_COLOR) {
            GridView gridView = findViewById(R.id.channel_sub_group_grid);
            // getChildCount counts only the rows that are laid out, not every adapter item, so
            // only those rows are cleared.
            for (int i = 0; i < gridView.getChildCount(); i++) {
                View view = gridView.getChildAt(i);
                if (view != null) {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            if (highlight) {
                View selectedView = gridView.getSelectedView();
                if (selectedView != null) {
                    selectedView.setBackgroundColor(Hashing.resolveColor(this, AppState.focusColor));
                } else {
                    new Handler().postDelayed(new HighlightRetryRunnable(29, this, gridView), 500);
                }
            }
        }
    }

    /**
     * Runs both store queries on the calling thread, each inside try-with-resources. The steps
     * are: drop the old favourites groups, rebuild them, apply group-level locks, filter by
     * search, then bind a new adapter. If no groups are loaded, it goes back to GroupActivity.
     */
    public final void loadCategories(String searchText) {
        if (AppState.contentGroups != null) {
            Hashing.showLoading(this, getString(R.string.loading), getString(R.string.loading));
            // Drop the favourites groups added by a previous load
            if (AppState.contentGroups.get(0) != null && AppState.contentGroups.get(0).categories != null && AppState.contentGroups.get(0).categories.size() > 0) {
                // Each of the four slots loses its front entry only when that entry's id equals
                // the id given to that slot's favourites group below. A real group at position 0
                // is left alone, and repeated loads never stack favourites groups. The four get
                // calls require contentGroups to hold at least four entries.
                if (AppState.contentGroups.get(0).categories.get(0).id.equals(StringLookup.get(19))) {
                    AppState.contentGroups.get(0).categories.remove(0);
                }
            }

            if (AppState.contentGroups.get(1) != null && AppState.contentGroups.get(1).categories != null && AppState.contentGroups.get(1).categories.size() > 0) {
                if (AppState.contentGroups.get(1).categories.get(0).id.equals(StringLookup.get(20))) {
                    AppState.contentGroups.get(1).categories.remove(0);
                }
            }

            if (AppState.contentGroups.get(2) != null && AppState.contentGroups.get(2).categories != null && AppState.contentGroups.get(2).categories.size() > 0) {
                if (AppState.contentGroups.get(2).categories.get(0).id.equals(StringLookup.get(21))) {
                    AppState.contentGroups.get(2).categories.remove(0);
                }
            }

            if (AppState.contentGroups.get(3) != null && AppState.contentGroups.get(3).categories != null && AppState.contentGroups.get(3).categories.size() > 0) {
                if (AppState.contentGroups.get(3).categories.get(0).id.equals(StringLookup.get(22))) {
                    AppState.contentGroups.get(3).categories.remove(0);
                }
            }

            ChannelsRequest favoritesRequest = new ChannelsRequest();
            favoritesRequest.profileId = AppState.currentProfile.Id;
            ChannelsResult favoritesResult = new ChannelsResult();
            // A thrown exception becomes status 2 with the exception text, so the favourites step
            // is skipped instead of ending the load.
            try (ApiClient store = new ApiClient(this, 1)) {
                favoritesResult = store.queryFavorites(favoritesRequest);
            } catch (Exception e) {
                favoritesResult.status = 2;
                favoritesResult.message = e.toString();
            }

            // Only status 1 replaces AppState.favorites. On any other status the old list stays,
            // and since the old favourites groups were already removed, none are shown.
            if (favoritesResult.status == 1) {
                AppState.favorites = favoritesResult.entries;
                if (AppState.favorites.size() > 0) {
                    ArrayList<Category> favTvChannelList = new ArrayList<>();
                    ArrayList<Category> favVodChannelList = new ArrayList<>();
                    ArrayList<Category> favSeriesChannelList = new ArrayList<>();
                    ArrayList<Category> favRadioChannelList = new ArrayList<>();
                    // Each favourite is copied into a Category flagged favorite and routed by
                    // toGroupIndex of its own contentType. An index outside 0 to 3 matches no case
                    // and is dropped.
                    for (FavoriteEntry favorite : favoritesResult.entries) {
                        Category cat = new Category();
                        cat.id = favorite.itemId;
                        cat.name = favorite.name;
                        cat.number = favorite.number;
                        cat.logo = favorite.logo;
                        cat.url = favorite.url;
                        cat.epgId = favorite.epgId;
                        cat.streamType = favorite.streamType;
                        cat.containerExtension = favorite.containerExtension;
                        cat.rating = favorite.rating;
                        cat.locked = favorite.locked;
                        cat.description = favorite.description;
                        cat.cast = favorite.cast;
                        cat.director = favorite.director;
                        cat.genre = favorite.genre;
                        cat.date = favorite.date;
                        cat.duration = favorite.duration;
                        cat.backdrop = favorite.backdrop;
                        cat.trailer = favorite.trailer;
                        cat.added = favorite.added;
                        cat.catchupType = favorite.catchupType;
                        cat.catchupDays = favorite.catchupDays;

                        cat.favorite = true;

                        cat.categoryId = favorite.categoryId;

                        // Example: a favourite whose contentType maps to 2 goes into the third
                        // list and, below, into the favourites group at the front of
                        // contentGroups.get(2).
                        int groupIndex = AppStateHelper.toGroupIndex(favorite.contentType);
                        switch (groupIndex) {
                            case 0:
                                favTvChannelList.add(cat);
                                break;
                            case 1:
                                favVodChannelList.add(cat);
                                break;
                            case 2:
                                favSeriesChannelList.add(cat);
                                break;
                            case 3:
                                favRadioChannelList.add(cat);
                                break;
                        }
                    }

                    // A favourites group is inserted at position 0 only when its list is
                    // non-empty. Position 0 is the slot the removal step above checks on the next
                    // load.
                    if (favTvChannelList.size() > 0) {
                        ContentCategory categoryGroup = new ContentCategory();
                        categoryGroup.id = StringLookup.get(19);
                        categoryGroup.name = getString(R.string.favorites);
                        categoryGroup.items = favTvChannelList;
                        AppState.contentGroups.get(0).categories.add(0, categoryGroup);
                    }

                    if (favVodChannelList.size() > 0) {
                        ContentCategory categoryGroup = new ContentCategory();
                        categoryGroup.id = StringLookup.get(20);
                        categoryGroup.name = getString(R.string.favorites);
                        categoryGroup.items = favVodChannelList;
                        AppState.contentGroups.get(1).categories.add(0, categoryGroup);
                    }

                    if (favSeriesChannelList.size() > 0) {
                        ContentCategory categoryGroup = new ContentCategory();
                        categoryGroup.id = StringLookup.get(21);
                        categoryGroup.name = getString(R.string.favorites);
                        categoryGroup.items = favSeriesChannelList;
                        AppState.contentGroups.get(2).categories.add(0, categoryGroup);
                    }

                    if (favRadioChannelList.size() > 0) {
                        ContentCategory categoryGroup = new ContentCategory();
                        categoryGroup.id = StringLookup.get(22);
                        categoryGroup.name = getString(R.string.favorites);
                        categoryGroup.items = favRadioChannelList;
                        AppState.contentGroups.get(3).categories.add(0, categoryGroup);
                    }
                }
            }

            // This is the live list held in AppState, so the lock flags set below stay in shared
            // state after this screen.
            ArrayList<ContentCategory> items = AppState.contentGroups.get(AppStateHelper.toGroupIndex(AppState.contentType)).categories;
            FavoritesRequest statesRequest = new FavoritesRequest();
            statesRequest.profileId = AppState.currentProfile.Id;
            CategoryResult statesResult = new CategoryResult();

            try (ApiClient store = new ApiClient(this, 1)) {
                statesResult = store.queryCategoryStates(statesRequest);
            } catch (Exception e) {
                statesResult.status = 2;
                statesResult.message = e.toString();
            }

            if (statesResult.status == 1) {
                AppState.categoryStates = statesResult.states;
                // Only states for the current content type with a null itemId apply here, and they
                // set whole-group locks. States with an itemId are applied per item in
                // openNextScreen and onResult.
                for (CategoryState state : AppState.categoryStates) {
                    if (state.contentType == AppState.contentType) {
                        for (ContentCategory item : items) {
                            if (state.categoryId.equals(item.id) && state.itemId == null)
                                item.locked = state.locked;
                        }
                    }
                }
            }

            GridView gridView = findViewById(R.id.channel_sub_group_grid);
            ArrayList<ContentCategory> displayItems = items;
            // A null or empty search shows every group. Otherwise the names are matched
            // case-insensitively as substrings. Example: searching "new" over News, Sports,
            // Newborn keeps two rows; adapter row 1 is Newborn, which is row 2 in items.
            // selectedIndex therefore refers to the filtered order.
            if (searchText != null && !searchText.equals("")) {
                displayItems = new ArrayList<>();
                for (ContentCategory item : items) {
                    if (item.name.toLowerCase().contains(searchText.toLowerCase())) {
                        displayItems.add(item);
                    }
                }
            }

            // A new adapter and new listeners are set on every load, each given this activity, so
            // grid events come back here.
            adapter = new CategoryAdapter(this, displayItems);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new GridItemClickListener(this));
            gridView.setOnItemLongClickListener(new GridItemLongClickListener(this));
            gridView.setOnFocusChangeListener(new GridFocusListener(4, this));
            gridView.setOnItemSelectedListener(new GridItemSelectedListener(3, this));
            gridView.requestFocus();

            // Closes the loading dialog opened at the start, or the one opened in onCreate, before
            // the selection highlight is applied.
            Hashing.hideLoading();
            highlightSelected(true);
        } else {
            Hashing.showLoading(this, getString(R.string.loading), getString(R.string.loading));
            startActivity(new Intent(this, GroupActivity.class));
            finish();
        }
    }

    /**
     * Copies the group's lock into AppState.categoryLocked, applies item-level locks, and hands
     * the group's items to VideoFragment.channelList before choosing the next screen.
     */
    public final void openNextScreen() {
        Hashing.showLoading(this, getString(R.string.loading), getString(R.string.loading));

        if (currentGroup.locked)
            AppState.categoryLocked = true;
        else
            AppState.categoryLocked = false;

        // Matches on AppState.selectedCategoryId, not currentGroup.id, so both must refer to the
        // same group.
        for (CategoryState state : AppState.categoryStates) {
            if (state.contentType == AppState.contentType) {
                if (state.categoryId.equals(AppState.selectedCategoryId)) {
                    if (state.itemId != null) {
                        for (Category item : currentGroup.items) {
                            if (item.id == state.itemId) {
                                item.locked = state.locked;
                            }
                        }
                    }
                }
            }
        }

        VideoFragment.channelList = currentGroup.items;
        // An empty list shows an alert and returns without leaving. It also marks auto-resume as
        // handled, so a later status answer will not click again. A null list skips this check and
        // continues.
        if (VideoFragment.channelList != null && VideoFragment.channelList.size() == 0) {
            AppState.autoResumeHandled = true;
            Hashing.showAlert(this, getString(R.string.warning), getString(R.string.empty_item_list).replace("{0}", currentGroup.name), null);
            return;
        }

        // M3U profiles, or no profile at all, start the player without finishing, so this activity
        // stays on the back stack.
        if (AppState.currentProfile == null || AppState.currentProfile.Type == ProfileType.M3uFile || AppState.currentProfile.Type == ProfileType.M3uUrl) {
            startActivity(new Intent(this, VideoPlayerActivity.class));
        } else {
            // For other profiles, content types 1 and 4 also start the player and keep this
            // activity. All other types open ItemActivity and finish this one.
            if (AppState.contentType == 1 || AppState.contentType == 4) {
                startActivity(new Intent(this, VideoPlayerActivity.class));
                return;
            }

            startActivity(new Intent(this, ItemActivity.class));
            finish();
        }
    }

    /**
     * Saves the category's lock state as a request; its answer (EpgCategoryResult) arrives through
     * onResult.
     */
    public final void saveCategoryLock(ContentCategory category, boolean locked) {
        Hashing.showLoading(this, getString(R.string.loading), getString(R.string.loading));

        // The request is sent through HttpRequest with this activity as callback, so its answer
        // arrives in onResult. In this request, name carries AppState.contentType and type carries
        // the lock flag.
        HttpRequest command = new HttpRequest(13);
        command.callback = this;
        EpgCategoryRequest request = new EpgCategoryRequest();
        request.profileId = AppState.currentProfile.Id;
        request.name = AppState.contentType;
        request.categoryId = category.id;
        request.parentId = null;
        request.type = locked;
        command.execute(this, request);
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Builds only the layout, crash handler, analytics and navigation bar. The list itself is
        // loaded in onResume, which follows onCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_group);

        // Installs the process-wide default handler for uncaught exceptions on every thread. It
        // replaces any earlier handler each time this activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        String screen = StringLookup.get(33);
        SessionTracker.setCurrentScreen(screen);
        SessionTracker.logEvent(screen, HttpMethods.toName(AppState.contentType));

        // The loading dialog opened here stays up until loadCategories calls hideLoading during
        // onResume.
        Hashing.showLoading(this, getString(R.string.loading), getString(R.string.loading));
        Hashing.prepareScreen(this);

        ArrayList<NavItem> buttons = new ArrayList<>();
        buttons.add(NavItem.Back);
        buttons.add(NavItem.Search);
        buttons.add(NavItem.Exit);

        int icon;
        int title;
        // Picks the bar's icon and title from the content type: 1 TV, 2 VOD, 3 series, 4 radios.
        // Any other value, such as 0, falls back to the favourites icon and title.
        if (AppState.contentType == 1) {
            icon = R.drawable.ic_tv_list;
            title = R.string.tv;
        } else if (AppState.contentType == 2) {
            icon = R.drawable.ic_vod_list;
            title = R.string.vod;
        } else if (AppState.contentType == 3) {
            icon = R.drawable.ic_series_list;
            title = R.string.series;
        } else if (AppState.contentType == 4) {
            icon = R.drawable.ic_radios_list;
            title = R.string.radios;
        } else {
            icon = R.drawable.ic_favorite;
            title = R.string.favorites;
        }

        NavigationBarFragment navigationBar = NavigationBarFragment.newInstance(
                icon,
                title,
                buttons,
                this,
                true,
                false
        );

        // Adds the navigation bar, created with this activity passed in, into its container and
        // commits the transaction.
        BackStackRecord transaction = new BackStackRecord(getSupportFragmentManager());
        transaction.doAddOp(R.id.navigationBarFragmentContainerView, navigationBar, null, 1);
        transaction.commitInternal(false);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled entirely here: it marks auto-resume as handled, goes to GroupActivity
        // and finishes. Because super is not called for this key, the default back handling does
        // not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Hashing.showLoading(this, getString(R.string.loading), getString(R.string.loading));
            AppState.autoResumeHandled = true;
            startActivity(new Intent(this, GroupActivity.class));
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        // Dismisses the open dialogs before the activity pauses so that none of them outlive it.
        Hashing.dismissDialogs();
        super.onPause();
    }

    /**
     * Each return clears the search and shows the full list. The player status request that
     * follows drives auto-resume in onResult.
     */
    @Override
    public final void onResume() {
        super.onResume();
        searchText = null;
        loadCategories(searchText);
        // loadCategories has already finished at this point, so the adapter exists when the
        // PlayerStatusResult is handled in onResult. The exception is the no-groups case, where
        // the activity finishes instead.
        HttpRequest command = new HttpRequest(13);
        command.callback = this;
        command.execute(this, new PlayerStatusRequest());
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Runs FocusDelayRunnable 500 ms after the window gains focus, which happens again on
            // every return to this screen.
            new Handler().postDelayed(new FocusDelayRunnable(9, this), 500);
        }
    }

    @Override
    public final void onDialogResult(String input, DialogAction actionType) {
        // 2: search text entered, 8: password before opening, 11: password before unlocking
        int ordinal = actionType.ordinal();
        if (ordinal == 11) {
            // With the wrong password, the only effect is an alert. The group stays locked and no
            // request is sent.
            if (input.equals(AppState.parentalPassword)) {
                // The unlock is saved; the pending lock state is cleared only after the request
                // is sent.
                saveCategoryLock(currentGroup, false);
                pendingLocked = false;
            } else {
                Hashing.showAlert(this, getString(R.string.warning), getString(R.string.wrong_password), null);
            }
        } else if (ordinal == 2) {
            searchText = input;
            loadCategories(input);
        } else if (ordinal == 8) {
            if (input.equals(AppState.parentalPassword)) {
                // A Mac profile whose group id does not start with the prefix from
                // StringLookup.get(34) first asks a server for the channels of
                // AppState.selectedCategoryId. The answer continues in onResult, which calls
                // openNextScreen.
                if (AppState.currentProfile.Type == ProfileType.Mac && !currentGroup.id.startsWith(StringLookup.get(34))) {
                    Hashing.showLoading(this, getString(R.string.loading), getString(R.string.loading));
                    HttpRequest command = new HttpRequest(13);
                    command.callback = this;
                    ChannelGroupRequest request = new ChannelGroupRequest();
                    request.profile = AppState.currentProfile;
                    request.type = AppState.contentType;
                    request.genreId = AppState.selectedCategoryId;
                    command.execute(this, request);
                } else if (AppState.currentProfile.Type == ProfileType.XtreamCodesApi && !currentGroup.id.startsWith(StringLookup.get(34))) {
                    Hashing.showLoading(this, getString(R.string.loading), getString(R.string.loading));
                    HttpRequest command = new HttpRequest(13);
                    command.callback = this;
                    XtreamCategoryRequest request = new XtreamCategoryRequest();
                    request.profile = AppState.currentProfile;
                    request.contentType = AppState.contentType;
                    request.categoryId = AppState.selectedCategoryId;
                    command.execute(this, request);
                } else {
                    // All other profiles, and groups whose id has the prefix, open with the items
                    // already held in memory.
                    openNextScreen();
                }
            } else {
                Hashing.showAlert(this, getString(R.string.warning), getString(R.string.wrong_password), null);
            }
        }
    }

    @Override
    public final void onResult(Object response) {
        if (response instanceof ChannelGroupResult) {
            ChannelGroupResult result = (ChannelGroupResult) response;
            if (result.status == 1) {
                // When allGenres is set, every group of the current type is emptied and the
                // returned channels are dealt out again. A group whose id is "*" receives every
                // channel. Each time a channel is added, its id is set to the group's new size.
                // Example: with groups ["*", "5"] holding 3 and 1 items, a channel of category "5"
                // gets id 4 and then 2, so it ends with id 2 in both lists.
                if (result.allGenres) {
                    // Forces currentPage to 1 before it is copied into the paging statics below.
                    result.currentPage = 1;
                    for (ContentCategory item : AppState.contentGroups.get(AppStateHelper.toGroupIndex(AppState.contentType)).categories) {
                        item.items = new ArrayList<>();
                    }

                    // "*" collects every item
                    for (Category channel : result.channels) {
                        for (ContentCategory item : AppState.contentGroups.get(AppStateHelper.toGroupIndex(AppState.contentType)).categories) {
                            if (channel.categoryId.equals(item.id) || item.id.equals("*")) {
                                channel.id = item.items.size() + 1;
                                item.items.add(channel);
                            }
                        }
                    }
                }

                // Without allGenres, only currentGroup's items are replaced. With allGenres,
                // currentGroup.items is whatever the redistribution gave that group.
                if (!result.allGenres)
                    currentGroup.items = result.channels;
                // The page count and page number are copied into both VideoFragment and
                // ItemActivity, so either next screen sees the same paging.
                VideoFragment.pageCount = result.pageCount;
                VideoFragment.currentPage = result.currentPage;
                ItemActivity.pageCount = VideoFragment.pageCount;
                ItemActivity.currentPage = VideoFragment.currentPage;
                // Marks items as favourites when a saved favourite has the current content type,
                // the selected category and a matching item id.
                for (FavoriteEntry favorite : AppState.favorites) {
                    if (favorite.contentType == AppState.contentType) {
                        if (favorite.categoryId.equals(AppState.selectedCategoryId)) {
                            for (Category item : currentGroup.items) {
                                if (item.id == favorite.itemId) {
                                    item.favorite = true;
                                }
                            }
                        }
                    }
                }

                // Applies item-level lock states to the new items. openNextScreen applies the same
                // states again.
                for (CategoryState state : AppState.categoryStates) {
                    if (state.contentType == AppState.contentType) {
                        if (state.categoryId.equals(AppState.selectedCategoryId)) {
                            for (Category item : currentGroup.items) {
                                if (state.itemId != null) {
                                    if (item.id == state.itemId) {
                                        item.locked = state.locked;
                                    }
                                }
                            }
                        }
                    }
                }

                openNextScreen();
            } else if (result.status == 14) {
                Hashing.showAlert(this, getString(R.string.warning), getString(R.string.response_format_error), null);
            } else {
                Hashing.showAlert(this, getString(R.string.warning), getString(R.string.unknown_error), result.message);
            }
        } else if (response instanceof EpgCategoryResult) {
            EpgCategoryResult result = (EpgCategoryResult) response;
            if (result.status == 1) {
                // Sets the row's lock from pendingLocked and reloads. The reload queries the
                // states again, and the group-level entries found there overwrite this flag.
                adapter.items.get(selectedIndex).locked = pendingLocked;
                loadCategories(searchText);
            } else {
                Hashing.showAlert(this, getString(R.string.warning), getString(R.string.unknown_error), result.message);
            }
        } else if (response instanceof PlayerStatusResult) {
            // Auto-resume clicks at most once. It needs the feature switched on and not yet
            // handled, a last channel saved for the current profile, and that channel's section
            // equal to the current content type.
            if (AppState.autoResume && !AppState.autoResumeHandled) {
                if (AppState.currentProfile != null && AppState.lastChannel != null && AppState.lastChannel.profileId == AppState.currentProfile.Id && AppState.lastChannel.section == AppState.contentType) {
                    if (AppState.lastChannel.categoryId != null) {
                        for (int i = 0; i < adapter.items.size(); i++) {
                            if (adapter.items.get(i).id.equals(AppState.lastChannel.categoryId)) {
                                GridView gridView = findViewById(R.id.channel_sub_group_grid);
                                AppState.autoResumeHandled = true;
                                // Clicks the adapter row whose id equals the last channel's
                                // category. This follows the same path as a user's click.
                                gridView.performItemClick(gridView, i, i);
                                return;
                            }
                        }
                        // When the category is not in the adapter, it returns without marking the
                        // step handled, so a later resume can try again.
                        return;
                    }
                }
            }

            // All other outcomes, including a null categoryId or auto-resume being switched off,
            // mark auto-resume as handled.
            AppState.autoResumeHandled = true;
        }
    }

    @Override
    public final void openSettings(DialogAction actionType) {
        Hashing.showLoading(this, getString(R.string.loading), getString(R.string.loading));
        // Opens settings without finishing, so returning from settings runs onResume again and
        // reloads the list.
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public final void onNavigationAction(DialogAction action) {
        // 2: search, 5: back to the groups
        int ordinal = action.ordinal();
        if (ordinal == 2) {
            // Opens the search input with the current searchText shown as its starting text. The
            // entered text comes back through onDialogResult, which filters the list.
            Hashing.showPasswordDialog(this, getString(R.string.search), getString(R.string.goup_name), false, this, searchText, DialogAction.Search, 50);
        } else if (ordinal == 5) {
            // Does the same as the Back key: marks auto-resume as handled, goes to GroupActivity
            // and finishes.
            Hashing.showLoading(this, getString(R.string.loading), getString(R.string.loading));
            AppState.autoResumeHandled = true;
            startActivity(new Intent(this, GroupActivity.class));
            finish();
        }
    }

    @Override
    public final void onExit(DialogAction actionType) {
    }
}
