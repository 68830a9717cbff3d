// Stand-in for android.support.v4.media.session.MediaSessionCompat (Android support library): its Token, the parcelable handle of a media session
// (b: the framework token, with the session's extra binder and its media2 token).
package android.support.v4.media.session;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaSessionCompat {
    public static final class Token implements Parcelable {
        public final Object b;
        public final e_2 extraBinder;
        public final Object session2Token;

        public Token(Object inner, e_2 extraBinder, Object session2Token) {
            this.b = inner;
            this.extraBinder = extraBinder;
            this.session2Token = session2Token;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable((Parcelable) b, flags);
        }

        public static final Creator<Token> CREATOR = new Creator<Token>() {
            @Override
            public Token createFromParcel(Parcel in) {
                return new Token(in.readParcelable(null), null, null);
            }

            @Override
            public Token[] newArray(int size) {
                return new Token[size];
            }
        };
    }
}
