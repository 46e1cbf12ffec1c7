/*
 * Gives typed, non-null references to the views of the activity_main layout. Either inflate
 * overload inflates the layout and hands its root to bind, which can also be called on a view
 * inflated elsewhere. bind looks up each required id in a fixed order, and the first one it cannot
 * find ends the lookup with a NullPointerException naming that resource. The private constructor
 * runs only when all ids are found, so a binding never holds a null view. The root is itself a
 * RelativeLayout and is exposed both through getRoot and as activityMainRoot.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.evvavan.app.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, since bind passes the one cast root view for both parameters.
   */
  @NonNull
  public final RelativeLayout activityMainRoot;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final LinearLayout create;

  @NonNull
  public final LinearLayout mainNavigationFragmentWrapper;

  @NonNull
  public final LinearLayout navigationBottomBar;

  @NonNull
  public final BottomNavigationView systemNavigationBottomBar;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final ImageView tabHomeIcon;

  @NonNull
  public final LinearLayout tabLibrary;

  @NonNull
  public final ImageView tabLibraryIcon;

  @NonNull
  public final LinearLayout tabSearch;

  @NonNull
  public final ImageView tabSearchIcon;

  @NonNull
  public final LinearLayout tabUser;

  @NonNull
  public final CardView tabUserPhoto;

  @NonNull
  public final ImageView tabUserPhotoImg;

  @NonNull
  public final RelativeLayout tabUserPhotoWrapper;

  @NonNull
  public final LinearLayout updatePlaceholder;

  /**
   * Private, so bind is the only way to build one, and only after all lookups succeed; the
   * constructor itself only stores references and checks nothing.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMainRoot, @NonNull TextView btnUpdate,
      @NonNull LinearLayout create, @NonNull LinearLayout mainNavigationFragmentWrapper,
      @NonNull LinearLayout navigationBottomBar,
      @NonNull BottomNavigationView systemNavigationBottomBar, @NonNull LinearLayout tabHome,
      @NonNull ImageView tabHomeIcon, @NonNull LinearLayout tabLibrary,
      @NonNull ImageView tabLibraryIcon, @NonNull LinearLayout tabSearch,
      @NonNull ImageView tabSearchIcon, @NonNull LinearLayout tabUser,
      @NonNull CardView tabUserPhoto, @NonNull ImageView tabUserPhotoImg,
      @NonNull RelativeLayout tabUserPhotoWrapper, @NonNull LinearLayout updatePlaceholder) {
    this.rootView = rootView;
    this.activityMainRoot = activityMainRoot;
    this.btnUpdate = btnUpdate;
    this.create = create;
    this.mainNavigationFragmentWrapper = mainNavigationFragmentWrapper;
    this.navigationBottomBar = navigationBottomBar;
    this.systemNavigationBottomBar = systemNavigationBottomBar;
    this.tabHome = tabHome;
    this.tabHomeIcon = tabHomeIcon;
    this.tabLibrary = tabLibrary;
    this.tabLibraryIcon = tabLibraryIcon;
    this.tabSearch = tabSearch;
    this.tabSearchIcon = tabSearchIcon;
    this.tabUser = tabUser;
    this.tabUserPhoto = tabUserPhoto;
    this.tabUserPhotoImg = tabUserPhotoImg;
    this.tabUserPhotoWrapper = tabUserPhotoWrapper;
    this.updatePlaceholder = updatePlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams; attaching is
    // left to the next step, so a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // A labelled block in place of nested ifs: each failed lookup breaks out past the return to
    // the error path below, and the block can end normally only through that return.
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException and never reaches the missing-view message.
      RelativeLayout activityMainRoot = (RelativeLayout) rootView;

      id = R.id.btnUpdate;
      // findChildViewById searches under the root, and its generic result is cast to the local's
      // type, so a view of another class at this id throws ClassCastException here.
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.create;
      LinearLayout create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.mainNavigationFragmentWrapper;
      LinearLayout mainNavigationFragmentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationFragmentWrapper == null) {
        break missingId;
      }

      id = R.id.navigationBottomBar;
      LinearLayout navigationBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottomBar == null) {
        break missingId;
      }

      id = R.id.systemNavigationBottomBar;
      BottomNavigationView systemNavigationBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (systemNavigationBottomBar == null) {
        break missingId;
      }

      id = R.id.tab_home;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_home_icon;
      ImageView tabHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeIcon == null) {
        break missingId;
      }

      id = R.id.tab_library;
      LinearLayout tabLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tabLibrary == null) {
        break missingId;
      }

      id = R.id.tab_library_icon;
      ImageView tabLibraryIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabLibraryIcon == null) {
        break missingId;
      }

      id = R.id.tab_search;
      LinearLayout tabSearch = ViewBindings.findChildViewById(rootView, id);
      if (tabSearch == null) {
        break missingId;
      }

      id = R.id.tab_search_icon;
      ImageView tabSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabSearchIcon == null) {
        break missingId;
      }

      id = R.id.tab_user;
      LinearLayout tabUser = ViewBindings.findChildViewById(rootView, id);
      if (tabUser == null) {
        break missingId;
      }

      id = R.id.tab_user_photo;
      CardView tabUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tabUserPhoto == null) {
        break missingId;
      }

      id = R.id.tab_user_photo_img;
      ImageView tabUserPhotoImg = ViewBindings.findChildViewById(rootView, id);
      if (tabUserPhotoImg == null) {
        break missingId;
      }

      id = R.id.tab_user_photo_wrapper;
      RelativeLayout tabUserPhotoWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tabUserPhotoWrapper == null) {
        break missingId;
      }

      id = R.id.updatePlaceholder;
      LinearLayout updatePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (updatePlaceholder == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view. For example, if btnUpdate is found
      // but create is not, id still equals R.id.create at the break, and the message below names
      // create.
      return new ActivityMainBinding((RelativeLayout) rootView, activityMainRoot, btnUpdate, create,
          mainNavigationFragmentWrapper, navigationBottomBar, systemNavigationBottomBar, tabHome,
          tabHomeIcon, tabLibrary, tabLibraryIcon, tabSearch, tabSearchIcon, tabUser, tabUserPhoto,
          tabUserPhotoImg, tabUserPhotoWrapper, updatePlaceholder);
    }
    // Resolves the numeric id to its full resource name, such as
    // "org.evvavan.app.android:id/btnUpdate", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Views are checked in declaration order, so when several are absent only the first is
    // reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
