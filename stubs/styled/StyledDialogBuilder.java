// Stand-in for a part of Material Components.
package styled;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.alert.DialogParams;
import app.media.ShapeBackground;
import appdialog.BuiltDialog;

/**
 * Collects a dialog's title, message, custom view, list, icon and buttons and builds it on a
 * rounded surface background. The short names (k positive, i negative, a params) are the ones the
 * dialog factories call.
 */
public class StyledDialogBuilder {
    public final g.m_2 a;
    public final DialogParams params = new DialogParams();
    public final ShapeBackground background;
    private final Context context;
    private CharSequence title;
    private View view;
    private CharSequence positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private int checkedItem = -1;
    private ListAdapter adapter;

    public StyledDialogBuilder(Context context) {
        this.context = context;
        this.a = new g.m_2(context);
        TypedValue color = new TypedValue();
        // This stub uses fixed 8dp corners and fills with the theme's colorBackground, or opaque
        // white when that is unresolved. MaterialAlertDialogBuilder fills with colorSurface and
        // takes its shape from the theme's dialog shape appearance.
        int surface = context.getTheme().resolveAttribute(android.R.attr.colorBackground, color, true) ? color.data : 0xFFFFFFFF;
        this.background = new ShapeBackground(surface, 8 * context.getResources().getDisplayMetrics().density);
    }

    public Context getContext() {
        return context;
    }

    public StyledDialogBuilder setDialogTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public StyledDialogBuilder setTitle(int titleRes) {
        return setDialogTitle(context.getText(titleRes));
    }

    public StyledDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    // setPositiveButton(text, listener)
    public StyledDialogBuilder k(CharSequence text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public StyledDialogBuilder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        return k(context.getText(textRes), listener);
    }

    // setNegativeButton(text, listener)
    public StyledDialogBuilder i(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public StyledDialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        return i(context.getText(textRes), listener);
    }

    /** A single-choice list with checkedItem selected. */
    public StyledDialogBuilder setItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        params.items = items;
        params.onClickListener = listener;
        this.checkedItem = checkedItem;
        return this;
    }

    public StyledDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        this.adapter = adapter;
        params.onClickListener = listener;
        return this;
    }

    public BuiltDialog create() {
        final BuiltDialog dialog = new BuiltDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        CharSequence message = a.g != null ? a.g : params.message;
        if (message != null) {
            dialog.setMessage(message);
        }
        if (params.icon != null) {
            dialog.setIcon(params.icon);
        }
        ListAdapter listAdapter = adapter;
        if (listAdapter == null && params.items != null) {
            listAdapter = new ArrayAdapter<>(context, checkedItem >= 0
                    ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, params.items);
        }
        if (listAdapter != null) {
            ListView list = new ListView(context);
            list.setAdapter(listAdapter);
            if (checkedItem >= 0) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list.setItemChecked(checkedItem, true);
            }
            final DialogInterface.OnClickListener itemListener = params.onClickListener;
            final boolean dismissOnClick = checkedItem < 0;
            list.setOnItemClickListener((parent, itemView, position, id) -> {
                if (itemListener != null) {
                    itemListener.onClick(dialog, position);
                }
                if (dismissOnClick) {
                    dialog.dismiss();
                }
            });
            dialog.setView(list);
        } else if (view != null) {
            dialog.setView(view);
        }
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        final DialogInterface.OnDismissListener first = a.m;
        final DialogInterface.OnDismissListener second = params.onDismissListener;
        if (first != null || second != null) {
            dialog.setOnDismissListener(d -> {
                if (first != null) {
                    first.onDismiss(d);
                }
                if (second != null) {
                    second.onDismiss(d);
                }
            });
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        return dialog;
    }
}
