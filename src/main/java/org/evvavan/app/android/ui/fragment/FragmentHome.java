/*
 * Builds a two-page home screen: a static page of book, user, poem and blog carousels, and a paged
 * post feed. A ViewPager switches the pages and is kept in step with a custom TabLayout. create()
 * inflates the pages, wires the toolbar and tabs, and builds the carousels and the feed. preload()
 * then shows the cached "bundle_home" JSON when its version matches, and always requests a fresh
 * copy through load(). The fresh response sets the notification and message badges, overwrites the
 * cache, and refills the sections through updateContent(), which also starts the feed.
 */
package org.evvavan.app.android.ui.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.FragmentHomeBinding;
import org.evvavan.app.android.databinding.FragmentHomeFeedBinding;
import org.evvavan.app.android.databinding.FragmentHomeMainBinding;
import org.evvavan.app.android.databinding.TabGeneralBinding;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.ui.adapter.AdapterPager;
import org.evvavan.app.android.ui.carousel.CarouselBlogs;
import org.evvavan.app.android.ui.carousel.CarouselBooks;
import org.evvavan.app.android.ui.carousel.CarouselPoems;
import org.evvavan.app.android.ui.carousel.CarouselUsers;
import org.evvavan.app.android.ui.feed.FeedPosts;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;
import org.evvavan.app.android.ui.widget.Dialog;

public class FragmentHome extends FragmentBase {
    /**
     * Set in view(). create() and every helper it calls dereference it, so they rely on view()
     * having run first.
     */
    private FragmentHomeBinding view;
    /**
     * Both page bindings are inflated in setupPages() and read again in setupContent(), so that
     * order must hold.
     */
    private FragmentHomeMainBinding viewPageMain;
    private FragmentHomeFeedBinding viewPageFeed;

