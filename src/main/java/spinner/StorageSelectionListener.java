/*
 * Forwards each spinner pick as a position to the controller, which decides whether to navigate;
 * clearing the selection does nothing, so the controller's remembered index stays.
 */
package spinner;

import android.view.View;
import android.widget.AdapterView;

/** The storage spinner's choice. */
public final class StorageSelectionListener implements AdapterView.OnItemSelectedListener {
    public final StorageSpinnerController controller;

    public StorageSelectionListener(StorageSpinnerController controller) {
        this.controller = controller;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        controller.onStorageSelected(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
