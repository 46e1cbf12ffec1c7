/*
 * Runs a search screen with four tabs (books, poems, blogs and users), each showing a top carousel
 * above a paged feed. The active tab is held as a string in activeTab. That string picks which
 * loadX method builds the screen and which adapter reload() refreshes. Each loadX method resets
 * the shared ModelFilters, builds a fresh carousel and feed adapter, and then requests a bundle.
 * The bundle's callback fills the carousel and filter categories before the feed starts loading.
 * The search box, the filter dialog and tab changes all go through load() or reload(). create()
 * relies on the binding that view() inflated, so view() has to run first.
 */
package org.evvavan.app.android.controller.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;

import org.evvavan.app.android.R;
import org.evvavan.app.android.behavior.BehaviorAppBarScrolling;
import org.evvavan.app.android.controller.adapter.AdapterPosts;
import org.evvavan.app.android.controller.adapter.AdapterUsers;
import org.evvavan.app.android.controller.carousel.CarouselBlogs;
import org.evvavan.app.android.controller.carousel.CarouselBooks;
import org.evvavan.app.android.controller.carousel.CarouselPoems;
import org.evvavan.app.android.controller.carousel.CarouselUsers;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.controller.widget.Dialog;
import org.evvavan.app.android.databinding.FragmentSearchBinding;
import org.evvavan.app.android.databinding.TabGeneralBinding;
import org.evvavan.app.android.model.ModelFilters;
import org.evvavan.app.android.model.base.ListOfModelBase;

/**
 * A tab change replaces adapterPosts with a new adapter, but carousels built for tabs visited
 * earlier stay in their fields. Books, poems and blogs share one AdapterPosts field, while users
 * has its own AdapterUsers.
 */
public class FragmentSearch extends FragmentBase {

    private FragmentSearchBinding view;
    private CarouselBooks books;
    private CarouselPoems poems;
    private CarouselBlogs blogs;
    private CarouselUsers users;
    private AdapterPosts adapterPosts;
    private AdapterUsers adapterUsers;
    /**
     * One filter object serves every tab. It is reset whenever a tab loads, and each feed request
     * reads from it.
     */
    private ModelFilters filters;

    TabGeneralBinding tabBooks;
    TabGeneralBinding tabPoems;
    TabGeneralBinding tabBlogs;
    TabGeneralBinding tabUsers;

    /**
     * Set once the search box has held text, so that clearing it triggers a single reload rather
     * than one on every empty change.
     */
    private boolean isSearchText;
    /**
     * Must be one of "books", "poems", "blogs" or "users", matching tab positions 0 to 3. It
     * starts as "books" to match the first tab, which setupToolbar highlights at the start.
     */
    private String activeTab = "books";

    @Override
    public View view(LayoutInflater inflater, ViewGroup group) {
        view = FragmentSearchBinding.inflate(inflater, group, false);
        return view.getRoot();
    }

    /**
     * Gathers items from whichever carousels and adapters exist so far; fields still null are
     * skipped. Only the post adapter for the current posts tab contributes, but carousels from
     * every tab visited so far are included.
     */
    @Override
    public ListOfModelBase models() {
        ListOfModelBase models = new ListOfModelBase();
        if (books != null) models.addItems(books.getItems());
        if (poems != null) models.addItems(poems.getItems());
        if (blogs != null) models.addItems(blogs.getItems());
        if (users != null) models.addItems(users.getItems());
        if (adapterPosts != null) models.addItems(adapterPosts.getItems());
        if (adapterUsers != null) models.addItems(adapterUsers.getItems());
        return models;
    }

    @Override
    public void create() {
        filters = new ModelFilters(getApp());

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.feedWrapper.getLayoutParams();
        // Moves the toolbar with the feed's scroll, hiding it as the content scrolls up and
        // revealing it as the content scrolls down.
        layoutParams.setBehavior(new BehaviorAppBarScrolling() {
            @Override
            public void scroll(int dx, int dy) {
                // Keep the toolbar offset between fully hidden and fully shown
                int maxTop = -getApp().getSettings().getPx(46);
                // Worked example: if getPx(46) returns 138, then maxTop is -138. With a
                // translation of -100 and dy of 60, top is -160, which is clamped to -138. With a
                // translation of -10 and dy of -50, top is 40, which is clamped to 0.
                int top = (int) view.toolbar.getTranslationY() - dy;
                if (top < maxTop) {
                    top = maxTop;
                }
                if (top > 0) {
                    top = 0;
                }
                view.toolbar.setTranslationY(top);
            }
        });

        // The toolbar, search listeners and tabs must be set up before load(). Loading for the
        // default "books" tab then fills the screen.
        setupToolbar();

        load();
    }

