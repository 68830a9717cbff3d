package app.dialog;

/** What the file picker does with the chosen file (bookmark import or export: BookmarkMenuAction). */
public interface DialogAction extends picker.FileAction {
}
