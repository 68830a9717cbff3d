/*
 * Collects unrelated static helpers under one abstract class whose single instance member is the
 * abstract client factory b. The largest routine, a, parses an MP4 file into tracks and sorts each
 * track by its protection scheme: cenc and cbc1 tracks get per-sample encryption data, PIFF tracks
 * copy it from sample encryption boxes, and the rest become Mp4Track objects with timing, sync
 * samples, sub-samples, groups and edits. Other groups cover bookmark and shortcut import, where w
 * builds a snapshot and H and G write items back through locked batches. Further groups handle
 * WAV, FLAC and SEI caption parsing, subtitle cue emission where U drives y, Drawable and TextView
 * shims chosen by SDK level, RecyclerView scrollbar metrics, hashing and word splitting. K, o and
 * u keep reflective lookups in the static fields a to f, so a result found on one call is reused
 * by later calls.
 */
package com.bumptech.glide;

import parsing.MediaFormatException;

import app.muxer.ProgressReadableChannel;
import app.muxer.RandomAccessReader;

import android.app.ActivityManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Trace;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.ds0;
import com.google.android.gms.internal.ads.i0_2;
import com.google.android.gms.internal.ads.iw0;
import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.ads.te_2;
import com.google.android.gms.internal.ads.za1;

import app.tasks.TaskHandler;

import recycler.LayoutState;
import recycler.OrientationHelper;
import recycler.ViewLayoutManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.LongBuffer;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Pattern;


import valnonix.apps.libmuxer.internal.MuxerCancelSignal;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import org.json.JSONObject;
import org.mp4parser.boxes.iso14496.part12.ChunkOffsetBox;
import org.mp4parser.boxes.iso14496.part12.CompositionTimeToSample;
import org.mp4parser.boxes.iso14496.part12.EditListBox;
import org.mp4parser.boxes.iso14496.part12.MediaHeaderBox;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.MovieExtendsBox;
import org.mp4parser.boxes.iso14496.part12.MovieFragmentBox;
import org.mp4parser.boxes.iso14496.part12.MovieHeaderBox;
import org.mp4parser.boxes.iso14496.part12.SampleAuxiliaryInformationOffsetsBox;
import org.mp4parser.boxes.iso14496.part12.SampleAuxiliaryInformationSizesBox;
import org.mp4parser.boxes.iso14496.part12.SampleFlags;
import org.mp4parser.boxes.iso14496.part12.SampleTableBox;
import org.mp4parser.boxes.iso14496.part12.SchemeTypeBox;
import org.mp4parser.boxes.iso14496.part12.SubSampleInformationBox;
import org.mp4parser.boxes.iso14496.part12.TimeToSampleBox;
import org.mp4parser.boxes.iso14496.part12.TrackBox;
import org.mp4parser.boxes.iso14496.part12.TrackExtendsBox;
import org.mp4parser.boxes.iso14496.part12.TrackFragmentBox;
import org.mp4parser.boxes.iso14496.part12.TrackFragmentHeaderBox;
import org.mp4parser.boxes.iso14496.part12.TrackHeaderBox;
import org.mp4parser.boxes.iso14496.part12.TrackRunBox;
import org.mp4parser.boxes.iso23001.part7.AbstractSampleEncryptionBox;
import org.mp4parser.boxes.iso23001.part7.AbstractTrackEncryptionBox;
import org.mp4parser.boxes.iso23001.part7.CencSampleAuxiliaryDataFormat;
import org.mp4parser.boxes.iso23001.part7.TrackEncryptionBox;
import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.boxes.samplegrouping.SampleGroupDescriptionBox;
import org.mp4parser.boxes.samplegrouping.SampleToGroupBox;

import errors.MediaErrors;

import extractor.CaptionTrack;
import extractor.StreamInput;
import extractor.TimeHolder;

import textview.ActionModeCallbackWrapper;

import util.Util;

public abstract class c_2 {

    // Reflection handles used for drawable layout direction before API 23.
    public static Method a;
    /**
     * Set after the first lookup attempt for setLayoutDirection, whether or not it found the
     * method, so K performs the reflective search at most once.
     */
    public static boolean b;
    /**
     * Handle for Drawable.getLayoutDirection, found by o; o sets it to null when an invoke throws,
     * after which o returns 0 without trying again.
     */
    public static Method c;
    /**
     * Set after o's first lookup attempt, so a missing method is not searched for again.
     */
    public static boolean d;
    // Cached trace tag and isTagEnabled method for older platforms.
    public static long e;
    public static Method f;
    public static final int g = 0;
    public static final int h = 0;
    public static final int i = 0;

    /**
     * Asks the extractor for its streams and turns any exception into a logged null, so callers
     * must handle a null result.
     */
    public static playlist.model.GenericMultiPlayList A(String name, app.browser4.StreamExtractor streamExtractor) {
        try {
            return streamExtractor.extractStreams();
        } catch (Exception e) {
            app.logging.BrowserUtils.logThrowable(e);
            app.stream.StreamResolver.log("c");
            return null;
        }
    }

    /**
     * Builds a download task from a JSON object carrying media_id, title and thumbnail_url. The
     * title passes through TextDecoder.decode, and the thumbnail becomes a RequestKey built by
     * ResolverUtils.requestFromJson from sourceUrl and the thumbnail_url key. Any failure, whether
     * malformed JSON, a missing key or an empty media_id, is logged and yields null instead of
     * propagating.
     */
    public static downloadui.DownloadTask B(String sourceUrl, String jsonText) {
        try {
            JSONObject object = new JSONObject(jsonText);
            String mediaId = object.getString("media_id");
            // An empty id is treated as a format error; getString already throws when the key is
            // absent, so both cases reach the catch below.
            if (mediaId.isEmpty()) {
                throw new MediaFormatException(sourceUrl);
            }
            String title = strings.TextDecoder.decode(object.getString("title"));
            net.jalvovia.RequestKey thumbnail = app.presets.ResolverUtils.requestFromJson(sourceUrl, "thumbnail_url", object);
            return new downloadui.DownloadTask(mediaId, title, thumbnail, 3);
        } catch (Exception e1) {
            try {
                throw new MediaFormatException(sourceUrl, e1);
            } catch (Exception e2) {
                app.logging.BrowserUtils.logThrowable(e2);
                app.stream.StreamResolver.log("c");
                return null;
            }
        }
    }

    /**
     * Flattens a TaskSummary into a ContentValues row keyed by column name. The id is boxed as a
     * Long and the numeric fields as Integer, and each key takes the field written beside it, so a
     * change to either side must keep the pairs lined up.
     */
    public static ContentValues C(app.model.TaskSummary variant) {
        ContentValues values = new ContentValues();
        values.put("id", Long.valueOf(variant.id));
        values.put("contentType", Integer.valueOf(variant.type));
        values.put("codecs", variant.url);
        values.put("width", Integer.valueOf(variant.width));
        values.put("height", Integer.valueOf(variant.height));
        values.put("frameRate", Integer.valueOf(variant.duration));
        values.put("bandwidth", Integer.valueOf(variant.quality));
        values.put("mediaUrl", variant.title);
        return values;
    }

