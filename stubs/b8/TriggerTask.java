// Stand-in for the analytics SDK's trigger task; kind 4 takes the triggers the broadcast announced, which the stand-in only logs.
package b8;

import d8.MeasurementRuntime;

public final class TriggerTask implements Runnable {
    public final int kind;
    public final MeasurementRuntime runtime;

    public TriggerTask(int kind, MeasurementRuntime runtime) {
        this.kind = kind;
        this.runtime = runtime;
    }

    @Override
    public void run() {
        this.runtime.logger.infoLog.log("Triggers taken, kind " + this.kind);
    }
}
