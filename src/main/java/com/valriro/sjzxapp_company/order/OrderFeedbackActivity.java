/*
 * Lets the user write feedback on one order with up to three photos and submit it, or, when opened
 * with FEEDBACKED_STATUS, shows the saved feedback read-only. While editing, the imagePaths list
 * behind the grid ends with the ADD_ICON marker that draws the add tile, and onActivityResult and
 * the delete buttons re-append it whenever fewer than three photos remain. Submitting compresses
 * photos off the main thread, uploads them, then saves the text with the returned URLs as JSON, or
 * saves the text alone when there are none. A successful save posts an EmptyHolder event and
 * closes the screen.
 */
package com.valriro.sjzxapp_company.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivel.widget.GridLayout;
import com.valriro.business.net.callback.ContextLoadingCallback;
import com.valriro.business.api2.UserApi;
import com.valriro.business.base.TitleBarActivity;
import com.valriro.business.model.OrderFeedbackInfo;
import com.valriro.business.picker.PhotoPickerActivity;
import com.valriro.library.ImageCompressor;
import com.valriro.library.image.ImageLoader;
import com.valriro.library.json.JsonHelper;
import com.valriro.library.base.BaseListAdapter;
import com.valriro.library.base.ViewHolder;
import com.valriro.library.model.BaseModel;
import com.valriro.library.utils.CollectionUtils;
import com.valriro.sjzxapp_company.R;
import com.valriro.sjzxapp_company.holder.EmptyHolder;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderFeedbackActivity extends TitleBarActivity {
    /**
     * Passed to the photo picker by the add tile and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_PHOTO = 2000;
    private static final String EXTRA_ORDER = "order";
    private static final String EXTRA_ORDER_NUM = "orderNum";
    private static final String EXTRA_IS_FEEDBACKED = "isFeedbacked";
    /**
     * Caps real photos; both the picker limit and the re-adding of the marker are derived from it.
     */
    private static final int MAX_IMAGE_COUNT = 3;
    private static final int UNFEEDBACKED_STATUS = 1;
    /**
     * Package visible so OrderDetailActivity can write it into its order after a save; any other
     * status value, including the default 0, opens the editable form.
     */
    static final int FEEDBACKED_STATUS = 2;

    private TextView addPictureText;
    private TextView pictureMaxText;
    public EditText contentEdit;
    public TextView contentCountText;
    public GridLayout imageGrid;
    public TextView pictureCountText;
    public TextView orderNumText;
    int orderId;
    String orderNum;
    /**
     * Holds picked local paths while editing, or the server's image entries in read-only mode,
     * plus the ADD_ICON marker while editing and under the cap.
     */
    private List<String> imagePaths = new ArrayList();
    private LinearLayout imageLayout;
    private FeedbackImageAdapter imageAdapter;
    public Button submitButton;
    /**
     * Read from the launch intent and also checked by the adapter to hide the delete buttons.
     */
    int feedbackStatus;

    public static void start(Context context, int orderId, String orderNum, int isFeedbacked) {
        Intent intent = new Intent();
        intent.setClass(context, OrderFeedbackActivity.class);
        intent.putExtra(EXTRA_ORDER, orderId);
        intent.putExtra(EXTRA_ORDER_NUM, orderNum);
        intent.putExtra(EXTRA_IS_FEEDBACKED, isFeedbacked);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        addPictureText = (TextView) findViewById(R.id.tv_feedback_add_picture);
        pictureMaxText = (TextView) findViewById(R.id.tv_feedback_picture_max);
        contentEdit = (EditText) findViewById(R.id.et_feedback_content);
        contentCountText = (TextView) findViewById(R.id.tv_feedback_content_count);
        imageGrid = (GridLayout) findViewById(R.id.grid_layout);
        pictureCountText = (TextView) findViewById(R.id.tv_feedback_picture_count);
        orderNumText = (TextView) findViewById(R.id.tv_order_num);

        // orderId is sent as a string, via orderId + "", to every request on this screen.
        orderId = getIntent().getIntExtra(EXTRA_ORDER, 0);
        orderNum = getIntent().getStringExtra(EXTRA_ORDER_NUM);
        orderNumText.setText(getString(R.string.order_sn, orderNum));
        feedbackStatus = getIntent().getIntExtra(EXTRA_IS_FEEDBACKED, 0);

        submitButton = (Button) findViewById(R.id.btn_submit_order);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
        imageLayout = (LinearLayout) findViewById(R.id.ll_feedback_image);
        titleBar.setLeftDrawable(R.drawable.icon_title_bar_back);
        titleBar.setTitleText(R.string.submit_feedback);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length including spaces, while submit trims the text
                // before checking it.
                updateContentCount(s.toString().length());
            }
        });
        updateContentCount(0);
        updatePictureCount(0);
        // Read-only mode builds the grid only after loadFeedback returns, so imageAdapter stays
        // null until then; edit mode starts the list with just the marker, which gives a single
        // add tile.
        if (feedbackStatus == FEEDBACKED_STATUS) {
            loadFeedback();
        } else {
            imagePaths.add(FeedbackImageAdapter.ADD_ICON);
            imageAdapter = new FeedbackImageAdapter(this, imagePaths);
            imageGrid.setAdapter(imageAdapter);
        }
    }

    /**
     * Fetches the saved feedback on an io thread and handles it on the main thread: the text goes
     * in disabled, the submit button hides and the title changes; a null image list hides the
     * image section, otherwise the entries go into imagePaths without a marker and the counters
     * and limit hint are hidden.
     */
    private void loadFeedback() {
        UserApi.getFeedbackRequest(orderId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContextLoadingCallback<BaseModel<OrderFeedbackInfo>>(getContext()) {
                               @Override
                               public void onSuccess(BaseModel<OrderFeedbackInfo> model) {
                                   OrderFeedbackInfo result = model.getData();
                                   String content = result.getContent();
                                   contentEdit.setText(content);
                                   contentEdit.setEnabled(false);
                                   submitButton.setVisibility(View.GONE);
                                   titleBar.setTitleText(R.string.feedback_content);
                                   List<String> imageJson = model.getData().getImage_json();
                                   if (imageJson == null) {
                                       imageLayout.setVisibility(View.GONE);
                                   } else {
                                       imagePaths.addAll(imageJson);
                                       imageAdapter = new FeedbackImageAdapter(getContext(), imagePaths);
                                       imageGrid.setAdapter(imageAdapter);
                                       addPictureText.setText("图片");
                                       pictureMaxText.setVisibility(View.GONE);
                                       pictureCountText.setVisibility(View.GONE);
                                       contentCountText.setVisibility(View.GONE);
                                   }
                               }

                               @Override
                               public void showError(int code, String hint) {
                                   super.showError(code, hint);
                               }
                           }

                );
    }

    private void updateContentCount(int length) {
        contentCountText.setText(getString(R.string.user_feedback_content_count, length));
    }

    /**
     * Takes a count of real photos, so onActivityResult calls it before re-adding the marker and
     * the delete handler passes the list size minus one.
     */
    private void updatePictureCount(int length) {
        pictureCountText.setText(getString(R.string.user_feedback_picture_count, length));
    }

    @SuppressLint("CheckResult")
    private void submitFeedback() {
        // The trimmed text must be non-empty; whitespace-only input stops here with a toast and
        // sends nothing.
        final String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.toast_input_feedback_content);
            return;
        }
        // Drops the ADD_ICON marker so only real photo paths are compressed and uploaded.
        List<String> files = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals(FeedbackImageAdapter.ADD_ICON)) {
                files.add(imagePaths.get(i));
            }
        }
        if (!CollectionUtils.isEmpty(files)) {
            //上传图片
            Flowable.just(files)
                    .map(new Function<List<String>, Object>() {
                        @Override
                        public Object apply(@NonNull List<String> paths) throws Exception {
                            return compressImages(paths);
                        }

                        public List<File> compressImages(@NonNull List<String> paths) throws Exception {
                            return ImageCompressor.compressAll(getContext(), paths);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object files) throws Exception {
                            uploadImages((List<File>) files);
                        }

                        public void uploadImages(List<File> files) {
                            UserApi.uploadFeedbackFilesRequest(files)
                                    .concatMap(new Function() {
                                        @Override
                                        public Object apply(@NonNull Object response) throws Exception {
                                            return toSubmitRequest((BaseModel) response);
                                        }

                                        public ObservableSource<BaseModel> toSubmitRequest(BaseModel<OrderFeedbackInfo> response) throws Exception {
                                            // The save is chained only when the upload succeeded
                                            // and returned at least one URL; otherwise the thrown
                                            // exception ends the chain with an error, so
                                            // saveFeedbackRequest is never called and the error
                                            // reaches the subscribed callback instead.
                                            if (response.isSuccess() && !CollectionUtils.isEmpty(response.data.getUrls())) {
                                                //得到图片链接
                                                String pictureJson = JsonHelper.toJson(response.data.getUrls());
                                                return UserApi.saveFeedbackRequest(content, orderId + "", pictureJson);
                                            }
                                            throw new Exception();
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ContextLoadingCallback<BaseModel>(getContext()) {
                                        @Override
                                        public void onSuccess(BaseModel model) {
                                            // The EmptyHolder event lets OrderDetailActivity mark
                                            // its order as feedbacked before this screen closes.
                                            EventBus.getDefault().post(new EmptyHolder());
                                            showToast(model.msg);
                                            finish();
                                        }

                                        @Override
                                        public void showError(int code, String hint) {
                                            super.showError(code, hint);
                                            showToast(hint);
                                        }
                                    });
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A picked image that can't be read or compressed is not uploaded.
                            showToast(R.string.hint_loading_failure);
                        }
                    });
        } else {
            // Without photos the save is sent directly, with a null picture JSON.
            UserApi.saveFeedbackRequest(content, orderId + "", null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ContextLoadingCallback<BaseModel>(getContext()) {
                        @Override
                        public void onSuccess(BaseModel model) {
                            EventBus.getDefault().post(new EmptyHolder());
                            showToast(model.msg);
                            finish();
                        }

                        @Override
                        public void showError(int code, String hint) {
                            super.showError(code, hint);
                            showToast(hint);
                        }
                    });
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, or results with no data, leave the list unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_PHOTO:
                ArrayList<String> paths = data.getStringArrayListExtra("data");
                // The marker is removed first so the new paths land before it, then it is re-added
                // only under the cap; example: one photo plus the marker, pick two more, and the
                // list becomes three photos with count 3 and no marker, so the add tile
                // disappears.
                imagePaths.remove(FeedbackImageAdapter.ADD_ICON);
                imagePaths.addAll(paths);
                updatePictureCount(imagePaths.size());
                if (imagePaths.size() < MAX_IMAGE_COUNT) {
                    imagePaths.add(FeedbackImageAdapter.ADD_ICON);
                }
                imageAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Draws one grid cell per list entry: the ADD_ICON marker becomes the add tile that opens the
     * photo picker, and any other entry loads as an image with a delete button, which is hidden in
     * read-only mode.
     */
    private class FeedbackImageAdapter extends BaseListAdapter<String> {
        /**
         * Marker entry, not a path; submit filters it out and the picture counts leave it out.
         */
        static final String ADD_ICON = "add_icon";

        FeedbackImageAdapter(Context context, List<String> paths) {
            super(context, paths);
        }

        @Override
        public void convert(ViewHolder holder, final int position, final String path) {
            final ImageView imageView = holder.getView(R.id.image_view);
            ImageView delView = holder.getView(R.id.delete_view);
            // Every cell starts from the add drawable; photo cells then load over it with a
            // placeholder.
            imageView.setImageResource(R.drawable.icon_feedback_add_image);
            if (ADD_ICON.equals(path)) {
                delView.setVisibility(View.GONE);
                imageView.setImageResource(R.drawable.icon_feedback_add_image);
            } else {
                //显示图片
                delView.setVisibility(View.VISIBLE);
                ImageLoader.with(getContext())
                        .load(path)
                        .placeholder(R.drawable.img_default_recent_order)
                        .into(imageView);
            }
            // In read-only mode the delete buttons stay hidden and the count is set from the full
            // list, which holds no marker there.
            if (feedbackStatus == FEEDBACKED_STATUS) {
                delView.setVisibility(View.GONE);
                updatePictureCount(getItems().size());
            }
            delView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the bound position, then appends the marker if it is absent;
                    // example: three photos, delete one, and the list becomes two photos plus the
                    // marker, the add tile returns and the count shows 3 - 1 = 2.
                    getItems().remove(position);
                    if (!getItems().contains(ADD_ICON)) {
                        getItems().add(ADD_ICON);
                    }
                    notifyDataSetChanged();
                    updatePictureCount(getItems().size() - 1);
                }
            });
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ADD_ICON.equals(path)) {
                        //选择照片
                        final int maxCount = MAX_IMAGE_COUNT - (getItems().size() - 1);
                        PhotoPickerActivity.start(getContext(), false, true, maxCount, REQUEST_CODE_PICK_PHOTO);
                    }
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_grid_feedback_image;
        }
    }
}
