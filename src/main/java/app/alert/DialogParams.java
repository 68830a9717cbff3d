/*
 * Mutable bag of optional dialog contents; every field starts null and is set only as needed. The
 * icon is a ready Drawable rather than a resource id.
 */
package app.alert;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * What a dialog builder shows besides title and buttons: a message or a list of items with their
 * click listener, an icon, and the listener told when the dialog goes away.
 */
public final class DialogParams {
    public CharSequence message;
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public Drawable icon;
}
