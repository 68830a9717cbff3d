/*
 * Serves as one BroadcastReceiver class for many unrelated registrations. The kind set at
 * construction selects a branch of onReceive, and target is cast to the type that branch needs, so
 * a kind paired with the wrong target fails with ClassCastException once a broadcast arrives. The
 * branches cover a controller trigger, two copies of a network-type classifier, several forwarders
 * to handlers, a registry fan-out, screen state, measurement trigger notices, player controls and
 * an after-download ad. Every kind not listed refreshes a download scheduler. The single-argument
 * constructors fix the kind for their target type.
 */
package app.executor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.google.android.gms.internal.ads.ga_2;
import com.google.android.gms.internal.ads.iw0;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.z8_2;
import com.google.android.gms.internal.measurement.ca_2;

import d8.MeasurementFlags;
import d8.MeasurementLogger;
import d8.MeasurementRuntime;
import d8.MeasurementWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;

import lists.ListUtils;
import a2.NetworkDispatcher;
import a2.NetworkInfoReader;
import b7.ScreenStateTracker;
import b8.TriggerTask;
import c5.ConnectionHandler;
import c5.NetworkMonitor;
import app.media5.AdManager;
import app.main.FragmentHost;
import app.download.scheduler.DownloadJobScheduler;
import i4.ReceiverRegistry;
import ads.display.GuardedAdDisplayer;
import u1.EventData;
import u1.TelephonyStateCallback;
import util.Util;
import ads.AdConfig;
import ads.AdLocation;
import v4.PreferenceStore;
import x3.MediaSessionHolder;
import app.codes.KeyCodeMapper;

