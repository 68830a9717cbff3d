// Stand-in for Glide's request options under the obfuscated name the code uses.
package y5;

public final class ImageRequestOptions extends BaseImageOptions {
}
