/*
 * Data only: kind must be read before fragment is cast, because the two screen types differ.
 */
package app.files;

import settings2.HostFragment;

/** A file screen as its lists' tasks see it: kind 0 a FileViewFragment, other a FileViewContainerFragment. */
public abstract class FileViewHost implements HostFragment {
    public int kind;
    public Object fragment;
}
