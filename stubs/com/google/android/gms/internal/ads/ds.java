// Stand-in for a settable future of the Google Mobile Ads SDK under the obfuscated name the code uses: set(value) completes it with a value,
// setException(error) with a failure; listeners run once it completes.
package com.google.android.gms.internal.ads;

import util.concurrent.AbstractFutureBase;

public class ds extends AbstractFutureBase {
}
