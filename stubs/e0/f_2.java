// Stand-in for a merged runnable of Google DataTransport under the code's obfuscated name: kind 26 is the critical section in which a work
// initializer schedules its stored events.
package e0;

public final class f_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        ((n6.j_2) this.target).a();
    }
}
