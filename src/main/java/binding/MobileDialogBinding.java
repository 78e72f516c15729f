package binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The views of the mobile-number dialog (layout_enter_mobile): its root, the cancel and
 * request-OTP buttons and the number field.
 */
public final class MobileDialogBinding {

    public final LinearLayout root;
    public final Button cancelButton;
    public final Button requestOtpButton;
    public final EditText mobileInput;

    public MobileDialogBinding(LinearLayout root, Button cancelButton, Button requestOtpButton, EditText mobileInput) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.requestOtpButton = requestOtpButton;
        this.mobileInput = mobileInput;
    }
}
