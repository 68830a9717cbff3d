/*
 * Runs runAll on each contained task in list order; tasks must be assigned first.
 */
package listener;

import java.util.ArrayList;

public final class CompositeTask implements Task {
    public ArrayList<Task> tasks;

    @Override
    public void runAll() {
        for (Task task : tasks) {
            task.runAll();
        }
    }

}
