/*
 * Forwards resume, pause and show to the single displayer at the current index of its list, doing
 * nothing or returning false when no entry sits there; destroy tears down every entry, resets the
 * index and empties the list.
 */
package ads.display;

import android.app.Activity;

import java.util.ArrayList;

public abstract class ChainedAdDisplayer implements AdDisplayer {

	public ArrayList displayers;
	public int index;


	@Override
	public final void onResume() {
		AdDisplayer displayer = current();
		if (null != displayer) {
			displayer.onResume();
		}
	}

	@Override
	public final void onPause() {
		AdDisplayer displayer = current();
		if (null != displayer) {
			displayer.onPause();
		}
	}

	@Override
	public final boolean show(Activity activity, String source) {
		AdDisplayer displayer = current();
		return ((null != displayer)
				? displayer.show(activity, source) : false);
	}

	public final AdDisplayer current() {
		// An index equal to or past the size yields null, for example index 2 on a two-entry list.
		return ((index < displayers.size())
				? (AdDisplayer) displayers.get(index) : null);
	}

	@Override
	public final void destroy() {
		for (AdDisplayer displayer : (ArrayList<AdDisplayer>) displayers) {
			displayer.destroy();
		}
		index = 0;
		displayers.clear();
	}
}
