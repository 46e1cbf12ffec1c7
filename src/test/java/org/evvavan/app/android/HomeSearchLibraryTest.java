/*
 * UI tests for the home, search and library screens and for the post and user lists, driving an
 * ActivityMain opened through launchLoggedIn. Views are found in two ways: find looks only inside
 * the current navigation fragment's view, while text and edit scan the whole window so they also
 * reach dialogs. Checks compare navigation destination ids, visibility flags and adapter item
 * counts, waiting through waitFor and settle before counting. Some tests set up data by calling
 * the server over HTTP, or read its state through reflection, so that what the screens show can be
 * compared with it.
 */
package org.evvavan.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import org.evvavan.app.android.ui.activity.ActivityMain;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;

/**
 * Each test starts its own activity through launchLoggedIn, so it begins from the account's start
 * screen rather than from the previous test's state.
 */
public class HomeSearchLibraryTest extends AppTest {

    // ------------------------------------------------------------------ helpers

    private static FragmentBase fragment(ActivityMain a) {
        // The nav host's child fragment manager names the destination being shown as its primary
        // navigation fragment; the cast fails if that fragment is not a FragmentBase.
        return (FragmentBase) a.getSupportFragmentManager().findFragmentById(R.id.mainNavigationFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static int destination(ActivityMain a) {
        // Compared against R.id destination ids to tell which screen navigation has reached.
        return a.getNavigator().getCurrentDestination().getId();
    }

    private static <T extends View> T find(ActivityMain a, int id) {
        // This searches only the current fragment's own view, so it cannot see the bottom bar or
        // dialogs; those are reached with a.findViewById, text or edit instead.
        return fragment(a).getView().findViewById(id);
    }

    /** The shown text view (last added first, so a dialog on top wins) whose text is the given one. */
    private static TextView text(Activity a, String s) {
        // The tree is flattened into a pre-order list, so views added later, and deeper ones, come
        // after their parents and earlier siblings.
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        // Scanning backwards returns the last matching view in that order; isShown also rejects
        // views whose ancestors are hidden.
        for (int i = all.size() - 1; i >= 0; i--)
            if (all.get(i) instanceof TextView && all.get(i).isShown() && s.contentEquals(((TextView) all.get(i)).getText()))
                return (TextView) all.get(i);
        return null;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        // Depth-first recursion: each group adds itself before its children, in child-index order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private static void tap(Activity a, int stringId) {
        TextView t = text(a, a.getString(stringId));
        // The string itself is the failure message, so a missing button names the text that was
        // looked for.
        assertNotNull(a.getString(stringId), t);
        click(t);
    }

    private static EditText edit(Activity a) {
        List<View> all = new ArrayList<>();
        collect(a.getWindow().getDecorView(), all);
        // The same backwards scan as text, so the input of the newest dialog is returned ahead of
        // any field underneath it.
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i) instanceof EditText && all.get(i).isShown()) return (EditText) all.get(i);
        return null;
    }

    private static int count(RecyclerView rv) {
        // A list with no adapter yet counts as 0, so waitFor conditions can poll it before loading
        // finishes without a NullPointerException.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The list holds n items, also after its next page came back. */
    private static void shows(RecyclerView rv, int n) {
        // After the count is first reached, settle lets any pending work run, and the second
        // assertion fails if a later page changed the count again.
        waitFor(() -> count(rv) == n);
        settle();
        assertEquals(n, count(rv));
    }

    private static String titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // This only works for lists whose adapter is an AdapterLoadable holding ModelPost items;
        // any other list throws ClassCastException.
        for (Object m : ((org.evvavan.app.android.ui.adapter.AdapterLoadable) rv.getAdapter()).getItems())
            out.add(((org.evvavan.app.android.model.ModelPost) m).getTitle());
        // List.toString gives a form like "[A, B]", which tests compare as one string, so the
        // order of items matters.
        return out.toString();
    }

