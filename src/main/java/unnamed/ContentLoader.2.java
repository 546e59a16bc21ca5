package unnamed;

import com.google.gson.JsonSyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Loads channel and list pages from a portal. Each static fetch method returns a result object
 * whose status is 1 on success, or a failure code with a message. Exceptions are caught and
 * returned as status 14 for JSON syntax errors and 2 for anything else. All methods share the
 * token and its expiry in Session, so a handshake done by one method serves the others until the
 * token expires.
 */
public final class ContentLoader implements ResultCallback, ItemListener, TaskHandler, ActionHandler {
    public final int mode;

    /**
     * Fetches channels for request.genreId starting at request.page. Unless request.singlePage is
     * set, it keeps appending later pages. The request type chooses the command, and "*" with type
     * 1 chooses the all-genres command. If the portal returns no data, the method calls itself
     * again with a new handshake, at most 5 times per request object.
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

            // This branch must come before the plain type 1 check, because that check would also
            // match "*".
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

            // Status 1 means "so far so good". Every later stage runs only while it is still 1, so
            // a failed handshake skips all network fetches.
            result.status = 1;
            // A handshake happens only when the stored token has expired. On success, the new
            // token is saved to Session before authenticate reads Session.token below.
            if (Session.tokenExpiry < new Date().getTime()) {
                RequestParams requestParams = new RequestParams();
                requestParams.url = new URL(request.profile.Url);
                requestParams.mac = request.profile.Mac;
                requestParams.httpMethodType = request.profile.HttpMethodType;
                requestParams.isStalkerPortal = request.profile.IsStalkerPortal;

                ApiResult apiResult = handshake(requestParams);

                if (apiResult.status == 1) {
                    Session.token = apiResult.token;
                    Session.tokenData = apiResult.tokenData;
                    Session.update();
                } else {
                    result.status = apiResult.status;
                    result.message = apiResult.message;
                }
            }

            if (result.status == 1) {
                AuthRequest authRequest = new AuthRequest(false);
                authRequest.profile = request.profile;
                authRequest.token = Session.token;
                // Authentication runs on every call, even when the token is still valid.
                HandshakeResult handshakeResult = authenticate(authRequest);

                if (handshakeResult.status == 1) {
                    HashMap headers = buildHeaders(protocol, host, port, request.profile.Mac, Session.token);
                    HttpResponse response;

                    // REQUEST = FIRST PAGE
                    HttpRequest httpRequest = new HttpRequest(19);
                    // The template URL keeps both placeholders, so the same string is reused for
                    // each later page.
                    httpRequest.url = url.replace(StringTable.shared.get(49), request.genreId).replace(StringTable.shared.get(50), String.valueOf(request.page));
                    httpRequest.headers = headers;
                    httpRequest.method = MethodConverter.toMethod(request.profile.HttpMethodType);

                    response = HttpExecutor.execute(httpRequest);

                    // on access denied, retry with the command used for all genres
                    if (request.profile.IsStalkerPortal && response.body.trim().toUpperCase().startsWith("ACCESS DENIED") && request.type == 1) {
                        // Overwriting url here means the follow-up pages fetched in the loop also
                        // use the all-genres command, not just this retry.
                        url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.channelsUrl(42, protocol, host, port, request.profile.IsStalkerPortal));
                        httpRequest.url = url.replace(StringTable.shared.get(49), request.genreId).replace(StringTable.shared.get(50), String.valueOf(request.page));
                        response = HttpExecutor.execute(httpRequest);
                        result.allGenres = true;
                    }

                    // A body that still starts with ACCESS DENIED after the retry is not treated
                    // as an error. The result keeps status 1 and has no items.
                    if (!response.body.trim().toUpperCase().startsWith("ACCESS DENIED")) {
                        if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpExecutor.parse(response.body) instanceof JsonNull) && HttpExecutor.parse(response.body) instanceof JsonObject) {
                            JsonObject jsonObject;
                            HttpExecutor.parse(response.body).getAsJsonObject();
                            if (HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                                int pagelen = 0;
                                int numbers = 0;

                                // the value may come as '[]' instead of an object
                                if (!HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).toString().equals("[]")) {
                                    pagelen = Integer.parseInt(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(51)).getAsString());
                                    numbers = Integer.parseInt(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(52)).getAsString());
                                }
                                // A page length of 0, including the "[]" case above, returns
                                // status 1 with no items and no page count.
                                if (pagelen > 0) {
                                    // This is ceiling division, so a partly filled last page still
                                    // counts. For example, 95 and 10 give (95 + 9) / 10 = 10
                                    // pages.
                                    int pages = (pagelen + numbers - 1) / numbers;
                                    result.pageCount = pages;
                                    // currentPage always holds the last page whose items were
                                    // appended. The loop below advances it.
                                    result.currentPage = request.page;

                                    jsonObject = HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
                                    JsonArray items = jsonObject.getAsJsonArray(StringTable.shared.get(54));

                                    String refUrl = protocol + "://" + host + ":" + port;
                                    ArrayList arrayList = new ArrayList();
                                    appendItems(items, arrayList, request.listId, refUrl);
                                    result.items = arrayList;

                                    if (!request.singlePage) {
                                        // Paging continues after the requested page, not from page
                                        // 1.
                                        int p = request.page + 1;
                                        int retriedPage = 0;
                                        int retries = 0;
                                        // a failed page is requested once more, with at most 5 retries in all
                                        while (p <= pages && result.items.size() < 400) {
                                            httpRequest = new HttpRequest(19);
                                            httpRequest.url = url.replace(StringTable.shared.get(49), request.genreId).replace(StringTable.shared.get(50), String.valueOf(p));
                                            httpRequest.headers = headers;
                                            httpRequest.method = MethodConverter.toMethod(request.profile.HttpMethodType);

                                            response = HttpExecutor.execute(httpRequest);

                                            try {
                                                boolean loaded = false;
                                                if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpExecutor.parse(response.body) instanceof JsonNull) && HttpExecutor.parse(response.body) instanceof JsonObject) {
                                                    HttpExecutor.parse(response.body).getAsJsonObject();
                                                    if (HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                                                        jsonObject = HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
                                                        items = jsonObject.getAsJsonArray(StringTable.shared.get(54));

                                                        arrayList = result.items;
                                                        appendItems(items, arrayList, request.listId, refUrl);
                                                        result.items = arrayList;
                                                        result.currentPage = p;
                                                        loaded = true;
                                                    }
                                                }
                                                if (!loaded) {
                                                    // A page that fails a second time, or any failure
                                                    // once 5 retries are used up, is skipped. Only the
                                                    // message is recorded. Status stays 1, so the caller
                                                    // gets a success with the pages that did load.
                                                    if (retriedPage == p || retries >= 5) {
                                                        result.message = response.message;
                                                    } else {
                                                        retries++;
                                                        retriedPage = p;
                                                        // This cancels the p++ at the end of the loop body,
                                                        // so the same page is requested again.
                                                        p--;
                                                    }
                                                }
                                            } catch (Exception ex) {
                                                // Exceptions thrown while reading a page follow the
                                                // same retry rule as an unusable response, with the
                                                // exception text as the message.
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
                                // Status 8 marks a successful HTTP response whose body carries no
                                // usable data.
                                result.status = 8;

                                // force a new handshake on the next request
                                Session.tokenExpiry = Calendar.getInstance().getTime().getTime();

                                // The retry count lives on the request object, which is passed to
                                // the recursive call. Without this check, a portal that keeps
                                // answering without data would recurse without end. After 5
                                // retries the result goes back with status 8.
                                if (request.retryCount < 5) {
                                    request.retryCount++;
                                    return fetchChannels(request);
                                }
                            } else {
                                result.status = response.status;
                                result.message = response.message;
                            }
                        } else if (response.status == 1) {
                            // Status 8 here means the HTTP call succeeded but the body is empty,
                            // JSON null, or not a JSON object.
                            result.status = 8;

                            // force a new handshake on the next request
                            Session.tokenExpiry = Calendar.getInstance().getTime().getTime();

                            if (request.retryCount < 5) {
                                request.retryCount++;
                                return fetchChannels(request);
                            }
                        } else {
                            result.status = response.status;
                            result.message = response.message;
                        }
                    } else {
                        result.status = 1;
                    }
                } else {
                    result.status = handshakeResult.status;
                    result.message = handshakeResult.message;
                }
            }
        } catch (JsonSyntaxException ex) {
            // This catch must stay before the generic Exception catch. JsonSyntaxException is an
            // Exception subclass, and Java rejects a catch for a subclass placed after its
            // superclass.
            result.status = 14;
            result.message = ex.toString();
        } catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
        }
        return result;
    }

    /**
     * Fetches every page of one category for request.category and collects the items with
     * appendPagedItems. Unlike fetchChannels, it does not retry the handshake and has no item cap.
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

            // Request types other than 2 and 3 keep command 0.
            int cmd = 0;

            if (request.type == 2) {
                cmd = 44;
            } else if (request.type == 3) {
                cmd = 45;
            }

            result.status = 1;
            if (Session.tokenExpiry < new Date().getTime()) {
                RequestParams requestParams = new RequestParams();
                requestParams.url = new URL(request.profile.Url);
                requestParams.mac = request.profile.Mac;
                requestParams.httpMethodType = request.profile.HttpMethodType;
                requestParams.isStalkerPortal = request.profile.IsStalkerPortal;

                ApiResult apiResult = handshake(requestParams);

                if (apiResult.status == 1) {
                    Session.token = apiResult.token;
                    Session.tokenData = apiResult.tokenData;
                    Session.update();
                } else {
                    result.status = apiResult.status;
                    result.message = apiResult.message;
                }
            }

            if (result.status == 1) {
                AuthRequest authRequest = new AuthRequest(false);
                authRequest.profile = request.profile;
                authRequest.token = Session.token;
                HandshakeResult handshakeResult = authenticate(authRequest);

                if (handshakeResult.status == 1) {
                    HashMap headers = buildHeaders(protocol, host, port, request.profile.Mac, Session.token);
                    HttpRequest httpRequest;
                    HttpResponse response;

                    // REQUEST = FIRST PAGE
                    httpRequest = new HttpRequest(19);
                    // The first page is requested explicitly as page "1", so the loop below starts
                    // at 2.
                    httpRequest.url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.listUrl(cmd, protocol, host, port, Session.portalParam, request.category.id, "0", "0", "1"));
                    httpRequest.headers = headers;
                    httpRequest.method = MethodConverter.toMethod(request.profile.HttpMethodType);

                    response = HttpExecutor.execute(httpRequest);

                    if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpExecutor.parse(response.body) instanceof JsonNull) && HttpExecutor.parse(response.body) instanceof JsonObject) {
                        HttpExecutor.parse(response.body).getAsJsonObject();
                        if (HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                            int pagelen = Integer.parseInt(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(51)).getAsString());
                            int numbers = Integer.parseInt(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(52)).getAsString());

                            if (pagelen > 0) {
                                int pages = (pagelen + numbers - 1) / numbers;

                                JsonObject jsonObject = HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
                                JsonArray moviesArray = jsonObject.getAsJsonArray(StringTable.shared.get(54));
                                ArrayList arrayList = new ArrayList();
                                appendPagedItems(moviesArray, arrayList, request);
                                result.items = arrayList;

                                // fetch the remaining pages and add their items to the list
                                for (int p = 2; p <= pages && result.status == 1; p++) {
                                    httpRequest = new HttpRequest(19);
                                    httpRequest.url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.listUrl(cmd, protocol, host, port, Session.portalParam, request.category.id, "0", "0", String.valueOf(p)));
                                    httpRequest.headers = headers;
                                    httpRequest.method = MethodConverter.toMethod(request.profile.HttpMethodType);

                                    response = HttpExecutor.execute(httpRequest);

                                    if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpExecutor.parse(response.body) instanceof JsonNull) && HttpExecutor.parse(response.body) instanceof JsonObject) {
                                        HttpExecutor.parse(response.body).getAsJsonObject();
                                        if (HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                                            jsonObject = HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
                                            moviesArray = jsonObject.getAsJsonArray(StringTable.shared.get(54));

                                            arrayList = result.items;
                                            appendPagedItems(moviesArray, arrayList, request);
                                            result.items = arrayList;
                                            continue;
                                        }
                                    }
                                    // A page answered with status 1 but without usable data sets
                                    // status to 1 again. Only the message changes, and the loop
                                    // goes on to the next page.
                                    result.status = response.status;
                                    result.message = response.message;
                                }
                            } else {
                                // no items: add a placeholder item for the category
                                if (request.category.groupId != null) {
                                    VodItem vodItem = new VodItem();
                                    vodItem.id = "1";
                                    vodItem.title = request.category.title;
                                    vodItem.groupId = request.category.groupId;
                                    vodItem.position = -1;
                                    ArrayList arrayList = new ArrayList();
                                    arrayList.add(vodItem);
                                    result.items = arrayList;
                                }
                            }
                        } else if (response.status == 1) {
                            // Status 8 means the HTTP call succeeded but the expected data key is
                            // missing or null.
                            result.status = 8;
                        } else {
                            result.status = response.status;
                            result.message = response.message;
                        }
                    } else if (response.status == 1) {
                        // Status 8 here covers an empty body, JSON null, or a body that is not a
                        // JSON object, all on a successful HTTP call.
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
     * Fetches all pages for a single item, request.item.id, and collects them with appendEpisodes.
     * The token handling and error mapping are the same as in fetchChannelsByType.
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

            // The URL is built once with the page placeholder left in. Each page request replaces
            // it with that page's number.
            String url = PortalUrls.PortalUrlBuilder.resolve(request.profile.Url, PortalUrls.PortalUrlBuilder.pageUrl(protocol, host, port, request.item.id, Session.portalParam, request.profile.IsStalkerPortal));
            result.status = 1;
            if (Session.tokenExpiry < new Date().getTime()) {
                RequestParams requestParams = new RequestParams();
                requestParams.url = new URL(request.profile.Url);
                requestParams.mac = request.profile.Mac;
                requestParams.httpMethodType = request.profile.HttpMethodType;
                requestParams.isStalkerPortal = request.profile.IsStalkerPortal;

                ApiResult apiResult = handshake(requestParams);

                if (apiResult.status == 1) {
                    Session.token = apiResult.token;
                    Session.tokenData = apiResult.tokenData;
                    Session.update();
                } else {
                    result.status = apiResult.status;
                    result.message = apiResult.message;
                }
            }

            if (result.status == 1) {
                AuthRequest authRequest = new AuthRequest(false);
                authRequest.profile = request.profile;
                authRequest.token = Session.token;
                HandshakeResult handshakeResult = authenticate(authRequest);

                if (handshakeResult.status == 1) {
                    HashMap headers = buildHeaders(protocol, host, port, request.profile.Mac, Session.token);
                    HttpResponse response;

                    // REQUEST = FIRST PAGE
                    HttpRequest httpRequest = new HttpRequest(19);
                    // Only the page placeholder is replaced. This URL has no genre placeholder to
                    // fill.
                    httpRequest.url = url.replace(StringTable.shared.get(50), "1");
                    httpRequest.headers = headers;
                    httpRequest.method = MethodConverter.toMethod(request.profile.HttpMethodType);

                    response = HttpExecutor.execute(httpRequest);

                    if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpExecutor.parse(response.body) instanceof JsonNull) && HttpExecutor.parse(response.body) instanceof JsonObject) {
                        HttpExecutor.parse(response.body).getAsJsonObject();
                        if (HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                            int pagelen = Integer.parseInt(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(51)).getAsString());
                            int numbers = Integer.parseInt(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject().get(StringTable.shared.get(52)).getAsString());

                            // A page length of 0 returns status 1 with items unset. Unlike
                            // fetchChannelsByType, no placeholder item is added.
                            if (pagelen > 0) {
                                int pages = (pagelen + numbers - 1) / numbers;

                                JsonObject jsonObject = HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
                                JsonArray moviesArray = jsonObject.getAsJsonArray(StringTable.shared.get(54));
                                ArrayList arrayList = new ArrayList();
                                appendEpisodes(moviesArray, arrayList);
                                result.items = arrayList;

                                // The loop stops at the first page with a non-1 status and keeps
                                // the items already collected. A status 1 page without usable data
                                // does not stop it.
                                for (int p = 2; p <= pages && result.status == 1; p++) {
                                    httpRequest = new HttpRequest(19);
                                    httpRequest.url = url.replace(StringTable.shared.get(50), String.valueOf(p));
                                    httpRequest.headers = headers;
                                    httpRequest.method = MethodConverter.toMethod(request.profile.HttpMethodType);

                                    response = HttpExecutor.execute(httpRequest);

                                    if (response.status == 1 && response.body != null && !(response.body.equals("") || HttpExecutor.parse(response.body) instanceof JsonNull) && HttpExecutor.parse(response.body) instanceof JsonObject) {
                                        HttpExecutor.parse(response.body).getAsJsonObject();
                                        if (HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) != null && !(HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)) instanceof JsonNull)) {
                                            jsonObject = HttpExecutor.parse(response.body).getAsJsonObject().get(StringTable.shared.get(53)).getAsJsonObject();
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
                            // Status 8 means the HTTP call succeeded but the data key is missing
                            // or null.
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
            // This catch must stay before the generic Exception catch, for the same reason as in
            // fetchChannels.
            result.status = 14;
            result.message = ex.toString();
        }
        catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
        }
        return result;
    }
}
