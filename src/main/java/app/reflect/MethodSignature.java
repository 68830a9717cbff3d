/*
 * Method-specific data read by describe: return, exception and parameter types.
 */
package app.reflect;

public final class MethodSignature extends AbstractMemberSignature {

    public Class returnType;
    public Class[] exceptionTypes;

    public Class[] parameterTypes;

}
