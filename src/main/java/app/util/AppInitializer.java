/*
 * Gathers static helpers used across the app: finding a separator pattern in a string, reading
 * bounded numeric system properties, turning SVG path data into PathDataNode arrays and then an
 * android Path, adding and stripping the ".plc_" name prefix in file paths, picking a size unit
 * and formatting byte counts, reading mailto parts and XML pull-parser tags, and a few coroutine
 * helpers. The pin-lock methods share state: applyPinLock calls setupPinLock, which stores one
 * AppLockImpl in both AppLockImpl.singleton and StreamResolver.settings and keeps it in the
 * Settings2 listener list.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Path;
import android.net.MailTo;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;

import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.ads.rq0;
import com.google.android.gms.internal.ads.vq1;

import app.applock.AppLockImpl;
import app.executor.AlertDialog;
import app.dialog.DialogActionListener;
import app.dialog.DialogFactory;
import app.dialog.DownloadSettingsClickListener;
import app.filters.SeparatorToken;
import app.index.SwitchDelegate;
import app.logging.BrowserUtils;
import app.media.files.ExtensionMap;
import app.media.files.FilePaths;
import app.media.files.FileTypes;
import app.media.options.OptionType;
import app.media.options.Track;
import app.media.options.TrackSelectionProperties;
import app.media.track.Bundleable;
import app.media.track.BundleableCreator;
import app.pinlock.PinLockDefaults;
import app.prefs.PrefsReader;
import app.stream.StreamResolver;
import app.util2.ContextScope;
import app.util2.DispatchedContinuation;
import text.StringUtils;
import app.util2.SystemProps;
import coroutine.Continuation;
import coroutine.CoroutineContext;
import graphics.PathDataNode;
import lists.ListUtils;
import internal.Symbol;
import locale.ConfigurationCompatApi24;
import locale.LocaleListCompat;
import locale.LocaleListPlatformWrapper;
import media.MuxerInput;
import net.jalvovia.RequestKey;
import androidx.preference.PreferenceManager;
import ranges.IntRange;
import result.Result;
import settings.Settings2;
import units.SizeUnit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import l9.z1_2;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.PinEnterActivity;
import valnonix.apps.vd.application.MyApplication;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AppInitializer {
    /**
     * Marker objects for coroutine job and continuation states; each is its own instance, so they
     * can be told apart by reference.
     */
    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");


    /**
     * Shared Empty instances, one built with false and one with true.
     */
    public static final Empty falseBox = new Empty(false);
    public static final Empty trueBox = new Empty(true);

    /**
     * Finds separatorToken.data in str from fromIndex and returns its start or -1. Without a
     * placeholder this is plain String.indexOf; with one, each character is compared through
     * charMatches, so a '^' in the pattern also stands for one separator-like character. Example:
     * pattern "a^b" is found at 0 in "a/b" and "a?b" but not in "a-b" or "axb".
     */
    public static int indexOfMatching(String str, SeparatorToken separatorToken, int fromIndex) {
        int plcPlus;
        int start;
        if (separatorToken.hasSeparatorPlaceholder) {
            int srcCount = str.length();
            int matchCount = separatorToken.data.length();

            // Mirrors String.indexOf at the end of the string: an empty pattern matches at
            // srcCount, anything else is not found.
            if(fromIndex >= srcCount) {
                return (matchCount == 0) ? srcCount : -1;
            }
            if(fromIndex < 0) {
                fromIndex = 0;
            }
            if(matchCount == 0) {
                return fromIndex;
            }

            char first = separatorToken.data.charAt(0);
            // Last start position where the whole pattern still fits; for a 10-character string
            // and a 3-character pattern that is 7.
            int max = srcCount - matchCount;

            start = fromIndex;
            while(start <= max) {
                //find first character match
                while((start <= max) && !charMatches(str.charAt(start), first)) {start++;}
                if(start <= max) {
                    plcPlus = start + 1;
                    // end is one past the candidate's last source index; the inner loop advances
                    // plcPlus while characters match, so plcPlus reaching end means all matchCount
                    // characters matched.
                    int end = plcPlus + matchCount - 1;
                    for (int j = 1; plcPlus < end && charMatches(str.charAt(plcPlus), separatorToken.data.charAt(j)); j++) {plcPlus++;}
                    if(plcPlus == end) {//match whole string
                        return start;
                    }
                }
                // Partial or no match: try the next start position.
                start++;
            }
            return -1;
        }
        else {
            start = str.indexOf(separatorToken.data, fromIndex);
        }
        return start;
    }

    // Scoped storage applies from Android 11 (API 30) on.
    public static boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isEmptyPage(String url) {
        // Null or empty URLs count as empty pages too, and both page URLs are compared ignoring
        // case.
        return StringUtils.isEmpty(url) || url.equalsIgnoreCase("about:blank") || url.equalsIgnoreCase("file:///android_asset/empty.html");
    }

    /**
     * True as soon as one property has an option whose type is set and is not OptionType.NONE; an
     * empty properties list gives false.
     */
    public static boolean hasEnabledOption(Track track) {
        for(TrackSelectionProperties mutableTrackSelectionProperties : track.properties) {
            if(mutableTrackSelectionProperties.option != null && mutableTrackSelectionProperties.option.type != null && mutableTrackSelectionProperties.option.type != OptionType.NONE) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEndTagNamed(XmlPullParser xmlPullParser, String tagName) throws XmlPullParserException {
        // Checks the parser's current event only; it does not advance the parser.
        return xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getName().equals(tagName);
    }

    public static boolean isPasscodeEnabled() {
        // getClass() here only forces a NullPointerException if getInstance returned null.
        StreamResolver.getInstance().getClass();
        // Reports a passcode only when the resolver is initialized and the lock preferences hold a
        // "PASSCODE" entry, whatever its value.
        return StreamResolver.isInitialized() && StreamResolver.settings.preferences.contains("PASSCODE");
    }

    /**
     * The title a file or folder is shown with: its name without the extension, so "clip.mp4"
     * gives "clip" and a folder "My clip" stays as it is.
     */
    public static String titleFromName(String name) {
        return FilePaths.getBaseName(name);
    }

    public static boolean isLtr() {
        // Reads the system-wide configuration from Resources.getSystem(), not the app's resources,
        // so an app-level locale override does not change the result.
        return Resources.getSystem().getConfiguration().getLayoutDirection() != View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isStartTag(XmlPullParser xmlPullParser) throws XmlPullParserException {
        return xmlPullParser.getEventType() == XmlPullParser.START_TAG;
    }

    public static boolean isStartTagNamed(XmlPullParser xmlPullParser, String tagName) throws XmlPullParserException {
        return isStartTag(xmlPullParser) && xmlPullParser.getName().equals(tagName);
    }

    public static g.q_2 showMigrationDialog(Context ctx, int migrationResultMessageId, DialogActionListener dialogActionListener) {
        // Passing -1 as migrationResultMessageId leaves the dialog title null; the summary text
        // embeds the default album name string.
        return DialogFactory.createDontShowAgainDialog(ctx, (migrationResultMessageId != -1 ? ctx.getString(migrationResultMessageId) : null), ctx.getString(R.string.migrationInfoDialogSummary, (Object)StringUtils.getStringResource(R.string.applicationDefaultAlbumName_Selector)), true, ctx.getString(R.string.importButton), ctx.getString(R.string.cancelButton), dialogActionListener, new DownloadSettingsClickListener(0), new SwitchDelegate(5));
    }

    public static final long getLongProperty(String key, long defaultValue, long minValue, long maxValue) {
        int availableProcessors = SystemProps.availableProcessors;
        String value;
        try {
            // A SecurityException while reading is treated as an unset property, so defaultValue
            // is returned.
            value = System.getProperty(key);
        } catch (SecurityException unused) {
            value = null;
        }
        // Only a set property is parsed and range-checked; defaultValue itself is never checked
        // against minValue and maxValue.
        if(value != null) {
            if(!new IntRange(2, 36, 1).contains(10)) {
                throw new IllegalArgumentException("radix 10 was not in valid range " + new IntRange(2, 36, 1));
            }
            // decimal parse accumulating negatively so that Long.MIN_VALUE fits; stays null on invalid input
            Long longValue = null;
            int length = value.length();
            if(length != 0) {
                int index = 1;
                boolean isNegative = false;
                boolean valid = true;
                // Digits are accumulated as a negative number against limit, so
                // "-9223372036854775808" (Long.MIN_VALUE) parses without overflow; a positive
                // value is negated at the end.
                long limit = -Long.MAX_VALUE;
                char firstChar = value.charAt(0);
                // A leading character below '0' must be '-' or '+' followed by at least one more
                // character; a lone sign or any other such character leaves the value unparsed.
                if(firstChar < '0') {
                    if(length == 1) {
                        valid = false;
                    } else if(firstChar == '-') {
                        isNegative = true;
                        limit = Long.MIN_VALUE;
                    } else if(firstChar != '+') {
                        valid = false;
                    }
                } else {
                    // No sign: digits start at index 0.
                    index = 0;
                }
                if(valid) {
                    long result = 0L;
                    // -Long.MAX_VALUE / 36
                    long limitBeforeMul = -256204778801521550L;
                    while(true) {
                        if(index >= length) {
                            longValue = isNegative ? result : -result;
                            break;
                        }
                        int digit = Character.digit((int) value.charAt(index), 10);
                        // Any non-digit character, including a space, stops parsing with longValue
                        // still null, which throws below.
                        if(digit < 0) {
                            break;
                        }
                        // The first time result drops below the coarse bound, the bound is
                        // tightened to limit / 10; dropping below the tightened bound means
                        // multiplying by 10 would overflow, so parsing stops.
                        if(result < limitBeforeMul) {
                            if(limitBeforeMul != -256204778801521550L) {
                                break;
                            }
                            limitBeforeMul = limit / 10;
                            if(result < limitBeforeMul) {
                                break;
                            }
                        }
                        long multiplied = result * 10;
                        // result * 10 - digit must stay at or above limit; unsigned
                        // "9223372036854775808" fails on its last digit because it exceeds
                        // Long.MAX_VALUE.
                        if(multiplied < limit + digit) {
                            break;
                        }
                        index++;
                        result = multiplied - digit;
                    }
                }
            }
            if(longValue == null) {
                // An empty, sign-only or non-numeric property is an error rather than a fallback
                // to the default.
                throw new IllegalStateException(("System property '" + key + "' has unrecognized value '" + value + "'").toString());
            }
            defaultValue = longValue.longValue();
            // Bounds are inclusive: with 1..100, "100" is accepted and "101" throws.
            if(minValue > defaultValue || defaultValue > maxValue) {
                throw new IllegalStateException(("System property '" + key + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + "'").toString());
            }
        }
        return defaultValue;
    }

    public static int getIntProperty(String key, int defaultValue, int minValue, int maxValue, int flags) {
        // flag bits 4 and 8 replace the bounds with 1 and Integer.MAX_VALUE
        if((flags & 4) != 0) {
            minValue = 1;
        }
        if((flags & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }
        // The bounds are ints, so any value that passes the range check fits the int cast.
        return (int) getLongProperty(key, defaultValue, minValue, maxValue);
    }

    public static ArrayList extractValues(Collection<Bundleable> collection) {
        // Each Bundleable becomes its Bundle, in the collection's iteration order.
        ArrayList list = new ArrayList(collection.size());
        for(Bundleable item : collection) {
            list.add(item.toBundle());
        }
        return list;
    }

    public static final String toStringSafe(Continuation continuation) {
        // DispatchedContinuation's own toString is used as is; any other continuation is shown as
        // its toString, "@" and its identity hash in hex.
        if(continuation instanceof DispatchedContinuation) {
            return continuation.toString();
        }
        Object result;
        try {
            result = continuation + "@" + identityHashHex(continuation);
        }
        catch (Throwable e) {
            result = vq1.d(e);
        }
        // If building that string threw, the class name replaces toString, so a failing toString
        // cannot break the description.
        if(Result.exceptionOrNull(result) != null) {
            result = continuation.getClass().getName() + '@' + identityHashHex(continuation);
        }
        return (String) result;
    }

    /**
     * Returns the state held in an IncompleteStateBox, or result unchanged when it is not a box or
     * the box's state is null.
     */
    public static final Object unwrapState(Object result) {
        Incomplete state = null;
        IncompleteStateBox stateBox = result instanceof IncompleteStateBox ? (IncompleteStateBox) result : null;
        if (stateBox != null) {
            state = stateBox.state;
        }

        if(state != null)
            return state;
        return result;
    }

    public static final ContextScope createScopeFor(CoroutineContext coroutineContext) {
        // A context without a Job gets a new JobImpl with no parent added, so the returned scope
        // always carries a Job.
        return new ContextScope(coroutineContext.get(Job.Key) == null ? coroutineContext.plus(new JobImpl(null)) : coroutineContext);
    }

    /**
     * False at the first path whose extension is not "ts" (ignoring case); an empty list also
     * gives false, so true means at least one entry and all of them ts.
     */
    public static boolean containsOnlyTs(List<MuxerInput> file) {
        for(MuxerInput track : file) {
            String extension = FilePaths.getExtensionName(track.path);
            ExtensionMap extensionMap = FileTypes.EXTENSIONS;
            if(!extension.equalsIgnoreCase("ts")) {
                return false;
            }
        }
        return file.size() > 0;
    }

    /**
     * Compares only structure: same node count and, per node, the same command and parameter
     * count, not the values, so "M0,0L1,1" and "M5,5L9,9" match. Either array null gives false.
     */
    public static boolean sameSvgPath(PathDataNode[] pathArr, PathDataNode[] pathArr2) {
        if(pathArr == null || pathArr2 == null) {
            return false;
        }
        if(pathArr.length != pathArr2.length) {
            return false;
        }
        for(int i = 0; i < pathArr.length; i++) {
            if((pathArr[i].mType != pathArr2[i].mType) || (pathArr[i].mParams.length != pathArr2[i].mParams.length)) {
                return false;
            }
        }
        return true;
    }

    public static boolean charMatches(char toMatchAgainst, char ch) {
        // ch is the pattern character and toMatchAgainst the source character. A pattern '^'
        // matches any ASCII character other than a letter, digit, '_', '-', '.' or '%', such as
        // '/', '?' or a space, but never a character at or above 0x80.
        return ch == toMatchAgainst || (ch == '^' && toMatchAgainst != '_' && toMatchAgainst != '-' && toMatchAgainst != '.' && toMatchAgainst != '%' && ('a' > toMatchAgainst || toMatchAgainst > 'z') && ('A' > toMatchAgainst || toMatchAgainst > 'Z') && ('0' > toMatchAgainst || toMatchAgainst > '9') && ('\u0080' > toMatchAgainst));
    }

    /**
     * Returns a new array of targetArrayLength, copying the leading elements and padding with 0:
     * {1,2,3} with 5 gives {1,2,3,0,0}, with 2 gives {1,2}.
     */
    public static float[] copyFloatArray(float[] src, int targetArrayLength) {
        if (targetArrayLength < 0) throw new IllegalArgumentException();
        int srcLength = src.length;
        if (srcLength < 0) throw new ArrayIndexOutOfBoundsException();
        int copySize = Math.min(targetArrayLength, srcLength);
        float[] ret = new float[targetArrayLength];
        System.arraycopy(src, 0, ret, 0, copySize);
        return ret;
    }

    /**
     * Splits SVG path data into one node per command letter, whose parameters are the numbers
     * after it. Example: "M10-5.5.5z" gives M with {10, -5.5, 0.5} and z with none. Null input
     * gives null and an empty string gives an empty array.
     */
    public static PathDataNode[] parsePathData(String str) {
        if (str == null) {
            return null;
        }
        ArrayList<PathDataNode> arrayList = new ArrayList<>();
        // endPos starts at 1 so the command letter at startPos is not taken as the next split
        // point.
        int endPos = 1;
        int startPos = 0;
        for (; endPos < str.length(); endPos++) {
            // advance to the next command letter; 'e' and 'E' belong to exponents
            for (; endPos < str.length(); endPos++) {
                char c = str.charAt(endPos);
                // c is a letter when it lies within 'A'..'Z' or 'a'..'z', where the product of its
                // distances to both ends is at most 0.
                if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                    break;
                }
            }
            String segment = str.substring(startPos, endPos).trim();
            if (segment.length() > 0) {
                float[] values;
                // z and Z always get an empty parameter array, whatever follows them in the
                // segment.
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // A segment of n characters holds at most n numbers, so this array is
                        // large enough; it is trimmed to currentIndex below.
                        float[] results = new float[segment.length()];
                        int length = segment.length();
                        // Index 0 is the command letter, so numbers start at 1.
                        int startPosition = 1;
                        int currentIndex = 0;
                        while (startPosition < length) {
                            int endPosition = startPosition;
                            boolean isExponential = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean endWithNegOrDot = false;
                            for (; endPosition < segment.length(); endPosition++) {
                                char charAt = segment.charAt(endPosition);
                                if (charAt != ' ') {
                                    if (charAt != 'E' && charAt != 'e') {
                                        switch (charAt) {
                                            case ',':
                                                isExponential = false;
                                                endOfNumber = true;
                                                break;
                                            case '-':
                                                // a minus that does not follow an exponent starts the next number
                                                if (endPosition != startPosition && !isExponential) {
                                                    isExponential = false;
                                                    endOfNumber = true;
                                                    endWithNegOrDot = true;
                                                    break;
                                                }
                                                isExponential = false;
                                                break;
                                            case '.':
                                                if (!seenDot) {
                                                    isExponential = false;
                                                    seenDot = true;
                                                    break;
                                                }
                                                // a second dot starts the next number
                                                isExponential = false;
                                                endOfNumber = true;
                                                endWithNegOrDot = true;
                                                break;
                                            default:
                                                isExponential = false;
                                                break;
                                        }
                                    } else {
                                        // An e or E marks an exponent, so a '-' right after it
                                        // stays in this number, as in "1e-3".
                                        isExponential = true;
                                    }
                                } else {
                                    // A space ends the number and, like a comma, is skipped
                                    // because startPosition then moves past it.
                                    isExponential = false;
                                    endOfNumber = true;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            // Two separators in a row, such as ", ", give an empty range and no
                            // number.
                            if (startPosition < endPosition) {
                                results[currentIndex] = Float.parseFloat(segment.substring(startPosition, endPosition));
                                currentIndex++;
                            }
                            // A '-' or a second '.' begins the next number, so it is kept instead
                            // of skipped.
                            if (endWithNegOrDot) {
                                startPosition = endPosition;
                            } else {
                                startPosition = endPosition + 1;
                            }
                        }
                        values = copyFloatArray(results, currentIndex);
                    } catch (NumberFormatException e) {
                        // A malformed number such as "1e" fails with a message naming the whole
                        // segment.
                        throw new RuntimeException(kd1.l("error in parsing \"", segment, "\""), e);
                    }
                } else {
                    values = new float[0];
                }
                PathDataNode pathDataNode = new PathDataNode();
                pathDataNode.mType = segment.charAt(0);
                pathDataNode.mParams = values;
                arrayList.add(pathDataNode);
            }
            // The next segment begins at the command letter just found; the outer loop's increment
            // then steps past it.
            startPos = endPos;
        }
        // A command letter that is the last character is not emitted inside the loop; this adds it
        // with no parameters, as for the z in "M1z" or a lone "z".
        if (endPos - startPos == 1 && startPos < str.length()) {
            PathDataNode lastNode = new PathDataNode();
            lastNode.mType = str.charAt(startPos);
            lastNode.mParams = new float[0];
            arrayList.add(lastNode);
        }
        return (PathDataNode[]) arrayList.toArray(new PathDataNode[arrayList.size()]);
    }

    /**
     * Null data gives null; failures in PathDataNode.nodesToPath are rethrown with the whole path
     * data in the message.
     */
    public static Path pathFromData(String pathData) {
        Path path = new Path();
        PathDataNode[] parsedPath = parsePathData(pathData);
        if(parsedPath == null) {
            return null;
        }
        try {
            PathDataNode.nodesToPath(parsedPath, path);
            return path;
        }
        catch (RuntimeException e) {
            throw new RuntimeException(ListUtils.concat("Error in parsing ", pathData), e);
        }
    }

    /**
     * Removes one leading ".plc_" (5 characters): ".plc_a.mp4" gives "a.mp4"; names without it are
     * returned as given.
     */
    public static String stripPlcPrefix(String str) {
        if(str.startsWith(".plc_")) {
            return str.substring(5);
        }
        return str;
    }

    /**
     * Every node and its mParams array are newly allocated, so changing the copy leaves the source
     * untouched; null gives null.
     */
    public static PathDataNode[] deepCopyPath(PathDataNode[] nodesToCopy) {
        if(nodesToCopy == null) {
            return null;
        }
        PathDataNode[] nodes = new PathDataNode[nodesToCopy.length];
        for (int i = 0; i < nodesToCopy.length; i++) {
            PathDataNode node = nodesToCopy[i];
            PathDataNode copy = new PathDataNode();
            copy.mType = node.mType;
            float[] params = node.mParams;
            copy.mParams = copyFloatArray(params, params.length);
            nodes[i] = copy;
        }
        return nodes;
    }

    /**
     * A non-null list is wrapped read-only, not copied, so later changes to it still show through.
     */
    public static List nullToEmptyList(List list) {
        return list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
    }

    /**
     * Makes the shared AppLockImpl, creating it once, the current StreamResolver.settings. The
     * previous locker is removed from the Settings2 listeners first, and the new one is added only
     * if absent, so it appears once.
     */
    public static void setupPinLock(StreamResolver lockManager) {
        // The Settings2 from the application's scheduler becomes the new lock's lockManager.
        Settings2 settings = MyApplication.getInstance().scheduler;
        MyApplication myApplication = MyApplication.getInstance();
        // getClass() only forces a NullPointerException for a null lockManager.
        lockManager.getClass();
        AppLockImpl appLockImpl = StreamResolver.settings;
        if(appLockImpl != null) { // unregister the previous app lock
            appLockImpl.lockManager.getClass();
            Settings2.listenerRegistry.listeners.remove(appLockImpl);
        }

        // Built only on the first call; later calls reuse AppLockImpl.singleton as it is.
        if(AppLockImpl.singleton == null) {
            AppLockImpl newAppLock = new AppLockImpl();
            newAppLock.instance = false;
            newAppLock.application = myApplication;
            newAppLock.lockActivityClass = PinEnterActivity.class;
            newAppLock.excludedClassNames = new HashSet<>();
            newAppLock.lockManager = settings;
            // Uses the app's default SharedPreferences file in private mode (0).
            newAppLock.preferences = myApplication.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(myApplication), 0);
            newAppLock.instance = false;
            newAppLock.exemptMode = 4;
            AppLockImpl.singleton = newAppLock;
        }

        AppLockImpl appLock = AppLockImpl.singleton;
        StreamResolver.settings = appLock;
        appLock.lockManager.getClass();
        ArrayList listeners = Settings2.listenerRegistry.listeners;
        if(!listeners.contains(appLock)) {
            listeners.add(appLock);
        }
    }

    /**
     * Installs and configures the pin lock only when the "pinLockEnable" preference is true and
     * StreamResolver is not initialized yet; otherwise nothing changes.
     */
    public static void applyPinLock() {
        boolean enableDefault = PinLockDefaults.pinLockEnabledDefault;
        PrefsReader prefs = PinLockDefaults.defaultPinLock;
        if(prefs.getBoolean("pinLockEnable", enableDefault)) {
            StreamResolver lockManager = StreamResolver.getInstance();
            lockManager.getClass();
            if (!StreamResolver.isInitialized()) {
                setupPinLock(lockManager);
                AppLockImpl appLockImpl = StreamResolver.settings;
                // Each setting is written with its own asynchronous apply().
                appLockImpl.preferences.edit().putInt("LOGO_ID_PREFERENCE_KEY", -1).apply();
                appLockImpl.preferences.edit().putBoolean("SHOW_FORGOT_PREFERENCE_KEY", true).apply();
                // pinLockTimeout is in seconds and stored in milliseconds: 30 becomes 30000.
                appLockImpl.preferences.edit().putLong("TIMEOUT_MILLIS_PREFERENCE_KEY", prefs.getInt("pinLockTimeout", PinLockDefaults.pinLockTimeoutDefault) * 1000).apply();
            }
        }
    }

    /**
     * Adds ".plc_" only if it is missing, so applying it twice gives the same name; stripPlcPrefix
     * undoes it.
     */
    public static String addPlcPrefix(String str) {
        if(!str.startsWith(".plc_")) {
            return ".plc_".concat(str);
        }
        return str;
    }

    /**
     * An exact multiple of the unit is printed as a whole number unless forceDecimals is set;
     * anything else gets two decimals. With a 1024-byte unit, 2048 gives "2" and 1536 gives
     * "1.50". String.format uses the default locale, so the decimal mark may be a comma.
     */
    public static String formatBytesIn(long bytes, SizeUnit unit, boolean forceDecimals) {
        if(bytes % unit.bytes <= 0 && !forceDecimals) {
            return String.format("%d", new Object[]{Long.valueOf(bytes / unit.bytes)});
        }
        return String.format("%.2f", new Object[]{Double.valueOf((double) bytes / unit.bytes)});
    }

    public static String formatBytes(long bytes) {
        // The number and the suffix of the same pickSizeUnit unit are joined with no space between
        // them.
        return String.format("%s%s", new Object[]{formatBytesIn(bytes, pickSizeUnit(bytes), false), pickSizeUnit(bytes).suffix});
    }

    /**
     * Rebuilds each Bundle in list with creator.fromBundle, in order, and passes the filled array
     * and its count to l9.q0_2.x. A null Bundle or a null result from fromBundle throws
     * NullPointerException through getClass().
     */
    public static z1_2 buildBundleList(BundleableCreator creator, List list) {
        l9.m0_2 constant = l9.q0_2.b;

        rq0.i(4, "initialCapacity");
        Object[] elements = new Object[4];
        int size = 0;
        for(int index = 0; index < list.size(); index++) {
            Bundle bundle = (Bundle) list.get(index);
            bundle.getClass();
            Bundleable bundleable = creator.fromBundle(bundle);
            bundleable.getClass();
            int newSize = size + 1;
            if (elements.length < newSize) {
                // The array starts at capacity 4 and grows through rq0.q when the next element
                // would not fit.
                elements = Arrays.copyOf(elements, rq0.q(elements.length, newSize));
            }
            else if (false) {
                elements = (Object[]) elements.clone();
            }
            elements[size] = bundleable;
            size++;
        }
        return l9.q0_2.x(size, elements);
    }

    /**
     * Returns the mailto To field, or "" when it is absent or the URL cannot be parsed, in which
     * case the failure is logged.
     */
    public static String getMailToRecipient(String url) {
        String str = "";
        try {
            String to = MailTo.parse(url).getTo();
            if (to != null) {
                return to;
            }
            return str;
        }
        catch (Exception e) {
            BrowserUtils.logThrowable(e);
            return "";
        }
    }

    public static String getAttributeValueByName(XmlPullParser xmlPullParser, String str) {
        int attributeCount = xmlPullParser.getAttributeCount();
        for(int i = 0; i < attributeCount; i++) {
            // Returns the first attribute whose name equals str exactly, or null if none does.
            if(xmlPullParser.getAttributeName(i).equals(str)) {
                return xmlPullParser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Splits the named mailto header on ';', so "a;b" gives {"a","b"}; a missing header or an
     * unparsable URL gives an empty array.
     */
    public static String[] getMailToHeaderValues(String url, String headerName) {
        try {
            String value = (String) MailTo.parse(url).getHeaders().get(headerName);
            return value != null ? value.split(";") : new String[0];
        }
        catch (Exception e) {
            BrowserUtils.logThrowable(e);
            return new String[0];
        }
    }

    /**
     * Strips ".plc_" from the start of every path component. With FilePaths.SEPARATOR as "/",
     * "/a/.plc_b/.plc_c.mp4" becomes "/a/b/c.mp4". Paths without ".plc_" anywhere are returned
     * unchanged.
     */
    public static String decodePlcPath(String str) {
        if(!str.contains(".plc_")) {
            return str;
        }
        ArrayList rawPathNames = new ArrayList(16);
        StringBuilder builder = new StringBuilder(str.length());
        File file = new File(str);
        while(file != null) {
            // Names are collected from leaf to root; the walk ends at the root, whose name is
            // empty, or when getParentFile returns null for a relative path.
            if(file.getName().length() > 0) {
                String name = file.getName();
                rawPathNames.add(stripPlcPrefix(name));
                file = file.getParentFile();
            }
            else {
                file = null;
            }
        }
        String separator = FilePaths.SEPARATOR;
        // File names carry no leading separator, so it is added back for absolute paths.
        if(str.startsWith(separator)) {
            builder.append(separator);
        }
        // Components were collected leaf first, so they are appended in reverse.
        for(int i = rawPathNames.size() - 1; i >= 0; i--) {
            builder.append((String) rawPathNames.get(i));
            if(i > 0) {
                builder.append(FilePaths.SEPARATOR);
            }
        }
        return builder.toString();
    }

    /**
     * Path of the first entry of list, else of list2, else "".
     */
    public static String firstTagOf(List<MuxerInput> list, List<MuxerInput> list2) {
        if(list.size() > 0) {
            return list.get(0).path;
        }
        if(list2.size() > 0) {
            return list2.get(0).path;
        }
        return "";
    }

    /**
     * Uses System.identityHashCode, so an overridden hashCode does not affect the result.
     */
    public static final String identityHashHex(Object obj) {
        return Integer.toHexString(System.identityHashCode(obj));
    }

    public static LocaleListCompat getLocales(Configuration configuration) {
        // API 24 and up expose the full locale list; older configurations carry only the single
        // locale.
        if(Build.VERSION.SDK_INT >= 24) {
            LocaleList list = ConfigurationCompatApi24.getLocales(configuration);
            return new LocaleListCompat(new LocaleListPlatformWrapper(list));
        }
        return LocaleListCompat.create(configuration.locale);
    }

    public static String extractTwimgVideoId(RequestKey requestKey) {
        String str = requestKey.url;
        int index_of_twimg = str.indexOf("twimg.com/");
        if (index_of_twimg != -1)
            index_of_twimg += "twimg.com/".length();
        else
            index_of_twimg = -1;
        // Without "twimg.com/" the index is -1, which indexOf treats as 0, so the whole URL is
        // searched.
        int index_of_video = str.indexOf("video/", index_of_twimg);
        if (index_of_video != -1) {
            index_of_video += "video/".length();
        }
        else {
            // index_of_video is -1 here, so "video_thumb/" is searched from the start of the URL,
            // not after "twimg.com/".
            index_of_video = str.indexOf("video_thumb/", index_of_video);
            if (index_of_video != -1)
                index_of_video += "video_thumb/".length();
            else
                index_of_video = -1;
        }
        int index_of_separator = -1;
        if (index_of_video != -1)
            index_of_separator = str.indexOf('/', index_of_video);
        if (index_of_separator != -1)
            return str.substring(index_of_video, index_of_separator);
        return null;
    }

    /**
     * Returns the largest of GIGA_BYTE, MEGA_BYTE and KILO_BYTE that fits into bytes at least
     * once; smaller values, including 0, give BYTE.
     */
    public static SizeUnit pickSizeUnit(long bytes) {
        SizeUnit gigaByte = SizeUnit.GIGA_BYTE;
        if(bytes / gigaByte.bytes > 0) {
            return gigaByte;
        }
        SizeUnit megaByte = SizeUnit.MEGA_BYTE;
        if(bytes / megaByte.bytes > 0) {
            return megaByte;
        }
        SizeUnit kiloByte = SizeUnit.KILO_BYTE;
        if(bytes / kiloByte.bytes > 0) {
            return kiloByte;
        }
        return SizeUnit.BYTE;
    }

    /**
     * True at the first entry whose extension is "ts", ignoring case; an empty list gives false
     * and a mixed list gives true.
     */
    public static boolean containsTs(List<MuxerInput> file) {
        for(MuxerInput track : file) {
            String extension = FilePaths.getExtensionName(track.path);
            ExtensionMap extensionMap = FileTypes.EXTENSIONS;
            if(extension.equalsIgnoreCase("ts")) {
                return true;
            }
        }
        return false;
    }
}
