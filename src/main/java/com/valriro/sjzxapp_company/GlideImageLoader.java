/*
 * Connects the app's ImageLoader to the banner library. A banner item that is an IndexInfo.AdsInfo
 * loads its image URL; anything else is turned into text with String.valueOf.
 */
package com.valriro.sjzxapp_company;

import android.content.Context;
import android.widget.ImageView;

import com.valriro.business.model.IndexInfo;
import com.valriro.library.image.ImageLoader;

/**
 * Loads a banner page's picture: the image of an ad, or a plain URL.
 */
public class GlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        String url = path instanceof IndexInfo.AdsInfo ? ((IndexInfo.AdsInfo) path).getImage() : String.valueOf(path);
        // Centre-crop fills the banner frame and cuts off whatever overflows it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.with(context).load(url).into(imageView);
    }
}
