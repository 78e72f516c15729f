package util;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for a BillDesk SDK internal (stubs/, see README): URL helpers of the payment pages and the
 * count of SSL errors met.
 */
public final class PaymentUtils {

    /** SSL errors met by the payment pages of this process. */
    public static final AtomicInteger sslErrorCount = new AtomicInteger();

    private PaymentUtils() {
    }

    /** The host of an http(s) URL, or "NA" for anything else (null, about:blank, data: ...). */
    public static String extractDomain(String url) {
        if (url == null) {
            return "NA";
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || host.isEmpty() || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return "NA";
        }
        return host;
    }
}
