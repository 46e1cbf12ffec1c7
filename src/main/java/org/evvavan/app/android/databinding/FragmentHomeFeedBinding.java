/*
 * Binds the three required children of the fragment_home_feed layout to fields. inflate builds the
 * tree and passes it to bind, which looks up each child by id. bind either returns a complete
 * binding or throws, naming the first id it could not find.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

/**
 * View binding for R.layout.fragment_home_feed, the feed page of home.
 */
public final class FragmentHomeFeedBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class; it is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feedPlaceholder;

  @NonNull
  public final LinearLayout feedProgress;

  @NonNull
  public final RecyclerView feedRV;

  private FragmentHomeFeedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feedPlaceholder, @NonNull LinearLayout feedProgress,
      @NonNull RecyclerView feedRV) {
    this.rootView = rootView;
    this.feedPlaceholder = feedPlaceholder;
    this.feedProgress = feedProgress;
    this.feedRV = feedRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens through addView below, so a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_home_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeFeedBinding bind(@NonNull View rootView) {
    // A break leaves id at the first missing view.
    int id;
    // Lookups run in the order feedPlaceholder, feedProgress, feedRV; with the first two both
    // missing, the message names feedPlaceholder.
    missingId: {
      id = R.id.feedPlaceholder;
      LinearLayout feedPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (feedPlaceholder == null) {
        break missingId;
      }

      id = R.id.feedProgress;
      LinearLayout feedProgress = ViewBindings.findChildViewById(rootView, id);
      if (feedProgress == null) {
        break missingId;
      }

      id = R.id.feedRV;
      RecyclerView feedRV = ViewBindings.findChildViewById(rootView, id);
      if (feedRV == null) {
        break missingId;
      }

      // Only reached with all three views found; a root that is not a LinearLayout fails the cast
      // with ClassCastException.
      return new FragmentHomeFeedBinding((LinearLayout) rootView, feedPlaceholder, feedProgress,
          feedRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
