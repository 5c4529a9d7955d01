/*
 * Holds public fields describing an album: its name, the cover and album paths (each in two
 * forms), the item count, and whether it is the all-items album.
 */
package com.valriro.business.picker.model;

/**
 * 相册（按所在目录分组），all为"全部"相册
 */
public class AlbumInfo {

    /**
     * bucket id，"全部"相册为null
     */
    public String albumId;
    public String albumName;
    public String coverPath;
    public String coverFilePath;
    public String albumPath;
    public String albumFilePath;
    public int albumCount;
    public boolean all;

    public boolean isAll() {
        return all;
    }

    public String getAlbumName() {
        return albumName;
    }
}
