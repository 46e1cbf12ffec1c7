/*
 * Binds the fragment_users layout. inflate builds the view tree, optionally adds it to a parent,
 * and hands the root to bind. bind looks up eight required child views by id and wraps them, with
 * the root, in one holder whose fields never change. The checks run in a fixed order and stop at
 * the first absent view, so the thrown message names that first missing id. Callers then read
 * views from the public final fields instead of searching again, and getRoot returns the
 * RelativeLayout root to install as the screen's content.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class FragmentUsersBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the given view to RelativeLayout
   * only after all lookups succeed, so a root of another type ends in a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout feedPlaceholder;

  @NonNull
  public final LinearLayout feedProgress;

  @NonNull
  public final RecyclerView feedRV;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout feedPlaceholder, @NonNull LinearLayout feedProgress,
      @NonNull RecyclerView feedRV, @NonNull LinearLayout preloader, @NonNull LinearLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull LinearLayout toolbarContent,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.feedPlaceholder = feedPlaceholder;
    this.feedProgress = feedProgress;
    this.feedRV = feedRV;
    this.preloader = preloader;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarContent = toolbarContent;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attach set to false lets it build the root's layout params
   * from the parent without adding the root. The explicit addView then attaches it when asked, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsersBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves id holding the absent view's id. For
    // example, if feedPlaceholder and feedProgress are found but feedRV is not, the third check
    // breaks and the exception names feedRV.
    missingId: {
      id = R.id.feedPlaceholder;
      LinearLayout feedPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (feedPlaceholder == null) {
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

      id = R.id.toolbarContent;
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentUsersBinding((RelativeLayout) rootView, feedPlaceholder, feedProgress,
          feedRV, preloader, toolbar, toolbarBack, toolbarContent, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
