/*
 * Packs many small callbacks into one class: an int kind, fixed at construction, picks the branch
 * that each interface method runs. The same kind value means unrelated things in different
 * methods, and a kind a method has no case for falls to that method's default branch. Methods
 * without a switch ignore kind, and no method calls another except createExtractorsFor. Each
 * branch casts its argument to the type it expects and fails with ClassCastException otherwise.
 */
package app.index;

import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import actions.PlayerActions;

import bundle.BundleCreator;
import bundle.Bundleable;

import checks.Preconditions;

import collect.Ranking;
import collect.RenameListener;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.ComponentFactory;
import components.TabManager;

import cues.CueOrder;

import app.dialog.DismissCallback;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import formats.StreamExtractor;

import functions.Mapper;

import app.interop.ObjectAdapter;
import interop.VersionEntry;
import interop.VersionPublisher;

import lists.ListUtils;

import loader.ValueRange;

import lookup.ComponentLookup;

import mapping.MappedValue;

import metadata.FramePredicate;

import app.migration.MigrationDialogState;

import app.model.TaskRef;
import app.model.TaskSummary;

import app.playlist.PlaylistParseException;

import app.presets.Resolver;

import provision.ProvisionEvent;
import provision.ProvisionOwner;
import provision.ProvisionRequest;

import scheduling.DelayedTabTask;

import session.BrowseParams;
import session.ConnectRequest;
import session.ControllerRef;
import session.HostTask;
import session.ItemsTask;
import session.RemoteCallback;
import session.RemoteTask;
import session.SessionButton;
import session.SessionCommand;
import session.SessionHost;
import session.SessionPlayer;
import session.SessionStub;
import session.StateTask;
import session.StateUpdate;

import app.sites.eporner.EpornerException;

import text.StringUtils;

import sync.TrackPredicate;

import timing.TimedCueResolver;
import timing.TimedCues;

import app.model3.Track;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import util.Clock;
import util.Event;
import util.Sink;

