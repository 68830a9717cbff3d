/*
 * Runs the onboarding flow on top of AppIntro2. It logs analytics events at the start and on
 * completion, closes the activity on Done or Skip, and passes a storage permission grant on to
 * every tutorial slide currently held by the fragment manager. Request code 501 must match the one
 * TutorialSlideFragment uses to ask for the permission.
 */
package onboarding;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.Analytics;

import com.github.appintro.AppIntro2;

import java.util.Iterator;
import java.util.List;

public abstract class IntroActivity extends AppIntro2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showStatusBar(true);
		// Logged on every onCreate, so recreating the activity (for example on rotation) logs
		// tutorial_begin again.
		Analytics.logEvent(new Bundle(), "tutorial_begin");
	}

	@Override
	public final void onDonePressed(Fragment currentFragment) {
		super.onDonePressed(currentFragment);
		Analytics.logEvent(new Bundle(), "tutorial_complete");
		finish();
	}

	@Override
	public final void onSkipPressed(Fragment currentFragment) {
		// Skipping closes the activity without logging tutorial_complete, so skipped tutorials are
		// told apart from finished ones.
		super.onSkipPressed(currentFragment);
		finish();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		getApplicationContext();
		// Only the first result is checked, since the slides request a single permission. A
		// denial, or an empty result from a cancelled request, is ignored.
		if(requestCode == 501 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			FragmentManager fm = getSupportFragmentManager();
			// The loop walks the list this returns and casts each element to Fragment; elements
			// that are not TutorialSlideFragment are skipped.
			List fragmentList = fm.c.f();
			Iterator it = fragmentList.iterator();
			while(it.hasNext()) {
				Fragment fr = (Fragment)it.next();
				if(fr instanceof TutorialSlideFragment) {
					((TutorialSlideFragment)fr).onPermissionGranted();
				}
			}
		}
	}

}
