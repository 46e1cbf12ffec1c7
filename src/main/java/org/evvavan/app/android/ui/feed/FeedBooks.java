/*
 * Turns JSON objects into ModelPost items and shows them as book cards in a RecyclerView.
 * createItem builds each model, createItemViewHolder inflates the card binding, and bindItem fills
 * the cover, price, title and author name, then sends a tap on the card to the book screen through
 * the navigator. The cover height and the price block are set again on every bind, because
 * recycled holders still carry the look of the last post they showed.
 */
package org.evvavan.app.android.ui.feed;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemBookFlexibleBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleBook;
import org.evvavan.app.android.ui.adapter.AdapterLoadable;

public class FeedBooks extends AdapterLoadable {

    public FeedBooks(InterfaceNavigator navigator, App app, RecyclerView recycler) {
        // A navigator is needed here: the card tap set in bindItem calls getNavigator().
        super(navigator, app, recycler, 3);
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBookFlexibleBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject json) {
        return new ModelPost(json);
    }

    /**
     * The cover wrapper height is (displayWidth - getPx(58)) / 3 * 3 / 2 in integer math. With a
     * 1080 px display and getPx(58) = 174, that is 906 / 3 = 302, then * 3 = 906, then / 2 = 453
     * px. The price block shows only when the post has a price and either isPurchase() is false or
     * isSelf() is true. The tap listener captures this row's model, so each rebind replaces it.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, ModelBase item, final int itemPosition) {

        // init view
        ViewHolder viewHolder = (ViewHolder) holder;

        // cast item to model
        ModelPost modelPost = (ModelPost) item;

        // cover container
        viewHolder.view.bookImageWrapper.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (getApp().getSettings().getDisplayWidth()-getApp().getSettings().getPx(58))/3*3/2
        ));

        // cover
        Picasso.get().load(modelPost.getAttachment().getImage().getS()).into(viewHolder.view.image);

        // price
        if(modelPost.getPrice().has() && (!modelPost.isPurchase() || modelPost.isSelf())) {

            // show prices
            viewHolder.view.priceView.setVisibility(View.VISIBLE);

            // if post has special price
            if(modelPost.getPriceSpecial().has()) {

                // With a special price, the regular price moves to priceOld and gets a
                // strike-through. The flag is ORed into the existing paint flags so other flags
                // stay set. The special price goes into priceCurrent in the attention colour.
                viewHolder.view.priceOld.setVisibility(View.VISIBLE);
                viewHolder.view.priceOld.setText(modelPost.getPrice().getFormatted());
                viewHolder.view.priceOld.setPaintFlags(viewHolder.view.priceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                viewHolder.view.priceCurrent.setText(modelPost.getPriceSpecial().getFormatted());
                viewHolder.view.priceCurrent.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_attention));

            // if post hasn't special price
            }else {

                // Without a special price, priceOld is hidden, so a strike-through left from an
                // earlier bind is never seen. The text colour is reset because a recycled holder
                // may still carry the attention colour.
                viewHolder.view.priceOld.setVisibility(View.GONE);
                viewHolder.view.priceCurrent.setText(modelPost.getPrice().getFormatted());
                viewHolder.view.priceCurrent.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary));

            }

            // hide prices
        }else {

            // Hiding the whole block covers two cases: a post with no price, and a purchased post
            // that isn't the user's own.
            viewHolder.view.priceView.setVisibility(View.GONE);

        }

        // title
        viewHolder.view.title.setText(modelPost.getTitle());

        // user name
        viewHolder.view.userFullname.setText(modelPost.getUser().getFullname());

        // open book
        viewHolder.view.rootView.setOnClickListener(v -> getNavigator().navigateBook(new NavigateBundleBook(modelPost).get()));

    }

    /**
     * Keeps the generated binding so bindItem can reach each child view directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ItemBookFlexibleBinding view;

        ViewHolder(ItemBookFlexibleBinding view) {
            super(view.getRoot());
            this.view = view;
        }

    }

}
