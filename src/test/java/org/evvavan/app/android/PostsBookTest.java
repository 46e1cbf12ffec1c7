/*
 * Robolectric tests that drive the signed-in main screen through posts, book pages, the reader,
 * comments and web pages, checking both what the screen shows and what the server ends up holding.
 * The static helpers at the top find views by their visible text, scroll lists until a row
 * appears, fetch the current post from the server and poll until one of its fields reaches a
 * value. The tests combine these helpers with AppTest's launch, click, settle and waitFor.
 * Navigation is checked by the main navigator's current destination id, and started activities are
 * read from the Robolectric shadow, which hands out each recorded intent once.
 */
package org.evvavan.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Method;
import java.net.ServerSocket;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.evvavan.app.android.core.App;
import org.evvavan.app.android.core.WebInterface;
import org.evvavan.app.android.ui.activity.ActivityMain;
import org.evvavan.app.android.ui.activity.ActivityReader;
import org.evvavan.app.android.ui.activity.ActivityWeb;

public class PostsBookTest extends AppTest {

    // ---- helpers

    static Fragment current(ActivityMain a) {
        // The navigation host's child fragment manager names its primary navigation fragment,
        // which is the screen currently shown; if the host fragment is absent, this throws
        // NullPointerException.
        return a.getSupportFragmentManager().findFragmentById(R.id.mainNavigationFragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static int destination(ActivityMain a) {
        // Tests compare this with the R.id.fragment destination ids, so they can check where
        // navigation ended without inspecting any views.
        return a.getNavigator().getCurrentDestination().getId();
    }

    /** The shown view under root whose text is the given one. */
    static View byText(View root, String text) {
        // Matches the whole trimmed text; row uses find with part set when a substring match is
        // wanted.
        return find(root, text, false);
    }

    static View find(View root, String text, boolean part) {
        // A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped along with its whole
        // subtree, so hidden menus and collapsed sections never match.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView) {
            // The text is trimmed before comparing, so leading or trailing spaces and newlines
            // don't matter, while inner newlines still must match.
            String t = ((TextView) root).getText().toString().trim();
            // With part set, "Gull" matches a view reading "Gulls"; without it, only the whole
            // trimmed text matches.
            if (part ? t.contains(text) : t.equals(text)) return root;
        }
        if (root instanceof ViewGroup)
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                View v = find(((ViewGroup) root).getChildAt(i), text, part);
                if (v != null) return v;
            }
        // Returns null rather than throwing when nothing visible matches; callers assert on the
        // result.
        return null;
    }

