package unnamed;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonSyntaxException;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Static helpers that build portal requests, run them through HttpClient and report the outcome as
 * a mode. Across these methods, 1 is set on success, 2 when an exception is caught, 14 on
 * JsonSyntaxException, 8 when a mode-1 response has no usable body, and 9 when the portal returns
 * its own message. Any other mode from the HTTP layer is passed through with its message.
 */
public final class ContentLoader implements ContextSource, RequestProcessor, ProfileAware, LoaderCallback {
    public final int kind;
    public Context context;

    public static ContentResult fetchChannelPages(ContentListRequest contentListRequest) {
        ContentResult contentResult = new ContentResult();
        try {
            URL url = new URL(contentListRequest.profile.Url);
            String protocol = url.getProtocol();
            String hostName = url.getHost();
            String port = String.valueOf(url.getPort());
            // URL.getPort() returns -1 when the URL has no explicit port. Port 80 is then used in
            // the request URL and in the headers.
            if (port.equals("-1"))
                port = "80";
            int c = 0;
            // Content types other than 2 and 3 pass 0 to orderedListUrl.
            if (contentListRequest.contentType == 2) {
                c = 44;
            } else if (contentListRequest.contentType == 3) {
                c = 45;
            }
            contentResult.mode = 1;
            // The same header map is reused for every page request.
            HashMap headers = buildHeaders(protocol, hostName, port, contentListRequest.profile.Mac, AppState.authToken);
            HttpResponse httpResponse;
            HttpRequest httpRequest = new HttpRequest(19);
            httpRequest.url = UrlBuilder.INSTANCE.join(contentListRequest.profile.Url, UrlBuilder.INSTANCE.orderedListUrl(c, protocol, hostName, port, contentListRequest.channel.portalId, contentListRequest.channel.portalName, contentListRequest.channel.portalColor, contentListRequest.channel.id, "1"));
            httpRequest.headers = headers;
            httpRequest.method = HttpMethods.fromType(contentListRequest.profile.HttpMethodType);
            httpResponse = HttpClient.execute(httpRequest);
            if (httpResponse.mode == 1) {
                if (httpResponse.body != null && !httpResponse.body.equals("") && !(HttpClient.parse(httpResponse.body) instanceof mt1) && HttpClient.parse(httpResponse.body) instanceof nt1) {
                    HttpClient.parse(httpResponse.body).i();
                    if (HttpClient.parse(httpResponse.body).i().u(Strings.table.get(53)) != null) {
                        it1 ht = HttpClient.parse(httpResponse.body).i().u(Strings.table.get(53));
                        if (!(ht instanceof mt1)) {
                            int totalItems = Integer.parseInt(HttpClient.parse(httpResponse.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(51)).l());
                            int pageItems = Integer.parseInt(HttpClient.parse(httpResponse.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(52)).l());
                            if (totalItems > 0) {
                                // This is ceiling division. For example, totalItems 45 and
                                // pageItems 14 give (45 + 13) / 14 = 4 pages. A pageItems of 0
                                // throws ArithmeticException, which is caught as mode 2.
                                int totalPages = ((totalItems + pageItems) - 1) / pageItems;
                                ct1 ct = HttpClient.parse(httpResponse.body).i().u(Strings.table.get(53)).i().v(Strings.table.get(54));
                                ArrayList vODItems = new ArrayList();
                                appendVodItems(ct, vODItems, contentListRequest);
                                contentResult.items = vODItems;
                                // Page 1 is already parsed, so paging starts at 2. The loop stops
                                // at the first page whose mode is not 1. Items from earlier pages
                                // are kept, and that page's mode and message are returned.
                                for (int currentPage = 2; currentPage <= totalPages && contentResult.mode == 1; currentPage++) {
                                    HttpRequest httpRequest2 = new HttpRequest(19);
                                    httpRequest2.url = UrlBuilder.INSTANCE.join(contentListRequest.profile.Url, UrlBuilder.INSTANCE.orderedListUrl(c, protocol, hostName, port, contentListRequest.channel.portalId, contentListRequest.channel.portalName, contentListRequest.channel.portalColor, contentListRequest.channel.id, String.valueOf(currentPage)));
                                    httpRequest2.headers = headers;
                                    httpRequest2.method = HttpMethods.fromType(contentListRequest.profile.HttpMethodType);
                                    HttpResponse httpResponse2 = HttpClient.execute(httpRequest2);
                                    if (httpResponse2.mode == 1) {
                                        if (httpResponse2.body != null && !httpResponse2.body.equals("") && !(HttpClient.parse(httpResponse2.body) instanceof mt1) && HttpClient.parse(httpResponse2.body) instanceof nt1) {
                                            HttpClient.parse(httpResponse2.body).i();
                                            if (HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)) != null) {
                                                it1 ht2 = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53));
                                                if (!(ht2 instanceof mt1)) {
                                                    ct1 pageData = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)).i().v(Strings.table.get(54));
                                                    ArrayList vODItems2 = contentResult.items;
                                                    appendVodItems(pageData, vODItems2, contentListRequest);
                                                    contentResult.items = vODItems2;
                                                    // Skips the error bookkeeping below. If a page has
                                                    // mode 1 but no usable body, this is not reached,
                                                    // but the mode stays 1, so only the message is
                                                    // overwritten and paging goes on.
                                                    continue;
                                                }
                                            }
                                        }
                                    }
                                    contentResult.mode = httpResponse2.mode;
                                    contentResult.message = httpResponse2.message;
                                }
                            }
                            // When totalItems is 0 or less, the result is mode 1 and items are
                            // never assigned.
                            return contentResult;
                        }
                    }
                }
            }
            int responseMode = httpResponse.mode;
            if (responseMode == 1) {
                // The first page succeeded but its body could not be used.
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
     * Collects the items of every category entry whose value is an array. This request sends no
     * headers.
     */
    public static ContentResult fetchCategories(CategoryRequest categoryRequest) {
        ContentResult contentResult = new ContentResult();
        try {
            HttpRequest httpRequest = new HttpRequest(19);
            httpRequest.url = UrlBuilder.INSTANCE.apiUrl(categoryRequest.profile.Url, categoryRequest.profile.User, categoryRequest.profile.Pass, categoryRequest.query.name);
            httpRequest.method = HttpMethods.fromType(categoryRequest.profile.HttpMethodType);
            HttpResponse httpResponse = HttpClient.execute(httpRequest);
            if (httpResponse.mode == 1) {
                if (httpResponse.body != null && !httpResponse.body.equals("") && !(HttpClient.parse(httpResponse.body) instanceof mt1) && HttpClient.parse(httpResponse.body) instanceof nt1) {
                    HttpClient.parse(httpResponse.body).i();
                    if (HttpClient.parse(httpResponse.body).i().u(Strings.table.get(67)) != null) {
                        it1 ht = HttpClient.parse(httpResponse.body).i().u(Strings.table.get(67));
                        if (!(ht instanceof mt1)) {
                            nt1 categoryObj = HttpClient.parse(httpResponse.body).i().u(Strings.table.get(67)).i();
                            Iterator categoryIterator = ((h12) categoryObj.s.keySet()).iterator();
                            while (((g12) categoryIterator).hasNext()) {
                                String categoryKey = (String) ((g12) categoryIterator).b().x;
                                // Entries that are not arrays are skipped. Arrays that parse to no
                                // items add nothing.
                                if (!(categoryObj.u(categoryKey) instanceof mt1) && categoryObj.u(categoryKey) instanceof ct1) {
                                    ArrayList arr = parseCategoryItems(categoryObj.u(categoryKey).h());
                                    if (arr.size() > 0) {
                                        contentResult.items.addAll(arr);
                                    }
                                }
                            }
                            contentResult.mode = 1;
                            return contentResult;
                        }
                    }
                }
            }
            // Unlike fetchChannelPages, a mode-1 response with an unusable body is returned as
            // mode 1 with no items added.
            contentResult.mode = httpResponse.mode;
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

    public static HttpResponse authenticate(AuthRequest authenticationRequest) {
        HttpResponse httpResponse = new HttpResponse();
        try {
            URL uRL = new URL(((Profile) authenticationRequest.profile).Url);
            String protocol = uRL.getProtocol();
            String hostName = uRL.getHost();
            String portString = String.valueOf(uRL.getPort());
            if (portString.equals("-1")) {
                portString = "80";
            }
            Profile profile = (Profile) authenticationRequest.profile;
            // This writes back into the request's profile, so the caller's Profile keeps the empty
            // string afterwards.
            if (profile.PortalVersion == null)
                profile.PortalVersion = "";
            // The fallback signature is stored in shared AppState, so it applies to every later
            // call as well.
            if (AppState.signature == null)
                AppState.signature = Strings.table.get(143);
            // The MAC is upper-cased before hashing, so stored MACs that differ only in letter
            // case give the same IDs. substring(0, 13) needs a hash of at least 13 characters; a
            // shorter one throws and the method ends in mode 2.
            String serialNumber = Hashing.serialHash(((Profile) authenticationRequest.profile).Mac.toUpperCase()).toUpperCase().substring(0, 13);
            String defaultStbModel = Strings.table.get(144);
            String defaultDeviceId = Hashing.deviceHash(((Profile) authenticationRequest.profile).Mac.toUpperCase()).toUpperCase();
            String deviceId2 = Hashing.deviceHash(((Profile) authenticationRequest.profile).Mac.toUpperCase()).toUpperCase();
            String signatureHash = Hashing.deviceHash(AppState.signature).toUpperCase();
            String sn = ((Profile) authenticationRequest.profile).Sn;
            // Values that are null or only whitespace count as unset. A usable Sn replaces the
            // hash-derived serial.
            if (sn != null && !sn.trim().equals("")) {
                serialNumber = ((Profile) authenticationRequest.profile).Sn;
            }
            String stbModelValue = ((Profile) authenticationRequest.profile).StbModel;
            String stbModel = stbModelValue != null && !stbModelValue.trim().equals("") ? ((Profile) authenticationRequest.profile).StbModel : defaultStbModel;
            String deviceIdValue = ((Profile) authenticationRequest.profile).DeviceId;
            String deviceId = deviceIdValue != null && !deviceIdValue.trim().equals("") ? ((Profile) authenticationRequest.profile).DeviceId : defaultDeviceId;
            String deviceId2Value = ((Profile) authenticationRequest.profile).DeviceId2;
            // DeviceId2 is chosen in this order: the profile's DeviceId2, then the profile's
            // DeviceId, then the MAC hash from above.
            if (deviceId2Value != null && !deviceId2Value.trim().equals("")) {
                deviceId2 = ((Profile) authenticationRequest.profile).DeviceId2;
            } else {
                String fallbackDeviceId = ((Profile) authenticationRequest.profile).DeviceId;
                if (fallbackDeviceId != null && !fallbackDeviceId.trim().equals("")) {
                    deviceId2 = ((Profile) authenticationRequest.profile).DeviceId;
                }
            }
            Profile requestProfile = (Profile) authenticationRequest.profile;
            String requestUrl = UrlBuilder.INSTANCE.join(requestProfile.Url,
                    UrlBuilder.INSTANCE.profileUrl(protocol, hostName, portString, requestProfile.Mac, requestProfile.IsStalkerPortal, requestProfile.PortalVersion, serialNumber, stbModel, deviceId, deviceId2, signatureHash, AppState.signature));
            HashMap headers = buildHeaders(protocol, hostName, portString, ((Profile) authenticationRequest.profile).Mac, (String) authenticationRequest.token);
            HttpRequest httpRequest = new HttpRequest(19);
            httpRequest.url = requestUrl;
            httpRequest.headers = headers;
            httpRequest.method = HttpMethods.fromType(((Profile) authenticationRequest.profile).HttpMethodType);
            HttpResponse httpResponse2 = HttpClient.execute(httpRequest);
            int i = httpResponse2.mode;
            if (i == 1) {
                String str3 = httpResponse2.body;
                if (str3 != null) {
                    // Any non-null body counts as success at this point. The checks below can only
                    // fill in the returned body or downgrade the mode to 9.
                    httpResponse.mode = 1;
                    if (!str3.equals("") && !(HttpClient.parse(httpResponse2.body) instanceof mt1) && HttpClient.parse(httpResponse2.body) instanceof nt1) {
                        HttpClient.parse(httpResponse2.body).i();
                        if (HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)) != null) {
                            it1 ht2 = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53));
                            if (!(ht2 instanceof mt1) && HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(135)) != null) {
                                it1 ht3 = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(135));
                                if (!(ht3 instanceof mt1)) {
                                    // The returned body is left null when the field at index 135
                                    // is missing or null.
                                    httpResponse.body = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(135)).l();
                                }
                            }
                        }
                    }
                    String str4 = httpResponse2.body;
                    // This block must run before the index-142 block, which appends to the message
                    // set here after a CRLF.
                    if (str4 != null && !str4.equals("") && !(HttpClient.parse(httpResponse2.body) instanceof mt1) && HttpClient.parse(httpResponse2.body) instanceof nt1) {
                        HttpClient.parse(httpResponse2.body).i();
                        if (HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)) != null) {
                            it1 ht5 = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53));
                            if (!(ht5 instanceof mt1) && HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(141)) != null) {
                                it1 ht6 = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(141));
                                if (!(ht6 instanceof mt1)) {
                                    httpResponse.mode = 9;
                                    httpResponse.message = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(141)).l();
                                }
                            }
                        }
                    }
                    String str5 = httpResponse2.body;
                    if (str5 != null && !str5.equals("") && !(HttpClient.parse(httpResponse2.body) instanceof mt1) && HttpClient.parse(httpResponse2.body) instanceof nt1) {
                        HttpClient.parse(httpResponse2.body).i();
                        if (HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)) != null) {
                            it1 ht8 = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53));
                            if (!(ht8 instanceof mt1) && HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(142)) != null) {
                                it1 ht9 = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(142));
                                if (!(ht9 instanceof mt1)) {
                                    if (httpResponse.message == null) {
                                        httpResponse.message = "";
                                    } else {
                                        httpResponse.message += "\r\n";
                                    }
                                    httpResponse.mode = 9;
                                    // Line-break tags are turned into spaces so the portal text
                                    // reads as a single line.
                                    httpResponse.message += HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(142)).l().replace("<br/>", " ").replace("<br>", " ");
                                }
                            }
                        }
                    }
                    // For Stalker portals this one rejection text (compared case-insensitively) is
                    // reported as mode 1. The message is kept, so callers can still see it.
                    if (((Profile) authenticationRequest.profile).IsStalkerPortal && httpResponse.mode == 9
                            && httpResponse.message.toLowerCase().contains("your stb is not allowed here")) {
                        httpResponse.mode = 1;
                    }
                    return httpResponse;
                }
                // The request succeeded but the body was null.
                httpResponse.mode = 8;
                return httpResponse;
            }
            // HTTP-layer mode 13 counts as a successful authentication with no body and no
            // message.
            if (i == 13) {
                httpResponse.mode = 1;
                return httpResponse;
            }
            httpResponse.mode = i;
            httpResponse.message = httpResponse2.message;
            return httpResponse;
        } catch (Exception ex) {
            httpResponse.mode = 2;
            httpResponse.message = ex.toString();
            return httpResponse;
        }
    }

    public static HttpResponse handshake(HandshakeRequest handshakeRequest) {
        HttpResponse httpResponse = new HttpResponse();
        try {
            String protocol = ((URL) handshakeRequest.url).getProtocol();
            String hostName = ((URL) handshakeRequest.url).getHost();
            String port = String.valueOf(((URL) handshakeRequest.url).getPort());
            if (port.equals("-1")) {
                port = "80";
            }
            String requestUrl = UrlBuilder.INSTANCE.join(((URL) handshakeRequest.url).toString(), UrlBuilder.INSTANCE.handshakeUrl(protocol, hostName, port, handshakeRequest.accessCheck));
            HashMap headers = buildHeaders(protocol, hostName, port, (String) handshakeRequest.mac, (String) handshakeRequest.token);
            HttpRequest httpRequest = new HttpRequest(19);
            httpRequest.url = requestUrl;
            httpRequest.headers = headers;
            httpRequest.method = HttpMethods.fromType((MethodType) handshakeRequest.methodType);
            HttpResponse httpResponse2 = HttpClient.execute(httpRequest);
            int responseMode = httpResponse2.mode;
            if (responseMode == 1) {
                // With accessCheck set, a trimmed body starting with "ACCESS DENIED" (any case)
                // returns mode 1 and puts the body in the message, so callers must check the
                // message and not only the mode. A null body throws here and ends in mode 2.
                if (handshakeRequest.accessCheck && httpResponse2.body.trim().toUpperCase().startsWith("ACCESS DENIED")) {
                    httpResponse.mode = 1;
                    httpResponse.message = httpResponse2.body;
                    return httpResponse;
                }
                String body = httpResponse2.body;
                if (body != null && !body.equals("") && !(HttpClient.parse(httpResponse2.body) instanceof mt1) && HttpClient.parse(httpResponse2.body) instanceof nt1) {
                    HttpClient.parse(httpResponse2.body).i();
                    if (HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)) != null) {
                        it1 ht = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53));
                        if (!(ht instanceof mt1)) {
                            String token = HttpClient.parse(httpResponse2.body).i().u(Strings.table.get(53)).i().u(Strings.table.get(56)).l();
                            httpResponse.body = token;
                            // A normal handshake needs a non-empty token. An access check accepts
                            // any non-null value, including an empty one. Every other case ends in
                            // mode 8.
                            if (token != null && !token.equals("") && !handshakeRequest.accessCheck) {
                                httpResponse.mode = 1;
                                return httpResponse;
                            }
                            if (httpResponse.body != null && handshakeRequest.accessCheck) {
                                httpResponse.mode = 1;
                                return httpResponse;
                            }
                            httpResponse.mode = 8;
                            return httpResponse;
                        }
                    }
                }
                httpResponse.mode = 8;
                return httpResponse;
            }
            httpResponse.mode = responseMode;
            httpResponse.message = httpResponse2.message;
            return httpResponse;
        } catch (JsonSyntaxException ex) {
            httpResponse.mode = 14;
            httpResponse.message = ex.toString();
        } catch (Exception ex) {
            httpResponse.mode = 2;
            httpResponse.message = ex.toString();
        }
        return httpResponse;
    }

    /**
     * Appends only entries that have a non-empty title, a positive start and an end later than
     * now. A missing title field leaves the title as EpgEntry's default, which this check then
     * reads.
     */
    public static void parseEpgEntries(ct1 jsonArr, ArrayList arrayList) {
        for (int i = 0; i < jsonArr.s.size(); i++) {
            EpgEntry epgEntry = new EpgEntry();
            if (jsonArr.u(i).i().u(Strings.table.get(72)) != null) {
                epgEntry.title = JsonHelper.getString(72, jsonArr.u(i).i());
            }
            if (jsonArr.u(i).i().u(Strings.table.get(96)) != null) {
                epgEntry.start = jsonArr.u(i).i().u(Strings.table.get(96)).j();
            }
            if (jsonArr.u(i).i().u(Strings.table.get(97)) != null) {
                epgEntry.end = jsonArr.u(i).i().u(Strings.table.get(97)).j();
            }
            if (jsonArr.u(i).i().u(Strings.table.get(164)) != null) {
                epgEntry.description = JsonHelper.getString(164, jsonArr.u(i).i());
            }
            // The text at index 98 is appended after the text at index 164 with a CRLF, or used
            // alone when the first is empty.
            if (jsonArr.u(i).i().u(Strings.table.get(98)) != null) {
                String epgDescription = JsonHelper.getString(98, jsonArr.u(i).i());
                if (!epgDescription.isEmpty()) {
                    if (epgEntry.description != null && !epgEntry.description.isEmpty()) {
                        epgEntry.description += "\r\n" + epgDescription;
                    } else {
                        epgEntry.description = epgDescription;
                    }
                }
            }
            // end is compared with seconds since the epoch, so start and end are taken to be in
            // seconds.
            long timestamp = System.currentTimeMillis() / 1000L;
            // Only entries with a title, a start time and an end still in the future are kept
            if (!epgEntry.title.isEmpty() && epgEntry.start > 0 && epgEntry.end > timestamp) {
                arrayList.add(epgEntry);
            }
        }
    }

    /**
     * Title and description are Base64 strings (flags 0, the default alphabet) decoded with
     * Encodings.charset.
     */
    public static ArrayList decodeEpgEntries(ct1 jsonArr) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArr.s.size(); i++) {
            try {
                EpgEntry epgEntry = new EpgEntry();
                epgEntry.title = jsonArr.u(i).i().u(Strings.table.get(58)).l();
                epgEntry.description = jsonArr.u(i).i().u(Strings.table.get(95)).l();
                epgEntry.start = jsonArr.u(i).i().u(Strings.table.get(96)).j();
                epgEntry.end = jsonArr.u(i).i().u(Strings.table.get(97)).j();
                Charset charset;
                epgEntry.title = new String(Base64.decode(epgEntry.title, 0), charset = Encodings.charset);
                epgEntry.description = new String(Base64.decode(epgEntry.description, 0), charset);
                arrayList.add(epgEntry);
            } catch (Exception e) {
            }
        }
        return arrayList;
    }

    /**
     * groupId is used only as the name prefix, for example "Sports - " followed by the channel
     * name. The portal id comes from AppState, not from the arguments.
     */
    public static void parseChannels(ArrayList arrayList, String jsonResponse, String number, String groupId, String portalName, String portalColor) {
        ct1 jsonArr = HttpClient.parse(jsonResponse).i().u(Strings.table.get(53)).i().v(Strings.table.get(54));
        for (int i = 0; i < jsonArr.s.size(); i++) {
            Channel channel = new Channel();
            channel.id = JsonHelper.getString(57, jsonArr.u(i).i());
            channel.name = groupId + " - " + jsonArr.u(i).i().u(Strings.table.get(72)).l();
            channel.portalId = AppState.portalId;
            channel.portalName = portalName;
            channel.portalColor = portalColor;
            try {
                // If the channel number fails to parse, number keeps its default and groupNumber
                // is set to -1. If only number (the group argument) fails, the channel number is
                // kept and groupNumber is -1. The channel is added in every case.
                channel.number = Integer.parseInt(jsonArr.u(i).i().u(Strings.table.get(139)).l());
                channel.groupNumber = Integer.parseInt(number);
            } catch (Exception e) {
                channel.groupNumber = -1;
            }
            arrayList.add(channel);
        }
    }

    /**
     * The callers shown here pass the request or session token as the last argument. Its header is
     * added only when the value is non-empty.
     */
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
        if (deviceId2 != null && !deviceId2.equals(""))
            hashMap.put(Strings.table.get(132), Strings.table.get(133) + deviceId2);
        return hashMap;
    }

}
