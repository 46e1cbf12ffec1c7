/*
 * Shows a paged list of users who subscribe to, or are subscribed by, one user, chosen by the
 * "nb__target" string in the navigation bundle. create reads the bundle fields first, because
 * setupToolbar and setupContent both switch on target and use the user id and username.
 * setupContent builds an AdapterUsers over the recycler view. Its loadItems hook fetches each page
 * from the general API resources, and loadWillStart and loadDidEnd wrap every load with loading
 * and empty-state UI. getBundle writes the same keys that create reads.
 */
package org.evvavan.app.android.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.adapter.AdapterUsers;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.databinding.FragmentUsersBinding;
import org.evvavan.app.android.model.base.ListOfModelBase;

public class FragmentUsers extends FragmentBase {
    /*
    VIEW
     */
    private FragmentUsersBinding view;
    /*
    VARIABLES
     */
    private AdapterUsers adapterUsers;
    private String target;
    private String postID;
    private String userID;
    private String userUsername;



    /**
     * VIEW
     */
    @Override
    public View view(final LayoutInflater inflater, final ViewGroup container) {
        view = FragmentUsersBinding.inflate(inflater, container, false);
        return view.getRoot();
    }



    /**
     * MODELS
     */
    @Override
    public ListOfModelBase models() {
        // Before setupContent has created the adapter this returns an empty list; after that it
        // holds the adapter's current items.
        final ListOfModelBase models = new ListOfModelBase();
        if (adapterUsers != null) {
            models.addItems(adapterUsers.getItems());
        }
        return models;
    }



    /**
     * CREATE
     */
    @Override
    public void create() {
        // These keys must match the ones getBundle writes. They are read before the setup calls
        // because both setup methods switch on target.
        target = getNavigateBundle().getString("nb__target");
        postID = getNavigateBundle().getString("nb__post_id");
        userID = getNavigateBundle().getString("nb__user_id");
        userUsername = getNavigateBundle().getString("nb__user_username");
        setupToolbar();
        setupContent();
    }



    /**
     * TOOLBAR
     */
    private void setupToolbar() {
        view.toolbarBack.setOnClickListener(view -> {
            navigateBack();
        });
        // Only the two known targets set a title. For example, "user_subscribers" with username
        // "reader1" gives the subscribers string followed by " @reader1". Any other target leaves
        // the title unchanged.
        switch (target) {
            case "user_subscribers" -> {
                view.toolbarTitle.setText(getString(R.string.general_subscribers)+" @"+userUsername);
            }
            case "user_subscriptions" -> {
                view.toolbarTitle.setText(getString(R.string.general_subscriptions)+" @"+userUsername);
            }
        }
    }



    /**
     * CONTENT
     */
    private void setupContent() {
        adapterUsers = new AdapterUsers(
            this,
            getApp(),
            view.feedRV
        ) {
            @Override
            public void loadItems() {
                // Each branch requests the page number that getPage() returns for userID and
                // passes the users of a successful response to returnItems. A failed response goes
                // to showError with code 1 instead. Any other target makes no request.
                switch (target) {
                    case "user_subscribers" -> {
                        getApp().getApi().getResources().getGeneral().getBundleUserSubscribers(userID, getPage(), response -> {
                            if (response.isSuccess()) {
                                returnItems(response.getUsers());
                            } else {
                                getApp().showError(1, response.getError());
                            }
                        });
                    }
                    case "user_subscriptions" -> {
                        getApp().getApi().getResources().getGeneral().getBundleUserSubscriptions(userID, getPage(), response -> {
                            if (response.isSuccess()) {
                                returnItems(response.getUsers());
                            } else {
                                getApp().showError(1, response.getError());
                            }
                        });
                    }
                }
            }
            @Override
            public void loadWillStart() {
                // Page 1 is a full reload, so the current list is dimmed to half opacity and made
                // unclickable. Later pages leave the list as it is and show the bottom progress
                // view instead.
                if (getPage() == 1) {
                    view.feedRV.setClickable(false);
                    // setListener(null) clears any listener left on the view's animator, so it
                    // does not fire for this fade.
                    view.feedRV.animate().alpha(0.5F).setDuration(180L).setListener(null);
                } else {
                    view.feedProgress.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void loadDidEnd() {
                // The placeholder appears only when the first page came back with no items. An
                // empty later page keeps it hidden because items from earlier pages are still
                // shown.
                if (getItems().size() == 0 && getPage() == 1) {
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    view.feedPlaceholder.setVisibility(View.GONE);
                }
                // Undoes the page-1 dimming from loadWillStart; the preloader and bottom progress
                // are then hidden whichever page loaded.
                if (getPage() == 1) {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1).setDuration(180L).setListener(null);
                }
                view.preloader.setVisibility(View.GONE);
                view.feedProgress.setVisibility(View.GONE);
            }
        };
        adapterUsers.load();
    }



    /**
     * BUNDLE
     */
    public static Bundle getBundle(final String target, final String postID, final String userID, final String userUsername) {
        // "nb__fragment" names the fragment to show, and the remaining keys are read back in
        // create.
        final Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentUsers");
        bundle.putString("nb__target", target);
        bundle.putString("nb__post_id", postID);
        bundle.putString("nb__user_id", userID);
        bundle.putString("nb__user_username", userUsername);
        return bundle;
    }
}
