package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.main.app.aichebangbang.R;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement once, on the port the string settings name, and waits for xUtils replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // The server is static and started once per JVM, so every test class shares it and its
        // tables. A row a test adds or changes stays for later tests unless the test undoes it.
        if (backend == null) {
            backend = BackendServer.start(BackendServer.DEFAULT_PORT);
        }
    }

    /** Runs the main looper until the condition holds (the xUtils callbacks arrive there). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds in all. The loop polls every 20 ms until the condition holds or the time
        // runs out.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the callbacks already posted to the main looper before each check, since
            // replies are delivered there.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Fails the test once the deadline passes. An unmet condition never loops for ever.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps a view after a pause (xUtils drops a tap that follows another within 300 ms). */
    protected static void click(View root, int id) throws InterruptedException {
        Thread.sleep(310);
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds and shows the screen with the intent its caller starts it with, then runs its posted hooks. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Logs in through ActLogin as the user with this phone and the seeded password. */
    static void login(String phone) throws Exception {
        ActLogin login = open(ActLogin.class, null);
        View root = login.getWindow().getDecorView();
        type(root, R.id.act_login_shoujihao, phone);
        type(root, R.id.act_login_mima, "123456");
        click(root, R.id.act_login_button);
        // The login screen finishes itself only after a successful reply, so the session is in
        // place once this returns.
        waitFor(login::isFinishing);
    }
}
