/*
 * Handles the result of a directory picker for the migration. Only a folder that is a public
 * download directory, or the default album folder under one of the storage roots, is accepted. A
 * match starts BackgroundTask for the host task on Executors2.EXECUTOR. Any other folder gets an
 * error message, while a cancelled pick or one with no uri does nothing.
 */
package app.migration;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;

import app.activityresult.ActivityResultCallback;
import app.background.BackgroundTask;
import components.AppComponents;
import executors.Executors2;
import app.storage.Holder;
import app.text.StringUtils;
import app.ui.ColorAttributes;
import downloadui.DownloadTask;

import valnonix.apps.vd.R;

public final class DirectoryPickerResultHandler implements ActivityResultCallback {

    public final DownloadTask host;

    public DirectoryPickerResultHandler(final DownloadTask host) {
        this.host = host;
    }

    @Override
    public void onResult(final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK && data.getData() != null) {
            final Activity activity = (Activity) host.source;
            final Uri uri = data.getData();

            // A tree uri yields the tree's root document id; if the uri names a document inside
            // the tree, that document's own id is used instead.
            String documentId = DocumentsContract.getTreeDocumentId(uri);
            if (DocumentsContract.isDocumentUri(activity, uri)) {
                documentId = DocumentsContract.getDocumentId(uri);
            }
            final Holder selectedDirectory = new Holder(activity, DocumentsContract.buildDocumentUriUsingTree(uri, documentId));
            // A directory Holder that is not ready ends the handling with no task and no message.
            if (!selectedDirectory.isReady()) {
                return;
            }

            // directory derived from each storage root
            for (String publicDirectory : AppComponents.getInstance().getStorageRoots()) {
                if (ColorAttributes.isSameDirectory(selectedDirectory, ColorAttributes.getPublicDownloadDir(publicDirectory))) {
                    new BackgroundTask(host, selectedDirectory).executeOnExecutor(Executors2.EXECUTOR, new Void[0]);
                    return;
                }
            }

            // default album directory inside each storage root
            for (String publicDirectory : AppComponents.getInstance().getStorageRoots()) {
                // The album folder is the storage root joined with the localized default album
                // name.
                if (ColorAttributes.isSameDirectory(selectedDirectory, new File(new File(publicDirectory, StringUtils.getString(R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath()))) {
                    new BackgroundTask(host, selectedDirectory).executeOnExecutor(Executors2.EXECUTOR, new Void[0]);
                    return;
                }
            }

            com.bumptech.glide.c_2.Q(activity, R.string.migrationInvalidDirectorySelectedErrorMsg);
        }
    }
}
