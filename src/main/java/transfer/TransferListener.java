/*
 * Extends Messages with just the Context passed at construction, held in a final field.
 */
package transfer;

import android.content.Context;

import text.Messages;

/**
 * The message source of a copy or move that the file clipboard runs.
 */
public class TransferListener extends Messages {
    public final Context context;

    public TransferListener(Context context) {
        this.context = context;
    }
}
