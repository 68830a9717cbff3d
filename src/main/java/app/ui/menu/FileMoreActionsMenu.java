/*
 * Toolbar-bound popup menu that inflates the file more-actions layout; subclasses such as the
 * variant class choose which item ids to use.
 */
package app.ui.menu;

import androidx.annotation.LayoutRes;
import app.popup.ItemFilter;
import app.popup.PopupMenu;
import com.google.android.material.appbar.MaterialToolbar;
import valnonix.apps.vd.R;

public abstract class FileMoreActionsMenu extends PopupMenu {
	public FileMoreActionsMenu(MaterialToolbar toolbar, ItemFilter itemFilter) {
		super(toolbar, itemFilter);
	}

	@Override
	@LayoutRes
	public int getLayoutRes() {
		return R.layout.file_vc_more_actions_menu;
	}
}
