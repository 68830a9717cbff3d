// Stand-in for androidx.preference.PreferenceFragmentCompat (AndroidX Preference): a fragment that lists the rows of a preference screen.
package androidx.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.PreferenceViewHolder;

public abstract class PreferenceFragmentCompat extends Fragment {
    public static final String ARG_PREFERENCE_ROOT = "androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT";

    PreferenceManager preferenceManager;
    LinearLayout list;

    // onCreatePreferences(rootKey)
    public abstract void g(String rootKey);

    public PreferenceManager getPreferenceManager() {
        return preferenceManager;
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceManager == null ? null : preferenceManager.screen;
    }

    // setPreferenceScreen(screen)
    public final void h(PreferenceScreen screen) {
        if (preferenceManager.screen == screen) {
            return;
        }
        preferenceManager.screen = screen;
        if (screen != null) {
            screen.k(preferenceManager);
            screen.j();
        }
        bind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceManager = new PreferenceManager(requireContext());
        Bundle args = getArguments();
        g(args == null ? null : args.getString(ARG_PREFERENCE_ROOT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This stub puts every row, built all at once, into a LinearLayout inside a ScrollView,
        // while AndroidX lists the preferences in a RecyclerView.
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setId(android.R.id.list);
        scroll.addView(list);
        bind();
        return scroll;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        list = null;
    }

    private void bind() {
        if (list == null) {
            return;
        }
        list.removeAllViews();
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null) {
            addRows(screen);
        }
    }

    private void addRows(PreferenceGroup group) {
        for (Preference p : group.children) {
            if (p instanceof PreferenceCategory) {
                // A category header here is a bare TextView with fixed padding, unlike AndroidX,
                // which binds the category's own layout.
                TextView header = new TextView(list.getContext());
                header.setText(p.title);
                header.setPadding(48, 32, 48, 8);
                header.setVisibility(p.visible ? View.VISIBLE : View.GONE);
                list.addView(header);
                addRows((PreferenceGroup) p);
                continue;
            }
            View row = p.createView(list);
            p.l(new PreferenceViewHolder(row));
            if (p instanceof PreferenceScreen) {
                row.setOnClickListener(v -> {
                    p.s(v);
                    if (getActivity() instanceof z3.t_2) {
                        ((z3.t_2) getActivity()).showPreferenceScreen((PreferenceScreen) p);
                    }
                });
            }
            list.addView(row);
        }
    }
}
