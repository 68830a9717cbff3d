package utils;

/** helpers.ColorAttributes under the name the download folder's file list uses. */
public abstract class ColorAttributes extends helpers.ColorAttributes {
}
