/*
 * Shared setup for the Robolectric screen tests. start() creates one ApiServer with port 0 on its
 * first call and sets the api.base.url system property to its base URL; later calls reset that
 * same server's store instead. signIn() then gives the app a session the server accepts, and
 * await() pumps the main looper until replies from worker threads have landed. Every test calls
 * start() before anything else, because signIn() and the tests read the static server.
 */
package com.valriro.sjzxapp_company;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.valriro.business.model.User;
import com.valriro.business.support.AccountStore;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * The stand-in server for the screens under test: started once, in-process, with the app's base
 * URL pointed at it; each test starts from its seed data, signed out.
 */
final class Backend {

    static final String MOBILE = "13800138000";
    static final String PASSWORD = "123456";

    /**
     * Null until the first start(), then kept for the whole test run, so every test class talks to
     * the same server instance.
     */
    private static ApiServer server;

    private Backend() {
    }

    static ApiServer start() throws Exception {
        // FileProvider keeps each authority's roots, folders of an earlier test, in a static cache.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it must be opened before it can be read. Clearing it every time
        // stops a test from resolving file URIs against folders left by an earlier test.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
        } else {
            server.reset();
        }
        // Logging out on every start keeps a user saved by the previous test from carrying its
        // session into the next one.
        AccountStore.logout();
        return server;
    }

    /** Signs the seeded dealer in, as a finished login leaves it. */
    static void signIn() {
        User user = new User();
        user.token = "test-token";
        // Binding the token to the first seeded account makes the server accept "test-token" as
        // that account. It needs start() first, since server is null until then.
        server.store.tokens.put(user.token, server.store.accounts.get(0));
        AccountStore.saveUser(user);
    }

    /** Requests answer on other threads: runs the main looper until the condition holds. */
    static void await(BooleanSupplier condition) {
        // The deadline is ten seconds. Each turn idles the main looper so callbacks posted from
        // worker threads run, then sleeps 10 ms before checking again.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the condition holds runs anything the reply posted after the state
        // the condition watches.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
