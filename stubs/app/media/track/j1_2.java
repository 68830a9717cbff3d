// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: Timeline: t() is empty, k fills the period of a uid.
package app.media.track;

public abstract class j1_2 {
    public abstract boolean t();

    public abstract g1_2 k(Object periodUid, g1_2 period);
}
