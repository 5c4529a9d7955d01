package com.valriro.library.image.glide;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.request.a.m;
import com.bumptech.glide.request.b.f;
import com.bumptech.glide.request.g;
import com.valriro.library.image.ImageLoader2;
import com.valriro.library.image.ImageRequest;
import com.valriro.library.image.ImageScaleType;

/**
 * ImageEngine backed by Glide. It turns an ImageRequest into options and a request builder, then
 * dispatches the load.
 */
public class GlideEngine implements ImageEngine {

	@SuppressLint("CheckResult")
	@Override
	public void load(final ImageRequest request) {
		g options = new g();
		// A non-zero resource id takes precedence over a drawable. The error image below follows
		// the same rule.
		if (request.placeholderResId != 0) {
			options.f(request.placeholderResId);
		} else if (request.placeholderDrawable != null) {
			options.c(request.placeholderDrawable);
		}
		if (request.errorResId != 0) {
			options.h(request.errorResId);
		} else if (request.errorDrawable != null) {
			options.e(request.errorDrawable);
		}
		// Both sides must be positive, otherwise no size is set. For example, a width of 0 skips
		// it.
		if (request.overrideWidth > 0 && request.overrideHeight > 0) {
			options.b(request.overrideWidth, request.overrideHeight);
		}
		if (request.skipMemoryCache) {
			options.e(true);
		}
		if (request.diskCacheDisabled) {
			options.b(h.b);
		}
		// Scale types other than the three constants fall through with no option added.
		switch (request.scaleType) {
			case ImageScaleType.SCALE_CENTER_CROP:
				options.m();
				break;
			case ImageScaleType.SCALE_CENTER_INSIDE:
				options.q();
				break;
			case ImageScaleType.SCALE_FIT_CENTER:
				options.o();
				break;
		}
		// Set after the scale-type step, matching the Builder note that the custom transformation
		// takes precedence.
		if (request.transformation != null) {
			options.b(request.transformation);
		}
		j requestManager = d_2.c(request.context);
		i requestBuilder;
		if (request.asBitmap) {
			requestBuilder = requestManager.j();
		} else if (request.asGif) {
			requestBuilder = requestManager.k();
		} else {
			requestBuilder = requestManager.j();
		}
		// Source priority is file, then a non-zero resourceId, then uri, then url, which may be
		// null.
		if (request.file != null) {
			requestBuilder.b(request.file);
		} else if (request.resourceId != 0) {
			requestBuilder.b(request.resourceId);
		} else if (request.uri != null) {
			requestBuilder.b(request.uri);
		} else {
			requestBuilder.b(request.url);
		}
		requestBuilder.a(options);
		// In bitmap mode the result goes only to the callback and request.target is never used.
		// Otherwise the target is cast to ImageView and the cast throws for any other view.
		if (request.asBitmap) {
			requestBuilder.a(new m<Bitmap>() {
				@Override
				public void a(@NonNull Bitmap resource, @Nullable f<? super Bitmap> transition) {
					if (request.callback != null) {
						request.callback.onLoadSuccess(resource);
					}
				}

				@Override
				public void c(@Nullable Drawable errorDrawable) {
					super.c(errorDrawable);
					if (request.callback != null) {
						request.callback.onLoadFailed();
					}
				}
			});
		} else {
			requestBuilder.a((ImageView) request.target);
		}
	}

	@Override
	public void pauseRequests() {
		// These use the application context from ImageLoader2, so they throw if init() has not
		// run.
		d_2.c(ImageLoader2.getContext()).d();
	}
	@Override
	public void resumeRequests() {
		d_2.c(ImageLoader2.getContext()).f();
	}
	@Override
	public void stopRequests() {
		d_2.b(ImageLoader2.getContext()).h();
	}
	@Override
	public void clearRequests() {
		d_2.b(ImageLoader2.getContext()).g();
	}
	@Override
	public void releaseRequests() {
		// Release is stop followed by clear.
		stopRequests();
		clearRequests();
	}
	@Override
	public void trimMemory(int level) {
		d_2.b(ImageLoader2.getContext()).a(level);
	}

}
