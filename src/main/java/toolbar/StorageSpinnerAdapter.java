/*
 * Feeds a spinner from two parallel lists: items gives the count and the getItem values, and
 * labels gives the text at the same position. Both row kinds reuse a recycled TextView or inflate
 * the platform's simple spinner layouts.
 */
package toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;


/** The storage spinner's rows: the storage roots (items) under their names (labels). */
public final class StorageSpinnerAdapter extends BaseAdapter {
    public Object callback;
    /**
     * labels must hold at least as many entries as items, or getView and getDropDownView throw
     * IndexOutOfBoundsException.
     */
    public ArrayList items = new ArrayList();
    public ArrayList labels = new ArrayList();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as its id, so an id follows the position, not the item, when the
        // lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false));
        view.setText((CharSequence) labels.get(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        view.setText((CharSequence) labels.get(position));
        return view;
    }
}
