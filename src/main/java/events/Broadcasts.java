/*
 * send hands each intent to ColorAttributes.sendLocalBroadcast unchanged.
 */
package events;

import android.content.Intent;

import app.player4.ColorAttributes;

/**
 * Sends one of the app's in-process broadcasts.
 */
public final class Broadcasts {
    public static void send(Intent intent) {
        ColorAttributes.sendLocalBroadcast(intent);
    }
}
