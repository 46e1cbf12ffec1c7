/*
 * Shows one book post: cover and blurred backdrop, badges, rating, like and bookmark buttons,
 * author and info cells, tags, a description tab, a chapter list and a carousel of related books.
 * create() wires tabs and toolbar and then either builds the model from serialized data in the
 * navigation bundle and draws at once, or loads it by token and shows a preloader until the model
 * calls back. Each model change goes through onChangePost, which redraws with setupContent right
 * away in the foreground or defers it to resume through the updateViewNeeded flag. The static
 * getBundle overloads write the bundle keys that create() reads.
 */
package org.evvavan.app.android.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import jp.wasabeef.blurry.Blurry;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.evvavan.app.android.R;
import org.evvavan.app.android.core.Config;
import org.evvavan.app.android.databinding.FragmentBookBinding;
import org.evvavan.app.android.databinding.ItemChapterBinding;
import org.evvavan.app.android.databinding.TabGeneralBinding;
import org.evvavan.app.android.databinding.TabWithCounterBinding;
import org.evvavan.app.android.interfaces.InterfacePostChange;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleComments;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleEditor;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleUser;
import org.evvavan.app.android.model.navigate.intent.NavigateIntentReader;
import org.evvavan.app.android.ui.activity.ActivityWeb;
import org.evvavan.app.android.ui.carousel.CarouselBooks;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;
import org.evvavan.app.android.ui.widget.Dialog;
import org.evvavan.app.android.ui.widget.Progress;

/**
 * Registered as the book's change listener in create(), so model updates arrive through
 * onChangePost.
 */
public class FragmentBook extends FragmentBase implements InterfacePostChange {
    /**
     * Only read in setupContent, which hides it when it is non-null before drawing.
     */
    Progress progress;
    private TabGeneralBinding tabBookDescription;
    private TabWithCounterBinding tabBookChapters;
    private TabWithCounterBinding tabBookComments;
    private FragmentBookBinding view;
    private CarouselBooks bottomSection;
    private ModelPost book;
    /**
     * Token of the displayed post, used for view tracking and for the bottom-section request;
     * onChangePost copies it again from the model.
     */
    private String postToken;
    /**
     * Optional chapter to open straight away; setupContent consumes it once and clears it.
     */
    private String chapterToken;
    /**
     * Set when a change arrives while the fragment is not in the foreground, so resume() can
     * redraw once and reset it.
     */
    private boolean updateViewNeeded = false;
    /**
     * Last content tab shown, always 0 (description) or 1 (chapters), never the comments tab,
     * which only navigates away.
     */
    private int selectedTabIndex = 0;

