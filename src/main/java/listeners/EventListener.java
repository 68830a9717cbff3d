package listeners;

/**
 * Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a listener of media source events.
 */
public interface EventListener {
}
