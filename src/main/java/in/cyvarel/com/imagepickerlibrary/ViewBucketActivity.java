/*
 * Shows the images of one album in a two-column grid and returns the chosen file paths. The album
 * comes from the serializable "tile" extra; without it, the screen shows a message and finishes.
 * Loading runs on a new thread through AlbumLoader with a BucketLoadCallback bound to this
 * activity. The OK menu item then reads the adapter's selectedItems to build the result intent.
 */
package in.cyvarel.com.imagepickerlibrary;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gallery.loader.AlbumLoader;
import gallery.model.Album;
import gallery.model.ImageItem;
import gallery.ui.SelectionAdapter;

import imagepicker.BucketLoadCallback;

import in.raldeto.raldeto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import androidx.appcompat.app.AppCompatActivity;
import utils.AppUtils;

public class ViewBucketActivity extends AppCompatActivity {

    /**
     * activity and hostActivity both hold this, for code that needs the activity through a field.
     */
    public final ViewBucketActivity activity=this;
    public RecyclerView recyclerView;
    public List<ImageItem> images;
    public SelectionAdapter adapter;
    public Album album;
    public MenuItem okMenuItem;
    /**
     * Read from the "max" extra, and 5 when the extra is absent.
     */
    public int max;
    public final ViewBucketActivity hostActivity=this;


    @Override
    public final boolean onSupportNavigateUp() {
        // Up acts like Back, so no parent activity needs to be declared.
        super.onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_bucket);
        album = ((Album) getIntent().getSerializableExtra("tile"));
        max = getIntent().getIntExtra("max", 5);
        if(album != null)
        {
            String title = album.name;
            Toolbar bar = findViewById(R.id.toolbar);
            setSupportActionBar(bar);
            if (getSupportActionBar()!= null) {
                getSupportActionBar().setTitle(title);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            recyclerView = findViewById(R.id.recyclerView);
            GridLayoutManager mLayoutManager;
            mLayoutManager = new GridLayoutManager(this, 2);
            // A fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
            // change.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(mLayoutManager);
            AlbumLoader loader = new AlbumLoader(activity,new BucketLoadCallback(this));
            Thread t = new Thread(loader);
            // Loading runs on its own thread, so onCreate returns before any image is available.
            t.start();

        } else
        {
            AppUtils.showMessage(activity,"Selected Album data is not found!");
            // With no album there is nothing to show, so the activity closes right after the
            // message.
            finish();
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ok_menu, menu);
        menu.getItem(0);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Return the paths of the selected images
        if (item.getItemId() == R.id.menu_ok) {
            // Paths are taken from HashMap values, so their order follows the map's iteration, not
            // the order of selection. An empty selection still returns RESULT_OK with an empty
            // list.
            final HashMap<?, ImageItem> selection = adapter.selectedItems;
            Log.e(ViewBucketActivity.class.getName(), selection.size()+" Size ");
            final ArrayList<String> list = new ArrayList<>();
            for (ImageItem data : selection.values()) {
                list.add(data.file.getAbsolutePath());
            }
            Intent intent = new Intent();
            // The caller reads the absolute paths from the "list" extra.
            intent.putStringArrayListExtra("list", list);
            setResult(RESULT_OK, intent);
            finish();
        }
        // The super call still runs after finish() and supplies the return value for every item.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Refreshed each time the menu is prepared, so okMenuItem points at the current menu's
        // item.
        okMenuItem = menu.findItem(R.id.menu_ok);
        return super.onPrepareOptionsMenu(menu);
    }
}
