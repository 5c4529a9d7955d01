/*
 * Binds notice entries into swipeable rows that show title, content, time and an unread marker,
 * and reports deletes and first reads to the host through two listener interfaces. A shared list
 * of opened swipe layouts ties the rows together: opening one row closes the others, and tapping
 * delete or the row body closes any row still open. Row callbacks read the entry back from
 * getData() at the position captured at bind time, so the data list must stay aligned with bound
 * positions until the adapter is notified.
 */
package com.valriro.sjzxapp_company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.valriro.business.model.NoticeInfo;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.base.RecyclerHolder;
import com.valriro.library.utils.CollectionUtils;
import com.valriro.sjzxapp_company.R;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseRecyclerAdapter<NoticeInfo.BulletinsInfo> {

    /**
     * Set through setOnDeleteClickListener; while null, a delete tap only closes open rows.
     */
    private OnDeleteClickListener deleteListener;
    private OnCheckClickListener checkListener;

    /**
     * Layouts that reached onOpen and have not been cleared since; shared by every bound row so
     * one row's swipe can close another's.
     */
    private List<SwipeLayout> swipeLayouts = new ArrayList<>();

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(RecyclerHolder holder, final NoticeInfo.BulletinsInfo item, final int position) {
        SwipeLayout swipeLayout = holder.getView(R.id.swipe_layout);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Before a row starts opening, every other recorded layout with right swipe
                // enabled is closed with animation; the list is then emptied and the opening row
                // is added back in onOpen.
                for (SwipeLayout swipe : swipeLayouts) {
                    if (swipe != null && swipe != layout && swipe.isRightSwipeEnabled()) {
                        swipe.close(true);
                    }
                }
                swipeLayouts.clear();
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                swipeLayouts.add(layout);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });
        final TextView contentView = holder.getView(R.id.content_view);
        TextView timeView = holder.getView(R.id.time_view);
        TextView titleView = holder.getView(R.id.title_view);
        TextView deleteView = holder.getView(R.id.delete_view);
        final ImageView readIcon = holder.getView(R.id.iv_notice_isread);
        // Set on every bind in both branches because holders are recycled and would otherwise keep
        // the previous entry's marker state.
        if (item.isIs_read()) {
            readIcon.setVisibility(View.GONE);
        } else {
            readIcon.setVisibility(View.VISIBLE);
        }
        contentView.setText(item.getContent());
        timeView.setText(item.getCreate_time());
        titleView.setText(item.getTitle());
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the open rows first also hides the revealed delete action that was just
                // tapped.
                for (SwipeLayout swipe : swipeLayouts) {
                    if (swipe != null && swipe.isRightSwipeEnabled()) {
                        swipe.close(true);
                    }
                }
                swipeLayouts.clear();
                if(deleteListener != null){
                    // The item is read again from getData() at the bound position, so the list
                    // must not have shifted since this row was bound.
                    deleteListener.onDelete(getData().get(position), position);
                }
            }
        });
        holder.getView(R.id.click_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing ellipsize and allowing up to ten lines expands the content in place;
                // the marker is hidden on screen only, and the entry's read flag is not changed
                // here, so a rebind shows the marker from item.isIs_read().
                contentView.setEllipsize(null);
                contentView.setMaxLines(10);
                readIcon.setVisibility(View.GONE);
                // The check listener fires only while the entry's own flag still says unread.
                if (!item.isIs_read()) {
                    if (checkListener != null) {
                        checkListener.onCheck(getData().get(position), position);
                    }
                }
                // A tap on the row body closes any recorded open row; the list is left as is and
                // is emptied on the next onStartOpen or delete.
                if (!CollectionUtils.isEmpty(swipeLayouts)) {
                    for (SwipeLayout swipe : swipeLayouts) {
                        if (swipe != null && swipe.isRightSwipeEnabled()) {
                            swipe.close(true);
                        }
                    }
                    return;
                }
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null stops delete callbacks.
     */
    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.checkListener = listener;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id convert looks up, including swipe_layout, delete_view
        // and click_layout.
        return R.layout.item_list_message;
    }

    /**
     * Receives the entry and its bound position after open rows have been closed.
     */
    public interface OnDeleteClickListener {
        void onDelete(NoticeInfo.BulletinsInfo item, int position);
    }

    /**
     * Called with the entry when an unread row's body is tapped, before open swipes are closed.
     */
    public interface OnCheckClickListener {
        void onCheck(NoticeInfo.BulletinsInfo item, int position);
    }
}
