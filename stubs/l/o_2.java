// Stand-in for androidx.appcompat.view.menu.MenuBuilder under the code's obfuscated name (AndroidX AppCompat): a menu, here backed by a framework menu.
package l;

/**
 * Every call goes to the wrapped framework menu, unlike AppCompat's MenuBuilder, which keeps its
 * own items and presenters.
 */
public class o_2 implements android.view.Menu {
    public final android.view.Menu menu;

    public o_2(android.view.Menu menu) {
        this.menu = menu;
    }

    @Override
    public android.view.MenuItem add(java.lang.CharSequence a0) {
        return menu.add(a0);
    }

    @Override
    public android.view.MenuItem add(int a0) {
        return menu.add(a0);
    }

    @Override
    public android.view.MenuItem add(int a0, int a1, int a2, java.lang.CharSequence a3) {
        return menu.add(a0, a1, a2, a3);
    }

    @Override
    public android.view.MenuItem add(int a0, int a1, int a2, int a3) {
        return menu.add(a0, a1, a2, a3);
    }

    @Override
    public android.view.SubMenu addSubMenu(java.lang.CharSequence a0) {
        return menu.addSubMenu(a0);
    }

    @Override
    public android.view.SubMenu addSubMenu(int a0) {
        return menu.addSubMenu(a0);
    }

    @Override
    public android.view.SubMenu addSubMenu(int a0, int a1, int a2, java.lang.CharSequence a3) {
        return menu.addSubMenu(a0, a1, a2, a3);
    }

    @Override
    public android.view.SubMenu addSubMenu(int a0, int a1, int a2, int a3) {
        return menu.addSubMenu(a0, a1, a2, a3);
    }

    @Override
    public int addIntentOptions(int a0, int a1, int a2, android.content.ComponentName a3, android.content.Intent[] a4, android.content.Intent a5, int a6, android.view.MenuItem[] a7) {
        return menu.addIntentOptions(a0, a1, a2, a3, a4, a5, a6, a7);
    }

    @Override
    public void removeItem(int a0) {
        menu.removeItem(a0);
    }

    @Override
    public void removeGroup(int a0) {
        menu.removeGroup(a0);
    }

    @Override
    public void clear() {
        menu.clear();
    }

    @Override
    public void setGroupCheckable(int a0, boolean a1, boolean a2) {
        menu.setGroupCheckable(a0, a1, a2);
    }

    @Override
    public void setGroupVisible(int a0, boolean a1) {
        menu.setGroupVisible(a0, a1);
    }

    @Override
    public void setGroupEnabled(int a0, boolean a1) {
        menu.setGroupEnabled(a0, a1);
    }

    @Override
    public boolean hasVisibleItems() {
        return menu.hasVisibleItems();
    }

    @Override
    public android.view.MenuItem findItem(int a0) {
        return menu.findItem(a0);
    }

    @Override
    public int size() {
        return menu.size();
    }

    @Override
    public android.view.MenuItem getItem(int a0) {
        return menu.getItem(a0);
    }

    @Override
    public void close() {
        menu.close();
    }

    @Override
    public boolean performShortcut(int a0, android.view.KeyEvent a1, int a2) {
        return menu.performShortcut(a0, a1, a2);
    }

    @Override
    public boolean isShortcutKey(int a0, android.view.KeyEvent a1) {
        return menu.isShortcutKey(a0, a1);
    }

    @Override
    public boolean performIdentifierAction(int a0, int a1) {
        return menu.performIdentifierAction(a0, a1);
    }

    @Override
    public void setQwertyMode(boolean a0) {
        menu.setQwertyMode(a0);
    }
}
