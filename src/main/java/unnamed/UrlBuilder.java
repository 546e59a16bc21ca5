/*
 * Turns profile fields into request addresses as strings, without any network access. Portal
 * methods build a root-relative path and query through api, which join then resolves against the
 * profile URL. Xtream methods build absolute URLs from the server URL and pass their query values
 * through enc. The object holds no state, so every alias behaves the same.
 */
package unnamed;

import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Builds the portal and Xtream API URLs. One object, reached as UrlBuilder.UrlBuilder,
 * UrlBuilder.INSTANCE, UrlBuilder.instance, PortalUrls.PortalUrlBuilder, Portal.UrlBuilder and
 * UrlTools.instance. Portal calls go to "portal.php" (or "stalker_portal/server/load.php" on a
 * Stalker portal) with a type and an action; list templates keep string-table entries 49 (genre)
 * and 50 (page) as placeholders that the callers replace.
 */
public final class UrlBuilder {
    /**
     * All three static names refer to one object; the field named UrlBuilder hides the class name
     * inside this class.
     */
    public static final UrlBuilder INSTANCE = new UrlBuilder();
    public static final UrlBuilder instance = INSTANCE;
    public static final UrlBuilder UrlBuilder = INSTANCE;

    private UrlBuilder() {
    }

    static String enc(Object v) {
        // Null becomes an empty string rather than "null"; any other value is turned into text and
        // form-encoded in UTF-8, so "00:1A:79" becomes "00%3A1A%3A79" and a space becomes "+".
        return v == null ? "" : URLEncoder.encode(String.valueOf(v), StandardCharsets.UTF_8);
    }

    static String t(int n) {
        return StringTable.INSTANCE.get(n);
    }

    /**
     * A portal API call, as a path from the server root that join() resolves against the profile
     * URL (so the profile's own scheme and port are kept).
     */
    static String api(String protocol, String host, String port, boolean stalker, String query) {
        // protocol, host and port do not appear in the result, and the leading slash makes join
        // replace the whole path of the profile URL. Example: the query "type=stb" on a
        // non-Stalker portal gives "/portal.php?type=stb&JsHttpRequest=1-xml".
        return (stalker ? "/stalker_portal/server/load.php" : "/portal.php") + "?" + query + "&JsHttpRequest=1-xml";
    }

    /** Resolves a built URL against the profile URL (an absolute one is kept as it is). */
    public String join(String base, String path) {
        try {
            return new URL(new URL(base), path).toString();
        } catch (Exception e) {
            // A malformed base, or any other failure, falls back to plain concatenation, so a
            // string is always returned.
            return base + path;
        }
    }

    /**
     * resolve and appendQuery are further names for join and give the same result.
     */
    public String resolve(String base, String path) {
        return join(base, path);
    }

    public String appendQuery(String base, String path) {
        return join(base, path);
    }

    /** TOKEN step. */
    public String authUrl(String protocol, String host, String port, boolean stalker) {
        return api(protocol, host, port, stalker, "type=stb&action=handshake&token=");
    }

    /** PROFILE step. */
    public String profileUrl(String protocol, String host, String port, String mac, boolean stalker, String portalVersion,
            String serial, String stbModel, String deviceId, String deviceId2, String sigHash, String sig) {
        // Every device value goes through enc, so a null one is sent as an empty parameter;
        // sigHash fills signature and sig fills hw_version_2.
        return api(protocol, host, port, stalker, "type=stb&action=get_profile&hd=1&mac=" + enc(mac) + "&ver=" + enc(portalVersion)
                + "&sn=" + enc(serial) + "&stb_type=" + enc(stbModel) + "&device_id=" + enc(deviceId) + "&device_id2=" + enc(deviceId2)
                + "&signature=" + enc(sigHash) + "&hw_version_2=" + enc(sig) + "&auth_second_step=1");
    }

    /** ACCOUNT step. */
    public String handshakeUrl(String protocol, String host, String port, boolean stalker) {
        return api(protocol, host, port, stalker, "type=account_info&action=get_main_info");
    }

