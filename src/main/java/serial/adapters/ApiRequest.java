package serial.adapters;

/**
 * The readable name of i7.r_2 (Gson's JsonObject): the same request body type, so a request built
 * under either name goes to every ApiService / OtpService method.
 */
public class ApiRequest extends i7.r_2 {
}
