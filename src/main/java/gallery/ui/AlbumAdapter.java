/*
 * Shows a grid of albums and opens the one the user taps. onBindViewHolder fills each cell with
 * the album's name and a Glide-loaded image from its path, tags the cell's frame with its Album
 * and sends clicks back to this adapter. onClick reads that tag and starts ViewBucketActivity for
 * a result on the GalleryActivity passed in, passing maxCount along unchanged as the selection
 * cap.
 */
package gallery.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import imagepicker.GalleryActivity;

import in.cyvarel.com.imagepickerlibrary.ViewBucketActivity;
import in.raldeto.raldeto.R;

import java.util.List;

import gallery.model.Album;

public final class AlbumAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public final List<Album> items;
    public final int maxCount;
    /**
     * Holds the GalleryActivity given to the constructor; it supplies the screen width used to
     * size images and receives the ViewBucketActivity result.
     */
    public final Activity activity;

    public AlbumAdapter(List<Album> items, int maxCount, GalleryActivity activity) {
        this.items = items;
        this.activity = activity;
        this.maxCount = maxCount;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder vh = (AlbumViewHolder) holder;
        Album tile = items.get(position);
        vh.albumName.setText(tile.name);

        Activity context = activity;
        // Cells are half the screen wide and 1.2 times as tall: a screen width of 1080 pixels
        // gives 540 by (int) 648.0, which is 648.
        int reqWidth = (context.getResources().getDisplayMetrics().widthPixels / 2);
        int reqHeight = (int) (reqWidth + 0.2 * reqWidth);

        // onClick casts this tag back to Album, so the tag is set on every bind; otherwise a
        // recycled holder would keep the previous album.
        vh.frameLayout.setTag(tile);
        vh.frameLayout.setOnClickListener(this);
        // Glide decodes at the computed cell size, skips its transition animation and shows
        // ic_placeholder until tile.path loads; into() replaces any earlier request on the reused
        // ImageView.
        RequestBuilder r = Glide.with(context).asDrawable();
        RequestBuilder options = (RequestBuilder) r.fitCenter();
        RequestBuilder options2 = (RequestBuilder) options.centerCrop();
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) options2.override(reqWidth, reqHeight)).dontAnimate())
                .load(tile.path)
                .placeholder(R.drawable.ic_placeholder))
                .into(vh.imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated cell is not attached to parent, because RecyclerView attaches item views
        // itself.
        return new AlbumViewHolder(((LayoutInflater) parent.getContext().getSystemService("layout_inflater"))
                .inflate(R.layout.layout_grid_image, parent, false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frameLayout:
                Album album = (Album) v.getTag();
                // The result comes back under request code REQUEST_BUCKET, with the album under "tile" and
                // the cap under "max".
                Intent i = new Intent(activity, ViewBucketActivity.class);
                i.putExtra("tile", album);
                i.putExtra("max", maxCount);
                activity.startActivityForResult(i, GalleryActivity.REQUEST_BUCKET);
                break;
        }
    }

    public final class AlbumViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final TextView albumName;
        public final FrameLayout frameLayout;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            albumName = itemView.findViewById(R.id.txt_album);
            TextView photoCount = itemView.findViewById(R.id.txt_photocount);
            frameLayout = itemView.findViewById(R.id.frameLayout);
        }
    }
}
