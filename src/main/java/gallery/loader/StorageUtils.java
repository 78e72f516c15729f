package gallery.loader;

import android.content.Context;
import android.os.Environment;

/**
 * Where the picker and the app keep their folders.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The shared external storage root when it is mounted, else the app's internal files folder.
     */
    public static String getStoragePath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
