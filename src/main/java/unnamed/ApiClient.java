/*
 * Wraps one SQLite database through the nested Schema helper and turns each request object into a
 * query. Each method fills a result whose status gives the outcome: 1 for success, 3 when an
 * insert returned no row id, and 5 when nothing matched. The constructor opens the database
 * writable whatever mode is given. open, commit and rollback map directly onto SQLite
 * transactions, so the writes between open and commit succeed or vanish together. Records without
 * a table of their own go to the Store table as JSON, keyed by kind, profile id and key.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The local store (favourites, locks, playback records, external EPG sources, guides and their
 * channel mappings). Mode 1 reads; mode 2 writes between open() and commit()/rollback(), and
 * close() rolls back what is still open. Every method answers status 1 on success; a failing
 * query throws to the caller.
 */
public class ApiClient implements AutoCloseable {
    public SQLiteDatabase database;
    public final int mode;
    final Schema helper;
    /**
     * One shared Gson serves every JSON column, both Favorite.Data and Store.Data.
     */
    static final Gson GSON = new Gson();

    public ApiClient(Context context, int mode) {
        this.mode = mode;
        helper = new Schema(context);
        // getWritableDatabase creates the file and runs Schema.onCreate on first use, so the
        // tables exist before any query runs.
        database = helper.getWritableDatabase();
    }

    public void open() {
        // Each open must be paired with exactly one commit or rollback, since one endTransaction
        // closes exactly one beginTransaction.
        database.beginTransaction();
    }

    public void commit() {
        // Marking success before endTransaction is what makes the end commit; without the mark,
        // the end rolls back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public void rollback() {
        // Ending without setTransactionSuccessful discards every write made since open.
        database.endTransaction();
    }

    public void close() {
        // Ends one still-open transaction without marking success, so unfinished writes are rolled
        // back before the helper closes the database.
        if (database.isOpen() && database.inTransaction())
            database.endTransaction();
        helper.close();
    }

    // RXH doubles single quotes for SQL literals; values are bound here, so the doubling goes.
    static String plain(String s) {
        // Example: O''Brien becomes O'Brien; a lone single quote and null both pass through
        // unchanged.
        return s == null ? null : s.replace("''", "'");
    }

    static String text(Cursor c, int i) {
        // Returns null for SQL NULL instead of relying on how getString treats a NULL column.
        return c.isNull(i) ? null : c.getString(i);
    }

    // ---- favourites and locks

    /** Favourites of a profile, newest last. */
    public ChannelsResult queryFavorites(ChannelsRequest request) {
        ChannelsResult result = new ChannelsResult();
        result.entries = new ArrayList<FavoriteEntry>();
        // ORDER BY rowid gives insertion order, and re-adding a favourite deletes and reinserts
        // it, so a re-added favourite moves to the end.
        try (Cursor c = database.rawQuery("SELECT Data, ContentType, CategoryId, ItemId FROM Favorite WHERE ProfileId = ? ORDER BY rowid",
                new String[]{String.valueOf(request.profileId)})) {
            while (c.moveToNext()) {
                // The JSON in Data supplies the rest of the entry; the three columns after it then
                // overwrite contentType, categoryId and itemId.
                FavoriteEntry entry = GSON.fromJson(c.getString(0), FavoriteEntry.class);
                entry.contentType = c.getInt(1);
                entry.categoryId = text(c, 2);
                entry.itemId = c.getLong(3);
                result.entries.add(entry);
            }
        }
        result.status = 1;
        return result;
    }

    /** Adds a favourite (the request's channel). */
    public EpgDefaultResult loadCategoryList(CategoryRequest request) {
        ContentValues v = new ContentValues();
        v.put("ProfileId", request.profile.Id);
        v.put("ContentType", request.section);
        v.put("CategoryId", request.categoryId);
        v.put("ItemId", request.channel.id);
        v.put("Data", GSON.toJson(request.channel));
        // Deleting the same profile, section and channel first keeps one row per favourite;
        // re-adding replaces the stored JSON.
        database.delete("Favorite", "ProfileId = ? AND ContentType = ? AND ItemId = ?",
                new String[]{String.valueOf(request.profile.Id), String.valueOf(request.section), String.valueOf(request.channel.id)});
        EpgDefaultResult result = new EpgDefaultResult();
        // insert returns -1 on failure, so status 3 means the new row was not stored.
        result.status = database.insert("Favorite", null, v) > 0 ? 1 : 3;
        return result;
    }

