/*
 * Tests the update check started from SystemSettingActivity against the local ApiServer.
 * checkAndConfirm expects the dialog for version 1.1.0, confirms it and then confirms the
 * mobile-data warning. For an optional update the download runs in UpdateDownloadService with a
 * notification; for a forced one it runs under a ProgressDialog. Both must end in an installer
 * intent whose FileProvider file has the exact bytes the server stores. A version that is not
 * newer only gives a toast, and a cancelled check shows nothing.
 */
package com.valriro.sjzxapp_company;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.valriro.business.update.UpdateConfig;
import com.valriro.business.update.UpdateDialog;
import com.valriro.business.update.UpdateDownloadService;
import com.valriro.business.update.UpdateTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private ApiServer server;
    private SystemSettingActivity settings;
    /**
     * The Robolectric application, used to read started services, the external cache directory and
     * the notification manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn();
        settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
    }

    /** Checks from settings, expects the dialog of version 1.1.0 and confirms it and the mobile-data warning. */
    private UpdateDialog checkAndConfirm() {
        // The previous newest dialog is remembered so the wait can detect a new one. On a second
        // check, the earlier UpdateDialog is still the newest dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.check_update_layout).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != before);
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertEquals("最新版本：1.1.0", ((TextView) dialog.findViewById(R.id.update_version)).getText().toString());
        dialog.findViewById(R.id.update_confirm).performClick();
        // Confirming the update first raises a mobile-data warning; the download proceeds only
        // after its positive button.
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> !warning.isShowing());
        return dialog;
    }

    /** The installer intent carries, through the FileProvider, the package the server serves. */
    private void assertInstalls(Intent install) throws Exception {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.valriro.company.FileProvider", install.getData().getAuthority());
        // the provider's external-cache-path root
        File file = new File(app.getExternalCacheDir(), install.getData().getPath().replaceFirst("^/external_cache/", ""));
        assertArrayEquals(server.store.files.get("files/app-release.apk"), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        // optional: the download service with its notification
        checkAndConfirm();
        Intent start = shadowOf(app).getNextStartedService();
        // The service is only recorded as started, so the test builds it from that intent and runs
        // onStartCommand itself.
        UpdateDownloadService service = Robolectric.buildService(UpdateDownloadService.class, start).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // Waits until the service stops itself after the download, then expects the installer to
        // have been launched from it.
        Backend.await(() -> shadowOf(service).isStoppedBySelf());
        assertInstalls(shadowOf(service).getNextStartedActivity());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("下载完成，点击安装", shadowOf(shadowOf(notifications).getNotification(1000)).getContentText());
        // Notification 1000 ends with the tap-to-install text and keeps FLAG_ONLY_ALERT_ONCE, so
        // its updates do not alert again.
        assertEquals(Notification.FLAG_ONLY_ALERT_ONCE, shadowOf(notifications).getNotification(1000).flags & Notification.FLAG_ONLY_ALERT_ONCE);

        // forced: no way to close the dialog, the download runs under a progress dialog
        server.store.version.enforce = 1;
        UpdateDialog forced = checkAndConfirm();
        // A forced update hides the cancel row, so the dialog cannot be dismissed.
        assertEquals(View.INVISIBLE, forced.findViewById(R.id.cancel_layout).getVisibility());
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        Backend.await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertInstalls(shadowOf(settings).getNextStartedActivity());
        assertFalse(progress.isShowing());
        // The forced path downloads in the activity, so no service start may be recorded.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aVersionThatIsNotNewerGivesTheLatestHintAndNoDialog() {
        // With version code 1 the server's version is not newer, so only the toast appears and no
        // dialog.
        server.store.version.version_code = 1;
        settings.findViewById(R.id.check_update_layout).performClick();
        Backend.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCheckCancelledWhilePendingShowsNoDialog() {
        UpdateTask check = UpdateConfig.create(settings).build();
        check.start();
        // Cancelled right after start; waiting a full second gives any late reply time to show a
        // dialog, and none may appear.
        check.cancel();
        long end = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > end);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
