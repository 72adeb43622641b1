package com.telnovio.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.telnovio.R;
import com.telnovio.retrofit.ApiClient;
import com.telnovio.retrofit.models.login.Model;
import com.telnovio.util.AppPrefs;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Customers made through the stand-in's own routes, and reading what the screens show. */
final class Accounts {

    static final String PASSWORD = "secret123";
    private static final AtomicInteger SEQ = new AtomicInteger();

    private Accounts() {
    }

    /** Registers a new customer with PASSWORD and returns the email. */
    static String register(String first, String last) throws IOException {
        String email = "auth" + System.nanoTime() + SEQ.incrementAndGet() + "@example.com";
        assertEquals(0, ApiClient.getApiInterface().registerUser(email, PASSWORD, first, last, "55512345")
                .execute().body().getCode());
        return email;
    }

    /** Registers a customer and stores the login reply the way LoginActivity.onLoginSuccess does. */
    static String signedIn(Context context, String first, String last) throws IOException {
        String email = register(first, last);
        Model m = ApiClient.getApiInterface().loginUser(email, PASSWORD).execute().body().getModel();
        AppPrefs.setEntityId(context, m.getEntityId());
        AppPrefs.setSession(context, m.getSession());
        AppPrefs.setLoggedIn(context, true);
        AppPrefs.setUserId(context, m.getEntityId());
        AppPrefs.setUserName(context, m.getName());
        AppPrefs.setEmail(context, m.getEmail());
        AppPrefs.setFullName(context, m.getName());
        return email;
    }

    static int loginCode(String email, String password) throws IOException {
        return ApiClient.getApiInterface().loginUser(email, password).execute().body().getCode();
    }

    /** The message of the dialog on screen, or null when none is showing. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.dialogMessage);
        return t == null ? null : t.getText().toString();
    }

    static void clickDialogOk() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
    }

    /**
     * Clicks with the main looper idled before and after: ButterKnife's debouncing listener turns
     * every bound click off until a posted task turns it on again.
     */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static CharSequence error(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getError();
    }

    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }
}