    /** Removes a favourite (the request's channel); 5 when it was not stored. */
    public ProgramsResult loadPrograms(ProgramsRequest request) {
        ProgramsResult result = new ProgramsResult();
        // delete returns the number of rows removed; any count above 0 gives 1, even when several
        // duplicate rows go at once.
        result.status = database.delete("Favorite", "ProfileId = ? AND ContentType = ? AND ItemId = ?",
                new String[]{String.valueOf(request.profile.Id), String.valueOf(request.section), String.valueOf(request.channel.id)}) > 0 ? 1 : 5;
        return result;
    }

    /** Lock states of a profile. */
    public CategoryResult queryCategoryStates(FavoritesRequest request) {
        CategoryResult result = new CategoryResult();
        result.states = new ArrayList<CategoryState>();
        // There is no ORDER BY, so rows arrive in whatever order SQLite returns them.
        try (Cursor c = database.rawQuery("SELECT ContentType, CategoryId, ItemId, Locked FROM CategoryState WHERE ProfileId = ?",
                new String[]{String.valueOf(request.profileId)})) {
            while (c.moveToNext()) {
                CategoryState state = new CategoryState();
                state.contentType = c.getInt(0);
                state.categoryId = text(c, 1);
                // A NULL ItemId stays null instead of becoming 0.
                state.itemId = c.isNull(2) ? null : c.getLong(2);
                state.locked = c.getInt(3) != 0;
                result.states.add(state);
            }
        }
        result.status = 1;
        return result;
    }

    static String stateWhere(CategoryRow row) {
        // SQL "= NULL" never matches, so a null parentId switches to IS NULL with no placeholder;
        // stateArgs must drop the matching argument.
        return "ProfileId = ? AND ContentType = ? AND CategoryId = ? AND ItemId " + (row.parentId == null ? "IS NULL" : "= ?");
    }

    static String[] stateArgs(CategoryRow row) {
        // ContentType is bound from row.name and ItemId from row.parentId. String.valueOf would
        // turn a null parentId into "null", so that slot is cut. Example: profile 7, name 2,
        // category "12" and parentId null give ["7","2","12"].
        String[] args = {String.valueOf(row.profileId), String.valueOf(row.name), row.categoryId, String.valueOf(row.parentId)};
        return row.parentId == null ? java.util.Arrays.copyOf(args, 3) : args;
    }

    /** Adds the lock row (unlocked) unless it is already stored. */
    public void insertCategory(CategoryRow row) {
        // Checking first makes a repeat call add nothing, which keeps the current Locked value,
        // since the table has no key to block duplicates.
        try (Cursor c = database.rawQuery("SELECT 1 FROM CategoryState WHERE " + stateWhere(row), stateArgs(row))) {
            if (c.moveToNext())
                return;
        }
        ContentValues v = new ContentValues();
        v.put("ProfileId", row.profileId);
        v.put("ContentType", row.name);
        v.put("CategoryId", row.categoryId);
        v.put("ItemId", row.parentId);
        // New rows always start unlocked; updateCategory changes the flag later.
        v.put("Locked", 0);
        database.insert("CategoryState", null, v);
    }

    /** Sets the lock flag of the row; 5 when there is no such row. */
    public StoreResult updateCategory(CategoryUpdate update) {
        ContentValues v = new ContentValues();
        // update.type is a boolean here, stored as 1 or 0.
        v.put("Locked", update.type ? 1 : 0);
        StoreResult result = new StoreResult();
        // Uses the same where-clause and arguments as insertCategory, so it updates exactly the
        // row that insertCategory would have added.
        result.status = database.update("CategoryState", v, stateWhere(update), stateArgs(update)) > 0 ? 1 : 5;
        return result;
    }

