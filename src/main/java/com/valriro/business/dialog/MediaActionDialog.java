/*
 * A bottom sheet with up to two grids of icon-and-label items: one of share targets and one of
 * actions. Callers fill the two lists before the first show, either directly or through
 * populateItems and the static factories. onCreate builds a MediaActionAdapter for each non-empty
 * list, and hides a grid and its title when its list is empty or null. Tapping an item passes the
 * dialog and the item's Type to the single listener. The tap does not dismiss the dialog, so
 * closing it is left to the listener.
 */
package com.valriro.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivel.widget.GridLayout;
import com.valriro.business.R;
import com.valriro.library.base.BaseListAdapter;
import com.valriro.library.base.ViewHolder;
import com.valriro.library.dialog.ScreenWidthDialog;
import com.valriro.library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for show media image share / action grid
 */
public class MediaActionDialog extends ScreenWidthDialog {

    /**
     * Both lists stay null until they are set; onCreate hides the section whose list is null or
     * empty.
     */
    private List<MediaActionItem> shareItems, actionItems;

    public MediaActionDialog(Context context) {
        super(context, R.style.FullScreenDialogTheme);
    }

    public MediaActionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MediaActionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_media_image_more_action);

        GridLayout shareGridLayout = findViewById(R.id.share_grid_layout), actionGridLayout = findViewById(R.id.action_grid_layout);
        TextView shareTitle = findViewById(R.id.share_title);
        ViewGroup actionTitle = findViewById(R.id.action_title);
        // Besides an outside touch, this button is the only thing here that closes the dialog;
        // item taps leave it open.
        findViewById(R.id.btn_action_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialogAnimation);
            window.setGravity(Gravity.BOTTOM);
        }

        // When there are no share items, the title and the grid are both hidden, so only the
        // action section is shown.
        if (!CollectionUtils.isEmpty(shareItems)) {
            // Final so the click listener can look up the tapped position in the same adapter the
            // grid displays.
            final MediaActionAdapter adapter = new MediaActionAdapter(getContext(), shareItems);
            shareGridLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The listener is read at click time, so one set after the dialog is shown
                    // still receives clicks.
                    if (eventListener != null) {
                        MediaActionItem item = adapter.getItem(position);
                        eventListener.onActionClick(MediaActionDialog.this, item.type);
                    }
                }
            });
            shareGridLayout.setAdapter(adapter);
        } else {
            shareTitle.setVisibility(View.GONE);
            shareGridLayout.setVisibility(View.GONE);
        }

        // The action grid is wired the same way; both grids report to the one eventListener, so
        // only the Type tells a share tap from an action tap.
        if (!CollectionUtils.isEmpty(actionItems)) {
            final MediaActionAdapter adapter = new MediaActionAdapter(getContext(), actionItems);
            actionGridLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (eventListener != null) {
                        MediaActionItem item = adapter.getItem(position);
                        eventListener.onActionClick(MediaActionDialog.this, item.type);
                    }
                }
            });
            actionGridLayout.setAdapter(adapter);
        } else {
            actionTitle.setVisibility(View.GONE);
            actionGridLayout.setVisibility(View.GONE);
        }
    }

    public void setShareItems(List<MediaActionItem> items) {
        this.shareItems = items;
    }

    public void setActionItems(List<MediaActionItem> items) {
        this.actionItems = items;
    }

    /**
     * Local media gets the share targets plus edit, copy link, save and delete with gray icons.
     * Cloud media gets only upload, save and delete, and shareItems is left as it was, so the
     * share section shows only if items were set earlier.
     */
    public void populateItems(boolean isCloud) {
        if (!isCloud) {
            setShareItems(MediaActionDialog.createShareItems());
            setActionItems(MediaActionDialog.createGrayActionItems());
        } else {
            setActionItems(MediaActionDialog.createGrayCloudItems());
        }
    }

    /**
     * The list order is the grid order: the community circle first, then the four external share
     * targets.
     */
    public static List<MediaActionItem> createShareItems() {
        List<MediaActionItem> items = new ArrayList<>();
        items.add(new MediaActionItem(R.drawable.icon_media_action_circle, R.string.my_community, Type.CIRCLE));
        items.add(new MediaActionItem(R.drawable.icon_login_weixin, R.string.wx_friends, Type.FRIEND));
        items.add(new MediaActionItem(R.drawable.icon_media_action_wxqz, R.string.moments, Type.MOMENTS));
        items.add(new MediaActionItem(R.drawable.icon_login_qq, R.string.platform_qq, Type.QQ));
        items.add(new MediaActionItem(R.drawable.icon_login_weibo, R.string.platform_sina, Type.WEIBO));
        return items;
    }

    /**
     * The gray and white factories give the same labels and Types in the same order; only the icon
     * drawables differ.
     */
    public static List<MediaActionItem> createGrayActionItems() {
        List<MediaActionItem> items = new ArrayList<>();
        items.add(new MediaActionItem(R.drawable.icon_media_action_edit_gray, R.string.edit, Type.EDIT));
        items.add(new MediaActionItem(R.drawable.icon_media_action_copy_link_gray, R.string.copy_link, Type.COPY_LINK));
        items.add(new MediaActionItem(R.drawable.icon_media_action_download_gray, R.string.save_image, Type.DOWNLOAD));
        items.add(new MediaActionItem(R.drawable.icon_media_action_delete_gray, R.string.delete, Type.DELETE));
        return items;
    }

    public static List<MediaActionItem> createWhiteActionItems() {
        List<MediaActionItem> items = new ArrayList<>();
        items.add(new MediaActionItem(R.drawable.icon_media_action_edit_white, R.string.edit, Type.EDIT));
        items.add(new MediaActionItem(R.drawable.icon_media_action_copy_link_white, R.string.copy_link, Type.COPY_LINK));
        items.add(new MediaActionItem(R.drawable.icon_media_action_download_white, R.string.save_image, Type.DOWNLOAD));
        items.add(new MediaActionItem(R.drawable.icon_media_action_delete_white, R.string.delete, Type.DELETE));
        return items;
    }

    /**
     * The cloud set replaces edit and copy link with upload and keeps save and delete.
     */
    public static List<MediaActionItem> createGrayCloudItems() {
        List<MediaActionItem> items = new ArrayList<>();
        items.add(new MediaActionItem(R.drawable.icon_media_action_upload_gray, R.string.upload_cloud, Type.UPLOAD));
        items.add(new MediaActionItem(R.drawable.icon_media_action_download_gray, R.string.save_image, Type.DOWNLOAD));
        items.add(new MediaActionItem(R.drawable.icon_media_action_delete_gray, R.string.delete, Type.DELETE));
        return items;
    }

    public static List<MediaActionItem> createWhiteCloudItems() {
        List<MediaActionItem> items = new ArrayList<>();
        items.add(new MediaActionItem(R.drawable.icon_media_action_upload_white, R.string.upload_cloud, Type.UPLOAD));
        items.add(new MediaActionItem(R.drawable.icon_media_action_download_white, R.string.save_image, Type.DOWNLOAD));
        items.add(new MediaActionItem(R.drawable.icon_media_action_delete_white, R.string.delete, Type.DELETE));
        return items;
    }

    /**
     * The same as createShareItems without the CIRCLE entry.
     */
    public static List<MediaActionItem> createFriendShareItems() {
        List<MediaActionItem> items = new ArrayList<>();
        items.add(new MediaActionItem(R.drawable.icon_login_weixin, R.string.wx_friends, Type.FRIEND));
        items.add(new MediaActionItem(R.drawable.icon_media_action_wxqz, R.string.moments, Type.MOMENTS));
        items.add(new MediaActionItem(R.drawable.icon_login_qq, R.string.platform_qq, Type.QQ));
        items.add(new MediaActionItem(R.drawable.icon_login_weibo, R.string.platform_sina, Type.WEIBO));
        return items;
    }

    /**
     * Two items only: collect and shield.
     */
    public static List<MediaActionItem> createCollectItems() {
        List<MediaActionItem> items = new ArrayList<>();
        items.add(new MediaActionItem(R.drawable.icon_media_action_collection, R.string.collect, Type.COLLECT));
        items.add(new MediaActionItem(R.drawable.icon_media_action_shield, R.string.shield, Type.SHIELD));
        return items;
    }

    /**
     * Tells the listener which item was tapped; the values run as share targets, local actions,
     * upload, collect and shield.
     */
    public enum Type {
        CIRCLE, FRIEND, MOMENTS, QQ, WEIBO,
        EDIT, COPY_LINK, DOWNLOAD, DELETE,
        UPLOAD,
        COLLECT,
        SHIELD
    }

    /**
     * Pairs a drawable resource id and a string resource id with the Type that is reported on
     * click.
     */
    public static class MediaActionItem {
        public int iconRes;
        public int titleRes;
        public Type type;

        public MediaActionItem(int iconRes, int titleRes, Type type) {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.type = type;
        }
    }

    /**
     * Turns each item into one grid cell inflated from item_grid_media_image_action, setting its
     * icon and its label from resource ids.
     */
    public static class MediaActionAdapter extends BaseListAdapter<MediaActionItem> {

        public MediaActionAdapter(Context context, List<MediaActionItem> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_grid_media_image_action;
        }

        @Override
        public void convert(ViewHolder holder, int position, MediaActionItem item) {
            ImageView imageView = holder.getView(R.id.image_view);
            TextView textView = holder.getView(R.id.text_view);
            imageView.setImageResource(item.iconRes);
            textView.setText(item.titleRes);
        }
    }

    /**
     * Only one listener is held, and setting another replaces it.
     */
    private OnMediaActionClickListener eventListener;

    public void setOnEventClickListener(OnMediaActionClickListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Receives the dialog so that the handler can dismiss it after acting on the Type.
     */
    public interface OnMediaActionClickListener {
        void onActionClick(Dialog dialog, Type type);
    }
}
