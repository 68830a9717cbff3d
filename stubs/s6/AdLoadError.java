// Stand-in for the load error of the Google Mobile Ads SDK under the obfuscated name the code uses: its code and message.
package s6;

public final class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
