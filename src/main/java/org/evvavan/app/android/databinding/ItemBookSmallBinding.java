/*
 * Binds the item_book_small layout: a LinearLayout row with an image, current and old price texts,
 * a price container, a remove image, a title and a user name. inflate produces the row from the
 * resource and calls bind. bind looks up seven children in declaration order and builds the
 * binding only when every one is present; otherwise it throws a NullPointerException naming the
 * first missing id. The root fills two fields: private rootView_, returned by getRoot, and public
 * rootView.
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

public final class ItemBookSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView priceCurrent;

  @NonNull
  public final TextView priceOld;

  @NonNull
  public final LinearLayout priceView;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userFullname;

  private ItemBookSmallBinding(@NonNull LinearLayout rootView_, @NonNull ImageView image,
      @NonNull TextView priceCurrent, @NonNull TextView priceOld, @NonNull LinearLayout priceView,
      @NonNull ImageView remove, @NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView userFullname) {
    this.rootView_ = rootView_;
    this.image = image;
    this.priceCurrent = priceCurrent;
    this.priceOld = priceOld;
    this.priceView = priceView;
    this.remove = remove;
    this.rootView = rootView;
    this.title = title;
    this.userFullname = userFullname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemBookSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the row root, and parent only supplies layout
    // params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_book_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookSmallBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its resource name can be reported.
    int id;
    // For example, if image, priceCurrent and priceOld exist but priceView does not, id equals
    // R.id.priceView at the break, and that name appears in the exception.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.priceCurrent;
      TextView priceCurrent = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrent == null) {
        break missingId;
      }

      id = R.id.priceOld;
      TextView priceOld = ViewBindings.findChildViewById(rootView, id);
      if (priceOld == null) {
        break missingId;
      }

      id = R.id.priceView;
      LinearLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // This cast feeds the public rootView field. The constructor call below casts rootView again
      // for rootView_, so both fields refer to one view.
      LinearLayout rootView_ = (LinearLayout) rootView;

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

      return new ItemBookSmallBinding((LinearLayout) rootView, image, priceCurrent, priceOld,
          priceView, remove, rootView_, title, userFullname);
    }
    // Only a break reaches here, because the block ends with a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
