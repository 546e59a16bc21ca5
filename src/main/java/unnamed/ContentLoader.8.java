package unnamed;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;
import com.jalvodor.playmyiptvpro.business.models.requests.CreateTraceRequest;
import com.jalvodor.playmyiptvpro.business.services.PlaylistService;
import java.util.ArrayList;

// Routes request objects to their handlers and holds the EPG refresh, removal
// and player track reading steps.
public final class ContentLoader implements ContextSource, RequestProcessor, ProfileAware, Closeable {
    public final int mode;
    public Context context;

    @Override
    public Object getContext() {
        return context;
    }

    /**
     * Looks up the category's EPG source and fetches it when the lookup returns one. It then syncs
     * unless the action is reset_epg, and commits only when the final status is 1. Any exception
     * gives status 2 with the exception text.
     */
    public SyncResult refreshEpg(RefreshRequest req) {
        var result = new SyncResult();

        try {
            var request3 = new EpgLookup();
            request3.profileId = req.profile.Id;
            request3.name = req.category.name;
            request3.key = req.category.key;

            // An empty or null category name falls back to AppState.defaultGroup. The same
            // fallback is repeated for each request built here, so all of them address the same
            // name and key.
            if (req.category.name == null || req.category.name.isEmpty()) {
                request3.name = AppState.defaultGroup;
            }

            var key3 = (String) request3.key;

            // When the key is null or empty, the category id is used instead, so id 42 gives the
            // key "42".
            if (key3 == null || key3.isEmpty()) {
                request3.key = String.valueOf(req.category.id);
            }

            var response3 = sendRequest(request3);

            // Only lookup statuses 1 and 5 continue. Any other status is returned as-is before the
            // client is opened, so there is nothing to roll back.
            if (response3.status != 1 && response3.status != 5) {
                result.status = response3.status;
                result.message = response3.message;
                return result;
            }

            var data = new ApiClient(context, 2);
            data.open();

            // Status starts at 1, so a lookup with status 5, or with status 1 but no source data,
            // skips the fetch and still goes on to the sync.
            result.status = 1;

            if (response3.status == 1) {
                var extEpg = (EpgSource)response3.data;

                if (extEpg != null) {
                    var epgRequest = new EpgFetchRequest();
                    epgRequest.sourceUrl = extEpg.url;
                    // The fetch result overwrites the status. A failed fetch skips the sync and
                    // ends in a rollback.
                    var epgResult2 = data.fetchEpg(epgRequest);
                    result.status = epgResult2.status;
                    result.message = epgResult2.message;
                }
            }

            // For the reset_epg action the sync is skipped, and the commit below still runs when
            // the status is 1.
            if (result.status == 1 && !req.action.equals(context.getString(R.string.reset_epg))) {
                var request2 = new EpgRefreshRequest(0);
                request2.profileId = req.profile.Id;
                request2.name = req.category.name;
                request2.key = req.category.key;
                request2.action = req.action;

                if (req.category.name == null || req.category.name.isEmpty()) {
                    request2.name = AppState.defaultGroup;
                }

                if (request2.key == null || request2.key.isEmpty()) {
                    request2.key = String.valueOf(req.category.id);
                }

                // The sync result replaces the whole result. Its status decides commit or
                // rollback, and its message is what the caller sees.
                result = data.syncEpg(request2);
            }

            if (result.status == 1) {
                data.commit();

                // The channel reload runs only after the commit, and only on status 1.
                if (req.refreshAll) {
                    var request = new EpgRefreshRequest(0);
                    request.profileId = req.profile.Id;
                    request.name = req.category.name;
                    request.key = req.category.key;
                    request.action = req.action;

                    if (req.category.name == null || req.category.name.isEmpty()) {
                        request.name = AppState.defaultGroup;
                    }

                    if (request.key == null || request.key.isEmpty()) {
                        request.key = String.valueOf(req.category.id);
                    }

                    // On reset, the action becomes the category's tag. Mac and XtreamCodesApi
                    // profiles reload through a new loader. Other profile types, and actions other
                    // than reset, go through fetchCached with the request built here.
                    if (req.action.equals(context.getString(R.string.reset_epg))) {
                        request.action = req.category.tag;

                        if (req.profile.Type == ProfileType.Mac) {
                            var request2 = new MacPlaylistRequest();
                            request2.profile = req.profile;
                            request2.category = req.category;

                            var loader1 = new ContentLoader(context, 10);
                            result.data = loader1.fetchChannelList(request2);
                        }
                        else if (req.profile.Type == ProfileType.XtreamCodesApi) {
                            var request2 = new XtreamPlaylistRequest();
                            request2.profile = req.profile;
                            request2.category = req.category;

                            var loader2 = new ContentLoader(context, 18);
                            result.data = loader2.fetchPlaylist(request2);
                        }
                        else {
                            result.data = fetchCached(request);
                        }
                    }
                    else {
                        result.data = fetchCached(request);
                    }
                }
            }
            else {
                data.rollback();
            }

            data.close();
        }
        catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
        }

