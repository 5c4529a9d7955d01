/*
 * Collects an agent application: a contact name, a checked mobile number, four required document
 * photos and agreement consent. Tapping a grid cell remembers its index and opens the photo
 * picker; the picked path is stored in that cell's ImageItem and shown. On submit the inputs are
 * validated in order, the photos are compressed on an io thread, each existing file is uploaded,
 * the four responses are zipped into four URLs in grid order, and becomeAgent is called with them.
 * Success opens the confirmation screen and finishes this activity; failures end in toasts.
 */
package com.valriro.sjzxapp_company.apply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarivel.widget.GridLayout;
import com.valriro.business.WebViewActivity;
import com.valriro.business.api2.ApiRequests;
import com.valriro.business.base.TitleBar;
import com.valriro.business.base.TitleBarActivity;
import com.valriro.business.model.ImageModel;
import com.valriro.business.net.callback.ContextLoadingCallback;
import com.valriro.business.picker.PhotoPickerActivity;
import com.valriro.business.widget.MobileEditText;
import com.valriro.library.ImageCompressor;
import com.valriro.library.base.BaseListAdapter;
import com.valriro.library.base.ViewHolder;
import com.valriro.library.image.ImageLoader;
import com.valriro.library.model.BaseModel;
import com.valriro.library.utils.CollectionUtils;
import com.valriro.sjzxapp_company.R;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AgentApplyActivity extends TitleBarActivity implements View.OnClickListener, GridLayout.OnItemClickListener {

    @BindView(R.id.grid_layout)
    public GridLayout mGridLayout;
    @BindView(R.id.tv_contacts_name)
    public EditText mTvContactsName;
    @BindView(R.id.tv_contacts_phone)
    public MobileEditText mTvContactsPhone;
    @BindView(R.id.checkbox_view)
    public CheckBox mCheckBox;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;
    @BindView(R.id.agreement)
    public TextView mAgreement;

    /**
     * Grid cell awaiting a picker result; stays -1 until a cell is tapped, and a result arriving
     * while it is -1 is ignored.
     */
    private int selectedIndex = -1;

    /**
     * Matched in onActivityResult to route the picker's result.
     */
    private static final int REQUEST_PICK_IMAGE = 2000;

    /**
     * Holds the four ImageItems; their path fields are what submit validates and uploads.
     */
    private ImageAdapter imageAdapter;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AgentApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_apply);

        TitleBar bar = getTitleBar();
        bar.setLeftDrawable(R.drawable.icon_title_bar_back);
        bar.setTitleText("申请成为代理商");
        // The agreement string resource holds HTML, which is rendered as styled text; tapping it
        // opens the agreement page in a web view.
        mAgreement.setText(Html.fromHtml(getString(R.string.apply_agent_agreement)));
        mAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(getActivity(), "http://portal.example/api/h5/serviceAgreement");
            }
        });

        imageAdapter = new ImageAdapter(this, buildImageItems());
        mGridLayout.setAdapter(imageAdapter);
        mGridLayout.setOnItemClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    /**
     * The order here is the order of the uploads zipped on submit and of the URLs handed to
     * becomeAgent.
     */
    public List<ImageAdapter.ImageItem> buildImageItems() {
        // Each item starts with only a placeholder drawable and a label; its path stays null until
        // a photo is picked.
        List<ImageAdapter.ImageItem> items = new ArrayList<>();
        items.add(createImageItem(R.drawable.icon_apply_shenfenzheng_zhengmian, "法人身份证正面"));
        items.add(createImageItem(R.drawable.icon_apply_shenfenzheng_fanmian, "法人身份证反面"));
        items.add(createImageItem(R.drawable.icon_apply_yingyezhizhao, "营业执照"));
        items.add(createImageItem(R.drawable.icon_apply_kaihuxukezheng, "开户许可证"));
        return items;
    }

    /**
     * Leaves path null, so convert shows the placeholder drawable for this cell.
     */
    public ImageAdapter.ImageItem createImageItem(int res, String label) {
        ImageAdapter.ImageItem imageItem = new ImageAdapter.ImageItem();
        imageItem.resId = res;
        imageItem.label = label;
        return imageItem;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is stored before the picker opens because the result later reaches
        // onActivityResult without it.
        selectedIndex = position;
        PhotoPickerActivity.start(getActivity(), false, false, 0, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves every cell unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // Only the first returned path is used; a null or empty list changes nothing.
                    // Example: tapping cell 2 and picking a photo sets the third item's path,
                    // replacing any earlier photo, and redraws the grid.
                    List<String> photos = data.getStringArrayListExtra("data");
                    if (!CollectionUtils.isEmpty(photos)) {
                        if (selectedIndex != -1) {
                            ImageAdapter.ImageItem imageItem = imageAdapter.getItem(selectedIndex);
                            imageItem.path = photos.get(0);
                            imageAdapter.notifyDataSetChanged();
                        } else {
                            return;
                        }
                    }
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        // Checks run in a fixed order and stop at the first failure: name, mobile, all four
        // photos, then consent.
        final String contactName = mTvContactsName.getText().toString().trim();
        if (TextUtils.isEmpty(contactName)) {
            showToast("请输入联系人姓名");
            return;
        }
        // checkMobile decides validity on its own; this method shows no toast when it fails.
        if (!mTvContactsPhone.checkMobile()) {
            return;
        }
        // Every cell needs a path before the consent check is reached.
        for (ImageAdapter.ImageItem item : imageAdapter.getItems()) {
            if (TextUtils.isEmpty(item.path)) {
                showToast("请上传相关资料");
                return;
            }
        }
        if (!mCheckBox.isChecked()) {
            showToast("请阅读并勾选《示例平台服务协议》");
            return;
        }

        final String mobile = mTvContactsPhone.getMobile();

        // Paths are collected in grid order, which is the order the zip below consumes.
        List<String> imagePaths = new ArrayList<>();
        for (ImageAdapter.ImageItem item : imageAdapter.getItems()) {
            imagePaths.add(item.path);
        }

        // Compression runs on an io thread and the compressed files come back on the main thread,
        // where the upload requests are built and subscribed.
        Flowable.just(imagePaths)
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        // An exception from compression ends this chain in the error consumer
                        // below.
                        return ImageCompressor.compressAll(getActivity(), strings);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 上传图片
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {
                        List<Observable<BaseModel<ImageModel>>> imageObservables = new ArrayList<>();
                        // An upload request is built only for each compressed file that exists;
                        // zip takes the first four. With fewer, the error consumer below asks for
                        // the photos again.
                        for (File file : files) {
                            if (file.exists()) {
                                imageObservables.add(ApiRequests.uploadImage(file));
                            }
                        }

                        // zip waits for all four uploads and emits once; a failed check inside
                        // throws, which ends the chain in the callback's error handling, not in
                        // the outer error consumer.
                        Observable.zip(imageObservables.get(0), imageObservables.get(1), imageObservables.get(2), imageObservables.get(3), new Function4<BaseModel<ImageModel>, BaseModel<ImageModel>, BaseModel<ImageModel>, BaseModel<ImageModel>, List<String>>() {
                            @Override
                            public List<String> apply(BaseModel<ImageModel> idCardFrontModel, BaseModel<ImageModel> idCardBackModel, BaseModel<ImageModel> businessLicenseModel, BaseModel<ImageModel> openingPermitModel) throws Exception {
                                String idCardBack;
                                String businessLicense;
                                String idCardFront;
                                String openingPermit;
                                // Each response must be successful with at least one URL; only the
                                // first URL is kept, and any failing response throws a bare
                                // Exception with no message.
                                if (idCardFrontModel.isSuccess() && idCardFrontModel.data != null && !CollectionUtils.isEmpty(idCardFrontModel.data.urls)) {
                                    idCardFront = idCardFrontModel.data.urls.get(0);
                                } else {
                                    throw new Exception();
                                }
                                if (idCardBackModel.isSuccess() && idCardBackModel.data != null && !CollectionUtils.isEmpty(idCardBackModel.data.urls)) {
                                    idCardBack = idCardBackModel.data.urls.get(0);
                                } else {
                                    throw new Exception();
                                }
                                if (businessLicenseModel.isSuccess() && businessLicenseModel.data != null && !CollectionUtils.isEmpty(businessLicenseModel.data.urls)) {
                                    businessLicense = businessLicenseModel.data.urls.get(0);
                                } else {
                                    throw new Exception();
                                }
                                if (openingPermitModel.isSuccess() && openingPermitModel.data != null && !CollectionUtils.isEmpty(openingPermitModel.data.urls)) {
                                    openingPermit = openingPermitModel.data.urls.get(0);
                                } else {
                                    throw new Exception();
                                }
                                // The order of this list decides which URL fills each becomeAgent
                                // argument in concatMap.
                                return Arrays.asList(idCardFront, idCardBack, businessLicense, openingPermit);
                            }
                        })
                                .concatMap(new Function<List<String>, Observable<BaseModel>>() {
                                    @Override
                                    public Observable<BaseModel> apply(List<String> strings) throws Exception {
                                        String idCardFront = strings.get(0);
                                        String idCardBack = strings.get(1);
                                        String businessLicense = strings.get(2);
                                        String openingPermit = strings.get(3);
                                        return ApiRequests.becomeAgent(contactName, mobile, idCardFront, idCardBack, businessLicense, openingPermit);
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ContextLoadingCallback<BaseModel>(getActivity()) {
                                    @Override
                                    public void onSuccess(BaseModel model) {
                                        // The confirmation screen is started before finish so it
                                        // replaces this form.
                                        ApplySuccessActivity.start(AgentApplyActivity.this.getActivity());
                                        AgentApplyActivity.this.finish();
                                    }

                                    @Override
                                    public void showError(int errno, String errmsg) {
                                        // The base error handling runs first, then the server's
                                        // message is shown as a toast.
                                        super.showError(errno, errmsg);
                                        AgentApplyActivity.this.showToast(errmsg);
                                    }
                                });

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A photo that can't be read or compressed, or has gone, must be picked again.
                        showToast("请上传相关资料");
                    }
                });

    }

    /**
     * Grid adapter over the four ImageItems; convert reads each item's path, so
     * notifyDataSetChanged after a path change shows the new photo.
     */
    public static class ImageAdapter extends BaseListAdapter<ImageAdapter.ImageItem> {

        ImageAdapter(Context context, List<ImageItem> items) {
            super(context, items);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_grid_apply_image;
        }

        @Override
        public void convert(ViewHolder holder, int position, ImageItem item) {
            ImageView imageView = holder.getView(R.id.image_view);
            TextView textView = holder.getView(R.id.text_view);
            // A picked path is loaded with ImageLoader; otherwise the placeholder is set, so a
            // recycled cell never keeps another item's photo.
            if (!TextUtils.isEmpty(item.path)) {
                ImageLoader.with(getContext())
                        .load(item.path)
                        .into(imageView);
            } else {
                imageView.setImageResource(item.resId);
            }
            textView.setText(item.label);
        }

        /**
         * resId and label are fixed when the list is built; path is the file path from the picker,
         * null until a photo is chosen.
         */
        public static class ImageItem {
            public int resId;
            public String path;
            public String label;
        }
    }
}
