/*
 * Fits the generic BaseNode walk to folder-walk callbacks. The tree methods route to
 * preVisitDirectory, visitFile and postVisitDirectory, and isDirectory decides whether a node
 * counts as composite or as a blob. Each remaining member has a fixed default: null name and URI,
 * zero length and time, no children, and false for every state and try method. Subclasses override
 * only what they use.
 */
package app.storage;

import android.net.Uri;

import app.sites.eporner.EpornerException;
import tree.BaseNode;

/**
 * A document of the old download folder as the folder import walks it (Holder), and the walkers
 * themselves (the copy and the size count): a node is a folder or a file; a walker's
 * preVisitDirectory/visitFile return 1 to go on, anything else stops the walk, and
 * postVisitDirectory follows a folder's children. The node members of a walker are empty.
 */
public abstract class ColorAttributes extends app.player4.ColorAttributes {
    /**
     * The one switch the kind-related methods read; a subclass returns true for folders.
     */
    public boolean isDirectory() {
        return false;
    }

    /**
     * Final, so subclasses change the value by overriding getLength.
     */
    public final long length() {
        return getLength();
    }

    public int visitFile(ColorAttributes file) {
        return 1;
    }

    public int preVisitDirectory(ColorAttributes directory) {
        return 1;
    }

    public void postVisitDirectory(ColorAttributes directory) {
    }

    @Override
    public boolean isComposite() {
        return isDirectory();
    }

    @Override
    public boolean hasBlob() {
        return !isDirectory();
    }

    /**
     * Each tree callback casts its node to ColorAttributes and forwards it, so nodes walked must
     * be of this type and a walker's return codes control the walk.
     */
    @Override
    public int visitNode(BaseNode node) {
        return preVisitDirectory((ColorAttributes) node);
    }

    @Override
    public int visitBlob(BaseNode node) {
        return visitFile((ColorAttributes) node);
    }

    @Override
    public void visitNodeEnd(BaseNode node) {
        postVisitDirectory((ColorAttributes) node);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /** A folder (the name app.player4.ColorAttributes gives it). */
    @Override
    public boolean isLoading() {
        return isDirectory();
    }

    @Override
    public long getLastModified() {
        return 0;
    }

    @Override
    public long getLength() {
        return 0;
    }

    /**
     * A new empty array on each call, so callers never get null.
     */
    @Override
    public ColorAttributes[] getChildren() {
        return new ColorAttributes[0];
    }

    /**
     * This and the other g5 callbacks below do nothing, and their try methods always return false.
     */
    @Override
    public void onFirstChange(g5.g_2 waiter, g5.g_2 next) {
    }

    @Override
    public void onThreadChange(g5.g_2 waiter, Thread thread) {
    }

    @Override
    public boolean tryAccept(g5.h_2 future, g5.c_2 expect, g5.c_2 update) {
        return false;
    }

    @Override
    public boolean tryApply(g5.h_2 future, Object expect, Object update) {
        return false;
    }

    @Override
    public boolean tryMerge(g5.h_2 future, g5.g_2 expect, g5.g_2 update) {
        return false;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public EpornerException createError(String msg) {
        return new EpornerException(msg);
    }

    @Override
    public EpornerException createErrorWithCause(String msg, Exception cause) {
        return new EpornerException(msg, cause);
    }

    /**
     * Every instance compares equal, so sorting leaves the order to the sort algorithm.
     */
    @Override
    public int compareTo(app.player4.ColorAttributes other) {
        return 0;
    }

    @Override
    public int compareToReversed(app.player4.ColorAttributes other) {
        return 0;
    }
}
