package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import in.raldeto.raldeto.R;

/**
 * The views of the CRD complaint form (activity_register_crd_complaints): whether the consumer has
 * a USCNO (uscnoRadioGroup with hasUscnoRadio / noUscnoRadio), the USCNO (uscnoLayout, uscnoField)
 * or else the district and section (districtLayout, districtSpinner, sectionSpinner), the contact
 * fields, the category and sub-category, the description and the submit button.
 */
public final class ActivityRegisterCrdComplaintsBinding {

    public final View root;
    public final Toolbar toolbar;
    public final RadioGroup uscnoRadioGroup;
    public final RadioButton hasUscnoRadio;
    public final RadioButton noUscnoRadio;
    public final LinearLayout uscnoLayout;
    public final EditText uscnoField;
    public final LinearLayout districtLayout;
    public final Spinner districtSpinner;
    public final Spinner sectionSpinner;
    public final EditText nameField;
    public final EditText emailField;
    public final EditText phoneField;
    public final Spinner categorySpinner;
    public final Spinner subCategorySpinner;
    public final EditText descriptionField;
    public final Button submitButton;

    private ActivityRegisterCrdComplaintsBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        uscnoRadioGroup = root.findViewById(R.id.rg_uscno);
        hasUscnoRadio = root.findViewById(R.id.rb_uscno_yes);
        noUscnoRadio = root.findViewById(R.id.rb_uscno_no);
        uscnoLayout = root.findViewById(R.id.layout_uscno);
        uscnoField = root.findViewById(R.id.et_uscno);
        districtLayout = root.findViewById(R.id.layout_district);
        districtSpinner = root.findViewById(R.id.spinner_district);
        sectionSpinner = root.findViewById(R.id.spinner_section);
        nameField = root.findViewById(R.id.et_name);
        emailField = root.findViewById(R.id.et_email);
        phoneField = root.findViewById(R.id.et_phone);
        categorySpinner = root.findViewById(R.id.spinner_category);
        subCategorySpinner = root.findViewById(R.id.spinner_sub_category);
        descriptionField = root.findViewById(R.id.et_description);
        submitButton = root.findViewById(R.id.btn_submit);
    }

    /** The binding of an inflated activity_register_crd_complaints. */
    public static ActivityRegisterCrdComplaintsBinding bind(View root) {
        return new ActivityRegisterCrdComplaintsBinding(root);
    }

    /** Inflates activity_register_crd_complaints and binds it. */
    public static ActivityRegisterCrdComplaintsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_register_crd_complaints, null, false));
    }
}
