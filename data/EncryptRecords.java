/*
 * Encrypts every record of a JSON object read whole from stdin as UTF-8, keeps each label, and
 * prints the results as one JSON object with no trailing newline. When there is at least one
 * record, both args[0] and args[1] must be given, or the first record throws
 * ArrayIndexOutOfBoundsException.
 */
import com.tordarix.hindi_current_affairs.cryptography.AESEnDecryption;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

/**
 * Reads {label: json text} on stdin and prints {label: encrypted text}, each record encrypted with
 * the app's own AESEnDecryption.encryptStrAndToBase64(value, key, json). Run by make_db.py.
 */
public class EncryptRecords {
    public static void main(String[] args) throws Exception {
        InputStream in = System.in;
        JSONObject records = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        JSONObject encrypted = new JSONObject();
        for (Iterator<String> labels = records.keys(); labels.hasNext(); ) {
            String label = labels.next();
            // Element order mirrors the tests, which decrypt with Get_IvrKey's element 1 first and
            // element 0 second, as args[1] and args[0] are passed here.
            encrypted.put(label, AESEnDecryption.encryptStrAndToBase64(args[1], args[0], records.getString(label)));
        }
        System.out.print(encrypted);
    }
}
