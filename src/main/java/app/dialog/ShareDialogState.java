/*
 * Holds the share prompt's dialog, tracker and preference store, which DialogButtonListener reads
 * on each click.
 */
package app.dialog;

import popup.PopupDialog;

import share.DownloadSettings;

public final class ShareDialogState {

    public PopupDialog dialog;

    public int kind;

    public DownloadSettings tracker;

    public RatePromptCondition rateUsPrefs;
}
