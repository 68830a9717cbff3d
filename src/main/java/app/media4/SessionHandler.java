/*
 * Matches each message's byte-array session id against the config's sessions, checking the thread
 * of every session scanned, and stops at the first equal one.
 */
package app.media4;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;

import util.Util;

public final class SessionHandler extends Handler {
    public final OutputConfig session;

    public SessionHandler(OutputConfig config, Looper looper) {
        super(looper);
        this.session = config;
    }

    @Override
    public final void handleMessage(Message message) {
        byte[] sessionId = (byte[]) message.obj;
        // A message without an id is ignored.
        if (sessionId == null) {
            return;
        }
        for (Session entry : (ArrayList<Session>) this.session.sessions) {
            entry.verifyThread();
            if (!Arrays.equals(entry.sessionId, sessionId)) {
                continue;
            }
            // Only message 2, for a session in mode 0 and state 4, requests keys; any other match
            // just ends the search.
            if (message.what == 2 && entry.mode == 0 && entry.state == 4) {
                int sdkInt = Util.SDK_INT;
                entry.requestKeys(false);
            }
            break;
        }
    }
}
