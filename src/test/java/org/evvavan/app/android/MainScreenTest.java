/*
 * Robolectric UI tests for the main activity's bottom tabs, its sheets and dialogs, promotion
 * purchases and back navigation. Actions are checked through Robolectric shadows: started intents
 * are taken from the activity's queue, dialogs through ShadowDialog, toasts through ShadowToast
 * and drawable sources through their recorded resource ids. Screens opened in the web activity are
 * identified by the nb__url extra built from SITE; external pages are identified by a VIEW
 * intent's data. Views in the layout are found by text with withText, searched from the content
 * frame or from the current fragment's view.
 */
package org.evvavan.app.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.evvavan.app.android.ui.activity.ActivityMain;
import org.evvavan.app.android.ui.activity.ActivityWeb;
import org.evvavan.app.android.ui.activity.authorization.ActivityWelcome;
import org.evvavan.app.android.ui.activity.purchase.ActivityPurchaseNEO;
import org.evvavan.app.android.ui.activity.purchase.ActivityPurchasePRO;
import org.evvavan.app.android.ui.fragment.FragmentHome;
import org.evvavan.app.android.ui.fragment.FragmentLibrary;
import org.evvavan.app.android.ui.fragment.FragmentSearch;
import org.evvavan.app.android.ui.fragment.FragmentUser;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;

public class MainScreenTest extends AppTest {

    /**
     * Base of every expected web address; tests append a path such as "account/settings/" and
     * compare the full string.
     */
    private static final String SITE = "https://bookverse.example/";

    /** A dialog left open stays on the (process-wide) bus and would take the next test's back press. */
    @Test
    public void fourTabsOpenTheirScreensAndMarkTheActiveOne() {
        // Each tab tap must change the destination and fragment class and swap the icons: the
        // active tab gets its filled drawable and the one left returns to its outline.
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        assertTab(main, R.id.fragmentHome, FragmentHome.class);
        assertEquals(R.drawable.nb_icon_home_filled, resId(main, R.id.tab_home_icon));

        click(main.findViewById(R.id.tab_search));
        assertTab(main, R.id.fragmentSearch, FragmentSearch.class);
        assertEquals(R.drawable.nb_icon_search_filled, resId(main, R.id.tab_search_icon));
        assertEquals(R.drawable.nb_icon_home, resId(main, R.id.tab_home_icon));

        click(main.findViewById(R.id.tab_library));
        assertTab(main, R.id.fragmentLibrary, FragmentLibrary.class);
        assertEquals(R.drawable.nb_icon_library_filled, resId(main, R.id.tab_library_icon));

        click(main.findViewById(R.id.tab_user));
        assertTab(main, R.id.fragmentUser, FragmentUser.class);
        assertEquals(R.drawable.nb_icon_library, resId(main, R.id.tab_library_icon));
        // Once the user tab is active, the photo wrapper's background must come from the
        // bg__rd__text drawable.
        assertEquals(R.drawable.bg__rd__text, shadowOf(main.findViewById(R.id.tab_user_photo_wrapper).getBackground()).getCreatedFromResId());
        // The profile screen shows the account's handle.
        assertNotNull(withText(current(main).getView(), "@alice"));
    }

    @Test
    public void createSheetOpensTheEditorOfEachKind() {
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        int[] buttons = {R.id.btnCreateBook, R.id.btnCreatePoem, R.id.btnCreateBlog};
        String[] kinds = {"book", "poem", "blog"};
        for (int i = 0; i < 3; i++) {
            click(main.findViewById(R.id.create));
            // The sheet opened by the create button is the most recent dialog Robolectric has
            // recorded.
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            click(sheet.findViewById(buttons[i]));
            // getNextStartedActivity removes the intent from the queue, so each pass sees only the
            // one its own tap started.
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(ActivityWeb.class.getName(), web.getComponent().getClassName());
            // Each kind opens the web activity at SITE plus "edit/post/<kind>/".
            assertEquals(SITE + "edit/post/" + kinds[i] + "/", web.getStringExtra("nb__url"));
            // The sheet must close before the next pass opens it again.
            waitFor(() -> !sheet.isShowing());
        }
    }

    @Test
    public void infoSheetFromHomeOpensEachPage() {
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        click(current(main).getView().findViewById(R.id.btnInfo));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        int[] buttons = {R.id.btnSupport, R.id.btnTerms, R.id.btnDataProtection, R.id.btnContactEmail};
        // The contact email button leads to the same support page as the support button.
        String[] pages = {"support/", "legal/terms/", "legal/data-protection/", "support/"};
        for (int i = 0; i < 4; i++) {
            click(sheet.findViewById(buttons[i]));
            Intent page = shadowOf(main).getNextStartedActivity();
            // These pages open as VIEW intents with the address as data, not through the web
            // activity.
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(SITE + pages[i], page.getDataString());
        }
    }

