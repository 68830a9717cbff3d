// Stand-in for androidx.fragment.app.DialogFragment (AndroidX Fragment) under its obfuscated name: h() makes the fragment's dialog, shown while the
// fragment is started and dismissed with its view; dismissing the dialog removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class p_2 extends Fragment implements DialogInterface.OnDismissListener {
    Dialog dialog;

    public Dialog h() {
        return new Dialog(requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog == null) {
            dialog = h();
            dialog.setOnDismissListener(this);
            // A view made by onCreateView becomes the content, unless the dialog builds its own (an alert dialog with the view set).
            if (view != null && view.getParent() == null && !(dialog instanceof android.app.AlertDialog)) {
                dialog.setContentView(view);
            }
        }
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDismiss(DialogInterface d) {
        if (manager != null && added) {
            // Removed at once here. AndroidX commits a remove transaction instead, or pops the
            // back-stack entry the dialog was shown with.
            manager.removeFragment(this);
        }
    }
}
