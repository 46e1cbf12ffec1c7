/*
 * Builds the home screen: a two-page ViewPager holding a sections page and a subscription feed,
 * kept in step with two custom toolbar tabs, plus toolbar buttons for preferences, theme,
 * notifications and dialogues. create() wires pages, toolbar and both adapters in that order, then
 * loads only the sections; the feed's first load waits until its page is selected. The sections
 * response also drives the notification and message badges and can open the preferences bottom
 * sheet. That sheet is a WebView whose JavaScript bridge collapses it and reloads the sections
 * when the page reports it is done. pause and resume keep the feed's scroll position in posPosts.
 */
package org.evvavan.app.android.controller.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.adapter.AdapterPosts;
import org.evvavan.app.android.controller.adapter.AdapterSections;
import org.evvavan.app.android.controller.adapter.base.AdapterPager;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.core.WebInterface;
import org.evvavan.app.android.databinding.FragmentHomeBinding;
import org.evvavan.app.android.databinding.FragmentHomeFeedBinding;
import org.evvavan.app.android.databinding.FragmentHomeMainBinding;
import org.evvavan.app.android.databinding.TabGeneralBinding;
import org.evvavan.app.android.model.ModelSection;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.model.base.ModelBase;

public class FragmentHome extends FragmentBase {

    private FragmentHomeBinding view;
    private FragmentHomeMainBinding viewHomeMain;
    private FragmentHomeFeedBinding viewHomeFeed;

    private TabGeneralBinding tabMain;
    private TabGeneralBinding tabFeed;

    private AdapterSections adapterSections;
    private AdapterPosts adapterPosts;

    /**
     * First visible feed position, saved in pause() and restored in resume(); starts at 0.
     */
    private int posPosts = 0;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        view = FragmentHomeBinding.inflate(inflater, container, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models() {
        ListOfModelBase listSections = new ListOfModelBase();

        // Flattens every section into its items and then appends the feed posts; each
        // adapterSections item is cast to ModelSection.
        if (adapterSections != null)
            for (ModelBase section: adapterSections.getItems())
                listSections.addItems(((ModelSection) section).getItems());
        if (adapterPosts != null)
            listSections.addItems(adapterPosts.getItems());

        return listSections;
    }

    @Override
    public void create() {
        // setupPages must run first, because setupContent attaches the adapters to recyclers
        // inside viewHomeMain and viewHomeFeed.
        setupPages();
        setupToolbar();
        setupContent();

        //Setup preferences panel
        BottomSheetBehavior.from(view.bsPreferences).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Any collapse, whether from an overlay tap, the web bridge or a drag, fades the
                // overlay out and stops it catching taps.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) hideBsPreferencesOverlay();
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        });

