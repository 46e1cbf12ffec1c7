/*
 * Robolectric tests drive the main activity through profiles, notifications, dialogues and
 * messages, and assert what each screen shows. A second client posts form requests straight to the
 * local server, so the server changes as if another device acted; most tests do this before
 * launching, so the first load already sees the change. Helpers find the primary navigation
 * fragment, search visible text, force a RecyclerView layout so rows exist, and fire a text link
 * through its movement method by reflection. Many steps are followed by settle() before anything
 * is asserted.
 */
package org.evvavan.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.evvavan.app.android.core.WebInterface;
import org.evvavan.app.android.ui.activity.ActivityDialog;
import org.evvavan.app.android.ui.activity.ActivityMain;
import org.evvavan.app.android.ui.activity.ActivityWeb;
import org.evvavan.app.android.ui.activity.authorization.ActivityWelcome;
import org.evvavan.app.android.ui.activity.purchase.ActivityPurchaseNEO;
import org.evvavan.app.android.ui.activity.purchase.ActivityPurchasePRO;
import org.evvavan.app.android.ui.fragment.FragmentBook;
import org.evvavan.app.android.ui.fragment.FragmentDialog;
import org.evvavan.app.android.ui.fragment.FragmentDialogues;
import org.evvavan.app.android.ui.fragment.FragmentNotifications;
import org.evvavan.app.android.ui.fragment.FragmentPosts;
import org.evvavan.app.android.ui.fragment.FragmentUser;
import org.evvavan.app.android.ui.fragment.FragmentUsers;
import org.evvavan.app.android.ui.fragment.FragmentWeb;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;

/** Profiles, notifications, dialogues and messages, each run from the program's start. */
public class SocialTest extends AppTest {

    // ------------------------------------------------------------------ helpers

