package app.units;

/**
 * The byte units the download checks compare against.
 */
public abstract class SizeUnit {
    public static final units.SizeUnit MEGA_BYTE = units.SizeUnit.MEGA_BYTE;
}
