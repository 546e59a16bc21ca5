package unnamed;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Loads portal content for a profile: a category's channel listings with paged programme data, and
 * the four home categories. Every result reports its outcome through status. Status 1 is treated
 * as success throughout, 2 comes from an unexpected exception, 14 from malformed JSON and 8 from a
 * successful call whose body lacks the expected data.
 */
public final class ContentLoader implements ContextSource, RequestProcessor, ProfileAware, ValueProvider {
    public final int mode;
    public Context context;

    /**
     * Returns cached entries when the cache holds a non-empty list for this category. Otherwise it
     * queries the portal, re-authenticating first if the session has expired. When nothing is
     * collected, it ends with a request for the item's source, and that request's result,
     * including its status, replaces any error recorded on the way.
     */
    public EpgResult fetchChannelList(MacPlaylistRequest macPlaylistRequest) {
        EpgResult epgResult = new EpgResult();
        try {
            EpgRefreshRequest epgRefreshRequest = new EpgRefreshRequest();
            epgRefreshRequest.profileId = macPlaylistRequest.profile.Id;
            epgRefreshRequest.path = macPlaylistRequest.item.path;
            epgRefreshRequest.categoryId = macPlaylistRequest.item.categoryId;
            epgRefreshRequest.label = macPlaylistRequest.item.label;
            if (epgRefreshRequest.path == null || epgRefreshRequest.path.isEmpty()) {
                epgRefreshRequest.path = AppState.defaultPath;
            }
            if (epgRefreshRequest.categoryId == null || epgRefreshRequest.categoryId.isEmpty()) {
                epgRefreshRequest.categoryId = String.valueOf(macPlaylistRequest.item.id);
            }
            // The cache lookup and the final fallback both go through this separate loader built
            // with mode 5, not through this instance.
            ContentLoader contentLoader = new ContentLoader(this.context, 5);
            epgResult = contentLoader.fetchCached(epgRefreshRequest);
            if (epgResult.status == 1 && epgResult.channels != null && !epgResult.channels.isEmpty()) {
                return epgResult;
            }
            // The profile URL is parsed only after a cache miss, so a malformed URL fails here
            // with status 2 and never affects cached results.
            URL url = new URL(macPlaylistRequest.profile.Url);
            String str = url.getProtocol();
            String str2 = url.getHost();
            String str3 = String.valueOf(url.getPort());
            // URL.getPort() returns -1 when the URL has no explicit port, and "80" is used in that
            // case whatever the protocol.
            if (str3.equals("-1")) {
                str3 = "80";
            }
            // Later steps treat this as "session still valid, carry on". It also overwrites the
            // status of the cached result object being reused here, while that object's channels
            // stay as they were.
            epgResult.status = 1;
            // Re-authenticate once the stored session has run out
            if (AppState.sessionValidUntil < new Date().getTime()) {
                TokenRequest tokenRequest = new TokenRequest(5);
                tokenRequest.url = new URL(macPlaylistRequest.profile.Url);
                tokenRequest.mac = macPlaylistRequest.profile.Mac;
                tokenRequest.method = macPlaylistRequest.profile.HttpMethodType;
                tokenRequest.stalker = macPlaylistRequest.profile.IsStalkerPortal;
                AuthResult authResult = authenticate(tokenRequest);
                if (authResult.status == 1) {
                    AppState.token = authResult.token;
                    AppState.authUrl = authResult.url;
                    AppState.commit();
                    AuthRequest authRequest = new AuthRequest(16, false);
                    authRequest.profile = macPlaylistRequest.profile;
                    authRequest.token = AppState.token;
                    HandshakeResult handshakeResult = fetchProfile(authRequest);
                    epgResult.status = handshakeResult.status;
                    epgResult.message = handshakeResult.message;
                } else {
                    epgResult.status = authResult.status;
                    epgResult.message = authResult.message;
                }
            }
            if (epgResult.status == 1 && macPlaylistRequest.withDates) {
                Calendar instance = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH is
                // zero-based, hence the +1, so 5 March gives "2024-03-05"-style text with zero
                // padding.
                String format = String.format("%d-%02d-%02d", Integer.valueOf(instance.get(1)), Integer.valueOf(instance.get(2) + 1), Integer.valueOf(instance.get(5)));
                // add() rolls over month and year ends, so a 31 December instance moves to 1
                // January of the next year.
                instance.add(5, 1);
                String format2 = String.format("%d-%02d-%02d", Integer.valueOf(instance.get(1)), Integer.valueOf(instance.get(2) + 1), Integer.valueOf(instance.get(5)));
                Profile profile2 = macPlaylistRequest.profile;
                // Today's first request asks for page "0". The response then reports which page it
                // actually holds.
                String appendQuery = Portal.UrlBuilder.appendQuery(profile2.Url, Portal.UrlBuilder.buildQuery(str, str2, str3, macPlaylistRequest.item.categoryId, format, "0", profile2.IsStalkerPortal));
                ApiRequest httpRequest = new ApiRequest(19);
                httpRequest.url = appendQuery;
                httpRequest.headers = buildHeaders(str, str2, str3, macPlaylistRequest.profile.Mac, AppState.token);
                httpRequest.method = HttpMethods.convert(macPlaylistRequest.profile.HttpMethodType);
                ApiResponse execute = ApiClient.execute(httpRequest);
                // Each parseJson call re-parses the body. A syntax error surfaces from the first
                // call and ends the method with status 14.
                if (execute.status == 1 && execute.body != null && !execute.body.equals("") && !ApiClient.parseJson(execute.body).isJsonNull() && ApiClient.parseJson(execute.body).isJsonObject() && !ApiClient.parseJson(execute.body).getAsJsonObject().isJsonNull() && ApiClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)) != null && !ApiClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).isJsonNull()) {
                    // These three fields arrive as strings and are parsed here. A missing field or
                    // non-numeric text throws, which the generic catch turns into status 2.
                    int asInt = Integer.parseInt(ApiClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().get(AppStrings.StringTable.lookup(51)).getAsString());
                    int parseInt = Integer.parseInt(ApiClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().get(AppStrings.StringTable.lookup(52)).getAsString());
                    int parseInt2 = Integer.parseInt(ApiClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().get(AppStrings.StringTable.lookup(165)).getAsString());
                    // With a total of zero nothing is parsed, the channels keep whatever the cache
                    // returned, and the next day is not fetched. Worked count: 45 entries at 14
                    // per page gives (45 + 13) / 14 = 4 pages. A page size of 0 throws
                    // ArithmeticException, which becomes status 2.
                    if (asInt > 0) {
                        // Number of pages, rounded up
                        int i = ((asInt + parseInt) - 1) / parseInt;
                        // This page starts a fresh list, so entries from the cached result are
                        // dropped once the portal returns data.
                        JsonItemList asJsonArray = ApiClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().getAsJsonArray(AppStrings.StringTable.lookup(54));
                        ArrayList arrayList = new ArrayList();
                        parseEpgEntries(asJsonArray, arrayList);
                        epgResult.channels = arrayList;
                        // Requests the pages after the one reported. For example, with a reported
                        // page of 1 and 4 pages, pages 2, 3 and 4 are fetched.
                        if (parseInt2 < i) {
                            int i2 = parseInt2;
                            while (i2 < i) {
                                String appendQuery2 = Portal.UrlBuilder.appendQuery(macPlaylistRequest.profile.Url, Portal.UrlBuilder.buildQuery(str, str2, str3, macPlaylistRequest.item.categoryId, format, String.valueOf(i2 + 1), macPlaylistRequest.profile.IsStalkerPortal));
                                // The same request object is reused, so headers and method stay as
                                // set above and only the URL changes.
                                httpRequest.url = appendQuery2;
                                ApiResponse execute2 = ApiClient.execute(httpRequest);
                                // A page that fails or comes back empty is skipped silently.
                                // Entries already collected are kept and the status stays 1.
                                if (execute2.status == 1 && execute2.body != null && !execute2.body.equals("") && !ApiClient.parseJson(execute2.body).isJsonNull() && ApiClient.parseJson(execute2.body).isJsonObject() && !ApiClient.parseJson(execute2.body).getAsJsonObject().isJsonNull() && ApiClient.parseJson(execute2.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)) != null && !ApiClient.parseJson(execute2.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).isJsonNull()) {
                                    JsonItemList asJsonArray2 = ApiClient.parseJson(execute2.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().getAsJsonArray(AppStrings.StringTable.lookup(54));
                                    ArrayList arrayList2 = epgResult.channels;
                                    parseEpgEntries(asJsonArray2, arrayList2);
                                    epgResult.channels = arrayList2;
                                }
                                i2++;
                            }
                        }
                        // Then the listings for the following day
                        Profile profile3 = macPlaylistRequest.profile;
                        // Unlike today's first request, the next day starts at page "1". The loop
                        // below then requests pages 2 through the page count.
                        String appendQuery3 = Portal.UrlBuilder.appendQuery(profile3.Url, Portal.UrlBuilder.buildQuery(str, str2, str3, macPlaylistRequest.item.categoryId, format2, "1", profile3.IsStalkerPortal));
                        httpRequest.url = appendQuery3;
                        ApiResponse execute3 = ApiClient.execute(httpRequest);
                        if (execute3.status == 1 && execute3.body != null && !execute3.body.equals("") && !ApiClient.parseJson(execute3.body).isJsonNull() && ApiClient.parseJson(execute3.body).isJsonObject() && !ApiClient.parseJson(execute3.body).getAsJsonObject().isJsonNull() && ApiClient.parseJson(execute3.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)) != null && !ApiClient.parseJson(execute3.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).isJsonNull()) {
                            int asInt2 = Integer.parseInt(ApiClient.parseJson(execute3.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().get(AppStrings.StringTable.lookup(51)).getAsString());
                            int parseInt3 = Integer.parseInt(ApiClient.parseJson(execute3.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().get(AppStrings.StringTable.lookup(52)).getAsString());
                            // Next-day failures never change the status. They only mean fewer
                            // entries are appended to today's list.
                            if (asInt2 > 0) {
                                // Same rounded-up page count as for today. A zero page size throws
                                // here and returns status 2 together with the entries already
                                // gathered.
                                int i3 = ((asInt2 + parseInt3) - 1) / parseInt3;
                                JsonItemList asJsonArray3 = ApiClient.parseJson(execute3.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().getAsJsonArray(AppStrings.StringTable.lookup(54));
                                ArrayList arrayList3 = epgResult.channels;
                                parseEpgEntries(asJsonArray3, arrayList3);
                                epgResult.channels = arrayList3;
                                if (1 < i3) {
                                    int i4 = 1;
                                    while (i4 < i3) {
                                        String appendQuery4 = Portal.UrlBuilder.appendQuery(macPlaylistRequest.profile.Url, Portal.UrlBuilder.buildQuery(str, str2, str3, macPlaylistRequest.item.categoryId, format2, String.valueOf(i4 + 1), macPlaylistRequest.profile.IsStalkerPortal));
                                        httpRequest.url = appendQuery4;
                                        ApiResponse execute4 = ApiClient.execute(httpRequest);
                                        if (execute4.status == 1 && execute4.body != null && !execute4.body.equals("") && !ApiClient.parseJson(execute4.body).isJsonNull() && ApiClient.parseJson(execute4.body).isJsonObject() && !ApiClient.parseJson(execute4.body).getAsJsonObject().isJsonNull() && ApiClient.parseJson(execute4.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)) != null && !ApiClient.parseJson(execute4.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).isJsonNull()) {
                                            JsonItemList asJsonArray4 = ApiClient.parseJson(execute4.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().getAsJsonArray(AppStrings.StringTable.lookup(54));
                                            ArrayList arrayList4 = epgResult.channels;
                                            parseEpgEntries(asJsonArray4, arrayList4);
                                            epgResult.channels = arrayList4;
                                        }
                                        i4++;
                                    }
                                }
                            }
                        }
                    }
                } else if (execute.status == 1) {
                    // The transport succeeded but the body was empty or lacked the expected
                    // object.
                    epgResult.status = 8;
                } else {
                    epgResult.status = execute.status;
                    epgResult.message = execute.message;
                }
            }
            // Runs only for requests without dates, and marks the result as not partial. It uses a
            // base query without date or page.
            if (epgResult.status == 1 && !macPlaylistRequest.withDates) {
                epgResult.partial = false;
                Profile profile4 = macPlaylistRequest.profile;
                String appendQuery5 = Portal.UrlBuilder.appendQuery(profile4.Url, Portal.UrlBuilder.buildBaseQuery(str, str2, str3, macPlaylistRequest.item.categoryId, profile4.IsStalkerPortal));
                ApiRequest httpRequest4 = new ApiRequest(19);
                httpRequest4.url = appendQuery5;
                httpRequest4.headers = buildHeaders(str, str2, str3, macPlaylistRequest.profile.Mac, AppState.token);
                httpRequest4.method = HttpMethods.convert(macPlaylistRequest.profile.HttpMethodType);
                ApiResponse execute5 = ApiClient.execute(httpRequest4);
                if (execute5.status == 1 && execute5.body != null && !execute5.body.equals("") && !ApiClient.parseJson(execute5.body).isJsonNull() && ApiClient.parseJson(execute5.body).isJsonObject() && !ApiClient.parseJson(execute5.body).getAsJsonObject().isJsonNull() && ApiClient.parseJson(execute5.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)) != null && !ApiClient.parseJson(execute5.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).isJsonNull()) {
                    // In this response the value under the same key is read directly as an array
                    // rather than as an object holding a list.
                    JsonItemList asJsonArray5 = ApiClient.parseJson(execute5.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).asJsonArray();
                    ArrayList arrayList5 = new ArrayList();
                    parseEpgEntries(asJsonArray5, arrayList5);
                    epgResult.channels = arrayList5;
                } else if (execute5.status == 1) {
                    epgResult.status = 8;
                } else {
                    epgResult.status = execute5.status;
                    epgResult.message = execute5.message;
                }
            }
            // An empty or missing list falls through to the source request below even when an
            // error status was set above.
            ArrayList arrayList6 = epgResult.channels;
            if (arrayList6 != null && !arrayList6.isEmpty()) {
                return epgResult;
            }
            ChannelListRequest channelListRequest = new ChannelListRequest(12);
            channelListRequest.source = macPlaylistRequest.item.source;
            return contentLoader.fetchByRequest(channelListRequest);
        } catch (JsonSyntaxException e) {
            epgResult.status = 14;
            epgResult.message = e.toString();
            return epgResult;
        } catch (Exception e2) {
            epgResult.status = 2;
            epgResult.message = e2.toString();
            return epgResult;
        }
    }

    /**
     * Detects the portal type, authenticates, fetches the profile and the stream link, then loads
     * the four category types in order. The first step that fails supplies the status and message.
     * Categories already added stay in the result, partly filled.
     */
    public HomeResult loadHome(PlaylistRequest playlistRequest) {
        HomeResult homeResult = new HomeResult();
        try {
            // The detected portal type and version feed the token request and are later written
            // back onto both profiles.
            PortalCheckResult checkStalkerPortal = checkStalkerPortal(playlistRequest.profile);
            TokenRequest tokenRequest = new TokenRequest();
            tokenRequest.url = new URL(playlistRequest.profile.Url);
            Profile profile = playlistRequest.profile;
            tokenRequest.mac = profile.Mac;
            tokenRequest.method = profile.HttpMethodType;
            tokenRequest.stalker = checkStalkerPortal.stalker;
            AuthResult authenticate = authenticate(tokenRequest);
            if (authenticate.status == 1) {
                AppState.token = authenticate.token;
                AppState.authUrl = authenticate.url;
                AppState.commit();
                AuthRequest authRequest = new AuthRequest(false);
                Profile profile2 = playlistRequest.profile;
                authRequest.profile = profile2;
                // These are set on the profile before fetchProfile so the profile request uses the
                // detected portal type.
                profile2.IsStalkerPortal = checkStalkerPortal.stalker;
                profile2.PortalVersion = checkStalkerPortal.version;
                authRequest.token = authenticate.token;
                ApiResponse profileResponse = fetchProfile(authRequest);
                if (profileResponse.status == 1) {
                    StreamLinkRequest streamLinkRequest = new StreamLinkRequest();
                    streamLinkRequest.url = new URL(playlistRequest.profile.Url);
                    Profile profile3 = playlistRequest.profile;
                    streamLinkRequest.mac = profile3.Mac;
                    streamLinkRequest.token = authenticate.token;
                    streamLinkRequest.method = profile3.HttpMethodType;
                    streamLinkRequest.stalker = checkStalkerPortal.stalker;
                    ApiResponse fetchStreamLink = fetchStreamLink(streamLinkRequest);
                    if (fetchStreamLink.status == 1) {
                        // The expiration date comes from the stream link body for non-Stalker
                        // portals and from the profile body for Stalker portals. A blank body
                        // leaves the stored date unchanged.
                        if (!checkStalkerPortal.stalker && fetchStreamLink.body != null && !fetchStreamLink.body.trim().equals("")) {
                            AppState.profile.ExpirationDate = fetchStreamLink.body;
                        } else if (checkStalkerPortal.stalker && profileResponse.body != null && !profileResponse.body.trim().equals("")) {
                            AppState.profile.ExpirationDate = profileResponse.body;
                        }
                        // Both the global profile and the caller's profile are updated, so they
                        // agree after a successful load.
                        Profile profile4 = AppState.profile;
                        profile4.IsStalkerPortal = checkStalkerPortal.stalker;
                        profile4.PortalVersion = checkStalkerPortal.version;
                        playlistRequest.profile.IsStalkerPortal = checkStalkerPortal.stalker;
                        playlistRequest.profile.PortalVersion = checkStalkerPortal.version;
                        // The holders are added in type order 1 to 4. The index lookups below rely
                        // on holder i having type i + 1.
                        homeResult.categories = new ArrayList();
                        homeResult.categories.add(new CategoryHolder(1));
                        homeResult.categories.add(new CategoryHolder(2));
                        homeResult.categories.add(new CategoryHolder(3));
                        homeResult.categories.add(new CategoryHolder(4));
                        FetchRequest fetchRequest = new FetchRequest();
                        fetchRequest.url = new URL(playlistRequest.profile.Url);
                        Profile profile5 = playlistRequest.profile;
                        fetchRequest.mac = profile5.Mac;
                        fetchRequest.token = authenticate.token;
                        fetchRequest.type = 1;
                        fetchRequest.method = profile5.HttpMethodType;
                        fetchRequest.stalker = checkStalkerPortal.stalker;
                        // The category types are loaded one after another, and a failure at any
                        // type stops the rest.
                        CategoryResult loadCategories = loadCategories(fetchRequest);
                        if (loadCategories.status == 1) {
                            if (loadCategories.categories != null && loadCategories.categories.size() > 0) {
                                ((CategoryHolder) homeResult.categories.get(0)).items.addAll(loadCategories.categories);
                            }
                            fetchRequest.type = 2;
                            CategoryResult loadCategories2 = loadCategories(fetchRequest);
                            if (loadCategories2.status == 1) {
                                if (loadCategories2.categories != null && loadCategories2.categories.size() > 0) {
                                    ((CategoryHolder) homeResult.categories.get(1)).items.addAll(loadCategories2.categories);
                                }
                                fetchRequest.type = 3;
                                CategoryResult loadCategories3 = loadCategories(fetchRequest);
                                if (loadCategories3.status == 1) {
                                    if (loadCategories3.categories != null && loadCategories3.categories.size() > 0) {
                                        ((CategoryHolder) homeResult.categories.get(2)).items.addAll(loadCategories3.categories);
                                    }
                                    fetchRequest.type = 4;
                                    CategoryResult loadCategories4 = loadCategories(fetchRequest);
                                    if (loadCategories4.status == 1) {
                                        if (loadCategories4.categories != null && loadCategories4.categories.size() > 0) {
                                            ((CategoryHolder) homeResult.categories.get(3)).items.addAll(loadCategories4.categories);
                                        }
                                        // Status 1 is set only after all four category loads
                                        // succeed. The "*" expansion below cannot change it.
                                        homeResult.status = 1;
                                        ChannelGroupRequest channelGroupRequest = new ChannelGroupRequest();
                                        channelGroupRequest.profile = playlistRequest.profile;
                                        // One request object serves all four types. Only its type
                                        // changes between calls.
                                        channelGroupRequest.genre = "*";
                                        channelGroupRequest.loadAll = true;
                                        // A lone "*" category is filled with its channels, or dropped if there are none
                                        if (((CategoryHolder) homeResult.categories.get(0)).items.size() == 1 && ((CategoryItem) ((CategoryHolder) homeResult.categories.get(0)).items.get(0)).name.equals("*")) {
                                            // If this fetch fails, the "*" placeholder stays in
                                            // place without children and the overall status is
                                            // unaffected.
                                            channelGroupRequest.type = 1;
                                            ChannelGroupResult fetchChannels = fetchChannels(channelGroupRequest);
                                            if (fetchChannels.status == 1) {
                                                if (fetchChannels.channels == null || fetchChannels.channels.size() <= 0) {
                                                    ((CategoryHolder) homeResult.categories.get(0)).items.remove(0);
                                                } else {
                                                    ((CategoryItem) ((CategoryHolder) homeResult.categories.get(0)).items.get(0)).children = fetchChannels.channels;
                                                }
                                            }
                                        }
                                        if (((CategoryHolder) homeResult.categories.get(1)).items.size() == 1 && ((CategoryItem) ((CategoryHolder) homeResult.categories.get(1)).items.get(0)).name.equals("*")) {
                                            channelGroupRequest.type = 2;
                                            ChannelGroupResult fetchChannels2 = fetchChannels(channelGroupRequest);
                                            if (fetchChannels2.status == 1) {
                                                if (fetchChannels2.channels == null || fetchChannels2.channels.size() <= 0) {
                                                    ((CategoryHolder) homeResult.categories.get(1)).items.remove(0);
                                                } else {
                                                    ((CategoryItem) ((CategoryHolder) homeResult.categories.get(1)).items.get(0)).children = fetchChannels2.channels;
                                                }
                                            }
                                        }
                                        if (((CategoryHolder) homeResult.categories.get(2)).items.size() == 1 && ((CategoryItem) ((CategoryHolder) homeResult.categories.get(2)).items.get(0)).name.equals("*")) {
                                            channelGroupRequest.type = 3;
                                            ChannelGroupResult fetchChannels3 = fetchChannels(channelGroupRequest);
                                            if (fetchChannels3.status == 1) {
                                                if (fetchChannels3.channels == null || fetchChannels3.channels.size() <= 0) {
                                                    ((CategoryHolder) homeResult.categories.get(2)).items.remove(0);
                                                } else {
                                                    ((CategoryItem) ((CategoryHolder) homeResult.categories.get(2)).items.get(0)).children = fetchChannels3.channels;
                                                }
                                            }
                                        }
                                        if (((CategoryHolder) homeResult.categories.get(3)).items.size() == 1 && ((CategoryItem) ((CategoryHolder) homeResult.categories.get(3)).items.get(0)).name.equals("*")) {
                                            channelGroupRequest.type = 4;
                                            ChannelGroupResult fetchChannels4 = fetchChannels(channelGroupRequest);
                                            if (fetchChannels4.status == 1) {
                                                if (fetchChannels4.channels == null || fetchChannels4.channels.size() <= 0) {
                                                    ((CategoryHolder) homeResult.categories.get(3)).items.remove(0);
                                                } else {
                                                    ((CategoryItem) ((CategoryHolder) homeResult.categories.get(3)).items.get(0)).children = fetchChannels4.channels;
                                                }
                                            }
                                        }
                                    } else {
                                        homeResult.status = loadCategories4.status;
                                        homeResult.message = loadCategories4.message;
                                    }
                                } else {
                                    homeResult.status = loadCategories3.status;
                                    homeResult.message = loadCategories3.message;
                                }
                            } else {
                                homeResult.status = loadCategories2.status;
                                homeResult.message = loadCategories2.message;
                            }
                        } else {
                            homeResult.status = loadCategories.status;
                            homeResult.message = loadCategories.message;
                        }
                    } else {
                        homeResult.status = fetchStreamLink.status;
                        homeResult.message = fetchStreamLink.message;
                    }
                } else {
                    homeResult.status = profileResponse.status;
                    homeResult.message = profileResponse.message;
                }
            } else {
                homeResult.status = authenticate.status;
                homeResult.message = authenticate.message;
            }
        } catch (Exception e) {
            // Any unexpected exception, including URL parsing, ends the load with status 2.
            // Categories filled so far remain in the result.
            homeResult.status = 2;
            homeResult.message = e.toString();
        }
        return homeResult;
    }
}
