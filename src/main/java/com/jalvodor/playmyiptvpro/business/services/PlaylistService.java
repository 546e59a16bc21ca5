/*
 * Runs store and network actions and wraps every outcome in an ApiResponse built by answer: status
 * 1 on success, 2 with the exception text on failure, and 7 for a non-2xx HTTP reply. Store
 * actions go through withStore, which creates an ApiClient, runs the action and closes the client
 * afterwards, so an action never closes it itself. Backup and restore both walk TABLES, so they
 * cover the same tables in the same order. serviceStatus counts a different list of its own.
 */
package com.jalvodor.playmyiptvpro.business.services;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvodor.playmyiptvpro.business.models.Profile;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AppState;
import unnamed.ExportRequest;
import unnamed.ImportRequest;
import unnamed.MediaInfoRequest;
import unnamed.ProfileExportRequest;
import unnamed.ProxyRequest;
import unnamed.SessionRequest;

/** File and service actions: store backup and restore, profile export, status, media info, session, proxy. */
public class PlaylistService {
    /**
     * Tables that export copies and import clears, then refills; a table named here is emptied on
     * every import, even when the backup file has no entry for it.
     */
    static final String[] TABLES = {"Favorite", "CategoryState", "Playlist", "ExternalEpg", "Store"};
    final Context context;
    final Gson gson = new Gson();

    public PlaylistService(Context context) {
        this.context = context;
    }

    /**
     * Single builder of every reply, so the status codes stay the same across all methods.
     */
    static ApiResponse answer(int status, Object data, String message) {
        ApiResponse r = new ApiResponse();
        r.status = status;
        r.data = data;
        r.message = message;
        return r;
    }

    /**
     * Work done against the store; it may throw, and withStore turns the exception into a status 2
     * reply.
     */
    interface Action {
        ApiResponse run(ApiClient db) throws Exception;
    }

    /**
     * The client is closed in finally whether the action returns or throws; an exception from the
     * constructor, the action or close becomes answer(2, null, e.toString()).
     */
    ApiResponse withStore(int mode, Action action) {
        try {
            ApiClient db = new ApiClient(context, mode);
            try {
                return action.run(db);
            } finally {
                db.close();
            }
        } catch (Exception e) {
            return answer(2, null, e.toString());
        }
    }

    /** Writes the user's tables (rows as column maps) to request.path. */
    public Object exportFile(ExportRequest request) {
        return withStore(1, db -> {
            // LinkedHashMap keeps the TABLES order in the JSON and each row keeps its column
            // order; a table with two rows becomes a key mapped to a two-element array.
            Map<String, ArrayList<Map<String, String>>> backup = new LinkedHashMap<>();
            for (String table : TABLES) {
                ArrayList<Map<String, String>> rows = new ArrayList<>();
                try (Cursor c = db.database.rawQuery("SELECT * FROM " + table, null)) {
                    while (c.moveToNext()) {
                        Map<String, String> row = new LinkedHashMap<>();
                        for (int i = 0; i < c.getColumnCount(); i++)
                            row.put(c.getColumnName(i), c.isNull(i) ? null : c.getString(i));
                        rows.add(row);
                    }
                }
                backup.put(table, rows);
            }
            // The whole backup is built in memory and then written in one call; an existing file
            // at request.path is overwritten.
            Files.write(new File(request.path).toPath(), gson.toJson(backup).getBytes(StandardCharsets.UTF_8));
            return answer(1, null, request.path);
        });
    }

    /** Replaces the user's tables with the rows of a backup file. */
    public Object importFile(ImportRequest request) {
        return withStore(2, db -> {
            // The file is read and parsed before any table is touched, so an unreadable or
            // malformed file ends in status 2 with the tables unchanged.
            String json = new String(Files.readAllBytes(new File(request.path).toPath()), StandardCharsets.UTF_8);
            Map<String, ArrayList<Map<String, String>>> backup = gson.fromJson(json,
                    new TypeToken<Map<String, ArrayList<Map<String, String>>>>() { }.getType());
            // The deletes and inserts run between open and commit; any exception calls rollback
            // and is rethrown, so withStore reports it as status 2.
            db.open();
            try {
                for (String table : TABLES) {
                    // Emptied first even when the backup lacks the table, so a missing key
                    // restores that table as empty.
                    db.database.delete(table, null, null);
                    if (backup.get(table) == null)
                        continue;
                    for (Map<String, String> row : backup.get(table)) {
                        android.content.ContentValues v = new android.content.ContentValues();
                        // Every column goes in as a string, nulls included; insertOrThrow makes a
                        // row that cannot be inserted fail the whole import.
                        row.forEach(v::put);
                        db.database.insertOrThrow(table, null, v);
                    }
                }
                db.commit();
            } catch (Exception e) {
                db.rollback();
                throw e;
            }
            return answer(1, null, request.path);
        });
    }

    /** Writes one profile as JSON to request.path. */
    public Object exportProfile(ProfileExportRequest request) {
        try {
            // No store is opened; Gson writes the profile's public fields under their own names,
            // such as Name and Url.
            Files.write(new File(request.path).toPath(), gson.toJson(request.profile).getBytes(StandardCharsets.UTF_8));
            return answer(1, null, request.path);
        } catch (Exception e) {
            return answer(2, null, e.toString());
        }
    }

    /** Row counts of the store's tables. */
    public Object serviceStatus() {
        return withStore(1, db -> {
            Map<String, Long> counts = new LinkedHashMap<>();
            // This list differs from TABLES: Store is not counted, while EpgChannel and Programme
            // are; queryNumEntries counts every row of the table.
            for (String table : new String[]{"Favorite", "CategoryState", "Playlist", "ExternalEpg", "EpgChannel", "Programme"})
                counts.put(table, android.database.DatabaseUtils.queryNumEntries(db.database, table));
            return answer(1, counts, null);
        });
    }

    /** Content type (data) and length (message) of a media url; status 7 for an HTTP error. */
    public Object mediaInfo(MediaInfoRequest request) {
        try {
            // Only the response code and headers are read, never the body; code / 100 == 2 gives
            // status 1, so 206 gives 1 and 404 (404 / 100 = 4) gives 7.
            HttpURLConnection con = (HttpURLConnection) new URL(request.url).openConnection();
            int code = con.getResponseCode();
            // getContentLengthLong returns -1 when the length is unknown, so the message is then
            // "-1".
            ApiResponse r = answer(code / 100 == 2 ? 1 : 7, con.getContentType(), String.valueOf(con.getContentLengthLong()));
            con.disconnect();
            return r;
        } catch (Exception e) {
            return answer(2, null, e.toString());
        }
    }

    /** Makes the request's profile the current one. */
    public Object handleSession(SessionRequest request) {
        // Only the shared current profile is set; nothing is written to the store, and the same
        // profile is echoed back as data.
        AppState.currentProfile = request.profile;
        return answer(1, request.profile, null);
    }

    /** Body of a url (data); status 7 for an HTTP error. */
    public Object proxy(ProxyRequest request) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(request.url).openConnection();
            int code = con.getResponseCode();
            // For a non-2xx code the body is not read, and the HTTP reason phrase becomes the
            // message.
            if (code / 100 != 2)
                return answer(7, null, con.getResponseMessage());
            try (InputStream in = con.getInputStream()) {
                // The whole body is read into memory and decoded as UTF-8, whatever charset the
                // server declares.
                return answer(1, new String(in.readAllBytes(), StandardCharsets.UTF_8), null);
            }
        } catch (Exception e) {
            return answer(2, null, e.toString());
        }
    }
}
