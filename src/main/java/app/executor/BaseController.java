/*
 * Serves as a shared base for several unrelated controllers that keep all their state in two
 * untyped slots, primary and secondary, whose types are fixed by the constructor used. Each method
 * casts the slots to what it expects, so only methods that match the constructor may be called.
 * The pairings are as follows: a context and class for createFetcher, a DialogController for
 * registerReceiver and unregisterReceiver, a name for prefs and loadCreator, a message frame for
 * showMessage and hide, and the no-argument setup for count, fail and addCallback. decryptAead
 * checks a trailing 16-byte tag before it decrypts in 64-byte blocks.
 */
package app.executor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.cj0;
import com.google.android.gms.internal.ads.ds;
import com.google.android.gms.internal.ads.es;
import com.google.android.gms.internal.ads.fs;
import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.ads.m51;
import com.google.android.gms.internal.ads.n60;
import com.google.android.gms.internal.ads.nz;
import com.google.android.gms.internal.ads.rq0;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.AEADBadTagException;

import valnonix.apps.vd.R;

import app.logging.BrowserUtils;
import b7.ConfigSource;
import il.IntentHelper;
import app.stream.StreamResolver;
import le.ConfigLines;
import le.ConfigListener;
import le.ParseConfig;
import m7.RemoteContexts;
import q5.Fetcher;
import q5.FetcherFactory;
import q5.FetcherRegistry;
import r5.FileFetcher;
import v7.LoadException;

public abstract class BaseController implements FetcherFactory, ConfigListener {
	
	/**
	 * These slots hold whatever the chosen constructor stored, and a method may only be used when
	 * its casts match those types.
	 */
	public Object primary, secondary;
	
	@Override
	public final Fetcher createFetcher(FetcherRegistry fetcherRegistry) {
		// Expects the Context/Class constructor: the class in secondary builds both the File and
		// the Uri fetchers from the registry and is also passed to FileFetcher itself.
		return new FileFetcher((Context) primary,
				fetcherRegistry.build(File.class, (Class) secondary),
				fetcherRegistry.build(Uri.class, (Class) secondary),
				(Class) secondary);
	}
	
	public abstract IntentFilter createFilter();
    public abstract int getSource();
    
    public abstract Object asInterface(IBinder iBinder);
    public abstract void onTrigger();
    public abstract void onHidden();
    
	public final void unregisterReceiver() {
		Object receiver = primary;
		if ((BroadcastReceiver) receiver != null) {
			// Unregistering a receiver that was never registered throws IllegalArgumentException,
			// which is ignored so registerReceiver can call this first without checking; clearing
			// primary afterwards means the next registration builds a new receiver.
			try {
				((DialogController)secondary).context.unregisterReceiver((BroadcastReceiver) receiver);
			} catch (IllegalArgumentException ignored) {
			}

			primary = null;
		}
	}
	
	public final SharedPreferences prefs() {
		initPrefs();
		return (SharedPreferences) secondary;
	}
	
	/**
	 * Loads the creator at most once. The first call instantiates the class named in primary from
	 * the remote context's class loader, passes it through asInterface and caches the result in
	 * secondary. Later calls return the cached value and ignore context.
	 */
	public final Object loadCreator(Context context) throws LoadException {
        if (secondary == null) {
        	IntentHelper.requireNotNull(context);
        	Context remoteContext = RemoteContexts.getRemoteContext(context);
            if (remoteContext == null) {
                throw new LoadException("Could not get remote context.");
            }
            ClassLoader classLoader = remoteContext.getClassLoader();
            try {
            	secondary = this.asInterface(((IBinder) classLoader.loadClass((String) primary).newInstance()));
            } catch (ClassNotFoundException e) {
                throw new LoadException("Could not load creator class.", e);
            } catch (InstantiationException e2) {
                throw new LoadException("Could not instantiate creator.", e2);
            } catch (IllegalAccessException e3) {
                throw new LoadException("Could not access creator.", e3);
            }
        }
        return secondary;
    }
	
	/**
	 * Hides alert message
	 */
	public final void hide() {
		((FrameLayout) primary).setVisibility(View.GONE);
		this.onHidden();
	}
	
	public final void initPrefs() {
		
		if ((SharedPreferences) secondary == null) {
			secondary = BrowserUtils.application.getSharedPreferences((String) primary,
					Context.MODE_PRIVATE);
		}
	}
	
	/**
	 * apply updates the in-memory preferences at once and writes to disk in the background; the
	 * time is in wall-clock milliseconds.
	 */
	public final void saveLastShownTime() {
		prefs().edit()
				.putLong("LAST_SHOWN_TIME_KEY", System.currentTimeMillis())
				.apply();
	}
	
