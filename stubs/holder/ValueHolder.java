// Stand-in for a part of Google DataTransport (Firebase) under the obfuscated name the code uses: kind 22 is the scheduler config builder: first its
// clock, second the config of each priority.
package holder;

import java.util.HashMap;

public final class ValueHolder {
    public final int kind;
    public Object first;
    public Object second = new HashMap();

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}
