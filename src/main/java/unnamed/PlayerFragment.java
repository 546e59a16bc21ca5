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
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerFragment extends BaseFragment {
    public v01 player;
    public StyledPlayerView playerView;
    public View rootView;
    public PlayerListener playerListener;
    public Toast toast;
    public SeekBar seekBar;
    public TextView positionText, durationText;
    public Handler progressHandler;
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
    public final View I(LayoutInflater layoutInflater, ViewGroup container) {
        rootView = layoutInflater.inflate(R.layout.fragment_exo_player, container, false);
        // fragmentView and the stream title are captured only on the first inflate. Later inflates
        // keep them.
        if (fragmentView == null) {
            fragmentView = p();
            streamTitle = VideoFragment.currentStreamTitle;
        }

        Log.log(ValueTable.INSTANCE.get(5));

        return rootView;
    }

    @Override
    public final void N() {
        X = true;
        // When ra4.a is 23 or below, the player is released here and rebuilt in O(). Above 23, Q()
        // and R() handle this instead, so exactly one pair of callbacks runs per level.
        if (ra4.a <= 23) {
            if (playerView != null) {
                View surfaceView = playerView.v;
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onPause();
                }
            }
            releasePlayer();
        }
    }

    @Override
    public final void O() {
        X = true;
        // A null player is rebuilt here at any level, so a player released elsewhere comes back.
        if (ra4.a <= 23 || player == null) {
            initializePlayer();
            if (playerView != null) {
                View surfaceView = playerView.v;
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onResume();
                }
            }
        }

        // The progress views belong to fragmentView, not rootView, so they are looked up again
        // each time.
        seekBar = fragmentView.findViewById(R.id.custom_exo_seekbar);
        positionText = fragmentView.findViewById(R.id.custom_exo_position);
        durationText = fragmentView.findViewById(R.id.custom_exo_duration);

        startProgressUpdates();
    }

    @Override
    public final void Q() {
        X = true;
        if (ra4.a > 23) {
            initializePlayer();
            if (playerView != null) {
                View surfaceView = playerView.v;
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onResume();
                }
            }
        }
    }

    @Override
    public final void R() {
        X = true;
        if (ra4.a > 23) {
            if (playerView != null) {
                View surfaceView = playerView.v;
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onPause();
                }
            }
            releasePlayer();
        }
    }

    @Override
    public final void S(View view) {
        playerListener = new PlayerListener(this);
        playerView = rootView.findViewById(R.id.exo_video_layout);

        seekBar = fragmentView.findViewById(R.id.custom_exo_seekbar);
        positionText = fragmentView.findViewById(R.id.custom_exo_position);
        durationText = fragmentView.findViewById(R.id.custom_exo_duration);

        initializePlayer();
    }

    @Override
    public final void clearSurface() {
        if (player != null) {
            player.X();
            player.A.c(1, player.q());
            player.S(null);
            Object emptyCues = xd0.t;
            z33 emptyList = z33.w;
            long position = player.h0.r;
            // Cues are replaced by an empty list stamped with the current position, so the
            // subtitles shown before clearing are dropped.
            player.c0 = new xd0(position, emptyList);
        }
    }

    @Override
    public final void playMedia(Category mediaItemHolder) {
        ca2 drmConfiguration = null;
        ja2 mediaItem = null;
        File videoFile = new File(mediaItemHolder.url);
        // Subtitles are only searched for local files. A URL that is not a file skips this block
        // and gets a plain item below.
        if (videoFile.isFile() && videoFile.exists()) {
            String fileName = videoFile.getName().lastIndexOf(".") < 0 ? videoFile.getName() : videoFile.getName().replace(videoFile.getName().substring(videoFile.getName().lastIndexOf(".")), "");
            File[] parentFiles = videoFile.getParentFile().listFiles();
            List<ia2> subtitles = new ArrayList<>();
            for (File parentFile : parentFiles) {
                ia2 subtitle = null;
                // Sibling files match when their name starts with the video's base name, ignoring
                // case. Example: "Movie.mkv" gives base "Movie", which matches "movie.en.srt" and
                // also "Movie2.srt".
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
            // An item with side-loaded subtitles is built only when at least one sibling matched.
            // Otherwise mediaItem stays null and the plain item below is used.
            if (subtitles.size() > 0) {
                y92 clippingBuilder = new y92();
                ba2 drmBuilder = new ba2();
                List streamKeys = Collections.EMPTY_LIST;
                z33 emptyList = z33.w;
                ga2 requestMetadata = ga2.u;
                String uriString = mediaItemHolder.url;
                Uri uri;
                if (uriString == null) {
                    uri = null;
                } else {
                    uri = Uri.parse(uriString);
                }
                en1 subtitleList = en1.v(subtitles);
                es4.l((Uri) drmBuilder.e == null || (UUID) drmBuilder.d != null);
                fa2 localConfiguration = uri != null
                        ? new fa2(uri, null, (UUID) drmBuilder.d != null ? new ca2(drmBuilder) : null, null, streamKeys, null, subtitleList, null)
                        : null;
                mediaItem = new ja2("", new aa2(clippingBuilder), localConfiguration,
                        new ea2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                                -3.4028235E38F), ma2.a0, requestMetadata);
            }
        }
        // Reached for streams, for files with no matching subtitles, and for paths that are not
        // files. The same item is built but with an empty subtitle list.
        if (mediaItem == null) {
            String uriString = mediaItemHolder.url;
            ja2 emptyItem = ja2.y;
            y92 clippingBuilder = new y92();
            ba2 drmBuilder = new ba2();
            List streamKeys = Collections.EMPTY_LIST;
            z33 emptyList = z33.w;
            ga2 requestMetadata = ga2.u;
            Uri uri;
            if (uriString == null) {
                uri = null;
            } else {
                uri = Uri.parse(uriString);
            }
            es4.l((Uri) drmBuilder.e == null || (UUID) drmBuilder.d != null);
            fa2 localConfiguration = uri != null
                    ? new fa2(uri, null, (UUID) drmBuilder.d != null ? new ca2(drmBuilder) : drmConfiguration, null, streamKeys, null, emptyList, null)
                    : null;
            mediaItem = new ja2("", new aa2(clippingBuilder), localConfiguration,
                    new ea2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F,
                            -3.4028235E38F), ma2.a0, requestMetadata);
        }
        // The player is created on demand if playback is requested before S() or after a release.
        if (player == null) {
            initializePlayer();
        }

        // Replace the current playlist with the new media item
        z33 items = en1.z(mediaItem);
        player.X();
        ArrayList sources = new ArrayList<>();
        for (int i = 0; i < items.v; i++) {
            sources.add(player.q.a((ja2) items.get(i)));
        }
        player.X();
        player.o(player.h0);
        player.k();
        player.G++;
        ArrayList holders = player.o;
        if (!holders.isEmpty()) {
            int size = holders.size();
            // Every current holder is removed, so the playlist is fully replaced rather than
            // appended to.
            for (int i = size - 1; i >= 0; i--) {
                holders.remove(i);
            }
            ol3 shuffleOrder = player.L;
            int[] indices = shuffleOrder.b;
            int[] newIndices = new int[indices.length - size];
            int removedCount = 0;
            // Shuffle indices inside [0, size) point at removed holders and are dropped; later
            // ones move down by size. Example: size 2, indices [3, 0, 2, 1] gives [1, 0]. The new
            // array is indices.length - size long, so the order must hold every removed index
            // exactly once.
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
            // The new order's Random is seeded from the old order's generator, so shuffling stays
            // reproducible from one seed chain.
            long seed = shuffleOrder.a.nextLong();
            Random random = new Random(seed);
            player.L = new ol3(newIndices, random);
        }
        ArrayList holderList = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            BaseMediaSource source = (BaseMediaSource) sources.get(i);
            boolean useLazyPreparation = player.p;
            lb2 holder = new lb2(source, useLazyPreparation);
            holderList.add(holder);
            v62 timeline = holder.a.G;
            Object uid = holder.b;
            holders.add(i, new u01(uid, timeline));
        }
        player.L = player.L.a(holderList.size());
        yu2 playlist = new yu2(holders, player.L);
        boolean isEmpty = playlist.p();
        int windowCount = playlist.v;
        if (!isEmpty && -1 >= windowCount) {
            throw new IllegalSeekPositionException();
        }
        int firstIndex = playlist.a(player.F);
        cu2 playbackInfo = player.x(player.h0, playlist, player.y(playlist, firstIndex, -9223372036854775807L));
        int state = playbackInfo.e;
        // A state of 1 is kept as is. Any other state becomes 2 when firstIndex lies inside a
        // non-empty playlist, and 4 otherwise.
        if (firstIndex != -1 && state != 1) {
            if (!playlist.p() && firstIndex < windowCount) {
                state = 2;
            } else {
                state = 4;
            }
        }
        cu2 newPlaybackInfo = playbackInfo.g(state);
        b11 internalPlayer = player.k;
        long startPosition = ra4.K(-9223372036854775807L);
        ol3 order = player.L;
        internalPlayer.z.a(17, new x01(holderList, order, firstIndex, startPosition)).b();
        player.V(newPlaybackInfo, 0, 1, !player.h0.b.a.equals(newPlaybackInfo.b.a) && !player.h0.a.p(), 4, player.l(newPlaybackInfo), -1, false);

        player.a(playerListener);
        player.M(1);
        player.A();
        player.L(true);

        // Restarts the progress loop for the new item.
        startProgressUpdates();

        MediaSessionHelper.initSession(fragmentView);
        MediaSessionHelper.updateSession(fragmentView, mediaItemHolder);
    }

    @Override
    public final void stopPlayback() {
        if (player != null) {
            player.D();
        }
    }

    @Override
    public final void stopPlayer() {
        if(player != null) {
            player.E();
        }
    }

    @Override
    public final void cycleResizeMode() {
        ++VideoFragment.currentAspect;

        String resizeModeName = applyResizeMode(VideoFragment.currentAspect);

        // The previous toast is cancelled so rapid taps show only the latest mode name.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(fragmentView, resizeModeName, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public final void selectAudioTrack(String selection) {
        // The selection is read as "id -- label", and the part before the first " -- " is used.
        // Example: "en -- English" gives "en". It goes to the same setter that initializePlayer
        // feeds with the locale language.
        String selectedAudioTrackId = selection.split(" -- ")[0];
        em0 parameters = player.t();
        dm0 builder = new dm0(parameters);
        builder.i(selectedAudioTrackId);
        player.O(new em0(builder));
    }

    @Override
    public final void selectSubtitleTrack(String selection) {
        String selectedSubtitleTrackId = selection.split(" -- ")[0];
        // The localized "disable" entry turns type 3 off. Any other id selects that track and
        // turns type 3 on.
        if (!selectedSubtitleTrackId.equals(x(R.string.disable))) {
            em0 parameters = player.t();
            dm0 builder = new dm0(parameters);
            builder.j(selectedSubtitleTrackId);
            // 3 is the text track type
            builder.f(3, false);
            player.O(new em0(builder));
            return;
        }
        new HashSet<>().add(3);
        em0 parameters = player.t();
        dm0 builder = new dm0(parameters);
        builder.f(3, true);
        player.O(new em0(builder));
    }

    @Override
    public final void selectVideoSize(String selection) {
        // The last " -- " part must be "WxH". Example: "HD -- 1280x720" gives 1280 and 720. A
        // non-numeric part throws NumberFormatException. These are the same fields as the screen
        // cap set in initializePlayer.
        String selectionParts[] = selection.split(" -- ");
        selection = selectionParts[selectionParts.length - 1];
        int videoWidth = Integer.parseInt(selection.split("x")[0]);
        int videoHeight = Integer.parseInt(selection.split("x")[1]);
        em0 parameters = player.t();
        dm0 builder = new dm0(parameters);
        builder.a = videoWidth;
        builder.b = videoHeight;
        player.O(new em0(builder));
    }

    /**
     * Indexes 0 to 3 map to fixed modes. Any other index, including a negative one, selects zoom
     * and stores -1, so the next increment in cycleResizeMode wraps to 0. Example: 3 to 4 gives
     * zoom, stored -1, then 0 gives best fit.
     */
    public final String applyResizeMode(int index) {
        VideoFragment.currentAspect = index;
        String resizeModeName = "";
        int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
        switch (VideoFragment.currentAspect) {
            case 0: {
                resizeModeName = x(R.string.best_fit);
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                break;
            }
            case 1: {
                resizeModeName = x(R.string.fill);
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL;
                break;
            }
            case 2: {
                resizeModeName = x(R.string.fixed_height);
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                break;
            }
            case 3: {
                resizeModeName = x(R.string.fixed_width);
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH;
                break;
            }
            default: {
                resizeModeName = x(R.string.zoom);
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
                VideoFragment.currentAspect = -1;
                break;
            }
        }
        playerView.setResizeMode(resizeMode);

        return resizeModeName;
    }

    public final void initializePlayer() {
        // The player is built only once, but A() and the resize mode are applied on every call.
        if (player == null) {
            int videoHeight = 0;
            int videoWidth = 0;
            String subtitleLanguage;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            // If p() is null, width and height stay 0 and the screen-size cap below is skipped.
            if (p() != null) {
                p().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                videoHeight = displayMetrics.heightPixels;
                videoWidth = displayMetrics.widthPixels;
            }
            Locale locale = Locale.getDefault();
            subtitleLanguage = locale.getLanguage();

            r9 trackSelector = new r9(rootView.getContext());
            trackSelector.t = 2;
            j01 builder = new j01(rootView.getContext(), trackSelector);
            es4.l(!builder.r);
            builder.r = true;
            v01 newPlayer = new v01(builder);
            player = newPlayer;

            // Limit the video size to the screen size
            if (videoHeight > 0 && videoWidth > 0) {
                // Each update starts from the parameters currently on the player (t()), so the
                // size cap and both language settings all survive.
                em0 parameters = newPlayer.t();
                dm0 parametersBuilder = new dm0(parameters);
                parametersBuilder.a = videoWidth;
                parametersBuilder.b = videoHeight;
                newPlayer.O(new em0(parametersBuilder));
            }

            em0 audioParameters = player.t();
            dm0 audioBuilder = new dm0(audioParameters);
            audioBuilder.i(subtitleLanguage);
            player.O(new em0(audioBuilder));

            em0 textParameters = player.t();
            dm0 textBuilder = new dm0(textParameters);
            textBuilder.j(subtitleLanguage);
            player.O(new em0(textBuilder));

            playerView.setPlayer(player);
            if (playerView.getSubtitleView() != null) {
                SubtitleView subtitleView = playerView.getSubtitleView();
                // 26 sp is scaled by the user factor and then converted to pixels. Example: a
                // scale of 1.5 gives 39 sp, which is 78 px at a scaled density of 2.0.
                float size = 26 * AppState.subtitleScale;
                Context context = subtitleView.getContext();
                Resources res;
                if (context == null) {
                    res = Resources.getSystem();
                } else {
                    res = context.getResources();
                }
                size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, res.getDisplayMetrics());
                subtitleView.u = 2;
                subtitleView.v = size;

                // Called after the size fields are set so the new size takes effect.
                subtitleView.c();
            }
        }

        player.A();

        applyResizeMode(VideoFragment.currentAspect);
    }

    public final void releasePlayer() {
        if (player != null) {
            // The fragment's listener is detached first so no callbacks reach this fragment during
            // teardown.
            player.B(playerListener);
            v01 releasing = player;
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(releasing))).append(" [ExoPlayerLib/2.19.1] [")
                    .append(ra4.e).append("] [");
            HashSet registeredModules = c11.a;
            String modules;
            // The module string is read under the c11 class lock, as it is a shared static.
            synchronized (c11.class) {
                modules = c11.b;
            }
            jl4.J("ExoPlayerImpl", builder.append(modules).append("]").toString());
            releasing.X();
            int sdkInt = ra4.a;
            if (sdkInt < 21) {
                AudioTrack track = releasing.P;
                if (track != null) {
                    track.release();
                    releasing.P = null;
                }
            }
            releasing.z.d();
            ej audioFocus = releasing.A;
            audioFocus.c = null;
            audioFocus.a();
            b11 internalPlayer = releasing.k;
            boolean released;
            // The internal player is only stopped if it is not already flagged and its thread is
            // still alive. A dead thread counts as released.
            synchronized (internalPlayer) {
                if (!internalPlayer.Q && internalPlayer.B.getThread().isAlive()) {
                    internalPlayer.z.d(7);
                    internalPlayer.f0(new tk0(2, internalPlayer), internalPlayer.M);
                    released = internalPlayer.Q;
                } else {
                    released = true;
                }
            }
            // If the internal player did not confirm release, event 10 is posted to the listeners
            // before they are cleared.
            if (!released) {
                releasing.l.e(10, new np0(10));
            }
            releasing.l.d();
            releasing.i.a.removeCallbacksAndMessages(null);
            pi0 meter = releasing.t;
            ei0 collector = releasing.r;
            CopyOnWriteArrayList listeners = (CopyOnWriteArrayList) meter.b.t;
            // Only entries whose b field is this player's collector are flagged and removed. A
            // CopyOnWriteArrayList allows removal while iterating.
            for (sp entry : (CopyOnWriteArrayList<sp>) listeners) {
                if (entry.b == collector) {
                    entry.c = true;
                    listeners.remove(entry);
                }
            }
            cu2 playbackInfo = releasing.h0;
            if (playbackInfo.o) {
                releasing.h0 = playbackInfo.a();
            }
            // The playback info is moved to state 1 and its positions are reset. Buffered and
            // total buffered values become the current position and 0.
            cu2 idleInfo = releasing.h0.g(1);
            releasing.h0 = idleInfo;
            cu2 resetInfo = idleInfo.b(idleInfo.b);
            releasing.h0 = resetInfo;
            resetInfo.p = resetInfo.r;
            releasing.h0.q = 0L;
            ei0 analyticsCollector = releasing.r;
            kx3 collectorHandler = analyticsCollector.z;
            es4.m(collectorHandler);
            collectorHandler.c(new TaskRunnable(10, analyticsCollector));
            mm0 selector = releasing.h;
            Object lock = selector.c;
            synchronized (lock) {
                if (sdkInt >= 32) {
                    hm0 spatializerHolder = selector.h;
                    if (spatializerHolder != null) {
                        gm0 stateListener = (gm0) spatializerHolder.d;
                        if (stateListener != null && (Handler) spatializerHolder.c != null) {
                            ((Spatializer) spatializerHolder.b).removeOnSpatializerStateChangedListener(stateListener);
                            ((Handler) spatializerHolder.c).removeCallbacksAndMessages(null);
                            spatializerHolder.c = null;
                            spatializerHolder.d = null;
                        }
                    }
                }
            }
            selector.a = null;
            selector.b = null;
            releasing.C();
            Surface surface = releasing.R;
            if (surface != null) {
                surface.release();
                releasing.R = null;
            }
            releasing.c0 = xd0.t;
            // Clearing the field makes the next initializePlayer() build a fresh instance.
            player = null;
        }
        // Progress and controller callbacks are removed even when no player existed.
        if (progressHandler != null && progressTask != null) {
            progressHandler.removeCallbacks(progressTask);
        }
        if (controllerHandler != null && controllerTask != null) {
            controllerHandler.removeCallbacks(controllerTask);
        }
        MediaSession mediaSession = MediaSessionHelper.mediaSession;
        if (mediaSession != null) {
            mediaSession.setActive(false);
            // The static session is nulled after release so initSession creates a new one next
            // time.
            MediaSessionHelper.mediaSession.release();
            MediaSessionHelper.mediaSession = null;
        }
    }

    @Override
    public final void pausePlayback() {
        if (player != null) {
            player.L(false);
        }
    }

    @Override
    public final void resumePlayback() {
        if (player != null) {
            player.L(true);

            startProgressUpdates();
        }
    }

    public final void startProgressUpdates() {
        if (seekBar != null) {
            seekBar.setVisibility(View.VISIBLE);
            fragmentView.findViewById(R.id.exo_progress_placeholder).setVisibility(View.GONE);

            // Old callbacks are removed before the Handler is replaced, so only one progress loop
            // runs at a time.
            if (progressHandler != null && progressTask != null) {
                progressHandler.removeCallbacks(progressTask);
            }

            // Handler() binds to the calling thread's Looper.
            progressHandler = new Handler();
            progressTask = new TaskRunnable(17, this);
            // The first update runs immediately rather than waiting for the first post.
            progressTask.run();

            seekBar.setOnSeekBarChangeListener(
                    new SeekListener(this, 0)
            );
        }
    }

    @Override
    public final float getCurrentPositionFloat() {
        // 0 is returned when no player exists.
        return (player != null) ? player.k() : 0.0f;
    }

    @Override
    public final long getRemainingDuration() {
        // Returns 0 unless p() exceeds 300000. Example: p() = 600000 and k() = 150000 gives
        // 450000.
        if (player != null && player.p() > 300000L) {
            long position = player.k();
            return player.p() - position;
        }
        return 0L;
    }

    @Override
    public final void seekTo(float position) {
        if (player != null) {
            // Positions at or beyond p() are ignored.
            if(position < player.p()) {
                player.G((long)position);
            }
        }
    }

    private ia2 getSubtitleConfig(File subtitleFile, String mimeType, String label) {
        Uri uri = Uri.fromFile(subtitleFile);
        k40 builder = new k40(uri);
        builder.a = mimeType;
        builder.e = label;
        return new ia2(builder);
    }
}
