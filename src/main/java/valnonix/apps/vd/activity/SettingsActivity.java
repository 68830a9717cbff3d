/*
 * Hosts the preference screens and reacts to saved setting changes. From onCreate to onDestroy the
 * activity listens to the shared preferences and, for each changed key, updates night mode, the
 * PIN lock, the history size or tab saving, or sends a new-settings intent to DownloadService.
 * SettingsFragment inflates the settings XML, either whole or rooted at the sub-screen key that
 * showPreferenceScreen passes in, and wires handlers on the main and PIN-lock screens. In
 * onActivityResult, callbacks stored by launch are served first; otherwise requests 1001 and 1002
 * finish the PIN setup.
 */
package valnonix.apps.vd.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import b8.x0_2;

import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

import j9.d_2;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

import app.activityresult.ActivityResultCallback;
import app.activityresult.ResultLauncher;

import ads.AdManager;

import app.analytics2.AnalyticsHelper;

import app.applock.AppLockImpl;

import settings2.AppSettings;

import app.browser5.DownloadStore;
import app.browser5.HistoryManager;
import app.browser5.ServiceLocator;

import app.logging.BrowserUtils;

import app.util.AppInitializer;

import consent.ConsentListener;
import consent.ConsentManager;

import app.dialog.DialogFactory;
import app.dialog.DismissAwareDialogBuilder;
import app.dialog.DownloadSettingsClickListener;

import app.promo.TrackedRequest;

import app.download4.DownloadIntentFactory;

import flags.BitFlags;

import app.extractor.DatabaseAccess;

import settings.Settings2;

import permissions.DisplayOptions;
import tasks.AdTask;

import pinlock.PinLockPrefs;

import pinrecovery.RecoveryDialogShowListener;

import app.pinlock.PinLockDefaults;

import app.download.util.DownloadUtils;

import app.service.ServiceStarter;

import settings.ConsentPreferenceHandler;
import settings.SettingsPreferenceHandler;
import settings.SettingsPreferenceItem;

import app.stream.StreamResolver;

import locks.LockRegistry;

import tasks.CancellableRequest;

import tracking.ActivityTracker;

import text.StringUtils;

import convert.ConvertUtils;

public class SettingsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, z3.t_2, ResultLauncher
{
	/**
	 * Callbacks keyed by request code. launch fills this map and onActivityResult consumes each
	 * entry once. A second launch with the same code replaces the earlier callback.
	 */
	private final HashMap<Integer, ActivityResultCallback> resultCallbacks = new HashMap();
	
	@Override
	public final void onCreate(Bundle sicg)
	{
		super.onCreate(sicg);
		SettingsFragment settingsFragment = new SettingsFragment();
		StringUtils.setActivityLayout(this, R.layout.settings_activity);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The transaction is built only when the frame has no fragment yet. A fragment that the
		// manager restores after recreation is therefore not joined by a second one.
		if (fragmentManager.findFragmentById(R.id.settingsContentFrame) == null)
		{
			BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
			fragmentTransaction.e(R.id.settingsContentFrame, settingsFragment, null);
			fragmentTransaction.h(false);
		}
		MyApplication.getInstance().getClass();
		// Registered here and unregistered in onDestroy. While it is registered, every saved
		// preference change reaches onSharedPreferenceChanged.
		BrowserUtils.preferences.registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		ActivityTracker.unregister(this);
		MyApplication.getInstance().getClass();
		BrowserUtils.preferences.unregisterOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem menuItem)
	{
		// The helper gets the first chance at the item; the default handling runs only when the
		// helper returns false.
		return StringUtils.handleOptionsItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Logs a debounced "settings" analytics event each time the screen resumes.
		AnalyticsHelper.scheduleDebouncedEvent("settings");
	}
	
