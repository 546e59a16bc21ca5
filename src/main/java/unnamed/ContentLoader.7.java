package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.format.DateFormat;
import android.util.Patterns;

import com.google.gson.JsonSyntaxException;
import com.jalvodor.playmyiptvpro.R;
import com.jalvodor.playmyiptvpro.business.models.Profile;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public final class ContentLoader implements ContextSource, RequestProcessor, ProfileAware, Releasable {
    public final int mode;
    public Context context;

    public EpgResult fetchPlaylist(XtreamPlaylistRequest request) {
        EpgResult result = new EpgResult();

        try {
            EpgRefreshRequest sub = new EpgRefreshRequest(0);
            sub.profileId = request.profile.Id;
            sub.name = request.category.displayName;
            sub.categoryId = request.category.categoryId;
            sub.parentId = request.category.parentId;

            if(sub.name == null || sub.name.isEmpty())
                sub.name = AppState.defaultName;

            if(sub.categoryId == null || sub.categoryId.isEmpty())
                sub.categoryId = String.valueOf(request.category.index);

            ContentLoader contentLoader = new ContentLoader(context, 5);
            result = contentLoader.fetchCached(sub);

            if(result.status != 1 || result.items == null || result.items.isEmpty()) {

                HttpRequest req = new HttpRequest(19);
                req.url = UrlBuilder.INSTANCE.playlistUrl(request.profile.Url,
                        request.profile.User,
                        request.profile.Pass,
                        request.category.categoryId
                );
                req.method = HttpMethods.fromName(request.profile.HttpMethodType);

                HttpResponse resp = HttpClient.execute(req);

                if (resp.code == 1 &&
                        resp.body != null &&
                        !resp.body.equals("") &&
                        !(HttpClient.parseJson(resp.body) instanceof JsonNullValue) &&
                        HttpClient.parseJson(resp.body) instanceof JsonObjectValue) {
                    HttpClient.parseJson(resp.body).asObject();

                    if (HttpClient.parseJson(resp.body).asObject().member(StringTable.INSTANCE.get(68)) != null) {
                        JsonValue member = HttpClient.parseJson(resp.body).asObject().member(StringTable.INSTANCE.get(68));

                        if (!(member instanceof JsonNullValue)) {
                            result.items = decodeEpgEntries(HttpClient.parseJson(resp.body).asObject().member(StringTable.INSTANCE.get(68)).asArray());
                            result.status = 1;
                        } else {
                            result.status = resp.code;
                            result.message = resp.message;
                        }
                    } else {
                        result.status = resp.code;
                        result.message = resp.message;
                    }
                } else {
                    result.status = resp.code;
                    result.message = resp.message;
                }
            }

            if (result.items == null ||
                    result.items.isEmpty()) {
                EpgFetchRequest request3 = new EpgFetchRequest(false);
                request3.typeId = request.category.typeId;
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

    public CategoriesResult fetchSeriesInfo(SeriesInfoRequest request) {
        CategoriesResult result = new CategoriesResult();

        try {
            HttpRequest entrantHttpRequest = new HttpRequest(19);
            entrantHttpRequest.url = UrlBuilder.INSTANCE.seriesInfoUrl(request.profile.Url,
                    request.profile.User,
                    request.profile.Pass);

            entrantHttpRequest.method = HttpMethods.fromName(request.profile.HttpMethodType);

            HttpResponse resp = HttpClient.execute(entrantHttpRequest);

            if (resp.code == 1 &&
                    resp.body != null &&
                    !(HttpClient.parseJson(resp.body) instanceof JsonNullValue) &&
                    resp.body.contains(StringTable.INSTANCE.get(62))) {
                JsonObjectValue user = HttpClient.parseJson(resp.body).asObject().member(StringTable.INSTANCE.get(62)).asObject();

                if (user.member(StringTable.INSTANCE.get(63)) == null ||
                        user.member(StringTable.INSTANCE.get(63)).asInt() != 1 ||
                        user.member(StringTable.INSTANCE.get(64)) == null ||
                        !user.member(StringTable.INSTANCE.get(64)).asString().equals(StringTable.INSTANCE.get(65))) {
                    result.status = 8;
                    return result;
                }

                try {
                    // Expiration Date
                    Calendar expirationDate = Calendar.getInstance();
                    expirationDate.setTimeInMillis(Long.parseLong(user.member(StringTable.INSTANCE.get(66)).asString()) * 1000L);
                    String expiryDateString = DateFormat.format("dd/MM/yyyy", expirationDate).toString();
                    AppState.currentProfile.ExpirationDate = expiryDateString;
                } catch (Exception ignored) {
                }

                result.groups = new ArrayList<>();

                result.groups.add(new CategoryGroup(1));
                result.groups.add(new CategoryGroup(2));
                result.groups.add(new CategoryGroup(3));
                result.groups.add(new CategoryGroup(4));

                entrantHttpRequest.url = UrlBuilder.INSTANCE.categoriesUrl(request.profile.Url,
                        request.profile.User,
                        request.profile.Pass);

                entrantHttpRequest.method = HttpMethods.fromName(request.profile.HttpMethodType);

                resp = HttpClient.execute(entrantHttpRequest);

                if (resp.code == 1 &&
                        resp.body != null &&
                        !resp.body.equals("") &&
                        HttpClient.parseJson(resp.body) instanceof JsonArrayValue) {
                    JsonArrayValue entries = HttpClient.parseJson(resp.body).asArray();
                    ((CategoryGroup) result.groups.get(0)).entries = parseLinks(entries);
                } else {
                    result.status = resp.code;
                    result.message = resp.message;
                }

                entrantHttpRequest.url = UrlBuilder.INSTANCE.seriesCategoriesUrl(request.profile.Url,
                        request.profile.User,
                        request.profile.Pass);

                entrantHttpRequest.method = HttpMethods.fromName(request.profile.HttpMethodType);

                resp = HttpClient.execute(entrantHttpRequest);

                if (resp.code == 1 &&
                        resp.body != null &&
                        !resp.body.equals("") &&
                        HttpClient.parseJson(resp.body) instanceof JsonArrayValue) {
                    JsonArrayValue entries = HttpClient.parseJson(resp.body).asArray();
                    ((CategoryGroup) result.groups.get(1)).entries = parseLinks(entries);
                } else {
                    result.status = resp.code;
                    result.message = resp.message;
                }

                entrantHttpRequest.url = UrlBuilder.INSTANCE.liveCategoriesUrl(request.profile.Url,
                        request.profile.User,
                        request.profile.Pass);

                entrantHttpRequest.method = HttpMethods.fromName(request.profile.HttpMethodType);

                resp = HttpClient.execute(entrantHttpRequest);

                if (resp.code == 1 &&
                        resp.body != null &&
                        !resp.body.equals("") &&
                        HttpClient.parseJson(resp.body) instanceof JsonArrayValue) {
                    JsonArrayValue entries = HttpClient.parseJson(resp.body).asArray();
                    ((CategoryGroup) result.groups.get(2)).entries = parseLinks(entries);
                } else {
                    result.status = resp.code;
                    result.message = resp.message;
                }

                if (((CategoryGroup) result.groups.get(0)).entries.size() > 0 ||
                        ((CategoryGroup) result.groups.get(1)).entries.size() > 0 ||
                        ((CategoryGroup) result.groups.get(2)).entries.size() > 0 ||
                        ((CategoryGroup) result.groups.get(3)).entries.size() > 0) {

                    result.status = 1;

                    FromUrlRequest request2 = new FromUrlRequest();
                    request2.profile = new Profile();
                    request2.profile.Url = UrlBuilder.INSTANCE.epgUrl(request.profile.Url,
                            request.profile.User,
                            request.profile.Pass);

                    ContentLoader downloader2 = new ContentLoader(context, 9);
                    CategoriesResult result2 = downloader2.fetchFromUrl(request2);

                    if (result2.status == 1) {
                        // Flatten every channel of every group into the shared channel list
                        AppState.channels = new ArrayList<>();
                        for (Object entry1 :
                                result2.groups) {
                            for (Object entry2 :
                                    ((CategoryGroup) entry1).entries) {
                                for (Object entry3 :
                                        ((Category2) entry2).items) {
                                    AppState.channels.add((Category) entry3);
                                }
                            }
                        }
                    }
                }

            } else {
                int code = resp.code;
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

    public EpgCategoryResult saveItem(EpgCategoryRequest query){
        EpgCategoryResult result = new EpgCategoryResult();

        try {

            ApiClient game2 = new ApiClient(context, 2);
            game2.beginTransaction();
            CategoryRow row = new CategoryRow();
            row.profileId = query.profileId;
            row.categoryId = query.categoryId;
            row.name = query.name;
            row.parentId = query.parentId;
            game2.insertCategory(row);

            CategoryUpdate update = new CategoryUpdate();
            update.profileId = query.profileId;
            update.categoryId = query.categoryId;
            update.name = query.name;
            update.parentId = query.parentId;
            update.type = query.type;
            HandshakeResult result2 = game2.updateCategory(update);

            result.status = result2.status;
            result.message = result2.message;

            if (result.status == 1) {
                game2.commit();
            } else {
                game2.rollback();
            }

            game2.close();
        } catch (Exception ex) {
            result.status = 2;
            result.message = ex.toString();
        }

        return result;
    }

    public void reloadAllPlaylists(ReloadRequest request) {
        try {
            if (request.entries != null && !request.entries.isEmpty()) {
                ApiClient downloader2 = new ApiClient(context, 2);
                downloader2.beginTransaction();
                HandshakeResult result2 = downloader2.saveNames(new DbBatch());
                if (result2.status == 1) {
                    downloader2.commit();
                } else {
                    downloader2.rollback();
                }
                downloader2.close();
                for (Object item :
                        request.entries) {
                    PlaylistEntry entry = (PlaylistEntry) item;
                    ImportRequest request1 = new ImportRequest();

                    request1.entries = new ArrayList<>();
                    request1.entries.add(entry);

                    importPlaylist(request1);
                }
            }
        } catch (Exception ex) {
        }
    }

    public ImportResult importPlaylist(ImportRequest request) {
        Context queryContext = context;
        ImportResult result = new ImportResult();
        ArrayList<EpgData> spells = new ArrayList<>();

        try {
            if (request.resetDb) {
                ApiClient downloader2 = new ApiClient(queryContext, 2);
                downloader2.beginTransaction();
                HandshakeResult result2 = downloader2.saveNames(new DbBatch());
                if (result2.status == 1) {
                    downloader2.commit();
                } else {
                    downloader2.rollback();
                }
                downloader2.close();
            }

            InputStream partitions = null;
            ParcelFileDescriptor value = null;

            if (request.entries == null || request.entries.isEmpty())
                return result;

            PlaylistEntry entry2 = (PlaylistEntry) request.entries.get(0);

            result.message = request.prefix + entry2.url;

            if (!request.entries.remove(entry2)) {
                throw new Exception(queryContext.getString(R.string.unknown_error));
            } else {
                result.remaining = request.entries;
            }

            SAXParser xmlParser = null;
            ResourceXmlHandler array = null;
            SAXParserFactory spf;

            String localeString = queryContext.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage().substring(0, 2);

            if (entry2.local &&
                    entry2.url.toLowerCase().endsWith(".gz")) {
                try {
                    Uri uri = Uri.parse(entry2.url);
                    value = queryContext.getContentResolver().openFileDescriptor(uri, "r");
                    partitions = new GZIPInputStream(new FileInputStream(value.getFileDescriptor()));

                } catch (Exception e) {
                    partitions = new GZIPInputStream(new FileInputStream(entry2.url));
                }
            } else if (entry2.local &&
                    entry2.url.toLowerCase().endsWith(".xml")) {
                try {
                    Uri uri = Uri.parse(entry2.url);
                    value = queryContext.getContentResolver().openFileDescriptor(uri, "r");
                    partitions = new FileInputStream(value.getFileDescriptor());

                } catch (Exception e) {
                    partitions = new FileInputStream(entry2.url);
                }
            } else if (entry2.url.toLowerCase().endsWith(".gz")) {
                partitions = new GZIPInputStream(new URL(entry2.url).openStream());
            } else if (entry2.url.toLowerCase().endsWith(".xml")) {
                partitions = new URL(entry2.url).openStream();
            } else {
                HttpURLConnection.setFollowRedirects(false);
                HttpURLConnection con = (HttpURLConnection) new URL(entry2.url).openConnection();
                con.setRequestMethod(StringTable.INSTANCE.get(41));

                if (con.getResponseCode() == 200) {
                    partitions = con.getInputStream();

                    if (con.getURL().getFile().endsWith(".gz")) {
                        partitions = new GZIPInputStream(partitions);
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

                    partitions = con.getInputStream();

                    if (con.getURL().getFile().endsWith(".gz")) {
                        partitions = new GZIPInputStream(partitions);
                    }
                } else {
                    throw new Exception(queryContext.getString(R.string.bad_url));
                }
            }

            spf = SAXParserFactory.newInstance();
            xmlParser = spf.newSAXParser();

            array = new ResourceXmlHandler(localeString, spells);

            if (partitions != null) {
                xmlParser.parse(partitions, array);

                if (value != null)
                    value.close();

                partitions.close();
            }

            ApiClient eq = new ApiClient(queryContext, 2);
            eq.beginTransaction();
            HandshakeResult dq2 = null;
            HandshakeResult dq3 = null;
            HandshakeResult dq4 = null;
            HandshakeResult dq5 = null;

            result.status = 1;

            DbBatch dq0 = new DbBatch();
            dq0.items = new ArrayList<>();
            DbBatch dq1 = new DbBatch();
            dq1.items = new ArrayList<>();
            DbBatch di = new DbBatch();
            di.items = new ArrayList<>();
            DbBatch di2 = new DbBatch();
            di2.items = new ArrayList<>();

            for (EpgData spell :
                    spells) {
                dq0.items.add(spell.key);
                dq1.items.add(spell);
                if (spell.sections != null && !spell.sections.isEmpty())
                    di.items.addAll(spell.sections);
                if (spell.links != null && !spell.links.isEmpty())
                    di2.items.addAll(spell.links);
            }

            dq2 = eq.saveNames(dq0);
            if (dq2.status == 1) {
                dq3 = eq.saveEntries(dq1);
                if (dq3.status == 1) {
                    dq4 = eq.saveGroups(di);
                    if (dq4.status == 1) {
                        dq5 = eq.saveLinks(di2);
                        result.status = dq5.status;
                        if (dq5.status != 1)
                            result.message = dq5.message;
                    } else {
                        result.status = dq4.status;
                        result.message = dq4.message;
                    }
                } else {
                    result.status = dq3.status;
                    result.message = dq3.message;
                }
            } else {
                result.status = dq2.status;
                result.message = dq2.message;
            }

            if (result.status == 1)
                eq.commit();
            else eq.rollback();

            eq.close();

            if (result.status == 1) {
                result.message = result.message + " - OK - " + spells.size() + " " + queryContext.getString(R.string.channels_loaded) + "\r\n";

                if (entry2.id > 0L) {
                    ChannelSyncRequest request1 = new ChannelSyncRequest();
                    request1.entry = entry2;
                    entry2.updatedAt = System.currentTimeMillis() / 1000L + 86400L;
                    updatePlaylist(request1);
                }
            } else {
                result.message = result.message + " - " + queryContext.getString(R.string.error).toUpperCase() + " - " + result.message + "\r\n";
            }
        } catch (Exception ex) {
            result.status = 2;
            if (result.message == null)
                result.message = "";
            result.message = result.message + " - " + queryContext.getString(R.string.error).toUpperCase() + " - " + ex.getMessage() + "\r\n";
        }

        return result;
    }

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
                    ApiClient downloader2 = new ApiClient(contextn, 2);
                    downloader2.beginTransaction();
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
        appComponent.clientProvider = ProviderCache.initializeRunnableForInitializer(new ViewHolderTask(clientFactory, requestFactory, payload, 26));
        return appComponent;
    }

    @Override
    public void initialize(EmojiCompatListener emojiCompat) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), new NamedThreadFactory("EmojiCompatInitializer", 0));
        executor.allowCoreThreadTimeOut(true);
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

                    if (query.entry.local && Build.VERSION.SDK_INT >= 29 && Hashing.hasAccess(contextn) == false) {
                        result.status = 1;
                    } else if (query.entry.local && Build.VERSION.SDK_INT >= 30 && Hashing.hasAccess(contextn)) {
                        result.status = 1;
                    } else {
                        ApiClient downloader2 = new ApiClient(contextn, 2);
                        downloader2.beginTransaction();
                        result = downloader2.addPlaylistRow(query);

                        if (result.status == 1)
                            downloader2.commit();
                        else downloader2.rollback();

                        downloader2.close();
                    }

                    if (result.status == 1) {
                        query.entry.id = result.newId;

                        ImportRequest request2 = new ImportRequest();

                        request2.entries = new ArrayList<>();
                        request2.entries.add(query.entry);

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
}
