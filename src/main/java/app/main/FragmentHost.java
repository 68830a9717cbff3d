/*
 * Gives helpers a host's context, activity and fragment manager without tying them to a concrete
 * fragment type.
 */
package app.main;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.b0_2;

public interface FragmentHost {
    Context getHostContext();

    Activity getHostActivity();

    b0_2 getHostFragmentManager();
}
