/*
 * Binds the item_user layout, a LinearLayout root with three ImageViews and two TextViews. bind
 * looks up markBoosted, userFirstname, userLastname, userPRO and userPhoto by id, in that order.
 * Both inflate methods feed their freshly inflated root into bind. Either every view is found and
 * the private constructor stores them, or a NullPointerException names the first missing id.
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

public final class ItemUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView markBoosted;

  /**
   * Holds the root itself, not a looked-up child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView userFirstname;

  @NonNull
  public final TextView userLastname;

  @NonNull
  public final ImageView userPRO;

  @NonNull
  public final ImageView userPhoto;

  private ItemUserBinding(@NonNull LinearLayout rootView_, @NonNull ImageView markBoosted,
      @NonNull LinearLayout rootView, @NonNull TextView userFirstname,
      @NonNull TextView userLastname, @NonNull ImageView userPRO, @NonNull ImageView userPhoto) {
    this.rootView_ = rootView_;
    this.markBoosted = markBoosted;
    this.rootView = rootView;
    this.userFirstname = userFirstname;
    this.userLastname = userLastname;
    this.userPRO = userPRO;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and its layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's own root; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if userLastname and userPhoto are both absent, the lookup order makes the exception
   * name userLastname only, and the later views are never searched.
   */
  @NonNull
  public static ItemUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.markBoosted;
      ImageView markBoosted = ViewBindings.findChildViewById(rootView, id);
      if (markBoosted == null) {
        break missingId;
      }

      // Cast just after markBoosted is found, so a root of another type fails here with
      // ClassCastException before the name views are looked up.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.userFirstname;
      TextView userFirstname = ViewBindings.findChildViewById(rootView, id);
      if (userFirstname == null) {
        break missingId;
      }

      id = R.id.userLastname;
      TextView userLastname = ViewBindings.findChildViewById(rootView, id);
      if (userLastname == null) {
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

      return new ItemUserBinding((LinearLayout) rootView, markBoosted, rootView1, userFirstname,
          userLastname, userPRO, userPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
