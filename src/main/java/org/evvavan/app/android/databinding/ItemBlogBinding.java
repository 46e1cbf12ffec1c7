/*
 * Binds the item_blog layout. inflate creates the tree and optionally attaches it, and bind looks
 * up six required children of the LinearLayout root and builds the holder, throwing at the first
 * absent id. The root is stored twice: privately in rootView_, which getRoot returns, and publicly
 * in rootView. Both point at the same LinearLayout.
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

public final class ItemBlogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView markBoosted;

  /**
   * The same object as rootView_, because bind passes the cast root for both, so reading this
   * field is equivalent to calling getRoot.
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

  private ItemBlogBinding(@NonNull LinearLayout rootView_, @NonNull ImageView markBoosted,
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
  public static ItemBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes what is reported. If both markBoosted and title are missing, the
      // message names markBoosted, because the first failing check breaks out.
      id = R.id.markBoosted;
      ImageView markBoosted = ViewBindings.findChildViewById(rootView, id);
      if (markBoosted == null) {
        break missingId;
      }

      // The root also fills the public rootView field, so it is cast here, between lookups. A root
      // that is not a LinearLayout therefore fails with ClassCastException only after markBoosted
      // was found, and before text is searched.
      LinearLayout view = (LinearLayout) rootView;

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

      return new ItemBlogBinding((LinearLayout) rootView, markBoosted, view, text, title,
          userFullname, userPRO, userPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
