/*
 * Shows one bucket's photos as a grid in which the user picks up to maxCount of them. Each cell
 * shows the photo's size, plus a mask when that photo is selected. Selection state lives in two
 * maps: selections maps a position to a flag, and selectedItems maps a position to its ImageItem;
 * both change together on every toggle. A long press toggles a photo at any time, but a plain tap
 * toggles one only when something is already selected. After each change the adapter rebinds every
 * cell, and updateActionTitle rewrites the action bar title and sets whether the OK menu item is
 * visible.
 */
package gallery.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import imagepicker.BucketController;

import in.cyvarel.com.imagepickerlibrary.ViewBucketActivity;
import in.raldeto.raldeto.R;

import java.util.HashMap;
import java.util.List;

import gallery.model.ImageItem;
import androidx.appcompat.app.ActionBar;
import utils.AppUtils;

public final class SelectionAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    public final List<ImageItem> items;
    public final Activity activity;
    public final int maxCount;
    /**
     * Deselecting a position keeps its key with the value false, so containsKey alone does not
     * mean the photo is selected; countSelected counts only the true values.
     */
    public final HashMap<Integer, Boolean> selections;
    public final ActionBar actionMode;
    /**
     * The title actionMode had at construction, put back whenever the selection count falls to
     * zero.
     */
    public final String defaultTitle;
    public final HashMap<Integer, ImageItem> selectedItems;

    public SelectionAdapter(BucketController.SelectionListener callback, List<ImageItem> list, int maxCount, ViewBucketActivity activity, ActionBar actionMode) {
        this.items = list;
        this.activity = activity;
        this.maxCount = maxCount;
        this.selections = new HashMap<>();
        this.actionMode = actionMode;
        this.defaultTitle = (String) actionMode.getTitle();
        this.selectedItems = new HashMap<>();
        this.callback = callback;
    }
    /**
     * Always the SelectionListener passed to the constructor; updateActionTitle casts it back to
     * that type to reach the activity's okMenuItem.
     */
    public final ActionCallback callback;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder vh = (PhotoViewHolder) holder;
        ImageItem photo = items.get(position);
        vh.albumName.setVisibility(View.GONE);
        vh.photoCount.setVisibility(View.VISIBLE);
        vh.photoCount.setText("Size: "+photo.size);
        // Both branches set visibility because holders are recycled; a missing key and a false
        // flag both hide the mask.
        if (selections.containsKey(position) && selections.get(position)) {
            vh.maskLayout.setVisibility(View.VISIBLE);
        } else {
            vh.maskLayout.setVisibility(View.GONE);
        }

        Activity context = this.activity;
        int reqWidth = (context.getResources().getDisplayMetrics().widthPixels / 2);
        int reqHeight = (int) (reqWidth + 0.2 * reqWidth);

        vh.frameLayout.setTag(photo);
        // The click handlers cast this tag to int, so the last tag set here must be the position.
        vh.frameLayout.setTag(position);
        vh.frameLayout.setOnClickListener(this);
        vh.frameLayout.setOnLongClickListener(this);


        RequestBuilder r = Glide.with(context).asDrawable();
        RequestBuilder options = (RequestBuilder) r.fitCenter();
        RequestBuilder options2 = (RequestBuilder) options.centerCrop();
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) options2.override(reqWidth, reqHeight)).dontAnimate())
                .load(photo.file.getAbsolutePath())
                .placeholder(R.drawable.ic_placeholder))
                .into(vh.imageView);
    }

    /**
     * Every call to this in this class comes right after selections.put(position, true), which
     * keeps selectedItems in step with the true flags.
     */
    public void addSelection(int position) {
        selectedItems.put(position, items.get(position));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.frameLayout) {
            int position = (int) v.getTag();
            // While nothing is selected, a tap only asks the user to long press, so selecting
            // starts from onLongClick; deselecting the last photo returns to this state.
            if (selections.containsValue(true)) {
                if (selections.containsKey(position)) {
                    if (selections.get(position)) {
                        selections.put(position, false);
                        selectedItems.remove(position);
                    } else {
                        // The cap is checked before adding. With maxCount 3 and three photos
                        // selected, a fourth tap shows the limit message and changes nothing; with
                        // maxCount 0, no photo can be added. Deselecting is never blocked.
                        if (countSelected() >= maxCount) {
                            AppUtils.showMessage(activity, "You can select only " + maxCount + " Images.");
                        } else {
                            selections.put(position, true);
                            addSelection(position);
                        }
                    }
                } else {
                    if (countSelected() >= maxCount) {
                        AppUtils.showMessage(activity, "You can select only " + maxCount + " Images.");
                    } else {
                        selections.put(position, true);
                        addSelection(position);
                    }
                }
                updateActionTitle();
            } else {
                AppUtils.showMessage(activity, "Long press to select the photo.");
            }
            // Rebinding every cell refreshes the mask visibility, even after a tap that only
            // showed a message.
            notifyDataSetChanged();
        }
    }

    /**
     * Walks the whole map on each call, so its cost grows with every position ever touched, not
     * only with those currently selected.
     */
    public int countSelected() {
        int res = 0;
        for (Object key : selections.keySet()) {
            if (selections.get(key)) {
                res += 1;
            }
        }
        return res;
    }

    /**
     * With 2 photos selected the title reads "2 Selected" and OK is shown; at zero the saved title
     * returns and OK is hidden.
     */
    public void updateActionTitle() {
        int selectedCount = countSelected();
        if (selectedCount != 0) {
            actionMode.setTitle(selectedCount + " Selected");
            ((BucketController.SelectionListener) callback).controller.activity.okMenuItem.setVisible(true);
        } else {
            actionMode.setTitle(defaultTitle);
            ((BucketController.SelectionListener) callback).controller.activity.okMenuItem.setVisible(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(((LayoutInflater) parent.getContext().getSystemService("layout_inflater"))
                .inflate(R.layout.layout_grid_image, parent, false));
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.frameLayout) {
            int position = (int) v.getTag();
            // Unlike onClick, this toggles even when nothing is selected yet, which is how the
            // first photo gets selected; the same maxCount cap applies.
            if (selections.containsKey(position)) {
                if (selections.get(position)) {
                    selections.put(position, false);
                    selectedItems.remove(position);
                } else {
                    if (countSelected() >= maxCount) {
                        AppUtils.showMessage(activity, "You can select only " + maxCount + " Images.");
                    } else {
                        selections.put(position, true);
                        addSelection(position);
                    }
                }
            } else {
                if (countSelected() >= maxCount) {
                    AppUtils.showMessage(activity, "You can select only " + maxCount + " Images.");
                } else {
                    selections.put(position, true);
                    addSelection(position);
                }
            }
            notifyDataSetChanged();
        }
        // Runs on every long click, even outside the frame, so the title and OK item always match
        // countSelected afterwards.
        updateActionTitle();
        return false;
    }

    /**
     * Declares no methods; it only gives the callback field its type.
     */
    public interface ActionCallback {
    }

    public final class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final TextView albumName;
        public final TextView photoCount;
        public final FrameLayout frameLayout;
        public final FrameLayout maskLayout;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            albumName = itemView.findViewById(R.id.txt_album);
            photoCount = itemView.findViewById(R.id.txt_photocount);
            frameLayout = itemView.findViewById(R.id.frameLayout);
            maskLayout = itemView.findViewById(R.id.mask_layout);
        }
    }
}