    private static void openItem(RecyclerView rv) {
        // Waits until at least one row is laid out before tapping the first child.
        waitFor(() -> rv.getChildCount() > 0);
        click(rv.getChildAt(0));
    }

    // ------------------------------------------------------------------ home

    @Test
    public void homeShowsCountersCarouselsAndFeed() {
        // The account is logged in and the app opens on the home destination.
        ActivityMain a = launchLoggedIn("bob@example.test", "bob12345");
        assertEquals(R.id.fragmentHome, destination(a));
        // Counters and carousels are read only once the preloader is gone, after the home data has
        // loaded.
        waitFor(() -> find(a, R.id.preloader).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, find(a, R.id.counterNotifications).getVisibility());
        // The account's seeded data gives exactly one unread message.
        assertEquals("1", ((TextView) find(a, R.id.counterMessages)).getText().toString());
        int[] carousels = {R.id.booksFeatured, R.id.booksPromo, R.id.usersPromo, R.id.booksPopular, R.id.booksNew,
                R.id.poemsPromo, R.id.usersPopular, R.id.blogsPromo};
        // Every one of the eight carousels must hold at least one item.
        for (int id : carousels) assertTrue(count(find(a, id)) > 0);

        // the feed page: the posts of those bob follows (alice's four published posts)
        click(((com.google.android.material.tabs.TabLayout) find(a, R.id.toolbarTabs)).getTabAt(1).view);
        // Tapping tab 1 should move the pager to page 1, where the feed list lives.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) find(a, R.id.viewPager)).getCurrentItem());
        RecyclerView feed = find(a, R.id.feedRV);
        // The feed must show exactly four posts.
        shows(feed, 4);

        // an item of a carousel opens its book or user
        click(((com.google.android.material.tabs.TabLayout) find(a, R.id.toolbarTabs)).getTabAt(0).view);
        // Tab 0 brings back the carousels before the first one is tapped.
        openItem(find(a, R.id.booksFeatured));
        assertEquals(R.id.fragmentBook, destination(a));
        a.onBackPressed();
        // Back plus settle returns to home so the next carousel is present before it is tapped.
        settle();
        openItem(find(a, R.id.usersPopular));
        assertEquals(R.id.fragmentUser, destination(a));
    }

    @Test
    public void homeShowsTheLastStaticPageWhenTheServerCannotBeReached() {
        ActivityMain a = launchLoggedIn("bob@example.test", "bob12345");
        waitFor(() -> find(a, R.id.preloader).getVisibility() == View.GONE);
        // Points the API at port 1 on the loopback address, so every request from the next launch
        // fails.
        System.setProperty("api.url", "http://127.0.0.1:1/");
        ActivityMain b = (ActivityMain) launch();
        // With the server out of reach, the preloader is already gone and a carousel has items, so
        // the page must come from what the first launch kept.
        assertEquals(View.GONE, find(b, R.id.preloader).getVisibility());
        assertTrue(count(find(b, R.id.booksFeatured)) > 0);
    }

    @Test
    public void themeSwitchIsKeptForTheNextStart() {
        ActivityMain a = launchLoggedIn("dan@example.test", "dan12345");
        // The light pointer shows before the switch; after one tap, a fresh launch must show the
        // dark pointer and hide the light one.
        assertEquals(View.VISIBLE, find(a, R.id.btnThemeLightPointer).getVisibility());
        click(find(a, R.id.btnTheme));
        ActivityMain b = (ActivityMain) launch();
        assertEquals(View.VISIBLE, find(b, R.id.btnThemeDarkPointer).getVisibility());
        assertEquals(View.GONE, find(b, R.id.btnThemeLightPointer).getVisibility());
    }

