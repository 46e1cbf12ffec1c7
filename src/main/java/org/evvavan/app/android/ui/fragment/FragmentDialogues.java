/*
 * Lists the user's message dialogues in a paged FeedDialogues. setupRecyclerView builds the feed
 * with hooks that request each page from the messages bundle and switch the list between loading
 * and loaded states, then starts it with load. Pull to refresh calls reload on the same feed.
 */
package org.evvavan.app.android.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.evvavan.app.android.api.API;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.FragmentDialoguesBinding;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.ui.feed.FeedDialogues;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;
import org.json.JSONArray;

public class FragmentDialogues extends FragmentBase {

    private FragmentDialoguesBinding view;
    private FeedDialogues feed;

    @Override
    public View view(LayoutInflater inflater, ViewGroup viewGroup) {
        view = FragmentDialoguesBinding.inflate(inflater, viewGroup, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models() {
        // Returns the feed's items, or an empty list before create has built the feed.
        ListOfModelBase models = new ListOfModelBase();
        if(feed != null)
            models.addItems(feed.getItems());
        return models;
    }

    @Override
    public void create() {

        setupToolbar();
        setupRecyclerView();

    }

    private void setupToolbar() {

        view.toolbarBack.setOnClickListener(v -> navigateBack());

    }
    private void setupRecyclerView() {

        // The lambda reads the feed field only when a refresh fires, so assigning feed below is
        // enough.
        view.refresh.setOnRefreshListener(() -> feed.reload());

        feed = new FeedDialogues(this, getApp(), view.mainRecyclerView) {

            @Override
            public void itemsLoad() {

                // Only the page number changes between requests. No other filter or limit is sent.
                API api = new API(getApp());
                api.resource("general");
                api.action("get_bundle");
                api.bundle("bundle_messages");
                api.target("dialogues");
                api.page(getPage());
                api.get(response -> {
                    try {

                        // A status other than 1 shows the server's error. A malformed response is
                        // printed and ends the load with an empty page.
                        if(response.getInt("status") == 1)
                            itemsLoaded(response.getJSONObject("bundle_messages").getJSONArray("dialogues"));
                        else
                            getApp().showError(App.ERROR_KEY, response.getString("error"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        itemsLoaded(new JSONArray());
                    }
                });

            }

            @Override
            public void itemsLoadStart() {
                // The first page dims the list to half opacity over 180 ms and blocks clicks.
                // Later pages show the bottom progress instead.
                if(getPage() == 1) {
                    view.mainRecyclerView.setClickable(false);
                    view.mainRecyclerView.animate().alpha(0.5f).setDuration(180).setListener(null);
                } else {
                    view.progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void itemsLoadEnd() {

                // The placeholder shows only when the first page comes back empty.
                if(getItems().size() == 0 && getPage() == 1) {
                    view.placeholder.setVisibility(View.VISIBLE);
                } else {
                    view.placeholder.setVisibility(View.GONE);
                }

                // Only a first-page load stops the refresh spinner and restores full opacity.
                if(getPage() == 1) {
                    view.refresh.setRefreshing(false);
                    view.mainRecyclerView.setClickable(true);
                    view.mainRecyclerView.animate().alpha(1f).setDuration(180).setListener(null);
                }

                // Both loading indicators are hidden after every page, whatever its number.
                view.preloader.setVisibility(View.GONE);
                view.progress.setVisibility(View.GONE);

            }

        };
        feed.load();

    }

}
