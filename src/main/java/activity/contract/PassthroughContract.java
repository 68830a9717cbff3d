/*
 * Passes a caller-built intent straight through as the launch intent, and wraps whatever comes
 * back, result code and intent alike, in an ActivityResult without inspecting either.
 */
package activity.contract;

import android.content.Intent;

import androidx.activity.h_2;
import androidx.activity.result.ActivityResult;

import checks.NullChecks;

public final class PassthroughContract extends ResultContract {
    @Override
    public final Intent createIntent(final h_2 context, final Object o) {
        final Intent intent = (Intent)o;
        NullChecks.checkNotNullParameter((Object)context, "context");
        NullChecks.checkNotNullParameter((Object)intent, "input");
        return intent;
    }

    @Override
    public final Object parseResult(final int n, final Intent intent) {
        return new ActivityResult(n, intent);
    }
}
