/*
 * Adapter for a removable list of books, each parsed into a ModelPost and shown with the shared
 * ItemBookSmallBinding layout. bindItem fills in the cover, price, title and author the same way
 * CarouselBooks does. Here the remove control is active: a tap calls userReadProgressRemove for
 * the book's ID through the app's social API resource, then drops the row from the adapter. A tap
 * elsewhere on the item opens the book screen.
 */
package org.evvavan.app.android.ui.carousel;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemBookSmallBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleBook;
import org.evvavan.app.android.ui.adapter.AdapterGeneral;

public class CarouselBooksContinue extends AdapterGeneral {

    public CarouselBooksContinue(InterfaceNavigator navigator, App app, RecyclerView rvCollection) {
        super(navigator, app, rvCollection);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBookSmallBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject jsonObject) {
        // bindItem casts to ModelPost, which holds for items created here.
        return new ModelPost(jsonObject);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, ModelBase model, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ModelPost modelBook = (ModelPost) model;

        // The server call comes first and the local removeItem second. The position passed to
        // removeItem is the one given to this bind, captured by the lambda.
        viewHolder.view.remove.setOnClickListener(v -> {
            getApp().getApiResourceSocial().userReadProgressRemove(modelBook.getID());
            removeItem(position);
        });

        // Picasso fetches the cover asynchronously from the getS() URL of the attachment's image.
        Picasso.get().load(modelBook.getAttachment().getImage().getS()).into(viewHolder.view.image);

        // Shown only if a price exists and the book is either not purchased or isSelf() is true;
        // otherwise it is GONE, which also clears a recycled holder.
        if (modelBook.getPrice().has()) {
            if ((!modelBook.isPurchase()) || modelBook.isSelf()) {
                viewHolder.view.priceView.setVisibility(View.VISIBLE);
                // With a special price, the regular price is struck through and the special one is
                // shown in the attention colour. For example, 10 and 7 give a crossed-out 10 and a
                // highlighted 7.
                if (modelBook.getPriceSpecial().has()) {
                    viewHolder.view.priceOld.setVisibility(View.VISIBLE);
                    viewHolder.view.priceOld.setText(modelBook.getPrice().getFormatted());
                    viewHolder.view.priceOld.setPaintFlags(viewHolder.view.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.view.priceCurrent.setText(modelBook.getPriceSpecial().getFormatted());
                    viewHolder.view.priceCurrent.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_attention));
                } else {
                    // Hiding priceOld here also hides any strike flag left from an earlier bind of
                    // this holder.
                    viewHolder.view.priceOld.setVisibility(View.GONE);
                    viewHolder.view.priceCurrent.setText(modelBook.getPrice().getFormatted());
                    viewHolder.view.priceCurrent.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary));
                }
            } else {
                viewHolder.view.priceView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.view.priceView.setVisibility(View.GONE);
        }

        viewHolder.view.title.setText(modelBook.getTitle());

        viewHolder.view.userFullname.setText(modelBook.getUser().getFullname());

        // Reassigned on every bind so the listener always refers to the book currently shown.
        viewHolder.view.rootView.setOnClickListener(v -> getNavigator().navigateBook(new NavigateBundleBook(modelBook).get()));
    }

    /**
     * Holds the binding so views are reached without lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ItemBookSmallBinding view;

        ViewHolder(ItemBookSmallBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }
}
