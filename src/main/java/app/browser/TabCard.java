/*
 * Plain holder of a switcher card's preview image, its title text and the tab it stands for.
 */
package app.browser;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A tab's card in the switcher as the layout listeners see it: its preview and title views and its
 * tab. TabViewHolder is one.
 */
public abstract class TabCard {
    public ImageView preview;
    public TextView titleView;
    public Tab tab;
}
