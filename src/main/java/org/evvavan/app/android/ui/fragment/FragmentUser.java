/*
 * Shows a user profile: a header with cover, photo, counters and an action button, a tabbed and
 * paged feed of the user's publications, and, on the logged-in user's own profile, a slide-in side
 * menu with balances and account links. create() picks the user from the navigation bundle, which
 * holds a full user string, an id plus a username, or a username alone; with no bundle it uses the
 * logged-in user. It then builds the toolbar, the tabs and the feed, and asks the social API for
 * fresh user data. Each model refresh calls onRefreshModelUser. That method redraws the toolbar,
 * the content and the side menu at once, or sets updateViewNeeded while the fragment is in the
 * background so that resume() redraws later. The feed reads userID and feedFilterTypeID on every
 * load, so a tab change or the first known id reloads it with the new values.
 */
package org.evvavan.app.android.ui.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.BsUserBinding;
import org.evvavan.app.android.databinding.FragmentUserBinding;
import org.evvavan.app.android.databinding.TabPublicationsBinding;
import org.evvavan.app.android.interfaces.InterfaceRefreshModelUser;
import org.evvavan.app.android.model.ModelUser;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleDialog;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleUsers;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleWeb;
import org.evvavan.app.android.ui.activity.ActivityWeb;
import org.evvavan.app.android.ui.activity.purchase.ActivityPurchaseNEO;
import org.evvavan.app.android.ui.activity.purchase.ActivityPurchasePRO;
import org.evvavan.app.android.ui.feed.FeedPosts;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;
import org.json.JSONArray;

/**
 * Implements InterfaceRefreshModelUser so the ModelUser built in create() can report refreshes
 * through onRefreshModelUser. The fragment registers itself as that listener only when a user
 * model was created.
 */
public class FragmentUser extends FragmentBase implements InterfaceRefreshModelUser {

