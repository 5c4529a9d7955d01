/*
 * Turns image cursors into picker model lists. scanAlbums walks every image, newest first, and
 * groups images by parent directory. It counts each directory's image files from a listing on
 * disk, then puts an "all" entry first whose count is the sum and whose cover is taken from the
 * first album. scanPhotos reads one page of paths for a bucket and drops duplicates and any file
 * that is missing, empty or not an image. Both methods swallow exceptions, return whatever they
 * collected so far, and close the cursor in finally.
 */
package com.valriro.business.picker.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.valriro.business.picker.model.AlbumInfo;
import com.valriro.business.picker.model.PhotoInfo;
import com.valriro.business.util.FileTypeUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 扫描图片
 */
public class ImageScanner {

    /**
     * Prepended to raw paths to fill the URI-style path fields.
     */
    private static final String FILE_PREFIX = "file://";

    /**
     * 查询所有相册
     */
    public static ArrayList<AlbumInfo> scanAlbums(Context context) {
        ArrayList<AlbumInfo> list = new ArrayList<>();
        int albumCount = 0;
        // Directory paths already turned into albums. Because rows arrive newest first, the first
        // row seen for a directory supplies that album's cover and bucket fields.
        HashSet<String> keys = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = ImageQuery.queryAllImages(context);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                    // Albums are keyed by the directory taken from the file path, not by
                    // BUCKET_ID.
                    File parentFile = new File(filePath).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String albumPath = parentFile.getAbsolutePath();
                    if (keys.contains(albumPath)) {
                        continue;
                    }
                    keys.add(albumPath);

                    // The count comes from the directory listing filtered by extension, not from
                    // MediaStore rows, so it can include files that MediaStore has not indexed. A
                    // null listing counts as 0 and the album is skipped.
                    String[] imageFiles = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return FileTypeUtils.isImageFile(name);
                        }
                    });
                    int imageSize = imageFiles == null ? 0 : imageFiles.length;
                    if (imageSize <= 0) {
                        continue;
                    }
                    AlbumInfo info = new AlbumInfo();
                    info.albumId = bucketId;
                    info.albumName = bucketName;
                    info.coverPath = filePath;
                    info.coverFilePath = FILE_PREFIX + filePath;
                    info.albumPath = albumPath;
                    info.albumFilePath = FILE_PREFIX + albumPath;
                    info.albumCount = imageSize;
                    info.all = false;
                    list.add(info);
                    // Running total for the "all" entry. Albums of 12 and 30 images give 42.
                    albumCount += imageSize;
                }
                if (!list.isEmpty()) {
                    AlbumInfo first = new AlbumInfo();
                    // The "all" entry reuses the cover of the album found first, which is the
                    // directory holding the newest image.
                    first.coverPath = list.get(0).coverPath;
                    first.coverFilePath = list.get(0).coverFilePath;
                    first.albumCount = albumCount;
                    first.all = true;
                    list.add(0, first);
                } else {
                    // When every directory is skipped, an "all" entry with no cover is still
                    // added. A null cursor skips this entirely and yields an empty list.
                    AlbumInfo first = new AlbumInfo();
                    first.all = true;
                    list.add(0, first);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
        }

        return list;
    }

    /**
     * 扫描相册
     */
    public static ArrayList<PhotoInfo> scanPhotos(Context context, String albumId, int pageIndex) {
        ArrayList<PhotoInfo> list = new ArrayList<>();

        // Duplicate paths are caught only within the current page. Repeats across pages are not
        // detected.
        HashSet<String> keys = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = ImageQuery.queryImagesByBucket(context, albumId, pageIndex);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (keys.contains(filePath)) {
                        continue;
                    }
                    keys.add(filePath);
                    File imageFile = new File(filePath);
                    // Rows are filtered after the SQL limit has been applied, so a page can hold
                    // fewer than 200 items even when later pages exist. A short page does not
                    // prove the end of the data.
                    if (!imageFile.exists() || imageFile.length() <= 0 || !FileTypeUtils.isImageFile(imageFile.getName())) {
                        continue;
                    }
                    PhotoInfo info = new PhotoInfo();
                    info.absolutePath = filePath;
                    info.filePath = FILE_PREFIX + filePath;
                    list.add(info);
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }

        }
        return list;
    }
}
