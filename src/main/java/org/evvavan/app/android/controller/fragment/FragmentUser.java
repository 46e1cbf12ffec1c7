/*
 * Shows a user's profile: a header with photo, counters and an action button, plus a paged post
 * feed that tabs filter by kind; on the signed-in user's own profile it also shows a drafts tab
 * and a bottom-sheet menu with account links. create() picks the user from the navigation bundle
 * or from the login, builds the toolbar, tabs and feed adapter, then registers as the ModelUser's
 * change listener. Each change reaches onChangeUser, which calls update() at once or defers it to
 * resume() while the fragment is not in the foreground. The chosen tab is held in
 * feedFilterTypeID, which loadItems sends with every page request. For the own profile the tab is
 * also restored from the app cache.
 */
package org.evvavan.app.android.controller.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.evvavan.app.android.R;
import org.evvavan.app.android.api.options.ApiReportReasons;
import org.evvavan.app.android.api.response.ApiResponseBundleUserFeed;
import org.evvavan.app.android.api.response.ApiResponseGeneral;
import org.evvavan.app.android.controller.adapter.AdapterPosts;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.databinding.BsUserBinding;
import org.evvavan.app.android.databinding.FragmentUserBinding;
import org.evvavan.app.android.databinding.TabWithCounterBinding;
import org.evvavan.app.android.event.EventOnUser;
import org.evvavan.app.android.interfaces.InterfaceUserChange;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.ModelUser;
import org.evvavan.app.android.model.base.ListOfModelBase;

/**
 * Implements InterfaceUserChange so the ModelUser built in create() can call onChangeUser on this
 * fragment.
 */
public class FragmentUser extends FragmentBase implements InterfaceUserChange
{
    /**
     * Starts as "0" and stays so when the fragment is opened by username alone, until update()
     * copies the real ID from the loaded model; loadItems and the subscriber links read this
     * field.
     */
    private String userID = "0";
    private String username;

    /**
     * The profile being shown; create() builds it in one of four ways, depending on which bundle
     * keys are present.
     */
    private ModelUser user;

    private FragmentUserBinding view;
    private AdapterPosts adapterPosts;
    /**
     * Lets update() run its one-time work, the first feed load and the profile-view call, only on
     * its first call.
     */
    private boolean isUpdateFirst = true;

    /**
     * Set by onChangeUser when a change arrives while the fragment is not in the foreground;
     * resume() clears it and then runs the pending update().
     */
    private boolean isUpdateViewNeeded = false;
    /**
     * Filter sent to the feed API, kept as a string: "-1" for drafts (own profile only), and "0"
     * to "3" for the all, books, poems and blog tabs, as the colour switches map them.
     */
    private String feedFilterTypeID;

