/*
 * Shows a one-to-one message conversation with a single user. It reads that user's id, name and
 * photo from the navigation bundle, lists messages through a FeedMessages adapter, and sends new
 * text through the social API. While in the foreground it stores the conversation's user id in the
 * app cache and polls that user's online status on a Handler timer. pause and resume switch both
 * the polling and the adapter's updates off and on.
 */
package org.evvavan.app.android.ui.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.squareup.picasso.Picasso;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONException;
import org.evvavan.app.android.R;
import org.evvavan.app.android.api.API;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.core.Config;
import org.evvavan.app.android.databinding.ActivityDialogBinding;
import org.evvavan.app.android.model.ModelMessage;
import org.evvavan.app.android.model.ModelStatus;
import org.evvavan.app.android.ui.activity.base.ActivityBase;
import org.evvavan.app.android.ui.feed.FeedMessages;

public class ActivityDialog extends ActivityBase {

    private ActivityDialogBinding view;

    private String userID;
    private String userFullname;
    private String userPhoto;

    private FeedMessages adapterMessages;

    /**
     * Holds the seconds-based id of the newest status request. Responses whose id does not match
     * it are ignored as stale; it starts at 0 before the first poll.
     */
    private long userActiveRequestID = 0;
    /**
     * Decides whether each poll schedules the next one. pauseUpdates clears it, so the chain stops
     * after at most one more pending run.
     */
    private boolean isUpdateUserActive = true;
    private final Handler userActiveHandler = new Handler();

    // region //****** BASE ******\\

    @Override
    public View view() {
        view = ActivityDialogBinding.inflate(this.getLayoutInflater());
        return view.getRoot();
    }

    @Override
    public void pause() {
        getApp().log("pause");
        // "0" marks that no conversation is in the foreground; resume overwrites it with this
        // dialog's user id.
        getApp().getCache().set("active_dialog_user_id", "0");
        pauseUpdates();
    }

    @Override
    public void resume() {
        getApp().log("resume");
        getApp().getCache().set("active_dialog_user_id", userID);
        resumeUpdates();
    }

    // endregion

    // region //****** CREATE ******\\

