/*
 * Shows a file-picker dialog whose settings come from a FilePickerViewModel obtained through the
 * hosting activity. The dialog view is inflated once and shared by onCreateView and the dialog
 * builder h; onAttach copies the start directory and path flag, and onStart opens the first
 * directory list. Each opened directory adds a new RecyclerView to listContainer and hides the
 * previous one, so listViews grows as folders are opened and its newest entry is the list in view.
 * The empty-message views are refreshed after every list is added.
 */
package filepicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v4.media.session.l_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.p_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogActionListener;
import app.dialog.DownloadSettingsClickListener;
import app.dialog.OverlayElevationDialogBuilder;

import com.google.android.gms.internal.ads.kd1;
import com.google.android.material.textfield.TextInputLayout;

import ui.decoration.DividerItemDecoration;

import ui.drawable.ListDividerDrawableFactory;

import filelist.FileEntryListener;

import filesupport.PathFormatter;

import java.io.FilenameFilter;
import java.util.ArrayList;

import valnonix.apps.vd.R;

import app.media.files.FilePaths;

import input.InputErrorWatcher;

public class FilePickerDialog
        extends p_2 {
    public static final int INIT_MARKER;
    public static final int MODE = 0;

    /**
     * Created on the first inflateDialogView call and kept, so later calls reuse the same view and
     * child references.
     */
    public View dialogView;

    public TextView emptyMsgHeader;
    public View emptyMsgContainer;
    public View emptyMsgSpacerItem;

    /**
     * Copied from the view model in onAttach, before onStart uses it for the first list.
     */
    public String startPath;

    /**
     * Copied from viewModel.showPath; addFileList hands it to each adapter and uses it to show or
     * hide the path header.
     */
    public boolean showCurrentPath;

    public FrameLayout listContainer;
    // One list per opened directory; only the last one is visible.
    public final ArrayList<RecyclerView> listViews = new ArrayList<>();

    static {
        INIT_MARKER = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateDialogView();
        return dialogView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        FilePickerViewModel viewModel = getViewModel();
        startPath = viewModel.startDirectory;
        showCurrentPath = viewModel.showPath;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Opens the start directory only when no list exists yet, so a later onStart keeps the
        // lists already opened.
        if (listViews.isEmpty()) {
            addFileList(startPath);
        }
    }

    @Override
    public final Dialog h() {
        // Ensures dialogView and its child references exist before the builder takes the view.
        inflateDialogView();

        DialogActionListener listener
                    = new DialogActionListener(1, this);

        return new
                       OverlayElevationDialogBuilder(requireContext())
                      .setDialogTitle(getViewModel().title)
                      .setView(dialogView)
                      .setPositiveButton(R.string.filePickerDialogPositiveButton, listener)
                      .setNegativeButton(R.string.filePickerDialogNegativeButton,
                              new DownloadSettingsClickListener(0)
                      )
                      .create();
    }

    public final RecyclerView getCurrentListView() {
        return (RecyclerView) kd1.h(listViews, 1);
    }

    public final FilePickerAdapter getListAdapter() {
        return (FilePickerAdapter) getCurrentListView().getAdapter();
    }

    /**
     * Builds the list for one directory: the adapter takes its filter, path formatter and flags
     * from the view model and a selection listener bound to this dialog, loads its entries at once
     * and is then observed by a FileEntryListener.
     */
    public final void addFileList(String path) {
        requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);

        FilePickerViewModel viewModel = getViewModel();
        b0_2 activity = requireActivity();

        FilenameFilter filter = viewModel.filter;
        PathFormatter pathFormatter = viewModel.pathFormatter;
        boolean showCurrentPath = this.showCurrentPath;
        boolean showHiddenFiles = viewModel.showHiddenFiles;

        FileSelectionListener listener = new FileSelectionListener(this);


        FilePickerAdapter adapter = new FilePickerAdapter();
        adapter.activity = activity;
        adapter.layoutManager = layoutManager;
        adapter.currentPath = path;
        adapter.filter = filter;
        adapter.pathFormatter = pathFormatter;
        adapter.showCurrentPath = showCurrentPath;
        adapter.showHiddenFiles = showHiddenFiles;
        adapter.listener = listener;
        // Entries are loaded here, before the observer is registered and before updateEmptyMessage
        // reads them at the end.
        adapter.entries = adapter.loadEntries();

        adapter.registerAdapterDataObserver(
                new FileEntryListener(this)
        );

        RecyclerView listView = (RecyclerView) LayoutInflater.from(requireContext())
                                                               .inflate(R.layout.dialog_file_picker_list, null);

        String formattedPath = adapter.pathFormatter
                                       .format(
                    adapter.currentPath
                );

        // The header shows the formatted path of the newly added directory, so it follows the
        // newest list.
        if (showCurrentPath) {
            emptyMsgHeader.setVisibility(View.VISIBLE);

            emptyMsgHeader.setText(formattedPath);
        } else {
            emptyMsgHeader.setVisibility(View.GONE);
        }

        listView.setAdapter(adapter);
        listView.setLayoutManager(layoutManager);

        Context context = requireContext();
        ListDividerDrawableFactory dividerFactory =
                new ListDividerDrawableFactory(context);
        dividerFactory.setInsetStart(R.dimen.filePickerItemDividerStart);
        dividerFactory.setInsetEnd(R.dimen.filePickerItemDividerEnd);
        InsetDrawable divider = dividerFactory.createDrawable();

        listView.g(
            new DividerItemDecoration(
                divider, true
            )
        );

        // Hides the list that is current before the new one is added, so only the newest stays
        // visible; on the first call there is nothing to hide.
        if (listViews.size() > 0) {
            getCurrentListView().setVisibility(View.GONE);
        }

        // The new list must be in listViews before updateEmptyMessage, which reads the adapter of
        // the current list.
        listViews.add(listView);

        listContainer.addView(listView);

        updateEmptyMessage();
    }

    @SuppressLint("InflateParams")
    public final void inflateDialogView() {
        // Returns early when already inflated, since both onCreateView and h call this.
        if (dialogView != null) return;

        View view = LayoutInflater.from(requireContext())
                                                .inflate(
                                                    R.layout.dialog_file_picker,
                                                    null
                                                );

        dialogView = view;

        FilePickerViewModel viewModel = getViewModel();

        listContainer = (FrameLayout) view.findViewById(R.id.listContainer);
        emptyMsgContainer = view.findViewById(R.id.emptyMsgContainer);
        emptyMsgHeader = (TextView) view.findViewById(R.id.emptyMsgHeader);
        emptyMsgSpacerItem = view.findViewById(R.id.emptyMsgSpacerItem);
        // The file-creation row is wired up and made visible only when the view model allows
        // creation; otherwise it keeps the visibility set in the layout.
        if (viewModel.allowFileCreation) {
            TextInputLayout fileNameLayout = (TextInputLayout) view.findViewById(R.id.fileNameLayout);
            EditText creationNameInput_ = (EditText) (fileNameLayout.findViewById(R.id.fileName));

            creationNameInput_.addTextChangedListener(
                new InputErrorWatcher(fileNameLayout,1)
            );

            String creationNameInput = viewModel.defaultFileName;
            // A null or empty default name leaves the input blank.
            creationNameInput_.setText(
                (creationNameInput != null && !creationNameInput.isEmpty() ?
                         (CharSequence) viewModel.defaultFileName : (CharSequence) ""
                )
            );

            view.findViewById(R.id.createFileButton).setOnClickListener(
                new BrowserTab(
                    this, fileNameLayout, creationNameInput_
                )
            );

            view.findViewById(R.id.createFileContainer)
                  .setVisibility(View.VISIBLE);
        }
    }

    /**
     * The empty-message container tracks whether the current directory has entries; the spacer is
     * shown only for an empty list whose path differs from FilePaths.SEPARATOR, so an empty list
     * at that path shows the container without the spacer.
     */
    public final void updateEmptyMessage() {
        FilePickerAdapter adapter = getListAdapter();

        int mode = View.GONE;

        emptyMsgContainer.setVisibility(adapter.entries.isEmpty() ? View.VISIBLE : View.GONE);
        if (adapter.entries.isEmpty() && !adapter.currentPath.equals(FilePaths.SEPARATOR)) {
            mode = View.VISIBLE;
        }
        emptyMsgSpacerItem.setVisibility(mode);
    }

    public final FilePickerViewModel getViewModel() {
        return (FilePickerViewModel) new l_2(requireActivity())
                        .q(FilePickerViewModel.class);
    }
}
