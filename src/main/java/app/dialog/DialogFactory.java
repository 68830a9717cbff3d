/*
 * Builds the app's dialogs with OverlayElevationDialogBuilder: plain OK dialogs, an OK-only dialog
 * whose button and dismissal share one RemoteConfig, two-button dialogs, and a dialog with a
 * "don't show again" checkbox handed to a dismiss listener. The FromResIds variants resolve
 * resource ids to strings and delegate to the string variants. applyMessageResource sets a title
 * from a resource id for the builders that take an int title. It also tints the storage row for a
 * selected or unselected state and holds shared info-click listeners.
 */
package app.dialog;

import app.dialog.listeners.DialogClickListener;
import actions.DismissAction;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import b8.d0_2;

import callback.DontShowAgainCallback;

import com.google.android.gms.internal.ads.wm1;

import config.remote.RemoteConfig;

import listeners.IndexedClickListener;

import valnonix.apps.vd.R;

public abstract class DialogFactory {
    
    /**
     * Shared across views; the listener's only state is its action code.
     */
    public static final ActionClickListener publicCardInfoListener = new ActionClickListener(0);
    
    public static final ActionClickListener privateCardInfoListener = new ActionClickListener(1);
    
    /**
     * Picks a theme attribute by selection state and passes it with the view to wm1.u; the
     * returned int becomes one ColorStateList for both icons and also the name text color, so all
     * three change together.
     */
    public static void tintStorageIcons(View dialogView, boolean isSelected) {
        int tintAttr = isSelected ? R.attr.colorSecondary : R.attr.libCommonIconColorOnSurface;
        int iconColor = wm1.u(dialogView, tintAttr);
        ColorStateList colorSl = ColorStateList.valueOf(iconColor);
        // All three ids must exist in dialogView; a missing name text view throws at setTextColor.
        ImageView iconView = dialogView.findViewById(R.id.storageIcon);
        d0_2.v(iconView, colorSl);
        iconView = dialogView.findViewById(R.id.storageInfoIcon);
        d0_2.v(iconView, colorSl);
        TextView nameTextView = dialogView.findViewById(R.id.storageNameText);
        nameTextView.setTextColor(iconColor);
    }
    
    /**
     * Each id of -1 maps to null, and createDontShowAgainDialog leaves every null title, summary
     * or label unset; for example a notOkResId of -1 means the i call is skipped and notOkAction
     * goes unused.
     */
    public static g.q_2 createDontShowAgainDialogFromResIds(Context context, int titleResId, int summaryResId, boolean dontShowAgain, int okResId, int notOkResId, DialogInterface.OnClickListener okAction, DownloadSettingsClickListener notOkAction, DismissCallback dismissCallback) {
        String title;
        if (titleResId != -1) {
            title = context.getString(titleResId);
        }
        else {
            title = null;
        }
        String summary;
        if (summaryResId != -1) {
            summary = context.getString(summaryResId);
        }
        else {
            summary = null;
        }
        String okLbl;
        if (okResId != -1) {
            okLbl = context.getString(okResId);
        }
        else {
            okLbl = null;
        }
        String notOkLbl;
        if (notOkResId != -1) {
            notOkLbl = context.getString(notOkResId);
        }
        else {
            notOkLbl = null;
        }
        g.q_2 dialog = createDontShowAgainDialog(context, title, summary, dontShowAgain, okLbl, notOkLbl, okAction, notOkAction, dismissCallback);
        return dialog;
    }
    
    public static g.q_2 createDontShowAgainDialog(Context context, String title, String summary, boolean dontShowAgain, String okLbl, String notOkLbl, DialogInterface.OnClickListener okAction, DownloadSettingsClickListener notOkAction, DismissCallback dismissCallback) {
        OverlayElevationDialogBuilder dialogBuilder = new OverlayElevationDialogBuilder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; setView below attaches the view to the dialog.
        View dialogView = inflater.inflate(R.layout.dialog_with_dont_show_again, null);
        if (summary != null) {
            TextView summaryTextView = (TextView) dialogView.findViewById(R.id.summaryText);
            summaryTextView.setText(summary);
        }
        CheckBox dontShowAgainCbox = dialogView.findViewById(R.id.dontShowAgainCheckBox);
        dontShowAgainCbox.setChecked(dontShowAgain);
        View dontShowAgainContainer = dialogView.findViewById(R.id.dontShowAgainContainer);
        // A click on the whole container goes to IndexedClickListener with code 3 and the
        // checkbox, not just clicks on the checkbox itself.
        IndexedClickListener cboxCheckAction = new IndexedClickListener(3, dontShowAgainCbox);
        dontShowAgainContainer.setOnClickListener(cboxCheckAction);
        if (title != null) {
            dialogBuilder.setDialogTitle(title);
        }
        dialogBuilder.setView(dialogView);
        // The listener gets the checkbox itself along with dismissCallback, so it can look at the
        // checkbox at dismiss time rather than its initial value.
        CheckedDismissListener dismissListener = new CheckedDismissListener(dismissCallback, dontShowAgainCbox);
        // The listener is stored directly in field m of the builder's a object, before create() is
        // called.
        g.m_2 dialogParams = dialogBuilder.a;
        dialogParams.m = dismissListener;
        if (okLbl != null) {
            dialogBuilder.k(okLbl, okAction);
        }
        if (notOkLbl != null) {
            dialogBuilder.i(notOkLbl, notOkAction);
        }
        g.q_2 dialog = dialogBuilder.create();
        return dialog;
    }
    
