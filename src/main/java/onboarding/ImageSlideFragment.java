/*
 * Base for onboarding slides that show extra text under the image and react to a storage
 * permission grant. onCreateView builds on the parent's layout, sets a click listener on the
 * image, and shows the subclass's slide text. When the permission arrives, a pending action held
 * by the tracked request runs once; without a request, the subclass loads its content instead.
 */
package onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.measurement.o4_2;

import valnonix.apps.vd.R;

import app.promo.TrackedRequest;

import media.Downloads;

import settings.SettingsPreferenceItem;

import tasks.PendingAction;

import app.executor.ItemClickListener;

public abstract class ImageSlideFragment extends TutorialSlideFragment {
	public TrackedRequest request;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The view comes from TutorialSlideFragment.onCreateView, which also assigns
		// auxDescriptionView; that call must come first or the lines below would hit a null field.
		view.findViewById(R.id.image).setOnClickListener(new ItemClickListener(this));
		String slideText = getSlideText();
		auxDescriptionView.setText(slideText);
		auxDescriptionView.setVisibility(View.VISIBLE);
		return view;
	}

	public abstract String getSlideText();

	public abstract Downloads getPlaybackSource();

	public abstract SettingsPreferenceItem getPlaybackController();

	public abstract void onPlaybackReady();

	public abstract void loadContent();

	@Override
	public final void onPermissionGranted() {
		// When a request exists but has no pending tracker, nothing happens and loadContent is not
		// called. Clearing the tracker after running it stops a second grant from repeating the
		// action.
		if(request != null) {
			o4_2 pending = request.tracker;
			if(pending != null) {
				((PendingAction)pending.a).run();
				request.tracker = null;
			}
		} else {
			loadContent();
		}
	}

}
