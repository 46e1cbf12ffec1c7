/*
 * Binds the item_poem_small layout to typed fields. inflate builds the view tree and passes it to
 * bind. bind looks up the text, title, user name and two image children by id. It then returns a
 * binding holding them all, or throws naming the first one it could not find.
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

public final class ItemPoemSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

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

  private ItemPoemSmallBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout rootView,
      @NonNull TextView text, @NonNull TextView title, @NonNull TextView userFullname,
      @NonNull ImageView userPRO, @NonNull ImageView userPhoto) {
    this.rootView_ = rootView_;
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
  public static ItemPoemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while false keeps the inflater from
    // attaching it. Attaching happens below only on request, and parent must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_poem_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoemSmallBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any child lookup.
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

      return new ItemPoemSmallBinding((LinearLayout) rootView, rootView_, text, title, userFullname,
          userPRO, userPhoto);
    }
    // id still holds the value set just before the failed lookup. If text exists but title does
    // not, the message names the title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
