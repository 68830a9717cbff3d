// Stand-in for a part of AndroidX CardView.
package cardview;

/**
 * The card whose shadow is drawn: whether it pads its content for the shadow.
 */
public interface CardFrame {
    boolean getUseCompatPadding();
}
