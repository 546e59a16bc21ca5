// Stand-in MAC/Stalker portal: the calls the app's portal client makes (token, profile, account,
// category lists, paged channel/VOD/series lists, stream links, programme tables), answered per
// request from the data a test or the start puts here. JSON member names are string-table
// entries, as the app reads them; rows are given as maps from table index to value.
package standin;

import static standin.StandInServer.t;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StalkerPortal {
    /** The token the next handshake hands out, and the handshake's second value. */
    public String token = "tok-1";
    public String second = "srv-1";
    /** Portal version (in single quotes in version.js), PROFILE value 135, ACCOUNT value 56. */
    public String version = "5.6.1";
    public String profileValue = "2030-01-31";
    public String accountValue = "2031-12-31";
    public int perPage = 2;
    /** Category rows per content type ("itv", "vod", "series", "radio"). */
    public final Map<String, List<Map<Integer, Object>>> categories = new HashMap<>();
    /** List rows by key "type[/genre][/category][/movie][/season]" (parts "" and "0" left out); "itv/*" are all channels. */
    public final Map<String, List<Map<Integer, Object>>> lists = new HashMap<>();
    /** Link text (member 108) per item command. */
    public final Map<String, String> links = new HashMap<>();
    /** Programmes per "channel/date" (date "" = the short list). */
    public final Map<String, List<Map<Integer, Object>>> epg = new HashMap<>();
    /** Whether every link call is refused; else only those with a stale token are. */
    public boolean refuseLinks;
    /** Number of coming link calls answered without a usable link. */
    public int unusableLinks;
    /** "type/action" of every API call, in order. */
    public final List<String> calls = new ArrayList<>();

    private String valid;

    public StalkerPortal register(StandInServer server) {
        server.handle("/portal.php", this::answer);
        server.handle("/stalker_portal/", this::answer);
        return this;
    }

    private boolean tokenOk(StandInServer.Call c) {
        return valid != null && (t(133) + valid).equals(c.header(t(132)));
    }

    synchronized StandInServer.Reply answer(StandInServer.Call c) {
        if (c.path.endsWith("/c/version.js")) {
            return StandInServer.Reply.text("var ver = '" + version + "';");
        }
        if (c.path.endsWith("/c/xpcom.common.js")) {
            // An empty stb object stands in for the portal's full script, so a caller only learns
            // that the request succeeded.
            return StandInServer.Reply.text("var stb = {};");
        }
        String type = c.param("type");
        String action = c.param("action");
        calls.add(type + "/" + action);
        switch (action) {
            case "handshake":
                // Every handshake hands out the configured token rather than a fresh one; changing
                // token between handshakes makes the earlier token stale.
                valid = token;
                return js(row(55, token, 136, second));
            case "get_profile":
                return js(row(135, profileValue));
            case "get_main_info":
                return js(row(56, accountValue));
            case "get_genres":
            case "get_categories":
                return js(rows(categories.get(type)));
            case "create_link":
                if (refuseLinks || !tokenOk(c)) {
                    return StandInServer.Reply.text("AUTHORIZATION FAILED");
                }
                if (unusableLinks > 0) {
                    unusableLinks--;
                    return StandInServer.Reply.json("{}");
                }
                // A command with no entry in links yields a null link member, which Gson leaves
                // out by default, so the reply's data object is empty.
                return js(row(108, links.get(c.param("cmd"))));
            case "get_short_epg":
                return js(rows(epg.get(c.param("ch_id") + "/")));
            case "get_simple_data_table":
                return page(epg.get(c.param("ch_id") + "/" + c.param("date")), c.param("p"));
            default:
                if (!tokenOk(c)) {
                    return StandInServer.Reply.json("{}");
                }
                String key = type + ("get_all_channels".equals(action) ? "/*" : more(c.param("genre")) + more(c.param("category")))
                        + more(c.param("movie_id")) + more(c.param("season_id"));
                // a list that was never given is an empty category, answered with an empty array
                return lists.containsKey(key) ? page(lists.get(key), c.param("p")) : js(new ArrayList<>());
        }
    }

    static String more(String v) {
        return v == null || v.isEmpty() || v.equals("0") ? "" : "/" + v;
    }

    /** One page of rows (page "0" = the first), with total 51, page size 52 and page 165. */
    StandInServer.Reply page(List<Map<Integer, Object>> all, String p) {
        List<Map<Integer, Object>> list = all == null ? new ArrayList<>() : all;
        // Pages below 1 count as page 1, and pages past the end give no rows. For example, with 5
        // rows, perPage 2 and page 4, from is min(5, 6) = 5, so the row list is empty.
        int n = Math.max(1, Integer.parseInt(p == null ? "1" : p));
        int from = Math.min(list.size(), (n - 1) * perPage);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(t(51), String.valueOf(list.size()));
        data.put(t(52), String.valueOf(perPage));
        data.put(t(165), String.valueOf(n));
        data.put(t(54), rows(list.subList(from, Math.min(list.size(), from + perPage))));
        return js(data);
    }

    static Map<String, Object> row(Object... indexThenValue) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < indexThenValue.length; i += 2) {
            m.put(t((Integer) indexThenValue[i]), indexThenValue[i + 1]);
        }
        return m;
    }

    static List<Object> rows(List<Map<Integer, Object>> list) {
        List<Object> out = new ArrayList<>();
        if (list != null) {
            for (Map<Integer, Object> r : list) {
                Map<String, Object> m = new LinkedHashMap<>();
                r.forEach((k, v) -> m.put(t(k), v));
                out.add(m);
            }
        }
        return out;
    }

    /** The portal's answer wrapper: {table[53]: data}. */
    static StandInServer.Reply js(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(t(53), data);
        return StandInServer.Reply.json(new Gson().toJson(m));
    }
}
