/*
 * Extracts one frame from a video file as a Bitmap through MediaMetadataRetriever. The retriever
 * is released in finally whether or not extraction succeeds.
 */
package com.valriro.business.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class VideoUtils {

    /**
     * 获取视频的某个帧
     * @param filePath 视频文件路径
     * @return 帧图片
     */
    public static Bitmap getVideoFrame(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            // With no time argument, the retriever picks a representative frame, and the result
            // may be null.
            return retriever.getFrameAtTime();
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

}
