/*
 * Drives a search screen with four tabs (books, poems, blogs, users). Each tab shows a
 * recommendations carousel above a paged, filterable feed, and all tabs share one RecyclerView.
 * create() and every tab change go through load(), which raises loadGeneration and calls the tab's
 * loadX method. That method rebuilds the carousel and feed, asks the API for recommendations, and
 * starts the feed only if that reply is still current. Search text and the filter dialog write
 * into the shared ModelFilters and call reload(), which refreshes only the feed named by
 * activeTab, so activeTab must match the feed most recently built.
 */
package org.evvavan.app.android.ui.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.evvavan.app.android.R;
import org.evvavan.app.android.behavior.BehaviorAppBarScrolling;
import org.evvavan.app.android.databinding.FragmentSearchBinding;
import org.evvavan.app.android.databinding.TabGeneralBinding;
import org.evvavan.app.android.model.ModelFilters;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.ui.carousel.CarouselBlogs;
import org.evvavan.app.android.ui.carousel.CarouselBooks;
import org.evvavan.app.android.ui.carousel.CarouselPoems;
import org.evvavan.app.android.ui.carousel.CarouselUsers;
import org.evvavan.app.android.ui.feed.FeedBooks;
import org.evvavan.app.android.ui.feed.FeedPosts;
import org.evvavan.app.android.ui.feed.FeedUsers;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;
import org.evvavan.app.android.ui.widget.Dialog;

public class FragmentSearch extends FragmentBase
{

    /**
     * Set in view() and read by every other method without a null check.
     */
    private FragmentSearchBinding view;

    /**
     * Each carousel is replaced on every visit to its tab and stays null until that tab has loaded
     * once, which is why models() checks each for null.
     */
    private CarouselBooks books;
    private CarouselPoems poems;
    private CarouselBlogs blogs;
    private CarouselUsers users;

    /**
     * feedPosts is shared by the poems and blogs tabs: whichever of loadPoems() or loadBlogs() ran
     * last owns it, and reload() relies on that matching activeTab.
     */
    private FeedBooks feedBooks;
    private FeedPosts feedPosts;
    private FeedUsers feedUsers;

    /**
     * One filter set shared by all tabs, the search box and the filter dialog; each loadX() resets
     * it and the recommendations reply refills its categories.
     */
    private ModelFilters filters;

    /**
     * True once the query has held text, so that clearing the box triggers a single reload rather
     * than one per empty change.
     */
    private boolean isSearchText;

    /**
     * Key of the selected tab; load(), reload() and showFilters() switch on it, and the tab
     * listener maps positions 0 to 3 onto it.
     */
    private String activeTab = "books";

