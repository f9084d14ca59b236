/*
 * Saves and loads whole text entries as UTF-8 files, named after the entry, in the app's files
 * directory. Save replaces an entry, and load returns null when it cannot read one; input/output
 * errors are logged, not thrown.
 */
package storage;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Text entries saved as files in the app's files directory. */
public final class LocalStore {
    public static void save(Context context, String name, String data) {
        // Opening without append truncates the file, so each save replaces the whole entry. A name
        // containing "/" points into a subdirectory, which must already exist.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            // data must not be null: getBytes would throw NullPointerException, which the
            // IOException catch does not handle.
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("LocalStore", "save " + name + ": " + e.getMessage(), e);
        }
    }

    /** The saved text, or null when the entry is missing or unreadable. */
    public static String load(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // isFile is false both for a missing entry and for a directory of that name, and both give
        // null.
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // An empty saved entry loads as "", not null, so callers can tell an empty entry from
            // a missing one.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e("LocalStore", "load " + name + ": " + e.getMessage(), e);
            return null;
        }
    }
}
