/*
 * Connects the app to IPTV portals and guide sources. Portal URLs are built from a profile and
 * sent through HttpClient, and the JSON answers become Channel, Category and EpgEntry lists; most
 * of these answers are an object under member 53 that lists items under member 54. Portal fetchers
 * share AppState.token and AppState.tokenExpiry: they renew the token once it has expired, then
 * run the profile authenticate call before paging. parsePlaylist reads playlists line by line,
 * importPlaylist feeds guide XML to a SAX parser, and ApiClient stores the results. handleRequest
 * dispatches request objects by type, and results mostly report 1 for success, 14 for malformed
 * JSON and 2 for other failures.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Patterns;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;
import com.jalvodor.playmyiptvpro.business.models.requests.CreateTraceRequest;
import com.jalvodor.playmyiptvpro.business.services.PlaylistService;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Portal requests: authentication, stream URL resolution and Stalker portal checks.
 */
public final class ContentLoader implements ContextSource, RequestProcessor, ProfileAware, Closeable,
        ResultCallback, ItemListener, TaskHandler, ActionHandler, LoaderCallback, Releasable, ValueProvider {
    /**
     * Read only by createFetcher, where it picks the loader. Values 1 to 3 and 15 give
     * ResourceStreamLoader variants, and 11 to 13 give ContentStreamLoader with 0, 1 or 2. Any
     * other value falls to the InputStream-based default, including 4 from the one-argument
     * constructor.
     */
    public final int mode;
    /**
     * Used by the instance methods for strings, files, the content resolver and ApiClient. The
     * no-argument constructor leaves it null, and buildComponent then throws
     * IllegalStateException.
     */
    public Context context;

    /**
     * Constructor for using this class' public functionality
     *
     * @param pContext Required: used for any executed code that needs context
     */
    public ContentLoader(Context pContext) {
        // Every instance gets mode 4.
        mode = 4;
        // Keeping the application context means the field does not hold on to whatever Activity or
        // Service was passed in. The two-argument constructor, by contrast, stores its argument
        // unchanged.
        context = pContext.getApplicationContext();
    }

    /**
     * Receives an array of json objects, meaning a list of items that were requested via the API,
     * and appends a Channel for each item that has a usable command.
     *
     * @param items    JsonArray of items from the same Category
     * @param channels ArrayList to append Channel objects to
     * @param request  ContentListRequest object holding the parent Channel
     */
    public static void appendVodItems(JsonArray items, ArrayList channels, ContentListRequest request) {
        // Items whose member 108 is missing, or is not a JsonPrimitive, are skipped and produce no Channel.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAsJsonObject().get(Strings.StringTable.get(108)) == null || JsonHelper.getMember(108, items.get(i).getAsJsonObject()) instanceof JsonNull ||
                    !(JsonHelper.getMember(108, items.get(i).getAsJsonObject()) instanceof JsonPrimitive)) {
                continue;
            }

            Channel ch = new Channel();

            // Group, numbers and the portal keys are copied from the parent channel, so every
            // item shares them.
            ch.group = request.channel.group;
            // The title is the parent title plus " - " plus the item's member 72. For example,
            // "Movie" and "Part 1" give "Movie - Part 1".
            ch.title = request.channel.title + " - " + items.get(i).getAsJsonObject().get(Strings.StringTable.get(72)).getAsString();
            ch.number = request.channel.number;
            ch.groupNumber = request.channel.groupNumber;
            // The command is member 108 with every occurrence of table entry 109 removed, not just
            // a leading one, because String.replace replaces all matches. A missing member 72 on
            // the title line above makes getAsString run on null and throw, and fetchChannelPages
            // turns that into mode 2.
            ch.command = JsonHelper.getMemberString(108, items.get(i).getAsJsonObject()).replace(Strings.StringTable.get(109), "");
            ch.portalId = request.channel.portalId;
            ch.portalName = request.channel.portalName;
            ch.portalColor = request.channel.portalColor;

            // Channels are added at the end of the caller's list. This lets fetchChannelPages pass
            // the same list for every page and collect all pages in order.
            channels.add(ch);
        }
    }

    /**
     * Authenticate a profile with the API to confirm the configuration is working
     *
     * @param request TokenRequest object with authentication request information
     * @return AuthResult with the results of the authentication request
     */
    public static AuthResult authenticate(TokenRequest request) {
        // Fields not set below keep their defaults. token is assigned only when member 55 is
        // present and not JsonNull, and serverUrl only from member 136.
        AuthResult result = new AuthResult();

        try {
            String protocol = request.url.getProtocol();
            String host = request.url.getHost();
            String port = String.valueOf(request.url.getPort());

            if (port.equals("-1")) {
                port = "80";
            }

            // authUrl receives the stalker flag together with protocol, host and port, and
            // UrlBuilder.join combines that path with the full profile URL string.
            String url = UrlBuilder.UrlBuilder.join(request.url.toString(), UrlBuilder.UrlBuilder.authUrl(protocol, host, port, request.stalker));

            // No token exists yet, so null is passed and buildHeaders leaves out its optional last
            // header.
            HashMap headers = buildHeaders(protocol, host, port, request.mac, null);

            HttpRequest req = new HttpRequest(19);
            req.url = url;
            req.headers = headers;
            req.method = HttpMethods.of(request.method);

            HttpResponse res = HttpClient.execute(req);

            int status = res.status;

            // Only HttpClient status 1 leads to body parsing. Status 5 is mapped to 8 below, and
            // any other status passes through with HttpClient's message.
            if (status == 1) {
                String body = res.body;
                // The body is parsed again for each check instead of being held in a variable. If
                // member 53 is present but is not a JSON object, getAsJsonObject throws
                // IllegalStateException and the general catch returns status 2.
                if (body != null && !body.equals("") && !(HttpClient.parseJson(res.body) instanceof JsonNull)
                        && HttpClient.parseJson(res.body) instanceof JsonObject) {
                    HttpClient.parseJson(res.body).getAsJsonObject();
                    if (HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)) != null) {
                        JsonElement js = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53));
                        if (!(js instanceof JsonNull)) {
                            if (HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(55)) != null) {
                                JsonElement value = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(55));
                                if (!(value instanceof JsonNull)) {
                                    result.token = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(55)).getAsString();
                                }
                            }
                            if (HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(136)) != null) {
                                JsonElement value = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(136));
                                if (!(value instanceof JsonNull)) {
                                    result.serverUrl = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(136)).getAsString();
                                }
                            }

                            // At this point the token alone decides the status: a non-empty token
                            // gives 1, and a missing or empty one gives 8. serverUrl may already
                            // be set in either case, and the checks below can still switch the
                            // result to 9.
                            String data = result.token;
                            if (data != null && !data.equals("")) {
                                result.status = 1;
                            } else {
                                result.status = 8;
                            }

                            String body2 = res.body;
                            if (body2 != null && !body2.equals("") && !(HttpClient.parseJson(res.body) instanceof JsonNull)
                                    && HttpClient.parseJson(res.body) instanceof JsonObject) {
                                HttpClient.parseJson(res.body).getAsJsonObject();
                                if (HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)) != null) {
                                    JsonElement js2 = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53));
                                    if (!(js2 instanceof JsonNull)
                                            && HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(141)) != null) {
                                        JsonElement value = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(141));
                                        if (!(value instanceof JsonNull)) {
                                            // A non-null member 141 under member 53 sets status 9
                                            // with its text as the message, even after a token was
                                            // found. result.token still holds that token, but the
                                            // fetchers store a token only when status is 1.
                                            result.status = 9;
                                            result.message = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(141)).getAsString();
                                        }
                                    }
                                }
                            }

                            String body3 = res.body;
                            if (body3 != null && !body3.equals("") && !(HttpClient.parseJson(res.body) instanceof JsonNull)
                                    && HttpClient.parseJson(res.body) instanceof JsonObject) {
                                HttpClient.parseJson(res.body).getAsJsonObject();
                                if (HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)) != null) {
                                    JsonElement js3 = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53));
                                    if (!(js3 instanceof JsonNull)
                                            && HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(142)) != null) {
                                        JsonElement value = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(142));
                                        if (!(value instanceof JsonNull)) {
                                            // Member 142 joins any member-141 text on a new line;
                                            // when it is alone, it starts from an empty message.
                                            // Example: 141 "Blocked" and 142 "Contact<br>support"
                                            // give "Blocked\r\nContact support".
                                            if (result.message == null) {
                                                result.message = "";
                                            } else {
                                                result.message = result.message + "\r\n";
                                            }

                                            result.status = 9;
                                            result.message = result.message + HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(142)).getAsString()
                                                    .replace("<br/>", " ").replace("<br>", " ");
                                            return result;
                                        }
                                    }
                                    return result;
                                }
                            }
                            // Every body whose member 53 was present and non-null returns from
                            // inside this block, whether or not members 141 or 142 were found.
                            // Only bodies that fail the outer checks reach status 8 below.
                            return result;
                        }
                    }
                }

                // Response could not be parsed - cannot proceed.
                result.status = 8;
                return result;
            }

            // Status 5 from HttpClient is reported as 8, the same code used for an unusable body.
            if (status == 5) {
                result.status = 8;
                return result;
            }

            // Other HttpClient statuses and their messages are handed to the caller unchanged.
            result.status = status;
            result.message = res.message;
            return result;
        } catch (JsonSyntaxException e) {
            // The JsonSyntaxException catch must come before the general one, since Java rejects a
            // catch that an earlier broader catch makes unreachable. Malformed JSON therefore
            // reports 14, and anything else, such as a bad URL, reports 2.
            result.status = 14;
            result.message = e.toString();
        } catch (Exception e) {
            result.status = 2;
            result.message = e.toString();
        }

        return result;
    }

    /**
     * Attempts to pull the real content stream URL needed for playing the item
     * of the given request
     *
     * @param selector EpgUpdateRequest object containing the stream request information from the user
     * @return StreamUrlResult with the results of the stream URL request
     */
    public static StreamUrlResult resolveStreamUrl(EpgUpdateRequest selector) {
        // The first try only gathers URL parts, and its catches return early. So the second try
        // starts with segment, command, protocol, host, port and isEpisode all assigned, which
        // Java's definite-assignment rule requires before they are read.
        StreamUrlResult result = new StreamUrlResult();

        String segment;
        String command;
        boolean isEpisode;
        String protocol;
        String host;
        String port;

        try {
            // Channel Type URL parts =====================================================

            // Branch build based on category type

            if (selector.type == 1 || selector.type == 4) {
                // Types 1 and 4 use the segment from table entry 111, and every other type uses
                // entry 112. Only the regular-content link request below uses the segment; the
                // episode path does not.
                segment = Strings.StringTable.get(111);
            } else {
                segment = Strings.StringTable.get(112);
            }

            command = "";

            if (selector.type == 3) {
                // selector.item is cast to Category here and in several places below. An item of
                // another class throws ClassCastException, which the catch reports as status 2.
                command = ((Category) selector.item).param;
            }

            // Channel Type URL parts =====================================================

            URL baseUrl = new URL(selector.profile.Url);
            protocol = baseUrl.getProtocol();
            host = baseUrl.getHost();
            String portNumber = String.valueOf(baseUrl.getPort());

            if (portNumber.equals("-1")) {
                portNumber = "80";
            }

            port = portNumber;

            // Only an item whose title equals "GetEpisode" exactly, with matching case, takes the
            // episode path.
            isEpisode = ((Category) selector.item).title.equals("GetEpisode");
        } catch (JsonSyntaxException e) {
            result.status = 14;
            result.message = e.toString();
            return result;
        } catch (Exception e) {
            result.status = 2;
            result.message = e.toString();
            return result;
        }

        // Get content URL

        Profile profile = selector.profile;

        try {
            // Episodes ====================================================================

            if (isEpisode) {
                // The episode path reads itemId, number and groupNumber from the item's first
                // child Channel. An empty children list throws IndexOutOfBoundsException, reported
                // as 2. The session id comes from AppState.sessionId, and the last argument is the
                // fixed string "1".
                String cmd = UrlBuilder.UrlBuilder.episodeUrl(protocol, host, port, ((Channel) ((Category) selector.item).children.get(0)).itemId,
                        String.valueOf(((Channel) ((Category) selector.item).children.get(0)).number),
                        String.valueOf(((Channel) ((Category) selector.item).children.get(0)).groupNumber), AppState.sessionId, "1");
                String url = UrlBuilder.UrlBuilder.join(profile.Url, cmd);

                // The stored AppState.token goes into the headers as it is. This method does not
                // renew it; fetchWithRetry does that before calling in.
                HashMap headers = buildHeaders(protocol, host, port, selector.profile.Mac, AppState.token);

                HttpRequest req = new HttpRequest(19);
                req.url = url;
                req.headers = headers;
                req.method = HttpMethods.of(selector.profile.HttpMethodType);

                HttpResponse res = HttpClient.execute(req);

                if (res.status == 1) {
                    // The answer must be a JSON object whose member 53 is an object holding a
                    // non-empty array under member 54. Only the first element of that array is
                    // read.
                    if (res.body != null && !res.body.equals("") && !HttpClient.parseJson(res.body).isJsonNull() && HttpClient.parseJson(res.body).isJsonObject() && !HttpClient.parseJson(res.body).getAsJsonObject().isJsonNull()
                            && HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)) != null && !HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).isJsonNull()
                            && HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(54)).isJsonArray()
                            && !HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(54)).getAsJsonArray().isEmpty()) {
                        // The playable URL is member 108 of that first element, with every
                        // occurrence of table entry 109 removed on the next line.
                        result.url = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(54)).getAsJsonArray().get(0).getAsJsonObject().get(Strings.StringTable.get(108)).getAsString();
                        result.url = result.url.replace(Strings.StringTable.get(109), "");
                        result.status = 1;

                        return result;
                    }
                }

                // An answer that did not return above passes its HttpClient status and message
                // through unchanged, with no URL set.
                result.status = res.status;
                result.message = res.message;
                return result;
            }

            // Regular content =============================================================

            HashMap headers = buildHeaders(protocol, host, port, profile.Mac, AppState.token);

            HttpRequest req = new HttpRequest(19);
            // linkUrl gets the segment, the item's title as command text, the type-3 param and the
            // IsStalkerPortal flag. The result is joined onto the profile URL, and appendItems
            // stores a channel's command in exactly that title field.
            req.url = UrlBuilder.UrlBuilder.join(profile.Url, UrlBuilder.UrlBuilder.linkUrl(protocol, host, port, segment, ((Category) selector.item).title, command, profile.IsStalkerPortal));
            req.headers = headers;
            req.method = HttpMethods.of(selector.profile.HttpMethodType);

            HttpResponse res = HttpClient.execute(req);

            // The denial text is matched after trimming and upper-casing, so "  access denied"
            // also matches. Status 13 is returned with the raw body as the message.
            if (res.status == 1 && res.body.trim().toUpperCase().startsWith("ACCESS DENIED")) {
                result.status = 13;
                result.message = res.body;
                return result;
            }

            // The failure time is stamped before the retry, so fetchWithRetry sees the updated
            // AppState.tokenExpiry. The value is milliseconds since the epoch. The retry is made once.
            if (res.status == 1 && res.body.trim().toUpperCase().startsWith("AUTHORIZATION FAILED") && selector.attempts < 4) {
                // Record the failure time and retry the request
                AppState.tokenExpiry = Calendar.getInstance().getTime().getTime();

                // The retry copies type, profile and item but sets attempts to 4. A second
                // authorization failure inside it fails the attempts < 4 test and falls through to
                // the later checks instead of recursing again.
                EpgUpdateRequest request = new EpgUpdateRequest();
                request.type = selector.type;
                request.profile = selector.profile;
                request.item = (Category) selector.item;
                request.attempts = 4;

                // The first response is discarded. fetchWithRetry renews the token first because
                // tokenExpiry was just set to the current time.
                return fetchWithRetry(request);
            }

            int status = res.status;

            // HttpClient status 15 counts as success, and the item's title is used as the playable
            // URL.
            if (status == 15) {
                result.url = ((Category) selector.item).title;
                result.status = 1;

                return result;
            }

            if (status == 13 && res.message.equals("403")) {
                if (((Category) selector.item).title.toLowerCase().startsWith("auto ")) {
                    Category item = (Category) selector.item;
                    item.title = item.title.substring(5);
                }

                result.url = ((Category) selector.item).title;
                result.status = 1;
                return result;
            }

            if (res.status == 1) {
                if (res.body != null && !res.body.equals("") && !HttpClient.parseJson(res.body).isJsonNull() && HttpClient.parseJson(res.body).isJsonObject() && !HttpClient.parseJson(res.body).getAsJsonObject().isJsonNull() &&
                        HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)) != null && !HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).isJsonNull()) {

                    // An empty JSON array under member 53 means the portal sent no link, so the
                    // item's title is used as the URL.
                    if (HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).toString().equals("[]")) {
                        result.url = ((Category) selector.item).title;
                        result.status = 1;

                        return result;
                    }

                    // From here member 53 must be an object; otherwise getAsJsonObject throws and
                    // status 2 follows. Its member 108, minus table entry 109, is the candidate
                    // link that the cleanup steps below reshape.
                    result.url = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(108)).getAsString();
                    result.url = result.url.replace(Strings.StringTable.get(109), "");
                    result.status = 1;

                    // Start cleaning up received URL: remove duplicated path segments

                    if (result.url.split("/").length >= 9 && result.url.split("/")[4].equals(result.url.split("/")[7])) {
                        String dup = "/" + result.url.split("/")[5] + "/" + result.url.split("/")[6] + "/" + result.url.split("/")[7] + "/";
                        result.url = result.url.replace(dup, "/");
                    }

                    if (result.url.split("/").length >= 8 && result.url.split("/")[5].equals(port)) {
                        String dup = "/" + result.url.split("/")[5] + "/" + result.url.split("/")[6] + "/" + result.url.split("/")[7] + "/";
                        result.url = result.url.replace(dup, "/");
                    }

                    // Check duplication again for more dupes that may be present

                    if (result.url.split("/").length >= 7 && result.url.split("/")[4].equals(result.url.split("/")[6])) {
                        String dup = "/" + result.url.split("/")[5] + "/" + result.url.split("/")[6] + "/";
                        result.url = result.url.replace(dup, "/");
                    }

                    // Remove the directory part of the returned path value from the link

                    if (HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(57)) != null
                            && !HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(57)).isJsonNull()) {
                        String pathValue = HttpClient.parseJson(res.body).getAsJsonObject().get(Strings.StringTable.get(53)).getAsJsonObject().get(Strings.StringTable.get(57)).getAsString();
                        // This step runs only when the URL splits into exactly 11 pieces and
                        // contains the member-57 value as text.
                        if (result.url.split("/").length == 11 && pathValue != null && !pathValue.equals("") && result.url.contains(pathValue)) {
                            // The last segment's text is removed from the member-57 value wherever
                            // it occurs, leaving its directory part with a leading "/". For
                            // "movies/a/b.ts" that is "/movies/a/", which is then replaced by "/"
                            // in the URL.
                            String cmdPart = "/" + pathValue.replace(pathValue.split("/")[pathValue.split("/").length - 1], "");
                            result.url = result.url.replace(cmdPart, "/");
                        }
                    }

                    // Check duplication again for more dupes that may be present

                    if (result.url.split("/").length >= 9 && result.url.split("/")[3].equals(result.url.split("/")[6])) {
                        String dup = "/" + result.url.split("/")[5] + "/" + result.url.split("/")[6] + "/" + result.url.split("/")[7] + "/";
                        result.url = result.url.replace(dup, "/");
                    }

                    // Use the item's command if no URL was returned
                    if (result.url.equals("")) {
                        result.url = ((Category) selector.item).title;
                    }

                    // Keep only the last space-separated part
                    if (result.url.split(" ").length > 1) {
                        result.url = result.url.split(" ")[result.url.split(" ").length - 1];
                        return result;
                    }

                    return result;
                }
            }

            int status2 = res.status;

            // Status 1 with a body that could not be used is reported as 7 and also stamps
            // tokenExpiry.
            if (status2 == 1) {
                result.status = 7;

                AppState.tokenExpiry = Calendar.getInstance().getTime().getTime();

                return result;
            }

            result.status = status2;
            result.message = res.message;
            return result;
        } catch (JsonSyntaxException e) {
            result.status = 14;
            result.message = e.toString();
            return result;
        } catch (Exception e) {
            result.status = 2;
            result.message = e.toString();
            return result;
        }
    }

    /**
     * Check for stalker portal to determine if a stalker provider option should be used for
     * Live TV.
     */
    public static PortalCheckResult checkStalkerPortal(Profile pProfile) {
        PortalCheckResult result = new PortalCheckResult();

        // stalker becomes true only when both portal requests return status 1. An exception
        // leaves the result as it is at that point.
        result.stalker = false;

        try {
            // check for stalker portal first to determine if this needs to be done
            if (pProfile.Url.contains("stalker_portal")) {
                URL baseUrl = new URL(pProfile.Url);
                String protocol = baseUrl.getProtocol();
                String host = baseUrl.getHost();
                String portNumber = String.valueOf(baseUrl.getPort());

                if (portNumber.equals("-1")) {
                    portNumber = "80";
                }

                String port = portNumber;

                // The first request goes to portalCheckUrl without a token header, since no token
                // exists yet.
                String url = UrlBuilder.UrlBuilder.portalCheckUrl(protocol, host, port);
                url = UrlBuilder.UrlBuilder.join(pProfile.Url, url);

                HashMap headers = buildHeaders(protocol, host, port, pProfile.Mac, null);

                HttpRequest req = new HttpRequest(19);
                req.url = url;
                req.headers = headers;
                req.method = HttpMethods.of(pProfile.HttpMethodType);

                HttpResponse res = HttpClient.execute(req);

                if (res.status == 1) {
                    // The token is the text between the first pair of single quotes
                    String[] sIDItems = res.body.split("'");

                    // A second request, to portalConfirmUrl, must also return 1 before the profile
                    // is flagged.
                    url = UrlBuilder.UrlBuilder.portalConfirmUrl(protocol, host, port);
                    url = UrlBuilder.UrlBuilder.join(pProfile.Url, url);

                    headers = buildHeaders(protocol, host, port, pProfile.Mac, null);

                    req = new HttpRequest(19);
                    req.url = url;
                    req.headers = headers;
                    req.method = HttpMethods.of(pProfile.HttpMethodType);

                    res = HttpClient.execute(req);

                    if (res.status == 1) {
                        result.stalker = true;
                        // The version is taken only when the first body splits into exactly three
                        // pieces around single quotes. For example, "x='1.2';" gives "x=", "1.2",
                        // ";" and version "1.2". A body ending right after the closing quote
                        // splits into two pieces, because String.split drops trailing empty
                        // strings, so stalker can be true with a null version.
                        if (sIDItems.length == 3) {
                            result.version = sIDItems[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Loads channel and list pages from a portal. Each static fetch method returns a result object
     * whose status is 1 on success, or a failure code with a message. Exceptions are caught and
     * returned as status 14 for JSON syntax errors and 2 for anything else. All methods share the
     * token and its expiry in AppState, so a handshake done by one method serves the others until the
     * token expires.
     */
    public static ChannelGroupResult fetchChannels(ChannelGroupRequest request) {
        ChannelGroupResult result = new ChannelGroupResult();

        try {
            String url = null;
            URL urlClass = new URL(request.profile.Url);
            String protocol = urlClass.getProtocol();
            String host = urlClass.getHost();
            String port = String.valueOf(urlClass.getPort());
            if (port.equals("-1")) { // no port in the URL: use 80
                port = "80";
            }

            // Only a type-1 request with genreId "*" sets allGenres. The numbers passed to
            // channelsUrl pick the kind of list for each type, and unknown types share the last
            // one.
            if (request.type == 1 && request.genreId.equals("*")) {
                url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.channelsUrl(42, protocol, host, port, request.profile.IsStalkerPortal));
                result.allGenres = true;
            } else if (request.type == 1) {
                url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.channelsUrl(41, protocol, host, port, request.profile.IsStalkerPortal));
            } else if (request.type == 2) {
                url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.channelsUrl(22, protocol, host, port, request.profile.IsStalkerPortal));
            } else if (request.type == 3) {
                url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.channelsUrl(13, protocol, host, port, request.profile.IsStalkerPortal));
            } else {
                url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.channelsUrl(54, protocol, host, port, request.profile.IsStalkerPortal));
            }

            // Status starts at 1 so the authenticate and paging steps run unless the token renewal
            // below fails.
            result.status = 1;
            // A handshake happens only when the stored token has expired. On success, the new
            // token is saved to AppState before authenticate reads AppState.token below.
            if (AppState.tokenExpiry <= new Date().getTime()) {
                TokenRequest requestParams = new TokenRequest();
                requestParams.url = new URL(request.profile.Url);
                requestParams.mac = request.profile.Mac;
                requestParams.method = request.profile.HttpMethodType;
                requestParams.stalker = request.profile.IsStalkerPortal;

                AuthResult apiResult = authenticate(requestParams);

                if (apiResult.status == 1) {
                    AppState.token = apiResult.token;
                    AppState.serverUrl = apiResult.serverUrl;
                    AppState.save();
                } else {
                    result.status = apiResult.status;
                    result.message = apiResult.message;
                }
            }

            if (result.status == 1) {
                // The profile authenticate call runs on every fetch, even when the stored token
                // was still valid. Its status must be 1 before any page is requested.
                AuthRequest authRequest = new AuthRequest(false);
                authRequest.profile = request.profile;
                authRequest.token = AppState.token;
                HttpResponse handshakeResult = authenticate(authRequest);

                if (handshakeResult.status == 1) {
                    HashMap headers = buildHeaders(protocol, host, port, request.profile.Mac, AppState.token);
                    HttpResponse response;

                    // REQUEST = FIRST PAGE
                    HttpRequest httpRequest = new HttpRequest(19);
                    // The URL template holds placeholders, table entries 49 and 50, which are
                    // replaced by the genre id and the page number.
                    httpRequest.url = url.replace(StringTable.shared.get(49), request.genreId).replace(StringTable.shared.get(50), String.valueOf(request.page));
                    httpRequest.headers = headers;
                    httpRequest.method = HttpMethods.toMethod(request.profile.HttpMethodType);

                    response = HttpClient.execute(httpRequest);

                    // on access denied, retry with the command used for all genres
                    if (request.profile.IsStalkerPortal && response.body != null && response.body.trim().toUpperCase().startsWith("ACCESS DENIED") && request.type == 1) {
                        url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.channelsUrl(42, protocol, host, port, request.profile.IsStalkerPortal));
                        httpRequest.url = url.replace(StringTable.shared.get(49), request.genreId).replace(StringTable.shared.get(50), String.valueOf(request.page));
                        // The same HttpRequest object is sent again with only its URL changed, so
                        // headers and method stay as they were.
                        response = HttpClient.execute(httpRequest);
                        result.allGenres = true;
                    }

                    // A body that still starts with ACCESS DENIED after that retry skips parsing
                    // and lands in the final else, with status 1 and no channel list assigned
                    // here.
                    if (response.body == null || !response.body.trim().toUpperCase().startsWith("ACCESS DENIED")) {
                        if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpClient.parse(response.body) instanceof JsonNull) && HttpClient.parse(response.body) instanceof JsonObject) {
                            JsonObject jsonObject;
                            HttpClient.parse(response.body).getAsJsonObject();
                            if (HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                                int pagelen = 0;
                                int numbers = 0;

                                // the value may come as '[]' instead of an object
                                if (!HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).toString().equals("[]")) {
                                    // Member 51 is the total item count and member 52 the page
                                    // size; the page arithmetic below depends on this. Both must
                                    // be numeric strings, or parseInt throws and the method
                                    // reports 2.
                                    pagelen = Integer.parseInt(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(51)).getAsString());
                                    numbers = Integer.parseInt(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(52)).getAsString());
                                }
                                if (pagelen > 0) {
                                    // This is ceiling division: 95 items with 14 per page give (95
                                    // + 13) / 14 = 7 pages. A page size of 0 throws
                                    // ArithmeticException, reported as 2.
                                    int pages = (pagelen + numbers - 1) / numbers;
                                    result.pageCount = pages;
                                    result.currentPage = request.page;

                                    jsonObject = HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
                                    JsonArray items = jsonObject.getAsJsonArray(StringTable.shared.get(54));

                                    String refUrl = protocol + "://" + host + ":" + port;
                                    ArrayList arrayList = new ArrayList();
                                    // appendItems numbers items from request.listId, so ids stay
                                    // unique across pages: the items of page 2 continue after the
                                    // count reached on page 1.
                                    appendItems(items, arrayList, request.listId, refUrl);
                                    result.channels = arrayList;

                                    // With singlePage set, only the requested page is loaded.
                                    // Otherwise the following pages are loaded until the last
                                    // page, or until 400 channels are collected; that test runs
                                    // before each request, so the last page may take the count
                                    // past 400.
                                    if (!request.singlePage) {
                                        int p = request.page + 1;
                                        int retriedPage = 0;
                                        int retries = 0;
                                        // a failed page is requested once more, with at most 5 retries in all
                                        while (p <= pages && result.channels.size() < 400) {
                                            httpRequest = new HttpRequest(19);
                                            httpRequest.url = url.replace(StringTable.shared.get(49), request.genreId).replace(StringTable.shared.get(50), String.valueOf(p));
                                            httpRequest.headers = headers;
                                            httpRequest.method = HttpMethods.toMethod(request.profile.HttpMethodType);

                                            response = HttpClient.execute(httpRequest);

                                            try {
                                                // loaded records whether this page was added, so a
                                                // status-1 answer with an unusable body is handled
                                                // like a failed request.
                                                boolean loaded = false;
                                                if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpClient.parse(response.body) instanceof JsonNull) && HttpClient.parse(response.body) instanceof JsonObject) {
                                                    HttpClient.parse(response.body).getAsJsonObject();
                                                    if (HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                                                        jsonObject = HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
                                                        items = jsonObject.getAsJsonArray(StringTable.shared.get(54));

                                                        arrayList = result.channels;
                                                        appendItems(items, arrayList, request.listId, refUrl);
                                                        result.channels = arrayList;
                                                        result.currentPage = p;
                                                        loaded = true;
                                                    }
                                                }
                                                if (!loaded) {
                                                    // A page that fails on its second try, or once five
                                                    // retries have been used, is skipped. Its message is
                                                    // kept and the loop moves on to the next page.
                                                    if (retriedPage == p || retries >= 5) {
                                                        result.message = response.message;
                                                    } else {
                                                        retries++;
                                                        retriedPage = p;
                                                        // Lowering p cancels the p++ at the end of the loop,
                                                        // so the same page is requested again. If page 3
                                                        // fails, retries becomes 1, retriedPage 3, and page
                                                        // 3 repeats; if it fails again, its message is
                                                        // stored and page 4 follows.
                                                        p--;
                                                    }
                                                }
                                            } catch (Exception ex) {
                                                if (retriedPage == p || retries >= 5) {
                                                    result.message = ex.toString();
                                                } else {
                                                    retries++;
                                                    retriedPage = p;
                                                    p--;
                                                }
                                            }
                                            p++;
                                        }
                                    }
                                }
                            } else if (response.status == 1) {
                                // A JSON object without a usable member 53 gives status 8.
                                // tokenExpiry is set to the current time so the recursive call
                                // renews the token before retrying.
                                result.status = 8;

                                // force a new handshake on the next request
                                AppState.tokenExpiry = Calendar.getInstance().getTime().getTime();

                                if (request.retryCount < 5) {
                                    request.retryCount++;
                                    // The retry reuses and changes the caller's request:
                                    // retryCount rises on each pass, allowing at most five extra
                                    // calls per request object. The recursive call's result is
                                    // returned as it is.
                                    return fetchChannels(request);
                                }
                            } else {
                                result.status = response.status;
                                result.message = response.message;
                            }
                        } else if (response.status == 1) {
                            // A body that is not a JSON object is handled the same way: status 8,
                            // the token marked expired, and up to five recursive retries.
                            result.status = 8;

                            // force a new handshake on the next request
                            AppState.tokenExpiry = Calendar.getInstance().getTime().getTime();

                            if (request.retryCount < 5) {
                                request.retryCount++;
                                return fetchChannels(request);
                            }
                        } else {
                            result.status = response.status;
                            result.message = response.message;
                        }
                    } else {
                        // A denied answer, even after the all-genre retry, ends with status 1 and
                        // no channel list assigned here.
                        result.status = 1;
                    }
                } else {
                    result.status = handshakeResult.status;
                    result.message = handshakeResult.message;
                }
            }
        } catch (JsonSyntaxException ex) {
            result.status = 14;
            result.message = ex.toString();
        } catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
        }
        return result;
    }

    /**
     * Loads every page of the list for request.category and turns items into entries through
     * appendPagedItems. Token renewal and the profile authenticate call come first, as in
     * fetchChannels.
     */
    public static ListResult fetchChannelsByType(ListRequest request) {
        ListResult result = new ListResult();

        try {
            URL urlClass = new URL(request.profile.Url);
            String protocol = urlClass.getProtocol();
            String host = urlClass.getHost();
            String port = String.valueOf(urlClass.getPort());
            if (port.equals("-1")) { // no port in the URL: use 80
                port = "80";
            }

            // cmd stays 0 for types other than 2 and 3, and that 0 is passed to listUrl as it is.
            int cmd = 0;

            if (request.type == 2) {
                cmd = 44;
            } else if (request.type == 3) {
                cmd = 45;
            }

            result.status = 1;
            if (AppState.tokenExpiry <= new Date().getTime()) {
                TokenRequest requestParams = new TokenRequest();
                requestParams.url = new URL(request.profile.Url);
                requestParams.mac = request.profile.Mac;
                requestParams.method = request.profile.HttpMethodType;
                requestParams.stalker = request.profile.IsStalkerPortal;

                AuthResult apiResult = authenticate(requestParams);

                if (apiResult.status == 1) {
                    AppState.token = apiResult.token;
                    AppState.serverUrl = apiResult.serverUrl;
                    AppState.save();
                } else {
                    result.status = apiResult.status;
                    result.message = apiResult.message;
                }
            }

            if (result.status == 1) {
                AuthRequest authRequest = new AuthRequest(false);
                authRequest.profile = request.profile;
                authRequest.token = AppState.token;
                HttpResponse handshakeResult = authenticate(authRequest);

                if (handshakeResult.status == 1) {
                    HashMap headers = buildHeaders(protocol, host, port, request.profile.Mac, AppState.token);
                    HttpRequest httpRequest;
                    HttpResponse response;

                    // REQUEST = FIRST PAGE
                    httpRequest = new HttpRequest(19);
                    // The first request asks for page "1" of the category, using AppState.portalId
                    // and the category id in the list path.
                    httpRequest.url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.listUrl(cmd, protocol, host, port, AppState.portalId, request.category.id, "0", "0", "1"));
                    httpRequest.headers = headers;
                    httpRequest.method = HttpMethods.toMethod(request.profile.HttpMethodType);

                    response = HttpClient.execute(httpRequest);

                    if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpClient.parse(response.body) instanceof JsonNull) && HttpClient.parse(response.body) instanceof JsonObject) {
                        HttpClient.parse(response.body).getAsJsonObject();
                        if (HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                            int pagelen = 0;
                            int numbers = 0;
                            // the value may come as '[]' instead of an object
                            if (!HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).toString().equals("[]")) {
                                pagelen = Integer.parseInt(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(51)).getAsString());
                                numbers = Integer.parseInt(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(52)).getAsString());
                            }

                            if (pagelen > 0) {
                                int pages = (pagelen + numbers - 1) / numbers;

                                JsonObject jsonObject = HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
                                JsonArray moviesArray = jsonObject.getAsJsonArray(StringTable.shared.get(54));
                                ArrayList arrayList = new ArrayList();
                                // appendPagedItems may issue further requests for an item that
                                // points to a sub-list, so one page here can trigger several more
                                // network calls.
                                appendPagedItems(moviesArray, arrayList, request);
                                result.items = arrayList;

                                // fetch the remaining pages and add their items to the list
                                for (int p = 2; p <= pages && result.status == 1; p++) {
                                    httpRequest = new HttpRequest(19);
                                    httpRequest.url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.listUrl(cmd, protocol, host, port, AppState.portalId, request.category.id, "0", "0", String.valueOf(p)));
                                    httpRequest.headers = headers;
                                    httpRequest.method = HttpMethods.toMethod(request.profile.HttpMethodType);

                                    response = HttpClient.execute(httpRequest);

                                    if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpClient.parse(response.body) instanceof JsonNull) && HttpClient.parse(response.body) instanceof JsonObject) {
                                        HttpClient.parse(response.body).getAsJsonObject();
                                        if (HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                                            jsonObject = HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
                                            moviesArray = jsonObject.getAsJsonArray(StringTable.shared.get(54));

                                            arrayList = result.items;
                                            appendPagedItems(moviesArray, arrayList, request);
                                            result.items = arrayList;
                                            // continue skips the failure assignment below, so a
                                            // good page leaves status at 1 and paging goes on.
                                            continue;
                                        }
                                    }
                                    // A failed page writes its HttpClient status. Any status other
                                    // than 1 stops the loop, but a status-1 page with an unusable
                                    // body keeps status 1 and paging continues.
                                    result.status = response.status;
                                    result.message = response.message;
                                }
                            } else {
                                // no items: add a placeholder item for the category
                                if (request.category.id != null) {
                                    // The placeholder gets id "1", the category's name as title,
                                    // the category id as groupId and position -1. With a null
                                    // category id, items stays unset while status remains 1.
                                    VodItem vodItem = new VodItem();
                                    vodItem.id = "1";
                                    vodItem.title = request.category.name;
                                    vodItem.groupId = request.category.id;
                                    vodItem.position = -1;
                                    ArrayList arrayList = new ArrayList();
                                    arrayList.add(vodItem);
                                    result.items = arrayList;
                                }
                            }
                        } else if (response.status == 1) {
                            result.status = 8;
                        } else {
                            result.status = response.status;
                            result.message = response.message;
                        }
                    } else if (response.status == 1) {
                        result.status = 8;
                    } else {
                        result.status = response.status;
                        result.message = response.message;
                    }
                } else {
                    result.status = handshakeResult.status;
                    result.message = handshakeResult.message;
                }
            }
        } catch (JsonSyntaxException ex) {
            result.status = 14;
            result.message = ex.toString();
        } catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
        }
        return result;
    }

    /**
     * Loads every page of the list for request.item.id and expands each listed item into one entry
     * per season through appendEpisodes. Token renewal and the profile authenticate call come
     * first, as in fetchChannels.
     */
    public static ListResult fetchSinglePage(SingleRequest request) {
        ListResult result = new ListResult();

        try {
            URL urlClass = new URL(request.profile.Url);
            String protocol = urlClass.getProtocol();
            String host = urlClass.getHost();
            String port = String.valueOf(urlClass.getPort());
            if (port.equals("-1")) { // no port in the URL: use 80
                port = "80";
            }

            // pageUrl receives the item id and AppState.portalId. Only the page placeholder, table
            // entry 50, is filled in below, starting with "1".
            String url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.pageUrl(protocol, host, port, request.item.id, AppState.portalId, request.profile.IsStalkerPortal));
            result.status = 1;
            if (AppState.tokenExpiry <= new Date().getTime()) {
                TokenRequest requestParams = new TokenRequest();
                requestParams.url = new URL(request.profile.Url);
                requestParams.mac = request.profile.Mac;
                requestParams.method = request.profile.HttpMethodType;
                requestParams.stalker = request.profile.IsStalkerPortal;

                AuthResult apiResult = authenticate(requestParams);

                if (apiResult.status == 1) {
                    AppState.token = apiResult.token;
                    AppState.serverUrl = apiResult.serverUrl;
                    AppState.save();
                } else {
                    result.status = apiResult.status;
                    result.message = apiResult.message;
                }
            }

            if (result.status == 1) {
                AuthRequest authRequest = new AuthRequest(false);
                authRequest.profile = request.profile;
                authRequest.token = AppState.token;
                HttpResponse handshakeResult = authenticate(authRequest);

                if (handshakeResult.status == 1) {
                    HashMap headers = buildHeaders(protocol, host, port, request.profile.Mac, AppState.token);
                    HttpResponse response;

                    // REQUEST = FIRST PAGE
                    HttpRequest httpRequest = new HttpRequest(19);
                    httpRequest.url = url.replace(StringTable.shared.get(50), "1");
                    httpRequest.headers = headers;
                    httpRequest.method = HttpMethods.toMethod(request.profile.HttpMethodType);

                    response = HttpClient.execute(httpRequest);

                    if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpClient.parse(response.body) instanceof JsonNull) && HttpClient.parse(response.body) instanceof JsonObject) {
                        HttpClient.parse(response.body).getAsJsonObject();
                        if (HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                            int pagelen = 0;
                            int numbers = 0;
                            // the value may come as '[]' instead of an object
                            if (!HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).toString().equals("[]")) {
                                pagelen = Integer.parseInt(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(51)).getAsString());
                                numbers = Integer.parseInt(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(52)).getAsString());
                            }

                            if (pagelen > 0) {
                                int pages = (pagelen + numbers - 1) / numbers;

                                JsonObject jsonObject = HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
                                JsonArray moviesArray = jsonObject.getAsJsonArray(StringTable.shared.get(54));
                                ArrayList arrayList = new ArrayList();
                                // appendEpisodes adds one Channel per season of each item that
                                // lists its seasons as an array. Other items add nothing, so a
                                // page can produce zero entries.
                                appendEpisodes(moviesArray, arrayList);
                                result.items = arrayList;

                                // The later pages follow the same rule as fetchChannelsByType: a
                                // failed request stops the loop, while a status-1 answer with an
                                // unusable body is skipped.
                                for (int p = 2; p <= pages && result.status == 1; p++) {
                                    httpRequest = new HttpRequest(19);
                                    httpRequest.url = url.replace(StringTable.shared.get(50), String.valueOf(p));
                                    httpRequest.headers = headers;
                                    httpRequest.method = HttpMethods.toMethod(request.profile.HttpMethodType);

                                    response = HttpClient.execute(httpRequest);

                                    if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpClient.parse(response.body) instanceof JsonNull) && HttpClient.parse(response.body) instanceof JsonObject) {
                                        HttpClient.parse(response.body).getAsJsonObject();
                                        if (HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                                            jsonObject = HttpClient.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
                                            moviesArray = jsonObject.getAsJsonArray(StringTable.shared.get(54));

                                            arrayList = result.items;
                                            appendEpisodes(moviesArray, arrayList);
                                            result.items = arrayList;
                                            continue;
                                        }
                                    }
                                    result.status = response.status;
                                    result.message = response.message;
                                }
                            }
                        } else if (response.status == 1) {
                            result.status = 8;
                        } else {
                            result.status = response.status;
                            result.message = response.message;
                        }
                    } else if (response.status == 1) {
                        result.status = 8;
                    } else {
                        result.status = response.status;
                        result.message = response.message;
                    }
                } else {
                    result.status = handshakeResult.status;
                    result.message = handshakeResult.message;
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

    /**
     * Pages through the list addressed by the parent channel's id and portal fields, appending one
     * Channel per item through appendVodItems. Unlike the other fetchers, it neither renews the
     * token nor authenticates first; it sends whatever AppState.token holds, and ContentResult
     * carries its status in mode.
     */
    public static ContentResult fetchChannelPages(ContentListRequest contentListRequest) {
        ContentResult contentResult = new ContentResult();
        try {
            URL url = new URL(contentListRequest.profile.Url);
            String protocol = url.getProtocol();
            String hostName = url.getHost();
            String port = String.valueOf(url.getPort());
            if (port.equals("-1"))
                port = "80";
            int c = 0;
            if (contentListRequest.contentType == 2) {
                c = 44;
            } else if (contentListRequest.contentType == 3) {
                c = 45;
            }
            // mode starts at 1 so the page loop below can test it.
            contentResult.mode = 1;
            HashMap headers = buildHeaders(protocol, hostName, port, contentListRequest.profile.Mac, AppState.token);
            HttpResponse httpResponse;
            HttpRequest httpRequest = new HttpRequest(19);
            // orderedListUrl receives the content kind (44, 45 or 0), the parent channel's portal
            // id, name and color, and its id, starting at page "1".
            httpRequest.url = UrlBuilder.INSTANCE.join(contentListRequest.profile.Url, UrlBuilder.INSTANCE.orderedListUrl(c, protocol, hostName, port, contentListRequest.channel.portalId, contentListRequest.channel.portalName, contentListRequest.channel.portalColor, contentListRequest.channel.id, "1"));
            httpRequest.headers = headers;
            httpRequest.method = HttpMethods.fromType(contentListRequest.profile.HttpMethodType);
            httpResponse = HttpClient.execute(httpRequest);
            if (httpResponse.status == 1) {
                if (httpResponse.body != null && !httpResponse.body.equals("") && !(HttpClient.parse(httpResponse.body) instanceof JsonNull) && HttpClient.parse(httpResponse.body) instanceof JsonObject) {
                    HttpClient.parse(httpResponse.body).getAsJsonObject();
                    if (HttpClient.parse(httpResponse.body).getAsJsonObject().get(Strings.table.get(53)) != null) {
                        JsonElement ht = HttpClient.parse(httpResponse.body).getAsJsonObject().get(Strings.table.get(53));
                        if (!(ht instanceof JsonNull)) {
                            int totalItems = 0;
                            int pageItems = 0;
                            // the value may come as '[]' instead of an object
                            if (!ht.toString().equals("[]")) {
                                totalItems = Integer.parseInt(HttpClient.parse(httpResponse.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(51)).getAsString());
                                pageItems = Integer.parseInt(HttpClient.parse(httpResponse.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(52)).getAsString());
                            }
                            if (totalItems > 0) {
                                // Ceiling division again: 21 items at 10 per page give (21 + 9) /
                                // 10 = 3 pages. A page size of 0 throws ArithmeticException,
                                // reported as 2.
                                int totalPages = ((totalItems + pageItems) - 1) / pageItems;
                                JsonArray ct = HttpClient.parse(httpResponse.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().getAsJsonArray(Strings.table.get(54));
                                ArrayList vODItems = new ArrayList();
                                appendVodItems(ct, vODItems, contentListRequest);
                                contentResult.items = vODItems;
                                // The loop ends early as soon as mode changes from 1.
                                for (int currentPage = 2; currentPage <= totalPages && contentResult.mode == 1; currentPage++) {
                                    HttpRequest httpRequest2 = new HttpRequest(19);
                                    httpRequest2.url = UrlBuilder.INSTANCE.join(contentListRequest.profile.Url, UrlBuilder.INSTANCE.orderedListUrl(c, protocol, hostName, port, contentListRequest.channel.portalId, contentListRequest.channel.portalName, contentListRequest.channel.portalColor, contentListRequest.channel.id, String.valueOf(currentPage)));
                                    httpRequest2.headers = headers;
                                    httpRequest2.method = HttpMethods.fromType(contentListRequest.profile.HttpMethodType);
                                    HttpResponse httpResponse2 = HttpClient.execute(httpRequest2);
                                    if (httpResponse2.status == 1) {
                                        if (httpResponse2.body != null && !httpResponse2.body.equals("") && !(HttpClient.parse(httpResponse2.body) instanceof JsonNull) && HttpClient.parse(httpResponse2.body) instanceof JsonObject) {
                                            HttpClient.parse(httpResponse2.body).getAsJsonObject();
                                            if (HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)) != null) {
                                                JsonElement ht2 = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53));
                                                if (!(ht2 instanceof JsonNull)) {
                                                    JsonArray pageData = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().getAsJsonArray(Strings.table.get(54));
                                                    ArrayList vODItems2 = contentResult.items;
                                                    appendVodItems(pageData, vODItems2, contentListRequest);
                                                    contentResult.items = vODItems2;
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                    // A failed request writes its status into mode, which stops
                                    // the loop when it is not 1. A status-1 page with an unusable
                                    // body keeps mode 1, and the next page is still requested.
                                    contentResult.mode = httpResponse2.status;
                                    contentResult.message = httpResponse2.message;
                                }
                            }
                            // This return is reached for any non-null member 53, including a total
                            // of 0, in which case items is left unset with mode 1.
                            return contentResult;
                        }
                    }
                }
            }
            int responseMode = httpResponse.status;
            if (responseMode == 1) {
                // Status 1 with an unusable body is reported as 8. Other statuses pass through
                // with their message.
                contentResult.mode = 8;
                return contentResult;
            }
            contentResult.mode = responseMode;
            contentResult.message = httpResponse.message;
            return contentResult;
        } catch (JsonSyntaxException ex) {
            contentResult.mode = 14;
            contentResult.message = ex.toString();
        } catch (Exception ex) {
            contentResult.mode = 2;
            contentResult.message = ex.toString();
        }
        return contentResult;
    }

    /**
     * Collects the episodes of every season entry whose value is an array. This request sends no
     * headers.
     */
    public static ContentResult fetchSeriesEpisodes(XtreamSeriesRequest seriesRequest) {
        ContentResult contentResult = new ContentResult();
        try {
            HttpRequest httpRequest = new HttpRequest(19);
            // The request URL carries the profile's Url, User and Pass plus the series name.
            httpRequest.url = UrlBuilder.INSTANCE.seriesEpisodesUrl(seriesRequest.profile.Url, seriesRequest.profile.User, seriesRequest.profile.Pass, seriesRequest.series.name);
            httpRequest.method = HttpMethods.fromType(seriesRequest.profile.HttpMethodType);
            HttpResponse httpResponse = HttpClient.execute(httpRequest);
            if (httpResponse.status == 1) {
                if (httpResponse.body != null && !httpResponse.body.equals("") && !(HttpClient.parse(httpResponse.body) instanceof JsonNull) && HttpClient.parse(httpResponse.body) instanceof JsonObject) {
                    HttpClient.parse(httpResponse.body).getAsJsonObject();
                    if (HttpClient.parse(httpResponse.body).getAsJsonObject().get(Strings.table.get(67)) != null) {
                        JsonElement ht = HttpClient.parse(httpResponse.body).getAsJsonObject().get(Strings.table.get(67));
                        if (!(ht instanceof JsonNull)) {
                            JsonObject seasons = HttpClient.parse(httpResponse.body).getAsJsonObject().get(Strings.table.get(67)).getAsJsonObject();
                            // Gson's JsonObject keeps keys in insertion order, so episodes are
                            // added season by season as the server listed them.
                            Iterator<String> seasonIterator = seasons.keySet().iterator();
                            while (seasonIterator.hasNext()) {
                                String seasonKey = seasonIterator.next();
                                if (!(seasons.get(seasonKey) instanceof JsonNull) && seasons.get(seasonKey) instanceof JsonArray) {
                                    // parseEpisodes drops elements it cannot read, so a season may
                                    // add fewer episodes than its array holds, or none.
                                    ArrayList arr = parseEpisodes(seasons.get(seasonKey).getAsJsonArray());
                                    if (arr.size() > 0) {
                                        contentResult.items.addAll(arr);
                                    }
                                }
                            }
                            // mode 1 is set even when no season held an array.
                            contentResult.mode = 1;
                            return contentResult;
                        }
                    }
                }
            }
            // An answer without a usable member-67 object passes its HttpClient status through, so
            // a status-1 answer of the wrong shape still ends with mode 1 and no episodes added.
            contentResult.mode = httpResponse.status;
            contentResult.message = httpResponse.message;
            return contentResult;
        } catch (JsonSyntaxException ex) {
            contentResult.mode = 14;
            contentResult.message = ex.toString();
        } catch (Exception ex) {
            contentResult.mode = 2;
            contentResult.message = ex.toString();
        }
        return contentResult;
    }

    /**
     * Sends the device profile request for a profile and token. Serial, model and both device ids
     * default to values derived from the MAC and give way to non-blank profile fields. The result
     * is status 1 or 9 for a readable answer, with body set to member 135 when present.
     */
    public static HttpResponse authenticate(AuthRequest authenticationRequest) {
        HttpResponse httpResponse = new HttpResponse();
        try {
            URL uRL = new URL(authenticationRequest.profile.Url);
            String protocol = uRL.getProtocol();
            String hostName = uRL.getHost();
            String portString = String.valueOf(uRL.getPort());
            if (portString.equals("-1")) {
                portString = "80";
            }
            Profile profile = authenticationRequest.profile;
            // A null PortalVersion becomes an empty string, and the change is written into the
            // shared Profile object.
            if (profile.PortalVersion == null)
                profile.PortalVersion = "";
            // AppState.signature gets its default from table entry 143 on first use and keeps it
            // for later calls.
            if (AppState.signature == null)
                AppState.signature = Strings.table.get(143);
            // The default serial is the first 13 characters of the upper-cased serialHash of the
            // upper-cased MAC. A hash shorter than 13 characters makes substring throw, reported
            // as 2.
            String serialNumber = Hashing.serialHash(authenticationRequest.profile.Mac.toUpperCase()).toUpperCase().substring(0, 13);
            String defaultStbModel = Strings.table.get(144);
            // Both device ids start from the same deviceHash of the upper-cased MAC, so the case
            // in which the MAC was typed does not change them.
            String defaultDeviceId = Hashing.deviceHash(authenticationRequest.profile.Mac.toUpperCase()).toUpperCase();
            String deviceId2 = Hashing.deviceHash(authenticationRequest.profile.Mac.toUpperCase()).toUpperCase();
            // The signature is hashed as well; profileUrl receives both the hash and the raw
            // AppState.signature.
            String signatureHash = Hashing.deviceHash(AppState.signature).toUpperCase();
            String sn = authenticationRequest.profile.Sn;
            // Profile values win only when they are non-blank; text of only spaces counts as
            // missing.
            if (sn != null && !sn.trim().equals("")) {
                serialNumber = authenticationRequest.profile.Sn;
            }
            String stbModelValue = authenticationRequest.profile.StbModel;
            String stbModel = stbModelValue != null && !stbModelValue.trim().equals("") ? authenticationRequest.profile.StbModel : defaultStbModel;
            String deviceIdValue = authenticationRequest.profile.DeviceId;
            String deviceId = deviceIdValue != null && !deviceIdValue.trim().equals("") ? authenticationRequest.profile.DeviceId : defaultDeviceId;
            String deviceId2Value = authenticationRequest.profile.DeviceId2;
            // DeviceId2 falls back first to the profile's DeviceId and only then to the hash. A
            // profile with DeviceId "A" and no DeviceId2 therefore sends "A" for both ids.
            if (deviceId2Value != null && !deviceId2Value.trim().equals("")) {
                deviceId2 = authenticationRequest.profile.DeviceId2;
            } else {
                String fallbackDeviceId = authenticationRequest.profile.DeviceId;
                if (fallbackDeviceId != null && !fallbackDeviceId.trim().equals("")) {
                    deviceId2 = authenticationRequest.profile.DeviceId;
                }
            }
            Profile requestProfile = authenticationRequest.profile;
            // profileUrl receives the stalker flag, PortalVersion, serial, model, both ids and the
            // two signature values, and the path is joined onto the profile URL.
            String requestUrl = UrlBuilder.INSTANCE.join(requestProfile.Url,
                    UrlBuilder.INSTANCE.profileUrl(protocol, hostName, portString, requestProfile.Mac, requestProfile.IsStalkerPortal, requestProfile.PortalVersion, serialNumber, stbModel, deviceId, deviceId2, signatureHash, AppState.signature));
            // The request's token becomes the optional last header. The fetchers pass the AppState
            // token, and loadHome and fetchWithRetry pass the one just received.
            HashMap headers = buildHeaders(protocol, hostName, portString, authenticationRequest.profile.Mac, authenticationRequest.token);
            HttpRequest httpRequest = new HttpRequest(19);
            httpRequest.url = requestUrl;
            httpRequest.headers = headers;
            httpRequest.method = HttpMethods.fromType(authenticationRequest.profile.HttpMethodType);
            HttpResponse httpResponse2 = HttpClient.execute(httpRequest);
            int i = httpResponse2.status;
            if (i == 1) {
                String str3 = httpResponse2.body;
                if (str3 != null) {
                    // Any non-null body first counts as success. The checks below can only add
                    // member 135 as the body or switch the status to 9.
                    httpResponse.status = 1;
                    if (!str3.equals("") && !(HttpClient.parse(httpResponse2.body) instanceof JsonNull) && HttpClient.parse(httpResponse2.body) instanceof JsonObject) {
                        HttpClient.parse(httpResponse2.body).getAsJsonObject();
                        if (HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)) != null) {
                            JsonElement ht2 = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53));
                            if (!(ht2 instanceof JsonNull) && HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(135)) != null) {
                                JsonElement ht3 = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(135));
                                if (!(ht3 instanceof JsonNull)) {
                                    // Member 135 under member 53 is returned as the body. For
                                    // stalker portals, loadHome stores it as the profile's expiry
                                    // text.
                                    httpResponse.body = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(135)).getAsString();
                                }
                            }
                        }
                    }
                    String str4 = httpResponse2.body;
                    if (str4 != null && !str4.equals("") && !(HttpClient.parse(httpResponse2.body) instanceof JsonNull) && HttpClient.parse(httpResponse2.body) instanceof JsonObject) {
                        HttpClient.parse(httpResponse2.body).getAsJsonObject();
                        if (HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)) != null) {
                            JsonElement ht5 = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53));
                            if (!(ht5 instanceof JsonNull) && HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(141)) != null) {
                                JsonElement ht6 = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(141));
                                if (!(ht6 instanceof JsonNull)) {
                                    // As in the token request, member 141 sets status 9 and member
                                    // 142 joins it on a new line with HTML breaks replaced by
                                    // spaces.
                                    httpResponse.status = 9;
                                    httpResponse.message = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(141)).getAsString();
                                }
                            }
                        }
                    }
                    String str5 = httpResponse2.body;
                    if (str5 != null && !str5.equals("") && !(HttpClient.parse(httpResponse2.body) instanceof JsonNull) && HttpClient.parse(httpResponse2.body) instanceof JsonObject) {
                        HttpClient.parse(httpResponse2.body).getAsJsonObject();
                        if (HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)) != null) {
                            JsonElement ht8 = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53));
                            if (!(ht8 instanceof JsonNull) && HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(142)) != null) {
                                JsonElement ht9 = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(142));
                                if (!(ht9 instanceof JsonNull)) {
                                    if (httpResponse.message == null) {
                                        httpResponse.message = "";
                                    } else {
                                        httpResponse.message += "\r\n";
                                    }
                                    httpResponse.status = 9;
                                    httpResponse.message += HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(142)).getAsString().replace("<br/>", " ").replace("<br>", " ");
                                }
                            }
                        }
                    }
                    // For IsStalkerPortal profiles, a 9 whose message contains "your stb is not
                    // allowed here", in any case, is turned back into 1 while the message stays.
                    if (authenticationRequest.profile.IsStalkerPortal && httpResponse.status == 9
                            && httpResponse.message.toLowerCase().contains("your stb is not allowed here")) {
                        httpResponse.status = 1;
                    }
                    return httpResponse;
                }
                // A null body with status 1 is reported as 8.
                httpResponse.status = 8;
                return httpResponse;
            }
            // HttpClient status 13 counts as success here, with no body or message.
            if (i == 13) {
                httpResponse.status = 1;
                return httpResponse;
            }
            httpResponse.status = i;
            httpResponse.message = httpResponse2.message;
            return httpResponse;
        } catch (Exception ex) {
            httpResponse.status = 2;
            httpResponse.message = ex.toString();
            return httpResponse;
        }
    }

    /**
     * Sends the handshake request for a URL, MAC and token, and returns member 56 of the answer in
     * body. loadHome uses that value as the expiry text for non-stalker portals.
     */
    public static HttpResponse handshake(HandshakeRequest handshakeRequest) {
        HttpResponse httpResponse = new HttpResponse();
        try {
            String protocol = handshakeRequest.url.getProtocol();
            String hostName = handshakeRequest.url.getHost();
            String port = String.valueOf(handshakeRequest.url.getPort());
            if (port.equals("-1")) {
                port = "80";
            }
            String requestUrl = UrlBuilder.INSTANCE.join(handshakeRequest.url.toString(), UrlBuilder.INSTANCE.handshakeUrl(protocol, hostName, port, handshakeRequest.accessCheck));
            HashMap headers = buildHeaders(protocol, hostName, port, handshakeRequest.mac, handshakeRequest.token);
            HttpRequest httpRequest = new HttpRequest(19);
            httpRequest.url = requestUrl;
            httpRequest.headers = headers;
            httpRequest.method = HttpMethods.fromType(handshakeRequest.methodType);
            HttpResponse httpResponse2 = HttpClient.execute(httpRequest);
            int responseMode = httpResponse2.status;
            if (responseMode == 1) {
                // With accessCheck set, a body starting with ACCESS DENIED returns status 1,
                // carrying the body as its message, before any JSON parsing.
                if (handshakeRequest.accessCheck && httpResponse2.body.trim().toUpperCase().startsWith("ACCESS DENIED")) {
                    httpResponse.status = 1;
                    httpResponse.message = httpResponse2.body;
                    return httpResponse;
                }
                String body = httpResponse2.body;
                if (body != null && !body.equals("") && !(HttpClient.parse(httpResponse2.body) instanceof JsonNull) && HttpClient.parse(httpResponse2.body) instanceof JsonObject) {
                    HttpClient.parse(httpResponse2.body).getAsJsonObject();
                    if (HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)) != null) {
                        JsonElement ht = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53));
                        if (!(ht instanceof JsonNull)) {
                            // A missing member 56 makes getAsString run on null and throw
                            // NullPointerException, reported as 2.
                            String token = HttpClient.parse(httpResponse2.body).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().get(Strings.table.get(56)).getAsString();
                            httpResponse.body = token;
                            // Without accessCheck the value must be non-empty. With accessCheck
                            // any non-null value passes, even an empty string.
                            if (token != null && !token.equals("") && !handshakeRequest.accessCheck) {
                                httpResponse.status = 1;
                                return httpResponse;
                            }
                            if (httpResponse.body != null && handshakeRequest.accessCheck) {
                                httpResponse.status = 1;
                                return httpResponse;
                            }
                            httpResponse.status = 8;
                            return httpResponse;
                        }
                    }
                }
                // A body that is not a JSON object with a non-null member 53 gives 8.
                httpResponse.status = 8;
                return httpResponse;
            }
            httpResponse.status = responseMode;
            httpResponse.message = httpResponse2.message;
            return httpResponse;
        } catch (JsonSyntaxException ex) {
            httpResponse.status = 14;
            httpResponse.message = ex.toString();
        } catch (Exception ex) {
            httpResponse.status = 2;
            httpResponse.message = ex.toString();
        }
        return httpResponse;
    }

    /**
     * Appends guide entries read from portal JSON to arrayList. Every field is optional in the
     * JSON, but this method has no catch, so a malformed element throws to the caller;
     * fetchChannelList turns that into 2 or 14.
     */
    public static void parseEpgEntries(JsonArray jsonArr, ArrayList arrayList) {
        for (int i = 0; i < jsonArr.size(); i++) {
            EpgEntry epgEntry = new EpgEntry();
            if (jsonArr.get(i).getAsJsonObject().get(Strings.table.get(72)) != null) {
                epgEntry.title = JsonHelper.getString(72, jsonArr.get(i).getAsJsonObject());
            }
            if (jsonArr.get(i).getAsJsonObject().get(Strings.table.get(96)) != null) {
                // start and end must be JSON numbers or numeric strings for getAsLong; anything
                // else throws NumberFormatException.
                epgEntry.start = jsonArr.get(i).getAsJsonObject().get(Strings.table.get(96)).getAsLong();
            }
            if (jsonArr.get(i).getAsJsonObject().get(Strings.table.get(97)) != null) {
                epgEntry.end = jsonArr.get(i).getAsJsonObject().get(Strings.table.get(97)).getAsLong();
            }
            if (jsonArr.get(i).getAsJsonObject().get(Strings.table.get(164)) != null) {
                epgEntry.description = JsonHelper.getString(164, jsonArr.get(i).getAsJsonObject());
            }
            if (jsonArr.get(i).getAsJsonObject().get(Strings.table.get(98)) != null) {
                // Member 98 follows member 164 on a new line, so "Evening news" and "Live" give
                // "Evening news\r\nLive". An empty member-98 value changes nothing.
                String epgDescription = JsonHelper.getString(98, jsonArr.get(i).getAsJsonObject());
                if (!epgDescription.isEmpty()) {
                    if (epgEntry.description != null && !epgEntry.description.isEmpty()) {
                        epgEntry.description += "\r\n" + epgDescription;
                    } else {
                        epgEntry.description = epgDescription;
                    }
                }
            }
            // Seconds since the epoch, matching the start and end values. An entry that ends
            // exactly now is dropped because end must be greater.
            long timestamp = System.currentTimeMillis() / 1000L;
            // Only entries with a title, a start time and an end still in the future are kept
            if (!epgEntry.title.isEmpty() && epgEntry.start > 0 && epgEntry.end > timestamp) {
                arrayList.add(epgEntry);
            }
        }
    }

    /**
     * Builds guide entries from members 58, 95, 96 and 97 of each element. An element missing any
     * of them, or holding text that is not Base64, is skipped by the empty catch.
     */
    public static ArrayList decodeEpgEntries(JsonArray jsonArr) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArr.size(); i++) {
            try {
                EpgEntry epgEntry = new EpgEntry();
                epgEntry.title = jsonArr.get(i).getAsJsonObject().get(Strings.table.get(58)).getAsString();
                epgEntry.description = jsonArr.get(i).getAsJsonObject().get(Strings.table.get(95)).getAsString();
                epgEntry.start = jsonArr.get(i).getAsJsonObject().get(Strings.table.get(96)).getAsLong();
                epgEntry.end = jsonArr.get(i).getAsJsonObject().get(Strings.table.get(97)).getAsLong();
                Charset charset;
                // Title and description arrive Base64-encoded. Flag 0 is Android's default
                // alphabet, and Encodings.charset turns the decoded bytes back into text. Unlike
                // parseEpgEntries, no time filter is applied.
                epgEntry.title = new String(Base64.decode(epgEntry.title, 0), charset = Encodings.charset);
                epgEntry.description = new String(Base64.decode(epgEntry.description, 0), charset);
                arrayList.add(epgEntry);
            } catch (Exception e) {
            }
        }
        return arrayList;
    }

    /**
     * Parses the items under member 54 of member 53 into Channels. appendPagedItems passes the
     * parent item's title as groupId, its extra value as number, and the category id and item key
     * as portalName and portalColor.
     */
    public static void parseChannels(ArrayList arrayList, String jsonResponse, String number, String groupId, String portalName, String portalColor) {
        JsonArray jsonArr = HttpClient.parse(jsonResponse).getAsJsonObject().get(Strings.table.get(53)).getAsJsonObject().getAsJsonArray(Strings.table.get(54));
        for (int i = 0; i < jsonArr.size(); i++) {
            Channel channel = new Channel();
            // The channel id is member 57 of each element, and portalId comes from AppState rather
            // than from the arguments.
            channel.id = JsonHelper.getString(57, jsonArr.get(i).getAsJsonObject());
            // The title joins groupId and member 72, so "Show" and "Ep 1" give "Show - Ep 1". A
            // missing member 72 throws out of the method.
            channel.title = groupId + " - " + jsonArr.get(i).getAsJsonObject().get(Strings.table.get(72)).getAsString();
            channel.portalId = AppState.portalId;
            channel.portalName = portalName;
            channel.portalColor = portalColor;
            try {
                // number comes from member 139 and groupNumber from the number argument. If either
                // parse fails, groupNumber becomes -1, while number keeps any value already
                // parsed.
                channel.number = Integer.parseInt(jsonArr.get(i).getAsJsonObject().get(Strings.table.get(139)).getAsString());
                channel.groupNumber = Integer.parseInt(number);
            } catch (Exception e) {
                channel.groupNumber = -1;
            }
            arrayList.add(channel);
        }
    }

    public static HashMap buildHeaders(String protocol, String hostName, String port, String macAddress, String deviceId2) {
        HashMap hashMap = new HashMap();
        hashMap.put(Strings.table.get(113), Strings.table.get(114));
        hashMap.put(Strings.table.get(115), Strings.table.get(116));
        hashMap.put(Strings.table.get(117), protocol + "://" + hostName + ":" + port + "/c/");
        hashMap.put(Strings.table.get(118), Strings.table.get(119));
        hashMap.put(Strings.table.get(120), Strings.table.get(121));
        hashMap.put(Strings.table.get(122), Strings.table.get(123));
        hashMap.put(Strings.table.get(124), hostName + ":" + port);
        hashMap.put(Strings.table.get(125), Strings.table.get(126) + macAddress + Strings.table.get(127));
        hashMap.put(Strings.table.get(128), Strings.table.get(129));
        hashMap.put(Strings.table.get(130), Strings.table.get(131));
        // Callers here pass a token or null as the last argument. The extra header, its value
        // prefixed by table entry 133, is added only when that argument is non-empty.
        if (deviceId2 != null && !deviceId2.equals(""))
            hashMap.put(Strings.table.get(132), Strings.table.get(133) + deviceId2);
        return hashMap;
    }

    /**
     * Turns an array of JSON objects into Category items. An element that throws, for example one
     * missing member 71 or 72, is skipped by the empty catch, so the list can be shorter than the
     * input.
     */
    public static ArrayList parseItems(JsonArray data) {
        boolean hidden;

        ArrayList list = new ArrayList();

        for (int i = 0; i < data.size(); i++) {
            try {
                Category item = new Category();
                // The id comes from member 71 and is replaced by member 74 when that is present
                // and not JsonNull.
                item.id = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(71)).getAsLong();
                item.name =
                    data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(72)).getAsString().replace(
                        Strings.StringTable.lookup(73), "&");

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(74)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(74)) instanceof JsonNull)) {
                    item.id = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(74)).getAsLong();
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(75)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(75)) instanceof JsonNull)) {
                    // Member 75 fills both title and epgId. Member 76 is then appended to the
                    // title after a dot, so "123" and "x" give "123.x", while epgId keeps "123".
                    item.title = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(75)).getAsString();
                    item.epgId = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(75)).getAsString();
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(76)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(76)) instanceof JsonNull)) {
                    item.title += "." + data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(76)).getAsString();
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(77)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(77)) instanceof JsonNull)) {
                    // The logo comes from member 77, or from member 78 when 77 is absent or
                    // JsonNull.
                    item.logo = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(77)).getAsString();
                } else if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(78)) != null &&
                           !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(78)) instanceof JsonNull)) {
                    item.logo = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(78)).getAsString();
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(79)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(79)) instanceof JsonNull)) {
                    item.group = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(79)).getAsString();
                }

                // hidden is true when member 80 is "1" or matches table entry 81 ignoring case;
                // anything else gives false.
                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(80)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(80)) instanceof JsonNull) &&
                    (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(80)).getAsString().equals("1") ||
                        data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(80)).getAsString().equalsIgnoreCase(
                            Strings.StringTable.lookup(81)))) {
                    hidden = true;
                } else {
                    hidden = false;
                }

                item.hidden = hidden;

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(82)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(82)) instanceof JsonNull)) {
                    item.description =
                        data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(82)).getAsString().replace(
                            Strings.StringTable.lookup(73), "&");
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(83)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(83)) instanceof JsonNull)) {
                    item.genre =
                        data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(83)).getAsString().replace(
                            Strings.StringTable.lookup(73), "&");
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(84)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(84)) instanceof JsonNull)) {
                    item.country =
                        data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(84)).getAsString().replace(
                            Strings.StringTable.lookup(73), "&");
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(85)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(85)) instanceof JsonNull)) {
                    item.url =
                        data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(85)).getAsString().replace(
                            Strings.StringTable.lookup(73), "&");
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(86)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(86)) instanceof JsonNull)) {
                    item.director = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(86)).getAsString();
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(87)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(87)) instanceof JsonNull)) {
                    try {
                        Calendar cal = Calendar.getInstance();
                        // Member 87 holds seconds since the epoch; multiplying by 1000 gives
                        // Calendar milliseconds, and the date is shown as dd/MM/yyyy. A
                        // non-numeric value is kept as raw text.
                        cal.setTimeInMillis(
                            Long.parseLong(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(87)).getAsString()) *
                            1000L);
                        String date = DateFormat.format("dd/MM/yyyy", cal).toString();
                        item.date = date;
                    } catch (Exception e) {
                        item.date = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(87)).getAsString();
                    }
                }

                // Member 88 is handled the same way and runs after member 87, so it wins when both
                // are present.
                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(88)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(88)) instanceof JsonNull)) {
                    try {
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(
                            Long.parseLong(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(88)).getAsString()) *
                            1000L);
                        String date = DateFormat.format("dd/MM/yyyy", cal).toString();
                        item.date = date;
                    } catch (Exception e) {
                        item.date = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(88)).getAsString();
                    }
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(89)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(89)) instanceof JsonNull)) {
                    item.actors = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(89)).getAsString();
                }

                // A rating of "0" is treated as absent.
                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(90)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(90)) instanceof JsonNull) &&
                    !data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(90)).getAsString().equals("0")) {
                    item.rating = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(90)).getAsString();
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(91)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(91)) instanceof JsonNull)) {
                    item.duration = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(91)).getAsString();
                }

                if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(92)) != null &&
                    !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(92)) instanceof JsonNull) &&
                    data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(92)) instanceof JsonArray) {
                    JsonArray casts = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(92)).getAsJsonArray();

                    // Each array element is appended to cast followed by ";". With elements "a"
                    // and "b" the text gains "a;b;", and the final ";" is removed below.
                    for (int j = 0; j < casts.size(); j++) {
                        item.cast += casts.get(j).getAsString() + ";";
                    }

                    if (item.cast.endsWith(";")) {
                        item.cast = item.cast.substring(0, item.cast.length() - 1);
                    }
                } else if (data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(92)) != null &&
                           !(data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(92)) instanceof JsonNull) &&
                           data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(92)).getAsString().startsWith(
                               Strings.StringTable.lookup(48))) {
                    // A string under member 92 is kept whole only when it starts with table entry
                    // 48, the same prefix parsePlaylist uses to detect URL lines.
                    item.cast = data.get(i).getAsJsonObject().get(Strings.StringTable.lookup(92)).getAsString();
                } else if (item.logo != null && !item.logo.equals("")) {
                    // Otherwise cast falls back to the logo, so loadImages, which splits cast on
                    // ";", still has an address to load.
                    item.cast = item.logo;
                }

                list.add(item);
            } catch (Exception e) {
            }
        }

        return list;
    }

    /**
     * Converts portal channel objects into Category items added at the end of items. Logo, cast
     * and cover fall back on one another, and relative paths are joined to rootUrl.
     */
    public static void appendItems(JsonArray array, ArrayList items, long id, String rootUrl) {
        String logoUrl;

        for (int i = 0; i < array.size(); ++i) {
            if (array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(99)) != null &&
                !(JsonHelper.getElement(99, array.get(i).getAsJsonObject()) instanceof JsonNull)) {
                logoUrl = JsonHelper.getString(99, array.get(i).getAsJsonObject());

                if (logoUrl.startsWith("/")) {
                    logoUrl = rootUrl.concat(logoUrl);
                }
            } else {
                logoUrl = "";
            }

            // Member 100 is tried only when member 99 gave nothing.
            if (logoUrl.equals("") &&
                array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(100)) != null &&
                !(JsonHelper.getElement(100, array.get(i).getAsJsonObject()) instanceof JsonNull)) {
                logoUrl = JsonHelper.getString(100, array.get(i).getAsJsonObject());

                if (logoUrl.startsWith("/")) {
                    logoUrl = rootUrl.concat(logoUrl);
                }
            }

            String category =
                array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(101)) != null &&
                !(JsonHelper.getElement(101, array.get(i).getAsJsonObject()) instanceof JsonNull)
                    ? JsonHelper.getString(101, array.get(i).getAsJsonObject()) : "";
            String description =
                array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(95)) != null &&
                !(JsonHelper.getElement(95, array.get(i).getAsJsonObject()) instanceof JsonNull)
                    ? JsonHelper.getString(95, array.get(i).getAsJsonObject()) : "";
            String genre =
                array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(102)) != null &&
                !(JsonHelper.getElement(102, array.get(i).getAsJsonObject()) instanceof JsonNull)
                    ? JsonHelper.getString(102, array.get(i).getAsJsonObject()) : "";
            String date =
                array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(87)) != null &&
                !(JsonHelper.getElement(87, array.get(i).getAsJsonObject()) instanceof JsonNull)
                    ? JsonHelper.getString(87, array.get(i).getAsJsonObject()) : "";
            String director =
                array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(103)) != null &&
                !(JsonHelper.getElement(103, array.get(i).getAsJsonObject()) instanceof JsonNull)
                    ? JsonHelper.getString(103, array.get(i).getAsJsonObject()) : "";
            String actors =
                array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(104)) != null &&
                !(JsonHelper.getElement(104, array.get(i).getAsJsonObject()) instanceof JsonNull)
                    ? JsonHelper.getString(104, array.get(i).getAsJsonObject()) : "";
            String year =
                array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(105)) != null &&
                !(JsonHelper.getElement(105, array.get(i).getAsJsonObject()) instanceof JsonNull)
                    ? JsonHelper.getString(105, array.get(i).getAsJsonObject()) : "";

            String cast;

            // Member 106 becomes cast, rooted like the logo, and also stands in for an empty logo.
            // Without member 106, cast copies the logo, or stays empty when there is no logo.
            if (array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(106)) != null &&
                !(JsonHelper.getElement(106, array.get(i).getAsJsonObject()) instanceof JsonNull)) {
                cast = JsonHelper.getString(106, array.get(i).getAsJsonObject());

                if (cast.startsWith("/")) {
                    cast = rootUrl.concat(cast);
                }

                if (logoUrl.equals("")) {
                    logoUrl = cast;
                }
            } else if (!logoUrl.equals("")) {
                cast = logoUrl;
            } else {
                cast = "";
            }

            String url =
                array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(107)) != null &&
                !(JsonHelper.getElement(107, array.get(i).getAsJsonObject()) instanceof JsonNull)
                    ? JsonHelper.getString(107, array.get(i).getAsJsonObject()) : "";
            String country =
                array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(84)) != null &&
                !(JsonHelper.getElement(84, array.get(i).getAsJsonObject()) instanceof JsonNull)
                    ? JsonHelper.getString(84, array.get(i).getAsJsonObject()) : "";
            String cover =
                array.get(i).getAsJsonObject().get(Strings.StringTable.lookup(145)) != null &&
                !(JsonHelper.getElement(145, array.get(i).getAsJsonObject()) instanceof JsonNull)
                    ? JsonHelper.getString(145, array.get(i).getAsJsonObject()) : "";

            Category item = new Category();

            // The id continues from listId, so listId 100 with 3 items already in the list gives
            // 104. This keeps ids distinct when fetchChannels appends later pages to the same
            // list.
            item.id = id + items.size() + 1L;

            item.epgId =
                JsonHelper.getString(57, array.get(i).getAsJsonObject());

            // title holds the command (member 108 minus table entry 109), not a display name.
            // resolveStreamUrl sends a Category's title as its command text.
            item.title =
                JsonHelper.getString(108, array.get(i).getAsJsonObject())
                          .replace(
                              Strings.StringTable.lookup(109),
                              "");

            // name and categoryId below both come from member 72 with table entry 73 turned into
            // "&". fetchDetails and fetchChannelList use categoryId as the name of the cached
            // guide.
            item.name =
                JsonHelper.getString(72, array.get(i).getAsJsonObject())
                          .replace(
                              Strings.StringTable.lookup(73),
                              "&");

            item.logo = logoUrl;

            item.group = category;

            item.description = description
                                     .replace(
                                         Strings.StringTable.lookup(73),
                                         "&");

            item.categoryId =
                JsonHelper.getString(72, array.get(i).getAsJsonObject())
                          .replace(
                              Strings.StringTable.lookup(73),
                              "&");

            item.genre =
                genre
                      .replace(
                          Strings.StringTable.lookup(73),
                          "&");

            item.date = date;

            item.director = director;
            item.actors = actors;
            item.year = year;
            item.cast = cast;

            item.url = url.replace(
                Strings.StringTable.lookup(73),
                "&");

            item.country = country
                                 .replace(
                                     Strings.StringTable.lookup(73),
                                     "&");

            // Each item starts with an empty children list.
            item.children = new ArrayList();

            item.cover = cover;

            items.add(item);
        }
    }

    // Re-authenticates when the session has expired, then resolves the stream; status 7 is retried up to five times.
    public static StreamUrlResult fetchWithRetry(EpgUpdateRequest request) {
        StreamUrlResult result = new StreamUrlResult(0);

        try {
            // url starts as the profile URL with status 1. resolveStreamUrl's result replaces
            // both; if renewal fails first, the profile URL stays with the failure status.
            result.url = request.profile.Url;
            result.status = 1;

            // Renewal happens only when tokenExpiry has passed. resolveStreamUrl sets it to the
            // current time on authorization failures and unusable answers, which forces this step
            // on the next call.
            if (AppState.tokenExpiry <= new Date().getTime()) {
                TokenRequest authenticateRequest = new TokenRequest();

                authenticateRequest.url = new URL(request.profile.Url);
                authenticateRequest.mac = request.profile.Mac;
                authenticateRequest.method = request.profile.HttpMethodType;
                authenticateRequest.stalker = request.profile.IsStalkerPortal;

                AuthResult authenticateResponse = authenticate(authenticateRequest);

                if (authenticateResponse.status == 1) {
                    AppState.token = authenticateResponse.token;
                    AppState.serverUrl = authenticateResponse.serverUrl;
                    AppState.save();

                    AuthRequest handshakeRequest = new AuthRequest(false);

                    handshakeRequest.profile = request.profile;
                    handshakeRequest.token = authenticateResponse.token;

                    // After a new token, the profile authenticate call runs, and only its status 1
                    // lets the stream be resolved.
                    HttpResponse handshakeResponse = authenticate(handshakeRequest);

                    result.status = handshakeResponse.status;
                    result.message = handshakeResponse.message;
                } else {
                    result.status = authenticateResponse.status;
                    result.message = authenticateResponse.message;
                }
            }

            if (result.status == 1) {
                EpgUpdateRequest streamUrlRequest = new EpgUpdateRequest();

                streamUrlRequest.profile = request.profile;
                streamUrlRequest.item = request.item;
                streamUrlRequest.type = request.type;
                streamUrlRequest.attempts = request.attempts;

                result = resolveStreamUrl(streamUrlRequest);

                // attempts is raised on the caller's own request object, so a request starting at
                // 0 gets up to five retries. The copy made by resolveStreamUrl's authorization
                // retry starts at 4 and gets one more. Each 7 that resolveStreamUrl produces from
                // an unusable answer has already reset tokenExpiry, so the retry renews the token
                // first.
                if (result.status == 7 && request.attempts < 5) {
                    request.attempts++;

                    result = fetchWithRetry(request);
                }
            }

            return result;
        } catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();

            return result;
        }
    }

    /**
     * Reads a line-based playlist and files its channels into four CategoryGroups in type order 1
     * to 4, choosing the group by keywords in each group name. Header lines record pending values,
     * group lines switch the current group, and URL lines create the channels.
     */
    public static ArrayList parsePlaylist(Context context, InputStream is) throws IOException {
        ArrayList result = new ArrayList();

        CategoryGroup tvChannels = new CategoryGroup(1);
        result.add(tvChannels);

        CategoryGroup movieChannels = new CategoryGroup(2);
        result.add(movieChannels);

        CategoryGroup seriesChannels = new CategoryGroup(3);
        result.add(seriesChannels);

        CategoryGroup radioChannels = new CategoryGroup(4);
        result.add(radioChannels);

        // index numbers the channels in file order, starting at 1, and lastGroupIndex numbers the
        // groups in order of first appearance.
        int index = 0;
        int lastGroupIndex = 0;
        // Pending values carry over from a header to the URL lines after it. The name resets on
        // each header, while logo, group key and category id are reassigned by every header.
        String channelName = context.getString(R.string.error_channel_name);
        String channeLogoUrl = "";
        String groupName;
        String channeGroupKey = "";
        String categoryId = "";

        ArrayList groups = new ArrayList();
        boolean alreadyAdded;
        ContentCategory group = null;

        String line;

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        while ((line = reader.readLine()) != null) {
            int beg;
            int end;

            // A line starting with table entry 43 is a channel header. It only records values and
            // picks the current group; the channel itself is created by the next line starting
            // with table entry 48.
            if (line.indexOf(Strings.StringTable.lookup(43)) == 0) {
                channelName = context.getString(R.string.error_channel_name);
                groupName = context.getString(R.string.no_group);

                // The name is everything after the first comma, so a header ending in ",News HD"
                // gives "News HD". With no comma the error_channel_name text stays.
                int commaPosition = line.indexOf(',');
                if (commaPosition > -1)
                    channelName = line.substring(commaPosition + 1);
                beg = line.indexOf(Strings.StringTable.lookup(44));
                if (beg > -1) {
                    // The group value starts 13 characters past the start of the table-entry-44
                    // match and runs up to the next double quote. A blank value falls back to
                    // no_group, and a missing closing quote keeps the no_group default set above.
                    beg = beg + 13;
                    String groupPart = line.substring(beg);
                    end = groupPart.indexOf("\"");
                    if (end > -1) {
                        groupName = groupPart.substring(0, end);
                        if (groupName.trim().equals(""))
                            groupName = context.getString(R.string.no_group);
                    }
                }
                // The offsets +10, +8 and +10 below work the same way for the other three values.
                // A value without a closing quote, or a missing marker, becomes empty instead of
                // keeping the previous channel's value.
                beg = line.indexOf(Strings.StringTable.lookup(45));
                if (beg > -1) {
                    beg += 10;
                    channeLogoUrl = line.substring(beg);
                    end = channeLogoUrl.indexOf("\"");
                    if (end > -1) {
                        channeLogoUrl = channeLogoUrl.substring(0, end);
                    } else
                        channeLogoUrl = "";
                } else
                    channeLogoUrl = "";
                beg = line.indexOf(Strings.StringTable.lookup(46));
                if (beg > -1) {
                    beg += 8;
                    channeGroupKey = line.substring(beg);
                    end = channeGroupKey.indexOf("\"");
                    if (end > -1) {
                        channeGroupKey = channeGroupKey.substring(0, end);
                    } else
                        channeGroupKey = "";
                } else
                    channeGroupKey = "";

                beg = line.indexOf(Strings.StringTable.lookup(47));
                if (beg > -1) {
                    beg += 10;
                    categoryId = line.substring(beg);
                    end = categoryId.indexOf("\"");
                    if (end > -1) {
                        categoryId = categoryId.substring(0, end);
                    } else
                        categoryId = "";
                } else
                    categoryId = "";

                // Groups are matched by exact, case-sensitive name. A new name gets the next id,
                // so groups are numbered "1", "2" and so on in order of first appearance.
                alreadyAdded = false;
                for (int i = 0; i < groups.size(); i++)
                    if (((ContentCategory) groups.get(i)).name.equals(groupName)) {
                        group = (ContentCategory) groups.get(i);
                        alreadyAdded = true;
                        break;
                    }

                if (!alreadyAdded) {
                    lastGroupIndex++;
                    group = new ContentCategory();
                    group.id = String.valueOf(lastGroupIndex);
                    group.name = groupName;
                    groups.add(group);
                }

            } else if (line.indexOf(Strings.StringTable.lookup(134)) == 0) {
                // A line starting with table entry 134 only switches the current group. The text
                // after its first eight characters, trimmed, names the group, and a blank name
                // falls back to no_group.
                groupName = line.substring(8).trim();
                groupName = groupName.equals("") ? context.getString(R.string.no_group) : groupName;
                alreadyAdded = false;
                for (int i = 0; i < groups.size(); i++)
                    if (((ContentCategory) groups.get(i)).name.equals(groupName)) {
                        group = (ContentCategory) groups.get(i);
                        alreadyAdded = true;
                        break;
                    }

                if (!alreadyAdded) {
                    lastGroupIndex++;
                    group = new ContentCategory();
                    group.id = String.valueOf(lastGroupIndex);
                    group.name = groupName;
                    groups.add(group);
                }
            } else if (line.indexOf(Strings.StringTable.lookup(48)) == 0) {
                // Each URL line becomes one Category with the next running index as id and the
                // whole line as url. It takes name, logo, group key and category id from the last
                // header seen.
                index++;
                Category channel = new Category();

                channel.id = index;

                channel.url = line;

                channel.name = channelName;

                channel.logo = channeLogoUrl;

                channel.group = channeGroupKey;
                channel.categoryId = categoryId;
                for (int i = 0, len = groups.size(); i < len; i++) {
                    ContentCategory g = (ContentCategory) groups.get(i);
                    // == compares String references here. It matches because group is the very
                    // object stored in groups, so its id is the same String instance.
                    if (g.id == group.id) {
                        if (g.items == null)
                            g.items = new ArrayList<>();
                        g.items.add(channel);
                        break;
                    }
                }
            } else if (line.indexOf(Strings.StringTable.lookup(166)) >= 0) {
                // Each comma-separated source is added as a playlist of its own.
                String hiddenUrls = line.substring(line.indexOf(Strings.StringTable.lookup(166)) + 9);
                beg = hiddenUrls.indexOf("\"");
                if (beg > -1) {
                    hiddenUrls = hiddenUrls.substring(0, beg);

                    if (!hiddenUrls.isEmpty()) {
                        String[] arrSources = hiddenUrls.split(",");

                        for (String source : arrSources) {
                            StreamRequest addPlaylistRequest = new StreamRequest();

                            addPlaylistRequest.entry = new PlaylistEntry();
                            addPlaylistRequest.entry.url = source;

                            // Each source goes through addPlaylist on a new loader, which
                            // validates, stores and imports it. A playlist can therefore register
                            // further sources while it is being parsed.
                            ContentLoader inner = new ContentLoader(
                                                        context,
                                                        5);
                            inner.addPlaylist(addPlaylistRequest);
                        }
                    }
                }
            }
        }

        // Both the reader and the caller's stream are closed here once the whole input has been
        // read.
        reader.close();
        is.close();

        // Only groups with items are placed, and the keyword tests run in a fixed order: radio,
        // then series, then the movie words, else TV. "Radio Movies" therefore lands with radio,
        // while "Movies HD" goes to movies because its upper-cased name contains "MOVIE". Each
        // list also includes an escaped alternative spelling.
        for (int i = 0, len = groups.size(); i < len; i++) {
            ContentCategory g = (ContentCategory) groups.get(i);
            if (g.items.size() > 0) {

                if (g.name.toUpperCase().contains("RADIO") ||
                    g.name.toUpperCase().contains("\u0420\u0410\u0414\u0418\u041e")) {
                    radioChannels.categories.add(g);
                } else if (g.name.toUpperCase().contains("SERIE") ||
                           g.name.toUpperCase().contains("\u0421\u0415\u0420\u0418\u0410\u041b")) {
                    seriesChannels.categories.add(g);
                } else if (g.name.toUpperCase().contains("VOD") ||
                           g.name.toUpperCase().contains("VIDEO") ||
                           g.name.toUpperCase().contains("FILM") ||
                           g.name.toUpperCase().contains("MOVIE") ||
                           g.name.toUpperCase().contains("PELICULA") ||
                           g.name.toUpperCase().contains("\u0424\u0418\u041b\u041c\u0418")) {
                    movieChannels.categories.add(g);
                } else {
                    tvChannels.categories.add(g);
                }
            }
        }

        return result;
    }

	/**
	 * Adds one entry per item that links directly to a stream; items that
	 * point to a paged list are fetched page by page and parsed into the list.
	 */
	public static void appendPagedItems(JsonArray items, ArrayList list,
			ListRequest request) {
		for (int i = 0; i < items.size(); i++) {
			// Only a JsonPrimitive under key 108 yields a direct entry. Otherwise the item is paged, and
			// only when key 137 holds a JsonPrimitive whose getAsBoolean() is true.
			if (items.get(i).getAsJsonObject().get(StringTable.instance.get(108)) != null
					&& !(JsonHelper.getElement(108, items.get(i).getAsJsonObject()) instanceof JsonNull)
					&& JsonHelper.getElement(108, items.get(i).getAsJsonObject()) instanceof JsonPrimitive) {
				Channel c = new Channel();
				// Direct entries are numbered by list size, so the third entry added to an empty
				// list gets id "3". Channels added by parseChannels share the list and count
				// toward later ids.
				c.id = String.valueOf(list.size() + 1);
				c.command = JsonHelper.getString(108, items.get(i).getAsJsonObject())
						.replace(StringTable.instance.get(109), "");
				c.title = request.category.name + " - "
						+ items.get(i).getAsJsonObject().get(StringTable.instance.get(72)).getAsString();
				// primaryId is set to -1 for direct entries; the channels parseChannels creates
				// for paged items do not set it.
				c.primaryId = -1;
				list.add(c);
			} else if (items.get(i).getAsJsonObject().get(StringTable.instance.get(137)) != null
					&& !(JsonHelper.getElement(137, items.get(i).getAsJsonObject()) instanceof JsonNull)
					&& JsonHelper.getElement(137, items.get(i).getAsJsonObject()) instanceof JsonPrimitive
					&& items.get(i).getAsJsonObject().get(StringTable.instance.get(137)).getAsBoolean()) {
				try {
					URL url = new URL(request.profile.Url);
					String protocol = url.getProtocol();
					String host = url.getHost();
					String port = String.valueOf(url.getPort());
					if (port.equals("-1")) {
						port = "80";
					}
					int kind = request.type;
					// The list kind follows the request type: 2 gives 44, 3 gives 45 and anything
					// else 0, the same mapping fetchChannelsByType uses.
					int listType = kind == 2 ? 44 : kind == 3 ? 45 : 0;
					// Members 57, 138 and 72 must all be present. A missing one makes getAsString
					// run on null, and the catch below skips the whole item with nothing added.
					String itemKey = items.get(i).getAsJsonObject().get(StringTable.instance.get(57)).getAsString();
					String extra = items.get(i).getAsJsonObject().get(StringTable.instance.get(138)).getAsString();
					String title = items.get(i).getAsJsonObject().get(StringTable.instance.get(72)).getAsString();
					HashMap headers = buildHeaders(protocol, host, port, request.profile.Mac, AppState.token);
					HttpRequest httpRequest = new HttpRequest(19);
					// The sub-list path carries AppState.portalId, the category id and the item
					// key from member 57, and starts at page "1".
					httpRequest.url = UrlTools.instance.resolve(
							request.profile.Url,
							UrlTools.instance.buildListPath(listType, protocol, host,
									port, AppState.portalId,
									request.category.id, itemKey, "0", "1"));
					httpRequest.headers = headers;
					httpRequest.method = HttpMethods.fromType(request.profile.HttpMethodType);
					HttpResponse httpResponse = HttpClient.execute(httpRequest);
					if (httpResponse.status == 1) {
						if (httpResponse.body != null
								&& !httpResponse.body.equals("")
								&& !(HttpClient.parseJson(
										httpResponse.body) instanceof JsonNull)
								&& HttpClient.parseJson(
										httpResponse.body) instanceof JsonObject
								&& HttpClient.parseJson(
										httpResponse.body).getAsJsonObject() != null
								&& HttpClient.parseJson(
										httpResponse.body)
										.getAsJsonObject()
										.get(StringTable.instance.get(53)) != null
								&& !(HttpClient.parseJson(
										httpResponse.body)
										.getAsJsonObject().get(
												StringTable.instance.get(53)) instanceof JsonNull)) {
							// Unlike in the fetchers, there is no "[]" check here: if member 53 is
							// an array, getAsJsonObject throws and the item is skipped. Members 51
							// and 52 must be numeric strings.
							int total = Integer
									.parseInt(HttpClient.parseJson(
											httpResponse.body)
											.getAsJsonObject().get(
													StringTable.instance.get(53))
											.getAsJsonObject().get(StringTable.instance.get(51))
											.getAsString());
							int pageSize = Integer
									.parseInt(HttpClient.parseJson(
											httpResponse.body)
											.getAsJsonObject().get(
													StringTable.instance.get(53))
											.getAsJsonObject().get(StringTable.instance.get(52))
											.getAsString());
							if (total > 0) {
								int pages = (total + pageSize - 1) / pageSize;
								// parseChannels reads the body again and titles each channel
								// "<item title> - <channel name>", because the item title is
								// passed in its groupId slot.
								parseChannels(list, httpResponse.body,
										extra, title,
										request.category.id,
										itemKey);
								// Keeps paging while the server answers successfully
								int status = 1;
								for (int page = 2; page <= pages && status == 1; page++) {
									httpRequest.url = UrlTools.instance
											.resolve(request.profile.Url,
													UrlTools.instance.buildListPath(listType, protocol, host,
															port,
															AppState.portalId,
															request.category.id,
															itemKey, "0",
															String.valueOf(page)));
									HttpResponse pageResponse = HttpClient.execute(httpRequest);
									if (pageResponse.status == 1) {
										if (pageResponse.body != null &&
												!pageResponse.body.equals("") &&
												!(HttpClient.parseJson(pageResponse.body) instanceof JsonNull)
												&&
												HttpClient.parseJson(pageResponse.body) instanceof JsonObject &&
												HttpClient.parseJson(pageResponse.body).getAsJsonObject() != null &&
												HttpClient.parseJson(pageResponse.body).getAsJsonObject().get(StringTable.instance.get(53)) != null
												&& !(HttpClient.parseJson(pageResponse.body).getAsJsonObject().get(StringTable.instance.get(53)) instanceof JsonNull)) {
											parseChannels(
													list,
													pageResponse.body,
													extra,
													title,
													request.category.id,
													itemKey);
											continue;
										}
									}
									// A failed page stops paging for this item only. Channels from
									// earlier pages stay in the list, and the outer loop continues
									// with the next item.
									status = pageResponse.status;
								}
							}
						}
					}
				} catch (Exception e) {
					// A failed request skips the item
				}
			}
		}
	}

	/**
	 * Builds ContentCategory entries with ids from member 69 and names from member 70. An element
	 * missing either, or not an object, is skipped by the empty catch.
	 */
	public static ArrayList parseCategories(JsonArray items) {
		ArrayList list = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			try {
				ContentCategory entry = new ContentCategory();
				entry.id = items.get(i).getAsJsonObject().get(StringTable.instance.get(69))
						.getAsString();
				entry.name = items.get(i).getAsJsonObject().get(StringTable.instance.get(70))
						.getAsString();
				list.add(entry);
			} catch (Exception e) {
			}
		}
		return list;
	}

	/**
	 * Turns an episode array into Channels whose id and command both start as member 57. The
	 * command then gains "." plus member 76 when present, so "1234" and "abc" give "1234.abc".
	 */
	public static ArrayList parseEpisodes(JsonArray items) {
		ArrayList list = new ArrayList<>();
		for (int i = 0; i < items.size(); i++) {
			try {
				Channel c = new Channel();
				c.id = items.get(i).getAsJsonObject().get(StringTable.instance.get(57))
						.getAsString();
				c.title = items.get(i).getAsJsonObject()
						.get(StringTable.instance.get(58)).getAsString()
						.replace(StringTable.instance.get(73), "&");
				c.command = items.get(i).getAsJsonObject().get(StringTable.instance.get(57))
						.getAsString();
				if (items.get(i).getAsJsonObject().get(StringTable.instance.get(76)) != null
						&& !(items.get(i).getAsJsonObject()
								.get(StringTable.instance.get(76)) instanceof JsonNull)) {
					c.command = c.command
							+ "."
							+ items.get(i).getAsJsonObject().get(StringTable.instance.get(76))
									.getAsString();
				}
				if (items.get(i).getAsJsonObject().get(StringTable.instance.get(93)) != null
						&& !(items.get(i).getAsJsonObject()
								.get(StringTable.instance.get(93)) instanceof JsonNull)) {
					// primaryId and secondaryId come from members 93 and 94 through getAsInt. A
					// non-numeric value throws and drops the whole episode, not just that field.
					c.primaryId = items.get(i).getAsJsonObject().get(StringTable.instance.get(93))
							.getAsInt();
				}
				if (items.get(i).getAsJsonObject().get(StringTable.instance.get(94)) != null
						&& !(items.get(i).getAsJsonObject()
								.get(StringTable.instance.get(94)) instanceof JsonNull)) {
					c.secondaryId = items.get(i).getAsJsonObject().get(StringTable.instance.get(94))
							.getAsInt();
				}
				list.add(c);
			} catch (Exception e) {
			}
		}
		return list;
	}

	/** Adds one entry per season of every item that lists its seasons. */
	public static void appendEpisodes(JsonArray items, ArrayList list) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getAsJsonObject().get(StringTable.instance.get(110)) != null &&
					!(JsonHelper.getElement(110, items.get(i).getAsJsonObject()) instanceof JsonNull)
					&& JsonHelper.getElement(110, items.get(i).getAsJsonObject()) instanceof JsonArray) {
				JsonArray seasons = items.get(i).getAsJsonObject()
						.get(StringTable.instance.get(110)).getAsJsonArray();
				for (int j = 0; j < seasons.size(); j++) {
					Channel c = new Channel();
					// Ids follow the list size, so entries from earlier pages and items keep
					// counting up.
					c.id = String.valueOf(list.size() + 1);
					// The title joins the item name, table entry 140 and the season number, so
					// name "Show" with season 2 gives "Show - <entry 140> 2". The season number
					// also goes into secondaryId.
					c.title = items.get(i).getAsJsonObject()
							.get(StringTable.instance.get(72)).getAsString() + " - "
							+ StringTable.instance.get(140)
							+ " " + seasons.get(j).getAsInt();
					c.secondaryId = seasons.get(j).getAsInt();
					try {
						// primaryId is the part after the first ":" in member 57, so "12:345"
						// gives 345. Without a ":", index 1 is out of range and the fallback below
						// runs.
						c.primaryId = Integer.parseInt(items.get(i)
								.getAsJsonObject().get(StringTable.instance.get(57)).getAsString()
								.split(":")[1]);
					} catch (Exception e) {
						c.primaryId = -1;
						// getElement is used only for the type check; the value is then read
						// directly from the JSON object with getAsInt.
						if (items.get(i)
								.getAsJsonObject().get(StringTable.instance.get(138)) != null
								&&
								JsonHelper.getElement(
										138,
										items.get(i).getAsJsonObject()) instanceof JsonPrimitive) {
							// The value under key 138 is used only when it is a JsonPrimitive. Otherwise
							// primaryId stays -1.
							c.primaryId = items.get(i).getAsJsonObject()
									.get(StringTable.instance.get(138)).getAsInt();
						}
					}
					// When member 108 is an object whose member 74 is not JsonNull, the entry gets
					// the command "GetEpisode" and member 74 of that object as payload. Otherwise
					// member 108 is read as text with every table entry 109 removed.
					if (JsonHelper.getElement(108, items.get(i).getAsJsonObject()) instanceof JsonObject
							&&
							!(JsonHelper.getElement(
									74,
									items.get(i).getAsJsonObject()
											.get(StringTable.instance.get(108))
											.getAsJsonObject()) instanceof JsonNull)) {
						c.command = "GetEpisode";
						c.payload = JsonHelper
								.getString(74, items
										.get(i).getAsJsonObject()
										.get(StringTable.instance.get(108))
										.getAsJsonObject());
					} else {
						c.command = JsonHelper.getString(
								108, items.get(i)
										.getAsJsonObject()).replace(StringTable.instance.get(109),
								"");
					}
					list.add(c);
				}
			}
		}
	}

	/**
	 * Looks up stored guide data by a free-text query and converts it with loadEpg. Only the query
	 * is copied into the new EpgRequest(8); other fields of the request are not used.
	 */
	public EpgResult fetchByRequest(EpgRequest request) {
		EpgResult result = new EpgResult();
		try (ApiClient client = new ApiClient(context, 1)) {
			EpgRequest lookup = new EpgRequest(8);
			lookup.query = request.query;
			HttpResponse response = client.request(lookup);
			// A status other than 1 returns the new, untouched EpgResult; the lookup's status and
			// message are not copied into it.
			if (response.status != 1) {
				return result;
			}
			// The response body becomes the key for a second lookup in loadEpg. That call runs
			// inside the try block, so this client is still open while loadEpg opens its own.
			return loadEpg(response.body);
		} catch (Exception e) {
			result.status = 2;
			result.message = e.toString();
			return result;
		}
	}

	public EpgResult fetchCached(EpgRefreshRequest request) {
		EpgResult result = new EpgResult();
		try {
			// A positive profileId and a non-empty name and categoryId are required; otherwise the
			// untouched result is returned without a lookup.
			if (request.profileId > 0L && request.name != null && !request.name.isEmpty()
					&& request.categoryId != null && !request.categoryId.isEmpty()) {
				EpgLookup lookup = new EpgLookup();
				lookup.profileId = request.profileId;
				lookup.name = request.name;
				lookup.key = request.categoryId;
				ApiResponse response = sendRequest(lookup);
				// Status 5 from the lookup is not treated as an error: epgData keeps the value the
				// caller put in, and that value is still tried as a key.
				if (response.status != 1 && response.status != 5) {
					result.status = response.status;
					result.message = response.message;
					return result;
				}
				if (response.status == 1) {
					// Status 1 replaces epgData with the stored source content, changing the
					// caller's request object.
					request.epgData = ((EpgSource) response.data).content;
				}
				// Whatever epgData now holds becomes the CacheRequest id inside loadEpg.
				if (request.epgData != null && !request.epgData.isEmpty()) {
					return loadEpg(request.epgData);
				}
			}
		} catch (Exception e) {
			result.status = 2;
			result.message = e.toString();
			return result;
		}
		return result;
	}

	/**
	 * Loads the item's logo and then each ";"-separated cast address as drawables. A null drawable
	 * is skipped, so the image list can be shorter than the number of addresses.
	 */
	public ImageResult loadImages(ImageRequest request) {
		Context context = this.context;
		ImageResult result = new ImageResult();
		result.images = new ArrayList<>();
		try {
			// Blank logo or cast text is skipped without a request.
			if (request.item.logo != null && !request.item.logo.trim().equals("")) {
				BitmapDrawable drawable = ImageLoader.loadDrawable(context, request.item.logo);
				if (drawable != null) {
					result.images.add(drawable);
				}
			}
			if (request.item.cast != null && !request.item.cast.trim().equals("")) {
				String[] split = request.item.cast.split(";");
				if (split != null && split.length > 0) {
					for (String str : split) {
						BitmapDrawable drawable = ImageLoader.loadDrawable(context, str);
						if (drawable != null) {
							result.images.add(drawable);
						}
					}
				}
			}
			// Status 1 is set even when no image loaded; any exception, from any address, turns
			// the whole result into 2.
			result.status = 1;
		} catch (Exception e) {
			result.status = 2;
			result.error = e.toString();
		}
		return result;
	}

	/** Tries the cached guide first and falls back to a lookup by name. */
	public EpgResult fetchDetails(DetailsRequest request) {
		EpgResult result = new EpgResult();
		try {
			EpgRefreshRequest refresh = new EpgRefreshRequest(0);
			refresh.profileId = request.profile.Id;
			// The cache name comes from the item's categoryId, and epgId serves as both key and
			// epgData. When the lookup returns 5, the epgId itself is then used as the
			// stored-guide key.
			refresh.name = request.item.categoryId;
			refresh.categoryId = request.item.epgId;
			refresh.epgData = request.item.epgId;
			// An empty name falls back to AppState.portalId, and an empty key to the item's
			// numeric id as text.
			if (refresh.name == null || refresh.name.isEmpty()) {
				refresh.name = AppState.portalId;
			}
			if (refresh.categoryId == null || refresh.categoryId.isEmpty()) {
				refresh.categoryId = String.valueOf(request.item.id);
			}
			// A separate loader with mode 5 does the cached lookup and the name search below; both
			// read only its context.
			ContentLoader loader = new ContentLoader(context, 5);
			result = loader.fetchCached(refresh);
			// Any non-empty entries list is returned as it is, whatever its status.
			if (result.entries != null && !result.entries.isEmpty()) {
				return result;
			}
			// The fallback searches by the trimmed item name. A null name throws, which the catch
			// reports as 2.
			EpgRequest lookup = new EpgRequest(false);
			lookup.query = request.item.name.trim();
			return loader.fetchByRequest(lookup);
		} catch (Exception e) {
			result.status = 2;
			result.message = e.toString();
			return result;
		}
	}

	public CategoriesResult readFromFile(FileRequest request) {
		Context context = this.context;
		CategoriesResult result = new CategoriesResult();
		try {
			// The file name comes from the profile id inside the app's files directory;
			// parsePlaylist closes the stream it is given.
			File file = new File(context.getFilesDir(),
					UrlTools.instance.fileNameFor(request.profile.Id));
			if (file.exists()) {
				result.groups = parsePlaylist(
						context, new FileInputStream(file));
				result.status = 1;
			} else {
				// A missing file reports 6 without reading anything.
				result.status = 6;
			}
		} catch (Exception e) {
			result.status = 2;
			result.message = e.toString();
		}
		return result;
	}

	public CategoriesResult fetchFromUrl(UrlRequest request) {
		Context context = this.context;
		CategoriesResult result = new CategoriesResult();
		try {
			// setFollowRedirects is a static switch, so turning it off affects every
			// HttpURLConnection created afterwards in the process, not only this one.
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(
					request.profile.Url).openConnection();
			// The request method comes from table entry 41.
			httpURLConnection.setRequestMethod(StringTable.instance.get(41));
			if (httpURLConnection.getResponseCode() == 200) {
				result.groups = parsePlaylist(context,
						httpURLConnection.getInputStream());
				// The first four groups all empty means the playlist holds nothing
				if (((CategoryGroup) result.groups.get(0)).categories.size() == 0
						&& ((CategoryGroup) result.groups.get(1)).categories.size() == 0
						&& ((CategoryGroup) result.groups.get(2)).categories.size() == 0
						&& ((CategoryGroup) result.groups.get(3)).categories.size() == 0) {
					// A playlist that parsed into four empty groups reports 7, the same code as a
					// non-2xx, non-3xx answer or an unknown host.
					result.status = 7;
				} else {
					result.status = 1;
				}
				return result;
			} else if (httpURLConnection.getResponseCode() >= 300
					&& httpURLConnection.getResponseCode() < 400) {
				// Follows redirects by hand until a 200 answer arrives
				String headerField = httpURLConnection
						.getHeaderField(StringTable.instance.get(42));
				int responseCode = httpURLConnection.getResponseCode();
				// Each hop opens a new connection to the address in the header named by table
				// entry 42, until one answers 200. The redirect branch parses the result without
				// the empty-playlist check made above.
				while (responseCode != 200) {
					httpURLConnection = (HttpURLConnection) new URL(
							headerField).openConnection();
					httpURLConnection.setRequestMethod(StringTable.instance.get(41));
					responseCode = httpURLConnection.getResponseCode();
					if (responseCode != 200) {
						headerField = httpURLConnection
								.getHeaderField(StringTable.instance.get(42));
					}
				}
				result.groups = parsePlaylist(context,
						httpURLConnection.getInputStream());
				result.status = 1;
				return result;
			} else {
				// Any answer outside 200 and 300–399 reports 7.
				result.status = 7;
				return result;
			}
		} catch (UnknownHostException e) {
			// ConnectException is a subclass of SocketException, so it must be caught first to map
			// to 10. SocketTimeoutException extends InterruptedIOException, not SocketException,
			// so it still reaches its own catch for 12.
			result.status = 7;
			return result;
		} catch (ConnectException e) {
			result.status = 10;
			return result;
		} catch (SocketException e) {
			result.status = 11;
			return result;
		} catch (SocketTimeoutException e) {
			result.status = 12;
			return result;
		} catch (Exception e) {
			result.status = 2;
			result.message = e.toString();
			return result;
		}
	}

    /**
     * Collects guide entries for a channel of a portal profile in stages. First comes the stored
     * cache, then the portal's guide: dated pages for today and tomorrow when withDates is set,
     * otherwise one short list. Last comes a stored lookup by channel name, and each later stage
     * runs only if entries are still empty.
     */
    public EpgResult fetchChannelList(MacPlaylistRequest macPlaylistRequest) {
        EpgResult epgResult = new EpgResult();
        try {
            EpgRefreshRequest epgRefreshRequest = new EpgRefreshRequest();
            epgRefreshRequest.profileId = macPlaylistRequest.profile.Id;
            epgRefreshRequest.name = macPlaylistRequest.item.categoryId;
            epgRefreshRequest.categoryId = macPlaylistRequest.item.epgId;
            epgRefreshRequest.epgData = macPlaylistRequest.item.epgId;
            if (epgRefreshRequest.name == null || epgRefreshRequest.name.isEmpty()) {
                epgRefreshRequest.name = AppState.portalId;
            }
            if (epgRefreshRequest.categoryId == null || epgRefreshRequest.categoryId.isEmpty()) {
                epgRefreshRequest.categoryId = String.valueOf(macPlaylistRequest.item.id);
            }
            ContentLoader contentLoader = new ContentLoader(this.context, 5);
            epgResult = contentLoader.fetchCached(epgRefreshRequest);
            // Unlike fetchDetails, cached entries are accepted only with status 1; non-empty
            // entries with another status fall through to the portal.
            if (epgResult.status == 1 && epgResult.entries != null && !epgResult.entries.isEmpty()) {
                return epgResult;
            }
            URL url = new URL(macPlaylistRequest.profile.Url);
            String protocol = url.getProtocol();
            String host = url.getHost();
            String port = String.valueOf(url.getPort());
            if (port.equals("-1")) {
                port = "80";
            }
            // Later steps treat this as "session still valid, carry on". It also overwrites the
            // status of the cached result object being reused here, while that object's entries
            // stay as they were.
            epgResult.status = 1;
            // Re-authenticate once the stored session has run out
            if (AppState.tokenExpiry <= new Date().getTime()) {
                TokenRequest tokenRequest = new TokenRequest();
                tokenRequest.url = new URL(macPlaylistRequest.profile.Url);
                tokenRequest.mac = macPlaylistRequest.profile.Mac;
                tokenRequest.method = macPlaylistRequest.profile.HttpMethodType;
                tokenRequest.stalker = macPlaylistRequest.profile.IsStalkerPortal;
                AuthResult authResult = authenticate(tokenRequest);
                if (authResult.status == 1) {
                    AppState.token = authResult.token;
                    AppState.serverUrl = authResult.serverUrl;
                    AppState.save();
                    // After a new token, the profile authenticate call runs; its status decides
                    // whether the guide is requested.
                    AuthRequest authRequest = new AuthRequest(16, false);
                    authRequest.profile = macPlaylistRequest.profile;
                    authRequest.token = AppState.token;
                    HttpResponse handshakeResult = authenticate(authRequest);
                    epgResult.status = handshakeResult.status;
                    epgResult.message = handshakeResult.message;
                } else {
                    epgResult.status = authResult.status;
                    epgResult.message = authResult.message;
                }
            }
            if (epgResult.status == 1 && macPlaylistRequest.withDates) {
                Calendar instance = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from
                // 0, hence the +1, and %02d pads month and day to two digits.
                String format = String.format("%d-%02d-%02d", Integer.valueOf(instance.get(1)), Integer.valueOf(instance.get(2) + 1), Integer.valueOf(instance.get(5)));
                // Calendar.add rolls over month and year ends, so format2 is the following
                // calendar day.
                instance.add(5, 1);
                String format2 = String.format("%d-%02d-%02d", Integer.valueOf(instance.get(1)), Integer.valueOf(instance.get(2) + 1), Integer.valueOf(instance.get(5)));
                Profile profile2 = macPlaylistRequest.profile;
                // Today's guide is requested starting at page "0", while tomorrow's below starts
                // at "1"; the page text goes to epgTableUrl as given.
                String appendQuery = Portal.UrlBuilder.appendQuery(profile2.Url, Portal.UrlBuilder.epgTableUrl(protocol, host, port, macPlaylistRequest.item.epgId, format, "0", profile2.IsStalkerPortal));
                HttpRequest httpRequest = new HttpRequest(19);
                httpRequest.url = appendQuery;
                httpRequest.headers = buildHeaders(protocol, host, port, macPlaylistRequest.profile.Mac, AppState.token);
                httpRequest.method = HttpMethods.convert(macPlaylistRequest.profile.HttpMethodType);
                HttpResponse execute = HttpClient.execute(httpRequest);
                if (execute.status == 1 && execute.body != null && !execute.body.equals("") && !HttpClient.parseJson(execute.body).isJsonNull() && HttpClient.parseJson(execute.body).isJsonObject() && !HttpClient.parseJson(execute.body).getAsJsonObject().isJsonNull() && HttpClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)) != null && !HttpClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).isJsonNull()) {
                    int asInt = Integer.parseInt(HttpClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().get(AppStrings.StringTable.lookup(51)).getAsString());
                    int parseInt = Integer.parseInt(HttpClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().get(AppStrings.StringTable.lookup(52)).getAsString());
                    // Member 165 is read as the page number the portal just returned. Like members
                    // 51 and 52 it must be numeric, or parseInt throws and the method ends with 2.
                    int parseInt2 = Integer.parseInt(HttpClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().get(AppStrings.StringTable.lookup(165)).getAsString());
                    if (asInt > 0) {
                        // Number of pages, rounded up
                        int i = ((asInt + parseInt) - 1) / parseInt;
                        JsonArray asJsonArray = HttpClient.parseJson(execute.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().getAsJsonArray(AppStrings.StringTable.lookup(54));
                        ArrayList arrayList = new ArrayList();
                        parseEpgEntries(asJsonArray, arrayList);
                        epgResult.entries = arrayList;
                        // Pages after the returned one are requested as i2 + 1. If page 1 of 3
                        // came back, the loop fetches pages 2 and 3.
                        if (parseInt2 < i) {
                            int i2 = parseInt2;
                            // A failed page is skipped silently, without changing the status or
                            // stopping the loop.
                            while (i2 < i) {
                                String appendQuery2 = Portal.UrlBuilder.appendQuery(macPlaylistRequest.profile.Url, Portal.UrlBuilder.epgTableUrl(protocol, host, port, macPlaylistRequest.item.epgId, format, String.valueOf(i2 + 1), macPlaylistRequest.profile.IsStalkerPortal));
                                httpRequest.url = appendQuery2;
                                HttpResponse execute2 = HttpClient.execute(httpRequest);
                                if (execute2.status == 1 && execute2.body != null && !execute2.body.equals("") && !HttpClient.parseJson(execute2.body).isJsonNull() && HttpClient.parseJson(execute2.body).isJsonObject() && !HttpClient.parseJson(execute2.body).getAsJsonObject().isJsonNull() && HttpClient.parseJson(execute2.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)) != null && !HttpClient.parseJson(execute2.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).isJsonNull()) {
                                    JsonArray asJsonArray2 = HttpClient.parseJson(execute2.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().getAsJsonArray(AppStrings.StringTable.lookup(54));
                                    ArrayList arrayList2 = epgResult.entries;
                                    parseEpgEntries(asJsonArray2, arrayList2);
                                    epgResult.entries = arrayList2;
                                }
                                i2++;
                            }
                        }
                        // Then the listings for the following day
                        Profile profile3 = macPlaylistRequest.profile;
                        // Tomorrow's listings are requested only when today's first answer had a
                        // positive total, and they reuse the same HttpRequest with only the URL
                        // changed.
                        String appendQuery3 = Portal.UrlBuilder.appendQuery(profile3.Url, Portal.UrlBuilder.epgTableUrl(protocol, host, port, macPlaylistRequest.item.epgId, format2, "1", profile3.IsStalkerPortal));
                        httpRequest.url = appendQuery3;
                        HttpResponse execute3 = HttpClient.execute(httpRequest);
                        if (execute3.status == 1 && execute3.body != null && !execute3.body.equals("") && !HttpClient.parseJson(execute3.body).isJsonNull() && HttpClient.parseJson(execute3.body).isJsonObject() && !HttpClient.parseJson(execute3.body).getAsJsonObject().isJsonNull() && HttpClient.parseJson(execute3.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)) != null && !HttpClient.parseJson(execute3.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).isJsonNull()) {
                            int asInt2 = Integer.parseInt(HttpClient.parseJson(execute3.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().get(AppStrings.StringTable.lookup(51)).getAsString());
                            int parseInt3 = Integer.parseInt(HttpClient.parseJson(execute3.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().get(AppStrings.StringTable.lookup(52)).getAsString());
                            if (asInt2 > 0) {
                                int i3 = ((asInt2 + parseInt3) - 1) / parseInt3;
                                JsonArray asJsonArray3 = HttpClient.parseJson(execute3.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().getAsJsonArray(AppStrings.StringTable.lookup(54));
                                ArrayList arrayList3 = epgResult.entries;
                                parseEpgEntries(asJsonArray3, arrayList3);
                                epgResult.entries = arrayList3;
                                // Tomorrow's pages 2 to i3 follow: 30 entries at 10 per page give
                                // i3 = 3 and requests for pages 2 and 3.
                                if (1 < i3) {
                                    int i4 = 1;
                                    while (i4 < i3) {
                                        String appendQuery4 = Portal.UrlBuilder.appendQuery(macPlaylistRequest.profile.Url, Portal.UrlBuilder.epgTableUrl(protocol, host, port, macPlaylistRequest.item.epgId, format2, String.valueOf(i4 + 1), macPlaylistRequest.profile.IsStalkerPortal));
                                        httpRequest.url = appendQuery4;
                                        HttpResponse execute4 = HttpClient.execute(httpRequest);
                                        if (execute4.status == 1 && execute4.body != null && !execute4.body.equals("") && !HttpClient.parseJson(execute4.body).isJsonNull() && HttpClient.parseJson(execute4.body).isJsonObject() && !HttpClient.parseJson(execute4.body).getAsJsonObject().isJsonNull() && HttpClient.parseJson(execute4.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)) != null && !HttpClient.parseJson(execute4.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).isJsonNull()) {
                                            JsonArray asJsonArray4 = HttpClient.parseJson(execute4.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonObject().getAsJsonArray(AppStrings.StringTable.lookup(54));
                                            ArrayList arrayList4 = epgResult.entries;
                                            parseEpgEntries(asJsonArray4, arrayList4);
                                            epgResult.entries = arrayList4;
                                        }
                                        i4++;
                                    }
                                }
                            }
                        }
                    }
                } else if (execute.status == 1) {
                    // A status-1 answer without a usable member 53 gives 8. The short-list stage
                    // then skips, and only the name lookup below can still fill entries.
                    epgResult.status = 8;
                } else {
                    epgResult.status = execute.status;
                    epgResult.message = execute.message;
                }
            }
            // Runs only for requests without dates, and marks the result as not complete. It uses a
            // base query without date or page.
            if (epgResult.status == 1 && !macPlaylistRequest.withDates) {
                epgResult.complete = false;
                Profile profile4 = macPlaylistRequest.profile;
                String appendQuery5 = Portal.UrlBuilder.appendQuery(profile4.Url, Portal.UrlBuilder.shortEpgUrl(protocol, host, port, macPlaylistRequest.item.epgId, profile4.IsStalkerPortal));
                HttpRequest httpRequest4 = new HttpRequest(19);
                httpRequest4.url = appendQuery5;
                httpRequest4.headers = buildHeaders(protocol, host, port, macPlaylistRequest.profile.Mac, AppState.token);
                httpRequest4.method = HttpMethods.convert(macPlaylistRequest.profile.HttpMethodType);
                HttpResponse execute5 = HttpClient.execute(httpRequest4);
                if (execute5.status == 1 && execute5.body != null && !execute5.body.equals("") && !HttpClient.parseJson(execute5.body).isJsonNull() && HttpClient.parseJson(execute5.body).isJsonObject() && !HttpClient.parseJson(execute5.body).getAsJsonObject().isJsonNull() && HttpClient.parseJson(execute5.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)) != null && !HttpClient.parseJson(execute5.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).isJsonNull()) {
                    // Here member 53 itself must be an array; an object makes getAsJsonArray throw
                    // IllegalStateException, ending with status 2.
                    JsonArray asJsonArray5 = HttpClient.parseJson(execute5.body).getAsJsonObject().get(AppStrings.StringTable.lookup(53)).getAsJsonArray();
                    ArrayList arrayList5 = new ArrayList();
                    parseEpgEntries(asJsonArray5, arrayList5);
                    epgResult.entries = arrayList5;
                } else if (execute5.status == 1) {
                    epgResult.status = 8;
                } else {
                    epgResult.status = execute5.status;
                    epgResult.message = execute5.message;
                }
            }
            // Entries from any stage end the method here, whatever the status.
            ArrayList arrayList6 = epgResult.entries;
            if (arrayList6 != null && !arrayList6.isEmpty()) {
                return epgResult;
            }
            // EpgRequest(12) searches stored guides by the channel name. Its result replaces
            // everything gathered so far, including any error status from the portal stages.
            EpgRequest channelListRequest = new EpgRequest(12);
            channelListRequest.query = macPlaylistRequest.item.name;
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
     * Sets up a portal profile and its home lists, and the order matters. The portal probe feeds
     * the stalker flag into the token, profile and handshake requests, and the profile fields are
     * updated before authenticate builds its URL. The four category loads then run in type order 1
     * to 4, each only if the previous one returned 1.
     */
    public HomeResult loadHome(PlaylistRequest playlistRequest) {
        HomeResult homeResult = new HomeResult();
        try {
            // checkStalkerPortal swallows its own errors, so a failed probe yields stalker false
            // and version null.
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
                AppState.serverUrl = authenticate.serverUrl;
                AppState.save();
                AuthRequest authRequest = new AuthRequest(false);
                Profile profile2 = playlistRequest.profile;
                authRequest.profile = profile2;
                // The request's profile is changed in place before the profile authenticate call
                // reads IsStalkerPortal and PortalVersion to build its URL.
                profile2.IsStalkerPortal = checkStalkerPortal.stalker;
                profile2.PortalVersion = checkStalkerPortal.version;
                authRequest.token = authenticate.token;
                HttpResponse profileResponse = authenticate(authRequest);
                if (profileResponse.status == 1) {
                    HandshakeRequest streamLinkRequest = new HandshakeRequest();
                    streamLinkRequest.url = new URL(playlistRequest.profile.Url);
                    Profile profile3 = playlistRequest.profile;
                    streamLinkRequest.mac = profile3.Mac;
                    streamLinkRequest.token = authenticate.token;
                    streamLinkRequest.methodType = profile3.HttpMethodType;
                    // accessCheck follows the probe. With it, handshake accepts a denied answer or
                    // an empty value; without it, a non-empty member-56 value is required.
                    streamLinkRequest.accessCheck = checkStalkerPortal.stalker;
                    HttpResponse fetchStreamLink = handshake(streamLinkRequest);
                    if (fetchStreamLink.status == 1) {
                        // For non-stalker portals the expiry text comes from the handshake body;
                        // otherwise it comes from the profile response body, member 135. Blank
                        // values leave ExpirationDate as it was.
                        if (!checkStalkerPortal.stalker && fetchStreamLink.body != null && !fetchStreamLink.body.trim().equals("")) {
                            AppState.currentProfile.ExpirationDate = fetchStreamLink.body;
                        } else if (checkStalkerPortal.stalker && profileResponse.body != null && !profileResponse.body.trim().equals("")) {
                            AppState.currentProfile.ExpirationDate = profileResponse.body;
                        }
                        Profile profile4 = AppState.currentProfile;
                        profile4.IsStalkerPortal = checkStalkerPortal.stalker;
                        profile4.PortalVersion = checkStalkerPortal.version;
                        playlistRequest.profile.IsStalkerPortal = checkStalkerPortal.stalker;
                        playlistRequest.profile.PortalVersion = checkStalkerPortal.version;
                        homeResult.categories = new ArrayList();
                        homeResult.categories.add(new CategoryGroup(1));
                        homeResult.categories.add(new CategoryGroup(2));
                        homeResult.categories.add(new CategoryGroup(3));
                        homeResult.categories.add(new CategoryGroup(4));
                        FetchRequest fetchRequest = new FetchRequest();
                        fetchRequest.url = new URL(playlistRequest.profile.Url);
                        Profile profile5 = playlistRequest.profile;
                        fetchRequest.mac = profile5.Mac;
                        fetchRequest.token = authenticate.token;
                        // One FetchRequest is reused with only its type changed, so token, MAC and
                        // stalker flag stay the same for all four lists.
                        fetchRequest.type = 1;
                        fetchRequest.method = profile5.HttpMethodType;
                        fetchRequest.stalker = checkStalkerPortal.stalker;
                        CategoryResult loadCategories = loadCategories(fetchRequest);
                        // A failing stage stops the chain, and its status and message become the
                        // result. Groups filled by earlier stages stay in homeResult.categories.
                        if (loadCategories.status == 1) {
                            if (loadCategories.categories != null && loadCategories.categories.size() > 0) {
                                ((CategoryGroup) homeResult.categories.get(0)).categories.addAll(loadCategories.categories);
                            }
                            fetchRequest.type = 2;
                            CategoryResult loadCategories2 = loadCategories(fetchRequest);
                            if (loadCategories2.status == 1) {
                                if (loadCategories2.categories != null && loadCategories2.categories.size() > 0) {
                                    ((CategoryGroup) homeResult.categories.get(1)).categories.addAll(loadCategories2.categories);
                                }
                                fetchRequest.type = 3;
                                CategoryResult loadCategories3 = loadCategories(fetchRequest);
                                if (loadCategories3.status == 1) {
                                    if (loadCategories3.categories != null && loadCategories3.categories.size() > 0) {
                                        ((CategoryGroup) homeResult.categories.get(2)).categories.addAll(loadCategories3.categories);
                                    }
                                    fetchRequest.type = 4;
                                    CategoryResult loadCategories4 = loadCategories(fetchRequest);
                                    if (loadCategories4.status == 1) {
                                        if (loadCategories4.categories != null && loadCategories4.categories.size() > 0) {
                                            ((CategoryGroup) homeResult.categories.get(3)).categories.addAll(loadCategories4.categories);
                                        }
                                        // Status 1 is fixed before the channel fills. A failed
                                        // fetchChannels call below leaves its "*" category in
                                        // place without items and does not change the status.
                                        homeResult.status = 1;
                                        ChannelGroupRequest channelGroupRequest = new ChannelGroupRequest();
                                        channelGroupRequest.profile = playlistRequest.profile;
                                        channelGroupRequest.genreId = "*";
                                        channelGroupRequest.singlePage = false;
                                        // A lone "*" category is filled with its channels, or dropped if there are none
                                        if (((CategoryGroup) homeResult.categories.get(0)).categories.size() == 1 && ((CategoryGroup) homeResult.categories.get(0)).categories.get(0).id.equals("*")) {
                                            channelGroupRequest.type = 1;
                                            // fetchChannels renews the token itself if it has
                                            // expired and runs its own profile authenticate call;
                                            // genreId "*" with type 1 selects the all-genre list.
                                            ChannelGroupResult fetchChannels = fetchChannels(channelGroupRequest);
                                            if (fetchChannels.status == 1) {
                                                if (fetchChannels.channels == null || fetchChannels.channels.size() <= 0) {
                                                    ((CategoryGroup) homeResult.categories.get(0)).categories.remove(0);
                                                } else {
                                                    ((CategoryGroup) homeResult.categories.get(0)).categories.get(0).items = fetchChannels.channels;
                                                }
                                            }
                                        }
                                        if (((CategoryGroup) homeResult.categories.get(1)).categories.size() == 1 && ((CategoryGroup) homeResult.categories.get(1)).categories.get(0).id.equals("*")) {
                                            channelGroupRequest.type = 2;
                                            ChannelGroupResult fetchChannels2 = fetchChannels(channelGroupRequest);
                                            if (fetchChannels2.status == 1) {
                                                if (fetchChannels2.channels == null || fetchChannels2.channels.size() <= 0) {
                                                    ((CategoryGroup) homeResult.categories.get(1)).categories.remove(0);
                                                } else {
                                                    ((CategoryGroup) homeResult.categories.get(1)).categories.get(0).items = fetchChannels2.channels;
                                                }
                                            }
                                        }
                                        if (((CategoryGroup) homeResult.categories.get(2)).categories.size() == 1 && ((CategoryGroup) homeResult.categories.get(2)).categories.get(0).id.equals("*")) {
                                            channelGroupRequest.type = 3;
                                            ChannelGroupResult fetchChannels3 = fetchChannels(channelGroupRequest);
                                            if (fetchChannels3.status == 1) {
                                                if (fetchChannels3.channels == null || fetchChannels3.channels.size() <= 0) {
                                                    ((CategoryGroup) homeResult.categories.get(2)).categories.remove(0);
                                                } else {
                                                    ((CategoryGroup) homeResult.categories.get(2)).categories.get(0).items = fetchChannels3.channels;
                                                }
                                            }
                                        }
                                        if (((CategoryGroup) homeResult.categories.get(3)).categories.size() == 1 && ((CategoryGroup) homeResult.categories.get(3)).categories.get(0).id.equals("*")) {
                                            channelGroupRequest.type = 4;
                                            ChannelGroupResult fetchChannels4 = fetchChannels(channelGroupRequest);
                                            if (fetchChannels4.status == 1) {
                                                if (fetchChannels4.channels == null || fetchChannels4.channels.size() <= 0) {
                                                    ((CategoryGroup) homeResult.categories.get(3)).categories.remove(0);
                                                } else {
                                                    ((CategoryGroup) homeResult.categories.get(3)).categories.get(0).items = fetchChannels4.channels;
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
            homeResult.status = 2;
            homeResult.message = e.toString();
        }
        return homeResult;
    }

    /**
     * Gets guide entries for a channel of a profile with user and password. It tries the stored
     * cache, then the server's guide for the channel's epgId, then a stored lookup by name. The
     * cache request uses the same fallbacks as fetchDetails.
     */
    public EpgResult fetchPlaylist(XtreamPlaylistRequest request) {
        EpgResult result = new EpgResult();

        try {
            EpgRefreshRequest sub = new EpgRefreshRequest(0);
            sub.profileId = request.profile.Id;
            sub.name = request.category.categoryId;
            sub.categoryId = request.category.epgId;
            sub.epgData = request.category.epgId;

            if(sub.name == null || sub.name.isEmpty())
                sub.name = AppState.portalId;

            if(sub.categoryId == null || sub.categoryId.isEmpty())
                sub.categoryId = String.valueOf(request.category.id);

            ContentLoader contentLoader = new ContentLoader(context, 5);
            result = contentLoader.fetchCached(sub);

            // Unlike fetchChannelList, the server is also asked when the cache returned entries
            // with a status other than 1.
            if(result.status != 1 || result.entries == null || result.entries.isEmpty()) {

                HttpRequest req = new HttpRequest(19);
                req.url = UrlBuilder.INSTANCE.streamEpgUrl(request.profile.Url,
                        request.profile.User,
                        request.profile.Pass,
                        request.category.epgId
                );
                // No headers are set here; credentials travel in the URL built from Url, User and
                // Pass.
                req.method = HttpMethods.fromName(request.profile.HttpMethodType);

                HttpResponse resp = HttpClient.execute(req);

                if (resp.status == 1 &&
                        resp.body != null &&
                        !resp.body.equals("") &&
                        !(HttpClient.parseJson(resp.body) instanceof JsonNull) &&
                        HttpClient.parseJson(resp.body) instanceof JsonObject) {
                    HttpClient.parseJson(resp.body).getAsJsonObject();

                    if (HttpClient.parseJson(resp.body).getAsJsonObject().get(StringTable.INSTANCE.get(68)) != null) {
                        JsonElement member = HttpClient.parseJson(resp.body).getAsJsonObject().get(StringTable.INSTANCE.get(68));

                        if (!(member instanceof JsonNull)) {
                            // Member 68 must be an array. decodeEpgEntries drops unreadable
                            // entries, so status 1 can come with an empty list, which then
                            // triggers the name lookup below.
                            result.entries = decodeEpgEntries(HttpClient.parseJson(resp.body).getAsJsonObject().get(StringTable.INSTANCE.get(68)).getAsJsonArray());
                            result.status = 1;
                        } else {
                            result.status = resp.status;
                            result.message = resp.message;
                        }
                    } else {
                        result.status = resp.status;
                        result.message = resp.message;
                    }
                } else {
                    result.status = resp.status;
                    result.message = resp.message;
                }
            }

            // The name lookup replaces result completely, including any failure status from the
            // server request.
            if (result.entries == null ||
                    result.entries.isEmpty()) {
                EpgRequest request3 = new EpgRequest(false);
                request3.query = request.category.name;
                result = contentLoader.fetchByRequest(request3);
            }
        } catch (JsonSyntaxException jsonSyntaxException) {
            result.status = 14;
            result.message = jsonSyntaxException.toString();
        } catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
        }

        return result;
    }

    /**
     * Checks the account answer for a user/password profile, then requests three category lists
     * from liveCategoriesUrl, vodCategoriesUrl and seriesCategoriesUrl. When any list is
     * non-empty, it downloads the full playlist to fill AppState.channels. Each list is requested
     * independently, so one failure does not stop the others.
     */
    public CategoriesResult fetchSeriesInfo(SeriesInfoRequest request) {
        CategoriesResult result = new CategoriesResult();

        try {
            HttpRequest entrantHttpRequest = new HttpRequest(19);
            entrantHttpRequest.url = UrlBuilder.INSTANCE.seriesInfoUrl(request.profile.Url,
                    request.profile.User,
                    request.profile.Pass);

            entrantHttpRequest.method = HttpMethods.fromName(request.profile.HttpMethodType);

            HttpResponse resp = HttpClient.execute(entrantHttpRequest);

            // The raw body must contain the text of table entry 62 before it is parsed. That
            // member must be a JSON object, or getAsJsonObject throws and 2 follows.
            if (resp.status == 1 &&
                    resp.body != null &&
                    !(HttpClient.parseJson(resp.body) instanceof JsonNull) &&
                    resp.body.contains(StringTable.INSTANCE.get(62))) {
                JsonObject user = HttpClient.parseJson(resp.body).getAsJsonObject().get(StringTable.INSTANCE.get(62)).getAsJsonObject();

                // Member 63 must be the number 1 and member 64 must equal table entry 65. Any
                // other value, or either one missing, ends with 8 before any list is fetched.
                if (user.get(StringTable.INSTANCE.get(63)) == null ||
                        user.get(StringTable.INSTANCE.get(63)).getAsInt() != 1 ||
                        user.get(StringTable.INSTANCE.get(64)) == null ||
                        !user.get(StringTable.INSTANCE.get(64)).getAsString().equals(StringTable.INSTANCE.get(65))) {
                    result.status = 8;
                    return result;
                }

                try {
                    // Expiration Date
                    Calendar expirationDate = Calendar.getInstance();
                    // Member 66 holds seconds since the epoch; multiplying by 1000 gives Calendar
                    // milliseconds, and the date is stored as dd/MM/yyyy. A missing or non-numeric
                    // value leaves ExpirationDate unchanged.
                    expirationDate.setTimeInMillis(Long.parseLong(user.get(StringTable.INSTANCE.get(66)).getAsString()) * 1000L);
                    String expiryDateString = DateFormat.format("dd/MM/yyyy", expirationDate).toString();
                    AppState.currentProfile.ExpirationDate = expiryDateString;
                } catch (Exception ignored) {
                }

                // There are four groups in type order. The fourth is not filled in this method,
                // but it still counts in the non-empty test below.
                result.groups = new ArrayList<>();

                result.groups.add(new CategoryGroup(1));
                result.groups.add(new CategoryGroup(2));
                result.groups.add(new CategoryGroup(3));
                result.groups.add(new CategoryGroup(4));

                entrantHttpRequest.url = UrlBuilder.INSTANCE.liveCategoriesUrl(request.profile.Url,
                        request.profile.User,
                        request.profile.Pass);

                entrantHttpRequest.method = HttpMethods.fromName(request.profile.HttpMethodType);

                resp = HttpClient.execute(entrantHttpRequest);

                // A failed list records its status and message, and the next list is still
                // requested; a later failure overwrites an earlier one.
                if (resp.status == 1 &&
                        resp.body != null &&
                        !resp.body.equals("") &&
                        HttpClient.parseJson(resp.body) instanceof JsonArray) {
                    JsonArray entries = HttpClient.parseJson(resp.body).getAsJsonArray();
                    ((CategoryGroup) result.groups.get(0)).categories = parseCategories(entries);
                } else {
                    result.status = resp.status;
                    result.message = resp.message;
                }

                entrantHttpRequest.url = UrlBuilder.INSTANCE.vodCategoriesUrl(request.profile.Url,
                        request.profile.User,
                        request.profile.Pass);

                entrantHttpRequest.method = HttpMethods.fromName(request.profile.HttpMethodType);

                resp = HttpClient.execute(entrantHttpRequest);

                if (resp.status == 1 &&
                        resp.body != null &&
                        !resp.body.equals("") &&
                        HttpClient.parseJson(resp.body) instanceof JsonArray) {
                    JsonArray entries = HttpClient.parseJson(resp.body).getAsJsonArray();
                    ((CategoryGroup) result.groups.get(1)).categories = parseCategories(entries);
                } else {
                    result.status = resp.status;
                    result.message = resp.message;
                }

                entrantHttpRequest.url = UrlBuilder.INSTANCE.seriesCategoriesUrl(request.profile.Url,
                        request.profile.User,
                        request.profile.Pass);

                entrantHttpRequest.method = HttpMethods.fromName(request.profile.HttpMethodType);

                resp = HttpClient.execute(entrantHttpRequest);

                if (resp.status == 1 &&
                        resp.body != null &&
                        !resp.body.equals("") &&
                        HttpClient.parseJson(resp.body) instanceof JsonArray) {
                    JsonArray entries = HttpClient.parseJson(resp.body).getAsJsonArray();
                    ((CategoryGroup) result.groups.get(2)).categories = parseCategories(entries);
                } else {
                    result.status = resp.status;
                    result.message = resp.message;
                }

                // Any non-empty list sets status 1, replacing a failure recorded for another list.
                // With all lists empty, status keeps its default or the last failure.
                if (((CategoryGroup) result.groups.get(0)).categories.size() > 0 ||
                        ((CategoryGroup) result.groups.get(1)).categories.size() > 0 ||
                        ((CategoryGroup) result.groups.get(2)).categories.size() > 0 ||
                        ((CategoryGroup) result.groups.get(3)).categories.size() > 0) {

                    result.status = 1;

                    // A bare Profile with only Url set is all that fetchFromUrl reads.
                    UrlRequest request2 = new UrlRequest();
                    request2.profile = new Profile();
                    request2.profile.Url = UrlBuilder.INSTANCE.m3uPlaylistUrl(request.profile.Url,
                            request.profile.User,
                            request.profile.Pass);

                    // fetchFromUrl parses the download with parsePlaylist, which adds only groups
                    // that have items. The nested loops below therefore see a non-null items list
                    // in each group.
                    ContentLoader downloader2 = new ContentLoader(context, 9);
                    CategoriesResult result2 = downloader2.fetchFromUrl(request2);

                    if (result2.status == 1) {
                        // Flatten every channel of every group into the shared channel list
                        AppState.channels = new ArrayList<>();
                        for (Object entry1 :
                                result2.groups) {
                            for (Object entry2 :
                                    ((CategoryGroup) entry1).categories) {
                                for (Object entry3 :
                                        ((ContentCategory) entry2).items) {
                                    AppState.channels.add((Category) entry3);
                                }
                            }
                        }
                    }
                }

            } else {
                // HttpClient codes 7, 10, 11, 12 and 13 pass through, while 5 and every other code
                // become 8.
                int code = resp.status;
                if (code == 7) {
                    result.status = 7;
                } else if (code == 10) {
                    result.status = 10;
                } else if (code == 11) {
                    result.status = 11;
                } else if (code == 12) {
                    result.status = 12;
                } else if (code == 13) {
                    result.status = 13;
                } else if (code == 5) {
                    result.status = 8;
                } else {
                    result.status = 8;
                }
            }
        } catch (JsonSyntaxException jsonSyntaxException) {
            result.status = 14;
            result.message = jsonSyntaxException.toString();
        } catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
        }

        return result;
    }

    /**
     * Writes a category row and then updates it with the type in one ApiClient transaction. The
     * insert's own result is not checked, so only the update's status decides between commit and
     * rollback.
     */
    public EpgCategoryResult saveItem(EpgCategoryRequest query){
        EpgCategoryResult result = new EpgCategoryResult();

        try {

            // In this file, ApiClient instances built with 2 are opened and then committed or
            // rolled back, as here; those built with 1 are used without open.
            ApiClient store = new ApiClient(context, 2);
            store.open();
            CategoryRow row = new CategoryRow();
            row.profileId = query.profileId;
            row.categoryId = query.categoryId;
            row.name = query.name;
            row.parentId = query.parentId;
            store.insertCategory(row);

            CategoryUpdate update = new CategoryUpdate();
            update.profileId = query.profileId;
            update.categoryId = query.categoryId;
            update.name = query.name;
            update.parentId = query.parentId;
            update.type = query.type;
            StoreResult result2 = store.updateCategory(update);

            result.status = result2.status;
            result.message = result2.message;

            if (result.status == 1) {
                store.commit();
            } else {
                store.rollback();
            }

            store.close();
        } catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
        }

        return result;
    }

    public void reloadAllPlaylists(ReloadPlaylistsRequest request) {
        try {
            if (request.entries != null && !request.entries.isEmpty()) {
                ApiClient downloader2 = new ApiClient(context, 2);
                downloader2.open();
                // clearGuides receives an empty DbBatch, the same call importPlaylist makes when
                // resetDb is set. Its transaction ends in commit or rollback before any import
                // starts.
                StoreResult result2 = downloader2.clearGuides(new DbBatch());
                if (result2.status == 1) {
                    downloader2.commit();
                } else {
                    downloader2.rollback();
                }
                downloader2.close();
                // Each entry gets its own ImportPlaylistRequest with a one-item list, so
                // importPlaylist handles exactly that entry. An exception that escapes a step ends
                // the remaining imports silently.
                for (Object item :
                        request.entries) {
                    PlaylistEntry entry = (PlaylistEntry) item;
                    ImportPlaylistRequest request1 = new ImportPlaylistRequest();

                    request1.entries = new ArrayList<>();
                    request1.entries.add(entry);

                    importPlaylist(request1);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Imports one guide source per call. The first entry is removed from request.entries, and the
     * rest is returned in result.remaining for the caller to continue. The source is parsed with
     * XmltvHandler and then stored in four ordered steps within one transaction.
     */
    public ImportResult importPlaylist(ImportPlaylistRequest request) {
        ImportResult result = new ImportResult();
        ArrayList<EpgData> channels = new ArrayList<>();

        try {
            // resetDb clears stored guides in a separate transaction that is committed before the
            // source is even opened.
            if (request.resetDb) {
                ApiClient store = new ApiClient(context, 2);
                store.open();
                StoreResult clearResult = store.clearGuides(new DbBatch());
                if (clearResult.status == 1) {
                    store.commit();
                } else {
                    store.rollback();
                }
                store.close();
            }

            InputStream input = null;
            ParcelFileDescriptor fileDescriptor = null;

            if (request.entries == null || request.entries.isEmpty())
                return result;

            // Only the first entry is handled; with a null or empty list the default result
            // returns right after the optional reset.
            PlaylistEntry entry = (PlaylistEntry) request.entries.get(0);

            result.message = request.prefix + entry.url;

            // remove uses equals, so when there are duplicates the first equal entry goes. A false
            // return is reported with the unknown_error text.
            if (!request.entries.remove(entry)) {
                throw new Exception(context.getString(R.string.unknown_error));
            } else {
                result.remaining = request.entries;
            }

            SAXParser xmlParser = null;
            XmltvHandler handler = null;
            SAXParserFactory parserFactory;

            // The first locale's language, cut to two letters, is handed to XmltvHandler.
            // Configuration.getLocales exists from Android API 24.
            String localeString = context.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage().substring(0, 2);

            // Local .gz and .xml entries are first opened as content URIs through the content
            // resolver. If that throws, the text is treated as a plain file path; the suffix test
            // ignores case.
            if (entry.local &&
                    entry.url.toLowerCase().endsWith(".gz")) {
                try {
                    Uri uri = Uri.parse(entry.url);
                    fileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                    input = new GZIPInputStream(new FileInputStream(fileDescriptor.getFileDescriptor()));

                } catch (Exception e) {
                    input = new GZIPInputStream(new FileInputStream(entry.url));
                }
            } else if (entry.local &&
                    entry.url.toLowerCase().endsWith(".xml")) {
                try {
                    Uri uri = Uri.parse(entry.url);
                    fileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                    input = new FileInputStream(fileDescriptor.getFileDescriptor());

                } catch (Exception e) {
                    input = new FileInputStream(entry.url);
                }
            } else if (entry.url.toLowerCase().endsWith(".gz")) {
                // Remote addresses ending in .gz or .xml are read directly with URL.openStream.
                // Other addresses go through the manual redirect handling below.
                input = new GZIPInputStream(new URL(entry.url).openStream());
            } else if (entry.url.toLowerCase().endsWith(".xml")) {
                input = new URL(entry.url).openStream();
            } else {
                // This is the same static redirect switch fetchFromUrl turns off, and it stays off
                // for later connections in the process.
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(entry.url).openConnection();
                con.setRequestMethod(StringTable.INSTANCE.get(41));

                if (con.getResponseCode() == 200) {
                    input = con.getInputStream();

                    // Decompression depends on the final connection's URL ending in .gz, so a
                    // redirect to a .gz file is unpacked even when the entry URL had no suffix.
                    if (con.getURL().getFile().endsWith(".gz")) {
                        input = new GZIPInputStream(input);
                    }
                } else if (con.getResponseCode() >= 300 && con.getResponseCode() < 400) {
                    // Follow the redirect chain by hand until a 200 answer arrives
                    String redirectUrl = con.getHeaderField(StringTable.INSTANCE.get(42));
                    int responseCode = con.getResponseCode();

                    while (responseCode != 200) {
                        con = (HttpURLConnection) new URL(redirectUrl).openConnection();
                        con.setRequestMethod(StringTable.INSTANCE.get(41));
                        responseCode = con.getResponseCode();
                        if (responseCode != 200)
                            redirectUrl = con.getHeaderField(StringTable.INSTANCE.get(42));
                    }

                    input = con.getInputStream();

                    if (con.getURL().getFile().endsWith(".gz")) {
                        input = new GZIPInputStream(input);
                    }
                } else {
                    throw new Exception(context.getString(R.string.bad_url));
                }
            }

            parserFactory = SAXParserFactory.newInstance();
            xmlParser = parserFactory.newSAXParser();

            // XmltvHandler fills channels while parsing; the list is read afterwards to build the
            // batches.
            handler = new XmltvHandler(localeString, channels);

            if (input != null) {
                try {
                    xmlParser.parse(input, handler);
                } finally {
                    // The finally block closes the descriptor before the stream, so both are
                    // released even when parsing throws; the exception then reaches the outer
                    // catch.
                    if (fileDescriptor != null)
                        fileDescriptor.close();

                    input.close();
                }
            }

            ApiClient store = new ApiClient(context, 2);
            store.open();
            StoreResult clearResult = null;
            StoreResult channelsResult = null;
            StoreResult namesResult = null;
            StoreResult programmesResult = null;

            result.status = 1;

            DbBatch keys = new DbBatch();
            keys.items = new ArrayList<>();
            DbBatch channelBatch = new DbBatch();
            channelBatch.items = new ArrayList<>();
            DbBatch nameBatch = new DbBatch();
            nameBatch.items = new ArrayList<>();
            DbBatch programmeBatch = new DbBatch();
            programmeBatch.items = new ArrayList<>();

            // Each parsed channel adds its key, itself, and all of its names and programmes to
            // four flat batches.
            for (EpgData channel :
                    channels) {
                keys.items.add(channel.key);
                channelBatch.items.add(channel);
                if (channel.names != null && !channel.names.isEmpty())
                    nameBatch.items.addAll(channel.names);
                if (channel.programmes != null && !channel.programmes.isEmpty())
                    programmeBatch.items.addAll(channel.programmes);
            }

            // Guides for the parsed keys are cleared first, then channels, names and programmes
            // are saved in that order. The first step not returning 1 stops the chain, and its
            // status and message are kept.
            clearResult = store.clearGuides(keys);
            if (clearResult.status == 1) {
                channelsResult = store.saveGuideChannels(channelBatch);
                if (channelsResult.status == 1) {
                    namesResult = store.saveChannelNames(nameBatch);
                    if (namesResult.status == 1) {
                        programmesResult = store.saveProgrammes(programmeBatch);
                        result.status = programmesResult.status;
                        if (programmesResult.status != 1)
                            result.message = programmesResult.message;
                    } else {
                        result.status = namesResult.status;
                        result.message = namesResult.message;
                    }
                } else {
                    result.status = channelsResult.status;
                    result.message = channelsResult.message;
                }
            } else {
                result.status = clearResult.status;
                result.message = clearResult.message;
            }

            // Commit happens only when all four steps returned 1, so a partial import is rolled
            // back as a whole.
            if (result.status == 1)
                store.commit();
            else store.rollback();

            store.close();

            if (result.status == 1) {
                result.message = result.message + " - OK - " + channels.size() + " " + context.getString(R.string.channels_loaded) + "\r\n";

                if (entry.id > 0L) {
                    ChannelSyncRequest request1 = new ChannelSyncRequest();
                    request1.entry = entry;
                    // updatedAt becomes now plus 86400 seconds, one day ahead, and only for
                    // entries that already have a stored id.
                    entry.updatedAt = System.currentTimeMillis() / 1000L + 86400L;
                    updatePlaylist(request1);
                }
            } else {
                result.message = request.prefix + entry.url + " - " + context.getString(R.string.error).toUpperCase() + " - " + result.message + "\r\n";
            }
        } catch (Exception ex) {
            result.status = 2;
            if (result.message == null)
                result.message = "";
            // ex.getMessage can be null, which shows up as the text "null" in the message.
            result.message = result.message + " - " + context.getString(R.string.error).toUpperCase() + " - " + ex.getMessage() + "\r\n";
        }

        return result;
    }

    /**
     * Validates an edited source and saves it. The URL must not match another stored entry and
     * must not be blank; for non-local entries it must also match Patterns.WEB_URL and start with
     * table entry 48. Each failed rule returns 4 with its message, and the save commits only on 1.
     */
    public ChannelSyncResult updatePlaylist(ChannelSyncRequest request) {
        Context contextn = context;
        ChannelSyncResult result = new ChannelSyncResult();

        try {
            GroupsResult query = getStatus();
            if (query.status == 1) {

                boolean repeated = false;

                for (Object item :
                        query.items) {
                    PlaylistEntry entry2 = (PlaylistEntry) item;
                    // The stored URL is lower-cased but not trimmed, while the new one is trimmed
                    // and lower-cased. An entry with the same id is the earlier version of this
                    // one and does not count.
                    if (entry2.url.toLowerCase().equals(request.entry.url.trim().toLowerCase()) && entry2.id != request.entry.id) {
                        repeated = true;
                    }
                }

                if (repeated) {
                    result.status = 4;
                    result.message = contextn.getString(R.string.url_is_repeated);
                    return result;
                }

                if (request.entry.url == null || request.entry.url.trim().equals("")) {
                    result.status = 4;
                    result.message = contextn.getString(R.string.url_is_required);
                    return result;
                } else if (!request.entry.local && !Patterns.WEB_URL.matcher(request.entry.url.trim()).matches()) {
                    result.status = 4;
                    result.message = contextn.getString(R.string.wrong_url_bad_format);
                    return result;
                } else if (!request.entry.local && !request.entry.url.startsWith(StringTable.INSTANCE.get(48))) {
                    result.status = 4;
                    result.message = contextn.getString(R.string.http_or_https_required);
                    return result;
                } else {
                    // updatePlaylistSync's result object replaces the local one, so its status and
                    // message are returned as they are.
                    ApiClient downloader2 = new ApiClient(contextn, 2);
                    downloader2.open();
                    result = downloader2.updatePlaylistSync(request);

                    if (result.status == 1)
                        downloader2.commit();
                    else downloader2.rollback();

                    downloader2.close();
                }
            } else {
                result.status = query.status;
                result.message = query.message;
                return result;
            }
        } catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
        }

        return result;
    }

    /**
     * Wires an AppComponent from modules that share contextModule, wrapping each provider with
     * ProviderCache.initializeRunnableForInitializer. configModule must exist before the data
     * provider is built from it, and the shared ViewHolderTask needs dataProvider before the
     * client and request factories receive it.
     */
    public AppComponent buildComponent() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        AppComponent appComponent = new AppComponent();
        appComponent.loaderProvider = ProviderCache.initializeRunnableForInitializer(TypefaceCompatLoader.loader);
        ContextModule contextModule = new ContextModule(6, context);
        appComponent.contextModule = contextModule;
        CacheModule cacheModule = new CacheModule(8, contextModule);
        appComponent.authProvider = ProviderCache.initializeRunnableForInitializer(new AuthRequest(29, contextModule, cacheModule));
        appComponent.configModule = new ConfigModule(appComponent.contextModule, 1);
        Factory configProvider = ProviderCache.initializeRunnableForInitializer(new ConfigModule(appComponent.contextModule, 0));
        Factory dataProvider = ProviderCache.initializeRunnableForInitializer(new DataModule(22, appComponent.configModule, configProvider));
        appComponent.dataProvider = dataProvider;

        Backoff backoff = new Backoff(11);
        ViewHolderTask cachedResultTask = new ViewHolderTask(appComponent.contextModule, dataProvider, backoff, 20);
        Factory loaderProvider = appComponent.loaderProvider;
        Factory authProvider = appComponent.authProvider;
        ClientFactory clientFactory = new ClientFactory(loaderProvider, authProvider, cachedResultTask, dataProvider, dataProvider, 2);
        RequestFactory requestFactory = new RequestFactory(appComponent.contextModule, authProvider, dataProvider, cachedResultTask, loaderProvider, dataProvider, dataProvider);
        HttpRequest payload = new HttpRequest(loaderProvider, dataProvider, cachedResultTask, dataProvider, 29);
        // clientProvider is built last, from the client factory, the request factory and an
        // HttpRequest payload, all sharing loaderProvider, dataProvider and the cached task.
        appComponent.clientProvider = ProviderCache.initializeRunnableForInitializer(new ViewHolderTask(clientFactory, requestFactory, payload, 26));
        return appComponent;
    }

    @Override
    public void initialize(EmojiCompatListener emojiCompat) {
        // With zero core threads, a maximum of one and an unbounded queue, the pool never grows
        // past one thread. The first task still starts a worker, which ends after 15 idle seconds.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new NamedThreadFactory("EmojiCompatInitializer", 0));
        executor.allowCoreThreadTimeOut(true);
        // The task receives this loader, the listener and the executor itself.
        executor.execute(new InitializeTask(this, emojiCompat, executor, 2));
    }

    public AddPlaylistResult addPlaylist(StreamRequest query) {
        Context contextn = context;
        AddPlaylistResult result = new AddPlaylistResult();

        try {
            GroupsResult result3 = getStatus();
            if (result3.status == 1) {

                boolean repeated = false;

                for (Object item :
                        result3.items) {
                    PlaylistEntry entry2 = (PlaylistEntry) item;
                    // Unlike updatePlaylist, any stored entry with the same URL counts as a
                    // repeat, since a new entry has no id of its own yet.
                    if (entry2.url.toLowerCase().equals(query.entry.url.trim().toLowerCase())) {
                        repeated = true;
                    }
                }

                if (repeated) {
                    result.status = 4;
                    result.message = contextn.getString(R.string.url_is_repeated);
                    return result;
                }

                if (query.entry.url == null || query.entry.url.trim().isEmpty()) {
                    result.status = 4;
                    result.message = contextn.getString(R.string.url_is_required);
                    return result;
                } else if (!query.entry.local && !Patterns.WEB_URL.matcher(query.entry.url.trim()).matches()) {
                    result.status = 4;
                    result.message = contextn.getString(R.string.wrong_url_bad_format);
                    return result;
                } else if (!query.entry.local && !query.entry.url.startsWith(StringTable.INSTANCE.get(48))) {
                    result.status = 4;
                    result.message = contextn.getString(R.string.http_or_https_required);
                    return result;
                } else {

                    // For local entries no row is stored on API 29 without access, or on API 30
                    // and above in either case; status 1 then goes straight on to the import. A
                    // local entry on API 29 with access is stored like a remote one.
                    if (query.entry.local && Build.VERSION.SDK_INT >= 29 && Hashing.hasAccess(contextn) == false) {
                        result.status = 1;
                    } else if (query.entry.local && Build.VERSION.SDK_INT >= 30 && Hashing.hasAccess(contextn)) {
                        result.status = 1;
                    } else {
                        ApiClient downloader2 = new ApiClient(contextn, 2);
                        downloader2.open();
                        result = downloader2.addPlaylistRow(query);

                        if (result.status == 1)
                            downloader2.commit();
                        else downloader2.rollback();

                        downloader2.close();
                    }

                    // Status 1 from either path leads to the import. entry.id takes newId first,
                    // because importPlaylist refreshes updatedAt only for a positive id.
                    if (result.status == 1) {
                        query.entry.id = result.newId;

                        ImportPlaylistRequest request2 = new ImportPlaylistRequest();

                        request2.entries = new ArrayList<>();
                        request2.entries.add(query.entry);

                        // The import's status and message become the result, so a stored row can
                        // still come back with an import error.
                        ImportResult result2 = importPlaylist(request2);
                        result.status = result2.status;
                        result.message = result2.message;
                    }
                }
            } else {
                result.status = result3.status;
                result.message = result3.message;
                return result;
            }
        } catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
        }

        return result;
    }

    // Routes request objects to their handlers and holds the EPG refresh, removal
    // and player track reading steps.
    @Override
    public Object getContext() {
        // Returns the context as the constructor set it: the application context for the
        // one-argument form, the given one for the two-argument form, or null.
        return context;
    }

    /**
     * Refreshes stored guide data for one channel. It looks up the channel's external source,
     * downloads it when one exists, and syncs the channel's guide link unless the action is reset;
     * it commits only on status 1. With refreshAll, the refreshed guide is then loaded into
     * result.data.
     */
    public SyncResult refreshEpg(RefreshRequest req) {
        var result = new SyncResult();
        ApiClient data = null;

        try {
            var request3 = new EpgLookup();
            request3.profileId = req.profile.Id;
            request3.name = req.category.categoryId;
            request3.key = req.category.epgId;

            // An empty or null category name falls back to AppState.portalId. The same
            // fallback is repeated for each request built here, so all of them address the same
            // name and key.
            if (req.category.categoryId == null || req.category.categoryId.isEmpty()) {
                request3.name = AppState.portalId;
            }

            var key3 = request3.key;

            if (key3 == null || key3.isEmpty()) {
                request3.key = String.valueOf(req.category.id);
            }

            var response3 = sendRequest(request3);

            // Status 5 from the lookup is accepted and only skips the download; any other non-1
            // status returns before the ApiClient is opened.
            if (response3.status != 1 && response3.status != 5) {
                result.status = response3.status;
                result.message = response3.message;
                return result;
            }

            data = new ApiClient(context, 2);
            data.open();

            result.status = 1;

            // Only a status-1 lookup carries a source, and its url is handed to fetchEpg inside
            // the open transaction.
            if (response3.status == 1) {
                var extEpg = (EpgSource)response3.data;

                if (extEpg != null) {
                    var epgRequest = new EpgFetchRequest();
                    epgRequest.sourceUrl = extEpg.url;
                    var epgResult2 = data.fetchEpg(epgRequest);
                    result.status = epgResult2.status;
                    result.message = epgResult2.message;
                }
            }

            // The action text works as a command: when it equals the reset_epg string no sync is
            // done; otherwise it is stored as the guide data.
            if (result.status == 1 && !req.action.equals(context.getString(R.string.reset_epg))) {
                var request2 = new EpgRefreshRequest(0);
                request2.profileId = req.profile.Id;
                request2.name = req.category.categoryId;
                request2.categoryId = req.category.epgId;
                request2.epgData = req.action;

                if (req.category.categoryId == null || req.category.categoryId.isEmpty()) {
                    request2.name = AppState.portalId;
                }

                if (request2.categoryId == null || request2.categoryId.isEmpty()) {
                    request2.categoryId = String.valueOf(req.category.id);
                }

                // syncEpg's result replaces result entirely.
                result = data.syncEpg(request2);
            }

            if (result.status == 1) {
                // The commit comes before the reload below, so the loaders there, which use their
                // own ApiClient instances, work on the committed data.
                data.commit();

                if (req.refreshAll) {
                    var request = new EpgRefreshRequest(0);
                    request.profileId = req.profile.Id;
                    request.name = req.category.categoryId;
                    request.categoryId = req.category.epgId;
                    request.epgData = req.action;

                    if (req.category.categoryId == null || req.category.categoryId.isEmpty()) {
                        request.name = AppState.portalId;
                    }

                    if (request.categoryId == null || request.categoryId.isEmpty()) {
                        request.categoryId = String.valueOf(req.category.id);
                    }

                    // On reset, the guide id becomes the channel's epgId. Mac and XtreamCodesApi
                    // profiles reload through a new loader. Other profile types, and actions other
                    // than reset, go through fetchCached with the request built here.
                    if (req.action.equals(context.getString(R.string.reset_epg))) {
                        request.epgData = req.category.epgId;

                        if (req.profile.Type == ProfileType.Mac) {
                            var request2 = new MacPlaylistRequest();
                            request2.profile = req.profile;
                            request2.item = req.category;

                            var loader1 = new ContentLoader(context, 10);
                            // result.data receives the EpgResult built by fetchChannelList.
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

            // close() also rolls back a transaction that is still open
            if (data != null) {
                data.close();
            }
        }

        return result;
    }

    /**
     * Deletes one ExternalEpg row by id in its own transaction. The result is 1 when a row was
     * removed, 5 when none matched and 3 when the delete threw; only 1 commits.
     */
    public DeleteEpgResult deleteExternalEpg(DeleteEpgRequest req) {
        var result = new DeleteEpgResult();

        try {
            var data = new ApiClient(context, 2);
            data.open();
            var result2 = new DeleteEpgResult();

            try {
                // The id is bound as a ? argument instead of being written into the where clause.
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

            // The inner result replaces the outer one, so status 2 can only come from opening,
            // committing, rolling back or closing.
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
     * Removes the EPG source with req.id; only status 1 commits. Status 3 is a failed delete, and
     * status 2 comes only from opening, rolling back or closing.
     */
    public EpgSourceResult removeEpgSource(EpgSourceRequest req) {
        var result = new EpgSourceResult();

        try {
            var data = new ApiClient(context, 2);
            data.open();
            var epgResult = new EpgSourceResult();

            try {
                // Deletes the EPG source (Playlist row) with req.id: 1 when removed, 5 when none matched.
                var rows = data.database.delete("Playlist", "Id = ?", new String[] { String.valueOf(req.id) });
                epgResult.status = rows > 0 ? 1 : 5;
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
     * Dispatches a request to its handler by runtime type. The instanceof checks run from top to
     * bottom and the first match wins, so a request that is an instance of two listed types goes
     * to the earlier branch. An unlisted type returns null.
     */
    public Object handleRequest(Object req) {
        var context = this.context;

        if (req instanceof PlayerStatusRequest) {
            // Answers with a new PlayerStatusResult without reading the request.
            var status = new PlayerStatusResult();
            return status;
        }
        else if (req instanceof PlayerTracksRequest) {
            var w = ((PlayerTracksRequest)req);
            // The track lists and resolution start empty, so the result is usable even when the
            // player reports nothing.
            var result = new VideoTracksResult();
            result.resolution = "";
            result.subtitleTracks = new ArrayList<>();
            result.videoTracks = new ArrayList<>();
            result.audioTracks = new ArrayList<>();
            result.subtitleTracks = new ArrayList<>();
            result.videoTracks = new ArrayList<>();
            result.audioTracks = new ArrayList<>();

            try {
                // Waits two seconds before the first poll, blocking the calling thread.
                Thread.sleep(2000);
                var resolution_set = false;
                var subtitles_set = false;
                var attempt = 0;
                // Allows up to 20 polls. The loop ends as soon as either the resolution or the
                // subtitle list is known, even if video or audio tracks are still missing.
                var retries = 20;
                var video_set = false;
                var audio_set = false;

                // Polls the player until the resolution or the subtitle tracks are known.
                while (!resolution_set && !subtitles_set &&
                    attempt < retries) {

                    if (w.player != null) {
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

                                // A subtitle track with id -1 is listed as the localized disable
                                // text; other tracks read like "3 -- English".
                                if (track.id == -1) {
                                    result.subtitleTracks.add(context.getString(R.string.disable));
                                }
                                else {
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

                    // The 100 ms pause happens only while nothing at all is known; once video or
                    // audio tracks are set, the remaining polls run back to back. The longest wait
                    // is 2 s plus 20 × 100 ms.
                    if (!resolution_set && !subtitles_set &&
                        !video_set && !audio_set) {

                        Thread.sleep(100);
                    }
                }

                // hasVideoTracks tells whether getVideoTracks returned a list, even an empty one.
                // Status is 1 even when nothing was found in time.
                result.hasVideoTracks = video_set;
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
            // A new loader with mode 10 runs loadHome; it reads only the context from that loader.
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

            if (log.code > -1) {
                if (log.enabled) {
                    // Text is set only for a non-negative code with logging enabled. The logged
                    // line reads "<code + offset>: <text>", with text left at its default
                    // otherwise.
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
        else if (req instanceof XtreamCategoryRequest) {
            var seletion = (XtreamCategoryRequest)req;
            var result = new ChannelGroupResult();

            try {
                // Content types 1, 2 and 3 pick the live, VOD and series URL builders. Any other type
                // returns the empty result unchanged.
                if (seletion.contentType == 1) {
                    var request2 = new HttpRequest(19);

                    request2.url = UrlBuilder.instance.buildLiveUrl(
                        seletion.profile.Url, seletion.profile.User,
                        seletion.profile.Pass, seletion.categoryId
                    );

                    request2.method = HttpMethods.toMethod(seletion.profile.HttpMethodType);

                    var result2 = HttpClient.execute(request2);

                    if (result2.status == 1) {
                        if (result2.body != null &&
                            !result2.body.equals("")) {

                            // Only a JSON array body fills channels with status 1. A non-array or
                            // empty body gives 8 (a call that worked, with no usable answer).
                            if (HttpClient.parseJson(result2.body) instanceof JsonArray) {
                                // parseItems skips elements it cannot read, so channels may hold
                                // fewer entries than the array.
                                result.channels = parseItems(HttpClient.parseJson(result2.body).getAsJsonArray());
                                result.status = 1;
                            }
                            else {
                                result.status = 8;
                                result.message = result2.message;
                            }
                        }
                        else {
                            result.status = 8;
                            result.message = result2.message;
                        }
                    }
                    else {
                        result.status = result2.status;
                        result.message = result2.message;
                    }
                }
                else if (seletion.contentType == 2) {
                    var request2 = new HttpRequest(19);

                    request2.url = UrlBuilder.instance.buildVodUrl(
                        seletion.profile.Url, seletion.profile.User,
                        seletion.profile.Pass, seletion.categoryId
                    );

                    request2.method = HttpMethods.toMethod(seletion.profile.HttpMethodType);
                    var result2 = HttpClient.execute(request2);

                    if (result2.status == 1) {
                        if (result2.body != null &&
                            !result2.body.equals("")) {

                            if (HttpClient.parseJson(result2.body) instanceof JsonArray) {
                                result.channels = parseItems(HttpClient.parseJson(result2.body).getAsJsonArray());
                                result.status = 1;
                            }
                            else {
                                result.status = 8;
                                result.message = result2.message;
                            }
                        }
                        else {
                            result.status = 8;
                            result.message = result2.message;
                        }
                    }
                    else {
                        result.status = result2.status;
                        result.message = result2.message;
                    }
                }
                else if (seletion.contentType == 3) {
                    var request2 = new HttpRequest(19);

                    request2.url = UrlBuilder.instance.buildSeriesUrl(
                        seletion.profile.Url, seletion.profile.User,
                        seletion.profile.Pass, seletion.categoryId
                    );

                    request2.method = HttpMethods.toMethod(seletion.profile.HttpMethodType);
                    var result2 = HttpClient.execute(request2);

                    if (result2.status == 1) {
                        if (result2.body != null &&
                            !result2.body.equals("")) {

                            if (HttpClient.parseJson(result2.body) instanceof JsonArray) {
                                result.channels = parseItems(HttpClient.parseJson(result2.body).getAsJsonArray());
                                result.status = 1;
                            }
                            else {
                                result.status = 8;
                                result.message = result2.message;
                            }
                        }
                        else {
                            result.status = 8;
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
        else if (req instanceof XtreamSeriesRequest) {
            var request = (XtreamSeriesRequest)req;
            return fetchSeriesEpisodes(request);
        }
        else if (req instanceof StreamUrlRequest) {
            var request = (StreamUrlRequest)req;
            var result = new StreamUrlResult(0);

            try {
                // AppState.contentType 2 builds a movie URL and 3 an episode URL. Anything else builds a stream
                // URL when both a profile and a path exist, and otherwise asks the logger to
                // resolve the path.
                if (AppState.contentType == 2) {
                    var profile = AppState.currentProfile;

                    result.url = UrlBuilder.instance.buildMovieUrl(
                        profile.Url, profile.User,
                        profile.Pass, request.path
                    );
                }
                else if (AppState.contentType == 3) {
                    var profile = AppState.currentProfile;

                    result.url = UrlBuilder.instance.buildEpisodeUrl(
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

                // AppState.channels is filled by fetchSeriesInfo from the downloaded playlist, and
                // a matching cached address replaces the built one.
                var categories = AppState.channels;

                if (categories != null && categories.size() > 0) {
                    for (var entry : categories) {
                        var item = (Category) entry;

                        if (item.url.endsWith(AppState.currentProfile == null ? result.url : result.url.replace(AppState.currentProfile.Url, ""))) {
                            result.url = item.url;
                            break;
                        }
                    }
                }

                result.status = 1;
            }
            catch (Exception ex) {
                result.status = 2;

                // The exception text is kept only when a path was given.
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
            BaseResult result2 = new EpgDefaultResult();

            // try-with-resources closes the ApiClient after the commit or rollback, and also when
            // the catch runs.
            try (var data = new ApiClient(context, 2)) {
                data.open();
                result2 = data.loadCategoryList(request2);

                if (result2.status == 1) {
                    data.commit();
                }
                else {
                    data.rollback();
                }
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

            try (var data = new ApiClient(context, 2)) {
                data.open();
                result2 = data.loadPrograms(request2);

                if (result2.status == 1) {
                    data.commit();
                }
                else {
                    data.rollback();
                }
            }
            catch (Exception ex) {
                result2.status = 2;
                result2.message = ex.toString();
            }

            return result2;
        }
        else if (req instanceof EpgSourceRequest) {
            var loader = new ContentLoader(context, 6);
            return loader.removeEpgSource((EpgSourceRequest)req);
        }
        else if (req instanceof ChannelsRequest) {
            var request2 = (ChannelsRequest)req;
            BaseResult result2 = new ChannelsResult();

            // Favorites are read with an ApiClient built with 1, which is used without open,
            // commit or rollback.
            try (var data = new ApiClient(context, 1)) {
                result2 = data.queryFavorites(request2);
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

            try (var data = new ApiClient(context, 1)) {
                result2 = data.queryCategoryStates(request2);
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

            try (var data = new ApiClient(context, 2)) {
                data.open();
                result = data.loadEpgInfo(request);

                if (result.status == 1) {
                    data.commit();
                }
                else {
                    data.rollback();
                }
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

            try (var data = new ApiClient(context, 1)) {
                result = data.saveRecord(record);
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

            try (var data = new ApiClient(context, 2)) {
                data.open();
                result = data.reorderChannels(r);

                if (result.status == 1) {
                    data.commit();
                }
                else {
                    data.rollback();
                }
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

            try (var data = new ApiClient(context, 1)) {
                result = data.loadProfile();
            }
            catch (Exception ex) {
                result.status = 2;
                result.message = ex.toString();
            }

            // The request tag is copied into extra on success and on failure alike.
            result.extra = r.tag;
            return result;
        }
        else if (req instanceof ReorderRequest) {
            var reorder = ((ReorderRequest)req);
            BaseResult result = new ReorderResult();
            // The client is created outside the try and is not opened here. On failure a rollback
            // is attempted, and its own exception is ignored so the status-2 result still returns.
            // The client is closed either way.
            var data = new ApiClient(context, 2);

            try {
                result = data.reorder(reorder);
            }
            catch (Exception ex) {
                result.status = 2;
                result.message = ex.toString();

                try {
                    data.rollback();
                }
                catch (Exception bakEx) { }
            }
            finally {
                data.close();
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

            try (var data = new ApiClient(context, 1)) {
                settingsResult = data.loadSettings(settings);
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
            var r = ((CreateTraceRequest)req);
            TraceLogger.log(r);
            // Trace requests only log and return null, as cache clears below do.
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

            try (var data = new ApiClient(context, 1)) {
                result3 = data.fetchStatus();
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

            try (var data = new ApiClient(context, 1)) {
                cacheResult = data.fetchEpg(cacheReq);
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

            try (var data = new ApiClient(context, 1)) {
                result = data.loadMetadata();
                result.requestTag = req2.tag;
                result.requestData = req2.data;
            }
            catch (Exception ex) {
                result.status = 2;
                result.message = ex.toString();
            }

            return result;
        }

        return null;
    }

    @Override
    public Object get() {
        // Returns the connectivity system service object from the stored context; a null context
        // throws NullPointerException.
        return context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Loads stored guide data by key s and converts the programmes that have not ended into
     * EpgEntry values with times in seconds.
     */
    public EpgResult loadEpg(String s) {
        EpgResult epgResult = new EpgResult();
        CacheRequest apiRequest = new CacheRequest();
        apiRequest.id = s;
        ApiResponse apiResponse = new ApiResponse();
        try (ApiClient apiClient = new ApiClient(context, 1)) {
            apiResponse = apiClient.fetchEpg(apiRequest);
        } catch (Exception e) {
            apiResponse.status = 2;
            apiResponse.message = e.toString();
        }

        if (apiResponse.status == 1) {

            epgResult.entries = new ArrayList<>();
            // The pattern expects fourteen digits from year to second, a space and a numeric zone
            // offset. A programme whose times do not parse is skipped by the empty catch below.
            java.text.DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");
            // Seconds since the epoch, compared with each programme's stop time, so a programme
            // that ends exactly now is dropped.
            long time = System.currentTimeMillis() / 1000L;
            EpgData epgData = (EpgData)apiResponse.data;
            if(epgData != null)
                if(epgData.programmes != null)
                    for(Object item : epgData.programmes) {
                        StoredProgramme programme = (StoredProgramme) item;
                        try {
                            long start = dateFormat.parse(programme.start).getTime() / 1000L;
                            long stop = dateFormat.parse(programme.stop).getTime() / 1000L;

                            // only programmes that have not ended yet
                            if (time < stop) {
                                EpgEntry epgEntry = new EpgEntry();
                                epgEntry.start = start;
                                epgEntry.end = stop;

                                epgEntry.title = programme.title;
                                // A subtitle extends the title as "Title - Subtitle", or stands
                                // alone when there is no title.
                                if (!(programme.subTitle == null || programme.subTitle.isEmpty())) {
                                    if(epgEntry.title == null)
                                        epgEntry.title = programme.subTitle;
                                    else
                                        epgEntry.title += " - " + programme.subTitle;
                                }

                                epgEntry.description = programme.description;
                                // Details follow the description on a new line, or replace an
                                // empty description.
                                if (!(programme.details == null || programme.details.isEmpty())) {
                                    if(epgEntry.description == null || epgEntry.description.isEmpty())
                                        epgEntry.description = programme.details;
                                    else
                                        epgEntry.description += "\r\n" + programme.details;
                                }

                                epgResult.entries.add(epgEntry);
                            }
                        } catch (Exception e) {}
                    }

            // Status 1 is set even when the stored data or its programmes are null, leaving
            // entries empty.
            epgResult.status = 1;
        }else {
            epgResult.status = apiResponse.status;
            epgResult.message = apiResponse.message;
        }
        return epgResult;
    }

    /**
     * Reads the stored list of sources with a read-only ApiClient. addPlaylist and updatePlaylist
     * scan its items for duplicate URLs.
     */
    public GroupsResult getStatus() {

        GroupsResult groupsResult = new GroupsResult();

        try (ApiClient apiClient = new ApiClient(context, 1)) {
            groupsResult = apiClient.fetchStatus();
        } catch (Exception e) {
            groupsResult.status = 2;
            groupsResult.message = e.toString();
        }

        return groupsResult;
    }

    @Override
    public StreamLoader createFetcher(HttpRequest input) {
        // Cases 1 to 3 give the same loader bound to this instance, and 11 to 13 pass 0, 1 or 2 to
        // ContentStreamLoader. Case 15 and the default build from the HttpRequest with
        // AssetFileDescriptor or InputStream as the target type.
        switch (mode) {
            case 1:
                return new ResourceStreamLoader(context,this);
            case 2:
                return new ResourceStreamLoader(context,this);
            case 3:
                return new ResourceStreamLoader(context,this);
            case 11:
                return new ContentStreamLoader(context, 0);
            case 12:
                return new ContentStreamLoader(context, 1);
            case 13:
                return new ContentStreamLoader(context, 2);
            case 15:
                return new ResourceStreamLoader(context,input.build(Integer.class, AssetFileDescriptor.class));
        }
        return new ResourceStreamLoader(context,input.build(Integer.class, InputStream.class));
    }

    /**
     * Wraps ApiClient.submit so that exceptions come back as status 2 with the exception text;
     * try-with-resources closes the client.
     */
    public ApiResponse sendRequest(EpgLookup p) {
        ApiResponse apiResponse = new ApiResponse();
        try (ApiClient apiClient = new ApiClient(context, 1)) {
            apiResponse = apiClient.submit(p);
        } catch (Exception e) {
            apiResponse.status = 2;
            apiResponse.message = e.toString();
        }


        return apiResponse;
    }

    public CategoryResult loadCategories(FetchRequest fetchRequest) {
        CategoryResult categoryResult = new CategoryResult(0);
        String protocol;
        String url;

        try {
            protocol = fetchRequest.url.getProtocol();
            String host = fetchRequest.url.getHost();
            String port = String.valueOf(fetchRequest.url.getPort());
            // no explicit port in the URL
            if (port.equals("-1"))
                port = "80";
            // The list kind follows the type. Types above 3 share the last kind, which differs
            // from the one fetchChannels uses for such types.
            if (fetchRequest.type == 1) {
                url = fetchRequest.url.toString();
                url = UrlBuilder.INSTANCE.resolve(url, UrlBuilder.INSTANCE.categoryListUrl(41, protocol, host, port, fetchRequest.stalker));
            } else if (fetchRequest.type == 2) {
                url = fetchRequest.url.toString();
                url = UrlBuilder.INSTANCE.resolve(url, UrlBuilder.INSTANCE.categoryListUrl(22, protocol, host, port, fetchRequest.stalker));
            } else {
                boolean apiStreamsTypes = fetchRequest.type == 3;
                url = fetchRequest.url.toString();
                url = apiStreamsTypes ? UrlBuilder.INSTANCE.resolve(url, UrlBuilder.INSTANCE.categoryListUrl(13, protocol, host, port, fetchRequest.stalker)) : UrlBuilder.INSTANCE.resolve(url, UrlBuilder.INSTANCE.categoryListUrl(2, protocol, host, port, fetchRequest.stalker));
            }

            HashMap headers = buildHeaders(protocol, host, port, fetchRequest.mac, fetchRequest.token);
            HttpRequest request = new HttpRequest(19);
            request.url = url;
            request.headers = headers;
            request.method = HttpMethods.toValue(fetchRequest.method);
            HttpResponse r = HttpClient.execute(request);

            if (r.status == 1) {
                if (r.body != null && !r.body.equals("") && !(HttpClient.parse(r.body) instanceof JsonNull) && HttpClient.parse(r.body) instanceof JsonObject) {
                    HttpClient.parse(r.body).getAsJsonObject();
                    if (HttpClient.parse(r.body).getAsJsonObject().get(StringTable.INSTANCE.get(53)) != null && !(HttpClient.parse(r.body).getAsJsonObject().get(StringTable.INSTANCE.get(53)) instanceof JsonNull)) {
                        // Member 53 must be an array here. An object or other value leaves
                        // categories null, while status still becomes 1 below.
                        if (HttpClient.parse(r.body).getAsJsonObject().get(StringTable.INSTANCE.get(53)) instanceof JsonArray) {
                            JsonArray array = HttpClient.parse(r.body).getAsJsonObject().getAsJsonArray(StringTable.INSTANCE.get(53));

                            if (array != null) {
                                List catList = array.asList();
                                categoryResult.categories = new ArrayList<ContentCategory>();

                                // an empty list stands for a single catch-all category
                                if (catList.size() == 0) {
                                    ContentCategory category = new ContentCategory();
                                    category.id = "*";
                                    category.name = context.getString(R.string.all);
                                    categoryResult.categories.add(category);
                                } else
                                    for (int i = 0; i < catList.size(); i++)
                                        if (array.get(i) instanceof JsonObject && array.get(i).getAsJsonObject().get(StringTable.INSTANCE.get(57)) != null)
                                            if (!(array.get(i).getAsJsonObject().get(StringTable.INSTANCE.get(57)) instanceof JsonNull)) {
                                                // Only object elements with a non-null member 57
                                                // become categories, named from member 58, which
                                                // must exist. locked is true only when member 59 is
                                                // the number 1.
                                                ContentCategory category = new ContentCategory();
                                                category.id = array.get(i).getAsJsonObject().get(StringTable.INSTANCE.get(57)).getAsString();
                                                category.name = array.get(i).getAsJsonObject().get(StringTable.INSTANCE.get(58)).getAsString();
                                                if (array.get(i).getAsJsonObject().get(StringTable.INSTANCE.get(59)) != null)
                                                    category.locked = array.get(i).getAsJsonObject().get(StringTable.INSTANCE.get(59)).getAsInt() == 1;
                                                categoryResult.categories.add(category);
                                            }
                            }
                        }
                        // Status 1 covers both a filled list and the case where member 53 was not
                        // an array.
                        categoryResult.status = 1;
                    } else
                        categoryResult.status = 2;
                }else
                    categoryResult.status = 2;
            } else {
                categoryResult.status = r.status;
                categoryResult.message = r.message;
            }
        }catch (JsonSyntaxException e) {
            categoryResult.status = 14;
            categoryResult.message = e.toString();
        } catch (Exception e) {
            categoryResult.status = 2;
            categoryResult.message = e.toString();
        }

        return categoryResult;
    }

    /**
     * Stores the context as given, unlike the one-argument constructor. handleRequest builds its
     * helper loaders this way from its own context.
     */
    public ContentLoader(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    /**
     * Leaves context null and mode 0, so createFetcher takes its default branch and buildComponent
     * throws.
     */
    public ContentLoader() {
        this.mode = 0;
    }
}
