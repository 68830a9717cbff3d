/*
 * Builds and reads a request for several runtime permissions at once. createIntent puts the
 * permission names into a request intent. getSynchronousResult lets a caller skip launching when
 * every permission is already held. parseResult turns the returned intent into a map from
 * permission name to a granted flag. The action and extra keys are shared between createIntent and
 * parseResult, so the extra names must stay matched.
 */
package activity.contract;

import android.content.Intent;

import androidx.activity.h_2;
import androidx.fragment.app.n_2;

import checks.NullChecks;

import f0.OutputConfig;

import collections.CollectionHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import collect.EmptyMaps;
import maps.MapUtils;

import sizing.CapacityUtils;

import app.util.Pair;

public final class MultiplePermissionsContract extends ResultContract {
    @Override
    public final Intent createIntent(final h_2 context, final Object input) {
        String[] input2 = (String[])input;
        NullChecks.checkNotNullParameter((Object)context, "context");
        NullChecks.checkNotNullParameter((Object)input2, "input");
        final Intent setAction = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input2);
        NullChecks.checkNotNullExpressionValue((Object)setAction, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return setAction;
    }

    @Override
    public final n_2 getSynchronousResult(final h_2 context, final Object input) {
        final String[] input2 = (String[])input;
        NullChecks.checkNotNullParameter((Object)context, "context");
        NullChecks.checkNotNullParameter((Object)input2, "input");
        // An empty request yields an empty result at once, with no intent to launch.
        if (input2.length == 0) {
            return new n_2(EmptyMaps.EMPTY);
        }
        final int length = input2.length;
        int i = 0;
        while (i < length) {
            // A check result of 0 means granted. The first permission not held makes the method
            // return null, which means no shortcut exists and the intent has to be launched.
            if (OutputConfig.checkSelfPermission(context, input2[i]) != 0) {
                return null;
            }
            ++i;
        }
        // Sizes the map from the request count with a floor of 16, so a request for 3 permissions
        // still gets a capacity of 16.
        final int h = CapacityUtils.mapCapacity(input2.length);
        final LinkedHashMap m = new LinkedHashMap((h < 16) ? 16 : h);
        for (int j = 0; j < input2.length; ++j) {
            m.put(input2[j], true);
        }
        return new n_2(m);
    }

    @Override
    public final Object parseResult(final int n, final Intent intent) {
        final Map a = EmptyMaps.EMPTY;
        // -1 is the success code. Any other code, a null intent or either missing array gives an
        // empty map rather than an error.
        if (n != -1) {
            return a;
        }
        if (intent == null) {
            return a;
        }
        final String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        final int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null) {
            return a;
        }
        if (stringArrayExtra == null) {
            return a;
        }
        final ArrayList arrayList = new ArrayList(intArrayExtra.length);
        // Each grant code becomes true only when it equals 0, so a code of -1 maps to false.
        for (final int grantResult : intArrayExtra) {
            arrayList.add(grantResult == 0);
        }
        final ArrayList l = new ArrayList<String>();
        // Null names are dropped before the names are paired with the grant flags.
        for (final String s2 : stringArrayExtra) {
            if (s2 != null) {
                l.add(s2);
            }
        }
        final Iterator iterator3 = l.iterator();
        final Iterator iterator4 = arrayList.iterator();
        final ArrayList list = new ArrayList(Math.min(CollectionHelper.sizeOrDefault(l), CollectionHelper.sizeOrDefault(arrayList)));
        // Names are paired with flags by position, stopping at the shorter list; for example, 3
        // names and 2 codes give a map of 2 entries.
        while (iterator3.hasNext() && iterator4.hasNext()) {
            list.add(new Pair(iterator3.next(), iterator4.next()));
        }
        return MapUtils.toMap(list);
    }
}
