/*
 * Maps each key to one file in the app's private files folder. exists, read and delete reach that
 * file through getFilesDir, and putBytes reaches it through openFileOutput, which writes into the
 * same folder. Read and write failures are logged and turned into null or false rather than
 * thrown.
 */
package storage;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.logging.BrowserUtils;
import app.stream.StreamResolver;

/**
 * Named byte blobs kept as private files of the app, each file named as the key plus a suffix.
 */
public class FileStorage {
    public final Object context;
    public final String suffix;
    public final String tag;

    public FileStorage(Context context) {
        this(context, "", "FileStorage");
    }

    public FileStorage(Context context, String suffix, String tag) {
        this.context = context;
        this.suffix = suffix;
        this.tag = tag;
    }

    public final String fileName(String key) {
        return key + suffix;
    }

    public final File file(String key) {
        return new File(((Context) context).getFilesDir(), fileName(key));
    }

    public final boolean exists(String key) {
        return file(key).exists();
    }

    /**
     * The whole file, or null when it is missing or cannot be read.
     */
    public final byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length at open time. The loop keeps reading
            // because one read() may return fewer bytes, and if the stream ends early the unfilled
            // tail stays zero.
            byte[] data = new byte[(int) file.length()];
            int done = 0;
            while (done < data.length) {
                int n = in.read(data, done, data.length - done);
                if (n < 0) {
                    break;
                }
                done += n;
            }
            return data;
        } catch (IOException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl(tag);
            return null;
        }
    }

    public final boolean putBytes(String key, byte[] data) {
        // MODE_PRIVATE replaces any earlier content. The key must not contain a path separator,
        // because openFileOutput rejects one with an IllegalArgumentException that this catch does
        // not take.
        try (FileOutputStream out = ((Context) context).openFileOutput(fileName(key), Context.MODE_PRIVATE)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl(tag);
            return false;
        }
    }

    public final boolean delete(String key) {
        // Returns false when the file was missing or could not be removed.
        return file(key).delete();
    }
}
