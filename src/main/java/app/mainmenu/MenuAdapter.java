/*
 * Turns MenuItem2 rows into list views. onCreateViewHolder inflates one row layout and caches its
 * icon, title and badge in a MenuViewHolder. onBindViewHolder copies one item's click listener,
 * icon, optional tint, title and badge visibility into that holder.
 */
package app.mainmenu;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.ResourceUtils;

import com.google.android.gms.internal.ads.wm1;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import java.util.List;

import valnonix.apps.vd.R;

import keys.KeyCodeMapper;

public final class MenuAdapter extends ItemAdapter
{
    /**
     * Raw list of MenuItem2. It must be set before the adapter is attached, because getItemCount
     * reads it directly.
     */
    public List items;
    @Override
    public final int getItemCount() { return items.size(); }
    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        MenuViewHolder mVh = (MenuViewHolder) holder;
        MenuItem2 item = (MenuItem2) items.get(position);

        mVh.itemView.setOnClickListener(item.onClick);
        mVh.icon.setImageResource(item.iconRes);
        // -1 keeps the icon's own colours
        if (item.tintAttr != -1) {
            // The result of wm1.u for the icon and tintAttr is wrapped as a single-colour
            // ColorStateList.
            ResourceUtils.setImageTintList(mVh.icon, ColorStateList.valueOf(wm1.u(mVh.icon, item.tintAttr)));
        }
        mVh.title.setText(item.titleRes);
        mVh.badge.setVisibility(item.showAd ? View.VISIBLE : View.GONE);
    }
    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View v = KeyCodeMapper.inflate(parent, R.layout.master_activity_main_menu_item, parent, false);
        MenuViewHolder viewHolder = new MenuViewHolder(v);
        viewHolder.icon = v.findViewById(R.id.icon);
        viewHolder.title = v.findViewById(R.id.text);
        viewHolder.badge = v.findViewById(R.id.ad);

        return viewHolder;
    }
}
