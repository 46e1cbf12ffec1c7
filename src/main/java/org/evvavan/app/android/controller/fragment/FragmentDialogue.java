/*
 * Shows a direct-message conversation with one user, whose data arrives as a string under
 * "nb__user" and is rebuilt into a ModelUser in create. An anonymous AdapterMessages subclass
 * renders each message on the right or the left, depending on whether the logged-in user sent it.
 * While the screen is visible, the partner's ID is written to the cache keys "go_dialog_user_id"
 * and "active_dialog_user_id", and the partner's online status is polled every 5 seconds. pause
 * stops the polling and the adapter's updates and sets the active key back to "0". Sending trims
 * the text, rejects empty messages and messages over 2048 characters, and disables the button
 * until the server answers.
 */
package org.evvavan.app.android.controller.fragment;

import android.os.Bundle;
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

import org.evvavan.app.android.R;
import org.evvavan.app.android.api.response.ApiResponseGeneral;
import org.evvavan.app.android.api.response.ApiResponseLiveData;
import org.evvavan.app.android.controller.adapter.AdapterMessages;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.databinding.FragmentDialogueBinding;
import org.evvavan.app.android.event.EventOnTapPushNotification;
import org.evvavan.app.android.model.ModelMessage;
import org.evvavan.app.android.model.ModelUser;
import org.evvavan.app.android.model.base.ListOfModelBase;

public class FragmentDialogue extends FragmentBase {

    private AdapterMessages adapterMessages;

    private FragmentDialogueBinding view;
    private ModelUser user;
    /**
     * Timestamp in seconds of the latest live-data request; a response whose request ID differs
     * from it is ignored.
     */
    private String userActiveRequestID = "";

