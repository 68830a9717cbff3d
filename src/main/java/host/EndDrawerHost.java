package host;

/**
 * A screen with an end drawer that content views can fill.
 */
public interface EndDrawerHost {
}
