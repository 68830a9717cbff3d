/*
 * Static helpers for URLs and query strings, progress math, dialogs and one-time prompts, stream
 * blocking checks, the default user agent, and file and database records. Shared state sits in
 * static fields: application and the cached userAgent feed getDefaultUserAgent, whose first
 * WebView lookup must happen on the main thread. The instance methods are overridable hook
 * defaults; decode checks its buffer and passes it on to decodeBuffer.
 */
package app.logging;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import async.SuspendBlock;
import callbacks.ResultCallback;
import checks.Conditions;
import app.media.codecs.SupportedCodecs;
import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.ads.vq1;
import com.google.android.gms.internal.ads.wm1;
import com.google.android.material.textfield.TextInputLayout;
import compat.PermissionHelper;
import components.AppComponents;
import playlist.Configuration2;
import convert.ConvertUtils;
import coroutines.DefaultDispatcher;
import debug.DebugLog;
import app.media.track.DecodeResult;
import app.dialog.DialogFactory;
import app.dialog.DismissAwareDialogBuilder;
import app.dialog.DownloadSettingsClickListener;
import app.browser5.RequestDispatcher;
import app.download.DownloadStarter;
import app.download2.DownloadStartStateStore;
import events.EventData;
import fileaccess.AttributedFileInfo;
import fileaccess.LegacyFileInfo;
import fileinfo.FileInfo;
import app.download6.FileNameSanitizer;
import app.download6.SegmentFiles;
import c2.FilterConfig;
import flags.BitFlags;
import app.model4.ImageSource;
import input.InputErrorWatcher;
import dialogs.ShowListener;
import url.StringMatcher;
import app.promo.MobileDataDialogState;
import valnonix.apps.vd.R;
import model.DownloadTask;
import app.model.SourceLink;
import net.Headers;
import app.net.NetworkChecker;
import pair.LocaleParts;
import net.jalvovia.RequestKey;
import app.resolve.ResolveRequest;
import settings2.AppSettings;
import shortcuts.ShortcutCallback;
import source.SourceHandle;
import storage.StorageRoots;
import app.extractor.MediaTrack;
import text.StringUtils;
import app.model3.Track;
import appdialog.BuiltDialog;
import app.urls.UrlPatterns;
import prefs.DownloadSettings;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class BrowserUtils {

    public static ClassContextSecurityManager securityManager;

    public static boolean initialized;

	// The application context is required to determine the default user agent.
	public static Application application;

    public static SharedPreferences preferences;

	/**
	 * Cached WebView user agent for getDefaultUserAgent; null means it has not been read yet.
	 */
	public static String userAgent;

    /**
     * Hands the message and exception to the analytics error logger; this method itself prints
     * nothing.
     */
    public static void logError(String msg, Exception e) {
        Analytics.errorLogger.logException(msg, e);
    }

	/**
	 * Rebuilds the text from parseQuery's pairs, dropping each pair whose lowercased key matches a
	 * lowercased blacklist entry under the given matcher; separators go only between kept pairs. A
	 * null or empty url gives "", and a null or empty blacklist returns url unchanged. Example
	 * with an equality matcher: "a=1&UTM=2&b" and ["utm"] give "a=1&b".
	 */
	public static String removeQueryParams(String url, List<String> blacklist, StringMatcher match) {
		if (StringUtils.isEmpty(url)) return "";

        if (blacklist != null && ! blacklist.isEmpty()) {
	        StringBuilder sb = new StringBuilder(128);
			ArrayList<String> canonicalBlacklist = new ArrayList(blacklist.size());
	        for (String s : blacklist) {
		        canonicalBlacklist.add(s.toLowerCase());
	        }
			ArrayList<LocaleParts> params = BrowserUtils.parseQuery(url);
	        nextParam: for (LocaleParts param : params) {
		        for (String s : canonicalBlacklist) {
			        if (match.matches(((String) param.first).toLowerCase(), s)) {
						continue nextParam;
			        }
		        }
		        if (sb.length() > 0) {
			        sb.append('&');
		        }
		        sb.append((String) param.first);
		        String value = (String) param.second;
		        // A key with an empty value is written bare, so "b=" comes back as "b".
		        if (! value.isEmpty()) {
					sb.append('=');
					sb.append(value);
		        }
	        }
	        url = sb.toString();
        }
		return url;
    }

	public static final void reportMessage(String msg) {
		System.err.println("SLF4J: " + msg);
	}

	/**
	 * printStackTrace() also writes to standard error, so the message, the marker line and the
	 * trace share one stream.
	 */
	public static final void reportFailure(String msg, Throwable t) {
		PrintStream err = System.err;
		err.println(msg);
		err.println("Reported exception:");
		t.printStackTrace();
	}

	/**
	 * Scales to a fixed maximum of 1,000,000 so both values fit in ints even for byte counts
	 * beyond Integer.MAX_VALUE. Example: 250 of 1,000 gives {250000, 1000000}; a zero or negative
	 * length gives {0, 0}.
	 */
	public static int[] toProgressPair(long received, long contentLength) {
		int progress = contentLength > 0 ? (int) ((double) received / contentLength * 1000000) : 0;
		int max = contentLength > 0 ? 1000000 : 0;
		return new int[]{progress, max};
	}

	/**
	 * Percent rounded to p = 1 decimal place; a zero or negative denominator gives 0. Example: 1
	 * of 3 gives 33.333, which times 10 rounds to 333, and divided by 10 is 33.3.
	 */
	public static float computePercent(long numerator, long denominator) {
		float f = denominator > 0 ? (100L * numerator) / (float) denominator : 0;
		int p = 1;
		int exp = (int) Math.pow(10, p);
		return Math.round(f * exp) / (float) exp;
	}

    public static String buildUrl(int port, String scheme, String host, String path, String query) {
	    if (StringUtils.isNotEmpty(path)) {
		    if (path.charAt(0) != '/')
			    path = "/" + path;
	    } else {
		    path = "";
	    }
	    if (StringUtils.isNotEmpty(query)) {
		    if (query.charAt(0) != '?')
			    query = "?" + query;
	    } else {
		    query = "";
	    }

	    return scheme + "://" + host + (port != -1 ? kd1.i(":", port) : "") + path + query;
    }

    /**
     * Builds but does not show the dialog, prefilled with name and url. Both buttons get
     * DownloadSettingsClickListener(0); ShowListener, which runs when the dialog is shown,
     * receives both fields, their layouts, the original url and the callback.
     */
    public static BuiltDialog createShortcutEditDialog(Activity activity, int titleRes, String name, final String url, final ShortcutCallback callback) {
		DismissAwareDialogBuilder builder = new DismissAwareDialogBuilder(activity);
		View body = LayoutInflater.from(activity).inflate(R.layout.browser_vc_dialog_shortcut_edit, null);
		TextInputLayout nameLayout = (TextInputLayout) body.findViewById(R.id.nameInputLayout);
		final EditText nameField = (EditText) nameLayout.findViewById(R.id.name);
		TextInputLayout urlLayout = (TextInputLayout) body.findViewById(R.id.urlInputLayout);
		final EditText urlField = (EditText) urlLayout.findViewById(R.id.url);
		nameField.setText(name);
		nameField.addTextChangedListener(new InputErrorWatcher(nameLayout, 1));
		urlField.setText(url);
		urlField.addTextChangedListener(new InputErrorWatcher(urlLayout, 1));
		builder.setTitle(titleRes);
		builder.redrawOnDismiss = true;
		builder.setView(body);
		builder.setPositiveButton(R.string.browserViewContainerShortCutEditDialogPositiveButton, new DownloadSettingsClickListener(0));
		builder.setNegativeButton(R.string.browserViewContainerShortCutEditDialogNegativeButton, new DownloadSettingsClickListener(0));
		final BuiltDialog dialog = builder.create();
		dialog.setOnShowListener(new ShowListener(dialog, nameField, nameLayout, urlField, urlLayout, url, callback, 1));
		return dialog;
	}

    /**
     * Starts a download of url through DownloadStarter, with a file name from FileNameSanitizer
     * and a source labelled with initiatedFrom (null becomes "") and tagged "web_view_dialog".
     */
    public static void openWebViewDialog(Activity activity, String url, String initiatedFrom) {
		DownloadStarter downloadStarter = new DownloadStarter(activity, 1);
		RequestKey request = new RequestKey(url);
		SourceLink source = new SourceLink();
		source.label = "";
		source.url = "";
		if (initiatedFrom == null) {
			initiatedFrom = "";
		}
		source.label = initiatedFrom;
		source.url = "web_view_dialog";
		String suggestedFileName = FileNameSanitizer.fileNameFromUri(request.url);
		downloadStarter.startDownload(suggestedFileName, request, source);
	}

    /**
     * Requests at most once while the stored flag stays set. The flag is also written below
     * Android 13 (API 33), where no request is made because POST_NOTIFICATIONS is not a runtime
     * permission there.
     */
    public static void requestNotificationPermission(Activity activity) {
	    // Asking for notification permission...
	    if (! DownloadStartStateStore.store.getBoolean("wasPostNotificationPermissionRequested", false)) {
		    new DownloadSettings(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String[] permissions = {"android.permission.POST_NOTIFICATIONS"};
                if (activity != null) {
                    PermissionHelper.requestPermissions(activity, permissions, 502);
                } else {
                    ((Fragment) null).requestPermissions(permissions, 502);
                }
            }
		    DownloadStartStateStore.store.putBoolean("wasPostNotificationPermissionRequested", true);
	    }
    }

	/**
	 * True only when the warning was not dismissed and the storage state is MEDIA_UNMOUNTED or
	 * MEDIA_SHARED; any other state, such as mounted or removed, gives false.
	 */
	public static boolean isExternalStorageUnmounted() {
		boolean cancelledStorageNotMountedMsg = AppSettings.preferences.getBoolean("cancelledStorageNotMountedMsg", false);
		if (! cancelledStorageNotMountedMsg) {
			((StorageRoots) AppComponents.getInstance().storageRoots).getClass();
			String externalStorageStatus = Environment.getExternalStorageState();
			if (externalStorageStatus.equals(Environment.MEDIA_UNMOUNTED) || externalStorageStatus.equals(Environment.MEDIA_SHARED)) {
				return true;
			}
		}
		return false;
	}

    /**
     * The dialog is shown unless "don't show again" was chosen, the download interface setting
     * converts to 2, or isNetworkConnected(1) is true, and an impression is logged each time it
     * shows. A setting that fails to convert is ignored and the checks go on.
     */
    public static void showMobileDataUsageDialog(Activity activity) {
		boolean dontShowMobileDataUsageDialog = MobileDataDialogState.mobileDataStateStore.getBoolean("dontShowMobileDataUsageDialog", false);

        if (!dontShowMobileDataUsageDialog) {
            try {
                String downloadInterface = AppSettings.preferences.getString("downloadInterface", "");
                int downloadInterfaceValue = ConvertUtils.toInt(downloadInterface);
                if (downloadInterfaceValue == 2) {
                    return;
                }
            } catch (Exception ignore) {
            }

			NetworkChecker networkChecker = new NetworkChecker();
			if (!networkChecker.isNetworkConnected(1)) {
				DialogFactory.createDontShowAgainDialogFromResIds(
						activity,
						R.string.mobileDataUsageDialogTitle,
						R.string.mobileDataUsageDialogSummary,
						true,
						R.string.allowButton,
						R.string.denyButton,
						new DownloadSettingsClickListener(), /* allow button */
						new DownloadSettingsClickListener(0), /* deny button */
						new RequestDispatcher(7)
				).show();
				Analytics.logParam("impression", "mobile_data_usage_popup");
			}
		}
    }

    public static void startCancellable(SuspendBlock block, ResultCallback receiver, ResultCallback completion) {
	    try {
		    StringUtils.resumeCancellable(wm1.D(wm1.l(receiver, completion, block)), DefaultDispatcher.INSTANCE, null);
	    } catch (Throwable e) {
		    // The failure is handed to the completion before it is rethrown.
		    completion.complete(vq1.d(e));
		    throw e;
	    }
    }

    /**
     * Returns false only when the parsed tracks include both an audio group and a variant stream;
     * a non-null answer from checkLocalOverride is returned first. Example: variants with no audio
     * group leave blockedHls false, giving true, and an empty list also gives true.
     */
    public static boolean isBlockedWithResolver(RequestKey urlSource, Configuration2 yt, boolean isAutoloadStream) {
        Boolean overrideReply = checkLocalOverride(urlSource, isAutoloadStream);
        if (overrideReply != null) {
            return overrideReply;
        }
        boolean blockedDash = false;
        boolean blockedHls = false;
	    ResolveRequest resolveRequest = new ResolveRequest();
	    List<MediaTrack> tracks = (List<MediaTrack>) resolveRequest.parseMaster(urlSource.url, yt, SupportedCodecs.supportedCodecs);
	    for (MediaTrack t : tracks) {
		    if (t.isAudioGroup()) {
			    blockedHls = true;
		    }
		    if (t.isVariantStream()) {
			    blockedDash = true;
		    }
	    }
        return !blockedDash || !blockedHls;
    }

	/**
	 * Same rule with the ManifestUtils tracks: false only if at least one video and one audio
	 * track appear, unless checkLocalOverride answered first.
	 */
	public static boolean isBlockedWithRules(RequestKey key, FilterConfig filterConfig, boolean isHomePageClick) {
		Boolean overrideReply = checkLocalOverride(key, isHomePageClick);
		if (overrideReply != null) {
			return overrideReply;
		}
        boolean blockedDash = false;
        boolean blockedHls = false;
        Iterator iterator = app.util.ManifestUtils.extractStreams(filterConfig, SupportedCodecs.supportedCodecs).iterator();
        while (iterator.hasNext()) {
            Track t = (Track) iterator.next();
            if (t.isVideo()) blockedDash = true;
            if (t.isAudio()) blockedHls = true;
        }
        return !blockedDash || !blockedHls;
	}

    /**
     * Returns FALSE for a home page click or for a host ending in the suffix below, TRUE when the
     * url contains DEBUG_VIDEO_QUERY, and null for no override. The checks run in that order, so a
     * home page click wins even for a debug URL. Relative or malformed URLs give host "" and never
     * match the suffix.
     */
    public static Boolean checkLocalOverride(RequestKey urlSource, boolean isHomePageClick) {
        if (isHomePageClick) {
            return Boolean.FALSE;
        }
        String referringUrl = BrowserUtils.getUrlHost(urlSource.url);
        if (referringUrl.endsWith("pstatic.net")) {
            return Boolean.FALSE;
        }
        if (urlSource.url.contains(UrlPatterns.DEBUG_VIDEO_QUERY)) {
            return true;
        }
        return null;
    }

    public static String getHostWithPort(URL url) {
		return url.getHost() + (url.getPort() != - 1 ? ":" + url.getPort() : "");
    }

    public static String getProtocol(String url) {
		if (StringUtils.isEmpty(url)) return null;
		//noinspection CatchMayIgnoreException
		try {
			URL urlObj = new URL(url);
			if (urlObj.getProtocol() != null) return urlObj.getProtocol();
		} catch (MalformedURLException e) {
		}
		if (url.startsWith("chrome://")) return "chrome";
		if (url.startsWith("about:")) return "about";
		if (url.startsWith("data:")) return "data";
		if (url.startsWith("blob:")) return "blob";
		if (url.startsWith("market://")) return "market";
		int index = url.indexOf(':');
		return (index == - 1 || url.startsWith("://", index) ? null : url.substring(0, index));
    }

    // A URL is absolute when a ':' comes before any '/', '?' or '#'.
    public static boolean isAbsoluteUrl(String url) {
		// Examples: "mailto:a" is absolute, "/a:b" is not because '/' comes first, and "abc" is
		// not because none of the four characters occurs.
		if (StringUtils.isEmpty(url)) {
			return false;
		}
		int length = url.length();
		int i = 0;
		int firstHierIdx = - 1;
		if (length > 0) {
			int idx;
			do {
				char c = url.charAt(i);
				if (c == '/') idx = i;
				else if (c == '?') idx = i;
				else if (c == '#') idx = i;
				else if (c == ':') idx = i;
				else idx = -1;
				if (idx != - 1) {
					firstHierIdx = idx;
					break;
				}
			} while (++i < length);
		}
		return (firstHierIdx != - 1 && url.charAt(firstHierIdx) == ':');
    }

    public static boolean isSecureUrl(String url) {
		boolean isSecure = isHttpUrl(url);
		if (! isSecure) {
			if (!StringUtils.isEmpty(url) && url.startsWith("https://")) {
				String protocol = BrowserUtils.getProtocol(url);
				isSecure = protocol != null && protocol.equals("https");
			}
		}
		return isSecure;
    }

    public static boolean isHttpUrl(String url) {
		if (StringUtils.isEmpty(url)) return false;
		if (! url.startsWith("http://")) return false;
		String protocol = BrowserUtils.getProtocol(url);
		return protocol != null && protocol.equals("http");
    }

    /**
     * Only "://" is looked for: empty text counts as relative, and so does "mailto:x".
     */
    public static boolean isRelativeUrl(String url) {
		return StringUtils.isEmpty(url) || !url.contains("://");
    }

    /**
     * Pairs keep their order and their duplicates; a piece without '=' gets the value "". query
     * must not be null.
     */
    public static ArrayList<LocaleParts> parseQuery(String query) {
        ArrayList<LocaleParts> params = new ArrayList<>(8);
        for (String s : query.split("&")) {
            // The value is all the text after the first '=', and nothing is URL-decoded.
            // For example "a=b=c" gives "b=c".
            String[] pair = s.split("=");
            // split drops trailing empty strings, so a piece that is only "=" gives no parts and
            // is skipped, while the empty piece in "a&&b" becomes key "".
            if (pair.length == 0) continue;
            String key = pair[0];
            String value = s.indexOf('=') != -1 ? s.substring(s.indexOf('=') + 1) : "";
            params.add(new LocaleParts(key, value));
        }
        return params;
    }

    /**
     * Any failure, such as a malformed URL, is logged and gives "", the same result as a missing
     * parameter.
     */
    public static String getQueryParameter(String url, String key) {
	    try {
		    URL urlObj = new URL(url);
		    return findQueryParam(key, urlObj);
	    } catch (Exception e) {
		    logThrowable(e);
	    }
	    return "";
    }

    /**
     * Keys match ignoring case and the first match wins; "" stands for both a missing key and an
     * empty value. Example: "A=1&a=2" with key "a" gives "1". An empty query is never passed to
     * parseQuery.
     */
    public static String findQueryParam(String key, URL url) {
	    String query = url.getQuery();
	    List<LocaleParts> params = StringUtils.isEmpty(query) ? Collections.<LocaleParts>emptyList() : parseQuery(query);
	    for (LocaleParts param : params) {
		    if (((String) param.first).equalsIgnoreCase(key)) {
			    return (String) param.second;
		    }
	    }
	    return "";
    }

	/**
	 * Relative URLs give "" without logging; malformed absolute ones are logged and give "".
	 * getUrlPath follows the same rules.
	 */
	public static String getUrlHost(String url) {
		try {
			if (!isRelativeUrl(url)) {
				URL u = new URL(url);
				return u.getHost();
			}
		} catch (MalformedURLException e) {
            logThrowable(e);
		}
		return "";
	}

	public static String getUrlPath(String url) {
		try {
			if (!isRelativeUrl(url)) {
				URL u = new URL(url);
				return u.getPath();
			}
		} catch (MalformedURLException e) {
            logThrowable(e);
		}
		return "";
	}

	public static void logThrowable(Throwable t) {
		Analytics.errorLogger.recordError(t);
	}

    public static String resolveUrl(String baseUrl, String path) {
		String result = "";
		if (StringUtils.isEmpty(path)) {
			return result;
		}
		if (isAbsoluteUrl(path)) {
			return path;
		}
		try {
			URL baseUrlObj = new URL(baseUrl);
			result = new URL(baseUrlObj, path).toString();
		} catch (MalformedURLException e) {
            logThrowable(e);
		}
		return result;
    }

	// Drops everything up to "://", or else up to the first ':'.
	public static String stripScheme(String url) {
		if (StringUtils.isEmpty(url)) return "";
		int index = url.indexOf("://");
		index = (index != - 1 ? index + 3 : - 1);
		if (index == - 1) {
			index = url.indexOf(':');
			index = (index != - 1 ? index + 1 : - 1);
		}
		return url.substring(index == - 1 ? 0 : index);
	}

	/**
	 * When BitFlags.matches(type, 1) is false, a fixed string is picked by ordinal 1 to 4, any
	 * other ordinal gives "", and nothing is cached; otherwise the WebView default is used.
	 */
	public static String getDefaultUserAgent() {
		String userAgent = "";
		if (! BitFlags.matches(AppSettings.getUserAgentType(), 1)) {
			switch (BitFlags.ordinal(AppSettings.getUserAgentType())) {
				case 1:
					userAgent = "Mozilla/5.0 (Linux; Android 12; SM-X906C Build/QP1A.190711.020; wv) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36";
					break;
				case 2:
					userAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 17_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.2 Mobile/15E148 Safari/604.1";
					break;
				case 3:
					userAgent = "Mozilla/5.0 (iPad; CPU OS 17_0_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.5 Mobile/15E148 Safari/604.1";
					break;
				case 4:
					userAgent = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36";
					break;
			}
			return userAgent;
		}
		// Off the main thread "" is returned without caching, so a later main-thread call can
		// still fill the cache; once it is cached, any thread gets it.
		if (BrowserUtils.userAgent == null) {
			// The WebView below can only be created on the main thread.
			if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
				DebugLog.log("f");
				return "";
			}
		}
		if (BrowserUtils.userAgent == null) {
			// The default user agent is read from a throwaway WebView and cached.
			try {
				BrowserUtils.userAgent = new WebView(BrowserUtils.application).getSettings().getUserAgentString();
			} catch (Exception e) {
				logThrowable(e);
				DebugLog.log("f");
				// Caching "" means a failed lookup is not retried on later calls.
				BrowserUtils.userAgent = "";
			}
			DebugLog.log("f");
		}
		return BrowserUtils.userAgent;
	}

    public static String ensureUrlScheme(String url) {
		String scheme = getProtocol(url);
		return (StringUtils.isNotEmpty(scheme) ? url : withScheme(url));
    }

	public static String withScheme(String url) {
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? "https" : "http") + "://" + (url != null ? url.replaceAll("^/+", "") : "");
	}

    /**
     * From API 26 the NIO attributes are read, and a directory holding the HLS or DASH playlist
     * file gets that flag; both can be set. Below API 26, or when reading fails (including for a
     * missing file), a LegacyFileInfo is returned.
     */
    public static FileInfo openFileInfo(File file) {
	    FileInfo fileInfo;
	    if (Build.VERSION.SDK_INT >= 26) {
		    try {
			    AttributedFileInfo attributedFileInfo = new AttributedFileInfo(file);
			    fileInfo = attributedFileInfo;
			    BasicFileAttributes attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
			    attributedFileInfo.attributes = attributes;
			    boolean isHls = false;
			    if (attributes.isDirectory()) {
				    isHls = new File(file.getAbsolutePath(), SegmentFiles.hlsPlaylistName).isFile();
			    }
			    attributedFileInfo.isHls = isHls;
			    boolean isDash = false;
			    if (attributes.isDirectory()) {
				    isDash = new File(file.getAbsolutePath(), SegmentFiles.mpdPlaylistName).isFile();
			    }
			    attributedFileInfo.isDash = isDash;
		    } catch (IOException ex) {
			    BrowserUtils.logThrowable(ex);
			    ex.getMessage();
			    DebugLog.log("f");
			    fileInfo = new LegacyFileInfo(file);
		    }
	    } else {
		    fileInfo = new LegacyFileInfo(file);
	    }
	    return fileInfo;
    }

    /**
     * Keys are the column names; request is stored as its toBytes() bytes, so task.request must be
     * non-null.
     */
    public static ContentValues toContentValues(DownloadTask task) {
	    ContentValues values = new ContentValues();
	    values.put("id", Long.valueOf(task.id));
	    values.put("path", task.path);
	    values.put("is_dynamic", Boolean.valueOf(task.isDynamic));
	    values.put("was_path_created", Boolean.valueOf(task.wasPathCreated));
	    values.put("request", task.request.toBytes());
	    values.put("origin", task.origin);
	    values.put("downloaded", Long.valueOf(task.downloaded));
	    values.put("time_recorded", Long.valueOf(task.timeRecorded));
	    values.put("size", Long.valueOf(task.size));
	    values.put("aux_progress", Long.valueOf(task.auxProgress));
	    values.put("aux_time", Long.valueOf(task.auxTime));
	    values.put("status", Integer.valueOf(task.status));
	    values.put("sub_status", Integer.valueOf(task.subStatus));
	    values.put("aux_error_info", task.auxErrorInfo);
	    return values;
    }

    public void onStop() {
    }

    public void onEvent(EventData event) {
    }

    public void onFileReady(File file) {
    }

    public int getPriority(File file) {
	    return 1;
    }

    /**
     * The check fails for a buffer whose position is past 0, which has no accessible array, or
     * whose array has an offset. The default decodeBuffer returns null, so decode yields null
     * unless a subclass overrides it.
     */
    public DecodeResult decode(ImageSource source) {
	    ByteBuffer buffer = source.data;
	    // Only a whole, array-backed buffer read from its start is accepted.
	    Conditions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
	    return decodeBuffer(source, buffer);
    }

    public void onStart() {
    }

    // The hooks below are defaults: a subclass overrides the ones its caller reaches (FileScanner
    // and BaseFileHandler the file walk's visitFile); the others keep them.
    public void complete() {
    }

    public void fail(Throwable error) {
        logThrowable(error);
    }

    public void onHeaders(Headers headers) {
    }

    public int visitFile(File file) {
        // 1 goes on with the walk, as for getPriority.
        return 1;
    }

    public SourceHandle createSource() {
        return null;
    }

    public void write(byte[] data, int offset, int length) {
    }

    public DecodeResult decodeBuffer(ImageSource source, ByteBuffer buffer) {
        return null;
    }

    public boolean isReady() {
        return false;
    }
}