    @Test
    public void suggestBookSendsLongTextAndRefusesShortOne() throws Exception {
        ActivityMain a = launchLoggedIn("dan@example.test", "dan12345");
        click(find(a, R.id.btnSuggestBook));
        // The short text is rejected with an error dialog, and tapping OK closes it before the
        // second attempt.
        edit(a).setText("too short");
        tap(a, R.string.general_send);
        assertNotNull(text(a, a.getString(R.string.general_suggest_book_error)));
        tap(a, R.string.general_ok);

        click(find(a, R.id.btnSuggestBook));
        edit(a).setText("The lighthouse keeper's daughter, please");
        tap(a, R.string.general_send);
        assertNotNull(text(a, a.getString(R.string.general_suggest_book_success)));
        // The server's backend field is read by reflection to learn what was actually received.
        java.lang.reflect.Field backend = server.getClass().getDeclaredField("backend");
        backend.setAccessible(true);
        java.lang.reflect.Field sent = backend.get(server).getClass().getDeclaredField("suggestions");
        sent.setAccessible(true);
        // The list's string form must hold exactly one entry with the long text, so the refused
        // short text never reached the server.
        assertEquals("[4: The lighthouse keeper's daughter, please]", sent.get(backend.get(server)).toString());
    }

    @Test
    public void promotionEntriesOpenTheirDialogs() {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        click(find(a, R.id.btnPromoAddUser));
        // The profile promotion dialog must list the seven-day option; cancel closes it before the
        // book promotion entry is tried.
        assertNotNull(text(a, a.getString(R.string.general_promo_profile)));
        assertNotNull(text(a, "Home carousel, 7 days"));
        tap(a, R.string.general_cancel);
        click(find(a, R.id.btnPromoAddBook));
        assertNotNull(text(a, a.getString(R.string.general_promo_add_info_title)));
    }

    @Test
    public void notificationAndDialogueButtonsOpenTheirScreens() {
        ActivityMain a = launchLoggedIn("bob@example.test", "bob12345");
        click(find(a, R.id.btnNotifications));
        // The notifications button leads to its screen; back and settle return home before the
        // dialogues button is tapped.
        assertEquals(R.id.fragmentNotifications, destination(a));
        a.onBackPressed();
        settle();
        click(find(a, R.id.btnDialogues));
        assertEquals(R.id.fragmentDialogues, destination(a));
    }

    // ------------------------------------------------------------------ search

    private static ActivityMain openSearch(String email, String password) {
        // The search tab sits in the activity's bottom bar, so it is found with a.findViewById
        // rather than find.
        ActivityMain a = launchLoggedIn(email, password);
        click(a.findViewById(R.id.tab_search));
        assertEquals(R.id.fragmentSearch, destination(a));
        return a;
    }

    private static void searchTab(ActivityMain a, int position) {
        // Tabs are chosen by position in the toolbar's TabLayout.
        click(((com.google.android.material.tabs.TabLayout) find(a, R.id.toolbarTabs)).getTabAt(position).view);
    }

    @Test
    public void searchTabsShowRecommendationsAndFeeds() {
        ActivityMain a = openSearch("dan@example.test", "dan12345");
        // Expected feed sizes for tabs 0 to 3, in tab order.
        int[] feeds = {4, 3, 3, 4};
        for (int i = 0; i < 4; i++) {
            // Tab 0 is already selected when search opens, so only tabs 1 to 3 are tapped.
            if (i > 0) searchTab(a, i);
            // Copied into a local because the lambda below needs an effectively final value, which
            // the loop counter is not.
            int n = feeds[i];
            // Each tab must reach its feed count and also have a non-empty recommendations list.
            waitFor(() -> count(find(a, R.id.feedRV)) == n && count(find(a, R.id.recommendations)) > 0);
        }
        openItem(find(a, R.id.feedRV));
        assertEquals(R.id.fragmentUser, destination(a));
    }