    /**
     * The section carousels and the feed stay null until setupContent() runs. models() skips
     * nulls, but updateContent() and load() do not.
     */
    private CarouselBooks booksFeatured;
    private CarouselBooks booksPromo;
    private CarouselUsers usersPromo;
    private CarouselBooks booksPopular;
    private CarouselBooks booksNew;
    private CarouselPoems poemsPromo;
    private CarouselUsers usersPopular;
    private CarouselBlogs blogsPromo;
    private FeedPosts feed;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        view = FragmentHomeBinding.inflate(inflater, container, false);
        return view.getRoot();
    }



    @Override
    public ListOfModelBase models() {
        // Collects items in the static page's order, then the feed's. The null checks let this run
        // safely before create() has built anything.
        ListOfModelBase models = new ListOfModelBase();
        if (booksFeatured!=null) models.addItems(booksFeatured.getItems());
        if (booksPromo!=null) models.addItems(booksPromo.getItems());
        if (usersPromo!=null) models.addItems(usersPromo.getItems());
        if (booksPopular!=null) models.addItems(booksPopular.getItems());
        if (booksNew!=null) models.addItems(booksNew.getItems());
        if (poemsPromo!=null) models.addItems(poemsPromo.getItems());
        if (usersPopular!=null) models.addItems(usersPopular.getItems());
        if (blogsPromo!=null) models.addItems(blogsPromo.getItems());
        if (feed!=null) models.addItems(feed.getItems());
        return models;
    }



    @Override
    public void create() {
        // setupPages() must come before setupContent(), which reads the page bindings.
        // setupContent() must come before preload(), whose updateContent() call fills the
        // carousels it creates.
        setupPages();
        setupToolbar();
        setupToolbarTabs();
        setupContent();
        preload();
    }

    private void setupPages() {

        // The pages are inflated without a parent, and their root views are handed straight to the
        // pager adapter below.
        viewPageMain = FragmentHomeMainBinding.inflate(getApp().getInflater());
        viewPageFeed = FragmentHomeFeedBinding.inflate(getApp().getInflater());

        List<View> pages = new ArrayList<>();
        pages.add(viewPageMain.getRoot());
        pages.add(viewPageFeed.getRoot());

        // Two empty titles, one per page, because the visible labels come from the custom tab
        // views built in setupToolbarTabs().
        view.viewPager.setAdapter(new AdapterPager(pages, new String[]{"", ""}));
        view.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Page index and tab index are the same (0 static, 1 feed), so a swipe selects the
                // matching tab.
                view.toolbarTabs.selectTab(view.toolbarTabs.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void setupToolbar() {
        view.btnInfo.setOnClickListener(b->showMenuInfo());
        view.btnTheme.setOnClickListener(b->{
            // Toggles between "light" and "dark", then recreates the activity so the new theme is
            // applied. The pointer visibility below is only computed at setup.
            if (getApp().getSettings().isDarkTheme()) getApp().getSettings().setTheme("light");
            else getApp().getSettings().setTheme("dark");
            getActivityMain().recreate();
        });
        // Exactly one of the two pointers is visible, matching the current theme.
        if (getApp().getSettings().isDarkTheme()) {
            view.btnThemeLightPointer.setVisibility(GONE);
            view.btnThemeDarkPointer.setVisibility(VISIBLE);
        }
        else {
            view.btnThemeLightPointer.setVisibility(VISIBLE);
            view.btnThemeDarkPointer.setVisibility(GONE);
        }

        view.btnNotifications.setOnClickListener(b->{
            // Without a logged-in user, this shows a generic error toast and returns, so the badge
            // stays visible. The badge is hidden only when navigation goes ahead.
            if (!getApp().getLogin().getUser().has()) {
                getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
                return;
            }
            view.counterNotifications.setVisibility(GONE);
            navigateNotifications();
        });
        view.btnDialogues.setOnClickListener(b->{
            if (!getApp().getLogin().getUser().has()) {
                getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
                return;
            }
            view.counterMessages.setVisibility(GONE);
            navigateDialogues();
        });
    }

    private void setupToolbarTabs() {
        TabGeneralBinding staticTab = TabGeneralBinding.inflate(getApp().getInflater());
        TabGeneralBinding feedTab = TabGeneralBinding.inflate(getApp().getInflater());

        staticTab.title.setText(getString(R.string.home_static_title).toUpperCase());
        feedTab.title.setText(getString(R.string.home_feed_title).toUpperCase());

        // Clears any existing tabs, so exactly two remain and their positions match the two pager
        // pages.
        view.toolbarTabs.removeAllTabs();
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(staticTab.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(feedTab.getRoot()));

        view.toolbarTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab 1 shows the feed page, and tab 0 the static page.
                view.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    private void setupContent() {
        // The spinner stays up until preload() finds a usable cache or load() gets a status-1
        // response. If the request fails and there is no cache, it never hides.
        view.preloader.setVisibility(VISIBLE);

        //suggest book btn
        viewPageMain.btnSuggestBook.setOnClickListener(b->suggestBook());

        //promo buttons
        viewPageMain.btnPromoAddUser.setOnClickListener(b-> getActivityMain().showDialogPromoProfile());
        viewPageMain.btnPromoAddBook.setOnClickListener(b-> getActivityMain().showDialogPromoInfo());

        //static sections
        booksFeatured = new CarouselBooks(this, getApp(), viewPageMain.booksFeatured);
        booksPromo = new CarouselBooks(this, getApp(), viewPageMain.booksPromo);
        usersPromo = new CarouselUsers(this, getApp(), viewPageMain.usersPromo);
        booksPopular = new CarouselBooks(this, getApp(), viewPageMain.booksPopular);
        booksNew = new CarouselBooks(this, getApp(), viewPageMain.booksNew);
        poemsPromo = new CarouselPoems(this, getApp(), viewPageMain.poemsPromo);
        usersPopular = new CarouselUsers(this, getApp(), viewPageMain.usersPopular);
        blogsPromo = new CarouselBlogs(this, getApp(), viewPageMain.blogsPromo);

        //feed
        feed = new FeedPosts(this, getApp(), viewPageFeed.feedRV) {
            @Override public void itemsLoad() {
                getApp().getApiResourceGeneral().getBundleHomeFeed(getPage(), b -> {
                    try {
                        if (b.getInt("status")==1)
                            itemsLoaded(b.getJSONObject("bundle_home").getJSONArray("feed"));
                        else
                            getApp().showError(App.ERROR_KEY, b.getString("error"));
                    } catch (Exception e) {e.printStackTrace(); itemsLoaded(new JSONArray());}
                });
            }


            @Override public void itemsLoadStart() {
                viewPageFeed.feedProgress.setVisibility(VISIBLE);
            }

            @Override public void itemsLoadEnd() {
                // The placeholder appears only when the first page comes back empty. For example,
                // an empty page 3 keeps the list visible with its earlier items.
                if (getItems().size()==0 && getPage()==1) {
                    viewPageFeed.feedRV.setVisibility(GONE);
                    viewPageFeed.feedPlaceholder.setVisibility(VISIBLE);
                }
                else {
                    viewPageFeed.feedRV.setVisibility(VISIBLE);
                    viewPageFeed.feedPlaceholder.setVisibility(GONE);
                }
                // The progress bar is hidden in both branches, matching the VISIBLE set in
                // itemsLoadStart().
                viewPageFeed.feedProgress.setVisibility(GONE);
            }
        };
    }

    /**
     * Fills every static section from bundleHome's "static" object, then starts the feed. Any missing
     * key throws, which skips all remaining sections and the feed load.
     */
    private void updateContent(JSONObject bundleHome) {
        try {
            // Each section reads the same "static" object under its own key. The first missing key
            // aborts every later line, including feed.load().
            booksFeatured.updateItems(bundleHome.getJSONObject("static").getJSONObject("featured.home.books").getJSONArray("items"));
            booksPromo.updateItems(bundleHome.getJSONObject("static").getJSONObject("promo.home.books").getJSONArray("items"));
            usersPromo.updateItems(bundleHome.getJSONObject("static").getJSONObject("promo.home.users").getJSONArray("items"));
            booksPopular.updateItems(bundleHome.getJSONObject("static").getJSONObject("popular.home.books").getJSONArray("items"));
            booksNew.updateItems(bundleHome.getJSONObject("static").getJSONObject("new.home.books").getJSONArray("items"));
            poemsPromo.updateItems(bundleHome.getJSONObject("static").getJSONObject("promo.home.poems").getJSONArray("items"));
            usersPopular.updateItems(bundleHome.getJSONObject("static").getJSONObject("popular.home.users").getJSONArray("items"));
            blogsPromo.updateItems(bundleHome.getJSONObject("static").getJSONObject("discussing.home.blogs").getJSONArray("items"));
            feed.load();
        } catch (Exception e) {e.printStackTrace();}
    }

    private void preload( ) {
        // The cache is used only if it exists and its version matches. Either way, load() still
        // runs afterwards, so cached content is shown first and then replaced.
        if (getApp().getCache().has("bundle_home") && getApp().getCache().isVersionMatch("bundle_home")) {
            updateContent(getApp().getCache().getJSON("bundle_home"));
            view.preloader.setVisibility(GONE);
        }
        load();
    }

    private void load() {
        getApp().getApiResourceGeneral().getBundleHomeStatic(b -> {
            try {
                if (b.getInt("status") == 1) {
                    // The counters arrive as strings and are compared with "0". For example, "3"
                    // shows the badge with the text 3. A "0" leaves the badge's current visibility
                    // unchanged rather than hiding it.
                    if (!b.getJSONObject("bundle_home").getJSONObject("counters").getString("notifications").equals("0")) {
                        view.counterNotifications.setText(b.getJSONObject("bundle_home").getJSONObject("counters").getString("notifications"));
                        view.counterNotifications.setVisibility(VISIBLE);
                    }
                    if (!b.getJSONObject("bundle_home").getJSONObject("counters").getString("messages").equals("0")) {
                        view.counterMessages.setText(b.getJSONObject("bundle_home").getJSONObject("counters").getString("messages"));
                        view.counterMessages.setVisibility(VISIBLE);
                    }

                    // Written before the sections are filled, so the next preload() sees this
                    // response.
                    getApp().getCache().setJSON("bundle_home", b.getJSONObject("bundle_home"));
                    updateContent(b.getJSONObject("bundle_home"));
                    view.preloader.setVisibility(GONE);
                    // feed.load() is called here in addition to the call inside updateContent(),
                    // but only while the feed's page is still 1.
                    if (feed.getPage() == 1) feed.load();
                } else
                    getApp().showError(App.ERROR_KEY, b.getString("error"));
            } catch (Exception e) {e.printStackTrace();}
        });
    }



    /**
     * Opens a dialog with one text field. On send, it chooses between a success and an error
     * result dialog, then closes the input dialog in both cases.
     */
    private void suggestBook() {
        Dialog dialog = new Dialog(getApp());
        dialog.setTitle(getString(R.string.general_suggest_book_title));
        dialog.setMessage(getString(R.string.general_suggest_book_message));
        EditText input = dialog.addEdit("", getString(R.string.general_suggest_book_hint));
        dialog.setPositiveButton(getString(R.string.general_send), Dialog.ACCENT, () -> {
            String text = String.valueOf(input.getText());
            Dialog resultDialog = new Dialog(getApp());
            // Only text longer than 16 characters is sent. For example, 16 characters gives the
            // error dialog, and 17 sends the text and shows success.
            if (text.length()>16) {
                // The response callback is empty, so success is shown without waiting for or
                // checking the server's answer.
                getApp().getApiResourceGeneral().suggestContentBook(text, b->{});
                resultDialog.setTitle(getString(R.string.general_success));
                resultDialog.setMessage(getString(R.string.general_suggest_book_success));
            } else {
                resultDialog.setTitle(getString(R.string.general_error));
                resultDialog.setMessage(getString(R.string.general_suggest_book_error));
            }
            resultDialog.setNegativeButton(getString(R.string.general_ok), resultDialog::hide);
            resultDialog.show();
            dialog.hide();
        });
        dialog.setNegativeButton(getString(R.string.general_cancel), dialog::hide);
        dialog.show();
    }


}
