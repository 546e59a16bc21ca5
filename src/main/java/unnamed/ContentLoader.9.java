package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.ConnectivityManager;

import com.google.gson.JsonSyntaxException;
import com.jalvodor.playmyiptvpro.R;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds a context and a mode. The mode picks the loader in createFetcher, and the network methods
 * report failures through a status and message instead of throwing.
 */
public final class ContentLoader implements ContextSource, RequestProcessor, ProfileAware, ValueProvider {

    public final int mode;
    public Context context;

    @Override
    public Object get() {
        // Needs context to be set first; the no-argument constructor leaves it null.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public EpgResult loadEpg(String s) {
        EpgResult epgResult = new EpgResult();
        CacheRequest apiRequest = new CacheRequest();
        apiRequest.id = s;
        ApiResponse apiResponse = new ApiResponse();
        try {
            // Any exception from building, fetching or closing the client turns into status 2. If
            // close throws, the fetched data is kept but its status is overwritten.
            ApiClient apiClient = new ApiClient(context, 1);
            apiResponse = apiClient.fetchEpg(apiRequest);
            apiClient.close();
        } catch (Exception e) {
            apiResponse.status = 2;
            apiResponse.message = e.toString();
        }

        if (apiResponse.status == 1) {

            epgResult.entries = new ArrayList<>();
            // Expects fourteen digits, a space and a numeric zone offset such as +0100.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss Z");
            // In seconds, so it compares directly with start and stop, which are also divided down
            // from milliseconds.
            long time = System.currentTimeMillis() / 1000L;
            EpgData epgData = (EpgData)apiResponse.data;
            if(epgData != null)
                if(epgData.programmes != null)
                    for(Object item : epgData.programmes) {
                        EpgEntry2 epgEntry2 = (EpgEntry2) item;
                        try {
                            // An entry whose start or stop fails to parse, or that fails the cast,
                            // is dropped silently by the catch below.
                            long start = dateFormat.parse(epgEntry2.start).getTime() / 1000L;
                            long stop = dateFormat.parse(epgEntry2.stop).getTime() / 1000L;

                            // only programmes that have not ended yet
                            if (time < stop) {
                                // Programmes already running are kept, so start may lie before
                                // now.
                                EpgEntry epgEntry = new EpgEntry();
                                epgEntry.start = start;
                                epgEntry.stop = stop;

                                epgEntry.title = epgEntry2.title;
                                // A title "News" with subtitle "Late" becomes "News - Late"; with
                                // no title, the subtitle alone is used.
                                if (!(epgEntry2.subTitle == null || epgEntry2.subTitle.isEmpty())) {
                                    if(epgEntry.title == null)
                                        epgEntry.title = epgEntry2.subTitle;
                                    else
                                        epgEntry.title += " - " + epgEntry2.subTitle;
                                }

                                epgEntry.description = epgEntry2.description;
                                if (!(epgEntry2.details == null || epgEntry2.details.isEmpty())) {
                                    // Details replace an empty description, otherwise they are
                                    // added after a CRLF line break.
                                    if(epgEntry.description == null || epgEntry.description.isEmpty())
                                        epgEntry.description = epgEntry2.details;
                                    else
                                        epgEntry.description += "\r\n" + epgEntry2.details;
                                }

                                epgResult.entries.add(epgEntry);
                            }
                        } catch (Exception e) {}
                    }

            // Success even when no data or programmes came back; entries is then an empty list,
            // never null.
            epgResult.status = 1;
        }else {
            epgResult.status = apiResponse.status;
            epgResult.message = apiResponse.message;
        }
        return epgResult;
    }

    public GroupsResult getStatus() {

        GroupsResult groupsResult = new GroupsResult();

        try {
            ApiClient apiClient = new ApiClient(context, 1);
            groupsResult = apiClient.fetchStatus();
            apiClient.close();
        } catch (Exception e) {
            groupsResult.status = 2;
            groupsResult.message = e.toString();
        }

        return groupsResult;
    }

