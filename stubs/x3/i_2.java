// Stand-in for a part of AndroidX Media3 (session) under the obfuscated name the code uses: IMediaController, the binder interface of a controller.
package x3;

import android.os.IInterface;

public interface i_2 extends IInterface {
}
