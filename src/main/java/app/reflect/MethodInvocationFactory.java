/*
 * Builds the reflective pieces of a traced method call. parseSignature resolves colon-separated
 * type names through the declaring class's loader into a MethodSignature. createExecution wraps a
 * signature in an EventData with a fresh sequence number. The static newInvocation helpers package
 * a signature, target, return value and arguments into a SubscribeInfo. loadClass turns every type
 * name into a Class.
 */
package app.reflect;

import java.util.Hashtable;
import java.util.StringTokenizer;

import app.core.Describable;
import trace.MethodTrace;
import event.EventData;
import invocation.SubscribeInfo;

public final class MethodInvocationFactory {

    /**
     * Holds ClassNotFoundException.class once first needed, so later misses reuse it without
     * another lookup.
     */
    public static Class classNotFoundClass = null;
    /**
     * Maps primitive and void keyword names to their Class objects, since Class.forName cannot
     * resolve these names.
     */
    public static final Hashtable primitiveTypes = new Hashtable();

    public final String name;
    public final Class declaringClass;
    public int nextId;
    public final ClassLoader classLoader;

    static {
        primitiveTypes.put("void", Void.TYPE);
        primitiveTypes.put("boolean", Boolean.TYPE);
        primitiveTypes.put("byte", Byte.TYPE);
        primitiveTypes.put("char", Character.TYPE);
        primitiveTypes.put("short", Short.TYPE);
        primitiveTypes.put("int", Integer.TYPE);
        primitiveTypes.put("long", Long.TYPE);
        primitiveTypes.put("float", Float.TYPE);
        primitiveTypes.put("double", Double.TYPE);
    }

    public MethodInvocationFactory(final Class declaringClass, String name) {
        this.name = name;
        this.declaringClass = declaringClass;
        this.nextId = 0;
        // Bootstrap-loaded classes report a null loader, in which case loadClass falls back to the
        // one-argument Class.forName.
        this.classLoader = declaringClass.getClassLoader();
    }

    /**
     * "*" resolves to null, primitive names come from the table, and other names go through
     * Class.forName, without initializing the class when a loader is given. A missing class does
     * not throw: "no.such.Type" returns ClassNotFoundException.class as a marker.
     */
    public static Class loadClass(ClassLoader loader, String className) {
        Class theClass;
        if (className.equals("*")) {
            theClass = null;
        } else if ((theClass = (Class) primitiveTypes.get(className)) == null) {
            try {
                theClass = loader == null ?
                        Class.forName(className) :
                        Class.forName(className, false, loader);
            } catch (ClassNotFoundException ex) {
                theClass = classNotFoundClass;
                if (theClass == null) {
                    try {
                        classNotFoundClass =
                                theClass = Class.forName("java.lang.ClassNotFoundException");
                    } catch (ClassNotFoundException ex2) {
                        throw new NoClassDefFoundError(ex2.getMessage());
                    }
                }
            }
        }
        return theClass;
    }

    /**
     * Shared empty argument array for the zero-argument factory, so no array is allocated per
     * call.
     */
    public static final Object[] noArgs = new Object[0];

    public static SubscribeInfo newInvocation(
            Describable signature,
            Object target,
            Object returnValue) {
        return new SubscribeInfo(signature, target, returnValue, noArgs);
    }

    public static SubscribeInfo newInvocationWithArg(
            Describable signature,
            Object target,
            Object returnValue,
            Object arg0) {
        return new SubscribeInfo(signature, target, returnValue, new Object[]{arg0});
    }

    public static SubscribeInfo newInvocationWithArgs(
            Describable signature,
            Object target,
            Object returnValue,
            Object arg0,
            Object arg1) {
        return new SubscribeInfo(signature, target, returnValue, new Object[]{arg0, arg1});
    }

    public final MethodSignature parseSignature(String methodName, String declaringClassName,
                                                String paramTypeNames, String paramNames, String exceptionTypeNames, String returnTypeName) {
        final ClassLoader loader = classLoader;

        final Class declaringClass = MethodInvocationFactory.loadClass(loader, declaringClassName);
        // Every parsed signature gets modifiers 1, which java.lang.reflect.Modifier reads as
        // public; this also keeps it clear of the -1 value describe rejects.
        final int modifier = Integer.parseInt("1", 16);

        final Class[] paramTypes;
        final int paramCount;
        // StringTokenizer skips empty tokens, so "" gives zero parameters and
        // "int:java.lang.String" gives int.class and String.class.
        final StringTokenizer paramTypeNameTokenizer =
                new StringTokenizer(paramTypeNames, ":");
        paramCount = paramTypeNameTokenizer.countTokens();
        paramTypes = new Class[paramCount];
        for (int i = 0; i < paramCount; i++) {
            paramTypes[i] = MethodInvocationFactory.loadClass(loader, paramTypeNameTokenizer.nextToken());
        }

        final String[] paramNameArray;
        {
            final StringTokenizer parameterNamesTokenizer = new StringTokenizer(paramNames, ":");
            paramNameArray = new String[parameterNamesTokenizer.countTokens()];
            for (int i = 0, i2 = paramNameArray.length; i < i2; i++) {
                paramNameArray[i] = parameterNamesTokenizer.nextToken();
            }
        }

        final Class[] exTypes;
        final int exCount;
        final StringTokenizer exTypeNameTokenizer =
                new StringTokenizer(exceptionTypeNames, ":");
        exCount = exTypeNameTokenizer.countTokens();
        exTypes = new Class[exCount];
        for (int i = 0; i < exCount; i++) {
            exTypes[i] = MethodInvocationFactory.loadClass(loader, exTypeNameTokenizer.nextToken());
        }

        // An unresolvable name in any position yields the ClassNotFoundException class rather than
        // failing the parse.
        final Class returnType = MethodInvocationFactory.loadClass(loader, returnTypeName);
        MethodSignature signature = new MethodSignature();
        signature.modifiers = modifier;
        signature.methodName = methodName;
        signature.declaringClass = declaringClass;
        signature.parameterTypes = paramTypes;
        signature.exceptionTypes = exTypes;
        signature.returnType = returnType;
        return signature;
    }

    public final EventData createExecution(
            MethodSignature sig,
            int depth) {
        // nextId is post-incremented: the first event gets 0, the next 1, and so on.
        return new EventData(nextId++, "method-execution", sig,
                new MethodTrace(declaringClass, name, depth, 16),
                7);
    }

}
