/*
 * Binds the account menu layout's views to typed fields. Both inflate overloads inflate
 * R.layout.bs_menu_account and pass the root to bind. bind finds each of the sixteen required
 * children by ID and hands them, with the root cast to LinearLayout, to the private constructor. A
 * missing child stops bind with a NullPointerException naming its ID, so a returned binding has
 * every field set.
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

public final class BsMenuAccountBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five btn* entries are LinearLayout rows, not Button widgets, so callers handle them
   * through View and LinearLayout methods.
   */
  @NonNull
  public final LinearLayout btnCopyLink;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final LinearLayout btnPRO;

  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final LinearLayout btnStats;

  @NonNull
  public final TextView footer;

  /**
   * userBalanceNeo* and userBalanceReal* are parallel groups, each made of a help ImageView and
   * two TextViews. Only the Real group also has its own container, userBalanceRealView.
   */
  @NonNull
  public final ImageView userBalanceNeoHelp;

  @NonNull
  public final TextView userBalanceNeoPayin;

  @NonNull
  public final TextView userBalanceNeoValue;

  @NonNull
  public final ImageView userBalanceRealHelp;

  @NonNull
  public final TextView userBalanceRealPayout;

  @NonNull
  public final TextView userBalanceRealValue;

  @NonNull
  public final LinearLayout userBalanceRealView;

  @NonNull
  public final TextView userFirstnameLastname;

  @NonNull
  public final ImageView userPhoto;

  @NonNull
  public final TextView userUsername;

  /**
   * Private, so only bind creates instances, and it does so after checking every argument for
   * null. The constructor stores each reference without checking it.
   */
  private BsMenuAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnCopyLink,
      @NonNull LinearLayout btnLogout, @NonNull LinearLayout btnPRO,
      @NonNull LinearLayout btnSettings, @NonNull LinearLayout btnStats, @NonNull TextView footer,
      @NonNull ImageView userBalanceNeoHelp, @NonNull TextView userBalanceNeoPayin,
      @NonNull TextView userBalanceNeoValue, @NonNull ImageView userBalanceRealHelp,
      @NonNull TextView userBalanceRealPayout, @NonNull TextView userBalanceRealValue,
      @NonNull LinearLayout userBalanceRealView, @NonNull TextView userFirstnameLastname,
      @NonNull ImageView userPhoto, @NonNull TextView userUsername) {
    this.rootView = rootView;
    this.btnCopyLink = btnCopyLink;
    this.btnLogout = btnLogout;
    this.btnPRO = btnPRO;
    this.btnSettings = btnSettings;
    this.btnStats = btnStats;
    this.footer = footer;
    this.userBalanceNeoHelp = userBalanceNeoHelp;
    this.userBalanceNeoPayin = userBalanceNeoPayin;
    this.userBalanceNeoValue = userBalanceNeoValue;
    this.userBalanceRealHelp = userBalanceRealHelp;
    this.userBalanceRealPayout = userBalanceRealPayout;
    this.userBalanceRealValue = userBalanceRealValue;
    this.userBalanceRealView = userBalanceRealView;
    this.userFirstnameLastname = userFirstnameLastname;
    this.userPhoto = userPhoto;
    this.userUsername = userUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsMenuAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsMenuAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated layout, not the parent, is returned. parent is
    // passed only so the inflater can build matching LayoutParams.
    View root = inflater.inflate(R.layout.bs_menu_account, parent, false);
    // Asking to attach with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsMenuAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and stops at the first one that is missing.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the ID that
    // failed.
    missingId: {
      // Lookups follow field order. With btnCopyLink present and btnLogout absent, id is
      // R.id.btnLogout when the break fires, so that name appears in the exception.
      id = R.id.btnCopyLink;
      LinearLayout btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      LinearLayout btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnPRO;
      LinearLayout btnPRO = ViewBindings.findChildViewById(rootView, id);
      if (btnPRO == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btnStats;
      LinearLayout btnStats = ViewBindings.findChildViewById(rootView, id);
      if (btnStats == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.userBalanceNeoHelp;
      ImageView userBalanceNeoHelp = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceNeoHelp == null) {
        break missingId;
      }

      id = R.id.userBalanceNeoPayin;
      TextView userBalanceNeoPayin = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceNeoPayin == null) {
        break missingId;
      }

      id = R.id.userBalanceNeoValue;
      TextView userBalanceNeoValue = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceNeoValue == null) {
        break missingId;
      }

      id = R.id.userBalanceRealHelp;
      ImageView userBalanceRealHelp = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceRealHelp == null) {
        break missingId;
      }

      id = R.id.userBalanceRealPayout;
      TextView userBalanceRealPayout = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceRealPayout == null) {
        break missingId;
      }

      id = R.id.userBalanceRealValue;
      TextView userBalanceRealValue = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceRealValue == null) {
        break missingId;
      }

      // Required like the rest. A gone visibility still leaves the view findable, but removing it
      // from the layout makes bind throw here.
      id = R.id.userBalanceRealView;
      LinearLayout userBalanceRealView = ViewBindings.findChildViewById(rootView, id);
      if (userBalanceRealView == null) {
        break missingId;
      }

      id = R.id.userFirstnameLastname;
      TextView userFirstnameLastname = ViewBindings.findChildViewById(rootView, id);
      if (userFirstnameLastname == null) {
        break missingId;
      }

      id = R.id.userPhoto;
      ImageView userPhoto = ViewBindings.findChildViewById(rootView, id);
      if (userPhoto == null) {
        break missingId;
      }

      id = R.id.userUsername;
      TextView userUsername = ViewBindings.findChildViewById(rootView, id);
      if (userUsername == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. A root that is not a LinearLayout fails at
      // this cast with ClassCastException.
      return new BsMenuAccountBinding((LinearLayout) rootView, btnCopyLink, btnLogout, btnPRO,
          btnSettings, btnStats, footer, userBalanceNeoHelp, userBalanceNeoPayin,
          userBalanceNeoValue, userBalanceRealHelp, userBalanceRealPayout, userBalanceRealValue,
          userBalanceRealView, userFirstnameLastname, userPhoto, userUsername);
    }
    // getResourceName expands the failing id to its package:type/entry form, or throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
