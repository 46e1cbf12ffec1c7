/*
 * Gives typed access to the photo, wrapper, badge, name, username and label views of the
 * item_user_flexible layout. inflate builds the tree from the layout and passes its root to bind,
 * which looks up each required child by ID, casts the root to LinearLayout and stores the results
 * in a new instance with final fields. bind also works on a view inflated elsewhere. If a required
 * child is absent, binding stops with a NullPointerException naming that ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class ItemUserFlexibleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView markBoosted;

  /**
   * This is the same LinearLayout object as root, because bind passes the cast root for both
   * arguments.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView userFullname;

  @NonNull
  public final TextView userLabel;

  @NonNull
  public final ImageView userPRO;

  @NonNull
  public final ImageView userPhoto;

  @NonNull
  public final RelativeLayout userPhotoWrapper;

  @NonNull
  public final TextView userUsername;

  private ItemUserFlexibleBinding(@NonNull LinearLayout root, @NonNull ImageView markBoosted,
      @NonNull LinearLayout rootView, @NonNull TextView userFullname, @NonNull TextView userLabel,
      @NonNull ImageView userPRO, @NonNull ImageView userPhoto,
      @NonNull RelativeLayout userPhotoWrapper, @NonNull TextView userUsername) {
    this.root = root;
    this.markBoosted = markBoosted;
    this.rootView = rootView;
    this.userFullname = userFullname;
    this.userLabel = userLabel;
    this.userPRO = userPRO;
    this.userPhoto = userPhoto;
    this.userPhotoWrapper = userPhotoWrapper;
    this.userUsername = userUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemUserFlexibleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserFlexibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is what
    // bind needs. Passing parent still lets the inflater take layout params from it.
    View root = inflater.inflate(R.layout.item_user_flexible, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserFlexibleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID just tried, so the
    // code after the block reports the first missing view in lookup order.
    missingId: {
      id = R.id.markBoosted;
      ImageView markBoosted = ViewBindings.findChildViewById(rootView, id);
      if (markBoosted == null) {
        break missingId;
      }

      // The root is cast only after markBoosted is found. A missing markBoosted is therefore
      // reported as a missing ID even when the root is not a LinearLayout. Otherwise a root of
      // another type throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.userFullname;
      TextView userFullname = ViewBindings.findChildViewById(rootView, id);
      if (userFullname == null) {
        break missingId;
      }

      id = R.id.userLabel;
      TextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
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

      id = R.id.userPhotoWrapper;
      RelativeLayout userPhotoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoWrapper == null) {
        break missingId;
      }

      id = R.id.userUsername;
      TextView userUsername = ViewBindings.findChildViewById(rootView, id);
      if (userUsername == null) {
        break missingId;
      }

      return new ItemUserFlexibleBinding(root, markBoosted, root, userFullname,
          userLabel, userPRO, userPhoto, userPhotoWrapper, userUsername);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message ends
    // in text such as id/userLabel instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
