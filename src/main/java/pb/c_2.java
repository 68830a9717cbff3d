package pb;

/**
 * The continuation of a suspended call.
 */
public interface c_2 {
    void resumeWith(Object result);
}
