// Stand-in for the analytics SDK's runtime: its logger, flags and worker.
package d8;

public final class MeasurementRuntime {
    public final MeasurementLogger logger = new MeasurementLogger();
    public final MeasurementFlags config = new MeasurementFlags();
    public final MeasurementWorker worker = new MeasurementWorker();

    /** A part must be made before it is used. */
    public static void ensureInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
