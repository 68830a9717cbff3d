// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment): adds, replaces, finds and pops the fragments of one activity and moves them through its lifecycle.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentManager {
    final b0_2 host;
    public final FragmentStore c = new FragmentStore();
    final ArrayList<BackStackRecord> pending = new ArrayList<>();
    final ArrayList<BackStackRecord> backStack = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable execPending = this::executePendingTransactions;
    int hostState = Fragment.INITIALIZING;
    boolean stateSaved;
    boolean executing;

    FragmentManager(b0_2 host) {
        this.host = host;
    }

    public Fragment findFragmentById(int id) {
        List<Fragment> added = c.added;
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (f.containerId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        List<Fragment> added = c.added;
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return c.f();
    }

    public boolean popBackStackImmediate() {
        executePendingTransactions();
        if (backStack.isEmpty()) {
            return false;
        }
        BackStackRecord record = backStack.remove(backStack.size() - 1);
        record.undo();
        return true;
    }

    public boolean executePendingTransactions() {
        // A re-entrant call just returns false here. AndroidX throws IllegalStateException when
        // transactions are already executing.
        if (executing) {
            return false;
        }
        handler.removeCallbacks(execPending);
        boolean did = false;
        executing = true;
        try {
            while (!pending.isEmpty()) {
                BackStackRecord record = pending.remove(0);
                record.run();
                if (record.addToBackStack) {
                    backStack.add(record);
                }
                did = true;
            }
        } finally {
            executing = false;
        }
        return did;
    }

    final int enqueue(BackStackRecord record, boolean allowStateLoss) {
        // Only the saved-state flag is checked, so records are still queued after the INITIALIZING
        // dispatch. AndroidX throws once the manager is destroyed, or drops the record when state
        // loss is allowed.
        if (!allowStateLoss && stateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        pending.add(record);
        handler.removeCallbacks(execPending);
        handler.post(execPending);
        return record.addToBackStack ? backStack.size() + pending.size() - 1 : -1;
    }

    final void addFragment(Fragment f, int containerId, String tag) {
        if (c.added.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (containerId != 0) {
            f.containerId = containerId;
        }
        if (tag != null) {
            f.tag = tag;
        }
        f.added = true;
        c.added.add(f);
        moveToState(f, hostState);
    }

    final void removeFragment(Fragment f) {
        f.added = false;
        c.added.remove(f);
        moveToState(f, Fragment.INITIALIZING);
    }

    final void dispatchState(int state) {
        hostState = state;
        // Every dispatch from CREATED up clears stateSaved, including those sent by onPause and
        // onStop. AndroidX treats the manager as saved from its stop until the next start, so
        // commits in between throw there.
        if (state >= Fragment.CREATED && state != Fragment.INITIALIZING) {
            stateSaved = false;
        }
        for (Fragment f : c.f()) {
            moveToState(f, state);
        }
    }

    final void dispatchSaveInstanceState(Bundle outState) {
        executePendingTransactions();
        List<Fragment> added = c.added;
        for (int i = 0; i < added.size(); i++) {
            Bundle b = new Bundle();
            added.get(i).onSaveInstanceState(b);
            outState.putBundle("androidx.fragment:" + i, b);
        }
        stateSaved = true;
    }

    final void moveToState(Fragment f, int target) {
        if (target > hostState) {
            target = hostState;
        }
        // The lifecycle calls here don't check that overrides call super. AndroidX throws
        // SuperNotCalledException when an override skips it.
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIALIZING:
                    f.manager = this;
                    f.onAttach(host);
                    f.onCreate(f.savedState);
                    break;
                case Fragment.CREATED:
                    createView(f);
                    break;
                case Fragment.VIEW_CREATED:
                    f.onStart();
                    break;
                default:
                    f.onResume();
                    break;
            }
            f.state++;
        }
        while (f.state > target) {
            switch (f.state) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.onDestroyView();
                    if (f.view != null && f.container != null) {
                        f.container.removeView(f.view);
                    }
                    f.view = null;
                    f.container = null;
                    break;
                default:
                    f.onDestroy();
                    f.onDetach();
                    f.manager = null;
                    break;
            }
            f.state--;
        }
    }

    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.containerId != 0) {
            container = (ViewGroup) host.findViewById(f.containerId);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId) + " for fragment " + f);
            }
        }
        f.container = container;
        View view = f.onCreateView(LayoutInflater.from(host), container, f.savedState);
        f.view = view;
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            f.onViewCreated(view, f.savedState);
        }
    }
}
