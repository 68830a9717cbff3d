/*
 * Resolves the distinct rendition links of a master playlist in parallel and lets a caller wait
 * for them. resolve parses the tracks, drops duplicate URIs, arms pendingLatch with their count
 * and starts one AsyncDialogTask per URI on the given executor. Each task reports through a
 * TaskHandler bound to this resolver and the ResolveListener. awaitResolve must follow, because it
 * alone clears pendingLatch, and a resolve started while the latch is set throws. Waiting also
 * stops early once the Callback given to the constructor reports its task as gone.
 */
package app.resolve;

import app.dialog.AsyncDialogTask;

import app.loader.BaseLoadTask;

import app.extractor.MediaTrack;
import app.extractor.SiteExtractor;

import app.stream.StreamResolver;

import app.tasks.TaskHandler;

import app.background.BackgroundTask;

import config.remote.Callback;

import playlist.Configuration2;

import net.jalvovia.RequestKey;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LinkResolver {
	public final CancellationSource listener;
	public CountDownLatch pendingLatch;

	/**
	 * Locks on the resolver, the same monitor that checkNotResolving and the latch changes use.
	 */
	public static boolean isResolving(LinkResolver resolver) {
		synchronized (resolver) {
			return resolver.pendingLatch != null;
		}
	}

	public void resolve(RequestKey key, Configuration2 configuration, ThreadPoolExecutor executor, ResolveListener resolveListener) {
		// Fails before parsing; the check repeats under the lock below because another thread may
		// start a resolve in between.
		checkNotResolving();

		var tracks = (new ResolveRequest()).parseMaster(key.url, configuration, null);
		// The set keeps one task per distinct URI, in no fixed order.
		var urls = new HashSet<String>();
		var trackIterator = tracks.iterator();

		while (trackIterator.hasNext()) {
			var track = (MediaTrack) trackIterator.next();
			urls.add(track.rendition.uri);
		}

		var urlList = new ArrayList(urls);
		var count = urlList.size();
		synchronized (this) {
			checkNotResolving();
			// Check and set in one synchronized block, so two resolves can't both arm a latch;
			// with no URIs the count is 0 and awaitResolve leaves its loop at the first count
			// check.
			pendingLatch = new CountDownLatch(count);
		}

		var urlIterator = urlList.iterator();

		while (urlIterator.hasNext()) {
			var url = (String) urlIterator.next();
			var requestKey = new RequestKey(url, key);
			var extractor = new SiteExtractor(16);
			var handler = new TaskHandler(this, resolveListener, 12);
			(new AsyncDialogTask(1, requestKey, extractor, handler, null)).executeOnExecutor(executor, new Void[0]);
		}

	}

	public synchronized void checkNotResolving() {
		if (pendingLatch != null) {
			throw new RuntimeException("Starting new resolve without finishing the old one");
		}
	}

	/**
	 * Call only after resolve, since pendingLatch is read and would otherwise be null unless
	 * timeoutMs is 0. A timeout of 0 skips waiting, and a negative one never counts down, so it
	 * waits until done or stopped. A timeout of 250 goes to 150, then 50, then clamps to 0, which
	 * makes three waits of up to 100 ms each.
	 */
	public void awaitResolve(long timeoutMs) {
		try {
			// polls the latch in 100 ms steps until it is done, the source is cancelled or the timeout runs out
			waiting:
			while (timeoutMs != 0L) {
				var source = listener;
				// Kind 14 targets a BackgroundTask and stops the wait once it is cancelled or its
				// payload reference is cleared; other kinds target a BaseLoadTask and stop once it
				// is inactive; a null callback never stops it.
				if (source != null) {
					var callback = (Callback) source;
					int kind = callback.kind;
					Object target = callback.target;
					switch (kind) {
						case 14: {
							var task = (BackgroundTask) target;
							if (!task.isCancelled() && ((WeakReference) task.payload).get() != null) {
								break;
							}

							break waiting;
						}
						default:
							if (((BaseLoadTask) target).isActive()) {
								break;
							}

							break waiting;
					}
				}

				if (pendingLatch.getCount() <= 0L) {
					break;
				}

				pendingLatch.await(100L, TimeUnit.MILLISECONDS);

				if (timeoutMs > 0L) {
					timeoutMs = Math.max(timeoutMs - 100L, 0L);
				}
			}

			// The latch is cleared on every exit without interruption, including timeout and early
			// stop, so a new resolve may start; after an InterruptedException it stays set and a
			// later resolve throws.
			synchronized (this) {
				pendingLatch = null;
			}
		} catch (InterruptedException interruptedException) {
			"c".concat(" InterruptedException");
			StreamResolver.buildUrl("c");
		}

	}

	public LinkResolver(Callback callback) {
		listener = callback;
	}

}
