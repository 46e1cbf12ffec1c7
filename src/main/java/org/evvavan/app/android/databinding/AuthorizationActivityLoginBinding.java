/*
 * Gives typed, non-null references to the views of the authorization_activity_login layout, whose
 * root is a RelativeLayout. inflate builds the view tree and passes its root to bind. bind looks
 * up twenty-four required ids one after another and throws a NullPointerException naming the first
 * it cannot find. Only a complete set reaches the private constructor, so once a binding exists
 * every field can be used without null checks. Lookups run in field-declaration order, and the
 * constructor takes its arguments in that same order.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import org.evvavan.app.android.R;

public final class AuthorizationActivityLoginBinding implements ViewBinding {
  /**
   * Unlike ActivityMainBinding, the root has no public field of its own; callers reach it only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * The binding keeps no copy of the text in this EditText, so a read through getText() always
   * sees the field's current contents.
   */
  @NonNull
  public final EditText loginEmailEmailEdit;

  @NonNull
  public final TextView loginEmailLoginButton;

  @NonNull
  public final EditText loginEmailPasswordEdit;

  @NonNull
  public final TextView loginEmailRecoveryButton;

  @NonNull
  public final LinearLayout loginEmailView;

  @NonNull
  public final TextView loginInfo;

  @NonNull
  public final LinearLayout loginWithGoogle;

  @NonNull
  public final LinearLayout loginWithOK;

  @NonNull
  public final LinearLayout loginWithVK;

  @NonNull
  public final LinearLayout mainContainerView;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * A TabLayout from the Material Components library; bind requires it, so a layout without a view
   * at R.id.tabs cannot be bound by this class.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * Both loginPhoneView and loginEmailView are required, so the layout must contain both
   * containers at once; bind does not choose between them.
   */
  @NonNull
  public final LinearLayout loginPhoneView;

  @NonNull
  public final Spinner loginPhoneCodeSpinner;

  @NonNull
  public final EditText loginPhonePhoneEdit;

  @NonNull
  public final EditText loginPhonePasswordEdit;

  @NonNull
  public final TextView loginPhoneLoginButton;

  @NonNull
  public final TextView loginPhoneRecoveryButton;

  /**
   * These two are looked up last, so their absence is reported only when everything before them is
   * present.
   */
  @NonNull
  public final LinearLayout loginWithFacebook;

  @NonNull
  public final LinearLayout loginWithYandex;

  /**
   * Called only from bind() once all lookups have succeeded, so no field is ever null.
   */
  private AuthorizationActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull EditText loginEmailEmailEdit,
      @NonNull TextView loginEmailLoginButton, @NonNull EditText loginEmailPasswordEdit,
      @NonNull TextView loginEmailRecoveryButton, @NonNull LinearLayout loginEmailView,
      @NonNull TextView loginInfo, @NonNull LinearLayout loginWithGoogle,
      @NonNull LinearLayout loginWithOK, @NonNull LinearLayout loginWithVK,
      @NonNull LinearLayout mainContainerView, @NonNull LinearLayout navigationBar,
      @NonNull TextView pageTitle, @NonNull LinearLayout preloader, @NonNull LinearLayout toolbar,
      @NonNull TabLayout tabs, @NonNull LinearLayout loginPhoneView,
      @NonNull Spinner loginPhoneCodeSpinner, @NonNull EditText loginPhonePhoneEdit,
      @NonNull EditText loginPhonePasswordEdit, @NonNull TextView loginPhoneLoginButton,
      @NonNull TextView loginPhoneRecoveryButton, @NonNull LinearLayout loginWithFacebook,
      @NonNull LinearLayout loginWithYandex) {
    this.rootView = rootView;
    this.back = back;
    this.loginEmailEmailEdit = loginEmailEmailEdit;
    this.loginEmailLoginButton = loginEmailLoginButton;
    this.loginEmailPasswordEdit = loginEmailPasswordEdit;
    this.loginEmailRecoveryButton = loginEmailRecoveryButton;
    this.loginEmailView = loginEmailView;
    this.loginInfo = loginInfo;
    this.loginWithGoogle = loginWithGoogle;
    this.loginWithOK = loginWithOK;
    this.loginWithVK = loginWithVK;
    this.mainContainerView = mainContainerView;
    this.navigationBar = navigationBar;
    this.pageTitle = pageTitle;
    this.preloader = preloader;
    this.toolbar = toolbar;
    this.tabs = tabs;
    this.loginPhoneView = loginPhoneView;
    this.loginPhoneCodeSpinner = loginPhoneCodeSpinner;
    this.loginPhonePhoneEdit = loginPhonePhoneEdit;
    this.loginPhonePasswordEdit = loginPhonePasswordEdit;
    this.loginPhoneLoginButton = loginPhoneLoginButton;
    this.loginPhoneRecoveryButton = loginPhoneRecoveryButton;
    this.loginWithFacebook = loginWithFacebook;
    this.loginWithYandex = loginWithYandex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received, so this is the view to pass to setContentView or to add
    // to a parent.
    return rootView;
  }

  @NonNull
  public static AuthorizationActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back unattached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; attaching, when asked, happens on the next
    // line, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.authorization_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationActivityLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // Every break below leaves this labelled block before the return and lands on the error path;
    // the block can end normally only by returning.
    missingId: {
      // Unlike ActivityMainBinding.bind, the root is not cast until the constructor call, so a
      // missing child is reported even when the root has the wrong type.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.loginEmailEmailEdit;
      EditText loginEmailEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailEmailEdit == null) {
        break missingId;
      }

      id = R.id.loginEmailLoginButton;
      TextView loginEmailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailLoginButton == null) {
        break missingId;
      }

      id = R.id.loginEmailPasswordEdit;
      EditText loginEmailPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailPasswordEdit == null) {
        break missingId;
      }

      id = R.id.loginEmailRecoveryButton;
      TextView loginEmailRecoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailRecoveryButton == null) {
        break missingId;
      }

      id = R.id.loginEmailView;
      LinearLayout loginEmailView = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailView == null) {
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

      id = R.id.mainContainerView;
      LinearLayout mainContainerView = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerView == null) {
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

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The generic result is cast to the local's type, so a view at R.id.tabs that is not a
      // TabLayout throws ClassCastException here and never reaches the missing-view error.
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.loginPhoneView;
      LinearLayout loginPhoneView = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneView == null) {
        break missingId;
      }

      id = R.id.loginPhoneCodeSpinner;
      Spinner loginPhoneCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneCodeSpinner == null) {
        break missingId;
      }

      id = R.id.loginPhonePhoneEdit;
      EditText loginPhonePhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginPhonePhoneEdit == null) {
        break missingId;
      }

      id = R.id.loginPhonePasswordEdit;
      EditText loginPhonePasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (loginPhonePasswordEdit == null) {
        break missingId;
      }

      id = R.id.loginPhoneLoginButton;
      TextView loginPhoneLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneLoginButton == null) {
        break missingId;
      }

      id = R.id.loginPhoneRecoveryButton;
      TextView loginPhoneRecoveryButton = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneRecoveryButton == null) {
        break missingId;
      }

      id = R.id.loginWithFacebook;
      LinearLayout loginWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (loginWithFacebook == null) {
        break missingId;
      }

      // Last of the twenty-four lookups; passing it means every constructor argument is non-null.
      id = R.id.loginWithYandex;
      LinearLayout loginWithYandex = ViewBindings.findChildViewById(rootView, id);
      if (loginWithYandex == null) {
        break missingId;
      }

      // A ClassCastException on the root, if any, surfaces only here, after all children were
      // found. If both loginPhoneView and loginWithYandex are absent, the break at loginPhoneView
      // fires first and only that one is reported.
      return new AuthorizationActivityLoginBinding((RelativeLayout) rootView, back,
          loginEmailEmailEdit, loginEmailLoginButton, loginEmailPasswordEdit,
          loginEmailRecoveryButton, loginEmailView, loginInfo, loginWithGoogle, loginWithOK,
          loginWithVK, mainContainerView, navigationBar, pageTitle, preloader, toolbar, tabs,
          loginPhoneView, loginPhoneCodeSpinner, loginPhonePhoneEdit, loginPhonePasswordEdit,
          loginPhoneLoginButton, loginPhoneRecoveryButton, loginWithFacebook, loginWithYandex);
    }
    // Turns the failed id into its resource name, such as "org.evvavan.app.android:id/loginInfo",
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Because id always comes from R.id, the name lookup finds an entry, and the message carries
    // the full package:type/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
