/*
 * Lists the user's direct-message dialogues page by page through an anonymous AdapterDialogues
 * subclass, which fetches each page from the general API and manages the loader, progress and
 * placeholder views around each load. Pulling down to refresh, and some notification taps, reload
 * the list. Whether a notification tap reloads depends on the "go_dialog_user_id" cache entry that
 * FragmentDialogue sets while a conversation is open.
 */
package org.evvavan.app.android.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.evvavan.app.android.api.response.ApiResponseBundleDirectDialogues;
import org.evvavan.app.android.controller.adapter.AdapterDialogues;
import org.evvavan.app.android.controller.fragment.base.FragmentBase;
import org.evvavan.app.android.databinding.FragmentDialoguesBinding;
import org.evvavan.app.android.event.EventOnTapPushNotification;
import org.evvavan.app.android.model.base.ListOfModelBase;

public class FragmentDialogues extends FragmentBase {

    private FragmentDialoguesBinding view;
    private AdapterDialogues feed;

    @Override
    public View view(LayoutInflater inflater, ViewGroup container) {
        this.view = FragmentDialoguesBinding.inflate(
                inflater, container, false);
        return this.view.getRoot();
    }

    @Override
    public ListOfModelBase models() {

        // Exposes the dialogues loaded so far, or an empty list before create builds the feed.
        ListOfModelBase models = new ListOfModelBase();
        if (this.feed != null) {
            models.addItems(this.feed.getItems());
        }

        return models;
    }

    @Override
    public void create() {

        this.setupToolbar();
        this.setupContent();

    }

    @Override
    public void onTapPushNotification(final EventOnTapPushNotification event) {

        // Обновить ленту, если открыт диалог с другим пользователем

        if (this.feed == null) return;
        // No reload happens when no dialogue is open ("0") or when the tap comes from the partner
        // of the open dialogue; only a tap from another user while a dialogue is open reloads the
        // list.
        if (this.getApp().getCache().get("go_dialog_user_id").equals("0")) return;
        if (this.getApp().getCache().get("go_dialog_user_id").equals(event.getEventFromUserID())) return;

        this.feed.reload();

    }

    private void setupToolbar() {

        // Вернуться назад

        this.view.toolbarBack.setOnClickListener(view -> {
            this.navigateBack();
        });

    }

    private void setupContent() {

        // Обновить ленту потянув вниз

        this.view.refresh.setOnRefreshListener(() -> {
            this.feed.reload();
        });

        // Задать параметры ленты

        this.feed = new AdapterDialogues(this, this.getApp(), this.view.mainRecyclerView) {

            @Override
            public void loadItems() {

                // Requests page getPage(); on success the dialogues go to returnItems, and on
                // failure an error is shown and returnItems is not called.
                this.getApp().getApi().getResources().getGeneral().getBundleDirectDialogs(
                        this.getPage(),
                        (ApiResponseBundleDirectDialogues response) -> {

                            if (response.isSuccess()) {

                                this.returnItems(response.getDialogues());

                            } else {

                                this.getApp().showError(1, response.getError());

                            }

                        });

            }

            @Override
            public void loadWillStart() {

                // Показать лоадер перед загрузкой
                if (this.getPage() == 1) {

                    // On the first page the list is dimmed for 180 ms and made unclickable; later
                    // pages only show the bottom progress indicator.
                    view.mainRecyclerView.setClickable(false);

                    view.mainRecyclerView
                            .animate()
                            .alpha(0.5f)
                            .setDuration(180)
                            .setListener(null);

                } else {

                    view.progress.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void loadDidEnd() {

                // The placeholder appears only when the first page is empty; an empty later page
                // hides it.
                if (this.getItems().size() == 0
                        && this.getPage() == 1) {
                    view.placeholder.setVisibility(View.VISIBLE);
                } else {
                    view.placeholder.setVisibility(View.GONE);
                }

                if (this.getPage() == 1) {

                    // Only the first page started the spinner and the dimming, so only the first
                    // page undoes them.
                    view.refresh.setRefreshing(false);
                    view.mainRecyclerView.setClickable(true);

                    view.mainRecyclerView
                            .animate()
                            .alpha(1.0f)
                            .setDuration(180)
                            .setListener(null);

                }

                // Both loaders are hidden after every load, whatever the page.
                view.preloader.setVisibility(View.GONE);
                view.progress.setVisibility(View.GONE);

            }

        };

        this.feed.load();

    }

    /**
     * The bundle carries only the fragment name, since this list needs no arguments.
     */
    public static Bundle getBundle() {

        Bundle bundle = new Bundle();

        bundle.putString("nb__fragment", "FragmentDialogues");

        return bundle;

    }

}
