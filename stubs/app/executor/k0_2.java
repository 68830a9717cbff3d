// Stand-in for a part of a bundled text parser library.
package app.executor;

/**
 * A parser of one subtitle text format.
 */
public interface k0_2 {
    me.n_2 a() throws java.io.IOException;
}
