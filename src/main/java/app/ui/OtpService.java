/*
 * Declares four OTP calls (verify, request, resend and requestUnAuth), each annotated with its
 * path string. Each takes an i7.r_2 body and returns an n9.b_2 of ApiEnvelope<String>.
 */
package app.ui;

import app.consumer.ApiEnvelope;

public interface OtpService {
    @p9.o_2("verifyOTP")
    n9.b_2<ApiEnvelope<String>> verifyOtp(@p9.a_2 i7.r_2 body);

    @p9.o_2("requestOtp")
    n9.b_2<ApiEnvelope<String>> requestOtp(@p9.a_2 i7.r_2 body);

    /** A new OTP for the request previousRequestId (appId, previousRequestId). */
    @p9.o_2("resendOtp")
    n9.b_2<ApiEnvelope<String>> resendOtp(@p9.a_2 i7.r_2 body);

    @p9.o_2("requestUnAuthOtp")
    n9.b_2<ApiEnvelope<String>> requestUnAuthOtp(@p9.a_2 i7.r_2 body);
}
