// Stand-in for a part of Material Components.
package selection;

import com.google.android.material.chip.Chip;

import java.util.LinkedHashSet;

/**
 * The checked chips of a chip group: single selection unless multiple is set; with
 * selectionRequired the last checked chip cannot be unchecked. listener hears of a change.
 */
public final class CheckGroup {
    public final LinkedHashSet<Chip> checked = new LinkedHashSet<>();
    public boolean multiple;
    public boolean selectionRequired;
    public Runnable listener;

    /** True when the chip was not checked before. */
    public boolean check(Chip chip) {
        if (checked.contains(chip)) {
            return false;
        }
        if (!multiple) {
            for (Chip other : checked) {
                other.setChecked(false);
            }
            checked.clear();
        }
        // The chip's own checked state is not set here, unlike Material's CheckableGroup.
        checked.add(chip);
        return true;
    }

    /** True when the chip was checked and may be unchecked. */
    public boolean uncheck(Chip chip, boolean required) {
        if (!checked.contains(chip)) {
            return false;
        }
        if (required && checked.size() == 1) {
            chip.setChecked(true);
            return false;
        }
        // The chip's own checked state is left as is; Material's group unchecks it.
        checked.remove(chip);
        return true;
    }

    public void notifyCheckedChanged() {
        if (listener != null) {
            listener.run();
        }
    }
}
