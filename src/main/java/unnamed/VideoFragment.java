package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;
import com.jalvodor.playmyiptvpro.business.services.ServiceManager;
import com.jalvodor.playmyiptvpro.view.InfosActivity;
import com.jalvodor.playmyiptvpro.view.SettingsActivity;
import com.jalvodor.playmyiptvpro.view.VideoPlayerActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Player screen fragment. Nearly all of its state is static so listeners and the static helpers
 * can reach it without a reference. Each new instance overwrites the static activity and fragment
 * references when its view is inflated, so only the most recent instance is live.
 */
public class VideoFragment extends androidx.fragment.app.Fragment implements ResultListener, DialogListener, RefreshListener, ActionListener {
    public static AppCompatActivity activity;
    public ChannelAdapter channelAdapter;
    public static VideoFragment instance;
    public static VideoFragment parentalFragment;
    public static VideoFragment dialogFragment;
    public boolean clockEnabled = false;
    public float clockTextSize = 0;
    public static ImageButton playlistButton;
    public static ImageButton playButton;
    public static ImageButton pauseButton;
    public static ImageButton previousButton;
    public static ImageButton nextButton;
    public static ImageButton fastForwardButton;
    public static ImageButton rewindButton;
    public static BaseFragment playerFragment;
    public static int currentIndex;
    public static ImageButton favoriteOffButton;
    public static ImageButton favoriteOnButton;
    public static ImageButton screenFitButton;
    public static ProgressBar epgProgressBar;
    public static SeekBar seekBar;
    public static int currentPage;
    public static int pageCount;
    public static boolean loadingMore;
    public static ArrayList epgList;
    public static boolean parentalOk;
    public static boolean controlsVisible;
    public static Category pendingChannel;
    /**
     * -1 means nothing has played yet. Indexes are never negative, so it never equals currentIndex
     * until a stream URL result records one.
     */
    public static int lastPlayedIndex = -1;
    public static boolean alreadyLoadSeekPos;
    public static float savedPosition;
    public static float imageZoom = 1.0f;
    public static String currentStreamTitle;
    public static long lastInfoTime;
    public static int currentAspect;
    public static boolean isImageContent;
    public static float imageScaleX;
    public static float imageScaleY;
    public static String selectedSubtitle;
    /**
     * The same two task instances are always posted and removed, because removeCallbacks matches
     * by identity; a fresh instance per call would leave earlier timers pending.
     */
    public static final HideTask hideControlsTask = new HideTask(2);
    public static final HideTask hideInfoTask = new HideTask(3);
    public boolean playListVisible;
    public int favoriteIndex;
    public boolean pendingLocked;
    public int lockIndex;
    public int unlockIndex;
    public Category unlockChannel;
    public static ArrayList channelList;

    public static void hidePlayList() {
        View playList = activity.findViewById(R.id.play_list);
        playList.setVisibility(View.GONE);
    }
    public static void hideControls() {
        LinearLayout controlLayout = activity.findViewById(R.id.playerController);
        controlLayout.setVisibility(View.GONE);
        LinearLayout infoLayout = activity.findViewById(R.id.channelInfo);
        infoLayout.setVisibility(View.GONE);
    }

    /**
     * Hands the current entry to the player. With withStream false, the player gets a copy whose
     * stream id, URL and source key are empty, so nothing plays. In both cases the channel is
     * still saved as the last channel when a profile is loaded. Nothing happens on a null or empty
     * list.
     */
    public static void playCurrentChannel(boolean withStream) {
        if (channelList != null && channelList.size() > 0) {
            Category category;
            if (withStream) {
                category = (Category) channelList.get(currentIndex);
            } else {
                // Copy of the channel without its stream data, so nothing gets played
                Category source = (Category) channelList.get(currentIndex);
                category = new Category();
                category.id = source.id;
                category.number = source.number;
                category.name = source.name;
                category.logo = source.logo;
                category.epgId = source.epgId;
                category.tvgName = source.tvgName;
                category.locked = source.locked;
                category.group = source.group;
                category.catchupDays = source.catchupDays;
                category.catchupType = source.catchupType;
                category.epgId = source.epgId;
                category.added = source.added;
                category.rating = source.rating;
                category.description = source.description;
                category.cast = source.cast;
                category.director = source.director;
                category.genre = source.genre;
                category.date = source.date;
                category.duration = source.duration;
                category.favorite = source.favorite;
                category.categoryId = source.categoryId;
                category.title = "";
                category.url = "";
                category.sourceKey = "";
            }
            playerFragment.playMedia(category);
            if (AppState.currentProfile != null) {
                // Request Api to save the last channel
                HttpRequest request = new HttpRequest(13);
                request.callback = instance;

                ChannelOrderRequest channelOrderRequest = new ChannelOrderRequest();
                channelOrderRequest.lastChannel = new LastChannelRef();
                channelOrderRequest.lastChannel.profileId = AppState.currentProfile.Id;
                channelOrderRequest.lastChannel.section = AppState.contentType;
                channelOrderRequest.lastChannel.categoryId = AppState.selectedCategoryId;
                // A pending channel takes priority over the list entry for the saved id.
                channelOrderRequest.lastChannel.channelId = (pendingChannel == null) ? ((Category)channelList.get(currentIndex)).id : pendingChannel.id;
                channelOrderRequest.lastChannel.channelName = (pendingChannel == null) ? null : ((Category)channelList.get(currentIndex)).name;
                request.execute(activity, channelOrderRequest);
                // The last channel is recorded locally right away, without waiting for the
                // response; resuming when the screen opens reads this value.
                AppState.lastChannel = channelOrderRequest.lastChannel;
            }
        }
    }
    /**
     * Reports the position of the channel being left before the index moves. Moving first would
     * report the new channel's position.
     */
    public static void playNextChannel() {
        // Cleared so the next channel can offer its saved position again.
        alreadyLoadSeekPos = false;
        reportPlayback();
        // Wraps from the last entry to the first.
        if (currentIndex == (channelList.size() - 1)) {
            currentIndex = 0;
            selectedSubtitle = null;
        } else {
            currentIndex++;
            selectedSubtitle = null;
            // Another page is fetched when the last loaded entry is reached and fewer pages than
            // pageCount are loaded. For example, currentPage 2 and pageCount 5 asks for page
            // 3.
            if (currentPage < pageCount && currentIndex == (channelList.size() - 1)) {
                // Load more data
                loadingMore = true;
                Hashing.showLoading(activity, activity.getString(R.string.loading), activity.getString(R.string.loading));
                HttpRequest httpRequest = new HttpRequest(13);
                httpRequest.callback = instance;
                ChannelGroupRequest pageRequest = new ChannelGroupRequest();
                pageRequest.profile = AppState.currentProfile;
                pageRequest.type = AppState.contentType;
                pageRequest.genreId = AppState.selectedCategoryId;
                pageRequest.singlePage = true;
                pageRequest.page = currentPage + 1;
                pageRequest.listId = ((Category)ListUtils.get(1, channelList)).id;
                httpRequest.execute(activity, pageRequest);
            }
        }
        updateChannelView(true);
    }
    /**
     * Mirror of playNextChannel. Stepping back from index 0 wraps to the last loaded entry and
     * also asks for the next page while more pages remain.
     */
    public static void playPreviousChannel() {
        alreadyLoadSeekPos = false;
        reportPlayback();
        if (currentIndex == 0) {
            currentIndex = channelList.size() - 1;
            selectedSubtitle = null;
            if (currentPage < pageCount) {
                // Load more data
                loadingMore = true;
                Hashing.showLoading(activity, activity.getString(R.string.loading), activity.getString(R.string.loading));
                HttpRequest httpRequest = new HttpRequest(13);
                httpRequest.callback = instance;
                ChannelGroupRequest pageRequest = new ChannelGroupRequest();
                pageRequest.profile = AppState.currentProfile;
                pageRequest.type = AppState.contentType;
                pageRequest.genreId = AppState.selectedCategoryId;
                pageRequest.singlePage = true;
                pageRequest.page = currentPage + 1;
                pageRequest.listId = ((Category)ListUtils.get(1, channelList)).id;
                httpRequest.execute(activity, pageRequest);
            }
        } else {
            currentIndex--;
            selectedSubtitle = null;
        }
        updateChannelView(true);
    }

