/*
 * Base type for contracts that turn an input into a launch intent and parse the returned code and
 * intent into a result; by default no result is available without launching.
 */
package activity.contract;

import android.content.Intent;

import androidx.activity.h_2;
import androidx.fragment.app.n_2;

import checks.NullChecks;

public abstract class ResultContract {
    public abstract Intent createIntent(h_2 context, Object input);

    public n_2 getSynchronousResult(h_2 context, Object input) {
        NullChecks.checkNotNullParameter(context, "context");
        return null;
    }

    public abstract Object parseResult(int resultCode, Intent intent);
}
