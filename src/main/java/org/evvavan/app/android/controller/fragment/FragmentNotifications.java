/*
 * Shows a paged notifications feed with eight filter tabs in a tab bar. create builds the toolbar
 * tabs first and then the adapter. Selecting or reselecting a tab maps its position to an
 * ApiNotificationEventTypes value in filterEventType and reloads the feed, whose loadItems reads
 * that field on every page request. The adapter's loadWillStart and loadDidEnd hooks drive the
 * dimming, the progress bar, the placeholder and the refresh spinner, treating page 1 as a full
 * reload and later pages as appends. Tab positions 0 to 7 must stay in the same order in
 * setupToolbar, in the selection switch and in loadTab.
 */
package org.evvavan.app.android.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;

import org.evvavan.app.android.R;
import org.evvavan.app.android.api.options.ApiNotificationEventTypes;
import org.evvavan.app.android.controller.adapter.AdapterNotifications;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.databinding.FragmentNotificationsBinding;
import org.evvavan.app.android.databinding.TabGeneralBinding;
import org.evvavan.app.android.model.base.ListOfModelBase;

public class FragmentNotifications extends FragmentBase {

    /**
     * Binding for the fragment layout, assigned in view() and used afterwards by every setup step
     * and adapter hook.
     */
    private FragmentNotificationsBinding view;

    /**
     * Custom tab views, one per filter, kept as fields so onTabSelected can recolour all of their
     * titles.
     */
    private TabGeneralBinding tabAll;
    private TabGeneralBinding tabSale;
    private TabGeneralBinding tabComments;
    private TabGeneralBinding tabReplies;
    private TabGeneralBinding tabSubscriptions;
    private TabGeneralBinding tabLikes;
    private TabGeneralBinding tabChapters;
    private TabGeneralBinding tabPurchases;

    /**
     * Paging adapter for the notification list; it stays null until setupContent runs, which
     * models() checks for.
     */
    private AdapterNotifications feed;

    /**
     * Event type sent with every page request; it starts at ALL to match the first tab, which is
     * the one highlighted at start.
     */
    private ApiNotificationEventTypes filterEventType = ApiNotificationEventTypes.ALL;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        view = FragmentNotificationsBinding.inflate(inflater, container, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models() {
        // Hands the currently loaded notification items to the base class, or an empty list if the
        // feed has not been created yet.
        ListOfModelBase models = new ListOfModelBase();
        if(feed != null) models.addItems(feed.getItems());
        return models;
    }

    @Override
    public void create() {
        // Order matters: the tab listener calls loadTab, which dereferences feed, and feed is only
        // created in setupContent. The listener is attached after the tabs are added, so no
        // callback fires during setup.
        setupToolbar();
        setupContent();
    }

    private void setupToolbar() {
        // The back arrow navigates up in the main navigation graph rather than finishing the
        // activity.
        view.toolbarBack.setOnClickListener(v -> Navigation.findNavController(getActivityMain(), R.id.mainNavigationFragment).navigateUp());

        // Each tab gets its own inflated view, so the eight bindings are independent instances of
        // the same layout.
        tabAll = TabGeneralBinding.inflate(getApp().getInflater());
        tabSale = TabGeneralBinding.inflate(getApp().getInflater());
        tabComments = TabGeneralBinding.inflate(getApp().getInflater());
        tabReplies = TabGeneralBinding.inflate(getApp().getInflater());
        tabSubscriptions = TabGeneralBinding.inflate(getApp().getInflater());
        tabLikes = TabGeneralBinding.inflate(getApp().getInflater());
        tabChapters = TabGeneralBinding.inflate(getApp().getInflater());
        tabPurchases = TabGeneralBinding.inflate(getApp().getInflater());

        // Titles are upper-cased in code with the no-argument toUpperCase(), which uses the
        // default locale.
        tabAll.title.setText(getString(R.string.general_all).toUpperCase());
        tabSale.title.setText(getString(R.string.notifications_title_sale).toUpperCase());
        tabComments.title.setText(getString(R.string.notifications_title_comments).toUpperCase());
        tabReplies.title.setText(getString(R.string.notifications_title_replies).toUpperCase());
        tabSubscriptions.title.setText(getString(R.string.notifications_title_subscriptions).toUpperCase());
        tabLikes.title.setText(getString(R.string.notifications_title_likes).toUpperCase());
        tabChapters.title.setText(getString(R.string.notifications_title_chapters).toUpperCase());
        tabPurchases.title.setText(getString(R.string.notifications_title_purchases).toUpperCase());

        // Only the All tab starts in the accent colour, matching the default filter and the first
        // tab, which TabLayout selects when it is added.
        tabAll.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
        tabSale.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabComments.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabReplies.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabSubscriptions.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabLikes.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabChapters.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabPurchases.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));

