/*
 * Gives typed access to the views of the fragment_search layout, whose root is a RelativeLayout.
 * inflate builds the view tree from the layout resource, attaches it to a parent if asked, and
 * passes the root to bind. bind looks up each required child by ID in a fixed order and stops at
 * the first one it cannot find, throwing an exception that names that ID. If every lookup
 * succeeds, bind passes all the views to the private constructor, which stores them once in final
 * fields, so a binding always points into the one tree it was built from.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.evvavan.app.android.R;

/**
 * A view binding for the fragment_search layout.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which is how ViewBinding callers reach the tree's top view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView feedPlaceholder;

  @NonNull
  public final TextView feedPlaceholderMessage;

  @NonNull
  public final TextView feedPlaceholderTitle;

  @NonNull
  public final LinearLayout feedProgress;

  @NonNull
  public final RecyclerView feedRV;

  @NonNull
  public final RelativeLayout feedWrapper;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarFilters;

  @NonNull
  public final LinearLayout toolbarSearch;

  @NonNull
  public final TabLayout toolbarTabs;

  @NonNull
  public final RecyclerView topSectionRV;

  @NonNull
  public final TextView topSectionTitle;

  @NonNull
  public final RecyclerView recommendations;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CoordinatorLayout coordinator, @NonNull NestedScrollView feedPlaceholder,
      @NonNull TextView feedPlaceholderMessage, @NonNull TextView feedPlaceholderTitle,
      @NonNull LinearLayout feedProgress, @NonNull RecyclerView feedRV,
      @NonNull RelativeLayout feedWrapper, @NonNull LinearLayout preloader,
      @NonNull SearchView searchView, @NonNull LinearLayout toolbar, @NonNull ImageView toolbarFilters,
      @NonNull LinearLayout toolbarSearch, @NonNull TabLayout toolbarTabs,
      @NonNull RecyclerView topSectionRV, @NonNull TextView topSectionTitle,
      @NonNull RecyclerView recommendations) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinator = coordinator;
    this.feedPlaceholder = feedPlaceholder;
    this.feedPlaceholderMessage = feedPlaceholderMessage;
    this.feedPlaceholderTitle = feedPlaceholderTitle;
    this.feedProgress = feedProgress;
    this.feedRV = feedRV;
    this.feedWrapper = feedWrapper;
    this.preloader = preloader;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarFilters = toolbarFilters;
    this.toolbarSearch = toolbarSearch;
    this.toolbarTabs = toolbarTabs;
    this.topSectionRV = topSectionRV;
    this.topSectionTitle = topSectionTitle;
    this.recommendations = recommendations;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is not attached, and the root's layout_ attributes have no parent
    // to be turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than the parent. The parent
    // is still passed so that it can supply layout parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // A caller that passes true with a null parent gets a NullPointerException from addView, so a
    // parent is required whenever attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every break out of this labeled block skips the return and falls through to the throw.
    missingId: {
      id = R.id.appbar;
      // Searches the children of rootView. The assignment casts to the declared type, so a view
      // with this ID but of another class fails with ClassCastException rather than a null result.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.feedPlaceholder;
      NestedScrollView feedPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (feedPlaceholder == null) {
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

      id = R.id.feedWrapper;
      RelativeLayout feedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (feedWrapper == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarFilters;
      ImageView toolbarFilters = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFilters == null) {
        break missingId;
      }

      id = R.id.toolbarSearch;
      LinearLayout toolbarSearch = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearch == null) {
        break missingId;
      }

      id = R.id.toolbarTabs;
      TabLayout toolbarTabs = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTabs == null) {
        break missingId;
      }

      id = R.id.topSectionRV;
      RecyclerView topSectionRV = ViewBindings.findChildViewById(rootView, id);
      if (topSectionRV == null) {
        break missingId;
      }

      id = R.id.topSectionTitle;
      TextView topSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (topSectionTitle == null) {
        break missingId;
      }

      // Last check: if only this view were absent, all earlier lookups would succeed and the
      // exception would name this ID.
      id = R.id.recommendations;
      RecyclerView recommendations = ViewBindings.findChildViewById(rootView, id);
      if (recommendations == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the layout's RelativeLayout root. Any
      // other view class throws ClassCastException here, after all the lookups have passed.
      return new FragmentSearchBinding((RelativeLayout) rootView, appbar, coordinator,
          feedPlaceholder, feedPlaceholderMessage, feedPlaceholderTitle, feedProgress, feedRV,
          feedWrapper, preloader, searchView, toolbar, toolbarFilters, toolbarSearch, toolbarTabs,
          topSectionRV, topSectionTitle, recommendations);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so the message
    // tells which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the missing required view at bind time instead of leaving a
    // null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
