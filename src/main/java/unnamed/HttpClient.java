/*
 * Makes one blocking HTTP call from an HttpRequest and turns every outcome into an HttpResponse
 * status code, so callers never see an exception. execute opens the connection with fixed
 * timeouts, follows redirects and copies each header as text. On answer 200 it reads the whole
 * body through read as UTF-8. Failures are sorted by exception type, most specific first, so each
 * kind gets its own status. parse and parseJson turn a body into a Gson tree.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Runs HTTP calls with HttpURLConnection and parses JSON answers with Gson. */
public final class HttpClient {
    /**
     * Used for both the connect and the read timeout, so a call can wait up to 15 s to connect and
     * then up to 15 s on each read.
     */
    static final int TIMEOUT_MS = 15000;

    public static HttpResponse execute(HttpRequest request) {
        HttpResponse response = new HttpResponse();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
            c.setConnectTimeout(TIMEOUT_MS);
            c.setReadTimeout(TIMEOUT_MS);
            c.setInstanceFollowRedirects(true);
            // A null method falls back to GET.
            c.setRequestMethod(request.method == null ? "GET" : request.method);
            if (request.headers != null) {
                // The map is raw, so keys and values are turned into text with String.valueOf; a
                // null key or value becomes the text "null".
                for (Object o : request.headers.entrySet()) {
                    Map.Entry e = (Map.Entry) o;
                    c.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            // getResponseCode sends the request and waits for the answer; for example, 404 gives
            // status 5 with message "404".
            int code = c.getResponseCode();
            if (code == 200) {
                response.status = 1;
                response.body = read(c.getInputStream());
            } else if (code == 403) {
                response.status = 13;
                response.message = "403";
            } else {
                response.status = 5;
                response.message = String.valueOf(code);
            }
            c.disconnect();
        } catch (MalformedURLException e) {
            response.status = 15;
            response.message = e.toString();
        } catch (UnknownHostException e) {
            response.status = 7;
            response.message = e.toString();
        } catch (ConnectException e) {
            response.status = 10;
            response.message = e.toString();
        } catch (SocketTimeoutException e) {
            response.status = 12;
            response.message = e.toString();
        } catch (SocketException e) {
            response.status = 11;
            response.message = e.toString();
        } catch (Exception e) {
            response.status = 2;
            response.message = e.toString();
        }
        return response;
    }

    static String read(InputStream in) throws java.io.IOException {
        // try-with-resources closes the stream even when a read fails; the IOException then
        // reaches execute's catch clauses, e.g. a read timeout gives status 12.
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = s.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Bytes are decoded only after all have arrived, so a multi-byte UTF-8 character split
            // across two chunks is still decoded whole.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** Parses JSON text (throws Gson's JsonSyntaxException when it is not JSON). */
    public static JsonElement parseJson(String text) {
        return JsonParser.parseString(text);
    }

    /**
     * Alias of parseJson; it throws the same way on text that is not JSON.
     */
    public static JsonElement parse(String text) {
        return parseJson(text);
    }
}
