/*
 * Runtime exception holding two version numbers; its text reports that the saved version does not
 * match the current one.
 */
package storage2;

public final class FilterFormatException extends RuntimeException {

    public long savedVersion;
    public long currentVersion;

    /**
     * No constructor sets the fields, so both print as 0 until they are assigned.
     */
    public final String toString() {
        long j = this.savedVersion;
        long j2 = this.currentVersion;
        StringBuilder sb = new StringBuilder("savedVersion: ");
        sb.append(j);
        sb.append(" doesn't match currentVersion: ");
        sb.append(j2);
        return sb.toString();
    }
}
