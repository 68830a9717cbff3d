package g;

import base.BaseActivity;

/**
 * Base of the PIN lock screens: one of the app's own activities.
 */
public abstract class t_2 extends BaseActivity {
}