    @Test
    public void accountSheetOfOwnProfileOffersEveryAccountAction() {
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        click(main.findViewById(R.id.tab_user));
        Dialog sheet = accountSheet(main);
        // This account has a 500 NEO balance and no real balance row.
        assertEquals("500 NEO", ((TextView) sheet.findViewById(R.id.userBalanceNeoValue)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.userBalanceRealView).getVisibility());

        // Pay-in and PRO start the purchase activities for a result; payout and settings start the
        // web activity with their pages.
        assertEquals(ActivityPurchaseNEO.class.getName(), startedFor(main, sheet, R.id.userBalanceNeoPayin).getComponent().getClassName());
        assertEquals(ActivityPurchasePRO.class.getName(), startedFor(main, sheet, R.id.btnPRO).getComponent().getClassName());
        assertEquals(SITE + "account/payout/", startedFor(main, sheet, R.id.userBalanceRealPayout).getStringExtra("nb__url"));
        assertEquals(SITE + "account/settings/", startedFor(main, sheet, R.id.btnSettings).getStringExtra("nb__url"));
        // Stats is started without a result, so its intent comes from the plain started-activity
        // queue.
        click(sheet.findViewById(R.id.btnStats));
        assertEquals(SITE + "account/insights/", shadowOf(main).getNextStartedActivity().getStringExtra("nb__url"));

        click(sheet.findViewById(R.id.btnCopyLink));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the profile address on the clipboard and shows the "link copied" toast.
        assertEquals(SITE + "alice/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.general_link_copied), ShadowToast.getTextOfLatestToast());

        int[] helps = {R.id.userBalanceNeoHelp, R.id.userBalanceRealHelp};
        int[] titles = {R.string.general_balance_neo_help_title, R.string.general_balance_real_help_title};
        for (int i = 0; i < 2; i++) {
            // Each help button closes the sheet, so the sheet is opened again on every pass.
            sheet = accountSheet(main);
            click(sheet.findViewById(helps[i]));
            assertFalse(sheet.isShowing());
            // The help title appears inside the activity's layout and is gone once OK is tapped.
            assertNotNull(withText(content(main), main.getString(titles[i])));
            click(withText(content(main), main.getString(R.string.general_ok)));
            assertNull(withText(content(main), main.getString(titles[i])));
        }

        click(accountSheet(main).findViewById(R.id.btnLogout));
        // Logout needs a confirmation; after it the activity finishes, the welcome screen starts
        // and the stored login is cleared.
        click(withText(content(main), main.getString(R.string.header_profile_action_logout)));
        waitFor(main::isFinishing);
        assertEquals(ActivityWelcome.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(main.getApp().getLogin().has());
    }

    @Test
    public void accountSheetOfCisUserGoesToTheWebPagesAndShowsTheRealBalance() {
        ActivityMain main = launchLoggedIn("carol@example.test", "carol123");
        Dialog sheet = accountSheet(main);
        // For this account the real balance row shows and holds the formatted value kept on the
        // logged-in user.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.userBalanceRealView).getVisibility());
        assertEquals("1000 NEO", ((TextView) sheet.findViewById(R.id.userBalanceNeoValue)).getText().toString());
        assertEquals(main.getApp().getLogin().getUser().getBalance().getReal().getFormatted(),
                ((TextView) sheet.findViewById(R.id.userBalanceRealValue)).getText().toString());
        // Here pay-in and PRO open web pages instead of the purchase activities used in the test
        // above.
        assertEquals(SITE + "account/deposit/", startedFor(main, sheet, R.id.userBalanceNeoPayin).getStringExtra("nb__url"));
        assertEquals(SITE + "account/subscription/", startedFor(main, sheet, R.id.btnPRO).getStringExtra("nb__url"));
    }

    @Test
    public void promotingTheProfileBuysAMethodAndDebitsTheBalance() {
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        click(main.findViewById(R.id.tab_user));
        click(current(main).getView().findViewById(R.id.userPromo));
        assertNotNull(withText(content(main), "Home carousel, 7 days"));
        assertNotNull(withText(content(main), "250 NEO"));
        // Select is searched only inside the parent row of the one-day option, so that option's
        // own button is tapped and not the seven-day one.
        View select = withText((View) withText(content(main), "Home carousel, 1 day").getParent(), "Select");
        click(select);
        assertNotNull(withText(content(main), main.getString(R.string.general_promo_profile_success)));
        // Non-digits are stripped so only the amount is compared: 500 before, 450 after, so the
        // one-day option cost 50.
        assertEquals("450", main.getApp().getLogin().getUser().getBalance().getNeo().getFormatted().replaceAll("\\D", ""));
        // The account sheet reads the lowered balance too.
        assertEquals("450 NEO", ((TextView) accountSheet(main).findViewById(R.id.userBalanceNeoValue)).getText().toString());

        main.showDialogPromoContent("1");
        settle();
        // Opening the content promotion dialog for "1" afterwards shows it as promoted for one
        // day, with the one-day purchase option gone.
        assertNotNull(withText(content(main), "Promoted, 1 day"));
        assertNull(withText(content(main), "Home carousel, 1 day"));
    }

    @Test
    public void promotionWithTooLittleNeoShowsTheErrorAndTheDialogOffersATopUp() {
        ActivityMain main = launchLoggedIn("bob@example.test", "bob12345");
        main.showDialogPromoProfile();
        settle();
        click(withText((View) withText(content(main), "Home carousel, 1 day").getParent(), "Select"));
        // With only 20 NEO the purchase fails with the insufficient-funds message and the balance
        // stays unchanged.
        assertNotNull(withText(content(main), main.getString(R.string.payment_buy_error_insufficient_funds)));
        assertEquals("20 NEO", main.getApp().getLogin().getUser().getBalance().getNeo().getFormatted());

        main.showDialogPromoProfile();
        settle();
        // The top-up button's text joins the buy label and the currency name with a space, and it
        // starts the NEO purchase for a result.
        click(withText(content(main), main.getString(R.string.general_buy) + " " + main.getString(R.string.general_currency)));
        assertEquals(ActivityPurchaseNEO.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void backClosesTheDialogFirstThenNavigatesUpThenLeaves() {
        ActivityMain main = launchLoggedIn("alice@example.test", "alice123");
        click(current(main).getView().findViewById(R.id.btnPromoAddBook));
        String title = main.getString(R.string.general_promo_add_info_title);
        assertNotNull(withText(content(main), title));
        // The first back press only closes the in-layout dialog and leaves home in place.
        main.onBackPressed();
        settle();
        assertNull(withText(content(main), title));
        assertTab(main, R.id.fragmentHome, FragmentHome.class);

        click(main.findViewById(R.id.tab_search));
        // From the search tab, back returns to home instead of finishing.
        main.onBackPressed();
        settle();
        assertTab(main, R.id.fragmentHome, FragmentHome.class);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // Back on home, with nothing left to close, finishes the activity.
        assertTrue(main.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** The account sheet as the own profile opens it. */
    private static Dialog accountSheet(ActivityMain main) {
        ((FragmentBase) current(main)).showMenuAccount();
        // The sheet is taken from ShadowDialog, since a Dialog has its own window outside the
        // activity's content frame.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /** Taps the sheet's button and returns the intent it launched for a result. */
    private static Intent startedFor(Activity main, Dialog sheet, int button) {
        click(sheet.findViewById(button));
        // The intent is taken from the for-result queue, which is kept apart from the plain
        // started-activity queue.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    private static void assertTab(ActivityMain main, int destination, Class<?> fragment) {
        assertEquals(destination, main.getNavigator().getCurrentDestination().getId());
        // The class must match exactly; a subclass of the expected fragment fails.
        assertEquals(fragment, current(main).getClass());
    }

    private static int resId(Activity a, int imageView) {
        Drawable d = ((ImageView) a.findViewById(imageView)).getDrawable();
        // Robolectric records the resource id each drawable was loaded from, so icons are compared
        // by id and not by pixels.
        return shadowOf(d).getCreatedFromResId();
    }

    static Fragment current(ActivityMain a) {
        // The primary navigation fragment of the nav host is the destination being shown; this is
        // null until navigation has set one.
        return a.getSupportFragmentManager().findFragmentById(R.id.mainNavigationFragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static View content(Activity a) {
        // Searches from here reach only views in the activity's own layout, not the windows of
        // Dialog objects.
        return a.findViewById(android.R.id.content);
    }

    /** The last shown view under v whose text is the given one, or null. */
    static View withText(View v, String text) {
        // A view that is GONE or INVISIBLE cuts off its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return null;
        // A match on v itself returns at once, before its children are searched.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        View found = null;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                // Later matches overwrite earlier ones, so the last in tree order wins, such as
                // the OK of a dialog added on top of another.
                if (f != null) found = f;
            }
        return found;
    }
}
