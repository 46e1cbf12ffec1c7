/*
 * Robolectric tests for the NEO and PRO purchase screens, the push service and start-up. Purchases
 * begin at the account sheet of the shown fragment, and the purchase activity is then built from
 * the recorded intent; the static Qonversion test flags decide each purchase's outcome, and the
 * After method clears them. Push tests call the Push service directly with maps of message fields
 * and read the results back from the notification manager's shadow. One test rewrites the api.url
 * property to put a recording proxy in front of the server, so it can read request bodies.
 */
package org.evvavan.app.android;

import static org.evvavan.app.android.MainScreenTest.content;
import static org.evvavan.app.android.MainScreenTest.current;
import static org.evvavan.app.android.MainScreenTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.qonversion.android.sdk.Qonversion;
import com.sun.net.httpserver.HttpServer;
import com.yandex.metrica.YandexMetrica;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import org.evvavan.app.android.core.Cache;
import org.evvavan.app.android.core.Push;
import org.evvavan.app.android.ui.activity.ActivityMain;
import org.evvavan.app.android.ui.activity.purchase.ActivityPurchaseNEO;
import org.evvavan.app.android.ui.activity.purchase.ActivityPurchasePRO;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;

public class PurchasePushTest extends AppTest {

    @After
    public void unpaid() {
        // The flags are static and outlive a single test, so they are cleared after each one;
        // otherwise a paid test would make the next test's purchase succeed.
        Qonversion.paidForTests = false;
        Qonversion.canceledForTests = false;
    }

    @Test
    public void neoPacksShowTheStorePricesAndAnUnpaidPurchaseKeepsTheBalance() {
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        Activity neo = open(main, R.id.userBalanceNeoPayin);
        assertEquals(ActivityPurchaseNEO.class, neo.getClass());
        // The five price labels are matched by index against the expected store prices, from the
        // smallest pack to the largest.
        int[] prices = {R.id.level1price, R.id.level2price, R.id.level3price, R.id.level4price, R.id.level5price};
        String[] expected = {"$0.99", "$4.49", "$7.99", "$34.99", "$64.99"};
        for (int i = 0; i < 5; i++) assertEquals(expected[i], text(neo, prices[i]));
        // The preloader is hidden once the prices are shown.
        assertEquals(View.GONE, neo.findViewById(R.id.preloader).getVisibility());

        // Without the paid flag the purchase fails with the unknown error, and the balance read
        // again from the server stays at 500.
        click(neo.findViewById(R.id.level1buy));
        assertNotNull(withText(content(neo), neo.getString(R.string.general_error_unknown)));
        assertEquals("500 NEO", balanceAfterUpdate(main));
    }

    @Test
    public void aPaidNeoPackIsReportedAndTheBalanceGrowsOnTheOwnProfile() {
        Qonversion.paidForTests = true;
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        // The own profile is opened first, so the fragment current returns later is the one that
        // shows the balance.
        click(main.findViewById(R.id.tab_user));
        Activity neo = open(main, R.id.userBalanceNeoPayin);
        click(neo.findViewById(R.id.level2buy));
        // The success message ends with the amount bought, 500 NEO for the second pack.
        assertNotNull(withText(content(neo), neo.getString(R.string.general_purchase_neo_success) + " 500 NEO"));
        click(neo.findViewById(R.id.toolbarBack));
        assertTrue(neo.isFinishing());

        // open built the purchase activity apart from main, so its result must be handed to main
        // by hand; even a cancelled result makes the profile reload.
        shadowOf(main).receiveResult(neo.getIntent(), Activity.RESULT_CANCELED, null);
        View profile = current(main).getView();
        // The 500 at the start plus the 500 bought gives 1000, shown on the profile and kept in
        // the login's user.
        waitFor(() -> "1000 NEO".equals(((TextView) profile.findViewById(R.id.userBalanceNeoValue)).getText().toString()));
        assertEquals("1000 NEO", main.getApp().getLogin().getUser().getBalance().getNeo().getFormatted());
    }

    @Test
    public void proPlansShowPricesAndBonusesAndAnUnpaidPurchaseShowsTheError() {
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        Activity pro = open(main, R.id.btnPRO);
        assertEquals(ActivityPurchasePRO.class, pro.getClass());
        assertEquals("USD 4.99", text(pro, R.id.planMonthlyPrice));
        assertEquals("USD 4.16", text(pro, R.id.planSixmonthsPrice));
        assertEquals("USD 3.33", text(pro, R.id.planYearlyPrice));
        assertEquals("+ 1500 NEO as a bonus", text(pro, R.id.planYearlyInfo));

        // The purchase button buys the plan selected by default; unpaid, it shows the unknown
        // error and leaves the login without PRO.
        click(pro.findViewById(R.id.planPurchaseButton));
        assertNotNull(withText(content(pro), pro.getString(R.string.general_error_unknown)));
        assertFalse(main.getApp().getLogin().getPRO().has());
    }

