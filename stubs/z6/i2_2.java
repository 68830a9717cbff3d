// Stand-in for the Google Mobile Ads SDK's initialization listener under the obfuscated name the code uses: tells its initializer when it is done.
package z6;

public final class i2_2 {
    public final j2_2 initializer;

    public i2_2(j2_2 initializer) {
        this.initializer = initializer;
    }

    public final void onInitialized() {
        this.initializer.finish();
    }
}
