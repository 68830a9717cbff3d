/*
 * Runs a migration by picking a writable temporary file in tempDir and walking the source tree
 * with a FileCopyVisitor rooted at tempDir. The public fields isTree, tempDir, mediaScanner,
 * resolver and source must be set before runMigration, which fills in tempFile itself. The walk
 * only runs when source reports ready, and the temporary file is deleted in every case.
 */
package app.storage.copy;

import app.logging.BrowserUtils;

import progress.ProgressCallback;

import app.storage.ColorAttributes;

import app.stream.StreamResolver;

import app.text.StringUtils;

import app.visitor.TreeVisitor;

import android.content.ContentResolver;

import androidx.fragment.app.v_2;

import com.google.android.gms.internal.ads.kd1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import valnonix.apps.vd.R;

/**
 * Moves the document tree at {@link #source} into {@link #tempDir}. Each file is
 * copied through a temporary {@code .migration_file_} file, which is deleted
 * once the migration ends.
 */
public final class MigrationJob
{
    public boolean isTree;
    public File tempDir;
    public File tempFile;
    public ProgressCallback mediaScanner;

    public ContentResolver resolver;
    public ColorAttributes source;

    public final File nextMigrationFile()
    {
        // tries the suffixes 1 to 15 until a file can be created and written
        int cnt = 1;
        while (cnt < 16) {
            // Each probe deletes any old file of that name, creates it, opens it for writing and
            // deletes it again, so the returned candidate does not exist but has been shown to be
            // writable.
            File candidate = new File(tempDir, kd1.i(".migration_file_", cnt));
            try {
                candidate.delete();
                candidate.createNewFile();
                new FileOutputStream(candidate).close();
                candidate.delete();
                return candidate;
            }
            catch (IOException e) {
                BrowserUtils.logThrowable(e);
                candidate.toString();
                StreamResolver.buildUrl("c");
            }
            cnt++;
        }
        // Reached only when every one of the 15 candidates throws.
        throw new v_2(StringUtils.formatString(R.string.generateUniqueFileErrorMsgFormat, ".migration_file_"), 0);
    }

    public final void runMigration()
    {
        ColorAttributes source = this.source;
        try {
            tempFile = nextMigrationFile();
            FileCopyVisitor copyVisitor = new FileCopyVisitor(this, tempDir);
            TreeVisitor visitor = new TreeVisitor(source, copyVisitor);
            if (source.isReady()) {
                visitor.visit(source);
            }
        }
        catch (Exception e) {
            source.getUri().getPath();
            StreamResolver.buildUrl("c");
            // The exception is rethrown unchanged once the walk stops, and the finally block still
            // removes the temporary file.
            throw e;
        }
        finally {
            File tmp = tempFile;
            if (tmp != null) {
                tmp.delete();
            }
        }
    }
}
