// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: SeekMap: j() the duration, h() whether it can seek.
package r2;

public interface a0_2 {
    long j();

    boolean h();
}
