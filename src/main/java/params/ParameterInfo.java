package params;

/**
 * Describes the input parameter a component is created with.
 */
public interface ParameterInfo {
}
