/*
 * A ServiceStarter that also records which service class it is meant to start.
 */
package app.service;

public final class ClassServiceStarter extends ServiceStarter {
    public final Class serviceClass;

    public ClassServiceStarter(Class serviceClass) {
        this.serviceClass = serviceClass;
    }
}
