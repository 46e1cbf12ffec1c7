/*
 * Binds the bs_menu_info layout. The inflate methods build the view tree from that layout resource
 * and pass its root to bind. bind looks up six required child views by id and keeps them in final
 * fields next to the root. Lookups run in a fixed order and stop at the first absent child, whose
 * resource name goes into the thrown exception, so a binding is built only when every field can be
 * filled.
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

public final class BsMenuInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout btnContactEmail;

  @NonNull
  public final LinearLayout btnDataProtection;

  @NonNull
  public final LinearLayout btnSupport;

  @NonNull
  public final LinearLayout btnTerms;

  @NonNull
  public final ImageView userPhoto;

  private BsMenuInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull LinearLayout btnContactEmail, @NonNull LinearLayout btnDataProtection,
      @NonNull LinearLayout btnSupport, @NonNull LinearLayout btnTerms,
      @NonNull ImageView userPhoto) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.btnContactEmail = btnContactEmail;
    this.btnDataProtection = btnDataProtection;
    this.btnSupport = btnSupport;
    this.btnTerms = btnTerms;
    this.userPhoto = userPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsMenuInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the inflated root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsMenuInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent
    // without attaching, so the returned view is the layout root itself rather than parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.bs_menu_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsMenuInfoBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out so its resource name can be reported.
    int id;
    // For example, if appVersion is found but btnContactEmail is not, id still holds
    // R.id.btnContactEmail when the break lands below the block, and that name is the one
    // reported.
    missingId: {
      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.btnContactEmail;
      LinearLayout btnContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnContactEmail == null) {
        break missingId;
      }

      id = R.id.btnDataProtection;
      LinearLayout btnDataProtection = ViewBindings.findChildViewById(rootView, id);
      if (btnDataProtection == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      LinearLayout btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.btnTerms;
      LinearLayout btnTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnTerms == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other view type throws
      // ClassCastException here, after all six children were found.
      return new BsMenuInfoBinding((LinearLayout) rootView, appVersion, btnContactEmail,
          btnDataProtection, btnSupport, btnTerms, userPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
