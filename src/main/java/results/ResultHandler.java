/*
 * Implementers receive an activity result's code and data intent through deliverResult.
 */
package results;

import android.content.Intent;

/**
 * Takes the result code and data an activity it started gave back.
 */
public interface ResultHandler {
    void deliverResult(int resultCode, Intent data);
}
