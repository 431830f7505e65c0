package com.main.app.aichebangbang.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A fresh logged-in user per test, and the steps the payment and help tests share. */
public abstract class UserTestBase extends BackendTestBase {
    /**
     * Static, so every test in the same JVM gets a different userId and phone.
     */
    private static final AtomicInteger USERS = new AtomicInteger();
    protected String userId;

    /** Adds a user with an empty wallet to the backend and logs in as that user through ActLogin. */
    protected void loginNewUser() throws Exception {
        int n = USERS.incrementAndGet();
        userId = "p4u" + n;
        // Four-digit zero-padded suffix, e.g. n = 7 gives "13500040007"; from n = 10000 on the
        // number gets longer.
        String phone = String.format("1350004%04d", n);
        synchronized (backend.state()) {
            // Password "123456" is the one login(phone) is expected to use; "epurse" "0" is the
            // empty wallet.
            backend.state().table("users").add(new JSONObject(true).fluentPut("userId", userId).fluentPut("phone", phone)
                    .fluentPut("password", "123456").fluentPut("nickname", "测试" + n).fluentPut("type", "1")
                    .fluentPut("gradesort", "1").fluentPut("image", "").fluentPut("epurse", "0"));
        }
        login(phone);
    }

    /** A test's own call: sets fields of this user's backend record (e.g. credits the wallet). */
    protected void setUser(String field, String value) {
        synchronized (backend.state()) {
            // Throws NullPointerException when no record for userId exists, since record returns
            // null.
            record("users", "userId", userId).put(field, value);
        }
    }

    /** A test's own call: adds a record for this user to a backend table. */
    protected JSONObject addRecord(String table, JSONObject record) {
        synchronized (backend.state()) {
            // fluentPut sets userId on the caller's own object, overwriting any userId it had, and
            // the same object is returned.
            backend.state().table(table).add(record.fluentPut("userId", userId));
        }
        return record;
    }

    /**
     * Returns the first record whose field equals value, or null; value must not be null.
     */
    protected static JSONObject record(String table, String key, String value) {
        synchronized (backend.state()) {
            List<JSONObject> records = backend.state().table(table);
            return records.stream().filter(r -> value.equals(r.getString(key))).findFirst().orElse(null);
        }
    }

    /** The activity the given one started last, opened with its intent. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the started intent off the shadow's queue, so calling this twice in a row reads
        // two different starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    protected static void confirmDialog(String message) throws Exception {
        // Matches the latest dialog only while it is showing and its message equals the given
        // text.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button hands its click on through a message, so the looper is idled to run
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
