/*
 * Describes how signature text is formatted and turns a Class into a display name. DEFAULT, used
 * by describe, shows return and parameter types by simple name, the declaring class by full name,
 * and no modifiers; its styleId stays 0.
 */
package app.reflect;

public final class MethodFormat {

    public static final MethodFormat DEFAULT;

    public boolean simpleParamNames = true;
    public boolean showSignature = true;
    public boolean showModifiers = false;
    public boolean simpleDeclaringNames = false;

    public int styleId;

    static {

        MethodFormat methodFormat;

        methodFormat = new MethodFormat();
        methodFormat.simpleParamNames = true;
        methodFormat.showSignature = false;
        methodFormat.showModifiers = false;
        methodFormat.simpleDeclaringNames = true;

        DEFAULT = new MethodFormat();
        DEFAULT.simpleParamNames = true;
        DEFAULT.showSignature = true;
        DEFAULT.showModifiers = false;
        DEFAULT.simpleDeclaringNames = false;

        methodFormat.styleId = 1;

        methodFormat = new MethodFormat();
        methodFormat.simpleParamNames = false;
        methodFormat.showSignature = true;
        methodFormat.showModifiers = true;
        methodFormat.simpleDeclaringNames = false;
        methodFormat.styleId = 2;

    }


    /**
     * Arrays recurse on the component type and append "[]", ignoring typeName, so int[][] gives
     * "int[][]"; a null class yields "ANONYMOUS". With the flag true, "java.util.Map$Entry"
     * becomes "Map.Entry"; with it false, the result is "java.util.Map.Entry". Describe also
     * passes simpleDeclaringNames through this flag for declaring class names.
     */
    public static String formatTypeName(Class typeRef,
                                        String typeName, boolean simpleParamNames) {
        if (typeRef != null) {
            String formattedName = null;
            if (typeRef.isArray()) {
                final Class componentType = typeRef.getComponentType();
                final String componentTypeName = componentType.getName();
                formattedName = MethodFormat.formatTypeName(componentType, componentTypeName, simpleParamNames) + "[]";
            } else if (simpleParamNames) {
                int nestedTypeStart = typeName.lastIndexOf('.');
                formattedName = (nestedTypeStart != -1 ? typeName.substring(nestedTypeStart + 1) : typeName).replace('$', '.');
            } else {
                formattedName = (typeName).replace('$', '.');
            }
            typeName = formattedName;
        } else {
            typeName = "ANONYMOUS";
        }
        return typeName;
    }

}
