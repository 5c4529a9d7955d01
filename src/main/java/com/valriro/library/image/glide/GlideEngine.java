/*
 * Glide-backed ImageEngine. load turns an ImageRequest into Glide RequestOptions and picks the
 * decode type and the source; it then either hands a Bitmap to the request's callback or loads
 * straight into the target ImageView. The other methods act on Glide through the context from
 * ImageLoader: they pause and resume requests, clear the memory cache, clear the disk cache and
 * trim memory.
 */
package com.valriro.library.image.glide;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valriro.library.image.ImageLoader;
import com.valriro.library.image.ImageRequest;
import com.valriro.library.image.ImageScaleType;

public class GlideEngine implements ImageEngine {

	@SuppressLint("CheckResult")
	@Override
	public void load(final ImageRequest request) {
		RequestOptions options = new RequestOptions();
		// Resource ids win over drawables: if both placeholderResId and placeholderDrawable are
		// set, only the id is used. Error images follow the same rule.
		if (request.placeholderResId != 0) {
			options.placeholder(request.placeholderResId);
		} else if (request.placeholderDrawable != null) {
			options.placeholder(request.placeholderDrawable);
		}
		if (request.errorResId != 0) {
			options.error(request.errorResId);
		} else if (request.errorDrawable != null) {
			options.error(request.errorDrawable);
		}
		// A size such as 200x0 is ignored, because both sides must be positive.
		if (request.overrideWidth > 0 && request.overrideHeight > 0) {
			options.override(request.overrideWidth, request.overrideHeight);
		}
		if (request.skipMemoryCache) {
			options.skipMemoryCache(true);
		}
		if (request.diskCacheDisabled) {
			options.diskCacheStrategy(DiskCacheStrategy.NONE);
		}
		// A scale type outside the three constants, including the default 0, adds no scale
		// transform.
		switch (request.scaleType) {
			case ImageScaleType.SCALE_CENTER_CROP:
				options.centerCrop();
				break;
			case ImageScaleType.SCALE_CENTER_INSIDE:
				options.centerInside();
				break;
			case ImageScaleType.SCALE_FIT_CENTER:
				options.fitCenter();
				break;
		}
		if (request.transformation != null) {
			options.transform(request.transformation);
		}
		// Glide.with ties the load to the lifecycle of request.context, for example an Activity.
		RequestManager requestManager = Glide.with(request.context);
		RequestBuilder requestBuilder;
		// asBitmap is checked first, so it wins when asGif is also set; with neither set, a
		// Drawable is loaded.
		if (request.asBitmap) {
			requestBuilder = requestManager.asBitmap();
		} else if (request.asGif) {
			requestBuilder = requestManager.asGif();
		} else {
			requestBuilder = requestManager.asDrawable();
		}
		// Only one source is used, in the order file, resource id, uri, url; with none of the
		// first three set, the url is loaded even if it is null.
		if (request.file != null) {
			requestBuilder.load(request.file);
		} else if (request.resourceId != 0) {
			requestBuilder.load(request.resourceId);
		} else if (request.uri != null) {
			requestBuilder.load(request.uri);
		} else {
			requestBuilder.load(request.url);
		}
		requestBuilder.apply(options);
		if (request.asBitmap) {
			// Bitmap loads go to a SimpleTarget, not to a view: request.target is not used, and
			// the image reaches the app only through the callback.
			requestBuilder.into(new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
					if (request.callback != null) {
						request.callback.onLoadSuccess(resource);
					}
				}

				@Override
				public void onLoadFailed(@Nullable Drawable errorDrawable) {
					super.onLoadFailed(errorDrawable);
					if (request.callback != null) {
						request.callback.onLoadFailed();
					}
				}
			});
		} else {
			// Any target that is not an ImageView makes this cast throw ClassCastException.
			requestBuilder.into((ImageView) request.target);
		}
	}

	@Override
	public void pauseRequests() {
		// These use the application context from ImageLoader, so they throw if init() has not
		// run.
		Glide.with(ImageLoader.getContext()).pauseRequests();
	}
	@Override
	public void resumeRequests() {
		Glide.with(ImageLoader.getContext()).resumeRequests();
	}
	@Override
	public void stopRequests() {
		// Clears Glide's memory cache; loads already running are not cancelled.
		Glide.get(ImageLoader.getContext()).clearMemory();
	}
	@Override
	public void clearRequests() {
		// Glide requires clearDiskCache to run on a background thread.
		Glide.get(ImageLoader.getContext()).clearDiskCache();
	}
	@Override
	public void releaseRequests() {
		stopRequests();
		clearRequests();
	}
	@Override
	public void trimMemory(int level) {
		// level is a ComponentCallbacks2 trim level and is passed straight to Glide.
		Glide.get(ImageLoader.getContext()).trimMemory(level);
	}

}
