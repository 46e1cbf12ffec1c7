/*
 * Binds the views of the activity_reader layout, such as a WebView, a RecyclerView, an app bar and
 * a menu built on a CoordinatorLayout, to typed final fields. The two inflate overloads build the
 * tree and pass its root to bind. bind checks nineteen ids in a fixed order and constructs the
 * binding only when every view is present. Otherwise it throws a NullPointerException naming the
 * first absent id. The root must be a RelativeLayout for the final cast to succeed.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import org.evvavan.app.android.R;

public final class ActivityReaderBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; content below is a separate RelativeLayout found inside
   * this root, not the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView chaptersRV;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CoordinatorLayout menu;

  /**
   * The six menuBook fields are the views inside the menu: four TextViews and two ImageViews,
   * looked up one by one like every other field.
   */
  @NonNull
  public final TextView menuBookAuthor;

  @NonNull
  public final TextView menuBookChaptersTitle;

  @NonNull
  public final ImageView menuBookImage;

  @NonNull
  public final ImageView menuBookImageBG;

  @NonNull
  public final TextView menuBookLabel;

  @NonNull
  public final TextView menuBookTitle;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout overlay;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarBookImage;

  @NonNull
  public final ImageView toolbarMenu;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView web;

  /**
   * Private, so instances come only from bind, after each of the nineteen views has been found.
   */
  private ActivityReaderBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RecyclerView chaptersRV, @NonNull RelativeLayout content,
      @NonNull CoordinatorLayout menu, @NonNull TextView menuBookAuthor,
      @NonNull TextView menuBookChaptersTitle, @NonNull ImageView menuBookImage,
      @NonNull ImageView menuBookImageBG, @NonNull TextView menuBookLabel,
      @NonNull TextView menuBookTitle, @NonNull LinearLayout navigationBar,
      @NonNull LinearLayout overlay, @NonNull LinearLayout preloader, @NonNull LinearLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarBookImage,
      @NonNull ImageView toolbarMenu, @NonNull TextView toolbarTitle, @NonNull WebView web) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.chaptersRV = chaptersRV;
    this.content = content;
    this.menu = menu;
    this.menuBookAuthor = menuBookAuthor;
    this.menuBookChaptersTitle = menuBookChaptersTitle;
    this.menuBookImage = menuBookImage;
    this.menuBookImageBG = menuBookImageBG;
    this.menuBookLabel = menuBookLabel;
    this.menuBookTitle = menuBookTitle;
    this.navigationBar = navigationBar;
    this.overlay = overlay;
    this.preloader = preloader;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarBookImage = toolbarBookImage;
    this.toolbarMenu = toolbarMenu;
    this.toolbarTitle = toolbarTitle;
    this.web = web;
  }

  /**
   * Returns the same RelativeLayout that bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent, nothing attached.
   */
  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so the returned view is the layout's own root; attaching,
   * when requested, happens through addView and then requires parent to be non-null.
   */
  @NonNull
  public static ActivityReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigning id before each search means that, after a break, id holds the one lookup that
   * returned null. For example, a tree lacking only web passes eighteen checks and exits at the
   * last one with id equal to R.id.web.
   */
  @NonNull
  public static ActivityReaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chaptersRV;
      RecyclerView chaptersRV = ViewBindings.findChildViewById(rootView, id);
      if (chaptersRV == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.menu;
      CoordinatorLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuBookAuthor;
      TextView menuBookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (menuBookAuthor == null) {
        break missingId;
      }

      id = R.id.menuBookChaptersTitle;
      TextView menuBookChaptersTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuBookChaptersTitle == null) {
        break missingId;
      }

      id = R.id.menuBookImage;
      ImageView menuBookImage = ViewBindings.findChildViewById(rootView, id);
      if (menuBookImage == null) {
        break missingId;
      }

      id = R.id.menuBookImageBG;
      ImageView menuBookImageBG = ViewBindings.findChildViewById(rootView, id);
      if (menuBookImageBG == null) {
        break missingId;
      }

      id = R.id.menuBookLabel;
      TextView menuBookLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuBookLabel == null) {
        break missingId;
      }

      id = R.id.menuBookTitle;
      TextView menuBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuBookTitle == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.overlay;
      LinearLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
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

      id = R.id.toolbarBookImage;
      ImageView toolbarBookImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBookImage == null) {
        break missingId;
      }

      id = R.id.toolbarMenu;
      ImageView toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Only reachable when no break fired; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new ActivityReaderBinding((RelativeLayout) rootView, appbar, chaptersRV, content, menu,
          menuBookAuthor, menuBookChaptersTitle, menuBookImage, menuBookImageBG, menuBookLabel,
          menuBookTitle, navigationBar, overlay, preloader, toolbar, toolbarBack, toolbarBookImage,
          toolbarMenu, toolbarTitle, web);
    }
    // Converts the id into its resource name for a readable message; an id unknown to the
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
