/*
 * Binds the fragment_posts layout: a RelativeLayout root holding a feed list, its placeholder and
 * progress containers, a second placeholder and a preloader, and a toolbar with back button and
 * title. inflate turns the layout resource into views and passes the root to bind. bind finds nine
 * required children under it in a fixed order and returns a binding only when all are present. A
 * missing child ends the search at once with a NullPointerException carrying its resource name, so
 * later children are not checked.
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

public final class FragmentPostsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout feedPlaceholder;

  @NonNull
  public final LinearLayout feedProgress;

  @NonNull
  public final RecyclerView feedRV;

  @NonNull
  public final LinearLayout placeholder;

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

  private FragmentPostsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout feedPlaceholder, @NonNull LinearLayout feedProgress,
      @NonNull RecyclerView feedRV, @NonNull LinearLayout placeholder,
      @NonNull LinearLayout preloader, @NonNull LinearLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull LinearLayout toolbarContent,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.feedPlaceholder = feedPlaceholder;
    this.feedProgress = feedProgress;
    this.feedRV = feedRV;
    this.placeholder = placeholder;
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
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build layout params for the root. Attachment is
    // left to addView, so the value passed to bind is the root, not parent.
    View root = inflater.inflate(R.layout.fragment_posts, parent, false);
    // A true attachToParent with a null parent fails at addView, so a container must be passed
    // whenever attachment is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its resource name can be reported.
    int id;
    // For example, a layout with feedPlaceholder and feedProgress but no feedRV leaves id at
    // R.id.feedRV when the break jumps out, and that id's name is thrown.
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

      // The cast requires a RelativeLayout root. It runs only after all nine children were found,
      // so a wrong root type surfaces as ClassCastException, not as a missing-view message.
      return new FragmentPostsBinding((RelativeLayout) rootView, feedPlaceholder, feedProgress,
          feedRV, placeholder, preloader, toolbar, toolbarBack, toolbarContent, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
