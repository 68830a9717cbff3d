// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: TransportRuntime: a() the running instance, d
// uploads the events of a context.
package i6;

public final class r_2 {
    public static r_2 instance;
    public final Uploader d;

    public r_2(Uploader uploader) {
        this.d = uploader;
    }

    public static r_2 a() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public interface Uploader {
        void a(i_2 context, int attempt);
    }
}