    @Override
    public StreamLoader createFetcher(HttpRequest input) {
        // Modes 1 to 3 share one loader built with this object, 11 to 13 map to
        // ContentStreamLoader variants 0 to 2, and any unlisted mode falls through to the
        // InputStream loader.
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

    public ApiResponse sendRequest(EpgLookup p) {
        ApiResponse apiResponse = new ApiResponse();
        try {
            ApiClient apiClient = new ApiClient(context, 1);
            apiResponse = apiClient.submit(p);
            apiClient.close();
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
            protocol = ((URL)fetchRequest.url).getProtocol();
            String host = ((URL) fetchRequest.url).getHost();
            String port = String.valueOf(((URL) fetchRequest.url).getPort());
            // no explicit port in the URL
            if (port.equals("-1"))
                port = "80";
            // Types 1, 2 and 3 select path codes 41, 22 and 13; every other value, including 0,
            // uses 2.
            if (fetchRequest.apiType == 1) {
                url = ((URL) fetchRequest.url).toString();
                url = UrlBuilder.INSTANCE.resolve(url, UrlBuilder.INSTANCE.buildPath(41, protocol, host, port, fetchRequest.params));
            } else if (fetchRequest.apiType == 2) {
                url = ((URL) fetchRequest.url).toString();
                url = UrlBuilder.INSTANCE.resolve(url, UrlBuilder.INSTANCE.buildPath(22, protocol, host, port, fetchRequest.params));
            } else {
                boolean apiStreamsTypes = fetchRequest.apiType == 3;
                url = ((URL) fetchRequest.url).toString();
                url = apiStreamsTypes ? UrlBuilder.INSTANCE.resolve(url, UrlBuilder.INSTANCE.buildPath(13, protocol, host, port, fetchRequest.params)) : UrlBuilder.INSTANCE.resolve(url, UrlBuilder.INSTANCE.buildPath(2, protocol, host, port, fetchRequest.params));
            }

            // A username or password that is not a String fails the cast and ends as status 2.
            HashMap headers = buildHeaders(protocol, host, port, (String) fetchRequest.username, (String) fetchRequest.password);
            HttpRequest request = new HttpRequest(19);
            request.url = url;
            request.headers = headers;
            request.method = MethodTypes.toValue((MethodType) fetchRequest.method);
            HttpResponse r = HttpClient.execute(request);

            if (r.status == 1) {
                // Only a non-empty body that parses to the expected shape counts; anything else is
                // status 2.
                if (r.body != null && !r.body.equals("") && !(HttpClient.parse(r.body) instanceof mt1) && HttpClient.parse(r.body) instanceof nt1) {
                    HttpClient.parse(r.body).i();
                    if (HttpClient.parse(r.body).i().u(StringTable.INSTANCE.get(53)) != null && !(HttpClient.parse(r.body).i().u(StringTable.INSTANCE.get(53)) instanceof mt1)) {
                        if (HttpClient.parse(r.body).i().u(StringTable.INSTANCE.get(53)) instanceof ct1) {
                            ct1 array = HttpClient.parse(r.body).i().v(StringTable.INSTANCE.get(53));

                            if (array != null) {
                                ArrayList catList = array.s;
                                categoryResult.categories = new ArrayList<Category2>();

                                // an empty list stands for a single catch-all category
                                if (catList.size() == 0) {
                                    Category2 category = new Category2();
                                    // "*" is the id of the catch-all category.
                                    category.id = "*";
                                    category.name = context.getString(R.string.all);
                                    categoryResult.categories.add(category);
                                } else
                                    for (int i = 0; i < catList.size(); i++)
                                        if (array.u(i) instanceof nt1 && array.u(i).i().u(StringTable.INSTANCE.get(57)) != null)
                                            if (!(array.u(i).i().u(StringTable.INSTANCE.get(57)) instanceof mt1)) {
                                                Category2 category = new Category2();
                                                category.id = array.u(i).i().u(StringTable.INSTANCE.get(57)).l();
                                                category.name = array.u(i).i().u(StringTable.INSTANCE.get(58)).l();
                                                if (array.u(i).i().u(StringTable.INSTANCE.get(59)) != null)
                                                    category.locked = array.u(i).i().u(StringTable.INSTANCE.get(59)).f() == 1;
                                                categoryResult.categories.add(category);
                                            }
                            }
                        }
                        // Also reached when the field is present but of another type, leaving
                        // categories as the constructor set it.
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

    public ContentLoader(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    public ContentLoader() {
        this.mode = 0;
    }
}
