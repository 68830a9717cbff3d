package controller;

import app.browser2.BrowserViewContainer;

/**
 * A browser content view driven straight by a fragment (AppStartFragment), which calls its
 * lifecycle methods.
 */
public abstract class FragmentController extends BrowserViewContainer {
}
