package gallery.loader;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import gallery.model.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Runs a load on the thread it is started on: onStart on the UI thread, doInBackground on the
 * loader's thread, then onFinish on the UI thread, or onCancel when the thread was interrupted or
 * the activity is finishing by then. loadAlbums reads the image buckets from MediaStore.
 */
public final class AlbumLoader implements Runnable {

    public final Activity activity;
    public final ImageLoadCallback callback;

    public AlbumLoader(Activity activity, ImageLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        activity.runOnUiThread(callback::onStart);
        callback.doInBackground();
        if (Thread.currentThread().isInterrupted() || activity.isFinishing()) {
            activity.runOnUiThread(callback::onCancel);
        } else {
            activity.runOnUiThread(callback::onFinish);
        }
    }

    /**
     * The image buckets on the device, newest first, each with its newest image as the cover. An
     * empty list when MediaStore gives no cursor.
     */
    public static List<Album> loadAlbums(Context context) {
        String[] projection = {
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA
        };
        LinkedHashMap<String, Album> albums = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(0);
                    if (!albums.containsKey(id)) {
                        albums.put(id, new Album(id, cursor.getString(1), cursor.getString(2)));
                    }
                }
            }
        }
        return new ArrayList<>(albums.values());
    }

    public interface ImageLoadCallback {

        void onStart();

        void onCancel();

        void onFinish();

        void doInBackground();
    }
}
