/*
 * Opens the SQLite database named "AltitudeLocation" at version 1. When that database is first
 * created, it builds one Location table, with an autoincrementing integer _id and eleven text
 * columns.
 */
package quarivik.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "AltitudeLocation";
    /**
     * Passed to SQLiteOpenHelper, which calls onUpgrade when this number is higher than the
     * version stored in an existing database.
     */
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "";
        sql += "CREATE TABLE IF NOT EXISTS Location ";
        sql += "(_id integer primary key autoincrement, ";
        sql += "title text, ";
        sql += "address text, ";
        sql += "locality text, ";
        sql += "postalCode text, ";
        sql += "countryName text, ";
        // Altitude, latitude and longitude are stored as text, so SQL sorting or comparison on
        // them is textual, not numeric.
        sql += "altitude text, ";
        sql += "latitude text, ";
        sql += "longitude text, ";
        sql += "date text, ";
        sql += "notes text, ";
        sql += "rating text);";
        db.execSQL(sql);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // TODO: actions to do in case of database upgrade
    }

}
