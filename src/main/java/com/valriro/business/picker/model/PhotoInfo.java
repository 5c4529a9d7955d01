/*
 * Holds a picked file's absolute path and a second form of the path. Identity rests on the
 * absolute path alone.
 */
package com.valriro.business.picker.model;

import java.io.Serializable;
import java.util.Objects;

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

    /**
     * 同一路径即同一图片，换相册后已选的图片仍能被找到
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoInfo && Objects.equals(absolutePath, ((PhotoInfo) o).absolutePath);
    }

    /**
     * Hashes the same field that equals compares, so equal items share a hash. Two items with null
     * paths count as equal.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(absolutePath);
    }
}
