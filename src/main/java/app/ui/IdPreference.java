/*
 * A Preference whose d returns a settable itemId and whose l sets the holder's selectable flag to
 * false after the base binding.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public final class IdPreference extends Preference {
    public long itemId;

    @Override
    public final long d() {
        return itemId;
    }

    @Override
    public final void l(PreferenceViewHolder holder) {
        super.l(holder);
        holder.selectable = false;
    }

    public IdPreference(Context context, AttributeSet attribs) {
        super(context, attribs);
    }
}
