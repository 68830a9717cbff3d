// Stand-in for androidx.fragment.app.BackStackRecord (AndroidX Fragment): a fragment transaction; e(id, fragment, tag) replaces what the container shows, h(allowStateLoss) commits.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord implements Runnable {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;
        final ArrayList<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    String name;
    boolean committed;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public final BackStackRecord add(int containerId, Fragment fragment, String tag) {
        // This stub makes no checks, while AndroidX's add rejects a fragment whose tag or
        // container id would change.
        ops.add(new Op(OP_ADD, fragment, containerId, tag));
        return this;
    }

    public final BackStackRecord e(int containerId, Fragment fragment, String tag) {
        if (containerId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        ops.add(new Op(OP_REPLACE, fragment, containerId, tag));
        return this;
    }

    public final BackStackRecord addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
        return this;
    }

    public final int h(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        return manager.enqueue(this, allowStateLoss);
    }

    @Override
    public final void run() {
        for (Op op : ops) {
            switch (op.cmd) {
                case OP_ADD:
                    manager.addFragment(op.fragment, op.containerId, op.tag);
                    break;
                default:
                    op.replaced.clear();
                    for (Fragment old : manager.c.f()) {
                        if (old.containerId == op.containerId && old != op.fragment) {
                            op.replaced.add(old);
                            manager.removeFragment(old);
                        }
                    }
                    if (!manager.c.added.contains(op.fragment)) {
                        manager.addFragment(op.fragment, op.containerId, op.tag);
                    }
                    break;
            }
        }
    }

    final void undo() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            switch (op.cmd) {
                case OP_ADD:
                    manager.removeFragment(op.fragment);
                    break;
                default:
                    manager.removeFragment(op.fragment);
                    for (Fragment old : op.replaced) {
                        manager.addFragment(old, old.containerId, old.tag);
                    }
                    break;
            }
        }
    }
}
