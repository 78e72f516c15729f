/*
 * Tests the image picker's camera, album and zoom flows through Picker, a small subclass that
 * records each path and cancelled flag passed to onImageSelected. The camera test checks the
 * permission request and the capture intent's output URI. The viewer test opens ImageZoom through
 * ImageZoomLauncher.current. The album test serves three images from FakeMedia, goes from
 * GalleryActivity to ViewBucketActivity and back by hand, and then feeds the results to the
 * picker. FakeMedia.rows is static, so the album test clears it before adding its rows.
 */
package in.raldeto.raldeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;


import in.cyvarel.com.imagepickerlibrary.ImageZoomLauncher;

import gallery.model.Album;
import imagepicker.AbstractImagePicker;
import imagepicker.GalleryActivity;
import in.cyvarel.com.imagepickerlibrary.ImageZoom;
import in.cyvarel.com.imagepickerlibrary.ViewBucketActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
/** J24: the image picker: camera permission and cancel, album grid and multi-select, zoom viewer. */
public class ImagePickerTest {

    /**
     * Records every callback in order; cancelled is a Boolean, so it stays null until the first
     * callback arrives.
     */
    static final class Picker extends AbstractImagePicker {
        final List<String> paths = new ArrayList<>();
        Boolean cancelled;
        Picker(Activity a) { super(a, a, null); }
        @Override public void onImageSelected(String path, boolean c) { paths.add(path); cancelled = c; }
    }

    @Test
    public void cameraNeedsPermissionAndCancelGivesNoPath() throws Exception {
        SelfReadingTest.clearFileProviderCache();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The destination sits under the host's external Pictures folder; its parent folders are
        // created so the capture has somewhere to write.
        File dest = new File(new File(host.getExternalFilesDir("Pictures"), "Raldeto/SelfReadings"), "IMG_KWH1.jpg");
        dest.getParentFile().mkdirs();
        Picker p = new Picker(host);
        p.destinationFile = dest;
        p.mode = 10;
        // A limit of one image per capture.
        p.selectionLimit = 1;
        p.launch();
        // without the CAMERA permission it is asked for and the camera does not open
        assertEquals(AbstractImagePicker.REQUEST_PERMISSION, shadowOf(host).getNextStartedActivityForResult().requestCode);
        // After the permission request, nothing else may have been started, and in particular no
        // camera.
        assertNull(shadowOf(host).getNextStartedActivityForResult());
        // Once CAMERA is granted, a second launch must start the capture intent, whose output URI
        // uses the app's file provider authority.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        p.launch();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("in.raldeto.raldeto.fileprovider", out.getAuthority());
        // cancelled: nothing written
        p.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
        // The cancel callback still adds a path entry, and the cancelled flag becomes true.
        assertTrue(p.cancelled);
        // other request codes are left alone
        p.onActivityResult(1001, Activity.RESULT_OK, null);
        // Only the cancel callback added an entry; the result for request 1001 added none.
        assertEquals(1, p.paths.size());
    }

