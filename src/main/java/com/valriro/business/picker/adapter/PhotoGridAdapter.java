/*
 * Binds a grid of media thumbnails with two optional behaviours: a camera cell at index 0, and a
 * multi-select mode that numbers selected items by the order they were picked. setData puts an
 * empty PhotoInfo in front of the data when showCamera is true, and convert then draws row 0 as
 * the camera button. In selection mode, tapping the badge adds or removes the item in
 * selectedPhotos, and the listener's canSelectMore decides whether another item may be added.
 * Tapping the image opens the preview. Outside selection mode, a tap is routed to onVideoClick or
 * onImageClick depending on the file's extension.
 */
package com.valriro.business.picker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valriro.business.R;
import com.valriro.business.picker.PhotoPreviewActivity;
import com.valriro.business.picker.model.PhotoInfo;
import com.valriro.business.util.FileTypeUtils;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.base.RecyclerHolder;
import com.valriro.library.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends BaseRecyclerAdapter<PhotoInfo> {

    /**
     * Read by both setData and convert. setData only inserts the camera placeholder if this flag
     * is already true when it runs.
     */
    private boolean showCamera;
    private boolean selectionMode;

    /**
     * Keeps the selected items in the order they were picked. The badge number is the item's index
     * plus one, and matching uses List.contains and List.indexOf, so it follows PhotoInfo's
     * equals.
     */
    private List<PhotoInfo> selectedPhotos;
    private OnPhotoActionListener listener;

    public PhotoGridAdapter(Context mContext, List<PhotoInfo> mList) {
        super(mContext, mList);
        selectedPhotos = new ArrayList<>();
        // At this point showCamera still has its default of false, so mList is stored without a
        // camera placeholder.
        setData(mList);
    }

    @Override
    public void setData(List<PhotoInfo> data) {
        if (showCamera) {
            // Builds a new list, so the caller's list is not changed. With the camera on, 5 items
            // become 6 rows and each real item moves one position later.
            List<PhotoInfo> photoInfos = new ArrayList<>();
            photoInfos.add(new PhotoInfo());
            photoInfos.addAll(data);
            super.setData(photoInfos);
        } else {
            super.setData(data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_grid_image_picker;
    }

    @Override
    public void convert(RecyclerHolder holder, PhotoInfo item, final int position) {
        final ImageView imageView = holder.getView(R.id.image_view);
        final TextView textView = holder.getView(R.id.text_view);
        // The camera cell hides the badge, shows the camera icon, and skips the thumbnail load
        // further down.
        if (position == 0 && showCamera) {
            textView.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.icon_camera);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                }
            });
        } else {
            if (selectionMode) {
                textView.setVisibility(View.VISIBLE);
                if (selectedPhotos.contains(item)) {
                    textView.setSelected(true);
                    // Example: pick A, then B, then C, and A shows 1, B shows 2, C shows 3. If A
                    // is then deselected, the refresh makes B show 1 and C show 2.
                    textView.setText(String.valueOf(selectedPhotos.indexOf(item) + 1));
                } else {
                    textView.setSelected(false);
                    // A null text clears the number that a recycled view may still be showing.
                    textView.setText(null);
                }

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is read again by position at click time instead of using the
                        // bound item.
                        PhotoInfo photoInfo = getItem(position);
                        // Removing is always allowed, and the refresh renumbers the badges of the
                        // items that remain.
                        if (selectedPhotos.contains(photoInfo)) {
                            selectedPhotos.remove(photoInfo);
                            notifyDataSetChanged();
                            if (listener != null) {
                                listener.onPhotoDeselected(photoInfo);
                            }
                        } else if (listener == null || listener.canSelectMore()) {
                            selectedPhotos.add(photoInfo);
                            notifyDataSetChanged();
                            if (listener != null) {
                                // The listener is told only after the list has changed, so
                                // getSelectedCount called inside the callback already includes
                                // this item.
                                listener.onPhotoSelected(photoInfo);
                            }
                        }
                    }
                });

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview gets the adapter's whole data list, including the camera
                        // placeholder when it is present, together with this row's position in
                        // that same list.
                        PhotoPreviewActivity.start(getContext(), getData(), position);
                    }
                });
            } else {
                textView.setVisibility(View.GONE);
                // Whether the item counts as a video is decided only by FileTypeUtils on the file
                // path.
                if (FileTypeUtils.isVideoFile(item.getAbsolutePath())) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onVideoClick(getItem(position));
                            }
                        }
                    });
                } else {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onImageClick(getItem(position));
                            }
                        }
                    });
                }
            }

            // Every row except the camera cell loads its thumbnail from the absolute path,
            // downscaled to 200 by 200.
            ImageLoader.with(getContext())
                    .load(item.getAbsolutePath())
                    .placeholder(R.drawable.img_image_picker_placeholder)
                    .error(R.drawable.img_image_picker_placeholder)
                    .override(200, 200)
                    .into(imageView);
        }
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public int getSelectedCount() {
        return selectedPhotos.size();
    }

    public void setOnPhotoActionListener(OnPhotoActionListener listener) {
        this.listener = listener;
    }

    /**
     * canSelectMore is checked before every addition. Deselection never consults it.
     */
    public interface OnPhotoActionListener {

        void onCameraClick();

        boolean canSelectMore();

        void onPhotoSelected(PhotoInfo photoInfo);

        void onPhotoDeselected(PhotoInfo photoInfo);

        void onImageClick(PhotoInfo photoInfo);

        void onVideoClick(PhotoInfo photoInfo);
    }
}
