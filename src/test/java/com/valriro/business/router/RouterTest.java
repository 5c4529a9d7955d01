/*
 * Checks that Router encodes a free-text argument so it arrives as a single query parameter. The
 * package manager gets an activity with a VIEW filter for the "sjzx" scheme, so the route intent
 * resolves and is recorded as started. The test then reads deviceNo back from that intent's data
 * URI.
 */
package com.valriro.business.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.valriro.business.router2.RouteNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void aFreeTextParameterArrivesWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName target = new ComponentName(app, "com.valriro.LastLocationActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("sjzx");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);

        // "A&B #1=2" contains &, space, # and =, and each of these splits or cuts a query string
        // if it is not encoded.
        new Router(app).create(RouteNavigator.class).openLastLocation("A&B #1=2");
        assertEquals("A&B #1=2", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("deviceNo"));
    }
}
