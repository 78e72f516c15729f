/*
 * Drives a phone OTP flow inside an AlertDialog: inflate and bind the OTP layout, request a code,
 * then verify the six digits the user types. requestOtp and verifyOtp each show the progress
 * panel, post an ApiRequest through OtpService, and pass on a callback that holds this object and
 * the AlertDialog. RequestCallback or ResendCallback store the returned requestId and mobileNo
 * back into this object. verifyOtp then sends them with the code, so verification sends a null
 * requestId until a request has succeeded. The RETRY choices in those callbacks' prompts call
 * requestOtp or verifyOtp again with the same AlertDialog.
 */
package app.otp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.binding.OtpFieldGroup;
import app.ui.ApiClient;
import app.ui.PackageNameUtil;
import app.ui.OtpService;
import utils.AppUtils;

import serial.adapters.ApiRequest;

import in.raldeto.raldeto.MainActivityV2;
import in.raldeto.raldeto.R;
import androidx.appcompat.app.AppCompatActivity;

public abstract class OtpDialog {
    /**
     * Picks the resend endpoint in requestOtp; the constructor shown sets it false.
     */
    public final boolean resending;
    public final AppCompatActivity activity;
    /**
     * Views of the OTP layout, read by every callback and by the resend timer.
     */
    public final OtpFieldGroup binding;
    public final EditText[] otpFields = new EditText[6];

    /**
     * requestId starts null and mobileNo starts as the number given; both are overwritten by each
     * successful request or resend reply.
     */
    public String requestId, mobileNo;

