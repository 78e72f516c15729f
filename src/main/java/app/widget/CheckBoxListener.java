/*
 * Each box of a CheckBoxGroup gets one of these listeners. When its box is checked, it walks
 * group.boxes, which must already hold the box's peers, and clears them.
 */
package app.widget;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * When its box is checked, unchecks the other boxes of its group.
 */
public final class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

    public final CheckBoxGroup group;
    public final CheckBox box;

    public CheckBoxListener(CheckBoxGroup group, CheckBox box) {
        this.group = group;
        this.box = box;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecks are ignored here. The setChecked(false) calls below fire the other boxes'
        // listeners with false, so they don't cascade.
        if (isChecked) {
            for (CheckBox other : group.boxes) {
                if (other != box && other.isChecked()) {
                    other.setChecked(false);
                }
            }
        }
    }
}
