/*
 * Routes View clicks to many different targets. Each instance holds a kind number and a target
 * object, and onClick switches on kind, casts the target to the matching type and runs that case.
 * Typed constructors fix the kind for some targets, and the (int, Object) constructor serves the
 * rest. Any kind outside 0 to 21 falls into the default branch, which expects a
 * PlaybackController. Directory clicks from the two file-list kinds go through handleFileSelected,
 * which also switches on kind to choose the adapter type. Kind 12 builds its dialog in
 * showAddHostDialog.
 */
package app.executor;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;
import androidx.preference.Preference;

import com.google.android.gms.internal.ads.m51;
import com.google.android.gms.internal.ads.rq0;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.textfield.TextInputLayout;

import config.remote.Callback;
import config.remote.RemoteConfig;
import app.files.DownloadsFragment;
import app.files.FileViewContainerFragment;
import app.files.FileViewFragment;
import app.logging.BrowserUtils;
import app.browser6.SearchViewState;
import text.StringUtils;
import app.browser5.WhitelistStore;
import app.browser5.ServiceLocator;
import locks.LockRegistry;
import app.dialog.DismissAwareDialogBuilder;
import app.dialog.DownloadSettingsClickListener;
import app.dialog.DialogFactory;
import app.filelist.FileListAdapter;
import app.filelist.SimpleFileListAdapter;
import app.popup.AnchoredPopup;
import app.popup.ItemFilter;
import app.media4.MediaHelper;
import app.browser.BaseTabsController;
import app.browser.Tab;
import app.webview.ToolbarCallbacks;
import app.download.MediaInfo;
import app.download.DownloadDispatcher;
import app.tasks.TaskHandler;
import app.download6.FileNameSanitizer;
import app.model.SourceLink;
import app.database.ops.DeleteOperation;
import app.ui.list.TrackIndexPair;
import app.media.track.TrackGroup;
import app.media.track.TrackGroupInfo;
import app.media.track.TrackSelectionOverride;
import net.jalvovia.RequestKey;
import media.playback.ThreadPools;
import onboarding.ImageSlideFragment;
import player.PlaybackController;
import app.promo.PlayUrlClickListener;
import app.promo.DialogShowListener;
import app.promo.TrackedRequest;
import media.Downloads;
import input.InputErrorWatcher;
import textfield.EndIconDelegate;
import textfield.ClearTextEndIconDelegate;
import textfield.DropdownEndIconDelegate;
import textfield.PasswordEndIconDelegate;
import callbacks.ListCallback;
import display.DisplayOptions;
import bottomsheet.BottomSheetDialog;
import app.drawer.SubscribeInfo;
import progress.ProgressCallback;
import intercept.DebugMode;
import site.AddHostShowListener;
import site.DismissCallback;
import site.CancelButtonListener;
import fileinfo.FileInfo;
import appdialog.BuiltDialog;
import app.store2.MediaEntry;
import adblock.AdBlockFilterListAdapter;
import adblock.AdBlockWhiteListAdapter;
import ad.RemoveFilterListAction;
import intents.IntentHelper;
import app.stream.StreamResolver;
import collect.ReadOnlyList;
import menu.MenuItemImpl;
import widget.ExpandedItemPresenter;
import navigation.NavigationPresenter;
import navigation.NavigationAdapter;

