// Stand-in for a countdown completion of AndroidX Media3 under the code's obfuscated name: l units are pending under lock b; done (m) once completed
// or failed.
package g2;

public abstract class f_2 {
    public final Object b = new Object();
    public boolean m;
    public long l;

    // Completes the countdown.
    public abstract void a();

    // Fails it with the exception.
    public abstract void f(Exception exception);
}
