/*
 * Shows either one post or a paged list of posts, depending on which keys the navigation bundle
 * carries. The static getBundle builders write those keys, and create() reads them into post,
 * target and tag. setupContent then builds a fresh AdapterPosts whose loadItems picks the mode
 * from those same fields: neither set means the single post, a tag means a tag feed, and a target
 * means a target feed. models() returns whatever the current mode holds.
 */
package org.evvavan.app.android.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.evvavan.app.android.controller.adapter.AdapterPosts;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.databinding.FragmentFeedBinding;
import org.evvavan.app.android.interfaces.InterfacePostChange;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ListOfModelBase;

public class FragmentFeed extends FragmentBase implements InterfacePostChange {

    private FragmentFeedBinding view;
    private ModelPost post;
    private AdapterPosts adapterPosts;
    private String target;
    private String tag;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        view = FragmentFeedBinding.inflate(inflater, container, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models() {
        ListOfModelBase listPosts = new ListOfModelBase();
        // In single-post mode the list holds just that post; in list modes it holds the adapter's
        // items, and it stays empty until setupContent has created the adapter.
        if (target == null && tag == null) listPosts.addItem(post);
        else if (adapterPosts != null) listPosts.addItems(adapterPosts.getItems());
        return listPosts;
    }

    @Override
    public void onChangePost(int position) {
        // Rebuilds the adapter from scratch, so a post created from a token is displayed once it
        // reports a change.
        setupContent();
    }

    @Override
    public void create() {
        // Each key is checked on its own and each hit calls setupContent, which replaces
        // adapterPosts, so the last matching key decides what loads; each builder below writes
        // only one content key.
        if (getNavigateBundle().containsKey("nb__post")) {
            post = new ModelPost(getNavigateBundle().getString("nb__post"));
            setupContent();
        }
        // No setupContent here: the fragment registers as the post's listener and builds content
        // in onChangePost.
        if (getNavigateBundle().containsKey("nb__post_token")) {
            post = new ModelPost(getApp(), getNavigateBundle().getString("nb__post_token"));
            post.setOnChangeListener(this);
        }
        if (getNavigateBundle().containsKey("nb__target")) {
            target = getNavigateBundle().getString("nb__target");
            setupContent();
        }
        if (getNavigateBundle().containsKey("nb__tag")) {
            tag = getNavigateBundle().getString("nb__tag");
            setupContent();
        }

        setupToolbar();
    }

    private void setupToolbar() {
        // Both setup methods dereference view, so view(...) must have inflated it before create()
        // runs.
        view.toolbarBack.setOnClickListener(v -> navigateBack());
        // Only the target and tag builders store a title, so single-post screens keep the layout's
        // default.
        if (getNavigateBundle().containsKey("nb__title"))
            view.toolbarTitle.setText(getNavigateBundle().getString("nb__title"));
    }

    private void setupContent() {
        view.preloader.setVisibility(View.VISIBLE);

        //Setup content adapter
        adapterPosts = new AdapterPosts(this, getApp(), view.feedRV) {
            @Override
            public void loadItems() {
                if (target == null) {
                    if (tag == null) {
                        if (post != null) {
                            if (post.isAvailable()) {
                                // The first load inserts the post and hands its change listener to
                                // this adapter; any later load asks the post to refresh instead of
                                // adding it a second time.
                                if (getItemCount() == 0) {
                                    post.setOnChangeListener(this);
                                    addItem(0, post);
                                } else {
                                    post.refresh(getApp());
                                }

                                view.preloader.setVisibility(View.GONE);
                            } else {
                                // An unavailable post hides the spinner and shows the placeholder
                                // instead of the list.
                                view.preloader.setVisibility(View.GONE);
                                view.placeholder.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Tag feeds pass an empty target, while the target branch uses the
                        // two-argument call.
                        getApp().getApi().getResources().getGeneral().getBundleFeed("", tag, getPage(),
                                result -> returnItems(result.getPosts()));
                    }
                } else {
                    getApp().getApi().getResources().getGeneral().getBundleFeed(target, getPage(),
                            result -> returnItems(result.getPosts()));
                }
            }

            @Override
            public void loadWillStart() {
                // Indicators are only used in list modes: page 1 dims the whole list to half
                // opacity and blocks clicks, and later pages show the bottom progress bar.
                if (target != null || tag != null) {
                    if (getPage() == 1) {
                        view.feedRV.setClickable(false);
                        view.feedRV.animate().alpha(0.5f).setDuration(180).setListener(null);
                    } else {
                        view.feedProgress.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void loadDidEnd() {
                // An empty first page swaps the list for the empty-feed placeholder; an empty
                // later page leaves the existing list visible.
                if (getItems().size() == 0 && getPage() == 1) {
                    view.feedRV.setVisibility(View.GONE);
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.feedPlaceholder.setVisibility(View.GONE);
                }

                if (getPage() == 1) {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1.0f).setDuration(180).setListener(null);
                }

                view.feedProgress.setVisibility(View.GONE);
                view.preloader.setVisibility(View.GONE);
            }
        };
        adapterPosts.load();
    }

    public static Bundle getBundle(ModelPost post) {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentFeed");
        // The post travels as its data turned into a string, and create() rebuilds it with the
        // ModelPost string constructor.
        bundle.putString("nb__post", post.getData().toString());
        return bundle;
    }

    public static Bundle getBundle(String postToken) {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentFeed");
        bundle.putString("nb__post_token", postToken);
        return bundle;
    }

    public static Bundle getBundle(String target, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentFeed");
        bundle.putString("nb__target", target);
        bundle.putString("nb__title", title);
        return bundle;
    }

    public static Bundle getBundle(String target, String tag, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentFeed");
        bundle.putString("nb__tag", tag);
        bundle.putString("nb__title", title);
        return bundle;
    }
}
