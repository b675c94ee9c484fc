/*
 * Stand-in for SQLCipher's SQLiteDatabase: the served SQLCipher holds only Android's native
 * libraries, which can't load on the JVM that hosts the app here. It hands on to Android's own
 * android.database.sqlite, so it reads plain (unencrypted) database files only.
 */
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** Android's own SQLite needs no library loaded. */
    public static void loadLibs(Context context) {
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public void close() {
        database.close();
    }
}
