/*
 * Shows a private conversation with one user, passed in the navigation bundle, and sends new
 * messages to that user. create sets up the toolbar, a FeedMessages adapter that lays out each
 * message by its sender, and the send button with its length checks. resume and pause switch three
 * things together: the cached active dialog user ID, the adapter's message updates and a repeating
 * status poll. updateUserActive reschedules itself on a Handler while isUpdateUserActive is true.
 * Each request carries a time-based ID, so only the newest answer changes the online dot and the
 * status text.
 */
package org.evvavan.app.android.ui.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.squareup.picasso.Picasso;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONException;
import org.evvavan.app.android.R;
import org.evvavan.app.android.api.API;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.core.Config;
import org.evvavan.app.android.databinding.FragmentDialogBinding;
import org.evvavan.app.android.model.ModelStatus;
import org.evvavan.app.android.model.ModelUser;
import org.evvavan.app.android.model.base.ListOfModelBase;
import org.evvavan.app.android.model.navigate.bundle.NavigateBundleUser;
import org.evvavan.app.android.ui.feed.FeedMessages;
import org.evvavan.app.android.ui.fragment.base.FragmentBase;

public class FragmentDialog extends FragmentBase {

    private FragmentDialogBinding view;
    private ModelUser user;
    private FeedMessages adapterMessages;
    /**
     * Seconds-since-epoch ID of the newest status request. Responses carrying any other ID are
     * ignored.
     */
    private long userActiveRequestID = 0;
    /**
     * Gate on rescheduling. updateUserActive posts its next run only while this is true.
     */
    private boolean isUpdateUserActive = true;
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that creates the
     * fragment, and polls run there.
     */
    private final Handler userActiveHandler = new Handler();
    /**
     * Kept as one instance so that removeCallbacks in pause cancels the exact runnable that was
     * posted.
     */
    private final Runnable userActiveRunnable = this::updateUserActive;

    @Override
    public View view(LayoutInflater inflater, ViewGroup viewGroup) {
        view = FragmentDialogBinding.inflate(inflater, viewGroup, false);
        return view.getRoot();
    }

    @Override
    public ListOfModelBase models() {
        ListOfModelBase models = new ListOfModelBase();
        // Before create, user is null and the list is empty.
        if(user != null)
            models.addItem(user);
        return models;
    }

    @Override
    public void pause() {
        // "0" replaces the user ID that resume stored, so no dialogue is marked as open.
        getApp().getCache().set("active_dialog_user_id", "0");
        getActivityMain().showBottomBar();
        // Message updates and status polling stop while the screen is paused and restart in resume.
        isUpdateUserActive = false;
        userActiveHandler.removeCallbacks(userActiveRunnable);
        pauseUpdates();
    }
    @Override
    public void resume() {
        // Push shows no notification for the user whose dialogue is open.
        getApp().getCache().set("active_dialog_user_id", user.getID());
        getActivityMain().hideBottomBar();
        isUpdateUserActive = true;
        // Runs one poll at once. That poll then keeps the chain going through the handler.
        updateUserActive();
        resumeUpdates();
    }