    /** Stalker detection: the portal's version script, then a second script that must exist. */
    public String portalCheckUrl(String protocol, String host, String port) {
        return "/stalker_portal/c/version.js";
    }

    public String portalConfirmUrl(String protocol, String host, String port) {
        return "/stalker_portal/c/xpcom.common.js";
    }

    static String contentType(int code) {
        // Example: 42 gives "itv", 44 gives "vod" and 45 gives "series"; any unlisted code, 0
        // included, gives "radio".
        return code == 41 || code == 42 ? "itv" : code == 22 || code == 44 ? "vod" : code == 13 || code == 45 ? "series" : "radio";
    }

    /** A category's channel pages (42 = all genres, 41 TV, 22 VOD, 13 series, else radio). */
    public String channelsUrl(int code, String protocol, String host, String port, boolean stalker) {
        // Only code 42 selects get_all_channels, while 41 gives an ordered itv list; the t(49) and
        // t(50) texts are inserted raw, without enc.
        return api(protocol, host, port, stalker, "type=" + contentType(code) + "&action=" + (code == 42 ? "get_all_channels" : "get_ordered_list")
                + "&genre=" + t(49) + "&fav=0&sortby=number&p=" + t(50));
    }

    /** One content type's category list (41 TV, 22 VOD, 13 series, else radio). */
    public String categoryListUrl(int code, String protocol, String host, String port, boolean stalker) {
        // Only 41 uses get_genres; 42 also maps to itv but asks for get_categories.
        return api(protocol, host, port, stalker, "type=" + contentType(code) + "&action=" + (code == 41 ? "get_genres" : "get_categories"));
    }

    /** A VOD (44) or series (45) list page: category, item and season keys. */
    public String listUrl(int listType, String protocol, String host, String port, String portalId, String categoryId,
            String movieId, String seasonId, String page) {
        // stalker is fixed to false, so list pages always go to portal.php; every key passes
        // through enc, and a null key is sent empty.
        return api(protocol, host, port, false, "type=" + contentType(listType) + "&action=get_ordered_list&portal=" + enc(portalId)
                + "&category=" + enc(categoryId) + "&movie_id=" + enc(movieId) + "&season_id=" + enc(seasonId) + "&p=" + enc(page));
    }

    /**
     * orderedListUrl and buildListPath hand straight to listUrl and produce identical strings.
     */
    public String orderedListUrl(int listType, String protocol, String host, String port, String portalId, String categoryId,
            String movieId, String seasonId, String page) {
        return listUrl(listType, protocol, host, port, portalId, categoryId, movieId, seasonId, page);
    }

    public String buildListPath(int listType, String protocol, String host, String port, String portalId, String categoryId,
            String movieId, String seasonId, String page) {
        return listUrl(listType, protocol, host, port, portalId, categoryId, movieId, seasonId, page);
    }

    /** The season/episode pages of one series item. */
    public String pageUrl(String protocol, String host, String port, String itemId, String portalId, boolean stalker) {
        // season_id is fixed at 0 and the page is the raw entry 50 text, while the item and portal
        // ids are encoded.
        return api(protocol, host, port, stalker, "type=series&action=get_ordered_list&portal=" + enc(portalId) + "&movie_id=" + enc(itemId)
                + "&season_id=0&p=" + t(50));
    }

    /** The files of one episode. */
    public String episodeUrl(String protocol, String host, String port, String itemId, String season, String episode,
            String sessionId, String page) {
        // This path is also fixed to portal.php, and the sessionId argument is sent as the portal
        // parameter.
        return api(protocol, host, port, false, "type=vod&action=get_ordered_list&movie_id=" + enc(itemId) + "&season_id=" + enc(season)
                + "&episode_id=" + enc(episode) + "&portal=" + enc(sessionId) + "&p=" + enc(page));
    }

