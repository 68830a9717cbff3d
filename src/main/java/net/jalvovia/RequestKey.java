/*
 * Identifies a request by its URL and headers, for use as an equality and hash key. It leaves out
 * User-Agent, Cookie, Range and X-Requested-With, so those headers do not split otherwise equal
 * requests. Every constructor delegates to the (url, headers) one, which turns a null URL into ""
 * and copies the headers. write stores the URL as modified UTF-8, then an int count, then the
 * key/value pairs. fromBytes reads that format and passes the result back through the constructor.
 */
package net.jalvovia;

import app.logging.BrowserUtils;

import app.stream.StreamResolver;

import android.webkit.WebResourceRequest;

import text.StringUtils;

import binary.BinaryWritable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestKey implements Serializable, BinaryWritable {
    public final String url;
    public final Map<String, String> headers;

    public RequestKey() {
        this("", Collections.emptyMap());
    }

    public RequestKey(String url) {
        this(url, Collections.emptyMap());
    }

    public RequestKey(String url, RequestKey requestKey) {
        this(url, requestKey != null ? requestKey.headers : Collections.emptyMap());
    }

    public RequestKey(WebResourceRequest request) {
        // A null request, URL or header map falls back to "" or an empty map.
        this(request != null && request.getUrl() != null ? request.getUrl().toString() : "", request != null && request.getRequestHeaders() != null ? request.getRequestHeaders() : Collections.emptyMap());
    }

    public RequestKey(String url, Map<String, String> headers) {
        this.url = url != null ? url : "";

        Map<String, String> headersCopy;
        if (headers != null) {
            HashMap<String, String> copy = new HashMap<>(headers);
            headersCopy = copy;
            // Names are matched exactly, so a lower-case "cookie" entry would stay.
            copy.remove("User-Agent");
            copy.remove("Cookie");
            copy.remove("Range");
            copy.remove("X-Requested-With");
        } else {
            headersCopy = Collections.emptyMap();
        }

        this.headers = headersCopy;
    }

    public RequestKey copy() {
        // The constructor copies this map again and filters it again.
        return new RequestKey(url, new HashMap<>(headers));
    }

    public static RequestKey fromBytes(byte[] bytes) {
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));

            String url = in.readUTF();

            // The count says how many key/value pairs follow; a count of zero gives an empty map.
            int size = in.readInt();
            HashMap<String, String> headers = new HashMap<>(size);
            while (size-- > 0) {
                String key = in.readUTF();
                String value = in.readUTF();
                headers.put(key, value);
            }

            return new RequestKey(url, headers);
        } catch (IOException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("e");
        }

        // Unreadable or truncated bytes give a key with an empty URL and no headers.
        return new RequestKey();
    }

    public byte[] toBytes() {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(1024 * 4);
            DataOutputStream out = new DataOutputStream(buffer);
            write(out);
            return buffer.toByteArray();
        } catch (IOException e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("e");
        }

        // An empty array signals that writing failed, for example when a string exceeds writeUTF's
        // 65535-byte limit.
        return new byte[0];
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        Map<String, String> h = headers;

        out.writeUTF(url);
        out.writeInt(h.size());
        // Entries follow the map's iteration order; fromBytes rebuilds a map, so that order does
        // not affect equality.
        for (Map.Entry<String, String> header : h.entrySet()) {
            out.writeUTF(header.getKey());
            out.writeUTF(header.getValue());
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || RequestKey.class != obj.getClass())
            return false;

        RequestKey other = (RequestKey) obj;
        return StringUtils.areEqual(url, other.url)
                && StringUtils.areEqual(headers, other.headers);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{url, headers});
    }

    @Override
    public String toString() {
        return "url: " + url + ", headers: " + headers;
    }
}
