package app.widget;

import android.widget.CheckBox;

import java.util.ArrayList;

/**
 * Check boxes of which at most one is checked at a time (each box gets a CheckBoxListener).
 */
public class CheckBoxGroup {

    public final ArrayList<CheckBox> boxes = new ArrayList<>();

    public CheckBoxGroup() {
    }
}
