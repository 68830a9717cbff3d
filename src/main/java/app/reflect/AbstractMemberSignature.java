/*
 * Builds the text form of a method signature and caches it. describe formats modifiers, return
 * type, declaring class, method name and parameters per MethodFormat.DEFAULT. It then keeps the
 * string in a String[] reached through a SoftReference, which the collector may clear under memory
 * pressure. The fields must be filled, as parseSignature does, before the first call; toString
 * delegates to describe.
 */
package app.reflect;

import app.core.MemberSignature;

import com.google.android.gms.internal.measurement.o4_2;

import java.lang.ref.SoftReference;
import java.lang.reflect.Modifier;

public abstract class AbstractMemberSignature implements MemberSignature {

    // descriptions are cached per format style behind a soft reference
    public o4_2 cache;
    public int modifiers;
    public Class declaringClass;
    public String methodName;
    public String className;
    /**
     * Shared by every instance; once building a cache object throws, caching stays off for all
     * signatures.
     */
    public static boolean cacheEnabled = true;

    public final String describe() {
        String description = null;

        // DEFAULT never sets styleId, so it is 0 and its text sits in slot 0 of the three-slot
        // array.
        final MethodFormat format = MethodFormat.DEFAULT;

        if (cacheEnabled) {
            //
            // description cache
            //
            final o4_2 cache = this.cache;
            // A call that finds no cache object only creates one. The description is then built,
            // and the store step below fills the array.
            if (cache == null) {
                try {
                    this.cache = new o4_2(28);
                } catch (Throwable t) {
                    cacheEnabled = false;
                }
            } else {
                // When the soft reference's get returns null, the array is gone and the
                // description is rebuilt.
                final String[] descriptions = (String[]) ((SoftReference) cache.a).get();
                if (descriptions != null) {
                    description = descriptions[format.styleId];
                }
            }
        }

        if (description == null) {
            final StringBuffer buffer = new StringBuffer();
            final int modifiers = this.modifiers;
            // A modifiers value of -1 counts as unset and makes describe throw
            // NullPointerException.
            if (modifiers == -1) {
                // unset modifiers cannot be described
                throw new NullPointerException();
            }
            String modifierText = "";
            if (format.showModifiers) {
                final String modifierNames = Modifier.toString(modifiers);
                if (modifierNames.length() != 0) {
                    modifierText = modifierNames + " ";
                }
            }
            buffer.append(modifierText);
            if (format.showSignature) {
                // These casts require this to be a MethodSignature; another subclass gets
                // ClassCastException.
                final Class returnType = ((MethodSignature) this).returnType;
                final String returnTypeName = returnType.getName();
                buffer.append(MethodFormat.formatTypeName(returnType, returnTypeName, format.simpleParamNames));
            }
            buffer.append(format.showSignature ? " " : "");
            final Class declaringClass = this.declaringClass;
            if (className == null) {
                className = declaringClass.getName();
            }
            // With DEFAULT, return type String, declaring class app.Foo, method bar and parameters
            // int and String[] give "String app.Foo.bar(int, String[])".
            buffer.append(MethodFormat.formatTypeName(declaringClass, className, format.simpleDeclaringNames));
            buffer.append(".");
            buffer.append(methodName);
            final Class[] parameterTypes = ((MethodSignature) this).parameterTypes;
            if (format.showSignature) {
                buffer.append("(");
                for (int i = 0, l = parameterTypes.length; i < l; i++) {
                    if (i > 0) {
                        buffer.append(", ");
                    }
                    final Class parameterType = parameterTypes[i];
                    final String parameterTypeName = parameterType.getName();
                    buffer.append(MethodFormat.formatTypeName(parameterType, parameterTypeName, format.simpleParamNames));
                }
                buffer.append(")");
            } else {
                buffer.append(parameterTypes.length == 0 ? "()" : "(..)");
            }
            description = buffer.toString();
        }

        if (cacheEnabled) {
            final o4_2 cache = this.cache;
            String[] descriptions = (String[]) ((SoftReference) cache.a).get();
            if (descriptions == null) {
                descriptions = new String[3];
                cache.a = new SoftReference<>(descriptions);
            }
            descriptions[format.styleId] = description;
        }

        return description;
    }

    @Override
    public final String toString() {
        return describe();
    }

}