    @Test
    public void aPaidPlanIsReportedAndShowsActiveWithItsExpiryAndAChangeIsUnpaid() {
        Qonversion.paidForTests = true;
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        Activity pro = open(main, R.id.btnPRO);
        click(pro.findViewById(R.id.planMonthlyButton));
        click(pro.findViewById(R.id.planPurchaseButton));
        // Once bought, the plan's info line shows the expiry text in place of its price, which is
        // hidden.
        waitFor(() -> text(pro, R.id.planMonthlyInfo).startsWith(pro.getString(R.string.pro_plan_expiry_to)));
        assertEquals(View.GONE, pro.findViewById(R.id.planMonthlyPrice).getVisibility());
        // The balance goes from 500 to 600 after the monthly plan is bought.
        assertEquals("600 NEO", balanceAfterUpdate(main));
        assertTrue(main.getApp().getLogin().getPRO().has());
        // The shown expiry is the prefix, a space, and the date kept in the login.
        assertEquals(pro.getString(R.string.pro_plan_expiry_to) + " " + main.getApp().getLogin().getPRO().getExpiry().getDate(),
                text(pro, R.id.planMonthlyInfo));

        // Changing the plan goes through updatePurchase, which the billing stand-in answers unpaid.
        Qonversion.paidForTests = false;
        click(pro.findViewById(R.id.planYearlyButton));
        click(pro.findViewById(R.id.planPurchaseButton));
        assertNotNull(withText(content(pro), pro.getString(R.string.general_error_unknown)));
        // After the failed change, the plan id is still the one from the first purchase.
        assertEquals("1", main.getApp().getLogin().getPRO().getPlan().getID());

    }

    @Test
    public void aCancelledPurchaseLeavesTheScreenAsItWas() {
        // With the cancel flag set, both purchases end quietly: no error is shown, the screens
        // stay open and the balance does not change.
        Qonversion.canceledForTests = true;
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        Activity neo = open(main, R.id.userBalanceNeoPayin);
        click(neo.findViewById(R.id.level3buy));
        // open is called on main again; it shows the account sheet anew and starts the PRO screen.
        Activity pro = open(main, R.id.btnPRO);
        click(pro.findViewById(R.id.planPurchaseButton));
        for (Activity a : new Activity[]{neo, pro}) {
            assertNull(withText(content(a), a.getString(R.string.general_error_unknown)));
            assertFalse(a.isFinishing());
        }
        assertEquals("+ 1500 NEO as a bonus", text(pro, R.id.planYearlyInfo));
        assertEquals("500 NEO", balanceAfterUpdate(main));
    }

