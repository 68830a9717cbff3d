/*
 * Mutable settings object that is filled in field by field; its only behavior, show, is left to a
 * subclass.
 */
package app.dialog;

import valnonix.apps.vd.activity.MasterActivity;

/**
 * The settings of the in-app file picker that bookmark import and export use below Android 11:
 * its title, a suggested file name (export), whether a new file may be created (export), the
 * activity it shows in, the file filter (handler), what happens with the chosen file (action) and
 * what runs when it closes (onDismiss). dialogs.DialogBuilder shows it.
 */
public abstract class DialogParams {
    public boolean dismissible;
    public boolean modal;
    public boolean compact;
    public MasterActivity activity;
    public Object settings;
    public Object handler;
    public Object onDismiss;
    public DialogAction action;
    public String title;
    public String defaultName;
    public boolean allowDirectoryAccess;

    /** Shows the picker with these settings. */
    public abstract void show();
}
