/*
 * Shows post previews in a carousel backed by AdapterGeneral. createItem turns each JSON row into
 * a ModelPost, and bindItem fills the inflated ItemBlogBinding with the title, HTML body, author
 * photo, author name and badges, then opens the feed screen for that post on tap.
 */
package org.evvavan.app.android.controller.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.controller.adapter.base.AdapterGeneral;
import org.evvavan.app.android.controller.fragment.FragmentFeed;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemBlogBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ModelBase;

public class CarouselBlogs extends AdapterGeneral {
    class ViewHolder extends RecyclerView.ViewHolder {
        public ItemBlogBinding view;
        ViewHolder(ItemBlogBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }

    public CarouselBlogs(InterfaceNavigator navigator, App app, RecyclerView rv) {
        super(navigator, app, rv);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup p, int vt) {
        return new ViewHolder(ItemBlogBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject j) {
        return new ModelPost(j);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder h, ModelBase b, int p) {
        ViewHolder holder = (ViewHolder) h;
        ModelPost post = (ModelPost) b;

        holder.view.title.setText(post.getTitle());
        // The body text is parsed as HTML in legacy mode, and stripUnderlines is then applied to
        // the text view that shows it.
        holder.view.text.setText(HtmlCompat.fromHtml(post.getTextFix(), HtmlCompat.FROM_HTML_MODE_LEGACY));

        getApp().getSettings().stripUnderlines(holder.view.text);

        holder.view.text.setEnabled(false);

        // Badges are set in both branches because holders are recycled between posts.
        if (post.getUser().isPRO()) {
            holder.view.userPRO.setVisibility(View.VISIBLE);
        } else {
            holder.view.userPRO.setVisibility(View.GONE);
        }

        // Loads the author's photo in its getS size.
        Picasso.get().load(post.getUser().getPhoto().getS()).into(holder.view.userPhoto);

        holder.view.userFullname.setText(post.getUser().getFullname());

        if (post.isBoosted()) {
            holder.view.markBoosted.setVisibility(View.VISIBLE);
        } else {
            holder.view.markBoosted.setVisibility(View.GONE);
        }

        // Each bind installs a fresh listener that captures the current post, replacing any left
        // on a recycled row.
        holder.view.rootView.setOnClickListener(v -> getNavigator().navigate(FragmentFeed.getBundle(post)));
    }
}
