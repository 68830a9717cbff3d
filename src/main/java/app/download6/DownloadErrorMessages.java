/*
 * Turns a numeric download error code into a localized message string. Each message is looked up
 * once from string resources when the class initializes and is kept in a static final field.
 * getErrorMessage returns one of these fields through a switch. Only code 2004 does work at call
 * time: it checks connectivity and the download interface setting to choose among three messages.
 */
package app.download6;

import text.StringUtils;
import convert.ConvertUtils;
import app.net.NetworkChecker;
import settings2.AppSettings;

import valnonix.apps.vd.R;

public abstract class DownloadErrorMessages {

    /**
     * Codes 1001, 1002, 1004 to 1008 and 2000 to 2014 each have their own message, and any other
     * value, such as 1003 or 0, gets unknownErrorMessage. Apart from 2004, a code always yields
     * the same string object, since the method only reads the static fields.
     */
    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 1008: {
                return cannotResumeMessage;
            }

            case 1007: {
                return externalStorageNotFoundMessage;
            }

            case 1001:
                return otherFileMessage;

            case 1004:
                return httpDataErrorMessage;

            case 1006:
                return insufficientSpaceMessage;

            case 1005:
                return tooManyRedirectsMessage;

            case 1002:
                return unhandledHttpCodeMessage;

            case 2000: {
                return timeoutMessage;
            }

            case 2001: {
                return localFileRemovedMessage;
            }

            case 2002: {
                return remoteFileNotFoundMessage;
            }

            case 2003: {
                return remoteFileModifiedMessage;
            }

            // The checks run in order. With no connection at all the result is
            // networkInterfaceDownMessage. Otherwise an interface setting of 2 gives
            // connectionLostMessage. Otherwise isNetworkConnected(1) returning false gives
            // wifiDownMessage, and anything else falls back to connectionLostMessage. A fresh
            // NetworkChecker is made for each check, so the answer reflects the state at the
            // moment of the call.
            case 2004: {
                if (!new NetworkChecker().isOnline()) {
                    return networkInterfaceDownMessage;
                }
                // a download interface setting of 2 skips the wifi check
                try {
                    // The setting is stored as a string and converted here. If reading or
                    // converting it throws, the exception is swallowed and the wifi check runs,
                    // just as for any value other than 2.
                    if (ConvertUtils.toInt(AppSettings.preferences.getString("downloadInterface", "")) == 2) {
                        return connectionLostMessage;
                    }
                } catch (Exception e) {
                }
                if (!new NetworkChecker().isNetworkConnected(1)) {
                    return wifiDownMessage;
                }
                return connectionLostMessage;
            }

            case 2005:
                return batteryLowMessage;

            case 2006:
                return noStorageAccessMessage;

            case 2007:
                return malformedM3U8Message;

            case 2008:
                return m3u8MergeFailedMessage;

            case 2009:
                return m3u8PlaylistCreateFailedMessage;

            case 2010:
                return malformedDashMessage;

            case 2011:
                return dashMergeFailedMessage;

            case 2012:
                return dashPlaylistCreateFailedMessage;

            case 2013:
                return malformedUrlMessage;

            case 2014:
                return remoteFileEmptyMessage;

            default:
                return unknownErrorMessage;
        }
    }

    /**
     * StringUtils.getString fills all these fields during class initialization, which finishes
     * before getErrorMessage first runs even though the fields are declared after it. Being static
     * final, they keep the text they were loaded with for the life of the process.
     */
    public final static String cannotResumeMessage = StringUtils.getString(R.string.downloadCannotResumeErrorMsg);
    public final static String externalStorageNotFoundMessage = StringUtils.getString(R.string.downloadExternalStorageNotFoundErrorMsg);
    public final static String otherFileMessage = StringUtils.getString(R.string.downloadOtherFileErrorMsg);
    public final static String httpDataErrorMessage = StringUtils.getString(R.string.downloadHttpDataErrorMsg);
    public final static String insufficientSpaceMessage = StringUtils.getString(R.string.downloadInsufficientSpaceErrorMsg);
    public final static String tooManyRedirectsMessage = StringUtils.getString(R.string.downloadToManyRedirectsErrorMsg);
    public final static String unhandledHttpCodeMessage = StringUtils.getString(R.string.downloadUnhandledHttpCodeErrorMsg);
    public final static String unknownErrorMessage = StringUtils.getString(R.string.downloadUnknownErrorMsg);
    public final static String timeoutMessage = StringUtils.getString(R.string.downloadTimeoutErrorMsg);
    public final static String localFileRemovedMessage = StringUtils.getString(R.string.downloadLocalFileRemovedErrorMsg);
    public final static String remoteFileNotFoundMessage = StringUtils.getString(R.string.downloadRemoteFileNotFoundErrorMsg);
    public final static String remoteFileModifiedMessage = StringUtils.getString(R.string.downloadRemoteFileModifiedErrorMsg);
    public final static String networkInterfaceDownMessage = StringUtils.getString(R.string.downloadNetworkInterfaceDownErrorMsg);
    public final static String wifiDownMessage = StringUtils.getString(R.string.downloadErrorWifiDownErrorMsg);
    public final static String connectionLostMessage = StringUtils.getString(R.string.downloadConnectionLostErrorMsg);
    public final static String batteryLowMessage = StringUtils.getString(R.string.downloadBatteryLowErrorMsg);
    public final static String noStorageAccessMessage = StringUtils.getString(R.string.downloadNoStorageAccessErrorMsg);
    public final static String malformedM3U8Message = StringUtils.getString(R.string.downloadMalformedM3U8ErrorMsg);
    public final static String m3u8MergeFailedMessage = StringUtils.getString(R.string.downloadM3U8FileMergeFailedErrorMsg);
    public final static String m3u8PlaylistCreateFailedMessage = StringUtils.getString(R.string.downloadM3U8FilePlayListCreateFailedErrorMsg);
    public final static String malformedDashMessage = StringUtils.getString(R.string.downloadMalformedMpegDashErrorMsg);
    public final static String dashMergeFailedMessage = StringUtils.getString(R.string.downloadMpegDashFileMergeFailedErrorMsg);
    public final static String dashPlaylistCreateFailedMessage = StringUtils.getString(R.string.downloadMpegDashFilePlayListCreateFailedErrorMsg);
    public final static String malformedUrlMessage = StringUtils.getString(R.string.downloadMalformedUrlErrorMsg);
    public final static String remoteFileEmptyMessage = StringUtils.getString(R.string.downloadRemoteFileIsEmptyErrorMsg);

}
