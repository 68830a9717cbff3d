// Stand-in for a monitor of Firebase under the code's obfuscated name: b(active) switches it.
package ua;

public abstract class c_2 {
    public static Object m = new Object();

    public abstract void b(boolean active);
}
