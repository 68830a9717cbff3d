// Stand-in for a part of AndroidX Media3.
package media;

/**
 * Layout of the decoded output; DEFAULT keeps the input layout.
 */
public final class OutputInfo {
    public static final OutputInfo DEFAULT = new OutputInfo();
}
