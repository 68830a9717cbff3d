/*
 * Plays a typed URL directly instead of downloading it. On click, the URL must pass four checks in
 * order: it must be present, be on a supported site, be non-empty and satisfy
 * BrowserUtils.isSecureUrl. Only then does the code start VideoPlayerActivity with the URL as
 * intent data. Any failed check just returns, and no dialog is dismissed here.
 */
package app.promo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.download6.UnsupportedSites;
import app.logging.BrowserUtils;

import com.google.android.material.textfield.TextInputLayout;

import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.vd.R;

import text.StringUtils;

/**
 * Immediately launch media player
 */
public final class PlayUrlClickListener implements View.OnClickListener {
    public final EditText urlEditText;
    public final TextInputLayout urlLayout;
    public final Activity activity;

    public PlayUrlClickListener(EditText urlEditText, TextInputLayout urlLayout, Activity activity) {
        this.urlEditText = urlEditText;
        this.urlLayout = urlLayout;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String url = StringUtils.getRequiredText(urlEditText, urlLayout, R.string.addDownloadDialogNoUrlErrorMsg);
        if (url == null) {
            return;
        }

        if (UnsupportedSites.showUnsupportedError(urlLayout, url)) {
            return;
        }

        if (!StringUtils.isNotEmpty(url)) {
            return;
        }

        // A URL that fails isSecureUrl is dropped without any message set by this method.
        if (!BrowserUtils.isSecureUrl(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        // A null type clears any MIME type, so the intent carries only the URI.
        intent.setDataAndType(uri, null);
        if (StringUtils.isNotEmpty(null)) {
            intent.putExtra("MEDIA_TITLE_PARAM", (String) null);
        }
        activity.startActivity(intent);
    }
}
