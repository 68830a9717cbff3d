/*
 * Turns a fixed action code into a click response. Codes 0 and 1 show an info dialog about public
 * or private card storage, code 2 opens one store link and any other code opens another. Each
 * store link carries a referrer built from this app's package name. DialogFactory keeps shared
 * listeners for codes 0 and 1.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;

import app.logging.BrowserUtils;

import links.UrlLauncher;

import valnonix.apps.vd.R;

public final class ActionClickListener implements View.OnClickListener {
    
    /**
     * Set once at construction; every value other than 0, 1 and 2 falls through to openSrApp.
     */
    public final int action;
    
    public ActionClickListener(int action) {
        super();
        this.action = action;
    }
    
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                showPublicCardInfoDialog(v);
                return;
            case 1:
                showPrivateCardInfoDialog(v);
                return;
            case 2:
                openVdApp(v);
                return;
            default:
                openSrApp(v);
        }
    }
    
    private void showPublicCardInfoDialog(View v) {
        Context context = v.getContext();
        // API level 30 and above gets its own summary string; the -1 title id makes
        // applyMessageResource set no title.
        g.q_2 dialog = DialogFactory.createInfoDialog(context, -1, Build.VERSION.SDK_INT >= 30 ? R.string.selectStorageDialogPublicCardInfoSummaryV30 : R.string.selectStorageDialogPublicCardInfoSummary);
        dialog.show();
    }
    
    private void showPrivateCardInfoDialog(View v) {
        Context context = v.getContext();
        g.q_2 dialog = DialogFactory.createInfoDialog(context, -1, Build.VERSION.SDK_INT >= 30 ? R.string.selectStorageDialogPrivateCardInfoSummaryV30 : R.string.selectStorageDialogPrivateCardInfoSummary);
        dialog.show();
    }
    
    private void openSrApp(View v) {
        // The doubled percent signs come out of String.format as single %3D and %26, so only %s is
        // replaced, yielding an already-encoded referrer such as
        // utm_source%3D<package>%26utm_campaign%3Din_house.
        String url = "market://details?id=com.example.tools&referrer=utm_source%%3D%s%%26utm_campaign%%3Din_house";
        Context context = BrowserUtils.application;
        UrlLauncher.openUrl(v.getContext(), String.format(url, context.getPackageName()));
    }
    
    private void openVdApp(View v) {
        String url = "market://details?id=com.example.player&referrer=utm_source%%3D%s%%26utm_campaign%%3Din_house";
        Context context = BrowserUtils.application;
        UrlLauncher.openUrl(v.getContext(), String.format(url, context.getPackageName()));
    }
}
