// Stand-in for a part of Guava.
package collect;

/**
 * An order of values.
 */
public interface Ranking {
}
