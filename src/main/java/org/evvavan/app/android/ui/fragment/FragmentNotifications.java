/*
 * Shows the signed-in user's notifications as a paged feed, filtered by event type through a row
 * of toolbar tabs. create builds the tabs first and then the feed. Selecting or reselecting a tab
 * stores that tab's event id in filterEventID and reloads the feed. Each page request sends
 * filterEventID, so the active tab decides which notifications come back. The overridden feed
 * callbacks dim the list, show progress and show the empty placeholder around each load.
 */
package org.evvavan.app.android.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;

import org.evvavan.app.android.R;
import org.evvavan.app.android.api.API;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.FragmentNotificationsBinding;
import org.evvavan.app.android.databinding.TabGeneralBinding;
import org.evvavan.app.android.model.ModelNotification;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.ui.feed.FeedNotifications;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;
import org.json.JSONArray;

public class FragmentNotifications extends FragmentBase {

    /**
     * Sent as filter_event_id with every page request. loadTab replaces it whenever a tab is
     * picked, and this initial value serves the first load.
     */
    private String filterEventID = "0";

    private FragmentNotificationsBinding view;

    /**
     * Stays null until setupContent runs, which is why models() checks it before reading items.
     */
    private FeedNotifications feed;

    private TabGeneralBinding tabAll;
    private TabGeneralBinding tabSubscriptions;
    private TabGeneralBinding tabLikes;
    private TabGeneralBinding tabComments;
    private TabGeneralBinding tabReplies;
    private TabGeneralBinding tabChapters;
    private TabGeneralBinding tabPurchases;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        return (view = FragmentNotificationsBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public ListOfModelBase models() {
        ListOfModelBase list = new ListOfModelBase();

        if (feed != null) list.addItems(feed.getItems());

        return list;
    }

    @Override
    public void create() {
        setupToolbar();

        setupContent();
    }

    private void setupToolbar() {
        view.toolbarBack.setOnClickListener(v -> Navigation.findNavController(getActivityMain(), R.id.mainNavigationFragment).navigateUp());

        tabAll = TabGeneralBinding.inflate(getApp().getInflater());
        tabSubscriptions = TabGeneralBinding.inflate(getApp().getInflater());
        tabLikes = TabGeneralBinding.inflate(getApp().getInflater());
        tabComments = TabGeneralBinding.inflate(getApp().getInflater());
        tabReplies = TabGeneralBinding.inflate(getApp().getInflater());
        tabChapters = TabGeneralBinding.inflate(getApp().getInflater());
        tabPurchases = TabGeneralBinding.inflate(getApp().getInflater());

        tabAll.title.setText(getString(R.string.general_all).toUpperCase());
        tabSubscriptions.title.setText(getString(R.string.notifications_title_subscriptions).toUpperCase());
        tabLikes.title.setText(getString(R.string.notifications_title_likes).toUpperCase());
        tabComments.title.setText(getString(R.string.notifications_title_comments).toUpperCase());
        tabReplies.title.setText(getString(R.string.notifications_title_replies).toUpperCase());
        tabChapters.title.setText(getString(R.string.notifications_title_chapters).toUpperCase());
        tabPurchases.title.setText(getString(R.string.notifications_title_purchases).toUpperCase());

        view.toolbarTabs.removeAllTabs();
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabAll.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabSubscriptions.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabLikes.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabComments.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabReplies.getRoot()));
        view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabChapters.getRoot()));

        // The purchases tab is appended last, and only when cis() is true. Position 6 in loadTab
        // can therefore only be reached in that case.
        if (getApp().getLogin().cis()) {
            view.toolbarTabs.addTab(view.toolbarTabs.newTab().setCustomView(tabPurchases.getRoot()));
        }

        // The listener is added after the tabs, so TabLayout's automatic selection of the first
        // added tab does not call loadTab. That matters because feed is still null until
        // setupContent runs later in create.
        view.toolbarTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                loadTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab also reloads it, so tapping the active tab acts as a
                // refresh.
                loadTab(tab.getPosition());
            }
        });

        // The pull-to-refresh gesture is switched off here, leaving tab selection and reselection
        // as the ways to reload.
        view.refresh.setEnabled(false);
    }

    private void setupContent() {
        view.refresh.setOnRefreshListener(() -> feed.reload());

        feed = new FeedNotifications(this, getApp(), view.notifications) {
            @Override
            public void itemsLoad() {
                // Builds a get_bundle request on the general resource for the bundle_notifications
                // feed, using the feed's current page and the active event filter.
                API api = new API(getApp());

                api.resource("general");
                api.action("get_bundle");

                api.bundle("bundle_notifications");
                api.target("feed");

                api.page(getPage());

                api.set("filter_event_id", filterEventID);

                api.get(response -> {
                    try {
                        // A status of 1 means success, and the array at bundle_notifications.feed
                        // is handed to itemsLoaded. Any other status shows the server's error text
                        // under App.ERROR_KEY.
                        if (response.getInt("status") == 1) {
                            itemsLoaded(response.getJSONObject("bundle_notifications").getJSONArray("feed"));
                        } else {
                            getApp().showError(App.ERROR_KEY, response.getString("error") );
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        itemsLoaded(new JSONArray());
                    }
                });
            }

            @Override
            public void itemsLoadStart() {
                // On page 1 the app bar is expanded and the current list fades to half opacity
                // over 180 ms and stops taking clicks while it is replaced. Later pages show only
                // the bottom progress view.
                if (getPage() == 1) {
                    view.appbar.setExpanded(true, true);

                    view.notifications.setClickable(false);
                    view.notifications.animate().alpha(0.5f).setDuration(180L).setListener(null);
                } else {
                    view.progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void itemsLoadEnd() {
                // The placeholder appears only when page 1 comes back empty. For example, if page
                // 3 adds zero items, the earlier items remain and the placeholder stays hidden.
                if (getItems().size() == 0 && getPage() == 1) {
                    view.placeholder.setVisibility(View.VISIBLE);
                } else {
                    view.placeholder.setVisibility(View.GONE);
                }

                // Undoes the page-1 dimming and click blocking set in itemsLoadStart, and ends any
                // refresh indicator.
                if (getPage() == 1) {
                    view.refresh.setRefreshing(false);

                    view.notifications.setClickable(true);
                    view.notifications.animate().alpha(1.0f).setDuration(180L).setListener(null);
                }

                view.preloader.setVisibility(View.GONE);
                view.progress.setVisibility(View.GONE);
            }
        };

        feed.load();
    }

    /**
     * Maps a tab position to an event filter: 0 all, 1 subscriptions, 2 likes, 3 comments, 4
     * replies, 5 chapters, 6 purchases. Any other position keeps the previous filter. In every
     * case the feed then restarts through reload.
     */
    private void loadTab(int position) {
        switch (position) {
            case 0:
                filterEventID = ModelNotification.EVENT_ALL;
                break;
            case 1:
                filterEventID = ModelNotification.EVENT_SUBSCRIPTION;
                break;
            case 2:
                filterEventID = ModelNotification.EVENT_LIKE;
                break;
            case 3:
                filterEventID = ModelNotification.EVENT_COMMENT;
                break;
            case 4:
                filterEventID = ModelNotification.EVENT_REPLY;
                break;
            case 5:
                filterEventID = ModelNotification.EVENT_CHAPTER;
                break;
            case 6:
                filterEventID = ModelNotification.EVENT_PURCHASE;
                break;
        }

        feed.reload();
    }
}
