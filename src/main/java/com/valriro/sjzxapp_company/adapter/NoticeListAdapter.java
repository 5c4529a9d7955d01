/*
 * Binds notice entries into rows showing title, time and an unread marker; tapping a row opens the
 * detail screen for that notice and marks the entry read in memory. Rows sit on a swipe layout
 * with a delete action, but dragging is switched off at bind time, so the shared list of opened
 * layouts and the delete button only take effect if a layout is opened another way. Delete and
 * first-read events go to the host through two listener interfaces, which get the entry read back
 * from getData() at the bound position.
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
import com.valriro.sjzxapp_company.NoticeDetailActivity;
import com.valriro.sjzxapp_company.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends BaseRecyclerAdapter<NoticeInfo.BulletinsInfo> {

    private OnDeleteClickListener deleteListener;
    private OnCheckClickListener checkListener;

    /**
     * Emptied when a row starts opening or delete is tapped; a tap on the row body closes these
     * layouts but does not empty the list.
     */
    private List<SwipeLayout> swipeLayouts = new ArrayList<>();

    public NoticeListAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(RecyclerHolder holder, final NoticeInfo.BulletinsInfo item, final int position) {
        SwipeLayout swipeLayout = holder.getView(R.id.swipe_layout);
        // Runs on every bind, so no recycled row can be dragged open to reveal the delete action.
        swipeLayout.setSwipeEnabled(false);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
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
        TextView deleteView = holder.getView(R.id.delete_view);
        final ImageView readIcon = holder.getView(R.id.iv_notice_isread);
        if (item.isIs_read()) {
            readIcon.setVisibility(View.GONE);
        } else {
            readIcon.setVisibility(View.VISIBLE);
        }
        // Only the title is shown in content_view; the full content is passed to the detail screen
        // on tap.
        contentView.setText(item.getTitle());
        timeView.setText(item.getCreate_time());
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (SwipeLayout swipe : swipeLayouts) {
                    if (swipe != null && swipe.isRightSwipeEnabled()) {
                        swipe.close(true);
                    }
                }
                swipeLayouts.clear();
                if (deleteListener != null) {
                    // The item is read again from getData() at the bound position, so the list
                    // must not have shifted since binding.
                    deleteListener.onDelete(getData().get(position), position);
                }
            }
        });
        holder.getView(R.id.click_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen opens on every tap, read or unread, with the id, title and
                // content of the entry bound to this row.
                NoticeDetailActivity.start(getContext(), item.getId(), item.getTitle(), item.getContent());
                // The listener runs before the flag is set below, so it fires only on the first
                // tap of an unread entry; later taps see is_read as true.
                if (!item.isIs_read()) {
                    if (checkListener != null) {
                        checkListener.onCheck(getData().get(position), position);
                    }
                }
                // Marking the bound entry read in memory keeps the marker hidden when this holder
                // is rebound.
                item.setIs_read(true);
                readIcon.setVisibility(View.GONE);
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

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteListener = listener;
    }

    public void setOnCheckClickListener(OnCheckClickListener listener) {
        this.checkListener = listener;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain swipe_layout, content_view, time_view, delete_view,
        // iv_notice_isread and click_layout.
        return R.layout.item_list_notice_message;
    }

    /**
     * Receives the entry and bound position after open rows have been closed.
     */
    public interface OnDeleteClickListener {
        void onDelete(NoticeInfo.BulletinsInfo item, int position);
    }

    /**
     * Called once per unread entry, on its first row tap, before the entry is marked read.
     */
    public interface OnCheckClickListener {
        void onCheck(NoticeInfo.BulletinsInfo item, int position);
    }
}
