/*
 * One file to relocate: its old name, new uri and a flag, passed in that order to
 * TaskHandler.relocateFiles.
 */
package app.dialog;

public final class PendingFile {

    public String uri;

    public String name;

    public boolean enabled;
}
