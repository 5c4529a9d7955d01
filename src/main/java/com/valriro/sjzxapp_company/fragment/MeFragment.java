/*
 * Shows the account menu screen and sends each row's click to its target screen. Five row layouts
 * are found once the activity exists and share one click handler that switches on the view id.
 */
package com.valriro.sjzxapp_company.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valriro.business.WebViewActivity;
import com.valriro.library.base.BaseFragment;
import com.valriro.sjzxapp_company.AboutUsActivity;
import com.valriro.sjzxapp_company.MessageListActivity;
import com.valriro.sjzxapp_company.ModifyPwdActivity;
import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.SystemSettingActivity;

public class MeFragment extends BaseFragment implements View.OnClickListener{

    public static Fragment newInstance() {
        return new MeFragment();
    }
    /**
     * Listeners are attached here, after the fragment's view exists, so findView can resolve the
     * row ids.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findView(R.id.modifypwd_layout).setOnClickListener(this);
        findView(R.id.fenyong_layout).setOnClickListener(this);
        findView(R.id.aboutus_layout).setOnClickListener(this);
        findView(R.id.message_layout).setOnClickListener(this);
        findView(R.id.setting_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each row id maps to one screen. The commission row opens the same web page as
        // HomeFragment's commission link.
        switch (view.getId()) {
            case R.id.modifypwd_layout:
                //修改密码
                ModifyPwdActivity.start(getActivity());

                break;
            case R.id.fenyong_layout:
                //分佣
                WebViewActivity.start(getActivity(),"http://dealer.example/api/h5/commission");
                break;
            case R.id.aboutus_layout:
                //关于我们
                AboutUsActivity.start(getActivity());
                break;
            case R.id.message_layout:
                //消息记录
                MessageListActivity.start(getActivity());

                break;
            case R.id.setting_layout:
                //系统设置
                SystemSettingActivity.start(getActivity());
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }
}
