// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: SeekMap.Unseekable.
package r2;

public final class u_2 implements a0_2 {
    public final long durationUs;

    public u_2(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long j() {
        return this.durationUs;
    }

    @Override
    public boolean h() {
        return false;
    }
}
