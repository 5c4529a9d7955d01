/*
 * Message center list built on BaseListActivity<NoticeInfo>, with load-more switched off. The
 * overrides supply the adapter, a thin divider decoration, the empty and error page layout, and an
 * empty load-more footer. loadData sends no request: it passes null to onDataReceived and ends
 * loading at once. A delete tap in the adapter opens a confirmation dialog with the delete hint
 * text.
 */
package com.valriro.sjzxapp_company;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valriro.business.SpacesItemDecoration;
import com.valriro.business.base.BaseListActivity;
import com.valriro.business.base.TitleBar;
import com.valriro.business.support.DialogHelper;
import com.valriro.business.model.NoticeInfo;
import com.valriro.business.widget.PageLayout;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.utils.ScreenUtils;
import com.valriro.sjzxapp_company.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表界面
 */
public class MessageListActivity extends BaseListActivity<NoticeInfo> {
    private MessageListAdapter messageAdapter;
    /**
     * Created along with the activity and attached in createAdapter. getActivity() is read only
     * when a delete is tapped.
     */
    private MessageListAdapter.OnDeleteClickListener deleteListener = new MessageListAdapter.OnDeleteClickListener() {
        @Override
        public void onDelete(NoticeInfo.BulletinsInfo info, int position) {
            DialogHelper.showConfirmDialog(getActivity(), R.string.hint_delete_notice, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = getTitleBar();
        titleBar.setLeftDrawable(R.drawable.icon_title_bar_back);
        titleBar.setTitleText(R.string.title_message_center);

        // Load-more is off, so the list is handled as a single page.
        setLoadMoreEnabled(false);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        messageAdapter = new MessageListAdapter(getActivity());
        messageAdapter.setOnDeleteClickListener(deleteListener);
        return messageAdapter;
    }

    @Override
    public List<RecyclerView.ItemDecoration> createItemDecorations() {
        // Converts 0.5 dp to pixels for this screen's density. The result is the only nonzero
        // spacing of the single SpacesItemDecoration.
        int height = ScreenUtils.dpToPx(this, 0.5f);
        List<RecyclerView.ItemDecoration> itemDecorations = new ArrayList<>();
        itemDecorations.add(new SpacesItemDecoration(0, height, 0, height));
        return itemDecorations;
    }

    @Override
    public PageLayout createPageLayout() {
        // Bound to the content view. The error-refresh and network-refresh buttons both call
        // reload.
        return new PageLayout.Builder(getActivity())
                .bind(getContentView())
                .setEmptyImage(R.drawable.img_state_no_order)
                .setEmptyText(R.string.hint_no_data)
                .setErrorText(R.string.hint_loading_failure)
                .setErrorRefreshText(R.string.refresh)
                .setErrorRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload();
                    }
                })
                .setNetworkRefreshListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reload();
                    }
                })
                .build();
    }

    @Override
    public View getLoadMoreFooter() {
        // Inflated with no parent, so the footer gets no layout params from the list.
        return View.inflate(getActivity(), R.layout.footer_load_more_empty, null);
    }

    @Override
    public void loadData(int page) {
        // No data source is queried. Null is handed over and loading is finished straight away.
        onDataReceived(null);
        finishLoading();
    }
}
