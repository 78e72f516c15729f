package app.ui;

import android.view.View;
import android.widget.RadioGroup;

import in.raldeto.raldeto.RegisterCRDComplaintsActivity;

import bindings.RegisterCrdViews;

public final class RadioGroupVisibilityListener implements RadioGroup.OnCheckedChangeListener {
    public final RegisterCRDComplaintsActivity activity;

    public RadioGroupVisibilityListener(RegisterCRDComplaintsActivity activity) {
        this.activity = activity;
    }

    /**
     * Both layouts are recomputed from the radio states, and checkedId is ignored. With neither
     * button checked, both stay hidden.
     */
    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ((RegisterCrdViews) this.activity.binding.views).districtLayout.setVisibility(((RegisterCrdViews) this.activity.binding.views).noUscnoRadio.isChecked() ? View.VISIBLE : View.GONE);

        ((RegisterCrdViews) this.activity.binding.views).uscnoLayout.setVisibility(((RegisterCrdViews) this.activity.binding.views).hasUscnoRadio.isChecked() ? View.VISIBLE : View.GONE);

    }
}
