/*
 * A value-less marker object; toString gives its class name so it reads clearly in logs.
 */
package app.media5;

/**
 * A shared holder that carries no value.
 */
public final class EmptyHolder {
    @Override
    public String toString() {
        return "EmptyHolder";
    }
}
