/*
 * Turns each JSON object from a loadable list into a post model and binds it onto a post card in a
 * RecyclerView, with styling by post type, social buttons, a per-post menu and several dialogs.
 * Each model created here gets this adapter as its refresh listener, and bindItem stores the bound
 * position on the model; a later refresh redraws that row, and a removal uses that position to
 * drop it. Cards are reused, so bindItem first resets every view a type branch may change and then
 * applies the BOOK, POEM or BLOG branch. The reader sheet shows the full HTML text and reports
 * view start and end for the post token.
 */
package org.evvavan.app.android.ui.feed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.api.API;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.BsPostReaderBinding;
import org.evvavan.app.android.databinding.ItemPostBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.interfaces.InterfaceRefreshModelPost;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleBook;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleComments;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleEditor;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleUser;
import org.evvavan.app.android.ui.activity.ActivityWeb;
import org.evvavan.app.android.ui.adapter.AdapterLoadable;
import org.evvavan.app.android.ui.widget.Dialog;
import org.evvavan.app.android.ui.widget.Progress;

/**
 * Implements InterfaceRefreshModelPost so a post model can ask for its own row to be redrawn by
 * index.
 */
public class FeedPosts extends AdapterLoadable implements InterfaceRefreshModelPost {

    public FeedPosts(InterfaceNavigator navigator, App app, RecyclerView recyclerView) {
        // AdapterLoadable holds the item list that getItems and removeItem work on; this class
        // supplies only the holders, the models and the binding.
        super(navigator, app, recyclerView, 1);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // The type argument is ignored, since every row here is the same post card; the binding is
        // inflated without the parent view.
        return new ViewHolder(ItemPostBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject object) {
        // Registering this adapter as the model's listener is what routes the model's own refresh
        // back to onRefreshModelPost with the position the model stored during bind.
        return new ModelPost(object).setOnRefreshListener(this);
    }

    @Override
    public void onRefreshModelPost(int index) {
        // Skips indexes past the end of the list, e.g. index 5 when only 5 items remain, so a
        // model whose row was removed does not trigger a redraw of a missing position.
        if (index < getItems().size()) {
            notifyItemChanged(index);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, ModelBase item, int position) {
        ViewHolder h = (ViewHolder) holder;
        ModelPost modelPost = (ModelPost) item;

        // Updated on every bind, so the model always holds the position it was last shown at;
        // removePost and the refresh callback both rely on it.
        modelPost.setHolderPosition(position);

        /**
         * User
         */
        Picasso.get().load(modelPost.getUser().getPhoto().getS()).into(h.view.userPhoto);
        h.view.userFullname.setText(modelPost.getUser().getFullname());
        h.view.date.setText(modelPost.getDatePublish());

        // The photo and the full name both open the same user screen for the post's author.
        h.view.userPhoto.setOnClickListener(v -> {
            getNavigator().navigateUser(new NavigateBundleUser(modelPost.getUser()).get());
        });

        h.view.userFullname.setOnClickListener(v -> {
            getNavigator().navigateUser(new NavigateBundleUser(modelPost.getUser()).get());
        });

        if (modelPost.getUser().isPRO()) {
            h.view.userPRO.setVisibility(View.VISIBLE);
        } else {
            h.view.userPRO.setVisibility(View.GONE);
        }

        // The lambda captures this bind's item, so after the holder is reused the menu opens for
        // whichever post is bound at that moment.
        h.view.btnMenu.setOnClickListener(t -> {
            showPostMenu(item);
        });

        /**
         * Attachment
         */
        h.view.imageBook.setImageResource(android.R.color.transparent);
        h.view.imageBookWrapper.setVisibility(View.GONE);
        h.view.imagePost.setImageResource(android.R.color.transparent);
        h.view.imagePost.setVisibility(View.GONE);
        h.view.imagePost.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
        ));

        // Book posts always show the cover wrapper, loaded in the small image size.
        if (modelPost.getTypeID().equals(ModelPost.BOOK)) {
            h.view.imageBookWrapper.setVisibility(View.VISIBLE);
            Picasso.get().load(modelPost.getAttachment().getImage().getS()).into(h.view.imageBook);
        }

        // POEM and BLOG posts show an image only when the attachment reports one; the row height
        // comes from the attachment for this app before Picasso starts, so the card has its final
        // size even before the medium image arrives.
        if (modelPost.getTypeID().equals(ModelPost.POEM) || modelPost.getTypeID().equals(ModelPost.BLOG)) {
            if (modelPost.getAttachment().has()) {
                h.view.imagePost.setVisibility(View.VISIBLE);
                h.view.imagePost.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    modelPost.getAttachment().getViewHeight(getApp())
                ));
                Picasso.get().load(modelPost.getAttachment().getImage().getM()).into(h.view.imagePost);
            }
        }

        /**
         * Content
         */
        h.view.title.setText(modelPost.getTitle());
        h.view.category.setText(modelPost.getCategoryTitle());
        // The card shows getTextFix; the full text from getText appears only in the reader sheet
        // opened by navigateReadFull.
        h.view.text.setText(modelPost.getTextFix());

        // Resets the state that the type switch below may have set for the previous post bound to
        // this holder: text and content clicks, category, price, and the read buttons.
        h.view.text.setOnClickListener(null);
        h.view.postContent.setOnClickListener(null);
        h.view.category.setVisibility(View.GONE);

        h.view.priceView.setVisibility(View.GONE);

        h.view.btnRead.setVisibility(View.GONE);
        h.view.btnReadFull.setVisibility(View.GONE);
        h.view.btnReadFull.setOnClickListener(null);

        // Type ids other than BOOK, POEM and BLOG skip all of the styling and click handlers below.
        switch (modelPost.getTypeID()) {
            case ModelPost.BOOK:

                h.view.title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                h.view.text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                h.view.btnReadFull.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                h.view.title.setTypeface(getApp().getSettings().getTypeface("default-bold"));
                h.view.text.setTypeface(getApp().getSettings().getTypeface("default-regular"));
                h.view.text.setLineSpacing(2.0f, 1.2f);
                h.view.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().getContext().getResources().getDimension(R.dimen.fontSizeDefault));

                // The category label is shown only for books, and not when the category ID is "1".
                if (!modelPost.getCategoryID().equals("1")) {
                    h.view.category.setVisibility(View.VISIBLE);
                }

                if (modelPost.getPrice().has()) {
                    // The price block appears when the book has a price and the viewer has not
                    // bought it or is its author; a bought book by another author shows no price.
                    if (!modelPost.isPurchase() || modelPost.isSelf()) {
                        h.view.priceView.setVisibility(View.VISIBLE);

                        // With a special price, the regular price is struck through and the
                        // special price is drawn in the attention color; otherwise the old price
                        // view is hidden and the regular price is drawn in the primary text color.
                        if (modelPost.getPriceSpecial().has()) {
                            h.view.priceOld.setVisibility(View.VISIBLE);

                            h.view.priceOld.setText(modelPost.getPrice().getFormatted());
                            h.view.priceOld.setPaintFlags(h.view.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            h.view.priceCurrent.setText(modelPost.getPriceSpecial().getFormatted());
                            h.view.priceCurrent.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_attention));
                        } else {
                            h.view.priceOld.setVisibility(View.GONE);

                            h.view.priceCurrent.setText(modelPost.getPrice().getFormatted());
                            h.view.priceCurrent.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary));
                        }
                    }
                }

                // For books both the text and the whole content area open the book screen, not the
                // reader sheet.
                h.view.text.setOnClickListener(v -> {
                    getNavigator().navigateBook(new NavigateBundleBook(modelPost).get());
                });

                h.view.postContent.setOnClickListener(v -> {
                    getNavigator().navigateBook(new NavigateBundleBook(modelPost).get());
                });

                break;
            case ModelPost.POEM:

                // Poems and blogs take their alignment from the model instead of the fixed left
                // alignment used for books.
                h.view.title.setGravity(modelPost.getGravity());
                h.view.text.setGravity(modelPost.getGravity());
                h.view.btnReadFull.setGravity(modelPost.getGravity());
                h.view.title.setTypeface(getApp().getSettings().getTypeface("work-bold"));
                h.view.text.setTypeface(getApp().getSettings().getTypeface("work-regular"));
                h.view.text.setLineSpacing(2.0f, 1.1f);
                h.view.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().getContext().getResources().getDimension(R.dimen.fontSizeTitle));

                // The text and the read-full button both open the bottom-sheet reader for this
                // post.
                h.view.text.setOnClickListener(v -> {
                    navigateReadFull(item);
                });

                h.view.btnReadFull.setVisibility(View.VISIBLE);
                h.view.btnReadFull.setOnClickListener(v -> {
                    navigateReadFull(item);
                });

                break;
            case ModelPost.BLOG:

                h.view.title.setGravity(modelPost.getGravity());
                h.view.text.setGravity(modelPost.getGravity());
                h.view.btnReadFull.setGravity(modelPost.getGravity());
                h.view.title.setTypeface(getApp().getSettings().getTypeface("default-bold"));
                h.view.text.setTypeface(getApp().getSettings().getTypeface("default-regular"));
                h.view.text.setLineSpacing(2.0f, 1.25f);
                h.view.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().getContext().getResources().getDimension(R.dimen.fontSizeMedium));

                h.view.text.setOnClickListener(v -> {
                    navigateReadFull(item);
                });

                h.view.btnReadFull.setVisibility(View.VISIBLE);
                h.view.btnReadFull.setOnClickListener(v -> {
                    navigateReadFull(item);
                });

                break;
        }

        /**
         * Footer
         */
        h.view.labelLikes.setText(modelPost.getLikes());
        h.view.labelComments.setText(modelPost.getComments());
        h.view.labelBookmarks.setText(modelPost.getBookmarks());

        // The like tint reflects isLike at bind time: the attention color when liked, the light
        // text color when not.
        if (modelPost.isLike()) {
            h.view.btnLike.setImageTintList(
              getApp().getSettings().getTintList(
                getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_attention)
              )
            );
        } else {
            h.view.btnLike.setImageTintList(
              getApp().getSettings().getTintList(
                getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light)
              )
            );
        }

        // The bookmark tint uses the primary text color when bookmarked and the light text color
        // when not.
        if (modelPost.isBookmark()) {
            h.view.btnBookmark.setImageTintList(
              getApp().getSettings().getTintList(
                getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary)
              )
            );
        } else {
            h.view.btnBookmark.setImageTintList(
              getApp().getSettings().getTintList(
                getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light)
              )
            );
        }

        // Direction is read from isLike at click time, the opposite value is sent to postLike, and
        // the button is retinted at once without waiting for the request; the count label is then
        // reread from the model rather than computed here.
        h.view.btnLike.setOnClickListener(t -> {
            if (modelPost.isLike()) {
                getApp().getApiResourceSocial().postLike(modelPost.getID(), false);
                h.view.btnLike.setImageTintList(
                  getApp().getSettings().getTintList(
                    getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light)
                  )
                );
            } else {
                getApp().getApiResourceSocial().postLike(modelPost.getID(), true);
                h.view.btnLike.setImageTintList(
                  getApp().getSettings().getTintList(
                    getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_attention)
                  )
                );
            }

            h.view.labelLikes.setText(modelPost.getLikes());
        });

        // Follows the same pattern as the like button: the opposite of isBookmark goes to
        // postBookmark, and the tint changes right away.
        h.view.btnBookmark.setOnClickListener(t -> {
            if (modelPost.isBookmark()) {
                getApp().getApiResourceSocial().postBookmark(modelPost.getID(), false);
                h.view.btnBookmark.setImageTintList(
                  getApp().getSettings().getTintList(
                    getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light)
                  )
                );
            } else {
                getApp().getApiResourceSocial().postBookmark(modelPost.getID(), true);
                h.view.btnBookmark.setImageTintList(
                  getApp().getSettings().getTintList(
                    getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary)
                  )
                );
            }

            h.view.labelBookmarks.setText(modelPost.getBookmarks());
        });

        // The comment button and the comment count both open the comments screen for this post.
        h.view.btnComment.setOnClickListener(t -> {
            getNavigator().navigateComments(new NavigateBundleComments(modelPost).get());
        });

        h.view.labelComments.setOnClickListener(t -> {
            getNavigator().navigateComments(new NavigateBundleComments(modelPost).get());
        });

        /**
         * Promo button
         */
        if (modelPost.isPublished() && modelPost.isMy(getApp()) && getApp().getCache().get("app_debug").equals("0")) {
            h.view.btnPromo.setVisibility(View.VISIBLE);
            h.view.btnPromo.setOnClickListener(t -> {
                getApp().getActivityMain().showDialogPromoContent(modelPost.getID());
            });
        } else {
            h.view.btnPromo.setVisibility(View.GONE);
            h.view.btnPromo.setOnClickListener(null);
        }

        /**
         * Draft footer
         */
        if (!modelPost.isPublished()) {
            h.view.date.setText(getApp().getContext().getString(R.string.general_draft).toUpperCase());
            h.view.btnRead.setVisibility(View.VISIBLE);
            h.view.btnRead.setText(getApp().getContext().getString(R.string.general_edit));
            h.view.btnRead.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary));
            h.view.btnRead.setBackground(getApp().getActivity().getResources().getDrawable(
                R.drawable.bg__rd__bg__border, getApp().getActivity().getTheme()
            ));
            h.view.btnRead.setOnClickListener(t -> {
                navigateEditor(item);
            });
            h.view.postContent.setOnClickListener(t -> {
                navigateEditor(item);
            });
            h.view.footer.setVisibility(View.GONE);
        } else {
            // Published posts keep btnRead hidden, as set by the reset earlier in this method.
            h.view.footer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Without a logged-in user, a generic error toast is shown and no menu opens.
     */
    public void showPostMenu(ModelBase item) {
        if (!getApp().getLogin().getUser().has()) {
            getApp().toast(getApp().getContext().getString(R.string.general_error_unknown));
            return;
        }

        ModelPost modelPost = (ModelPost) item;
        Dialog dialog = new Dialog(getApp());

        dialog.setTitle(getApp().getContext().getString(R.string.general_actions));

        // Published posts offer promo and edit to their author, copy link to everyone, and then
        // remove for the author or report for anyone else.
        if (modelPost.isPublished()) {

            if (modelPost.isMy(getApp())) {
                dialog.addAction(getApp().getContext().getString(R.string.general_promo_publication), Dialog.ACCENT, () -> {
                    getApp().getActivityMain().showDialogPromoContent(modelPost.getID());
                    dialog.hide();
                });
            }

            if (modelPost.isMy(getApp())) {
                dialog.addAction(getApp().getContext().getString(R.string.general_edit), Dialog.DEFAULT, () -> {
                    navigateEditor(item);
                    dialog.hide();
                });
            }

            dialog.addAction(getApp().getContext().getString(R.string.general_copy_link), Dialog.DEFAULT, () -> {

                ClipboardManager clipboard = (ClipboardManager) getApp().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The link is the fixed site address followed by the post's link path, copied with
                // an empty label.
                ClipData clip = ClipData.newPlainText("", "https://site.example" + modelPost.getLinkPath());

                clipboard.setPrimaryClip(clip);

                Toast.makeText(getApp().getContext(),
                    getApp().getContext().getString(R.string.general_link_copied),
                    Toast.LENGTH_SHORT).show();

                dialog.hide();

            });

            if (modelPost.isMy(getApp())) {
                dialog.addAction(getApp().getContext().getString(R.string.general_remove), Dialog.DESTRUCTIVE, () -> {
                    showDialogRemovePost(item);
                    dialog.hide();
                });
            } else {
                dialog.addAction(getApp().getContext().getString(R.string.general_report), Dialog.DESTRUCTIVE, () -> {
                    showDialogReportPost(item);
                    dialog.hide();
                });
            }

        } else {

            // Drafts get only edit and remove, with no ownership check in this branch.
            dialog.addAction(getApp().getContext().getString(R.string.general_edit), Dialog.DEFAULT, () -> {
                navigateEditor(item);
                dialog.hide();
            });

            dialog.addAction(getApp().getContext().getString(R.string.general_remove), Dialog.DESTRUCTIVE, () -> {
                showDialogRemovePost(item);
                dialog.hide();
            });

        }

        dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), () -> {
            dialog.hide();
        });

        dialog.show();
    }

    /**
     * The dialog's title and message are chosen by post type, with the post title put in place of
     * that type's placeholder; String.replace swaps every occurrence of the placeholder.
     */
    public void showDialogRemovePost(ModelBase item) {
        ModelPost modelPost = (ModelPost) item;
        String title = "";
        String message = "";

        switch (modelPost.getTypeID()) {
            case ModelPost.BOOK:
                title = getApp().getContext().getString(R.string.general_book_remove_title);
                message = getApp().getContext().getString(R.string.general_book_remove_message).replace("book_title", modelPost.getTitle());
                break;
            case ModelPost.POEM:
                title = getApp().getContext().getString(R.string.general_poem_remove_title);
                message = getApp().getContext().getString(R.string.general_poem_remove_message).replace("poem_title", modelPost.getTitle());
                break;
            case ModelPost.BLOG:
                title = getApp().getContext().getString(R.string.general_blog_remove_title);
                message = getApp().getContext().getString(R.string.general_blog_remove_message).replace("blog_title", modelPost.getTitle());

                break;
        }

        Dialog dialog = new Dialog(getApp());

        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), () -> {
            dialog.hide();
        });
        // The removal request is sent only after this destructive button is pressed; cancel just
        // closes the dialog.
        dialog.setPositiveButton(getApp().getContext().getString(R.string.general_remove), Dialog.DESTRUCTIVE, () -> {
            removePost(item);
            dialog.hide();
        });
        dialog.show();
    }

    /**
     * A progress view is shown, and the editor resource gets a post_remove action with the post
     * ID; on status 1 the row at the position stored during bind is removed, and any other status
     * shows the server's error text.
     */
    private void removePost(ModelBase item) {
        ModelPost modelPost = (ModelPost) item;
        Progress progress = new Progress(getApp());

        progress.show();

        API api = new API(getApp());

        api.resource("editor");
        api.action("post_remove");
        api.set("post_id", modelPost.getID());

        api.get(object -> {
            try {
                if (object.getInt("status") == 1) {
                    removeItem(item.getHolderPosition());
                } else {
                    getApp().showError(App.ERROR_KEY, object.getString("error"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Placed after the try/catch, so the progress view is hidden on success, on a server
            // error and on a parse failure alike.
            progress.hide();
        });
    }

    /**
     * Offers three report reasons. Each one sends its report and confirms with a toast at once,
     * without waiting for the server; a failed report then shows its error.
     */
    public void showDialogReportPost(ModelBase item) {
        ModelPost modelPost = (ModelPost) item;

        Dialog dialog = new Dialog(getApp());

        dialog.setTitle(getApp().getContext().getString(R.string.general_report_reason_title));
        dialog.setMessage(getApp().getContext().getString(R.string.general_report_reason_message_content));

        dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_spam), Dialog.DESTRUCTIVE, () -> {
            getApp().getApiResourceSocial().reportPostSpam(modelPost.getID());
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
            dialog.hide();
        });

        dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_adult), Dialog.DESTRUCTIVE, () -> {
            getApp().getApiResourceSocial().reportPostAdult(modelPost.getID());
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
            dialog.hide();
        });

        dialog.addAction(getApp().getContext().getString(R.string.general_report_reason_copyright), Dialog.DESTRUCTIVE, () -> {
            getApp().getApiResourceSocial().reportPostCopyright(modelPost.getID());
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.general_report_will_considered), Toast.LENGTH_LONG).show();
            dialog.hide();
        });

        // Cancel only closes the dialog; no report is sent.
        dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), () -> dialog.hide());

        dialog.show();
    }

    /**
     * The editor opens in ActivityWeb with a bundle built from the app and the post; when that
     * activity returns, the model refreshes itself, which through the listener set in createItem
     * can redraw this row.
     */
    public void navigateEditor(ModelBase item) {
        ModelPost modelPost = (ModelPost) item;

        Intent intent = new Intent(getApp().getActivity(), ActivityWeb.class);
        intent.putExtras(new NavigateBundleEditor(getApp(), modelPost).get());

        getNavigator().launchActivity(intent, result -> {
            modelPost.refresh(getApp());
        });
    }

    /**
     * A bottom sheet shows the title and the full text parsed as legacy-mode HTML, with link
     * underlines removed.
     */
    public void navigateReadFull(ModelBase item) {
        BottomSheetDialog dialog = new BottomSheetDialog(getApp().getContext(), R.style.Dialog_Bottom_Sheet);
        BsPostReaderBinding view = BsPostReaderBinding.inflate(getApp().getInflater());
        ModelPost modelPost = (ModelPost) item;

        view.title.setText(modelPost.getTitle());
        view.text.setText(modelPost.getText());
        view.text.setText(HtmlCompat.fromHtml(modelPost.getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        getApp().getSettings().stripUnderlines(view.text);
        // Link taps are intercepted: the navigator opens the URL, the sheet is dismissed, and
        // returning true marks the click as handled so the default link action does not run.
        view.text.setMovementMethod(BetterLinkMovementMethod.newInstance().setOnLinkClickListener((t, url) -> {
            getNavigator().navigateLink(url);
            dialog.dismiss();
            return true;
        }));

        // Uses the same per-type styling as the card, minus the read-full button, so the sheet
        // matches the card it was opened from.
        switch (modelPost.getTypeID()) {
            case ModelPost.BOOK:
                view.title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                view.text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                view.title.setTypeface(getApp().getSettings().getTypeface("default-bold"));
                view.text.setTypeface(getApp().getSettings().getTypeface("default-regular"));
                view.text.setLineSpacing(2.0f, 1.2f);
                view.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().getContext().getResources().getDimension(R.dimen.fontSizeDefault));
                break;
            case ModelPost.POEM:
                view.title.setGravity(modelPost.getGravity());
                view.text.setGravity(modelPost.getGravity());
                view.title.setTypeface(getApp().getSettings().getTypeface("work-bold"));
                view.text.setTypeface(getApp().getSettings().getTypeface("work-regular"));
                view.text.setLineSpacing(2.0f, 1.1f);
                view.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().getContext().getResources().getDimension(R.dimen.fontSizeTitle));
                break;
            case ModelPost.BLOG:
                view.title.setGravity(modelPost.getGravity());
                view.text.setGravity(modelPost.getGravity());
                view.title.setTypeface(getApp().getSettings().getTypeface("default-bold"));
                view.text.setTypeface(getApp().getSettings().getTypeface("default-regular"));
                view.text.setLineSpacing(2.0f, 1.25f);
                view.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().getContext().getResources().getDimension(R.dimen.fontSizeMedium));
                break;
        }

        dialog.setContentView(view.getRoot());
        dialog.setCancelable(true);

        // View start is sent for the post token each time the sheet is shown; the dismiss listener
        // below sends the matching end.
        dialog.setOnShowListener(i -> {
            getApp().getApiResourceSocial().postViewStart(modelPost.getToken());
        });

        // This fires on every close, whether by cancel (back or outside tap) or by the dismiss()
        // call from a link click, so view end is sent on each path.
        dialog.setOnDismissListener(i -> {
            getApp().getApiResourceSocial().postViewEnd(modelPost.getToken());
        });

        dialog.show();
    }

    /**
     * Holds the generated binding so bindItem reaches every view directly without looking them up.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemPostBinding view;

        ViewHolder(ItemPostBinding item) {
            super(item.getRoot());
            view = item;
        }
    }
}
