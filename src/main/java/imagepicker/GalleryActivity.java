/*
 * Shows the device's photo albums in a two-column grid to pick from. AlbumLoader reads the albums
 * on a new thread, and AlbumAdapter then gets them together with max. When the album screen opened
 * from here returns RESULT_OK, its result, with the "list" of chosen paths, is passed straight
 * back as this screen's result and the screen finishes.
 */
package imagepicker;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gallery.loader.AlbumLoader;
import gallery.model.Album;
import gallery.ui.AlbumAdapter;

import in.raldeto.raldeto.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Album grid of the picker. A tap opens the album in ViewBucketActivity with the "max" extra passed
 * on; its "list" of chosen paths comes back as this screen's result.
 */
public final class GalleryActivity extends AppCompatActivity {

    /**
     * The request code whose OK result onActivityResult passes back to the caller.
     */
    public static final int REQUEST_BUCKET = 100;

    public RecyclerView recyclerView;
    public List<Album> albums = new ArrayList<>();
    public int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // Falls back to 5 when the launching intent has no "max" extra; AbstractImagePicker.launch
        // puts its selectionLimit here.
        max = getIntent().getIntExtra("max", 5);
        Toolbar bar = findViewById(R.id.toolbar);
        setSupportActionBar(bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.picker_select_album);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        new Thread(new AlbumLoader(this, new AlbumLoader.ImageLoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void doInBackground() {
                // The whole list is replaced with the loaded albums, and onFinish hands that list
                // to the adapter.
                albums = AlbumLoader.loadAlbums(GalleryActivity.this);
            }

            @Override
            public void onFinish() {
                recyclerView.setAdapter(new AlbumAdapter(albums, max, GalleryActivity.this));
            }
        })).start();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled album screen leaves this grid open, so the user can pick another album.
        if (requestCode == REQUEST_BUCKET && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
