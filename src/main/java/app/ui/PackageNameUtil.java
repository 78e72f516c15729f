/*
 * Reads the app's own package name from the package manager and returns an empty string if the
 * lookup fails.
 */
package app.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.appcompat.app.AppCompatActivity;


public final class PackageNameUtil {

    /** Return app's package name */
    public static String readPackageName(AppCompatActivity activity) {
        try {
            // Flags of 0 ask for the basic PackageInfo with no optional sections.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            String packageName = packageInfo.packageName;
            return packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // On failure callers get "" rather than null, so they should check for an empty result.
        return "";
    }
    
}
