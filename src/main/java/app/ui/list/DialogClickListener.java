/*
 * Handles clicks for several dialogs through one listener class, choosing the behaviour from kind
 * and casting the four untyped slots differently in each branch. Kind 0 applies a track override
 * to the player, may copy the chosen label into the settings list, then closes the track dialog.
 * Kind 1 reduces typed text to a host name, validates it, stores it in the whitelist and database
 * queue, and reloads the whitelist screen. Kind 2 saves a PIN recovery question and answer, and
 * any other kind opens a link in the video player.
 */
package app.ui.list;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;

import app.browser5.ServiceLocator;
import app.browser5.WhitelistStore;
import app.db.queue.DbWriteThread;
import app.database.ops.InsertOperation;
import app.download6.UnsupportedSites;
import app.executor.ItemClickListener;
import app.logging.BrowserUtils;
import app.media.track.Player;
import app.media.track.TrackGroup;
import app.media.track.TrackSelectionOverride;
import app.prefs.PrefsReader;
import text.StringUtils;
import config.remote.Callback;
import pinlock.PinLockPrefs;

import adblock.AdBlockWhiteListAdapter;

import l9.ImmutableList;

import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForWhiteListActivity;
import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.vd.R;

import locks.LockRegistry;

public final class DialogClickListener implements View.OnClickListener {

  /**
   * Untyped payload slots whose types depend on kind; passing them in another order than the
   * matching branch casts them fails with ClassCastException only when the view is clicked.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  /**
   * Selects the branch in onClick: 0 track pick, 1 whitelist host, 2 recovery question, any other
   * value opens a link.
   */
  public final int kind;

  public DialogClickListener(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }


  @Override
  public void onClick(View v) {
    switch (kind) {
      case 0:
        TrackListAdapter adapter = (TrackListAdapter) first;
        Player player = (Player) second;
        TrackGroup group = (TrackGroup) third;
        TrackOption option = (TrackOption) fourth;
        // The override is applied only when the player reports command 29 available; otherwise the
        // click does nothing and the dialog stays open.
        if (player.isCommandAvailable(29)) {
          // Copies the current parameters and adds an override that selects only this option's
          // track index within its group, keeping the other settings.
          player.setTrackSelectionParameters(player
              .getTrackSelectionParameters()
              .buildUpon()
              .addOverride(new TrackSelectionOverride(group, ImmutableList.of(option.index)))
              .setTrackType(option.group.group.type)
              .build());
          // Every adapter reaching kind 0 must be a VideoTrackAdapter; in its mode 0 the chosen
          // label becomes the sub text of settings row 1.
          VideoTrackAdapter trackAdapter = (VideoTrackAdapter) adapter;
          switch (trackAdapter.mode) {
            case 0:
              DownloadAdapter downloadAdapter = trackAdapter.owner.downloadAdapter;
              downloadAdapter.setSubtitle(1, option.label);
              break;
            default:
              break;
          }
          adapter.fragment.dialog.dismiss();
        }
        return;
      case 1:
        EditText input = (EditText) first;
        TextInputLayout layout = (TextInputLayout) second;
        Callback callback = (Callback) third;
        DialogInterface dialog = (DialogInterface) fourth;
        // After stripScheme the text is cut at the first ':' and then at the first '/', so
        // "ads.example.com:8080/x" becomes "ads.example.com".
        String hostName = BrowserUtils.stripScheme(input.getText().toString());
        int colonIdx = hostName.indexOf(':');
        if (colonIdx != -1) {
          hostName = hostName.substring(0, colonIdx);
        }
        int slashIdx = hostName.indexOf('/');
        if (slashIdx != -1) {
          hostName = hostName.substring(0, slashIdx);
        }
        // Rejects empty names, names starting or ending with a dot, and names without any dot such
        // as "localhost"; the error shows and the dialog stays open.
        if (StringUtils.isEmpty(hostName) || hostName.startsWith(".") || hostName.endsWith(".") || !hostName.contains(".")) {
          layout.setError(StringUtils.getStringResource(R.string.adBlockWhiteInvalidHostNameMessage));
        } else {
          ItemClickListener listener = (ItemClickListener) callback.target;
          StringUtils.getAppContext();
          WhitelistStore store = ServiceLocator.getWhitelistStore();
          // Checking membership and adding happen as one step for all code holding the same lock,
          // so a duplicate host skips both the in-memory add and the database insert.
          synchronized (LockRegistry.lock) {
            if (!store.whitelistEntries.contains(hostName)) {
              store.whitelistEntries.add(hostName);
              // The normalized list is rebuilt after each add so it stays in step with
              // whitelistEntries.
              store.rebuildNormalizedWhitelist();
              DbWriteThread writer = store.dispatcher;
              ContentValues values = new ContentValues();
              values.put("hostname", hostName);
              // The row is queued on the writer thread rather than written during the click.
              writer.enqueue(new InsertOperation("adblock_whitelist", values));
            }
          }
          // The list is reloaded and the dialog dismissed even when the host was already present.
          AdBlockWhiteListAdapter whiteListAdapter = ((AdBlockSettingsForWhiteListActivity) listener.target).adapter;
          whiteListAdapter.items = AdBlockWhiteListAdapter.loadItems();
          whiteListAdapter.refresh();
          dialog.dismiss();
        }
        return;
      case 2:
        EditText answer = (EditText) first;
        TextInputLayout layout2 = (TextInputLayout) second;
        Spinner question = (Spinner) third;
        DialogInterface dialog2 = (DialogInterface) fourth;
        // A null result leaves the dialog open and saves nothing.
        String questionText = StringUtils.getRequiredText(answer, layout2, R.string.pinLockRecoveryQuestionDialogNoAnswerErrorMsg);
        if (questionText != null) {
          int positon = question.getSelectedItemPosition();
          PrefsReader prefs = PinLockPrefs.prefs;
          // The spinner position is stored as a decimal string, e.g. position 2 is saved as "2".
          prefs.putString("pinLockSelectedRecoveryQuestion", Integer.toString(positon));
          prefs.putString("pinLockRecoveryQuestionAnswer", questionText);
          dialog2.dismiss();
        }
        return;
      default:
        TextInputLayout layout3 = (TextInputLayout) first;
        String link = (String) second;
        EditText linkInput = (EditText) third;
        Activity activity = (Activity) fourth;
        // Opens the player only when neither the passed link nor the field's current text is
        // reported unsupported, the link is non-empty and isSecureUrl accepts it; the field check
        // runs only if the link check returned false.
        if (!UnsupportedSites.showUnsupportedError(layout3, link)
            && !UnsupportedSites.showUnsupportedError(layout3, linkInput.getText().toString())
            && StringUtils.isNotEmpty(link)
            && BrowserUtils.isSecureUrl(link)) {
          Uri video = Uri.parse(link);
          Intent intent = new Intent(activity, VideoPlayerActivity.class);
          intent.setDataAndType(video, null);
          if (StringUtils.isNotEmpty(null)) {
            intent.putExtra("MEDIA_TITLE_PARAM", (String) null);
          }
          activity.startActivity(intent);
        }
    }
  }
}