    /**
     * favoriteIndex is stored for the favorite result handlers, which later update that list
     * position. The channel's own category id wins, and the current category id is used only when
     * it is null.
     */
    public final void removeFavorite(int index) {
        Hashing.showLoading(activity, x(R.string.loading), x(R.string.loading));
        favoriteIndex = index;
        HttpRequest httpRequest = new HttpRequest(13);
        httpRequest.callback = instance;
        ProgramsRequest favoriteRequest = new ProgramsRequest();
        favoriteRequest.profile = AppState.currentProfile;
        favoriteRequest.section = AppState.contentType;
        favoriteRequest.categoryId = ((Category)channelList.get(index)).categoryId == null ? AppState.selectedCategoryId : ((Category)channelList.get(index)).categoryId;
        favoriteRequest.channel = (Category)channelList.get(index);
        httpRequest.execute(activity, favoriteRequest);
    }
    /**
     * Same index bookkeeping as removeFavorite, with the category groups added to the request.
     */
    public final void addFavorite(int index) {
        Hashing.showLoading(activity, x(R.string.loading), x(R.string.loading));
        favoriteIndex = index;
        HttpRequest httpRequest = new HttpRequest(13);
        httpRequest.callback = instance;
        CategoryRequest favoriteRequest = new CategoryRequest();
        favoriteRequest.profile = AppState.currentProfile;
        favoriteRequest.section = AppState.contentType;
        favoriteRequest.categoryGroups = AppState.contentGroups;
        favoriteRequest.categoryId = ((Category)channelList.get(index)).categoryId == null ? AppState.selectedCategoryId : ((Category)channelList.get(index)).categoryId;
        favoriteRequest.channel = (Category)channelList.get(index);
        httpRequest.execute(activity, favoriteRequest);
    }

    /**
     * Rebuilds the overlay for the current entry and starts the per-profile path to playback. With
     * channelChanged true, per-channel state is also cleared: track buttons, EPG text, the
     * progress bar, the Load More button and the ExoPlayer pending flags.
     */
    public static void updateChannelView(boolean channelChanged) {
        if (!playerFragment.B())
            return;
        playerFragment.clearSurface();
        controlsVisible = channelChanged;
        if (channelChanged) {
            // Empty lists hide all three track buttons, because each needs more than one track to
            // show.
            setupTrackButtons(new ArrayList(), new ArrayList(), new ArrayList());
            epgProgressBar.setVisibility(View.GONE);
            epgList = new ArrayList();
            MaterialTextView channelInfoEpg = activity.findViewById(R.id.channelInfoEpg);
            channelInfoEpg.setText("");
            MaterialTextView channelInfoSize = activity.findViewById(R.id.channelInfoSize);
            channelInfoSize.setText("");
            MaterialTextView lblEpgInfo = activity.findViewById(R.id.lblEpgInfo);
            lblEpgInfo.setText(activity.getString(R.string.no_epg));
            View button = activity.findViewById(R.id.btnLoadMore);
            button.setVisibility(View.GONE);

            if (playerFragment instanceof PlayerFragment) {
                // Pending seek, play and pause flags and the chosen track indexes belong to the
                // previous channel, so they are reset on every change.
                PlayerFragment.seekPending = false;
                PlayerFragment.playPending = false;
                PlayerFragment.pausePending = false;
                PlayerFragment.trackIndexVideo = -999;
                PlayerFragment.trackIndexAudio = -999;
                PlayerFragment.trackIndexSubtitle = -999;
            }
        }
        ImageView iconPreview = activity.findViewById(R.id.info_icon);
        if (channelList != null && channelList.size() > 0) {
            Category channel = (Category)channelList.get(currentIndex);
            if ((activity.findViewById(R.id.channelInfoName)) != null)
                ((MaterialTextView)activity.findViewById(R.id.channelInfoName)).setText(channel.id + ": " + channel.name);
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            if (iconPreview != null) {
                if (channel.logo == null || channel.logo.equals("")) {
                    iconPreview.setImageResource(R.mipmap.icon);
                } else {
                    RequestManager requestManager = com.bumptech.glide.Glide.with(activity.getApplicationContext());
                    ((RequestBuilder) new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context)
                            .load(channel.logo).j().e()).into(iconPreview);
                }
            }
        }

        // Set the screen fit button visibility
        boolean audioFormatFound = false;
        // The screen fit button is hidden only when the URL ends with a known audio extension.
        for (String audioExtension : Hashing.audioExtensions) {
            if (((Category)channelList.get(currentIndex)).url != null && ((Category)channelList.get(currentIndex)).url.toLowerCase().trim().endsWith("."+audioExtension)) {
                audioFormatFound = true;
                break;
            }
        }
        if (!audioFormatFound)
            screenFitButton.setVisibility(View.VISIBLE);
        else
            screenFitButton.setVisibility(View.GONE);

        // Is image?
        isImageContent = false;
        imageZoom = 1.0f;

