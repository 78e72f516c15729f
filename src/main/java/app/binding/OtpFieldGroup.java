/*
 * Groups the fourteen views of the OTP dialog so they travel as one value; the constructor only
 * stores each reference, with no lookup and no null check, so the caller must have found every
 * view first.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The views of the OTP dialog (layout_otp_request_validate_dialog), as OtpDialog binds them: the
 * six digit boxes, the progress and verify blocks, and the phone, progress and resend texts.
 */
public final class OtpFieldGroup {

    public final ScrollView root;
    public final Button cancelButton;
    public final Button submitButton;
    /**
     * The six digit boxes are separate fields rather than an array, so code that clears or reads
     * all of them must name each one.
     */
    public final EditText digit1;
    public final EditText digit2;
    public final EditText digit3;
    public final EditText digit4;
    public final EditText digit5;
    public final EditText digit6;
    /**
     * The class keeps no state about which of these two blocks is visible; whoever holds the group
     * must switch them.
     */
    public final LinearLayout progressLayout;
    public final LinearLayout verifyLayout;
    public final TextView phoneText;
    public final TextView progressText;
    public final TextView resendText;

    /**
     * Arguments must come in field order; several share a type (six EditTexts, two Buttons, three
     * TextViews), so a swapped pair still compiles and binds the wrong view.
     */
    public OtpFieldGroup(ScrollView root, Button cancelButton, Button submitButton, EditText digit1,
                         EditText digit2, EditText digit3, EditText digit4, EditText digit5,
                         EditText digit6, LinearLayout progressLayout, LinearLayout verifyLayout,
                         TextView phoneText, TextView progressText, TextView resendText) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.submitButton = submitButton;
        this.digit1 = digit1;
        this.digit2 = digit2;
        this.digit3 = digit3;
        this.digit4 = digit4;
        this.digit5 = digit5;
        this.digit6 = digit6;
        this.progressLayout = progressLayout;
        this.verifyLayout = verifyLayout;
        this.phoneText = phoneText;
        this.progressText = progressText;
        this.resendText = resendText;
    }
}