    private void setupToolbar() {
        ImageView mag_icon = view.searchView.findViewById(R.id.search_mag_icon);
        // Tints the search icon with the theme's pale text colour.
        mag_icon.setColorFilter(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_pale), PorterDuff.Mode.SRC_IN);
        View plate = view.searchView.findViewById(R.id.search_plate);
        // The 00 alpha makes the plate transparent, hiding its default background so the search
        // field blends into the toolbar.
        plate.setBackgroundColor(Color.parseColor("#00ffffff"));
        view.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Stores the query in the shared filters and reloads the active tab's feed.
                // Returning false leaves the SearchView's default submit handling in place.
                filters.setSearch(query);
                reload();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone never reloads; only submitting does. The flag only records that
                // text was present.
                if (newText.length() > 0) {
                    isSearchText = true;
                }
                // When the text goes from non-empty to empty, the search filter is cleared and the
                // feed reloaded once. Further empty-text events do nothing until text is typed
                // again.
                if (newText.length() == 0 && isSearchText) {
                    isSearchText = false;
                    filters.setSearch(newText);
                    reload();
                }
                return false;
            }
        });

        view.toolbarFilters.setOnClickListener(view -> {
            showFilters();
        });

        // Each tab uses a custom title view, so its colour can be changed by hand on selection.
        tabBooks = TabGeneralBinding.inflate(getApp().getInflater());
        tabPoems = TabGeneralBinding.inflate(getApp().getInflater());
        tabBlogs = TabGeneralBinding.inflate(getApp().getInflater());
        tabUsers = TabGeneralBinding.inflate(getApp().getInflater());
        tabBooks.title.setText(getString(R.string.general_books).toUpperCase());
        tabPoems.title.setText(getString(R.string.general_poems).toUpperCase());
        tabBlogs.title.setText(getString(R.string.general_blogs).toUpperCase());
        tabUsers.title.setText(getString(R.string.general_users).toUpperCase());
        // Books starts highlighted because activeTab starts as "books".
        tabBooks.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
        tabPoems.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabBlogs.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabUsers.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        // Clears any existing tabs so a repeated setup does not duplicate them. The tabs are then
        // added in the order books, poems, blogs, users, which is the order the position switch
        // below relies on.
        view.toolbarTabs.removeAllTabs();
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabBooks.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabPoems.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabBlogs.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabUsers.getRoot()));
        view.toolbarTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // All titles are reset to the light colour first, so only the newly selected tab
                // keeps the accent colour.
                tabBooks.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                tabPoems.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                tabBlogs.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                tabUsers.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                switch (tab.getPosition()) {
                    case 0:
                        activeTab = "books";
                        tabBooks.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                    case 1:
                        activeTab = "poems";
                        tabPoems.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                    case 2:
                        activeTab = "blogs";
                        tabBlogs.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                    case 3:
                        activeTab = "users";
                        tabUsers.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                }

                // A tab change rebuilds the whole screen through load(), which also resets
                // filters. Reselecting the current tab does nothing, since onTabReselected is
                // empty.
                load();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds the filter dialog from the active tab. Tags and filter 1 are shown for every tab
     * except users. Filter 4 is always shown, filters 5 and 6 only for books, and filters 2 and 3
     * only for users. Every filter gets the shared filters object.
     */
    private void showFilters() {
        Dialog dialog = new Dialog(getApp());
        dialog.setTitle(getString(R.string.general_filters));

        if (!activeTab.equals("users")) {
            dialog.addTags(filters);
        }

        dialog.addFilter(4, filters);

        if (!activeTab.equals("users")) {
            dialog.addFilter(1, filters);
        }

        if (activeTab.equals("books")) {
            dialog.addFilter(5, filters);
        }

        if (activeTab.equals("books")) {
            dialog.addFilter(6, filters);
        }

        if (activeTab.equals("users")) {
            dialog.addFilter(2, filters);
        }

        if (activeTab.equals("users")) {
            dialog.addFilter(3, filters);
        }

        // Reset all clears every filter and reloads the feed. Cancel only closes the dialog, and
        // Apply reloads with whatever the filters now hold. All three hide the keyboard first.
        dialog.addAction(getString(R.string.general_filters_reset_all), 4, () -> {
            getApp().getSettings().hideKeyboard();
            filters.reset();
            reload();
            dialog.hide();
        });
        dialog.setNegativeButton(getString(R.string.general_cancel), () -> {
            getApp().getSettings().hideKeyboard();
            dialog.hide();
        });
        dialog.setPositiveButton(getString(R.string.general_apply), 3, () -> {
            getApp().getSettings().hideKeyboard();
            reload();
            dialog.hide();
        });
        dialog.show();
    }

    /**
     * Shows the preloader and hands off to the active tab's loader. The preloader is hidden only
     * inside that loader's bundle callback, so it stays visible until the bundle arrives.
     */
    private void load() {
        view.preloader.setVisibility(View.VISIBLE);
        switch (activeTab) {
            case "books":
                loadBooks();
                break;
            case "poems":
                loadPoems();
                break;
            case "blogs":
                loadBlogs();
                break;
            case "users":
                loadUsers();
                break;
        }
    }

    /**
     * Refreshes the current feed without rebuilding the carousel or resetting filters. This is how
     * search and filter changes take effect. Books, poems and blogs all use adapterPosts; users
     * uses adapterUsers.
     */
    private void reload() {
        switch (activeTab) {
            case "books":
                adapterPosts.reload();
                break;
            case "poems":
                adapterPosts.reload();
                break;
            case "blogs":
                adapterPosts.reload();
                break;
            case "users":
                adapterUsers.reload();
                break;
        }
    }

    /**
     * Each loadX method follows the same sequence. It clears filters, re-expands the app bar,
     * slides the toolbar back to 0 over 180 ms, sets the feed padding and title layout, builds a
     * new carousel and adapter, and then waits for the bundle before starting the feed.
     */
    private void loadBooks() {
        filters.reset();
        view.appbar.setExpanded(true, true);
        view.toolbar.animate().translationY(0).setDuration(180);
        // Posts feeds use no padding; only the users tab adds inner padding.
        view.feedRV.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getApp().getSettings().getPx(24));
        // Books uses no bottom margin under the section title; the other three tabs use getPx(10).
        layout.setMargins(0, 0, 0, 0);
        view.topSectionTitle.setLayoutParams(layout);
        books = new CarouselBooks(this, getApp(), view.topSectionRV);

        adapterPosts = new AdapterPosts(this, getApp(), view.feedRV) {
            @Override
            public void loadItems() {
                // Requests one page of the books feed using the current filters and hands the
                // returned books to the adapter.
                getApp().getApi().getResources().getGeneral().getBundleBooksFeed(filters, getPage(), booksFeed -> {
                    returnItems(booksFeed.getBooks());
                });
            }

            @Override
            public void loadWillStart() {
                // Only a first-page load dims the feed and blocks clicks. Loading later pages
                // leaves the visible list as it is and shows just the progress indicator.
                if (getPage() == 1) {
                    view.feedRV.setClickable(false);
                    view.feedRV.animate().alpha(0.5f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadDidEnd() {
                // The placeholder replaces the list only when the first page returns no items. An
                // empty later page keeps the list visible.
                if (getItems().size() == 0 && getPage() == 1) {
                    view.feedRV.setVisibility(View.GONE);
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.feedPlaceholder.setVisibility(View.GONE);
                }
                if (getPage() == 1) {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.GONE);
            }
        };

        // Captures this adapter so the bundle callback can detect that it has been superseded.
        final AdapterPosts feed = adapterPosts;
        getApp().getApi().getResources().getGeneral().getBundleBooks(bundleBooks -> {
            // Drops the response if the user has left the books tab, or if a later loadBooks has
            // replaced the adapter. Otherwise the old response would overwrite the current screen
            // and start a stale feed.
            if (!activeTab.equals("books") || adapterPosts != feed) return;
            // Categories are put into filters before the feed's first load, so the first page
            // request already carries them.
            filters.setCategories(bundleBooks.getCategories());
            books.updateItems(bundleBooks.getTopSection().getItems());
            view.topSectionTitle.setText(bundleBooks.getTopSection().getTitle());
            view.preloader.setVisibility(View.GONE);
            adapterPosts.load();
        });
    }

    private void loadPoems() {
        filters.reset();
        view.appbar.setExpanded(true, true);
        view.toolbar.animate().translationY(0).setDuration(180);
        view.feedRV.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getApp().getSettings().getPx(24));
        // Unlike books, poems leaves a bottom margin under the section title.
        layout.setMargins(0, 0, 0, getApp().getSettings().getPx(10));
        view.topSectionTitle.setLayoutParams(layout);
        poems = new CarouselPoems(this, getApp(), view.topSectionRV);

        adapterPosts = new AdapterPosts(this, getApp(), view.feedRV) {
            @Override
            public void loadItems() {
                // Requests one page of the poems feed with the current filters; the response's
                // posts become the adapter's items.
                getApp().getApi().getResources().getGeneral().getBundlePoemsFeed(filters, getPage(), poemsFeed -> {
                    returnItems(poemsFeed.getPosts());
                });
            }

            @Override
            public void loadWillStart() {
                // As in the books feed, dimming and click blocking apply only to the first page.
                if (getPage() == 1) {
                    view.feedRV.setClickable(false);
                    view.feedRV.animate().alpha(0.5f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadDidEnd() {
                // Shows the empty placeholder only when the first page comes back with no items.
                if (getItems().size() == 0 && getPage() == 1) {
                    view.feedRV.setVisibility(View.GONE);
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.feedPlaceholder.setVisibility(View.GONE);
                }
                if (getPage() == 1) {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.GONE);
            }
        };

        // Sets categories, the carousel and the title, hides the preloader, and starts the feed,
        // without the tab check that loadBooks makes.
        getApp().getApi().getResources().getGeneral().getBundlePoems(bundlePoems -> {
            filters.setCategories(bundlePoems.getCategories());
            poems.updateItems(bundlePoems.getTopSection().getItems());
            view.topSectionTitle.setText(bundlePoems.getTopSection().getTitle());
            view.preloader.setVisibility(View.GONE);
            adapterPosts.load();
        });
    }

    private void loadBlogs() {
        filters.reset();
        view.appbar.setExpanded(true, true);
        view.toolbar.animate().translationY(0).setDuration(180);
        view.feedRV.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getApp().getSettings().getPx(24));
        layout.setMargins(0, 0, 0, getApp().getSettings().getPx(10));
        view.topSectionTitle.setLayoutParams(layout);
        blogs = new CarouselBlogs(this, getApp(), view.topSectionRV);

        adapterPosts = new AdapterPosts(this, getApp(), view.feedRV) {
            @Override
            public void loadItems() {
                // Requests one page of the blogs feed with the current filters; the response's
                // posts become the adapter's items.
                getApp().getApi().getResources().getGeneral().getBundleBlogsFeed(filters, getPage(), blogsFeed -> {
                    returnItems(blogsFeed.getPosts());
                });
            }

            @Override
            public void loadWillStart() {
                // Dims the feed only for a first-page load, as in the other feeds.
                if (getPage() == 1) {
                    view.feedRV.setClickable(false);
                    view.feedRV.animate().alpha(0.5f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadDidEnd() {
                // The empty placeholder appears only when the first page returns nothing.
                if (getItems().size() == 0 && getPage() == 1) {
                    view.feedRV.setVisibility(View.GONE);
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.feedPlaceholder.setVisibility(View.GONE);
                }
                if (getPage() == 1) {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.GONE);
            }
        };

        // Fills categories, carousel and title, hides the preloader, and then starts the blogs
        // feed.
        getApp().getApi().getResources().getGeneral().getBundleBlogs(bundleBlogs -> {
            filters.setCategories(bundleBlogs.getCategories());
            blogs.updateItems(bundleBlogs.getTopSection().getItems());
            view.topSectionTitle.setText(bundleBlogs.getTopSection().getTitle());
            view.preloader.setVisibility(View.GONE);
            adapterPosts.load();
        });
    }

    private void loadUsers() {
        filters.reset();
        view.appbar.setExpanded(true, true);
        view.toolbar.animate().translationY(0).setDuration(180);
        // The users feed gets getPx(8) side padding and getPx(15) top padding, unlike the posts
        // feeds, which have none.
        view.feedRV.setPadding(getApp().getSettings().getPx(8), getApp().getSettings().getPx(15), getApp().getSettings().getPx(8), 0);
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getApp().getSettings().getPx(24));
        layout.setMargins(0, 0, 0, getApp().getSettings().getPx(10));
        view.topSectionTitle.setLayoutParams(layout);
        users = new CarouselUsers(this, getApp(), view.topSectionRV);

        // Stored in adapterUsers rather than adapterPosts, which is why reload() picks it for the
        // users tab.
        adapterUsers = new AdapterUsers(this, getApp(), view.feedRV) {
            @Override
            public void loadItems() {
                // Requests one page of users with the current filters and hands the returned users
                // to the adapter.
                getApp().getApi().getResources().getGeneral().getBundleUsersFeed(filters, getPage(), usersFeed -> {
                    returnItems(usersFeed.getUsers());
                });
            }

            @Override
            public void loadWillStart() {
                // As in the other feeds, dimming and click blocking apply only to the first page.
                if (getPage() == 1) {
                    view.feedRV.setClickable(false);
                    view.feedRV.animate().alpha(0.5f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadDidEnd() {
                // The placeholder replaces the list only when the first page returns no users.
                if (getItems().size() == 0 && getPage() == 1) {
                    view.feedRV.setVisibility(View.GONE);
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.feedPlaceholder.setVisibility(View.GONE);
                }
                if (getPage() == 1) {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.GONE);
            }
        };

        // The users bundle sets no categories, matching the filter dialog, which shows no tags for
        // this tab. It fills the carousel and title, hides the preloader, and starts the feed.
        getApp().getApi().getResources().getGeneral().getBundleUsers(bundleUsers -> {
            users.updateItems(bundleUsers.getTopSection().getItems());
            view.topSectionTitle.setText(bundleUsers.getTopSection().getTitle());
            view.preloader.setVisibility(View.GONE);
            adapterUsers.load();
        });
    }

}
