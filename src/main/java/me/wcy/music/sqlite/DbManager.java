/*
 * Holds one SQLiteOpenHelper for music.db in a static field. getInstance returns null until init
 * has run.
 */
package me.wcy.music.sqlite;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database of lessons. The application hands it its Context once at start.
 */
public class DbManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "music.db";
    private static DbManager sInstance;

    private DbManager(Context context) {
        // Version 1 with no cursor factory. onCreate runs on the first open of a new database, and
        // onUpgrade does nothing, so raising the version would leave the old table as it is.
        super(context, DB_NAME, null, 1);
    }

    public static void init(Context context) {
        // Keeping the application context means the static instance never holds on to an activity.
        sInstance = new DbManager(context.getApplicationContext());
    }

    public static DbManager getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // season is TEXT and is matched exactly, so getlessoncount("3") does not count a row
        // stored as "03".
        db.execSQL("CREATE TABLE lesson (_id INTEGER PRIMARY KEY AUTOINCREMENT, season TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The number of lessons of this season.
     */
    public int getlessoncount(String season) {
        // COUNT(*) always yields exactly one row, so longForQuery never meets an empty cursor; a
        // season with no rows gives 0.
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(),
                "SELECT COUNT(*) FROM lesson WHERE season = ?", new String[]{season});
    }
}