    // ---- key/value records (last channel, playback positions, item order)

    void put(String kind, long profileId, String key, Object value) {
        ContentValues v = new ContentValues();
        v.put("Kind", kind);
        v.put("ProfileId", profileId);
        v.put("Key", key);
        v.put("Data", GSON.toJson(value));
        // CONFLICT_REPLACE on the Store primary key (Kind, ProfileId, Key) makes put an upsert: a
        // second put with the same three values replaces the first.
        database.insertWithOnConflict("Store", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    <T> T get(String kind, long profileId, String key, Class<T> type) {
        try (Cursor c = database.rawQuery("SELECT Data FROM Store WHERE Kind = ? AND ProfileId = ? AND Key = ?",
                new String[]{kind, String.valueOf(profileId), key})) {
            // Answers null when nothing is stored, which the callers turn into status 5 or default
            // settings.
            return c.moveToNext() ? GSON.fromJson(c.getString(0), type) : null;
        }
    }

    static String reportKey(PlaybackReport report) {
        // Local reports are keyed by URL and the others by section/category/channel. For example,
        // section 2, category "15" and channel 301 give "2/15/301". saveRecord and loadSettings
        // build the same key, so each finds the other's rows.
        return report.local ? report.url : report.section + "/" + report.categoryId + "/" + report.channelId;
    }

    /** Saves the channel last played. */
    public ChannelOrderResult reorderChannels(ChannelOrderRequest request) {
        // Profile 0 with an empty key keeps one last channel for the whole app, overwritten by
        // each save.
        put("last", 0, "", request.lastChannel);
        ChannelOrderResult result = new ChannelOrderResult();
        result.status = 1;
        return result;
    }

    /** The channel last played (status 5 when none was saved), the saved profile and the settings. */
    public ProfileResult loadProfile() {
        ProfileResult result = new ProfileResult();
        result.lastChannel = get("last", 0, "", LastChannelRef.class);
        result.profile = get("profile", 0, "", com.jalvodor.playmyiptvpro.business.models.Profile.class);
        // Settings come from getSettings, so the defaults apply when none were saved.
        result.settings = getSettings().settings;
        // Status depends only on the last channel; a missing profile or missing settings never
        // gives 5.
        result.status = result.lastChannel != null ? 1 : 5;
        return result;
    }

    /** Saves the profile the app starts with (loadProfile answers it). */
    public void saveProfile(com.jalvodor.playmyiptvpro.business.models.Profile profile) {
        put("profile", 0, "", profile);
    }

    /** Saves a playback position. */
    public RecordResult saveRecord(RecordRequest request) {
        // Keyed per profile and per item, so a new report for the same item replaces the earlier
        // position.
        put("record", request.report.profileId, reportKey(request.report), request.report);
        RecordResult result = new RecordResult();
        result.status = 1;
        return result;
    }

    /** The saved playback position of the report's item; 5 when none was saved. */
    public SettingsResult loadSettings(SettingsRequest request) {
        SettingsResult result = new SettingsResult();
        // Only the report's profile id, local flag, url, section, category and channel take part
        // in the lookup.
        result.report = get("record", request.report.profileId, reportKey(request.report), PlaybackReport.class);
        result.status = result.report != null ? 1 : 5;
        return result;
    }

    /** Saves the item order of one category. */
    public ReorderResult reorder(ReorderRequest request) {
        // Key example: section 1 and category "8" give "1/8"; the whole ids list is stored as one
        // JSON value.
        put("order", request.profileId, request.section + "/" + request.categoryId, request.ids);
        ReorderResult result = new ReorderResult();
        result.status = 1;
        return result;
    }

    // ---- external EPG sources

    static PlaylistEntry entry(Cursor c) {
        PlaylistEntry e = new PlaylistEntry();
        e.id = c.getLong(0);
        e.url = c.getString(1);
        e.local = c.getInt(2) != 0;
        e.updatedAt = c.getLong(3);
        return e;
    }

    /** The stored sources. */
    public GroupsResult fetchStatus() {
        GroupsResult result = new GroupsResult();
        result.items = new ArrayList<PlaylistEntry>();
        try (Cursor c = database.rawQuery("SELECT Id, Url, Local, UpdatedAt FROM Playlist ORDER BY Id", null)) {
            while (c.moveToNext())
                result.items.add(entry(c));
        }
        result.status = 1;
        return result;
    }

    static ContentValues values(PlaylistEntry entry) {
        ContentValues v = new ContentValues();
        // entry.url must not be null, because it is trimmed before storing.
        v.put("Url", entry.url.trim());
        v.put("Local", entry.local ? 1 : 0);
        v.put("UpdatedAt", entry.updatedAt);
        return v;
    }

    public AddPlaylistResult addPlaylistRow(StreamRequest request) {
        AddPlaylistResult result = new AddPlaylistResult();
        // insert answers the new AUTOINCREMENT Id, or -1 on failure, which gives status 3.
        result.newId = database.insert("Playlist", null, values(request.entry));
        result.status = result.newId > 0 ? 1 : 3;
        return result;
    }

    public ChannelSyncResult updatePlaylistSync(ChannelSyncRequest request) {
        ChannelSyncResult result = new ChannelSyncResult();
        // Matched by entry.id; all three columns are overwritten, so the entry must carry current
        // values for each of them.
        result.status = database.update("Playlist", values(request.entry), "Id = ?",
                new String[]{String.valueOf(request.entry.id)}) > 0 ? 1 : 5;
        return result;
    }

    // ---- guides (XMLTV channels, names, programmes)

    static StoreResult ok() {
        // The shared success answer for the guide writes, which set no failure status of their
        // own.
        StoreResult result = new StoreResult();
        result.status = 1;
        return result;
    }

    /** Without items: clears all guide data. With channel ids: clears the guide data of those. */
    public StoreResult clearGuides(DbBatch batch) {
        if (batch.items == null) {
            database.delete("EpgChannel", null, null);
            database.delete("EpgName", null, null);
            database.delete("Programme", null, null);
        } else {
            for (Object key : batch.items) {
                // Keys pass through plain just as the save methods store them, so these deletes
                // match the stored form.
                String[] args = {plain((String) key)};
                database.delete("EpgChannel", "Key = ?", args);
                database.delete("EpgName", "Key = ?", args);
                database.delete("Programme", "Channel = ?", args);
            }
        }
        return ok();
    }

    /** Stores channels (EpgData). */
    public StoreResult saveGuideChannels(DbBatch batch) {
        // Items arrive untyped and are cast; batch.items must not be null here.
        for (Object item : batch.items) {
            EpgData data = (EpgData) item;
            ContentValues v = new ContentValues();
            v.put("Key", plain(data.key));
            v.put("Icon", data.icon);
            // Key is the primary key of EpgChannel, so saving a channel again replaces its icon
            // instead of adding a row.
            database.insertWithOnConflict("EpgChannel", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
        return ok();
    }

    /** Stores localized channel names (EpgName). */
    public StoreResult saveChannelNames(DbBatch batch) {
        for (Object item : batch.items) {
            EpgName name = (EpgName) item;
            ContentValues v = new ContentValues();
            v.put("Key", plain(name.key));
            v.put("Name", plain(name.name));
            v.put("Lang", name.lang);
            // EpgName has no key, so each call appends rows; clearGuides removes them per channel.
            database.insert("EpgName", null, v);
        }
        return ok();
    }

    /** Stores programmes (Programme). */
    public StoreResult saveProgrammes(DbBatch batch) {
        for (Object item : batch.items) {
            Programme p = (Programme) item;
            ContentValues v = new ContentValues();
            v.put("Channel", plain(p.channel));
            v.put("Start", p.start);
            v.put("Stop", p.stop);
            v.put("Title", plain(p.title));
            v.put("SubTitle", plain(p.subTitle));
            v.put("Description", plain(p.description));
            v.put("Details", plain(p.details));
            // Programme rows are appended the same way, with no key to merge repeats.
            database.insert("Programme", null, v);
        }
        return ok();
    }

    /**
     * Reads Icon from column 1 of the caller's cursor, so the callers must select Key and Icon in
     * that order; the names take a second query for each channel.
     */
    EpgData channel(String key, Cursor c) {
        EpgData data = new EpgData();
        data.key = key;
        data.icon = text(c, 1);
        data.names = new ArrayList<EpgName>();
        try (Cursor n = database.rawQuery("SELECT Name, Lang FROM EpgName WHERE Key = ?", new String[]{key})) {
            while (n.moveToNext()) {
                EpgName name = new EpgName();
                name.key = key;
                name.name = n.getString(0);
                name.lang = text(n, 1);
                data.names.add(name);
            }
        }
        return data;
    }

    /** The stored guide of one XMLTV channel id (data null when the channel is not stored). */
    public ApiResponse fetchEpg(CacheRequest request) {
        ApiResponse result = new ApiResponse();
        try (Cursor c = database.rawQuery("SELECT Key, Icon FROM EpgChannel WHERE Key = ?", new String[]{request.id})) {
            if (c.moveToNext()) {
                EpgData data = channel(request.id, c);
                data.programmes = new ArrayList<StoredProgramme>();
                // Start is stored as text, so ORDER BY Start is a text sort; it follows time order
                // only when all values share one fixed-width format.
                try (Cursor p = database.rawQuery("SELECT Start, Stop, Title, SubTitle, Description, Details FROM Programme WHERE Channel = ? ORDER BY Start",
                        new String[]{request.id})) {
                    while (p.moveToNext()) {
                        StoredProgramme e = new StoredProgramme();
                        e.start = p.getString(0);
                        e.stop = p.getString(1);
                        e.title = text(p, 2);
                        e.subTitle = text(p, 3);
                        e.description = text(p, 4);
                        e.details = text(p, 5);
                        data.programmes.add(e);
                    }
                }
                // When the channel is missing, data stays null and status is still 1, so callers
                // test data.
                result.data = data;
            }
        }
        result.status = 1;
        return result;
    }

    /** The stored guide channels with their names. */
    public MetadataResult loadMetadata() {
        MetadataResult result = new MetadataResult();
        result.epgSources = new ArrayList<EpgData>();
        // Ordered by key; each row costs one more query for its names.
        try (Cursor c = database.rawQuery("SELECT Key, Icon FROM EpgChannel ORDER BY Key", null)) {
            while (c.moveToNext())
                result.epgSources.add(channel(c.getString(0), c));
        }
        result.status = 1;
        return result;
    }

    /** Icon and names of one guide channel; 5 when it is not stored. */
    public EpgSourceResult loadEpgInfo(EpgInfoRequest request) {
        EpgSourceResult result = new EpgSourceResult();
        try (Cursor c = database.rawQuery("SELECT Key, Icon FROM EpgChannel WHERE Key = ?", new String[]{request.key})) {
            if (c.moveToNext())
                result.data = channel(request.key, c);
        }
        result.status = result.data != null ? 1 : 5;
        return result;
    }

    /** Finds the guide channel whose name is the query: body = its id, or status 5. */
    public HttpResponse request(EpgRequest request) {
        HttpResponse result = new HttpResponse();
        // Starts at 5, so a query with no match needs no extra branch.
        result.status = 5;
        // COLLATE NOCASE matches names while ignoring ASCII case; LIMIT 1 takes one match when
        // several channels share a name.
        try (Cursor c = database.rawQuery("SELECT Key FROM EpgName WHERE Name = ? COLLATE NOCASE LIMIT 1", new String[]{request.query})) {
            if (c.moveToNext()) {
                result.body = c.getString(0);
                result.status = 1;
            }
        }
        return result;
    }

    // ---- channel-to-guide mappings (ExternalEpg)

    /** The mapping of a channel: status 1 with an EpgSource, or 5 when there is none. */
    public ApiResponse submit(EpgLookup lookup) {
        ApiResponse result = new ApiResponse();
        result.status = 5;
        // Profile, name and key must all match.
        try (Cursor c = database.rawQuery("SELECT Id, EpgId FROM ExternalEpg WHERE ProfileId = ? AND Name = ? AND Key = ?",
                new String[]{String.valueOf(lookup.profileId), lookup.name, lookup.key})) {
            if (c.moveToNext()) {
                EpgSource source = new EpgSource();
                // The row Id goes into url and EpgId into content; fetchEpg(EpgFetchRequest)
                // relies on url holding that Id when it deletes the row.
                source.url = c.getString(0);
                source.content = c.getString(1);
                result.data = source;
                result.status = 1;
            }
        }
        return result;
    }

    /** Drops the mapping row the EpgSource named (its url holds the row id). */
    public ApiResponse fetchEpg(EpgFetchRequest request) {
        ApiResponse result = new ApiResponse();
        // Status is 1 even when no row had that Id.
        database.delete("ExternalEpg", "Id = ?", new String[]{request.sourceUrl});
        result.status = 1;
        return result;
    }

    /** Maps the channel to the guide channel id in request.action. */
    public SyncResult syncEpg(EpgRefreshRequest request) {
        ContentValues v = new ContentValues();
        v.put("ProfileId", request.profileId);
        v.put("Name", request.name);
        v.put("Key", request.categoryId);
        // Key takes request.categoryId and EpgId takes request.epgData. Each call adds a new row,
        // and submit answers only the first match.
        v.put("EpgId", request.epgData);
        SyncResult result = new SyncResult();
        result.status = database.insert("ExternalEpg", null, v) > 0 ? 1 : 3;
        return result;
    }

    /** Saves the settings (getSettings answers them). */
    public void saveSettings(PlayerSettings settings) {
        put("settings", 0, "", settings);
    }

    /** The player settings; the defaults until some are saved. */
    public SettingsQueryResult getSettings() {
        SettingsQueryResult result = new SettingsQueryResult();
        PlayerSettings saved = get("settings", 0, "", PlayerSettings.class);
        // When nothing is saved, result.settings keeps whatever value SettingsQueryResult starts
        // with.
        if (saved != null)
            result.settings = saved;
        result.status = 1;
        return result;
    }

    /** The SQLite file and its schema. */
    static final class Schema extends android.database.sqlite.SQLiteOpenHelper {
        static final String NAME = "app.db";

        Schema(Context context) {
            // Version 1: the file is created with this schema once, and onUpgrade runs only when
            // this number rises.
            super(context, NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Favorite and CategoryState have no primary key; the methods above keep their rows
            // unique by delete-then-insert and check-then-insert.
            db.execSQL("CREATE TABLE Favorite (ProfileId INTEGER, ContentType INTEGER, CategoryId TEXT, ItemId INTEGER, Data TEXT)");
            db.execSQL("CREATE TABLE CategoryState (ProfileId INTEGER, ContentType INTEGER, CategoryId TEXT, ItemId INTEGER, Locked INTEGER)");
            db.execSQL("CREATE TABLE Playlist (Id INTEGER PRIMARY KEY AUTOINCREMENT, Url TEXT, Local INTEGER, UpdatedAt INTEGER)");
            db.execSQL("CREATE TABLE EpgChannel (Key TEXT PRIMARY KEY, Icon TEXT)");
            db.execSQL("CREATE TABLE EpgName (Key TEXT, Name TEXT, Lang TEXT)");
            db.execSQL("CREATE TABLE Programme (Channel TEXT, Start TEXT, Stop TEXT, Title TEXT, SubTitle TEXT, Description TEXT, Details TEXT)");
            db.execSQL("CREATE TABLE ExternalEpg (Id INTEGER PRIMARY KEY AUTOINCREMENT, ProfileId INTEGER, Name TEXT, Key TEXT, EpgId TEXT)");
            // This composite primary key is what lets put replace records by kind, profile and
            // key.
            db.execSQL("CREATE TABLE Store (Kind TEXT, ProfileId INTEGER, Key TEXT, Data TEXT, PRIMARY KEY (Kind, ProfileId, Key))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
