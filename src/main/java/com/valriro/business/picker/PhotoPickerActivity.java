/*
 * Lets the user pick images or videos from the device's albums, or take or crop a photo, and
 * returns the chosen file paths to the caller. A caller launches it through the static starters,
 * which put the crop, multi-select, limit and media-type settings into the intent. onCreate reads
 * those settings back, builds both lists, then asks for storage permission before it scans albums
 * on an IO thread. Choosing an album resets the page counter and reloads the grid, and scrolling
 * near the end fetches the next page, with the shared loadingPhotos flag keeping loads from
 * overlapping. finishWithResult sends back the paths from the confirm button, a single tap, the
 * camera or crop screens, or a Summary event.
 */
package com.valriro.business.picker;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

import com.soundcloud.android.crop.Crop;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valriro.business.ListDividerItemDecoration;
import com.valriro.business.R;
import com.valriro.business.base.TitleBar;
import com.valriro.business.base.TitleBarActivity;
import com.valriro.business.bean.Summary;
import com.valriro.business.interfaces.VerticalScrollListener;
import com.valriro.business.picker.adapter.AlbumListAdapter;
import com.valriro.business.picker.adapter.PhotoGridAdapter;
import com.valriro.business.picker.crop.CropLauncher;
import com.valriro.business.picker.media.ImageScanner;
import com.valriro.business.picker.media.VideoScanner;
import com.valriro.business.picker.model.AlbumInfo;
import com.valriro.business.picker.model.PhotoInfo;
import com.valriro.business.support.DialogHelper;
import com.valriro.business.util.FileInfoUtils;
import com.valriro.business.util.FileUtils;
import com.valriro.business.util.IntentLauncher;
import com.valriro.business.file.FileReference;
import com.valriro.library.utils.CollectionUtils;
import com.valriro.library.utils.FileUtil;
import com.valriro.library.utils.SettingsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the album list's selection listener: a tapped album hides the sliding list and
 * replaces the grid with that album's first page.
 */
public class PhotoPickerActivity extends TitleBarActivity implements AlbumListAdapter.OnAlbumSelectedListener {

    /**
     * Public result key: the returned intent carries an ArrayList of absolute paths under it, one
     * for each chosen file.
     */
    public static final String EXTRA_DATA = "data";
    private static final String KEY_CROP = "crop";
    private static final String KEY_MULTI = "multi";
    private static final String KEY_MULTI_SIZE = "multiSize";
    private static final String KEY_TYPE = "type";
    /**
     * These two keys are used only to save and restore the pending camera and crop target paths
     * across instance-state loss.
     */
    private static final String KEY_CAMERA_PATH = "cameraPath";
    private static final String KEY_CROP_PATH = "cropPath";

    /**
     * Request code for camera capture only; crop results come back under Crop.REQUEST_CROP
     * instead.
     */
    private static final int REQUEST_CAMERA = 1001;
    public RecyclerView photoRecyclerView;
    public RecyclerView folderRecyclerView;
    public View maskingView;
    private Button previewButton;
    private Button confirmButton;
    private PhotoGridAdapter photoGridAdapter;
    private AlbumListAdapter albumListAdapter;
    /**
     * Stays null until an album scan returns a non-empty list, and the title-click handler ignores
     * taps until then.
     */
    private ArrayList<AlbumInfo> albums;
    /**
     * Null until the first selectAlbum call; scroll paging checks it before it scans.
     */
    private AlbumInfo currentAlbum;

