/*
 * Runs one of several background jobs on an AsyncTask, chosen by the taskType fixed at
 * construction, and every lifecycle callback switches on that same type. Type 0 runs app setup and
 * reports a failing exit code. Type 1 adds an adblock subscription row when its url is not yet
 * stored. Type 2 fetches a one-line notice and stores or clears a new-app url in
 * SharedPreferences. Type 3 probes a media link and passes the result to a weakly held dispatcher,
 * and type 4 migrates a storage tree while driving a MigrationDialogListener. The value
 * doInBackground returns is the only data onPostExecute receives, and it casts that value per
 * type.
 */
package app.background;

import app.logging.BrowserUtils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;

import app.media.MediaHelper;

import app.util.AppInitializer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicBoolean;

import app.stream.StreamResolver;

import app.download.ProbeListener;
import app.download.MediaInfo;
import app.download.DownloadDispatcher;

import command.CommandException;
import command.CommandTimeoutException;
import command.StaticFlags;
import command.ProcessControl;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import app.browser5.ServiceLocator;

import app.storage2.DatabaseHelper;

import app.migration.MigrationDialogListener;

import app.storage.copy.ByteCounterVisitor;
import app.storage.copy.MigrationJob;

import downloadui.DownloadTask;

import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;

import app.store2.MediaEntry;

import components.AppComponents;

import locks.LockRegistry;

import progress.ProgressCallback;

import app.resolve.LinkResolver;

import config.remote.Callback;

import executors.Executors2;

import playlist.Configuration2;

import media.Downloads;

import storage.StorageRoots;

import text.StringUtils;

import intercept.DebugMode;

import app.visitor.TreeVisitor;


import app.player4.ColorAttributes;
import app.common.MainHandler;

import app.prefs.PrefsReader;

public final class BackgroundTask extends AsyncTask {
  public static final int TYPE_DEFAULT = 0;

  /**
   * Selects the job, and it is final, so one instance only ever runs one kind of work. Types
   * outside 0 to 3 fall into the migration branch of doInBackground.
   */
  public final int taskType;
  /**
   * Meaning depends on the type: a Context for 0, a subscription name for 1, SharedPreferences for
   * 2, a WeakReference to the dispatcher for 3, and the migration source for 4.
   */
  public final Object payload;
  /**
   * Meaning depends on the type: the ProgressCallback for 0, the url for 1 and 2, the MediaInfo
   * for 3, and the DownloadTask for 4, whose extra is the listener, whose source is the Activity
   * and whose target is the destination path.
   */
  public final Object argument;

  /**
   * Used for types that have no dedicated constructor, such as 1 and 2.
   */
  public BackgroundTask(int taskType, Object payload, String argument) {
    this.taskType = taskType;
    this.payload = payload;
    this.argument = argument;
  }

  public BackgroundTask(Context context, ProgressCallback callback) {
    this.taskType = 0;
    this.payload = context;
    this.argument = callback;
  }

  /**
   * The dispatcher is held weakly so a pending probe does not keep it alive. onPostExecute skips
   * delivery once it has been collected.
   */
  public BackgroundTask(DownloadDispatcher dispatcher, MediaInfo info) {
    this.taskType = 3;
    this.payload = new WeakReference<>(dispatcher);
    this.argument = info;
  }

  public BackgroundTask(DownloadTask task, ColorAttributes source) {
    this.taskType = 4;
    this.argument = task;
    this.payload = source;
  }

  /**
   * Lets code outside this class reach the protected publishProgress of a given task.
   */
  public static void publishTaskProgress(BackgroundTask task, Object[] progress) {
    task.publishProgress(progress);
  }

  @Override
  public final void onProgressUpdate(Object[] values) {
    switch (taskType) {
      case 4:
        // doInBackground publishes a String array, so the varargs values arrive as that same array
        // and the cast holds. Only the first message is forwarded.
        String[] messages = (String[]) values;
        ((MigrationDialogListener) ((DownloadTask) argument).extra).onProgress(messages[0]);
        break;
      default:
        super.onProgressUpdate(values);
    }
  }