    // Locates the emoji metadata inside the font's "meta" table.
    public static metadata.MetadataBlock D(MappedByteBuffer mappedByteBuffer) throws IOException {
        // Working on a duplicate leaves the caller's buffer position and byte order unchanged,
        // even though this method walks the font and later switches to little-endian.
        ByteBuffer byteBuffer = mappedByteBuffer.duplicate();
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        // Skips the four bytes that come before the table count in the font header; the count is
        // read as an unsigned 16-bit value.
        byteBuffer.position(byteBuffer.position() + 4);
        int tableCount = byteBuffer.getShort() & 0xFFFF;
        // More than 100 tables is rejected up front, which also bounds the directory loop below.
        if (tableCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // Skips the remaining six header bytes so the buffer sits on the first 16-byte table
        // record.
        byteBuffer.position(byteBuffer.position() + 6);
        long metaOffset = -1;
        // Each record is read as tag, four skipped bytes, an unsigned 32-bit offset and four more
        // skipped bytes. The loop stops on the first record whose tag matches and keeps that
        // record's offset as a position in the buffer.
        for (int i = 0; i < tableCount; i++) {
            int tag = byteBuffer.getInt();
            byteBuffer.position(byteBuffer.position() + 4);
            long offset = byteBuffer.getInt() & 0xffffffffL;
            byteBuffer.position(byteBuffer.position() + 4);
            if (1835365473 == tag) {
                metaOffset = offset;
                break;
            }
        }
        // metaOffset is still -1 when no record matched, and that case falls through to the
        // exception at the end.
        if (metaOffset != -1) {
            // The arithmetic cancels out to a jump to metaOffset itself; the long is narrowed to
            // int, so the offset must fit inside the mapped buffer.
            byteBuffer.position(byteBuffer.position() + ((int) (metaOffset - byteBuffer.position())));
            // Skips twelve bytes of table header to reach the count of data map entries, which is
            // read as unsigned 32-bit.
            byteBuffer.position(byteBuffer.position() + 12);
            long entryCount = byteBuffer.getInt() & 0xffffffffL;
            // Each entry is three 32-bit values: a tag, an offset from the start of the table, and
            // a length that is read and dropped.
            for (int i2 = 0; i2 < entryCount; i2++) {
                int entryTag = byteBuffer.getInt();
                long dataOffset = byteBuffer.getInt() & 0xffffffffL;
                byteBuffer.getInt();
                // The first entry carrying either accepted tag wins; later entries are not
                // examined.
                if (1164798569 == entryTag || 1701669481 == entryTag) {
                    // The data offset is relative to the table, so the two are added: for a table
                    // at 2000 and a data offset of 40, the block begins at 2040.
                    byteBuffer.position((int) (dataOffset + metaOffset));
                    metadata.MetadataBlock block = new metadata.MetadataBlock();
                    // The embedded block is read little-endian, unlike the big-endian font
                    // structures before it; the buffer stored in block.buffer keeps this order.
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    // The first int at the block start is an offset from that same position and is
                    // read without moving the buffer; with the block at 2040 and a value of 12,
                    // start becomes 2052.
                    int rootOffset = byteBuffer.getInt(byteBuffer.position());
                    int position = byteBuffer.position() + rootOffset;
                    block.buffer = byteBuffer;
                    block.start = position;
                    // base is start minus the signed int stored at start, and count is the short
                    // stored at base; for a start of 2052 holding 20, base is 2032.
                    int tableStart = position - byteBuffer.getInt(position);
                    block.base = tableStart;
                    block.count = block.buffer.getShort(tableStart);
                    return block;
                }
            }
        }
        // Reached when no table matched or when the table held no accepted entry.
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Passes the URL's port, protocol, host and path, plus scheme, to BrowserUtils.buildUrl and
     * pairs the resulting string with requestKey in a new RequestKey. getPath excludes the query
     * and fragment, so neither is handed to buildUrl.
     */
    public static net.jalvovia.RequestKey E(URL url, net.jalvovia.RequestKey requestKey, String scheme) {
        String protocol = url.getProtocol();
        String host = url.getHost();
        String urlString = app.logging.BrowserUtils.buildUrl(url.getPort(), protocol, host, url.getPath(), scheme);
        return new net.jalvovia.RequestKey(urlString, requestKey);
    }

    /**
     * Offers the request to each UrlInterceptor in list order. The first one whose shouldBlock
     * returns true supplies the rewritten key, which is returned after logging taskThread, and
     * later interceptors are not asked. A URL that java.net.URL cannot parse is logged, and then,
     * as when no interceptor claims it, the original key comes back unchanged.
     */
    public static net.jalvovia.RequestKey F(net.jalvovia.RequestKey requestKey, String taskThread, List list) {
        try {
            URL url = new URL(requestKey.url);
            for (app.intercept.UrlInterceptor interceptor : (List<app.intercept.UrlInterceptor>) list) {
                if (interceptor.shouldBlock(url, requestKey)) {
                    net.jalvovia.RequestKey rewrite = interceptor.rewrite(url, requestKey);
                    String rewrittenUrl = rewrite.url;
                    app.stream.StreamResolver.log(taskThread);
                    return rewrite;
                }
            }
        } catch (MalformedURLException e) {
            app.logging.BrowserUtils.logThrowable(e);
        }
        return requestKey;
    }

    /**
     * Imports bookmark items into the bookmark manager. Each item first becomes a Bookmark with id
     * -1. Then, under the bookmark lock, any item whose url the cache does not already hold is
     * added to the store and queued as an insert, all in one TransactionBatch.
     */
    public static void G(List list) {
        ArrayList bookmarks = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            thumbnail.image.ImageItem item = (thumbnail.image.BookmarkFolder) it.next();
            String title = item.title;
            String url = item.url;
            Bitmap icon = item.icon;
            int position = item.position;
            // An item that has its own icon gets a name made from the url's hashCode as a decimal
            // string; an item without one gets an empty name and an icon generated from title and
            // url.
            String iconName = icon != null ? Integer.toString(url.hashCode()) : "";
            if (icon == null) {
                icon = app.bookmarks2.Bookmark.createIcon(title, url);
            }
            bookmarks.add(new app.bookmarks2.Bookmark(-1L, title, url, iconName, icon, position));
        }
        // An empty input list skips the manager lookup and the lock entirely.
        if (bookmarks.size() > 0) {
            app.browser5.BookmarkManager store = app.browser5.ServiceLocator.getBookmarkManager();
            // Calling getClass here only forces a NullPointerException, before the lock is taken,
            // if no manager is registered.
            store.getClass();
            synchronized (locks.LockRegistry.bookmarkLock) {
                app.database.ops.TransactionBatch batch = new app.database.ops.TransactionBatch();
                Iterator it2 = bookmarks.iterator();
                while (it2.hasNext()) {
                    app.bookmarks2.Bookmark bookmark = (app.bookmarks2.Bookmark) it2.next();
                    // Presence is checked by url in store.cache; only bookmarks missing there are
                    // added and queued.
                    if (store.cache.findByName(bookmark.url) == null) {
                        store.addBookmark(bookmark);
                        // The batch receives a copy, so its insert does not share the object just
                        // handed to addBookmark.
                        app.bookmarks2.Bookmark copy = bookmark.copy();
                        batch.add(new app.browser5.BookmarkInsertTask(copy));
                    }
                }
                // The batch is enqueued and flushPending is called only when at least one insert
                // was added, so a call that only repeats known urls enqueues nothing.
                if (batch.hasOperations()) {
                    store.dispatcher.enqueue(batch);
                    store.flushPending();
                }
            }
        }
    }

    /**
     * Imports shortcuts from handler.primary, whose items are cast to thumbnail.image.Bookmark,
     * into the shortcut manager. It then passes handler.secondary to G, so bookmarks are imported
     * after the shortcut batch. w builds its shortcut items as thumbnail.image.Bookmark, the type
     * cast here.
     */
    public static void H(TaskHandler handler) {
        Bitmap bitmap;
        ArrayList shortcuts = new ArrayList(((List) handler.primary).size());
        Iterator it = ((List) handler.primary).iterator();
        while (it.hasNext()) {
            thumbnail.image.ImageItem item = (thumbnail.image.Bookmark) it.next();
            String title = item.title;
            String url = item.url;
            Bitmap icon = item.icon;
            int position = item.position;
            // With an icon, the name is sc_ followed by the absolute value of the url's hashCode;
            // without one, the name is empty and ShortcutItem.createIcon draws a substitute.
            String iconName = icon != null ? "sc_" + Math.abs(url.hashCode()) : "";
            if (icon == null) {
                bitmap = app.bookmarks2.ShortcutItem.createIcon(title, url);
            } else {
                bitmap = icon;
            }
            shortcuts.add(new app.bookmarks2.ShortcutItem(title, url, iconName, bitmap, position));
        }
        if (shortcuts.size() > 0) {
            app.browser5.ShortcutManager store = app.browser5.ServiceLocator.getShortcutManager();
            store.getClass();
            // The contains checks, counter increments and list additions below all run together
            // under shortcutLock.
            synchronized (locks.LockRegistry.shortcutLock) {
                app.database.ops.TransactionBatch batch = new app.database.ops.TransactionBatch();
                Iterator it3 = shortcuts.iterator();
                while (it3.hasNext()) {
                    app.bookmarks2.ShortcutItem shortcut = (app.bookmarks2.ShortcutItem) it3.next();
                    // A shortcut already in the cached list, judged by its equals, is skipped.
                    if (!store.shortcuts.items.contains(shortcut)) {
                        // A new shortcut takes the next value of the static counter
                        // ShortcutManager.nextId as its position, replacing the item's own; three
                        // new shortcuts with nextId at 5 get 5, 6 and 7 and leave the counter at
                        // 8.
                        shortcut.position = app.browser5.ShortcutManager.nextId++;
                        app.store3.Catalog shortcutCache = store.shortcuts;
                        // The cache keeps its own copy, and the batch gets a separate copy below.
                        if (!shortcutCache.items.contains(shortcut)) {
                            shortcutCache.items.add(shortcut.copy());
                        }
                        app.bookmarks2.ShortcutItem copy = shortcut.copy();
                        batch.add(new app.browser5.ShortcutInsert(copy));
                    }
                }
                // Enqueued only when at least one shortcut was new.
                if (batch.hasOperations()) {
                    store.database.enqueue(batch);
                    store.flushPending();
                }
            }
        }
        // Bookmarks are imported only after the shortcut batch is queued, through the same path as
        // a standalone G call.
        G((List) handler.secondary);
    }

    /**
     * Sets the distance from the view's top to the first text baseline to i pixels. API 28 and
     * later hand this to the platform. Earlier versions emulate it with top padding, measured
     * against the font's top, or against its ascent when font padding is excluded.
     */
    public static void I(TextView textView, int i) {
        support.SupportUtils.checkNonNegative(i);
        if (Build.VERSION.SDK_INT >= 28) {
            textview.TextViewApi28.setFirstBaselineToTopHeight(textView, i);
        } else {
            Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
            // top and ascent are negative, so the padding set below is i minus the height above
            // the baseline; for an i of 20 and a top of -15, the padding becomes 5.
            int top = textview.TextViewApi16.getIncludeFontPadding(textView) ? fontMetricsInt.top : fontMetricsInt.ascent;
            // When i does not exceed that height, the padding is left as it is.
            if (i > Math.abs(top)) {
                textView.setPadding(textView.getPaddingLeft(), top + i, textView.getPaddingRight(), textView.getPaddingBottom());
            }
        }
    }

    /**
     * Sets the distance from the last baseline to the view's bottom to i pixels by changing only
     * the bottom padding. bottom and descent are positive, so an i of 20 with a bottom of 5 gives
     * a padding of 15, and an i of 5 or less changes nothing.
     */
    public static void J(TextView textView, int i) {
        support.SupportUtils.checkNonNegative(i);
        Paint.FontMetricsInt fontMetricsInt = textView.getPaint().getFontMetricsInt();
        int bottom = textview.TextViewApi16.getIncludeFontPadding(textView) ? fontMetricsInt.bottom : fontMetricsInt.descent;
        if (i > Math.abs(bottom)) {
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), i - bottom);
        }
    }

    /**
     * Sets a Drawable's layout direction and reports whether the call went through. Before API 23
     * it invokes setLayoutDirection by reflection, looking the method up once and caching it in a.
     */
    public static boolean K(Drawable drawable, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            return drawables.DrawableApi23.setLayoutDirection(drawable, i);
        }
        // b guards the lookup so a missing method is searched for only once; a then stays null and
        // every later call returns false.
        if (!b) {
            try {
                Method declaredMethod = Drawable.class.getDeclaredMethod("setLayoutDirection", Integer.TYPE);
                a = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            b = true;
        }
        Method method = a;
        if (method != null) {
            try {
                method.invoke(drawable, Integer.valueOf(i));
                return true;
            } catch (Exception ignored) {
                // After one failed invoke the handle is dropped, so this call and later ones
                // report false without trying again.
                a = null;
            }
        }
        return false;
    }

    /**
     * API 23 added the single-argument setTextAppearance; older platforms need the overload that
     * takes a Context.
     */
    public static void L(TextView textView, int i) {
        if (Build.VERSION.SDK_INT >= 23) {
            textView.setTextAppearance(i);
        } else {
            textView.setTextAppearance(textView.getContext(), i);
        }
    }

    public static void M(Drawable drawable, int i) {
        drawables.DrawableApi21.setTint(drawable, i);
    }

    public static void N(Drawable drawable, ColorStateList colorStateList) {
        drawables.DrawableApi21.setTintList(drawable, colorStateList);
    }

    public static void O(Drawable drawable, PorterDuff.Mode mode) {
        drawables.DrawableApi21.setTintMode(drawable, mode);
    }

    /**
     * Tells whether item i should show a section header: the item must carry a header and either
     * be first or follow an item of another group. For groups 1, 1, 2 with a header on each item,
     * indexes 0 and 2 return true and index 1 returns false. A previous item whose groupId is -1
     * also yields false, because -1 is also the value used when there is no previous item. i must
     * be a valid index.
     */
    public static boolean P(int i, List list) {
        boolean result = false;
        int previousGroup = -1;
        int isFirst = i == 0 ? 1 : 0;
        boolean hasHeader = ((choice.ChoiceItem) list.get(i)).header != null;
        if (i > 0) {
            previousGroup = ((choice.ChoiceItem) list.get(i - 1)).groupId;
        }
        int group = ((choice.ChoiceItem) list.get(i)).groupId;
        if (hasHeader && (isFirst != 0 || (previousGroup != -1 && previousGroup != group))) {
            result = true;
        }
        return result;
    }

    /**
     * Shows a string resource as a toast with duration 0, which Toast treats as LENGTH_SHORT.
     */
    public static void Q(Context context, int i) {
        R(0, context, util.ResourceUtils.getString(i));
    }

    /**
     * i is passed straight to Toast.makeText as the duration.
     */
    public static void R(int i, Context context, String str) {
        Toast.makeText(context, str, i).show();
    }

    /**
     * Reads WAV chunk headers until one's id equals i, and returns that header. Each unwanted
     * chunk is skipped with skipFully over its size plus eight, so a chunk of size 100 moves the
     * input 108 bytes before the next header is read.
     */
    public static wav.WavChunkHeader S(int i, StreamInput input, util.ParsableBytes scratch) throws IOException {
        wav.WavChunkHeader read = wav.WavChunkHeader.read(input, scratch);
        while (true) {
            int chunkId = read.id;
            if (chunkId == i) {
                return read;
            }
            kd1.u("Ignoring unknown WAV chunk: ", chunkId);
            long skip = read.size + 8L;
            // skipFully takes an int, so a skip above Integer.MAX_VALUE ends parsing with a format
            // error instead.
            if (skip <= 2147483647L) {
                input.skipFully((int) skip);
                read = wav.WavChunkHeader.read(input, scratch);
            } else {
                throw MediaErrors.create("Chunk is too large (~2GB+) to skip; id: " + chunkId);
            }
        }
    }

    /**
     * Formats a packed ARGB int as a CSS rgba() string. The channels stay in 0 to 255, and alpha
     * is scaled to 0 to 1 with three decimals in Locale.US, so the decimal separator is a dot;
     * 0x80FF0000 gives rgba(255,0,0,0.502).
     */
    public static String T(int i) {
        Object[] args = new Object[4];
        args[0] = Color.red(i);
        args[1] = Color.green(i);
        args[2] = Color.blue(i);
        int sdkInt = Util.SDK_INT;
        args[3] = Color.alpha(i) / 255.0d;
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", args);
    }

    /**
     * Emits cues from chunkIndex to sampleSink, starting at the seek point and, when
     * includeEarlier is set, then the cues before it. A cue that spans the seek time is split into
     * a part from the seek time and a part ending at it. With times 0, 10, 20 and 30, a seek to 15
     * and indexAfter returning 2, the sink gets 15 lasting 5, then index 2 onward, then index 0,
     * then 10 lasting 5.
     */
    public static void U(subtitle.ChunkIndex chunkIndex, subtitle.SeekPoint seekPoint, util.SampleSink sampleSink) {
        int startIndex;
        boolean splitFirst = false;
        int i = 0;
        long startTimeUs = seekPoint.timeUs;
        // The sentinel start time means no position was given, so output begins at the first
        // index.
        if (startTimeUs == -9223372036854775807L) {
            startIndex = 0;
        } else {
            // A result of -1 is mapped to size, so the forward loop emits nothing. When the time
            // just before the returned index equals the seek time, the index steps back onto it.
            startIndex = chunkIndex.indexAfter(startTimeUs);
            if (startIndex == -1) {
                startIndex = chunkIndex.size();
            } else if (startIndex > 0 && chunkIndex.timeAt(startIndex - 1) == startTimeUs) {
                startIndex--;
            }
        }
        // A split is made only when cues are active at the seek time and the seek time falls
        // strictly before the next index's time; the first part then runs from the seek time up to
        // that index.
        if (startTimeUs != -9223372036854775807L) {
            List cues = chunkIndex.itemsAt(startTimeUs);
            long nextTime = chunkIndex.timeAt(startIndex);
            if (!cues.isEmpty() && startIndex < chunkIndex.size() && (startTimeUs = seekPoint.timeUs) < nextTime) {
                sampleSink.accept(new subtitle.TimedCues(cues, startTimeUs, nextTime - startTimeUs));
                splitFirst = true;
            }
        }
        // Each remaining index is emitted by y, which covers the span up to the following index.
        for (int i2 = startIndex; i2 < chunkIndex.size(); i2++) {
            y(chunkIndex, i2, sampleSink);
        }
        // Earlier indexes are emitted last. When a split was made, the index before the start is
        // held back, and its cues go out as the second split part, running from its own time up to
        // the seek time.
        if (seekPoint.includeEarlier) {
            if (splitFirst) {
                startIndex--;
            }
            while (i < startIndex) {
                y(chunkIndex, i, sampleSink);
                i++;
            }
            if (splitFirst) {
                sampleSink.accept(new subtitle.TimedCues(chunkIndex.itemsAt(startTimeUs), chunkIndex.timeAt(startIndex), startTimeUs - chunkIndex.timeAt(startIndex)));
            }
        }
    }

    /**
     * On API 26 and later this returns the callback that X wrapped; anything else comes back as
     * given.
     */
    public static ActionMode.Callback V(ActionMode.Callback callback) {
        return ((callback instanceof ActionModeCallbackWrapper) && Build.VERSION.SDK_INT >= 26) ? ((ActionModeCallbackWrapper) callback).wrapped : callback;
    }

    /**
     * Before API 23, wraps a Drawable that is not a TintAwareDrawable in DrawableWrapperApi14.
     * Tint-aware drawables, and every drawable on API 23 and later, are returned unchanged.
     */
    public static Drawable W(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            return drawable;
        }
        if (!(drawable instanceof drawables.TintAwareDrawable)) {
            drawables.DrawableWrapperApi14 wrapper = new drawables.DrawableWrapperApi14(drawable);
            // The isProjected lookup runs on the first wrap and is cached in a static field on the
            // wrapper class; if it fails, the field stays null and the lookup is tried again on
            // the next wrap.
            if (drawables.DrawableWrapperApi14.projectedMethod == null) {
                try {
                    drawables.DrawableWrapperApi14.projectedMethod = Drawable.class.getDeclaredMethod("isProjected");
                } catch (Exception ignored) {
                }
            }
            return wrapper;
        }
        return drawable;
    }

    /**
     * Wraps the callback in ActionModeCallbackWrapper only on API 26 and 27. Null callbacks,
     * callbacks that are already wrapped, and all other API levels pass through untouched, so
     * wrappers never nest.
     */
    public static ActionMode.Callback X(ActionMode.Callback callback, TextView textView) {
        int i = Build.VERSION.SDK_INT;
        if (i < 26 || i > 27 || (callback instanceof ActionModeCallbackWrapper) || callback == null) {
            return callback;
        }
        return new ActionModeCallbackWrapper(callback, textView);
    }

    /**
     * Maps 0 to 5 onto 1 to 6, that is i plus one, and any other input to 1; an i of 2 gives 3 and
     * an i of 9 gives 1.
     */
    public static int Y(int i) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int i2 = 0; i2 < 6; i2++) {
            int value = values[i2];
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            if (index == i) {
                return value;
            }
        }
        return 1;
    }

    // Block size in samples for a FLAC frame header block size code.
    public static int Z(int i, ds0 data) {
        // Codes 2 to 5 double from 576, so 3 gives 1152; codes 8 to 15 double from 256, so 10
        // gives 1024 and 12 gives 4096.
        switch (i) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << (i - 2);
            // Codes 6 and 7 add one to the value that data.o() or data.s() returns.
            case 6:
                return data.o() + 1;
            case 7:
                return data.s() + 1;
            case 8:
            case 9:
            case 10:
                return 256 << (i - 8);
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << (i - 8);
            // Code 0 and anything outside 1 to 15 give -1, which e0 rejects.
            default:
                return -1;
        }
    }

    /**
     * Parses an ISO base media file from channel into a TaskHandler that holds one track per trak
     * box, with the movie header's matrix in result.primary. reader is passed to each track and
     * also reads the auxiliary data ranges for cenc tracks. name prefixes each track name as
     * name[trackId]. signal is polled throughout, so a cancellation can stop the parse between
     * boxes and samples.
     */
    public static TaskHandler a(ProgressReadableChannel channel, RandomAccessReader reader, String name, MuxerCancelSignal signal) throws IOException {
        iso.ParserSettings parserSettings = new iso.ParserSettings();
        parserSettings.cache = new za1(1, parserSettings);
        parserSettings.pattern = Pattern.compile("(.*)\\((.*?)\\)");
        parserSettings.builder = new StringBuilder();
        parserSettings.localBuffer = new ThreadLocal<>();
        parserSettings.localCache = new ThreadLocal<>();
        // The layered properties are loaded once into the static defaultProperties. Later calls
        // build a Properties backed by that cache, so lookups fall through to it without reloading
        // any resource.
        if (iso.ParserSettings.defaultProperties != null) {
            Properties defaults = iso.ParserSettings.defaultProperties;
            parserSettings.properties = new Properties(defaults);
        } else {
            // The first call loads the bundled defaults, then every isoparser-custom.properties
            // resource that the context class loader, or failing that the system class loader, can
            // see; later loads overwrite keys set by earlier ones.
            InputStream resourceAsStream = iso.ParserSettings.class.getResourceAsStream("/isoparser2-default.properties");
            try {
                Properties properties = parserSettings.properties = new Properties();
                try {
                    properties.load(resourceAsStream);
                    ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
                    Enumeration<URL> resources = (contextClassLoader == null ? ClassLoader.getSystemClassLoader()
                            : contextClassLoader).getResources("isoparser-custom.properties");
                    while (resources.hasMoreElements()) {
                        InputStream stream = resources.nextElement().openStream();
                        try {
                            parserSettings.properties.load(stream);
                        } finally {
                            stream.close();
                        }
                    }
                    // Cached only after every resource has loaded; an IOException leaves the cache
                    // unset and surfaces as a RuntimeException, so the next call tries again.
                    iso.ParserSettings.defaultProperties = parserSettings.properties;
                } catch (IOException ex) {
                    throw new RuntimeException(ex);
                }
            } finally {
                try {
                    resourceAsStream.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        iso.IsoFile isoFile = new iso.IsoFile();
        isoFile.source = channel;
        isoFile.initContainer(channel, -1L, parserSettings);
        signal.throwIfCancelled();
        TaskHandler result = new TaskHandler(27);
        // Finds the first top-level MovieBox; only its trak children are turned into tracks.
        Iterator<org.mp4parser.Box> boxIterator = isoFile.getBoxes().iterator();
        org.mp4parser.Container movie;
        while (true) {
            if (!boxIterator.hasNext()) {
                movie = null;
                break;
            }
            org.mp4parser.Box box = boxIterator.next();
            if (box instanceof MovieBox) {
                movie = (MovieBox) box;
                break;
            }
        }
        for (TrackBox trackBox : movie.getBoxes(TrackBox.class)) {
            signal.throwIfCancelled();
            // The scheme type comes from the protection info of the first sample entry matching
            // enc.; tracks without it get a null box here and take the plain MP4 path below.
            SchemeTypeBox schemeTypeBox = (SchemeTypeBox) paths.BoxPath.find(trackBox,
                    "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            // cenc and cbc1 share this path, which fills sampleEncryptionEntries with one entry
            // per sample from the sample auxiliary information.
            if (schemeTypeBox != null && (schemeTypeBox.getSchemeType().equals("cenc") || schemeTypeBox.getSchemeType().equals("cbc1"))) {
                long trackId = trackBox.getTrackHeaderBox().getTrackId();
                String trackName = name + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]";
                track.CencTrack cencTrack = new track.CencTrack(trackId, isoFile, reader, trackName);
                // The same track is found again under moov/trak by its id; the box lookups below
                // read from that match rather than from trackBox.
                Iterator trackIterator = paths.BoxPath.findAll(isoFile, "moov/trak", false).iterator();
                TrackBox matchingTrack;
                do {
                    if (!trackIterator.hasNext()) {
                        matchingTrack = null;
                        break;
                    }
                    matchingTrack = (TrackBox) trackIterator.next();
                } while (matchingTrack.getTrackHeaderBox().getTrackId() != trackId);
                for (SchemeTypeBox ignored : (List<SchemeTypeBox>) paths.BoxPath.findAll(matchingTrack,
                        "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc./sinf[0]/schm[0]", false)) {}
                // The sample entries are kept so each fragment's 1-based sample description index
                // can pick its own tenc box.
                List sampleEntries = matchingTrack.getMediaBox().getMediaInformationBox().getSampleTableBox().getSampleDescriptionBox()
                        .getBoxes(SampleEntry.class);
                cencTrack.sampleEncryptionEntries = new ArrayList<>();
                // Fragmented files, marked by a moov/mvex box, take their auxiliary data from each
                // traf of this track; otherwise it comes from the sample table.
                if (!paths.BoxPath.findAll(isoFile, "moov/mvex", false).isEmpty()) {
                    Iterator fragmentIterator = isoFile.getBoxes(MovieFragmentBox.class).iterator();
                    while (fragmentIterator.hasNext()) {
                        org.mp4parser.Container fragment = (MovieFragmentBox) fragmentIterator.next();
                        for (TrackFragmentBox trackFragment : fragment.getBoxes(TrackFragmentBox.class)) {
                            if (trackFragment.getTrackFragmentHeaderBox().getTrackId() == trackId) {
                                long baseDataOffset;
                                // Without an explicit base data offset, the fragment's own file
                                // offset is used, found by adding up the sizes of all top-level
                                // boxes before it; after a 32-byte box and a 1000-byte box it is
                                // 1032.
                                if (trackFragment.getTrackFragmentHeaderBox().hasBaseDataOffset()) {
                                    baseDataOffset = trackFragment.getTrackFragmentHeaderBox().getBaseDataOffset();
                                } else {
                                    Iterator<org.mp4parser.Box> precedingBoxes = isoFile.getBoxes().iterator();
                                    org.mp4parser.Box preceding = precedingBoxes.next();
                                    baseDataOffset = 0L;
                                    for (; preceding != fragment; preceding = precedingBoxes.next()) {
                                        baseDataOffset = preceding.getSize() + baseDataOffset;
                                    }
                                }
                                // The sample description index is 1-based, hence the minus one,
                                // and v rejects a value outside int range before get is called.
                                AbstractTrackEncryptionBox encryptionBox = (TrackEncryptionBox) paths.BoxPath.findRequired((org.mp4parser.Container) sampleEntries.get(v(trackFragment.getTrackFragmentHeaderBox()
                                        .getSampleDescriptionIndex() - 1L)), "sinf[0]/schi[0]/tenc[0]");
                                // After load, AuxInfoTables supplies this fragment's auxiliary
                                // offsets box and sizes box.
                                track.AuxInfoTables auxInfo = new track.AuxInfoTables(trackFragment);
                                auxInfo.load();
                                SampleAuxiliaryInformationOffsetsBox offsetsBox = auxInfo.offsets;
                                SampleAuxiliaryInformationSizesBox sizesBox = auxInfo.sizes;
                                long[] offsets = offsetsBox.getOffsets();
                                List trackRuns = trackFragment.getBoxes(TrackRunBox.class);
                                int runIndex = 0;
                                int sampleIndex = 0;
                                // One auxiliary offset is taken per track run, in run order; a
                                // run's data is read in a single call and then split per sample.
                                while (runIndex < offsets.length) {
                                    int size = ((TrackRunBox) trackRuns.get(runIndex)).getEntries().size();
                                    long offset = offsets[runIndex];
                                    long totalSize = 0L;
                                    int sizeIndex = sampleIndex;
                                    int runEnd;
                                    while (true) {
                                        // totalSize adds up the sample sizes for the run; a run of
                                        // three samples sized 16, 16 and 24 reads 56 bytes
                                        // starting at the base offset plus the run offset.
                                        runEnd = sampleIndex + size;
                                        if (sizeIndex >= runEnd) {
                                            break;
                                        }
                                        totalSize += (long) sizesBox.getSize(sizeIndex);
                                        sizeIndex++;
                                    }
                                    ByteBuffer buffer = reader.readBuffer(baseDataOffset + offset, totalSize);
                                    // parseAuxData takes each sample's share from the run buffer
                                    // in turn; when encryptionBox is null, an empty
                                    // CencSampleAuxiliaryDataFormat is stored for each sample
                                    // instead.
                                    for (; sampleIndex < runEnd; sampleIndex++) {
                                        short sampleSize = sizesBox.getSize(sampleIndex);
                                        if (encryptionBox != null) {
                                            cencTrack.sampleEncryptionEntries.add(track.CencTrack.parseAuxData(buffer, sampleSize, encryptionBox.getDefaultIvSize()));
                                        } else {
                                            cencTrack.sampleEncryptionEntries.add(new CencSampleAuxiliaryDataFormat());
                                        }
                                    }
                                    runIndex++;
                                    // sampleIndex carries on from the end of this run, so the next
                                    // run reads the sizes that follow.
                                    sampleIndex = runEnd;
                                }
                            }
                        }
                    }
                } else {
                    // Chunk offsets come from stco, or from co64 when stco is absent.
                    ChunkOffsetBox chunkOffsetBox = (ChunkOffsetBox) paths.BoxPath.find(matchingTrack, "mdia[0]/minf[0]/stbl[0]/stco[0]");
                    if (chunkOffsetBox == null) {
                        chunkOffsetBox = (ChunkOffsetBox) paths.BoxPath.find(matchingTrack, "mdia[0]/minf[0]/stbl[0]/co64[0]");
                    }
                    // blowup expands the sample-to-chunk table into a sample count per chunk, one
                    // slot for each chunk offset.
                    long[] chunkSampleCounts = matchingTrack.getSampleTableBox().getSampleToChunkBox().blowup(chunkOffsetBox.getChunkOffsets().length);
                    org.mp4parser.Container sampleTable = (org.mp4parser.Container) paths.BoxPath.find(matchingTrack, "mdia[0]/minf[0]/stbl[0]");
                    track.AuxInfoTables auxInfo = new track.AuxInfoTables(sampleTable);
                    auxInfo.load();
                    SampleAuxiliaryInformationOffsetsBox offsetsBox = auxInfo.offsets;
                    SampleAuxiliaryInformationSizesBox sizesBox = auxInfo.sizes;
                    samples.SampleProvider sampleProvider = cencTrack.samples;
                    // A single auxiliary offset means the data for all samples is contiguous and
                    // read in one call; otherwise there must be exactly one offset per chunk.
                    if (offsetsBox.getOffsets().length == 1) {
                        long offset = offsetsBox.getOffsets()[0];
                        int totalSize;
                        // A positive default size applies to every sample, so 100 samples at 16
                        // bytes read 1600; zero means the per-sample sizes are listed and added
                        // up.
                        if (sizesBox.getDefaultSampleInfoSize() > 0) {
                            int sampleCount = sizesBox.getSampleCount();
                            totalSize = sizesBox.getDefaultSampleInfoSize() * sampleCount;
                        } else {
                            totalSize = 0;
                            for (int sizeIndex = 0; sizeIndex < sizesBox.getSampleCount(); sizeIndex++) {
                                totalSize += sizesBox.getSampleInfoSizes()[sizeIndex];
                            }
                        }
                        ByteBuffer buffer = reader.readBuffer(offset, totalSize);
                        SampleEntry previousEntry = null;
                        AbstractTrackEncryptionBox encryptionBox = null;
                        int sampleIndex = 0;
                        while (sampleIndex < sizesBox.getSampleCount()) {
                            long sampleSize = sizesBox.getSize(sampleIndex);
                            SampleEntry entry = ((track.SampleEntryRef) sampleProvider.get(sampleIndex)).getEntry();
                            // The tenc box is looked up again only when a sample's entry differs
                            // from the previous sample's, so a run of samples sharing one entry
                            // needs a single lookup.
                            if (previousEntry != entry) {
                                encryptionBox = (TrackEncryptionBox) paths.BoxPath.findRequired(entry, "sinf[0]/schi[0]/tenc[0]");
                            }
                            if (encryptionBox != null) {
                                cencTrack.sampleEncryptionEntries.add(track.CencTrack.parseAuxData(buffer, sampleSize, encryptionBox.getDefaultIvSize()));
                            } else {
                                cencTrack.sampleEncryptionEntries.add(new CencSampleAuxiliaryDataFormat());
                            }
                            sampleIndex++;
                            previousEntry = entry;
                        }
                    } else {
                        // Any other number of offsets is a format error.
                        if (offsetsBox.getOffsets().length != chunkSampleCounts.length) {
                            throw new RuntimeException("Number of saio offsets must be either 1 or number of chunks");
                        }
                        AbstractTrackEncryptionBox encryptionBox = null;
                        SampleEntry previousEntry = null;
                        // firstSample is the track-wide index of the current chunk's first sample
                        // and advances by that chunk's sample count, so chunks of 3 and 5 samples
                        // start at 0 and 3, and the next chunk would start at 8.
                        int firstSample = 0;
                        for (int chunk = 0; chunk < chunkSampleCounts.length; chunk++) {
                            long offset = offsetsBox.getOffsets()[chunk];
                            long totalSize;
                            if (sizesBox.getDefaultSampleInfoSize() > 0) {
                                totalSize = sizesBox.getDefaultSampleInfoSize() * chunkSampleCounts[chunk];
                            } else {
                                totalSize = 0L;
                                for (int k = 0; k < chunkSampleCounts[chunk]; k++) {
                                    totalSize += (long) sizesBox.getSize(firstSample + k);
                                }
                            }
                            ByteBuffer buffer = reader.readBuffer(offset, totalSize);
                            int k = 0;
                            long samplesInChunk;
                            while (true) {
                                long current = k;
                                samplesInChunk = chunkSampleCounts[chunk];
                                if (current >= samplesInChunk) {
                                    break;
                                }
                                int sampleIndex = firstSample + k;
                                long sampleSize = sizesBox.getSize(sampleIndex);
                                SampleEntry entry = ((track.SampleEntryRef) sampleProvider.get(sampleIndex)).getEntry();
                                if (previousEntry != entry) {
                                    encryptionBox = (TrackEncryptionBox) paths.BoxPath.findRequired(entry, "sinf[0]/schi[0]/tenc[0]");
                                }
                                if (encryptionBox != null) {
                                    cencTrack.sampleEncryptionEntries.add(track.CencTrack.parseAuxData(buffer, sampleSize, encryptionBox.getDefaultIvSize()));
                                } else {
                                    cencTrack.sampleEncryptionEntries.add(new CencSampleAuxiliaryDataFormat());
                                }
                                k++;
                                previousEntry = entry;
                            }
                            firstSample = (int) (firstSample + samplesInChunk);
                        }
                    }
                }
                result.addTrack(cencTrack);
            } else {
                // PIFF tracks copy ready-made entries from each fragment's sample encryption box
                // instead of reading auxiliary data ranges.
                if (schemeTypeBox != null && schemeTypeBox.getSchemeType().equals("piff")) {
                    long trackId = trackBox.getTrackHeaderBox().getTrackId();
                    String trackName = name + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]";
                    track.PiffTrack piffTrack = new track.PiffTrack(trackId, isoFile, reader, trackName);
                    Iterator trackIterator = paths.BoxPath.findAll(isoFile, "moov/trak", false).iterator();
                    TrackBox matchingTrack;
                    do {
                        if (!trackIterator.hasNext()) {
                            matchingTrack = null;
                            break;
                        }
                        matchingTrack = (TrackBox) trackIterator.next();
                    } while (matchingTrack.getTrackHeaderBox().getTrackId() != trackId);
                    SchemeTypeBox piffScheme = (SchemeTypeBox) paths.BoxPath.find(matchingTrack,
                            "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
                    piffTrack.sampleEncryptionEntries = new ArrayList<>();
                    // Only fragmented files contribute entries; an unfragmented PIFF track is
                    // added with an empty list.
                    if (!paths.BoxPath.findAll(isoFile, "moov/mvex", false).isEmpty()) {
                        Iterator fragmentIterator = isoFile.getBoxes(MovieFragmentBox.class).iterator();
                        while (fragmentIterator.hasNext()) {
                            org.mp4parser.Container fragment = (MovieFragmentBox) fragmentIterator.next();
                            for (TrackFragmentBox trackFragment : fragment.getBoxes(TrackFragmentBox.class)) {
                                if (trackFragment.getTrackFragmentHeaderBox().getTrackId() == trackId) {
                                    ((AbstractTrackEncryptionBox) paths.BoxPath.find(matchingTrack,
                                            "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schi[0]/uuid[0]"))
                                            .getDefault_KID();
                                    if (!trackFragment.getTrackFragmentHeaderBox().hasBaseDataOffset()) {
                                        Iterator<org.mp4parser.Box> precedingBoxes = isoFile.getBoxes().iterator();
                                        while (true) {
                                            org.mp4parser.Box preceding = precedingBoxes.next();
                                            if (preceding == fragment) {
                                                break;
                                            }
                                            preceding.getSize();
                                        }
                                    } else {
                                        trackFragment.getTrackFragmentHeaderBox().getBaseDataOffset();
                                    }
                                    trackFragment.getBoxes(TrackRunBox.class);
                                    // Only the first sample encryption box of each matching traf
                                    // is read, and its entries are appended in fragment order.
                                    for (CencSampleAuxiliaryDataFormat format : ((AbstractSampleEncryptionBox) trackFragment.getBoxes(AbstractSampleEncryptionBox.class)
                                            .get(0)).getEntries()) {
                                        piffTrack.sampleEncryptionEntries.add(format);
                                    }
                                }
                            }
                        }
                    }
                    result.addTrack(piffTrack);
                    continue;
                }
                // Tracks without a recognised scheme become plain Mp4Track objects, built from the
                // sample table and, for fragmented files, from every fragment of the track.
                long trackId = trackBox.getTrackHeaderBox().getTrackId();
                String trackName = name + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]";
                media.mp4.Mp4Track mp4Track = new media.mp4.Mp4Track(trackName);
                mp4Track.syncSamples = null;
                mp4Track.trackMetaData = new track.TrackMetaData();
                mp4Track.subSampleInformation = null;
                mp4Track.edits = new ArrayList<>();
                mp4Track.sampleGroups = new HashMap<>();
                try {
                    // The list and map just created are replaced by the objects held in
                    // BaseTrack's private fields b and c on this same track, so later edits and
                    // sample groups go into those. A reflection failure is logged and stops the
                    // parse.
                    Field declaredField = media.track.BaseTrack.class.getDeclaredField("b");
                    declaredField.setAccessible(true);
                    mp4Track.edits = (List) declaredField.get(mp4Track);
                    Field declaredField2 = media.track.BaseTrack.class.getDeclaredField("c");
                    declaredField2.setAccessible(true);
                    mp4Track.sampleGroups = (Map) declaredField2.get(mp4Track);
                } catch (Exception ex) {
                    app.logging.BrowserUtils.logThrowable(ex);
                    throw new RuntimeException(ex);
                }
                // Sync sample numbers are first gathered in a LongBuffer of 262144 slots, and
                // flushSyncSamples is called when the check before a put finds too little room;
                // once the buffer is null, numbers go through d_2.f instead.
                mp4Track.syncSampleBuffer = LongBuffer.allocate(262144);
                mp4Track.samples = new samples.SampleProvider(trackId, isoFile, reader);
                signal.throwIfCancelled();
                Iterator trackIterator = paths.BoxPath.findAll(isoFile, "moov/trak", false).iterator();
                TrackBox matchingTrack;
                do {
                    if (!trackIterator.hasNext()) {
                        matchingTrack = null;
                        break;
                    }
                    matchingTrack = (TrackBox) trackIterator.next();
                    signal.throwIfCancelled();
                } while (matchingTrack.getTrackHeaderBox().getTrackId() != trackId);
                SampleTableBox sampleTableBox = matchingTrack.getMediaBox().getMediaInformationBox().getSampleTableBox();
                signal.throwIfCancelled();
                mp4Track.handler = matchingTrack.getMediaBox().getHandlerBox().getHandlerType();
                // Time-to-sample entries start with the sample table's own list and grow as
                // fragment samples are added, then are expanded into decodingTimes at the end.
                ArrayList<TimeToSampleBox.Entry> timeToSampleEntries = new ArrayList<>();
                ArrayList compositionEntries = mp4Track.compositionEntries = new ArrayList<>();
                ArrayList dependencyEntries = mp4Track.sampleDependencies = new ArrayList<>();
                timeToSampleEntries.addAll(sampleTableBox.getTimeToSampleBox().getEntries());
                if (sampleTableBox.getCompositionTimeToSample() != null) {
                    signal.throwIfCancelled();
                    compositionEntries.addAll(sampleTableBox.getCompositionTimeToSample().getEntries());
                }
                if (sampleTableBox.getSampleDependencyTypeBox() != null) {
                    signal.throwIfCancelled();
                    dependencyEntries.addAll(sampleTableBox.getSampleDependencyTypeBox().getEntries());
                }
                // A sync sample box in stbl contributes its sample numbers before any fragment
                // does.
                if (sampleTableBox.getSyncSampleBox() != null) {
                    signal.throwIfCancelled();
                    long[] sampleNumber = sampleTableBox.getSyncSampleBox().getSampleNumber();
                    LongBuffer buffer = mp4Track.syncSampleBuffer;
                    if (buffer != null) {
                        if (buffer.remaining() < sampleNumber.length * 8) {
                            mp4Track.flushSyncSamples();
                        }
                        buffer.put(sampleNumber);
                    } else {
                        mp4Track.syncSamples = d_2.f(mp4Track.syncSamples, sampleNumber);
                    }
                }
                signal.throwIfCancelled();
                // subs is looked up directly under stbl, and it may be replaced below when
                // fragments carry their own.
                mp4Track.subSampleInformation = (SubSampleInformationBox) paths.BoxPath.find(sampleTableBox, "subs");
                signal.throwIfCancelled();
                ArrayList fragments = new ArrayList<>();
                fragments.addAll(isoFile.getBoxes(MovieFragmentBox.class));
                mp4Track.sampleDescriptionBox = sampleTableBox.getSampleDescriptionBox();
                signal.throwIfCancelled();
                List movieExtends = paths.BoxPath.findAll(isoFile, "moov/mvex", false);
                // With mvex present, each trex box for this track drives a walk over every
                // fragment, and the samples of this track are numbered from 1 across all fragments
                // in file order.
                if (movieExtends.size() > 0) {
                    Iterator extendsIterator = movieExtends.iterator();
                    while (extendsIterator.hasNext()) {
                        org.mp4parser.Container extendsBox = (MovieExtendsBox) extendsIterator.next();
                        signal.throwIfCancelled();
                        for (TrackExtendsBox trackExtends : extendsBox.getBoxes(TrackExtendsBox.class)) {
                            signal.throwIfCancelled();
                            long extendsTrackId = trackExtends.getTrackId();
                            if (extendsTrackId == trackId) {
                                // If any fragment has a subs box, a fresh box replaces the one
                                // from stbl so entries can be collected across fragments.
                                if (paths.BoxPath.findAll(isoFile, "moof/traf/subs", false).size() > 0) {
                                    mp4Track.subSampleInformation = new SubSampleInformationBox();
                                }
                                Iterator fragmentIterator = fragments.iterator();
                                long sampleNumber = 1L;
                                while (fragmentIterator.hasNext()) {
                                    org.mp4parser.Container fragment = (MovieFragmentBox) fragmentIterator.next();
                                    signal.throwIfCancelled();
                                    for (TrackFragmentBox trackFragment : fragment.getBoxes(TrackFragmentBox.class)) {
                                        signal.throwIfCancelled();
                                        if (trackFragment.getTrackFragmentHeaderBox().getTrackId() == trackId) {
                                            List groupDescriptions = sampleTableBox.getBoxes(SampleGroupDescriptionBox.class);
                                            List fragmentDescriptions = paths.BoxPath.findAll(trackFragment, "sgpd", false);
                                            List fragmentGroups = paths.BoxPath.findAll(trackFragment, "sbgp", false);
                                            Map groups = mp4Track.sampleGroups;
                                            // Group sample numbers for this fragment are offset by
                                            // the number of samples already seen, which is
                                            // sampleNumber minus one.
                                            media.mp4.Mp4Track.collectGroupSampleNumbers(sampleNumber - 1L, groupDescriptions, fragmentDescriptions, fragmentGroups, groups);
                                            mp4Track.sampleGroups = groups;
                                            SubSampleInformationBox subSampleBox = (SubSampleInformationBox) paths.BoxPath.find(trackFragment,
                                                    "subs");
                                            if (subSampleBox != null) {
                                                signal.throwIfCancelled();
                                                // Sub-sample deltas are relative, so only the first
                                                // entry of each fragment is shifted by the samples
                                                // already seen; a fragment whose first sample is 101
                                                // turns a first delta of 1 into 101, and later
                                                // entries are copied as they are.
                                                long deltaOffset = sampleNumber - 0 - 1L;
                                                for (SubSampleInformationBox.SubSampleEntry entry : subSampleBox.getEntries()) {
                                                    signal.throwIfCancelled();
                                                    SubSampleInformationBox.SubSampleEntry copy = new SubSampleInformationBox.SubSampleEntry();
                                                    copy.getSubsampleEntries().addAll(entry.getSubsampleEntries());
                                                    if (deltaOffset != 0L) {
                                                        copy.setSampleDelta(entry.getSampleDelta() + deltaOffset);
                                                        deltaOffset = 0L;
                                                    } else {
                                                        copy.setSampleDelta(entry.getSampleDelta());
                                                    }
                                                    mp4Track.subSampleInformation.getEntries().add(copy);
                                                }
                                            }
                                            for (TrackRunBox trackRun : trackFragment.getBoxes(TrackRunBox.class)) {
                                                signal.throwIfCancelled();
                                                TrackFragmentHeaderBox trackFragmentHeaderBox = trackFragment.getTrackFragmentHeaderBox();
                                                // firstInRun marks the run's first entry, the only
                                                // one that may use the run's first-sample flags.
                                                int firstInRun = 1;
                                                for (TrackRunBox.Entry entry : trackRun.getEntries()) {
                                                    signal.throwIfCancelled();
                                                    // Explicit durations are packed into time-to-sample
                                                    // entries by run length: 1000, 1000, 1001 become a
                                                    // count of 2 at 1000 and a count of 1 at 1001.
                                                    if (trackRun.isSampleDurationPresent()) {
                                                        if (timeToSampleEntries.size() != 0 && ((TimeToSampleBox.Entry) kd1.h(timeToSampleEntries, 1))
                                                                .getDelta() == entry.getSampleDuration()) {
                                                            TimeToSampleBox.Entry last = (TimeToSampleBox.Entry) kd1.h(timeToSampleEntries,
                                                                    1);
                                                            last.setCount(last.getCount() + 1L);
                                                        } else {
                                                            long sampleDuration = entry.getSampleDuration();
                                                            timeToSampleEntries.add(new TimeToSampleBox.Entry(1L, sampleDuration));
                                                        }
                                                    } else if (trackFragmentHeaderBox.hasDefaultSampleDuration()) {
                                                        // Default durations from tfhd, or from trex when
                                                        // tfhd has none, each add a new entry of count 1 and
                                                        // are not merged with the one before.
                                                        long defaultSampleDuration = trackFragmentHeaderBox.getDefaultSampleDuration();
                                                        timeToSampleEntries.add(new TimeToSampleBox.Entry(1L, defaultSampleDuration));
                                                    } else {
                                                        long defaultSampleDuration = trackExtends.getDefaultSampleDuration();
                                                        timeToSampleEntries.add(new TimeToSampleBox.Entry(1L, defaultSampleDuration));
                                                    }
                                                    // Composition offsets are packed the same way, and
                                                    // only when the run carries them; v rejects an
                                                    // offset that does not fit an int.
                                                    if (trackRun.isSampleCompositionTimeOffsetPresent()) {
                                                        if (mp4Track.compositionEntries.size() != 0
                                                                && ((CompositionTimeToSample.Entry) kd1.h(mp4Track.compositionEntries, 1))
                                                                .getOffset() == entry.getSampleCompositionTimeOffset()) {
                                                            CompositionTimeToSample.Entry last = (CompositionTimeToSample.Entry) kd1.h(mp4Track.compositionEntries,
                                                                    1);
                                                            last.setCount(last.getCount() + 1);
                                                        } else {
                                                            ArrayList entries = mp4Track.compositionEntries;
                                                            int offset = v(entry.getSampleCompositionTimeOffset());
                                                            entries.add(new CompositionTimeToSample.Entry(1, offset));
                                                        }
                                                    }
                                                    SampleFlags sampleFlags;
                                                    // Flags come from the sample itself, then from the
                                                    // run's first-sample flags for the first entry, then
                                                    // from the tfhd default, then from the trex default.
                                                    if (trackRun.isSampleFlagsPresent()) {
                                                        sampleFlags = entry.getSampleFlags();
                                                    } else if (firstInRun != 0 && trackRun.isFirstSampleFlagsPresent()) {
                                                        sampleFlags = trackRun.getFirstSampleFlags();
                                                    } else if (trackFragmentHeaderBox.hasDefaultSampleFlags()) {
                                                        sampleFlags = trackFragmentHeaderBox.getDefaultSampleFlags();
                                                    } else {
                                                        sampleFlags = trackExtends.getDefaultSampleFlags();
                                                    }
                                                    // A sample whose flags mark it as not a difference
                                                    // sample is recorded as a sync sample under its
                                                    // track-wide number; null flags record nothing.
                                                    if (sampleFlags != null && !sampleFlags.isSampleIsDifferenceSample()) {
                                                        LongBuffer buffer = mp4Track.syncSampleBuffer;
                                                        if (buffer != null) {
                                                            if (buffer.remaining() < 8) {
                                                                mp4Track.flushSyncSamples();
                                                            }
                                                            buffer.put(sampleNumber);
                                                        } else {
                                                            mp4Track.syncSamples = d_2.f(mp4Track.syncSamples, sampleNumber);
                                                        }
                                                    }
                                                    sampleNumber += 1L;
                                                    firstInRun = 0;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This walk runs after the trex loop, for every fragment of this track, and
                    // passes a zero offset to collectGroupSampleNumbers.
                    org.mp4parser.Container sampleTable = sampleTableBox;
                    Iterator fragmentIterator = fragments.iterator();
                    while (fragmentIterator.hasNext()) {
                        org.mp4parser.Container fragment = (MovieFragmentBox) fragmentIterator.next();
                        signal.throwIfCancelled();
                        for (TrackFragmentBox trackFragment : fragment.getBoxes(TrackFragmentBox.class)) {
                            signal.throwIfCancelled();
                            if (trackFragment.getTrackFragmentHeaderBox().getTrackId() == trackId) {
                                List groupDescriptions = sampleTable.getBoxes(SampleGroupDescriptionBox.class);
                                List fragmentDescriptions = paths.BoxPath.findAll(trackFragment, "sgpd", false);
                                List fragmentGroups = paths.BoxPath.findAll(trackFragment, "sbgp", false);
                                Map groups = mp4Track.sampleGroups;
                                media.mp4.Mp4Track.collectGroupSampleNumbers(0L, groupDescriptions, fragmentDescriptions, fragmentGroups, groups);
                                mp4Track.sampleGroups = groups;
                            }
                        }
                    }
                } else {
                    // Without mvex, sample groups come only from the sgpd and sbgp boxes in stbl,
                    // with no fragment descriptions and no offset.
                    org.mp4parser.Container sampleTable = sampleTableBox;
                    signal.throwIfCancelled();
                    List groupDescriptions = sampleTable.getBoxes(SampleGroupDescriptionBox.class);
                    List sampleToGroups = sampleTable.getBoxes(SampleToGroupBox.class);
                    Map groups = mp4Track.sampleGroups;
                    media.mp4.Mp4Track.collectGroupSampleNumbers(0L, groupDescriptions, null, sampleToGroups, groups);
                    mp4Track.sampleGroups = groups;
                }
                // blowupTimeToSamples expands each count and delta pair into one duration per
                // sample.
                mp4Track.decodingTimes = TimeToSampleBox.blowupTimeToSamples(timeToSampleEntries);
                MediaHeaderBox mediaHeaderBox = matchingTrack.getMediaBox().getMediaHeaderBox();
                TrackHeaderBox trackHeaderBox = matchingTrack.getTrackHeaderBox();
                mp4Track.trackMetaData.trackId = trackHeaderBox.getTrackId();
                mp4Track.trackMetaData.creationTime = mediaHeaderBox.getCreationTime();
                mp4Track.trackMetaData.language = mediaHeaderBox.getLanguage();
                track.TrackMetaData metaData = mp4Track.trackMetaData;
                mediaHeaderBox.getModificationTime();
                metaData.getClass();
                mp4Track.trackMetaData.timescale = mediaHeaderBox.getTimescale();
                mp4Track.trackMetaData.height = trackHeaderBox.getHeight();
                mp4Track.trackMetaData.width = trackHeaderBox.getWidth();
                mp4Track.trackMetaData.layer = trackHeaderBox.getLayer();
                mp4Track.trackMetaData.matrix = trackHeaderBox.getMatrix();
                mp4Track.trackMetaData.volume = trackHeaderBox.getVolume();
                // Edit list entries keep media time in media timescale units, while segment
                // duration is divided by the movie timescale into seconds; 90000 at a movie
                // timescale of 90000 gives 1.0.
                EditListBox editListBox = (EditListBox) paths.BoxPath.find(matchingTrack, "edts/elst");
                MovieHeaderBox movieHeaderBox = (MovieHeaderBox) paths.BoxPath.findRequired(isoFile, "moov/mvhd");
                if (editListBox != null) {
                    for (EditListBox.Entry entry : editListBox.getEntries()) {
                        List edits = mp4Track.edits;
                        long mediaTime = entry.getMediaTime();
                        long timescale = mediaHeaderBox.getTimescale();
                        double mediaRate = entry.getMediaRate();
                        double segmentDuration = (double) entry.getSegmentDuration() / movieHeaderBox.getTimescale();
                        edits.add(new org.mp4parser.muxer.Edit(mediaTime, timescale, mediaRate, segmentDuration));
                    }
                }
                // Pending sync samples are flushed and the buffer is dropped before the track is
                // added, so any further sync samples go through d_2.f.
                mp4Track.flushSyncSamples();
                mp4Track.syncSampleBuffer = null;
                result.addTrack(mp4Track);
            }
        }
        // The first MovieBox is looked up again so its header matrix can be copied into
        // result.primary.
        Iterator<org.mp4parser.Box> movieIterator = isoFile.getBoxes().iterator();
        MovieBox movieBox;
        while (true) {
            if (!movieIterator.hasNext()) {
                movieBox = null;
                break;
            }
            org.mp4parser.Box box = movieIterator.next();
            if (box instanceof MovieBox) {
                movieBox = (MovieBox) box;
                break;
            }
        }
        result.primary = movieBox.getMovieHeaderBox().getMatrix();
        return result;
    }

    // MurmurHash3 (32-bit, seed 0) of the UTF-8 bytes.
    public static int a0(String str) {
        byte[] bytes;
        try {
            // Hashes the UTF-8 bytes; the platform default charset is used only if UTF-8 is
            // reported as unsupported.
            bytes = str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ignored) {
            bytes = str.getBytes();
        }
        int length = bytes.length;
        int hash = 0;
        // Rounds the length down to a multiple of four: a 7-byte input has one 4-byte block and a
        // 3-byte tail.
        int blockEnd = length & -4;
        for (int i2 = 0; i2 < blockEnd; i2 += 4) {
            // The four bytes form a little-endian int; the top byte needs no mask, because
            // shifting it left by 24 drops its sign extension.
            int k = ((bytes[i2] & 255) | ((bytes[i2 + 1] & 255) << 8) | ((bytes[i2 + 2] & 255) << 16) | (bytes[i2 + 3] << 24)) * -862048943;
            int mixed = hash ^ ((k >>> 17) | (k << 15)) * 461845907;
            hash = ((mixed >>> 19) | (mixed << 13)) * 5 - 430675100;
        }
        // Tail bytes are mixed like a block, but the hash is not rotated and multiplied
        // afterwards.
        int remainder = length & 3;
        if (remainder == 1) {
            int k = (bytes[blockEnd] & 255) * -862048943;
            hash ^= ((k >>> 17) | (k << 15)) * 461845907;
        } else if (remainder == 2) {
            int tail = (bytes[blockEnd + 1] & 255) << 8;
            int k = ((bytes[blockEnd] & 255) | tail) * -862048943;
            hash ^= ((k >>> 17) | (k << 15)) * 461845907;
        } else if (remainder == 3) {
            int tail = ((bytes[blockEnd + 2] & 255) << 16) | ((bytes[blockEnd + 1] & 255) << 8);
            int k = ((bytes[blockEnd] & 255) | tail) * -862048943;
            hash ^= ((k >>> 17) | (k << 15)) * 461845907;
        }
        // The length and the final shifts and multiplies spread every input bit across the result;
        // an empty string stays 0 at every step and hashes to 0.
        int h1 = hash ^ length;
        int h2 = (h1 ^ (h1 >>> 16)) * -2048144789;
        int h3 = (h2 ^ (h2 >>> 13)) * -1028477387;
        return h3 ^ (h3 >>> 16);
    }

    /**
     * Compares two Bundles by content. Two nulls are equal and a single null is not, and the sizes
     * must match. For each key, both values must be null, or be Bundles compared by this method,
     * or be arrays of the same length whose elements are equal by m, or be equal by equals.
     */
    public static boolean b0(Bundle bundle, Bundle other) {
        if (bundle == null || other == null) {
            return bundle == null && other == null;
        }
        if (bundle.size() != other.size()) {
            return false;
        }
        for (String key : bundle.keySet()) {
            if (!other.containsKey(key)) {
                return false;
            }
            Object value = bundle.get(key);
            Object otherValue = other.get(key);
            if (value == null || otherValue == null) {
                if (value != otherValue) {
                    return false;
                }
                continue;
            }
            // A nested Bundle goes back through this method rather than through equals.
            if (value instanceof Bundle) {
                if (!(otherValue instanceof Bundle) || !b0((Bundle) value, (Bundle) otherValue)) {
                    return false;
                }
            } else if (value.getClass().isArray()) {
                int length = Array.getLength(value);
                if (!otherValue.getClass().isArray() || length != Array.getLength(otherValue)) {
                    return false;
                }
                for (int i = 0; i < length; i++) {
                    if (!m(Array.get(value, i), Array.get(otherValue, i))) {
                        return false;
                    }
                }
            } else if (!value.equals(otherValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks the start of the input for a WAV file: the first chunk id must be one of two accepted
     * values, and the next four bytes must hold the accepted form type. scratch is an eight-byte
     * buffer reused for both reads.
     */
    public static boolean c(StreamInput input) throws IOException {
        util.ParsableBytes scratch = new util.ParsableBytes(8);
        int chunkId = wav.WavChunkHeader.read(input, scratch).id;
        if (chunkId != 1380533830 && chunkId != 1380333108) {
            return false;
        }
        input.peekFully(scratch.data, 0, 4);
        scratch.setPosition(0);
        int formType = scratch.readInt();
        if (formType == 1463899717) {
            return true;
        }
        util.Logger.error("Unsupported form type: " + formType);
        return false;
    }

    // Splits text into words; CJK characters become single-character words.
    public static String[] c0(String str, boolean keepApostrophes) {
        // Null input gives null, not an empty array.
        if (str == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        char[] charArray = str.toCharArray();
        int index = 0;
        int inWord = 0;
        int wordStart = 0;
        int charCount;
        // Walks by code point so a surrogate pair counts as one character, with charCount moving
        // index past both halves.
        for (; index < str.length(); index += charCount) {
            int codePointAt = Character.codePointAt(charArray, index);
            charCount = Character.charCount(codePointAt);
            // Leaving this block by break or by reaching its end resets the word state below;
            // continue skips that reset and keeps the word open.
            split: {
                if (Character.isLetter(codePointAt)) {
                    Character.UnicodeBlock block = Character.UnicodeBlock.of(codePointAt);
                    // Letters in these CJK, kana and Hangul blocks, and in two fixed code point
                    // ranges, are each emitted as a one-character word after any word in progress,
                    // so Hello 世界 splits into Hello, 世 and 界.
                    if (block.equals(Character.UnicodeBlock.BOPOMOFO)
                            || block.equals(Character.UnicodeBlock.BOPOMOFO_EXTENDED)
                            || block.equals(Character.UnicodeBlock.CJK_COMPATIBILITY)
                            || block.equals(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS)
                            || block.equals(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT)
                            || block.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS)
                            || block.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
                            || block.equals(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B)
                            || block.equals(Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS)
                            || block.equals(Character.UnicodeBlock.HANGUL_JAMO)
                            || block.equals(Character.UnicodeBlock.HANGUL_SYLLABLES)
                            || block.equals(Character.UnicodeBlock.HIRAGANA)
                            || block.equals(Character.UnicodeBlock.KATAKANA)
                            || block.equals(Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS)
                            || codePointAt >= 65382 && codePointAt <= 65437
                            || codePointAt >= 65441 && codePointAt <= 65500) {
                        if (inWord != 0) {
                            arrayList.add(new String(charArray, wordStart, index - wordStart));
                        }
                        arrayList.add(new String(charArray, index, charCount));
                        break split;
                    }
                }
                // Letters, digits and the mark types 6 and 8, non-spacing and combining spacing
                // marks, start or extend a word; wordStart is set only when no word is open.
                if (Character.isLetterOrDigit(codePointAt) || Character.getType(codePointAt) == 6
                        || Character.getType(codePointAt) == 8) {
                    if (1 != inWord) {
                        wordStart = index;
                    }
                    inWord = 1;
                    continue;
                }
                // With keepApostrophes, an apostrophe joins the word, so it's stays whole; without
                // it, it's splits into it and s.
                if (keepApostrophes && Character.charCount(codePointAt) == 1 && Character.toChars(codePointAt)[0] == '\'') {
                    if (1 != inWord) {
                        wordStart = index;
                    }
                    inWord = 1;
                    continue;
                }
                // Any other character closes an open word and is itself dropped.
                if (inWord != 0) {
                    arrayList.add(new String(charArray, wordStart, index - wordStart));
                }
            }
            inWord = 0;
        }
        // A word that runs to the end of the string is added after the loop.
        if (inWord != 0) {
            arrayList.add(new String(charArray, wordStart, index - wordStart));
        }
        return (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * Clears a Drawable's color filter. On API 23 and later one call is made; on older versions
     * the method also recurses into the drawable inside an InsetDrawable, a WrappedDrawable's
     * inner drawable, and each non-null child of a DrawableContainer.
     */
    public static void d(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            drawable.clearColorFilter();
            return;
        }
        drawable.clearColorFilter();
        if (drawable instanceof InsetDrawable) {
            d(drawables.DrawableApi19.getInsetDrawable((InsetDrawable) drawable));
            return;
        }
        if (drawable instanceof drawables.WrappedDrawable) {
            d(((drawables.DrawableWrapper) ((drawables.WrappedDrawable) drawable)).wrapped);
            return;
        }
        if (drawable instanceof DrawableContainer) {
            // A container without constant state has no children to visit.
            DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable).getConstantState();
            if (drawableContainerState != null) {
                for (int i = 0; i < drawableContainerState.getChildCount(); i++) {
                    Drawable child = drawables.DrawableApi19.getChild(drawableContainerState, i);
                    if (child != null) {
                        d(child);
                    }
                }
            }
        }
    }

    /**
     * Appends the string that source.m() returns, but only when it is neither null nor empty.
     */
    public static void d0(ArrayList arrayList, te_2 source) {
        String str = (String) source.m();
        if (!TextUtils.isEmpty(str)) {
            arrayList.add(str);
        }
    }

    /**
     * Scroll extent for a scrollbar, which is 0 when there are no children, no items or a missing
     * edge view. Without smooth scrolling it counts the items from view to view2 inclusive, so
     * positions 3 and 7 give 5. With smooth scrolling it is the pixel span from view's start to
     * view2's end, capped at the total space.
     */
    public static int e(LayoutState layoutState, OrientationHelper helper, View view, View view2, ViewLayoutManager viewLayoutManager, boolean smoothScrollbar) {
        if (viewLayoutManager.getChildCount() == 0 || layoutState.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!smoothScrollbar) {
            return Math.abs(ViewLayoutManager.getPosition(view) - ViewLayoutManager.getPosition(view2)) + 1;
        }
        return Math.min(helper.getTotalSpace(), helper.getDecoratedEnd(view2) - helper.getDecoratedStart(view));
    }

    // Validates a FLAC frame header at the current position and reads its sample number.
    public static boolean e0(ds0 data, i0_2 streamInfo, int frameStartMarker, TimeHolder sampleNumberHolder) {
        // frameStartPosition records where the header began, so the checksum below can cover every
        // header byte read.
        int frameStartPosition = data.b;
        long frameHeader = data.w();
        // The top bits of the value from data.w() must equal frameStartMarker; the lowest bit of
        // that marker then says whether the stream uses variable block size.
        long marker = frameHeader >>> 16;
        if (marker != frameStartMarker) {
            return false;
        }
        int variableBlockSize = (marker & 1L) == 1L ? 1 : 0;
        // The remaining fields come from fixed bit positions of the same value: the block size
        // code at bit 12, the sample rate code at bit 8, the channel code at bit 4, the sample
        // size code at bit 1 and a reserved bit at bit 0.
        long blockSizeBits = frameHeader >> 12;
        long sampleRateBits = frameHeader >> 8;
        long sampleSizeBits = frameHeader >> 1;
        long reservedBit = frameHeader & 1L;
        int channelAssignment = (int) (frameHeader >> 4 & 0xfL);
        // Channel codes up to 7 must equal streamInfo.g minus one; codes 8 to 10 are accepted only
        // when streamInfo.g is 2, and higher codes fail.
        if (channelAssignment <= 7 ? channelAssignment == streamInfo.g - 1 : channelAssignment <= 10 && streamInfo.g == 2) {
            int sampleSizeKey = (int) (sampleSizeBits & 7L);
            // A sample size code of 0 always passes, any other code must equal streamInfo.i, and a
            // set reserved bit fails the header.
            if ((sampleSizeKey == 0 || sampleSizeKey == streamInfo.i) && reservedBit != 1L) {
                long number;
                try {
                    number = data.y();
                } catch (NumberFormatException ignored) {
                    return false;
                }
                // With fixed block size, the number from data.y() is multiplied by streamInfo.b,
                // so 10 with a streamInfo.b of 4096 gives 40960; with variable block size the
                // number is stored as it is.
                sampleNumberHolder.value = variableBlockSize == 0 ? number * streamInfo.b : number;
                // A block size code that Z maps to -1, or one whose size is above streamInfo.b,
                // fails the header.
                int blockSize = Z((int) (blockSizeBits & 0xfL), data);
                if (blockSize != -1 && blockSize <= streamInfo.b) {
                    int sampleRateKey = (int) (sampleRateBits & 0xfL);
                    // Sample rate code 0 skips the check. Codes 1 to 11 must equal streamInfo.f,
                    // and code 12 needs data.o() times 1000 to equal streamInfo.e. Codes 13 and 14
                    // compare data.s() with streamInfo.e, scaled by 10 for 14, and code 15 fails.
                    if (sampleRateKey != 0) {
                        if (sampleRateKey <= 11) {
                            if (sampleRateKey != streamInfo.f) {
                                return false;
                            }
                        } else {
                            int sampleRate = streamInfo.e;
                            if (sampleRateKey == 12) {
                                if (data.o() * 1000 != sampleRate) {
                                    return false;
                                }
                            } else {
                                if (sampleRateKey > 14) {
                                    return false;
                                }
                                int value = data.s();
                                if ((sampleRateKey == 14 ? value * 10 : value) != sampleRate) {
                                    return false;
                                }
                            }
                        }
                    }
                    // The checksum passes each byte from the header start up to one byte short of
                    // the current position through the table iw0.l, and the header is accepted
                    // only when the result equals expectedCrc.
                    int expectedCrc = data.o();
                    int position = data.b;
                    byte[] bytes = data.a;
                    int end = position - 1;
                    int tableInit = iw0.a;
                    int crc = 0;
                    for (; frameStartPosition < end; frameStartPosition++) {
                        int tableIndex = crc ^ bytes[frameStartPosition] & 0xff;
                        crc = iw0.l[tableIndex];
                    }
                    if (expectedCrc == crc) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Scroll offset, computed as the number of items before the first visible one, counted from
     * the end when reverseLayout is set; with 50 items and a last position of 44 that is 5. In
     * smooth mode the count is multiplied by the average item size in pixels, and the first view's
     * start is measured against the padding: 10 items at 100 pixels with a start 30 pixels above
     * the padding give 1030.
     */
    public static int f(LayoutState layoutState, OrientationHelper helper, View view, View view2, ViewLayoutManager viewLayoutManager, boolean smoothScrollbar, boolean reverseLayout) {
        if (viewLayoutManager.getChildCount() == 0 || layoutState.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        int min = Math.min(ViewLayoutManager.getPosition(view), ViewLayoutManager.getPosition(view2));
        int max = Math.max(ViewLayoutManager.getPosition(view), ViewLayoutManager.getPosition(view2));
        int itemsBefore = reverseLayout ? Math.max(0, (layoutState.getItemCount() - max) - 1) : Math.max(0, min);
        if (!smoothScrollbar) {
            return itemsBefore;
        }
        return Math.round((((float) itemsBefore) * (((float) Math.abs(helper.getDecoratedEnd(view2) - helper.getDecoratedStart(view))) / ((float) (Math.abs(ViewLayoutManager.getPosition(view) - ViewLayoutManager.getPosition(view2)) + 1)))) + ((float) (helper.getStartAfterPadding() - helper.getDecoratedStart(view))));
    }

    /**
     * Scroll range: the item count without smooth scrolling; with it, the average item size in
     * pixels times the item count, so 500 pixels over 5 visible items with 40 items gives 4000.
     */
    public static int g(LayoutState layoutState, OrientationHelper helper, View view, View view2, ViewLayoutManager viewLayoutManager, boolean smoothScrollbar) {
        if (viewLayoutManager.getChildCount() == 0 || layoutState.getItemCount() == 0 || view == null || view2 == null) {
            return 0;
        }
        if (!smoothScrollbar) {
            return layoutState.getItemCount();
        }
        return (int) ((((float) (helper.getDecoratedEnd(view2) - helper.getDecoratedStart(view))) / ((float) (Math.abs(ViewLayoutManager.getPosition(view) - ViewLayoutManager.getPosition(view2)) + 1))) * ((float) layoutState.getItemCount()));
    }

    // Walks the SEI messages of a NAL unit and forwards caption user data.
    public static void h(long timeUs, util.ParsableBytes data, CaptionTrack[] outputs) {
        // Each pass reads one SEI message and then moves to its end; the loop stops once at most
        // one byte remains.
        while (true) {
            int bytesLeft = data.bytesLeft();
            int identifierMatches = 1;
            if (bytesLeft <= 1) {
                return;
            }
            int payloadType = 0;
            int value;
            // Type and size are each built by adding bytes for as long as a byte equals 255, so
            // 255, 255, 4 gives 514; running out of bytes sets the value to -1.
            do {
                if (data.bytesLeft() == 0) {
                    payloadType = -1;
                    break;
                }
                value = data.readUnsignedByte();
                payloadType += value;
            } while (value == 255);
            int payloadSize = 0;
            int sizeValue;
            do {
                if (data.bytesLeft() == 0) {
                    payloadSize = -1;
                    break;
                }
                sizeValue = data.readUnsignedByte();
                payloadSize += sizeValue;
            } while (sizeValue == 255);
            int nextPosition = data.position + payloadSize;
            // A size that is unknown or larger than the remaining bytes abandons the rest of the
            // unit by jumping to the limit.
            if (payloadSize != -1 && payloadSize <= data.bytesLeft()) {
                // Only type 4 messages of at least 8 bytes are inspected; other messages are
                // skipped by their size.
                if (payloadType == 4 && payloadSize >= 8) {
                    int countryCode = data.readUnsignedByte();
                    int providerCode = data.readUnsignedShort();
                    // A user identifier is read only for provider code 49, and provider code 47
                    // has one extra byte skipped, so the data handed to i starts after those
                    // fields.
                    int userIdentifier = providerCode == 49 ? data.readInt() : 0;
                    int userDataTypeCode = data.readUnsignedByte();
                    if (providerCode == 47) {
                        data.skipBytes(1);
                    }
                    int isCaption;
                    // Caption data must match the expected country, provider and type codes, and
                    // for provider 49 it must also match the expected identifier.
                    if (countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3) {
                        isCaption = 1;
                    } else {
                        isCaption = 0;
                    }
                    if (providerCode == 49) {
                        if (userIdentifier != 1195456820) {
                            identifierMatches = 0;
                        }
                        isCaption &= identifierMatches;
                    }
                    if (isCaption != 0) {
                        i(timeUs, data, outputs);
                    }
                }
            } else {
                util.Logger.warn("Skipping remainder of malformed SEI NAL unit.");
                nextPosition = data.limit;
            }
            // Setting the position to nextPosition, instead of relying on how much was read, keeps
            // the walk on message boundaries even after i has consumed part of a payload.
            data.setPosition(nextPosition);
        }
    }

    /**
     * Forwards caption bytes when bit 64 of the flags byte is set. The low five bits count the
     * items at three bytes each, so flags of 0x45 send 15 bytes. Each output rewinds data to the
     * same start so all of them see the same bytes, and metadata with that size is written only
     * when timeUs is not the sentinel value.
     */
    public static void i(long timeUs, util.ParsableBytes data, CaptionTrack[] outputs) {
        int flags = data.readUnsignedByte();
        if ((flags & 64) != 0) {
            data.skipBytes(1);
            int size = (flags & 31) * 3;
            int start = data.position;
            for (CaptionTrack output : outputs) {
                data.setPosition(start);
                output.sampleData(size, data);
                if (timeUs != -9223372036854775807L) {
                    output.sampleMetadata(timeUs, 1, size, 0, null);
                }
            }
        }
    }

    /**
     * Writes the UUID as 16 big-endian bytes with the most significant half first; most
     * significant bits of 0x0102030405060708 become bytes 1 to 8.
     */
    public static byte[] j(UUID uuid) {
        long mostSignificantBits = uuid.getMostSignificantBits();
        long leastSignificantBits = uuid.getLeastSignificantBits();
        byte[] bytes = new byte[16];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (int) (mostSignificantBits >>> ((7 - i) * 8));
        }
        for (int i2 = 8; i2 < 16; i2++) {
            bytes[i2] = (byte) (int) (leastSignificantBits >>> ((15 - i2) * 8));
        }
        return bytes;
    }

    /**
     * Finds the emoji font provider and builds a config from it. It chooses the first content
     * provider that answers the LOAD_EMOJI_FONT intent and whose application has the lowest flag
     * bit set. That package's signatures become the certificate list of the font request. Null is
     * returned when no such provider exists or its package cannot be found, and API 28 and later
     * use a different signature helper.
     */
    public static androidx.emoji2.text.t_2 k(Context context) {
        compat.SignatureHelper helper = Build.VERSION.SDK_INT >= 28 ? new androidx.emoji2.text.d_2() : new androidx.emoji2.text.c_2();
        PackageManager packageManager = context.getPackageManager();
        support.SupportUtils.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        int index = 0;
        Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();
        androidx.emoji2.text.t_2 config;
        ProviderInfo providerInfo;
        while (true) {
            boolean hasNext = iterator.hasNext();
            config = null;
            if (!hasNext) {
                providerInfo = null;
                break;
            }
            providerInfo = iterator.next().providerInfo;
            if (providerInfo == null) {
                continue;
            }
            ApplicationInfo applicationInfo = providerInfo.applicationInfo;
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                // The loop exits with providerInfo set only on a match; running out of providers
                // leaves it null.
                break;
            }
        }
        fonts.FontRequest request;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures = helper.getSignatures(packageManager, packageName);
                ArrayList arrayList = new ArrayList();
                int length = signatures.length;
                for (; index < length; index++) {
                    arrayList.add(signatures[index].toByteArray());
                }
                // The signatures form one certificate set, wrapped in a single-element list.
                List certificates = Collections.singletonList(arrayList);
                request = new fonts.FontRequest(authority, packageName, "emojicompat-emoji-font", certificates);
            } catch (PackageManager.NameNotFoundException ex) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", ex);
                request = null;
            }
        } else {
            request = null;
        }
        return request != null ? new androidx.emoji2.text.t_2(new androidx.emoji2.text.s_2(context, request)) : config;
    }

    /**
     * Picks a column count by screen width class, preferring the sw600dp value over the sw720dp
     * one when both flags are true, and returns an ItemListConfig of kind 2 for source.
     */
    public static app.source.ItemList l(int columns, int sw600Columns, int sw720Columns, app.source.ItemSource source) {
        Context context = app.logging.BrowserUtils.application;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Resources resources = context.getResources();
        if (resources.getBoolean(R.bool.isScreenSw600dp)) {
            columns = sw600Columns;
        } else if (resources.getBoolean(R.bool.isScreenSw720dp)) {
            columns = sw720Columns;
        }
        lists.ItemListConfig config = new lists.ItemListConfig();
        config.kind = 2;
        config.columns = columns;
        config.source = source;
        return config;
    }

    /**
     * Null-safe equality: the same reference, or two nulls, gives true; otherwise a non-null obj
     * decides through its equals, and a null obj gives false.
     */
    public static boolean m(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj != null) {
            return obj.equals(obj2);
        }
        return false;
    }

    /**
     * Builds a background Drawable from styled attributes. A color together with a shape gives a
     * GradientDrawable, which is an oval when the shape value is 1 and a rectangle otherwise, with
     * an optional size and corner radius. A color alone gives a ColorDrawable, and no color gives
     * null.
     */
    public static Drawable n(Context context, AttributeSet attributeSet) {
        Drawable drawable;
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, styles.ShapeAttrs.ATTRS, 0, 0);
        try {
            TypedValue typedValue = new TypedValue();
            boolean hasShape = obtainStyledAttributes.hasValue(3);
            boolean hasColor = obtainStyledAttributes.hasValue(0);
            if (!hasColor || !hasShape) {
                if (hasColor) {
                    drawable = new ColorDrawable(support.SupportUtils.resolveColor(context, obtainStyledAttributes, typedValue));
                } else {
                    drawable = null;
                }
                return drawable;
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            boolean oval = false;
            if (obtainStyledAttributes.getInt(3, 0) == 1) {
                oval = true;
            }
            gradientDrawable.setShape(oval ? 1 : 0);
            gradientDrawable.setColor(support.SupportUtils.resolveColor(context, obtainStyledAttributes, typedValue));
            // The size is set only when both dimension attributes are present; index 4 supplies
            // the width and index 2 the height, in setSize's order.
            if (obtainStyledAttributes.hasValue(4) && obtainStyledAttributes.hasValue(2)) {
                gradientDrawable.setSize(support.SupportUtils.resolveDimension(obtainStyledAttributes, 4, typedValue), support.SupportUtils.resolveDimension(obtainStyledAttributes, 2, typedValue));
            }
            if (obtainStyledAttributes.hasValue(1)) {
                gradientDrawable.setCornerRadius((float) support.SupportUtils.resolveDimension(obtainStyledAttributes, 1, typedValue));
            }
            return gradientDrawable;
        } finally {
            // The TypedArray is recycled on every exit, including the early returns.
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Reads a Drawable's layout direction; before API 23 it uses a reflectively found
     * getLayoutDirection cached in c, and returns 0 when that method is missing or an invoke
     * fails.
     */
    public static int o(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= 23) {
            return drawables.DrawableApi23.getLayoutDirection(drawable);
        }
        if (!d) {
            try {
                Method declaredMethod = Drawable.class.getDeclaredMethod("getLayoutDirection");
                c = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
            d = true;
        }
        Method method = c;
        if (method != null) {
            try {
                return (Integer) method.invoke(drawable);
            } catch (Exception ignored) {
                c = null;
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Counts the items that databaseAccess.matches accepts; q returns those same items in order.
     */
    public static int p(List items, app.extractor.DatabaseAccess databaseAccess) {
        ListIterator listIterator = items.listIterator();
        int count = 0;
        while (listIterator.hasNext()) {
            if (databaseAccess.matches((app.model3.Track) listIterator.next())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Keeps the input order, and presizes the result to the input size.
     */
    public static ArrayList q(List items, app.extractor.DatabaseAccess databaseAccess) {
        ArrayList list = new ArrayList(items.size());
        ListIterator listIterator = items.listIterator();
        while (listIterator.hasNext()) {
            app.model3.Track next = (app.model3.Track) listIterator.next();
            if (databaseAccess.matches(next)) {
                list.add(next);
            }
        }
        return list;
    }

    /**
     * Builds text layout parameters that match a TextView. API 28 and later copy the platform's
     * metrics params. Earlier versions copy the paint and choose the break strategy, the
     * hyphenation frequency and a text direction heuristic.
     */
    public static text.TextLayoutParams r(TextView textView) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 28) {
            return new text.TextLayoutParams(textview.TextViewApi28.getTextMetricsParams(textView));
        }
        TextPaint paint = new TextPaint(textView.getPaint());
        int rtlLayout = 0;
        int breakStrategy;
        int hyphenationFrequency;
        // Before API 23 both values are 0; from 23 on, the TextView's own values replace these
        // defaults below.
        if (sdkInt >= 23) {
            breakStrategy = 1;
            hyphenationFrequency = 1;
        } else {
            breakStrategy = 0;
            hyphenationFrequency = 0;
        }
        TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        if (sdkInt >= 23) {
            breakStrategy = textview.TextViewApi23.getBreakStrategy(textView);
            hyphenationFrequency = textview.TextViewApi23.getHyphenationFrequency(textView);
        }
        // Password fields are forced left to right. On API 28 and later, a phone input class
        // follows the directionality of the locale's first digit, and is right to left only for
        // directionality 1 or 2.
        if (textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
            heuristic = TextDirectionHeuristics.LTR;
        } else if (sdkInt >= 28 && (textView.getInputType() & 0xf) == 3) {
            byte directionality = Character.getDirectionality(textview.TextViewApi28.getDigitStrings(textview.DecimalFormatApi24.getInstance(textview.TextViewApi17.getTextLocale(textView)))[0].codePointAt(0));
            heuristic = directionality != 1 && directionality != 2 ? TextDirectionHeuristics.LTR
                    : TextDirectionHeuristics.RTL;
        } else {
            if (textview.TextViewApi17.getLayoutDirection(textView) == 1) {
                rtlLayout = 1;
            }
            // Other fields map their text direction value to a heuristic. A value of 6 keeps
            // first-strong left to right, and unknown values keep it too unless the layout is
            // right to left, in which case they switch to first-strong right to left.
            switch (textview.TextViewApi17.getTextDirection(textView)) {
                case 2:
                    heuristic = TextDirectionHeuristics.ANYRTL_LTR;
                    break;
                case 3:
                    heuristic = TextDirectionHeuristics.LTR;
                    break;
                case 4:
                    heuristic = TextDirectionHeuristics.RTL;
                    break;
                case 5:
                    heuristic = TextDirectionHeuristics.LOCALE;
                    break;
                case 6:
                    break;
                case 7:
                    heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    break;
                default:
                    if (rtlLayout != 0) {
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL;
                    }
                    break;
            }
        }
        return new text.TextLayoutParams(paint, heuristic, breakStrategy, hyphenationFrequency);
    }

    public static boolean s() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean t() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /**
     * Reports whether app tracing is on. While the reflective path is not set up, it tries
     * Trace.isEnabled. If that method or class is missing, it fetches TRACE_TAG_APP and
     * isTagEnabled once and caches them in e and f, and later calls use them directly.
     */
    public static boolean u() {
        try {
            if (f == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError ignored) {
        }
        boolean enabled = false;
        try {
            if (f == null) {
                e = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                f = Trace.class.getMethod("isTagEnabled", long.class);
            }
            // Any failure other than an exception thrown inside isTagEnabled leaves the result
            // false; that one is rethrown, directly when it is a RuntimeException and wrapped
            // otherwise.
            enabled = (Boolean) f.invoke(null, e);
        } catch (Exception ex) {
            if (ex instanceof InvocationTargetException) {
                Throwable cause = ex.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            }
        }
        return enabled;
    }

    /**
     * Narrows a long to int and throws instead of truncating; 2147483648 throws while 2147483647
     * passes.
     */
    public static int v(long value) {
        if (value > 0x7FFFFFFF) {
            throw new RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group (" + value + ")");
        }
        if (value < -0x80000000) {
            throw new RuntimeException("A cast to int has gone wrong. Please contact the mp4parser discussion group (" + value + ")");
        }
        return (int) value;
    }

    /**
     * Snapshots the current shortcuts and bookmarks as ImageItems and returns them in a
     * TaskHandler; an item keeps its icon only when util.ResourceUtils.isPresent accepts its label
     * or subtitle.
     */
    public static TaskHandler w() {

        List<thumbnail.image.ImageItem> scList = new ArrayList<>(128);
        for (app.bookmarks2.ShortcutItem shortcut : (List<app.bookmarks2.ShortcutItem>) app.browser5.ServiceLocator.getShortcutManager().getShortcuts()) {
            String title = shortcut.name;
            Bitmap img = util.ResourceUtils.isPresent(shortcut.label) ? shortcut.icon : null;
            int time = shortcut.position;
            String url = shortcut.key;
            thumbnail.image.ImageItem item = new thumbnail.image.Bookmark(time, img, title, url);
            scList.add(item);
        }

        List<thumbnail.image.ImageItem> boList = new ArrayList<>(128);
        for (app.bookmarks2.Bookmark bookmark : (ArrayList<app.bookmarks2.Bookmark>) app.browser5.ServiceLocator.getBookmarkManager().getBookmarks()) {
            String title = bookmark.title;
            String url = bookmark.url;
            Bitmap img = util.ResourceUtils.isPresent(bookmark.subtitle) ? bookmark.icon : null;
            int time = bookmark.flags;
            thumbnail.image.ImageItem item = new thumbnail.image.BookmarkFolder(time, img, title, url);
            boList.add(item);
        }

        return new TaskHandler(scList, 18, boList);
    }

    /**
     * Builds a PendingIntent that opens MasterActivity with page in the APP_START_VIEW extra;
     * every page uses request code 0, and API 23 and later pass one more flag bit.
     */
    public static PendingIntent x(Application application, String page) {
        Intent intent = new Intent(application, MasterActivity.class);
        intent.putExtra("APP_START_VIEW", page);
        return PendingIntent.getActivity(application, 0, intent, (Build.VERSION.SDK_INT >= 23)
                ? 0x0C000000
                : 0x08000000);
    }

    /**
     * Emits the cues starting at index, lasting until the next index's time, so times 10 and 20
     * give a cue at 10 lasting 10. An index with no cues is skipped, and the last index, which has
     * no next time, throws when it has any cues.
     */
    public static void y(subtitle.ChunkIndex chunkIndex, int index, util.SampleSink sampleSink) {
        long startTime = chunkIndex.timeAt(index);
        List sampleIndices = chunkIndex.itemsAt(startTime);
        if (sampleIndices.isEmpty()) {
            return;
        }
        if (index == chunkIndex.size() - 1) {
            throw new IllegalStateException();
        }
        long duration = chunkIndex.timeAt(index + 1) - chunkIndex.timeAt(index);
        sampleSink.accept(new subtitle.TimedCues(sampleIndices, startTime, duration));
    }

    // Parses an HTML string into a document with a freshly initialised tree builder.
    public static org.jsoup.nodes.Document z(String s) {
        return org.jsoup.Jsoup.parse(s);
    }

    public abstract client.Client b(Context context, Looper looper, client.ClientSettings settings, api.ApiOptions options, api.ConnectionCallbacks callbacks, api.ConnectionFailedListener failureListener);
}
