/*
 * Binds the item_slider layout, a RelativeLayout root containing a TabLayout, a ViewPager2 and
 * three TextViews. Both inflate methods pass the inflated root to bind, which finds each child by
 * id in a fixed order. bind either returns a fully filled binding or throws a NullPointerException
 * naming the first missing id. The root is held twice: as the private rootView_ behind getRoot and
 * as the public rootView field.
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

import com.google.android.material.tabs.TabLayout;

import org.evvavan.app.android.R;

public final class ItemSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final TabLayout dots;

  /**
   * Filled with the root itself rather than looked up, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPager2 slider;

  /**
   * Its id is slider_welcome_nav_point_0 and the field name is that id in camel case; the two
   * fields below follow the same pattern with 1 and 2.
   */
  @NonNull
  public final TextView sliderWelcomeNavPoint0;

  @NonNull
  public final TextView sliderWelcomeNavPoint1;

  @NonNull
  public final TextView sliderWelcomeNavPoint2;

  private ItemSliderBinding(@NonNull RelativeLayout rootView_, @NonNull TabLayout dots,
      @NonNull RelativeLayout rootView, @NonNull ViewPager2 slider,
      @NonNull TextView sliderWelcomeNavPoint0, @NonNull TextView sliderWelcomeNavPoint1,
      @NonNull TextView sliderWelcomeNavPoint2) {
    this.rootView_ = rootView_;
    this.dots = dots;
    this.rootView = rootView;
    this.slider = slider;
    this.sliderWelcomeNavPoint0 = sliderWelcomeNavPoint0;
    this.sliderWelcomeNavPoint1 = sliderWelcomeNavPoint1;
    this.sliderWelcomeNavPoint2 = sliderWelcomeNavPoint2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached and its layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with slider_welcome_nav_point_1 absent, the lookups for dots, slider and nav point 0
   * succeed, the block ends at nav point 1, and the exception names that id; nav point 2 is never
   * checked.
   */
  @NonNull
  public static ItemSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dots;
      // The found view must be a TabLayout, since the result is cast to this type; a view of
      // another class throws ClassCastException.
      TabLayout dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // Cast right after dots is found, so a root that is not a RelativeLayout fails here with
      // ClassCastException before slider is searched.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.slider;
      ViewPager2 slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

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

      return new ItemSliderBinding((RelativeLayout) rootView, dots, rootView1, slider,
          sliderWelcomeNavPoint0, sliderWelcomeNavPoint1, sliderWelcomeNavPoint2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
