package app.consumer;

/**
 * The OTP server's reply (OtpService): taskSuccess, message, data (the mobile number) and dataList
 * (the request id first). It is an ApiResponse, so the OTP callbacks that take ApiResponse read it.
 */
public class ApiEnvelope<T> extends ApiResponse<T> {
}
