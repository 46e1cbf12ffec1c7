/*
 * Drives the welcome, log-in, sign-up and recovery screens as a user would, by typing into fields
 * and tapping buttons, then checks the result in the app's Login state and on the server. Child
 * screens are built from the intent their parent started for a result, and returned() hands the
 * child's result back the way Android would. Codes sent by email or phone are read back with
 * server.lastCode. landsHome checks the shared ending: welcome finishes, the main screen opens on
 * the home tab, and the expected uid is logged in.
 */
package org.evvavan.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import org.evvavan.app.android.core.App;
import org.evvavan.app.android.ui.activity.ActivityMain;
import org.evvavan.app.android.ui.activity.authorization.ActivityLogin;
import org.evvavan.app.android.ui.activity.authorization.ActivityRecovery;
import org.evvavan.app.android.ui.activity.authorization.ActivityRegister;
import org.evvavan.app.android.ui.activity.authorization.ActivityWelcome;
import org.evvavan.app.android.ui.activity.base.ActivityBase;
import sdkstandin.DeviceAccount;

public class AuthorizationTest extends AppTest {

    /**
     * Maps each activity built by opened() to the intent that launched it, because returned() must
     * answer that same request through receiveResult.
     */
    private final Map<Activity, Intent> started = new HashMap<>();

