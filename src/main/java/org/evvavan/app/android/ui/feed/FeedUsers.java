/*
 * Turns each JSON object from a loadable list into a user model and binds it onto a user card in a
 * RecyclerView. Binding sizes the photo box from the display width, sets the photo, PRO badge,
 * name, handle and a publications and followers line, and makes the whole card open that user's
 * screen.
 */
package org.evvavan.app.android.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemUserFlexibleBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelUser;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleUser;
import org.evvavan.app.android.ui.adapter.AdapterLoadable;

public class FeedUsers extends AdapterLoadable {

    public FeedUsers(InterfaceNavigator navigator, App app, RecyclerView recyclerView) {
        // AdapterLoadable holds the list and loading; this class only provides the holder, the
        // model and the binding.
        super(navigator, app, recyclerView, 2);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(ItemUserFlexibleBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject object) {
        return new ModelUser(object);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, ModelBase item, int position) {
        ViewHolder h = (ViewHolder) holder;
        ModelUser modelUser = (ModelUser) item;

        // The photo box height is half of the display width minus getPx(32 + 12); e.g. if
        // getPx(44) returns 132 on a 1080-pixel-wide display, the height is (1080 - 132) / 2 =
        // 474.
        h.view.userPhotoWrapper.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (getApp().getSettings().getDisplayWidth() - getApp().getSettings().getPx(32 + 12)) / 2
        ));

        Picasso.get().load(modelUser.getPhoto().getM()).into(h.view.userPhoto);

        // The photo gets 25 of padding on each side only when its medium URL equals this one fixed
        // address; any other photo has its padding reset to zero, since holders are reused.
        if (modelUser.getPhoto().getM().equals("https://static.site.example/i/default/camera.png")) {
            h.view.userPhoto.setPadding(
                getApp().getSettings().getPx(25),
                getApp().getSettings().getPx(25),
                getApp().getSettings().getPx(25),
                getApp().getSettings().getPx(25)
            );
        } else {
            h.view.userPhoto.setPadding(0, 0, 0, 0);
        }

        if (modelUser.isPRO()) {
            h.view.userPRO.setVisibility(View.VISIBLE);
        } else {
            h.view.userPRO.setVisibility(View.GONE);
        }

        h.view.userFullname.setText(modelUser.getFullname());
        h.view.userUsername.setText("@" + modelUser.getUsername());
        // Builds a line of the form "<publications label>: N • <followers label>: M" from
        // localized short labels and a bullet character.
        h.view.userLabel.setText(
            getApp().getContext().getString(R.string.user_publications_short) + ": " +
            modelUser.getPublications() + " \u2022 " +
            getApp().getContext().getString(R.string.user_followers_short) + ": " + modelUser.getSubscribers()
        );

        h.view.rootView.setOnClickListener(v -> {
            getNavigator().navigateUser(new NavigateBundleUser(modelUser).get());
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ItemUserFlexibleBinding view;

        ViewHolder(ItemUserFlexibleBinding item) {
            super(item.getRoot());
            view = item;
        }
    }
}
