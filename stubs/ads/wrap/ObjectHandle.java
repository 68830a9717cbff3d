// Stand-in for the Google Mobile Ads SDK's object wrapper under the obfuscated name the code uses.
package ads.wrap;

public final class ObjectHandle {
    public final Object value;

    public ObjectHandle(Object value) {
        this.value = value;
    }
}
