// Stand-in IPTV server for tests and the start: the JDK's HttpServer on 127.0.0.1 (a free port),
// answering each request from the data it is given. Areas (the MAC/Stalker portal, the Xtream API,
// M3U playlists, XMLTV files) register their routes with handle().
package standin;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import unnamed.StringTable;

public final class StandInServer implements AutoCloseable {
    /** One request as a route sees it. */
    public static final class Call {
        public final String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Headers headers;

        Call(HttpExchange x) {
            path = x.getRequestURI().getPath();
            headers = x.getRequestHeaders();
            String q = x.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i);
                    String v = i < 0 ? "" : pair.substring(i + 1);
                    // Query values are decoded after splitting on '&' and '='. A repeated name
                    // keeps its last value, and a name without '=' gets an empty string.
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        public String param(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return headers.getFirst(name);
        }
    }

    /** An answer: HTTP code, body bytes and content type. */
    public static final class Reply {
        public final int code;
        public final byte[] body;
        public final String type;

        public Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }

        public static Reply text(String s) {
            return new Reply(200, s.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }

        public static Reply json(String s) {
            return new Reply(200, s.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public static Reply status(int code) {
            return new Reply(code, new byte[0], "text/plain");
        }
    }

    public interface Route {
        Reply answer(Call call) throws Exception;
    }

    private final HttpServer http;

    public StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.start();
    }

    /** Base URL, e.g. "http://127.0.0.1:41234". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Answers every request whose path starts with the given path through the route. */
    public StandInServer handle(String path, Route route) {
        http.createContext(path, x -> {
            Reply r;
            try {
                r = route.answer(new Call(x));
            } catch (Exception e) {
                // A route that throws is answered with 500 and the exception's text, rather than
                // the exception reaching HttpServer.
                r = new Reply(500, e.toString().getBytes(StandardCharsets.UTF_8), "text/plain");
            }
            x.getResponseHeaders().set("Content-Type", r.type);
            x.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(r.body);
            }
        });
        return this;
    }

    /** Entry n of the app's string table (the same placeholders the app reads). */
    public static String t(int n) {
        return StringTable.INSTANCE.get(n);
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
