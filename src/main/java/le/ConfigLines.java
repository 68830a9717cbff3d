/*
 * Holds mutable state for walking a configuration file's lines from the current offset.
 */
package le;

import java.util.ArrayList;

/**
 * The lines of a configuration file, read from offset on; enabled until it is switched off.
 */
public final class ConfigLines {
    public ArrayList<String> entries;
    public int offset;
    public boolean enabled;
}
