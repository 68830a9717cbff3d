/*
 * Shows the onboarding slides in a fixed order: a welcome slide, five how-to slides, an optional
 * storage slide, an optional storage-selection slide and a goodbye slide, seven to nine in total.
 * The activity registers with ActivityTracker in onCreate, unregisters in onDestroy, and logs a
 * debounced "tutorial" analytics event on each resume.
 */
package valnonix.apps.vd.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.vq1;

import f0.h_2;

import valnonix.apps.vd.R;

import app.analytics2.AnalyticsHelper;

import onboarding.IntroActivity;
import onboarding.SlideFragment;

import components.AppComponents;

import tracking.ActivityTracker;

import app.main.DownloadDirectoryFragment;

public class TutorialActivity extends IntroActivity
{
	@Override
	public final void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		
		ActivityTracker.register(this);
		
		setIndicatorColor(
			vq1.j(R.attr.colorSecondary, this, "TutorialActivity"),
			vq1.j(R.attr.colorSecondaryVariant, this, "TutorialActivity")
		);
		
		// The welcome slide passes true as its last argument, as the goodbye slide does; the five
		// how-to slides pass false.
		addSlide(SlideFragment.newInstance(R.string.tutorialSlideWelcomeTitle, R.string.tutorialSlideWelcomeDescription, R.drawable.tutorial_welcome_image, true));
		addSlide(SlideFragment.newInstance(R.string.tutorialSlideHowToUseTitle_1, R.string.tutorialSlideHowToUseDescription_1, R.drawable.tutorial_how_to_use_1_with_frame, false));
		addSlide(SlideFragment.newInstance(R.string.tutorialSlideHowToUseTitle_2, R.string.tutorialSlideHowToUseDescription_2, R.drawable.tutorial_how_to_use_2_with_frame, false));
		addSlide(SlideFragment.newInstance(R.string.tutorialSlideHowToUseTitle_3, R.string.tutorialSlideHowToUseDescription_3, R.drawable.tutorial_how_to_use_3_with_frame, false));
		addSlide(SlideFragment.newInstance(R.string.tutorialSlideHowToUseTitle_4, R.string.tutorialSlideHowToUseDescription_4, R.drawable.tutorial_how_to_use_4_with_frame, false));
		addSlide(SlideFragment.newInstance(R.string.tutorialSlideHowToUseTitle_5, R.string.tutorialSlideHowToUseDescription_5, R.drawable.tutorial_how_to_use_5_with_frame, false));
		// Added only below API 30, and only when h_2.a for WRITE_EXTERNAL_STORAGE returns nonzero.
		if (Build.VERSION.SDK_INT < 30
			&& h_2.a(getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0)
		{
			Fragment f = SlideFragment.newInstance(R.string.tutorialSlideStoragePermissionRequestTitle, R.string.tutorialSlideStoragePermissionRequestDescription, R.drawable.tutorial_storage_permission_request, true);
			Bundle b = f.getArguments();
			if (b == null)
			{
				b = new Bundle();
			}
			b.putBoolean("requestStoragePerm", true);
			addSlide(f);
		}
		// Storage selection is only offered when there is more than one location
		if (AppComponents.getInstance().getStorageRoots().size() >= 2)
		{
			// Built directly rather than through newInstance. Its arguments hold resource ids
			// under title, description and drawable, with isVectorDrawable set to true.
			DownloadDirectoryFragment slide = new DownloadDirectoryFragment();
			Bundle b = new Bundle();
			b.putInt("title", R.string.tutorialSlideSelectStorageTitle);
			b.putInt("description", R.string.tutorialSlideSelectStorageDescription);
			b.putInt("drawable", R.drawable.tutorial_select_storage);
			b.putBoolean("isVectorDrawable", true);
			slide.setArguments(b);
			addSlide(slide);
		}
		// The goodbye slide is always added last, after any optional slides.
		addSlide(SlideFragment.newInstance(R.string.tutorialSlideGoodByeTitle, R.string.tutorialSlideGoodByeDescription, R.drawable.tutorial_goodbye_image, true));
	}
	
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		ActivityTracker.unregister(this);
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		AnalyticsHelper.scheduleDebouncedEvent("tutorial");
	}
}
