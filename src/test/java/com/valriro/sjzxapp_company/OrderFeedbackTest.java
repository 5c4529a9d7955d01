/*
 * Tests the order feedback screen and the photo picker it opens. Photos come back from the picker
 * as a "data" string list. Submitting stores the text and uploaded images on the in-process
 * server, and reopening with isFeedbacked 2 shows the saved feedback read-only. The picker test
 * registers FakeMediaStore under the media authority and writes real image files to external
 * storage. It then drives album listing, the three-photo limit, album switching, the camera cell,
 * and a restore after the picker has been destroyed.
 */
package com.valriro.sjzxapp_company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valriro.business.picker.PhotoPickerActivity;
import com.valriro.sjzxapp_company.order.OrderFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import apiserver.Store;

@RunWith(RobolectricTestRunner.class)
public class OrderFeedbackTest {

    /** The media store of the test: rows of (path, bucket id, bucket name), newest first. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static and shared across tests; the picker test clears it before filling it. Rows come
         * back in insertion order.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A sort order ending "offset 0" does not match and gets every row. An offset starting
            // with 1 to 9, such as "offset 20", gets an empty cursor, so a paging loader stops
            // after one page.
            if (sortOrder.matches(".* offset [1-9].*")) {
                return cursor;
            }
            for (String[] row : rows) {
                // Only args[0] is read, so the selection is assumed to hold a single bucket-id
                // argument.
                if (selection == null || row[1].equals(args[0])) {
                    List<String> columns = Arrays.asList(MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        // The picker may only ask for the three listed columns; any other name
                        // gives indexOf -1 and an out-of-range index.
                        values[i] = row[columns.indexOf(projection[i])];
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A small picture (PNG or JPEG by its name) in an album folder of the external storage. */
    private static String photo(String album, String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + album + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 40×30 bitmap as PNG or JPEG. Its width of 40 is checked again after the
            // upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(name.endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * As used here, isFeedbacked 1 opens the editable form and 2 the read-only view of saved
     * feedback. orderNum is a fixed "SO" because only the id is checked.
     */
    private static OrderFeedbackActivity open(int orderId, int isFeedbacked) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderFeedbackActivity.class)
                .putExtra("order", orderId).putExtra("orderNum", "SO").putExtra("isFeedbacked", isFeedbacked);
        return Robolectric.buildActivity(OrderFeedbackActivity.class, intent).setup().get();
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void feedbackWithTwoPhotosIsSavedAndReadBack() throws Exception {
        ApiServer server = Backend.start();
        Backend.signIn();
        OrderFeedbackActivity feedback = open(1001, 1);
        ViewGroup grid = feedback.findViewById(R.id.grid_layout);
        text(feedback, R.id.et_feedback_content).setText("外箱破损");
        // The count is characters typed against the limit: the four characters entered give
        // "4/200".
        assertEquals("4/200", text(feedback, R.id.tv_feedback_content_count).getText().toString());

        // The first grid cell starts the picker for a result.
        grid.getChildAt(0).findViewById(R.id.image_view).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        List<String> paths = Arrays.asList(photo("Camera", "a.png"), photo("Camera", "b.png"), photo("Camera", "c.png"));
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(paths)));
        assertEquals(3, grid.getChildCount());
        assertEquals("3/3", text(feedback, R.id.tv_feedback_picture_count).getText().toString());
        // Deleting the second cell removes b.png, so only a.png and c.png are submitted.
        grid.getChildAt(1).findViewById(R.id.delete_view).performClick();
        assertEquals(3, grid.getChildCount());
        assertEquals("2/3", text(feedback, R.id.tv_feedback_picture_count).getText().toString());

        feedback.findViewById(R.id.btn_submit_order).performClick();
        // Submission uploads on worker threads, and the screen finishes only when it is done, so
        // the test waits on isFinishing.
        Backend.await(feedback::isFinishing);
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        Store.Feedback saved = server.store.feedback.get(server.store.feedback.size() - 1);
        assertEquals(1001, saved.order_id);
        assertEquals("外箱破损", saved.content);
        assertEquals(2, saved.image_json.size());
        for (String url : saved.image_json) {
            // Each saved URL is the server's base URL followed by the file's key, so stripping the
            // base gives the key into store.files.
            byte[] jpeg = server.store.files.get(url.substring(server.baseUrl().length()));
            // compressed to JPEG before the upload
            assertEquals((byte) 0xd8, jpeg[1]);
            assertEquals(40, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
        }
        // Submission sets is_feedbacked to 2 on the first stored order, the value that opens the
        // read-only view below.
        assertEquals(2, server.store.orders.get(0).is_feedbacked);

        // The read-only view loads the saved feedback from the server, so the test waits for the
        // text.
        OrderFeedbackActivity read = open(1001, 2);
        EditText content = read.findViewById(R.id.et_feedback_content);
        Backend.await(() -> "外箱破损".contentEquals(content.getText()));
        assertFalse(content.isEnabled());
        assertEquals(View.GONE, read.findViewById(R.id.btn_submit_order).getVisibility());
        ViewGroup readGrid = read.findViewById(R.id.grid_layout);
        assertEquals(2, readGrid.getChildCount());
        assertEquals(View.GONE, readGrid.getChildAt(0).findViewById(R.id.delete_view).getVisibility());
    }

    @Test
    public void emptyContentIsRefusedAndTextAloneIsSaved() throws Exception {
        ApiServer server = Backend.start();
        Backend.signIn();
        // The size taken before the attempt shows the refused attempt stored nothing and marks the
        // index the saved entry will take.
        int before = server.store.feedback.size();
        OrderFeedbackActivity feedback = open(1002, 1);
        // Whitespace-only content counts as empty. It is refused with a toast before any request
        // is made.
        text(feedback, R.id.et_feedback_content).setText("  ");
        feedback.findViewById(R.id.btn_submit_order).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.store.feedback.size());

        text(feedback, R.id.et_feedback_content).setText("数量少一台");
        feedback.findViewById(R.id.btn_submit_order).performClick();
        Backend.await(feedback::isFinishing);
        // Feedback with no photos is stored with a null image_json, not an empty list, and the
        // read-only view hides the image section.
        assertNull(server.store.feedback.get(before).image_json);
        OrderFeedbackActivity read = open(1002, 2);
        Backend.await(() -> "数量少一台".contentEquals(text(read, R.id.et_feedback_content).getText()));
        assertEquals(View.GONE, read.findViewById(R.id.ll_feedback_image).getVisibility());
    }

    @Test
    public void pickerListsTheMediaStoreAndReturnsTheChosenPaths() throws Exception {
        // Registering under MediaStore.AUTHORITY routes the picker's image queries to
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FakeMediaStore.rows.clear();
        String[] paths = {photo("Camera", "p1.jpg"), photo("Camera", "p2.jpg"), photo("Shots", "s1.png"), photo("Camera", "p3.jpg")};
        for (String path : paths) {
            String album = new File(path).getParentFile().getName();
            // The bucket id is the album name's hashCode as a string. All Camera photos therefore
            // share one id and the Shots photo has another, which is what selection by bucket
            // filters on.
            FakeMediaStore.rows.add(new String[]{path, "" + album.hashCode(), album});
        }
        // The server is started only after the rows are in place; this start also clears the
        // FileProvider roots cache.
        Backend.start();
        Backend.signIn();
        OrderFeedbackActivity feedback = open(1003, 1);
        ((ViewGroup) feedback.findViewById(R.id.grid_layout)).getChildAt(0).findViewById(R.id.image_view).performClick();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class,
                shadowOf(feedback).getNextStartedActivityForResult().intent).setup().get();
        // the storage permissions are asked; the user grants them
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Both results are 0, which is PERMISSION_GRANTED, one for each requested permission.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        RecyclerView grid = picker.findViewById(com.valriro.business.R.id.photo_recycler_view);
        // Five cells: the camera cell plus the four photos.
        Backend.await(() -> grid.getAdapter().getItemCount() == 5);
        // Advancing the looper clock runs delayed posts before the cells are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("全部图片", text(picker, com.valriro.business.R.id.titlebar_title).getText().toString());
        // the camera cell first, then the photos; the fourth pick is over the limit of three
        for (int position : new int[]{4, 1, 2, 3}) {
            grid.getChildAt(position).findViewById(com.valriro.business.R.id.text_view).performClick();
        }
        assertEquals("最多只能选择3张", ShadowToast.getTextOfLatestToast());
        // in the Camera album the chosen photos keep their numbers, and a tap takes one out
        text(picker, com.valriro.business.R.id.titlebar_title).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ((RecyclerView) picker.findViewById(com.valriro.business.R.id.folder_recycler_view)).getChildAt(1).performClick();
        // The Camera album shows its three photos with no camera cell, so the count is 3.
        Backend.await(() -> grid.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TextView badge = grid.getChildAt(0).findViewById(com.valriro.business.R.id.text_view);
        // The badge gives pick order: p3 was picked first and p1, at position 0, second.
        assertEquals("2", badge.getText().toString());
        // Tapping p3 again deselects it, leaving p1 then p2, which is the expected result.
        grid.getChildAt(2).findViewById(com.valriro.business.R.id.text_view).performClick();
        picker.findViewById(com.valriro.business.R.id.btn_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(paths[0], paths[1]),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("data"));

        // a camera shot goes to a file the FileProvider shares, and comes back as the result
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PhotoPickerActivity camera = Robolectric.buildActivity(PhotoPickerActivity.class, picker.getIntent()).setup().get();
        RecyclerView cameraGrid = camera.findViewById(com.valriro.business.R.id.photo_recycler_view);
        Backend.await(() -> cameraGrid.getAdapter().getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        cameraGrid.getChildAt(0).findViewById(com.valriro.business.R.id.image_view).performClick();
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The output URI must come from the app's FileProvider authority, so the camera app gets a
        // shared file and not a raw path.
        assertEquals("com.valriro.company.FileProvider", output.getAuthority());
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, new Intent());
        String path = shadowOf(camera).getResultIntent().getStringArrayListExtra("data").get(0);
        // Only the last segment is compared, because the result holds a file path while the output
        // is a content URI.
        assertTrue(path.endsWith(output.getLastPathSegment()));

        // the system ends the picker while the camera is in front; the shot still comes back
        ActivityController<PhotoPickerActivity> ended = Robolectric.buildActivity(PhotoPickerActivity.class, picker.getIntent()).setup();
        RecyclerView endedGrid = ended.get().findViewById(com.valriro.business.R.id.photo_recycler_view);
        Backend.await(() -> endedGrid.getAdapter().getItemCount() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        endedGrid.getChildAt(0).findViewById(com.valriro.business.R.id.image_view).performClick();
        Intent lateShot = shadowOf(ended.get()).getNextStartedActivityForResult().intent;
        Uri lateOutput = lateShot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bundle state = new Bundle();
        // The state is saved before destroy, so the rebuilt picker must return the pending shot's
        // file when the camera result arrives.
        ended.pause().stop().saveInstanceState(state).destroy();
        PhotoPickerActivity restored = Robolectric.buildActivity(PhotoPickerActivity.class, picker.getIntent()).setup(state).get();
        shadowOf(restored).receiveResult(lateShot, Activity.RESULT_OK, new Intent());
        String latePath = shadowOf(restored).getResultIntent().getStringArrayListExtra("data").get(0);
        assertTrue(latePath.endsWith(lateOutput.getLastPathSegment()));
    }
}
