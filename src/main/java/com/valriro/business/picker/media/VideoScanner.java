/*
 * Builds video album and video page lists from VideoQuery cursors, mirroring the image scanner.
 * scanAlbums groups videos by parent directory, counts video files from a disk listing of each
 * directory, and puts a summed "all" entry first. scanPhotos turns one page of a bucket into
 * PhotoInfo items and skips duplicates and any file that is missing, empty or not a video.
 * Exceptions are swallowed, partial results are returned, and the cursor is closed in finally.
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
 * 扫描视频
 */
public class VideoScanner {

    private static final String FILE_PREFIX = "file://";

    /**
     * 查询所有相册
     */
    public static ArrayList<AlbumInfo> scanAlbums(Context context) {
        ArrayList<AlbumInfo> list = new ArrayList<>();
        int albumCount = 0;
        // Directory paths already handled. With newest-first rows, each album's cover is the most
        // recently taken video in that directory.
        HashSet<String> keys = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = VideoQuery.queryAllVideos(context);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    // A path with no parent directory cannot form an album and is skipped.
                    File parentFile = new File(filePath).getParentFile();
                    if (parentFile == null) {
                        continue;
                    }
                    String albumPath = parentFile.getAbsolutePath();
                    if (keys.contains(albumPath)) {
                        continue;
                    }
                    keys.add(albumPath);

                    // The count comes from the files on disk whose names pass isVideoFile, not
                    // from MediaStore rows. An unreadable directory gives a null listing and
                    // counts as 0.
                    String[] videoFiles = parentFile.list(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return FileTypeUtils.isVideoFile(name);
                        }
                    });
                    int videoSize = videoFiles == null ? 0 : videoFiles.length;
                    if (videoSize <= 0) {
                        continue;
                    }
                    AlbumInfo info = new AlbumInfo();
                    info.albumId = bucketId;
                    info.albumName = bucketName;
                    info.coverPath = filePath;
                    info.coverFilePath = FILE_PREFIX + filePath;
                    info.albumPath = albumPath;
                    info.albumFilePath = FILE_PREFIX + albumPath;
                    info.albumCount = videoSize;
                    info.all = false;
                    list.add(info);
                    // Summed for the "all" entry. Directories of 3 and 5 videos give 8.
                    albumCount += videoSize;
                }

                if (!list.isEmpty()) {
                    AlbumInfo first = new AlbumInfo();
                    // The "all" entry takes its cover from the album found first, which holds the
                    // newest video.
                    first.coverPath = list.get(0).coverPath;
                    first.coverFilePath = list.get(0).coverFilePath;
                    first.albumCount = albumCount;
                    first.all = true;
                    list.add(0, first);
                } else {
                    // With no usable directory, an "all" entry with no cover is still added. This
                    // happens only when the cursor was non-null.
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

        // De-duplication covers only this page of rows.
        HashSet<String> keys = new HashSet<>();
        Cursor cursor = null;
        try {
            cursor = VideoQuery.queryVideosByBucket(context, albumId, pageIndex);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    if (keys.contains(filePath)) {
                        continue;
                    }
                    keys.add(filePath);
                    File videoFile = new File(filePath);
                    // Filtering happens after the SQL limit, so a short page can still be followed
                    // by more rows on later pages.
                    if (!videoFile.exists() || videoFile.length() <= 0 || !FileTypeUtils.isVideoFile(videoFile.getName())) {
                        continue;
                    }
                    // Video entries reuse PhotoInfo and fill only the raw path and the path with
                    // the file prefix.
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
