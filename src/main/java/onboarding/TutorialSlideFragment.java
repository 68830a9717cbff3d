/*
 * Base onboarding slide that reads its title, description and image from fragment arguments and
 * inflates a shared layout. As an AppIntro SlidePolicy, it can ask for storage write permission
 * once when the user tries to leave the slide. The grant comes back through the activity's
 * onRequestPermissionsResult, which calls onPermissionGranted on each slide.
 */
package onboarding;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.appintro.SlidePolicy;

import config.DownloadSettings;

import e0.g_2;

import f0.h_2;

import valnonix.apps.vd.R;

import permissions.DisplayOptions;

public abstract class TutorialSlideFragment extends Fragment implements SlidePolicy {
	public TextView auxDescriptionView;
	public boolean vectorDrawable;
	public int titleRes;
	public int descriptionRes;
	public int drawableRes;
	public DisplayOptions permissionHelper;
	public boolean requestStoragePermission;

	/**
	 * Created lazily on first use, because requireActivity is only valid once the fragment is
	 * attached.
	 */
	public final DisplayOptions getPermissionHelper() {
		if(permissionHelper == null)
			permissionHelper = new DisplayOptions(requireActivity());
		return permissionHelper;
	}

	/**
	 * Called from 'onRequestPermissionsResult' when the storage permission has been granted.
	 */
	public void onPermissionGranted() {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A slide built without arguments fails fast here, instead of showing resource id 0.
		if(getArguments() == null || getArguments().size() == 0)
			throw new RuntimeException("TutorialSlideFragment parameters not set");
		titleRes = getArguments().getInt("title");
		descriptionRes = getArguments().getInt("description");
		drawableRes = getArguments().getInt("drawable");
		vectorDrawable = getArguments().getBoolean("isVectorDrawable");
		// Defaults to false, so only slides whose arguments set this flag ever ask for permission.
		requestStoragePermission = getArguments().getBoolean("requestStoragePerm", false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.tutorial_slide_fragment, container, false);
		((TextView)view.findViewById(R.id.title)).setText(titleRes);
		((TextView)view.findViewById(R.id.description)).setText(descriptionRes);
		ImageView imageView = view.findViewById(R.id.image);
		// Vector resources are set directly. Other drawables go through Glide, which loads them
		// off the main thread.
		if(vectorDrawable) {
			imageView.setImageResource(drawableRes);
		} else {
			Glide.with(this).load(drawableRes).into(imageView);
		}
		// Subclasses may use this only after calling super.onCreateView, since it stays null until
		// then.
		auxDescriptionView = view.findViewById(R.id.auxDescription);
		return view;
	}

	@Override
	public final boolean isPolicyRespected() {
		if(requestStoragePermission &&
				h_2.a(requireContext().getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
			DisplayOptions helper = getPermissionHelper();
			if(!((DownloadSettings)helper.settings).isDisabled()) {
				String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE" };
				// If the helper holds an activity, the request goes through it; otherwise it goes
				// through the helper's fragment.
				Activity activity = (Activity)helper.activity;
				if(activity != null)
					g_2.e(activity, permissions, 501);
				else
					((Fragment)helper.fragment).requestPermissions(permissions, 501);
			}
			// Cleared even when the settings stopped the request, so leaving the slide again does
			// not ask twice; onCreate reads the flag again from the arguments.
			requestStoragePermission = false;
		}
		return true;
	}

	@Override
	public final void onUserIllegallyRequestedNextPage() {
	}

}
