/*
 * Gives typed, non-null references to the six required child views of the
 * authorization_activity_login_web layout, one of them a WebView, and to its RelativeLayout root.
 * inflate hands the inflated root to bind, which looks up each id in declaration order. bind
 * throws a NullPointerException naming the first id it cannot find, and the private constructor
 * runs only when all six were found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class AuthorizationActivityLoginWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * The WebView is bound like any other view; nothing here configures it, so its settings and any
   * JavaScript interfaces are left to the caller.
   */
  @NonNull
  public final WebView web;

  private AuthorizationActivityLoginWebBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout navigationBar, @NonNull LinearLayout preloader,
      @NonNull LinearLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle, @NonNull WebView web) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.preloader = preloader;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
    this.web = web;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationActivityLoginWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationActivityLoginWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutParams can be built; attaching, if requested, is done by
    // addView on the next line, which throws when parent is null.
    View root = inflater.inflate(R.layout.authorization_activity_login_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationActivityLoginWebBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the error path with id set to the view that
    // was not found; for example, a missing toolbarBack ends the lookup with id equal to
    // R.id.toolbarBack.
    missingId: {
      id = R.id.navigationBar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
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

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.web;
      // A view at R.id.web that is not a WebView throws ClassCastException here and never reaches
      // the missing-view error.
      WebView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // The root is cast only now, after all children were found, so a root that is not a
      // RelativeLayout fails here.
      return new AuthorizationActivityLoginWebBinding((RelativeLayout) rootView, navigationBar,
          preloader, toolbar, toolbarBack, toolbarTitle, web);
    }
    // Reports the missing view by resource name, such as "org.evvavan.app.android:id/web", rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
