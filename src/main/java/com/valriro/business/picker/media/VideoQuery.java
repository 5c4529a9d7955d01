/*
 * Builds MediaStore queries over external videos, sorted newest first by DATE_TAKEN. The paged
 * query returns only the file path, either for one bucket or for all videos when bucketId is null.
 * The unpaged query also returns the bucket id and display name, which VideoScanner uses to build
 * albums. Any exception is logged and null is returned; otherwise the caller owns the cursor and
 * must close it.
 */
package com.valriro.business.picker.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

/**
 * 查询ContentProvider中的视频
 */
class VideoQuery {

    private static final String TAG = "PhotoHelper";

    /**
     * Rows per page. Page 3 starts at offset 600 and returns at most 200 rows.
     */
    private static final int PAGE_SIZE = 200;

    static Cursor queryVideosByBucket(Context context, String bucketId, int page) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Video.Media.DATA};
        String selection = null;
        String[] selectionArgs = null;
        // A null bucketId leaves the selection empty, so paging covers every video.
        if (bucketId != null) {
            // 按相册时，直接传递相册对应的bucketId
            selection = MediaStore.Video.Media.BUCKET_ID + " = ?";
            selectionArgs = new String[]{bucketId};
        }
        // 默认按照时间降序排列
        String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC" + " limit " + PAGE_SIZE + " offset " + page * PAGE_SIZE;
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        // A null return means the query threw. Callers check for null before iterating.
        return cursor;
    }

    static Cursor queryAllVideos(Context context) {
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
        };
        String sortOrder = MediaStore.Video.Media.DATE_TAKEN + " DESC";
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(uri, projection, null, null, sortOrder);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return cursor;
    }
}
