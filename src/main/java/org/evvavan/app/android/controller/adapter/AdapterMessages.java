/*
 * Holds a paged, bottom-anchored list of direct messages with one user, and keeps polling for
 * newer messages. loadItems fetches older pages as the list is scrolled toward its oldest end.
 * Once the first page has loaded, loadItemsNew starts a chain of requests in which each finished
 * response issues the next one. A request ID ties each chain to the current session, so that
 * resume and reload can stop an old chain. pause ends the chain, and resume starts a new one.
 */
package org.evvavan.app.android.controller.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.evvavan.app.android.api.response.ApiResponseBundleDirectMessages;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.databinding.ItemMessageBinding;
import org.evvavan.app.android.model.ModelMessage;

public class AdapterMessages extends RecyclerView.Adapter<AdapterMessages.ViewHolder> {
    private App app;
    private RecyclerView recyclerView;
    private List<ModelMessage> items = new ArrayList<>();
    /**
     * Next page to request. It is 1 until the first successful page, and the new-message chain
     * refuses to start while it is 1.
     */
    private int page = 1;
    private GridLayoutManager layoutManager;
    private boolean isLoading = false;
    private boolean isLoadingNew = false;
    private boolean isLoadMore = true;
    private String userID;
    /**
     * Generation counter for the new-message chain. Callbacks whose ID no longer matches it are
     * ignored, and their chain ends there.
     */
    private int requestNewItemsID = 0;
    private boolean pause = false;
    /**
     * Set to the ID of the first item of page one, so that every later page request sends the same
     * starting point.
     */
    private String startMessageID = "0";


    public AdapterMessages (App app, RecyclerView recyclerView) {
        this.app = app;
        this.recyclerView = recyclerView;
        this.layoutManager = new GridLayoutManager(this.app.getContext(), 1);
        // With the layout reversed, position 0 sits at the bottom, so the newest message is at
        // index 0 and older pages are appended at the end.
        this.layoutManager.setReverseLayout(true);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this);
        this.recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Loads when the last adapter position is on screen. For example, with 20 items, 6
                // children and the first visible at 14, 6 + 14 >= 20 triggers a load. The guards
                // in loadItems stop repeated calls during a load.
                if ((layoutManager.getChildCount()+layoutManager.findFirstVisibleItemPosition())>=layoutManager.getItemCount()) {
                    loadItems();
                }

            }
        });
    }

    public void setUserID(String userID){this.userID = userID;}
    public List<ModelMessage> getItems () {return items;}
    public int getPage () {return page;}

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ItemMessageBinding view;
        ViewHolder (ItemMessageBinding itemsBinding) {
            super(itemsBinding.getRoot());
            this.view = itemsBinding;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemMessageBinding.inflate(LayoutInflater.from(app.getContext())));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterMessages.ViewHolder holder, int position) {

    }

    public void loadItems() {
        if (!isLoadMore) return;
        // isLoading prevents overlapping page requests. isLoadMore becomes false after an empty
        // page, which stops all further paging until reload.
        if (isLoading) return;
        isLoading = true;
        onStartLoadItems();

        app.getApi().getResources().getGeneral().getBundleDirectMessages(userID, startMessageID, page, (ApiResponseBundleDirectMessages pageResponse) -> {
            if (pageResponse.isSuccess()) {
                if (pageResponse.getMessages().size() > 0) {
                    items.addAll(pageResponse.getMessages());
                    if (page == 1) startMessageID = items.get(0).getID();
                    notifyDataSetChanged();
                } else {
                    isLoadMore = false;
                    // An empty first page still notifies, so a list cleared by reload is redrawn
                    // as empty.
                    if (page == 1) {
                        notifyDataSetChanged();
                    }
                }
            } else {
                app.showError(1, pageResponse.getError());
            }
            onEndLoadItems();
            // page only advances on success, so a failed page is requested again on the next
            // scroll. When the first page succeeds, page becomes 2 and the new-message chain
            // starts.
            if (pageResponse.isSuccess()) page++;
            if (pageResponse.isSuccess() && page == 2) {loadItemsNew(requestNewItemsID);}
            isLoading = false;
        });
    }

    public void loadItemsNew (int requestID) {
        if (pause) return;
        if (page == 1) return;
        // While a request is in flight, a call with a stale ID is dropped. A call with the current
        // ID, such as one from resume, goes ahead and replaces the old chain.
        if ((isLoadingNew) && (requestID != requestNewItemsID)) return;
        isLoadingNew = true;
        app.log("load new items, requestID " + requestID);
        String sinceID = "0";

        // The newest message we hold is sent as sinceID. An empty list sends "0".
        if (items.size() > 0) {
            sinceID = items.get(0).getID();
        }

        app.getApi().getResources().getGeneral().getBundleDirectMessagesNew(userID, sinceID, (ApiResponseBundleDirectMessages pageResponse) -> {
            // A callback that arrives after pause does nothing and does not reissue, which ends
            // the chain.
            if (pause) return;
            if (requestID == requestNewItemsID) {
                if (pageResponse.isSuccess()) {
                    for (ModelMessage item: pageResponse.getMessages()) {
                        // Each message is inserted at index 0. For a response [a, b], b ends up at
                        // position 0, below a.
                        items.add(0, item);
                    }
                    notifyDataSetChanged();
                } else {
                    app.showError(1, pageResponse.getError());
                }
                isLoadingNew = false;
                // The next request for the same generation is issued whether this one succeeded or
                // not.
                loadItemsNew(requestID);
            }
        });
    }

    public void resume() {
        pause = false;
        // Increasing the ID makes any callback still pending from before the pause stale before
        // the new chain starts.
        requestNewItemsID++;
        loadItemsNew(requestNewItemsID);
    }

    public void pause() {
        pause = true;
    }

    public void onStartLoadItems() {

    }

    public void onEndLoadItems() {

    }

    public void removeItem(int position){
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void reload() {
        // A reload is skipped while a page is loading. Otherwise the list and the paging state are
        // reset, and the ID is increased so the running new-message chain stops. The first page is
        // then loaded again, and that restarts the chain.
        if (isLoading) {return;}
        items = null;
        items = new ArrayList<>();
        page = 1;
        isLoadMore = true;
        requestNewItemsID++;
        loadItems();
    }
}
