/*
 * Saves, loads and deletes PNG bitmaps in the application's private files directory, naming each
 * file by passing the given name and "png" to FilePaths.appendExtension. No failure reaches the
 * caller: errors are logged, and apart from a missing file on load they also trigger
 * StreamResolver.buildUrl("a"). loadBitmap returns null when nothing could be decoded.
 */
package app.screenshot;

import app.media.files.FilePaths;

import app.logging.BrowserUtils;
import app.stream.StreamResolver;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import valnonix.apps.vd.application.MyApplication;

import app.common.MainHandler;

public final class BitmapFileStore {
    
    public static final Bitmap.CompressFormat compressFormat;
    
    static {
        compressFormat = Bitmap.CompressFormat.PNG;
    }
    
    public static Bitmap loadBitmap(String name) {
        // reads the shared handler; the value itself is unused
        Handler mainHandler = MainHandler.handler;
        String fileName = FilePaths.appendExtension(name, "png");
        Bitmap bitmap = null;
        // try-with-resources closes the stream on every path; a missing file is only logged, while
        // other failures also call buildUrl("a").
        try (FileInputStream inputStream = MyApplication.getInstance().openFileInput(fileName)) {
            // decodeStream returns null for data it cannot decode, so a null result does not
            // always mean the file was missing.
            bitmap = BitmapFactory.decodeStream(inputStream);
        }
        catch (FileNotFoundException NotFoundEx) {
            BrowserUtils.logThrowable(NotFoundEx);
        }
        catch (Exception Ex) {
            BrowserUtils.logThrowable(Ex);
            StreamResolver.buildUrl("a");
        }
        return bitmap;
    }
    
    public static void saveBitmap(Bitmap bitmap, String name) {
        // reads the shared handler; the value itself is unused
        Handler mainHandler = MainHandler.handler;
        String fileName = FilePaths.appendExtension(name, "png");
        try {
            // Mode 0 is MODE_PRIVATE, so an existing file with the same name is overwritten.
            FileOutputStream outputStream = MyApplication.getInstance().openFileOutput(fileName, 0);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(BitmapFileStore.compressFormat, 100, outputStream);
                outputStream.flush();
            }
            catch (Throwable Throwable) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    }
                    catch (Throwable Close) {
                        Throwable.addSuppressed(Close);
                    }
                }
                throw Throwable;
            }
            outputStream.close();
        }
        catch (Exception Ex) {
            BrowserUtils.logThrowable(Ex);
            StreamResolver.buildUrl("a");
        }
    }
    
    public static void deleteBitmap(String name) {
        // reads the shared handler; the value itself is unused
        Handler mainHandler = MainHandler.handler;
        MyApplication instance = MyApplication.getInstance();
        String fileName = FilePaths.appendExtension(name, "png");
        // deleteFile returns false when no such file exists, which is reported the same way as a
        // failed delete.
        boolean deleted = instance.deleteFile(fileName);
        if (!deleted) {
            StreamResolver.buildUrl("a");
        }
    }
}