    /** The event bus outlives a test: dialogs and screens left open by earlier tests would take its back presses. */
    static FragmentBase current(ActivityMain a) {
        // Walks from the navigation host fragment to its child manager's primary fragment; the
        // cast fails if that screen is not a FragmentBase, and a missing host throws a
        // NullPointerException.
        return (FragmentBase) a.getSupportFragmentManager().findFragmentById(R.id.mainNavigationFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Throws a NullPointerException when the fragment has no view yet or any more.
     */
    static View view(Fragment f, int id) { return f.getView().findViewById(id); }

    /**
     * Throws a ClassCastException unless the id names a TextView.
     */
    static String text(Fragment f, int id) { return String.valueOf(((TextView) view(f, id)).getText()); }

    /** The last shown TextView with this text (dialogs are added last). */
    static TextView find(View v, String text) {
        // Only views that are shown and whose text matches exactly count, so hidden screens and
        // views that are not attached are skipped.
        TextView found = v instanceof TextView && v.isShown() && text.equals(String.valueOf(((TextView) v).getText())) ? (TextView) v : null;
        // Depth-first in child order, and every later match replaces the earlier one, so a match
        // inside a child wins over its parent and the last one in drawing order is returned.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) found = t;
        }
        return found;
    }

    /**
     * The int is a string resource id, and it doubles as the failure message, so a missing label
     * is reported by its text.
     */
    static void tap(Activity a, int string) {
        TextView t = find(a.getWindow().getDecorView(), a.getString(string));
        assertNotNull(a.getString(string), t);
        click(t);
    }

    /**
     * An exact 1080 by 1920 measure and layout makes the list bind view holders for its visible
     * rows; without it, view-holder lookups return null.
     */
    static RecyclerView list(Fragment f, int id) {
        RecyclerView rv = (RecyclerView) view(f, id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static View row(Fragment f, int listId, int position, int id) {
        RecyclerView rv = list(f, listId);
        // scrollToPosition only records the target, so list() runs a second layout to bind the
        // holder at that position. A position past the adapter's count leaves the lookup null, and
        // the chained call then throws.
        rv.scrollToPosition(position);
        list(f, listId);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps the index-th link of a text: its movement method hands the link on as it does for a tap. */
    static void tapLink(TextView tv, int index) throws Exception {
        // pressLink plus settle(); callers that must watch the results arrive one by one call
        // pressLink alone.
        pressLink(tv, index);
        settle();
    }

    static void pressLink(TextView tv, int index) throws Exception {
        // The text must be a Spannable; a plain String fails the cast.
        Spannable s = (Spannable) tv.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        // getSpans gives no order, so sorting by start makes index 0 the leftmost link.
        Arrays.sort(spans, Comparator.comparingInt(s::getSpanStart));
        // The private dispatchUrlClick is the step a real tap ends in. invoke fails if the view's
        // movement method is not a BetterLinkMovementMethod, and an index past the last link
        // throws ArrayIndexOutOfBoundsException.
        Method dispatch = BetterLinkMovementMethod.class.getDeclaredMethod("dispatchUrlClick", TextView.class, ClickableSpan.class);
        dispatch.setAccessible(true);
        dispatch.invoke(tv.getMovementMethod(), tv, spans[index]);
    }

    /** Another client of the server (plain HTTP), e.g. bob's phone. */
    JSONObject post(String... kv) {
        // Any failure (connection, an HTTP error status that makes getInputStream throw, or a
        // reply that is not JSON) becomes an AssertionError, so the test fails right at this call.
        try {
            StringBuilder body = new StringBuilder();
            // kv holds key, value pairs; only values are URL-encoded. For example, ("resource",
            // "social", "action", "x") gives "resource=social&action=x". An odd count reads past
            // the end and fails.
            for (int i = 0; i < kv.length; i += 2)
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/").openConnection();
            // Setting doOutput makes HttpURLConnection send a POST.
            c.setDoOutput(true);
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) { throw new AssertionError(e); }
    }

    /** Bob signs in on his own device; the answer holds the session to post with. */
    String[] bob() throws Exception {
        // The login reply's "login" object carries the uid and utoken of the second account.
        JSONObject login = post("resource", "authorization", "action", "login_by_email", "email", "bob@example.test", "password", "bob12345").getJSONObject("login");
        // Entries 0 to 3 are the session pairs, which some tests reuse with their own action; the
        // rest address a message to user 1, the account the app signs in as.
        return new String[]{"uid", login.getString("uid"), "utoken", login.getString("utoken"), "resource", "social", "action", "user_message_add", "user_id", "1"};
    }

    JSONObject bobSays(String[] bob, String text) {
        // copyOf adds two null slots for the "text" pair and leaves the session array unchanged,
        // so one login can send many messages.
        String[] kv = Arrays.copyOf(bob, bob.length + 2);
        kv[bob.length] = "text";
        kv[bob.length + 1] = text;
        return post(kv);
    }

    /**
     * Returns whatever fragment is primary after the click, so callers can check the type of the
     * screen reached.
     */
    static FragmentBase open(ActivityMain a, int button) {
        click(view(current(a), button));
        return current(a);
    }

    /** From home, the dialogues list, then the dialogue at this row. */
    static FragmentBase dialog(ActivityMain a, int position) {
        // position counts rows of the dialogues list, newest dialogue first.
        FragmentBase dialogues = open(a, R.id.btnDialogues);
        click(row(dialogues, R.id.mainRecyclerView, position, R.id.btnDialog));
        return current(a);
    }

    // ------------------------------------------------------------------ profile

    @Test
    public void ownProfileTabsEditAndPromote() {
        // All tests start from the same server data, so the numbers below hold only for a fresh
        // run.
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        click(a.findViewById(R.id.tab_user));
        FragmentBase f = current(a);
        assertTrue(f instanceof FragmentUser);
        assertEquals("@alice", text(f, R.id.toolbarUserUsername));
        assertEquals("Alice Reed", text(f, R.id.userFullname));
        TabLayout tabs = (TabLayout) view(f, R.id.tabs);
        // Your own profile has five tabs; another user's has four, as checked further down.
        assertEquals(5, tabs.getTabCount());
        // drafts first on your own profile
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(1, list(f, R.id.feedRV).getAdapter().getItemCount());
        // The second list is loaded when its tab is selected, hence settle() before counting its
        // rows.
        tabs.getTabAt(2).select();
        settle();
        assertEquals(2, list(f, R.id.feedRV).getAdapter().getItemCount());

        assertEquals(a.getString(R.string.general_edit_profile), text(f, R.id.btnAction));
        click(view(f, R.id.btnAction));
        // getNextStartedActivityForResult removes the recorded start, so each check here reads the
        // activity started by the click just before it.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ActivityWeb.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("nb__url").endsWith("/account/settings/"));

        click(view(f, R.id.userPromo));
        // The select button is found beside the option's title, inside the title's parent row.
        click(((View) find(a.getWindow().getDecorView(), "Home carousel, 1 day").getParent()).findViewById(R.id.btnSelect));
        settle();
        // The balance starts at 500 (see the next test), so the one-day option cost 50.
        assertEquals("450", a.getApp().getLogin().getUser().getBalance().getNeo().getValue());
        assertNotNull(find(a.getWindow().getDecorView(), a.getString(R.string.general_promo_profile_success)));
    }

    @Test
    public void ownMenuBalancesAndItems() {
        // The self menu shows in an overlay inside the profile fragment, so its views are found
        // through the fragment.
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        click(a.findViewById(R.id.tab_user));
        FragmentBase f = current(a);
        click(view(f, R.id.toolbarMenuSelf));
        assertEquals(View.VISIBLE, view(f, R.id.overlay).getVisibility());
        assertEquals("500 NEO", text(f, R.id.userBalanceNeoValue));
        assertEquals(View.GONE, view(f, R.id.userBalanceRealView).getVisibility());

        // Starts are read back in the order they were made; each call consumes one.
        click(view(f, R.id.userBalanceNeoPayin));
        assertEquals(ActivityPurchaseNEO.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(view(f, R.id.btnPRO));
        assertEquals(ActivityPurchasePRO.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(view(f, R.id.userBalanceRealPayout));
        assertTrue(shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("nb__url").endsWith("/account/payout/"));
        click(view(f, R.id.btnEditProfile));
        assertTrue(shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("nb__url").endsWith("/account/settings/"));
        // The help opens a dialog that only closes with OK; left open, it would hold the texts
        // later lookups search.
        click(view(f, R.id.userBalanceNeoHelp));
        tap(a, R.string.general_ok);
        click(view(f, R.id.btnCopyLink));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://reader.example/alice/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(view(f, R.id.btnStats));
        assertTrue(current(a) instanceof FragmentWeb);
        // Back from the statistics web screen must return to the profile before logout is tapped.
        a.onBackPressed();
        settle();

        click(view(current(a), R.id.btnLogout));
        // Logout asks for confirmation, and only the confirmed tap starts the welcome activity, as
        // a plain start.
        tap(a, R.string.header_profile_action_logout);
        assertEquals(ActivityWelcome.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cisLoginShowsTheRealBalanceAndPurchasesTab() {
        // The third account has a real-money balance, which adds a balance row and one more
        // notifications tab.
        ActivityMain a = launchLoggedIn("carol@example.test", "carol123");
        click(a.findViewById(R.id.tab_user));
        assertEquals(View.VISIBLE, view(current(a), R.id.userBalanceRealView).getVisibility());
        assertEquals("250 ₽", text(current(a), R.id.userBalanceRealValue));
        click(a.findViewById(R.id.tab_home));
        FragmentBase n = open(a, R.id.btnNotifications);
        TabLayout tabs = (TabLayout) view(n, R.id.toolbarTabs);
        // Seven tabs here against six for the first account; the extra last tab holds no entries,
        // so its placeholder shows.
        assertEquals(7, tabs.getTabCount());
        tabs.getTabAt(6).select();
        settle();
        assertEquals(View.VISIBLE, view(n, R.id.placeholder).getVisibility());
    }

    @Test
    public void anotherProfileFollowReportLinkInfoFollowersMessage() {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        FragmentBase dialogues = open(a, R.id.btnDialogues);
        // Row 1 of the dialogues is the second account; its menu leads to that user's profile.
        click(row(dialogues, R.id.mainRecyclerView, 1, R.id.btnMenu));
        tap(a, R.string.dialogues_open_user);
        FragmentBase f = current(a);
        assertEquals("@bob", text(f, R.id.toolbarUserUsername));
        assertEquals(4, ((TabLayout) view(f, R.id.tabs)).getTabCount());
        assertEquals(4, list(f, R.id.feedRV).getAdapter().getItemCount());
        assertEquals("2", text(f, R.id.userCounterSubscribersValue));

        // unfollow from the menu, follow with the button
        click(view(f, R.id.toolbarMenu));
        // Unfollowing drops the counter from 2 to 1 and turns the action button into follow;
        // following again restores 2 and the button then offers a message.
        tap(a, R.string.general_subscribe_remove);
        assertEquals("1", text(f, R.id.userCounterSubscribersValue));
        assertEquals(a.getString(R.string.general_subscribe_add), text(f, R.id.btnAction));
        click(view(f, R.id.btnAction));
        assertEquals("2", text(f, R.id.userCounterSubscribersValue));
        assertEquals(a.getString(R.string.general_message), text(f, R.id.btnAction));

        click(view(f, R.id.toolbarMenu));
        tap(a, R.string.general_copy_link);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://reader.example/bob/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Each report reason is reached again through the menu and must end in the same toast.
        for (int reason : new int[]{R.string.general_report_reason_spam, R.string.general_report_reason_adult, R.string.general_report_reason_copyright}) {
            click(view(f, R.id.toolbarMenu));
            tap(a, R.string.general_report);
            tap(a, reason);
            assertEquals(a.getString(R.string.general_report_will_considered), ShadowToast.getTextOfLatestToast());
        }

        click(view(f, R.id.userPhoto));
        assertEquals("Bob Stone", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fullname)).getText().toString());
        // The photo dialog is closed so it does not hold the texts the next steps search.
        ShadowDialog.getLatestDialog().dismiss();

        click(view(f, R.id.userCounterSubscribers));
        FragmentBase users = current(a);
        assertTrue(users instanceof FragmentUsers);
        // Both lists match the profile's counters: 2 followers and 1 subscription.
        assertEquals(2, list(users, R.id.feedRV).getAdapter().getItemCount());
        a.onBackPressed();
        settle();
        click(view(f, R.id.userCounterSubscriptions));
        assertEquals(1, list(current(a), R.id.feedRV).getAdapter().getItemCount());
        a.onBackPressed();
        settle();

        // Now that the user is followed, the action button opens the dialogue with that user.
        click(view(f, R.id.btnAction));
        assertTrue(current(a) instanceof FragmentDialog);
        assertEquals("Bob Stone", text(current(a), R.id.toolbarUserFullname));
    }

    @Test
    public void profileByUsernameFromALinkInAMessage() throws Exception {
        // The message is sent before launch, so it is the newest message of the newest dialogue:
        // row 0 of both lists.
        bobSays(bob(), "Read her: https://neobook.org/carol/");
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        FragmentBase d = dialog(a, 0);
        // Link 0 carries a username, not an id; the profile opened must be that user's, not yet
        // followed.
        tapLink((TextView) row(d, R.id.messagesRecyclerView, 0, R.id.text), 0);
        FragmentBase f = current(a);
        assertTrue(f instanceof FragmentUser);
        assertEquals("@carol", text(f, R.id.toolbarUserUsername));
        assertEquals("Carol Ivanova", text(f, R.id.userFullname));
        assertEquals(a.getString(R.string.general_subscribe_add), text(f, R.id.btnAction));
    }

    @Test
    public void aProfileByUsernameAnsweredInTheBackgroundLoadsThatUsersFeed() throws Exception {
        bobSays(bob(), "Read her: https://neobook.org/carol/");
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        FragmentBase d = dialog(a, 0);
        // Only the link is pressed; the loop below runs main-looper tasks one at a time until the
        // profile is resumed, before its data can arrive.
        pressLink((TextView) row(d, R.id.messagesRecyclerView, 0, R.id.text), 0);
        // the app is left as soon as the profile shows, before its answer comes in
        while (!(current(a) instanceof FragmentUser && current(a).isResumed())) shadowOf(Looper.getMainLooper()).runOneTask();
        // Pausing and resuming the launched activity makes the answers arrive while it is paused;
        // the profile must still show that user's name, a feed of two and one follower.
        launched.pause();
        settle();
        launched.resume();
        settle();
        FragmentBase f = current(a);
        assertEquals("Carol Ivanova", text(f, R.id.userFullname));
        assertEquals(2, list(f, R.id.feedRV).getAdapter().getItemCount());
        click(view(f, R.id.userCounterSubscribers));
        assertEquals(1, list(current(a), R.id.feedRV).getAdapter().getItemCount());
    }

    @Test
    public void profileByIdFromTheWebBridge() {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        click(a.findViewById(R.id.tab_user));
        click(view(current(a), R.id.btnStats));
        // The object the WebView registered under the JavaScript name "web"; calling it directly
        // stands in for the page's script.
        WebInterface web = (WebInterface) shadowOf((WebView) view(current(a), R.id.web)).getJavascriptInterface("web");
        web.eLoadUser("2");
        // waitFor polls until the profile of user 2 is loaded; another user's profile shows the
        // plain menu.
        waitFor(() -> current(a) instanceof FragmentUser && text(current(a), R.id.toolbarUserUsername).equals("@bob"));
        FragmentBase f = current(a);
        assertEquals(View.VISIBLE, view(f, R.id.toolbarMenu).getVisibility());
        // an id is not a username: your own id opens your own profile
        a.onBackPressed();
        settle();
        // Id 1 is the signed-in account, so the self menu and the edit button must show instead.
        web.eLoadUser("1");
        waitFor(() -> current(a) instanceof FragmentUser && text(current(a), R.id.toolbarUserUsername).equals("@alice"));
        f = current(a);
        assertEquals(View.VISIBLE, view(f, R.id.toolbarMenuSelf).getVisibility());
        assertEquals(a.getString(R.string.general_edit_profile), text(f, R.id.btnAction));
    }

    // ------------------------------------------------------------------ notifications

    @Test
    public void notificationTabsListTheirKindPaged() throws Exception {
        String[] bob = bob();
        // Each unfollow and follow pair by the second account adds notifications for user 1;
        // twelve pairs on top of ten seeded entries give 22 in the first tab.
        for (int i = 0; i < 12; i++) {
            post(bob[0], bob[1], bob[2], bob[3], "resource", "social", "action", "user_subscribe_remove", "user_id", "1");
            post(bob[0], bob[1], bob[2], bob[3], "resource", "social", "action", "user_subscribe_add", "user_id", "1");
        }
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        FragmentBase n = open(a, R.id.btnNotifications);
        assertTrue(n instanceof FragmentNotifications);
        TabLayout tabs = (TabLayout) view(n, R.id.toolbarTabs);
        assertEquals(6, tabs.getTabCount());
        RecyclerView rv = list(n, R.id.notifications);
        // The first page holds 20; scrolling to row 19 loads the next, adding the last 2, for 22.
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.scrollToPosition(19);
        list(n, R.id.notifications);
        settle();
        assertEquals(10 + 12, rv.getAdapter().getItemCount());

        tabs.getTabAt(2).select();
        settle();
        // Tab 2 lists only likes: 4 seeded entries, each label starting with the like text.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(((TextView) row(n, R.id.notifications, 0, R.id.label)).getText().toString().startsWith(a.getString(R.string.general_notification_you_label_like)));
        settle();
        tabs.getTabAt(4).select();
        settle();
        // Tab 4 starts empty, so its placeholder shows.
        assertEquals(View.VISIBLE, view(n, R.id.placeholder).getVisibility());
        // tapping the current tab again refreshes it
        post(bob[0], bob[1], bob[2], bob[3], "resource", "social", "action", "post_comment_add", "post_id", "1", "reply_comment_id", "2", "text", "Thanks!");
        tabs.getTabAt(4).select();
        settle();
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void aNotificationOpensTheUserPostBookOrReaderItNames() throws Exception {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        FragmentBase n = open(a, R.id.btnNotifications);
        // newest first: chapter comments (dan, carol), comment (bob), like of the poem (bob), likes of the book
        click(row(n, R.id.notifications, 2, R.id.userFullname));
        assertEquals("@bob", text(current(a), R.id.toolbarUserUsername));
        a.onBackPressed();
        settle();

        // Link 0 of each label names the item; a poem opens the posts screen and a book opens the
        // book screen, both with the token from the seed data.
        tapLink((TextView) row(n, R.id.notifications, 3, R.id.label), 0);
        assertTrue(current(a) instanceof FragmentPosts);
        assertEquals("pm-morning", current(a).getNavigateBundle().getString("nb__post_token"));
        a.onBackPressed();
        settle();

        tapLink((TextView) row(n, R.id.notifications, 4, R.id.label), 0);
        assertTrue(current(a) instanceof FragmentBook);
        assertEquals("bk-sea-of-glass", current(a).getNavigateBundle().getString("nb__post_token"));
        a.onBackPressed();
        settle();

        // A chapter comment opens the book at that chapter, so a chapter token must be passed as
        // well.
        tapLink((TextView) row(n, R.id.notifications, 0, R.id.label), 0);
        assertTrue(current(a) instanceof FragmentBook);
        assertNotNull(current(a).getNavigateBundle().getString("nb__chapter_token"));
    }

    // ------------------------------------------------------------------ dialogues

    @Test
    public void dialoguesListOpenBanUnbanRemove() throws Exception {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        FragmentBase d = open(a, R.id.btnDialogues);
        assertTrue(d instanceof FragmentDialogues);
        // Two seeded dialogues; row 1 belongs to the second account.
        assertEquals(2, list(d, R.id.mainRecyclerView).getAdapter().getItemCount());
        assertEquals("Bob Stone", ((TextView) row(d, R.id.mainRecyclerView, 1, R.id.userName)).getText().toString());

        click(row(d, R.id.mainRecyclerView, 1, R.id.btnMenu));
        tap(a, R.string.general_ban_add);
        assertEquals(a.getString(R.string.user_ban_add_complete), ShadowToast.getTextOfLatestToast());
        settle();
        String[] bob = bob();
        // While the ban holds, the server answers status 0 to that user's message; after it is
        // lifted, the same message gets 1.
        assertEquals(0, bobSays(bob, "Hello?").getInt("status"));
        click(row(d, R.id.mainRecyclerView, 1, R.id.btnMenu));
        tap(a, R.string.general_ban_remove);
        assertEquals(a.getString(R.string.user_ban_remove_complete), ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(1, bobSays(bob, "Hello?").getInt("status"));
        // pulled down: bob's new message puts his dialogue on top
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(view(d, R.id.refresh))).onRefresh();
        settle();
        // The new message moves that dialogue to row 0, so row 1 is now the other dialogue.
        assertEquals("Bob Stone", ((TextView) row(d, R.id.mainRecyclerView, 0, R.id.userName)).getText().toString());

        // Removing row 1 needs a second confirmation, and leaves only the dialogue with the second
        // account.
        click(row(d, R.id.mainRecyclerView, 1, R.id.btnMenu));
        tap(a, R.string.dialogues_remove_dialog);
        tap(a, R.string.general_remove);
        assertEquals(1, list(d, R.id.mainRecyclerView).getAdapter().getItemCount());
        click(row(d, R.id.mainRecyclerView, 0, R.id.btnDialog));
        assertTrue(current(a) instanceof FragmentDialog);
        assertEquals("Bob Stone", text(current(a), R.id.toolbarUserFullname));
    }

    // ------------------------------------------------------------------ messages

    @Test
    public void messagesPagedSendAndReceive() throws Exception {
        String[] bob = bob();
        // Twenty messages sent before launch make a full first page of 20 in the newest dialogue.
        for (int i = 1; i <= 20; i++) bobSays(bob, "Line " + i);
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        FragmentBase d = dialog(a, 0);
        RecyclerView rv = list(d, R.id.messagesRecyclerView);
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.scrollToPosition(19);
        list(d, R.id.messagesRecyclerView);
        settle();
        // Scrolling to row 19 loads the older page: the 4 seeded messages, for 24.
        assertEquals(24, rv.getAdapter().getItemCount());

        TextView field = (TextView) view(d, R.id.fieldMessage);
        // Text of only spaces is rejected, and so is text of 2049 characters, so the limit is at
        // most 2048. The field is not cleared by either, and the list stays at 24.
        field.setText("   ");
        view(d, R.id.btnMessageSend).performClick();
        assertEquals(a.getString(R.string.dialog_error_message_empty), ShadowToast.getTextOfLatestToast());
        field.setText(new String(new char[2049]).replace('\0', 'x'));
        view(d, R.id.btnMessageSend).performClick();
        assertEquals(a.getString(R.string.dialog_error_message_length), ShadowToast.getTextOfLatestToast());

        field.setText("Hi Bob");
        click(view(d, R.id.btnMessageSend));
        // Sending adds the message as row 25 and empties the field.
        waitFor(() -> rv.getAdapter().getItemCount() == 25);
        assertEquals("", field.getText().toString());
        bobSays(bob, "Hi Alice");
        // A message from the server appears without a refresh, as row 0, the newest.
        waitFor(() -> rv.getAdapter().getItemCount() == 26);
        assertEquals("Hi Alice", ((TextView) row(d, R.id.messagesRecyclerView, 0, R.id.text)).getText().toString());
    }

    @Test
    public void onlineStatusIsPolledWhileOpenOnly() throws Exception {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        // Row 1 is the second account's dialogue, since nothing new was sent before launch.
        FragmentBase d = dialog(a, 1);
        assertEquals(a.getString(R.string.general_nodata), text(d, R.id.toolbarUserStatus));
        // Signing in from the other client makes the second account online, which the open screen
        // picks up by polling.
        bob();
        waitFor(() -> text(d, R.id.toolbarUserStatus).equals(a.getString(R.string.status_online)));
        assertEquals(View.VISIBLE, view(d, R.id.toolbarUserOnline).getVisibility());

        a.onBackPressed();
        // After leaving the screen, six seconds of main-looper time pass; the check below holds
        // only if no task is still scheduled past the current uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle();
        // nothing left scheduled for later: the poll stopped with the screen
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis());
    }

    @Test
    public void activityDialogLoadsSendsAndReceives() throws Exception {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        // The activity takes the user id, full name and photo from these extras instead of from
        // the dialogues list.
        Intent intent = new Intent(a, ActivityDialog.class).putExtra("nb__user_id", "2")
                .putExtra("nb__user_fullname", "Bob Stone").putExtra("nb__user_photo", "https://cdn.library.example/i/default/camera.png");
        // setup() runs the activity through create, start and resume, as a launch would.
        ActivityDialog d = Robolectric.buildActivity(ActivityDialog.class, intent).setup().get();
        settle();
        assertEquals("Bob Stone", ((TextView) d.findViewById(R.id.toolbarUserFullname)).getText().toString());
        RecyclerView rv = d.findViewById(R.id.messagesRecyclerView);
        // Four messages are seeded for this user.
        assertEquals(4, rv.getAdapter().getItemCount());
        ((TextView) d.findViewById(R.id.fieldMessage)).setText("From the chat screen");
        click(d.findViewById(R.id.btnMessageSend));
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        // bob() signs in first, so the same step brings both the incoming message and the online
        // status.
        bobSays(bob(), "Got it");
        waitFor(() -> rv.getAdapter().getItemCount() == 6);
        waitFor(() -> ((TextView) d.findViewById(R.id.toolbarUserStatus)).getText().toString().equals(d.getString(R.string.status_online)));
    }
}
