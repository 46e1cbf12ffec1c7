/*
 * Ties the signup layout, authorization_activity_signup, to 20 final view references. Both inflate
 * overloads end in bind. bind looks up each child by ID in field order and stops at the first one
 * absent; otherwise it hands all 20 to the private constructor. The fields cover a header, three
 * loginWith rows with loginInfo, a preloader, and a registerEmail group of six EditTexts, two
 * TextViews and two LinearLayout containers. Instances hold these references and no other state.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class AuthorizationActivitySignupBinding implements ViewBinding {
  /**
   * Layout root as passed to bind and cast there; getRoot exposes this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView loginInfo;

  /**
   * The three loginWith fields are typed LinearLayout. If the layout gives any of these IDs to a
   * different widget class, bind throws ClassCastException at that lookup.
   */
  @NonNull
  public final LinearLayout loginWithGoogle;

  @NonNull
  public final LinearLayout loginWithOK;

  @NonNull
  public final LinearLayout loginWithVK;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final TextView pageTitle;

  /**
   * preloader is required like every other field, so removing it from the layout makes bind throw
   * even if no code uses it.
   */
  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final TextView registerEmailButton;

  /**
   * bind looks up the six registerEmail EditTexts one after another, from registerEmailCodeEdit to
   * registerEmailPassword2Edit, right after registerEmailButton.
   */
  @NonNull
  public final EditText registerEmailCodeEdit;

  @NonNull
  public final EditText registerEmailEmailEdit;

  @NonNull
  public final EditText registerEmailFirstnameEdit;

  @NonNull
  public final EditText registerEmailLastnameEdit;

  @NonNull
  public final EditText registerEmailPassword1Edit;

  @NonNull
  public final EditText registerEmailPassword2Edit;

  @NonNull
  public final TextView registerEmailSendCodeButton;

  @NonNull
  public final LinearLayout registerEmailStep2View;

  @NonNull
  public final LinearLayout registerEmailView;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Only bind calls this constructor. Its 21 arguments are positional, and with six EditTexts in a
   * row, a transposition still compiles but binds the wrong fields.
   */
  private AuthorizationActivitySignupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull TextView loginInfo, @NonNull LinearLayout loginWithGoogle,
      @NonNull LinearLayout loginWithOK, @NonNull LinearLayout loginWithVK,
      @NonNull ScrollView mainScrollView, @NonNull LinearLayout navigationBar,
      @NonNull TextView pageTitle, @NonNull LinearLayout preloader,
      @NonNull TextView registerEmailButton, @NonNull EditText registerEmailCodeEdit,
      @NonNull EditText registerEmailEmailEdit, @NonNull EditText registerEmailFirstnameEdit,
      @NonNull EditText registerEmailLastnameEdit, @NonNull EditText registerEmailPassword1Edit,
      @NonNull EditText registerEmailPassword2Edit, @NonNull TextView registerEmailSendCodeButton,
      @NonNull LinearLayout registerEmailStep2View, @NonNull LinearLayout registerEmailView,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.loginInfo = loginInfo;
    this.loginWithGoogle = loginWithGoogle;
    this.loginWithOK = loginWithOK;
    this.loginWithVK = loginWithVK;
    this.mainScrollView = mainScrollView;
    this.navigationBar = navigationBar;
    this.pageTitle = pageTitle;
    this.preloader = preloader;
    this.registerEmailButton = registerEmailButton;
    this.registerEmailCodeEdit = registerEmailCodeEdit;
    this.registerEmailEmailEdit = registerEmailEmailEdit;
    this.registerEmailFirstnameEdit = registerEmailFirstnameEdit;
    this.registerEmailLastnameEdit = registerEmailLastnameEdit;
    this.registerEmailPassword1Edit = registerEmailPassword1Edit;
    this.registerEmailPassword2Edit = registerEmailPassword2Edit;
    this.registerEmailSendCodeButton = registerEmailSendCodeButton;
    this.registerEmailStep2View = registerEmailStep2View;
    this.registerEmailView = registerEmailView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params. If attachment is asked for, addView does it
    // below, so the result stays the layout root.
    View root = inflater.inflate(R.layout.authorization_activity_signup, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static AuthorizationActivitySignupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    // The labeled block gives every null check one shared exit. Control can only leave it through
    // a break, because the last statement inside returns.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.loginInfo;
      TextView loginInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginInfo == null) {
        break missingId;
      }

      id = R.id.loginWithGoogle;
      LinearLayout loginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginWithGoogle == null) {
        break missingId;
      }

      // Example: with loginWithGoogle present and loginWithOK absent, id is R.id.loginWithOK when
      // the break fires, so loginWithVK and everything after it are never searched.
      id = R.id.loginWithOK;
      LinearLayout loginWithOK = ViewBindings.findChildViewById(rootView, id);
      if (loginWithOK == null) {
        break missingId;
      }

      id = R.id.loginWithVK;
      LinearLayout loginWithVK = ViewBindings.findChildViewById(rootView, id);
      if (loginWithVK == null) {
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

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.registerEmailButton;
      TextView registerEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailButton == null) {
        break missingId;
      }

      id = R.id.registerEmailCodeEdit;
      EditText registerEmailCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailCodeEdit == null) {
        break missingId;
      }

      id = R.id.registerEmailEmailEdit;
      EditText registerEmailEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailEmailEdit == null) {
        break missingId;
      }

      id = R.id.registerEmailFirstnameEdit;
      EditText registerEmailFirstnameEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailFirstnameEdit == null) {
        break missingId;
      }

      id = R.id.registerEmailLastnameEdit;
      EditText registerEmailLastnameEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailLastnameEdit == null) {
        break missingId;
      }

      id = R.id.registerEmailPassword1Edit;
      EditText registerEmailPassword1Edit = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailPassword1Edit == null) {
        break missingId;
      }

      id = R.id.registerEmailPassword2Edit;
      EditText registerEmailPassword2Edit = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailPassword2Edit == null) {
        break missingId;
      }

      id = R.id.registerEmailSendCodeButton;
      TextView registerEmailSendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailSendCodeButton == null) {
        break missingId;
      }

      id = R.id.registerEmailStep2View;
      LinearLayout registerEmailStep2View = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailStep2View == null) {
        break missingId;
      }

      id = R.id.registerEmailView;
      LinearLayout registerEmailView = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after every lookup, so a root of another class throws
      // ClassCastException even when all 20 children exist.
      return new AuthorizationActivitySignupBinding((RelativeLayout) rootView, back, loginInfo,
          loginWithGoogle, loginWithOK, loginWithVK, mainScrollView, navigationBar, pageTitle,
          preloader, registerEmailButton, registerEmailCodeEdit, registerEmailEmailEdit,
          registerEmailFirstnameEdit, registerEmailLastnameEdit, registerEmailPassword1Edit,
          registerEmailPassword2Edit, registerEmailSendCodeButton, registerEmailStep2View,
          registerEmailView, toolbar);
    }
    // Resolves the stored ID to its full resource name so the message names the missing view, for
    // the case above one ending in id/loginWithOK.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
