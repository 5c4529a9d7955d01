package com.valriro.business.picker.model;

import java.io.Serializable;

/**
 * 图片/视频文件，列表经Intent传给预览页，所以可序列化
 */
public class PhotoInfo implements Serializable {

    public String absolutePath;
    /**
     * file:// 前缀的路径
     */
    public String filePath;

    public String getAbsolutePath() {
        return absolutePath;
    }
}
