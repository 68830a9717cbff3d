package collect;

/**
 * An order of values.
 */
public interface Ranking {
}
