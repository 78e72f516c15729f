/*
 * Full-screen image viewer. onCreate sets the toolbar title from the "title" extra and finds the
 * zoomable view, but the image is loaded only in onWindowFocusChanged, and the "type" extra picks
 * how. Type 2 decodes the file at the "path" extra on the calling thread, downsampled to the
 * view's size. Type 1 fetches the same path through Glide on a new thread via AlbumLoader. Both
 * end in showBitmap, which wraps the bitmap in a DisplayBitmap for the view, and the bitmap field
 * carries the Glide result from doInBackground to onFinish.
 */
package in.cyvarel.com.imagepickerlibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.theappguruz.imagezoom.ImageViewTouch;

import gallery.loader.AlbumLoader;

import in.raldeto.raldeto.R;

import java.util.concurrent.ExecutionException;

import v7.DisplayBitmap;
import androidx.appcompat.app.AppCompatActivity;
import utils.AppUtils;

public class ImageZoom extends AppCompatActivity{
    /**
     * Default for the "type" extra. A missing value, or any value other than 1 or 2, matches
     * neither branch, so nothing is loaded.
     */
    public static final int UNSET = 0x000000;
    /**
     * Gives the anonymous callback below this activity as a Context for Glide and for
     * AppUtils.showMessage.
     */
    public final ImageZoom self = this;
    public ImageViewTouch imageView;
    public Bitmap bitmap;

    @Override
    public final boolean onSupportNavigateUp()
    {
        // Up behaves like Back and finishes this screen instead of navigating to a declared
        // parent; the super result is still returned.
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }

    public final void showBitmap(Bitmap bitmap)
    {

        // The sample size is worked out here but not applied to the shown bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The size tiers are checked largest first. For example, 2500 x 1200 fails the first test
        // (2500 <= 3000 and 1200 <= 2000) and passes the second (2500 > 2000), which gives 3.
        if(options.outWidth > 3000 || options.outHeight > 2000)
        {
            options.inSampleSize = 4;
        } else if(options.outWidth > 2000 || options.outHeight > 1500)
        {
            options.inSampleSize = 3;
        } else if(options.outWidth > 1000 || options.outHeight > 1000)
        {
            options.inSampleSize = 2;
        }
        options.inJustDecodeBounds = false;

        DisplayBitmap showBitmap = new DisplayBitmap(bitmap,0);
        imageView.g(showBitmap,true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        Toolbar bar = findViewById(R.id.toolbar);
        setSupportActionBar(bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Falls back to "Photo" when the caller sends no title.
            if (getIntent().hasExtra("title"))
                getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
            else
                getSupportActionBar().setTitle("Photo");
        }

        imageView = findViewById(R.id.ivLargeImageView);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated, so the menu stays empty; returning true still lets it be created.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(getIntent().getIntExtra("type",UNSET) == 2)
        {
            Bitmap bitmap;
            ImageViewTouch ref = imageView;
            String filePath = getIntent().getStringExtra("path");
            // The size is read here rather than in onCreate because a view has no measured size
            // until it has been laid out.
            int targetW = ref.getWidth();
            int targetH = ref.getHeight();
            // Get the dimensions of the bitmap
            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            bmOptions.inJustDecodeBounds = true;
            // This first pass decodes only the bounds: outWidth and outHeight are filled, and no
            // pixels are allocated.
            BitmapFactory.decodeFile(filePath, bmOptions);
            int photoW = bmOptions.outWidth;
            int photoH = bmOptions.outHeight;

            // Determine how much to scale down the image
            int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

            // Decode the image file into a Bitmap sized to fill the view
            bmOptions.inJustDecodeBounds = false;
            // Integer division picks the smaller whole ratio. A 4000 x 3000 photo in a 1000 x 1500
            // view gives min(4, 2) = 2 and decodes at 2000 x 1500, so both sides stay at least as
            // large as the view. A ratio below 1 gives 0, which the decoder treats as 1.
            bmOptions.inSampleSize = scaleFactor;
            bmOptions.inPurgeable = true;

            Bitmap bitmaps = BitmapFactory.decodeFile(filePath, bmOptions);
            // If the full decode fails, for example on a missing or unreadable file, the platform
            // error icon is shown instead, so showBitmap never receives null.
            if( bitmaps == null){
                bitmap = BitmapFactory.decodeResource(getResources(), android.R.drawable.stat_notify_error);
            } else {
                bitmap = bitmaps;
            }
            showBitmap(bitmap);

        }
        else if(getIntent().getIntExtra("type",UNSET) == 1)
        {
            // The callback writes the activity's bitmap field, not a local, and onFinish shows it
            // only once it is non-null.
            AlbumLoader.ImageLoadCallback iload = new AlbumLoader.ImageLoadCallback() {
                @Override
                public final void onStart() {

                }

                @Override
                public final void onCancel() {

                }

                @Override
                public final void onFinish() {
                    if(bitmap != null)
                        showBitmap(bitmap);
                }

                @Override
                public final void doInBackground() {
                    try {
                        // submit(width, height).get() blocks until Glide has loaded the image at
                        // the view's size, which is why this runs on the thread started below
                        // rather than on the main thread.
                        bitmap = (Bitmap) com.bumptech.glide.Glide.with(self).asBitmap().load(getIntent().getStringExtra("path")).submit(imageView.getWidth(),imageView.getHeight()).get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        // A failed load shows a message and leaves the bitmap field unchanged, so
                        // onFinish shows nothing unless an earlier image was already stored.
                        AppUtils.showMessage(self,"Error loading image please try later.!");
                        e.printStackTrace();
                    }
                }
            };
            AlbumLoader albumLoader = new AlbumLoader(self,iload);
            // AlbumLoader is handed to a plain Thread, so it runs as a Runnable off the main
            // thread.
            Thread t = new Thread(albumLoader);
            t.start();
        }
    }
}
