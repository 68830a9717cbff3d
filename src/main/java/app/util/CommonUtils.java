/*
 * Static helpers: filter and count each walk the list once with a TrackPredicate, and
 * createListDialog forwards to AdManager.
 */
package app.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import app.executor.AlertDialog;
import app.media5.AdManager;
import app.promo.SelectionDialogListener;
import sync.TrackPredicate;

/**
 * Track list filtering and the list dialog of the quality choice.
 */
public final class CommonUtils {
    public static ArrayList filter(List items, TrackPredicate predicate) {
        // Keeps list order. The capacity is the input size, so the list never regrows even when
        // every item passes.
        ArrayList result = new ArrayList(items.size());
        for (Object item : items) {
            if (predicate.accept(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Gives the size that filter's result would have, without building a list.
     */
    public static int count(List items, TrackPredicate predicate) {
        int count = 0;
        for (Object item : items) {
            if (predicate.accept(item)) {
                count++;
            }
        }
        return count;
    }

    public static AlertDialog createListDialog(Activity activity, int titleRes, Drawable icon, CharSequence[] entries,
                                               boolean isRecording, SelectionDialogListener listener) {
        // All six arguments pass through unchanged.
        return AdManager.createSelectMediaDialog(activity, titleRes, icon, entries, isRecording, listener);
    }
}
