package host;

/**
 * A screen with a start drawer that content views can fill and open.
 */
public interface StartDrawerHost {
}
