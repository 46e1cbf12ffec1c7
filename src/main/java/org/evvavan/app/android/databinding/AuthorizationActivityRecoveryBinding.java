/*
 * Binds the recovery layout, authorization_activity_recovery, to typed, final references to its
 * views. Either inflate overload builds the view tree and passes its root to bind. bind resolves
 * 23 descendants by ID in a fixed order, then calls the private constructor, so every instance
 * comes from bind. By name, the fields form a header (back, pageTitle, navigationBar, toolbar,
 * tabs, mainScrollView), a recoveryEmail group and a recoveryPhone group. An instance stores only
 * these references and keeps no other state.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import org.evvavan.app.android.R;

public final class AuthorizationActivityRecoveryBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is typed RelativeLayout because bind casts the view it is given,
   * and getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Header views, together with toolbar and tabs further down. Like every public field here, they
   * are final, non-null and assigned once in the constructor.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final TextView pageTitle;

  /**
   * bind looks up the recoveryEmail fields in the order they are declared here. When several are
   * absent from the layout, bind reports only the first of them in this order.
   */
  @NonNull
  public final EditText recoveryEmailCodeEdit;

  @NonNull
  public final EditText recoveryEmailEmailEdit;

  @NonNull
  public final EditText recoveryEmailPassword1Edit;

  @NonNull
  public final EditText recoveryEmailPassword2Edit;

  @NonNull
  public final TextView recoveryEmailSaveButton;

  @NonNull
  public final TextView recoveryEmailSendCodeButton;

  @NonNull
  public final LinearLayout recoveryEmailStep2View;

  @NonNull
  public final LinearLayout recoveryEmailView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TabLayout tabs;

  /**
   * bind looks up the recoveryPhone fields after toolbar and tabs, so a missing header view is
   * reported ahead of any missing phone view.
   */
  @NonNull
  public final LinearLayout recoveryPhoneView;

  @NonNull
  public final LinearLayout recoveryPhoneStep2View;

  @NonNull
  public final Spinner recoveryPhoneCodeSpinner;

  @NonNull
  public final EditText recoveryPhonePhoneEdit;

  @NonNull
  public final EditText recoveryPhoneCodeEdit;

  @NonNull
  public final EditText recoveryPhonePassword1Edit;

  @NonNull
  public final EditText recoveryPhonePassword2Edit;

  @NonNull
  public final TextView recoveryPhoneSendCodeButton;

  @NonNull
  public final TextView recoveryPhoneSaveButton;

  /**
   * Being private, the constructor can only be reached through bind. Its arguments are positional
   * and many share a type, so two EditText arguments swapped at the call in bind would still
   * compile but point fields at the wrong inputs.
   */
  private AuthorizationActivityRecoveryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull ScrollView mainScrollView,
      @NonNull LinearLayout navigationBar, @NonNull TextView pageTitle,
      @NonNull EditText recoveryEmailCodeEdit, @NonNull EditText recoveryEmailEmailEdit,
      @NonNull EditText recoveryEmailPassword1Edit, @NonNull EditText recoveryEmailPassword2Edit,
      @NonNull TextView recoveryEmailSaveButton, @NonNull TextView recoveryEmailSendCodeButton,
      @NonNull LinearLayout recoveryEmailStep2View, @NonNull LinearLayout recoveryEmailView,
      @NonNull LinearLayout toolbar, @NonNull TabLayout tabs,
      @NonNull LinearLayout recoveryPhoneView, @NonNull LinearLayout recoveryPhoneStep2View,
      @NonNull Spinner recoveryPhoneCodeSpinner, @NonNull EditText recoveryPhonePhoneEdit,
      @NonNull EditText recoveryPhoneCodeEdit, @NonNull EditText recoveryPhonePassword1Edit,
      @NonNull EditText recoveryPhonePassword2Edit, @NonNull TextView recoveryPhoneSendCodeButton,
      @NonNull TextView recoveryPhoneSaveButton) {
    this.rootView = rootView;
    this.back = back;
    this.mainScrollView = mainScrollView;
    this.navigationBar = navigationBar;
    this.pageTitle = pageTitle;
    this.recoveryEmailCodeEdit = recoveryEmailCodeEdit;
    this.recoveryEmailEmailEdit = recoveryEmailEmailEdit;
    this.recoveryEmailPassword1Edit = recoveryEmailPassword1Edit;
    this.recoveryEmailPassword2Edit = recoveryEmailPassword2Edit;
    this.recoveryEmailSaveButton = recoveryEmailSaveButton;
    this.recoveryEmailSendCodeButton = recoveryEmailSendCodeButton;
    this.recoveryEmailStep2View = recoveryEmailStep2View;
    this.recoveryEmailView = recoveryEmailView;
    this.toolbar = toolbar;
    this.tabs = tabs;
    this.recoveryPhoneView = recoveryPhoneView;
    this.recoveryPhoneStep2View = recoveryPhoneStep2View;
    this.recoveryPhoneCodeSpinner = recoveryPhoneCodeSpinner;
    this.recoveryPhonePhoneEdit = recoveryPhonePhoneEdit;
    this.recoveryPhoneCodeEdit = recoveryPhoneCodeEdit;
    this.recoveryPhonePassword1Edit = recoveryPhonePassword1Edit;
    this.recoveryPhonePassword2Edit = recoveryPhonePassword2Edit;
    this.recoveryPhoneSendCodeButton = recoveryPhoneSendCodeButton;
    this.recoveryPhoneSaveButton = recoveryPhoneSaveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationActivityRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, and false
    // keeps it from attaching. Attaching separately below means the returned view is the layout
    // root, not parent.
    View root = inflater.inflate(R.layout.authorization_activity_recovery, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // after the tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if the layout lacks a required view, the exception is thrown
    // while the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static AuthorizationActivityRecoveryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    // break missingId skips the return and lands on the throw below, so id holds the ID that was
    // being looked up when the break happened.
    missingId: {
      // Example: if back, mainScrollView and navigationBar resolve but pageTitle does not, id
      // equals R.id.pageTitle at the break, and no later view is searched.
      id = R.id.back;
      // findChildViewById is generic in its return type. A view found under this ID but of another
      // class fails here with ClassCastException, not with the missing-view error.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.recoveryEmailCodeEdit;
      EditText recoveryEmailCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (recoveryEmailCodeEdit == null) {
        break missingId;
      }

      id = R.id.recoveryEmailEmailEdit;
      EditText recoveryEmailEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (recoveryEmailEmailEdit == null) {
        break missingId;
      }

      id = R.id.recoveryEmailPassword1Edit;
      EditText recoveryEmailPassword1Edit = ViewBindings.findChildViewById(rootView, id);
      if (recoveryEmailPassword1Edit == null) {
        break missingId;
      }

      id = R.id.recoveryEmailPassword2Edit;
      EditText recoveryEmailPassword2Edit = ViewBindings.findChildViewById(rootView, id);
      if (recoveryEmailPassword2Edit == null) {
        break missingId;
      }

      id = R.id.recoveryEmailSaveButton;
      TextView recoveryEmailSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (recoveryEmailSaveButton == null) {
        break missingId;
      }

      id = R.id.recoveryEmailSendCodeButton;
      TextView recoveryEmailSendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (recoveryEmailSendCodeButton == null) {
        break missingId;
      }

      id = R.id.recoveryEmailStep2View;
      LinearLayout recoveryEmailStep2View = ViewBindings.findChildViewById(rootView, id);
      if (recoveryEmailStep2View == null) {
        break missingId;
      }

      id = R.id.recoveryEmailView;
      LinearLayout recoveryEmailView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryEmailView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.recoveryPhoneView;
      LinearLayout recoveryPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhoneView == null) {
        break missingId;
      }

      id = R.id.recoveryPhoneStep2View;
      LinearLayout recoveryPhoneStep2View = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhoneStep2View == null) {
        break missingId;
      }

      id = R.id.recoveryPhoneCodeSpinner;
      Spinner recoveryPhoneCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhoneCodeSpinner == null) {
        break missingId;
      }

      id = R.id.recoveryPhonePhoneEdit;
      EditText recoveryPhonePhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhonePhoneEdit == null) {
        break missingId;
      }

      id = R.id.recoveryPhoneCodeEdit;
      EditText recoveryPhoneCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhoneCodeEdit == null) {
        break missingId;
      }

      id = R.id.recoveryPhonePassword1Edit;
      EditText recoveryPhonePassword1Edit = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhonePassword1Edit == null) {
        break missingId;
      }

      id = R.id.recoveryPhonePassword2Edit;
      EditText recoveryPhonePassword2Edit = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhonePassword2Edit == null) {
        break missingId;
      }

      id = R.id.recoveryPhoneSendCodeButton;
      TextView recoveryPhoneSendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhoneSendCodeButton == null) {
        break missingId;
      }

      id = R.id.recoveryPhoneSaveButton;
      TextView recoveryPhoneSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (recoveryPhoneSaveButton == null) {
        break missingId;
      }

      // The cast is checked only after all lookups. A root that is not a RelativeLayout throws
      // ClassCastException even when every child was found.
      return new AuthorizationActivityRecoveryBinding((RelativeLayout) rootView, back,
          mainScrollView, navigationBar, pageTitle, recoveryEmailCodeEdit, recoveryEmailEmailEdit,
          recoveryEmailPassword1Edit, recoveryEmailPassword2Edit, recoveryEmailSaveButton,
          recoveryEmailSendCodeButton, recoveryEmailStep2View, recoveryEmailView, toolbar, tabs,
          recoveryPhoneView, recoveryPhoneStep2View, recoveryPhoneCodeSpinner,
          recoveryPhonePhoneEdit, recoveryPhoneCodeEdit, recoveryPhonePassword1Edit,
          recoveryPhonePassword2Edit, recoveryPhoneSendCodeButton, recoveryPhoneSaveButton);
    }
    // getResourceName gives the full package:type/entry name, so for the example above the message
    // ends in id/pageTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying that name, not as a resource or lookup
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
