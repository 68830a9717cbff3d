// Stand-in for Glide's circle crop transformation under the obfuscated name the code uses.
package t5;

public final class CircleTransform {
}
