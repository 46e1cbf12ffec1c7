/*
 * Binds the fragment_notifications layout, whose root is a CoordinatorLayout, to eight typed child
 * fields. inflate builds the tree and passes the root to bind. bind finds each child by id in
 * declaration order and builds the binding only when all eight exist. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.evvavan.app.android.R;

/**
 * View binding for R.layout.fragment_notifications.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout because bind casts the root to that class; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView notifications;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TabLayout toolbarTabs;

  /**
   * Called only from bind, with all eight views present.
   */
  private FragmentNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView notifications,
      @NonNull LinearLayout placeholder, @NonNull LinearLayout preloader,
      @NonNull LinearLayout progress, @NonNull SwipeRefreshLayout refresh,
      @NonNull ImageView toolbarBack, @NonNull TabLayout toolbarTabs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.notifications = notifications;
    this.placeholder = placeholder;
    this.preloader = preloader;
    this.progress = progress;
    this.refresh = refresh;
    this.toolbarBack = toolbarBack;
    this.toolbarTabs = toolbarTabs;
  }

  /**
   * Returns the CoordinatorLayout that bind received, on every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root's layout params from XML are not applied until it is
   * added to a container.
   */
  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot, so the returned view is always the layout's root. When
    // attachToParent is true the root is added below, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // A break leaves id at the first missing view.
    int id;
    // Searches start at appbar and end at toolbarTabs. findChildViewById looks only below
    // rootView, so an id set on rootView itself is not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.notifications;
      RecyclerView notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.toolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTabs;
      TabLayout toolbarTabs = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTabs == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root of any other class then fails the
      // cast with ClassCastException.
      return new FragmentNotificationsBinding((CoordinatorLayout) rootView, appbar, notifications,
          placeholder, preloader, progress, refresh, toolbarBack, toolbarTabs);
    }
    // Turns the failing int id into its resource name, e.g. one ending in id/toolbarBack, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
