// Stand-in for Google DataTransport's work initializer under the code's obfuscated name: d is the event store whose critical section it runs in,
// a() schedules the stored events.
package n6;

public abstract class j_2 {
    public Object d;

    public abstract void a();
}
