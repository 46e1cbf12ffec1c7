/*
 * Renders notification rows showing the acting user, a date, an HTML label and, for comment and
 * reply events, the comment text. It supplies AdapterLoadable's hooks: createItem turns each JSON
 * object into a ModelNotification, and bindItem fills a row from it, casting the holder and the
 * item back to this class's types. Taps on the photo, the name and links inside the label or
 * comment are routed through the navigator given to the constructor.
 */
package org.evvavan.app.android.ui.feed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemNotificationBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelNotification;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.model.general.ModelGeneralURL;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleBook;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundlePosts;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleUser;
import org.evvavan.app.android.ui.adapter.AdapterLoadable;

public class FeedNotifications extends AdapterLoadable {

    // view holder
    class ViewHolder extends RecyclerView.ViewHolder {
        public ItemNotificationBinding view;
        ViewHolder(ItemNotificationBinding view) {
            super(view.getRoot());
            this.view = view;
        }
    }

    // constructor
    public FeedNotifications(InterfaceNavigator navigator, App app, RecyclerView recyclerView) {
        super(navigator, app, recyclerView, 1);
    }

    // implement methods
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemNotificationBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject item) {
        return new ModelNotification(item);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, ModelBase item, int position) {
        ViewHolder v = (ViewHolder) holder;
        ModelNotification modelNotification = (ModelNotification)item;

        // Both branches set visibility because a recycled row keeps the previous item's state.
        if (modelNotification.getUser().isPRO())
            v.view.userPRO.setVisibility(View.VISIBLE);
        else
            v.view.userPRO.setVisibility(View.GONE);

        Picasso.get().load(modelNotification.getUser().getPhoto().getS()).into(v.view.userPhoto);

        v.view.userFullname.setText(modelNotification.getUser().getFullname());
        v.view.date.setText(modelNotification.getDate());

        // set label
        v.view.label.setText(HtmlCompat.fromHtml(modelNotification.getLabel(getApp()), HtmlCompat.FROM_HTML_MODE_LEGACY));getApp().getSettings().stripUnderlines(v.view.label);

        // comment
        if (modelNotification.getEventID().equals(ModelNotification.EVENT_COMMENT) || modelNotification.getEventID().equals(ModelNotification.EVENT_REPLY)) {
            v.view.comment.setVisibility(View.VISIBLE);
            v.view.comment.setText(HtmlCompat.fromHtml(modelNotification.getComment().getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            getApp().getSettings().stripUnderlines(v.view.comment);

            // Comment links go to navigateLink; returning true marks the click as handled, so the
            // default link handling is skipped.
            v.view.comment.setMovementMethod(BetterLinkMovementMethod.newInstance().setOnLinkClickListener((textView, url) -> {
                getNavigator().navigateLink(url);
                return true;
            }));
        }
        else {
            v.view.comment.setVisibility(View.GONE);
        }

        // user navigation
        v.view.userPhoto.setOnClickListener(view -> getNavigator().navigateUser(new NavigateBundleUser(modelNotification.getUser()).get()));
        v.view.userFullname.setOnClickListener(view -> getNavigator().navigateUser(new NavigateBundleUser(modelNotification.getUser()).get()));

        // label navigation
        v.view.label.setMovementMethod(BetterLinkMovementMethod.newInstance().setOnLinkClickListener((textView, url) -> {
            // The tapped URL is used only for its service; the target always comes from the
            // notification's post token, plus its chapter token for reader, not from the URL.
            ModelGeneralURL modelGeneralURL = new ModelGeneralURL(url);
            switch (modelGeneralURL.getService()) {
                case "post":
                    getNavigator().navigatePosts(new NavigateBundlePosts(modelNotification.getPost().getToken()).get());
                    break;
                case "book":
                    getNavigator().navigateBook(new NavigateBundleBook(modelNotification.getPost().getToken()).get());
                    break;
                case "reader":
                    // navigate to chapter
                    getNavigator().navigateBook(new NavigateBundleBook(modelNotification.getPost().getToken(), modelNotification.getChapter().getToken()).get());
                    break;
            }

            // Services other than the three cases open nothing, yet the click is still consumed.
            return true;

        }));

    }
}
