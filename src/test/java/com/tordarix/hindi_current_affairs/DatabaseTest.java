/*
 * Checks SqlLiteDbHelper against the database file it installs. The first helper copies the
 * shipped file into the app's database path, later helpers copy it again only when the version
 * kept in preferences differs, and the stored records decrypt with the key pair the database
 * returns.
 */
package com.tordarix.hindi_current_affairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.tordarix.hindi_current_affairs.cryptography.AESEnDecryption;
import com.tordarix.hindi_current_affairs.db.SqlLiteDbHelper;
import com.tordarix.hindi_current_affairs.preference.PreferenceConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DatabaseTest extends AppTestBase {
    /**
     * Each test gets a fresh instance and Robolectric a fresh app data directory, so the file
     * starts absent in every test.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final File file = activity.getDatabasePath(SqlLiteDbHelper.DATABASE_NAME);

    @Test
    public void theShippedDatabaseIsCopiedOnFirstUseAndItsRecordsDecrypt() {
        assertTrue(!file.exists());
        SqlLiteDbHelper db = new SqlLiteDbHelper(activity);
        assertTrue(file.exists());
        ArrayList<String> key = db.Get_IvrKey(activity);
        // Element 1 and element 0 of Get_IvrKey go first and second into the decrypt call, the
        // same order in which EncryptRecords passes args[1] and args[0].
        String record = AESEnDecryption.decryptStrAndFromBase64(key.get(1), key.get(0), db.Get_ChapterDeatil(activity, "2021"));
        assertTrue(record.startsWith("{\"2021\": {\"January\": [{\"question\""));
    }

    @Test
    public void theDatabaseIsCopiedAgainOnlyWhenTheStoredVersionDiffers() throws Exception {
        new SqlLiteDbHelper(activity);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        new SqlLiteDbHelper(activity);
        // Still 3 bytes: the stored version matched, so the helper left the overwritten file
        // alone.
        assertEquals(3, file.length());
        // A stored version of 1012 differs, so the next helper copies the file again. Afterwards
        // key element 0 reads back with 7 characters and the stored version is 1013.
        PreferenceConnector.writeInteger(activity, "DATABASE_VERSION", 1012);
        SqlLiteDbHelper db = new SqlLiteDbHelper(activity);
        assertEquals(7, db.Get_IvrKey(activity).get(0).length());
        assertEquals(1013, PreferenceConnector.readInteger(activity, "DATABASE_VERSION", 0));
    }

    @Test
    public void anOlderFileIsReadWholeByItsOpenHelperAndReplacedBeforeTheNextOpensIt() {
        new SqlLiteDbHelper(activity);
        SQLiteDatabase older = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
        // Written with plain SQLite. The stored value has five characters before and ten after the
        // text that Get_ChapterDeatil returns, which here is "older".
        older.execSQL("UPDATE DataTable SET data = '12345older0123456789' WHERE datalabel = '2021'");
        older.setVersion(1012);
        older.close();
        SqlLiteDbHelper db = new SqlLiteDbHelper(activity);
        // Read twice through the same helper, and both times the result comes from the older file.
        assertEquals("older", db.Get_ChapterDeatil(activity, "2021"));
        assertEquals("older", db.Get_ChapterDeatil(activity, "2021"));
        // A new helper replaces the older file, after which the record decrypts to JSON again.
        db = new SqlLiteDbHelper(activity);
        ArrayList<String> key = db.Get_IvrKey(activity);
        assertTrue(AESEnDecryption.decryptStrAndFromBase64(key.get(1), key.get(0), db.Get_ChapterDeatil(activity, "2021")).startsWith("{\"2021\""));
    }

    @Test
    public void aWrongKeyDecryptsToEmpty() {
        SqlLiteDbHelper db = new SqlLiteDbHelper(activity);
        ArrayList<String> key = db.Get_IvrKey(activity);
        // A wrong key gives an empty string rather than an exception.
        assertEquals("", AESEnDecryption.decryptStrAndFromBase64(key.get(1), "wrong-key", db.Get_ChapterDeatil(activity, "VideosLink")));
    }
}
