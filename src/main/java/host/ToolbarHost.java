package host;

/**
 * A screen whose toolbar shows a progress indicator.
 */
public interface ToolbarHost {
}
