package utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's small helpers: messages, the app typeface, string building, reverse geocoding, runtime
 * permissions and view lookups.
 */
public final class AppUtils {

    /** Request code of the permission request made by {@link #requestPermissions}. */
    public static final int PERMISSIONS_REQUEST = 1;

    /** The app typeface's asset path. */
    public static final String APP_FONT_ASSET = "fonts/Sansation-BoldItalic.ttf";

    private AppUtils() {
    }

    /** Shows the message as a short toast. */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The app typeface, from the assets. */
    public static Typeface appTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), APP_FONT_ASSET);
    }

    /** builder + first + second, as a String. */
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** A new StringBuilder holding first + second. */
    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    /** Shows the message as a short toast. */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The address at the given point, from the platform Geocoder: its first address's lines
     * joined by ", ", or "" when the Geocoder knows none.
     */
    public static String getAddress(Context context, double latitude, double longitude) throws IOException {
        List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
        if (addresses == null || addresses.isEmpty()) {
            return "";
        }
        Address address = addresses.get(0);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(address.getAddressLine(i));
        }
        return builder.toString();
    }

    /** Asks for those of the permissions that are not granted yet; asks nothing when all are. */
    public static void requestPermissions(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        }
    }

    /** The first view with the id below rootView (rootView itself excluded), or null. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Same as {@link #findChildViewById}. */
    public static View findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** Same as {@link #findChildViewById}. */
    public static View findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
