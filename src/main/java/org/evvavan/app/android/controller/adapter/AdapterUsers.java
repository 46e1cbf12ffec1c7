/*
 * Shows user profiles in a two-column grid that loads more results as the user scrolls. It is
 * built on AdapterLoadable, which owns the list, the page counter and the scroll-driven loading.
 * createItem turns each JSON row into a ModelUser, and bindItem fills an inflated
 * ItemUserFlexibleBinding with the photo, badges, names and counts, then sets a tap to open that
 * user's profile.
 */
package org.evvavan.app.android.controller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.adapter.base.AdapterLoadable;
import org.evvavan.app.android.controller.fragment.FragmentUser;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemUserFlexibleBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelUser;
import org.evvavan.app.android.model.base.ModelBase;

public class AdapterUsers extends AdapterLoadable {
    class ViewHolder extends RecyclerView.ViewHolder {
        public ItemUserFlexibleBinding view;
        ViewHolder(ItemUserFlexibleBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }
    public AdapterUsers(InterfaceNavigator navigator, App app, RecyclerView rv) {
        // Passes 2 as the column count, so the base builds a two-column GridLayoutManager.
        super(navigator, app, rv, 2);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup p, int vt) {
        return new ViewHolder(ItemUserFlexibleBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject j) {
        return new ModelUser(j);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder h, ModelBase b, int p) {
        ViewHolder holder = (ViewHolder) h;
        ModelUser user = (ModelUser) b;

        // Sets the photo frame height from the display width so it follows the two-column grid;
        // for example a display width of 1080 and getPx(44) of 132 give (1080 - 132) / 2 = 474 px,
        // with integer division dropping any remainder.
        holder.view.userPhotoWrapper.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (getApp().getSettings().getDisplayWidth() - getApp().getSettings().getPx(44)) / 2
        ));

        Picasso.get().load(user.getPhoto().getM()).into(holder.view.userPhoto);

        // The default placeholder photo gets inner padding
        if (user.getPhoto().getM().equals("https://cdn.example/i/default/camera.png")) {
            holder.view.userPhoto.setPadding(
                    getApp().getSettings().getPx(25),
                    getApp().getSettings().getPx(25),
                    getApp().getSettings().getPx(25),
                    getApp().getSettings().getPx(25)
            );
        } else {
            // Holders are recycled, so padding left over from a placeholder row must be cleared
            // when a real photo is bound.
            holder.view.userPhoto.setPadding(0, 0, 0, 0);
        }

        // Both badges are set in each branch because a reused holder may still show a badge from
        // the user it showed before.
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

        holder.view.userFullname.setText(user.getFullname());
        holder.view.userUsername.setText("@" + user.getUsername());
        // Builds one line with the publication and follower counts, each after its short localized
        // label and separated by a mark.
        holder.view.userLabel.setText(
                getApp().getContext().getString(R.string.user_publications_short)
                        + ": "
                        + user.getPublications()
                        + " \u2022"
                        + " "
                        + getApp().getContext().getString(R.string.user_followers_short)
                        + ": "
                        + user.getSubscribers()
        );

        // The viewer's own entry gets no tap action; setting a null listener also removes one that
        // a recycled holder may carry from another user.
        if (!user.isMe(getApp())) {
            holder.view.rootView.setOnClickListener(v -> getNavigator().navigate(FragmentUser.getBundle(user)));
        } else {
            holder.view.rootView.setOnClickListener(null);
        }
    }
}