        return result;
    }

    /**
     * Deletes the ExternalEpg row with req.id. Status is 1 when at least one row was removed, 5
     * when none matched, and 3 when the delete throws. Only status 1 commits. Status 2 means
     * opening or closing the client threw.
     */
    public DeleteEpgResult deleteExternalEpg(DeleteEpgRequest req) {
        var result = new DeleteEpgResult();

        try {
            var data = new ApiClient(context, 2);
            data.open();
            var result2 = new DeleteEpgResult();

            try {
                // The id goes in as a bound string argument, not as part of the where clause text.
                var rows = data.database.delete("ExternalEpg",
                    "Id = ?",
                    new String[] { String.valueOf(req.id) });

                if (rows > 0) {
                    result2.status = 1;
                }
                else {
                    result2.status = 5;
                }
            }
            catch (Exception ex) {
                result2.status = 3;
                result2.message = ex.toString();
            }

            // The inner result replaces the outer one, so a status-3 message reaches the caller.
            result = result2;

            if (result.status == 1) {
                data.commit();
            }
            else {
                data.rollback();
            }

            data.close();
        }
        catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
            return result;
        }

        return result;
    }

    /**
     * Opens a client, records the inner result, then rolls back and closes. Status 2 only comes
     * from opening, rolling back or closing.
     */
    public EpgSourceResult removeEpgSource(EpgSourceRequest req) {
        var result = new EpgSourceResult();

        try {
            var data = new ApiClient(context, 2);
            data.open();
            var epgResult = new EpgSourceResult();

            try {
                // Always fails, so the result ends with status 3 and a rollback.
                throw null;
            }
            catch (Exception ex) {
                epgResult.status = 3;
                epgResult.message = ex.toString();
            }

            result = epgResult;

            if (result.status == 1) {
                data.commit();
            }
            else {
                data.rollback();
            }

            data.close();
        }
        catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
            return result;
        }

        return result;
    }

    /**
     * Dispatches on the runtime type of req. It returns null for unmatched types and for
     * CreateTraceRequest, ClearCacheRequest and ReloadPlaylistsRequest, so callers must accept
     * null. Many branches delegate to a new ContentLoader built with a fixed mode rather than
     * using this instance.
     */
    public Object handleRequest(Object req) {
        // This local shadows the field, and every branch reads it.
        var context = this.context;

        if (req instanceof PlayerStatusRequest) {
            var status = new PlayerStatusResult();
            return status;
        }
        else if (req instanceof PlayerTracksRequest) {
            var w = ((PlayerTracksRequest)req);
            // Resolution starts as "" and the lists start empty, so a poll that finds nothing
            // returns empty values, not null.
            var result = new VideoTracksResult();
            result.resolution = "";
            result.subtitleTracks = new ArrayList<>();
            result.videoTracks = new ArrayList<>();
            result.audioTracks = new ArrayList<>();
            result.subtitleTracks = new ArrayList<>();
            result.videoTracks = new ArrayList<>();
            result.audioTracks = new ArrayList<>();

            try {
                // This blocks the calling thread for at least 2 s before the first poll.
                Thread.sleep(2000);
                var resolution_set = false;
                var subtitles_set = false;
                var attempt = 0;
                // There are at most 20 passes. The worst case is the 2 s initial wait plus 20 ×
                // 100 ms, about 4 s.
                var retries = 20;
                var video_set = false;
                var audio_set = false;

                // Polls the player until the resolution or the subtitle tracks are known.
                while (!resolution_set && !subtitles_set &&
                    attempt < retries) {

                    if (w.player != null) {
                        // A height of 0 counts as not yet known, and the player is asked again on
                        // the next pass.
                        if (w.player.getCurrentVideoTrack() != null &&
                            w.player.getCurrentVideoTrack().height != 0) {

                            if (!resolution_set) {
                                int width = w.player.getCurrentVideoTrack().width;
                                int height = w.player.getCurrentVideoTrack().height;
                                result.resolution = width + "x" + height;
                                resolution_set = true;
                            }
                        }

                        if (w.player.getSpuTracks() != null && !subtitles_set) {
                            for (var track : w.player.getSpuTracks()) {

                                // In the subtitle list, id -1 becomes the localized disable entry.
                                // In the video and audio lists below, id -1 is dropped instead.
                                if (track.id == -1) {
                                    result.subtitleTracks.add(context.getString(R.string.disable));
                                }
                                else {
                                    // Entries read as "id -- name", for example "3 -- English".
                                    result.subtitleTracks.add(track.id + " -- " + track.name);
                                }
                            }

                            subtitles_set = true;
                        }

                        if (w.player.getVideoTracks() != null && !video_set) {
                            for (var track : w.player.getVideoTracks()) {

                                if (track.id != -1) {
                                    result.videoTracks.add(track.id + " -- " + track.name);
                                }
                            }

                            video_set = true;
                        }

                        if (w.player.getAudioTracks() != null && !audio_set) {
                            for (var track : w.player.getAudioTracks()) {

                                if (track.id != -1) {
                                    result.audioTracks.add(track.id + " -- " + track.name);
                                }
                            }

                            audio_set = true;
                        }
                    }

                    ++attempt;

                    // The 100 ms pause only happens while nothing at all has been read. Once any
                    // of the four values is set but neither exit condition is met, the remaining
                    // attempts run back to back with no delay.
                    if (!resolution_set && !subtitles_set &&
                        !video_set && !audio_set) {

                        Thread.sleep(100);
                    }
                }

                // This is true whenever the video track list was non-null, even if every entry had
                // id -1 and the list is empty.
                result.hasVideoTracks = video_set;
                // Status is 1 even when polling ran out of attempts, so callers have to check the
                // lists and resolution for content.
                result.status = 1;
            }
            catch (Exception ex) {
                result.status = 2;
                result.message = ex.toString();
            }

            return result;
        }
        else if (req instanceof PlaylistRequest) {
            var request = (PlaylistRequest)req;
            var loader = new ContentLoader(context, 10);
            return loader.loadHome(request);
        }
        else if (req instanceof ChannelGroupRequest) {
            var request = (ChannelGroupRequest)req;
            return fetchChannels(request);
        }
        else if (req instanceof SingleRequest) {
            var request = (SingleRequest)req;
            return fetchSinglePage(request);
        }
        else if (req instanceof ListRequest) {
            var request = (ListRequest)req;
            return fetchChannelsByType(request);
        }
        else if (req instanceof ContentListRequest) {
            var request = (ContentListRequest)req;
            return fetchChannelPages(request);
        }
        else if (req instanceof EpgUpdateRequest) {
            var request = (EpgUpdateRequest)req;
            return fetchWithRetry(request);
        }
        else if (req instanceof MacPlaylistRequest) {
            var request = (MacPlaylistRequest)req;
            var loader = new ContentLoader(context, 10);

            return loader.fetchChannelList(request);
        }
        else if (req instanceof DebugLogRequest) {
            var log = ((DebugLogRequest)req);
            var result = new DebugLogResult();

            // Text is built only when code is non-negative and enabled is set. The logged code
            // always includes the offset.
            if (log.code > -1) {
                if (log.enabled) {
                    result.text = log.prefix + StringTable.instance.lookup(49) + log.suffix;
                }
            }

            result.code = log.code + log.offset;
            LogHolder.logger.log(result.code + ": " + result.text);
            return result;
        }
        else if (req instanceof SeriesInfoRequest) {
            var request = (SeriesInfoRequest)req;
            var loader = new ContentLoader(context, 18);
            return loader.fetchSeriesInfo(request);
        }
        else if (req instanceof ProfileSelection) {
            var seletion = (ProfileSelection)req;
            var result = new ChannelGroupResult();

            try {
                // Index 1, 2 and 3 pick the live, VOD and series URL builders. Any other index
                // returns the empty result unchanged.
                if (seletion.index == 1) {
                    var request2 = new HttpRequest(19);

                    request2.url = UrlBuilder.instance.buildLiveUrl(
                        seletion.profile.Url, seletion.profile.User,
                        seletion.profile.Pass, seletion.label
                    );

                    request2.method = HttpMethods.toMethod(seletion.profile.HttpMethodType);

                    var result2 = HttpClient.execute(request2);

                    if (result2.status == 1) {
                        if (result2.body != null &&
                            !result2.body.equals("")) {

                            // Only a JSON array body fills channels with status 1. A non-array or
                            // empty body copies result2's status and message, which here has
                            // status 1, and leaves channels unset.
                            if (HttpClient.parseJson(result2.body) instanceof JsonArray) {
                                result.channels = parseItems(HttpClient.parseJson(result2.body).asJsonArray());
                                result.status = 1;
                            }
                            else {
                                result.status = result2.status;
                                result.message = result2.message;
                            }
                        }
                        else {
                            result.status = result2.status;
                            result.message = result2.message;
                        }
                    }
                    else {
                        result.status = result2.status;
                        result.message = result2.message;
                    }
                }
                else if (seletion.index == 2) {
                    var request2 = new HttpRequest(19);

                    request2.url = UrlBuilder.instance.buildVodUrl(
                        seletion.profile.Url, seletion.profile.User,
                        seletion.profile.Pass, seletion.label
                    );

                    request2.method = HttpMethods.toMethod(seletion.profile.HttpMethodType);
                    var result2 = HttpClient.execute(request2);

                    if (result2.status == 1) {
                        if (result2.body != null &&
                            !result2.body.equals("")) {

                            if (HttpClient.parseJson(result2.body) instanceof JsonArray) {
                                result.channels = parseItems(HttpClient.parseJson(result2.body).asJsonArray());
                                result.status = 1;
                            }
                            else {
                                result.status = result2.status;
                                result.message = result2.message;
                            }
                        }
                        else {
                            result.status = result2.status;
                            result.message = result2.message;
                        }
                    }
                    else {
                        result.status = result2.status;
                        result.message = result2.message;
                    }
                }
                else if (seletion.index == 3) {
                    var request2 = new HttpRequest(19);

                    request2.url = UrlBuilder.instance.buildSeriesUrl(
                        seletion.profile.Url, seletion.profile.User,
                        seletion.profile.Pass, seletion.label
                    );

                    request2.method = HttpMethods.toMethod(seletion.profile.HttpMethodType);
                    var result2 = HttpClient.execute(request2);

                    if (result2.status == 1) {
                        if (result2.body != null &&
                            !result2.body.equals("")) {

                            if (HttpClient.parseJson(result2.body) instanceof JsonArray) {
                                result.channels = parseItems(HttpClient.parseJson(result2.body).asJsonArray());
                                result.status = 1;
                            }
                            else {
                                result.status = result2.status;
                                result.message = result2.message;
                            }
                        }
                        else {
                            result.status = result2.status;
                            result.message = result2.message;
                        }
                    }
                    else {
                        result.status = result2.status;
                        result.message = result2.message;
                    }
                }
            }
            catch (JsonSyntaxException ex) {
                result.status = 14;
                result.message = ex.toString();
            }
            catch (Exception ex) {
                result.status = 2;
                result.message = ex.toString();
            }

            return result;
        }
        else if (req instanceof CategoryRequest2) {
            var request = (CategoryRequest2)req;
            return fetchCategories(request);
        }
        else if (req instanceof StreamUrlRequest) {
            var request = (StreamUrlRequest)req;
            var result = new StreamUrlResult(0);

            try {
                // AppState.mode 2 builds a TS URL and 3 an HLS URL. Anything else builds a stream
                // URL when both a profile and a path exist, and otherwise asks the logger to
                // resolve the path.
                if (AppState.mode == 2) {
                    var profile = AppState.currentProfile;

                    result.url = UrlBuilder.instance.buildTsUrl(
                        profile.Url, profile.User,
                        profile.Pass, request.path
                    );
                }
                else if (AppState.mode == 3) {
                    var profile = AppState.currentProfile;

                    result.url = UrlBuilder.instance.buildHlsUrl(
                        profile.Url, profile.User,
                        profile.Pass, request.path
                    );
                }
                else {
                    var profile = AppState.currentProfile;

                    if (profile != null && request.path != null) {
                        result.url = UrlBuilder.instance.buildStreamUrl(profile.Url, profile.User, profile.Pass, request.path);
                    }
                    else {
                        result.url = LogHolder.logger.resolve(request.path);
                    }
                }

                // A category whose url ends with the built URL minus the profile base replaces the
                // built URL, and the first match wins. With base "X" and built "X/live/1.ts", the
                // suffix "/live/1.ts" is matched.
                var categories = AppState.categories;

                if (categories != null && categories.size() > 0) {
                    for (var entry : categories) {
                        var item = (CategoryItem) entry;

                        if (item.url.endsWith(result.url.replace(AppState.currentProfile.Url, ""))) {
                            result.url = item.url;
                            break;
                        }
                    }
                }

                result.status = 1;
            }
            catch (Exception ex) {
                result.status = 2;

                // The message is set only when there was a path. A null path leaves status 2 with
                // no message.
                if (request.path != null) {
                    result.message = ex.toString();
                }
            }

            return result;
        }
        else if (req instanceof XtreamPlaylistRequest) {
            var request = (XtreamPlaylistRequest)req;
            var loader = new ContentLoader(context, 18);

            return loader.fetchPlaylist(request);
        }
        else if (req instanceof DetailsRequest) {
            var request = (DetailsRequest)req;
            var loader = new ContentLoader(context, 9);

            return loader.fetchDetails(request);
        }
        else if (req instanceof FileRequest) {
            var request = (FileRequest)req;
            var loader = new ContentLoader(context, 9);

            return loader.readFromFile(request);
        }
        else if (req instanceof UrlRequest) {
            var request = (UrlRequest)req;
            var loader = new ContentLoader(context, 9);

            return loader.fetchFromUrl(request);
        }
        else if (req instanceof ImageRequest) {
            var request = (ImageRequest)req;
            return loadImages(request);
        }
        else if (req instanceof CategoryRequest) {
            var request2 = (CategoryRequest)req;
            // ApiClients built with 2 are opened, committed on status 1 or rolled back otherwise,
            // then closed. Those built with 1 are used without open, commit or rollback.
            BaseResult result2 = new EpgDefaultResult();

            try {
                var data = new ApiClient(context, 2);
                data.open();
                result2 = data.loadCategoryList(request2);

                if (result2.status == 1) {
                    data.commit();
                }
                else {
                    data.rollback();
                }

                data.close();
            }
            catch (Exception ex) {
                result2.status = 2;
                result2.message = ex.toString();
            }

            return result2;
        }
        else if (req instanceof ProgramsRequest) {
            var request2 = (ProgramsRequest)req;
            BaseResult result2 = new ProgramsResult();

            try {
                var data = new ApiClient(context, 2);
                data.open();
                result2 = data.loadPrograms(request2);

                if (result2.status == 1) {
                    data.commit();
                }
                else {
                    data.rollback();
                }

                data.close();
            }
            catch (Exception ex) {
                result2.status = 2;
                result2.message = ex.toString();
            }

            return result2;
        }
        else if (req instanceof EpgSourceRequest) {
            // EpgSourceRequest goes to removeEpgSource on a loader built with mode 6.
            var loader = new ContentLoader(context, 6);
            return loader.removeEpgSource((EpgSourceRequest)req);
        }
        else if (req instanceof ChannelsRequest) {
            var request2 = (ChannelsRequest)req;
            BaseResult result2 = new ChannelsResult();

            try {
                var data = new ApiClient(context, 1);
                result2 = data.loadChannels(request2);
                data.close();
            }
            catch (Exception ex) {
                result2.status = 2;
                result2.message = ex.toString();
                return result2;
            }

            return result2;
        }
        else if (req instanceof EpgCategoryRequest) {
            var request2 = (EpgCategoryRequest)req;
            var loader = new ContentLoader(context, 14);
            return loader.saveItem(request2);
        }
        else if (req instanceof FavoritesRequest) {
            var request2 = (FavoritesRequest)req;
            BaseResult result2 = new CategoryResult();

            try {
                var data = new ApiClient(context, 1);
                result2 = data.saveFavorites(request2);
                data.close();
            }
            catch (Exception ex) {
                result2.status = 2;
                result2.message = ex.toString();
                return result2;
            }

            return result2;
        }
        else if (req instanceof ImportRequest) {
            var request = (ImportRequest)req;
            var service = new PlaylistService(context);
            return service.importFile(request);
        }
        else if (req instanceof ExportRequest) {
            var request = (ExportRequest)req;
            var service = new PlaylistService(context);
            return service.exportFile(request);
        }
        else if (req instanceof EpgInfoRequest) {
            var request = (EpgInfoRequest)req;
            BaseResult result = new EpgSourceResult();

            try {
                var data = new ApiClient(context, 2);
                data.open();
                result = data.loadEpgInfo(request);

                if (result.status == 1) {
                    data.commit();
                }
                else {
                    data.rollback();
                }

                data.close();
            }
            catch (Exception ex) {
                result.status = 2;
                result.message = ex.toString();
            }

            return result;
        }
        else if (req instanceof RecordRequest) {
            var record = ((RecordRequest)req);
            BaseResult result = new RecordResult();

            try {
                var data = new ApiClient(context, 1);
                result = data.saveRecord(record);
                data.close();
            }
            catch (Exception ex) {
                result.status = 2;
                result.message = ex.toString();
            }

            return result;
        }
        else if (req instanceof ChannelOrderRequest) {
            var r = (ChannelOrderRequest)req;
            BaseResult result = new ChannelOrderResult();

            try {
                var data = new ApiClient(context, 2);
                data.open();
                result = data.reorderChannels(r);

                if (result.status == 1) {
                    data.commit();
                }
                else {
                    data.rollback();
                }

                data.close();
            }
            catch (Exception ex) {
                result.status = 2;
                result.message = ex.toString();
            }

            return result;
        }
        else if (req instanceof ProfileRequest) {
            var r = ((ProfileRequest)req);
            BaseResult result = new ProfileResult();

            try {
                var data = new ApiClient(context, 1);
                result = data.loadProfile();
                data.close();
            }
            catch (Exception ex) {
                result.status = 2;
                result.message = ex.toString();
            }

            // The tag is echoed even when loading failed.
            result.extra = r.tag;
            return result;
        }
        else if (req instanceof ReorderRequest) {
            var reorder = ((ReorderRequest)req);
            BaseResult result = new ReorderResult();
            // The client is created outside the try and is not opened here. On failure a rollback
            // is attempted, and its own exception is ignored so the status-2 result still returns.
            var data = new ApiClient(context, 2);

            try {
                result = data.reorder(reorder);
                data.close();
            }
            catch (Exception ex) {
                result.status = 2;
                result.message = ex.toString();

                try {
                    data.rollback();
                }
                catch (Exception bakEx) { }
            }

            return result;
        }
        else if (req instanceof ServiceStatusRequest) {
            var service = new PlaylistService(context);
            return service.serviceStatus();
        }
        else if (req instanceof SettingsRequest) {
            var settings = ((SettingsRequest)req);
            BaseResult settingsResult = new SettingsResult();

            try {
                var data = new ApiClient(context, 1);
                settingsResult = data.loadSettings(settings);
                data.close();
            }
            catch (Exception ex) {
                settingsResult.status = 2;
                settingsResult.message = ex.toString();
            }

            return settingsResult;
        }
        else if (req instanceof ProfileExportRequest) {
            var service = new PlaylistService(context);
            return service.exportProfile((ProfileExportRequest)req);
        }
        else if (req instanceof MediaInfoRequest) {
            var service = new PlaylistService(context);
            return service.mediaInfo((MediaInfoRequest)req);
        }
        else if (req instanceof SessionRequest) {
            var service = new PlaylistService(context);
            return service.handleSession((SessionRequest)req);
        }
        else if (req instanceof ProxyRequest) {
            var service = new PlaylistService(context);
            return service.proxy((ProxyRequest)req);
        }
        else if (req instanceof CreateTraceRequest) {
            // The trace is logged and nothing is returned.
            var r = ((CreateTraceRequest)req);
            TraceLogger.log(r);
            return null;
        }
        else if (req instanceof ClearCacheRequest) {
            var r = new BackupManager(context);
            r.clear();
            return null;
        }
        else if (req instanceof StreamRequest) {
            var r = (StreamRequest)req;
            var loader = new ContentLoader(context, 5);
            return loader.addPlaylist(r);
        }
        else if (req instanceof GroupsRequest) {
            BaseResult result3 = new GroupsResult();

            try {
                var data = new ApiClient(context, 1);
                result3 = data.loadGroups();
                data.close();
            }
            catch (Exception ex) {
                result3.status = 2;
                result3.message = ex.toString();
            }

            return result3;
        }
        else if (req instanceof ChannelSyncRequest) {
            var loader = new ContentLoader(context, 5);
            return loader.updatePlaylist((ChannelSyncRequest)req);
        }
        else if (req instanceof DeleteEpgRequest) {
            var loader = new ContentLoader(context, 5);
            return loader.deleteExternalEpg((DeleteEpgRequest)req);
        }
        else if (req instanceof ImportPlaylistRequest) {
            var loader = new ContentLoader(context, 5);
            return loader.importPlaylist((ImportPlaylistRequest)req);
        }
        else if (req instanceof ReloadPlaylistsRequest) {
            var loader = new ContentLoader(context, 5);
            loader.reloadAllPlaylists((ReloadPlaylistsRequest)req);
            return null;
        }
        else if (req instanceof CacheRequest) {
            var cacheReq = (CacheRequest)req;
            BaseResult cacheResult = new ApiResponse();

            try {
                var data = new ApiClient(context, 1);
                cacheResult = data.loadCache(cacheReq);
                data.close();
            }
            catch (Exception ex) {
                cacheResult.status = 2;
                cacheResult.message = ex.toString();
            }

            return cacheResult;
        }
        else if (req instanceof RefreshRequest) {
            var loader = new ContentLoader(context, 5);
            return loader.refreshEpg((RefreshRequest)req);
        }
        else if (req instanceof MetadataRequest) {
            var req2 = ((MetadataRequest)req);
            var result = new MetadataResult();

            try {
                var data = new ApiClient(context, 1);
                result = data.loadMetadata();
                // The request's tag and data are copied onto the response. On failure the fresh
                // result carries neither.
                result.requestTag = req2.tag;
                result.requestData = req2.data;
                data.close();
            }
            catch (Exception ex) {
                result.status = 2;
                result.message = ex.toString();
            }

            return result;
        }

        return null;
    }
}
