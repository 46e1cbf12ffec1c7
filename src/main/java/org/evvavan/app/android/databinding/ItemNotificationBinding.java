/*
 * Binds the item_notification layout, exposing its comment, date, label, name and two image views
 * as final fields. Both inflate overloads inflate the layout without attaching it during inflation
 * and then call bind. bind resolves each child by id in declaration order and throws a
 * NullPointerException naming the first one it cannot find. The root is kept twice: in the private
 * rootView_ returned by getRoot and in the public rootView field, and both refer to the same
 * LinearLayout.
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

public final class ItemNotificationBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field, which
   * names the same view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView label;

  /**
   * This is set from the cast root in bind, so it is identical to getRoot() rather than being a
   * nested child.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView userFullname;

  @NonNull
  public final ImageView userPRO;

  @NonNull
  public final ImageView userPhoto;

  private ItemNotificationBinding(@NonNull LinearLayout rootView_, @NonNull TextView comment,
      @NonNull TextView date, @NonNull TextView label, @NonNull LinearLayout rootView,
      @NonNull TextView userFullname, @NonNull ImageView userPRO, @NonNull ImageView userPhoto) {
    this.rootView_ = rootView_;
    this.comment = comment;
    this.date = date;
    this.label = label;
    this.rootView = rootView;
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
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false gives the view layout params that
    // match the parent. The explicit addView below decides whether it is attached.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type makes this cast throw
      // ClassCastException. The cast runs only after comment, date and label were all found.
      LinearLayout rootView_ = (LinearLayout) rootView;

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

      // The same cast root is passed twice: once as rootView_ for getRoot and once into the public
      // rootView slot.
      return new ItemNotificationBinding((LinearLayout) rootView, comment, date, label, rootView_,
          userFullname, userPRO, userPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
