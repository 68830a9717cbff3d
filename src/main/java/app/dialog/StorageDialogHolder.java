/*
 * Mutable state of the storage dialog; both indexes point into storages.
 */
package app.dialog;

import java.util.ArrayList;

/**
 * State of the storage choice dialog: the storage roots shown, the one selected when it opened
 * and the one selected now.
 */
public final class StorageDialogHolder {
    public ArrayList storages;
    public int initialIndex;
    public int selectedIndex;
}
