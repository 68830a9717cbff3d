/*
 * Subclasses report failure through hasError and getResult and say through canSkip whether a stop
 * is allowed; the name goes straight to Thread, and interruptedFlag starts false.
 */
package download;


import pair.LocaleParts;

/**
 * A thread of a download: it can tell whether it failed and with what result, and whether the
 * download may be stopped and later resumed. interruptedFlag marks a thread stopped early.
 */
public abstract class DownloadThread extends Thread {
    public boolean interruptedFlag;

    public DownloadThread(String name) {
        super(name);
    }

    public abstract boolean hasError();

    public abstract LocaleParts getResult();

    public abstract boolean canSkip();
}
