/*
 * Each unit is 1024 times the one before, so MEGA_BYTE.bytes is 1,048,576; the multiplications are
 * done in long.
 */
package units;

/**
 * Byte size units with their byte count and the suffix shown after a size.
 */
public enum SizeUnit {
    BYTE(1L, "B"),
    KILO_BYTE(1024L, "KB"),
    MEGA_BYTE(1024L * 1024L, "MB"),
    GIGA_BYTE(1024L * 1024L * 1024L, "GB");

    public final long bytes;
    public final String suffix;

    SizeUnit(final long bytes, final String suffix) {
        this.bytes = bytes;
        this.suffix = suffix;
    }
}
