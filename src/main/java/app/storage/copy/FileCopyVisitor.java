/*
 * Copies a document tree into a local directory and mirrors its folders as it goes.
 * preVisitDirectory moves the shared targetDir cursor down into a new subfolder, visitFile streams
 * each file into the job's temporary file and renames it into targetDir, and postVisitDirectory
 * moves the cursor back up. The pre and post calls must pair around each directory's contents, or
 * later files land in the wrong folder. The source root itself is neither created nor left, so its
 * contents go straight into the starting directory. Each copied entry is then deleted from the
 * source, with the tree-mode exception in deleteMigrationFile.
 */
package app.storage.copy;

import app.media.files.FilePaths;

import app.logging.BrowserUtils;

import app.background.BackgroundTask;

import init.AppInitializer;

import app.storage.ColorAttributes;

import app.text.StringUtils;

import android.provider.DocumentsContract;

import androidx.fragment.app.v_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import valnonix.apps.vd.R;

public final class FileCopyVisitor extends ColorAttributes
{
    public final MigrationJob migrationJob;
    public File targetDir;

    public FileCopyVisitor(MigrationJob job, File targetDir)
    {
        migrationJob = job;
        this.targetDir = targetDir;
        // mkdir returns false without failing when the directory already exists, so an existing
        // target is reused.
        targetDir.mkdir();
    }

    public final void deleteMigrationFile(ColorAttributes colorAttributes)
    {
        MigrationJob migrationJob2 = migrationJob;
        try {
            // In tree mode directories are kept and only files are deleted, while outside tree
            // mode every entry passed in is deleted; a missing document is only logged, so the
            // walk goes on.
            if (!migrationJob2.isTree || !colorAttributes.isDirectory()) {
                DocumentsContract.deleteDocument(migrationJob2.resolver, colorAttributes.getUri());
            }
        }
        catch (FileNotFoundException e) {
            BrowserUtils.logThrowable(e);
        }
    }

    @Override
    public final int visitFile(ColorAttributes colorAttributes)
    {
        String name = colorAttributes.getName();
        String prefix = ".migration_file_";
        // Entries with the job's temporary-file prefix are neither copied nor deleted.
        if (name.startsWith(prefix)) {
            return 1;
        }
        // .nomedia files are still copied but publish no progress text.
        if (!FilePaths.getFileName(name).equals(".nomedia")) {
            BackgroundTask.publishTaskProgress((BackgroundTask) migrationJob.mediaScanner.task, new String[]{AppInitializer.describeFile(name)});
        }
        // the data goes to the temporary file first, which is then renamed into the target directory
        try (InputStream inputStream = migrationJob.resolver.openInputStream(colorAttributes.getUri());
             OutputStream outputStream = new FileOutputStream(migrationJob.tempFile)) {
            // A null stream from the resolver is reported with the same error as an I/O failure.
            if (inputStream == null) {
                throw new v_2(StringUtils.getString(R.string.unknownFileErrorMsg), 0);
            }
            File file = new File(targetDir, colorAttributes.getName());
            // Copies in 8192-byte chunks, and each write uses the count read because the last
            // chunk can be short: a 20000-byte file is written as 8192, 8192 and 3616.
            byte[] bArr = new byte[8192];
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                outputStream.write(bArr, 0, read);
            }
            // Removes the source only after every byte is written and the rename into the
            // target directory has succeeded.
            if (!migrationJob.tempFile.renameTo(file)) {
                throw new v_2(StringUtils.getString(R.string.unknownFileErrorMsg), 0);
            }
            deleteMigrationFile(colorAttributes);
        }
        catch (IOException e) {
            // Any I/O failure, including one raised while closing the streams, is reported with
            // the same generic message.
            throw new v_2(StringUtils.getString(R.string.unknownFileErrorMsg), 0);
        }
        return 1;
    }

    @Override
    public final void postVisitDirectory(ColorAttributes colorAttributes)
    {
        // only jump back up one directory if it's NOT the tree root
        if (!colorAttributes.getUri().equals(migrationJob.source.getUri())) {
            targetDir = targetDir.getParentFile();
        }
        
        // Runs after the directory's contents have been handled, so the directory is empty when
        // deletion is tried; the root is included.
        deleteMigrationFile(colorAttributes);
    }

    @Override
    public final int preVisitDirectory(ColorAttributes colorAttributes)
    {
        // only create a subfolder if it's NOT the actual source root folder
        if (!colorAttributes.getUri().equals(migrationJob.source.getUri())) {
            File subDir = new File(targetDir, colorAttributes.getName());
            targetDir = subDir;
            subDir.mkdir();
        }

        return 1;
    }
}
