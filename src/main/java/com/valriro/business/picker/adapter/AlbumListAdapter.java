/*
 * Drives the album list in the picker, one row per album. Each row gets its name, a cover
 * thumbnail loaded through ImageLoader, and a photo count, except for the row whose isAll() is
 * true, which hides the count. A checkmark marks the selected row. Tapping a row moves the
 * selection, rebinds every row and hands that row's AlbumInfo to the optional listener. The
 * selected index is shared between convert and the click handlers, and setData resets it to the
 * first row.
 */
package com.valriro.business.picker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valriro.business.R;
import com.valriro.business.picker.model.AlbumInfo;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.base.RecyclerHolder;
import com.valriro.library.image.ImageLoader;

import java.util.List;

public class AlbumListAdapter extends BaseRecyclerAdapter<AlbumInfo> {

    /**
     * Index of the row that shows the checkmark. It starts at 0 and setData sets it back to 0, so
     * the first row is selected after every new list.
     */
    private int selectedPosition;

    private OnAlbumSelectedListener listener;

    public AlbumListAdapter(Context mContext, List<AlbumInfo> mList) {
        super(mContext, mList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_album_picker;
    }

    @Override
    public void setData(List<AlbumInfo> data) {
        super.setData(data);
        // Reset after the new list is stored, so an index from the old list cannot land on an
        // unrelated album in the new one.
        selectedPosition = 0;
    }

    @Override
    public void convert(RecyclerHolder holder, AlbumInfo item, final int position) {
        ImageView imageView = holder.getView(R.id.image_view);
        TextView nameView = holder.getView(R.id.album_name);
        TextView countView = holder.getView(R.id.photo_count);
        ImageView checkedView = holder.getView(R.id.checked_view);

        // Only the row whose bound position equals selectedPosition shows the checkmark; every
        // other row hides it.
        if (selectedPosition == position) {
            checkedView.setVisibility(View.VISIBLE);
        } else {
            checkedView.setVisibility(View.GONE);
        }

        if (item.isAll()) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            // The album's own count is formatted into the image_count string resource.
            countView.setText(getContext().getString(R.string.image_count, item.albumCount));
        }

        nameView.setText(item.getAlbumName());
        ImageLoader.with(getContext())
                .load(item.coverPath)
                .placeholder(R.drawable.img_image_picker_placeholder)
                .error(R.drawable.img_image_picker_placeholder)
                .override(200, 200)
                .into(imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the row was bound, and that value is what becomes
                // the new selection.
                selectedPosition = position;
                // A full refresh is needed because the previously checked row must also be rebound
                // to hide its checkmark.
                notifyDataSetChanged();
                // The listener is optional. The checkmark still moves when no listener is set.
                if (listener != null) {
                    listener.onAlbumSelected(getItem(position));
                }
            }
        });
    }

    public void setOnAlbumSelectedListener(OnAlbumSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnAlbumSelectedListener {
        void onAlbumSelected(AlbumInfo albumInfo);
    }
}
