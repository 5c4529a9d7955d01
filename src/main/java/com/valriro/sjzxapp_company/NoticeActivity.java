/*
 * Notice list on BaseListActivity with load-more switched off. loadData fetches notices through
 * ApiRequests.getNotices, hands the bulletins to onDataReceived, sends failures to handleLoadError
 * and ends loading in onRequestEnd. The adapter reports two item actions. A check tap marks that
 * notice read on the server through ApiRequests.markRead, and a delete tap opens a confirmation
 * dialog with the delete hint text.
 */
package com.valriro.sjzxapp_company;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.valriro.business.api2.ApiRequests;
import com.valriro.business.base.BaseListActivity;
import com.valriro.business.base.TitleBar;
import com.valriro.business.net.callback.BaseCallback;
import com.valriro.business.support.DialogHelper;
import com.valriro.business.model.NoticeInfo;
import com.valriro.business.widget.PageLayout;
import com.valriro.library.base.BaseRecyclerAdapter;
import com.valriro.library.model.BaseModel;
import com.valriro.sjzxapp_company.adapter.NoticeListAdapter;

public class NoticeActivity extends BaseListActivity {
    private NoticeListAdapter noticeAdapter;
    private NoticeListAdapter.OnDeleteClickListener deleteListener = new NoticeListAdapter.OnDeleteClickListener() {
        @Override
        public void onDelete(NoticeInfo.BulletinsInfo info, int position) {
            DialogHelper.showConfirmDialog(getActivity(), R.string.hint_delete_notice, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    };
    /**
     * markRead's result never touches the list: success does nothing, and errors go only to the
     * base showError.
     */
    private NoticeListAdapter.OnCheckClickListener itemClickListener = new NoticeListAdapter.OnCheckClickListener() {
        @Override
        public void onCheck(NoticeInfo.BulletinsInfo info, int position) {
            ApiRequests.markRead(info.getId(), new BaseCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel model) {
                }

                @Override
                public void showError(int code, String error) {
                    super.showError(code, error);
                }
            });
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NoticeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = getTitleBar();
        titleBar.setLeftDrawable(R.drawable.icon_title_bar_back);
        titleBar.setTitleText(R.string.title_notice);

        setLoadMoreEnabled(false);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Both listeners are fields built at construction, so they are ready when the adapter is
        // created here.
        noticeAdapter = new NoticeListAdapter(getActivity());
        noticeAdapter.setOnDeleteClickListener(deleteListener);
        noticeAdapter.setOnCheckClickListener(itemClickListener);
        return noticeAdapter;
    }

    @Override
    public PageLayout createPageLayout() {
        // Bound to refreshLayout rather than the content view, with an empty state only; no error
        // or refresh text is set.
        return new PageLayout.Builder(getActivity())
                .bind(refreshLayout)
                .setEmptyImage(R.drawable.img_state_no_device)
                .setEmptyText(R.string.empty_notice)
                .build();
    }

    @Override
    public void loadData(int page) {
        // The page argument is ignored, and each load requests the whole notice list in one call.
        ApiRequests.getNotices(new BaseCallback<BaseModel<NoticeInfo>>() {
            @Override
            public void onRequestEnd() {
                // Loading ends in onRequestEnd, not in onSuccess or showError.
                super.onRequestEnd();
                finishLoading();
            }

            @Override
            public void onSuccess(BaseModel<NoticeInfo> model) {
                // model.data is dereferenced without a check, so a success response must carry
                // data.
                onDataReceived(model.data.getBulletins());
            }

            @Override
            public void showError(int code, String error) {
                // Base error handling runs first, and then handleLoadError reports the failure to
                // the list base class.
                super.showError(code, error);
                handleLoadError();
            }
        });
    }
}