import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForWhiteListActivity;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.FeedBackActivity;
import valnonix.apps.vd.activity.MasterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick and in handleFileSelected. The cast of target in that branch
     * must match, or a ClassCastException is thrown at click time.
     */
    public int kind;
    /**
     * The object a click acts on. Its required type depends on kind.
     */
    public final Object target;

    /**
     * Used directly for kinds that have no typed constructor below, such as the dialog holder,
     * toolbar, preference and text-field end-icon kinds.
     */
    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Opens a directory in the hosting file browser. Kind 19 expects a FileListAdapter target and
     * every other kind a SimpleFileListAdapter. When tryOpenStream returns true, nothing else
     * happens.
     */
    public final void handleFileSelected(FileInfo fileInfo) {
        switch (kind) {
            case 19:
                FileListAdapter fileListAdapter = (FileListAdapter) this.target;
                // tryOpenStream is tried first. Only when it returns false does the adapter drop
                // its selection and navigate.
                if (!ThreadPools.tryOpenStream(fileListAdapter.activity, fileInfo)) {
                    // Any selection is cleared before navigating. onSelectionCleared runs only
                    // when there was something to clear.
                    if (fileListAdapter.selectedItems.size() > 0) {
                        fileListAdapter.selectedItems.clear();
                        fileListAdapter.onSelectionCleared();
                    }
                    // The adapter's sort callback must have a FileViewContainerFragment as its
                    // host, and that host receives the absolute path.
                    ProgressCallback navigationCallback = fileListAdapter.sortCallback;
                    String absolutePath = fileInfo.file.getAbsolutePath();
                    ((FileViewContainerFragment) navigationCallback.host).navigateTo(absolutePath);
                }
                return;
            default:
                SimpleFileListAdapter simpleFileListAdapter = (SimpleFileListAdapter) this.target;
                if (!ThreadPools.tryOpenStream(simpleFileListAdapter.activity, fileInfo)) {
                    // Only selection mode 2 is exited before navigating. Other modes are left as
                    // they are.
                    if (simpleFileListAdapter.selectionMode == 2) {
                        simpleFileListAdapter.exitSelectionMode();
                    }
                    DisplayOptions displayOptions = simpleFileListAdapter.displayOptions;
                    // A null search view means there is no search to close, and the block below is
                    // skipped.
                    View searchView = (View) displayOptions.searchView;
                    // An open search is closed before navigating, but only when the search view is
                    // a child of the visible container. The query is
                    // emptied, the toolbar shown again, the container emptied and the keyboard
                    // hidden.
                    if (searchView != null) {
                        toolbar.SearchViewState searchState = (toolbar.SearchViewState) displayOptions.searchState;
                        if (((FrameLayout) searchState.searchContainer).getVisibility() == View.VISIBLE && ((FrameLayout) searchState.searchContainer).indexOfChild(searchView) != -1) {
                            ((EditText) ((View) displayOptions.searchView).findViewById(R.id.search)).setText("");
                            toolbar.SearchViewState searchState2 = (toolbar.SearchViewState) displayOptions.searchState;
                            ((FrameLayout) searchState2.searchContainer).setVisibility(View.GONE);
                            ((MaterialToolbar) searchState2.toolbar).setVisibility(View.VISIBLE);
                            toolbar.SearchViewState searchState3 = (toolbar.SearchViewState) displayOptions.searchState;
                            ((FrameLayout) searchState3.searchContainer).removeAllViews();
                            searchState3.attachedView = null;
                            StringUtils.hideKeyboard((EditText) ((View) displayOptions.searchView).findViewById(R.id.search));
                        }
                    }
                    // The path reaches the FileViewFragment through the adapter's sort callback,
                    // whose host must be that fragment.
                    listcallback.ListCallback listCallback = simpleFileListAdapter.sortCallback;
                    String absolutePath = fileInfo.file.getAbsolutePath();
                    FileViewFragment fileViewFragment = (FileViewFragment) listCallback.host;
                    String tag = FileViewFragment.TAG;
                    fileViewFragment.showPath(absolutePath);
                }
                return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // Kind 0: the target's toggle is called. getClass throws a NullPointerException at
                // once if the target is null.
                BrowserTab thiz = (BrowserTab) this.target;
                thiz.getClass();
                thiz.toggle();
                return;
            case 1:
                // Kind 1: a click on one of the holder's three buttons sends a copy of that
                // button's stored Message, if it has one. Message.obtain copies it, so the stored
                // message can be sent again on a later click. Whatever view was clicked, message 1
                // carrying the dialog is then posted to the holder's handler.
                DialogHolder thiz2 = (DialogHolder) this.target;
                Message msg = null;
                if (v == thiz2.positiveButton && thiz2.positiveMessage != null) {
                    msg = Message.obtain(thiz2.positiveMessage);
                } else {
                    if (v == thiz2.negativeButton && thiz2.negativeMessage != null) {
                        msg = Message.obtain(thiz2.negativeMessage);
                    } else if (v == thiz2.neutralButton && thiz2.neutralMessage != null) {
                        msg = Message.obtain(thiz2.neutralMessage);
                    }
                }
                if (msg != null) {
                    msg.sendToTarget();
                }
                thiz2.handler.obtainMessage(1, thiz2.dialog).sendToTarget();
                return;
            case 2:
                // Kind 2: collapses the item currently expanded in the presenter held in m0. When
                // there is no presenter or no expanded item, the click does nothing.
                Toolbar thiz3 = (Toolbar) this.target;
                MenuItemImpl expandedItem = null;
                ExpandedItemPresenter expandedPresenter = thiz3.m0;
                if (expandedPresenter != null) {
                    expandedItem = expandedPresenter.expandedItem;
                }
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
            case 3:
                TrackSelectionView thiz4 = (TrackSelectionView) this.target;
                CheckedTextView checkedTextView = thiz4.c;
                Map<TrackGroup, TrackSelectionOverride> map = thiz4.D;
                if (v == checkedTextView) {
                    thiz4.I = true;
                    map.clear();
                } else if (v == thiz4.A) {
                    thiz4.I = false;
                    map.clear();
                } else {
                    thiz4.I = false;
                    Object tag = v.getTag();
                    // A track row must carry a TrackIndexPair tag. A missing tag makes getClass
                    // throw before the cast.
                    tag.getClass();
                    TrackIndexPair tag2 = (TrackIndexPair) tag;
                    TrackGroupInfo groupInfo = tag2.groupInfo;
                    TrackGroup trackGroup = groupInfo.group;
                    TrackSelectionOverride override = map.get(trackGroup);
                    int i = tag2.trackIndex;
                    // First pick in a group. Unless F is set, overrides held by other groups are
                    // removed first, so only this group keeps one. The group then gets an override
                    // holding just this index.
                    if (override == null) {
                        if (!thiz4.F && map.size() > 0) {
                            map.clear();
                        }
                        map.put(trackGroup, new TrackSelectionOverride(trackGroup, ReadOnlyList.of(i)));
                    } else {
                        ReadOnlyList trackIndices = override.trackIndices;
                        ArrayList arrayList = new ArrayList(trackIndices);
                        boolean isChecked = ((CheckedTextView) v).isChecked();
                        // z holds when E is set and the group supports adaptive selection. z2 also
                        // holds when F is set and C has more than one entry. Example: E false, F
                        // true and C of size 2 give z false and z2 true, so a checked track can be
                        // removed, but an unchecked one replaces the list instead of joining it.
                        boolean z = thiz4.E && groupInfo.adaptiveSupported;
                        boolean z2 = z || (thiz4.F && thiz4.C.size() > 1);
                        // Unchecking removes the index. If the list becomes empty, the group's
                        // override is dropped rather than kept empty.
                        if (isChecked && z2) {
                            arrayList.remove(Integer.valueOf(i));
                            if (arrayList.isEmpty()) {
                                map.remove(trackGroup);
                            } else {
                                map.put(trackGroup, new TrackSelectionOverride(trackGroup, arrayList));
                            }
                        } else if (!isChecked) {
                            if (z) {
                                arrayList.add(i);
                                map.put(trackGroup, new TrackSelectionOverride(trackGroup, arrayList));
                            } else {
                                map.put(trackGroup, new TrackSelectionOverride(trackGroup, ReadOnlyList.of(i)));
                            }
                        }
                    }
                }
                // Runs after every branch, including those that left D unchanged.
                thiz4.a();
                return;
            case 4:
                ((Preference) this.target).s(v);
                return;
            case 5:
                // Kind 5: a tap cancels the sheet only if it is cancelable, showing and set to
                // cancel on touch outside.
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                if (bottomSheetDialog.cancelable && bottomSheetDialog.isShowing()) {
                    // The cancel-on-touch-outside flag is read from the theme's
                    // windowCloseOnTouchOutside attribute only once, with true as the default.
                    // canceledOnTouchOutsideSet stops later clicks from reading it again.
                    if (!bottomSheetDialog.canceledOnTouchOutsideSet) {
                        TypedArray obtainStyledAttributes = bottomSheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        bottomSheetDialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        // The TypedArray is recycled straight after the single read, as the
                        // platform requires.
                        obtainStyledAttributes.recycle();
                        bottomSheetDialog.canceledOnTouchOutsideSet = true;
                    }
                    if (bottomSheetDialog.canceledOnTouchOutside) {
                        bottomSheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                com.google.android.material.datepicker.k_2 thiz5 = (com.google.android.material.datepicker.k_2) this.target;
                // Kind 6 swaps B between 2 and 1 by calling h with the other value. Any other
                // value of B is left alone.
                int i2 = thiz5.B;
                if (i2 == 2) {
                    thiz5.h(1);
                    return;
                } else {
                    if (i2 == 1) {
                        thiz5.h(2);
                        return;
                    }
                    return;
                }
            case 7:
                // Kind 7: the clicked view itself must be a NavigationMenuItemView, because its
                // item data is read from it.
                NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) v;
                NavigationPresenter navigationPresenter = (NavigationPresenter) this.target;
                NavigationAdapter navigationAdapter = navigationPresenter.adapter;
                boolean z3 = true;
                if (navigationAdapter != null) {
                    // Adapter updates stay suspended while the menu performs the item's action,
                    // and are lifted again afterwards.
                    navigationAdapter.updateSuspended = true;
                }
                MenuItemImpl itemData = navigationMenuItemView.getItemData();
                // The checked item changes, and the menu view is refreshed, only when the action
                // was performed and the item exists and is checkable.
                if (!navigationPresenter.menu.performItemAction(itemData, navigationPresenter, 0) || itemData == null || !itemData.isCheckable()) {
                    z3 = false;
                } else {
                    navigationPresenter.adapter.setCheckedItem(itemData);
                }
                NavigationAdapter navigationAdapter2 = navigationPresenter.adapter;
                if (navigationAdapter2 != null) {
                    navigationAdapter2.updateSuspended = false;
                }
                if (z3) {
                    navigationPresenter.updateMenuView();
                    return;
                }
                return;
            case 8:
                EndIconDelegate endIconDelegate = (ClearTextEndIconDelegate) this.target;
                // Kind 8: empties the field's Editable in place, keeping the same text object,
                // then passes the layout with its B0 and D0 values to rq0.H.
                Editable text = endIconDelegate.textInputLayout.getEditText().getText();
                if (text != null) {
                    text.clear();
                }
                TextInputLayout textInputLayout = endIconDelegate.textInputLayout;
                rq0.H(textInputLayout, textInputLayout.B0, textInputLayout.D0);
                return;
            case 9:
                DropdownEndIconDelegate dropdownDelegate = (DropdownEndIconDelegate) this.target;
                // Kind 9 toggles the dropdown. The layout's edit text must be an
                // AutoCompleteTextView.
                DropdownEndIconDelegate.toggleDropdown(dropdownDelegate, (AutoCompleteTextView) dropdownDelegate.textInputLayout.getEditText());
                return;
            case 10:
                // Kind 10: nothing happens when the layout has no edit text.
                PasswordEndIconDelegate passwordDelegate = (PasswordEndIconDelegate) this.target;
                EditText editText = passwordDelegate.textInputLayout.getEditText();
                if (editText != null) {
                    // The cursor end is read before the transformation changes and put back
                    // afterwards. A negative value, which means there is no selection, is not
                    // restored.
                    int selectionEnd = editText.getSelectionEnd();
                    // A hidden password is shown by removing the transformation, and a visible one
                    // is masked again.
                    if (PasswordEndIconDelegate.isPasswordHidden(passwordDelegate)) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd);
                    }
                    TextInputLayout textInputLayout2 = passwordDelegate.textInputLayout;
                    rq0.H(textInputLayout2, textInputLayout2.B0, textInputLayout2.D0);
                    return;
                }
                return;
            case 11:
                // v's tag must be a MediaEntry. The entry with id 0 and that fixed name is removed
                // only after a confirmation dialog. Any other entry goes straight into
                // removedEntries, and the list is reloaded.
                MediaEntry mediaEntry = (MediaEntry) v.getTag();
                if (mediaEntry.id == 0 && mediaEntry.name.equals("EasyList")) {
                    DialogFactory.createTwoButtonDialogFromResIds(((AdBlockFilterListAdapter) this.target).context, R.string.adBlockFilterListManageEasyListRemoveDialogTitle, R.string.adBlockFilterListManageEasyListRemoveDialogSummary, R.string.removeButton, R.string.cancelButton, new RemoveFilterListAction(this, 0, mediaEntry)).show();
                    return;
                }
                AdBlockFilterListAdapter adBlockFilterListAdapter = (AdBlockFilterListAdapter) this.target;
                adBlockFilterListAdapter.removedEntries.add(mediaEntry);
                // The adapter swaps in a fresh loadItems result and redraws instead of editing its
                // current list.
                adBlockFilterListAdapter.items = adBlockFilterListAdapter.loadItems();
                adBlockFilterListAdapter.notifyDataSetChanged();
                return;
            case 12:
                showAddHostDialog();
                return;
            case 13:
                // The host comes from v's tag. The rebuild and the delete run under
                // LockRegistry.WHITELIST, and only when the host was present, so a repeated click
                // writes nothing. The adapter reloads outside the lock either way.
                String str = (String) v.getTag();
                // The getClass calls on the storage and on the store only throw if either lookup
                // returns null.
                StringUtils.getWhitelistStorage().getClass();
                WhitelistStore store = ServiceLocator.getWhitelistStore();
                store.getClass();
                synchronized (LockRegistry.WHITELIST) {
                    if (store.whitelistEntries.remove(str)) {
                        store.rebuildNormalizedWhitelist();
                        // The delete names the table and column to remove the host from. It is
                        // queued on the store's dispatcher, not run during the click.
                        DeleteOperation deleteOperation = new DeleteOperation("adblock_whitelist", "hostname", str);
                        store.dispatcher.enqueue(deleteOperation);
                    }
                }
                // The whitelist adapter reloads through its static loadItems, so its list is
                // rebuilt whether or not a host was removed.
                AdBlockWhiteListAdapter adBlockWhiteListAdapter = (AdBlockWhiteListAdapter) this.target;
                adBlockWhiteListAdapter.getClass();
                adBlockWhiteListAdapter.items = AdBlockWhiteListAdapter.loadItems();
                adBlockWhiteListAdapter.notifyDataSetChanged();
                return;
            case 14:
                AnchoredPopup anchoredPopup = (AnchoredPopup) this.target;
                // Kind 14: the popup's filter, if set, receives the clicked view's id first. The
                // listener stored for that id in itemViews, if any, then handles the click.
                ItemFilter itemFilter = anchoredPopup.itemFilter;
                if (itemFilter != null) {
                    itemFilter.accept(v.getId());
                }
                View.OnClickListener onClickListener = (View.OnClickListener) anchoredPopup.itemViews.get(v.getId());
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                    return;
                }
                return;
            case 15:
                ImageSlideFragment thiz6 = (ImageSlideFragment) this.target;
                // request must be refreshed before it is captured below. onPlaybackReady runs after
                // the capture but before the dialog opens.
                thiz6.request = thiz6.getPlaybackController();
                // requireActivity throws if the fragment is not attached to an activity.
                androidx.fragment.app.b0_2 fragmentActivity = thiz6.requireActivity();
                Downloads playbackSource = thiz6.getPlaybackSource();
                TrackedRequest trackedRequest = thiz6.request;
                thiz6.onPlaybackReady();
                new MediaHelper(fragmentActivity, playbackSource, trackedRequest, true).showStorageDialog();
                return;
            case 16:
                FeedBackActivity feedBackActivity = (FeedBackActivity) this.target;
                // Kind 16: while the URL field is shown, an empty URL only sets an error on it and
                // stops here, so no report is sent.
                if (feedBackActivity.urlInputLayout.getVisibility() == View.VISIBLE && feedBackActivity.urlEdit.getText().length() == 0) {
                    feedBackActivity.urlInputLayout.setError(StringUtils.getStringResource(R.string.feedbackNoUrlProvidedErrorMsg));
                    return;
                }
                Context context = v.getContext();
                // The report lists the device, the platform level, the WebView version, the app
                // version, an AdBlock line (only for the VIDEO_NOT_DETECTED problem type), the
                // problem type, the URL when one is given, and then the user's text.
                StringBuilder sb = new StringBuilder();
                sb.append("Device: ");
                sb.append(Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.PRODUCT + ")");
                sb.append("\nAndroid version: ");
                sb.append(Build.VERSION.SDK_INT);
                sb.append("\nWebView version: ");
                // Stays "unknown" when the system WebView package cannot be found. The exception
                // is logged and the report is still built.
                String versionName = "unknown";
                try {
                    versionName = feedBackActivity.getPackageManager().getPackageInfo("com.google.android.webview", 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    BrowserUtils.logThrowable(e);
                    int i3 = FeedBackActivity.NO_FLAGS;
                    StreamResolver.buildUrl("FeedBackActivity");
                }
                sb.append(versionName);
                sb.append("\nApp version: 2.2.7\n");
                if (feedBackActivity.problemType.equals("VIDEO_NOT_DETECTED")) {
                    sb.append("AdBlock: ");
                    sb.append(DebugMode.isEnabled() ? "On" : "Off");
                    sb.append("\n");
                }
                sb.append("\nProblem type: ");
                sb.append(feedBackActivity.problemType);
                sb.append("\n");
                if (feedBackActivity.urlInputLayout.getVisibility() == View.VISIBLE && feedBackActivity.urlEdit.getText().length() > 0) {
                    sb.append("Url: ");
                    sb.append((Object) feedBackActivity.urlEdit.getText());
                    sb.append("\n");
                }
                sb.append("\n").append((Object) feedBackActivity.infoEdit.getText());
                // The report goes to an email composer with a fixed recipient and subject. The
                // keyboard is hidden and the activity finishes straight after, without waiting for
                // any send.
                IntentHelper.composeEmail(context, "feedback@mail.example", null, null, "VD_feedback", sb.toString());
                StringUtils.hideKeyboard(v);
                feedBackActivity.finish();
                return;
            case 17:
                MasterActivity masterActivity = (MasterActivity) this.target;
                int i4 = MasterActivity.NO_FLAGS;
                // Kind 17 only toggles the activity's drawer.
                masterActivity.toggleDrawer();
                return;
            case 18:
                m51 fragment = (DownloadsFragment) this.target;
                // Kind 18: the first clipboard item prefills the add-download dialog only when its
                // text passes BrowserUtils.isSecureUrl. An empty clipboard, non-text content or a
                // failing check use the no-argument RequestKey.
                ClipboardManager clipboardManager = (ClipboardManager) fragment.z().getSystemService(Context.CLIPBOARD_SERVICE);
                String str2 = null;
                if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() != 0) {
                    CharSequence text2 = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (text2 != null) {
                        String charSequence = text2.toString();
                        if (BrowserUtils.isSecureUrl(charSequence)) {
                            str2 = charSequence;
                        }
                    }
                }
                RequestKey requestKey = str2 != null ? new RequestKey(str2) : new RequestKey();
                Activity hostActivity = fragment.y();
                SourceLink sourceLink = new SourceLink();
                sourceLink.origin = "DOWNLOAD_MANAGER";
                sourceLink.screen = "downloads";
                // One RemoteConfig instance is shared by the dismiss callback, the cancel button
                // and the show listener.
                RemoteConfig remoteConfig = new RemoteConfig(27);
                DismissAwareDialogBuilder dismissAwareDialogBuilder = new DismissAwareDialogBuilder(hostActivity);
                View addDownloadView = LayoutInflater.from(hostActivity).inflate(R.layout.dialog_add_download, null);
                TextInputLayout textInputLayout3 = (TextInputLayout) addDownloadView.findViewById(R.id.fileNameInputLayout);
                EditText editText2 = (EditText) textInputLayout3.findViewById(R.id.filename);
                TextInputLayout textInputLayout4 = (TextInputLayout) addDownloadView.findViewById(R.id.urlInputLayout);
                EditText editText3 = (EditText) textInputLayout4.findViewById(R.id.url);
                // Watches the URL field so that the layout's error state is updated as the user
                // types.
                editText3.addTextChangedListener(new InputErrorWatcher(textInputLayout4, 1));
                textInputLayout3.setHint(R.string.addDownloadFileNameEditHint);
                textInputLayout4.setHint(R.string.addDownloadUrlEditHint);
                String str3 = requestKey.url;
                // The file name is derived from the URL. A null name or a null URL is shown as
                // empty text instead.
                String fileNameFromUri = FileNameSanitizer.fileNameFromUri(str3);
                if (fileNameFromUri == null) {
                    fileNameFromUri = "";
                }
                editText2.setText(fileNameFromUri);
                if (str3 == null) {
                    str3 = "";
                }
                editText3.setText(str3);
                DialogFactory.applyMessageResource(dismissAwareDialogBuilder, R.string.addDownloadDialogTitle);
                dismissAwareDialogBuilder.redrawOnDismiss = true;
                dismissAwareDialogBuilder.setView(addDownloadView);
                dismissAwareDialogBuilder.dismissListener = new DismissCallback(remoteConfig, 2);
                // The preview button reads the URL field when it is pressed, not the prefilled
                // value.
                addDownloadView.findViewById(R.id.previewButton).setOnClickListener(new PlayUrlClickListener(editText3, textInputLayout4, hostActivity));
                dismissAwareDialogBuilder.setPositiveButton(R.string.addDownloadDialogPositiveButton, new DownloadSettingsClickListener(0));
                dismissAwareDialogBuilder.setNegativeButton(R.string.addDownloadDialogNegativeButton, new CancelButtonListener(remoteConfig, 2));
                BuiltDialog create = dismissAwareDialogBuilder.create();
                // The show listener receives both fields, the URL layout, the request key, the
                // config, the host activity and the source link, so work on the entered values is
                // handled from there.
                create.setOnShowListener(new DialogShowListener(create, editText2, editText3, textInputLayout4, requestKey, remoteConfig, hostActivity, sourceLink));
                create.show();
                return;
            case 19:
                // Kinds 19 and 20: the view's tag must be a FileInfo. Directories go through
                // handleFileSelected, which relies on the same kind to pick the adapter type.
                // Files open in the adapter's activity.
                FileInfo fileInfo = (FileInfo) v.getTag();
                if (fileInfo.isDirectory()) {
                    handleFileSelected(fileInfo);
                    return;
                } else {
                    ThreadPools.openFile(((FileListAdapter) this.target).activity, fileInfo);
                    return;
                }
            case 20:
                FileInfo fileInfo2 = (FileInfo) v.getTag();
                if (fileInfo2.isDirectory()) {
                    handleFileSelected(fileInfo2);
                    return;
                } else {
                    ThreadPools.openFile(((SimpleFileListAdapter) this.target).activity, fileInfo2);
                    return;
                }
            case 21:
                TaskHandler taskHandler = (TaskHandler) this.target;
                // Kind 21 hides the handler's view container, then hides the keyboard through
                // primary, which must be a ViewGroup.
                taskHandler.hideViewContainer();
                StringUtils.hideKeyboard((ViewGroup) taskHandler.primary);
                return;
            default:
                // Any kind outside 0 to 21, including 22 from the PlaybackController constructor,
                // lands here. The controller's host must be a BaseTabsController.
                PlaybackController playbackController = (PlaybackController) this.target;
                Tab currentTab = ((BaseTabsController) playbackController.host).getCurrentTab();
                // The current tab, if there is one, is made visible before its media count is
                // checked.
                if (currentTab != null) {
                    currentTab.setVisible(true);
                }
                Tab currentTab2 = ((BaseTabsController) playbackController.host).getCurrentTab();
                // With exactly one media entry, that entry goes straight to a download dispatcher.
                // With none or several, or with no current tab, the media panel is shown instead.
                if (currentTab2 != null && currentTab2.delegate.getMediaCount() == 1) {
                    MasterActivity masterActivity2 = (MasterActivity) playbackController.windowState;
                    DownloadDispatcher downloadDispatcher = new DownloadDispatcher(masterActivity2, 1);
                    ToolbarCallbacks toolbarCallbacks = (ToolbarCallbacks) playbackController.host;
                    // The tab is looked up again through host, this time cast via
                    // ToolbarCallbacks, and falls back to an empty list when there is none.
                    Tab currentTab3 = ((BaseTabsController) toolbarCallbacks).getCurrentTab();
                    List mediaList = currentTab3 != null ? currentTab3.delegate.getEntries() : new ArrayList<>();
                    downloadDispatcher.dispatch((MediaInfo) mediaList.get(0));
                } else {
                    ((SubscribeInfo) playbackController.mediaPanel).show();
                }
                // The fab tint is updated in both branches.
                playbackController.updateFabTint();
                return;
        }
    }

    /**
     * Each typed constructor fixes the kind whose branch casts the target to that type, so these
     * are the safe way to build the matching listener.
     */
    public ItemClickListener(AdBlockFilterListAdapter adBlockFilterListAdapter) {
        this(11, adBlockFilterListAdapter);
    }

    public ItemClickListener(AnchoredPopup anchoredPopup) {
        this(14, anchoredPopup);
    }

    public ItemClickListener(AdBlockSettingsForWhiteListActivity adBlockSettingsForWhiteListActivity) {
        this(12, adBlockSettingsForWhiteListActivity);
    }

    public ItemClickListener(AdBlockWhiteListAdapter adBlockWhiteListAdapter) {
        this(13, adBlockWhiteListAdapter);
    }

    public ItemClickListener(DownloadsFragment downloadsFragment) {
        this(18, downloadsFragment);
    }

    public ItemClickListener(FileListAdapter fileListAdapter) {
        this(19, fileListAdapter);
    }

    public ItemClickListener(FeedBackActivity feedBackActivity) {
        this(16, feedBackActivity);
    }

    public ItemClickListener(ImageSlideFragment imageSlideFragment) {
        this(15, imageSlideFragment);
    }

    public ItemClickListener(MasterActivity masterActivity) {
        this(17, masterActivity);
    }

    public ItemClickListener(SimpleFileListAdapter simpleFileListAdapter) {
        this(20, simpleFileListAdapter);
    }

    public ItemClickListener(TaskHandler taskHandler) {
        this(21, taskHandler);
    }

    public ItemClickListener(TrackSelectionView trackSelectionView) {
        this(3, trackSelectionView);
    }

    public ItemClickListener(PlaybackController playbackController) {
        // Kind 22 has no case of its own and is handled by the default branch of onClick.
        this(22, playbackController);
    }

    /**
     * Builds and shows the dialog for adding a host to the whitelist. It is prefilled with the
     * host of the CURRENT_PAGE_URL_PARAM extra from the activity's intent.
     */
    private void showAddHostDialog() {
        Callback addCallback = new Callback(6, (ItemClickListener) this);
        final AdBlockSettingsForWhiteListActivity activity = (AdBlockSettingsForWhiteListActivity) this.target;
        BaseBundle extras = activity.getIntent().getExtras();
        final String currentPageUrl = extras != null ? extras.getString("CURRENT_PAGE_URL_PARAM") : null;
        // A missing extras bundle or a missing URL extra is replaced by an empty string before the
        // host is taken.
        final String currentHost = BrowserUtils.getUrlHost(currentPageUrl == null ? "" : currentPageUrl);
        StringUtils.getWhitelistStorage().getClass();
        final WhitelistStore store = ServiceLocator.getWhitelistStore();
        store.getClass();
        String suggestedText;
        // An already whitelisted host is not suggested again
        synchronized (LockRegistry.WHITELIST) {
            // The check runs under LockRegistry.WHITELIST, the same lock kind 13 holds while
            // removing entries.
            suggestedText = store.whitelistEntries.contains(currentHost) ? "" : currentHost;
        }

        final DismissAwareDialogBuilder addHostDialogBuilder = new DismissAwareDialogBuilder(activity);
        final View addHostDialogView = LayoutInflater.from(activity).inflate(R.layout.adblock_dialog_add_host, null);
        final TextInputLayout hostInputLayout = (TextInputLayout) addHostDialogView.findViewById(R.id.hostInputLayout);
        final EditText addHostEditView = (EditText) hostInputLayout.findViewById(R.id.hostEdit);
        addHostEditView.setText(suggestedText);
        // Watches the host field so that the layout's error state follows the user's edits.
        addHostEditView.addTextChangedListener(new InputErrorWatcher(hostInputLayout, 1));

        addHostDialogBuilder.setTitle(R.string.adBlockWhiteListHostNameEditTitle);
        addHostDialogBuilder.redrawOnDismiss = true;
        addHostDialogBuilder.setView(addHostDialogView);
        // Both buttons share the same listener type. The entered host reaches addCallback through
        // AddHostShowListener, which is given the edit text, the layout and the callback.
        addHostDialogBuilder.setPositiveButton(R.string.addButton, new DownloadSettingsClickListener(0));
        addHostDialogBuilder.setNegativeButton(R.string.cancelButton, new DownloadSettingsClickListener(0));

        final BuiltDialog addHostDialog = addHostDialogBuilder.create();
        // The listener is attached before show, so it is in place when the dialog first appears.
        addHostDialog.setOnShowListener(new AddHostShowListener(addHostDialog, addHostEditView, hostInputLayout, addCallback, 0));
        addHostDialog.show();
    }
}
