/*
 * Shows users in a carousel on top of AdapterGeneral. createItem turns each JSON row into a
 * ModelUser, and bindItem fills an ItemUserBinding with the photo, the boosted and PRO badges and
 * separate first and last names, then opens that user's profile on tap.
 */
package org.evvavan.app.android.controller.carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.controller.adapter.base.AdapterGeneral;
import org.evvavan.app.android.controller.fragment.FragmentUser;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemUserBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelUser;
import org.evvavan.app.android.model.base.ModelBase;

public class CarouselUsers extends AdapterGeneral {
    class ViewHolder extends RecyclerView.ViewHolder {
        public ItemUserBinding view;
        ViewHolder(ItemUserBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }

    public CarouselUsers(InterfaceNavigator navigator, App app, RecyclerView rv) {
        super(navigator, app, rv);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup p, int vt) {
        return new ViewHolder(ItemUserBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject j) {
        return new ModelUser(j);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder h, ModelBase b, int p) {
        ViewHolder holder = (ViewHolder) h;
        ModelUser user = (ModelUser) b;

        // Loads the user's photo in its getS size.
        Picasso.get().load(user.getPhoto().getS()).into(holder.view.userPhoto);

        // Both badges are set in each branch so a recycled holder drops the previous user's state.
        if (user.isBoosted()) {
            holder.view.markBoosted.setVisibility(View.VISIBLE);
        } else {
            holder.view.markBoosted.setVisibility(View.GONE);
        }

        if (user.isPRO()) {
            holder.view.userPRO.setVisibility(View.VISIBLE);
        } else {
            holder.view.userPRO.setVisibility(View.GONE);
        }

        holder.view.userFirstname.setText(user.getFirstname());
        holder.view.userLastname.setText(user.getLastname());

        // Unlike the flexible user list, every entry here, including the viewer's own, gets a tap
        // action that opens the profile.
        holder.view.rootView.setOnClickListener(v -> getNavigator().navigate(FragmentUser.getBundle(user)));
    }
}
