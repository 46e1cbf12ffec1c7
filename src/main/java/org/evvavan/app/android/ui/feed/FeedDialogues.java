/*
 * Lists conversations with their last message, highlights those with unread messages, and offers a
 * menu for each one. bindItem fills each row and wires two buttons: the row opens the
 * conversation, and the menu button opens showDialogMenu. The menu links to the other user's
 * profile, a ban toggle through switchUserBlock, and removal through showDialogRemove.
 * showDialogRemove asks for confirmation, then removeDialog calls the API and drops the row when
 * it answers.
 */
package org.evvavan.app.android.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONObject;
import org.evvavan.app.android.R;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemDialogBinding;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.ModelDialog;
import org.evvavan.app.android.model.base.ModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleDialog;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleUser;
import org.evvavan.app.android.ui.adapter.AdapterLoadable;
import org.evvavan.app.android.ui.widget.Dialog;
import org.evvavan.app.android.ui.widget.Progress;

public class FeedDialogues extends AdapterLoadable {


    public FeedDialogues(InterfaceNavigator navigator, App app, RecyclerView recycler) {
        super(navigator, app, recycler, 1);
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemDialogBinding.inflate(getApp().getInflater()));
    }

    @Override
    public ModelBase createItem(JSONObject json) {
        return new ModelDialog(json);
    }

    /**
     * Opening a conversation first resets its unread counter. It then calls notifyItemChanged at
     * the model's holder position, so the row rebinds with the plain background, and only then
     * navigates. Both tap handlers capture this row's model, so each rebind replaces them.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, ModelBase item, final int itemPosition) {

        // init view
        ViewHolder viewHolder = (ViewHolder) holder;

        // cast item to model
        ModelDialog modelDialog = (ModelDialog) item;

        // user photo
        Picasso.get().load(modelDialog.getUser().getPhoto().getS()).into(viewHolder.view.userPhoto);

        // is user PRO
        if(modelDialog.getUser().isPRO()) {
            viewHolder.view.userPRO.setVisibility(View.VISIBLE);
        }else{
            viewHolder.view.userPRO.setVisibility(View.GONE);
        }

        // user name
        viewHolder.view.userName.setText(modelDialog.getUser().getFullname());

        // last message date
        viewHolder.view.lastMessageDate.setText(modelDialog.getLastMessage().getDate());

        // last message text
        if(modelDialog.getLastMessage().getFromUserID().equals(getApp().getLogin().getUser().getID())) {
            // When the last message came from the logged-in user, matched by comparing ID strings
            // with equals, the text gets the general_you string and ": " in front.
            viewHolder.view.lastMessageText.setText(getApp().getContext().getString(R.string.general_you) + ": " + modelDialog.getLastMessage().getText());
        }else{
            viewHolder.view.lastMessageText.setText(modelDialog.getLastMessage().getText());
        }

        // new messages
        if(modelDialog.isNewMessages()) {
            // Unread conversations get the secondary background. Both branches set a colour so a
            // reused row doesn't keep the previous highlight.
            viewHolder.view.container.setBackgroundColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_bg_secondary));
        }else {
            viewHolder.view.container.setBackgroundColor(getApp().getSettings().getAttributeColor(R.attr.nb_color_bg_primary));
        }

        // open dialog
        viewHolder.view.btnDialog.setOnClickListener(view -> { modelDialog.resetNewMessagesCounter(); notifyItemChanged(modelDialog.getHolderPosition()); getNavigator().navigateDialog(new NavigateBundleDialog(modelDialog.getUser()).get()); });

        // menu
        viewHolder.view.btnMenu.setOnClickListener(view -> showDialogMenu(item));

    }

    /**
     * The ban action's label and style come from isBan() when the menu is built: removing a ban is
     * a default action, adding one is destructive. Each action hides the menu after running its
     * step.
     */
    public void showDialogMenu(ModelBase item) {

        // convert item
        final ModelDialog modelDialog = (ModelDialog) item;

        // add new dialog
        Dialog dialogMenu = new Dialog(getApp());
        dialogMenu.setTitle(modelDialog.getUser().getFullname());
        dialogMenu.addAction(getApp().getContext().getString(R.string.dialogues_open_user),Dialog.DEFAULT, () -> { getNavigator().navigateUser(new NavigateBundleUser(modelDialog.getUser()).get()); dialogMenu.hide(); });
        if(modelDialog.getUser().isBan()) {
            dialogMenu.addAction(getApp().getContext().getString(R.string.general_ban_remove),Dialog.DEFAULT, () -> { switchUserBlock(item); dialogMenu.hide(); });
        }else{
            dialogMenu.addAction(getApp().getContext().getString(R.string.general_ban_add),Dialog.DESTRUCTIVE, () -> { switchUserBlock(item); dialogMenu.hide(); });
        }
        dialogMenu.addAction(getApp().getContext().getString(R.string.dialogues_remove_dialog),Dialog.DESTRUCTIVE, () -> { showDialogRemove(item); dialogMenu.hide(); });
        dialogMenu.setNegativeButton(getApp().getContext().getString(R.string.general_cancel),() -> dialogMenu.hide());
        dialogMenu.show();

    }


    /**
     * Sends the opposite of the current ban state and shows the toast at once, without waiting for
     * a reply; a failed reply takes the new state back and shows its error. The local user model
     * is not changed here, so the menu keeps its label until the data is loaded again.
     */
    private void switchUserBlock(ModelBase item) {

        // convert item
        final ModelDialog modelDialog = (ModelDialog) item;

        // is user ban
        if(modelDialog.getUser().isBan()) {

            // remove ban
            getApp().getApiResourceSocial().userBan(modelDialog.getUser().getID(),false);

            // show message
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.user_ban_remove_complete), Toast.LENGTH_SHORT).show();

            // user isn't ban
        }else {

            // add ban
            getApp().getApiResourceSocial().userBan(modelDialog.getUser().getID(),true);

            // show message
            Toast.makeText(getApp().getContext(), getApp().getContext().getString(R.string.user_ban_add_complete), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The message is the stored prompt, a space, the user's full name and a question mark. Only
     * the positive button calls removeDialog.
     */
    private void showDialogRemove(ModelBase item) {

        // convert item
        final ModelDialog modelDialog = (ModelDialog) item;

        // init dialog
        Dialog dialog = new Dialog(getApp());
        dialog.setTitle(getApp().getContext().getString(R.string.dialogues_remove_dialog_progress_title));
        dialog.setMessage(getApp().getContext().getString(R.string.dialogues_remove_dialog_progress_message) + " " +  modelDialog.getUser().getFullname() + "?");
        dialog.setNegativeButton(getApp().getContext().getString(R.string.general_cancel),() -> dialog.hide());
        dialog.setPositiveButton(getApp().getContext().getString(R.string.general_remove),Dialog.DESTRUCTIVE,() -> { removeDialog(item); dialog.hide(); });
        dialog.show();

    }

    /**
     * getHolderPosition() is read inside the callback, when the API answers, not when the request
     * goes out. The progress stays up until that answer arrives.
     */
    private void removeDialog(ModelBase item) {

        // convert item
        final ModelDialog modelDialog = (ModelDialog) item;

        // init progress
        Progress progress = new Progress(getApp());
        progress.show();

        // remove dialog
        getApp().getApiResourceSocial().userDialogRemove(modelDialog.getUser().getID(),(object) -> {
            removeItem(modelDialog.getHolderPosition());
            progress.hide();
        });

    }


    /**
     * Keeps the generated binding so bindItem can reach each child view directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ItemDialogBinding view;

        ViewHolder(ItemDialogBinding view) {
            super(view.getRoot());
            this.view = view;
        }

    }

}