    @Test
    public void queryNarrowsTheFeedAndNoMatchShowsPlaceholder() {
        ActivityMain a = openSearch("dan@example.test", "dan12345");
        RecyclerView feed = find(a, R.id.feedRV);
        shows(feed, 4);
        androidx.appcompat.widget.SearchView search = find(a, R.id.searchView);
        // Submitting "harbour" narrows four posts to one.
        search.setQuery("harbour", true);
        shows(feed, 1);
        // Clearing the text without submitting still brings all four back, so emptying the query
        // alone reloads the feed.
        search.setQuery("", false);
        shows(feed, 4);
        search.setQuery("no such words", true);
        // An unmatched query shows the placeholder and leaves the adapter empty.
        waitFor(() -> find(a, R.id.feedPlaceholder).getVisibility() == View.VISIBLE);
        assertEquals(0, count(feed));
    }

    private static void pick(ActivityMain a, int label, String option) {
        // The label is found by its text; its parent row holds the filterBtn that opens the
        // options, and then the option's own text is tapped.
        TextView l = text(a, a.getString(label));
        assertNotNull(a.getString(label), l);
        click(((View) l.getParent()).findViewById(R.id.filterBtn));
        click(text(a, option));
    }

    @Test
    public void filtersNarrowTheFeedAndResetWidensIt() {
        ActivityMain a = openSearch("dan@example.test", "dan12345");
        RecyclerView feed = find(a, R.id.feedRV);
        shows(feed, 4);
        click(find(a, R.id.toolbarFilters));
        // Category Fantasy plus oldest-first sort leaves two posts, and titles checks that order.
        pick(a, R.string.filter_category_all, "Fantasy");
        pick(a, R.string.filter_sort_label, a.getString(R.string.filter_sort_old));
        tap(a, R.string.general_apply);
        shows(feed, 2);
        assertEquals("[The Sea of Glass, The Winter Crown]", titles(feed));
        click(find(a, R.id.toolbarFilters));
        // Adding the read-time range keeps one of those two.
        pick(a, R.string.filter_timeread_all, a.getString(R.string.filter_timeread_3600_7200));
        tap(a, R.string.general_apply);
        shows(feed, 1);
        click(find(a, R.id.toolbarFilters));
        // A completion filter on top leaves nothing, so the placeholder appears.
        pick(a, R.string.filter_completed_all, a.getString(R.string.filter_completed_0));
        tap(a, R.string.general_apply);
        waitFor(() -> find(a, R.id.feedPlaceholder).getVisibility() == View.VISIBLE);

        // another tab starts without the last one's filters (poems of the books' category: none)
        searchTab(a, 1);
        // Switching to tab 1 shows its full three items, so the books tab's filters do not carry
        // over.
        shows(feed, 3);
        searchTab(a, 3);
        shows(feed, 4);
        click(find(a, R.id.toolbarFilters));
        // Gender and age filters together cut the tab-3 feed from four to one.
        pick(a, R.string.filter_gender_all, a.getString(R.string.filter_gender_female));
        pick(a, R.string.filter_age_all, a.getString(R.string.filter_age_18_34));
        tap(a, R.string.general_apply);
        shows(feed, 1);
        click(find(a, R.id.toolbarFilters));
        // Reset all drops every filter and the feed returns to four.
        tap(a, R.string.general_filters_reset_all);
        shows(feed, 4);
    }

    @Test
    public void toolbarFollowsTheFeedScroll() {
        ActivityMain a = openSearch("dan@example.test", "dan12345");
        RecyclerView feed = find(a, R.id.feedRV);
        shows(feed, 4);
        // Dragging upward 300 px scrolls the feed and should slide the toolbar fully up; with a
        // density of 2 the expected offset is -92 px, within 1 px.
        drag(feed, 400, 100);
        assertEquals(-a.getResources().getDisplayMetrics().density * 46, find(a, R.id.toolbar).getTranslationY(), 1);
        // A short 10 px downward drag brings the toolbar partly back, so its offset stays
        // negative.
        drag(feed, 100, 110);
        assertTrue(find(a, R.id.toolbar).getTranslationY() < 0);
        // A long downward drag restores the toolbar to exactly 0.
        drag(feed, 100, 400);
        assertEquals(0, find(a, R.id.toolbar).getTranslationY(), 0);
    }