public final class SwitchDelegate implements ExtractorsFactory, FramePredicate, BundleCreator, ItemsTask, Sink, RemoteTask, StateTask,
        Resolver, DismissCallback, TrackPredicate, ComponentFactory, Mapper, HostTask, Event {
    /**
     * Every switch below reads this value. For example, kind 1 makes apply build a
     * ProvisionRequest and makes create return ExecutorsRegistrar.a.get().
     */
    public final int kind;


    /**
     * Sets kind 1 and ignores all its arguments. It differs from the next constructor only in the
     * order of the int and the long, so the argument types alone decide between kind 1 and kind 0.
     */
    public SwitchDelegate(ProvisionOwner caller, int size, long timeoutUs) {
        this.kind = 1;
    }

    public SwitchDelegate(ProvisionOwner caller, long size, int timeoutMs) {
        this.kind = 0;
    }

    /**
     * Only kind is kept; the other arguments are unused.
     */
    public SwitchDelegate(String tag, int per, int at, BrowseParams pos, int kind) {
        this.kind = kind;
    }

    public SwitchDelegate(int kind) {
        this.kind = kind;
    }


    /**
     * Hands the list straight to the player's setItems; the controller reference is not consulted.
     */
    @Override
    public final void runWithItems(SessionPlayer rxPtsOffsetUs, ControllerRef capabilities, List extraArgs) {
        int rxPtsOffsetUs_ = SessionStub.VERSION;
        rxPtsOffsetUs.setItems(extraArgs);
    }

    /**
     * Kinds 2 and 3 read the start time and duration from TimedCues, kind 4 returns its argument
     * unchanged, and kind 1 wraps a Clock in a ProvisionRequest.
     */
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 1:
                return new ProvisionRequest((Clock) obj);
            case 2:
                TimedCues startCues = (TimedCues) obj;
                Ranking order = CueOrder.ORDER;
                return startCues.startTimeUs;
            case 3:
                TimedCues durationCues = (TimedCues) obj;
                Ranking order3 = CueOrder.ORDER;
                return durationCues.durationUs;
            case 4:
                return (MappedValue) obj;
            default:
                TimedCues timed = (TimedCues) obj;
                RenameListener renameListener = TimedCueResolver.DEFAULT;
                // A start time of Long.MIN_VALUE + 1 becomes 0, while a value such as 2,500,000
                // passes through unchanged.
                return timed.startTimeUs == -9223372036854775807L ? 0L : timed.startTimeUs;
        }
    }

    /**
     * Both branches behave the same: the cast and the getClass call throw ClassCastException for a
     * non-event and NullPointerException for null, and nothing else happens.
     */
    @Override
    public final void consume(Object obj) {
        switch (kind) {
            case 0:
                ProvisionEvent event = (ProvisionEvent) obj;
                event.getClass();
                return;
            default:
                ProvisionEvent otherEvent = (ProvisionEvent) obj;
                otherEvent.getClass();
                return;
        }
    }

    /**
     * Kinds 20, 23 and 25 to 28 map to play, pause, prepare, stop, next and previous. Any other
     * kind, including 21, 22 and 24, seeks to the default position.
     */
    @Override
    public final void invoke(Object obj) {
        switch (kind) {
            case 20:
                SessionPlayer player20 = (SessionPlayer) obj;
                player20.play();
                break;
            case 23:
                SessionPlayer player23 = (SessionPlayer) obj;
                player23.pause();
                break;
            case 25:
                SessionPlayer player25 = (SessionPlayer) obj;
                player25.prepare();
                break;
            case 26:
                SessionPlayer player26 = (SessionPlayer) obj;
                int stubVersion = SessionStub.VERSION;
                player26.stop();
                break;
            case 27:
                SessionPlayer player27 = (SessionPlayer) obj;
                int stubVersion27 = SessionStub.VERSION;
                player27.seekToNext();
                break;
            case 28:
                SessionPlayer player28 = (SessionPlayer) obj;
                player28.seekToPrevious();
                break;
            default:
                SessionPlayer player0 = (SessionPlayer) obj;
                player0.seekToDefaultPosition();
                break;
        }
    }

    // Matches the frame ids "COMM" and "MLLT"
    @Override
    public final boolean evaluate(int type, int offsetBytes, int sizeBytes, int av1DecoderConfig,
                           int ains) {
        // Because && binds tighter than ||, this is two alternatives. The three middle arguments
        // must equal one fixed triple, and then either the last argument matches that triple's
        // fourth value or type is 2, which skips the last check.
        return offsetBytes == 67 && sizeBytes == 79 && av1DecoderConfig == 77
                && (ains == 77 || type == 2)
                || offsetBytes == 77 && sizeBytes == 76 && av1DecoderConfig == 76 && (ains == 84 || type == 2);
    }

    /**
     * Forwards the value to the callback; a RemoteException from send propagates to the caller.
     */
    @Override
    public final void dispatch(RemoteCallback cb, int bpp) throws RemoteException {
        cb.send(bpp);
    }


    @Override
    public final void applyState(SessionPlayer provisionResponse, StateUpdate provisioningState) {
        PlayerActions.run(provisionResponse, provisioningState);
    }

    /**
     * Kinds 1, 2 and 3 call get() on three different ExecutorsRegistrar fields. Kind 4 ignores the
     * container and returns DelayedTabTask.INSTANCE. Any kind above 12 or below 0 falls to
     * FirebaseSessionsRegistrar.a.
     */
    @Override
    public Object create(ComponentLookup container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                TabManager tabManager = ExecutorsRegistrar.a;
                return DelayedTabTask.INSTANCE;
            case 5:
                return TransportRegistrar.a(container);
            case 6:
                return FirebaseInstallationsRegistrar.a(container);
            case 7:
                // Kind 7 builds a publisher from every VersionEntry in the container, paired with
                // one ObjectAdapter that all calls share.
                Set primarySets = container.setOf(VersionEntry.class);
                ObjectAdapter sharedInstance = ObjectAdapter.sharedInstance;
                if (sharedInstance == null) {
                    synchronized (ObjectAdapter.class) {
                        // Reading the field again inside the lock lets a thread that waited for
                        // the lock reuse the adapter another thread just stored, instead of
                        // replacing it.
                        sharedInstance = ObjectAdapter.sharedInstance;
                        if (sharedInstance == null) {
                            ObjectAdapter newSharedInstance = new ObjectAdapter(0);
                            ObjectAdapter.sharedInstance = newSharedInstance;
                            sharedInstance = newSharedInstance;
                        }
                    }
                }
                return new VersionPublisher(primarySets, sharedInstance);
            case 8:
                return FirebaseSessionsRegistrar.e(container);
            case 9:
                return FirebaseSessionsRegistrar.b(container);
            case 10:
                return FirebaseSessionsRegistrar.d(container);
            case 11:
                return FirebaseSessionsRegistrar.f(container);
            case 12:
                return FirebaseSessionsRegistrar.c(container);
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }


    @Override
    public final void onNeverShowChanged(boolean shown) {
        // Writes the argument unchanged under this key; there is no inversion, so callers must
        // pass the value the key expects.
        MigrationDialogState.preferences.putBoolean("dontShowMigrationInfoDialog", shown);
    }


    /**
     * Kind 11 rebuilds a SessionButton, kind 12 a ConnectRequest, and every other kind
     * BrowseParams. A missing nested bundle becomes Bundle.EMPTY.
     */
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        int first = this.kind;
        int length = 0;
        switch (first) {
            case 11:
                Bundle bundle1 = bundle.getBundle(SessionButton.KEY_SESSION_COMMAND);
                SessionCommand fromBundle = bundle1 == null ? null : (SessionCommand) SessionCommand.CREATOR.fromBundle(bundle1);
                int fromTypeBundle2 = bundle.getInt(SessionButton.KEY_PLAYER_COMMAND, -1);
                int fromTypeBundle3 = bundle.getInt(SessionButton.KEY_ICON, 0);
                CharSequence string = bundle.getCharSequence(SessionButton.KEY_DISPLAY_NAME, "");
                Bundle bundle2 = bundle.getBundle(SessionButton.KEY_EXTRAS);
                boolean enabled = bundle.getBoolean(SessionButton.KEY_ENABLED, false);
                Bundle extras = bundle2 == null ? Bundle.EMPTY : bundle2;
                // A player command of -1 means none was stored. When one is present, the session
                // command must be absent or checkState fails.
                if (fromTypeBundle2 != -1) {
                    Preconditions.checkState(
                            "sessionCommand is already set. Only one of sessionCommand and playerCommand should be set.",
                            fromBundle == null);
                } else {
                    fromTypeBundle2 = -1;
                }
                // The button gets a new Bundle built from the extras, so later top-level changes
                // to the bundle read from the source don't show up in it.
                Bundle bundle123 = new Bundle(extras);
                // Exactly one of the two commands must be set. A null session command with player
                // command 5 passes, while neither being set reaches the exception below; both
                // being set already failed above.
                if ((fromBundle == null) != (fromTypeBundle2 == -1)) {
                    length = 1;
                }
                if (length != 0) {
                    return new SessionButton(fromBundle, fromTypeBundle2, fromTypeBundle3, string, bundle123, enabled);
                }
                throw new IllegalStateException("Exactly one of sessionCommand and playerCommand should be set");
            case 12:
                int first1 = bundle.getInt(ConnectRequest.KEY_VERSION, 0);
                int first2 = bundle.getInt(ConnectRequest.KEY_INTERFACE_VERSION, 0);
                String fromBundle1 = bundle.getString(ConnectRequest.KEY_PACKAGE_NAME);
                // Fails with NullPointerException when the package name key is missing.
                fromBundle1.getClass();
                int fromBundle2 = bundle.getInt(ConnectRequest.KEY_PID, 0);
                // getInt returns 0 both for a stored 0 and for a missing key, so the key's
                // presence is checked separately.
                Preconditions.checkArgument(bundle.containsKey(ConnectRequest.KEY_PID));
                Bundle bundle12 = bundle.getBundle(ConnectRequest.KEY_HINTS);
                return new ConnectRequest(first1, first2, fromBundle1, fromBundle2, bundle12 == null ? Bundle.EMPTY : bundle12);
            default:
                Bundle bundle13 = bundle.getBundle(BrowseParams.KEY_EXTRAS);
                boolean z2 = bundle.getBoolean(BrowseParams.KEY_RECENT, false);
                boolean z3 = bundle.getBoolean(BrowseParams.KEY_OFFLINE, false);
                boolean z4 = bundle.getBoolean(BrowseParams.KEY_SUGGESTED, false);
                return new BrowseParams(bundle13 == null ? Bundle.EMPTY : bundle13, z2, z3, z4);
        }
    }

    /**
     * Ignores both arguments and returns the same single-extractor array that createExtractors
     * builds.
     */
    @Override
    public Extractor[] createExtractorsFor(Uri uri, Map map) {
        return createExtractors();
    }


    @Override
    public final Object produce(SessionHost host, ControllerRef controller, int index) {
        switch (kind) {
            case 0:
                ListUtils.check(host);
                throw null;
            default:
                ListUtils.check(host);
                throw null;
        }
    }


    /**
     * Each call allocates a new array holding one new StreamExtractor, so callers don't share
     * extractor instances.
     */
    public final Extractor[] createExtractors() {
        return new Extractor[]{new StreamExtractor()};
    }

    /**
     * Kinds 6 and 7 test a TaskRef's item, 8 and 9 a TaskSummary's type, and 11 and 12 a Track.
     * Every other kind treats the argument as a Long time.
     */
    @Override
    public final boolean accept(Object version) {
        int key = this.kind;
        boolean z = false;
        switch (key) {
            case 6:
                return ((TaskRef)version).item.isEnabled();
            case 7:
                return ((TaskRef)version).item.isEnabled();
            case 8:
                return ((TaskSummary)version).type == 2 || ((TaskSummary)version).type == 0;
            case 9:
                return ((TaskSummary)version).type == 1;
            case 11:
                String codecs = ((Track)version).codec;
                return StringUtils.isNotEmpty(codecs) && codecs.startsWith("image/");
            case 12:
                return ((Track)version).isVideo();
            default:
                // The default branch accepts values in [0, ValueRange.end). With an end of
                // 5,000,000, 4,999,999 passes while 5,000,000 and -1 fail; a null argument throws
                // on unboxing.
                long leftEndUs = (Long) version;
                if (leftEndUs >= 0) {
                    long rightEndUs = ValueRange.end;
                    if (leftEndUs < rightEndUs) {
                        z = true;
                    }
                } else {
                    long lockedMinStartUs = ValueRange.minStart;
                }
                return z;
        }
    }

    /**
     * Every branch, the default included, builds the same exception type from fieldName, so kind
     * never changes the result.
     */
    @Override
    public PlaylistParseException create(String fieldName) {
        switch (kind) {
            case 0:
                return new EpornerException(fieldName);
            case 1:
                return new EpornerException(fieldName);
            case 2:
                return new EpornerException(fieldName);
            case 3:
                return new EpornerException(fieldName);
            default:
                return new EpornerException(fieldName);
        }
    }
}