    /**
     * Binding of the whole screen. create() and every setup method read it, so it must be inflated
     * before they run.
     */
    private FragmentUserBinding                 view;
    /**
     * One custom tab view per feed filter. They are inflated first in create() because setupTabs
     * and setupContent write titles and counters into them. tabDrafts is added to the bar only on
     * one's own profile, but its counter is still set.
     */
    private TabPublicationsBinding              tabDrafts;
    private TabPublicationsBinding              tabAll;
    private TabPublicationsBinding              tabBooks;
    private TabPublicationsBinding              tabPoems;
    private TabPublicationsBinding              tabBlogs;
    /**
     * Paged post list. It stays null until setupFeed runs, which is why the tab listener, models()
     * and onRefreshModelUser check it first.
     */
    private FeedPosts                           feed;
    /**
     * Profile model. It is null only when the bundle holds none of the recognised key sets; in
     * that case create() builds no toolbar, tabs or feed.
     */
    private ModelUser                           user;
    private String                              username;
    /**
     * Sentinel "0" means the real id is not known yet. onRefreshModelUser replaces it once and
     * reloads the feed, so feed requests made before that go out with "0".
     */
    private String                              userID        = "0";
    /**
     * Filter sent with every feed request as a string, derived from the tab position in setupTabs:
     * "-1" drafts, "0" all, "1" books, "2" poems, "3" blogs. It is parsed back with
     * Integer.parseInt to select a tab.
     */
    private String                              feedFilterTypeID;
    /**
     * Set when a refresh arrives while the fragment is in the background; resume() clears it and
     * redraws.
     */
    private boolean                             updateViewNeeded     = false;
    private boolean                             isMe;
    /**
     * Tracks whether the side menu is slid in. showMenuSelf and hideMenuSelf are its only writers,
     * and the toolbar toggle reads it to pick which of the two to call.
     */
    private boolean                             isMenuSelfVisible    = false;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false: the root is returned for the caller to attach.
        view = FragmentUserBinding.inflate(inflater, container, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models() {
        // Collects the models this screen holds: the profile first, then every loaded feed item.
        // Before setupFeed runs, only the user is added.
        ListOfModelBase models = new ListOfModelBase();

        // user
        models.addItem(user);

        // feed posts
        if (feed != null) {
            models.addItems(feed.getItems());
        }

        return models;
    }

    @Override
    public void resume() {
        // Runs the redraw that onRefreshModelUser skipped in the background. The flag is cleared
        // first, so later resumes do not redraw again without a new refresh.
        if (updateViewNeeded) {
            updateViewNeeded = false;
            setupToolbar();
            setupContent();
            updateMenuSelfView();
        }
    }

    @Override
    public void onRefreshModelUser() {
        // The username is taken from every refresh, so the toolbar title follows the model's
        // current value.
        username = user.getUsername();

        // A userID of "0" means the screen was opened with only a username. The first refresh
        // supplies the real id, in front or not. The feed's earlier load used "0", so it is
        // reloaded once the id is known. Later refreshes leave the id and feed alone.
        if (userID.equals("0")) {
            userID = user.getID();
            if (feed != null) {
                feed.reload();
            }
        }

        // Drawing touches the views, so it happens only while the fragment is in front. Otherwise
        // the flag defers the same three calls to resume().
        if (isFragmentOnForeground()) {
            setupToolbar();
            setupContent();
            updateMenuSelfView();
        } else {
            updateViewNeeded = true;
        }
    }

    @Override
    public void create() {
        // The tab views are inflated without a parent and attached later through setCustomView in
        // setupTabs.
        tabDrafts = TabPublicationsBinding.inflate(getApp().getInflater());
        tabAll = TabPublicationsBinding.inflate(getApp().getInflater());
        tabBooks = TabPublicationsBinding.inflate(getApp().getInflater());
        tabPoems = TabPublicationsBinding.inflate(getApp().getInflater());
        tabBlogs = TabPublicationsBinding.inflate(getApp().getInflater());

        // The key checks are three separate ifs, not else-ifs. A bundle with "nb__user" and also
        // both id and username keys runs the first two branches, and the second replaces the
        // model.
        if (hasNavigateBundle()) {
            // "nb__user" given
            if (getNavigateBundle().containsKey("nb__user")) {
                // The whole user arrives in the bundle, so the content is drawn at the end of
                // create() without waiting; userView still asks for fresh data.
                user = new ModelUser(getNavigateBundle().getString("nb__user"));
                userID = user.getID();
                username = user.getUsername();

                // user refresh
                getApp().getApiResourceSocial().userView(userID);
            }
            // "nb__user_id" AND "nb__username" given
            if (getNavigateBundle().containsKey("nb__user_id") && getNavigateBundle().containsKey("nb__username")) {
                // Only the id and the name are known, so the preloader stays up until the first
                // refresh reaches setupContent, which hides it.
                view.preloader.setVisibility(View.VISIBLE);
                userID = getNavigateBundle().getString("nb__user_id");
                username = getNavigateBundle().getString("nb__username");

                // user refresh
                getApp().getApiResourceSocial().userView(userID);

                // local userModel
                user = new ModelUser(getApp(), userID, username);
            }
            // "nb__username" given, "nb__user_id" NOT given
            if (getNavigateBundle().containsKey("nb__username") && !getNavigateBundle().containsKey("nb__user_id")) {
                // No id is given here. userID stays "0", the feed's first load uses it, and this
                // method makes no userView request.
                view.preloader.setVisibility(View.VISIBLE);
                username = getNavigateBundle().getString("nb__username");

                // local userModel
                user = new ModelUser(getApp(), username);
            }
        } else {
            // No bundle means the logged-in user's own profile. This is also the case where
            // setupToolbar hides the back button.
            view.preloader.setVisibility(View.VISIBLE);
            userID = getApp().getLogin().getUser().getID();
            username = getApp().getLogin().getUser().getUsername();

            // local userModel
            user = new ModelUser(getApp(), userID, username);

            // user refresh
            getApp().getApiResourceSocial().userView(userID);
        }

        // With no user model nothing else is set up, and the fragment never registers for
        // refreshes.
        if (user == null) {
            isMe = false;
        } else {
            user.setOnRefreshListener(this);
            // Own profile is matched by id or by username, so the username-only case, where userID
            // is still "0", can match too. Example: opened with "nb__username" equal to the
            // logged-in username, isMe is true and the drafts tab is added.
            isMe = userID.equals(getApp().getLogin().getUser().getID()) || username.equals(getApp().getLogin().getUser().getUsername());

            // listeners
            view.appbar.addOnOffsetChangedListener((AppBarLayout.BaseOnOffsetChangedListener<AppBarLayout>) (appBarLayout, verticalOffset) -> {
                // Pull-to-refresh works only when the app bar is fully expanded. Any upward
                // offset, e.g. -12, stops a running spinner and disables the gesture; an offset of
                // 0 enables it again.
                if (verticalOffset < 0) {
                    view.refresh.setRefreshing(false);
                    view.refresh.setEnabled(false);
                } else {
                    view.refresh.setEnabled(true);
                }
            });
            // A pull reloads the feed only; the profile model is not refreshed here.
            view.refresh.setOnRefreshListener(() -> {
                feed.reload();
            });
            // Order matters. setupTabs sets feedFilterTypeID and setupFeed's immediate load reads
            // it. setupTabs also runs while feed is still null, so its first tab selection does
            // not trigger an extra reload.
            setupToolbar();
            setupTabs();
            setupFeed();

            // profile
            // ... me
            if (isMe) {
                setupMenuSelf();
            }

            // user available
            if (getNavigateBundle().containsKey("nb__user")) {
                // Only the "nb__user" case has full data at this point. The other cases wait for
                // onRefreshModelUser to draw the content and the side menu.
                setupContent();
                updateMenuSelfView();
            }
        }
    }

    private void setupTabs() {
        view.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (feed != null) {
                    // Positions are shifted by one on one's own profile because the drafts tab
                    // sits first: position 0 gives "-1" and position 1 gives "0". On other
                    // profiles, position 0 (all) gives "0". The chosen filter is written to the
                    // cache before the reload.
                    feedFilterTypeID = String.valueOf(isMe ? tab.getPosition() - 1 : tab.getPosition());
                    getApp().getCache().set("profile_feed_filter_type_id", feedFilterTypeID);
                    feed.reload();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabDrafts.title.setText(getString(R.string.user_drafts).toUpperCase());
        tabAll.title.setText(getString(R.string.user_all).toUpperCase());
        tabBooks.title.setText(getString(R.string.user_books).toUpperCase());
        tabPoems.title.setText(getString(R.string.user_poems).toUpperCase());
        tabBlogs.title.setText(getString(R.string.user_blog).toUpperCase());
        // Clearing first lets the tab set be rebuilt with or without drafts. Tabs must be added in
        // this order because the filter is derived from position.
        view.tabs.removeAllTabs();
        if (isMe) {
            view.tabs.addTab(view.tabs.newTab().setCustomView(tabDrafts.getRoot()));
        }
        view.tabs.addTab(view.tabs.newTab().setCustomView(tabAll.getRoot()));
        view.tabs.addTab(view.tabs.newTab().setCustomView(tabBooks.getRoot()));
        view.tabs.addTab(view.tabs.newTab().setCustomView(tabPoems.getRoot()));
        view.tabs.addTab(view.tabs.newTab().setCustomView(tabBlogs.getRoot()));

        // me
        if (isMe) {
            // Own profile restores the last cached filter, defaulting to "-1" (drafts). Example:
            // cached "2" selects tab index 3, which is poems. The same tab is selected again after
            // 100 ms through a Handler on the current looper.
            if (getApp().getCache().has("profile_feed_filter_type_id")) {
                feedFilterTypeID = getApp().getCache().get("profile_feed_filter_type_id");
            } else {
                feedFilterTypeID = "-1";
            }
            view.tabs.getTabAt(Integer.parseInt(feedFilterTypeID) + 1).select();
            new Handler().postDelayed(() -> {
                view.tabs.getTabAt(Integer.parseInt(feedFilterTypeID) + 1).select();
            }, 100);
        }
        // not me
        else {
            // Other profiles always start on "0" (all) and ignore the cached value, although their
            // tab taps still write to the same cache key.
            feedFilterTypeID = "0";
            view.tabs.getTabAt(Integer.parseInt(feedFilterTypeID)).select();
            new Handler().postDelayed(() -> {
                view.tabs.getTabAt(Integer.parseInt(feedFilterTypeID)).select();
            }, 100);
        }
    }

    /**
     * Creates the feed as an anonymous FeedPosts subclass, stores it in the field and starts the
     * first load at once. The overrides adapt the request and the loading UI to this screen.
     */
    private void setupFeed() {
        (feed = new FeedPosts(this, getApp(), view.feedRV) {
            @Override
            public void itemsLoad() {
                // Each page request carries the current userID and feedFilterTypeID, so a reload
                // after either changes uses the new values.
                getApp().getApiResourceGeneral().getBundleUserFeed(
                        userID,
                        feedFilterTypeID, getPage(),
                        result -> {
                            try {
                                // A status of 1 means the "bundle_user.feed" array is present. Any
                                // other status shows the server's "error" text. A parsing exception
                                // is printed and ends the load with an empty page.
                                if (result.getInt("status") == 1) {
                                    itemsLoaded(
                                            result.getJSONObject("bundle_user").getJSONArray("feed")
                                    );
                                } else {
                                    getApp().showError(App.ERROR_KEY, result.getString("error"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                itemsLoaded(new JSONArray());
                            }
                        });
            }

            @Override
            public void itemsLoadStart() {
                // Only the first page dims the list to half opacity and blocks clicks. Later pages
                // just show the progress indicator while the existing items stay usable.
                if (getPage() == 1) {
                    view.feedRV.setClickable(false);
                    view.feedRV.animate()
                            .alpha(0.5F)
                            .setDuration(180)
                            .setListener(null);
                }
                view.feedProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void itemsLoadEnd() {
                // The placeholder replaces the list only when the first page came back empty; an
                // empty later page keeps the list visible.
                if (getItems().size() == 0 && getPage() == 1) {
                    view.feedRV.setVisibility(View.GONE);
                    view.feedPlaceholder.setVisibility(View.VISIBLE);
                } else {
                    view.feedRV.setVisibility(View.VISIBLE);
                    view.feedPlaceholder.setVisibility(View.GONE);
                }
                if (getPage() == 1) {
                    view.feedRV.setClickable(true);
                    view.feedRV.animate()
                            .alpha(1F)
                            .setDuration(180)
                            .setListener(null);
                }
                // Stops the pull-to-refresh spinner whichever way the load was started.
                view.refresh.setRefreshing(false);
                view.feedProgress.setVisibility(View.GONE);
            }
        }).load();
    }

    /**
     * Runs again on every refresh. setOnClickListener replaces earlier listeners, so handlers do
     * not stack.
     */
    private void setupToolbar() {
        // back
        if (hasNavigateBundle()) {
            // A bundle means the screen was navigated to, so the back button stays and navigates
            // back.
            view.toolbarBack.setOnClickListener(v -> navigateBack());
        } else {
            view.toolbarBack.setVisibility(View.GONE);
            view.toolbarUserUsername.setGravity(Gravity.CENTER_VERTICAL);
        }

        // menu
        // ... me
        if (isMe) {
            // Own profile swaps the actions menu button for the side-menu toggle.
            view.toolbarMenu.setVisibility(View.GONE);
            view.toolbarMenuSelf.setVisibility(View.VISIBLE);
            view.toolbarMenuSelf.setOnClickListener(v -> {
                if (isMenuSelfVisible) {
                    hideMenuSelf();
                } else {
                    showMenuSelf();
                }
            });
        }
        // ... not me
        else {
            view.toolbarMenu.setVisibility(View.VISIBLE);
            view.toolbarMenuSelf.setVisibility(View.GONE);
            view.toolbarMenu.setOnClickListener(v -> {
                showMenuUser();
            });
        }

        // Uses the username field, which onRefreshModelUser updates before calling here.
        view.toolbarUserUsername.setText("@" + username);
    }

    /**
     * Draws the profile once model data is in. Each call hides the preloader, then shows either
     * the unavailable placeholder or the full profile.
     */
    private void setupContent() {
        view.preloader.setVisibility(View.GONE);

        // user not available
        if (user.isNotAvailable()) {
            view.placeholder.setVisibility(View.VISIBLE);

            // ... me
            if (isMe) {
                // On one's own unavailable profile, a button opens the account menu.
                view.placeholderBtnMyProfile.setVisibility(View.VISIBLE);
                view.placeholderBtnMyProfile.setOnClickListener(v -> {
                    showMenuAccount();
                });
            } else {
                view.placeholderBtnMyProfile.setVisibility(View.GONE);
            }
        }
        // user available
        else {
            view.placeholder.setVisibility(View.GONE);

            // tabs
            tabDrafts.counter.setText(user.getDrafts());
            // Counters for all five tabs come from the model, including drafts even when that tab
            // is not shown.
            tabAll.counter.setText(user.getPublications());
            tabBooks.counter.setText(user.getBooks());
            tabPoems.counter.setText(user.getPoems());
            tabBlogs.counter.setText(user.getPosts());

            // content
            Picasso.get().load(user.getCover().getM()).into(view.userCover);
            // The header uses the getM() image URLs, while the info sheet later loads getL().
            Picasso.get().load(user.getPhoto().getM()).into(view.userPhoto);
            view.userPhoto.setOnClickListener(v -> {
                showUserInfo();
            });
            // The promo button appears only on one's own profile. Clearing its listener on other
            // profiles means no handler from an earlier setup stays attached.
            if (isMe) {
                view.userPromo.setVisibility(View.VISIBLE);
                view.userPromo.setOnClickListener(v -> {
                    getApp().getActivityMain().showDialogPromoProfile();
                });
            } else {
                view.userPromo.setVisibility(View.GONE);
                view.userPromo.setOnClickListener(null);
            }
            // ... me
            if (isMe) {
                // The PRO badge is shown only for another user who is PRO, never on one's own
                // profile.
                view.userPRO.setVisibility(View.GONE);
            }
            // ... not me, PRO
            else if (user.isPRO()) {
                view.userPRO.setVisibility(View.VISIBLE);
            }
            // ... not me, NOT PRO
            else {
                view.userPRO.setVisibility(View.GONE);
            }
            view.userFullname.setText(user.getFullname());

            // profile
            // subscribers
            view.userCounterSubscribersValue.setText(user.getSubscribers());
            // Counter labels are lowercased. Tapping either counter opens a users list for this
            // userID and username.
            view.userCounterSubscribersLabel.setText(getString(R.string.general_subscribers).toLowerCase());
            view.userCounterSubscribers.setOnClickListener(v -> {
                navigateUsers(new NavigateBundleUsers("user_subscribers", "", userID, username).get());
            });

            // subscriptions
            view.userCounterSubscriptionsValue.setText(user.getSubscriptions());
            view.userCounterSubscriptionsLabel.setText(getString(R.string.general_subscriptions).toLowerCase());
            view.userCounterSubscriptions.setOnClickListener(v -> {
                navigateUsers(new NavigateBundleUsers("user_subscriptions", "", userID, username).get());
            });

            // feed placeholder
            view.feedPlaceholderMessage.setText(getString(R.string.user_feed_placeholder_message).replace("%s", user.getFirstname()));

            // actions
            // ... me
            if (isMe) {
                // Action button by case: own profile gets edit, a subscribed user gets message,
                // anyone else gets subscribe.
                setupActionEdit();
            }
            // ... not me, subscription exists
            else if (user.isSubscription()) {
                setupActionMessage();
            }
            // ... not me, NOT subscription
            else {
                setupActionSubscribe();
            }
        }
    }

    /**
     * Opens a bottom sheet with the large photo, full name and about text. It does nothing while
     * the model is not available.
     */
    private void showUserInfo() {
        if (!user.isAvailable()) {
            return;
        }
        Dialog dialog = new BottomSheetDialog(getApp().getContext(), R.style.Dialog_Bottom_Sheet);
        BsUserBinding userBS = BsUserBinding.inflate(
                LayoutInflater.from(getApp().getContext())
        );

        // photo
        if (user.getPhoto().getS().equals("https://static.reader.example/i/default/camera.png")) {
            // The photo is hidden when getS() equals the fixed default image URL.
            userBS.photo.setVisibility(View.GONE);
        } else {
            // Otherwise the photo is made square: full width with a height of getDisplayWidth(),
            // e.g. 1080 tall for a display width of 1080, plus a getPx(25) bottom margin.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getApp().getSettings().getDisplayWidth()
            );
            lp.setMargins(0, 0, 0, getApp().getSettings().getPx(25));
            userBS.photo.setLayoutParams(lp);
            Picasso.get().load(user.getPhoto().getL()).into(userBS.photo);
        }

        // info
        userBS.fullname.setText(user.getFullname());
        // About text is set only when non-empty, so otherwise the layout's own text stays.
        if (!user.getAbout().equals("")) {
            userBS.about.setText(user.getAbout());
        }

        dialog.setContentView(userBS.getRoot());
        dialog.setCancelable(true);
        dialog.show();
    }

    private void setupActionSubscribe() {
        // Accent background with white text, unlike the bordered style that the message and edit
        // buttons share.
        view.btnAction.setText(getString(R.string.general_subscribe_add));
        view.btnAction.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_white));
        view.btnAction.setBackground(
                getApp().getActivity().getResources().getDrawable(R.drawable.bg__rd__accent, getApp().getActivity().getTheme()));
        view.btnAction.setOnClickListener(v -> {
            // subscribe() only sends the request. The button is chosen again the next time
            // setupContent runs.
            subscribe();
        });
    }

    private void setupActionMessage() {
        view.btnAction.setText(getString(R.string.general_message));
        view.btnAction.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary));
        view.btnAction.setBackground(
                getApp().getContext().getResources().getDrawable(R.drawable.bg__rd__bg__border, getApp().getActivity().getTheme()));
        view.btnAction.setOnClickListener(v -> {
            message();
        });
    }

    private void setupActionEdit() {
        view.btnAction.setText(getString(R.string.general_edit_profile));
        view.btnAction.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary));
        view.btnAction.setBackground(
                getApp().getContext().getResources().getDrawable(R.drawable.bg__rd__bg__border, getApp().getActivity().getTheme()));
        view.btnAction.setOnClickListener(v -> {
            Intent intent = new Intent(getApp().getActivity(), ActivityWeb.class);
            intent.putExtra("nb__title", getString(R.string.general_edit_profile));
            intent.putExtra("nb__url", "https://reader.example/account/settings/");
            // After the settings page returns, the login data is updated first and the profile
            // model is refreshed only inside that update's callback.
            launchActivity(intent, result -> {
                getApp().getLogin().update(login -> {
                    user.refresh(getApp());
                });
            });
        });
    }

    private void subscribe() {
        getApp().getApiResourceSocial().userSubscribe(
                user.getID(),
                true
        );
    }

    private void message() {
        // Navigates with a NavigateBundleDialog built from the whole model.
        navigateDialog(new NavigateBundleDialog(user).get());
    }

    /**
     * Actions menu for the profile. It returns early for an unavailable model, shows an
     * unknown-error toast when no one is logged in, and sends one's own profile to the account
     * menu.
     */
    private void showMenuUser() {
        if (!user.isAvailable()) {
            return;
        }
        // app
        if (!getApp().getLogin().getUser().has()) {
            getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
            return;
        }

        // me
        if (isMe) {
            showMenuAccount();
        }
        // not me
        else {
            org.evvavan.app.android.ui.widget.Dialog dialog = new org.evvavan.app.android.ui.widget.Dialog(getApp());
            dialog.setTitle(getApp().getContext().getString(R.string.general_actions));

            // Subscribed users get unsubscribe (userSubscribe with false) as the first action,
            // others get message. Each state therefore offers the action the header button does
            // not.
            if (user.isSubscription()) {
                dialog.addAction(getString(R.string.general_subscribe_remove), 1, () -> {
                    getApp().getApiResourceSocial().userSubscribe(user.getID(), false);
                    dialog.hide();
                });
            } else {
                dialog.addAction(getApp().getContext().getString(R.string.general_message), 1, () -> {
                    message();
                    dialog.hide();
                });
            }
            dialog.addAction(getApp().getContext().getString(R.string.general_copy_link), 1, () -> {
                ClipboardManager clipboard = (ClipboardManager) getApp().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The profile link is built from the username field, the same value the toolbar
                // shows.
                ClipData clipData = ClipData.newPlainText("", "https://reader.example/" + username + "/");
                clipboard.setPrimaryClip(clipData);
                Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_link_copied), Toast.LENGTH_SHORT).show();
                dialog.hide();
            });
            if (!isMe) {
                dialog.addAction(getApp().getContext().getString(R.string.general_report), 2, () -> {
                    showDialogReportUser();
                    dialog.hide();
                });
            }
            if (isMe && getApp().getCache().get("app_debug").equals("1")) {
                dialog.addAction(getString(R.string.header_profile_action_logout), 2, () -> {
                    getApp().getLogin().logout();
                });
            }
            dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), dialog::hide);
            dialog.show();
        }
    }

    /**
     * Each of the three reasons sends its own report request for user.getID(), shows a long toast
     * and closes the dialog; cancel only closes it.
     */
    public void showDialogReportUser() {
        org.evvavan.app.android.ui.widget.Dialog dialog = new org.evvavan.app.android.ui.widget.Dialog(getApp());
        dialog.setTitle(getApp().getContext().getString(R.string.general_report_reason_title));
        dialog.setMessage(getApp().getContext().getString(R.string.general_report_reason_message_user));
        dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_spam), 2, () -> {
            getApp().getApiResourceSocial().reportUserSpam(user.getID());
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
            dialog.hide();
        });
        dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_adult), 2, () -> {
            getApp().getApiResourceSocial().reportUserAdult(user.getID());
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
            dialog.hide();
        });
        dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_copyright), 2, () -> {
            getApp().getApiResourceSocial().reportUserCopyright(user.getID());
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
            dialog.hide();
        });
        dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), () -> {
            dialog.hide();
        });
        dialog.show();
    }

    private void showMenuSelf() {
        // Slides the side menu to translation 0 and pushes the profile content left by getPx(280),
        // both over 300 ms. The overlay is shown so a tap outside closes the menu.
        view.overlay.setVisibility(View.VISIBLE);
        view.menuSelf.animate().translationX(0).setDuration(300).start();
        view.refresh.animate().translationX(-getApp().getSettings().getPx(280)).setDuration(300).start();
        isMenuSelfVisible = true;
    }

    private void hideMenuSelf() {
        // Reverse of showMenuSelf: the menu moves out by the same getPx(280) and the content
        // returns to 0. The flag must follow, or the toolbar toggle would call the wrong method.
        view.overlay.setVisibility(View.GONE);
        view.menuSelf.animate().translationX(getApp().getSettings().getPx(280)).setDuration(300).start();
        view.refresh.animate().translationX(0).setDuration(300).start();
        isMenuSelfVisible = false;
    }

    private void setupMenuSelf() {
        // Called once from create(), only on one's own profile. Tapping the overlay closes the
        // menu.
        view.overlay.setOnClickListener(v -> {
            hideMenuSelf();
        });
        view.userBalanceNeoPayin.setOnClickListener(v -> {
            // Deposit takes one of two routes depending on getLogin().cis(): the web deposit page
            // or the in-app purchase screen. Either way, on return the login is updated, then the
            // menu balances and the profile are redrawn.
            if (getApp().getLogin().cis()) {
                Intent intent = new Intent(getActivity(), ActivityWeb.class);
                intent.putExtra("nb__title", getString(R.string.general_deposit_title));
                intent.putExtra("nb__url", "https://reader.example/account/deposit/");
                launchActivity(intent, result -> {
                    getApp().getLogin().update(login -> {
                        updateMenuSelfView();
                        user.refresh(getApp());
                    });
                });
            } else {
                launchActivity(new Intent(getActivity(), ActivityPurchaseNEO.class), result -> {
                    getApp().getLogin().update(login -> {
                        updateMenuSelfView();
                        user.refresh(getApp());
                    });
                });
            }
        });
        view.userBalanceNeoHelp.setOnClickListener(v -> {
            org.evvavan.app.android.ui.widget.Dialog dialog = new org.evvavan.app.android.ui.widget.Dialog(getApp());
            dialog.setTitle(getString(R.string.general_balance_neo_help_title));
            dialog.setMessage(getString(R.string.general_balance_neo_help_message));
            dialog.setPositiveButton(getString(R.string.general_ok), 1, () -> {
                dialog.hide();
            });
            dialog.show();
        });
        view.userBalanceRealPayout.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ActivityWeb.class);
            intent.putExtra("nb__title", getString(R.string.payout_title));
            intent.putExtra("nb__url", "https://reader.example/account/payout/");
            // Payout always uses the web page and refreshes the same way as the deposit.
            launchActivity(intent, result -> {
                getApp().getLogin().update(login -> {
                    updateMenuSelfView();
                    user.refresh(getApp());
                });
            });
        });
        view.userBalanceRealHelp.setOnClickListener(v -> {
            org.evvavan.app.android.ui.widget.Dialog dialog = new org.evvavan.app.android.ui.widget.Dialog(getApp());
            dialog.setTitle(getString(R.string.general_balance_real_help_title));
            dialog.setMessage(getString(R.string.general_balance_real_help_message));
            dialog.setPositiveButton(getString(R.string.general_ok), 1, () -> {
                dialog.hide();
            });
            dialog.show();
        });
        // balance (real)
        if (!getApp().getLogin().cis()) {
            // The real-balance row is shown only when cis() is true.
            view.userBalanceRealView.setVisibility(View.GONE);
        }
        // PRO
        view.btnPRO.setOnClickListener(v -> {
            // PRO follows the same cis() split as the deposit, but only the profile is refreshed
            // afterwards, not the menu.
            if (getApp().getLogin().cis()) {
                Intent intent = new Intent(getActivity(), ActivityWeb.class);
                intent.putExtra("nb__title", "Reader PRO");
                intent.putExtra("nb__url", "https://reader.example/account/subscription/");
                launchActivity(intent, result -> {
                    getApp().getLogin().update(login -> {
                        user.refresh(getApp());
                    });
                });
            } else {
                launchActivity(new Intent(getActivity(), ActivityPurchasePRO.class), result -> {
                    getApp().getLogin().update(login -> {
                        user.refresh(getApp());
                    });
                });
            }
        });
        // copy link
        view.btnCopyLink.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getApp().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // This link uses the logged-in username rather than the field, which matches because
            // this menu is set up only on one's own profile.
            ClipData clipData = ClipData.newPlainText("", "https://reader.example/" + getApp().getLogin().getUser().getUsername() + "/");
            clipboard.setPrimaryClip(clipData);
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_link_copied), Toast.LENGTH_SHORT).show();
        });
        // stats
        view.btnStats.setOnClickListener(v -> {
            navigateWeb(new NavigateBundleWeb("https://reader.example/account/insights/", getString(R.string.stats_title)).get());
        });
        // edit
        view.btnEditProfile.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ActivityWeb.class);
            intent.putExtra("nb__title", getString(R.string.header_profile_action_settings));
            intent.putExtra("nb__url", "https://reader.example/account/settings/");
            launchActivity(intent, result -> {
                getApp().getLogin().update(login -> {
                    user.refresh(getApp());
                });
            });
        });
        // logout
        view.btnLogout.setOnClickListener(v -> {
            org.evvavan.app.android.ui.widget.Dialog dialog = new org.evvavan.app.android.ui.widget.Dialog(getApp());
            dialog.setTitle(getString(R.string.authorization_logout_dialog_title));
            dialog.setMessage(getString(R.string.authorization_logout_dialog_message));
            // Logout runs only after confirmation. The positive action does not hide the dialog
            // itself.
            dialog.setPositiveButton(getString(R.string.header_profile_action_logout), 2, () -> {
                getApp().getLogin().logout();
            });
            dialog.setNegativeButton(getString(R.string.general_cancel), () -> {
                dialog.hide();
            });
            dialog.show();
        });
    }

    private void updateMenuSelfView() {
        // user
        Picasso.get().load(getApp().getLogin().getUser().getPhoto()).noFade().into(view.menuSelfUserPhoto);
        view.menuSelfUserFirstnameLastname.setText(getApp().getLogin().getUser().getFullname());
        view.menuSelfUserUsername.setText("@" + getApp().getLogin().getUser().getUsername());
        // balance (neo)
        view.userBalanceNeoValue.setText(getApp().getLogin().getUser().getBalance().getNeo().getFormatted());
        // balance (real)
        view.userBalanceRealValue.setText(getApp().getLogin().getUser().getBalance().getReal().getFormatted());
    }
}
