package unnamed;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Portal requests: authentication, stream URL resolution and Stalker portal checks.
 */
public final class ContentLoader implements ContextSource, RequestProcessor, ProfileAware, Closeable {
    public final int variant;
    public Context context;

    /**
     * Constructor for using this class' public functionality
     *
     * @param pContext Required: used for any executed code that needs context
     */
    public ContentLoader(Context pContext) {
        // Every instance gets variant 4.
        variant = 4;
        // Only the application context is kept, so a short-lived context such as an Activity is
        // not held by this object.
        context = pContext.getApplicationContext();
    }

    /**
     * Receives an array of json objects, meaning a list of items that were requested via the API,
     * and appends a Channel for each item that has a usable command.
     *
     * @param pJsonMoviePageArray JsonArray of items from the same Category
     * @param pChannels           ArrayList to append Channel objects to
     * @param pContext            ContentListRequest object holding the parent Channel
     */
    public static void appendVodItems(ct1 pJsonMoviePageArray, ArrayList pChannels, ContentListRequest pContext) {
        // Items whose member 108 is missing, or is not an ot1, are skipped and produce no Channel.
        for (int i = 0; i < pJsonMoviePageArray.s.size(); i++) {
            if (pJsonMoviePageArray.u(i).i().u(Strings.StringTable.get(108)) == null || JsonHelper.getMember(108, pJsonMoviePageArray.u(i).i()) instanceof mt1 ||
                    !(JsonHelper.getMember(108, pJsonMoviePageArray.u(i).i()) instanceof ot1)) {
                continue;
            }

            Channel ch = new Channel();

            // Group, numbers, tag, note and label are copied from the parent channel, so every
            // item shares them.
            ch.group = pContext.channel.group;
            // The name is the parent name plus " - " plus the item's member 72. For example,
            // "Movie" and "Part 1" give "Movie - Part 1".
            ch.name = pContext.channel.name + " - " + pJsonMoviePageArray.u(i).i().u(Strings.StringTable.get(72)).l();
            ch.number = pContext.channel.number;
            ch.subNumber = pContext.channel.subNumber;
            // Every occurrence of StringTable 109 text is removed from the command.
            ch.cmd = JsonHelper.getMemberString(108, pJsonMoviePageArray.u(i).i()).replace(Strings.StringTable.get(109), "");
            ch.tag = pContext.channel.tag;
            ch.note = pContext.channel.note;
            ch.label = pContext.channel.label;

            pChannels.add(ch);
        }
    }

