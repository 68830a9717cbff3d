package h8;

/**
 * Told with the exception of a task that failed.
 */
public interface b_2 {
    void n(Exception e);
}