    public OtpDialog(String mobileNo, MainActivityV2 activity) {
        this.activity = activity;
        this.mobileNo = mobileNo;
        this.resending = false;
        // Binds the views of the OTP layout; fails with the name of the first missing view.
        View inflate = activity.getLayoutInflater().inflate(R.layout.layout_otp_request_validate_dialog, null, false);
        // id is advanced before each lookup, so when a lookup returns null it still names that
        // view's resource.
        int id = R.id.btn_cancel;
        Button btn_cancel = (Button) AppUtils.findView(inflate, R.id.btn_cancel);
        if (btn_cancel != null) {
            id = R.id.btn_verify;
            Button btn_verify = (Button) AppUtils.findView(inflate, R.id.btn_verify);
            if (btn_verify != null) {
                id = R.id.et_digit1;
                EditText et_digit1 = (EditText) AppUtils.findView(inflate, R.id.et_digit1);
                if (et_digit1 != null) {
                    id = R.id.et_digit2;
                    EditText et_digit2 = (EditText) AppUtils.findView(inflate, R.id.et_digit2);
                    if (et_digit2 != null) {
                        id = R.id.et_digit3;
                        EditText et_digit3 = (EditText) AppUtils.findView(inflate, R.id.et_digit3);
                        if (et_digit3 != null) {
                            id = R.id.et_digit4;
                            EditText et_digit4 = (EditText) AppUtils.findView(inflate, R.id.et_digit4);
                            if (et_digit4 != null) {
                                id = R.id.et_digit5;
                                EditText et_digit5 = (EditText) AppUtils.findView(inflate, R.id.et_digit5);
                                if (et_digit5 != null) {
                                    id = R.id.et_digit6;
                                    EditText et_digit6 = (EditText) AppUtils.findView(inflate, R.id.et_digit6);
                                    if (et_digit6 != null) {
                                        id = R.id.linear_otp_input;
                                        LinearLayout linear_otp_input = (LinearLayout) AppUtils.findView(inflate, R.id.linear_otp_input);
                                        if (linear_otp_input != null) {
                                            id = R.id.linear_otp_phone;
                                            LinearLayout linear_otp_phone = (LinearLayout) AppUtils.findView(inflate, R.id.linear_otp_phone);
                                            if (linear_otp_phone != null) {
                                                id = R.id.linear_otp_resend;
                                                LinearLayout linear_otp_resend = (LinearLayout) AppUtils.findView(inflate, R.id.linear_otp_resend);
                                                if (linear_otp_resend != null) {
                                                    id = R.id.linear_request_progress;
                                                    LinearLayout linear_request_progress = (LinearLayout) AppUtils.findView(inflate, R.id.linear_request_progress);
                                                    if (linear_request_progress != null) {
                                                        id = R.id.linear_verify_view;
                                                        LinearLayout linear_verify_view = (LinearLayout) AppUtils.findView(inflate, R.id.linear_verify_view);
                                                        if (linear_verify_view != null) {
                                                            id = R.id.txt_phone;
                                                            TextView txt_phone = (TextView) AppUtils.findView(inflate, R.id.txt_phone);
                                                            if (txt_phone != null) {
                                                                id = R.id.txt_progress_text;
                                                                TextView txt_progress_text = (TextView) AppUtils.findView(inflate, R.id.txt_progress_text);
                                                                if (txt_progress_text != null) {
                                                                    id = R.id.txt_resend;
                                                                    TextView txt_resend = (TextView) AppUtils.findView(inflate, R.id.txt_resend);
                                                                    if (txt_resend != null) {
                                                                        // Reached only when all sixteen lookups succeed;
                                                                        // binding receives the root and thirteen of the
                                                                        // views.
                                                                        binding = new OtpFieldGroup((ScrollView) inflate, btn_cancel, btn_verify, et_digit1, et_digit2, et_digit3, et_digit4, et_digit5, et_digit6, linear_request_progress, linear_verify_view, txt_phone, txt_progress_text, txt_resend);
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Static so callbacks can rerun it with just the OtpDialog and the AlertDialog; verifyLayout
     * becomes INVISIBLE, keeping its space, while the request is in flight.
     */
    public static void verifyOtp(OtpDialog otpDialog, AlertDialog dialog) {
        OtpFieldGroup binding = otpDialog.binding;
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.progressText.setText("Verifying OTP...");
        binding.verifyLayout.setVisibility(View.INVISIBLE);
        ApiRequest request = new ApiRequest();
        // requestId is null if no request has succeeded yet, and it is sent as is.
        request.put("appId", PackageNameUtil.readPackageName(otpDialog.activity));
        request.put("mobileNo", otpDialog.mobileNo);
        request.put("requestId", otpDialog.requestId);
        request.put("otp", otpDialog.getOtp());
        // VerifyCallback gets the same AlertDialog so its prompts can retry or close it.
        ApiClient.getInstance().create(OtpService.class).verifyOtp(request).s(new VerifyCallback(otpDialog, dialog));
    }

    /**
     * Joins the six digit fields in order: 1,2,3,4,5,6 gives "123456". An empty field adds
     * nothing, so five filled boxes send a five-character code.
     */
    public final String getOtp() {
        return binding.digit1.getText().toString() + binding.digit2.getText().toString() + binding.digit3.getText().toString() + binding.digit4.getText().toString() + binding.digit5.getText().toString() + binding.digit6.getText().toString();
    }

    /**
     * Takes the AlertDialog only to pass it on to the callback, which retries or dismisses it.
     */
    public final void requestOtp(AlertDialog dialog) {
        AppCompatActivity activity = this.activity;
        OtpFieldGroup binding = this.binding;
        if (!resending) {
            // The progress panel stays up until the callback hides it on every outcome.
            binding.progressLayout.setVisibility(View.VISIBLE);
            binding.verifyLayout.setVisibility(View.INVISIBLE);
            binding.progressText.setText("Requesting OTP...");
            ApiRequest request = new ApiRequest();
            request.put("appId", PackageNameUtil.readPackageName(activity));
            request.put("mobileNo", mobileNo);
            // previousRequestId is null on the first request and is the last stored requestId on a
            // retry.
            request.put("previousRequestId", requestId);
            // RequestCallback fills requestId and mobileNo from the reply and starts the resend
            // timer.
            ApiClient.getInstance().create(OtpService.class).requestOtp(request).s(new RequestCallback(this, dialog));
            return;
        }
        // A resend only carries the app id and the previous request id.
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.verifyLayout.setVisibility(View.INVISIBLE);
        binding.progressText.setText("Requesting OTP...");
        ApiRequest request = new ApiRequest();
        request.put("appId", PackageNameUtil.readPackageName(activity));
        request.put("previousRequestId", requestId);
        // ResendCallback handles the reply the same way as RequestCallback, and its RETRY actions
        // call back into this method.
        ApiClient.getInstance().create(OtpService.class).resendOtp(request).s(new ResendCallback(this, dialog));
    }
}
