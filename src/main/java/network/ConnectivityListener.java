/*
 * Has two abstract callbacks with no default bodies, so every implementer must handle both.
 */
package network;

/**
 * Told when the device gains or loses its network connection.
 */
public interface ConnectivityListener {
    void onConnected();

    void onDisconnected();
}
