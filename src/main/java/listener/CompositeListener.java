/*
 * Forwards one dispatchEvent call to each listener in list order; listeners must be assigned
 * first.
 */
package listener;

import java.util.ArrayList;

public final class CompositeListener implements Listener {
    public ArrayList<Listener> listeners;

    @Override
    public void dispatchEvent() {
        for (Listener listener : listeners) {
            listener.dispatchEvent();
        }
    }

}