        // Clears any tabs left from an earlier create so the positions below always run 0 to 7,
        // which are the values loadTab and onTabSelected switch on.
        view.toolbarTabs.removeAllTabs();
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabAll.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabSale.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabComments.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabReplies.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabSubscriptions.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabLikes.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabChapters.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabPurchases.getRoot()));

        view.toolbarTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Every title is reset to the plain text colour first, and the switch below then
                // paints only the selected one in the accent colour, so exactly one tab is
                // highlighted.
                tabAll.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                tabSale.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                tabComments.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                tabReplies.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                tabSubscriptions.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                tabLikes.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                tabChapters.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                tabPurchases.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));

                switch (tab.getPosition()) {
                    case 0:
                        tabAll.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                    case 1:
                        tabSale.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                    case 2:
                        tabComments.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                    case 3:
                        tabReplies.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                    case 4:
                        tabSubscriptions.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                    case 5:
                        tabLikes.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                    case 6:
                        tabChapters.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                    case 7:
                        tabPurchases.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                        break;
                }
                // Recolouring comes first, then the filter change and reload; for example,
                // selecting position 2 sets COMMENT and calls feed.reload().
                loadTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again reloads with the same filter, which works as a
                // manual refresh.
                loadTab(tab.getPosition());
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) { }
        });

        // Disables the swipe-to-refresh gesture, so reloading happens only through tab selection
        // and reselection.
        view.refresh.setEnabled(false);
    }

    private void setupContent() {
        // The lambda reads the feed field only when a refresh fires, so it does not matter that
        // feed is assigned on the next statement.
        view.refresh.setOnRefreshListener(() -> feed.reload());

        feed = new AdapterNotifications(this, getApp(), view.notifications) {
            @Override
            public void loadItems() {
                // Requests one page for the current filterEventType and page number. The callback
                // parameter shadows the feed field and is the API response, not the adapter. On
                // success its notifications go to returnItems; on failure the error is shown with
                // code 1.
                getApp().getApi().getResources().getGeneral().getBundleNotificationsFeed(filterEventType, getPage(), feed -> {
                    if(feed.isSuccess()) returnItems(feed.getNotifications());
                    else getApp().showError(1, feed.getError());
                });
            }

            @Override
            public void loadWillStart() {
                // Page 1 means the list is being replaced: the app bar is expanded, and the list
                // is dimmed to half opacity over 180 ms and made unclickable. Later pages only
                // show the progress view.
                if(getPage() == 1) {
                    view.appbar.setExpanded(true, true);
                    view.notifications.setClickable(false);
                    view.notifications.animate().alpha(0.5f).setDuration(180).setListener(null);
                }
                else {
                    view.progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void loadDidEnd() {
                // The empty placeholder appears only when the first page comes back with no items;
                // an empty later page cannot trigger it, because the page check fails.
                if(getItems().size() == 0 && getPage() == 1) view.placeholder.setVisibility(View.VISIBLE);
                else view.placeholder.setVisibility(View.GONE);

                // Undoes the page-1 dimming from loadWillStart and stops any refresh spinner.
                if(getPage() == 1){
                    view.refresh.setRefreshing(false);
                    view.notifications.setClickable(true);
                    view.notifications.animate().alpha(1.0f).setDuration(180).setListener(null);
                }

                // Both indicators are hidden after every load, whichever one was shown.
                view.preloader.setVisibility(View.GONE);
                view.progress.setVisibility(View.GONE);
            }
        };
        // The first load uses the default ALL filter, since no tab callback has run yet.
        feed.load();
    }

    /**
     * Maps a tab position to its event type, so the order here must match the order in which
     * setupToolbar adds the tabs. A position outside 0 to 7 keeps the previous filter but still
     * reloads.
     */
    private void loadTab(int position) {
        switch (position) {
            case 0: {
                filterEventType = ApiNotificationEventTypes.ALL;
            } break;
            case 1: {
                filterEventType = ApiNotificationEventTypes.SALE;
            } break;
            case 2: {
                filterEventType = ApiNotificationEventTypes.COMMENT;
            } break;
            case 3: {
                filterEventType = ApiNotificationEventTypes.REPLY;
            } break;
            case 4: {
                filterEventType = ApiNotificationEventTypes.SUBSCRIPTION;
            } break;
            case 5: {
                filterEventType = ApiNotificationEventTypes.LIKE;
            } break;
            case 6: {
                filterEventType = ApiNotificationEventTypes.CHAPTER;
            } break;
            case 7: {
                filterEventType = ApiNotificationEventTypes.PURCHASE;
            } break;
        }

        feed.reload();
    }

    /**
     * Navigation arguments that name this fragment under the nb__fragment key; no other argument
     * is needed, because the filter always starts at ALL.
     */
    public static Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentNotifications");
        return bundle;
    }
}
