/*
 * Concatenates a list of source files into one target file, optionally deleting the sources, with
 * cancellation through an optional CancellationSignal. merge() validates its inputs and refuses a
 * target that is also a source. It then appends each source in list order through a single
 * append-mode channel, calling onFileMerged once per source. When sources are deleted, the first
 * one is moved onto the target instead of being copied. appendFile does the per-file byte copy.
 * Once a cancel is seen, cleanup deletes the target, and also the sources when deleteSources is
 * set.
 */
package filetransfer;

import android.os.Handler;

import androidx.fragment.app.v_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

import config.remote.RemoteConfig;
import app.logging.BrowserUtils;
import settings.Settings2;
import android.os.CancellationSignal;
import task.MuxerFactory;
import text.Messages;
import app.common.MainHandler;

public final class MergeTask extends MuxerFactory {

    public final List<File> sources;

    public final File target;

    public final boolean deleteSources;

    public final RemoteConfig listener;

    public final CancellationSignal cancelSignal;

    public final Messages messages;

    public MergeTask(List<File> files, File target) {

        // Defaults: sources are kept, the listener is a RemoteConfig(28), there is no cancel
        // signal (so isCancelled stays false), and a Settings2(29) is the message source.
        this(files, target, false, new RemoteConfig(28), null, new Settings2(29));
    }

    @Override
    public final boolean isCancelled() {

        return this.cancelSignal != null && this.cancelSignal.isCanceled();
    }

    public final void cleanup() {

        if (this.deleteSources) {

            for (File child : this.sources) {

                new FileDeleter(child).delete();
            }
        }
        new FileDeleter(this.target).delete();

    }

    public final void merge() {

        v_2 e;

        Handler mainHandler = MainHandler.handler;

        if (this.sources.isEmpty()) {

            return;
        }

        // A single source that is already the target leaves nothing to merge.
        if (this.sources.size() == 1 && this.sources.get(0).getAbsolutePath().equals(this.target.getAbsolutePath())){

            return;
        }

        for (File s : this.sources) {

            checkSource(s);
        }

        checkTarget(target);

        // the target is appended to, so it must not be one of the sources (compared by canonical path)
        try {

            // Canonical paths resolve links and relative segments that an absolute-path comparison
            // would miss.
            boolean toCheckConflict = false;

            File aim = this.target.getCanonicalFile();

            for (File src : this.sources) {

                if (aim.equals(src.getCanonicalFile())) {

                    toCheckConflict = true;

                    break;
                }
            }

            if (toCheckConflict) {

                e = new v_2(this.messages.targetIsSourceMessage(), 0);

                throw e;
            }

        }catch (Exception ee){

            BrowserUtils.logThrowable(ee);

            e = new v_2(this.messages.mergeFailedMessage(), 0);

            throw e;
        }

        checkOverwrite(target, true);

        try {

            // Example with sources [a, b, c] and deleteSources set: a is moved to become the
            // target, i starts at 1, and b then c are appended, each deleted after its append.
            // Without deleteSources, i stays 0 and all three are appended.
            boolean mayDelete = !this.isCancelled() && this.deleteSources;

            int i = 0;

            if (mayDelete) {

                // the first source is moved onto the target, the others are appended to it
                MoveTask fileMover = new MoveTask(this.sources.get(0), this.target, true, this.messages);

                fileMover.moveFile();

                this.listener.onFileMerged();

                // ZERO INDEX ALREADY MERGED
                i = 1;
            }

            boolean permitted = !isCancelled();

            if (permitted && !this.target.exists()) {

                this.target.createNewFile();
            }

            try (FileOutputStream o = new FileOutputStream(this.target, true)) {

                FileChannel out = o.getChannel();

                // Cancellation is rechecked before each source, so a cancel leaves the remaining
                // sources unread.
                for (; i < this.sources.size() && !isCancelled(); i++) {

                    appendFile(this.sources.get(i), out);

                    this.listener.onFileMerged();

                    if (this.deleteSources) {

                        this.sources.get(i).delete();
                    }
                }

            }

        } catch (Exception ee) {

            BrowserUtils.logThrowable(ee);

            // IF WE WROTE SOMETHING THEN REMOVE
            new FileDeleter(this.target).delete();

            e = new v_2(this.messages.mergeFailedMessage(), 0);

            throw e;

        } finally {

            // Runs on success and on failure alike, so a cancel during the loop also deletes the
            // partly written target.
            if (isCancelled()) {

                this.cleanup();
            }
        }
    }

    public final void appendFile(File source, FileChannel toChannel) throws IOException{

        try (FileInputStream i = new FileInputStream(source)) {

            FileChannel fromChannel = i.getChannel();

            // FAST BUT DOES NOT SUPPORT INTERRUPTIONS

            if (this.cancelSignal == null) {

                // Writing at the channel's current size appends. If the target already holds 20
                // bytes and this source has 10, the new bytes land at positions 20 to 29.
                long pos = toChannel.size();

                long size = fromChannel.size();

                toChannel.transferFrom(fromChannel, pos, size);

            } else {

                // 1024f * 16 gives a 16384-byte buffer. Cancellation is checked before each chunk,
                // so a stop takes effect within one 16 KiB read.
                final int multiplier = 16;

                final float divisor = 1024f;

                ByteBuffer buff = ByteBuffer.allocate((int) (divisor * multiplier));

                while (!this.isCancelled() && fromChannel.read(buff) > 0) {

                    // flip lets write send exactly the bytes just read; clear readies the buffer
                    // for the next read.
                    buff.flip();

                    toChannel.write(buff);

                    buff.clear();
                }

            }

        }
    }

    public MergeTask(List<File> sources, File target, boolean deleteSources, RemoteConfig listener,
                     CancellationSignal cancelSignal, Settings2 settings) {

        super(settings);

        this.sources = sources;

        this.target = target;

        this.deleteSources = deleteSources;

        this.listener = listener;

        this.cancelSignal = cancelSignal;

        // settings is both the superclass argument and the messages source.
        this.messages = settings;
    }
}
