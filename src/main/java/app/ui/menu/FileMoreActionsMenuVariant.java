/*
 * Picks the more-actions item ids from the variant number given at construction.
 */
package app.ui.menu;

import app.popup.ItemFilter;
import com.google.android.material.appbar.MaterialToolbar;
import valnonix.apps.vd.R;

public final class FileMoreActionsMenuVariant extends FileMoreActionsMenu {
	public final int variant;

	public FileMoreActionsMenuVariant(MaterialToolbar toolbar, ItemFilter itemFilter, int variant) {
		super(toolbar, itemFilter);
		this.variant = variant;
	}

	@Override
	public int[] getItemIds() {
		// Variant 0 adds createFolder, rename and delete to the common items. Any other value,
		// including negatives, gets the shorter eight-item list without them.
		switch (variant) {
			default:
				return new int[]{
						R.id.sort, R.id.copy, R.id.cut, R.id.paste,
						R.id.covertToAudio, R.id.mergePlayList,
						R.id.checkAll, R.id.unCheckAll
				};

			case 0:
				return new int[]{
						R.id.createFolder, R.id.sort, R.id.copy, R.id.cut, R.id.paste,
						R.id.covertToAudio, R.id.mergePlayList,
						R.id.rename, R.id.delete, R.id.checkAll, R.id.unCheckAll
				};
		}
	}
}
