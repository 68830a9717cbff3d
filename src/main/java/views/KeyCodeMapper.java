package views;

import android.view.View;
import android.view.ViewGroup;

/** keys.KeyCodeMapper's inflate under the name the file lists use. */
public abstract class KeyCodeMapper {
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return keys.KeyCodeMapper.inflate(parent, layoutRes, root, attachToRoot);
    }
}
