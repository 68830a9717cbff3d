package trace;

/**
 * Records what a traced part does.
 */
public interface Recorder {
}