    @Test
    public void aNewPushTokenIsKeptAndSentWithTheNextRequest() throws Exception {
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        // The list is synchronized because the proxy's handler adds to it from its own thread
        // while the test reads it.
        List<String> received = Collections.synchronizedList(new ArrayList<>());
        HttpServer proxy = recordingProxy(received);
        try {
            // The token reaches the server only with a later request, which the search tab tap
            // causes.
            Robolectric.buildService(Push.class).create().get().onNewToken("token-from-firebase-7");
            click(main.findViewById(R.id.tab_search));
            waitFor(() -> !received.isEmpty());
            // The body is multipart form data: the pattern finds the token_push field, skips its
            // remaining header lines up to the blank line, and expects the token as the value;
            // (?s) lets the dots match across lines.
            assertTrue(received.get(0).matches("(?s).*name=\"token_push\"[^\\r]*\\r\\n(\\S[^\\r]*\\r\\n)*\\r\\ntoken-from-firebase-7\\r\\n.*"));
        } finally {
            // Stopping with a delay of 0 closes the proxy at once, and the finally block does this
            // even when the wait fails.
            proxy.stop(0);
        }
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensTheMainScreen() {
        Push push = Robolectric.buildService(Push.class).create().get();
        // Type 2 gets the like ticker, and the title comes from the message's title field.
        push.onMessageReceived(new RemoteMessage(message("2")));
        Notification n = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals(push.getString(R.string.push_notification_ticker_event_like), n.tickerText.toString());
        assertEquals("Bob liked your book", n.extras.getString(Notification.EXTRA_TITLE));
        // The tap intent opens the main screen and carries the event fields as string extras.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ActivityMain.class.getName(), tap.getComponent().getClassName());
        assertEquals("41", tap.getStringExtra("event_id"));
        assertEquals("2", tap.getStringExtra("event_type_id"));
        assertEquals("2", tap.getStringExtra("event_from_user_id"));
        // Posting the notification also creates the general channel.
        assertNotNull(notifications().getNotificationChannel(Push.CHANNEL_GENERAL_ID));

        // A type without its own ticker keeps the general one; the new notification replaces the old.
        push.onMessageReceived(new RemoteMessage(message("9")));
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        assertEquals(push.getString(R.string.push_notification_ticker_general),
                shadowOf(notifications()).getAllNotifications().get(0).tickerText.toString());
    }

    @Test
    public void aMessageMissingAKeyOrFromTheOpenDialogueGivesNoNotification() {
        Push push = Robolectric.buildService(Push.class).create().get();
        // Each of the six fields is removed in turn from a fresh map, image included, and none of
        // these messages may post a notification.
        for (String key : message("11").keySet()) {
            Map<String, String> data = message("11");
            data.remove(key);
            push.onMessageReceived(new RemoteMessage(data));
        }
        // A message from the user whose dialogue is open, id 2 as in the message, is dropped too,
        // so the count stays at 0.
        new Cache(RuntimeEnvironment.getApplication()).set("active_dialog_user_id", "2");
        push.onMessageReceived(new RemoteMessage(message("11")));
        assertEquals(0, shadowOf(notifications()).size());

        // With a different dialogue open, the same message posts a notification with the message
        // ticker.
        new Cache(RuntimeEnvironment.getApplication()).set("active_dialog_user_id", "3");
        push.onMessageReceived(new RemoteMessage(message("11")));
        assertEquals(push.getString(R.string.push_notification_ticker_event_message),
                shadowOf(notifications()).getAllNotifications().get(0).tickerText.toString());
    }

    @Test
    public void startUpActivatesAnalyticsAndTheAssetFontsAreTheTextFaces() {
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        // Launching activates the analytics library.
        assertTrue(YandexMetrica.isActivated());
        // A typeface made from an asset keeps the asset's path as its family name in the shadow,
        // so that path names the font in use.
        assertEquals("fonts/default-regular.ttf", font(((TextView) main.findViewById(R.id.btnUpdate)).getTypeface()));
        assertEquals("fonts/default-bold.ttf", font(main.getApp().getSettings().getTypeface("default-bold")));
        assertEquals("fonts/default-regular.ttf", font(main.getApp().getSettings().getTypeface("default-regular")));
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the account sheet's button (as the own profile opens the sheet) and shows the purchase screen it launches. */
    private static Activity open(ActivityMain main, int button) {
        ((FragmentBase) current(main)).showMenuAccount();
        // The fragment itself shows the account sheet, as the own profile would; the cast requires
        // the current fragment to be a FragmentBase.
        click(ShadowDialog.getLatestDialog().findViewById(button));
        // The button starts the purchase screen for a result, and its intent is taken off main's
        // queue.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        try {
            // The class named in the intent is built with that intent and set up through resume,
            // since Robolectric does not run the activities that main starts.
            Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            // A class name that cannot be loaded fails the test.
            throw new AssertionError(e);
        }
    }

    /** The NEO balance in the login after the app has fetched it again from the server. */
    private static String balanceAfterUpdate(ActivityMain main) {
        boolean[] done = {false};
        // Waits for the login to fetch the user again, so the balance comes from the server rather
        // than from what was held before.
        main.getApp().getLogin().update(r -> done[0] = true);
        waitFor(() -> done[0]);
        return main.getApp().getLogin().getUser().getBalance().getNeo().getFormatted();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String font(Typeface typeface) {
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Map<String, String> message(String type) {
        // Each call builds a new map, so a test can remove a key without affecting the next
        // message.
        Map<String, String> data = new HashMap<>();
        data.put("event_id", "41");
        data.put("event_type_id", type);
        data.put("event_from_user_id", "2");
        data.put("title", "Bob liked your book");
        data.put("text", "The Sea of Glass");
        data.put("image", "");
        return data;
    }

    /** A proxy in front of the server stand-in that records each request body it passes on. */
    private HttpServer recordingProxy(List<String> received) throws Exception {
        // Read before the property is changed, so the proxy forwards to the server the app has
        // been using.
        String target = System.getProperty("api.url");
        // Port 0 on the loopback address picks a free port.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A single context at the root path handles every request path.
        proxy.createContext("/", ex -> {
            // The body is read in full, recorded as UTF-8, and then forwarded unchanged.
            byte[] body = ex.getRequestBody().readAllBytes();
            received.add(new String(body, StandardCharsets.UTF_8));
            // Each request is posted to the saved base address; setDoOutput makes the connection
            // send a POST.
            HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
            c.setDoOutput(true);
            // The content type is copied because a multipart body cannot be parsed without its
            // boundary.
            c.setRequestProperty("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
            c.getOutputStream().write(body);
            byte[] answer = c.getInputStream().readAllBytes();
            // The answer goes back with status 200 and the upstream body; other response headers
            // are not passed on.
            ex.sendResponseHeaders(200, answer.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(answer); }
        });
        proxy.start();
        // From here on, the app's requests go through the proxy; the caller stops it when done.
        System.setProperty("api.url", "http://127.0.0.1:" + proxy.getAddress().getPort() + "/");
        return proxy;
    }
}
