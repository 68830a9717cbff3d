/*
 * A concrete slide with no extra behaviour, built through newInstance, which stores the resource
 * ids and vector flag under the argument keys TutorialSlideFragment.onCreate reads.
 */
package onboarding;

import android.os.Bundle;

public class SlideFragment extends TutorialSlideFragment {

	public static SlideFragment newInstance(int titleResId, int descriptionResId, int drawableResId, boolean useVectorDrawable) {
		SlideFragment frag = new SlideFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("title", titleResId);
		bundle.putInt("description", descriptionResId);
		bundle.putInt("drawable", drawableResId);
		// requestStoragePerm is not set here, so slides built this way never ask for storage
		// permission.
		bundle.putBoolean("isVectorDrawable", useVectorDrawable);
		frag.setArguments(bundle);
		return frag;
	}

}
