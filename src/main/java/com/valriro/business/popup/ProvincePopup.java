/*
 * Shows a bottom-anchored grid of province abbreviations and reports the tapped province through
 * onProvinceSelected, which subclasses implement. The province list is fetched from CarApi on the
 * first show and kept, so later shows reuse it without a new request. The popup is built once
 * through BasePopup and PopupController and shown again on each call.
 */
package com.valriro.business.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valriro.business.R;
import com.valriro.business.adapter.CommonAdapter;
import com.valriro.business.adapter.CommonViewHolder;
import com.valriro.business.api2.CarApi;
import com.valriro.business.model.Province;
import com.valriro.business.net.callback.ContextLoadingCallback;
import com.valriro.business.widget.MyGridView;
import com.valriro.library.model.BaseModel;
import com.valriro.library.utils.ToastUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ProvincePopup {

    private List<Province> provinces;
    private Activity activity;
    private PopupController popupController;
    private CommonAdapter adapter;

    public ProvincePopup(Activity activity) {
        provinces = new ArrayList<>();
        this.activity = new SoftReference<>(activity).get();
    }

    public void show() {
        // An empty cache triggers a request; a successful but empty response shows nothing, and an
        // error is shown as a toast.
        if (provinces.size() == 0 ) {
            CarApi.getProvinceList(new ContextLoadingCallback<BaseModel<List<Province>>>(activity){
                @Override
                public void onSuccess(BaseModel<List<Province>> s) {
                    if (s != null && s.getData() != null&& s.getData().size() > 0) {
                        provinces.clear();
                        provinces.addAll(s.getData());
                        showPopup();
                    }
                }

                @Override
                public void showError(int code, String msg) {
                    super.showError(code, msg);
                    ToastUtils.showText(activity.getApplication().getApplicationContext(), msg);
                }
            });
        } else {
            showPopup();
        }
    }

    private void showPopup() {
        if (popupController == null) {
            // Built only the first time; the grid adapter wraps the same provinces list, so data
            // changes appear after the notifyDataSetChanged below.
            popupController = new BasePopup(){

                @Override
                protected int getLayoutId() {
                    return R.layout.item_grid;
                }

                @Override
                protected void initView(View contentView) {
                    MyGridView gridView = contentView.findViewById(R.id.grid_view);
                    adapter = new CommonAdapter<Province>(activity, provinces, R.layout.item_text2) {
                        @Override
                        public void convert(CommonViewHolder holder, Province item, int position) {
                            TextView textView = holder.getView(R.id.tv_head_name);
                            textView.setText(item.getAbbreviation());
                        }
                    };
                    gridView.setAdapter(adapter);
                    bindItemClick(gridView);
                }
            }.show(activity).setBackground(new BitmapDrawable())
                    .setAnimationStyle(R.style.popwindow_bottom_anim)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .build();
        }
        // Shown at the bottom of the Activity's decor view with no offset, and the MATCH_PARENT
        // size set above makes it cover the window.
        popupController.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void bindItemClick(MyGridView gridView) {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupController != null) popupController.dismiss();
                // position indexes the same list the adapter displays, so it maps directly to the
                // tapped province.
                Province province = provinces.get(position);
                // The numeric id is turned into a String, so 11 becomes "11"; dismissing first
                // restores the dimmed window before the callback runs.
                onProvinceSelected("" + province.getProvince_id(), province.getAbbreviation());
            }
        });
    }

    public abstract void onProvinceSelected(String province_id, String abbreviation);
}
