/*
 * Raw HashMap that FileTypes fills with extension-to-FileType entries.
 */
package app.media.files;

import java.util.HashMap;

public final class ExtensionMap extends HashMap {
}