public final class MultiReceiver extends BroadcastReceiver {
    public final Object target;
    public static final int DEFAULT_KIND = 0;
    /**
     * This field is public and mutable, so the branch can change after registration; kinds outside
     * 0 to 15 fall through to the download scheduler branch.
     */
    public int kind;
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
    	switch(kind) {
    	case 0: {
    		// Kind 0 is the kind BaseController.registerReceiver creates, and each broadcast
    		// matching its filter calls onTrigger.
    		BaseController controller = (BaseController) target;
            controller.onTrigger();
    		break;
    	}
    		
    	case 1: {
    		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    		// The result stays 0 when there is no ConnectivityManager or when reading the active
    		// network throws SecurityException; the labeled block lets those cases skip
    		// classification.
    		int networkType = 0;
    		detect:
    		if (connectivityManager != null) {
    			NetworkInfo activeNetworkInfo;
    			try {
    				activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    			} catch (SecurityException e) {
    				break detect;
    			}
    			if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
    				networkType = 1;
    				break detect;
    			}
    			// Maps ConnectivityManager types: Wi-Fi (1) gives 2, WiMAX (6) gives 5 and
    			// Ethernet (9) gives 7. Mobile, mobile DUN and mobile HIPRI (0, 4, 5) go to the
    			// subtype switch, and any other type gives 8.
    			switch (activeNetworkInfo.getType()) {
    			case 1:
    				networkType = 2;
    				break;
    			case 6:
    				networkType = 5;
    				break;
    			case 9:
    				networkType = 7;
    				break;
    			case 0:
    			case 4:
    			case 5:
    				// mobile connections are classified by their subtype
    				switch (activeNetworkInfo.getSubtype()) {
    				// Maps TelephonyManager subtypes: GPRS and EDGE (1, 2) give 3, the listed
    				// subtypes from 3 to 17 give 4, LTE (13) gives 5 and IWLAN (18) gives 2.
    				// Unlisted subtypes such as 16 or 19 give 6.
    				case 1:
    				case 2:
    					networkType = 3;
    					break;
    				case 3:
    				case 4:
    				case 5:
    				case 6:
    				case 7:
    				case 8:
    				case 9:
    				case 10:
    				case 11:
    				case 12:
    				case 14:
    				case 15:
    				case 17:
    					networkType = 4;
    					break;
    				case 13:
    					networkType = 5;
    					break;
    				case 18:
    					networkType = 2;
    					break;
    				case 20:
    					// NR (20) gives 9 from SDK 29 on and 0 below it.
    					networkType = Util.sdkVersion < 29 ? 0 : 9;
    					break;
    				default:
    					networkType = 6;
    					break;
    				}
    				break;
    			default:
    				networkType = 8;
    				break;
    			}
    		}
            // On SDK 31 and later, a 5 is not reported directly; instead a TelephonyStateCallback
            // wrapping the target is registered on the main executor and unregistered at once.
            // registerTelephonyCallback exists only from that level. Any RuntimeException,
            // including one from getClass on a null manager, reports 5 instead.
            if (Util.sdkVersion >= 31 && networkType == 5) {
                EventData eventData = (EventData) target;
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    telephonyManager.getClass();
                    TelephonyStateCallback callback = new TelephonyStateCallback(0, eventData);
                    telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                    telephonyManager.unregisterTelephonyCallback(callback);
                } catch (RuntimeException e) {
                    EventData.report(5, eventData);
                }
            } else {
                EventData.report(networkType, (EventData) target);
            }
    		break;
    	}
    		
    	case 2:
    		// If ListUtils.fail returns, throw null raises a NullPointerException, so this branch
    		// never finishes normally.
    		ListUtils.fail(target);
    		throw null;
    		
    	case 3:
    		// The sticky broadcast delivered at registration time is skipped, so only later
    		// changes are dispatched.
    		if (!isInitialStickyBroadcast()) {
    	        NetworkDispatcher.dispatch((NetworkDispatcher) target, NetworkInfoReader.read(context, intent));
    	    }
    		break;
    		
    	case 4:
            if (Util.areEqual(intent.getAction(), Intent.ACTION_MEDIA_BUTTON)) {
              Uri eventUri = intent.getData();
              if (Util.areEqual(eventUri, eventUri)) {
                // Only media-button intents that carry a KeyEvent reach the session callback; all
                // others are dropped.
                KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (event != null) {
                  ((android.support.v4.media.session.g_2) ((MediaSessionHolder) target).controller.session.callback).s(event);
                }
              }
            }
    		break;
    		
    	case 5:
    		if (intent != null) {
                ((ConnectionHandler) target).onIntent(intent);
            }
    		break;
    		
    	case 6:
    		if (intent != null && intent.getAction() != null) {
                // Only the connectivity action triggers work here: it refreshes the preference
                // store and then has the monitor update with its current state.
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    PreferenceStore.getInstance().refresh();
                    NetworkMonitor monitor = (NetworkMonitor) target;
                    monitor.update(monitor.current());
                }
            }
    		break;
    		
    	case 7: {
    		com.bumptech.glide.manager.s_2 monitor = (com.bumptech.glide.manager.s_2) target;
            monitor.getClass();
            com.bumptech.glide.manager.r_2 task = new com.bumptech.glide.manager.r_2(monitor, 2);
            com.bumptech.glide.manager.s_2.D.execute(task);
    		break;
    	}
    		
    	case 8: {
    		ReceiverRegistry registry = (ReceiverRegistry) target;
            synchronized (registry) {
                // Matching receivers are collected before any is called, so a receiver that
                // changes the registry map in its onReceive cannot disturb the iteration; the
                // whole pass holds the registry's lock.
                List<BroadcastReceiver> matching = new ArrayList<>();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) registry.receivers).entrySet()) {
                    // A receiver matches on the action alone, and its filter's data and categories
                    // are not checked.
                    if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                    	matching.add((BroadcastReceiver) entry.getKey());
                    }
                }
                int count = matching.size();
                for (int index = 0; index < count; ++index) {
                    matching.get(index).onReceive(context, intent);
                }
            }
    		break;
    	}
    		
    	case 9: {
    		Object tracker = target;
            // USER_PRESENT, which is sent after the device is unlocked, marks the screen on;
            // SCREEN_OFF marks it off; any other action changes nothing.
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                ((ScreenStateTracker) tracker).screenOn = true;
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                ((ScreenStateTracker) tracker).screenOn = false;
            }
    		break;
    	}
    		
    	case 10:
    		((z8_2) target).c();
    		break;
    		
    	case 11:
        	((ga_2) target).c(3);
    		break;
    		
    	case 12: {
    		ConnectivityManager connectivityManager2 = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    		// Follows the same classification as kind 1, but reads the SDK level from iw0.a and
    		// reports through kr0.e; subtype 20 below level 29 leaves the default 0.
    		int networkType2 = 0;
    		detect:
    		if (connectivityManager2 != null) {
    			NetworkInfo activeNetworkInfo;
    			try {
    				activeNetworkInfo = connectivityManager2.getActiveNetworkInfo();
    			} catch (SecurityException e) {
    				break detect;
    			}
    			if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
    				networkType2 = 1;
    				break detect;
    			}
    			switch (activeNetworkInfo.getType()) {
    			case 1:
    				networkType2 = 2;
    				break;
    			case 6:
    				networkType2 = 5;
    				break;
    			case 9:
    				networkType2 = 7;
    				break;
    			case 0:
    			case 4:
    			case 5:
    				// mobile connections are classified by their subtype
    				switch (activeNetworkInfo.getSubtype()) {
    				case 1:
    				case 2:
    					networkType2 = 3;
    					break;
    				case 3:
    				case 4:
    				case 5:
    				case 6:
    				case 7:
    				case 8:
    				case 9:
    				case 10:
    				case 11:
    				case 12:
    				case 14:
    				case 15:
    				case 17:
    					networkType2 = 4;
    					break;
    				case 13:
    					networkType2 = 5;
    					break;
    				case 18:
    					networkType2 = 2;
    					break;
    				case 20:
    					if (iw0.a >= 29) {
    						networkType2 = 9;
    					}
    					break;
    				default:
    					networkType2 = 6;
    					break;
    				}
    				break;
    			default:
    				networkType2 = 8;
    				break;
    			}
    		}
            // For a 5 at level 31 or later, a successful register and unregister returns straight
            // away and skips both reports. Failing to get the TelephonyManager or to register it
            // falls through to reporting 5.
            if (iw0.a >= 31 && networkType2 == 5) {
                kr0 observer = (kr0) target;
                fallback: {
                    TelephonyManager telephonyManager;
                    try {
                        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    } catch (RuntimeException e) {
                        break fallback;
                    }
                    telephonyManager.getClass();
                    try {
                        TelephonyStateCallback callback = new TelephonyStateCallback(1, observer);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                        return;
                    } catch (RuntimeException e) {
                        // reported with the default state below
                    }
                }
                kr0.e(5, observer);
            } else {
                kr0.e(networkType2, (kr0) target);
            }
    		break;
    	}
    		
    	case 13: {
    		Object runtimeTarget = target;
    		// A null intent, a null action or an action other than TRIGGERS_AVAILABLE is each
    		// logged as an error and otherwise ignored; ensureInitialized runs before each logger
    		// or worker is used.
    		if (intent == null) {
            	MeasurementLogger nullIntentLogger = ((MeasurementRuntime) runtimeTarget).logger;
                MeasurementRuntime.ensureInitialized(nullIntentLogger);
                nullIntentLogger.errorLog.log("App receiver called with null intent");
            } 
    		else {
                String action = intent.getAction();
                if (action == null) {
                	MeasurementLogger nullActionLogger = ((MeasurementRuntime) runtimeTarget).logger;
                    MeasurementRuntime.ensureInitialized(nullActionLogger);
                    nullActionLogger.errorLog.log("App receiver called with null action");
                } 
    			else if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                	MeasurementLogger unknownActionLogger = ((MeasurementRuntime) runtimeTarget).logger;
                    MeasurementRuntime.ensureInitialized(unknownActionLogger);
                    unknownActionLogger.errorLog.log("App receiver called with unknown action");
                } 
    			else {
                    MeasurementRuntime runtime = (MeasurementRuntime) runtimeTarget;
                    ca_2.a();
                    // Only when the trigger-notification flag is enabled is the notice logged and
                    // a TriggerTask of kind 4 posted to the worker.
                    if (runtime.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                    	MeasurementLogger logger = runtime.logger;
                        MeasurementRuntime.ensureInitialized(logger);
                        logger.infoLog.log("App receiver notified triggers are available");
                        MeasurementWorker worker = runtime.worker;
                        MeasurementRuntime.ensureInitialized(worker);
                        worker.post(new TriggerTask(4, runtime));
                    }
                }
            }
        break;
    	}
        case 14:
            if(null != intent) {
                String action3 = intent.getAction();

                if("media_control".equals(action3) && null != VideoPlayerActivity.current) {
                    // A control_type of 2 stops playback and 1 toggles play and pause. A missing
                    // extra reads as 0 and, like any other value, does nothing, and nothing
                    // happens when no player is current.
                    int control = intent.getIntExtra("control_type", 0);

                    switch (control) {
                        case 2:
                            VideoPlayerActivity.current.stopPlayback();
                            break;

                        case 1:
                            VideoPlayerActivity.current.togglePlayPause();
                            break;
                    }
                }
            }
            break;
        case 15:
                    // Acts only when the action maps to 2 and the RESPONSE_STATUS_PARAM status
                    // maps to 1. It then shows the interstitial on the host activity if the a_2
                    // instance's c flag is set and AFTER_DOWNLOAD is among the configured ad
                    // locations.
                    if(intent.getExtras() != null && KeyCodeMapper.fromAction(intent.getAction()) == 2) {
                                    Bundle bundle = intent.getExtras();
                                    if (KeyCodeMapper.statusCode(bundle.getString("RESPONSE_STATUS_PARAM")) == 1) {
                                                    com.bumptech.glide.manager.a_2 billingUtils = com.bumptech.glide.manager.a_2.a();

                                                    Activity hostActivity = ((FragmentHost) target).getHostActivity();
                                                    if (billingUtils.c) {
                                                                                    if (AdConfig.getLocations().contains(AdLocation.AFTER_DOWNLOAD)) {
                                                                                                                    ((GuardedAdDisplayer) AdManager.getInterstitialAds()).show(hostActivity, "interstitial_after_download");
                                                                                                    }
                                                    }

                                    }
                    }
            break;
        default:
            if (!isInitialStickyBroadcast()) {
                DownloadJobScheduler scheduler = (DownloadJobScheduler) target;
                scheduler.getClass();
                // When d_2.p() is false the scheduler is marked unavailable, otherwise it reloads.
                // Its listener is told of the change in both cases, except for the initial sticky
                // broadcast.
                if (!com.bumptech.glide.d_2.p()) {
                    scheduler.setAvailable(false);
                } else {
                    scheduler.reload();
                }
                scheduler.listener.onChanged();
            }
            break;
    	}
    }
    
    /**
     * The two-argument constructors differ only in parameter order, and the three-argument one
     * ignores its last value.
     */
    public MultiReceiver(int kind, Object target) {
    	super();
    	this.kind = kind;
        this.target = target;
    }

    public MultiReceiver(Object target, int kind) {
    	super();
    	this.kind = kind;
        this.target = target;
    }

    public MultiReceiver(Object target, int kind, int ignored) {
    	super();
    	this.kind = kind;
        this.target = target;
    }

    /**
     * Fixed-kind shortcuts: kind 3 for a NetworkDispatcher, 1 for EventData and 4 for a
     * MediaSessionHolder.
     */
    public MultiReceiver(NetworkDispatcher dispatcher) {
    	this(3, dispatcher);
    }

    public MultiReceiver(EventData eventData) {
    	this(1, eventData);
    }

    public MultiReceiver(MediaSessionHolder holder) {
    	this(4, holder);
    }
	
}
