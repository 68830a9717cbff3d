/*
 * Holds the app's settings defaults, read from resources once when the class loads, and static
 * getters that read one PrefsReader over the browser preferences and fall back to those defaults.
 * The static block calls MyApplication.getInstance() before any default is read, because Java runs
 * static initializers in textual order. Some getters also write back. getUserAgentType stores a
 * normalized type when the stored value does not parse. getDownloadDirectory saves the default
 * directory the first time it builds it. The alias fields and getInstance expose the same reader
 * and defaults under other names.
 */
package settings2;

import app.logging.BrowserUtils;
import app.prefs.PrefsReader;

import android.os.Build;

import cc.AppInitializer;

import java.io.File;

import text.StringUtils;
import convert.ConvertUtils;
import components.AppComponents;
import storage.StorageRoots;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

public abstract class AppSettings {

    static {
        MyApplication.getInstance();
    }

    /**
     * Every getter and setter below uses this single reader; prefs and store refer to the same
     * object.
     */
    public static final PrefsReader preferences = new PrefsReader(BrowserUtils.preferences);
    public static final boolean algorithmicDarkeningDefault = StringUtils.getBoolean(R.bool.algorithmicWebContentDarkeningDefaultValue);
    public static final boolean gestureDrawerSwipeDefault = StringUtils.getBoolean(R.bool.gestureDrawerSwipeEnabledDefaultValue);
    public static final String startPageDefault = StringUtils.getString(R.string.browserStartPageDialogDefaultValue);
    public static final String historySizeDefault = StringUtils.getString(R.string.browserHistorySizeDefaultValue);
    public static final boolean showDownloadDialogDefault = StringUtils.getBoolean(R.bool.browserShowDownloadDialogDefaultValue);
    public static final boolean saveTabsDefault = StringUtils.getBoolean(R.bool.browserSaveTabsDefaultValue);
    public static final boolean clearDataOnExitDefault = StringUtils.getBoolean(R.bool.browserClearDataOnExitDefaultValue);
    public static final boolean useInternalPlayerDefault = StringUtils.getBoolean(R.bool.fileUseInternalPlayerDefaultValue);
    public static final boolean showCurrentFilePathDefault = StringUtils.getBoolean(R.bool.fileShowCurrentFilePathDefaultValue);
    public static final boolean showHiddenFilesDefault = StringUtils.getBoolean(R.bool.fileShowHiddenFilesDefaultValue);
    public static final boolean updateGalleryDefault = StringUtils.getBoolean(R.bool.fileUpdateGalleryDefaultValue);
    public static final String maxActiveDownloadsDefault = StringUtils.getString(R.string.downloadMaxActiveDownloadsValue);
    public static final String maxConnectionsDefault = StringUtils.getString(R.string.downloadMaxConnectionsDefaultValue);

    static {
        StringUtils.getString(R.string.downloadStreamUnavailabilityTimeoutDefaultValue);
    }

    public static final String batteryThresholdDefault = StringUtils.getString(R.string.downloadBatteryThresholdDefaultValue);
    public static final boolean showProgressNotificationDefault = StringUtils.getBoolean(R.bool.downloadShowProgressNotificationDefaultValue);
    public static final boolean showFinishNotificationDefault = StringUtils.getBoolean(R.bool.downloadShowFinishNotificationDefaultValue);
    public static final boolean vibrateOnFinishDefault = StringUtils.getBoolean(R.bool.downloadVibrateOnFinishDefaultValue);
    public static final boolean showErrorNotificationDefault = StringUtils.getBoolean(R.bool.downloadShowErrorNotificationDefaultValue);
    public static final boolean vibrateOnErrorDefault = StringUtils.getBoolean(R.bool.downloadVibrateOnErrorDefaultValue);

    public static final boolean personalizeAdsDefault = StringUtils.getBoolean(R.bool.userConsentSettingsPersonalizeAdsDefaultValue);
    public static final boolean allowStatisticsDefault = StringUtils.getBoolean(R.bool.userConsentSettingsAllowStatisticsDefaultValue);

    // The same settings under the names other screens read them by.
    public static final PrefsReader prefs = preferences;
    public static final PrefsReader store = preferences;
    public static final boolean BROWSER_SAVE_TABS_DEFAULT = saveTabsDefault;
    public static final boolean GESTURE_DRAWER_SWIPE_ENABLED_DEFAULT = gestureDrawerSwipeDefault;
    public static final boolean BROWSER_CLEAR_DATA_ON_EXIT_DEFAULT = clearDataOnExitDefault;
    public static final boolean WEB_CONTENT_DARKENING_DEFAULT = algorithmicDarkeningDefault;

    public static final String defaultHistorySize = historySizeDefault;

    /**
     * The class is abstract, so the instance is an empty anonymous subclass; it has no state, and
     * all settings stay in the statics.
     */
    private static final AppSettings instance = new AppSettings() {
    };

    /** The settings as one object, for holders that keep them. */
    public static AppSettings getInstance() {
        return instance;
    }

