/*
 * Policy-acceptance screen. While it is started, the toolbar is hidden and both side drawers are
 * locked closed, and onStop restores them. onCreate runs app and tracker initialization before any
 * view exists. onCreateView picks a layout with an ad-consent section when the consent helper
 * requires one, enables link handling and the statistics opt-in, and attaches accept and exit
 * listeners that differ only in their second argument.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.media5.AdManager;
import app.download.util.DownloadUtils;
import app.prefs.PrefsReader;
import consent.ConsentManager;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import settings2.AppSettings;
import tracking.AppTracker;

public class PolicyAcceptFragment extends Fragment implements IntentHandler {

    public PolicyAcceptFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadUtils.initializeApp();
        AppTracker.init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The chosen layout decides which views exist, and the two paragraph lookups below are
        // null-checked because they may be absent.
        final View fragment = inflater.inflate(
                ConsentManager.getInstance().consentHelper.isConsentCallRequired() ? R.layout.policy_accept_with_ad_consent : R.layout.policy_accept, container, false);

        TextView paragraph1 = fragment.findViewById(R.id.paragraph1);
        // LinkMovementMethod makes links inside the paragraph text clickable.
        if (paragraph1 != null)
            paragraph1.setMovementMethod(LinkMovementMethod.getInstance());

        TextView paragraph1Bull4 = fragment.findViewById(R.id.paragraph1Bull4);
        if (paragraph1Bull4 != null)
            paragraph1Bull4.setMovementMethod(LinkMovementMethod.getInstance());

        final CompoundButton checkBoxStatistics = (CompoundButton) fragment.findViewById(R.id.checkBoxStatistics);
        PrefsReader prefs = AppSettings.preferences;
        // The statistics option is hidden only when a policy version was accepted before and
        // statistics are allowed. Otherwise the stored flag is reset to false and the checkbox
        // gets a change listener.
        if (prefs.sharedPreferences.contains("currentAcceptedPolicyVersion") && prefs.getBoolean("userConsentSettingsAllowStatistics", AppSettings.allowStatisticsDefault)) {
            fragment.findViewById(R.id.checkBoxStatistics).setVisibility(View.GONE);
            fragment.findViewById(R.id.paragraphStatistics).setVisibility(View.GONE);
        } else {
            prefs.putBoolean2("userConsentSettingsAllowStatistics", false);
            checkBoxStatistics.setOnCheckedChangeListener(new StatisticsCheckListener());

        }

        fragment.findViewById(R.id.acceptButton).setOnClickListener(new ConsentClickListener(this, 0, 0));
        fragment.findViewById(R.id.exitButton).setOnClickListener(new ConsentClickListener(this, 1, 0));

        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((View) ((MasterActivity) requireActivity()).toolbarHolder.view).setVisibility(View.GONE);
        MasterActivity activity = (MasterActivity) requireActivity();
        // Both start and end drawers are locked closed, so neither menu can be opened on this
        // screen; onStop unlocks them.
        activity.drawerLayout.t(activity.startMenuView, DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activity.drawerLayout.t(activity.endMenuView, DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onStop() {
        super.onStop();
        ((View) ((MasterActivity) requireActivity()).toolbarHolder.view).setVisibility(View.VISIBLE);
        ((MasterActivity) requireActivity()).unlockDrawers();
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {

    }

    @Override
    public boolean isReady() {
        // Each call first runs AdManager.clearSessionAndExit on the activity, so asking whether
        // the fragment is ready always triggers that side effect before returning true.
        AdManager.clearSessionAndExit(requireActivity());
        return true;
    }
}
