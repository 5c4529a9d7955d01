package com.valriro.library.image.glide;

import com.valriro.library.image.ImageRequest;

/**
 * Loading backend used by ImageLoader2. Replace it through ImageLoader2.setEngine().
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
