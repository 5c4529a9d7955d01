/*
 * Routes all image work through one static ImageEngine. with() starts a request builder, and the
 * pause, resume, stop, clear, release and trim calls forward to getEngine(). setEngine can swap
 * the engine at any time. init() must run once before anything calls getContext().
 */
package com.valriro.library.image;

import android.annotation.SuppressLint;
import android.content.Context;

import com.valriro.library.image.glide.GlideEngine;
import com.valriro.library.image.glide.ImageEngine;

/**
 * Static entry point for image loading. Every call goes to the current ImageEngine, which starts
 * as a GlideEngine.
 */
public class ImageLoader {

    /**
     * Only the application context is stored, so this static field does not hold on to an
     * Activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * Starts as a GlideEngine, so loading works without any setEngine call.
     */
    private static ImageEngine engine = new GlideEngine();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static ImageEngine getEngine() {
        // Recreates the default engine if the field is ever null.
        if (engine == null) {
            engine = new GlideEngine();
        }
        return engine;
    }

    public static Context getContext() {
        // Throws until init() has run. The request-control calls in GlideEngine go through here.
        if (appContext == null) {
            throw new NullPointerException("context no initialize");
        }
        return appContext;
    }

    /**
     * 设置加载引擎，传入null时忽略
     */
    public static synchronized void setEngine(ImageEngine engine) {
        // Null is ignored, so the engine is never cleared.
        if (engine != null) {
            ImageLoader.engine = engine;
        }
    }

    /**
     * 新建一个加载请求
     * <p><string>Eg:</string>
     * <pre>ImageLoader
     * .with(context)
     * .load("")
     * .placeholder(0)
     * .error(0)
     * .diskCacheDisabled(false)
     * .skipMemoryCache(false)
     * .override(-1,-1)
     * .asGif()
     * .scaleType(ImageScaleType.SCALE_CENTER_CROP)
     * .transformation(new RoundedCorners)
     * .into(view);</pre>
     *
     * @param context 上下文
     */
    public static ImageRequest.Builder with(Context context) {
        return new ImageRequest.Builder(context);
    }

    public static void pauseRequests() {
        // Each control call looks up the engine when it runs, so it acts on whichever engine
        // setEngine last installed.
        getEngine().pauseRequests();
    }

    public static void resumeRequests() {
        getEngine().resumeRequests();
    }

    public static void stopRequests() {
        getEngine().stopRequests();
    }

    public static void clearRequests() {
        getEngine().clearRequests();
    }

    public static void releaseRequests() {
        getEngine().releaseRequests();
    }

    public static void trimMemory(int level) {
        // The level is passed on unchanged, for example a value received in
        // ComponentCallbacks2.onTrimMemory.
        getEngine().trimMemory(level);
    }


}
