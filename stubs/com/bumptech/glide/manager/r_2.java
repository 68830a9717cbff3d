// Stand-in for a merged runnable of Glide under the obfuscated name the code uses: kind 2 runs the connectivity check of a monitor (s_2).
package com.bumptech.glide.manager;

public class r_2 implements Runnable {
    final Object target;
    final int kind;

    public r_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((s_2) target).c();
        }
    }
}
