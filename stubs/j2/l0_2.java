// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a seek map that reports the known duration of its
// period.
package j2;

public final class l0_2 implements r2.a0_2 {
    public final q0_2 period;
    public final r2.a0_2 seekMap;

    public l0_2(q0_2 period, r2.a0_2 seekMap) {
        this.period = period;
        this.seekMap = seekMap;
    }

    @Override
    public long j() {
        return this.period.X;
    }

    @Override
    public boolean h() {
        return this.seekMap.h();
    }
}
