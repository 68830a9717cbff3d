/*
 * Callback for renaming a file given the new name and its FileInfo, which may fail with
 * IOException or RenameException.
 */
package app.settings;

import app.errors.RenameException;
import fileinfo.FileInfo;

import java.io.IOException;

public interface RenameTarget
{
    void rename(final String name, final FileInfo fileInfo) throws IOException, RenameException;
}
