/*
 * Shows a list of posts taken from one of three sources chosen by the navigation bundle: a tagged
 * bundle feed, a library feed for a target, or a single post. create reads the bundle keys, sets
 * post, target and tag, and builds the feed through setupContent. When the post is loaded from a
 * token, content setup waits until the post reports back through onRefreshModelPost. The feed
 * callbacks only dim the list, show progress or show a placeholder in the target-based modes.
 */
package org.evvavan.app.android.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.evvavan.app.android.databinding.FragmentPostsBinding;
import org.evvavan.app.android.interfaces.InterfaceRefreshModelPost;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.ui.feed.FeedPosts;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;
import org.json.JSONArray;

public class FragmentPosts extends FragmentBase implements InterfaceRefreshModelPost {

    private FragmentPostsBinding view;

    /**
     * post, target and tag are filled from the navigation bundle in create. Which of them are
     * non-null decides where itemsLoad gets its items.
     */
    private ModelPost post;
    private String target;
    private String tag;

    private FeedPosts feed;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        return (view = FragmentPostsBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public ListOfModelBase models() {
        ListOfModelBase list = new ListOfModelBase();

        list.addItem(post);

        if (feed != null) list.addItems(feed.getItems());

        return list;
    }

    /**
     * Runs once a post loaded by token has refreshed. The index is ignored, and the feed is
     * rebuilt so it shows the now-filled post.
     */
    @Override
    public void onRefreshModelPost(int index) {
        setupContent();
    }

    @Override
    public void create() {
        // nb__post carries the post as a string, so the post is complete right away and content
        // can be built immediately.
        if (getNavigateBundle().containsKey("nb__post")) {
            post = new ModelPost(getNavigateBundle().getString("nb__post"));
            setupContent();
        }

        // With only a token, the post is filled asynchronously. setupContent is deferred to
        // onRefreshModelPost, which this fragment registers for here.
        if (getNavigateBundle().containsKey("nb__post_token")) {
            post = new ModelPost(getApp(), getNavigateBundle().getString("nb__post_token"));
            post.setOnRefreshListener(this);
        }

        // nb__tag is read together with nb__target and may be absent. A null tag makes itemsLoad
        // use the library feed instead of the bundle feed.
        if (getNavigateBundle().containsKey("nb__target")) {
            target = getNavigateBundle().getString("nb__target");
            tag = getNavigateBundle().getString("nb__tag");
            setupContent();
        }

        setupToolbar();
    }

    private void setupToolbar() {
        view.toolbarBack.setOnClickListener(v -> navigateBack());

        if (getNavigateBundle().containsKey("nb__title")) {
            view.toolbarTitle.setText(getNavigateBundle().getString("nb__title"));
        }
    }

    private void setupContent() {
        view.preloader.setVisibility(View.GONE);

        feed = new FeedPosts(this, getApp(), view.feedRV) {
            @Override
            public void itemsLoad() {
                // Checks the sources in order: tag, then target, then post. For example, target
                // set with tag null fetches the library feed for that target.
                if (tag != null) {
                    getApp().getApiResourceGeneral().getBundleFeed(target, tag, getPage(), response -> {
                        try {
                            itemsLoaded(response.getData().getJSONObject("bundle_feed").getJSONArray("feed"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            itemsLoaded(new JSONArray());
                        }
                    });
                } else if (target != null) {
                    getApp().getApiResourceGeneral().getBundleLibraryFeed(target, getPage(), response -> {
                        try {
                            itemsLoaded(response.getJSONObject("bundle_library").getJSONArray("feed"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            itemsLoaded(new JSONArray());
                        }
                    });
                } else if (post != null){
                    // In single-post mode the post is added at index 0 only for page 1, so later
                    // pages add nothing. An unavailable post shows the placeholder instead.
                    if (post.isAvailable()) {
                        if (getPage() == 1) addItem(0, post);
                    } else {
                        view.placeholder.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void itemsLoadStart() {
                // Without a target, in single-post mode, the list is never dimmed and no progress
                // is shown, and itemsLoadEnd skips its changes for the same reason.
                if (target == null) return;

                if (getPage() == 1) {
                    view.feedRV.setClickable(false);
                    view.feedRV.animate().alpha(0.5f).setDuration(180L).setListener(null);
                }

                view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void itemsLoadEnd() {
                if (target == null) return;

                // An empty first page hides the list and shows the feed placeholder. A non-empty
                // page, or any later page, brings the list back.
                if (getItems().size() == 0 && getPage() == 1) {
                    view.feedRV.setVisibility(View.GONE);
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.feedPlaceholder.setVisibility(View.GONE);
                }

                if (getPage() == 1) {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1.0f).setDuration(180L).setListener(null);
                }

                view.feedProgress.setVisibility(View.GONE);
            }
        };

        feed.load();
    }
}
