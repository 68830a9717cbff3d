/*
 * Value object pairing a mutex with an optional subscriber; equality, hash and text form are all
 * built from both fields.
 */
package session;

import app.tasks.Subscriber;

import checks.ObjectChecks;

import sync.DefaultMutex;
import sync.Mutex;

public final class Dependency {

    public final Mutex mutex;
    /**
     * Starts null and is the only mutable field; changing it while the object sits in a hash-based
     * collection changes its hash code.
     */
    public Subscriber subscriber;

    public Dependency(DefaultMutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) obj;
        return ObjectChecks.areEqual(this.mutex, dependency.mutex) && ObjectChecks.areEqual(this.subscriber, dependency.subscriber);
    }

    public final int hashCode() {
        // Standard multiply-by-31 combination; a null subscriber contributes 0, but the mutex is
        // dereferenced, so it must not be null.
        int hashCode = this.mutex.hashCode() * 31;
        Subscriber subscriber = this.subscriber;
        return hashCode + (subscriber == null ? 0 : subscriber.hashCode());
    }

    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ')';
    }
}
