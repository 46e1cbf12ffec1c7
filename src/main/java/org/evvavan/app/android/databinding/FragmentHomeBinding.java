/*
 * Binds the views of the fragment_home layout to typed fields. inflate creates the view tree from
 * the layout and passes its root to bind. bind looks up each required child by id in a fixed order
 * and calls the private constructor only after every lookup succeeds. A screen may also call bind
 * directly on a tree it has already inflated. Every field is non-null once an instance exists,
 * because bind throws as soon as one lookup fails.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.evvavan.app.android.R;

/**
 * View binding for R.layout.fragment_home: the home toolbar and the pager that holds the
 * static and feed pages.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and handed out only through getRoot. It is typed
   * LinearLayout because bind casts the root it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnDialogues;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final RelativeLayout btnNotifications;

  @NonNull
  public final LinearLayout btnTheme;

  @NonNull
  public final ImageView btnThemeDarkPointer;

  @NonNull
  public final ImageView btnThemeLightPointer;

  @NonNull
  public final TextView counterMessages;

  @NonNull
  public final TextView counterNotifications;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final TabLayout toolbarTabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, after all eleven child lookups have succeeded.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnDialogues,
      @NonNull ImageView btnInfo, @NonNull RelativeLayout btnNotifications,
      @NonNull LinearLayout btnTheme, @NonNull ImageView btnThemeDarkPointer,
      @NonNull ImageView btnThemeLightPointer, @NonNull TextView counterMessages,
      @NonNull TextView counterNotifications, @NonNull LinearLayout preloader,
      @NonNull TabLayout toolbarTabs, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnDialogues = btnDialogues;
    this.btnInfo = btnInfo;
    this.btnNotifications = btnNotifications;
    this.btnTheme = btnTheme;
    this.btnThemeDarkPointer = btnThemeDarkPointer;
    this.btnThemeLightPointer = btnThemeLightPointer;
    this.counterMessages = counterMessages;
    this.counterNotifications = counterNotifications;
    this.preloader = preloader;
    this.toolbarTabs = toolbarTabs;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view that bind received, the top of the whole tree, on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a tree with no parent and no attaching. With a null parent, the root's layout
   * attributes from XML are not turned into layout params.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies the layout
    // params. The addView below does the attaching, which keeps the returned view the layout's own
    // root rather than parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A break leaves id at the first missing view.
    int id;
    // Lookups run in the order the fields are declared, so if several views are absent the error
    // names only the first of them, e.g. btnDialogues before btnInfo.
    missingId: {
      id = R.id.btnDialogues;
      RelativeLayout btnDialogues = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogues == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnNotifications;
      RelativeLayout btnNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnNotifications == null) {
        break missingId;
      }

      id = R.id.btnTheme;
      LinearLayout btnTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnTheme == null) {
        break missingId;
      }

      id = R.id.btnThemeDarkPointer;
      ImageView btnThemeDarkPointer = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeDarkPointer == null) {
        break missingId;
      }

      id = R.id.btnThemeLightPointer;
      ImageView btnThemeLightPointer = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeLightPointer == null) {
        break missingId;
      }

      id = R.id.counterMessages;
      TextView counterMessages = ViewBindings.findChildViewById(rootView, id);
      if (counterMessages == null) {
        break missingId;
      }

      id = R.id.counterNotifications;
      TextView counterNotifications = ViewBindings.findChildViewById(rootView, id);
      if (counterNotifications == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.toolbarTabs;
      TabLayout toolbarTabs = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, btnDialogues, btnInfo,
          btnNotifications, btnTheme, btnThemeDarkPointer, btnThemeLightPointer, counterMessages,
          counterNotifications, preloader, toolbarTabs, viewPager);
    }
    // getResourceName gives the full name in package:type/entry form, ending for example in
    // id/viewPager, so the message names the missing layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
