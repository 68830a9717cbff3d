// Stand-in for a part of Material Components.
package checkable;

/** What a chip tells when it is checked or unchecked (its group's link). */
public interface CheckedStateListener {
}