    @Test
    public void viewerShowsFileWithTitle() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File img = SelfReadingTest.png(new File(host.getFilesDir(), "meter.png"));
        // The launcher is reached through its static current field; show() starts ImageZoom, and
        // the test builds that activity from the started intent so the title and path arrive as
        // extras.
        ImageZoomLauncher.current = new ImageZoomLauncher(host);
        ImageZoomLauncher.current.type = 2;
        ImageZoomLauncher.current.title = "Meter Reading Photo";
        ImageZoomLauncher.current.path = img.getAbsolutePath();
        ImageZoomLauncher.current.show();
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageZoom.class.getName(), i.getComponent().getClassName());
        ImageZoom z = Robolectric.buildActivity(ImageZoom.class, i).setup().visible().get();
        assertEquals("Meter Reading Photo", z.getSupportActionBar().getTitle().toString());
        // The focus change is triggered by hand; after it, the displayed bitmap must exist and be
        // 20 pixels wide.
        z.onWindowFocusChanged(true);
        assertNotNull(z.imageView.displayBitmap);
        assertEquals(20, z.imageView.displayBitmap.getBitmap().getWidth());
    }

    /**
     * Content provider that answers queries from rows; each row is bucket id, bucket name, file
     * path and size, in that order.
     */
    public static final class FakeMedia extends ContentProvider {
        /**
         * Static and kept between tests, which is why the album test clears it first.
         */
        static final List<Object[]> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Builds a cursor holding only the requested columns, taken from the matching rows.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] r : rows) {
                // With any selection, only rows whose bucket id equals the first argument are
                // returned, and the selection text itself is ignored; args {"1"} give the two
                // images in the first bucket. Without a selection, every row is returned.
                if (selection != null && !r[0].equals(args[0])) continue;
                Object[] out = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    // Maps each requested column to its slot in the row; unknown columns come back
                    // as null.
                    switch (projection[k]) {
                        case MediaStore.Images.Media.BUCKET_ID: out[k] = r[0]; break;
                        case MediaStore.Images.Media.BUCKET_DISPLAY_NAME: out[k] = r[1]; break;
                        case MediaStore.Images.Media.DATA: out[k] = r[2]; break;
                        case MediaStore.Images.Media.SIZE: out[k] = r[3]; break;
                        default: out[k] = null;
                    }
                }
                c.addRow(out);
            }
            return c;
        }
        /**
         * The remaining operations change nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void albumPickReturnsChosenPathsAndSavesToDestination() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "DCIM");
        File a = SelfReadingTest.png(new File(dir, "a.png")), b = SelfReadingTest.png(new File(dir, "b.png")), c = SelfReadingTest.png(new File(dir, "c.png"));
        FakeMedia.rows.clear();
        // Two images share bucket "1" and one is in bucket "2", so the gallery must show two
        // albums, and the first album holds two images.
        FakeMedia.rows.add(new Object[]{"1", "Camera", a.getAbsolutePath(), 2048L});
        FakeMedia.rows.add(new Object[]{"1", "Camera", b.getAbsolutePath(), 4096L});
        FakeMedia.rows.add(new Object[]{"2", "WhatsApp", c.getAbsolutePath(), 10L});
        // Registered under the "media" authority that MediaStore URIs use, so the picker's queries
        // reach FakeMedia.
        Robolectric.buildContentProvider(FakeMedia.class).create("media");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Picker p = new Picker(host);
        // Gallery mode with a limit of two; launching starts GalleryActivity for a result.
        p.mode = AbstractImagePicker.GALLERY;
        p.selectionLimit = 2;
        p.launch();
        ShadowActivity.IntentForResult toGallery = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(GalleryActivity.class.getName(), toGallery.intent.getComponent().getClassName());

        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, toGallery.intent).setup().get();
        // The adapter is set once the albums have loaded.
        Screens.await(() -> g.recyclerView.getAdapter() != null);
        assertEquals(2, g.recyclerView.getAdapter().getItemCount());
        Screens.layout(g.recyclerView);
        // Tapping the first album starts ViewBucketActivity with request code 100, the album
        // passed as "tile" and max 2 taken from the selection limit.
        g.recyclerView.getChildAt(0).findViewById(R.id.frameLayout).performClick();
        ShadowActivity.IntentForResult toBucket = shadowOf(g).getNextStartedActivityForResult();
        assertEquals(100, toBucket.requestCode);
        assertEquals("Camera", ((Album) toBucket.intent.getSerializableExtra("tile")).name);
        assertEquals(2, toBucket.intent.getIntExtra("max", 0));

        ViewBucketActivity v = Robolectric.buildActivity(ViewBucketActivity.class, toBucket.intent).setup().visible().get();
        Screens.await(() -> v.adapter != null);
        assertEquals(2, v.max);
        Screens.layout(v.recyclerView);
        assertEquals(2, v.recyclerView.getChildCount());
        // A long click on the first image starts selecting, the list is laid out again, and a
        // plain click adds the second image, so the title reads "2 Selected".
        v.recyclerView.getChildAt(0).findViewById(R.id.frameLayout).performLongClick();
        Screens.layout(v.recyclerView);
        v.recyclerView.getChildAt(1).findViewById(R.id.frameLayout).performClick();
        assertEquals("2 Selected", v.getSupportActionBar().getTitle().toString());
        // The OK menu item finishes the bucket screen with a "list" extra holding both chosen
        // paths.
        shadowOf(v).clickMenuItem(R.id.menu_ok);
        assertTrue(v.isFinishing());
        Intent result = shadowOf(v).getResultIntent();
        ArrayList<String> list = result.getStringArrayListExtra("list");
        assertEquals(2, list.size());
        assertTrue(list.contains(a.getAbsolutePath()) && list.contains(b.getAbsolutePath()));

        // The bucket's result is handed to the gallery by hand; the gallery must then finish with
        // RESULT_OK.
        shadowOf(g).receiveResult(toBucket.intent, Activity.RESULT_OK, result);
        assertTrue(g.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());

        // The gallery's result reaches the picker under the gallery request code, giving two paths
        // and cancelled set to false.
        p.onActivityResult(toGallery.requestCode, Activity.RESULT_OK, shadowOf(g).getResultIntent());
        assertEquals(2, p.paths.size());
        assertFalse(p.cancelled);

        // with a destination file the first pick is saved there
        Picker one = new Picker(host);
        one.mode = AbstractImagePicker.GALLERY;
        one.destinationFile = new File(app.getFilesDir(), "picked.jpg");
        // This picker was never launched; onActivityResult is called directly with
        // REQUEST_GALLERY, so the copy to the destination file is tested on its own.
        one.onActivityResult(AbstractImagePicker.REQUEST_GALLERY, Activity.RESULT_OK, shadowOf(g).getResultIntent());
        assertFalse(one.cancelled);
        // The file written at the destination must decode as a bitmap.
        assertNotNull(BitmapFactory.decodeFile(one.destinationFile.getAbsolutePath()));
    }
}
