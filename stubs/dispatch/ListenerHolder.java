// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a registered listener, released once removed.
package dispatch;

public final class ListenerHolder {
    public final Object listener;
    public boolean released;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