	/**
	 * Because unregisterReceiver clears primary, every call ends up creating a fresh MultiReceiver
	 * of kind 0, whose onReceive calls this controller's onTrigger.
	 */
	public final void registerReceiver() {
		unregisterReceiver();

		IntentFilter intentFilter = this.createFilter();

		// A null filter or one with no actions leaves the controller unregistered, so a subclass
		// can opt out by returning such a filter from createFilter.
		if (intentFilter != null && intentFilter.countActions() != 0) {
			if ((BroadcastReceiver) primary == null) {
				primary = new MultiReceiver(0, this);
			}

			((DialogController)secondary).context.registerReceiver((BroadcastReceiver) primary,
					intentFilter);
		}
	}
	
	/**
	 * @param msgStr Message string resource
	 * @param msgIcon Message icon resource, or -1 for none
	 * @param msgListener Message click listener
	 * @param endButtonIcon End button icon resource
	 * @param endButtonListener End button click listener
	 */
	public final void showMessage(int msgStr, int msgIcon, View.OnClickListener msgListener, int endButtonIcon,
			View.OnClickListener endButtonListener) {
		((FrameLayout) primary).setVisibility(View.VISIBLE);
		if (msgIcon != -1) {
			((ImageView) ((View) secondary).<ImageView> findViewById(R.id.startIcon)).setImageResource(msgIcon);
		} else {
			((ImageView) ((View) secondary).<ImageView> findViewById(R.id.startIcon)).setImageDrawable(null);
		}
		((TextView) ((View) secondary).<TextView> findViewById(R.id.msg)).setText(msgStr);
		((View) secondary).setOnClickListener(msgListener);
		// Lookups go through secondary, which the FrameLayout constructor sets to the frame
		// itself, so the icon, text and end button are children of the inflated message layout.
		ImageView endButton = ((View) secondary).findViewById(R.id.endButton);
		endButton.setImageResource(endButtonIcon);
		endButton.setOnClickListener(endButtonListener);
	}
	
	public final void showWarning(int msgStr, View.OnClickListener msgListener, View.OnClickListener endButtonListener) {
		this.showMessage(msgStr, R.drawable.ic_msg_warning, msgListener, R.drawable.ic_button_cancel,
				endButtonListener);
	}
	
	public BaseController(final n60 n60, final ConfigSource configSource) {
        super();
        secondary = n60;
        this.primary = configSource;
    }
	
	/**
	 * The last 16 bytes of the buffer's remaining data are the tag and the rest is ciphertext. The
	 * tag is checked before anything is decrypted, and the result is a new array of the ciphertext
	 * length. The caller's buffer is left with its limit moved back 16 bytes so that it excludes
	 * the tag.
	 */
	public final byte[] decryptAead(final ByteBuffer byteBuffer, final byte[] nonce, final byte[] associatedData) throws GeneralSecurityException {
        if (byteBuffer.remaining() >= 16) {
            final int position = byteBuffer.position();
            final byte[] tag = new byte[16];
            ((Buffer) byteBuffer).position(byteBuffer.limit() - 16);
            byteBuffer.get(tag);
            ((Buffer) byteBuffer).position(position);
            ((Buffer) byteBuffer).limit(byteBuffer.limit() - 16);
            byte[] aad;
            if (associatedData == null) {
                aad = new byte[0];
            }
            else {
                aad = associatedData;
            }
            try {
                // The MAC key is the first 32 bytes of the block that the m51 in secondary returns
                // for this nonce with counter 0.
                final ByteBuffer macKeyStream = ((m51)secondary).C(nonce, 0);
                final byte[] macKey = new byte[32];
                macKeyStream.get(macKey);
                // Rounds the AAD length up to a multiple of 16 by adding 15 and clearing the low
                // four bits: 5 gives (5 + 15) & ~15 = 16, and 16 stays 16.
                final int aadPaddedLength = aad.length + 0 + 15 & 0xFFFFFFF0;
                final int remaining = byteBuffer.remaining();
                // The MAC input is the padded AAD, then the padded ciphertext, then 16 bytes
                // holding the two lengths as little-endian longs. With 5 bytes of AAD and 20 of
                // ciphertext, that is 16 + 32 + 16 = 64 bytes, and the zeroes from allocate fill
                // the padding gaps.
                final int macInputLength = aadPaddedLength + (remaining + 15 & 0xFFFFFFF0) + 16;
                final ByteBuffer macInput = ByteBuffer.allocate(macInputLength).order(ByteOrder.LITTLE_ENDIAN);
                macInput.put(aad);
                ((Buffer) macInput).position(aadPaddedLength);
                // This consumes the ciphertext, which is why the position is restored after the
                // check.
                macInput.put(byteBuffer);
                ((Buffer) macInput).position(macInputLength - 16);
                macInput.putLong(aad.length);
                macInput.putLong(remaining);
                if (!MessageDigest.isEqual(rq0.G0(macKey, macInput.array()), tag)) {
                    throw new GeneralSecurityException("invalid MAC");
                }
            }
            catch (GeneralSecurityException ex) {
                // Any failure during the check, including a mismatched tag, is rethrown as
                // AEADBadTagException.
                throw new AEADBadTagException(ex.toString());
            }
            ((Buffer) byteBuffer).position(position);
            final m51 cipher = (m51)primary;
            cipher.getClass();
            final ByteBuffer plaintext = ByteBuffer.allocate(byteBuffer.remaining());
            if (nonce.length != cipher.A()) {
                final int nonceLength = cipher.A();
                throw new GeneralSecurityException(kd1.i("The nonce length (in bytes) must be ", nonceLength));
            }
            final int remainingBytes = byteBuffer.remaining();
            final int blockCount = remainingBytes / 64;
            // Runs blockCount + 1 passes with counter cipher.a + i. Each full pass hands rq0.z0 64
            // bytes, and the last pass takes the remainder. For 130 bytes, blockCount = 2: passes
            // 0 and 1 take 64 bytes each and pass 2 takes 2. For 128 bytes, the last pass takes 0.
            for (int i = 0; i < blockCount + 1; ++i) {
                final ByteBuffer keyStream = cipher.C(nonce, cipher.a + i);
                if (i == blockCount) {
                    rq0.z0(plaintext, byteBuffer, keyStream, remainingBytes % 64);
                }
                else {
                    rq0.z0(plaintext, byteBuffer, keyStream, 64);
                }
            }
            return plaintext.array();
        }
        throw new GeneralSecurityException("ciphertext too short");
    }
	
