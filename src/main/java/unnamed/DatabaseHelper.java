package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's SQLite file and its schema; ApiClient runs the queries. */
public class DatabaseHelper extends SQLiteOpenHelper {
    static final String NAME = "app.db";

    public DatabaseHelper(Context context) {
        super(context, NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Favorite (ProfileId INTEGER, ContentType INTEGER, CategoryId TEXT, ItemId INTEGER, Data TEXT)");
        db.execSQL("CREATE TABLE CategoryState (ProfileId INTEGER, ContentType INTEGER, CategoryId TEXT, ItemId INTEGER, Locked INTEGER)");
        db.execSQL("CREATE TABLE Playlist (Id INTEGER PRIMARY KEY AUTOINCREMENT, Url TEXT, Local INTEGER, UpdatedAt INTEGER)");
        db.execSQL("CREATE TABLE EpgChannel (Key TEXT PRIMARY KEY, Icon TEXT)");
        db.execSQL("CREATE TABLE EpgName (Key TEXT, Name TEXT, Lang TEXT)");
        db.execSQL("CREATE TABLE Programme (Channel TEXT, Start TEXT, Stop TEXT, Title TEXT, SubTitle TEXT, Description TEXT, Details TEXT)");
        db.execSQL("CREATE TABLE ExternalEpg (Id INTEGER PRIMARY KEY AUTOINCREMENT, ProfileId INTEGER, Name TEXT, Key TEXT, EpgId TEXT)");
        db.execSQL("CREATE TABLE Store (Kind TEXT, ProfileId INTEGER, Key TEXT, Data TEXT, PRIMARY KEY (Kind, ProfileId, Key))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
