/*
 * Starts two controller activities directly from an explicit Intent. Each must finish with
 * RESULT_OK and leave the app logged in as the user the server records. The first gets there
 * through a call to its web bridge's authorization-code method, the second by filling in the email
 * sign-up form.
 */
package org.evvavan.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.evvavan.app.android.controller.activity.authorization.ActivityLoginWeb;
import org.evvavan.app.android.controller.activity.authorization.ActivitySignup;
import org.evvavan.app.android.core.WebInterface;
import org.evvavan.app.android.ui.activity.base.ActivityBase;

/** The controller screens that are built without a route: each does its job when an Intent starts it. */
public class ControllerActivitiesTest extends AppTest {

    private static <T extends ActivityBase> T start(Class<T> type) {
        // setup() creates, starts and resumes the activity; the settle that follows lets its
        // startup requests answer before any input.
        T a = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        settle();
        return a;
    }

    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }

    @Test
    public void loginWebHandsTheBridgeCodeToTheServer() {
        ActivityLoginWeb web = start(ActivityLoginWeb.class);
        // The bridge is the JavaScript interface that the activity registered on its WebView under
        // the name "web"; calling it here does what page script would.
        WebInterface bridge = (WebInterface) shadowOf((WebView) web.findViewById(R.id.web)).getJavascriptInterface("web");
        bridge.eReceiveAuthorizationCode("ok:olga@example.test");
        // Lets the request made with the code answer, so the finish and the login state can be
        // checked.
        settle();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals(server.userId("ok:olga@example.test"), web.getApp().getLogin().getUID());
    }

    @Test
    public void signupRegistersByEmail() {
        ActivitySignup signup = start(ActivitySignup.class);
        type(signup, R.id.registerEmailEmailEdit, "gina@example.test");
        click(signup.findViewById(R.id.registerEmailSendCodeButton));
        // The code is read back from the server, which keeps the last one it issued for each
        // address.
        type(signup, R.id.registerEmailCodeEdit, server.lastCode("gina@example.test"));
        type(signup, R.id.registerEmailFirstnameEdit, "Gina");
        type(signup, R.id.registerEmailLastnameEdit, "Park");
        type(signup, R.id.registerEmailPassword1Edit, "gina4321");
        type(signup, R.id.registerEmailPassword2Edit, "gina4321");
        // The sign-up screen must finish with RESULT_OK, logged in under the server's id for the
        // new address.
        click(signup.findViewById(R.id.registerEmailButton));
        assertTrue(signup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        assertEquals(server.userId("gina@example.test"), signup.getApp().getLogin().getUID());
    }
}
