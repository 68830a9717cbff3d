package app.common;

/** The shortcut table's row values and the other helpers of app.player4.ColorAttributes, under the name the shortcut writers use. */
public abstract class ColorAttributes extends app.player4.ColorAttributes {
}