    /**
     * One RemoteConfig(27) instance backs both the DismissAction and the OK DialogClickListener,
     * each built with code 1, so dismissing and pressing OK reach the same object.
     */
    public static g.q_2 createOkOnlyDialog(Context context, int titleResId, int messageResId) {
        RemoteConfig dismissCallback = new RemoteConfig(27);
        OverlayElevationDialogBuilder dialogBuilder = new OverlayElevationDialogBuilder(context);
        // Despite its name, applyMessageResource sets the title here from titleResId; -1 leaves
        // the dialog untitled.
        applyMessageResource(dialogBuilder, titleResId);
        g.m_2 dialogParams = dialogBuilder.a;
        // getText keeps any styling in the string resource, unlike the getString calls used by the
        // other builders.
        CharSequence message = dialogParams.a.getText(messageResId);
        dialogParams.g = message;
        
        DismissAction dismissListener = new DismissAction(dismissCallback, 1);
        dialogParams.m = dismissListener;
        
        DialogClickListener okAction = new DialogClickListener(dismissCallback, 1);
        dialogBuilder.setPositiveButton(R.string.okButton, okAction);
        
        g.q_2 dialog = dialogBuilder.create();
        return dialog;
    }
    
    /**
     * The OK button gets DownloadSettingsClickListener(0); passing -1 as titleResId gives an
     * untitled dialog, as ActionClickListener does.
     */
    public static g.q_2 createInfoDialog(Context context, int titleResId, int messageResId) {
        DialogInterface.OnClickListener okAction = new DownloadSettingsClickListener(0);
        g.q_2 dialog = createDialogWithListener(context, titleResId, messageResId, okAction);
        return dialog;
    }
    
    public static g.q_2 createDialogWithListener(Context context, int titleResId, int messageResId, DialogInterface.OnClickListener okAction) {
        OverlayElevationDialogBuilder dialogBuilder = new OverlayElevationDialogBuilder(context);
        applyMessageResource(dialogBuilder, titleResId);
        // Unlike the title, messageResId is not checked for -1 and must be a valid string id, or
        // getString throws.
        String message = context.getString(messageResId);
        g.m_2 dialogParams = dialogBuilder.a;
        dialogParams.g = message;
        String okLabel = context.getString(R.string.okButton);
        dialogBuilder.k(okLabel, okAction);
        g.q_2 dialog = dialogBuilder.create();
        return dialog;
    }
    
    /**
     * None of these ids is checked for -1, so all four must be valid string ids; the negative
     * button always gets DownloadSettingsClickListener(0).
     */
    public static g.q_2 createTwoButtonDialogFromResIds(Context context, int titleResId, int messageResId, int okResId, int notOkResId, DialogInterface.OnClickListener okAction) {
        String title = context.getString(titleResId);
        String message = context.getString(messageResId);
        String okLbl = context.getString(okResId);
        String notOkLbl = context.getString(notOkResId);
        DownloadSettingsClickListener notOkAction = new DownloadSettingsClickListener(0);
        g.q_2 dialog = createTwoButtonDialog(context, title, message, okLbl, notOkLbl, okAction, notOkAction);
        return dialog;
    }
    
    public static g.q_2 createTwoButtonDialog(Context context, String title, String message, String okLabel, String notOkLabel, DialogInterface.OnClickListener okAction, DownloadSettingsClickListener notOkAction) {
        OverlayElevationDialogBuilder dialogBuilder = new OverlayElevationDialogBuilder(context);
        // Only the title may be null; the message and both labels are set unconditionally.
        if (title != null) {
            dialogBuilder.setDialogTitle(title);
        }
        dialogBuilder.a.g = message;
        dialogBuilder.k(okLabel, okAction);
        dialogBuilder.i(notOkLabel, notOkAction);
        g.q_2 dialog = dialogBuilder.create();
        return dialog;
    }
    
    /**
     * Sets the builder's title, not its message, from the id; -1 is the sentinel for no title.
     */
    public static void applyMessageResource(OverlayElevationDialogBuilder dialogBuilder, int messageResId) {
        if (messageResId != -1) {
            Context context = dialogBuilder.getContext();
            String message = context.getString(messageResId);
            if (message != null) {
                dialogBuilder.setDialogTitle(message);
            }
        }
    }
}