    /**
     * Holds only the most recent permission request, storage or camera, so onDestroy disposes
     * whichever one ran last.
     */
    private Disposable permissionDisposable;
    private RxPermissions rxPermissions;
    /**
     * Target files for crop output and camera capture. Each is created before the outside screen
     * starts and is read back in onActivityResult.
     */
    private FileReference cropResult;
    private FileReference cameraResult;
    private boolean cropEnabled;
    private boolean multiEnabled;
    /**
     * Falls back to 1 when the caller gave no limit, which makes the count limit bite after one
     * selection.
     */
    private int multiSize;
    /**
     * Flipped as soon as an animation starts rather than when it ends, so a quick second tap
     * reverses the direction at once.
     */
    private boolean folderListShown = false;
    /**
     * Keeps selection order, and confirm returns the paths in that order.
     */
    private List<PhotoInfo> selectedPhotos = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    /**
     * Zero-based page number handed to the scanner; it is reset to 0 on every album change and
     * bumped before each scroll-triggered load.
     */
    private int pageIndex = 0;
    /**
     * Blocks a new page load while one is running, whether it is an album switch or a scroll page.
     */
    private boolean loadingPhotos = false;
    /**
     * 0 selects ImageScanner and image labels; any other value selects VideoScanner.
     */
    private int mediaType;

    /**
     * 以图片类型启动选择页
     *
     * @param context     Activity上下文
     * @param crop        是否需要剪裁
     * @param multi       是否支持多选
     * @param size        最大选择数量
     * @param requestCode 请求码
     */
    public static void start(Context context, boolean crop, boolean multi, int size, int requestCode) {
        // Type 0 means the image scanners are used.
        startForResult(context, crop, multi, size, 0, requestCode);
    }