    /**
     * Authenticate a profile with the API to confirm the configuration is working
     *
     * @param request AuthRequest2 object with authentication request information
     * @return AuthResult with the results of the authentication request
     */
    public static AuthResult authenticate(AuthRequest2 request) {
        AuthResult result = new AuthResult();

        try {
            String protocol = ((URL) request.url).getProtocol();
            String host = ((URL) request.url).getHost();
            String port = String.valueOf(((URL) request.url).getPort());

            // java.net.URL.getPort returns -1 when the URL has no explicit port, so "80" is sent
            // in that case.
            if (port.equals("-1")) {
                port = "80";
            }

            String url = UrlBuilder.UrlBuilder.join(((URL) request.url).toString(), UrlBuilder.UrlBuilder.authUrl(protocol, host, port, request.query));

            HashMap headers = buildHeaders(protocol, host, port, (String) request.mac, null);

            HttpRequest req = new HttpRequest(19);
            req.url = url;
            req.headers = headers;
            req.method = HttpMethods.of((MethodType) request.httpMethod);

            HttpResponse res = HttpClient.execute(req);

            int status = res.status;

            if (status == 1) {
                String body = res.body;
                if (body != null && !body.equals("") && !(HttpClient.parseJson(res.body) instanceof mt1)
                        && HttpClient.parseJson(res.body) instanceof nt1) {
                    HttpClient.parseJson(res.body).i();
                    if (HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)) != null) {
                        it1 js = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53));
                        if (!(js instanceof mt1)) {
                            if (HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(55)) != null) {
                                it1 value = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(55));
                                if (!(value instanceof mt1)) {
                                    result.data = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(55)).l();
                                }
                            }
                            if (HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(136)) != null) {
                                it1 value = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(136));
                                if (!(value instanceof mt1)) {
                                    result.info = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(136)).l();
                                }
                            }

                            // Status depends on whether data was read. The blocks below can still
                            // replace it with 9 when member 141 or 142 is present.
                            String data = result.data;
                            if (data != null && !data.equals("")) {
                                result.status = 1;
                            } else {
                                result.status = 8;
                            }

                            String body2 = res.body;
                            if (body2 != null && !body2.equals("") && !(HttpClient.parseJson(res.body) instanceof mt1)
                                    && HttpClient.parseJson(res.body) instanceof nt1) {
                                HttpClient.parseJson(res.body).i();
                                if (HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)) != null) {
                                    it1 js2 = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53));
                                    if (!(js2 instanceof mt1)
                                            && HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(141)) != null) {
                                        it1 value = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(141));
                                        if (!(value instanceof mt1)) {
                                            result.status = 9;
                                            result.message = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(141)).l();
                                        }
                                    }
                                }
                            }

                            String body3 = res.body;
                            if (body3 != null && !body3.equals("") && !(HttpClient.parseJson(res.body) instanceof mt1)
                                    && HttpClient.parseJson(res.body) instanceof nt1) {
                                HttpClient.parseJson(res.body).i();
                                if (HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)) != null) {
                                    it1 js3 = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53));
                                    if (!(js3 instanceof mt1)
                                            && HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(142)) != null) {
                                        it1 value = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(142));
                                        if (!(value instanceof mt1)) {
                                            // When both 141 and 142 are present, their texts are
                                            // joined with CRLF. Line-break tags in 142 become
                                            // spaces.
                                            if (result.message == null) {
                                                result.message = "";
                                            } else {
                                                result.message = result.message + "\r\n";
                                            }

                                            result.status = 9;
                                            result.message = result.message + HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(142)).l()
                                                    .replace("<br/>", " ").replace("<br>", " ");
                                            return result;
                                        }
                                    }
                                    return result;
                                }
                            }
                            return result;
                        }
                    }
                }

                // Response could not be parsed - cannot proceed.
                result.status = 8;
                return result;
            }

            // Status 5 is reported as 8. Any other status passes through with the response
            // message.
            if (status == 5) {
                result.status = 8;
                return result;
            }

            result.status = status;
            result.message = res.message;
            return result;
        } catch (JsonSyntaxException e) {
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
     * @param selector StreamRequest object containing the stream request information from the user
     * @return StreamUrlResult with the results of the stream URL request
     */
    public static StreamUrlResult resolveStreamUrl(StreamRequest selector) {
        StreamUrlResult result = new StreamUrlResult();

        // Declared outside the try so the request block below can use them after setup succeeds.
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
                // Types 1 and 4 share one path segment. Every other type uses the second.
                segment = Strings.StringTable.get(111);
            } else {
                segment = Strings.StringTable.get(112);
            }

            command = "";

            // Only type 3 sends the item's param. Every other type sends an empty command.
            if (selector.type == 3) {
                command = ((ContentItem) selector.item).param;
            }

            // Channel Type URL parts =====================================================

            URL baseUrl = new URL(((Profile) selector.profile).Url);
            protocol = baseUrl.getProtocol();
            host = baseUrl.getHost();
            String portNumber = String.valueOf(baseUrl.getPort());

            if (portNumber.equals("-1")) {
                portNumber = "80";
            }

            port = portNumber;

            // The match is exact and case-sensitive. A null cmd throws and yields status 2.
            isEpisode = ((ContentItem) selector.item).cmd.equals("GetEpisode");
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

        Profile profile = (Profile) selector.profile;

        try {
            // Episodes ====================================================================

            if (isEpisode) {
                // Only the first channel is used. An empty list throws and is reported as status
                // 2.
                String cmd = UrlBuilder.UrlBuilder.episodeUrl(protocol, host, port, ((Channel) ((ContentItem) selector.item).channels.get(0)).itemId,
                        String.valueOf(((Channel) ((ContentItem) selector.item).channels.get(0)).number),
                        String.valueOf(((Channel) ((ContentItem) selector.item).channels.get(0)).subNumber), AppState.sessionId, "1");
                String url = UrlBuilder.UrlBuilder.join(profile.Url, cmd);

                HashMap headers = buildHeaders(protocol, host, port, ((Profile) selector.profile).Mac, AppState.token);

                HttpRequest req = new HttpRequest(19);
                req.url = url;
                req.headers = headers;
                req.method = HttpMethods.of(((Profile) selector.profile).HttpMethodType);

                HttpResponse res = HttpClient.execute(req);

                if (res.status == 1) {
                    if (res.body != null && !res.body.equals("") && !HttpClient.parseJson(res.body).q() && HttpClient.parseJson(res.body).r() && !HttpClient.parseJson(res.body).i().q()
                            && HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)) != null && !HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).q()
                            && HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(54)).o()
                            && !HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(54)).h().isEmpty()) {
                        // The URL comes from member 108 of the first element of array 54, with
                        // StringTable 109 text removed.
                        result.url = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(54)).h().u(0).i().u(Strings.StringTable.get(108)).l();
                        result.url = result.url.replace(Strings.StringTable.get(109), "");
                        result.status = 1;

                        return result;
                    }
                }

                result.status = res.status;
                result.message = res.message;
                return result;
            }

            // Regular content =============================================================

            HashMap headers = buildHeaders(protocol, host, port, profile.Mac, AppState.token);

            HttpRequest req = new HttpRequest(19);
            req.url = UrlBuilder.UrlBuilder.join(profile.Url, UrlBuilder.UrlBuilder.linkUrl(protocol, host, port, segment, ((ContentItem) selector.item).cmd, command, profile.IsStalkerPortal));
            req.headers = headers;
            req.method = HttpMethods.of(((Profile) selector.profile).HttpMethodType);

            HttpResponse res = HttpClient.execute(req);

            // The body is trimmed and upper-cased first, so these prefix checks ignore case and
            // leading whitespace. The access-denied check runs before the authorization check.
            if (res.status == 1 && res.body.trim().toUpperCase().startsWith("ACCESS DENIED")) {
                result.status = 13;
                result.message = res.body;
                return result;
            }

            // The failure time is stamped before the retry, so fetchWithRetry sees the updated
            // AppState.lastAuthFailure. The value is milliseconds since the epoch.
            if (res.status == 1 && res.body.trim().toUpperCase().startsWith("AUTHORIZATION FAILED")) {
                // Record the failure time and retry the request
                AppState.lastAuthFailure = Calendar.getInstance().getTime().getTime();

                EpgUpdateRequest request = new EpgUpdateRequest();
                request.type = selector.type;
                request.profile = (Profile) selector.profile;
                request.item = (ContentItem) selector.item;
                request.mode = 4;

                return fetchWithRetry(request);
            }

            int status = res.status;

            // With status 15 the item's cmd is returned as the URL, with no parsing.
            if (status == 15) {
                result.url = ((ContentItem) selector.item).cmd;
                result.status = 1;

                return result;
            }

            // Status 13 with message "403" also falls back to the item's cmd.
            if (status == 13 && res.message.equals("403")) {
                if (((ContentItem) selector.item).cmd.toLowerCase().startsWith("auto ")) {
                    ContentItem item = (ContentItem) selector.item;
                    item.cmd = item.cmd.substring(5);
                }

                result.url = ((ContentItem) selector.item).cmd;
                result.status = 1;
                return result;
            }

            if (res.status == 1) {
                if (res.body != null && !res.body.equals("") && !HttpClient.parseJson(res.body).q() && HttpClient.parseJson(res.body).r() && !HttpClient.parseJson(res.body).i().q() &&
                        HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)) != null && !HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).q()) {

                    // An empty array as the member falls back to the item's own cmd instead of
                    // reading a URL from it.
                    if (HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).toString().equals("[]")) {
                        result.url = ((ContentItem) selector.item).cmd;
                        result.status = 1;

                        return result;
                    }

                    result.url = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(108)).l();
                    result.url = result.url.replace(Strings.StringTable.get(109), "");
                    result.status = 1;

                    // Start cleaning up received URL: remove duplicated path segments

                    if (result.url.split("/").length >= 9 && result.url.split("/")[4].equals(result.url.split("/")[7])) {
                        String dup = "/" + result.url.split("/")[5] + "/" + result.url.split("/")[6] + "/" + result.url.split("/")[7] + "/";
                        result.url = result.url.replace(dup, "/");
                    }

                    // Drops segments 5–7 when segment 5 equals the portal port string, including
                    // the "80" fallback.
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

                    if (HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(57)) != null
                            && !HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(57)).q()) {
                        String pathValue = HttpClient.parseJson(res.body).i().u(Strings.StringTable.get(53)).i().u(Strings.StringTable.get(57)).l();
                        // Runs only when the URL splits into exactly 11 parts and contains the
                        // returned path. The prefix is the path with its last segment text
                        // removed. For "dir/sub/file" that prefix is "/dir/sub/". A path without
                        // "/" yields just "/", which changes nothing.
                        if (result.url.split("/").length == 11 && pathValue != null && !pathValue.equals("") && result.url.contains(pathValue)) {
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
                        result.url = ((ContentItem) selector.item).cmd;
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
            // lastAuthFailure.
            if (status2 == 1) {
                result.status = 7;

                AppState.lastAuthFailure = Calendar.getInstance().getTime().getTime();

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

        // isStalker becomes true only when both portal requests return status 1. An exception
        // leaves the result as it is at that point.
        result.isStalker = false;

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

                    url = UrlBuilder.UrlBuilder.portalConfirmUrl(protocol, host, port);
                    url = UrlBuilder.UrlBuilder.join(pProfile.Url, url);

                    headers = buildHeaders(protocol, host, port, pProfile.Mac, null);

                    req = new HttpRequest(19);
                    req.url = url;
                    req.headers = headers;
                    req.method = HttpMethods.of(pProfile.HttpMethodType);

                    res = HttpClient.execute(req);

                    if (res.status == 1) {
                        result.isStalker = true;
                        // A token is stored only when the body has exactly two single quotes.
                        // "x'abc'y" gives "abc", but "x'abc'" splits into 2 parts, because
                        // String.split drops trailing empty strings, so no token is kept. It is
                        // also kept only if the confirm request returns status 1.
                        if (sIDItems.length == 3) {
                            result.token = sIDItems[1];
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return result;
    }
}
