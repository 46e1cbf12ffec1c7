/*
 * Binds the item_poem layout, holding final references to its boosted marker, title, text, author
 * name and two image views. inflate builds the view tree and delegates to bind. bind looks up each
 * required child by id and returns a holder only when every lookup succeeds. The first missing
 * child ends the search with a NullPointerException that carries its resource name. The private
 * root field and the public rootView field hold the same LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class ItemPoemBinding implements ViewBinding {
  /**
   * This is the value returned by getRoot. It differs only in name from rootView, which refers to
   * the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView markBoosted;

  /**
   * This is filled from the cast root in bind, not from findChildViewById, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userFullname;

  @NonNull
  public final ImageView userPRO;

  @NonNull
  public final ImageView userPhoto;

  private ItemPoemBinding(@NonNull LinearLayout rootView_, @NonNull ImageView markBoosted,
      @NonNull LinearLayout rootView, @NonNull TextView text, @NonNull TextView title,
      @NonNull TextView userFullname, @NonNull ImageView userPRO, @NonNull ImageView userPhoto) {
    this.rootView_ = rootView_;
    this.markBoosted = markBoosted;
    this.rootView = rootView;
    this.text = text;
    this.title = title;
    this.userFullname = userFullname;
    this.userPRO = userPRO;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemPoemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to derive layout params from, and the row
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; addView below performs
    // the attachment when attachToParent is true.
    View root = inflater.inflate(R.layout.item_poem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.markBoosted;
      ImageView markBoosted = ViewBindings.findChildViewById(rootView, id);
      if (markBoosted == null) {
        break missingId;
      }

      // The cast comes after the markBoosted lookup. A missing markBoosted is therefore reported
      // first, and only after that does a root that is not a LinearLayout throw
      // ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      return new ItemPoemBinding((LinearLayout) rootView, markBoosted, rootView_, text, title,
          userFullname, userPRO, userPhoto);
    }
    // For example, if title is absent, id is R.id.title here, and the lookups for userFullname,
    // userPRO and userPhoto never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