    //M: Экран настроек приложения =============================================================================================================

    public static int getAppTheme() {
        // Any exception from reading or parsing the stored theme makes the method return theme 1.
        try {
            final String DEFAULT_VALUE = "";
            String appTheme = preferences.getString("appTheme", DEFAULT_VALUE);
            return ConvertUtils.parseAppTheme(appTheme);
        } catch (Exception e) {
            return 1;
        }
    }

    //M: Browser Category ---------------------------------------------------------------------------------------------

    public static String getStartPage() {
        final String DEFAULT_VALUE = startPageDefault;
        // The stored page is lowercased before use, so a saved address with capital letters comes
        // back in lower case.
        String page = preferences.getString("browserStartPage", DEFAULT_VALUE).toLowerCase();

        // A blank start page maps to the bundled empty.html asset instead of going through the URL
        // handling below.
        if (AppInitializer.isBlank(page)) return "file:///android_asset/empty.html";

        // On Android 9 (API 28) and up, an address that isHttpUrl accepts goes through stripScheme
        // first, so ensureUrlScheme gets it without that scheme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (BrowserUtils.isHttpUrl(page)) page = BrowserUtils.stripScheme(page);
        }

        return BrowserUtils.ensureUrlScheme(page);
    }

    //M: User Agent ---------------------------------------------------------------------------------------------------------------

    public static int getUserAgentType() {
        //M: Получить тип по ключу
        int userAgentType;

        final String DEFAULT_VALUE = "";
        String userAgent = preferences.getString("browserUserAgent", DEFAULT_VALUE); //M: Ключ
        // This first tries the stored value as a type name, which is the form setUserAgent writes.
        try {
            userAgentType = ConvertUtils.parseUserAgentType(userAgent);
            return userAgentType;
        } catch (Exception e) {
            //M: Получить тип по значению
            userAgentType = 1; //M: Default UA

            // This is reached only when parsing throws. Four full user-agent strings map to types
            // 5, 3, 2 and 4, and anything else becomes type 1. Every branch writes the type back
            // through setUserAgent, so the next call can parse the stored name directly. For
            // example, a stored iPhone string yields 3 and is replaced by the name for type 3.
            switch (userAgent) {
                case "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.71 Safari/537.36":
                    userAgentType = 5;
                    setUserAgent(userAgentType);
                    break;
                case "Mozilla/5.0 (iPhone; CPU iPhone OS 14_7_1 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/14.1.2 Mobile/15E148 Safari/604.1":
                    userAgentType = 3;
                    setUserAgent(userAgentType);
                    break;
                case "Mozilla/5.0 (Linux; Android 11; SM-T510) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.104 Safari/537.36":
                    userAgentType = 2;
                    setUserAgent(userAgentType);
                    break;
                case "Mozilla/5.0 (iPad; U; CPU iPhone OS 3_2 like Mac OS X; en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B314 Safari/531.21.10":
                    userAgentType = 4;
                    setUserAgent(userAgentType);
                    break;
                default:
                    setUserAgent(userAgentType);
                    break;
            }

            return userAgentType;
        } //End catch
    }

    public static void setUserAgent(int userAgentType) {
        //M: Установить тип по типу
        String userAgent = ConvertUtils.userAgentTypeName(userAgentType);
        // Stores the name for the type, which getUserAgentType parses on its first attempt.
        preferences.putString2("browserUserAgent", userAgent);
    }

    //M: File Manager Category ----------------------------------------------------------------------------------------------------

    public static boolean isShowCurrentFilePath() {
        final boolean DEFAULT_VALUE = showCurrentFilePathDefault;
        return preferences.getBoolean("fileShowCurrentFilePath", DEFAULT_VALUE);
    }

    /**@return true если после скачивания файла разрешено обновлять Галерею.*/
    public static boolean isUpdateGalleryEnabled() {
        boolean enableMediaScan;
        // On Android 11 (API 30) and up, the gallery update is always on and the stored setting is
        // not read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            enableMediaScan = true;
        } else {
            final boolean DEFAULT_VALUE = updateGalleryDefault;
            enableMediaScan = preferences.getBoolean("fileUpdateGallery", DEFAULT_VALUE);
        }
        return enableMediaScan;
    }

    //M: Download Category----------------------------------------------------------------------------------------------------

    public static String getDownloadDirectory() {
        String downloadRootKEY = "downloadDirectoryRoot";
        // A null default marks a directory that has never been set, because any stored string is
        // returned as it is.
        String downloadDir = preferences.getString(downloadRootKEY, null);
        if (downloadDir == null) {
            //M: Если используется директория по умолчанию
            String externalRoot = ((StorageRoots) AppComponents.getInstance().storageRoots).getRootPath();
            downloadDir = new File(externalRoot, StringUtils.getString(R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath();
            // Saving the built path means later calls return it from preferences, even if
            // getRootPath would give something else later.
            preferences.putString2(downloadRootKEY, downloadDir);
        }
        return downloadDir;
    }

}
