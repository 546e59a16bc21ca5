package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import java.io.File;
import java.io.FileInputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each loader method reports through a status code: 1 means success, and 2 means an exception was
 * caught, with its text stored as the error.
 */
public final class ContentLoader implements ContextSource, RequestProcessor,
		ProfileAware, Releasable {
	public final int mode;
	public Context context;

	/**
	 * Adds one entry per item that links directly to a stream; items that
	 * point to a paged list are fetched page by page and parsed into the list.
	 */
	public static void appendPagedItems(ct1 items, ArrayList list,
			ListRequest request) {
		for (int i = 0; i < items.s.size(); i++) {
			// Only an ot1 under key 108 yields a direct entry. Otherwise the item is paged, and
			// only when key 137 holds an ot1 whose e() is true.
			if (items.u(i).i().u(StringTable.instance.get(108)) != null
					&& !(JsonHelper.getElement(108, items.u(i).i()) instanceof mt1)
					&& JsonHelper.getElement(108, items.u(i).i()) instanceof ot1) {
				Channel c = new Channel();
				// The key is the entry's 1-based position once added, e.g. a list of 4 gives "5".
				// Keys stay distinct only while the list is appended to and never shrunk.
				c.key = String.valueOf(list.size() + 1);
				c.command = JsonHelper.getString(108, items.u(i).i())
						.replace(StringTable.instance.get(109), "");
				c.title = request.category.name + " - "
						+ items.u(i).i().u(StringTable.instance.get(72)).l();
				c.primaryId = -1;
				list.add(c);
			} else if (items.u(i).i().u(StringTable.instance.get(137)) != null
					&& !(JsonHelper.getElement(137, items.u(i).i()) instanceof mt1)
					&& JsonHelper.getElement(137, items.u(i).i()) instanceof ot1
					&& items.u(i).i().u(StringTable.instance.get(137)).e()) {
				try {
					URL url = new URL(request.profile.Url);
					String protocol = url.getProtocol();
					String host = url.getHost();
					String port = String.valueOf(url.getPort());
					// URL.getPort returns -1 when the URL names no port, so 80 is used in that
					// case.
					if (port.equals("-1")) {
						port = "80";
					}
					int kind = request.kind;
					// Kind 2 maps to 44, kind 3 to 45, and any other kind to 0.
					int listType = kind == 2 ? 44 : kind == 3 ? 45 : 0;
					String itemKey = items.u(i).i().u(StringTable.instance.get(57)).l();
					String extra = items.u(i).i().u(StringTable.instance.get(138)).l();
					String title = items.u(i).i().u(StringTable.instance.get(72)).l();
					HashMap headers = buildHeaders(protocol, host, port, request.profile.Mac, AppState.agent);
					// One request object is reused for every page, and only its url changes.
					// Headers and method stay as set for the first page.
					HttpRequest httpRequest = new HttpRequest(19);
					httpRequest.url = UrlTools.instance.resolve(
							request.profile.Url,
							UrlTools.instance.buildListPath(listType, protocol, host,
									port, AppState.account,
									request.category.code, itemKey, "0", "1"));
					httpRequest.headers = headers;
					httpRequest.method = HttpMethods.fromType(request.profile.HttpMethodType);
					HttpResponse httpResponse = HttpClient.execute(httpRequest);
					if (httpResponse.status == 1) {
						if (httpResponse.body != null
								&& !httpResponse.body.equals("")
								&& !(HttpClient.parseJson(
										httpResponse.body) instanceof mt1)
								&& HttpClient.parseJson(
										httpResponse.body) instanceof nt1
								&& HttpClient.parseJson(
										httpResponse.body).i() != null
								&& HttpClient.parseJson(
										httpResponse.body)
										.i()
										.u(StringTable.instance.get(53)) != null
								&& !(HttpClient.parseJson(
										httpResponse.body)
										.i().u(
												StringTable.instance.get(53)) instanceof mt1)) {
							// The total and page size come from the object under key 53. A
							// non-numeric value throws, and the whole item is skipped.
							int total = Integer
									.parseInt(HttpClient.parseJson(
											httpResponse.body)
											.i().u(
													StringTable.instance.get(53))
											.i().u(StringTable.instance.get(51))
											.l());
							int pageSize = Integer
									.parseInt(HttpClient.parseJson(
											httpResponse.body)
											.i().u(
													StringTable.instance.get(53))
											.i().u(StringTable.instance.get(52))
											.l());
							if (total > 0) {
								// Ceiling division gives the page count, e.g. total 45 and
								// pageSize 20 give 3 pages. A pageSize of 0 throws here, and the
								// catch below then skips the item.
								int pages = (total + pageSize - 1) / pageSize;
								// The first response is already page 1, so it is parsed here and
								// the loop starts at page 2.
								parseChannels(list, httpResponse.body,
										extra, title,
										request.category.code,
										itemKey);
								// Keeps paging while the server answers successfully
								int status = 1;
								for (int page = 2; page <= pages && status == 1; page++) {
									httpRequest.url = UrlTools.instance
											.resolve(request.profile.Url,
													UrlTools.instance.buildListPath(listType, protocol, host,
															port,
															AppState.account,
															request.category.code,
															itemKey, "0",
															String.valueOf(page)));
									HttpResponse pageResponse = HttpClient.execute(httpRequest);
									if (pageResponse.status == 1) {
										if (pageResponse.body != null &&
												!pageResponse.body.equals("") &&
												!(HttpClient.parseJson(pageResponse.body) instanceof mt1)
												&&
												HttpClient.parseJson(pageResponse.body) instanceof nt1 &&
												HttpClient.parseJson(pageResponse.body).i() != null &&
												HttpClient.parseJson(pageResponse.body).i().u(StringTable.instance.get(53)) != null
												&& !(HttpClient.parseJson(pageResponse.body).i().u(StringTable.instance.get(53)) instanceof mt1)) {
											parseChannels(
													list,
													pageResponse.body,
													extra,
													title,
													request.category.code,
													itemKey);
											continue;
										}
									}
									// A failed page ends the loop, but later pages are not
									// fetched. A page that answers 1 with an unusable body is
									// skipped and paging goes on.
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

	public static ArrayList parseLinks(ct1 items) {
		ArrayList list = new ArrayList<>();
		for (int i = 0; i < items.s.size(); i++) {
			try {
				// Any entry whose fields cannot be read is dropped, and the rest of the list is
				// still built.
				Category2 entry = new Category2();
				entry.code = items.u(i).i().u(StringTable.instance.get(69))
						.l();
				entry.label = items.u(i).i().u(StringTable.instance.get(70))
						.l();
				list.add(entry);
			} catch (Exception e) {
			}
		}
		return list;
	}

	public static ArrayList parseItems2(ct1 items) {
		ArrayList list = new ArrayList<>();
		for (int i = 0; i < items.s.size(); i++) {
			try {
				Channel c = new Channel();
				c.key = items.u(i).i().u(StringTable.instance.get(57))
						.l();
				c.title = items.u(i).i()
						.u(StringTable.instance.get(58)).l()
						.replace(StringTable.instance.get(73), "&");
				c.command = items.u(i).i().u(StringTable.instance.get(57))
						.l();
				if (items.u(i).i().u(StringTable.instance.get(76)) != null
						&& !(items.u(i).i()
								.u(StringTable.instance.get(76)) instanceof mt1)) {
					// The command becomes the key plus "." plus the value under key 76, when that
					// value is present.
					c.command = c.command
							+ "."
							+ items.u(i).i().u(StringTable.instance.get(76))
									.l();
				}
				if (items.u(i).i().u(StringTable.instance.get(93)) != null
						&& !(items.u(i).i()
								.u(StringTable.instance.get(93)) instanceof mt1)) {
					c.primaryId = items.u(i).i().u(StringTable.instance.get(93))
							.f();
				}
				if (items.u(i).i().u(StringTable.instance.get(94)) != null
						&& !(items.u(i).i()
								.u(StringTable.instance.get(94)) instanceof mt1)) {
					c.secondaryId = items.u(i).i().u(StringTable.instance.get(94))
							.f();
				}
				list.add(c);
			} catch (Exception e) {
			}
		}
		return list;
	}

	/** Adds one entry per season of every item that lists its seasons. */
	public static void appendEpisodes(ct1 items, ArrayList list) {
		for (int i = 0; i < items.s.size(); i++) {
			if (items.u(i).i().u(StringTable.instance.get(110)) != null &&
					!(JsonHelper.getElement(110, items.u(i).i()) instanceof mt1)
					&& JsonHelper.getElement(110, items.u(i).i()) instanceof ct1) {
				ct1 seasons = items.u(i).i()
						.u(StringTable.instance.get(110)).h();
				for (int j = 0; j < seasons.s.size(); j++) {
					Channel c = new Channel();
					c.key = String.valueOf(list.size() + 1);
					c.title = items.u(i).i()
							.u(StringTable.instance.get(72)).l() + " - "
							+ StringTable.instance.get(140)
							+ " " + seasons.u(j).f();
					c.secondaryId = seasons.u(j).f();
					try {
						// The id is the integer after the first colon of the key, e.g. "x:42"
						// gives 42. A key with no colon or a non-numeric part drops to the
						// fallback.
						c.primaryId = Integer.parseInt(items.u(i)
								.i().u(StringTable.instance.get(57)).l()
								.split(":")[1]);
					} catch (Exception e) {
						c.primaryId = -1;
						if (items.u(i)
								.i().u(StringTable.instance.get(138)) != null
								&&
								JsonHelper.getElement(
										138,
										items.u(i).i()) instanceof ot1) {
							// The value under key 138 is used only when it is an ot1. Otherwise
							// primaryId stays -1.
							c.primaryId = items.u(i).i()
									.u(StringTable.instance.get(138)).f();
						}
					}
					// A nested object under 108 with a usable value at 74 makes the entry a
					// "GetEpisode" call carrying that value. Otherwise the string at 108, minus
					// the text from entry 109, is the command.
					if (JsonHelper.getElement(108, items.u(i).i()) instanceof nt1
							&&
							!(JsonHelper.getElement(
									74,
									items.u(i).i()
											.u(StringTable.instance.get(108))
											.i()) instanceof mt1)) {
						c.command = "GetEpisode";
						c.payload = JsonHelper
								.getString(74, items
										.u(i).i()
										.u(StringTable.instance.get(108))
										.i());
					} else {
						c.command = JsonHelper.getString(
								108, items.u(i)
										.i()).replace(StringTable.instance.get(109),
								"");
					}
					list.add(c);
				}
			}
		}
	}

	public EpgResult fetchByRequest(EpgRequest request) {
		EpgResult result = new EpgResult();
		try {
			ApiClient client = new ApiClient(context, 1);
			EpgRequest lookup = new EpgRequest(8);
			lookup.query = request.query;
			HttpResponse response = client.request(lookup);
			client.close();
			// A failed lookup returns an empty result with its default status, not status 2.
			if (response.status != 1) {
				return result;
			}
			return loadEpg(response.body);
		} catch (Exception e) {
			result.status = 2;
			result.error = e.toString();
			return result;
		}
	}

	public EpgResult fetchCached(EpgRefreshRequest request) {
		EpgResult result = new EpgResult();
		try {
			if (request.profileId > 0L && request.group != null && !request.group.isEmpty()
					&& request.code != null && !request.code.isEmpty()) {
				EpgLookup lookup = new EpgLookup();
				lookup.profileId = request.profileId;
				lookup.group = request.group;
				lookup.code = request.code;
				ApiResponse response = sendRequest(lookup);
				// Status 5 is not an error. It leaves the epgData already on the request to be
				// used, while status 1 replaces it with the fetched content.
				if (response.status != 1 && response.status != 5) {
					result.status = response.status;
					result.error = response.error;
					return result;
				}
				if (response.status == 1) {
					request.epgData = (String) ((EpgSource) response.data).content;
				}
				if (request.epgData != null && !request.epgData.isEmpty()) {
					return loadEpg(request.epgData);
				}
			}
		} catch (Exception e) {
			result.status = 2;
			result.error = e.toString();
			return result;
		}
		// Missing ids or empty guide data return the result with its default status.
		return result;
	}

	public ImageResult loadImages(ImageRequest request) {
		Context context = this.context;
		ImageResult result = new ImageResult();
		result.images = new ArrayList<>();
		try {
			// Blank logos are skipped. Images are ";"-separated, and any that fail to load are
			// left out. The status is still 1 even with no images.
			if (request.item.logo != null && !request.item.logo.trim().equals("")) {
				BitmapDrawable drawable = ImageLoader.loadDrawable(context, request.item.logo);
				if (drawable != null) {
					result.images.add(drawable);
				}
			}
			if (request.item.images != null && !request.item.images.trim().equals("")) {
				String[] split = request.item.images.split(";");
				if (split != null && split.length > 0) {
					for (String str : split) {
						BitmapDrawable drawable = ImageLoader.loadDrawable(context, str);
						if (drawable != null) {
							result.images.add(drawable);
						}
					}
				}
			}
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
			refresh.group = request.item.group;
			refresh.code = request.item.code;
			refresh.epgData = request.item.epgData;
			// An empty group falls back to the account, and an empty code falls back to the item
			// number.
			if (refresh.group == null || refresh.group.isEmpty()) {
				refresh.group = AppState.account;
			}
			if (refresh.code == null || refresh.code.isEmpty()) {
				refresh.code = String.valueOf(request.item.number);
			}
			ContentLoader loader = new ContentLoader(context, 5);
			result = loader.fetchCached(refresh);
			// The name lookup runs only when the cached guide produced no items. A null name
			// throws and gives status 2.
			if (result.items != null && !result.items.isEmpty()) {
				return result;
			}
			EpgRequest lookup = new EpgRequest(false);
			lookup.query = request.item.name.trim();
			return loader.fetchByRequest(lookup);
		} catch (Exception e) {
			result.status = 2;
			result.error = e.toString();
			return result;
		}
	}

	public ItemGroupResult readFromFile(FileRequest request) {
		Context context = this.context;
		ItemGroupResult result = new ItemGroupResult();
		try {
			File file = new File(context.getFilesDir(),
					UrlTools.instance.fileNameFor(request.profile.Id));
			// A missing file is reported as status 6 rather than as an error.
			if (file.exists()) {
				result.groups = parsePlaylist(
						context, new FileInputStream(file));
				result.status = 1;
			} else {
				result.status = 6;
			}
		} catch (Exception e) {
			result.status = 2;
			result.error = e.toString();
		}
		return result;
	}

	public ItemGroupResult fetchFromUrl(UrlRequest request) {
		Context context = this.context;
		ItemGroupResult result = new ItemGroupResult();
		try {
			// This setting is static and applies to every HttpURLConnection in the process. It is
			// needed here so that 3xx codes reach the code below instead of being followed.
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(
					request.profile.Url).openConnection();
			httpURLConnection.setRequestMethod(StringTable.instance.get(41));
			if (httpURLConnection.getResponseCode() == 200) {
				// The playlist is expected to hold at least four groups. Fewer throw
				// IndexOutOfBoundsException and give status 2.
				result.groups = parsePlaylist(context,
						httpURLConnection.getInputStream());
				// The first four groups all empty means the playlist holds nothing
				if (((ItemGroup) result.groups.get(0)).items.size() == 0
						&& ((ItemGroup) result.groups.get(1)).items.size() == 0
						&& ((ItemGroup) result.groups.get(2)).items.size() == 0
						&& ((ItemGroup) result.groups.get(3)).items.size() == 0) {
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
				// Each hop uses the redirect header of the last non-200 answer. A missing header
				// makes new URL throw, which gives status 2.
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
				// Any answer other than 200 or 3xx gets the same status as an unknown host.
				result.status = 7;
				return result;
			}
		} catch (UnknownHostException e) {
			result.status = 7;
			return result;
		} catch (ConnectException e) {
			result.status = 10;
			return result;
		} catch (SocketException e) {
			// ConnectException is a SocketException, so its catch must stay above this one to keep
			// its own status.
			result.status = 11;
			return result;
		} catch (SocketTimeoutException e) {
			result.status = 12;
			return result;
		} catch (Exception e) {
			result.status = 2;
			result.error = e.toString();
			return result;
		}
	}

}
