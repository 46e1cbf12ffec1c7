/*
 * Gives typed access to the two TextViews and the ImageView of the R.layout.bs_user layout. The
 * inflate overloads build that layout and pass its root to bind. bind resolves each view by id and
 * throws a NullPointerException naming the first one missing, so a returned binding has all three
 * set.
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

public final class BsUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView about;

  @NonNull
  public final TextView fullname;

  @NonNull
  public final ImageView photo;

  private BsUserBinding(@NonNull LinearLayout rootView, @NonNull TextView about,
      @NonNull TextView fullname, @NonNull ImageView photo) {
    this.rootView = rootView;
    this.about = about;
    this.fullname = fullname;
    this.photo = photo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the next step adds the root
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.bs_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order about, fullname, photo. If only photo is missing, id stays
    // R.id.photo after the break and the message names it.
    missingId: {
      id = R.id.about;
      TextView about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.fullname;
      TextView fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new BsUserBinding((LinearLayout) rootView, about, fullname, photo);
    }
    // Runs only after a break, when id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