        rewindButton.setVisibility(View.VISIBLE);
        fastForwardButton.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        activity.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);

        String data = ((Category)channelList.get(currentIndex)).url;

        if (((Category)channelList.get(currentIndex)).url != null && ((Category)channelList.get(currentIndex)).url.startsWith("content://")) {
            Uri uri = Uri.parse(((Category)channelList.get(currentIndex)).url);
            String mimeType = FileUtils.query(activity, uri, MediaStore.MediaColumns.MIME_TYPE);
            boolean isFile = !DocumentsContract.Document.MIME_TYPE_DIR.equals(mimeType) && !TextUtils.isEmpty(mimeType);
            if (isFile)
                data = FileUtils.query(activity, uri, MediaStore.MediaColumns.DISPLAY_NAME);

        }

        for (String formatIMG : Hashing.imageExtensions) {
            if (data != null && data.toLowerCase().trim().endsWith("."+formatIMG)) {
                isImageContent = true;
                break;
            }
        }

        ImageView imageViewer = activity.findViewById(R.id.imageViewer);
        FrameLayout videoFrame = activity.findViewById(R.id.videoFrame);
        // An image entry hides all transport controls and the progress row and shows the image
        // viewer in place of the video frame.
        if (isImageContent) {
            rewindButton.setVisibility(View.GONE);
            fastForwardButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            imageViewer.setVisibility(View.VISIBLE);
            videoFrame.setVisibility(View.GONE);
            activity.findViewById(R.id.progress_layout).setVisibility(View.GONE);

            // Load failures are swallowed. The viewer stays visible, possibly empty.
            try {
                RequestManager requestManager = com.bumptech.glide.Glide.with(activity.getApplicationContext());
                RequestBuilder bitmapRequest = new RequestBuilder(requestManager.glide, requestManager, Bitmap.class, requestManager.context)
                        .apply(RequestManager.DECODE_TYPE_BITMAP)
                        .load(((Category)channelList.get(currentIndex)).url);
                bitmapRequest.into(new ImageTarget(imageViewer), bitmapRequest);
                RequestManager iconRequestManager = com.bumptech.glide.Glide.with(activity.getApplicationContext());
                String imageUrl = ((Category)channelList.get(currentIndex)).url;
                ((RequestBuilder) new RequestBuilder(iconRequestManager.glide, iconRequestManager, Drawable.class, iconRequestManager.context)
                        .load(imageUrl).j().e()).into(iconPreview);
            } catch (Exception ignored) {
            }

            // A previous zoom scale is reapplied only when both axes are positive.
            if (imageScaleX > 0 && imageScaleY > 0) {
                imageViewer.setScaleX(imageScaleX);
                imageViewer.setScaleY(imageScaleY);
            }
        } else {
            showChannelInfo();

            // When the viewer was showing an image, it is loaded with the app icon before being
            // hidden. The cache key built below combines the night-mode bits with a per-package
            // version key.
            if (imageViewer.getVisibility() == View.VISIBLE) {
                // Reset the image viewer to the app icon
                RequestManager requestManager = com.bumptech.glide.Glide.with(activity.getApplicationContext());
                Integer iconId = R.mipmap.icon;
                RequestBuilder iconRequest = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
                BaseRequestOptions iconOptions = iconRequest.load(iconId);
                Context context = iconRequest.context;
                BaseRequestOptions themedOptions = iconOptions.theme(context.getTheme());
                String packageName = context.getPackageName();
                ConcurrentHashMap versionKeys = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY;
                Key versionKey = (Key) versionKeys.get(packageName);
                // The version key is the package versionCode, or a random UUID when the package
                // info cannot be read. putIfAbsent means that when two callers race, both use
                // whichever key was stored first.
                if (versionKey == null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                        packageInfo = null;
                    }
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                            : UUID.randomUUID().toString();
                    ObjectKey newVersionKey = new ObjectKey(version);
                    versionKey = (Key) versionKeys.putIfAbsent(packageName, newVersionKey);
                    if (versionKey == null) {
                        versionKey = newVersionKey;
                    }
                }
                int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                ((RequestBuilder) themedOptions.signature(new AndroidResourceSignature(nightMode, versionKey))).into(imageViewer);
            }
            imageViewer.setVisibility(View.GONE);
            videoFrame.setVisibility(View.VISIBLE);

            // Mac profiles send an EPG update request. Xtream profiles first resolve the stream
            // URL, and the parental check and playback happen when that result arrives. The
            // parental password is asked here only for other profile types.
            if (AppState.currentProfile != null && AppState.currentProfile.Type == ProfileType.Mac) {
                HttpRequest httpRequest = new HttpRequest(13);
                httpRequest.callback = instance;
                EpgUpdateRequest linkRequest = new EpgUpdateRequest();
                linkRequest.profile = AppState.currentProfile;
                linkRequest.item = (Category) channelList.get(currentIndex);
                linkRequest.type = AppState.contentType;
                httpRequest.execute(activity, linkRequest);
            }
            else if (AppState.currentProfile != null && AppState.currentProfile.Type == ProfileType.XtreamCodesApi) {
                HttpRequest httpRequest = new HttpRequest(13);
                httpRequest.callback = instance;
                StreamUrlRequest streamUrlRequest = new StreamUrlRequest();
                streamUrlRequest.path = ((Category) channelList.get(currentIndex)).title;
                httpRequest.execute(activity, streamUrlRequest);
            } else if (AppState.parentalControl && !AppState.parentalUnlocked && !AppState.parentalSkipped && ((Category) channelList.get(currentIndex)).locked && !parentalOk) {
                Hashing.showPasswordDialog(activity, activity.getString(R.string.parental_control), activity.getString(R.string.password), true, parentalFragment, "", DialogAction.CheckAccessPass, 10);
            } else {
                // parentalOk lasts until an unlocked channel is played, so consecutive locked
                // channels after one correct password play without asking again.
                if (!((Category) channelList.get(currentIndex)).locked)
                    parentalOk = false;
                // Get the streaming params
                if (AppState.currentProfile != null && (AppState.currentProfile.Type == ProfileType.M3uFile || AppState.currentProfile.Type == ProfileType.M3uUrl)) {
                    HttpRequest httpRequest = new HttpRequest(13);
                    httpRequest.callback = instance;
                    DetailsRequest m3uRequest = new DetailsRequest();
                    m3uRequest.item = (Category)channelList.get(currentIndex);
                    m3uRequest.profile = AppState.currentProfile;
                    httpRequest.execute(activity, m3uRequest);
                }
                playCurrentChannel(true);
            }
        }

        // Favorite buttons are hidden without a profile, for VideoOrAudioUrl profiles, and in
        // section 3 for Mac and Xtream profiles.
        if (AppState.currentProfile != null && AppState.currentProfile.Type != ProfileType.VideoOrAudioUrl && !(AppState.currentProfile.Type == ProfileType.Mac && AppState.contentType == 3) && !(AppState.currentProfile.Type == ProfileType.XtreamCodesApi && AppState.contentType == 3)) {
            if (((Category) channelList.get(currentIndex)).favorite) {
                favoriteOffButton.setVisibility(View.GONE);
                favoriteOnButton.setVisibility(View.VISIBLE);
            }
            else {
                favoriteOffButton.setVisibility(View.VISIBLE);
                favoriteOnButton.setVisibility(View.GONE);
            }
        } else {
            favoriteOffButton.setVisibility(View.GONE);
            favoriteOnButton.setVisibility(View.GONE);
        }
    }
    /**
     * Each selector is shown only when it has more than one track; with 0 or 1 track, or a null
     * list, it is hidden. The trailing argument gives the track kind: 0 video, 1 audio, 2
     * subtitle.
     */
    public static void setupTrackButtons(ArrayList videoTracks, ArrayList audioTracks, ArrayList subTitTracks) {
        ImageButton btnVideo = activity.findViewById(R.id.custom_exo_track_selector_video);
        if (btnVideo != null) {
            if (videoTracks != null && videoTracks.size() > 1) {
                btnVideo.setVisibility(View.VISIBLE);
                btnVideo.setOnClickListener(new TrackClickListener(btnVideo, videoTracks, 0));
            } else {
                btnVideo.setVisibility(View.GONE);
            }
        }
        ImageButton btnAudio = activity.findViewById(R.id.custom_exo_track_selector_audio);
        if (btnAudio != null) {
            if (audioTracks != null && audioTracks.size() > 1) {
                btnAudio.setVisibility(View.VISIBLE);
                btnAudio.setOnClickListener(new TrackClickListener(btnAudio, audioTracks, 1));
            } else {
                btnAudio.setVisibility(View.GONE);
            }
        }
        ImageButton btnSubtit = activity.findViewById(R.id.custom_exo_track_selector_subtitle);
        if (btnSubtit != null) {
            if (subTitTracks != null && subTitTracks.size() > 1) {
                btnSubtit.setVisibility(View.VISIBLE);
                btnSubtit.setOnClickListener(new TrackClickListener(btnSubtit, subTitTracks, 2));
                // Only when no subtitle has been picked for this channel is the first real track
                // chosen automatically. The localized "disable" entry and teletext or closed
                // captions tracks are skipped.
                if (selectedSubtitle == null) {
                    for (Object subTitTrack : subTitTracks) {
                        String trackStr = (String) subTitTrack;
                        if (!trackStr.equals(activity.getString(R.string.disable)) && !trackStr.toLowerCase().contains("teletext") && !trackStr.toLowerCase().contains("closed captions")) {
                            playerFragment.selectSubtitleTrack(trackStr);
                            break;
                        }
                    }
                }
            } else {
                btnSubtit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Also asks once per channel for a saved playback position, guarded by alreadyLoadSeekPos. The
     * answer comes back as a SettingsResult.
     */
    public static void showStreamSize(String sizeString) {
        MaterialTextView sizeText = activity.findViewById(R.id.channelInfoSize);
        if (sizeText != null)
            sizeText.setText(sizeString);

        if (!alreadyLoadSeekPos) {
            boolean noProfileLoaded = AppState.currentProfile == null;

            // Sections 1 and 4 are never reported for profile types other than VideoOrAudioUrl.
            if (!noProfileLoaded && AppState.currentProfile.Type != ProfileType.VideoOrAudioUrl && (AppState.contentType == 1 || AppState.contentType == 4))
                return;
            SettingsRequest settingsRequest = new SettingsRequest();
            settingsRequest.report = new PlaybackReport();
            // Without a profile the item is identified by its URL, and all id fields are zeroed or
            // nulled.
            settingsRequest.report.local = noProfileLoaded;
            if (playerFragment instanceof PlayerFragment)
                settingsRequest.report.playerType = 1;
            else
                settingsRequest.report.playerType = 2;
            if (noProfileLoaded) {
                settingsRequest.report.url = ((Category) channelList.get(currentIndex)).url;
                settingsRequest.report.profileId = 0;
                settingsRequest.report.section = 0;
                settingsRequest.report.categoryId = null;
                settingsRequest.report.channelId = 0;
                settingsRequest.report.channelName = null;
            } else {
                settingsRequest.report.url = null;
                settingsRequest.report.profileId = AppState.currentProfile.Id;
                settingsRequest.report.section = AppState.contentType;
                settingsRequest.report.categoryId = AppState.selectedCategoryId;
                settingsRequest.report.channelId = (pendingChannel == null) ? ((Category) channelList.get(currentIndex)).id : pendingChannel.id;
                settingsRequest.report.channelName = (pendingChannel == null) ? null : ((Category) channelList.get(currentIndex)).name;
            }
            HttpRequest request = new HttpRequest(13);
            request.callback = instance;
            request.execute(activity, settingsRequest);
        }
    }
    /**
     * Sends the current position, with the same section filter as showStreamSize. Nothing is sent
     * when the position is zero or negative.
     */
    public static void reportPlayback() {
        boolean noProfileLoaded = AppState.currentProfile == null;
        float millis = playerFragment.getCurrentPositionFloat();
        if (millis <= 0)
            return;
        if (!noProfileLoaded && AppState.currentProfile.Type != ProfileType.VideoOrAudioUrl && (AppState.contentType == 1 || AppState.contentType == 4))
            return;
        RecordRequest playbackReportRequest = new RecordRequest();
        playbackReportRequest.report = new PlaybackReport();
        playbackReportRequest.report.local = noProfileLoaded;
        playbackReportRequest.report.position = (long) millis;
        if (playerFragment instanceof PlayerFragment)
            playbackReportRequest.report.playerType = 1;
        else
            playbackReportRequest.report.playerType = 2;
        if (noProfileLoaded) {
            playbackReportRequest.report.url = ((Category) channelList.get(currentIndex)).url;
            playbackReportRequest.report.profileId = 0;
            playbackReportRequest.report.section = 0;
            playbackReportRequest.report.categoryId = null;
            playbackReportRequest.report.channelId = 0;
            playbackReportRequest.report.channelName = null;
        } else {
            playbackReportRequest.report.url = null;
            playbackReportRequest.report.profileId = AppState.currentProfile.Id;
            playbackReportRequest.report.section = AppState.contentType;
            playbackReportRequest.report.categoryId = AppState.selectedCategoryId;
            playbackReportRequest.report.channelId = (pendingChannel == null) ? ((Category) channelList.get(currentIndex)).id : pendingChannel.id;
            playbackReportRequest.report.channelName = (pendingChannel == null) ? null : ((Category) channelList.get(currentIndex)).name;
        }
        // pendingChannel serves exactly one report. Code that needs it for the same channel must
        // read it before this call.
        pendingChannel = null;
        HttpRequest request = new HttpRequest(13);
        request.callback = instance;
        request.execute(activity, playbackReportRequest);
    }
    /**
     * Shows the info panel and requests EPG data while the controls are visible. The redirects to
     * the info pages and the update prompt below run even when the controls are hidden.
     */
    public static void showChannelInfo() {
        if (controlsVisible) {
            LinearLayout layout = activity.findViewById(R.id.channelInfo);
            if (layout != null) {
                AppState.profileInfo = ProfileStore.instance.safeLoadProfileInfo(activity, DialogAction.Info);
                // Time is in seconds. Extra details are re-requested only for the channel that
                // already played, and only after 300 s. For example, lastInfoTime 1000 refreshes
                // at 1301 or later. Stream URL and EPG results also reset lastInfoTime.
                if (lastPlayedIndex == currentIndex && ((lastInfoTime + 300) < (Calendar.getInstance().getTimeInMillis() / 1000))) {
                    lastInfoTime = Calendar.getInstance().getTimeInMillis() / 1000;

                    // Request the movie, serie info if needed
                    if (AppState.contentType == 1 && AppState.currentProfile.Type == ProfileType.XtreamCodesApi) {
                        HttpRequest httpRequest = new HttpRequest(13);
                        httpRequest.callback = instance;
                        XtreamPlaylistRequest epgRequest = new XtreamPlaylistRequest();
                        epgRequest.profile = AppState.currentProfile;
                        epgRequest.category = (Category) channelList.get(currentIndex);
                        httpRequest.execute(activity, epgRequest);
                    }
                    // Request the movie, serie info if needed
                    else if (AppState.contentType == 1 && AppState.currentProfile.Type == ProfileType.Mac) {
                        HttpRequest httpRequest = new HttpRequest(13);
                        httpRequest.callback = instance;
                        MacPlaylistRequest epgRequest = new MacPlaylistRequest();
                        epgRequest.profile = AppState.currentProfile;
                        epgRequest.item = (Category) channelList.get(currentIndex);
                        httpRequest.execute(activity, epgRequest);
                    }
                    // Get the streaming params
                    else if (AppState.currentProfile != null && (AppState.currentProfile.Type == ProfileType.M3uFile || AppState.currentProfile.Type == ProfileType.M3uUrl)) {
                        HttpRequest httpRequest = new HttpRequest(13);
                        httpRequest.callback = instance;
                        DetailsRequest m3uRequest = new DetailsRequest();
                        m3uRequest.item = (Category) channelList.get(currentIndex);
                        m3uRequest.profile = AppState.currentProfile;
                        httpRequest.execute(activity, m3uRequest);
                    }
                }
                // The panel is not shown over the open playlist. The timer is removed first, so
                // repeated calls restart the 4 s hide timer instead of stacking.
                if (activity.findViewById(R.id.play_list).getVisibility() != View.VISIBLE) {
                    layout.setVisibility(View.VISIBLE);
                    layout.removeCallbacks(hideInfoTask);
                    layout.postDelayed(hideInfoTask, 4000);
                }
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                String currentDateTimeString = sdf.format(new Date());
                MaterialTextView channelInfoHour = activity.findViewById(R.id.channelInfoHour);
                channelInfoHour.setText(currentDateTimeString);
                // Get EPG INFO
                HttpRequest request = new HttpRequest(13);
                request.callback = instance;
                EpgDefaultRequest infoRequest = new EpgDefaultRequest();
                infoRequest.profileInfo = AppState.profileInfo;
                infoRequest.withProfileInfo = true;
                if (AppState.currentProfile != null) {
                    infoRequest.profileName = AppState.currentProfile.Name;
                    // A missing expiration date is sent as an empty string.
                    infoRequest.expirationDate = AppState.currentProfile.ExpirationDate==null ? "" : AppState.currentProfile.ExpirationDate;
                    infoRequest.profileId = AppState.currentProfile.Id;
                }
                request.execute(activity, infoRequest);
                // Local video or audio files also show their end time
                boolean showEndTime = AppState.contentType == 2 || AppState.contentType == 3;
                if (AppState.contentType == 0) {
                    String url = ((Category)channelList.get(currentIndex)).url;
                    for (String videoExtension : Hashing.videoExtensions) {
                        if (url.toLowerCase().endsWith("." + videoExtension)) {
                            showEndTime = true;
                            break;
                        }
                    }
                    if (!showEndTime) {
                        for (String audioExtension : Hashing.audioExtensions) {
                            if (url.toLowerCase().endsWith("." + audioExtension)) {
                                showEndTime = true;
                                break;
                            }
                        }
                    }
                }
                if (showEndTime) {
                    long remainingMillis = playerFragment.getRemainingDuration();
                    if (seekBar != null && remainingMillis > 0) {
                        epgProgressBar.setVisibility(View.VISIBLE);
                        epgProgressBar.setProgress(seekBar.getProgress());
                        long endTime = Calendar.getInstance().getTimeInMillis() + remainingMillis;
                        SimpleDateFormat endFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        String endTimeString = endFormat.format(endTime);
                        endTimeString = activity.getString(R.string.ends_at) + " " + endTimeString;
                        MaterialTextView epgStatus = activity.findViewById(R.id.channelInfoEpg);
                        epgStatus.setText(endTimeString);
                    }
                }
            }
        }
        // Each of these finishes the player and opens InfosActivity with page 0 or 1.
        if (AppState.openInfosFirstPage) {
            activity.finish();
            Intent intent = new Intent(activity, InfosActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(AppRegistry.strings.get(149), 0);
            activity.startActivity(intent);
        } else if (AppState.openInfosSecondPage) {
            activity.finish();
            Intent intent = new Intent(activity, InfosActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(AppRegistry.strings.get(149), 1);
            activity.startActivity(intent);
        } else if (AppState.updateAvailable) {
            // The flag is cleared before the question is shown, so the prompt appears once.
            AppState.updateAvailable = false;
            Hashing.showQuestion(activity, activity.getString(R.string.warning), activity.getString(R.string.app_update_aviable), dialogFragment, DialogAction.UpdateApp);
        }
    }

    /**
     * Focus goes to the playlist button when there is more than one channel, then play, then
     * pause, whichever is visible.
     */
    public static void showControls(boolean setFocus) {
        LinearLayout layout = activity.findViewById(R.id.playerController);
        layout.setVisibility(View.VISIBLE);
        layout.removeCallbacks(hideControlsTask);
        layout.postDelayed(hideControlsTask, 4000);
        controlsVisible = true;
        showChannelInfo();
        if (setFocus && channelList.size() > 1) {
            View playlist = layout.findViewById(R.id.custom_exo_playlist);
            playlist.requestFocus();
        } else if (setFocus && playButton.getVisibility() == View.VISIBLE) {
            playButton.requestFocus();
        } else if (setFocus && pauseButton.getVisibility() == View.VISIBLE) {
            pauseButton.requestFocus();
        }
    }

    public static void setSeekBarVisible(boolean visibility) {
        if (visibility) {
            seekBar.setVisibility(View.VISIBLE);
        } else {
            seekBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final View I(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        // The static helpers read these fields, so they can only be used after this runs.
        activity = p();
        instance = this;
        parentalFragment = this;
        dialogFragment = this;
        loadingMore = false;
        alreadyLoadSeekPos = false;
        lastPlayedIndex = -1;
        return view;
    }

    @Override
    public final void S(View view) {
        // On a database exception the status becomes 2. The secondary player is then never chosen,
        // and the stored aspect ratio is kept.
        new ServiceManager(activity).start();
        SettingsQueryResult settingsResult = new SettingsQueryResult();
        try {
            ApiClient db = new ApiClient(activity, 1);
            settingsResult = db.getSettings();
            db.close();
        } catch (Exception e) {
            settingsResult.status = 2;
            settingsResult.message = e.toString();
        }
        settingsResult.details = null;
        PlayerSettings settings = settingsResult.settings;
        currentStreamTitle = settings.streamTitle;
        if (settingsResult.status == 1 && settings.playerType == 2) {
            playerFragment = new SecondaryPlayerFragment();
        } else {
            playerFragment = new PlayerFragment();
        }
        if (settingsResult.status == 1) {
            currentAspect = settingsResult.settings.aspectRatio;
        }
        androidx.fragment.app.FragmentManager fragmentManager = q();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.doAddOp(R.id.videoFrame, playerFragment, null, 2);
        transaction.commitInternal(false);
        PlaybackStatus.instance.setMessage("");
        view.findViewById(R.id.go_back).setOnClickListener(new ActionClickListener(this, 0));
        clockEnabled = false;
        if (settingsResult.status == 1) {
            PlayerSettings clockSettings = settingsResult.settings;
            if (clockSettings.showClock) {
                int clockSize = ListUtils.ordinalOf(clockSettings.clockSize);
                // Clock size ordinal 0 gives 15 sp, 2 gives 25 sp, and any other value gives 20
                // sp.
                clockTextSize = clockSize != 0 ? clockSize != 2 ? 20.0f : 25.0f : 15.0f;
                clockEnabled = true;
            }
        }
    }

    @Override
    public final void N() {
        X = true;
        reportPlayback();
    }
    @Override
    public final void O() {
        X = true;
        if (!B())
            return;

        // Every time this runs, the position starts at the first entry and the parental state is
        // cleared, before the last channel is looked up.
        currentIndex = 0;
        selectedSubtitle = null;
        parentalOk = false;
        AppRegistry.session.listener = this;

        playlistButton = activity.findViewById(R.id.custom_exo_playlist);
        playButton = activity.findViewById(R.id.exo_play);
        pauseButton = activity.findViewById(R.id.exo_pause);
        previousButton = activity.findViewById(R.id.custom_exo_prev);
        nextButton = activity.findViewById(R.id.custom_exo_next);
        fastForwardButton = activity.findViewById(R.id.exo_ffwd);
        rewindButton = activity.findViewById(R.id.exo_rew);
        LinearLayout playerController = activity.findViewById(R.id.playerController);
        favoriteOffButton = activity.findViewById(R.id.custom_exo_favorite_off);
        favoriteOnButton = activity.findViewById(R.id.custom_exo_favorite_on);
        screenFitButton = activity.findViewById(R.id.screen_fit);
        epgProgressBar = activity.findViewById(R.id.channelInfoEpgProgress);
        seekBar = activity.findViewById(R.id.custom_exo_seekbar);

        screenFitButton.setOnClickListener(new ButtonClickListener(0));
        favoriteOffButton.setOnClickListener(new ActionClickListener(this, 1));
        favoriteOnButton.setOnClickListener(new ActionClickListener(this, 2));
        playlistButton.setOnClickListener(new ViewClickListener(11, playerController));
        View epgScrollView = activity.findViewById(R.id.epg_scroll_view);
        epgScrollView.setOnClickListener(new ButtonClickListener(1));


        MaterialButton loadMore = activity.findViewById(R.id.btnLoadMore);
        loadMore.setOnFocusChangeListener(new FocusChangeListener(5, loadMore));
        loadMore.setOnClickListener(new ButtonClickListener(2));
        playButton.setOnClickListener(new ButtonClickListener(3));
        pauseButton.setOnClickListener(new ButtonClickListener(4));
        previousButton.setOnClickListener(new ButtonClickListener(5));
        nextButton.setOnClickListener(new ButtonClickListener(6));
        fastForwardButton.setOnClickListener(new ButtonClickListener(7));
        rewindButton.setOnClickListener(new ButtonClickListener(8));

        // With fewer than two entries there is nothing to step through, so playlist, previous and
        // next are hidden.
        if (channelList == null || channelList.size() < 2) {
            playlistButton.setVisibility(View.GONE);
            previousButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }

        FrameLayout videoFrame = activity.findViewById(R.id.videoFrame);
        videoFrame.setOnClickListener(new ButtonClickListener(9));
        ImageView imageViewer = activity.findViewById(R.id.imageViewer);
        imageViewer.setOnClickListener(new ButtonClickListener(10));

        if (channelList != null && channelList.size() != 0) {
            ChannelAdapter.currentChannel = channelList.get(currentIndex).toString();
            channelAdapter = new ChannelAdapter(activity, channelList, true);

            TextInputEditText txtSearch = activity.findViewById(R.id.txtVideoFragmentSearchChannel);
            txtSearch.addTextChangedListener(new SearchTextWatcher(this, txtSearch));
            ListView listView = activity.findViewById(R.id.videoFragmentChannelList);
            listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
            listView.setAdapter(channelAdapter);
            // The scroll listener is attached only for Mac profiles. Long-click actions need a
            // loaded profile.
            if (AppState.currentProfile != null && AppState.currentProfile.Type == ProfileType.Mac) {
                listView.setOnScrollListener(new ScrollStateListener(2, this));
            }
            listView.setOnItemClickListener(new ChannelItemClickListener(this, listView, 1));
            if (AppState.currentProfile != null) {
                listView.setOnItemLongClickListener(new ChannelItemLongClickListener(this, listView, 1));
            }
            AppState.playerOpened = true;

            // Resume on the last played channel of this category
            if (pendingChannel == null && AppState.lastChannel != null && (AppState.selectedCategoryId == null || (AppState.lastChannel.categoryId != null && AppState.lastChannel.categoryId.equals(AppState.selectedCategoryId)))) {
                for (int index = 0; index < channelList.size(); index++) {
                    if (((Category)channelList.get(index)).id == AppState.lastChannel.channelId) {
                        currentIndex = index;
                        ChannelAdapter.currentChannel = channelList.get(index).toString();
                        selectedSubtitle = null;
                        break;
                    }
                }
            }

            // The channel view is set up first. The info panel and focus are then set by showing
            // the controls, and the controller is hidden again right away.
            updateChannelView(true);

            showControls(true);
            controlsVisible = true;
            showChannelInfo();
            LinearLayout videoLayout = activity.findViewById(R.id.playerController);
            videoLayout.setVisibility(View.GONE);
        } else {
            // An empty or missing list closes the player.
            Hashing.showLoading(activity, x(R.string.loading), x(R.string.loading));
            AppState.playerOpened = true;
            activity.finish();
        }

        TextView clock = activity.findViewById(R.id.screenClock);
        showClock(this.clockEnabled, this.clockTextSize, clock);
    }

    /**
     * Show or hide clock on screen
     * @param clockEnabled Set visible or gone
     * @param clockSize Set text size
     * @param clock TextView object
     */
    private void showClock(boolean clockEnabled, float clockSize, TextView clock) {
        // clockView is stored before the visibility check, so it is also set when the clock is
        // off. ACTION_TIME_TICK fires once a minute. Any exception leaves the clock as it was.
        try {
            VideoPlayerActivity.clockView = clock;
            if (clockEnabled) {
                VideoPlayerActivity.clockView.setVisibility(View.VISIBLE);
                VideoPlayerActivity.clockView.setText(VideoPlayerActivity.clockFormat.format(new Date()));
                VideoPlayerActivity.clockView.setTextSize(TypedValue.COMPLEX_UNIT_SP, clockSize);

                VideoPlayerActivity.clockReceiver = new ClockTimeReceiver();
                VideoPlayerActivity.current.registerReceiver(VideoPlayerActivity.clockReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
            } else {
                VideoPlayerActivity.clockView.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Central handler for every HttpRequest callback. The result type decides the branch.
     */
    @Override
    public final void onResult(Object result) {
        if (!B())
            return;

        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        // Results that arrive while the process is neither foreground nor visible are dropped
        // before any UI is touched.
        if (myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE)
            return;

        try {
            // Every result except ChannelOrderResult dismisses the loading indicator.
            if (!(result instanceof ChannelOrderResult))
                Hashing.hideLoading();
            if (result instanceof StreamUrlResult) {
                StreamUrlResult streamUrlResult = (StreamUrlResult)result;
                if (streamUrlResult.status == 1) {
                    ((Category)channelList.get(currentIndex)).url = streamUrlResult.url;
                    lastInfoTime = Calendar.getInstance().getTimeInMillis() / 1000;
                    if (AppState.parentalControl && !AppState.parentalUnlocked && !AppState.parentalSkipped && ((Category)channelList.get(currentIndex)).locked && !parentalOk)
                        Hashing.showPasswordDialog(activity, activity.getString(R.string.parental_control), activity.getString(R.string.password), true, parentalFragment, "", DialogAction.CheckAccessPass, 10);
                    else {
                        if (!((Category)channelList.get(currentIndex)).locked)
                            parentalOk = false;
                        playCurrentChannel(true);
                    }
                    // Movie details are requested only on the first play of an index;
                    // lastPlayedIndex is updated after this check.
                    if (lastPlayedIndex != currentIndex) {
                        if (AppState.contentType == 1 && AppState.currentProfile.Type == ProfileType.XtreamCodesApi) {
                            HttpRequest httpRequest = new HttpRequest(13);
                            httpRequest.callback = instance;
                            XtreamPlaylistRequest epgRequest = new XtreamPlaylistRequest();
                            epgRequest.profile = AppState.currentProfile;
                            epgRequest.category = (Category) channelList.get(currentIndex);
                            httpRequest.execute(activity, epgRequest);
                        } else if (AppState.contentType == 1 && AppState.currentProfile.Type == ProfileType.Mac) {
                            HttpRequest httpRequest = new HttpRequest(13);
                            httpRequest.callback = instance;
                            MacPlaylistRequest epgRequest = new MacPlaylistRequest();
                            epgRequest.profile = AppState.currentProfile;
                            epgRequest.item = (Category) channelList.get(currentIndex);
                            httpRequest.execute(activity, epgRequest);
                        }
                    }
                    lastPlayedIndex = currentIndex;
                }
                else if (streamUrlResult.status == 13) {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.access_denied), null);
                } else if (streamUrlResult.status == 14) {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.response_format_error), null);
                }
                else {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.unknown_error), streamUrlResult.message);
                }
            }
            else if (result instanceof ChannelGroupResult) {
                ChannelGroupResult channelGroupResult = (ChannelGroupResult)result;
                loadingMore = false;
                if (channelGroupResult.status == 1) {
                    // Pages are appended, and currentPage becomes the page number just loaded.
                    channelList.addAll(channelGroupResult.channels);
                    currentPage = channelGroupResult.currentPage;
                    channelAdapter.setItems(channelList);
                }
                else if (channelGroupResult.status == 14) {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.response_format_error), null);
                }
                else {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.unknown_error), channelGroupResult.message);
                }
            }
            else if (result instanceof EpgResult) {
                EpgResult epgResult = (EpgResult)result;
                if (epgResult.status == 1) {
                    lastInfoTime = Calendar.getInstance().getTimeInMillis() / 1000;
                    // Update EPG info
                    String titles = "";
                    String descriptions = "";
                    epgList = epgResult.entries;
                    if (epgList != null && epgList.size() > 0) {
                        for (int i = 0; i < epgList.size(); i++) {
                            // The progress bar shows the entry whose progress is in [0, 100); if
                            // several match, the last one wins.
                            if (((EpgEntry)epgList.get(i)).getProgress() >= 0 && ((EpgEntry)epgList.get(i)).getProgress() < 100) {
                                epgProgressBar.setVisibility(View.VISIBLE);
                                epgProgressBar.setProgress((int) ((EpgEntry)epgList.get(i)).getProgress());
                            }
                            // At most the first five titles are joined by CRLF, with no trailing
                            // separator. With 7 entries, titles 0 to 4 and four separators are
                            // shown. Descriptions are all joined.
                            if (i < 5) {
                                titles = titles + ((EpgEntry)epgList.get(i)).getTitle();
                                if (i != (epgList.size() - 1) && i < 4)
                                    titles = titles + "\r\n";
                            }
                            descriptions = descriptions + ((EpgEntry)epgList.get(i)).getDescription();
                            if (i != (epgList.size() - 1))
                                descriptions = descriptions + "\r\n";
                        }
                    }

                    MaterialTextView channelInfoEpg = activity.findViewById(R.id.channelInfoEpg);
                    channelInfoEpg.setText(titles);
                    if (!descriptions.isEmpty()) {
                        MaterialTextView lblEpgInfo = activity.findViewById(R.id.lblEpgInfo);
                        lblEpgInfo.setText(descriptions);
                    } else {
                        MaterialTextView lblEpgInfo = activity.findViewById(R.id.lblEpgInfo);
                        lblEpgInfo.setText(x(R.string.no_epg));
                    }

                    showChannelInfo();

                    // Load More is shown only for section 1 on Mac profiles when the EPG is
                    // incomplete and non-empty.
                    if (AppState.contentType == 1 && AppState.currentProfile.Type == ProfileType.Mac && !epgResult.complete && epgResult.entries != null && !epgResult.entries.isEmpty()) {
                        View button = activity.findViewById(R.id.btnLoadMore);
                        button.setVisibility(View.VISIBLE);
                    } else {
                        View button = activity.findViewById(R.id.btnLoadMore);
                        button.setVisibility(View.GONE);
                        if (activity.findViewById(R.id.play_list).getVisibility() == View.VISIBLE)
                        {
                            // The same section 1 and Mac condition, but with a complete, non-empty
                            // EPG; focus then returns to the open channel list.
                            if (!(AppState.contentType != 1 || AppState.currentProfile.Type != ProfileType.Mac) && epgResult.complete && (epgResult.entries != null && !epgResult.entries.isEmpty())) {
                                 activity.findViewById(R.id.videoFragmentChannelList).requestFocus();
                            }
                        }
                    }
                }
                // Load All the epg info
                if (AppState.epgEndTime < (System.currentTimeMillis() / 1000)) {
                    GroupsResult sourcesResult = new GroupsResult();
                    try {
                        ApiClient db = new ApiClient(activity, 1);
                        sourcesResult = db.fetchStatus();
                        db.close();
                    } catch (Exception e) {
                        sourcesResult.status = 2;
                        sourcesResult.message = e.toString();
                    }
                    if (sourcesResult.status == 1) {
                        for (Object item : sourcesResult.items) {
                            PlaylistEntry source = (PlaylistEntry) item;
                            if (source.updatedAt > AppState.epgEndTime)
                                AppState.epgEndTime = source.updatedAt;
                        }
                        // When even the latest stored source has ended, the next check is pushed
                        // 86,400 s ahead before the save request is sent, so later results within
                        // that day do not resend it. For example, now 1,000,000 gives 1,086,400. A
                        // failed database read leaves epgEndTime unchanged, so the check runs
                        // again on the next result.
                        if (AppState.epgEndTime < (System.currentTimeMillis() / 1000)) {
                            // more 24 hours
                            AppState.epgEndTime = (System.currentTimeMillis() / 1000) + 24*60*60;
                            if (sourcesResult.items != null && !sourcesResult.items.isEmpty()) {
                                HttpRequest httpRequest = new HttpRequest(13);
                                httpRequest.callback = instance;
                                ReloadPlaylistsRequest reloadRequest = new ReloadPlaylistsRequest();
                                reloadRequest.entries = sourcesResult.items;
                                httpRequest.execute(activity, reloadRequest);
                            }
                        }
                    }
                }
            }
            else if (result instanceof EpgDefaultResult) {
                EpgDefaultResult updateResult = (EpgDefaultResult)result;
                if (updateResult.status == 1) {
                    ((Category)channelList.get(favoriteIndex)).favorite = true;
                    channelAdapter.setItems(channelAdapter.getItems());
                    favoriteOffButton.setVisibility(View.GONE);
                    favoriteOnButton.setVisibility(View.VISIBLE);
                    if (((Category)channelList.get(favoriteIndex)).categoryId != null) {
                        // The favorite flag is mirrored into the cached category group for this
                        // section. The category is matched by id, then the channel by id.
                        for (ContentCategory category : AppState.contentGroups.get(AppStateHelper.toGroupIndex(AppState.contentType)).categories) {
                            if (category.id.equals(((Category)channelList.get(favoriteIndex)).categoryId)) {
                                for (Category item : category.items) {
                                    if (item.id == ((Category)channelList.get(favoriteIndex)).id)
                                        item.favorite = true;
                                }
                            }
                        }
                    }
                } else {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.unknown_error), updateResult.message);
                }
            }
            else if (result instanceof ProgramsResult) {
                ProgramsResult updateResult = (ProgramsResult)result;
                if (updateResult.status == 1) {
                    ((Category)channelList.get(favoriteIndex)).favorite = false;
                    channelAdapter.setItems(channelAdapter.getItems());
                    favoriteOffButton.setVisibility(View.VISIBLE);
                    favoriteOnButton.setVisibility(View.GONE);
                    if (((Category)channelList.get(favoriteIndex)).categoryId != null) {
                        for (ContentCategory category : AppState.contentGroups.get(AppStateHelper.toGroupIndex(AppState.contentType)).categories) {
                            if (category.id.equals(((Category)channelList.get(favoriteIndex)).categoryId)) {
                                for (Category item : category.items) {
                                    if (item.id == ((Category)channelList.get(favoriteIndex)).id)
                                        item.favorite = false;
                                }
                            }
                        }
                    }
                } else {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.unknown_error), updateResult.message);
                }
            }
            else if (result instanceof EpgCategoryResult) {
                EpgCategoryResult updateResult = (EpgCategoryResult)result;
                if (updateResult.status == 1) {
                    ((Category)channelList.get(lockIndex)).locked = pendingLocked;
                    channelAdapter.setItems(channelAdapter.getItems());
                } else {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.unknown_error), updateResult.message);
                }
            }
            else if (result instanceof SettingsResult) {
                SettingsResult settingsResult = (SettingsResult)result;
                if (settingsResult.status == 1 && !alreadyLoadSeekPos) {
                    alreadyLoadSeekPos = true;
                    savedPosition = settingsResult.report.position;
                    Hashing.showQuestion(activity, x(R.string.play_last_position), x(R.string.play_last_position), dialogFragment, DialogAction.GoToLastSeekPosition);
                }
            } else if (result instanceof SyncResult) {
                SyncResult syncResult = (SyncResult) result;
                if (syncResult.status == 1) {
                    // The wrapped result is dispatched through this same handler only when its own
                    // status is 1.
                    if (syncResult.data != null && syncResult.data.status == 1)
                        onResult(syncResult.data);
                } else {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.unknown_error), syncResult.message);
                }
            }
            else if (result instanceof MetadataResult) {
                MetadataResult metadataResult = (MetadataResult) result;
                if (metadataResult.status == 1) {
                    if (metadataResult.epgSources == null || metadataResult.epgSources.isEmpty())
                        Hashing.showAlert(activity, x(R.string.warning), x(R.string.no_epg_go_to_config), null);
                    else {
                        Hashing.showEpgSelectDialog(activity, metadataResult.epgSources, AppState.currentProfile, metadataResult.requestTag, instance, metadataResult.requestData);
                    }
                } else {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.unknown_error), metadataResult.message);
                }
            }
        } catch (Exception e) {
            Hashing.showAlert(activity, x(R.string.warning), x(R.string.unknown_error), null);
        }
    }

    /**
     * lockIndex tells the EpgCategoryResult handler which entry to update.
     */
    public final void setChannelLocked(Category channel, int index, boolean locked) {
        Hashing.showLoading(activity, x(R.string.loading), x(R.string.loading));
        lockIndex = index;
        HttpRequest httpRequest = new HttpRequest(13);
        httpRequest.callback = instance;
        EpgCategoryRequest epgCategoryRequest = new EpgCategoryRequest();
        epgCategoryRequest.profileId = AppState.currentProfile.Id;
        epgCategoryRequest.name = AppState.contentType;
        epgCategoryRequest.categoryId = AppState.selectedCategoryId;
        epgCategoryRequest.parentId = channel.id;
        epgCategoryRequest.type = locked;
        httpRequest.execute(activity, epgCategoryRequest);
    }

    @Override
    public final void onDialogResult(String result, DialogAction action) {
        // Cases match DialogAction ordinals, so reordering that enum changes which branch runs.
        switch (action.ordinal()) {
            case 8:
                // Password asked before playing a locked channel
                if (result.equals(AppState.parentalPassword)) {
                    playCurrentChannel(true);
                    parentalOk = true;
                } else {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.wrong_password), null);
                    // A wrong password still hands the player a copy without stream data, and the
                    // channel is still saved as the last one.
                    playCurrentChannel(false);
                }
                break;
            case 11:
                // Password asked before unlocking a channel
                if (result.equals(AppState.parentalPassword)) {
                    setChannelLocked(unlockChannel, unlockIndex, false);
                    pendingLocked = false;
                } else {
                    Hashing.showAlert(activity, x(R.string.warning), x(R.string.wrong_password), null);
                }
                break;
        }
    }

    @Override
    public final void onDialogClosed(DialogAction action) {
        switch (action.ordinal()) {
            // Ordinal-based as well. 21 seeks to the position saved by the SettingsResult handler.
            case 21:
                playerFragment.seekTo(savedPosition);
                break;
            case 24:
                String appPackageName = activity.getPackageName();
                try {
                    // The first intent target comes from registry string 152 and the fallback from
                    // 153, each followed by the package name. If both throw, a not-supported alert
                    // is shown.
                    Z(new Intent("android.intent.action.VIEW", Uri.parse(AppRegistry.strings.get(152) + appPackageName)));
                } catch (Exception e) {
                    try {
                        Z(new Intent("android.intent.action.VIEW", Uri.parse(AppRegistry.strings.get(153) + appPackageName)));
                    } catch (Exception e2) {
                        Hashing.showAlert(activity, activity.getString(R.string.warning), activity.getString(R.string.not_supported_by_device), null);
                    }
                }
                break;
            case 18:
                Hashing.showLoading(activity, x(R.string.loading), x(R.string.loading));
                Z(new Intent(activity, SettingsActivity.class));
                break;
        }
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onAction(DialogAction action) {
        switch (action) {
            case CheckAccessPass:
                // This action gives the player the stream-less copy of the current channel.
                playCurrentChannel(false);
                break;
        }
    }
}
