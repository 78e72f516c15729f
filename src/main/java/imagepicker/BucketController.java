package imagepicker;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.format.Formatter;

import gallery.model.Album;
import gallery.model.ImageItem;
import gallery.ui.SelectionAdapter;

import in.cyvarel.com.imagepickerlibrary.ViewBucketActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one album's images for ViewBucketActivity; SelectionListener gives the photo grid's
 * adapter its way back to the screen (and its OK menu item).
 */
public final class BucketController {

    public final ViewBucketActivity activity;

    public BucketController(ViewBucketActivity activity) {
        this.activity = activity;
    }

    /**
     * The images of the album's bucket, newest first. An empty list when MediaStore gives no
     * cursor.
     */
    public List<ImageItem> loadImages(Album album) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        List<ImageItem> images = new ArrayList<>();
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.BUCKET_ID + " = ?", new String[]{album.id},
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    images.add(new ImageItem(new File(cursor.getString(0)),
                            Formatter.formatShortFileSize(activity, cursor.getLong(1))));
                }
            }
        }
        return images;
    }

    public static final class SelectionListener implements SelectionAdapter.ActionCallback {

        public final BucketController controller;

        public SelectionListener(BucketController controller) {
            this.controller = controller;
        }
    }
}
