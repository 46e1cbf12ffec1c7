/*
 * Binds the item_book layout. inflate creates the tree and optionally attaches it, and bind
 * resolves fourteen required children of the LinearLayout root, including image, title, mark,
 * rating and sale views and a remove icon. Each lookup must succeed in turn; the first absent id
 * stops the search and becomes the exception message, so a constructed holder always has every
 * field non-null. The root is kept both privately for getRoot and in the public rootView field.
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

public final class ItemBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView markAdult;

  @NonNull
  public final ImageView markAudio;

  @NonNull
  public final ImageView markBoosted;

  @NonNull
  public final TextView markLabel;

  @NonNull
  public final TextView markPaid;

  @NonNull
  public final ImageView markText;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final ImageView remove;

  /**
   * The same LinearLayout as rootView_, because bind passes the single cast root for both
   * parameters.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView saleBG;

  @NonNull
  public final TextView saleLabel;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userFullname;

  /**
   * Sixteen parameters in field order, where the first and the twelfth are the same root view.
   * Many share a type, so swapped arguments would still compile but bind the wrong views.
   */
  private ItemBookBinding(@NonNull LinearLayout rootView_, @NonNull ImageView image,
      @NonNull TextView markAdult, @NonNull ImageView markAudio, @NonNull ImageView markBoosted,
      @NonNull TextView markLabel, @NonNull TextView markPaid, @NonNull ImageView markText,
      @NonNull ImageView ratingIcon, @NonNull TextView ratingValue, @NonNull ImageView remove,
      @NonNull LinearLayout rootView, @NonNull ImageView saleBG, @NonNull TextView saleLabel,
      @NonNull TextView title, @NonNull TextView userFullname) {
    this.rootView_ = rootView_;
    this.image = image;
    this.markAdult = markAdult;
    this.markAudio = markAudio;
    this.markBoosted = markBoosted;
    this.markLabel = markLabel;
    this.markPaid = markPaid;
    this.markText = markText;
    this.ratingIcon = ratingIcon;
    this.ratingValue = ratingValue;
    this.remove = remove;
    this.rootView = rootView;
    this.saleBG = saleBG;
    this.saleLabel = saleLabel;
    this.title = title;
    this.userFullname = userFullname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the parent is used only to build the root's layout params. With
   * true, addView attaches the root, which needs a non-null parent.
   */
  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fourteen lookups run in this order. For example, if ratingValue and saleLabel are both
      // absent, the eight lookups through ratingIcon pass, the ratingValue check breaks out, and
      // saleLabel is never searched, so only ratingValue is reported.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.markAdult;
      TextView markAdult = ViewBindings.findChildViewById(rootView, id);
      if (markAdult == null) {
        break missingId;
      }

      id = R.id.markAudio;
      ImageView markAudio = ViewBindings.findChildViewById(rootView, id);
      if (markAudio == null) {
        break missingId;
      }

      id = R.id.markBoosted;
      ImageView markBoosted = ViewBindings.findChildViewById(rootView, id);
      if (markBoosted == null) {
        break missingId;
      }

      id = R.id.markLabel;
      TextView markLabel = ViewBindings.findChildViewById(rootView, id);
      if (markLabel == null) {
        break missingId;
      }

      id = R.id.markPaid;
      TextView markPaid = ViewBindings.findChildViewById(rootView, id);
      if (markPaid == null) {
        break missingId;
      }

      id = R.id.markText;
      ImageView markText = ViewBindings.findChildViewById(rootView, id);
      if (markText == null) {
        break missingId;
      }

      id = R.id.ratingIcon;
      ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // The root is cast after remove and before saleBG. A root that is not a LinearLayout
      // therefore fails with ClassCastException only once the first ten views were found.
      LinearLayout view = (LinearLayout) rootView;

      id = R.id.saleBG;
      ImageView saleBG = ViewBindings.findChildViewById(rootView, id);
      if (saleBG == null) {
        break missingId;
      }

      id = R.id.saleLabel;
      TextView saleLabel = ViewBindings.findChildViewById(rootView, id);
      if (saleLabel == null) {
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

      return new ItemBookBinding((LinearLayout) rootView, image, markAdult, markAudio, markBoosted,
          markLabel, markPaid, markText, ratingIcon, ratingValue, remove, view, saleBG, saleLabel,
          title, userFullname);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
