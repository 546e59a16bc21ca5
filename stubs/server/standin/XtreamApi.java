// Stand-in Xtream Codes API and M3U playlists: the account check, the live/VOD/series category
// and stream lists, a series' episodes by season (get_series_info; an unknown series answers 404),
// one stream's short programme list (Base64 texts), the account's M3U ("get.php") and plain M3U
// files by path, answered per request from the data a test or the start puts here. JSON member
// names are string-table entries, as the app reads them.
package standin;

import static standin.StalkerPortal.row;
import static standin.StalkerPortal.rows;
import static standin.StandInServer.t;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class XtreamApi {
    public String user = "u";
    public String pass = "p";
    /** Member 63 (1 = authorised), member 64 (entry 65 = active) and the expiry, epoch seconds. */
    public int auth = 1;
    public String status = t(65);
    public long expiry = 1900000000L;
    /** Category rows (69 id, 70 name) per kind: "live", "vod", "series". */
    public final Map<String, List<Map<Integer, Object>>> categories = new HashMap<>();
    /** Stream rows per "kind/category id". */
    public final Map<String, List<Map<Integer, Object>>> streams = new HashMap<>();
    /** Episode rows (57 id, 58 title, 76 extension) per series id, by season: the info call's member 67. */
    public final Map<String, Map<String, List<Map<Integer, Object>>>> episodes = new HashMap<>();
    /** Programme rows (58 title, 95 description, 96 start, 97 end) per stream id. */
    public final Map<String, List<Map<Integer, Object>>> epg = new HashMap<>();
    /** The account's M3U text, and other M3U files by path. */
    public String playlist = "";
    public final Map<String, String> files = new HashMap<>();

    public XtreamApi register(StandInServer server) {
        server.handle("/player_api.php", this::answer);
        // Only the credentials are checked; parameters such as type and output are ignored.
        server.handle("/get.php", c -> ok(c) ? StandInServer.Reply.text(playlist) : StandInServer.Reply.status(401));
        server.handle("/m3u/", c -> files.containsKey(c.path) ? StandInServer.Reply.text(files.get(c.path))
                : StandInServer.Reply.status(404));
        return this;
    }

    boolean ok(StandInServer.Call c) {
        return user.equals(c.param("username")) && pass.equals(c.param("password"));
    }

    synchronized StandInServer.Reply answer(StandInServer.Call c) {
        String action = c.param("action");
        // Wrong credentials give only auth 0, with no status or expiry. A correct request without
        // an action gives the full account object.
        if (action == null || !ok(c)) {
            Map<String, Object> info = ok(c) ? row(63, auth, 64, status, 66, String.valueOf(expiry))
                    : row(63, 0);
            return json(row(62, info));
        }
        switch (action) {
            case "get_live_categories":
                return json(rows(categories.get("live")));
            case "get_vod_categories":
                return json(rows(categories.get("vod")));
            case "get_series_categories":
                return json(rows(categories.get("series")));
            case "get_live_streams":
                return json(rows(streams.get("live/" + c.param("category_id"))));
            case "get_vod_streams":
                return json(rows(streams.get("vod/" + c.param("category_id"))));
            case "get_series":
                return json(rows(streams.get("series/" + c.param("category_id"))));
            case "get_series_info":
                if (!episodes.containsKey(c.param("series_id"))) {
                    return StandInServer.Reply.status(404);
                }
                Map<String, Object> seasons = new LinkedHashMap<>();
                episodes.get(c.param("series_id")).forEach((season, list) -> seasons.put(season, rows(list)));
                return json(row(67, seasons));
            case "get_short_epg":
                return json(row(68, rows(epg.get(c.param("stream_id")))));
            default:
                return json(new ArrayList<>());
        }
    }

    static StandInServer.Reply json(Object o) {
        return StandInServer.Reply.json(new Gson().toJson(o));
    }

    /** An M3U attribute as the parser reads it: entry n, padded to the parser's offset, then "value". */
    public static String attr(int n, int offset, String value) {
        StringBuilder b = new StringBuilder(t(n));
        // Pads with '=' so that the opening quote lands at index offset - 1 and the value starts
        // at offset. An entry already that long gets no padding.
        while (b.length() < offset - 1) {
            b.append('=');
        }
        return b.append('"').append(value).append('"').toString();
    }
}
