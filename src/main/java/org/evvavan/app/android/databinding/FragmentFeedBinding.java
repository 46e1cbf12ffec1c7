/*
 * Gives typed access to nine views of the fragment_feed layout and its RelativeLayout root. The
 * inflate methods create the tree from that layout and pass it to bind. bind finds each ID in a
 * fixed order and constructs the binding only when all nine are present; otherwise it throws an
 * exception naming the first ID it could not find.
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

public final class FragmentFeedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, while the nine child views are public final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under its own ID, separate from the placeholder field below; the layout must contain
   * both, or bind fails.
   */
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

  /**
   * Private and called only from bind, once every lookup has returned a view.
   */
  private FragmentFeedBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller places the returned root and its layout
    // params come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params; attaching is done below on request, and a true
    // attachToParent with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // The ID currently being resolved; a failed lookup leaves it set for the message below.
    int id;
    // A null lookup breaks out of this block to the throw, so later views go unchecked. If
    // preloader is missing, for example, feedPlaceholder through placeholder were found, toolbar
    // through toolbarTitle are skipped, and the message names R.id.preloader.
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

      // Runs only when all nine views were found. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FragmentFeedBinding((RelativeLayout) rootView, feedPlaceholder, feedProgress,
          feedRV, placeholder, preloader, toolbar, toolbarBack, toolbarContent, toolbarTitle);
    }
    // The ID becomes a package:type/entry name for the message, or Resources.NotFoundException is
    // thrown if the resources lack it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
