package imagepicker;

import gallery.loader.AlbumLoader;
import gallery.ui.SelectionAdapter;

import in.cyvarel.com.imagepickerlibrary.ViewBucketActivity;

/**
 * Loads the album of a ViewBucketActivity off the UI thread, then gives the screen its photo grid
 * adapter, capped at the screen's max.
 */
public final class BucketLoadCallback implements AlbumLoader.ImageLoadCallback {

    public final ViewBucketActivity activity;
    public final BucketController controller;

    public BucketLoadCallback(ViewBucketActivity activity) {
        this.activity = activity;
        this.controller = new BucketController(activity);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void doInBackground() {
        activity.images = controller.loadImages(activity.album);
    }

    @Override
    public void onFinish() {
        activity.adapter = new SelectionAdapter(new BucketController.SelectionListener(controller),
                activity.images, activity.max, activity, activity.getSupportActionBar());
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