  @Override
  public final void onCancelled() {
    switch (taskType) {
      // A cancelled migration continues the dialog exactly as a successful one does, so the
      // listener moves on either way.
      case 4:
        ((MigrationDialogListener) ((DownloadTask) argument).extra).onContinue();
        break;
      default:
        super.onCancelled();
    }
  }

  @Override
  public final void onPreExecute() {
    switch (taskType) {
      case 4:
        ((MigrationDialogListener) ((DownloadTask) argument).extra).onStarted();
        break;
      default:
        super.onPreExecute();
    }
  }

  @Override
  public final Object doInBackground(Object[] params) {
    switch (taskType) {
      // A result of 0 means setup succeeded. Either command exception is turned into its own code,
      // which onPostExecute then treats as a failure.
      case 0: {
        int resultCode;
        try {
          Context ctx = (Context) payload;
          SetupTask.run(ctx);
          resultCode = 0;
        } catch (CommandTimeoutException e) {
          resultCode = e.code;
        } catch (CommandException e) {
          resultCode = e.code;
        }

        return resultCode;
      }
      case 1: {
        StreamResolver resolver = StringUtils.getStreamResolver();
        String url = (String) argument;
        resolver.getClass();
        ServiceLocator.getAdblockSubscriptionDao().getClass();
        boolean exists;
        // The lookup is taken under the shared registry lock so it is serialized with other code
        // that holds that lock. The query is limited to one row because only existence matters.
        synchronized (LockRegistry.lock) {
          Cursor cursor = DatabaseHelper.getInstance().getReadableDatabase().query("adblock_subscriptions",
                  new String[]{"url"}, "url =?", new String[]{url}, (String) null, (String) null, (String) null, "1");
          exists = cursor.getCount() > 0;
          cursor.close();
        }

        // Inserting only when no row matches keeps the same url from being added twice. The entry
        // is built from the name in payload and the url in argument.
        if (!exists) {
          String name = (String) payload;
          String subscriptionUrl = (String) argument;
          MediaEntry entry = new MediaEntry(name, subscriptionUrl);
          StringUtils.getStreamResolver().getClass();
          StreamResolver.insert(entry);
          if (DebugMode.isEnabled()) {
            StreamResolver.buildUrl("e");
            MediaHelper.fetchFilter(entry, 0);
          }
        }

        return null;
      }
      case 2: {
        try {
          HttpRequest conn = new HttpRequest();
          conn.setUrl((String) argument);
          conn.useCaches = false;
          FetchResponse response = conn.execute();
          InputStream is;
          if (response.getResponseCode() == 200) {
            is = response.getInputStream();
          } else {
            is = null;
          }

          if (is == null) {
            return null;
          }

          // Only the first line of the body is read. A missing body, a non-200 status or an empty
          // response all end with a null result.
          try (InputStream stream = is) {
            String line;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
              line = reader.readLine();
            }

            if (line == null) {
              return null;
            }

            // Expected format: "<marker> <url>"; only a secure or market:// url is accepted
            StringTokenizer tokenizer = new StringTokenizer(line, " ");
            // A line with fewer than two space-separated tokens makes nextToken throw. The outer
            // catch then logs the error and returns null.
            String checksum = tokenizer.nextToken();
            String newUrl = tokenizer.nextToken();
            if (!checksum.equals("deadbeef") || !BrowserUtils.isSecureUrl(newUrl) && (!StringUtils.isValidUrl(newUrl) || !newUrl.startsWith("market://"))) {
              newUrl = null;
            }

            if (newUrl == null) {
              "New app notification is invalid: ".concat(line);
              StreamResolver.buildUrl("a");
            }
            return newUrl;
          }
        } catch (Exception e) {
          BrowserUtils.logThrowable(e);
          StreamResolver.buildUrl("a");
          return null;
        }
      }
      case 3: {
        // The listener starts as not encrypted and directly playable. If the probe reports nothing
        // before the wait ends, these defaults are the values onPostExecute applies.
        ProbeListener probeListener = new ProbeListener();
        probeListener.hasEncryptedStream = new AtomicBoolean(false);
        probeListener.isDirectPlayable = new AtomicBoolean(true);
        LinkResolver probe = new LinkResolver(new Callback(14, this));
        MediaInfo mediaArg = (MediaInfo) argument;
        probe.resolve(mediaArg.request, (Configuration2) mediaArg.source, Executors2.DEFAULT, probeListener);
        // The listener is returned after this bounded wait, whatever state it is in at that point.
        probe.awaitResolve(1000L);
        return probeListener;
      }
      default: {
        Exception error = null;
        try {
          // Any exception from the steps below is not thrown but returned, and onPostExecute
          // reports it through onPathChanged.
          this.publishProgress(new String[]{StringUtils.getString(R.string.migrationCalculatingSizeMsg)});
          // Runs before the job starts so that the space check for the target can stop the
          // migration early, by throwing into the catch below.
          this.migrateStorage();
          ContentResolver resolver = ((Activity) ((DownloadTask) argument).source).getContentResolver();
          ColorAttributes src = (ColorAttributes) payload;
          String target = (String) ((DownloadTask) argument).target;
          ProgressCallback scanner = new ProgressCallback(this);
          MigrationJob job = new MigrationJob();
          job.resolver = resolver;
          job.source = (app.storage.ColorAttributes) src;
          job.tempDir = new File(target);
          // Records whether the target directory lies inside the source tree, which the migration
          // job receives as isTree.
          job.isTree = ColorAttributes.contains(src, new File(target));
          job.mediaScanner = scanner;
          job.runMigration();
          if (AppInitializer.isEnabled()) {
            StringUtils.onMigrationFinished((Activity) ((DownloadTask) argument).source);
          } else {
            StringUtils.onMigrationFinishedLegacy((Activity) ((DownloadTask) argument).source);
          }

          Downloads downloads = MyApplication.getInstance().getComponent();
          String path = (String) ((DownloadTask) argument).target;
          downloads.getClass();
          Handler mainHandler = MainHandler.handler;
          (new File(path, ".nomedia")).delete();
          downloads.scanDirectory((String) ((DownloadTask) argument).target);
        } catch (Exception e) {
          error = e;
          BrowserUtils.logThrowable(e);
        }

        return error;
      }
    }
  }

  @Override
  public final void onPostExecute(Object param) {
    switch (taskType) {
      case 0: {
        Integer result = (Integer) param;
        // Success returns early. Only a nonzero code is reported with the context and then passed
        // on to ProcessControl.handleExitCode.
        if (result == 0) {
          ProgressCallback callback = (ProgressCallback) argument;
          callback.getClass();
          MyApplication application = MyApplication.instance;
          StreamResolver.buildUrl("MyApplication");
          return;
        }

        Context ctx = (Context) payload;
        SetupTask.reporter.report(result, ctx, "pi");
        ProgressCallback callback = (ProgressCallback) argument;
        int rcode = result;
        callback.getClass();
        MyApplication application = MyApplication.instance;
        AtomicBoolean flag = StaticFlags.enabled;
        ProcessControl.handleExitCode(rcode);
        StreamResolver.buildUrl("MyApplication");
        break;
      }
      case 1:
      default:
        super.onPostExecute(param);
        break;
      case 2: {
        String newUrl = (String) param;
        // A valid url is saved under NEW_APP_URL_KEY, and a null result clears any earlier saved
        // value, so the preference always reflects the latest check.
        if (newUrl != null) {
          SharedPreferences prefs = (SharedPreferences) payload;
          "NewAppUrl available: ".concat(newUrl);
          StreamResolver.buildUrl("a");
          prefs.edit().putString("NEW_APP_URL_KEY", newUrl).apply();
        } else {
          SharedPreferences cache = (SharedPreferences) payload;
          if (cache.contains("NEW_APP_URL_KEY")) {
            StreamResolver.buildUrl("a");
            cache.edit().remove("NEW_APP_URL_KEY").apply();
          }
        }
        break;
      }
      case 3: {
        ProbeListener probe = (ProbeListener) param;
        // Nothing is delivered if the task was cancelled or the dispatcher has already been
        // collected.
        if (!this.isCancelled() && ((WeakReference) payload).get() != null) {
          // Only fields that are still null take the probe's values, so anything already set on
          // the MediaInfo wins.
          if (((MediaInfo) argument).hasPlaylistFlag == null) {
            MediaInfo playlistInfo = (MediaInfo) argument;
            playlistInfo.hasPlaylistFlag = probe.isDirectPlayable.get();
          }

          if (((MediaInfo) argument).encrypted == null) {
            MediaInfo encryptionInfo = (MediaInfo) argument;
            encryptionInfo.encrypted = probe.hasEncryptedStream.get();
          }

          DownloadDispatcher dispatcher = (DownloadDispatcher) ((WeakReference) payload).get();
          MediaInfo info = (MediaInfo) argument;
          dispatcher.handleRequest(info);
        }
        break;
      }
      case 4: {
        Exception e = (Exception) param;
        if (e != null) {
          ((MigrationDialogListener) ((DownloadTask) argument).extra).onPathChanged(e.getLocalizedMessage());
        } else {
          ColorAttributes src = (ColorAttributes) payload;
          // After a successful migration, each download directory that lies under the source is
          // dropped from the saved set of old install directories. The set is written back only
          // when the removal actually changed it.
          for (String path : (ArrayList<String>) AppComponents.getInstance().getDownloadDirectories()) {
            File dir = ColorAttributes.toFile(path);
            if (dir != null && ColorAttributes.contains(src, dir)) {
              String oldDwnDir = dir.getAbsolutePath();
              Set foundDirs = (new PrefsReader(MyApplication.getInstance().getSharedPreferences("oldPublicDownloadDirectoryDetectorStateSettings", 0))).getStringSet("foundOldInstallDirectories", new HashSet<>());
              if (foundDirs.remove(oldDwnDir)) {
                MyApplication.getInstance().getSharedPreferences("oldPublicDownloadDirectoryDetectorStateSettings", 0).edit().putStringSet("foundOldInstallDirectories", foundDirs).apply();
              }
            }
          }

          ((MigrationDialogListener) ((DownloadTask) argument).extra).onContinue();
        }
        break;
      }
    }
  }

  public final void migrateStorage() {
    StorageRoots roots = (StorageRoots) AppComponents.getInstance().storageRoots;
    // The storage root is looked up for the target path among the configured search paths.
    String storageRoot = roots.findRootFor((String) ((DownloadTask) argument).target, roots.searchPaths);
    boolean insideRoot;
    // The source counts as inside the root when it contains either the root itself or the default
    // album folder under that root.
    if (ColorAttributes.contains((ColorAttributes) payload, ColorAttributes.toFile(storageRoot))) {
      insideRoot = true;
    } else if (ColorAttributes.contains((ColorAttributes) payload, new File(new File(storageRoot, StringUtils.getString(R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath()))) {
      insideRoot = true;
    } else {
      insideRoot = false;
    }

    // The flag passed is 1 when the source is outside the root and 0 when it is inside, since the
    // value is XORed with 1.
    ByteCounterVisitor counter = new ByteCounterVisitor(1 ^ (insideRoot ? 1 : 0));
    TreeVisitor walker = new TreeVisitor((ColorAttributes) payload, counter);
    // The tree is walked only when the source reports it is ready. Otherwise the counter receives
    // no visits before its total is checked.
    if (((ColorAttributes) payload).isReady()) {
      walker.visit((ColorAttributes) payload);
    }

    // Checks the target against the byte total the walk collected. An exception thrown here aborts
    // the migration in doInBackground.
    ColorAttributes.checkAvailableSpace((String) ((DownloadTask) argument).target, counter.total);
  }
}
