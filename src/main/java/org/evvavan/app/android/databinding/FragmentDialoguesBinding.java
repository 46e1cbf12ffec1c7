/*
 * Gives typed access to nine views of the fragment_dialogues layout plus its RelativeLayout root.
 * The inflate methods create the tree from that layout and hand it to bind. bind looks up each ID
 * in turn, builds the binding only if all nine are found, and otherwise throws an exception that
 * names the first missing ID.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class FragmentDialoguesBinding implements ViewBinding {
  /**
   * Returned by getRoot; the nine child views are exposed as public final fields instead.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private and called only from bind, after each of the nine lookups has succeeded.
   */
  private FragmentDialoguesBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView mainRecyclerView, @NonNull LinearLayout placeholder,
      @NonNull LinearLayout preloader, @NonNull LinearLayout progress,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull LinearLayout toolbarContent,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.mainRecyclerView = mainRecyclerView;
    this.placeholder = placeholder;
    this.preloader = preloader;
    this.progress = progress;
    this.refresh = refresh;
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
  public static FragmentDialoguesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialoguesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the view is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialogues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialoguesBinding bind(@NonNull View rootView) {
    // The ID being looked up; after a failed lookup it still holds that ID for the error message.
    int id;
    // Checks run in field order and stop at the first null. If refresh is missing, for example,
    // the four views before it were found, the four after it are never searched for, and the
    // message names R.id.refresh.
    missingId: {
      id = R.id.mainRecyclerView;
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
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

      // Reached only with all nine views found. The cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new FragmentDialoguesBinding((RelativeLayout) rootView, mainRecyclerView, placeholder,
          preloader, progress, refresh, toolbar, toolbarBack, toolbarContent, toolbarTitle);
    }
    // getResourceName gives the package:type/entry form of the ID; an ID unknown to the resources
    // makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
