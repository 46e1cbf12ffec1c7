/*
 * Shows a paged list of users tied to one user, such as that user's subscribers or subscriptions,
 * chosen by navigation arguments. create() reads the arguments into fields, sets the toolbar title
 * from target, and then builds a FeedUsers whose page requests send target and userID to the API.
 */
package org.evvavan.app.android.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.FragmentUsersBinding;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.ui.feed.FeedUsers;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;

public class FragmentUsers extends FragmentBase
{
    private FragmentUsersBinding view;
    private FeedUsers feed;

    /**
     * Navigation arguments read in create(); target picks both the toolbar title and the list the
     * API returns.
     */
    private String target;
    private String postID;
    private String userID;
    private String userUsername;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container)
    {
        view = FragmentUsersBinding.inflate(inflater, container, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models()
    {
        ListOfModelBase models = new ListOfModelBase();
        if (feed != null)
            models.addItems(feed.getItems());

        return models;
    }

    @Override
    public void create()
    {
        target = getNavigateBundle().getString("nb__target");
        postID = getNavigateBundle().getString("nb__post_id");
        userID = getNavigateBundle().getString("nb__user_id");
        userUsername = getNavigateBundle().getString("nb__user_username");

        setupToolbar();
        setupContent();
    }

    private void setupToolbar()
    {
        view.toolbarBack.setOnClickListener(v -> navigateBack());

        // A String switch needs target to be non-null; any other target value leaves the title as
        // the layout set it.
        switch (target)
        {
            case "user_subscribers": view.toolbarTitle.setText(getString(R.string.general_subscribers) + " @" + userUsername); break;
            case "user_subscriptions": view.toolbarTitle.setText(getString(R.string.general_subscriptions) + " @" + userUsername); break;
        }
    }

    private void setupContent()
    {
        feed = new FeedUsers(this, getApp(), view.feedRV)
        {
            @Override
            public void itemsLoad()
            {
                getApp().getApiResourceGeneral().getBundleGeneralUsers(target, userID, getPage(), (object) -> {

                    try
                    {
                        // Only status 1 produces items; any other status shows the reply's error
                        // text through the app.
                        if(object.getInt("status") == 1)
                        {
                            JSONArray items = object.getJSONObject("bundle_general").getJSONArray("feed");
                            itemsLoaded(items);
                        }
                        else getApp().showError(App.ERROR_KEY, object.getString("error"));
                    }

                    catch (Exception e){ e.printStackTrace(); itemsLoaded(new JSONArray()); }
                });
            }

            @Override
            public void itemsLoadStart()
            {
                // Unlike the search feeds, the progress bar appears only for later pages; on the
                // first page the list is dimmed instead and the preloader covers it.
                if(getPage() == 1)
                {
                    view.feedRV.setClickable(false);
                    view.feedRV.animate().alpha(0.5f).setDuration(180).setListener(null);
                }
                else view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void itemsLoadEnd()
            {
                // An empty first page shows the placeholder, and the list stays visible behind it.
                if(getItems().size() == 0 && getPage() == 1) view.feedPlaceholder.setVisibility(View.VISIBLE);
                else view.feedPlaceholder.setVisibility(View.GONE);

                if(getPage() == 1)
                {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1f).setDuration(180).setListener(null);
                }

                // The preloader is hidden when the first page ends and stays hidden for later
                // pages.
                view.preloader.setVisibility(View.GONE);
                view.feedProgress.setVisibility(View.GONE);
            }
        };

        // Starts paging; no data is requested before this call.
        feed.load();
    }
}
