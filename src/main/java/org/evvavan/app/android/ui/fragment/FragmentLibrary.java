/*
 * Shows the user's library as six carousels: continue reading, saved books, saved poems, saved
 * blogs, viewed books and purchased books. Each has a "see all" button and an empty-state
 * placeholder. create() builds the carousels and listeners, then load() fetches the library
 * overview, and pull-to-refresh runs load() again. The response is an array of sections, each
 * matched by its "title" to one carousel. Unknown titles are ignored, and sections missing from
 * the response keep whatever they showed before.
 */
package org.evvavan.app.android.ui.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.databinding.FragmentLibraryBinding;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundlePosts;
import org.evvavan.app.android.ui.carousel.CarouselBlogs;
import org.evvavan.app.android.ui.carousel.CarouselBooks;
import org.evvavan.app.android.ui.carousel.CarouselBooksContinue;
import org.evvavan.app.android.ui.carousel.CarouselPoems;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;

public class FragmentLibrary extends FragmentBase {
    /**
     * Set in view() and dereferenced by setupContent() and load(), so view() must run before
     * create().
     */
    private FragmentLibraryBinding view;
    /**
     * These carousels stay null until setupContent(). models() skips nulls, but load() assumes
     * they exist.
     */
    private CarouselBooksContinue booksContinue;
    private CarouselBooks booksSaved;
    private CarouselPoems poemsSaved;
    private CarouselBlogs blogsSaved;
    private CarouselBooks booksViews;
    private CarouselBooks booksPurchases;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        view = FragmentLibraryBinding.inflate(inflater, container, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models() {
        // Gathers items from every built carousel, including ones currently hidden behind a
        // placeholder.
        ListOfModelBase models = new ListOfModelBase();
        if (booksContinue!=null) models.addItems(booksContinue.getItems());
        if (booksSaved!=null) models.addItems(booksSaved.getItems());
        if (poemsSaved!=null) models.addItems(poemsSaved.getItems());
        if (blogsSaved!=null) models.addItems(blogsSaved.getItems());
        if (booksViews!=null) models.addItems(booksViews.getItems());
        if (booksPurchases!=null) models.addItems(booksPurchases.getItems());
        return models;
    }


    @Override
    public void create() {
        // setupContent() must run first, because load()'s callback fills the carousels it creates.
        setupContent();
        load();
    }

    private void setupContent() {
        // The preloader and the refresh spinner are cleared only at the end of a fully parsed
        // response.
        view.preloader.setVisibility(VISIBLE);
        // Pull-to-refresh reruns the same load(). Its callback stops the refresh indicator only
        // when parsing succeeds.
        view.refresh.setOnRefreshListener(this::load);

        booksContinue = new CarouselBooksContinue(this, getApp(), view.booksContinue);
        booksSaved = new CarouselBooks(this, getApp(), view.booksSaved);
        poemsSaved = new CarouselPoems(this, getApp(), view.poemsSaved);
        blogsSaved = new CarouselBlogs(this, getApp(), view.blogsSaved);
        booksViews = new CarouselBooks(this, getApp(), view.booksViews);
        booksPurchases = new CarouselBooks(this, getApp(), view.booksPurchases);

        // Each "all" button opens a post list for a bundle key equal to the section title that
        // load() matches on, headed by the localized section title.
        view.booksContinueAll.setOnClickListener(b ->navigatePosts(new NavigateBundlePosts("books_continue", getString(R.string.library_section_books_continue_title)).get()));
        view.booksSavedAll.setOnClickListener(b ->navigatePosts(new NavigateBundlePosts("books_saved", getString(R.string.library_section_books_saved_title)).get()));
        view.poemsSavedAll.setOnClickListener(b -> navigatePosts(new NavigateBundlePosts("poems_saved", getString(R.string.library_section_poems_saved_title)).get()));
        view.blogsSavedAll.setOnClickListener(b -> navigatePosts(new NavigateBundlePosts("blogs_saved", getString(R.string.library_section_blogs_saved_title)).get()));
        view.booksViewsAll.setOnClickListener(b -> navigatePosts(new NavigateBundlePosts("books_views", getString(R.string.library_section_books_views_title)).get()));
        view.booksPurchasesAll.setOnClickListener(b -> navigatePosts(new NavigateBundlePosts("books_purchases", getString(R.string.library_section_books_purchases_title)).get()));
    }

    private void load() {
        getApp().getApiResourceGeneral().getBundleLibraryOverview(b -> {
            try {
                // A missing "bundle_library" or "overview" throws into the catch, leaving the
                // preloader and refresh spinner showing.
                JSONArray sections = b.getJSONObject("bundle_library").getJSONArray("overview");
                for (int l = 0; l < sections.length(); l++) {
                    JSONObject section = sections.getJSONObject(l);
                    // Titles are matched exactly. If a title appears twice, the later section's
                    // result wins, because each case overwrites visibility and items.
                    switch (section.getString("title")) {
                        case "books_continue":
                            // With items, the carousel and its "all" button are shown and the
                            // placeholder hidden before the items are filled. When empty, only the
                            // views change, so the carousel keeps its earlier items.
                            if (section.getJSONArray("items").length() > 0) {
                                view.booksContinue.setVisibility(VISIBLE);
                                view.booksContinueAll.setVisibility(VISIBLE);
                                view.booksContinuePlaceholder.setVisibility(GONE);
                                booksContinue.updateItems(section.getJSONArray("items"));
                            } else {
                                view .booksContinue.setVisibility(GONE);
                                view.booksContinueAll.setVisibility(GONE);
                                view.booksContinuePlaceholder.setVisibility(VISIBLE);
                            }
                            break;

                        case "books_saved":
                            // Same non-empty versus placeholder switch as books_continue, applied
                            // to saved books.
                            if (section.getJSONArray("items").length() > 0) {
                                view.booksSaved.setVisibility(VISIBLE);
                                view.booksSavedAll.setVisibility(VISIBLE);
                                view.booksSavedPlaceholder.setVisibility(GONE);
                                booksSaved.updateItems(section.getJSONArray("items"));
                            } else {
                                view.booksSaved.setVisibility(GONE);
                                view.booksSavedAll.setVisibility(GONE);
                                view.booksSavedPlaceholder.setVisibility(VISIBLE);
                            }
                            break;

                        case "poems_saved":
                            // Same switch for saved poems. A missing "items" array throws and
                            // skips every later section.
                            if (section.getJSONArray("items").length() > 0) {
                                view.poemsSaved.setVisibility(VISIBLE);
                                view.poemsSavedAll.setVisibility(VISIBLE);
                                view.poemsSavedPlaceholder.setVisibility(GONE);
                                poemsSaved.updateItems(section.getJSONArray("items"));
                            } else {
                                view.poemsSaved.setVisibility(GONE);
                                view.poemsSavedAll.setVisibility(GONE);
                                view.poemsSavedPlaceholder.setVisibility(VISIBLE);
                            }
                            break;

                        case "blogs_saved":
                            // Same switch for saved blogs.
                            if (section.getJSONArray("items").length() > 0) {
                                view.blogsSaved.setVisibility(VISIBLE);
                                view.blogsSavedAll.setVisibility(VISIBLE);
                                view.blogsSavedPlaceholder.setVisibility(GONE);
                                blogsSaved.updateItems(section.getJSONArray("items"));
                            } else {
                                view.blogsSaved.setVisibility(GONE);
                                view.blogsSavedAll.setVisibility(GONE);
                                view.blogsSavedPlaceholder.setVisibility(VISIBLE);
                            }
                            break;

                        case "books_views":
                            // Same switch for viewed books.
                            if (section.getJSONArray("items").length() > 0) {
                                view.booksViews.setVisibility(VISIBLE);
                                view.booksViewsAll.setVisibility(VISIBLE);
                                view.booksViewsPlaceholder.setVisibility(GONE);
                                booksViews.updateItems(section.getJSONArray("items"));
                            } else {
                                view.booksViews.setVisibility(GONE);
                                view.booksViewsAll.setVisibility(GONE);
                                view.booksViewsPlaceholder.setVisibility(VISIBLE);
                            }
                            break;

                        case "books_purchases":
                            // Same switch for purchased books.
                            if (section.getJSONArray("items").length() > 0) {
                                view.booksPurchases.setVisibility(VISIBLE);
                                view.booksPurchasesAll.setVisibility(VISIBLE);
                                view.booksPurchasesPlaceholder.setVisibility(GONE);
                                booksPurchases.updateItems(section.getJSONArray("items"));
                            } else {
                                view.booksPurchases.setVisibility(GONE);
                                view.booksPurchasesAll.setVisibility(GONE);
                                view.booksPurchasesPlaceholder.setVisibility(VISIBLE);
                            }
                            break;

                    }
                }

                // Reached only after every section in the array has parsed without an exception.
                view.refresh.setRefreshing(false);
                view.preloader.setVisibility(GONE);
            } catch (Exception e) {e.printStackTrace();}
        });
    }

}
