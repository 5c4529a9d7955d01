/*
 * Drives the "me" tab and the screens it leads to against the in-process server. Menu items must
 * start their screens, and password changes must pass the screen's checks and then end the
 * session. Opened notices must be marked read on the server, and logging out must revoke the token
 * on the server. setUp resets the server and signs in before each test, and the tests read
 * server.store directly to see what the app sent.
 */
package com.valriro.sjzxapp_company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.valriro.business.WebViewActivity;
import com.valriro.business.support.AccountStore;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        Backend.signIn();
    }

    /**
     * A null intent lets Robolectric build a default one. Otherwise the intent a previous screen
     * started is launched, so its extras reach the new activity.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Like HomeTest's helper, this consumes the next started intent, so a missing start fails with
     * a NullPointerException.
     */
    private static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachMeItemOpensItsScreen() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.navigation_me).performClick();

        main.findViewById(R.id.modifypwd_layout).performClick();
        open(ModifyPwdActivity.class, next(main, ModifyPwdActivity.class));

        main.findViewById(R.id.fenyong_layout).performClick();
        WebViewActivity web = open(WebViewActivity.class, next(main, WebViewActivity.class));
        assertEquals("http://dealer.example/api/h5/commission",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The left title-bar button must finish the web screen.
        web.findViewById(R.id.titlebar_left).performClick();
        assertTrue(web.isFinishing());

        main.findViewById(R.id.aboutus_layout).performClick();
        assertEquals("版本 1.0", text(open(AboutUsActivity.class, next(main, AboutUsActivity.class)), R.id.tv_version));

        main.findViewById(R.id.message_layout).performClick();
        MessageListActivity messages = open(MessageListActivity.class, next(main, MessageListActivity.class));
        assertEquals("暂无数据", text(messages, R.id.empty_text_view));
        assertTrue(messages.findViewById(R.id.empty_text_view).isShown());

        main.findViewById(R.id.setting_layout).performClick();
        open(SystemSettingActivity.class, next(main, SystemSettingActivity.class));
    }

    /**
     * Fills old, new and confirmed passwords, then submits. The activity is returned so callers
     * can wait on its toast or on its finishing.
     */
    private ModifyPwdActivity modify(String old, String pwd, String confirm) {
        ModifyPwdActivity activity = open(ModifyPwdActivity.class, null);
        ((EditText) activity.findViewById(R.id.et_modify_old_pwd)).setText(old);
        ((EditText) activity.findViewById(R.id.et_modify_new_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.et_modify_again_new_pwd)).setText(confirm);
        activity.findViewById(R.id.btn_modify_submit).performClick();
        return activity;
    }

    private String login(String password) {
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText(Backend.MOBILE);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        // The toast count is taken before the click so the wait can tell a new toast from one left
        // by an earlier step. The result is "ok" once logged in, otherwise the latest toast text.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btn_login_submit).performClick();
        Backend.await(() -> AccountStore.isLoggedIn() || ShadowToast.shownToastCount() > toasts);
        return AccountStore.isLoggedIn() ? "ok" : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aPasswordChangeEndsTheSessionAndOnlyTheNewPasswordLogsIn() {
        ModifyPwdActivity activity = modify(Backend.PASSWORD, "654321", "654321");
        // The session ends asynchronously after a successful change, so the test waits for
        // AccountStore to report logged out.
        Backend.await(() -> !AccountStore.isLoggedIn());
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // All server tokens must be gone, including the "test-token" bound by signIn.
        assertTrue(server.store.tokens.isEmpty());
        next(activity, LoginActivity.class);
        assertTrue(activity.isFinishing());

        // The failing attempt must come first. After a successful login, isLoggedIn() is already
        // true, so a later call's wait would return "ok" at once without waiting for its own
        // reply.
        assertEquals("密码错误", login(Backend.PASSWORD));
        assertEquals("ok", login("654321"));
    }

    @Test
    public void emptyMismatchedOrWrongPasswordsAreRefused() {
        // Empty and mismatched input are refused before any request, so their toasts are checked
        // right after the click. Only the wrong old password needs a wait for the server.
        modify("", "654321", "654321");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        modify(Backend.PASSWORD, "654321", "654322");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        ModifyPwdActivity wrong = modify("111111", "654321", "654321");
        Backend.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change must leave the stored password, the session and the open screen as they
        // were.
        assertEquals(Backend.PASSWORD, server.store.accounts.get(0).password);
        assertTrue(AccountStore.isLoggedIn());
        assertFalse(wrong.isFinishing());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position not laid out, so this helper is
     * only used for the first rows.
     */
    private static View row(NoticeActivity notices, int position, int id) {
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void openingANoticeShowsItAndMarksItReadOnTheServer() {
        NoticeActivity notices = open(NoticeActivity.class, null);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        // The seed holds four bulletins, and the first row's unread marker must be visible before
        // it is opened.
        Backend.await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, row(notices, 0, R.id.iv_notice_isread).getVisibility());

        row(notices, 0, R.id.click_layout).performClick();
        NoticeDetailActivity detail = open(NoticeDetailActivity.class, next(notices, NoticeDetailActivity.class));
        assertEquals("【元旦物流放假安排】", text(detail, R.id.tv_notice_title));
        assertEquals("1月1日至3日物流暂停发货，4日起恢复正常。", text(detail, R.id.tv_notice_content));
        // The read mark reaches the server asynchronously after the detail opens; 44 is the id the
        // test expects for the first notice.
        Backend.await(() -> server.store.accounts.get(0).read_bulletins.contains(44));

        NoticeActivity again = open(NoticeActivity.class, null);
        RecyclerView list2 = again.findViewById(R.id.recycler_view);
        Backend.await(() -> list2.getAdapter().getItemCount() == 4);
        // In a fresh list, only the opened notice has lost its marker; the second is still unread.
        assertEquals(View.GONE, row(again, 0, R.id.iv_notice_isread).getVisibility());
        assertEquals(View.VISIBLE, row(again, 1, R.id.iv_notice_isread).getVisibility());
    }

    @Test
    public void logOutFromSettingsEndsTheSessionOnTheServerAndOpensLogin() throws Exception {
        SystemSettingActivity settings = open(SystemSettingActivity.class, null);
        settings.findViewById(R.id.btn_logout).performClick();
        Backend.await(() -> !AccountStore.isLoggedIn());
        next(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());

        // The server no longer takes the token that was logged out.
        HttpURLConnection index = (HttpURLConnection) new URL(server.baseUrl() + "api/v1/index/index").openConnection();
        index.setRequestProperty("token", "test-token");
        try (Scanner reply = new Scanner(index.getInputStream(), "UTF-8")) {
            assertTrue(reply.useDelimiter("\\A").next().contains("\"code\":40001"));
        }
    }
}