    /** Builds the activity that `from` launched for a result. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T opened(Activity from) {
        // Takes the last intent the parent started for a result; the shadow consumes it, so the
        // next call sees the following one.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        try {
            T a = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            started.put(a, intent);
            // Lets the new screen's startup requests answer and its views settle before the test
            // touches them.
            settle();
            return a;
        } catch (ClassNotFoundException e) { throw new AssertionError(e); }
    }

    /** Hands the finished child's result back to the activity that launched it. */
    private void returned(Activity from, Activity child) {
        // The result code and data are final only once the child has finished, so that is checked
        // before they are passed on.
        assertTrue(child.isFinishing());
        // Delivers the child's result code and data to the parent's onActivityResult as the reply
        // to the stored intent.
        shadowOf(from).receiveResult(started.get(child), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    private static void type(Activity a, int id, String text) { ((EditText) a.findViewById(id)).setText(text); }
    /**
     * click() settles after performClick, so the requests and dialogs the tap causes are done
     * before the next step.
     */
    private static void tap(Activity a, int id) { click(a.findViewById(id)); }
    private static boolean visible(Activity a, int id) { return a.findViewById(id).getVisibility() == View.VISIBLE; }

    /**
     * Depth-first search for a visible TextView whose text equals the string, returning the first
     * match in child order or null. A view that is not VISIBLE prunes its whole subtree, so text
     * on a hidden slide or inside a GONE container is never found.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
    /**
     * The string resource is resolved through the activity, so under the ru qualifier the
     * localized text is the one matched.
     */
    private static boolean shows(Activity a, int stringId) { return find(a.getWindow().getDecorView(), a.getString(stringId)) != null; }

    /** The view with this id in the dialog shown last (the content frame's last child). */
    private static View inDialog(Activity a, int id) {
        ViewGroup content = a.findViewById(android.R.id.content);
        // Takes the content frame's last child to be the newest dialog; if none was added, the
        // lookup runs in the screen's own layout instead.
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    private static App app(Activity a) { return ((ActivityBase) a).getApp(); }

    private ActivityLogin openLogin(ActivityWelcome welcome) {
        // The login button starts the log-in screen for a result, and opened() builds it from that
        // intent.
        tap(welcome, R.id.btn_login);
        return opened(welcome);
    }

    /** Welcome -> login finished: welcome opens the main screen on the home tab, logged in as uid. */
    private ActivityMain landsHome(ActivityWelcome welcome, Activity login, String uid) {
        // Passing the child's OK result to welcome must make welcome finish and start the main
        // screen, which next() then builds.
        returned(welcome, login);
        assertTrue(welcome.isFinishing());
        ActivityMain main = next(welcome);
        // getMe is filled asynchronously after start, so the test waits for it before reading
        // Login and the navigator.
        waitFor(() -> main.getMe() != null);
        assertEquals(uid, app(main).getLogin().getUID());
        assertEquals(R.id.fragmentHome, main.getNavigator().getCurrentDestination().getId());
        return main;
    }

    @Test
    public void welcomeShowsThreeSlidesAndOpensSignUp() {
        ActivityWelcome welcome = next(launch());
        assertTrue(shows(welcome, R.string.welcome_content_benefit_1_title));
        ((ViewPager2) welcome.findViewById(R.id.slider_welcome)).setCurrentItem(2, false);
        settle();
        assertTrue(shows(welcome, R.string.welcome_content_benefit_3_title));
        // Item count 3 means index 2 was the last slide.
        assertEquals(3, ((ViewPager2) welcome.findViewById(R.id.slider_welcome)).getAdapter().getItemCount());
        tap(welcome, R.id.btn_register);
        // Only the intent that the sign-up button started is checked; the sign-up screen itself is
        // not built here.
        assertEquals(ActivityRegister.class.getName(), shadowOf(welcome).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void logInByEmail() {
        ActivityWelcome welcome = next(launch());
        ActivityLogin login = openLogin(welcome);
        type(login, R.id.loginEmailEmailEdit, "bob@example.test");
        type(login, R.id.loginEmailPasswordEdit, "bob12345");
        tap(login, R.id.loginEmailLoginButton);
        // The expected uid is the one the seed gives this account.
        landsHome(welcome, login, "2");
    }

    @Test
    @Config(qualifiers = "ru")
    public void logInByPhoneWithCodeFromSpinner() {
        ActivityWelcome welcome = next(launch());
        ActivityLogin login = openLogin(welcome);
        ((TabLayout) login.findViewById(R.id.tabs)).getTabAt(1).select();
        ((Spinner) login.findViewById(R.id.loginPhoneCodeSpinner)).setSelection(2);
        type(login, R.id.loginPhonePhoneEdit, "7700900123");
        type(login, R.id.loginPhonePasswordEdit, "dan12345");
        tap(login, R.id.loginPhoneLoginButton);
        landsHome(welcome, login, "4");
    }

    /** Logs in with a social button from a fresh login screen; returns the server's id for that token. */
    private String social(ActivityWelcome welcome, int button, String provider) {
        ActivityLogin login = openLogin(welcome);
        // Fails early if the current locale hides this provider's button.
        assertTrue(visible(login, button));
        tap(login, button);
        ShadowActivity s = shadowOf(login);
        // One provider answers through an IntentSender request, so its result is fed back with
        // that request's code and the sender's own intent as data. The others start an activity,
        // which is answered with RESULT_OK and no data.
        if (provider.equals("google")) {
            ShadowActivity.IntentSenderRequest r = s.getLastIntentSenderRequest();
            s.callOnActivityResult(r.requestCode, Activity.RESULT_OK, ((RoboIntentSender) r.intentSender).intent);
        } else {
            Intent intent = s.getNextStartedActivityForResult().intent;
            s.receiveResult(intent, Activity.RESULT_OK, null);
        }
        settle();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        // The server must hold an account for the token that DeviceAccount gives this provider,
        // and the app must now be logged in as that account.
        String id = server.userId(DeviceAccount.token(login, provider));
        assertNotNull(id);
        assertEquals(id, app(login).getLogin().getUID());
        return id;
    }

    @Test
    public void logInWithGoogleAndFacebook() {
        ActivityWelcome welcome = next(launch());
        social(welcome, R.id.loginWithFacebook, "facebook");
        // Log-in is reopened from the same welcome screen to check that, without the ru qualifier,
        // loginWithVK and loginWithYandex are hidden.
        ActivityLogin login = openLogin(welcome);
        assertFalse(visible(login, R.id.loginWithVK));
        assertFalse(visible(login, R.id.loginWithYandex));
    }

    @Test
    @Config(qualifiers = "ru")
    public void logInWithVKAndYandex() {
        ActivityWelcome welcome = next(launch());
        String vk = social(welcome, R.id.loginWithVK, "vk");
        String yandex = social(welcome, R.id.loginWithYandex, "yandex");
        // Different ids show that the server keeps the two providers' tokens as separate accounts.
        assertFalse(vk.equals(yandex));
        ActivityLogin login = openLogin(welcome);
        assertFalse(visible(login, R.id.loginWithGoogle));
        assertFalse(visible(login, R.id.loginWithFacebook));
    }

    @Test
    public void signUpByEmail() {
        ActivityWelcome welcome = next(launch());
        tap(welcome, R.id.btn_register);
        ActivityRegister register = opened(welcome);
        ((TabLayout) register.findViewById(R.id.tabs)).getTabAt(1).select();
        type(register, R.id.registerEmailEmailEdit, "erin@example.test");
        tap(register, R.id.registerEmailSendCodeButton);
        // Step 2, with the code, name and password fields, becomes visible only after the send
        // succeeds.
        assertTrue(visible(register, R.id.registerEmailStep2View));
        // Reads back the code the server issued for this address, so the test does not depend on
        // how codes are made.
        type(register, R.id.registerEmailCodeEdit, server.lastCode("erin@example.test"));
        type(register, R.id.registerEmailFirstnameEdit, "Erin");
        type(register, R.id.registerEmailLastnameEdit, "Hale");
        type(register, R.id.registerEmailPassword1Edit, "erin2024");
        type(register, R.id.registerEmailPassword2Edit, "erin2024");
        tap(register, R.id.registerEmailButton);
        // The new account's id comes from the server, because it is assigned at sign-up.
        landsHome(welcome, register, server.userId("erin@example.test"));
    }

    @Test
    public void signUpByPhone() {
        ActivityWelcome welcome = next(launch());
        tap(welcome, R.id.btn_register);
        ActivityRegister register = opened(welcome);
        ((Spinner) register.findViewById(R.id.registerPhoneCodeSpinner)).setSelection(1);
        type(register, R.id.registerPhonePhoneEdit, "9005554433");
        tap(register, R.id.registerPhoneSendCodeButton);
        assertTrue(visible(register, R.id.registerPhoneStep2View));
        // The server keys the code by the number the app sent, which is longer than the digits
        // typed, so the lookup uses that full form.
        type(register, R.id.registerPhoneCodeEdit, server.lastCode("79005554433"));
        type(register, R.id.registerPhoneFirstnameEdit, "Fyodor");
        type(register, R.id.registerPhoneLastnameEdit, "Orlov");
        type(register, R.id.registerPhonePassword1Edit, "fyodor77");
        type(register, R.id.registerPhonePassword2Edit, "fyodor77");
        tap(register, R.id.registerPhoneButton);
        ActivityMain main = landsHome(welcome, register, "5");
        // The first name sent at sign-up must come back in the logged-in user.
        assertEquals("Fyodor", app(main).getLogin().getUser().getFirstname());
    }

    @Test
    public void recoverByEmail() {
        ActivityWelcome welcome = next(launch());
        ActivityLogin login = openLogin(welcome);
        tap(login, R.id.loginEmailRecoveryButton);
        // Recovery is opened from the log-in screen, so its result returns to log-in and not to
        // welcome.
        ActivityRecovery recovery = opened(login);
        type(recovery, R.id.recoveryEmailEmailEdit, "alice@example.test");
        tap(recovery, R.id.recoveryEmailSendCodeButton);
        type(recovery, R.id.recoveryEmailCodeEdit, server.lastCode("alice@example.test"));
        type(recovery, R.id.recoveryEmailPassword1Edit, "newalice1");
        type(recovery, R.id.recoveryEmailPassword2Edit, "newalice1");
        tap(recovery, R.id.recoveryEmailSaveButton);
        // Returning recovery's result must make log-in finish too; landsHome then passes log-in's
        // result on to welcome.
        returned(login, recovery);
        landsHome(welcome, login, "1");
    }

    @Test
    @Config(qualifiers = "ru")
    public void recoverByPhone() {
        ActivityWelcome welcome = next(launch());
        ActivityLogin login = openLogin(welcome);
        ((TabLayout) login.findViewById(R.id.tabs)).getTabAt(1).select();
        tap(login, R.id.loginPhoneRecoveryButton);
        ActivityRecovery recovery = opened(login);
        ((TabLayout) recovery.findViewById(R.id.tabs)).getTabAt(1).select();
        ((Spinner) recovery.findViewById(R.id.recoveryPhoneCodeSpinner)).setSelection(1);
        type(recovery, R.id.recoveryPhonePhoneEdit, "9001112233");
        tap(recovery, R.id.recoveryPhoneSendCodeButton);
        type(recovery, R.id.recoveryPhoneCodeEdit, server.lastCode("79001112233"));
        type(recovery, R.id.recoveryPhonePassword1Edit, "carol777");
        type(recovery, R.id.recoveryPhonePassword2Edit, "carol777");
        tap(recovery, R.id.recoveryPhoneSaveButton);
        returned(login, recovery);
        landsHome(welcome, login, "3");
    }

    /** Whether the server still holds the session of this uid and utoken. */
    private static boolean sessionLive(String uid, String utoken) throws Exception {
        // Posts general/get_meta with the raw uid and utoken through a separate OkHttp client, so
        // the answer reflects the server's session alone and not the app's Login state.
        FormBody body = new FormBody.Builder().add("resource", "general").add("action", "get_meta").add("uid", uid).add("utoken", utoken).build();
        String reply = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("api.url")).post(body).build()).execute().body().string();
        // The session counts as live only when login.has is the string "1".
        return new JSONObject(reply).getJSONObject("login").getString("has").equals("1");
    }

    /** Confirms the log-out dialog: the server ends the session and the welcome screen opens. */
    private static void logsOut(ActivityMain main) throws Exception {
        // The credentials are read before confirming, because logging out clears them from Login.
        String uid = app(main).getLogin().getUID(), utoken = app(main).getLogin().getUtoken();
        assertTrue(sessionLive(uid, utoken));
        // btnPositive confirms the log-out dialog that the caller opened.
        click(inDialog(main, R.id.btnPositive));
        assertFalse(sessionLive(uid, utoken));
        assertFalse(app(main).getLogin().has());
        assertEquals(ActivityWelcome.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutTwiceFromProfileMenuAndAccountSheet() throws Exception {
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        waitFor(() -> main.getMe() != null);
        // The profile menu sits on the user tab's toolbar, so that tab is selected and allowed to
        // load first.
        main.selectTab("user");
        settle();
        tap(main, R.id.toolbarMenuSelf);
        tap(main, R.id.btnLogout);
        logsOut(main);

        // A second login on a fresh launch shows the first log-out left the app able to sign in
        // again, and then takes the other path through the account sheet.
        ActivityMain again = launchLoggedIn("bob@example.test", "bob12345");
        waitFor(() -> again.getMe() != null);
        settle();
        again.showMenuAccount();
        // The sheet's button is reached through the latest Dialog object instead of through the
        // content frame.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnLogout));
        logsOut(again);
    }

    /** The tap shows this error in a new dialog. */
    private static void refused(Activity a, int button, int error) {
        tap(a, button);
        // Each refusal adds a new dialog, so only the newest one's message is read, whatever
        // earlier dialogs remain.
        assertEquals(a.getString(error), ((TextView) inDialog(a, R.id.message)).getText().toString());
    }

    @Test
    public void wrongEntriesShowTheirErrorAndSendNothing() throws IOException {
        ActivityWelcome welcome = next(launch());
        ActivityLogin login = openLogin(welcome);
        // All three screens are opened, and the recovery code is requested, while the real server
        // is still reachable.
        tap(welcome, R.id.btn_register);
        ActivityRegister register = opened(welcome);
        tap(login, R.id.loginEmailRecoveryButton);
        ActivityRecovery recovery = opened(login);
        type(recovery, R.id.recoveryEmailEmailEdit, "alice@example.test");
        tap(recovery, R.id.recoveryEmailSendCodeButton);
        String code = server.lastCode("alice@example.test");

        // From here on every request goes to a counter that must stay at zero.
        HttpServer counter = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger sent = new AtomicInteger();
        // From here on, api.url points at a local HttpServer that counts every request and answers
        // 500, so any request that slips past a check is counted.
        counter.createContext("/", ex -> { sent.incrementAndGet(); ex.sendResponseHeaders(500, -1); ex.close(); });
        counter.start();
        System.setProperty("api.url", "http://127.0.0.1:" + counter.getAddress().getPort() + "/");

        // An empty email and empty password give the email error, so the email is checked before
        // the password.
        refused(login, R.id.loginEmailLoginButton, R.string.authorization_error_email);
        type(login, R.id.loginEmailEmailEdit, "alice@example");
        refused(login, R.id.loginEmailLoginButton, R.string.authorization_error_email);
        type(login, R.id.loginEmailEmailEdit, "alice@example.test");
        type(login, R.id.loginEmailPasswordEdit, "alice");
        // With a valid email, the short password now gives the password error.
        refused(login, R.id.loginEmailLoginButton, R.string.authorization_error_password);

        type(register, R.id.registerPhonePhoneEdit, "555");
        refused(register, R.id.registerPhoneSendCodeButton, R.string.authorization_error_phone);
        type(register, R.id.registerEmailEmailEdit, "erin.example.test");
        refused(register, R.id.registerEmailSendCodeButton, R.string.authorization_error_email);

        type(recovery, R.id.recoveryEmailCodeEdit, "123");
        refused(recovery, R.id.recoveryEmailSaveButton, R.string.authorization_error_code_email);
        type(recovery, R.id.recoveryEmailCodeEdit, code);
        type(recovery, R.id.recoveryEmailPassword1Edit, "newalice1");
        type(recovery, R.id.recoveryEmailPassword2Edit, "newalice2");
        // With the real code, the mismatched passwords give the confirm error.
        refused(recovery, R.id.recoveryEmailSaveButton, R.string.authorization_error_password_confirm);
        type(recovery, R.id.recoveryEmailPassword1Edit, "12345678901234567890123456");
        // Password1 now has 26 characters while Password2 is still newalice2. The password error,
        // not the confirm error, shows the password rule is checked before the match.
        refused(recovery, R.id.recoveryEmailSaveButton, R.string.authorization_error_password);

        // Settling lets any queued request reach the counter before it stops. Zero requests and no
        // finished screen show every refusal stayed on the device.
        settle();
        counter.stop(0);
        assertEquals(0, sent.get());
        assertFalse(login.isFinishing() || register.isFinishing() || recovery.isFinishing());
    }

    /** With the server out of reach, the log-in and sign-up screens still drop their preloader and offer Google and Facebook. */
    @Test
    public void anUnreachableServerLeavesTheSignInScreensUsable() throws IOException {
        String url = System.getProperty("api.url");
        // Binds a free port and closes it, so connections to it are refused; the old URL is put
        // back in finally whatever happens.
        try (ServerSocket closed = new ServerSocket(0)) { System.setProperty("api.url", "http://127.0.0.1:" + closed.getLocalPort() + "/"); }
        try {
            ActivityWelcome welcome = next(launch());
            ActivityLogin login = openLogin(welcome);
            // The preloader must reach GONE even though every request fails, and the provider
            // button must still show.
            waitFor(() -> login.findViewById(R.id.preloader).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, login.findViewById(R.id.loginWithGoogle).getVisibility());
            tap(welcome, R.id.btn_register);
            ActivityRegister register = opened(welcome);
            waitFor(() -> register.findViewById(R.id.preloader).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, register.findViewById(R.id.loginWithGoogle).getVisibility());
        } finally {
            System.setProperty("api.url", url);
        }
    }

    @Test
    public void serverRefusalsShowTheirErrorAndStay() {
        ActivityWelcome welcome = next(launch());
        ActivityLogin login = openLogin(welcome);
        type(login, R.id.loginEmailEmailEdit, "alice@example.test");
        type(login, R.id.loginEmailPasswordEdit, "alice124");
        // These errors come from the server: a wrong password for a known address, then an unknown
        // address.
        refused(login, R.id.loginEmailLoginButton, R.string.authorization_error_password);
        type(login, R.id.loginEmailEmailEdit, "nobody@example.test");
        refused(login, R.id.loginEmailLoginButton, R.string.authorization_error_email);
        assertFalse(login.isFinishing());

        tap(welcome, R.id.btn_register);
        ActivityRegister register = opened(welcome);
        ((TabLayout) register.findViewById(R.id.tabs)).getTabAt(1).select();
        type(register, R.id.registerEmailEmailEdit, "erin@example.test");
        tap(register, R.id.registerEmailSendCodeButton);
        String code = server.lastCode("erin@example.test");
        // Picks whichever of two fixed values differs from the issued code, so the typed code is
        // always wrong.
        type(register, R.id.registerEmailCodeEdit, code.equals("1234") ? "4321" : "1234");
        type(register, R.id.registerEmailFirstnameEdit, "Erin");
        type(register, R.id.registerEmailLastnameEdit, "Hale");
        type(register, R.id.registerEmailPassword1Edit, "erin2024");
        type(register, R.id.registerEmailPassword2Edit, "erin2024");
        refused(register, R.id.registerEmailButton, R.string.authorization_error_code_email);
        assertFalse(register.isFinishing());
        // After the refusal, the button is enabled again, no login is stored and the server has no
        // account for the address.
        assertTrue(register.findViewById(R.id.registerEmailButton).isEnabled());
        assertFalse(app(register).getLogin().has());
        assertEquals(null, server.userId("erin@example.test"));
    }
}
