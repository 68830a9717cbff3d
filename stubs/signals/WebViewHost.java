// Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name the code uses: the web view that collects signals.
package signals;

public interface WebViewHost {
}
