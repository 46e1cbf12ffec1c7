/*
 * Binds the item_section layout, a LinearLayout root holding a RecyclerView, a header
 * LinearLayout, an ImageView and two TextViews. Both inflate methods inflate the layout and pass
 * its root to bind. bind looks up each required view by id and either builds the binding through
 * the private constructor or throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class ItemSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final RecyclerView carousel;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView placeholder;

  /**
   * Not found by id: holds the root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemSectionBinding(@NonNull LinearLayout rootView_, @NonNull RecyclerView carousel,
      @NonNull LinearLayout header, @NonNull ImageView more, @NonNull TextView placeholder,
      @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.carousel = carousel;
    this.header = header;
    this.more = more;
    this.placeholder = placeholder;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not parent, reaches bind; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks carousel, header, more, placeholder and title in that order, and the first null ends
   * the block; with both more and title missing, only more is named in the exception.
   */
  @NonNull
  public static ItemSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.carousel;
      // The found view must really be a RecyclerView, because the result is cast to this
      // variable's type.
      RecyclerView carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, but only after the first
      // four lookups have succeeded.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemSectionBinding((LinearLayout) rootView, carousel, header, more, placeholder,
          rootView1, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