	/**
	 * The name stored here serves initPrefs or loadCreator, and secondary stays null until one of
	 * them fills it.
	 */
	public BaseController(final String s) {
        super();
        primary = s;
    }
	
	/**
	 * Pairs the ds in primary with a counter starting at zero, and attaches a cj0 callback that
	 * holds this controller through rq0.H2; count, fail and addCallback rely on this setup.
	 */
	public BaseController() {
        super();
        primary = new ds();
        secondary = new AtomicInteger(0);
        rq0.H2((ds)primary, new cj0(6, this), bs.f);

    }
	
	public final int count() {
        return ((AtomicInteger) this.secondary).get();
    }
	
	public final void fail() {
        final Exception ex = new Exception();
        ((ds)primary).setException(ex);
    }
	
	/**
	 * Wraps fs and es in an nz and attaches it to the same ds, with the same bs.f argument the
	 * constructor uses.
	 */
	public final void addCallback(final fs fs, final es es) {
        final nz success = new nz(fs, es, 16, 0);
        rq0.H2((ds)primary, success, bs.f);
    }
	
	/**
	 * Reads every line of the stream into a ConfigLines list, which goes to primary, with
	 * ParseConfig.UTF_8 in secondary; the local named primary holds that parse setting, not the
	 * field.
	 */
	public BaseController(final InputStream inputStream) {
        super();
        final ParseConfig primary = ParseConfig.UTF_8;
        final ConfigLines lines = new ConfigLines();
        lines.offset = 0;
        lines.enabled = true;
        try {
            // 5000 is only the initial capacity, and the list grows past it as needed.
            lines.entries = new ArrayList<String>(5000);
            lines.offset = 0;
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                lines.entries.add(line);
            }
        }
        catch (IOException t) {
            // On a read error, the lines read so far are kept, the error is logged and
            // StreamResolver.buildUrl is called with q; the constructor still completes normally.
            BrowserUtils.logThrowable(t);
            StreamResolver.buildUrl("q");
        }
        this.primary = lines;
        this.secondary = primary;
    }
	
	public BaseController(final FrameLayout frameLayout) {
        super();
        primary = frameLayout;
        // With a non-null root, inflate attaches vc_msg to the frame and returns the frame itself,
        // so primary and secondary name the same view.
        secondary = LayoutInflater.from(frameLayout.getContext()).inflate(R.layout.vc_msg, frameLayout);
    }

    public BaseController(final Context context, final Class primary) {
        super();
        this.primary = context;
        this.secondary = primary;
    }
    
    /**
     * registerReceiver and unregisterReceiver read the context from this DialogController, and
     * primary stays null until a receiver is registered.
     */
    public BaseController(final DialogController secondary) {
        super();
        this.secondary = secondary;
    }

    public BaseController(int i) {
    }
}
