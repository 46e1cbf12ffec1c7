/*
 * Binds the eleven required children of the fragment_home_main layout, whose root is a
 * NestedScrollView, to typed fields. inflate creates the tree and passes its root to bind. bind
 * searches that root for each id in declaration order and builds the binding only when every
 * search succeeds; otherwise it throws with the name of the first id not found. All fields are
 * thus set once and are never null.
 */
package org.evvavan.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.evvavan.app.android.R;

/**
 * View binding for R.layout.fragment_home_main, the static page of home with its carousels.
 */
public final class FragmentHomeMainBinding implements ViewBinding {
  /**
   * The scroll container at the top of the layout. bind casts the passed root to NestedScrollView,
   * so getRoot can return that type without a further cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView blogsPromo;

  @NonNull
  public final RecyclerView booksFeatured;

  @NonNull
  public final RecyclerView booksNew;

  @NonNull
  public final RecyclerView booksPopular;

  @NonNull
  public final RecyclerView booksPromo;

  @NonNull
  public final TextView btnPromoAddBook;

  @NonNull
  public final TextView btnPromoAddUser;

  @NonNull
  public final TextView btnSuggestBook;

  @NonNull
  public final RecyclerView poemsPromo;

  @NonNull
  public final RecyclerView usersPopular;

  @NonNull
  public final RecyclerView usersPromo;

  /**
   * Called only from bind, with the eleven views it found.
   */
  private FragmentHomeMainBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView blogsPromo, @NonNull RecyclerView booksFeatured,
      @NonNull RecyclerView booksNew, @NonNull RecyclerView booksPopular,
      @NonNull RecyclerView booksPromo, @NonNull TextView btnPromoAddBook,
      @NonNull TextView btnPromoAddUser, @NonNull TextView btnSuggestBook,
      @NonNull RecyclerView poemsPromo, @NonNull RecyclerView usersPopular,
      @NonNull RecyclerView usersPromo) {
    this.rootView = rootView;
    this.blogsPromo = blogsPromo;
    this.booksFeatured = booksFeatured;
    this.booksNew = booksNew;
    this.booksPopular = booksPopular;
    this.booksPromo = booksPromo;
    this.btnPromoAddBook = btnPromoAddBook;
    this.btnPromoAddUser = btnPromoAddUser;
    this.btnSuggestBook = btnSuggestBook;
    this.poemsPromo = poemsPromo;
    this.usersPopular = usersPopular;
    this.usersPromo = usersPromo;
  }

  /**
   * Returns the root that bind was given, which is the scroll view itself, so callers that need
   * its scrolling can use it directly.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from XML are dropped until the root is added
   * somewhere.
   */
  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, addView below adds the view
    // instead, so the method still returns the layout's root, not parent.
    View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMainBinding bind(@NonNull View rootView) {
    // A break leaves id at the first missing view.
    int id;
    // Lookups go from blogsPromo through usersPromo. findChildViewById looks in the root's
    // children and their subtrees, not at rootView itself.
    missingId: {
      id = R.id.blogsPromo;
      RecyclerView blogsPromo = ViewBindings.findChildViewById(rootView, id);
      if (blogsPromo == null) {
        break missingId;
      }

      id = R.id.booksFeatured;
      RecyclerView booksFeatured = ViewBindings.findChildViewById(rootView, id);
      if (booksFeatured == null) {
        break missingId;
      }

      id = R.id.booksNew;
      RecyclerView booksNew = ViewBindings.findChildViewById(rootView, id);
      if (booksNew == null) {
        break missingId;
      }

      id = R.id.booksPopular;
      RecyclerView booksPopular = ViewBindings.findChildViewById(rootView, id);
      if (booksPopular == null) {
        break missingId;
      }

      id = R.id.booksPromo;
      RecyclerView booksPromo = ViewBindings.findChildViewById(rootView, id);
      if (booksPromo == null) {
        break missingId;
      }

      id = R.id.btnPromoAddBook;
      TextView btnPromoAddBook = ViewBindings.findChildViewById(rootView, id);
      if (btnPromoAddBook == null) {
        break missingId;
      }

      id = R.id.btnPromoAddUser;
      TextView btnPromoAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnPromoAddUser == null) {
        break missingId;
      }

      id = R.id.btnSuggestBook;
      TextView btnSuggestBook = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestBook == null) {
        break missingId;
      }

      id = R.id.poemsPromo;
      RecyclerView poemsPromo = ViewBindings.findChildViewById(rootView, id);
      if (poemsPromo == null) {
        break missingId;
      }

      id = R.id.usersPopular;
      RecyclerView usersPopular = ViewBindings.findChildViewById(rootView, id);
      if (usersPopular == null) {
        break missingId;
      }

      id = R.id.usersPromo;
      RecyclerView usersPromo = ViewBindings.findChildViewById(rootView, id);
      if (usersPromo == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException when bind is handed a root of some
      // other class, even if all eleven children were found.
      return new FragmentHomeMainBinding((NestedScrollView) rootView, blogsPromo, booksFeatured,
          booksNew, booksPopular, booksPromo, btnPromoAddBook, btnPromoAddUser, btnSuggestBook,
          poemsPromo, usersPopular, usersPromo);
    }
    // A missing usersPromo, last in order, is reported only when the ten lookups before it
    // succeeded; its name comes back in package:id/usersPromo form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
