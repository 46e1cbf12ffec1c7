/*
 * Binds the views of the activity_purchase_pro layout to typed final fields, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which searches for each required id beneath that root in a fixed order and only then calls
 * the private constructor. bind can also be called directly on a tree inflated elsewhere. A
 * missing id stops the search at that id and raises a NullPointerException naming it, so a
 * returned binding has every field set. The root must be a RelativeLayout, because bind casts it
 * to one.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

public final class ActivityPurchaseProBinding implements ViewBinding {
  /**
   * The root stays private and is exposed through getRoot; the public fields below are views found
   * beneath it by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout navigationBar;

  /**
   * Each plan (monthly, six months, yearly) has the same shape: a LinearLayout plus three
   * TextViews for currency, info and price, each looked up by its own id.
   */
  @NonNull
  public final LinearLayout planMonthlyButton;

  @NonNull
  public final TextView planMonthlyCurrency;

  @NonNull
  public final TextView planMonthlyInfo;

  @NonNull
  public final TextView planMonthlyPrice;

  /**
   * Declared as a TextView rather than a Button, so callers work with it through TextView and View
   * methods.
   */
  @NonNull
  public final TextView planPurchaseButton;

  @NonNull
  public final LinearLayout planSixmonthsButton;

  @NonNull
  public final TextView planSixmonthsCurrency;

  @NonNull
  public final TextView planSixmonthsInfo;

  @NonNull
  public final TextView planSixmonthsPrice;

  @NonNull
  public final LinearLayout planYearlyButton;

  @NonNull
  public final TextView planYearlyCurrency;

  @NonNull
  public final TextView planYearlyInfo;

  @NonNull
  public final TextView planYearlyPrice;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes each view only after
   * checking that it is non-null.
   */
  private ActivityPurchaseProBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout navigationBar, @NonNull LinearLayout planMonthlyButton,
      @NonNull TextView planMonthlyCurrency, @NonNull TextView planMonthlyInfo,
      @NonNull TextView planMonthlyPrice, @NonNull TextView planPurchaseButton,
      @NonNull LinearLayout planSixmonthsButton, @NonNull TextView planSixmonthsCurrency,
      @NonNull TextView planSixmonthsInfo, @NonNull TextView planSixmonthsPrice,
      @NonNull LinearLayout planYearlyButton, @NonNull TextView planYearlyCurrency,
      @NonNull TextView planYearlyInfo, @NonNull TextView planYearlyPrice,
      @NonNull LinearLayout preloader, @NonNull LinearLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.planMonthlyButton = planMonthlyButton;
    this.planMonthlyCurrency = planMonthlyCurrency;
    this.planMonthlyInfo = planMonthlyInfo;
    this.planMonthlyPrice = planMonthlyPrice;
    this.planPurchaseButton = planPurchaseButton;
    this.planSixmonthsButton = planSixmonthsButton;
    this.planSixmonthsCurrency = planSixmonthsCurrency;
    this.planSixmonthsInfo = planSixmonthsInfo;
    this.planSixmonthsPrice = planSixmonthsPrice;
    this.planYearlyButton = planYearlyButton;
    this.planYearlyCurrency = planYearlyCurrency;
    this.planYearlyInfo = planYearlyInfo;
    this.planYearlyPrice = planYearlyPrice;
    this.preloader = preloader;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, the type bind cast the
   * root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static ActivityPurchaseProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand afterwards, so bind always receives
   * the layout's own top view rather than the parent. A parent given without attaching still lets
   * the inflater build layout params for the root. attachToParent true needs a non-null parent,
   * since addView is called on it.
   */
  @NonNull
  public static ActivityPurchaseProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_purchase_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup stores its id before searching, so on a break id names exactly the view that
   * failed. For example, if navigationBar is found but planMonthlyButton is not, the block exits
   * with id equal to R.id.planMonthlyButton, and the sixteen later lookups are skipped.
   */
  @NonNull
  public static ActivityPurchaseProBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.navigationBar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.planMonthlyButton;
      LinearLayout planMonthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (planMonthlyButton == null) {
        break missingId;
      }

      id = R.id.planMonthlyCurrency;
      TextView planMonthlyCurrency = ViewBindings.findChildViewById(rootView, id);
      if (planMonthlyCurrency == null) {
        break missingId;
      }

      id = R.id.planMonthlyInfo;
      TextView planMonthlyInfo = ViewBindings.findChildViewById(rootView, id);
      if (planMonthlyInfo == null) {
        break missingId;
      }

      id = R.id.planMonthlyPrice;
      TextView planMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (planMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.planPurchaseButton;
      TextView planPurchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (planPurchaseButton == null) {
        break missingId;
      }

      id = R.id.planSixmonthsButton;
      LinearLayout planSixmonthsButton = ViewBindings.findChildViewById(rootView, id);
      if (planSixmonthsButton == null) {
        break missingId;
      }

      id = R.id.planSixmonthsCurrency;
      TextView planSixmonthsCurrency = ViewBindings.findChildViewById(rootView, id);
      if (planSixmonthsCurrency == null) {
        break missingId;
      }

      id = R.id.planSixmonthsInfo;
      TextView planSixmonthsInfo = ViewBindings.findChildViewById(rootView, id);
      if (planSixmonthsInfo == null) {
        break missingId;
      }

      id = R.id.planSixmonthsPrice;
      TextView planSixmonthsPrice = ViewBindings.findChildViewById(rootView, id);
      if (planSixmonthsPrice == null) {
        break missingId;
      }

      id = R.id.planYearlyButton;
      LinearLayout planYearlyButton = ViewBindings.findChildViewById(rootView, id);
      if (planYearlyButton == null) {
        break missingId;
      }

      id = R.id.planYearlyCurrency;
      TextView planYearlyCurrency = ViewBindings.findChildViewById(rootView, id);
      if (planYearlyCurrency == null) {
        break missingId;
      }

      id = R.id.planYearlyInfo;
      TextView planYearlyInfo = ViewBindings.findChildViewById(rootView, id);
      if (planYearlyInfo == null) {
        break missingId;
      }

      id = R.id.planYearlyPrice;
      TextView planYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (planYearlyPrice == null) {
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

      id = R.id.toolbarBack;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ActivityPurchaseProBinding((RelativeLayout) rootView, navigationBar,
          planMonthlyButton, planMonthlyCurrency, planMonthlyInfo, planMonthlyPrice,
          planPurchaseButton, planSixmonthsButton, planSixmonthsCurrency, planSixmonthsInfo,
          planSixmonthsPrice, planYearlyButton, planYearlyCurrency, planYearlyInfo, planYearlyPrice,
          preloader, toolbar, toolbarBack, toolbarTitle);
    }
    // Turns the numeric id into its full resource name, in the form package:type/entry, for the
    // message; getResourceName throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; only the first missing view is reported, even if
    // later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
