package config;

import org.json.JSONObject;

/**
 * Stand-in for the BillDesk SDK's settings holder (stubs/, see README): apiBaseUrl is the base of
 * the SDK's service names (the SDK keeps each service's URL in its preferences under apiBaseUrl
 * plus the service's name, e.g. "deleteQPCard"); responseJson is the SDK's last answer about the
 * user's saved cards (its "quick_pay_list"), which QuickPayView shows.
 */
public final class AppUtils {

    /** The SDK's service base: raldeto.server's address, else 127.0.0.1, under /billdesk/. */
    public static String apiBaseUrl = System.getProperty("raldeto.server", "http://127.0.0.1") + "/billdesk/";

    public static JSONObject responseJson = new JSONObject();

    private AppUtils() {
    }
}