    @Override
    public View view(LayoutInflater i, ViewGroup c) {
        view = FragmentBookBinding.inflate(i, c, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models() {
        ListOfModelBase o = new ListOfModelBase();
        o.addItem(book);
        if(bottomSection != null) o.addItems(bottomSection.getItems());
        return o;
    }

    @Override
    public void resume() {
        if(updateViewNeeded) {
            updateViewNeeded = false;
            setupContent();
        }
    }

    @Override
    public void onChangePost(int position) {
        postToken = book.getToken();
        if(isFragmentOnForeground()) {
            setupContent();
        } else {
            updateViewNeeded = true;
        }
    }

    @Override
    public void create() {
        view.refresh.setOnRefreshListener(() -> {
            if(book != null) book.refresh(getApp());

        });
        setupTabs();
        setupToolbar();

        // Full post data is present, so the model is built locally and drawn immediately without a
        // preloader.
        if(getNavigateBundle().containsKey("nb__post")) {
            book = new ModelPost(getNavigateBundle().getString("nb__post"));
            book.setOnChangeListener(this);
            postToken = book.getToken();
            setupContent();
            getApp().getApiResourceSocial().postViewStart(postToken);
        } else if(getNavigateBundle().containsKey("nb__post_token")){
            postToken = getNavigateBundle().getString("nb__post_token");
            if(getNavigateBundle().containsKey("nb__chapter_token")) chapterToken = getNavigateBundle().getString("nb__chapter_token");

            // Stays visible until setupContent hides it after a successful load.
            view.preloader.setVisibility(View.VISIBLE);

            book = new ModelPost(getApp(), postToken);
            book.setOnChangeListener(this);
            getApp().getApiResourceSocial().postViewStart(postToken);
        }
    }

    /**
     * Builds three custom tab views; the description tab starts highlighted to match tab 0 being
     * selected first.
     */
    private void setupTabs() {
        tabBookDescription = TabGeneralBinding.inflate(getApp().getInflater());
        tabBookChapters = TabWithCounterBinding.inflate(getApp().getInflater());
        tabBookComments = TabWithCounterBinding.inflate(getApp().getInflater());

        // getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        tabBookDescription.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSizeSmall));
        tabBookChapters.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSizeSmall));
        tabBookChapters.counter.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSizeSmall));
        tabBookComments.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSizeSmall));
        tabBookComments.counter.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontSizeSmall));

        tabBookDescription.title.setText(getString(R.string.book_about_title).toUpperCase());
        tabBookDescription.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary));

        tabBookChapters.title.setText(getString(R.string.book_chapters_title).toUpperCase());
        tabBookChapters.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));

        tabBookComments.title.setText(getString(R.string.general_comments).toUpperCase());
        tabBookComments.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));

        // Clearing first keeps exactly three tabs, with positions 0, 1 and 2 that the listener
        // relies on.
        view.tabs.removeAllTabs();
        view.tabs.addTab(view.tabs.newTab().setCustomView(tabBookDescription.getRoot()));
        view.tabs.addTab(view.tabs.newTab().setCustomView(tabBookChapters.getRoot()));
        view.tabs.addTab(view.tabs.newTab().setCustomView(tabBookComments.getRoot()));
        view.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both content tab titles are dimmed first, then only the selected one is
                // re-highlighted by the switch below.
                tabBookDescription.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                tabBookChapters.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));

                switch(tab.getPosition()) {
                    case 0: tabBookDescription.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary)); break;
                    case 1: tabBookChapters.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary)); break;
                }
                // Tapping Comments (position 2) reselects the previous tab and opens the comments
                // screen. The reselect runs this listener again; for example, with
                // selectedTabIndex 1 it re-highlights Chapters and keeps the chapter list visible.
                if(tab.getPosition() == 2) {
                    view.tabs.getTabAt(selectedTabIndex).select();
                    navigateComments(new NavigateBundleComments(book).get());

                } else {
                    selectedTabIndex = tab.getPosition();
                    if(selectedTabIndex == 0) {
                        view.bookDescription.setVisibility(View.VISIBLE);
                        view.bookChapters.setVisibility(View.GONE);
                    } else {
                        view.bookDescription.setVisibility(View.GONE);
                        view.bookChapters.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupToolbar() {
        view.toolbarBack.setOnClickListener(view -> navigateBack());
        view.toolbarMenu.setOnClickListener(view -> showBookMenu());
    }

    private void setupBottomSection() {
        // A new carousel is created on every call, and so on every redraw, before its items are
        // fetched by post token.
        bottomSection = new CarouselBooks(this, getApp(), view.bottomSectionRV);
        getApp().getApi().getResources().getGeneral().getBundlePost(postToken, response -> {
            // Without a bottom section in the response, the header and list keep their current
            // visibility.
            if (response.getBottomSection() == null) return;
            bottomSection.updateItems(response.getBottomSection().getItems());
            view.bottomSectionTitle.setText(response.getBottomSection().getTitle());
            // The header and list are made visible 50 ms after the items are handed to the
            // carousel.
            new Handler().postDelayed(() -> {
                view.bottomSectionHeader.setVisibility(View.VISIBLE);
                view.bottomSectionRV.setVisibility(View.VISIBLE);
            }, 50);
        });
    }

    private void showBookMenu() {
        // No menu for a missing or unavailable book; a user without a logged-in account gets the
        // unknown-error toast instead.
        if(book == null) return;
        if(book.isNotAvailable()) return;

        if(!getApp().getLogin().getUser().has()) {
            getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
            return;
        }

        Dialog dialog = new Dialog(getApp());
        dialog.setTitle(getApp().getContext().getString(R.string.general_actions));

        // The owner gets Boost and Edit; everyone else gets Report instead; Copy link and Cancel
        // appear for all.
        if(book.isSelf(getApp())) {
            dialog.addAction(
                    getApp().getContext().getString(R.string.general_boost),
                    Dialog.ACCENT,
                    () -> {
                        getApp().getActivityMain().showDialogPromoContent(book.getID());
                        dialog.hide();
                    }
            );
            dialog.addAction(
                    getApp().getContext().getString(R.string.general_edit),
                    Dialog.DEFAULT,
                    () -> {
                        // The editor is opened with a bundle built from the book; when it returns,
                        // the model refreshes from the server.
                        launchActivity(new Intent(getApp().getActivity(), ActivityWeb.class).putExtras(new NavigateBundleEditor(getApp(), book).get()), result -> {
                            book.refresh(getApp());
                        });
                        dialog.hide();
                    }
            );
        }

        dialog.addAction(
                getApp().getContext().getString(R.string.general_copy_link),
                Dialog.DEFAULT,
                () -> {
                    ClipboardManager clipboard = (ClipboardManager) getApp().getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
                    // The copied link is Config.URL_BASE followed by the post's link path, the
                    // same text the share button sends.
                    ClipData clip = ClipData.newPlainText("", Config.URL_BASE + book.getLinkPath());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_link_copied), Toast.LENGTH_SHORT).show();
                    dialog.hide();
                }
        );

        if(!book.isSelf(getApp())) {
            dialog.addAction(
                    getApp().getContext().getString(R.string.general_report),
                    Dialog.DESTRUCTIVE,
                    () -> {
                        report(book);
                        dialog.hide();
                    }
            );
        }
        dialog.setNegativeButton(
                getApp().getContext().getString(R.string.general_cancel),
                () -> dialog.hide()
        );
        dialog.show();
    }

    public void report(ModelBase object) {
        // The argument is cast to ModelPost, so only posts can be passed. Each of the three
        // reasons sends a report by post ID, shows a toast and closes the dialog.
        ModelPost book = (ModelPost) object;
        Dialog dialog = new Dialog(getApp());
        dialog.setTitle(getApp().getContext().getString(R.string.general_report_reason_title));
        dialog.setMessage(getApp().getContext().getString(R.string.general_report_reason_message_content));
        dialog.addAction(
                getApp().getContext().getString(R.string.general_report_reason_spam),
                Dialog.DESTRUCTIVE,
                () -> {
                    getApp().getApiResourceSocial().reportPostSpam(book.getID());
                    Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
                    dialog.hide();
                }
        );
        dialog.addAction(
                getApp().getContext().getString(R.string.general_report_reason_adult),
                Dialog.DESTRUCTIVE,
                () -> {
                    getApp().getApiResourceSocial().reportPostAdult(book.getID());
                    Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
                    dialog.hide();
                }
        );
        dialog.addAction(
                getApp().getContext().getString(R.string.general_report_reason_copyright),
                Dialog.DESTRUCTIVE,
                () -> {
                    getApp().getApiResourceSocial().reportPostCopyright(book.getID());
                    Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
                    dialog.hide();
                }
        );
        dialog.setNegativeButton(
                getApp().getContext().getString(R.string.general_cancel),
                () -> dialog.hide()
        );
        dialog.show();
    }

    private void setupContent() {
        // Redraws the whole screen from the model and may run many times, so list-like views are
        // cleared before they are filled and every visibility is set in both directions.
        if(book == null) return;
        
        if(progress != null) progress.hide();

        // An unavailable book shows only the placeholder and returns early, leaving the preloader
        // and the refresh spinner as they were.
        if(book.isNotAvailable()) {
            view.placeholder.setVisibility(View.VISIBLE);
            return;
        }

        view.refresh.setRefreshing(false);
        view.preloader.setVisibility(View.GONE);

        if(book.getPrice().has()) {
            view.markPaid.setVisibility(View.VISIBLE);
        } else {
            view.markPaid.setVisibility(View.GONE);
        }

        if(book.isAdult()) {
            view.markAdult.setVisibility(View.VISIBLE);
        } else {
            view.markAdult.setVisibility(View.GONE);
        }

        // The small image variant goes into the cover; only after it loads is its drawable blurred
        // into the background view.
        Picasso.get().load(book.getAttachment().getImage().getS()).into(view.bookImage, new Callback() {
            @Override
            public void onSuccess() {
                // getContext() is null once the fragment is detached, so a late image callback
                // skips the blur.
                if(getContext() != null)
                    Blurry.with(getContext())
                            .from(getApp().getSettings().getBitmapFromDrawable(view.bookImage.getDrawable()))
                            .into(view.bookImageBG);
            }

            @Override
            public void onError(Exception e) {

            }
        });

        view.bookTitle.setText(book.getTitle());

        if(book.isAudio()) {
            view.markAudio.setVisibility(View.VISIBLE);
        } else {
            view.markAudio.setVisibility(View.GONE);
        }
        // For a paid book the badge shows the ruble sign when getLogin().cis() is true, and the
        // dollar sign otherwise.
        if(book.isPaid()) {
            if(getApp().getLogin().cis()) {
                view.markPaid.setText("₽");
            } else {
                view.markPaid.setText("$");
            }
            view.markPaid.setVisibility(View.VISIBLE);
        } else {
            view.markPaid.setVisibility(View.GONE);
        }

        if(book.isPriceDiscount()) {
            view.saleBG.setVisibility(View.VISIBLE);
            view.saleLabel.setVisibility(View.VISIBLE);
            view.saleLabel.setText(book.getPriceDiscountLabel());
        } else {
            view.saleBG.setVisibility(View.GONE);
            view.saleLabel.setVisibility(View.GONE);
        }

        // A string comparison: the rating block is hidden only for the exact text "0".
        if(!book.getRating().getValue().equals("0")) {
            view.ratingIcon.setVisibility(View.VISIBLE);
            view.ratingValue.setVisibility(View.VISIBLE);
            view.ratingCount.setVisibility(View.VISIBLE);
            view.ratingValue.setText(book.getRating().getValue());
            view.ratingCount.setText("(" + book.getRating().getCount() + ")");
        } else {
            view.ratingIcon.setVisibility(View.GONE);
            view.ratingValue.setVisibility(View.GONE);
            view.ratingCount.setVisibility(View.GONE);
        }


        view.bookRead.setText(getString(R.string.general_read));
        // No chapter token is passed to the reader when reading starts from the book page.
        view.bookRead.setOnClickListener(v -> launchActivity(new NavigateIntentReader(getApp(), book).get(), result -> {}));


        view.labelLikes.setText(book.getLikes());
        view.labelBookmarks.setText(book.getBookmarks());

        if(book.isLike()) {
            view.btnLike.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_attention)));
        } else {
            view.btnLike.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light)));
        }

        if(book.isBookmark()) {
            view.btnBookmark.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary)));
        } else {
            view.btnBookmark.setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light)));
        }

        // The branch reads book.isLike() at click time, so it follows the model's current state
        // rather than the state when setupContent ran. The call posts an EventSocial with the new
        // state (true adds the like, false removes it). Bookmarks below work the same way.
        view.btnLike.setOnClickListener(v -> {
            if(book.isLike()) {
                getApp().getApiResourceSocial().postLike(book.getID(), false);
            } else {
                getApp().getApiResourceSocial().postLike(book.getID(), true);
            }
        });

        view.btnBookmark.setOnClickListener(v -> {
            if(book.isBookmark()) {
                getApp().getApiResourceSocial().postBookmark(book.getID(), false);
            } else {
                getApp().getApiResourceSocial().postBookmark(book.getID(), true);
            }
        });

        view.btnShare.setOnClickListener(v -> startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, Config.URL_BASE + book.getLinkPath()), null)));

        view.bookInfoAuthor.setText(book.getUser().getFullname());
        // The author link is bound only when the logged-in UID differs from the author's ID.
        if(!getApp().getLogin().getUID().equals(book.getUser().getID())) {
            view.bookInfoAuthor.setOnClickListener(v -> navigateUser(new NavigateBundleUser(book.getUser()).get()));
        }

        // The category cell is hidden for category ID "1" or an empty title.
        if(book.getCategoryID().equals("1") || book.getCategoryTitle().equals("")) {
            view.bookInfoCategoryWrapper.setVisibility(View.GONE);
        } else {
            view.bookInfoCategoryWrapper.setVisibility(View.VISIBLE);
            // Each info cell takes a third of the display width minus getPx(30). For example, if
            // getPx(30) returns 90 on a 1080-pixel display, each cell is (1080 - 90) / 3 = 330 px
            // wide.
            view.bookInfoCategoryWrapper.setLayoutParams(new LinearLayout.LayoutParams((getApp().getSettings().getDisplayWidth() - getApp().getSettings().getPx(30)) / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.bookInfoCategory.setText(book.getCategoryTitle());
        }

        view.bookInfoStatusWrapper.setLayoutParams(new LinearLayout.LayoutParams((getApp().getSettings().getDisplayWidth() - getApp().getSettings().getPx(30)) / 3, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Only the exact value "1" counts as completed; any other value shows the in-progress
        // text.
        if(book.getCompleted().equals("1")) {
            view.bookInfoStatus.setText(getString(R.string.general_status_completed));
        } else {
            view.bookInfoStatus.setText(getString(R.string.general_status_process));
        }


        view.bookInfoTimeread.setText(book.getReadTimeLabel(getApp()));
        view.bookInfoDatePublish.setText(book.getDatePublish());
        view.bookInfoDateEdit.setText(book.getDateEdit());

        // Clearing first keeps tags from piling up across repeated redraws.
        view.tags.clear();
        if(book.getTags().size() > 0) {
            view.tagsWrapper.setVisibility(View.VISIBLE);
            for(String tag: book.getTags()) {
                view.tags.addTag(getApp(), tag, getApp().getSettings().getAttributeColor(R.attr.nb_color_white));
            }
        } else {
            view.tagsWrapper.setVisibility(View.GONE);
        }


        // A personal rating other than "0" is shown as a label and painted onto the stars.
        if(!book.getRating().getMy().equals("0")) {
            view.ratingValueLabel.setText(book.getRating().getMy());
            view.ratingValueWrapper.setVisibility(View.VISIBLE);
            updateRatingView(book.getRating().getMy());
        } else {
            view.ratingValueWrapper.setVisibility(View.GONE);
        }

        view.ratingStar1.setOnClickListener(v -> setRating("1"));
        view.ratingStar2.setOnClickListener(v -> setRating("2"));
        view.ratingStar3.setOnClickListener(v -> setRating("3"));
        view.ratingStar4.setOnClickListener(v -> setRating("4"));
        view.ratingStar5.setOnClickListener(v -> setRating("5"));
        view.ratingStar6.setOnClickListener(v -> setRating("6"));
        view.ratingStar7.setOnClickListener(v -> setRating("7"));
        view.ratingStar8.setOnClickListener(v -> setRating("8"));
        view.ratingStar9.setOnClickListener(v -> setRating("9"));
        view.ratingStar10.setOnClickListener(v -> setRating("10"));
        


        // The chapter counter comes from the loaded chapter list size, while the comment counter
        // uses the model's own text value.
        tabBookChapters.counter.setText(String.valueOf(book.getChapters().size()));
        tabBookComments.counter.setText(book.getComments());
        view.bookDescription.setText(HtmlCompat.fromHtml(book.getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        getApp().getSettings().stripUnderlines(view.bookDescription);
        view.bookDescription.setMovementMethod(BetterLinkMovementMethod.newInstance().setOnLinkClickListener((tv, url) -> {
            navigateLink(url);
            return true;
        }));

        // Old rows are removed so a redraw rebuilds the list rather than appending to it.
        view.bookChapters.removeAllViews();
        if(book.getChapters().size() > 0) {
            for(int i = 0; i < book.getChapters().size(); i++) {
                // This local shadows the field, so each row's lambda captures its own token and
                // the pending-chapter field stays untouched.
                String chapterToken = book.getChapters().get(i).getToken();
                ItemChapterBinding item = ItemChapterBinding.inflate(getApp().getInflater());
                item.title.setText(book.getChapters().get(i).getTitle());

                // Accessible chapters hide the lock icon; locked ones keep it and get a dimmed
                // title, but their rows still open the reader.
                if(book.getChapters().get(i).isAccess()) {
                    item.lock.setVisibility(View.GONE);
                } else {
                    item.title.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
                }

                item.btn.setOnClickListener(v -> launchActivity(new NavigateIntentReader(getApp(), book, chapterToken).get(), result -> {}));

                view.bookChapters.addView(item.getRoot());
            }
        }

        setupBottomSection();

        // A chapter token from the bundle opens the reader once at that chapter after the first
        // full draw.
        if(chapterToken != null) {
            book.getReadProgress().setChapter(chapterToken);
            launchActivity(new NavigateIntentReader(getApp(), book, chapterToken).get(), result -> {});
            // Cleared so later redraws, such as after a rating or a like, do not open the reader
            // again.
            chapterToken = null;
        }
    }
    
    /**
     * The stars update immediately without waiting for the API. The model takes the chosen value
     * and the screen is redrawn as for a change of the post.
     */
    private void setRating(String value) {
        book.getRating().setMy(value);
        // In the foreground this runs setupContent at once, repainting the stars from the new
        // value and also re-creating the bottom carousel and its request.
        onChangePost(0);
        // The response is ignored; the local value stays even if the request fails.
        getApp().getApi().getResources().getSocial().postRatingAdd(value, book.getToken(), answer -> { });
        updateRatingView(value);
    }
    
    private void updateRatingView(String value) {
        // Walks the children of ratingStars in order; each child must be an ImageView because of
        // the cast.
        for(int i = 0; i < view.ratingStars.getChildCount(); i++) {
            View v = view.ratingStars.getChildAt(i);
            // value must parse as an integer. For "7", children 0 to 6 are highlighted with alpha
            // 0.1 up to 0.7, and children 7 to 9 stay fully opaque in the pale tint.
            if(i + 1 <= Integer.parseInt(value)) {
                // selected stars get more opaque towards the higher values
                v.setAlpha((float) (i + 1) / 10);
                ((ImageView) v).setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_primary)));
            } else {
                v.setAlpha(1f);
                ((ImageView) v).setImageTintList(getApp().getSettings().getTintList(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_pale)));
            }
        }
    }

    /**
     * Passes the full serialized post so create() can draw it without loading.
     */
    public static Bundle getBundle(ModelPost b) {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentBook");
        bundle.putString("nb__post", b.getData().toString());
        return bundle;
    }

    /**
     * Passes only the token; create() then loads the post and shows a preloader meanwhile.
     */
    public static Bundle getBundle(String postToken) {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentBook");
        bundle.putString("nb__post_token", postToken);
        return bundle;
    }

    /**
     * Also passes a chapter token, so the reader opens at that chapter once the book has loaded
     * and been drawn.
     */
    public static Bundle getBundle(String postToken, String chapterToken) {
        Bundle bundle = new Bundle();
        bundle.putString("nb__fragment", "FragmentBook");
        bundle.putString("nb__post_token", postToken);
        bundle.putString("nb__chapter_token", chapterToken);
        return bundle;
    }
}
