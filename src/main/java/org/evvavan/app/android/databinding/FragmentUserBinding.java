/*
 * Holds direct references to the views of the fragment_user layout, so callers can reach each one
 * without repeated lookups. inflate builds the view tree from R.layout.fragment_user and passes
 * its root to bind, and bind can also be called on a tree inflated elsewhere. bind looks up each
 * required child id in a fixed order. It stops at the first id it cannot find and throws a
 * NullPointerException naming that id; otherwise it hands every found view to the private
 * constructor. The resulting object never changes: each field is final and set once, and getRoot
 * returns the CoordinatorLayout the tree was bound from.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.evvavan.app.android.R;

/**
 * Implementing ViewBinding lets this class be used wherever a ViewBinding is expected, which only
 * requires getRoot. The class is final and its constructor private, so instances come only from
 * bind, or from inflate, which delegates to bind.
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reachable only through getRoot. bind fills it by
   * casting the view it was given, so it is never looked up by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is final and never null when built by bind, because bind refuses to
   * construct the object until every lookup has succeeded. Callers therefore need no null checks
   * on these fields.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * Declared as plain View, so the layout may use any view class for this id without the lookup in
   * bind failing on a cast. Only View methods are reachable through this field.
   */
  @NonNull
  public final View bsOverlay;

  @NonNull
  public final LinearLayout bsProfile;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final LinearLayout btnAffiliate;

  @NonNull
  public final LinearLayout btnCopyLink;

  @NonNull
  public final LinearLayout btnEarn;

  @NonNull
  public final LinearLayout btnEditProfile;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final LinearLayout btnPRO;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final LinearLayout btnStats;

  @NonNull
  public final LinearLayout btnSupport;

  /**
   * A second CoordinatorLayout, found by id among the root's descendants. It is a separate
   * reference from rootView, which is what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView earnBalanceNeoValue;

  @NonNull
  public final LinearLayout earnView;

  @NonNull
  public final TextView feedPlaceholderMessage;

  @NonNull
  public final TextView feedPlaceholderTitle;

  @NonNull
  public final LinearLayout feedProgress;

  /**
   * Each field's declared type must be compatible with the actual class of the view carrying that
   * id. For example, if the view for feedRV is not a RecyclerView or a subclass, bind fails with a
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final RecyclerView feedRV;

  @NonNull
  public final TextView menuSelfUserFirstnameLastname;

  @NonNull
  public final ImageView menuSelfUserPhoto;

  @NonNull
  public final TextView menuSelfUserUsername;

  @NonNull
  public final TextView placeholderBtnMyProfile;

  @NonNull
  public final NestedScrollView placeholderFeed;

  @NonNull
  public final LinearLayout placeholderUser;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final ImageView toolbarMenu;

  @NonNull
  public final ImageView toolbarProfile;

  @NonNull
  public final TextView toolbarUserUsername;

  @NonNull
  public final TextView userBalanceEarnPayout;

  @NonNull
  public final TextView userBalanceNeoDeposit;

  @NonNull
  public final ImageView userBalanceNeoHelp;

  @NonNull
  public final TextView userBalanceNeoValue;

  @NonNull
  public final LinearLayout userBoost;

  @NonNull
  public final LinearLayout userCounterSubscribers;

  @NonNull
  public final TextView userCounterSubscribersLabel;

  @NonNull
  public final TextView userCounterSubscribersValue;

  @NonNull
  public final LinearLayout userCounterSubscriptions;

  @NonNull
  public final TextView userCounterSubscriptionsLabel;

  @NonNull
  public final TextView userCounterSubscriptionsValue;

  @NonNull
  public final ImageView userCover;

  @NonNull
  public final CardView userCoverWrapper;

  @NonNull
  public final TextView userFullname;

  @NonNull
  public final ImageView userPRO;

  @NonNull
  public final ImageView userPhoto;

  /**
   * From here on the fields are not in alphabetical order. The constructor parameters and the
   * argument list at the end of bind follow this same order, so keep all three in step when adding
   * or moving a view.
   */
  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final LinearLayout feedPlaceholder;

  @NonNull
  public final LinearLayout overlay;

  @NonNull
  public final LinearLayout menuSelf;

  @NonNull
  public final ImageView toolbarMenuSelf;

  @NonNull
  public final TextView userBalanceNeoPayin;

  @NonNull
  public final ImageView userBalanceRealHelp;

  @NonNull
  public final TextView userBalanceRealPayout;

  @NonNull
  public final TextView userBalanceRealValue;

  @NonNull
  public final LinearLayout userBalanceRealView;

  @NonNull
  public final LinearLayout userPromo;

  /**
   * Private so that only bind can create instances, after it has checked every view. Many
   * parameters share a type, such as LinearLayout or TextView, so a swapped argument in bind still
   * compiles but attaches a field to the wrong view. The order here must match the call at the end
   * of bind exactly.
   */
  private FragmentUserBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull View bsOverlay, @NonNull LinearLayout bsProfile, @NonNull TextView btnAction,
      @NonNull LinearLayout btnAffiliate, @NonNull LinearLayout btnCopyLink,
      @NonNull LinearLayout btnEarn, @NonNull LinearLayout btnEditProfile,
      @NonNull LinearLayout btnLogout, @NonNull LinearLayout btnPRO, @NonNull ImageView btnShare,
      @NonNull LinearLayout btnStats, @NonNull LinearLayout btnSupport,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView earnBalanceNeoValue,
      @NonNull LinearLayout earnView, @NonNull TextView feedPlaceholderMessage,
      @NonNull TextView feedPlaceholderTitle, @NonNull LinearLayout feedProgress,
      @NonNull RecyclerView feedRV, @NonNull TextView menuSelfUserFirstnameLastname,
      @NonNull ImageView menuSelfUserPhoto, @NonNull TextView menuSelfUserUsername,
      @NonNull TextView placeholderBtnMyProfile, @NonNull NestedScrollView placeholderFeed,
      @NonNull LinearLayout placeholderUser, @NonNull LinearLayout preloader,
      @NonNull SwipeRefreshLayout refresh, @NonNull TabLayout tabs, @NonNull LinearLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull LinearLayout toolbarContent,
      @NonNull ImageView toolbarMenu, @NonNull ImageView toolbarProfile,
      @NonNull TextView toolbarUserUsername, @NonNull TextView userBalanceEarnPayout,
      @NonNull TextView userBalanceNeoDeposit, @NonNull ImageView userBalanceNeoHelp,
      @NonNull TextView userBalanceNeoValue, @NonNull LinearLayout userBoost,
      @NonNull LinearLayout userCounterSubscribers, @NonNull TextView userCounterSubscribersLabel,
      @NonNull TextView userCounterSubscribersValue, @NonNull LinearLayout userCounterSubscriptions,
      @NonNull TextView userCounterSubscriptionsLabel,
      @NonNull TextView userCounterSubscriptionsValue, @NonNull ImageView userCover,
      @NonNull CardView userCoverWrapper, @NonNull TextView userFullname,
      @NonNull ImageView userPRO, @NonNull ImageView userPhoto, @NonNull LinearLayout placeholder,
      @NonNull LinearLayout feedPlaceholder, @NonNull LinearLayout overlay,
      @NonNull LinearLayout menuSelf, @NonNull ImageView toolbarMenuSelf,
      @NonNull TextView userBalanceNeoPayin, @NonNull ImageView userBalanceRealHelp,
      @NonNull TextView userBalanceRealPayout, @NonNull TextView userBalanceRealValue,
      @NonNull LinearLayout userBalanceRealView, @NonNull LinearLayout userPromo) {
    // Plain assignments with no checks; the non-null guarantee comes from bind, not from this
    // constructor.
    this.rootView = rootView;
    this.appbar = appbar;
    this.bsOverlay = bsOverlay;
    this.bsProfile = bsProfile;
    this.btnAction = btnAction;
    this.btnAffiliate = btnAffiliate;
    this.btnCopyLink = btnCopyLink;
    this.btnEarn = btnEarn;
    this.btnEditProfile = btnEditProfile;
    this.btnLogout = btnLogout;
    this.btnPRO = btnPRO;
    this.btnShare = btnShare;
    this.btnStats = btnStats;
    this.btnSupport = btnSupport;
    this.coordinator = coordinator;
    this.earnBalanceNeoValue = earnBalanceNeoValue;
    this.earnView = earnView;
    this.feedPlaceholderMessage = feedPlaceholderMessage;
    this.feedPlaceholderTitle = feedPlaceholderTitle;
    this.feedProgress = feedProgress;
    this.feedRV = feedRV;
    this.menuSelfUserFirstnameLastname = menuSelfUserFirstnameLastname;
    this.menuSelfUserPhoto = menuSelfUserPhoto;
    this.menuSelfUserUsername = menuSelfUserUsername;
    this.placeholderBtnMyProfile = placeholderBtnMyProfile;
    this.placeholderFeed = placeholderFeed;
    this.placeholderUser = placeholderUser;
    this.preloader = preloader;
    this.refresh = refresh;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarContent = toolbarContent;
    this.toolbarMenu = toolbarMenu;
    this.toolbarProfile = toolbarProfile;
    this.toolbarUserUsername = toolbarUserUsername;
    this.userBalanceEarnPayout = userBalanceEarnPayout;
    this.userBalanceNeoDeposit = userBalanceNeoDeposit;
    this.userBalanceNeoHelp = userBalanceNeoHelp;
    this.userBalanceNeoValue = userBalanceNeoValue;
    this.userBoost = userBoost;
    this.userCounterSubscribers = userCounterSubscribers;
    this.userCounterSubscribersLabel = userCounterSubscribersLabel;
    this.userCounterSubscribersValue = userCounterSubscribersValue;
    this.userCounterSubscriptions = userCounterSubscriptions;
    this.userCounterSubscriptionsLabel = userCounterSubscriptionsLabel;
    this.userCounterSubscriptionsValue = userCounterSubscriptionsValue;
    this.userCover = userCover;
    this.userCoverWrapper = userCoverWrapper;
    this.userFullname = userFullname;
    this.userPRO = userPRO;
    this.userPhoto = userPhoto;
    this.placeholder = placeholder;
    this.feedPlaceholder = feedPlaceholder;
    this.overlay = overlay;
    this.menuSelf = menuSelf;
    this.toolbarMenuSelf = toolbarMenuSelf;
    this.userBalanceNeoPayin = userBalanceNeoPayin;
    this.userBalanceRealHelp = userBalanceRealHelp;
    this.userBalanceRealPayout = userBalanceRealPayout;
    this.userBalanceRealValue = userBalanceRealValue;
    this.userBalanceRealView = userBalanceRealView;
    this.userPromo = userPromo;
  }

  /**
   * Returns the exact view bind received, cast to CoordinatorLayout, which is a different
   * reference from the coordinator field.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the tree starts detached and the caller must attach the root
   * itself if needed. With a null parent, LayoutInflater does not apply parent-based layout
   * parameters to the root.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false, so the addView
    // branch is never taken.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attaching forced off and, if asked, adds the root to parent afterwards. When
   * attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root to cast it to CoordinatorLayout. parent is still passed so the root gets layout
    // parameters suited to that parent.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root is already attached to
      // parent.
      parent.addView(root);
    }
    // All id checks happen inside bind, so a layout missing a required view also makes both
    // inflate overloads throw.
    return bind(root);
  }

  /**
   * Accepts a tree from any source. rootView must be a CoordinatorLayout, since the final
   * constructor call casts it, and every required id must be found by the lookups below.
   */
  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found. It is declared outside the labeled block so the error path after the block
    // can still read it.
    int id;
    // The labeled block serves as an early exit. Each failed lookup breaks straight to the error
    // path below; if every lookup succeeds, the method returns from inside the block, so the code
    // after it runs only on failure.
    missingId: {
      // Lookups run in the same order as the fields, so when several views are missing only the
      // first in this order is reported. Example: if appbar is found but bsOverlay is not, id is
      // left at R.id.bsOverlay and the exception names that id; bsProfile and every later id are
      // never checked.
      id = R.id.appbar;
      // findChildViewById returns null when no view with this id is found. Its result type is
      // taken from the local variable, so a view of an incompatible class throws
      // ClassCastException here rather than taking the break.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Every block repeats the same three steps: set id, look up, break on null. The assignment
      // to id must come before the lookup, or a failure would report the previous view's id.
      id = R.id.bsOverlay;
      View bsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bsOverlay == null) {
        break missingId;
      }

      id = R.id.bsProfile;
      LinearLayout bsProfile = ViewBindings.findChildViewById(rootView, id);
      if (bsProfile == null) {
        break missingId;
      }

      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnAffiliate;
      LinearLayout btnAffiliate = ViewBindings.findChildViewById(rootView, id);
      if (btnAffiliate == null) {
        break missingId;
      }

      id = R.id.btnCopyLink;
      LinearLayout btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnEarn;
      LinearLayout btnEarn = ViewBindings.findChildViewById(rootView, id);
      if (btnEarn == null) {
        break missingId;
      }

      id = R.id.btnEditProfile;
      LinearLayout btnEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditProfile == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPRO;
      LinearLayout btnPRO = ViewBindings.findChildViewById(rootView, id);
      if (btnPRO == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnStats;
      LinearLayout btnStats = ViewBindings.findChildViewById(rootView, id);
      if (btnStats == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      LinearLayout btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      // coordinator is looked up among the root's descendants like any other id. It is never the
      // rootView passed in, even though both are CoordinatorLayouts.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.earnBalanceNeoValue;
      TextView earnBalanceNeoValue = ViewBindings.findChildViewById(rootView, id);
      if (earnBalanceNeoValue == null) {
        break missingId;
      }

      id = R.id.earnView;
      LinearLayout earnView = ViewBindings.findChildViewById(rootView, id);
      if (earnView == null) {
        break missingId;
      }

      id = R.id.feedPlaceholderMessage;
      TextView feedPlaceholderMessage = ViewBindings.findChildViewById(rootView, id);
      if (feedPlaceholderMessage == null) {
        break missingId;
      }

      id = R.id.feedPlaceholderTitle;
      TextView feedPlaceholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedPlaceholderTitle == null) {
        break missingId;
      }

      id = R.id.feedProgress;
      LinearLayout feedProgress = ViewBindings.findChildViewById(rootView, id);
      if (feedProgress == null) {
        break missingId;
      }

      id = R.id.feedRV;
      RecyclerView feedRV = ViewBindings.findChildViewById(rootView, id);
      if (feedRV == null) {
        break missingId;
      }

      id = R.id.menuSelfUserFirstnameLastname;
      TextView menuSelfUserFirstnameLastname = ViewBindings.findChildViewById(rootView, id);
      if (menuSelfUserFirstnameLastname == null) {
        break missingId;
      }

      id = R.id.menuSelfUserPhoto;
      ImageView menuSelfUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (menuSelfUserPhoto == null) {
        break missingId;
      }

      id = R.id.menuSelfUserUsername;
      TextView menuSelfUserUsername = ViewBindings.findChildViewById(rootView, id);
      if (menuSelfUserUsername == null) {
        break missingId;
      }

      id = R.id.placeholderBtnMyProfile;
      TextView placeholderBtnMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (placeholderBtnMyProfile == null) {
        break missingId;
      }

      // Typed as NestedScrollView. Changing a view's class in the layout means changing the type
      // in four places: this local, the constructor parameter, the field declaration, and any code
      // that uses the field.
      id = R.id.placeholderFeed;
      NestedScrollView placeholderFeed = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFeed == null) {
        break missingId;
      }

      id = R.id.placeholderUser;
      LinearLayout placeholderUser = ViewBindings.findChildViewById(rootView, id);
      if (placeholderUser == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.toolbarMenu;
      ImageView toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      id = R.id.toolbarProfile;
      ImageView toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }

      id = R.id.toolbarUserUsername;
      TextView toolbarUserUsername = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserUsername == null) {
        break missingId;
      }

      id = R.id.userBalanceEarnPayout;
      TextView userBalanceEarnPayout = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceEarnPayout == null) {
        break missingId;
      }

      id = R.id.userBalanceNeoDeposit;
      TextView userBalanceNeoDeposit = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceNeoDeposit == null) {
        break missingId;
      }

      id = R.id.userBalanceNeoHelp;
      ImageView userBalanceNeoHelp = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceNeoHelp == null) {
        break missingId;
      }

      id = R.id.userBalanceNeoValue;
      TextView userBalanceNeoValue = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceNeoValue == null) {
        break missingId;
      }

      id = R.id.userBoost;
      LinearLayout userBoost = ViewBindings.findChildViewById(rootView, id);
      if (userBoost == null) {
        break missingId;
      }

      id = R.id.userCounterSubscribers;
      LinearLayout userCounterSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (userCounterSubscribers == null) {
        break missingId;
      }

      id = R.id.userCounterSubscribersLabel;
      TextView userCounterSubscribersLabel = ViewBindings.findChildViewById(rootView, id);
      if (userCounterSubscribersLabel == null) {
        break missingId;
      }

      id = R.id.userCounterSubscribersValue;
      TextView userCounterSubscribersValue = ViewBindings.findChildViewById(rootView, id);
      if (userCounterSubscribersValue == null) {
        break missingId;
      }

      id = R.id.userCounterSubscriptions;
      LinearLayout userCounterSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (userCounterSubscriptions == null) {
        break missingId;
      }

      id = R.id.userCounterSubscriptionsLabel;
      TextView userCounterSubscriptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (userCounterSubscriptionsLabel == null) {
        break missingId;
      }

      id = R.id.userCounterSubscriptionsValue;
      TextView userCounterSubscriptionsValue = ViewBindings.findChildViewById(rootView, id);
      if (userCounterSubscriptionsValue == null) {
        break missingId;
      }

      id = R.id.userCover;
      ImageView userCover = ViewBindings.findChildViewById(rootView, id);
      if (userCover == null) {
        break missingId;
      }

      id = R.id.userCoverWrapper;
      CardView userCoverWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userCoverWrapper == null) {
        break missingId;
      }

      id = R.id.userFullname;
      TextView userFullname = ViewBindings.findChildViewById(rootView, id);
      if (userFullname == null) {
        break missingId;
      }

      id = R.id.userPRO;
      ImageView userPRO = ViewBindings.findChildViewById(rootView, id);
      if (userPRO == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // placeholder, feedPlaceholder, overlay and the ids after them are checked after userPhoto,
      // matching their positions in the constructor. To add a required view, add a block like
      // these before the return, a matching constructor parameter in the same position, and a
      // field.
      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.feedPlaceholder;
      LinearLayout feedPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (feedPlaceholder == null) {
        break missingId;
      }

      id = R.id.overlay;
      LinearLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.menuSelf;
      LinearLayout menuSelf = ViewBindings.findChildViewById(rootView, id);
      if (menuSelf == null) {
        break missingId;
      }

      id = R.id.toolbarMenuSelf;
      ImageView toolbarMenuSelf = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenuSelf == null) {
        break missingId;
      }

      id = R.id.userBalanceNeoPayin;
      TextView userBalanceNeoPayin = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceNeoPayin == null) {
        break missingId;
      }

      id = R.id.userBalanceRealHelp;
      ImageView userBalanceRealHelp = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceRealHelp == null) {
        break missingId;
      }

      id = R.id.userBalanceRealPayout;
      TextView userBalanceRealPayout = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceRealPayout == null) {
        break missingId;
      }

      id = R.id.userBalanceRealValue;
      TextView userBalanceRealValue = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceRealValue == null) {
        break missingId;
      }

      id = R.id.userBalanceRealView;
      LinearLayout userBalanceRealView = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceRealView == null) {
        break missingId;
      }

      // This is the last required lookup. If it passes, every local above is non-null, so the
      // constructor below never receives a null view.
      id = R.id.userPromo;
      LinearLayout userPromo = ViewBindings.findChildViewById(rootView, id);
      if (userPromo == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a CoordinatorLayout; otherwise a ClassCastException
      // is thrown even though every child was found. Arguments are positional and must follow the
      // constructor's parameter order.
      return new FragmentUserBinding((CoordinatorLayout) rootView, appbar, bsOverlay, bsProfile,
          btnAction, btnAffiliate, btnCopyLink, btnEarn, btnEditProfile, btnLogout, btnPRO,
          btnShare, btnStats, btnSupport, coordinator, earnBalanceNeoValue, earnView,
          feedPlaceholderMessage, feedPlaceholderTitle, feedProgress, feedRV,
          menuSelfUserFirstnameLastname, menuSelfUserPhoto, menuSelfUserUsername,
          placeholderBtnMyProfile, placeholderFeed, placeholderUser, preloader, refresh, tabs,
          toolbar, toolbarBack, toolbarContent, toolbarMenu, toolbarProfile, toolbarUserUsername,
          userBalanceEarnPayout, userBalanceNeoDeposit, userBalanceNeoHelp, userBalanceNeoValue,
          userBoost, userCounterSubscribers, userCounterSubscribersLabel, userCounterSubscribersValue,
          userCounterSubscriptions, userCounterSubscriptionsLabel, userCounterSubscriptionsValue,
          userCover, userCoverWrapper, userFullname, userPRO, userPhoto, placeholder,
          feedPlaceholder, overlay, menuSelf, toolbarMenuSelf, userBalanceNeoPayin,
          userBalanceRealHelp, userBalanceRealPayout, userBalanceRealValue, userBalanceRealView,
          userPromo);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, of the form package:type/entry, so the message ends in id/bsOverlay rather than
    // showing a raw number. It throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and both inflate overloads see a missing view as this NullPointerException.
    // Because no object is returned on this path, no binding with a null field can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
