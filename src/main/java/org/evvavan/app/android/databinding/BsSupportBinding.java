/*
 * Gives typed access to six views of the R.layout.bs_support layout: one TextView, four
 * LinearLayouts and one ImageView. The inflate overloads build that layout and hand its root to
 * bind. bind resolves each view by id in a fixed order and builds the binding only when all six
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class BsSupportBinding implements ViewBinding {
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

  /**
   * Private, so bind is the only caller, and it passes views it has already checked for null.
   */
  private BsSupportBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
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
  public static BsSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bs_support, parent, false);
    // Attaching is done here, not by the inflater. A null parent combined with attachToParent set
    // to true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsSupportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that was not found. For
    // example, if btnTerms is absent, the message names R.id.btnTerms, even if userPhoto is
    // missing too.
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

      // Reached only when all six lookups returned a view. The cast fails with a
      // ClassCastException if the root is not a LinearLayout.
      return new BsSupportBinding((LinearLayout) rootView, appVersion, btnContactEmail,
          btnDataProtection, btnSupport, btnTerms, userPhoto);
    }
    // getResourceName turns the failed numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
