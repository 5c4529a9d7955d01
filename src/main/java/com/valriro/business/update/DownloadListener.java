/*
 * Callbacks for one download: onStart, then onProgress percentages, then either onSuccess or
 * onFailure.
 */
package com.valriro.business.update;

public interface DownloadListener {

    /**
     * 开始下载
     */
    void onStart();

    /**
     * 下载进度
     *
     * @param progress 进度
     */
    void onProgress(int progress);

    /**
     * 下载成功
     */
    void onSuccess();

    /**
     * 下载失败
     */
    void onFailure();
}
