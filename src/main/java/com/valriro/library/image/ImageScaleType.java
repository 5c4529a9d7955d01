package com.valriro.library.image;

/**
 * Int constants held in ImageRequest.scaleType. Any other value, including the default 0, adds no
 * scale option in GlideEngine.
 */
public class ImageScaleType {
    /**
     * Scales the image so that both dimensions of the image will be equal to or larger than the
     * corresponding dimension of the view (minus padding), then crops it to the view.
     */
    public static final int SCALE_CENTER_CROP = 10;
    /**
     * Scales the image so that both dimensions of the image will be equal to or less than the
     * corresponding dimension of the view (minus padding).
     */
    public static final int SCALE_FIT_CENTER = 11;
    /**
     * Scales the image so that both dimensions of the image will be equal to or less than the
     * corresponding dimension of the view (minus padding). The image is then dis placed so that it is
     * centered in the view.
     */
    public static final int SCALE_CENTER_INSIDE = 12;
}
