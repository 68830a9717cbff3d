/*
 * Lists one picker folder: loadEntries reads and orders the folder, the caller stores the result
 * in entries, and binding draws each row from entries and selectedFile. A folder click goes out
 * through listener; a file click becomes selectedFile and redraws every row.
 */
package filepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.b0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;

import app.media.files.FilePaths;
import filesupport.FileSorter;
import filesupport.PathFormatter;
import keys.KeyCodeMapper;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import valnonix.apps.vd.R;

/**
 * The rows of one folder of the file picker: folders open a new list (listener), a file becomes
 * the selection the positive button acts on.
 */
public class FileListAdapter extends ItemAdapter {
    public b0_2 activity;
    public LinearLayoutManager layoutManager;
    public String currentPath;
    public FilenameFilter filter;
    public PathFormatter pathFormatter;
    public boolean showCurrentPath;
    public boolean showHiddenFiles;
    public FileSelectionListener listener;
    /**
     * loadEntries returns a new list and leaves this one alone; rows change only when this field
     * is replaced and the adapter notified.
     */
    public ArrayList<File> entries = new ArrayList<>();
    /**
     * Null means nothing is selected.
     */
    public File selectedFile;

    /** The folder's entries the filter accepts, hidden ones only when shown, folders first. */
    public final ArrayList<File> loadEntries() {
        ArrayList<File> result = new ArrayList<>();
        for (File file : (java.util.List<File>) FilePaths.listFiles(currentPath)) {
            // Dot names are dropped before the filter sees them; a null filter accepts the rest.
            if (!showHiddenFiles && file.getName().startsWith(".")) {
                continue;
            }
            if (filter == null || filter.accept(file.getParentFile(), file.getName())) {
                result.add(file);
            }
        }
        // b.txt, a folder Docs and a.mp4 sort as Docs, a.mp4, b.txt.
        Collections.sort(result, new FileSorter());
        return result;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View view = KeyCodeMapper.inflate(parent, R.layout.file_vc_list_simple_item, parent, false);
        // The row layout's checkbox and more-actions button are hidden for the picker.
        view.findViewById(R.id.fileMarkCheckBox).setVisibility(View.GONE);
        view.findViewById(R.id.fileMoreActionsButton).setVisibility(View.GONE);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        File file = entries.get(position);
        ((TextView) holder.itemView.findViewById(R.id.fileName)).setText(file.getName());
        ((TextView) holder.itemView.findViewById(R.id.fileDate)).setText("");
        ((ImageView) holder.itemView.findViewById(R.id.fileTypeImage)).setImageResource(file.isDirectory()
                ? R.drawable.ic_filetype_folder_with_bg : R.drawable.ic_filetype_text_with_bg_on_background);
        holder.itemView.setSelected(file.equals(selectedFile));
        // The click handler reads the file from the tag, so a recycled row acts on the file it was
        // last bound to.
        holder.itemView.setTag(file);
        holder.itemView.setOnClickListener(v -> onEntryClicked((File) v.getTag()));
    }

    public final void onEntryClicked(File file) {
        if (file.isDirectory()) {
            // Folders never become the selection.
            listener.onFolderSelected(file.getAbsolutePath());
        } else {
            selectedFile = file;
            // Every row is rebound so the previous selection loses its highlight.
            notifyDataSetChanged();
        }
    }
}
