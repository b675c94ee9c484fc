/*
 * Ships a prebuilt SQLCipher database as an asset, copies it into the app's databases folder and
 * reads single values out of it. The constructor runs initialize, which compares DATABASE_VERSION
 * with the version stored in preferences and deletes the local file on a mismatch, then copies the
 * asset if no file exists; a finished copy records the version. Each getter opens the database
 * with a passphrase, taken either from preferences or from the caller, runs one query and reads
 * only the first row. It then closes the cursor and database and returns null, or leaves its
 * result null, when there is no row. onUpgrade only rewrites the stored version, so the next
 * helper recopies the file.
 */
package com.tordarix.hindi_current_affairs.db;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.tordarix.hindi_current_affairs.preference.PreferenceConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class SqlLiteDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "uselessdatadb.db";
    private static final String DB_PATH_SUFFIX = "/databases/";
    /**
     * Raising this makes initialize replace the local file, and makes SQLiteOpenHelper call
     * onUpgrade on a file opened before the replacement.
     */
    private static final int DATABASE_VERSION = 1013;
    /**
     * Static, so the context from the most recent constructor is used by every instance.
     */
    static Context context;
    public SqlLiteDbHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        SqlLiteDbHelper.context = context;
        initialize();
    }

    private boolean databaseExists() {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    private static String getDatabasePath() {
        // Must name the same file as context.getDatabasePath, or the existence checks and the copy
        // target would disagree.
        return context.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
    }

    private void initialize() {
        if (databaseExists()) {
            // Defaults to 1 when nothing is stored, so an existing file without a stored version
            // is deleted unless DATABASE_VERSION is 1.
            int currentversion_of_db = PreferenceConnector.readInteger(context,
                    "DATABASE_VERSION", 1);
            if(DATABASE_VERSION != currentversion_of_db) {
                // If the delete fails, the old file stays and the check below skips the copy.
                if(!context.getDatabasePath(DATABASE_NAME).delete()){
                    Log.e("--","Unable to update database");
                }
            }
        }
        // Checked again because the delete above may have removed the file.
        if (!databaseExists()) {
            CopyDataBaseFromAsset();
        }
    }

    /**
     * Copies the database from the local assets-folder into the app's databases
     * folder by transferring the byte stream.
     */
    public void CopyDataBaseFromAsset() {
        try {
            InputStream myInput;
            myInput = context.getAssets().open(DATABASE_NAME);
            // Path of the database file
            String outFileName = getDatabasePath();

            // if the path doesn't exist first, create it
            File f = new File(context.getApplicationInfo().dataDir
                    + DB_PATH_SUFFIX);
            // mkdir creates only the last folder, so dataDir itself must already exist.
            if (!f.exists())
                f.mkdir();

            // Open the database file as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream; a return of 0 also ends the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            // Reached only after every byte is written; an exception earlier leaves the stored
            // version as it was.
            PreferenceConnector.writeInteger(context,
                    "DATABASE_VERSION", DATABASE_VERSION);
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (Exception e) {
            // Failures are printed and swallowed, so callers get no sign that the copy failed.
            e.printStackTrace();
        }
    }

    public String Get_ChapterDeatil(Activity activity,String filename) {
        // The passphrase is read from preferences under the key shown, with an empty string when
        // it is unset.
        SQLiteDatabase checkDB = getReadableDatabase(PreferenceConnector.readString(activity,"AKBEDYbcd",""));
        String sqlstring = "SELECT data FROM DataTable where datalabel = ?";
        // filename is bound as a parameter, not joined into the SQL text.
        Cursor cursor = checkDB.rawQuery(sqlstring, new String[]{filename});
        if (cursor != null && cursor.moveToFirst()) {
            String GETdata = cursor.getString(0);
            cursor.close();
            checkDB.close();
            // Only the first matching row is used, trimmed by getValue.
            return getValue(GETdata);
        }
        // With no row, cursor and database are still closed before null is returned.
        if (cursor != null) {
            cursor.close();
            checkDB.close();
        }
        return null;
    }

    public String Get_MCQDeatil(String filename,String key) {
        // Unlike Get_ChapterDeatil, the caller supplies the passphrase here.
        SQLiteDatabase checkDB = getReadableDatabase(key);
        String sqlstring = "SELECT tada FROM BBBBB where chpnm = ?";
        String GETdata = null;
        Cursor cursor = checkDB.rawQuery(sqlstring, new String[]{filename});
        if (cursor != null && cursor.moveToFirst()) {
            GETdata = cursor.getString(0);
            cursor.close();
            checkDB.close();
        } else if (cursor != null) {
            cursor.close();
            checkDB.close();
        }
        return GETdata;
    }

    public ArrayList<String> Get_LOGDetail(Activity activity) {
        ArrayList<String> aList= new ArrayList<>();
        SQLiteDatabase checkDB = getReadableDatabase(PreferenceConnector.readString(activity,"AKBEDYbcd",""));
        // Depends on the column order of SELECT *: the first two columns of the first row become a
        // two-element list.
        Cursor cursor = checkDB.rawQuery("SELECT * FROM LoginDetails", null);
        if (cursor != null && cursor.moveToFirst()) {
            aList.add(cursor.getString(0));
            aList.add(cursor.getString(1));
            cursor.close();
            checkDB.close();
            return aList;
        }
        if (cursor != null) {
            cursor.close();
            checkDB.close();
        }
        return null;
    }

    public byte[] Get_IMG(String key) {
        SQLiteDatabase checkDB = getReadableDatabase(key);
        byte[] returnimg = null;
        // Returns the first column of the first row as a blob, or null when the table is empty.
        Cursor cursor = checkDB.rawQuery("SELECT * FROM TB1", null);
        if (cursor != null && cursor.moveToFirst()) {
            returnimg = cursor.getBlob(0);
            cursor.close();
            checkDB.close();
        } else if (cursor != null) {
            cursor.close();
            checkDB.close();
        }
        return returnimg;
    }

    /**
     * Empty because the schema arrives with the copied file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v("oldVersion", "onupgrade");
        Log.v("oldVersion", "" + oldVersion);
        Log.v("newVersion", "" + newVersion);
        // db is open on the file here, so the file is not replaced underneath it: the old version
        // is stored instead, and initialize of the next helper deletes and copies it before opening.
        if (newVersion > oldVersion) {
            // Example: a file at 1012 opened with DATABASE_VERSION 1013 stores 1012, so the next
            // constructor sees 1012 against 1013, deletes the file and recopies it.
            PreferenceConnector.writeInteger(context, "DATABASE_VERSION", oldVersion);
        }
    }

    public ArrayList<String> Get_IvrKey(Activity activity) {
        ArrayList<String> aList= new ArrayList<>();
        SQLiteDatabase checkDB = getReadableDatabase(PreferenceConnector.readString(activity,"AKBEDYbcd",""));
        Cursor cursor = checkDB.rawQuery("SELECT * FROM Credential", null);
        if (cursor != null && cursor.moveToFirst()) {
            String m=cursor.getString(0);
            String b=cursor.getString(1);
            // Example: a 20-character m keeps indices 6 to 12, dropping 6 characters in front and
            // 7 at the end; b drops 10 in front and 5 at the end. Shorter values throw
            // StringIndexOutOfBoundsException.
            m=m.substring(6,m.length()-7);
            b=b.substring(10,b.length()-5);
            aList.add(m);
            aList.add(b);
            cursor.close();
            checkDB.close();
            return aList;
        }
        if (cursor != null) {
            cursor.close();
            checkDB.close();
        }
        return null;
    }

    public void openDataBase() {
        // Copies only when the file is missing; unlike initialize, it does not compare stored
        // versions.
        if (!context.getDatabasePath(DATABASE_NAME).exists()) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying success from Assets folder");
            } catch (final Exception e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
    }

    public String getValue(String s){
        // Drops 5 characters in front and 10 at the end: a 20-character string keeps indices 5 to
        // 9. A string shorter than 15 characters throws StringIndexOutOfBoundsException.
        return s.substring(5, s.length() - 10);
    }

    public String Get_Fpath(String key) {
        SQLiteDatabase checkDB = getReadableDatabase(key);
        String GETdata = null;
        // The first column of the first row, or null when DDDDD has no rows.
        Cursor cursor = checkDB.rawQuery("SELECT * FROM DDDDD", null);
        if (cursor != null && cursor.moveToFirst()) {
            GETdata = cursor.getString(0);
            cursor.close();
            checkDB.close();
        } else if (cursor != null) {
            cursor.close();
            checkDB.close();
        }
        return GETdata;
    }
}