    static void tap(Activity a, String text) {
        // Searches the activity's whole window from its decor view and fails with the text itself
        // as the message, so a missing menu item names itself in the failure.
        View v = byText(a.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        click(v);
    }

    static void tap(Activity a, int string) {
        tap(a, a.getString(string));
    }

    static String text(View parent, int id) {
        // The found view is cast to TextView, so an id belonging to another kind of view throws
        // ClassCastException, and an id that is absent under parent throws NullPointerException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void selectTab(Fragment f, int tabs, int index) {
        ((TabLayout) f.getView().findViewById(tabs)).getTabAt(index).select();
        // Selecting a tab fires its listener; settling here lets whatever the listener starts
        // finish before the caller reads any views.
        settle();
    }

    /** The row of the list (with the id) in the fragment that shows this text, scrolled into view. */
    static View row(Fragment f, int list, String text) {
        // The list is looked up in the fragment's own view, so the fragment must already have
        // created it.
        return row((RecyclerView) f.getView().findViewById(list), text);
    }

    static View row(RecyclerView rv, String text) {
        // A one-element array lets the lambda store the result, because locals it captures must be
        // effectively final.
        View[] found = {null};
        // The whole scan is retried until a match turns up, which covers an adapter that is still
        // null or whose data is still loading.
        waitFor(() -> {
            // The loop stops as soon as a row is found; a null adapter means no pass at all, so
            // the check fails and waitFor tries again.
            for (int i = 0; found[0] == null && rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
                // Off-screen positions have no view holder, so each position is scrolled into view
                // and the main looper is idled to lay it out before its holder is requested.
                rv.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                // The match is a substring anywhere in the item's visible views, and the item's
                // root view is what gets kept, so callers can look up that row's buttons by id.
                if (h != null && find(h.itemView, text, true) != null) found[0] = h.itemView;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The post as the server has it now, seen by the logged-in user. */
    static JSONObject serverPost(App app, String token) {
        JSONObject[] out = {null};
        // The callback only stores the response data; waitFor then polls until the data has
        // arrived.
        app.getApiResourceGeneral().getBundlePost(token, r -> out[0] = r.getData());
        waitFor(() -> out[0] != null);
        // Only the post object nested inside bundle_post is returned; the rest of the bundle is
        // dropped.
        return out[0].optJSONObject("bundle_post").optJSONObject("post");
    }

    /** Waits until the server's post has the value at the path (keys joined by dots). */
    static void onServer(App app, String token, String path, String value) {
        // Each poll fetches the post again, so the wait also covers requests the app sends in the
        // background after a tap.
        waitFor(() -> {
            JSONObject o = serverPost(app, token);
            // For "rating.my" the keys are rating and my: the loop steps into the rating object,
            // and my is then read from it.
            String[] keys = path.split("\\.");
            for (int i = 0; i < keys.length - 1; i++) o = o.optJSONObject(keys[i]);
            // optString returns the value's text form, so a number 1 equals "1"; a missing key
            // gives an empty string, which matches only an empty expected value.
            return o.optString(keys[keys.length - 1]).equals(value);
        });
    }

    static String clipboard(Activity a) {
        // Reads the first item of the primary clip; an empty clipboard throws
        // NullPointerException.
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Logs in and opens the home tab's feed page. */
    static Fragment homeFeed(ActivityMain a) {
        // Nothing is launched here: the caller passes an activity that is already signed in, and
        // this selects the tab at index 1 of the shown fragment's toolbar tabs.
        Fragment home = current(a);
        selectTab(home, R.id.toolbarTabs, 1);
        return home;
    }

    /** Taps the link (whose url contains the part) in the text view: its movement method gets the click. */
    static void tapLink(TextView tv, String part) throws Exception {
        // The cast requires the text to be Spanned, which holds once the app has turned its links
        // into URLSpans.
        Spanned s = (Spanned) tv.getText();
        for (URLSpan span : s.getSpans(0, s.length(), URLSpan.class)) {
            // The first span whose URL contains the part is used; any later matches are ignored.
            if (!span.getURL().contains(part)) continue;
            // legacy graphics measure no text, so a touch can't be placed on the span
            Method click = BetterLinkMovementMethod.class.getDeclaredMethod("dispatchUrlClick", TextView.class, ClickableSpan.class);
            click.setAccessible(true);
            // The private method is invoked on the view's own movement method, so the view must
            // use BetterLinkMovementMethod; the app's link handler then runs just as it would on a
            // real tap.
            click.invoke(tv.getMovementMethod(), tv, span);
            settle();
            return;
        }
        // Reached only when no URL contains the part, and the part becomes the failure message.
        throw new AssertionError(part);
    }

    /** Bob opens alice's book The Sea of Glass from his home feed. */
    static ActivityMain bobOpensTheSeaOfGlass() {
        // Signs in as the second seeded account, which is not the book's author, so the screen
        // shows the reader-side controls.
        ActivityMain a = launchLoggedIn("bob@example.test", "bob12345");
        // The row is found by the book's title, and its text view is clicked, which opens the book
        // screen rather than triggering a feed action.
        click(row(homeFeed(a), R.id.feedRV, "The Sea of Glass").findViewById(R.id.text));
        assertEquals(R.id.fragmentBook, destination(a));
        return a;
    }

    /** A like whose request cannot reach the server is taken back on the book screen, and the error is shown. */
    @Test
    public void aLikeThatCannotReachTheServerIsTakenBack() throws Exception {
        ActivityMain a = bobOpensTheSeaOfGlass();
        View b = current(a).getView();
        // The real address is saved so the finally block can restore it for the tests that follow.
        String url = System.getProperty("api.url");
        // Port 0 lets the system pick a free port; the socket closes as soon as the port has been
        // read, so nothing listens there and the request is refused.
        try (ServerSocket closed = new ServerSocket(0)) { System.setProperty("api.url", "http://127.0.0.1:" + closed.getLocalPort() + "/"); }
        try {
            click(b.findViewById(R.id.btnLike));
            // Waits until the general error text appears anywhere in the activity's window.
            waitFor(() -> byText(a.getWindow().getDecorView(), a.getString(R.string.general_error)) != null);
        } finally {
            System.setProperty("api.url", url);
        }
        // This reader already likes the book, which has 3 likes, so the tap was an unlike; the
        // label returns to 3 and the server still records the like.
        assertEquals("3", text(current(a).getView(), R.id.labelLikes));
        onServer(a.getApp(), "bk-sea-of-glass", "is_like", "1");
    }

    // ---- posts

    @Test
    public void aReaderLikesBookmarksAndReadsAPostInFull() throws Exception {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        // Gulls belongs to another account and starts with no likes and no bookmarks for this
        // reader.
        View r = row(homeFeed(a), R.id.feedRV, "Gulls");

        // Each tap updates the count on the row at once, while onServer waits for the request to
        // reach the server.
        click(r.findViewById(R.id.btnLike));
        assertEquals("1", text(r, R.id.labelLikes));
        onServer(a.getApp(), "pm-gulls", "is_like", "1");
        click(r.findViewById(R.id.btnLike));
        assertEquals("0", text(r, R.id.labelLikes));
        onServer(a.getApp(), "pm-gulls", "likes", "0");

        click(r.findViewById(R.id.btnBookmark));
        assertEquals("1", text(r, R.id.labelBookmarks));
        onServer(a.getApp(), "pm-gulls", "is_bookmark", "1");
        click(r.findViewById(R.id.btnBookmark));
        onServer(a.getApp(), "pm-gulls", "bookmarks", "0");

        // The view count is read first because opening the full text counts one view; the check
        // below expects exactly one more than this.
        int views = serverPost(a.getApp(), "pm-gulls").getInt("views");
        click(r.findViewById(R.id.btnReadFull));
        // getLatestDialog returns the dialog shown most recently, which here is the full-text
        // sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The poem keeps its inner newline, which find compares exactly.
        assertNotNull(byText(sheet.getWindow().getDecorView(), "They steal my chips\nand call it freedom."));
        onServer(a.getApp(), "pm-gulls", "views", String.valueOf(views + 1));
        // After cancelling and settling, the sheet must no longer be showing.
        sheet.cancel();
        settle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void thePostMenuAndLinksOfAnotherAuthorsPost() {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        Fragment home = homeFeed(a);
        View r = row(home, R.id.feedRV, "Gulls");

        // The menu of a post by another author offers no Edit item.
        click(r.findViewById(R.id.btnMenu));
        assertNull(byText(a.getWindow().getDecorView(), a.getString(R.string.general_edit)));
        tap(a, R.string.general_copy_link);
        // Only the end of the copied link is checked, so the base address plays no part.
        assertTrue(clipboard(a).endsWith("/poem/pm-gulls/"));
        assertEquals(a.getString(R.string.general_link_copied), ShadowToast.getTextOfLatestToast());

        click(r.findViewById(R.id.btnMenu));
        // Reporting first asks for a reason; picking one shows the toast saying the report will be
        // considered.
        tap(a, R.string.general_report);
        tap(a, R.string.general_report_reason_spam);
        assertEquals(a.getString(R.string.general_report_will_considered), ShadowToast.getTextOfLatestToast());

        click(r.findViewById(R.id.btnComment));
        assertEquals(R.id.fragmentComments, destination(a));
        // After coming back from comments, the feed's views may have been rebuilt, so the row is
        // looked up again through homeFeed instead of reusing r.
        a.getNavigator().navigateUp();
        settle();
        click(row(homeFeed(a), R.id.feedRV, "Gulls").findViewById(R.id.userFullname));
        assertEquals(R.id.fragmentUser, destination(a));
        a.getNavigator().navigateUp();
        settle();
        // Clicking the text of another book's row opens the book screen for that book, as the
        // title check confirms.
        click(row(homeFeed(a), R.id.feedRV, "The Harbour Case").findViewById(R.id.text));
        assertEquals(R.id.fragmentBook, destination(a));
        assertEquals("The Harbour Case", text(current(a).getView(), R.id.bookTitle));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the own profile's header is taller than the default 470dp screen
    public void anAuthorPromotesEditsAndRemovesOwnPosts() throws Exception {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        // Switching the bottom tab to the own profile and settling lets its fragment come up
        // before current reads it.
        a.selectTab("user");
        settle();
        Fragment user = current(a);

        // drafts come first on the own profile
        click(row(user, R.id.feedRV, "Untitled notes").findViewById(R.id.btnRead));
        // The editor is an ActivityWeb started for a result; getNextStartedActivityForResult takes
        // the intent off the recorded queue, so it is not seen a second time.
        Intent editor = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ActivityWeb.class.getName(), editor.getComponent().getClassName());
        // A draft's read button opens the book editor for its post id, not a reader.
        assertTrue(editor.getStringExtra("nb__url").endsWith("/edit/post/book/?post_id=5"));

        selectTab(user, R.id.tabs, 1);
        View r = row(user, R.id.feedRV, "Morning");
        click(r.findViewById(R.id.btnMenu));
        tap(a, R.string.general_promo_publication);
        // The promotion dialog shows its text only after its data loads, so the wait polls for
        // that text.
        waitFor(() -> byText(a.getWindow().getDecorView(), "Promoted, 1 day") != null);
        tap(a, R.string.general_cancel);

        // the editor returns: the post is read again from the server
        click(r.findViewById(R.id.btnMenu));
        tap(a, R.string.general_edit);
        editor = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(editor.getStringExtra("nb__url").endsWith("/edit/post/poem/?post_id=3"));
        // A like is sent straight through the API while the editor is open, so the server count
        // changes without the row being told.
        boolean[] liked = {false};
        a.getApp().getApiResourceSocial().postLike("pm-morning", x -> liked[0] = true);
        waitFor(() -> liked[0]);
        // The row still shows 1 here, which shows that the list has not refreshed yet.
        assertEquals("1", text(r, R.id.labelLikes));
        // An OK result from the editor makes the profile fetch the post again, and the count then
        // reads 2: the old 1 plus the like sent above.
        shadowOf(a).receiveResult(editor, Activity.RESULT_OK, null);
        // The row is searched again on each poll, because the reload may bind Morning to a
        // different item view.
        waitFor(() -> text(row(user, R.id.feedRV, "Morning"), R.id.labelLikes).equals("2"));

        click(row(user, R.id.feedRV, "Morning").findViewById(R.id.btnMenu));
        // The first Remove opens a confirmation titled with the poem-removal text; the second
        // Remove, found by the same label, confirms it.
        tap(a, R.string.general_remove);
        assertNotNull(byText(a.getWindow().getDecorView(), a.getString(R.string.general_poem_remove_title)));
        tap(a, R.string.general_remove);
        settle();
        assertNull(byText(user.getView().findViewById(R.id.feedRV), "Morning"));
        // On the server a removed post can still be read by its token, with available set to 0.
        onServer(a.getApp(), "pm-morning", "available", "0");
    }

    // ---- book

    @Test
    public void aReaderSeesTheBooksFactsAndRatesLikesBookmarksAndSharesIt() throws Exception {
        ActivityMain a = bobOpensTheSeaOfGlass();
        View b = current(a).getView();
        assertEquals("The Sea of Glass", text(b, R.id.bookTitle));
        assertEquals("Alice Reed", text(b, R.id.bookInfoAuthor));
        assertEquals("Fantasy", text(b, R.id.bookInfoCategory));
        assertEquals(a.getString(R.string.general_status_completed), text(b, R.id.bookInfoStatus));
        // These labels are formatted by the app: reading time in hours and minutes, the average
        // with one decimal, and the rating count in brackets.
        assertEquals("1 h 30 min", text(b, R.id.bookInfoTimeread));
        assertEquals("9.0", text(b, R.id.ratingValue));
        assertEquals("(3)", text(b, R.id.ratingCount));
        // ratingValueLabel holds the signed-in reader's own rating, which is separate from the
        // average in ratingValue; tapping a star below changes it.
        assertEquals("9", text(b, R.id.ratingValueLabel));
        // A free book hides the paid marker, while the paid book at the end of the next test shows
        // "$".
        assertEquals(View.GONE, b.findViewById(R.id.markPaid).getVisibility());
        // Tab 1 is the chapters tab, and its custom view carries the counter shown here.
        assertEquals("3", ((TextView) ((TabLayout) b.findViewById(R.id.tabs)).getTabAt(1).getCustomView().findViewById(R.id.counter)).getText().toString());

        click(b.findViewById(R.id.ratingStar7));
        assertEquals("7", text(b, R.id.ratingValueLabel));
        // The server keeps the reader's own rating under rating.my.
        onServer(a.getApp(), "bk-sea-of-glass", "rating.my", "7");

        // This reader already likes the book, so the tap is an unlike: the count goes from 3 to 2
        // and is_like becomes 0.
        click(b.findViewById(R.id.btnLike));
        assertEquals("2", text(b, R.id.labelLikes));
        onServer(a.getApp(), "bk-sea-of-glass", "is_like", "0");
        // After the bookmark tap the label reads 1, and the server flag for this reader ends at 0.
        click(b.findViewById(R.id.btnBookmark));
        assertEquals("1", text(b, R.id.labelBookmarks));
        onServer(a.getApp(), "bk-sea-of-glass", "is_bookmark", "0");

        // Sharing starts a chooser that wraps the actual send intent, whose text is the book's
        // link.
        click(b.findViewById(R.id.btnShare));
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://library.example/book/bk-sea-of-glass/",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theBookLeadsToItsTagsAuthorChaptersCommentsLinksAndMore() throws Exception {
        ActivityMain a = bobOpensTheSeaOfGlass();
        View b = current(a).getView();

        // Tags are text views inside the tags container; tapping one opens the post list for that
        // tag.
        click(byText(b.findViewById(R.id.tags), "#SEA"));
        assertEquals(R.id.fragmentPosts, destination(a));
        // The toolbar title puts a space after the hash, which the tag label does not.
        assertEquals("# SEA", text(current(a).getView(), R.id.toolbarTitle));
        // Called only for its wait: the tag's list must come to contain the other book.
        row(current(a), R.id.feedRV, "The Harbour Case");
        a.getNavigator().navigateUp();
        settle();

        click(b.findViewById(R.id.bookInfoAuthor));
        assertEquals(R.id.fragmentUser, destination(a));
        a.getNavigator().navigateUp();
        settle();

        // The description's link to another book goes to the system as an ACTION_VIEW intent
        // carrying the full URL, rather than opening inside the app.
        tapLink(b.findViewById(R.id.bookDescription), "bk-winter-crown");
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://library.example/book/bk-winter-crown/", link.getDataString());

        // Tab 1 shows the chapter list in place, so the destination stays the book screen.
        selectTab(current(a), R.id.tabs, 1);
        assertEquals(View.VISIBLE, b.findViewById(R.id.bookChapters).getVisibility());
        ViewGroup chapters = b.findViewById(R.id.bookChapters);
        // Child 1 is the second chapter, so its button starts the reader with that chapter's
        // token.
        click(chapters.getChildAt(1).findViewById(R.id.btn));
        Intent reader = shadowOf(a).getNextStartedActivity();
        assertEquals("bk-sea-of-glass-c2", reader.getStringExtra("nb__post_chapter_token"));

        // The toolbar menu of another author's book offers copy link and report, but no Edit.
        click(b.findViewById(R.id.toolbarMenu));
        tap(a, R.string.general_copy_link);
        assertEquals("https://library.example/book/bk-sea-of-glass/", clipboard(a));
        click(b.findViewById(R.id.toolbarMenu));
        assertNull(byText(a.getWindow().getDecorView(), a.getString(R.string.general_edit)));
        tap(a, R.string.general_report);
        tap(a, R.string.general_report_reason_copyright);
        assertEquals(a.getString(R.string.general_report_will_considered), ShadowToast.getTextOfLatestToast());

        // Unlike the chapters tab, tab 2 navigates to the comments destination rather than showing
        // comments in place.
        selectTab(current(a), R.id.tabs, 2);
        assertEquals(R.id.fragmentComments, destination(a));
        a.getNavigator().navigateUp();
        settle();

        // The section under the book lists other books; tapping one opens its own book screen,
        // here a paid book on sale.
        assertEquals(View.VISIBLE, b.findViewById(R.id.bottomSectionHeader).getVisibility());
        click(row(current(a), R.id.bottomSectionRV, "The Winter Crown"));
        View w = current(a).getView();
        assertEquals("The Winter Crown", text(w, R.id.bookTitle));
        assertEquals("$", text(w, R.id.markPaid));
        assertEquals("-33%", text(w, R.id.saleLabel));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theAuthorsMenuOfAnOwnBookPromotesAndEditsIt() throws Exception {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        a.selectTab("user");
        settle();
        selectTab(current(a), R.id.tabs, 1);
        click(row(current(a), R.id.feedRV, "The Sea of Glass").findViewById(R.id.text));
        View b = current(a).getView();

        click(b.findViewById(R.id.toolbarMenu));
        // The author's own book has no report item in its menu; boost opens a promotion dialog
        // whose text appears after loading.
        assertNull(byText(a.getWindow().getDecorView(), a.getString(R.string.general_report)));
        tap(a, R.string.general_boost);
        waitFor(() -> byText(a.getWindow().getDecorView(), "Promoted, 7 days") != null);
        tap(a, R.string.general_cancel);

        click(b.findViewById(R.id.toolbarMenu));
        tap(a, R.string.general_edit);
        Intent editor = shadowOf(a).getNextStartedActivityForResult().intent;
        // The book editor is opened for the book's post id as an ActivityWeb started for a result.
        assertTrue(editor.getStringExtra("nb__url").endsWith("/edit/post/book/?post_id=1"));
        boolean[] rated = {false};
        // A rating of 4 is sent through the API while the editor is open; after the OK result the
        // screen reloads, and the own-rating label reads 4.
        a.getApp().getApiResourceSocial().postRatingAdd("4", "bk-sea-of-glass", x -> rated[0] = true);
        waitFor(() -> rated[0]);
        shadowOf(a).receiveResult(editor, Activity.RESULT_OK, null);
        waitFor(() -> text(b, R.id.ratingValueLabel).equals("4"));
    }

    @Test
    public void aNotificationOpensABookByTokenOrStraightAtAChapter() throws Exception {
        ActivityMain a = launchLoggedIn("bob@example.test", "bob12345");
        click(current(a).getView().findViewById(R.id.btnNotifications));
        Fragment list = current(a);
        // The link whose URL contains reader? opens the book screen and then the reader, directly
        // at the chapter the link names.
        tapLink(row(list, R.id.notifications, "Thaw").findViewById(R.id.label), "reader?");
        assertEquals(R.id.fragmentBook, destination(a));
        View b = current(a).getView();
        // The title wait makes sure the book has loaded before the reader intent is read.
        waitFor(() -> text(b, R.id.bookTitle).equals("The Winter Crown"));
        Intent reader = shadowOf(a).getNextStartedActivity();
        assertEquals("bk-winter-crown-c3", reader.getStringExtra("nb__post_chapter_token"));
        // the chapter is opened once: the screen built again does not open it again
        click(b.findViewById(R.id.btnLike));
        // getNextStartedActivity pops recorded intents, so null means nothing has been started
        // since the reader.
        assertNull(shadowOf(a).getNextStartedActivity());

        a.getNavigator().navigateUp();
        settle();
        // The link containing book? opens only the book screen: it loads fully, as the hidden
        // preloader shows, and starts no reader.
        tapLink(row(current(a), R.id.notifications, "Thaw").findViewById(R.id.label), "book?");
        View c = current(a).getView();
        waitFor(() -> text(c, R.id.bookTitle).equals("The Winter Crown"));
        assertEquals(View.GONE, c.findViewById(R.id.preloader).getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // ---- reader

    @Test
    public void theReaderShowsChaptersAndFollowsThePage() throws Exception {
        ActivityMain a = bobOpensTheSeaOfGlass();
        click(current(a).getView().findViewById(R.id.bookRead));
        ActivityReader r = next(a);
        WebView web = r.findViewById(R.id.web);
        // The reader loads a page whose query names the book and the chapter the book screen
        // passed in, here chapter c2.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?book=bk-sea-of-glass&chapter=bk-sea-of-glass-c2"));

        // The toolbar menu shows the chapters overlay; choosing a chapter loads it and hides the
        // overlay again.
        click(r.findViewById(R.id.toolbarMenu));
        assertEquals(View.VISIBLE, r.findViewById(R.id.overlay).getVisibility());
        RecyclerView chapters = r.findViewById(R.id.chaptersRV);
        click(row(chapters, "The Glass Shore").findViewById(R.id.btn));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&chapter=bk-sea-of-glass-c3"));
        assertEquals(View.GONE, r.findViewById(R.id.overlay).getVisibility());

        // The page's script reaches the reader through the object registered under the name web,
        // so calling its methods here acts as the page would.
        WebInterface bridge = (WebInterface) shadowOf(web).getJavascriptInterface("web");
        // The page-ready call hides the reader's preloader.
        bridge.ePageReady();
        settle();
        assertEquals(View.GONE, r.findViewById(R.id.preloader).getVisibility());
        // eLoadReader takes a chapter token, a title and a third argument, here empty, and loads
        // that chapter's page.
        bridge.eLoadReader("bk-sea-of-glass-c1", "The Lighthouse", "");
        settle();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&chapter=bk-sea-of-glass-c1"));

        // the book screen keeps the chapter read last
        r.finish();
        click(current(a).getView().findViewById(R.id.bookRead));
        // After the reader closes, the book screen passes its read progress inside the nb__post
        // JSON; the chapter there is c1, the last one loaded, not c2, where reading began.
        assertEquals("bk-sea-of-glass-c1", new JSONObject(shadowOf(a).getNextStartedActivity().getStringExtra("nb__post"))
                .getJSONObject("read_progress").getString("chapter"));
    }

    // ---- comments

    @Test
    public void commentsListRepliesAddReplyRemoveAndOpenACommenter() throws Exception {
        ActivityMain a = bobOpensTheSeaOfGlass();
        // Counts the callbacks, so the wait below knows that all 30 additions have been answered.
        int[] sent = {0};
        for (int i = 0; i < 30; i++) // the seed's two first comments go to page 2
            a.getApp().getApiResourceSocial().postCommentAdd("1", "0", "0", "Note " + i, x -> sent[0]++);
        waitFor(() -> sent[0] == 30);
        selectTab(current(a), R.id.tabs, 2);
        Fragment f = current(a);
        // Another reader's comment shows the chapter it was written on and has no remove button,
        // while the signed-in reader's own comment has one.
        View carol = row(f, R.id.comments, "The map chapter gave me chills.");
        assertEquals("The Map", text(carol, R.id.chapter));
        assertEquals(View.GONE, carol.findViewById(R.id.btnRemove).getVisibility());
        assertEquals(View.VISIBLE, row(f, R.id.comments, "Great start").findViewById(R.id.btnRemove).getVisibility());

        // Load replies toggles: the first tap shows the reply and the second hides it again.
        click(row(f, R.id.comments, "The map chapter").findViewById(R.id.btnLoadReplies));
        row(f, R.id.comments, "Agreed with Carol.");
        click(row(f, R.id.comments, "The map chapter").findViewById(R.id.btnLoadReplies));
        assertNull(find(f.getView().findViewById(R.id.comments), "Agreed with Carol.", true));

        TextView field = f.getView().findViewById(R.id.fieldComment);
        field.setText("Lovely cover.");
        click(f.getView().findViewById(R.id.btnCommentSend));
        // The new comment appears in the list, and the server's comment count then reads 35.
        row(f, R.id.comments, "Lovely cover.");
        assertEquals("35", serverPost(a.getApp(), "bk-sea-of-glass").getString("comments"));

        // Reply fills the field with the author's handle and opens a reply bar naming the author.
        click(row(f, R.id.comments, "The map chapter").findViewById(R.id.btnReply));
        assertEquals("@carol, ", field.getText().toString());
        assertEquals(a.getString(R.string.general_reply_for) + " Carol Ivanova", text(f.getView(), R.id.replyLabel));
        field.append("me too");
        click(f.getView().findViewById(R.id.btnCommentSend));
        RecyclerView rv = f.getView().findViewById(R.id.comments);
        int at = rv.getChildAdapterPosition(row(f, R.id.comments, "The map chapter"));
        // The reply is placed directly below the comment it answers, and sending it closes the
        // reply bar.
        assertEquals(at + 1, rv.getChildAdapterPosition(row(f, R.id.comments, "me too")));
        assertEquals(View.GONE, f.getView().findViewById(R.id.reply).getVisibility());

        // Removing asks for confirmation; afterwards the comment is gone, and the server count is
        // read again.
        click(row(f, R.id.comments, "Lovely cover.").findViewById(R.id.btnRemove));
        tap(a, R.string.general_remove);
        assertNull(find(rv, "Lovely cover.", true));
        assertEquals("35", serverPost(a.getApp(), "bk-sea-of-glass").getString("comments"));

        // Tapping a commenter's name opens that user's screen.
        click(row(f, R.id.comments, "The map chapter").findViewById(R.id.userFullname));
        assertEquals(R.id.fragmentUser, destination(a));
    }

    // ---- web pages

    @Test
    public void aWebPageCarriesTheLoginAndTheBridgeAndPicksAFile() throws Exception {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        // Create opens a dialog whose book button starts ActivityWeb on the book editor page.
        click(a.findViewById(R.id.create));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnCreateBook));
        ActivityWeb w = next(a);
        WebView web = w.findViewById(R.id.web);
        assertEquals("https://bookverse.example/edit/post/book/", shadowOf(web).getLastLoadedUrl());
        // The web view's cookie store holds the login token for the site, so the page runs as the
        // signed-in user.
        assertTrue(CookieManager.getInstance().getCookie("https://library.example/").contains("token=" + a.getApp().getLogin().getUtoken()));

        WebInterface bridge = (WebInterface) shadowOf(web).getJavascriptInterface("web");
        bridge.ePageReady();
        settle();
        assertEquals(View.GONE, w.findViewById(R.id.preloader).getVisibility());
        // eLoadEditorChapter opens another web activity on the chapter editor, and its first
        // argument ends up in the path.
        bridge.eLoadEditorChapter("7", "1");
        settle();
        assertTrue(shadowOf(w).getNextStartedActivity().getStringExtra("nb__url").endsWith("/edit/chapter/7/"));

        // Both permissions are granted first, and with them the file chooser goes straight to a
        // pick intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri[][] picked = {null};
        // The lambda is the file callback a page would pass, and it keeps the URIs it receives.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> picked[0] = uris, null);
        settle();
        Intent pick = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The picked image comes back as the result's data and reaches the callback as the first
        // URI.
        shadowOf(w).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked[0][0]);

        // eDone finishes the web activity.
        bridge.eDone();
        settle();
        assertTrue(w.isFinishing());
    }

    @Test
    public void aWebPageInTheMainScreenOpensAUserAndGoesBack() {
        ActivityMain a = launchLoggedIn("alice@example.test", "alice123");
        a.selectTab("user");
        settle();
        // The stats button opens a web destination inside the main screen, not a separate
        // activity.
        click(current(a).getView().findViewById(R.id.btnStats));
        assertEquals(R.id.fragmentWeb, destination(a));
        View page = current(a).getView();
        assertEquals(a.getString(R.string.stats_title), text(page, R.id.toolbarTitle));
        WebView web = page.findViewById(R.id.web);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/account/insights/"));
        // Here the cookie also carries the user id.
        assertTrue(CookieManager.getInstance().getCookie("https://library.example/").contains("uid=1"));

        WebInterface bridge = (WebInterface) shadowOf(web).getJavascriptInterface("web");
        // eLoadUser navigates to the user screen for the id it is given.
        bridge.eLoadUser("2");
        settle();
        assertEquals(R.id.fragmentUser, destination(a));
        a.getNavigator().navigateUp();
        settle();
        assertEquals(R.id.fragmentWeb, destination(a));
        // eBack with an empty argument leaves the web page and lands on the user destination it
        // was opened from.
        bridge.eBack("");
        settle();
        assertEquals(R.id.fragmentUser, destination(a));
    }
}
