/*
 * Adapter for a list of blog posts built on AdapterGeneral. createItem turns each JSON object into
 * a ModelPost, createItemViewHolder inflates an ItemBlogSmallBinding, and bindItem fills that
 * binding from the post and its author. A tap on an item's root view opens the posts screen with a
 * bundle built from that post.
 */
package org.evvavan.app.android.ui.carousel;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemBlogSmallBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelPost;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundlePosts;
import org.evvavan.app.android.ui.adapter.AdapterGeneral;

public class CarouselBlogs extends AdapterGeneral {

    public CarouselBlogs(InterfaceNavigator navigator, App app, RecyclerView rvCollection) {
        super(navigator, app, rvCollection);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBlogSmallBinding.inflate(getApp().getInflater()));
    }

    /**
     * bindItem casts each model straight back to ModelPost, so its cast holds for items built
     * here.
     */
    @Override
    public ModelBase createItem(JSONObject jsonObject) {
        return new ModelPost(jsonObject);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, ModelBase model, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ModelPost modelBlog = (ModelPost) model;

        viewHolder.view.title.setText(modelBlog.getTitle());
        // The post text is HTML. Legacy mode parses it into styled text before the settings helper
        // processes that text view.
        viewHolder.view.text.setText(HtmlCompat.fromHtml(modelBlog.getTextFix(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        getApp().getSettings().stripUnderlines(viewHolder.view.text);
        // The text view is disabled so it does not act on input itself; taps on the card are
        // handled by the root view's listener.
        viewHolder.view.text.setEnabled(false);
        // This adds 2 px of extra spacing and multiplies each line's height by 1.2.
        viewHolder.view.text.setLineSpacing(2, 1.2f);
        // getDimension already returns pixels, so the unit must be PX; the default SP unit would
        // scale the size a second time.
        viewHolder.view.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getApp().getContext().getResources().getDimension(R.dimen.fontSizeDefault));

        // Both branches set the visibility because holders are recycled. Without the GONE branch,
        // a badge shown for a PRO author would stay visible on the next post bound to the same
        // holder.
        if (modelBlog.getUser().isPRO()) {
            viewHolder.view.userPRO.setVisibility(View.VISIBLE);
        } else {
            viewHolder.view.userPRO.setVisibility(View.GONE);
        }
        // Picasso loads the URL from the author's photo getS() into the avatar asynchronously.
        Picasso.get().load(modelBlog.getUser().getPhoto().getS()).into(viewHolder.view.userPhoto);
        viewHolder.view.userFullname.setText(modelBlog.getUser().getFullname());

        // The listener is replaced on every bind, so it always captures the post this holder
        // currently shows.
        viewHolder.view.rootView.setOnClickListener(v -> getNavigator().navigatePosts(new NavigateBundlePosts(modelBlog).get()));
    }

    /**
     * Keeps the inflated binding so bindItem can reach its views directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ItemBlogSmallBinding view;

        ViewHolder(ItemBlogSmallBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }
}
