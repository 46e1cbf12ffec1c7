/*
 * Binds the views of the registration screen layout to typed fields so callers can reach each
 * widget without their own findViewById calls. Both inflate overloads inflate
 * R.layout.authorization_activity_register and pass the root to bind. bind looks up all
 * thirty-three required child views by ID and hands them, with the root cast to RelativeLayout, to
 * the private constructor. If any child is absent, bind throws before an instance exists, so every
 * public field of a returned binding is non-null. A binding holds only references to views and
 * keeps no other state.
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

public final class AuthorizationActivityRegisterBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, so a binding keeps pointing
   * at the views it was built with for its whole life.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView loginInfo;

  /**
   * The four loginWith* entries are typed as LinearLayout containers, not Button, so callers work
   * with them through LinearLayout and View methods unless they cast.
   */
  @NonNull
  public final LinearLayout loginWithFacebook;

  @NonNull
  public final LinearLayout loginWithGoogle;

  @NonNull
  public final LinearLayout loginWithVK;

  @NonNull
  public final LinearLayout loginWithYandex;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout preloader;

  /**
   * The registerEmail* fields from here and the registerPhone* fields from registerPhoneButton
   * form two parallel sets with matching roles: a TextView, first and last name edits, two
   * password edits, a code edit, a send-code TextView, a step-2 container and an outer container.
   * The phone set also adds a Spinner and a phone-number edit.
   */
  @NonNull
  public final TextView registerEmailButton;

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
  public final TextView registerPhoneButton;

  @NonNull
  public final EditText registerPhoneCodeEdit;

  @NonNull
  public final Spinner registerPhoneCodeSpinner;

  @NonNull
  public final EditText registerPhoneFirstnameEdit;

  @NonNull
  public final EditText registerPhoneLastnameEdit;

  @NonNull
  public final EditText registerPhonePassword1Edit;

  @NonNull
  public final EditText registerPhonePassword2Edit;

  @NonNull
  public final EditText registerPhonePhoneEdit;

  @NonNull
  public final TextView registerPhoneSendCodeButton;

  @NonNull
  public final LinearLayout registerPhoneStep2View;

  @NonNull
  public final LinearLayout registerPhoneView;

  /**
   * TabLayout comes from the Material Components library and is the only view type bound here that
   * is not a platform widget.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private, so instances come only from bind after every argument has passed its null check. The
   * constructor itself checks nothing and stores each reference as given.
   */
  private AuthorizationActivityRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull TextView loginInfo, @NonNull LinearLayout loginWithFacebook,
      @NonNull LinearLayout loginWithGoogle, @NonNull LinearLayout loginWithVK,
      @NonNull LinearLayout loginWithYandex, @NonNull ScrollView mainScrollView,
      @NonNull LinearLayout navigationBar, @NonNull TextView pageTitle,
      @NonNull LinearLayout preloader, @NonNull TextView registerEmailButton,
      @NonNull EditText registerEmailCodeEdit, @NonNull EditText registerEmailEmailEdit,
      @NonNull EditText registerEmailFirstnameEdit, @NonNull EditText registerEmailLastnameEdit,
      @NonNull EditText registerEmailPassword1Edit, @NonNull EditText registerEmailPassword2Edit,
      @NonNull TextView registerEmailSendCodeButton,
      @NonNull LinearLayout registerEmailStep2View, @NonNull LinearLayout registerEmailView,
      @NonNull TextView registerPhoneButton, @NonNull EditText registerPhoneCodeEdit,
      @NonNull Spinner registerPhoneCodeSpinner, @NonNull EditText registerPhoneFirstnameEdit,
      @NonNull EditText registerPhoneLastnameEdit, @NonNull EditText registerPhonePassword1Edit,
      @NonNull EditText registerPhonePassword2Edit, @NonNull EditText registerPhonePhoneEdit,
      @NonNull TextView registerPhoneSendCodeButton,
      @NonNull LinearLayout registerPhoneStep2View, @NonNull LinearLayout registerPhoneView,
      @NonNull TabLayout tabs, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.loginInfo = loginInfo;
    this.loginWithFacebook = loginWithFacebook;
    this.loginWithGoogle = loginWithGoogle;
    this.loginWithVK = loginWithVK;
    this.loginWithYandex = loginWithYandex;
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
    this.registerPhoneButton = registerPhoneButton;
    this.registerPhoneCodeEdit = registerPhoneCodeEdit;
    this.registerPhoneCodeSpinner = registerPhoneCodeSpinner;
    this.registerPhoneFirstnameEdit = registerPhoneFirstnameEdit;
    this.registerPhoneLastnameEdit = registerPhoneLastnameEdit;
    this.registerPhonePassword1Edit = registerPhonePassword1Edit;
    this.registerPhonePassword2Edit = registerPhonePassword2Edit;
    this.registerPhonePhoneEdit = registerPhonePhoneEdit;
    this.registerPhoneSendCodeButton = registerPhoneSendCodeButton;
    this.registerPhoneStep2View = registerPhoneStep2View;
    this.registerPhoneView = registerPhoneView;
    this.tabs = tabs;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same RelativeLayout that bind received, with a narrower return type than the View
   * that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. With a null parent the inflater has no parent LayoutParams to build
   * from the root's layout attributes, so the caller sets the root's size when it adds the view
   * somewhere.
   */
  @NonNull
  public static AuthorizationActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent only
    // lets the inflater build LayoutParams for that parent type. The view is added separately
    // below so that the returned root is the inflated layout itself, not the parent.
    View root = inflater.inflate(R.layout.authorization_activity_register, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so
    // attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If a child is missing, the root is already inside
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Works on any view whose subtree carries the expected IDs, not only on one produced by inflate.
   * It throws NullPointerException naming the first missing ID, or ClassCastException if rootView
   * is not a RelativeLayout.
   */
  @NonNull
  public static AuthorizationActivityRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and stops at the first one that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block past the return. Because id was set just
    // before that lookup, the code after the block knows which ID failed without tracking it
    // separately.
    missingId: {
      // Lookup order decides which ID is reported. Suppose loginInfo and tabs are both absent:
      // back is found, id becomes R.id.loginInfo, that lookup returns null and the break fires.
      // The message then names loginInfo, and tabs is never searched.
      id = R.id.back;
      // findChildViewById is generic, so its result is assigned to ImageView without a written
      // cast. A view with this ID but an incompatible type fails at this assignment with
      // ClassCastException instead of yielding null.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.loginInfo;
      TextView loginInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginInfo == null) {
        break missingId;
      }

      id = R.id.loginWithFacebook;
      LinearLayout loginWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (loginWithFacebook == null) {
        break missingId;
      }

      id = R.id.loginWithGoogle;
      LinearLayout loginWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginWithGoogle == null) {
        break missingId;
      }

      id = R.id.loginWithVK;
      LinearLayout loginWithVK = ViewBindings.findChildViewById(rootView, id);
      if (loginWithVK == null) {
        break missingId;
      }

      id = R.id.loginWithYandex;
      LinearLayout loginWithYandex = ViewBindings.findChildViewById(rootView, id);
      if (loginWithYandex == null) {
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

      // The step-2 containers are required like every other view. A view whose visibility is gone
      // still sits in the tree, so it is found; only removing it from the layout makes this lookup
      // fail.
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

      id = R.id.registerPhoneButton;
      TextView registerPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneButton == null) {
        break missingId;
      }

      id = R.id.registerPhoneCodeEdit;
      EditText registerPhoneCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneCodeEdit == null) {
        break missingId;
      }

      id = R.id.registerPhoneCodeSpinner;
      Spinner registerPhoneCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneCodeSpinner == null) {
        break missingId;
      }

      id = R.id.registerPhoneFirstnameEdit;
      EditText registerPhoneFirstnameEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneFirstnameEdit == null) {
        break missingId;
      }

      id = R.id.registerPhoneLastnameEdit;
      EditText registerPhoneLastnameEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneLastnameEdit == null) {
        break missingId;
      }

      id = R.id.registerPhonePassword1Edit;
      EditText registerPhonePassword1Edit = ViewBindings.findChildViewById(rootView, id);
      if (registerPhonePassword1Edit == null) {
        break missingId;
      }

      id = R.id.registerPhonePassword2Edit;
      EditText registerPhonePassword2Edit = ViewBindings.findChildViewById(rootView, id);
      if (registerPhonePassword2Edit == null) {
        break missingId;
      }

      id = R.id.registerPhonePhoneEdit;
      EditText registerPhonePhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (registerPhonePhoneEdit == null) {
        break missingId;
      }

      id = R.id.registerPhoneSendCodeButton;
      TextView registerPhoneSendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneSendCodeButton == null) {
        break missingId;
      }

      id = R.id.registerPhoneStep2View;
      LinearLayout registerPhoneStep2View = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneStep2View == null) {
        break missingId;
      }

      id = R.id.registerPhoneView;
      LinearLayout registerPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned non-null. The root cast runs last, so
      // a root of the wrong type surfaces as ClassCastException only after every child was found.
      return new AuthorizationActivityRegisterBinding((RelativeLayout) rootView, back, loginInfo,
          loginWithFacebook, loginWithGoogle, loginWithVK, loginWithYandex, mainScrollView,
          navigationBar, pageTitle, preloader, registerEmailButton, registerEmailCodeEdit,
          registerEmailEmailEdit, registerEmailFirstnameEdit, registerEmailLastnameEdit,
          registerEmailPassword1Edit, registerEmailPassword2Edit, registerEmailSendCodeButton,
          registerEmailStep2View, registerEmailView, registerPhoneButton, registerPhoneCodeEdit,
          registerPhoneCodeSpinner, registerPhoneFirstnameEdit, registerPhoneLastnameEdit,
          registerPhonePassword1Edit, registerPhonePassword2Edit, registerPhonePhoneEdit,
          registerPhoneSendCodeButton, registerPhoneStep2View, registerPhoneView, tabs, toolbar);
    }
    // id still holds the ID whose lookup failed. getResourceName turns it into its full
    // package:type/entry name, or throws Resources.NotFoundException if rootView's resources do
    // not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException. Nothing after this point runs,
    // so no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