	@Override
	public final void onSharedPreferenceChanged(SharedPreferences p, String k)
	{
		// A null key is skipped, since no branch below can match it and calling equals on it would
		// throw.
		if (k == null)
		{
			return;
		}
		if (k.equals("appTheme"))
		{
			// Theme index 0..2 maps to follow-system, light and dark night modes
			switch (BitFlags.clampIndex(AppSettings.getAppTheme()))
			{
				case 0:
					AppCompatDelegate.setDefaultNightMode(-1);
					break;
				case 1:
					AppCompatDelegate.setDefaultNightMode(1);
					break;
				case 2:
					AppCompatDelegate.setDefaultNightMode(2);
					break;
			}
			// Runs after the night-mode switch, whichever case was taken.
			AdManager.syncDarkeningPreference();
		}
		else if (k.equals("pinLockEnable"))
		{
			// Reads the switch value that has just been saved. Turning the lock off removes the
			// current AppLockImpl from the listener registry and clears the StreamResolver
			// reference, and only then disables the lock.
			if (!PinLockDefaults.defaultPinLock.getBoolean("pinLockEnable", PinLockDefaults.pinLockEnabledDefault))
			{
				StreamResolver.getInstance().getClass();
				AppLockImpl appLock = StreamResolver.settings;
				if (appLock != null)
				{
					appLock.lockManager.getClass();
					Settings2.listenerRegistry.listeners.remove(appLock);
				}
				StreamResolver.settings = null;
				StringUtils.disablePinLock(this);
			}
			else
			{
				// Turning the lock on applies it first. If a passcode already exists, the lock is
				// enabled at once; otherwise PinEnterActivity is started for request 1001, and
				// onActivityResult enables the lock only on RESULT_OK.
				AppInitializer.applyPinLock();
				if (AppInitializer.isPasscodeEnabled())
				{
					StringUtils.enablePinLock(this);
				}
				else
				{
					StreamResolver.getInstance().getClass();
					// Nothing is launched when the resolver is not initialized or when a PASSCODE
					// entry is already stored.
					if (StreamResolver.isInitialized() && !StreamResolver.settings.preferences.contains("PASSCODE"))
					{
						Intent intent = PinEnterActivity.createIntent(this, 0);
						startActivityForResult(intent, 1001);
					}
				}
			}
		}
		else if (k.equals("pinLockTimeout"))
		{
			StreamResolver.getInstance().getClass();
			// Nothing is written when the resolver is not initialized.
			if (StreamResolver.isInitialized())
			{
				AppLockImpl appLock = StreamResolver.settings;
				// The preference value is multiplied by 1000 before it is stored under the millis
				// key, so 30 becomes 30000.
				long timeout = PinLockDefaults.defaultPinLock.getInt("pinLockTimeout", PinLockDefaults.pinLockTimeoutDefault) * 1000;
				appLock.preferences.edit().putLong("TIMEOUT_MILLIS_PREFERENCE_KEY", timeout).apply();
			}
		}
		else if (k.equals("browserHistorySize"))
		{
			HistoryManager historyManager = ServiceLocator.getHistoryManager();
			int historySize = AppSettings.preferences.getInt("browserHistorySize", AppSettings.historySizeDefault);
			historyManager.getClass();
			// The new limit and the trim happen under historyLock, so no other holder of that lock
			// sees the count changed before the trim has run.
			synchronized(LockRegistry.historyLock)
			{
				historyManager.history.count = historySize;
				historyManager.trimHistory();
			}
		}
		else if (k.equals("browserSaveTabs"))
		{
			// Only turning the option off calls saveTabs; turning it on does nothing here.
			if (!AppSettings.preferences.getBoolean("browserSaveTabs", AppSettings.saveTabsDefault))
			{
				ServiceLocator.getTabManager().saveTabs();
			}
		}
		else if (k.equals("fileUpdateGallery"))
		{
			// The background task runs only below API 30; from API 30 on, this key has no effect
			// here.
			if (Build.VERSION.SDK_INT < 30)
			{
				AdManager.runInBackground(new AdTask(5));
			}
		}
		else if (k.equals("downloadBatteryThreshold"))
		{
			// Each download key maps to its own intent action for DownloadService: battery,
			// connectivity, or notifications. The three notification keys share one action.
			ServiceStarter serviceStarter = new DownloadIntentFactory();
			serviceStarter.startServiceSafely(new Intent("DOWNLOAD_BATTERY_NEW_SETTINGS_IND", null, serviceStarter.application, DownloadService.class));
		}
		else if (k.equals("downloadInterface"))
		{
			ServiceStarter serviceStarter = new DownloadIntentFactory();
			serviceStarter.startServiceSafely(new Intent("DOWNLOAD_CONNECTIVITY_NEW_SETTINGS_IND", null, serviceStarter.application, DownloadService.class));
		}
		else if (k.equals("downloadShowProgressNotification")
		      || k.equals("downloadShowFinishNotification")
		      || k.equals("downloadVibrateOnFinish"))
		{
			ServiceStarter serviceStarter = new DownloadIntentFactory();
			serviceStarter.startServiceSafely(new Intent("DOWNLOAD_NOTIFICATIONS_NEW_SETTINGS_IND", null, serviceStarter.application, DownloadService.class));
		}
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		HashMap hashMap = resultCallbacks;
		// Callbacks registered through launch win over the fixed request codes below. The entry is
		// removed before the callback runs, so each callback is used only once.
		if (hashMap.containsKey(requestCode))
		{
			ActivityResultCallback callback = (ActivityResultCallback)hashMap.get(requestCode);
			hashMap.remove(requestCode);
			callback.getClass();
			callback.onResult(resultCode, data);
		}
		else if (requestCode == 1001 && resultCode == -1)
		{
			// Request 1001 comes from the pinLockEnable branch, and -1 is RESULT_OK. The tip
			// dialog appears only on the first successful enable, which the
			// wasOnFirstEnableDialogShown flag records.
			StringUtils.enablePinLock(this);
			if (!PinLockPrefs.prefs.getBoolean("wasOnFirstEnableDialogShown", false))
			{
				PinLockPrefs.prefs.putBoolean("wasOnFirstEnableDialogShown", true);
				DialogFactory.createDialogWithListener(this, R.string.tipDialogTitle, R.string.pinLockOnFirstEnableDialogSummary, new DownloadSettingsClickListener(0)).show();
			}
		}
		else if (requestCode == 1002 && resultCode == -1)
		{
			// On RESULT_OK for request 1002, a recovery-question dialog is built from a spinner of
			// pinLockRecoveryQuestions and an answer field. Those views and the dialog are handed
			// to RecoveryDialogShowListener when the dialog is shown.
			DismissAwareDialogBuilder builder = new DismissAwareDialogBuilder(this);
			View view = LayoutInflater.from(this).inflate(R.layout.pin_lock_dialog_recovery_question_setup, null);
			TextInputLayout textInputLayout = (TextInputLayout)view.findViewById(R.id.answerInputLayout);
			EditText editText = (EditText)view.findViewById(R.id.answer);
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.pinLockRecoveryQuestions, 17367048);
			adapter.setDropDownViewResource(R.layout.pin_lock_dialog_recovery_question_dropdown_item);
			Spinner spinner = (Spinner)view.findViewById(R.id.questions);
			spinner.setAdapter(adapter);
			builder.setTitle(R.string.pinLockRecoveryQuestionDialogTitle);
			builder.redrawOnDismiss = true;
			builder.setView(view);
			builder.setPositiveButton(R.string.pinLockRecoveryQuestionDialogPositiveButton, new DownloadSettingsClickListener(0));
			builder.setNegativeButton(R.string.pinLockRecoveryQuestionDialogNegativeButton, new DownloadSettingsClickListener(0));
			AlertDialog alertDialog = builder.create();
			alertDialog.setOnShowListener(new RecoveryDialogShowListener(alertDialog, editText, textInputLayout, spinner, 1));
			alertDialog.show();
		}
	}
	
	// True while the download session still holds downloads
	public static boolean hasActiveDownloads()
	{
		new DownloadIntentFactory();
		// Reads the count while holding downloadLock. While this returns true,
		// PinSettingsChangeListener and StorageDirectoryChangeListener show an error instead of
		// allowing the change.
		DownloadStore downloadSession = ServiceLocator.getDownloadStore();
		downloadSession.getClass();
		synchronized(LockRegistry.downloadLock)
		{
			return downloadSession.count() > 0;
		}
	}
	
	public final void showPreferenceScreen(PreferenceScreen screen)
	{
		// Opens a sub-screen. A new fragment gets the screen key as its PREFERENCE_ROOT argument,
		// and the transaction goes on the back stack under that key, so Back returns to the
		// previous screen.
		String key = screen.I;
		SettingsFragment fragment = new SettingsFragment();
		Bundle args = fragment.getArguments();
		if (args == null)
		{
			args = new Bundle();
		}
		args.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", key);
		fragment.setArguments(args);
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.getClass();
		BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
		fragmentTransaction.e(R.id.settingsContentFrame, fragment, key);
		fragmentTransaction.addToBackStack(key);
		fragmentTransaction.h(false);
	}
	
	@Override
	public final void launch(Intent intent, int requestCode, ActivityResultCallback resultCallback)
	{
		// The callback is stored before the activity starts, so it is already in place when
		// onActivityResult arrives.
		resultCallbacks.put(requestCode, resultCallback);
		startActivityForResult(intent, requestCode);
	}
	
	public static class SettingsFragment extends PreferenceFragmentCompat implements ConsentListener
	{
		public static int defaultValue;

		/**
		 * Stays false until one of the two consent branches has wired a preference.
		 */
		public boolean consentHandled = false;
		/**
		 * Set by StorageDirectoryChangeListener before the storage dialog opens.
		 * onRequestPermissionsResult uses it to cancel the item's pending tracker once request 501
		 * is granted.
		 */
		public SettingsPreferenceItem pendingStoragePreference;
		/**
		 * Created in onAttach from the fragment's context, before any click handler reads it.
		 */
		public DisplayOptions permissionHelper;
		
		@Override
		public final void g(String rootKey)
		{
			// Inflates the whole settings XML. For a non-null rootKey, only the sub-screen with
			// that key is shown; a key that names a preference which is not a PreferenceScreen
			// throws IllegalArgumentException.
			PreferenceManager preferenceManager = getPreferenceManager();
			if (preferenceManager == null)
			{
				throw new RuntimeException("This should be called after super.onCreate.");
			}
			PreferenceScreen screen = preferenceManager.inflateFromResource(requireContext(), R.xml.settings, null);
			Preference preference = screen;
			if (rootKey != null)
			{
				Preference root = screen.findPreference(rootKey);
				if (root instanceof PreferenceScreen)
				{
					preference = root;
				}
				else
				{
					throw new IllegalArgumentException(kd1.l("Preference object with key ", rootKey, " is not a PreferenceScreen"));
				}
			}
			h((PreferenceScreen)preference);
			// The main screen wires the ads, theme, storage, browser, download, feedback, consent
			// and privacy entries. The PIN-lock screen wires its switch and two buttons. The
			// gesture and notification screens get no handlers.
			if (StringUtils.isMainScreen(rootKey))
			{
				Preference removeAdsPref = findPref("removeAds");
				// Logs an in-house ad impression each time the main screen is built.
				DownloadUtils.logAdImpression("in_house_settings", "video_downloader_pro");
				removeAdsPref.setOnPreferenceClickListener(new SettingsPreferenceHandler(this, 6));
				
				ListPreference appThemeListPref = (ListPreference) findPref("appTheme");
				appThemeListPref.v(appThemeListPref.B());
				appThemeListPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 0));
				
				Preference storagePref = findPref("downloadDirectoryRoot");
				// The summary shows the current download directory, and clicks go to
				// StorageDirectoryChangeListener, which blocks the change during downloads.
				storagePref.v(AppSettings.getDownloadDirectory());
				storagePref.setOnPreferenceClickListener(new StorageDirectoryChangeListener(this));
				
				((EditTextPreference) findPref("browserStartPage")).r0 = new DatabaseAccess(25);
				
				Preference searchEnginePref = findPref("browserSearchEngine");
				String[] searchEngines = BrowserUtils.application.getResources().getStringArray(R.array.browserSearchEngineValueNames);
				// Index 1 is used when converting the stored value throws. After clampIndex, the
				// index selects the summary text from browserSearchEngineValueNames.
				int defaultEngine = 1;
				try { defaultEngine = ConvertUtils.toInt(AppSettings.preferences.getString("browserSearchEngine", "")); } catch (Exception e) {}
				searchEnginePref.v(searchEngines[BitFlags.clampIndex(defaultEngine)]);
				searchEnginePref.setOnPreferenceChangeListener(new DatabaseAccess(26));
				
				findPref("browserAdBlockSettings").setOnPreferenceClickListener(new SettingsPreferenceHandler(this, 2));
				findPref("downloadMaxActiveDownloads").w(true);
				findPref("downloadMaxConnections").w(true);
				findPref("downloadBatteryThreshold").w(true);
				findPref("downloadStreamUnavailabilityTimeout").w(false);
				// The notification-settings entry is wired only on API 26 and up, and the
				// directory import only on API 30 and up.
				if (Build.VERSION.SDK_INT >= 26)
				{
					findPref("downloadNotificationSettings26").setOnPreferenceClickListener(new SettingsPreferenceHandler(this, 4));
				}
				if (Build.VERSION.SDK_INT >= 30)
				{
					findPref("importDownloadDirectory").setOnPreferenceClickListener(new SettingsPreferenceHandler(this, 1));
				}
				findPref("sendFeedBack").setOnPreferenceClickListener(new SettingsPreferenceHandler(this, 8));
				// Called here so that a consent preference can be wired when the main screen is
				// first built.
				updateAdsConsentPreferences();
				findPref("userConsentSettingsAllowStatistics").w(true);
				findPref("privacyPolicy").setOnPreferenceClickListener(new SettingsPreferenceHandler(this, 5));
			}
			else if (rootKey.equals("gestureSettings"))
			{
			}
			else if (rootKey.equals("pinLockSettings"))
			{
				((SwitchPreference)findPref("pinLockEnable")).setOnPreferenceChangeListener(new PinSettingsChangeListener());
				findPref("pinLockChangePin").setOnPreferenceClickListener(new SettingsPreferenceHandler(this, 3));
				findPref("pinLockRecoveryQuestion").setOnPreferenceClickListener(new SettingsPreferenceHandler(this, 7));
			}
			else if (rootKey.equals("downloadNotificationSettings"))
			{
			}
		}
		
		public final Preference findPref(String key)
		{
			// Searches only the current screen. Calling getClass on a missing preference throws
			// NullPointerException, so an absent key fails here rather than at a later call.
			Preference preference = getPreferenceManager().getPreferenceScreen().findPreference(key);
			preference.getClass();
			return preference;
		}
		
		// Shows the consent preference that applies, at most once per fragment
		public final void updateAdsConsentPreferences()
		{
			if (consentHandled)
			{
				return;
			}
			// If neither branch below runs, consentHandled stays false and a later call tries
			// again.
			ConsentManager consentManager = ConsentManager.getInstance();
			// When ads can be personalized, the personalize switch is wired and shown. Otherwise,
			// once consentInfo exists and the dismissed flag is set, the change-consent entry is
			// wired and shown only when consentInfo.a() returns d_2.REQUIRED.
			if (consentManager.consentHelper.canPersonalizeAds())
			{
				Preference preference = findPref("userConsentSettingsPersonalizeAds");
				preference.setOnPreferenceChangeListener(new ConsentPreferenceHandler(this, consentManager));
				preference.w(true);
				consentHandled = true;
			}
			else if (consentManager.consentInfo != null && consentManager.dismissed)
			{
				Preference preference = findPref("userConsentSettingsChangeConsent");
				preference.setOnPreferenceClickListener(new ConsentPreferenceHandler(this, consentManager));
				x0_2 consentInformation = consentManager.consentInfo;
				preference.w(consentInformation != null && consentManager.dismissed && consentInformation.a() == d_2.REQUIRED);
				consentHandled = true;
			}
		}
		
		@Override
		public final void onAttach(Context context)
		{
			super.onAttach(context);
			permissionHelper = new DisplayOptions(context, this);
		}
		
		@Override
		public final void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			// Registered for the fragment's lifetime and removed in onDestroy, so the manager does
			// not keep a destroyed fragment in its listener list.
			ConsentManager.getInstance().settingsListeners.add(this);
		}
		
		@Override
		public final void onDestroy()
		{
			super.onDestroy();
			ConsentManager.getInstance().settingsListeners.remove(this);
		}
		
		@Override
		public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			permissionHelper.getClass();
			// Acts only on request 501 when the first result is 0, the granted value. An empty
			// result array is ignored.
			if (requestCode == 501)
			{
				permissionHelper.getClass();
				if (grantResults.length > 0 && grantResults[0] == 0)
				{
					// Cancels the tracker held by the pending storage item and then clears it, so
					// the same tracker is not cancelled twice.
					TrackedRequest request = pendingStoragePreference;
					if (request != null)
					{
						o4_2 pendingRequest = request.tracker;
						if (pendingRequest != null)
						{
							((CancellableRequest)pendingRequest.a).cancel();
							request.tracker = null;
						}
					}
				}
			}
		}
	}
}
