/*
 * Does one blocking step of a probe, chosen by kind: 6 issues the probed request, and any other
 * kind reads the head of a response body. Checked IOExceptions are rethrown as
 * UncheckedIOException because call() here declares none.
 */
package tasks;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.intercept.DefaultUrlFilter;
import app.loader.PlaylistFetchTask;

import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;

/**
 * Background work of a URL probe: kind 6 connects to the probed URL and gives the response, kind 7
 * gives the first bytes of a response's body for MIME sniffing.
 */
public final class BytesSupplier implements Callable {
    public static final int SNIFF_BYTES = 8192;

    public final int kind;
    public final Object source;

    public BytesSupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object call() {
        try {
            if (kind == 6) {
                PlaylistFetchTask task = (PlaylistFetchTask) source;
                HttpRequest request = new DefaultUrlFilter();
                request.setUrl(task.request.url);
                // The headers object is assigned, not copied, so the probe and the task share it.
                request.headers = task.request.headers;
                return request.execute();
            }
            try (InputStream stream = ((FetchResponse) source).getInputStream()) {
                byte[] buffer = new byte[SNIFF_BYTES];
                int total = 0;
                int read;
                // Reads until the buffer is full or the stream ends: a 3000-byte body gives 3000
                // bytes and a longer one gives its first 8192. Closing the stream then leaves the
                // rest unread.
                while (total < buffer.length && (read = stream.read(buffer, total, buffer.length - total)) != -1) {
                    total += read;
                }
                return Arrays.copyOf(buffer, total);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
