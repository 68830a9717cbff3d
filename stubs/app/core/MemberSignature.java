// Stand-in for a part of the AspectJ runtime.
package app.core;

/**
 * A method or field described as text, for traces and logs.
 */
public interface MemberSignature extends Describable {
    String describe();
}
