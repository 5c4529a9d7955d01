/*
 * Wraps the crop library's builder. of records the source and output, withDefaultOptions sets a
 * square crop, and start opens the crop screen from an activity.
 */
package com.valriro.business.picker.crop;

import android.app.Activity;
import android.net.Uri;

import com.soundcloud.android.crop.Crop;

/**
 * 启动图片剪裁，结果以请求码Crop.REQUEST_CROP(6709)返回，剪裁结果写入output
 */
public class CropLauncher {

    private final Crop crop;

    /**
     * Private, so instances only come from of.
     */
    private CropLauncher(Uri source, Uri output) {
        crop = Crop.of(source, output);
    }

    public static CropLauncher of(Uri source, Uri output) {
        return new CropLauncher(source, output);
    }

    /**
     * 默认剪裁为正方形
     */
    public CropLauncher withDefaultOptions() {
        crop.asSquare();
        return this;
    }

    public void start(Activity activity) {
        crop.start(activity);
    }
}