    /**
     * 从Activity中启动，返回用户选择的图片列表
     *
     * @param context     Activity上下文
     * @param crop        是否需要剪裁
     * @param multi       是否支持多选
     * @param size        最大选择数量
     * @param type        媒体类型
     * @param requestCode 请求码
     */
    public static void startForResult(Context context, boolean crop, boolean multi, int size, int type, int requestCode) {
        // The context is cast to Activity below, so a non-Activity context throws
        // ClassCastException.
        Intent intent = new Intent();
        intent.setClass(context, PhotoPickerActivity.class);
        intent.putExtra(KEY_CROP, crop);
        intent.putExtra(KEY_MULTI, multi);
        intent.putExtra(KEY_MULTI_SIZE, size);
        intent.putExtra(KEY_TYPE, type);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        // Registered here so onEventSelectVideo can receive Summary events; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);

        photoRecyclerView = findViewById(R.id.photo_recycler_view);
        folderRecyclerView = findViewById(R.id.folder_recycler_view);
        maskingView = findViewById(R.id.masking_view);
        previewButton = findViewById(R.id.btn_preview);
        confirmButton = findViewById(R.id.btn_confirm);

        TitleBar titleBar = getTitleBar();
        titleBar.setTitleText(R.string.title_select_photo);
        titleBar.setRightText(R.string.cancel);
        titleBar.setLeftDrawable(R.drawable.icon_title_bar_back);

        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first album scan succeeds, title taps do nothing because there is no
                // list to show.
                if (!CollectionUtils.isEmpty(albums)) {
                    if (folderListShown) {
                        hideFolderList();
                    } else {
                        showFolderList();
                    }
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the result from selectedPhotos in selection order, not in grid order.
                ArrayList<String> results = new ArrayList<>();
                for (PhotoInfo photoInfo : selectedPhotos) {
                    results.add(photoInfo.getAbsolutePath());
                }
                finishWithResult(results);
            }
        });
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview always opens at the first selected photo.
                PhotoPreviewActivity.start(getActivity(), selectedPhotos, 0);
            }
        });

        cropEnabled = getIntent().getBooleanExtra(KEY_CROP, false);
        multiEnabled = getIntent().getBooleanExtra(KEY_MULTI, false);
        multiSize = getIntent().getIntExtra(KEY_MULTI_SIZE, 1);
        mediaType = getIntent().getIntExtra(KEY_TYPE, 0);
        // setupViews must run before the permission check because loadAlbumList, which may run
        // right away, fills the adapters that setupViews creates.
        setupViews();
        rxPermissions = new RxPermissions(this);
        checkStoragePermission();
    }

    private void setupViews() {
        // The same divider size is applied along both axes, which spaces the 4-column grid evenly
        // between rows and columns.
        int dividerSize = getResources().getDimensionPixelSize(R.dimen.imagePickerDivider);
        ListDividerItemDecoration verticalDecoration = new ListDividerItemDecoration(LinearLayoutManager.VERTICAL);
        verticalDecoration.setDividerSize(dividerSize);
        ListDividerItemDecoration horizontalDecoration = new ListDividerItemDecoration(LinearLayoutManager.HORIZONTAL);
        horizontalDecoration.setDividerSize(dividerSize);
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        photoRecyclerView.setLayoutManager(gridLayoutManager);
        photoRecyclerView.addItemDecoration(verticalDecoration);
        photoRecyclerView.addItemDecoration(horizontalDecoration);
        photoGridAdapter = new PhotoGridAdapter(this, new ArrayList<PhotoInfo>());
        photoGridAdapter.setOnPhotoActionListener(photoGridListener);
        photoGridAdapter.setSelectionMode(multiEnabled);
        photoRecyclerView.setAdapter(photoGridAdapter);

        int decorationSize = getResources().getDimensionPixelSize(R.dimen.dividerSize);
        ListDividerItemDecoration folderItemDecoration = new ListDividerItemDecoration(LinearLayoutManager.VERTICAL);
        folderItemDecoration.setDividerColor(0xffd2d2d2);
        folderItemDecoration.setDividerSize(decorationSize);
        folderRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        folderRecyclerView.addItemDecoration(folderItemDecoration);
        albumListAdapter = new AlbumListAdapter(this, new ArrayList<AlbumInfo>());
        albumListAdapter.setOnAlbumSelectedListener(this);
        folderRecyclerView.setAdapter(albumListAdapter);

        maskingView.setVisibility(View.GONE);
        maskingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFolderList();
            }
        });

        // Posted so it runs after layout, when getHeight is measured. Moving the list down by its
        // full height puts it off-screen, which is the start point showFolderList slides up from.
        folderRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                folderRecyclerView.setTranslationY(folderRecyclerView.getHeight());
                folderRecyclerView.setVisibility(View.GONE);
            }
        });

        // 图片列表滑动到一定位置自动加载更多
        photoRecyclerView.addOnScrollListener(new VerticalScrollListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onScrollStateChange(int newState) {
                super.onScrollStateChange(newState);
                // Runs on every scroll-state change. It loads once the last visible position is
                // within 50 of the item count: with 120 items, position 70 or more triggers (70 >=
                // 120 - 50).
                int lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();
                int nearItemCount = 50;
                if (lastVisibleItemPosition >= gridLayoutManager.getItemCount() - nearItemCount) {
                    if (currentAlbum != null && !loadingPhotos) {
                        // Incremented before the background scan so loadPhotos reads the new page
                        // number.
                        pageIndex++;
                        loadingPhotos = true;
                        Observable.create(new ObservableOnSubscribe<ArrayList<PhotoInfo>>() {
                            @Override
                            public void subscribe(ObservableEmitter<ArrayList<PhotoInfo>> e) {
                                // Runs on the IO thread and reads currentAlbum and pageIndex as
                                // they are at that moment.
                                e.onNext(loadPhotos());
                                e.onComplete();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ArrayList<PhotoInfo>>() {
                                    @Override
                                    public void accept(ArrayList<PhotoInfo> photoInfos) {
                                        // loadingPhotos is cleared only when a non-empty page
                                        // arrives, so an empty page leaves it set and stops
                                        // further scroll loads until selectAlbum resets it.
                                        if (!CollectionUtils.isEmpty(photoInfos)) {
                                            photoGridAdapter.addAll(photoInfos);
                                            photoGridAdapter.notifyDataSetChanged();
                                            loadingPhotos = false;
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Blocking scan meant to run off the main thread. It requires currentAlbum to be non-null and
     * returns the page given by pageIndex.
     */
    public ArrayList<PhotoInfo> loadPhotos() {
        return mediaType == 0 ? ImageScanner.scanPhotos(getApplication(), currentAlbum.albumId, pageIndex)
                : VideoScanner.scanPhotos(getApplication(), currentAlbum.albumId, pageIndex);
    }

    /**
     * Blocking album scan for the current media type, run from loadAlbumList on the IO thread.
     */
    public ArrayList<AlbumInfo> loadAlbums() {
        return mediaType == 0 ? ImageScanner.scanAlbums(getApplication()) : VideoScanner.scanAlbums(getApplication());
    }

    /**
     * Label that loadAlbumList gives to the album that isAll() reports as covering every item.
     */
    public String getAllLabel() {
        return mediaType == 0 ? getString(R.string.all_photo) : getString(R.string.all_video);
    }

    @TargetApi(16)
    private void checkStoragePermission() {
        // When external storage is unavailable, this returns without loading or prompting and
        // leaves the grid empty.
        if (!FileUtil.isExternalStorageAvailable()) {
            return;
        }
        int readPermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both read and write must already be granted to skip the request; if either is missing,
        // both are requested together.
        boolean selfPermissionGranted = readPermissionCheck == PackageManager.PERMISSION_GRANTED && writePermissionCheck == PackageManager.PERMISSION_GRANTED;
        if (!selfPermissionGranted) {
            permissionDisposable = rxPermissions.request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    // RxPermissions emits true here only when every requested permission was
                    // granted.
                    if (granted) {
                        loadAlbumList();
                    } else {
                        DialogHelper.showConfirmDialog(getActivity(), R.string.prompt, R.string.prompt_storage_permission_setting, R.string.cancel, R.string.go_to_setting,
                                // 取消的情况下关闭当前界面
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Declining to open settings closes the picker, since
                                        // nothing can be listed without storage access.
                                        finish();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SettingsUtils.openAppSettings(getActivity());
                                    }
                                }
                        );
                    }
                }
            });
        } else {
            loadAlbumList();
        }
    }

    @SuppressLint("CheckResult")
    private void loadAlbumList() {
        // The scan runs on an IO thread and the result is delivered on the main thread, where the
        // adapters are touched.
        Observable.create(new ObservableOnSubscribe<ArrayList<AlbumInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<AlbumInfo>> e) {
                e.onNext(loadAlbums());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<AlbumInfo>>() {
                    @Override
                    public void accept(ArrayList<AlbumInfo> albumInfos) {
                        // An empty or null scan result changes nothing, so albums stays null and
                        // the grid stays empty.
                        if (!CollectionUtils.isEmpty(albumInfos)) {
                            for (AlbumInfo albumInfo : albumInfos) {
                                // Only the first album that isAll() flags gets the localized
                                // label.
                                if (albumInfo.isAll()) {
                                    albumInfo.albumName = getAllLabel();
                                    break;
                                }
                            }
                            albums = albumInfos;
                            albumListAdapter.setData(albums);
                            albumListAdapter.notifyDataSetChanged();
                            // The first album in the scan order is opened automatically.
                            selectAlbum(albums.get(0));
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void selectAlbum(AlbumInfo albumInfo) {
        // pageIndex is reset and currentAlbum assigned before the scan starts, because loadPhotos
        // reads both on the IO thread.
        pageIndex = 0;
        currentAlbum = albumInfo;
        getTitleBar().setTitleText(albumInfo.albumName);
        // Set before the scan so scroll paging cannot start a second load for the old or new album
        // in the meantime.
        loadingPhotos = true;
        Observable.create(new ObservableOnSubscribe<ArrayList<PhotoInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<PhotoInfo>> e) {
                e.onNext(loadPhotos());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<PhotoInfo>>() {
                    @Override
                    public void accept(ArrayList<PhotoInfo> photoInfos) {
                        // The camera tile appears only in the all-items album, and only when
                        // picking images.
                        photoGridAdapter.setShowCamera(currentAlbum.isAll() && mediaType == 0);
                        // setData replaces the previous album's items instead of appending, and
                        // the scroll to position 0 then shows the new album from its top.
                        photoGridAdapter.setData(photoInfos);
                        photoGridAdapter.notifyDataSetChanged();
                        photoRecyclerView.scrollToPosition(0);
                        loadingPhotos = false;
                    }
                });
    }

    private void showFolderList() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Slides the list from one full height below up to its resting place while the mask fades
        // in, both linear over 200 ms.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(folderRecyclerView, "translationY", folderRecyclerView.getHeight(), 0);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(maskingView, "alpha", 0, 1);
        animatorSet.play(transAnim).with(alphaAnim);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Views are made visible when the animation starts so the slide-in can be seen;
                // hideFolderList does the reverse and hides them only when its animation ends.
                maskingView.setVisibility(View.VISIBLE);
                folderRecyclerView.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
        folderListShown = true;
    }

    private void hideFolderList() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Mirror of showFolderList: it slides down by the list height and fades the mask out over
        // the same 200 ms.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(folderRecyclerView, "translationY", 0, folderRecyclerView.getHeight());
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(maskingView, "alpha", 1, 0);
        animatorSet.play(transAnim).with(alphaAnim);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                folderRecyclerView.setVisibility(View.GONE);
                maskingView.setVisibility(View.GONE);
            }
        });
        animatorSet.start();
        folderListShown = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Disposing a request that is still pending keeps its callback from running against a
        // destroyed activity.
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
    }

    @Override
    public void onAlbumSelected(AlbumInfo albumInfo) {
        // The list is hidden first, and the grid then reloads for the chosen album.
        hideFolderList();
        selectAlbum(albumInfo);
    }

    private PhotoGridAdapter.OnPhotoActionListener photoGridListener = new PhotoGridAdapter.OnPhotoActionListener() {
        @Override
        public void onCameraClick() {
            checkCameraPermission();
        }

        @Override
        public void onPhotoSelected(PhotoInfo photoInfo) {
            // Both add and remove go through updateConfirmButton so the buttons and their count
            // stay in sync with this list.
            selectedPhotos.add(photoInfo);
            updateConfirmButton();
        }

        @Override
        public void onPhotoDeselected(PhotoInfo photoInfo) {
            selectedPhotos.remove(photoInfo);
            updateConfirmButton();
        }

        @Override
        public void onImageClick(PhotoInfo photoInfo) {
            // Without crop, a single tap returns that one path at once. With crop, the result
            // arrives later in onActivityResult under Crop.REQUEST_CROP.
            if (!cropEnabled) {
                ArrayList<String> results = new ArrayList<>();
                results.add(photoInfo.getAbsolutePath());
                finishWithResult(results);
            } else {
                cropPhoto(photoInfo.getAbsolutePath());
            }
        }

        @Override
        public void onVideoClick(PhotoInfo photoInfo) {
        }

        @Override
        public boolean canSelectMore() {
            // The check uses the adapter's count, not selectedPhotos. With multiSize 9 and 9
            // already selected, it shows the limit toast and returns false.
            if (photoGridAdapter.getSelectedCount() >= multiSize) {
                showToast(getString(R.string.multi_count_limit, multiSize));
                return false;
            }
            return true;
        }
    };

    private void checkCameraPermission() {
        // This uses the same storage gate as album loading, because the capture is written to a
        // file in the camera directory.
        if (!FileUtil.isExternalStorageAvailable()) {
            return;
        }
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        boolean needRequest = permissionCheck != PackageManager.PERMISSION_GRANTED;
        if (needRequest) {
            permissionDisposable = rxPermissions.request(
                    Manifest.permission.CAMERA
            ).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    if (granted) {
                        openCamera();
                    } else {
                        DialogHelper.showConfirmDialog(getActivity(), R.string.prompt, R.string.prompt_camera_permission_setting, R.string.cancel, R.string.go_to_setting,
                                new DialogInterface.OnClickListener() {
                                    // Cancel only dismisses the dialog; unlike the storage case,
                                    // the picker stays open.
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SettingsUtils.openAppSettings(getActivity());
                                    }
                                }
                        );
                    }
                }
            });
        } else {
            openCamera();
        }
    }

    private void openCamera() {
        // The target file is created before the camera starts so its path can be saved in
        // onSaveInstanceState and read in onActivityResult.
        cameraResult = FileInfoUtils.createFileInfo(this, FileUtils.getCameraDirPath(), FileUtils.generatePictureName());
        IntentLauncher.takePicture(this, cameraResult.uri, REQUEST_CAMERA);
    }

    private void cropPhoto(String photoPath) {
        // The source URI is built from the picked path, and the output goes to a new file in the
        // camera directory. The crop screen reports back to this activity.
        Uri originUri = FileInfoUtils.buildFileInfo(this, photoPath).uri;
        cropResult = FileInfoUtils.createFileInfo(this, FileUtils.getCameraDirPath(), FileUtils.generatePictureName());
        CropLauncher.of(originUri, cropResult.uri).withDefaultOptions().start(this);
    }

    private void updateConfirmButton() {
        // With nothing selected, preview and confirm are disabled and show the plain label.
        // Otherwise the label is formatted with the count and the limit, for example 3 and 9.
        if (CollectionUtils.isEmpty(selectedPhotos)) {
            previewButton.setEnabled(false);
            confirmButton.setEnabled(false);
            confirmButton.setText(R.string.complete);
        } else {
            previewButton.setEnabled(true);
            confirmButton.setEnabled(true);
            confirmButton.setText(getString(R.string.format_complete, selectedPhotos.size(), multiSize));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the album list instead of the activity while it is shown; otherwise the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 如果列表展示，点击返回关闭列表
            if (folderListShown) {
                hideFolderList();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSelectVideo(Summary summary) {
        ArrayList<String> results = new ArrayList<>();
        results.add(summary.summary);
        finishWithResult(results);
    }

    /**
     * Every return path ends here: the paths go under EXTRA_DATA with RESULT_OK, and the activity
     * finishes.
     */
    private void finishWithResult(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(EXTRA_DATA, paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera and crop screens may outlive this process, so their target paths are kept
        // for the picker that receives their result.
        if (cameraResult != null) {
            outState.putString(KEY_CAMERA_PATH, cameraResult.path);
        }
        if (cropResult != null) {
            outState.putString(KEY_CROP_PATH, cropResult.path);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // File references are rebuilt from the saved paths, so onActivityResult can read
        // cameraResult.path or cropResult.path after a restore.
        if (savedInstanceState.getString(KEY_CAMERA_PATH) != null) {
            cameraResult = FileInfoUtils.buildFileInfo(this, savedInstanceState.getString(KEY_CAMERA_PATH));
        }
        if (savedInstanceState.getString(KEY_CROP_PATH) != null) {
            cropResult = FileInfoUtils.buildFileInfo(this, savedInstanceState.getString(KEY_CROP_PATH));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed camera and crop results are ignored, and the picker stays open.
        if (resultCode == RESULT_OK) {
            // 拍照结果返回
            if (requestCode == REQUEST_CAMERA) {
                if (!cropEnabled) {
                    ArrayList<String> results = new ArrayList<>();
                    // Relies on cameraResult having been set by openCamera or restored from saved
                    // state.
                    results.add(cameraResult.path);
                    finishWithResult(results);
                } else {
                    // With crop on, the captured photo goes through the crop screen, and its
                    // result returns here a second time under Crop.REQUEST_CROP.
                    cropPhoto(cameraResult.path);
                }
            } else {
                // 剪裁结果返回
                if (requestCode == Crop.REQUEST_CROP) {
                    ArrayList<String> results = new ArrayList<>();
                    results.add(cropResult.path);
                    finishWithResult(results);
                }
            }
        }
    }

}