    @Override
    public void create() {

        // The conversation partner is rebuilt from the string stored under "nb__user" in the
        // navigation bundle.
        user = new ModelUser(getNavigateBundle().getString("nb__user"));

        view.toolbarBack.setOnClickListener(v -> navigateBack());

        Picasso.get().load(user.getPhoto().getS()).into(view.toolbarUserPhoto);
        view.toolbarUserFullname.setText(user.getFullname());
        // Both the photo and the name area open the same user's profile.
        view.toolbarUserPhoto.setOnClickListener(v -> navigateUser(new NavigateBundleUser(user).get()));
        view.toolbarUser.setOnClickListener(v -> navigateUser(new NavigateBundleUser(user).get()));

        adapterMessages = new FeedMessages(getApp(), view.messagesRecyclerView) {

            @Override
            public void onStartLoadItems() {
                view.progress.setVisibility(View.VISIBLE);
            }
            @Override
            public void onEndLoadItems() {
                view.progress.setVisibility(View.GONE);
            }
            @Override
            public void onBindViewHolder(FeedMessages.ViewHolder holder, int position) {

                // Messages whose sender ID equals the logged-in user's ID are aligned right on the
                // secondary background. All others go left on a bordered background.
                if(getItems().get(position).getFromUserID().equals(getApp().getLogin().getUser().getID())) {

                    holder.view.container.setGravity(Gravity.RIGHT);
                    holder.view.messageWrapper.setGravity(Gravity.RIGHT);
                    holder.view.messageWrapper.setBackground(getResources().getDrawable(R.drawable.bg__rd__bg_secondary, getApp().getActivity().getTheme()));

                } else {

                    holder.view.container.setGravity(Gravity.LEFT);
                    holder.view.messageWrapper.setGravity(Gravity.LEFT);
                    holder.view.messageWrapper.setBackground(getResources().getDrawable(R.drawable.bg__rd__bg__border, getApp().getActivity().getTheme()));

                }

                holder.view.date.setText(getItems().get(position).getDate());
                // Message HTML is rendered in legacy mode and link underlines are stripped. Taps
                // on links go to navigateLink, and returning true marks the tap as handled.
                holder.view.text.setText(HtmlCompat.fromHtml(getItems().get(position).getHTML(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                getApp().getSettings().stripUnderlines(holder.view.text);
                holder.view.text.setMovementMethod(
                        BetterLinkMovementMethod.newInstance()
                                .setOnLinkClickListener((textView, url) -> {
                                    navigateLink(url);
                                    return true;
                                })
                );

                // The seen marker is hidden for every message bound here.
                holder.view.seen.setVisibility(View.GONE);

            }
        };
        view.messagesRecyclerView.setAdapter(adapterMessages);

        adapterMessages.setUserID(user.getID());
        adapterMessages.loadItems();

        view.fieldMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                if(String.valueOf(view.fieldMessage.getText()).trim().length() == 0) {
                    view.btnMessageSend.setClickable(false);
                    view.btnMessageSend.setAlpha(0.5f);
                } else {
                    view.btnMessageSend.setClickable(true);
                    view.btnMessageSend.setAlpha(1f);
                }

            }
        });
        view.btnMessageSend.setOnClickListener(v -> {

            // The trimmed text is both checked and sent, so surrounding whitespace never reaches
            // the server.
            String text = String.valueOf(view.fieldMessage.getText()).trim();
            if(text.length() == 0) {
                Toast.makeText(getApp().getContext(), getString(R.string.dialog_error_message_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            // The limit counts trimmed characters. A 2049-character message is rejected with a
            // long toast, and the field keeps its text.
            if(text.length() > 2048) {
                Toast.makeText(getApp().getContext(), getString(R.string.dialog_error_message_length), Toast.LENGTH_LONG).show();
                return;
            }

            // The button stays disabled while the request runs. On an error it is re-enabled.
            view.btnMessageSend.setClickable(false);
            view.btnMessageSend.setAlpha(0.5f);
            getApp().getApiResourceSocial().userMessageAdd(user.getID(), text, response -> {

                try {

                    // Here the status is compared as the string "1". On success, clearing the
                    // field fires the text watcher, which leaves the button disabled, and the list
                    // scrolls to position 0.
                    if(response.getString("status").equals("1")) {
                        view.fieldMessage.setText("");
                        view.messagesRecyclerView.scrollToPosition(0);
                    } else {
                        getApp().showError(App.ERROR_KEY, response.getString("error"));
                        view.btnMessageSend.setClickable(true);
                        view.btnMessageSend.setAlpha(1f);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            });
        });

    }

    private void resumeUpdates() {
        if(adapterMessages != null)
            adapterMessages.resume();
    }
    private void pauseUpdates() {
        if(adapterMessages != null)
            adapterMessages.pause();
    }

    private void updateUserActive() {

        // The ID is the current time in whole seconds. It is sent as request_id and compared with
        // the echoed value when the answer arrives.
        userActiveRequestID = System.currentTimeMillis() / 1000;
        // The next poll is scheduled before this request is sent, so polling continues even if
        // this request fails. It repeats while the screen is shown: pause clears isUpdateUserActive.
        if(isUpdateUserActive) userActiveHandler.postDelayed(userActiveRunnable, Config.DELAY_REQUEST_USER_ACTIVITY);
        API api = new API(getApp());
        api.resource("general");
        api.action("get_status");
        api.set("user_id", user.getID());
        api.set("request_id", String.valueOf(userActiveRequestID));
        api.get(response -> {
            try {

                // The status object carries back the request ID, which is read here with
                // getRequestID.
                ModelStatus status = new ModelStatus(getApp(), response.getJSONObject("status"));

                // Only the answer to the latest request is applied
                if(userActiveRequestID == Long.parseLong(status.getRequestID())) {
                    // The online dot shows only when the status says online. The status text is
                    // replaced on every accepted answer.
                    if (status.isUserStatusOnline())
                        view.toolbarUserOnline.setVisibility(View.VISIBLE);
                    else
                        view.toolbarUserOnline.setVisibility(View.GONE);

                    view.toolbarUserStatus.setText(status.getUserStatus());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

}
