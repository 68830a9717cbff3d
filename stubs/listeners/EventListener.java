// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a listener of media source events.
package listeners;

public interface EventListener {
}
