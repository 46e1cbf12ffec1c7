/*
 * Drives an endlessly scrolling grid: it installs a GridLayoutManager with the given column count,
 * plus a scroll listener that asks for the next page when the end of the list comes into view.
 * Loading goes through itemsLoadWrapper, which calls the subclass hooks loadWillStart and
 * loadItems. The subclass must later pass the fetched rows to returnItems, which replaces or
 * extends the list, advances page and clears isLoading. Until returnItems runs, further load
 * requests are ignored.
 */
package org.evvavan.app.android.controller.adapter.base;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.evvavan.app.android.core.App;
import org.evvavan.app.android.interfaces.InterfaceNavigator;
import org.evvavan.app.android.model.base.ModelBase;

public class AdapterLoadable extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private InterfaceNavigator navigate;
    private App app;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private List<ModelBase> items = new ArrayList<>();

    /**
     * page is the next page to request, starting at 1; isLoading blocks overlapping requests, and
     * isLoadMore turns false once a page comes back empty.
     */
    private int page = 1;
    private boolean isLoading = false;
    private boolean isLoadMore = true;

    /**
     * Replaces the contents in place without calling any notify method, so the view updates only
     * on a later notify.
     */
    public void setItems(List<ModelBase> i) {
        items.clear();
        items.addAll(i);
    }

    public InterfaceNavigator getNavigator() {
        return navigate;
    }

    public App getApp() {
        return app;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public List<ModelBase> getItems() {
        return items;
    }

    public int getPage() {
        return page;
    }

    public AdapterLoadable(InterfaceNavigator navigate, App app, RecyclerView rv, int columns) {
        this.navigate = navigate;
        this.app = app;
        this.recyclerView = rv;

        this.layoutManager = new GridLayoutManager(app.getContext(), columns);

        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this);
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Load the next page once the end of the list is visible
                if (layoutManager.getChildCount() + layoutManager.findFirstVisibleItemPosition() >= layoutManager.getItemCount()) {
                    // Fires when the visible children plus the first visible index reach the item
                    // count; for example, with 20 items, first visible index 14 and 6 children
                    // shown, 6 + 14 >= 20 triggers a load.
                    itemsLoadWrapper();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int p) {
        return getItemType(p);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int vt) {
        return createItemViewHolder(parent, vt);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, getItem(position), position);
    }

    public int getItemType(int position) {
        return 0;
    }

    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup p, int vt) {
        return null;
    }

    public ModelBase getItem(int p) {
        ModelBase row = items.get(p);
        row.setHolderPosition(p);
        return row;
    }

    public void bindItem(RecyclerView.ViewHolder h, ModelBase b, int p) {

    }

    public void addItem(int pos, ModelBase item) {
        items.add(pos, item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Nothing happens once paging has ended or while a load is already running.
     */
    public void itemsLoadWrapper() {
        if (!isLoadMore) return;
        if (isLoading) return;

        isLoading = true;
        loadWillStart();

        loadItems();
    }

    public void loadWillStart() {

    }

    public void loadItems() {

    }

    public void loadDidEnd() {

    }

    public void setItemListeners(ModelBase m) {

    }

    /**
     * Page 1 builds a new list that replaces the old one; later pages add to the current list.
     * setItemListeners runs on each row before it is stored.
     */
    public void returnItems(List<ModelBase> items) {
        if (items.size() > 0) {
            List<ModelBase> j = (page == 1 ? new ArrayList<>() : this.items);

            for (ModelBase i : items) {
                setItemListeners(i);
                j.add(i);
            }

            if (page == 1) this.items = j;
            notifyDataSetChanged();
        } else {
            // An empty page stops further paging, and on page 1 it also clears what was shown; the
            // page counter still advances afterwards.
            isLoadMore = false;

            if (page == 1) {
                this.items = new ArrayList<>();
                notifyDataSetChanged();
            }
        }

        loadDidEnd();
        page ++;
        isLoading = false;
    }

    public ModelBase createItem(JSONObject j) {
        return null;
    }

    public void load() {
        itemsLoadWrapper();
    }

    /**
     * Resets paging to page 1 and clears both flags, so a new first page is requested even if an
     * earlier load has not returned; the old rows stay visible until returnItems replaces them.
     */
    public void reload() {
        if (items.size() > 0) {
            layoutManager.scrollToPosition(0);
        }

        page = 1;
        isLoadMore = true;
        isLoading = false;

        itemsLoadWrapper();
    }
}
