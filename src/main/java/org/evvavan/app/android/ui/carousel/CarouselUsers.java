/*
 * Adapter for a list of users. createItem parses each JSON object into a ModelUser, and bindItem
 * shows the photo, a PRO badge and the full name. A tap on an item opens the user screen with a
 * bundle built from that user.
 */
package org.evvavan.app.android.ui.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemUserSmallBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelUser;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleUser;
import org.evvavan.app.android.ui.adapter.AdapterGeneral;

public class CarouselUsers extends AdapterGeneral {

    public CarouselUsers(InterfaceNavigator navigator, App app, RecyclerView rvCollection) {
        super(navigator, app, rvCollection);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemUserSmallBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject jsonObject) {
        // This is the only carousel here whose items are ModelUser rather than ModelPost, and
        // bindItem casts to match.
        return new ModelUser(jsonObject);
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, ModelBase model, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ModelUser modelUser = (ModelUser) model;

        // Picasso loads the photo from its getS() URL asynchronously.
        Picasso.get().load(modelUser.getPhoto().getS()).into(viewHolder.view.userPhoto);
        // Setting both states keeps a recycled holder from showing a badge left by a previous PRO
        // user.
        if (modelUser.isPRO()) {
            viewHolder.view.userPRO.setVisibility(View.VISIBLE);
        } else {
            viewHolder.view.userPRO.setVisibility(View.GONE);
        }
        viewHolder.view.userFullname.setText(modelUser.getFullname());

        // The listener is replaced on every bind, so it always refers to the user currently shown.
        viewHolder.view.rootView.setOnClickListener(v -> getNavigator().navigateUser(new NavigateBundleUser(modelUser).get()));
    }

    /**
     * Keeps the binding so bindItem can reach the photo, badge and name views directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ItemUserSmallBinding view;

        ViewHolder(ItemUserSmallBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }
}
