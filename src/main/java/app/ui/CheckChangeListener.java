/*
 * Routes compound-button check changes to one of several targets, chosen by the mode given at
 * construction. Modes 0 to 2 pass the new value to a preference and otherwise revert the button.
 * Mode 3 updates a chip's group and then the chip's own listener. Modes 4 and 5 add or remove the
 * button's FileInfo tag in a file-list adapter's selection set. The two adapter constructors fix
 * the mode at 4 or 5 so that it matches the target type.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.chip.Chip;

import app.filelist.FileListAdapter;
import app.filelist.SimpleFileListAdapter;
import callbacks.ProgressCallback;
import checkable.CheckedStateListener;
import fileinfo.FileInfo;
import selection.CheckGroup;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public int mode;
    public final Object target;

    public CheckChangeListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 5 is handled by the default branch of onCheckedChanged.
     */
    public CheckChangeListener(SimpleFileListAdapter adapter) {
        this(5, adapter);
    }

    public CheckChangeListener(FileListAdapter adapter) {
        this(4, adapter);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                final CheckBoxPreference preference = (CheckBoxPreference) target;
                // When preference.a returns false, the button is set back to !isChecked. That
                // setChecked call fires this listener again with the old value.
                if (preference.a(isChecked)) {
                    preference.A(isChecked);
                } else {
                    buttonView.setChecked(!isChecked);
                }
                break;
            }
            case 1: {
                final SwitchPreference preference = (SwitchPreference) target;
                if (preference.a(isChecked)) {
                    preference.A(isChecked);
                } else {
                    buttonView.setChecked(!isChecked);
                }
                break;
            }
            case 2: {
                final SwitchPreferenceCompat preference = (SwitchPreferenceCompat) target;
                if (preference.a(isChecked)) {
                    preference.A(isChecked);
                } else {
                    buttonView.setChecked(!isChecked);
                }
                break;
            }
            case 3: {
                final Chip chip = (Chip) target;
                // The group is updated before the chip's own listener in F runs, so that listener
                // sees the group's new selection.
                CheckedStateListener uncheckListener = chip.G;
                if (uncheckListener != null) {
                    // Let the owning group update its selection and notify when it changed
                    ProgressCallback callback = (ProgressCallback) uncheckListener;
                    CheckGroup group = (CheckGroup) callback.target;
                    // Unchecking passes group.selectionRequired to uncheck. Only a true return
                    // from check or uncheck leads to notifyCheckedChanged.
                    if (isChecked ? group.check(chip) : group.uncheck(chip, group.selectionRequired)) {
                        ((CheckGroup) callback.target).notifyCheckedChanged();
                    }
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.F;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
                break;
            }
            case 4: {
                // The button's tag must be the FileInfo for its row, because that object is the
                // key added to or removed from selectedItems.
                final FileInfo tag = (FileInfo) buttonView.getTag();
                if (isChecked) {
                    ((FileListAdapter) target).selectedItems.add(tag);
                } else {
                    ((FileListAdapter) target).selectedItems.remove(tag);
                }
                break;
            }
            default:
                final FileInfo item = (FileInfo) buttonView.getTag();
                // This branch reads the button's current state instead of the isChecked argument.
                if (buttonView.isChecked()) {
                    ((SimpleFileListAdapter) target).selectedFiles.add(item);
                } else {
                    ((SimpleFileListAdapter) target).selectedFiles.remove(item);
                }
        }
    }
}
