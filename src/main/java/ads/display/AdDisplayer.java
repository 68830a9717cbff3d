package ads.display;

import android.app.Activity;

public interface AdDisplayer {

	/**
	 * Lifecycle calls are forwarded from the hosting screen.
	 */
	void onResume();

	void onPause();

	/**
	 * Attempts to display an ad.
	 *
	 * @param activity The activity used to display the ad.
	 * @param source A string indicating the caller of this method.
	 * @return True iff an ad has been displayed.
	 */
	boolean show(Activity activity, String source);

	void destroy();
}
