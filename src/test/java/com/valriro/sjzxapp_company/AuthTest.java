/*
 * End-to-end login tests against the local ApiServer that Backend starts before each test. submit
 * fills mobile and password on a fresh LoginActivity and presses submit. One test checks that a
 * login stores a token the server maps to the account and opens MainActivity. Another checks that
 * an empty mobile and a wrong password are refused with toasts. The last checks that a token the
 * server no longer knows ends the session and routes to login.
 */
package com.valriro.sjzxapp_company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.valriro.business.support.AccountStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    private LoginActivity submit(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        login.findViewById(R.id.btn_login_submit).performClick();
        return login;
    }

    @Test
    public void loginStoresTheTokenAndOpensMain() {
        LoginActivity login = submit(Backend.MOBILE, Backend.PASSWORD);
        // Login completes off the test thread, so the test waits for AccountStore to report a
        // session.
        Backend.await(AccountStore::isLoggedIn);
        // The stored token must be a key in the server's token map that points at the first
        // account.
        assertEquals(server.store.accounts.get(0), server.store.tokens.get(AccountStore.getToken()));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        LoginActivity empty = submit("", Backend.PASSWORD);
        // The empty mobile is refused with the input hint toast.
        assertEquals(empty.getString(R.string.input_mobile_hint), ShadowToast.getTextOfLatestToast());

        LoginActivity login = submit(Backend.MOBILE, "654321");
        // The empty-field attempt already showed one toast, so a second toast means the
        // wrong-password attempt has been answered.
        Backend.await(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // After the refusal there must be no session and no next screen.
        assertFalse(AccountStore.isLoggedIn());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anUnknownTokenEndsTheSessionAndOpensLogin() {
        Backend.signIn();
        // Clearing the server's tokens makes the signed-in token unknown.
        server.store.tokens.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's requests with that token must end the session.
        Backend.await(() -> !AccountStore.isLoggedIn());
        // the login route, which the manifest resolves to LoginActivity
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // resolveActivity maps the route intent to its activity, so the class name can be
        // compared.
        assertEquals(LoginActivity.class.getName(),
                main.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        // MainActivity must also finish, leaving only the login screen.
        Backend.await(main::isFinishing);
    }
}
