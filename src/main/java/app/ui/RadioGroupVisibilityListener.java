/*
 * On any change in the radio group, shows districtLayout when noUscnoRadio is checked and
 * uscnoLayout when hasUscnoRadio is checked. Each layout is GONE otherwise.
 */
package app.ui;

import android.view.View;
import android.widget.RadioGroup;

import in.raldeto.raldeto.RegisterCRDComplaintsActivity;

public final class RadioGroupVisibilityListener implements RadioGroup.OnCheckedChangeListener {
    public final RegisterCRDComplaintsActivity activity;

    public RadioGroupVisibilityListener(RegisterCRDComplaintsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Visibility comes from the radios' state, not from checkedId. With neither radio checked,
        // both layouts are hidden.
        this.activity.binding.districtLayout.setVisibility(this.activity.binding.noUscnoRadio.isChecked() ? View.VISIBLE : View.GONE);

        this.activity.binding.uscnoLayout.setVisibility(this.activity.binding.hasUscnoRadio.isChecked() ? View.VISIBLE : View.GONE);

    }
}