        adapterSections.load();
    }

    @Override
    public void resume() {
        // The bound check skips the scroll when the saved index no longer fits the list, for
        // example posPosts 12 with only 10 items.
        if (adapterPosts != null && posPosts < adapterPosts.getItemCount())
            adapterPosts.getLayoutManager().scrollToPosition(posPosts);
    }

    @Override
    public void pause() {
        // Records the top visible row so resume() can scroll back to it.
        posPosts = adapterPosts.getLayoutManager().findFirstVisibleItemPosition();
    }

    private void setupPages() {
        viewHomeMain = FragmentHomeMainBinding.inflate(getApp().getInflater());
        viewHomeFeed = FragmentHomeFeedBinding.inflate(getApp().getInflater());

        List<View> pagesViews = new ArrayList<>();
        pagesViews.add(viewHomeMain.getRoot());
        pagesViews.add(viewHomeFeed.getRoot());

        view.viewPager.setAdapter(new AdapterPager(pagesViews, new String[] { "", "" }));
        view.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step with swipes; the tab listener in setupToolbar does
                // the reverse and also recolors the titles.
                view.toolbarTabs.selectTab(view.toolbarTabs.getTabAt(position));
                // Lazy first load of the feed: it runs only when page 1 is shown and the adapter
                // still reports page 1, so the feed is fetched on the first visit rather than at
                // startup.
                if (position == 1 && adapterPosts != null && adapterPosts.getPage() == 1) adapterPosts.load();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void setupToolbar() {
        view.btnPreferences.setOnClickListener(v -> showBsPreferences());
        view.btnTheme.setOnClickListener(v -> {
            // Flips the stored theme and recreates the activity, so every view is inflated again
            // with the new theme.
            if (getApp().getSettings().isDarkTheme()) getApp().getSettings().setTheme("light");
            else getApp().getSettings().setTheme("dark");
            getActivityMain().recreate();
        });
        // The visible pointer marks the current theme: dark shows the dark pointer, and light
        // shows the light one.
        if (getApp().getSettings().isDarkTheme()) {
            view.btnThemeLightPointer.setVisibility(View.GONE);
            view.btnThemeDarkPointer.setVisibility(View.VISIBLE);
        } else {
            view.btnThemeLightPointer.setVisibility(View.VISIBLE);
            view.btnThemeDarkPointer.setVisibility(View.GONE);
        }
        view.btnNotifications.setOnClickListener(v -> {
            // Without a logged-in user only a generic error toast appears; otherwise the badge is
            // hidden at once, until a later home load sets it again, and the notifications screen
            // opens.
            if (!getApp().getLogin().getUser().has())
                getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
            else {
                view.counterNotifications.setVisibility(View.GONE);
                navigate(FragmentNotifications.getBundle());
            }
        });
        view.btnDialogues.setOnClickListener(v -> {
            if (!getApp().getLogin().getUser().has())
                getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
            else {
                view.counterMessages.setVisibility(View.GONE);
                navigate(FragmentDialogues.getBundle());
            }
        });

        tabMain = TabGeneralBinding.inflate(getApp().getInflater());
        tabFeed = TabGeneralBinding.inflate(getApp().getInflater());

        // The initial colors mark the main tab as selected, matching the pager's starting page 0.
        tabMain.title.setText(getString(R.string.home_static_title).toUpperCase());
        tabMain.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
        tabFeed.title.setText(getString(R.string.home_feed_title).toUpperCase());
        tabFeed.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));

        // Clearing first guarantees exactly these two tabs, in pager order.
        view.toolbarTabs.removeAllTabs();
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabMain.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabFeed.getRoot()));

        view.toolbarTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                view.viewPager.setCurrentItem(tab.getPosition());
                // The selected tab's title gets the accent color and the other gets the light text
                // color.
                if (tab.getPosition() == 0) {
                    tabMain.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                    tabFeed.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                } else {
                    tabMain.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                    tabFeed.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
    }

    private void setupContent() {
        view.preloader.setVisibility(View.VISIBLE);

        //Setup content adapter
        adapterSections = new AdapterSections(this, getApp(), viewHomeMain.rv) {
            @Override
            public void loadItems() {
                getApp().getApi().getResources().getGeneral().getBundleHome(getPage(), result -> {
                    if (result.isSuccess()) {
                        // An update flag replaces normal handling: no counters are set and no
                        // sections are returned.
                        if (result.isUpdate()) {
                            getApp().getActivityMain().showPlaceholderUpdate();
                        } else {
                            // Counters arrive as strings; "0" hides the badge, and any other
                            // value, such as "3", is shown as the badge text.
                            if (!result.getLogin().getCounters().getNotifications().equals("0")) {
                                view.counterNotifications.setText(result.getLogin().getCounters().getNotifications());
                                view.counterNotifications.setVisibility(View.VISIBLE);
                            } else {
                                view.counterNotifications.setVisibility(View.GONE);
                            }
                            if (!result.getLogin().getCounters().getMessages().equals("0")) {
                                view.counterMessages.setText(result.getLogin().getCounters().getMessages());
                                view.counterMessages.setVisibility(View.VISIBLE);
                            } else {
                                view.counterMessages.setVisibility(View.GONE);
                            }

                            returnItems(result.getSections());

                            // A preferences flag in the response opens the preferences sheet after
                            // the sections are returned.
                            if (result.isPreferences()) showBsPreferences();
                        }
                    } else {
                        getApp().showError(1, result.getError());
                    }
                });
            }

            @Override
            public void loadWillStart() {
                // Page 1 relies on the full-screen preloader shown at the top of setupContent;
                // only later pages show the inline progress bar.
                if (getPage() > 1) viewHomeMain.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadDidEnd() {
                viewHomeMain.progress.setVisibility(View.GONE);
                // Ends pull-to-refresh and hides both indicators, whatever the page.
                viewHomeMain.refresh.setRefreshing(false);
                view.preloader.setVisibility(View.GONE);
            }
        };

        adapterPosts = new AdapterPosts(this, getApp(), viewHomeFeed.rv) {
            @Override
            public void loadItems() {
                // The feed page always requests the "subscription" target.
                getApp().getApi().getResources().getGeneral().getBundleFeed("subscription", getPage(),
                        result -> {
                            if (result.isSuccess()) returnItems(result.getPosts());
                            else getApp().showError(1, result.getError());
                        });
            }

            @Override
            public void loadWillStart() {
                if (getPage() == 1) viewHomeFeed.preloader.setVisibility(View.VISIBLE);
                else viewHomeFeed.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadDidEnd() {
                // An empty first page swaps the list for the placeholder; an empty later page
                // keeps the list.
                if (getItems().size() == 0 && getPage() == 1) {
                    viewHomeFeed.rv.setVisibility(View.GONE);
                    viewHomeFeed.placeholder.setVisibility(View.VISIBLE);
                } else {
                    viewHomeFeed.rv.setVisibility(View.VISIBLE);
                    viewHomeFeed.placeholder.setVisibility(View.GONE);
                }

                viewHomeFeed.refresh.setRefreshing(false);
                viewHomeFeed.progress.setVisibility(View.GONE);
                viewHomeFeed.preloader.setVisibility(View.GONE);
            }
        };

        //Setup refresh
        viewHomeMain.refresh.setOnRefreshListener(() -> adapterSections.reload());
        // Pull-to-refresh on either page reloads only that page's adapter.
        viewHomeFeed.refresh.setOnRefreshListener(() -> adapterPosts.reload());
    }

    private void showBsPreferences() {
        // Without a logged-in user only a toast is shown and the sheet stays closed.
        if (!getApp().getLogin().getUser().has())
            getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
        else {
            view.bsPreferencesPreloader.setVisibility(View.VISIBLE);
            // Cookies are set up before the page loads; JavaScript is enabled because the page
            // talks back through the interface added below.
            getApp().setupCookies();
            view.bsPreferencesWeb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            view.bsPreferencesWeb.getSettings().setJavaScriptEnabled(true);
            view.bsPreferencesWeb.getSettings().setDomStorageEnabled(true);
            view.bsPreferencesWeb.getSettings().setUserAgentString("Dalvik/2.1.0 (Linux; U; Android 11; Nexus S Build/RQ3A.210605.005)");
            // The bridge is exposed to the page as "web": ready() hides the sheet's preloader, and
            // done() collapses the sheet and reloads the sections. Each call adds the interface
            // again and reloads the page.
            view.bsPreferencesWeb.addJavascriptInterface(new WebInterface(getApp()) {
                @Override public void done() {
                    BottomSheetBehavior.from(view.bsPreferences).setState(BottomSheetBehavior.STATE_COLLAPSED);
                    adapterSections.reload();
                }
                @Override public void ready() { view.bsPreferencesPreloader.setVisibility(View.GONE); }
            }, "web");
            view.bsPreferencesWeb.setWebViewClient(new WebViewClient());
            view.bsPreferencesWeb.loadUrl("https://books.example/account/preferences/");

            // Expanding the sheet and fading in the overlay go together; the collapse callback set
            // up in create() undoes the overlay.
            BottomSheetBehavior.from(view.bsPreferences).setState(BottomSheetBehavior.STATE_EXPANDED);
            showBsPreferencesOverlay();
        }
    }

    private void showBsPreferencesOverlay() {
        view.bsOverlay.animate().alpha(1.0f).setDuration(300).start();
        // Setting a click listener also makes the overlay clickable, which
        // hideBsPreferencesOverlay reverses.
        view.bsOverlay.setOnClickListener(v -> BottomSheetBehavior.from(view.bsPreferences).setState(BottomSheetBehavior.STATE_COLLAPSED));
    }

    private void hideBsPreferencesOverlay() {
        view.bsOverlay.animate().alpha(0.0f).setDuration(150).start();
        view.bsOverlay.setOnClickListener(null);
        // setOnClickListener(null) does not reset clickability, so focusable and clickable are
        // cleared here to stop the faded overlay from taking taps.
        view.bsOverlay.setFocusable(false);
        view.bsOverlay.setClickable(false);
    }
}
