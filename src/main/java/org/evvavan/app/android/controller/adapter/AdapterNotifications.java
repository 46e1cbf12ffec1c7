/*
 * Shows the user's notifications in a loadable list: who acted, when, a localized HTML label and,
 * for some event types, a comment. Items are built from JSON and bound by AdapterLoadable's hooks.
 * Taps on the avatar or name open the user's profile. Links in the comment go to the navigator's
 * generic link handler. Links in the label are parsed into a service name and routed to a feed,
 * book or reader screen.
 */
package org.evvavan.app.android.controller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.controller.adapter.base.AdapterLoadable;
import org.evvavan.app.android.controller.fragment.FragmentBook;
import org.evvavan.app.android.controller.fragment.FragmentFeed;
import org.evvavan.app.android.controller.fragment.FragmentUser;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemNotificationBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelNotification;
import org.evvavan.app.android.model.ModelURL;
import org.evvavan.app.android.model.base.ModelBase;

public class AdapterNotifications extends AdapterLoadable {
    public AdapterNotifications(InterfaceNavigator navigator, App app, RecyclerView recyclerView) {
        super(navigator, app, recyclerView, 1);
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        public ItemNotificationBinding view;
        ViewHolder (ItemNotificationBinding itemsBinding) {
            super(itemsBinding.getRoot());
            this.view = itemsBinding;
        }
    }
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToParent false, so the RecyclerView
        // takes the row's layout params from its XML and attaches the row itself.
        return  new ViewHolder(ItemNotificationBinding.inflate(getApp().getInflater(), parent, false));
    }

    @Override
    public ModelBase createItem(JSONObject itemJSON) {
        return new ModelNotification(itemJSON);
    }

    @Override
    public void bindItem (RecyclerView.ViewHolder holder, final ModelBase itemBase, int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;
        final ModelNotification itemModel = (ModelNotification) itemBase;

        if (itemModel.getUser().isPRO()) {
            itemHolder.view.userPRO.setVisibility(View.VISIBLE);
        } else {
            itemHolder.view.userPRO.setVisibility(View.GONE);
        }

        Picasso.get().load(itemModel.getUser().getPhoto().getS()).into(itemHolder.view.userPhoto);
        itemHolder.view.userFullname.setText(itemModel.getUser().getFullname());
        itemHolder.view.date.setText(itemModel.getDate());
        // The label HTML comes from the model and depends on the app. Underlines are stripped
        // after the text is set, because the link spans only exist once the HTML has been parsed.
        itemHolder.view.label.setText(HtmlCompat.fromHtml(itemModel.getLabel(getApp()), HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Event ID "7" uses the attention accent colour, and every other ID uses the primary text
        // colour.
        if (itemModel.getEventID().equals("7")) {
            itemHolder.view.label.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_accent_attention));
        } else {
            itemHolder.view.label.setTextColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_text_primary_light));
        }
        getApp().getSettings().stripUnderlines(itemHolder.view.label);

        // Only event IDs "3" and "4" show the comment, so getComment is only read for those
        // events. Every other row hides the comment view.
        if ((itemModel.getEventID().equals("3")) || (itemModel.getEventID().equals("4"))) {
            itemHolder.view.comment.setVisibility(View.VISIBLE);
            itemHolder.view.comment.setText(HtmlCompat.fromHtml(itemModel.getComment().getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            getApp().getSettings().stripUnderlines(itemHolder.view.comment);
            // A new movement method is set on each bind. Comment links are passed to navigateLink,
            // and returning true stops the default link handling.
            itemHolder.view.comment.setMovementMethod(BetterLinkMovementMethod.newInstance().setOnLinkClickListener((TextView textView, String url) -> {
                getNavigator().navigateLink(url);
                return true;
            }));
        } else {
            itemHolder.view.comment.setVisibility(View.GONE);
        }

        itemHolder.view.userPhoto.setOnClickListener((View view) -> {
            getNavigator().navigate(FragmentUser.getBundle(itemModel.getUser()));
        });
        itemHolder.view.userFullname.setOnClickListener((View view) -> {
            getNavigator().navigate(FragmentUser.getBundle(itemModel.getUser()));
        });


        // Only the URL's service decides the target screen. The tokens come from the
        // notification's own post and chapter, not from the URL. Any other service does nothing,
        // but the click is still consumed.
        itemHolder.view.label.setMovementMethod(BetterLinkMovementMethod.newInstance().setOnLinkClickListener((TextView textView, String url) -> {
            ModelURL urlModel = new ModelURL(url);

            switch (urlModel.getService()) {
                case "post":
                    getNavigator().navigate(FragmentFeed.getBundle(itemModel.getPost().getToken()));
                    break;
                case "book":
                    getNavigator().navigate(FragmentBook.getBundle(itemModel.getPost().getToken()));
                    break;
                case "reader":
                    // The reader case passes the chapter token as well, opening the book at that
                    // chapter.
                    getNavigator().navigate(FragmentBook.getBundle(itemModel.getPost().getToken(),itemModel.getChapter().getToken()));
                    break;
            }
            return true;
        }));
    }
}