    /** A playable link for an item's command (segment: string-table entry 111 or 112). */
    public String linkUrl(String protocol, String host, String port, String segment, String cmd, String series, boolean stalker) {
        // segment becomes the type value, so here the content type comes from the caller rather
        // than from contentType.
        return api(protocol, host, port, stalker, "type=" + enc(segment) + "&action=create_link&cmd=" + enc(cmd) + "&series=" + enc(series));
    }

    /** A channel's programme table for one date and page. */
    public String epgTableUrl(String protocol, String host, String port, String channelId, String date, String page, boolean stalker) {
        // The type is always itv; date and page are encoded as given, so their format is up to the
        // caller.
        return api(protocol, host, port, stalker, "type=itv&action=get_simple_data_table&ch_id=" + enc(channelId) + "&date=" + enc(date)
                + "&p=" + enc(page));
    }

    /** A channel's short programme list. */
    public String shortEpgUrl(String protocol, String host, String port, String channelId, boolean stalker) {
        return api(protocol, host, port, stalker, "type=itv&action=get_short_epg&ch_id=" + enc(channelId));
    }

    // Xtream API ===================================================================================

    static String player(String url, String user, String pass, String action) {
        return trim(url) + "/player_api.php?username=" + enc(user) + "&password=" + enc(pass) + (action == null ? "" : "&action=" + action);
    }

    static String trim(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /** A series' seasons and their episodes. */
    public String seriesEpisodesUrl(String url, String user, String pass, String name) {
        // The name argument is sent, encoded, as series_id.
        return player(url, user, pass, "get_series_info&series_id=" + enc(name));
    }

    /** Account check. */
    public String seriesInfoUrl(String url, String user, String pass) {
        return player(url, user, pass, null);
    }

    /** Category lists for group slots 0, 1 and 2: live, VOD and series. */
    public String liveCategoriesUrl(String url, String user, String pass) {
        return player(url, user, pass, "get_live_categories");
    }

    public String vodCategoriesUrl(String url, String user, String pass) {
        return player(url, user, pass, "get_vod_categories");
    }

    public String seriesCategoriesUrl(String url, String user, String pass) {
        return player(url, user, pass, "get_series_categories");
    }

    /** The account's M3U playlist. */
    public String m3uPlaylistUrl(String url, String user, String pass) {
        // The type is fixed to m3u_plus with ts output; only the user and password vary.
        return trim(url) + "/get.php?username=" + enc(user) + "&password=" + enc(pass) + "&type=m3u_plus&output=ts";
    }

    /** One stream's programme list. */
    public String streamEpgUrl(String url, String user, String pass, String streamId) {
        return player(url, user, pass, "get_short_epg&stream_id=" + enc(streamId));
    }

    public String buildLiveUrl(String url, String user, String pass, String categoryId) {
        // The three stream-list builders differ only in their action, and a null categoryId sends
        // an empty category_id.
        return player(url, user, pass, "get_live_streams&category_id=" + enc(categoryId));
    }

    public String buildVodUrl(String url, String user, String pass, String categoryId) {
        return player(url, user, pass, "get_vod_streams&category_id=" + enc(categoryId));
    }

    public String buildSeriesUrl(String url, String user, String pass, String categoryId) {
        return player(url, user, pass, "get_series&category_id=" + enc(categoryId));
    }

    public String buildMovieUrl(String url, String user, String pass, String path) {
        return trim(url) + "/movie/" + user + "/" + pass + "/" + path;
    }

    public String buildEpisodeUrl(String url, String user, String pass, String path) {
        return trim(url) + "/series/" + user + "/" + pass + "/" + path;
    }

    public String buildStreamUrl(String url, String user, String pass, String path) {
        return trim(url) + "/live/" + user + "/" + pass + "/" + path;
    }

    /** Name of the local copy of a profile's playlist file. */
    public String fileNameFor(long profileId) {
        // Example: profile 42 gives "playlist_42.m3u", and a negative id keeps its minus sign.
        return "playlist_" + profileId + ".m3u";
    }
}
