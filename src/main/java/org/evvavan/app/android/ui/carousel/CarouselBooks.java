/*
 * Adapter for a list of books, each parsed from JSON into a ModelPost. createItemViewHolder
 * inflates ItemBookSmallBinding, and bindItem fills in the cover, price block, title and author
 * name. The layout is the same one CarouselBooksContinue uses, but here the remove control is
 * switched off. A tap on an item opens the book screen with a bundle built from the post.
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

public class CarouselBooks extends AdapterGeneral {

    public CarouselBooks(InterfaceNavigator navigator, App app, RecyclerView rvCollection) {
        super(navigator, app, rvCollection);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBookSmallBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject jsonObject) {
        // Books reuse the post model, so bindItem's cast to ModelPost relies on items being built
        // here.
        return new ModelPost(jsonObject);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, ModelBase model, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ModelPost modelBook = (ModelPost) model;

        // The shared layout has a remove control that this carousel does not use. It is hidden and
        // made non-clickable on every bind.
        viewHolder.view.remove.setVisibility(View.GONE);
        viewHolder.view.remove.setClickable(false);

        // The cover image is loaded asynchronously from the getS() URL of the attachment's image.
        Picasso.get().load(modelBook.getAttachment().getImage().getS()).into(viewHolder.view.image);

        // The price block shows only when a price exists and the book is either not purchased or
        // isSelf() is true. Every other case sets it to GONE, which also resets a recycled holder.
        if (modelBook.getPrice().has()) {
            if ((!modelBook.isPurchase()) || modelBook.isSelf()) {
                viewHolder.view.priceView.setVisibility(View.VISIBLE);
                // With a special price (for example, price 10 and special 7), 10 appears struck
                // through and 7 appears as the current price in the attention colour. Without one,
                // only the regular price shows, in the primary text colour.
                if (modelBook.getPriceSpecial().has()) {
                    viewHolder.view.priceOld.setVisibility(View.VISIBLE);
                    viewHolder.view.priceOld.setText(modelBook.getPrice().getFormatted());
                    // The strike flag is OR-ed onto the existing paint flags. In the branch
                    // without a special price, priceOld is hidden, so a flag left over from an
                    // earlier bind never shows there.
                    viewHolder.view.priceOld.setPaintFlags(viewHolder.view.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.view.priceCurrent.setText(modelBook.getPriceSpecial().getFormatted());
                    viewHolder.view.priceCurrent.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_attention));
                } else {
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

        // The click listener is set again on each bind so it captures the book now shown in this
        // recycled holder.
        viewHolder.view.rootView.setOnClickListener(v -> getNavigator().navigateBook(new NavigateBundleBook(modelBook).get()));
    }

    /**
     * Keeps the ItemBookSmallBinding so bindItem can reach its views directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ItemBookSmallBinding view;

        ViewHolder(ItemBookSmallBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }
}
