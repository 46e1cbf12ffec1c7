/*
 * Turns the fragment_book layout into one object that holds typed references to its root
 * RelativeLayout and to each named child view. Callers either inflate the layout through one of
 * the inflate overloads, both of which end in bind, or pass an already inflated root straight to
 * bind. bind looks up every child by its resource id and throws at the first one it cannot find.
 * Otherwise it passes all the children by position to the private constructor, which only stores
 * them. So an instance exists only when every child was found, and its fields never change
 * afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import org.evvavan.app.android.R;
import org.evvavan.app.android.ui.widget.TagsCloud;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the stored root. Every other
 * member is a public final view handle, set once by the constructor.
 */
public final class FragmentBookBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same View object that bind received, cast
   * to RelativeLayout, so a layout with another root type fails with ClassCastException inside
   * bind rather than here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bookChapters;

  @NonNull
  public final TextView bookDescription;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final ImageView bookImageBG;

  @NonNull
  public final TextView bookInfoAuthor;

  @NonNull
  public final TextView bookInfoAuthorLabel;

  @NonNull
  public final LinearLayout bookInfoAuthorWrapper;

  @NonNull
  public final TextView bookInfoCategory;

  @NonNull
  public final TextView bookInfoCategoryLabel;

  @NonNull
  public final LinearLayout bookInfoCategoryWrapper;

  @NonNull
  public final TextView bookInfoDateEdit;

  @NonNull
  public final TextView bookInfoDateEditLabel;

  @NonNull
  public final TextView bookInfoDatePublish;

  @NonNull
  public final TextView bookInfoDatePublishLabel;

  @NonNull
  public final TextView bookInfoStatus;

  @NonNull
  public final TextView bookInfoStatusLabel;

  @NonNull
  public final LinearLayout bookInfoStatusWrapper;

  @NonNull
  public final TextView bookInfoTimeread;

  @NonNull
  public final TextView bookInfoTimereadLabel;

  @NonNull
  public final LinearLayout bookLikes;

  @NonNull
  public final TextView bookRead;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final RelativeLayout bookTopContainer;

  @NonNull
  public final LinearLayout bottomSectionHeader;

  /**
   * Bound as a RecyclerView. This class only stores the reference and sets nothing on it, so any
   * adapter or other setup comes from outside this class.
   */
  @NonNull
  public final RecyclerView bottomSectionRV;

  @NonNull
  public final TextView bottomSectionTitle;

  @NonNull
  public final ImageView btnBookmark;

  @NonNull
  public final ImageView btnLike;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView labelBookmarks;

  @NonNull
  public final TextView labelLikes;

  @NonNull
  public final TextView markAdult;

  @NonNull
  public final ImageView markAudio;

  @NonNull
  public final TextView markPaid;

  @NonNull
  public final ImageView markText;

  @NonNull
  public final LinearLayout placeholder;

  @NonNull
  public final LinearLayout preloader;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final ImageView ratingStar1;

  /**
   * Fields follow the alphabetical order of their ids, which is why ratingStar10 sits between
   * ratingStar1 and ratingStar2. The same order runs through the constructor's parameters, its
   * assignments and bind's lookups.
   */
  @NonNull
  public final ImageView ratingStar10;

  @NonNull
  public final ImageView ratingStar2;

  @NonNull
  public final ImageView ratingStar3;

  @NonNull
  public final ImageView ratingStar4;

  @NonNull
  public final ImageView ratingStar5;

  @NonNull
  public final ImageView ratingStar6;

  @NonNull
  public final ImageView ratingStar7;

  @NonNull
  public final ImageView ratingStar8;

  @NonNull
  public final ImageView ratingStar9;

  /**
   * A separate LinearLayout field from the ten star ImageViews. bind finds each of them under its
   * own id and records no parent-child link between them.
   */
  @NonNull
  public final LinearLayout ratingStars;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final TextView ratingValueLabel;

  @NonNull
  public final RelativeLayout ratingValueWrapper;

  /**
   * Typed as SwipeRefreshLayout. The lookup in bind casts the found view to this type, so an id
   * reused on a view of another class fails there with ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final ImageView saleBG;

  @NonNull
  public final TextView saleLabel;

  @NonNull
  public final TabLayout tabs;

  /**
   * Typed as the app's own TagsCloud widget. As with every other field, only the reference is
   * held; nothing here configures it.
   */
  @NonNull
  public final TagsCloud tags;

  @NonNull
  public final LinearLayout tagsWrapper;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final LinearLayout toolbarContent;

  @NonNull
  public final ImageView toolbarMenu;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so bind is the only way to create an instance. It only assigns and checks nothing,
   * relying on bind having already rejected null lookups. Many parameters share a type, so
   * swapping two ImageView or TextView arguments in bind's final call would still compile and
   * silently wire fields to the wrong views.
   */
  private FragmentBookBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bookChapters,
      @NonNull TextView bookDescription, @NonNull ImageView bookImage,
      @NonNull ImageView bookImageBG, @NonNull TextView bookInfoAuthor,
      @NonNull TextView bookInfoAuthorLabel, @NonNull LinearLayout bookInfoAuthorWrapper,
      @NonNull TextView bookInfoCategory, @NonNull TextView bookInfoCategoryLabel,
      @NonNull LinearLayout bookInfoCategoryWrapper, @NonNull TextView bookInfoDateEdit,
      @NonNull TextView bookInfoDateEditLabel, @NonNull TextView bookInfoDatePublish,
      @NonNull TextView bookInfoDatePublishLabel, @NonNull TextView bookInfoStatus,
      @NonNull TextView bookInfoStatusLabel, @NonNull LinearLayout bookInfoStatusWrapper,
      @NonNull TextView bookInfoTimeread, @NonNull TextView bookInfoTimereadLabel,
      @NonNull LinearLayout bookLikes, @NonNull TextView bookRead, @NonNull TextView bookTitle,
      @NonNull RelativeLayout bookTopContainer, @NonNull LinearLayout bottomSectionHeader,
      @NonNull RecyclerView bottomSectionRV, @NonNull TextView bottomSectionTitle,
      @NonNull ImageView btnBookmark, @NonNull ImageView btnLike, @NonNull ImageView btnShare,
      @NonNull TextView labelBookmarks, @NonNull TextView labelLikes, @NonNull TextView markAdult,
      @NonNull ImageView markAudio, @NonNull TextView markPaid, @NonNull ImageView markText,
      @NonNull LinearLayout placeholder, @NonNull LinearLayout preloader,
      @NonNull TextView ratingCount, @NonNull ImageView ratingIcon,
      @NonNull ImageView ratingStar1, @NonNull ImageView ratingStar10,
      @NonNull ImageView ratingStar2, @NonNull ImageView ratingStar3,
      @NonNull ImageView ratingStar4, @NonNull ImageView ratingStar5,
      @NonNull ImageView ratingStar6, @NonNull ImageView ratingStar7,
      @NonNull ImageView ratingStar8, @NonNull ImageView ratingStar9,
      @NonNull LinearLayout ratingStars, @NonNull TextView ratingValue,
      @NonNull TextView ratingValueLabel, @NonNull RelativeLayout ratingValueWrapper,
      @NonNull SwipeRefreshLayout refresh, @NonNull ImageView saleBG, @NonNull TextView saleLabel,
      @NonNull TabLayout tabs, @NonNull TagsCloud tags, @NonNull LinearLayout tagsWrapper,
      @NonNull LinearLayout toolbar, @NonNull ImageView toolbarBack,
      @NonNull LinearLayout toolbarContent, @NonNull ImageView toolbarMenu,
      @NonNull TextView toolbarTitle) {
    // Adding a view takes five edits: a new field, a parameter here, an assignment, a lookup in
    // bind and an argument in its final call. If the assignment is left out, compilation fails,
    // because every final field must be set in the constructor.
    this.rootView = rootView;
    this.bookChapters = bookChapters;
    this.bookDescription = bookDescription;
    this.bookImage = bookImage;
    this.bookImageBG = bookImageBG;
    this.bookInfoAuthor = bookInfoAuthor;
    this.bookInfoAuthorLabel = bookInfoAuthorLabel;
    this.bookInfoAuthorWrapper = bookInfoAuthorWrapper;
    this.bookInfoCategory = bookInfoCategory;
    this.bookInfoCategoryLabel = bookInfoCategoryLabel;
    this.bookInfoCategoryWrapper = bookInfoCategoryWrapper;
    this.bookInfoDateEdit = bookInfoDateEdit;
    this.bookInfoDateEditLabel = bookInfoDateEditLabel;
    this.bookInfoDatePublish = bookInfoDatePublish;
    this.bookInfoDatePublishLabel = bookInfoDatePublishLabel;
    this.bookInfoStatus = bookInfoStatus;
    this.bookInfoStatusLabel = bookInfoStatusLabel;
    this.bookInfoStatusWrapper = bookInfoStatusWrapper;
    this.bookInfoTimeread = bookInfoTimeread;
    this.bookInfoTimereadLabel = bookInfoTimereadLabel;
    this.bookLikes = bookLikes;
    this.bookRead = bookRead;
    this.bookTitle = bookTitle;
    this.bookTopContainer = bookTopContainer;
    this.bottomSectionHeader = bottomSectionHeader;
    this.bottomSectionRV = bottomSectionRV;
    this.bottomSectionTitle = bottomSectionTitle;
    this.btnBookmark = btnBookmark;
    this.btnLike = btnLike;
    this.btnShare = btnShare;
    this.labelBookmarks = labelBookmarks;
    this.labelLikes = labelLikes;
    this.markAdult = markAdult;
    this.markAudio = markAudio;
    this.markPaid = markPaid;
    this.markText = markText;
    this.placeholder = placeholder;
    this.preloader = preloader;
    this.ratingCount = ratingCount;
    this.ratingIcon = ratingIcon;
    this.ratingStar1 = ratingStar1;
    this.ratingStar10 = ratingStar10;
    this.ratingStar2 = ratingStar2;
    this.ratingStar3 = ratingStar3;
    this.ratingStar4 = ratingStar4;
    this.ratingStar5 = ratingStar5;
    this.ratingStar6 = ratingStar6;
    this.ratingStar7 = ratingStar7;
    this.ratingStar8 = ratingStar8;
    this.ratingStar9 = ratingStar9;
    this.ratingStars = ratingStars;
    this.ratingValue = ratingValue;
    this.ratingValueLabel = ratingValueLabel;
    this.ratingValueWrapper = ratingValueWrapper;
    this.refresh = refresh;
    this.saleBG = saleBG;
    this.saleLabel = saleLabel;
    this.tabs = tabs;
    this.tags = tags;
    this.tagsWrapper = tagsWrapper;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarContent = toolbarContent;
    this.toolbarMenu = toolbarMenu;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Overrides ViewBinding's View-returning method with the narrower RelativeLayout type, so
   * callers get RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. Passing null means the inflater builds the root without parent layout
   * params, ignoring the root's layout attributes, and nothing gets attached.
   */
  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With false it
    // returns the inflated root itself rather than the parent, and that root is the view bind
    // needs. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_book, parent, false);
    // Attachment happens here instead. attachToParent true requires a non-null parent, because a
    // null one makes addView throw NullPointerException. Example: inflate(inflater, container,
    // true) inflates, adds the root as the last child of container, then binds the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when bind throws for a missing child, the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentBookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is then reported in the exception.
    int id;
    // A labeled block, not a loop. break missingId jumps past the return at the end of the block,
    // so the code after the block runs only after a break.
    missingId: {
      // id is overwritten before each lookup, so at any break it names the view just tried. A new
      // lookup must set id first, or the error would report the previous view's name.
      id = R.id.bookChapters;
      // findChildViewById is generic over its result type, so the declared local type decides the
      // cast. If the view found under this id belongs to another class, ClassCastException is
      // thrown on this line instead of null being returned.
      LinearLayout bookChapters = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id was found beneath rootView. Example: if rootView
      // holds no bookChapters view, the block is left at once with id still equal to
      // R.id.bookChapters.
      if (bookChapters == null) {
        break missingId;
      }

      id = R.id.bookDescription;
      TextView bookDescription = ViewBindings.findChildViewById(rootView, id);
      if (bookDescription == null) {
        break missingId;
      }

      id = R.id.bookImage;
      ImageView bookImage = ViewBindings.findChildViewById(rootView, id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.bookImageBG;
      ImageView bookImageBG = ViewBindings.findChildViewById(rootView, id);
      if (bookImageBG == null) {
        break missingId;
      }

      id = R.id.bookInfoAuthor;
      TextView bookInfoAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoAuthor == null) {
        break missingId;
      }

      id = R.id.bookInfoAuthorLabel;
      TextView bookInfoAuthorLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoAuthorLabel == null) {
        break missingId;
      }

      id = R.id.bookInfoAuthorWrapper;
      LinearLayout bookInfoAuthorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoAuthorWrapper == null) {
        break missingId;
      }

      id = R.id.bookInfoCategory;
      TextView bookInfoCategory = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoCategory == null) {
        break missingId;
      }

      id = R.id.bookInfoCategoryLabel;
      TextView bookInfoCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoCategoryLabel == null) {
        break missingId;
      }

      id = R.id.bookInfoCategoryWrapper;
      LinearLayout bookInfoCategoryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoCategoryWrapper == null) {
        break missingId;
      }

      id = R.id.bookInfoDateEdit;
      TextView bookInfoDateEdit = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoDateEdit == null) {
        break missingId;
      }

      id = R.id.bookInfoDateEditLabel;
      TextView bookInfoDateEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoDateEditLabel == null) {
        break missingId;
      }

      id = R.id.bookInfoDatePublish;
      TextView bookInfoDatePublish = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoDatePublish == null) {
        break missingId;
      }

      id = R.id.bookInfoDatePublishLabel;
      TextView bookInfoDatePublishLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoDatePublishLabel == null) {
        break missingId;
      }

      id = R.id.bookInfoStatus;
      TextView bookInfoStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoStatus == null) {
        break missingId;
      }

      id = R.id.bookInfoStatusLabel;
      TextView bookInfoStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoStatusLabel == null) {
        break missingId;
      }

      id = R.id.bookInfoStatusWrapper;
      LinearLayout bookInfoStatusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoStatusWrapper == null) {
        break missingId;
      }

      id = R.id.bookInfoTimeread;
      TextView bookInfoTimeread = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoTimeread == null) {
        break missingId;
      }

      id = R.id.bookInfoTimereadLabel;
      TextView bookInfoTimereadLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookInfoTimereadLabel == null) {
        break missingId;
      }

      id = R.id.bookLikes;
      LinearLayout bookLikes = ViewBindings.findChildViewById(rootView, id);
      if (bookLikes == null) {
        break missingId;
      }

      id = R.id.bookRead;
      TextView bookRead = ViewBindings.findChildViewById(rootView, id);
      if (bookRead == null) {
        break missingId;
      }

      // Lookups don't depend on each other, so their order only decides which id is reported when
      // several views are absent. With both bookTitle and toolbarTitle missing, the message names
      // bookTitle, because its check comes first.
      id = R.id.bookTitle;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.bookTopContainer;
      RelativeLayout bookTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookTopContainer == null) {
        break missingId;
      }

      id = R.id.bottomSectionHeader;
      LinearLayout bottomSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionHeader == null) {
        break missingId;
      }

      id = R.id.bottomSectionRV;
      RecyclerView bottomSectionRV = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionRV == null) {
        break missingId;
      }

      id = R.id.bottomSectionTitle;
      TextView bottomSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSectionTitle == null) {
        break missingId;
      }

      id = R.id.btnBookmark;
      ImageView btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btnLike;
      ImageView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.labelBookmarks;
      TextView labelBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (labelBookmarks == null) {
        break missingId;
      }

      id = R.id.labelLikes;
      TextView labelLikes = ViewBindings.findChildViewById(rootView, id);
      if (labelLikes == null) {
        break missingId;
      }

      id = R.id.markAdult;
      TextView markAdult = ViewBindings.findChildViewById(rootView, id);
      if (markAdult == null) {
        break missingId;
      }

      id = R.id.markAudio;
      ImageView markAudio = ViewBindings.findChildViewById(rootView, id);
      if (markAudio == null) {
        break missingId;
      }

      id = R.id.markPaid;
      TextView markPaid = ViewBindings.findChildViewById(rootView, id);
      if (markPaid == null) {
        break missingId;
      }

      id = R.id.markText;
      ImageView markText = ViewBindings.findChildViewById(rootView, id);
      if (markText == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.preloader;
      LinearLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.ratingCount;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.ratingIcon;
      ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      // The ten star views are looked up one by one under separate ids, in the same alphabetical
      // order as the fields, so ratingStar10 is checked right after ratingStar1.
      id = R.id.ratingStar1;
      ImageView ratingStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar1 == null) {
        break missingId;
      }

      id = R.id.ratingStar10;
      ImageView ratingStar10 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar10 == null) {
        break missingId;
      }

      id = R.id.ratingStar2;
      ImageView ratingStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar2 == null) {
        break missingId;
      }

      id = R.id.ratingStar3;
      ImageView ratingStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar3 == null) {
        break missingId;
      }

      id = R.id.ratingStar4;
      ImageView ratingStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar4 == null) {
        break missingId;
      }

      id = R.id.ratingStar5;
      ImageView ratingStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar5 == null) {
        break missingId;
      }

      id = R.id.ratingStar6;
      ImageView ratingStar6 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar6 == null) {
        break missingId;
      }

      id = R.id.ratingStar7;
      ImageView ratingStar7 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar7 == null) {
        break missingId;
      }

      id = R.id.ratingStar8;
      ImageView ratingStar8 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar8 == null) {
        break missingId;
      }

      id = R.id.ratingStar9;
      ImageView ratingStar9 = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar9 == null) {
        break missingId;
      }

      id = R.id.ratingStars;
      LinearLayout ratingStars = ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.ratingValueLabel;
      TextView ratingValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingValueLabel == null) {
        break missingId;
      }

      id = R.id.ratingValueWrapper;
      RelativeLayout ratingValueWrapper = ViewBindings.findChildViewById(rootView, id);
      if (ratingValueWrapper == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.saleBG;
      ImageView saleBG = ViewBindings.findChildViewById(rootView, id);
      if (saleBG == null) {
        break missingId;
      }

      id = R.id.saleLabel;
      TextView saleLabel = ViewBindings.findChildViewById(rootView, id);
      if (saleLabel == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tags;
      TagsCloud tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tagsWrapper;
      LinearLayout tagsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tagsWrapper == null) {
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

      id = R.id.toolbarContent;
      LinearLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.toolbarMenu;
      ImageView toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      // Last lookup. Past this check every local is non-null, which is what the @NonNull fields
      // rely on.
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast to RelativeLayout only after
      // all children are found, so a wrong root type surfaces as ClassCastException only when
      // every child exists. Arguments are positional and must match the constructor's parameter
      // order exactly.
      return new FragmentBookBinding((RelativeLayout) rootView, bookChapters, bookDescription,
          bookImage, bookImageBG, bookInfoAuthor, bookInfoAuthorLabel, bookInfoAuthorWrapper,
          bookInfoCategory, bookInfoCategoryLabel, bookInfoCategoryWrapper, bookInfoDateEdit,
          bookInfoDateEditLabel, bookInfoDatePublish, bookInfoDatePublishLabel, bookInfoStatus,
          bookInfoStatusLabel, bookInfoStatusWrapper, bookInfoTimeread, bookInfoTimereadLabel,
          bookLikes, bookRead, bookTitle, bookTopContainer, bottomSectionHeader, bottomSectionRV,
          bottomSectionTitle, btnBookmark, btnLike, btnShare, labelBookmarks, labelLikes, markAdult,
          markAudio, markPaid, markText, placeholder, preloader, ratingCount, ratingIcon,
          ratingStar1, ratingStar10, ratingStar2, ratingStar3, ratingStar4, ratingStar5,
          ratingStar6, ratingStar7, ratingStar8, ratingStar9, ratingStars, ratingValue,
          ratingValueLabel, ratingValueWrapper, refresh, saleBG, saleLabel, tabs, tags, tagsWrapper,
          toolbar, toolbarBack, toolbarContent, toolbarMenu, toolbarTitle);
    }
    // Runs only after a break. getResourceName turns the int id into its full package:type/entry
    // resource name, so the message names the missing view in readable form rather than as a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is built: the method fails as a whole. With bookDescription absent, the
    // message is the fixed prefix followed by that view's resource name, ending in
    // id/bookDescription.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
