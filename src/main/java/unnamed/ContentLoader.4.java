package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import com.jalvodor.playmyiptvpro.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class ContentLoader implements ContextSource, RequestProcessor, ProfileAware, Closeable {
    public final int mode;

    public Context context;

    public static ArrayList parseItems(ct1 data) {
        boolean hidden;

        ArrayList list = new ArrayList();

        for (int i = 0; i < data.s.size(); i++) {
            try {
                Category item = new Category();
                item.id = data.u(i).i().u(Strings.StringTable.lookup(71)).j();
                item.name =
                    data.u(i).i().u(Strings.StringTable.lookup(72)).l().replace(
                        Strings.StringTable.lookup(73), "&");

                if (data.u(i).i().u(Strings.StringTable.lookup(74)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(74)) instanceof mt1)) {
                    item.id = data.u(i).i().u(Strings.StringTable.lookup(74)).j();
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(75)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(75)) instanceof mt1)) {
                    item.title = data.u(i).i().u(Strings.StringTable.lookup(75)).l();
                    item.epgId = data.u(i).i().u(Strings.StringTable.lookup(75)).l();
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(76)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(76)) instanceof mt1)) {
                    item.title += "." + data.u(i).i().u(Strings.StringTable.lookup(76)).l();
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(77)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(77)) instanceof mt1)) {
                    item.logo = data.u(i).i().u(Strings.StringTable.lookup(77)).l();
                } else if (data.u(i).i().u(Strings.StringTable.lookup(78)) != null &&
                           !(data.u(i).i().u(Strings.StringTable.lookup(78)) instanceof mt1)) {
                    item.logo = data.u(i).i().u(Strings.StringTable.lookup(78)).l();
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(79)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(79)) instanceof mt1)) {
                    item.group = data.u(i).i().u(Strings.StringTable.lookup(79)).l();
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(80)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(80)) instanceof mt1) &&
                    (data.u(i).i().u(Strings.StringTable.lookup(80)).l().equals("1") ||
                        data.u(i).i().u(Strings.StringTable.lookup(80)).l().equalsIgnoreCase(
                            Strings.StringTable.lookup(81)))) {
                    hidden = true;
                } else {
                    hidden = false;
                }

                item.hidden = hidden;

                if (data.u(i).i().u(Strings.StringTable.lookup(82)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(82)) instanceof mt1)) {
                    item.description =
                        data.u(i).i().u(Strings.StringTable.lookup(82)).l().replace(
                            Strings.StringTable.lookup(73), "&");
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(83)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(83)) instanceof mt1)) {
                    item.genre =
                        data.u(i).i().u(Strings.StringTable.lookup(83)).l().replace(
                            Strings.StringTable.lookup(73), "&");
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(84)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(84)) instanceof mt1)) {
                    item.country =
                        data.u(i).i().u(Strings.StringTable.lookup(84)).l().replace(
                            Strings.StringTable.lookup(73), "&");
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(85)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(85)) instanceof mt1)) {
                    item.url =
                        data.u(i).i().u(Strings.StringTable.lookup(85)).l().replace(
                            Strings.StringTable.lookup(73), "&");
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(86)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(86)) instanceof mt1)) {
                    item.director = data.u(i).i().u(Strings.StringTable.lookup(86)).l();
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(87)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(87)) instanceof mt1)) {
                    try {
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(
                            Long.parseLong(data.u(i).i().u(Strings.StringTable.lookup(87)).l()) *
                            1000L);
                        String date = DateFormat.format("dd/MM/yyyy", cal).toString();
                        item.date = date;
                    } catch (Exception e) {
                        item.date = data.u(i).i().u(Strings.StringTable.lookup(87)).l();
                    }
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(88)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(88)) instanceof mt1)) {
                    try {
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(
                            Long.parseLong(data.u(i).i().u(Strings.StringTable.lookup(88)).l()) *
                            1000L);
                        String date = DateFormat.format("dd/MM/yyyy", cal).toString();
                        item.date = date;
                    } catch (Exception e) {
                        item.date = data.u(i).i().u(Strings.StringTable.lookup(88)).l();
                    }
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(89)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(89)) instanceof mt1)) {
                    item.actors = data.u(i).i().u(Strings.StringTable.lookup(89)).l();
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(90)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(90)) instanceof mt1) &&
                    !data.u(i).i().u(Strings.StringTable.lookup(90)).l().equals("0")) {
                    item.rating = data.u(i).i().u(Strings.StringTable.lookup(90)).l();
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(91)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(91)) instanceof mt1)) {
                    item.duration = data.u(i).i().u(Strings.StringTable.lookup(91)).l();
                }

                if (data.u(i).i().u(Strings.StringTable.lookup(92)) != null &&
                    !(data.u(i).i().u(Strings.StringTable.lookup(92)) instanceof mt1) &&
                    data.u(i).i().u(Strings.StringTable.lookup(92)) instanceof ct1) {
                    ct1 casts = data.u(i).i().u(Strings.StringTable.lookup(92)).h();

                    for (int j = 0; j < casts.s.size(); j++) {
                        item.cast += casts.u(j).l() + ";";
                    }

                    if (item.cast.endsWith(";")) {
                        item.cast = item.cast.substring(0, item.cast.length() - 1);
                    }
                } else if (data.u(i).i().u(Strings.StringTable.lookup(92)) != null &&
                           !(data.u(i).i().u(Strings.StringTable.lookup(92)) instanceof mt1) &&
                           data.u(i).i().u(Strings.StringTable.lookup(92)).l().startsWith(
                               Strings.StringTable.lookup(48))) {
                    item.cast = data.u(i).i().u(Strings.StringTable.lookup(92)).l();
                } else if (item.logo != null && !item.logo.equals("")) {
                    item.cast = item.logo;
                }

                list.add(item);
            } catch (Exception e) {
            }
        }

        return list;
    }

    public static void appendItems(ct1 array, ArrayList items, long id, String rootUrl) {
        String logoUrl;

        for (int i = 0; i < array.s.size(); ++i) {
            if (array.u(i).i().u(Strings.StringTable.lookup(99)) != null &&
                !(JsonHelper.getElement(99, array.u(i).i()) instanceof mt1)) {
                logoUrl = JsonHelper.getString(99, array.u(i).i());

                if (logoUrl.startsWith("/")) {
                    logoUrl = rootUrl.concat(logoUrl);
                }
            } else {
                logoUrl = "";
            }

            if (logoUrl.equals("") &&
                array.u(i).i().u(Strings.StringTable.lookup(100)) != null &&
                !(JsonHelper.getElement(100, array.u(i).i()) instanceof mt1)) {
                logoUrl = JsonHelper.getString(100, array.u(i).i());

                if (logoUrl.startsWith("/")) {
                    logoUrl = rootUrl.concat(logoUrl);
                }
            }

            String category =
                array.u(i).i().u(Strings.StringTable.lookup(101)) != null &&
                !(JsonHelper.getElement(101, array.u(i).i()) instanceof mt1)
                    ? JsonHelper.getString(101, array.u(i).i()) : "";
            String description =
                array.u(i).i().u(Strings.StringTable.lookup(95)) != null &&
                !(JsonHelper.getElement(95, array.u(i).i()) instanceof mt1)
                    ? JsonHelper.getString(95, array.u(i).i()) : "";
            String genre =
                array.u(i).i().u(Strings.StringTable.lookup(102)) != null &&
                !(JsonHelper.getElement(102, array.u(i).i()) instanceof mt1)
                    ? JsonHelper.getString(102, array.u(i).i()) : "";
            String date =
                array.u(i).i().u(Strings.StringTable.lookup(87)) != null &&
                !(JsonHelper.getElement(87, array.u(i).i()) instanceof mt1)
                    ? JsonHelper.getString(87, array.u(i).i()) : "";
            String director =
                array.u(i).i().u(Strings.StringTable.lookup(103)) != null &&
                !(JsonHelper.getElement(103, array.u(i).i()) instanceof mt1)
                    ? JsonHelper.getString(103, array.u(i).i()) : "";
            String actors =
                array.u(i).i().u(Strings.StringTable.lookup(104)) != null &&
                !(JsonHelper.getElement(104, array.u(i).i()) instanceof mt1)
                    ? JsonHelper.getString(104, array.u(i).i()) : "";
            String year =
                array.u(i).i().u(Strings.StringTable.lookup(105)) != null &&
                !(JsonHelper.getElement(105, array.u(i).i()) instanceof mt1)
                    ? JsonHelper.getString(105, array.u(i).i()) : "";

            String cast;

            if (array.u(i).i().u(Strings.StringTable.lookup(106)) != null &&
                !(JsonHelper.getElement(106, array.u(i).i()) instanceof mt1)) {
                cast = JsonHelper.getString(106, array.u(i).i());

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
                array.u(i).i().u(Strings.StringTable.lookup(107)) != null &&
                !(JsonHelper.getElement(107, array.u(i).i()) instanceof mt1)
                    ? JsonHelper.getString(107, array.u(i).i()) : "";
            String country =
                array.u(i).i().u(Strings.StringTable.lookup(84)) != null &&
                !(JsonHelper.getElement(84, array.u(i).i()) instanceof mt1)
                    ? JsonHelper.getString(84, array.u(i).i()) : "";
            String cover =
                array.u(i).i().u(Strings.StringTable.lookup(145)) != null &&
                !(JsonHelper.getElement(145, array.u(i).i()) instanceof mt1)
                    ? JsonHelper.getString(145, array.u(i).i()) : "";

            Category item = new Category();

            item.id = id + items.size() + 1L;

            item.epgId =
                JsonHelper.getString(57, array.u(i).i());

            item.title =
                JsonHelper.getString(108, array.u(i).i())
                          .replace(
                              Strings.StringTable.lookup(109),
                              "");

            item.name =
                JsonHelper.getString(72, array.u(i).i())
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
                JsonHelper.getString(72, array.u(i).i())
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

            item.children = new ArrayList();

            item.cover = cover;

            items.add(item);
        }
    }

    // Re-authenticates when the session has expired, then resolves the stream; status 7 is retried up to five times.
    public static StreamUrlResult fetchWithRetry(EpgUpdateRequest request) {
        StreamUrlResult result = new StreamUrlResult(0);

        try {
            result.url = request.profile.Url;
            result.status = 1;

            if (AppState.expiry < new Date().getTime()) {
                AuthRequest2 authenticateRequest = new AuthRequest2();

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

                    HandshakeResult handshakeResponse = handshake(handshakeRequest);

                    result.status = handshakeResponse.status;
                    result.message = handshakeResponse.message;
                } else {
                    result.status = authenticateResponse.status;
                    result.message = authenticateResponse.message;
                }
            }

            if (result.status == 1) {
                StreamUrlRequest streamUrlRequest = new StreamUrlRequest(5, (byte) 0);

                streamUrlRequest.profile = request.profile;
                streamUrlRequest.credentials = request.credentials;
                streamUrlRequest.options = request.options;

                result = resolveStreamUrl(streamUrlRequest);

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

    public static ArrayList parsePlaylist(Context context, InputStream is) throws IOException {
        ArrayList result = new ArrayList();

        ChannelGroup tvChannels = new ChannelGroup(1);
        result.add(tvChannels);

        ChannelGroup movieChannels = new ChannelGroup(2);
        result.add(movieChannels);

        ChannelGroup seriesChannels = new ChannelGroup(3);
        result.add(seriesChannels);

        ChannelGroup radioChannels = new ChannelGroup(4);
        result.add(radioChannels);

        int index = 0;
        int lastGroupIndex = 0;
        String channelName = context.getString(R.string.error_channel_name);
        String channeLogoUrl = "";
        String groupName;
        String channeGroupKey = "";
        String categoryId = "";

        ArrayList groups = new ArrayList();
        boolean alreadyAdded;
        Category2 group = null;

        String line;

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        while ((line = reader.readLine()) != null) {
            int beg;
            int end;

            if (line.indexOf(Strings.StringTable.lookup(43)) == 0) {
                channelName = context.getString(R.string.error_channel_name);
                groupName = context.getString(R.string.no_group);

                int commaPosition = line.indexOf(',');
                if (commaPosition > -1)
                    channelName = line.substring(commaPosition + 1);
                beg = line.indexOf(Strings.StringTable.lookup(44));
                if (beg > -1) {
                    beg = beg + 13;
                    String groupPart = line.substring(beg);
                    end = groupPart.indexOf("\"");
                    if (end > -1) {
                        groupName = groupPart.substring(0, end);
                        if (groupName.trim().equals(""))
                            groupName = context.getString(R.string.no_group);
                    }
                }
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

                alreadyAdded = false;
                for (int i = 0; i < groups.size(); i++)
                    if (((Category2) groups.get(i)).name.equals(groupName)) {
                        group = (Category2) groups.get(i);
                        alreadyAdded = true;
                        break;
                    }

                if (!alreadyAdded) {
                    lastGroupIndex++;
                    group = new Category2();
                    group.id = String.valueOf(lastGroupIndex);
                    group.name = groupName;
                    groups.add(group);
                }

            } else if (line.indexOf(Strings.StringTable.lookup(134)) == 0) {
                groupName = line.substring(8).trim();
                groupName = groupName.equals("") ? context.getString(R.string.no_group) : groupName;
                alreadyAdded = false;
                for (int i = 0; i < groups.size(); i++)
                    if (((Category2) groups.get(i)).name.equals(groupName)) {
                        group = (Category2) groups.get(i);
                        alreadyAdded = true;
                        break;
                    }

                if (!alreadyAdded) {
                    lastGroupIndex++;
                    group = new Category2();
                    group.id = String.valueOf(lastGroupIndex);
                    group.name = groupName;
                    groups.add(group);
                }
            } else if (line.indexOf(Strings.StringTable.lookup(48)) == 0) {
                index++;
                Category channel = new Category();

                channel.id = index;

                channel.rawLine = line;

                channel.name = channelName;

                channel.logo = channeLogoUrl;

                channel.group = channeGroupKey;
                channel.categoryId = categoryId;
                for (int i = 0, len = groups.size(); i < len; i++) {
                    Category2 g = (Category2) groups.get(i);
                    if (g.id == group.id) {
                        if (g.channels == null)
                            g.channels = new ArrayList<>();
                        g.channels.add(channel);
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

                            addPlaylistRequest.link = new PlaylistLink();
                            addPlaylistRequest.link.url = source;

                            ContentLoader inner = new ContentLoader(
                                                        context,
                                                        5);
                            inner.addPlaylist(addPlaylistRequest);
                        }
                    }
                }
            }
        }

        reader.close();
        is.close();

        for (int i = 0, len = groups.size(); i < len; i++) {
            Category2 g = (Category2) groups.get(i);
            if (g.channels.size() > 0) {

                if (g.name.toUpperCase().contains("RADIO") ||
                    g.name.toUpperCase().contains("\u0420\u0410\u0414\u0418\u041e")) {
                    radioChannels.items.add(g);
                } else if (g.name.toUpperCase().contains("SERIE") ||
                           g.name.toUpperCase().contains("\u0421\u0415\u0420\u0418\u0410\u041b")) {
                    seriesChannels.items.add(g);
                } else if (g.name.toUpperCase().contains("VOD") ||
                           g.name.toUpperCase().contains("VIDEO") ||
                           g.name.toUpperCase().contains("FILM") ||
                           g.name.toUpperCase().contains("MOVIE") ||
                           g.name.toUpperCase().contains("PELICULA") ||
                           g.name.toUpperCase().contains("\u0424\u0418\u041b\u041c\u0418")) {
                    movieChannels.items.add(g);
                } else {
                    tvChannels.items.add(g);
                }
            }
        }

        return result;
    }
}
