/*
 * Caches a download row's name, info, type-icon and icon views, and wires the row to a mode-0
 * DownloadClickListener so that tapping it dispatches the MediaInfo held in the row's tag.
 */
package app.browser3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.list.DownloadAdapter;

import valnonix.apps.vd.R;

import recycler.ItemViewHolder;

public final class DownloadViewHolder extends ItemViewHolder {
    public final DownloadAdapter adapter;
    public final ImageView iconView;
    public final TextView infoView;
    public final TextView nameView;
    public final ImageView typeIconView;

    public DownloadViewHolder(DownloadAdapter controller, View view) {
        super(view);
        this.adapter = controller;
        this.nameView = (TextView) view.findViewById(R.id.downloadName);
        this.infoView = (TextView) view.findViewById(R.id.downloadInfo);
        this.typeIconView = (ImageView) view.findViewById(R.id.downloadTypeIcon);
        this.iconView = (ImageView) view.findViewById(R.id.downloadIcon);
        // The three-argument constructor keeps mode 0, which is the download-dispatch branch.
        view.setOnClickListener(new DownloadClickListener(controller, 0, 0));
    }
}