    /**
     * Tab bindings are kept as fields because setupUser() later writes their counters and the tab
     * listener recolours their titles.
     */
    private TabWithCounterBinding tabDrafts;
    private TabWithCounterBinding tabAll;
    private TabWithCounterBinding tabBooks;
    private TabWithCounterBinding tabPoems;
    private TabWithCounterBinding tabBlogs;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container)
    {
        // The binding is not attached to the container; the returned root view is handed back to
        // the caller to place.
        view = FragmentUserBinding.inflate(inflater, container, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models()
    {
        // Returns the user followed by every post the adapter holds; before setupFeed() runs, the
        // adapter is null and only the user is included.
        ListOfModelBase items = new ListOfModelBase();
        items.addItem(user);
        if(adapterPosts != null) items.addItems(adapterPosts.getItems());
        return items;
    }

    @Override
    public void resume()
    {
        // Clears the flag before calling update(), so that a pending change triggers exactly one
        // refresh.
        if(isUpdateViewNeeded)
        {
            isUpdateViewNeeded = false;
            update();
        }
        // A non-empty "new_post_token" in the cache forces one feed reload; the token is reset to
        // "" first, so later resumes do not reload again.
        if(getApp().getCache().has("new_post_token") && !getApp().getCache().get("new_post_token").equals(""))
        {
            getApp().getCache().set("new_post_token", "");
            if(adapterPosts != null) adapterPosts.reload();
        }
    }

    @Override
    public void onChangeUser()
    {
        // update() touches many views and can start a feed reload, so it is not run while the
        // fragment is in the background; the flag makes resume() run it later.
        if(!isFragmentOnForeground())
        {
            isUpdateViewNeeded = true;
        }
        else
        {
            update();
        }
    }

    /**
     * Re-reads the ID and username from the model, then rebuilds the toolbar, header and self
     * menu. It runs after each change the model reports, and also directly from create() when full
     * user data came in the bundle.
     */
    public void update()
    {
        // When the fragment was opened by username only, userID is still "0" at this point; this
        // copy is what gives loadItems a real ID.
        userID = user.getID();
        username = user.getUsername();

        setupToolbar();
        setupUser();
        setupMenuSelf();

        // The first feed load happens here rather than in create(), so the first page request
        // already carries the ID taken from the loaded model.
        if(isUpdateFirst)
        {
            isUpdateFirst = false;
            adapterPosts.reload();
            if(!user.isMe(getApp()))
            {
                // A profile view is sent for other users only, and its response is ignored.
                getApp().getApi().getResources().getSocial().userView(userID, (ApiResponseGeneral response) -> { });
            }
        }
    }

    @Override
    public void create()
    {
        // The preloader stays visible until setupUser() hides it, once the user data is present.
        view.preloader.setVisibility(View.VISIBLE);

        // Whenever the profile sheet reaches the collapsed state, whether by dragging or by an
        // overlay tap, the dimming overlay is faded out and made inert.
        BottomSheetBehavior.from(view.bsProfile).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {
            @Override public void onSlide(View bottomSheet, float slideOffset) { }
            @Override
            public void onStateChanged(View bottomSheet, int newState)
            {
                if(newState == BottomSheetBehavior.STATE_COLLAPSED)
                {
                    hideBsProfileOverlay();
                }
            }
        });

        // Bundle keys are checked in order, and a later match overwrites an earlier one.
        // getBundle(user) sets only "nb__user", getBundle("42", "reader") sets both ID and
        // username, and getBundle("reader") sets only the username, so each overload reaches
        // exactly one branch.
        if(hasNavigateBundle())
        {
            if(getNavigateBundle().containsKey("nb__user"))
            {
                user = new ModelUser(getNavigateBundle().getString("nb__user"));
                userID = user.getID();
                username = user.getUsername();
            }

            if(getNavigateBundle().containsKey("nb__user_id") && getNavigateBundle().containsKey("nb__username"))
            {
                userID = getNavigateBundle().getString("nb__user_id");
                username = getNavigateBundle().getString("nb__username");
                user = new ModelUser(getApp(), userID, username);
            }

            // A username with no ID builds the model from the name alone; userID is left at its
            // current value until update() copies it from the model.
            if(getNavigateBundle().containsKey("nb__username") && !getNavigateBundle().containsKey("nb__user_id"))
            {
                username = getNavigateBundle().getString("nb__username");
                user = new ModelUser(getApp(), username);
            }
        }
        else
        {
            // Without a bundle, the fragment shows the signed-in user's own profile, with the ID
            // and name taken from the login.
            userID = getApp().getLogin().getUser().getID();
            username = getApp().getLogin().getUser().getUsername();
            user = new ModelUser(getApp(), userID, username);
        }

        // setupTabs() and setupToolbar() both need user, which is already set by now; setupTabs()
        // runs before setupFeed(), so the adapter is still null while the tabs are first selected.
        setupToolbar();
        setupTabs();
        setupFeed();

        // Registered only after the adapter exists, so that an update() caused by a model change
        // can reload the feed.
        user.setOnChangeListener(this);

        // When the bundle carried full user data, the model is already filled and the header is
        // drawn at once; in every other case update() only runs through onChangeUser.
        if(getNavigateBundle().containsKey("nb__user"))
        {
            update();
        }
    }

    /**
     * Builds the custom tab views, restores which tab is highlighted and selected, and attaches
     * the listener that turns a tab position into a feed filter.
     */
    private void setupTabs()
    {
        tabDrafts = TabWithCounterBinding.inflate(getApp().getInflater());
        tabAll = TabWithCounterBinding.inflate(getApp().getInflater());
        tabBooks = TabWithCounterBinding.inflate(getApp().getInflater());
        tabPoems = TabWithCounterBinding.inflate(getApp().getInflater());
        tabBlogs = TabWithCounterBinding.inflate(getApp().getInflater());

        // All five titles start in the plain colour; the switch below then gives only the active
        // one the accent colour.
        tabDrafts.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabAll.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabBooks.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabPoems.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        tabBlogs.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));

        // The first visit to the own profile defaults the stored filter to "-1", so the drafts tab
        // opens first.
        if(user.isMe(getApp()) && !getApp().getCache().has("profile_feed_filter_type_id"))
        {
            getApp().getCache().set("profile_feed_filter_type_id", "-1");
        }

        if(user.isMe(getApp()))
        {
            // Turns the stored filter back into a highlighted tab; a stored value outside -1..3
            // leaves every title in the plain colour.
            switch(Integer.parseInt(getApp().getCache().get("profile_feed_filter_type_id")))
            {
                case -1:
                    tabDrafts.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                    break;
                case 0:
                    tabAll.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                    break;
                case 1:
                    tabBooks.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                    break;
                case 2:
                    tabPoems.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                    break;
                case 3:
                    tabBlogs.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                    break;
            }
        }
        else
        {
            // Other users' profiles always start on the all tab, whatever filter is stored.
            tabAll.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
        }

        view.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // The null check keeps the listener from reloading while setupTabs() selects tabs
                // before setupFeed() has created the adapter.
                if(adapterPosts != null)
                {
                    tabDrafts.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                    tabAll.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                    tabBooks.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                    tabPoems.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                    tabBlogs.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));

                    // The own profile has an extra drafts tab in front, which maps to filter -1
                    feedFilterTypeID = String.valueOf(user.isMe(getApp()) ? tab.getPosition() - 1 : tab.getPosition());

                    // Worked example: on the own profile, position 2 gives filter "1" and
                    // highlights books; on another user's profile, position 2 gives "2" and
                    // highlights poems.
                    switch(Integer.parseInt(feedFilterTypeID))
                    {
                        case -1:
                            tabDrafts.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                            break;
                        case 0:
                            tabAll.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                            break;
                        case 1:
                            tabBooks.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                            break;
                        case 2:
                            tabPoems.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                            break;
                        case 3:
                            tabBlogs.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));
                            break;
                    }

                    // The filter is stored for any profile, but setupTabs() reads it back only for
                    // the own profile; the reload then fetches the first page with the new filter.
                    getApp().getCache().set("profile_feed_filter_type_id", feedFilterTypeID);
                    adapterPosts.reload();
                }
            }
            @Override public void onTabUnselected(TabLayout.Tab tab) { }
            @Override public void onTabReselected(TabLayout.Tab tab) { }
        });

        // Titles are set in upper case from string resources, after the listener is attached and
        // before the tabs are added.
        tabDrafts.title.setText(getString(R.string.user_drafts).toUpperCase());
        tabAll.title.setText(getString(R.string.user_all).toUpperCase());
        tabBooks.title.setText(getString(R.string.user_books).toUpperCase());
        tabPoems.title.setText(getString(R.string.user_poems).toUpperCase());
        tabBlogs.title.setText(getString(R.string.user_blog).toUpperCase());

        // Clears existing tabs before adding them, so a rebuild does not leave duplicate tabs.
        view.tabs.removeAllTabs();

        // The drafts tab exists only on the own profile, which shifts every later tab one position
        // to the right; this is the reason for the +1 and -1 offsets.
        if(user.isMe(getApp()))
        {
            view.tabs.addTab(view.tabs.newTab().setCustomView(tabDrafts.getRoot()));
        }

        view.tabs.addTab(view.tabs.newTab().setCustomView(tabAll.getRoot()));
        view.tabs.addTab(view.tabs.newTab().setCustomView(tabBooks.getRoot()));
        view.tabs.addTab(view.tabs.newTab().setCustomView(tabPoems.getRoot()));
        view.tabs.addTab(view.tabs.newTab().setCustomView(tabBlogs.getRoot()));

        if(user.isMe(getApp()))
        {
            if(getApp().getCache().has("profile_feed_filter_type_id"))
            {
                feedFilterTypeID = getApp().getCache().get("profile_feed_filter_type_id");
            }
            else
            {
                feedFilterTypeID = "-1";
            }
            // The tab index is the filter plus one: a stored "2" selects position 3, the poems
            // tab. The same selection is posted again after 100 ms through a Handler.
            view.tabs.getTabAt(Integer.parseInt(feedFilterTypeID) + 1).select();
            new Handler().postDelayed(() ->
            {
                view.tabs.getTabAt(Integer.parseInt(feedFilterTypeID) + 1).select();
            }, 100);
        }
        else
        {
            // Other profiles fix the filter to "0" and select position 0, the all tab, both now
            // and again after 100 ms.
            feedFilterTypeID = "0";
            view.tabs.getTabAt(Integer.parseInt(feedFilterTypeID)).select();
            new Handler().postDelayed(() ->
            {
                view.tabs.getTabAt(Integer.parseInt(feedFilterTypeID)).select();
            }, 100);
        }
    }

    /**
     * Creates the feed adapter with callbacks for post changes, page loading and the visual state
     * around each load.
     */
    private void setupFeed()
    {
        adapterPosts = new AdapterPosts(this, getApp(), view.feedRV)
        {
            @Override
            public void onChangePost(int position)
            {
                // A change reported for a position past the end of the list is ignored.
                if(position >= getItems().size()) return;

                // Under the drafts filter only unpublished posts stay in place, and under the
                // other filters only published ones do. A post that crosses over is removed, and
                // the user is refreshed so the tab counters update; otherwise only its row is
                // redrawn.
                if(((ModelPost) getItem(position)).isPublished())
                {
                    if(Integer.parseInt(feedFilterTypeID) == -1)
                    {
                        removeItem(position);
                        user.refresh(getApp());
                    }
                    else
                    {
                        notifyItemChanged(position);
                    }
                }
                else
                {
                    if(Integer.parseInt(feedFilterTypeID) == -1)
                    {
                        notifyItemChanged(position);
                    }
                    else
                    {
                        removeItem(position);
                        user.refresh(getApp());
                    }
                }
            }

            @Override public void loadItems()
            {
                // Requests one page for the current userID, filter and page number; posts from a
                // successful response go to returnItems, and an error is shown through showError.
                getApp().getApi().getResources().getGeneral().getBundleUserFeed(userID, feedFilterTypeID, getPage(), (ApiResponseBundleUserFeed feed) ->
                {
                    if(feed.isSuccess())
                    {
                        returnItems(feed.getPosts());
                    }
                    else
                    {
                        getApp().showError(1, feed.getError());
                    }
                });
            }

            @Override
            public void loadWillStart()
            {
                // Only a first-page load dims the list to half opacity and turns off clicks; later
                // pages just show the progress indicator.
                if(getPage() == 1)
                {
                    view.feedRV.setClickable(false);
                    view.feedRV.animate().alpha(.5f).setDuration(180).setListener(null);
                }

                view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void loadDidEnd()
            {
                // The empty placeholder appears only when the first page came back empty; an empty
                // later page keeps the list visible.
                if(getItems().size() == 0 && getPage() == 1)
                {
                    view.feedRV.setVisibility(View.GONE);
                    view.placeholderFeed.setVisibility(View.VISIBLE);
                }
                else
                {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.placeholderFeed.setVisibility(View.GONE);
                }

                // Undoes the first-page dimming that loadWillStart applied.
                if(getPage() == 1)
                {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate().alpha(1f).setDuration(180).setListener(null);
                }

                // Stops the pull-to-refresh spinner after any load, including one started by a tab
                // change.
                view.refresh.setRefreshing(false);
                view.feedProgress.setVisibility(View.GONE);
            }
        };
    }

    private void setupToolbar()
    {
        // The back button is shown only when the fragment was opened through navigation; without a
        // bundle it is hidden and the username is centred vertically.
        if(hasNavigateBundle())
        {
            view.toolbarBack.setOnClickListener(v -> navigateBack());
        }
        else
        {
            view.toolbarBack.setVisibility(View.GONE);
            view.toolbarUserUsername.setGravity(Gravity.CENTER_VERTICAL);
        }

        // The own profile shows a button that opens the self-menu sheet, after refreshing its
        // values; other profiles show the actions menu instead.
        if(user.isMe(getApp()))
        {
            view.toolbarMenu.setVisibility(View.GONE);
            view.toolbarProfile.setVisibility(View.VISIBLE);
            view.toolbarProfile.setOnClickListener(v ->
            {
                updateMenuSelf();
                showBsProfileOverlay();
                BottomSheetBehavior.from(view.bsProfile).setState(BottomSheetBehavior.STATE_EXPANDED);
            });
        }
        else
        {
            view.toolbarProfile.setVisibility(View.GONE);
            view.toolbarMenu.setVisibility(View.VISIBLE);
            view.toolbarMenu.setOnClickListener(v -> showMenuUser());
        }

        // Shows the username with an "@" prefix; this is the bundle value until update() replaces
        // it with the model's.
        view.toolbarUserUsername.setText("@" + username);

        // Pull-to-refresh works only while the app bar is fully expanded, at offset 0; any scroll
        // that collapses it also cancels a running refresh.
        view.appbar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) ->
        {
            if(verticalOffset < 0)
            {
                view.refresh.setRefreshing(false);
                view.refresh.setEnabled(false);
            }
            else
            {
                view.refresh.setEnabled(true);
            }
        });

        // A pull reloads the feed from page one with the current filter.
        view.refresh.setOnRefreshListener(() -> adapterPosts.reload());
    }

    private void setupUser()
    {
        // Hides the preloader shown by create(), then fills the header from the model or shows the
        // unavailable placeholder.
        view.preloader.setVisibility(View.GONE);

        // An unavailable user gets only the placeholder, and the method returns before counters,
        // images and actions are set; on the own profile the placeholder also offers a button that
        // opens the self menu.
        if(user.isNotAvailable())
        {
            view.placeholderUser.setVisibility(View.VISIBLE);
            if(user.isMe(getApp()))
            {
                view.placeholderBtnMyProfile.setVisibility(View.VISIBLE);
                view.placeholderBtnMyProfile.setOnClickListener(v ->
                {
                    updateMenuSelf();
                    showBsProfileOverlay();
                    BottomSheetBehavior.from(view.bsProfile).setState(BottomSheetBehavior.STATE_EXPANDED);
                });
            }
            else
            {
                view.placeholderBtnMyProfile.setVisibility(View.GONE);
            }
            return;
        }
        else
        {
            view.placeholderUser.setVisibility(View.GONE);
        }

        // Tab counters come straight from the model's count getters.
        tabDrafts.counter.setText(user.getDrafts());
        tabAll.counter.setText(user.getPublications());
        tabBooks.counter.setText(user.getBooks());
        tabPoems.counter.setText(user.getPoems());
        tabBlogs.counter.setText(user.getPosts());

        // Loads the cover and the photo from the model's image sets through Picasso.
        Picasso.get().load(user.getCover().getM()).into(view.userCover);
        Picasso.get().load(user.getPhoto().getM()).into(view.userPhoto);

        view.userPhoto.setOnClickListener(v -> showUserInfo());

        // The boost button is offered only on the own profile; for others its listener is also
        // cleared.
        if(user.isMe(getApp()))
        {
            view.userBoost.setVisibility(View.VISIBLE);
            view.userBoost.setOnClickListener(v -> getApp().getActivityMain().showBsBoost(this));
        }
        else
        {
            view.userBoost.setVisibility(View.GONE);
            view.userBoost.setOnClickListener(null);
        }

        // The PRO badge appears only on other users' profiles, and only when that user is PRO.
        if(user.isMe(getApp()))
        {
            view.userPRO.setVisibility(View.GONE);
        }
        else
        {
            if(user.isPRO())
            {
                view.userPRO.setVisibility(View.VISIBLE);
            }
            else
            {
                view.userPRO.setVisibility(View.GONE);
            }
        }

        view.userFullname.setText(user.getFullname());

        view.userCounterSubscribersValue.setText(user.getSubscribers());
        view.userCounterSubscribersLabel.setText(getString(R.string.general_subscribers).toLowerCase());
        // Both counters open FragmentUsers with a list type and this profile's ID and username.
        view.userCounterSubscribers.setOnClickListener(v -> navigate(FragmentUsers.getBundle("user_subscribers", "", userID, username)));

        view.userCounterSubscriptionsValue.setText(user.getSubscriptions());
        view.userCounterSubscriptionsLabel.setText(getString(R.string.general_subscriptions).toLowerCase());
        view.userCounterSubscriptions.setOnClickListener(v -> navigate(FragmentUsers.getBundle("user_subscriptions", "", userID, username)));

        view.btnShare.setOnClickListener(v -> getActivityMain().share(user));

        // Puts the first name in place of the literal "%s" in the resource text by plain string
        // replacement, not by format().
        view.feedPlaceholderMessage.setText(getString(R.string.user_feed_placeholder_message).replace("%s", user.getFirstname()));

        // The own profile updates the main tab's photo and shows edit; for others the button shows
        // message when already subscribed, and subscribe otherwise.
        if(user.isMe(getApp()))
        {
            getActivityMain().setTabUserPhoto();
            setupActionEdit();
        }
        else
        {
            if(user.isSubscription())
            {
                setupActionMessage();
            }
            else
            {
                setupActionSubscribe();
            }
        }
    }

    /**
     * Opens a bottom sheet with the enlarged photo, the full name and the about text; it does
     * nothing while the user is unavailable.
     */
    private void showUserInfo()
    {
        if(!user.isAvailable()) return;

        Dialog dialog = new BottomSheetDialog(getApp().getContext(), R.style.Dialog_Bottom_Sheet);

        BsUserBinding viewDialog = BsUserBinding.inflate(LayoutInflater.from(getApp().getContext()));

        // The default placeholder photo is not shown enlarged
        if(user.getPhoto().getS().equals("https://cdn.bookshelf.example/i/default/camera.png"))
        {
            viewDialog.photo.setVisibility(View.GONE);
        }
        else
        {
            // The enlarged photo is as tall as the display is wide, which makes it square at full
            // width, with getPx(25) as its bottom margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getApp().getSettings().getDisplayWidth());
            params.setMargins(0, 0, 0, getApp().getSettings().getPx(25));
            viewDialog.photo.setLayoutParams(params);
            Picasso.get().load(user.getPhoto().getL()).into(viewDialog.photo);
        }

        viewDialog.fullname.setText(user.getFullname());

        // The about text is set only when it is non-empty; otherwise the view keeps what its
        // layout defines.
        if(!user.getAbout().equals(""))
        {
            viewDialog.about.setText(user.getAbout());
        }

        dialog.setContentView(viewDialog.getRoot());
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Filled accent-coloured button in white text that subscribes; the other two setup methods use
     * the bordered style.
     */
    private void setupActionSubscribe()
    {
        view.btnAction.setText(getString(R.string.general_subscribe_add));
        view.btnAction.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_white));
        view.btnAction.setBackground(getApp().getActivity().getResources().getDrawable(R.drawable.bg__rd__accent_primary, getApp().getActivity().getTheme()));
        view.btnAction.setOnClickListener(v -> follow());
    }

    private void setupActionMessage()
    {
        view.btnAction.setText(getString(R.string.general_message));
        view.btnAction.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary));
        view.btnAction.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__rd__bg__border, getApp().getActivity().getTheme()));
        view.btnAction.setOnClickListener(v -> message());
    }

    /**
     * Opens the account settings page in FragmentWeb and passes a callback that refreshes the user
     * model.
     */
    private void setupActionEdit()
    {
        view.btnAction.setText(getString(R.string.general_edit_profile));
        view.btnAction.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary));
        view.btnAction.setBackground(getApp().getContext().getResources().getDrawable(R.drawable.bg__rd__bg__border, getApp().getActivity().getTheme()));
        view.btnAction.setOnClickListener(v -> navigate(FragmentWeb.getBundle("https://bookshelf.example/account/settings/", getString(R.string.general_edit_profile)), () -> user.refresh(getApp())));
    }

    /**
     * Posts EventOnUser with code 1 and this userID on the default EventBus before the request is
     * sent; the API response is ignored, so nothing waits for the server.
     */
    private void follow()
    {
        EventBus.getDefault().post(new EventOnUser(1, userID));
        getApp().getApi().getResources().getSocial().userFollow(user.getID(), (ApiResponseGeneral response) -> { });
    }

    /**
     * Same pattern as follow(), but with event code 2 and the unfollow request.
     */
    private void unfollow()
    {
        EventBus.getDefault().post(new EventOnUser(2, userID));
        getApp().getApi().getResources().getSocial().userUnfollow(user.getID(), (ApiResponseGeneral response) -> { });
    }

    /**
     * Opens FragmentDialogue for this user.
     */
    private void message()
    {
        navigate(FragmentDialogue.getBundle(user));
    }

    /**
     * Builds the actions dialog for another user's profile; it does nothing while the user is
     * unavailable, and shows an error toast when no user is signed in.
     */
    private void showMenuUser()
    {
        if(!user.isAvailable()) return;

        if(!getApp().getLogin().getUser().has())
        {
            getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
            return;
        }

        org.evvavan.app.android.controller.widget.Dialog dialog = new org.evvavan.app.android.controller.widget.Dialog(getApp());
        dialog.setTitle(getApp().getContext().getString(R.string.general_actions));

        // A subscribed user gets an unsubscribe action here, since the main button already offers
        // message; an unsubscribed user gets message here, since the main button offers subscribe.
        if(user.isSubscription())
        {
            dialog.addAction(getString(R.string.general_subscribe_remove), 1, () ->
            {
                unfollow();
                dialog.hide();
            });
        }
        else
        {
            dialog.addAction(getApp().getContext().getString(R.string.general_message), 1, () ->
            {
                message();
                dialog.hide();
            });
        }

        // Copies a profile link built from the shown username, then confirms with a toast.
        dialog.addAction(getApp().getContext().getString(R.string.general_copy_link), 1, () ->
        {
            ClipboardManager clipboard = (ClipboardManager) getApp().getActivity().getSystemService(getApp().getContext().CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", "https://bookshelf.example/" + username + "/");
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_link_copied), Toast.LENGTH_SHORT).show();
            dialog.hide();
        });

        // Block and report are offered only for other users; the block label follows the current
        // isBlock() state.
        if(!user.isMe(getApp()))
        {
            if(user.isBlock())
            {
                dialog.addAction(getApp().getContext().getString(R.string.general_ban_remove), 1, () ->
                {
                    switchUserBlock();
                    dialog.hide();
                });
            }
            else
            {
                dialog.addAction(getApp().getContext().getString(R.string.general_ban_add), 2, () ->
                {
                    switchUserBlock();
                    dialog.hide();
                });
            }
            dialog.addAction(getApp().getContext().getString(R.string.general_report), 2, () ->
            {
                report();
                dialog.hide();
            });
        }

        dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), () -> dialog.hide());

        dialog.show();
    }

    /**
     * Toggles blocking based on isBlock() at the moment of the call: unblock posts event code 4,
     * block posts code 3. The toast is shown right away, without waiting for the ignored API
     * response.
     */
    public void switchUserBlock()
    {
        if(user.isBlock())
        {
            EventBus.getDefault().post(new EventOnUser(4, userID));
            getApp().getApi().getResources().getSocial().userUnblock(user.getID(), (ApiResponseGeneral response) -> { });
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.user_ban_remove_complete), Toast.LENGTH_SHORT).show();
        }
        else
        {
            EventBus.getDefault().post(new EventOnUser(3, userID));
            getApp().getApi().getResources().getSocial().userBlock(user.getID(), (ApiResponseGeneral response) -> { });
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.user_ban_add_complete), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers three report reasons; each sends a report for this user ID with the matching
     * ApiReportReasons value, shows a long toast and closes the dialog.
     */
    public void report()
    {
        org.evvavan.app.android.controller.widget.Dialog dialog = new org.evvavan.app.android.controller.widget.Dialog(getApp());

        dialog.setTitle(getApp().getContext().getString(R.string.general_report_reason_title));
        dialog.setMessage(getApp().getContext().getString(R.string.general_report_reason_message_user));

        dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_spam), 2, () ->
        {
            getApp().getApi().getResources().getSocial().userReport(ApiReportReasons.SPAM, user.getID(), (ApiResponseGeneral response) -> { });
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
            dialog.hide();
        });
        dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_adult), 2, () ->
        {
            getApp().getApi().getResources().getSocial().userReport(ApiReportReasons.ADULT, user.getID(), (ApiResponseGeneral response) -> { });
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
            dialog.hide();
        });
        dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_copyright), 2, () ->
        {
            getApp().getApi().getResources().getSocial().userReport(ApiReportReasons.COPYRIGHT, user.getID(), (ApiResponseGeneral response) -> { });
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
            dialog.hide();
        });
        dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), () -> dialog.hide());

        dialog.show();
    }

    /**
     * Fades the overlay in over 300 ms; tapping it collapses the sheet, and the collapse callback
     * in create() then hides the overlay.
     */
    private void showBsProfileOverlay()
    {
        view.bsOverlay.animate().alpha(1).setDuration(300).start();
        view.bsOverlay.setOnClickListener(v -> BottomSheetBehavior.from(view.bsProfile).setState(BottomSheetBehavior.STATE_COLLAPSED));
    }

    private void hideBsProfileOverlay()
    {
        // setOnClickListener sets the view clickable even when given null, so setClickable(false)
        // must come after it for the faded overlay to stop catching touches.
        view.bsOverlay.animate().alpha(0).setDuration(150).start();
        view.bsOverlay.setOnClickListener(null);
        view.bsOverlay.setFocusable(false);
        view.bsOverlay.setClickable(false);
    }

    /**
     * Wires the self-menu buttons; it is called on every update(), and it ends with
     * updateMenuSelf() to fill in the current values.
     */
    private void setupMenuSelf()
    {
        // Deposit, payout, edit and PRO links each pass a callback that refreshes the user model.
        view.userBalanceNeoDeposit.setOnClickListener(v -> navigate(FragmentWeb.getBundle("https://bookshelf.example/account/deposit/", getString(R.string.general_buy_coins)), () -> user.refresh(getApp())));
        view.userBalanceNeoHelp.setOnClickListener(v ->
        {
            org.evvavan.app.android.controller.widget.Dialog dialog = new org.evvavan.app.android.controller.widget.Dialog(getApp());
            dialog.setTitle(getString(R.string.general_balance_neo_help_title));
            dialog.setMessage(getString(R.string.general_balance_neo_help_message));
            dialog.setPositiveButton(getString(R.string.general_ok), 1, () -> dialog.hide());
            dialog.show();
        });
        view.userBalanceEarnPayout.setOnClickListener(v -> navigate(FragmentWeb.getBundle("https://bookshelf.example/account/earn/", getString(R.string.earn_title)), () -> user.refresh(getApp())));

        view.btnCopyLink.setOnClickListener(v ->
        {
            ClipboardManager clipboard = (ClipboardManager) getApp().getActivity().getSystemService(getApp().getContext().CLIPBOARD_SERVICE);
            // This link uses the signed-in user's username, not the shown username field, because
            // this menu belongs to the own profile.
            ClipData clip = ClipData.newPlainText("", "https://bookshelf.example/" + getApp().getLogin().getUser().getUsername() + "/");
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_link_copied), Toast.LENGTH_SHORT).show();
        });
        view.btnEditProfile.setOnClickListener(v -> navigate(FragmentWeb.getBundle("https://bookshelf.example/account/settings/", getString(R.string.header_profile_action_settings)), () -> user.refresh(getApp())));

        // The stats and earn buttons depend on the login's earn data, not on the profile shown.
        if(getApp().getLogin().getEarn().has())
        {
            view.btnStats.setVisibility(View.VISIBLE);
            view.btnStats.setOnClickListener(v -> navigate(FragmentWeb.getBundle("https://bookshelf.example/account/insights/", getString(R.string.insights_title))));
            view.btnEarn.setVisibility(View.VISIBLE);
            view.btnEarn.setOnClickListener(v -> navigate(FragmentWeb.getBundle("https://bookshelf.example/account/earn/", getString(R.string.earn_title)), () -> { }));
        }
        else
        {
            view.btnStats.setVisibility(View.GONE);
            view.btnEarn.setVisibility(View.GONE);
        }

        if(getApp().getLogin().getAffiliate().has())
        {
            view.btnAffiliate.setVisibility(View.VISIBLE);
            view.btnAffiliate.setOnClickListener(v -> navigate(FragmentWeb.getBundle("https://bookshelf.example/account/affiliate/", getString(R.string.affiliate_button_title)), () -> { }));
        }
        else
        {
            view.btnAffiliate.setVisibility(View.GONE);
        }

        view.btnSupport.setOnClickListener(v -> navigateLink("https://bookshelf.example/support/"));

        // Logout runs only after confirmation; cancel just closes the dialog.
        view.btnLogout.setOnClickListener(v ->
        {
            org.evvavan.app.android.controller.widget.Dialog dialog = new org.evvavan.app.android.controller.widget.Dialog(getApp());
            dialog.setTitle(getString(R.string.authorization_logout_dialog_title));
            dialog.setMessage(getString(R.string.authorization_logout_dialog_message));
            dialog.setPositiveButton(getString(R.string.header_profile_action_logout), 2, () -> getApp().getLogin().logout());
            dialog.setNegativeButton(getString(R.string.general_cancel), () -> dialog.hide());
            dialog.show();
        });

        updateMenuSelf();
    }

    /**
     * Fills the self menu from the login state: the photo, the name, the "@" username, the balance
     * and, when present, the earn balance.
     */
    private void updateMenuSelf()
    {
        // When grm() is true, the PRO button is hidden and its listener removed; otherwise it
        // opens the subscription page.
        if(getApp().getLogin().grm())
        {
            view.btnPRO.setVisibility(View.GONE);
            view.btnPRO.setOnClickListener(null);
        }
        else
        {
            view.btnPRO.setVisibility(View.VISIBLE);
            view.btnPRO.setOnClickListener(v -> navigate(FragmentWeb.getBundle("https://bookshelf.example/account/subscription/", "Bookshelf PRO"), () -> user.refresh(getApp())));
        }
        Picasso.get().load(getApp().getLogin().getUser().getPhoto()).noFade().into(view.menuSelfUserPhoto);

        view.menuSelfUserFirstnameLastname.setText(getApp().getLogin().getUser().getFullname());
        view.menuSelfUserUsername.setText("@" + getApp().getLogin().getUser().getUsername());
        view.userBalanceNeoValue.setText(getApp().getLogin().getUser().getBalance().getNeo().getValue());

        if(getApp().getLogin().getEarn().has())
        {
            view.earnView.setVisibility(View.VISIBLE);
            view.earnBalanceNeoValue.setText(getApp().getLogin().getEarn().getBalance().getReal().getFormatted());
        }
        else
        {
            // INVISIBLE rather than GONE keeps the earn block's space in the layout.
            view.earnView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * All three overloads set "nb__fragment" so navigation can find this fragment; this one sets
     * only the username, so create() builds the model from the name.
     */
    public static Bundle getBundle(String username)
    {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentUser");
        bundle.putString("nb__username", username);
        return bundle;
    }

    /**
     * Sets both the ID and the username, which selects the ID-and-username branch in create().
     */
    public static Bundle getBundle(String ID, String username)
    {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentUser");
        bundle.putString("nb__user_id", ID);
        bundle.putString("nb__username", username);
        return bundle;
    }

    public static Bundle getBundle(ModelUser user)
    {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentUser");
        // Stores the user's full data as a string; create() rebuilds the model from it and calls
        // update() at once.
        bundle.putString("nb__user", user.getData().toString());
        return bundle;
    }
}
