/*
 * Shows a list of conversations, one row per dialogue, each built from JSON by createItem and
 * filled in by bindItem. Loading and paging come from AdapterLoadable, which calls
 * createItemViewHolder, createItem and bindItem. Tapping a row clears its unread state and opens
 * the conversation. The menu button opens an action dialog, which can open the user's profile,
 * block or unblock the user, or ask to remove the dialogue. Block changes and removal go through
 * the social API, and each reports its outcome from the response callback.
 */
package org.evvavan.app.android.controller.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.api.response.ApiResponseGeneral;
import org.evvavan.app.android.controller.adapter.base.AdapterLoadable;
import org.evvavan.app.android.controller.fragment.FragmentDialogue;
import org.evvavan.app.android.controller.fragment.FragmentUser;
import org.evvavan.app.android.controller.widget.Dialog;
import org.evvavan.app.android.controller.widget.Progress;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemDialogBinding;
import org.evvavan.app.android.event.EventOnUser;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelDialog;
import org.evvavan.app.android.model.base.ModelBase;

public class AdapterDialogues extends AdapterLoadable {
    /**
     * The trailing 1 is passed unchanged to AdapterLoadable; the other arguments supply
     * navigation, app services and the list this adapter is attached to.
     */
    public AdapterDialogues (InterfaceNavigator navigator, App app, RecyclerView recyclerView) {super(navigator,app,recyclerView,1);}
    class ViewHolder extends RecyclerView.ViewHolder {
        public ItemDialogBinding view;
        ViewHolder (ItemDialogBinding itemsBinding) {
            super(itemsBinding.getRoot());
            this.view = itemsBinding;
        }
    }
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return  new ViewHolder(ItemDialogBinding.inflate(getApp().getInflater()));
    }
    @Override
    public ModelBase createItem (JSONObject itemJSON) {
        return new ModelDialog(itemJSON);
    }
    @Override
    public void bindItem (RecyclerView.ViewHolder holder, final ModelBase itemBase, int position) {
        // Both casts depend on this adapter's own factories: createItemViewHolder only returns
        // ViewHolder and createItem only returns ModelDialog.
        final ViewHolder itemHolder = (ViewHolder) holder;
        final ModelDialog itemModel = (ModelDialog) itemBase;

        // The partner's image from getPhoto().getS() is loaded asynchronously by Picasso into the
        // row's avatar.
        Picasso.get().load(itemModel.getUser().getPhoto().getS()).into(itemHolder.view.userPhoto);

        // Both branches set visibility so a recycled row never keeps the badge state of the user
        // it showed before.
        if (itemModel.getUser().isPRO()) {
            itemHolder.view.userPRO.setVisibility(View.VISIBLE);
        } else {
            itemHolder.view.userPRO.setVisibility(View.GONE);
        }

        itemHolder.view.userName.setText(itemModel.getUser().getFullname());
        itemHolder.view.lastMessageDate.setText(itemModel.getLastMessage().getDate());

        // If the last message was sent by the logged-in user, its text gets a prefix: the
        // R.string.general_you string plus ": ". Otherwise the text is shown as is.
        if (itemModel.getLastMessage().getFromUserID().equals(getApp().getLogin().getUser().getID())) {
            itemHolder.view.lastMessageText.setText(getApp().getContext().getString(R.string.general_you) + ": " + itemModel.getLastMessage().getText());
        } else {
            itemHolder.view.lastMessageText.setText(itemModel.getLastMessage().getText());
        }

        // Rows with unread messages get the secondary background colour and all others the primary
        // one. Both are read from theme attributes through the app settings.
        if (itemModel.isNewMessages()) {
            itemHolder.view.container.setBackgroundColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_bg_secondary));
        } else {
            itemHolder.view.container.setBackgroundColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_bg_primary));
        }

        //Listeners
        itemHolder.view.btnDialog.setOnClickListener((View view) -> {
            // The counter is reset before notifyItemChanged so that bindItem runs again on the
            // updated model and can repaint the background. Only after that does navigation open
            // the conversation.
            itemModel.resetNewMessagesCounter();
            notifyItemChanged(itemModel.getHolderPosition());
            getNavigator().navigate(FragmentDialogue.getBundle(itemModel.getUser()));
        });

        // The menu works on the same model object this row was bound with.
        itemHolder.view.btnMenu.setOnClickListener( (View view) -> {
            showDialogMenu(itemBase);
        });
    }

    /**
     * The block entry is chosen from the user's current isBlock flag, so the menu only ever offers
     * the opposite of the present state. Every action hides the dialog after starting its work.
     */
    public void showDialogMenu (ModelBase itemBase) {
        ModelDialog itemModel = (ModelDialog) itemBase;
        Dialog itemDialog = new Dialog(getApp());
        itemDialog.setTitle(itemModel.getUser().getFullname());

        itemDialog.addAction(getApp().getContext().getString(R.string.dialogues_open_user), 1, () -> {
            getNavigator().navigate(FragmentUser.getBundle(((ModelDialog) itemBase).getUser()));
            itemDialog.hide();
        });

        // The numeric second argument of addAction differs between the unblock entry and the block
        // entry. The value is passed through to Dialog unchanged.
        if (itemModel.getUser().isBlock()) {
            itemDialog.addAction(getApp().getContext().getString(R.string.general_ban_remove), 1, () -> {
                switchUserBlock(itemBase);
                itemDialog.hide();
            });
        } else {
            itemDialog.addAction(getApp().getContext().getString(R.string.general_ban_add), 2, () -> {
                switchUserBlock(itemBase);
                itemDialog.hide();
            });
        }

        itemDialog.addAction(getApp().getContext().getString(R.string.dialogues_remove_dialog), 2, () -> {
            showDialogRemove(itemBase);
            itemDialog.hide();
        });

        itemDialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), itemDialog::hide);
        itemDialog.show();
    }
    private void switchUserBlock (ModelBase itemBase) {
        final ModelDialog itemModel = (ModelDialog) itemBase;
        // The direction is decided again here from isBlock at the moment of the call. On failure
        // the API error is shown and nothing else happens. On success an EventOnUser carrying a
        // code and the user ID is posted, and a toast confirms. This method does not change the
        // model's flag itself.
        if (itemModel.getUser().isBlock()) {
            getApp().getApi().getResources().getSocial().userUnblock(itemModel.getUser().getID(), (ApiResponseGeneral unblockResponse) -> {
                if (!unblockResponse.isSuccess()) { getApp().showError(1, unblockResponse.getError()); return; }
                EventBus.getDefault().post(new EventOnUser(4, itemModel.getUser().getID()));
                Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.user_ban_remove_complete), Toast.LENGTH_SHORT).show();
            });
        } else {
            getApp().getApi().getResources().getSocial().userBlock(itemModel.getUser().getID(), (ApiResponseGeneral blockResponse) -> {
                if (!blockResponse.isSuccess()) { getApp().showError(1, blockResponse.getError()); return; }
                EventBus.getDefault().post(new EventOnUser(3, itemModel.getUser().getID()));
                Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.user_ban_add_complete), Toast.LENGTH_SHORT).show();
            });
        }
    }
    /**
     * Asks for confirmation before removing. The message adds the partner's full name and a
     * question mark to the localized text. Only the positive button calls removeDialog.
     */
    private void showDialogRemove (ModelBase itemBase) {
        ModelDialog itemModel = (ModelDialog) itemBase;
        Dialog itemDialog = new Dialog(getApp());
        itemDialog.setTitle(getApp().getContext().getString(R.string.dialogues_remove_dialog_progress_title));
        itemDialog.setMessage(getApp().getContext().getString(R.string.dialogues_remove_dialog_progress_message) +" "+ itemModel.getUser().getFullname() + "?");
        itemDialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel), itemDialog::hide);
        itemDialog.setPositiveButton(getApp().getContext().getString(R.string.general_remove),2, () -> {
            removeDialog(itemBase);
            itemDialog.hide();
        });
        itemDialog.show();
    }
    /**
     * A progress indicator stays visible while the removal request runs. The callback removes the
     * row at the position stored on the model, then hides the progress indicator.
     */
    private void removeDialog (ModelBase itemBase) {
        final ModelDialog itemModel = (ModelDialog) itemBase;
        Progress itemProgress = new Progress(getApp());
        itemProgress.show();

        getApp().getApi().getResources().getSocial().userDialogRemove(itemModel.getUser().getID(), (ApiResponseGeneral dialogResponse) -> {
            removeItem(itemModel.getHolderPosition());
            itemProgress.hide();
        });
    }
}
