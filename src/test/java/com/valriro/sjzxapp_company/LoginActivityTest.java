/*
 * Checks the two ways LoginActivity can start, using only what AccountStore holds and no server.
 * With no saved user it stays open showing the mobile and password fields. With a saved user
 * carrying a token, it starts MainActivity and finishes itself.
 */
package com.valriro.sjzxapp_company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valriro.business.model.User;
import com.valriro.business.support.AccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void opensWithItsFormOrGoesOnWithAStoredLogin() {
        AccountStore.logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(login.findViewById(R.id.et_login_mobile));
        assertNotNull(login.findViewById(R.id.et_login_pwd));
        assertFalse(login.isFinishing());

        User user = new User();
        user.token = "stored";
        AccountStore.saveUser(user);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
        // Logging out at the end keeps the saved user from sending later tests straight past the
        // login form.
        AccountStore.logout();
    }
}
