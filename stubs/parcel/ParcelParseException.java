// Stand-in for a part of Google Play services.
package parcel;

import android.os.Parcel;

/**
 * A parcel whose field layout does not match what the reader expects.
 */
public final class ParcelParseException extends RuntimeException {
    public ParcelParseException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
