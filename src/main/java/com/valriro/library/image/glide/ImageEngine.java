package com.valriro.library.image.glide;

import com.valriro.library.image.ImageRequest;

/**
 * Loading backend used by ImageLoader. Replace it through ImageLoader.setEngine().
 */
public interface ImageEngine {
    void load(ImageRequest request);

    void pauseRequests();
    void resumeRequests();

    void stopRequests();
    void clearRequests();
    void releaseRequests();

    void trimMemory(int level);
}
