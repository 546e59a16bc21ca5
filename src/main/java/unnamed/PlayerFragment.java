/*
 * Hosts an ExoPlayer in a fragment and drives it from the host activity's playback controls.
 * onCreateView inflates rootView, and onViewCreated finds the player view and calls
 * initializePlayer. initializePlayer builds the player once, caps video size to the screen and
 * sets the device language as the audio and text preference. releasePlayer tears it all down and
 * sets player to null, so the next initializePlayer builds a new one, and the lifecycle callbacks
 * pick these build and release points by SDK level. playMedia builds a MediaItem, adding sidecar
 * subtitle files for local videos, and swaps the playlist by working directly on the player's
 * internal state.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioTrack;
import android.media.Spatializer;
import android.media.session.MediaSession;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.jalvodor.playmyiptvpro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerFragment extends BaseFragment {
    /**
     * Null before the first initializePlayer and after each releasePlayer; the public control
     * methods check for null before using it.
     */
    public ExoPlayerImpl player;
    public StyledPlayerView playerView;
    public View rootView;
    public PlayerListener playerListener;
    public Toast toast;
    public SeekBar seekBar;
    public TextView positionText, durationText;
    public Handler progressHandler;
    /**
     * Rebuilt by startProgressUpdates and removed from progressHandler by releasePlayer, so only
     * one progress task is scheduled at a time.
     */
    public TaskRunnable progressTask;

    public Handler controllerHandler;
    public ControllerRunnable controllerTask;

    public int pendingValue = 0;
    public boolean resumePending = false;
    public boolean stopRequested = false;
    public boolean userSeeking;
    // Per-channel pending flags and chosen track indexes (-999: none), reset by VideoFragment.
    public static boolean seekPending, playPending, pausePending;
    public static int trackIndexVideo = -999, trackIndexAudio = -999, trackIndexSubtitle = -999;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container) {
        // rootView is not attached here. onViewCreated and initializePlayer depend on it later for
        // the player view lookup and the player's context.
        rootView = layoutInflater.inflate(R.layout.fragment_exo_player, container, false);
        // hostActivity and the stream title are captured only on the first inflate. Later inflates
        // keep them.
        if (hostActivity == null) {
            hostActivity = getActivity();
            streamTitle = VideoFragment.currentStreamTitle;
        }

        Log.log(ValueTable.INSTANCE.get(5));

        return rootView;
    }

    @Override
    public final void onPause() {
        mCalled = true;
        // When Util.SDK_INT is 23 or below, the player is released here and rebuilt in O(). Above
        // 23, Q() and R() handle this instead, so exactly one pair of callbacks runs per level.
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                View surfaceView = playerView.surfaceView;
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onPause();
                }
            }
            releasePlayer();
        }
    }

    @Override
    public final void onResume() {
        mCalled = true;
        // Above SDK 23 the player is normally built in onStart, so here it is rebuilt only if it
        // is still missing.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
            if (playerView != null) {
                View surfaceView = playerView.surfaceView;
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onResume();
                }
            }
        }

        // The progress views belong to hostActivity, not rootView, so they are looked up again
        // each time.
        seekBar = hostActivity.findViewById(R.id.custom_exo_seekbar);
        positionText = hostActivity.findViewById(R.id.custom_exo_position);
        durationText = hostActivity.findViewById(R.id.custom_exo_duration);

        // Restarts the progress loop against the freshly looked-up seek bar.
        startProgressUpdates();
    }

    @Override
    public final void onStart() {
        mCalled = true;
        // Pairs with onStop: on newer SDKs the player lives from start to stop rather than from
        // resume to pause.
        if (Util.SDK_INT > 23) {
            initializePlayer();
            if (playerView != null) {
                View surfaceView = playerView.surfaceView;
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onResume();
                }
            }
        }
    }

    @Override
    public final void onStop() {
        mCalled = true;
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                View surfaceView = playerView.surfaceView;
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onPause();
                }
            }
            releasePlayer();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        // The listener is created before any playback starts. playMedia attaches it to the player
        // and releasePlayer detaches it.
        playerListener = new PlayerListener(this);
        // playerView must be found before initializePlayer runs, since that method calls
        // playerView.setPlayer.
        playerView = rootView.findViewById(R.id.exo_video_layout);

        seekBar = hostActivity.findViewById(R.id.custom_exo_seekbar);
        positionText = hostActivity.findViewById(R.id.custom_exo_position);
        durationText = hostActivity.findViewById(R.id.custom_exo_duration);

        initializePlayer();
    }

    @Override
    public final void clearSurface() {
        // Stops playback and then swaps in an empty cue group at the current position, so no
        // earlier subtitle cues stay attached to the player.
        if (player != null) {
            player.verifyApplicationThread();
            player.audioFocusManager.updateAudioFocus(1, player.getPlayWhenReady());
            player.stopInternal(null);
            RegularImmutableList emptyList = RegularImmutableList.EMPTY;
            long position = player.playbackInfo.positionUs;
            player.currentCueGroup = new CueGroup(position, emptyList);
        }
    }

    @Override
    public final void playMedia(Category item) {
        MediaItem mediaItem = null;
        // item.url is first treated as a local file path. Anything that is not an existing file
        // falls through to the plain URI item built further down.
        File videoFile = new File(item.url);
        if (videoFile.isFile() && videoFile.exists()) {
            // Strips the extension to get the base name: "movie.mkv" gives "movie", and a name
            // with no dot is kept whole.
            String fileName = videoFile.getName().lastIndexOf(".") < 0 ? videoFile.getName() : videoFile.getName().replace(videoFile.getName().substring(videoFile.getName().lastIndexOf(".")), "");
            File[] parentFiles = videoFile.getParentFile().listFiles();
            List<SubtitleConfiguration> subtitles = new ArrayList<>();
            for (File parentFile : parentFiles) {
                SubtitleConfiguration subtitle = null;
                // Sidecar files match when their name starts with the base name, ignoring case,
                // and ends in a known subtitle extension. For "movie.mkv", the file "Movie.en.srt"
                // is added as application/x-subrip and labelled with its own file name.
                if (parentFile.getName().toLowerCase().startsWith(fileName.toLowerCase()) && parentFile.getName().toLowerCase().endsWith(".vtt")) {
                    subtitle = getSubtitleConfig(parentFile, "text/vtt", parentFile.getName());
                } else if (parentFile.getName().toLowerCase().startsWith(fileName.toLowerCase()) && (parentFile.getName().toLowerCase().endsWith(".ttml") || parentFile.getName().toLowerCase().endsWith(".xml"))) {
                    subtitle = getSubtitleConfig(parentFile, "application/ttml+xml", parentFile.getName());
                } else if (parentFile.getName().toLowerCase().startsWith(fileName.toLowerCase()) && parentFile.getName().toLowerCase().endsWith(".srt")) {
                    subtitle = getSubtitleConfig(parentFile, "application/x-subrip", parentFile.getName());
                } else if (parentFile.getName().toLowerCase().startsWith(fileName.toLowerCase()) && (parentFile.getName().toLowerCase().endsWith(".ssa") || parentFile.getName().toLowerCase().endsWith(".ass"))) {
                    subtitle = getSubtitleConfig(parentFile, "text/x-ssa", parentFile.getName());
                }
                if (subtitle != null) {
                    subtitles.add(subtitle);
                }
            }
            // A media item is built here only when at least one subtitle was found; otherwise
            // mediaItem stays null and the generic branch below builds it.
            if (subtitles.size() > 0) {
                ClippingConfigurationBuilder clippingBuilder = new ClippingConfigurationBuilder();
                DrmConfigurationBuilder drmBuilder = new DrmConfigurationBuilder();
                List streamKeys = Collections.EMPTY_LIST;
                RequestMetadata requestMetadata = RequestMetadata.EMPTY;
                String uriString = item.url;
                Uri uri;
                if (uriString == null) {
                    uri = null;
                } else {
                    uri = Uri.parse(uriString);
                }
                ImmutableList subtitleList = ImmutableList.copyOf(subtitles);
                Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
                // A null URL yields no local configuration, so the item carries no playable URI.
                LocalConfiguration localConfiguration = uri != null
                        ? new LocalConfiguration(uri, null, drmBuilder.scheme != null ? new DrmConfiguration(drmBuilder) : null, null, streamKeys, null, subtitleList, null)
                        : null;
                mediaItem = new MediaItem("", new ClippingProperties(clippingBuilder), localConfiguration,
                        new LiveConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                                -3.4028235E38F), MediaMetadata.EMPTY, requestMetadata);
            }
        }
        // Reached for remote URLs and for local files without sidecar subtitles; the item is the
        // same as above but with an empty subtitle list.
        if (mediaItem == null) {
            String uriString = item.url;
            ClippingConfigurationBuilder clippingBuilder = new ClippingConfigurationBuilder();
            DrmConfigurationBuilder drmBuilder = new DrmConfigurationBuilder();
            List streamKeys = Collections.EMPTY_LIST;
            RegularImmutableList emptyList = RegularImmutableList.EMPTY;
            RequestMetadata requestMetadata = RequestMetadata.EMPTY;
            Uri uri;
            if (uriString == null) {
                uri = null;
            } else {
                uri = Uri.parse(uriString);
            }
            Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
            LocalConfiguration localConfiguration = uri != null
                    ? new LocalConfiguration(uri, null, drmBuilder.scheme != null ? new DrmConfiguration(drmBuilder) : null, null, streamKeys, null, emptyList, null)
                    : null;
            mediaItem = new MediaItem("", new ClippingProperties(clippingBuilder), localConfiguration,
                    new LiveConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                            -3.4028235E38F), MediaMetadata.EMPTY, requestMetadata);
        }
        // Makes sure a player exists, for example after releasePlayer, before the playlist is
        // touched.
        if (player == null) {
            initializePlayer();
        }

        // Replace the current playlist with the new media item
        RegularImmutableList items = ImmutableList.of(mediaItem);
        // Both playlist steps must run on the player's application thread; verifyApplicationThread
        // enforces this before each one.
        player.verifyApplicationThread();
        ArrayList sources = new ArrayList<>();
        for (int i = 0; i < items.size; i++) {
            // One media source is created per item through the player's factory; here that is
            // always a single source.
            sources.add(player.mediaSourceFactory.createMediaSource((MediaItem) items.get(i)));
        }
        player.verifyApplicationThread();
        player.getCurrentWindowIndexInternal(player.playbackInfo);
        player.getCurrentPosition();
        player.pendingOperationAcks++;
        ArrayList holders = player.mediaSourceHolderSnapshots;
        // Every existing holder is removed from the end backwards, and the shuffle order is then
        // rebuilt without their indexes.
        if (!holders.isEmpty()) {
            int size = holders.size();
            for (int i = size - 1; i >= 0; i--) {
                holders.remove(i);
            }
            DefaultShuffleOrder shuffleOrder = player.shuffleOrder;
            int[] indices = shuffleOrder.shuffled;
            int[] newIndices = new int[indices.length - size];
            int removedCount = 0;
            // Indexes below size belong to removed holders and are dropped, and the rest shift
            // down by size. Example with size 2 and shuffled [3,0,2,1]: 3 becomes 1, 0 is dropped,
            // 2 becomes 0, 1 is dropped, giving [1,0].
            for (int i = 0; i < indices.length; i++) {
                int index = indices[i];
                if (index >= 0 && index < size) {
                    removedCount++;
                } else {
                    int target = i - removedCount;
                    if (index >= 0) {
                        index -= size;
                    }
                    newIndices[target] = index;
                }
            }
            // The new order is seeded from the old order's generator, so its random sequence
            // follows on from the previous one.
            long seed = shuffleOrder.random.nextLong();
            Random random = new Random(seed);
            player.shuffleOrder = new DefaultShuffleOrder(newIndices, random);
        }
        ArrayList holderList = new ArrayList<>();
        // Each new source is wrapped in a holder that uses the player's lazy-preparation flag. Its
        // snapshot pairs the holder uid with the source's current timeline at the same playlist
        // position.
        for (int i = 0; i < sources.size(); i++) {
            BaseMediaSource source = (BaseMediaSource) sources.get(i);
            boolean useLazyPreparation = player.useLazyPreparation;
            MediaSourceHolder holder = new MediaSourceHolder(source, useLazyPreparation);
            holderList.add(holder);
            Timeline timeline = holder.mediaSource.G;
            Object uid = holder.uid;
            holders.add(i, new MediaSourceHolderSnapshot(uid, timeline));
        }
        // The shuffle order is widened by the number of new holders before the playlist timeline
        // is built from it.
        player.shuffleOrder = player.shuffleOrder.cloneAndInsert(holderList.size());
        PlaylistTimeline playlist = new PlaylistTimeline(holders, player.shuffleOrder);
        boolean isEmpty = playlist.isEmpty();
        int windowCount = playlist.windowCount;
        if (!isEmpty && -1 >= windowCount) {
            throw new IllegalSeekPositionException();
        }
        // getFirstWindowIndex follows shuffle mode when it is on and returns -1 for an empty
        // playlist.
        int firstIndex = playlist.getFirstWindowIndex(player.shuffleModeEnabled);
        // The player's playback info is masked to the new timeline at the first window, so reads
        // made before the playback thread catches up already reflect the new playlist.
        PlaybackInfo playbackInfo = player.maskTimelineAndPosition(player.playbackInfo, playlist, player.maskWindowPositionMsOrGetPeriodPositionUs(playlist, firstIndex, -9223372036854775807L));
        int state = playbackInfo.playbackState;
        // State 1 is kept as it is. Otherwise state becomes 2 when the first index lies inside a
        // non-empty playlist, and 4 if not. Example: one item, first index 0 and state 3 gives
        // state 2.
        if (firstIndex != -1 && state != 1) {
            if (!playlist.isEmpty() && firstIndex < windowCount) {
                state = 2;
            } else {
                state = 4;
            }
        }
        PlaybackInfo newPlaybackInfo = playbackInfo.copyWithPlaybackState(state);
        ExoPlayerImplInternal internalPlayer = player.internalPlayer;
        long startPosition = Util.msToUs(-9223372036854775807L);
        DefaultShuffleOrder order = player.shuffleOrder;
        // The holders, shuffle order, first index and start position go to the internal player's
        // handler as message 17, which the playback thread handles on its own looper.
        internalPlayer.handler.obtainMessage(17, new MediaSourceListUpdateMessage(holderList, order, firstIndex, startPosition)).sendToTarget();
        // Publishes the masked info to listeners. The discontinuity flag is true only when the
        // period uid changed and the previous timeline was not empty.
        player.updatePlaybackInfo(newPlaybackInfo, 0, 1, !player.playbackInfo.periodId.periodUid.equals(newPlaybackInfo.periodId.periodUid) && !player.playbackInfo.timeline.isEmpty(), 4, player.getCurrentPositionUsInternal(newPlaybackInfo), -1, false);

        player.addListener(playerListener);
        player.setRepeatMode(1);
        player.prepare();
        // Playback starts as soon as the player is ready, and the progress loop and media session
        // are then refreshed for the new item.
        player.setPlayWhenReady(true);

        startProgressUpdates();

        // The session is set up first so the following update can describe the item on it.
        MediaSessionHelper.initSession(hostActivity);
        MediaSessionHelper.updateSession(hostActivity, item);
    }

    @Override
    public final void stopPlayback() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public final void stopPlayer() {
        if(player != null) {
            player.stop();
        }
    }

    @Override
    public final void cycleResizeMode() {
        // The shared aspect index advances by one. applyResizeMode wraps any out-of-range value
        // back to -1, so the next press lands on 0.
        ++VideoFragment.currentAspect;

        String resizeModeName = applyResizeMode(VideoFragment.currentAspect);

        // The previous toast is cancelled so repeated presses show only the latest mode name.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(hostActivity, resizeModeName, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public final void selectAudioTrack(String selection) {
        // Selections are formatted as an identifier, then " -- ", then a label; only the first
        // part is used, so "en -- English" sets the preferred audio language to "en".
        String selectedAudioTrackId = selection.split(" -- ")[0];
        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
        TrackSelectionParametersBuilder builder = new TrackSelectionParametersBuilder(parameters);
        builder.setPreferredAudioLanguage(selectedAudioTrackId);
        player.setTrackSelectionParameters(new TrackSelectionParameters(builder));
    }

    @Override
    public final void selectSubtitleTrack(String selection) {
        String selectedSubtitleTrackId = selection.split(" -- ")[0];
        // The entry matching the localized disable string turns text tracks off; any other entry
        // sets a preferred text language and turns text tracks back on.
        if (!selectedSubtitleTrackId.equals(getString(R.string.disable))) {
            TrackSelectionParameters parameters = player.getTrackSelectionParameters();
            TrackSelectionParametersBuilder builder = new TrackSelectionParametersBuilder(parameters);
            builder.setPreferredTextLanguage(selectedSubtitleTrackId);
            // 3 is the text track type
            builder.setTrackTypeDisabled(3, false);
            player.setTrackSelectionParameters(new TrackSelectionParameters(builder));
            return;
        }
        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
        TrackSelectionParametersBuilder builder = new TrackSelectionParametersBuilder(parameters);
        builder.setTrackTypeDisabled(3, true);
        player.setTrackSelectionParameters(new TrackSelectionParameters(builder));
    }

    @Override
    public final void selectVideoSize(String selection) {
        String selectionParts[] = selection.split(" -- ");
        // The last " -- " part must have the form WIDTHxHEIGHT, otherwise parseInt throws. "Main
        // -- 1280x720" caps video at 1280 by 720.
        selection = selectionParts[selectionParts.length - 1];
        int videoWidth = Integer.parseInt(selection.split("x")[0]);
        int videoHeight = Integer.parseInt(selection.split("x")[1]);
        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
        TrackSelectionParametersBuilder builder = new TrackSelectionParametersBuilder(parameters);
        builder.maxVideoWidth = videoWidth;
        builder.maxVideoHeight = videoHeight;
        player.setTrackSelectionParameters(new TrackSelectionParameters(builder));
    }

    public final String applyResizeMode(int index) {
        VideoFragment.currentAspect = index;
        String resizeModeName = "";
        int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
        // Values 0 to 3 choose named modes. Anything else chooses zoom and stores -1, so cycling
        // from 3 goes to 4, which is zoom, and the next press goes back to 0.
        switch (VideoFragment.currentAspect) {
            case 0: {
                resizeModeName = getString(R.string.best_fit);
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                break;
            }
            case 1: {
                resizeModeName = getString(R.string.fill);
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;
                break;
            }
            case 2: {
                resizeModeName = getString(R.string.fixed_height);
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;
            }
            case 3: {
                resizeModeName = getString(R.string.fixed_width);
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH;
                break;
            }
            default: {
                resizeModeName = getString(R.string.zoom);
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
                VideoFragment.currentAspect = -1;
                break;
            }
        }
        // Requires playerView to be set, which onViewCreated does before the first call.
        playerView.setResizeMode(resizeMode);

        return resizeModeName;
    }

    public final void initializePlayer() {
        // The player is built only once, but prepare() and the resize mode are applied on every
        // call.
        if (player == null) {
            int videoHeight = 0;
            int videoWidth = 0;
            String subtitleLanguage;

            // The size cap comes from the default display's pixel size.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // If getActivity() is null, width and height stay 0 and the screen-size cap below is skipped.
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                videoHeight = displayMetrics.heightPixels;
                videoWidth = displayMetrics.widthPixels;
            }
            Locale locale = Locale.getDefault();
            // The device language is used for both the preferred audio language and the preferred
            // text language below.
            subtitleLanguage = locale.getLanguage();

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(rootView.getContext());
            renderersFactory.extensionRendererMode = 2;
            ExoPlayerBuilder builder = new ExoPlayerBuilder(rootView.getContext(), renderersFactory);
            // A builder may only build once, so the flag is checked and then set before the player
            // is constructed.
            Assertions.checkState(!builder.buildCalled);
            builder.buildCalled = true;
            ExoPlayerImpl newPlayer = new ExoPlayerImpl(builder);
            player = newPlayer;

            // Limit the video size to the screen size
            if (videoHeight > 0 && videoWidth > 0) {
                // Each update starts from the parameters currently on the player, so the
                // size cap and both language settings all survive.
                TrackSelectionParameters parameters = newPlayer.getTrackSelectionParameters();
                TrackSelectionParametersBuilder parametersBuilder = new TrackSelectionParametersBuilder(parameters);
                parametersBuilder.maxVideoWidth = videoWidth;
                parametersBuilder.maxVideoHeight = videoHeight;
                newPlayer.setTrackSelectionParameters(new TrackSelectionParameters(parametersBuilder));
            }

            // Read fresh from the player, so the size cap set just before is carried into this
            // update.
            TrackSelectionParameters audioParameters = player.getTrackSelectionParameters();
            TrackSelectionParametersBuilder audioBuilder = new TrackSelectionParametersBuilder(audioParameters);
            audioBuilder.setPreferredAudioLanguage(subtitleLanguage);
            player.setTrackSelectionParameters(new TrackSelectionParameters(audioBuilder));

            TrackSelectionParameters textParameters = player.getTrackSelectionParameters();
            TrackSelectionParametersBuilder textBuilder = new TrackSelectionParametersBuilder(textParameters);
            textBuilder.setPreferredTextLanguage(subtitleLanguage);
            player.setTrackSelectionParameters(new TrackSelectionParameters(textBuilder));

            playerView.setPlayer(player);
            if (playerView.getSubtitleView() != null) {
                SubtitleView subtitleView = playerView.getSubtitleView();
                // Base size 26 sp is scaled by the app setting and converted to pixels. With scale
                // 1.5 and a scaled density of 2, this gives 39 sp and 78 px.
                float size = 26 * AppState.subtitleScale;
                Context context = subtitleView.getContext();
                Resources res;
                // Without a view context the system resources supply the display metrics.
                if (context == null) {
                    res = Resources.getSystem();
                } else {
                    res = context.getResources();
                }
                size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, res.getDisplayMetrics());
                subtitleView.textSizeType = 2;
                subtitleView.textSize = size;

                // Re-renders the subtitle output so the new size takes effect.
                subtitleView.updateOutput();
            }
        }

        // Runs on every call, including when the player already existed, followed by reapplying
        // the stored aspect mode.
        player.prepare();

        applyResizeMode(VideoFragment.currentAspect);
    }

    public final void releasePlayer() {
        if (player != null) {
            // The fragment's listener is detached first so it receives no callbacks during
            // teardown.
            player.removeListener(playerListener);
            ExoPlayerImpl releasing = player;
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(releasing))).append(" [ExoPlayerLib/2.19.1] [")
                    .append(Util.DEVICE_DEBUG_INFO).append("] [");
            String modules;
            // The module string is read under the ExoPlayerLibraryInfo class lock, as it is a shared static.
            synchronized (ExoPlayerLibraryInfo.class) {
                modules = ExoPlayerLibraryInfo.registeredModulesString;
            }
            PlayerLog.info("ExoPlayerImpl", builder.append(modules).append("]").toString());
            releasing.verifyApplicationThread();
            int sdkInt = Util.SDK_INT;
            // Below SDK 21 the player keeps an audio track open to hold its session id, and that
            // track is released here.
            if (sdkInt < 21) {
                AudioTrack track = releasing.keepSessionIdAudioTrack;
                if (track != null) {
                    track.release();
                    releasing.keepSessionIdAudioTrack = null;
                }
            }
            // The wake lock is dropped, and audio focus loses its player link before any held
            // focus is abandoned.
            releasing.wakeLockManager.release();
            AudioFocusManager audioFocus = releasing.audioFocusManager;
            audioFocus.playerControl = null;
            audioFocus.abandonAudioFocusIfHeld();
            ExoPlayerImplInternal internalPlayer = releasing.internalPlayer;
            boolean released;
            synchronized (internalPlayer) {
                // Message 7 goes to the playback thread only if it is not already released and is
                // still alive. The call then waits up to releaseTimeoutMs for release to finish,
                // and released records whether it did.
                if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive()) {
                    internalPlayer.handler.sendEmptyMessage(7);
                    internalPlayer.waitUninterruptibly(new ReleaseCondition(2, internalPlayer), internalPlayer.releaseTimeoutMs);
                    released = internalPlayer.released;
                } else {
                    released = true;
                }
            }
            // If release did not finish in time, listeners are sent event 10 before the listener
            // set is itself released.
            if (!released) {
                releasing.listeners.sendEvent(10, new PlayerListenerEvent(10));
            }
            releasing.listeners.release();
            // Any queued playback-info updates are discarded so none arrive after release.
            releasing.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null);
            DefaultBandwidthMeter meter = releasing.bandwidthMeter;
            DefaultAnalyticsCollector collector = releasing.analyticsCollector;
            CopyOnWriteArrayList<HandlerAndListener> listeners = meter.eventDispatcher.listeners;
            // Only entries whose listener is this player's collector are flagged and removed. A
            // CopyOnWriteArrayList allows removal while iterating.
            for (HandlerAndListener entry : listeners) {
                if (entry.listener == collector) {
                    entry.released = true;
                    listeners.remove(entry);
                }
            }
            PlaybackInfo playbackInfo = releasing.playbackInfo;
            // When playback slept for offload, the stored position is replaced by its estimate
            // before the final state is written.
            if (playbackInfo.sleepingForOffload) {
                releasing.playbackInfo = playbackInfo.copyWithEstimatedPosition();
            }
            // The final info has state 1, the loading period equals the playing period, the
            // buffered position equals the current position and the total buffered duration is 0.
            PlaybackInfo idleInfo = releasing.playbackInfo.copyWithPlaybackState(1);
            releasing.playbackInfo = idleInfo;
            PlaybackInfo resetInfo = idleInfo.copyWithLoadingMediaPeriodId(idleInfo.periodId);
            releasing.playbackInfo = resetInfo;
            resetInfo.bufferedPositionUs = resetInfo.positionUs;
            releasing.playbackInfo.totalBufferedDurationUs = 0L;
            DefaultAnalyticsCollector analyticsCollector = releasing.analyticsCollector;
            HandlerWrapper collectorHandler = analyticsCollector.handler;
            // The collector must have a handler; its release task is posted there rather than run
            // inline.
            Assertions.checkStateNotNull(collectorHandler);
            collectorHandler.post(new TaskRunnable(10, analyticsCollector));
            DefaultTrackSelector selector = releasing.trackSelector;
            Object lock = selector.lock;
            synchronized (lock) {
                // On SDK 32 and above the spatializer state listener is unregistered under the
                // selector lock, and its handler is cleared.
                if (sdkInt >= 32) {
                    SpatializerWrapperV32 spatializerHolder = selector.spatializer;
                    if (spatializerHolder != null) {
                        SpatializerStateListener stateListener = spatializerHolder.listener;
                        if (stateListener != null && spatializerHolder.handler != null) {
                            spatializerHolder.spatializer.removeOnSpatializerStateChangedListener(stateListener);
                            spatializerHolder.handler.removeCallbacksAndMessages(null);
                            spatializerHolder.handler = null;
                            spatializerHolder.listener = null;
                        }
                    }
                }
            }
            selector.listener = null;
            selector.bandwidthMeter = null;
            releasing.removeSurfaceCallbacks();
            // Only a surface the player owns is released here; one supplied from outside is left
            // alone.
            Surface surface = releasing.ownedSurface;
            if (surface != null) {
                surface.release();
                releasing.ownedSurface = null;
            }
            releasing.currentCueGroup = CueGroup.EMPTY_TIME_ZERO;
            // Clearing the field lets the next initializePlayer build a fresh player.
            player = null;
        }
        // Scheduled progress and controller callbacks are removed even when no player existed.
        if (progressHandler != null && progressTask != null) {
            progressHandler.removeCallbacks(progressTask);
        }
        if (controllerHandler != null && controllerTask != null) {
            controllerHandler.removeCallbacks(controllerTask);
        }
        // The shared media session is deactivated, released and cleared, so initSession starts a
        // new one next time.
        MediaSession mediaSession = MediaSessionHelper.mediaSession;
        if (mediaSession != null) {
            mediaSession.setActive(false);
            MediaSessionHelper.mediaSession.release();
            MediaSessionHelper.mediaSession = null;
        }
    }

    @Override
    public final void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void resumePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);

            startProgressUpdates();
        }
    }

    public final void startProgressUpdates() {
        // Does nothing when the host activity has no seek bar.
        if (seekBar != null) {
            seekBar.setVisibility(View.VISIBLE);
            hostActivity.findViewById(R.id.exo_progress_placeholder).setVisibility(View.GONE);

            // Any earlier task is removed first so two progress loops never run together.
            if (progressHandler != null && progressTask != null) {
                progressHandler.removeCallbacks(progressTask);
            }

            // The Handler binds to the calling thread's looper, so this needs a thread that has
            // one, such as the main thread.
            progressHandler = new Handler();
            progressTask = new TaskRunnable(17, this);
            // The first update runs at once instead of waiting for a scheduled tick.
            progressTask.run();

            seekBar.setOnSeekBarChangeListener(
                    new SeekListener(this, 0)
            );
        }
    }

    @Override
    public final float getCurrentPositionFloat() {
        // Position in milliseconds as a float, or 0 when there is no player.
        return (player != null) ? player.getCurrentPosition() : 0.0f;
    }

    @Override
    public final long getRemainingDuration() {
        // Returns 0 unless the duration exceeds 300000. Example: duration 600000 and position
        // 150000 give 450000.
        if (player != null && player.getDuration() > 300000L) {
            long position = player.getCurrentPosition();
            return player.getDuration() - position;
        }
        return 0L;
    }

    @Override
    public final void seekTo(float position) {
        if (player != null) {
            // Positions at or beyond the duration are ignored.
            if(position < player.getDuration()) {
                // The cast drops the fraction: 1500.9 seeks to 1500 ms.
                player.seekTo((long)position);
            }
        }
    }

    /**
     * Builds a subtitle entry from the file's URI with the given MIME type; callers pass the file
     * name as its label.
     */
    private SubtitleConfiguration getSubtitleConfig(File subtitleFile, String mimeType, String label) {
        Uri uri = Uri.fromFile(subtitleFile);
        SubtitleConfigurationBuilder builder = new SubtitleConfigurationBuilder(uri);
        builder.mimeType = mimeType;
        builder.label = label;
        return new SubtitleConfiguration(builder);
    }
}