    @Override
    public void create() {
        // These three extras are read without null checks. userID is reused for the adapter,
        // message sending, the cache entry and status polling.
        userID = getNavigateBundle().getString("nb__user_id");
        userFullname = getNavigateBundle().getString("nb__user_fullname");
        userPhoto = getNavigateBundle().getString("nb__user_photo");

        // set toolbar event
        view.toolbarBack.setOnClickListener(v -> finish());
        Picasso
                .get()
                .load(userPhoto)
                .into(view.toolbarUserPhoto);
        view.toolbarUserFullname.setText(userFullname);

        // set items adapter
        adapterMessages = new FeedMessages(getApp(), view.messagesRecyclerView) {
            @Override
            public void onStartLoadItems() {
                view.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEndLoadItems() {
                view.progress.setVisibility(View.GONE);
            }
            // Messages whose sender id equals the logged-in user's id align right on the secondary
            // background; all others align left on the bordered background.
            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // container gravity
                if (getItems().get(position).getFromUserID().equals(getApp().getLogin().getUser().getID())) {
                    holder.view.container.setGravity(Gravity.RIGHT);
                    holder.view.text.setBackground(getResources().getDrawable(R.drawable.bg__rd__bg_secondary, getTheme()));
                } else {
                    holder.view.container.setGravity(Gravity.LEFT);
                    holder.view.text.setBackground(getResources().getDrawable(R.drawable.bg__rd__bg__border, getTheme()));
                }
                // date
                holder.view.date.setText(getItems().get(position).getDate());
                // text
                holder.view.text.setText(HtmlCompat.fromHtml(getItems().get(position).getHTML(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                getApp().getSettings().stripUnderlines(holder.view.text);
                holder.view.text.setMovementMethod(BetterLinkMovementMethod
                        .newInstance()
                        .setOnLinkClickListener((tv, url) -> {
                            return false;
                        })
                );
                holder.view.text.setMovementMethod(LinkMovementMethod.getInstance());
                // seen
                holder.view.seen.setVisibility(View.GONE);
            }
        };
        view.messagesRecyclerView.setAdapter(adapterMessages);

        // set user id
        adapterMessages.setUserID(userID);

        // load items
        adapterMessages.loadItems();

        // set listeners
        view.fieldMessage.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            // Keeps the send button half transparent and unclickable while the field is empty or
            // only whitespace. Clearing the field after a successful send comes back through here
            // and disables the button again.
            public void afterTextChanged(Editable editable) {
                if (String.valueOf(view.fieldMessage.getText()).trim().length() == 0) {
                    view.btnMessageSend.setClickable(false);
                    view.btnMessageSend.setAlpha(0.5f);
                } else {
                    view.btnMessageSend.setClickable(true);
                    view.btnMessageSend.setAlpha(1.0f);
                }
            }
        });
        view.btnMessageSend.setOnClickListener(v -> {
            String message = String.valueOf(view.fieldMessage.getText()).trim();
            // Uses the same trimmed text the watcher checks. An empty message, or one longer than
            // 2048 characters (for example 2049), is rejected with a toast before any request is
            // made, and the button is left as it was.
            if (message.length() == 0) {
                Toast.makeText(this, getString(R.string.dialog_error_message_empty), Toast.LENGTH_SHORT).show();
                return;
            } else if (message.length() > 2048) {
                Toast.makeText(this, getString(R.string.dialog_error_message_length), Toast.LENGTH_LONG).show();
                return;
            }
            // The button stays disabled while the request is pending so the same message cannot be
            // sent twice.
            view.btnMessageSend.setClickable(false);
            view.btnMessageSend.setAlpha(0.5f);
            getApp().getApiResourceSocial().userMessageAdd(userID, message, response -> {
                try {
                    // Status "1" means the send succeeded: the field is cleared and the list is
                    // scrolled to its first position. Any other status shows the server's error
                    // text and re-enables the button.
                    if (response.getString("status").equals("1")) {
                        view.fieldMessage.setText("");
                        view.messagesRecyclerView.scrollToPosition(0);
                    } else {
                        getApp().showError(App.ERROR_KEY, response.getString("error"));
                        view.btnMessageSend.setClickable(true);
                        view.btnMessageSend.setAlpha(1.0f);
                    }
                } catch (JSONException e) {
                    // A response missing "status" or "error" ends here with the button still
                    // disabled, until typing re-enables it through the watcher.
                    e.printStackTrace();
                }
            });
        });
    }

    // endregion

    // region //****** METHODS ******\\

    private void resumeUpdates() {
        // update user active
        isUpdateUserActive = true;
        // Drops any timer left pending from before a pause, so that resuming does not run a second
        // polling chain alongside the old one.
        userActiveHandler.removeCallbacksAndMessages(null);
        updateUserActive();
        // adapter
        if (adapterMessages != null) {
            // adapterMessages is only assigned in create, so this check guards a resume that comes
            // before it.
            adapterMessages.resume();
        }
    }

    private void pauseUpdates() {
        // update user active
        isUpdateUserActive = false;
        // adapter
        if (adapterMessages != null) {
            adapterMessages.pause();
        }
    }

    private void updateUserActive() {
        getApp().log("update_user_active " + userActiveRequestID);
        // The id is stamped before the request goes out, so a later poll overwrites it and older
        // in-flight responses fail the match below. Two polls within the same second share one id.
        userActiveRequestID = System.currentTimeMillis()/1000;
        // start new timer
        if (isUpdateUserActive && view != null)
            userActiveHandler.postDelayed(this::updateUserActive, Config.DELAY_REQUEST_USER_ACTIVITY);
        // create api request
        API api = new API(getApp());
        // Asks the general resource for the user's status. The returned status carries a request
        // id that is compared with the one sent here.
        api.resource("general");
        api.action("get_status");
        api.set("user_id", userID);
        api.set("request_id", String.valueOf(userActiveRequestID));
        api.get(data -> {
            try {
                ModelStatus status = new ModelStatus(getApp(), data.getJSONObject("status"));
                // Only the response to the latest poll updates the toolbar: it shows or hides the
                // online marker, then sets the status text.
                if (userActiveRequestID == Long.parseLong(status.getRequestID())) {
                    if (status.isUserStatusOnline()) {
                        view.toolbarUserOnline.setVisibility(View.VISIBLE);
                    } else {
                        view.toolbarUserOnline.setVisibility(View.GONE);
                    }
                    view.toolbarUserStatus.setText(status.getUserStatus());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

}