    /**
     * Controls the polling loop: while it is false, no new timer is posted and any response that
     * arrives is dropped.
     */
    private boolean isUpdateUserActive = true;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        this.view = FragmentDialogueBinding.inflate(
                inflater, container, false);
        return this.view.getRoot();
    }

    /**
     * The only model exposed is the conversation partner, and the list is empty before create
     * runs.
     */
    @Override
    public ListOfModelBase models() {
        ListOfModelBase models = new ListOfModelBase();
        if (this.user != null) {
            models.addItem(this.user);
        }
        return models;
    }

    @Override
    public void detach() {

        // Guarded because the app may already be gone at detach. "0" is the value
        // FragmentDialogues treats as no open dialogue.
        if (this.getApp() != null) {
            this.getApp().getCache().set("go_dialog_user_id", "0");
        }

    }

    @Override
    public void pause() {

        // Only the active key is reset here; "go_dialog_user_id" keeps the partner's ID until
        // detach.
        this.getApp().getCache().set("active_dialog_user_id", "0");
        this.getActivityMain().showBottomBar();

        this.pauseUpdates();

    }

    @Override
    public void resume() {

        // Uses this.user, so it relies on create having run before the first resume.
        this.getApp().getCache().set("go_dialog_user_id", this.user.getID());
        this.getApp().getCache().set("active_dialog_user_id", this.user.getID());
        this.getActivityMain().hideBottomBar();

        this.resumeUpdates();

    }

    @Override
    public void create() {

        // Parses the string written by getBundle from getData().toString().
        this.user = new ModelUser(this.getNavigateBundle().getString("nb__user"));

        this.view.toolbarBack.setOnClickListener((final View view) -> this.navigateBack());

        // Picasso loads the image at getPhoto().getS() into the toolbar avatar.
        Picasso.get().load(this.user.getPhoto().getS()).into(this.view.toolbarUserPhoto);
        this.view.toolbarUserFullname.setText(this.user.getFullname());

        // The avatar and the name area both open the same profile screen.
        this.view.toolbarUserPhoto.setOnClickListener((final View view) -> {
            this.navigate(FragmentUser.getBundle(this.user));
        });

        this.view.toolbarUser.setOnClickListener((final View view) -> {
            this.navigate(FragmentUser.getBundle(this.user));
        });

        // Сконфигурировать блок с сообщениями

        this.adapterMessages = new AdapterMessages(this.getApp(), this.view.messagesRecyclerView) {

            @Override
            public void onStartLoadItems() {

                view.progress.setVisibility(View.VISIBLE);

            }

            @Override
            public void onEndLoadItems() {

                view.progress.setVisibility(View.GONE);

            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {

                // Compares the sender's ID with the logged-in user's ID: own messages are aligned
                // right with the secondary background, the partner's are aligned left with the
                // bordered one.
                if (((ModelMessage) this.getItems().get(position)).getFromUserID().equals(getApp().getLogin().getUser().getID())) {

                    holder.view.container.setGravity(Gravity.RIGHT);
                    holder.view.messageWrapper.setGravity(Gravity.RIGHT);

                    holder.view.messageWrapper.setBackground(getResources()
                            .getDrawable(R.drawable.bg__rd__bg_secondary,
                                    getApp().getActivity().getTheme()));

                } else {

                    holder.view.container.setGravity(Gravity.LEFT);
                    holder.view.messageWrapper.setGravity(Gravity.LEFT);

                    holder.view.messageWrapper.setBackground(getResources()
                            .getDrawable(R.drawable.bg__rd__bg__border,
                                    getApp().getActivity().getTheme()));

                }

                holder.view.date.setText(((ModelMessage) this.getItems().get(position)).getDate());
                // The message HTML is parsed in legacy mode; the next steps strip link underlines
                // and send link taps through navigateLink instead of the default handler.
                holder.view.text.setText(HtmlCompat.fromHtml(((ModelMessage) this.getItems().get(position)).getHTML(), HtmlCompat.FROM_HTML_MODE_LEGACY));

                // Убрать все нижние подчеркивания со всех ссылок
                getApp().getSettings().stripUnderlines(holder.view.text);

                // Обработка событий для ссылок
                holder.view.text.setMovementMethod(BetterLinkMovementMethod.newInstance()
                        .setOnLinkClickListener((textView, url) -> {
                            // Необходимо обработать ссылку
                            navigateLink(url);
                            // Сообщить, что событие было обработано
                            return true;
                        }));

                // The seen marker is hidden for every message.
                holder.view.seen.setVisibility(View.GONE);

            }

        };

        // The adapter is attached to the list before the partner ID is set and the first load
        // starts.
        this.view.messagesRecyclerView.setAdapter(this.adapterMessages);

        this.adapterMessages.setUserID(this.user.getID());
        this.adapterMessages.loadItems();

        this.view.fieldMessage.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(final Editable s) {

                // Whitespace-only text leaves the send button unclickable at half opacity.
                if (String.valueOf(view.fieldMessage.getText()).trim().length() == 0) {

                    view.btnMessageSend.setClickable(false);
                    view.btnMessageSend.setAlpha(0.5f);

                } else {

                    view.btnMessageSend.setClickable(true);
                    view.btnMessageSend.setAlpha(1.0f);

                }

            }

            @Override
            public void beforeTextChanged(
                    final CharSequence s,
                    final int start,
                    final int count,
                    final int after) {}

            @Override
            public void onTextChanged(
                    final CharSequence s,
                    final int start,
                    final int before,
                    final int count) {}

        });

        // Отправить сообщение

        this.view.btnMessageSend.setOnClickListener((final View view) -> {

            // Trimmed before both checks and before sending, so surrounding whitespace is never
            // sent and does not count toward the limit.
            String message = String.valueOf(this.view.fieldMessage.getText()).trim();

            // Если ничего не написано, возвратить обратно

            if (message.length() == 0) {
                Toast.makeText(getApp().getContext(), this.getString(R.string.dialog_error_message_empty), Toast.LENGTH_SHORT).show();
                return;
            }

            // Если сообщение слишком большое

            if (message.length() > 2048) {
                // The limit applies to the trimmed length: 2048 characters pass, 2049 are rejected
                // with a long toast.
                Toast.makeText(getApp().getContext(), this.getString(R.string.dialog_error_message_length), Toast.LENGTH_LONG).show();
                return;
            }

            // Если что-либо написано, отправить на сервер для отправки сообщения

            this.view.btnMessageSend.setClickable(false);
            this.view.btnMessageSend.setAlpha(0.5f);

            // Sends the partner ID and the trimmed text; the message is not added to the adapter
            // in this callback.
            this.getApp().getApi().getResources().getSocial().userMessage(
                    this.user.getID(),
                    message,
                    (final ApiResponseGeneral successful) -> {

                        if (successful.isSuccess()) {

                            // Clearing the field makes the text watcher disable the button again,
                            // and the list then scrolls to position 0.
                            this.view.fieldMessage.setText("");

                            // Прокрутка вверх

                            this.view.messagesRecyclerView.scrollToPosition(0);

                        } else {

                            // The text stays in the field and the button is enabled again, so the
                            // user can retry.
                            this.getApp().showError(1, successful.getError());

                            this.view.btnMessageSend.setClickable(true);
                            this.view.btnMessageSend.setAlpha(1.0f);

                        }

                    });

        });

    }

    @Override
    public void onTapPushNotification(final EventOnTapPushNotification event) {

        // A notification can arrive before create has set the user.
        if (this.user == null) return;

        // A tap on a notification from a different user closes this dialogue; one from the current
        // partner leaves it open.
        if (!event.getEventFromUserID().equals(this.user.getID())) {
            this.navigateBack();
        }

    }

    private void resumeUpdates() {

        // The flag must be true before the first call, otherwise updateUserActive would not post
        // the next tick.
        this.isUpdateUserActive = true;
        this.updateUserActive();

        if (this.adapterMessages != null) {
            this.adapterMessages.resume();
        }

    }

    private void pauseUpdates() {

        // Clearing the flag ends the loop at its next tick: a timer already posted still runs once
        // and sends a request, but it posts no new timer and its response is dropped.
        this.isUpdateUserActive = false;

        if (this.adapterMessages != null) {
            this.adapterMessages.pause();
        }

    }

    private void updateUserActive() {

        // Получить текущую временную метку для защиты от устаревших данных
        this.userActiveRequestID = String.valueOf(System.currentTimeMillis() / 1000);

        // Переустановить таймер для обновления данных
        if (this.isUpdateUserActive) {
            // Schedules the next tick 5000 ms ahead before sending the request, so the timing of
            // the loop does not depend on how long responses take.
            new Handler().postDelayed(this::updateUserActive, 5000);
        }

        // The request ID is sent with the call, and the response carries a request ID that is
        // compared against the latest one below.
        this.getApp().getApi().getResources().getGeneral().getLiveData(
                this.userActiveRequestID,
                this.user.getID(),
                (final ApiResponseLiveData response) -> {

                    this.getApp().log("load live data, requestID " + this.userActiveRequestID);

                    // Drops responses that arrive after pause.
                    if (!this.isUpdateUserActive) return;

                    // Проверить, изменилась ли временная метка с  момента
                    // самого первого запроса, если да, значит появились
                    // более новые данные и эти устаревшие данные не нужны.

                    if (this.userActiveRequestID.equals(response.getRequestID())) {

                        // The online dot is shown or hidden by the live status, and the status
                        // line shows the last-visit text.
                        if (response.getLiveData().isUserOnline()) {
                            this.view.toolbarUserOnline.setVisibility(View.VISIBLE);
                        } else {
                            this.view.toolbarUserOnline.setVisibility(View.GONE);
                        }

                        this.view.toolbarUserStatus.setText(response.getLiveData().getUserLastVisit());

                    }

                });

    }

    /**
     * Stores the user's data as a string, which create turns back into a ModelUser.
     */
    public static Bundle getBundle(ModelUser user) {

        Bundle bundle = new Bundle();

        bundle.putString("nb__fragment", "FragmentDialogue");
        bundle.putString("nb__user", user.getData().toString());

        return bundle;

    }

}
