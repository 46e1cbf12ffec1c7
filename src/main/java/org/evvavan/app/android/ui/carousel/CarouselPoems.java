/*
 * Adapter for a list of poems, each parsed into a ModelPost and shown with ItemPoemSmallBinding.
 * bindItem fills in the title, the HTML text, the author's PRO badge, photo and name, and a tap
 * opens the posts screen with a bundle built from the poem. Unlike the blog carousel, it leaves
 * line spacing and text size as the layout defines them.
 */
package org.evvavan.app.android.ui.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemPoemSmallBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundlePosts;
import org.evvavan.app.android.ui.adapter.AdapterGeneral;

public class CarouselPoems extends AdapterGeneral {

    public CarouselPoems(InterfaceNavigator navigator, App app, RecyclerView rvCollection) {
        super(navigator, app, rvCollection);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemPoemSmallBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject jsonObject) {
        // bindItem's cast to ModelPost depends on items being built here.
        return new ModelPost(jsonObject);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, ModelBase model, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ModelPost modelPoem = (ModelPost) model;

        viewHolder.view.title.setText(modelPoem.getTitle());
        // Legacy-mode parsing turns the poem's HTML into styled text before the settings helper
        // processes the view.
        viewHolder.view.text.setText(HtmlCompat.fromHtml(modelPoem.getTextFix(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        getApp().getSettings().stripUnderlines(viewHolder.view.text);
        // Disabled so the text view does not act on input itself; taps go to the root listener.
        viewHolder.view.text.setEnabled(false);

        // Both branches are needed because holders are recycled; otherwise a PRO badge could
        // remain on a poem by a non-PRO author.
        if (modelPoem.getUser().isPRO()) {
            viewHolder.view.userPRO.setVisibility(View.VISIBLE);
        } else {
            viewHolder.view.userPRO.setVisibility(View.GONE);
        }
        Picasso.get().load(modelPoem.getUser().getPhoto().getS()).into(viewHolder.view.userPhoto);
        viewHolder.view.userFullname.setText(modelPoem.getUser().getFullname());

        // Set on each bind so the listener captures the poem now in this holder.
        viewHolder.view.rootView.setOnClickListener(v -> getNavigator().navigatePosts(new NavigateBundlePosts(modelPoem).get()));
    }

    /**
     * Keeps the binding for direct view access in bindItem.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ItemPoemSmallBinding view;

        ViewHolder(ItemPoemSmallBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }
}
