/*
 * Binds the welcome layout, authorization_activity_welcome, to six final view references: two
 * TextView actions, a ViewPager2 slider and three TextView navigation points. Inflation goes
 * through bind, which resolves the six IDs in order and throws on the first one missing.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import org.evvavan.app.android.R;

public final class AuthorizationActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final ViewPager2 sliderWelcome;

  /**
   * The nav points are three separate fields numbered 0 to 2, not an array. A fourth point added
   * to the layout would stay unbound.
   */
  @NonNull
  public final TextView sliderWelcomeNavPoint0;

  @NonNull
  public final TextView sliderWelcomeNavPoint1;

  @NonNull
  public final TextView sliderWelcomeNavPoint2;

  /**
   * Private; bind supplies the arguments in field order.
   */
  private AuthorizationActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnLogin, @NonNull TextView btnRegister,
      @NonNull ViewPager2 sliderWelcome, @NonNull TextView sliderWelcomeNavPoint0,
      @NonNull TextView sliderWelcomeNavPoint1, @NonNull TextView sliderWelcomeNavPoint2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.sliderWelcome = sliderWelcome;
    this.sliderWelcomeNavPoint0 = sliderWelcomeNavPoint0;
    this.sliderWelcomeNavPoint1 = sliderWelcomeNavPoint1;
    this.sliderWelcomeNavPoint2 = sliderWelcomeNavPoint2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params here. Attachment is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.authorization_activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationActivityWelcomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Resource IDs here are snake_case, such as btn_login, while fields are camelCase, such as
      // btnLogin. Renaming an ID in the layout removes its R.id constant, so this lookup stops
      // compiling until it is changed too.
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.slider_welcome;
      ViewPager2 sliderWelcome = ViewBindings.findChildViewById(rootView, id);
      if (sliderWelcome == null) {
        break missingId;
      }

      // Example: if slider_welcome_nav_point_0 is absent, the break leaves id at that value and
      // the message names it; nav points 1 and 2 are never searched.
      id = R.id.slider_welcome_nav_point_0;
      TextView sliderWelcomeNavPoint0 = ViewBindings.findChildViewById(rootView, id);
      if (sliderWelcomeNavPoint0 == null) {
        break missingId;
      }

      id = R.id.slider_welcome_nav_point_1;
      TextView sliderWelcomeNavPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (sliderWelcomeNavPoint1 == null) {
        break missingId;
      }

      id = R.id.slider_welcome_nav_point_2;
      TextView sliderWelcomeNavPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (sliderWelcomeNavPoint2 == null) {
        break missingId;
      }

      // The cast happens only once every child is found; a root that is not a RelativeLayout
      // throws ClassCastException.
      return new AuthorizationActivityWelcomeBinding((RelativeLayout) rootView, btnLogin,
          btnRegister, sliderWelcome, sliderWelcomeNavPoint0, sliderWelcomeNavPoint1,
          sliderWelcomeNavPoint2);
    }
    // Full resource name of the first absent view, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
