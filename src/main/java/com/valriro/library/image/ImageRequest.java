/*
 * Image load request with a fluent Builder: callers set the source, placeholders, caching, size,
 * decode mode, scale type, transformation and callback. into() then builds the request, whose
 * constructor copies every builder field and immediately passes the request to ImageLoader's
 * engine. Nothing is kept or returned, so each into() call starts one load. The engine settles
 * conflicting settings; GlideEngine tries the file, resource id, uri and url in that order, and
 * asBitmap wins over asGif.
 */
package com.valriro.library.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

/**
 * The fields are public and read directly by the engine.
 */
public class ImageRequest {
    public Context context;
    public String url; // 网络地址
    public File file; // 本地文件
    public View target; // 要显示的view
    /**
     * Zero means no resource id; GlideEngine uses it only when it is non-zero, and treats
     * placeholderResId and errorResId the same way.
     */
    public int resourceId;
    public Uri uri;
    public int placeholderResId;
    public Drawable placeholderDrawable;
    public int errorResId;
    public Drawable errorDrawable;
    public boolean diskCacheDisabled;
    public boolean skipMemoryCache;
    public int overrideWidth;
    public int overrideHeight;
    public boolean asBitmap;
    public boolean asGif;
    /**
     * Zero by default, which matches no ImageScaleType constant, so no scale option is applied.
     */
    public int scaleType;
    public BitmapTransformation transformation;
    /**
     * Called only in bitmap mode; for drawable and gif loads GlideEngine never invokes it.
     */
    public LoadCallback callback;

    private ImageRequest(Builder builder) {
        context = builder.context;
        url = builder.url;
        file = builder.file;
        resourceId = builder.resourceId;
        uri = builder.uri;
        placeholderResId = builder.placeholderResId;
        placeholderDrawable = builder.placeholderDrawable;
        errorResId = builder.errorResId;
        errorDrawable = builder.errorDrawable;
        diskCacheDisabled = builder.diskCacheDisabled;
        skipMemoryCache = builder.skipMemoryCache;
        overrideWidth = builder.overrideWidth;
        overrideHeight = builder.overrideHeight;
        target = builder.target;
        asBitmap = builder.asBitmap;
        asGif = builder.asGif;
        scaleType = builder.scaleType;
        callback = builder.callback;
        transformation = builder.transformation;
        // Loading starts inside the constructor, so building a request is the same as starting it;
        // this relies on ImageLoader.getEngine returning an engine.
        ImageLoader.getEngine().load(this);
    }

    public static class Builder {

        private Context context;
        private String url;
        private File file;
        private int resourceId;
        private Uri uri;
        private View target;
        private int placeholderResId;
        private Drawable placeholderDrawable;
        private int errorResId;
        private Drawable errorDrawable;
        private boolean diskCacheDisabled;
        private boolean skipMemoryCache;
        private int overrideWidth;
        private int overrideHeight;
        private boolean asBitmap;
        private boolean asGif;
        private int scaleType;
        private LoadCallback callback;
        private BitmapTransformation transformation;

        /**
         * Package-private. Requests start from ImageLoader.with().
         */
        Builder(Context context) {
            this.context = context;
        }

        /**
         * 请求地址
         */
        public Builder load(String url) {
            // Setting one source does not clear the others. All of them are kept and the engine
            // picks one by priority; for example, setting both a url and a file makes GlideEngine
            // load the file.
            this.url = url;
            return this;
        }

        /**
         * 请求本地文件
         */
        public Builder file(File file) {
            this.file = file;
            return this;
        }

        /**
         * 请求资源文件id
         */
        public Builder resourceId(int resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        /**
         * 请求文件 uri
         */
        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        /**
         * 占位图, resId为资源文件id, 优先级高于placeholderDrawable
         */
        public Builder placeholder(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        /**
         * 占位图, placeholderDrawable 图片
         */
        public Builder placeholder(Drawable placeholderDrawable) {
            this.placeholderDrawable = placeholderDrawable;
            return this;
        }

        /**
         * 错误图, resId为资源文件id, 优先级高于errorDrawable
         */
        public Builder error(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        /**
         * 错误图, errorDrawable 图片
         */
        public Builder error(Drawable errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        /**
         * 禁用磁盘缓存，默认会进行缓存(如果true，[缓存的所有策略]禁用)
         */
        public Builder diskCacheDisabled(boolean isDiskCacheDisabled) {
            this.diskCacheDisabled = isDiskCacheDisabled;
            return this;
        }

        /**
         * 是否将图片缓存到内存中，默认会进行缓存(如果true，禁止将图片缓存到内存中)
         */
        public Builder skipMemoryCache(boolean isSkipMemoryCache) {
            this.skipMemoryCache = isSkipMemoryCache;
            return this;
        }

        /**
         * 改变原图大小，如果任何一个<=0了，则无效
         *
         * @param width 新的图片的宽
         * @param height 新的图片的高
         */
        public Builder override(int width, int height) {
            this.overrideWidth = width;
            this.overrideHeight = height;
            return this;
        }

        /**
         * 显示Bitmap
         */
        public Builder asBitmap() {
            // It cannot be switched off again on this builder; in GlideEngine it overrides asGif
            // and sends the result to the callback instead of the target view.
            this.asBitmap = true;
            return this;
        }

        /**
         * 显示gif
         */
        public Builder asGif() {
            this.asGif = true;
            return this;
        }

        /**
         * 填充方式
         *
         * @see ImageScaleType
         */
        public Builder scaleType(int scaleType) {
            // Takes one of the ImageScaleType constants; any other value adds no scale option in
            // GlideEngine.
            this.scaleType = scaleType;
            return this;
        }

        /**
         * 当你希望在加载图片完成时处理图片结果和/或在加载图片完成后执行添加代码后的动作，回调此
         */
        public Builder callback(LoadCallback callback) {
            this.callback = callback;
            return this;
        }
        /**
         * 自定义转换器,优先级最高，其他标记如果过冲突，以自定义为准
         *
         * @param transformation eg. new RoundedCorners
         */
        public Builder transformation(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * 加载显示
         *
         * @param target 注意:此参数不能为null
         */
        public void into(View target) {
            // With GlideEngine the target must be an ImageView unless asBitmap was set, because
            // the drawable and gif path casts it.
            this.target = target;
            // The new request is not kept; its constructor starts the load.
            new ImageRequest(this);
        }
    }

    /**
     * onLoadSuccess receives the decoded Bitmap; onLoadFailed carries no error detail.
     */
    public interface LoadCallback {
        void onLoadFailed();

        void onLoadSuccess(Bitmap resource);
    }
}
