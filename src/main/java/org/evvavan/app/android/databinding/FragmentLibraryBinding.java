/*
 * Binds the fragment_library layout to typed fields: twenty required children. They form six
 * groups, each a list, a text view ending in All and a text view ending in Placeholder, plus
 * preloader and refresh. inflate builds the tree from the layout and hands its root to bind. bind
 * searches for each id in declaration order and constructs the binding only after all twenty are
 * found. A missing id stops the search and raises a NullPointerException naming that id, so an
 * existing instance never holds a null field.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

/**
 * View binding for R.layout.fragment_library: six sections, each a carousel with its "all"
 * button and placeholder.
 */
public final class FragmentLibraryBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot. It is typed LinearLayout because bind casts the root
   * it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The section fields share one pattern: a RecyclerView named for the section, then its All and
   * Placeholder TextViews, each found under its own id.
   */
  @NonNull
  public final RecyclerView blogsSaved;

  @NonNull
  public final TextView blogsSavedAll;

  @NonNull
  public final TextView blogsSavedPlaceholder;

  @NonNull
  public final RecyclerView booksContinue;

  @NonNull
  public final TextView booksContinueAll;

  @NonNull
  public final TextView booksContinuePlaceholder;

  @NonNull
  public final RecyclerView booksPurchases;

  @NonNull
  public final TextView booksPurchasesAll;

  @NonNull
  public final TextView booksPurchasesPlaceholder;

  @NonNull
  public final RecyclerView booksSaved;

  @NonNull
  public final TextView booksSavedAll;

  @NonNull
  public final TextView booksSavedPlaceholder;

  @NonNull
  public final RecyclerView booksViews;

  @NonNull
  public final TextView booksViewsAll;

  @NonNull
  public final TextView booksViewsPlaceholder;

  @NonNull
  public final RecyclerView poemsSaved;

  @NonNull
  public final TextView poemsSavedAll;

  @NonNull
  public final TextView poemsSavedPlaceholder;

  /**
   * Found after the eighteen section views; a layout missing only this view still fails bind.
   */
  @NonNull
  public final LinearLayout preloader;

  /**
   * A SwipeRefreshLayout, looked up last; a missing refresh is reported only if all nineteen
   * earlier lookups succeeded.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * Private, so the only way to get an instance is bind, directly or through inflate, which passes
   * all twenty views already checked.
   */
  private FragmentLibraryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView blogsSaved,
      @NonNull TextView blogsSavedAll, @NonNull TextView blogsSavedPlaceholder,
      @NonNull RecyclerView booksContinue, @NonNull TextView booksContinueAll,
      @NonNull TextView booksContinuePlaceholder, @NonNull RecyclerView booksPurchases,
      @NonNull TextView booksPurchasesAll, @NonNull TextView booksPurchasesPlaceholder,
      @NonNull RecyclerView booksSaved, @NonNull TextView booksSavedAll,
      @NonNull TextView booksSavedPlaceholder, @NonNull RecyclerView booksViews,
      @NonNull TextView booksViewsAll, @NonNull TextView booksViewsPlaceholder,
      @NonNull RecyclerView poemsSaved, @NonNull TextView poemsSavedAll,
      @NonNull TextView poemsSavedPlaceholder, @NonNull LinearLayout preloader,
      @NonNull SwipeRefreshLayout refresh) {
    this.rootView = rootView;
    this.blogsSaved = blogsSaved;
    this.blogsSavedAll = blogsSavedAll;
    this.blogsSavedPlaceholder = blogsSavedPlaceholder;
    this.booksContinue = booksContinue;
    this.booksContinueAll = booksContinueAll;
    this.booksContinuePlaceholder = booksContinuePlaceholder;
    this.booksPurchases = booksPurchases;
    this.booksPurchasesAll = booksPurchasesAll;
    this.booksPurchasesPlaceholder = booksPurchasesPlaceholder;
    this.booksSaved = booksSaved;
    this.booksSavedAll = booksSavedAll;
    this.booksSavedPlaceholder = booksSavedPlaceholder;
    this.booksViews = booksViews;
    this.booksViewsAll = booksViewsAll;
    this.booksViewsPlaceholder = booksViewsPlaceholder;
    this.poemsSaved = poemsSaved;
    this.poemsSavedAll = poemsSavedAll;
    this.poemsSavedPlaceholder = poemsSavedPlaceholder;
    this.preloader = preloader;
    this.refresh = refresh;
  }

  /**
   * Always the root given to bind; it is never looked up again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's XML layout params are not applied
   * until it is placed in a container.
   */
  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // returned root is the layout's, not parent. The addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // A break leaves id at the first missing view.
    int id;
    // findChildViewById searches the children of rootView and their subtrees, not rootView itself.
    // It returns null for a root that is not a ViewGroup, so such a root fails at blogsSaved.
    missingId: {
      id = R.id.blogsSaved;
      RecyclerView blogsSaved = ViewBindings.findChildViewById(rootView, id);
      if (blogsSaved == null) {
        break missingId;
      }

      id = R.id.blogsSavedAll;
      TextView blogsSavedAll = ViewBindings.findChildViewById(rootView, id);
      if (blogsSavedAll == null) {
        break missingId;
      }

      id = R.id.blogsSavedPlaceholder;
      TextView blogsSavedPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (blogsSavedPlaceholder == null) {
        break missingId;
      }

      id = R.id.booksContinue;
      RecyclerView booksContinue = ViewBindings.findChildViewById(rootView, id);
      if (booksContinue == null) {
        break missingId;
      }

      id = R.id.booksContinueAll;
      TextView booksContinueAll = ViewBindings.findChildViewById(rootView, id);
      if (booksContinueAll == null) {
        break missingId;
      }

      id = R.id.booksContinuePlaceholder;
      TextView booksContinuePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (booksContinuePlaceholder == null) {
        break missingId;
      }

      // Each section is checked as list, All, Placeholder. For example, a layout lacking both
      // booksPurchasesAll and poemsSaved is reported as booksPurchasesAll.
      id = R.id.booksPurchases;
      RecyclerView booksPurchases = ViewBindings.findChildViewById(rootView, id);
      if (booksPurchases == null) {
        break missingId;
      }

      id = R.id.booksPurchasesAll;
      TextView booksPurchasesAll = ViewBindings.findChildViewById(rootView, id);
      if (booksPurchasesAll == null) {
        break missingId;
      }

      id = R.id.booksPurchasesPlaceholder;
      TextView booksPurchasesPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (booksPurchasesPlaceholder == null) {
        break missingId;
      }

      id = R.id.booksSaved;
      RecyclerView booksSaved = ViewBindings.findChildViewById(rootView, id);
      if (booksSaved == null) {
        break missingId;
      }

      id = R.id.booksSavedAll;
      TextView booksSavedAll = ViewBindings.findChildViewById(rootView, id);
      if (booksSavedAll == null) {
        break missingId;
      }

      id = R.id.booksSavedPlaceholder;
      TextView booksSavedPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (booksSavedPlaceholder == null) {
        break missingId;
      }

      id = R.id.booksViews;
      RecyclerView booksViews = ViewBindings.findChildViewById(rootView, id);
      if (booksViews == null) {
        break missingId;
      }

      id = R.id.booksViewsAll;
      TextView booksViewsAll = ViewBindings.findChildViewById(rootView, id);
      if (booksViewsAll == null) {
        break missingId;
      }

      id = R.id.booksViewsPlaceholder;
      TextView booksViewsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (booksViewsPlaceholder == null) {
        break missingId;
      }

      id = R.id.poemsSaved;
      RecyclerView poemsSaved = ViewBindings.findChildViewById(rootView, id);
      if (poemsSaved == null) {
        break missingId;
      }

      id = R.id.poemsSavedAll;
      TextView poemsSavedAll = ViewBindings.findChildViewById(rootView, id);
      if (poemsSavedAll == null) {
        break missingId;
      }

      id = R.id.poemsSavedPlaceholder;
      TextView poemsSavedPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (poemsSavedPlaceholder == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root class, after all
      // twenty lookups have already run.
      return new FragmentLibraryBinding((LinearLayout) rootView, blogsSaved, blogsSavedAll,
          blogsSavedPlaceholder, booksContinue, booksContinueAll, booksContinuePlaceholder,
          booksPurchases, booksPurchasesAll, booksPurchasesPlaceholder, booksSaved, booksSavedAll,
          booksSavedPlaceholder, booksViews, booksViewsAll, booksViewsPlaceholder, poemsSaved,
          poemsSavedAll, poemsSavedPlaceholder, preloader, refresh);
    }
    // Resolves the int id back to its resource name, e.g. one ending in id/blogsSavedPlaceholder,
    // so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, an unchecked exception, so callers of inflate and bind get
    // no compile-time reminder to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
