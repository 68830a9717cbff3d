// Stand-in for a part of Guava.
package l9;

/**
 * The iterator state of an immutable list that holds no elements.
 */
public final class m0_2 {
    public final z1_2 list;

    public m0_2(final z1_2 list) {
        this.list = list;
    }
}