    /**
     * Incremented by every load, so a recommendations response from an earlier load is ignored.
     */
    private int loadGeneration;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container)
    {
        view = FragmentSearchBinding.inflate(inflater, container, false);
        return view.getRoot();
    }

    /**
     * Gathers the items of every carousel and feed built so far; for poems and blogs only the last
     * built FeedPosts is included, since they share one field.
     */
    @Override
    public ListOfModelBase models()
    {
        ListOfModelBase models = new ListOfModelBase();
        if (books != null)
        models.addItems(books.getItems());

        if (poems != null)
            models.addItems(poems.getItems());

        if (blogs != null)
            models.addItems(blogs.getItems());

        if (users != null)
            models.addItems(users.getItems());

        if (feedBooks != null)
            models.addItems(feedBooks.getItems());

        if (feedPosts != null)
            models.addItems(feedPosts.getItems());

        if (feedUsers != null)
            models.addItems(feedUsers.getItems());

        return models;
    }

    /**
     * filters must exist before setupToolbar() wires listeners that write to it and before load()
     * builds feeds that read it; the load() call gives the first tab its content.
     */
    @Override
    public void create()
    {
        filters = new ModelFilters(getApp());

        // behavior
        ((CoordinatorLayout.LayoutParams) view.feedWrapper.getLayoutParams()).setBehavior(new BehaviorAppBarScrolling() {
            // Moves the toolbar with the feed's scroll, clamped between fully shown (0) and
            // -getPx(46). If getPx(46) gave 120 and the translation is -100, a dy of 50 gives
            // -150, clamped to -120; a dy of -200 gives 100, clamped to 0.
            @Override
            public void scroll(int dx, int dy) {

                int min = -1 * getApp().getSettings().getPx(46);
                int target = (int) view.toolbar.getTranslationY() - dy;
                if (target < min) target = min;
                if (target > 0) target = 0;

                view.toolbar.setTranslationY(target);
            }
        });

        setupToolbar();
        load();
    }

    /**
     * Styles the search view, wires the query and filter listeners, and builds the four tabs; the
     * order of the tabs here must match the position switch in onTabSelected.
     */
    private void setupToolbar()
    {
        ((ImageView)view.searchView.findViewById(androidx.appcompat.R.id.search_mag_icon)).setColorFilter(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_pale), PorterDuff.Mode.SRC_IN);
        // #00ffffff has zero alpha, so the search plate draws no visible background.
        view.searchView.findViewById(androidx.appcompat.R.id.search_plate).setBackgroundColor(Color.parseColor("#00ffffff"));
        view.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Returning false lets SearchView carry out its default submit handling after the feed
            // is reloaded with the new query.
            @Override
            public boolean onQueryTextSubmit(String text) {
                filters.setSearch(text);
                reload();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {

                // Typing "ab" and then deleting both characters reloads once, at the empty state;
                // changes such as "a" do nothing until the query is submitted.
                if(text.length() > 0) isSearchText = true;

                if(text.length() == 0 && isSearchText)
                {
                    isSearchText = false;
                    filters.setSearch(text);
                    reload();
                }

                return false;
            }
        });

        view.toolbarFilters.setOnClickListener((v) -> showFilters());

        // Four separate bindings, because each tab needs its own custom view instance.
        TabGeneralBinding tabBooks = TabGeneralBinding.inflate(getApp().getInflater());
        TabGeneralBinding tabPoems = TabGeneralBinding.inflate(getApp().getInflater());
        TabGeneralBinding tabBlogs = TabGeneralBinding.inflate(getApp().getInflater());
        TabGeneralBinding tabUsers = TabGeneralBinding.inflate(getApp().getInflater());

        tabBooks.title.setText(getString(R.string.general_books).toUpperCase());
        tabPoems.title.setText(getString(R.string.general_poems).toUpperCase());
        tabBlogs.title.setText(getString(R.string.general_blogs).toUpperCase());
        tabUsers.title.setText(getString(R.string.general_users).toUpperCase());

        // Clears any existing tabs so the four added below sit at positions 0 to 3.
        view.toolbarTabs.removeAllTabs();
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabBooks.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabPoems.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabBlogs.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabUsers.getRoot()));

        // Attached after the tabs are added, so adding them fires no load. Each selection sets
        // activeTab and rebuilds that tab through load(); reselecting a tab does nothing.
        view.toolbarTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

               switch (tab.getPosition())
               {
                   case 0: activeTab = "books"; break;
                   case 1: activeTab = "poems"; break;
                   case 2: activeTab = "blogs"; break;
                   case 3: activeTab = "users"; break;
               }

               load();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * Builds a dialog whose sections depend on activeTab: sort always; category for every tab but
     * users; reading time and status only for books; gender and age only for users. Every section
     * gets the shared filters object.
     */
    private void showFilters()
    {
        Dialog dialog = new Dialog(getApp());
        dialog.setTitle(getString(R.string.general_filters));
        dialog.addFilter(Dialog.FILTER_SORT, filters);
        if(!activeTab.equals("users"))
            dialog.addFilter(Dialog.FILTER_CATEGORY, filters);
        if(activeTab.equals("books"))
            dialog.addFilter(Dialog.FILTER_TIMEREAD, filters);
        if(activeTab.equals("books"))
            dialog.addFilter(Dialog.FILTER_STATUS, filters);
        if(activeTab.equals("users"))
            dialog.addFilter(Dialog.FILTER_GENDER, filters);
        if(activeTab.equals("users"))
            dialog.addFilter(Dialog.FILTER_AGE, filters);
        // Reset clears the filters, then reloads the active feed so the list matches the cleared
        // state.
        dialog.addAction(getString(R.string.general_filters_reset_all), Dialog.LIGHT, () -> {
            filters.reset();
            reload();
            dialog.hide();
        });
        dialog.setNegativeButton(getString(R.string.general_cancel), () -> dialog.hide());
        // Apply reloads the active feed with whatever the dialog sections stored in filters.
        dialog.setPositiveButton(getString(R.string.general_apply), Dialog.ACCENT, () -> {
            reload();
            dialog.hide();
        });
        dialog.show();
    }

    /**
     * Full rebuild of the active tab. Raising loadGeneration here makes any recommendations reply
     * from an earlier load return early, and the preloader stays up until the current reply
     * arrives.
     */
    private void load()
    {
        loadGeneration++;
        view.preloader.setVisibility(View.VISIBLE);
        switch (activeTab)
        {
            case "books": loadBooks(); break;
            case "poems": loadPoems(); break;
            case "blogs": loadBlogs(); break;
            case "users": loadUsers(); break;
        }
    }

    /**
     * Refreshes only the active feed with the current filters and keeps the carousel and
     * categories. It needs the feed for activeTab to have been built by load(), which create()
     * does for the first tab.
     */
    private void reload()
    {
        switch (activeTab)
        {
            case "books": feedBooks.reload(); break;
            case "poems": feedPosts.reload(); break;
            // Poems and blogs both use feedPosts, which load() last rebuilt for whichever of the
            // two is active.
            case "blogs": feedPosts.reload(); break;
            case "users": feedUsers.reload(); break;
        }
    }

    /**
     * Resets the filters and toolbar state, builds a new books carousel and feed on the shared
     * views, then requests recommendations; the feed's first page is requested only from that
     * reply's handler.
     */
    private void loadBooks()
    {
        filters.reset();
        view.searchView.setQueryHint(getString(R.string.filter_search_books_placeholder));
        view.appbar.setExpanded(true, true);
        view.toolbar.animate().translationY(0).setDuration(180);
        // Padding is set on every tab load because the RecyclerView is shared: books and users use
        // 8/15/8/0 through getPx, while poems and blogs use none.
        view.feedRV.setPadding(
            getApp().getSettings().getPx(8),
            getApp().getSettings().getPx(15),
            getApp().getSettings().getPx(8),
            0
        );

        books = new CarouselBooks(this, getApp(), view.recommendations);
        // Connects the feed's paging to the books API and to the shared progress, placeholder and
        // list views.
        feedBooks = new FeedBooks(this, getApp(), view.feedRV)
        {
            @Override
            public void itemsLoad()
            {
                // Each page request sends the current filters and the feed's page number, so a
                // reload after a filter change fetches with the new values.
                getApp().getApiResourceGeneral().getBundleBooksFeed(filters, getPage(), (object) -> {

                    try {
                        JSONArray items = object.getJSONObject("bundle_books").getJSONArray("feed");
                        // A missing key throws before itemsLoaded, so the exception is printed and
                        // an empty page ends the load.
                        itemsLoaded(items);
                    }

                    catch (Exception e){ e.printStackTrace(); itemsLoaded(new JSONArray()); }
                });
            }

            @Override
            public void itemsLoadStart()
            {
                // Only a first-page load dims the list to half alpha and disables clicks; the
                // progress bar shows for every page.
                if(getPage() == 1)
                {
                    view.feedRV.setClickable(false);
                    // setListener(null) drops any listener left on the view's reused animator by
                    // an earlier animation.
                    view.feedRV.animate().alpha(0.5f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void itemsLoadEnd()
            {
                // The placeholder replaces the list only when the first page came back empty; an
                // empty later page keeps the list visible.
                if(getItems().size() == 0 && getPage() == 1)
                {
                    view.feedRV.setVisibility(View.GONE);
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                }
                else
                {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.feedPlaceholder.setVisibility(View.GONE);
                }

                if(getPage() == 1)
                {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1f).setDuration(180).setListener(null);
                }

                // Hidden at the end of every page, pairing with the show in itemsLoadStart().
                view.feedProgress.setVisibility(View.GONE);
            }
        };

        // Captured so the reply can tell whether a newer load() started in the meantime. For
        // example, books loads at generation 3 and the user switches to poems (4); the books reply
        // sees 3 != 4 and leaves filters, the carousel and the feeds alone.
        final int generation = loadGeneration;
        getApp().getApiResourceGeneral().getBundleBooksRecommendations((object) -> {
            if (generation != loadGeneration) return;

            try {
                // Categories are stored in filters before the feed makes its first request.
                filters.setCategories(object.getJSONObject("bundle_books").getJSONArray("categories"));
                JSONArray items = object.getJSONObject("bundle_books").getJSONObject("promo").getJSONObject("promo.books.recommendations").getJSONArray("items");
                books.updateItems(items);

                view.preloader.setVisibility(View.GONE);
                feedBooks.load();
            }

            catch (Exception e){ e.printStackTrace(); }
        });
    }

    /**
     * Same flow as loadBooks() but against the poems endpoints, with the list padding cleared and
     * a FeedPosts stored in the field that loadBlogs() also uses.
     */
    private void loadPoems()
    {
        filters.reset();
        view.searchView.setQueryHint(getString(R.string.filter_search_poems_placeholder));
        view.appbar.setExpanded(true, true);
        view.toolbar.animate().translationY(0).setDuration(180);
        view.feedRV.setPadding(0, 0, 0, 0);

        poems = new CarouselPoems(this, getApp(), view.recommendations);
        feedPosts = new FeedPosts(this, getApp(), view.feedRV)
        {
            @Override
            public void itemsLoad()
            {
                getApp().getApiResourceGeneral().getBundlePoemsFeed(filters, getPage(), (object) -> {

                    try {
                        // An exception here is printed and ends the page with an empty array, as
                        // in the books feed.
                        JSONArray items = object.getJSONObject("bundle_poems").getJSONArray("feed");
                        itemsLoaded(items);
                    }

                    catch (Exception e){ e.printStackTrace(); itemsLoaded(new JSONArray()); }
                });
            }

            @Override
            public void itemsLoadStart()
            {
                if(getPage() == 1)
                {
                    view.feedRV.setClickable(false);
                    view.feedRV.animate().alpha(0.5f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void itemsLoadEnd()
            {
                if(getItems().size() == 0 && getPage() == 1)
                {
                    view.feedRV.setVisibility(View.GONE);
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                }
                else
                {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.feedPlaceholder.setVisibility(View.GONE);
                }

                if(getPage() == 1)
                {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1f).setDuration(180).setListener(null);
                }

                view.feedProgress.setVisibility(View.GONE);
            }
        };

        final int generation = loadGeneration;
        getApp().getApiResourceGeneral().getBundlePoemsRecommendations((object) -> {
            // A reply from an older generation is dropped before it touches filters or feedPosts,
            // which matters because loadBlogs() may have replaced feedPosts by then.
            if (generation != loadGeneration) return;

            try {
                filters.setCategories(object.getJSONObject("bundle_poems").getJSONArray("categories"));
                JSONArray items = object.getJSONObject("bundle_poems").getJSONObject("promo").getJSONObject("promo.poems.recommendations").getJSONArray("items");
                poems.updateItems(items);

                view.preloader.setVisibility(View.GONE);
                feedPosts.load();
            }

            catch (Exception e){ e.printStackTrace(); }
        });
    }

    /**
     * Same flow as loadPoems() but with the blogs endpoints and a CarouselBlogs; it reassigns
     * feedPosts, so a poems feed built earlier is no longer reachable from reload() or models().
     */
    private void loadBlogs()
    {
        filters.reset();
        view.searchView.setQueryHint(getString(R.string.filter_search_blogs_placeholder));
        view.appbar.setExpanded(true, true);
        view.toolbar.animate().translationY(0).setDuration(180);
        view.feedRV.setPadding(0, 0, 0, 0);

        blogs = new CarouselBlogs(this, getApp(), view.recommendations);
        feedPosts = new FeedPosts(this, getApp(), view.feedRV)
        {
            @Override
            public void itemsLoad()
            {
                getApp().getApiResourceGeneral().getBundleBlogsFeed(filters, getPage(), (object) -> {

                    try {

                        JSONArray items = object.getJSONObject("bundle_blogs").getJSONArray("feed");
                        itemsLoaded(items);
                    }

                    catch (Exception e){ e.printStackTrace(); itemsLoaded(new JSONArray()); }
                });
            }

            @Override
            public void itemsLoadStart()
            {
                if(getPage() == 1)
                {
                    view.feedRV.setClickable(false);
                    view.feedRV.animate().alpha(0.5f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void itemsLoadEnd()
            {
                if(getItems().size() == 0 && getPage() == 1)
                {
                    view.feedRV.setVisibility(View.GONE);
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                }
                else
                {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.feedPlaceholder.setVisibility(View.GONE);
                }

                if(getPage() == 1)
                {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1f).setDuration(180).setListener(null);
                }

                view.feedProgress.setVisibility(View.GONE);
            }
        };

        final int generation = loadGeneration;
        getApp().getApiResourceGeneral().getBundleBlogsRecommendations((object) -> {
            if (generation != loadGeneration) return;

            try {
                filters.setCategories(object.getJSONObject("bundle_blogs").getJSONArray("categories"));
                JSONArray items = object.getJSONObject("bundle_blogs").getJSONObject("promo").getJSONObject("promo.blogs.discussing").getJSONArray("items");
                blogs.updateItems(items);

                view.preloader.setVisibility(View.GONE);
                feedPosts.load();
            }

            catch (Exception e){ e.printStackTrace(); }
        });
    }

    /**
     * Same flow as loadBooks() for users, including the 8/15/8/0 padding. Here the recommendations
     * reply sets no categories, matching showFilters(), which offers no category section for
     * users.
     */
    private void loadUsers()
    {
        filters.reset();
        view.searchView.setQueryHint(getString(R.string.filter_search_users_placeholder));
        view.appbar.setExpanded(true, true);
        view.toolbar.animate().translationY(0).setDuration(180);
        view.feedRV.setPadding(
            getApp().getSettings().getPx(8),
            getApp().getSettings().getPx(15),
            getApp().getSettings().getPx(8),
            0
        );

        users = new CarouselUsers(this, getApp(), view.recommendations);
        feedUsers = new FeedUsers(this, getApp(), view.feedRV)
        {
            @Override
            public void itemsLoad()
            {
                getApp().getApiResourceGeneral().getBundleUsersFeed(filters, getPage(), (object) -> {

                    try {

                        JSONArray items = object.getJSONObject("bundle_users").getJSONArray("feed");
                        itemsLoaded(items);
                    }

                    catch (Exception e){ e.printStackTrace(); itemsLoaded(new JSONArray()); }
                });
            }

            @Override
            public void itemsLoadStart()
            {
                if(getPage() == 1)
                {
                    view.feedRV.setClickable(false);
                    view.feedRV.animate().alpha(0.5f).setDuration(180).setListener(null);
                }
                view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void itemsLoadEnd()
            {
                if(getItems().size() == 0 && getPage() == 1)
                {
                    view.feedRV.setVisibility(View.GONE);
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                }
                else
                {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.feedPlaceholder.setVisibility(View.GONE);
                }

                if(getPage() == 1)
                {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1f).setDuration(180).setListener(null);
                }

                view.feedProgress.setVisibility(View.GONE);
            }
        };

        final int generation = loadGeneration;
        getApp().getApiResourceGeneral().getBundleUsersRecommendations((object) -> {
            // Stale replies are dropped here as well, so users.updateItems and feedUsers.load run
            // only for the current generation.
            if (generation != loadGeneration) return;

            try {

                JSONArray items = object.getJSONObject("bundle_users").getJSONObject("promo").getJSONObject("promo.users.recommendations").getJSONArray("items");
                users.updateItems(items);

                view.preloader.setVisibility(View.GONE);
                feedUsers.load();
            }

            catch (Exception e){ e.printStackTrace(); }
        });
    }
}