    private static void drag(View v, float fromY, float toY) {
        // All events share the same down time, as one gesture needs.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50, fromY, 0));
        // Ten MOVE events split the path evenly, 10 ms apart; for 400 to 100 they land at 370,
        // 340, and so on down to 100, with x fixed at 50.
        for (int i = 1; i <= 10; i++)
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        // UP comes 120 ms after DOWN, later than the last move, and settle then lets scrolling and
        // flinging finish.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 50, toY, 0));
        settle();
    }

    // ------------------------------------------------------------------ library

    private static ActivityMain openLibrary(String email, String password) {
        ActivityMain a = launchLoggedIn(email, password);
        click(a.findViewById(R.id.tab_library));
        assertEquals(R.id.fragmentLibrary, destination(a));
        // Library sections are checked only after the preloader hides.
        waitFor(() -> find(a, R.id.preloader).getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void librarySectionsShowItemsOrPlaceholders() {
        ActivityMain a = openLibrary("dan@example.test", "dan12345");
        // Each row holds the list id, its placeholder id and the expected item count; 0 means the
        // placeholder should show instead.
        int[][] sections = {
                {R.id.booksContinue, R.id.booksContinuePlaceholder, 2}, {R.id.booksSaved, R.id.booksSavedPlaceholder, 2},
                {R.id.poemsSaved, R.id.poemsSavedPlaceholder, 0}, {R.id.blogsSaved, R.id.blogsSavedPlaceholder, 0},
                {R.id.booksViews, R.id.booksViewsPlaceholder, 2}, {R.id.booksPurchases, R.id.booksPurchasesPlaceholder, 1}};
        for (int[] s : sections) {
            // A non-empty section shows its list and hides its placeholder; an empty one does the
            // reverse.
            assertEquals(s[2] > 0 ? View.VISIBLE : View.GONE, find(a, s[0]).getVisibility());
            assertEquals(s[2] > 0 ? View.GONE : View.VISIBLE, find(a, s[1]).getVisibility());
            if (s[2] > 0) assertEquals(s[2], count(find(a, s[0])));
        }
    }

    @Test
    public void allOpensTheSectionsListWithItsTitle() {
        ActivityMain a = openLibrary("dan@example.test", "dan12345");
        click(find(a, R.id.booksViewsAll));
        assertEquals(R.id.fragmentPosts, destination(a));
        // The list screen's toolbar must carry the section's title string.
        assertEquals(a.getString(R.string.library_section_books_views_title), ((TextView) find(a, R.id.toolbarTitle)).getText().toString());
        RecyclerView feed = find(a, R.id.feedRV);
        shows(feed, 2);
    }

    @Test
    public void removingFromContinueReadingHoldsAndPullToRefreshReloads() throws Exception {
        ActivityMain a = openLibrary("dan@example.test", "dan12345");
        RecyclerView continuing = find(a, R.id.booksContinue);
        // Waits for both rows to be laid out before tapping the first row's remove button.
        waitFor(() -> continuing.getChildCount() == 2);
        click(continuing.getChildAt(0).findViewById(R.id.remove));
        // The count drops to one right away, without waiting for a reply.
        assertEquals(1, count(continuing));

        // a poem saved elsewhere shows up after pulling the screen down
        boolean[] saved = {false};
        // The bookmark is saved through the API, not the screen; the one-element array lets the
        // callback set a flag the lambda can change.
        a.getApp().getApiResourceSocial().postBookmark("pm-gulls", r -> saved[0] = true);
        waitFor(() -> saved[0]);
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = find(a, R.id.refresh);
        // An 800 px downward drag on the layout starts the pull-to-refresh.
        drag(refresh, 100, 900);
        assertTrue(refresh.isRefreshing());
        // the layout calls its listener when the spinner's animation ends, which needs frames drawn
        java.lang.reflect.Field listener = refresh.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, find(a, R.id.poemsSaved).getVisibility());
        assertEquals(View.GONE, find(a, R.id.poemsSavedPlaceholder).getVisibility());
        // After the reload the saved poem section shows, and continue reading still holds one
        // item, so the removal was kept on the server.
        assertEquals(1, count(continuing));
    }

    // ------------------------------------------------------------------ post and user lists

    @Test
    public void postsOpenWholeOrByToken() {
        ActivityMain a = launchLoggedIn("dan@example.test", "dan12345");
        waitFor(() -> find(a, R.id.preloader).getVisibility() == View.GONE);
        // A promoted poem opens the posts screen with that single post.
        openItem(find(a, R.id.poemsPromo));
        assertEquals(R.id.fragmentPosts, destination(a));
        shows(find(a, R.id.feedRV), 1);
        // A blog link passed to navigateLink also ends on the posts screen with one post.
        fragment(a).navigateLink("https://library.example/blog/bl-detective-rules/");
        settle();
        assertEquals(R.id.fragmentPosts, destination(a));
        shows(find(a, R.id.feedRV), 1);
    }

    /** A request straight to the server stand-in, as another device would send it. */
    private org.json.JSONObject call(String... fields) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST, with the form body written below.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.port() + "/").openConnection();
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        // Arguments are taken as key and value pairs; only values are URL-encoded. For example
        // ("a", "x y") gives the body a=x+y, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2)
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(java.net.URLEncoder.encode(fields[i + 1], "UTF-8"));
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // The reply must be JSON; anything else throws JSONException.
        return new org.json.JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
    }

    @Test
    public void followersAndFollowingOfAProfileArePagedAndOpenTheirUsers() throws Exception {
        // Twenty new accounts are registered and each one follows the logged-in profile, enough to
        // fill more than the first page.
        for (int i = 0; i < 20; i++) {
            String email = "reader" + i + "@example.test";
            call("resource", "authorization", "action", "register_by_email_send_code", "email", email);
            // The code returned by server.lastCode finishes registration, and the login object's
            // uid and utoken then sign the follow request.
            org.json.JSONObject login = call("resource", "authorization", "action", "register_by_email", "email", email,
                    "code", server.lastCode(email), "firstname", "Reader", "lastname", "Number" + i, "password", "reader123").getJSONObject("login");
            call("resource", "social", "action", "user_subscribe_add", "user_id", server.userId("bob@example.test"),
                    "uid", login.getString("uid"), "utoken", login.getString("utoken"));
        }
        ActivityMain a = launchLoggedIn("bob@example.test", "bob12345");
        click(a.findViewById(R.id.tab_user));
        // The counter is tapped only once it exists and has a click listener, which shows the
        // profile has loaded.
        waitFor(() -> find(a, R.id.userCounterSubscribers) != null && find(a, R.id.userCounterSubscribers).hasOnClickListeners());
        click(find(a, R.id.userCounterSubscribers));
        assertEquals(R.id.fragmentUsers, destination(a));
        // The title joins the subscribers label, a space and the profile's handle.
        assertEquals(a.getString(R.string.general_subscribers) + " @bob", ((TextView) find(a, R.id.toolbarTitle)).getText().toString());
        RecyclerView feed = find(a, R.id.feedRV);
        shows(feed, 20);
        // Upward drags repeat, at most ten times, until loading more lifts the count past 20; the
        // next page brings it to 22.
        for (int i = 0; i < 10 && count(feed) == 20; i++) drag(feed, 400, 0);
        shows(feed, 22);
        a.onBackPressed();
        settle();
        click(find(a, R.id.userCounterSubscriptions));
        // The subscriptions list holds one user, and tapping it opens that user's profile.
        shows(find(a, R.id.feedRV), 1);
        openItem(find(a, R.id.feedRV));
        assertEquals(R.id.fragmentUser, destination(a));
    }
}
